package app.wink.listeners;

import adcallback.AdCallback;
import adcallback.AdResult;

/**
 * Callback that clears the ad manager reference held by the host of the
 * {@link AdvertisementListener} once the ad is done or has failed.
 */
public class OwnerResetListener extends AdCallback {

	/** The enclosing owner whose host reference is cleared. */
	public final AdvertisementListener owner;

	/**
	 * owner.activity must be set, because both onResult and clearReference dereference it.
	 */
	public OwnerResetListener(AdvertisementListener owner) {
		super();
		this.owner = owner;
	}

	/**
	 * A reset keeps the ad manager reference; only a result or clearReference drops it.
	 */
	@Override
	public void onReset() {
		// Nothing to do
	}

	@Override
	public void onResult(AdResult reward) {
		// clear in-activity reference to the ad manager
		owner.activity.adManager = null;
	}

	@Override
	public void clearReference() {
		// clear in-activity reference to the ad manager
		owner.activity.adManager = null;
	}
}

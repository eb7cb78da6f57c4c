/*
 * Provides one shared listener instance whose onEvent accepts every event and does nothing with
 * it.
 */
package app.wink.listeners;

import adevent.Event;
import adevent.EventListener;

public final class AdvertisementEventListener implements EventListener {

	public static final AdvertisementEventListener instance =
			new AdvertisementEventListener();

	@Override
	public final void onEvent(Event ev) {
	}
}

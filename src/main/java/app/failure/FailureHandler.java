/*
 * Subclasses ErrorListener with a failure callback that drops both throwables it receives.
 */
package app.failure;

import errors.ErrorListener;

public class FailureHandler extends ErrorListener {

	// Deliberately ignores reported failures.
	@Override
	public void handleFailure(Throwable throwable, Throwable throwable1) {

	}
}

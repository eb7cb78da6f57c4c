/*
 * Builds a request for the messaging screen whose only body parameter is the email given to the
 * constructor. The method, URL and both callbacks are passed to ApiRequest.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkMessagingActivity;

import java.util.HashMap;
import java.util.Map;

import network.ApiCallbacks;
import requests.ApiRequest;

public class WinkEmailRequest extends ApiRequest {

	public final String email;

	public WinkEmailRequest(WinkMessagingActivity activity, final int method, String url,
	                 ApiCallbacks.ResponseListener listener,
	                 ApiCallbacks.ErrorListener errorListener,
	                 final String email) {
		super(method, url, listener, errorListener);
		this.email = email;
	}

	@Override
	public Map<String, String> getParams() {
		// Builds a one-entry map on each call. A null email is sent as a null value under the
		// email key.
		Map<String, String> params = new HashMap<>();
		params.put("email", email);
		return params;
	}
}

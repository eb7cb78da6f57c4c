/*
 * Builds a request for the status-user screen whose body holds two parameters, code and mobile.
 * The HTTP method, URL and both callbacks are handed to ApiRequest unchanged.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import java.util.HashMap;
import java.util.Map;

import network.ApiCallbacks;
import requests.ApiRequest;

public class StatusUserPhoneRequest extends ApiRequest {

	public final String code;
	public final String mobile;

	public StatusUserPhoneRequest(StatusUserActivity activity, final int method, String url,
	                       ApiCallbacks.ResponseListener listener,
	                       ApiCallbacks.ErrorListener errorListener,
	                       final String code, final String mobile) {

		super(method, url, listener, errorListener);
		this.code = code;
		this.mobile = mobile;
	}

	@Override
	public Map<String, String> getParams() {
		// The key names code and mobile are what the server receives. A new map is built on every
		// call, and a null field becomes a null value.
		Map<String, String> params = new HashMap<>();
		params.put("code", code);
		params.put("mobile", mobile);
		return params;
	}
}

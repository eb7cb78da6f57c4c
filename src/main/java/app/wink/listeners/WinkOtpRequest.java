/*
 * Builds a request for the main Wink screen whose body parameters are code and mobile. The method,
 * URL and both callbacks go to ApiRequest.
 */
package app.wink.listeners;

import biz.qualaro.wink.WinkActivity;

import java.util.HashMap;
import java.util.Map;

import network.ApiCallbacks;
import requests.ApiRequest;

public class WinkOtpRequest extends ApiRequest {

	public final String code;
	public final String mobile;

	public WinkOtpRequest(WinkActivity activity, final int method, String url,
	               ApiCallbacks.ResponseListener listener,
	               ApiCallbacks.ErrorListener errorListener,
	               final String code, final String mobile) {

		super(method, url, listener, errorListener);
		this.code = code;
		this.mobile = mobile;
	}

	@Override
	public Map<String, String> getParams() {
		// Returns a new map with exactly two keys on each call, built from the final fields. Null
		// values are kept.
		Map<String, String> params = new HashMap<>();
		params.put("code", code);
		params.put("mobile", mobile);
		return params;
	}
}

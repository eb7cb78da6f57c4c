/*
 * Builds a request for the status-user screen whose body parameters are the code and mobile
 * strings from the constructor. The method, URL, response listener and error listener go straight
 * to ApiRequest.
 */
package app.wink.listeners;

import biz.qualaro.wink.StatusUserActivity;

import java.util.HashMap;
import java.util.Map;

import network.ApiCallbacks;
import requests.ApiRequest;

public class StatusUserOtpRequest extends ApiRequest {

	public final String code;
	public final String mobile;

	public StatusUserOtpRequest(StatusUserActivity activity, final int method, String url,
	                     ApiCallbacks.ResponseListener listener,
	                     ApiCallbacks.ErrorListener errorListener,
	                     final String code, final String mobile) {

		super(method, url, listener, errorListener);
		this.code = code;
		this.mobile = mobile;
	}

	@Override
	public Map<String, String> getParams() {
		// Builds a new map on each call from the final fields, so repeated calls give the same
		// pairs. Null values are kept as null.
		Map<String, String> params = new HashMap<>();
		params.put("code", code);
		params.put("mobile", mobile);
		return params;
	}
}

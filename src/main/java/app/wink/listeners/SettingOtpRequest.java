/*
 * Builds a request whose body parameters are the code and mobile values given to the constructor.
 * The method, URL and both callbacks go straight to ApiRequest.
 */
package app.wink.listeners;

import biz.qualaro.wink.SettingActivity;

import java.util.HashMap;
import java.util.Map;

import network.ApiCallbacks;
import requests.ApiRequest;

public class SettingOtpRequest extends ApiRequest {

	public final String code;
	public final String mobile;

	public SettingOtpRequest(SettingActivity activity, final int method, String url,
	                  ApiCallbacks.ResponseListener listener,
	                  ApiCallbacks.ErrorListener errorListener,
	                  final String code, final String mobile) {

		super(method, url, listener, errorListener);
		this.code = code;
		this.mobile = mobile;
	}

	@Override
	public Map<String, String> getParams() {
		// A new map is built on each call from the final fields. A null code or mobile is stored
		// as a null value, since HashMap allows it.
		Map<String, String> params = new HashMap<>();
		params.put("code", code);
		params.put("mobile", mobile);
		return params;
	}
}

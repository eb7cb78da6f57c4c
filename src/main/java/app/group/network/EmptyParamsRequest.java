/*
 * A Volley StringRequest for calls that send no form fields, used here with a caller's URL and
 * listeners.
 */
package app.group.network;

import biz.qualaro.wink.group.CreateGroupActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * {@link EmptyParamsRequest} is a string request that sends no parameters
 */

public class EmptyParamsRequest extends StringRequest {

  public EmptyParamsRequest(CreateGroupActivity activity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
    super(method, url, responseListener, errorListener);
  }

  @Override
  public Map<String, String> getParams() {
    // A fresh empty map is returned on each call, so the request body carries no parameters.
    return new HashMap<>();
  }
}

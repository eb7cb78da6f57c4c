/*
 * Holds a message code and an email for a request sent with the given method, URL and callbacks;
 * DeleteClickListener builds one with the adapter's selected code and email and queues it.
 */
package app.message;

import java.util.HashMap;
import java.util.Map;

import l3.p_2;

public class CheckDeleteRequest extends m3.j_2 {
  public final String code;
  public final String email;

  public CheckDeleteRequest(MessageAdapter adapter,
                             int method,
                             String url,
                             p_2.b_2 responseCallback,
                             p_2.a_2 errorCallback,
                              String code,
                              String email) {
    super(method,
        url,
        responseCallback,
        errorCallback);
    this.code = code;
    this.email = email;
  }

  @Override
  public Map<String, String> i() {
    // A fresh map is built on each call; a null code or email goes in as a null value.
    Map<String, String> params = new HashMap<>();
    params.put("code", code);
    params.put("email", email);
    return params;
  }
}

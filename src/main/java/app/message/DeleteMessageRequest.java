/*
 * Holds a message code and an email for a request sent with the given method, URL and callbacks;
 * DeleteResponseListener builds one after a check response, passing that response's trash value as
 * the email.
 */
package app.message;

import java.util.HashMap;
import java.util.Map;

import l3.p_2;

public class DeleteMessageRequest extends m3.j_2 {
  public final String code;
  public final String email;

  public DeleteMessageRequest(MessageAdapter adapter,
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
    // Keys match those of the check and trash requests; a fresh map is returned on each call.
    Map<String, String> params = new HashMap<>();
    params.put("code", code);
    params.put("email", email);
    return params;
  }
}

/*
 * Holds a message code and an email for a request sent with the given method, URL and callbacks;
 * DeleteResponseListener builds one with the adapter's email when the check response has no
 * readable result.
 */
package app.message;

import java.util.HashMap;
import java.util.Map;

import l3.p_2;

public class TrashMessageRequest extends m3.j_2 {
  public final String code;
  public final String email;

  public TrashMessageRequest(MessageAdapter adapter,
                             int method,
                             String url,
                             p_2.b_2 responseCallback,
                             p_2.a_2 errorCallback,
                              String code,
                              String email){
    super(method,
        url,
        responseCallback,
        errorCallback);
    this.code = code;
    this.email = email;
  }

  @Override
  public Map<String, String>  i() {
    // Returns a fresh map with keys code and email on every call; null fields go in as null
    // values.
    Map<String, String> params = new HashMap<>();
    params.put("code", code);
    params.put("email", email);
    return params;
  }
}

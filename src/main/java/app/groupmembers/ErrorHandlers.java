package app.groupmembers;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiCallbacks;
import app.network.ApiRequest;

/**
 * Asks whether the signed-in account's membership of a (private) group is approved: sends the
 * group as "id" and the account as "code" and "phone". The fragment argument is not kept.
 */
public class ErrorHandlers extends ApiRequest {
    public final String groupName;
    public final String accountCode;
    public final String accountMobile;

    public ErrorHandlers(MemberRequestsFragment fragment, int method, String url, ApiCallbacks.ResponseListener listener,
                         ApiCallbacks.ErrorListener errorListener, String groupName, String accountCode, String accountMobile) {
        super(method, url, listener, errorListener);
        this.groupName = groupName;
        this.accountCode = accountCode;
        this.accountMobile = accountMobile;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("id", groupName);
        params.put("code", accountCode);
        params.put("phone", accountMobile);
        return params;
    }
}

/*
 * Carries one message id as the request's only parameter; MessageAdapter sends it for unread
 * received messages.
 */
package chat;

import java.util.HashMap;
import java.util.Map;

import api.ApiCallbacks;
import network.ApiRequest;

public class UpdateStatusRequest extends ApiRequest {
		public final String messageId;

		public UpdateStatusRequest(MessageAdapter adapter, int method,
				String url, ApiCallbacks.ResponseListener listener,
				ApiCallbacks.ErrorListener err_listener, String messageId) {
			super(method, url, listener, err_listener);
			this.messageId = messageId;
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<String, String>();
			// A null id is stored as a null value under "id", since HashMap accepts nulls.
			params.put("id", messageId);

			return params;
		}
	}

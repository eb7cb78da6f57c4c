/*
 * Carries the id of a message to delete as the request's only parameter. It passes the method, URL
 * and listeners straight to ApiRequest.
 */
package chat;

import java.util.HashMap;
import java.util.Map;

import api.ApiCallbacks;
import network.ApiRequest;

public class DeleteMessageRequest extends ApiRequest {
		public final String messageId;

		public DeleteMessageRequest(MessageAdapter adapter, int method,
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

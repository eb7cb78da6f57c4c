package app.message;

import android.widget.Toast;

import biz.qualaro.wink.R;

import l3.p_2;

import org.json.JSONException;
import org.json.JSONObject;
import network.VolleySingleton;

/**
 * Handles the responses of the message delete requests.
 */
public final class DeleteResponseListener implements p_2.b_2 {

  /**
   * Kind 0 handles the delete-check reply. Any other kind handles the reply to the delete or trash
   * request.
   */
  public final int kind;
  public final MessageAdapter adapter;
  private final String code;

  public DeleteResponseListener(MessageAdapter adapter, int param) {
    kind = param;
    this.adapter = adapter;
    this.code = adapter.selectedCode;
  }

  @Override
  public final void d(Object callback) {
    MessageAdapter adapter = this.adapter;
    switch (kind) {
      case 0:
        {
          String response = (String) callback;
          try {
            // Expects a "result" array whose first element is an object. An empty array or any
            // other shape throws JSONException and takes the trash path below.
            JSONObject jObjResponse =
                new JSONObject(response).getJSONArray("result").getJSONObject(0);
            jObjResponse.optString("code");
            String trash = jObjResponse.optString("trash");

            // The trash entry holds another address: delete the message
            if (!adapter.email.equalsIgnoreCase(trash)) {
              // The code is taken when this listener is created, so it is the code of the row the
              // check was sent for. If trash equals the email, ignoring case, nothing is sent.
              final String code = this.code;
              DeleteMessageRequest deleteMessageRequest =
                  new DeleteMessageRequest(adapter, 1,
                      "https://www.messaging.example/app/message_delete.php",
                      new DeleteResponseListener(adapter, 2),
                      ResponseCallbacks.zero,
                      code,
                      trash);
              VolleySingleton.getRequestQueue(adapter.context)
                  .add(deleteMessageRequest);
            }
          } catch (JSONException e) {
            // No usable result: move the message to the trash
            final String code = this.code;
            final String email = adapter.email;
            TrashMessageRequest trashMessageRequest =
                new TrashMessageRequest(adapter, 1,
                    "https://www.messaging.example/app/message_trash.php",
                    new DeleteResponseListener(adapter, 1),
                    DataCallbacks.zero,
                    code,
                    email);
            VolleySingleton.getRequestQueue(adapter.context)
                .add(trashMessageRequest);

            e.printStackTrace();
          }
          return;
        }
      default:
        {
          String result = (String) callback;
          // Only a reply containing "success" leads to the toast. Any other reply passes silently.
          if (result.contains("success")) {
            adapter.notifyDataSetChanged();

            Toast.makeText(adapter.context, R.string.successfully_deleted, Toast.LENGTH_SHORT)
                .show();
          }
          return;
        }
    }
  }
}

package app.actions;

import android.widget.Toast;

import biz.qualaro.wink.R;
import chat.MessageAdapter;
import network.ApiCallbacks;

/**
 * Reply of the chat's message_delete.php. The row has already left the list when the user
 * confirmed; a reply containing "success" redraws the chat and says so.
 */
public final class DeleteMessageResponse implements ApiCallbacks.ResponseListener {
    public final MessageAdapter adapter;

    public DeleteMessageResponse(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object response) {
        if (String.valueOf(response).contains("success")) {
            adapter.notifyDataSetChanged();
            Toast.makeText(adapter.context, R.string.successfully_deleted, Toast.LENGTH_SHORT).show();
        }
    }
}

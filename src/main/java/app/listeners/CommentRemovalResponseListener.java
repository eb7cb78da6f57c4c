package app.listeners;

import android.util.Log;

/** Reply listener of status_comment_removal.php (the status's comment count): only logged. */
public final class CommentRemovalResponseListener implements l3.p_2.b_2 {
    public static final CommentRemovalResponseListener INSTANCE = new CommentRemovalResponseListener();

    @Override
    public void d(Object response) {
        Log.d("Comments", "status_comment_removal: " + response);
    }
}

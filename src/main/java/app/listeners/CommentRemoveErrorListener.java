package app.listeners;

import android.util.Log;

/** Error listener of a comment-removal request: the failure is only logged. */
public final class CommentRemoveErrorListener implements l3.p_2.a_2 {
    public static final CommentRemoveErrorListener INSTANCE = new CommentRemoveErrorListener();

    @Override
    public void e(l3.t_2 error) {
        Log.d("Comments", "CommentRemoveErrorListener: " + error);
    }
}

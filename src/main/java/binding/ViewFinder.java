package binding;

import android.view.View;

import butterknife.internal.Utils;

/** ButterKnife's butterknife.internal.Utils.findRequiredViewAsType under the name the *_ViewBinding classes call. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T> T findView(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}

package v2;

import android.view.View;

import butterknife.internal.Utils;

/** ButterKnife's butterknife.internal.Utils.findRequiredViewAsType under the name the *_ViewBinding classes call. */
public final class ViewBinders {
    private ViewBinders() {
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}

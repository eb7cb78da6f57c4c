package binding;

import android.view.View;

import butterknife.internal.Utils;

/** ButterKnife's butterknife.internal.Utils.findRequiredViewAsType under the name the *_ViewBinding classes call. */
public class ViewBinder {
    protected ViewBinder() {
    }

    public static <T> T findRequiredView(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}

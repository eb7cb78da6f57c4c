package d.b;

import android.view.View;

import butterknife.internal.Utils;

/** ButterKnife's butterknife.internal.Utils.findRequiredViewAsType under the name the *_ViewBinding classes call. */
public final class a_2 {
    private a_2() {
    }

    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}

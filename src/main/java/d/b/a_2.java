package d.b;

import android.view.View;

import butterknife.internal.Utils;

/** ButterKnife's butterknife.internal.Utils.findRequiredViewAsType under the name the *_ViewBinding classes call. */
public class a_2 {
    protected a_2() {
    }

    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}

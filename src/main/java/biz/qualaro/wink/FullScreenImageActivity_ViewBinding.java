/*
 * Assigns imageView of FullScreenImageActivity from the given root by the image_view id, using the
 * ButterKnife required lookup, which fails when the view is absent; unbind does nothing.
 */
package biz.qualaro.wink;

import android.view.View;
import android.widget.ImageView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FullScreenImageActivity_ViewBinding implements Unbinder {
    public FullScreenImageActivity_ViewBinding(FullScreenImageActivity fullScreenImageActivity, View view) {
        fullScreenImageActivity.imageView = Utils.findRequiredViewAsType(view, R.id.image_view, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {

    }
}

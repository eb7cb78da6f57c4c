/*
 * Assigns each @BindView field of VideoActivity from the given view tree; ButterKnife.bind finds
 * this class by the activity's name plus _ViewBinding. Each lookup is required, so a missing id or
 * a view of another type throws instead of leaving the field null.
 */
package biz.qualaro.wink.videos;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import biz.qualaro.wink.R;

import butterknife.Unbinder;

import com.facebook.ads.NativeAdLayout;

import butterknife.internal.Utils;

public class VideoActivity_ViewBinding implements Unbinder {
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    target.main = Utils.findRequiredViewAsType(source, R.id.main, "field 'main'", RelativeLayout.class);
    target.btnGallery = Utils.findRequiredViewAsType(source, R.id.btnGallery, "field 'btnGallery'", ImageView.class);
    target.btnRecord = Utils.findRequiredViewAsType(source, R.id.btnRecord, "field 'btnRecord'", ImageView.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btnUpload, "field 'btnUpload'", ImageView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", VideoView.class);
    target.successful = Utils.findRequiredViewAsType(source, R.id.successful, "field 'successful'", ImageView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", ImageView.class);
    target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdLayout'", NativeAdLayout.class);
  }
  /**
   * Does nothing, so the activity keeps its view references after unbinding.
   */
  @Override
  public final void unbind() {
  }
}

/*
 * Shows the image whose URL arrives in the "image" extra in full screen and lets the user pinch to
 * zoom it. onCreate loads the URL into imageView with Picasso, switches the window to full screen,
 * stretches the view to its parent with fit-center scaling, and then creates the scale detector.
 * onTouchEvent passes each touch to that detector. Its ScaleListener multiplies the shared
 * scaleFactor by each gesture step and applies the result to both the X and the Y scale of the
 * view.
 */
package biz.qualaro.wink;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import biz.qualaro.wink.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class FullScreenImageActivity extends AppCompatActivity {

    @BindView(R.id.image_view)
    public ImageView imageView;

    public String imageUrl;
    public ScaleGestureDetector scaleDetector;
    /**
     * Cumulative zoom. 1.0 is the fitted size, and each pinch step multiplies the current value
     * instead of replacing it.
     */
    public float scaleFactor = 1.0f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_image);
        ButterKnife.bind(this);

        imageUrl = getIntent().getStringExtra("image");
        Picasso.get()
                .load(imageUrl)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        imageView.setAdjustViewBounds(false);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        scaleDetector.onTouchEvent(motionEvent);

        // Returning true claims the whole touch sequence, so the detector keeps receiving the
        // moves of an ongoing pinch.
        return true;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            scaleFactor *= detector.getScaleFactor();
            // Clamps the zoom to the range 0.1 to 10. For example, a zoom of 8 times a step of 1.5
            // gives 12, which is stored as 10.
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 10.0f));
            imageView.setScaleX(scaleFactor);
            imageView.setScaleY(scaleFactor);
            return true;

        }
    }
}

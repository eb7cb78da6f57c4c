/*
 * Walks the app from its launcher through up to three screens under Robolectric, printing each
 * visible text and saving a PNG of each screen. Each step lets the main looper and background work
 * run, then takes the activity the current one started and builds it from that intent so its
 * extras arrive. The walk ends when nothing is started. main runs the same test through JUnitCore.
 */
package biz.qualaro.wink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start for a person: runs the launcher under Robolectric against the stand-in
 * backend, follows the screens it opens, prints each screen's texts and draws it to
 * target/preview/N-Screen.png. Not a unit test: run it with `mvn test -Dtest=AppPreview`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppPreview extends WinkTestBase {

    public static void main(String[] args) {
        JUnitCore.main(AppPreview.class.getName());
    }

    @Test
    public void start() throws Exception {
        // READ_CONTACTS is granted before the first screen is built, so no screen on the walk
        // finds it missing.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_CONTACTS);
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The walk stops after screen 3, or when the current screen starts nothing within 30
        // further pauses after it is drawn, which is about 1.5 s of real sleep and 6 s of looper
        // time.
        for (int screen = 1; activity != null && screen <= 3; screen++) {
            pause();
            show(activity, screen);
            Intent next = shadowOf(activity).getNextStartedActivity();
            for (int i = 0; next == null && i < 30; i++) {
                pause();
                next = shadowOf(activity).getNextStartedActivity();
            }
            // An intent without a component ends the walk, since there is no class to build.
            activity = next == null || next.getComponent() == null ? null
                    : (Activity) Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                            .setup().get();
        }
    }

    private static void pause() throws InterruptedException {
        // idleFor advances the main looper's clock by 200 ms and runs what falls due. The 50 ms
        // real sleep gives other threads, such as network replies, time to post their results.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        Thread.sleep(50);
    }

    private static void show(Activity activity, int screen) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + screen + ": " + name);
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        File dir = new File("target/preview");
        dir.mkdirs();
        // A root that has not been laid out falls back to 720×1280 pixels, the size of the 360×640
        // dp xhdpi (2× density) configuration set on the class.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth() > 0 ? root.getWidth() : 720,
                root.getHeight() > 0 ? root.getHeight() : 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, screen + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (drawn to " + png.getPath() + ")");
    }

    private static void printTexts(View view) {
        // A hidden view skips its whole subtree; Buttons and EditTexts are TextViews, so their
        // non-empty texts print too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

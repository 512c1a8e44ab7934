/*
 * Drives the app from its launch activity through up to five screens under Robolectric, then saves
 * whatever is last on screen as a PNG. When the launch.phone property is set, the first-install
 * flag is cleared and that phone is logged in before the splash activity is built. Each step idles
 * for a second, prints the current activity and any showing dialog, and builds the next activity
 * from the intent the current one started. The walk ends when a dialog is showing or nothing new
 * was started. snapshot lays out a view that has no size yet so that it can be drawn into a
 * bitmap.
 */
package com.alnoto;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alnoto.http.utils.PrefUtils;
import com.alnoto.login.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app (README: mvn -B test -Dtest=LaunchApp): the backend stand-in on a loopback port, the
 * app launched from SplashActivity under Robolectric and followed through the activities it starts;
 * prints each activity on screen and saves the last one as target/screenshot.png. With
 * -Dlaunch.phone=13800000001 the user is logged in first (a relaunch).
 */
public class LaunchApp extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launch() throws IOException, ClassNotFoundException {
        // Storage read and write are granted before any activity is built, so screens that check
        // these permissions find them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String phone = System.getProperty("launch.phone");
        // An unset or empty property skips the login and leaves the stored first-install state as
        // it is.
        if (phone != null && !phone.isEmpty()) {
            PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "is_first_install", false);
            loginAs(phone, 0);
        }
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most five screens are followed: a splash that starts a login screen which starts
        // nothing ends at step 1.
        for (int step = 0; step < 5; step++) {
            // Gives the current screen one second through idleFor before it is inspected.
            idleFor(1000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the most recent dialog is checked, and it counts only while showing, so a
            // dialog dismissed earlier does not stop the walk.
            boolean dialogShown = dialog != null && dialog.isShowing();
            System.out.println("on screen: " + activity.getClass().getName()
                    + (dialogShown ? " with " + dialog.getClass().getName() : ""));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A showing dialog ends the walk even if an activity was started, so the screenshot
            // captures the dialog.
            if (next == null || dialogShown) {
                break;
            }
            // The class is loaded by name from the intent's component and built with that same
            // intent, so its extras reach it; a component that is not an Activity fails at
            // asSubclass.
            activity = Robolectric.buildActivity(activity.getClassLoader().loadClass(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog's own window is drawn instead of the activity beneath it.
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        // The path is relative to the working directory; the target directory must already exist
        // or FileOutputStream throws.
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            snapshot(screen).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Renders the view into an ARGB_8888 bitmap of its current size, laying it out first when it
     * has no width.
     */
    private static Bitmap snapshot(View view) {
        // A width of 0 means the view was never laid out; createBitmap would throw for a 0 size.
        if (view.getWidth() == 0) {
            // Exactly 1080 wide, but AT_MOST lets a short screen keep its own height: content that
            // needs 800 px gives a 1080 by 800 bitmap.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}

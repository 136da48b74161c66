/*
 * Runs the app's first launch under Robolectric as one JUnit test, moving from screen to screen
 * the way a user would. start builds the splash screen, grants location and delivers the
 * permission result. next then follows each launched intent into a newly built activity. show
 * idles the main looper, prints the screen's visible text through collect and saves a PNG of the
 * view tree. Each step needs the one before it to have started the next activity, since next reads
 * the latest started intent.
 */
package com.dalterio;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalterio.activity.SplashPermissionActivity;
import com.haobodaohang.ditu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine, where Robolectric is its host: launches the manifest's launcher activity and goes
 * the first-run way a new user would (permission screen, welcome with the privacy consent, the main screen), printing
 * each screen's visible text and writing a PNG of each screen to target/. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashPermissionActivity.class).setup().get();
        show("1-splash-permission", splash.getWindow().getDecorView());
        // Robolectric shows no system prompt, so the test itself makes the grant and result
        // callback that follow.
        splash.findViewById(R.id.btOpen).performClick();
        // The user allows location in the system's permission prompt.
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Request code 123 is passed as it is, and only fine location is reported as granted.
        splash.onRequestPermissionsResult(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});

        Activity welcome = next(splash);
        show("2-welcome", welcome.getWindow().getDecorView());
        // The privacy consent is expected to be the latest dialog shown. If none was shown this is
        // null and the next line fails.
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("3-privacy-consent", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.btOpen).performClick();

        Activity main = next(welcome);
        show("4-main", main.getWindow().getDecorView());
    }

    private static Activity next(Activity from) {
        // Takes the latest started intent. A screen that started nothing gives null here, and the
        // next line throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        System.out.println("-> " + intent.getComponent().getClassName());
        try {
            // The activity class is loaded by the name in the intent's component. setup then runs
            // it through create, start, resume and visible with that intent.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(String name, View root) throws Exception {
        // Idling first runs queued main-thread work, such as posted dialogs and layout, so the
        // text and the picture show the settled screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + name + " ==" + text);
        // A view that has not been laid out has zero size, so the bitmap falls back to 480x800.
        int width = root.getWidth() > 0 ? root.getWidth() : 480, height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must exist or
        // FileOutputStream throws.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getAbsolutePath());
    }

    private static void collect(View view, StringBuilder text) {
        // Hidden views and everything under them are skipped, so the output lists only what a user
        // could see.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit boxes are TextViews too, so their labels are listed as well, and empty
        // texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

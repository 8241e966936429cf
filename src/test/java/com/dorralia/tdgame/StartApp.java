/*
 * Robolectric runs each method as a JUnit test that builds an activity, lets queued main-thread
 * work finish, prints the visible texts of its view tree and renders the window into a PNG under
 * target. NATIVE graphics mode is what makes draw() produce real pixels.
 */
package com.dorralia.tdgame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorralia.tdgame.activity.HanKingActivity;
import com.dorralia.tdgame.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric (not a test; run by the README's start command): boots the
 * manifest's Application, opens a launcher activity, prints its visible texts and writes a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        show(HanKingActivity.class, "target/start-screen.png");
    }

    /** The game list, the app's second launcher entry, on a screen tall enough for every card. */
    @Test
    @Config(qualifiers = "h1100dp")
    public void home() throws Exception {
        show(HomeActivity.class, "target/home-screen.png");
    }

    private static void show(Class<? extends Activity> activityClass, String picture) throws Exception {
        // setup() runs create through resume and makes the window visible, so the decor view has a
        // size before it is drawn.
        Activity activity = Robolectric.buildActivity(activityClass).setup().get();
        // Runs posted main-looper tasks so views filled in later appear in the print and the
        // picture.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        print(root);
        // Bitmap.createBitmap throws if the window measured zero in either dimension.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(picture);
        // Creates the target folder when missing; an existing folder is left as it is.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // A hidden or gone view skips its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with empty text falls through to its content description, as does any other
        // view.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("text: " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Drives the app through at most five screens in a Robolectric test: it launches the splash
 * activity, captures and prints each screen, then builds whichever activity that screen started.
 * Each step depends on the intent the previous screen started, so the loop ends early when a
 * screen starts nothing. show draws the decor view into a PNG, and collect gathers its visible
 * texts.
 */
package com.prirara.tribe.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.tribe.android.module.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tribeserver.TribeServer;

/**
 * Starts the app as a user would, under Robolectric: the API stand-in on this machine, then the launcher
 * activity under the app's Application, following each screen the app opens. Each screen is written to
 * target/screens as a PNG and its visible texts are printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TribeServer.shared();
        // The permissions are granted before the first activity is built, so storage checks at
        // launch already find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File out = new File("target/screens");
        out.mkdirs();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The loop ends after five screens or as soon as a screen starts no further activity.
        for (int screen = 1; activity != null && screen <= 5; screen++) {
            if (screen > 1) {
                // Lets images that load in the background arrive first.
                for (int i = 0; i < 10; i++) {
                    // Thread.sleep gives background threads real time, and idleFor advances the
                    // paused main looper's clock and runs what they posted; the ten rounds add up
                    // to about one second of each.
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
            }
            // Screens are numbered from 1, giving names such as 1-SplashActivity.png.
            show(activity, new File(out, screen + "-" + activity.getClass().getSimpleName() + ".png"));
            // Three seconds of looper time let delayed posts run before the next started intent is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // getNextStartedActivity returns the next intent this activity started, or null; its
            // component names the class, and the intent is passed on so its extras reach the new
            // activity.
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a view that has not been laid out is
        // drawn into a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("Screen " + activity.getClass().getSimpleName() + " (" + png.getPath() + "): " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Texts are added depth-first, in the same order as the view tree, and empty texts are
        // left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

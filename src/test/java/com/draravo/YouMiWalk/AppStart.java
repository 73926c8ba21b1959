/*
 * Launches the app from its launcher intent, goes through the splash screen into MainActivity, and
 * accepts the first dialog. It then opens each of the four bottom tabs in turn, waits 2 s, saves a
 * PNG of the whole window to target/tab-<name>.png, and prints the texts on the window.
 */
package com.draravo.YouMiWalk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** Starts the app as a phone's launcher does (the README's start command); not one of the tests. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.stepService();
        Intent launcher = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        // setup runs the splash screen through create, start and resume, and the test then waits
        // until it has started the next screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Host.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Robolectric does not launch the started intent by itself, so MainActivity is built from
        // it as is, with any extras the splash screen added.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Host.allowPermissions(main);
        // Assumes the latest dialog after the permissions holds OkTv, and closes it with that
        // button.
        ShadowDialog.getLatestDialog().findViewById(R.id.OkTv).performClick();
        String[] names = {"walk", "activity", "task", "my"};
        int[] tabs = {R.id.walkLinear, R.id.activityLinear, R.id.taskLinear, R.id.myLinear};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Host.idle(2000);
            View v = main.getWindow().getDecorView();
            // Native graphics mode lets draw render real pixels into this bitmap. The decor view
            // must already be laid out, since a zero width would make createBitmap throw.
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(b));
            try (FileOutputStream o = new FileOutputStream("target/tab-" + names[i] + ".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println(names[i] + ": " + Host.texts(v));
        }
    }
}

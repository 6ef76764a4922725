package com.velvevel.talk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Runs the app" on the JVM: starts the manifest's LAUNCHER activity under Robolectric
 * (no emulator/SDK here), lets the main looper idle, and renders the window to a PNG.
 * Not a *Test class, so surefire skips it; start it with
 *   mvn -q test-compile exec:exec -Pstart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> { System.err.println(f.getTrace()); });
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        System.out.println("launcher intent: " + launch);
        Class<? extends Activity> cls =
            (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // The launcher forwards (sign-in, onboarding) and finishes itself; follow it as a device would.
        Activity a = null;
        for (int hop = 0; hop < 5 && cls != null; hop++) {
            org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, launch).create();
            a = c.get();
            if (!a.isFinishing()) { c.start().postCreate(null).resume().visible(); break; }
            launch = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
            System.out.println(cls.getSimpleName() + " forwarded to " + launch);
            cls = launch == null ? null : (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View root = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        String out = System.getProperty("app.screenshot", "target/launcher.png");
        try (FileOutputStream fo = new FileOutputStream(out)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, fo); }
        System.out.println("started " + cls.getName() + ", window " + root.getWidth() + "x" + root.getHeight() + " -> " + out);
    }
}

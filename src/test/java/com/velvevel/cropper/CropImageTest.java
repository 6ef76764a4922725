package com.velvevel.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import com.velvevel.analyticslib.AnalyticsListener;
import com.velvevel.analyticslib.AnalyticsManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class CropImageTest {

    @Test
    public void squareCropOfAWideBitmapIsFourFifthsOfItsHeight() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        ImageIO.write(new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB), "png", source);

        // the app's session tracker reports each resumed activity to the analytics library
        AnalyticsManager.getInstance().init(RuntimeEnvironment.getApplication(), new AnalyticsListener() {
            public boolean sendEvents(Context c, String json) { return false; }
            public String getSessionId(Context c) { return "s"; }
            public void sendUserProfile(Context c, JSONObject o) { }
            public void onError(Throwable t) { }
        }, "device", false, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImage.class);
        intent.putExtra("source-image-path", source.getPath());
        intent.putExtra("return-data", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        CropImage activity = Robolectric.buildActivity(CropImage.class, intent).setup().get();

        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup buttons = (ViewGroup) root.getChildAt(1);
        buttons.getChildAt(2).performClick();
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap cropped = shadowOf(activity).getResultIntent().getParcelableExtra("data");
        assertEquals(40, cropped.getWidth());
        assertEquals(40, cropped.getHeight());
    }
}

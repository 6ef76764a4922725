package com.screenshot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotActivityTest {

    @Test
    public void openingAsksForScreenCaptureConsent() {
        Context app = RuntimeEnvironment.getApplication();
        ScreenshotActivity screen = Robolectric.buildActivity(ScreenshotActivity.class,
                new Intent(app, ScreenshotActivity.class).putExtra("file_name", "gig-5")).setup().get();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent consent = ((MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
        assertTrue(consent.filterEquals(asked));
    }
}

/*
 * Asks the user for screen-capture consent and hands the result to ScreenshotShotterService.
 * onCreate reads the target file name and the display size, then opens the system capture-consent
 * screen. onActivityResult then does one of two things: it starts the shotter service in the
 * foreground with the consent data, the size and the file name, or it shows a denial toast and
 * closes. The size must be read in onCreate, because the result path copies it into the service
 * intent.
 */
package com.screenshot;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.torvito.sdk.R;
import com.torvito.sdk.core.Logger;

public class ScreenshotActivity extends AppCompatActivity {

    private static String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private String fileName;
    private WindowManager windowManager;

    @TargetApi(21)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an approved consent continues; any other result code, including a dismissed dialog,
        // falls through to the toast and finish().
        if (resultCode == Activity.RESULT_OK) {
            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            final Intent shotIntent = new Intent(this, ScreenshotShotterService.class);
            shotIntent.putExtra("code", resultCode);
            shotIntent.putExtra("data", data);
            shotIntent.putExtra("x", this.screenSize.x);
            shotIntent.putExtra("y", this.screenSize.y);
            shotIntent.putExtra("file_name", this.fileName);
            // The foreground start is posted to the main looper, and this path does not call
            // finish(), so the activity stays open while the service starts.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    ContextCompat.startForegroundService(ScreenshotActivity.this.getApplicationContext(), shotIntent);
                }
            });
            return;
        }
        Toast.makeText(this, R.string.screenshot_denied_permission, 0).show();
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fileName = getIntent().getStringExtra("file_name");
        this.windowManager = (WindowManager) getSystemService("window");
        WindowManager windowManager = this.windowManager;
        if (windowManager != null) {
            // getSize fills screenSize in place; if the window service is missing, the size stays
            // 0 by 0 and those zeros are what the service intent receives.
            windowManager.getDefaultDisplay().getSize(this.screenSize);
        }
        new Handler();
        try {
            Thread.sleep(200L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Request code 1004 is never compared in onActivityResult, which reacts to any result it
        // gets.
        startActivityForResult(((MediaProjectionManager) getSystemService("media_projection")).createScreenCaptureIntent(), 1004);
    }

    protected void onDestroy() {
        Logger.e("onDestroy:");
        super.onDestroy();
    }

    private Point screenSize = new Point();
}

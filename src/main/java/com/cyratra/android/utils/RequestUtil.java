package com.cyratra.android.utils;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * class that holds requests needed for SDK
 */
public class RequestUtil {

    private static final String TAG = "RequestUtil";

    /**
     * performs PreClick log call asynchronously
     * @param applicationContext app context
     * @param publisherId publisher name
     * @param clickUrl click url that was clicked
     */
    public static void performPreClickCallAsync(final Context applicationContext, final String publisherId, final String clickUrl, final String sdkType){
        // Network I/O cannot run on Android's main thread, so each call starts its own new thread.
        // Nothing is returned and the caller never waits for the request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                performPreClickCall(applicationContext, publisherId, clickUrl,sdkType);
            }
        }).start();
    }

    /**
     * performs PreClick log call
     * @param context app context
     * @param publisherId publisher name
     * @param clickUrl click url that was clicked
     */
    private static void performPreClickCall(final Context context, final String publisherId, final String clickUrl,final String sdkType) {
        HttpsURLConnection urlConnection = null;
        String urlString = String.format("https://tracking.cyratra.com/mobile/%1$s/click/pre-click",publisherId);
        String expectedBrowser = SdkDetailsHelper.getDefaultBrowser(context);
        // The header reports the default browser, plus " (Custom tab)" when custom tabs are
        // expected to open the click.
        if(OnClickHelper.areChromeCustomTabsSupported(context)){ // if we expect to open chrome tabs
            expectedBrowser = expectedBrowser + " (Custom tab)";
        }
        try {
            URL url = new URL(urlString);
            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("cache-control", "no-cache");
            urlConnection.setRequestProperty("x-tracking-click-url", clickUrl);
            urlConnection.setRequestProperty("x-tracking-expected-post-click-browser",expectedBrowser);
            urlConnection.setRequestProperty("x-tracking-os", "Android");
            urlConnection.setRequestProperty("x-tracking-os-version", Build.VERSION.RELEASE);
            urlConnection.setRequestProperty("x-tracking-sdk-type", sdkType);
            urlConnection.setRequestProperty("x-tracking-sdk-version", "2.0.8");
            // The response code is read so the request is sent; the body is never read.
            urlConnection.connect();
            urlConnection.getResponseCode();
        } catch (MalformedURLException e) {
            Logger.e(TAG, "performPreClickCallAsync: "+e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            Logger.e(TAG, "performPreClickCallAsync: "+e.getMessage());
            e.printStackTrace();
        } finally {
            // urlConnection is still null when new URL or openConnection threw, so disconnect runs
            // only for a connection that exists.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}

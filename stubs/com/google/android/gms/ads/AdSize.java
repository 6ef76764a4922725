// Stand-in for the Google Mobile Ads SDK before 20.0 (com.google.android.gms:play-services-ads), which the Maven
// registry does not serve. Only the members the app calls; ads are never delivered: every load reports
// ERROR_CODE_NO_FILL through the AdListener.
package com.google.android.gms.ads;

public final class AdSize {
    public static final int FULL_WIDTH = -1;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

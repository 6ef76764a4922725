package com.velvevel.talk.utils;

import android.graphics.Typeface;

/**
 * The typefaces of the decorative texts, loaded by FontManager.
 */
public class FontUtils {

    public static Typeface getCourgetteTypeface() {
        return FontManager.getCourgette();
    }

    public static Typeface getThinTypeface() {
        return FontManager.getThin();
    }

    /**
     * The typeface of the tutorial's title texts.
     */
    public static Typeface getTypeface() {
        return FontManager.getGeorgiaItalic();
    }
}

/*
 * Applied for both measuring and drawing, so text is laid out and painted with the same typeface.
 */
package com.velvevel.talk.views.customwidgets;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Style a {@link android.text.Spannable} with a custom {@link android.graphics.Typeface}.
 */
public class TypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        applyTypeface(p);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        applyTypeface(tp);
    }

    private void applyTypeface(Paint paint) {
        int oldStyle;
        Typeface oldTypeface = paint.getTypeface();
        if (oldTypeface == null) {
            oldStyle = 0;
        } else {
            oldStyle = oldTypeface.getStyle();
        }

        // Style bits the previous typeface had but the new one lacks are faked: going from
        // BOLD_ITALIC to a NORMAL typeface gives fake 3, which turns on fake bold and a -0.25
        // skew.
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }
}

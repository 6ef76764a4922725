/*
 * Draws a red circular badge, with optional bold white text centred on it, over the arrow icon
 * drawn by the appcompat superclass. The badge is drawn only while the visible flag is true.
 */
package com.velvevel.talk.views.offerwall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import com.torvito.sdk.R;

public class BadgeDrawable extends DrawerArrowDrawable {

    private Paint circlePaint;
    private Paint textPaint;

    private String text;

    private boolean visible = true;

    public BadgeDrawable(@NonNull Context context) {
        super(context);

        circlePaint = new Paint();
        circlePaint.setColor(context.getResources().getColor(R.color.red));
        circlePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Text size is 20% of the drawable's intrinsic height, fixed once here. It does not follow
        // later changes to the bounds.
        textPaint.setTextSize((float) getIntrinsicHeight() * 0.2f);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        super.draw(canvas);

        // The superclass draws first so the badge is painted on top of it. When the badge is
        // hidden, only the arrow is drawn.
        if(!visible)
            return;

        Rect bounds = getBounds();

        // For 100x100 bounds the centre is (80, 80) and the radius is 20, so the circle touches
        // the right and bottom edges.
        float x = bounds.width() * 0.8f;
        float y = bounds.height() * 0.8f;
        float radius = (float) bounds.width() * 0.2f;

        canvas.drawCircle(x, y, radius, circlePaint);

        if(text!=null && text.length()!=0) {
            Rect textBounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textBounds);

            // With centre alignment x is already the horizontal centre. Adding half the measured
            // text height moves the baseline down so the glyphs sit vertically centred on y.
            canvas.drawText(text, x, y + (textBounds.height() / 2), textPaint);
        }
    }
}

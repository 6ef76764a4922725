/*
 * Fills the whole view with an overlay color except for a centered square hole, then strokes an
 * L-shaped mark just outside each corner of that hole. Sizes and colors are read from resources
 * once at construction, while the square's geometry is recomputed from the current width and
 * height on every draw. One Paint is reused, first with FILL style for the overlay and then with
 * STROKE style for the corner marks.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.velvevel.talk.R;

/**
 * Overlay drawn over the camera preview, leaving a square for the QR code and marking its corners.
 */
public class ScanQrLayout extends View {

    private int cornerThickness;
    private int cornerInset;
    private int cornerOffset;
    private Paint paint = new Paint();
    private int overlayColor;
    private int cornerColor;

    public ScanQrLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }


    private void initResources() {
        cornerThickness = getResources().getDimensionPixelSize(R.dimen.scan_qr_corner_thickness);
        cornerInset = getResources().getDimensionPixelSize(R.dimen.scan_qr_corner_inset);
        // Distance from the square's edge to the centerline of each corner stroke, so the stroke
        // sits fully outside the gap left by the inset.
        cornerOffset = cornerInset + cornerThickness;
        overlayColor = getResources().getColor(R.color.scan_qr_overlay_color);
        cornerColor = getResources().getColor(R.color.scan_qr_corner_color);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The hole is sized from the shorter side, so it stays square in both orientations.
        double squareSide = Math.min(getWidth(), getHeight());

        // Each corner arm is 11% of that side; for a 1000x1600 view, squareSide is 1000 and each
        // arm is 110 px long.
        int cornerLineSize = (int) (squareSide * 0.11);

        // Coordinates of the square used for scanning the QR code
        int left = (int) (getWidth() / 2 - squareSide * 0.16);
        // The hole spans 0.16 of the side on each side of the center; with 1000x1600, left=340,
        // right=660, top=640, bottom=960.
        int top = (int) (getHeight() / 2 - squareSide * 0.16);
        int right = (int) (getWidth() / 2 + squareSide * 0.16);
        int bottom = (int) (getHeight() / 2 + squareSide * 0.16);


        // Draw the background
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(overlayColor);

        // Leave a space for the rectangle for scanning the QR code
        canvas.clipRect(new RectF(0, 0, getWidth(), getHeight()));
        // DIFFERENCE removes the square from the clip, so the following drawPaint fills everything
        // except the hole.
        canvas.clipRect(
                new RectF(left, top, right, bottom),
                Region.Op.DIFFERENCE
        );
        canvas.drawPaint(paint);

        // Draw each corner of the square
        paint.setStyle(Paint.Style.STROKE);
        // A stroke is centered on its line, so each arm below is extended by half the thickness
        // past the corner point; the two arms then overlap into a solid corner instead of leaving
        // a notch. With thickness 8, the vertical arm covers x±4, and the horizontal arm starts 4
        // px earlier to cover that square.
        paint.setStrokeWidth(cornerThickness);
        paint.setColor(cornerColor);

        // top left
        canvas.drawLine(
                left - cornerOffset,
                top - cornerOffset - cornerThickness / 2,
                left - cornerOffset,
                top - cornerOffset - cornerThickness / 2 + cornerLineSize,
                paint
        );
        // Horizontal arm of the top-left mark, running right from the corner.
        canvas.drawLine(
                left - cornerOffset - cornerThickness / 2,
                top - cornerOffset,
                left - cornerOffset - cornerThickness / 2 + cornerLineSize,
                top - cornerOffset,
                paint
        );

        // bottom left
        canvas.drawLine(
                left - cornerOffset,
                bottom + cornerOffset + cornerThickness / 2,
                left - cornerOffset,
                bottom + cornerOffset + cornerThickness / 2 - cornerLineSize,
                paint
        );
        canvas.drawLine(
                left - cornerOffset - cornerThickness / 2,
                bottom + cornerOffset,
                left - cornerOffset - cornerThickness / 2 + cornerLineSize,
                bottom + cornerOffset,
                paint
        );

        // top right
        canvas.drawLine(
                right + cornerOffset + cornerThickness / 2,
                top - cornerOffset,
                right + cornerOffset + cornerThickness / 2 - cornerLineSize,
                top - cornerOffset,
                paint
        );
        // The right-side arms run in the negative direction, subtracting cornerLineSize so they
        // point back toward the square.
        canvas.drawLine(
                right + cornerOffset,
                top - cornerOffset - cornerThickness / 2,
                right + cornerOffset,
                top - cornerOffset - cornerThickness / 2 + cornerLineSize,
                paint
        );

        // bottom right
        canvas.drawLine(
                right + cornerOffset,
                bottom + cornerOffset + cornerThickness / 2,
                right + cornerOffset,
                bottom + cornerOffset + cornerThickness / 2 - cornerLineSize,
                paint
        );
        canvas.drawLine(
                right + cornerOffset + cornerThickness / 2,
                bottom + cornerOffset,
                right + cornerOffset + cornerThickness / 2 - cornerLineSize,
                bottom + cornerOffset,
                paint
        );
    }
}

/*
 * Draws concentric circles that grow and fade around the view's center, driven by a
 * CountDownTimer. On each tick, updateRipples turns elapsed time into per-ripple progress and
 * stores radius, stroke width and alpha back into each ripple's AnimationParams, and onDraw paints
 * them. Ripples are added with addRipple, and drawing happens only between startAnimation and
 * either stopAnimation or the end of a non-looping run.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class RippleAnimationView extends View{

    /**
     * Half the width, set in onSizeChanged; it stays -1 until the view has a size, and every
     * radius is a multiple of it.
     */
    private int centerX = -1;
    private int duration = 1200;
    private int framesPerSecond = 20;
    private boolean running = false;
    private boolean loop = true;
    private int width = 0;
    private int height = 0;

    private AnimationParams currentRipple;
    private ArrayList<AnimationParams> ripples = new ArrayList<>();

    private Paint paint = new Paint();

    public RippleAnimationView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(9f);
    }

    private void updateRipples(int timeElapsed, int totalTime){
        int i;
        float value;
        float scale;
        for(i=0; i<ripples.size(); i++){
            currentRipple = ripples.get(i);

            // Fraction of this ripple's time window: with totalTime 1200, translateFrom 0.25 and
            // translateTo 0.75, the window is 300 to 900 ms, so at 600 ms value is 300 / 600 =
            // 0.5.
            value = (timeElapsed - currentRipple.translateFrom*totalTime) / ((currentRipple.translateTo-currentRipple.translateFrom)*totalTime);

            // Outside its window a ripple gets progress 0, which the alpha step below turns into
            // full transparency.
            if(value < 0 || value > 1) {
                value = 0;
            }

            switch(currentRipple.accelerationType){
                case ACCELERATION:
                    // Squaring starts slowly and speeds up, while the square root starts fast and
                    // slows down; both keep 0 and 1 in place.
                    value *= value;
                    break;
                case DECELERATION:
                    value = (float) Math.sqrt(value);
                    break;
                default:
                    break;
            }

            scale = currentRipple.scaleFrom + (currentRipple.scaleTo - currentRipple.scaleFrom) * value;
            // The results go into fields named scaleType (radius in pixels), pivot (stroke width)
            // and duration (alpha), which onDraw reads back.
            currentRipple.scaleType = (int)(centerX * scale);
            currentRipple.pivot = (currentRipple.sizeTo - currentRipple.sizeFrom)*value + currentRipple.sizeFrom;

            // Zero progress gives alpha 0 instead of alphaFrom, so a ripple before or after its
            // window is not visible.
            if(value == 0) {
                currentRipple.duration = 0;
            } else {
                currentRipple.duration = currentRipple.alphaFrom + (int) (value * (currentRipple.alphaTo - currentRipple.alphaFrom));
            }
        }

        invalidate();
    }

    public void addRipple(AnimationParams animParams){
        ripples.add(animParams);
    }

    CountDownTimer timer;
    public void startAnimation(){
        if(running) {
            return;
        }

        // Ticks every 1000/framesPerSecond ms, which is 50 ms at the default 20, so
        // framesPerSecond must not be 0.
        timer = new CountDownTimer(duration, 1000/framesPerSecond) {

            // Captured when the timer is built, so setDuration takes effect only at the next
            // startAnimation.
            private int totalDuration = duration;
            @Override
            public void onTick(long l) {
                // The tick receives the milliseconds remaining, so elapsed time is the total minus
                // that.
                updateRipples(totalDuration - (int)l, totalDuration);
            }

            @Override
            public void onFinish() {
                if(loop) {
                    // With loop set, the same timer restarts and running stays true.
                    start();
                } else {
                    running = false;
                }
            }
        };

        timer.start();
        running = true;
    }

    public void stopAnimation(){
        if(!running) {
            return;
        }

        timer.cancel();
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn when stopped, which is why stopAnimation invalidates.
        if(!running){
            return;
        }

        int i;
        for(i=0; i<ripples.size(); i++){
            currentRipple = ripples.get(i);
            paint.setStrokeWidth(currentRipple.pivot);
            // The ripple's color comes from rotation; setting alpha after the color overrides the
            // color's own alpha.
            paint.setColor(currentRipple.rotation);
            paint.setAlpha(currentRipple.duration);
            canvas.drawCircle(width/2, height/2, currentRipple.scaleType, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        centerX = w/2;
    }

    public void setDuration(int duration){
        this.duration = duration;
    }

    public void setFramesPerSecond(int fps){
        framesPerSecond = fps;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}

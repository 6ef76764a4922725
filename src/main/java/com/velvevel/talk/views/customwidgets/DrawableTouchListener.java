/*
 * Touch listener for a TextView that, on finger release, works out whether the touch landed on one
 * of its compound drawables and reports that side to a callback. The drawables are captured when
 * the listener is built. Bottom, top, left and right are tried in that order, and the first hit
 * wins. Top and bottom hits still pass the event to the view, while left and right hits turn it
 * into ACTION_CANCEL and return false. Events other than ACTION_UP are reported as consumed
 * without reaching the view.
 */
package com.velvevel.talk.views.customwidgets;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class DrawableTouchListener implements View.OnTouchListener {

    private DrawableTouchCallback callback;
    private Drawable leftDrawable;
    private Drawable topDrawable;
    private Drawable rightDrawable;
    private Drawable bottomDrawable;

    int touchX;
    int touchY;


    public DrawableTouchListener(TextView view, DrawableTouchCallback callback){
        this.callback = callback;
        
        // The array is ordered left, top, right, bottom; drawables set on the view later are not
        // picked up.
        Drawable[] drawables = view.getCompoundDrawables();
        leftDrawable = drawables[0];
        topDrawable = drawables[1];
        rightDrawable = drawables[2];
        bottomDrawable = drawables[3];
    }
    
    @Override
    protected void finalize() throws Throwable {
    	rightDrawable = null;
    	leftDrawable = null;
    	topDrawable = null;
    	bottomDrawable = null;

        super.finalize();
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean delegateResult = true;


        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            // Bottom and top map the bounds to where the view draws them, with no padding, and the
            // callback must be non-null here.
            if(bottomDrawable != null && hitsVerticalDrawable((TextView) v, bottomDrawable, false)) {
                callback.onDrawableTouched(DrawableTouchCallback.DrawablePosition.BOTTOM);

                return v.onTouchEvent(event);
            }
            if (topDrawable != null && hitsVerticalDrawable((TextView) v, topDrawable, true)) {
                callback.onDrawableTouched(DrawableTouchCallback.DrawablePosition.TOP);

                return v.onTouchEvent(event);
            }
            if (leftDrawable != null) {
                Rect bounds = leftDrawable.getBounds();

                final float scale = v.getContext().getResources().getDisplayMetrics().density;

                // 15 dp in pixels, rounded: at density 2.0 this is (int)30.5 = 30.
                int padding = (int)(15 * scale + 0.5);

                int x = touchX;
                int y = touchY;

                // A touch outside the drawable's bounds is shifted up and left by the padding
                // wherever that stays positive, then y is capped at x: touch (40, 50) with padding
                // 30 becomes (10, 20), then (10, 10).
                if(!bounds.contains(touchX, touchY)) {
                    if(touchX - padding > 0) {
                        x = touchX - padding;
                    }
                    if(touchY - padding > 0) {
                        y = touchY - padding;
                    }
                    if (x < y) {
                        y = x;
                    }
                }
                if (bounds.contains(x, y) && callback != null) {
                    callback.onDrawableTouched(DrawableTouchCallback.DrawablePosition.LEFT);

                    event.setAction(MotionEvent.ACTION_CANCEL);//prevent default touch event
                    return false;
                }
            }
            if (rightDrawable != null) {
                Rect bounds = rightDrawable.getBounds();

                final float scale = v.getContext().getResources().getDisplayMetrics().density;

                int extra = (int)(15 * scale + 0.5);
                int x = touchX + extra; //increase x,y of touch area by "extra" dp
                int y = touchY - extra; //taking into account retina or non-retina devices
                // x becomes the distance from the right edge after adding extra, with extra added
                // back if that is not positive; y moves up by extra unless that would not be
                // positive. Width 500, touch (470, 20) and extra 30 give x = 0, then 30, and y =
                // 20.
                x = v.getWidth() - x;
                x = x > 0 ? x : x + extra;
                y = y > 0 ? y : touchY;

                if (bounds.contains(x,y) && callback != null)
                {

                    callback.onDrawableTouched(DrawableTouchCallback.DrawablePosition.RIGHT);

                    event.setAction(MotionEvent.ACTION_CANCEL);//prevent default touch event
                    return false;
                }

                // The view's own result is returned only here; with no right drawable, a miss on
                // the left returns true.
                delegateResult = v.onTouchEvent(event);
            }
        }
        return delegateResult;
    }

    /**
     * Moves a copy of the drawable's bounds to where the view draws it: centered between the
     * compound paddings horizontally, and at the top padding or just above the bottom padding
     * vertically. Width 300, compound paddings of 20 each and a drawable 40 wide give hspace 260
     * and dx = 20 + 110 = 130.
     */
    private boolean hitsVerticalDrawable(TextView tv, Drawable d, boolean top) {
        Rect r = new Rect(d.getBounds());
        int hspace = tv.getWidth() - tv.getCompoundPaddingLeft() - tv.getCompoundPaddingRight();
        int dx = tv.getCompoundPaddingLeft() + (hspace - r.width()) / 2;
        int dy = top ? tv.getPaddingTop() : tv.getHeight() - tv.getPaddingBottom() - r.height();
        r.offset(dx, dy);
        return r.contains(touchX, touchY);
    }
    
    public interface DrawableTouchCallback {
        public enum DrawablePosition { TOP, BOTTOM, LEFT, RIGHT };
        
        public void onDrawableTouched(final DrawablePosition target);
    }

}

/*
 * A horizontal scroller that also detects a horizontal swipe and tells the EmojiStickersLayout to
 * animate its emoji or sticker tab. onInterceptTouchEvent records the press on ACTION_DOWN, and
 * the caller supplies the end point through trackSwipe. The inner tracker then judges the swipe
 * and writes direction. setLayout has to be called before a swipe qualifies, and setType picks
 * which tab is animated.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.EmojiStickersLayout;

public class SwipeScrollView extends HorizontalScrollView {

    SwipeTracker swipeTracker;
    EmojiStickersLayout stickersLayout;

    // 0 - emoji
    // 1 - sticker
    private int type = 0;

    // -1 - no swipe detected
    private int direction = -1;

    public SwipeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No faded edges at the scroll ends.
        this.setFadingEdgeLength(0);
        swipeTracker = new SwipeTracker();
    }

    /**
     * Records the end position of a swipe and evaluates it
     * @param x: event.getX()
     * @param y: event.getY()
     */
    public void trackSwipe(float x, float y){
        swipeTracker.updatePosition(x, y);
        swipeTracker.finishSwipe();
    }

    public int getDirection(){
        return direction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the press is recorded here, ahead of the scroller's own handling; the end point has
        // to come from trackSwipe.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            swipeTracker.beginSwipe(ev.getX(), ev.getY());
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from the scroller's touch handling is logged, and the event
        // is reported as not handled.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            AppLogger.verbose("SwipeScrollView", "intercepted exception on touch " + e);
        }
        return false;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setLayout(EmojiStickersLayout emojiStickersLayout){
        this.stickersLayout = emojiStickersLayout;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * An inner class, so it reads type and stickersLayout and writes direction on the enclosing
     * view.
     */
    private class SwipeTracker{
        float startX, startY, currentX, currentY;

        public SwipeTracker() {}

        public void beginSwipe(float x, float y){
            // Each new press resets direction until finishSwipe finds a swipe.
            direction = -1;
            startX = x;
            startY = y;
        }

        public void updatePosition(float x, float y){
            currentX = x;
            currentY = y;
        }

        public void finishSwipe(){
            float deltaX = startX - currentX;
            float deltaY = startY - currentY;

            AppLogger.verbose("SwipeScrollView", "swipe set up " + currentX + ", delta " + deltaX);

            // A swipe needs more than 100 px of horizontal travel, and more horizontal than
            // vertical travel; a press at x 300 ending at x 450 gives deltaX -150, so direction
            // becomes 0.
            if(Math.abs(deltaX) > 100 && Math.abs(deltaX) > Math.abs(deltaY)){
                // A negative deltaX means the finger moved right, giving direction 0 and true;
                // moving left gives 1 and false; any other type value only sets direction.
                if(deltaX < 0) {
                    direction = 0;
                    if (type == 0) {
                        stickersLayout.animateEmojiTab(true);
                    } else if (type == 1) {
                        stickersLayout.animateStickerTab(true);
                    }
                }else {
                    direction = 1;
                    if (type == 0) {
                        stickersLayout.animateEmojiTab(false);
                    } else if (type == 1) {
                        stickersLayout.animateStickerTab(false);
                    }
                }
            }
        }
    }
}

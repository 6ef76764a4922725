/*
 * Touch listener that records the down point and, on each move, tells the RecyclerView's parent
 * whether it may intercept the gesture, without ever claiming the gesture itself.
 */
package com.velvevel.talk.views.listeners;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps horizontal drags inside the RecyclerView and lets the parent take over vertical drags
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    /**
     * Position of the last ACTION_DOWN, compared against every later move.
     */
    float downX;
    float downY;

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float deltaX = Math.abs(motionEvent.getX() - downX);
                float deltaY = Math.abs(motionEvent.getY() - downY);

                // A move counts once it passes 10 pixels on either axis; for example dx 15, dy 4
                // keeps the drag in the list, while dx 3, dy 20 lets the parent take it. Below the
                // threshold the parent is still kept out.
                if ((deltaX > 10 || deltaY > 10) && deltaX > deltaY) {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                } else if ((deltaX > 10 || deltaY > 10) && deltaX <= deltaY){
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                } else {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
        }
        // Always false, so the RecyclerView never claims the gesture and onTouchEvent is never
        // handed events; only the parent's interception changes.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }
}

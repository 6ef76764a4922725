/*
 * Records where each touch gesture starts on a RecyclerView and, as the finger moves, tells the
 * parent whether it may take over the gesture: horizontal drags stay with the list, while vertical
 * drags are handed back to the parent. It never consumes events itself, so the list still scrolls
 * normally.
 */
package com.velvevel.talk.views.listeners;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PreventHorizontalParentScroll implements RecyclerView.OnItemTouchListener {

    float startX;
    float startY;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

        switch(e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float eX = Math.abs((e.getX() - startX));
                float eY = Math.abs((e.getY() - startY));
                // Moves of up to 10 px on both axes keep the parent blocked. Beyond that, the
                // dominant axis decides: dx 30 and dy 5 keeps the parent blocked, while dx 5 and
                // dy 30 lets it intercept.
                if (eX > 10 || eY > 10) {
                    if (eX > eY) {
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        rv.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                } else {
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            case MotionEvent.ACTION_DOWN:
                // The start point must be stored on the down event, or moves would be measured
                // from the previous gesture.
                startX = e.getX();
                startY = e.getY();
                return false;
        }

        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}

/*
 * Switch that fires its check-change callback from its own setChecked override rather than through
 * the base listener, so callers can suppress it. setCheckedSilently and state restoration turn
 * listenersEnabled off around the change and back on afterwards. An optional touch listener can
 * veto touch handling.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public class CustomSwitch extends SwitchCompat {
    private boolean listenersEnabled = true;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private TouchEventListener touchEventListener;

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setListenersEnabled(boolean listenersEnabled) {
        this.listenersEnabled = listenersEnabled;
    }

    public TouchEventListener getOnTouchEventListener() {
        return touchEventListener;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        setListenersEnabled(false);
        super.onRestoreInstanceState(state);
        setListenersEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEventListener != null) {
            // When the touch listener returns false, the event is reported as unhandled and the
            // switch neither toggles nor drags.
            if (touchEventListener.onTouchEvent(event)) {
                return super.onTouchEvent(event);
            } else {
                return false;
            }
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setCheckedSilently(boolean checked) {
        setListenersEnabled(false);
        setChecked(checked);
        setListenersEnabled(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The content description is the checked state as text, such as "true", and it is set even
        // when the callback is suppressed.
        setContentDescription(String.valueOf(checked));
        if (listenersEnabled) {
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(this, isChecked());
            }
        }
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Passing null keeps the previous listener, and the listener is stored only here, never
        // handed to the base class.
        if (listener != null) {
            this.checkedChangeListener = listener;
        }
    }

    public void setOnTouchEventListener(TouchEventListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    public interface TouchEventListener {
        boolean onTouchEvent(MotionEvent event);
    }
}

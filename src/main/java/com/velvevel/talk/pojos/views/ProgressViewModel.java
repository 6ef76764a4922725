/*
 * Holds a single progress value for listeners; setProgress dispatches only when its optional first
 * flag is true.
 */
package com.velvevel.talk.pojos.views;

import android.content.Context;

import com.velvevel.talk.pojos.interfaces.UpdateNotifier;

public class ProgressViewModel extends UpdateNotifier<ProgressViewModel>
{
    private float progress;

    public ProgressViewModel(Context context)
    {
        super();
    }

    public float getProgress()
    {
        return progress;
    }

    public void setProgress(float progress, boolean... notifyListeners)
    {
        this.progress = progress;
        if(notifyListeners.length > 0 && notifyListeners[0])
            dispatchUpdate();
    }
}

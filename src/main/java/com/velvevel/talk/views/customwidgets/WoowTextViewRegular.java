/*
 * Emoji text view with FontManager's thin typeface and no cut action. Both constructors call
 * setupTextWatcher, which sets the typeface outside the layout editor and then has the parent
 * register its text watcher; other context menu items go to the parent.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.velvevel.talk.utils.FontManager;

public class WoowTextViewRegular extends WoowTextViewEmoji {

    public WoowTextViewRegular(Context context) {
        super(context);
        setupTextWatcher();
    }

    public WoowTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTextWatcher();
    }

    protected void setupTextWatcher() {
        if(!isInEditMode()){
            setTypeface(FontManager.getThin());
        }
        super.setupTextWatcher();
    }

    @Override
    public boolean onTextContextMenuItem(int id) {

        // Cut is not allowed
        if (id == android.R.id.cut) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}

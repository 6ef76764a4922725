/*
 * A text view that uses the Courgette typeface and the parent's emoji setup. setupTextWatcher
 * applies the font (skipped in the layout editor preview) before the parent's setup, and a
 * context-menu cut is refused.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.velvevel.talk.utils.FontUtils;

/**
 * Customized TextView to include emoji support
 */
public class WoowTextViewCourgette extends WoowTextViewEmoji {

    /**
     * The typeface is applied after the parent constructor, then passed on to the parent's
     * setupTextWatcher.
     */
    public WoowTextViewCourgette(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupTextWatcher();

    }

    public WoowTextViewCourgette(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTextWatcher();
    }

    public WoowTextViewCourgette(Context context) {
        super(context);
        setupTextWatcher();
    }

    @Override
    protected void setupTextWatcher() {
        // In the layout editor isInEditMode() is true, so FontUtils is not used there.
        if(!isInEditMode()){
            setTypeface(FontUtils.getCourgetteTypeface());
        }
        super.setupTextWatcher();
    }

    @Override public boolean onTextContextMenuItem(int id) {
        // Returning false leaves cut unhandled, while copy, paste and the other items go on to the
        // parent.
        if (id == android.R.id.cut) {

            return false;
        }
        return super.onTextContextMenuItem(id);
    }

}

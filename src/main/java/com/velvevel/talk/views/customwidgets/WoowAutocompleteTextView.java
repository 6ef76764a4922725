/*
 * An AutoCompleteTextView in the thin font that offers suggestions as soon as it gains focus, even
 * when empty, because enoughToFilter always returns true. It also lets a caller run code when back
 * is released in onKeyPreIme, before the input method handles the key.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;

import com.velvevel.talk.utils.FontManager;

public class WoowAutocompleteTextView extends AutoCompleteTextView {

    public WoowAutocompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    Runnable onBackPressedRunnable;

    private void applyTypeface() {
       // Skipped in edit mode, as in layout previews.
       if(!isInEditMode()) {
           this.setTypeface(FontManager.getThin());
       }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Gaining focus filters with the current text, so the dropdown can appear without typing.
        if(focused)
            performFiltering(getText(), 0);
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // When back is released the runnable runs first and the event then goes to
            // dispatchKeyEvent; the press itself gets the default pre-IME handling.
            if(event.getAction()==KeyEvent.ACTION_UP){
                if(onBackPressedRunnable!=null) {
                    onBackPressedRunnable.run();
                }
                return super.dispatchKeyEvent(event);
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Filters again with the current text, as on focus, so a changed suggestion list shows.
     */
    public void refreshSuggestions() {
        performFiltering(getText(), 0);
    }

    public void setOnBackPressedRunnable(Runnable onBackPressedRunnable) {
        this.onBackPressedRunnable = onBackPressedRunnable;
    }
}

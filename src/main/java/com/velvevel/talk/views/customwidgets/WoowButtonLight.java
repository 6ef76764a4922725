package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.velvevel.talk.utils.FontManager;

/**
 * This class is responsible for setting the proper Font to a Button in all global UI the application
 */
public class WoowButtonLight extends Button {
    /**
     * Constructor of the class
     *
     * @param context - the common interface to class-specific resources such as strings, colors, drawable
     * @param attrs   - the set of attributes specified in a layout file
     */
    public WoowButtonLight(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyLightTypeface();

    }

    /**
     * This method is responsible for applying the light font to this Button whenever mode is different than Edit Mode
     */
    private void applyLightTypeface() {
        // Skipped in edit mode, so layout previews keep the default typeface; at runtime the
        // typeface comes from FontManager.
        if(!isInEditMode()){
            setTypeface(FontManager.getLight());
        }
    }
}

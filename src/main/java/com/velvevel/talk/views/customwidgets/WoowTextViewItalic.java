/*
 * Emoji text view using FontManager's italic typeface; the constructor's setupTextWatcher call
 * applies it outside the layout editor, then registers the parent's text watcher.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.velvevel.talk.utils.FontManager;

public class WoowTextViewItalic extends WoowTextViewEmoji {

	public WoowTextViewItalic(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupTextWatcher();
	}

	@Override
	protected void setupTextWatcher() {
		if (!isInEditMode()) {
			setTypeface(FontManager.getItalic());
		}
		super.setupTextWatcher();
	}

}

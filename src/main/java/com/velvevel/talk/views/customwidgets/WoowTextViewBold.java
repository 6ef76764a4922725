/*
 * Emoji text view using FontManager's regular typeface; the constructor's setupTextWatcher call
 * applies it outside the layout editor, then registers the parent's text watcher.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.velvevel.talk.utils.FontManager;

public class WoowTextViewBold extends WoowTextViewEmoji {

	public WoowTextViewBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupTextWatcher();
	}

	@Override
	protected void setupTextWatcher() {
		if (!isInEditMode()) {
			setTypeface(FontManager.getRegular());
		}
		super.setupTextWatcher();
	}

}

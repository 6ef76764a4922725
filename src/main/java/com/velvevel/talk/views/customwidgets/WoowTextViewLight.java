/*
 * Emoji text view with FontManager's light typeface, applied by setupTextWatcher before the
 * parent's watcher is registered; the text context menu refuses cut, and returning false reports
 * it unhandled.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.velvevel.talk.utils.FontManager;

public class WoowTextViewLight extends WoowTextViewEmoji {

	public WoowTextViewLight(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupTextWatcher();
	}

	@Override
	protected void setupTextWatcher() {
		if (!isInEditMode()) {
			setTypeface(FontManager.getLight());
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

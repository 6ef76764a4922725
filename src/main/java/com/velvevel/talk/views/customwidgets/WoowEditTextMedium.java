/*
 * An emoji edit text that applies FontManager's medium typeface outside the layout editor, then
 * runs the base emoji setup from its constructor.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.velvevel.talk.utils.FontManager;

public class WoowEditTextMedium extends WoowEditTextEmoji {
	public WoowEditTextMedium(Context context, AttributeSet attrs){
		super(context,attrs);
		initEmojiView();
	}
	
	@Override
	protected void initEmojiView() {
		if (!isInEditMode())
			setTypeface(FontManager.getMedium());
		super.initEmojiView();
	}
}

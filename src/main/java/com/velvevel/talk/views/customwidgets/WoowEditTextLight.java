/*
 * An emoji edit text that applies FontManager's light typeface outside the layout editor, then
 * runs the base emoji setup from its constructor.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.velvevel.talk.utils.FontManager;

public class WoowEditTextLight extends WoowEditTextEmoji {
	public WoowEditTextLight(Context context, AttributeSet attrs){
		super(context,attrs);
		initEmojiView();
	}
	
	@Override
	protected void initEmojiView() {
		if (!isInEditMode())
			setTypeface(FontManager.getLight());
		super.initEmojiView();
	}
}

/*
 * Applies FontManager's medium typeface to a PhoneNumberEditText outside the layout editor, then
 * defers to the parent's emoji setup, called from the constructor.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.velvevel.talk.utils.FontManager;

public class WoowPhoneNumberEditTextMedium extends PhoneNumberEditText {
	public WoowPhoneNumberEditTextMedium(Context activity, AttributeSet attrs){
		super(activity,attrs);
		initEmojiView();
	}
	
	@Override
	protected void initEmojiView() {
		if (!isInEditMode())
			setTypeface(FontManager.getMedium());
		super.initEmojiView();
	}
}

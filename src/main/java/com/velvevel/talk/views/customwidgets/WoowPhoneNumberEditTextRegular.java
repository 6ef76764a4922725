package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.velvevel.talk.utils.FontManager;

/**
 * Define a phone edit text class that extends the phone edit text 
 * adding emoji support with regular font family
 */
public class WoowPhoneNumberEditTextRegular extends PhoneNumberEditText {
	public WoowPhoneNumberEditTextRegular(Context activity, AttributeSet attrs){
		super(activity,attrs);
		
		// Called here so that every inflated instance gets both the font and the parent's emoji
		// setup.
		initEmojiView();
	}
	
	/**
	 * Initializes the view
	 */
	@Override
	protected void initEmojiView() {
		// Uses the thin face.
		if (!isInEditMode())
			setTypeface(FontManager.getThin());
		super.initEmojiView();
	}
}

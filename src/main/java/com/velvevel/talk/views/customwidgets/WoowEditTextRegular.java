/*
 * An emoji edit text that applies FontManager's thin typeface outside the layout editor, then runs
 * the base emoji setup from its constructor.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.velvevel.talk.utils.FontManager;

public class WoowEditTextRegular extends WoowEditTextEmoji {
	
	/**
	 * Only stored and returned by this class's accessors; nothing in this class reads it
	 * otherwise.
	 */
	private boolean noInput = false;
	
	public WoowEditTextRegular(Context context, AttributeSet attrs){
		super(context,attrs);
		
		initEmojiView();
	}
	
	@Override
	protected void initEmojiView() {
		if (!isInEditMode())
			setTypeface(FontManager.getThin());
		super.initEmojiView();
	}
	
	/** Getter for no input flag */
	public boolean isNoInput() {
		return noInput;
	}
	
	/** Sets no input flag */
	public void setNoInput(boolean flag) {
		this.noInput = flag;
	}
}

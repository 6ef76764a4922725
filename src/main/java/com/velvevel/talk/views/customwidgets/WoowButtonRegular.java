/*
 * A button that draws its text in FontManager's thin typeface and ignores press requests while its
 * parent view is pressed.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.velvevel.talk.utils.FontManager;

public class WoowButtonRegular extends Button {

	public WoowButtonRegular(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTypeface();
	}

	private void initTypeface() {
		// isInEditMode is true in the layout editor, where the typeface is left unset.
		if (!isInEditMode())
			setTypeface(FontManager.getThin());
	}

	@Override
	public void setPressed(boolean pressed) {
		// If the parent is pressed, do not set to pressed.
		if (pressed && (getParent() instanceof View) && ((View) getParent()).isPressed()) {
			return;
		}
		// Unpressing always reaches here, so the button can still leave the pressed state.
		super.setPressed(pressed);
	}
}

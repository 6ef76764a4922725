/*
 * A progress bar whose standard drawing is rotated by a stored angle about half the view width and
 * half the padded content height. The canvas is saved and restored around it, so the rotation
 * affects only this drawing. setRotationDegrees only stores the angle, which takes effect on the
 * next draw.
 */
package com.velvevel.talk.views.customwidgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class WoowProgressBarRingRotate extends ProgressBar {

	private float rotationDegrees;

	public WoowProgressBarRingRotate(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public float getRotationDegrees() {
		return rotationDegrees;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		int contentHeight = getHeight() - this.getPaddingTop() - this.getPaddingBottom();
		int contentWidth = this.getWidth();

		canvas.save();
		canvas.rotate(rotationDegrees, contentWidth / 2, contentHeight / 2);
		super.onDraw(canvas);
		canvas.restore();
	}
	
	public void setRotationDegrees(float rotationDegrees) {
		this.rotationDegrees = rotationDegrees;
	}
}

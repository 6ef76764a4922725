/*
 * Holds two process-wide display flags and a chainable builder that gathers a dialog's context,
 * placement, margin and cancel settings. markShown raises the shown flag and reset lowers both;
 * being static, they are shared by every caller in the process.
 */
package com.velvevel.talk.views.customwidgets;

import android.app.Dialog;
import android.content.Context;

import com.velvevel.talk.utils.ValueHolder;

import java.util.LinkedList;

public class AnchoredDialog extends Dialog {
	
	/**
	 * Static like shown, so reset clears it for every user at once.
	 */
	private static boolean locked = false;
	
	private static boolean shown = false; 
	
	
	public static void markShown() {
		shown = true;
	}
	
	public static void reset() {
		locked = false;
		shown = false;
	}
	
	protected AnchoredDialog() {
		super((Context)null);
	}
	
	public static class Builder extends ValueHolder<AnchoredDialog>{
		
		private Context context;
		
		private int margin;
		
		private int offset;
		
		private Position2 position;
		
		private boolean cancelable;
		
		private LinkedList<Object> queue;
		
		private boolean autoDismiss = false; 
		
		
		
		public Builder(Context context) {
			this.context = context;
			this.queue = new LinkedList<Object>();
		}
		
		public Builder setCancelable(boolean cancellable) {
			this.cancelable = cancellable;
			return this;
		}
		
		/**
		 * Position and offset are always replaced as a pair; there is no setter for either one
		 * alone.
		 */
		public Builder setPosition(Position2 position, int offset) {
			this.position = position;
			this.offset = offset;
			return this;
		}
		
		public Builder setMargin(int margin) {
			this.margin = margin;
			return this;
		}
		
	}

	public enum Position2 {
		TOP,
		BOTTOM,
		LEFT,
		RIGHT
	}

}

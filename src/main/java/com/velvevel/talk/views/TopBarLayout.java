/*
 * Top bar that holds an active-call bar and a reconnecting bar. A tap on the call bar asks the
 * app's call manager to open the call screen. Both reconnecting views are only found and exposed
 * through getters, so other code decides when they show and what they say.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.views.customwidgets.WoowTextViewMedium;

public class TopBarLayout extends RelativeLayout implements View.OnClickListener {

	private View activeCallBar;
    private View reconnectingBar;
    private WoowTextViewMedium reconnectingBarTextView;

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.active_call_bar) {
			AppContainer.getInstance().getCallManager().startCallActivity(getContext());
		}
	}
	
	public TopBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		activeCallBar = findViewById(R.id.active_call_bar);
		// The layout may omit the call bar, so the listener is attached only when it exists; its
		// getter can then return null.
		if(activeCallBar != null) {
			activeCallBar.setOnClickListener(this);
		}

		// initialize the reconnecting box and its text view
        reconnectingBar = findViewById(R.id.reconnecting_bar);
        // Not null-checked; if the layout lacks these ids the getters return null.
        reconnectingBarTextView = (WoowTextViewMedium) findViewById(R.id.reconnecting_bar_text);
	}

	public View getActiveCallBar() {
		return activeCallBar;
	}

    public View getReconnectingBar() {
        return reconnectingBar;
    }

    public WoowTextViewMedium getReconnectingBarTextView() {
        return reconnectingBarTextView;
    }
}

/*
 * Shows a full-height list built from one SeenEvent, with a close button in its header, on top of
 * the status-banner dialog base. show records the activity's requested orientation and forces
 * portrait, and dismiss puts the saved value back before the base dismiss runs. A static flag
 * tracks whether a dialog of this type is between onStart and onStop.
 */
package com.velvevel.talk.views.fullscreendialogs;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.ws.chat.SeenEvent;
import com.velvevel.talk.views.adapters.SeenByListAdapter;

public class ChatListDialog extends StatusBannerDialog {
	
	/**
	 * Shared by all instances: it reflects the last onStart or onStop of any of them.
	 */
	public static boolean isShowing = false;
	
	ListView listView;
	
	SeenByListAdapter adapter;
	
	Activity activity;
	
	Button closeButton;
	
	private int savedOrientation;
	
	SeenEvent chat;
	
	public ChatListDialog(Activity activity, int theme, SeenEvent chat) {
		super(activity, theme);
		
		this.activity = activity;
		this.chat = chat;
	}
	
	public SeenByListAdapter getAdapter() {
		return adapter;
	}
	
	@Override
	public void dismiss() {
		activity.setRequestedOrientation(savedOrientation);
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.chat_settings_dialog);
		
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// MATCH_PARENT height stretches the window to the full screen height while the width keeps
		// the theme's value.
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		this.getWindow().setAttributes(params);
		
		listView = findViewById(R.id.seenBy_listView);
				
		View layout = findViewById(R.id.seenbyRoot);
		// The close button is looked up inside the seenbyRoot view rather than the whole window.
		closeButton = layout.findViewById(R.id.header_blue_right_button);
		
		closeButton.setText(activity.getResources().getString(R.string.btn_close));
		
		View.OnClickListener listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
		
		closeButton.setOnClickListener(listener);
		// The adapter exists only after onCreate, which runs on the first show, so getAdapter
		// returns null before that.
		adapter = new SeenByListAdapter(activity, chat);
		listView.setAdapter(adapter);
		
	}
	
	@Override
	protected void onStart() {
		isShowing = true;
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		isShowing = false;
		super.onStop();
	}
	
	@Override
	public void show() {
		// The current value has to be read before portrait is forced, otherwise dismiss would put
		// portrait back.
		savedOrientation = activity.getRequestedOrientation();
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		super.show();
	}
	
}

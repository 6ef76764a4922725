/*
 * Base dialog that drives two banners inside its content: a call banner coloured from the call
 * manager's current and held calls, and a connection banner coloured from network and user-cache
 * state. show locates the banners once the window exists, makes the call banner open the call
 * activity, passes itself to the owning root activity's handleSettingsUpdate and refreshes;
 * onSettingsFinished refreshes again. dismiss closes the dialog and then hands it to the root
 * activity's showFullscreenDialog. Subclasses supply the content view that holds the banner views.
 */
package com.velvevel.talk.views.fullscreendialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.activities.WoowRootTabActivity;
import com.velvevel.talk.activities.settings.SettingsFinishCallback;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.CallViewModel;
import com.velvevel.talk.pojos.views.PhoneVerificationView;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.views.customwidgets.WoowTextViewMedium;

/**
 * This will work as the general status messages layout, like: "No Connection".
 * 
 * <p>This class is responsible for "refreshing" the layout based on the current application status.
 */
public class StatusBannerDialog extends Dialog implements SettingsFinishCallback {
	
	/**
	 * The activity that owns this Status Banner Dialog.
	 */
	private Activity activity;
	
	/**
	 * The relative layout that contains the banner layout.
	 */
	private RelativeLayout bannerLayout;
	
	/**
	 * The relative layout that contains the secondaryBanner layout
	 */
	private RelativeLayout secondaryBanner;
	
	/**
	 * The text view that represents the status text
	 */
	private WoowTextViewMedium statusText;
	
	public StatusBannerDialog(Activity activity, int theme) {
		super(activity, theme);
		
		this.activity = activity;
	}

	/**
	 * A finished settings flow (login, resume, forwarded broadcast) may change the status shown.
	 */
	@Override
	public void onSettingsFinished() {
		refreshBanner();
	}

	/**
	 * Refreshes the layout based on the current application status.
	 */
	public void refreshBanner(){
		
		// bannerLayout stays null until show has run, so calls before then leave the call banner
		// untouched.
		if (bannerLayout != null) {
			CallPojo call = AppContainer.getInstance().getCallManager().getCurrentCall();
			PhoneVerificationView phoneVerificationView = AppContainer.getInstance().getCallManager().getHeldCall();
			// With neither a current call nor a held verification view, the call banner is hidden.
			if ( (call == null) && (phoneVerificationView == null) ) {
				bannerLayout.setVisibility(View.GONE);
			} else {
				bannerLayout.setVisibility(View.VISIBLE);
				
				TextView txt = bannerLayout.findViewById(R.id.status_banner_message);
				
				// && binds tighter than ||, so this is true when a call has a view model in a
				// non-ACTIVE state that is either not ringing or ringing on remote hold, or when
				// the held verification view is expired. Example: a non-ACTIVE call ringing
				// without remote hold gets green; the same call not ringing gets red.
				if (
						(call != null) && 
						(call.getCallViewModel() != null) && 
						(call.getCallViewModel().getState() != CallViewModel.CallState.ACTIVE) &&
						(
						!call.getCallViewModel().isRinging() ||
						(call.getCallViewModel().isRinging() && call.getCallViewModel().isRemoteHold())
						)
					|| (phoneVerificationView != null) && phoneVerificationView.isExpired()) {
					bannerLayout.setBackgroundColor(getContext().getResources().getColor(R.color.banner_red));
					txt.setTextColor(getContext().getResources().getColor(R.color.background_white));
					txt.setText(getContext().getResources().getString(R.string.identifyYourselfAlert));
					txt.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.red_warning_icon), null, null, null);
				} else {
					// Every other case, including an ACTIVE call, gets green with the
					// tap-to-open-call text.
					bannerLayout.setBackgroundColor(getContext().getResources().getColor(R.color.banner_green));
					txt.setTextColor(getContext().getResources().getColor(R.color.woow_text_color_white));
					txt.setText(getContext().getResources().getString(R.string.tap_to_open_call));
					txt.setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat.create(getContext().getResources(), R.drawable.ic_access_phone_24, null), null, null, null);
				}
				
			}
		}
		
		if(secondaryBanner != null) {
			if(secondaryBanner != null) {
				if (NetworkUtils.isNetworkConnected(activity)) {
					// Reconnecting is checked first, so it wins over being logged in: yellow and
					// visible.
					if (AppContainer.getInstance().getUserCache().isConnecting()) {
						statusText.setText(activity.getString(R.string.banner_status_reconnecting));
						secondaryBanner.setBackgroundColor(activity.getResources().getColor(R.color.yellow_woow));
						secondaryBanner.setVisibility(View.VISIBLE);
					} else if (AppContainer.getInstance().getUserCache().isJabberLoggedIn() && secondaryBanner.getVisibility() == View.VISIBLE) {
						statusText.setText(activity.getString(R.string.banner_status_connected));
						secondaryBanner.setBackgroundColor(activity.getResources().getColor(R.color.green_woow_2ed571));
						// Handler() binds to the calling thread's Looper, so refreshBanner has to
						// run on a thread that has one, normally the main thread; the banner hides
						// one second after showing connected.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								secondaryBanner.setVisibility(View.GONE);
							}
						}, 1000);
					}
				} else {
					// The toast appears only when the banner was GONE, so repeated refreshes while
					// offline do not repeat it; an INVISIBLE banner also skips it.
					if(secondaryBanner.getVisibility() == View.GONE) {
						Toast.makeText(activity, R.string.status_layout_no_connection, Toast.LENGTH_LONG).show();
					}
					statusText.setText(activity.getString(R.string.banner_status_no_connection));
					secondaryBanner.setBackgroundColor(activity.getResources().getColor(R.color.orange_woow));
					secondaryBanner.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		// After closing, the dialog is passed to showFullscreenDialog on the owning activity when
		// it is one of the two root types; any other activity gets no call.
		if(activity instanceof WoowRootActivity){
			((WoowRootActivity)activity).showFullscreenDialog(this);
		} else if(activity instanceof WoowRootTabActivity){
			((WoowRootTabActivity)activity).showFullscreenDialog(this);
		}
	}

	@Override
	public void show() {
		super.show();
		
		// Views are looked up after super.show, which creates the dialog and its content; the
		// content has to include status_banner_layout, because a listener is attached to it with
		// no null check.
		bannerLayout = findViewById(R.id.status_banner_layout);
		bannerLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppContainer.getInstance().getCallManager().startCallActivity(activity);
			}
		});
		
		secondaryBanner = findViewById(R.id.banner_status);
		statusText = findViewById(R.id.banner_text);
		
		// Hands this dialog, as a SettingsFinishCallback, to the root activity's
		// handleSettingsUpdate; other activity types skip this step.
		if(activity instanceof WoowRootActivity){
			((WoowRootActivity)activity).handleSettingsUpdate(this);
		}else if(activity instanceof WoowRootTabActivity){
			((WoowRootTabActivity)activity).handleSettingsUpdate(this);
		}
		
		// The refresh runs last, once all three views have been looked up.
		refreshBanner();
	}	
	

}

/*
 * Keeps a top bar's active-call strip and reconnecting strip in step with the call manager and the
 * connection state. The top bar is looked up by the subclass's type. onResume registers one
 * receiver for five actions, finds the top bar and redraws; onPause hides the reconnecting strip
 * and unregisters the receiver. Connection-lost and login-success broadcasts go through
 * onCallStateChanged and onConnectionChanged, the other three through onBroadcastIntent, and all
 * of them end in updateTopBar. Some strip changes are posted through Handler delays of 1 s or 5 s
 * and check state again when they run.
 */
package com.velvevel.talk.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.activities.RootActivityListener;
import com.velvevel.talk.fragments.groupchat.EditGroupChatActivityEditGroupChatFragment;
import com.velvevel.talk.fragments.groupchat.GroupChatAddSubjectFragment;
import com.velvevel.talk.fragments.groupchat.GroupChatActivityAddParticipantsFragment;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.views.CallViewModel;
import com.velvevel.talk.pojos.views.PhoneVerificationView;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.new_arch.view.ui.fragments.SearchConversationsFragment;

/**
 * Fragment that is extended to check for the connection status to the network and shows an topbar.
 * This handles the various cases when there is some kind of call depending on the status shows
 * a different view.
 */
public class NetworkStatusFragment extends Fragment implements RootActivityListener {

	/**
	 * Set only in onResume, and only for four subclass types. For any other subclass it stays null
	 * and updateTopBar logs instead of drawing.
	 */
	private TopBarLayout topBar;
	
	public BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each registered filter names exactly one action, so delivered intents carry one of
			// those five actions.
			if (intent.getAction().equals("com.velvevel.talk.android.CONNECTION_LOST")) {
				onCallStateChanged();
				
			} else if (intent.getAction().equals("com.velvevel.talk.android.LOGIN_SUCCESS")) {
				onConnectionChanged();
			} else {
				// The remaining three actions reach onBroadcastIntent, which redraws for exactly
				// those three.
				onBroadcastIntent(intent);
			}
		}
	};

	@Override
	public void onBroadcastIntent(Intent intent) {
		//Call engine and connection status changes refresh the topbar
		if (intent.getAction().equals("IMediaEngineListener.MSG_CALL_DESTROY") 
				|| intent.getAction().equals("IMediaEngineListener.MSG_CALL_ON_HOLD")
				|| intent.getAction().equals("CONNECTING_STATUS_CHANGED")) {
			
			updateTopBar();
		}
	}
	
	public void updateTopBar() {
		Log.d("updateTopBar", "updateTopBar");
		// Nothing is drawn inside CallActivity or without a top bar.
		if (topBar != null && !(getActivity() instanceof CallActivity)) {
			
			RelativeLayout layoutTopBar = (RelativeLayout)topBar.getActiveCallBar();

			
			CallPojo call = AppContainer.getInstance().getCallManager().getCurrentCall();
			PhoneVerificationView phoneVerification = AppContainer.getInstance().getCallManager().getHeldCall();
			
			if(layoutTopBar != null) {
				// The call strip is hidden only when there is neither a current call nor a held
				// verification.
				if(call == null && phoneVerification == null) {	
					layoutTopBar.setVisibility(View.GONE);
				} else {

					
					layoutTopBar.setVisibility(View.VISIBLE);
					
					TextView topText = (TextView) layoutTopBar.findViewById(R.id.callBarTitleText);
					// Because && binds tighter than ||, the yellow hold style is used when the
					// call is not ACTIVE and is either outgoing or an answered incoming call, or
					// when a verification is waiting even with no call. Otherwise the green
					// tap-to-return style is used. Example: an incoming, unanswered, non-active
					// call gets green.
					if(call != null && call.getCallViewModel() != null && 
							call.getCallViewModel().getState() != CallViewModel.CallState.ACTIVE && (!call.getCallViewModel().isIncoming() || (call.getCallViewModel().isIncoming() && call.getCallViewModel().isAnswered()))
							|| (phoneVerification != null && phoneVerification.isWaiting())) {
						layoutTopBar.setBackgroundColor(getResources().getColor(R.color.topbar_yellow));
						topText.setTextColor(getResources().getColor(R.color.black_dark));
						topText.setText(getResources().getString(R.string.common_calltobar));
						topText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.call_bar_hand_icon), null, null, null);
						
					} else {
						layoutTopBar.setBackgroundColor(getResources().getColor(R.color.topbar_green));
						topText.setTextColor(getResources().getColor(R.color.white));
						topText.setText(getResources().getString(R.string.common_tapactivecall));
						topText.setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat.create(getResources(), R.drawable.icon_phone_white,null), null, null, null);
						
					}
				}
			}
			
			RelativeLayout reconnectingBar = (RelativeLayout)topBar.getReconnectingBar();
			if (reconnectingBar != null) {
				if(DeviceUtils.isNetworkAvailable(getActivity())) {
					Log.d("updateTopBar", "isNetworkAvailable");

								
					// When online and logged in, a visible strip that says reconnecting switches
					// to the connected text and colour and hides after 1000 ms. A visible strip
					// that says offline just hides after 1000 ms, and any other text leaves it
					// showing.
					if(AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
						
						//We check for the text so we can continue with the animation and see if this is the message that is on the reconnectingbar
						if(reconnectingBar.getVisibility() == View.VISIBLE) {
							if (topBar.getReconnectingBarTextView().getText().toString().equals(getString(R.string.common_reconnecting))) {
								topBar.getReconnectingBarTextView().setText(getString(R.string.common_connectionestablished));
								reconnectingBar.setBackgroundColor(getResources().getColor(R.color.connected_color));
								
								final RelativeLayout finalReconnectingBar = reconnectingBar;
								new Handler().postDelayed(new Runnable() {

									@Override
									public void run() {
										if (finalReconnectingBar != null) {
											finalReconnectingBar.setVisibility(View.GONE);
										}
									}
								}, 1000);
								
							// If the offline text is shown just dismiss the view
							} else if (topBar.getReconnectingBarTextView().getText().toString().equals(getString(R.string.common_offline))) {
								final RelativeLayout finalReconnectingBar = reconnectingBar;
								new Handler().postDelayed(new Runnable() {

									@Override
									public void run() {
										if (finalReconnectingBar != null) {
											finalReconnectingBar.setVisibility(View.GONE);
										}
									}
								}, 1000);
							}
						}	
					} else {
						
						//While still connecting, show the reconnecting bar once the timer passes
						if(AppContainer.getInstance().getUserCache().isConnecting()) {
							// When online but not logged in and still connecting, the strip is
							// hidden now. After 5000 ms it shows reconnecting, with a toast, but
							// only if login still has not happened, connecting continues, and the
							// fragment is attached to an activity that is not finishing. Example:
							// a login within 5 s means nothing is shown. When neither connecting
							// nor logged in, the strip is left as it is.
							final RelativeLayout finalReconnectingBar2 = reconnectingBar;
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									if(!AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
										if (AppContainer.getInstance().getUserCache().isConnecting() && getActivity() != null && !getActivity().isFinishing() && isAdded()) {
											if (topBar != null) {
												topBar.getReconnectingBarTextView().setText(getString(R.string.common_reconnecting));
											}
											
											if(finalReconnectingBar2 != null) {
												finalReconnectingBar2.setBackgroundColor(getResources().getColor(R.color.connecting_to_server_color));
												finalReconnectingBar2.setVisibility(View.VISIBLE);
											}
											Toast.makeText(getActivity(), R.string.chat_private_connecting_message, Toast.LENGTH_SHORT).show();
										}
									}
									
								}
							}, 5000);
							
							reconnectingBar.setVisibility(View.GONE);
						}
					}
				} else {
					Log.d("updateTopBar", "! isNetworkAvailable");
					//Show offline bar since we dont have network connection
					topBar.getReconnectingBarTextView().setText(getString(R.string.common_offline));
					reconnectingBar.setBackgroundColor(getResources().getColor(R.color.offline_color));

					// The no-internet toast appears only when the strip was not already showing,
					// so repeated redraws while offline do not repeat it.
					if(reconnectingBar.getVisibility() != View.VISIBLE)
						Toast.makeText(getActivity(), R.string.common_nointernetconnection, Toast.LENGTH_SHORT).show();

					reconnectingBar.setVisibility(View.VISIBLE);
				}
			}

		} else {
			Log.e("WoowRootActivity", "No topbar for activity: " + this);
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
	public void onPause() {
		super.onPause();

		// The reconnecting strip never stays visible across a pause; the next resume redraws it
		// from the current state.
		if (topBar != null && topBar.getReconnectingBar() != null) {
			topBar.getReconnectingBar().setVisibility(View.GONE);
		}
		if (connectionReceiver != null) {
			// One unregister removes all five filters registered for this receiver in onResume.
			getActivity().unregisterReceiver(connectionReceiver);
		}
	}
    
    @Override
	public void onResume() {
		super.onResume();
		
		// Registration happens on every resume and is paired with the single unregister in
		// onPause.
		AppUtils.registerAppReceiver(getActivity(), connectionReceiver, new IntentFilter("com.velvevel.talk.android.CONNECTION_LOST"));
		AppUtils.registerAppReceiver(getActivity(), connectionReceiver, new IntentFilter("CONNECTING_STATUS_CHANGED"));
		AppUtils.registerAppReceiver(getActivity(), connectionReceiver, new IntentFilter("com.velvevel.talk.android.LOGIN_SUCCESS"));
		AppUtils.registerAppReceiver(getActivity(), connectionReceiver, new IntentFilter("IMediaEngineListener.MSG_CALL_DESTROY"));
		AppUtils.registerAppReceiver(getActivity(), connectionReceiver, new IntentFilter("IMediaEngineListener.MSG_CALL_ON_HOLD"));
		
		// The top bar is fetched again on each resume from whichever of the four known subclass
		// types this fragment is.
		if (this instanceof GroupChatActivityAddParticipantsFragment) {
			topBar = ((GroupChatActivityAddParticipantsFragment)this).getTopBarLayout();
		} else if (this instanceof GroupChatAddSubjectFragment) {
			topBar = ((GroupChatAddSubjectFragment)this).getTopBarLayout();
		} else if (this instanceof EditGroupChatActivityEditGroupChatFragment) {
			topBar = ((EditGroupChatActivityEditGroupChatFragment)this).getTopBarLayout();
		} else if(this instanceof SearchConversationsFragment) {
			topBar = ((SearchConversationsFragment)this).getTopBar();
		}

		// The redraw runs after the lookup, so the bars show the current call and connection state
		// as soon as the fragment returns.
		updateTopBar();
	}

	@Override
	public void onCallStateChanged() {
		updateTopBar();
	}

	@Override
	public void onConnectionChanged() {
		updateTopBar();
	}
}

package com.velvevel.talk.activities.profile;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowRootActivity;
import com.velvevel.talk.api.datatypes.SUBSCRIPTION_TYPE;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.SubscriptionManager;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.InvitationRequest;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.PermissionUtils;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.profile.ContactRequestLayout;

public class ContactRequestActivity extends WoowRootActivity {

	private InvitationRequest request;
	private String contactId;

	private ContactRequestLayout requestLayout;

	protected ContactRequestLayout.ContactRequestViewListener viewListener = new ContactRequestLayout.ContactRequestViewListener() {

		@Override
		public void onSendClick() {
			finish();
		}

		@Override
		public void onBlockClick() {
			// Opens the accept-profile screen with request code 1001. onActivityResult closes this
			// screen when that screen returns RESULT_OK.
			Intent intent = new Intent(ContactRequestActivity.this,
					AcceptProfileActivity.class);
			intent.putExtra(
					"AcceptProfileActivity.BUNDLE_CONTACT_ID",
					contactId);
			startActivityForResult(intent, 1001);
		}

		@Override
		public void onAcceptClick() {
			// Accepts the request, shows a toast with the contact's name and reports RESULT_OK
			// before finishing. respondToRequest repeats the permission check itself.
			if (PermissionUtils.canProceed(ContactRequestActivity.this)) {
				respondToRequest(request, true);
				Toast.makeText(
						ContactRequestActivity.this,
						String.format(getString(R.string.contact_sucess),
								request.getNameToShow()), Toast.LENGTH_LONG)
						.show();
				finishWithResult(RESULT_OK);
				finish();
			}
		}

		@Override
		public void onRejectClick() {
			// Rejection is handed to the static showRequestOptions together with this request.
			AppContainer.getInstance().getSubscriptionManager();
			SubscriptionManager.showRequestOptions(
					ContactRequestActivity.this, request);
		}

	};

	/**
	 * A null request shows an error dialog instead. In this class it is only ever called with
	 * accept set to true.
	 */
	private void respondToRequest(InvitationRequest request, Boolean accept) {
		if (request != null) {
			if (accept) {
				if (PermissionUtils.canProceed(this))
					AppContainer.getInstance().getSubscriptionManager()
							.acceptRequest(this, request);
			} else {
				if (PermissionUtils.canProceed(this))
					AppContainer.getInstance().getSubscriptionManager()
							.declineRequest(this, request, false);
			}
		} else {
			new WoowAlertDialog.Builder(
					ContactRequestActivity.this,
					WoowAlertDialog.AlertType.ALERT_OK,
					getString(R.string.genericerror_title),
					getString(R.string.contact_failed))
					.setIcon(WoowAlertDialog.IconType.ICO_ERROR).build().show();
		}
	}

	@Override
	public void onBroadcastIntent(Intent intent) {
		// Only ROSTER_CHANGED is handled, and only once the roster is ready. The screen closes
		// when the extra reports an unsubscribe, or when no invitation remains for the contact.
		// Every broadcast is also passed to the base class.
		if (AppContainer.getInstance().getContactManager()
				.isRosterReady())
			if (intent.getAction().equals(
					"com.velvevel.talk.android.ROSTER_CHANGED")) {
				// Becoming a friend opens the friend profile with the contact id and account id,
				// clearing screens above it.
				if (AppContainer.getInstance().getContactManager()
						.isFriend(this.contactId)) {
					final Intent toRequest = new Intent(this,
							FriendProfileActivity.class);
					toRequest.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					toRequest.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID",
							contactId);
					// This needs the request to carry a user profile by now, or it throws.
					toRequest.putExtra(
							"FriendProfileActivity.BUNDLE_FRIEND_ACCOUNT_ID",
							request.getUserProfile().getWsAccountId());
					startActivity(toRequest);
					this.finish();
				} else if (intent.getExtras() != null
						&& intent.hasExtra("RECEIVED_SUBSCRIPTION_TYPE")
						&& (intent
								.getExtras()
								.get("RECEIVED_SUBSCRIPTION_TYPE")
								.equals(SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_UNSUBSCRIBED)
								|| intent
										.getExtras()
										.get("RECEIVED_SUBSCRIPTION_TYPE")
										.equals(SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_UNSUBSCRIBE)))
					this.finish();
				else if (AppContainer.getInstance().getSubscriptionManager()
						.getInvitation(this.contactId) == null)
					this.finish();
			}
		super.onBroadcastIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1001 is the request code used by onBlockClick.
		if (requestCode == 1001) {
			if (resultCode == RESULT_OK) {
				finishWithResult(RESULT_OK);
				this.finish();
				return;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A consumed intent still runs the base setup before the screen closes.
		if (this.consumeIntent(this.getIntent())) {
			super.onCreate(savedInstanceState);
			this.finish();
			return;
		}
		super.onCreate(savedInstanceState);

		requestLayout = (ContactRequestLayout) View.inflate(this,
				R.layout.contact_layout, null);
		// The id is read under the accept-profile key, the same key onBlockClick forwards.
		contactId = this.getIntent().getExtras()
				.getString("AcceptProfileActivity.BUNDLE_CONTACT_ID");
		request = AppContainer.getInstance().getSubscriptionManager().getInvitation(contactId);
		if (request == null && contactId == null) {
			this.finish();
			return;
		} else if (request == null) {
			request = new InvitationRequest(new WoowJid(contactId),
					getString(R.string.contact_default_message),
					System.currentTimeMillis());
			Deferred<Participant> entryPromise = AppContainer.getInstance()
					.getContactManager()
					.getUserContact(request.getJid().getBareJid());
			// Takes the profile from whatever get() returns now. If the lookup is still pending,
			// the callback replaces the profile and pushes the updated request to the layout.
			WoowUserProfile profile = entryPromise.get().getProfile();
			request.setUserProfile(profile);
			if (!entryPromise.isDone()) {
				entryPromise.setCallback(new Callback2<Participant>() {

					@Override
					public void accept(Participant participant) {

						request.setUserProfile(participant.getProfile());
						requestLayout.setModel(request);
					}
				});
			}
		}
		// The listener is attached before the model is set and the layout is shown.
		requestLayout.setViewListener(viewListener);
		requestLayout.setModel(request);
		setContentView(requestLayout);
	}

	@Override
	protected void onResume() {
		AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter(
				"com.velvevel.talk.android.ROSTER_CHANGED"));

		super.onResume();
		requestLayout.sendRequest();
	}

	/**
	 * When this activity is hosted inside a parent, the result is set on the parent. getParent is
	 * deprecated, which is why the warning is suppressed. No result data is ever attached.
	 */
	@SuppressWarnings("deprecation")
	protected void finishWithResult(int result) {
		if (getParent() == null) {
			setResult(result, null);
		} else {
			getParent().setResult(result, null);
		}
	}
}

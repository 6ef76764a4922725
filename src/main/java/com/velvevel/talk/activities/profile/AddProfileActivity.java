package com.velvevel.talk.activities.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.views.profile.AddProfileLayout;

/**
 * The add-contact screen the chat, search, notification and group screens start: the profile of
 * the id in "AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", as AddProfileSentActivity shows a
 * sent one, whose add action sends the contact request with the "BUNDLE_REQUEST_MESSAGE" text and
 * answers 1232 (SendContactRequestActivity closes on it).
 */
public class AddProfileActivity extends ProfileRootActivity<AddProfileLayout> {

	private String contactId;
	private String message;
	private WoowUserProfile profile;

	private final AddProfileLayout.AddProfileViewListener viewListener = new AddProfileLayout.AddProfileViewListener() {
		@Override
		public void onAddClick() {
			AppContainer.getInstance().getSubscriptionManager().sendContactRequest(contactId, message);
			Toast.makeText(AddProfileActivity.this, getString(R.string.contact_request_sent_alert_message), Toast.LENGTH_SHORT).show();
			setResultCode(1232);
			finish();
		}

		@Override
		public void onMoreClick() {
		}

		@Override
		public void onEditClick() {
		}

		@Override
		public void onHeaderClick() {
			finish();
		}

		@Override
		public void onAvatarClick() {
			Intent intent = new Intent(AddProfileActivity.this, ViewAvatarActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", contactId);
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (consumeIntent(getIntent())) {
			finish();
			return;
		}

		final Bundle extras = getIntent().getExtras();
		contactId = extras.getString("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED");
		message = extras.getString("BUNDLE_REQUEST_MESSAGE", "");
		Deferred<Participant> deferred = AppContainer.getInstance().getContactManager().getUserContact(contactId);
		profile = deferred.get().getProfile();
		deferred.setCallback(new Callback2<Participant>() {
			@Override
			public void accept(Participant participant) {
				profile = participant.getProfile();
				initModel();
			}
		});
	}

	@Override
	protected void initModel() {
		if (profile != null) {
			profileModel.setUsername(WoowJid.normalizeNumber(profile.getUsernameWithDomain()));
			profileModel.setWsAccountId(profile.getWsAccountId());
			profileModel.setCity(profile.getCity());
			profileModel.setCountry(profile.getCountry());
			profileModel.setGenderName(profile.getGenderName());
			profileModel.setBadgeUrl(profile.getBadgeUrl(), false);
			profileModel.setCreateTime(profile.getCreateTime());
			profileModel.setNameToShow(profile.getNameToShow());
			profileModel.notifyChanged();
		}
	}

	@Override
	protected void setupOptionsMenu() {
	}

	@Override
	protected AddProfileLayout.AddProfileViewListener createViewListener() {
		return viewListener;
	}

	@Override
	protected AddProfileLayout createLayout() {
		return (AddProfileLayout) View.inflate(this, R.layout.add_profile_layout, null);
	}
}

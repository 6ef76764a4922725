/*
 * Shows the profile of a contact whose request has already been sent, filling the inherited
 * profileModel from a ContactEntry. onCreate reads the friend id from the launching intent and
 * asks the contact manager for that contact. The callback stores it in friend, passes its user
 * profile to updateProfile and then runs initModel. onResume registers the shared receiver for
 * four app broadcasts, and onBroadcastIntent re-runs initModel on any of them, so the screen
 * follows roster, earnings, country and rank updates.
 */
package com.velvevel.talk.activities.profile;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.PresenceStatus;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.views.profile.AddProfileSentLayout;
import com.torlarex.pojolib.backendapi.account.DoGoodRankInfo;

public class AddProfileSentActivity extends ProfileRootActivity {
	/**
	 * Handed to the layout through createViewListener. The edit tap does nothing, and the more tap
	 * reaches setupOptionsMenu, which is empty in this class.
	 */
	private AddProfileSentLayout.AddProfileSentViewListener viewListener = new AddProfileSentLayout.AddProfileSentViewListener() {
		@Override
		public void onMoreClick() {
			setupOptionsMenu();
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
			// friend is set only by the contact lookup callback, so an avatar tap before that
			// callback has run does nothing.
			if (friend != null && profileModel != null) {
				Intent intent = new Intent(AddProfileSentActivity.this,
						ViewAvatarActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra(
						"AddProfileSentActivity.BUNDLE_FRIEND_ID",
						friend.getId());
				startActivity(intent);
			}
		}
	};

	private String friendId;

	ContactEntry friend;

	@Override
	public void onBroadcastIntent(Intent intent) {
		// These four actions are the ones registered in onResume. Any other action goes straight
		// to the base handler.
		if (intent.getAction().equals(
				"com.velvevel.talk.android.FRIENDS_EARNINGS_UPDATED")
				|| intent
						.getAction()
						.equals("com.velvevel.talk.android.ROSTER_CHANGED")
				|| intent
						.getAction()
						.equals("com.velvevel.talk.android.WS_COUNTRIES_UPDATED")
				|| intent
						.getAction()
						.equals("com.velvevel.talk.android.DOGOOD_RANK_INFO_UPDATED")) {
			// initModel does nothing while friend is null, so a broadcast that arrives before the
			// lookup finishes has no effect.
			initModel();
		}
		super.onBroadcastIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A consumed intent closes the screen before the base setup in super.onCreate runs.
		if (this.consumeIntent(this.getIntent())) {
			this.finish();
			return;
		}

		super.onCreate(savedInstanceState);

		// The launching intent must carry extras, because a missing bundle throws a
		// NullPointerException here.
		friendId = this.getIntent().getExtras().getString("AddProfileSentActivity.BUNDLE_FRIEND_ID");
		// The callback may fire later than this call, and friend stays null until it does.
		AppContainer
				.getInstance()
				.getContactManager()
				.getUserContact(friendId, true)
				.setCallback(new Callback2<Participant>() {

					@Override
					public void accept(Participant participant) {

						// The cast requires the delivered participant to be a ContactEntry, or a
						// ClassCastException is thrown.
						friend = (ContactEntry) participant;
						updateProfile(friend.getUserProfile());

						initModel();
					}

				});

		if (friend != null)
			AppContainer.getInstance().getContactManager()
					.getUserContact(friend.getId(), true);
	}

	@Override
	protected void onResume() {
		// Intents
		AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter(
				"com.velvevel.talk.android.ROSTER_CHANGED"));

		AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter(
				"com.velvevel.talk.android.FRIENDS_EARNINGS_UPDATED"));

		AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter(
				"com.velvevel.talk.android.WS_COUNTRIES_UPDATED"));

		AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter(
				"com.velvevel.talk.android.DOGOOD_RANK_INFO_UPDATED"));

		super.onResume();
	}

	@Override
	protected void initModel() {
		if (friend != null) {

			// Without a user profile, only the pending flag, presence and display name below are
			// set.
			if (friend.getUserProfile() != null) {
				// Email and phone entries come from the matched address-book contact. If any link
				// in this chain is null, the model keeps its earlier entries.
				if (friend.getRosterItem() != null
						&& friend.getRosterItem().getMatch() != null
						&& friend.getRosterItem().getMatch().getContactInfo() != null) {
					profileModel.setEmailEntries(friend.getRosterItem().getMatch().getContactInfo()
							.getEmailEntries(this));
					profileModel.setPhoneEntries(friend.getRosterItem().getMatch().getContactInfo()
							.getPhoneEntries(this));
				}

				profileModel.setUsername(WoowJid.normalizeNumber(friend
						.getUserProfile().getUsernameWithDomain()));
				profileModel.setWsAccountId(friend.getUserProfile().getWsAccountId());
				profileModel.setCity(friend.getUserProfile().getCity());
				profileModel.setCountry(friend.getUserProfile().getCountry());
				// Scales the stored value by 1000, so 1,600,000,000 becomes 1,600,000,000,000. The
				// long literal makes the multiplication happen in long arithmetic, so an int value
				// cannot overflow.
				profileModel.setBirthday(friend.getUserProfile().getBirthday() * 1000L);
				profileModel.setBirthday2(friend.getUserProfile().getBirthday2());
				profileModel.setGenderName(friend.getUserProfile().getGenderName());
				profileModel.setEmails(friend.getUserProfile().getEmails());
				profileModel.setNetworkConnections(friend.getUserProfile().getNetworkConnections());
				profileModel.setPhones(friend.getUserProfile().getPhones());
				profileModel.setBlocked(friend.getUserProfile().isBlocked());

				// Missing call-forward settings count as offline activation switched off.
				if (friend.getUserProfile().getCallForwardSettings() != null)
					profileModel
							.setOfflineActivation(friend.getUserProfile()
									.getCallForwardSettings()
									.isOfflineActivation());
				else
					profileModel.setOfflineActivation(false);
				profileModel.setBadgeUrl(friend.getUserProfile().getBadgeUrl(), false);

				profileModel.setCreateTime(friend.getUserProfile().getCreateTime());

				DoGoodRankInfo doGoodRankInfo = friend.getUserProfile()
						.getDoGoodRankInfo();
				// Each rank or score field is written only when its data is present. Otherwise the
				// model keeps whatever value it already held from an earlier run.
				if (doGoodRankInfo != null) {
					if (doGoodRankInfo.getDoGoodObject() != null) {
						if (doGoodRankInfo.getDoGoodObject().getDailyStreak() != null)
							profileModel.setDailyStreak(doGoodRankInfo.getDoGoodObject()
									.getDailyStreak());

						if (doGoodRankInfo.getDoGoodObject().getHighscore() != null)
							profileModel.setHighscore(doGoodRankInfo.getDoGoodObject()
									.getHighscore());
					}

					if (doGoodRankInfo.getCountryRankObject() != null) {
						if (doGoodRankInfo.getCountryRankObject().getBestRank() != null) {
							// A country best rank of 0 switches to the region rank: with region
							// 12, bestRank becomes 12, rankLocation null and countryRank false. A
							// country rank of 5 gives bestRank 5 with the country location and
							// countryRank true. If the region rank is missing too, the best rank
							// is left unchanged.
							if (doGoodRankInfo.getCountryRankObject()
									.getBestRank() == 0) {
								if (doGoodRankInfo.getRegionRankObject() != null
										&& doGoodRankInfo
												.getRegionRankObject()
												.getBestRank() != null) {
									profileModel
											.setBestRank(doGoodRankInfo
													.getRegionRankObject()
													.getBestRank());
									profileModel.setRankLocation(null);
									profileModel.setCountryRank(false);
								}
							} else {
								profileModel.setBestRank(doGoodRankInfo
										.getCountryRankObject()
										.getBestRank());
								profileModel.setRankLocation(doGoodRankInfo
										.getCountryRankObject()
										.getLocation());
								profileModel.setCountryRank(true);
							}
						}
						// The current rank always comes from the country object, whichever
						// best-rank branch ran above.
						if (doGoodRankInfo.getCountryRankObject() != null
								&& doGoodRankInfo.getCountryRankObject()
										.getCurrentRank() != null) {
							profileModel.setCurrentRank(doGoodRankInfo
									.getCountryRankObject().getCurrentRank());
						}
					}
				}
			}
			// These lines run whenever friend is set, even when it has no user profile.
			profileModel.setPending(friend.isPending());
			// Presence comes from getProfileExtras, which yields null in this class.
			profileModel.setPresenceStatus(getProfileExtras());
			profileModel.setNameToShow(friend.getNameToShow());
			// Notifies only after every field has been written, so observers see a complete model.
			profileModel.notifyChanged();
		}
	}

	/**
	 * Left empty, and createLayout also hides the more button that would lead here.
	 */
	@Override
	protected void setupOptionsMenu() {

	}

	@Override
	public void onConnectionChanged() {
		super.onConnectionChanged();

		// Repeats the lookup from onCreate, but this callback only updates the profile.
		// profileModel is rebuilt on the next matching broadcast.
		AppContainer
				.getInstance()
				.getContactManager()
				.getUserContact(friendId, true)
				.setCallback(new Callback2<Participant>() {

					@Override
					public void accept(Participant participant) {

						friend = (ContactEntry) participant;
						updateProfile(friend.getUserProfile());
					}

				});

		if (friend != null)
			AppContainer.getInstance().getContactManager()
					.getUserContact(friend.getId(), true);
	}

	/**
	 * Protected hook that supplies the presence status for the model, returning null here.
	 */
	protected PresenceStatus getProfileExtras() {
		return null;
	}

	@Override
	protected AddProfileSentLayout.AddProfileSentViewListener createViewListener() {
		return viewListener;
	}

	@Override
	protected AddProfileSentLayout createLayout() {
		AddProfileSentLayout view = (AddProfileSentLayout) View.inflate(this,
				R.layout.add_sent_profile_layout, null);
		// Hides the more button because this screen offers no options menu.
		view.getTopBarBtnMore().setVisibility(View.GONE);
		return view;
	}
}

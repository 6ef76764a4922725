/*
 * Shows a contact from the device address book and lets the user call it, invite it by SMS or
 * email, edit it or remove it. initModel looks up the id from the launching intent among the
 * contact manager's address-book contacts, copies name, phones, birthday and emails into
 * profileModel, and closes the screen when no contact matches. The view listener and the options
 * menu act on that model and on the contact field. messageContact takes action 1 to dial and
 * action 2 to send an SMS invite. onResume registers two broadcasts, and either one re-runs
 * initModel.
 */
package com.velvevel.talk.activities.profile;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.torlarex.avatarslib.widgets.avatarimageload.AdbLargeAvatar;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.misc.EmailInviteCache;
import com.velvevel.talk.managers.misc.SmsInviteStore;
import com.velvevel.talk.pojos.webservice.AccountIdentity;
import com.velvevel.talk.pojos.webservice.AddressBookContact;
import com.velvevel.talk.pojos.webservice.PhoneContact;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.CallHelper;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.utils.PermissionUtils;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.customwidgets.OptionsDialog;
import com.velvevel.talk.views.profile.AddressBookProfileLayout;

import java.util.ArrayList;

public class AddressBookProfileActivity extends
		ProfileRootActivity<AddressBookProfileLayout> {

	private AddressBookProfileLayout layout;
	/**
	 * Supplied to the layout through createViewListener and also called directly by the options
	 * menu's edit entry.
	 */
	private AddressBookProfileLayout.AddressBookProfileViewListener viewListener = new AddressBookProfileLayout.AddressBookProfileViewListener() {

		@Override
		public void onMoreClick() {
			setupOptionsMenu();
		}

		@Override
		public void onEditClick() {
			// Needs contact to be set. The menu path checks for null first, and createLayout hides
			// the layout's own edit button.
			Intent intent = new Intent(AddressBookProfileActivity.this,
					EditContactProfileActivity.class);
			intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID",
					contact.getId());
			intent.putExtra("FriendProfileActivity.BUNDLE_ADDRESSBOOK", true);
			startActivity(intent);
		}

		@Override
		public void onHeaderClick() {
			finish();
		}

		@Override
		public void onAvatarClick() {
			// Goes to the onAddContact hook, which is empty in this class.
			onAddContact();
		}

		@Override
		public void onContactsClick() {
			// With no phone numbers a toast explains that calling is impossible. Otherwise action
			// 1 dials.
			if (profileModel.getPhoneEntries() == null
					|| profileModel.getPhoneEntries().size() == 0) {
				Toast.makeText(
						AddressBookProfileActivity.this,
						getString(R.string.contact_cannot_call_no_numbers),
						Toast.LENGTH_SHORT).show();
			} else {
				messageContact(1);
			}
		}

		@Override
		public void onAddressClick() {
			AppContainer.getInstance().getOfflineManager()
					.trackEvent("A_CM_Phone_Contact_Invite", null);
			// If the contact has both phones and emails, a dialog offers SMS or email. With phones
			// only it sends SMS, and with emails only it sends email. With neither, only the event
			// above is tracked.
			if (profileModel.getPhoneEntries() != null
					&& profileModel.getPhoneEntries().size() > 0
					&& profileModel.getEmailEntries() != null
					&& profileModel.getEmailEntries()
							.size() > 0) {
				new com.velvevel.talk.views.OptionsDialog.Builder(
						AddressBookProfileActivity.this,
						AddressBookProfileActivity.this.getString(R.string.invite_subtitle))
						.addItem(AddressBookProfileActivity.this
								.getString(R.string.optionsdialog_menu_item_invite_sms),
								new Runnable() {
									@Override
									public void run() {
										messageContact(2);
									}
								})
						.addItem(AddressBookProfileActivity.this
								.getString(R.string.optionsdialog_menu_item_invite_email),
								new Runnable() {
									@Override
									public void run() {
										emailContact();
									}
								}).build().show();
			} else if (profileModel.getPhoneEntries() != null
					&& profileModel.getPhoneEntries().size() > 0) {
				messageContact(2);
			} else if (profileModel.getEmailEntries() != null
					&& profileModel.getEmailEntries()
							.size() > 0) {
				emailContact();
			}
		}

	};

	/**
	 * Hides the layout's top-bar edit button.
	 */
	private void hideEditButton(AddressBookProfileLayout profileLayout) {
		profileLayout.getTopBarBtnEdit().setVisibility(View.GONE);
	}

	private void emailContact() {
		if (profileModel.getEmailEntries() != null
				&& profileModel.getEmailEntries().size() > 0) {
			AppContainer.getInstance().getOfflineManager()
					.trackEvent("A_CM_Phone_Contact_Email", null);
			// Entries with blank usernames are dropped. If none remain, nothing is sent and the
			// model is left as it was.
			ArrayList<AccountIdentity> validEntries = getEmailEntries();
			if (validEntries.isEmpty()) {
				return;
			}
			// Stores the filtered list back, so later calls see only usable addresses.
			profileModel.setEmailEntries(validEntries);

			// A single address opens the email composer at once. Several addresses show a picker
			// in which each item sends to its own address.
			if (profileModel.getEmailEntries().size() == 1) {
				NetworkUtils.sendEmailForResult(
						this,
						profileModel
								.getEmailEntries().get(0)
								.getUsername(),
						false, EmailInviteCache.getInstance().getSubject(),
						EmailInviteCache.getInstance().getBody(), 0);
			} else {
				ArrayList<String> emails = new ArrayList<String>();
				for (AccountIdentity identity : profileModel.getEmailEntries()) {
					emails.add(identity.getUsername());
				}

				com.velvevel.talk.views.OptionsDialog.Builder builder = new com.velvevel.talk.views.OptionsDialog.Builder(this);

				for (final String email : emails) {
					builder.addItem(email, new Runnable() {
						@Override
						public void run() {
							NetworkUtils.sendEmailForResult(
									AddressBookProfileActivity.this, email,
									false,
									EmailInviteCache.getInstance().getSubject(),
									EmailInviteCache.getInstance().getBody(), 0);
						}
					});
				}

				builder.build().show();
			}
		}
	}

	/**
	 * action 1 dials and action 2 sends the SMS invite. Any other value still tracks the SMS
	 * event, and with several numbers it shows a picker whose items do nothing.
	 */
	private void messageContact(final int action) {
		final ArrayList<String> numbers = new ArrayList<String>();

		if (profileModel.getPhoneEntries() != null
				&& profileModel.getPhoneEntries()
						.size() > 0) {
			// This SMS event is tracked for calls as well, since both paths come through here.
			AppContainer.getInstance().getOfflineManager()
					.trackEvent("A_CM_Phone_Contact_SMS", null);

			for (PhoneContact contact : profileModel
					.getPhoneEntries()) {
				numbers.add(contact.getFormattedNumber());
			}

			// One number acts at once. With several numbers, a picker item is built per number,
			// and each Runnable captures its own final number.
			if (numbers.size() == 1) {
				if (action == 1) {
					CallHelper.dialNumber(this, numbers.get(0));
				} else if (action == 2) {
					NetworkUtils.sendSmsToNumberForResult(this, numbers.get(0),
							SmsInviteStore.getInstance().getMessage(), 0);
				}
			} else {
				com.velvevel.talk.views.OptionsDialog.Builder builder = new com.velvevel.talk.views.OptionsDialog.Builder(this);

				for (final String number : numbers) {
					builder.addItem(number, new Runnable() {
						@Override
						public void run() {
							if (action == 1) {
								CallHelper.dialNumber(
										AddressBookProfileActivity.this, number);
							} else if (action == 2) {
								NetworkUtils
										.sendSmsToNumberForResult(
												AddressBookProfileActivity.this,
												number, SmsInviteStore
														.getInstance()
														.getMessage(), 0);
							}
						}
					});
				}

				builder.build().show();
			}
		}
	}

	/**
	 * Requires profileModel's email list to be non-null, or the loop throws. emailContact checks
	 * this before calling.
	 */
	private ArrayList<AccountIdentity> getEmailEntries() {
		ArrayList<AccountIdentity> emailEntries = new ArrayList<AccountIdentity>();
		for (AccountIdentity entry : profileModel.getEmailEntries()) {
			if (!TextUtils.isEmpty(entry.getUsername()))
				emailEntries.add(entry);
		}
		return emailEntries;
	}

	@Override
	protected AddressBookProfileLayout.AddressBookProfileViewListener createViewListener() {
		return viewListener;
	}

	/**
	 * Protected hook for the avatar tap, empty here.
	 */
	protected void onAddContact() {
	}

	@Override
	protected AddressBookProfileLayout createLayout() {
		// Keeps the inflated layout in a field and shows a default large avatar built with no
		// options.
		layout = (AddressBookProfileLayout) View.inflate(this,
				R.layout.addressbook_profile_layout, null);
		layout.getImgAvatar().applyAvatarModel(new AdbLargeAvatar.AdbLargeAvatarBuilder().build());
		hideEditButton(layout);
		return layout;
	}

	@Override
	public void onBroadcastIntent(Intent intent) {
		// Re-running initModel re-scans the address book and can close the screen if the contact
		// is gone.
		if (intent.getAction().equals("com.velvevel.talk.android.ROSTER_CHANGED")
				|| intent
						.getAction()
						.equals("com.velvevel.talk.android.WS_COUNTRIES_UPDATED"))
			initModel();
		super.onBroadcastIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A consumed intent or a missing or empty id closes the screen.
		if (this.consumeIntent(this.getIntent()) || !hasFriendId()) {
			super.onCreate(savedInstanceState);
			this.finish();
			return;
		}
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onPause() {
		topBar = null;
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Intents
		AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter(
				"com.velvevel.talk.android.ROSTER_CHANGED"));
		// Only these two actions trigger initModel in onBroadcastIntent.
		AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter(
				"com.velvevel.talk.android.WS_COUNTRIES_UPDATED"));

		super.onResume();
	}

	/**
	 * Set by initModel and null until a match is found. The edit and delete entries check it
	 * before acting.
	 */
	private AddressBookContact contact;

	@Override
	protected void initModel() {
		final String id = getIntent().getExtras().getString("AddressBookProfileActivity.BUNDLE_FRIEND_ID");
		// Every contact is scanned and the last one with an equal id wins. contact is not cleared
		// beforehand, so on a later run with no match the previous contact stays and the screen
		// stays open.
		for (AddressBookContact c : AppContainer.getInstance()
				.getContactManager()
				.getAddressBookContacts().getContacts()) {
			if (id != null && c.getId() != null && c.getId().equals(id))
				contact = c;
		}

		// This finishes the screen only when no contact has ever been found.
		if (contact == null) {
			finish();
			return;
		}

		profileModel.setAddressBookContact(true);
		profileModel.setNameToShow(contact.getNameToShow());
		profileModel.setPhoneEntries(contact
				.getPhoneEntries(this));

		// The birthday string is parsed as a long with no scaling. A non-numeric value throws
		// NumberFormatException, while a null or empty value is skipped.
		if (!TextUtils.isEmpty(contact.getBirthday()))
			profileModel.setBirthday(Long.valueOf(contact.getBirthday()));

		profileModel.setEmailEntries(contact
				.getEmailEntries(this));
		profileModel.notifyChanged();
	}

	@Override
	protected void setupOptionsMenu() {
		// This OptionsDialog is the customwidgets one, not the views.OptionsDialog builder used
		// for the invite pickers.
		OptionsDialog.OptionsDialogBuilder builder = new OptionsDialog.OptionsDialogBuilder(
				this);

		// Anchor the menu below the more button
		View btn_menu = profileLayout.getTopBarBtnMore();
		// Centres the menu horizontally between the more button's left and right edges and places
		// it at the button's bottom edge.
		builder.setCenteredOffset(btn_menu.getLeft(), btn_menu.getRight());
		builder.setGravity(btn_menu.getBottom());
		builder.setCancelable(true);

		// Set the enabled flag
		builder.setEnabledFlag(true);

		// EDIT FRIEND
		builder.addButtonById(R.string.btn_editfriend,
				new Runnable() {
					@Override
					public void run() {
						// Editing needs the permission check to pass and a contact to be loaded.
						if (PermissionUtils.canProceed(AddressBookProfileActivity.this)) {
							if (contact != null)
								createViewListener().onEditClick();
						}
					}
				});

		// DELETE FRIEND
		builder.addButtonById(R.string.btn_deletefriend,
				new Runnable() {
					@Override
					public void run() {
						if (PermissionUtils.canProceed(AddressBookProfileActivity.this)) {
							if (contact != null) {
								new WoowAlertDialog.Builder(
										AddressBookProfileActivity.this,
										WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
										getString(R.string.removing_contact))
										.setPositiveButton(
												getString(R.string.btn_ok),
												new Runnable() {
													@Override
													public void run() {
														// The checks run again when OK is pressed, because
														// state can change while the dialog is open. If the
														// user is not fully logged in, OK does nothing and
														// the screen stays.
														if (PermissionUtils
																.canProceed(AddressBookProfileActivity.this)
																&& AppContainer
																		.getInstance()
																		.getUserCache()
																		.isFullyLoggedIn()) {
															// Removal is expressed as an update that sends the
															// contact with an empty details list.
															contact.setDetails(new ArrayList<>());
															AppContainer
																	.getInstance()
																	.getRepositoryManager()
																	.sendAddressBookItemUpdate(contact);
															// Closes only after the update has been handed to
															// the repository manager.
															finish();
														}
													}
												})
										.setNegativeButton(
												getString(R.string.btn_cancel),
												new Runnable() {
													@Override
													public void run() {
													}
												}).build().show();
							}
						}
					}
				});

		builder.create().show();
	}

	/**
	 * Requires the intent to carry extras. A null or empty id gives false.
	 */
	protected boolean hasFriendId() {
		return !TextUtils.isEmpty(this.getIntent().getExtras()
				.getString("AddressBookProfileActivity.BUNDLE_FRIEND_ID"));
	}
}

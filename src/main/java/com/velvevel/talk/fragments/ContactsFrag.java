/*
 * Shows the user's contacts, app contacts plus two kinds of address-book entry, through a
 * ContactsFragLayout bound to a ContactListModel, with dial, credit, new-group and search actions
 * in the menu. Data flows through updateModel, which posts a 50 ms delayed refresh on hndUpdates
 * that reloads credit and contacts from AppContainer. When the phone list is empty or marked
 * dirty, that refresh starts updatePhoneContacts, which reads the phone book on a background
 * thread and applies it on the UI thread only if no newer load has started. Broadcast actions
 * reach the fragment through updateReceived. Taps in the layout open chat, profile, search, invite
 * or save-number screens and record tracking events. Unless opened in add-contact mode, onCreate
 * asks for the contacts permissions, and granting them (request code 0) registers the contacts
 * observer and loads phone contacts.
 */
package com.velvevel.talk.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.NativeChatActivity;
import com.velvevel.talk.activities.SearchInWoowActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.profile.AddressBookProfileActivity;
import com.velvevel.talk.activities.profile.EditContactProfileActivity;
import com.velvevel.talk.activities.profile.PhoneContactProfileActivity;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.views.ContactListModel;
import com.velvevel.talk.pojos.views.AddressBookContact;
import com.velvevel.talk.pojos.webservice.PersonalInfo;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.utils.ContactsReader;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.utils.PreferenceUtils;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.ContactsFragLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsFrag extends Fragment {
	/**
	 * Argument keys read in onCreate; a missing key leaves the flag false.
	 */
	public static final String BUNDLE_CONTACTS_SEARCH = "BUNDLE_CONTACTS_SEARCH";
	public static final String BUNDLE_CONTACTS_ADD = "BUNDLE_CONTACTS_ADD";

	/**
	 * Consumed once: it expands the search view in the first onCreateOptionsMenu and is then
	 * reset.
	 */
	private boolean showSearch;
	/**
	 * Consumed once in onResume, which opens the search options; while it is set, onCreate skips
	 * the permission request.
	 */
	private boolean showAddContact;
	private static final String TAG = "ContactsFrag";

	private ContactListModel contactsFragModel;
	private ContactsFragLayout layout;
	private Handler hndUpdates;
	private Handler hndAutoScroll;
	/**
	 * Incremented at the start of each phone-contact load; a load applies its result only if this
	 * still equals the value it captured.
	 */
	private int phoneContactsGeneration;

	private ContactsFragLayout.ContactsViewListener viewListener = new ContactsFragLayout.ContactsViewListener() {

		@Override
		public void onContactSelected(ChatEntity clickedCI) {
			// An app contact opens its chat with FLAG_ACTIVITY_CLEAR_TOP, records the event, then
			// finishes the host activity.
			if(clickedCI instanceof ContactEntry){
				Intent target = new Intent(getActivity(), NativeChatActivity.class);
				target.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				target.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID",((ContactEntry)clickedCI).getId());
				startActivity(target);
				try{
					JSONObject props = new JSONObject();
					props.put("type", "wow contact");
					props.put("target", ((ContactEntry) clickedCI).getId());
					AppContainer.getInstance().getOfflineManager().trackEvent("A_CM_WowT_Contact", props);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				//close this activity once it opens the chat actv
				getActivity().finish();
			}
			else if(clickedCI instanceof com.velvevel.talk.pojos.webservice.AddressBookContact){
				Intent target = new Intent(getActivity(), AddressBookProfileActivity.class);

				//get friend
				com.velvevel.talk.pojos.webservice.AddressBookContact book = (com.velvevel.talk.pojos.webservice.AddressBookContact) clickedCI;
				target.putExtra("AddressBookProfileActivity.BUNDLE_FRIEND_ID", book.getId());

				startActivity(target);
				try{
					JSONObject props = new JSONObject();
					props.put("type", "wow address book");
					props.put("target", ((com.velvevel.talk.pojos.webservice.AddressBookContact) clickedCI).getId());
					AppContainer.getInstance().getOfflineManager().trackEvent("A_CM_WowT_Contact", props);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			else if(clickedCI instanceof AddressBookContact){
				// Phone-book entries open the phone contact profile by id; any other ChatEntity
				// type is ignored.
				String id = ((AddressBookContact) clickedCI).getId();
				openPhoneContactView(id);
			}
		}

		@Override
		public void onSearchTextChanged(CharSequence query) {
			// Each text change from the layout opens a separate search screen, passing the query
			// as a CharSequence extra.
			Intent target = new Intent(getActivity(), SearchInWoowActivity.class);
			target.putExtra("keySearchCriteria", query);
			startActivity(target);
			AppContainer.getInstance().getOfflineManager().trackEvent("A_CM_AddContact_SearchWow", (JSONObject) null);
		}

		private void openPhoneContactView(String id) {
			Intent target = new Intent(getActivity(), PhoneContactProfileActivity.class);
			target.putExtra("PhoneContactProfileActivity.BUNDLE_CONTACT_ID", id);
			startActivity(target);
			try{
				JSONObject props = new JSONObject();
				props.put("type", "phone contact");
				props.put("target", id);
				AppContainer.getInstance().getOfflineManager().trackEvent("A_CM_PhoneT_Contact", props);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onInviteRequested() {
			AppContainer.getInstance().getOfflineManager().trackEvent("A_CM_AddContact_SendInvite", (JSONObject) null);
			// open Invite
			NavigationUtils.openInvite(getActivity());
		}

		@Override
        public void onSaveNumberRequested() {
		    Intent intent = new Intent(getActivity(), EditContactProfileActivity.class);
		    intent.putExtra("FriendProfileActivity.BUNDLE_ADDRESSBOOK", true);
		    // Opens the contact editor in address-book mode with request code 5565.
		    startActivityForResult(intent, 5565);
			AppContainer.getInstance().getOfflineManager().trackEvent("A_CM_AddContact_SaveTelNo", (JSONObject) null);
        }
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			showSearch = getArguments().getBoolean(BUNDLE_CONTACTS_SEARCH);
			showAddContact = getArguments().getBoolean(BUNDLE_CONTACTS_ADD);
		}

		// The dialog appears when either contacts permission is missing and the fragment is not in
		// add-contact mode; its last argument, 0, is the request code handled in
		// onRequestPermissionsResult.
		if (!showAddContact && (!AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(getActivity(), android.Manifest.permission.READ_CONTACTS) ||
				!AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(getActivity(), android.Manifest.permission.WRITE_CONTACTS))){
			AppContainer.getInstance().getPermissionDialogManager().showPermissionDialog(this, getActivity(), true,
					new String[]{android.Manifest.permission.WRITE_CONTACTS, android.Manifest.permission.READ_CONTACTS},
					new Drawable[]{getResources().getDrawable(R.drawable.contacts)},
					getString(R.string.contacts_permission),
					getString(R.string.contacts_permission_settings), 0);
		}

		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		//menu
		inflater.inflate(R.menu.contacts_menu, menu);
		//dial
		final MenuItem dialItem = menu.findItem(R.id.action_dial);
		// The dial item uses a custom action view, so its click is routed by hand to
		// onOptionsItemSelected to reach the same dial branch.
		ViewGroup dialActionView = (ViewGroup) dialItem.getActionView();
		dialActionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ContactsFrag.this.onOptionsItemSelected(dialItem);
			}
		});
		//credit
		if(contactsFragModel.getCredit() > 0.0F){
			TextView txtCredit = (TextView) dialActionView.findViewById(R.id.action_credit);
			txtCredit.setText(String.format("$ %.2f", contactsFragModel.getCredit()));
		}
		//search
		final MenuItem searchItem = menu.findItem(R.id.action_search);
		final SearchView searchView = (SearchView) searchItem.getActionView();
		searchView.setIconifiedByDefault(true);
		searchView.setFocusable(true);
		// A requested search opens expanded once; later menu rebuilds start with it collapsed.
		if (showSearch) {
			searchView.setIconified(false);
			searchItem.expandActionView();
			showSearch = false;
		}

		//set search height and background
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
		int id = R.id.search_plate;
		View plate = searchView.findViewById(id);
		if (plate != null) {
			ViewGroup.LayoutParams layout = plate.getLayoutParams();
			layout.height = height;
			plate.setBackgroundResource(R.color.gen_white);
		}

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String s) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String textToSearch) {
				// Filtering is done locally by the layout; returning false leaves the SearchView's
				// own handling in place.
				layout.search(textToSearch);
				return false;
			}
		});

		searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View view) {
			}

			@Override
			public void onViewDetachedFromWindow(View view) {
				AppLogger.debug(TAG, "onClose");
				Activity act = getActivity();
				// If the search view detaches while its plate is still visible, the host activity
				// finishes, unless it is already finishing.
				if(act != null && !act.isFinishing() && searchView.findViewById(R.id.search_plate).getVisibility() == View.VISIBLE) {
					act.finish();
				}
			}
		});


	}

	@Override
	public void setUserVisibleHint(boolean visible) {
		AppLogger.info("USER_VISIBLE","ContactsFrag.setUserVisibleHint(): " + visible + "; isInteractive: " + ScreenUtils.isInteractive(WoowApplication.getAppContext()));
		super.setUserVisibleHint(visible);

		// Visibility hints can arrive before onCreateView has built the layout; such calls only
		// log.
		if (layout == null) {
			return;
		}

		if (visible) {
			layout.onViewDetached();
		} else {
			layout.hideAvatar();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		AppLogger.info("USER_VISIBLE", "ContactsFrag.onCreateView() -> isVisibleToUser: " + getUserVisibleHint());

		// Created on the thread running onCreateView, so updateModel's runnables run on that
		// thread.
		hndUpdates = new Handler();

		//create model
		contactsFragModel = new ContactListModel();
		try {
			PersonalInfo ai = AppContainer.getInstance().getUserSession().getStatus();
			if (ai != null) {
				contactsFragModel.setCredit(ai.getBalance());
			}
		} catch (TalkException e) {
			e.printStackTrace();
		}


		// Called before the layout exists; the refresh runs 50 ms later and fills the model that
		// the layout is bound to below.
		updateModel();


		try {
			contactsFragModel.setSettings(AppContainer.getInstance().getUserSession().getUserSettings(), false);
		} catch (TalkException e) {
			AppLogger.errorWithException("ContactsFrag", "no session", e);
		}

		layout = (ContactsFragLayout) View.inflate(getActivity(),R.layout.fragment_contacts, null);
		layout.setViewListener(viewListener);
		layout.setModel(contactsFragModel);


		return layout;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		AppLogger.debug(TAG, "onOptionsItemSelected:" + item.getTitle());
		switch (item.getItemId()) {
			case R.id.action_dial:
				NavigationUtils.openDialer(getActivity());
				break;
			case R.id.action_new_group:
				NavigationUtils.openNewGroup(getActivity());
				break;
			case R.id.action_credit:
				NavigationUtils.openCredit(getActivity());
				break;
			case R.id.action_add_contact:
				layout.showSearchOptions();
				break;
            default:
                break;
		}

		// Every item, handled or not, is also passed to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}

	private void updateModel() {

		AppLogger.debug(TAG, "updateModel try");
		// Does nothing until onCreateView has created both the model and the handler.
		if (contactsFragModel != null) {
			if (hndUpdates != null) {
				AppLogger.debug(TAG, "updateModel schedule");
				//Coalesce rapid updates into one delayed run
				hndUpdates.removeCallbacksAndMessages(null);
				hndUpdates.postDelayed(new Runnable() {
						   @Override
						   public void run() {
							   AppLogger.debug(TAG, "updateModel run");
							   PersonalInfo ai = null;
							   try {
								   ai = AppContainer.getInstance().getUserSession().getStatus();
								   if (ai != null) {
									   contactsFragModel.setCredit(ai.getBalance());
								   }
							   } catch (TalkException e) {
								   e.printStackTrace();
							   }

							   List<ChatEntity> contactItems = AppContainer.getInstance().getContactManager().getContacts(true, true, true, true, false);
							   // Contacts come from the contact manager with the listed filter
							   // flags; the result is cast to ArrayList for the model.
							   contactsFragModel.setContacts((ArrayList<ChatEntity>) contactItems, true);

							   // False when the observer is missing; the contact manager check
							   // appears twice and the second adds nothing.
							   boolean isPBListDirty = AppContainer.getInstance() != null &&
									   AppContainer.getInstance().getContactManager() != null &&
									   AppContainer.getInstance().getContactManager() != null &&
									   AppContainer.getInstance().getContactsObserver() != null &&
									   AppContainer.getInstance().getContactsObserver().isPhoneBookDirty();

							   // Phone contacts reload when the list is null, empty or marked
							   // dirty; the dirty flag is cleared before the load starts, so a
							   // change made during the load marks it again.
							   if (AppContainer.getInstance().getContactsObserver() != null && (contactsFragModel.getPhoneContacts() == null || contactsFragModel.getPhoneContacts().size() == 0 || isPBListDirty)) {
								   AppContainer.getInstance().getContactsObserver().setPhoneBookDirty(false);
								   updatePhoneContacts();
							   }
						   }
					   },50
				);
			}
		}
	}

	private void updatePhoneContacts() {
		if (contactsFragModel.getPhoneContacts() == null) {
			// Ensures the model holds a list, empty at first, while the background read runs.
			contactsFragModel.setPhoneContacts(new ArrayList<AddressBookContact>());
		}
		final int generation = ++phoneContactsGeneration;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Lowest thread priority keeps the phone-book read from competing with the UI.
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
				final ArrayList<AddressBookContact> phoneContacts = ContactsReader.readContacts(getActivity());

				final Activity act = getActivity();
				// The result is dropped if the fragment has no activity or that activity is
				// destroyed.
				if (act != null && !act.isDestroyed()) {
					act.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A newer reload has started, so this result is outdated.
							if (generation != phoneContactsGeneration) {
								return;
							}
							contactsFragModel.setPhoneContacts(phoneContacts);
							contactsFragModel.setPhoneContactsLoaded(true);
							contactsFragModel.notifyListeners();
						}
					});
				}
			}
		}).start();
	}

	protected void activityChanged() {
		// Lets the host trigger the same coalesced refresh.
		updateModel();
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(permissions, grantResults);
		ViewUtils.onPermissionResult();
		// Request code 0 matches the dialog in onCreate; the preference is written whenever
		// results arrive, granted or not.
		if (requestCode == 0) {
			if (grantResults.length > 0){
				PreferenceUtils.putBoolean(getContext(), android.Manifest.permission.READ_CONTACTS, true);
				// The first two results must both be granted before the observer is registered,
				// the session autopopulated, the account created if missing and the phone contacts
				// loaded.
				if(grantResults[0] == PackageManager.PERMISSION_GRANTED &&
						grantResults[1] == PackageManager.PERMISSION_GRANTED){
					AppContainer.getInstance().registerContactsObserver(getActivity());
					try {
						AppContainer.getInstance().getUserSession().autopopulate(getActivity());
					} catch (TalkException e) {
						AppLogger.errorWithException("ContactsFrag", "no session", e);
					}
					AppContainer.getInstance().getUserCache().createAccountIfMissing(getActivity());
					updatePhoneContacts();
				}
			}
		}
	}

	@Override
	public void onResume() {
		AppLogger.info("USER_VISIBLE", "ContactsFrag.onResume() -> isVisibleToUser: " + getUserVisibleHint() + "; isInteractive: " + ScreenUtils.isInteractive(WoowApplication.getAppContext()));
		if (layout != null) {
			// Re-enables layout notifications that onPause disabled, then schedules a fresh
			// refresh.
			layout.enableNotifications();
		}
		updateModel();
		// Add-contact mode opens the search options on the first resume only.
		if (showAddContact) {
			layout.showSearchOptions();
			showAddContact = false;
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (layout != null) {
			// Mirrors onResume: notifications are off and the avatar is hidden while paused.
			layout.disableNotifications();
			layout.hideAvatar();
		}
		if (hndUpdates != null) {
			//Cancel any other update
			hndUpdates.removeCallbacksAndMessages(null);
		}
		ViewUtils.onScreenPaused();
		super.onPause();
	}

	/**
	 * Ignored before the layout exists; otherwise account, roster and emoticon updates refresh the
	 * whole model, while phone-book updates reload only the phone contacts.
	 */
	public void updateReceived(Intent intent) {
		if(layout == null){
			return;
		}
		if (intent.getAction() != null) {

			if (intent.getAction().equals("com.velvevel.talk.android.WS_ACCOUNT_UPDATED")) {
				updateModel();
			} else if (intent.getAction().equals("com.velvevel.talk.android.ROSTER_CHANGED")) {
				updateModel();
			} else if (intent.getAction().equals("com.velvevel.talk.android.PHONE_CONTACTS_UPDATED")) {
				updatePhoneContacts();
			} else if (intent.getAction().equals("com.velvevel.talk.android.EMOTICONS_LOADED")) {
				updateModel();
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Detaches the layout from the model before the view is destroyed; onCreateView builds a
		// new model and layout.
		contactsFragModel.removeListener(layout);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void stopAutoScroll() {
	}

	public ContactsFrag getFragment(){
		return this;
	}
}

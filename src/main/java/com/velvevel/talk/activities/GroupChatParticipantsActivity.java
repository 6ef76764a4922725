/*
 * Lets the user build a new group chat or edit an existing one: its topic, its participants,
 * whether it is muted, and whether it is saved to contacts. The participants list and its adapter
 * hold the user's unsaved edits. Additions come from the autocomplete field, the contact picker
 * dialog, or an extra naming a single-chat contact. Removals are logged by id so that server-side
 * refreshes do not bring those contacts back. The action button creates the conversation through
 * the conversation manager, or renames and syncs an existing one, while a progress dialog with a
 * five-second timeout covers the save. Roster and user-settings broadcasts, plus a conversation
 * listener, keep the topic, mute state and participants in step with remote changes.
 */
package com.velvevel.talk.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.core.view.MotionEventCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.profile.AddProfileActivity;
import com.velvevel.talk.activities.profile.AddProfileSentActivity;
import com.velvevel.talk.activities.profile.ContactRequestActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.activities.profile.MyProfileActivity;
import com.velvevel.talk.activities.settings.BlockedContactsActivity;
import com.velvevel.talk.api.datatypes.FIELD_CODE;
import com.velvevel.talk.api.datatypes.FIELD_TYPE;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.ContactsHelper;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.common.ConversationListener;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.common.SelectableItem;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.ws.usersettings.UserSettings;
import com.velvevel.talk.pojos.webservice.SnoozeSetting;
import com.velvevel.talk.pojos.webservice.ProfileField;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.views.adapters.ContactSuggestionAdapter;
import com.velvevel.talk.views.adapters.ParticipantsAdapter;
import com.velvevel.talk.views.dialogs.ContactPickerDialog;
import com.velvevel.talk.views.customwidgets.WoowAutocompleteTextView;
import com.velvevel.talk.views.customwidgets.WoowEditTextEmoji;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;
import android.app.ProgressDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * In this activity, the user will be able to see the participants and change
 * the group chat name.
 */
public class GroupChatParticipantsActivity extends BaseActivity implements View.OnClickListener
{
	//GUI components
	private WoowTextViewRegular titleText;
	private TextView subtitleText;
	private Button actionButton;
	private RelativeLayout backButton;
	private RelativeLayout participantsLabelLayout;
	private TextView participantCountText;
	private RelativeLayout notificationsLabelLayout;
	private RelativeLayout muteNotificationsHolder;
	private TextView muteNotificationsText;
	private CheckBox muteNotificationsCheckBox;
	private WoowEditTextEmoji subjectEditText;
	private ImageButton plusButton;
	private WoowAutocompleteTextView autocompleteText;
	private ListView participantsList;
	private ListView autocompleteList;
	private ScrollView scrollView;
	private View addToContactsItem;
	private CheckBox saveToContactsCheckBox;
	/**
	 * Shared by the autocomplete field and the autocomplete list, so suggestions removed in
	 * addParticipant or re-added in removeParticipant show up in both.
	 */
	private ContactSuggestionAdapter contactSuggestionAdapter;
	private ParticipantsAdapter participantsAdapter;
	/**
	 * Kept after the plus button opens it so that refreshUi can refresh its contacts when the
	 * roster changes.
	 */
	private ContactPickerDialog participantsDialog;
	/**
	 * Shown while a save is running; onPause, dismissSavingDialog and the five-second timeout in
	 * showSavingDialog all close it.
	 */
	private ProgressDialog loadingDialog;

	//conversation
	private Conversation conversation;
	/**
	 * Chooses between createGroupChat and updateGroupChat, and between
	 * participantsAdapter.refresh() and notifyDataSetChanged() in refreshUi.
	 */
	private boolean isNewGroup;

	/**
	 * Filled once by loadContacts before bindViews, because getContactSuggestions iterates it to
	 * build the adapter's first suggestions.
	 */
	private List<Participant> allContacts;

	//New and current participants
	private List<Participant> participants;
	/**
	 * Ids of participants the user removed; refreshConversation uses them to drop those contacts
	 * again from the list the conversation reports.
	 */
	private List<String> removedContactIds;
	/**
	 * Participants added here who are not friends; addParticipants keeps them even when an
	 * incoming list leaves them out, and getParticipantCount returns its size.
	 */
	private List<Participant> newContacts;
	/**
	 * Created on the thread that builds the activity, which is the main thread. Only the save
	 * timeout is posted to it, and dismissSavingDialog clears everything it holds.
	 */
	Handler handler = new Handler();
	private String conversationId;
	/**
	 * Last topic applied to the subject field, so refreshConversation overwrites the user's text
	 * only when the remote topic actually changes.
	 */
	private String lastSubject;
	private Context activityContext;
	/**
	 * The topic as it was when the screen opened; updateGroupChat renames the conversation only
	 * when the field differs from it.
	 */
	private String originalSubject;

	/**
	 * Soft keyboard height in pixels, measured in setupKeyboardListener; any value of 100 or below
	 * counts as not yet measured.
	 */
	private int keyboardHeight = 0;

	/**
	 * Makes sure the autocomplete list is resized only once, on the first layout after the
	 * keyboard height is known.
	 */
	private boolean keyboardAdjusted = false;

	@Override
	protected void onResume()
	{
		super.onResume();
		// Both actions go to the same receiver and come back through onBroadcastReceived.
		// Registering in onResume means updates are picked up only while the screen is in front.
		AppUtils.registerAppReceiver(this, NotificationReceiver.updatesReceiver, new IntentFilter("com.velvevel.talk.android.ROSTER_CHANGED"));
		AppUtils.registerAppReceiver(this, NotificationReceiver.updatesReceiver, new IntentFilter("com.velvevel.talk.android.USER_SETTINGS_CHANGED"));
		// Pulls in any roster or settings changes made while the activity was not in front, then
		// reapplies the mute state.
		refreshUi();
		updateMuteState();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Lets the base class send the activity away before any layout or data is loaded.
		if(shouldFinish(getIntent()))
		{
			this.finish();
			return;
		}

		setContentView(R.layout.activity_gc_participants);

		// Stored so the anonymous listeners and setSubtitle can resolve strings and display names
		// with the activity context.
		activityContext = this;

		//Instantiate both participant objects
		participants = new ArrayList<Participant>();
		// These lists must exist before loadContacts and bindViews, because the participants
		// adapter wraps participants and getContactSuggestions reads it.
		newContacts = new ArrayList<Participant>();
		removedContactIds = new ArrayList<String>();

		//Load all the contacts in the contact list
		loadContacts();

		//bind all the views and bind listeners on them
		bindViews();

		//If we got a parameter specifying a conversation ID, we have an existing group chat
		if((getIntent().getExtras() != null) && (getIntent().getExtras().getString("GCParticipantsActivity.BUNDLE_CONVERSATION_ID") != null))
		{
			//Indicate its not a new group
			isNewGroup = false;

			//get the conversation
			conversationId = getIntent().getExtras().getString("GCParticipantsActivity.BUNDLE_CONVERSATION_ID");
			// The conversation is taken from the manager's cache by id, and the code after this
			// uses it without a null check.
			conversation = AppContainer.getInstance().getConversationManager().getConversation(conversationId);

			//Add all the participants
			addParticipantsFromList((ArrayList<Participant>) conversation.getParticipantContacts());

			// The title comes from the group's roster entry when there is one. Otherwise it falls
			// back to the conversation display name, and then to the empty-group string.
			ContactEntry contact = AppContainer.getInstance().getContactManager().getRosterItem(conversation.getGroupContactId());

			if (contact != null)
			{
				if (contact.getNameToShow() != null && !contact.getNameToShow().equals(""))
				{
					titleText.setText(contact.getNameToShow());
				}
				else
				{
					titleText.setText(activityContext.getString(R.string.chats_empty_group));
				}
			}
			else
			{
				if ( conversation.getDisplayName(this) != null && ! conversation.getDisplayName(this).equals(""))
				{
					titleText.setText(conversation.getDisplayName(this));
				}
				else
				{
					titleText.setText(activityContext.getString(R.string.chats_empty_group));
				}
			}

			subjectEditText.setText(conversation.getTopic());
			// The topic is stored twice: lastSubject keeps moving with remote changes, while
			// originalSubject below stays fixed for the rename check.
			lastSubject = conversation.getTopic();


			originalSubject = conversation.getTopic();

			setSubtitle(conversation.getTopic());

			//Set the participants label
			participantCountText.setText((participants.size() + 1) + "/258");
			// Removed again in onDestroy; while attached, conversationListener refreshes the
			// screen when the topic or participant count changes.
			conversation.addListener(conversationListener);
			actionButton.setText(getString(R.string.group_chat_manage_topbar_button_manage_gc)); //"Save button"
			// For an existing group, the footer holding the save-to-contacts checkbox is taken out
			// of the list.
			participantsList.removeFooterView(addToContactsItem);
			saveToContactsCheckBox.setVisibility(View.GONE);
		}
		else
		{
			// A new group has no conversation yet, so the mute controls are hidden below and the
			// save-to-contacts checkbox starts visible.
			actionButton.setText(getString(R.string.group_chat_manage_topbar_button_new_gc));//"Start button"

			if ((getIntent().getExtras() != null) && (getIntent().getExtras().getString("GCParticipantsActivity.BUNDLE_ADD_PARTICIPANT_FROM_SINGLE_CHAT") != null))
			{

				AppContainer.getInstance().getContactManager().getUserContact("");

				// The contact is resolved through a Deferred. The callback adds it to the
				// participants once the value is ready, which can happen after onCreate returns.
				final Deferred<Participant> pendingContacts = AppContainer.getInstance().getContactManager().getUserContact(getIntent().getExtras().getString("GCParticipantsActivity.BUNDLE_ADD_PARTICIPANT_FROM_SINGLE_CHAT"));

				pendingContacts.setCallback(new Callback2<Participant>()
				{
					@Override
					public void accept(Participant t)
					{
						addParticipant((Participant) pendingContacts.get());
					}
				});
			}

			//If we don't have a parameter, then it's a new GC
			isNewGroup = true;

			// Muting needs an existing conversation id, so the notifications label and toggle are
			// hidden for a new group.
			notificationsLabelLayout.setVisibility(View.GONE);
			muteNotificationsHolder.setVisibility(View.GONE);

			((RelativeLayout.LayoutParams)notificationsLabelLayout.getLayoutParams()).addRule(RelativeLayout.BELOW,
					subjectEditText.getId());

			// The checkbox starts unchecked (see bindViews), so a new group is not saved to
			// contacts unless the user ticks it.
			saveToContactsCheckBox.setVisibility(View.VISIBLE); //"by default"
		}

		// isTitleMatching returns false when conversation is null, so this only changes things for
		// an existing group whose subject or display name does not match the shown title, or that
		// has no roster entry.
		if(isTitleMatching(conversation) == false)
		{
			saveToContactsCheckBox.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onDestroy()
	{
		if(conversation != null)
		{
			// Detaches the listener so the conversation no longer calls back into a destroyed
			// activity.
			conversation.removeListener(conversationListener);
		}

		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		//Hide the saving dialog if it's showing
		if(loadingDialog != null && loadingDialog.isShowing())
		{
			// Dismissing here keeps the dialog from outliving the window it was shown on.
			loadingDialog.dismiss();
		}
	}

	/**
	 * Refresh the conversation in the UI
	 */
	private void refreshConversation()
	{
		// Nothing to sync for a new group, since no conversation exists until createGroupChat.
		if (conversation == null)
		{
			return;
		}

		updateMuteState();

		// An empty remote topic never clears the field, and an unchanged topic never overwrites
		// what the user is typing. Only a new non-empty topic replaces the field, the subtitle and
		// lastSubject.
		if ((TextUtils.isEmpty(conversation.getTopic()) == false) && conversation.getTopic().equals(lastSubject) == false)
		{
			Log.d("test", "got conversation change - update ui " + conversation.getTopic() + " -- " + subjectEditText.getText().toString());
			subjectEditText.setText(conversation.getTopic());
			setSubtitle(conversation.getTopic());
			lastSubject = conversation.getTopic();
		}

		//Got participants
		List<Participant> newParticipants = conversation.getParticipantContacts();

		// The adapter stays bound to the local, edited list rather than to the conversation's
		// list.
		participantsAdapter.setParticipants(participants);

		//Just remove removed participants

		Iterator<Participant> it = newParticipants.iterator();

		// Walks the conversation's participants and removes, from the list getParticipantContacts
		// returned, any that are missing locally and whose id was removed on this screen. For
		// example, if the user removed contact B, B's id is in removedContactIds, so B is taken
		// out here.
		while (it.hasNext())
		{
			Participant contact = it.next();

			if (participants.contains(contact) == false)
			{
				if (removedContactIds.contains(contact.getId()))
				{
					it.remove();
				}
			}
		}
	}

	/**
	 * Refresh the view
	 */
	private void refreshUi()
	{
		refreshConversation();
		// Keeps the adapter on the locally edited list, so unsaved additions and removals stay
		// visible.
		participantsAdapter.setParticipants(participants);

		// Existing groups go through the adapter's refresh(); new groups only need the
		// data-set-changed notification.
		if(!isNewGroup)
		{
			participantsAdapter.refresh();
		}
		else
		{
			participantsAdapter.notifyDataSetChanged();
		}

		if (participantsDialog != null)
		{
			participantsDialog.refreshContacts();
		}
	}

	/**
	 * Handle if the conversation is muted or not.
	 */
	private void updateMuteState()
	{
		if (conversation == null)
		{
			return;
		}

		try
		{
			SnoozeSetting notBean = AppContainer.getInstance().getUserSession().getUserSettings().getSnoozeSetting(conversation.getConversationId());

			// The checkbox is ticked exactly when a snooze setting exists for this conversation
			// id, and the label shows that setting's formatted time or the plain mute text.
			muteNotificationsCheckBox.setChecked((notBean != null));

			muteNotificationsText.setText(notBean != null ? UiUtils.formatSnoozeTime(this, notBean.getTime()) : getString(R.string.gc_participants_notifications_text_mute));
		}
		catch (TalkException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Dispach the touch events of the autocomplete list and the edit text
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Only acts while the autocomplete field has focus and is visible. Otherwise touches pass
		// straight through.
		if(autocompleteText.isFocused() && autocompleteText.getVisibility() == View.VISIBLE)
		{
			int action = MotionEventCompat.getActionMasked(event);

			int parentPos[] = new int[2];
			int listPos[] = new int[2];

			Rect parentRect = new Rect();

			autocompleteText.getLocationOnScreen(parentPos);
			autocompleteList.getLocationOnScreen(listPos);

			// The keep-open area runs from x 0 to the list width, and from the top of the field to
			// the bottom of the list. For example, a field at y 600 and a 400 px list starting at
			// y 700 give the rect (0,600)-(width,1100).
			parentRect.left = 0;
			parentRect.top = parentPos[1];
			parentRect.right = autocompleteList.getWidth();
			parentRect.bottom = listPos[1] + autocompleteList.getHeight();

			int x = (int) event.getX();
			int y = (int) event.getY();

			// Only a press that starts outside that area closes the list, so scrolling or tapping
			// inside the list or field keeps it open.
			if(action == MotionEvent.ACTION_DOWN && !parentRect.contains(x, y))
			{
				hideAutocomplete();
			}

		}

		// The event is always passed on, so the touch that closed the list still reaches whatever
		// view lies under it.
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Bind all the views
	 */
	private void bindViews()
	{
		titleText = (WoowTextViewRegular) findViewById(R.id.topbar_simple_title);
		subtitleText = (TextView) findViewById(R.id.topbar_simple_subtitle);
		backButton = (RelativeLayout) findViewById(R.id.topbar_gc_participants_backButton);
		backButton.setOnClickListener(this);

		// Applies the blank-subtitle layout and default text before any conversation is loaded.
		setSubtitle("");
		participantsLabelLayout = (RelativeLayout) findViewById(R.id.participants_label_layout);
		participantCountText = (TextView) findViewById(R.id.gc_participants_TextTopRightLabel);
		// The count label starts from the format string filled with the 258 cap; onCreate,
		// addParticipant and removeParticipant later replace it with "count/258".
		participantCountText.setText(String.format(getString(R.string.gc_participants_no_of_participants_label), 258));
		notificationsLabelLayout = (RelativeLayout) findViewById(R.id.notifications_label_layout);
		//Mute notifications items
		muteNotificationsHolder = (RelativeLayout)findViewById(R.id.gc_mute_notifications_holder);
		muteNotificationsText = (TextView)findViewById(R.id.gc_mute_notifications_text);
		muteNotificationsCheckBox = (CheckBox)findViewById(R.id.gc_mute_notifications_chk);

		muteNotificationsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// If the user has left the conversation, any change to the checkbox is reversed at
				// once, so its state keeps matching the stored snooze setting.
				if (conversation.isCurrentUserJoined() == false)
				{
					muteNotificationsCheckBox.setChecked(!isChecked);
				}
			}
		});

		// One handler serves both the holder row and the checkbox. It checks membership, then
		// connectivity, then asks the user settings whether the conversation is muted, to decide
		// which way to toggle.
		View.OnClickListener onClickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					if (conversation.isCurrentUserJoined() == false)
					{
						Toast.makeText(GroupChatParticipantsActivity.this, R.string.group_chat_manage_no_longer_in_conversation_toast, Toast.LENGTH_LONG).show();
						return;
					}

					if (!AppUtils.checkConnection(GroupChatParticipantsActivity.this))
					{
						return;
					}

					//Are we going to mute or unmute the conversation?
					if (!AppContainer.getInstance().getUserSession().getUserSettings().isConversationMuted(conversation.getConversationId()))
					{
						// Muting goes through UserSettings with the activity as context, and the
						// runnable passed in leaves the checkbox unchecked.
						UserSettings.muteGroupChat(GroupChatParticipantsActivity.this, conversation.getConversationId(), new Runnable()
						{
							@Override
							public void run()
							{
								GroupChatParticipantsActivity.this.muteNotificationsCheckBox.setChecked(false);
							}
						});
					}

					else
					{
						if (AppUtils.checkConnection(GroupChatParticipantsActivity.this) == false)
						{
							return;
						}

						// Unmuting only needs the conversation id. The checkbox and label are
						// updated later by updateMuteState, through refreshConversation, when the
						// settings-changed broadcast arrives.
						UserSettings.unmuteGroupChat(conversation.getConversationId());
					}
				}
				catch (TalkException ex)
				{
					ex.printStackTrace();
				}
			}
		};

		// Both views get the same listener, so tapping either the row or the box toggles mute.
		muteNotificationsHolder.setOnClickListener(onClickListener);
		muteNotificationsCheckBox.setOnClickListener(onClickListener);

		subjectEditText = (WoowEditTextEmoji) findViewById(R.id.gc_participants_EditSubject);
		plusButton = (ImageButton) findViewById(R.id.gc_participants_ButtonPlus);
		plusButton.setOnClickListener(this);
		actionButton = (Button) findViewById(R.id.topbar_simple_ButtonAction);
		actionButton.setOnClickListener(this);

		autocompleteText = (WoowAutocompleteTextView) findViewById(R.id.gc_participants_autocompleteText);
		autocompleteText.setTextColor(getResources().getColor(android.R.color.black));

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with no parent, because it is attached later as the participants list footer
		// rather than placed in the layout.
		addToContactsItem = inflater.inflate(R.layout.groupchat_participants_add_to_contacts_item, null, false);

		participantsList = (ListView) findViewById(R.id.gc_participants_List);
		autocompleteList = (ListView) findViewById(R.id.gc_participants_autocomplete_list);
		scrollView = (ScrollView) findViewById(R.id.scroll_gc);

		autocompleteText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					// The list is shown on the next frame, and the keyboard is requested 250 ms
					// later, after focus has settled.
					autocompleteText.post(new Runnable()
					{
						@Override
						public void run()
						{
							showAutocomplete();
						}
					});

					autocompleteText.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							AppUtils.showKeyboard(GroupChatParticipantsActivity.this,
									autocompleteText);
						}

					}, 250L);
				}
			}
		});

		autocompleteText.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showAutocomplete();
			}
		});

		participantsAdapter = new ParticipantsAdapter(this, 0, participants);

		// The footer is added before setAdapter, which older ListView versions require, and it is
		// added as not selectable.
		participantsList.addFooterView(addToContactsItem, null, false);

		participantsList.setAdapter(participantsAdapter);

		participantsAdapter.registerDataSetObserver(new DataSetObserver()
		{
			@Override
			public void onChanged()
			{
				super.onChanged();
			}
		});

		// Stops the enclosing scroll parents from taking over drags that start in the suggestions
		// list. Returning false still lets the list scroll and handle clicks normally.
		autocompleteList.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				//Consume the touch events from parent since if we scroll we don't want to scroll the whole relative layout
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		saveToContactsCheckBox = (CheckBox) addToContactsItem.findViewById(R.id.gc_participants_save_to_contacts);
		saveToContactsCheckBox.setChecked(false);
		AppUtils.styleCheckBox(this, saveToContactsCheckBox);
		// Ticking the box with an empty subject marks the field red; unticking always restores the
		// normal background.
		saveToContactsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// The padding is saved first because setBackgroundResource replaces it with the
				// new drawable's padding, and it is restored after the swap.
				int paddingBottom = subjectEditText.getPaddingBottom();
				int paddingTop = subjectEditText.getPaddingTop();
				int paddingRight = subjectEditText.getPaddingRight();
				int paddingLeft = subjectEditText.getPaddingLeft();

				if (isChecked)
				{
					if (subjectEditText.getText().toString().equals(""))
					{
						subjectEditText.setBackgroundResource(R.drawable.bg_edit_error);
					}
				}
				else
				{
					subjectEditText.setBackgroundResource(R.drawable.edit_search_bg);
				}

				subjectEditText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			}
		});


		// Suggestions are built from allContacts minus group chats, with current participants
		// marked selected.
		contactSuggestionAdapter = new ContactSuggestionAdapter(this, 0, this.getContactSuggestions());

		autocompleteText.setAdapter(contactSuggestionAdapter);
		autocompleteText.refreshSuggestions();

		autocompleteText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});

		// Applies the same empty-subject check as the checkbox listener on every edit, but only
		// while saving to contacts is ticked.
		subjectEditText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				int paddingBottom = subjectEditText.getPaddingBottom();
				int paddingTop = subjectEditText.getPaddingTop();
				int paddingRight = subjectEditText.getPaddingRight();
				int paddingLeft = subjectEditText.getPaddingLeft();

				if (saveToContactsCheckBox.isChecked())
				{
					if (subjectEditText.getText().toString().equals(""))
					{
						subjectEditText.setBackgroundResource(R.drawable.bg_edit_error);
					}
					else
					{
						subjectEditText.setBackgroundResource(R.drawable.edit_search_bg);
					}
				}

				subjectEditText.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			}
		});

		subjectEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					subjectEditText.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							AppUtils.showKeyboard(GroupChatParticipantsActivity.this, subjectEditText);
						}

					}, 250L);
				}

			}
		});

		autocompleteList.setAdapter(contactSuggestionAdapter);
		autocompleteList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// A pick is refused once 257 participants are listed, and only while text is in
				// the field. addParticipant applies the same cap in every case anyway.
				if ((participants.size() >= 257)
						&& (autocompleteText.getText().length() > 0))
				{
					Toast.makeText(GroupChatParticipantsActivity.this,
							String.format(getString(R.string.gc_participants_toast_max_participants_reached),
									258), Toast.LENGTH_SHORT)
							.show();
				}
				else
				{
					// Adapter items are SelectableItem wrappers. Adding the contact also removes
					// it from the suggestions, and then the field is cleared and the list hidden.
					addParticipant(((SelectableItem<Participant>) parent.getItemAtPosition(position)).getItem());

					autocompleteText.setText("");
					autocompleteList.setVisibility(View.GONE);
				}
			}
		});

		contactSuggestionAdapter.registerDataSetObserver(new android.database.DataSetObserver()
		{
			@Override
			public void onChanged()
			{
				super.onChanged();

				// When the suggestions change, the list is shown again only if the user has typed
				// something.
				if (autocompleteText.getText().toString().equals("") == false)
				{
					showAutocomplete();
				}
			}
		});

		// Invalidation is treated as "no suggestions left", and the list is hidden.
		contactSuggestionAdapter.registerDataSetObserver(new DataSetObserver()
		{
			@Override
			public void onInvalidated()
			{
				super.onInvalidated();

				//Hide the autocomplete list when we have no items for it
				hideAutocomplete();
			}
		});

		// A second subject watcher mirrors the typed subject into the top-bar subtitle as the user
		// types.
		subjectEditText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				setSubtitle(subjectEditText.getText().toString());
			}
		});

		// Registered last, because its callbacks use autocompleteList and scrollView, which are
		// bound above.
		setupKeyboardListener();
	}

	/**
	 * Detects the soft keyboard from global layout passes and uses its height to size and scroll
	 * the autocomplete list.
	 */
	private void setupKeyboardListener()
	{
		final View decorView = getWindow().getDecorView();

		decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				Rect r = new Rect();

				decorView.getWindowVisibleDisplayFrame(r);

				// heightDiff is the root height minus the visible frame height. For example, a
				// root of 1920 and a visible frame from 0 to 1100 give 820.
				int heightDiff = decorView.getRootView().getHeight() - (r.bottom - r.top);

				// r.bottom is the position above soft keypad or device button.
				// if keypad is shown, the r.bottom is smaller than that before.

				if (keyboardHeight <= 100) //Not set
				{
					getResources().getIdentifier("status_bar_height",
							"dimen", "android");

					// Differences of 100 px or less are treated as status or navigation bars, not
					// a keyboard. The first larger difference is kept as the keyboard height and
					// never updated again.
					if (heightDiff > 100)
					{
						keyboardHeight = heightDiff;
					}
				}
				else
				{
					// On the first layout after the height is known, the list's height is set to
					// the space left above the keyboard, as computed by getAutocompleteListHeight.
					if (keyboardAdjusted == false)
					{
						float height = getAutocompleteListHeight();

						RelativeLayout.LayoutParams params =
								(RelativeLayout.LayoutParams) autocompleteList.getLayoutParams();

						params.height = (int) height;
						autocompleteList.setLayoutParams(params);

						keyboardAdjusted = true;
					}

					//Scroll so the autocomplete list stays visible above the keyboard
					if (autocompleteText.isFocused())
					{
						int[] location = new int[2];

						autocompleteText.getLocationOnScreen(location);

						// Scrolls past the bottom on purpose: ScrollView clamps the offset to its
						// content, so this ends up scrolled to the end, keeping the field and list
						// above the keyboard.
						scrollView.scrollTo(0, autocompleteList.getHeight() + location[1] + 1000);
					}
				}

			}
		});
	}

	private void showAutocomplete()
	{
		autocompleteList.setVisibility(View.VISIBLE);
	}

	private void hideAutocomplete()
	{
		autocompleteList.setVisibility(View.GONE);
	}

	private int getButtonHeightPx()
	{
		return AppUtils.dpToPx(this, 52);
	}

	private int getEditTextHeight()
	{
		// This id is the same view bound to autocompleteText, so both branches of
		// getInputAreaHeight measure the same field.
		return ((TextView) findViewById(R.id.gc_participants_autocompleteText)).getHeight();
	}

	private int getAutocompleteHeight()
	{
		return autocompleteText.getHeight();
	}

	/**
	 * Adds the fixed 52 dp action-bar height to the field height. For example, 52 dp at 3x density
	 * is 156 px, and with a 120 px field the total is 276.
	 */
	private int getInputAreaHeight(boolean includeEditText)
	{
		if (includeEditText)
		{
			return getButtonHeightPx() + getEditTextHeight();
		}
		else
		{
			return getButtonHeightPx() + getAutocompleteHeight();
		}
	}

	private int getAutocompleteListHeight()
	{
		Log.i("Keyboard Size", "" + getWindow().getDecorView().getRootView().getHeight() + " " + keyboardHeight + " " + getInputAreaHeight(true) + " ");

		// Both branches return the same value: root height minus keyboard height minus input area.
		// For example, with a 156 px button (52 dp at 3x) and a 120 px field,
		// 1920 - 820 - (156 + 120) = 844.
		if ((getWindow().getDecorView().getRootView().getHeight() - keyboardHeight - getInputAreaHeight(true)) < autocompleteList.getMeasuredHeight())
		{
			return getWindow().getDecorView().getRootView().getHeight() - keyboardHeight - getInputAreaHeight(true);
		}

		return getWindow().getDecorView().getRootView().getHeight() - keyboardHeight - getInputAreaHeight(true);
	}

	/**
	 * Load all contacts
	 */
	private void loadContacts()
	{
		// Runs in onCreate before bindViews, because the suggestions adapter is built from this
		// list.
		allContacts = ContactsHelper.toContactList(AppContainer.getInstance().getContactManager().getContacts(false, false, false, false, false));

		if (allContacts.size() == 0)
		{
			Toast.makeText(this, R.string.gc_participants_toast_no_contacts_loaded, Toast.LENGTH_SHORT).show();

			// finish() does not stop the rest of onCreate, so the views are still bound and
			// configured after this.
			this.finish();
		}
	}

	/**
	 * Show the dialog while a group chat is being saved
	 */
	private void showSavingDialog()
	{
		loadingDialog = ProgressDialog.show(this, getResources().getString(R.string.group_chat_manage_loading_text_progress),
				getResources().getString(R.string.group_chat_manage_loading_title_progress), true);
		// Not cancelable, so the user cannot back out in the middle of a save.
		loadingDialog.setCancelable(false);

		//If after 5 seconds we still have the dialog visible, then close and finish this activity
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// If the dialog is still up after 5000 ms, the save is treated as failed: the
				// dialog is closed, an error toast is shown, and the screen finishes.
				if(loadingDialog.isShowing())
				{
					dismissSavingDialog();

					Toast.makeText(GroupChatParticipantsActivity.this, R.string
							.group_chat_manage_could_not_save_changes_try_again_later_toast, Toast.LENGTH_LONG).show();

					GroupChatParticipantsActivity.this.finish();
				}
			}
		}, 5000);
	}

	/**
	 * Dismisse the progress dialog
	 */
	private void dismissSavingDialog()
	{
		loadingDialog.dismiss();
		// Passing null removes every pending message on this handler, which cancels the
		// five-second timeout.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Create a new group chat
	 */
	private void createGroupChat()
	{
		// Without a connection nothing is created; only the try-again-later toast is shown.
		if(NetworkUtils.isConnected(this))
		{

			// An empty topic is rejected only when saving to contacts, since the saved entry needs
			// a name.
			if (saveToContactsCheckBox.isChecked())
			{
				//When saving we need to check values
				if (subjectEditText.getText().toString().equals(""))
				{
					Toast.makeText(this, getString(R.string.gc_topic_empty), Toast.LENGTH_LONG).show();
					return;
				}
			}

			//Show the dialog
			showSavingDialog();

			//Add the conversation
			final String newConversationKey = AppContainer.getInstance().getConversationManager().createGroupConversation(this.subjectEditText.getText().toString(),
					participants);
			// This local conversation shadows the field; the field stays null for a new group.
			final Conversation conversation = AppContainer.getInstance().getConversationManager().getConversation(newConversationKey);

			//Add a listener to remove the loading dialog
			conversation.addListener(new ConversationListener()
			{
				@Override
				public void onConversationCreated()
				{
					// The listener removes itself first, so it reacts to only one creation event.
					// It then opens the new chat, closes the dialog, saves to contacts if ticked,
					// and finishes.
					conversation.removeListener(this);
					Intent intent = new Intent(GroupChatParticipantsActivity.this, NativeChatActivity.class);
					intent.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID", conversation.getConversationId());
					startActivity(intent);
					dismissSavingDialog();

					if (saveToContactsCheckBox.isChecked())
					{
						saveToContacts(conversation);
					}

					GroupChatParticipantsActivity.this.finish();
				}


				@Override
				public void onConversationClosed()
				{

				}

				@Override
				public void onConversationChanged()
				{

				}
			});
		}
		else
		{
			Toast.makeText(this, R.string.group_chat_manage_could_not_save_changes_try_again_later_toast, Toast
					.LENGTH_LONG).show();
		}
	}

	private void updateGroupChat()
	{
		if(NetworkUtils.isConnected(this))
		{
			// If the user has left the group, nothing is sent and the screen closes.
			if (conversation.isCurrentUserJoined() == false)
			{
				Toast.makeText(GroupChatParticipantsActivity.this, R.string.group_chat_manage_no_longer_in_conversation_toast, Toast.LENGTH_LONG).show();
				this.finish();
				return;
			}

			// When saving to contacts, the topic must not be empty, and the contact is saved
			// before the rename and participant sync below.
			if (saveToContactsCheckBox.isChecked())
			{
				//When saving we need to check values
				if (subjectEditText.getText().toString().equals(""))
				{
					Toast.makeText(this, getString(R.string.gc_topic_empty), Toast.LENGTH_LONG).show();
					return;
				}

				showSavingDialog();

				saveToContacts(conversation);
			}
			else
			{
				showSavingDialog();
			}

			//Update the group chat subject if it was updated
			String newSubject = subjectEditText.getText().toString();

			// The field is compared with the topic from when the screen opened, not with
			// lastSubject, so a remote topic change applied to the field does not trigger a rename
			// by itself.
			if (originalSubject.equals(newSubject) == false)
			{
				conversation.renameConversation(newSubject);
			}

			// Sends the whole locally edited list, so both additions and removals made on this
			// screen are applied in one call.
			conversation.syncParticipants(participants);

			// The dialog is dismissed right after finish(), which also clears the pending timeout
			// through dismissSavingDialog.
			finish();
			dismissSavingDialog();
		}
		else
		{
			Toast.makeText(this, R.string.group_chat_manage_could_not_save_changes_try_again_later_toast, Toast
					.LENGTH_LONG).show();
		}
	}

	public Conversation getConversation()
	{
		return conversation;
	}

	/**
	 * Called when there is a change in the conversation
	 */
	ConversationListener conversationListener = new ConversationListener()
	{
		@Override
		public void onConversationChanged()
		{
			// Refreshes only when the topic differs from lastSubject or the participant counts
			// differ. For example, equal counts with different members do not trigger a refresh
			// here.
			if ((conversation.getTopic().equals(lastSubject) == false)
					|| (conversation.getParticipantContacts().size() != participants.size()))
			{
				refreshConversation();
			}
		}
		@Override
		public void onConversationClosed()
		{
		}

		@Override
		public void onConversationCreated()
		{
		}
	};

	/**
	 * Implementation of OnClickListener
	 */
	@Override
	public void onClick(View v)
	{
		// Handles the plus button, the back button and the top-bar action button, which bindViews
		// registers with this activity.
		switch(v.getId())
		{
			case R.id.gc_participants_ButtonPlus:
				//Show the dialog to select multiple contacts
			{
				//If we have 257 or more participants, then we've already reached the limit
				//to add participants
				if(participants.size() >= 257)
				{
					autocompleteText.setText("");
					Toast.makeText(this, String.format(getString(R.string.gc_participants_toast_max_participants_reached),
							258), Toast.LENGTH_SHORT).show();
				}
				else
				{
					hideKeyboard();

					// Each press builds a new dialog from fresh suggestions, so contacts that are
					// already participants show as selected.
					participantsDialog = new ContactPickerDialog(GroupChatParticipantsActivity.this,
							R.style.ThemeNoActionBarNoBackground, this.getContactSuggestions());
					participantsDialog.show();
					hideAutocomplete();
					autocompleteText.setText("");
				}
			}
			break;

			case R.id.topbar_gc_participants_backButton:
			{
				//Hide the keyboard
				((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);

				//Just finish the activity
				finish();
			}
			break;

			case R.id.topbar_simple_ButtonAction:
			{
				//Hide the keyboard
				hideKeyboard();

				// checkConnection is called with the activity and returns false when offline, and
				// nothing is saved in that case.
				if(AppUtils.checkConnection(this) == false)
				{
					return;
				}

				//Need to have more than one if we want to start a chat
				if(participants.size() > 1)
				{
					//Save the group chat
					if(isNewGroup)
					{
						// A save needs more than one entry in participants; with one or none, a
						// minimum-participants toast is shown instead.
						createGroupChat();
					}
					else
					{
						updateGroupChat();
					}
				}
				else
				{
					Toast.makeText(this, R.string.gc_participants_toast_min_participants_reached, Toast
							.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	private void hideKeyboard()
	{
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(subjectEditText.getWindowToken(), 0);
	}

	/**
	 * Add the participants, discarding the previous ones
	 * @param groupParticipants - The new GC participants
	 */
	public void addParticipants(ArrayList<Participant> groupParticipants)
	{
		//Remove participants that are newly added but have been removed from list
		ArrayList<Participant> copyOfParticipants = new ArrayList<>(participants);

		// Iterates a copy because removeParticipant changes participants during the loop.
		for (Participant participant : copyOfParticipants)
		{
			//participants that have been added by the user - we should always keep them
			if (newContacts.contains(participant))
			{
				// Non-friends added on this screen are kept even if the incoming list leaves them
				// out.
				continue;
			}

			//The participant have been removed from the list
			if (groupParticipants.contains(participant) == false)
			{
				// Any other current participant missing from the incoming list is removed, and its
				// id is recorded in removedContactIds.
				removeParticipant(participant);
			}
		}

		// Then everyone in the incoming list who is not already present is added. For example,
		// with {A, B} now and {B, C} passed in, where A is a friend, the result is {C, B}, because
		// each addition goes to the front.
		addParticipantsFromList(groupParticipants);
	}

	/**
	 * A contact has been clicked - open the profile if it exists
	 * @param contact - The clicked contact
	 */
	public void onContactClicked(Participant contact)
	{
		// Blocked contacts go to the blocked-contacts screen instead of a profile.
		if(contact.isBlocked())
		{
			openBlockedContacts();
			return;
		}

		openContactProfile(contact);
	}

	/**
	 * Open the blocked contacts activity
	 */
	private void openBlockedContacts()
	{
		Intent blockedContactsIntent = new Intent(GroupChatParticipantsActivity.this, BlockedContactsActivity.class);
		startActivity(blockedContactsIntent);
	}

	/**
	 * Open the screen that fits this contact.
	 * @param contact
	 */
	private void openContactProfile(Participant contact)
	{
		// The checks below are tried in order and the first match wins: own profile, friend,
		// pending entry, incoming invitation, number-like name, and otherwise the add-profile
		// screen.
		String woowMe = null;

		try
		{
			woowMe = AppContainer.getInstance().getUserSession().getUserProfile().getUsername();
		}
		catch (TalkException ex)
		{
			ex.printStackTrace();
		}

		// If the session lookup throws, woowMe stays null and the own-profile branch is skipped.
		if ((woowMe != null) && woowMe.equals(contact.getId()))
		{
			Intent intent = new Intent(GroupChatParticipantsActivity.this, MyProfileActivity.class);

			startActivity(intent);
		}

		//Is this a real friend? open the friends profile activity
		else if (AppContainer.getInstance().getContactManager().isFriend(contact.getId()))
		{
			Intent intent = new Intent(GroupChatParticipantsActivity.this, FriendProfileActivity.class);
			intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", contact.getId());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

		//Is this a pending contact?
		else if ((contact instanceof ContactEntry) && contact.isPending())
		{
			Intent intent = new Intent(GroupChatParticipantsActivity.this, AddProfileSentActivity.class);

			intent.putExtra("AddProfileSentActivity.BUNDLE_FRIEND_ID", contact.getId());

			startActivity(intent);
		}

		//Is this a friend request
		else if (AppContainer.getInstance().getSubscriptionManager().getInvitation(contact.getId()) != null)
		{
			Intent intent = new Intent(GroupChatParticipantsActivity.this, ContactRequestActivity.class);
			intent.putExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID", contact.getId());
			startActivity(intent);
		}

		else if (!TextUtils.isEmpty(contact.getNameToShow()) && (contact.getNameToShow().startsWith("+")))
		{
			// A display name starting with "+" is treated as a phone number and opened in the
			// dialpad.
			Intent intent = new Intent(GroupChatParticipantsActivity.this, DialpadActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("PHONE_NUMBER", contact.getNameToShow());
			startActivity(intent);
		}

		//Just a normal contact, open the add profile activity
		else
		{
			Intent intent = new Intent(GroupChatParticipantsActivity.this, AddProfileActivity.class);
			intent.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", contact.getId());
			// Started for a result with request code 0, but no result handling appears in this
			// class.
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * Return the number of added participants that are not friends
	 * @return
	 */
	public int getParticipantCount()
	{
		return newContacts.size();
	}

	/**
	 * Refresh the participants adapter if this is not a new group - may be called from outside
	 */
	public void refreshAdapter()
	{
		if (isNewGroup == false)
		{
			participantsAdapter.refresh();
		}
	}

	/**
	 * Remove a participant when the plus button is not clicked - used in the contact list to delete one participant
	 * or to remove one participant with the X button
	 * @param contact
	 */
	public void removeParticipant(Participant contact)
	{
		//If we are to delete a new contact, remove it from the list of newly added participants
		if (newContacts.contains(contact))
		{
			newContacts.remove(contact);
		}

		//Remove the participant and add the Id to the list of removed contact ids
		participants.remove(contact);
		// The id is recorded even for contacts added on this screen, so refreshConversation will
		// also drop them if the conversation reports them.
		removedContactIds.add(contact.getId());

		//redraw the participant list and autocomplete list
		participantsAdapter.setParticipants(participants);
		participantsAdapter.notifyDataSetChanged();
		// The contact goes back into the suggestions. Its selected flag is
		// participants.contains(contact), which is false right after the removal.
		contactSuggestionAdapter.addSuggestion(new SelectableItem<Participant>(contact, participants.contains(contact)));
		contactSuggestionAdapter.notifyDataSetChanged();

		autocompleteText.refreshSuggestions();
		// The label shows one more than the list size, out of 258.
		participantCountText.setText((participants.size() + 1) + "/258");

		//If its not a new group, then refresh the participants adapter
		if(isNewGroup == false)
		{
			participantsAdapter.refresh();
		}
	}

	/**
	 * Add one or more participants from a list of contacts
	 * @param groupParticipants - the group participants
	 */
	private void addParticipantsFromList(ArrayList<Participant> groupParticipants)
	{
		//Add the participants one by one to the list of group participants
		for(Participant participant : groupParticipants)
		{
			//If its already been added, continue to the next participants
			if (participants.contains(participant))
			{
				continue;
			}

			// Skips null entries. Duplicates were already skipped by the contains check above.
			if(participant != null)
			{
				addParticipant(participant);

				// Any added participant who is not a friend is recorded in newContacts, which
				// affects addParticipants and getParticipantCount.
				if (AppContainer.getInstance().getContactManager().isFriend(participant.getId()) == false)
				{
					newContacts.add(participant);
				}
			}
		}

		//After adding participants, update the participant adapter
		if(isNewGroup == false)
		{
			participantsAdapter.refresh();
		}
	}

	/**
	 * Add a participants to the conversation if below the limit
	 * @param contact
	 */
	public void addParticipant(Participant contact)
	{
		// The cap is reached when the list already holds 257 entries, because 257 + 1 = 258. So
		// the list never goes above 257, and the label then reads 258/258.
		if(participants.size() + 1 >= 258)
		{
			Toast.makeText(this, String.format(getString(R.string.gc_participants_toast_max_participants_reached),
					258), Toast.LENGTH_SHORT).show();
			return;
		}

		if(participants.contains(contact) == false)
		{
			// New participants go to index 0, so the latest addition appears first in the list.
			participants.add(0, contact);
			participantsAdapter.setParticipants(participants);
			participantsAdapter.notifyDataSetChanged();
			contactSuggestionAdapter.removeSuggestion(contact);
			contactSuggestionAdapter.notifyDataSetChanged();

			participantCountText.setText((participants.size() + 1) + "/258");
		}
	}

	/**
	 * Lays out the title for one of two states: with a subtitle, the title is pinned to the top
	 * with a margin and the subtitle shown; without one, the title is centered vertically and the
	 * subtitle hidden.
	 */
	private void updateTitleLayout(String subject)
	{
		subtitleText.setText(subject);
		subtitleText.setSelected(true);

		if (TextUtils.isEmpty(subject) == false)
		{
			// New params are built from copies of the current ones, and the LEFT_OF and RIGHT_OF
			// rules are re-added so the title stays between the back and action buttons.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(titleText.getLayoutParams());
			layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.topbar_simple_ButtonAction);
			layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.topbar_chat_BackButton);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			layoutParams.setMargins(0, (int) getResources()
					.getDimension(R.dimen.txt_topbar_gc_participants_title_margin_top), 0, 0);

			titleText.setLayoutParams(layoutParams);

			subtitleText.setVisibility(View.VISIBLE);
			titleText.setSingleLine(true);
			titleText.setGravity(Gravity.LEFT);
			titleText.setLines(1);
			titleText.setHorizontallyScrolling(false);
			titleText.setMaxLines(1);
		}
		else
		{
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(titleText.getLayoutParams());
			layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.topbar_simple_ButtonAction);
			layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.topbar_chat_BackButton);
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			layoutParams.setMargins(0, (int) getResources()
					.getDimension(R.dimen.txt_topbar_chat_title_margin_top), 0, 0);
			titleText.setLayoutParams(layoutParams);

			titleText.setSingleLine(true);
			subtitleText.setVisibility(View.GONE);
			titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			titleText.setHorizontallyScrolling(false);
			titleText.setLines(1);
			titleText.setMaxLines(1);
		}
	}

	/**
	 * A non-blank subtitle is shown as is. A blank or null one gets the default text, and the
	 * title is reset as the comment below describes.
	 */
	public void setSubtitle(String subtitle)
	{
		if ((subtitle != null) && (subtitle.trim().length() > 0))
		{
			subtitleText.setText(subtitle);
		}
		else
		{
			// A blank subtitle gets the default text, and the title is reset from the conversation
			// when one exists without a group contact.
			if ((subtitle == null) || subtitle.trim().equals(""))
			{
				subtitleText.setText(getString(R.string.gc_participants_default_title));

				if (conversation != null && AppContainer.getInstance().getContactManager().getRosterItem(conversation.getGroupContactId()) == null)
				{
					if (conversation.getDisplayName(this) != null && !conversation.getDisplayName(this).equals(""))
					{
						titleText.setText(conversation.getDisplayName(this));
					}
					else
					{
						titleText.setText(activityContext.getString(R.string.chats_empty_group));
					}
				}
			}
		}

		// The original argument is passed, not the default text, so the blank case gets the
		// centered layout without a subtitle.
		updateTitleLayout(subtitle);
	}

	/**
	 * Builds a new list on each call. Group chats are skipped, and each contact is marked selected
	 * if it is already in participants.
	 */
	public ArrayList<SelectableItem<Participant>> getContactSuggestions()
	{
		ArrayList<SelectableItem<Participant>> suggestions = new ArrayList<SelectableItem<Participant>>();

		for (Participant contact : allContacts)
		{
			//Do not add groupchats
			if (contact.isGroupChat())
			{
				continue;
			}

			//If this contact is already a participant, then it is marked as selected
			suggestions.add(new SelectableItem<Participant>(contact, participants.contains(contact)));
		}

		return suggestions;
	}

	@Override
	public void onBroadcastReceived(Intent inputIntent)
	{
		super.onBroadcastReceived(inputIntent);

		// A roster change re-renders the whole list and picker; a settings change only needs
		// refreshConversation, which includes the mute state.
		if (inputIntent.getAction().equals("com.velvevel.talk.android.ROSTER_CHANGED"))
		{
			refreshUi();
		}

		if (inputIntent.getAction().equals("com.velvevel.talk.android.USER_SETTINGS_CHANGED"))
		{
			refreshConversation();
		}
	}

	/**
	 * Stores the group as a contact. A nickname field is added only when the chosen name differs
	 * from the shown title, then the contact is saved.
	 */
	private void saveToContacts(final Conversation conversation)
	{
		final Context finalContext = this;

		String nickName = subjectEditText.getText().toString();

		// A blank subject falls back to the conversation's display name as the nickname.
		if(nickName.trim().equalsIgnoreCase(""))
		{
			nickName = conversation.getDisplayName(activityContext);
		}

		// When the name already matches the title of an existing roster entry, no nickname field
		// is added.
		if (matchesConversationTitle(nickName, conversation) == false)
		{
			conversation.getContact().getProfile().getFields().add(new ProfileField(null, "nickname", nickName,
					FIELD_TYPE.FIELD_TYPE_TEXT, FIELD_CODE.FIELD_CODE_NICKNAME));
		}

		// Saves the contact owned by the conversation, including any nickname field added above.
		conversation.getContact().save();

		Handler uiHandler = new Handler(Looper.getMainLooper());

		// The check is posted to the main looper, so it runs after the current message. If the
		// conversation still reports it is not saved, a failure toast is shown.
		uiHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (!conversation.isSavedToContacts())
				{
					Toast.makeText(finalContext, R.string.group_chat_save_to_contacts_saved_insuccess_message, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Uses the same nickname choice as saveToContacts, and returns false for a null conversation,
	 * so a new group always counts as not matching.
	 */
	private boolean isTitleMatching(Conversation conversation)
	{
		String nickName = subjectEditText.getText().toString();

		if (conversation == null)
		{
			Log.i("conversattion", "false");

			return false;
		}

		if(nickName.trim().equalsIgnoreCase(""))
		{
			nickName = conversation.getDisplayName(activityContext);
		}

		return matchesConversationTitle(nickName, conversation);
	}

	/**
	 * Returns true only when the group has a roster entry and the trimmed name equals the trimmed
	 * title text. For example, "Team " matches a title of "Team", but with no roster entry it
	 * never matches.
	 */
	private boolean matchesConversationTitle(String nickName, Conversation conversation)
	{
		ContactEntry contact = AppContainer.getInstance().getContactManager().getRosterItem(conversation.getGroupContactId());

		if(contact != null)
		{
			return nickName.trim().equals(titleText.getText().toString().trim());
		}
		else
		{
			return false;
		}


	}
}

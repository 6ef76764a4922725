package com.velvevel.talk.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.gif.GifListActivity;
import com.velvevel.talk.activities.groupchat.GroupChatActivity;
import com.velvevel.talk.activities.profile.AddProfileSentActivity;
import com.velvevel.talk.activities.profile.ContactRequestActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.activities.profile.MyProfileActivity;
import com.velvevel.talk.activities.profile.SendContactRequestActivity;
import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;
import com.velvevel.talk.exceptions.AccountException;
import com.velvevel.talk.exceptions.AppException;
import com.velvevel.talk.managers.AppManager;
import com.velvevel.talk.managers.permissions.PermissionManager;
import com.velvevel.talk.pojos.enums.PlayerState;
import com.velvevel.talk.pojos.interfaces.ChatActivityListener;
import com.velvevel.talk.pojos.mappers.StickerMapper;
import com.velvevel.talk.pojos.views.ChatModel;
import com.velvevel.talk.pojos.ws.MessageEvent;
import com.velvevel.talk.pojos.ws.Conversation;
import com.velvevel.talk.pojos.ws.ChatEvent;
import com.velvevel.talk.pojos.ws.Conversation2;
import com.velvevel.talk.pojos.ws.ConversationInfo;
import com.velvevel.talk.pojos.ws.GifMessageData;
import com.velvevel.talk.pojos.ws.StickerEvent;
import com.velvevel.talk.pojos.ws.ChatListItem;
import com.velvevel.talk.pojos.ws.FileMessage;
import com.velvevel.talk.pojos.ws.ChatEvent2;
import com.velvevel.talk.pojos.ws.ContactInfo;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.AudioPlayer;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.LocationPermissionUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.NativeChatLayout;
import com.velvevel.talk.views.adapters.ChatAdapter;
import com.velvevel.talk.views.ContextMenuDialog;
import com.velvevel.talk.views.AlertDialog;
import com.velvevel.talk.views.fullscreendialogs.ContactablesPicker;
import com.torlarex.storagelib.StorageManager;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat screen that routes NativeChatLayout actions to the managers. It handles sending, private
 * mode, selection and voice playback.
 */
public class NativeChatActivity extends WoowRootActivity implements SensorEventListener, ChatActivityListener
{

	private NativeChatLayout mainLayout;
	private ChatModel mainModel;

	private AudioPlayer mediaPlayer;

	/**
	 * Read by requestPrivateMode to ignore requests while the activity is paused.
	 */
	private boolean isActivityPaused = false;

	/**
	 * Set only when a seek paused active playback, so onSeekEnd resumes only in that case.
	 */
	private boolean shouldResumeAfterDrag = false;

	private ContactablesPicker contactablesPicker;

	/**
	 * Compared with the conversation's last message timestamp on back, to detect messages sent
	 * during this visit.
	 */
	private long activityStartTime;

	private boolean messageSent = false;

	private boolean isFromOnboarding;

	private boolean isFirstMessageAfterOnboardingSent;
	/**
	 * Time of the last accepted record start, used by the 200 ms debounce.
	 */
	private long recordBtnLongClickedTimestamp;
	/**
	 * Time of the last accepted sticker tap, used by the 1000 ms debounce in sendSticker.
	 */
	public long lastStickerClickedTimestamp;

	/**
	 * Any message posted here triggers a status fetch; msg.what and its payload are ignored.
	 */
	private final Handler getStatusHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			getStatusFromServer();
		}
	};

	/**
	 * Every send path checks write capability or private-mode state first, and then uses either
	 * the private sender or the regular sender.
	 */
	private NativeChatLayout.ChatViewListener viewListener = new NativeChatLayout.ChatViewListener()
	{
		@Override
		public void sendTextMessage(String text)
		{
            // Write capability is checked first, so no event is built for a conversation that
            // cannot be written to.
            if(mainModel.getConversation().getWriteCapability(NativeChatActivity.this) != Conversation.ConversationCapability.CAN_WRITE) {
                showToastWithCapabilityMessage();
                return;
            }
			try
			{
				MessageEvent event = new MessageEvent(null, ChatEvent.MessageType.MESSAGE, (Calendar.getInstance()).getTime(),
						mainModel.getConversationId(), AppManager.getInstance().getAccountManager().getCurrentAccount().getUsernameWithDomain(), text,
						ChatEvent2.ChatEventStatus.UNCONFIRMED, false);

				Conversation2 conversation2 = AppManager.getInstance().getConversationManager().getPrivateConversation(mainModel.getConversationId());

				// The private path needs both private mode and an existing private conversation.
				// If private mode is on but no private conversation is found, the message goes
				// through the regular sender.
				if (mainModel.isPrivateMode() && conversation2 != null)
				{

					if(!ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
						return;
					}

					if(mainModel.isWaitingForResume()) {
						Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
								Toast.LENGTH_LONG).show();
						return;
					}

					// The event is added to the private conversation and inserted into the list
					// before sending, so it shows at once with status UNCONFIRMED.
					conversation2.getEvents().add(event);

					ArrayList<ChatEvent> eventArrayList = new ArrayList<ChatEvent>();
					eventArrayList.add(event);

					mainLayout.insertEvents(eventArrayList);
					mainLayout.onSeenEvent((ConversationInfo) conversation2.getInfo());

					AppManager.getInstance().getMessageSender().sendPrivateEvent(event);
				}
				else
				{
					// The onboarding analytics event fires at most once per activity instance. It
					// is logged only outside private mode.
					if (isFromOnboarding && !isFirstMessageAfterOnboardingSent) {
						isFirstMessageAfterOnboardingSent = true;
						if(!mainModel.isPrivateMode()) {
							AppManager.getInstance().getAnalyticsManager().logEvent("A_CS_FIrstMessageSent", (JSONObject) null);
						}
					}
					AppManager.getInstance().getMessageSender().sendEvent(NativeChatActivity.this, event);
                    // messageSent decides whether onBackPressed2 returns RESULT_OK.
                    messageSent = true;
				}
			}
			catch (AccountException e)
			{
				// On AccountException nothing is sent and nothing is shown to the user.
				e.printStackTrace();
			}

		}

		@Override
		public void loadOlderMessages() {

			// Online, older messages are loaded with the last flag false. Offline the flag is
			// true, and when that call returns 0 the connection-check UI is shown. Both calls are
			// anchored at mainLayout.getSmallestTimestamp().
			if(ScreenUtils.isNetworkAvailable(NativeChatActivity.this) && AppManager.getInstance().getConnectionManager().isLoggedIn()){
				loadMessages(-1, mainLayout.getSmallestTimestamp(), false);
			}else{
				if (loadMessages(-1, mainLayout.getSmallestTimestamp(), true) == 0)
					ViewUtils.checkConnection(NativeChatActivity.this);
			}
		}

		@Override
		public void onLocationClicked()
		{
			// Every action here starts with the same two private-mode guards. It returns if the
			// private connection check fails, and shows a toast while the session is waiting for
			// resume.
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			PermissionManager permissionManager = AppManager.getInstance().getPermissionManager();
			LocationPermissionUtils.LocationPermissionState locationPermissionState =
					LocationPermissionUtils.getLocationPermissionState(NativeChatActivity.this);

			// There are three outcomes: DENIED asks for the permission again,
			// DENIED_WITH_DONT_ASK_AGAIN can only point the user to settings, and any other state
			// sends the location.
			if (locationPermissionState == LocationPermissionUtils.LocationPermissionState.DENIED) {
				permissionManager.requestPermission(
						null,
						NativeChatActivity.this,
						false,
						Manifest.permission.ACCESS_FINE_LOCATION,
						new Drawable[] {
								getResources().getDrawable(
										R.drawable.location
								)
						},
						getString(R.string.location_permission),
						getString(R.string.location_permission_settings),
						15);
			}
			else if (locationPermissionState == LocationPermissionUtils.LocationPermissionState.DENIED_WITH_DONT_ASK_AGAIN) {
				permissionManager.showSettingsDialog(
						null,
						NativeChatActivity.this,
						false,
						new Drawable[] {
								getResources().getDrawable(
										R.drawable.location
								)
						},
						getString(R.string.location_permission),
						getString(R.string.location_permission_settings));
			}
			else {
				onSendLocationClicked();
			}
		}

		@Override
		public void onContactClicked()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			onChatSendContactClicked();
		}

		@Override
		public void onCameraClicked()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			PermissionManager permissionManager = AppManager.getInstance().getPermissionManager();

			if(permissionManager.hasPermission(NativeChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
					&& permissionManager.hasPermission(NativeChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					&& permissionManager.hasPermission(NativeChatActivity.this, Manifest.permission.CAMERA))
			{
				onChatSendPhotoFromCameraClicked();
			}
			else
			{
				permissionManager.requestPermissions(null,
						NativeChatActivity.this,
						false,
						new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA,
								Manifest.permission.WRITE_EXTERNAL_STORAGE},
						new Drawable[]{getResources().getDrawable(R.drawable.storage),
								getResources().getDrawable(R.drawable.camera)},
						getString(R.string.storage_camera_permission),
						getString(R.string.storage_camera_permission_settings),
						18);
			}
		}

		@Override
		public void onGalleryPhotoClicked()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			onChatSendPhotoFromGalleryClicked();
		}

		@Override
		public void onCallWithVideoClicked()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			PermissionManager permissionManager = AppManager.getInstance().getPermissionManager();

			if(permissionManager.hasPermission(NativeChatActivity.this, Manifest.permission.RECORD_AUDIO) &&
					permissionManager.hasPermission(NativeChatActivity.this, Manifest.permission.CAMERA) &&
					permissionManager.hasPermission(NativeChatActivity.this, Manifest.permission.READ_PHONE_STATE))
			{
				onChatCallWithVideoClicked();
			}
			else
			{
				permissionManager.requestPermissions(null,
						NativeChatActivity.this,
						false,
						new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE}, 
						new Drawable[]{getResources().getDrawable(R.drawable.microphone), 
									   getResources().getDrawable(R.drawable.camera), 
									   getResources().getDrawable(R.drawable.phone_receptor)},
						getString(R.string.camera_microphone_read_phone_state_permission),
						getString(R.string.camera_microphone_read_phone_state_permission_settings),
						19);
			}
		}

		@Override
		public void onCallClicked()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			if ( AppManager.getInstance().getPermissionManager().hasPermission(NativeChatActivity.this, Manifest.permission.RECORD_AUDIO) &&
					AppManager.getInstance().getPermissionManager().hasPermission(NativeChatActivity.this, Manifest.permission.READ_PHONE_STATE))
			{
				onChatCallClicked();
			}
			else
			{
				AppManager.getInstance().getPermissionManager().requestPermissions(null,
								NativeChatActivity.this,
								false,
								new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE},
								new Drawable[]{getResources().getDrawable(R.drawable.microphone), getResources().getDrawable(R.drawable.phone_receptor)},
								getString(R.string.microphone_read_phone_state_permission),
								getString(R.string.microphone_read_phone_state_permission_settings),
								12);
			}
		}

		@Override
		public void openContactProfile(String id)
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			String meId = null;

			try
			{
				meId = AppManager.getInstance().getAccountManager().getCurrentAccount().getUsernameWithDomain();
			}
			catch (AccountException e1)
			{
				e1.printStackTrace();
			}

			// Routing order is: own profile, then friend, then pending contact, then incoming
			// request, then send-request screen. The first match wins.
			if(meId != null && meId.equals(id))
			{
				Intent i = new Intent(NativeChatActivity.this, MyProfileActivity.class);
				startActivity(i);
			}
			else
			{
				if (AppManager.getInstance().getContactsManager().isFriend(id))
				{
					Intent i = new Intent(NativeChatActivity.this,
							FriendProfileActivity.class);
					i.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", id);
					startActivity(i);
				}
				else if (AppManager.getInstance().getContactsManager().getContact(id) != null && AppManager.getInstance().getContactsManager().getContact(id).isPending())
				{
					Intent i = new Intent(NativeChatActivity.this,
							AddProfileSentActivity.class);
					i.putExtra("AddProfileSentActivity.BUNDLE_FRIEND_ID", id);
					startActivity(i);
				}
				else if(AppManager.getInstance().getContactRequestsManager().getRequest(id) != null)
				{
					Intent i = new Intent(NativeChatActivity.this, ContactRequestActivity.class);
					i.putExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID", id);
					startActivity(i);
				}
				else
				{
					// Go to add profile screen
					Intent i = new Intent(NativeChatActivity.this,
							SendContactRequestActivity.class);
					i.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", id);
					i.putExtra("NativeChatActivity.BUNDLE_CONVERSATION_ID", mainModel.getConversationId());
					// Only this branch starts an activity for a result, with request code 0, and
					// it also passes the conversation id.
					startActivityForResult(i, 0);
				}

			}
		}

		/**
		 * Opens GroupChat screen
		 */
		@Override
		public void openGroupChat()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			// Group chat cannot be opened while private mode is active or a private request is
			// pending for this conversation.
			if(AppManager.getInstance().getConversationManager().isPrivateConversationActive(mainModel.getConversationId()) || AppManager.getInstance().getConversationManager().getPendingPrivateRequest(
					mainModel.getConversationId()) != null) {

				Toast.makeText(NativeChatActivity.this, R.string.chat_private_feature_not_available_title,
						Toast.LENGTH_LONG).show();

			}
			else {

				if(mainModel.getConversationType() == Conversation.ConversationType.CONFERENCE) {
					Intent i = new Intent(NativeChatActivity.this, GroupChatActivity.class);
					i.putExtra("GroupChatActivity.BUNDLE_CONVERSATION_ID", mainModel.getConversationId());
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				} else {
					// A single chat with no peer cannot be turned into a group, so nothing opens.
					if (mainModel.getPeer() == null)
						return;
					Intent i = new Intent(NativeChatActivity.this, GroupChatActivity.class);
					i.putExtra("GroupChatActivity.BUNDLE_CONVERSATION_ID", mainModel.getConversationId());
					i.putExtra("GroupChatActivity.BUNDLE_ADD_PARTICIPANT_FROM_SINGLE_CHAT", true);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
			}
		}

		@Override
		public void showOverflowMenu()
		{
			showMoreMenu();
			if(!mainModel.isPrivateMode()) {
				AppManager.getInstance().getAnalyticsManager().logEvent("A_CS_3Dots", (JSONObject) null);
			}
		}

		@Override
		public void onBackPressed2()
		{
			ChatAdapter adapter = mainLayout.getUsedAdapter();
			// While multi-select is active, back only leaves multi-select. A second back press
			// sets the result and finishes.
			if (adapter != null && adapter.isMultiSelectMode())
				adapter.setMultiSelectMode(false);
			else
			{
                // A later last-message timestamp also counts as sent. This covers messages that
                // never set messageSent, such as stickers, which only reach the conversation
                // through the sender.
                if(mainModel.getConversation().getLastMessageTimestamp() > activityStartTime)
                    messageSent = true;

                if(messageSent)
                    setResult(RESULT_OK);
                else
                    setResult(RESULT_CANCELED);

                finish();
			}
		}

		@Override
		public void clearSelection() {
			ChatAdapter adapter = mainLayout.getUsedAdapter();
			if (adapter != null && adapter.isMultiSelectMode()) {
				adapter.setMultiSelectMode(false);
				mainLayout.hideMultiSelectBar();
			}
		}

		/**
		 * See definition on ChatViewListener
		 */
		@Override
		public void showForwardPicker(boolean addForwardParam)
		{
			contactablesPicker = new ContactablesPicker(
					NativeChatActivity.this,
					R.style.ThemeNoActionBarNoBackground,
					getWoowContactsSelectable(),
					mainModel.getForwardSelection()

			);
            contactablesPicker.show();
			// Android calls onDismiss after onCancel. A cancelled picker therefore still reaches
			// fwdClick(null), with the forward selection already cleared.
			contactablesPicker.setOnCancelListener(
					new DialogInterface.OnCancelListener()
					{
						@Override
						public void onCancel(DialogInterface dialog)
						{
							Log.d("NativeChatActivity",
								  "ForwardMessageContactablePickerDialog onCancel");
							mainModel.getForwardSelection().clear();
						}
					}
			);
			contactablesPicker.setOnDismissListener(new DialogInterface.OnDismissListener()
			{
				@Override
				public void onDismiss(DialogInterface dialog)
				{
					Log.d("NativeChatActivity",
							"ForwardMessageContactablePickerDialog onDismiss");
					fwdClick(null);
				}
			});
			if(addForwardParam) {
				try {
					JSONObject params = new JSONObject();
					// Counts the selected items at the moment the picker opens. This assumes the
					// layout currently has an adapter.
					params.put("Number_Of_Selected_Messages", mainLayout.getUsedAdapter().getSelectedItems().size());
					AppManager.getInstance().getAnalyticsManager().logEvent("A_CS_ForwardMessage", params);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * See definition on ChatViewListener
		 */
		@Override
		public void copySelectedMessages()
		{
			ChatAdapter adapter = mainModel.getAdapter();
			ArrayList<ChatListItem> selectedItems = adapter.getSelectedItems();

			String lastName = "";
			boolean showName = false;

			StringBuilder messagesToCopy = new StringBuilder("");

			// Sender names are added only when more than one item is selected, and only when the
			// sender changes. For A:"hi", A:"ok", B:"yo" the result is "NameA:hi\nok\nNameB:yo";
			// the trim removes the final newline.
			if(selectedItems.size() > 1){
				showName = true;
			}

			for (ChatListItem item : selectedItems) {

				if(item != null && item.getEvent() != null){

					// Every selected event is cast to MessageEvent, so copy is only valid for
					// message events.
					MessageEvent messageEvent = (MessageEvent)item.getEvent();

					if(!lastName.equals(messageEvent.getFrom()) && showName){
						messagesToCopy.append(adapter.getParticipant(messageEvent.getFrom()).getNameToShow());
						messagesToCopy.append(":");

						lastName = messageEvent.getFrom();
					}

					messagesToCopy.append(messageEvent.getBody());
					messagesToCopy.append("\n");
				}
			}

			String messagesString = messagesToCopy.toString().trim();
			copyChatMessage(messagesString);

			clearSelection();
		}

		/**
		 * See definition on ChatViewListener
		 */
		@Override
		public void deleteSelectedMessages()
		{
			if(!ViewUtils.checkConnection(NativeChatActivity.this)) {
				return;
			}

			final ChatAdapter adapter = mainModel.getAdapter();

			new AlertDialog.Builder(
					NativeChatActivity.this,
					AlertDialog.DialogType.ALERT_OK_CANCEL,
					getString(R.string.delete_dialog_message_title),
					adapter.getSelectedItems().size() == 1 ? getCustomMessageByEventType(adapter.getSelectedItems().get(0).getEvent()) : getString(R.string.multiple_delete_message)
			).setPositiveButton(
					getString(R.string.general_yes),
					new Runnable()
					{
						@Override
						public void run()
						{
							// The selection is read again when the user confirms, not when the
							// dialog opens.
							ArrayList<ChatListItem> selectedItems = adapter.getSelectedItems();

							if (AppManager.getInstance().getConversationManager().isPrivateConversationActive(mainModel.getConversationId()))
							{
								for (ChatListItem item : selectedItems)
									AppManager.getInstance().getConversationManager().deletePrivateMessage(mainModel.getConversationId(), item);
							}
							else
							{
								for (ChatListItem item : selectedItems)
								{
									// Incoming file messages are fetched again by id from
									// EventsManager before deletion. All other events are deleted
									// as they are held in the list.
									if(item.getEvent().isIncoming()
									&& item.getEvent() instanceof FileMessage)
									{
										try
										{
											ChatEvent event = AppManager.getInstance().getEventsManager().getEvent(item.getEvent().getId());

											mainModel.getConversation().deleteEvent(NativeChatActivity.this, event);

										} catch (AppException e)
										{
											e.printStackTrace();
										}

									}
									else
									{
										mainModel.getConversation().deleteEvent(NativeChatActivity.this, item.getEvent());

									}

									if(item.getEvent() != null && item.getEvent() instanceof FileMessage)
									{
										try
										{
											// A file message that is still UNCONFIRMED is also
											// removed from transfers, pending messages and stored
											// events, and its local file is deleted.
											if(((ChatEvent2)item.getEvent()).getStatus()
													.equals(ChatEvent2.ChatEventStatus.UNCONFIRMED))
											{
												StorageManager.getInstance().getFileTransfersDao().deleteByEventId(item.getEvent().getId());
												AppManager.getInstance().getMessageSender().getPendingMessages().remove(item.getEvent().getId());
												AppManager.getInstance().getEventsManager().deleteEvent(mainModel.getConversationId(),
														item.getEvent().getId());
												FileUtils.deleteFile(NativeChatActivity.this,
														(FileMessage) item.getEvent(), true, true);
											}
										} catch (AppException e)
										{
											e.printStackTrace();
										}
									}
								}
							}
							clearSelection();
						}
					}
			).setNegativeButton(getString(R.string.general_no), null).build().show();
		}

		/**
		 * See definition on ChatViewListener
		 */
		@Override
		public void editSelectedMessage()
		{
			if(!ViewUtils.checkConnection(NativeChatActivity.this)) {
				return;
			}
			ArrayList<ChatListItem> selectedItems = mainModel.getAdapter().getSelectedItems();

			// Only the first selected item is edited, so the selection must not be empty.
			ChatListItem item = selectedItems.get(0);

			if(item != null && item.getEvent() != null){

				MessageEvent messageEvent = (MessageEvent)item.getEvent();

				editChatMessage(messageEvent);
			}

			clearSelection();
		}

		/**
		 * See definition on ChatViewListener
		 */
		@Override
		public void toggleMessageSelection(int index)
		{
			ChatAdapter adapter = mainLayout.getUsedAdapter();
			if (adapter != null && adapter.isMultiSelectMode())
			{
				ChatListItem item = adapter.getChatItem(index);

				if (item != null)
				{
					int scrollTo = 0;

					if(!item.isSelected())
					{
						// Selecting an item asks computeOptions for a value. A result of 0 refuses
						// the selection and leaves everything unchanged.
						scrollTo = mainModel.computeOptions(item, mainModel.getCurrentOptions());

						if(scrollTo == 0) {
							return;
						}
					}

					item.setSelected(!item.isSelected());

					( adapter).notifyDataSetChanged();

					int selectedOptionsCount = ( adapter).getSelectedCount();

					mainModel.setSelectedCount(selectedOptionsCount);

					// Deselecting the last item leaves multi-select mode altogether.
					if (selectedOptionsCount == 0)
					{
						clearSelection();
					}
					else
					{
						if(item.isSelected()) {
							mainModel.applyOptions(scrollTo);
						} else {
							// Deselecting any other item resets the options instead of recomputing
							// them from the remaining selection.
							mainModel.resetOptions();
						}
						mainLayout.updateMultiSelectButtons();
					}
				}
			}
		}

		/**
		 * See definition on ChatViewListener
		 */
		@Override
		public void startMultiSelect(int index)
		{
			ChatAdapter adapter = mainLayout.getUsedAdapter();
			if (adapter != null)
			{
				adapter.setMultiSelectMode(true);
				ChatListItem item = adapter.getChatItem(index);
				// The item at index is assumed to exist. The forward picker opens straight away
				// with this single item selected.
				item.setSelected(true);
				mainModel.setSelectedCount(1);

				 showForwardPicker(false);
				AppManager.getInstance().getAnalyticsManager().logEvent("A_CS_FastForward", (JSONObject) null);
			}
		}

		@Override
		public void openGroupManagement() {

			if (!mainModel.isParticipant()) {
				Toast.makeText(NativeChatActivity.this, R.string.group_chat_manage_no_longer_in_conversation_toast,
					Toast.LENGTH_LONG)
					.show();
				return;
			}

			Intent i = new Intent(NativeChatActivity.this, GroupChatActivity.class);
			i.putExtra("GroupChatActivity.BUNDLE_CONVERSATION_ID", mainModel.getConversationId());
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		}

		@Override
		public void refreshLayout(){
			// Only non-SIMPLE conversations show the fullscreen dialog, and it is posted to the
			// main looper instead of shown inline.
			if(mainModel.getConversation().getType() != Conversation.ConversationType.SIMPLE) {
				new Handler(getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						mainLayout.showFullscreenDialog();
					}
				});
			}
		}

		@Override
		public void sendSticker(GifMessageData gifMessageData) {
			// Debounce: a sticker tap is dropped if it comes within 1000 ms of the previous
			// accepted tap. For example, after a tap at 10,000 ms, a tap at 10,800 is ignored
			// (11,000 > 10,800), while one at 11,001 goes through. The timestamp is stored before
			// the capability and private-mode checks, so a tap those checks reject still starts a
			// new 1 s window.
			if(lastStickerClickedTimestamp + 1000 > System.currentTimeMillis())
				return;

			lastStickerClickedTimestamp = System.currentTimeMillis();

			if(mainModel.getConversation().getWriteCapability(NativeChatActivity.this) != Conversation.ConversationCapability.CAN_WRITE) {
                showToastWithCapabilityMessage();
                return;
            }

			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}
			try {
				StickerEvent stickerEvent = new StickerEvent(null,
						ChatEvent.MessageType.STICKER,
						(Calendar.getInstance()).getTime(),
						getConversationId(),
						AppManager.getInstance().getAccountManager().getCurrentAccount().getUsernameWithDomain(),
						ChatEvent2.ChatEventStatus.UNCONFIRMED,
						gifMessageData.getContent());

				// In private mode with no private conversation, the sticker is silently not sent.
				if(mainModel.isPrivateMode()) {

					Conversation2 conversation2 = AppManager.getInstance().getConversationManager().getPrivateConversation(mainModel.getConversationId());

					if ( conversation2 != null) {

						conversation2.getEvents().add(stickerEvent);

						ArrayList<ChatEvent> eventArrayList = new ArrayList<ChatEvent>();
						eventArrayList.add(stickerEvent);

						mainLayout.insertEvents(eventArrayList);
						mainLayout.onSeenEvent((ConversationInfo) conversation2.getInfo());

						AppManager.getInstance().getMessageSender().sendPrivateEvent(stickerEvent);
					}
				}
				else {
					AppManager.getInstance().getMessageSender().sendEvent(NativeChatActivity.this,
							stickerEvent);
					// Only non-private sends of StickerType.STICKER are added to recent stickers.
					if(gifMessageData.getType() == GifMessageData.StickerType.STICKER) {
						StorageManager.getInstance().getRecentStickersDao().addRecent(20,
								StickerMapper.toRecentSticker(gifMessageData.getId(),
										gifMessageData.getGroupId(),
										gifMessageData.getUrl(),
										System.currentTimeMillis()));
					}
				}

			} catch (AccountException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onImageCaptured(Bitmap bitmap, String baseFilePath, String filename) {
			mainLayout.showStickerPreview(bitmap, baseFilePath, filename);
		}

		@Override
		public void onAttachmentClicked()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			PermissionManager permissionManager = AppManager.getInstance().getPermissionManager();
			if ( permissionManager.hasPermission(NativeChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
					permissionManager.hasPermission(NativeChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) )
			{
				new ContextMenuDialog.Builder(
						NativeChatActivity.this,
						getString(R.string.chat_menu_plus_gallery_picker_title)
				).addItem(
						getString(R.string.chat_menu_plus_gallery_photo),
						new Runnable()
						{
							@Override
							public void run()
							{
								getViewListener().onGalleryPhotoClicked();
							}
						}
				).addItem(
						getString(R.string.chat_menu_plus_gallery_video),
						new Runnable()
						{
							@Override
							public void run()
							{
								getViewListener().onVideoGalleryClicked();
							}
						}
				).build().show();
			}
			else
			{
				permissionManager.requestPermissions(null,
						NativeChatActivity.this,
						false,
						new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
						new Drawable[]{getResources().getDrawable(R.drawable.storage)},
						getString(R.string.storage_permission),
						getString(R.string.storage_permission_settings),
						3);
			}
		}

		@Override
		public void onVideoGalleryClicked()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			onChatSendVideoFromGalleryClicked();
		}

		@Override
		public void onVideoCameraClicked()
		{
			if(mainModel.isPrivateMode() && !ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isPrivateMode() && mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			PermissionManager permissionManager = AppManager.getInstance().getPermissionManager();

			if ( permissionManager.hasPermission(NativeChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
					permissionManager.hasPermission(NativeChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
					permissionManager.hasPermission(NativeChatActivity.this, Manifest.permission.CAMERA) &&
					permissionManager.hasPermission(NativeChatActivity.this, Manifest.permission.RECORD_AUDIO))
			{
				onChatSendVideoFromCameraClicked();
			}
			else
			{
				permissionManager.requestPermissions(null,
						NativeChatActivity.this,
						false,
						new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
								Manifest.permission.RECORD_AUDIO,
								Manifest.permission.WRITE_EXTERNAL_STORAGE},
						new Drawable[]{getResources().getDrawable(
								R.drawable.storage), getResources().getDrawable(R.drawable.camera),
								getResources().getDrawable(R.drawable.microphone)},
						getString(R.string.storage_camera_microphone_permission),
						getString(R.string.storage_camera_microphone_permission_settings),
						17);
			}
		}

		@Override
		public void onPrivateChatToggled() {

			// Every exit path of this method hides all panels, including the early returns.
			if(mainModel.getConversation().getWriteCapability(NativeChatActivity.this) != Conversation.ConversationCapability.CAN_WRITE) {
                showToastWithCapabilityMessage();
                mainLayout.hideAllPanels();
                return;
            }

			if(!ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				mainLayout.hideAllPanels();
				return;
			}

			if(mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				mainLayout.hideAllPanels();
				return;
			}

			mainLayout.hideAllPanels();

			// When private mode is already on, this toggle means ending it, so the request goes
			// through requestPrivateMode and its guards.
			if(mainModel.isPrivateMode()) {

				// request pm end
				viewListener.requestPrivateMode();

			} else {

				ContactInfo contactInfo = (ContactInfo) AppManager.getInstance().getContactsManager().getContacts().get(mainModel.getConversationId());

				if (contactInfo != null) {

					// The unsupported-client toast is only a warning. Execution continues, so the
					// call and transfer checks below still decide whether private mode is started.
					if( contactInfo.getPresence().getClientInfo() != null && (contactInfo.getPresence().getClientInfo().isUnsupportedClient() ||
						(!contactInfo.getPresence().getClientInfo().hasCapability(
									CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_PRIVATE_MESSAGING) &&
							contactInfo.getPresence().getClientInfo().hasCapabilitiesInfo()))) {
						String message = getString(R.string.private_request_failed_1) + " " +
								getString(R.string.private_request_failed_2);
						Toast.makeText(NativeChatActivity.this, message, Toast.LENGTH_LONG).show();
					}

					if (AppManager.getInstance().getCallManager().isCallInProgress(mainModel.getConversationId())) {
						Toast.makeText(NativeChatActivity.this, R.string.chat_private_private_mode_while_in_call_error,
								Toast.LENGTH_SHORT).show();
					}
					else if (!AppManager.getInstance().getFileTransferManager().hasActiveTransfers(mainModel.getConversationId()) &&
						!AppManager.getInstance().getFileTransferManager().hasPendingTransfers(mainModel.getConversationId()) &&
						AppManager.getInstance().getFileTransferManager().getState() != 2) {

						// cancel voice message
						cancelVoiceMessageRecording(true, false, false);

						// Voice recording is cancelled before private mode starts.
						AppManager.getInstance().getConversationManager().startPrivateMode(mainModel.getConversationId());

						Toast.makeText(NativeChatActivity.this, R.string.chat_private_toast_trying_to_start_pm,
								Toast.LENGTH_SHORT).show();

					}
					else {
						new AlertDialog.Builder(NativeChatActivity.this,
							AlertDialog.DialogType.ALERT_OK_CANCEL,
							getString(R.string.chat_private_pending_file_transfer_message))
							.setPositiveButton(getString(R.string.chat_private_pending_file_transfer_continue),
									new Runnable() {
										@Override
										public void run() {
											// The state is forced to 3 unless it is currently 1.
											// This happens before cancelTransfers is called.
											if (AppManager.getInstance().getFileTransferManager().getState() != 1) {
												AppManager.getInstance().getFileTransferManager().setState(3);
											}
											AppManager.getInstance().getFileTransferManager().cancelTransfers(NativeChatActivity.this, mainModel.getConversationId());

											// cancel voice message
											cancelVoiceMessageRecording(true, false, false);

											Toast.makeText(NativeChatActivity.this,
													R.string.chat_private_toast_trying_to_start_pm,
													Toast.LENGTH_SHORT).show();

											// startPrivateMode runs 2000 ms after the transfers
											// are cancelled, not right away. mainModel is read
											// again when the delayed runnable fires.
											new Handler(getMainLooper()).postDelayed(
													new Runnable() {
														@Override
														public void run() {
															AppManager.getInstance().getConversationManager().startPrivateMode(mainModel.getConversationId());
														}
													}, 2000);
										}
									}
							).setNegativeButton(getString(R.string.chat_private_pending_file_transfer_cancel),
									new Runnable() {
										@Override
										public void run() {

										}
									}
							).build().show();

					}
				} else {
					Toast.makeText(NativeChatActivity.this, R.string.private_request_failed_user_not_available,
							Toast.LENGTH_SHORT).show();
				}
			}

		}

		@Override
		public void requestPrivateMode() {

			if(!ViewUtils.checkPrivateConnection(NativeChatActivity.this)) {
				return;
			}

			if(mainModel.isWaitingForResume()) {
				Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
                        Toast.LENGTH_LONG).show();
				return;
			}

			// Requests arriving while the activity is paused are dropped without feedback.
			if(isActivityPaused)
				return;

			if(AppManager.getInstance().getCallManager().isCallInProgress(mainModel.getConversationId())) {
				// not possible to make PM while in call
				showPMEndWhileCallInProgressDialog();

			} else if (!AppManager.getInstance().getFileTransferManager().hasActiveTransfers(mainModel.getConversationId()) &&
				!AppManager.getInstance().getFileTransferManager().hasPendingTransfers(mainModel.getConversationId()) &&
				AppManager.getInstance().getFileTransferManager().getState() != 2) {
				AppManager.getInstance().getConversationManager().confirmEndPrivateMode(NativeChatActivity.this, mainModel.getConversationId(), new Runnable() {
					@Override
					public void run() {
						// The connection is checked again inside the confirm callback, because the
						// first check happened before the dialog was shown. Any call in this
						// conversation is hung up before endPrivateMode.
						if(ViewUtils.checkPrivateConnection(NativeChatActivity.this, true)) {
							// close audio call
							if(AppManager.getInstance().getCallManager().isCallInProgress(mainModel.getConversationId())) {
								AppManager.getInstance().getCallManager().getActiveCall().hangUp();
							}

							AppManager.getInstance().getConversationManager().endPrivateMode(mainModel.getConversationId());
						} else {
							Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_no_internet_title),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
			else {
				// not possible to make PM during file transfer
				showPMEndWhileFileTransferInProgressDialog();
			}
		}

		@Override
		public void onStatusRefresh() {
			// Queued status messages (what 13424) are removed first, and then the status is
			// fetched at once. This avoids a second fetch from the queue, since the handler
			// fetches on every message regardless of what.
			getStatusHandler.removeMessages(13424);
			getStatusFromServer();
		}

		@Override
		public void onActivityPaused() {
			ScreenUtils.onChatHidden(NativeChatActivity.this);

			try {
				// Playback is paused only if the player is STARTED and reports playing. An
				// IllegalStateException from the player is swallowed here.
				if(mediaPlayer != null && mediaPlayer.getState() == PlayerState.STARTED) {
					if(mediaPlayer.isPlaying()) {
						pauseMediaPlayer();

						if(mainModel != null){
							mainModel.onPlaybackPaused();
						}
					}
				}
			} catch (IllegalStateException ignored) {}
		}

		@Override
		public void onVoiceRecordStart() {
			// Recording is refused when FileUtils.getFreeSpace() is below 2. This is checked
			// before capability and permissions.
			if(FileUtils.getFreeSpace() < 2) {
				Toast.makeText(NativeChatActivity.this,
						getResources().getString(R.string.chat_share_file_out_of_space),
						Toast.LENGTH_LONG).show();
				return;
			}


            if(mainModel.getConversation().getWriteCapability(NativeChatActivity.this) != Conversation.ConversationCapability.CAN_WRITE) {
                showToastWithCapabilityMessage();
                return;
            }

			// Debounce for record start: a second start within 200 ms, inclusive, is ignored.
			// After 5,000 ms, a call at 5,200 is dropped and one at 5,201 passes. The timestamp is
			// only stored once the free-space and capability checks have passed.
			if(System.currentTimeMillis() <= (recordBtnLongClickedTimestamp + 200))
				return;

			recordBtnLongClickedTimestamp = System.currentTimeMillis();

			// The "_private" suffix is passed to the recorder only in private mode.
			String privateSuffix = mainModel.isPrivateMode() ? "_private" : "";

			PermissionManager permissionManager = AppManager.getInstance().getPermissionManager();
			if ( permissionManager.hasPermission(NativeChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
					permissionManager.hasPermission(NativeChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
					permissionManager.hasPermission(NativeChatActivity.this, Manifest.permission.RECORD_AUDIO))
			{
				startVoiceMessageRecorder(privateSuffix);
			}
			else
			{
				permissionManager.requestPermissions(null,
						NativeChatActivity.this,
						false,
						new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
						new Drawable[]{getResources().getDrawable(R.drawable.storage),
								getResources().getDrawable(R.drawable.microphone)},
						getString(R.string.storage_microphone_permission),
						getString(R.string.storage_microphone_permission_settings),
						20);
			}
		}

		@Override
		public void onVoiceRecordStop(boolean valid, boolean longPress) {
			stopVoiceMessageRecorder(valid, longPress);
		}

		@Override
		public void onResumeUi() {
			ScreenUtils.onChatShown(NativeChatActivity.this);
		}

		@Override
		public void playVoiceMessage(FileMessage fileMessage) {
			if(fileMessage != null) {

				String dir = FileUtils.getDirectory(fileMessage.isIncoming());
				String fileName = FileUtils.getFileName(fileMessage, false);

				String lastPlayedFile = "";

				// If the same file path (dir + "/" + fileName) is already loaded, the tap toggles
				// pause and start. A different file releases the player and starts a new one on
				// STREAM_MUSIC.
				if(mediaPlayer != null &&
						mediaPlayer.getState() != PlayerState.RELEASED) {

					lastPlayedFile = mediaPlayer.getFilePath();

					if(lastPlayedFile.equals(dir + "/" + fileName)) {
						if(mediaPlayer.getState() == PlayerState.STARTED) {
							pauseMediaPlayer();
						} else {
							startMediaPlayer();
						}
					} else {
						mediaPlayer.release();

						initMediaPlayer(fileMessage, AudioManager.STREAM_MUSIC);

						startMediaPlayer();
					}
				} else {
					initMediaPlayer(fileMessage, AudioManager.STREAM_MUSIC);

					startMediaPlayer();
				}

				// Tags the message the player now holds, which after a switch is the newly chosen
				// one.
				mainLayout.updateEventTag((ChatEvent)mediaPlayer.getCurrentMessage());
			}
		}

		@Override
		public void onSeekStart(FileMessage fileMessage) {
			// The player is paused only when it is playing this exact message object, compared by
			// reference. onSeekEnd then resumes it.
			if(mediaPlayer != null &&
					mediaPlayer.getState() == PlayerState.STARTED &&
					mediaPlayer.getCurrentMessage() == fileMessage) {
				shouldResumeAfterDrag = true;
				pauseMediaPlayer();
			}
		}

		@Override
		public void onSeekEnd(FileMessage fileMessage) {
			if(shouldResumeAfterDrag) {
				shouldResumeAfterDrag = false;
				startMediaPlayer();
				mainLayout.updateEventTag((ChatEvent)fileMessage);
			}
		}

		@Override
		public void onVoiceProgressChanged(FileMessage fileMessage, boolean fromUser, int progress) {
			// Only user drags change the stored progress. Progress updates from the player itself
			// are ignored here.
			if(fromUser) {
				fileMessage.setProgress(progress);

				mainLayout.updateEventTag((ChatEvent)fileMessage);
			}
		}

		@Override
		public void openGifList() {
			Intent i = new Intent(NativeChatActivity.this, GifListActivity.class);
			// All extras of this activity's intent are forwarded to the GIF list, which is started
			// with request code 10.
			i.putExtras(getIntent().getExtras());
			startActivityForResult(i, 10);
		}

	};
}

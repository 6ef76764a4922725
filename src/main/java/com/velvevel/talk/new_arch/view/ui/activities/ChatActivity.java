/*
 * Runs one conversation screen. A ChatLayout shows the messages and input bar, and a
 * ConversationViewModel keyed by the conversation id holds the state; observeViewModel pushes the
 * model's LiveData into the layout. Every ChatLayout callback lands in chatLayoutListener. Most
 * user actions there pass checks for write access, the private-chat connection and restricted
 * private mode before calling managers from AppContainer. Voice recording starts and stops on
 * worker threads and reports back through runOnUiThread. Voice-message playback shares the
 * mediaPlayer field with a proximity-sensor listener that moves audio between the speaker and the
 * earpiece. Broadcast receivers are registered in onResume and removed in onPause, and onNewIntent
 * either reuses the current model or discards it and builds one for the new conversation.
 */
package com.velvevel.talk.new_arch.view.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.EditMessageActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.gallery.GalleryFilesActivity;
import com.velvevel.talk.activities.gif.GifActivity;
import com.velvevel.talk.activities.gif.GifListActivity;
import com.velvevel.talk.activities.groupchat.EditGroupChatActivity;
import com.velvevel.talk.activities.groupchat.GroupChatActivity;
import com.velvevel.talk.activities.profile.AddProfileActivity;
import com.velvevel.talk.activities.profile.AddProfileSentActivity;
import com.velvevel.talk.activities.profile.ContactRequestActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.activities.profile.MyProfileActivity;
import com.velvevel.talk.activities.profile.SendContactRequestActivity;
import com.velvevel.talk.api.datatypes.CONTACT_CLIENT_CAPABILITIES_FLAGS;
import com.velvevel.talk.constants.AppConstants;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.ConversationManager;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.new_arch.business.entity.ChatListResult;
import com.velvevel.talk.new_arch.business.entity.enums.PlusMenuType;
import com.velvevel.talk.new_arch.business.viewmodel.ConversationViewModel;
import com.velvevel.talk.new_arch.business.viewmodel.factory.ViewModelFactory;
import com.velvevel.talk.new_arch.kt.business.domain.chatdrafts.ChatDraft;
import com.velvevel.talk.new_arch.legacy_code_calls.LegacyCodeUtils;
import com.velvevel.talk.pojos.enums.ConversationEvent;
import com.velvevel.talk.pojos.enums.LocationStatus;
import com.velvevel.talk.pojos.enums.MediaPlaybackPhase;
import com.velvevel.talk.pojos.enums.MediaPlayerState;
import com.velvevel.talk.pojos.enums.PrivateMessageEvent;
import com.velvevel.talk.pojos.interfaces.LifecycleCallbacks;
import com.velvevel.talk.pojos.mappers.NotificationMapper;
import com.velvevel.talk.pojos.webservice.CallPojo;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.pojos.webservice.Sticker;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.chat.SeenEvent;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.ContactSharingEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent;
import com.velvevel.talk.pojos.ws.usersettings.UserSettings;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.AudioPlayer;
import com.velvevel.talk.utils.CallHelper;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.LocationPermissionHelper;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.VoiceRecorder;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.OptionsDialog;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.trimmer.ActivityVideoTrim;
import com.torlarex.pojolib.backendapi.giphy.Gif;
import com.torlarex.pojolib.enums.ResourceStatus;
import com.torlarex.storagelib.AppStorage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChatActivity extends WowBaseActivity implements LifecycleCallbacks {

	private static final String TAG = "ChatActivity";

	private static final String FRIEND_PROFILE_ACTIVITY_BUNDLE_FRIEND_ID = "FriendProfileActivity.BUNDLE_FRIEND_ID";
	/**
	 * Extra holding the conversation id. onCreate and onNewIntent finish the activity when it is
	 * absent or empty. createViewModel uses its value as the ViewModelProvider key, so each
	 * conversation gets its own model instance in the store.
	 */
	private static final String CHAT_ACTIVITY_BUNDLE_CONVERSATION_ID = "ChatActivity.BUNDLE_CONVERSATION_ID";
	/**
	 * onNewIntent tests only whether this key is present, never its value; a present key makes the
	 * incoming intent count as a private chat.
	 */
	private static final String CHAT_ACTIVITY_BUNDLE_IS_PRIVATE_CHAT = "ChatActivity.BUNDLE_IS_PRIVATE_CHAT";
	/**
	 * Written by buildChatPendingIntent next to the conversation id, together with the dismiss
	 * flag below.
	 */
	private static final String CHAT_ACTIVITY_BUNDLE_IS_FROM_NOTIFICATION_ACTION = "ChatActivity.BUNDLE_IS_FROM_NOTIFICATION_ACTION";
	private static final String CHAT_ACTIVITY_BUNDLE_NEED_DISMISS_CHAT_NOTIFICATION = "ChatActivity.BUNDLE_NEED_" +
			"DISMISS_CHAT_NOTIFICATION";
	/**
	 * Read by applyPendingSendActionFlags. Only a positive value counts as a pending send action;
	 * a missing or non-positive value becomes 0.
	 */
	private static final String CHAT_ACTIVITY_BUNDLE_SEND_ACTION_ID = "ChatActivity.BUNDLE_SEND_ACTION_ID";

	/**
	 * Extra carrying the default request text when openContactProfile opens AddProfileActivity.
	 */
	private static final String BUNDLE_REQUEST_MESSAGE = "BUNDLE_REQUEST_MESSAGE";

	/**
	 * Request codes for startActivityForResult, dispatched in onActivityResult. The numeric
	 * permission request codes come back through onRequestPermissionsResult instead, so
	 * ACTION_CODE_GIF and permission code 10 arrive in different callbacks and do not clash.
	 */
	private static final int ACTION_CODE_CAMERA = 2;
	private static final int ACTION_CODE_GIF = 10;

	private static final int ACTION_CODE_VIDEO_CAPTURE = 8;
	private static final int ACTION_CODE_TRIM_VIDEO = 5;
	private static final int ACTION_CODE_SHARE_CONTACT = 6;
	private static final int ACTION_CODE_BLOCK_CONTACT = 7;

	private ChatLayout chatLayout;
	private ConversationViewModel viewModel;
	/**
	 * Non-null only from startVoiceRecording until stopVoiceRecording releases it and sets it to
	 * null in its finally block. Both methods run on worker threads, while stopVoiceRecordingAsync
	 * reads it on the UI thread.
	 */
	private VoiceRecorder mediaRecorder;
	/**
	 * The single voice-message player. initMediaPlayer replaces it whenever another file or
	 * another audio stream is needed. Every caller releases the previous instance before that
	 * happens.
	 */
	private AudioPlayer mediaPlayer;
	private SensorManager sensorManager;
	private Sensor proximitySensor;
	/**
	 * Milliseconds the progress updater in startAudioPlayback keeps polling. It starts at duration
	 * minus played position plus 2000, drops by 50 per tick while playing, and is set to 0 as soon
	 * as the player is not playing.
	 */
	private int playbackCountdown;
	/**
	 * Proximity screen-off wake lock, created only when the device supports that level; every use
	 * therefore checks it for null first.
	 */
	private PowerManager.WakeLock wakeLock;
	private BroadcastReceiver phoneStateReceiver;
	private SensorEventListener sensorListener;
	/**
	 * True while the proximity sensor reads near and playback runs on the voice-call stream. While
	 * it is true, onPause does not stop playback.
	 */
	private boolean proximityNear;
	/**
	 * Speakerphone state captured in onResume. Stopping, completing or pausing playback puts this
	 * value back, so routing changes made here do not outlast playback.
	 */
	private boolean wasSpeakerphoneOn;
	/**
	 * Time of the last accepted record press; presses within 200 ms of it are ignored in
	 * onScrollToEnd.
	 */
	private long lastRecordClickTime;
	/**
	 * Set when a seek starts on the file that is playing. onCloudFileCancelled then clears it and
	 * resumes playback.
	 */
	private boolean resumePlaybackPending;
	/**
	 * Time of the last accepted sticker. A new one within 1000 ms is dropped in
	 * onUserEventReceived.
	 */
	private long lastStickerSentTime;
	//==============================================================================================
	ActivityResultLauncher<PickVisualMediaRequest> multiMediaPickerLauncher =
			registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(5),
					uris -> onPhotosPicked(uris));
	/**
	 * Both launchers are registered as field initialisers, so registration happens before the
	 * activity is started, as registerForActivityResult requires. The multi picker above accepts
	 * up to 5 items and passes the list to onPhotosPicked. This one passes one uri, or null when
	 * nothing was chosen, to onSinglePhotoPicked.
	 */
	ActivityResultLauncher<PickVisualMediaRequest> singleMediaPickerLauncher =
			registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
					uri -> onSinglePhotoPicked(uri));
	/**
	 * One receiver for several broadcasts, registered in onResume once per filter and unregistered
	 * in onPause. It branches on the action string; each branch either refreshes model state or
	 * updates the layout, and the layout branches check chatLayout for null first.
	 */
	private BroadcastReceiver chatEventReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			AppLogger.debug(TAG, "Got intent: " + intent.getAction());
			// The filter in onResume appends the current conversation id to this action, and the
			// comparison does the same, so contact changes for other conversations do not refresh
			// this screen.
			if (intent.getAction()
					.equals("com.velvevel.talk.android.SIGNAL_CONTACT_INFO_CHANGED_FOR_ID" + viewModel.getConversationId()))
			{
				viewModel.refreshState();
			} else if (intent.getAction().equals("com.velvevel.talk.android.ROSTER_CHANGED")) {
				viewModel.refreshState();
			} else if (intent.getAction().equals("com.velvevel.talk.android.STICKERS_LOADED")) {
				if (chatLayout != null) {
					chatLayout.hideEmojiLayoutPopups();
				}
			} else if (intent.getAction().equals("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED")) {
				if (chatLayout != null) {
					chatLayout.refreshBannerAd();
				}
			} else if (intent.getAction().equals("com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE")) {
				if (chatLayout != null) {
					chatLayout.refreshBannerAd();
				}
			} else if (intent.getAction().equals("com.velvevel.talk.android.WS_ACCOUNT_UPDATED")) {
				if (chatLayout != null) {
					chatLayout.initBannerAd();
				}
			} else if (intent.getAction().equals("com.velvevel.talk.android.TERMINATE_ALL_PRIVATE_CHATS")) {
				// Only a private chat reacts to this broadcast: it finishes and shows a toast. An
				// ordinary conversation stays open.
				if (viewModel.isPrivateChat()) {
					AppLogger.debug(TAG, "TERMINATE_ALL_PRIVATE_CHATS -> finish");
					finish();
					Toast.makeText(context, context.getString(R.string.chat_private_toast_trying_to_end_succesfull_pm),
							Toast.LENGTH_SHORT).show();
				}
			} else if (intent.getAction().equals("com.velvevel.talk.android.EMOTICONS_LOADED")) {
				if (chatLayout != null) {
					chatLayout.getChatBottomBarLayout().reloadEmoticons();
				}
			} else if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
				// Headset plug broadcasts carry state 0 for unplugged and 1 for plugged; a missing
				// extra yields -1 and matches no case.
				int state = intent.getIntExtra("state", -1);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

				// Routing changes only while a voice message is actually playing. Unplugging sends
				// the sound to the speaker, and plugging in takes it off the speaker.
				switch (state) {
					case 0:
						if (mediaPlayer != null && mediaPlayer.getPlayerState() == MediaPlayerState.STARTED) {
							audioManager.setSpeakerphoneOn(true);
						}
						break;
					case 1:
						if (mediaPlayer != null && mediaPlayer.getPlayerState() == MediaPlayerState.STARTED) {
							audioManager.setSpeakerphoneOn(false);
						}
						break;
				}
			}
		}
	};

	/**
	 * Receives every ChatLayout callback. Many handlers share the same entry checks for private
	 * chats: return if the private connection check fails, then show the "waiting for resume"
	 * toast and return if private mode is restricted. Only after both checks do they act. Tracking
	 * events are skipped for private chats.
	 */
	private ChatLayout.ChatListener chatLayoutListener = new ChatLayout.ChatListener() {
		// Used by the gallery chooser in onShareOpened. The photo item goes through onInfoClicked
		// to the multi picker, and the video item through onEditClicked to the video-only picker,
		// so both run the private-chat checks again.
		private void runInfoAction() {
			getChatLayoutListener().onInfoClicked();
		}

		private void runEditAction() {
			getChatLayoutListener().onEditClicked();
		}

		@Override
		public void onFullscreenOpened() {
			viewModel.onFullscreenOpened();
		}

		@Override
		public void onRecordingOpenedFromOtherScreen() {
			// Opens GifListActivity for ACTION_CODE_GIF. onActivityResult turns the returned Gif
			// into a Sticker and sends it through onUserEventReceived.
			Intent intent = new Intent(ChatActivity.this, GifListActivity.class);
			intent.putExtra("GifPreviewActivity.BUNDLE_CONVERSATION_NAME", viewModel.getConversationName().getValue());
			intent.putExtra("GifPreviewActivity.BUNDLE_LAST_STATUS_MESSAGE", viewModel.getLastStatusMessage().getValue());
			intent.putExtra("GifPreviewActivity.BUNDLE_IS_PRIVATE_CHAT", viewModel.isPrivateChat());
			intent.putExtra("GifPreviewActivity.BUNDLE_IS_GROUP_CHAT", viewModel.isGroupChat());
			startActivityForResult(intent, ACTION_CODE_GIF);
		}

		@Override
		public void onAutoScrollResumed() {
			// When offline with more history still to fetch, the user is told the connection is
			// missing instead of loading.
			if (!AppContainer.getInstance().getUserCache().isJabberLoggedIn() && viewModel.hasMoreHistory()) {
				UiUtils.checkConnection(ChatActivity.this);
			} else {
				viewModel.loadMoreHistory();
			}

		}

		@Override
		public void onUserEventReceived(Sticker sticker) {
			// Debounce: a sticker within 1000 ms of the previous accepted one is ignored. The time
			// is stored before the write and private checks, so a refused attempt still starts a
			// new 1000 ms window.
			if(lastStickerSentTime + 1000L > System.currentTimeMillis()){
				return;
			}

			lastStickerSentTime = System.currentTimeMillis();

			if (!AppContainer.getInstance().getConversationManager()
					.checkCanWrite(ChatActivity.this, viewModel.getConversationId(), true)) {
				return;
			}

			if(viewModel.isPrivateChat() && !UiUtils.checkPrivateChatConnection(ChatActivity.this)){
				return;
			}

			if(viewModel.isPrivateChat() && viewModel.isPrivateModeRestricted()){
				Toast.makeText(ChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			try {
				// Locally built event: null id, current time, own user with domain as sender,
				// UNCONFIRMED status, and the reply being composed, if any, attached.
				StickerEvent confirmationStickerEvent =
						new StickerEvent(
								null,
								ChatEvent.EventType.STICKER,
								Calendar.getInstance().getTime(),
								viewModel.getConversationId(),
								AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(),
								ConfirmationEvent.ConfirmationStatus.UNCONFIRMED,
								sticker.toParams(),
								viewModel.getReplyEvent());

				// In a private chat the event is added to the active session and to the model;
				// with no active session the sticker is dropped without notice. Other chats send
				// it through the model.
				if (viewModel.isPrivateChat()) {
					PrivateChat privateChat =
							AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(viewModel.getConversationId());

					if (privateChat != null) {
						privateChat.addEvent(confirmationStickerEvent);
						viewModel.addPrivateChatEvent(confirmationStickerEvent);
					}
				} else {
					viewModel.sendChatEvent(confirmationStickerEvent);

					// Only events of type STICKER are saved to the recent list, with their ids,
					// thumbnail and the current time.
					if(sticker.getType() == Sticker.StickerType.STICKER){
						AppStorage.getInstance().getTaskStore().saveAsync(20,
								NotificationMapper.toRecentSticker(sticker.getStickerId(),
										sticker.getCategoryId(),
										sticker.getThumbUrl(),
										System.currentTimeMillis()));
					}
				}

				chatLayout.scrollToBottom();
			} catch (TalkException exception) {
				exception.printStackTrace();
			}
		}

		@Override
		public void onSelectionConfirmed(ArrayList<SelectableEvent> eventArrayList) {
			// filterSendableEvents hands the items to the private session or removes the
			// qualifying ones through the model. The selection count is reset to zero either way.
			filterSendableEvents(eventArrayList);
			viewModel.setSelectedCount(0);
		}

		@Override
		public void onMessageSent(String message, boolean isPlayTournaments) {
			// Offline, only a toast is shown and MainActivity is not opened. The tracking event is
			// recorded in both cases.
			if (DeviceUtils.isNetworkAvailable(ChatActivity.this)) {
				openTournament(message, isPlayTournaments);
			} else {
				Toast.makeText(ChatActivity.this, R.string.chat_private_no_internet_message,
						Toast.LENGTH_SHORT).show();
			}

			AppContainer.getInstance().getOfflineManager()
					.trackEvent(isPlayTournaments ? "A_CS_PlayTournaments" : "A_CS_PlayGame");
		}

		@Override
		public void onCloudFileCancelled(CloudFileEvent event) {
			// Only acts after onAudioSeekStarted paused playback. It clears the flag, restarts
			// playback from the event's played position and refreshes the row.
			if (resumePlaybackPending) {
				resumePlaybackPending = false;
				startAudioPlayback();

				chatLayout.updateCloudFileEvent(event);
			}
		}

		@Override
		public void onDeleteClicked() {
			if (!UiUtils.checkConnection(ChatActivity.this)) {
				return;
			}

			// Sends a contact request with the default text to the conversation's contact and
			// confirms with a toast. A null contact does nothing, and a missing connection returns
			// before any request.
			if (viewModel.getContact() != null) {
				AppContainer.getInstance().getSubscriptionManager()
						.sendContactRequest(viewModel.getContact().getId(), getString(R.string.profile_add_msg_default_text));
				Toast.makeText(ChatActivity.this, getString(R.string.mywoow_toast_friend_request_sent), Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onRetryClicked() {
			// Ends private mode with this contact. A call with the contact leads to the stop
			// dialog. Open or preprocessing transfers, or concurrency 2, lead to the leave dialog.
			// Otherwise the private messaging manager's confirm dialog runs the callback below.
			if (!UiUtils.checkPrivateChatConnection(ChatActivity.this)) {
				return;
			}

			if(viewModel.isPrivateModeRestricted()){
				Toast.makeText(ChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			if (AppContainer.getInstance().getCallManager().isInCallWith(viewModel.getConversationId())) {
				showStopPrivateChatDialog();
			} else if (AppContainer.getInstance().getFileManager().hasOpenSessionsFor(viewModel.getConversationId()) ||
					AppContainer.getInstance().getFileManager().hasPreProcessingFor(viewModel.getConversationId()) ||
					AppContainer.getInstance().getFileManager().getConcurrency() == 2) {
				showLeaveChatDialog();
			} else {
				AppContainer.getInstance().getPrivateMessagingManager().
						showConfirmDialog(
								ChatActivity.this,
								viewModel.getConversationId(),
								new Runnable() {
									@Override
									public void run() {
										// Checked again inside the callback because the user
										// answers the dialog later. A call with this contact is
										// hung up before the session end is sent; without the
										// possibility only a toast is shown.
										if(UiUtils.isPrivateChatPossible(ChatActivity.this, true)){
											if (AppContainer.getInstance().getCallManager().isInCallWith(
													viewModel.getConversationId())
											) {
												AppContainer.getInstance().getCallManager().getCurrentCall().hangUp();
											}
											AppContainer.getInstance().getPrivateMessagingManager().
													sendSessionEnd(viewModel.getConversationId());
										}else{
											Toast.makeText(ChatActivity.this,
													getString(R.string.chat_private_no_internet_title),
													Toast.LENGTH_SHORT).show();
										}
									}
								});
			}
		}

		@Override
		public void onDraftChanged(String newDraft) {
			// Called with the typed text to send. The model hears of the send request before the
			// write check, so it is told even when the send is then refused.
			viewModel.onMessageSendRequested();

			if (!AppContainer.getInstance().getConversationManager()
					.checkCanWrite(ChatActivity.this, viewModel.getConversationId(), true)) {
				return;
			}

			try {
				MessageEvent draftEvent = new MessageEvent(
						null,
						ChatEvent.EventType.MESSAGE,
						Calendar.getInstance().getTime(),
						viewModel.getConversationId(),
						AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain(),
						newDraft,
						ConfirmationEvent.ConfirmationStatus.UNCONFIRMED,
						null,viewModel.getReplyEvent());

				// Looked up before the branch. A private chat that has no active session takes the
				// ordinary send path below.
				PrivateChat privateChat =
						AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(viewModel.getConversationId());

				if (viewModel.isPrivateChat() && privateChat != null) {
					if(UiUtils.checkPrivateChatConnection(ChatActivity.this)){
						if(viewModel.isPrivateModeRestricted()){
							Toast.makeText(ChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
									Toast.LENGTH_LONG).show();
							return;
						}

						privateChat.addEvent(draftEvent);
						viewModel.addPrivateChatEvent(draftEvent);
					}else{
						return;
					}
				} else {
					// The first send in a new conversation is marked once through
					// setFirstMessageSent, so this block runs only once per model; the tracking
					// event is left out for private chats.
					if (viewModel.isNewConversation() && !viewModel.isFirstMessageSent()) {
						viewModel.setFirstMessageSent(true);

						if(!viewModel.isPrivateChat()){
							AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_FIrstMessageSent");
						}
					}

					viewModel.sendChatEvent(draftEvent);
				}

				chatLayout.scrollToBottom();
			} catch (TalkException exception) {
				exception.printStackTrace();
			}
		}

		@Override
		public void onPreviewRequested(Bitmap bitmap, String uri, String path) {
			chatLayout.showPreview(bitmap, uri, path);
		}

		@Override
		public ChatLayout.ChatListener.ViewFlags getViewFlags() {
			// Flags handed to the layout: group chat, portrait orientation, and whether a reply is
			// being composed.
			return new ChatLayout.ChatListener.ViewFlags(viewModel.isGroupChat(),
					getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT,
					viewModel.getReplyEvent() != null);
		}

		@Override
		public void onCloudFileProgress(CloudFileEvent event, boolean firstUpdate, int fileProgress) {
			// Only the first progress update copies the value into the event's played position and
			// refreshes its row; later updates change nothing here.
			if (firstUpdate) {
				event.setPlayedMillis(fileProgress);
				chatLayout.updateCloudFileEvent(event);
			}
		}

		@Override
		public void onFollowClicked() {
			// The bottom bar group is shown in a posted runnable, so it runs after the current
			// message, once the keyboard mode has been applied.
			DeviceUtils.applyKeyboardOpenMode(ChatActivity.this);

			new Handler().post(() -> showBottomBarGroup());

		}

		@Override
		public void onScrollToEnd() {
			// Starts voice recording. It is refused with a toast below 2 MB free space, refused
			// when writing is not allowed, and ignored within 200 ms of the last accepted press.
			// The recording itself starts on a worker thread.
			if(FileUtils.getFreeSpaceMb() < 2.0F) {
				Toast.makeText(ChatActivity.this, getResources().getString(R.string.chat_share_file_out_of_space),
						Toast.LENGTH_LONG).show();
				return;
			}

			if (!AppContainer.getInstance().getConversationManager()
					.checkCanWrite(ChatActivity.this, viewModel.getConversationId(), true)) {
				return;
			}

			if(System.currentTimeMillis() <= lastRecordClickTime + 200L){
				return;
			}
			lastRecordClickTime = System.currentTimeMillis();

			// Suffix for the recording file name in private chats; it is passed to
			// FileUtils.createVoiceMessageFile.
			String privateExt  = viewModel.isPrivateChat() ? "_private" : "";

			PermissionDialogManager permissionDialogManager = AppContainer.getInstance().getPermissionDialogManager();
			// Below Android 10 (Q), storage read and write plus the microphone are required; from
			// Q on, only RECORD_AUDIO. The dialogs use request codes 31 and 20, and
			// onRequestPermissionsResult only stores those results, so the user must press record
			// again after granting.
			if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				if(permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
						&& permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						&& permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.RECORD_AUDIO)){
					startVoiceRecordingAsync(privateExt);
				}else{
					permissionDialogManager.
							showPermissionDialog(
									null,
									ChatActivity.this,
									false,
									new String[]{
											Manifest.permission.READ_EXTERNAL_STORAGE,
											Manifest.permission.RECORD_AUDIO,
											Manifest.permission.WRITE_EXTERNAL_STORAGE
									},
									new Drawable[]{getResources().getDrawable(R.drawable.drawable_chat_activity_0cc8),
											getResources().getDrawable(R.drawable.microphone)},
									getString(R.string.storage_microphone_permission),
									getString(R.string.storage_microphone_permission_settings),
									31);
				}
			} else if (!permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.RECORD_AUDIO)) {
				permissionDialogManager.
						showPermissionDialog(
								null,
								ChatActivity.this,
								false,
								new String[]{
										Manifest.permission.RECORD_AUDIO
								},
								new Drawable[]{getResources().getDrawable(R.drawable.microphone)},
								getString(R.string.microphone_permission),
								getString(R.string.microphone_permission_settings),
								20);
			} else {
				startVoiceRecordingAsync(privateExt);
			}
		}

		@Override
		public void onStickerClicked() {
			// Toggles the emoji panel. The banner ad is refreshed only if the keyboard was
			// showing.
			chatLayout.getChatBottomBarLayout().toggleEmojiLayout();
			if (chatLayout.isKeyboardShown()) {
				chatLayout.refreshBannerAd();
			}
		}

		@Override
		public void onSelectAllChanged(boolean areAllSelected) {
			// Forwards the selected items to ForwardChatEventActivity. Tracking happens only when
			// the argument is true; onSelectionCountChanged passes false. The selection is cleared
			// after the forward screen starts, so getSelectedItems is read while it still holds
			// the items.
			if (areAllSelected) {
				Map<String, Object> attr = new HashMap<>();
				attr.put("Number_Of_Selected_Messages", viewModel.getSelectedCount());
				AppContainer.getInstance().getOfflineManager().trackEventWithParams("A_CS_ForwardMessage", attr);
			}
			Intent intent = new Intent(ChatActivity.this, ForwardChatEventActivity.class);
			intent.putExtra(ForwardChatEventActivity.EXTRA_CHAT_EVENTS, chatLayout.getSelectedItems());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

			viewModel.setSelectedCount(0);
			chatLayout.clearSelection();
		}

		@Override
		public void onFullscreenDismissed() {
			viewModel.onFullscreenDismissed();
		}

		@Override
		public void onItemSelected(SelectableEvent selected) {
			// Begins selection with exactly this item. Flags are cleared and rebuilt for it alone.
			// If the model reports nothing selectable, the selection is cleared instead of
			// entering selection mode.
			viewModel.clearSelectionFlags();
			viewModel.setSelectedCount(1);
			viewModel.addSelectionFlags(selected, viewModel.getSelectedCount());

			if(viewModel.getSelectableCount() == 0)
			{
				chatLayout.clearSelection();
			}
			else
			{
				chatLayout.setSelectionMode(true, true);
				chatLayout.showEmptyOverlay();
				// The five booleans are bits 1, 2, 4, 8 and 16 of the selection flags (quote, copy,
				// share, select all and forward buttons).
				chatLayout.setMessageCounts(
						viewModel.getSelectedCount(), viewModel.isSelectionFlagSet(1),
						viewModel.isSelectionFlagSet(2),
						viewModel.isSelectionFlagSet(4),
						viewModel.isSelectionFlagSet(8),
						viewModel.isSelectionFlagSet(16));
			}
		}

		@Override
		public void onSearchQuery(String searchText) {
			// Chooses a screen for a tapped user id, checking in this order: own id opens
			// MyProfileActivity; a friend opens FriendProfileActivity; a pending roster item opens
			// AddProfileSentActivity; an open invitation opens ContactRequestActivity; anything
			// else opens SendContactRequestActivity with this conversation id. A TalkException
			// leaves userName null, so the own-profile case is skipped.
			if(viewModel.isPrivateChat() && !UiUtils.checkPrivateChatConnection(ChatActivity.this)) {
				return;
			}

			if(viewModel.isPrivateChat() && viewModel.isPrivateModeRestricted()){
				Toast.makeText(ChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			String userName;
			try {
				userName = AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain();
			} catch (TalkException e) {
				e.printStackTrace();
				userName = null;
			}

			if (userName != null && userName.equals(searchText)) {
				Intent intent = new Intent(ChatActivity.this, MyProfileActivity.class);
				startActivity(intent);
			} else if (AppContainer.getInstance().getContactManager().isFriend(searchText)) {
				Intent intent = new Intent(ChatActivity.this, FriendProfileActivity.class);
				intent.putExtra(FRIEND_PROFILE_ACTIVITY_BUNDLE_FRIEND_ID, searchText);
				startActivity(intent);
			} else if (AppContainer.getInstance().getContactManager().getRosterItem(searchText) != null &&
					AppContainer.getInstance().getContactManager().getRosterItem(searchText).isPending()) {
				Intent intent = new Intent(ChatActivity.this, AddProfileSentActivity.class);
				intent.putExtra("AddProfileSentActivity.BUNDLE_FRIEND_ID", searchText);
				startActivity(intent);
			} else if (AppContainer.getInstance().getSubscriptionManager().getInvitation(searchText) != null) {
				Intent intent = new Intent(ChatActivity.this, ContactRequestActivity.class);
				intent.putExtra("AcceptProfileActivity.BUNDLE_CONTACT_ID", searchText);
				startActivity(intent);
			} else {
				Intent intent = new Intent(ChatActivity.this, SendContactRequestActivity.class);
				intent.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", searchText);
				intent.putExtra(CHAT_ACTIVITY_BUNDLE_CONVERSATION_ID,
						viewModel.getConversationId());
				startActivityForResult(intent, 0);
			}
		}

		@Override
		public void onLoadMoreRequested() {
			// Blocked with a toast while a private session is active or pending. A group chat
			// opens its group screen. A single chat with a known contact opens the same screen
			// flagged to add a participant from this chat. Otherwise nothing happens.
			if (!viewModel.isPrivateChat()) {
				AppContainer.getInstance().getOfflineManager().trackEvent("A_CS+_AddPart");
			}

			if(viewModel.isPrivateChat() && !UiUtils.checkPrivateChatConnection(ChatActivity.this)) {
				return;
			}

			if(viewModel.isPrivateChat() && viewModel.isPrivateModeRestricted()){
				Toast.makeText(ChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(viewModel.getConversationId()) ||
					AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(viewModel.getConversationId()) != null) {
				Toast.makeText(ChatActivity.this, R.string.chat_private_feature_not_available_title,
						Toast.LENGTH_LONG).show();
			} else {
				if (viewModel.isGroupChat()) {
					Intent intent = new Intent(ChatActivity.this, GroupChatActivity.class);
					intent.putExtra("GroupChatActivity.BUNDLE_CONVERSATION_ID", viewModel.getConversationId());
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} else if (viewModel.getContact() != null) {
					Intent intent = new Intent(ChatActivity.this, GroupChatActivity.class);
					intent.putExtra("GroupChatActivity.BUNDLE_CONVERSATION_ID", viewModel.getConversationId());
					intent.putExtra("GroupChatActivity.BUNDLE_ADD_PARTICIPANT_FROM_SINGLE_CHAT", true);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		}

		@Override
		public void onTouchEnded() {
			// A finished touch on the list hides the soft keyboard using the list's window token
			// and pauses auto-scroll.
			InputMethodManager imm =
					(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			imm.hideSoftInputFromWindow(
					chatLayout.getChatListView().getWindowToken(), 0);
			chatLayout.pauseAutoScroll();
		}

		@Override
		public void onInfoClicked() {
			// After the private checks, this opens the multi picker for images and videos
			// (pickMultipleMedia).
			if(viewModel.isPrivateChat() && !UiUtils.checkPrivateChatConnection(ChatActivity.this)) {
				return;
			}

			if(viewModel.isPrivateChat() && viewModel.isPrivateModeRestricted()){
				Toast.makeText(ChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			pickMultipleMedia();
		}

		@Override
		public void onItemRetried(SelectableEvent event) {
			// Toggles one item during selection. A zero result from checkSelectable rejects the
			// item and leaves every count and flag unchanged.
			if (!event.isSelected()) {
				if (viewModel.checkSelectable(event, viewModel.getSelectableCount(), viewModel.getSelectedCount()) == 0) {
					return;
				} else {
					event.setSelected(true);
				}
			} else {
				event.setSelected(false);
			}

			chatLayout.refreshList(viewModel.isPrivateChat());

			// Selecting adds one and merges the item's flags. Deselecting subtracts one and
			// rebuilds the flags from the items still selected. Example: with 3 selected,
			// deselecting one gives a count of 2, and the flags are recomputed from the 2
			// remaining items. At zero the flags are not rebuilt.
			int selectedItems = viewModel.getSelectedCount();
			if (event.isSelected()) {
				viewModel.setSelectedCount(selectedItems + 1);
				viewModel.addSelectionFlags(event, viewModel.getSelectedCount());

				AppLogger.verbose("MULTI_SELECT", "ITEM selected, count " + viewModel.getSelectedCount());
				viewModel.setSelectableCount(viewModel.getSelectableCount());
			} else {
				selectedItems -= 1;

				viewModel.setSelectedCount(selectedItems);
				AppLogger.verbose("MULTI_SELECT", "ITEM unselected, count " + viewModel.getSelectedCount());

				if (viewModel.getSelectedCount() != 0) {
					ArrayList<SelectableEvent> selectedItemsArray = chatLayout.getSelectedItems();

					AppLogger.verbose("MULTI_SELECT", "selectedItems size " + viewModel.getSelectedCount());

					viewModel.clearSelectionFlags();

					for (int i = 0; i < selectedItemsArray.size(); i++) {
						viewModel.addSelectionFlags(selectedItemsArray.get(i), viewModel.getSelectedCount());
					}
				}
			}

			chatLayout.setMessageCounts(viewModel.getSelectedCount(),
					viewModel.isSelectionFlagSet(1),
					viewModel.isSelectionFlagSet(2),
					viewModel.isSelectionFlagSet(4),
					viewModel.isSelectionFlagSet(8),
					viewModel.isSelectionFlagSet(16));
		}

		@Override
		public void onAttachmentClicked() {
			// Runs onBackPressed, which may only clear a selection, and then sets the result and
			// finishes in every case.
			onBackPressed();

			setResult(viewModel.hasConversationChanged() ? RESULT_OK : RESULT_CANCELED);

			AppLogger.debug(TAG, "onTopBarBackClicked -> finish");

			finish();
		}

		@Override
		public void onContactShared() {
			// Collapses the bottom bar group around the keyboard-close steps. It also stops a
			// voice message that is playing and refreshes the list; an IllegalStateException from
			// querying the player is ignored.
			DeviceUtils.prepareKeyboardClose(ChatActivity.this);
			chatLayout.setBottomBarGroup(false, chatLayout);
			DeviceUtils.applyKeyboardCloseMode(ChatActivity.this);

			try {
				if (mediaPlayer != null && mediaPlayer.getPlayerState() == MediaPlayerState.STARTED && mediaPlayer.isPlaying()) {
					stopAudioPlayback();
					chatLayout.refreshList(viewModel.isPrivateChat());
				}
			} catch (IllegalStateException e) {
			}
		}

		@Override
		public void onGifSelected(Gif gif) {
			// Opens GifActivity as a preview for the chosen gif, with the conversation's title,
			// status and chat type.
			Intent intent = new Intent(ChatActivity.this, GifActivity.class);
			intent.putExtra("GifPreviewActivity.BUNDLE_CONVERSATION_NAME", viewModel.getConversationName().getValue());
			intent.putExtra("GifPreviewActivity.BUNDLE_LAST_STATUS_MESSAGE", viewModel.getLastStatusMessage().getValue());
			intent.putExtra("GifPreviewActivity.BUNDLE_IS_PRIVATE_CHAT", viewModel.isPrivateChat());
			intent.putExtra("GifPreviewActivity.BUNDLE_IS_GROUP_CHAT", viewModel.isGroupChat());
			intent.putExtra("GifPreviewActivity.BUNDLE_GIF_OBJECT", gif);
			intent.putExtra("EXTRA_PREVIEW", true);
			startActivity(intent);
		}

		@Override
		public void onVoiceRecordClicked() {
			// After tracking and the private checks, this opens contact sharing through
			// shareContact.
			if (!viewModel.isPrivateChat()) {
				AppContainer.getInstance().getOfflineManager().trackEvent("A_CS+_ShContact");
			}

			if(viewModel.isPrivateChat() && !UiUtils.checkPrivateChatConnection(ChatActivity.this)) {
				return;
			}

			if(viewModel.isPrivateChat() && viewModel.isPrivateModeRestricted()){
				Toast.makeText(ChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			shareContact();
		}

		@Override
		public void onAttachmentPicked() {
			// Hides the keyboard and switches the plus menu to its details state;
			// onMenuVisibilityChanged applies that to the layout when the LiveData fires.
			if (!viewModel.isPrivateChat()) {
				AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_+");
			}

			if (chatLayout.isKeyboardShown()) {
				chatLayout.showKeyboard(false);
			}
			viewModel.setPlusMenuType(PlusMenuType.PLUS_MENU_DETAILS);
		}

		@Override
		public void onReplyDismissed() {
			viewModel.clearReply();
		}

		@Override
		public void onKeyboardStateChanged(boolean visible) {
			viewModel.setKeyboardVisible(visible);
		}

		@Override
		public void onTypingChanged(boolean isComposing) {
			viewModel.setComposing(isComposing);
		}


		@Override
		public void onLocationShared() {
			// Location sharing. DENIED requests both location permissions with code 15, and that
			// result shares the location once both are granted. DENIED_WITH_DONT_ASK_AGAIN shows
			// only the rationale dialog. Any other state shares at once.
			if (!viewModel.isPrivateChat()) {
				AppContainer.getInstance().getOfflineManager()
						.trackEvent("A_CS+_ShLocation");
			}

			if(viewModel.isPrivateChat() && !UiUtils.checkPrivateChatConnection(ChatActivity.this)) {
				return;
			}

			if(viewModel.isPrivateChat() && viewModel.isPrivateModeRestricted()){
				Toast.makeText(ChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			PermissionDialogManager permissionDialogManager = AppContainer.getInstance().getPermissionDialogManager();

			LocationPermissionHelper.LocationPermissionState state = LocationPermissionHelper.requestLocationPermission(ChatActivity.this);

			if (state == LocationPermissionHelper.LocationPermissionState.DENIED) {
				permissionDialogManager
						.showPermissionDialog(
								null,
								ChatActivity.this,
								false,
								new String[]{
										Manifest.permission.ACCESS_COARSE_LOCATION,
										Manifest.permission.ACCESS_FINE_LOCATION
								},
								new Drawable[]{
										getResources().getDrawable(R.drawable.location)
								},
								getString(R.string.string_chat_activity_086c),
								getString(R.string.string_chat_activity_086e),
								15);
			} else if (state == LocationPermissionHelper.LocationPermissionState.DENIED_WITH_DONT_ASK_AGAIN) {
				permissionDialogManager
						.showRationaleDialog(
								null,
								ChatActivity.this,
								false,
								new Drawable[]{
										getResources().getDrawable(R.drawable.location)
								},
								getString(R.string.string_chat_activity_086c),
								getString(R.string.string_chat_activity_086e));
			} else {
				shareLocation();
			}

		}

		@Override
		public void onPauseRequested() {
			// Takes a photo after the private checks. Below Android 10, storage read and write
			// plus camera are required (code 18); from Q on, only the camera (code 10). Both codes
			// call takePhoto once the result grants the needed permissions.
			if (!viewModel.isPrivateChat()) {
				AppContainer.getInstance().getOfflineManager().trackEvent("A_CS+_TakePhoto");
			}

			if(viewModel.isPrivateChat() && !UiUtils.checkPrivateChatConnection(ChatActivity.this)) {
				return;
			}

			if(viewModel.isPrivateChat() && viewModel.isPrivateModeRestricted()){
				Toast.makeText(ChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			PermissionDialogManager permissionDialogManager = AppContainer.getInstance().getPermissionDialogManager();

			if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				if(permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
						&& permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						&& permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.CAMERA)){
					takePhoto();
				}else{
					permissionDialogManager
							.showPermissionDialog(
									null,
									ChatActivity.this,
									false,
									new String[]{
											Manifest.permission.READ_EXTERNAL_STORAGE,
											Manifest.permission.CAMERA,
											Manifest.permission.WRITE_EXTERNAL_STORAGE
									},
									new
											Drawable[]{
											getResources().getDrawable(R.drawable.drawable_chat_activity_0cc8),
											getResources().getDrawable(R.drawable.drawable_contacts_fragment_0243)
									},
									getString(R.string.storage_camera_permission),
									getString(R.string.storage_camera_permission_settings),
									18);
				}
			} else if (!permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.CAMERA)) {
				permissionDialogManager
						.showSinglePermissionDialog(null,
								ChatActivity.this,
								false,
								Manifest.permission.CAMERA,
								new
										Drawable[]{
										getResources().getDrawable(R.drawable.drawable_contacts_fragment_0243)
								},
								getString(R.string.camera_permission),
								getString(R.string.camera_permission_settings),
								10);
			} else {
				takePhoto();
			}
		}

		@Override
		public Bitmap loadBitmap(String path) {
			// Two garbage collection requests are made before the model decodes the bitmap, to
			// free memory for it.
			System.gc();
			Runtime.getRuntime().gc();
			return viewModel.loadBitmap(path);
		}

		@Override
		public void onEventsVisibilityChanged(boolean shouldScrollToEnd, boolean shouldEmitOnInputChanged) {
			// The first flag becomes deleteFile for the stop, so true discards the recording. A
			// recorder that is not in STARTED is left alone.
			stopVoiceRecordingAsync(shouldScrollToEnd, shouldEmitOnInputChanged);
		}

		@Override
		public void onEditClicked() {
			// After the private checks, this opens the video-only picker through pickSingleMedia.
			if(viewModel.isPrivateChat() && !UiUtils.checkPrivateChatConnection(ChatActivity.this)) {
				return;
			}

			if(viewModel.isPrivateChat() && viewModel.isPrivateModeRestricted()){
				Toast.makeText(ChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			pickSingleMedia();
		}

		@Override
		public void onCameraClicked() {
			// Starts an audio call. RECORD_AUDIO and READ_PHONE_STATE are both required; code 12
			// starts the call once both are granted.
			if (!viewModel.isPrivateChat()) {
				AppContainer.getInstance().getOfflineManager().trackEvent("A_CS+_Call");
			}

			if(viewModel.isPrivateChat() && !UiUtils.checkPrivateChatConnection(ChatActivity.this)) {
				return;
			}

			if(viewModel.isPrivateChat() && viewModel.isPrivateModeRestricted()){
				Toast.makeText(ChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			if(AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(ChatActivity.this, Manifest.permission.RECORD_AUDIO)
					&& AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(ChatActivity.this, Manifest.permission.READ_PHONE_STATE)){
				startAudioCall();
			}else{
				PermissionDialogManager permissionDialogManager = AppContainer.getInstance().getPermissionDialogManager();
				permissionDialogManager
						.showPermissionDialog(null, ChatActivity.this,
								false,
								new String[]{
										Manifest.permission.RECORD_AUDIO,
										Manifest.permission.READ_PHONE_STATE
								},
								new Drawable[]{
										getResources().getDrawable(R.drawable.microphone),
										getResources().getDrawable(R.drawable.phone_receptor)
								},
								getString(R.string.microphone_read_phone_state_permission),
								getString(R.string.microphone_read_phone_state_permission_settings),
								12);
			}
		}

		@Override
		public void onGalleryClicked() {
			// Starts a video call. Camera, microphone and phone state are all required; code 19
			// starts the call once all three are granted.
			if (!viewModel.isPrivateChat()) {
				AppContainer.getInstance().getOfflineManager().trackEvent("A_CS+_VCall");
			}

			if(viewModel.isPrivateChat() && !UiUtils.checkPrivateChatConnection(ChatActivity.this)) {
				return;
			}

			if(viewModel.isPrivateChat() && viewModel.isPrivateModeRestricted()){
				Toast.makeText(ChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			PermissionDialogManager permissionDialogManager = AppContainer.getInstance().getPermissionDialogManager();

			if(permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.RECORD_AUDIO)
					&& permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.CAMERA)
					&& permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.READ_PHONE_STATE)){
				startVideoCall();
			}else{
				permissionDialogManager
						.showPermissionDialog(
								null,
								ChatActivity.this,
								false,
								new String[]{
										Manifest.permission.CAMERA,
										Manifest.permission.RECORD_AUDIO,
										Manifest.permission.READ_PHONE_STATE
								},
								new Drawable[]{
										getResources().getDrawable(R.drawable.microphone),
										getResources().getDrawable(R.drawable.drawable_contacts_fragment_0243),
										getResources().getDrawable(R.drawable.phone_receptor)
								},
								getString(R.string.camera_microphone_read_phone_state_permission),
								getString(R.string.camera_microphone_read_phone_state_permission_settings),
								19);
			}
		}

		@Override
		public void onShareOpened() {
			// When the storage condition passes, a chooser opens whose photo item leads to the
			// multi picker and whose video item leads to the video-only picker. Code 30 shows the
			// same chooser after read access is granted.
			if (!viewModel.isPrivateChat()) {
				AppContainer.getInstance().getOfflineManager().trackEvent("A_CS+_Gallery");
			}

			if(viewModel.isPrivateChat() && !UiUtils.checkPrivateChatConnection(ChatActivity.this)) {
				return;
			}

			if(viewModel.isPrivateChat() && viewModel.isPrivateModeRestricted()){
				Toast.makeText(ChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			PermissionDialogManager permissionDialogManager = AppContainer.getInstance().getPermissionDialogManager();

			if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
					&& !permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
					|| !permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				permissionDialogManager
						.showPermissionDialog(
								null,
								ChatActivity.this,
								false,
								new String[]{
										Manifest.permission.READ_EXTERNAL_STORAGE,
										Manifest.permission.WRITE_EXTERNAL_STORAGE
								},
								new Drawable[]{getResources().getDrawable(R.drawable.drawable_chat_activity_0cc8)},
								getString(R.string.storage_permission),
								getString(R.string.storage_permission_settings),
								30);
			} else {
				String callerTitle = getString(R.string.chat_menu_plus_gallery_picker_title);

				new OptionsDialog.Builder(ChatActivity.this, callerTitle)
						.addItem(getString(R.string.chat_menu_plus_gallery_photo), () -> runInfoAction())
						.addItem(getString(R.string.chat_menu_plus_gallery_video), () -> runEditAction())
						.build()
						.show();
			}
		}

		@Override
		public void onForwardItem(SelectableEvent event) {
			// Makes the given item the reply shown above the input and leaves selection by setting
			// the count to zero.
			AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_ReplyMessage");
			viewModel.setReplyItem(event);
			viewModel.setSelectedCount(0);
		}

		@Override
		public void onSelectionCancelled() {
			viewModel.setSelectedCount(0);
			chatLayout.clearSelection();
		}

		@Override
		public void onSelectionCountChanged(int selectionCount) {
			// Selects the item at the given position, sets the count to one and forwards it at
			// once, without the select-all tracking.
			chatLayout.selectItem(selectionCount);
			viewModel.setSelectedCount(1);

			onSelectAllChanged(false);
			AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_FastForward");
		}

		@Override
		public void onResendClicked() {
			// Records a video after the private checks. Below Android 10, storage, camera and
			// microphone are required (code 29); from Q on, camera and microphone (code 17). Both
			// result handlers start capture when the needed permissions are granted.
			if(!viewModel.isPrivateChat()){
				AppContainer.getInstance().getOfflineManager().trackEvent("A_CS+_TakeVideo");
			}

			if(viewModel.isPrivateChat() && !UiUtils.checkPrivateChatConnection(ChatActivity.this)) {
				return;
			}

			if(viewModel.isPrivateChat() && viewModel.isPrivateModeRestricted()){
				Toast.makeText(ChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();
				return;
			}

			PermissionDialogManager permissionDialogManager = AppContainer.getInstance().getPermissionDialogManager();

			if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				if(permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
						&& permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						&& permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.CAMERA)
						&& permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.RECORD_AUDIO)){
					startVideoCapture();
				}else{
					permissionDialogManager
							.showPermissionDialog(
									null,
									ChatActivity.this,
									false,
									new String[]{
											Manifest.permission.READ_EXTERNAL_STORAGE,
											Manifest.permission.CAMERA,
											Manifest.permission.RECORD_AUDIO,
											Manifest.permission.WRITE_EXTERNAL_STORAGE
									},
									new Drawable[]{
											getResources().getDrawable(R.drawable.drawable_chat_activity_0cc8),
											getResources().getDrawable(R.drawable.drawable_contacts_fragment_0243),
											getResources().getDrawable(R.drawable.microphone)
									},
									getString(R.string.storage_camera_microphone_permission),
									getString(R.string.storage_camera_microphone_permission_settings),
									29);
				}
			} else {
				if(permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.CAMERA)
						&& permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.RECORD_AUDIO)){
					startVideoCapture();
				}else{
					permissionDialogManager
							.showPermissionDialog(
									null,
									ChatActivity.this,
									false,
									new String[]{
											Manifest.permission.CAMERA,
											Manifest.permission.RECORD_AUDIO
									},
									new Drawable[]{
											getResources().getDrawable(R.drawable.drawable_contacts_fragment_0243),
											getResources().getDrawable(R.drawable.microphone)
									},
									getString(R.string.camera_microphone_permission),
									getString(R.string.camera_microphone_permission_settings),
									17);
				}
			}
		}

		@Override
		public void onPinnedMessageClicked() {
			// Single chats ignore the tap. Groups open the pinned events dialog with the model's
			// current seen event.
			if (!viewModel.isGroupChat()) {
				return;
			}

			chatLayout.showPinnedEventsDialog(viewModel.getSeenEvent().getValue());
		}

		@Override
		public void onFullscreenOpenedFromList() {
			viewModel.onFullscreenOpened();
		}

		@Override
		public void onGroupParticipantsClicked() {
			// Non-members only get a toast. Members open the group screen for this conversation.
			if (!viewModel.isMember()) {
				Toast.makeText(ChatActivity.this, R.string.string_chat_activity_07c1, Toast.LENGTH_LONG).show();
				return;
			}

			Intent intent = new Intent(ChatActivity.this, GroupChatActivity.class);
			intent.putExtra("GroupChatActivity.BUNDLE_CONVERSATION_ID", viewModel.getConversationId());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}

		@Override
		public void onCopyText(String text) {
			copyToClipboard(text);
			viewModel.setSelectedCount(0);
		}

		@Override
		public void onExpandBottomBar() {
			// Prepares and applies the keyboard-open mode first, then shows the bottom bar group.
			DeviceUtils.prepareKeyboardOpen(ChatActivity.this);
			DeviceUtils.applyKeyboardOpenMode(ChatActivity.this);
			chatLayout.setBottomBarGroup(true, chatLayout);
		}

		@Override
		public void onVoiceClicked() {
			showMoreMenu();

			if (!viewModel.isPrivateChat()) {
				AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_3Dots");
			}
		}

		@Override
		public void onAudioSeekStarted(CloudFileEvent event) {
			// Pauses only when the seek is on the file now playing, compared by object identity.
			// It marks playback for resumption in onCloudFileCancelled.
			if (mediaPlayer != null && mediaPlayer.getPlayerState() == MediaPlayerState.STARTED
					&& mediaPlayer.getCloudFileEvent() == event) {
				resumePlaybackPending = true;
				stopAudioPlayback();
			}
		}

		@Override
		public void onAudioPlayClicked(CloudFileEvent event) {
			if (event != null) {
				// Toggles or switches playback. From Android 10 in non-private chats the current
				// player is matched by content uri; otherwise by the file path in the media
				// directory. The same file pauses if started and resumes if not. A different file,
				// a released player or no player gets a new music-stream player that starts at
				// once.
				String mediaFilePath = FileUtils.getMediaDirectory(event.isPrivate()) + "/"
						+ FileUtils.getFileName(event, false);
				if (mediaPlayer != null && mediaPlayer.getPlayerState() != MediaPlayerState.RELEASED) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !viewModel.isPrivateChat()
							? mediaPlayer.getDataUri().equals(event.getContentUri())
							: mediaPlayer.getDataPath().equals(mediaFilePath)) {
						if (mediaPlayer.getPlayerState() == MediaPlayerState.STARTED) {
							stopAudioPlayback();
						} else {
							startAudioPlayback();
						}
					} else {
						mediaPlayer.release();
						initMediaPlayer(event, AudioManager.STREAM_MUSIC);
						startAudioPlayback();
					}
				} else {
					initMediaPlayer(event, AudioManager.STREAM_MUSIC);
					startAudioPlayback();
				}
				// After a switch, the player's event is the new one, so the row of the file just
				// started is the one refreshed here.
				chatLayout.updateCloudFileEvent(mediaPlayer.getCloudFileEvent());
			}
		}

		@Override
		public void onEditMessage(MessageEvent event) {
			editMessage(event);
		}

		// The input bar's camera button takes a photo, like the plus menu's photo item.
		@Override
		public void onFavouriteToggled() {
			onPauseRequested();
		}

		// A tap on the preview of the message being replied to returns to typing the reply.
		@Override
		public void onCameraOpened() {
			chatLayout.getChatBottomBarLayout().requestInputFocus(true);
		}

		// Reaching the newest message counts as reading the conversation.
		@Override
		public void onScrolledToBottom(boolean atBottom) {
			if (atBottom) {
				chatLayout.setNewMessagesBarShown(false);
				viewModel.markConversationRead();
			}
		}

		// Rows show author avatars only in group chats.
		@Override
		public boolean isGroupChat(String conversationId) {
			return Conversation.typeFromId(conversationId) == Conversation.ConversationType.CONFERENCE;
		}

		@Override
		public void onSelectionDoneClicked() {
			chatLayout.clearSelection();
		}

		// Reply from the selection bar: the selected message becomes the reply shown above the input.
		@Override
		public void onReplyToEvent(MessageEvent messageEvent) {
			viewModel.setReplyItem(new SelectableEvent(messageEvent));
		}

		// Starts or ends private mode, dismissing the bottom bar dialog on every path. A private
		// chat delegates to onRetryClicked, which ends the session. Otherwise the roster entry for
		// this conversation decides; with no entry only a toast is shown.
		@Override
		public void onDetailsClicked() {
			ConversationManager conversationManager = AppContainer.getInstance().getConversationManager();
			if (!conversationManager.checkCanWrite(ChatActivity.this, viewModel.getConversationId(), true)) {
				chatLayout.dismissBottomBarDialog();
				return;
			}

			if(!UiUtils.checkPrivateChatConnection(ChatActivity.this)) {
				chatLayout.dismissBottomBarDialog();
				return;
			}

			if(viewModel.isPrivateModeRestricted()){
				Toast.makeText(ChatActivity.this, getString(R.string.chat_private_waiting_for_resume),
						Toast.LENGTH_LONG).show();

				chatLayout.dismissBottomBarDialog();
				return;
			}

			chatLayout.dismissBottomBarDialog();

			if (viewModel.isPrivateChat()) {
				chatLayoutListener.onRetryClicked();
			} else {
				ContactEntry contact = AppContainer.getInstance().getContactManager()
						.getRosterItems().get(
								viewModel.getConversationId());
				if (contact != null) {
					// Shows a warning when the presence reports capabilities and either no first
					// status has arrived yet, or the contact is available without the private
					// messaging capability. The request still continues below.
					if(contact.getPresence().getCapabilities() != null &&
							(!contact.getPresence().isFirstStatusReceived() || (
									!contact.getPresence().hasCapability(CONTACT_CLIENT_CAPABILITIES_FLAGS.CONTACT_CLIENT_CAPABILITIES_PRIVATE_MESSAGING) &&
											contact.getPresence().isAvailable())
							)) {
						String message = getString(R.string.private_request_failed_1)+" "+getString(R.string.private_request_failed_2);
						Toast.makeText(ChatActivity.this,
								message, Toast.LENGTH_LONG).show();
					}

					// A call with the contact blocks the request with a toast. With no open or
					// preprocessing transfers and concurrency other than 2, the bar is reset and
					// the request is sent. Otherwise a dialog asks whether to cancel the transfers
					// first.
					if (AppContainer.getInstance().getCallManager().isInCallWith(viewModel.getConversationId())) {
						Toast.makeText(ChatActivity.this, R.string.chat_private_private_mode_while_in_call_error,
								Toast.LENGTH_SHORT).show();
					} else if (!AppContainer.getInstance().getFileManager().hasOpenSessionsFor(viewModel.getConversationId()) &&
							!AppContainer.getInstance().getFileManager().hasPreProcessingFor(viewModel.getConversationId()) &&
							AppContainer.getInstance().getFileManager().getConcurrency() != 2
					) {
						resetChatBottomBar(true, false, false);
						AppContainer.getInstance()
								.getPrivateMessagingManager()
								.sendPMRequest(viewModel.getConversationId());
						Toast.makeText(ChatActivity.this, R.string.chat_private_toast_trying_to_start_pm, Toast.LENGTH_SHORT).show();
					} else {
						new WoowAlertDialog.Builder(
								ChatActivity.this,
								WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
								getString(R.string.chat_private_pending_file_transfer_message))
								.setPositiveButton(getString(R.string.chat_private_pending_file_transfer_continue),
										new Runnable() {
											@Override
											public void run() {
												// Concurrency becomes 3 unless it is 1. This
												// contact's transfers are then cancelled, and the
												// request is sent 2000 ms later on the main looper.
												if (AppContainer.getInstance().getFileManager().getConcurrency() != 1) {
													AppContainer.getInstance().getFileManager().setConcurrency(3);
												}

												AppContainer.getInstance().getFileManager()
														.cancelSessionsForUser(ChatActivity.this, viewModel.getConversationId());
												resetChatBottomBar(true, false, false);
												Toast.makeText(
														ChatActivity.this, R.string.chat_private_toast_trying_to_start_pm,
														Toast.LENGTH_SHORT).show();
												new Handler(ChatActivity.this.getMainLooper()).
														postDelayed(
																new Runnable() {
																	@Override
																	public void run() {
																		AppContainer.getInstance().getPrivateMessagingManager().
																				sendPMRequest(viewModel.getConversationId());
																	}
																},2000L);
											}
										})
								.setNegativeButton(getString(R.string.chat_private_pending_file_transfer_cancel),
										new Runnable() {
											@Override
											public void run() {

											}
										})
								.build()
								.show();
					}
				} else {
					Toast.makeText(
							ChatActivity.this, R.string.private_request_failed_user_not_available,
							Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		public boolean onUrlHandled(String url) {
			// Returns true only for urls containing the conference address part; every other url
			// returns false.
			if (url.contains("@conference.chat.example")) {
				return true;
			}
			return false;
		}
	};


	/**
	 * Counts PROCESS_FILE_RESULT broadcasts against the pending count set by
	 * registerFileResultReceiver, and unregisters itself when the batch ends or a failure toast
	 * has been shown. Example with 3 pending: ok, failed, ok gives processed 3 and failed 1 on the
	 * third broadcast, so the one-of-many toast appears and the receiver is removed.
	 */
	private BroadcastReceiver fileResultReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.velvevel.talk.android.PROCESS_FILE_RESULT")) {
				viewModel.setProcessedFilesCount(viewModel.getProcessedFilesCount() + 1);

				if(intent.getBooleanExtra("com.velvevel.talk.android.EXTRA_IS_FILE_TRANSFER_FAILED",false)){
					viewModel.setFailedFilesCount(viewModel.getFailedFilesCount() + 1);
				}

				// All files processed with no failure. The catch covers a receiver that is already
				// unregistered, for example by onPause, which makes unregisterReceiver throw
				// IllegalArgumentException.
				if (viewModel.getPendingFilesCount() == viewModel.getProcessedFilesCount() && viewModel.getFailedFilesCount() == 0) {
					try {
						unregisterReceiver(this);
					} catch (IllegalArgumentException exception) {
						exception.printStackTrace();
					}
				}

				// A single-file batch reports its failure as soon as the failure arrives.
				if (viewModel.getPendingFilesCount() == 1 && viewModel.getFailedFilesCount() > 0) {
					Toast.makeText(ChatActivity.this, getString(R.string.chat_sent_file_one_of_one_invalid_msg), Toast.LENGTH_SHORT)
							.show();

					try {
						unregisterReceiver(this);
					} catch (IllegalArgumentException exception) {
						exception.printStackTrace();
					}
				}

				if (viewModel.getPendingFilesCount() > 1) {
					// In a batch of several, a second failure shows the plural toast at once, even
					// before every file has reported.
					if (viewModel.getFailedFilesCount() > 1) {
						Toast.makeText(ChatActivity.this, getString(R.string.chat_sent_files_invalid_msg), Toast.LENGTH_SHORT)
								.show();

						try {
							unregisterReceiver(this);
						} catch (IllegalArgumentException exception) {
							exception.printStackTrace();
						}
					}

					if (viewModel.getProcessedFilesCount() == viewModel.getPendingFilesCount()) {
						if (viewModel.getFailedFilesCount() == 1) {
							Toast.makeText(ChatActivity.this, getString(R.string.chat_sent_file_one_of_many_invalid_msg), Toast
									.LENGTH_SHORT).show();

							try {
								unregisterReceiver(this);
							} catch (IllegalArgumentException exception) {
								exception.printStackTrace();
							}
						}

					}
				}
			}
		}
	};

	private void openEditGroupChat() {
		// Only members may open the group edit screen; others get a toast.
		if (viewModel.isMember()) {
			Intent intent = new Intent(ChatActivity.this, EditGroupChatActivity.class);
			intent.putExtra("EditGroupChatActivity.BUNDLE_CONVERSATION_ID", viewModel.getConversationId());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			Toast.makeText(ChatActivity.this, R.string.string_contacts_fragment_07e9,
					Toast.LENGTH_SHORT).show();
		}
	}

	private void unmuteConversation() {
		// Both mute actions run only when UiUtils.checkConnection passes.
		if (UiUtils.checkConnection(this)) {
			UserSettings.unmuteGroupChat(viewModel.getConversationId());
		}
	}


	private void muteConversation() {
		if (UiUtils.checkConnection(this)) {
			UserSettings.muteGroupChat(ChatActivity.this, viewModel.getConversationId(),null);
		}
	}

	/**
	 * Leaves the group, finishes, and returns to MainActivity with CLEAR_TOP.
	 */
	private void leaveGroupAndFinish() {
		viewModel.leaveGroup();
		AppLogger.debug(TAG, "leave group 1 'yes' -> finish");
		finish();

		Intent intent = new Intent(ChatActivity.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}


	private static void ignoreLeaveAlert() {
		//do nothing
	}

	/**
	 * Clears the history before leaving, then only finishes; it does not open MainActivity.
	 */
	private void leaveGroupChatAndFinish() {
		viewModel.clearHistory();
		viewModel.leaveGroup();

		AppLogger.debug(TAG, "leave group 2 'yes' -> finish");
		finish();
	}

	private static void ignoreLeaveGroupAlert() {
		//do nothing
	}

	/**
	 * The same question is asked in both branches. A conversation missing from the roster leaves
	 * and returns to MainActivity. A conversation found in the roster also clears history, then
	 * just finishes.
	 */
	private void showLeaveGroupDialog() {
		if (!UiUtils.checkConnection(this)) {
			return;
		}

		ChatActivity activity;
		if (AppContainer.getInstance().getContactManager().getRosterItems()
				.get(viewModel.getConversationId()) == null) {
			activity = this;
			new WoowAlertDialog.Builder(
					this,
					WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
					String.format(getString(R.string.gc_are_you_sure_leave), viewModel.getConversationName().getValue()))
					.setPositiveButton(getString(R.string.string_friend_contact_activity_079f), () -> activity.leaveGroupAndFinish())
					.setNegativeButton(getString(R.string.string_friend_contact_activity_078b), () -> ignoreLeaveAlert())
					.build()
					.show();
		} else {
			activity = this;
			new WoowAlertDialog.Builder(
					this,
					WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
					String.format(getString(R.string.gc_are_you_sure_leave), viewModel.getConversationName().getValue()))
					.setPositiveButton(getString(R.string.string_friend_contact_activity_079f), () -> activity.leaveGroupChatAndFinish())
					.setNegativeButton(getString(R.string.string_friend_contact_activity_078b), () -> ignoreLeaveGroupAlert())
					.build()
					.show();
		}
	}


	/**
	 * Code that is invoked when we confirm the clearing of the conversation history.
	 */
	private void clearConversationHistory() {
		// The connection is checked again at confirm time because the dialog may be answered after
		// it dropped.
		if (!UiUtils.checkConnection(this)) {
			return;
		}

		viewModel.clearHistory();
	}

	private void showClearHistoryDialog() {
		if (!UiUtils.checkConnection(this)) {
			return;
		}
		ChatActivity activity = this;
		new WoowAlertDialog.Builder(
				this,
				WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
				getString(R.string.string_chat_activity_07d7))
				.setPositiveButton(getString(R.string.string_chat_activity_0786), () -> activity.clearConversationHistory())
				.setNegativeButton(getString(R.string.string_contacts_fragment_0783), null)
				.build()
				.show();
	}

	/**
	 * The tracking event is sent as soon as the dialog is shown, whatever the answer.
	 */
	private void onDeleteConversationClicked() {
		if (!UiUtils.checkConnection(this)) {
			return;
		}

		showDeleteConversationDialog();

		if (!viewModel.isPrivateChat()) {
			AppContainer.getInstance().getOfflineManager()
					.trackEvent("A_CS_DeleteConversation");
		}
	}

	private void showFileErrorToast() {
		Toast.makeText(
				this,
				getResources().getString(R.string.chat_send_file_not_permited),
				Toast.LENGTH_LONG).show();
	}

	private void keepScreenOnForRecording() {
		// Posted to the UI thread by startVoiceRecording. Window flags are changed only on the UI
		// thread, and stopVoiceRecordingAsync clears this flag again.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		viewModel.onVoiceRecordingStarted();
	}

	/**
	 * The recorder's IO, state and runtime errors are split into three methods, but all three end
	 * in onVoiceRecordingFailed on the UI thread.
	 */
	private void onVoiceRecorderIOError() {
		onVoiceRecordingFailed();
	}

	private void onVoiceRecorderStateError() {
		onVoiceRecordingFailed();
	}

	private void onVoiceRecorderRuntimeError() {
		onVoiceRecordingFailed();
	}


	/**
	 * Runs on the thread started by startVoiceRecordingAsync, at the lowest priority. It records
	 * mono AAC in MPEG-4 at 22050 Hz and 40000 bit/s. Each setter runs only while the recorder
	 * still reports IDLE. prepare runs only once it reports INITIALIZED, and start only once it
	 * reports PREPARING.
	 */
	private void startVoiceRecording(String privateExt) {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);

		File videoFile = FileUtils.createVoiceMessageFile(privateExt);
		// With no file, only a toast is posted; mediaRecorder keeps its previous value and
		// recording state is not set.
		if (videoFile == null) {
			runOnUiThread(() -> showFileErrorToast());
			return;
		}

		mediaRecorder = new VoiceRecorder();
		mediaRecorder.setAudioChannels(1);
		mediaRecorder.setAudioSamplingRate(22050);
		mediaRecorder.setAudioEncodingBitRate(40000);

		try {
			if (mediaRecorder.getRecorderState() == MediaPlaybackPhase.IDLE) {
				mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			}

			if (mediaRecorder.getRecorderState() == MediaPlaybackPhase.IDLE) {
				mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			}

			if (mediaRecorder.getRecorderState() == MediaPlaybackPhase.IDLE) {
				mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			}

			if (mediaRecorder.getRecorderState() == MediaPlaybackPhase.IDLE) {
				mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
			}

			mediaRecorder.initialize();

			if (mediaRecorder.getRecorderState() == MediaPlaybackPhase.INITIALIZED) {
				mediaRecorder.prepare();
			}

			if (mediaRecorder.getRecorderState() == MediaPlaybackPhase.PREPARING) {
				// The model is told recording started before start is called; stopVoiceRecording
				// clears the flag before it calls stop.
				viewModel.setRecording(true);
				mediaRecorder.start();
			}
			runOnUiThread(() -> keepScreenOnForRecording());

		} catch (IOException e) {
			AppLogger.debug(TAG, "startVoiceMessageRecorder() -> IOException: " + e.getMessage());
			runOnUiThread(() -> onVoiceRecorderIOError());
		} catch (IllegalStateException e) {
			AppLogger.debug(TAG, "startVoiceMessageRecorder() -> IllegalStateException: " + e.getMessage());
			e.printStackTrace();
			runOnUiThread(() -> onVoiceRecorderStateError());
		} catch (RuntimeException e) {
			AppLogger.debug(TAG, "startVoiceMessageRecorder() -> RuntimeException: " + e.getMessage());
			runOnUiThread(() -> onVoiceRecorderRuntimeError());
		}
	}


	/**
	 * False when there are no extras or the id is null or empty.
	 */
	private boolean hasConversationIdExtra() {
		return getIntent().getExtras() != null &&
				!TextUtils.isEmpty(getIntent().getExtras().getString(CHAT_ACTIVITY_BUNDLE_CONVERSATION_ID));
	}


	/**
	 * Runs on the UI thread after a stop. When shouldSend is false (discarded, or under one
	 * second), only the model hears the recording finished. Otherwise the file is sent with the
	 * current reply event, private sessions record the path in their pending list, and the reply
	 * is cleared.
	 */
	private void onVoiceRecordingStopped(AtomicBoolean shouldSend, String videoFilepath) {
		if (shouldSend.get()) {
			if (chatLayout != null) {
				chatLayout.setSendingEvents(true);
			}

			AppContainer.getInstance().getFileManager()
					.sendLocalFile(
							this,
							viewModel.getConversationId(),
							videoFilepath, true,
							0L, viewModel.isPrivateChat(),
							viewModel.isPrivateChat(),
							true,viewModel.getReplyEvent());

			PrivateChat privateChat = AppContainer.getInstance().getPrivateMessagingManager()
					.findActiveSession(viewModel.getConversationId());
			if (privateChat != null) {
				privateChat.getPending().add(videoFilepath);
			}

			viewModel.clearReply();
		}

		viewModel.onVoiceRecordingFinished();
	}


	/**
	 * Runs on a worker thread. A RuntimeException from stop or reset deletes the partial file and
	 * returns without calling onVoiceRecordingStopped. The finally block still releases the
	 * recorder and sets it to null.
	 */
	private void stopVoiceRecording(boolean deleteFile, boolean shouldRequestFocusEditText) {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);

		if (mediaRecorder == null) {
			return;
		}

		String videoFilepath = mediaRecorder.getOutputFilePath();
		String elapsedTime = null;

		try {
			if (mediaRecorder.getRecorderState() == MediaPlaybackPhase.STARTED) {
				viewModel.setRecording(false);
				mediaRecorder.stop();
			}
			mediaRecorder.reset();
		} catch (RuntimeException stopException) {
			if (!TextUtils.isEmpty(videoFilepath)) {
				File file = new File(videoFilepath);

				if (file.exists()) {
					file.delete();
				}
			}

			return;
		} finally {
			mediaRecorder.release();
			mediaRecorder = null;
		}

		// The duration comes from the written file's metadata. Any failure leaves elapsedTime
		// null, which counts as zero seconds.
		if (!TextUtils.isEmpty(videoFilepath)) {
			try {
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				retriever.setDataSource(videoFilepath);
				elapsedTime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				AppLogger.verbose(TAG, "MediaRecorder - Recorded time is " + elapsedTime);
			} catch (Exception ex) {

			}
		}

		// Milliseconds truncated to whole seconds: "1800" gives 1 and is kept, "950" gives 0 and
		// the file is deleted as too short. A deleteFile request removes it regardless of length.
		long recordedTimeSeconds = !TextUtils.isEmpty(elapsedTime) ? Long.parseLong(elapsedTime) / 1000L : 0L;
		AtomicBoolean shouldSend = new AtomicBoolean(true);

		if (deleteFile || recordedTimeSeconds < 1L) {
			if (!TextUtils.isEmpty(videoFilepath)) {
				File file = new File(videoFilepath);

				if (file.exists()) {
					file.delete();
				}
			}

			shouldSend.set(false);
		}

		if (shouldSend.get()) {
			if (shouldRequestFocusEditText && !deleteFile) {
				chatLayout.getChatBottomBarLayout().requestInputFocus(this);
			}
		}

		// shouldSend is an AtomicBoolean, so the lambda can capture it while it is final.
		runOnUiThread(() -> onVoiceRecordingStopped(shouldSend, videoFilepath));
	}


	@SuppressLint("NewApi")
	private void copyToClipboard(String textToCopy) {
		// Gets a handle to the clipboard service.
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

		// Creates a new text clip to put on the clipboard
		ClipData clip = ClipData.newPlainText(getString(R.string.copy_action_message_clipboard_label), textToCopy);

		// Set the clipboard's primary clip.
		clipboard.setPrimaryClip(clip);

		Toast.makeText(this, getString(R.string.copy_action_success_msg), Toast.LENGTH_SHORT).show();
	}


	/**
	 * Same as buildChatPendingIntent with the dismiss flag false.
	 */
	public static PendingIntent getChatPendingIntent(Context context,
													 int requestCode, String conversationId, String locArgForPush, boolean isFromNotificationAction) {
		return buildChatPendingIntent(context, requestCode, conversationId, locArgForPush, isFromNotificationAction,
				false);
	}

	/**
	 * The factory gets the saved state when the activity is recreated, and the intent extras
	 * otherwise. The store key is always the conversation id from the current intent. onNewIntent
	 * clears the store before calling this for a new conversation.
	 */
	private ConversationViewModel createViewModel(Bundle savedInstanceState) {
		ConversationViewModel viewModel;
		Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
		ViewModelProvider.Factory factory = new ViewModelFactory(this, bundle);
		viewModel = new ViewModelProvider(this, factory).get(
				getIntent().getExtras().getString(CHAT_ACTIVITY_BUNDLE_CONVERSATION_ID),
				ConversationViewModel.class
		);
		return viewModel;
	}

	/**
	 * TaskStackBuilder adds the parent stack declared for ChatActivity, so going back from a
	 * notification-launched chat leads to its parent. FLAG_UPDATE_CURRENT replaces the extras of a
	 * matching PendingIntent with the same request code. FLAG_IMMUTABLE keeps receivers from
	 * changing the intent. The push argument is added only when it is non-empty.
	 */
	public static PendingIntent buildChatPendingIntent(Context context, int requestCode, String conversationId,
													   String locArgForPush, boolean isFromNotificationAction
			, boolean needDismiss) {
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra(CHAT_ACTIVITY_BUNDLE_CONVERSATION_ID, conversationId);
		intent.putExtra(CHAT_ACTIVITY_BUNDLE_IS_FROM_NOTIFICATION_ACTION, isFromNotificationAction);
		intent.putExtra(CHAT_ACTIVITY_BUNDLE_NEED_DISMISS_CHAT_NOTIFICATION, needDismiss);

		if (!TextUtils.isEmpty(locArgForPush)) {
			intent.putExtra("com.velvevel.talk.LOC_ARG_FOR_PUSH", locArgForPush);
		}

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addParentStack(ChatActivity.class);
		stackBuilder.addNextIntent(intent);
		return stackBuilder
				.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/**
	 * A private chat hands every item to the session and removes none. Otherwise an item qualifies
	 * as follows: a call event only with no current call of our own and no active call from that
	 * contact; a file event only in FINISHED, PENDING or FAILED; any other confirmation event only
	 * when CONFIRMED_FROM_SERVER. Qualifying events go to removeEvents together, and each rejected
	 * one shows a toast for its type.
	 */
	private void filterSendableEvents(List<SelectableEvent> selectedItems) {
		List<ChatEvent> sendableEvents = new ArrayList<>();

		for (SelectableEvent event : selectedItems) {
			if (viewModel.isPrivateChat()) {
				AppContainer.getInstance().getPrivateMessagingManager().
						addSessionEvent(viewModel.getConversationId(), event);
				continue;
			}

			boolean isEventSendable = true;

			if (event.getEvent() instanceof CallEvent) {
				ChatEvent callEvent = event.getEvent();
				CallPojo callMine = AppContainer.getInstance().getCallManager().getCurrentCall();
				CallPojo callFromFriend = AppContainer.getInstance().getCallManager().getCalls()
						.get(callEvent.getContactId());

				isEventSendable = callMine == null && (callFromFriend == null ||
						!callFromFriend.getCallInfo().isActive());
			}

			if (event.getEvent() instanceof ConfirmationEvent) {
				ConfirmationEvent confirmationEvent = (ConfirmationEvent) event.getEvent();
				if (confirmationEvent instanceof CloudFileEvent) {
					CloudFileEvent fileEvent = (CloudFileEvent) confirmationEvent;

					if (!fileEvent.getCloudEventStatus().equals(CloudFileEvent.CloudEventStatus.FINISHED) &&
							!fileEvent.getCloudEventStatus().equals(CloudFileEvent.CloudEventStatus.PENDING) &&
							!fileEvent.getCloudEventStatus().equals(CloudFileEvent.CloudEventStatus.FAILED)) {
						isEventSendable = false;
					}
				} else if (!confirmationEvent
						.getConfirmationStatus().equals(ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER)) {
					isEventSendable = false;
				}
			}

			if (isEventSendable) {
				sendableEvents.add(event.getEvent());
				continue;
			}

			if (event.getEvent() instanceof CloudFileEvent) {
				UiUtils.showToast(this, R.string.delete_unconfirmed_file_transfer_error,
						Toast.LENGTH_SHORT);
			}

			if (event.getEvent() instanceof MessageEvent) {
				UiUtils.showToast(this, R.string.delete_unconfirmed_message_error,
						Toast.LENGTH_SHORT);
			}

			if (event.getEvent() instanceof CallEvent) {
				UiUtils.showToast(this, R.string.delete_unconfirmed_call_error,
						Toast.LENGTH_SHORT);
			}
		}

		viewModel.removeEvents(sendableEvents);

	}

	/**
	 * Each LiveData drives one UI handler. onNewIntent calls this again for every new model it
	 * builds.
	 */
	private void observeViewModel() {
		viewModel.getChatDraft().
				observe(this, chatDraft -> onDraftChanged(chatDraft));
		viewModel.getReplyItem().
				observe(this, selectableEvent -> onSelectedEventChanged(selectableEvent));
		viewModel.getChatItems().
				observe(this, chatListResult -> onMessagesLoaded(chatListResult));
		viewModel.getConversationName().
				observe(this, title -> onTitleChanged(title));
		viewModel.getLastStatusMessage().
				observe(this, lastStatusMessage -> onLastStatusChanged(lastStatusMessage));
		viewModel.getSeenEvent().
				observe(this, seenEvent -> onChatEventsChanged(seenEvent));
		viewModel.getConversationEvents().
				observe(this, conversationEvent -> onConversationStatusChanged(conversationEvent));
		viewModel.getPrivateMessageEvents().
				observe(this, privateMessageEvent -> onPrivateMessagingStateChanged(privateMessageEvent));
		viewModel.getSecureWindowFlag().
				observe(this, secure -> setSecureWindow(secure));
		viewModel.getPlusMenuType().
				observe(this, type -> onMenuVisibilityChanged(type));
		Observer<LocationStatus> observer = new Observer<LocationStatus>() {
			@Override
			public void onChanged(LocationStatus status) {
				if (status == null) {
					return;
				}

				// LOCATION_RECEIVED marks the bar as sending; the two failure statuses only show
				// toasts. Null returns early, before the reset below.
				switch (status) {
					case LOCATION_RECEIVED:
						chatLayout.setSendingEvents(true);
						break;
					case LOCATION_NOT_AVAILABLE:
						Toast.makeText(ChatActivity.this,
								R.string.chat_send_location_GPS_not_fixed_message, Toast.LENGTH_LONG).show();
						break;
					case LOCATION_NOT_POSSIBLE:
						Toast.makeText(ChatActivity.this,
								R.string.chat_send_location_GPS_and_network_stopped_message, Toast.LENGTH_LONG).show();
						break;
					default:
						break;
				}

				// Re-subscribe so the next status is delivered after the reset
				viewModel.getLocationStatus().removeObserver(this);
				viewModel.resetLocationStatus();
				viewModel.getLocationStatus().observe(ChatActivity.this, this);
			}
		};
		viewModel.getLocationStatus().
				observe(this, observer);
	}

	private void showDeleteConversationDialog() {
		ChatActivity activity = this;
		new WoowAlertDialog.Builder(
				this,
				WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
				getString(R.string.delete_dialog_message_title),
				getString(R.string.delete_dialog_conversation))
				.setPositiveButton(getString(R.string.string_friend_contact_activity_079f), () -> activity.deleteConversationAndFinish())
				.setNegativeButton(getString(R.string.string_friend_contact_activity_078b), null)
				.build()
				.show();
	}

	/**
	 * With an active or pending private session, the call is refused with a toast when the session
	 * status is STARTED_OUTSIDE, PENDING_OUTSIDE or PENDING; the active session is preferred over
	 * the pending one. The tracking event is left out for private chats.
	 */
	private void startAudioCall() {
		if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(
				viewModel.getConversationId()) ||
				AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(viewModel.getConversationId()) != null) {

			PrivateChat privateChat =
					AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(viewModel.getConversationId());
			if (privateChat == null) {
				privateChat =
						AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(viewModel.getConversationId());
			}

			if (privateChat.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE ||
					privateChat.getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE) {
				Toast.makeText(ChatActivity.this, R.string.chat_private_mdl_ambiguous_title,
						Toast.LENGTH_LONG).show();
				return;
			} else if (privateChat.getStatus() == PrivateChat.ChatStatus.PENDING) {
				Toast.makeText(ChatActivity.this, R.string.chat_private_chat_negotiation_in_progress,
						Toast.LENGTH_LONG).show();
				return;
			}
		}

		CallHelper.startCall(this, viewModel.getContact(), false);
		if (!viewModel.isPrivateChat()) {
			AppContainer.getInstance().getOfflineManager()
					.trackEvent("A_CS_Call");
		}

	}

	private void editMessage(MessageEvent messageEvent) {
		// Only server-confirmed messages can be edited. The edit screen gets the message and its
		// reply event, and the selection is cleared; anything else only shows a toast.
		if (messageEvent.getConfirmationStatus().equals(ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER)) {
			Intent intent = new Intent(ChatActivity.this,
					EditMessageActivity.class);
			intent.putExtra("message_event_obj", (Parcelable) messageEvent);
			intent.putExtra("reply_event_obj", messageEvent.getReplyEvent());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

			viewModel.setSelectedCount(0);
			chatLayout.clearSelection();
		} else {
			UiUtils.showToast(
					ChatActivity.this,
					R.string.edit_unconfirmed_message_error,
					Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Same checks as startAudioCall, with the video flag set for CallHelper.
	 */
	private void startVideoCall() {
		if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(
				viewModel.getConversationId()) ||
				AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(viewModel.getConversationId()) != null) {

			PrivateChat privateChat =
					AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(viewModel.getConversationId());
			if (privateChat == null) {
				privateChat =
						AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(viewModel.getConversationId());
			}

			if (privateChat.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE ||
					privateChat.getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE) {
				Toast.makeText(ChatActivity.this, R.string.chat_private_mdl_ambiguous_title,
						Toast.LENGTH_LONG).show();
				return;
			} else if (privateChat.getStatus() == PrivateChat.ChatStatus.PENDING) {
				Toast.makeText(ChatActivity.this, R.string.chat_private_chat_negotiation_in_progress,
						Toast.LENGTH_LONG).show();
				return;
			}
		}

		CallHelper.startCall(this, viewModel.getContact(), true);
		if (!viewModel.isPrivateChat()) {
			AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_VCall");
		}
	}

	private void shareContact() {
		// A group chat, or a single chat whose contact has an id, opens ShareContactActivity. Its
		// ACTION_CODE_SHARE_CONTACT result builds a ContactSharingEvent in onActivityResult. A
		// single chat without a contact id does nothing.
		if (!AppContainer.getInstance().getConversationManager()
				.checkCanWrite(ChatActivity.this, viewModel.getConversationId(), true)) {
			return;
		}

		if (viewModel.isGroupChat()) {
			chatLayout.hideKeyboard();
			startActivityForResult(
					new Intent(ChatActivity.this,
							ShareContactActivity.class), ACTION_CODE_SHARE_CONTACT);
		} else if (viewModel.getContact() != null && viewModel.getContact().getId() != null) {
			chatLayout.hideKeyboard();
			startActivityForResult(
					new Intent(ChatActivity.this,
							ShareContactActivity.class), ACTION_CODE_SHARE_CONTACT);
		}


	}


	private void takePhoto() {
		// Refused below 2 MB free, when writing is not allowed, or while a video call is active.
		// getCurrentCall is queried only when at least one call exists.
		if(FileUtils.getFreeSpaceMb() < 2.0F) {
			Toast.makeText(this, getResources().getString(R.string.chat_share_file_out_of_space),
					Toast.LENGTH_LONG).show();
			return;
		}

		if (!AppContainer.getInstance().getConversationManager()
				.checkCanWrite(ChatActivity.this, viewModel.getConversationId(), true)) {
			return;
		}

		if (AppContainer.getInstance().getCallManager().getCallCount() > 0
				&& AppContainer.getInstance().getCallManager().getCurrentCall().getCallInfo().isVideoActive()) {
			Toast.makeText(
					this,
					getResources().getString(R.string.chat_send_file_while_video_call),
					Toast.LENGTH_LONG).show();
			return;
		}

		// check if device has any camera, if there is, open intent for it
		if (DeviceUtils.canHandleIntentAction(this, MediaStore.ACTION_IMAGE_CAPTURE)) {
			File photoFile = FileUtils.createImageFile(viewModel.isPrivateChat() ? "_private" : "");

			if (photoFile == null) {
				showFileErrorToast();
				return;
			}

			// The file path and its FileProvider uri are stored in the model. onActivityResult
			// reads both from there to send the photo and to notify the gallery.
			viewModel.setCapturedImagePath(photoFile.getAbsolutePath());
			viewModel.setCapturedImageUri(FileProvider.getUriForFile(this,
					"com.velvevel.talk.provider",photoFile));

			Log.v(TAG, "GalleryImagePath " + viewModel.getCapturedImagePath());
			Log.v(TAG, "URI: " + viewModel.getCapturedImageUri());

			Intent cameraCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, viewModel.getCapturedImageUri());
			startActivityForResult(cameraCaptureIntent, ACTION_CODE_CAMERA);
		} else {
			Toast.makeText(
					this,
					getResources().getString(
							R.string.chat_send_file_from_camera_not_permited),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The toast appears only when the device reports recording as unsupported. The bar is reset
	 * with its sending state cleared and input focus requested, and nothing is deleted.
	 */
	private void onVoiceRecordingFailed() {
		if (DeviceUtils.isVoiceRecordingUnsupported(this)) {
			Toast.makeText(this, getResources().getString(R.string.chat_rec_voice_message_while_call), Toast.LENGTH_LONG)
					.show();
		}

		resetChatBottomBar(false, true, true);
	}

	/**
	 * Pick multiple media files.
	 */
	private void pickMultipleMedia() {

		// Refused below 2 MB free or when writing is not allowed. The picker allows images and
		// videos, and onPhotosPicked receives the result.
		if(FileUtils.getFreeSpaceMb() < 2.0F) {
			Toast.makeText(this, getResources().getString(R.string.chat_share_file_out_of_space),
					Toast.LENGTH_LONG).show();
			return;
		}

		if (!AppContainer.getInstance().getConversationManager()
				.checkCanWrite(ChatActivity.this, viewModel.getConversationId(), true)) {
			return;
		}

		multiMediaPickerLauncher.launch(new PickVisualMediaRequest.Builder()
				.setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE)
				.build());
	}

	/**
	 * Refreshes the old player's row first, then builds a new AudioPlayer on the given stream. The
	 * old player is not released here; every caller releases it beforehand. The prepared listener
	 * sets PREPARED unless playback has already started.
	 */
	private void initMediaPlayer(CloudFileEvent audioFileEvent, int audioStreamType) {
		try {
			AppLogger.verbose(TAG, "initMediaPlayer");

			if (mediaPlayer != null && mediaPlayer.getCloudFileEvent() != null) {
				chatLayout.updateCloudFileEvent(mediaPlayer.getCloudFileEvent());
			}

			mediaPlayer = new AudioPlayer();
			mediaPlayer.setCloudFileEvent(audioFileEvent);

			mediaPlayer.setAudioStreamType(audioStreamType);

			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					if (mediaPlayer.getPlayerState() != MediaPlayerState.STARTED) {
						mediaPlayer.setPlayerState(MediaPlayerState.PREPARED);
					}
				}
			});

			// From Android 10 in non-private chats, the player reads the event's content uri;
			// otherwise it reads the file in the media directory.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !viewModel.isPrivateChat()) {
				mediaPlayer.setDataSource(ChatActivity.this, audioFileEvent.getContentUri());
			} else {
				String mediaFilePath = FileUtils.getMediaDirectory(audioFileEvent.isPrivate()) + "/" +
						FileUtils.getFileName(audioFileEvent, false);

				mediaPlayer.setDataSource(mediaFilePath);
			}

			mediaPlayer.prepare();

			audioFileEvent.getDurationSeconds();
			// The reported duration is shortened by 100 ms and converted to seconds; if the
			// whole-second part changes, the result is rounded up. Example: 5050 ms gives 4.95 s,
			// the whole seconds differ (5 vs 4), so 5.0 is stored. 5400 ms gives 5.3 s, both are
			// 5, so 5.3 is stored.
			double approximateDuration = (mediaPlayer.getDuration() - 100.0) / 1000.0;

			if (Math.floor(mediaPlayer.getDuration() / 1000) != Math.floor(approximateDuration)) {
				audioFileEvent.setDurationSeconds(Math.ceil(approximateDuration));
			} else {
				audioFileEvent.setDurationSeconds(approximateDuration);
			}

		} catch (IOException ioException) {

		}
	}


	private void startVideoCapture() {
		// Refused when writing is not allowed, below 20 MB free, or during any call. The capture
		// result comes back as ACTION_CODE_VIDEO_CAPTURE and goes on to trimming.
		if (!AppContainer.getInstance().getConversationManager()
				.checkCanWrite(ChatActivity.this, viewModel.getConversationId(), true)) {
			return;
		}

		if(FileUtils.getFreeSpaceMb() < 20.0F) {
			Toast.makeText(this, getResources().getString(R.string.chat_share_file_out_of_space),
					Toast.LENGTH_LONG).show();
			return;
		}

		if (AppContainer.getInstance().getCallManager().getCallCount() > 0) {
			Toast.makeText(
					this,
					getResources().getString(R.string.chat_take_video_while_call),
					Toast.LENGTH_LONG).show();
			return;
		}

		// check if device has any camera, if there is, open intent for it
		if (DeviceUtils.canHandleIntentAction(this, MediaStore.ACTION_VIDEO_CAPTURE)) {
			startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), ACTION_CODE_VIDEO_CAPTURE);
		} else {
			Toast.makeText(
					this,
					getResources().getString(
							R.string.chat_send_video_from_camera_not_permitted),
					Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Counters are reset for the new batch. The receiver is unregistered first, so registering it
	 * again never leaves two registrations. IllegalArgumentException means it was not registered.
	 */
	private void registerFileResultReceiver(int numberOfPendingFiles) {
		viewModel.setPendingFilesCount(numberOfPendingFiles);
		viewModel.setFailedFilesCount(0);
		viewModel.setProcessedFilesCount(0);

		if (fileResultReceiver != null) {
			try {
				unregisterReceiver(fileResultReceiver);
			} catch (IllegalArgumentException e) {

			}
		}

		AppUtils.registerAppReceiver(this, fileResultReceiver, new IntentFilter("com.velvevel.talk.android.PROCESS_FILE_RESULT"));
	}

	private void pickSingleMedia() {
		// Needs 20 MB free and write access. The picker allows videos only, and
		// onSinglePhotoPicked sends the result to trimming.
		if(FileUtils.getFreeSpaceMb() < 20.0F) {
			Toast.makeText(this, getResources().getString(R.string.chat_share_file_out_of_space),
					Toast.LENGTH_LONG).show();
			return;
		}

		if (!AppContainer.getInstance().getConversationManager()
				.checkCanWrite(ChatActivity.this, viewModel.getConversationId(), true)) {
			return;
		}

		singleMediaPickerLauncher.launch(new PickVisualMediaRequest.Builder()
				.setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE)
				.build());
	}

	/**
	 * Deletes through the model, finishes, and returns to MainActivity with CLEAR_TOP.
	 */
	private void deleteConversationAndFinish() {
		viewModel.deleteConversation();
		AppLogger.debug(TAG, "deleteConversation 'yes' -> finish");
		finish();

		Intent intent = new Intent(ChatActivity.this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private void requestMediaPermissions(){
		PermissionDialogManager permissionDialogManager = AppContainer.getInstance().getPermissionDialogManager();
		// From Android 13 (TIRAMISU) READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are required; earlier
		// versions need READ_EXTERNAL_STORAGE. Code 28 calls this method again on grant, so the
		// gallery opens through the same checks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if(permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.READ_MEDIA_IMAGES)
					&& permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.READ_MEDIA_VIDEO)){
				openGalleryFiles();
			}else{
				permissionDialogManager
						.showPermissionDialog(
								null,
								ChatActivity.this,
								false,
								new String[]{
										Manifest.permission.READ_MEDIA_IMAGES,
										Manifest.permission.READ_MEDIA_VIDEO
								},
								new Drawable[]{getResources().getDrawable(R.drawable.drawable_chat_activity_0cc8)},
								getString(R.string.storage_permission),
								getString(R.string.storage_permission_settings),
								28);
			}
		} else if (!permissionDialogManager.isPermissionGranted(ChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
			permissionDialogManager
					.showSinglePermissionDialog(null,
							ChatActivity.this,
							false,
							Manifest.permission.READ_EXTERNAL_STORAGE,
							new Drawable[]{getResources().getDrawable(R.drawable.drawable_chat_activity_0cc8)},
							getString(R.string.storage_permission),
							getString(R.string.storage_permission_settings),
							28);
		} else {
			openGalleryFiles();
		}
	}

	/**
	 * Receives the picker's list of uris; an empty list means the user chose nothing.
	 */
	private void onPhotosPicked(List uris) {
		if (!uris.isEmpty()) {
			Log.d("PhotoPicker", "Number of items selected: " + uris.size());
			if (chatLayout != null) {
				chatLayout.setSendingEvents(true);
			}

			// The counters are reset and the receiver registered before the first file is sent, so
			// every result broadcast of this batch is counted.
			registerFileResultReceiver(uris.size());

			for (int i = 0; i < uris.size(); i++) {

				Uri uri = (Uri) uris.get(i);
				// Each uri is resolved to a file path and sent together with the uri itself, with
				// 500 as the long argument and the current reply item's event. The reply is
				// cleared once, after the whole batch.
				String filePath = LegacyCodeUtils.getFilePathFromUri(this, uri);
				AppContainer.getInstance().getFileManager()
						.sendLocalFile(
								ChatActivity.this,
								viewModel.getConversationId(),
								filePath,
								true,
								500L,
								false,
								false,
								false,
								viewModel.getReplyItem().getValue()!=null?
										viewModel.getReplyItem().getValue().getEvent():null,
								uri);
			}

			viewModel.clearReply();
		} else {
			Log.d("PhotoPicker", "No media selected");
		}
	}


	private void shareLocation() {

		// Refused when writing is not allowed, and while a lookup is already running.
		// getLocation(true, ...) returns a known location, which is sent at once. Null starts a
		// lookup with getLocation(false, ...) for the same conversation and reply, and a loading
		// toast is shown. The reply is cleared in both cases.
		if (!AppContainer.getInstance().getConversationManager()
				.checkCanWrite(ChatActivity.this, viewModel.getConversationId(), true)) {
			return;
		}

		if (AppContainer.getInstance().getLocationTracker().isLookingForGps()) {
			Toast.makeText(this, R.string.toast_chat_send_location_in_progress, Toast.LENGTH_SHORT).show();
			return;
		}

		Location currentLocation = AppContainer.getInstance().getLocationTracker().getLocation(
				true, viewModel.getConversationId(), viewModel.getReplyEvent());

		if (currentLocation != null) {
			AppLogger.verbose(TAG, "LOCATION: we already have the current location, sending it: " +
					currentLocation.getLatitude() + ", " +
					currentLocation.getLongitude());

			AppContainer.getInstance().getLocationTracker().sendLocation(currentLocation);

			viewModel.clearReply();
		} else {
			Toast.makeText(ChatActivity.this, getString(R.string.chat_send_location_GPS_loading),
					Toast.LENGTH_SHORT).show();

			AppContainer.getInstance().getLocationTracker().getLocation(
					false, viewModel.getConversationId(), viewModel.getReplyEvent());

			viewModel.clearReply();

			chatLayout.hideKeyboard();
		}
	}


	private void onSinglePhotoPicked(Uri uri) {
		// A chosen video goes to trimming with the uri path; galleryInteraction is false.
		if (uri != null) {
			Log.d("PhotoPicker", "Number of items selected: 1");

			if (chatLayout != null) {
				chatLayout.setSendingEvents(true);
			}

			startVideoTrim(RESULT_OK, null, false, uri);
		} else {
			Log.d("PhotoPicker", "No media selected");
		}
	}
	/**
	 * Opens MainActivity on tab 0. The argument is passed as tournamentId unless justPlay is set.
	 */
	private void openTournament(String groupId, boolean justPlay) {
		Intent intent = new Intent(this,
				MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 0);

		if (!justPlay) {
			intent.putExtra("tournamentId", groupId);
		}

		startActivity(intent);
	}

	private void setSecureWindow(Boolean set) {
		// FLAG_SECURE keeps the window out of screenshots and off non-secure displays while set.
		if (set) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		} else {
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	/**
	 * Pauses rather than releases, so a later resume continues from the same player. It also stops
	 * the proximity listener, releases the wake lock if held, restores the speakerphone state from
	 * onResume and returns volume keys to the default stream.
	 */
	private void stopAudioPlayback() {
		mediaPlayer.pause();
		sensorManager.unregisterListener(sensorListener);
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}

		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audioManager.setSpeakerphoneOn(wasSpeakerphoneOn);
		setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
	}

	private void onMenuVisibilityChanged(PlusMenuType plusVisibleStatus) {
		// Only PLUS_MENU and PLUS_MENU_DETAILS change the bar; null and other values are ignored.
		if(plusVisibleStatus == null){
			return;
		}
		switch (plusVisibleStatus){
			case PLUS_MENU:
				chatLayout.setBottomBarState(PlusMenuType.PLUS_MENU);
				break;
			case PLUS_MENU_DETAILS:
				chatLayout.setBottomBarState(PlusMenuType.PLUS_MENU_DETAILS);
				break;
			default:
				break;
		}
	}

	/**
	 * Runs each pending action at most once: the handled flag is set before dispatching.
	 * applyPendingSendActionFlags clears it only when an intent brings a different action. The
	 * actions are identified by string resource ids.
	 */
	private void processPendingAction() {
		if (viewModel.isPendingActionHandled()) {
			return;
		}

		viewModel.setPendingActionHandled(true);
		switch (viewModel.getPendingAction()) {
			case R.string.chat_menu_plus_location:
				shareLocation();
				break;
			case R.string.chat_menu_plus_share_contact:
				shareContact();
				break;
			case R.string.chat_send_photo_from_camera:
				takePhoto();
				break;
			case R.string.chat_send_photo_from_gallery:
				pickMultipleMedia();
				break;
			case R.string.chat_send_video_from_camera:
				startVideoCapture();
				break;
			case R.string.chat_send_video_from_gallery:
				pickSingleMedia();
				break;
			default:
				break;
		}
	}

	private void onDraftChanged(ChatDraft chatDraft) {
		// Puts a restored draft's text into the input bar; a null draft changes nothing.
		if(chatDraft != null){
			chatLayout.setBottomBarDraft(chatDraft.getDraftMessage());
		}
	}

	private void sendVideoFile(String filePath) {
		// Files of 20971520 bytes (20 × 1024 × 1024) or more are refused with a toast before any
		// receiver is registered.
		if (new File(filePath).length() >= 20971520L) {
			Toast.makeText(this, getString(R.string.chat_file_size_to_big), Toast.LENGTH_SHORT).show();
			return;
		}
		registerFileResultReceiver(1);

		CloudFileEvent videoEvent  = AppContainer.getInstance().getFileManager()
				.sendLocalFile(
						this,
						viewModel.getConversationId(),
						filePath,
						true,
						0L,
						viewModel.isPrivateChat(),
						false,
						false,
						viewModel.getReplyEvent());

		viewModel.clearReply();

		// For a sent video in a private chat, after 1000 ms the newest video in the device gallery
		// is deleted from disk and the media store, unless it is the path the model knew before.
		if (videoEvent != null && viewModel.isPrivateChat()) {
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

				String previousPath;

				// Lets the anonymous Runnable keep the previous path, read now, for use when it
				// runs later.
				public Runnable withPreviousPath(String previousPath) {
					this.previousPath = previousPath;
					return this;
				}

				@Override
				public void run() {
					String mediaPath = DeviceUtils.getLastVideoPath(ChatActivity.this);

					if (mediaPath == null || mediaPath.equals(previousPath)) {
						return;
					}

					try {
						File mediaFile = new File(mediaPath);

						if (mediaFile.delete()) {
							FileUtils.deleteFromMediaStore(ChatActivity.this,
									mediaPath, true);
						}
					} catch (Exception e) {
						AppLogger.debug(TAG, "ACTION_CODE_CAMERA exception " + e);
					}

				}
			}.withPreviousPath(viewModel.getLastVideoPath()), 1000L);
		}
	}

	private void onSelectedEventChanged(SelectableEvent selectableEvent) {
		if (selectableEvent != null) {
			chatLayout.setBottomBarEvent(selectableEvent);
		} else {
			chatLayout.setBottomBarEvent(null);
		}
	}

	private void onMessagesLoaded(ChatListResult chatListResult) {
		// Only successful results reach the layout; other statuses are ignored.
		if (chatListResult.getStatus() != ResourceStatus.SUCCESS) {
			return;
		}

		// Keep the current selection on the refreshed items, or drop it if an item disappeared
		if (chatLayout.isSelectionMode()) {
			for (SelectableEvent selected : chatLayout.getSelectedItems()) {
				boolean found = false;
				for (SelectableEvent item : chatListResult.getItems()) {
					if (!selected.getEvent().getEventId().equals(item.getEvent().getEventId())) {
						continue;
					}
					item.setSelected(true);
					found = true;
					break;
				}
				// A single selected item missing from the new list clears the whole selection.
				if (!found) {
					viewModel.setSelectedCount(0);
					chatLayout.clearSelection();
					break;
				}
			}
		}

		// The flag tells the layout whether the items are history. History items and edit-hide
		// updates then scroll to the first unread message.
		chatLayout.addMessages(chatListResult.getItems(),
				chatListResult.getType() == ChatListResult.ListEventType.HISTORY_ITEMS);

		if (chatListResult.getType() == ChatListResult.ListEventType.HISTORY_ITEMS
				|| chatListResult.getType() == ChatListResult.ListEventType.EDIT_HIDE_UPDATES) {
			chatLayout.scrollToUnread(viewModel.getUnreadCount());
		}
	}

	/**
	 * On confirm, with the network available, a call with this contact is hung up. With no open or
	 * preprocessing transfers and concurrency other than 2, the session end is sent 2000 ms later.
	 * Otherwise the flow moves to the leave dialog.
	 */
	private void showStopPrivateChatDialog() {
		new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK_CANCEL, getString(R.string.chat_private_stop_details_while_in_call))
				.setPositiveButton(getString(R.string.chat_private_pending_file_transfer_continue_back), new Runnable() {
					@Override
					public void run() {
						if (DeviceUtils.isNetworkAvailable(ChatActivity.this)
								&& DeviceUtils.isNetworkAvailable(ChatActivity.this)) {
							if (AppContainer.getInstance().getCallManager().isInCallWith(viewModel.getConversationId())) {
								AppContainer.getInstance().getCallManager().getCurrentCall().hangUp();
							}

							if (!AppContainer.getInstance().getFileManager().hasOpenSessionsFor(viewModel.getConversationId())
									&& !AppContainer.getInstance().getFileManager().hasPreProcessingFor(viewModel.getConversationId())
									&& AppContainer.getInstance().getFileManager().getConcurrency() != 2) {
								new Handler(ChatActivity.this.getMainLooper()).postDelayed(new Runnable() {
									@Override
									public void run() {
										AppContainer.getInstance().getPrivateMessagingManager()
												.sendSessionEnd(viewModel.getConversationId());
									}
								}, 2000L);
							} else {
								showLeaveChatDialog();
							}
						} else {
							Toast.makeText(ChatActivity.this, getString(R.string.chat_private_no_internet_title), Toast.LENGTH_SHORT).show();
						}
					}
				})
				.setNegativeButton(getString(R.string.chat_private_pending_file_transfer_cancel_back), new Runnable() {
					@Override
					public void run() {
					}
				})
				.build()
				.show();
	}

	private void onTitleChanged(String title) {
		chatLayout.setTitleText(title);
	}

	/**
	 * On confirm, with the network available, this contact's transfers are cancelled and
	 * concurrency becomes 3 unless it is 1. A call still running with the contact leads to the
	 * stop dialog. Otherwise, after 2000 ms, transfers are cancelled again and the session end is
	 * sent.
	 */
	private void showLeaveChatDialog() {
		new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK_CANCEL, getString(R.string.chat_private_pending_file_transfer_message_back))
				.setPositiveButton(getString(R.string.chat_private_pending_file_transfer_continue_back), new Runnable() {
					@Override
					public void run() {
						if (DeviceUtils.isNetworkAvailable(ChatActivity.this)
								&& DeviceUtils.isNetworkAvailable(ChatActivity.this)) {
							AppContainer.getInstance().getFileManager()
									.cancelSessionsForUser(ChatActivity.this, viewModel.getConversationId());

							if (AppContainer.getInstance().getFileManager().getConcurrency() != 1) {
								AppContainer.getInstance().getFileManager().setConcurrency(3);
							}

							Toast.makeText(ChatActivity.this, getString(R.string.chat_private_toast_trying_to_end_pm), Toast.LENGTH_SHORT).show();

							if (AppContainer.getInstance().getCallManager().isInCallWith(viewModel.getConversationId())) {
								showStopPrivateChatDialog();
							} else {
								new Handler(ChatActivity.this.getMainLooper()).postDelayed(new Runnable() {
									@Override
									public void run() {
										AppContainer.getInstance().getFileManager()
												.cancelSessionsForUser(ChatActivity.this, viewModel.getConversationId());
										AppContainer.getInstance().getPrivateMessagingManager()
												.sendSessionEnd(viewModel.getConversationId());
									}
								}, 2000L);
							}
						} else {
							Toast.makeText(ChatActivity.this, getString(R.string.chat_private_no_internet_title), Toast.LENGTH_SHORT).show();
						}
					}
				})
				.setNegativeButton(getString(R.string.chat_private_pending_file_transfer_cancel_back), new Runnable() {
					@Override
					public void run() {
					}
				})
				.build()
				.show();
	}

	private void onLastStatusChanged(String lastStatusMessage) {
		chatLayout.setSubtitle(lastStatusMessage);
	}

	/**
	 * Resumes from the event's played position. Example: a 12.5 s message paused at 4000 ms gives
	 * a countdown of 12500 − 4000 + 2000 = 10500 ms. Stream type 0 is
	 * AudioManager.STREAM_VOICE_CALL. Any other stream plays on the speaker unless a wired headset
	 * is in.
	 */
	private void startAudioPlayback() {
		int playedMillis = mediaPlayer.getCloudFileEvent().getPlayedMillis();
		playbackCountdown = (int) (mediaPlayer.getCloudFileEvent().getDurationSeconds() * 1000.0) - playedMillis + 2000;
		mediaPlayer.seekTo(playedMillis);

		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (mediaPlayer.getStreamType() != 0 && !audioManager.isWiredHeadsetOn()) {
			audioManager.setSpeakerphoneOn(true);
		} else {
			audioManager.setSpeakerphoneOn(false);
		}

		sensorManager.registerListener(sensorListener, proximitySensor, SensorManager.SENSOR_DELAY_FASTEST);

		Handler progressHandler = new Handler();
		// Polls every 50 ms and only moves the stored position forward. A player that is not
		// playing zeroes the countdown, so polling stops on the next tick.
		Runnable progressUpdater = new Runnable() {
			@Override
			public void run() {
				if (playbackCountdown > 0) {
					CloudFileEvent event = mediaPlayer.getCloudFileEvent();
					if (mediaPlayer.getCurrentPosition() > event.getPlayedMillis()) {
						event.setPlayedMillis(mediaPlayer.getCurrentPosition());
						chatLayout.updateCloudFileEvent(event);
					}

					if (mediaPlayer.isPlaying() && mediaPlayer.getCurrentPosition() >= 0) {
						playbackCountdown -= 50;
					} else {
						playbackCountdown = 0;
					}

					progressHandler.postDelayed(this, 50L);
				}
			}
		};

		mediaPlayer.setProgressHandler(progressHandler);
		// On completion the position is reset to 0, the player is reset and released, and routing,
		// wake lock, sensor and volume stream are restored, as in stopAudioPlayback.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				CloudFileEvent event = mediaPlayer.getCloudFileEvent();
				AppLogger.verbose(TAG, "MediaPlayer onCompletion");
				progressHandler.removeCallbacksAndMessages(null);
				event.setPlaying(false);
				event.setPlayedMillis(0);
				chatLayout.updateCloudFileEvent(event);
				mediaPlayer.reset();
				mediaPlayer.release();
				sensorManager.unregisterListener(sensorListener);

				if (wakeLock != null && wakeLock.isHeld()) {
					wakeLock.release();
				}

				((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(wasSpeakerphoneOn);
				setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
			}
		});

		mediaPlayer.start();
		progressHandler.post(progressUpdater);
		mediaPlayer.getCloudFileEvent().setPlaying(true);

		// Warns when music volume is zero, whatever stream the player uses.
		if (((AudioManager) getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
			UiUtils.showToast(this, R.string.voice_message_sounds_muted_warning, Toast.LENGTH_SHORT);
		}
	}

	private void onChatEventsChanged(SeenEvent seenEvent) {
		chatLayout.setPinnedMessage(seenEvent);
	}

	/**
	 * Recording setup runs off the UI thread; startVoiceRecording posts its UI work back with
	 * runOnUiThread.
	 */
	private void startVoiceRecordingAsync(String privateExt) {
		new Thread(() -> startVoiceRecording(privateExt)).start();
	}

	private void onConversationStatusChanged(ConversationEvent conversationEvent) {
		if (conversationEvent == null) {
			return;
		}

		// When writing is no longer allowed during a recording, the recording is stopped and
		// discarded (the first flag becomes deleteFile) and the record button is reset.
		if (viewModel.isRecording() && !AppContainer.getInstance().getConversationManager()
				.checkCanWriteWithName(this, viewModel.getConversationId(), true)) {
			chatLayoutListener.onEventsVisibilityChanged(true, false);
			chatLayout.getChatBottomBarLayout().resetRecordButton(0L, false);
		}

		// A blocked contact returns to MainActivity and finishes. A removed conversation only
		// finishes. Any other event applies the current status to the bar and restores the
		// selection.
		if (viewModel.getContactStatus() == Conversation.ConversationAccessState.BLOCKED) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			AppLogger.debug(TAG, "contact is blocked -> finish");
			finish();
		} else if (conversationEvent == ConversationEvent.CONVERSATION_REMOVED) {
			AppLogger.debug(TAG, "conversation removed -> finish");
			finish();
		} else {
			chatLayout.getChatBottomBarLayout().applyChatStatus(viewModel.getContactStatus(),
					viewModel.isPrivateChat() ? viewModel.getPrivateChatState() : null);
			viewModel.restoreSelection(chatLayout.getSelectedItems());
		}
	}

	/**
	 * Only a recorder in STARTED is stopped. markStopping and clearing the window flag run on the
	 * calling UI thread; the stop, the duration probe and the file cleanup run on a new thread.
	 */
	private void stopVoiceRecordingAsync(boolean deleteFile, boolean shouldRequestFocusEditText) {
		if (mediaRecorder != null && mediaRecorder.getRecorderState() == MediaPlaybackPhase.STARTED) {
			mediaRecorder.markStopping();
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			new Thread(() -> stopVoiceRecording(deleteFile, shouldRequestFocusEditText)).start();
		}
	}

	/**
	 * PM_INITIATED resets the list adapter before the model switches to private mode. PM_ENDED
	 * cancels location sending and the session's dialogs and notification, and finishes the
	 * activity in every case.
	 */
	private void onPrivateMessagingStateChanged(PrivateMessageEvent privateMessageEvent) {
		switch (privateMessageEvent) {
			case PM_INITIATED:
				chatLayout.hideKeyboard();
				chatLayout.resetAdapter();
				viewModel.onPrivateChatInitiated();
				chatLayout.updateCloudFileState(viewModel.isPrivateChat(), viewModel.getPrivateChatState());
				break;
			case PM_STATUS_CHANGED:
				chatLayout.updateCloudFileState(viewModel.isPrivateChat(), viewModel.getPrivateChatState());
				break;
			case PM_ENDED: {
				AppContainer.getInstance().getLocationTracker().cancelSendLocation();
				AppContainer.getInstance().getPrivateMessagingManager().dismissDialogs();
				PrivateChat privateChat = AppContainer.getInstance().getPrivateMessagingManager()
						.findActiveSession(viewModel.getConversationId());

				if (privateChat != null) {
					AppContainer.getInstance().getNotificationManagerHelper().cancelByStringId(this, privateChat.getChatId());
					boolean isInCall = AppContainer.getInstance().getCallManager().isInCallWith(viewModel.getConversationId());
					boolean callScreenVisible = false;

					if (isInCall) {
						if (AppContainer.getInstance().getCallManager().getCallActivity() != null) {
							callScreenVisible = !AppContainer.getInstance().getCallManager().getCallActivity().isInBackground();
						}
						AppContainer.getInstance().getCallManager().getCurrentCall().hangUp();
					}

					// MainActivity opens on tab 2 only when the end behaviour setting is non-zero,
					// the session had STARTED, and this side initiated it or the call screen was
					// in the foreground.
					if (AppContainer.getInstance().getUserCache().getPrivateChatEndBehavior() != 0
							&& (viewModel.isPrivateChatInitiator() || !viewModel.isPrivateChatInitiator() && callScreenVisible)
							&& privateChat.getStatus() == PrivateChat.ChatStatus.STARTED) {
						Intent intent = new Intent(this, MainActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 2);
						startActivity(intent);
					}
				}

				chatLayout.hideKeyboard();
				AppLogger.debug(TAG, "PM_ENDED -> finish");
				finish();
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Two callers. Camera capture passes its result intent (galleryInteraction true); the picker
	 * passes a uri (false). Missing input shows a toast. Below Android 10 the trimmer gets a file
	 * path, or the path resolved from the uri when none came back; from Q on it gets the content
	 * uri string. Output goes to a unique name in the app's temp directory.
	 */
	private void startVideoTrim(int resultCode,
	                            Intent data,
	                            boolean galleryInteraction, Uri uri) {
		if ((galleryInteraction && data == null) || (!galleryInteraction && uri == null)) {
			Toast.makeText(ChatActivity.this, R.string.chat_toast_a_video_was_not_selected,
					Toast.LENGTH_SHORT).show();
			return;
		}

		String filePath =
				FileUtils.getVideoPath(
						this,
						resultCode,
						galleryInteraction ?
								data
								:
								new Intent().setData(uri));

		Intent intent = new Intent(ChatActivity.this, ActivityVideoTrim.class);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			intent.putExtra("src_video_path", TextUtils.isEmpty(filePath)?
					LegacyCodeUtils.getFilePathFromUri(this, uri):
					filePath);
		} else {
			intent.putExtra("src_video_path",
					galleryInteraction ?
							data.getData().toString()
							:
							uri.toString());
		}
		intent.putExtra("dst_video_file_dir", WoowApplication.getInstance().getFilesDir() + AppConstants.tempDirectory);
		intent.putExtra("dst_video_file_name",
				FileUtils.createUniqueFileName(WoowApplication.getInstance().getFilesDir() + AppConstants.tempDirectory, viewModel.getConversationId()));
		intent.putExtra("title_text",
				String.format(getString(R.string.video_trim_screen_title), viewModel.getConversationName().getValue()));
		startActivityForResult(intent, ACTION_CODE_TRIM_VIDEO);
	}

	/**
	 * Goes through the listener, so the private checks run again before the picker opens.
	 */
	private void onMultiPickPermissionGranted() {
		getChatLayoutListener().onInfoClicked();
	}

	/**
	 * Example: the model holds the location action and the new intent has no action id. The
	 * updated value becomes 0, so the model stores 0 as unhandled, and processPendingAction then
	 * reaches its default case.
	 */
	private void applyPendingSendActionFlags(){
		int lastSendAction = viewModel.getPendingAction();
		int updatedSendAction = getIntent().getExtras() != null &&
				getIntent().getExtras().getInt
						(CHAT_ACTIVITY_BUNDLE_SEND_ACTION_ID, 0) > 0 ?
				getIntent().getExtras().getInt
						(CHAT_ACTIVITY_BUNDLE_SEND_ACTION_ID, 0) : 0;

		if (lastSendAction != updatedSendAction) {
			viewModel.setPendingAction(updatedSendAction);
			viewModel.setPendingActionHandled(false);
		}
	}

	private void onSinglePickPermissionGranted() {
		getChatLayoutListener().onEditClicked();
	}

	/**
	 * Opens this conversation's media: the non-private media directory is the bucket and the
	 * conversation id is the file mask.
	 */
	private void openGalleryFiles(){
		if (!viewModel.isPrivateChat()) {
			AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_ViewMedia");
		}

		Intent galleryBucketIntent =
				new Intent(ChatActivity.this, GalleryFilesActivity.class);

		galleryBucketIntent.putExtra("com.velvevel.talk.galleryBuckets.bucketType", 1);
		galleryBucketIntent.putExtra("com.velvevel.talk.galleryBuckets.fileSelectionType", 1);
		galleryBucketIntent.putExtra("com.velvevel.talk.galleryFiles.isScanMediaHistory", true);
		galleryBucketIntent.putExtra("com.velvevel.talk.galleryBuckets.conversationId", viewModel.getConversationId());
		galleryBucketIntent.putExtra("com.velvevel.talk.galleryFiles.isGroupChat", viewModel.isGroupChat());

		ArrayList<String> galleryBucketsId = new ArrayList<String>();
		galleryBucketsId.add(FileUtils.getMediaDirectory(false));
		galleryBucketIntent.putStringArrayListExtra(
				"com.velvevel.talk.galleryBuckets.selectedBucketURIs", galleryBucketsId);
		ArrayList<String> fileMasksArray = new ArrayList<String>();
		fileMasksArray.add(viewModel.getConversationId());
		galleryBucketIntent.putStringArrayListExtra(
				"com.velvevel.talk.galleryBuckets.fileMasks", fileMasksArray);

		galleryBucketIntent.putExtra(
				"com.velvevel.talk.galleryBuckets.contactName", viewModel.getConversationName().getValue());

		startActivity(galleryBucketIntent);
	}

	/**
	 * NOT_ADDED opens AddProfileActivity. A pending roster entry opens the sent-request screen,
	 * and anything else opens the friend profile. A RESULT_OK under ACTION_CODE_BLOCK_CONTACT
	 * finishes this chat in onActivityResult.
	 */
	private void openContactProfile() {
		if (!viewModel.isPrivateChat()) {
			AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_ViewProfile", null);
		}

		Intent intent;
		if (viewModel.getContactStatus() == Conversation.ConversationAccessState.NOT_ADDED) {
			intent = new Intent(this, AddProfileActivity.class);
			intent.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", viewModel.getConversationId());
			intent.putExtra(BUNDLE_REQUEST_MESSAGE, getString(R.string.profile_add_msg_default_text));
			startActivityForResult(intent, 0);
		} else {
			ContactEntry contact = AppContainer.getInstance().getContactManager()
					.getRosterItemForWoowJid(new WoowJid(viewModel.getConversationId()));
			if (contact != null && contact.isPending()) {
				intent = new Intent(this, AddProfileSentActivity.class);
				intent.putExtra("AddProfileSentActivity.BUNDLE_FRIEND_ID", viewModel.getConversationId());
			} else {
				intent = new Intent(this, FriendProfileActivity.class);
				intent.putExtra(FRIEND_PROFILE_ACTIVITY_BUNDLE_FRIEND_ID, viewModel.getConversationId());
			}
		}

		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, ACTION_CODE_BLOCK_CONTACT);
	}

	private void requestDeleteConversation() {
		// Same flow as onDeleteConversationClicked, tracked with null parameters.
		if (UiUtils.checkConnection(this)) {
			showDeleteConversationDialog();

			if (!viewModel.isPrivateChat()) {
				AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_DeleteConversation", null);
			}
		}
	}

	private void blockContact() {
		if (!UiUtils.checkConnection(this)) {
			return;
		}

		// Blocking is allowed only with no active or pending private session; otherwise only an
		// error toast is shown. A successful block returns to MainActivity without finishing this
		// activity.
		if (!AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(viewModel.getConversationId())
				&& AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(viewModel.getConversationId()) == null) {
			if (!viewModel.isPrivateChat()) {
				AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_Block", null);
			}

			if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(viewModel.getConversationId())) {
				AppContainer.getInstance().getPrivateMessagingManager().sendSessionEnd(viewModel.getConversationId());
			}

			AppContainer.getInstance().getContactManager().addToBlockedList(viewModel.getConversationId());

			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return;
		}

		Toast.makeText(this, getString(R.string.chat_private_chat_try_block_error), Toast.LENGTH_SHORT).show();
	}

	private static void ignoreBlockAlert() {
		//do nothing
	}

	private void showBlockConfirmDialog() {
		ChatActivity activity = this;
		new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK_CANCEL, getString(R.string.pending_contacts_block_contact_alert_text))
				.setPositiveButton(getString(R.string.string_friend_contact_activity_079f), () -> activity.blockContact())
				.setNegativeButton(getString(R.string.string_friend_contact_activity_078b), () -> ignoreBlockAlert())
				.build()
				.show();
	}

	private static void ignoreRemoveContactAlert() {
		//do nothing
	}

	/**
	 * Removes the roster entry, ends an active private session, adds the id to the blocked list
	 * and returns to MainActivity. The toast says the contact was marked as spam.
	 */
	private void removeContact() {
		if (UiUtils.checkConnection(this) && viewModel != null) {
			UiUtils.showToast(this, R.string.toast_marked_as_spam, Toast.LENGTH_SHORT);
			AppContainer.getInstance().getContactManager().removeRosterItem(viewModel.getConversationId());

			if (AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(viewModel.getConversationId())) {
				AppContainer.getInstance().getPrivateMessagingManager().sendSessionEnd(viewModel.getConversationId());
			}

			AppContainer.getInstance().getContactManager().addToBlockedList(viewModel.getConversationId());

			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	private void showRemoveContactDialog() {
		ChatActivity activity = this;
		// Not cancelable, so one of the two buttons must be chosen.
		new WoowAlertDialog.Builder(this, WoowAlertDialog.AlertType.ALERT_OK_CANCEL, getString(R.string.string_chat_activity_08af), getString(R.string.string_chat_activity_08ae))
				.setCancelable(false)
				.setNegativeButton(getString(R.string.string_contacts_fragment_0783), () -> ignoreRemoveContactAlert())
				.setPositiveButton(getString(R.string.string_login_activity_078d), () -> activity.removeContact())
				.build()
				.show();
	}

	private void showBottomBarGroup() {
		chatLayout.setBottomBarGroup(true, chatLayout);
	}

	@Override
	public void onCreateView() {
		viewModel.onHostCreated();
	}

	/**
	 * The record button is restored first. deleteFile also stops a running recording and discards
	 * it. Example: onPause passes (true, false, false), so a recording still running when the
	 * screen leaves the foreground is thrown away.
	 */
	public void resetChatBottomBar(boolean deleteFile, boolean setSendingEventsFalse, boolean shouldRequestFocusEditText) {
		chatLayout.getChatBottomBarLayout().
				restoreRecordState(
						setSendingEventsFalse,
						shouldRequestFocusEditText);

		if (deleteFile) {
			stopVoiceRecordingAsync(true, shouldRequestFocusEditText);
		}
	}

	public String getConversationId() {
		return viewModel.getConversationId();
	}

	public ChatLayout.ChatListener getChatLayoutListener() {
		return chatLayoutListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch passes through the record button's handler before normal dispatch.
		chatLayout.getChatBottomBarLayout().handleRecordTouch(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onDestroyView() {

	}

	/**
	 * Anchored under the title's more button. Single chats get profile, media, delete (only with
	 * no private session), block and remove (only with no private session). Groups get edit and
	 * media; members also get mute or unmute, leave and, for roster conversations, clear history.
	 * Delete is always offered in groups.
	 */
	public void showMoreMenu() {
		com.velvevel.talk.views.customwidgets.OptionsDialog.OptionsDialogBuilder menuBuilder =
				new com.velvevel.talk.views.customwidgets.OptionsDialog.OptionsDialogBuilder(this);
		View moreButton = chatLayout.getMoreButtonFromTitle();
		menuBuilder.setCenteredOffset(moreButton.getLeft(), moreButton.getRight());
		menuBuilder.setGravity(moreButton.getBottom());
		menuBuilder.setCancelable(true);
		menuBuilder.setEnabledFlag(true);

		if (!viewModel.isGroupChat()) {
			ChatActivity activity = this;
			menuBuilder.addButtonById(R.string.chat_menu_view_profile, () -> activity.openContactProfile());
			menuBuilder.addButtonById(R.string.chat_menu_media, () -> activity.requestMediaPermissions());

			if (!AppContainer.getInstance().
					getPrivateMessagingManager().
					isActiveSession(viewModel.getConversationId()) &&
					AppContainer.getInstance().getPrivateMessagingManager().
							findPendingSession(viewModel.getConversationId()) == null
			) {
				menuBuilder.addButtonById(R.string.delete_conversation_action, () -> activity.requestDeleteConversation());
			}

			menuBuilder.addButtonById(R.string.gen_block, () -> activity.showBlockConfirmDialog());

			if (!AppContainer.getInstance().
					getPrivateMessagingManager().
					isActiveSession(viewModel.getConversationId()) &&
					AppContainer.getInstance().getPrivateMessagingManager().
							findPendingSession(viewModel.getConversationId()) == null
			) {
				menuBuilder.addButtonById(R.string.string_chat_activity_075c,
						() -> activity.showRemoveContactDialog());
			}
		} else {
			ChatActivity activity = this;
			menuBuilder.addButtonById(R.string.string_contacts_fragment_07c6, () -> activity.openEditGroupChat());
			menuBuilder.addButtonById(R.string.chat_menu_media, () -> activity.requestMediaPermissions());

			if (viewModel.isMember()) {
				try {
					// A TalkException while reading the settings leaves out the mute item; the
					// other items are still added.
					if (AppContainer.getInstance().getUserSession().getUserSettings().
							isConversationMuted(viewModel.getConversationId())) {
						menuBuilder.addButtonById(R.string.string_contacts_fragment_07ce,
								() -> activity.unmuteConversation());
					} else {
						menuBuilder.addButtonById(R.string.string_contacts_fragment_07cc, () -> activity.muteConversation());
					}
				} catch (TalkException exception) {
					exception.printStackTrace();
				}

				menuBuilder.addButtonById(R.string.string_contacts_fragment_07c7, () -> activity.showLeaveGroupDialog());

				if (AppContainer.getInstance().getContactManager().
						getRosterItem(viewModel.getConversationId()) != null) {
					menuBuilder.
							addButtonById(R.string.string_chat_activity_07d9,
							() -> activity.showClearHistoryDialog());
				}
			}

			menuBuilder.addButtonById(R.string.delete_conversation_action,
					() -> activity.onDeleteConversationClicked()
			);
		}

		menuBuilder.create().show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is dropped for non-members, with a toast, or when writing is no longer
		// allowed, before the request code is read. super.onActivityResult is reached only when
		// neither check returns and the case does not return.
		if (!viewModel.isMember()) {
			Toast.makeText(this, getString(R.string.string_contacts_fragment_07e9), Toast.LENGTH_SHORT).show();
			return;
		}

		if (!AppContainer.getInstance().getConversationManager()
				.checkCanWriteWithName(ChatActivity.this, viewModel.getConversationId(), true)) {
			return;
		}

		switch (requestCode) {
			case ACTION_CODE_CAMERA:
				if (resultCode == RESULT_OK) {
					if (chatLayout != null) {
						chatLayout.setSendingEvents(true);
					}

					// Non-private photos are added to the gallery and their uri change is
					// announced. In private chats, the newest gallery image is deleted after 1000
					// ms unless it is the one known before.
					if (viewModel.isPrivateChat() == false) {
						FileUtils.addImageToGallery(this, viewModel.getCapturedImagePath());

						// notify pictures applications
						getContentResolver().notifyChange(viewModel.getCapturedImageUri(), null);
					} else {
						new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

							String previousPath;

							public Runnable withPreviousPath(String previousPath) {
								this.previousPath = previousPath;
								return this;
							}

							@Override
							public void run() {
								String mediaPath = DeviceUtils.getLastImagePath(ChatActivity.this);

								if (mediaPath == null || mediaPath.equals(previousPath)) {
									return;
								}
								try {
									File mediaFile = new File(mediaPath);

									if (mediaFile.delete()) {
										FileUtils.deleteFromMediaStore(ChatActivity.this,
												mediaPath, true);
									}
								} catch (Exception e) {
									AppLogger.debug(TAG, "ACTION_CODE_CAMERA exception " + e);
								}

							}
						}.withPreviousPath(viewModel.getLastImagePath()), 1000L);
					}

					viewModel.setPendingCameraFile(null);

					// A one-file batch is counted before the captured image is sent with the
					// current reply, and the reply is then cleared.
					registerFileResultReceiver(1);

					CloudFileEvent imageCacheEvent = AppContainer.getInstance().getFileManager()
							.sendLocalFile(
									this,
									viewModel.getConversationId(),
									viewModel.getCapturedImagePath(),
									true,
									0L,
									viewModel.isPrivateChat(),
									viewModel.isPrivateChat(),
									false,viewModel.getReplyEvent());

					viewModel.clearReply();

					if (imageCacheEvent != null && viewModel.isPrivateChat()) {
						PrivateChat privateChat = AppContainer.getInstance().getPrivateMessagingManager()
								.findActiveSession(viewModel.getConversationId());
						if (privateChat != null) {
							// In private chats the uri's path is added to the session's pending
							// list.
							privateChat.getPending().add(viewModel.getCapturedImageUri().getPath());
						}

					}
				}
				break;

			case ACTION_CODE_TRIM_VIDEO:
				if (resultCode == RESULT_OK) {

					if (chatLayout != null) {
						chatLayout.setSendingEvents(true);
					}

					// A trimmed video is sent from the trimmer's output path; an untrimmed one
					// from its source path.
					boolean isVideoTrimmed = data.getBooleanExtra("is_trimmed", false);

					String selectedVideoPath;

					if (isVideoTrimmed) {
						selectedVideoPath = data.getStringExtra("dst_video_path");
					} else {
						selectedVideoPath = data.getStringExtra("src_video_path");
					}

					sendVideoFile(selectedVideoPath);

					if (chatLayout != null) {
						chatLayout.setSendingEvents(false);
					}

				}
				break;

			case ACTION_CODE_VIDEO_CAPTURE:
				if (resultCode == RESULT_OK) {

					if (chatLayout != null) {
						chatLayout.setSendingEvents(true);
					}

					// The capture result's intent goes to trimming; the file is sent only after
					// ACTION_CODE_TRIM_VIDEO comes back.
					startVideoTrim(resultCode, data, true, null);
				}
				break;

			case ACTION_CODE_SHARE_CONTACT:
				// A null result returns before super.onActivityResult. The event has no sender set
				// and carries the chosen contact id and the reply.
				if (data == null) {
					return;
				}

				String sharedContactId = data.getStringExtra("SHARE_CONTACT_ID");
				ContactSharingEvent contactSharingEv = new ContactSharingEvent(
						null,
						ChatEvent.EventType.CONTACT_SHARING,
						Calendar.getInstance().getTime(),
						viewModel.getConversationId(),
						null,
						ConfirmationEvent.ConfirmationStatus.UNCONFIRMED,
						sharedContactId,
						viewModel.getReplyEvent());
				if (viewModel.isPrivateChat()) {
					PrivateChat privateChat =
							AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(viewModel.getConversationId());

					if (privateChat != null) {
						privateChat.addEvent(contactSharingEv);
						viewModel.addPrivateChatEvent(contactSharingEv);
					}
				} else {
					viewModel.sendChatEvent(contactSharingEv);
				}

				chatLayout.scrollToBottom();
				break;

			case ACTION_CODE_BLOCK_CONTACT:
				if (resultCode == RESULT_OK) {
					AppLogger.debug(TAG, "onActivityResult ACTION_CODE_BLOCK_CONTACT -> finish");

					finish();
				}
				break;
			case ACTION_CODE_GIF:
				if (resultCode == RESULT_OK) {
					// The GIF's original and min renditions become a Sticker and go through
					// onUserEventReceived, so GIFs share the sticker debounce and write checks.
					Gif gif = data.getParcelableExtra("GifPreviewActivity.BUNDLE_GIF_OBJECT");
					chatLayoutListener.onUserEventReceived(new Sticker(gif.getOriginal().getUrl(), gif.getOriginal().getWidth(),
							gif.getOriginal().getHeight(), gif.getMin().getUrl(), gif.getMin().getWidth(),
							gif.getMin().getHeight(),gif.getId()));

				}
				break;
			default:
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// With a selection, back only clears it; otherwise the result reports whether the
		// conversation changed, and the screen closes.
		if (viewModel.getSelectedCount() > 0) {
			viewModel.setSelectedCount(0);
			chatLayout.clearSelection();
		} else {
			setResult(viewModel.hasConversationChanged() ? RESULT_OK : RESULT_CANCELED);
			chatLayout.hideKeyboard();
			super.onBackPressed();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppLogger.debug(TAG, "onConfigurationChanged");

		try {
			// On an OutOfMemoryError the layout is not told about the orientation change; the
			// error is only logged.
			if (chatLayout.findViewById(R.id.chat_activity_root_view).getBackground() != null) {
				chatLayout.findViewById(R.id.chat_activity_root_view).getBackground().setCallback(null);
			}
			chatLayout.onOrientationChanged(viewModel.isPrivateChat(), viewModel.isGroupChat(), viewModel.getReplyEvent() != null);

		} catch (OutOfMemoryError e) {
			Log.d(TAG, "OOM error - " + e.getStackTrace());
			e.printStackTrace();
		}
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An intent taken by forwardToOtherScreens, or one without a conversation id, finishes
		// before any model or view exists. finish in onCreate skips onResume and onPause, which is
		// why onDestroy checks both fields for null.
		if (forwardToOtherScreens(getIntent()) || !hasConversationIdExtra()) {
			AppLogger.debug(TAG, "forward to other screen:");
			AppLogger.debug(TAG, "conversation id: " +
					(getIntent().getExtras() == null ? "null" : getIntent().getExtras()
							.getString(CHAT_ACTIVITY_BUNDLE_CONVERSATION_ID)));
			AppLogger.debug(TAG, "-> finish");


			finish();

			return;
		}

		// The model is created before the layout is inflated because the listener and the
		// observers read it. observeViewModel runs before initialize, and loading starts only
		// after the receivers, sensor and wake lock are set up.
		viewModel = createViewModel(savedInstanceState);

		AppLogger.debug(TAG, "ChatActivity.onCreate()");

		chatLayout = (ChatLayout) View.inflate(this, R.layout.chat_layout, null);
		chatLayout.setViewListener(chatLayoutListener);
		setContentView(chatLayout);

		try {
			if (chatLayout.findViewById(R.id.chat_activity_root_view).getBackground() != null) {
				chatLayout.findViewById(R.id.chat_activity_root_view).getBackground().setCallback(null);
			}

		} catch (OutOfMemoryError e) {
			Log.d(TAG, "OOM error - " + e.getStackTrace());
			e.printStackTrace();
		}

		observeViewModel();

		viewModel.initialize();

		// A ringing phone discards any recording in progress, clears the sending state and leaves
		// input focus alone.
		phoneStateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String stateString = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);

				if (TelephonyManager.EXTRA_STATE_RINGING.equals(stateString)) {
					resetChatBottomBar(true, true, false);
				}
			}

		};

		// Readings equal to the last stored distance are ignored. A wired headset only forces the
		// speaker off. A near reading (0 or below, and not the maximum range) restarts the current
		// message on the voice-call stream and holds the wake lock. The first far reading
		// afterwards pauses and rebuilds a music-stream player without starting it.
		sensorListener = new SensorEventListener() {
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}

			@Override
			public void onSensorChanged(SensorEvent event) {
				float distance = event.values[0];

				if(distance == AppContainer.getInstance().getUserCache().getLastProximityDistance()){
					return;
				}

				AppContainer.getInstance().getUserCache().setLastProximityDistance(distance);

				AppLogger.verbose("onSensorChanged", "" + distance);

				AudioManager audioManager = (AudioManager) getSystemService
						(Context.AUDIO_SERVICE);

				if (audioManager.isWiredHeadsetOn()) {
					audioManager.setSpeakerphoneOn(false);
					return;
				}

				if (!(distance > 0.0F) && distance != proximitySensor.getMaximumRange()) {
					// Phone held to the ear: replay through the earpiece
					proximityNear = true;
					mediaPlayer.release();
					initMediaPlayer(mediaPlayer.getCloudFileEvent(), AudioManager.STREAM_VOICE_CALL);
					setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
					startAudioPlayback();

					if (wakeLock != null && !wakeLock.isHeld()) {
						wakeLock.acquire();
					}
				} else if (proximityNear) {
					proximityNear = false;
					stopAudioPlayback();

					if (mediaPlayer.getCloudFileEvent() != null) {
						chatLayout.updateCloudFileEvent(mediaPlayer.getCloudFileEvent());
					}

					// Stream type 0 is AudioManager.STREAM_VOICE_CALL, so only an earpiece player
					// is swapped back.
					if (mediaPlayer.getStreamType() == 0) {
						mediaPlayer.release();
						initMediaPlayer(mediaPlayer.getCloudFileEvent(), AudioManager.STREAM_MUSIC);
						setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
					}
				}
			}
		};

		// On devices where DeviceUtils says so, the window dismisses the keyguard and turns the
		// screen on.
		if (DeviceUtils.shouldWakeScreen()) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
			window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		}

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

		PowerManager pm = (PowerManager) WoowApplication.getInstance().getSystemService(
				Context.POWER_SERVICE);

		// Devices without the proximity screen-off level get no wake lock, and wakeLock stays
		// null.
		if (pm.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
			wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, getLocalClassName());
		}

		// Instruction to trigger animation when starting the ChatActivity
		overridePendingTransition(R.anim.anim_chat_activity_0035, R.anim.anim_chat_activity_0041);

		// Initialize widget for chat layout
		chatLayout.initBannerAd();

		AppLogger.debug(TAG, "initChatLayoutAndModel() -> conversation ID: " +
				viewModel.getConversationId());

		chatLayout.updateCloudFileState(viewModel.isPrivateChat(), viewModel.getPrivateChatState());
		AppContainer.getInstance().getLocationTracker().cancelSendLocation();

		// A collapsed plus menu is hidden without animation; otherwise the plus menu type goes to
		// the model and is applied through its observer.
		if (viewModel.isPlusMenuCollapsed()) {
			chatLayout.getChatBottomBarLayout().setMenuVisibility(false, false);
		} else {
			viewModel.setPlusMenuType(PlusMenuType.PLUS_MENU);
		}

		// The conversation loads and is marked read before the bar status is applied and a pending
		// send action from the launching intent runs.
		viewModel.loadConversation();
		viewModel.markConversationRead();
		chatLayout.getChatBottomBarLayout().applyChatStatus(viewModel.getContactStatus(), viewModel.getPrivateChatState());
		processPendingAction();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		showMoreMenu();

		// The custom menu is shown instead of the options menu
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "destroying chat");
		// Both fields are null when onCreate finished early. The draft is saved before the layout
		// releases its resources and messages.
		if (viewModel != null && chatLayout != null) {
			viewModel.saveDraft(chatLayout.getMessageForDraft());
		}
		if (chatLayout != null) {
			chatLayout.dismissBottomBarDialog();

			UiUtils.unbindDrawables(findViewById(R.id.chat_activity_root_view));
			chatLayout.releaseResources();

			chatLayout.clearMessages(false);
			chatLayout.getBannerAdView().destroy();

		}

		AppContainer.getInstance().getThumbnailProvider().clearCache();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press closes the preview if it is shown, otherwise the emoji or plus panel,
		// otherwise it goes back. Repeats from a held key are passed to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) &&
				event.getRepeatCount() == 0) {
			if (!chatLayout.isEmptyState()) {
				if (chatLayout.isPreviewShowing()) {
					chatLayout.hidePreview();
				} else if (chatLayout.getChatBottomBarLayout().isEmojiVisible() ||
						chatLayout.getChatBottomBarLayout().isPlusMenuVisible()
				) {
					chatLayout.dismissBottomBarDialog();
				} else {
					onBackPressed();
				}
			} else {
				onBackPressed();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AppLogger.debug(TAG, "ChatActivity.onNewIntent()");

		// The new intent replaces the old one first, because hasConversationIdExtra and the checks
		// below read getIntent.
		this.setIntent(intent);

		if (forwardToOtherScreens(intent) || !hasConversationIdExtra()) {
			AppLogger.debug(TAG, "OnNewIntent() -> forwardToOtherScreens -> finish");
			finish();
			return;
		}

		// True when the new intent asks for private mode (the key is present, or an active session
		// exists for its id) while the current model is not private. That forces a rebuild even
		// for the same conversation id.
		boolean isPrivateChat =
				((getIntent().getExtras() != null &&
						getIntent().getExtras().containsKey(CHAT_ACTIVITY_BUNDLE_IS_PRIVATE_CHAT)) ||
						AppContainer.getInstance().getPrivateMessagingManager().
								isActiveSession(getIntent().getExtras().getString(CHAT_ACTIVITY_BUNDLE_CONVERSATION_ID))
				) && !viewModel.isPrivateChat();

		if (!(isPrivateChat)) {
			// The same conversation without a switch to private mode keeps the model and only
			// picks up a new pending send action.
			if (viewModel.getConversationId().equals(
					getIntent().getExtras().getString(CHAT_ACTIVITY_BUNDLE_CONVERSATION_ID))) {
				applyPendingSendActionFlags();
				processPendingAction();
				return;
			}
		}

		// The saved-state provider and the whole ViewModelStore are cleared before the layout is
		// reset, so createViewModel builds a fresh model from the new intent's extras.
		getSavedStateRegistry().unregisterSavedStateProvider(getIntent().getExtras().
				getString(CHAT_ACTIVITY_BUNDLE_CONVERSATION_ID));
		getViewModelStore().clear();

		chatLayout.dismissBottomBarDialog();
		chatLayout.clearMessages(true);
		chatLayout.resetAdapter();
		chatLayout.releaseResources();

		viewModel = createViewModel(intent.getExtras());

		observeViewModel();

		viewModel.initialize();

		// Initialize widget for chat layout
		chatLayout.initBannerAd();
		// The input bar starts with its panels closed; a pending reply gets the focus and the keyboard.
		chatLayout.getChatBottomBarLayout().closeAllPanels();
		if (viewModel.getReplyEvent() != null) {
			chatLayout.getChatBottomBarLayout().requestInputFocus(true);
		}
		chatLayout.updateCloudFileState(viewModel.isPrivateChat(), viewModel.getPrivateChatState());
		viewModel.loadConversation();
		viewModel.markConversationRead();
		chatLayout.getChatBottomBarLayout().applyChatStatus(viewModel.getContactStatus(), viewModel.getPrivateChatState());
		applyPendingSendActionFlags();
		processPendingAction();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Receivers that were never registered make unregisterReceiver throw; those exceptions are
		// swallowed.
		AppContainer.getInstance().getUserCache().onUserActivityEnded();

		if (chatEventReceiver != null) {
			try {
				unregisterReceiver(chatEventReceiver);
			} catch (RuntimeException re) {
			}
		}

		if (fileResultReceiver != null) {
			try {
				unregisterReceiver(fileResultReceiver);
			} catch (RuntimeException re) {
			}
		}

		if (phoneStateReceiver != null) {
			try {
				unregisterReceiver(phoneStateReceiver);
			} catch (RuntimeException re) {
			}
		}

		// Playback stops and is released only with the screen on and the phone not held to the
		// ear. Turning the screen off, or listening through the earpiece, keeps the message
		// playing.
		if (mediaPlayer != null && mediaPlayer.getPlayerState() != MediaPlayerState.RELEASED &&
				!proximityNear) {
			PowerManager powerManager = (PowerManager) WoowApplication.getInstance().getSystemService(
					Context.POWER_SERVICE);

			if (powerManager.isScreenOn()) {
				stopAudioPlayback();
				mediaPlayer.release();
			}
		}

		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audioManager.setSpeakerphoneOn(wasSpeakerphoneOn);
		setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);

		// Any recording still running is discarded when the screen leaves the foreground.
		resetChatBottomBar(true, false, false);

		if (chatLayout.getBannerAdView() != null)
		{
			chatLayout.getBannerAdView().pauseAds();
		}

		viewModel.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Results are stored before the request code is read. Each grantResults index follows the
		// permission array of its request; for example, code 18 asked for read storage, camera and
		// write storage, so index 0 is storage and index 1 is camera.
		AppContainer.getInstance().getPermissionDialogManager().savePermissionResults(permissions, grantResults);

		UiUtils.resetPermissionRequestState();

		switch (requestCode){
			// Codes 20 and 31 below only store their results and start nothing.
			case 6:
			case 7:
				if (grantResults.length > 0) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						boolean readMediaImagesPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
						boolean readMediaVideoPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

						AppStorage.getInstance().getFlagPrefsStore().
								setBoolean("read_media_images", readMediaImagesPermission);

						AppStorage.getInstance().getFlagPrefsStore().
								setBoolean("read_media_video", readMediaVideoPermission);
					} else {
						boolean readExternalStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
						boolean writeExternalStoragePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

						AppStorage.getInstance().getFlagPrefsStore().
								setBoolean("read_external_storage", readExternalStoragePermission);

						AppStorage.getInstance().getFlagPrefsStore().
								setBoolean("write_external_storage", writeExternalStoragePermission);
					}
				}
				break;
			case 10:
				if (grantResults.length > 0) {
					boolean cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("camera", cameraPermission);

					if(cameraPermission) {
						takePhoto();
					}
				}
				break;
			case 12:
				if (grantResults.length > 0) {
					boolean recordingAudioPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("record_audio", recordingAudioPermission);

					boolean readPhoneStatePermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("read_phone_state", readPhoneStatePermission);

					if(recordingAudioPermission && readPhoneStatePermission) {
						startAudioCall();
					}
				}
				break;
			case 15:
				if(grantResults.length > 0){
					boolean coarseLocation = grantResults[0] == PackageManager.PERMISSION_GRANTED;
					boolean fineLocation = grantResults[1] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("access_coarse_location", coarseLocation);

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("access_fine_location", fineLocation);

					if(coarseLocation && fineLocation) {
						shareLocation();
					}
				}
				break;
			case 17:
				if (grantResults.length > 0) {
					boolean recordingAudioPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("record_audio", recordingAudioPermission);

					boolean cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("camera", cameraPermission);

					if(cameraPermission && recordingAudioPermission) {
						startVideoCapture();
					}
				}
				break;
			case 18:
				if (grantResults.length > 0) {
					boolean cameraPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("camera", cameraPermission);

					boolean readExternalStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("read_external_storage", readExternalStoragePermission);

					if(cameraPermission && readExternalStoragePermission) {
						takePhoto();
					}
				}
				break;
			case 19:
				if (grantResults.length > 0) {
					boolean cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("camera", cameraPermission);

					boolean recordingAudioPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("record_audio", recordingAudioPermission);

					boolean readPhoneStatePermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("read_phone_state", readPhoneStatePermission);

					if(cameraPermission && recordingAudioPermission && readPhoneStatePermission) {
						startVideoCall();
					}
				}
				break;
			case 20:
				if (grantResults.length > 0) {
					boolean recordingAudioPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("record_audio", recordingAudioPermission);
				}
				break;
			case 28:
				if (grantResults.length > 0) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						boolean readMediaImagesPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
						boolean readMediaVideoPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

						AppStorage.getInstance().getFlagPrefsStore().
								setBoolean("read_media_images", readMediaImagesPermission);

						AppStorage.getInstance().getFlagPrefsStore().
								setBoolean("read_media_video", readMediaVideoPermission);

						if(readMediaImagesPermission && readMediaVideoPermission) {
							requestMediaPermissions();
						}
					} else {
						boolean readExternalStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

						AppStorage.getInstance().getFlagPrefsStore().
								setBoolean("read_external_storage", readExternalStoragePermission);

						if(readExternalStoragePermission) {
							requestMediaPermissions();
						}
					}
				}
				break;
			case 29:
				if (grantResults.length > 0) {
					boolean recordingAudioPermission = grantResults[2] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("record_audio", recordingAudioPermission);

					boolean cameraPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("camera", cameraPermission);

					boolean readExternalStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("read_external_storage", readExternalStoragePermission);

					if(cameraPermission && readExternalStoragePermission && recordingAudioPermission) {
						startVideoCapture();
					}
				}
				break;
			case 30:
				if (grantResults.length > 0) {
					boolean readExternalStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("read_external_storage", readExternalStoragePermission);

					if(readExternalStoragePermission) {
						// The same photo and video chooser as onShareOpened, routed through the
						// listener so the private checks run again.
						ChatActivity activity = this;
						new OptionsDialog.Builder(this, getString(R.string.chat_menu_plus_gallery_picker_title))
								.addItem(getString(R.string.chat_menu_plus_gallery_photo), () -> activity.onMultiPickPermissionGranted())
								.addItem(getString(R.string.chat_menu_plus_gallery_video), () -> activity.onSinglePickPermissionGranted())
								.build()
								.show();
					}
				}
				break;
			case 31:
				if (grantResults.length > 0) {
					boolean readExternalStoragePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
					boolean recordingAudioPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("record_audio", recordingAudioPermission);

					AppStorage.getInstance().getFlagPrefsStore().
							setBoolean("read_external_storage", readExternalStoragePermission);
				}
				break;
			default:
				break;
		}
	}


	@Override
	protected void onResume() {
		super.onResume();

		// Each filter registers chatEventReceiver once more, and onPause removes all of them with
		// one unregister. The headset plug action is a system broadcast and uses registerReceiver
		// directly.
		IntentFilter chatFilter = new IntentFilter(
				"com.velvevel.talk.android.SIGNAL_CONTACT_INFO_CHANGED_FOR_ID" +
						viewModel.getConversationId());
		AppUtils.registerAppReceiver(this, chatEventReceiver, chatFilter);

		IntentFilter headsetReceiver = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
		registerReceiver(chatEventReceiver, headsetReceiver);

		IntentFilter stickersEvent = new IntentFilter(
				"com.velvevel.talk.android.STICKERS_LOADED"
		);

		AppUtils.registerAppReceiver(this, chatEventReceiver, stickersEvent);

		IntentFilter rosterChanged = new IntentFilter(
				"com.velvevel.talk.android.ROSTER_CHANGED"
		);

		AppUtils.registerAppReceiver(this, chatEventReceiver, rosterChanged);

		IntentFilter privateChatsTerminationFilter = new IntentFilter(
				"com.velvevel.talk.android.TERMINATE_ALL_PRIVATE_CHATS"
		);

		AppUtils.registerAppReceiver(this, chatEventReceiver, privateChatsTerminationFilter);

		AppContainer.getInstance().getUserCache().onUserInteraction();
		viewModel.onResume();

		if(viewModel.shouldDismissNotifications()){
			AppContainer.getInstance().getNotificationManagerHelper().dismissAndMarkGone(this);
		}


		// Receives phone state changes, so a ringing call can discard an ongoing recording.
		registerReceiver(phoneStateReceiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));

		// Captured here, before any playback on this screen changes routing, and restored by every
		// stop and by onPause.
		wasSpeakerphoneOn = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn();

		if (chatLayout != null && chatLayout.getBannerAdView() != null) {

			// An ad whose type is unresolved and which is not loading is loaded again; ads resume
			// only when nothing is loading.
			if (!chatLayout.getBannerAdView().isAdTypeResolved() && !chatLayout.getBannerAdView().isLoading()) {
				chatLayout.getBannerAdView().tryLoadAd();
				chatLayout.refreshBannerAd();
			}

			if (!chatLayout.getBannerAdView().isLoading()) {
				chatLayout.getBannerAdView().resumeAds();
			}

		}

		chatLayout.getChatBottomBarLayout().applyChatStatus(viewModel.getContactStatus(), viewModel.getPrivateChatState());

		// Private chats always reopen at the newest message.
		if (viewModel.isPrivateChat()) {
			chatLayout.scrollToBottom();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The model hears of focus changes before the framework handles them.
		viewModel.setWindowFocused(hasFocus);
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * LifecycleCallbacks hook. It refreshes the ad, tells the model its host saved state, and
	 * marks the conversation read.
	 */
	@Override
	public void onSaveState() {
		chatLayout.refreshBannerAd();
		viewModel.onHostStateSaved();
		viewModel.markConversationRead();
	}

	@Override
	public void onRestoreState() {
		// LifecycleCallbacks hook. The model restores its host state and the keyboard is shown
		// hidden.
		viewModel.onHostStateRestored();
		chatLayout.showKeyboard(false);
	}
}

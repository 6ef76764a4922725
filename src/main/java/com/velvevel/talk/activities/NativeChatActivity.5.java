package com.velvevel.talk.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.groupchat.EditGroupChatActivity;
import com.velvevel.talk.activities.profile.AddProfileActivity;
import com.velvevel.talk.activities.profile.AddProfileSentActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION;
import com.velvevel.talk.exceptions.AccountException;
import com.velvevel.talk.exceptions.AppException;
import com.velvevel.talk.managers.AppManager;
import com.velvevel.talk.managers.permissions.PermissionManager;
import com.velvevel.talk.pojos.enums.PlayerState;
import com.velvevel.talk.pojos.interfaces.ChatActivityListener;
import com.velvevel.talk.pojos.views.ChatModel;
import com.velvevel.talk.pojos.ws.ChatHistoryRequest;
import com.velvevel.talk.pojos.ws.ContactInfo;
import com.velvevel.talk.pojos.ws.ContactRequest;
import com.velvevel.talk.pojos.ws.Conversation;
import com.velvevel.talk.pojos.ws.usersettings.MuteSettings;
import com.velvevel.talk.utils.AudioPlayer;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.AlertDialog;
import com.velvevel.talk.views.AlertDialog.AlertDialogBuilder;
import com.velvevel.talk.views.AlertDialog.AlertDialogType;
import com.velvevel.talk.views.NativeChatLayout;
import com.velvevel.talk.views.customwidgets.ActionMenu;
import java.util.Calendar;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class NativeChatActivity extends WoowRootActivity implements SensorEventListener, ChatActivityListener {

	private ChatModel mainModel;
	
	private boolean isFromOnboarding;
	
	private boolean isFirstMessageAfterOnboardingSent;
	
	private boolean sendChatStateNotification = true;

	/**
	 * Media player for the user's audio files.
	 */
	private AudioPlayer mediaPlayer;

	private NativeChatLayout mainLayout;

	private String lastMediaStoreImagePath;
	private String lastMediaStoreVideoPath;

	private Uri galleryImageUri;
	private String galleryImagePath;

	private boolean isPhoneNearTheEar = false;

	private boolean isActivityPaused = false;

	private boolean isSpeakerPhoneOnOnInit = false;
	
	/**********************************************************/
	/*                        LifeCylce                       */
	/**********************************************************/
	
	/**
	 * Handler requesting the status from the server
	 */
	private final Handler getStatusHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			getStatusFromServer();
		}
	};
	
	@Override
	protected void onPause() {
		
		this.isActivityPaused = true;
		stopAutomations();
		this.mainLayout.hideKeyboard(true);
		
		if(getStatusHandler!=null){
			// Only queued messages with this what value are dropped, so no status poll reaches
			// getStatusFromServer while paused. A message posted under any other value would still
			// run.
			getStatusHandler.removeMessages(13424);
		}
		
		// unregisterReceiver throws IllegalArgumentException, a RuntimeException, when the
		// receiver is not registered. Each catch lets onPause go on to release the rest.
		if(this.receiver!=null){
			try{
				unregisterReceiver(this.receiver);
			}
			catch(RuntimeException ex){
				
			}
		}
		
		if(this.receiverProcessFile!=null){
			try{
				unregisterReceiver(this.receiverProcessFile);
			}
			catch(RuntimeException ex){
				
			}
		}
		
		if(this.receiverPhoneState!=null){
			try {
				unregisterReceiver(receiverPhoneState);
			}
			catch (RuntimeException e) {
			}
		}
		
		// The inactive state is sent only with a live session, and for a private chat only once
		// its contact is known. System conversations never get a chat state.
		if (AppManager.getInstance().getSessionManager().isLoggedIn()) {
			if (!mainModel.isPrivateChat() || mainModel.getContact() != null){
				if (!mainModel.isSystemConversation()) {
					if(this.sendChatStateNotification && !mainModel.isChatStateDisabled()){
						AppManager.getInstance().getChatManager().sendChatState(mainModel.getConversationId(), CHAT_STATE_NOTIFICATION.CHAT_STATE_INACTIVE);
					}
					// The local state becomes inactive even when sending is switched off or
					// disabled for this chat.
					mainModel.setChatState(CHAT_STATE_NOTIFICATION.CHAT_STATE_INACTIVE);
				}
			}
		}
		AppManager.getInstance().getChatNotificationManager().resetActiveConversation();
		AppManager.getInstance().getSessionManager().removeListener(this);
		
		stopScreenshotListener();
		
		// Playback is released only when the screen is on and the phone is not at the ear.
		// Otherwise a message played through the earpiece, with the screen turned off, keeps
		// playing after pause.
		if (mediaPlayer != null && mediaPlayer.getState() != PlayerState.RELEASED) {
			
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			
			if(!isPhoneNearTheEar){
				if(pm.isScreenOn()){
					pauseMediaPlayer();
					mediaPlayer.release();
				}
			}
		}
		
		AudioManager audioMgr = (AudioManager)getSystemService( Context.AUDIO_SERVICE );
		// Puts the speakerphone back to the state recorded in isSpeakerPhoneOnOnInit, which stays
		// false unless it was set.
		audioMgr.setSpeakerphoneOn(isSpeakerPhoneOnOnInit);
		// Hands the volume keys back to the default stream chosen by the system.
		setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
		
		
		cancelVoiceMessageRecording(true, false, false);

		if(mainLayout.getBannerAdView() != null ) {
			mainLayout.getBannerAdView().pause();
		}

		
		// The superclass pause runs last, after receivers, listeners, audio and the banner are
		// stopped.
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		super.onSaveInstanceState(outState);
		
		
		// The id and the draft text are copied from the launch intent, not from the current
		// screen, so a recreated activity opens the same conversation.
		outState.putString("NativeChatActivity.BUNDLE_CONVERSATION_ID", getIntent().getExtras().getString("NativeChatActivity.BUNDLE_CONVERSATION_ID"));
		
		outState.putString("text_message_to_send", getIntent().getExtras().getString("text_message_to_send"));
		
		outState.putBoolean("is_from_onboarding", this.isFromOnboarding);
		outState.putBoolean("is_first_message_sent_after_onboarding", this.isFirstMessageAfterOnboardingSent);
		
		outState.putString("last_media_store_image_path", lastMediaStoreImagePath);
		outState.putString("last_media_store_video_path", lastMediaStoreVideoPath);
		
		// Both gallery keys are written only when an image URI exists. On restore, a missing key
		// means no gallery pick was pending.
		if (galleryImageUri != null) {
			outState.putString("gallery_image_uri", galleryImageUri.toString());
			outState.putString("gallery_image_path", galleryImagePath);
		}
		
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// The custom action menu replaces the system one. Returning false keeps the platform from
		// showing its own menu.
		showMoreMenu();
		
		return false;
	}

	/**
	 * Does nothing when there is no model. History is loaded only when a conversation exists, but
	 * remote contact info is still fetched.
	 */
	private void initModel() throws AppException {
		
		
		//Fetching remote messages
		if(mainModel != null){
			
			if(mainModel.getConversation()!=null){
				// The last request argument is the current time in milliseconds since the epoch.
				this.conversationEventsListener.onEventsLoaded( mainModel.getConversation().getHistory(
					new ChatHistoryRequest(
						mainModel.getConversationId(), 
						20, 
						-1L, 
						-1L,
						Calendar.getInstance().getTime().getTime()
					)), 
					true, 
					false, 
					false);
			}
			
			//Fetching remote contact's information
			mainModel.setRemoteContactInfo( AppManager.getInstance().getChatManager().getRemoteContactInfo(mainModel.getConversationId()), true );
		}
	}
	
	public ChatModel getMainModel() {
		return mainModel;
	}
	

	public void onClickFromNativeChat(View v){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any view in this window can supply the token needed to hide the keyboard, so the list
		// view's token is used.
		imm.hideSoftInputFromWindow(this.mainLayout.getChatListView().getWindowToken(), 0);
		this.mainLayout.resetPanels();
	}
	
	/**
	 * Shows the more menu for the current conversation.
	 */
	public void showMoreMenu(){
		
		ActionMenu.ActionMenuBuilder menuBuilder = new ActionMenu.ActionMenuBuilder(this);
		
		View moreBtn = this.mainLayout.getMoreButtonFromTitle();
		
		// The menu spans the more button horizontally and opens below its bottom edge. These
		// values are relative to the button's parent.
		menuBuilder.setHorizontalAnchor(moreBtn.getLeft(), moreBtn.getRight());
		
		menuBuilder.setVerticalAnchor(moreBtn.getBottom());
		
		menuBuilder.setOutsideTouchable(true);
		menuBuilder.setFocusable(true);
		
		// Private chats get profile, media, block and, where allowed, delete and spam items. Group
		// chats get their own set.
		if(this.mainModel.isPrivateChat()){
			
			menuBuilder.addItem(R.string.chat_menu_view_profile ,new Runnable() {

				@Override
				public void run() {
					
					if(!mainModel.isSystemConversation()){
						AppManager.getInstance().getAnalyticsManager().logEvent("A_CS_ViewProfile", (JSONObject) null);
					}
					Intent intent;
					// A contact not yet added opens the add screen. A pending request opens the
					// sent screen, and anything else opens the friend profile.
					if ( mainModel.getConversation().getCapability(NativeChatActivity.this) 
							== Conversation.ConversationCapability.NOT_ADDED ) {
						intent = new Intent(NativeChatActivity.this, AddProfileActivity.class);
						intent.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", mainModel.getConversationId());
						intent.putExtra("BUNDLE_REQUEST_MESSAGE", getString(R.string.profile_add_msg_default_text));
						NativeChatActivity.this.startActivityForResult(intent, 0);
					} else {

						ContactInfo contact = AppManager.getInstance().getContactsManager().getContact( new ContactRequest(mainModel.getConversationId()) );
						if ( contact != null && contact.isPending()) {
							intent = new Intent(NativeChatActivity.this, AddProfileSentActivity.class);
							intent.putExtra("AddProfileSentActivity.BUNDLE_FRIEND_ID", mainModel.getConversationId());
						} else {
							intent = new Intent(NativeChatActivity.this, FriendProfileActivity.class);
							intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", mainModel.getConversationId());
						}
					}
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, 7);
					
				}
			});
			
			menuBuilder.addItem(R.string.chat_menu_media ,new Runnable() {
				@Override
				public void run() {
					PermissionManager pm = AppManager.getInstance().getPermissionManager();
					// Media opens at once only when storage read is already granted. Request code
					// 21 identifies this request in the permission result.
					if(!pm.hasPermission(NativeChatActivity.this,android.Manifest.permission.READ_EXTERNAL_STORAGE)){

						pm.requestPermission(null, NativeChatActivity.this, false,android.Manifest.permission.READ_EXTERNAL_STORAGE,
								new Drawable[]{NativeChatActivity.this.getResources().getDrawable(R.drawable.storage)}
								, NativeChatActivity.this.getString(R.string.storage_permission), NativeChatActivity.this.getString(R.string.storage_permission_settings), 21);
					}
					else{
						onChatViewMediaClicked();
					}
				}
			});
			
			// Delete, like spam further down, is offered only for conversations that are not
			// protected and have no service account.
			if(!AppManager.getInstance().getConversationsManager().isProtectedConversation(this.mainModel.getConversationId())
			&& AppManager.getInstance().getConversationsManager().getServiceAccount(this.mainModel.getConversationId()) == null){
				menuBuilder.addItem( R.string.delete_conversation_action, new Runnable() {
					@Override
					public void run() {
						if ( ViewUtils.checkConnection(NativeChatActivity.this) ) {
							deleteConversation();
							if(!mainModel.isSystemConversation()){
								AppManager.getInstance().getAnalyticsManager().logEvent("A_CS_DeleteConversation", (JSONObject) null);
							}
						}
					}
				});
			}
			
			menuBuilder.addItem(R.string.gen_block, new Runnable(){

				@Override
				public void run() {
					AlertDialog dialog = new AlertDialogBuilder(NativeChatActivity.this,AlertDialogType.ALERT_OK_CANCEL, NativeChatActivity.this.getString(R.string.pending_contacts_block_contact_alert_text))
					.setPositiveButton	(NativeChatActivity.this.getString(R.string.general_yes), new Runnable(){

						@Override
						public void run() {
							if ( ViewUtils.checkConnection(NativeChatActivity.this) ) {
								boolean errorOcurred = false;
								// The block item is always listed, so the same protection test
								// runs here. Protected or service-account chats get an error toast
								// instead of a block.
								if(!AppManager.getInstance().getConversationsManager().isProtectedConversation(mainModel.getConversationId())
								&& AppManager.getInstance().getConversationsManager().getServiceAccount(mainModel.getConversationId()) == null){
								
									if(!mainModel.isSystemConversation()){
										AppManager.getInstance().getAnalyticsManager().logEvent("A_CS_Block", (JSONObject) null);
									}
									
									//------Delete conversation if it exists-----//
									if( AppManager.getInstance().getConversationsManager().conversationExists(mainModel.getConversationId()) ){
										AppManager.getInstance().getConversationsManager().deleteConversation(NativeChatActivity.this, mainModel.getConversationId());
									}
									//Block contact
									AppManager.getInstance().getContactsManager().blockContact( mainModel.getConversationId());
										
									Intent i = new Intent(NativeChatActivity.this, MainActivity.class);
									// CLEAR_TOP brings back an existing MainActivity and finishes
									// the activities above it, this chat included.
									i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(i);
								}else{
									errorOcurred = true;
								}
								if(errorOcurred == true){
									Toast.makeText(NativeChatActivity.this, 
											NativeChatActivity.this.getString(R.string.chat_private_chat_try_block_error), 
											Toast.LENGTH_SHORT).show();
								}
							}
							
						}
					})
					.setNegativeButton(NativeChatActivity.this.getString(R.string.general_no), new Runnable() {
						@Override
						public void run() {
							// do nothing
						}
					})
					.create();
			
					dialog.show();
				}
			});
			
			if (!AppManager.getInstance().getConversationsManager().isProtectedConversation(this.mainModel.getConversationId())
			&& AppManager.getInstance().getConversationsManager().getServiceAccount(this.mainModel.getConversationId()) == null) {
				menuBuilder.addItem(R.string.gen_option_mark_as_spam, new Runnable() {
					@Override
					public void run() {
						new AlertDialogBuilder(NativeChatActivity.this, 
							AlertDialogType.ALERT_OK_CANCEL,
							NativeChatActivity.this.getString(R.string.mark_spam_dialog_title),
							NativeChatActivity.this.getString(R.string.mark_spam_chat_profile_dialog_text))
							.setCancelable(false)
							.setNegativeButton(NativeChatActivity.this.getString(R.string.general_cancel), new Runnable() {
								@Override
								public void run() {
									// do nothing
								}
							})
							.setPositiveButton(NativeChatActivity.this.getString(R.string.general_ok), new Runnable() {
								@Override
								public void run() {
									// The confirmation toast is shown before the spam report,
									// deletion and block are issued.
									if ( ViewUtils.checkConnection(NativeChatActivity.this) && mainModel != null ) {
										ViewUtils.showToast(NativeChatActivity.this, R.string.toast_marked_as_spam, Toast.LENGTH_SHORT);
										
										AppManager.getInstance().getSpamManager().markAsSpam(mainModel.getConversationId());
										
										// Delete Conversation if it exists
										if (AppManager.getInstance().getConversationsManager().conversationExists(mainModel.getConversationId())) {
											AppManager.getInstance().getConversationsManager().deleteConversation(NativeChatActivity.this, mainModel.getConversationId());
										}
										
										// Block after marking as spam
										AppManager.getInstance().getContactsManager().blockContact(mainModel.getConversationId());
															
										Intent i = new Intent(NativeChatActivity.this, MainActivity.class);
										i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(i);
									}
								}
							})
							.create()
							.show();
					}
				});
			}
		}
		else{
			
			menuBuilder.addItem(R.string.group_chat_menu_group_info_title,new Runnable() {
				@Override
				public void run() {
					
					// Someone who has left the group cannot open its info and gets a toast
					// instead.
					if(mainModel.getConversation().isParticipant()){
						Intent intent = new Intent(NativeChatActivity.this, EditGroupChatActivity.class);
						intent.putExtra("EditGroupChatActivity.BUNDLE_CONVERSATION_ID", mainModel.getConversationId());
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
					else{
						Toast.makeText(NativeChatActivity.this,
								R.string.history_activity_you_have_left_the_conference,
				                Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			menuBuilder.addItem(R.string.chat_menu_media,new Runnable() {
				@Override
				public void run() {
					PermissionManager pm = AppManager.getInstance().getPermissionManager();
					if(!pm.hasPermission(NativeChatActivity.this,android.Manifest.permission.READ_EXTERNAL_STORAGE)){

						pm.requestPermission(null, NativeChatActivity.this, false,android.Manifest.permission.READ_EXTERNAL_STORAGE,
								new Drawable[]{NativeChatActivity.this.getResources().getDrawable(R.drawable.storage)}
								, NativeChatActivity.this.getString(R.string.storage_permission), NativeChatActivity.this.getString(R.string.storage_permission_settings), 21);
					}
					else{
						onChatViewMediaClicked();
					}
				}
			});
			
			// Mute, leave and remove-from-contacts appear only for current participants.
			if(this.mainModel.getConversation().isParticipant()){
				try {
					// Exactly one of mute or unmute is listed, based on the current setting. If
					// reading settings throws AccountException, neither is added, but the items
					// below still are.
					if(AppManager.getInstance().getSettingsManager().getUserSettings().isConversationMuted(this.mainModel.getConversationId())){
						menuBuilder.addItem(R.string.group_chat_menu_unmute_title,new Runnable() {
							@Override
							public void run() {
								if(ViewUtils.checkConnection(NativeChatActivity.this)){
									MuteSettings.unmuteConversation(NativeChatActivity.this.mainModel.getConversationId());
								}
							}
						});
					}
					else{
						menuBuilder.addItem(R.string.group_chat_menu_mute_title,new Runnable() {
							@Override
							public void run() {
								if(ViewUtils.checkConnection(NativeChatActivity.this)){
									MuteSettings.muteConversation(NativeChatActivity.this, NativeChatActivity.this.mainModel.getConversationId(), null);
								}
							}
						});
					}
				} catch (AccountException e) {
					e.printStackTrace();
				}
				
				menuBuilder.addItem(R.string.group_chat_menu_leave_title,new Runnable() {
					@Override
					public void run() {
						if (ViewUtils.checkConnection(NativeChatActivity.this)) {

							// A group that is not saved as a contact is left and closed, and the
							// user returns to the main screen. A saved group is first removed from
							// contacts, then left, and only this screen is finished.
							if ( AppManager.getInstance().getContactsManager().getContacts().get( mainModel.getConversation().getGroupContactId() ) == null ) {
								AlertDialog adialog = new AlertDialogBuilder(NativeChatActivity.this, 
									AlertDialogType.ALERT_OK_CANCEL,
									String.format( getString(R.string.gc_are_you_sure_leave),
									mainModel.getDisplayName() ))
									.setPositiveButton	(getString(R.string.general_yes), new Runnable(){
											@Override
											public void run() {
												mainModel.getConversation().leave();
												Log.v("NativeChatActivity", "finishing native chat 2182");
												finish();
												Intent intent = new Intent(NativeChatActivity.this, MainActivity.class);
												intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
												startActivity(intent);
											}
									})
									.setNegativeButton(getString(R.string.general_no), new Runnable() {
										@Override
										public void run() {
											// do nothing
										}
									})
									.create();
								adialog.show();
							} else {
								AlertDialog adialog = new AlertDialogBuilder(NativeChatActivity.this, 
									AlertDialogType.ALERT_OK_CANCEL,
									String.format( getString(R.string.gc_are_you_sure_leave),
									mainModel.getDisplayName() ))
									.setPositiveButton	(getString(R.string.general_yes), new Runnable(){
											@Override
											public void run() {
												
												mainModel.getConversation().removeFromContacts();
												mainModel.getConversation().leave();
												Log.v("NativeChatActivity", "finishing native chat 2197");
												finish();
											}
									})
									.setNegativeButton(getString(R.string.general_no), new Runnable() {
										@Override
										public void run() {
											// do nothing
										}
									})
									.create();
								adialog.show();
							}
						}
					};
				});
				
				// The remove item is listed only when the group is saved as a contact.
				if(AppManager.getInstance().getContactsManager().findGroupContact(mainModel.getConversationId())!=null){
					menuBuilder.addItem(R.string.group_chat_save_to_contacts_remove_button, new Runnable() {
						@Override
						public void run() {
							if ( ViewUtils.checkConnection(NativeChatActivity.this) ){
								AlertDialog dialog = new AlertDialogBuilder(NativeChatActivity.this, AlertDialogType.ALERT_OK_CANCEL, getString(R.string.group_chat_remove_form_contacts))
									.setPositiveButton(getString(R.string.general_continue), new Runnable() {
										
										@Override
										public void run() {
		
											// The connection is checked again on confirm, since it
											// may drop while the dialog is open.
											if ( ViewUtils.checkConnection(NativeChatActivity.this) ) {
												mainModel.getConversation().removeFromContacts();
											}
											
										}
									})
									.setNegativeButton(getString(R.string.general_cancel), null)
									.create();
								
								dialog.show();
							}
						};
					});
				}
				
			}
			
			// Unlike in private chats, group delete is always offered, with no protected or
			// service-account check.
			menuBuilder.addItem( R.string.delete_conversation_action, new Runnable() {
				@Override
				public void run() {
					if ( ViewUtils.checkConnection(NativeChatActivity.this) ) {
						deleteConversation();
						if(!mainModel.isSystemConversation()){
							AppManager.getInstance().getAnalyticsManager().logEvent("A_CS_DeleteConversation", (JSONObject) null);
						}
					}
				}
			})
			;
			
		}
		
		menuBuilder.build().show();
		
	}


}

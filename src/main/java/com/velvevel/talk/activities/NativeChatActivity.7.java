package com.velvevel.talk.activities;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION;
import com.velvevel.talk.exceptions.AppException;
import com.velvevel.talk.managers.AppManager;
import com.velvevel.talk.pojos.enums.PlayerState;
import com.velvevel.talk.pojos.enums.RecorderState;
import com.velvevel.talk.pojos.interfaces.ChatActivityListener;
import com.velvevel.talk.pojos.views.ChatModel;
import com.velvevel.talk.pojos.ws.MessageEvent;
import com.velvevel.talk.pojos.ws.ChatEvent;
import com.velvevel.talk.pojos.ws.Conversation2;
import com.velvevel.talk.pojos.ws.FileMessage;
import com.velvevel.talk.pojos.ws.SendableEvent.ChatEventStatus;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.Logger;
import com.velvevel.talk.utils.AudioPlayer;
import com.velvevel.talk.utils.MediaRecorderHelper;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.NativeChatLayout;
import com.velvevel.talk.views.AlertDialog;
import com.velvevel.talk.views.fullscreendialogs.FullScreenDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class NativeChatActivity extends WoowRootActivity implements SensorEventListener, ChatActivityListener {

	// Mic recording
	private MediaRecorderHelper mediaRecorder;

	// Proximity
	private boolean isPhoneNearTheEar = false;
	private PowerManager.WakeLock wakeLock;
	private Sensor mProximity;

	// audio
	private AudioPlayer mediaPlayer;

	private ChatModel mainModel;

	// Custom layout
	private NativeChatLayout mainLayout;

   	private String getCustomMessageByEventType(ChatEvent chatEvent) {
   		// Event types other than files and messages get the generic message text.
   		String customMessage = getString(R.string.delete_dialog_message);
   		if (chatEvent instanceof FileMessage) {
   			customMessage = getString(R.string.delete_dialog_file);
   		} else if (chatEvent instanceof MessageEvent) {
   			customMessage = getString(R.string.delete_dialog_message);
   		}
    	return customMessage;
    }

	private void editChatMessage(MessageEvent messageEvent) {
		
		// Only messages the server has confirmed can be edited.
		if (messageEvent.getStatus().equals(ChatEventStatus.CONFIRMED_FROM_SERVER)) {
			Intent intent = new Intent(this,EditMessageActivity.class);
			intent.putExtra("message_event_obj",messageEvent);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		else {
			ViewUtils.showToast(this, R.string.edit_unconfirmed_message_error, Toast.LENGTH_SHORT);
		}
	}
	
	private void copyChatMessage(String messageText)
	{
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(getString(R.string.copy_action_message_clipboard_label), messageText);
		clipboard.setPrimaryClip(clip);
		Toast.makeText(NativeChatActivity.this, getString(R.string.copy_action_success_msg), Toast.LENGTH_SHORT).show();
	}

    public boolean isChatInFocus() {
    	// This is false until both the layout and the model exist. Otherwise the screen must be
    	// on, the chat visible, scrolled to the bottom and no full screen dialog open.
    	if (mainLayout == null || mainModel == null) return false;
    	PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
    	return powerManager.isScreenOn() && mainModel.isVisible() && mainLayout.isAtBottom() && !FullScreenDialog.isOpen;
	}
    
    private void deleteConversation() {
		AlertDialog.AlertDialogBuilder alert = new AlertDialog.AlertDialogBuilder(
				NativeChatActivity.this,
				AlertDialog.AlertDialogType.ALERT_OK_CANCEL,
				getString(R.string.delete_dialog_message_title),
				getString(R.string.delete_dialog_conversation));

		alert.setPositiveButton(getString(R.string.general_yes),
				new Runnable() {
					@Override
					public void run() {
						// The conversation is deleted before this activity finishes. MainActivity
						// is then brought to the top.
						mainModel.getConversation().delete(NativeChatActivity.this, mainModel.getConversation().getId());
						finish();
						Intent mainActivityIntent = new Intent(NativeChatActivity.this, MainActivity.class);
						mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(mainActivityIntent);
					}
				});
		alert.setNegativeButton(getString(R.string.general_no), null);
		alert.create().show();
	}
    
	public void modelChanged() {
		mainModel.refresh();
	}
	
	/**
	 * Show the respective message for the associated conversation capability
	 */
	private void showToastWithCapabilityMessage()
	{
        switch (mainModel.getConversation().checkCapability(this)){
	        case BLOCKED:
				Toast msgCanNotSendMessageToBlockedContact = Toast.makeText(NativeChatActivity.this, getString(R.string.chat_need_to_unblock) + " "+ mainModel.getContactName()+ " "+ getString(R.string.chat_in_order_to_chat), Toast.LENGTH_SHORT);
				msgCanNotSendMessageToBlockedContact.show();
	            break;
	        case LEFT_GC:
				Toast msgIfLeftGroupAndTryingToSendMessage = Toast.makeText(NativeChatActivity.this, getString(R.string.chat_message_was_removed_info_should_reconnect_to_continue), Toast.LENGTH_SHORT);
				msgIfLeftGroupAndTryingToSendMessage.show();
	            break;
	        // NOT_ADDED and PENDING show the same message.
	        case NOT_ADDED:
	        	Toast msgIfContactIsNotAddedAndTrysChatting = Toast.makeText(NativeChatActivity.this, getString(R.string.chat_chatting_with)+ " "+ mainModel.getContactName()+ " "+ getString(R.string.chat_works_only), Toast.LENGTH_SHORT);
	        	msgIfContactIsNotAddedAndTrysChatting.show();
	        	break;
	        case PENDING:
	        	Toast msgIfPendingAndTrysChatting = Toast.makeText(NativeChatActivity.this, getString(R.string.chat_chatting_with)+ " "+ mainModel.getContactName()+ " "+ getString(R.string.chat_works_only), Toast.LENGTH_SHORT);
	        	msgIfPendingAndTrysChatting.show();
	        	break;
	    default:
	            break;
	    }
	}

	// ============== touch events ===========================
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Record touches are forwarded before normal dispatch. List state errors refresh the
		// adapter and consume the event. Any other exception is logged and the event is still
		// consumed.
		try {
			mainLayout.onRecordTouch(event);
			return super.dispatchTouchEvent(event);
		} catch (IllegalStateException e) {
			mainLayout.refreshAdapter();
			return true;
		} catch (IndexOutOfBoundsException ex) {
			mainLayout.refreshAdapter();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			Logger.error("NativeChatActivity", "dispatchTouchEvent() exception caught: " + ex);
			return true;
		}
	}
	
	/**
     * A dialog that shows when a private end of messages was made while a call is in progress.
     * Asks for user confirmation to stop the call or hang it on
     */
    private void showPMEndWhileCallInProgressDialog()
    {
    	AlertDialog.AlertDialogBuilder abdTerminatePM = new AlertDialog.AlertDialogBuilder(this, AlertDialog.AlertDialogType.ALERT_OK_CANCEL, getString(R.string.chat_private_stop_details_while_in_call))
		.setPositiveButton(getString(R.string.chat_private_pending_file_transfer_continue_back),new Runnable() {
			
			@Override
			public void run() 
			{			
				if(AppManager.getInstance().getPreferences().isLoggedIn() && ScreenUtils.isNetworkConnected(NativeChatActivity.this))
				{
					if(AppManager.getInstance().getPrivateCallManager().isInCall(mainModel.getChatId())){
						AppManager.getInstance().getPrivateCallManager().getCurrentCall().hangUp();
					}
					// The private end is sent after 2 seconds, only when the chat is neither
					// pending nor active and the state is not 2. Otherwise the file transfer
					// dialog is shown.
					if(!AppManager.getInstance().getPrivateChatManager().isPending(mainModel.getChatId()) &&
					   !AppManager.getInstance().getPrivateChatManager().isActive(mainModel.getChatId()) &&
					   AppManager.getInstance().getPrivateChatManager().getState() != 2){
						Handler handler = new Handler(getMainLooper());
						handler.postDelayed(new Runnable() {
					        @Override
					        public void run() {
					        	AppManager.getInstance().getConversationManager().sendPrivateEnd(mainModel.getChatId());
					        }
					    },2000);
					}else{
						showPMEndWhileFileTransferInProgressDialog();
					}
				}
				else
				{
					Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_no_internet_title), Toast.LENGTH_SHORT).show();
				}
				
			}
		})
		.setNegativeButton(getString(R.string.chat_private_pending_file_transfer_cancel_back),new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
		abdTerminatePM.create().show();
    }

    private void showPMEndWhileFileTransferInProgressDialog()
    {
		AlertDialog.AlertDialogBuilder abdTerminatePM = new AlertDialog.AlertDialogBuilder(this, AlertDialog.AlertDialogType.ALERT_OK_CANCEL, getString(R.string.chat_private_pending_file_transfer_message_back))
		.setPositiveButton(getString(R.string.chat_private_pending_file_transfer_continue_back),new Runnable() {
			
			@Override
			public void run() 
			{
				if(AppManager.getInstance().getPreferences().isLoggedIn() && ScreenUtils.isNetworkConnected(NativeChatActivity.this))
				{
					AppManager.getInstance().getPrivateChatManager().endPrivateChat(NativeChatActivity.this, mainModel.getChatId());
					// Unless the state is already 1, it is set to 3 after the end request.
					if(AppManager.getInstance().getPrivateChatManager().getState() != 1)
						AppManager.getInstance().getPrivateChatManager().setState(3);
					Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_toast_trying_to_end_pm), Toast.LENGTH_SHORT).show();
					// The two end dialogs can open each other, while a call lasts.
					if(AppManager.getInstance().getPrivateCallManager().isInCall(mainModel.getChatId())){
						showPMEndWhileCallInProgressDialog();
					}
					else{
						Handler handler = new Handler(getMainLooper());
						handler.postDelayed(new Runnable() {
					        @Override
					        public void run() {
					        	// After 2 seconds the private chat is ended again, and then the
					        	// end is sent.
					        	AppManager.getInstance().getPrivateChatManager().endPrivateChat(NativeChatActivity.this, mainModel.getChatId());
					        	AppManager.getInstance().getConversationManager().sendPrivateEnd(mainModel.getChatId());
					        }
					    },2000);
					}
				}else{
					Toast.makeText(NativeChatActivity.this, getString(R.string.chat_private_no_internet_title), Toast.LENGTH_SHORT).show();
				}
			}
		})
		.setNegativeButton(getString(R.string.chat_private_pending_file_transfer_cancel_back),new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
		abdTerminatePM.create().show();
    }

	/**
	 * Initialize {@link MediaRecorder} instance and starts recording
	 */
	private void startVoiceMessageRecorder(final String filePath) {
		Thread initRecorder = new Thread(new Runnable() {
			@Override
			public void run() {
				// Recorder setup is slow, so it runs off the UI thread at the lowest priority.
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
				File tempFile = FileUtils.getVoiceFile(filePath);

				// Without a file no recorder is created, and the mediaRecorder field keeps its
				// previous value.
				if (tempFile == null){
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast toast = Toast.makeText(NativeChatActivity.this, getResources().getString(R.string.chat_send_file_not_permited), Toast.LENGTH_LONG);
							toast.show();
						}
					});
					return;
				}

				mediaRecorder = new MediaRecorderHelper();

				// Mono at 22050 Hz and 40000 bit/s is about 5 KB per second, so one minute is
				// about 300 KB.
				mediaRecorder.setAudioChannels(1);
				mediaRecorder.setAudioSamplingRate(22050);
				mediaRecorder.setAudioEncodingBitRate(40000);
				
				try { 
					// Each setter runs only while the helper is still IDLE, in the order
					// MediaRecorder needs: source, then format, encoder and output file.
					if (mediaRecorder.getState() == RecorderState.IDLE)
						mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					if (mediaRecorder.getState() == RecorderState.IDLE)
						mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
					if (mediaRecorder.getState() == RecorderState.IDLE)
						mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
					if (mediaRecorder.getState() == RecorderState.IDLE)
						mediaRecorder.setOutputFile(tempFile.getAbsolutePath());
					mediaRecorder.initialize();
					// prepare and start are gated on the state each earlier step leaves. If
					// initialization fails silently, nothing is recorded.
					if (mediaRecorder.getState() == RecorderState.INITIALIZED)
						mediaRecorder.prepare();
					if (mediaRecorder.getState() == RecorderState.PREPARING) {
						// The model is marked as recording before start. A stop can then see and
						// clear it.
						mainModel.setRecording(true);
						mediaRecorder.start();
					}
					
					// The recording chat state is sent only for an open, active chat with a known
					// group or contact id. It is posted to the UI thread.
					if (AppManager.getInstance().getPreferences().isLoggedIn() && mainModel != null && 
							!mainModel.isClosed() &&
							mainModel.getChatState() == CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE && 
							(mainModel.isGroup() && mainModel.getGroupId() != null || !mainModel.isGroup() && mainModel.getContactId() != null)) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mainModel.setChatState(CHAT_STATE_NOTIFICATION.CHAT_STATE_RECORDING);
								AppManager.getInstance().getChatStateManager().sendChatState(mainModel.getChatId(), CHAT_STATE_NOTIFICATION.CHAT_STATE_RECORDING);
							}
						});
					}
					
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						}
					});
					
				} catch (IOException e) {
					Logger.warn("NativeChatActivity", "startVoiceMessageRecorder() -> IOException: " + e.getMessage());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							handleMediaRecorderExceptionOnRecStart();
						}
					});
				} catch (IllegalStateException e) {
					Logger.warn("NativeChatActivity", "startVoiceMessageRecorder() -> IllegalStateException: " + e.getMessage());
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							handleMediaRecorderExceptionOnRecStart();
						}
					});
				} 
				catch (RuntimeException re)
				{
					Logger.warn("NativeChatActivity", "startVoiceMessageRecorder() -> RuntimeException: " + re.getMessage());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							handleMediaRecorderExceptionOnRecStart();
						}
					});
				}
			}
		});
		initRecorder.start();
	}

	private void handleMediaRecorderExceptionOnRecStart() {
		if(ScreenUtils.isInCall(this)) {
			Toast.makeText(this, getResources().getString(R.string.chat_rec_voice_message_while_call), Toast.LENGTH_LONG).show();
		}
		// The recorder never started, so only the layout is reset and the recorder is not stopped.
		cancelVoiceMessageRecording(false, true, true);
	}
	
	public void cancelVoiceMessageRecording(boolean needToStopRecorder, boolean canceled, boolean shouldAddData) {
		mainLayout.setRecordingState(canceled, shouldAddData);
		if (needToStopRecorder)
			stopVoiceMessageRecorder(true, shouldAddData);
	}

	/**
	 * Stops the recorder and, unless discarded or too short, sends the recorded file
	 */
	private void stopVoiceMessageRecorder(final boolean forceHideMicrophoneContainer, final boolean shouldAddData) {
		// Only a started recorder is stopped. Pausing here halts capture at once, before the
		// slower stop runs on a background thread.
		if (mediaRecorder != null && mediaRecorder.getState() == RecorderState.STARTED) {
			// Smoothly stop audio recording
			
			mediaRecorder.pause();
			
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					
					android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
					// Another stop may have released and cleared the shared field before this
					// thread runs.
					if (mediaRecorder == null)
						return;

					final String path = mediaRecorder.getOutputPath();
					String durationStr = null;
					try {
						if (mediaRecorder.getState() == RecorderState.STARTED) {
							mainModel.setRecording(false);
							mediaRecorder.stop();
						}
						mediaRecorder.reset();
					} catch (RuntimeException stopException) {
						// Delete file because recording was not successfully
						// completed
						if (!TextUtils.isEmpty(path)) {
							File outFile = new File(path);
							if (outFile.exists())
								outFile.delete();
						}
						return;
					} finally {
						mediaRecorder.release();
						mediaRecorder = null;
					}

					if (!TextUtils.isEmpty(path)) {
						try {
							MediaMetadataRetriever retriever = new MediaMetadataRetriever();
							retriever.setDataSource(path);
							durationStr = retriever
									.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
							Logger.debug("NativeChatActivity", "MediaRecorder - Recorded time is " + durationStr);
						} catch (Exception e) {
						}
					}

					// The metadata duration is a millisecond string cut to whole seconds, so an
					// 850 ms clip gives 0. A missing value also gives 0.
					final long duration = TextUtils.isEmpty(durationStr) ? 0 : Long.parseLong(durationStr) / 1000;

					// The flag is set on this thread and read inside the UI runnable, which can
					// only capture final locals.
					final AtomicBoolean success = new AtomicBoolean(true);

					// duration more than zero to make sure user really wants to send file
					if (forceHideMicrophoneContainer || duration < 1) {
						if (!TextUtils.isEmpty(path)) {
							File outFile = new File(path);
							if (outFile.exists())
								outFile.delete();
						}
						success.set(false);
					}

					if (success.get() && shouldAddData && !forceHideMicrophoneContainer){
						NativeChatLayout.resetRecordingLayout(NativeChatActivity.this);
					}
					
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (success.get()) {
								FileMessage fileMessage = AppManager.getInstance().getPrivateChatManager().createFileMessage(NativeChatActivity.this, mainModel.getConversation(), path, true, 0L,
										mainModel.getTimestamp(), mainModel.getTimestamp(), true);
								
								Conversation2 conv = AppManager.getInstance().getConversationManager().getConversation(mainModel.getChatId());
								if (conv != null){
									// The path is tracked as pending in the stored conversation,
									// if one exists.
									conv.getPendingFiles().add(path);                          
								}
								
								// add to gui
								ArrayList<ChatEvent> events = new ArrayList<ChatEvent>();
								events.add(fileMessage);
								mainLayout.insertEvents(events);
								mainLayout.scrollToBottom();
							}
							
							// The chat state goes back to active only if this chat is still in the
							// recording state. This happens whether or not the file was sent.
							if (mainModel != null && !mainModel.isClosed() && mainModel.getChatState() == CHAT_STATE_NOTIFICATION.CHAT_STATE_RECORDING
									&& (mainModel.isGroup() && mainModel.getGroupId() != null || !mainModel.isGroup()
											&& mainModel.getContactId() != null)) {
								mainModel.setChatState(CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE);
								AppManager.getInstance().getChatStateManager()
										.sendChatState(mainModel.getChatId(), CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE);
							}
						}
					});
				}
			});
			thread.start();
		}
	}

	// ======================== PROXIMITY SENSOR ==========================
	/* (non-Javadoc)
	 * @see android.hardware.SensorEventListener#onSensorChanged(android.hardware.SensorEvent)
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		
		float sensorValue = event.values[0];
		// The last reading is kept in preferences, and a repeated value is ignored. The player is
		// then not rebuilt on every event.
		if (sensorValue == AppManager.getInstance().getPreferences().getProximitySensorValue()) {
			return;
		}
		
		AppManager.getInstance().getPreferences().setProximitySensorValue(sensorValue);

		Logger.debug("onSensorChanged", "" + sensorValue);

		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// With a wired headset, the speaker is turned off and the earpiece switching below is
		// skipped.
		if (audioManager.isWiredHeadsetOn()) {
			audioManager.setSpeakerphoneOn(false);
			return;
		}

		// Any positive reading, or the sensor's maximum range, counts as far. Zero counts as near
		// the ear.
		if (sensorValue > 0.0f || sensorValue == mProximity.getMaximumRange()) {
			if (isPhoneNearTheEar) {

				isPhoneNearTheEar = false;

				pauseMediaPlayer();

				if (mediaPlayer.getCurrentFile() != null) {
					mainLayout.updateEventTag((ChatEvent) mediaPlayer.getCurrentFile());
				}

				// The player goes back to the music stream only if it was on the voice-call
				// stream. Integer.MIN_VALUE is AudioManager.USE_DEFAULT_STREAM_TYPE, which gives
				// the volume keys back to the default stream.
				if (mediaPlayer.getStreamType() == AudioManager.STREAM_VOICE_CALL) {
					mediaPlayer.release();
					initMediaPlayer(mediaPlayer.getCurrentFile(), AudioManager.STREAM_MUSIC);
					setVolumeControlStream(Integer.MIN_VALUE);
				}
			}

		} else {
			// Near the ear, the current file is reopened on the voice-call stream so it plays
			// through the earpiece. Playback then restarts.
			isPhoneNearTheEar = true;
			mediaPlayer.release();
			initMediaPlayer(mediaPlayer.getCurrentFile(), AudioManager.STREAM_VOICE_CALL);
			
			setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
			startMediaPlayer();
			
			// The wake lock is acquired only if it is not already held.
			if (!wakeLock.isHeld())
				wakeLock.acquire();
		}
	}

	private void initMediaPlayer(final FileMessage messageEvent, int streamType) {

		try {
			Logger.debug("NativeChatActivity", "initMediaPlayer");
			// The old player's message tag is refreshed before the field is replaced.
			if (mediaPlayer!=null && mediaPlayer.getCurrentFile() != null){
				mainLayout.updateEventTag((ChatEvent) mediaPlayer.getCurrentFile()); 
			}
				
			mediaPlayer = new AudioPlayer();
			mediaPlayer.setFile(messageEvent);
			mediaPlayer.setAudioStreamType(streamType);
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					
					// A late prepare callback must not move a player that has already started back
					// to PREPARED.
					if (mediaPlayer.getState() != PlayerState.STARTED) {
						mediaPlayer.setState(PlayerState.PREPARED);
					}
				}
			});

			String sourcePath = FileUtils.getChatDirectory(messageEvent.getChatId()) + "/" + FileUtils.getFileName(messageEvent, false);

			mediaPlayer.setDataSource(sourcePath);
			mediaPlayer.prepare();
			
			double originalDuration = messageEvent.getDuration();
			// getDuration() is in milliseconds; 100 ms is trimmed, and a result that falls below
			// its whole second is rounded up. For example, 5050 ms gives 4.95, whose floor 4
			// differs from 5, so it becomes 5.0. 5200 ms gives 5.1, which is kept.
			double tempDurationCalculation = (((double)mediaPlayer.getDuration()) - 100) / 1000;
			
			if (Math.floor(mediaPlayer.getDuration() / 1000) != Math.floor(tempDurationCalculation))
			{
				tempDurationCalculation = Math.ceil(tempDurationCalculation);
			}
			
			messageEvent.setDuration(tempDurationCalculation);

			// A duration of zero means the file had no known length before this playback, so only
			// then is it passed to the file manager. Failures there are ignored.
			if (originalDuration == 0){
				try {
					AppManager.getInstance().getFileManager().handleFile(NativeChatActivity.this, messageEvent);
				} catch (AppException e) {
				}
			}
			mainModel.setAudioPlayer(mediaPlayer);
		} catch (IOException e) {
		}
	}
}

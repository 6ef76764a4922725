/*
 * Renders a voice-message chat event, a cloud file with a duration and a playback position, in
 * either direction, and wires its play, seek, cancel and retry controls. bindViews must run first;
 * it fills this holder's view fields as well as the base-class menu and checkbox fields. bind
 * hides menus and binds reactions, then shows the outgoing or incoming layout and picks the
 * controls from the transfer status. PENDING and PREPARING show the action frame, STARTED adds a
 * press-to-cancel icon, FINISHED enables play and seeking, and FAILED shows an error or retry
 * button. updateProgress refreshes only the seek bar and duration label, and the error and retry
 * listeners share the lastPressTime field.
 */
package com.velvevel.talk.views.adapters.chatholders;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.WowSeekBar;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;

public class VoiceMessageHolder extends BaseChatHolder {

	private ViewGroup incomingLayout;
	private ViewGroup outgoingLayout;
	private ViewGroup outgoingBubble;
	private TextView outgoingStatusText;
	private TextView incomingStatusText;
	private AvatarImageView incomingAvatar;
	private TextView senderNameText;
	
	private WowSeekBar incomingSeekBar;
	private WowSeekBar outgoingSeekBar;
	private ImageButton outgoingPlayButton;
	private ImageButton incomingPlayButton;
	private FrameLayout outgoingActionFrame;
	private ImageView outgoingIcon;
	private FrameLayout incomingActionFrame;
	private ImageView incomingIcon;
	private ImageButton outgoingRetryButton;
	private ImageButton outgoingErrorButton;
	private ImageButton incomingErrorButton;
	private TextView incomingDuration;
	private TextView outgoingDuration;

	/**
	 * Written when an error or retry button is pressed down and read when it is released, so that
	 * only short presses are accepted.
	 */
	private long lastPressTime;

	public VoiceMessageHolder(Context context, ChatEvent chatEvent, ChatLayout.ChatListener listener) {
		super(chatEvent, context, listener);
	}
	
	@Override
	public void bind(ChatEvent chatEvent, boolean lastMessageFromSameUser, boolean showNewUserOnSameUser) {
		hideMenus();

		CloudFileEvent cloudFileMessage = (CloudFileEvent)chatEvent;
		// Each branch below uses this transfer status to decide which controls are shown.
		CloudFileEvent.CloudEventStatus status = cloudFileMessage.getStatus2();

		bindReaction(cloudFileMessage);

		if(cloudFileMessage.isOutgoing()) {
			incomingLayout.setVisibility(View.GONE);
			outgoingLayout.setVisibility(View.VISIBLE);
			if(lastMessageFromSameUser) {
				outgoingBubble.setBackgroundResource(R.drawable.outgoing_file_bubble_grouped);
			} else {
				outgoingBubble.setBackgroundResource(R.drawable.outgoing_file_bubble);
			}

			// Only the two listed confirmation states change the status text. In the confirmed
			// case the check-mark condition is always true here, so the text reads the time
			// followed by " ✓".
			switch (cloudFileMessage.getConfirmationStatus()) {
				case UNCONFIRMED:
					outgoingStatusText.setVisibility(View.INVISIBLE);
					break;
				case CONFIRMED_FROM_SERVER:
					outgoingStatusText.setVisibility(View.VISIBLE);
					outgoingStatusText.setText(UiUtils.formatTime(context, cloudFileMessage.getTimestamp()) + (cloudFileMessage.isOutgoing() && cloudFileMessage.getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER ? " ✓" : ""));
					break;
			}

			// The duration is passed to formatDuration as is, while the playback position is
			// divided by 1000 first, so the duration is handled in seconds and the position in
			// milliseconds. A zero duration shows "--:--". With position 0 the label shows the
			// full length; with position 4300 formatDuration receives 4.
			if(cloudFileMessage.getDuration() != 0) {
				if(cloudFileMessage.getPlaybackPosition() == 0) {
					incomingDuration.setText(UiUtils.formatDuration((long)cloudFileMessage.getDuration()));
				} else {
					long durationSeconds = cloudFileMessage.getPlaybackPosition() / 1000;
					incomingDuration.setText(UiUtils.formatDuration(durationSeconds));
				}
			} else {
				incomingDuration.setText("--:--");
			}
			
			// The maximum is the duration times 1000, truncated to int, which puts it on the same
			// millisecond scale as the playback position: a duration of 12 gives 12000. A zero
			// duration gives a maximum of 0.
			incomingSeekBar.setMax((int)(cloudFileMessage.getDuration() * 1000));
			incomingSeekBar.setProgressAnimated(cloudFileMessage.getPlaybackPosition(), cloudFileMessage.isPlaying());
			incomingSeekBar.setOnSeekBarChangeListener(createSeekBarListener(cloudFileMessage));

			// The play button shows the stop icon while the file is playing and the play icon
			// otherwise.
			if(cloudFileMessage.isPlaying()) {
				outgoingPlayButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_stop_playing_24dp));
			} else {
				outgoingPlayButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_audio_24dp));
			}

			// Every status-dependent control is hidden and its listeners cleared before the
			// switch. This way only the controls for the current status end up visible, and a
			// listener set by an earlier bind of these views cannot fire.
			outgoingPlayButton.setVisibility(View.INVISIBLE);
			outgoingActionFrame.setVisibility(View.GONE);
			outgoingActionFrame.setOnClickListener(null);
			outgoingActionFrame.setOnTouchListener(null);
			outgoingErrorButton.setVisibility(View.GONE);
			outgoingRetryButton.setVisibility(View.GONE);

			// Seeking stays disabled unless the status is FINISHED.
			incomingSeekBar.setEnabled(false);
			outgoingIcon.setVisibility(View.INVISIBLE);
			switch(status) {
				case PENDING:
				case PREPARING:
					outgoingActionFrame.setVisibility(View.VISIBLE);
					break;
				// While a transfer is running, pressing the frame cancels it through
				// createDownloadTouchListener.
				case STARTED:
					outgoingActionFrame.setVisibility(View.VISIBLE);
					outgoingIcon.setVisibility(View.VISIBLE);
					
					outgoingActionFrame.setClickable(true);
					outgoingActionFrame.setOnTouchListener(createDownloadTouchListener(cloudFileMessage));
					break;
				
				case FINISHED:
					outgoingPlayButton.setVisibility(View.VISIBLE);
					outgoingPlayButton.setOnClickListener(createPlayClickListener(cloudFileMessage));
					incomingSeekBar.setEnabled(true);
					break;
				// A failed file already confirmed by the server gets the error button; otherwise
				// it gets the retry button. Both use createOpenFileListener, which downloads or
				// resends the file on release.
				case FAILED:
					if(cloudFileMessage.getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER) {
						outgoingErrorButton.setVisibility(View.VISIBLE);
						outgoingErrorButton.setOnTouchListener(createOpenFileListener(cloudFileMessage));
					} else {
						outgoingRetryButton.setVisibility(View.VISIBLE);
						outgoingRetryButton.setOnTouchListener(createOpenFileListener(cloudFileMessage));
					}
					break;
			}
		} else {
			incomingLayout.setVisibility(View.VISIBLE);
			outgoingLayout.setVisibility(View.GONE);

			// The message is incoming in this branch, so the check-mark condition is false and
			// only the time is shown.
			incomingStatusText.setText(UiUtils.formatTime(context, cloudFileMessage.getTimestamp()) + (cloudFileMessage.isOutgoing() && cloudFileMessage.getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER ? " ✓" : ""));
			if(cloudFileMessage.getDuration() != 0) {
				if(cloudFileMessage.getPlaybackPosition() == 0) {
					outgoingDuration.setText(UiUtils.formatDuration((long)cloudFileMessage.getDuration()));
				} else {
					long durationSeconds = cloudFileMessage.getPlaybackPosition() / 1000;
					outgoingDuration.setText(UiUtils.formatDuration(durationSeconds));
				}
			} else {
				outgoingDuration.setText("--:--");
			}

			outgoingSeekBar.setMax((int)(cloudFileMessage.getDuration() * 1000));
			outgoingSeekBar.setProgressAnimated(cloudFileMessage.getPlaybackPosition(), cloudFileMessage.isPlaying());
			outgoingSeekBar.setOnSeekBarChangeListener(createSeekBarListener(cloudFileMessage));

			if(cloudFileMessage.isPlaying()) {
				incomingPlayButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_stop_playing_incoming_24dp));
			} else {
				incomingPlayButton.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_audio_incoming_24dp));
			}

			// Incoming voice messages always show the avatar; this holder has no grouped variant
			// for them.
			incomingAvatar.setVisibility(View.VISIBLE);
			TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder()
					.setText(cloudFileMessage.getAvatarText())
					.build();

			incomingAvatar.applyAvatarModel(textAvatar);
			bindProfileClick(incomingAvatar, listener.isGroupChat(cloudFileMessage.getConversationId()));


			// Same reset as in the outgoing branch before the status switch; for incoming
			// messages, FAILED shows only an error button.
			incomingPlayButton.setVisibility(View.INVISIBLE);
			incomingActionFrame.setVisibility(View.GONE);
			incomingActionFrame.setOnTouchListener(null);
			incomingIcon.setVisibility(View.INVISIBLE);
			incomingErrorButton.setVisibility(View.GONE);

			outgoingSeekBar.setEnabled(false);
			switch(status) {
				case PENDING:
				case PREPARING:
					incomingActionFrame.setVisibility(View.VISIBLE);
					break;
				case STARTED:
					incomingActionFrame.setVisibility(View.VISIBLE);
					incomingIcon.setVisibility(View.VISIBLE);

					incomingActionFrame.setClickable(true);
					incomingActionFrame.setOnTouchListener(createDownloadTouchListener(cloudFileMessage));
					break;

				case FINISHED:
					incomingPlayButton.setVisibility(View.VISIBLE);
					incomingPlayButton.setOnClickListener(createPlayClickListener(cloudFileMessage));
					outgoingSeekBar.setEnabled(true);
					break;
				case FAILED:
					incomingErrorButton.setVisibility(View.VISIBLE);
					incomingErrorButton.setOnTouchListener(createOpenFileListener(cloudFileMessage));
					break;
			}
		}

		// The name shows only in group chats, for incoming messages, when showNewUserOnSameUser is
		// false.
		if(listener.isGroupChat(cloudFileMessage.getConversationId())) {
			if(!cloudFileMessage.isOutgoing()) {
				if(showNewUserOnSameUser) {
					senderNameText.setVisibility(View.GONE);
				} else {
					senderNameText.setVisibility(View.VISIBLE);
					senderNameText.setText(cloudFileMessage.getAuthorNameToShow());
				}
			} else {
				senderNameText.setVisibility(View.GONE);
			}
		} else {
			senderNameText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns the error and retry button listener, which acts only on quick presses. ACTION_DOWN
	 * marks the view selected and records the time. ACTION_UP first checks permissions:
	 * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO from API 33, and external storage read and write
	 * below that. If any permission is missing, it opens the permission dialog and returns false.
	 * The context must be an Activity on that path because of the cast.
	 */
	protected View.OnTouchListener createOpenFileListener(final ChatEvent chatEvent) {
		return new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(chatEvent == null) {
					return false;
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setSelected(true);
					lastPressTime = System.currentTimeMillis();
					return true;
				} else if(event.getAction() == MotionEvent.ACTION_UP) {
					final PermissionDialogManager permissionsManager =  AppContainer.getInstance().getPermissionDialogManager();
					
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						if(!permissionsManager.isPermissionGranted(context, Manifest.permission.READ_MEDIA_IMAGES)
								|| !permissionsManager.isPermissionGranted(context, Manifest.permission.READ_MEDIA_VIDEO)) {
							
							permissionsManager.showPermissionDialog(null, ((Activity) context), false, new String[]{Manifest.permission.READ_MEDIA_IMAGES,
											Manifest.permission.READ_MEDIA_VIDEO},
									new Drawable[]{context.getResources().getDrawable(R.drawable.ic_atalk_microphone_48)}, context.getString(R.string.microphone_permission_title),
									context.getString(R.string.microphone_permission_description),
									7);
							
							return false;
						}
					} else {
						if(!permissionsManager.isPermissionGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
								|| !permissionsManager.isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							
							permissionsManager.showPermissionDialog(null, ((Activity) context), false, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE},
									new Drawable[]{context.getResources().getDrawable(R.drawable.ic_atalk_microphone_48)}, context.getString(R.string.microphone_permission_title),
									context.getString(R.string.microphone_permission_description),
									7);
							
							return false;
						}
					}
					
					// The press counts only if it is released within 500 ms of the ACTION_DOWN and
					// the device is online. A down at t and an up at t+300 acts; an up at t+800
					// does nothing and returns false. Outgoing events confirmed by the server are
					// downloaded, unconfirmed outgoing events are sent again, and incoming events
					// are downloaded.
					v.setSelected(false);
					if(((System.currentTimeMillis()) - lastPressTime) < 500 && DeviceUtils.isOnline(context)) {
						if(chatEvent.isOutgoing()) {
							if(((CloudFileEvent)chatEvent).getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.CONFIRMED_FROM_SERVER) {
								AppContainer.getInstance().getFileManager().startDownload(context, (CloudFileEvent)chatEvent);
							} else {
								AppContainer.getInstance().getFileManager().sendFile(context, (CloudFileEvent) chatEvent);
							}
						} else {
							AppContainer.getInstance().getFileManager().startDownload(context, (CloudFileEvent) chatEvent);
						}
						return true;
					}
				} else {
					// Any other action, such as a move or a cancel, clears the pressed state, and
					// the event is not consumed.
					v.setSelected(false);
				}
				return false;
			}
		};
	}
	
	/**
	 * Forwards seek bar changes to the chat listener together with this event. Each progress
	 * change is sent with whether the user made it; the start of a drag goes to onAudioSeekStarted
	 * and the end of a drag goes to onCloudFileCancelled.
	 */
	protected SeekBar.OnSeekBarChangeListener createSeekBarListener(final CloudFileEvent event) {
		return new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar volume, int progress, boolean fromUser) {
				listener.onCloudFileProgress(event, fromUser, progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				listener.onAudioSeekStarted(event);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				listener.onCloudFileCancelled(event);
			}
		};
	}

	/**
	 * Only forwards the click; the play or stop icon itself is set in bind from isPlaying.
	 */
	protected View.OnClickListener createPlayClickListener(final CloudFileEvent event) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAudioPlayClicked(event);
			}
		};
	}

	/**
	 * Returns the listener for the in-progress action frame. ACTION_DOWN marks the view selected
	 * and asks the file manager to cancel the transfer session; any other action clears the
	 * selection. It returns true for every event once the chat event is non-null, so the frame
	 * consumes the whole gesture.
	 */
	protected View.OnTouchListener createDownloadTouchListener(final ChatEvent chatEvent) {
		return new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(chatEvent == null) {
					return false;
				}
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setSelected(true);
					AppContainer.getInstance().getFileManager().cancelSession(context, (CloudFileEvent)chatEvent);
				} else {
					v.setSelected(false);
				}
				return true;
			}
		};
	}

	/**
	 * Must be called before bind or updateProgress, since both dereference these fields. It also
	 * fills the base-class action buttons, the selection checkbox and the incoming and outgoing
	 * menus from this layout.
	 */
	public void bindViews(View view) {
		incomingLayout = (ViewGroup) view.findViewById(R.id.messaging_file_incoming_layout);
		outgoingLayout = (ViewGroup) view.findViewById(R.id.messaging_file_outgoing_layout);
		outgoingBubble = (ViewGroup) view.findViewById(R.id.messaging_file_outgoing_bubble);
		
		outgoingStatusText = (TextView) view.findViewById(R.id.messaging_file_outgoing_status);
		incomingStatusText = (TextView) view.findViewById(R.id.messaging_file_incoming_status);

		incomingAvatar = (AvatarImageView) view.findViewById(R.id.messaging_file_incoming_avatar);
		
		senderNameText = (TextView) view.findViewById(R.id.messaging_file_sender_name);
		
		incomingSeekBar = (WowSeekBar) view.findViewById(R.id.messaging_file_incoming_seekbar);
		outgoingSeekBar = (WowSeekBar) view.findViewById(R.id.messaging_file_outgoing_seekbar);
		
		outgoingPlayButton = (ImageButton) view.findViewById(R.id.messaging_file_outgoing_play_button);
		incomingPlayButton = (ImageButton) view.findViewById(R.id.messaging_file_incoming_play_button);
		
		outgoingActionFrame = (FrameLayout) view.findViewById(R.id.messaging_file_outgoing_frame);
		outgoingIcon = (ImageView) view.findViewById(R.id.messaging_file_outgoing_icon);
		incomingActionFrame = (FrameLayout) view.findViewById(R.id.messaging_file_incoming_frame);
		incomingIcon = (ImageView) view.findViewById(R.id.messaging_file_incoming_icon);
		
		outgoingRetryButton = (ImageButton) view.findViewById(R.id.messaging_file_outgoing_retry_button);
		outgoingErrorButton = (ImageButton) view.findViewById(R.id.messaging_file_outgoing_error_button);
		incomingErrorButton = (ImageButton) view.findViewById(R.id.messaging_file_incoming_error_button);
		
		incomingDuration = (TextView) view.findViewById(R.id.messaging_file_incoming_duration);
		outgoingDuration = (TextView) view.findViewById(R.id.messaging_file_outgoing_duration);

		actionButtonOne = view.findViewById(R.id.messaging_component_menu_action1);
		actionButtonTwo = view.findViewById(R.id.messaging_component_menu_action2);

		checkBox = view.findViewById(R.id.messaging_selectable_checkbox);

		otherMenu = view.findViewById(R.id.messaging_view_menu_options_incoming);
		ownMenu = view.findViewById(R.id.messaging_view_menu_options_outgoing);
	}
	
	/**
	 * Updates only the seek bar position and the duration label, with the same fields and the same
	 * position-or-length rule as bind, and leaves buttons and listeners unchanged. Position 0
	 * shows the full duration, and position 61500 passes 61 to formatDuration.
	 */
	public void updateProgress(final ChatEvent chatEvent) {
		CloudFileEvent cloudFileMessage = (CloudFileEvent)chatEvent;

		if(cloudFileMessage.isOutgoing()) {
			incomingSeekBar.setProgressAnimated(cloudFileMessage.getPlaybackPosition(), cloudFileMessage.isPlaying());
			if(cloudFileMessage.getPlaybackPosition() == 0) {
				incomingDuration.setText(UiUtils.formatDuration((long)cloudFileMessage.getDuration()));
			} else {
				long longDurationSeconds = cloudFileMessage.getPlaybackPosition() / 1000;
				incomingDuration.setText(UiUtils.formatDuration(longDurationSeconds));
			}
		} else {
			outgoingSeekBar.setProgressAnimated(cloudFileMessage.getPlaybackPosition(), cloudFileMessage.isPlaying());
			if(cloudFileMessage.getPlaybackPosition() == 0) {
				outgoingDuration.setText(UiUtils.formatDuration((long)cloudFileMessage.getDuration()));
			} else {
				long longDurationSeconds = cloudFileMessage.getPlaybackPosition() / 1000;
				outgoingDuration.setText(UiUtils.formatDuration(longDurationSeconds));
			}
		}
	}
	
}

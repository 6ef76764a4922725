/*
 * A custom chat-screen view that, once inflated, wires a ListView of chat events (with a header
 * and a footer), the title bar buttons, a banner ad, a bottom input bar (ChatInputLayout) and a
 * fade-in preview overlay. User actions and list gestures go out through the ChatListener given to
 * setViewListener. The host pushes state back in through methods such as addMessages,
 * onNewMessagesArrived, updateCloudFileState and setPinnedMessage. The scroll listener, the
 * global-layout listener and the message-arrival handler all read and write the same scroll fields
 * (atBottom, followingLatest, scrollRequested, userScrolled, savedPosition/savedOffset).
 * onFinishInflate must run before any other method, and setViewListener must run before user
 * input, because several handlers call the listener without a null check.
 */
package com.velvevel.talk.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.business.entity.enums.PlusMenuType;
import com.velvevel.talk.new_arch.view.ui.layout.chat.ChatInputLayout;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.pojos.webservice.Sticker;
import com.velvevel.talk.pojos.ws.chat.SeenEvent;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.ChatEventMessages;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.adapters.ChatAdapter;
import com.velvevel.talk.views.adapters.chatholders.BaseChatHolder;
import com.velvevel.talk.views.adapters.chatholders.VoiceMessageHolder;
import com.velvevel.talk.views.adapters.chatholders.LabelHolder;
import com.velvevel.talk.views.adapters.chatholders.PlainTextHolder;
import com.velvevel.talk.views.adapters.chatholders.ParticipantsChangedHolder;
import com.velvevel.talk.views.customwidgets.CustomBannerAdView;
import com.velvevel.talk.views.customwidgets.WoowButtonRegular;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;
import com.velvevel.talk.views.fullscreendialogs.ChatListDialog;
import com.torlarex.pojolib.backendapi.giphy.Gif;

import java.util.ArrayList;
import java.util.List;

/**
 * Every child view is looked up by id in the inflated layout, so each of those ids must exist in
 * its XML. Most fields stay null until onFinishInflate binds them, and the header-section fields
 * wait until bindHeaderViews.
 */
public class ChatLayout extends BaseLayout {

	/**
	 * GENERIC
	 */
	private Context context;

	/**
	 * CHAT LIST
	 */
	public ListView chatListView;
	/**
	 * Replaced wholesale by resetAdapter, which must hand the listener to the new instance because
	 * setViewListener only reached the old one.
	 */
	private ChatAdapter chatAdapter;
	private RelativeLayout headerContainer;
	/**
	 * Lives inside headerContainer. Tapping it runs onNewMessagesClicked, and its on-screen top
	 * decides whether the new-messages button is docked in the header or the footer.
	 */
	RelativeLayout newMessagesBar;
	private RelativeLayout newMessagesHolder;
	/**
	 * Moved back and forth between newMessagesHolder and headerContainer by
	 * moveNewMessagesToFooter and moveNewMessagesToHeader. At any moment it has exactly one of
	 * those two as its parent.
	 */
	private Button newMessagesButton;
	private TextView pinnedText;
	private RelativeLayout bannerContainer;
	private CustomBannerAdView bannerAdView;
	/**
	 * Three alternative header bodies. updateCloudFileState puts one of them into headerContainer
	 * at a time, depending on the chat status.
	 */
	private ViewGroup defaultHeader;
	private ViewGroup loadingHeader;
	private ViewGroup errorHeader;

	/**
	 * CHAT TITLE
	 */
	private WoowTextViewRegular titleText;
	private TextView subtitleText;
	private RelativeLayout actionContainer;
	private RelativeLayout statusRow;
	private ImageView statusIcon;
	private ImageButton moreButton;
	private ImageButton doneButton;
	private WoowButtonRegular actionButton;
	private Button confirmButton;
	private View emptyOverlay;
	private TextView selectionCountText;
	private ImageButton quoteButton;
	private ImageButton forwardButton;
	private ImageButton copyButton;
	private ImageButton selectAllButton;
	private ImageButton shareButton;
	private View separatorView;
	private TextView hintText;
	private TextView loadingText;
	private TextView errorText;
	private Button errorRetryButton;
	private ProgressBar loadingSpinner;

	private ImageButton attachButton;
	private ImageButton secondaryButton;

	private ChatInputLayout chatBottomBarLayout;

	// PREVIEW COMPONENTS
	private FrameLayout previewFrame;
	private ImageView previewImage;
	private TextView previewTitle;
	private TextView previewSubtitle;

	private boolean previewShowing;
	/**
	 * The root found by id in onFinishInflate. The global-layout listener uses it to read the
	 * window's visible frame for keyboard detection.
	 */
	private ChatLayout chatRoot;

	private ChatListDialog fullscreenDialog;

	/**
	 * Keeps the new-messages bar's last global visible rectangle between scroll callbacks.
	 * Comparing the old top with the new one shows whether the bar actually moved on screen.
	 */
	private final Rect visibleRect = new Rect();

	/**
	 * Filled once by readScreenSize in pixels. Used to size the pinned-message text (65% of the
	 * width) and the portrait/landscape offset in onNewMessagesArrived.
	 */
	private int screenWidth;
	private int screenHeight;

	/**
	 * Set by the global-layout listener while in portrait. The first landscape layout pass that
	 * finds it set clears it and handles the rotation instead of checking the keyboard.
	 */
	boolean layoutSettling;

	/**
	 * Rewritten on every global layout with the latest gap between display height and visible
	 * frame bottom.
	 */
	int lastScrollTop = 0;

	/**
	 * True when the last rows are on screen. The scroll listener recomputes it, scrollToBottom
	 * sets it at once, and saveScrollPosition clears it when the last row is cut off.
	 */
	boolean atBottom;
	/**
	 * True for any scroll state other than idle, so touch-end and arrival handling can tell a tap
	 * from a drag or fling.
	 */
	private boolean isScrolling;
	/**
	 * Marks the current motion as user-driven. The gesture detector sets it, and so does any
	 * scroll callback that was not requested while following latest. The idle scroll state clears
	 * it.
	 */
	private boolean userScrolled;
	/**
	 * Adapter position and pixel top used by restoreScrollPosition to put the list back after
	 * inserts or rotation.
	 */
	private int savedPosition;
	private int savedOffset;
	/**
	 * Whether the list keeps jumping to the newest rows. onNewMessagesClicked turns it on;
	 * pauseAutoScroll and most arrivals turn it off.
	 */
	private boolean followingLatest = true;
	/**
	 * Cleared when following is resumed or paused, and set again after each arrival. While
	 * following, scroll callbacks that happen with it cleared count as user scrolls.
	 */
	private boolean scrollRequested = true;
	/**
	 * Set by the host before its own send. onNewMessagesArrived then scrolls once even when not at
	 * the bottom, and consumes the flag.
	 */
	private boolean sendingEvents;
	/**
	 * The pre-draw listener in onNewMessagesArrived checks it to decide whether to shift the saved
	 * offset for an orientation change.
	 */
	private boolean pendingRefresh = false;

	/**
	 * Every outgoing event from the layout and its bottom bar. It also supplies data back to the
	 * layout through loadBitmap, isGroupChat and getViewFlags.
	 */
	public interface ChatListener {
		boolean onUrlHandled(String url);

		void onGifSelected(Gif gif);

		void onSearchQuery(String query);

		void onFollowClicked();

		void onSelectAllChanged(boolean selectAll);

		void onVoiceClicked();

		void onVoiceRecordClicked();

		void onCloudFileCancelled(final CloudFileEvent cloudFileEvent);

		void onCloudFileProgress(final CloudFileEvent cloudFileEvent, final boolean success, int progress);

		void onScrollToEnd();

		void onItemSelected(final SelectableEvent selectableEvent);

		void onItemRetried(final SelectableEvent selectableEvent);

		void onDeleteClicked();

		void onResendClicked();

		void onForwardItem(SelectableEvent selectableEvent);

		void onLoadMoreRequested();

		void onTypingChanged(boolean isTyping);

		void onScrolledToBottom(boolean atBottom);

		void onMessageSent(String message, boolean wasChat);

		void onSelectionCountChanged(int selectedCount);

		void onUserEventReceived(Sticker sticker);

		void onSelectionDoneClicked();

		void onSelectionCancelled();

		void onSelectionConfirmed(ArrayList<SelectableEvent> listToConfirm);

		void onAutoScrollResumed();

		void onPauseRequested();

		void onRetryClicked();

		void onReplyToEvent(MessageEvent messageEvent);

		void onFullscreenDismissed();

		void onFullscreenOpened();

		void onTouchEnded();

		void onLocationShared();

		void onContactShared();

		void onCameraOpened();

		void onGalleryClicked();

		void onStickerClicked();

		void onFavouriteToggled();

		void onAttachmentPicked();

		void onCopyText(String mensgae);

		void onDraftChanged(String message);

		void onPinnedMessageClicked();

		void onInfoClicked();

		void onDetailsClicked();

		void onEditClicked();

		void onAttachmentClicked();

		void onCameraClicked();

		void onShareOpened();

		void onPreviewRequested(Bitmap bitmap, String authorname, String text);

		/**
		 * Returns the bitmap for the event with this receipt id; the preview overlay can show it.
		 */
		Bitmap loadBitmap(String eventReceiptId);

		void onRecordingOpenedFromOtherScreen();

		void onReplyDismissed();

		void onKeyboardStateChanged(boolean shown);

		void onEventsVisibilityChanged(boolean shouldScrollToEnd, boolean shouldEmitOnInputChanged);

		void onFullscreenOpenedFromList();

		void onGroupParticipantsClicked();

		void onExpandBottomBar();

		void onAudioSeekStarted(CloudFileEvent cloudFileEvent);

		void onAudioPlayClicked(CloudFileEvent cloudFileEvent);

		void onEditMessage(MessageEvent messageEvent);

		/**
		 * Whether the conversation with this id is a group chat; rows show author avatars only
		 * there.
		 */
		boolean isGroupChat(String conversationId);

		// Bottom-bar notifications from ChatInputLayout/EmojiToggleListener; the bar does the
		// work itself, so a screen only overrides the ones it reacts to.
		/** A voice recording starts (before its timer runs). */
		default void onRecordingStarted() {
		}

		/** The record gesture changed: the finger slid to cancel, or the recording really started. */
		default void onRecordStateChanged(boolean slideMoved, boolean recordStarted) {
		}

		/** The record button finished its release animation and is enabled again. */
		default void onRecordButtonReset() {
		}

		/** The record button's release animation was cancelled. */
		default void onRecordAnimationCancelled() {
		}

		/** The emoji toggle was tapped (after the keyboard/plus menu were switched). */
		default void onEmojiButtonClicked() {
		}

		/**
		 * Three booleans the host exposes to views that read them through the listener.
		 */
		ViewFlags getViewFlags();

		/**
		 * Immutable holder with value equality over all three flags, so two instances with the
		 * same flags compare equal and hash alike.
		 */
		class ViewFlags {
			private boolean flagOne;
			private boolean flagTwo;
			private boolean flagThree;

			public ViewFlags(final boolean flagOne, final boolean flagTwo, final boolean flagThree) {
				this.flagOne = flagOne;
				this.flagTwo = flagTwo;
				this.flagThree = flagThree;
			}

			public boolean getFlagThree() {
				return flagThree;
			}

			public boolean getFlagOne() {
				return flagOne;
			}

			public boolean getFlagTwo() {
				return flagTwo;
			}

			@Override
			public boolean equals(Object o) {
				if (this == o)
					return true;
				if (o == null || getClass() != o.getClass())
					return false;

				ViewFlags viewFlags = (ViewFlags) o;

				if (flagOne != viewFlags.flagOne)
					return false;
				if (flagTwo != viewFlags.flagTwo)
					return false;
				return flagThree == viewFlags.flagThree;
			}

			@Override
			public int hashCode() {
				// Standard 31-multiplier hash over the flags as 0/1. For (true, false, true): 1,
				// then 31*1+0 = 31, then 31*31+1 = 962.
				int result = (flagOne ? 1 : 0);
				result = 31 * result + (flagTwo ? 1 : 0);
				result = 31 * result + (flagThree ? 1 : 0);
				return result;
			}
		}
	}

	/**
	 * Handed to the bottom bar and the adapter by setViewListener. Long-click, touch-end,
	 * dialog-dismiss, pinned-message and follow-button handlers call it unguarded.
	 */
	private ChatListener viewListener;

	/**
	 * Only stores the context. Child views are bound later in onFinishInflate, after the XML
	 * children exist.
	 */
	public ChatLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Docks the new-messages button back in its footer holder. It does nothing unless the button
	 * is currently in the header, so repeated calls are harmless. Passing 0 to BELOW drops the
	 * anchor to the bar, which is not a sibling in the holder, and bringToFront keeps the button
	 * drawn above the list.
	 */
	private void moveNewMessagesToFooter() {
		if (newMessagesButton.getParent() == headerContainer) {
			AppLogger.verbose("NativeChatLayout", "Header removeNewMEssages");
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newMessagesButton.getLayoutParams();
			params.addRule(RelativeLayout.BELOW, 0);
			newMessagesButton.setLayoutParams(params);
			headerContainer.removeView(newMessagesButton);
			newMessagesHolder.addView(newMessagesButton);
			newMessagesButton.bringToFront();
		}
	}

	/**
	 * Only records a position while not following latest. It runs as a post so that the list's
	 * children reflect the latest layout. With no children, getChildAt returns null and the
	 * NullPointerException is swallowed, leaving the old values. Example: the last child has top
	 * 900 and height 200, and the list bottom is 1000. Since 1100 > 1000, atBottom becomes false.
	 */
	private void saveScrollPosition() {
		if (!followingLatest) {
			chatListView.post(new Runnable() {
				@Override
				public void run() {
					try {
						savedPosition = chatListView.getLastVisiblePosition();
						savedOffset = chatListView.getChildAt(chatListView.getChildCount() - 1).getTop();
						if (atBottom) {
							// Last item is not fully visible
							if (savedOffset + chatListView.getChildAt(chatListView.getChildCount() - 1).getHeight() > chatListView
									.getBottom()) {
								atBottom = false;
							}
						}
					} catch (NullPointerException ignored) {
					}
				}
			});
		}

	}

	/**
	 * Checks the existing LEFT_OF rule first, so that setLayoutParams, and the layout pass it
	 * triggers, only happen on a real change.
	 */
	private void alignRowLeftOfIcon() {
		RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) statusRow.getLayoutParams();
		if (parameters.getRules()[RelativeLayout.LEFT_OF] != R.id.chatTitleDoneButton) {
			parameters.addRule(RelativeLayout.LEFT_OF, R.id.chatTitleDoneButton);
			statusRow.setLayoutParams(parameters);
		}
	}

	/**
	 * Only acts while the action button is hidden. It builds new params from the current size
	 * instead of editing the existing rules, so only the new LEFT_OF rule is set afterwards.
	 */
	private void alignRowLeftOfButton() {
		if (actionButton.getVisibility() != VISIBLE) {
			RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(statusRow.getLayoutParams());
			parameters.addRule(RelativeLayout.LEFT_OF, R.id.chatTitleAttachButton);
			statusRow.setLayoutParams(parameters);
		}
	}

	/**
	 * Enters selection mode from a long press, but only outside selection mode and only for events
	 * visible in the chat. The selected item is reported to the listener. It always returns true,
	 * which consumes the long press even when nothing was selected.
	 */
	private boolean onItemLongClicked(final AdapterView<?> adapterView, final View clickView, int pos, long id) {
		if (!chatAdapter.isSelectionMode() && pos <= chatAdapter.getCount()) {
			SelectableEvent selectable = (SelectableEvent) chatListView.getItemAtPosition(pos);
			ChatEvent ce = selectable.getEvent();
			if (ce != null && ce.isVisibleInChat()) {
				chatAdapter.setSelectionMode(true);
				selectable.setSelected(true);
				viewListener.onItemSelected(selectable);
			}
		}
		return true;
	}

	/**
	 * Gesture detector class for handling scroll and fling
	 */
	class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(final MotionEvent e1, final MotionEvent e2, float velocityX, float velocityY) {
			userScrolled = true;
			return super.onFling(e1, e2, velocityX, velocityY);
		}

		@Override
		public boolean onScroll(final MotionEvent e1, final MotionEvent e2, float distanceX, float distanceY) {
			userScrolled = true;
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

	}

	/**
	 * Builds the message list. It creates the adapter, the scroll and touch listeners, the footer
	 * holding the pinned-message text, and the header container holding the default header and the
	 * new-messages bar. It must run before bindHeaderViews, which reads views inside the loading
	 * and error headers created here.
	 */
	private void setUpChatList() {
		newMessagesButton = (Button) findViewById(R.id.newMessagesButton);
		newMessagesButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				scrollToBottom();
				newMessagesButton.setVisibility(GONE);
			}
		});
		newMessagesHolder = (RelativeLayout) findViewById(R.id.newMessagesHolder);

		chatListView = (ListView) findViewById(R.id.chatListViewFragment);
		chatAdapter = new ChatAdapter(context, R.layout.row_message_chat_m, false);
		chatListView.setAdapter(chatAdapter);
		chatListView.setFooterDividersEnabled(false);
		chatListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int newTotalItemCount) {
				// The total includes the header and the footer, and the +1 allows one row of
				// slack. Example: first visible 10, 5 visible, 16 total gives 11+5 = 16 >= 16, so
				// the list counts as at the bottom and the new-messages button hides.
				if ((firstVisibleItem + 1) + visibleItemCount >= newTotalItemCount) {
					newMessagesButton.setVisibility(View.GONE);
					atBottom = true;
				} else {
					atBottom = false;
				}

				if (viewListener != null)
					viewListener.onScrolledToBottom(atBottom);
				// While following latest, a scroll that was not requested by the code is treated
				// as the user's.
				if (followingLatest && !scrollRequested) {
					userScrolled = true;
				}
				// When the user controls the list, the position is saved and the button is docked.
				// If the bar is shown in the header, the button goes to the header when the bar's
				// top moved and is still below 0, and to the footer when that top is exactly 0. In
				// all other cases it goes to the header only when the header row (position 0) is
				// the first visible item.
				if (!followingLatest || userScrolled) {
					saveScrollPosition();
					if (newMessagesBar != null) {
						if (newMessagesBar.getParent() == headerContainer) {
							if (newMessagesBar.getVisibility() == VISIBLE) {
								final int oldTop = visibleRect.top;
								newMessagesBar.getGlobalVisibleRect(visibleRect);
								if (oldTop != visibleRect.top) {
									if (newMessagesButton.getVisibility() == VISIBLE) {
										if (visibleRect.top > 0) {
											moveNewMessagesToHeader();
										} else if (visibleRect.top == 0) {
											moveNewMessagesToFooter();
										}
									}
								}
							} else {
								if (newMessagesButton.getVisibility() == VISIBLE) {
									if ((firstVisibleItem + 1) == 1) {
										moveNewMessagesToHeader();
									} else {
										moveNewMessagesToFooter();
									}
								}
							}
						} else {
							if (newMessagesButton.getVisibility() == VISIBLE) {
								if ((firstVisibleItem + 1) == 1) {
									moveNewMessagesToHeader();
								} else {
									moveNewMessagesToFooter();
								}
							}
						}
					}
				} else {
					chatListView.smoothScrollBy(0, 0);
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Transcript mode NORMAL is enabled only when idle, so the list auto-follows new
				// rows only when the user is not dragging or flinging. Going idle also saves the
				// position and ends the user-scroll marker.
				isScrolling = scrollState != SCROLL_STATE_IDLE;
				if (scrollState == SCROLL_STATE_IDLE) {
					chatListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
					saveScrollPosition();
					userScrolled = false;
				} else {
					chatListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
				}
			}
		});
		chatListView.setOnItemLongClickListener((adapterView, view, i, l) -> {
			return onItemLongClicked(adapterView, view, i, l);
		});
		// Receives every touch from the list's touch listener below, which is how userScrolled
		// learns about gestures.
		final GestureDetector gestureDetector = new GestureDetector(new GestureListener());

		// The footer and header are added as non-selectable. The pinned text starts hidden and
		// appears only through setPinnedMessage.
		final View dummyFooterView = inflate(context, R.layout.row_fake_chat_footer, null);
		pinnedText = (TextView) dummyFooterView.findViewById(R.id.pinnerMessageText);
		pinnedText.setVisibility(GONE);
		defaultHeader = (ViewGroup) inflate(context, R.layout.new_view_default_banner_space, null);
		loadingHeader = (ViewGroup) inflate(context, R.layout.view_private_chat_loading_header, null);
		errorHeader = (ViewGroup) inflate(context, R.layout.view_private_chat_error_header, null);
		headerContainer = (RelativeLayout) inflate(context, R.layout.view_ad_container, null);
		headerContainer.addView(defaultHeader);
		newMessagesBar = (RelativeLayout) headerContainer.findViewById(R.id.chatNewMessages);
		newMessagesBar.setVisibility(GONE);
		newMessagesBar.setOnClickListener((v) -> {
			onNewMessagesClicked();
		});

		chatListView.addFooterView(dummyFooterView, null, false);
		chatListView.addHeaderView(headerContainer, null, false);
		isScrolling = false;
		// Returns false so the list still handles scrolling and clicks itself. onTouchEnded fires
		// only when the finger lifts or the touch is cancelled while no scroll is in progress.
		chatListView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				gestureDetector.onTouchEvent(event);
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (!isScrolling) {
						viewListener.onTouchEnded();
					}
				}
				return false;
			}
		});
	}

	private void onDialogDismissed(DialogInterface dialogInterface) {
		viewListener.onFullscreenDismissed();
	}

	/**
	 * Cancels list draws (returns false) while the bottom bar is switching menus, then removes
	 * itself on the first draw after switching ends. This keeps the list from being drawn at an
	 * in-between size.
	 */
	public void waitForBottomBarReady() {
		chatListView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				if (!chatBottomBarLayout.isMenuSwitching()) {
					chatListView.getViewTreeObserver().removeOnPreDrawListener(this);
					return true;
				}
				return false;
			}
		});

	}

	public void refreshList(boolean refreshOld) {
		chatAdapter.notifyDataSetChanged();
	}

	/**
	 * Reads the default display size in pixels. If the read fails, the fields keep their previous
	 * values, which are 0 on the first call.
	 */
	private void readScreenSize() {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		try {
			Point outSize = new Point();
			display.getSize(outSize);
			screenWidth = outSize.x;
			screenHeight = outSize.y;
		} catch (Exception ex) {
			AppLogger.debug("NativeChatLayout", "could not load screen size " + ex);
		}
	}

	/**
	 * Moves the button from the footer holder into the header and anchors it below the
	 * new-messages bar. It does nothing if the button is already in the header.
	 */
	private void moveNewMessagesToHeader() {
		if (newMessagesButton.getParent() == newMessagesHolder) {
			AppLogger.verbose("NativeChatLayout", "Header addNewMEssages");
			newMessagesHolder.removeView(newMessagesButton);
			headerContainer.addView(newMessagesButton);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) newMessagesButton.getLayoutParams();
			params.addRule(RelativeLayout.BELOW, newMessagesBar.getId());
			newMessagesButton.setLayoutParams(params);
		}
	}

	/**
	 * Null or empty hides the subtitle and clears its text.
	 */
	public void setSubtitle(String subtitle) {
		boolean empty = TextUtils.isEmpty(subtitle);
		subtitleText.setVisibility(empty ? GONE : VISIBLE);
		subtitleText.setText(empty ? "" : subtitle);
	}

	public void clearMessages(boolean shouldRefresh) {
		chatAdapter.clear();
		if (shouldRefresh) {
			chatAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Starts a fresh adapter, so items and any selection mode of the old one are lost. The
	 * listener is set again because setViewListener only reached the old adapter.
	 */
	public void resetAdapter() {
		chatAdapter.clearItems();
		chatAdapter = new ChatAdapter(context, R.layout.row_message_chat_m, false);
		chatAdapter.setListener(viewListener);
		chatListView.setAdapter(chatAdapter);
	}

	/**
	 * Jumps to the last list index after 100 ms. It tries again after 600 ms only if atBottom is
	 * still true, which covers rows measured late. atBottom is set right away, so arrivals in
	 * between treat the list as at the bottom. The list's adapter count includes the header and
	 * footer, so the last index is the footer row. Any exception is only logged.
	 */
	public void scrollToBottom() {

		chatListView.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					chatListView.setSelection(chatListView.getAdapter().getCount() - 1);
				} catch (Exception ex) {
					AppLogger.verbose("NativeChatLayout", "scrollToBottom raised exception " + ex);
				}
			}
		}, 100);
		chatListView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (atBottom) {
					try {
						chatListView.setSelection(chatListView.getAdapter().getCount() - 1);
					} catch (Exception ex) {
						AppLogger.verbose("NativeChatLayout", "scrollToBottom raised exception " + ex);
					}
				}
			}
		}, 600);
		atBottom = true;
	}

	/**
	 * In selection mode the attach and secondary title buttons give way to the done button, and
	 * the bottom bar's menu follows the same flag.
	 */
	public void setSelectionMode(boolean selectionMode, boolean animated) {
		chatBottomBarLayout.setMenuVisibility(selectionMode, animated);
		if (selectionMode) {
			attachButton.setVisibility(GONE);
			secondaryButton.setVisibility(GONE);
			doneButton.setVisibility(VISIBLE);
		} else {
			attachButton.setVisibility(VISIBLE);
			secondaryButton.setVisibility(VISIBLE);
			doneButton.setVisibility(GONE);
		}
	}

	/**
	 * Posts to the main looper, so this can be called from any thread. The layout change and the
	 * subtitle update run together on that post.
	 */
	public void refreshTitleLayout(final boolean subtitleLeftOfIcon, final String subtitle) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (subtitleLeftOfIcon) {
					alignRowLeftOfIcon();
				} else {
					alignRowLeftOfButton();
				}
				setSubtitle(subtitle);
			}
		});
	}

	/**
	 * Runs only once, because a non-null banner view returns early. On the call from
	 * onFinishInflate, bannerContainer is still null; bindHeaderViews later applies the same BELOW
	 * rule. A failure to read the user profile is printed, and setup continues.
	 */
	public void initBannerAd() {
		if (bannerAdView != null) {
			return;
		}
		bannerAdView = (CustomBannerAdView) findViewById(R.id.bannerAdCustomViewChat);
		bannerAdView.configure(AdPlacement.CHAT_CUSTOM_BANNER);
		bannerAdView.setBannerAdListener(new CustomBannerAdView.BannerAdListener() {
			@Override
			public void onAdRendered(CustomBannerAdView adView) {
				AppLogger.verbose("ADME", "NativeChatLayout onBannerAdImpressed");

			}

			@Override
			public void onAdLoaded(CustomBannerAdView adView) {
				AppLogger.verbose("ADME", "NativeChatLayout onBannerAdLoaded");
			}

			@Override
			public void onAdFailed(CustomBannerAdView adView) {
				AppLogger.verbose("ADME", "NativeChatLayout onBannerAdFailed");
			}

			@Override
			public void onAdClicked(CustomBannerAdView adView) {
				AppLogger.verbose("ADME", "NativeChatLayout onBannerAdClicked");
			}
		});

		try {
			bannerAdView.setUserProfile(AppContainer.getInstance().getUserSession().getUserProfile());
		} catch (TalkException e) {
			e.printStackTrace();
		}

		if (bannerContainer != null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
			params.addRule(RelativeLayout.BELOW, bannerAdView.getId());
			bannerContainer.setLayoutParams(params);
		}
		refreshBannerAd();
	}

	/**
	 * Decides in order. If ads are not allowed, the banner hides. If ads are not initialised,
	 * nothing changes. The view is created lazily; initBannerAd ends with a nested call here,
	 * which then finds the view set. A chat banner mode other than "ON" hides a visible banner.
	 * "ON" shows a hidden banner and starts a load when none is running and the ad type is
	 * unresolved.
	 */
	public void refreshBannerAd() {

		if (!DeviceUtils.isAdsAllowed(context)) {
			setBannerVisible(false);
			return;
		}
		if (!DeviceUtils.isAdsInitialized(WoowApplication.getInstance())) {
			return;
		}
		if (bannerAdView == null) {
			initBannerAd();
			if (bannerAdView == null) {
				return;
			}
		}
		try {
			if (!AppContainer.getInstance().getUserSession().getAdsConfig().getChatBannerMode().equals("ON")
					&& bannerAdView.getVisibility() == VISIBLE) {
				setBannerVisible(false);
			} else if (AppContainer.getInstance().getUserSession().getAdsConfig().getChatBannerMode().equals("ON")
					&& bannerAdView.getVisibility() == GONE) {
				setBannerVisible(true);
				if (!bannerAdView.isLoading() && !bannerAdView.isAdTypeResolved()) {
					bannerAdView.tryLoadAd();
				}
			}
		} catch (TalkException e) {
			e.printStackTrace();
		}
	}

	public CustomBannerAdView getBannerAdView() {
		return bannerAdView;
	}

	public void resumeBottomBar() {
		chatBottomBarLayout.focusInput();
	}

	public void clearBottomBarAttachments() {
		chatBottomBarLayout.clearAttachments();
	}

	public ChatInputLayout getChatBottomBarLayout() {
		return chatBottomBarLayout;
	}

	public ListView getChatListView() {
		return chatListView;
	}

	/**
	 * Hiding the bar also docks the button in the footer, because its header anchor would be gone.
	 */
	public void setNewMessagesBarShown(boolean visible) {
		if (visible) {
			newMessagesBar.setVisibility(View.VISIBLE);
		} else {
			newMessagesBar.setVisibility(View.GONE);
			moveNewMessagesToFooter();
		}
	}

	public String getMessageForDraft() {
		return chatBottomBarLayout.getInputText();
	}

	/**
	 * Auto-refresh follows visibility, so a hidden banner stops refreshing.
	 */
	public void setBannerVisible(boolean visible) {
		if (bannerAdView == null) {
			return;
		}
		if (visible) {
			bannerAdView.setVisibility(View.VISIBLE);
			bannerAdView.setAutoRefreshEnabled(true);
		} else {
			bannerAdView.setVisibility(View.GONE);
			bannerAdView.setAutoRefreshEnabled(false);
		}
	}

	public void showEmptyOverlay() {
		emptyOverlay.setVisibility(VISIBLE);
	}

	public View getMoreButtonFromTitle() {
		return moreButton;
	}

	public void setBottomBarGroup(boolean value, ViewGroup viewGroup) {
		chatBottomBarLayout.setChildrenEnabled(value, viewGroup);
	}

	/**
	 * CHAT TITLE SECTION
	 */

	private void bindHeaderViews() {
		// Bound lazily on the first updateCloudFileState. The loading and error views are looked
		// up inside their detached header layouts, which setUpChatList must already have created.
		bannerContainer = (RelativeLayout) findViewById(R.id.chatBannerBigBackground);
		if (bannerAdView != null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
			params.addRule(RelativeLayout.BELOW, bannerAdView.getId());
			bannerContainer.setLayoutParams(params);
		}

		confirmButton = (Button) findViewById(R.id.chatBigBannerButton);
		separatorView = findViewById(R.id.g3Separator);
		hintText = (TextView) findViewById(R.id.chatBigBannerInstructions);
		loadingText = (TextView) loadingHeader.findViewById(R.id.chatStatusTitleText);
		errorText = (TextView) errorHeader.findViewById(R.id.chatStatusTitleText);
		errorRetryButton = (Button) errorHeader.findViewById(R.id.chatStatusTitleButton);
		loadingSpinner = (ProgressBar) loadingHeader.findViewById(R.id.chatStatusTitleProgress);
	}

	/**
	 * The listener hears onFullscreenOpened right after show(), and onFullscreenDismissed when the
	 * dialog closes. setPinnedMessage reloads this dialog's adapter while it is showing.
	 */
	public void showPinnedEventsDialog(SeenEvent pinnedEvent) {
		fullscreenDialog = new ChatListDialog(UiUtils.findActivity(this), R.style.ChatDialog, pinnedEvent);
		fullscreenDialog.setOnDismissListener((dialogInterface) -> {
			onDialogDismissed(dialogInterface);
		});
		fullscreenDialog.show();
		viewListener.onFullscreenOpened();
	}

	private void bindActionButtons() {
		View fakeActionBar = findViewById(R.id.chatActionBar);

		titleText = (WoowTextViewRegular) fakeActionBar.findViewById(R.id.chatTitleText);
		subtitleText = (TextView) fakeActionBar.findViewById(R.id.chatSubtitleText);
		subtitleText.setVisibility(GONE);
		subtitleText.setSelected(true);
		actionContainer = (RelativeLayout) fakeActionBar.findViewById(R.id.chatTitleContainer);
		statusRow = (RelativeLayout) fakeActionBar.findViewById(R.id.chatTitleStatusRow);
		statusIcon = (ImageView) actionContainer.findViewById(R.id.chatStatusTitleIcon);
		attachButton = (ImageButton) fakeActionBar.findViewById(R.id.chatTitleAttachButton);
		secondaryButton = (ImageButton) fakeActionBar.findViewById(R.id.chatTitleSecondaryButton);
		moreButton = (ImageButton) fakeActionBar.findViewById(R.id.chatTitleMoreButton);
		doneButton = (ImageButton) fakeActionBar.findViewById(R.id.chatTitleDoneButton);
		actionButton = (WoowButtonRegular) fakeActionBar.findViewById(R.id.chatTitleActionButton);
		emptyOverlay = fakeActionBar.findViewById(R.id.chatSelectionOverlay);
		quoteButton = (ImageButton) fakeActionBar.findViewById(R.id.chatSelectionReply);
		copyButton = (ImageButton) fakeActionBar.findViewById(R.id.chatSelectionCopy);
		shareButton = (ImageButton) fakeActionBar.findViewById(R.id.chatSelectionShare);
		selectAllButton = (ImageButton) fakeActionBar.findViewById(R.id.chatSelectionAll);
		forwardButton = (ImageButton) fakeActionBar.findViewById(R.id.chatSelectionForward);
		selectionCountText = (TextView) fakeActionBar.findViewById(R.id.chatSelectionCount);

		// Each title button forwards to the listener only when one is set. The selection buttons
		// go through private handlers that also end the selection.
		attachButton.setOnClickListener((v) -> {
			if (getViewListener() != null)
				getViewListener().onAttachmentClicked();
		});
		secondaryButton.setOnClickListener((v) -> {
			if (getViewListener() != null)
				getViewListener().onCameraClicked();
		});
		// The three dots open the chat's more menu (the listener's onVoiceClicked).
		moreButton.setOnClickListener((v) -> {
			if (getViewListener() != null)
				getViewListener().onVoiceClicked();
		});
		actionContainer.setOnClickListener((v) -> {
			if (getViewListener() != null)
				getViewListener().onDetailsClicked();
		});
		doneButton.setOnClickListener((v) -> {
			if (getViewListener() != null)
				getViewListener().onSelectionDoneClicked();
		});
		actionButton.setOnClickListener((v) -> {
			if (getViewListener() != null)
				getViewListener().onFollowClicked();
		});
		quoteButton.setOnClickListener((v) -> {
			onQuoteClicked(v);
		});
		copyButton.setOnClickListener((v) -> {
			onCopyClicked(v);
		});
		shareButton.setOnClickListener((v) -> {
			onShareClicked(v);
		});
		selectAllButton.setOnClickListener((v) -> {
			onSelectAllClicked(v);
		});
		forwardButton.setOnClickListener((v) -> {
			onForwardClicked(v);
		});
		selectionCountText.setOnClickListener((v) -> {
			onCancelClicked(v);
		});
	}

	/**
	 * CHAT PREVIEW HIDE VALUES
	 */

	Runnable hidePreviewRunnable = new Runnable() {
		@Override
		public void run() {
			hidePreview();
		}
	};

	/**
	 * The selection is cleared only after a listener has received the list. Without a listener,
	 * nothing changes.
	 */
	private void handleListSelection(ArrayList<SelectableEvent> listToConfirm) {
		if (getViewListener() != null) {
			getViewListener().onSelectionConfirmed(listToConfirm);
			clearSelection();
		}
	}

	private void restoreScrollPosition() {
		chatListView.setSelectionFromTop(savedPosition, savedOffset);
	}

	/**
	 * Needs a connection. Only the first selected item is quoted, and it is cast to MessageEvent.
	 */
	private void onQuoteClicked(View v) {
		if (!UiUtils.checkConnection(v.getContext())) {
			return;
		}
		SelectableEvent selectableEvent = chatAdapter.getSelectedItems().get(0);
		if (selectableEvent != null && selectableEvent.getEvent() != null) {
			MessageEvent event = (MessageEvent) selectableEvent.getEvent();
			if (getViewListener() != null) {
				getViewListener().onReplyToEvent(event);
				clearSelection();
			}
		}
	}

	/**
	 * With more than one item, each item whose author differs from the last printed author gets a
	 * "name:" prefix. A single item is copied without a prefix. Example: Ann "hi", Ann "yo", Bob
	 * "ok" gives "Ann:hi\nyo\nBob:ok" after the trim.
	 */
	private void onCopyClicked(View v) {
		ArrayList<SelectableEvent> selectedItems = chatAdapter.getSelectedItems();
		StringBuilder textBuilder = new StringBuilder("");
		String lastAuthor = "";
		boolean isListSelection = false;
		boolean showAuthor = false;
		if (selectedItems.size() > 1) {
			isListSelection = true;
		}
		for (SelectableEvent selectableEvent : selectedItems) {
			if (selectableEvent != null && selectableEvent.getEvent() != null) {
				MessageEvent event = (MessageEvent) selectableEvent.getEvent();
				if (!lastAuthor.equals(event.getAuthorBareJid())) {
					showAuthor = true;
				}
				if (showAuthor && isListSelection) {
					textBuilder.append(event.getAuthorNameToShow());
					textBuilder.append(":");
					lastAuthor = event.getAuthorBareJid();
					showAuthor = false;
				}
				textBuilder.append(event.getMessageText());
				textBuilder.append("\n");
			}
		}
		if (getViewListener() != null) {
			getViewListener().onCopyText(textBuilder.toString().trim());
			clearSelection();
		}
	}

	/**
	 * Needs a connection. It asks for confirmation first, and only the dialog's positive button
	 * hands the selection to the listener.
	 */
	private void onShareClicked(View v) {
		if (!UiUtils.checkConnection(v.getContext())) {
			return;
		}
		confirmSelectionAction(v.getContext(), chatAdapter.getSelectedItems());
	}

	private void onSelectAllClicked(View v) {
		if (getViewListener() != null) {
			getViewListener().onSelectAllChanged(true);
			clearSelection();
		}
	}

	/**
	 * Only the first selected item is forwarded. With an empty selection, nothing happens.
	 */
	private void onForwardClicked(View v) {
		if (getViewListener() != null && !chatAdapter.getSelectedItems().isEmpty()) {
			final SelectableEvent selectable = chatAdapter.getSelectedItems().get(0);
			getViewListener().onForwardItem(selectable);
			clearSelection();
		}
	}

	/**
	 * The selection-count text doubles as the cancel control.
	 */
	private void onCancelClicked(View v) {
		clearSelection();
		if (getViewListener() != null) {
			getViewListener().onSelectionCancelled();
		}
	}

	public boolean isSelectionMode() {
		return chatAdapter.isSelectionMode();
	}

	public boolean isPreviewShowing() {
		return previewShowing;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onFinishInflate() {
		// Order matters. setUpChatList creates the headers that bindHeaderViews reads later, the
		// title buttons are bound before the bottom bar is built, and setViewListener needs the
		// bottom bar to exist.
		super.onFinishInflate();
		Log.d("NativeChatLayout", "inflating");
		chatRoot = (ChatLayout) findViewById(R.id.NativeChatRootLayout);
		readScreenSize();
		setUpChatList();
		initBannerAd();
		bindActionButtons();
		chatBottomBarLayout = new ChatInputLayout(this);
		Log.v("TAGGG", "bottomBarLayout onnFininshInflate " + chatBottomBarLayout);
		chatBottomBarLayout.requestInputFocus(true);
		previewFrame = (FrameLayout) findViewById(R.id.previewOverlayFrame);
		previewImage = (ImageView) findViewById(R.id.previewImageView);
		previewTitle = (TextView) findViewById(R.id.previewTitleTextView);
		previewSubtitle = (TextView) findViewById(R.id.previewSubtitleTextView);

		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Keyboard detection: the gap between the display height and the bottom of the
				// window's visible frame is read as keyboard height. Example: height 1920 and
				// frame bottom 1100 give 820 > 50, so the keyboard counts as shown.
				Rect r = new Rect();
				chatRoot.getWindowVisibleDisplayFrame(r);
				DisplayMetrics dm = new DisplayMetrics();
				WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
				wm.getDefaultDisplay().getMetrics(dm);
				int diff = dm.heightPixels - r.bottom;
				// Any pass in portrait arms layoutSettling. The first landscape pass that finds it
				// armed clears it, re-scrolls if at the bottom, ends menu switching and returns,
				// skipping the keyboard check for that pass.
				if (isPortrait() && !layoutSettling) {
					layoutSettling = true;
				} else if (!isPortrait() && layoutSettling) {
					layoutSettling = false;
					if (atBottom) {
						scrollToBottom();
					}
					chatBottomBarLayout.setMenuSwitching(false);
					return;
				}
				// Reacts only on a change of the input-locked state. When the keyboard appears,
				// the input is locked, the bottom is kept in view, the banner hides in landscape
				// and the plus panel closes.
				if (diff > 50 && !chatBottomBarLayout.isInputLocked()) {
					chatBottomBarLayout.setInputLocked(true);
					if (atBottom) {
						scrollToBottom();
					}
					if (isLandscape()) {
						setBannerVisible(false);
					}
					chatBottomBarLayout.closePanel();
					chatBottomBarLayout.setMenuSwitching(false);
				} else if (diff < 50 && chatBottomBarLayout.isInputLocked()) {
					chatBottomBarLayout.setInputLocked(false);
					chatListView.postDelayed(new Runnable() {
						@Override
						public void run() {
							chatBottomBarLayout.setMenuSwitching(false);
						}
					}, 200);
					if (isLandscape()) {
						refreshBannerAd();
					}
				}
				chatBottomBarLayout.restoreSelection();
				lastScrollTop = diff;
			}
		});

	}

	public boolean isLandscape() {
		return (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
	}

	public boolean isPortrait() {
		Configuration config = context.getResources().getConfiguration();
		return config.orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public void setSendingEvents(boolean value) {
		sendingEvents = value;
	}

	public void setTitleText(String text) {
		titleText.setText(text);
	}

	/**
	 * Must run after onFinishInflate, because the bottom bar is created there. The same listener
	 * goes to the bottom bar and the adapter.
	 */
	public void setViewListener(ChatLayout.ChatListener viewListener) {
		this.viewListener = viewListener;
		chatBottomBarLayout.setChatListener(viewListener);
		chatAdapter.setListener(viewListener);
	}

	public void hideEmojiLayoutPopups() {
		chatBottomBarLayout.hideEmojiLayout();
	}

	/**
	 * Resumes following the latest messages, remembering the current scroll
	 * position first.
	 */

	public void onNewMessagesClicked() {
		// Does nothing while already following. If no child view is found at the last visible
		// position, it falls back to the adapter count. When that count is above 0, it uses one
		// pixel above the list height as the offset.
		if (followingLatest) {
			return;
		}
		followingLatest = true;
		scrollRequested = false;
		try {
			savedPosition = chatListView.getLastVisiblePosition();
			savedOffset = chatListView.getChildAt(savedPosition).getTop();
		} catch (NullPointerException e) {
			savedPosition = chatAdapter.getCount();
			if (savedPosition > 0) {
				savedOffset = chatListView.getHeight() - 1;
			}
		}
		// Shows the new-messages bar, then notifies the listener that auto-scroll resumed.
		newMessagesBar.setVisibility(View.VISIBLE);
		viewListener.onAutoScrollResumed();
	}

	/**
	 * Null, or a message that renders to empty text, hides the pinned line. Text is measured at
	 * 65% of the screen width, for example 702 px on a 1080 px screen. When the line newly appears
	 * while at the bottom and idle, the list re-scrolls so the footer stays visible. An open
	 * pinned dialog is reloaded with the new message.
	 */
	public void setPinnedMessage(SeenEvent pinnedMessage) {
		if (pinnedMessage == null) {
			pinnedText.setVisibility(GONE);
		} else {
			boolean alreadyVisible = (pinnedText.getVisibility() == VISIBLE);
			final ChatEventMessages.MeasuredText measuredText = new ChatEventMessages.MeasuredText(
					(int) (screenWidth * 0.65), pinnedText);
			String text = ChatEventMessages.buildEventText(WoowApplication.getInstance(), pinnedMessage,
					ChatEventMessages.TextFormat.PLAIN_TEXT, null, measuredText);
			if (TextUtils.isEmpty(text)) {
				pinnedText.setVisibility(GONE);
			} else {
				pinnedText.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(final View v) {
						viewListener.onPinnedMessageClicked();
					}
				});
				pinnedText.setText(text);
				pinnedText.setVisibility(VISIBLE);
				if (atBottom && !alreadyVisible && !isScrolling) {
					scrollToBottom();
				}
				if (fullscreenDialog != null && fullscreenDialog.isShowing()) {
					fullscreenDialog.getAdapter().reload(pinnedMessage);
					fullscreenDialog.getAdapter().notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * Stops following latest. Clearing scrollRequested also affects how the next resume reads
	 * scroll callbacks.
	 */
	public void pauseAutoScroll() {
		followingLatest = false;
		scrollRequested = false;
	}

	public void setBottomBarDraft(String draft) {
		chatBottomBarLayout.appendTextDeferred(draft);
	}

	/**
	 * Portrait re-scrolls and refreshes the banner; landscape runs the keyboard-hidden path. With
	 * the status icon on, landscape moves the action into the title bar with black text and an
	 * alert icon. Portrait shows the big banner container with white text and hides the title
	 * action button.
	 */
	public void onOrientationChanged(boolean showStatusIcon, boolean subtitleLeftOfIcon, boolean showSecondaryButton) {
		chatBottomBarLayout.updatePlusMenu(subtitleLeftOfIcon, showSecondaryButton);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			onOrientationPortrait();
		} else {
			onKeyboardHidden();
		}
		if (showStatusIcon) {
			if (isLandscape()) {
				bannerContainer.setVisibility(View.GONE);
				actionButton.setVisibility(VISIBLE);
				RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) statusRow.getLayoutParams();
				if (parameters.getRules()[RelativeLayout.LEFT_OF] != R.id.chatTitleActionButton) {
					parameters.addRule(RelativeLayout.LEFT_OF, R.id.chatTitleActionButton);
					statusRow.setLayoutParams(parameters);
				}
				titleText.setTextColor(getResources().getColorStateList(R.color.Black));
				subtitleText.setTextColor(getResources().getColorStateList(R.color.Black));
				statusIcon.setImageResource(R.drawable.g2_ic_alert);
			} else {
				bannerContainer.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(statusRow.getLayoutParams());
				parameters.addRule(RelativeLayout.LEFT_OF, R.id.chatTitleAttachButton);
				statusRow.setLayoutParams(parameters);
				actionButton.setVisibility(GONE);
				titleText.setTextColor(getResources().getColorStateList(R.color.White));
				subtitleText.setTextColor(getResources().getColorStateList(R.color.White_65));
				statusIcon.setImageResource(R.drawable.g2_ic_unfollow_icn);
			}
		} else {
			statusIcon.setImageResource(R.drawable.g2_ic_unfollow_icn);
		}
		Log.v("NativeChatLayout", "Update status from refresh single chat title onOrientationRefresh");
		refreshTitleLayout(subtitleLeftOfIcon, subtitleText.getText().toString());
	}

	/**
	 * A non-empty history batch strips the header, unless the new-messages button is visible,
	 * because it may be docked there. Filling a list that was empty jumps to the bottom.
	 */
	public void addMessages(List<SelectableEvent> incomingMessages, boolean isHistory) {
		if (isHistory && !incomingMessages.isEmpty()) {
			if (headerContainer.getChildCount() > 0 && newMessagesButton.getVisibility() != VISIBLE) {
				headerContainer.removeAllViews();
			}
		}
		int previousEventCount = chatAdapter.getCount();
		chatAdapter.setItems(incomingMessages);
		if (previousEventCount == 0) {
			scrollToBottom();
		}
	}

	public void setBottomBarState(PlusMenuType plusMenuType) {
		chatBottomBarLayout.showTooltip(plusMenuType);
	}

	public void onNewMessagesArrived(boolean isPast, boolean incoming, int eventsAdded) {
		// Never scrolls while the user is touching or has scrolled. Otherwise it scrolls when at
		// the bottom, or once after the user's own send even if not at the bottom. Example: an
		// incoming message while reading older ones (not at bottom, not sending) does not scroll;
		// it shows the new-messages button instead.
		boolean scroll;
		if (!isScrolling && !userScrolled) {
			if (isPast || incoming || !atBottom) {
				if (!atBottom && !sendingEvents) {
					scroll = false;
				} else {
					sendingEvents = false;
					scroll = true;
				}
			} else {
				scroll = true;
			}
		} else {
			scroll = false;
		}
		// The button is docked in the header when the header is on screen. Otherwise it is moved
		// out of the header if it was there.
		if (incoming && !atBottom) {
			if (headerContainer.isShown()) {
				moveNewMessagesToHeader();
			} else if (newMessagesButton.getParent() == headerContainer) {
				moveNewMessagesToFooter();
			}
			newMessagesButton.setVisibility(View.VISIBLE);
			newMessagesButton.bringToFront();
		}
		// Older events are inserted above, so the saved position shifts to stay on the same row.
		// Example: saved 20 with 15 added becomes 35.
		if (isPast && followingLatest) {
			savedPosition += eventsAdded;
		}
		// A history load while following stops following and blocks draws until the list shows the
		// saved row, one of the last four rows, or a user scroll. The position is then restored on
		// a post, which keeps the view from jumping to the inserted rows.
		if (isPast && !incoming && followingLatest && !userScrolled) {
			followingLatest = false;
			pendingRefresh = false;
			chatListView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					if (chatListView.getLastVisiblePosition() == savedPosition || pendingRefresh || userScrolled
							|| chatListView.getLastVisiblePosition() == chatListView.getCount() - 1
							|| chatListView.getLastVisiblePosition() == chatListView.getCount() - 2
							|| chatListView.getLastVisiblePosition() == chatListView.getCount() - 3
							|| chatListView.getLastVisiblePosition() == chatListView.getCount() - 4) {
						chatListView.getViewTreeObserver().removeOnPreDrawListener(this);
						if (pendingRefresh && !userScrolled) {
							// Orientation shift for the saved offset. Example: 1920 x 1080 gives
							// 840, which is subtracted in landscape and added in portrait.
							final int offset = (screenHeight - screenWidth);
							if (isLandscape()) {
								// size change from portrait to landscape
								chatListView.setSelectionFromTop(savedPosition, savedOffset - offset);
							} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
								// size change from landscape to portrait
								chatListView.setSelectionFromTop(savedPosition, savedOffset + offset);
							}
						}
						followingLatest = false;
						pendingRefresh = false;
					}
					if (userScrolled) {
						followingLatest = false;
						// A user scroll ends following and lets the pass draw. Every other pass,
						// including the one that removes the listener, returns false and cancels
						// that pass's draw.
						return true;
					}
					return false;
				}
			});
			if (!incoming && !userScrolled) {
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						restoreScrollPosition();
					}
				});
			}
		} else if (followingLatest) {
			followingLatest = false;
		}
		// The next scroll callback comes from this update, so it is marked as requested and is not
		// taken for a user scroll.
		scrollRequested = true;
		// With the header off screen after a history insert, the button cannot stay visible there,
		// so it moves to the footer.
		if (isPast && !headerContainer.isShown() && newMessagesButton.getParent() == headerContainer) {
			moveNewMessagesToFooter();
		}
		if (scroll) {
			scrollToBottom();
		}
	}

	public void onKeyboardShown() {
		chatBottomBarLayout.closePanel();
	}

	/**
	 * Keeps the newest rows in view after the keyboard closes. The banner hides while the input is
	 * still locked.
	 */
	public void onKeyboardHidden() {
		if (atBottom) {
			scrollToBottom();
		}
		if (chatBottomBarLayout.isInputLocked()) {
			setBannerVisible(false);
		}
	}

	public void dismissBottomBarPanel() {
		chatBottomBarLayout.closePanel();
	}

	public void onOrientationPortrait() {
		if (atBottom) {
			scrollToBottom();
		}
		refreshBannerAd();
	}

	public boolean clearSelection() {
		// Returns whether a selection was active. The overlay (the selection bar) is hidden and the
		// title bar's buttons swapped back on a main-looper post so callers on any thread work.
		boolean selectionMode = chatAdapter.isSelectionMode();
		if (selectionMode) {
			chatAdapter.setSelectionMode(false);
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					emptyOverlay.setVisibility(GONE);
					setSelectionMode(false, true);
				}
			});
			return true;
		}
		return false;
	}

	/**
	 * Rebinds only the on-screen rows whose receipt id matches the event. Off-screen rows are not
	 * touched here. Any exception while scanning is only logged.
	 */
	public void refreshEventViews(final ChatEvent event) {
		if (event == null) {
			return;
		}
		try {
			for (int i = 0; i < chatListView.getChildCount(); i++) {
				View childView = chatListView.getChildAt(i);
				if (childView == null || childView.getTag() == null) {
					continue;
				}
				if (childView.getTag() instanceof BaseChatHolder) {
					BaseChatHolder chatHolder = (BaseChatHolder) childView.getTag();
					if (chatHolder.getMessage() != null
							&& chatHolder.getMessage().getReceiptId().equals(event.getReceiptId())) {
						// The second bind flag is true only when the next visible row is by the
						// same author and is not a label, participants-changed or plain-text row.
						boolean isLastFromAuthor = false;
						String authorBareJid = event.getAuthorBareJid();
						int total = chatListView.getAdapter().getCount();
						if (i < total - 1) {
							View nextView = chatListView.getChildAt(i + 1);
							if (nextView != null && nextView.getTag() != null) {
								if (nextView.getTag() instanceof BaseChatHolder) {
									BaseChatHolder nextEventViewHolder = (BaseChatHolder) nextView.getTag();
									if (nextEventViewHolder != null && nextEventViewHolder.getMessage() != null) {
										String nextJid = nextEventViewHolder.getMessage().getAuthorBareJid();
										if (nextJid != null && nextJid.equals(authorBareJid)
												&& !(nextEventViewHolder instanceof LabelHolder)
												&& !(nextEventViewHolder instanceof ParticipantsChangedHolder)
												&& !(nextEventViewHolder instanceof PlainTextHolder)) {
											isLastFromAuthor = true;
										}
									}
								}
							}
						}
						// The third bind flag uses the same test on the previous visible row.
						boolean isFirstFromAuthor = false;
						if (i > 0) {
							View previousView = chatListView.getChildAt(i - 1);
							if (previousView != null && previousView.getTag() != null) {
								if (previousView.getTag() instanceof BaseChatHolder) {
									BaseChatHolder previousEventViewHolder = (BaseChatHolder) previousView.getTag();
									if (previousEventViewHolder != null && previousEventViewHolder.getMessage() != null) {
										String previousJid = previousEventViewHolder.getMessage().getAuthorBareJid();
										if (previousJid != null) {
											if (previousJid.equals(authorBareJid)
													&& !(previousEventViewHolder instanceof LabelHolder)
													&& !(previousEventViewHolder instanceof ParticipantsChangedHolder)
													&& !(previousEventViewHolder instanceof PlainTextHolder)) {
												isFirstFromAuthor = true;
											}
										}
									}
								}
							}
						}
						chatHolder.bind(event, isLastFromAuthor, isFirstFromAuthor);
					}
				}
			}
		} catch (Exception ex) {
			AppLogger.verbose("NativeChatLayout", "updateEventView raised exception " + ex);
		}
	}

	public void dismissFullscreenDialog() {
		if (fullscreenDialog != null && fullscreenDialog.isShowing()) {
			fullscreenDialog.dismiss();
		}
	}

	public void dismissBottomBarDialog() {
		chatBottomBarLayout.closeAllPanels();
	}

	/**
	 * A count of 0 ends selection mode. The count is shown in parentheses, for example "(3)", and
	 * each action button is shown only when allowed.
	 */
	public void setMessageCounts(int counter, boolean canQuote, boolean canCopy, boolean canShare,
			boolean canSelectAll, boolean canForward) {
		if (counter == 0) {
			clearSelection();
		}
		selectionCountText.setText(String.format("(%d)", counter));
		quoteButton.setVisibility(!canQuote ? GONE : VISIBLE);
		copyButton.setVisibility(!canCopy ? GONE : VISIBLE);
		shareButton.setVisibility(!canShare ? GONE : VISIBLE);
		selectAllButton.setVisibility(!canSelectAll ? GONE : VISIBLE);
		forwardButton.setVisibility(!canForward ? GONE : VISIBLE);
	}

	/**
	 * One cloud file uses the file wording, any other single item uses the message wording, and
	 * zero or several items use the plural wording. The positive button hands the list to
	 * handleListSelection; cancel does nothing.
	 */
	public void confirmSelectionAction(final Context context, final ArrayList<SelectableEvent> listToConfirm) {
		String message = "";
		if (listToConfirm.size() == 1) {
			message = listToConfirm.get(0).getEvent().getEventType() == ChatEvent.EventType.CLOUD_FILE
					? context.getString(R.string.share_file)
					: context.getString(R.string.share_message);
		} else {
			message = context.getString(R.string.share_messages);
		}
		new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK_CANCEL,
				context.getString(R.string.share_dialog_title), message)
				.setPositiveButton(context.getString(R.string.share_dialog_confirm), () -> {
					handleListSelection(listToConfirm);
				})
				.setNegativeButton(context.getString(R.string.logout_dialog_cancel), null).build()
				.show();
	}

	/**
	 * The flag is cleared at once. The fade-out runs only if the frame is visible, and when it
	 * ends it clears the image and texts and removes the pending auto-hide.
	 */
	public void hidePreview() {
		previewShowing = false;
		if (previewFrame.getVisibility() == VISIBLE) {
			final Animation animation = AnimationUtils.loadAnimation(context, R.anim.chat_fade_out);
			animation.setInterpolator(new AccelerateInterpolator());
			animation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					previewFrame.setVisibility(GONE);
					previewImage.setImageBitmap(null);
					previewImage.setVisibility(GONE);
					previewTitle.setText("");
					previewSubtitle.setText("");
					previewFrame.removeCallbacks(hidePreviewRunnable);
				}
			});
			previewFrame.startAnimation(animation);
		}
	}

	/**
	 * Only on-screen voice-message rows with the event's receipt id get the progress update. Other
	 * row types are skipped.
	 */
	public void updateCloudFileEvent(CloudFileEvent event) {
		if (event == null) {
			return;
		}
		try {
			for (int i = 0; i < chatListView.getChildCount(); i++) {
				View childView = chatListView.getChildAt(i);
				if (childView == null || childView.getTag() == null) {
					continue;
				}
				if (childView.getTag() instanceof VoiceMessageHolder) {
					VoiceMessageHolder chatHolder = (VoiceMessageHolder) childView.getTag();
					if (chatHolder.getMessage() != null
							&& chatHolder.getMessage().getReceiptId().equals(event.getReceiptId())) {
						chatHolder.updateProgress(event);
					}
				}
			}
		} catch (Exception ex) {
			AppLogger.verbose("NativeChatLayout", "updateEventView raised exception " + ex);
		}
	}

	/**
	 * Binds the header views on first use and passes availability to the bottom bar. When
	 * disabled, it restores the default header and empties the list. A null chat or status returns
	 * early once enabled. Outside statuses show the error header and keep the confirm button's
	 * space as INVISIBLE. PENDING hides rows behind the loading header. Other statuses drop the
	 * header once the chat has events. Both buttons call onFollowClicked. The method ends by
	 * leaving selection mode and scrolling to the bottom.
	 */
	public void updateCloudFileState(boolean pinningEnabled, PrivateChat chat) {
		if (bannerContainer == null) {
			bindHeaderViews();
		}
		chatBottomBarLayout.applyRecordAvailability(pinningEnabled, chat);
		if (!pinningEnabled) {
			bannerContainer.setVisibility(View.GONE);
			headerContainer.removeAllViews();
			headerContainer.addView(defaultHeader);
			statusIcon.setImageResource(R.drawable.g2_ic_unfollow_icn);
			chatAdapter.clearItems();
			chatAdapter.setHidden(false);
			chatAdapter.notifyDataSetChanged();
		} else {
			if (chat == null || chat.getStatus() == null) {
				return;
			}
			PrivateChat.ChatStatus status = chat.getStatus();
			pinnedText.setVisibility(GONE);
			headerContainer.removeAllViews();
			ViewGroup contextHeaderView = status == PrivateChat.ChatStatus.STARTED_OUTSIDE
					|| status == PrivateChat.ChatStatus.PENDING_OUTSIDE ? errorHeader
							: loadingHeader;
			headerContainer.addView(contextHeaderView);
			if (headerContainer.getVisibility() == View.GONE) {
				headerContainer.setVisibility(View.VISIBLE);
			}
			if (status == PrivateChat.ChatStatus.PENDING) {
				chatAdapter.setHidden(true);
				chatAdapter.notifyDataSetChanged();
				confirmButton.setVisibility(View.VISIBLE);
				separatorView.setVisibility(View.VISIBLE);
			} else if (status == PrivateChat.ChatStatus.STARTED_OUTSIDE
					|| status == PrivateChat.ChatStatus.PENDING_OUTSIDE) {
				chatAdapter.setHidden(true);
				chatAdapter.notifyDataSetChanged();
				confirmButton.setVisibility(View.INVISIBLE);
				separatorView.setVisibility(View.INVISIBLE);
			} else {
				if (chat.getEventsData().getValue().size() > 0) {
					headerContainer.removeAllViews();
				} else {
					chatAdapter.setHidden(true);
					chatAdapter.notifyDataSetChanged();
				}
				confirmButton.setVisibility(View.VISIBLE);
				separatorView.setVisibility(View.VISIBLE);
				chatAdapter.setHidden(false);
				chatAdapter.notifyDataSetChanged();
			}
			// The loading text reads as loading only for PENDING; every other status shows a
			// connection error. The spinner follows the same rule.
			loadingText.setText(status == PrivateChat.ChatStatus.PENDING ? context.getString(R.string.private_chat_loading)
					: context.getString(R.string.genericConnectionError));
			errorText.setText(context.getString(R.string.private_chat_error_title));
			loadingSpinner.setVisibility(status == PrivateChat.ChatStatus.PENDING ? View.VISIBLE : View.INVISIBLE);

			confirmButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewListener.onFollowClicked();
				}
			});
			errorRetryButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewListener.onFollowClicked();
				}
			});

			String actionText = status == PrivateChat.ChatStatus.PENDING ? context.getString(R.string.private_chat_confim_button)
					: context.getString(R.string.genericTryAgain);
			String instructionText = status == PrivateChat.ChatStatus.PENDING
					? context.getString(R.string.private_chat_confirm_instructions)
					: context.getString(R.string.private_chat_error_instructions);
			hintText.setText(instructionText);
			confirmButton.setText(actionText);
			actionButton.setText(actionText);
			if (isLandscape()) {
				bannerContainer.setVisibility(View.GONE);
				RelativeLayout.LayoutParams parameters = (RelativeLayout.LayoutParams) statusRow.getLayoutParams();
				if (parameters.getRules()[RelativeLayout.LEFT_OF] != R.id.chatTitleActionButton) {
					parameters.addRule(RelativeLayout.LEFT_OF, R.id.chatTitleActionButton);
					statusRow.setLayoutParams(parameters);
				}
				actionButton.setVisibility(VISIBLE);
				titleText.setTextColor(getResources().getColorStateList(R.color.Black));
				subtitleText.setTextColor(getResources().getColorStateList(R.color.Black));
				statusIcon.setImageResource(R.drawable.g2_ic_alert);
				refreshTitleLayout(false, subtitleText.getText().toString());
			} else {
				bannerContainer.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(statusRow.getLayoutParams());
				parameters.addRule(RelativeLayout.LEFT_OF, R.id.chatTitleAttachButton);
				statusRow.setLayoutParams(parameters);
				actionButton.setVisibility(GONE);
				titleText.setTextColor(getResources().getColorStateList(R.color.White));
				subtitleText.setTextColor(getResources().getColorStateList(R.color.White_65));
				statusIcon.setImageResource(R.drawable.g2_ic_unfollow_icn);
			}
			clearSelection();
			scrollToBottom();
		}
	}

	public void onBottomBarReady() {
		chatBottomBarLayout.invalidateRecordButton();
	}

	public boolean isKeyboardShown() {
		return chatBottomBarLayout.isInputLocked();
	}

	/**
	 * The frame shows at once, and the fade-in starts. When the fade-in ends, the frame accepts a
	 * tap to hide and schedules an automatic hide 4000 ms later.
	 */
	public void showPreview(Bitmap bitmap, String AuthorName, String text) {
		previewShowing = true;
		final Animation animation = AnimationUtils.loadAnimation(context, R.anim.chat_fade_in);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				previewFrame.bringToFront();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				previewFrame.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						hidePreview();
					}
				});
				previewFrame.postDelayed(hidePreviewRunnable, 4000);
			}
		});
		previewFrame.setVisibility(VISIBLE);
		previewImage.setImageBitmap(bitmap);
		previewImage.setVisibility(VISIBLE);
		previewTitle.setText(AuthorName);
		previewSubtitle.setText(text);
		previewFrame.startAnimation(animation);
	}

	public void setBottomBarEvent(SelectableEvent selectableEvent) {
		chatBottomBarLayout.handleMessage(selectableEvent);
	}

	public ArrayList<SelectableEvent> getSelectedItems() {
		return chatAdapter.getSelectedItems();
	}

	public ChatListener getViewListener() {
		return viewListener;
	}

	public void hideKeyboard() {
		UiUtils.hideSoftKeyboard(context, chatListView);
	}

	/**
	 * Showing focuses the input field, which brings up the keyboard; hiding closes it.
	 */
	public void showKeyboard(boolean show) {
		if (show) {
			resumeBottomBar();
		} else {
			hideKeyboard();
		}
	}

	/**
	 * True while the empty-chat overlay covers the screen.
	 */
	public boolean isEmptyState() {
		return emptyOverlay != null && emptyOverlay.getVisibility() == VISIBLE;
	}

	/**
	 * Puts the first of the unreadCount newest items at the top of the list.
	 */
	public void scrollToUnread(int unreadCount) {
		if (unreadCount <= 0 || chatAdapter.getCount() == 0) {
			return;
		}
		// The header count turns an adapter position into a list position. Example: 50 items, 5
		// unread and one header give 45+1 = 46. An unread count larger than the list is clamped to
		// the first item.
		final int position = Math.max(0, chatAdapter.getCount() - unreadCount)
				+ chatListView.getHeaderViewsCount();
		chatListView.post(() -> chatListView.setSelection(position));
	}

	/**
	 * Closes what the layout may still show over the activity, before it is destroyed.
	 */
	public void releaseResources() {
		dismissFullscreenDialog();
		dismissBottomBarDialog();
		hidePreview();
	}

	/**
	 * Uses an adapter position with no header offset. It neither notifies the adapter nor tells
	 * the listener.
	 */
	public void selectItem(int position) {
		chatAdapter.setSelectionMode(true);
		chatAdapter.getItem(position).setSelected(true);
	}
}

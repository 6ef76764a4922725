package com.velvevel.talk.views;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.NativeChatActivity;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement;
import com.velvevel.talk.api.datatypes.CHAT_STATE_NOTIFICATION;
import com.velvevel.talk.api.datatypes.STATUS_SHOW_TYPE;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.ModelListener;
import com.velvevel.talk.new_arch.repository.manager.TypingStateManager;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.PresenceStatus;
import com.velvevel.talk.pojos.ws.chat.DateSeparatorEvent;
import com.velvevel.talk.pojos.views.ChatModel;
import com.velvevel.talk.pojos.ws.chat.CallEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.ContactRequestEvent;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.pojos.ws.chat.SeenEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.ChatHistoryRequest;
import com.velvevel.talk.pojos.ws.GifMessageData;
import com.velvevel.talk.pojos.ws.chat.ParticipantsChangeEvent;
import com.velvevel.talk.pojos.ws.chat.ChatNotAvailableEvent;
import com.velvevel.talk.pojos.ws.chat.ConferenceRenameEvent;
import com.velvevel.talk.utils.LocaleUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.PreferenceUtils;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.ChatEventMessages;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.adapters.ChatAdapter;
import com.velvevel.talk.views.adapters.chatholders.BaseChatHolder;
import com.velvevel.talk.views.adapters.chatholders.LabelHolder;
import com.velvevel.talk.views.adapters.chatholders.VoiceMessageHolder;
import com.velvevel.talk.views.adapters.chatholders.PlainTextHolder;
import com.velvevel.talk.views.adapters.chatholders.ParticipantsChangedHolder;
import com.velvevel.talk.views.customwidgets.CustomBannerAdView;
import com.velvevel.talk.views.customwidgets.ImageZoomerView;
import com.velvevel.talk.views.customwidgets.WoowButtonRegular;
import com.velvevel.talk.views.customwidgets.WoowEditTextEmoji;
import com.velvevel.talk.views.customwidgets.WoowEditTextRegular;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;
import com.velvevel.talk.views.fullscreendialogs.ChatListDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class NativeChatLayout extends BaseLayout implements View.OnClickListener, ModelListener<ChatModel> {
    /**
     * Clickable load-more row inside headerView; onScroll reads its on-screen top to decide
     * whether the new-messages button should ride in the header or float above the list.
     */
    RelativeLayout loadMoreLayout;
    /**
     * Shows chatAdapter or privateAdapter, whichever refreshChatMode chooses; headerView and
     * seenFooter are attached to it once in initChatList.
     */
    public ListView listView;

    /**
     * True while the last rows are in view. onScroll, the edit text touch handler,
     * cacheLastVisibleItem and scrollToBottom set it, and it decides whether arriving events
     * scroll the list or show the new-messages button instead.
     */
    boolean atBottom;

    /**
     * Receives every user action; the send, GIF, recording and load-more paths call it without a
     * null check, so it has to be set before those controls are used.
     */
    private ChatViewListener viewListener;
    /** The rows, the plus menu and the emoji panel report here; it passes on to viewListener. */
    private ChatLayout.ChatListener chatListener;
    /**
     * Model rendered by this layout and the source of onChange calls; set by setModel and
     * dereferenced directly by most methods below.
     */
    private ChatModel model;

    /**
     * Previous global visible rectangle of loadMoreLayout; onScroll compares the old and new top
     * to notice that the header moved on screen.
     */
    private Rect loadMoreRect = new Rect();

    /* Views */
    private View menuButtonHolder;
    /**
     * Image inside menuButtonHolder, switched to a close icon when the menu opens and back to a
     * plus icon when it closes.
     */
    private ImageView menuButton;

    private Button emotiButton;
    private View gifButton;
    private View dummyView;
    private RelativeLayout topbarClickable;
    private RelativeLayout topbarUnclickable;
    private ImageView backButton;
    private ImageButton moreButton;
    private ImageButton callButton;
    private ImageButton videoButton;
    private ImageButton addPeopleButton;
    private WoowButtonRegular privateButton;
    private View multiSelectBar;
    private TextView multiSelectBack;
    private ImageButton multiSelectCopyButton;
    private ImageButton multiSelectDeleteButton;
    private ImageButton multiSelectEditButton;
    private ImageButton multiSelectForwardButton;
    /**
     * Seen-details dialog; while it is showing, onSeenEvent reloads its adapter with each new seen
     * event.
     */
    private ChatListDialog detailsDialog;

    private WoowEditTextRegular messageEditText;
    private WoowTextViewRegular titleText;
    private TextView subtitleText;
    private ImageZoomerView avatarZoomer;
    private TextView seenText;
    private View seenFooter;
    /**
     * List header holding either loadMoreHeader or one of the two private headers, plus
     * newMessagesButton while that button is moved in.
     */
    private ViewGroup headerView;
    private ViewGroup loadMoreHeader;
    /**
     * Header used for PENDING and started private sessions; privateMdlHeader replaces it when the
     * session status is STARTED_OUTSIDE or PENDING_OUTSIDE.
     */
    private ViewGroup privateHeader;
    private ViewGroup privateMdlHeader;

    /**
     * Last panel asked for: 1 is the menu, 2 the keyboard (set by an edit text tap), 3 the emoji
     * panel. The delayed steps in ChatPanelController stop when it no longer matches, so a newer
     * request cancels an older pending open.
     */
    private int requestedPanel;
    /**
     * Soft keyboard state, set from the measured height in onKeyboardHeightChanged and directly by
     * setKeyboardShown when the layout shows or hides the keyboard itself.
     */
    private boolean keyboardShown;
    /**
     * True while a panel or the keyboard is coming up. The pre-draw listeners added in onClick
     * skip list frames while it is set, and the selection listener stops saving the caret so the
     * layout listener can restore the old one afterwards.
     */
    private boolean panelTransition;

    /* Prevent the user from opening another panel directly after one gets closed */
    private boolean menuOpening;
    /**
     * Paired with menuOpening; both are cleared together by the delayed runnables that re-enable
     * panelButtons.
     */
    private boolean emojiOpening;

    /**
     * Adapter for the regular history; resetChatAdapter swaps in a fresh instance and hands it to
     * both the list and the model.
     */
    private ChatAdapter chatAdapter;
    private ChatAdapter privateAdapter;

    private ImageButton sendButton;

    private RelativeLayout footerRightPart;

    /**
     * Adapter position and pixel top of the last visible row. loadMoreEvents and
     * cacheLastVisibleItem fill them, addEvents shifts the position by the rows inserted above and
     * then restores the list to them.
     */
    private int cachedLastVisiblePosition;
    private int cachedLastVisibleTop;

    /* EDIT TEXT */
    private int selectionStart;
    /**
     * Caret range last saved from the edit text; the global layout listener in onFinishInflate
     * puts it back when a panel or keyboard change has moved the selection.
     */
    private int selectionEnd;

    /**
     * Set through setSendingEvents; while true, addEvents scrolls to the bottom for the next batch
     * even when the list is scrolled up, and clears it.
     */
    private boolean sendingEvents;
    /**
     * Posted 4 s after the sticker preview fades in and removed when the fade-out finishes, so it
     * cannot run against a preview that is already closed.
     */
    Runnable hideStickerPreviewRunnable = new Runnable() {
        @Override
        public void run() {
            hideStickerPreview();
        }
    };

    /**
     * Sticker preview views; they are bound only in inflateEmojiStickers, so showing or hiding a
     * preview needs the emoji panel to have been inflated first.
     */
    private FrameLayout stickerPreviewFrame;
    private ImageView stickerPreview;
    private TextView stickerPreviewTitle;
    private TextView stickerPreviewSubtitle;

    /**
     * Orientation seen by the last onKeyboardHeightChanged call; a change is handled as a rotation
     * before any keyboard check.
     */
    boolean wasPortrait;

    /* Banner ad view */
    private CustomBannerAdView bannerAdView;

    /**
     * Private-mode bar below the top bar, bound lazily by bindPrivateHeader and anchored under the
     * banner ad when that view exists.
     */
    private RelativeLayout privateHeaderBar;

    private Button privateTopbarButton;

    private View topbarDivider;

    private TextView privateHeaderTitle;

    private TextView privateMdlHeaderTitle;

    private Button privateMdlEndButton;

    private ProgressBar privatePendingProgress;

    private TextView privateTopbarTitle;

    /**
     * Set when a message is sent, so the clearing of the edit text that follows changes the chat
     * state to ACTIVE locally without sending it; afterTextChanged clears it again.
     */
    private boolean messageJustSent = false;

    /**
     * Pops up when incoming events arrive while the list is scrolled up. It lives in
     * newMessagesHolder or is moved into headerView below the load-more row so it scrolls with the
     * list.
     */
    private Button newMessagesButton;

    private RelativeLayout newMessagesHolder;

    /**
     * Set by setViewUpdateForLargeVideoThumbnail; the next addEvents or insertEvents consumes it
     * and then skips scrolling to the bottom.
     */
    private boolean largeVideoThumbnailUpdate;

    /**
     * Set by a drag or fling on the list, and by onScroll while a page is still unsettled; while
     * set, the load-more position restore is abandoned. Cleared when the list goes idle.
     */
    private boolean userScrolled;

    /**
     * False from loadMoreEvents until addEvents has added the requested page; onScroll uses it to
     * tell a user scroll from the automatic one.
     */
    private boolean loadMoreSettled = true;

    private boolean restoreAfterRotation = false;

    /**
     * Replaces the composer when the conversation is NOT_ADDED; a tap sends a contact request.
     */
    private RelativeLayout addFriendButton;

    /**
     * Menu holder at index 0 and emoji button at index 1, disabled together while a panel animates
     * so a second panel cannot open at the same moment.
     */
    private View[] panelButtons = new View[2];

    private RelativeLayout bottomLayoutContainer;
    private RelativeLayout bottomLayout;
    private View bottomBarSeparator;
    private LinearLayout footerLayout;
    /**
     * Looked up by id in onFinishInflate; findViewById returns the view itself when its own id
     * matches. The keyboard measurement reads its visible window frame.
     */
    private NativeChatLayout rootView;

    /**
     * Views of the recording slide layout: the cancel icons and their separator, the details panel
     * with timer and slider, and the enlarged record button.
     */
    private RelativeLayout recCancelIconsHolder;
    private View recCancelSeparator;
    private ImageView recCancelMicIcon;
    private ImageView recCancelledLtrIcon;
    private ImageView recCancelledRtlIcon;
    private RelativeLayout recDetailsHolder;
    private FrameLayout recSliderHolder;
    private FrameLayout recButtonHolder;
    private View recButtonBackground;
    private ImageButton recButton;
    private FrameLayout recTooltip;
    private TextView recTimerText;
    private ShimmerFrameLayout shimmerView;

    /**
     * releaseTimer decides after 800 ms whether a press became a recording, recordTimer caps the
     * recording length and tooltipTimer hides the hint; each is created once and restarted on
     * reuse.
     */
    private CountDownTimer releaseTimer;
    private CountDownTimer recordTimer;
    private CountDownTimer tooltipTimer;
    /**
     * Presence status text of the contact, kept in a field so the posted runnable in
     * refreshSingleChatTitle can read it later.
     */
    private String statusMessage;
    /**
     * Resting x of recButtonHolder, read from the first layout. ACTION_DOWN is ignored until the
     * holder is back at this x, and releaseRecording animates back to it.
     */
    private float recButtonStartX;
    /**
     * Holder x at the previous move event, so the slider can follow by the same delta; 0 means no
     * move has happened in this press.
     */
    private float lastSlideX;
    /**
     * Fraction of the way from the start x to the cancel point, used as the mic icon alpha during
     * the cancel animation.
     */
    private float cancelProgress;
    /**
     * Content width of the slider, measured once, without padding; sliderOffset is its distance
     * from the right edge, derived from the record button position.
     */
    private int sliderWidth;
    private int sliderOffset;
    private int recButtonWidth;
    /**
     * Move events are handled only after the scale-up animation has ended; a cancel clears it
     * again so further moves are ignored.
     */
    private boolean slideEnabled;
    private boolean recScaledUp;
    /**
     * True once the 800 ms hold has passed and the record timer runs; a cancel before that
     * releases at once without the cancel animation.
     */
    private boolean recordingStarted;
    /**
     * Outcome of the current press, read by both timers; either flag stops the release timer and
     * the record timer.
     */
    private boolean recReleased;
    private boolean recCancelled;
    private boolean slideHintShowing;
    private boolean tooltipHiding;
    /**
     * Reset to true on every press; it gates the start feedback and the cancel vibration and is
     * passed as the sound flag of onRecordStopped.
     */
    private boolean recSoundEnabled;
    private long recordStartTime;
    /**
     * Edit text listeners built once in createListeners, kept in fields so disableInput and
     * enableInput detach and reattach the same instances.
     */
    private View.OnCreateContextMenuListener contextMenuListener;
    private View.OnKeyListener keyListener;
    private View.OnTouchListener editTouchListener;
    private WoowEditTextEmoji.OnSelectionChangedListener selectionListener;

    /**
     * Display size from ScreenUtils, used for the recording geometry; resetRecordLayout reloads it
     * after rotation.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * True while the list is not idle; a touch that ends while this is false is passed to the
     * activity as a tap.
     */
    private boolean scrolling;

    private boolean stickerPreviewShown;
    /**
     * Default display size from WindowManager, used for the seen text width and for the rotation
     * offset when restoring a position.
     */
    private int displayHeight;
    private int displayWidth;
    private Context context;
    private ChatPanelController panelController;
    private EmojiStickersLayout emojiStickersLayout;
    private MenuPlusLayout menuPlusLayout;

    /**
     * Keeps the context for resources and system services; views are bound later, in
     * onFinishInflate.
     */
    public NativeChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Get the more button from the title
     *
     * @return The more nav button on the right
     */
    public View getMoreButtonFromTitle() {
        return moreButton;
    }

    /**
     * Binds the top bar and forwards each tap to viewListener; these handlers check for a null
     * listener, so taps before setViewListener do nothing.
     */
    private void initTopBar() {
        View topbarLayout = findViewById(R.id.topbar_layout);

        titleText = (WoowTextViewRegular) topbarLayout.findViewById(R.id.topbar_chat_title);
        subtitleText = (TextView) topbarLayout.findViewById(R.id.topbar_chat_subtitle);
        subtitleText.setVisibility(View.GONE);
        subtitleText.setSelected(true);

        topbarClickable = (RelativeLayout) topbarLayout.findViewById(R.id.topbar_clickable_layout_parent);
        topbarUnclickable = (RelativeLayout) topbarLayout.findViewById(R.id.topbar_unclickable_layout_parent);

        backButton = (ImageView) topbarClickable.findViewById(R.id.topbar_chat_BackButton);
        callButton = (ImageButton) topbarLayout.findViewById(R.id.topbar_chat_CallButton);
        videoButton = (ImageButton) topbarLayout.findViewById(R.id.topbar_chat_VideoButton);
        moreButton = (ImageButton) topbarLayout.findViewById(R.id.topbar_chat_MoreButton);
        addPeopleButton = (ImageButton) topbarLayout.findViewById(R.id.topbar_chat_AddMorePeopleButton);
        privateButton = (WoowButtonRegular) topbarLayout.findViewById(R.id.topbar_chat_PrivateButton);

        multiSelectBar = topbarLayout.findViewById(R.id.topBarMultipleselect);
        multiSelectEditButton = (ImageButton) topbarLayout.findViewById(R.id.topBarMultipleSelectEditButton);
        multiSelectCopyButton = (ImageButton) topbarLayout.findViewById(R.id.topBarMultipleSelectCopyButton);
        multiSelectDeleteButton = (ImageButton) topbarLayout.findViewById(R.id.topBarMultipleSelectDeleteButton);
        multiSelectForwardButton = (ImageButton) topbarLayout.findViewById(R.id.topBarMultipleSelectFWDButton);

        multiSelectBack = (TextView) topbarLayout.findViewById(R.id.topBarMultipleselectBack);

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getViewListener() != null) {
                    getViewListener().onCallClicked();
                }
            }
        });
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getViewListener() != null) {
                    getViewListener().onVideoCallClicked();
                }
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getViewListener() != null) {
                    getViewListener().onMoreClicked();
                }
            }
        });

        topbarClickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getViewListener() != null) {
                    getViewListener().onTitleClicked();
                }
            }
        });

        addPeopleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getViewListener() != null) {
                    getViewListener().onAddPeopleClicked();
                }
            }
        });

        privateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getViewListener() != null) {
                    getViewListener().onPrivateClicked();
                }
            }
        });

        multiSelectEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getViewListener() != null) {
                    getViewListener().onMultiSelectEdit();
                }

            }
        });

        multiSelectCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getViewListener() != null) {
                    getViewListener().onMultiSelectCopy();
                }
            }
        });

        multiSelectDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getViewListener() != null) {
                    getViewListener().onMultiSelectDelete();
                }
            }
        });

        multiSelectForwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true as the deleteAfter argument of onMultiSelectForward.
                if (getViewListener() != null) {
                    getViewListener().onMultiSelectForward(true);
                }
            }
        });

        multiSelectBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getViewListener() != null) {
                    getViewListener().exitMultiSelect();
                }
            }
        });
    }

    /**
     * Reads the display size through ScreenUtils; resetRecordLayout calls it again so the
     * recording geometry follows a rotation.
     */
    private void loadScreenSize() {

        Point display = ScreenUtils.getDisplaySize(getContext());
        screenWidth = display.x;
        screenHeight = display.y;
    }

    /**
     * To be used for the list of items
     */
    private void loadDisplaySize() {
        // The window manager's default display is measured here; if reading fails, the previous
        // sizes stay, which are 0 before the first success.
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        try {
            Point displaySize = new Point();
            display.getSize(displaySize);

            displayWidth = displaySize.x;
            displayHeight = displaySize.y;
        } catch (Exception e) {
            AppLogger.debug("NativeChatLayout", "could not load screen size " + e);
        }
    }

    /**
     * Builds the list: scroll and touch listeners, both adapters, the seen footer and the header
     * that holds the load-more row. Header and footer are added here, before refreshChatMode sets
     * an adapter, which older ListView versions require.
     */
    private void initChatList() {
        newMessagesButton = (Button) findViewById(R.id.chat_new_messages);
        newMessagesHolder = (RelativeLayout) findViewById(R.id.chat_new_messages_holder);
        newMessagesButton.setOnClickListener(this);
        dummyView = findViewById(R.id.chat_dummy_view);
        listView = (ListView) findViewById(R.id.pull_to_refresh_listview);
        listView.setFooterDividersEnabled(false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Idle turns transcript mode back on so the list follows new rows, caches the last
                // visible row and clears userScrolled; while moving, transcript mode is off so new
                // data cannot pull the list away from the finger.
                scrolling = (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE);

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                    NativeChatLayout.this.cacheLastVisibleItem();

                    userScrolled = false;
                } else {
                    listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Private chats have no load-more, so its flags are forced to the settled state on
                // every scroll.
                if (model != null && model.isPrivate()) {
                    loadingMore = false;
                    loadMoreSettled = true;
                }

                // One-based index of the first visible row. Example: first 10, visible 5, total 16
                // gives 11 + 5 = 16, not less than 16, so the list counts as at the bottom; the
                // test is generous by one row.
                final int itemShown = firstVisibleItem + 1;

                if (itemShown + visibleItemCount >= totalItemCount) {
                    newMessagesButton.setVisibility(View.GONE);
                    atBottom = true;

                    // Reaching the bottom clears the system notifications for this conversation,
                    // but only if the model still reports unread messages.
                    if (model != null && model.hasUnreadMessages()) {
                        AppContainer.getInstance().getNotificationManagerHelper().cancelBySender(getContext(), model.getConversationId());
                    }
                } else {
                    atBottom = false;
                }

                // Scrolling while the requested page has not arrived means the user moved on, so
                // addEvents will not restore the cached position.
                if (loadingMore && !loadMoreSettled) {
                    userScrolled = true;
                }

                // smoothScrollBy(0, 0) stops any fling, holding the list still while older rows
                // are inserted; otherwise the visible row is cached.
                if (loadingMore && !userScrolled) {
                    listView.smoothScrollBy(0, 0);
                } else {
                    NativeChatLayout.this.cacheLastVisibleItem();

                    // Places the new-messages button while it is visible: into the header below
                    // the load-more row when that row is on screen (top above 0) or the first row
                    // shows, back into its floating holder otherwise. With the row visible, it is
                    // only moved when the row's top changed since the last scroll.
                    if (loadMoreLayout != null) {
                        if (loadMoreLayout.getParent() == headerView) {
                            if (loadMoreLayout.getVisibility() == View.VISIBLE) {
                                int oldVisibleLocation = loadMoreRect.top;
                                loadMoreLayout.getGlobalVisibleRect(loadMoreRect);

                                if (oldVisibleLocation != loadMoreRect.top && newMessagesButton.getVisibility() == View.VISIBLE) {
                                    if (loadMoreRect.top > 0) {
                                        NativeChatLayout.this.moveNewMessagesIntoHeader();
                                    } else {
                                        if (loadMoreRect.top == 0) {
                                            NativeChatLayout.this.moveNewMessagesOutOfHeader();
                                        }
                                    }
                                }
                            } else {
                                if (newMessagesButton.getVisibility() == View.VISIBLE) {
                                    if (itemShown == 1) {
                                        NativeChatLayout.this.moveNewMessagesIntoHeader();
                                    } else {
                                        NativeChatLayout.this.moveNewMessagesOutOfHeader();
                                    }
                                }
                            }
                        } else {
                            if (newMessagesButton.getVisibility() == View.VISIBLE) {
                                if (itemShown == 1) {
                                    NativeChatLayout.this.moveNewMessagesIntoHeader();
                                } else {
                                    NativeChatLayout.this.moveNewMessagesOutOfHeader();
                                }
                            }
                        }
                    }
                }
            }
        });


        chatAdapter = new ChatAdapter(context, R.layout.row_simple_list_item, false);
        avatarZoomer = (ImageZoomerView) findViewById(R.id.expanded_avatar_container);
        chatAdapter.setImageZoomer(avatarZoomer);

        privateAdapter = new ChatAdapter(context, R.layout.row_simple_list_item, true); //private adapter

        seenFooter = View.inflate(context, R.layout.chat_activity_seen_item, null);
        seenText = (TextView) seenFooter.findViewById(R.id.chat_seen_text);
        loadMoreHeader = (ViewGroup) View.inflate(context, R.layout.chat_activity_load_more_item, null);
        privateHeader = (ViewGroup) View.inflate(context, R.layout.part_private_mode_chat_header, null);
        privateMdlHeader = (ViewGroup) View.inflate(context, R.layout.part_private_mode_chat_header_mdl, null);
        // the header view contains the load more view
        headerView = (RelativeLayout) View.inflate(context, R.layout.chat_header_view, null);
        headerView.addView(loadMoreHeader);

        loadMoreLayout = (RelativeLayout) headerView.findViewById(R.id.chat_load_more_layout);
        loadMoreLayout.setVisibility(View.GONE);
        loadMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMoreEvents();
            }
        });

        // Both are added as non-selectable rows, so taps on them do not count as list item clicks.
        listView.addFooterView(seenFooter, null, false);
        listView.addHeaderView(headerView, null, false);

        // The detector only marks userScrolled on drag and fling gestures; ChatGestureListener
        // does nothing else.
        final GestureDetector gestureDetector = new GestureDetector(new ChatGestureListener());

        scrolling = false;
        listView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // A release or cancel without scrolling counts as a tap on the list and goes to
                // the host, which must be a NativeChatActivity for the cast to succeed.
                if (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_CANCEL) {

                    if (!scrolling) {
                        ((NativeChatActivity) getContext()).onClickFromNativeChat(listView);
                    }
                }
                // Returns false so the list still handles the touch itself.
                return false;
            }
        });
    }

    /**
     * Posted so positions are read after the current layout pass; skipped while loading more so
     * the cache used for the restore is not overwritten. It also clears atBottom when the last row
     * reaches past the list's bottom. On an empty list getChildAt returns null and the exception
     * is swallowed, keeping the old cache.
     */
    private void cacheLastVisibleItem() {
        if (!loadingMore) {
            /* store the last item visible, so we can get back to it after loading more */
            listView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        cachedLastVisiblePosition = listView.getLastVisiblePosition();
                        cachedLastVisibleTop = listView.getChildAt(listView.getChildCount() - 1).getTop();

                        if (atBottom && cachedLastVisibleTop + listView.getChildAt(listView.getChildCount() - 1).getHeight() > listView.getBottom()) {
                            atBottom = false;
                        }
                    } catch (NullPointerException e) {
                        // do nothing
                    }
                }
            });
        }
    }

    /**
     * Initialize the bottom bar (the layout which contains send mechanisms: menu button, editbox, send button)
     */
    private void initBottomBar() {
        // Binds the composer and the recording views, and sizes the recording details to the
        // footer once the footer has been laid out.
        bottomLayoutContainer = (RelativeLayout) findViewById(R.id.chat_bottom_layout_container);
        bottomLayout = (RelativeLayout) findViewById(R.id.chat_bottom_layout);
        bottomLayout.bringToFront();
        bottomBarSeparator = findViewById(R.id.bottom_bar_separator);
        footerLayout = (LinearLayout) findViewById(R.id.chat_footer_Layout);

        sendButton = (ImageButton) findViewById(R.id.temp_sendButton);

        recButtonHolder = (FrameLayout) findViewById(R.id.rec_btn_holder);
        recButtonBackground = findViewById(R.id.view_rec_btn_bg);
        recButton = (ImageButton) findViewById(R.id.rec_btn);
        recTooltip = (FrameLayout) findViewById(R.id.start_rec_tooltip);

        recCancelIconsHolder = (RelativeLayout) findViewById(R.id.rl_rec_cancel_icons_holder);
        recCancelSeparator = findViewById(R.id.v_top_separator_rec_cancel_icons);
        recCancelMicIcon = (ImageView) findViewById(R.id.icn_rec_cancel_mic);
        recCancelledLtrIcon = (ImageView) findViewById(R.id.icn_rec_cancelled_ltr);
        recCancelledRtlIcon = (ImageView) findViewById(R.id.icn_rec_cancelled_rtl);
        recTimerText = (TextView) findViewById(R.id.txt_rec_timer);

        recDetailsHolder = (RelativeLayout) findViewById(R.id.rl_rec_details_holder);
        recSliderHolder = (FrameLayout) findViewById(R.id.fl_rec_slider_holder);

        /* set the details layout height to the footer height */
        footerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                footerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recDetailsHolder.getLayoutParams();
                params.height = footerLayout.getHeight();
                recDetailsHolder.setLayoutParams(params);
            }
        });

        // Parks the recording details off screen at the larger display dimension, so they stay
        // hidden whichever way the device is held; showRecSlideHint slides them in.
        recDetailsHolder.setX(screenWidth > screenHeight ? screenWidth : screenHeight); /* select the maximum value */
        bringRecButtonToFront();

        /* Shimmer for the recording slide panel */
        shimmerView = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        shimmerView.useDefaults();
        shimmerView.setAngle(ShimmerFrameLayout.MaskAngle.CW_180);

        footerRightPart = (RelativeLayout) findViewById(R.id.chat_footer_layout_right_part);
        addFriendButton = (RelativeLayout) findViewById(R.id.chat_add_friend_button);
        // Sends a contact request with a default message to the single chat's contact when the
        // device is online, then confirms it with a toast.
        addFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isConnected(getContext(), new boolean[0])) {
                    return;
                }
                if (model.getContact() != null) {
                    AppContainer.getInstance().getSubscriptionManager().sendContactRequest(
                            model.getContact().getId(),
                            getContext().getString(R.string.profile_add_msg_default_text));
                    Toast.makeText(getContext(), getContext().getString(R.string.mywoow_toast_friend_request_sent), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The GIF tap goes straight to viewListener, which has to be set before the button is used.
     */
    private void initGifButton() {
        gifButton = findViewById(R.id.temp_gifButton);
        gifButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewListener.onGifClicked();
            }
        });
    }

    /**
     * The emoji button shares onClick with the menu and new-messages buttons.
     */
    private void initEmotiButton() {
        emotiButton = (Button) findViewById(R.id.temp_emotiButton);
        panelButtons[1] = emotiButton;
        emotiButton.setOnClickListener(this);
    }

    private void initMessageEditText() {
        messageEditText = (WoowEditTextRegular) findViewById(R.id.temp_editText1);
        messageEditText.setNoScale(true);

        // Caps the text at 5000 characters. The toast appears only when a multi-character insert,
        // such as a paste, would exceed the cap; the parent LengthFilter then trims the insert to
        // what still fits.
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(5000) {
            @Override
            public CharSequence filter(CharSequence source,
                                       int start,
                                       int end,
                                       Spanned dest,
                                       int dstart,
                                       int dend) {
                if (messageEditText.getText().length() + source.length() > 5000) {
                    if (source.length() > 1) {
                        ViewUtils.showToast(getContext(), R.string.chat_text_too_long, Toast.LENGTH_SHORT);
                    }
                }
                return super.filter(source, start, end, dest, dstart, dend);
            }
        };
        messageEditText.setFilters(new InputFilter[]{filter});
        // Keeps the editor inline in landscape instead of the full-screen extract view of the
        // input method.
        messageEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // The listeners must already exist here; createListeners runs just before this in
        // onFinishInflate.
        attachEditListeners();

        messageEditText.addTextChangedListener(textWatcher);
    }

    /**
     * Installs the listeners built in createListeners; enableInput calls this and disableInput
     * calls detachEditListeners, so touch, key, menu and selection handling follow the input
     * state.
     */
    private void attachEditListeners() {
        messageEditText.setOnCreateContextMenuListener(contextMenuListener);
        messageEditText.setOnKeyListener(keyListener);
        messageEditText.setOnTouchListener(editTouchListener);
        messageEditText.setOnSelectionChangedListener(selectionListener);
    }

    private void detachEditListeners() {
        messageEditText.setOnCreateContextMenuListener(null);
        messageEditText.setOnKeyListener(null);
        messageEditText.setOnTouchListener(null);
        messageEditText.setOnSelectionChangedListener(null);
    }

    /**
     * On tap, blank text with no image span only hides the keyboard; any other content goes to
     * onSendMessage, the field is emptied and the list scrolls to the bottom.
     */
    private void initSendButton() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once to block a second send; the text watcher enables it again when
                // new content appears.
                sendButton.setEnabled(false);
                if (messageEditText.getText().toString().trim().equals("") && messageEditText.getText().getSpans(0, messageEditText.getText().length(), ImageSpan.class).length == 0) {
                    // dont send empty text, just hide the keyboard
                    messageEditText.getText().clearSpans();
                    messageEditText.setText("");

                    InputMethodManager inputMan = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMan.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } else {
                    String content = messageEditText.getText().toString();

                    // Spans are cleared before the reset so setText("") leaves a span-free, empty
                    // text, which makes the watcher show the record button and disable send.
                    messageEditText.getText().clearSpans();
                    viewListener.onSendMessage(content);
                    // Tells the watcher not to send the ACTIVE chat state that the coming clear of
                    // the text would otherwise send.
                    messageJustSent = true;

                    messageEditText.setText("");

                    scrollToBottom();
                }
            }
        });
    }

    /**
     * Switches between send and record buttons as the text fills or empties, and updates the chat
     * state: ACTIVE to COMPOSING when text appears, COMPOSING to ACTIVE when it is emptied of text
     * and image spans.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // In no-input mode any typed text is erased as soon as it appears.
            if (messageEditText.isNoInput()) {
                // only clear text if something was inserted, otherwise this generates infinite recursion
                if (!TextUtils.isEmpty(messageEditText.getText())) {
                    messageEditText.setText("");
                }
            } else {
                panelTransition = false;

                /* SWAP BUTTONS */
                /* detect length to hide / show send button */
                if (s.length() <= 0 && messageEditText.getText().toString().length() <= 0) {
                    // Empty text shows the record button and hides send, keeping the send button's
                    // space.
                    sendButton.setVisibility(View.INVISIBLE);
                    recButtonHolder.setVisibility(View.VISIBLE);

                    // check if the text does not contain any spans. if it does, it's ok to send the message
                    if (s.toString().trim().length() == 0 && messageEditText.getText().getSpans(0, messageEditText.getText().length(), ImageSpan.class).length == 0) {
                        sendButton.setEnabled(false);
                        recButtonHolder.setEnabled(true);

                        // Chat states are only changed when the model allows them and the chat has
                        // its contact or group; right after a send the ACTIVE state is applied
                        // locally but not sent.
                        if (model != null && !model.isChatStateSuppressed()) {
                            // set available
                            if (model.getChatState() == CHAT_STATE_NOTIFICATION.CHAT_STATE_COMPOSING && (model.isSingleChat() && model.getContact() != null || !model.isSingleChat() && model.getGroup() != null)) {
                                model.setChatState(CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE);

                                if (!messageJustSent) {
                                    TypingStateManager.getInstance().sendChatState(model.getConversationId(), CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE);
                                } else {
                                    messageJustSent = false;
                                }
                            }
                        }
                    }
                } else {
                    recButtonHolder.setVisibility(View.INVISIBLE);
                    sendButton.setVisibility(View.VISIBLE);

                    // Send is enabled for visible text, or for blank text that still carries an
                    // image span.
                    if (s.toString().trim().length() > 0 ||
                            s.toString().trim().length() == 0 && messageEditText.getText().getSpans(0, messageEditText.getText().length(), ImageSpan.class).length > 0) {
                        sendButton.setEnabled(true);
                    }
                    // The COMPOSING state is only changed and sent while isJabberLoggedIn reports
                    // true.
                    if (AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {

                        if (model != null && !model.isChatStateSuppressed()) {
                            // set composing
                            if (model.getChatState() == CHAT_STATE_NOTIFICATION.CHAT_STATE_ACTIVE && (model.isSingleChat() && model.getContact() != null || !model.isSingleChat() && model.getGroup() != null)) {
                                model.setChatState(CHAT_STATE_NOTIFICATION.CHAT_STATE_COMPOSING);
                                TypingStateManager.getInstance().sendChatState(model.getConversationId(), CHAT_STATE_NOTIFICATION.CHAT_STATE_COMPOSING);
                            }
                        }
                    }
                }

                // Saved so the global layout listener can put the caret back after layout moves
                // it.
                selectionStart = messageEditText.getSelectionStart();
                selectionEnd = messageEditText.getSelectionEnd();
            }
        }
    };

    /**
     * Measures the recording geometry once layout is known and installs the press, move and
     * release handling. resetRecordLayout and refreshChatMode call it again; each layout listener
     * removes itself after its first call.
     */
    private void initRecordButton() {
        /* size the top separator of the cancel icons to their width */
        recCancelIconsHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recCancelIconsHolder.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recCancelSeparator.getLayoutParams();
                params.width = recCancelIconsHolder.getWidth();
                recCancelSeparator.setLayoutParams(params);
            }
        });

        /**
         * Grab the actual width and position of the rec button
         */
        recButtonHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recButtonHolder.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Values are only taken while still 0, so repeated calls keep the first
                // measurement; resetRecordLayout sets recButtonStartX before calling, which keeps
                // sliderOffset as it was.
                if (recButtonWidth == 0) {
                    recButtonWidth = recButtonHolder.getWidth();
                }

                if (recButtonStartX == 0) {
                    recButtonStartX = recButtonHolder.getX();

                    // Example: screen 1080 px, start x 900, button width 120, margin 16 gives 1080
                    // - (900 - 60) + 16 = 256 px from the right edge.
                    sliderOffset = (int) (screenWidth - (recButtonStartX - recButtonWidth / 2)
                            + getResources().getDimension(R.dimen.rec_slide_layout_margin_right));
                }
            }
        });

        /* place the slide bg in it's final position */
        recSliderHolder.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recSliderHolder.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Only the content width counts. With a 440 px holder and 20 px padding on each
                // side it is 400.
                if (sliderWidth == 0) {
                    sliderWidth = recSliderHolder.getWidth() - recSliderHolder.getPaddingLeft() - recSliderHolder.getPaddingRight();
                }

                // Right-aligns the slider so its content ends sliderOffset px from the right edge.
                // Continuing the example, 1080 - 400 - 256 = 424.
                recSliderHolder.setX(screenWidth - sliderWidth - sliderOffset);
            }
        });

        recButtonHolder.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Recording is refused while any call is active, with a long toast.
                    if (AppContainer.getInstance().getCallManager().getCallCount() > 0) {
                        // don't allow recording while in a call
                        Toast.makeText(getContext(), getResources().getString(R.string.chat_rec_voice_message_while_call), Toast.LENGTH_LONG).show();
                        return true;
                    }


                    // A press is ignored until the button has bounced back to its resting x, so a
                    // new recording cannot start during the release animation.
                    if ((int) recButtonHolder.getX() != (int) recButtonStartX) {
                        return true;
                    }
                    // Resets the per-press state: moves are blocked until scale-up ends, the timer
                    // shows zero and feedback is on.
                    slideEnabled = false;
                    lastSlideX = 0;
                    recordingStarted = false;
                    recTimerText.setText(LocaleUtils.formatDuration(0L));
                    recSoundEnabled = true;

                    // Enters recording mode: the bar turns transparent, the separator is removed
                    // and the holder shows the big mic image, private or normal.
                    bottomLayoutContainer.setBackgroundColor(Color.TRANSPARENT);
                    bottomBarSeparator.setVisibility(View.GONE);

                    recButtonBackground.setBackgroundDrawable(null);
                    recButton.setImageResource(0);
                    if (model.isPrivate()) {
                        recButtonHolder.setBackgroundDrawable(getResources().getDrawable(R.drawable.private_big_mic_send_audio));
                    } else {
                        recButtonHolder.setBackgroundDrawable(getResources().getDrawable(R.drawable.icn_rec_voice_message_big_mic));
                    }

                    // reset the cancel icons before getting started
                    recCancelledLtrIcon.setScaleX(0);
                    // Cancel icons start at scale 0 so the cancel animation can grow them.
                    recCancelledLtrIcon.setScaleY(0);
                    recCancelledRtlIcon.setScaleX(0);
                    recCancelledRtlIcon.setScaleY(0);

                    /* stop the playing audio, if any */
                    viewListener.stopAudioPlayback();

                    // Orientation stays locked and all other children stay disabled until
                    // releaseRecording or finishRecording restores them.
                    ScreenUtils.lockOrientation(getContext());

                    setChildrenEnabled(false, NativeChatLayout.this);

                    // The 800 ms release timer decides whether this press becomes a recording or
                    // only shows the hint.
                    startReleaseTimer();

                    if (recSoundEnabled) {
                        NativeChatLayout.playRecordStartFeedback(getContext());
                    }

                    // Any visible hint fades out before the button scales up.
                    hideRecTooltip();
                    startRecAnimation();

                } else if (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Only the first release or cancel of a press ends it; later ones are ignored
                    // because recReleased is already set.
                    if (!recReleased && !recCancelled) {
                        recReleased = true;
                        releaseRecording(0, true);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Moves are ignored until the scale-up animation has finished and enabled
                    // sliding.
                    if (!slideEnabled) {
                        return true;
                    }

                    // ignore right side action
                    if (event.getRawX() >= recButtonStartX) {
                        // Only leftward drags from the starting x move the button.
                        return true;
                    }

                    // Dragging past the middle of the screen cancels: after a started recording
                    // the cancel animation runs, with a short vibration if feedback is on; before
                    // that, the button is released at once.
                    slideRecButton(event);

                    // detect cancel action
                    boolean cancel = (recButtonHolder.getX() <= screenWidth / 2);

                    if (cancel) {
                        slideEnabled = false;
                        recCancelled = true;

                        if (recordingStarted) {
                            animateRecCancelSlide();

                            if (recSoundEnabled) {
                                NativeChatLayout.vibrateShort(getContext());
                            }
                        } else {
                            releaseRecording(0, true);
                        }

                        return false;
                    }
                }

                return true;
            }
        });
    }

    /**
     * Binds the menu button and the menu panel; panelButtons[0] is the holder, since the holder
     * gets the tap.
     */
    private void initMenuButton() {
        menuButtonHolder = findViewById(R.id.temp_menuButton_holder);

        menuButton = (ImageView) findViewById(R.id.temp_menuButton);
        panelButtons[0] = menuButtonHolder;
        menuButtonHolder.setOnClickListener(this);

        menuPlusLayout = (MenuPlusLayout) findViewById(R.id.menu_plus_layout);
    }

    /**
     * Builds the edit text listeners once; they are kept in fields so detaching and attaching
     * reuse the same instances.
     */
    private void createListeners() {
        contextMenuListener = new OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                panelTransition = false;
            }
        };

        keyListener = new OnKeyListener() {
            @Override
            public boolean onKey(View keyView, int keyCode, KeyEvent keyEvent) {
                // Only the release of a key is considered; releasing the back key is consumed,
                // other keys pass through.
                if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }

                return keyCode == KeyEvent.KEYCODE_BACK;

            }
        };

        editTouchListener = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Saves the caret before the edit text reacts to the touch.
                selectionStart = messageEditText.getSelectionStart();
                selectionEnd = messageEditText.getSelectionEnd();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        /* set if the list is "at the bottom" or not */
                        atBottom = (listView.getLastVisiblePosition() >= listView.getCount() - 2);
                        // 2 marks the keyboard as the requested panel, which stops any pending
                        // menu or emoji open. The at-bottom test above counts the last two rows,
                        // header and footer included in the count.
                        requestedPanel = 2;

                        if (atBottom) {
                            scrollToBottom();
                        }

                        // Focus is only requested while the edit text is enabled; disableInput
                        // keeps it disabled when the keyboard is down.
                        if (messageEditText.isEnabled()) {
                            messageEditText.requestFocus();
                        }

                        // When the keyboard is not up yet, open panels are closed and
                        // panelTransition is set, so selection changes during the switch do not
                        // overwrite the saved caret.
                        if (!keyboardShown) {
                            if (menuPlusLayout != null) {
                                panelController.closeMenuPanel();
                            }

                            if (emojiStickersLayout != null) {
                                panelController.closeEmojiPanel();
                            }

                            panelTransition = true;
                        }
                        break;
                    }

                    default: {
                    }
                }

                return false;
            }
        };

        selectionListener = new WoowEditTextEmoji.OnSelectionChangedListener() {

            @Override
            public void onSelectionChanged(int start, int end) {
                // During a panel change the saved caret is kept, so the layout listener can
                // restore it afterwards.
                if (!panelTransition) {
                    selectionStart = start;
                    selectionEnd = end;
                }
            }

        };
    }

    /**
     * Binds all views in dependency order: sizes before the list and recording geometry, the list
     * before the banner, listeners before the edit text, the bottom bar before the record button.
     * It then applies the chat mode, hides the keyboard and starts measuring the keyboard on every
     * layout.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        Log.d("NativeChatLayout", "inflating");

        rootView = (NativeChatLayout) findViewById(R.id.chat_activity_root_view);

        // Created before any init step because the edit text touch listener and hideKeyboard use
        // it.
        panelController = new ChatPanelController();

        loadDisplaySize();
        loadScreenSize();
        initChatList();
        initBannerAd();
        initTopBar();
        initBottomBar();
        createListeners();
        initMessageEditText();
        initGifButton();
        initEmotiButton();
        initSendButton();
        initRecordButton();
        initMenuButton();

        // With no model yet this shows the public adapter and the load-more header.
        refreshChatMode();
        // Starts with the keyboard hidden while leaving panels alone, because the keep flag is
        // true.
        hideKeyboard(true);

        // Runs on every layout pass: measures the keyboard from the visible window frame, reports
        // it to the controller and restores the caret.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();

                /* Get size of the screen viewport */
                rootView.getWindowVisibleDisplayFrame(r);

                //Get size of the whole screen
                DisplayMetrics metrics = new DisplayMetrics();

                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

                // Example: heightPixels 2000 and a visible frame ending at 1200 give a keyboard
                // height of 800, above the controller's 50 px threshold.
                wm.getDefaultDisplay().getMetrics(metrics);

                //Whole screen - viewport bottom
                int viewportHeight = metrics.heightPixels - r.bottom;

                //Notify panel controller about the new value
                panelController.onKeyboardHeightChanged(viewportHeight);

                // Restores the saved caret when layout moved it, clamping to the text length; a
                // start past the end collapses the selection to the end. Example: text length 5,
                // saved range 7 to 9 becomes 5 to 5.
                if (messageEditText.getSelectionStart() != selectionStart || messageEditText.getSelectionEnd() != selectionEnd) {
                    if (selectionStart > messageEditText.getText().length()) {
                        selectionStart = selectionEnd = messageEditText.getText().length();
                    }
                    if (selectionEnd > messageEditText.getText().length()) {
                        selectionEnd = messageEditText.getText().length();
                    }
                    messageEditText.setSelection(selectionStart, selectionEnd);
                }

                keyboardHeight = viewportHeight;
            }
        });
    }

    int keyboardHeight = 0;
    /**
     * True from construction until the first batch arrives, and again from loadMoreEvents until
     * addEvents restores the position; while set, onChange does not notify the adapters and
     * updateEvent and addChatEvent do not scroll.
     */
    private boolean loadingMore = true;

    /**
     * This may be shown only once.
     */
    public void maybeShowTooltip(int type) {
        // Offers the two first-run tooltips: type 1 over the menu button, type 2 over the menu
        // panel. It stops when both preference flags are set, when the conversation is in a
        // non-writable access state, or when a private session exists that is not STARTED; after
        // showing one, its flag is stored.
        if (PreferenceUtils.getBoolean(context, "ID_TOOLTIP_CHAT_SHOWN") &&
                PreferenceUtils.getBoolean(context, "ID_TOOLTIP_CHAT_DETAILS_SHOWN")) {
            return;
        }

        if (model.getConversation().getAccessState() == Conversation.ConversationAccessState.BLOCKED ||
                model.getConversation().getAccessState() == Conversation.ConversationAccessState.LEFT_GC ||
                model.getConversation().getAccessState() == Conversation.ConversationAccessState.NOT_ADDED ||
                model.getConversation().getAccessState() == Conversation.ConversationAccessState.PENDING ||
                model.getConversation().getAccessState() == Conversation.ConversationAccessState.ROSTER_NOT_READY ||
                model.getConversation().getAccessState() == Conversation.ConversationAccessState.ROSTER_ITEM_NULL
                ) {
            // no tooltips in these capabilities
            return;
        }

        PrivateChat activeSession = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(model.getConversationId());

        if (activeSession != null && activeSession.getStatus() != PrivateChat.ChatStatus.STARTED) {
            return;
        }

        switch (type) {
            case 1:
                if (PreferenceUtils.getBoolean(context, "ID_TOOLTIP_CHAT_SHOWN")) {
                    return;
                }

                showTooltipFor(type);
                PreferenceUtils.putString(context, "ID_TOOLTIP_CHAT_SHOWN", "done");
                break;
            case 2:
                // The conversation can opt out of the details tooltip regardless of the stored
                // flag.
                if (model.getConversation().shouldSkipDetailsTooltip()) {
                    return;
                }

                if (PreferenceUtils.getBoolean(context, "ID_TOOLTIP_CHAT_DETAILS_SHOWN")) {
                    return;
                }

                showTooltipFor(type);
                PreferenceUtils.putString(context, "ID_TOOLTIP_CHAT_DETAILS_SHOWN", "done");
                break;
        }
    }

    /**
     * Display a tooltip on a certain anchor view.
     * @param type
     */
    public void showTooltipFor(int type) {
        // Nothing is shown while the hosting activity is finishing, since a dialog needs a live
        // window.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        switch (type) {
            case 1:
                new TooltipDialog.TooltipBuilder(context, TooltipDialog.TooltipStyle.TOOLTIP_TEXT_ICON, context.getString(R.string.chat_more_options_tooltip))
                        .setAnchor(menuButtonHolder, TooltipDialog.TooltipPosition.TOP)
                        .build().show();
                break;
            case 2:
                new TooltipDialog.TooltipBuilder(context, TooltipDialog.TooltipStyle.TOOLTIP_TEXT_ICON, context.getString(R.string.chat_more_options_details_tooltip))
                        .setAnchor(menuPlusLayout, TooltipDialog.TooltipPosition.CENTER_HORIZONTAL)
                        .build().show();
                break;
        }
    }

    /**
     * Find the banner ad view in the xml and initialize it,
     * pointing it to the user profile.
     */
    public void initBannerAd() {
        // Binds the banner only once; later calls return at once.
        if (bannerAdView != null) {
            return;
        }
        bannerAdView = (CustomBannerAdView) findViewById(R.id.adview_chat);
        // Configured for the chat banner placement; the listener only logs ad events.
        bannerAdView.configure(AdPlacement.CHAT_CUSTOM_BANNER);

        bannerAdView.setBannerAdListener(new CustomBannerAdView.BannerAdListener() {

            @Override
            public void onAdLoaded(CustomBannerAdView ad) {
                AppLogger.warn("ADME", "NativeChatLayout onBannerAdLoaded");
            }

            @Override
            public void onAdFailed(CustomBannerAdView ad) {
                AppLogger.warn("ADME", "NativeChatLayout onBannerAdFailed");
            }

            @Override
            public void onAdClicked(CustomBannerAdView ad) {
                AppLogger.warn("ADME", "NativeChatLayout onBannerAdClicked");
            }

            @Override
            public void onAdRendered(CustomBannerAdView ad) {
                AppLogger.warn("ADME", "NativeChatLayout onBannerAdImpressed");

            }
        });

        try {
            // The user profile is handed to the ad view; a TalkException is printed and the banner
            // continues without it.
            bannerAdView.setUserProfile(AppContainer.getInstance().getUserSession().getUserProfile());
        } catch (TalkException ex) {
            ex.printStackTrace();
        }
        //Since the banner ad view is always the top-most, align the private header below it
        if (privateHeaderBar != null) {
            // The private header bar is anchored below the banner when it was bound first;
            // bindPrivateHeader does the same in the other order.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) privateHeaderBar.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, bannerAdView.getId());
            privateHeaderBar.setLayoutParams(params);
        }

        refreshBannerAd();
    }

    /**
     * If online, (load) refresh the banner adview based on the ads config response.
     * If offline, make the banner adview invisible.
     */
    public void refreshBannerAd() {
        // Offline hides the banner; an ineligible app leaves its visibility as it is.
        if (!ScreenUtils.isOnline(context)) {
            setBannerVisible(false);
            return;
        }
        if (!ScreenUtils.isAdEligible(WoowApplication.getAppContext())) {
            return;
        }
        // Binds the banner on demand; initBannerAd calls back into this method, so the second
        // check stops a loop when binding failed.
        if (bannerAdView == null) {
            initBannerAd();
            if (bannerAdView == null) {
                return;
            }
        }
        try {
            // Hides the banner when the ads config state is anything but ON, and shows it when ON
            // while it is GONE, starting a load only if none is running and the ad type is
            // unresolved. Other combinations leave it alone.
            if (!(AppContainer.getInstance().getUserSession().getAdsConfig().getBannerState().equals("ON")) && bannerAdView.getVisibility() == View.VISIBLE) {
                setBannerVisible(false);
            } else if (AppContainer.getInstance().getUserSession().getAdsConfig().getBannerState().equals("ON") && bannerAdView.getVisibility() == View.GONE) {
                setBannerVisible(true);
                if (!bannerAdView.isAdTypeResolved() && !bannerAdView.isLoading()) {
                    bannerAdView.tryLoadAd();
                }
            }
        } catch (TalkException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Set the banner adview's visibility and auto refresh
     *
     * @param visible
     */
    public void setBannerVisible(boolean visible) {
        // Auto refresh follows visibility, so a hidden banner does not keep loading new ads.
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

    /**
     * Shows the composer, its separator and the record button.
     */
    public void showBottomBar() {
        bottomLayout.setVisibility(View.VISIBLE);
        bottomBarSeparator.setVisibility(View.VISIBLE);
        recButtonHolder.setVisibility(View.VISIBLE);
    }

    public void hideBottomBar() {
        // The bottom layout keeps its space (INVISIBLE), while the separator and record button are
        // removed from layout (GONE).
        bottomLayout.setVisibility(View.INVISIBLE);
        bottomBarSeparator.setVisibility(View.GONE);
        recButtonHolder.setVisibility(View.GONE);
    }


    /**
     * Recursively enables or disables every descendant of group, except the recording holders and
     * their whole subtrees, seek bars and the message edit text, so the recording controls keep
     * working while the rest is locked.
     */
    public void setChildrenEnabled(boolean enabled, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                if (child != recDetailsHolder && child != recButtonHolder) {
                    child.setEnabled(enabled);
                    setChildrenEnabled(enabled, (ViewGroup) child);
                }
            } else {
                if (!(child instanceof SeekBar) &&
                        child != messageEditText) {
                    child.setEnabled(enabled);
                }
            }
        }
    }

    /**
     * Locks the whole composer, then turns the record holder back on so the ongoing press keeps
     * working.
     */
    private void enableRecordButtonOnly() {
        disableInput();
        recButtonHolder.setEnabled(true);
    }

    /**
     * Reapplies the access state to the composer after a recording ends.
     */
    private void refreshChatStatusQuick() {
        refreshChatState();
    }

    public void disableInput() {
        // While the keyboard is up, the edit text keeps its focus and enabled state; setNoInput
        // then makes the text watcher erase anything typed.
        if (!keyboardShown) {
            messageEditText.setEnabled(false);
            messageEditText.setFocusableInTouchMode(false);
            messageEditText.setFocusable(false);
        }

        messageEditText.setLongClickable(false);
        messageEditText.setNoInput(true);

        detachEditListeners();

        // The menu loses both its enabled state and its click listener; enableInput restores both.
        menuButtonHolder.setEnabled(false);
        menuButtonHolder.setOnClickListener(null);

        emotiButton.setEnabled(false);

        recButtonHolder.setEnabled(false);
        sendButton.setEnabled(false);
    }


    /**
     * Reverses disableInput: the edit text becomes editable and focusable again and its listeners
     * are reattached.
     */
    public void enableInput() {
        messageEditText.setEnabled(true);
        messageEditText.setFocusableInTouchMode(true);
        messageEditText.setFocusable(true);
        messageEditText.setLongClickable(true);
        messageEditText.setNoInput(false);


        attachEditListeners();
        emotiButton.setEnabled(true);

        // Same content rule as the send button: blank text without image spans enables the record
        // button, anything else enables send.
        boolean rec = messageEditText.getText().toString().trim().equals("") && messageEditText.getText().getSpans(0, messageEditText.getText().length(), ImageSpan.class).length == 0;

        if (rec) {
            sendButton.setEnabled(false);
            recButtonHolder.setEnabled(true);
        } else {
            recButtonHolder.setEnabled(false);
            sendButton.setEnabled(true);
        }

        menuButtonHolder.setEnabled(true);
        menuButtonHolder.setOnClickListener(this);

        emotiButton.setEnabled(true);
    }


    public void updateTopBarButtons() {
        // Conference chats show add-people instead of the call buttons and get the group menu;
        // single chats the reverse. The menu is rebuilt for the current orientation.
        if (model.getType() == Conversation.ConversationType.CONFERENCE) {
            callButton.setVisibility(View.GONE);
            videoButton.setVisibility(View.GONE);
            addPeopleButton.setVisibility(View.VISIBLE);

            /* Re-initialize the menu plus panel for group chat */
            menuPlusLayout.setup(true, getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        } else {
            callButton.setVisibility(View.VISIBLE);
            videoButton.setVisibility(View.VISIBLE);
            addPeopleButton.setVisibility(View.GONE);

            /* Re-initialize the menu plus panel for single chat */
            menuPlusLayout.setup(false, getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        }
    }


    /**
     * Clear the adapter and refresh it
     */
    public void clearChatItems(boolean animate) {
        // With animate false the adapter is cleared without notifying the list, which keeps
        // showing old rows until its next notify.
        chatAdapter.reset();
        chatAdapter.clear();

        if (animate) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recomputes the recording geometry after a size change: reloads the screen size, takes the
     * holder's current x as its resting x, forces the slider width to be measured again and parks
     * the details off screen.
     */
    private void resetRecordLayout() {
        loadScreenSize();
        recButtonStartX = recButtonHolder.getX();
        sliderWidth = 0;

        initRecordButton();

        bringRecButtonToFront();

        recDetailsHolder.setX(screenWidth > screenHeight ? screenWidth : screenHeight);
        recDetailsHolder.requestLayout();
        recDetailsHolder.invalidate();
    }

    public void refreshLater() {

        // Runs resetRecordLayout again at 50 ms and 250 ms so the geometry is taken after the new
        // layout has settled; any exception is swallowed.
        Handler delay = new Handler();

        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                try {
                    resetRecordLayout();
                } catch (Exception e) {
                    // do nothing, chat closed in the meantime
                }
            }
        };

        delay.postDelayed(refresh, 50);
        delay.postDelayed(refresh, 250);
    }

    /**
     * Handles a rotation: recording geometry now and twice later, tooltips dismissed, portrait or
     * landscape behaviour applied, menu rebuilt, and in private mode the private controls moved
     * between the header bar (portrait) and the top bar (landscape).
     */
    public void onOrientationRefresh() {
        resetRecordLayout();
        refreshLater();

        panelController.dismissTooltips();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            onPortrait();
        } else {
            onLandscape();
        }

        menuPlusLayout.setup(model.getType() == Conversation.ConversationType.CONFERENCE, getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        if (model.isPrivate()) {
            if (isLandscapeOrientation()) {
                privateHeaderBar.setVisibility(View.GONE);
                privateButton.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) topbarUnclickable.getLayoutParams();

                // The rule is only changed when it differs, so no extra layout request is made.
                if (rl.getRules()[RelativeLayout.LEFT_OF] != R.id.topbar_chat_PrivateButton) {
                    rl.addRule(RelativeLayout.LEFT_OF, R.id.topbar_chat_PrivateButton);
                    topbarUnclickable.setLayoutParams(rl);
                }

                titleText.setTextColor(getResources().getColorStateList(R.color.sel_text_color_violet_white));
                subtitleText.setTextColor(getResources().getColorStateList(R.color.sel_text_color_violet_white));

                backButton.setImageResource(R.drawable.bg_private_chat_topbar_back);

            } else {
                privateHeaderBar.setVisibility(View.VISIBLE);
                privateButton.setVisibility(View.GONE);

                // Built from ViewGroup.LayoutParams, so only width and height are copied and all
                // other rules are dropped; only LEFT_OF the call button remains.
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(topbarUnclickable.getLayoutParams());

                rl.addRule(RelativeLayout.LEFT_OF, R.id.topbar_chat_CallButton);
                topbarUnclickable.setLayoutParams(rl);

                titleText.setTextColor(getResources().getColorStateList(R.color.sel_text_color_black_white));
                subtitleText.setTextColor(getResources().getColorStateList(R.color.sel_text_color_grey_white));

                backButton.setImageResource(R.drawable.bg_chat_topbar_back);
            }
        } else {
            backButton.setImageResource(R.drawable.bg_chat_topbar_back);
        }

        Log.v("NativeChatLayout", "Update status from refresh single chat title onOrientationRefresh");
        // refreshTitleDelayed repeats the refresh after the next layout of the title and at 50 and
        // 250 ms.
        refreshTitle(true);
        refreshTitleDelayed(true);
    }

    @Override
    public void onChange() {
        final NativeChatLayout that = this;

        // Posted to the main looper so the work runs on the UI thread whatever thread the model
        // calls from.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Group rendering follows the model on every change.
                chatAdapter.setGroupChat(!model.isSingleChat());

                refreshTitle(false);
                refreshTitleDelayed(false);

                if (model.isRecording()) {
                    // When the model no longer allows recording, the listener hears a cancel
                    // without sound and the button is released without being re-enabled.
                    if (!model.canRecord(context, true)) {
                        viewListener.onRecordStopped(true, false);
                        that.releaseRecording(0, false);
                    }
                }

                refreshChatState();

                // Adapters are not notified while a page of older events is loading, so the
                // position restore is not disturbed.
                if (!loadingMore) {
                    if (model.isPrivate()) {
                        privateAdapter.notifyDataSetChanged();
                    } else {
                        chatAdapter.notifyDataSetChanged();
                    }
                }

                // Multi-select counts and buttons are refreshed only while the active adapter is
                // in selection mode.
                if (that.getUsedAdapter().isSelectionMode()) {
                    updateMultiSelectButtons();
                }
            }
        });
    }

    /**
     * Posts an update that shows the selected count as "(n)" and shows each action button only
     * when the model allows the value paired with it: 1 edit, 2 copy, 4 delete, 8 forward.
     */
    public void updateMultiSelectButtons() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                /* display the number of elements selected */
                multiSelectBack.setText(String.format("(%d)", model.getSelectedCount()));

                if (model.isMultiSelectActionAvailable(1)) {
                    multiSelectEditButton.setVisibility(View.VISIBLE);
                } else {
                    multiSelectEditButton.setVisibility(View.GONE);
                }

                if (model.isMultiSelectActionAvailable(2)) {
                    multiSelectCopyButton.setVisibility(View.VISIBLE);
                } else {
                    multiSelectCopyButton.setVisibility(View.GONE);
                }

                if (model.isMultiSelectActionAvailable(4)) {
                    multiSelectDeleteButton.setVisibility(View.VISIBLE);
                } else {
                    multiSelectDeleteButton.setVisibility(View.GONE);
                }

                if (model.isMultiSelectActionAvailable(8)) {
                    multiSelectForwardButton.setVisibility(View.VISIBLE);
                } else {
                    multiSelectForwardButton.setVisibility(View.GONE);
                }
            }
        });
    }

    public void refreshTitleDelayed(final boolean animate) {

        // One-shot listener: it removes itself and refreshes after the title's next layout.
        titleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                titleText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                refreshTitle(animate);
            }
        });

        // Two more refreshes follow at 50 and 250 ms; errors are logged instead of thrown.
        Handler delay = new Handler();

        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                try {
                    refreshTitle(animate);
                } catch (Exception e) {
                    AppLogger.warn("NativeChatLayout", "refreshTitleDelayed thrown exception " + e);
                }
            }
        };

        delay.postDelayed(refresh, 50);
        delay.postDelayed(refresh, 250);
    }

    public void refreshTitle(boolean animate) {
        final boolean an = animate;

        // Posted to the main looper; single chats use contact presence and chat state, groups use
        // the conversation topic.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                if (model.isSingleChat()) {
                    refreshSingleChatTitle();
                } else {
                    refreshGroupTitle(an);
                }
            }
        });
    }

    /**
     * Sets the title and a subtitle chosen in this order: the remote typing or recording state,
     * then the contact's presence status message, else an empty, hidden subtitle.
     */
    public void refreshSingleChatTitle() {
        /**
         * 1) Username
         * 2) Available status
         * 3) Composing status
         */

        if (privateButton.getVisibility() != View.VISIBLE) {
            // Unless the private button is showing, the title area is rebuilt from width and
            // height only and anchored left of the call button, dropping its other rules.
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(topbarUnclickable.getLayoutParams());
            rl.addRule(RelativeLayout.LEFT_OF, R.id.topbar_chat_CallButton);
            topbarUnclickable.setLayoutParams(rl);
        }

        //if it is composing or recording, show that state
        if (model.getRemoteChatState() != null &&
                (model.getRemoteChatState().equals(CHAT_STATE_NOTIFICATION.CHAT_STATE_COMPOSING) ||
                        model.getRemoteChatState().equals(CHAT_STATE_NOTIFICATION.CHAT_STATE_RECORDING))) {
            // The subtitle is set in a posted runnable, after the title text change has been
            // handled.
            titleText.setText(model.getTitle());

            if (model.getRemoteChatState().equals(CHAT_STATE_NOTIFICATION.CHAT_STATE_COMPOSING)) {
                titleText.post(new Runnable() {
                    @Override
                    public void run() {
                        subtitleText.setVisibility(View.VISIBLE);
                        subtitleText.setText(getContext().getString(R.string.chat_is_typing));
                    }
                });
            } else if (model.getRemoteChatState().equals(CHAT_STATE_NOTIFICATION.CHAT_STATE_RECORDING)) {
                titleText.post(new Runnable() {
                    @Override
                    public void run() {
                        subtitleText.setVisibility(View.VISIBLE);
                        subtitleText.setText(getContext().getString(R.string.chat_is_recording));
                    }
                });
            }

            // A typing or recording contact whose presence shows offline is reported through
            // onContactOffline.
            if (model.getContact() != null) {
                STATUS_SHOW_TYPE showType = getContactShowType();
                if (showType != null && showType == STATUS_SHOW_TYPE.SHOW_OFFLINE) {
                    viewListener.onContactOffline();
                }
            }
        } else {
            Participant contact = model.getContact();
            boolean canShowUserStatus = true;
            // The status message is read from the contact's roster presence each time.
            if (contact != null) {
                statusMessage = getContactStatusMessage();
                try {
                    if (!AppContainer.getInstance().getUserSession().getAlertSettings().getVibrationSetting().isEnabled()) {
                        canShowUserStatus = getContactShowType() != STATUS_SHOW_TYPE.SHOW_OFFLINE;
                    }
                } catch (TalkException ex) {
                    ex.printStackTrace();
                }
            }
            //if there is status message just show it in the subtitle

            if (!TextUtils.isEmpty(statusMessage) && canShowUserStatus) {
                titleText.setText(model.getTitle());
                titleText.post(new Runnable() {
                    @Override
                    public void run() {
                        subtitleText.setVisibility(View.VISIBLE);
                        subtitleText.setText(statusMessage);

                        STATUS_SHOW_TYPE showType = null;

                        if (model.getContact() != null) {
                            showType = getContactShowType();
                        }

                        // In landscape private mode the header bar is hidden, so an online
                        // contact's status also carries the pending title text.
                        if (isLandscapeOrientation() && model.isPrivate() && showType != null && showType == STATUS_SHOW_TYPE.SHOW_ONLINE) {
                            subtitleText.setText(statusMessage + " - " + context.getString(R.string.chat_private_topbar_pending_title));
                        }

                    }
                });

                titleText.post(new Runnable() {
                    @Override
                    public void run() {
                        subtitleText.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                //nothing to show, hide the subtitle
                titleText.setText(model.getTitle());
                titleText.post(new Runnable() {
                    @Override
                    public void run() {
                        subtitleText.setText("");
                        subtitleText.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * @param animate
     */
    private void refreshGroupTitle(boolean animate) {
        // Without animate, the refresh is skipped when the shown title already matches the model's
        // and the subtitle still equals the conversation topic.
        String title = titleText.getText().toString().trim();
        String oldtitle = title;

        if (!animate) {
            // skip the refresh if the title did not change; an ellipsized title is compared by its first part
            if (title.endsWith("\u00e2\u20ac\u00a6")) {
                oldtitle = title.endsWith("\u00e2\u20ac\u00a6") ? title.substring(0, title.indexOf("\u00e2\u20ac\u00a6")) : title;
                // Non-breaking spaces in the shown title become plain spaces before it is compared
                // with the start of the model title.
                if (model.getTitle().trim().startsWith(oldtitle.replaceAll("\u00a0", " ")) && !isTitleOutdated()) {
                    return;
                }
            } else {
                if (model.getTitle().trim().equals(title) && !isTitleOutdated()) {
                    return;
                }
            }
        }

        // The conversation is fetched again from the conversation manager; if it is missing, only
        // the title text is updated.
        Conversation conv = AppContainer.getInstance().getConversationManager().getConversation(model.getConversationId());

        if (conv != null) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) topbarUnclickable.getLayoutParams();
            if (rl.getRules()[RelativeLayout.LEFT_OF] != R.id.topbar_chat_AddMorePeopleButton) {
                rl.addRule(RelativeLayout.LEFT_OF, R.id.topbar_chat_AddMorePeopleButton);
                topbarUnclickable.setLayoutParams(rl);
            }

            // The topic becomes the subtitle unless it is null, empty or the same as the display
            // name.
            if (conv.getTopic() != null && !conv.getTopic().equals("") && !conv.getTopic().equals(conv.getDisplayName(getContext()))) {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText(conv.getTopic());
            } else {
                subtitleText.setVisibility(View.GONE);
            }
        }

        if (!titleText.getText().equals(model.getTitle())) {
            titleText.setText(model.getTitle());
        }
    }

    private boolean isTitleOutdated() {
        // True when the shown subtitle differs from the conversation's current topic.
        return !subtitleText.getText().equals(AppContainer.getInstance().getConversationManager().getConversation(model.getConversationId()).getTopic());
    }

    /**
     * Notifies the adapter that the current mode shows.
     */
    public void updateChatAdapter() {
        if (model.isPrivate()) {
            privateAdapter.notifyDataSetChanged();
        } else {
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param messageId
     * @param sent
     * @return
     */
    public SelectableEvent findChatEvent(String messageId, boolean sent) {
        // Looks the event up by message id in the public adapter, using the model's date groups.
        return chatAdapter.findEvent(messageId, model.getDateGroups(), sent);
    }

    /**
     * Same lookup in the private adapter; the result is not returned.
     */
    public void applyPrivateEvent(String messageId, boolean sent) {
        privateAdapter.findEvent(messageId, model.getDateGroups(), sent);
    }

    /**
     * @param value
     */
    public void updateChatAdapterRead(final boolean value) {
        // Posted to the main looper; the adapter's read state changes first, then the model
        // recomputes its own.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                chatAdapter.updateReadState(value);
                model.refreshReadState();
            }
        });
    }

    /**
     * Add new events to the listview
     *
     * @param moreEvents
     * @param older
     * @param animateScroll
     * @param groupDateOverlay
     */
    public void addEvents(final List<ChatEvent> moreEvents, final boolean older, final boolean animateScroll, final boolean groupDateOverlay, final boolean avoidDownScroll) {
        // The batch is posted unless it is empty and isJabberLoggedIn is false, in which case only
        // loadingMore is cleared. Inside, empty batches and batches whose first event belongs to
        // another conversation are dropped.
        if (moreEvents != null && !moreEvents.isEmpty() || AppContainer.getInstance().getUserCache().isJabberLoggedIn()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (moreEvents == null || moreEvents.size() == 0) {
                        return;
                    }

                    if (!model.getConversationId().equals(moreEvents.get(0).getConversationId())) {
                        return;
                    }

                    // Decides whether to jump to the bottom after adding: never during a user
                    // scroll or a large-thumbnail update; for an older page or an incoming newest
                    // event only when at the bottom or while sending; always when the newest event
                    // is the user's own.
                    boolean receivedMessagesNotInView;

                    if (!largeVideoThumbnailUpdate) {
                        if (!scrolling && !userScrolled) {
                            if (older || !moreEvents.get(moreEvents.size() - 1).isFromSelf()) {
                                if (!atBottom && !sendingEvents) {
                                    receivedMessagesNotInView = false;
                                } else {
                                    sendingEvents = false;
                                    receivedMessagesNotInView = true;
                                }
                            } else {
                                receivedMessagesNotInView = true;
                            }
                        } else {
                            receivedMessagesNotInView = false;
                        }
                    } else {
                        largeVideoThumbnailUpdate = false;
                        receivedMessagesNotInView = false;
                    }

                    // Incoming first event while scrolled up, for a new batch or an animated one,
                    // shows the new-messages button, inside the header when the header is on
                    // screen and floating otherwise.
                    if (((!older && !moreEvents.get(0).isFromSelf() && !atBottom)
                            | (animateScroll && !moreEvents.get(0).isFromSelf() && !atBottom))) {
                        if (headerView.isShown()) {
                            NativeChatLayout.this.moveNewMessagesIntoHeader();
                        } else {
                            if (newMessagesButton.getParent() == headerView) {
                                NativeChatLayout.this.moveNewMessagesOutOfHeader();
                            }
                        }
                        newMessagesButton.setVisibility(View.VISIBLE);
                        newMessagesButton.bringToFront();
                    }

                    NativeChatLayout.this.refreshChatState();

                    // Each event is wrapped for selection and, unless it is a SEEN event, followed
                    // in the batch by a date separator when the model returns a group key for it.
                    List<SelectableEvent> evs = new ArrayList<SelectableEvent>();

                    for (ChatEvent ev : moreEvents) {
                        evs.add(new SelectableEvent(ev));

                        /* add the date group items */
                        if (ev.getEventType() != ChatEvent.EventType.SEEN) {
                            String dateEvAlign = model.getDateGroupKey(ev);

                            if (dateEvAlign != null) {
                                evs.add(createDateItem(ev, dateEvAlign));
                            }
                        }
                    }

                    chatAdapter.addItems(evs, groupDateOverlay, avoidDownScroll);

                    // The event count is recomputed after the insert; when it drops to 0,
                    // multi-select is closed.
                    model.refreshEventCount();

                    if (model.getEventCount() == 0) {
                        viewListener.exitMultiSelect();
                    }

                    // Example: with the last visible row at 12 and 20 rows (events plus
                    // separators) inserted above, the cached position becomes 32, the same row
                    // after the insert.
                    if (older && loadingMore) {
                        /* keep the cached last visible item fixed while loading more */
                        cachedLastVisiblePosition += evs.size();
                    }

                    // For a non-animated older page, a pre-draw listener returns false, skipping
                    // frames, until the list shows the cached row, is within four rows of the end,
                    // or the user scrolls; then it removes itself and clears loadingMore.
                    if (older && !animateScroll && loadingMore && evs.size() > 0 && !userScrolled) {

                        // restore the position when adding more child items
                        listView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                if (listView.getLastVisiblePosition() == cachedLastVisiblePosition || restoreAfterRotation || userScrolled || listView.getLastVisiblePosition() == listView.getCount() - 1 || listView.getLastVisiblePosition() == listView.getCount() - 2 || listView.getLastVisiblePosition() == listView.getCount() - 3 ||
                                        listView.getLastVisiblePosition() == listView.getCount() - 4) {

                                    listView.getViewTreeObserver().removeOnPreDrawListener(this);

                                    if (restoreAfterRotation && !userScrolled) {
                                        int resizer = displayHeight - displayWidth;
                                        if (isLandscapeOrientation()) {
                                            listView.setSelectionFromTop(cachedLastVisiblePosition, cachedLastVisibleTop - resizer);
                                        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                            listView.setSelectionFromTop(cachedLastVisiblePosition, cachedLastVisibleTop + resizer);
                                        }
                                    }

                                    loadingMore = false;
                                    restoreAfterRotation = false;
                                }

                                if (userScrolled) {
                                    loadingMore = false;

                                    return true;
                                }

                                return false;
                            }
                        });
                    } else if (loadingMore) {
                        // initial load
                        loadingMore = false;
                    }

                    // The page counts as settled even when the restore listener is still waiting.
                    loadMoreSettled = true;
                    chatAdapter.notifyDataSetChanged();

                    // After an older page the button leaves the header, the list returns to the
                    // cached row and offset unless scrolling was animated or the user scrolled,
                    // and the load-more row stays visible only while a history request starting at
                    // the smallest loaded timestamp still returns events.
                    if (older) {
                        if (newMessagesButton.getParent() == headerView) {
                            NativeChatLayout.this.moveNewMessagesOutOfHeader();
                        }

                        if (!animateScroll && !userScrolled) {
                            listView.setSelectionFromTop(cachedLastVisiblePosition, cachedLastVisibleTop);
                        }
                        if (!model.getConversation().getEvents(new ChatHistoryRequest(model.getConversationId(), 1, -1L, -1L, NativeChatLayout.this.getSmallestTimestamp())).isEmpty()) {
                            loadMoreLayout.setVisibility(View.VISIBLE);
                        } else {
                            loadMoreLayout.setVisibility(View.GONE);
                            NativeChatLayout.this.moveNewMessagesOutOfHeader();
                        }
                    }

                    if (receivedMessagesNotInView) {
                        NativeChatLayout.this.scrollToBottom();
                    }
                }
            });
            return;
        }
        loadingMore = false;
    }

    /**
     * Moves the button from its floating holder into the header, below the load-more row, so it
     * scrolls with the list; nothing happens when the button is not in the holder.
     */
    private void moveNewMessagesIntoHeader() {
        if (newMessagesButton.getParent() == newMessagesHolder) {
            Log.v("NativeChatLayout", "Header addNewMEssages");
            newMessagesHolder.removeView(newMessagesButton);
            headerView.addView(newMessagesButton);

            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) newMessagesButton.getLayoutParams();
            rl.addRule(RelativeLayout.BELOW, loadMoreLayout.getId());

            newMessagesButton.setLayoutParams(rl);
        }
    }

    /**
     * Moves the button back to its holder; addRule with anchor 0 clears the BELOW rule before the
     * move. The title is also set again from the model.
     */
    private void moveNewMessagesOutOfHeader() {
        if (newMessagesButton.getParent() == headerView) {
            Log.v("NativeChatLayout", "Header removeNewMEssages");

            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) newMessagesButton.getLayoutParams();
            rl.addRule(RelativeLayout.BELOW, 0);
            newMessagesButton.setLayoutParams(rl);


            headerView.removeView(newMessagesButton);
            newMessagesHolder.addView(newMessagesButton);
            newMessagesButton.bringToFront();

            titleText.setText(model.getTitle());
        }
    }

    /**
     * Scroll the list to it's last item.
     */
    public void scrollToBottom() {
        // Jumps to the last row after 100 ms, and again after 600 ms if the list still counts as
        // at the bottom, catching rows added in between. The wrapped adapter's count includes
        // header and footer, so the last row is the seen footer.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    listView.setSelection(listView.getAdapter().getCount() - 1);
                } catch (Exception e) {
                    AppLogger.warn("NativeChatLayout", "scrollToBottom raised exception " + e);
                }
            }
        }, 100);

        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (atBottom) {
                    try {
                        listView.setSelection(listView.getAdapter().getCount() - 1);
                    } catch (Exception e) {
                        AppLogger.warn("NativeChatLayout", "scrollToBottom raised exception " + e);
                    }
                }
            }
        }, 600);

        // Set at once, so events that arrive before the delayed jumps also scroll.
        atBottom = true;
    }

    private void inflateEmojiStickers() {
        // A ViewStub can only be inflated once, so callers check emojiStickersLayout for null
        // first. The sticker preview views are bound from the inflated tree.
        ViewStub stub = (ViewStub) findViewById(R.id.stub);
        stub.inflate();

        stickerPreviewFrame = (FrameLayout) findViewById(R.id.dimable_frame);
        stickerPreview = (ImageView) findViewById(R.id.sticker_preview);
        stickerPreviewTitle = (TextView) findViewById(R.id.sticker_preview_title);
        stickerPreviewSubtitle = (TextView) findViewById(R.id.sticker_preview_subtitle);

        emojiStickersLayout = (EmojiStickersLayout) findViewById(R.id.menu_emoji_stickers_layout_import);
        // The panel writes into the message edit text and reports through chatListener, which
        // setViewListener must have created.
        emojiStickersLayout.setEditText(messageEditText);

        emojiStickersLayout.setMainViewListener(chatListener);
    }

    /**
     * Bind the variables responsible for the private part of the chat
     */
    private void bindPrivateHeader() {
        // Binds the private bar from this layout and the header titles and buttons from their own
        // inflated trees, which are not in this layout.
        privateHeaderBar = (RelativeLayout) findViewById(R.id.private_messaging_header);
        // place it below the banner ad
        if (bannerAdView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) privateHeaderBar.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, bannerAdView.getId());
            privateHeaderBar.setLayoutParams(params);
        }
        privateTopbarButton = (Button) findViewById(R.id.private_topbar_button);
        topbarDivider = findViewById(R.id.topbar_simple_vertical_divider);
        privateTopbarTitle = (TextView) findViewById(R.id.private_topbar_title);

        privateHeaderTitle = (TextView) privateHeader.findViewById(R.id.private_header_title);
        privateMdlHeaderTitle = (TextView) privateMdlHeader.findViewById(R.id.private_header_title);
        privateMdlEndButton = (Button) privateMdlHeader.findViewById(R.id.private_mdl_end_button);
        privatePendingProgress = (ProgressBar) privateHeader.findViewById(R.id.private_pending_progress);
    }


    /**
     * Adds private events on the main thread. Batches are dropped without a private session, when
     * empty, or when the adapter already holds the first event; with at most one row in the
     * adapter, the status header is removed first.
     */
    public void insertEvents(final List<ChatEvent> moreEvents) {
        /* this is just for private messaging */

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (model == null || model.getPrivateSession() == null) {
                    return;
                }

                if (moreEvents.size() == 0) {
                    return;
                }

                if (privateAdapter.containsEvent(moreEvents.get(0))) {
                    return; /* prevents duplicate events from being added */
                }

                if (privateAdapter.getCount() <= 1) {
                    headerView.removeAllViews();
                }

                // A large-thumbnail update consumes its flag here; otherwise sendingEvents may be
                // cleared for an incoming multi-event batch while at the bottom or sending.
                if (!largeVideoThumbnailUpdate) {
                    if (!scrolling && moreEvents.size() != 1) {
                        if (!moreEvents.get(moreEvents.size() - 1).isFromSelf() && (atBottom || sendingEvents)) {
                            sendingEvents = false;
                        }
                    }
                } else {
                    largeVideoThumbnailUpdate = false;
                }

                // Advances the session's last timestamp over the batch; a batch newer than a known
                // timestamp (not -1) counts as new messages.
                long oldTS = model.getPrivateSession().getLastTimestamp();

                for (ChatEvent ce : moreEvents) {
                    model.getPrivateSession().updateLastTimestamp(ce.getDate().getTime());
                }

                boolean receivedMessagesNotInView = (oldTS < model.getPrivateSession().getLastTimestamp() && oldTS != -1);

                /* Display the new messages popup */
                if (((receivedMessagesNotInView && !moreEvents.get(0).isFromSelf() && !atBottom))
                        | ((!moreEvents.get(0).isFromSelf() && !atBottom))) {
                    // The new-messages button appears when the first event is incoming and the
                    // list is scrolled up.
                    if (headerView.isShown()) {
                        // With no parent, the button is put into its holder first, because
                        // moveNewMessagesIntoHeader only moves it out of the holder.
                        if (newMessagesButton.getParent() == null) {
                            newMessagesHolder.addView(newMessagesButton);
                        }

                        NativeChatLayout.this.moveNewMessagesIntoHeader();
                    } else {
                        if (newMessagesButton.getParent() == headerView) {
                            NativeChatLayout.this.moveNewMessagesOutOfHeader();
                        }
                    }
                    newMessagesButton.setVisibility(View.VISIBLE);
                    newMessagesButton.bringToFront();
                }

                // Receiving private events re-enables the composer.
                NativeChatLayout.this.enableInput();

                List<SelectableEvent> evs = new ArrayList<SelectableEvent>();

                for (ChatEvent ev : moreEvents) {
                    evs.add(new SelectableEvent(ev));

                    /* add the date group items */
                    if (ev.getEventType() != ChatEvent.EventType.SEEN) {
                        String dateEvAlign = model.getDateGroupKey(ev);
                        if (dateEvAlign != null) {
                            evs.add(createDateItem(ev, dateEvAlign));
                        }
                    }
                }

                // Same date separators as the public list; the adapter gets false and true for the
                // same two flags that addEvents passes.
                privateAdapter.addItems(evs, false, true);
                privateAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Change the appearance of the widgets on the layout according to the chat mode.
     */
    public void refreshChatMode() {
        // Binds the private views on first use, since this method also runs from onFinishInflate.
        if (privateHeaderBar == null) {
            bindPrivateHeader();
        }

        // Public mode: header back to the load-more row, public adapter shown, private items
        // dropped, composer shown.
        if (model == null || !model.isPrivate()) {
            privateHeaderBar.setVisibility(View.GONE);

            headerView.removeAllViews();
            headerView.addView(loadMoreHeader);

            backButton.setImageResource(R.drawable.bg_chat_topbar_back);

            // reset the public adapter
            chatAdapter.setHidden(false);
            chatAdapter.notifyDataSetChanged();
            listView.setAdapter(chatAdapter);

            sendButton.setImageResource(R.drawable.sel_btn_send);
            recButton.setImageResource(R.drawable.sel_btn_start_rec);

            privateAdapter.clearItems();
            showBottomBar();
        } else {
            // Nothing changes in private mode until the session and its status exist.
            if (model.getPrivateSession() == null || model.getPrivateSession().getStatus() == null) {
                return;
            }
            sendButton.setImageResource(R.drawable.sel_btn_send_private);
            recButton.setImageResource(R.drawable.sel_btn_start_rec_private);
            seenText.setVisibility(View.GONE);

            headerView.removeAllViews();
            // STARTED_OUTSIDE and PENDING_OUTSIDE use the other header and hide the composer and
            // panels; PENDING hides the public history and the composer; any other status shows
            // the private conversation.
            headerView.addView(model.getPrivateSession().getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE || model.getPrivateSession().getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE ? privateMdlHeader : privateHeader);

            if (headerView.getVisibility() == View.GONE) {
                headerView.setVisibility(View.VISIBLE);
            }

            if (model.getPrivateSession().getStatus() == PrivateChat.ChatStatus.PENDING) {
                chatAdapter.setHidden(true);
                chatAdapter.notifyDataSetChanged();
                privateTopbarButton.setVisibility(View.VISIBLE);
                topbarDivider.setVisibility(View.VISIBLE);
                hideBottomBar();
            } else if (model.getPrivateSession().getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE || model.getPrivateSession().getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE) {
                chatAdapter.setHidden(true);
                chatAdapter.notifyDataSetChanged();

                privateTopbarButton.setVisibility(View.INVISIBLE);
                topbarDivider.setVisibility(View.INVISIBLE);
                hideBottomBar();
                hideAllPanels();
            } else {
                showBottomBar();
                // Record geometry is measured again because the composer was just shown.
                initRecordButton();

                // Rebuilds the private list from the session's stored events with date separators,
                // then applies the session's seen state.
                List<SelectableEvent> evs = new ArrayList<SelectableEvent>();

                for (SelectableEvent item : model.getPrivateSession().getEventsData().getValue()) {
                    ChatEvent ev = item.getEvent();
                    evs.add(new SelectableEvent(ev));

                    /* add the date group items */
                    if (ev.getEventType() != ChatEvent.EventType.SEEN) {
                        String dateEvAlign = model.getDateGroupKey(ev);
                        if (dateEvAlign != null) {
                            evs.add(createDateItem(ev, dateEvAlign));
                        }
                    }
                }

                if (evs.size() > 0) {
                    privateAdapter.addItems(evs, false, true);
                    onSeenEvent(model.getPrivateSession().getStateLiveData().getValue());
                    // With events present the status header is removed; with none the public
                    // history stays hidden behind it.
                    headerView.removeAllViews();
                } else {
                    chatAdapter.setHidden(true);
                    chatAdapter.notifyDataSetChanged();
                }

                privateTopbarButton.setVisibility(View.VISIBLE);
                topbarDivider.setVisibility(View.VISIBLE);

                listView.setAdapter(privateAdapter);
                privateAdapter.notifyDataSetChanged();

                // The model now updates the private adapter, the one the list shows.
                model.setAdapter(privateAdapter);
            }


            // Header title and progress follow PENDING; the other private header always shows the
            // same title.
            privateHeaderTitle.setText(model.getPrivateSession().getStatus() == PrivateChat.ChatStatus.PENDING ? context.getString(R.string.chat_private_pending_title) : context.getString(R.string.chat_private_started_title));
            privateMdlHeaderTitle.setText(context.getString(R.string.chat_private_mdl_title));
            privatePendingProgress.setVisibility(model.getPrivateSession().getStatus() == PrivateChat.ChatStatus.PENDING ? View.VISIBLE : View.INVISIBLE);

            // The top bar button and the other header's end button both report to
            // onPrivateClicked.
            privateTopbarButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewListener.onPrivateClicked();
                }
            });

            privateMdlEndButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewListener.onPrivateClicked();
                }
            });

            // PENDING uses cancel wording, any other status exit wording, on both the bar button
            // and the landscape top bar button.
            String topButton = model.getPrivateSession().getStatus() == PrivateChat.ChatStatus.PENDING ? context.getString(R.string.chat_private_topbar_cancel_title) :
                    context.getString(R.string.chat_private_topbar_exit_title);

            String topTitle = model.getPrivateSession().getStatus() == PrivateChat.ChatStatus.PENDING ? context.getString(R.string.chat_private_topbar_pending_title) :
                    context.getString(R.string.chat_private_topbar_title);

            privateTopbarTitle.setText(topTitle);

            privateTopbarButton.setText(topButton);
            privateButton.setText(topButton);

            // Same portrait and landscape placement as onOrientationRefresh.
            if (isLandscapeOrientation()) {
                privateHeaderBar.setVisibility(View.GONE);

                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) topbarUnclickable.getLayoutParams();

                if (rl.getRules()[RelativeLayout.LEFT_OF] != R.id.topbar_chat_PrivateButton) {
                    rl.addRule(RelativeLayout.LEFT_OF, R.id.topbar_chat_PrivateButton);
                    topbarUnclickable.setLayoutParams(rl);
                }
                privateButton.setVisibility(View.VISIBLE);

                titleText.setTextColor(getResources().getColorStateList(R.color.sel_text_color_violet_white));
                subtitleText.setTextColor(getResources().getColorStateList(R.color.sel_text_color_violet_white));

                backButton.setImageResource(R.drawable.bg_private_chat_topbar_back);

                refreshTitle(false);

            } else {
                privateHeaderBar.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(topbarUnclickable.getLayoutParams());

                rl.addRule(RelativeLayout.LEFT_OF, R.id.topbar_chat_CallButton);
                topbarUnclickable.setLayoutParams(rl);

                privateButton.setVisibility(View.GONE);

                titleText.setTextColor(getResources().getColorStateList(R.color.sel_text_color_black_white));
                subtitleText.setTextColor(getResources().getColorStateList(R.color.sel_text_color_grey_white));

                backButton.setImageResource(R.drawable.bg_chat_topbar_back);
            }

            // Private mode always leaves multi-select.
            hideMultiSelectBar();
        }

    }

    /**
     * Handles the menu, emoji and new-messages buttons. A panel tap is ignored while the other
     * panel is still opening.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.temp_menuButton_holder: {
                if (emojiOpening) {
                    return;
                }

                // Marks the menu as the wanted panel; the pre-draw listener below skips list
                // frames until panelTransition is cleared 200 ms later.
                requestedPanel = 1;
                panelTransition = true;

                menuOpening = true;
                listView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        if (!panelTransition) {
                            listView.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                        return false;
                    }
                });

                // Both panel buttons stay disabled until a close or open step re-enables them.
                ViewUtils.setViewsEnabled(panelButtons, false);

                // The menu is reset and set up again for chat type and orientation before each
                // toggle.
                menuPlusLayout.reset();

                menuPlusLayout.setup(
                        model.getType() == Conversation.ConversationType.CONFERENCE,
                        getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

                // A second tap closes the open menu; otherwise all panels and the keyboard close
                // before the menu opens.
                if (menuPlusLayout.getVisibility() == View.VISIBLE) {
                    panelController.closeMenuPanel();
                } else {
                    panelController.closeAllPanels();
                    panelController.openMenuPanel();
                }

                /* re-enable drawing of the list */
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        panelTransition = false;
                    }
                }, 200);

                // The details tooltip (type 2) is offered once the menu has had time to appear.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        maybeShowTooltip(2);
                    }
                }, 500);

                // In landscape the banner is hidden while the menu opens.
                if(isLandscapeOrientation())
                {
                    setBannerVisible(false);
                }

                break;
            }
            case R.id.temp_emotiButton: {
                if (menuOpening) {
                    return;
                }

                // Marks the emoji panel as wanted, with the same frame skipping as for the menu.
                requestedPanel = 3;
                panelTransition = true;

                emojiOpening = true;
                listView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        if (!panelTransition) {
                            listView.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                        return false;
                    }
                });

                ViewUtils.setViewsEnabled(panelButtons, false);

                // Before the first open the panel does not exist: the keyboard is hidden and the
                // menu closed, and the 200 ms step below inflates and opens it.
                if (emojiStickersLayout != null) {
                    if (emojiStickersLayout.getVisibility() == View.VISIBLE) {
                        panelController.closeEmojiPanel();
                    } else {
                        panelController.closeAllPanels();
                        panelController.openEmojiPanel();
                    }
                } else {
                    panelController.setKeyboardShown(false);
                    if (menuPlusLayout.getVisibility() == View.VISIBLE) {
                        panelController.closeMenuPanel();
                    }
                }

                /* the emoji panel is inflated lazily */
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (emojiStickersLayout == null) {
                            NativeChatLayout.this.inflateEmojiStickers();

                            panelController.openEmojiPanel();
                        }

                        panelTransition = false;
                    }
                }, 200);
                if(isLandscapeOrientation())
                {
                    refreshBannerAd();
                }
                break;
            }
            case R.id.chat_new_messages: {
                // The button disappears once the list has been told to go to the bottom.
                scrollToBottom();
                newMessagesButton.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    public ChatViewListener getViewListener() {
        return viewListener;
    }

    public void setViewListener(ChatViewListener fragment) {
        // Must run after onFinishInflate: the listener is wrapped in a NativeChatListener and
        // handed to the menu and both adapters; resetChatAdapter and inflateEmojiStickers reuse
        // the wrapper.
        this.viewListener = fragment;
        this.chatListener = new NativeChatListener(fragment, this);
        menuPlusLayout.setMainViewListener(chatListener);

        /* Set the listener on the adapters */
        chatAdapter.setListener(chatListener);
        privateAdapter.setListener(chatListener);
    }

    public ChatModel getMainModel() {
        return model;
    }

    public void setModel(ChatModel model) {
        /* Store a reference to the model */
        this.model = model;
        // The model is attached to the adapter of its mode, then its access state is applied and
        // the menu set up for chat type and orientation.
        this.model.setAdapter(getUsedAdapter());

        refreshChatState();

        menuPlusLayout.setup(model.getType() == Conversation.ConversationType.CONFERENCE, isPortrait());
    }

    /**
     * Check the conversation capability and restore the state of the layout
     */
    private void refreshChatState() {

        // Applies the conversation's access state to the composer and the list.
        switch (model.getConversation().getAccessState()) {
            // Writable: input on, notice rows removed, composer parts shown.
            case CAN_WRITE: {
                enableInput();

                chatAdapter.removeInfoItems();
                menuButtonHolder.setVisibility(View.VISIBLE);
                footerRightPart.setVisibility(View.VISIBLE);
                addFriendButton.setVisibility(View.GONE);

                break;
            }
            case BLOCKED: {
                /* just finish the activity */
                Intent intent = new Intent(getContext(), MainActivity.class);
                // Blocked: returns to MainActivity with CLEAR_TOP and finishes this activity,
                // whose context must be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                getContext().startActivity(intent);
                ((Activity) getContext()).finish();
                break;
            }
            // Left group: input off but the composer stays visible.
            case LEFT_GC:
                disableInput();
                menuButtonHolder.setVisibility(View.VISIBLE);
                footerRightPart.setVisibility(View.VISIBLE);
                addFriendButton.setVisibility(View.GONE);
                break;
            // NOT_ADDED and PENDING both add a not-available notice stamped now; only NOT_ADDED
            // swaps the composer for the add friend button. The model's pending event must be a
            // ChatNotAvailableEvent for the cast.
            case NOT_ADDED: {
                disableInput();

                ChatNotAvailableEvent event = (ChatNotAvailableEvent) model.getPendingEvent();

                event.setTimestamp(new Date());
                event.setMessage(
                        context.getString(R.string.chat_chatting_with) + " " + model.getTitle() + " " + context.getString(R.string.chat_works_only));

                chatAdapter.addItem(new SelectableEvent(event), true);
                chatAdapter.notifyDataSetChanged();

                /* hide the send menu, show the add friend button */
                menuButtonHolder.setVisibility(View.GONE);
                footerRightPart.setVisibility(View.GONE);
                addFriendButton.setVisibility(View.VISIBLE);
                break;
            }
            case PENDING: {
                disableInput();

                ChatNotAvailableEvent event = (ChatNotAvailableEvent) model.getPendingEvent();

                event.setTimestamp(new Date());
                event.setMessage(
                        context.getString(R.string.chat_chatting_with) + " " + model.getTitle() + " " + context.getString(R.string.chat_works_only));

                chatAdapter.addItem(new SelectableEvent(event), true);
                chatAdapter.notifyDataSetChanged();

                menuButtonHolder.setVisibility(View.VISIBLE);
                footerRightPart.setVisibility(View.VISIBLE);
                addFriendButton.setVisibility(View.GONE);

                break;
            }
            // Roster not ready: input off, no add friend button.
            case ROSTER_NOT_READY:
                disableInput();
                addFriendButton.setVisibility(View.GONE);
                break;
            // Other states: a private session that is pending or started outside keeps input off;
            // anything else enables it.
            default: {

                if (model.isPrivate() && model.getPrivateSession() != null &&
                        (model.getPrivateSession().getStatus() == PrivateChat.ChatStatus.PENDING ||
                                model.getPrivateSession().getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE ||
                                model.getPrivateSession().getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE)) {
                    disableInput();
                    break;
                }

                enableInput();
                break;
            }
        }

        if (addFriendButton.getVisibility() == View.VISIBLE) {
            /* do not show tooltips if the add friend button is being shown */
            TooltipDialog.dismissCurrent();
        }
    }

    /**
     * The date row shown above the first event of a day group (the key is the group's start time
     * in ms).
     */
    private SelectableEvent createDateItem(ChatEvent ev, String dateGroupKey) {
        // The key is parsed as milliseconds; a key that is not a number throws
        // NumberFormatException.
        Date date = new Date(Long.parseLong(dateGroupKey));
        return new SelectableEvent(new DateSeparatorEvent(null, date, UiUtils.formatShortDate(context, date), ev.getConversationId(), ev.getSender()));
    }

    /** Presence of the single chat's contact, null while the roster has none. */
    private PresenceStatus getContactPresence() {
        // Looked up in the roster by the model's contact id.
        ContactEntry entry = AppContainer.getInstance().getContactManager().getRosterItem(model.getContactId());
        return entry != null ? entry.getPresence() : null;
    }

    /**
     * Null when the contact has no roster entry or no presence.
     */
    private STATUS_SHOW_TYPE getContactShowType() {
        PresenceStatus presence = getContactPresence();
        return presence != null ? presence.getShowType() : null;
    }

    private String getContactStatusMessage() {
        PresenceStatus presence = getContactPresence();
        return presence != null ? presence.getStatus() : null;
    }

    /**
     * Bottom pixel of the list inside its parent.
     */
    public int getListviewBaseline() {
        return listView.getBottom();
    }

    /**
     * Update a file event view from the listview
     *
     * @param event
     */
    public void updateEventView(CloudFileEvent event) {
        // Only rows currently on screen are searched; a voice message row with the same event id
        // gets the new progress. Exceptions are logged and ignored.
        if (event == null) {
            return;
        }

        try {
            final int childCount = listView.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View child = listView.getChildAt(i);

                if (child != null && child.getTag() != null && child.getTag() instanceof VoiceMessageHolder) {
                    VoiceMessageHolder fileHolder = (VoiceMessageHolder) child.getTag();

                    if (fileHolder.getMessage() != null) {
                        /* update the progress if it is the same event */
                        if (fileHolder.getMessage().getId().equals(event.getId())) {
                            fileHolder.updateProgress(event);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.warn("NativeChatLayout", "updateEventView raised exception " + e);
        }
    }

    /**
     * Rebinds the on-screen row of the event, telling it whether the rows directly below and above
     * come from the same sender; participant-change, plain-text and label rows never count as
     * neighbours.
     */
    public void updateEventTag(ChatEvent event) {
        if (event == null) {
            return;
        }

        try {
            final int childCount = listView.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View child = listView.getChildAt(i);

                if (child != null && child.getTag() != null && child.getTag() instanceof BaseChatHolder) {
                    BaseChatHolder cHolder = (BaseChatHolder) child.getTag();

                    if (cHolder.getMessage() != null) {
                        if (cHolder.getMessage().getId().equals(event.getId())) {
                            /* Check if the neighbour events are from the same sender */
                            String sender = event.getSender();

                            // next refers to the row below, previous to the row above.
                            boolean next = false;
                            boolean previous = false;

                            int count = listView.getAdapter().getCount();
                            View nView;

                            if (i < count - 1) {
                                nView = listView.getChildAt(i + 1);

                                if (nView != null) {
                                    if (nView.getTag() != null && nView.getTag() instanceof BaseChatHolder) {
                                        BaseChatHolder nHolder = (BaseChatHolder) nView.getTag();

                                        if (nHolder != null) {
                                            if (nHolder.getMessage() != null) {
                                                String nSender = nHolder.getMessage().getSender();

                                                if (nSender != null && nSender.equals(sender)) {
                                                    next = !(nHolder instanceof ParticipantsChangedHolder)
                                                            && !(nHolder instanceof PlainTextHolder)
                                                            && !(nHolder instanceof LabelHolder);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            if (i - 1 >= 0) {
                                nView = listView.getChildAt(i - 1);

                                if (nView != null) {
                                    if (nView.getTag() != null && nView.getTag() instanceof BaseChatHolder) {
                                        BaseChatHolder nHolder = (BaseChatHolder) nView.getTag();

                                        if (nHolder != null) {
                                            if (nHolder.getMessage() != null) {
                                                String nSender = nHolder.getMessage().getSender();

                                                if (nSender != null && nSender.equals(sender)) {
                                                    previous = !(nHolder instanceof ParticipantsChangedHolder)
                                                        && !(nHolder instanceof PlainTextHolder)
                                                        && !(nHolder instanceof LabelHolder);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Rebinds with the updated event and both neighbour flags.
                            cHolder.bind(event, next, previous);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.warn("NativeChatLayout", "updateEventView raised exception " + e);
        }
    }

    /**
     * Show the keyboard for chat
     */
    public void showKeyboard() {
        Log.v("NativeChatLayout", "Show keyboard");

        // Focuses the edit text now and shows the keyboard 100 ms later.
        messageEditText.requestFocus();

        messageEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                panelController.setKeyboardShown(true);
            }
        }, 100);
    }

    /**
     * Hide the keyboard, or close all panels if no flag is given.
     */
    public void hideKeyboard(final boolean... keepFlag) {
        Log.v("NativeChatLayout", "Hide keyboard");
        // Focus moves to the edit text first; the hide is posted so it runs after the current
        // message.
        messageEditText.requestFocus();

        messageEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (keepFlag.length > 0 && keepFlag[0]) {
                    panelController.setKeyboardShown(false);
                } else {
                    panelController.closeAllPanels();

                }
            }
        }, 0);
    }

    /**
     * Check if the keyboard is shown
     */
    public boolean isKeyboardShown() {
        return keyboardShown;
    }


    /**
     * Check if the list is "locked" at the bottom
     *
     * @return
     */
    public boolean isAtBottom() {
        return atBottom;
    }

    /**
     * Load more events
     */
    public void loadMoreEvents() {
        // Ignored while a page is loading. Otherwise, after posting, it caches the last visible
        // row and its top, shows the load-more row and asks the listener for the page; addEvents
        // restores the position.
        if (loadingMore) {
            return;
        }

        listView.post(new Runnable() {
            @Override
            public void run() {

                loadingMore = true;
                loadMoreSettled = false;

                try {
                    cachedLastVisiblePosition = listView.getLastVisiblePosition();
                    cachedLastVisibleTop = listView.getChildAt(cachedLastVisiblePosition).getTop();
                } catch (NullPointerException e) {
                    // When the row lookup fails, the adapter count and the list's last pixel row
                    // are used instead.
                    cachedLastVisiblePosition = chatAdapter.getCount();

                    if (cachedLastVisiblePosition > 0) {
                        cachedLastVisibleTop = listView.getHeight() - 1;
                    }
                }

                loadMoreLayout.setVisibility(View.VISIBLE);
                viewListener.onLoadMore();
            }
        });
    }

    public void hideAllPanels() {
        panelController.closeAllPanels();
    }

    /**
     * Get the smallest timestamp
     *
     * @return
     */
    public long getSmallestTimestamp() {
        // Oldest event time in the public adapter; addEvents uses it to ask whether older history
        // exists.
        return chatAdapter.getSmallestTimestamp();
    }


    /**
     * @param event
     * @param shouldScroll
     * @return
     */
    public SelectableEvent updateEvent(final ChatEvent event, final boolean shouldScroll) {
        // Replaces or adds the event in the public adapter; while a page is loading scrolling is
        // turned off so the position restore is not disturbed.
        if (event == null) {
            AppLogger.debug("NativeChatLayout", "updateEvent with null event!");
            return null;
        }

        boolean scroll = shouldScroll;
        SelectableEvent item = new SelectableEvent(event);


        if (loadingMore) {
            scroll = false;
        }

        return chatAdapter.updateItem(item, scroll);
    }

    /**
     * @param event
     * @param shouldScroll
     */
    public SelectableEvent addChatEvent(ChatEvent event, final boolean shouldScroll) {
        // Same as updateEvent, but on the private adapter.
        if (event == null) {
            return null;
        }

        boolean scroll = shouldScroll;

        SelectableEvent item = new SelectableEvent(event);

        if (loadingMore) {
            scroll = false;
        }

        return privateAdapter.updateItem(item, scroll);
    }

    public void refreshPrivateAdapter() {
        privateAdapter.notifyDataSetChanged();
    }

    /**
     * Check if the menu panel is shown
     *
     * @return
     */
    public boolean isMenuVisible() {
        return menuPlusLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Check if the emoji panel is visible
     *
     * @return
     */
    public boolean isEmojiVisible() {
        return emojiStickersLayout != null && emojiStickersLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * @return
     */
    public int getMenuCallButtonTop() {
        // Top of the bottom layout plus the footer height.
        return bottomLayout.getTop() + footerLayout.getHeight();
    }

    /**
     * Closes both panels; the keyboard is not touched.
     */
    public void resetPanels() {
        panelController.closeMenuPanel();
        panelController.closeEmojiPanel();
    }

    public boolean isPortrait() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public ListView getChatListView() {
        return listView;
    }

    public void onPortrait() {
        // After rotation the list stays at the bottom if it was there, and the banner is
        // refreshed.
        if (atBottom) {
            scrollToBottom();
        }

        refreshBannerAd();
    }

    public void onLandscape() {
        if (atBottom) {
            scrollToBottom();
        }
        // The banner stays hidden when the keyboard is up or requestedPanel is non-zero.
        if (keyboardShown || requestedPanel != 0) {
            setBannerVisible(false);
        }
    }

    public void onSeenEvent(final SeenEvent info) {
        AppLogger.warn("test", "seen event received " + info);
        // Updates the seen footer on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                try {
                    // In the public chat the footer is hidden when the sound setting is off.
                    if (!AppContainer.getInstance().getUserSession().getAlertSettings().getSoundSetting().isEnabled() && !model.isPrivate()) {
                        seenText.setVisibility(View.GONE);
                        return;
                    }
                } catch (TalkException ex) {
                    ex.printStackTrace();
                }

                // The adapter of the current mode supplies the last event.
                ChatAdapter mAdapter = model.isPrivate() ? privateAdapter : chatAdapter;

                // A null seen event, or a private session that is pending or started outside,
                // hides the footer.
                if (info == null || (model.isPrivate() && model.getPrivateSession() != null &&
                        (model.getPrivateSession().getStatus() == PrivateChat.ChatStatus.PENDING ||
                                model.getPrivateSession().getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE ||
                                model.getPrivateSession().getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE))) {
                    seenText.setVisibility(View.GONE);
                    AppLogger.warn("test", "should disapear seen");
                    return;
                }

                try {
                    AppLogger.warn("test", "seen event 1 ");

                    // The footer shows only when the last event is the user's own, is not newer
                    // than the seen time, and is not a not-available notice.
                    if (mAdapter.getCount() > 0 &&
                            (mAdapter.getLastEvent().getDate().getTime() <= info.getDate().getTime() &&
                                    mAdapter.getLastEvent().getEventType() != ChatEvent.EventType.CHAT_NOT_AVAILABLE &&
                                    mAdapter.getLastEvent().getSender().equals(AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain()))) {
                        AppLogger.warn("test", "adapter " + mAdapter.getCount() + " " + mAdapter.getLastEvent().getDate().getTime() + " " + info.getDate().getTime());

                        // No footer under calls, contact requests, renames or participant changes.
                        if (mAdapter.getLastEvent() instanceof CallEvent) {
                            seenText.setVisibility(View.GONE);
                            return;
                        } else if (mAdapter.getLastEvent() instanceof ContactRequestEvent) {
                            seenText.setVisibility(View.GONE);
                            return;
                        } else if (mAdapter.getLastEvent() instanceof ConferenceRenameEvent || mAdapter.getLastEvent() instanceof ParticipantsChangeEvent) {
                            // no seen indication after status or notification events
                            seenText.setVisibility(View.GONE);
                            return;
                        }

                        AppLogger.warn("test", "seen adapter " + mAdapter.getLastEvent() + ", " + (mAdapter.getLastEvent() instanceof ConfirmationEvent));

                        // No footer under an unconfirmed message.
                        if (mAdapter.getLastEvent() instanceof ConfirmationEvent &&
                                ((ConfirmationEvent) mAdapter.getLastEvent()).getConfirmationStatus() == ConfirmationEvent.ConfirmationStatus.UNCONFIRMED) {
                            seenText.setVisibility(View.GONE);
                            return; // no seen indication on last message if it is not confirmed
                        }

                        // The text is built to fit 65% of the display width (702 px on a 1080 px
                        // display), with a callback that calls onChange.
                        String nText = ChatEventMessages.buildEventText(context, info, ChatEventMessages.TextFormat.PLAIN_TEXT, new Runnable() {
                            @Override
                            public void run() {
                                onChange();
                            }
                        }, new ChatEventMessages.MeasuredText((int) (displayWidth * 0.65), seenText));

                        if (nText == null) {
                            seenText.setVisibility(View.GONE);
                            return;
                        }

                        seenText.setText(nText);

                        // Remembers whether the footer was hidden, so the list only scrolls to
                        // reveal it when it newly appears.
                        boolean wasHidden = seenText.getVisibility() != View.VISIBLE;

                        seenText.setVisibility(View.VISIBLE);
                        seenText.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                viewListener.onSeenClicked();
                            }
                        });

                        // In a single chat an offline contact is reported through
                        // onContactOffline.
                        if (model.isSingleChat()) {
                            STATUS_SHOW_TYPE showType = null;

                            if (model.getContact() != null) {
                                showType = getContactShowType();
                            }

                            if (showType != null && showType == STATUS_SHOW_TYPE.SHOW_OFFLINE) {

                                viewListener.onContactOffline();
                            }
                        }

                        // The dialog's adapter is reloaded with the same seen event while it is
                        // showing.
                        if (detailsDialog != null && detailsDialog.isShowing()) {
                            //If the details dialog is shown, also refresh the seen list

                            detailsDialog.getAdapter().reload(info);
                            detailsDialog.getAdapter().notifyDataSetChanged();
                        }

                        // Scrolls only when at the bottom, idle and the footer has just appeared.
                        if (atBottom && !scrolling && wasHidden) {
                            scrollToBottom();
                        }
                    } else {
                        AppLogger.warn("test", "seen event 2 ");
                        seenText.setVisibility(View.GONE);
                    }
                } catch (TalkException ex) {
                    ex.printStackTrace();
                }

            }
        });

    }

    public void showDetailsDialog() {
        // Opens the seen list; the context must be a NativeChatActivity for the cast.
        detailsDialog = new ChatListDialog((NativeChatActivity) getContext(), R.style.ThemeNoActionBarNoBackground, model.getConversation().getSeenState());
        detailsDialog.show();
    }

    public void dismissDetailsDialog() {
        if (detailsDialog != null && detailsDialog.isShowing()) {
            detailsDialog.dismiss();
        }
    }

    public void setViewUpdateForLargeVideoThumbnail(boolean value) {
        largeVideoThumbnailUpdate = value;
    }

    public void refreshEmojiPanel() {
        if (emojiStickersLayout != null) {
            emojiStickersLayout.ensureEmojiLoaded();
            emojiStickersLayout.ensureStickersLoaded();
        }
    }

    public void releaseEmojiPanel() {
        if (emojiStickersLayout != null) {
            emojiStickersLayout.setEditText(null);
        }
    }

    public void setSendingEvents(boolean value) {
        sendingEvents = value;
    }

    public void clearChatAdapter() {
        chatAdapter.clearItems();
    }

    public void resetChatAdapter() {
        // Replaces the public adapter with an empty one wired to the same listener, and makes it
        // both the list's and the model's adapter.
        chatAdapter = new ChatAdapter(context, R.layout.row_simple_list_item, false);
        chatAdapter.setListener(chatListener);
        listView.setAdapter(chatAdapter);
        model.setAdapter(chatAdapter);
    }

    public void clearPrivateAdapter() {
        privateAdapter.clearItems();
    }

    private boolean isLandscapeOrientation() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void clearMessageText() {
        // Spans are cleared first, then the text is emptied, which fires the watcher and brings
        // back the record button.
        if (messageEditText.getText() != null) {
            messageEditText.getText().clearSpans();
        }
        messageEditText.setText("");
    }

    public boolean isStickerPreviewShown() {
        return stickerPreviewShown;
    }

    /**
     * Fade in the sticker preview; it is hidden on tap or after a delay
     */
    public void showStickerPreview(Bitmap bitmap, String title, String subtitle) {
        // The frame comes to the front when the fade starts; the tap handler and the 4 s auto-hide
        // are only installed once the fade-in ends.
        stickerPreviewShown = true;
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                stickerPreviewFrame.bringToFront();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                stickerPreviewFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideStickerPreview();
                    }
                });
                stickerPreviewFrame.postDelayed(hideStickerPreviewRunnable, 4000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        stickerPreviewFrame.setVisibility(View.VISIBLE);
        stickerPreview.setImageBitmap(bitmap);
        stickerPreview.setVisibility(View.VISIBLE);
        stickerPreviewTitle.setText(title);
        stickerPreviewSubtitle.setText(subtitle);
        stickerPreviewFrame.startAnimation(animation);
    }

    public void hideStickerPreview() {
        // The flag clears at once; the fade-out only runs if the frame is visible, and at its end
        // the bitmap and texts are released and the auto-hide removed.
        stickerPreviewShown = false;
        if (stickerPreviewFrame.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    stickerPreviewFrame.setVisibility(View.GONE);
                    stickerPreview.setImageBitmap(null);
                    stickerPreview.setVisibility(View.GONE);
                    stickerPreviewTitle.setText("");
                    stickerPreviewSubtitle.setText("");
                    stickerPreviewFrame.removeCallbacks(hideStickerPreviewRunnable);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            stickerPreviewFrame.startAnimation(animation);
        }
    }

    /**
     * Callbacks from this layout to its host for user actions, sending, files, multi-select,
     * calls, recording start and end, and loading more.
     */
    public interface ChatViewListener {
        void onLoadMore();

        void onMenuItemSelected(int item);

        void onStickerPreview(Bitmap icon, String title, String subtitle);

        void onGifSelected(GifMessageData gif);

        void onFileClicked(CloudFileEvent event);

        void onFileAction(CloudFileEvent event, boolean added, int position);

        void onSendMessage(String body);

        /**
         * deleteAfter is true from the top bar forward button.
         */
        void onMultiSelectForward(boolean deleteAfter);

        /**
         * cancelled and playSound come from recCancelled and recSoundEnabled.
         */
        void onRecordStopped(boolean cancelled, boolean playSound);

        void onChatOpened();

        void onItemLongClicked(int position);

        void onFileCancelled(CloudFileEvent event);

        void onDraftChanged(String body);

        void onRetry();

        void onFileRetry(CloudFileEvent event);

        void onTakePhoto();

        void onPickImage();

        /** start video call */
        void onVideoCallClicked();

        /** start audio call */
        void onCallClicked();

        void onShareLocation();

        void onMoreClicked();

        void onTitleClicked();

        void exitMultiSelect();

        void onMultiSelectCopy();

        void onMultiSelectDelete();

        void onMultiSelectEdit();

        void onAddPeopleClicked();

        void onSeenClicked();

        void onShareContact();

        void onShareFile();

        void onShareVideo();

        void onPanelClosed();

        /** on private button clicked */
        void onPrivateClicked();

        void onContactOffline();

        void stopAudioPlayback();

        void onRecordStart();

        void onRecordEnd();

        void onGifClicked();
    }

    /**
     * Opens and closes the menu and emoji panels and the keyboard. Opens are split into steps at
     * 100, 250 and 350 ms that each stop if requestedPanel changed; closes re-enable the panel
     * buttons 300 ms later, unless the conversation is locked.
     */
    class ChatPanelController {
        ChatPanelController() {

        }

        /**
         * Called from the global layout listener when the keyboard size changes
         *
         * @param keyboardHeight
         */
        public void onKeyboardHeightChanged(int keyboardHeight) {
            // Entering portrait only records the new orientation and goes on; entering landscape
            // re-pins the bottom, clears panelTransition and returns without checking the
            // keyboard.
            if (isPortrait() && !wasPortrait) {
                wasPortrait = true;
            } else if (!isPortrait() && wasPortrait) {

                wasPortrait = false;

                if (atBottom) {
                    scrollToBottom();
                }

                panelTransition = false;

                return;
            }

            // Above 50 px the keyboard counts as shown, below it as hidden; exactly 50 changes
            // nothing. Example: 800 px while keyboardShown is false marks it shown, scrolls if at
            // the bottom and closes both panels.
            if (keyboardHeight > 50 && !keyboardShown) {
                keyboardShown = true;

                if (atBottom) {
                    scrollToBottom();
                }

                if (isPortrait()) {
                    closeMenuPanel();
                    closeEmojiPanel();
                }

                // In landscape the banner is also hidden while the keyboard is up.
                if(isLandscapeOrientation())
                {
                    NativeChatLayout.this.setBannerVisible(false);
                    closeMenuPanel();
                    closeEmojiPanel();
                }

                panelTransition = false;

            } else if (keyboardHeight < 50 && keyboardShown) {


                Log.e("Jordan","kEYBOARD HIDDEN ");
                keyboardShown = false;

                // panelTransition is cleared 200 ms after the keyboard hides.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        panelTransition = false;

                    }

                }, 200);

                // In landscape the banner state is refreshed once the keyboard is gone.
                if(isLandscapeOrientation())
                {
                    NativeChatLayout.this.refreshBannerAd();
                }

            }
        }

        public void dismissTooltips() {
            TooltipDialog.dismissCurrent();
        }

        /**
         * Close the emoji panel
         */
        public void closeEmojiPanel() {
            // Hides the panel if shown, then re-enables the panel buttons 300 ms later.
            if (emojiStickersLayout != null) {
                if (emojiStickersLayout.getVisibility() == View.VISIBLE) {
                    emojiStickersLayout.setVisibility(View.GONE);
                }
            }

            ViewUtils.setBackgroundResource(emotiButton, R.drawable.btn_emoti_pressed_bitmap);

            // keep the panel buttons disabled a little longer
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Buttons come back only when the conversation is not locked; both opening
                    // flags are cleared.
                    ViewUtils.setViewsEnabled(panelButtons, model
                            .getConversation().isLocked() == false);
                    emojiOpening = false;
                    menuOpening = false;
                }
            }, 300);

        }

        /**
         * Open the emoticon/gif panel
         */
        public void openEmojiPanel() {
            // Shows the panel at 100 ms and checks again at 250 ms; each step stops if another
            // panel was requested in the meantime.
            emojiStickersLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (requestedPanel != 3) {
                        return;
                    }

                    emojiStickersLayout.setVisibility(View.VISIBLE);

                    ViewUtils.setBackgroundResource(emotiButton, R.drawable.btn_emoti_pressed_bitmap);
                }
            }, 100);

            emojiStickersLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (requestedPanel != 3) {
                        return;
                    }

                    if (emojiStickersLayout.getVisibility() != View.VISIBLE) {
                        emojiStickersLayout.setVisibility(View.VISIBLE);

                        ViewUtils.setBackgroundResource(emotiButton, R.drawable.btn_emoti_pressed_bitmap);
                    }
                }
            }, 250);

            // At 350 ms the buttons come back and both opening flags are cleared, unless another
            // panel was requested.
            emojiStickersLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (requestedPanel != 3) {
                        return;
                    }

                    ViewUtils.setViewsEnabled(panelButtons, model.getConversation().isLocked() == false);
                    emojiOpening = false;
                    menuOpening = false;
                }
            }, 350);
        }

        /**
         * Open the menu panel
         */
        public void openMenuPanel() {

            // Outside private mode an event is recorded through the offline manager.
            if (!model.isPrivate()) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_CS_+", (JSONObject) null);
            }

            // Same three steps as openEmojiPanel, for the menu panel and its close icon.
            menuPlusLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (requestedPanel != 1) {
                        return;
                    }

                    menuPlusLayout.setVisibility(View.VISIBLE);
                    menuButton.setImageResource(R.drawable.btn_x_bitmap);
                }
            }, 100);

            menuPlusLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (requestedPanel != 1) {
                        return;
                    }

                    if (menuPlusLayout.getVisibility() != View.VISIBLE) {
                        menuPlusLayout.setVisibility(View.VISIBLE);
                        menuButton.setImageResource(R.drawable.btn_x_bitmap);
                    }
                }
            }, 250);

            menuPlusLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (requestedPanel != 1) {
                        return;
                    }

                    ViewUtils.setViewsEnabled(panelButtons, model
                            .getConversation().isLocked() == false);
                    emojiOpening = false;
                    menuOpening = false;
                }
            }, 350);
        }

        public void closeMenuPanel() {
            /* hide the panel */
            if (menuPlusLayout.getVisibility() == View.VISIBLE) {
                menuPlusLayout.setVisibility(View.GONE);
            }

            // The icon returns to the plus image even if the panel was already hidden.
            menuButton.setImageResource(R.drawable.btn_plus_bitmap);

            menuPlusLayout.postDelayed(new Runnable() {
                @Override
                public void run() {

                    ViewUtils.setViewsEnabled(panelButtons, model
                            .getConversation().isLocked() == false);
                    emojiOpening = false;
                    menuOpening = false;
                }
            }, 300);

            /* dismiss tooltips if any visible */
            TooltipDialog.dismissCurrent();
        }

        public void setKeyboardShown(boolean showOrHide) {
            // keyboardShown changes at once, before the height listener sees the keyboard move.
            InputMethodManager inputMan = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (showOrHide) {
                keyboardShown = true;
                inputMan.showSoftInput(messageEditText, 0);
            } else {
                keyboardShown = false;
                inputMan.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
            }
        }

        public void closeAllPanels() {
            // Closes the menu, the emoji panel and the keyboard.
            closeMenuPanel();
            closeEmojiPanel();
            setKeyboardShown(false);
        }
    }

    public void setDraftText(String draft) {
        // Empty or null drafts leave the current text alone.
        if (!TextUtils.isEmpty(draft)) {
            messageEditText.setText(draft);
        }
    }

    public CustomBannerAdView getBannerAdView() {
        return bannerAdView;
    }

    /**
     * Marks userScrolled on any drag or fling on the list, which stops the position restore of a
     * pending load-more.
     */
    class ChatGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            userScrolled = true;

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            userScrolled = true;

            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }


    /* ------------------------------------ Voice recording ------------------------------------ */


    public void onRecordTouch(MotionEvent event) {
        // Any press hides the start-recording hint.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideRecTooltip();
        }
    }

    public void invalidateRecButton() {
        recButtonHolder.invalidate();
    }

    /**
     * Raises the record holder above siblings and redraws it; hideRecTooltip calls it so the
     * button ends above the hint.
     */
    public void bringRecButtonToFront() {
        recButtonHolder.bringToFront();
        recButtonHolder.requestLayout();
        recButtonHolder.invalidate();
    }

    public void bringTooltipToFront() {
        recTooltip.bringToFront();
        recTooltip.requestLayout();
        recTooltip.invalidate();
    }

    public void startRecAnimation() {
        // Scales the holder to 2x over 250 ms. The start disables everything but the record button
        // and slides in the hint; the end enables sliding; a cancel restores the small button and
        // hides the slide controls.
        recScaledUp = false;

        recButtonHolder.animate().cancel();

        recButtonHolder.animate().scaleX(2f).scaleY(2f).setDuration(250).setStartDelay(0).setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When the hint is already showing, the start does nothing more.
                if (slideHintShowing) {
                    return;
                }

                enableRecordButtonOnly();

                showRecSlideHint();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                recButtonHolder.animate().setListener(null);

                slideHintShowing = false;
                recScaledUp = true;
                slideEnabled = true; /* therefore allow it to be canceled */
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                recButtonHolder.animate().setListener(null);

                slideHintShowing = false;

                recButtonHolder.setBackgroundDrawable(null);
                recButtonBackground.setBackgroundDrawable(null);
                if (model.isPrivate()) {
                    recButton.setImageResource(R.drawable.sel_btn_start_rec_private);
                } else {
                    recButton.setImageResource(R.drawable.sel_btn_start_rec);
                }

                resetRecSlide();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    public void releaseRecording(long delay, final boolean enableButton) {

        // Ends the recording gesture; any scale-up still running is cancelled first.
        recButtonHolder.animate().cancel();

        // Still at scale 1 means nothing visible changed yet, so the bar, state, orientation and
        // children are restored at once and onRecordEnd is called.
        if (recButtonHolder.getScaleX() == 1 && recButtonHolder.getScaleY() == 1) {
            bottomBarSeparator.setVisibility(View.VISIBLE);
            bottomLayoutContainer.setBackgroundColor(getResources().getColor(android.R.color.white));

            refreshChatStatusQuick();

            ScreenUtils.unlockOrientation(getContext());
            setChildrenEnabled(true, this);

            if (enableButton) {
                recButtonHolder.setEnabled(true);
            }

            viewListener.onRecordEnd();
            return;
        }

        // Disabled until the animation chain ends, so a new press cannot start in the middle of
        // it.
        recButtonHolder.setEnabled(false);

        // Bounces back to the resting x after delay ms, over 600 ms if the scale-up had finished,
        // instantly otherwise.
        recButtonHolder.animate().x(recButtonStartX).scaleX(1).scaleY(1).setStartDelay(delay).setDuration(recScaledUp ? 600 : 0).setInterpolator(new BounceInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {


                // The bar background and composer state return 100 ms into the bounce, while the
                // slide controls fade out.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomBarSeparator.setVisibility(View.VISIBLE);
                        bottomLayoutContainer.setBackgroundColor(getResources().getColor(android.R.color.white));
                        refreshChatStatusQuick();
                    }
                }, 100);

                /* reset the slider position, alpha etc */
                resetRecSlide();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                recButtonHolder.animate().setListener(null);

                // At the end the pressed background shrinks away and the normal record icon pops
                // in over 150 ms.
                recButtonHolder.setBackgroundDrawable(null);

                if (model.isPrivate()) {
                    recButtonBackground.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_btn_start_rec_pressed_private_mode));
                } else {
                    recButtonBackground.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_btn_start_rec_pressed));
                }

                recButtonBackground.animate().scaleX(0).scaleY(0).setDuration(100).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                        recButton.setScaleX(0.0f);
                        recButton.setScaleY(0.0f);
                        if (model.isPrivate()) {
                            recButton.setImageResource(R.drawable.sel_btn_start_rec_private);
                        } else {
                            recButton.setImageResource(R.drawable.sel_btn_start_rec);
                        }
                        recButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Orientation unlocks, then the children, the button and onRecordEnd
                        // follow in a posted step.
                        ScreenUtils.unlockOrientation(getContext());

                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                setChildrenEnabled(true, NativeChatLayout.this);
                                recButtonHolder.setEnabled(true);
                                viewListener.onRecordEnd();
                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                        ScreenUtils.unlockOrientation(getContext());

                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                setChildrenEnabled(true, NativeChatLayout.this);
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                recButtonHolder.animate().setListener(null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    private void startTooltipTimer() {
        // Created once and restarted; it hides the hint 3 s after the hint became fully visible.
        if (tooltipTimer == null) {
            tooltipTimer = new CountDownTimer(3000L, 250) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    hideRecTooltip();
                }
            };
        }

        tooltipTimer.start();
    }

    private void showRecTooltip() {
        // Fades the hint in over 250 ms above other views, then starts the 3 s timer.
        recTooltip.animate().cancel();

        bringTooltipToFront();

        recTooltip.animate().alpha(1.0f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(250).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startTooltipTimer();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    private void hideRecTooltip() {
        // Does nothing while already hiding or fully transparent; otherwise it stops the timer and
        // fades out over 250 ms.
        if (tooltipHiding || recTooltip.getAlpha() == 0.0f) {
            return;
        }

        if (tooltipTimer != null) {
            tooltipTimer.cancel();
        }

        tooltipHiding = true;

        recTooltip.animate().cancel();
        recTooltip.animate().alpha(0.0f).setInterpolator(new DecelerateInterpolator()).setDuration(250).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                // The record button is raised above the hint as the fade begins.
                bringRecButtonToFront();

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tooltipHiding = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                tooltipHiding = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    private void slideRecButton(MotionEvent event) {
        // Moves the holder so the finger sits a little left of its centre, and shifts the slider
        // by the same distance. Example: width 120 gives (int) (120 / 2.25) = 53, so a finger at
        // raw x 600 puts the holder at 547.
        recButtonHolder.animate().cancel();

        float newX = event.getRawX() - (int) (recButtonWidth / 2.25);

        // 0 marks the first move of the press, so the current x is the base.
        if (lastSlideX == 0) {
            lastSlideX = recButtonHolder.getX();
        }

        recButtonHolder.animate().x(newX).setDuration(0).start();
        // The slider moves by the holder's change since the last move.
        recSliderHolder.animate().translationXBy(recButtonHolder.getX() - lastSlideX).setDuration(0).start();

        lastSlideX = recButtonHolder.getX();
    }

    private void showRecSlideHint() {
        // Starts the details at the button's x and slides them to x 0 in 200 ms while they fade in
        // and the footer fades out; the slider is put back at its resting place and the shimmer
        // starts.
        slideHintShowing = true;

        recDetailsHolder.setX(recButtonHolder.getX());
        recCancelMicIcon.setAlpha(1.0f);

        recSliderHolder.setX(screenWidth - sliderWidth - sliderOffset);

        shimmerView.startShimmerAnimation();

        recDetailsHolder.setVisibility(View.VISIBLE);

        /* allow the opacity to fade in */
        recDetailsHolder.setAlpha(0.0f);

        footerLayout.animate().cancel();
        footerLayout.animate().alpha(0.0f).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();

        recDetailsHolder.animate().x(0).alpha(1.0f).setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                recDetailsHolder.animate().setListener(null);
                recDetailsHolder.setX(0);
                onRecordAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                recDetailsHolder.animate().setListener(null);
                recDetailsHolder.setX(0);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    /**
     * Fade out the slide controls and move them out of the screen
     */
    private void resetRecSlide() {

        // Fades the details out over 250 ms while the footer fades back in; at the end they are
        // parked off screen, the shimmer stops and alpha returns to 1, so the next hint starts
        // from a known state.
        recDetailsHolder.animate().cancel();

        recDetailsHolder.animate().alpha(0.0f).setDuration(250).setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                footerLayout.animate().cancel();
                footerLayout.animate().alpha(1.0f).setDuration(250).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                /**
                 * Reset the x pos
                 */
                recDetailsHolder.animate().setListener(null);
                recDetailsHolder.setX(screenWidth > screenHeight ? screenWidth : screenHeight);

                shimmerView.stopShimmerAnimation();

                recDetailsHolder.setAlpha(1.0f);
                recDetailsHolder.requestLayout();
                recDetailsHolder.invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                recDetailsHolder.animate().setListener(null);
                recDetailsHolder.setAlpha(1.0f);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    private void animateRecCancelSlide() {
        // The left-to-right cancel icon grows from its top-left corner, the right-to-left one from
        // its top-right corner.
        recCancelledLtrIcon.setPivotX(0);
        recCancelledLtrIcon.setPivotY(0);

        recCancelledRtlIcon.setPivotX(recCancelledRtlIcon.getWidth());
        recCancelledRtlIcon.setPivotY(0);

        // The mic icon is dimmed to the slide progress and the shimmer stops.
        computeSlideProgress();

        recCancelMicIcon.animate().cancel();
        recCancelMicIcon.setAlpha(cancelProgress);

        /* stop the shimmering since the cancel animation starts */
        shimmerView.stopShimmerAnimation();

        // Each icon grows over 500 ms, one after the other; then the button is released after a
        // further 250 ms.
        recCancelledLtrIcon.animate().scaleX(1).scaleY(1).setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                recCancelledRtlIcon.animate().scaleX(1).scaleY(1).setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        releaseRecording(250, true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * Compute where the user dropped the rec button on the slide layout,
     * starting at half of the screen
     */
    private void computeSlideProgress() {
        // up until where we can slide to cancel
        float frameWidth = recButtonStartX - ((float) screenWidth / 2f);
        // Progress is the holder's distance past the screen middle divided by the distance from
        // the start x to the middle. Example: width 1080, start x 900, holder at 700 gives (700 -
        // 540) / (900 - 540) = 0.44.
        cancelProgress = (100 * (recButtonHolder.getX() - ((float) screenWidth / 2f)) / frameWidth) / 100f;

        // Values below 0.3 are raised to 0.3, so the mic never disappears completely.
        if (cancelProgress < 0.3f) {
            cancelProgress = 0.3f;
        }

        if (cancelProgress > 7.0f) {
            if ((recButtonStartX - recButton.getX()) < getResources().getDimension(R.dimen.rec_btn_move_threshold)) {
                cancelProgress = 1.0f;
            }
        }
    }

    private void startReleaseTimer() {
        // Clears the outcome of the previous press before timing this one.
        recReleased = false;
        recCancelled = false;

        if (releaseTimer == null) {

            // Created once; 800 ms, ticking every 250 ms. A release or cancel during it stops the
            // timer and shows the hint; reaching the end without either starts the recording.
            releaseTimer = new CountDownTimer(800L, 250) {
                @Override
                public void onTick(long millisUntilFinished) {

                    if (recReleased || recCancelled) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {

                                releaseTimer.cancel();

                                if (recReleased || recCancelled) {
                                    showTooltipAfterRelease();
                                } else {
                                    startLockedRecording();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFinish() {
                    if (recReleased || recCancelled) {
                        showTooltipAfterRelease();
                    } else {
                        startLockedRecording();
                    }
                }
            };
        }

        releaseTimer.start();
    }

    private void showTooltipAfterRelease() {
        showRecTooltip();
    }

    private void startLockedRecording() {
        // The recording counts as started from here, which enables the cancel animation.
        recordingStarted = true;
        startRecordTimer();
    }

    private void startRecordTimer() {
        if (recordTimer == null) {
            // Created once; 300250 ms, ticking every 250 ms, so a recording ends at about 300 s.
            recordTimer = new CountDownTimer(300250L, 250) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The elapsed time is shown from the first second on.
                    if (System.currentTimeMillis() - recordStartTime >= 1000) {
                        // Remaining time of a 300000 ms cap. Example: 292 s elapsed leaves 8000
                        // ms, inside the 10000 ms window where the text turns red and blinks by
                        // toggling visibility each tick.
                        long time = 300000L - (System.currentTimeMillis() - recordStartTime);

                        if (time <= 10000L) {
                            recTimerText.setTextColor(Color.RED);
                            if (recTimerText.getVisibility() != View.VISIBLE) {
                                /* for blinking time text */
                                recTimerText.setVisibility(View.VISIBLE);
                            } else {
                                recTimerText.setVisibility(View.INVISIBLE);
                            }
                        }

                        recTimerText.setText(LocaleUtils.formatDuration(System.currentTimeMillis() - recordStartTime));
                    }

                    // A release or cancel stops the timer in a posted step and reports the result
                    // 250 ms later with the text reset.
                    if (recReleased || recCancelled) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                recordTimer.cancel();
                            }
                        });

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recTimerText.setVisibility(View.VISIBLE);
                                recTimerText.setTextColor(Color.BLACK); /* reset color */
                                notifyRecordState();
                            }
                        }, 250);
                    }
                }

                @Override
                public void onFinish() {
                    // Running out shows the final time, reports the result and releases the button
                    // as if the user let go.
                    if (System.currentTimeMillis() - recordStartTime >= 1000) {
                        recTimerText.setText(LocaleUtils.formatDuration(System.currentTimeMillis() - recordStartTime));
                    }

                    recTimerText.setVisibility(View.VISIBLE);
                    recTimerText.setTextColor(Color.BLACK); /* reset color */

                    notifyRecordState();

                    recReleased = true;
                    releaseRecording(0, true);
                }
            };
        }

        // The listener hears the start before the clock begins.
        viewListener.onRecordStart();

        recordStartTime = System.currentTimeMillis();

        recordTimer.start();
    }

    private void notifyRecordState() {
        // Reports whether the recording was cancelled and whether sound is on.
        viewListener.onRecordStopped(recCancelled, recSoundEnabled);
    }

    public void finishRecording(boolean animate, boolean soundEnabled) {
        // Ends recording from outside as a cancel with the given sound flag.
        slideEnabled = false; // ignore move events
        recCancelled = true;
        recSoundEnabled = soundEnabled;

        if (animate) {
            releaseRecording(0, true);
        } else {
            // Without animation every recording view, flag and input state is reset at once, the
            // orientation unlocked and onRecordEnd called.
            resetRecSlide();

            bottomBarSeparator.setVisibility(View.VISIBLE);
            bottomLayoutContainer.setBackgroundColor(getResources().getColor(android.R.color.white));

            refreshChatStatusQuick();

            setChildrenEnabled(true, this);

            recButtonHolder.setX(recButtonStartX);
            recButtonHolder.setScaleX(1);
            recButtonHolder.setScaleY(1);
            recButtonHolder.setEnabled(true);
            recButtonHolder.setBackgroundDrawable(null);

            recButtonBackground.setBackgroundDrawable(null);
            recButtonBackground.setScaleX(1);
            recButtonBackground.setScaleY(1);

            if (model.isPrivate()) {
                recButton.setImageResource(R.drawable.sel_btn_start_rec_private);
            } else {
                recButton.setImageResource(R.drawable.sel_btn_start_rec);
            }

            ScreenUtils.unlockOrientation(getContext());

            viewListener.onRecordEnd();
        }
    }

    public static void vibrateShort(final Context c) {
        // Vibrates for 200 ms.
        ScreenUtils.vibrate(c, 200L);
    }

    public static void playRecordStartFeedback(final Context c) {
        // Plays the start sound and a 200 ms vibration on a new lowest-priority thread, off the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);

                AppContainer.getInstance().getSoundManager().playRecordStart(c);

                ScreenUtils.vibrate(c, 200L);
            }
        }).start();
    }

    /**
     * Runs on a dedicated thread with low priority
     */
    public static void playRecordStopFeedback(final Context c) {
        // Plays the stop sound, then vibrates for 200 ms.
        new Thread(new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);

                AppContainer.getInstance().getSoundManager().playRecordStop(c);

                ScreenUtils.vibrate(c, 200L);
            }
        }).start();
    }

    /**
     * Return the current adapter being used as base list for the
     * current chat
     *
     * @return
     */
    public ChatAdapter getUsedAdapter() {
        // The public adapter serves until a model is set.
        if (model == null) {
            return chatAdapter;
        }

        return !model.isPrivate() ? chatAdapter : privateAdapter;
    }

    public void showMultiSelectBar() {
        multiSelectBar.setVisibility(View.VISIBLE);
    }

    public void hideMultiSelectBar() {
        // Hiding is posted to the main looper; showMultiSelectBar changes visibility directly.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                multiSelectBar.setVisibility(View.GONE);
            }
        });
    }


    private void onRecordAnimationEnd() {
    }
}

/*
 * Drives the chat screen's bottom input bar: the text field, the send and hold-to-record buttons,
 * and the plus-menu and emoji panels, all bound to views found in the container given to the
 * constructor. Text changes swap the record button for the send button, and the access-state calls
 * turn the whole input on or off. A press on the record button scales it up and slides in the
 * record panel; a hold of 800 ms without release or drag starts a five-minute count, and dragging
 * the button to the middle of the screen ends the gesture. Panel switching goes through the inner
 * controller, whose delayed posts share the pendingMenuType, emojiBusy, clickLocked and
 * menuSwitching flags with the click listeners so that quick taps cannot overlap; setChatListener
 * must be called before any user input, since nearly every handler calls back into the listener.
 */
package com.velvevel.talk.new_arch.view.ui.layout.chat;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Process;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.business.entity.enums.PlusMenuType;
import com.velvevel.talk.new_arch.business.handler.ChatReplyBinder;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.ChatLayout;
import com.velvevel.talk.views.EmojiStickersLayout;
import com.velvevel.talk.views.MenuPlusLayout;
import com.velvevel.talk.views.TooltipDialog;
import com.velvevel.talk.views.customwidgets.WoowEditTextRegular;
import com.torlarex.utillib.ScreenUtils;

public class ChatInputLayout {
    /**
     * How long, in ms, the record button must be held without release or slide before the slide
     * timer's onFinish calls beginRecording.
     */
    private static final int LONG_CLICK_MIN_TIME = 800;

    /**
     * Values kept in pendingMenuType; each delayed open step checks it, so a tap on the other
     * toggle button cancels the remaining steps of an earlier open.
     */
    static final int PLUS_MENU = 1;
    static final int EMOJI_MENU = 3;

    /**
     * Shows and hides the plus menu, the emoji panel and the soft keyboard. Each open or close
     * ends with a delayed step that re-enables toggleViews and clears emojiBusy and clickLocked,
     * which the plus and emoji click handlers set before calling in here.
     */
    class InputPanelController {

        // Close plus menu
        public void closePlusMenu() {
            if (chatMenuPlus.getVisibility() == View.VISIBLE) {
                chatMenuPlus.setVisibility(View.GONE);
            }
            plusButtonIcon.setImageResource(R.drawable.ic_sndfeedplus);

            // The toggle buttons stay disabled for 300 ms, so taps made while the panel change
            // settles land on disabled views and are dropped.
            chatMenuPlus.postDelayed(() -> {
                UiUtils.setViewsEnabled(toggleViews, true);
                emojiBusy = false;
                clickLocked = false;
            }, 100 + 200);

            TooltipDialog.dismissCurrent();
        }

        public void closeAllPanels() {
            closePlusMenu();
            closeEmojiPanel();
            // Hiding the keyboard here also clears inputLocked, so a later disableInput can
            // disable the text field again.
            toggleKeyboard(false);
        }

        // Show/hide keyboard
        public void toggleKeyboard(boolean show) {
            InputMethodManager imm = (InputMethodManager) plusButtonIcon.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (show) {
                // While inputLocked is true, disableInput leaves the text field enabled and
                // focusable, so the open keyboard is not cut off.
                inputLocked = true;
                imm.showSoftInput(editText, 0);
            } else {
                inputLocked = false;
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }

        public void dismissTooltips() {
            TooltipDialog.dismissCurrent();
        }


        public void openPlusMenu(ChatLayout.ChatListener.ViewFlags flags) {
            chatMenuPlus.enableLastItem();
            chatMenuPlus.relayoutItems(flags.getFlagOne(), flags.getFlagTwo(), flags.getFlagThree());

            // The menu is shown at 100 ms and again at 250 ms if it is still hidden, and the lock
            // is released at 350 ms. Every step returns early once pendingMenuType has moved to
            // another panel; for example, an emoji tap at 150 ms stops the 250 and 350 ms steps,
            // leaving the unlock to the emoji path.
            chatMenuPlus.postDelayed(() -> {
                if (pendingMenuType != PLUS_MENU) return;
                chatMenuPlus.setVisibility(View.VISIBLE);
                plusButtonIcon.setImageResource(R.drawable.ic_sndfeedplus_dark);
            }, 100);
            chatMenuPlus.postDelayed(() -> {
                if (pendingMenuType != PLUS_MENU) return;
                if (chatMenuPlus.getVisibility() != View.VISIBLE) {
                    chatMenuPlus.setVisibility(View.VISIBLE);
                    plusButtonIcon.setImageResource(R.drawable.ic_sndfeedplus_dark);
                }
            }, 250);
            // Unlike closePlusMenu, the unlock is skipped when the pending type has changed; the
            // open path that replaced it does its own unlock.
            chatMenuPlus.postDelayed(() -> {
                if (pendingMenuType != PLUS_MENU) return;
                UiUtils.setViewsEnabled(toggleViews, true);
                emojiBusy = false;
                clickLocked = false;
            }, 350);
        }

        public void closeEmojiPanel() {
            if (emojiLayout != null && emojiLayout.getVisibility() == View.VISIBLE) {
                emojiLayout.setVisibility(View.GONE);
            }
            UiUtils.setButtonIcon(emojiButton, R.drawable.ic_emoji);

            // Posted on a new Handler bound to the calling thread's looper rather than on
            // emojiLayout, which can still be null here; the unlock comes 300 ms later.
            new Handler().postDelayed(() -> {
                UiUtils.setViewsEnabled(toggleViews, true);
                emojiBusy = false;
                clickLocked = false;
            }, 50 + 250);
        }

        /**
         * Posts on emojiLayout, so it must already have been created by initEmojiLayout. Uses the
         * same 100, 250 and 350 ms steps as openPlusMenu, each dropped when pendingMenuType is no
         * longer EMOJI_MENU.
         */
        public void openEmojiPanel() {
            emojiLayout.postDelayed(() -> {
                if (pendingMenuType != EMOJI_MENU) return;
                emojiLayout.setVisibility(View.VISIBLE);
                UiUtils.setButtonIcon(emojiButton, R.drawable.ic_emoji);
            }, 100);
            emojiLayout.postDelayed(() -> {
                if (pendingMenuType != EMOJI_MENU) return;
                if (emojiLayout.getVisibility() != View.VISIBLE) {
                    emojiLayout.setVisibility(View.VISIBLE);
                    UiUtils.setButtonIcon(emojiButton, R.drawable.ic_emoji);
                }
            }, 250);
            emojiLayout.postDelayed(() -> {
                if (pendingMenuType != EMOJI_MENU) return;
                UiUtils.setViewsEnabled(toggleViews, true);
                emojiBusy = false;
                clickLocked = false;
            }, 250 + 100);
        }

        /**
         * Reads fresh flags from chatListener and re-lays out the plus menu items without changing
         * the menu's visibility.
         */
        public void refreshPlusMenu() {
            ChatLayout.ChatListener.ViewFlags flags = chatListener.getViewFlags();
            chatMenuPlus.relayoutItems(flags.getFlagOne(), flags.getFlagTwo(), flags.getFlagThree());
        }
    }

    InputPanelController panelController;
    ChatLayout.ChatListener chatListener;

    /**
     * Selection range saved after every accepted text change; restoreSelection puts it back,
     * clamped to the current text length.
     */
    private int selectionStart, selectionEnd;
    /**
     * Computed by updateSlideOffset and used as the alpha of the mic background when the record
     * reveal starts; never below 0.3.
     */
    private float slideScale;

    private View plusButton, recordButtonBackground;
    private RelativeLayout recordPanel;
    private FrameLayout recordCancelLayer, attachmentContainer;
    private Button emojiButton;
    private FrameLayout recordButton;
    private ImageButton recordButtonIcon, sendButton;
    private View cameraButton;
    private ShimmerFrameLayout recordShimmer;
    private WoowEditTextRegular editText;
    private ImageView plusButtonIcon;

    private ImageView micBackground, micIconLeft, slideArrowIcon;
    private View recordContainerChild;

    private TextView recordTimerText;

    private boolean isRecording = false; /* Set once the long press has started the recording timer */

    /**
     * Resting X of the record button, captured on its first layout or by resetRecordLayout. A
     * press is ignored while the button is away from this X, and resetRecordButton animates it
     * back here.
     */
    private float recordButtonStartX;
    /**
     * Created lazily on first use and restarted for each press.
     */
    private CountDownTimer slideTimer;
    /**
     * touchReleased and slideMoved mark the end of a press and are polled on every tick by both
     * timers; canSlide turns on only when the scale-up animation ends, and drag moves are ignored
     * until then.
     */
    private boolean touchReleased, slideMoved, canSlide;
    private FrameLayout recordOverlay;
    private RelativeLayout inputPanelLayout, recordContainer, moreActionsView, notAddedLayer, contentLayer;
    private long recordStartTime;
    private View inputBackground;
    private LinearLayout recordingBarView;
    private float lastRecordX;
    private int recordBackgroundRes, recordIconRes, sendIconRes;
    private int screenWidth, screenHeight;
    private CountDownTimer recordTimer, hideTimer;
    /**
     * Widths and offset used to place the cancel layer; each is measured once while zero.
     */
    private int cancelLayerWidth, recordButtonWidth, cancelLayerOffset;
    /**
     * panelShown keeps showRecordPanel to one run per scale-up animation; recordButtonAnimated
     * tells resetRecordButton whether the scale-up finished, picking a 600 ms or instant return.
     */
    private boolean isRecordStarted, inputLocked, panelShown, recordButtonAnimated;
    boolean menuSwitching;
    private boolean overlayHiding;

    /**
     * Index 0 is the plus button and index 1 the emoji button; both are disabled together while a
     * panel switch is in progress.
     */
    View[] toggleViews = new View[2];
    EmojiStickersLayout emojiLayout;
    MenuPlusLayout chatMenuPlus;
    /**
     * The panel most recently asked for, either PLUS_MENU or EMOJI_MENU.
     */
    int pendingMenuType;
    /**
     * emojiBusy is set by an emoji tap and blocks plus taps; clickLocked is set by a plus tap and
     * blocks emoji taps. The controller's delayed unlock steps clear both.
     */
    boolean emojiBusy;
    boolean clickLocked;
    /**
     * Detached by disableInput and re-attached by enableInput. A tap on a visible menu closes it;
     * otherwise all panels and the keyboard are closed first and the menu is opened with fresh
     * flags. menuSwitching is cleared 200 ms later.
     */
    private View.OnClickListener plusClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (emojiBusy)
                return;
            pendingMenuType = PLUS_MENU;
            menuSwitching = true;

            clickLocked = true;
            UiUtils.setViewsEnabled(toggleViews, false);

            if (chatMenuPlus.getVisibility() == View.VISIBLE) {
                panelController.closePlusMenu();
            } else {
                panelController.closeAllPanels();
                panelController.openPlusMenu(chatListener.getViewFlags());
            }

            chatMenuPlus.postDelayed(() -> {
                menuSwitching = false;
            }, 200);

            // The listener is told on every accepted tap, whether the menu opened or closed.
            chatListener.onAttachmentPicked();
        }
    };
    private TextWatcher textWatcher= new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // Runs after every edit, including the setText calls made here and by the send button;
        // clearing an already empty field stops the recursion because the emptiness check fails on
        // the second pass.
        @Override
        public void afterTextChanged(Editable s) {
            // In noInput mode any text that arrives is removed; the send and record buttons are
            // left as they are.
            if (editText.isNoInput()) {
                if (!TextUtils.isEmpty(editText.getText())){
                    editText.setText("");
                }
            }else {
                menuSwitching = false;
                // Any text, even whitespace only, swaps the record button for the send button, but
                // the send button is enabled only for non-blank text or text holding ImageSpans,
                // so a field of three spaces shows a send button that keeps its previous enabled
                // state.
                if (s.length() > 0 || editText.getText().toString().length() > 0) {
                    recordButton.setVisibility(View.INVISIBLE);
                    sendButton.setVisibility(View.VISIBLE);
                    if (s.toString().trim().length() > 0
                            || (s.toString().trim().length() == 0 && editText.getText().getSpans(0, editText.getText().length(), ImageSpan.class).length > 0)
                            ) {
                        sendButton.setEnabled(true);
                    }
                    chatListener.onTypingChanged(false);
                } else {
                    sendButton.setVisibility(View.INVISIBLE);
                    recordButton.setVisibility(View.VISIBLE);
                    if (s.toString().trim().length() == 0 && editText.getText().getSpans(0, editText.getText().length(), ImageSpan.class).length == 0) {
                        sendButton.setEnabled(false);
                        recordButton.setEnabled(true);
                        chatListener.onTypingChanged(true);
                    }
                }
                // Saved here so restoreSelection can bring the caret back after the field loses
                // it.
                selectionStart = editText.getSelectionStart();
                selectionEnd = editText.getSelectionEnd();
            }
        }
    };

    /**
     * Order matters: screen size is read first because setupRecordListeners uses it,
     * initPlusButton fills toggleViews[0] before toggleViews[1], editText is looked up before its
     * listeners and filter are attached, and bindRecordViews runs before setupRecordListeners. The
     * send click handler refers to editText, which is assigned a few lines later but only read at
     * click time.
     */
    public ChatInputLayout(ViewGroup chatContainer) {
        readScreenSize(chatContainer);
        panelController = new InputPanelController();

        initPlusButton(chatContainer);

        contentLayer = chatContainer.findViewById(R.id.content_layer);
        attachmentContainer = chatContainer.findViewById(R.id.attachment_layer);
        inputPanelLayout = chatContainer.findViewById(R.id.input_layout_panel);
        inputPanelLayout.bringToFront();
        inputBackground = chatContainer.findViewById(R.id.input_background);

        recordingBarView = chatContainer.findViewById(R.id.recording_bar_view);
        sendButton = chatContainer.findViewById(R.id.send_button);
        // The send button disables itself first, so a second tap during the same send does
        // nothing. Content that is non-blank or holds ImageSpans is handed to onDraftChanged and
        // the field is emptied; blank content is just cleared and the keyboard is hidden. Emptying
        // the field runs the text watcher, which swaps back to the record button.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendButton.setEnabled(false);
                String senttext = "";
                if (!editText.getText().toString().trim().equals("")
                        || (editText.getText().toString().trim().equals("") && editText.getText().getSpans(0, editText.getText().length(), ImageSpan.class).length > 0)) {
                    senttext = editText.getText().toString();
                    editText.getText().clearSpans();
                    chatListener.onDraftChanged(senttext);
                    editText.setText("");
                }else{
                    editText.getText().clearSpans();
                    editText.setText("");
                    InputMethodManager imm = (InputMethodManager) sendButton.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        editText = chatContainer.findViewById(R.id.edit_text);
        editText.setNoScale(true);
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(5000) {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Length after the edit is the destination length minus the replaced range
                        // plus the inserted range. Pasting 20 characters into 4990 gives 5010, so
                        // the toast shows and LengthFilter keeps only the first 10;
                        // single-character typing (source length 1) is cut at 5000 with no toast.
                        if (dest.length() - (dend - dstart) + (end - start) > 5000 && source.length() > 1) {
                            UiUtils.showToast(editText.getContext(), R.string.error_message_exceeded_string, Toast.LENGTH_SHORT);
                        }

                        return super.filter(source, start, end, dest, dstart, dend);
                    }
                }
        });
        // Stops the keyboard from opening its full-screen extract editor, which it otherwise can
        // do in landscape.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);


        attachEditListeners();

        editText.addTextChangedListener(textWatcher);

        emojiButton = chatContainer.findViewById(R.id.emoji_button);

        toggleViews[1] = emojiButton;

        // The listener keeps the container so the emoji layout can be looked up and built on the
        // first emoji tap.
        emojiButton.setOnClickListener(new EmojiToggleListener(this, chatContainer));

        cameraButton = chatContainer.findViewById(R.id.camera_button);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatListener.onFavouriteToggled();
            }
        });
        // The record views must be bound before setupRecordListeners registers layout and touch
        // listeners on them.
        bindRecordViews(chatContainer);
        setupRecordListeners();

        recordShimmer = chatContainer.findViewById(R.id.shimmer_view_container);
        recordShimmer.useDefaults();
        recordShimmer.setAngle(ShimmerFrameLayout.MaskAngle.CW_180);

        moreActionsView = chatContainer.findViewById(R.id.more_actions_parent);
        notAddedLayer = chatContainer.findViewById(R.id.not_added_layer);
        notAddedLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is forwarded to onDeleteClicked only when UiUtils.hasRequiredPermissions
                // returns true; otherwise it is dropped.
                if (!UiUtils.hasRequiredPermissions(notAddedLayer.getContext())) {
                    return;
                }
                chatListener.onDeleteClicked();
            }
        });
    }

    private void initPlusButton(ViewGroup chatContainer) {
        plusButton = chatContainer.findViewById(R.id.plus_button);
        plusButton.setOnClickListener(plusClickListener);
        plusButtonIcon = chatContainer.findViewById(R.id.plus_button_icon);
        toggleViews[0] = plusButton;
        chatMenuPlus = chatContainer.findViewById(R.id.chat_plus_menu_btn);
        chatMenuPlus.createMenuItems();
    }

    /**
     * Registers one-shot layout listeners that copy measured sizes into the record panel and
     * container child and capture the button's rest position and cancel-layer offset, then
     * installs the touch handler. It runs again from resetRecordLayout and
     * applyRecordAvailability; each call adds new one-shot listeners and replaces the touch
     * listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupRecordListeners() {
        recordingBarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recordingBarView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recordPanel.getLayoutParams();
                params.height = recordingBarView.getHeight();
                recordPanel.setLayoutParams(params);
            }
        });

        // Parks the panel at an X equal to the larger screen dimension, which is off-screen to the
        // right in either orientation.
        recordPanel.setX(screenWidth > screenHeight ? screenWidth : screenHeight);
        bringRecordButtonToFront();

        recordContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recordContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recordContainerChild.getLayoutParams();
                params.width = recordContainer.getWidth();
                recordContainerChild.setLayoutParams(params);
            }
        });

        recordButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recordButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Only the first layout sets the width; resetRecordLayout leaves it as it is.
                if (recordButtonWidth == 0)
                    recordButtonWidth = recordButton.getWidth();

                // Skipped when resetRecordLayout has already set a non-zero start X, so the offset
                // keeps its first value. With screen width 1080, start X 900, button width 120 and
                // a half-size dimension of 40, the offset is 1080 - (900 - 60) + 40 = 280; the
                // width is halved in integer arithmetic.
                if (recordButtonStartX == 0) {
                    recordButtonStartX = recordButton.getX();
                    cancelLayerOffset = (int) (screenWidth - (recordButtonStartX -
                            recordButtonWidth / 2)
                            + recordButton.getContext().getResources().getDimension(R.dimen.record_layer_half_size)
                    );
                }
            }
        });

        recordCancelLayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recordCancelLayer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Padding is taken off so only the content width counts; resetRecordLayout zeroes
                // cancelLayerWidth to force this to run again.
                if (cancelLayerWidth == 0)
                    cancelLayerWidth = recordCancelLayer.getWidth() - recordCancelLayer.getPaddingLeft() - recordCancelLayer.getPaddingRight();
                // With screen width 1080, content width 300 and offset 280 the layer sits at X
                // 500; showRecordPanel resets it to the same place.
                recordCancelLayer.setX(screenWidth - cancelLayerWidth - cancelLayerOffset);
            }
        });

        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A press is consumed with a toast, and recording does not start, while a
                    // call is up.
                    if (AppContainer.getInstance().getCallManager().getCallCount() > 0) {
                        Toast.makeText(recordButton.getContext(), recordButton.getContext().getResources().getString(R.string.record_after_connection_established), Toast.LENGTH_LONG).show();
                        return true;
                    }
                    // A press is ignored while the button has not returned to its rest X, for
                    // instance during the bounce back; both values are compared as whole pixels.
                    if ((int) recordButton.getX() != (int) recordButtonStartX) {
                        return true;
                    }

                    // Each press starts from a clean gesture state: sliding is locked until the
                    // scale-up ends, the drag baseline is cleared, and the recording flag waits
                    // for the 800 ms hold.
                    recordContainer.setVisibility(View.VISIBLE);

                    canSlide = false;
                    lastRecordX = 0;
                    isRecording = false;

                    recordTimerText.setText(TextFormatUtils.formatClock(0));
                    isRecordStarted = true;
                    contentLayer.setBackgroundColor(Color.TRANSPARENT);
                    inputBackground.setVisibility(View.GONE);

                    // The button's own background switches to recordIconRes and the separate icon
                    // and background views are emptied; resetRecordButton restores them in
                    // reverse.
                    recordButtonBackground.setBackgroundDrawable(null);
                    recordButtonIcon.setImageResource(0);
                    recordButton.setBackgroundDrawable(recordButton.getResources().getDrawable(recordIconRes));

                    // Take button to front
                    bringRecordButtonToFront();

                    // The mic and arrow icons start at zero scale; animateRecordReveal grows them
                    // only if the gesture ends in a slide after recording began.
                    micIconLeft.setScaleX(0);
                    micIconLeft.setScaleY(0);

                    slideArrowIcon.setScaleX(0);
                    slideArrowIcon.setScaleY(0);

                    chatListener.onContactShared();

                    // Starts the 800 ms hold; only if neither release nor slide happens before it
                    // ends does the recording count begin.
                    startSlideTimer();

                    if (isRecordStarted)
                        notifyRecordStarted(recordButton.getContext());

                    // The overlay is faded out and the button scales up; the scale-up's start
                    // callback disables the rest of the input and slides in the record panel.
                    fadeOutOverlay();
                    animateRecordButtonUp();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A release or cancel ends the press once; if a slide already ended it,
                    // resetRecordButton has already run. Setting touchReleased makes both timers
                    // stop on their next tick.
                    if (!touchReleased && !slideMoved) {
                        touchReleased = true;
                        resetRecordButton(0, true);
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Moves count only after the scale-up has finished and while the finger is
                    // left of the button's rest X.
                    if (!canSlide) {
                        return true;
                    }
                    if (event.getRawX() >= recordButtonStartX) {
                        return true;
                    }

                    dragRecordButton(event);

                    // The gesture ends when the button's X reaches half the screen width, 540 on a
                    // 1080-pixel screen. Sliding then locks and slideMoved stops the timers; a
                    // recording already running gets the reveal animation and vibration, otherwise
                    // the button returns at once.
                    if (recordButton.getX() <= (screenWidth / 2)) {
                        canSlide = false;
                        slideMoved = true;
                        Log.v("TAGGG", "isRecStarted " + isRecording);
                        if (isRecording) {
                            animateRecordReveal();
                            if (isRecordStarted)
                                vibrateRecordStarted(recordButton.getContext());
                        } else {
                            resetRecordButton(0, true);
                        }
                        return false;
                    }
                }
                return true;
            }
        });
    }

    private void readScreenSize(View view) {
        Point size = ScreenUtils.getScreenSize(view.getContext());
        screenWidth = size.x;
        screenHeight = size.y;
    }


    /**
     * Moves the button with the finger and shifts the cancel layer by the same amount the button
     * moved, so both travel together. The first move of a press seeds lastRecordX with the
     * button's current X.
     */
    private void dragRecordButton(MotionEvent event) {
        recordButton.animate().cancel();
        // The button's left edge is placed at the finger minus the button width divided by 2.25
        // and truncated: width 120 gives 53, so a raw X of 700 puts the button at 647.
        float recordButtonFinalX = event.getRawX() - (int) (recordButtonWidth / 2.25);

        if (lastRecordX == 0) lastRecordX = recordButton.getX();

        recordButton.animate()
                .x(recordButtonFinalX)
                .setDuration(0)
                .start();

        recordCancelLayer.animate()
                .translationXBy((recordButton.getX() - lastRecordX))
                .setDuration(0)
                .start();

        lastRecordX = recordButton.getX();
    }

    private void onSlideFinished() {
    }

    /**
     * Clears the end-of-press flags and starts a timer of 800 ms ticking every 250 ms. The timer
     * object is built once and reused, and the flags are read when it fires, not when it is
     * created.
     */
    private void startSlideTimer() {
        touchReleased = false;
        slideMoved = false;
        if (slideTimer == null) {
            slideTimer = new CountDownTimer(LONG_CLICK_MIN_TIME, 250) {
                @Override
                public void onFinish() {
                    // Held to the end: recording begins. Released or slid before then: the overlay
                    // is faded in instead.
                    if (!touchReleased && !slideMoved) {
                        beginRecording();
                    } else {
                        hideOverlayAfterSlide();
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // An early release is caught on the next tick, at most 250 ms later; the timer
                    // is cancelled from a posted runnable and the overlay faded in, so onFinish
                    // does not run as well.
                    if (touchReleased || slideMoved) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                slideTimer.cancel();
                                if (!touchReleased && !slideMoved) {
                                    beginRecording();
                                } else {
                                    hideOverlayAfterSlide();
                                }
                            }
                        });
                    }
                }
            };
        }

        slideTimer.start();
    }


    /**
     * Pivots are set so the mic icon grows from its top-left corner and the arrow from its
     * top-right. The mic background takes slideScale as alpha, the mic grows over 500 ms, then the
     * arrow over 500 ms, and then the button returns after a further 250 ms start delay.
     */
    private void animateRecordReveal() {
        micIconLeft.setPivotX(0);
        micIconLeft.setPivotY(0);

        slideArrowIcon.setPivotX(slideArrowIcon.getWidth());
        slideArrowIcon.setPivotY(0);

        // Must run before the alpha is set, because the alpha is the value it computes from the
        // button's current X.
        updateSlideOffset();
        micBackground.animate().cancel();
        micBackground.setAlpha(slideScale);

        recordShimmer.stopShimmerAnimation();

        micIconLeft.animate()
                .scaleX(1).scaleY(1)
                .setDuration(500)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        slideArrowIcon.animate()
                                .scaleX(1).scaleY(1)
                                .setDuration(500)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .setListener(new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        resetRecordButton(250, true);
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
     * Counts up to five minutes plus 250 ms in 250 ms ticks. The display updates only once a full
     * second has passed; an early end is caught on the next tick, and reaching the limit shows the
     * final time, reports the state and returns the button.
     */
    private void startRecordTimer() {
        if (recordTimer == null) {
            recordTimer = new CountDownTimer(5 * 60 * 1000 + 250, 250) {
                @Override
                public void onFinish() {
                    // Shown only when at least one second elapsed; otherwise the text keeps its
                    // last value.
                    if (System.currentTimeMillis() - recordStartTime >= 1000) {
                        long duration_millis = System.currentTimeMillis() - recordStartTime;
                        recordTimerText.setText(TextFormatUtils.formatClock(duration_millis));
                    }
                    recordTimerText.setVisibility(View.VISIBLE);
                    recordTimerText.setTextColor(Color.BLACK);
                    notifyRecordState();
                    touchReleased = true;
                    resetRecordButton(0, true);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (System.currentTimeMillis() - recordStartTime >= 1000) {
                        long duration_millis = System.currentTimeMillis() - recordStartTime;
                        long remaining_millis = 5 * 60 * 1000 - duration_millis;
                        // In the last ten seconds the text turns red and blinks by flipping
                        // visibility each tick: at 291000 ms elapsed, 9000 ms remain, so the text
                        // toggles twice a second.
                        if (remaining_millis <= 10 * 1000) {
                            recordTimerText.setTextColor(Color.RED);
                            if (recordTimerText.getVisibility() != View.VISIBLE)
                                recordTimerText.setVisibility(View.VISIBLE);
                            else
                                recordTimerText.setVisibility(View.INVISIBLE);
                        }

                        recordTimerText.setText(TextFormatUtils.formatClock(duration_millis));
                    }
                    // On release or slide the timer is cancelled from a posted runnable, and 250
                    // ms later the text is made visible in black and the state is reported; the
                    // restore undoes any red blinking.
                    if (touchReleased || slideMoved) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                recordTimer.cancel();
                            }
                        });
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recordTimerText.setVisibility(View.VISIBLE);
                                recordTimerText.setTextColor(Color.BLACK);
                                notifyRecordState();
                            }
                        }, 250);
                    }
                }
            };
        }

        // The listener is told before the count starts; the start time is taken just before start,
        // so elapsed time is measured from this point.
        chatListener.onScrollToEnd();

        recordStartTime = System.currentTimeMillis();
        recordTimer.start();
    }

    /**
     * panelShown blocks a second run until the scale-up ends. The panel starts at the button's X,
     * fully transparent, and slides to X 0 while fading in over 200 ms; the recording bar fades
     * out at the same time.
     */
    private void showRecordPanel() {
        panelShown = true;
        recordPanel.setX(recordButton.getX());
        micBackground.setAlpha(1);
        // Puts the cancel layer back at its rest place, undoing any shift left by an earlier drag.
        recordCancelLayer.setX(screenWidth - cancelLayerWidth - cancelLayerOffset);
        recordShimmer.startShimmerAnimation();
        recordPanel.setVisibility(View.VISIBLE);
        recordPanel.setAlpha(0f);

        recordingBarView.animate().cancel();

        recordingBarView.animate().alpha(0f)
                .setDuration(200)
                .setInterpolator(new AccelerateInterpolator())
                .start();

        recordPanel.animate()
                .x(0).alpha(1.f)
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        recordPanel.animate().setListener(null);
                        recordPanel.setX(0);
                        onSlideFinished();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        recordPanel.animate().setListener(null);
                        recordPanel.setX(0);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

    /**
     * Three seconds after the overlay finishes fading in, it is faded out again. The timer is
     * built once and restarted on each call; fadeOutOverlay cancels it when it fades the overlay
     * early.
     */
    private void startHideTimer() {
        if (hideTimer == null) {
            hideTimer = new CountDownTimer(3 * 1000, 250) {
                @Override
                public void onFinish() {
                    fadeOutOverlay();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                }
            };
        }
        hideTimer.start();
    }

    /**
     * The panel fades out over 250 ms while the recording bar fades back in. When the fade ends,
     * the panel is parked off-screen again with alpha back at 1; when it is cancelled, only the
     * alpha is reset and the panel stays where it is.
     */
    private void hideRecordPanel() {
        recordPanel.animate().cancel();
        recordPanel .animate().alpha(0f)
                .setDuration(250)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        recordingBarView.animate().cancel();
                        recordingBarView.animate().alpha(1.f)
                                .setDuration(250)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .setListener(new Animator.AnimatorListener() {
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
                                })
                                .start();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        recordPanel.animate().setListener(null);
                        recordPanel.setX(screenWidth > screenHeight ? screenWidth : screenHeight);
                        recordShimmer.stopShimmerAnimation();
                        recordPanel.setAlpha(1.f);// Reset alpha
                        recordPanel.requestLayout();
                        recordPanel.invalidate();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        recordPanel.animate().setListener(null);
                        recordPanel.setAlpha(1.f);// Reset alpha
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

    /**
     * The overlay is raised above the other views first, then faded in over 250 ms; the 3-second
     * hide timer starts only when that fade ends.
     */
    private void fadeInOverlay() {
        recordOverlay.animate().cancel();
        bringOverlayToFront();
        recordOverlay.animate().alpha(1.f)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(250)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startHideTimer();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

    /**
     * Does nothing while a fade-out is running or when the overlay is already transparent.
     * Otherwise it stops the pending hide timer and fades the overlay out over 250 ms, raising the
     * record button above it as the fade starts.
     */
    private void fadeOutOverlay() {
        if (overlayHiding) return;
        if (recordOverlay.getAlpha() != 0) {
            if (hideTimer != null)
                hideTimer.cancel();
            overlayHiding = true;
            recordOverlay.animate().cancel();
            recordOverlay.animate().alpha(0.f)
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(250)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            bringRecordButtonToFront();
                        }

                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            overlayHiding = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            overlayHiding = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .start();
        }
    }

    /**
     * The record-start sound and the 200 ms vibration run on a new lowest-priority thread, one per call, so the
     * touch handler is not held up.
     */
    public static void notifyRecordStarted(Context context) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                AppContainer.getInstance().getSoundManager().playRecordStart(context);
                DeviceUtils.vibrate2(context, 200);
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Runs on the caller's thread and only vibrates, without the sound notifyRecordStarted plays.
     */
    public static void vibrateRecordStarted(Context context) {
        DeviceUtils.vibrate2(context, 200);
    }

    /**
     * Compares the button's distance from the screen centre now with its distance at rest. On a
     * 1080-pixel screen with rest X 900, the rest distance is 360; at X 720 the scale is 180 / 360
     * = 0.5, and at X 500 it is -40 / 360, raised to the 0.3 floor.
     */
    private void updateSlideOffset() {
        float initialPos = (float) screenWidth / 2;
        float startRecX = recordButtonStartX - initialPos;
        float newRecX = recordButton.getX() - initialPos;
        slideScale = newRecX * 100 / startRecX / 100;
        if (slideScale < 0.3f) slideScale = 0.3f;
        // Values above 7 become 1, but only when the icon lies within the icon margin left of the
        // rest X.
        if (slideScale > 7 && recordButtonStartX - recordButtonIcon.getX() < recordButton.getContext().getResources().getDimension(R.dimen.icon_margin)) {
            slideScale = 1;
        }
    }

    /**
     * Turns off all input, the record button included, then turns the record button back on, so
     * during a press it is the only active control.
     */
    private void enableRecordButton() {
        disableInput();
        recordButton.setEnabled(true);
    }

    private void refreshInputState() {
        enableInput();
    }

    /**
     * Passes the current slide and record-start flags to the listener.
     */
    private void notifyRecordState() {
        chatListener.onEventsVisibilityChanged(slideMoved, isRecordStarted);
    }

    /**
     * Fades the overlay in; the hide timer fades it out again 3 seconds after that fade ends.
     */
    private void hideOverlayAfterSlide() {
        fadeInOverlay();
    }

    /**
     * isRecording set here is what lets a later slide past the midpoint run the reveal animation
     * instead of an immediate reset.
     */
    private void beginRecording() {
        isRecording = true;
        startRecordTimer();
    }

    /**
     * Built lazily by EmojiToggleRunnable on the first emoji tap; the emoji layout receives
     * whatever chatListener is set at that moment.
     */
    final void initEmojiLayout(ViewGroup chatContainer){
        emojiLayout = chatContainer.findViewById(R.id.emojiContainerLayout);
        emojiLayout.setEditText(editText);
        emojiLayout.initTabs();
        emojiLayout.setMainViewListener(chatListener);
    }

    private void bindRecordViews(ViewGroup chatContainer) {
        recordButton = chatContainer.findViewById(R.id.record_button);
        recordButtonBackground = chatContainer.findViewById(R.id.record_background);
        recordButtonIcon = chatContainer.findViewById(R.id.record_button_icon);

        recordOverlay = chatContainer.findViewById(R.id.record_overlay);

        recordContainer = chatContainer.findViewById(R.id.record_container);
        recordContainerChild = chatContainer.findViewById(R.id.record_container_layout);

        micBackground = chatContainer.findViewById(R.id.ic_mic_bg);
        micIconLeft = chatContainer.findViewById(R.id.ic_mic_left);
        slideArrowIcon = chatContainer.findViewById(R.id.slide_arrow);

        recordTimerText = chatContainer.findViewById(R.id.record_timer);

        recordPanel = chatContainer.findViewById(R.id.record_panel);
        recordCancelLayer = chatContainer.findViewById(R.id.cancel_layer);
    }

    private void appendText(String text) {
        editText.append(text);
    }

    /**
     * Re-reads the screen size and takes the button's current X as the new rest X, zeroes
     * cancelLayerWidth so the cancel layer is measured again, re-registers the record listeners
     * and parks the panel off-screen. updatePlusMenu runs it once directly and twice more through
     * scheduleLayoutRefresh.
     */
    private void resetRecordLayout() {
        readScreenSize(recordButton);
        recordButtonStartX = recordButton.getX();
        cancelLayerWidth = 0;

        setupRecordListeners();

        bringRecordButtonToFront();

        recordPanel.setX(screenWidth > screenHeight ? screenWidth : screenHeight);

        recordPanel.requestLayout();
        recordPanel.invalidate();
    }

    /**
     * Detaches the key, touch and context-menu listeners while input is disabled;
     * attachEditListeners puts them back.
     */
    private void clearEditListeners(){
        editText.setOnCreateContextMenuListener(null);
        editText.setOnKeyListener(null);
        editText.setOnTouchListener(null);
        editText.setOnSelectionChangedListener(null);
    }

    /**
     * The selection-change listener is set to null here as well as in clearEditListeners.
     */
    private void attachEditListeners(){
        editText.setOnCreateContextMenuListener(contextMenuListener);
        editText.setOnKeyListener(keyListener);
        editText.setOnTouchListener(touchListener);
        editText.setOnSelectionChangedListener(null);
    }

    /**
     * Unlike the text watcher, any non-empty text, whitespace included, picks the send button
     * here; a null Editable counts as empty.
     */
    public void showInputBar() {
        inputPanelLayout.setVisibility(View.VISIBLE);
        inputBackground.setVisibility(View.VISIBLE);
        if (editText.getText() == null || editText.getText().toString().isEmpty()) {
            recordButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.INVISIBLE);
        } else {
            recordButton.setVisibility(View.INVISIBLE);
            sendButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Scales the button to twice its size over 250 ms. The start callback disables the rest of the
     * input and shows the record panel once; the end callback unlocks sliding and marks the
     * scale-up as finished.
     */
    public void animateRecordButtonUp() {
        recordButtonAnimated = false;
        recordButton.animate().cancel();
        recordButton
                .animate().scaleX(2).scaleY(2)
                .setDuration(250)
                .setStartDelay(0)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (panelShown) {
                            return;
                        }
                        enableRecordButton();
                        showRecordPanel();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        recordButton.animate().setListener(null);
                        panelShown = false;
                        recordButtonAnimated = true;
                        canSlide = true;
                    }

                    // A cancel, for example from resetRecordButton after a quick release, restores
                    // the resting icon and hides the panel without unlocking sliding.
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        recordButton.animate().setListener(null);
                        panelShown = false;
                        recordButton.setBackgroundDrawable(null);
                        recordButtonBackground.setBackgroundDrawable(null);
                        recordButtonIcon.setImageResource(sendIconRes);
                        hideRecordPanel();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .start();
    }

    /**
     * The keyboard opens 250 ms after the focus request; toggleKeyboard(true) also sets
     * inputLocked.
     */
    public void focusInput() {
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
                                 @Override
                                 public void run() {


                                     panelController.toggleKeyboard(true);
                                 }
                             }
                , 250);
    }


    /**
     * When the button is still enlarged, it bounces back to its rest X and scale 1 over 600 ms, or
     * instantly when the scale-up never finished, staying disabled until its icon has popped back
     * in. When it is already at scale 1, the input is restored at once.
     */
    public void resetRecordButton(long delay, boolean enable) {
        recordButton.animate().cancel();

        if (recordButton.getScaleX() != 1 || recordButton.getScaleY() != 1) {
            recordButton.setEnabled(false);

            recordButton
                    .animate()
                    .x(recordButtonStartX)
                    .scaleX(1f).scaleY(1f)
                    .setStartDelay(delay)
                    .setDuration(recordButtonAnimated ? 600 : 0)
                    .setInterpolator(new BounceInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                            // The panel starts hiding as the return begins; 100 ms later the input
                            // background, the white content colour and the enabled input come
                            // back.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    inputBackground.setVisibility(View.VISIBLE);
                                    contentLayer.setBackgroundColor(contentLayer.getContext().getResources().getColor(android.R.color.white));
                                    refreshInputState();
                                }
                            }, 100);

                            hideRecordPanel();
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            recordButton.animate().setListener(null);
                            recordButton.setBackgroundDrawable(null);
                            // The background view gets recordBackgroundRes and shrinks to zero
                            // over 100 ms while the sendIconRes icon grows from zero over 150 ms;
                            // the button is re-enabled on the next loop pass after the shrink
                            // ends.
                            recordButtonBackground.setBackgroundDrawable(recordButtonBackground.getContext().getResources().getDrawable(recordBackgroundRes));
                            recordButtonBackground.animate()
                                    .scaleY(0f).scaleX(0f)
                                    .setDuration(100)
                                    .setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            recordButtonIcon.setScaleX(0);
                                            recordButtonIcon.setScaleY(0);
                                            recordButtonIcon.setImageResource(sendIconRes);
                                            recordButtonIcon.animate()
                                                    .scaleX(1).scaleY(1)
                                                    .setDuration(150)
                                                    .start();
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            new Handler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    recordButton.setEnabled(true);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    })
                                    .start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            recordButton.animate().setListener(null);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .start();
            return;
        }

        // The enable flag is used only on this path; the animated path re-enables the button on
        // its own.
        inputBackground.setVisibility(View.VISIBLE);
        contentLayer.setBackgroundColor(recordButton.getContext().getResources().getColor(android.R.color.white));

        refreshInputState();

        if (enable)
            recordButton.setEnabled(true);
    }

    /**
     * PLUS_MENU anchors a tooltip above the plus button, PLUS_MENU_DETAILS centres one on the
     * menu, and any other type shows nothing.
     */
    public void showTooltip(PlusMenuType plusMenuType){
        switch (plusMenuType){
            case PLUS_MENU:
                new TooltipDialog.TooltipBuilder(plusButton.getContext(), TooltipDialog.TooltipStyle.TOOLTIP_TEXT_ICON,
                        plusButton.getContext().getString(R.string.plus_button_tooltip_msg))
                        .setAnchor(plusButton, TooltipDialog.TooltipPosition.TOP)
                        .build()
                        .show();
                break;
            case PLUS_MENU_DETAILS:
                new TooltipDialog.TooltipBuilder(plusButton.getContext(), TooltipDialog.TooltipStyle.TOOLTIP_TEXT_ICON,
                        plusButton.getContext().getString(R.string.menu_tooltip_msg))
                        .setAnchor(chatMenuPlus, TooltipDialog.TooltipPosition.CENTER_HORIZONTAL)
                        .build()
                        .show();
                break;
            default:break;
        }
    }

    public void handleMessage(SelectableEvent message){
        // A cleared reply (null) empties the preview.
        if (message == null) {
            clearAttachments();
            return;
        }
        // The reply preview is bound into the attachment container, then the plus menu is laid out
        // again with fresh flags from the listener.
        ChatReplyBinder.INSTANCE.bindReply(message, attachmentContainer, chatListener);
        panelController.refreshPlusMenu();
    }

    /**
     * BLOCKED changes nothing. The default branch falls back to the private chat's status, and a
     * null privateChat there enables input. Whenever the not-added layer ends up visible, any open
     * tooltip is dismissed.
     */
    public void applyChatStatus(Conversation.ConversationAccessState conversationAccessState, PrivateChat privateChat) {
        switch (conversationAccessState) {
            case BLOCKED:
                break;
            case ROSTER_NOT_READY:
                // disable all input views
                disableInput();
                // hide the add participant layer
                notAddedLayer.setVisibility(View.GONE);
                break;
            case PENDING:
                // disable all input views
                disableInput();
                // show plus menu
                plusButton.setVisibility(View.VISIBLE);
                moreActionsView.setVisibility(View.VISIBLE);
                // remove the add participant layer
                notAddedLayer.setVisibility(View.GONE);
                break;
            case NOT_ADDED:
                // disable all input views
                disableInput();
                // disable all additional views
                plusButton.setVisibility(View.GONE);
                moreActionsView.setVisibility(View.GONE);
                // show the add participant layer
                notAddedLayer.setVisibility(View.VISIBLE);
                break;
            case LEFT_GC:
                // disable all input views
                disableInput();
                // show plus menu
                plusButton.setVisibility(View.VISIBLE);
                moreActionsView.setVisibility(View.VISIBLE);
                // remove the add participant layer
                notAddedLayer.setVisibility(View.GONE);
                break;
            case CAN_WRITE:
                // Enable all the input views
                refreshInputState();
                // Show all the chat actions
                plusButton.setVisibility(View.VISIBLE);
                moreActionsView.setVisibility(View.VISIBLE);
                // Hide the add participant layer
                notAddedLayer.setVisibility(View.GONE);
                break;
            default:
                if (privateChat != null && (privateChat.getStatus() == PrivateChat.ChatStatus.PENDING
                        || privateChat.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE
                        || privateChat.getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE)) {
                    // disable all input views
                    disableInput();
                } else {
                    // Enable all the input views
                    enableInput();
                }
                break;
        }

        if(notAddedLayer.getVisibility() == View.VISIBLE){
            TooltipDialog.dismissCurrent();
        }
    }

    /**
     * Picks the drawable set for the record and send buttons. Recording not allowed: the disabled
     * set is applied and the bar shown, whatever the chat. Allowed with a null chat or status:
     * nothing changes at all. Otherwise PENDING hides the bar, the two outside statuses hide it
     * and close all panels, and any other status shows it and re-registers the record listeners.
     */
    public void applyRecordAvailability(boolean recordAllowed, PrivateChat chat) {
        if (!recordAllowed) {
            recordIconRes = R.drawable.woow_record_disabled;
            recordBackgroundRes = R.drawable.ellipse_10;

            sendIconRes = R.drawable.woow_record_disabled_hover;
            sendButton.setImageResource(R.drawable.orange_background);
            recordButtonIcon.setImageResource(sendIconRes);
            showInputBar();
            return;
        }

        if (chat != null && chat.getStatus() != null) {
            PrivateChat.ChatStatus status = chat.getStatus();
            sendButton.setImageResource(R.drawable.blue_background);
            recordIconRes = R.drawable.cloud_1_recording_button;
            recordBackgroundRes = R.drawable.ellipse_9;

            sendIconRes = R.drawable.woow_record_hover;
            recordButtonIcon.setImageResource(sendIconRes);

            if (status == PrivateChat.ChatStatus.PENDING) {
                hideInputBar();
            } else if (status == PrivateChat.ChatStatus.STARTED_OUTSIDE
                    || status == PrivateChat.ChatStatus.PENDING_OUTSIDE) {
                hideInputBar();
                closeAllPanels();
            } else {
                showInputBar();
                setupRecordListeners();
            }
        }
    }

    public void bringOverlayToFront() {
        recordOverlay.bringToFront();
        recordOverlay.requestLayout();
        recordOverlay.invalidate();
    }

    /**
     * Same shape as notifyRecordStarted but plays the stop sound; each call starts its own
     * lowest-priority thread.
     */
    public void notifyRecordStopped(final Context context) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                AppContainer.getInstance().getSoundManager().playRecordStop(context);
                DeviceUtils.vibrate2(context, 200);
            }
        };
        Thread thread = new Thread(runnable);
        thread.start();
    }

    public void bringRecordButtonToFront() {
        recordButton.bringToFront();
        recordButton.requestLayout();
        recordButton.invalidate();
    }

    public void clearAttachments() {
        ChatReplyBinder.INSTANCE.clearReply(attachmentContainer);
        panelController.refreshPlusMenu();
    }

    /**
     * Marks the press as ended by a slide, so the timers stop on their next tick and further moves
     * are ignored. With animate set, the animated return is used; otherwise every record view is
     * snapped back to its rest state at once.
     */
    public void restoreRecordState(boolean animate, boolean recordStarted) {
        canSlide = false;
        slideMoved = true;
        isRecordStarted = recordStarted;
        if (animate) {
            resetRecordButton(0, true);
            return;
        }
        // Reset animation - instant
        hideRecordPanel();
        inputBackground.setVisibility(View.VISIBLE);
        contentLayer.setBackgroundColor(contentLayer.getContext().getResources().getColor(android.R.color.white));
        refreshInputState();

        recordButton.setX(recordButtonStartX);
        recordButton.setScaleX(1);
        recordButton.setScaleY(1);
        recordButton.setEnabled(true);
        recordButton.setBackgroundDrawable(null);
        recordButtonBackground.setBackgroundDrawable(null);
        // The background view's scale is restored here because the animated return leaves it
        // shrunk to zero.
        recordButtonBackground.setScaleX(1);
        recordButtonBackground.setScaleY(1);
        recordButtonIcon.setImageResource(sendIconRes);
    }

    /**
     * The text field is disabled and made unfocusable only when the keyboard is not locked open,
     * but noInput is always set, and the text watcher empties the field whenever
     * editText.isNoInput() is true. The plus button loses its click listener as well as its
     * enabled state.
     */
    public void disableInput() {
        if (!inputLocked) {
            editText.setEnabled(false);
            editText.setFocusableInTouchMode(false);
            editText.setFocusable(false);
        }

        editText.setLongClickable(false);
        editText.setNoInput(true);

        clearEditListeners();

        plusButton.setEnabled(false);
        plusButton.setOnClickListener(null);

        emojiButton.setEnabled(false);
        cameraButton.setEnabled(false);

        recordButton.setEnabled(false);

        sendButton.setEnabled(false);
    }

    /**
     * Walks the tree recursively. The record panel and record button subtrees are skipped whole,
     * the groups themselves included; SeekBars and the text field are left as they are.
     */
    public void setChildrenEnabled(boolean enabled, ViewGroup viewGroup) {

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                if ((child != recordPanel) && (child != recordButton)) {
                    child.setEnabled(enabled);
                    setChildrenEnabled(enabled, (ViewGroup) child);
                }
            } else if (child instanceof SeekBar) {
                ;
            } else if (child != editText) {
                child.setEnabled(enabled);
            }
        }
    }

    /**
     * Closes both panels but, unlike closeAllPanels, leaves the keyboard alone.
     */
    public void closePanel(){
        panelController.closePlusMenu();
        panelController.closeEmojiPanel();
    }

    /**
     * Re-enables every input view and picks which of send and record is enabled by the same rule
     * as the text watcher.
     */
    public void enableInput() {
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);

        editText.setLongClickable(true);
        editText.setNoInput(false);

        attachEditListeners();

        // Blank text with no ImageSpans counts as empty, so whitespace only enables the record
        // button and disables send.
        boolean textEmpty = editText.getText().toString().trim().equals("") && editText.getText().getSpans(0, editText.getText().length(), ImageSpan.class).length == 0;

        if (textEmpty) {
            sendButton.setEnabled(false);
            recordButton.setEnabled(true);
        } else {
            recordButton.setEnabled(false);
            sendButton.setEnabled(true);
        }

        plusButton.setEnabled(true);
        plusButton.setOnClickListener(plusClickListener);

        emojiButton.setEnabled(true);
        cameraButton.setEnabled(true);
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    /**
     * The panel becomes INVISIBLE and keeps its space, while the input background and record
     * button become GONE.
     */
    public void hideInputBar() {
        inputPanelLayout.setVisibility(View.INVISIBLE);
        inputBackground.setVisibility(View.GONE);
        recordButton.setVisibility(View.GONE);
    }

    /**
     * Posted with no delay, so it runs on the next loop pass after the focus request. A true first
     * argument only hides the keyboard; no argument or false closes both panels and the keyboard.
     */
    public void requestInputFocus(final boolean... toggleKeyboard) {
        editText.requestFocus();
        editText.postDelayed(new Runnable() {
                                 @Override
                                 public void run() {


                                     if (toggleKeyboard.length > 0 && toggleKeyboard[0]) {
                                         panelController.toggleKeyboard(false);
                                     } else {
                                         panelController.closeAllPanels();
                                     }
                                 }
                             }
                , 0);

    }

    /**
     * The focus request from another thread (the voice recorder's stop): it runs on the
     * activity's UI thread.
     */
    public void requestInputFocus(Activity activity) {
        activity.runOnUiThread(() -> requestInputFocus());
    }

    public void closeAllPanels() {
        panelController.closeAllPanels();
    }

    /**
     * Builds the emoji tabs once the emoticons have loaded; tabs already built are kept.
     */
    public void reloadEmoticons() {
        if (emojiLayout != null) {
            emojiLayout.ensureEmojiLoaded();
        }
    }

    public void invalidateRecordButton() {
        recordButton.invalidate();
    }

    public boolean isEmojiVisible() {
        return emojiLayout != null && emojiLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isInputLocked() {
        return inputLocked;
    }

    /**
     * True for 200 ms after a plus tap, until EmojiToggleRunnable runs after an emoji tap, or
     * until the next accepted text change.
     */
    public boolean isMenuSwitching() {
        return menuSwitching;
    }

    public boolean isPlusMenuVisible() {
        return chatMenuPlus.getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the emoji and sticker panel, or closes it when it is open.
     */
    public void toggleEmojiLayout() {
        // Only the visibility changes here; the emoji icon, toggleViews and lock flags are left as
        // they are, unlike the controller's open and close.
        if (isEmojiVisible()) {
            hideEmojiLayout();
        } else {
            showEmojiLayout();
        }
    }

    public void hideEmojiLayout(){
        if(emojiLayout != null){
            emojiLayout.setVisibility(View.GONE);
        }
    }

    public void showEmojiLayout(){
        if(emojiLayout != null){
            emojiLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The second flag passed to the menu is whether the screen is currently in portrait. The
     * record layout is then measured again at once and at 50 and 250 ms, and any tooltip is
     * dismissed.
     */
    public void updatePlusMenu(boolean isPrivateChat, boolean isPendingOutsideFeatureEnabled){
        chatMenuPlus.relayoutItems(isPrivateChat, chatMenuPlus.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT, isPendingOutsideFeatureEnabled);
        resetRecordLayout();
        scheduleLayoutRefresh();
        panelController.dismissTooltips();
    }

    /**
     * A touch-down reported from elsewhere fades the overlay out early.
     */
    public void handleRecordTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fadeOutOverlay();
        }
    }

    /**
     * Null or empty text is ignored; other text is appended on the next loop pass through the
     * field's post.
     */
    public void appendTextDeferred(String text) {
        if (!TextUtils.isEmpty(text)) {
            editText.post(() -> appendText(text));
        }
    }

    public void scheduleLayoutRefresh() {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    resetRecordLayout();
                }
                catch (Exception e){}
            }
        };
        // Called multiple times to adjust to real dimensions
        handler.postDelayed(runnable, 50);
        // The same runnable runs at 50 ms and at 250 ms.
        handler.postDelayed(runnable, 250);
    }

    public void setMenuVisibility(boolean showFront, boolean animated){
        chatMenuPlus.setMenuState(showFront, animated);
    }

    public void setInputLocked(boolean inputLocked) {
        this.inputLocked = inputLocked;
    }


    // ---- Listeners ----
    // These are never assigned, so the edit text gets null listeners
    private View.OnKeyListener keyListener;

    private View.OnTouchListener touchListener;

    private View.OnCreateContextMenuListener contextMenuListener;

    /**
     * Must be called before any user input, since the click, text and record handlers call this
     * listener; the plus menu gets the same listener.
     */
    public void setChatListener(ChatLayout.ChatListener mainViewListener){
        this.chatListener = mainViewListener;
        chatMenuPlus.setMainViewListener(mainViewListener);
    }

    /**
     * Clamps the saved range to the current length before applying it: saved 10 to 12 with the
     * text now 8 long gives 8 to 8, and saved 3 to 12 gives 3 to 8.
     */
    public void restoreSelection() {
        if(editText.getSelectionStart() != selectionStart || editText.getSelectionEnd() != selectionEnd){
            if(selectionStart > editText.getText().length()) {
                selectionStart = selectionEnd = editText.getText().length();
            }
            if(selectionEnd > editText.getText().length()){
                selectionEnd = editText.getText().length();
            }
            editText.setSelection(selectionStart, selectionEnd);
        }
    }

    public void setMenuSwitching(boolean menuSwitching) {
        this.menuSwitching = menuSwitching;
    }
}

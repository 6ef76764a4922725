/*
 * Drives the in-call screen: once inflated, it looks up its buttons, panels and video frames,
 * wires their clicks to itself and forwards each user action to a ViewListener supplied by its
 * host. Display state comes from a CallViewModel handed in through setCallModel, and onUpdate
 * calls updateCallState, which re-derives visibility, checked and enabled flags from that model
 * and from the call manager's held call. When no model is bound but a held call exists,
 * updateCallState draws the incoming or pushed-call screen instead. Most methods dereference view
 * fields that are only assigned in onFinishInflate, so that method has to run first.
 */
package com.velvevel.talk.views;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Callback2;
import com.velvevel.talk.pojos.interfaces.Deferred;
import com.velvevel.talk.pojos.interfaces.Displayable;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.CallViewModel;
import com.velvevel.talk.pojos.views.PhoneVerificationView;
import com.velvevel.talk.pojos.webservice.CallStatus;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.views.customwidgets.AnimationParams;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.HeightAnimation;
import com.velvevel.talk.views.customwidgets.RippleAnimationView;
import com.torlarex.avatarslib.widgets.avatarimageload.AdbLargeAvatar;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class CallLayout extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        UpdateListener<CallViewModel> {

    /**
     * Receives the user's actions; while it is null, onClick and onCheckedChanged return at once
     * and taps are dropped.
     */
    private ViewListener viewListener;

    /**
     * Null before setCallModel and after reset; updateCallState then takes the held-call branch
     * instead of the model branch.
     */
    private CallViewModel callModel;

    private TextView statusText;

    /**
     * Panel with the answer, message and reject buttons; updateCallState shows it only for an
     * incoming call that is not on remote hold.
     */
    private View ringingPanel;

    /**
     * The view with id dialpad; toggleDialpad, showDialpad and hideDialpad decide what to do from
     * its current visibility.
     */
    private View slidingPanel;

    /**
     * Optional in the layout, so it can be null, and every use of it is guarded.
     */
    private DialpadNumbersDtmfLayout dtmfLayout;

    private ToggleButton videoToggle;

    /**
     * The only view reported through onCheckedChanged, so a checked change made from code (as in
     * updateCallState) is forwarded to onSpeakerToggled just like a tap.
     */
    private ToggleButton extraToggle;

    /**
     * Its checked state after a tap is set by onClick from the model, not left as the tap flipped
     * it.
     */
    private ToggleButton speakerToggle;

    private Button endButton;

    /**
     * Shares its slot with endButton: showMuteToggle and showEndButton each make one of the two
     * visible and hide the other.
     */
    private ToggleButton muteToggle;

    private ToggleButton holdToggle;

    private ImageButton keypadButton;

    private ImageButton switchCameraButton;

    private ImageButton transferButton;

    private ImageButton respondButton;

    private ImageButton messageButton;

    private ImageButton rejectButton;

    /**
     * Video container returned by getRemoteFrameLayout and replaceable through
     * setRemoteFrameLayout; reset and updateCallState toggle the visibility of whichever frame is
     * currently set.
     */
    private FrameLayout remoteFrameLayout;

    private FrameLayout localFrameLayout;

    private TextView numberText;

    private AvatarImageView avatarView;

    /**
     * Set up in onFinishInflate with three ripples; started for ringing and connecting states and
     * stopped otherwise.
     */
    private RippleAnimationView rippleView;

    /**
     * Shown while the call is on remote hold; a tap on it only shows a not-supported toast.
     */
    private ImageButton unholdButton;

    private TextView holdLabel;

    private TextView subtitleText;

    private TextView nameText;

    private ImageView favoriteIcon;

    /**
     * Both bluetooth views are optional in the layout and start hidden; the showBluetooth methods
     * pick which one is visible.
     */
    private ToggleButton bluetoothToggle;
    private View bluetoothPermissionButton;

    /**
     * The only constructor is the two-argument XML one, so the layout is built by inflation and
     * its child views are bound later in onFinishInflate.
     */
    public CallLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Formats a count of seconds as HH:mm:ss by adding the seconds to a cleared UTC calendar and
     * printing the result in UTC, so no local offset shifts the hours. For example 3725 gives
     * 01:02:05. The hour field wraps at 24, so 90000 seconds prints as 01:00:00.
     */
    private String formatDuration(long duration) {
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.add(Calendar.SECOND, (int)duration);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(calendar.getTime());
    }

    /**
     * Picks the toggle label size by orientation, using the buttons_tablet dimension in landscape
     * and buttons_phone in portrait. COMPLEX_UNIT_PX is used because getDimensionPixelSize already
     * returns pixels; any scaled unit would apply the density a second time.
     */
    private void updateTextSizes() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen
                    .buttons_tablet));
            speakerToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen
                    .buttons_tablet));
            holdToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen
                    .buttons_tablet));
            extraToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen
                    .buttons_tablet));
        } else {
            videoToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen
                    .buttons_phone));
            speakerToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen
                    .buttons_phone));
            holdToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen
                    .buttons_phone));
            extraToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen
                    .buttons_phone));
        }
    }

    private void showDialpad() {
        // True when the panel is not yet shown; a panel that is already visible is only set
        // visible again, without animating.
        boolean animating = (slidingPanel.getVisibility() != View.VISIBLE);

        if (animating) {
            HeightAnimation animation = new HeightAnimation(slidingPanel, 500, 0);

            final int portraitDialpadContainerSize =
                    (int)getResources().getDimension(R.dimen.dialpad_container_size);
            final int landscapeDialpadContainerSize =
                    (int)getResources().getDimension(R.dimen.dialpad_container_size_landscape);

            // The animation's target is the dialpad container height for the current orientation,
            // the same value updateCallState uses when it restores an open panel.
            animation.setTargetHeight(getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? landscapeDialpadContainerSize : portraitDialpadContainerSize);

            slidingPanel.startAnimation(animation);
        } else {
            slidingPanel.setVisibility(View.VISIBLE);
        }
        // The open state is stored in the model so that updateCallState, which rebuilds the screen
        // on each update, keeps the panel open at full height.
        callModel.setVisible(true);
    }

    private void showEndButton() {
        endButton.setVisibility(View.VISIBLE);
        muteToggle.setVisibility(View.GONE);

    }

    private void showMuteToggle() {
        endButton.setVisibility(View.GONE);
        muteToggle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUpdate() {
        updateCallState();
    }

    /**
     * Like the other mute helpers below, this first swaps the end button out for the mute toggle
     * and only then sets the toggle's state.
     */
    public void disableMuteToggle() {
        showMuteToggle();
        muteToggle.setEnabled(false);
    }

    public void enableMuteToggle() {
        showMuteToggle();
        muteToggle.setEnabled(true);
    }

    /**
     * Hides the mute toggle in favour of the end button.
     */
    public void presentEndButton() {
        showEndButton();
    }

    public void clearMuteToggle() {
        showMuteToggle();
        muteToggle.setChecked(false);
    }

    public void checkMuteToggle() {
        showMuteToggle();
        muteToggle.setChecked(true);
    }

    public CallViewModel getCallModel() {
        return callModel;
    }

    public FrameLayout getLocalFrameLayout() {
        return localFrameLayout;
    }

    public FrameLayout getRemoteFrameLayout() {
        return remoteFrameLayout;
    }

    public ViewListener getViewListener() {
        return viewListener;
    }

    /**
     * Mirror of showDialpad: a visible panel is animated with HeightAnimation and a hidden one is
     * forced to INVISIBLE, which keeps its layout space, unlike GONE. Clearing the model's flag
     * keeps the panel closed on the next updateCallState.
     */
    public void hideDialpad() {
        boolean animating = (slidingPanel.getVisibility() == View.VISIBLE);

        if (animating) {
            HeightAnimation animation =
                    new HeightAnimation(slidingPanel, 500, 1);
            slidingPanel.startAnimation(animation);
        } else {
            slidingPanel.setVisibility(View.INVISIBLE);
        }
        callModel.setVisible(false);

    }

    public void onSecondaryAction() {
    }

    public void onPlaceholderAction() {
    }

    /**
     * Only in the ACTIVE state, this writes the model's getHoldStartedAt value, read as seconds
     * through formatDuration, into the status text; a value of 65 shows 00:01:05. In any other
     * state the status text is left unchanged.
     */
    public void updateDuration() {
        if (callModel.getState() == CallViewModel.CallState.ACTIVE) {
            String timer =  formatDuration(callModel.getHoldStartedAt());
            statusText.setText(timer);
        }
    }

    /**
     * A call that is not a conference gets a disabled text avatar built from the conference jid,
     * and a conference gets the generic AdbLargeAvatar; updateCallState makes the same choice.
     * Nothing happens while no model is bound.
     */
    public void loadAvatar() {
        if(callModel != null) {
            if (!callModel.isInConference()) { // call with one participant
                TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(callModel.getConferenceJid())
                        .setEnabled(false).build();
                avatarView.applyAvatarModel(textAvatar);
            } else {
                avatarView.applyAvatarModel(new AdbLargeAvatar.AdbLargeAvatarBuilder().build());
            }
        }
    }

    /**
     * Only extra_toggle is routed here, and its new checked state is passed to onSpeakerToggled.
     * Because this is a checked-change listener, it also fires when code calls setChecked with a
     * different value.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (viewListener == null) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.extra_toggle:
                viewListener.onSpeakerToggled(isChecked);
                break;
            default:
                break;
        }

    }

    /**
     * Dispatches clicks by view id. Most branches that depend on the call first require a bound
     * model; the answer, reject, end and transfer branches do not.
     */
    public void onClick(View v) {
        if (viewListener == null) {
            return;
        }

        switch (v.getId()) {

            case R.id.video_toggle:
                // The on/off decision comes from the model's local video flag, not from the
                // toggle's own checked state; updateCallState sets the toggle's checked state from
                // that same flag afterwards.
                if (callModel != null) {
                    if(callModel.isLocalVideoActive()) {
                        viewListener.onCameraOff();
                    } else {
                        viewListener.onCameraOn();
                    }
                }
                break;
            case R.id.btn_call_unhold:
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.feature_not_supported),
                        Toast.LENGTH_SHORT).show();
                break;
            case R.id.speaker_toggle:
                if (callModel != null) {
                    // The value sent and the checked state both follow the model's isVideoEnabled,
                    // overriding the flip the tap made. For example, with video enabled the
                    // listener receives true and the toggle ends checked whatever it showed
                    // before.
                    if (callModel.isVideoEnabled()) {
                        viewListener.onSpeakerToggled(true);
                        speakerToggle.setChecked(true);
                    } else {
                        viewListener.onSpeakerToggled(false);
                        speakerToggle.setChecked(false);
                    }
                }
                break;
            case R.id.end_call_button:
                viewListener.onHangup();
                break;
            case R.id.mute_button:
                if (callModel != null) {
                    // Reads the toggle's state after the click has already flipped it, so the
                    // value sent is the new mute state.
                    viewListener.onMuteChanged(muteToggle.isChecked());
                }
                break;

            case R.id.hold_toggle:
                if (callModel != null) {
                    // Inverts the model's held-by-me flag and sets the toggle to match, so the
                    // toggle reflects the request even before the model updates.
                    if (callModel.isOnHoldByMe()) {
                        viewListener.onHoldToggled(false);
                        holdToggle.setChecked(false);
                    } else {
                        viewListener.onHoldToggled(true);
                        holdToggle.setChecked(true);
                    }
                }
                break;

            // The in-call keypad (dtmf_callview) shows while the model's flag is set; its own back
            // clears the flag.
            case R.id.keypad_button:
                if (callModel != null) {
                    // Flips the model's recording flag; updateCallState reads that flag to show or
                    // hide dtmfLayout.
                    callModel.setRecording(!callModel.isRecording(), true);
                }
                break;

            case R.id.btn_call_add_call:
                // Hosts that do not override onTransfer get the interface's empty default, so this
                // tap then does nothing.
                viewListener.onTransfer();
                break;

            case R.id.btn_call_switch_camera:
                viewListener.onSwitchCamera();
                break;

            case R.id.btn_call_answer:
                viewListener.onAnswer();
                break;

            case R.id.btn_call_reject:
                viewListener.onReject();
                break;

            case R.id.call_respond_with_video_button:
                viewListener.onAnswerVideo();
                break;

            case R.id.call_bluetooth_togglebutton:
                // As with mute, the checked state read here is the one the click just produced.
                viewListener.onBluetoothToggled(bluetoothToggle.isChecked());
                break;

            case R.id.call_bluetooth_permission_btn:
                viewListener.onBluetoothPermissionRequested();
                break;

            case R.id.btn_call_message:
                viewListener.onOpenChat();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Start time for the verbose log at the end of this method, which reports how long binding
        // and ripple setup took in milliseconds.
        long init = System.currentTimeMillis();
        // Taps on the layout itself, outside any child that consumes them, reach this listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callModel != null && callModel.isLocalHold() && callModel.isRemoteHold()) {
                    toggleDialpad(); // only toggles while both hold flags are set
                }
            }
        });


        // These lookups are cast without checks, and most are used without null checks, so the
        // layout must contain each of these ids with the matching widget type; only the dtmf,
        // video answer and bluetooth views are treated as optional.
        statusText = (TextView) findViewById(R.id.call_state);
        avatarView = (AvatarImageView) findViewById(R.id.call_image);
        rippleView = (RippleAnimationView) findViewById(R.id.ripple_circles);

        switchCameraButton = (ImageButton) findViewById(R.id.btn_call_switch_camera);
        switchCameraButton.setOnClickListener(this);

        transferButton = (ImageButton) findViewById(R.id.btn_call_add_call);
        transferButton.setOnClickListener(this);

        ringingPanel = findViewById(R.id.layoutRinging);

        rejectButton = (ImageButton) findViewById(R.id.btn_call_reject);
        rejectButton.setOnClickListener(this);

        respondButton = (ImageButton) findViewById(R.id.btn_call_answer);
        respondButton.setOnClickListener(this);

        messageButton = (ImageButton) findViewById(R.id.btn_call_message);
        messageButton.setOnClickListener(this);

        slidingPanel = findViewById(R.id.dialpad);

        videoToggle = (ToggleButton) findViewById(R.id.video_toggle);
        videoToggle.setOnClickListener(this);

        extraToggle = (ToggleButton) findViewById(R.id.extra_toggle);
        // This toggle gets a checked-change listener instead of a click listener, so changes made
        // from code are reported as well. updateCallState later adds a click listener too, but
        // onClick has no case for this id.
        extraToggle.setOnCheckedChangeListener(this);

        speakerToggle = (ToggleButton) findViewById(R.id.speaker_toggle);
        speakerToggle.setOnClickListener(this);

        endButton = (Button) findViewById(R.id.end_call_button);
        endButton.setOnClickListener(this);

        muteToggle = (ToggleButton) findViewById(R.id.mute_button);
        muteToggle.setOnClickListener(this);

        holdToggle = (ToggleButton) findViewById(R.id.hold_toggle);
        holdToggle.setOnClickListener(this);

        keypadButton = (ImageButton) findViewById(R.id.keypad_button);
        keypadButton.setOnClickListener(this);

        numberText = (TextView) findViewById(R.id.phone_call_number);
        remoteFrameLayout = (FrameLayout) findViewById(R.id.htSurfaceView);
        localFrameLayout = (FrameLayout) findViewById(R.id.localVideo);
        dtmfLayout = (DialpadNumbersDtmfLayout) findViewById(R.id.dtmf_callview);
        if (dtmfLayout != null) {
            // The listener object is a field initialized during construction, so it is already
            // non-null here; it forwards key presses to the view listener.
            dtmfLayout.setViewListener(dtmfListener);
        }
        unholdButton = (ImageButton) findViewById(R.id.btn_call_unhold);
        unholdButton.setOnClickListener(this);

        holdLabel = (TextView) findViewById(R.id.holdLabel);
        nameText = (TextView) findViewById(R.id.call_name_text);
        subtitleText = (TextView) findViewById(R.id.call_subtitle_text);
        favoriteIcon = (ImageView) findViewById(R.id.favorite_star);

        // The bluetooth controls and the video answer button are optional in the layout; the
        // bluetooth ones stay hidden until the activity reports the bluetooth state.
        View answerVideoButton = findViewById(R.id.call_respond_with_video_button);
        if (answerVideoButton != null) {
            answerVideoButton.setOnClickListener(this);
        }
        bluetoothToggle = (ToggleButton) findViewById(R.id.call_bluetooth_togglebutton);
        if (bluetoothToggle != null) {
            bluetoothToggle.setOnClickListener(this);
            bluetoothToggle.setVisibility(View.GONE);
        }
        bluetoothPermissionButton = findViewById(R.id.call_bluetooth_permission_btn);
        if (bluetoothPermissionButton != null) {
            bluetoothPermissionButton.setOnClickListener(this);
            bluetoothPermissionButton.setVisibility(View.GONE);
        }

        // Config Ripple View Animation
        final AnimationParams rp1 = new AnimationParams();

        rp1.setTranslateRange(0.0f, 0.583f);

        rp1.setAlphaRange(100, 0);

        rp1.setScaleRange(0.66f, 1.0f);

        rp1.setSizeRange(getResources().getDimensionPixelOffset(R.dimen.edge) * 2,
                getResources().getDimensionPixelOffset(R.dimen.edge) * 4);

        rippleView.addRipple(rp1);

        final AnimationParams rp2 = new AnimationParams();
        rp2.setTranslateRange(0.3f, 0.625f);

        rp2.setAlphaRange(100, 0);

        rp2.setScaleRange(0.66f, 1.0f);

        rp2.setSizeRange(getResources().getDimensionPixelOffset(R.dimen.edge) * 2,
                getResources().getDimensionPixelOffset(R.dimen.edge) * 4);

        rippleView.addRipple(rp2);

        final AnimationParams rp3 = new AnimationParams();
        rp3.setTranslateRange(0.3f, 1.0f);

        rp3.setAlphaRange(100, 0);

        rp3.setScaleRange(0.66f, 1.0f);

        rp3.setSizeRange(getResources().getDimensionPixelOffset(R.dimen.edge) * 2,
                getResources().getDimensionPixelOffset(R.dimen.edge) * 4);
        rippleView.addRipple(rp3);

        // Frame rate and duration are applied to the ripple view after the three ripples have been
        // added.
        rippleView.setFramesPerSecond(40);
        rippleView.setDuration(1500);

        AppLogger.verbose("CallLayout", "CallLayout onFinishInflate took: "
                + (System.currentTimeMillis() - init));
    }

    /**
     * Set the call UI based on the outgoing call
     */
    public void showOutgoing(String contact, String calleeInfo) {
        // Outgoing-call layout: connecting status, ringing panel hidden, dialpad panel shown,
        // avatar from the contact string, and the transfer button hidden until updateCallState
        // shows it.
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(getContext().getResources().getString(R.string.call_status_connecting));
        ringingPanel.setVisibility(View.INVISIBLE);
        slidingPanel.setVisibility(View.VISIBLE);
        numberText.setText(calleeInfo);

        final TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(contact)
                .setEnabled(false).build();
        avatarView.applyAvatarModel(textAvatar);

        transferButton.setVisibility(View.INVISIBLE);

        // An OutOfMemoryError from starting the ripple is caught and ignored, so the call screen
        // is still shown without the animation; the same pattern recurs below.
        try {
            rippleView.startAnimation();
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Display the connecting state with the given name
     *
     * @param who name shown for the callee
     */
    public void showConnectingWithName(String who) {
        // Unlike showOutgoing, this always uses the generic AdbLargeAvatar and makes the number
        // text visible before putting the name in it.
        statusText.setVisibility(View.VISIBLE);
        ringingPanel.setVisibility(View.INVISIBLE);
        slidingPanel.setVisibility(View.VISIBLE);
        statusText.setText(getContext().getResources().getString(R.string.call_status_connecting));
        avatarView.applyAvatarModel(new AdbLargeAvatar.AdbLargeAvatarBuilder().build());
        numberText.setVisibility(View.VISIBLE);

        numberText.setText(who);

        try {
            rippleView.startAnimation();
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Display UI when a push call is being received.
     */
    public void showPushedCall(PhoneVerificationView phoneVerificationView) {
        // The text shown as the number comes from the argument's getPinCode, while the avatar is
        // taken from the call manager's held call, so a held call must exist when this runs;
        // updateCallState passes that held call itself as the argument.
        String phoneNumber = phoneVerificationView.getPinCode();

        if (!AppContainer.getInstance().getCallManager().getHeldCall().isAnonymous()) {
            final TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(AppContainer.getInstance().
                    getCallManager().getHeldCall().getRemoteJid()).setEnabled(false).build();
            avatarView.applyAvatarModel(textAvatar);
        } else {
            avatarView.applyAvatarModel(new AdbLargeAvatar.AdbLargeAvatarBuilder().build());
        }

        statusText.setText(getContext().getResources().getString(R.string.call_status_connecting));
        ringingPanel.setVisibility(View.INVISIBLE);
        // These four toggles stay disabled until updateCallState's active-state branch enables
        // them again; speaker and hold are re-enabled there only when the call is on remote hold
        // or not ringing.
        videoToggle.setEnabled(false);
        extraToggle.setEnabled(false);
        speakerToggle.setEnabled(false);
        holdToggle.setEnabled(false);
        numberText.setText(phoneNumber);
        slidingPanel.setVisibility(View.VISIBLE);
        try {
            rippleView.startAnimation();
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Clears what a previous call left on screen, before another call is bound to this layout.
     */
    public void reset() {
        // Clearing the model makes the next updateCallState take the held-call branch. Only the
        // views listed here are cleared; the others keep their state until the next update.
        callModel = null;
        statusText.setText("");
        numberText.setText("");
        ringingPanel.setVisibility(View.INVISIBLE);
        remoteFrameLayout.setVisibility(View.GONE);
        localFrameLayout.setVisibility(View.GONE);
        rippleView.stopAnimation();
    }

    /**
     * The three bluetooth states map to views as follows: available shows the toggle, unavailable
     * shows neither, and not granted shows only the permission button.
     */
    public void showBluetoothAvailable() {
        if (bluetoothToggle != null) {
            bluetoothToggle.setVisibility(View.VISIBLE);
        }
        if (bluetoothPermissionButton != null) {
            bluetoothPermissionButton.setVisibility(View.GONE);
        }
    }

    public void showBluetoothUnavailable() {
        if (bluetoothToggle != null) {
            bluetoothToggle.setVisibility(View.GONE);
        }
        if (bluetoothPermissionButton != null) {
            bluetoothPermissionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Without the bluetooth permission the toggle is replaced by the button that asks for it.
     */
    public void showBluetoothNotGranted() {
        if (bluetoothToggle != null) {
            bluetoothToggle.setVisibility(View.GONE);
        }
        if (bluetoothPermissionButton != null) {
            bluetoothPermissionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The toggle has a click listener, not a checked-change listener, so setting its state here
     * does not call onBluetoothToggled.
     */
    public void showBluetoothOn() {
        if (bluetoothToggle != null) {
            bluetoothToggle.setChecked(true);
        }
    }

    public void showBluetoothOff() {
        if (bluetoothToggle != null) {
            bluetoothToggle.setChecked(false);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (viewListener != null) {
            // Only the landscape flag is forwarded; text sizes and the open panel's height follow
            // the new orientation on the next updateCallState.
            viewListener.onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    public void setCallModel(CallViewModel callModel) {
        // Only stores the model; the screen does not change until updateCallState runs.
        this.callModel = callModel;
    }

    public void setLocalFrameLayout(FrameLayout localFrameLayout) {
        // Replaces the frame returned by getLocalFrameLayout; later visibility changes in reset
        // and updateCallState apply to the new frame.
        this.localFrameLayout = localFrameLayout;
    }

    public void setRemoteFrameLayout(FrameLayout remoteFrameLayout) {
        this.remoteFrameLayout = remoteFrameLayout;
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Set visible/invisible to respond and reject buttons if it is a push call
     */
    public void setVisibilityRespondButtonsPushedCall(int visibility) {
        // Reject follows respond only when hiding. Showing leaves reject as it was, and
        // showIncomingCall sets it VISIBLE.
        respondButton.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            rejectButton.setVisibility(visibility);
        }
    }

    /**
     * Display UI during an incoming call
     */
    public void showIncomingCall(PhoneVerificationView phoneVerificationView) {
        // The number text comes from getPinCode, and the status switches to the anonymous incoming
        // string when the formatted number is null.
        String phoneNumber = phoneVerificationView.getPinCode();

        if(phoneVerificationView.getFormattedNumber() == null) {
            statusText.setText(getContext().getResources().getString(R.string.incoming_anonymous_call));
        } else {
            statusText.setText(getContext().getResources().getString(R.string.incoming_call));
        }

        // Image avatar depending on Account.
        if (!AppContainer.getInstance().getCallManager().getHeldCall().isAnonymous()) {
            final TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(AppContainer.getInstance().
                    getCallManager().getHeldCall().getRemoteJid()).setEnabled(false).build();
            avatarView.applyAvatarModel(textAvatar);
        } else {
            avatarView.applyAvatarModel(new AdbLargeAvatar.AdbLargeAvatarBuilder().build());
        }

        statusText.setVisibility(View.VISIBLE);
        transferButton.setVisibility(View.INVISIBLE);
        // The incoming layout shows the ringing panel and hides the dialpad panel, the reverse of
        // showOutgoing.
        ringingPanel.setVisibility(View.VISIBLE);
        slidingPanel.setVisibility(View.INVISIBLE);
        // For an incoming call the answer, message and reject buttons of the ringing panel show.
        rejectButton.setVisibility(View.VISIBLE);

        numberText.setText(phoneNumber);
        try {
            rippleView.startAnimation();
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * An incoming call not answered yet (its status shows so): the ringing panel (answer, answer
     * with video, reject) shows for it alone (the model's ringing flag follows the call's video).
     */
    private boolean isIncomingRinging() {
        // Compares the caller status by identity with INCOMING_STATUS. The model is dereferenced
        // without a check, and both callers sit inside updateCallState's non-null model branch.
        return callModel.getCaller() == CallStatus.INCOMING_STATUS;
    }

    public void toggleDialpad() {

        // The choice rests only on the panel's current visibility, and the show and hide methods
        // also update the model's open flag.
        if (slidingPanel.getVisibility() == View.VISIBLE) {
            hideDialpad();
        } else {
            showDialpad();
        }
    }

    public void updateCallState() {
        if (callModel != null) {
            // Text sizes are refreshed here, so orientation changes take effect on the next
            // update. The panel is made visible first, and the ringing-panel step below may hide
            // it again.
            updateTextSizes();
            slidingPanel.setVisibility(View.VISIBLE);

            if (dtmfLayout != null) {
                // Each update registers dtmfLayout with the model and passes the model to it, so a
                // newly bound model also reaches the keypad view.
                callModel.addUpdateListener(dtmfLayout);
                dtmfLayout.setCallModel(callModel);
            }

            // This step can only show the transfer button, and only when there is no held call and
            // video is not muted; showOutgoing and showIncomingCall are where it gets hidden.
            if (AppContainer.getInstance().getCallManager().getHeldCall() == null && !callModel.isVideoMuted()) {
                transferButton.setVisibility(View.VISIBLE);
            }

            // The number text is the display name of the conversation for the conference jid; the
            // returned conversation is used without a null check, so one must exist for that jid.
            numberText.setText(AppContainer.getInstance().getConversationManager()
                    .getConversation(callModel.getConferenceJid())
                    .getDisplayName(getContext()));

            holdToggle.setChecked(callModel.isOnHoldByMe());

            if (viewListener != null) {
                // The host is notified partway through, after the number text and hold toggle are
                // set but before the other toggles and panels change.
                viewListener.onUpdateView();
            }

            speakerToggle.setChecked(!callModel.isVideoEnabled());
            videoToggle.setChecked(callModel.isLocalVideoActive());
            // If the speaker state differs from what the toggle shows, this setChecked triggers
            // onCheckedChanged, which calls onSpeakerToggled with the model's own value.
            extraToggle.setChecked(callModel.isSpeakerOn());
            extraToggle.setOnClickListener(this);

            // The star shows only when a roster item exists for the conference jid and is marked
            // favourite; a missing roster item hides it.
            if (AppContainer.getInstance().getContactManager().getRosterItem(callModel.getConferenceJid()) != null && AppContainer.getInstance().getContactManager().getRosterItem(callModel.getConferenceJid()).isFavourite()) {
                favoriteIcon.setVisibility(VISIBLE);
            } else {
                favoriteIcon.setVisibility(GONE);
            }

            if (!callModel.isInConference()) { // call with one participant
                TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(callModel.getConferenceJid())
                        .setEnabled(false).build();
                avatarView.applyAvatarModel(textAvatar);
            } else {
                avatarView.applyAvatarModel(new AdbLargeAvatar.AdbLargeAvatarBuilder().build());
            }

            // With more than one participant, reject, both video frames and the switch-camera
            // button are hidden. A conference with at most one participant hides only reject, and
            // a one-to-one call shows reject.
            if (callModel.getParticipants(getContext()).size() > 1) { // more than one participant
                rejectButton.setVisibility(View.GONE);
                remoteFrameLayout.setVisibility(View.GONE);
                localFrameLayout.setVisibility(View.GONE);
                switchCameraButton.setVisibility(View.GONE);
            } else if (callModel.isInConference()) {
                rejectButton.setVisibility(View.GONE);
            } else {
                rejectButton.setVisibility(View.VISIBLE);
            }

            // The ringing panel shows only for an incoming call that is not on remote hold. For
            // example, caller INCOMING_STATUS with remote hold false shows the ringing panel and
            // hides the dialpad panel; any other status falls into the first branch.
            if (callModel.isRemoteHold() || !isIncomingRinging()) {
                ringingPanel.setVisibility(View.INVISIBLE);
                if (callModel.isVisible()) {
                    final int portraitDialpadContainerSize =
                            (int)getResources().getDimension(R.dimen.dialpad_container_size);
                    final int landscapeDialpadContainerSize =
                            (int)getResources().getDimension(R.dimen.dialpad_container_size_landscape);

                    int heightDp = getResources()
                            .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                            ? landscapeDialpadContainerSize : portraitDialpadContainerSize;

                    // An open panel is restored at once at the orientation's container height by
                    // setting its layout params directly, without the animation showDialpad uses.
                    slidingPanel.getLayoutParams().height = heightDp;
                    slidingPanel.setVisibility(View.VISIBLE);
                } else {
                    slidingPanel.setVisibility(View.INVISIBLE);
                }
            } else {
                ringingPanel.setVisibility(View.VISIBLE);
                slidingPanel.setVisibility(View.INVISIBLE);
            }

            // A getHoldStartedAt value of -1 with more than one participant shows the
            // incoming-call string. Otherwise the caller status supplies its message resource, and
            // with a null caller the status text is left as it was.
            if(callModel.getHoldStartedAt() == -1 && callModel.getParticipants(getContext()).size() > 1) {
                statusText.setText(getContext().getResources().getString(R.string.incoming_call));
            } else if(callModel.getCaller() != null) {
                statusText.setText(callModel.getCaller().getMessageResId());
            }

            // The ripple runs for incoming and ringing statuses, and for connecting while the
            // model's ringing flag is off; every other status stops it.
            if (callModel.getCaller() == CallStatus.INCOMING_STATUS ||callModel.getCaller() == CallStatus.RINGING_STATUS ||
                    (callModel.getCaller() == CallStatus.CONNECTING_STATUS && !callModel.isRinging())) {
                try {
                    rippleView.startAnimation();
                } catch (OutOfMemoryError e) {
                }
            } else {
                rippleView.stopAnimation();
            }

            // With both hold flags set, the avatar and ripple are hidden, which is also when a tap
            // on the layout toggles the dialpad. Otherwise the avatar shows, and the ripple is
            // made visible only when there is a caller status.
            if (callModel.isLocalHold() && callModel.isRemoteHold()) {
                avatarView.setVisibility(View.GONE);
                rippleView.setVisibility(View.GONE);
            } else {
                avatarView.setVisibility(View.VISIBLE);
                if (callModel.getCaller() != null) {
                    rippleView.setVisibility(View.VISIBLE);
                }
            }

            if (dtmfLayout != null) {
                // While the recording flag is set, dtmfLayout is shown with its inner callDialpad
                // container hidden; clearing the flag hides the whole view.
                if (callModel.isRecording()) {
                    final View dtmfContainer = dtmfLayout.findViewById(R.id.callDialpad);
                    dtmfContainer.setVisibility(View.GONE);
                    dtmfLayout.setVisibility(View.VISIBLE);
                } else {
                    dtmfLayout.setVisibility(View.GONE);
                }
            }

            //On hold view & not hold view controller
            if (callModel.getState() == CallViewModel.CallState.ACTIVE) {
                if (callModel.getParticipantIds().size() > 0) {
                    subtitleText.setVisibility(RelativeLayout.VISIBLE);
                    //group call
                    if (callModel.getParticipantIds().size() > 1) {
                        String text = String.format(getResources().getString(R.string.call_subtitle_text_group),
                                callModel.getParticipantIds().size() + "");

                        nameText.setVisibility(View.GONE);
                        subtitleText.setText(text);

                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            subtitleText.setText(text);
                        } else {
                            subtitleText.setText(text + " | ");
                        }

                    } else { // 1-1 call
                        Deferred<Participant> participantDeferred =
                                AppContainer.getInstance().getContactManager()
                                .getUserContact(callModel.getParticipantIds().get(0));
                        // The participant is read at once even if still loading; when the Deferred
                        // is not done, its callback refreshes the model so a later update redraws
                        // with the loaded name.
                        Displayable participant = participantDeferred.get();
                        if (!participantDeferred.isDone()) {
                            participantDeferred.setCallback(new Callback2<Participant>() {
                                @Override
                                public void accept(Participant source) {
                                    callModel.refresh();
                                }
                            });
                        }
                        // The separating space goes before the name in right-to-left locales and
                        // after it otherwise, so it always sits between name and subtitle.
                        String name = NetworkUtils.isRtlLocale() ?
                                " " + participant.getNameToShow() :
                                participant.getNameToShow() + " ";

                        nameText.setText(name);
                        nameText.setVisibility(View.VISIBLE);

                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            subtitleText.setText(getResources().getString(R.string.call_subtitle_text));
                        } else {
                            subtitleText.setText(getResources().getString(R.string.call_subtitle_text) + " | ");
                        }
                    }
                } else {
                    nameText.setVisibility(RelativeLayout.GONE);
                    subtitleText.setVisibility(RelativeLayout.GONE);
                }

                // Undoes the hold branch: the overlay, unhold button and label are removed, and
                // the backgrounds that branch cleared with 0 are restored.
                avatarView.removeOverlay();
                unholdButton.setVisibility(View.GONE);
                holdLabel.setVisibility(View.GONE);

                videoToggle.setBackgroundResource(R.drawable.button_bg_selector);
                speakerToggle.setBackgroundResource(R.drawable.button_bg_selector);
                extraToggle.setBackgroundResource(R.drawable.button_bg_selector);
                holdToggle.setBackgroundResource(R.drawable.button_bg_selector);

                // First pass: more than one participant disables video and extra; a conference
                // enables only extra; a one-to-one call enables only video.
                if (callModel.getParticipants(getContext()).size() > 1) {
                    videoToggle.setEnabled(false);
                    extraToggle.setEnabled(false);
                } else if (callModel.isInConference()) {
                    videoToggle.setEnabled(false);
                    extraToggle.setEnabled(true);
                } else {
                    videoToggle.setEnabled(true);
                    extraToggle.setEnabled(false);
                }

                // Second pass on video, overriding the first. For example, a one-to-one call with
                // both the ringing flag and remote hold off ends with video disabled, even though
                // the first pass enabled it.
                if (!callModel.isRinging() && !callModel.isRemoteHold()) {
                    videoToggle.setEnabled(false);
                } else if (callModel.getParticipants(getContext()).size() <= 1 && !callModel.isInConference()) {
                    videoToggle.setEnabled(true);
                }

                // This step can only enable speaker and hold, so toggles disabled earlier (for
                // example by showPushedCall) stay disabled while the call is ringing and not on
                // remote hold.
                if (callModel.isRemoteHold() || !callModel.isRinging()) {
                    speakerToggle.setEnabled(true);
                    holdToggle.setEnabled(true);
                }

                if (callModel.isLocalHold()) {
                    // The frames are only shown here; the group step above, the hold branch and
                    // reset are where they get hidden.
                    remoteFrameLayout.setVisibility(View.VISIBLE);
                }

                if (callModel.isLocalVideoActive()) {
                    localFrameLayout.setVisibility(View.VISIBLE);
                }

                if (callModel.isLocalVideoActive() && !callModel.isSpeaking()) {
                    switchCameraButton.setVisibility(View.VISIBLE);
                } else {
                    switchCameraButton.setVisibility(View.GONE);
                }

                // An incoming call not on remote hold gets the answer button; reject comes back
                // too when the call is one-to-one and not a conference.
                if(isIncomingRinging() && !callModel.isRemoteHold()) {
                    respondButton.setVisibility(View.VISIBLE);

                    if(!callModel.isInConference() && callModel.getParticipants(getContext()).size() <= 1) {
                        rejectButton.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                //on hold

                nameText.setVisibility(RelativeLayout.GONE);
                // The hold branch hides the name, subtitle, both video frames and the
                // switch-camera button, and keeps the avatar visible.
                subtitleText.setVisibility(RelativeLayout.GONE);

                remoteFrameLayout.setVisibility(View.GONE);
                localFrameLayout.setVisibility(View.GONE);
                switchCameraButton.setVisibility(View.GONE);

                avatarView.setVisibility(View.VISIBLE);

                // On remote hold, the overlay and unhold controls show, and the four toggles are
                // disabled with their backgrounds cleared; setBackgroundResource(0) removes the
                // background.
                if (callModel.isRemoteHold()) {
                    avatarView.showCallOnHoldOverlay();
                    unholdButton.setVisibility(View.VISIBLE);
                    holdLabel.setVisibility(View.VISIBLE);

                    videoToggle.setEnabled(false);
                    videoToggle.setBackgroundResource(0);
                    speakerToggle.setEnabled(false);
                    speakerToggle.setBackgroundResource(0);
                    extraToggle.setEnabled(false);
                    extraToggle.setBackgroundResource(0);
                    holdToggle.setEnabled(false);
                    holdToggle.setBackgroundResource(0);
                }

                respondButton.setVisibility(View.GONE);
                rejectButton.setVisibility(View.GONE);

                // Going on hold with the recording flag set hides dtmfLayout, clears the flag and
                // releases any orientation lock on the call activity, if one is registered.
                if(dtmfLayout != null && callModel.isRecording()) {
                    dtmfLayout.setVisibility(View.GONE);
                    callModel.setRecording(false);

                    Activity managerActivity = AppContainer.getInstance().getCallManager().getCallActivity();

                    if (managerActivity != null) {
                        managerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }

                // One-to-one: when held by me, unhold is enabled with the unhold label, and the
                // held-by-others status is shown only when remote hold is set and the call is
                // ongoing. Otherwise unhold is disabled and the status shows the subtitle string.
                if(callModel.getParticipants(getContext()).size() <= 1) {
                    if (callModel.getState() == CallViewModel.CallState.ON_HOLD_BY_ME) {
                        unholdButton.setEnabled(true);
                        holdLabel.setText(getResources().getString(R.string.label_button_unhold_disable));
                        if (callModel.isRemoteHold() && callModel.isOngoing()) {
                            statusText.setText(getResources().getString(R.string.call_holded_by_others));
                        }
                    } else {
                        unholdButton.setEnabled(false);
                        holdLabel.setText(getResources().getString(R.string.label_button_hold_disable));
                        statusText.setText(getResources().getString(R.string.call_subtitle_text));
                    }
                } else {
                    // Group: same as one-to-one when held by me. Otherwise the held-by-others
                    // texts apply only when the caller id is among the participant ids, and the
                    // labels are left unchanged when it is not.
                    if (callModel.getState() == CallViewModel.CallState.ON_HOLD_BY_ME) {
                        unholdButton.setEnabled(true);
                        holdLabel.setText(getResources().getString(R.string.label_button_unhold_disable));
                        if (callModel.isRemoteHold() && callModel.isOngoing()) {
                            statusText.setText(getResources().getString(R.string.call_holded_by_others));
                        }
                    } else if (callModel.getParticipantIds().contains(callModel.getCallerId())) {
                        unholdButton.setEnabled(false);
                        holdLabel.setText(getResources().getString(R.string.label_button_hold_disable));
                        statusText.setText(getResources().getString(R.string.call_holded_by_others));
                    }
                }
            }
        } else if (AppContainer.getInstance().getCallManager().getHeldCall() != null) {
            // With no model bound, the screen is drawn from the held call; showPushedCall and
            // showIncomingCall then set the avatar again from the same held call.
            if (!AppContainer.getInstance().getCallManager().getHeldCall().isAnonymous()) {
                final TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder().setText(AppContainer.getInstance().
                        getCallManager().getHeldCall().getRemoteJid()).setEnabled(false).build();

                avatarView.applyAvatarModel(textAvatar);
            } else {
                avatarView.applyAvatarModel(new AdbLargeAvatar.AdbLargeAvatarBuilder().build());
            }

            if (AppContainer.getInstance().getCallManager().getHeldCall().isPushed()) {
                showPushedCall(AppContainer.getInstance().getCallManager().getHeldCall());
            } else {
                showIncomingCall(AppContainer.getInstance().getCallManager().getHeldCall());
                // An answered incoming call hides both answer and reject. An unanswered one only
                // makes answer visible again, because showIncomingCall has already shown reject.
                if (AppContainer.getInstance().getCallManager().getHeldCall().isAnswered()) {
                    setVisibilityRespondButtonsPushedCall(View.GONE);
                } else {
                    setVisibilityRespondButtonsPushedCall(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Looks up the view listener at key-press time, so a listener set after inflation still
     * receives keys, and presses are dropped while it is null.
     */
    private DialpadNumbersDtmfLayout.DtmfListener dtmfListener =
            new DialpadNumbersDtmfLayout.DtmfListener() {
                @Override
                public void onKeyPressed(DialpadNumbersLayout.DialpadKey key) {
                    if (getViewListener() != null) {
                        getViewListener().onDialpadKey(key);
                    }
                }
            };

    /**
     * Callbacks through which this layout reports user actions and orientation changes to its
     * host; every method except onTransfer must be implemented.
     */
    public interface ViewListener {
        void onUpdateView();
        void onHoldToggled(boolean hold);
        void onCameraOn();
        void onCameraOff();
        void onSpeakerToggled(boolean withSpeaker);
        void onOpenChat();
        void onHangup();
        void onSwitchCamera();
        void onAnswer();
        void onAnswerVideo();
        void onReject();
        void onDialpadKey(DialpadNumbersLayout.DialpadKey digit);
        void onBluetoothToggled(boolean enabled);
        void onBluetoothPermissionRequested();
        void onOrientationChanged(boolean isLandScape);
        void onMuteChanged(boolean mute);

        /**
         * Empty default, so hosts without a transfer action need not implement it.
         */
        default void onTransfer() {
        }
    }

}

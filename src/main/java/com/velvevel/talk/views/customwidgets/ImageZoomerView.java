/*
 * Full-screen overlay that shows an enlarged contact or group image with call, video-call, chat
 * and profile buttons, and turns each press into a permission check, an access check or an
 * activity launch. Callers configure it through setItemType, setTarget or setTargetId,
 * setConversation and setTitle. The click listeners then choose a branch from itemType and from
 * whether a Participant or only an id is held. Every branch that acts ends in hideWithAnimation,
 * which shares shown, runningAnimator, originRect and targetScale with the key, focus and layout
 * callbacks. onLayout re-sizes the image square whenever the view's bounds change.
 */
package com.velvevel.talk.views.customwidgets;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.DialpadActivity;
import com.velvevel.talk.activities.groupchat.EditGroupChatActivity;
import com.velvevel.talk.activities.profile.AddProfileActivity;
import com.velvevel.talk.activities.profile.AddProfileSentActivity;
import com.velvevel.talk.activities.profile.AddressBookProfileActivity;
import com.velvevel.talk.activities.profile.FriendProfileActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.permissions.PermissionDialogManager;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.new_arch.view.ui.activities.SearchConversationsActivity;
import com.velvevel.talk.pojos.interfaces.Participant;
import com.velvevel.talk.pojos.webservice.Conversation;
import com.velvevel.talk.pojos.webservice.ContactEntry;
import com.velvevel.talk.pojos.webservice.PrivateChat;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.CallHelper;

/**
 * Inflates widget_image_zoomer into itself, and the children are only looked up in
 * onFinishInflate, so any method that touches the buttons, image or title needs inflation to have
 * finished.
 */
public class ImageZoomerView extends FrameLayout {
    /**
     * Read from the platform's config_mediumAnimTime in onFinishInflate and used as the length of
     * the hide animation.
     */
    private int animDuration;
    private TextView titleView;
    /**
     * The hide AnimatorSet while it runs; hideWithAnimation cancels it before starting another,
     * its end callback sets it back to null, and onLayout checks it to postpone resizing.
     */
    private Animator runningAnimator;
    private View imageFrame, bigImage;
    /**
     * When set, call, video, chat and profile act on this Participant; setTargetId sets it to null
     * so those listeners fall back to targetId.
     */
    private Participant target;
    private String targetId;
    /**
     * 1, 2 or 3; setItemType uses it to choose which buttons are visible, and the call and profile
     * listeners use it to choose their branch.
     */
    private int itemType;
    /**
     * Gates hideWithAnimation and back-key handling; it is set to false when the hide animation
     * ends.
     */
    private boolean shown = false;
    /**
     * Its left and top are the X and Y the image frame animates back to on hide, and targetScale
     * is the scale it shrinks to.
     */
    private Rect originRect = new Rect();
    private float targetScale;
    private Context context;
    private boolean showProfileImage = true;
    private View callButton, videoCallButton, chatButton, profileButton;
    private int orientation = getResources().getConfiguration().orientation;
    private Conversation conversation;
    /**
     * Inflates with attachToRoot set to true, so the layout's views become children of this
     * FrameLayout.
     */
    public ImageZoomerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.widget_image_zoomer, this, true);

        // Lets the view take focus from a touch so it receives key events; losing that focus hides
        // it through onFocusChanged.
        setFocusableInTouchMode(true);

        this.context = context;
    }

    /**
     * Shorter side of this view minus the padding on both sides, e.g. 1080x1920 with sides 40
     * gives 1080 - 80 = 1000; before the first layout the width and height are 0 and the result is
     * negative.
     */
    private int computeImageSize(int sides) {
        return (Math.min(getWidth(), getHeight()) - 2 * sides);
    }

    /**
     * Fixes the width and lets the height follow the image's content.
     */
    private void setImageSize(int size) {
        ViewGroup.LayoutParams bigImageLp = bigImage.getLayoutParams();

        bigImageLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bigImageLp.width = size;

        bigImage.requestLayout();
    }

    public View getBigImage() {
        return bigImage;
    }

    public Conversation getConversation() {
        return conversation;
    }

    /**
     * Missing RECORD_AUDIO or READ_PHONE_STATE shows the permission dialog and nothing else. With
     * both granted, the conversation must be CAN_WRITE, and any known private session for the jid
     * must not be missing or waiting on a confirmation. Only then are call options shown and an
     * analytics event logged.
     */
    public void callContact(Participant target) {
        if(AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(context, Manifest.permission.RECORD_AUDIO) &&
            AppContainer.getInstance().getPermissionDialogManager().isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE))
        {
            Conversation.ConversationAccessState state = AppContainer.getInstance().getConversationManager().getConversation(target.getId()).getAccessState();
            if (state != Conversation.ConversationAccessState.CAN_WRITE) {
                // The toast names the target by its display name, falling back to the targetId
                // field rather than target.getId() when the name is empty.
                CallHelper.showCannotCallToast(getContext(), (TextUtils.isEmpty(target.getNameToShow()) ? targetId : target.getNameToShow()), state);
            } else {
                WoowUserProfile profile = target.getProfile();
                String jid = null;
                // The profile's full name is preferred over the participant id whenever a profile
                // exists.
                if (profile == null) {
                    jid = target.getId();
                } else {
                    jid = profile.getFullName();
                }

                if (!TextUtils.isEmpty(jid)) {
                    if (!jid.contains("@chat.example")) {
                        jid += "@chat.example";
                    }

                    // If none of the three checks holds, no private chat is looked up and the call
                    // goes ahead.
                    if ((AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(jid)) ||
                            (AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(jid) != null) ||
                            (AppContainer.getInstance().getPrivateMessagingManager().isRequestPending(jid))) {
                        // The active session is tried first and the pending one is the fallback.
                        PrivateChat privateChat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(jid);
                        if (privateChat == null)
                            privateChat = AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(jid);

                        //If there is no chat registered for this jid on your client, show the message bellow.
                        if (privateChat == null) {
                            Toast.makeText(getContext(), R.string.unable_to_call_contact, Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            //If the private chat is registered and it is awaiting authorization from somebody else, show the message bellow.
                            if (privateChat.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE || privateChat.getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE) {
                                Toast.makeText(getContext(), R.string.unable_to_call_confirmation_contact_registration, Toast.LENGTH_LONG).show();
                                return;
                            }
                            //If the private chat is registered and it is awaiting authorization from us, show the message bellow.
                            else if (privateChat.getStatus() == PrivateChat.ChatStatus.PENDING) {
                                Toast.makeText(getContext(), R.string.unable_to_call_contact, Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                }
                // Also reached with an empty jid, in which case the session checks above were
                // skipped.
                CallHelper.showCallOptions(getContext(), target);
                //Log analytics event
                String targetToLog = jid;
                // The event is logged only when there is no active private session for the jid.
                if(!AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(targetToLog)){
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_Popup_Call",null);
                }
            }
        } else {
            // The permission and icon arrays are matched by position. The cast means the context
            // given at construction must be an Activity, or this branch throws ClassCastException.
            AppContainer.getInstance().getPermissionDialogManager().showPermissionDialog(
                    null,
                    (Activity) context,
                    false,
                    new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE},
                    new Drawable[]{getResources().getDrawable(R.drawable.sms_permission_icon),
                            getResources().getDrawable(R.drawable.phone_permission_icon)},
                    context.getString(R.string.call_read_phone_permission_title),
                    context.getString(R.string.call_read_phone_permission_message),
                    12);
        }
    }

    /**
     * Returns false and does nothing unless shown. Otherwise it plays the frame back to
     * originRect's corner and targetScale while fading the whole view out. It returns true once
     * that animation has started.
     */
    public boolean hideWithAnimation() {
        if (!shown) return false;

        // Per the Animator contract, cancel runs the old set's onAnimationCancel and then its
        // onAnimationEnd at once. That clears runningAnimator and shown before the new set starts.
        if (runningAnimator != null)
            runningAnimator.cancel();

        AnimatorSet set = new AnimatorSet();

        set.play(ObjectAnimator.ofFloat(imageFrame, View.X, originRect.left))
                .with(ObjectAnimator.ofFloat(imageFrame, View.Y, originRect.top))
                .with(ObjectAnimator.ofFloat(imageFrame, View.SCALE_X, targetScale))
                .with(ObjectAnimator.ofFloat(imageFrame, View.SCALE_Y, targetScale))
                .with(ObjectAnimator.ofFloat(this, View.ALPHA, 1.0f, 0))
        ;

        set.setDuration(animDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator a) {
                // Only reached when a newer hide or cancel interrupts this one; onAnimationEnd
                // still runs afterwards.
                bigImage.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator a) {
                runningAnimator = null;
                // INVISIBLE rather than GONE, so the view keeps its place in layout.
                setVisibility(View.INVISIBLE);
                shown = false;
            }
        });
        set.start();
        // Stored after start, so the next hide or a layout change can find and cancel or extend
        // it.
        runningAnimator = set;
        return true;
    }

    /**
     * A conversation that is not CAN_WRITE only shows the cannot-call toast. Otherwise it opens
     * ChatActivity with CLEAR_TOP and the jid as the conversation id, and logs an event if no
     * private session is active.
     */
    public void openChat(String jid, String nameToShow) {
        Conversation.ConversationAccessState state = AppContainer.getInstance().getConversationManager().getConversation(jid).getAccessState();
        if (state != Conversation.ConversationAccessState.CAN_WRITE) {
            CallHelper.showCannotCallToast(getContext(), (TextUtils.isEmpty(nameToShow) ? jid : nameToShow), state);
        } else {
            Intent chatIntent = new Intent(getContext(), ChatActivity.class);
            chatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            chatIntent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", jid);
            getContext().startActivity(chatIntent);

            //Log analytics event
            String targetToLog = jid;
            if(!AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(targetToLog)){
                AppContainer.getInstance().getOfflineManager().trackEvent("A_Popup_Message",null);
            }

            // When hosted by the search screen, that activity is finished after the chat is
            // launched, which removes it from the back stack.
            if (getContext() instanceof SearchConversationsActivity)
                ((SearchConversationsActivity) getContext()).finish();
        }
    }

    /**
     * Editability comes from the Conversation given to setConversation, not from conversationId,
     * which only goes into the intent. A null conversation shows the failure toast.
     */
    public void openGroupEditor(String conversationId) {
        if (getConversation() != null && getConversation().isEditable()) {
            Intent editChatIntent = new Intent(getContext(), EditGroupChatActivity.class);
            editChatIntent.putExtra("EditGroupChatActivity.BUNDLE_CONVERSATION_ID", conversationId);
            editChatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getContext().startActivity(editChatIntent);
        } else {
            Toast.makeText(getContext(), R.string.edit_group_chat_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * There are three destinations. A NOT_ADDED contact goes to AddProfileActivity with a request
     * message, a pending roster entry goes to AddProfileSentActivity, and anything else goes to
     * FriendProfileActivity. Only the last two get CLEAR_TOP.
     */
    public void openProfile(String jid) {
        if (AppContainer.getInstance().getConversationManager().getConversation(jid).getAccessState() == Conversation.ConversationAccessState.NOT_ADDED) {
            Intent addProfileIntent = new Intent(getContext(), AddProfileActivity.class);
            addProfileIntent.putExtra("AddProfileActivity.BUNDLE_CONTACT_ID_TO_BE_ADDED", jid);
            addProfileIntent.putExtra("BUNDLE_REQUEST_MESSAGE", getContext().getString(R.string.send_message_for));
            getContext().startActivity(addProfileIntent);
        } else {
            Intent profileIntent;
            // A null roster entry falls through to FriendProfileActivity.
            ContactEntry entry = AppContainer.getInstance().getContactManager().getRosterItemForWoowJid(new WoowJid(jid));
            if(entry != null && entry.isPending()){
                profileIntent = new Intent(getContext(), AddProfileSentActivity.class);
                profileIntent.putExtra("AddProfileSentActivity.BUNDLE_FRIEND_ID", jid);
            }else{
                profileIntent = new Intent(getContext(), FriendProfileActivity.class);
                profileIntent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", jid);
            }

            profileIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getContext().startActivity(profileIntent);
        }
    }

    /**
     * Follows the same checks as callContact, but also needs CAMERA. It then starts the call
     * directly through CallHelper.startCall and logs its own event name.
     */
    public void startVideoCall(Participant target) {
        PermissionDialogManager permissionsManager = AppContainer.getInstance().getPermissionDialogManager();

        if(permissionsManager.isPermissionGranted(context, Manifest.permission.RECORD_AUDIO) &&
                permissionsManager.isPermissionGranted(context, Manifest.permission.CAMERA) &&
                permissionsManager.isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            Conversation.ConversationAccessState state = AppContainer.getInstance().getConversationManager().getConversation(target.getId()).getAccessState();
            if (state != Conversation.ConversationAccessState.CAN_WRITE) {
                CallHelper.showCannotCallToast(getContext(), (TextUtils.isEmpty(target.getNameToShow()) ? targetId : target.getNameToShow()), state);
            } else {
                WoowUserProfile profile = target.getProfile();
                String jid = null;
                if (profile == null) {
                    jid = target.getId();
                } else {
                    jid = profile.getFullName();
                }

                if (!TextUtils.isEmpty(jid)) {
                    if (!jid.contains("@chat.example")) {
                        jid += "@chat.example";
                    }

                    if ((AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(jid)) ||
                            (AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(jid) != null) ||
                            (AppContainer.getInstance().getPrivateMessagingManager().isRequestPending(jid))) {
                        PrivateChat privateChat = AppContainer.getInstance().getPrivateMessagingManager().findActiveSession(jid);
                        if (privateChat == null)
                            privateChat = AppContainer.getInstance().getPrivateMessagingManager().findPendingSession(jid);

                        //If there is no chat registered for this jid on your client, show the message bellow.
                        if (privateChat == null) {
                            Toast.makeText(getContext(), R.string.unable_to_call_contact, Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            //If the private chat is registered and it is awaiting authorization from somebody else, show the message bellow.
                            if (privateChat.getStatus() == PrivateChat.ChatStatus.STARTED_OUTSIDE || privateChat.getStatus() == PrivateChat.ChatStatus.PENDING_OUTSIDE) {
                                Toast.makeText(getContext(), R.string.unable_to_call_confirmation_contact_registration, Toast.LENGTH_LONG).show();
                                return;
                            }
                            //If the private chat is registered and it is awaiting authorization from us, show the message bellow.
                            else if (privateChat.getStatus() == PrivateChat.ChatStatus.PENDING) {
                                Toast.makeText(getContext(), R.string.unable_to_call_contact, Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                    }
                }
                CallHelper.startCall(getContext(), target, true);
                //Log analytics event
                String targetToLog = jid;
                if(!AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(targetToLog)){
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_Popup_VCall",null);
                }
            }
        } else {
            // The three permissions and the three icons are matched by position, in the order
            // listed.
            permissionsManager.showPermissionDialog(
                    null,
                    (Activity) context,
                    false,
                    new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE},
                    new Drawable[]{getResources().getDrawable(R.drawable.sms_permission_icon),
                            getResources().getDrawable(R.drawable.ic_mic_white),
                            getResources().getDrawable(R.drawable.phone_permission_icon)},
                    context.getString(R.string.video_call_camera_permission_title),
                    context.getString(R.string.video_call_camera_permission_message),
                    19);
        }
    }

    /**
     * Looks up the children and wires the four buttons. It starts fully transparent, so nothing
     * shows until the alpha is raised. Call, chat and profile always end by hiding the overlay,
     * while video call hides it only when it acted.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        animDuration = getContext().getResources().getInteger(android.R.integer.config_mediumAnimTime);
        titleView = (TextView) findViewById(R.id.imageZoomerTitle);
        imageFrame = findViewById(R.id.imageFrame);
        bigImage = findViewById(R.id.bigImage);
        setAlpha(0);

        callButton = findViewById(R.id.callContact);
        videoCallButton = findViewById(R.id.videoCallContact);
        chatButton = findViewById(R.id.chatContact);
        profileButton = findViewById(R.id.profileContact);

        callButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 with a Participant uses the in-app call flow. Every other case, including
                // type 3 or type 1 without a Participant, saves targetId as recent and opens the
                // dialpad with the normalized number.
                if (itemType == 1 && target != null) {
                    callContact(target);
                } else {
                    Intent dialpadIntent = new Intent(getContext(), DialpadActivity.class);
                    dialpadIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    dialpadIntent.putExtra("PHONE_NUMBER", WoowJid.normalizeNumber(targetId));
                    AppContainer.getInstance().getConversationManager().saveRecentJid(getContext(), targetId);
                    getContext().startActivity(dialpadIntent);
                    if(getContext() instanceof SearchConversationsActivity)
                        ((SearchConversationsActivity)getContext()).finish();
                }
                hideWithAnimation();
            }
        });

        videoCallButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no Participant this does nothing, and the overlay stays open.
                if (target != null) {
                    startVideoCall(target);
                    hideWithAnimation();
                }
            }
        });

        chatButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Participant is preferred; with only an id, it serves as both jid and display
                // name. With neither, the press only hides the overlay.
                if (target != null)
                    openChat(target.getId(), target.getNameToShow());
                else if (targetId != null)
                    openChat(targetId, targetId);
                hideWithAnimation();
            }
        });

        profileButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens the participant's profile, type 2 the group editor and type 3 the
                // address-book profile. Any other combination only hides.
                if (itemType == 1 && target != null) {
                    AppLogger.info("ImageZoomerView", "jid:" + target.getId());
                    openProfile(target.getId());
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_Popup_ViewProfile",null);
                } else if (itemType == 2 && targetId != null) {
                    openGroupEditor(targetId);
                } else if (itemType == 3 && targetId != null) {
                    Intent friendProfileIntent = new Intent(getContext(), AddressBookProfileActivity.class);
                    friendProfileIntent.putExtra("AddressBookProfileActivity.BUNDLE_FRIEND_ID", targetId);
                    getContext().startActivity(friendProfileIntent);
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_Popup_ViewProfile",null);
                }
                hideWithAnimation();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Losing focus closes the overlay; hideWithAnimation is a no-op when it is not shown.
        if (!gainFocus) {
            hideWithAnimation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while shown; otherwise default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && shown) {
            hideWithAnimation();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Catches back before an input method can consume it. A first ACTION_DOWN is tracked and
     * consumed. The matching ACTION_UP hides the overlay only if that press was tracked and not
     * cancelled, so cancelled presses and repeated downs fall through to super.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && shown) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state != null)
                    state.startTracking(event, this);
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state != null)
                    state.handleUpEvent(event);
                if (event.isTracking() && !event.isCanceled()) {
                    hideWithAnimation();
                    return true;
                }
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Only reacts when this view's bounds changed, not on every layout pass.
        if (changed) {
            int w = getWidth();
            int h = getHeight();

            // While a hide is running, the resize waits for it to end so it doesn't fight the
            // animated X, Y and scale.
            if (runningAnimator != null && runningAnimator.isRunning()) {
                runningAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        setOrientation(getResources().getConfiguration().orientation);
                    }
                });
            } else {
                // Posted to run after the current layout pass, where setOrientation can read the
                // new width and height. A second bringToFront and redraw follow 550 ms later.
                post(new Runnable() {
                    @Override
                    public void run() {
                        bringToFront();
                        setOrientation(getResources().getConfiguration().orientation);
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bringToFront();
                                invalidate();
                            }
                        }, 550);
                    }
                });
            }
        }
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Unknown types still store itemType but leave the button visibility as it was, and the
     * profile button is never changed. The buttons are null until onFinishInflate, so call this
     * only after it.
     */
    public void setItemType(int type) {
        this.itemType = type;

        switch (type) {
            case 1:
                callButton.setVisibility(View.VISIBLE);
                videoCallButton.setVisibility(View.VISIBLE);
                chatButton.setVisibility(View.VISIBLE);
                break;

            case 2:
                callButton.setVisibility(View.GONE);
                videoCallButton.setVisibility(View.GONE);
                chatButton.setVisibility(View.VISIBLE);
                break;

            case 3:
                callButton.setVisibility(View.VISIBLE);
                videoCallButton.setVisibility(View.GONE);
                chatButton.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the frame a square as wide as this view's shorter side, pads it by sides, and fills
     * the rest with the image. For 1080x1920 with sides 40 that gives an image of 1000 and a frame
     * of 1080. Any other orientation value leaves the params as they were but still re-applies
     * them.
     */
    public void setOrientation(int orientation) {
        ViewGroup.LayoutParams frameParams = imageFrame.getLayoutParams();
        ViewGroup.LayoutParams imageParams = bigImage.getLayoutParams();

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int sides = (int) Math.round(getResources().getDimension(R.dimen.imageZoomerTop_Landscape));
            int mSize = computeImageSize(sides);
            // mSize + 2 * sides cancels the subtraction in computeImageSize, so the frame side is
            // exactly min(width, height).
            frameParams.width = frameParams.height = mSize + sides * 2;

            imageFrame.setPadding(sides, sides, sides, sides);

            imageParams.height = mSize;
            imageParams.width = mSize;

            // Pins the frame to the top; it is pinned again 100 ms later.
            imageFrame.setY(0);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            int sides = (int) Math.round(getResources().getDimension(R.dimen.imageZoomerTop_Portrait));
            int mSize = computeImageSize(sides);
            frameParams.width = frameParams.height = mSize + sides * 2;

            imageFrame.setPadding(sides, sides, sides, sides);

            imageParams.height = mSize;
            imageParams.width = mSize;

            imageFrame.setY(0);
        }

        bigImage.setLayoutParams(imageParams);
        imageFrame.setLayoutParams(frameParams);

        // new Handler() binds to the calling thread's looper. The delayed runs re-pin the frame at
        // 100 ms and bring this view to the front at 200 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imageFrame.setY(0);
            }
        }, 100);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bringToFront();
            }
        }, 200);
    }

    public void setShowProfileImage(boolean showImage) {
        this.showProfileImage = showImage;
    }

    public void setTarget(Participant contact) {
        this.target = contact;
    }

    /**
     * Setting an id clears the Participant, while setTarget leaves targetId as it was. The last
     * call therefore decides which branches the listeners take.
     */
    public void setTargetId(String id) {
        this.target = null;
        this.targetId = id;
    }

    /**
     * titleView is found in onFinishInflate, so this needs inflation to have finished.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}

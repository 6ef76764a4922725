/*
 * Builds the edit screen for an existing group chat from its inflated children and keeps it in
 * step with a GroupChatInfo model. After inflation, onFinishInflate calls initViews, which finds
 * the child views, wires the handlers that forward to a ChatViewCallbacks listener, and installs
 * an empty participants adapter. setModel and setViewListener must both be called before any tap
 * or model update, because the handlers and updateViews use both fields with no null check.
 * Several actions do nothing while offline, and they show a wait toast until the current user has
 * joined the conversation.
 */
package com.velvevel.talk.views.groupchat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.cache.BitmapUtils;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.interfaces.ChatViewCallbacks;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.groupchat.GroupChatInfo;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.webservice.SnoozeSetting;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.views.adapters.GroupChatParticipantsAdapter;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.CustomSwitch;
import com.velvevel.talk.views.customwidgets.WoowButtonRegular;
import com.velvevel.talk.views.customwidgets.WoowTextViewBold;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;
import com.torlarex.avatarslib.widgets.avatarimageload.PlaceholderAvatar;

import java.util.ArrayList;

/**
 * Screen for editing an existing group chat. It observes the GroupChatInfo and redraws
 * everything on each model change.
 */
public class EditGroupChatActivityEditGroupChatLayout extends CoordinatorLayout implements UpdateListener<GroupChatInfo> {
    /**
     * Set by setModel, and read by the handlers and by updateViews without a null check.
     */
    private GroupChatInfo model;
    private WoowTextViewRegular groupChatNameTextView;
    private TopBarLayout topBarLayout;
    protected AvatarImageView profilePicture;
    private CustomSwitch muteSwitch;
    private WoowTextViewRegular muteStatusTextView;
    private WoowTextViewBold participantsNumberTextView;
    private GroupChatParticipantsAdapter participantsAdapter;
    private RecyclerView recyclerView;
    private LinearLayout addMoreParticipantsButton;
    private ChatViewCallbacks viewListener;
    /**
     * This is the constructor's context, used for toasts, strings and the adapter, while the
     * connectivity checks use getContext().
     */
    private Context context;

    public EditGroupChatActivityEditGroupChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void initViews() {
        ((RelativeLayout) findViewById(R.id.backButtonEditGroupChatLayout)).setOnClickListener(v -> viewListener.onBackButtonPressed());
        ((RelativeLayout) findViewById(R.id.editGroupChatButtonEditGroupChatLayout)).setOnClickListener(v -> {
            // Offline taps are dropped silently, and only the not-joined case shows a toast.
            if (!ViewUtils.isConnected(getContext())) return;
            if (!model.getProfile().isCurrentUserJoined()) {
                Toast.makeText(context, R.string.please_wait_for_connection, Toast.LENGTH_LONG).show();
            } else viewListener.onLoadFinished();
        });
        groupChatNameTextView = (WoowTextViewRegular) (findViewById(R.id.groupChatNameTextViewRegular));
        topBarLayout = (TopBarLayout) (findViewById(R.id.topBarLayoutEditGroupChatLayout));
        recyclerView = (RecyclerView) (findViewById(R.id.editGroupChatActivityRecyclerView));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        profilePicture = (AvatarImageView) (findViewById(R.id.editGroupChatProfilePicture));
        profilePicture.setOnClickListener(v -> viewListener.onChatOpened());
        // The picture container gets a square placeholder background with both sides equal to the
        // screen width in pixels, for example 1080 by 1080 on a screen 1080 pixels wide.
        findViewById(R.id.editGroupChatProfilePictureRelativeLayout).setBackground(BitmapUtils.createPlaceholderDrawable(metrics.widthPixels, metrics.widthPixels));
        muteSwitch = (CustomSwitch) (findViewById(R.id.muteGroupChatSwitch));
        muteStatusTextView = (WoowTextViewRegular) (findViewById(R.id.mutedMembersTextView));
        // For an ACTION_DOWN this returns false while offline or before the user has joined, and
        // it returns true for every other event and state.
        muteSwitch.setOnTouchEventListener(event -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!ViewUtils.isConnected(getContext())) return false;
                if (!model.getProfile().isCurrentUserJoined()) {
                    Toast.makeText(context, R.string.please_wait_for_connection, Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            return true;
        });
        // Checking the switch calls onChatClosed, and unchecking it calls onLoadStarted.
        muteSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) viewListener.onChatClosed();
            else viewListener.onLoadStarted();
        });
        participantsNumberTextView = (WoowTextViewBold) (findViewById(R.id.participantsNumberTextView));
        ((WoowButtonRegular) (findViewById(R.id.addParticipantButton))).setOnClickListener(v -> {
            if (!ViewUtils.isConnected(getContext())) return;
            if (!model.getProfile().isCurrentUserJoined()) {
                Toast.makeText(context, R.string.please_wait_for_connection, Toast.LENGTH_LONG).show();
            } else viewListener.onMessageReceived();
        });
        addMoreParticipantsButton = (LinearLayout) (findViewById(R.id.addMoreParticipantsButton));
        // Like the exit button below, this action has no connectivity or join check.
        addMoreParticipantsButton.setOnClickListener(v -> viewListener.onMessageSent());
        ((WoowButtonRegular) (findViewById(R.id.exitGroupButton))).setOnClickListener(v -> viewListener.onListCleared());
        ((WoowButtonRegular) (findViewById(R.id.deleteGroupButton))).setOnClickListener(v -> {
            if (!ViewUtils.isConnected(getContext())) return;
            if (!model.getProfile().isCurrentUserJoined()) {
                Toast.makeText(context, R.string.please_wait_for_connection, Toast.LENGTH_LONG).show();
            } else viewListener.onChatClosed();
        });
        // The adapter starts with an empty list, and updateViews later supplies participants,
        // creator, page count, profile and listener before notifying it.
        participantsAdapter = new GroupChatParticipantsAdapter(context, new ArrayList<>(), null, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(participantsAdapter);
    }

    @Override
    public void onUpdate() {
        updateViews();
    }

    /**
     * Redraws the name, placeholder avatar, mute label, count and participant list from the
     * current model, then sets the switch last.
     */
    public void updateViews() {
        groupChatNameTextView.setText(model.getDescription());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Group avatars are placeholders chosen by the "@conference." id, sized to the screen width.
        profilePicture.applyAvatarModel(new PlaceholderAvatar.PlaceholderAvatarBuilder().setText(getGroupChatId())
                .setWidth(metrics.widthPixels).setHeight((int) getContext().getResources().getDimension(R.dimen.defaultProfilePictureSize)).build());

        updateMuteLabel();

        // A null member list counts as zero and leaves the adapter's earlier participants in
        // place.
        int memberCount = model.getMembers() != null ? model.getMembers().size() : 0;
        participantsNumberTextView.setText(String.format(context.getString(R.string.plural_participants), memberCount));
        // getPriority is the number of loaded pages. For example, 25 members with priority 2 shows
        // the add-more button because 25 > 20, while priority 3 hides it.
        participantsAdapter.setPageCount(model.getPriority());
        if (model.getMembers() != null) {
            // The creator id passed is null when the model has no owner.
            participantsAdapter.setCreatorId(model.getOwner() != null ? model.getOwner().getId() : null);
            participantsAdapter.setParticipants(model.getMembers());
        }

        // each loaded page holds 10 participants; offer more when they don't all fit
        if (memberCount > model.getPriority() * 10) addMoreParticipantsButton.setVisibility(VISIBLE);
        else addMoreParticipantsButton.setVisibility(GONE);

        participantsAdapter.setGroupChat(model.getProfile());
        participantsAdapter.setViewListener(viewListener);
        participantsAdapter.notifyDataSetChanged();
        // The switch mirrors the model's isActive flag.
        muteSwitch.setCheckedSilently(model.isActive());
    }

    /**
     * Refreshes only the mute state and snooze label, without rebuilding the participant list.
     */
    public void updateMuteStatus() {
        muteSwitch.setCheckedSilently(model.isActive());
        updateMuteLabel();
    }

    /**
     * The mute label is the group's snooze expiry from the user settings; on a TalkException it is
     * only logged, and the label keeps whatever it showed before.
     */
    private void updateMuteLabel() {
        try {
            // The id passed here is null when the model has no profile.
            SnoozeSetting snooze = AppContainer.getInstance().getUserSession().getUserSettings().getSnoozeSetting(getGroupChatId());
            if (snooze != null) {
                muteStatusTextView.setText(UiUtils.formatSnoozeTime(context, snooze.getTime()));
                muteStatusTextView.setVisibility(VISIBLE);
            } else {
                // With no snooze setting, the label is emptied and hidden.
                muteStatusTextView.setText("");
                muteStatusTextView.setVisibility(GONE);
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the model has no profile, and updateViews passes that value as the avatar
     * placeholder text.
     */
    private String getGroupChatId() {
        return model.getProfile() != null ? model.getProfile().getConversationId() : null;
    }

    public TopBarLayout getTopBarLayout() {
        return topBarLayout;
    }

    /**
     * Child views exist only once inflation has finished, so the lookups happen here rather than
     * in the constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Only stores and subscribes; nothing is drawn until onUpdate fires or a caller invokes
     * updateViews.
     */
    public void setModel(GroupChatInfo model) {
        this.model = model;
        model.addListener(this);
    }

    public void setViewListener(ChatViewCallbacks listener) {
        this.viewListener = listener;
    }
}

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
import com.velvevel.talk.interfaces.EditGroupChatViewListener;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.groupchat.EditGroupChatModel;
import com.velvevel.talk.pojos.interfaces.ModelObserver;
import com.velvevel.talk.pojos.webservice.MuteStatus;
import com.velvevel.talk.utils.Utilities;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.views.adapters.GroupChatParticipantsAdapter;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.velvevel.talk.views.customwidgets.CustomSwitch;
import com.velvevel.talk.views.customwidgets.WoowButtonRegular;
import com.velvevel.talk.views.customwidgets.WoowTextViewBold;
import com.velvevel.talk.views.customwidgets.WoowTextViewRegular;
import com.torlarex.avatarslib.widgets.avatarimageload.AvatarLoadRequest;

import java.util.ArrayList;

/**
 * Screen for editing an existing group chat. It observes the EditGroupChatModel and redraws
 * everything on each model change.
 */
public class EditGroupChatActivityEditGroupChatLayout extends CoordinatorLayout implements ModelObserver<EditGroupChatModel> {
    private EditGroupChatModel model;
    private WoowTextViewRegular groupChatNameTextView;
    private TopBarLayout topBarLayout;
    protected AvatarImageView profilePicture;
    private CustomSwitch muteSwitch;
    private WoowTextViewRegular muteStatusTextView;
    private WoowTextViewBold participantsNumberTextView;
    private GroupChatParticipantsAdapter participantsAdapter;
    private RecyclerView recyclerView;
    private LinearLayout addMoreParticipantsButton;
    private EditGroupChatViewListener viewListener;
    private Context context;

    public EditGroupChatActivityEditGroupChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Runs from onFinishInflate, before setModel and setViewListener. The handlers read model and
     * viewListener only when they fire, so both must be set before the user can touch the screen.
     */
    private void initViews() {
        ((RelativeLayout) findViewById(R.id.backButtonEditGroupChatLayout)).setOnClickListener(v -> viewListener.onBackButtonPressed());
        ((RelativeLayout) findViewById(R.id.editGroupChatButtonEditGroupChatLayout)).setOnClickListener(v -> {
            // With no connection the tap is dropped without a message. The toast appears only when
            // connected but the group chat itself is not online yet.
            if (!Utilities.isConnected(getContext())) return;
            if (!model.getGroupChat().isOnline()) {
                Toast.makeText(context, R.string.please_wait_for_connection, Toast.LENGTH_LONG).show();
            } else viewListener.onEditGroupChatClicked();
        });
        groupChatNameTextView = (WoowTextViewRegular) (findViewById(R.id.groupChatNameTextViewRegular));
        topBarLayout = (TopBarLayout) (findViewById(R.id.topBarLayoutEditGroupChatLayout));
        recyclerView = (RecyclerView) (findViewById(R.id.editGroupChatActivityRecyclerView));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        profilePicture = (AvatarImageView) (findViewById(R.id.editGroupChatProfilePicture));
        profilePicture.setOnClickListener(v -> viewListener.onProfilePictureClicked());
        // The placeholder is square, using the screen width for both sides. For example, on a
        // 1080-pixel-wide screen it is 1080 by 1080.
        findViewById(R.id.editGroupChatProfilePictureRelativeLayout).setBackground(BitmapUtils.createPlaceholderDrawable(metrics.widthPixels, metrics.widthPixels));
        muteSwitch = (CustomSwitch) (findViewById(R.id.muteGroupChatSwitch));
        muteStatusTextView = (WoowTextViewRegular) (findViewById(R.id.mutedMembersTextView));
        // Only the ACTION_DOWN of a gesture can be refused, when there is no connection or the
        // group chat is offline. Every other event returns true.
        muteSwitch.setOnTouchEventListener(event -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!Utilities.isConnected(getContext())) return false;
                if (!model.getGroupChat().isOnline()) {
                    Toast.makeText(context, R.string.please_wait_for_connection, Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            return true;
        });
        // User toggles reach the listener here. Model-driven updates below go through
        // setCheckedSilently instead.
        muteSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> viewListener.onMuteChanged());
        participantsNumberTextView = (WoowTextViewBold) (findViewById(R.id.participantsNumberTextView));
        ((WoowButtonRegular) (findViewById(R.id.addParticipantButton))).setOnClickListener(v -> {
            if (!Utilities.isConnected(getContext())) return;
            if (!model.getGroupChat().isOnline()) {
                Toast.makeText(context, R.string.please_wait_for_connection, Toast.LENGTH_LONG).show();
            } else viewListener.onAddParticipantClicked();
        });
        addMoreParticipantsButton = (LinearLayout) (findViewById(R.id.addMoreParticipantsButton));
        addMoreParticipantsButton.setOnClickListener(v -> viewListener.onAddMoreParticipantsClicked());
        ((WoowButtonRegular) (findViewById(R.id.exitGroupButton))).setOnClickListener(v -> viewListener.onExitGroupClicked());
        ((WoowButtonRegular) (findViewById(R.id.deleteGroupButton))).setOnClickListener(v -> {
            if (!Utilities.isConnected(getContext())) return;
            if (!model.getGroupChat().isOnline()) {
                Toast.makeText(context, R.string.please_wait_for_connection, Toast.LENGTH_LONG).show();
            } else viewListener.onDeleteGroupClicked();
        });
        // Starts with an empty list and no creator. updateViews fills in the participants,
        // creator, group chat and listener on every model change.
        participantsAdapter = new GroupChatParticipantsAdapter(context, new ArrayList<>(), null, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(participantsAdapter);
    }

    @Override
    public void onModelChanged() {
        updateViews();
    }

    /**
     * Full redraw from the model. It needs initViews to have run and a model to be set.
     */
    public void updateViews() {
        groupChatNameTextView.setText(model.getName());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AvatarLoadRequest params = new AvatarLoadRequest.Builder().setId(model.getGroupChatId()).setCircular(false).setDisplayWidth(metrics.widthPixels).setDefaultSize((int) getContext().getResources().getDimension(R.dimen.defaultProfilePictureSize)).setPlaceholder(R.drawable.default_avatar_group).build();
        profilePicture.loadAvatar(params);

        // The mute label comes from the database, not the model. On a DaoException it is only
        // logged, and the label keeps whatever it showed before.
        try {
            MuteStatus muteStatus = AppContainer.getInstance().getDatabase().getMuteStatusDao().findById(model.getGroupChatId());
            if (muteStatus != null) {
                muteStatusTextView.setText(Utilities.formatMuteStatus(context, muteStatus.getExpiration()));
                muteStatusTextView.setVisibility(VISIBLE);
            } else {
                muteStatusTextView.setText("");
                muteStatusTextView.setVisibility(GONE);
            }
        } catch (TalkException daoException) {
            daoException.printStackTrace();
        }

        participantsNumberTextView.setText(String.format(context.getString(R.string.plural_participants), model.getParticipants().size()));
        participantsAdapter.setPageCount(model.getPageCount());
        if (model.getParticipants() != null) {
            participantsAdapter.setCreatorId(model.getCreatorId());
            participantsAdapter.setParticipants(model.getParticipants());
        }

        // each loaded page holds 10 participants; offer more when they don't all fit
        if (model.getParticipants().size() > model.getPageCount() * 10) addMoreParticipantsButton.setVisibility(VISIBLE);
        else addMoreParticipantsButton.setVisibility(GONE);

        // These are set before notifyDataSetChanged so the rebind sees the current group chat and
        // listener.
        participantsAdapter.setGroupChat(model.getGroupChat());
        participantsAdapter.setViewListener(viewListener);
        participantsAdapter.notifyDataSetChanged();
        // Done last. The switch reflects the model without a user-style change going through
        // setChecked.
        muteSwitch.setCheckedSilently(model.isMuted());
    }

    /**
     * Lighter refresh that touches only the mute switch and its expiry label. It uses the same
     * lookup as updateViews.
     */
    public void updateMuteStatus() {
        muteSwitch.setCheckedSilently(model.isMuted());

        try {
            MuteStatus muteStatus = AppContainer.getInstance().getDatabase().getMuteStatusDao().findById(model.getGroupChatId());
            if (muteStatus != null) {
                muteStatusTextView.setText(Utilities.formatMuteStatus(context, muteStatus.getExpiration()));
                muteStatusTextView.setVisibility(VISIBLE);
            } else {
                muteStatusTextView.setText("");
                muteStatusTextView.setVisibility(GONE);
            }
        } catch (TalkException daoException) {
            daoException.printStackTrace();
        }
    }

    public TopBarLayout getTopBarLayout() {
        return topBarLayout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Only registers for changes and draws nothing itself. The first draw waits for onModelChanged
     * or an explicit updateViews call.
     */
    public void setModel(EditGroupChatModel model) {
        this.model = model;
        model.addObserver(this);
    }

    public void setViewListener(EditGroupChatViewListener listener) {
        this.viewListener = listener;
    }
}

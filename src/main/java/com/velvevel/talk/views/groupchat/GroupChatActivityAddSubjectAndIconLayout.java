/*
 * Screen for entering a new group chat's subject and choosing its icon, with the chosen members
 * shown in a four-column grid. onFinishInflate runs initViews, which finds the child views and
 * wires their click handlers. setModel then registers this layout on the GroupMemberList, so each
 * model update calls onUpdate and refreshMembers. The click handlers call viewListener without a
 * null check, so setViewListener must run before the user can tap anything. refreshMembers needs
 * both inflation and setModel done first.
 */
package com.velvevel.talk.views.groupchat;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.interfaces.ActivityCallbacks;
import com.velvevel.talk.pojos.groupchat.GroupMemberList;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.BaseLayout;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.views.adapters.SelectedParticipantsAdapter;
import com.velvevel.talk.views.customwidgets.WoowEditTextEmoji;
import com.velvevel.talk.views.customwidgets.WoowTextViewBold;

/**
 * Layout for setting the subject and icon of a new group chat
 */
public class GroupChatActivityAddSubjectAndIconLayout extends BaseLayout implements UpdateListener<GroupMemberList> {

    private RelativeLayout backButtonLayout;
    private TopBarLayout topBarLayout;
    private Button doneButton;
    private TextView subjectLabel;

    private WoowEditTextEmoji subjectInput;
    private View avatarView;
    private ImageButton iconButton;
    private WoowTextViewBold countText;

    private GroupMemberList model;
    private RecyclerView memberList;
    private LinearLayoutManager layoutManager;
    private SelectedParticipantsAdapter adapter;

    private Context context;

    private ActivityCallbacks viewListener;

    public GroupChatActivityAddSubjectAndIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    private void initViews() {
        doneButton = findViewById(R.id.button_done);
        doneButton.setEnabled(true);
        doneButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject is trimmed before the check, so a subject of only spaces counts as
                // empty and only a toast is shown.
                if (subjectInput.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context, getContext().getString(R.string.group_chat_subject_empty_message), Toast.LENGTH_SHORT).show();
                } else {
                    // If the connection check fails nothing is sent, and the button stays enabled
                    // for another try.
                    if (UiUtils.checkConnection(context)) {
                        viewListener.showMessage(subjectInput.getText().toString().trim());
                        // Disabled after the trimmed subject goes to the listener, so a second tap
                        // cannot send it again; nothing in this class enables it again, and
                        // getDoneButton exposes it to callers.
                        doneButton.setEnabled(false);
                    }
                }
            }
        });
        backButtonLayout = findViewById(R.id.back_button_layout);

        subjectLabel = findViewById(R.id.top_bar_title);
        subjectLabel.setText(context.getString(R.string.group_chat_add_subject_and_icon_title));

        backButtonLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard from the tapped view's window before the listener handles
                // going back.
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                viewListener.onBackButtonPressed();
            }
        });

        SearchView searchbar = findViewById(R.id.searchView);
        searchbar.setVisibility(GONE);

        topBarLayout = findViewById(R.id.topbar);

        subjectInput = findViewById(R.id.editTextMessage);
        InputFilter[] filters = new InputFilter[1];
        // Caps the subject at 25 characters; typed or pasted text past that is cut by the filter,
        // and setFilters replaces any filters the widget already had.
        filters[0] = new InputFilter.LengthFilter(25);
        subjectInput.setFilters(filters);

        avatarView = findViewById(R.id.avatar_layout);
        iconButton = findViewById(R.id.add_photo_button);
        iconButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon button only reports onFinished to the listener.
                viewListener.onFinished();
            }
        });

        countText = findViewById(R.id.user_count);

        memberList = findViewById(R.id.member_list);
        memberList.setHasFixedSize(true);
        // Lets the pool keep up to 30 recycled views of view type 0.
        memberList.getRecycledViewPool().setMaxRecycledViews(0, 30);
        // GridLayoutManager extends LinearLayoutManager, so the grid fits the layoutManager field;
        // 4 is the column count.
        layoutManager = new GridLayoutManager(context, 4);
        memberList.setLayoutManager(layoutManager);
    }

    @Override
    public void onUpdate() {
        refreshMembers();
    }

    public void refreshMembers() {
        // The format receives the current member count and the fixed 499, for example 3 and 499
        // for three members.
        countText.setText(String.format(context.getString(R.string.group_chat_user_count), model.getMembers().size(), 499));
        // The adapter is built on the first refresh and reused afterwards, getting the model's
        // current list and a refresh each time.
        if (adapter == null) {
            adapter = new SelectedParticipantsAdapter(context, null, model.getMembers(), null);
            adapter.onToggled(true);
            memberList.setAdapter(adapter);
        } else {
            adapter.setUsers(model.getMembers());
            adapter.refreshItems();
        }
    }

    public View getAvatar() {
        return avatarView;
    }

    public Button getDoneButton() {
        return doneButton;
    }

    public TopBarLayout getTopBarLayout() {
        return topBarLayout;
    }

    @Override
    protected void onFinishInflate() {
        // Children can only be found after inflation, so initViews is called here rather than in
        // the constructor.
        super.onFinishInflate();
        initViews();
    }

    /**
     * Set the data model in order to create the view correctly
     *
     * @param o Data model
     */
    public void setModel(GroupMemberList o) {
        model = o;
        // From here each update of the model calls onUpdate; nothing in this class removes the
        // listener, so calling setModel again leaves this layout registered on the earlier model
        // too.
        model.addListener(this);
    }

    /**
     * Set the view listener
     *
     * @param l View listener
     */
    public void setViewListener(ActivityCallbacks l) {
        viewListener = l;
    }
}

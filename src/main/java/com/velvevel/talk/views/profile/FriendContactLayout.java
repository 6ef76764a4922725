package com.velvevel.talk.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.views.NetworkItemView;

/**
 * Profile of a network contact that is not a friend yet, with call, chat, email and SMS actions.
 * The top bar and the rank box come from ProfileRootLayout; refresh redraws them from the
 * contact model.
 */
public class FriendContactLayout extends ProfileRootLayout<FriendContactLayout.FriendContactListener> implements View.OnClickListener {

    private NetworkItemView contactModel;

    public FriendContactLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        imgAvatar.setOnClickListener(this);
        findViewById(R.id.contactButtonCall).setOnClickListener(this);
        findViewById(R.id.contactButtonWow).setOnClickListener(this);
        findViewById(R.id.contactButtonEmail).setOnClickListener(this);
        findViewById(R.id.contactButtonSMS).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (getViewListener() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_avatar:
                getViewListener().onAvatarClick();
                break;
            case R.id.contactButtonCall:
                getViewListener().onCallClick();
                break;
            case R.id.contactButtonWow:
                getViewListener().onChatClick();
                break;
            case R.id.contactButtonEmail:
                getViewListener().onEmailClick();
                break;
            case R.id.contactButtonSMS:
                getViewListener().onSmsClick();
                break;
        }
    }

    public void setModel(NetworkItemView contactModel) {
        this.contactModel = contactModel;
        refresh();
    }

    /**
     * Shows the contact's name in the top bar and its rank in the rank box; does nothing before a
     * model is set.
     */
    public void refresh() {
        if (contactModel == null) {
            return;
        }

        String name = contactModel.getItem().getFullName();
        txtName.setText(name != null ? name : contactModel.getUsername());

        if (contactModel.getRank() > 0) {
            txtRank.setText(String.valueOf(contactModel.getRank()));
            llRankContainer.setVisibility(VISIBLE);
        } else {
            llRankContainer.setVisibility(GONE);
        }
    }

    public interface FriendContactListener extends ProfileRootLayout.ViewListener {
        void onCallClick();

        void onChatClick();

        void onEmailClick();

        void onSmsClick();
    }
}

package com.velvevel.talk.views.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.torlarex.avatarslib.widgets.avatarimageload.PlaceholderNameAvatar;

/**
 * Screen for sending a contact request to a profile, with an optional message. The send and add
 * actions hand the typed message to the listener; cancel asks the listener to close.
 */
public class SendContactRequestLayout extends RelativeLayout implements View.OnClickListener {

    private WoowUserProfile profile;

    private AvatarImageView avatarImage;
    private TextView nameText;
    private TextView cityCountryText;
    private EditText messageEdit;

    private Listener listener;

    public SendContactRequestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatarImage = (AvatarImageView) findViewById(R.id.contactAvatarImage);
        nameText = (TextView) findViewById(R.id.nameText);
        cityCountryText = (TextView) findViewById(R.id.cityCountryText);
        messageEdit = (EditText) findViewById(R.id.contact_request_message);

        findViewById(R.id.sendButton).setOnClickListener(this);
        findViewById(R.id.addText).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.sendButton:
                listener.onSendRequest(getMessage());
                break;
            case R.id.addText:
                listener.onAddWithMessage(getMessage());
                break;
            case R.id.btn_cancel:
                listener.onCancel();
                break;
        }
    }

    private String getMessage() {
        return messageEdit.getText().toString();
    }

    public void setProfile(WoowUserProfile profile) {
        this.profile = profile;
        refresh();
    }

    /**
     * Redraws the avatar, name and location from the profile; does nothing while there is none.
     */
    public void refresh() {
        if (profile == null) {
            return;
        }

        PlaceholderNameAvatar avatar = new PlaceholderNameAvatar
                .PlaceholderNameAvatarBuilder()
                .setText(profile.getUsernameWithDomain())
                .setEnabled(false)
                .setFirstName(profile.getNameToShow())
                .setInitials(profile.getFirstName())
                .setLastName(profile.getLastName())
                .setSecondaryName(profile.getGenderName())
                .build();
        avatarImage.applyAvatarModel(avatar);

        nameText.setText(profile.getNameToShow());

        String cityCountry = "";
        if (!TextUtils.isEmpty(profile.getCity()) && !TextUtils.isEmpty(profile.getCity().trim())) {
            cityCountry += profile.getCity() + ", ";
        }
        if (profile.getCountry() != null) {
            cityCountry += CountryRepository.getInstance().getCountry(profile.getCountry());
        }
        cityCountryText.setText(cityCountry);
    }

    public Listener getViewListener() {
        return listener;
    }

    public void setViewListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onCancel();

        void onAddWithMessage(String message);

        void onSendRequest(String message);
    }
}

/*
 * Shows one InvitationRequest. setModel stores the request and at once fills the avatar, name,
 * city-and-country line and status message. The send, accept, reject and block views forward
 * clicks to a ContactRequestViewListener through one onClick switch. setModel must come after
 * inflation, because populateViews uses the views bound in onFinishInflate. sendRequest reapplies
 * only the avatar built from the request's profile.
 */
package com.velvevel.talk.views.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.webservice.InvitationRequest;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.torlarex.avatarslib.widgets.avatarimageload.PlaceholderNameAvatar;

public class ContactRequestLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Set through setModel, then read by populateViews and sendRequest.
     */
    private InvitationRequest model;

    private Button sendButton;

    private TextView statusText;

    private TextView acceptText;
    private TextView rejectText;

    private Button blockButton;

    private AvatarImageView avatarImage;
    private TextView nameText;
    private TextView cityCountryText;

    private ContactRequestViewListener listener;

    public ContactRequestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing when the request has no profile. Otherwise it builds the same disabled
     * name-placeholder avatar as populateViews and applies it, without touching any other view.
     */
    public void sendRequest() {
        final WoowUserProfile profile = model.getUserProfile();

        if(profile == null) {
            return;
        }

        // The display name is given as the first name and the raw first name as the initials
        // source, with the gender name as the secondary name.
        final PlaceholderNameAvatar avatar = new PlaceholderNameAvatar
                .PlaceholderNameAvatarBuilder()
                .setText(profile.getUsernameWithDomain())
                .setEnabled(false)
                .setFirstName(profile.getNameToShow())
                .setInitials(profile.getFirstName())
                .setLastName(profile.getLastName())
                .setSecondaryName(profile.getGenderName())
                .build();

        avatarImage.applyAvatarModel(avatar);
    }

    public void populateViews()
    {
        // With no profile, the avatar, name and location keep their earlier content, and only the
        // status text is refreshed.
        WoowUserProfile profile = model.getUserProfile();

        if(profile != null) {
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

            // For example, the city "Lyon" with a non-null country gives "Lyon, " followed by
            // CountryRepository's result for that country. A city of only spaces is skipped, so
            // the line then holds just the country part.
            String cityCountryBuilder = "";

            // isEmpty treats both null and "" as empty, and the trimmed check also rejects a city
            // made only of whitespace.
            if (!TextUtils.isEmpty(profile.getCity()) && !TextUtils.isEmpty(profile.getCity().trim())) {
                cityCountryBuilder += profile.getCity() + ", ";
            }
            if (profile.getCountry() != null) {
                cityCountryBuilder += CountryRepository.getInstance().getCountry(profile.getCountry());
            }

            cityCountryText.setText(cityCountryBuilder);
        }

        // Shown whether or not the profile is present. The text is the request's own message.
        statusText.setText(model.getMessage());
    }

    @Override
    public void onClick(View v) {
        // The listener must be set before the first click, since it is used without a check.
        switch (v.getId())
        {
            case R.id.sendButton:
                listener.onSendClick();
                break;
            case R.id.acceptText:
                listener.onAcceptClick();
                break;
            case R.id.rejectText:
                listener.onRejectClick();
                break;
            case R.id.blockButton:
                listener.onBlockClick();
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        sendButton = (Button) findViewById(R.id.sendButton);
        sendButton.setOnClickListener(this);

        // The image's layout id differs from the field name. The avatar, name and location views
        // get no click listener.
        avatarImage = (AvatarImageView) findViewById(R.id.contactAvatarImage);
        nameText = (TextView) findViewById(R.id.nameText);
        cityCountryText = (TextView) findViewById(R.id.cityCountryText);

        acceptText = (TextView) findViewById(R.id.acceptText);
        acceptText.setOnClickListener(this);

        rejectText = (TextView) findViewById(R.id.rejectText);
        rejectText.setOnClickListener(this);

        statusText = (TextView) findViewById(R.id.statusText);

        blockButton = (Button) findViewById(R.id.blockButton);
        blockButton.setOnClickListener(this);
    }

    /**
     * Populates straight away, so the layout must already be inflated and the model must be
     * non-null.
     */
    public void setModel(InvitationRequest model) {
        this.model = model;
        populateViews();
    }

    public void setViewListener(ContactRequestViewListener listener) {
        this.listener = listener;
    }

    public interface ContactRequestViewListener {
        void onSendClick();
        void onBlockClick();
        void onAcceptClick();
        void onRejectClick();
    }
}

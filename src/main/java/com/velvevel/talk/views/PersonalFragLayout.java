/*
 * Binds a StatusView model to an account screen: a header with name, presence status and text
 * avatar, two counter badges, a balance line, and rows whose taps each go to one
 * PersonalFragListener callback. Views are looked up once in initViews, which runs from
 * onFinishInflate, so every refresh path depends on inflation having finished. setPersonalModel
 * registers this layout on the model, and after that each model update runs refreshViews through
 * onUpdate. The status line is kept in app storage under two keys. It is written from the
 * typing-state presence status and read back on every refresh, so it outlives the view.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvevel.talk.R;
import com.velvevel.talk.api.datatypes.STATUS_SHOW_TYPE;
import com.velvevel.talk.constants.AppConstants;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.repository.manager.TypingStateManager;
import com.velvevel.talk.pojos.interfaces.UpdateListener;
import com.velvevel.talk.pojos.views.StatusView;
import com.velvevel.talk.pojos.webservice.PresenceStatus;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.customwidgets.AvatarImageView;
import com.torlarex.avatarslib.widgets.avatarimageload.TextAvatar;
import com.torlarex.storagelib.AppStorage;

/**
 * Implements UpdateListener<StatusView> so that the model given to setPersonalModel can call
 * onUpdate when it changes.
 */
public class PersonalFragLayout extends BaseLayout implements UpdateListener<StatusView>, ValidationLayout {

    private ViewGroup headerContainer;
    private AvatarImageView avatarView;
    private TextView nameText;
    private TextView statusText;

    private LinearLayout badgeRow;
    private TextView badgeText;

    private LinearLayout tellFriendsRow;

    private LinearLayout notificationsRow;

    private LinearLayout promotionsRow;
    private TextView promotionsText;

    private LinearLayout paymentRow;
    private TextView balanceBadgeText;

    private LinearLayout balanceRow;
    private TextView balanceText;

    private LinearLayout walletRow;
    private LinearLayout profileRow;
    private LinearLayout settingsRow;
    private LinearLayout helpRow;

    /**
     * Source of every value shown by refreshViews. It is null until setPersonalModel runs, and
     * refreshContent skips rebinding while it is null.
     */
    private StatusView personalModel;
    private LinearLayout trialRow;
    private LinearLayout subscriptionRow;
    private LinearLayout inviteRow;
    private Animation blinkAnimation;

    private PersonalFragListener viewListener;
    private ScrollView scrollView;
    /**
     * Status text chosen during a refresh and reset to empty in initViews. The text actually
     * displayed is read back from storage, not from this field.
     */
    private String lastKnownStatusText;

    /**
     * Overwritten at the end of each status pass with the type stored under
     * last_known_status_type. A value set earlier in the same pass only matters through what was
     * stored.
     */
    private STATUS_SHOW_TYPE lastKnownStatusType;
    /**
     * Set once a non-empty custom presence status has been taken, which makes
     * refreshStatusVisibility also hide an empty status line. Only the debugEnabled branch of
     * refreshViews clears it.
     */
    private boolean hasPendingStatus = false;



    /**
     * One callback per tappable area. Every tap handler below calls viewListener without a null
     * check, so setViewListener has to run before the user can tap.
     */
    public interface PersonalFragListener {

        void onAvatarClicked();

        void onSubscriptionClicked();

        void onSettingsClicked();

        void onBalanceClicked();

        void onBadgeClicked();

        void onPromotionsClicked();

        void onNotificationsClicked();

        void onPrivacyClicked();

        void onProfileClicked();

        void onHelpClicked();

        void onWalletClicked();

        void onPaymentClicked();
        void onTrialClicked();

        void onRetry();

        void onSupportClicked();
        void  onInviteFriends();
    }

    public PersonalFragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.initViews();
    }

    /**
     * Rebinds all model-driven views. It needs initViews to have run and personalModel to be set;
     * refreshContent checks both, while onUpdate calls this directly.
     */
    private void refreshViews() {
        Context context = getContext();

        nameText.setText(personalModel.getLabel());

        // The presence status from the typing-state manager decides which status gets cached. When
        // it is null, the code goes straight to reading the stored value.
        PresenceStatus presenceStatus = TypingStateManager.getInstance().getTypingStatus();

        if (presenceStatus != null) {
            // An empty presence status updates the cache only while AppConstants.debugEnabled is
            // set. That flag is cleared afterwards, so this branch runs once until something sets
            // it again.
            if (presenceStatus.getStatus().equals("")) {
                if (AppConstants.debugEnabled == true) {
                    // A missing or offline model status is not cached, so the previously stored
                    // status type is kept.
                    if ((personalModel.getShowType() != null) && (personalModel.getShowType() != STATUS_SHOW_TYPE.SHOW_OFFLINE)) {
                        //only cache the status if we get one from model.
                        lastKnownStatusText = UiUtils.getStatusText(context, personalModel.getShowType(), false);
                        lastKnownStatusType = personalModel.getShowType();
                        AppStorage.getInstance().getClearableStandardPrefsAltStore().setString("last_known_status_type", lastKnownStatusType.toString());

                    }

                    hasPendingStatus = false;

                    AppConstants.debugEnabled = false;
                }
            } else {
                // A non-empty presence status is treated as a custom status. Its text is stored
                // with type SHOW_OFFLINE, which makes the display step below show the stored text
                // instead of a localized label. Example: presence status "Busy" stores type
                // SHOW_OFFLINE and text "Busy", and the header then reads "Busy".
                hasPendingStatus = true;
                lastKnownStatusText = presenceStatus.getStatus();
                lastKnownStatusType = STATUS_SHOW_TYPE.SHOW_OFFLINE;
                AppStorage.getInstance().getClearableStandardPrefsAltStore().setString("last_known_status_type", lastKnownStatusType.toString());
                AppStorage.getInstance().getClearableStandardPrefsAltStore().setString("last_known_status", lastKnownStatusText);

                AppConstants.debugEnabled = false;
            }
        }

        // Reads the type back from storage, defaulting to SHOW_OFFLINE when nothing is stored.
        // Enum.valueOf throws IllegalArgumentException if the stored string is not a constant
        // name.
        lastKnownStatusType = STATUS_SHOW_TYPE.valueOf(AppStorage.getInstance().getClearableStandardPrefsAltStore().readString("last_known_status_type", STATUS_SHOW_TYPE.SHOW_OFFLINE.toString()));

        // SHOW_OFFLINE shows the stored custom text, which is empty when none was saved. Any other
        // type shows the localized label for that type.
        if (lastKnownStatusType == STATUS_SHOW_TYPE.SHOW_OFFLINE) {
            statusText.setText(AppStorage.getInstance().getClearableStandardPrefsAltStore().readString("last_known_status", ""));
        } else {
            statusText.setText(UiUtils.getStatusText(context, lastKnownStatusType, false));
        }

        // Visibility depends on the text just set, so this call must come after setText.
        refreshStatusVisibility();


        // The avatar is a text avatar built from the current user's username with domain. With no
        // current user the previous avatar stays. A TalkException from the session is printed and
        // the rest of the refresh continues.
        try {
            if(AppContainer.getInstance().getUserSession().getCurrentUser()!=null){
                TextAvatar textAvatar = new TextAvatar.TextAvatarBuilder()
                        .setText(AppContainer.getInstance().getUserSession().getCurrentUser().getUsernameWithDomain())
                        .build();
                avatarView.applyAvatarModel(textAvatar);
            }

        } catch (TalkException e) {
            e.printStackTrace();
        }

        // A priority above zero shows a counter on the badge row. Zero or a negative value hides
        // it with INVISIBLE, which keeps its space in the row.
        if (personalModel.getPriority() > 0) {
            // Captured before setText so the blink runs only when the shown count actually
            // changes.
            String oldText = badgeText.getText().toString();
            badgeText.setText(UiUtils.formatInteger(personalModel.getPriority()));

            // A one-character count such as 7 gets the small round background with no padding. A
            // longer one such as 12 wraps its content on the wider background.
            if (badgeText.getText().length() > 0 && badgeText.getText().length() <= 1) {
                badgeText.setPadding(0, 0, 0, 0);
                badgeText.setBackgroundResource(R.drawable.counter_ball_phone);
            } else {
                // The cast requires the badge's parent to be a LinearLayout; otherwise it throws
                // ClassCastException.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) badgeText.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                badgeText.setLayoutParams(lp);
                badgeText.setBackgroundResource(R.drawable.counter_ball_big);
            }

            badgeText.setVisibility(VISIBLE);

            // if the text is the same, we don't trigger the blink animation
            if (!oldText.equals(UiUtils.formatInteger(personalModel.getPriority())))
                badgeText.startAnimation(this.blinkAnimation);
        } else {
            badgeText.setVisibility(INVISIBLE);
        }

        // getCode drives the payments-row counter the same way the priority badge works, but with
        // the orange backgrounds. Both badges share one blink Animation instance.
        if (personalModel.getCode() > 0) {
            String oldText = balanceBadgeText.getText().toString();
            balanceBadgeText.setText(UiUtils.formatInteger(personalModel.getCode()));

            if (balanceBadgeText.getText().length() > 0 && balanceBadgeText.getText().length() <= 1) {
                balanceBadgeText.setPadding(0, 0, 0, 0);
                balanceBadgeText.setBackgroundResource(R.drawable.txt_ballcounter_orange_phone);
            } else {
                ViewGroup.LayoutParams lp = balanceBadgeText.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                balanceBadgeText.setLayoutParams(lp);
                balanceBadgeText.setBackgroundResource(R.drawable.txt_ballcounter_orange);
            }

            balanceBadgeText.setVisibility(VISIBLE);

            // if the text is the same, we don't trigger the blink animation
            if (!oldText.equals(UiUtils.formatInteger(personalModel.getCode())))
                balanceBadgeText.startAnimation(this.blinkAnimation);

        } else {
            balanceBadgeText.setVisibility(INVISIBLE);
        }

        // The opacity value is turned into a string for the money formatter, and the result is
        // prefixed with a literal dollar sign.
        final String money = UiUtils.formatMoney(String.valueOf(personalModel.getOpacity()), false);
        balanceText.setText("$" + money);


        // Re-checked on every refresh because support availability comes from the session, not
        // from the model.
        this.updateInviteVisibility();
    }

    /**
     * Looks up every child view once and wires each row's click to its tap method. It must run
     * before refreshViews or any visibility updater touches these fields.
     */
    private void initViews() {


        scrollView = findViewById(R.id.scroll_view_personal_frag_layout);


        // Loaded once and reused by both counters in refreshViews.
        this.blinkAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.blink_balance);

        this.headerContainer = findViewById(R.id.personal_header);
        this.avatarView = headerContainer.findViewById(R.id.personal_header_avatar);
        this.nameText = headerContainer.findViewById(R.id.personal_header_name);
        this.statusText = headerContainer.findViewById(R.id.personal_header_description);
        // A tap anywhere in the header, not only on the avatar image, goes to onAvatarClicked.
        this.headerContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onAvatarTapped();
            }
        });

        this.badgeRow = findViewById(R.id.personal_row_badge);
        this.badgeText = badgeRow.findViewById(R.id.personal_row_badge_suffix);
        badgeRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBadgeTapped();
            }
        });

        this.tellFriendsRow = findViewById(R.id.personal_tell_your_friends_row);

        // Besides calling the listener, this row records an A_MM_TellYourFriends event through the
        // offline manager with no extra data.
        this.tellFriendsRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onInviteTapped();

                AppContainer.getInstance().getOfflineManager().trackEvent(
                        "A_MM_TellYourFriends",
                        null
                );

            }
        });


        this.notificationsRow = findViewById(R.id.personal_row_notifications);
        this.notificationsRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onNotificationsTapped();
            }
        });




        this.promotionsRow = findViewById(R.id.personal_row_promotions);
        this.promotionsText = promotionsRow.findViewById(R.id.personal_row_promotions_suffix);
        this.promotionsRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onPromotionsTapped();



            }
        });

        this.paymentRow = findViewById(R.id.personal_row_payments);
        this.balanceBadgeText = paymentRow.findViewById(R.id.personal_row_payments_suffix);
        this.paymentRow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                onPaymentTapped();
            }
        });

        this.balanceRow = findViewById(R.id.personal_row_balance);
        this.balanceText = balanceRow.findViewById(R.id.personal_row_balance_suffix);
        this.balanceRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBalanceTapped();


            }
        });

        this.walletRow = findViewById(R.id.personal_row_wallet);
        this.walletRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onWalletTapped();
            }
        });

        this.helpRow = findViewById(R.id.personal_row_help);
        this.helpRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onHelpTapped();
            }
        });


        this.trialRow = findViewById(R.id.personal_row_trial);
        this.trialRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onTrialTapped();
            }
        });

        this.settingsRow = findViewById(R.id.personal_row_settings);
        this.settingsRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onSettingsTapped();


            }
        });

        this.profileRow = findViewById(R.id.personal_row_profile);
        this.profileRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onProfileTapped();
            }
        });

        this.subscriptionRow = findViewById(R.id.personal_row_subscription);
        this.subscriptionRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubscriptionTapped();
            }
        });
        // Runs only after subscriptionRow is assigned; calling it earlier would dereference a null
        // field.
        this.updateSubscriptionVisibility();

        // The row with id personal_row_support is held in inviteRow. Its tap calls
        // onSupportClicked, and updateInviteVisibility shows it only when the session reports
        // support enabled.
        this.inviteRow = findViewById(R.id.personal_row_support);
        this.inviteRow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onSupportTapped();
            }
        });

        this.updateInviteVisibility();

        // Starts the status cache empty; refreshViews fills it.
        lastKnownStatusText = "";
    }

    private void onSettingsTapped() {
        this.viewListener.onSettingsClicked();
    }

    private void onBadgeTapped() {
        this.viewListener.onBadgeClicked();
    }

    /**
     * Called by the model once setPersonalModel has registered this layout. Unlike refreshContent,
     * it does not check for a missing model or unbound views.
     */
    @Override
    public void onUpdate() {
        this.refreshViews();
    }

    @Override
    public void onDetached() {

    }

    @Override
    public void onAttached() {


    }

    public PersonalFragListener getViewListener() {
        return viewListener;
    }

    /**
     * Sets only the status line's visibility, from hasPendingStatus, the current text and
     * connectivity. It reads statusText, so the views must already be bound.
     */
    public void refreshStatusVisibility() {
        // Without a pending custom status, the line shows whenever the device is connected, even
        // if its text is empty.
        if (hasPendingStatus == false) {
            if (DeviceUtils.isNetworkConnected(getContext()) == false) {
                statusText.setVisibility(GONE);
            } else {
                statusText.setVisibility(VISIBLE);
            }
        } else {

            // With a pending custom status, the text is shown only when it is non-empty and the
            // device is connected. Otherwise the view is hidden.
            if (!TextUtils.isEmpty(statusText.getText()) && DeviceUtils.isNetworkConnected(getContext())) {
                statusText.setVisibility(VISIBLE);
            } else {
                statusText.setVisibility(GONE);
            }
        }
    }

    public void onProfileTapped() {
        this.viewListener.onProfileClicked();
    }

    public void onWalletTapped() {
        this.viewListener.onWalletClicked();
    }

    public void onPaymentTapped() {
        this.viewListener.onPaymentClicked();
    }

    public void onPromotionsTapped() {
        this.viewListener.onPromotionsClicked();
    }

    public void onBalanceTapped() {
        this.viewListener.onBalanceClicked();
    }

    public void onNotificationsTapped() {
        this.viewListener.onNotificationsClicked();
    }


    public void onAvatarTapped() {
        this.viewListener.onAvatarClicked();
    }

    public void onSupportTapped() {
        this.viewListener.onSupportClicked();
    }
    public void onSubscriptionTapped() {
        this.viewListener.onSubscriptionClicked();
    }

    /**
     * Stores the model and registers this layout on it, so later model changes call onUpdate. It
     * does not bind the views itself.
     */
    public void setPersonalModel(StatusView personalModel) {
        this.personalModel = personalModel;
        this.personalModel.addListener(this);
    }

    public void setViewListener(PersonalFragListener countryListener) {
        this.viewListener = countryListener;
    }

    public void onTrialTapped() {
        this.viewListener.onTrialClicked();
    }
    public void onInviteTapped() {
        this.viewListener.onInviteFriends();
    }


    public void onHelpTapped() {
        this.viewListener.onHelpClicked();
    }

    /** Rebinds the whole screen from the current model (PersonalFrag.refreshLayout). */
    public void refreshContent() {
        // Both checks are needed: nameText is null until inflation finishes, and personalModel is
        // null until setPersonalModel runs.
        if (personalModel != null && nameText != null) {
            refreshViews();
        }
    }

    /** A call started or ended: the presence status text is re-read with the rest of the rows. */
    public void updateCallState() {
        refreshContent();
    }

    /** Connectivity changed: the status line is only shown while connected. */
    public void updateConnectionState() {
        refreshStatusVisibility();
    }

    /** The menu rows that depend on the account (invite, subscription) are re-checked. */
    public void updateMenu() {
        updateInviteVisibility();
        updateSubscriptionVisibility();
    }

    /**
     * Needs inflation to have bound scrollView.
     */
    public void scrollToTop(){
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }


    /**
     * If the session throws TalkException, the exception is printed and the row keeps its current
     * visibility.
     */
    public void updateInviteVisibility() {
        try {
            this.inviteRow.setVisibility(AppContainer.getInstance().getUserSession().isSupportEnabled() ? VISIBLE : GONE);
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }

    /**
     * The row shows only when the account settings report a subscription as available. On
     * TalkException its visibility is left unchanged.
     */
    public void updateSubscriptionVisibility() {
        try {
            this.subscriptionRow.setVisibility(AppContainer.getInstance().getUserSession().getAccountSettings().isSubscriptionAvailable() ? VISIBLE : GONE);
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows the signed-in user's own profile, filling a model from the user session and rebuilding it
 * when account, country or rank broadcasts arrive. It plugs into ProfileRootActivity through
 * overridden hooks: createLayout supplies the inflated layout with a reworked top bar,
 * createViewListener the button handlers and initModel the data. onCreate and onConnectionChanged
 * both pass the session account to updateProfile, and a TalkException from the session is printed,
 * not thrown.
 */
package com.velvevel.talk.activities.profile;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.new_arch.repository.manager.TypingStateManager;
import com.velvevel.talk.pojos.webservice.PresenceStatus;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.views.profile.MyProfileLayout;
import com.torlarex.pojolib.backendapi.account.DoGoodRankInfo;

public class MyProfileActivity extends ProfileRootActivity {

    /**
     * Handlers for the avatar, back, edit and More buttons, handed to the base class by
     * createViewListener.
     */
    private final MyProfileLayout.MyProfileListener profileListener = new MyProfileLayout.MyProfileListener() {


        @Override
        public void onAvatarClick() {

            Intent intent = new Intent(MyProfileActivity.this, ViewAvatarActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The own jid, in the chat domain the friend screens use.
            intent.putExtra("FriendProfileActivity.BUNDLE_FRIEND_ID", profileModel.getUsername() + "@chat.example");
            startActivity(intent);
        }

        @Override
        public void onBackClick() {
            MyProfileActivity.this.finish();
        }

        @Override
        public void onEditClick() {
            Intent intent = new Intent(MyProfileActivity.this, EditMyProfileActivity.class);
            startActivity(intent);

            // The edit event is tracked after the edit screen has been started.
            AppContainer.getInstance().getOfflineManager().trackEvent("A_MM_EditProfile", null);
        }

        @Override
        public void onMoreClick() {
            // setupOptionsMenu is empty in this class, so More does nothing.
            setupOptionsMenu();
        }
    };

    @Override
    public void onBroadcastIntent(Intent intent) {

        // Any of these three actions rebuilds the whole model from the session; other actions only
        // reach the base handler.
        if(intent.getAction().equals("com.velvevel.talk.android.WS_ACCOUNT_UPDATED") || intent.getAction().equals("com.velvevel.talk.android.WS_COUNTRIES_UPDATED") || intent.getAction().equals("com.velvevel.talk.android.DOGOOD_RANK_INFO_UPDATED")) {
            initModel();
        }

        super.onBroadcastIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // As on the other profile screens, super.onCreate still runs before finish because Android
        // requires it.
        if(consumeIntent(getIntent())) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }

        super.onCreate(savedInstanceState);

        try {
            // getAccount may throw TalkException; it is printed and the screen stays open without
            // the update.
            this.updateProfile(AppContainer.getInstance().getUserSession().getAccount());
        } catch(TalkException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Registers receivers for the same three actions onBroadcastIntent reacts to, before the
        // base onResume runs.
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.WS_COUNTRIES_UPDATED"));
        AppUtils.registerAppReceiver(this, delegate.broadcastReceiver, new IntentFilter("com.velvevel.talk.android.DOGOOD_RANK_INFO_UPDATED"));

        super.onResume();
    }

    @Override
    protected MyProfileLayout createLayout() {
        // Inflates the layout resource and adjusts its top bar before the base class uses it.
        MyProfileLayout myProfileLyaout = (MyProfileLayout)View.inflate(this, 2131558514, null);
        configureTopBar(myProfileLyaout);
        return myProfileLyaout;
    }

    /**
     * Replaces the icon edit and More buttons with the text edit button.
     */
    private void configureTopBar(MyProfileLayout myProfileLayout) {

        myProfileLayout.getTopBarBtnMore().setVisibility(View.GONE);
        myProfileLayout.getTopBarBtnEdit().setVisibility(View.GONE);
        myProfileLayout.getTopBarBtnEditWithText().setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)myProfileLayout.getTopBarBtnEditWithText().getLayoutParams();
        // ALIGN_PARENT_RIGHT is an on/off rule, so the non-zero id only switches it on and pins
        // the button to the parent's right edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.top_bar_back_button);
        myProfileLayout.getTopBarBtnEditWithText().setLayoutParams(params);

        RelativeLayout.LayoutParams newParams = (RelativeLayout.LayoutParams)myProfileLayout.getTopBarBackButton().getLayoutParams();
        // The back button is then placed to the left of the edit button, using that button's id.
        newParams.addRule(RelativeLayout.LEFT_OF, myProfileLayout.getTopBarBtnEditWithText().getId());

        myProfileLayout.getTopBarBackButton().setLayoutParams(newParams);
    }

    @Override
    protected MyProfileLayout.MyProfileListener createViewListener() {
        return profileListener;
    }

    @Override
    protected void setupOptionsMenu() {
        // Nothing to be done yet
    }

    @Override
    protected void initModel() {

        try {
            profileModel.setUsername(WoowJid.normalizeNumber(AppContainer.getInstance().getUserSession().getUserProfile().getWsUsername()));

            profileModel.setAccountId(AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId());
            profileModel.setCity(AppContainer.getInstance().getUserSession().getUserProfile().getCity());
            profileModel.setCountry(AppContainer.getInstance().getUserSession().getUserProfile().getCountry());
            // Birthday is multiplied by 1000, so it is read as seconds: 86400 becomes 86400000 ms.
            profileModel.setDateMillis(AppContainer.getInstance().getUserSession().getUserProfile().getBirthday() * 1000L);
            profileModel.setBirthday2(AppContainer.getInstance().getUserSession().getUserProfile().getBirthday2());
            profileModel.setGenderName(AppContainer.getInstance().getUserSession().getUserProfile().getGenderName());
            profileModel.setEmails(AppContainer.getInstance().getUserSession().getUserProfile().getEmails());
            profileModel.setRegion(AppContainer.getInstance().getUserSession().getSessionInfo().getRegion());
            profileModel.setPhones(AppContainer.getInstance().getUserSession().getUserProfile().getPhones());
            // Without call-forward settings, offline activation shows as off.
            if(AppContainer.getInstance().getUserSession().getUserProfile().getCallForwardSettings() != null) {
                profileModel.setOfflineActivation(AppContainer.getInstance().getUserSession().getUserProfile().getCallForwardSettings().isOfflineActivation());
            } else {
                profileModel.setOfflineActivation(false);
            }
            profileModel.setBadgeUrl(AppContainer.getInstance().getUserSession().getUserProfile().getBadgeUrl(), false);
            profileModel.setPresenceStatus(getProfileInfo());
            profileModel.setNameToShow(AppContainer.getInstance().getUserSession().getUserProfile().getNameToShow());
            profileModel.setCreateTime(AppContainer.getInstance().getUserSession().getUserProfile().getCreateTime());
            DoGoodRankInfo doGoodInfo = AppContainer.getInstance().getUserSession().getUserProfile().getDoGoodRankInfo();
            if(doGoodInfo != null) {

                if(doGoodInfo.getDoGoodObject() != null) {
                    if(doGoodInfo.getDoGoodObject().getDailyStreak() != null) {
                        profileModel.setDailyStreak((doGoodInfo.getDoGoodObject().getDailyStreak()));
                    }

                    if(doGoodInfo.getDoGoodObject().getHighscore() != null) {
                        profileModel.setHighscore((doGoodInfo.getDoGoodObject().getHighscore()));
                    }
                }

                if(doGoodInfo.getCountryRankObject() != null) {
                    if(doGoodInfo.getCountryRankObject().getBestRank() != null) {
                        // A country best rank of 0 falls back to the region best rank with no
                        // location and country-ranked false, so region 12 shows 12. A non-zero
                        // country rank, say 5, shows 5 with the country location and
                        // country-ranked true. A missing value leaves its field unchanged.
                        if(doGoodInfo.getCountryRankObject().getBestRank() == 0) {
                            if(doGoodInfo.getRegionRankObject() != null && doGoodInfo.getRegionRankObject().getBestRank() != null) {
                                profileModel.setBestRank(doGoodInfo.getRegionRankObject().getBestRank());
                                profileModel.setRankLocation(null);
                                profileModel.setCountryRanked(false);
                            }
                        } else {
                            profileModel.setBestRank(doGoodInfo.getCountryRankObject().getBestRank());
                            profileModel.setRankLocation(doGoodInfo.getCountryRankObject().getLocation());
                            profileModel.setCountryRanked(true);
                        }
                    }

                    if(doGoodInfo.getCountryRankObject() != null && doGoodInfo.getCountryRankObject().getCurrentRank() != null) {
                        profileModel.setCurrentRank(doGoodInfo.getCountryRankObject().getCurrentRank());
                    }
                }
            }

        } catch(TalkException e) {
            e.printStackTrace();
        }

        profileModel.updateViews();

    }

    @Override
    public void onConnectionChanged() {
        super.onConnectionChanged();

        try {
            // Reloads the account into the profile after a connection change; a TalkException is
            // printed and ignored.
            this.updateProfile(AppContainer.getInstance().getUserSession().getAccount());
        } catch(TalkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Presence for the user's own profile, read from TypingStateManager rather than from the
     * session.
     */
    protected PresenceStatus getProfileInfo() {
        return TypingStateManager.getInstance().getTypingStatus();
    }

    
}

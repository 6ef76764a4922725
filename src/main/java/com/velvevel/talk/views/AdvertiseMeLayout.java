/*
 * Screen layout for switching the user's advertise-me status and showing a banner ad while that
 * status is ON. After inflation it looks up its child views and wires the back button, the
 * more-message button and the status switch to an AdvertiseMeListener. That listener is read at
 * click time without a null check, so setViewListener must be called before the first click. A
 * caller passes the model to setAdvertiseMeModel and then calls refresh, which maps the model's
 * status string to the switch state, the message text and the banner visibility. The banner is
 * found, configured and loaded the first time the status is ON, and the same view is reused after
 * that.
 */
package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.rey.material.widget.Switch;
import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.Bindable;
import com.velvevel.talk.pojos.models.AdvertiseMeModel;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.torlarex.pojolib.backendapi.account.Birthday;
import com.torlarex.pojolib.backendapi.account.Gender;
import com.velvevel.talk.utils.AgeUtils;
import com.velvevel.talk.utils.BadgeManager;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.LocaleUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.customwidgets.CustomSwitch;

public class AdvertiseMeLayout extends BaseLayout implements Bindable<AdvertiseMeModel> {

    private ViewGroup statusChanger;
    private Button moreMessageButton;
    private CustomSwitch statusSwitch;
    private TextView statusMessageView;
    private Button backButton;

    private AdvertiseMeModel advertiseMeModel;

    private Context context;
    AdvertiseMeListener viewListener;

    /**
     * Stays null until setupMoPubAdBanner first runs, and setAdBannerVisible ignores the banner
     * while it is null.
     */
    private MoPubView moPubView;

    public AdvertiseMeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.statusChanger = (ViewGroup)findViewById(R.id.advertise_me_status_changer);
        this.moreMessageButton = (Button)findViewById(R.id.advertise_me_more_message);
        this.moreMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewListener().onMoreMessageClicked();
            }
        });
        this.statusSwitch = (CustomSwitch)findViewById(R.id.advertise_me_status_switch);
        // Only the first event of a gesture is checked: on ACTION_DOWN the result comes from
        // BadgeManager.isActionAllowed, and every other action returns true.
        this.statusSwitch.setOnTouchEventListener(new CustomSwitch.TouchEventListener() {

            @Override
            public boolean onTouchEvent(MotionEvent motionEvent) {
                if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                    return BadgeManager.isActionAllowed(getContext());
                }
                return true;
            }
        });


        // Reports each checked change to the listener as "ON" or "OFF", the same strings
        // updateViews compares against the model status.
        this.statusSwitch.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton aSwitch, boolean b) {
                viewListener.onStatusChanged(b?"ON":"OFF");
            }
        });
        this.statusMessageView = (TextView) findViewById(R.id.advertise_me_general_message);

        initTopBar();
    }

    @Override
    public void refresh() {
        // setAdvertiseMeModel must be called first, because updateViews reads the model's status
        // without a null check.
        updateViews();
    }

    private void initTopBar() {


        // The back button is looked up inside the top-bar container, and its label is set to the
        // screen title.
        backButton = (Button) findViewById(R.id.topbar_layout).findViewById(R.id.topbar_gen_backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewListener().onBackClicked();
            }
        });
        backButton.setText(getContext().getString(R.string.advertise_me_activity_title));
    }

    /**
     * Every visibility is worked out again from the status string alone, so repeated refreshes
     * with the same status give the same views. For "ON", the switch is checked, the message is
     * hidden and the banner is shown.
     */
    private void updateViews(){
        // Only the exact string "ON" checks the switch, and a null status would throw from equals.
        this.statusSwitch.setCheckedSilently(advertiseMeModel.getStatus().equals("ON"));
        // The changer is made visible first so that moving away from GLOBAL_OFF brings it back.
        // The branch below may hide it again.
        this.statusChanger.setVisibility(View.VISIBLE);
        if(!advertiseMeModel.getStatus().equals("ON")) {
            this.statusMessageView.setVisibility(View.VISIBLE);
            // Only "GLOBAL_OFF" sets the message text and hides the status changer. Other statuses
            // show the changer again.
            if(advertiseMeModel.getStatus().equals("GLOBAL_OFF")) {
                this.statusMessageView.setText(getContext().getString(R.string.advertise_me_global_off_message));
                this.statusChanger.setVisibility(View.GONE);
            }
        }
        else {
            this.statusMessageView.setVisibility(View.GONE);
        }
        // The banner is created only for an ON status. For any other status, setAdBannerVisible
        // hides it only if an earlier ON refresh already built it.
        if(advertiseMeModel.getStatus().equals("ON")) {
            setupMoPubAdBanner();
        }
        this.setAdBannerVisible(advertiseMeModel.getStatus().equals("ON"));
    }

    public void setAdvertiseMeModel(AdvertiseMeModel advertiseMeModel) {
        this.advertiseMeModel = advertiseMeModel;
    }

    public void setViewListener(AdvertiseMeListener viewListener) {
        this.viewListener = viewListener;
    }

    private AdvertiseMeListener getViewListener() {
        return viewListener;
    }

    public interface AdvertiseMeListener  {
        void onBackClicked();
        void onStatusChanged(String value);
        void onMoreMessageClicked();
    }


    public MoPubView getMoPubView() {
        return moPubView;
    }


    /**
     * The body runs only once. The view is looked up and given an ad unit id, keyword targeting, a
     * logging listener and a load request, and every later call returns at once because moPubView
     * is then non-null.
     */
    public void setupMoPubAdBanner(){
        if(moPubView==null) {
            moPubView = (MoPubView) findViewById(R.id.adview);
            // The ad unit is chosen once for this view, so a later change in what
            // useAlternateAdUnit returns does not affect this banner.
            moPubView.setAdUnitId(DeviceUtils.useAlternateAdUnit(getContext())?
                    "YOUR_MOPUB_AD_UNIT_ID_ALTERNATE" : "YOUR_MOPUB_AD_UNIT_ID");
            // configure ad targeting using keywords
            try {
                // A TalkException from the session or profile lookup skips the keywords, but the
                // listener and loadAd below still run.
                WoowUserProfile profile = AppContainer.getInstance().getUserSession().getUserProfile();
                String uuid = profile.getWsAccountId();
                Birthday birthday = profile.getBirthday2();
                // Keywords are set only when both birthday and sex are known; the listener and
                // loadAd still run otherwise.
                if (birthday != null && profile.getSex() != null) {
                // The stored birthday month is reduced by one before it is passed to
                // AgeUtils.getAge, so a birthday stored with month 3 is passed as month 2.
                Integer age = AgeUtils.getAge(birthday.year, birthday.month-1, birthday.day);
                // Any non-null sex other than Gender.MALE is encoded as "f".
                String sex = profile.getSex() == Gender.MALE ? "m" : "f";
                String language = LocaleUtils.getLanguage(getContext());
                String brand = android.os.Build.MANUFACTURER.toLowerCase();

                // Builds a comma-separated list of key:value pairs. For example, age 30, sex "m"
                // and language "en" give "m_age:30,m_gender:m,m_lang:en,", followed by the account
                // id pair and the lower-cased manufacturer pair.
                final String keywords = "m_age:"+age.toString()+",m_gender:"+sex+",m_lang:"+language+",m_accountId:"+uuid+",m_phoneBrand:"+brand;
                AppLogger.debug("AdvertiseMeLayout", keywords);
                moPubView.setKeywords(keywords);
                }
            } catch (TalkException e) {
                e.printStackTrace();
            }
            // Each callback only logs. A failed load is not retried and does not change the
            // banner's visibility.
            moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView moPubView) {
                    AppLogger.debug("ADME","AdvertiseMeLayout onBannerLoaded");
                }

                @Override
                public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
                    AppLogger.debug("ADME","AdvertiseMeLayout onBannerFailed");
                }

                @Override
                public void onBannerClicked(MoPubView moPubView) {
                    AppLogger.debug("ADME","AdvertiseMeLayout onBannerClicked");
                }

                @Override
                public void onBannerExpanded(MoPubView moPubView) {
                    AppLogger.debug("ADME","AdvertiseMeLayout onBannerExpanded");
                }

                @Override
                public void onBannerCollapsed(MoPubView moPubView) {
                    AppLogger.debug("ADME","AdvertiseMeLayout onBannerCollapsed");
                }
            });
            // The ad is requested only once for this view, right after it is configured, because
            // this block runs only while moPubView was null.
            moPubView.loadAd();
        }
    }

    /**
     * Does nothing until the banner exists. Showing skips setVisibility when the banner is already
     * VISIBLE, while hiding always sets GONE.
     */
    public void setAdBannerVisible(boolean visible){
        if(moPubView!=null) {
            if (visible) {
                if(moPubView.getVisibility()!=View.VISIBLE) {
                    moPubView.setVisibility(View.VISIBLE);
                }
            } else {
                moPubView.setVisibility(View.GONE);
            }
        }
    }
}

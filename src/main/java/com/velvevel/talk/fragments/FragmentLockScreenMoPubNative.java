/*
 * Requests a MoPub native ad for the lock screen, renders it into a layout and reports its events
 * to the hosting activity. onCreateView maps the ad layout's views through a ViewBinder and builds
 * the loader. It then collects gender, age and location targeting from the stored profile and the
 * cached network location, and sends the request. When an ad arrives, the listener keeps it, tells
 * the activity, renders it, arranges the button according to whether description text exists, and
 * centers the ad in the root layout. A touch on the privacy icon sets a flag, so that later pauses
 * are reported to the activity as the ad closing. onDestroyView destroys both the loader and the
 * loaded ad.
 */
package com.velvevel.talk.fragments;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.StorageException;
import com.velvevel.talk.exceptions.DataException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.AdEventListener;
import com.velvevel.talk.pojos.enums.AdType;
import com.velvevel.talk.pojos.ws.WoowUserProfile;
import com.velvevel.talk.protos.registration.Birthday;
import com.velvevel.talk.protos.talk.SexType;
import com.velvevel.talk.utils.AgeUtils;
import com.velvevel.talk.utils.AppLogger;

import java.util.EnumSet;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentLockScreenMoPubNative extends Fragment {

    /**
     * The rendered ad view is added to this parent, centered.
     */
    private RelativeLayout rootLayout;

    /**
     * The loader is kept only so onDestroyView can destroy it. It is set to null afterwards, so a
     * second destroy is skipped.
     */
    private MoPubNative nativeLoader;

    /**
     * The loaded ad is held from onNativeLoad until onDestroyView destroys it.
     */
    private NativeAd loadedNativeAd;

    /**
     * This flag is set only by a press on the privacy information icon and is never cleared. While
     * it is true, each onPause reports onAdClosed.
     */
    private boolean adClicked;

    public FragmentLockScreenMoPubNative() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_lockscreen_mopub_native, container, false);

        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_root_view);

        // Set the ViewBinder for your renderer.
        final ViewBinder viewBinder = new ViewBinder.Builder(R.layout.part_mopub_native_ad)
                .mainImageId(R.id.native_main_image)
                .iconImageId(R.id.native_icon_image)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .build();

        // The static renderer registered below fills the views of part_mopub_native_ad using the
        // ids given in the ViewBinder. onNativeLoad later looks up those same ids in the rendered
        // view.
        final MoPubNative moPubNative = new MoPubNative(getActivity(), "MOPUB_NATIVE_AD_UNIT_ID_PLACEHOLDER", new NativeListener());
        nativeLoader = moPubNative;
        moPubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(viewBinder));

        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
                RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.STAR_RATING
        );

        // Targeting
        String gender = null;
        // A value of 0 means the age is unknown; only a positive age is added as a keyword.
        int age = 0;
        // This stays null when there is no location service or no cached network fix, and is
        // passed to the request either way.
        Location location = null;

        // A DataException from a profile read skips the rest of the targeting. The request is
        // still made with whatever gender, age and location were set before it.
        try {
            WoowUserProfile woowUserProfile = AppContainer.getInstance().getProfileManager().getUserProfile();

            if(woowUserProfile == null || woowUserProfile.getBirthday2() == null || woowUserProfile.getSex() == null) {
                // The profile is fetched only when it is missing or lacks a birthday or sex. A
                // StorageException is only logged.
                try {
                    // Request the missing profile data for more accurate targeting
                    AppContainer.getInstance().getProfileRequestManager().requestProfile(
                            AppContainer.getInstance().getUserSession().getUserId());
                } catch (StorageException e) {
                    e.printStackTrace();
                }
            }

            LocationManager locationManager =
                    (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if(locationManager != null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }


            // The profile is read again after the fetch request, so the targeting below uses the
            // profile as currently stored.
            woowUserProfile = AppContainer.getInstance().getProfileManager().getUserProfile();
            if(woowUserProfile != null) {
                Birthday birthday = woowUserProfile.getBirthday2();
                if(birthday != null) {
                    // The age is computed by AgeUtils with the stored month lowered by one.
                    age = AgeUtils.calculateAge(birthday.year, birthday.month - 1,birthday.day);
                }

                if(woowUserProfile.getSex() != null) {
                    // MALE maps to "m" and FEMALE to "f"; any other value leaves gender null, so
                    // no gender keyword is sent.
                    gender = woowUserProfile.getSex() == SexType.MALE ? "m" :
                            woowUserProfile.getSex() == SexType.FEMALE ? "f" :
                                    null;
                }
            }
        } catch (DataException e) {
            e.printStackTrace();
        }

        // Tracing the keywords: gender "f" with age 30 gives "m_gender:f,m_age:30", gender "m"
        // with age 0 gives "m_gender:m", and no gender with age 0 gives an empty string.
        final RequestParameters requestParameters = new RequestParameters.Builder()
                .keywords(
                        (TextUtils.isEmpty(gender) ? "" : "m_gender:" + gender)
                        + (age > 0 ? ",m_age:" + age : ""))
                .location(location)
                .desiredAssets(desiredAssets)
                .build();
        // The response comes back through NativeListener's onNativeLoad or onNativeFail.
        moPubNative.makeRequest(requestParameters);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The loader and the ad are destroyed after super.onDestroyView and set to null, so
        // repeated calls do nothing.
        if(nativeLoader != null) {
            nativeLoader.destroy();
            nativeLoader = null;
        }
        if(loadedNativeAd != null) {
            loadedNativeAd.destroy();
            loadedNativeAd = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AppLogger.debug("FRAGMENT_MOPUB_NATIVE", "onResume() -> begin");
    }

    @Override
    public void onPause() {
        super.onPause();

        AppLogger.debug("FRAGMENT_MOPUB_NATIVE", "onPause() -> begin");

        // After the privacy icon has been pressed, every later pause reports onAdClosed to an
        // attached AdEventListener activity.
        if(adClicked)
        {
            if(isAdded() && getActivity() instanceof AdEventListener) {
                ((AdEventListener) getActivity()).onAdClosed(AdType.MOPUB_NATIVE);
            }
        }
    }

    private class NativeListener implements MoPubNative.MoPubNativeNetworkListener {

        @Override
        public void onNativeLoad(NativeAd nativeAd) {
            AppLogger.debug("FRAGMENT_MOPUB_NATIVE", "onNativeLoad() -> isAdded: " + isAdded());

            // An ad that arrives after the fragment is detached, or when the activity does not
            // implement AdEventListener, is dropped without being stored.
            if(!isAdded() || !(getActivity() instanceof AdEventListener)) {
                return;
            }

            // The ad is stored so onDestroyView can destroy it.
            loadedNativeAd = nativeAd;

            ((AdEventListener) getActivity()).onAdLoaded(AdType.MOPUB_NATIVE);

            // createAdView inflates the binder's layout against rootLayout, prepare registers the
            // view for impression and click tracking, and renderAdView fills it with the ad's
            // assets.
            View adView = nativeAd.createAdView(getActivity(), rootLayout);
            nativeAd.prepare(adView);
            nativeAd.renderAdView(adView);

            TextView nativeAdTitle =
                    (TextView) adView.findViewById(R.id.native_title);
            // Whitespace around the rendered title is trimmed.
            nativeAdTitle.setText(nativeAdTitle.getText().toString().trim());

            TextView nativeAdText =
                    (TextView) adView.findViewById(R.id.native_text);
            ViewGroup nativeAdIconTextHolder =
                    (ViewGroup) adView.findViewById(R.id.native_icon_text_holder);
            ImageView nativeImage =
                    (ImageView) adView.findViewById(R.id.native_main_image);
            ImageView privacyImage =
                    (ImageView) adView.findViewById(R.id.native_privacy_information_icon_image);
            TextView nativeAdButton =
                    (TextView) adView.findViewById(R.id.native_cta);

            RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) nativeAdButton.getLayoutParams();
            // Where the button goes depends on the rendered description. Empty text hides the
            // icon-and-text holder and anchors the button below the main image; otherwise the
            // holder is shown and the button goes below it.
            if(TextUtils.isEmpty(nativeAdText.getText())) {
                nativeAdIconTextHolder.setVisibility(View.GONE);
                // No description, simply place the button under the image
                btnParams.addRule(RelativeLayout.BELOW, nativeImage.getId());
                nativeAdButton.setLayoutParams(btnParams);
            } else {
                nativeAdIconTextHolder.setVisibility(View.VISIBLE);
                // Place the button below the description
                btnParams.addRule(RelativeLayout.BELOW, nativeAdIconTextHolder.getId());
                nativeAdButton.setLayoutParams(btnParams);
            }

            // Only ACTION_DOWN sets the flag. Returning false leaves the event unconsumed, so the
            // icon's normal touch handling still runs.
            privacyImage.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_DOWN) {
                        adClicked = true;
                    }

                    return false;
                }
            });

            // Impressions and clicks are forwarded only while the fragment is attached to an
            // AdEventListener activity.
            nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
                @Override
                public void onImpression(View view) {
                    if(isAdded() && getActivity() instanceof AdEventListener) {
                        ((AdEventListener) getActivity()).onAdImpression(AdType.MOPUB_NATIVE);
                    }
                }

                @Override
                public void onClick(View view) {
                    if(isAdded() && getActivity() instanceof AdEventListener) {
                        ((AdEventListener) getActivity()).onAdClicked(AdType.MOPUB_NATIVE);
                    }
                }
            });

            // The params are cast to the RelativeLayout type because the view was created with
            // rootLayout as its parent; centering is then added to them.
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
            rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adView.setLayoutParams(rlParams);

            rootLayout.addView(adView);
        }

        @Override
        public void onNativeFail(NativeErrorCode errorCode) {
            // Failures pass the NativeErrorCode's text as the reason and 0 as the numeric code.
            if(!isAdded() || !(getActivity() instanceof AdEventListener)) {
                return;
            }

            ((AdEventListener) getActivity()).onAdFailed(AdType.MOPUB_NATIVE, errorCode.toString(), 0);
        }
    };
}

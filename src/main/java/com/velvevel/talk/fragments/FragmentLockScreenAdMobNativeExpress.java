/*
 * Builds and shows a lock-screen AdMob native express ad inside a fragment and passes its events
 * to the hosting activity. onCreateView inflates the layout, creates a fresh ad view, fills an ad
 * request with location, birthday and gender targeting from the stored user profile, and starts
 * the load. The ad view is attached to the layout only once its first load succeeds. Listener
 * callbacks forward load, failure, open and click events, tagged as the AdMob native express type,
 * to the activity when it implements AdEventListener. The fragment's pause, resume and destroy
 * callbacks are passed on to the ad view.
 */
package com.velvevel.talk.fragments;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.DataException;
import com.velvevel.talk.exceptions.StorageException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.AdEventListener;
import com.velvevel.talk.pojos.enums.AdType;
import com.velvevel.talk.pojos.ws.WoowUserProfile;
import com.velvevel.talk.protos.registration.Birthday;
import com.velvevel.talk.protos.talk.SexType;

import java.util.GregorianCalendar;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentLockScreenAdMobNativeExpress extends Fragment {

    /**
     * This field outlives view recreation for as long as the fragment instance lives, so
     * onCreateView destroys any previous instance before making a new one, and onDestroy releases
     * the last one.
     */
    private NativeExpressAdView adView;
    /**
     * This is the container the ad view is added to on its first successful load; it is reassigned
     * each time the view is inflated.
     */
    private RelativeLayout rootLayout;

    public FragmentLockScreenAdMobNativeExpress() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_lockscreen_admob_native_express, container, false);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rlAdMobRoot);

        // The ads SDK is initialized with the application context rather than the activity, on
        // every view creation and before the ad view is built.
        MobileAds.initialize(getActivity().getApplicationContext(), "ADMOB_APP_ID_PLACEHOLDER");

        // An ad view left from an earlier onCreateView is torn down here, so only one ad view
        // holds resources at a time.
        if(adView != null) {
            adView.destroy();
        }

        adView = new NativeExpressAdView(getActivity());
        adView.setAdUnitId("ADMOB_AD_UNIT_ID_PLACEHOLDER");
        // The ad spans the full width of its container and is 340 density-independent pixels tall.
        adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 340));

        // The listener is an inner class, so its callbacks can reach this fragment's fields and
        // host activity.
        adView.setAdListener(new AdMobListener());

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // AdMob Targeting
        try {
            // A DataException from any profile read below jumps to the catch at the end and skips
            // the remaining targeting. The ad still loads with whatever was already set on the
            // builder.
            WoowUserProfile woowUserProfile = AppContainer.getInstance().getProfileManager().getUserProfile();

            if(woowUserProfile == null || woowUserProfile.getBirthday2() == null
                    || woowUserProfile.getSex() == null) {
                // The profile is fetched only when it is missing or lacks a birthday or sex. A
                // StorageException here is only logged, so targeting goes on with the data that is
                // available.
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

            if (locationManager != null) {
                // This uses the last cached network location without asking for a new fix; when
                // none exists, the request carries no location.
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                if (location != null) {
                    adRequestBuilder.setLocation(location);
                }
            }

            // The profile is read again instead of reusing the earlier reference, so the targeting
            // uses whatever the profile manager holds after the request above.
            woowUserProfile = AppContainer.getInstance().getProfileManager().getUserProfile();
            if(woowUserProfile != null) {
                Birthday birthday = woowUserProfile.getBirthday2();
                if(birthday != null) {
                    // The birthday's year, month and day are turned into a Date through
                    // GregorianCalendar and set as the request's birthday.
                    adRequestBuilder.setBirthday(new GregorianCalendar(birthday.year, birthday.month,
                            birthday.day).getTime());
                }

                if(woowUserProfile.getSex() != null) {
                    // Any sex other than MALE is sent as GENDER_FEMALE.
                    adRequestBuilder.setGender(woowUserProfile.getSex() == SexType.MALE ? AdRequest.GENDER_MALE :
                            AdRequest.GENDER_FEMALE);
                }
            }
        } catch (DataException e) {
            e.printStackTrace();
        }

        // Load the adView with the AdRequest.
        adView.loadAd(adRequestBuilder.build());

        return rootView;
    }

    @Override
    public void onPause() {
        if(adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if(adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Converts an AdMob error code to its name.
     *
     * @param errorCode AdMob error code
     *
     * @return the name of the error code, or null if the code is unknown
     */
    private String errorCodeToString(int errorCode) {
        // For example, 3 returns "ERROR_CODE_NO_FILL", while 4 or -1 match no case and leave
        // output at null.
        String output = null;

        switch (errorCode) {
            case 3:
                output = "ERROR_CODE_NO_FILL";
                break;
            case 2:
                output = "ERROR_CODE_NETWORK_ERROR";
                break;
            case 1:
                output = "ERROR_CODE_INVALID_REQUEST";
                break;
            case 0:
                output = "ERROR_CODE_INTERNAL_ERROR";
                break;
        }

        return output;
    }

    /**
     * Every callback that notifies the activity first checks that the fragment is still attached
     * and that the activity implements AdEventListener. Callbacks can arrive after detachment,
     * when getActivity() returns null.
     */
    private class AdMobListener extends AdListener {

        @Override
        public void onAdLoaded() {
            if(!isAdded() || !(getActivity() instanceof AdEventListener)) {
                return;
            }

            // The ad view has no parent only before its first successful load. On later loads it
            // is already in the layout, so only the activity is notified.
            if(adView.getParent() == null) {
                // This is the initial load

                // Add view
                // Center it in the parent
                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The view wraps its own size and is centered in the root layout.
                rlParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);

                adView.setLayoutParams(rlParams);

                rootLayout.addView(adView);
            }

            ((AdEventListener) getActivity()).onAdLoaded(AdType.ADMOB_NATIVE_EXPRESS);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if(!isAdded() || !(getActivity() instanceof AdEventListener)) {
                return;
            }

            ((AdEventListener) getActivity()).onAdFailed(AdType.ADMOB_NATIVE_EXPRESS,
                    errorCodeToString(errorCode), errorCode);
        }

        @Override
        public void onAdOpened() {
            if(!isAdded() || !(getActivity() instanceof AdEventListener)) {
                return;
            }

            ((AdEventListener) getActivity()).onAdOpened(AdType.ADMOB_NATIVE_EXPRESS);
        }

        @Override
        public void onAdLeftApplication() {
            // Leaving the application is the signal reported to the activity as a click.
            Log.d("FRAGMENT_ADMOB_NATIVE_E", "onAdLeftApplication()");

            if(isAdded() && getActivity() instanceof AdEventListener) {
                ((AdEventListener) getActivity()).onAdClicked(AdType.ADMOB_NATIVE_EXPRESS);
            }
        }

        @Override
        public void onAdClosed() {
            // Closing is only logged; the activity is not notified.
            Log.d("FRAGMENT_ADMOB_NATIVE_E", "onAdClosed()");
        }
    };
}

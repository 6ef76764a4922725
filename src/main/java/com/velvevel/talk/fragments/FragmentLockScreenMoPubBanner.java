/*
 * Loads a MoPub banner for the lock screen inside a fragment and forwards its events to the
 * hosting activity. onCreateView inflates the layout, creates the banner, attaches the listener
 * and starts the load. The banner is added to the layout, centered, only after its first
 * successful load. Load, failure and click callbacks reach the activity only while the fragment is
 * attached and the activity implements AdEventListener, and onDestroyView destroys the banner.
 */
package com.velvevel.talk.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.AdEventListener;
import com.velvevel.talk.pojos.enums.AdType;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentLockScreenMoPubBanner extends Fragment {

    /**
     * A new banner is created on every view creation and destroyed in onDestroyView.
     */
    private MoPubView bannerView;

    private RelativeLayout rootLayout;

    public FragmentLockScreenMoPubBanner() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_lockscreen_mopub_banner, container, false);

        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rlMoPubBannerRoot);

        bannerView = new MoPubView(getActivity());
        if(bannerView != null) {
            bannerView.setAdUnitId("MOPUB_BANNER_AD_UNIT_ID_PLACEHOLDER");
            // The listener is set before loadAd, so the result of the first load is delivered to
            // it.
            bannerView.setBannerAdListener(new BannerListener());

            bannerView.loadAd();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(bannerView != null) {
            // The banner is destroyed after super.onDestroyView, so it is released together with
            // the view hierarchy it was placed in.
            bannerView.destroy();
        }
    }

    private class BannerListener implements MoPubView.BannerAdListener {

        @Override
        public void onBannerLoaded(MoPubView banner) {
            if(!isAdded() || !(getActivity() instanceof AdEventListener)) {
                return;
            }

            // A null parent means this is the first load. Later loads reuse the attached banner
            // and only notify the activity.
            if(bannerView.getParent() == null) {
                // This is the initial load

                // Add view
                // Center it in the parent
                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                rlParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);

                bannerView.setLayoutParams(rlParams);

                rootLayout.addView(bannerView);
            }

            ((AdEventListener) getActivity()).onAdLoaded(AdType.MOPUB_BANNER);
        }

        @Override
        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
            // Failures pass the MoPubErrorCode's text as the reason and a fixed 0 as the numeric
            // code, because no integer code comes with the enum.
            if(!isAdded() || !(getActivity() instanceof AdEventListener)) {
                return;
            }

            ((AdEventListener) getActivity()).onAdFailed(AdType.MOPUB_BANNER, errorCode.toString(), 0);
        }

        @Override
        public void onBannerClicked(MoPubView banner) {
            if(!isAdded() || !(getActivity() instanceof AdEventListener)) {
                return;
            }

            ((AdEventListener) getActivity()).onAdClicked(AdType.MOPUB_BANNER);
        }

        @Override
        public void onBannerExpanded(MoPubView banner) {
            // Expand and collapse are only logged; the activity is not told about them.
            Log.d("FRAGMENT_MOPUB_BANNER", "onBannerExpanded()");
        }

        @Override
        public void onBannerCollapsed(MoPubView banner) {
            Log.d("FRAGMENT_MOPUB_BANNER", "onBannerCollapsed()");
        }
    };
}

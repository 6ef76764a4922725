/*
 * Loads a single native ad through the ADG SDK for one AdProfile and builds the ad's on-screen
 * views itself rather than using a rendered view. newInstance stores the profile, frame size and
 * background flag as arguments. onCreateView inflates the root and a detached native ad part, and
 * loads at once in background mode; otherwise onResume loads when the fragment is visible. The SDK
 * calls NativeAdListener, which binds the texts, information icon, click handler and main image.
 * layoutAdViews then puts the views into the root and reports onAdLoaded, and failures go to
 * onAdFailed. onPause pauses the ADG and later resumes start it again.
 */
package com.velvevel.talk.fragments.ads.singleplacement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;
import com.socdm.d.adgeneration.nativead.ADGInformationIconView;
import com.socdm.d.adgeneration.nativead.ADGNativeAd;
import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener;
import com.socdm.d.adgeneration.utils.LogUtils;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.velvevel.talk.fragments.ads.AdSizeConverter;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.ImageLoader;
import com.velvevel.talk.utils.ads.AdTargetingHelper;

import java.util.Arrays;

public class FragmentSinglePlacementAdGenerationNative extends FragmentSinglePlacementBannerBase {

    private static final String TAG = "FRAGMENT_ADGENERATION_NATIVE";

    /**
     * Created lazily in loadBanner; null means no load has begun, which onResume uses to choose
     * between loading and restarting.
     */
    private ADG adg;
    private TextView txtNativeAdTitle;
    private TextView txtNativeAdText;
    private TextView txtNativeAdButton;
    private ImageView imgNativeMain;
    private RelativeLayout adViewOuterHolder;
    private RelativeLayout mainImageHolder;
    private TextView sponsoredText;
    private RelativeLayout rootLayout;
    /**
     * Icon currently inside mainImageHolder, kept so that a reloaded ad removes the old icon
     * before adding its own.
     */
    private ADGInformationIconView currentInformationIconView;

    public static FragmentSinglePlacementAdGenerationNative newInstance(AdProfile adProfile, ADG.AdFrameSize bannerSize, boolean loadInBackground) {

        // The frame's width and height are stored as arguments and read back through getWidth and
        // getHeight in loadBanner and layoutAdViews.
        Bundle bundle = generateArgumentsBundle(adProfile, bannerSize.getWidth(), bannerSize.getHeight(), loadInBackground);

        FragmentSinglePlacementAdGenerationNative fragment = new FragmentSinglePlacementAdGenerationNative();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View someView = inflater.inflate(R.layout.fragment_lockscreen_adgeneration_native, container, false);

        rootLayout = someView.findViewById(R.id.rl_root_view);

        // Inflated without a parent, so none of these views are on screen until layoutAdViews adds
        // the outer holder to rootLayout after an ad arrives.
        View nativeAdPartPreparingSpaceForLater = LayoutInflater.from(getActivity()).inflate(R.layout.part_lockscreen_native_ad_adgeneration, null);

        adViewOuterHolder = nativeAdPartPreparingSpaceForLater.findViewById(R.id.native_outer_view);
        txtNativeAdTitle = (TextView) adViewOuterHolder.findViewById(R.id.native_title);
        txtNativeAdText = (TextView) adViewOuterHolder.findViewById(R.id.native_text);
        txtNativeAdButton = (TextView) adViewOuterHolder.findViewById(R.id.native_cta);
        mainImageHolder = nativeAdPartPreparingSpaceForLater.findViewById(R.id.native_main_image_holder);
        imgNativeMain = (ImageView) adViewOuterHolder.findViewById(R.id.native_main_image);
        sponsoredText = (TextView) adViewOuterHolder.findViewById(R.id.native_ad_text);

        // In background mode the load starts here; otherwise it waits for onResume.
        if (isLoadInBackground())
            loadBanner();

        return someView;
    }


    private void loadBanner() {
        String adGenerationNativeAdUnitId = getAdProfile().getAdUnit().getUnitId();

        AppLogger.info("AD_UNIT_IDS", "FragmentSinglePlacementAdGenerationNative.onCreateView() -> " + adGenerationNativeAdUnitId);

        LogUtils.setLogLevel(3);
        adg = new ADG(requireContext());
        adg.setLocationId(adGenerationNativeAdUnitId);
        // A FREE frame sized to the fragment's own stored width and height.
        ADG.AdFrameSize frameSize = ADG.AdFrameSize.FREE.setSize(getWidth(), getHeight());
        adg.setAdFrameSize(frameSize);

        // With parts responses on, onReceiveAd(Object) receives an ADGNativeAd whose parts the
        // listener binds to this fragment's own views.
        adg.setUsePartsResponse(true);
        // The SDK's default icon is turned off; the listener adds its own ADGInformationIconView
        // when the ad supplies the needed parts.
        adg.setInformationIconViewDefault(false);

        adg.setAdListener(new FragmentSinglePlacementAdGenerationNative.NativeAdListener());
        // Targeting is applied between stop and start, so the request that start begins carries
        // it.
        adg.stop();
        setTargetingData();
        adg.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        AppLogger.debug(TAG, "onResume() -> begin");

        // The first visible resume in deferred mode loads the ad, and later resumes restart the
        // ADG paused in onPause. If the fragment is not visible and not in background mode,
        // nothing happens.
        if (adg == null && isVisibleToUser() && !isLoadInBackground()) {
            loadBanner();
        } else if (adg != null) {
            adg.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        AppLogger.debug(TAG, "onPause() -> begin");

        if (adg != null) {
            adg.pause();
        }
    }

    @Override
    protected void setTargetingData() {
        super.setTargetingData();
        // Adds ADG-specific targeting on top of the base class's targeting.
        AdTargetingHelper.setAdGenerationTargetingData();
    }

    private class NativeAdListener extends ADGListener {

        @Override
        public void onReceiveAd() {
            AppLogger.debug(TAG, "onReceiveAd() -> isAdded: " + isAdded());
        }

        @Override
        public void onReceiveAd(Object object) {
            super.onReceiveAd(object);

            // The base class can abort binding here, before any view is touched.
            if (shouldInterruptAdLoading()) {
                return;
            }

            AppLogger.debug(TAG, "onReceiveAd(object) -> object: " + object + "; isAdded: " + isAdded());

            // A detached fragment, a null object or a non-native object leaves the views
            // untouched.
            if (isAdded() && object != null) {

                if (!(object instanceof ADGNativeAd)) {
                    return;
                }

                final ADGNativeAd nativeAd = (ADGNativeAd) object;

                // Passed to ImageLoader as both the success and the failure callback, so layout
                // and onAdLoaded happen whether or not the main image loads.
                final Runnable nativeAdReceivedWithSuccess = () -> {
                    layoutAdViews();
                };

                // Missing parts are set to empty or default text so that values from a previous ad
                // do not linger.
                if (nativeAd.getTitle() != null) {
                    txtNativeAdTitle.setText(nativeAd.getTitle().getText());
                } else {
                    txtNativeAdTitle.setText("");
                }

                if (nativeAd.getDesc() != null) {
                    String nativeAdTextToShow = nativeAd.getDesc().getValue();
                    txtNativeAdText.setText(nativeAdTextToShow);
                } else {
                    txtNativeAdText.setText("");
                }

                if (currentInformationIconView != null) {
                    mainImageHolder.removeView(currentInformationIconView);
                    currentInformationIconView = null;
                }

                // The icon is added only when opt-out, information icon and accompany data are all
                // present.
                if (nativeAd.getOptout() != null && nativeAd.getInformationIcon() != null && nativeAd.getAccompany() != null) {
                    AppLogger.debug(TAG, "onReceiveAd(object) -> adding info icon");
                    ADGInformationIconView informationIconView = new ADGInformationIconView(getContext(), nativeAd);

                    informationIconView.setPadding(
                            (int) getResources().getDimension(R.dimen.gen_views_horizontal_padding_smallest),
                            (int) getResources().getDimension(R.dimen.gen_views_vertical_padding_smallest),
                            (int) getResources().getDimension(R.dimen.gen_views_horizontal_padding_smallest),
                            (int) getResources().getDimension(R.dimen.gen_views_vertical_padding_smallest));

                    mainImageHolder.addView(informationIconView);
                    currentInformationIconView = informationIconView;

                    // The cast relies on mainImageHolder being a RelativeLayout, whose addView
                    // gives the child RelativeLayout params; these pin the icon to the top-right
                    // corner.
                    RelativeLayout.LayoutParams informationIconParams = (RelativeLayout.LayoutParams) informationIconView.getLayoutParams();
                    informationIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
                    informationIconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);

                    informationIconView.setLayoutParams(informationIconParams);
                }

                if (nativeAd.getSponsored() != null) {
                    sponsoredText.setText(nativeAd.getSponsored().getValue());
                } else {
                    sponsoredText.setText(getString(R.string.adgeneration_native_sponsored_default_text));
                }

                if (nativeAd.getCtatext() != null) {
                    txtNativeAdButton.setText(nativeAd.getCtatext().getValue());
                } else {
                    txtNativeAdButton.setText(getString(R.string.adgeneration_native_cta_default_text));
                }

                //Set native ad click event
                nativeAd.setClickEvent(requireContext(), adViewOuterHolder, new ADGNativeAdOnClickListener() {

                    @Override
                    public void onClickAd() {
                        super.onClickAd();
                        getAdEventsListener().onAdClicked(getAdProfile());
                    }
                });

                //Automatically remove the native ad view when the ad is reloaded
                adg.setAutomaticallyRemoveOnReload(adViewOuterHolder);

                // Main Image
                if (nativeAd.getMainImage() != null) {
                    String url = nativeAd.getMainImage().getUrl();
                    ImageLoader.loadImage(
                            WoowApplication.getAppContext(),
                            url,
                            imgNativeMain,
                            Priority.NORMAL,
                            nativeAdReceivedWithSuccess,
                            nativeAdReceivedWithSuccess
                    );

                } else {
                    // Without a main image, the views are laid out immediately.
                    nativeAdReceivedWithSuccess.run();
                }
            }
        }

        private void layoutAdViews() {

            // Clearing the root first lets each layout add adg and then the holder again in that
            // order. The parent checks skip a view still attached elsewhere, since addView throws
            // IllegalStateException for a child that already has a parent.
            rootLayout.removeAllViews();

            if (adg.getParent() == null) {
                rootLayout.addView(adg);
            }

            if (adViewOuterHolder.getParent() == null) {
                rootLayout.addView(adViewOuterHolder);
            }

            // center the native ad view in its parent
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adViewOuterHolder.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adViewOuterHolder.setLayoutParams(layoutParams);

            int adWidth = getWidth();
            int adHeight = getHeight();
            // The same converted height and width size both the ADG view and the root, keeping the
            // container matched to the ad.
            int height = AdSizeConverter.convertHeight(adHeight);
            int width = AdSizeConverter.convertWidth(adWidth);

            ViewGroup.LayoutParams containerLayoutParams = getAdViewLayoutParams(
                    adg.getLayoutParams(),
                    height,
                    width
            );
            adg.setLayoutParams(containerLayoutParams);

            ViewGroup.LayoutParams rootLayoutParams = getContainerLayoutParams(
                    rootLayout.getLayoutParams(),
                    height,
                    width
            );
            rootLayout.setLayoutParams(rootLayoutParams);

            // Reported only after the views are placed, so listeners see a laid-out ad.
            getAdEventsListener().onAdLoaded(getAdProfile());
        }

        @Override
        public void onReceiveAd(Object[] objects) {
            super.onReceiveAd(objects);

            // Multi-object responses are only logged and never shown.
            AppLogger.debug(TAG, "onReceiveAd(objects) -> objects: " + Arrays.toString(objects) + "; isAdded: " + isAdded());
        }

        @Override
        public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
            super.onFailedToReceiveAd(code);
            // Forwards the SDK error name with a fixed 0 as the third argument.
            getAdEventsListener().onAdFailed(getAdProfile(), code.name(), 0);
        }

        @Override
        public void onClickAd() {
            super.onClickAd();
        }
    }
}

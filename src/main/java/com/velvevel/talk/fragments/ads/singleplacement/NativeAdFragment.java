/*
 * Shows one native ad whose profile, frame width, frame height and load flag come from the
 * fragment arguments; the ad is requested in onCreateView when the flag is set, or otherwise in
 * onResume once the fragment is added and resumed; on a response the listener fills a separately
 * inflated layout with title, description, badge, call to action, opt-out icon and click handling,
 * then lays out the ad view and that layout in the container once the main image step is done;
 * load, click and failure are reported to the placement controller;
 */
package com.velvevel.talk.fragments.ads.singleplacement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.velvevel.talk.utils.GifLoader;
import com.velvevel.talk.utils.ads.AdUtils;

import java.util.Arrays;

public class NativeAdFragment extends SizedAdFragment {

    /**
     * Container in the fragment's own layout; layoutAd clears it and puts the ad view and
     * infoContainer into it;
     */
    private RelativeLayout adContainer;
    /**
     * Reused for every received ad, so each text field is rewritten on each response;
     */
    private RelativeLayout infoContainer;
    private TextView titleView;
    private TextView descView;
    private TextView ctaView;
    private ImageView mainImageView;
    private TextView sponsoredView;
    private RelativeLayout iconContainer;
    /**
     * Icon currently shown in iconContainer; kept so it can be removed before the next ad adds its
     * own;
     */
    private ADGInformationIconView optoutIconView;

    /**
     * Null until loadAd runs; onResume uses this to choose between loading and restarting;
     */
    private ADG adView;

    /**
     * The frame size's width and height are stored as plain ints; AdSizeConverter turns them into
     * view sizes only in layoutAd;
     */
    public static NativeAdFragment newInstance(AdProfile adProfile, ADG.AdFrameSize adFrameSize, boolean load){
        Bundle args = createArguments(adProfile, adFrameSize.getWidth(), adFrameSize.getHeight(), load);

        NativeAdFragment fragment = new NativeAdFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void reportStarted() {
        super.reportStarted();

        // Runs after the STARTED log and, from loadAd, before the request is started;
        AdUtils.updateGeolocationSettings();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View layout = inflater.inflate(R.layout.layout_single_placement_adgeneration_native_ad_item, container, false);

        adContainer = layout.findViewById(R.id.adview_container);

        // Inflated without a parent; infoContainer and iconContainer come from it, and layoutAd
        // adds infoContainer to adContainer only when it has no parent;
        View baseLayoutView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_single_placement_native_ad_adgeneration, null);
        infoContainer = baseLayoutView.findViewById(R.id.adg_layout);
        titleView = infoContainer.findViewById(R.id.title_view);
        descView = infoContainer.findViewById(R.id.desc_view);
        ctaView = infoContainer.findViewById(R.id.cta_view);
        iconContainer = baseLayoutView.findViewById(R.id.icon_wrapper);
        mainImageView = infoContainer.findViewById(R.id.image_view);
        sponsoredView = infoContainer.findViewById(R.id.badge_view);

        // With the flag unset, onResume loads the ad instead;
        if (shouldLoadAd()) {
            loadAd();
        }

        return layout;
    }

    private void loadAd() {
        String adUnitId = getAdProfile().getAdUnit().getUnitId();

        AppLogger.verbose("AD_UNIT_IDS", "FragmentSinglePlacementAdGenerationNative.onCreateView() -> " + adUnitId);

        LogUtils.setLogLevel(Log.DEBUG);

        adView = new ADG(requireContext());
        adView.setLocationId(adUnitId);
        // The request uses the raw argument size; the views get the converted size later in
        // layoutAd;
        ADG.AdFrameSize fixedSize = ADG.AdFrameSize.FREE.setSize(getAdWidth(), getAdHeight());
        adView.setAdFrameSize(fixedSize);
        // Requests the ad as parts, which onReceiveAd(Object) builds into the views below;
        adView.setUsePartsResponse(true);
        // The default icon is off because the listener adds its own ADGInformationIconView;
        adView.setInformationIconViewDefault(false);

        adView.setAdListener(new NativeAdListener());
        adView.stop();

        // Logged before start so the STARTED status comes before any listener callback from this
        // request;
        reportStarted();

        adView.start();
    }

    private class NativeAdListener extends ADGListener {

        /**
         * Runs after each received ad, so the container is emptied first and the two views are
         * added again only if they have no parent; infoContainer is added after the ad view and is
         * centered over it;
         */
        private void layoutAd() {
            adContainer.removeAllViews();

            if (adView.getParent() == null) {
                adContainer.addView(adView);
            }

            if (infoContainer.getParent() == null) {
                adContainer.addView(infoContainer);
            }

            RelativeLayout.LayoutParams pil = (RelativeLayout.LayoutParams) infoContainer.getLayoutParams();
            pil.addRule(RelativeLayout.CENTER_IN_PARENT);
            infoContainer.setLayoutParams(pil);

            // A height equal to the RECT height becomes 350 before dpToPx, other heights pass
            // unchanged; the width gets the same RECT rule and is also capped at the screen width
            // first;
            int adHeight = AdSizeConverter.convertHeight(getAdHeight());
            int adWidth = AdSizeConverter.convertWidth(getAdWidth());

            // Resize the ad view to the same size of the container;
            ViewGroup.LayoutParams params = applyFrameParams(adView.getLayoutParams(), adHeight, adWidth);
            adView.setLayoutParams(params);

            // Resize the ad container to the same size as the fragment;
            params = applySizeParams(adContainer.getLayoutParams(), adHeight, adWidth);
            adContainer.setLayoutParams(params);

            // Called last, so the controller hears of the load only after both views are sized;
            getAdController().onAdLoaded(getAdProfile());
        }

        @Override
        public void onClickAd() {
            super.onClickAd();
        }

        @Override
        public void onFailedToReceiveAd(ADGConsts.ADGErrorCode adgErrorCode) {
            super.onFailedToReceiveAd(adgErrorCode);

            // Failures are reported with the error code's name and a 0 as the last argument;
            getAdController().onAdFailed(getAdProfile(), adgErrorCode.name(), 0);
        }

        @Override
        public void onReceiveAd(Object[] objects) {
            super.onReceiveAd(objects);

            AppLogger.debug("FRAGMENT_ADGENERATION_NATIVE", "onReceiveAd(objects) -> objects: " + Arrays.toString(objects) + "; isAdded: " + isAdded());
        }

        @Override
        public void onReceiveAd(Object object) {
            super.onReceiveAd(object);

            // Views may no longer be usable after destroy, so nothing is filled or reported;
            if (isDestroyed()) {
                // Ignore callback after destroy;
                return;
            }

            AppLogger.debug("FRAGMENT_ADGENERATION_NATIVE", "onReceiveAd(object) -> object: " + object + "; isAdded: " + isAdded());

            // Responses while detached, null, or not native ad parts are dropped without notifying
            // the controller;
            if (!isAdded()) {
                return;
            }

            if (object == null) {
                return;
            }

            if (!(object instanceof ADGNativeAd)) {
                return;
            }

            ADGNativeAd nativeAdObject = (ADGNativeAd) object;

            final NativeAdListener listener = this;

            // Passed as both callback arguments of GifLoader.loadImage, or run directly when there
            // is no main image, so layout follows the image step on every path;
            Runnable layoutAdRunnable = new Runnable() {
                @Override
                public void run() {
                    listener.layoutAd();
                }
            };

            // Missing parts clear the text so nothing from the previous ad stays visible;
            if (nativeAdObject.getTitle() != null) {
                titleView.setText(nativeAdObject.getTitle().getText());
            } else {
                titleView.setText("");
            }

            if (nativeAdObject.getDesc() != null) {
                String text = nativeAdObject.getDesc().getValue();
                descView.setText(text);
            } else {
                descView.setText("");
            }

            // The previous ad's icon is removed whether or not the new ad has one;
            if (optoutIconView != null) {
                iconContainer.removeView(optoutIconView);
                optoutIconView = null;
            }

            // An icon is added only when opt-out, information icon and accompany parts are all
            // present;
            if (nativeAdObject.getOptout() != null && nativeAdObject.getInformationIcon() != null && nativeAdObject.getAccompany() != null) {
                AppLogger.debug("FRAGMENT_ADGENERATION_NATIVE", "onReceiveAd(object) -> adding info icon");

                ADGInformationIconView optoutIcon = new ADGInformationIconView(getContext(), nativeAdObject);
                optoutIcon.setPadding((int) getResources().getDimension(R.dimen.adgeneration_dimension_optout_padding_horizontal), (int) getResources().getDimension(R.dimen.adgeneration_dimension_optout_padding_vertical), (int) getResources().getDimension(R.dimen.adgeneration_dimension_optout_padding_horizontal), (int) getResources().getDimension(R.dimen.adgeneration_dimension_optout_padding_vertical));

                iconContainer.addView(optoutIcon);
                optoutIconView = optoutIcon;

                // Read after addView, which gives the icon layout params from iconContainer, so
                // the cast holds; the rules pin the icon to the top right;
                RelativeLayout.LayoutParams pil = (RelativeLayout.LayoutParams) optoutIcon.getLayoutParams();
                pil.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
                pil.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);
                optoutIcon.setLayoutParams(pil);
            }

            if (nativeAdObject.getSponsored() != null) {
                sponsoredView.setText(nativeAdObject.getSponsored().getValue());
            } else {
                // Without a sponsored part the badge falls back to the app's default text, and the
                // call to action likewise below;
                sponsoredView.setText(getString(R.string.AD_GENERATION_BADGE_SPONSORED));
            }

            if (nativeAdObject.getCtatext() != null) {
                ctaView.setText(nativeAdObject.getCtatext().getValue());
            } else {
                ctaView.setText(getString(R.string.AD_GENERATION_CTA_LEARN_MORE));
            }

            // Clicks on the whole info layout go to the SDK and are then reported to the
            // controller;
            nativeAdObject.setClickEvent(requireContext(), infoContainer, new ADGNativeAdOnClickListener() {
                @Override
                public void onClickAd() {
                    super.onClickAd();

                    getAdController().onAdClicked(getAdProfile());
                }
            });

            // The SDK removes infoContainer itself when the ad reloads;
            adView.setAutomaticallyRemoveOnReload(infoContainer);

            if (nativeAdObject.getMainImage() != null) {
                String mainImageUrl = nativeAdObject.getMainImage().getUrl();

                // The application context is used for the image load rather than the fragment's
                // context;
                Context applicationContext = WoowApplication.getAppContext();

                GifLoader.loadImage(applicationContext, mainImageUrl, mainImageView, Priority.NORMAL, layoutAdRunnable, layoutAdRunnable);
            } else {
                layoutAdRunnable.run();
            }
        }

        @Override
        public void onReceiveAd() {
            // The no-argument and array callbacks only log; all handling is in
            // onReceiveAd(Object);
            AppLogger.debug("FRAGMENT_ADGENERATION_NATIVE", "onReceiveAd() -> isAdded: " + isAdded());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        AppLogger.debug("FRAGMENT_ADGENERATION_NATIVE", "onPause() -> begin");

        // Null when no ad has been requested yet, so there is nothing to pause;
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AppLogger.debug("FRAGMENT_ADGENERATION_NATIVE", "onResume() -> begin");

        // With no ad view yet, loading starts only when the load flag was unset and the fragment
        // is added and resumed; an existing ad view is started again after a pause;
        if (adView == null) {
            if (isAdActive() && !shouldLoadAd()) {
                loadAd();
            }
        } else {
            adView.start();
        }
    }
}

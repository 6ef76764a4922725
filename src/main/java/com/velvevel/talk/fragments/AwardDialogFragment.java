/*
 * Shows one award in a dialog as a two-sided hexagonal card that can flip between its front and
 * back images. onCreateView reads the award from the arguments, works out whether it belongs to
 * the signed-in account, builds a localized date format, inflates the layout and then calls
 * bindAward. bindAward fills in the texts, loads the card images with Glide, decides whether the
 * action button shares the award or opens a call-to-action screen, and resizes the description on
 * short screens. Earned awards flip through flipCard, which relies on a shared AnimatorSet, the
 * showingBack flag and a Handler whose pending flips are cleared in onPause. Sharing, CTA clicks
 * and user flips on one's own award each send an analytics event through the offline manager.
 */
package com.velvevel.talk.fragments;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.os.ConfigurationCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.awards.WoowAward;
import com.velvevel.talk.pojos.enums.AwardCategoryType;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.NetworkUtils;
import com.velvevel.talk.utils.glide.WowGlide;
import com.bumptech.glide.RequestBuilder;
import com.torlarex.commons.glide.CrossFadeFactory;
import com.torlarex.commons.glide.HexCropTransform;
import com.torlarex.commons.glide.ProgressTransform;
import com.torlarex.commons.widgets.PolygonDrawable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AwardDialogFragment extends DialogFragment {

    private AppCompatButton actionButton;
    private View newBadgeView;
    private ViewGroup container;
    private ImageView frontCardView, backCardView;
    private ImageView frontImageView;

    private TextView titleView, descriptionView;
    private TextView earnedTitleView, earnedDateView;

    private TextView earnedTextView;
    private TextView progressTextView;
    /**
     * Set in onCreateView before bindAward runs, because bindAward formats the unlock date with
     * it.
     */
    SimpleDateFormat dateFormat;

    /**
     * True only when the award's account id equals the session account's id; it stays false if the
     * session lookup throws TalkException. It controls the action button, the share-image
     * listener, the new-award ribbon, flip analytics and the description resizing.
     */
    private boolean isOwnAward;

    private Animator frontFlipAnimator;
    private Animator backFlipAnimator;
    /**
     * Which card currently faces the user. flipCard toggles it when a flip starts, not when the
     * flip ends.
     */
    private boolean showingBack = false;
    /**
     * Replaced on every flip. Its started or running state is the lock that makes flipCard ignore
     * calls while a flip is still in progress.
     */
    private AnimatorSet flipAnimatorSet = new AnimatorSet();

    private WoowAward award;

    /**
     * Created in onCreateView and used for the delayed automatic flips; onPause removes everything
     * posted to it.
     */
    private Handler handler;

    /**
     * Must run before any flipCard call, because flipCard only retargets these two animators and
     * never loads them. frontFlipAnimator is always aimed at the card now facing the user and
     * backFlipAnimator at the hidden one.
     */
    private void loadFlipAnimators() {
        frontFlipAnimator = AnimatorInflater.loadAnimator(getContext(), 2130837542);
        backFlipAnimator = AnimatorInflater.loadAnimator(getContext(), 2130837541);
    }

    /**
     * The award travels as a Parcelable under "AWARD_ARG", and onCreateView reads it back with the
     * same key.
     */
    public static AwardDialogFragment newInstance(WoowAward award) {
        AwardDialogFragment fragment = new AwardDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("AWARD_ARG", award);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires dateFormat, isOwnAward and handler to be set first; for an earned award it posts
     * the first automatic flip on handler.
     */
    private void bindAward(View parentView, WoowAward award) {

        parentView.findViewById(R.id.btnCloseAward).setOnClickListener(this::closeDialog);

        container = parentView.findViewById(R.id.share_award_area);
        frontImageView = parentView.findViewById(R.id.share_award_image);
        earnedTitleView = parentView.findViewById(R.id.share_award_title);
        earnedDateView = parentView.findViewById(R.id.share_award_date);

        frontCardView = parentView.findViewById(R.id.award_image_front);
        backCardView = parentView.findViewById(R.id.award_image_back);
        newBadgeView = parentView.findViewById(R.id.congrats_ribbon);

        titleView = parentView.findViewById(com.tapr.R.id.title);
        descriptionView = parentView.findViewById(com.ironsource.adqualitysdk.sdk.R.id.description);
        earnedTextView = parentView.findViewById(R.id.earned_date);
        progressTextView = parentView.findViewById(com.ironsource.adqualitysdk.sdk.R.id.progress_text);

        // Title and description are set whether or not the award is earned.
        titleView.setText(award.getAwardType().getNameResId());
        descriptionView.setText(award.getAwardType().getDescription());

        actionButton = parentView.findViewById(R.id.award_call_to_action);
        // Earned awards show the unlock date, formatted as "dd MMMM yyyy" from the earned
        // timestamp. The same title and date are copied into the share area so the shared image
        // matches the dialog. Unearned awards show the progress string instead.
        if (award.isEarned()) {
            earnedTextView.setText(getResources().getString(R.string.award_unlock_date, dateFormat.format(new Date(award.getEarnedTimestamp()))));
            earnedTextView.setVisibility(View.VISIBLE);
            earnedTitleView.setText(award.getAwardType().getNameResId());
            earnedDateView.setText(earnedTextView.getText());
        } else {
            progressTextView.setText(award.getProgressStatusString());
            progressTextView.setVisibility(View.VISIBLE);
        }

        // The button appears only on one's own award, and then only if the award is earned or its
        // type has a CTA string. The click checks isEarned again to choose between sharing and the
        // CTA.
        if (isOwnAward && (award.isEarned() || award.getAwardType().getCtaStringRes() != 0)) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (award.isEarned()) {
                        shareAward();
                    } else {
                        onCtaClicked();
                    }
                }
            });
        }

        // The category color tints the progress overlay on earned cards and the polygon fill on
        // partially progressed ones.
        final int awardColor = AwardCategoryType.fromCode(award.getAwardGroupCode()).getColor();

        if (award.isEarned()) {
            RequestBuilder<Drawable> glideRequest = WowGlide.with(frontCardView.getContext()).load(award.getImageUrl())
                    .placeholder(R.drawable.award_locked_badge);


            // When an etag is present it becomes part of the Glide cache key. With
            // DiskCacheStrategy.ALL, a changed etag therefore loads a fresh image instead of the
            // cached one; an empty etag keeps the default key.
            if (!TextUtils.isEmpty(award.getFrontImageEtag())) {
                glideRequest = glideRequest.signature(new ObjectKey(award.getFrontImageEtag()));
            }

            if (isOwnAward) {
                // Copies the loaded front drawable into the share area's image. Returning false
                // lets Glide still place it into frontCardView.
                glideRequest = glideRequest.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        frontImageView.setImageDrawable(resource);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean first) {
                        return false;
                    }
                });
            }

            // The hexagonal crop is applied first, then the progress overlay in the category
            // color, and the front cross-fades in.
            glideRequest = glideRequest.transform(new HexCropTransform(),
                    new ProgressTransform(award.getProgressPercentage(), awardColor));
            glideRequest.transition(CrossFadeFactory.crossFadeFactory()).diskCacheStrategy(DiskCacheStrategy.ALL).into(frontCardView);


            // The back image gets the same placeholder, etag signature and transforms as the
            // front, but no cross-fade transition.
            RequestBuilder<Drawable>  glideRequestBack = WowGlide.with(backCardView.getContext()).load(award.getImageBackUrl())
                    .placeholder(R.drawable.award_locked_badge);

            if (!TextUtils.isEmpty(award.getBackImageEtag())) {
                glideRequestBack = glideRequestBack.signature(new ObjectKey(award.getBackImageEtag()));
            }

            glideRequestBack.transform(new HexCropTransform(),
                    new ProgressTransform(award.getProgressPercentage(), awardColor))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(backCardView);

            // For earned awards the button is always blue and labelled for sharing.
            ViewCompat
                    .setBackgroundTintList(actionButton, ColorStateList.valueOf(getResources().getColor(R.color.share_blue)));
            actionButton.setText(R.string.award_share);

            // Tapping the card counts as a user flip, so it never schedules an automatic flip
            // back.
            parentView.findViewById(R.id.image_container)
                    .setOnClickListener(this::onCardTapped);

            // Must be applied before the first flip runs. For example, density 3 gives a camera
            // distance of 24000.
            applyCameraDistance();

            // The first automatic flip happens one second after binding. When it lands on the
            // back, onAnimationEnd schedules one flip back to the front, which gives a single
            // round trip.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flipCard(false);
                }
            }, 1000);

            // An own award that has not been seen yet shows the ribbon instead of the unlock text.
            // This visibility also feeds the description sizing below.
            if (!award.isSeen() && isOwnAward) {
                newBadgeView.setVisibility(View.VISIBLE);
                earnedTextView.setVisibility(View.GONE);
            }
        } else {
            // A score of 0 shows only the locked badge. The CTA label is set only for a positive
            // string resource.
            if (award.getScore() == 0) {
                frontCardView.setImageResource(R.drawable.award_locked_badge);
                if (award.getAwardType().getCtaStringRes() > 0) {
                    actionButton.setText(award.getAwardType().getCtaStringRes());
                }
            } else {
                // With partial progress, the back card gets a polygon drawable whose "progress"
                // property animates from 0 to the award's percentage once, over 500 ms.
                if (award.getAwardType().getCtaStringRes() > 0) {
                    actionButton.setText(award.getAwardType().getCtaStringRes());
                }
                backCardView.setAlpha(1f);
                PolygonDrawable mainFrontDrawable = new PolygonDrawable(awardColor);
                backCardView.setImageDrawable(mainFrontDrawable);
                final ObjectAnimator progressAnimator =
                        ObjectAnimator.ofFloat(mainFrontDrawable, "progress",
                                new float[]{0, award.getProgressPercentage()});
                progressAnimator.setInterpolator(new AccelerateInterpolator());
                progressAnimator.setDuration(500);
                progressAnimator.setRepeatCount(0);
                progressAnimator.setRepeatMode(ObjectAnimator.RESTART);

                // The progress animation starts only from onResourceReady of the front badge load.
                // If that load fails, the fill never animates.
                RequestBuilder<Drawable> glideRequest = WowGlide.with(frontCardView.getContext()).load(R.drawable.award_locked_badge_progress);


                if (!TextUtils.isEmpty(award.getBackImageEtag())) {
                    glideRequest = glideRequest.signature(new ObjectKey(award.getBackImageEtag()));
                }

                glideRequest.transition(CrossFadeFactory.crossFadeFactory()).transform(new HexCropTransform()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressAnimator.start();
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(frontCardView);
            }
        }

        // yInches is the screen height in dp, not inches. For example, 1920 px at density 3 gives
        // 640, which falls into the 600–650 branch; above 650 nothing is resized.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float yInches = metrics.heightPixels / metrics.density;
        AppLogger.debug("FragmentAward", "screenWidth:" + (metrics.widthPixels / metrics.density)
                + " height:" + yInches
                + " scaledDensity:" + metrics.scaledDensity
                + " density:" + metrics.density
                + " densityDpi:" + metrics.densityDpi
                + " fontScale:" + getResources().getConfiguration().fontScale);
        // On short screens, fit the description text above the action button
        if (isOwnAward && actionButton.getVisibility() == View.VISIBLE) {
            // Description-length thresholds read from integer resources. The nested checks below
            // compare against the l, then m, then s breakpoints in turn.
            int sBreakPoint = getResources().getInteger(2131427336);
            int mBreakPoint = getResources().getInteger(2131427337);
            int lBreakPoint = getResources().getInteger(2131427335);
            int titleBreakPoint = getResources().getInteger(2131427338);
            // Titles longer than titleBreakPoint characters are shrunk to 16sp.
            if (titleView.getText().length() > titleBreakPoint) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                AppLogger.verbose("FragmentAward","adjust award title size");
            }
            // Defaults are 7 lines, no extra line spacing and 15sp.
            int linesNumber = 7;
            int lineSpacingExtra = 0;
            int textSize = 15;
            // At 600dp or less, the result depends on description length. At l or above, it
            // becomes 6 lines at 13sp only with the ribbon. From m up to l, it becomes 6 lines at
            // 14sp only with the ribbon. From s up to m, it becomes 6 lines with the ribbon,
            // otherwise 16sp. Below s, it gets 16sp with 3 extra spacing and 5 lines with the
            // ribbon, otherwise 6.
            if (yInches <= 600) {
                int lenght = descriptionView.getText().length();
                if (lenght < lBreakPoint) {
                    if (lenght < mBreakPoint) {
                        if (lenght >= sBreakPoint) {
                            if (newBadgeView.getVisibility() == View.VISIBLE) {
                                linesNumber = 6;
                            } else {
                                textSize = 16;
                            }
                        } else {
                            lineSpacingExtra = 3;
                            textSize = 16;
                            if (newBadgeView.getVisibility() == View.VISIBLE) {
                                linesNumber = 5;
                            } else {
                                linesNumber = 6;
                            }
                        }
                    } else {
                        if (newBadgeView.getVisibility() == View.VISIBLE) {
                            linesNumber = 6;
                            textSize = 14;
                        }
                    }
                } else {
                    if (newBadgeView.getVisibility() == View.VISIBLE) {
                        linesNumber = 6;
                        textSize = 13;
                    }
                }
                descriptionView.setMaxLines(linesNumber);
                descriptionView.setLineSpacing(lineSpacingExtra, 1f);
                descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                AppLogger.debug("FragmentAward","adjusted dimensions on string length of:"+ lenght +":" +
                        " setMaxLines:" + linesNumber +
                        " lineSpacingExtra:" + lineSpacingExtra +
                        " textSize:" + textSize);
            } else if (yInches <= 650) {
                int lenght = descriptionView.getText().length();
                linesNumber = 8;
                if (lenght < mBreakPoint) {
                    if (lenght < sBreakPoint) {
                        lineSpacingExtra = 3;
                    }
                    textSize = 16;
                }
                if (newBadgeView.getVisibility() == View.VISIBLE && lineSpacingExtra == 0) {
                    linesNumber = 7;
                    textSize--;
                }
                if (lineSpacingExtra == 0) {
                    descriptionView.setLineSpacing(lineSpacingExtra, 1f);
                    descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
                descriptionView.setMaxLines(linesNumber);
                AppLogger.debug("FragmentAward","adjusted dimensions on string length of:"+ lenght +":" +
                        " setMaxLines:" + linesNumber +
                        " lineSpacingExtra:" + lineSpacingExtra +
                        " textSize:" + textSize);
            }
        }
        // Lets text beyond the max line count be scrolled inside the view.
        descriptionView.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Window features must be requested before the dialog's content is set, so this comes
        // before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        handler = new Handler();
        this.award = getArguments().getParcelable("AWARD_ARG");
        try {
            // If TalkException is thrown, isOwnAward keeps its default of false.
            isOwnAward = TextUtils.equals(award.getAccountId(), AppContainer.getInstance().getUserSession().getAccount().getWsAccountId());
        } catch (TalkException e) {
            e.printStackTrace();
        }
        // The first configured locale decides the language of the month names in the unlock date.
        Locale locale = ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0);
        dateFormat = new SimpleDateFormat("dd MMMM yyyy", locale);
        View rootView = inflater.inflate(2131558578, container);
        // These steps follow the dateFormat and isOwnAward setup because bindAward reads both.
        loadFlipAnimators();
        bindAward(rootView, award);
        return rootView;
    }

    private void applyCameraDistance() {
        // Scales with density so the perspective during rotation looks the same across screens.
        float scale = getResources().getDisplayMetrics().density * 8000;
        frontCardView.setCameraDistance(scale);
        backCardView.setCameraDistance(scale);
    }

    /**
     * Allows closing even after the activity's state has been saved.
     */
    private void closeDialog(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Passes the share area and its parent view plus the earned timestamp for sharing. The
     * analytics event follows, and a JSON failure is ignored so it cannot affect the share.
     */
    private void shareAward() {
        NetworkUtils.shareAward(award.getId(), container, (ViewGroup) container.getParent(),
            award.getEarnedTimestamp());

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("awardName", award.getId());
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Awards_Award_Share", jsonObject);
        } catch (JSONException ignored) {
        }
    }

    /**
     * dismiss starts true. For instant earn, games and shop, the navigation call's result decides
     * it, while unknown action types keep the dialog open. The click event is logged in every case
     * before any dismissal.
     */
    private void onCtaClicked() {
        boolean dismiss = true;

        switch (award.getAwardType().getActionType()) {
            case INSTANT_EARN:
                dismiss = AppNavigation.openInstantEarn(getActivity());
                break;
            case GAMES:
                dismiss = AppNavigation.openGames(getActivity(), false);
                break;
            case SHOP:
                dismiss = AppNavigation.openShop(getActivity(), false);
                break;
            case PROFILE_CHANGE_AVATAR:
                AppNavigation.openProfile(getActivity(), "EXTRA_ACTION_CHANGE_AVATAR");
                break;
            case INVITE:
                AppNavigation.openInvite(getActivity());
                break;
            case INSTALL_APP:
                AppNavigation.openInstallApp(getActivity());
                break;
            case SMART_WEB:
                AppNavigation.openSmartWeb(getActivity());
                break;
            default:
                dismiss = false;
                break;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("awardName", award.getId());
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Awards_CTA_Click", jsonObject);
        } catch (JSONException ignored) {
        }

        if (dismiss) {
            dismiss();
        }
    }

    private void onCardTapped(View view) {
        flipCard(true);
    }

    /**
     * Cancels pending automatic flips so none run after the dialog is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();

        // Only the width is changed; every other window attribute is copied from the current one.
        if (dialog != null && dialog.getWindow() != null) {
            // Gets the layout params that will allow you to resize the layout
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();

            // Copies the current attributes of the dialog's window
            params.copyFrom(dialog.getWindow()
                    .getAttributes());

            // Makes the dialog as wide as its parent
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            // Applies the layout parameters to the dialog's window
            dialog.getWindow()
                    .setAttributes(params);
        }
    }

    /**
     * Returns early while a flip is started or running. Otherwise it swaps the animator targets so
     * the visible card turns away, toggles showingBack and plays both animators together. Only an
     * automatic flip that ends on the back schedules a flip back one second later. That runnable
     * checks showingBack again, so a user flip in between cancels the return.
     */
    public void flipCard(final boolean fromUser) {
        if (flipAnimatorSet.isStarted() || flipAnimatorSet.isRunning()) {
            return;
        }

        if (isOwnAward && fromUser) {

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("awardName", award.getId());
                AppContainer.getInstance().getOfflineManager().trackEvent("A_Awards_ImageFlip_Click", jsonObject);
            } catch (JSONException ignored) {
            }
        }


        if (!showingBack) {
            frontFlipAnimator.setTarget(frontCardView);
            backFlipAnimator.setTarget(backCardView);
            showingBack = true;
        } else {
            frontFlipAnimator.setTarget(backCardView);
            backFlipAnimator.setTarget(frontCardView);
            showingBack = false;
        }

        // The set is rebuilt because the animator targets have just changed.
        flipAnimatorSet.cancel();
        flipAnimatorSet = new AnimatorSet();
        flipAnimatorSet.setInterpolator(new AnticipateOvershootInterpolator());
        flipAnimatorSet.playTogether(backFlipAnimator, frontFlipAnimator);
        flipAnimatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (showingBack && !fromUser) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (showingBack) {
                                flipCard(false);
                            }
                        }
                    }, 1000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        flipAnimatorSet.start();
    }
}

/*
 * Shows one award in a full-width dialog with no title bar. onCreateView reads the award from the
 * fragment arguments, decides whether it belongs to the signed-in account, loads the flip
 * animators and passes the inflated layout to setupView. Earned awards get front and back badge
 * images through Glide and a card flip that runs once on its own and again on each tap. Unearned
 * awards with progress show a locked badge and animate a polygon ring once that badge has loaded.
 * The action button either shares a capture of the share area or opens the screen tied to the
 * award's action type, and user actions are sent as tracked events.
 */
package com.velvevel.talk.fragments;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.awards.WoowAward;
import com.velvevel.talk.pojos.enums.AwardCategoryType;
import com.velvevel.talk.pojos.enums.AwardGroup;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.utils.ScreenUtils;
import com.bumptech.glide.RequestBuilder;
import com.torlarex.commons.glide.CrossFadeFactory;
import com.torlarex.commons.glide.HexCropTransform;
import com.torlarex.commons.glide.ProgressTransform;
import com.velvevel.talk.utils.glide.WowGlide;
import com.velvevel.talk.views.customwidgets.PolygonDrawable;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentAward extends DialogFragment {
	private static final String TAG = "FragmentAward";
	private static final String AWARD_ARG = "AWARD_ARG";

	/**
	 * Copies the window's current attributes and overrides only the width, so the dialog spans the
	 * screen width while height and the other attributes stay as they were; the null checks cover
	 * a missing dialog or window.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
				layoutParams.copyFrom(window.getAttributes());
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				window.setAttributes(layoutParams);
			}
		}
	}

	/**
	 * The award travels as a Parcelable argument rather than a field, so it is still available
	 * when the fragment is recreated; onCreateView reads it back under AWARD_ARG.
	 */
	public static FragmentAward newInstance(WoowAward award) {
		FragmentAward fragment = new FragmentAward();
		Bundle args = new Bundle();
		args.putParcelable(AWARD_ARG, award);
		fragment.setArguments(args);
		return fragment;
	}

	private ViewGroup shareAwardArea;
	private ImageView shareAwardImage;
	private TextView shareAwardTitle;
	private TextView shareAwardDate;
	private ImageView frontView;
	private ImageView backView;
	private View congratsRibbon;
	private TextView description;
	private TextView title;
	private TextView earnedDate;
	private TextView progressText;
	/**
	 * Built in onCreateView for the first configured locale; the pattern gives the day, the full
	 * month name and a four-digit year.
	 */
	SimpleDateFormat sdf;
	/**
	 * Replaced with a fresh set on every flip; its started or running state is what makes flipCard
	 * ignore calls during an animation.
	 */
	private AnimatorSet currentFlipAnimator = new AnimatorSet();
	/**
	 * Toggled when a flip starts, not when it ends, so it names the face the current or last flip
	 * is heading to.
	 */
	private boolean backVisible = false;
	private WoowAward award;
	private AppCompatButton callToAction;
	/**
	 * Both animators are loaded once and retargeted on every flip, so the same pair rotates either
	 * face out or in.
	 */
	private android.animation.Animator rotateOutAnimator;
	private android.animation.Animator rotateInAnimator;
	/**
	 * True only when the award's account id equals the signed-in profile's id; it keeps its
	 * default of false if the session lookup throws. It gates the action button, the share-image
	 * listener, the ribbon and the event tracking.
	 */
	private boolean myself;
	/**
	 * Created on the thread running onCreateView, so the delayed flips posted here run on the UI
	 * thread; onPause clears them.
	 */
	private Handler animateHandler;

 	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The title feature has to be requested before the content view is attached to the dialog
		// window.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		animateHandler = new Handler();

		award = getArguments().getParcelable(AWARD_ARG);

		 try {
		 	// The profile lookup can throw TalkException; the error is only printed and the award
		 	// is then treated as someone else's.
		 	myself = TextUtils.equals(award.getAccountId(), AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId());
		 } catch (TalkException e) {
			 e.printStackTrace();
		 }

		sdf = new SimpleDateFormat("dd MMMM yyyy", ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0));
		View rootView = inflater.inflate(R.layout.award_layout, container);
		// Must run before setupView, because setupView schedules a flip that retargets these
		// animators.
		loadAnimators();
		setupView(rootView, award);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (animateHandler != null) {
			// Passing null removes every pending auto-flip, so none fires while the fragment is
			// paused or after its views are gone.
			animateHandler.removeCallbacksAndMessages(null);
		}
	}

	private void setupView(View rootView, WoowAward award) {
		// dismissAllowingStateLoss lets the close button work even after the host's state has been
		// saved.
		rootView.findViewById(R.id.btnCloseAward).setOnClickListener(v -> dismissAllowingStateLoss());

		shareAwardArea = (ViewGroup) rootView.findViewById(R.id.share_award_area);
		shareAwardImage = (ImageView) rootView.findViewById(R.id.share_award_image);
		shareAwardTitle = (TextView) rootView.findViewById(R.id.share_award_title);
		shareAwardDate = (TextView) rootView.findViewById(R.id.share_award_date);

		frontView = (ImageView) rootView.findViewById(R.id.award_image_front);
		backView = (ImageView) rootView.findViewById(R.id.award_image_back);
		congratsRibbon = rootView.findViewById(R.id.congrats_ribbon);
		title = (TextView) rootView.findViewById(R.id.title);
		description = (TextView) rootView.findViewById(R.id.description);
		earnedDate = rootView.findViewById(R.id.earned_date);
		progressText = rootView.findViewById(R.id.progress_text);

		title.setText(award.getAwardType().getNameResId());
		description.setText(award.getAwardType().getDescription());

		callToAction = rootView.findViewById(R.id.award_call_to_action);

		// For earned awards, the visible date line and the share card get the same title and
		// unlock date text, so a captured share image matches the dialog.
		if (award.isEarned()) {
			earnedDate.setText(getResources().getString(R.string.award_unlock_date, sdf.format(new Date(award.getEarnedTimestamp()))));
			earnedDate.setVisibility(View.VISIBLE);

			shareAwardTitle.setText(award.getAwardType().getNameResId());
			shareAwardDate.setText(earnedDate.getText());

		} else {
			progressText.setText(award.getProgressStatusString());
			progressText.setVisibility(View.VISIBLE);
		}

		// The button is made visible here only for the user's own awards, and only when the award
		// is earned (share) or its type has a CTA string (navigate). For example, an unearned
		// award with CTA resource 0 never reaches this line.
		if (myself && (award.isEarned() || award.getAwardType().getCtaStringRes() != 0)) {
			callToAction.setVisibility(View.VISIBLE);
			try {
				// The button is hidden again for an unearned award of the DEFAULT group when the
				// user settings status is exactly "ON"; if the lookup throws, it stays visible.
				boolean isInvisible = award.getAwardType().getGroup() == AwardGroup.DEFAULT &&
												  ! award.isEarned() &&
												  (TextUtils.equals(
														  AppContainer.getInstance().getUserSession().getUserSettings().getStatus(), "ON"
												  ));
				if (isInvisible) {
					callToAction.setVisibility(View.GONE);
				}
			} catch (TalkException e) {
				e.printStackTrace();
			}
			// isEarned is checked at click time: an earned award shares, any other award
			// navigates.
			callToAction.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (award.isEarned()) {
						shareAward();
					} else {
						callToActionClicked();
					}
				}
			});
		}

		// The group code picks both the side count, which only the polygon drawable below uses,
		// and the ring color, which both ProgressTransforms use.
		int sides = AwardGroup.fromCode(award.getAwardGroupCode()).getSides();
		// The ring behind the badge is drawn in the award group's color, as in AwardDialogFragment.
		final int awardColor = AwardCategoryType.fromCode(award.getAwardGroupCode()).getColor();

		if (award.isEarned()) {

			// Using the etag as signature makes a changed etag a new Glide cache key, so the image
			// cached on disk under DiskCacheStrategy.ALL is replaced only when the server's etag
			// changes.
			RequestBuilder<Drawable> imageRequestBuilder = WowGlide.with(frontView.getContext()).load(award.getImageUrl()).placeholder(R.drawable.award_locked_badge);
			if (!TextUtils.isEmpty(award.getFrontImageEtag())) {
				imageRequestBuilder = imageRequestBuilder.signature(new ObjectKey(award.getFrontImageEtag()));
			}
			if (myself) {
				// Copies the loaded front drawable into the share card's image. Returning false
				// still lets Glide set it on frontView.
				imageRequestBuilder = imageRequestBuilder.listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						shareAwardImage.setImageDrawable(resource);
						return false;
					}
				});
			}

			imageRequestBuilder
					.transform(new HexCropTransform(), new ProgressTransform(award.getProgressPercentage(), awardColor))
					.transition(CrossFadeFactory.crossFadeFactory())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(frontView);

			// The back face is loaded like the front but without a cross-fade and without the
			// share listener.
			RequestBuilder<Drawable> imageRequestBuilderBack = WowGlide.with(backView.getContext()).load(award.getImageBackUrl()).placeholder(R.drawable.award_locked_badge);
			if (!TextUtils.isEmpty(award.getBackImageEtag())) {
				imageRequestBuilderBack = imageRequestBuilderBack.signature(new ObjectKey(award.getBackImageEtag()));
			}
			imageRequestBuilderBack
					.transform(new HexCropTransform(), new ProgressTransform(award.getProgressPercentage(), awardColor))
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(backView);

			ViewCompat.setBackgroundTintList(callToAction, ColorStateList.valueOf(getResources().getColor(R.color.share_blue)));
			callToAction.setText(R.string.award_share);

			//clicking the card flips it; it also flips once on its own after 1 second
			rootView.findViewById(R.id.image_container).setOnClickListener(v -> flipCard(true));
			// Set before the first flip so the 3D rotation uses the wider camera distance.
			changeCameraDistance();
			// The automatic flip passes false, so it tracks no event, and its end listener
			// schedules the flip back to the front.
			animateHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					flipCard(false);
				}
			}, 1000);
			// For an unseen award of the user's own, the ribbon takes the place of the date line;
			// its visibility also drives the description sizing below.
			if (!award.isSeen() && myself) {
				congratsRibbon.setVisibility(View.VISIBLE);
				earnedDate.setVisibility(View.GONE);
			}
		} else {// award is not earned

			// With score 0, only the static locked badge is set; no click listener is attached to
			// the image container, so the card cannot flip.
			if (award.getScore() == 0) {// award not in progress, no side is shown. Only a fixed image is shown.

				frontView.setImageResource(R.drawable.award_locked_badge);

				if (award.getAwardType().getCtaStringRes() > 0) {
					callToAction.setText(award.getAwardType().getCtaStringRes());
				}

			} else {//award in progress and some progress was done.

				if (award.getAwardType().getCtaStringRes() > 0) {
					callToAction.setText(award.getAwardType().getCtaStringRes());
				}

				// The back view shows a polygon with the group's side count. The animator drives
				// its "progress" property from 0 to the award's percentage over 500 ms, played
				// once.
				backView.setAlpha(1f);
				PolygonDrawable polygonDrawable = new PolygonDrawable(sides);
				backView.setImageDrawable(polygonDrawable);

				ObjectAnimator polyDrawAnimator = ObjectAnimator.ofFloat(polygonDrawable, "progress", 0f, award.getProgressPercentage());
				polyDrawAnimator.setInterpolator(new AccelerateInterpolator());
				polyDrawAnimator.setDuration(500);
				polyDrawAnimator.setRepeatCount(0);
				polyDrawAnimator.setRepeatMode(ValueAnimator.RESTART);

				// The animator is started from onResourceReady, so the ring only fills after the
				// locked progress badge has loaded onto the front view.
				RequestBuilder<Drawable> imageRequestBuilderIfEarned = WowGlide.with(frontView.getContext()).load(R.drawable.award_locked_badge_progress);
				if (!TextUtils.isEmpty(award.getBackImageEtag())) {
					imageRequestBuilderIfEarned = imageRequestBuilderIfEarned.signature(new ObjectKey(award.getBackImageEtag()));
				}
				imageRequestBuilderIfEarned.transition(CrossFadeFactory.crossFadeFactory())
					.transform(new HexCropTransform())
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							polyDrawAnimator.start();
							return false;
						}
					})
					.into(frontView);
			}
		}

		// Defaults of 8 lines, 16 sp and 3 px of extra line spacing; they are only applied on the
		// short-screen paths below.
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int maxLinesTemp = 8;
		int textSizeSp = 16;
		int lineSpacingExtraTemp = 3;

		// Height in dp is pixels divided by density; for example, 1280 px at density 2.0 gives 640
		// dp, which takes the 650 dp branch.
		float screenHeight = displayMetrics.heightPixels / displayMetrics.density;
		float screenWidth = displayMetrics.widthPixels / displayMetrics.density;

		AppLogger.debug(TAG, "screenWidth:" + screenWidth + " height:" + screenHeight + " scaledDensity:" + displayMetrics.scaledDensity + " density:"
								  + displayMetrics.density + " densityDpi:" + displayMetrics.densityDpi + " fontScale:" + getResources().getConfiguration().fontScale);

		// Text is only tightened when the visible action button takes space, which happens only
		// for the user's own awards.
		if (myself && callToAction.getVisibility() == View.VISIBLE) {
			int charLimitTextLong = getResources().getInteger(R.integer.award_description_chars_limit_long);
			int charLimitTextLongest = getResources().getInteger(R.integer.award_description_chars_limit_longest);
			int charLimitTextLongExtreme = getResources().getInteger(R.integer.award_description_chars_limit_extreme);
			int titleLengthLong = getResources().getInteger(R.integer.award_title_length_long);

			// Titles longer than the resource limit are shrunk to 16 sp.
			if (title.getText().length() > titleLengthLong) {
				title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				AppLogger.info(TAG, "adjust award title size");
			}

			// At 600 dp or less, the description length is tested against the three limits from
			// longest to shortest, and a visible ribbon costs a line and usually 1 sp. For
			// example, text between the long and longest limits with the ribbon gets 6 lines, 15
			// sp and no extra spacing.
			if (screenHeight <= 600) {

				int textLen = description.getText().length();
				if (textLen >= charLimitTextLongExtreme) {
					maxLinesTemp = 6;
					textSizeSp = 13;
					lineSpacingExtraTemp = 0;
					if (congratsRibbon.getVisibility() == View.VISIBLE) {
						maxLinesTemp = 6;
						textSizeSp = 13;
						lineSpacingExtraTemp = 0;
					} else {
						maxLinesTemp = 7;
						textSizeSp = 15;
						lineSpacingExtraTemp = 0;
					}
				} else if (textLen >= charLimitTextLongest) {
					if (congratsRibbon.getVisibility() == View.VISIBLE) {
						maxLinesTemp = 6;
						textSizeSp = 14;
						lineSpacingExtraTemp = 0;
					} else {
						maxLinesTemp = 7;
						textSizeSp = 15;
						lineSpacingExtraTemp = 0;
					}
				} else if (textLen >= charLimitTextLong) {
					if (congratsRibbon.getVisibility() == View.VISIBLE) {
						maxLinesTemp = 6;
						textSizeSp = 15;
						lineSpacingExtraTemp = 0;
					} else {
						maxLinesTemp = 7;
						textSizeSp = 16;
						lineSpacingExtraTemp = 0;
					}
				} else {
					if (congratsRibbon.getVisibility() == View.VISIBLE) {
						maxLinesTemp = 5;
						textSizeSp = 16;
						lineSpacingExtraTemp = 3;
					} else {
						maxLinesTemp = 6;
						textSizeSp = 16;
						lineSpacingExtraTemp = 3;
					}

				}

				description.setMaxLines(maxLinesTemp);
				description.setLineSpacing(lineSpacingExtraTemp, 1f);
				description.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
				AppLogger.debug(TAG, "adjusted dimensions on string length of:" + textLen + ": setMaxLines:" + maxLinesTemp + " lineSpacingExtra:" + lineSpacingExtraTemp
										  + " textSize:" + textSizeSp);
			}
			else if (screenHeight <= 650) {
				int textLen = description.getText().length();

				if (textLen >= charLimitTextLongest) {
					maxLinesTemp = 8;
					textSizeSp = 15;
					lineSpacingExtraTemp = 0;
				} else if (textLen >= charLimitTextLong) {
					maxLinesTemp = 8;
					textSizeSp = 16;
					lineSpacingExtraTemp = 0;
				} else {
					maxLinesTemp = 8;
					textSizeSp = 16;
					lineSpacingExtraTemp = 3;
				}
				if (congratsRibbon.getVisibility() == View.VISIBLE && lineSpacingExtraTemp == 0) {
					maxLinesTemp = 7;
					textSizeSp = textSizeSp - 1;
				}
				// Size and spacing are applied only when spacing is 0, so the shortest tier keeps
				// the layout's own values; taller screens skip all of this.
				if (lineSpacingExtraTemp == 0) {
					description.setLineSpacing(lineSpacingExtraTemp, 1f);
					description.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
				}
				description.setMaxLines(maxLinesTemp);

				AppLogger.debug(TAG, "adjusted dimensions on string length of:" + textLen + ": setMaxLines:" + maxLinesTemp + " lineSpacingExtra:" + lineSpacingExtraTemp
										  + " textSize:" + textSizeSp);
			}
		}
		// Lets text cut off by the max line count be scrolled inside the description view.
		description.setMovementMethod(new ScrollingMovementMethod());

	}

	private void changeCameraDistance() {
		int distance = 8000;
		// Scaled by density so the perspective looks the same across screens; for example, 8000 ×
		// 2.0 gives 16000.
		float scale = getResources().getDisplayMetrics().density * distance;
		frontView.setCameraDistance(scale);
		backView.setCameraDistance(scale);
	}

	private void loadAnimators() {
		rotateOutAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.rotate_out);
		rotateInAnimator = AnimatorInflater.loadAnimator(getContext(), R.animator.rotate_in);
	}

	/**
	 * Swaps which face rotates out and which rotates in, then plays both rotations together in a
	 * new set with an anticipate-overshoot interpolator.
	 */
	public void flipCard(boolean userTriggered) {

		// Calls arriving during a running flip are dropped, so taps cannot stack flips or swap
		// targets mid-animation.
		if (currentFlipAnimator.isStarted() || currentFlipAnimator.isRunning()) {
			return;
		}

		// Only taps on the user's own award are tracked; automatic flips never are.
		if (myself && userTriggered) {
			try {
				// Send an event.
				JSONObject eventProperties = new JSONObject();
				eventProperties.put("awardName", award.getId());
				AppContainer.getInstance().getOfflineManager().trackEvent("A_Awards_ImageFlip_Click", eventProperties);
			} catch (JSONException e) {
			}
		}

		// The first flip rotates the front out and the back in; each later flip reverses the pair.
		if (!backVisible) {
			rotateOutAnimator.setTarget(frontView);
			rotateInAnimator.setTarget(backView);
			backVisible = true;
		} else {
			rotateOutAnimator.setTarget(backView);
			rotateInAnimator.setTarget(frontView);
			backVisible = false;
		}

		currentFlipAnimator.cancel();
		currentFlipAnimator = new AnimatorSet();
		currentFlipAnimator.setInterpolator(new AnticipateOvershootInterpolator());
		currentFlipAnimator.playTogether(rotateInAnimator, rotateOutAnimator);
		currentFlipAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Only a non-user flip that revealed the back schedules a return. The automatic
				// sequence goes front to back after 1 s, then back to front 1 s after that flip
				// ends; a tap that shows the back leaves it there.
				if (!backVisible || userTriggered) {
					return;
				}
				animateHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Checked again because a tap during the delay may already have turned the
						// card to the front.
						if (backVisible) {
							flipCard(false);
						}
					}
				}, 1000);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		currentFlipAnimator.start();
	}

	private void callToActionClicked() {
		// Starts true, so action types that do not report a result close the dialog; three cases
		// use the navigation call's return value, and unknown types keep the dialog open.
		boolean haveFragment = true;

		switch (award.getAwardType().getActionType()) {
			case INSTANT_EARN: {
				haveFragment = NavigationUtils.openInstantEarn(getActivity());
				break;
			}
			case GAMES: {
				haveFragment = NavigationUtils.openGames(getActivity(), false);
				break;
			}
			case SHOP: {
				haveFragment = NavigationUtils.openShop(getActivity(), false);
				break;
			}
			case PROFILE_CHANGE_AVATAR: {
				NavigationUtils.openProfile(getActivity(), "EXTRA_ACTION_CHANGE_AVATAR");
				break;
			}
			case INVITE: {
				NavigationUtils.openInvite(getActivity());
				break;
			}
			case INSTALL_APP: {
				NavigationUtils.openInstallApp(getActivity());
				break;
			}
			case OPEN_LOCKSCREEN_SETTINGS: {
				NavigationUtils.openLockscreenSettings(getActivity());
				break;
			}
			case OPEN_NEWSREADER: {
				NavigationUtils.openNewsreader(getActivity());
				break;
			}
			case SMART_WEB: {
				NavigationUtils.openSmartWeb(getActivity());
				break;
			}
			default: {
				haveFragment = false;
				break;
			}
		}

		// The click is tracked for every action type before deciding whether to dismiss.
		try {
			JSONObject eventProperties = new JSONObject();
			eventProperties.put("awardName", award.getId());
			AppContainer.getInstance().getOfflineManager().trackEvent("A_Awards_CTA_Click", eventProperties);
		} catch (JSONException e) {
		}

		if (haveFragment) {
			dismiss();
		}
	}

	private void shareAward() {
		// Captures the share area, with its parent and the earned timestamp, for sharing, then
		// tracks the share as an event.
		ScreenUtils.captureAndShare(award.getId(), shareAwardArea, (ViewGroup) shareAwardArea.getParent(), award.getEarnedTimestamp());

		try {
			// Send an event.
			JSONObject eventProperties = new JSONObject();
			eventProperties.put("awardName", award.getId());
			AppContainer.getInstance().getOfflineManager().trackEvent("A_Awards_Award_Share", eventProperties);
		} catch (JSONException e) {
		}
	}
}

/*
 * Shows a leaderboard user's details and enlarged avatar as an overlay that grows out of a tapped
 * view and shrinks back into it. bindUser fills the text through setData and loads the avatar into
 * the big image with Glide. Only once the image is ready does it post zoomIn, which works out the
 * start rectangle and scale in animateFrom and animates the zoomable child to fill this view.
 * sourceRect and scale are kept from that zoom-in so zoomOut can return to the same place. Losing
 * focus, a tap on this view or the back key while zoomed all lead to zoomOut, and runningAnimator
 * lets each new animation cancel the one still running.
 */
package com.velvevel.talk.views.customwidgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.glide.WowGlide;
import com.torlarex.pojolib.backendapi.leaderboards.UserInfo;

import java.lang.ref.WeakReference;

public class LeaderboardImageZoomerView extends FrameLayout {

    private TextView titleView, highscoreView, currentCounterView, bestRankView, rankView, deltaRankView;
    /**
     * zoomTarget is the child that moves and scales during a zoom; overlayView is only shown or
     * hidden through setOverlayVisible.
     */
    private View overlayView, zoomTarget;
    private ImageView bigImageView;

    /**
     * Start scale of zoomTarget relative to its final size, set by animateFrom and reused by
     * zoomOut to shrink back to it.
     */
    private float scale;
    /**
     * True from the start of a zoom-in until the zoom-out animation ends; it guards zoomIn,
     * zoomOut and the back key.
     */
    private boolean zoomed = false;
    /**
     * Start rectangle in this view's coordinates, widened to the final aspect ratio and kept for
     * zoomOut.
     */
    private Rect sourceRect = new Rect();

    /**
     * Pixel sizes set in onFinishInflate; together they bound the flag icon beside the title.
     */
    private int iconPadding;
    private int flagWidth;

    /**
     * The animation set in progress, or null; its listener clears it when it ends or is cancelled.
     */
    private Animator runningAnimator;
    private int animationDuration;

    private boolean showProfileImage = true;

    private int orientation = getResources().getConfiguration().orientation;

    public LeaderboardImageZoomerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout into this view itself, so the children looked up in onFinishInflate
        // are its own.
        inflater.inflate(2131559082, this, true);
        // Lets requestFocus in zoomIn succeed while the device is in touch mode, which
        // onFocusChanged relies on to zoom out when focus leaves.
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both zoom animations use the platform's medium animation time.
        animationDuration = getContext().getResources().getInteger(
                android.R.integer.config_mediumAnimTime);
        titleView = (TextView)findViewById(R.id.titleTextView);
        deltaRankView = (TextView)findViewById(R.id.delta_rank_text_view);
        zoomTarget = findViewById(R.id.zoomable);
        bigImageView = findViewById(R.id.big_profile_picture);
        highscoreView = findViewById(R.id.high_score_text_view);
        currentCounterView = findViewById(R.id.current_score_text_view);
        overlayView = findViewById(R.id.overlay_view);
        bestRankView = findViewById(R.id.user_info_bottom_text_best_rank_text_view);
        rankView = findViewById(R.id.user_info_rank_text_view);
        bigImageView = findViewById(R.id.big_profile_picture);
        // 12 dp and 20 dp converted to pixels for the current density, for example 24 and 40 px at
        // a density of 2.
        iconPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        flagWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        // Starts fully transparent; animateFrom makes it opaque only when a zoom begins.
        setAlpha(0);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Focus is requested on zoomIn, so any loss of it, including clearFocus from the click
        // listener, closes the zoom; zoomOut ignores the call when not zoomed.
        if (!gainFocus) {
            zoomOut();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while zoomed; otherwise it passes on as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && zoomed) {
            zoomOut();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setBestRankTitle(int resId) {
        bestRankView.setText(resId);
    }

    public void setShowProfileImage(boolean showProfileImage) {
        this.showProfileImage = showProfileImage;
    }

    public void setOrientation(int orientation) {
    }

    public void setData(@NonNull UserInfo userInfo) {
        // Both scores are turned into strings before UiUtils formats them.
        highscoreView.setText(UiUtils.formatNumberString(userInfo.getDoGoodHighscore().getHighscore() + ""));
        currentCounterView.setText(UiUtils.formatNumberString(userInfo.getDoGoodHighscore().getCurrentCounter() + ""));

        // Half of the 12 dp icon padding separates the flag from the title text.
        titleView.setCompoundDrawablePadding(iconPadding / 2);

        // The Glide target holds only a weak reference, so if the title view has been collected by
        // the time the flag arrives, the drawable is dropped.
        WeakReference<TextView> titleViewRef = new WeakReference<>(titleView);
        // The flag is loaded at flagWidth by iconPadding pixels, fitted centered, and set as the
        // title's left compound drawable.
        WowGlide
                .with(titleView.getContext())
                .load(userInfo.getCountryFlagResId())
                .dontAnimate()
                .fitCenter()
                .into(new CustomTarget<Drawable>(flagWidth, iconPadding) {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        TextView view = titleViewRef.get();
                        if(view != null) {
                            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        }
                    }
                });

        rankView.setText(userInfo.getFormattedBestRank());
        setTitle(userInfo.getFirstName());

        // A positive delta rank picks a green up arrow, a negative one a red down arrow, and zero
        // a gold hold arrow.
        int deltaRankText = -1;
        int deltaRankColor = -1;
        if (userInfo.getDeltaRank() > 0) {
            deltaRankColor = R.color.gen_green;
            deltaRankText = R.string.badge_up_arrow;
        } else if (userInfo.getDeltaRank() < 0) {
            deltaRankColor = R.color.gen_red;
            deltaRankText = R.string.badge_down_arrow;
        } else {
            deltaRankColor = R.color.gen_gold_normal;
            deltaRankText = R.string.badge_hold_arrow;
        }

        if (deltaRankText > 0) {
            deltaRankView.setTextColor(ContextCompat.getColor(getContext(), deltaRankColor));
            // The arrow text is cast to SpannedString, so each arrow resource has to come back as
            // styled text; the arrow gets the symbol font and the formatted delta rank is appended
            // after it.
            deltaRankView.setText(new SpannableStringBuilder(UiUtils.applyWowSymbolFont(getContext(), (SpannedString) getResources().getText(deltaRankText))).append(userInfo.getFormattedDeltaRank()));
        }

    }

    public void bindUser(@NonNull UserInfo userInfo, @NonNull View zoomTarget) {
        setData(userInfo);
        // The avatar etag keys Glide's cache when present, with the username as fallback, so a new
        // etag leads to a fresh load rather than a cached image.
        String signature = TextUtils.isEmpty(userInfo.getAvatarEtag()) ? userInfo.getUsername() : userInfo.getAvatarEtag();

        // Only a weak reference to the tapped view is kept while the avatar loads.
        WeakReference<View> viewRef = new WeakReference<>(zoomTarget);
        WowGlide.with(getContext()).load(userInfo.getAvatarUrl()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).signature(new ObjectKey(signature)).dontAnimate().listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide; no zoom starts when the avatar
                // fails to load.
                return false;
            }

            private void zoomIn(View view) {
                LeaderboardImageZoomerView.this.zoomIn(view);
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                AppLogger.debug("LeaderboardImageZoomerView", "onResourceReady");
                View view = viewRef.get();
                if (view != null) {
                    // The zoom starts only once the image is ready, posted 50 ms later on the
                    // tapped view's message queue.
                    view.postDelayed(() -> zoomIn(view), 50L);
                }

                boolean result = false;
                // Only a GifDrawable is reduced to its first frame. Returning true marks the
                // resource as handled, so the target shows only the first frame set here.
                if (resource instanceof GifDrawable) {
                    // show only the first frame of animated images
                    result = true;
                    target.onResourceReady(new BitmapDrawable(null, ((GifDrawable) resource).getFirstFrame()), null);
                }
                // False for any other drawable lets Glide put the resource into the big image
                // itself.
                return result;
            }
        }).into(getBigImage());
    }

    public void zoomIn(View view){
        // A second call while zoomed does nothing, so repeated load callbacks cannot restart the
        // animation.
        if(zoomed) {
            return;
        }
        // Raised above its siblings so the enlarged image draws on top.
        bringToFront();

        // animateFrom runs before zoomed is set, and focus is requested afterwards so that losing
        // it later triggers zoomOut.
        animateFrom(view);
        zoomed = true;

        requestFocus();
        hideKeyboard();

        // Records an analytics event each time a zoom actually opens.
        AppContainer.getInstance().getOfflineManager().trackEvent("A_LM_Open_User", null);
    }

    public ImageView getBigImage(){
        return bigImageView;
    }

    private void hideKeyboard() {
        InputMethodManager imm
                = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private void animateFrom(View defaultView) {

        // A set still running is cancelled before the new one starts, so two sets never drive the
        // same properties at once.
        if(runningAnimator != null) {
            runningAnimator.cancel();
        }

        sourceRect = new Rect();
        Rect finalBounds = new Rect();
        Point globalOffset = new Point();
        // Both rectangles come in screen coordinates and are then shifted by this view's own
        // screen offset, making them relative to this view.
        defaultView.getGlobalVisibleRect(sourceRect);
        getGlobalVisibleRect(finalBounds, globalOffset);
        sourceRect.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);

        int w = zoomTarget.getWidth();
        // Centers the target horizontally: with this view 1080 px wide and the target 900 px wide,
        // the final left edge moves 90 px right.
        int pad = (getWidth() - w)/2;
        finalBounds.offset(pad, 0);

        float startAspectRatio = (float) sourceRect.width() / sourceRect.height();
        float finalAspectRatio = (float) finalBounds.width() / finalBounds.height();

        // The source rect grows along one axis to match the final aspect ratio so the scale can be
        // uniform. For a 100x100 thumbnail and 1000x1500 final bounds, 0.667 is not above 1.0, so
        // the width decides: scale is 100/1000 = 0.1, the start height becomes 150, and top and
        // bottom each move out by 25 px.
        if (finalAspectRatio > startAspectRatio) {
            scale = (float) sourceRect.height() / finalBounds.height();
            float startWidth = scale * finalBounds.width();
            float deltaWidth = (startWidth - sourceRect.width()) / 2;
            sourceRect.left -= deltaWidth;
            sourceRect.right += deltaWidth;
        } else {
            scale = (float) sourceRect.width() / finalBounds.width();
            float startHeight = scale * finalBounds.height();
            float deltaHeight = (startHeight - sourceRect.height()) / 2;
            sourceRect.top -= deltaHeight;
            sourceRect.bottom += deltaHeight;
        }

        setAlpha(1f);
        setVisibility(View.VISIBLE);

        // With the pivot at the top-left corner, animating X and Y moves that corner from the
        // source rect to the final bounds while the scale goes from scale to 1.
        zoomTarget.setPivotX(0);
        zoomTarget.setPivotY(0);
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator
                .ofFloat(zoomTarget, View.X, sourceRect.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(zoomTarget, View.Y, sourceRect.top,
                        finalBounds.top))
                .with(ObjectAnimator.ofFloat(zoomTarget, SCALE_X, scale, 1f))
                .with(ObjectAnimator.ofFloat(zoomTarget, SCALE_Y, scale, 1f))
                .with(ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f));
        set.setDuration(animationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                runningAnimator = null;
            }
        });
        set.start();
        // Stored after start; when this set later ends or is cancelled, its listener clears the
        // field.
        runningAnimator = set;


        // A tap anywhere on this view clears focus, which onFocusChanged turns into zoomOut.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LeaderboardImageZoomerView.this.clearFocus();
            }
        });
    }

    private void setImageSize(int size) {
        ViewGroup.LayoutParams params = bigImageView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is fixed in pixels and height follows the content; requestLayout applies the
        // change.
        params.width = size;
        bigImageView.requestLayout();
    }

    public boolean zoomOut() {
        if (!zoomed) {
            return false;
        }

        // Cancelling a zoom-in still in progress runs its listener, which clears runningAnimator
        // before the new set is stored below.
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }

        AnimatorSet set = new AnimatorSet();
        // Each animator gets one value, so it starts from the property's current value and returns
        // to the sourceRect and scale saved by the last animateFrom, even if the zoom-in was cut
        // short.
        set.play(ObjectAnimator.ofFloat(zoomTarget, View.X, sourceRect.left))
                .with(ObjectAnimator.ofFloat(zoomTarget, View.Y, sourceRect.top))
                .with(ObjectAnimator.ofFloat(zoomTarget, SCALE_X, scale))
                .with(ObjectAnimator.ofFloat(zoomTarget, SCALE_Y, scale))
                .with(ObjectAnimator.ofFloat(this, ALPHA,  1f, 0f));
        set.setDuration(animationDuration);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                runningAnimator = null;
                // The end callback hides the view and clears zoomed, which allows the next zoomIn.
                setVisibility(View.INVISIBLE);
                zoomed = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Per the Animator contract, a cancel is followed by onAnimationEnd, so the view
                // is still hidden and zoomed cleared after this.
                bigImageView.setClickable(false);
            }
        });
        set.start();
        runningAnimator = set;

        return true;
    }

    public void setOverlayVisible(boolean overlayVisible) {
        // GONE rather than INVISIBLE, so a hidden overlay takes no space in the layout.
        if (overlayVisible) {
            overlayView.setVisibility(VISIBLE);
        } else {
            overlayView.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}

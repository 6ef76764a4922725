/*
 * Feeds a RecyclerView with one award category as a header row, one row per award and a trailing
 * footer. setCategory builds the item list so that list index equals adapter position, and either
 * fills it outright or diffs it against the previous list; onBindViewHolder then reads items by
 * position. Award rows load their badge through Glide with HexCropTransform and ProgressTransform.
 * A newly earned award on the user's own account plays a card flip once per position, after its
 * image is ready. Clicks on award rows and on a latest-award header go to the AwardClickListener
 * given to setListener.
 */
package com.velvevel.talk.views.adapters;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.common.util.CollectionUtils;
import com.torlarex.commons.glide.CrossFadeFactory;
import com.torlarex.commons.glide.HexCropTransform;
import com.torlarex.commons.glide.ProgressTransform;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.awards.ShowableInAwardsList;
import com.velvevel.talk.pojos.awards.WoowAward;
import com.velvevel.talk.pojos.awards.WoowAwardsCategory;
import com.velvevel.talk.pojos.enums.AwardType;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.glide.WowGlide;
import com.velvevel.talk.utils.glide.WowRequestBuilder;
import com.velvevel.talk.views.adapters.diffutil.AwardsDiffCallback;
import com.torlarex.pojolib.backendapi.awards.Award;

import java.util.ArrayList;
import java.util.List;

public class AwardsCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Holds the header row's views; it is bound from items.get(0), which is either the category
     * itself or the first award.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        public HeaderViewHolder(View itemView)
        {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            descriptionView = itemView.findViewById(R.id.description);
            iconView = itemView.findViewById(R.id.icon);
        }

        TextView titleView;
        ImageView iconView;
        TextView descriptionView;
    }

    /**
     * The footer row carries no data, and onBindViewHolder leaves it untouched.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder
    {

        public FooterViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * Holds one award row and its flip state; frontImage and backFace are the two views the flip
     * animators target, and the animator set is built lazily and discarded on each rebind.
     */
    public static class AwardViewHolder extends RecyclerView.ViewHolder
    {
        public AwardViewHolder(View itemView)
        {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            descriptionView = itemView.findViewById(R.id.description);
            awardImage = itemView.findViewById(R.id.award_image);
            newBadge = itemView.findViewById(R.id.new_badge);
            frontImage = itemView.findViewById(R.id.front_face);
            backFace = itemView.findViewById(R.id.newLayBack);
            flipRunnable = this::flip;

        }

        private void applyCameraDistance() {
            // setCameraDistance sets the perspective used when these views are rotated in 3D;
            // scaling by density keeps it similar across screens, e.g. 8000 px at density 1.0 and
            // 24000 px at density 3.0.
            float cam = awardImage.getContext().getResources().getDisplayMetrics().density * 8000;
            backFace.setCameraDistance(cam);
            frontImage.setCameraDistance(cam);
        }

        /**
         * Built when frontAnimator is null, on first use and after a rebind drops the old set.
         * Later flips only retarget the same animators.
         */
        private void prepareFlipAnimations() {
            if (frontAnimator == null) {
                applyCameraDistance();
                frontAnimator =  AnimatorInflater.loadAnimator(WoowApplication.getAppContext(), R.animator.back_shown_initially);
                backAnimator = AnimatorInflater.loadAnimator(WoowApplication.getAppContext(), R.animator.back_hidden_initially);
                flipAnimatorSet = new AnimatorSet();
                flipAnimatorSet.setInterpolator(new AnticipateOvershootInterpolator());
                flipAnimatorSet.playTogether(backAnimator,frontAnimator);
                flipAnimatorSet.addListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animator)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator)
                    {
                        // This also fires when onBindViewHolder calls end() on a running set
                        // before removing the listeners, so the badge appears only if
                        // shouldAnimateFlip is still true at that moment.
                        if (shouldAnimateFlip)
                        {
                            newBadge.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator)
                    {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator)
                    {

                    }
                });
            }

        }

        /**
         * Does nothing unless the last bind set shouldAnimateFlip. Otherwise it builds the
         * animators if needed and aims them by frontFirst: true sends frontAnimator to frontImage
         * and backAnimator to backFace, and false swaps the two.
         */
        void flip() {
            if (shouldAnimateFlip) {
                prepareFlipAnimations();
                if (frontFirst) {
                    frontAnimator.setTarget(frontImage);
                    backAnimator.setTarget(backFace);

                } else {
                    frontAnimator.setTarget(backFace);
                    backAnimator.setTarget(frontImage);
                }
                flipAnimatorSet.start();

            }
        }

        TextView titleView;
        TextView descriptionView;
        ImageView awardImage;
        ImageView frontImage;
        View backFace;
        View newBadge;
        /**
         * Each bind with category data sets this true for a newly earned award on the user's own
         * account and false otherwise; both flip() and the end-of-animation badge logic read it.
         */
        boolean shouldAnimateFlip = false;
        private AnimatorSet flipAnimatorSet;
        private Animator frontAnimator;
        private Animator backAnimator;
        /**
         * Chooses the animator targets in flip(); bind sets it true before arming a fresh flip.
         */
        boolean frontFirst = true;
        Runnable flipRunnable;
    }

    /**
     * Position 0 is always the header and the last position the footer; award rows alternate
     * between two layouts by position parity.
     */
    private static final int HEADER_TYPE = 3;
    private static final int FOOTER_TYPE = 4;
    private static final int EVEN_POS_TYPE = 1;
    private static final int ODD_POS_TYPE = 2;
    /**
     * Index 0 feeds the header and indexes 1 and up feed award rows; the footer sits one past the
     * end and has no entry of its own.
     */
    private List<ShowableInAwardsList> items = new ArrayList<>();
    private WoowAwardsCategory awardsCategory;
    private AwardClickListener listener;
    /**
     * Highest position that has played its entry animation; rows at or below it are not animated
     * again, and setCategory does not reset it.
     */
    private int lastAnimatedPosition = 0;
    /**
     * Computed in setCategory, and keeps its previous value when that lookup throws.
     */
    private boolean isOwnAccount = false;
    /**
     * Adapter positions whose flip has been scheduled, stored as 1. It is keyed by position rather
     * than by award, so a row that moves after a diff is checked under its new position.
     */
    private SparseIntArray animatedPositions = new SparseIntArray();

    /**
     * Only positions beyond lastAnimatedPosition animate, so scrolling down slides new rows in and
     * scrolling back up does not replay them; even positions enter from the right and odd ones
     * from the left, e.g. 2 from the right, then 3 from the left.
     */
    private void startItemAnimation(View itemView, int position) {
        if (position > lastAnimatedPosition) {
            if (position % 2 == 0) {
                itemView.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.awards_enter_from_right));
            } else {
                itemView.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.awards_enter_from_left));
            }
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // The added 1 is the footer. With an empty list the count is 1, and that single row is
        // typed as the header because position 0 is checked first.
        int size = CollectionUtils.isEmpty(items)? 0: items.size();
        size++; // footer row
        return size;
    }

    @Override
    public int getItemViewType(int position)
    {
        if (position == 0) {
            return HEADER_TYPE;
        }
        if (position == getItemCount() - 1)
        {
            return FOOTER_TYPE;
        }
        // Award rows alternate by parity, e.g. position 1 uses ODD_POS_TYPE and position 2 uses
        // EVEN_POS_TYPE.
        int pos = position % 2;
        if(pos == 0 ) {
            return EVEN_POS_TYPE;
        } else if (pos == 1) {
            return ODD_POS_TYPE;
        } else  {
            return FOOTER_TYPE;
        }
    }

    /**
     * Returns the index of the first award of the given type, which equals its adapter position.
     * Index 0 is skipped because it is the header, and 0 is also returned when nothing matches, so
     * callers fall back to the header position.
     */
    public int findPositionByType(AwardType type) {
        int pos = 0;
        for (ShowableInAwardsList award : items) {
            if (pos > 0 && award instanceof WoowAward)
            {
                WoowAward a = (WoowAward) award;
                if(a.getAwardType() == type)
                {
                    return pos;
                }
            }
            pos++;
        }
        return 0;
    }

    public void setCategory(WoowAwardsCategory category)
    {
        List<ShowableInAwardsList> awards = new ArrayList<>();
        // A category with no progress puts itself at index 0 so the header shows the category icon
        // and title; otherwise the first award takes index 0 and the header shows it as the latest
        // award.
        if (category.getProgress() == 0) {
            awards.add(category);
        }
        awards.addAll((List) category.getAwards());
        awardsCategory = category;
        try {
            // Compares the first award's account id with the signed-in profile. An empty award
            // list or a null session or profile throws into the catch, which leaves isOwnAccount
            // as it was.
            isOwnAccount = TextUtils.equals(((Award) category.getAwards().get(0)).getAccountId(), AppContainer.getInstance().getUserSession().getProfile().getWsAccountId());
        } catch (Exception e)
        {
            AppLogger.debug("AwardsCategoryAdapter","the profile is not ready");
        }

        // The first fill skips diffing and redraws everything.
        if(CollectionUtils.isEmpty(items)) {
            items.addAll(awards);
            notifyDataSetChanged();
        } else {
            // The diff must be computed before items is cleared, because the callback receives
            // this same list object as the old list; calculateDiff runs synchronously and reads
            // both lists.
            DiffUtil.Callback diff = new AwardsDiffCallback(items, awards);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(diff);
            items.clear();
            items.addAll(awards);
            // The header is rebound whatever the diff reports for position 0, so its progress text
            // and icon follow the new category. Updates are dispatched after the list is replaced,
            // so the adapter already serves the new data when RecyclerView applies them.
            notifyItemChanged(0);
            result.dispatchUpdatesTo(this);
        }
    }

    public void setListener(AwardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof AwardViewHolder)
        {
            AwardViewHolder awardHolder = (AwardViewHolder) holder;
            // A recycled holder may still own a running flip from its previous item. end() snaps
            // that flip to its final state, and the listeners are then dropped so they cannot
            // affect this bind. Clearing frontAnimator forces prepareFlipAnimations to build a
            // fresh set.
            if (awardHolder.flipAnimatorSet != null) {
                awardHolder.flipAnimatorSet.end();
                awardHolder.flipAnimatorSet.removeAllListeners();
                awardHolder.flipAnimatorSet.cancel();
                awardHolder.frontAnimator = null;
            }
            // Award holders are only created for positions of 1 and up, so this cast never reaches
            // the category entry that can sit at index 0.
            if (awardsCategory != null && !CollectionUtils.isEmpty(awardsCategory.getAwards())) {
                WoowAward award = (WoowAward) items.get(position);
                awardHolder.itemView.setContentDescription(awardHolder.itemView.getContext().getText(award.getAwardType().getNameResId()));
                // The adapter position is passed as the format argument, e.g. 1 for the first
                // award row.
                String title = awardHolder.itemView.getContext().getString(R.string.sso_registration_label3, position);
                awardHolder.titleView.setText(title);
                String name = awardHolder.itemView.getContext().getString(award.getAwardType().getNameResId());
                awardHolder.descriptionView.setText(name);
                startItemAnimation(awardHolder.itemView, position);

                awardHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAwardClicked(award);
                    }
                });
                // An award with any progress gets a loaded badge. Zero progress shows only the
                // front face, with the badge image hidden and no flip.
                if (award.getProgressPercentage() > 0)
                {
                    Object model = null;
                    String stag = null;
                    WowRequestBuilder<Drawable> req;
                    // Only earned awards load their remote image and carry an ETag; unearned ones
                    // load the locked-progress drawable instead.
                    if (award.isEarned()) {
                        model = award.getImageUrl();
                        stag = award.getFrontImageEtag();
                    }
                    awardHolder.awardImage.setVisibility(View.VISIBLE);
                    // On the first bind of a newly earned own award at this position, the front
                    // face is shown, the badge hidden and the flip armed; the flip itself starts
                    // from the image listener below.
                    if (award.isNewlyEarned() && isOwnAccount && animatedPositions.get(position, 0) == 0) {
                        awardHolder.frontImage.setImageResource(R.drawable.front_face);
                        awardHolder.frontImage.setVisibility(View.VISIBLE);
                        awardHolder.frontImage.setAlpha(1.0f);
                        awardHolder.frontFirst = true;
                        awardHolder.newBadge.setVisibility(View.GONE);
                        awardHolder.shouldAnimateFlip = true;
                    } else {
                        awardHolder.frontImage.setVisibility(View.INVISIBLE);
                        // When the flip was already scheduled for this position, the badge is
                        // shown straight away.
                        if (award.isNewlyEarned() && isOwnAccount) {
                            awardHolder.newBadge.setVisibility(View.VISIBLE);
                            awardHolder.shouldAnimateFlip = true;

                        } else {
                            awardHolder.newBadge.setVisibility(View.GONE);
                            awardHolder.shouldAnimateFlip = false;
                        }
                    }
                    req = WowGlide.with(holder.itemView.getContext())
                            .loadAny(!award.isEarned() ? Integer.valueOf(R.drawable.award_locked_badge_progress) : model)
                            .placeholder(R.drawable.front_face)
                            .transition(CrossFadeFactory.crossFadeFactory())
                            ;
                    if (award.isEarned()) {
                        // Earned images use Glide's automatic disk cache and a listener that
                        // schedules the flip.
                        req = req.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transforms(new HexCropTransform(),
                                new ProgressTransform(award.getProgressPercentage(),awardsCategory.getCategoryType().getProgressColor()))
                                .listener(new RequestListener<Drawable>()
                        {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                            {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                            {
                                // The check is repeated because the load completes later. Marking
                                // the position before posting stops a second load there from
                                // scheduling another flip. flip() runs 300 ms later and rechecks
                                // shouldAnimateFlip, which a later bind of the same holder may
                                // have cleared.
                                if (award.isNewlyEarned() && isOwnAccount && animatedPositions.get(position, 0) == 0) {
                                    animatedPositions.put(position, 1);
                                    awardHolder.itemView.postDelayed(awardHolder::flip, 300);
                                }
                                // Returning false lets Glide still set the drawable on the target.
                                return false;
                            }
                        });
                    } else {
                        req = req.transforms(new HexCropTransform(),
                                new ProgressTransform(award.getProgressPercentage(),awardsCategory.getCategoryType().getProgressColor()));

                    }
                    // With an ETag, the signature makes Glide treat a changed ETag as a new cache
                    // entry, so an updated image replaces the cached one.
                    if (TextUtils.isEmpty(stag)) {
                        req.into(awardHolder.awardImage);
                    } else {
                        req.signature(new ObjectKey(stag))
                                .into(awardHolder.awardImage);
                    }


                } else {
                    awardHolder.frontImage.setImageResource(R.drawable.front_face);
                    awardHolder.frontImage.setVisibility(View.VISIBLE);
                    awardHolder.frontImage.setAlpha(1.0f);
                    awardHolder.newBadge.setVisibility(View.GONE);
                    awardHolder.shouldAnimateFlip = false;
                    awardHolder.awardImage.setVisibility(View.INVISIBLE);
                }
            }
        } else if (holder instanceof HeaderViewHolder)
        {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            if (awardsCategory != null && !CollectionUtils.isEmpty(items)) {
                ShowableInAwardsList item = items.get(position);
                // Progress equal to the total means every award is earned, e.g. 5 of 5 shows the
                // all-earned label while 3 of 5 shows the status string.
                if (awardsCategory.getProgress() != awardsCategory.getTotal()) {
                    header.descriptionView.setText(awardsCategory.getProgressStatusString());
                } else {
                    header.descriptionView.setText(R.string.all_earned_lable);
                }
                header.descriptionView.setTextColor(awardsCategory.getCategoryType().getTextColor());
                header.titleView.setTextColor(awardsCategory.getCategoryType().getTextColor());
                WowRequestBuilder<Drawable> req;
                // A WoowAward at index 0 means the category has progress. The header then shows
                // that award's image, opens it on click and is titled as the latest award;
                // otherwise it shows the category's own icon and title.
                if (item instanceof WoowAward)
                {
                    WoowAward a = (WoowAward) item;
                    req = WowGlide.with(header.itemView.getContext()).load(a.getImageUrl()).placeholder(R.drawable.front_face).transition(CrossFadeFactory.crossFadeFactory()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .transforms(new HexCropTransform(), new ProgressTransform(a.getProgressPercentage(), awardsCategory.getCategoryType().getProgressColor()));
                    String stag = a.getFrontImageEtag();
                    if (!TextUtils.isEmpty(stag)) {
                        req = req.signature(new ObjectKey(stag));
                    }
                    header.itemView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            listener.onAwardClicked((WoowAward) item);
                        }
                    });

                    header.titleView.setText(R.string.latest_award);
                } else {
                    req = WowGlide.with(header.itemView.getContext()).load(awardsCategory.getCategoryType().getIconResId()).transition(CrossFadeFactory.crossFadeFactory());
                    header.titleView.setText(awardsCategory.getCategoryType().getTitleResId());

                }
                req.into(header.iconView);

                // The background is rebuilt from the category type on each bind, with square
                // corners.
                GradientDrawable bgDrawable = new GradientDrawable(awardsCategory.getCategoryType().getGradientOrientation(), awardsCategory.getCategoryType().getGradientColors());
                bgDrawable.setCornerRadius(0f);
                header.itemView.setBackground(bgDrawable);
            }
        } else if (holder instanceof FooterViewHolder)
        {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Both award layouts share AwardViewHolder, so each must contain every view id that holder
        // looks up.
        switch (viewType) {
            case EVEN_POS_TYPE:
            {
                View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.award_item_view_even_position, parent, false);
                return new AwardViewHolder(mainView);
            }
            case ODD_POS_TYPE:
            {
                View oddView = LayoutInflater.from(parent.getContext()).inflate(R.layout.award_item_view_odd_position, parent, false);
                return new AwardViewHolder(oddView);
            }
            case HEADER_TYPE:
            {
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.awards_category_header, parent, false);
                return new HeaderViewHolder(header);
            }
            case FOOTER_TYPE:
            {
                View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.awards_category_footer, parent, false);
                return new FooterViewHolder(footer);
            }
            default:
            {
                return null;
            }
        }
    }

    /**
     * Receives the award behind a clicked row or latest-award header. setListener must be called
     * before rows can be clicked, because the click handlers call it without a null check.
     */
    public interface AwardClickListener
    {
        public void onAwardClicked(WoowAward award);
    }

}

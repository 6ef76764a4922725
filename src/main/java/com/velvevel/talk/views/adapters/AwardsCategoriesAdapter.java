/*
 * Shows award categories in a RecyclerView list under one summary row of award counts.
 * setAwardsCategories builds the item list with a stats item at index 0 followed by the
 * categories. It applies the first load with a full refresh and later loads with DiffUtil.
 * getItemViewType sends index 0 to the header layout and every other index to the category row,
 * and onBindViewHolder casts each item to match. Clicks are passed to the listener set with
 * setViewListener. setAccountId and setShowAwardsInfo only set flags that are read while binding
 * and trigger no refresh, so they should be called before rows are bound.
 */
package com.velvevel.talk.views.adapters;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.awards.ShowableInAwardsList;
import com.velvevel.talk.pojos.awards.WoowAward;
import com.velvevel.talk.pojos.awards.WoowAwardsCategoriesStats;
import com.velvevel.talk.pojos.awards.WoowAwardsCategory;
import com.velvevel.talk.pojos.enums.AwardType;
import com.velvevel.talk.utils.glide.WowGlide;
import com.velvevel.talk.views.adapters.diffutil.AwardItemsDiffUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AwardsCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG="AwardsCategoryAdapter";

    /**
     * Holds the stats item at index 0 followed by the categories once anything is loaded. The list
     * object is filled and cleared in place and never reassigned.
     */
    private List<ShowableInAwardsList> itemsArrayList = new ArrayList<>();
    private AwardsCategoriesListener viewListener;
    private SimpleDateFormat sdf;
    /**
     * Highest position animated so far. It starts at 0 and is never reset, so rows reappearing
     * after a reload at positions already passed do not animate again.
     */
    private int lastPosition = 0;
    private String accountId;
    /**
     * True only when the account passed to setAccountId matches the session's current account. It
     * gates the unseen-count badge.
     */
    private boolean myself = false;
    /**
     * Read on each header bind. Closing the panel sets it back to false, so later rebinds keep the
     * panel hidden.
     */
    private boolean showAwardsInfo = false;
    public static final int VIEW_TYPE_AWARD_CATEGORY = 0x0001;
    public static final int VIEW_TYPE_AWARD_HEADER = 0x0002;
    private SparseIntArray animatedItems = new SparseIntArray();
    /**
     * A new instance is created on every load. The old item list therefore still holds the
     * previous stats when the diff runs.
     */
    WoowAwardsCategoriesStats statsItem = new WoowAwardsCategoriesStats();


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;

        // Only position 0 gets VIEW_TYPE_AWARD_HEADER, so every other view type inflates a
        // category row.
        if (viewType == VIEW_TYPE_AWARD_HEADER ) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_awards_categories_header, parent, false);
            holder = new CategoriesHeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_awards_category, parent, false);
            holder = new AwardsCategoryViewHolder(view);
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Dispatches on holder class rather than view type. The header branch reads index 0 and
        // the category branch casts the item at any other position to WoowAwardsCategory.
        if (holder instanceof AwardsCategoryViewHolder) {
            final AwardsCategoryViewHolder categoryHolder = (AwardsCategoryViewHolder) holder;
            if (!CollectionUtils.isEmpty(itemsArrayList)) {
                final WoowAwardsCategory category = (WoowAwardsCategory) itemsArrayList.get(position);

                categoryHolder.title.setText(category.getCategoryType().getNameResId());
                categoryHolder.progressText.setText(categoryHolder.itemView.getContext().getText(R.string.awards_profile_section_title )
                        + ": " + category.getProgressStatusString());
                // Scales the fraction to a whole percent, so a progress percentage of 0.456
                // becomes 45.6, rounds to 46 and shows "46%".
                categoryHolder.progressPercentage.setText(String.format("%,d", Math.round(category.getProgressPercentage() * 100)) + "%");

                categoryHolder.itemView.setContentDescription(categoryHolder.itemView.getContext().getText(category.getCategoryType().getNameResId()));
                // The bar's maximum is the category's total and its fill is the unlocked count, so
                // 3 of 8 fills three eighths of the bar.
                categoryHolder.progress.setMax(category.getTotal());
                categoryHolder.progress.setProgress(category.getProgress());
                setAnimation(categoryHolder.itemView, position);
                // A new listener is set on every bind, capturing this bind's category, so a
                // recycled row never reports the category it showed before. viewListener must be
                // set before any click, since it is called without a null check.
                categoryHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewListener.onCategoryClicked(category);
                        categoryHolder.showNewBadge = false;
                    }
                });

                // The star appears only when every award in the category is unlocked. The
                // else-branch clears it explicitly because recycled rows keep drawables from
                // earlier binds.
                if (category.getProgress() != category.getTotal()) {
                    categoryHolder.progressPercentage.setCompoundDrawables(null, null, null, null);
                } else {
                    categoryHolder.progressPercentage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_award_blue_star, 0, 0, 0);
                }
                categoryHolder.image.setVisibility(View.VISIBLE);
                WowGlide.with(holder.itemView.getContext())
                        .load(Integer.valueOf(category.getCategoryType().getImageResId()))
                        .into(categoryHolder.image);

                // Unseen counts are shown only on the user's own profile. The count is grouped by
                // locale, so 12 gives "12" with the large background and 5 gives "5" with the
                // small one.
                if (category.getSeen() > 0 && myself) {
                    categoryHolder.badge.setVisibility(View.VISIBLE);
                    categoryHolder.badge.setText(String.format("%,d", category.getSeen()));
                    categoryHolder.badge.setBackgroundResource(categoryHolder.badge.getText().length() > 1 ?
                            R.drawable.sel_bg_topbar_notification_large :
                            R.drawable.sel_bg_topbar_notification_small);
                } else {
                    // Hiding explicitly is needed because a recycled row may still show a badge
                    // from a previous category.
                    categoryHolder.badge.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof CategoriesHeaderViewHolder) {
            final CategoriesHeaderViewHolder headerHolder = (CategoriesHeaderViewHolder) holder;
            WoowAwardsCategoriesStats stats = (WoowAwardsCategoriesStats) itemsArrayList.get(position);
            headerHolder.stat1.setText(String.format("%,d", stats.getUnlockedAwards()));
            headerHolder.stat2.setText(String.format("%,d", stats.getLockedAwards()));
            headerHolder.stat3.setText(String.format("%,d", stats.getTotalAwards()));

            if (showAwardsInfo) {
                headerHolder.awardsInfo.setVisibility(View.VISIBLE);
                // Closing tells the listener first, then hides the panel and clears the flag so
                // the header stays closed on rebind.
                headerHolder.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewListener.onInfoClosed();
                        headerHolder.awardsInfo.setVisibility(View.GONE);
                        showAwardsInfo = false;
                    }
                });
            } else {
                headerHolder.awardsInfo.setVisibility(View.GONE);
            }

        } else if (holder instanceof AwardFooterViewHolder) {

        }
    }

    /**
     * Method called to load a list of categories, preceded by a stats header item
     *
     * @param categoriesArrayList - The categories array list
     */
    public void setAwardsCategories(List<WoowAwardsCategory> categoriesArrayList) {
        // The header totals are sums over all categories. Categories with totals 10 and 5 and
        // progress 4 and 5 give 15 total, 9 unlocked and 6 locked.
        List<ShowableInAwardsList> newItems = new ArrayList<>();
        int totalAwards = 0;
        int unlockedAwards = 0;

        // A null list throws here. An empty list still yields a header showing zeros.
        for( WoowAwardsCategory category: categoriesArrayList) {
            totalAwards += category.getTotal();
            unlockedAwards += category.getProgress();
        }
        statsItem = new WoowAwardsCategoriesStats();
        statsItem.setUnlockedAwards(unlockedAwards);
        statsItem.setTotalAwards(totalAwards);
        statsItem.setLockedAwards(totalAwards - unlockedAwards);
        newItems.add( statsItem );

        // The argument must be an ArrayList, or this cast throws ClassCastException.
        newItems.addAll( (ArrayList<? extends ShowableInAwardsList>) categoriesArrayList);

        // The first load has nothing to diff against, so it notifies a full refresh.
        if (CollectionUtils.isEmpty(itemsArrayList)) {
            itemsArrayList.addAll(newItems);
            notifyDataSetChanged();
        } else {
            // calculateDiff runs to completion while itemsArrayList still holds the old items.
            // Only then is the list replaced, so the dispatched updates bind against the new
            // items.
            AwardItemsDiffUtil awardItemsDiffUtil = new AwardItemsDiffUtil(itemsArrayList, newItems);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(awardItemsDiffUtil);
            itemsArrayList.clear();
            itemsArrayList.addAll(newItems);
            diffResult.dispatchUpdatesTo(this);
        }
    }

    private void setAnimation(View view, int position) {

        // Animates only rows moving past the furthest position reached, so scrolling back up does
        // not replay animations. Position 0, the header, never animates.
        if (position > lastPosition) {

            // Even positions slide in from the left and odd ones from the right, so the first
            // category at position 1 comes from the right and the next from the left.
            if (position % 2 == 0) {
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.move_in_from_left);
                view.startAnimation(animation);
            } else {
                Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.move_in_from_right);
                view.startAnimation(animation);
            }
            lastPosition = position;
        }
    }

    /**
     * Return the number of items in the dataset.
     *
     * @return the number of items in the adapter list, header included
     */
    @Override
    public int getItemCount() {
        // Returns 0 when the list is empty, which is the case before the first
        // setAwardsCategories.
        return CollectionUtils.isEmpty(itemsArrayList) ? 0 : itemsArrayList.size();
    }

    public void setViewListener(AwardsCategoriesListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * Returns the index of the first WoowAward whose type matches. When nothing matches it returns
     * 0, the same value as the header's position.
     */
    public int getItemPositionById(AwardType awardType) {
        int position = 0;
        for (ShowableInAwardsList showableItem : itemsArrayList) {
            if ((showableItem instanceof WoowAward)
                    && (((WoowAward) showableItem).getAwardType() == awardType) ) {
                return position;
            }
            position++;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_AWARD_HEADER : VIEW_TYPE_AWARD_CATEGORY;
    }

    public void setAccountId(String accId) {
        accountId = accId;

        // If the current account cannot be read, myself is false.
        try {
            // The comparison uses the session's current account. When reading it throws
            // TalkException, the catch leaves badges hidden.
            myself = TextUtils.equals(AppContainer.getInstance().getUserSession().getCurrentAccount().getWsAccountId(), accId);
        } catch (TalkException e) {
            myself = false;
        }
    }

    public void setShowAwardsInfo(Boolean showInfo) {
        showAwardsInfo = showInfo;
    }

    /**
     * Both methods are called on the main thread from click handlers in this adapter.
     */
    public interface AwardsCategoriesListener {
        void onCategoryClicked(WoowAwardsCategory category);
        void onInfoClosed();

    }

    /**
     * Holds the header's three count fields, which show unlocked, locked and total awards in that
     * order, plus the info panel and its close control.
     */
    public static class CategoriesHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView       stat1;
        TextView       stat2;
        TextView       stat3;
        View           awardsInfo;
        View           closeButton;

        public CategoriesHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            stat1 = itemView.findViewById(R.id.stat1);
            stat2 = itemView.findViewById(R.id.stat2);
            stat3 = itemView.findViewById(R.id.stat3);
            awardsInfo = itemView.findViewById(R.id.welcome_info);
            closeButton = itemView.findViewById(R.id.close);
        }
    }

    public static class AwardFooterViewHolder extends RecyclerView.ViewHolder {

        public AwardFooterViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * showNewBadge is cleared on click, but badge visibility is decided from the category's seen
     * count on each bind.
     */
    public static class AwardsCategoryViewHolder extends RecyclerView.ViewHolder{

        TextView       badge;
        TextView       title;
        TextView       progressText;
        TextView       progressPercentage;
        ProgressBar    progress;
        ImageView      image;
        boolean showNewBadge = false;

        public AwardsCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            badge = itemView.findViewById(R.id.new_award);
            title = itemView.findViewById(R.id.title);
            progressText = itemView.findViewById(R.id.progress_text);
            progressPercentage = itemView.findViewById(R.id.progress_percentage);
            progress = itemView.findViewById(R.id.progress);
            image = itemView.findViewById(R.id.category_image);
        }
    }
}

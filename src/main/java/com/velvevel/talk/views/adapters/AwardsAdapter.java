/*
 * Shows an awards screen as a RecyclerView list whose first row summarises all categories and
 * whose remaining rows show one award category each. setCategories sums every category's total and
 * progress into a fresh stats object, puts it at index 0 ahead of the categories, and then either
 * fills an empty list outright or diffs it against the current one. onBindViewHolder picks the row
 * kind from the holder class and casts the item at that position to match. setAccountId decides
 * whether unseen-count badges appear, setShowHint controls the hint panel in the summary row, and
 * the listener receives category taps and hint dismissals.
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

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;
import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.awards.ShowableInAwardsList;
import com.velvevel.talk.pojos.awards.WoowAwardsCategoriesStats;
import com.velvevel.talk.pojos.awards.WoowAwardsCategory;
import com.velvevel.talk.utils.glide.WowGlide;
import com.velvevel.talk.views.adapters.diffutil.AwardsDiffCallback;

import java.util.ArrayList;
import java.util.List;

public class AwardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Must be set before any category row or hint close button is tapped, because both click
     * handlers call it directly.
     */
    private AwardsListener listener;
    /**
     * Index 0 holds the stats summary and every later index holds a category; the casts in
     * onBindViewHolder depend on this order.
     */
    private List<ShowableInAwardsList> items;
    /**
     * Highest position animated so far; because it starts at 0 and only grows, each position
     * animates at most once, and setCategories does not reset it.
     */
    private int maxAnimatedPosition = 0;
    private String accountId;
    /**
     * Set by setAccountId; category badges are shown only when this is true.
     */
    private boolean isCurrentUser = false;
    private boolean showHint = false;
    private SparseIntArray badgeCounts;

    /**
     * If the session account cannot be read, isCurrentUser is false.
     */
    public void setAccountId(String accountId)
    {
        this.accountId = accountId;

        try
        {
            // TextUtils.equals also counts two nulls as equal, so a null session id and a null
            // argument mark the user as current.
            isCurrentUser = TextUtils.equals(AppContainer.getInstance().getUserSession().getAccount().getWsAccountId(), accountId);
        } catch (TalkException e)
        {
            // cannot determine current user
            isCurrentUser = false;
        }
    }

    @Override
    public int getItemCount()
    {
        // A null or empty list reports zero rows.
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Position 0 is always the summary row (type 2) and every other position is a category row
        // (type 1), which matches the order setCategories builds.
        if (position == 0)
        {
            return 2;
        }

        return 1;
    }

    /**
     * Replaced by a fresh instance on every setCategories call, so earlier rows keep their counters.
     */
    WoowAwardsCategoriesStats summary = new WoowAwardsCategoriesStats();

    public void setCategories(List<WoowAwardsCategory> newItems)
    {
        List<ShowableInAwardsList> notifyList = new ArrayList<>();
        // For categories with total 10 and progress 4 and with total 5 and progress 5, the loop
        // below gives 15 total and 9 unlocked.
        int unlockedAwardsCount = 0;
        int totalAwardsCount = 0;

        for (WoowAwardsCategory category : newItems)
        {
            totalAwardsCount += category.getTotal();
            unlockedAwardsCount += category.getProgress();
        }

        summary = new WoowAwardsCategoriesStats();
        summary.setUnlockedAwards(unlockedAwardsCount);
        summary.setTotalAwards(totalAwardsCount);
        // Locked is derived as total minus unlocked, so the example above shows 6 locked.
        summary.setLockedAwards(totalAwardsCount - unlockedAwardsCount);
        notifyList.add(summary);
        notifyList.addAll(newItems);

        // The first load just copies the new rows and refreshes everything, since there is no old
        // list to diff against.
        if (CollectionUtils.isEmpty(items))
        {
            items.addAll(notifyList);
            notifyDataSetChanged();
        }
        else
        {
            // The diff is computed synchronously against the old contents, so it must run before
            // items is cleared below.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AwardsDiffCallback(items, notifyList));
            items.clear();
            items.addAll(notifyList);
            // Updates are dispatched only after items holds the new rows, so the rebinds they
            // trigger read the new data.
            diffResult.dispatchUpdatesTo(this);
        }
    }

    /**
     * Takes a boxed Boolean, so a null argument throws NullPointerException on unboxing; no
     * refresh is requested, so the change shows at the summary row's next bind.
     */
    public void setShowHint(Boolean showHint)
    {
        this.showHint = showHint;
    }

    public interface AwardsListener
    {
        void onHintClosed();
        void onCategorySelected(WoowAwardsCategory category);
    }

    public AwardsAdapter()
    {
        this.items = new ArrayList<>();
        this.badgeCounts = new SparseIntArray();
    }

    public void setListener(AwardsListener listener)
    {
        this.listener = listener;
    }

    /**
     * Only rows beyond the furthest position reached animate, so scrolling back never replays
     * them. Binding positions 1, 2 and 3 animates each one; binding 2 again afterwards does
     * nothing.
     */
    private void animateItem(View view, int position)
    {
        if (position > maxAnimatedPosition)
        {
            Animation animation;

            // Even positions use one rotation and odd positions the opposite one, so neighbouring
            // rows turn in alternating directions.
            if (position % 2 == 0)
            {
                animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate);
            }
            else
            {
                animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate_opposite);
            }

            view.startAnimation(animation);
            maxAnimatedPosition = position;
        }
    }

    /**
     * Holds the summary row's three counters and the hint panel with its close button.
     */
    public static class SummaryViewHolder extends RecyclerView.ViewHolder
    {
        TextView unlockedView;
        TextView lockedView;
        TextView totalView;
        View hintView;
        View closeButton;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            unlockedView = itemView.findViewById(R.id.unlocked_awards);
            lockedView = itemView.findViewById(R.id.locked_awards);
            totalView = itemView.findViewById(R.id.total_awards);
            hintView = itemView.findViewById(R.id.hint_layout);
            closeButton = itemView.findViewById(com.ironsource.adqualitysdk.sdk.R.id.close);
        }
    }

    /**
     * Holds one category row's title, progress text, percentage, badge, icon and progress bar.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder
    {
        TextView titleView;
        TextView subtitleView;
        TextView percentView;
        TextView badgeView;
        ImageView iconView;
        ProgressBar progressBar;
        boolean clicked = false;

        public CategoryViewHolder(View itemView)
        {
            super(itemView);
            badgeView = itemView.findViewById(R.id.badge);
            titleView = itemView.findViewById(com.tapr.R.id.title);
            subtitleView = itemView.findViewById(com.ironsource.adqualitysdk.sdk.R.id.progress_text);
            percentView = itemView.findViewById(R.id.progress_percent);
            progressBar = itemView.findViewById(com.torvito.sdk.R.id.progress);
            iconView = itemView.findViewById(R.id.category_icon);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView;


        // Any type other than 2 gets a category row, so only position 0 inflates the summary
        // layout.
        if (viewType != 2)
        {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_awards_category, parent, false);
            return new CategoryViewHolder(itemView);
        }

        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_awards_summary, parent, false);
        return new SummaryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof CategoryViewHolder)
        {
            final CategoryViewHolder viewHolder = (CategoryViewHolder)holder;

            // Guards against binding while the list is empty.
            if (!CollectionUtils.isEmpty(items))
            {
                // Safe only because position 0, the summary, is bound by a SummaryViewHolder and
                // never reaches this branch.
                final WoowAwardsCategory category = (WoowAwardsCategory) items.get(position);

                viewHolder.titleView.setText(category.getCategoryType().getNameResId());
                viewHolder.subtitleView.setText(viewHolder.itemView.getContext().getText(R.string.TID_AWARDS_PROGRESS) + ": " + category.getProgressStatusString());
                // The value is multiplied by 100, rounded and grouped with separators, so 0.456
                // becomes "46%".
                viewHolder.percentView.setText(String.format("%,d", Math.round(category.getProgressPercentage() * 100)) + "%");
                viewHolder.itemView.setContentDescription(viewHolder.itemView.getContext().getText(category.getCategoryType().getNameResId()));
                viewHolder.progressBar.setMax(category.getTotal());
                viewHolder.progressBar.setProgress(category.getProgress());
                animateItem(viewHolder.itemView, position);

                // Rebuilt on every bind so the handler captures the category now shown by this
                // recycled holder.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        listener.onCategorySelected(category);
                        viewHolder.clicked = false;
                    }
                });

                // Recycled holders may still carry the star, so the drawable is cleared explicitly
                // whenever the category is not complete.
                if (category.getProgress() != category.getTotal())
                {
                    viewHolder.percentView.setCompoundDrawables(null, null, null, null);
                }
                else
                {
                    viewHolder.percentView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.awards_green_star, 0, 0, 0);
                }

                viewHolder.iconView.setVisibility(View.VISIBLE);

                // The icon is loaded asynchronously into the view that was made visible just
                // above.
                WowGlide.with(holder.itemView.getContext()).load(category.getCategoryType().getIcon()).into(viewHolder.iconView);

                // The seen count is shown only on the viewer's own awards and only when it is
                // positive.
                if (category.getSeen() > 0 && isCurrentUser)
                {
                    viewHolder.badgeView.setVisibility(View.VISIBLE);
                    viewHolder.badgeView.setText(String.format("%,d", category.getSeen()));
                    // A single character uses the round background and anything longer uses the
                    // wide one; 5 gives "5" (round), and 1000 gives "1,000" (wide).
                    viewHolder.badgeView.setBackgroundResource((viewHolder.badgeView.getText().length() > 1) ? R.drawable.badge_wide_gray_background : R.drawable.badge_round_gray_background);
                }
                else
                {
                    viewHolder.badgeView.setVisibility(View.GONE);
                }
            }
        }
        else if (holder instanceof SummaryViewHolder)
        {
            final SummaryViewHolder viewHolder = (SummaryViewHolder)holder;
            // Index 0 always holds the stats object that setCategories inserts.
            final WoowAwardsCategoriesStats summary = (WoowAwardsCategoriesStats) items.get(position);

            viewHolder.unlockedView.setText(String.format("%,d", summary.getUnlockedAwards()));
            viewHolder.lockedView.setText(String.format("%,d", summary.getLockedAwards()));
            viewHolder.totalView.setText(String.format("%,d", summary.getTotalAwards()));

            // The hint visibility is set in both branches because the holder may be recycled with
            // the panel in either state.
            if (showHint)
            {
                viewHolder.hintView.setVisibility(View.VISIBLE);
                viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onHintClosed();
                        viewHolder.hintView.setVisibility(View.GONE);
                        // Clearing the flag keeps the hint hidden on later rebinds of the summary
                        // row without needing a refresh.
                        showHint = false;
                    }
                });
            }
            else
            {
                viewHolder.hintView.setVisibility(View.GONE);
            }
        }
    }
}

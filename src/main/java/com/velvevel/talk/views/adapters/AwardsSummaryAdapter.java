/*
 * Shows award categories, each with a badge image, a content description and a "new" marker, and
 * opens that category's screen on tap. setAccountId records whose awards are shown and whether
 * that account is the signed-in user, which decides whether the marker can appear.
 * setAwardsCategories replaces the list and posts only the changes found by diffing old against
 * new contents. Badges load through Glide: the last award image with a hex crop and progress
 * overlay when a URL exists, otherwise the category's icon resource.
 */
package com.velvevel.talk.views.adapters;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.common.util.CollectionUtils;
import com.torlarex.commons.glide.HexCropTransform;
import com.torlarex.commons.glide.ProgressTransform;
import com.velvevel.talk.R;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.awards.WoowAwardsCategory;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.glide.WowGlide;
import com.velvevel.talk.utils.glide.WowRequestBuilder;
import com.velvevel.talk.views.adapters.diffutil.AwardsDiffCallback;

import java.util.ArrayList;
import java.util.List;

public class AwardsSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list object is never reassigned; it is cleared and refilled so the diff below can read
     * the old contents first.
     */
    private List<WoowAwardsCategory> awardsCategories = new ArrayList<>();
    private String accountId;
    /**
     * Stays false until setAccountId runs, so rows bound before that never show the seen marker.
     */
    private boolean isCurrentUser = false;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
        try {
            // If the session lookup throws, the account is treated as not the current user. Call
            // this before the list is bound.
            isCurrentUser = TextUtils.equals(AppContainer.getInstance().getUserSession().getCurrentUser().getWsAccountId(), accountId);
        } catch (TalkException e) {
            //Assume is not current user
            isCurrentUser = false;
        }
    }

    public void setAwardsCategories(List<WoowAwardsCategory> awards) {
        AppLogger.verbose("AwardsSummaryAdapter", "set setAwardsCategories");
        // calculateDiff runs synchronously here while the list still holds the previous items; the
        // callback is given this same list, so the diff must be done before the clear below.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new AwardsDiffCallback(this.awardsCategories, awards));
        awardsCategories.clear();
        awardsCategories.addAll(awards);
        // Updates are dispatched after the swap, so getItemCount already reports the new size when
        // RecyclerView applies them.
        result.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(awardsCategories) ? 0 : awardsCategories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns AwardViewHolder, so every holder created by this
        // adapter passes this check.
        if (holder instanceof AwardViewHolder) {
            AwardViewHolder awardHolder = (AwardViewHolder) holder;
            WoowAwardsCategory c = awardsCategories.get(position);
            holder.itemView.setContentDescription(holder.itemView.getContext().getText(c.getCategoryType().getNameResId()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // accountId is read when the row is tapped, not when it is bound, so a later
                    // setAccountId changes where already bound rows navigate.
                    AppNavigation.openAwardsCategory(UiUtils.findActivity(view), c.getCategoryType().getId(), accountId);
                }
            });
            WowRequestBuilder<Drawable> requestBuilder = WowGlide.with(holder.itemView.getContext()).asDrawable();
            // With an image URL, the ETag is the cache signature, so a changed image under the
            // same URL is fetched again, and the progress percentage and colour are drawn over the
            // hex-cropped image. Without a URL the category icon resource loads with no
            // transforms. Earned categories use the AUTOMATIC disk cache; others cache only the
            // source data, so their transformed result is rebuilt on each load.
            requestBuilder = c.getLastAwardImageUrl() != null ?
                    requestBuilder
                            .load(c.getLastAwardImageUrl())
                            .placeholder(R.drawable.ic_award_placeholder)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .transforms(new HexCropTransform(), new ProgressTransform(c.getProgressPercentage(), c.getCategoryType().getProgressColor()))
                            .signature(new ObjectKey(c.getLastAwardImageEtag()))
                    : requestBuilder
                    .load(c.getCategoryType().getIconResId());
            (c.isEarned() ? requestBuilder.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    : requestBuilder.diskCacheStrategy(DiskCacheStrategy.DATA)).into(awardHolder.badge);
            // The marker shows only for a positive seen count on the signed-in user's own profile;
            // the else branch hides it on recycled rows.
            if (c.getSeen() > 0 && isCurrentUser) {
                awardHolder.seenView.setVisibility(View.VISIBLE);
            } else {
                awardHolder.seenView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_awards_summary, parent, false);
        return new AwardViewHolder(view);
    }

    public static class AwardViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ImageView badge;
        TextView seenView;

        public AwardViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.award_inner_icon);
            badge = itemView.findViewById(R.id.award_badge);
            seenView = itemView.findViewById(R.id.new_award_text);
        }

    }
}

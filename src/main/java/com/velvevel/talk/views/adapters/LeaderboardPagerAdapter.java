/*
 * Shows one row per leaderboard product. Each row holds a title, a horizontal inner RecyclerView
 * of ranked users driven by a LeaderboardRankAdapter, and, when the user's rank is zero or below
 * and the product type is known, a panel with a description, an action button and a product icon.
 * All inner lists share one recycled view pool, and every holder gets the adapter's scroll-state
 * map. When an inner list's layout manager detaches, it stores its state under the row's adapter
 * position. The next bind of that position restores that state instead of scrolling to the user's
 * entry. setItems replaces the data and clears the saved states, and action button clicks go to an
 * optional OnProductActionListener.
 */
package com.velvevel.talk.views.adapters;

import android.graphics.Point;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.velvevel.talk.R;
import com.velvevel.talk.pojos.leaderboard.LeaderboardProductType;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.glide.WowGlide;
import com.velvevel.talk.views.customwidgets.LeaderboardImageZoomerView;
import com.velvevel.talk.views.listeners.RecyclerTouchListener;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardUsers;
import com.torlarex.utillib.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LeaderboardPagerAdapter extends RecyclerView.Adapter<LeaderboardPagerAdapter.ProductViewHolder> {
    /**
     * The constructor copies the given list, so a null list throws NullPointerException there.
     */
    protected ArrayList<LeaderboardUsers> products;
    private OnProductActionListener productListener;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private LeaderboardImageZoomerView zoomerView;

    /**
     * The offset is computed at most once and then shared by every row, and setItems does not
     * reset it.
     */
    private int scrollOffset;
    /**
     * Keyed by adapter position. The map is passed by reference to every holder, which writes into
     * it on detach.
     */
    private Map<Integer, Parcelable> scrollStates = new HashMap<>();

    public LeaderboardPagerAdapter(ArrayList<LeaderboardUsers> items, LeaderboardImageZoomerView zoomerView) {
        products = new ArrayList<>(items);
        this.zoomerView = zoomerView;
        recycledViewPool = new RecyclerView.RecycledViewPool();
        // 1234321 is the view type LeaderboardRankAdapter returns for every item, so this shared
        // pool can keep up to 30 rank item views for all inner lists together.
        recycledViewPool.setMaxRecycledViews(1234321, 30);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        LeaderboardUsers leaderboard = products.get(position);
        final LeaderboardProductType productType = LeaderboardProductType.fromString(leaderboard.getProduct());

        holder.titleView.setText(productType.getTitle());
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(productType.getIcon(), 0, 0, 0);
        // The holder constructor always installs a LeaderboardRankAdapter, so the cast holds.
        // setLeaderboard only resets and notifies when given a different object.
        LeaderboardRankAdapter adapter = (LeaderboardRankAdapter) holder.innerRecycler.getAdapter();
        adapter.setLeaderboard(leaderboard);

        // A saved state wins over the user's position, so a row scrolled by hand comes back where
        // it was left.
        Parcelable state = scrollStates.get(position);
        if (state == null) {
            int userPosition = leaderboard.getPosition();
            // The offset is computed only the first time a row has a positive user position. Later
            // rows reuse it, and rows bound earlier with position zero or less scrolled with
            // offset 0.
            if (userPosition > 0 && scrollOffset == 0) {
                // offset that centers the user's item on screen
                Point size = ScreenUtils.getScreenSize(holder.innerRecycler.getContext());
                int item_width = UiUtils.dpToPixels(holder.innerRecycler.getContext(), 116);
                int rv_width = size.x;

                // The offset centres one 116 dp item on the screen width. For example, on a 1080
                // px screen at density 3, the item is 348 px, so the offset is (1080 − 348) / 2 =
                // 366 px.
                scrollOffset = (rv_width - item_width) / 2;
            }

            ((LinearLayoutManager) holder.innerRecycler.getLayoutManager()).scrollToPositionWithOffset(userPosition, scrollOffset);
        } else {
            ((LinearLayoutManager) holder.innerRecycler.getLayoutManager()).onRestoreInstanceState(state);
        }



        // The panel appears only for a rank of zero or below on a known product type; otherwise it
        // is GONE, and the old listener and image stay but are hidden.
        if (leaderboard.getYou().getRank() <= 0 && !productType.equals(LeaderboardProductType.UNDEFINED)) {
            holder.container.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(productType.getDescription());
            holder.actionButton.setText(productType.getActionString());
            // A new listener replaces the one from the previous bind. It reads productListener at
            // click time, so a listener set after binding still receives clicks.
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (productListener != null) {
                        productListener.onProductAction(productType);
                    }
                }
            });

            // The etag is the cache signature, so the disk-cached image is reused until the etag
            // changes.
            WowGlide.with(holder.iconView.getContext()).load(leaderboard.getProductImageUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .signature(new ObjectKey(leaderboard.getProductImageEtag())).placeholder(R.drawable.recommended_card_product_default_icon).into(holder.iconView);
        } else {
            holder.container.setVisibility(View.GONE);
        }
    }

    @Override
    public LeaderboardPagerAdapter.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_details, parent, false);
        // Every holder shares the same zoomer view, view pool and scroll-state map.
        return new ProductViewHolder(layout, zoomerView, recycledViewPool, scrollStates);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public void setProductListener(OnProductActionListener listener) {
        this.productListener = listener;
    }

    public void setItems(ArrayList<LeaderboardUsers> items) {
        // The list is refilled in place, so a null argument throws NullPointerException. Clearing
        // the states makes every row scroll to the user's entry again.
        this.products.clear();
        this.products.addAll(items);
        scrollStates.clear();

        notifyDataSetChanged();
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final RecyclerView innerRecycler;
        private final View container;

        private final TextView descriptionView;
        private final Button actionButton;
        private final ImageView iconView;

        private Map<Integer, Parcelable> scrollStateMap;

        public ProductViewHolder(LinearLayout itemView, LeaderboardImageZoomerView zoomerView, RecyclerView.RecycledViewPool viewPool, Map<Integer, Parcelable> scrollStates) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.description_top_text_view);
            innerRecycler = (RecyclerView) itemView.findViewById(R.id.leaderboard_items_recyclerview);

            container = itemView.findViewById(R.id.leaderboard_product_rank_layout);
            descriptionView = (TextView) itemView.findViewById(R.id.product_description_text_view);
            actionButton = (Button) itemView.findViewById(R.id.product_action_button);
            iconView = (ImageView) itemView.findViewById(R.id.product_icon_imageview);

            scrollStateMap = scrollStates;
            // Disabling focus keeps the inner list from taking focus in touch mode.
            innerRecycler.setFocusableInTouchMode(false);
            innerRecycler.setFocusable(false);
            innerRecycler.setHasFixedSize(true);
            innerRecycler.setRecycledViewPool(viewPool);
            // The detach hook saves state under the position returned by getAdapterPosition, which
            // is NO_POSITION (−1) when the holder has no bound position. No bind reads that key.
            innerRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
                    // keep the scroll state so it can be restored when the row is bound again
                    scrollStates.put(ProductViewHolder.this.getAdapterPosition(), onSaveInstanceState());
                    super.onDetachedFromWindow(view, recycler);
                }
            });

            innerRecycler.setAdapter(new LeaderboardRankAdapter(zoomerView));
            innerRecycler.addOnItemTouchListener(new RecyclerTouchListener());
        }
    }

    /**
     * Receives the product type of the row whose action button was tapped.
     */
    public interface OnProductActionListener {
        void onProductAction(LeaderboardProductType product);
    }
}

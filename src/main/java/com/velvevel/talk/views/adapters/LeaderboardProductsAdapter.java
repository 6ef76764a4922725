/*
 * Shows a vertical list of product leaderboards in which every row hosts a horizontal nested list
 * driven by LeaderboardProductUsersAdapter. All nested lists share one recycled view pool and one
 * map of saved layout-manager states keyed by outer adapter position. When a row's nested list
 * detaches, its scroll state is saved into that map. The next bind of that position restores the
 * saved state, and a first bind instead scrolls to the logged-in user. Rows where the user has no
 * rank also show a tutorial card whose action button reports the product type to an optional
 * listener.
 */
package com.velvevel.talk.views.adapters;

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

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.leaderboard.LeaderboardProductType;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.utils.glide.WowGlide;
import com.velvevel.talk.views.customwidgets.LeaderboardImageZoomerView;
import com.velvevel.talk.views.listeners.PreventHorizontalParentScroll;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardUsers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LeaderboardProductsAdapter extends RecyclerView.Adapter<LeaderboardProductsAdapter.ProductViewHolder>
{

    /**
     * Owned copy of the caller's list, so later changes to the caller's list do not reach the
     * adapter until setItems is called.
     */
    protected ArrayList<LeaderboardUsers> leaderboards;
    private LeaderboardImageZoomerView imageZoomerView;
    private RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * Shared with every holder and written by each nested layout manager on detach. setItems does
     * not remove entries, so a position keeps its saved scroll when the item at that position is
     * replaced.
     */
    private Map<Integer, Parcelable> layoutManagerStates = new HashMap<>();

    /**
     * Horizontal offset for the first scroll to the user, computed once on demand and reused for
     * all rows.
     */
    private int offset;

    private ProductCallToActionListener productCallToActionClickedListener;

    public LeaderboardProductsAdapter(ArrayList<LeaderboardUsers> leaderboards, LeaderboardImageZoomerView imageZoomerView)
    {
        this.leaderboards = new ArrayList<>(leaderboards);
        this.imageZoomerView = imageZoomerView;
        recycledViewPool = new RecyclerView.RecycledViewPool();
        // Allows 30 spare user rows in the pool shared by all nested lists, matching the single
        // view type the inner adapter reports.
        recycledViewPool.setMaxRecycledViews(LeaderboardProductUsersAdapter.VIEW_TYPE_PRODUCT_USER, 30);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final LinearLayout view = (LinearLayout) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_leaderboard_product, parent, false);

        return new ProductViewHolder(
                view,
                imageZoomerView,
                recycledViewPool,
                layoutManagerStates);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position)
    {
        final LeaderboardUsers leaderboard = leaderboards.get(position);

        final LeaderboardProductType productType = LeaderboardProductType.fromString(leaderboard.getProduct());

        holder.productName.setText(productType.getTitle());
        holder.productName.setCompoundDrawablesWithIntrinsicBounds(productType.getIcon(), 0, 0, 0);

        // The cast holds because every holder installs a LeaderboardProductUsersAdapter in its
        // constructor.
        LeaderboardProductUsersAdapter usersAdapter = (LeaderboardProductUsersAdapter) holder.usersList.getAdapter();
        usersAdapter.setLeaderboard(leaderboard);

        Parcelable layoutManagerState = layoutManagerStates.get(position);
        if (layoutManagerState == null)
        {
            // scroll to logged in user
            int scrollPosition = leaderboard.getPosition();
            // The offset is computed only when the first row needing it has a position above 0. A
            // user at position 0 scrolls with whatever offset is cached, which is 0 before any
            // computation.
            if (scrollPosition > 0 && offset == 0)
            {
                // Half of the screen width left after subtracting 116 dp. On a 1080 px wide screen
                // at density 3, 116 dp is 348 px and the offset is (1080 - 348) / 2 = 366 px from
                // the start.
                offset = (ScreenUtils.getScreenSize(holder.usersList.getContext()).x - ViewUtils.dpToPx(holder.usersList.getContext(), 116)) / 2;
            }

            ((LinearLayoutManager) holder.usersList.getLayoutManager()).scrollToPositionWithOffset(scrollPosition, offset);
        }
        else
        {
            // scroll to previous scroll state
            ((LinearLayoutManager) holder.usersList.getLayoutManager()).onRestoreInstanceState(layoutManagerState);
        }

        // A rank of 0 or less matches the inner adapter's rule for hiding ranks, and an undefined
        // product never shows the tutorial.
        if (leaderboard.getYou().getRank() <= 0 && !productType.equals(LeaderboardProductType.UNDEFINED))
        {
            holder.tutorialContainer.setVisibility(View.VISIBLE);

            holder.tutorialDescription.setText(productType.getDescription());
            holder.tutorialAction.setText(productType.getActionString());
            holder.tutorialAction.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (productCallToActionClickedListener != null)
                    {
                        productCallToActionClickedListener.onCallToAction(productType);
                    }
                }
            });

            // The product image is cached by its etag, so a changed etag loads a new banner.
            WowGlide.with(holder.tutorialImage.getContext())
                    .load(leaderboard.getProductImageUrl())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .signature(new com.bumptech.glide.signature.ObjectKey(leaderboard.getProductImageEtag()))
                    .placeholder(R.drawable.test_banner)
                    .into(holder.tutorialImage);
        }
        else
        {
            holder.tutorialContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount()
    {
        return leaderboards.size();
    }

    public void setItems(ArrayList<LeaderboardUsers> leaderboards)
    {
        // The same list instance is refilled rather than replaced, and the whole list is then
        // redrawn.
        this.leaderboards.clear();
        this.leaderboards.addAll(leaderboards);
        notifyDataSetChanged();
    }

    public void setCallToActionClickListener(ProductCallToActionListener listener)
    {
        productCallToActionClickedListener = listener;
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder
    {

        private final TextView productName;
        private final RecyclerView usersList;
        private final View tutorialContainer;
        private final TextView tutorialDescription;
        private final Button tutorialAction;
        private final ImageView tutorialImage;
        private Map<Integer, Parcelable> layoutManagerStates;

        public ProductViewHolder(LinearLayout v,
                                 LeaderboardImageZoomerView imageZoomerView,
                                 RecyclerView.RecycledViewPool recycledViewPool,
                                 Map<Integer, Parcelable> layoutManagerStates)
        {
            super(v);

            productName = v.findViewById(R.id.product_name);
            usersList = v.findViewById(R.id.users_list);
            tutorialContainer = v.findViewById(R.id.card_view_info);
            tutorialDescription = v.findViewById(R.id.product_tutorial_description);
            tutorialAction = v.findViewById(R.id.product_tutorial_action);
            tutorialImage= v.findViewById(R.id.product_tutorial_image);

            this.layoutManagerStates = layoutManagerStates;

            // Keeps the nested list from taking focus.
            usersList.setFocusableInTouchMode(false);
            usersList.setFocusable(false);

            // The nested list's size does not depend on its adapter contents.
            usersList.setHasFixedSize(true);
            // All nested lists pull user rows from the shared pool, so a row recycled in one
            // product can be reused in another.
            usersList.setRecycledViewPool(recycledViewPool);

            LinearLayoutManager layoutManager = new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false)
            {
                @Override
                public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler)
                {
                    // getAdapterPosition here belongs to the enclosing holder. If the holder is no
                    // longer bound, the state is saved under NO_POSITION (-1), which no bind reads
                    // back. The state is saved before the superclass detaches.
                    layoutManagerStates.put(getAdapterPosition(), onSaveInstanceState());
                    super.onDetachedFromWindow(view, recycler);

                }
            };

            usersList.setLayoutManager(layoutManager);

            usersList.setAdapter(new LeaderboardProductUsersAdapter(imageZoomerView));
            usersList.addOnItemTouchListener(new PreventHorizontalParentScroll());
        }
    }

    /**
     * Invoked with the row's product type when its tutorial action is pressed. Presses are ignored
     * while no listener is set.
     */
    public interface ProductCallToActionListener
    {
        void onCallToAction(LeaderboardProductType productType);
    }
}

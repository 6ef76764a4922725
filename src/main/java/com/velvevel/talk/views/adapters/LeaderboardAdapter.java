/*
 * Feeds a vertical leaderboard screen made of an optional header row holding a horizontal list of
 * top-ranked users, one row per network contact, and an optional footer button. setLeaderboard
 * turns the header and footer on and recounts rows, and appendNetworkItems fills the contact rows.
 * Binding then maps each adapter position to a row type and, for contacts, to a list index. Clicks
 * on avatars, chat buttons and the footer go to a LeaderboardActionListener set by the caller. The
 * header scrolls its inner list to the viewer's own place once per cycle, controlled by
 * scrollToYouPending.
 */
package com.velvevel.talk.views.adapters;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.common.util.CollectionUtils;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.glide.WowGlide;
import com.velvevel.talk.views.customwidgets.LeaderboardImageZoomerView;
import com.velvevel.talk.views.listeners.RecyclerTouchListener;
import com.torlarex.commons.glide.CircleCropTransform;
import com.torlarex.commons.glide.CrossFadeFactory;
import com.torlarex.commons.glide.DrawableRequestListener;
import com.torlarex.networklib.requests.AvatarImageRequest;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardUsers;
import com.torlarex.pojolib.backendapi.leaderboards.UserInfo;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItem;
import com.torlarex.utillib.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Paddings converted from 9 and 15 dp to pixels in the constructor; at a density of 2 they
     * become 18 and 30 pixels.
     */
    int smallPadding;
    int largePadding;
    private LeaderboardImageZoomerView imageZoomer;
    /**
     * Highest position that has played the entrance animation; -1 means none yet, so position 0
     * animates first.
     */
    int lastAnimatedPosition = -1;

    private LeaderboardUsers leaderboardUsers;
    private ArrayList<NetworkItem> networkItems;
    private ArrayList<UserInfo> topUsers;

    /**
     * True while the header should scroll its inner list to the viewer and animate. It starts
     * true, is cleared after each header bind, and is set again by setLeaderboard when the
     * viewer's rank changes.
     */
    private boolean scrollToYouPending = true;
    /**
     * Header and footer both stay off until setLeaderboard runs, so before then the row count is
     * just the contact list size.
     */
    private boolean hasFooter = false;
    private boolean hasHeader = false;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd.yyyy");

    /**
     * Scroll offset in pixels for the header list, computed on the first scroll and reused
     * afterwards; 0 means not yet computed.
     */
    private int itemWidth;
    /**
     * Cached row count; updateItemCount must run after any change to the header, footer or contact
     * list, before the RecyclerView is notified.
     */
    private int itemCount;

    private LeaderboardActionListener actionListener;

    public LeaderboardAdapter(LeaderboardUsers leaderboard, ArrayList<NetworkItem> networkItems,
                                     LeaderboardImageZoomerView leaderboardImageZoomer) {
        this.imageZoomer = leaderboardImageZoomer;
        this.leaderboardUsers = leaderboard;
        // The contacts are copied into a new list, so later changes to the caller's list do not
        // alter the rows.
        this.networkItems = new ArrayList<>();
        this.networkItems.addAll(networkItems);
        updateItemCount();

        Resources r = leaderboardImageZoomer.getResources();
        smallPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, r.getDisplayMetrics());
        largePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, r.getDisplayMetrics());
    }

    private void bindFooterHolder(ButtonViewHolder holder) {
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so a listener set after
                // binding is still called.
                if (actionListener != null) {
                    actionListener.onFooterClicked();
                }
            }
        });
    }

    /**
     * Configures the inner rank adapter, shows the empty view when there are no top users, and
     * hides the paging arrows when there are no contacts.
     */
    private void bindLeaderboardHolder(LeaderboardViewHolder holder) {
        ((LeaderboardRankAdapter) holder.itemsRecyclerView.getAdapter()).setAnimationEnabled(scrollToYouPending);
        ((LeaderboardRankAdapter) holder.itemsRecyclerView.getAdapter()).setLeaderboard(leaderboardUsers);

        // topUsers is null until setLeaderboard runs; CollectionUtils.isEmpty treats null as
        // empty, so the empty view shows in that case.
        if (CollectionUtils.isEmpty(topUsers)) {
            holder.itemsRecyclerView.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);
        } else {
            holder.itemsRecyclerView.setVisibility(View.VISIBLE);
            holder.emptyView.setVisibility(View.GONE);

            // Only a positive position gets an offset; 0 or below uses a plain scroll.
            int position = leaderboardUsers.getPosition();
            if (scrollToYouPending) {
                if (position > 0) {
                    if (itemWidth == 0) {
                        // Half the screen width left after removing 116 dp. For a 1080-pixel
                        // screen at density 3 this is (1080 - 348) / 2 = 366 pixels, so the
                        // viewer's entry lands 366 pixels in from the start of the list.
                        int screenWidth = ScreenUtils.getScreenSize(holder.itemsRecyclerView.getContext()).x - UiUtils.dpToPixels(holder.itemsRecyclerView.getContext(), 92 + 24);
                        itemWidth = screenWidth / 2;
                    }
                    ((LinearLayoutManager)holder.itemsRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, itemWidth);
                } else {
                    ((LinearLayoutManager)holder.itemsRecyclerView.getLayoutManager()).scrollToPosition(position);
                }
            }
        }
        if (CollectionUtils.isEmpty(networkItems)) {
            holder.previousArrow.setVisibility(View.GONE);
            holder.nextArrow.setVisibility(View.GONE);
        } else {
            holder.previousArrow.setVisibility(View.VISIBLE);
            holder.nextArrow.setVisibility(View.VISIBLE);
        }

        // Cleared even when the list was empty, so later rebinds of the header neither scroll nor
        // animate again until setLeaderboard sets the flag.
        scrollToYouPending = false;
    }

    private void bindUserHolder(UserViewHolder holder, int position) {
        // position here is already the contact index produced by toDataPosition, not the adapter
        // position.
        final NetworkItem item = networkItems.get(position);

        holder.nameText.setText(item.getFullName());

        // A zero or negative timestamp leaves the text empty; any other value is shown as
        // month.day.year.
        if(item.getLastActive() > 0) {
            holder.lastActiveText.setText(holder.itemView.getContext().getString(R.string.leaderboard_device_active, dateFormat.format(new Date(item.getLastActive()))));
        } else {
            holder.lastActiveText.setText("");
        }

        setFeatherIcon(holder.nameText, item.getFeather());

        // The Glide cache signature is the avatar ETag, or the username when there is none. A new
        // ETag forces a fresh download, while an unchanged one reuses the cached image.
        String keyToUse;
        if (TextUtils.isEmpty(item.getAvatarETag())) {
            keyToUse = item.getUsername();
        } else {
            keyToUse = item.getAvatarETag();
        }

        WowGlide.with(holder.avatarView.getContext())
                .load(AvatarImageRequest.avatarUrlWithDefault(item.getUsername()))
                .transition(CrossFadeFactory.crossFadeFactory())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(new DrawableRequestListener()).signature(new ObjectKey(keyToUse))
                .placeholder(R.drawable.default_avatar_icon)
                .transform(new CircleCropTransform(WoowApplication.getInstance(), R.drawable.avatar_border))
                .into(holder.avatarView);

        // Listeners are replaced on every bind and capture this row's item, so a recycled view
        // never reports an earlier row's user. The avatar click passes the username joined to a
        // fixed domain as an email address.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onEmailClicked(item.getUsername() + "@chat.example");
                }
            }
        });

        holder.chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onChatClicked(item.getUsername());
                }
            }
        });

        // Animates by contact index, so the header row does not take part.
        animateEntrance(holder.itemView, position);
    }

    /**
     * Turns an adapter position into a contact index by removing the header row: with a header,
     * position 1 becomes index 0.
     */
    private int toDataPosition(int position) {
        return position - (hasHeader ? 1 : 0);
    }

    private void animateEntrance(View view, int position) {
        // Only positions past the furthest one animated so far slide in, so scrolling back up
        // shows rows without replaying the animation.
        if (position > lastAnimatedPosition) {

            Animation scaleAnimation = AnimationUtils.loadAnimation(view.getContext(), android.R.anim.slide_in_left);
            view.startAnimation(scaleAnimation);

            lastAnimatedPosition = position;
        }
    }

    /**
     * Counts header, footer and contacts; with a header, a footer and 3 contacts the total is 5.
     */
    private void updateItemCount() {
        itemCount = 0;
        itemCount += hasHeader ? 1 : 0;
        itemCount += hasFooter ? 1 : 0;
        if (networkItems != null) {
            itemCount += networkItems.size();
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is position 0, the footer is the last position, and everything between is a
        // contact. With 5 rows, 0 is the header, 1 to 3 are contacts 0 to 2, and 4 is the footer.
        if (hasHeader && position == 0) {
            return LeaderboardAdapterHelper.ITEM_TYPE_HEADER;
        } else if (hasFooter && position == getItemCount() - 1) {
            return LeaderboardAdapterHelper.ITEM_TYPE_FOOTER;
        } else {
            return LeaderboardAdapterHelper.ITEM_TYPE_USER;
        }
    }

    public void setFeatherIcon(TextView textView, String feather) {
        // No badge is drawn for an empty feather or for the plain "USER" level; other values get
        // their level badge at the end of the text.
        if (!TextUtils.isEmpty(feather) && !"USER".equals(feather)) {
            Drawable rightDrawable = ResourcesCompat.getDrawable(textView.getResources(), UiUtils.getLevelBadgeRes(feather), null);
            // The badge is drawn at 60 percent of its natural size and padded by a fifth of its
            // natural height, so a 50-pixel badge becomes 30 pixels with 10 pixels of padding.
            rightDrawable.setBounds(0, 0, (int)(rightDrawable.getIntrinsicWidth() * 0.6), (int)(rightDrawable.getIntrinsicHeight() * 0.6));
            textView.setCompoundDrawables(null, null, rightDrawable, null);
            textView.setCompoundDrawablePadding(rightDrawable.getIntrinsicHeight() / 5);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setLeaderboard(LeaderboardUsers leaderboard) {
        // Re-arms the scroll to the viewer only when an earlier leaderboard exists and the
        // viewer's rank differs; the first call keeps the initial true value.
        if(!scrollToYouPending && leaderboardUsers != null && leaderboard != null && leaderboardUsers.getYou().getRank() != leaderboard.getYou().getRank()) {
            scrollToYouPending = true;
        }

        this.leaderboardUsers = leaderboard;

        // leaderboard must not be null, since its top users are read here without a check.
        this.topUsers = leaderboard.getLeaderboard();

        // The header is shown when there are top users or contacts; with neither, the list drops
        // the header row.
        if (CollectionUtils.isEmpty(topUsers) && CollectionUtils.isEmpty(networkItems)) {
            hasHeader = false;
        } else {
            hasHeader = true;
        }
        // Once a leaderboard is set, the footer button is always present.
        hasFooter = true;

        // The count is recomputed before notifying, so the RecyclerView sees the new total when it
        // asks.
        updateItemCount();

        notifyDataSetChanged();
    }

    public void setActionListener(LeaderboardActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void appendNetworkItems(ArrayList<NetworkItem> networkItems) {
        // Fills the contact rows only when the current list is null or empty; a call made while
        // contacts are already shown has no effect.
        if (CollectionUtils.isEmpty(this.networkItems)) {
            this.networkItems = new ArrayList<>();
            this.networkItems.addAll(networkItems);
            updateItemCount();
            // Insertion starts after the header row when one is shown.
            notifyItemRangeInserted(hasHeader ? 1 : 0, networkItems.size());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's view type; user rows get the contact index rather than the
        // adapter position.
        switch (holder.getItemViewType()) {
            case LeaderboardAdapterHelper.ITEM_TYPE_HEADER:
                bindLeaderboardHolder((LeaderboardViewHolder) holder);
                break;
            case LeaderboardAdapterHelper.ITEM_TYPE_USER:
                bindUserHolder((UserViewHolder) holder, toDataPosition(position));
                break;
            case LeaderboardAdapterHelper.ITEM_TYPE_FOOTER:
                bindFooterHolder((ButtonViewHolder) holder);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case LeaderboardAdapterHelper.ITEM_TYPE_HEADER:
                ViewGroup headerLayout = (ViewGroup) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_leaderboard_header, parent, false);
                viewHolder = new LeaderboardViewHolder(headerLayout, imageZoomer);
                break;
            case LeaderboardAdapterHelper.ITEM_TYPE_USER:
                ViewGroup userLayout = (ViewGroup) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_leaderboard_user, parent, false);
                viewHolder = new UserViewHolder(userLayout);
                break;
            case LeaderboardAdapterHelper.ITEM_TYPE_FOOTER:
                ViewGroup itemLayout = (ViewGroup) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listitem_button, parent, false);
                viewHolder = new ButtonViewHolder(itemLayout);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops any running entrance animation so a recycled view does not carry it into its next
        // position.
        holder.itemView.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Receives row actions; each callback is skipped while no listener is set.
     */
    public interface LeaderboardActionListener {
        void onEmailClicked(String email);
        void onChatClicked(String username);
        void onFooterClicked();
    }

    private static class LeaderboardAdapterHelper {
        /**
         * View-type ids used by getItemViewType and onCreateViewHolder to pick the layout and
         * holder.
         */
        private static final int ITEM_TYPE_HEADER = 1;
        private static final int ITEM_TYPE_USER = 2;
        private static final int ITEM_TYPE_FOOTER = 3;
    }

    public static class LeaderboardViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView itemsRecyclerView;

        private View previousArrow;
        private View nextArrow;
        private View emptyView;

        /**
         * Sets up the horizontal inner list once per header view, with its own rank adapter and
         * layout manager. The list is made non-focusable so it does not take focus from the outer
         * list.
         */
        public LeaderboardViewHolder(ViewGroup itemLayout, LeaderboardImageZoomerView imageZoomerView) {
            super(itemLayout);
            itemsRecyclerView = itemLayout.findViewById(R.id.leaderboard_list_rv);
            itemsRecyclerView.addOnItemTouchListener(new RecyclerTouchListener());
            itemsRecyclerView.setFocusableInTouchMode(false);
            itemsRecyclerView.setFocusable(false);
            itemsRecyclerView.setHasFixedSize(true);

            itemsRecyclerView.setLayoutManager(new LinearLayoutManager(itemLayout.getContext(), RecyclerView.HORIZONTAL, false));
            itemsRecyclerView.setAdapter(new LeaderboardRankAdapter(imageZoomerView));
            itemsRecyclerView.getRecycledViewPool().setMaxRecycledViews(1234321, 30);

            previousArrow = itemLayout.findViewById(R.id.leaderboard_previous_imv);
            nextArrow = itemLayout.findViewById(R.id.leaderboard_next_imv);
            emptyView = itemLayout.findViewById(R.id.leaderboard_list_empty_tv);
        }
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView lastActiveText;
        private TextView chatButton;
        private ImageView avatarView;

        public UserViewHolder(ViewGroup itemLayout) {
            super(itemLayout);

            nameText = itemLayout.findViewById(R.id.leaderboard_user_name_tv);
            lastActiveText = itemLayout.findViewById(R.id.leaderboard_last_active_tv);
            chatButton = itemLayout.findViewById(R.id.leaderboard_list_action_tv);
            avatarView = itemLayout.findViewById(R.id.leaderboard_user_imv);
        }

    }

    public static class ButtonViewHolder extends RecyclerView.ViewHolder {

        private Button actionButton;

        public ButtonViewHolder(ViewGroup v) {
            super(v);
            actionButton = v.findViewById(R.id.list_item_button);
        }

    }
}

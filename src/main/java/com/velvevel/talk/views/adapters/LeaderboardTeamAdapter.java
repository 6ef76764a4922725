/*
 * Shows a vertical leaderboard list made of an optional header row, one row per unranked team
 * member and an optional footer row with an invite button. The header row holds a nested
 * horizontal list of ranked contacts, driven by LeaderboardProductUsersAdapter, plus the team
 * title and activate views. Before setLeaderboard runs, neither flag is set, so only member rows
 * appear. setLeaderboard turns the footer on and decides the header. setUnrankedTeamUsersList
 * fills the member list only while it is still empty. After any change to either flag or to the
 * list, the cached item count must be rebuilt before notifying. Clicks are forwarded to the
 * optional TeamAdapterClickListener, which is checked at click time.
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

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.common.util.CollectionUtils;
import com.velvevel.talk.R;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.ws.UserAvatarInfo;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.utils.glide.WowGlide;
import com.velvevel.talk.utils.glide.AvatarTransformation;
import com.velvevel.talk.glide.CircleCropTransform;
import com.velvevel.talk.utils.glide.DropShadowTransform;
import com.velvevel.talk.views.customwidgets.LeaderboardImageZoomerView;
import com.velvevel.talk.views.listeners.PreventHorizontalParentScroll;
import com.torlarex.networklib.requests.AvatarImageRequest;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardUsers;
import com.torlarex.pojolib.backendapi.leaderboards.UserInfo;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class LeaderboardTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "LeaderboardTeamAdapter";

    public static final int VIEW_TYPE_LEADERBOARD_HEADER = 1;
    public static final int VIEW_TYPE_LEADERBOARD_TEAM_MEMBER = 2;
    public static final int VIEW_TYPE_LEADERBOARD_FOOTER = 3;

    /**
     * Ranked users taken from the leaderboard in setLeaderboard; null until then. It only decides
     * whether the header shows and whether the ranked section inside it is visible.
     */
    private ArrayList<UserInfo> contactUsersList;
    /**
     * Backing list for member rows; a member's index is its adapter position minus one when the
     * header is shown.
     */
    private ArrayList<NetworkItem> unrankedTeamUsersList;
    private LeaderboardUsers leaderboard;
    /**
     * Value returned by getItemCount. It goes stale until updateItemCount runs, so every data
     * change recalculates it before any notify call.
     */
    private int count;

    /**
     * Highest member index that has already played the slide-in animation; rows at or below it are
     * not animated again when rebound.
     */
    int lastPosition = -1;

    /**
     * When true, the next bindHeader passes animation on to the nested adapter and scrolls the
     * nested list to the user's position. bindHeader clears it, and setLeaderboard sets it again
     * when the user's rank changes.
     */
    private boolean animateHeader = true;
    /**
     * Pixel offset for centring the user's item in the nested list; 0 means it has not been
     * computed yet.
     */
    private int offset;

    private boolean showFooter = false;
    private boolean showHeader = false;

    /**
     * Formats member last-active timestamps as month.day.year in the default locale and time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("MM.dd.yyyy");

    private LeaderboardImageZoomerView imageZoomerView;
    /**
     * Fixed 9 dp by 15 dp sizes converted to pixels in the constructor; at density 2.0 they become
     * 18 and 30 px.
     */
    int flagHeight;
    int flagWidth;

    private TeamAdapterClickListener clickListener;

    /**
     * imageZoomerView must be non-null, because its resources are read here and it is handed to
     * every header's nested adapter. At this point the count covers member rows only.
     */
    public LeaderboardTeamAdapter(LeaderboardUsers leaderboard,
                                  ArrayList<NetworkItem> unrankedTeamUsersList,
                                  LeaderboardImageZoomerView imageZoomerView) {
        this.imageZoomerView = imageZoomerView;

        this.leaderboard = leaderboard;
        this.unrankedTeamUsersList = unrankedTeamUsersList;

        updateItemCount();

        Resources resources = imageZoomerView.getResources();
        flagHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, resources.getDisplayMetrics());
        flagWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, resources.getDisplayMetrics());
    }

    /**
     * The leaderboard argument must be non-null, since its list is read unconditionally. This call
     * also turns the footer on for good.
     */
    public void setLeaderboard(LeaderboardUsers leaderboard) {
        //Animate the header again when the user's rank has changed
        if(!animateHeader && this.leaderboard != null && leaderboard != null) {
            // The rank is compared only after a header bind has cleared the flag; an unchanged
            // rank leaves the nested list where the user scrolled it.
            if(this.leaderboard.getYou().getRank() != leaderboard.getYou().getRank())
                animateHeader = true;
        }

        this.leaderboard = leaderboard;

        contactUsersList = leaderboard.getLeaderboard();
        // The header carries both the ranked section and the team section, so it is needed when
        // either list has entries.
        if(CollectionUtils.isEmpty(contactUsersList) && CollectionUtils.isEmpty(unrankedTeamUsersList)) {
            showHeader = false;
        } else {
            showHeader = true;
        }
        showFooter = true;

        updateItemCount();
        notifyDataSetChanged();
    }

    /**
     * Only acts while the current list is null or empty, so later calls are ignored once members
     * are loaded. The argument is copied into a fresh list and must be non-null.
     */
    public void setUnrankedTeamUsersList(ArrayList<NetworkItem> unrankedTeamUsersList) {
        if(CollectionUtils.isEmpty(this.unrankedTeamUsersList)) {
            this.unrankedTeamUsersList = new ArrayList<>();
            this.unrankedTeamUsersList.addAll(unrankedTeamUsersList);

            // Once a leaderboard is set, the header is needed for the team title and activate view.
            if(showFooter && !showHeader && !this.unrankedTeamUsersList.isEmpty()) {
                showHeader = true;
                updateItemCount();
                notifyDataSetChanged();
                return;
            }

            updateItemCount();
            // The members are inserted where the first member row starts. For example, with a
            // header and 3 members they take positions 1 to 3, and the footer moves to 4.
            notifyItemRangeInserted(showHeader ? 1 : 0, unrankedTeamUsersList.size());
        }
    }

    /**
     * An unknown view type falls through the switch, and null is returned.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case VIEW_TYPE_LEADERBOARD_HEADER:
                ViewGroup headerViewGroup  = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_leaderboard_contacts, viewGroup, false);
                viewHolder = new ContactsListViewHolder(headerViewGroup, imageZoomerView);
                break;
            case VIEW_TYPE_LEADERBOARD_TEAM_MEMBER:
                ViewGroup teamUserViewGroup = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_leaderboard_team_user, viewGroup, false);
                viewHolder = new TeamUserViewHolder(teamUserViewGroup);
                break;
            case VIEW_TYPE_LEADERBOARD_FOOTER:
                ViewGroup footerViewGroup = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_leaderboard_friends_footer, viewGroup, false);
                viewHolder = new FriendsFooterViewHolder(footerViewGroup);
                break;
        }

        return viewHolder;
    }

    /**
     * Stops a slide-in that is still running, so a recycled view is not shown mid-animation.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        holder.itemView.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * The header is checked before the footer. For example, with both rows and 2 members the count
     * is 4: position 0 is the header, 3 is the footer, and 1 and 2 are members.
     */
    @Override
    public int getItemViewType(int position) {
        if(showHeader && position == 0)
            return VIEW_TYPE_LEADERBOARD_HEADER;

        if(showFooter && position == (getItemCount() - 1))
            return VIEW_TYPE_LEADERBOARD_FOOTER;

        return VIEW_TYPE_LEADERBOARD_TEAM_MEMBER;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()){
            case VIEW_TYPE_LEADERBOARD_HEADER:
                bindHeader((ContactsListViewHolder) viewHolder);
                break;
            case VIEW_TYPE_LEADERBOARD_TEAM_MEMBER:
                bindTeamUser((TeamUserViewHolder) viewHolder, getItemIndex(position));
                break;
            case VIEW_TYPE_LEADERBOARD_FOOTER:
                bindFooter((FriendsFooterViewHolder) viewHolder);
                break;
        }
    }

    /**
     * The animate flag and the leaderboard are pushed into the nested adapter on every bind, so
     * the nested list follows the latest data.
     */
    private void bindHeader(final ContactsListViewHolder header) {
        ((LeaderboardProductUsersAdapter)header.usersList.getAdapter()).setShouldAnimate(animateHeader);
        ((LeaderboardProductUsersAdapter)header.usersList.getAdapter()).setLeaderboard(leaderboard);

        if(CollectionUtils.isEmpty(contactUsersList)) {
            header.usersList.setVisibility(View.GONE);
            header.contactsHeader.setVisibility(View.GONE);
        } else {
            header.usersList.setVisibility(View.VISIBLE);
            header.contactsHeader.setVisibility(View.VISIBLE);

            final int position = leaderboard.getPosition();

            if (animateHeader) {
                // For a positive position, the list scrolls so that the user's item sits offset
                // pixels from the start. Otherwise it does a plain scroll.
                if (position > 0) {
                    if (offset == 0) {
                        // Centres a 116 dp item. For example, on a 1080 px wide screen where 116
                        // dp is 348 px, the offset is (1080 - 348) / 2 = 366.
                        offset = (ScreenUtils.getScreenSize(header.usersList.getContext()).x - ViewUtils.dpToPx(header.usersList.getContext(), 116)) / 2;
                    }
                    ((LinearLayoutManager) header.usersList.getLayoutManager()).scrollToPositionWithOffset(position, offset);
                } else {
                    ((LinearLayoutManager) header.usersList.getLayoutManager()).scrollToPosition(position);
                }
            }
        }

        if(CollectionUtils.isEmpty(unrankedTeamUsersList)) {
            header.teamHeader.setVisibility(View.GONE);
            header.activateTeam.setVisibility(View.GONE);
        } else {
            header.teamHeader.setVisibility(View.VISIBLE);
            header.activateTeam.setVisibility(View.VISIBLE);
        }

        // Cleared so that rebinding the header, for example when scrolling back to it, does not
        // reset the nested list's scroll.
        animateHeader = false;
    }

    private void bindFooter(FriendsFooterViewHolder footer) {
        footer.inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener != null)
                    clickListener.onInviteClicked();
            }
        });
    }

    /**
     * position is a member index, already converted by getItemIndex.
     */
    private void bindTeamUser(TeamUserViewHolder teamUserHolder, final int position) {
        final NetworkItem item = unrankedTeamUsersList.get(position);

        teamUserHolder.userName.setText(item.getFullName());

        // A positive value is treated as epoch milliseconds. Otherwise the text is cleared, so a
        // recycled row does not keep an earlier member's date.
        if(item.getLastActive() > 0)
            teamUserHolder.status.setText(teamUserHolder.itemView.getContext().getString(R.string.network_list_last_active, sdf.format(new Date(item.getLastActive()))));
        else
            teamUserHolder.status.setText("");

        setFeather(teamUserHolder.userName, item.getFeather());

        // A display name found in the avatar map becomes the Glide signature, so a changed name
        // gives a new cache key and reloads the avatar. Without an entry, the username is used.
        String displayName = null;
        Map<String, UserAvatarInfo> map = AppContainer.getInstance().getContactManager().getAvatarMap();
        if (map != null) {
            UserAvatarInfo userAvatarInfo = map.get(item.getUsername() + "@chat.example");
            if (userAvatarInfo != null) displayName = userAvatarInfo.getDisplayName();
        }

        final String signature = (displayName == null) ? item.getUsername() : displayName;

        // The circle crop is applied first and the drop shadow on top of it; the placeholder shows
        // until the image loads.
        WowGlide.with(teamUserHolder.userAvatar.getContext())
                .load(AvatarImageRequest.avatarUrl(item.getUsername()))
                .transition(AvatarTransformation.create())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new ObjectKey(signature))
                .placeholder(R.drawable.gen_avatar_unknown)
                .transform(new CircleCropTransform(teamUserHolder.userAvatar.getContext(), -1),
                new DropShadowTransform(R.drawable.leaderboard_avatar_drop_shadow_gray))
                .into(teamUserHolder.userAvatar);

        // The avatar callback receives the username with the suffix, while the contact callback
        // receives the bare username.
        teamUserHolder.userAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null)
                    clickListener.onAvatarClicked(item.getUsername() + "@chat.example");
            }
        });

        teamUserHolder.contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null)
                    clickListener.onContactClicked(item.getUsername());
            }
        });

        setAnimation(teamUserHolder.itemView, position);
    }

    /**
     * Animates a row only the first time its index goes past lastPosition, so rows slide in while
     * scrolling down but not when scrolling back up.
     */
    private void setAnimation(View viewToAnimate, int position)
    {
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * For example, with both header and footer and 3 members the count is 5; with no list and no
     * flags it is 0.
     */
    private void updateItemCount() {
        count = 0;

        count += showHeader ? 1 : 0;
        count += showFooter ? 1 : 0;

        if(unrankedTeamUsersList != null) {
            count += unrankedTeamUsersList.size();
        }
    }

    /**
     * For example, with the header shown, position 1 maps to member 0.
     */
    private int getItemIndex(int position) {
        return position - (showHeader ? 1 : 0);
    }

    /**
     * Builds the nested horizontal ranked-contacts list once per holder; bindHeader only feeds it
     * data.
     */
    public static class ContactsListViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView usersList;
        private View teamHeader;
        private View activateTeam;
        private View contactsHeader;

        public ContactsListViewHolder(ViewGroup viewGroup, LeaderboardImageZoomerView imageZoomerView) {
            super(viewGroup);

            usersList = viewGroup.findViewById(R.id.users_list);
            usersList.addOnItemTouchListener(new PreventHorizontalParentScroll());
            // Keeps the nested list from taking focus.
            usersList.setFocusableInTouchMode(false);
            usersList.setFocusable(false);

            usersList.setHasFixedSize(true);

            usersList.setLayoutManager(new LinearLayoutManager(viewGroup.getContext(), LinearLayoutManager.HORIZONTAL, false));
            usersList.setAdapter(new LeaderboardProductUsersAdapter(imageZoomerView));
            // Lets the shared pool hold 30 views of this view type instead of the default 5.
            usersList.getRecycledViewPool().setMaxRecycledViews(1234321, 30);

            teamHeader = viewGroup.findViewById(R.id.your_team_header);
            activateTeam = viewGroup.findViewById(R.id.leaderboard_activate_team);
            contactsHeader = viewGroup.findViewById(R.id.leaderboard_contacts_header_title);
        }
    }

    public static class TeamUserViewHolder extends RecyclerView.ViewHolder {
        private TextView userName;
        private TextView status;
        private TextView contact;
        private ImageView userAvatar;

        public TeamUserViewHolder(ViewGroup viewGroup) {
            super(viewGroup);
            this.userName = viewGroup.findViewById(R.id.user_name);
            this.status = viewGroup.findViewById(R.id.status);
            this.contact = viewGroup.findViewById(R.id.contact_button);
            this.userAvatar = viewGroup.findViewById(R.id.user_avatar);
        }
    }

    public static class FriendsFooterViewHolder extends RecyclerView.ViewHolder {
        private Button inviteButton;

        public FriendsFooterViewHolder(ViewGroup viewGroup) {
            super(viewGroup);

            inviteButton = viewGroup.findViewById(R.id.leaderboard_friends_invite);
        }
    }

    /**
     * Clears the compound drawables when there is no feather or it is "USER", so recycled rows
     * lose an old icon. Otherwise the icon is drawn at the end at 60% size. For example, a 50x40
     * drawable gets 30x24 bounds and 8 px padding.
     */
    public void setFeather(TextView text, String feather) {

        if (TextUtils.isEmpty(feather) || "USER".equals(feather)) {
            text.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable featherDrawable = ResourcesCompat.getDrawable(text.getResources(), ViewUtils.getFeatherResId(feather), null);
            featherDrawable.setBounds(0, 0, (int)(featherDrawable.getIntrinsicWidth()*0.6), (int)(featherDrawable.getIntrinsicHeight()*0.6));
            text.setCompoundDrawables(null, null, featherDrawable, null);
            text.setCompoundDrawablePadding(featherDrawable.getIntrinsicHeight() / 5);
        }
    }

    public void setTeamAdapterClickListener(TeamAdapterClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface TeamAdapterClickListener {
        void onInviteClicked();
        void onContactClicked(String contact);
        void onAvatarClicked(String avatarUsername);
    }
}

/*
 * Binds the rows of one leaderboard into a horizontal list, each showing earnings, rank, name with
 * country flag, and a circular avatar with a drop shadow. The row whose username equals the
 * leaderboard's own "you" entry gets extra treatment: a "you" label, a rank-delta badge, a gold
 * shadow and a locally stored thumbnail path as the avatar cache signature. setLeaderboard must
 * run before the list asks for a count or binds rows, because usersList stays null until then.
 * Avatar clicks open profiles on team leaderboards and hand the row to the shared zoomer view
 * otherwise. Rows can optionally slide in from the side the user is scrolling towards.
 */
package com.velvevel.talk.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.profile.MyProfileActivity;
import com.velvevel.talk.managers.AppContainer;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapPaths;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.utils.ViewUtils;
import com.velvevel.talk.utils.glide.AvatarTransformation;
import com.velvevel.talk.glide.CircleCropTransform;
import com.velvevel.talk.utils.glide.DropShadowTransform;
import com.velvevel.talk.utils.glide.WowGlide;
import com.velvevel.talk.views.customwidgets.LeaderboardImageZoomerView;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardType;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardUsers;
import com.torlarex.pojolib.backendapi.leaderboards.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class LeaderboardProductUsersAdapter extends RecyclerView.Adapter<LeaderboardProductUsersAdapter.UserViewHolder>
{
    private final static String TAG = "LeaderboardProductUsersAdapter";

    /**
     * Reported as the only view type, so the outer adapter can size its shared recycled pool for
     * this one type.
     */
    public final static int VIEW_TYPE_PRODUCT_USER = 1234321;

    private ArrayList<UserInfo> usersList;
    private LeaderboardUsers leaderboard;
    /**
     * Set when the current user's rank is below 1, which hides the rank and delta badge on every
     * row.
     */
    boolean hideRank = false;
    private boolean shouldAnimate = false;
    /**
     * Position of the most recently bound row, compared with the next bind to pick the slide-in
     * direction.
     */
    private int lastPosition;
    /**
     * Flag size in pixels, converted from 20 by 12 dp in the constructor.
     */
    int flagWidth, flagHeight;

    private LeaderboardImageZoomerView imageZoomerView;
    Animation enterRight;
    Animation enterLeft;

    /**
     * Dimensions and animations come from the zoomer view's resources and context, so that view
     * must already be created. On a display with density 2.0, applyDimension gives 24 px for the
     * 12 dp height and 40 px for the 20 dp width, and the int cast drops any fraction.
     */
    public LeaderboardProductUsersAdapter(LeaderboardImageZoomerView imageZoomerView)
    {
        this.imageZoomerView = imageZoomerView;

        Resources r = imageZoomerView.getResources();
        flagHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                r.getDisplayMetrics()
        );
        flagWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                r.getDisplayMetrics()
        );

        enterRight = AnimationUtils.loadAnimation(imageZoomerView.getContext(), R.anim.move_in_from_right);
        enterLeft = AnimationUtils.loadAnimation(imageZoomerView.getContext(), R.anim.move_in_from_left);
    }

    /**
     * The check compares references, so passing the same LeaderboardUsers object again after its
     * contents changed does not refresh the list. A new object replaces the rows and redraws all
     * of them. hideRank is recomputed from the new "you" rank, so a rank of 0 or any negative
     * value hides ranks.
     */
    public void setLeaderboard(LeaderboardUsers users)
    {
        if (leaderboard != users)
        {
            leaderboard = users;
            usersList = leaderboard.getLeaderboard();
            // TODO : change from repaint everything to remove the differences only
            if (users.getYou().getRank() < 1)
            {
                hideRank = true;
            } else
            {
                hideRank = false;
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final ViewGroup view = (ViewGroup) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_leaderboard_product_user, parent, false);

        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, final int position)
    {
        final UserInfo userInfo = usersList.get(position);

        holder.userEarnings.setText(userInfo.getFormattedEarnings());
        if (hideRank)
        {
            holder.userRank.setVisibility(View.GONE);
        } else
        {
            holder.userRank.setText(userInfo.getFormattedRank());
            holder.userRank.setVisibility(View.VISIBLE);
        }

        String etag;

        final boolean isCurrentUser;
        // Each row's username must be non-null, because equals is called on it. The row matching
        // the leaderboard's "you" username becomes the current user's row.
        if (userInfo.getUsername().equals(leaderboard.getYou().getUsername()))
        {
            isCurrentUser = true;

            // Only the current user's rank view is enabled, so any enabled-state styling of the
            // rank applies to that row alone.
            holder.userRank.setEnabled(true);

            // A thumbnail path stored locally under the full username is preferred as the cache
            // signature over the server etag. A new local avatar therefore changes the signature
            // and forces Glide to reload the current user's image.
            AvatarBitmapPaths avatarEtag = AppStorage.getInstance().getAvatarStore().findByKey(userInfo.getFullUsername());
            if (avatarEtag != null)
            {
                etag = avatarEtag.getThumbnailPath();
            } else
            {
                etag = null;
            }
            if (etag == null)
            {
                etag = userInfo.getAvatarEtag();
            }

            holder.userName.setText(R.string.leaderboard_you);

            if (hideRank)
            {
                holder.userRankDelta.setVisibility(View.GONE);
            } else
            {
                holder.userRankDelta.setVisibility(View.VISIBLE);
            }

            SpannedString arrow = null;
            int badgeBackgroundColor = -1;
            int badgeDrawable = 0;
            // The sign of the delta chooses the badge: positive gives the up arrow in green,
            // negative the down arrow in red, and zero the hold arrow in gold. Each case pairs the
            // colour with its background drawable.
            if (userInfo.getDeltaRank() > 0)
            {
                // The cast requires these string resources to carry styling spans, since getText
                // returns a plain String for unstyled text.
                arrow = (SpannedString) holder.itemView.getContext().getText(R.string.badge_up_arrow);
                badgeBackgroundColor = R.color.gen_green;
                badgeDrawable = R.drawable.bg_leaderboard_delta_rank_up;
            } else if (userInfo.getDeltaRank() < 0)
            {
                arrow = (SpannedString) holder.itemView.getContext().getText(R.string.badge_down_arrow);
                badgeBackgroundColor = R.color.gen_red;
                badgeDrawable = R.drawable.bg_leaderboard_delta_rank_down;
            }  else
            {
                arrow = (SpannedString) holder.itemView.getContext().getText(R.string.badge_hold_arrow);
                badgeBackgroundColor = R.color.gen_gold_normal;
                badgeDrawable = R.drawable.bg_leaderboard_delta_rank_hold;
            }

            if (badgeBackgroundColor > 0)
            {
                holder.userRankDelta.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), badgeBackgroundColor));
                holder.userRankDelta.setBackgroundResource(badgeDrawable);

                // The tinted arrow is placed before the formatted delta, so a rank change of 3
                // reads as the arrow followed by that formatted value.
                holder.userRankDelta.setText(new SpannableStringBuilder(ViewUtils.tintText(holder.itemView.getContext(), arrow))
                        .append(userInfo.getFormattedDeltaRank()));
            }
            else
            {
                holder.userRankDelta.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.gen_green));
                holder.userRankDelta.setBackgroundResource(R.drawable.bg_leaderboard_delta_rank_up);
                holder.userRankDelta.setText("-");
            }
        } else
        {
            isCurrentUser = false;

            etag = userInfo.getAvatarEtag();

            holder.userRank.setEnabled(false);

            // Other users are shown by first name, and their delta badge is always hidden.
            holder.userName.setText(userInfo.getFirstName());
            holder.userRankDelta.setVisibility(View.GONE);
        }

        // A recycled holder may still have a flag load pending from the row it showed before.
        // Clearing it here keeps that earlier flag from landing on this row's name.
        if (holder.flagTarget != null)
        {
            com.bumptech.glide.Glide.with(holder.userName.getContext()).clear(holder.flagTarget);
            holder.flagTarget = null;
        }
        if (userInfo.getCountry() != null)
        {
            if (userInfo.getCountryFlagResId() > 0)
            {
                // The gap between flag and name is half the flag height, 12 px when the height is
                // 24 px.
                holder.userName.setCompoundDrawablePadding(flagHeight / 2);

                // The pending target reaches the name view only through this weak reference, so
                // the load does not keep the view alive.
                final WeakReference<TextView> nameRef = new WeakReference<TextView>(holder.userName);

                // The target is sized flagWidth by flagHeight and fitCenter scales the flag into
                // that box. It is kept on the holder so the next bind can cancel it.
                holder.flagTarget = WowGlide.with(holder.userName.getContext())
                        .load(Integer.valueOf(userInfo.getCountryFlagResId()))
                        .fitCenter()
                        .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>(flagWidth, flagHeight)
                        {

                            @Override
                            public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition)
                            {
                                TextView textView = nameRef.get();
                                if (textView != null)
                                {
                                    // The flag is drawn at the start of the name, at its intrinsic
                                    // bounds, which the target size set.
                                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable drawable)
                            {

                            }
                        });
            } else
            {
                // A country without a flag resource, or no country at all, removes any flag left
                // over from a recycled row.
                holder.userName.setCompoundDrawables(null, null, null, null);
            }
        } else
        {
            holder.userName.setCompoundDrawables(null, null, null, null);
        }

        // Only the current user's avatar gets the gold shadow.
        int dropShadowStyle = isCurrentUser ? R.drawable.leaderboard_avatar_drop_shadow_gold_gray : R.drawable.leaderboard_avatar_drop_shadow_gray;

        // The cache key combines the URL with the etag or local path as signature, or an empty
        // string when both are null. Changing that value makes Glide fetch again instead of
        // reusing the disk or memory copy. The circle crop is applied first and the drop shadow
        // after it, and the placeholder shows until the image arrives.
        com.bumptech.glide.Glide.with(holder.userAvatar.getContext())
                .load(userInfo.getAvatarUrl())
                .transition(AvatarTransformation.getInstance())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .signature(new com.bumptech.glide.signature.ObjectKey(etag != null ? etag : ""))
                .placeholder(R.drawable.gen_avatar_unknown)
                .transform(new CircleCropTransform(holder.userAvatar.getContext(), -1),
                new DropShadowTransform(dropShadowStyle)) // this property gives the drop shadow style to the image
                .into(holder.userAvatar);

        holder.userAvatar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // On team leaderboards, another user's profile opens only when that user is not in
                // the contact roster, so clicks on contacts already in the roster do nothing. The
                // current user's avatar opens their own profile screen. On any other leaderboard
                // type, every avatar, the user's own included, goes to the zoomer view.
                if (leaderboard.getLeaderboardType().equals(LeaderboardType.TEAM))
                {
                    if (!isCurrentUser)
                    {
                        if (AppContainer.getInstance().getContactManager().getRosterItem(userInfo.getFullUsername()) == null)
                        {
                            NavigationUtils.openUserProfile((Context) ViewUtils.getActivity(v), userInfo.getFullUsername());
                        }
                    }
                    else
                    {
                        Activity activity = ViewUtils.getActivity(v);
                        ((Activity) activity).startActivity(new Intent(activity, MyProfileActivity.class));
                    }
                }
                else
                {
                    imageZoomerView.bindUser(userInfo, v);
                }
            }
        });

        // Binding position 6 right after position 5 slides the row in from the right, and binding
        // 4 after 5 slides it from the left. Rebinding the same position plays no animation.
        if(shouldAnimate)
        {
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.move_in_from_right);
            holder.itemView.startAnimation(animation);

        }
        else if(position < lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.move_in_from_left);
            holder.itemView.startAnimation(animation);
        }
        }
        // This is updated even when animation is off, so the direction is correct as soon as
        // animation is turned on.
        lastPosition = position;

    }

    @Override
    public int getItemCount()
    {
        return usersList.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return VIEW_TYPE_PRODUCT_USER;
    }

    public void setShouldAnimate(boolean shouldAnimate)
    {
        this.shouldAnimate = shouldAnimate;
    }

    /**
     * flagTarget holds the flag request in flight for this holder, so it can be cleared when the
     * holder is rebound.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder
    {

        private TextView userName;
        private TextView userRank;
        private TextView userRankDelta;
        private TextView userEarnings;
        private ImageView userAvatar;
        private com.bumptech.glide.request.target.CustomTarget<Drawable> flagTarget;

        public UserViewHolder(ViewGroup v)
        {
            super(v);

            userName = v.findViewById(R.id.user_name);
            userRank = v.findViewById(R.id.user_rank);
            userRankDelta = v.findViewById(R.id.user_rank_delta);
            userEarnings = v.findViewById(R.id.user_earnings);
            userAvatar = v.findViewById(R.id.user_avatar);
        }
    }
}

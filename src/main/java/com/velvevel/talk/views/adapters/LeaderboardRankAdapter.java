/*
 * Binds a horizontal list of ranked users for one leaderboard. Each item shows earnings, a rank
 * (hidden when the current user has no rank), a name, a country flag and a circle-cropped avatar.
 * The item whose username matches the current user reads as the "you" string and also shows an up,
 * down or same badge with the rank change; others show a first name and no badge. Tapping an
 * avatar opens a profile on team leaderboards, or hands the user to the shared zoomer view
 * otherwise. setLeaderboard must run before the list is laid out, since getItemCount reads the
 * user list it sets.
 */
package com.velvevel.talk.views.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.activities.profile.MyProfileActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.NavigationUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.glide.WowGlide;
import com.velvevel.talk.views.customwidgets.LeaderboardImageZoomerView;
import com.torlarex.avatarslib.utils.AvatarBitmaps;
import com.torlarex.commons.glide.CircleCropTransform;
import com.torlarex.commons.glide.DrawableRequestListener;
import com.torlarex.commons.glide.CrossFadeFactory;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardType;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardUsers;
import com.torlarex.pojolib.backendapi.leaderboards.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LeaderboardRankAdapter extends RecyclerView.Adapter<LeaderboardRankAdapter.RankViewHolder> {
    private ArrayList<UserInfo> rankedUsers;
    private LeaderboardUsers leaderboard;
    private LeaderboardImageZoomerView zoomerView;
    /**
     * Set by setLeaderboard when the current user's rank is below 1. It hides every rank label and
     * the current user's badge.
     */
    boolean hasNoRank = false;

    /**
     * Position of the previous bind. It picks the slide direction, and it is updated even while
     * animations are off.
     */
    private int lastPosition;
    private boolean animateItems = false;

    Animation slideInAnimation;
    Animation slideOutAnimation;
    int smallPadding;
    int largePadding;
    
    public LeaderboardRankAdapter(final LeaderboardImageZoomerView zoomerView) {
        this.zoomerView = zoomerView;

        Resources r = zoomerView.getResources();
        // The dp values become pixels, and the cast truncates. For example, at density 2, 12 dp
        // gives 24 px and 20 dp gives 40 px.
        smallPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, r.getDisplayMetrics());
        largePadding =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, r.getDisplayMetrics());

        slideInAnimation = AnimationUtils.loadAnimation(zoomerView.getContext(), R.anim.slide_in_from_right);
        slideOutAnimation = AnimationUtils.loadAnimation(zoomerView.getContext(), R.anim.slide_out_from_right);
    }
    
    @Override
    public void onBindViewHolder(RankViewHolder holder, int position) {
    	final UserInfo user = rankedUsers.get(position);

        holder.earningsView.setText(user.getFormattedEarnings());

        if (hasNoRank) {
            holder.rankView.setVisibility(View.GONE);
        } else {
            holder.rankView.setText(user.getFormattedRank());
            holder.rankView.setVisibility(View.VISIBLE);
        }

        // This is decided by username equality with leaderboard.getYou(). It is final so the
        // avatar click listener can capture it, and it also picks the avatar overlay.
        final boolean isCurrentUser;

        // check if this is the current user
        if (user.getUsername().equals(leaderboard.getYou().getUsername())) {
        	// current user
            holder.rankView.setEnabled(true);
        	holder.nameView.setText(R.string.leaderboard_you);
        	isCurrentUser = true;

        	if (hasNoRank) {
                holder.deltaView.setVisibility(View.GONE);
            } else {
                holder.deltaView.setVisibility(View.VISIBLE);
            }

        	int deltaStringId;
        	int deltaTextColorId;
        	int deltaImageResId;
        	
        	// The sign of the rank change picks the badge. For example, a delta of 3 gives the up
        	// string with a green positive background, −2 gives down in red, and 0 gives same in
        	// dark gray.
        	if (user.getDeltaRank() > 0) {
        		deltaStringId = R.string.up;
        		deltaImageResId = R.drawable.leaderboard_positive_background;
        		deltaTextColorId = R.color.green;
        	} else if (user.getDeltaRank() < 0){
        		deltaStringId = R.string.down;
        		deltaImageResId = R.drawable.leaderboard_negative_background;
        		deltaTextColorId = R.color.red;
        	} else {
        		deltaStringId = R.string.same;
        		deltaImageResId = R.drawable.leaderboard_same_background;
        		deltaTextColorId = R.color.darkgray;
        	}

        	if (deltaTextColorId > 0) {
        		holder.deltaView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), deltaTextColorId));
	        	holder.deltaView.setBackgroundResource(deltaImageResId);
	        	
	        	// The cast needs the up, down and same strings to carry styling markup, because
	        	// getText returns a plain String for unstyled resources.
	        	SpannedString deltaString = (SpannedString) holder.itemView.getContext().getText(deltaStringId);
	        	// Only the prefix gets the symbol font; the formatted delta is appended after it
	        	// in the view's own font.
	        	SpannableStringBuilder ssbuilder = new SpannableStringBuilder(UiUtils.applyWowSymbolFont(holder.itemView.getContext(), deltaString));

	    		ssbuilder.append(user.getFormattedDeltaRank());
	    		holder.deltaView.setText(ssbuilder);
        	} else {
        		holder.deltaView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.green));
	        	holder.deltaView.setBackgroundResource(R.drawable.leaderboard_positive_background);
        		holder.deltaView.setText("-");
        	}

        } else {
        	// other user     
            holder.rankView.setEnabled(false);

        	holder.nameView.setText(user.getFirstName());
        	holder.deltaView.setVisibility(View.GONE);
        	isCurrentUser = false;
        }

        // try to set user's country flag
        if (holder.flagTarget != null) {
            // A recycled holder may still have a flag load in flight for its old user. Clearing it
            // stops that drawable from landing on the rebound row.
            Glide.with(holder.nameView.getContext()).clear(holder.flagTarget);
            holder.flagTarget = null;
        }
        if (user.getCountry() != null) {
        	if (user.getCountryFlagResId() > 0) {
				// The gap between flag and name is half the small padding, 6 dp.
				holder.nameView.setCompoundDrawablePadding(smallPadding / 2);

				// The weak reference keeps a pending load from holding the text view alive.
				final WeakReference nameRef = new WeakReference<>(holder.nameView);

                holder.flagTarget = WowGlide.with(holder.nameView.getContext()).load(user.getCountryFlagResId()).fitCenter()
                        .into(new CustomTarget<Drawable>(largePadding, smallPadding) {
							@Override
							public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
								TextView textView = (TextView) nameRef.get();
								if (textView != null) {
									textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
								}
							}

							@Override
							public void onLoadCleared(Drawable drawable) {

							}
						});
			} else {
				// With no flag resource, any flag left from an earlier user is removed.
				holder.nameView.setCompoundDrawables(null, null, null, null);
			}
        } else {
			// With no country, any flag left from an earlier user is removed.
			holder.nameView.setCompoundDrawables(null, null, null, null);
        }
        
        int overlayResId;
        if (isCurrentUser) {
        	overlayResId = R.drawable.ic_assets_share_current_user;
        } else {
        	overlayResId = R.drawable.ic_assets_share_other_user;
        }

        String etag = null;

        // The avatar etag, or the username when the etag is empty, keys the cache, so a changed
        // etag forces a new image while the disk cache serves repeats.
        if (TextUtils.isEmpty(user.getAvatarEtag())) {
            etag = user.getUsername();
        } else {
            etag = user.getAvatarEtag();
        }

		// setup avatar
        Glide.with(holder.avatarView.getContext())
                .load(user.getAvatarUrl())
				.transition(CrossFadeFactory.crossFadeFactory())
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.signature(new ObjectKey(AvatarBitmaps.stripQuotes(etag)))
				.placeholder(R.drawable.ic_default_avatar)
				.listener(new DrawableRequestListener())
				.transform(new CircleCropTransform(WoowApplication.getInstance(), overlayResId))
				.into(holder.avatarView);

        // On team leaderboards, tapping another user opens their profile unless they are blocked,
        // and tapping yourself opens MyProfileActivity. Other leaderboard types show the user in
        // the zoomer view anchored to the tapped avatar.
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(leaderboard.getLeaderboardType().equals(LeaderboardType.TEAM)) {
            		if (!isCurrentUser) {
						if (!AppContainer.getInstance().getContactManager().isBlocked(user.getFullUsername())) {
							NavigationUtils.openFriendProfile(UiUtils.findActivity(v), user.getFullUsername());
						}
					} else {
            			Activity mActivity = UiUtils.findActivity(v);
            			Intent i = new Intent(mActivity, MyProfileActivity.class);
            			mActivity.startActivity(i);
					}
				} else {
					zoomerView.bindUser(user, v);
				}
            	
            }
        });
        
        // For example, with lastPosition 4, binding 5 slides in from the right and binding 3
        // slides out. Rebinding 4 does not animate.
        if (animateItems) {
        	if (position > lastPosition) {
    			Animation slideInAnimation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.slide_in_from_right);
    			holder.itemView.startAnimation(slideInAnimation);
    		} else if (position < lastPosition) {
    			Animation slideOutAnimation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.slide_out_from_right);
    			holder.itemView.startAnimation(slideOutAnimation);
    		}
        }
        
        lastPosition = position;
    }

	@Override
    public int getItemCount() {
        return rankedUsers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item has this one type, which matches the pool limit set by
        // LeaderboardPagerAdapter for the shared view pool.
        return 1234321;
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	ViewGroup layout = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_person_info_layout, parent, false);
    	return new RankViewHolder(layout);
    }

    public void setLeaderboard(LeaderboardUsers leaderboard) {
    	// Identity comparison means passing the same object again does nothing, even if its
    	// contents changed.
    	if (this.leaderboard != leaderboard) {
    		this.leaderboard = leaderboard;
    		rankedUsers = leaderboard.getLeaderboard();

    		if (leaderboard.getYou().getRank() < 1) {
                hasNoRank = true;
            } else {
                hasNoRank = false;
            }

    		notifyDataSetChanged();
    	}
    }

    public void setAnimationEnabled(boolean enabled) {
    	animateItems = enabled;
    }

    public static class RankViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, rankView, earningsView, deltaView;
        private ImageView avatarView;
        /**
         * The flag request still tied to this holder, kept so the next bind can cancel it.
         */
        private CustomTarget<Drawable> flagTarget;

        public RankViewHolder(ViewGroup itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.user_name_text_view);
            rankView = (TextView) itemView.findViewById(R.id.user_rank_text_view);
            deltaView = (TextView) itemView.findViewById(R.id.user_delta_text);
            earningsView = (TextView) itemView.findViewById(R.id.user_earnings_text_view);
            avatarView = (ImageView) itemView.findViewById(R.id.user_imageview);
        }
    }
}

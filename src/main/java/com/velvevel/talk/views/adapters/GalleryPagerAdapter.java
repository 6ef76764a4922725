/*
 * Supplies the five fragments of a tabbed pager and caches each in a field. Where possible it
 * reuses a fragment the FragmentManager already holds, such as one restored after the activity is
 * recreated. setUserId forwards a new user id to the leaderboard tab once that tab exists.
 */
package com.velvevel.talk.views.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvevel.talk.R;
import com.velvevel.talk.fragments.ContactsFragment;
import com.velvevel.talk.fragments.EarningsFragment;
import com.velvevel.talk.fragments.LeaderboardsFragment;
import com.velvevel.talk.fragments.TournamentsNavFragment;
import com.velvevel.talk.new_arch.view.ui.fragments.NewArchTabFragment;

public class GalleryPagerAdapter extends FragmentPagerAdapter
{
	private String userId;

	ContactsFragment contactsFragment;
	EarningsFragment chatsFragment;
	TournamentsNavFragment recentFragment;
	NewArchTabFragment newArchTabFragment;
	LeaderboardsFragment photosFragment;

	FragmentManager fragmentManager;

	public GalleryPagerAdapter(FragmentManager fragmentManager, String userId)
	{
		super(fragmentManager);
		this.fragmentManager = fragmentManager;
		this.userId = userId;
	}

	@Override
	public int getCount()
	{
		return 5;
	}

	@Override
	public Fragment getItem(int position)
	{
		// Matches the tag FragmentPagerAdapter gives the fragments it adds, built from the
		// container view id and, by default, the position. This finds restored fragments only when
		// the pager has the id vp_gallery_tabs.
		Fragment fragment = fragmentManager.findFragmentByTag("android:switcher:" + R.id.vp_gallery_tabs + ":" + position);
		switch (position)
		{
			case 0:
			{
				if (recentFragment == null)
				{
					// The type check stops a fragment of another type under the same tag from
					// being reused.
					if (fragment != null && fragment instanceof TournamentsNavFragment)
					{
						recentFragment = (TournamentsNavFragment) fragment;
					} else {
						this.recentFragment = new TournamentsNavFragment();
					}
				}
				return recentFragment;
			}
			case 1:
			{
				if (chatsFragment == null)
				{
					if (fragment != null && fragment instanceof EarningsFragment)
					{
						this.chatsFragment = (EarningsFragment) fragment;
					} else {
						this.chatsFragment = new EarningsFragment();
					}
				}
				return chatsFragment;
			}
			case 2:
			{
				if (contactsFragment == null)
				{
					if (fragment != null && fragment instanceof ContactsFragment)
					{
						this.contactsFragment = (ContactsFragment) fragment;
					} else {
						this.contactsFragment = new ContactsFragment();
					}
				}
				return contactsFragment;
			}
			case 3:
			{
				if (photosFragment == null)
				{
					if (fragment != null && fragment instanceof LeaderboardsFragment)
					{
						this.photosFragment = (LeaderboardsFragment) fragment;
					} else {
						// Only this tab receives the user id when it is created; later changes
						// reach it through setUserId.
						this.photosFragment = LeaderboardsFragment.newInstance(userId);
					}
				}
				return photosFragment;
			}
			case 4:
			{
				if(newArchTabFragment == null)
				{
					if (fragment != null && fragment instanceof NewArchTabFragment)
					{
						this.newArchTabFragment = (NewArchTabFragment) fragment;
					} else {
						this.newArchTabFragment = new NewArchTabFragment();
					}
				}
				return newArchTabFragment;
			}
		}

		// Positions outside 0 to 4 fall through to null, and getCount keeps the pager within that
		// range.
		return null;
	}

	/**
	 * A leaderboard tab not yet created picks up the stored id through newInstance when getItem
	 * first builds it.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
		if (photosFragment != null) photosFragment.selectTab(userId);
	}
}

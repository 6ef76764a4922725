package com.velvevel.talk.managers;

import android.content.Intent;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.pojos.mappers.LeaderboardMapper;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.UiUtils;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.pojolib.backendapi.leaderboards.Duration;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardLocationType;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardType;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardUsers;
import com.torlarex.pojolib.backendapi.leaderboards.UserInfo;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.LeaderboardSnapshotList;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardScope;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardsManager {

	private LeaderboardUsers regionLeaderboard;
	private LeaderboardUsers countryLeaderboard;

	private LeaderboardLocationType locationType;

	private long personalResetTime;

	// caches an instance of the Duration class to reduce allocations
	private Duration duration;
	private LeaderboardUsers latestRegionLeaderboard;
	private LeaderboardUsers latestCountryLeaderboard;

	private Duration computeDuration(long resetTime) {
		AppLogger.debug("LeaderboardUsers", "resetDate:" + resetTime);

		long seconds = (resetTime - System.currentTimeMillis()) / 1000;

		if(duration == null) {
			duration = new Duration(seconds);
		} else {
			duration.setDurationSeconds(seconds);
		}

		return duration;
	}

	/*************************************
	 * PRODUCT LEADERBOARD
	 ******************************************/

	// important variables to determine if the product leaderboard will be replaced
	// given the latest conditions
	private ArrayList<LeaderboardUsers> productLeaderboards;
	private long productResetTime;
	private static void storeProductLeaderboard(List<LeaderboardSnapshotList> leaderboards) {

		List<LeaderboardUsers> productLeaderboard = LeaderboardMapper.toLeaderboardUsersList(leaderboards);
		if(productLeaderboard != null && !productLeaderboard.isEmpty()) {
			AppContainer.getInstance().getLeaderboardsManager().setProductLeaderboard(productLeaderboard, leaderboards.get(0).getSnapshot().getUpdatedAt(), true);
		}
	}

	private static void storeProductLeaderboardAsync(List<LeaderboardSnapshotList> leaderboards) {

		if(leaderboards == null || leaderboards.isEmpty()) {
			return;
		}

		Runnable runnable = () -> storeProductLeaderboard(leaderboards);

		AsyncExecutor.executeRunnableWithLogging(runnable,
				AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(),
				null,
				WoowApplication.getInstance().getLogger(),
				WoowApplication.getInstance().getCrashListener());
	}

	/*************************************
	 * TEAM LEADERBOARD
	 ******************************************/

	// important variables to determine if the team leaderboard will be replaced
	// given the latest conditions
	private LeaderboardUsers teamLeaderboard;
	private long teamResetTime;

	private static void storeTeamLeaderboard(List<LeaderboardSnapshotList> leaderboards) {

		List<LeaderboardUsers> teamLeaderboards = LeaderboardMapper.toLeaderboardUsersList(leaderboards);
		if(teamLeaderboards != null && !teamLeaderboards.isEmpty()) {
			AppContainer.getInstance().getLeaderboardsManager().setTeamLeaderboard(teamLeaderboards, leaderboards.get(0).getSnapshot().getUpdatedAt(), true);
		}
	}

	private static void storeTeamLeaderboardAsync(List<LeaderboardSnapshotList> leaderboards) {

		if(leaderboards == null || leaderboards.isEmpty()) {
			return;
		}

		Runnable runnable = () -> storeTeamLeaderboard(leaderboards);

		AsyncExecutor.executeRunnableWithLogging(runnable,
				AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(),
				null,
				WoowApplication.getInstance().getLogger(),
				WoowApplication.getInstance().getCrashListener());
	}

	private void refreshPersonalLeaderboards() {

		List<LeaderboardSnapshotList> leaderboards = AppStorage.getInstance().getLeaderboardStore().getBoardEntries(LeaderboardScope.PERSONAL);
		List<LeaderboardUsers> personalLeaderboards = LeaderboardMapper.toLeaderboardUsersList(leaderboards);
		if (personalLeaderboards != null) {
			for (LeaderboardUsers leaderboard : personalLeaderboards) {
				if (leaderboard.getLeaderboardLocationType() == LeaderboardLocationType.REGION) {
					regionLeaderboard = leaderboard;
				}
				if (leaderboard.getLeaderboardLocationType() == LeaderboardLocationType.COUNTRY) {
					countryLeaderboard = leaderboard;
				}

				personalResetTime = leaderboards.get(0).getSnapshot().getUpdatedAt();
			}
		}

		leaderboards = AppStorage.getInstance().getLeaderboardStore().getBoardEntries(LeaderboardScope.PERSONAL);
		personalLeaderboards = LeaderboardMapper.toLeaderboardUsersList(leaderboards);
		if (personalLeaderboards != null) {
			for (LeaderboardUsers leaderboard : personalLeaderboards) {
				if (leaderboard.getLeaderboardLocationType() == LeaderboardLocationType.REGION) {
					latestRegionLeaderboard = leaderboard;
					UiUtils.prepareLeaderboard(leaderboard);
				}
				if (leaderboard.getLeaderboardLocationType() == LeaderboardLocationType.COUNTRY) {
					latestCountryLeaderboard = leaderboard;
					UiUtils.prepareLeaderboard(leaderboard);
				}
			}
		}

		// signal that personal has been changed
		Intent userProfilePictureChanged = new Intent("com.velvevel.talk.android.LEADERBOARDS_CHANGED");
		userProfilePictureChanged.putExtra("com.velvevel.talk.android.LEADERBOARDS_CHANGED",
				LeaderboardType.PERSONAL.getKey());

		WoowApplication.getAppContext().sendBroadcast(userProfilePictureChanged);
	}

	/**
	 * Deletes the cached personal leaderboard entries older than the version of the
	 * region leaderboard and signals that the leaderboards have changed.
	 */
	private void deleteOutdatedCache() {

		AppLogger.debug("LeaderboardsManager", "Deleting from cache LB versions older than: " + regionLeaderboard.getVersion());

		// Mark the region leaderboard's version as shown, then delete the older versions
		AppStorage.getInstance().getLeaderboardStore().setBoardEntriesShown(LeaderboardScope.PERSONAL,
				regionLeaderboard.getVersion(),
				true);

		AppStorage.getInstance().getLeaderboardStore().deleteBoardEntriesBefore(LeaderboardScope.PERSONAL,
				regionLeaderboard.getVersion());

		// signal that personal has been changed
		Intent leaderboardsChanged = new Intent("com.velvevel.talk.android.LEADERBOARDS_CHANGED");
		WoowApplication.getAppContext().sendBroadcast(leaderboardsChanged);
	}

	public void fetchTeamLeaderboard() {
		AppStorage.getInstance().getLeaderboardStore().loadBoardEntriesAsync(LeaderboardScope.TEAM,
				r -> {
					storeTeamLeaderboardAsync(r);
				},
				null);
	}

	public void loadPersonalLeaderboards() {
		AsyncExecutor.executeRunnableWithLogging(
				() -> refreshPersonalLeaderboards(),
				AppContainer.getInstance().getMiscOpsThreadPool().getExecutor(),
				null,
				WoowApplication.getInstance().getLogger(),
				WoowApplication.getInstance().getCrashListener()
		);
	}

	/**
	 * Marks the current leaderboards as shown, drops the latest ones and prunes the outdated cache.
	 */
	public void resetLeaderboards() {
		latestCountryLeaderboard = null;
		latestRegionLeaderboard = null;
		if (countryLeaderboard != null) {
			countryLeaderboard.setShown(1);
		}
		if (regionLeaderboard != null) {
			regionLeaderboard.setShown(1);
		}
		AsyncExecutor.executeRunnable(
				() -> deleteOutdatedCache(),
				AppContainer.getInstance().getMiscOpsThreadPool().getExecutor()
		);
	}

	/**
	 * sets the type of location, i.e.: country / region / etc.
	 */
	public void setLocationType(LeaderboardLocationType type) {
		this.locationType = type;
	}

	public void fetchProductLeaderboard() {
		AppStorage.getInstance().getLeaderboardStore().loadBoardEntriesAsync(LeaderboardScope.PRODUCT,
				r -> {
					storeProductLeaderboardAsync(r);
				},
				null);
	}

	public void setProductLeaderboard(List<LeaderboardUsers> leaderboards, long resetTime, boolean newDataAvailable) {
		AppLogger.verbose("LeaderboardsManager", "setPersonalProductLeaderboard, newDataAvailable:" + newDataAvailable);
		if(leaderboards == null) {
			return;
		}

		// an already cached list is only replaced when new data is available
		if(productLeaderboards != null && !newDataAvailable) {
			return;
		}

		productLeaderboards = new ArrayList<>(leaderboards);
		productResetTime = resetTime;

		AppLogger.verbose("LeaderboardsManager", "setPersonalProductLeaderboard, send LEADERBOARDS_CHANGED broadcast");
		// signal that the product leaderboard has changed
		Intent teamLeaderboardsChanged = new Intent("com.velvevel.talk.android.LEADERBOARDS_CHANGED");
		teamLeaderboardsChanged.putExtra("com.velvevel.talk.android.LEADERBOARDS_CHANGED",
				LeaderboardType.PRODUCT.getKey());
		WoowApplication.getInstance().sendBroadcast(teamLeaderboardsChanged);
	}

	public void setTeamLeaderboard(List<LeaderboardUsers> leaderboards, long resetTime, boolean newDataAvailable) {
		AppLogger.verbose("LeaderboardsManager", "setTeamLeaderboard, newDataAvailable:" + newDataAvailable);
		// if there are no items in the list than there is no leaderboard to show
		if(leaderboards == null || leaderboards.isEmpty()) {
			return;
		}

		// an already cached leaderboard is only replaced when new data is available
		if(teamLeaderboard != null && !newDataAvailable) {
			return;
		}

		// store the first leaderboard of the list
		this.teamLeaderboard = leaderboards.get(0);
		this.teamResetTime = resetTime;

		AppLogger.verbose("LeaderboardsManager", "setTeamLeaderboard, send LEADERBOARDS_CHANGED broadcast");
		// signal that the team leaderboard has changed
		Intent teamLeaderboardsChanged = new Intent("com.velvevel.talk.android.LEADERBOARDS_CHANGED");
		teamLeaderboardsChanged.putExtra("com.velvevel.talk.android.LEADERBOARDS_CHANGED",
				LeaderboardType.TEAM.getKey());
		WoowApplication.getInstance().sendBroadcast(teamLeaderboardsChanged);
	}

	public Integer getBadge() {
		UserInfo you = null;
		// in case one is null, always use the other
		if (countryLeaderboard != null) {
			if (countryLeaderboard.getShown() == 0) {
				you = countryLeaderboard.getYou();
			}
		} else if (regionLeaderboard != null && regionLeaderboard.getShown() == 0) {
			you = regionLeaderboard.getYou();
		}

		Integer ret = null;
		if (you != null) {
			ret = you.getDeltaRank();
		}
		AppLogger.debug("LeaderboardsManager", "getBadge:" + ret);
		return ret;
	}

	/**
	 * The user's own earnings in the personal leaderboard (country first, then region), or null
	 * before the personal leaderboards are loaded.
	 */
	public Integer getPersonalScore() {
		UserInfo you = countryLeaderboard != null ? countryLeaderboard.getYou() : regionLeaderboard != null ? regionLeaderboard.getYou() : null;
		return you == null ? null : Math.round(you.getEarnings());
	}

	/** How often the products tab was opened in place of the personal tab (once, for a score of 0). */
	private int productsTabShowCount;

	public int getProductsTabShowCount() {
		return productsTabShowCount;
	}

	public void incrementProductsTabShowCount() {
		productsTabShowCount++;
	}

	public int getBadgeRank() {
		UserInfo you = null;
		// in case one is null, always use the other
		if (countryLeaderboard != null) {
			you = countryLeaderboard.getYou();
		} else if (regionLeaderboard != null) {
			you = regionLeaderboard.getYou();
		}

		int ret = 0;
		if (you != null) {
			ret = you.getRank();
		}
		AppLogger.debug("LeaderboardsManager", "getBadgeRank:" + ret);
		return ret;
	}

	public LeaderboardUsers getCountryLeaderboard() {
		return this.countryLeaderboard;
	}

	public LeaderboardUsers getRegionLeaderboard() {
		return this.regionLeaderboard;
	}

	public LeaderboardLocationType getLocationType() {
		return this.locationType;
	}

	public Duration getPersonalDuration() {
		return computeDuration(personalResetTime);
	}

	public LeaderboardUsers getLatestCountryLeaderboard() {
		return latestCountryLeaderboard;
	}

	public LeaderboardUsers getLatestRegionLeaderboard() {
		return latestRegionLeaderboard;
	}

	/*************************************
	 * PRODUCT LEADERBOARD GETTERS
	 ******************************************/

	public ArrayList<LeaderboardUsers> getProductLeaderboards() {
		return productLeaderboards;
	}

	public Duration getProductDuration() {
		return computeDuration(productResetTime);
	}

	/*************************************
	 * TEAM LEADERBOARD GETTERS
	 ******************************************/

	public LeaderboardUsers getTeamLeaderboard() {
		return teamLeaderboard;
	}

	public Duration getTeamDuration() {
		return computeDuration(teamResetTime);
	}

}

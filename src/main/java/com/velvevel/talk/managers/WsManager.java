/*
 * Client for the backend web service. Each public request method builds a request body, picks a
 * RequestQueuePolicy and hands BackendApi a success handler and usually an error callback. The
 * private handlers apply the result to AppContainer managers and AppStorage stores, and many then
 * announce it with an app broadcast. Slow follow-up work such as leaderboard, award, country and
 * notification storage moves onto the shared wsThreadPool, mostly at lowered thread priority. Six
 * sync flags and two timestamps are read by loadSyncTimestamps and written by the save*State
 * methods; syncUserLogs uses the flags to choose between one incremental user-log request and full
 * fetches.
 */
package com.velvevel.talk.managers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.util.Consumer;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.constants.AppConstants;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.features.offlinewebsites.OfflineWebsitesManager;
import com.velvevel.talk.managers.misc.EmailInviteStore;
import com.velvevel.talk.managers.misc.EmailInviteCache;
import com.velvevel.talk.managers.misc.SmsInviteCache;
import com.velvevel.talk.managers.misc.SmsInviteStore;
import com.velvevel.talk.managers.notifications.NotificationManagerHelper;
import com.velvevel.talk.new_arch.kt.repository.mappers.UbiDailyRewardMapper;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.enums.DataSource;
import com.velvevel.talk.pojos.interfaces.MessageReceiver;
import com.velvevel.talk.pojos.interfaces.ResponseTask;
import com.velvevel.talk.pojos.mappers.AwardMapper;
import com.velvevel.talk.pojos.mappers.CountryMapper;
import com.velvevel.talk.pojos.mappers.EmailInviteMapper;
import com.velvevel.talk.pojos.mappers.EmailInviteTemplateMapper;
import com.velvevel.talk.pojos.mappers.LeaderboardMapper;
import com.velvevel.talk.pojos.mappers.NotificationMessageMapper;
import com.velvevel.talk.pojos.mappers.SmsInviteMapper;
import com.velvevel.talk.pojos.mappers.SmsInviteTemplateMapper;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.velvevel.talk.pojos.notificationModels.EarningsNotificationModel;
import com.velvevel.talk.pojos.notificationModels.UnreadCountNotification;
import com.velvevel.talk.pojos.views.AddressBookContact;
import com.velvevel.talk.pojos.views.ListItemState;
import com.velvevel.talk.pojos.webservice.ProfileInfo;
import com.velvevel.talk.pojos.webservice.PersonalInfo;
import com.velvevel.talk.pojos.webservice.ScanResult;
import com.velvevel.talk.pojos.webservice.UserAccount;
import com.velvevel.talk.pojos.webservice.UsernameLookup;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.pojos.webservice.TimedMessage;
import com.velvevel.talk.pojos.webservice.WsSession;
import com.velvevel.talk.pojos.ws.userprofiles.ExtendedWoowAccount;
import com.velvevel.talk.pojos.ws.userprofiles.WoowSignInResponse;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.ws.netliblisteners.RedirectLocationListener;
import com.velvevel.talk.ws.netliblisteners.LocationConnectivityListener;
import com.velvevel.talk.ws.netliblisteners.EarningsListener;
import com.velvevel.talk.ws.netliblisteners.LocationTagListener;
import com.velvevel.talk.ws.netliblisteners.FileDownloadListener;
import com.velvevel.talk.ws.netliblisteners.ProfilesListener;
import com.velvevel.talk.ws.netliblisteners.PromotionFileListener;
import com.velvevel.talk.ws.netliblisteners.RosterListener;
import com.velvevel.talk.ws.netliblisteners.UserLogEventListener;
import com.velvevel.talk.ws.netliblisteners.UserProfilesListener;
import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.commons.ThreadPool;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.ResponseFuture;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.AccountFetchProfilesRequestBody;
import com.torlarex.networklib.pojos.requestbodies.AccountFlagUpdateRequestBody;
import com.torlarex.networklib.pojos.requestbodies.AccountInfo;
import com.torlarex.networklib.pojos.requestbodies.AccountPrivacySettingsUpdateRequestBody;
import com.torlarex.networklib.pojos.requestbodies.AccountUpdateRequestBody;
import com.torlarex.networklib.pojos.requestbodies.AccountsSearchRequestBody;
import com.torlarex.networklib.pojos.requestbodies.AuthorizeDevice2FARequestBody;
import com.torlarex.networklib.pojos.requestbodies.AutoDonationHistoryRequestBody;
import com.torlarex.networklib.pojos.requestbodies.AutoPopulateContact;
import com.torlarex.networklib.pojos.requestbodies.AutoPopulateContactsRequestBody;
import com.torlarex.networklib.pojos.requestbodies.CreateAccountRequestBody;
import com.torlarex.networklib.pojos.requestbodies.GetPromotionsRequestBody;
import com.torlarex.networklib.pojos.requestbodies.MWNGetNotificationsRequestBody;
import com.torlarex.networklib.pojos.requestbodies.MWNNewNotificationsCountRequestBody;
import com.torlarex.networklib.pojos.requestbodies.MarkAsSpamPayloadItem;
import com.torlarex.networklib.pojos.requestbodies.MarkAsSpamRequestBody;
import com.torlarex.networklib.pojos.requestbodies.NetworkItemContacted;
import com.torlarex.networklib.pojos.requestbodies.NetworkItemsContactedRequestBody;
import com.torlarex.networklib.pojos.requestbodies.OfferWallOffersRequestBody;
import com.torlarex.networklib.pojos.requestbodies.QrCodeValidateRequestBody;
import com.torlarex.networklib.pojos.requestbodies.SignInRequestBody;
import com.torlarex.networklib.pojos.requestbodies.StringRequestBody;
import com.torlarex.networklib.pojos.requestbodies.UserLogRequestBody;
import com.torlarex.networklib.pojos.requestbodies.feedback.BugPriority;
import com.torlarex.networklib.pojos.requestbodies.feedback.CQFCallType;
import com.torlarex.networklib.pojos.requestbodies.feedback.CQFCandidate;
import com.torlarex.networklib.pojos.requestbodies.feedback.CQFConnection;
import com.torlarex.networklib.pojos.requestbodies.feedback.CQFRating;
import com.torlarex.networklib.pojos.requestbodies.feedback.Component;
import com.torlarex.networklib.pojos.requestbodies.feedback.FeedbackCQFRequestBody;
import com.torlarex.networklib.pojos.requestbodies.feedback.FeedbackRequestBody;
import com.torlarex.networklib.pojos.requestbodies.feedback.FeedbackSendBugReportRequestBody;
import com.torlarex.networklib.pojos.requestbodies.feedback.FeedbackType;
import com.torlarex.networklib.pojos.responses.AccountBalanceResponse;
import com.torlarex.networklib.pojos.responses.AccountPrivacySettingsResponse;
import com.torlarex.networklib.pojos.responses.AccountUpdateErrorsResponse;
import com.torlarex.networklib.pojos.responses.AdWaterfallConfigsResponse;
import com.torlarex.networklib.pojos.responses.AutoDonationHistoryResponse;
import com.torlarex.networklib.pojos.responses.AutoDonationStatusResponse;
import com.torlarex.networklib.pojos.responses.AwardsCategoryResult;
import com.torlarex.networklib.pojos.responses.AwardsSummaryResult;
import com.torlarex.networklib.pojos.responses.ByteArrayResponse;
import com.torlarex.networklib.pojos.responses.CaptchaResponse;
import com.torlarex.networklib.pojos.responses.ClientConfigResponse;
import com.torlarex.networklib.pojos.responses.ClientVersionListResponse;
import com.torlarex.networklib.pojos.responses.CountryListResponse;
import com.torlarex.networklib.pojos.responses.DoGoodRankInfoResponse;
import com.torlarex.networklib.pojos.responses.EarningsBalanceResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.ExtendedAccountResponse;
import com.torlarex.networklib.pojos.responses.FyberOfferWallOfferResult;
import com.torlarex.networklib.pojos.responses.InstantOffersCompletionsResponse;
import com.torlarex.networklib.pojos.responses.InstantOffersStatusResponse;
import com.torlarex.networklib.pojos.responses.InviteViaEmailResponse;
import com.torlarex.networklib.pojos.responses.InviteViaSmsResponse;
import com.torlarex.networklib.pojos.responses.LeaderboardsWithHeadersResponse;
import com.torlarex.networklib.pojos.responses.LocationInfoResponse;
import com.torlarex.networklib.pojos.responses.MWNGetNotificationsResponse;
import com.torlarex.networklib.pojos.responses.NetworkItemListResponse;
import com.torlarex.networklib.pojos.responses.NetworkSizeResponse;
import com.torlarex.networklib.pojos.responses.NotificationsCountResponse;
import com.torlarex.networklib.pojos.responses.OfferWallOfferUrlResult;
import com.torlarex.networklib.pojos.responses.OfferWallOffersResult;
import com.torlarex.networklib.pojos.responses.OfflineWebsiteListResponse;
import com.torlarex.networklib.pojos.responses.RegistrationAccountErrorListResponse;
import com.torlarex.networklib.pojos.responses.RestrictionsErrorResponse;
import com.torlarex.networklib.pojos.responses.SearchAccountsResponse;
import com.torlarex.networklib.pojos.responses.SignInErrorResponse;
import com.torlarex.networklib.pojos.responses.SignInWithHeadersResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.pojos.responses.StringResponse;
import com.torlarex.networklib.pojos.responses.UbiDailyRewardResponse;
import com.torlarex.networklib.pojos.responses.UserLogCharitiesResponse;
import com.torlarex.networklib.pojos.responses.UserLogEarningsResponse;
import com.torlarex.networklib.pojos.responses.UserLogEventsByTypeResponse;
import com.torlarex.networklib.pojos.responses.UserLogPromotionListResponse;
import com.torlarex.networklib.pojos.responses.UserProfilesResponse;
import com.torlarex.networklib.pojos.responses.UserProfilesWithHeadersResponse;
import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.account.EarningsDeltaFeaturedSource;
import com.torlarex.pojolib.backendapi.account.ExtendedAccount;
import com.torlarex.pojolib.backendapi.account.SignInResponse;
import com.torlarex.pojolib.backendapi.account.flags.AccountFlagAdsGdpr;
import com.torlarex.pojolib.backendapi.adsconfig.AdWaterfallConfigDTO;
import com.torlarex.pojolib.backendapi.awards.AwardsCategoryResponse;
import com.torlarex.pojolib.backendapi.awards.AwardsSummaryResponse;
import com.torlarex.pojolib.backendapi.clientversion.ClientPlatform;
import com.torlarex.pojolib.backendapi.clientversion.ClientVersion;
import com.torlarex.pojolib.backendapi.country.CountryList;
import com.torlarex.pojolib.backendapi.dogood.AutoDonationHistory;
import com.torlarex.pojolib.backendapi.dogood.AutoDonationStatus;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardUsers;
import com.torlarex.pojolib.backendapi.leaderboards.LeaderboardsResponse;
import com.torlarex.pojolib.backendapi.mwn.MWNGetNotificationsResult;
import com.torlarex.pojolib.backendapi.mwn.MWNNotification;
import com.torlarex.pojolib.backendapi.mwn.MWNNotificationStatus;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItem;
import com.torlarex.pojolib.backendapi.networkitems.NetworkItemContactMethod;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOffersResponse;
import com.torlarex.pojolib.backendapi.ubi.UbiDailyReward;
import com.torlarex.pojolib.backendapi.ubi.UbiDailyRewardStatusType;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventType;
import com.torlarex.pojolib.backendapi.userlog.UserLogPromotion;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.datastores.db.assorteddatadb.CountryListStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.UbiEntryStore;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedState;
import com.torlarex.storagelib.db.entities.assorteddatadb.PendingActionDSO;
import com.torlarex.storagelib.db.entities.assorteddatadb.MwnNotification;
import com.torlarex.storagelib.db.entities.assorteddatadb.awards.Award2;
import com.torlarex.storagelib.db.entities.assorteddatadb.awards.AwardInfo;
import com.torlarex.storagelib.db.entities.assorteddatadb.awards.AwardSection;
import com.torlarex.storagelib.db.entities.assorteddatadb.countries.CountryDetails;
import com.torlarex.storagelib.db.entities.assorteddatadb.leaderboards.enums.LeaderboardScope;
import com.torlarex.storagelib.db.entities.assorteddatadb.ubi.UbiRecord;
import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfileStats;
import com.torlarex.storagelib.db.enums.CountryKey;
import com.torlarex.storagelib.db.enums.BadgeCounterType;
import com.torlarex.utillib.FileUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WsManager {
	/**
	 * Shared worker pool for storage and mapping work started from response callbacks. It is also
	 * exposed through getWsThreadPool, so other code can queue work on the same threads.
	 */
	private ThreadPool wsThreadPool;
	/**
	 * Keys of the full fetches still outstanding in the current sync round, or null when no round
	 * is tracked. resetPendingRequests fills it, onRequestCompleted empties it, and any error
	 * handler that calls clearPendingRequests drops it.
	 */
	private Set<String> pendingRequests;
	/**
	 * Server time taken from a 422 user-log error. When the pending set drains, onRequestCompleted
	 * stores it, less one minute, as the next user-log timestamp.
	 */
	private long retryTimestamp;
	/**
	 * The six sync flags below share one rule. When a flag is true, syncUserLogs asks for only the
	 * changed events of that data set. When it is false, the set is fetched in full. Each flag is
	 * restored by loadSyncTimestamps and written by its save*State method.
	 */
	private boolean fullRosterSynced;
	private boolean avatarMetadataSynced;
	private boolean gcAvatarMetadataSynced;
	private boolean autoDonationsSynced;
	private boolean charitiesSynced;
	private boolean earningsTabSynced;
	/**
	 * Timestamp sent in each UserLogRequestBody. The server returns only events after this time.
	 */
	private long userLogTimestamp;
	/**
	 * Creation time sent in GetPromotionsRequestBody. It defaults to two weeks in the past when
	 * nothing is stored.
	 */
	private long promotionsTimestamp;
	/**
	 * Guards requestAutoDonationHistory so only one history request is in flight at a time. Both
	 * of its handlers reset it.
	 */
	private boolean autoDonationHistoryLoading = false;

	/**
	 * Read through isUpdateRequired. Only onClientVersionResponse writes it, after it compares the
	 * server's Android version code with the installed one.
	 */
	private boolean updateRequired;

	/**
	 * The pool takes its logger and crash listener from WoowApplication, so the application
	 * instance must exist before any WsManager is built.
	 */
	public WsManager() {
		wsThreadPool = new ThreadPool(4, 30, "WS_MANAGER_THREAD_POOL", WoowApplication.getInstance().getLogger(), WoowApplication.getInstance().getCrashListener());
	}

	/**
	 * Runs on wsThreadPool. It caches every board user for the UI first, then decides whether the
	 * product leaderboard must be written to storage.
	 */
	private void storeProductLeaderboards(LeaderboardsResponse response, LeaderboardsWithHeadersResponse headersResponse) {
		// The lowest priority keeps this bulk caching and mapping from competing with UI threads.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
		for (LeaderboardUsers leaderboardUser : response.getLeaderboards()) {
			UiUtils.cacheLeaderboardUser(leaderboardUser);
		}
		// On 304 (not modified) the manager reloads what it has. The stored entries are then
		// counted, and they are rewritten only if the count comes back zero or fails. For example,
		// a count of 12 leaves storage as it is.
		if (headersResponse.getStatusCode() == 304) {
			AppContainer.getInstance().getLeaderboardsManager().fetchProductLeaderboard();
			AppStorage.getInstance().getLeaderboardStore().countBoardEntriesAsync(LeaderboardScope.PRODUCT,
					count -> onProductLeaderboardsCount(response, count), error -> onProductLeaderboardsCountError(response, error));
			return;
		}
		// A fresh 200-type response always replaces the stored product board entries.
		saveProductLeaderboards(response, true);
	}

	/**
	 * Shows a short error toast from a string resource when marking a whole award category seen
	 * fails.
	 */
	private static void onAwardsUpdateError(EmptyResponse errorResponse, String message) {
		Toast.makeText(WoowApplication.getAppContext(), 2132018314, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Success path for requestProductLeaderboards. A null wrapper or null data ends here and
	 * nothing changes.
	 */
	private void onProductLeaderboardsResponse(LeaderboardsWithHeadersResponse headersResponse) {
		LeaderboardsResponse response;
		if (headersResponse != null) {
			response = headersResponse.getData();
		} else {
			response = null;
		}
		if (response == null) {
			return;
		}
		// A 304 with a board already in memory only needs the manager to reload. Nothing is stored
		// or cached again.
		if (headersResponse.getStatusCode() == 304 && AppContainer.getInstance().getLeaderboardsManager().getProductLeaderboards() != null) {
			AppContainer.getInstance().getLeaderboardsManager().fetchProductLeaderboard();
			return;
		}
		final LeaderboardsResponse leaderboards = response;
		// Otherwise the slow caching and storage run on wsThreadPool instead of the callback
		// thread.
		wsThreadPool.execute(() -> storeProductLeaderboards(leaderboards, headersResponse));
	}

	/**
	 * No-op success handler for setNetworkUserContacted. Only the failure case needs local
	 * handling.
	 */
	private static void ignoreResponse(StringMapResponse response) {
	}

	/**
	 * On a failed product request the manager still loads whatever it has locally, and the user
	 * sees the generic error toast.
	 */
	private static void onProductLeaderboardsError(EmptyResponse errorResponse, String message) {
		AppContainer.getInstance().getLeaderboardsManager().fetchProductLeaderboard();
		Toast.makeText(WoowApplication.getAppContext(), 2132018314, Toast.LENGTH_SHORT).show();
	}

	/**
	 * When the online contacted update fails, the item is recorded as contacted with the network
	 * contacts manager instead, so that state is not lost.
	 */
	private static void onNetworkItemContactFailed(NetworkItem networkItem, NetworkItemContactMethod networkItemContactMethod, EmptyResponse errorResponse, String message) {
		AppContainer.getInstance().getNetworkContactsManager().markContacted(networkItem, networkItemContactMethod);
	}

	/**
	 * True only for a positive start time that lies no more than accumulationTimespan in the past.
	 * Example: a start at 1000 with now at 1500 and a span of 600 gives 500 ≤ 600, which is true.
	 * A start of 0 is always false.
	 */
	public static boolean isWithinTimeout(long tsStartEvent, long accumulationTimespan) {
		return tsStartEvent > 0L && System.currentTimeMillis() - tsStartEvent <= accumulationTimespan;
	}

	/**
	 * Result of counting stored TEAM entries after a 304. A positive count means storage already
	 * holds the board. Zero means the response must be written.
	 */
	private void onTeamLeaderboardsCount(LeaderboardsResponse leaderboardsResponse, Integer countByScope) {
		if (countByScope.intValue() > 0) {
			return;
		}
		saveTeamLeaderboards(leaderboardsResponse, false);
	}

	/**
	 * Runs on wsThreadPool through AsyncExecutor. It wraps the raw SignInResponse, marks the web
	 * service as logged in and lets UserCache take the headers and account, before
	 * onSignInSucceeded uses the result.
	 */
	private static WoowSignInResponse buildSignInAccount(SignInWithHeadersResponse response) throws Exception {
		WoowSignInResponse accountWoowSignInResponse = WoowSignInResponse.fromSignInResponse((SignInResponse) response.getData());
		AppContainer.getInstance().getUserCache().setWsLoggedIn(true);
		AppContainer.getInstance().getUserCache().applySignInResponse(response, accountWoowSignInResponse);
		return accountWoowSignInResponse;
	}

	/**
	 * Called after the stored earnings delta was reset. When no row changed, the in-memory status
	 * and notification are left alone. Otherwise they are reset to match and WS_ACCOUNT_UPDATED is
	 * sent.
	 */
	private static void onEarningsDeltaDeleted(Context context, Boolean updatedRows) {
		if (!updatedRows) {
			AppLogger.verbose("WsManager", "deleteEarningsDeltaFromWS() -> No rows updated in DB");
			return;
		}
		try {
			PersonalInfo personalInfo = AppContainer.getInstance().getUserSession().getStatus();
			personalInfo.setEarningsDelta(0.0F);
			personalInfo.setEarningsSourceId("");
			personalInfo.setEarningsSourceType("");
			AppContainer.getInstance().getNotificationManagerHelper().clearEarningsNotification(context);
			context.sendBroadcast(new Intent("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
		} catch (TalkException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failed count is treated like an empty store, so the team board is written anyway.
	 */
	private void onTeamLeaderboardsError(LeaderboardsResponse leaderboardsResponse, Exception error) {
		saveTeamLeaderboards(leaderboardsResponse, false);
	}

	/**
	 * Runs on wsThreadPool at background priority. The post-login work in UserCache, which may be
	 * slow, stays off the callback thread.
	 */
	private static void completeLogin(Context context, SignInWithHeadersResponse response, WoowSignInResponse accountWoowSignInResponse, boolean defaultSettings, boolean logout) {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		AppContainer.getInstance().getUserCache().handleSuccessfulLogin(context, response, accountWoowSignInResponse, defaultSettings, logout);
	}

	/**
	 * Success handler of requestEarningsDelta. Once the server has cleared the delta, the local
	 * settings row is zeroed with empty source fields.
	 */
	private static void deleteEarningsDelta(Context context, StringMapResponse response) {
		AppStorage.getInstance().getSettingsStore().updateEarningsDeltaAsync(0.0F, "", "", updatedRows -> onEarningsDeltaDeleted(context, updatedRows));
	}

	/**
	 * Team counterpart of storeProductLeaderboards. It caches users, then on 304 reloads and
	 * rewrites only an empty or uncountable store, and otherwise saves directly.
	 */
	private void storeTeamLeaderboards(LeaderboardsResponse response, LeaderboardsWithHeadersResponse headersResponse) {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
		for (LeaderboardUsers leaderboardUser : response.getLeaderboards()) {
			UiUtils.cacheLeaderboardUser(leaderboardUser);
		}
		if (headersResponse.getStatusCode() == 304) {
			AppContainer.getInstance().getLeaderboardsManager().fetchTeamLeaderboard();
			AppStorage.getInstance().getLeaderboardStore().countBoardEntriesAsync(LeaderboardScope.TEAM,
					count -> onTeamLeaderboardsCount(response, count), error -> onTeamLeaderboardsError(response, error));
			return;
		}
		saveTeamLeaderboards(response, true);
	}

	/**
	 * The token goes to the BackendApi config first, so requests queued after login carry it.
	 * UserCache is then told the connection is up, and the remaining login work moves to the pool.
	 */
	private void onSignInSucceeded(SignInWithHeadersResponse response, Context context, boolean defaultSettings, boolean logout, WoowSignInResponse accountWoowSignInResponse) {
		BackendApi.getInstance().getConfig().handleLoginResponse(new StringResponse(response.getStatusCode(), accountWoowSignInResponse.getSignInAccount().getToken()), null);
		AppContainer.getInstance().getUserCache().notifyJabberConnected();
		wsThreadPool.execute(() -> completeLogin(context, response, accountWoowSignInResponse, defaultSettings, logout));
	}

	/**
	 * Every failed login path funnels here. UserCache turns the reason action string into the
	 * matching handling, and the logout flag is passed through unchanged.
	 */
	private void sendLoginFailedBroadcast(Context context, String failReason, boolean logout) {
		AppContainer.getInstance().getUserCache().handleLoginFailureReason(context, failReason, logout);
	}

	/**
	 * Network-delta twin of onEarningsDeltaDeleted. It zeroes the in-memory delta, clears the
	 * network notification and sends WS_EARNINGS_UPDATED, but only when the database row changed.
	 */
	private static void onNetworkDeltaDeleted(Context context, Boolean updatedRows) {
		if (!updatedRows) {
			AppLogger.verbose("WsManager", "deleteNetworkDeltaFromWS() -> No rows updated in DB");
			return;
		}
		try {
			AppContainer.getInstance().getUserSession().getStatus().setNetworkDelta(0L);
			AppContainer.getInstance().getNotificationManagerHelper().clearNetworkNotification(context);
			context.sendBroadcast(new Intent("com.velvevel.talk.android.WS_EARNINGS_UPDATED"));
		} catch (TalkException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Success path for requestTeamLeaderboards. It has the same null, 304 and hand-off rules as
	 * the product version, but checks getTeamLeaderboard.
	 */
	private void onTeamLeaderboardsResponse(LeaderboardsWithHeadersResponse headersResponse) {
		LeaderboardsResponse response;
		if (headersResponse != null) {
			response = headersResponse.getData();
		} else {
			response = null;
		}
		if (response == null) {
			return;
		}
		if (headersResponse.getStatusCode() == 304 && AppContainer.getInstance().getLeaderboardsManager().getTeamLeaderboard() != null) {
			AppContainer.getInstance().getLeaderboardsManager().fetchTeamLeaderboard();
			return;
		}
		final LeaderboardsResponse leaderboards = response;
		wsThreadPool.execute(() -> storeTeamLeaderboards(leaderboards, headersResponse));
	}

	/**
	 * The service-running flag and the one-off auth code are cleared before the result is looked
	 * at, so neither carries over to the next sign-in attempt.
	 */
	private void onSignInResponse(Context context, boolean logout, boolean defaultSettings, SignInWithHeadersResponse response) {
		AppContainer.getInstance().getUserCache().setServiceRunning(false);
		AppContainer.getInstance().getUserCache().getWsSession().setAuthCode(null);
		if (response != null && response.getData() != null) {
			// buildSignInAccount may throw. executeWithLogging reports such failures to the logger
			// and crash listener, and then onSignInSucceeded is not reached.
			AsyncExecutor.executeWithLogging(
					() -> buildSignInAccount(response),
					wsThreadPool.getExecutor(),
					accountWoowSignInResponse -> onSignInSucceeded(response, context, defaultSettings, logout, accountWoowSignInResponse),
					WoowApplication.getInstance().getLogger(),
					WoowApplication.getInstance().getCrashListener());
			return;
		}
		// A response without data is reported as a missing connection, the same reason an offline
		// device gets.
		sendLoginFailedBroadcast(context, "com.velvevel.talk.android.LOGIN_FAILED_NO_INTERNET", logout);
	}

	/**
	 * Success handler of requestNetworkDelta. It zeroes the stored network connections delta, then
	 * updates memory in onNetworkDeltaDeleted.
	 */
	private static void deleteNetworkDelta(Context context, StringMapResponse response) {
		AppStorage.getInstance().getSettingsStore().updateNetworkConnectionsDeltaAsync(0L, updatedRows -> onNetworkDeltaDeleted(context, updatedRows));
	}

	/**
	 * Team error path. The manager reloads its local board and the generic error toast is shown.
	 */
	private static void clearTeamLeaderboardsOnError(EmptyResponse errorResponse, String message) {
		AppContainer.getInstance().getLeaderboardsManager().fetchTeamLeaderboard();
		Toast.makeText(WoowApplication.getAppContext(), 2132018314, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Failure path of signInToWs. The session may be null here, so the auth code is cleared only
	 * when one exists.
	 */
	private void onSignInFailed(Context context, boolean logout, SignInErrorResponse errorResponse, String message) {
		AppContainer.getInstance().getUserCache().setServiceRunning(false);
		if (AppContainer.getInstance().getUserCache().getWsSession() != null) {
			AppContainer.getInstance().getUserCache().getWsSession().setAuthCode(null);
		}
		// Reason selection. A missing error response means no internet. A status code listed in
		// LoginManager.HTTP_STATUS_CODES goes to UserCache for full handling. A response without
		// data also counts as no internet. Any other error with data is reported as a timeout.
		if (errorResponse == null) {
			sendLoginFailedBroadcast(context, "com.velvevel.talk.android.LOGIN_FAILED_NO_INTERNET", logout);
		} else if (AppUtils.containsInt(errorResponse.getStatusCode(), LoginManager.HTTP_STATUS_CODES)) {
			AppContainer.getInstance().getUserCache().handleFailedWsLogin(context, errorResponse, null, logout);
		} else if (errorResponse.getData() == null) {
			sendLoginFailedBroadcast(context, "com.velvevel.talk.android.LOGIN_FAILED_NO_INTERNET", logout);
		} else {
			sendLoginFailedBroadcast(context, "com.velvevel.talk.android.LOGIN_FAILED_TIMEOUT", logout);
		}
	}

	/**
	 * Worker step of updateAccountAsync. It swaps the session's profile, privacy settings, account
	 * id and status for the server copy and persists the profile.
	 */
	private static void updateExtendedAccount(ExtendedAccountResponse response) {
		if (response != null && response.getData() != null) {
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
			// The raw ExtendedAccount is converted to the app's subclass first, so that getProfile
			// returns a WoowUserProfile for the cast below.
			ExtendedAccount account = ExtendedWoowAccount.fromAccount((ExtendedAccount) response.getData());
			try {
				WoowUserProfile profile = (WoowUserProfile) account.getProfile();
				// The account response is not used for the do-good rank. It is copied from the
				// stored profile entity of the current user, so the rank written in
				// onDoGoodRankProfileLoaded survives the profile swap.
				profile.setDoGoodRankInfo(WoowProfileMapper.rankInfoFromRankEntity(AppStorage.getInstance().getUserProfileStore().getProfileById(AppContainer.getInstance().getUserSession().getUserProfile().getUsernameWithDomain())));
				UserAccount userAccount = AppContainer.getInstance().getUserSession();
				userAccount.setUserProfile(profile);
				userAccount.setPrivacySettings(account.getPrivacySettings());
				userAccount.getUserProfile().setWsAccountId(account.getId());
				// Balance and earnings fields in the session status are refreshed from the same
				// account object.
				userAccount.getStatus().applyAccountInfo(account);
				AppStorage.getInstance().getUserProfileStore().saveUserProfileAsync(WoowProfileMapper.toFullProfileEntity(AppContainer.getInstance().getUserSession().getUserProfile()));
				// The broadcast is sent only after a full login, so screens are not notified while
				// sign-in is still in progress.
				if (AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
					WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
				}
			} catch (TalkException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A null response or null data passes null to setContacts. How the manager handles that is
	 * decided there.
	 */
	private static void onNetworkContactsFetched(NetworkItemListResponse response) {
		List contacts = response != null && response.getData() != null ? (List) response.getData() : null;
		AppContainer.getInstance().getNetworkContactsManager().setContacts(contacts, true);
	}

	/**
	 * Once storage has taken the personal boards, the manager reloads them from there. The Boolean
	 * result is not checked.
	 */
	private static void onPersonalLeaderboardsStored(Boolean stored) {
		AppContainer.getInstance().getLeaderboardsManager().loadPersonalLeaderboards();
	}

	/**
	 * Runs after updateExtendedAccount finishes. The default calling country is updated from the
	 * new profile only when the country list is already loaded.
	 */
	private static void onExtendedAccountUpdated(Void unused) {
		if (CountryRepository.getInstance().isLoaded()) {
			AppContainer.getInstance().getCallManager().updateDefaultCountryFromProfile();
		}
	}

	/**
	 * A failed network contacts fetch empties the manager's contact list.
	 */
	private static void onNetworkContactsError(EmptyResponse errorResponse, String message) {
		AppContainer.getInstance().getNetworkContactsManager().clearContacts();
	}

	/**
	 * Queued on the misc pool by clearPersonalLeaderboardsOnError after a failed personal save.
	 */
	private static void clearPersonalLeaderboardsCache() {
		BackendApi.getInstance().getRequestQueue().cacheFirstRequestCache();
	}

	/**
	 * The account update runs on wsThreadPool, and its completion callback then adjusts the
	 * default country.
	 */
	private void updateAccountAsync(ExtendedAccountResponse response) {
		AsyncExecutor.executeRunnableWithCallback(() -> updateExtendedAccount(response), wsThreadPool.getExecutor(), unused -> onExtendedAccountUpdated(unused));
	}

	/**
	 * Runs after the new-notifications count was written to settings. The session counter and
	 * WS_NOTIFICATIONS_COUNT_UPDATED follow only when a row changed.
	 */
	private static void onNotificationCountSaved(NotificationsCountResponse response, Context context, Boolean updatedRows) {
		if (!updatedRows) {
			AppLogger.verbose("WsManager", "getNewTimedMessagesCountFromWS() -> No rows updated in DB");
			return;
		}
		try {
			AppContainer.getInstance().getUserSession().getStatus().setNewNotificationsCount(response.getData().getValue());
			context.sendBroadcast(new Intent("com.velvevel.talk.android.WS_NOTIFICATIONS_COUNT_UPDATED"));
		} catch (TalkException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failed personal save still reloads what the manager can find. The request-queue cache call
	 * is queued on the misc pool.
	 */
	private static void clearPersonalLeaderboardsOnError(Exception error) {
		AppContainer.getInstance().getLeaderboardsManager().loadPersonalLeaderboards();
		AsyncExecutor.executeRunnable(() -> clearPersonalLeaderboardsCache(), AppContainer.getInstance().getMiscOpsThreadPool().getExecutor());
	}

	/**
	 * Used by the count callbacks, so the mapping and storage always leave the callback thread.
	 */
	private void storePersonalLeaderboardsAsync(LeaderboardsResponse response) {
		wsThreadPool.execute(() -> storePersonalLeaderboards(response));
	}

	/**
	 * Shared no-op error handler. requestAccountAsync uses it, so a failed account fetch changes
	 * nothing.
	 */
	private static void ignoreError(EmptyResponse errorResponse, String message) {
	}

	/**
	 * A count is persisted only when the response carries data. The session value follows in
	 * onNotificationCountSaved.
	 */
	private static void onNewNotificationsCount(Context context, NotificationsCountResponse response) {
		if (response != null && response.getData() != null) {
			AppStorage.getInstance().getSettingsStore().updateNewNotificationsAsync(response.getData().getValue(), updatedRows -> onNotificationCountSaved(response, context, updatedRows));
		}
	}

	/**
	 * Runs on wsThreadPool. Personal boards are saved as a whole list with
	 * saveLeaderboardEntriesAsync, unlike the product and team boards, which are saved by scope.
	 */
	private static void storePersonalLeaderboards(LeaderboardsResponse response) {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
		for (LeaderboardUsers leaderboardUser : response.getLeaderboards()) {
			UiUtils.cacheLeaderboardUser(leaderboardUser);
		}
		List leaderboards = LeaderboardMapper.toLeaderboardWrappers(response.getLeaderboards(), response.getResetTimestamp());
		// The reset timestamp from the response travels with each mapped entry.
		AppStorage.getInstance().getLeaderboardStore().saveLeaderboardEntriesAsync(leaderboards, stored -> onPersonalLeaderboardsStored(stored), error -> clearPersonalLeaderboardsOnError(error));
	}

	/**
	 * Success handler of requestAccount, which fetches only the privacy settings. Those replace
	 * the session copy, and the broadcast is limited to a fully logged-in user.
	 */
	private static void onAccountUpdated(Context context, AccountPrivacySettingsResponse response) {
		if (response != null && response.getData() != null) {
			try {
				AppContainer.getInstance().getUserSession().setPrivacySettings(response.getData());
				if (AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
					context.sendBroadcast(new Intent("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
				}
			} catch (TalkException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Logs the raw list, then gives the callback the websites mapped for the requested language. A
	 * null callback is allowed and is simply skipped.
	 */
	private static void onOfflineWebsitesLoaded(String language, OfflineWebsitesManager.LoadCallback callback, OfflineWebsiteListResponse response) {
		AppLogger.verbose("GetOfflineWebsitesListRequest",
				"GetOfflineWebsitesRequest (" + language + ") returned: " + String.valueOf(response.getData()));
		if (callback == null) {
			return;
		}
		callback.onLoaded(language, true, OfflineWebsitesManager.fromOfflineWebsites((List) response.getData(), language));
	}

	private static void uploadAddressBook(List<AddressBookContact> uploadedContacts, List<AddressBookContact> addressBook) {
		AppLogger.info("CONTACTS_WARNING", "WsManager.uploadAddressBook() -> finished. Upload list size: " + uploadedContacts.size());
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
		// each contact's stored details replaced (the rows have no unique key: a second save added them again)
		// and in memory, where the contact editor looks a phone-book contact up
		synchronized (AppContainer.getInstance().getContactManager().getRosterLock()) {
			ContactManager.toStoredContacts(addressBook).forEach(AppContainer.getInstance().getContactManager()::addTelephoneContactOrUpdate);
			AppContainer.getInstance().getContactManager().loadTelephoneContacts();
		}
	}

	/**
	 * Hands the raw config list to the caller's consumer. Nothing is stored here.
	 */
	private static void onAdWaterfallsLoaded(Consumer<List<AdWaterfallConfigDTO>> waterfallsReceivedCallback, AdWaterfallConfigsResponse response) {
		AppLogger.verbose("GetAdWaterfallsConfigRequest", "Status = SUCCEEDED");
		waterfallsReceivedCallback.accept((List) response.getData());
	}

	/**
	 * Logs the status code and message when there is an error response, or " none " when there is
	 * not. The callback, if any, gets loaded=false and a null list.
	 */
	private static void onOfflineWebsitesError(String language, OfflineWebsitesManager.LoadCallback callback, EmptyResponse errorResponse, String message) {
		AppLogger.verbose("GetOfflineWebsitesListRequest",
				new StringBuilder().append("Error code returned for GetOfflineWebsitesRequest: (").append(language)
						.append(") ").append(errorResponse != null ? errorResponse.getStatusCode() + errorResponse.getMessage() : " none ").toString());
		if (callback == null) {
			return;
		}
		callback.onLoaded(language, false, null);
	}

	/**
	 * Success handler of autoPopulateContacts. The response is ignored and the local contact
	 * update is moved onto wsThreadPool.
	 */
	private void uploadAddressBookAsync(List<AddressBookContact> uploadedContacts, List<AddressBookContact> addressBook, StringMapResponse response) {
		wsThreadPool.execute(() -> uploadAddressBook(uploadedContacts, addressBook));
	}

	/**
	 * Maps the product board entries and saves them under the PRODUCT scope. Success reloads the
	 * manager, and failure also triggers a request-queue cache call.
	 */
	private void saveProductLeaderboards(LeaderboardsResponse response, boolean storeNew) {
		List leaderboards = LeaderboardMapper.toLeaderboardWrappers(response.getLeaderboards(), response.getResetTimestamp());
		AppStorage.getInstance().getLeaderboardStore().saveBoardEntriesAsync(LeaderboardScope.PRODUCT, leaderboards,
				stored -> finishProductLeaderboards(stored), error -> onProductLeaderboardsSaveError(error));
	}

	/**
	 * Logs the failure and runs the caller's fail callback. The callback must not be null.
	 */
	private static void onAdWaterfallsError(Runnable failCallback, EmptyResponse errorResponse, String message) {
		AppLogger.verbose("GetAdWaterfallsConfigRequest", String.format("Status = FAILED: %s", errorResponse != null ? errorResponse.getMessage() : null));
		failCallback.run();
	}

	/**
	 * Runs after the network size and delta were stored. The session status is updated and
	 * WS_EARNINGS_UPDATED sent only when a row changed.
	 */
	private static void onNetworkSizeUpdated(NetworkSizeResponse response, Boolean updatedRows) {
		if (!updatedRows) {
			AppLogger.verbose("WsManager", "getOwnNetworkSizeFromWS() -> No rows updated in DB");
			return;
		}
		try {
			PersonalInfo personalInfo = AppContainer.getInstance().getUserSession().getStatus();
			personalInfo.setNetworkSize(response.getData().getNetworkSize());
			personalInfo.setNetworkDelta(response.getData().getNetworkDelta());
			WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.WS_EARNINGS_UPDATED"));
		} catch (TalkException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps a successful QR validation call to a ScanResult for the receiver. A null response gives
	 * ERROR, status 0 gives NO_CONNECTION, 200 gives SUCCESS, and any other code gives ERROR.
	 */
	private static void onQrCodeValidated(MessageReceiver qrMessageReceiver, StringMapResponse response) {
		if (response == null) {
			qrMessageReceiver.setScanResult(ScanResult.ERROR);
			return;
		}
		// A status code of 0 is read as no network connection, both here and in onQrCodeError.
		if (response.getStatusCode() == 0) {
			qrMessageReceiver.setScanResult(ScanResult.NO_CONNECTION);
			return;
		}
		if (response.getStatusCode() == 200) {
			qrMessageReceiver.setScanResult(ScanResult.SUCCESS);
		} else {
			qrMessageReceiver.setScanResult(ScanResult.ERROR);
		}
	}

	/**
	 * Maps the team board entries and saves them under the TEAM scope. Success reloads the
	 * manager, and failure runs clearTeamLeaderboardsAfterError.
	 */
	private void saveTeamLeaderboards(LeaderboardsResponse response, boolean storeNew) {
		List leaderboards = LeaderboardMapper.toLeaderboardWrappers(response.getLeaderboards(), response.getResetTimestamp());
		AppStorage.getInstance().getLeaderboardStore().saveBoardEntriesAsync(LeaderboardScope.TEAM, leaderboards,
				stored -> finishTeamLeaderboards(stored), error -> clearTeamLeaderboardsAfterError(error));
	}

	/**
	 * Appends the fetched history items to the auto-donations manager. The loading flag is reset
	 * even when the response is empty.
	 */
	private void onAutoDonationHistoryLoaded(AutoDonationHistoryResponse response) {
		if (response != null && response.getData() != null) {
			AppContainer.getInstance().getAutoDonationsManager().addItems(((AutoDonationHistory) response.getData()).getHistoryItems());
		}
		autoDonationHistoryLoading = false;
	}

	/**
	 * Success handler of requestNetworkSizeUpdate. A null response, or a size of zero or less,
	 * ends here with nothing stored.
	 */
	private static void onNetworkSizeResponse(boolean showNotification, NetworkSizeResponse response) {
		if (response == null) {
			return;
		}
		if (response.getData().getNetworkSize() <= 0) {
			return;
		}
		// The notification appears only when the caller asked for one and the delta is positive.
		// For example, a delta of 3 shows a count of 3 after the cast to int.
		if (showNotification && response.getData().getNetworkDelta() > 0) {
			UnreadCountNotification notification = new UnreadCountNotification((int) response.getData().getNetworkDelta());
			AppContainer.getInstance().getNotificationManagerHelper().showNetworkNotification(notification);
		}
		AppStorage.getInstance().getSettingsStore().updateNetworkConnectionsAsync(response.getData().getNetworkSize(), response.getData().getNetworkDelta(),
				updatedRows -> onNetworkSizeUpdated(response, updatedRows));
	}

	/**
	 * Error-side mapping for QR validation. A null response gives ERROR and status 0 gives
	 * NO_CONNECTION.
	 */
	private static void onQrCodeError(MessageReceiver qrMessageReceiver, EmptyResponse response, String message) {
		if (response == null) {
			qrMessageReceiver.setScanResult(ScanResult.ERROR);
		} else if (response.getStatusCode() == 0) {
			qrMessageReceiver.setScanResult(ScanResult.NO_CONNECTION);
		} else {
			// 403 maps to FORBIDDEN, 409 to ALREADY_SCANNED and 400 to INVALID. Any other code
			// falls back to ERROR.
			switch (response.getStatusCode()) {
				case 403:
					qrMessageReceiver.setScanResult(ScanResult.FORBIDDEN);
					break;
				case 409:
					qrMessageReceiver.setScanResult(ScanResult.ALREADY_SCANNED);
					break;
				case 400:
					qrMessageReceiver.setScanResult(ScanResult.INVALID);
					break;
				default:
					qrMessageReceiver.setScanResult(ScanResult.ERROR);
			}
		}
	}

	/**
	 * Frees the single-request guard so a later requestAutoDonationHistory call can run.
	 */
	private void onAutoDonationHistoryError(EmptyResponse errorResponse, String message) {
		autoDonationHistoryLoading = false;
	}

	/**
	 * Count result for stored PERSONAL entries after a 304. Only an empty store gets the response
	 * written.
	 */
	private void onPersonalLeaderboardsCount(LeaderboardsResponse response, Integer count) {
		if (count.intValue() > 0) {
			return;
		}
		storePersonalLeaderboardsAsync(response);
	}

	/**
	 * Runs after a product board save. The manager reloads whether or not anything was stored.
	 */
	private static void finishProductLeaderboards(Boolean stored) {
		AppContainer.getInstance().getLeaderboardsManager().fetchProductLeaderboard();
	}

	/**
	 * Success handler of requestAutoDonationStatus. Data is handed to the manager. A missing
	 * response or missing data drops the pending-request set, the same as an error.
	 */
	private void onAutoDonationStatusLoaded(AutoDonationStatusResponse response) {
		if (response != null && response.getData() != null) {
			AppContainer.getInstance().getAutoDonationsManager().saveAutoDonations(
					response.getData().getExpireTime(),
					response.getData().getCounter(),
					response.getData().getHighscore(),
					((AutoDonationStatus) response.getData()).getAutoDonationHistoryItems());
			return;
		}
		clearPendingRequests();
	}

	/**
	 * A failed count is treated as an empty store, so the personal boards are written.
	 */
	private void onPersonalLeaderboardsError(LeaderboardsResponse response, Exception error) {
		storePersonalLeaderboardsAsync(response);
	}

	/**
	 * Queued on the misc pool by onProductLeaderboardsSaveError.
	 */
	private static void clearProductLeaderboardsCache() {
		BackendApi.getInstance().getRequestQueue().cacheSecondRequestCache();
	}

	/**
	 * A failed status request ends pending-request tracking for this round, so onRequestCompleted
	 * will not advance the user-log timestamp.
	 */
	private void onAutoDonationStatusError(EmptyResponse errorResponse, String message) {
		clearPendingRequests();
	}

	/**
	 * Success path of requestPersonalLeaderboards. Null data is ignored. The version check comes
	 * before the 304 check, so an in-memory board of the same version is reloaded even on a 200
	 * response.
	 */
	private void onPersonalLeaderboardsResponse(LeaderboardsWithHeadersResponse headersResponse) {
		LeaderboardsResponse response;
		if (headersResponse != null) {
			response = headersResponse.getData();
		} else {
			response = null;
		}
		if (response == null) {
			return;
		}
		// The version is compared against the region leaderboard held in memory. For example,
		// versions 7 and 7 mean the stored data is current, so it is only reloaded.
		if (AppContainer.getInstance().getLeaderboardsManager().getRegionLeaderboard() != null
				&& response.getVersion() == AppContainer.getInstance().getLeaderboardsManager().getRegionLeaderboard().getVersion()) {
			AppContainer.getInstance().getLeaderboardsManager().loadPersonalLeaderboards();
			return;
		}
		// On 304 with a different or missing in-memory version, storage is written only if it
		// holds no PERSONAL entries or cannot be counted.
		if (headersResponse.getStatusCode() == 304) {
			final LeaderboardsResponse leaderboards = response;
			AppStorage.getInstance().getLeaderboardStore().countBoardEntriesAsync(LeaderboardScope.PERSONAL,
					count -> onPersonalLeaderboardsCount(leaderboards, count), error -> onPersonalLeaderboardsError(leaderboards, error));
			return;
		}
		// Any other response is stored in full on wsThreadPool.
		storePersonalLeaderboardsAsync(response);
	}

	/**
	 * The product board did not save. The manager reloads what it has, and the queue-cache call
	 * runs on the misc pool.
	 */
	private static void onProductLeaderboardsSaveError(Exception error) {
		AppContainer.getInstance().getLeaderboardsManager().fetchProductLeaderboard();
		AsyncExecutor.executeRunnable(() -> clearProductLeaderboardsCache(), AppContainer.getInstance().getMiscOpsThreadPool().getExecutor());
	}

	/**
	 * Runs on wsThreadPool. It maps one award category, compares it with the stored section, and
	 * writes and broadcasts only when they differ.
	 */
	private static void storeAwardsCategory(AwardsCategoryResult response, String accountId, String categoryId, Context context) {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
		if (response != null && response.getData() != null) {
			List newAwards = AwardMapper.toStoredAwards(((AwardsCategoryResponse) response.getData()).getAwards(), accountId, categoryId);
			AwardSection oldSection = AppStorage.getInstance().getAwardStore().findAward(accountId, categoryId);
			List oldAwards;
			if (oldSection != null) {
				oldAwards = oldSection.getItems();
			} else {
				oldAwards = null;
			}
			// Both lists are sorted by name so equals compares content, not server order. For
			// example, stored [B, A] and fetched [A, B] become equal and the method returns
			// without writing.
			if (oldAwards != null && !oldAwards.isEmpty()) {
				Comparator comparator = AwardInfo.NAME_ORDER;
				Collections.sort(oldAwards, comparator);
				Collections.sort(newAwards, comparator);
				// An unchanged category returns early, so no AWARDS_GROUP_UPDATED broadcast is
				// sent for it.
				if (oldAwards.equals(newAwards)) {
					return;
				}
			}
			// Removing the new awards from the old list leaves only stored awards that the server
			// no longer lists. That remainder is the second argument to mergeAll.
			if (oldAwards != null) {
				oldAwards.removeAll(newAwards);
			}
			AppStorage.getInstance().getAwardStore().mergeAll(newAwards, oldAwards);
			AppLogger.info("WsManager", "getAwardsCategoryFromWs success categoryId:" + categoryId + " accountId:" + accountId);
			// The category id is placed under the same action string as the extra key, together
			// with the account id.
			Intent awardsUpdatedIntent = new Intent("com.velvevel.talk.android.AWARDS_GROUP_UPDATED");
			awardsUpdatedIntent.putExtra("com.velvevel.talk.android.AWARDS_GROUP_UPDATED", categoryId);
			awardsUpdatedIntent.putExtra("com.velvevel.talk.android.AWARDS_ACCOUNT_ID", accountId);
			context.sendBroadcast(awardsUpdatedIntent);
		}
	}

	private static void onPersonalLeaderboardsRequestError(EmptyResponse errorResponse, String message) {
		Toast.makeText(WoowApplication.getAppContext(), 2132018314, Toast.LENGTH_SHORT).show();
	}

	private static void finishTeamLeaderboards(Boolean stored) {
		AppContainer.getInstance().getLeaderboardsManager().fetchTeamLeaderboard();
	}

	/**
	 * Success handler of requestAwardsCategory. It moves the comparison and storage onto
	 * wsThreadPool.
	 */
	private void storeAwardsCategoryAsync(String accountId, String categoryId, Context context, AwardsCategoryResult response) {
		wsThreadPool.execute(() -> storeAwardsCategory(response, accountId, categoryId, context));
	}

	/**
	 * Success handler of requestPromotionsData. Null data does nothing.
	 */
	private static void onPromotionsLoaded(Context context, UserLogPromotionListResponse response) {
		if (response.getData() != null) {
			// The response list is copied first, so the filter below removes items from the copy
			// only.
			ArrayList<UserLogPromotion> promotions = new ArrayList<>();
			promotions.addAll((Collection) response.getData());
			// Only promotions with a titled preview are kept
			Iterator<UserLogPromotion> iterator = promotions.iterator();
			while (iterator.hasNext()) {
				UserLogPromotion promotion = iterator.next();
				if (promotion.getContent() != null && promotion.getContent().getPreview() != null
						&& !TextUtils.isEmpty(promotion.getContent().getPreview().getTitle())) {
					continue;
				}
				iterator.remove();
			}
			Log.v("TEST_ENGAGE_PROMO", "onResponse from GetPromoRequest!!");
			AppContainer.getInstance().getPromotionsManager().storePromotions(context, promotions);
		}
	}

	private static void clearTeamLeaderboardsCache() {
		BackendApi.getInstance().getRequestQueue().cacheThirdRequestCache();
	}

	/**
	 * A failed category fetch still sends AWARDS_GROUP_UPDATED for the category and account, so
	 * receivers can stop waiting.
	 */
	private static void onAwardsCategoryError(String categoryId, String accountId, Context context, EmptyResponse errorResponse, String message) {
		AppLogger.info("WsManager", "getAwardsCategoryFromWs error" + (errorResponse != null ? String.valueOf(errorResponse.getStatusCode()) : " null response"));
		Intent awardsUpdatedIntent = new Intent("com.velvevel.talk.android.AWARDS_GROUP_UPDATED");
		awardsUpdatedIntent.putExtra("com.velvevel.talk.android.AWARDS_GROUP_UPDATED", categoryId);
		awardsUpdatedIntent.putExtra("com.velvevel.talk.android.AWARDS_ACCOUNT_ID", accountId);
		context.sendBroadcast(awardsUpdatedIntent);
	}

	/**
	 * Passes the error response, which may be null, to the promotions manager.
	 */
	private static void onPromotionsError(EmptyResponse errorResponse, String message) {
		AppContainer.getInstance().getPromotionsManager().clearPromotions(errorResponse);
	}

	/**
	 * Team board save failed. The manager reloads local data and the team queue-cache call runs on
	 * the misc pool.
	 */
	private static void clearTeamLeaderboardsAfterError(Exception error) {
		AppContainer.getInstance().getLeaderboardsManager().fetchTeamLeaderboard();
		AsyncExecutor.executeRunnable(() -> clearTeamLeaderboardsCache(), AppContainer.getInstance().getMiscOpsThreadPool().getExecutor());
	}

	/**
	 * Runs on wsThreadPool. It compares the stored award categories with the fetched summary,
	 * updates the unread-awards badge for the signed-in account, and then replaces the stored set.
	 */
	private static void storeAwardsSummary(AwardsSummaryResult response, String accountId, Context context) {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
		if (response != null && response.getData() != null) {
			List newAwardsGroups = AwardMapper.toStoredCategories(accountId, ((AwardsSummaryResponse) response.getData()).getAwardsCategories());
			List oldAwardsGroups = null;
			try {
				oldAwardsGroups = AppStorage.getInstance().getAwardStore().loadAwards(accountId);
				// Sorting both lists by title makes equals ignore order. Matching lists end the
				// method before the badge or storage is touched.
				if (oldAwardsGroups != null && !oldAwardsGroups.isEmpty()) {
					Comparator comparator = Award2.TITLE_ORDER;
					Collections.sort(oldAwardsGroups, comparator);
					Collections.sort(newAwardsGroups, comparator);
					if (oldAwardsGroups.equals(newAwardsGroups)) {
						return;
					}
				}
				// The new-awards count is applied only when the summary belongs to the signed-in
				// account, so viewing someone else's awards leaves the badge alone.
				if (TextUtils.equals(accountId, AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId())) {
					int newAwardsCount = response.getData().getNewAwardsCount();
					AppContainer.getInstance().getAwardsCounter().setCount(newAwardsCount);
					// The badge count is also persisted as a PendingActionDSO under
					// UNREAD_AWARDS_COUNT, with the count as a string.
					AppStorage.getInstance().getTypeStore().insertAsync(
							new PendingActionDSO(BadgeCounterType.UNREAD_AWARDS_COUNT, String.valueOf(newAwardsCount)));
				}
			} catch (TalkException e) {
				e.printStackTrace();
			}
			// What is left of the old list after removing the new groups is the set of stale
			// groups handed to replaceAll.
			if (oldAwardsGroups != null) {
				oldAwardsGroups.removeAll(newAwardsGroups);
			}
			AppStorage.getInstance().getAwardStore().replaceAll(newAwardsGroups, oldAwardsGroups);
			AppLogger.info("WsManager", "getAwardsStatusFromWs success status" + response.getStatusCode());
			Intent awardsUpdatedIntent = new Intent("com.velvevel.talk.android.AWARDS_SUMMARY_UPDATED");
			awardsUpdatedIntent.putExtra("com.velvevel.talk.android.AWARDS_ACCOUNT_ID", accountId);
			context.sendBroadcast(awardsUpdatedIntent);
		}
	}

	/**
	 * Stores the email invite data in the in-memory store, marked as coming from the backend, and
	 * in the database.
	 */
	private static void onEmailInvitesResponse(InviteViaEmailResponse response) {
		if (response != null && response.getData() != null) {
			EmailInviteStore.getInstance().store(response.getData(), DataSource.BACKEND);
			AppStorage.getInstance().getProfileStore().insertAsync(EmailInviteMapper.toEmailInviteEntity(response.getData()));
		}
	}

	/**
	 * Success handler of requestAwardsSummary. It moves the summary work onto wsThreadPool.
	 */
	private void storeAwardsSummaryAsync(String accountId, Context context, AwardsSummaryResult response) {
		wsThreadPool.execute(() -> storeAwardsSummary(response, accountId, context));
	}

	/**
	 * Stores the SMS invite data in the in-memory cache, marked as from the backend, and saves it
	 * through the single-record store.
	 */
	private static void onSmsInvitesResponse(InviteViaSmsResponse response) {
		if (response != null && response.getData() != null) {
			SmsInviteCache.getInstance().store(response.getData(), DataSource.BACKEND);
			AppStorage.getInstance().getSingleRecordStore().saveAsync(SmsInviteMapper.toSmsInviteEntity(response.getData()));
		}
	}

	/**
	 * Logs the status, or notes a null response, and still sends AWARDS_SUMMARY_UPDATED for the
	 * account.
	 */
	private static void onAwardsSummaryError(String accountId, Context context, EmptyResponse errorResponse, String message) {
		if (errorResponse != null) {
			AppLogger.info("WsManager", "getAwardsStatusFromWs error" + errorResponse.getStatusCode());
		} else {
			AppLogger.info("WsManager", "getAwardsStatusFromWs error null response");
		}
		Intent awardsUpdatedIntent = new Intent("com.velvevel.talk.android.AWARDS_SUMMARY_UPDATED");
		awardsUpdatedIntent.putExtra("com.velvevel.talk.android.AWARDS_ACCOUNT_ID", accountId);
		context.sendBroadcast(awardsUpdatedIntent);
	}

	/**
	 * The earnings data itself is handled by the EarningsListener given to requestEarningsTab.
	 * Here only the request key is marked complete.
	 */
	private void onEarningsTabResponse(UserLogEarningsResponse response) {
		onRequestCompleted("GetEarningsTabRequest");
	}

	/**
	 * Success handler of requestBalance. A response without data changes nothing.
	 */
	private static void onBalanceResponse(AccountBalanceResponse response) {
		if (response != null && response.getData() != null) {
			// The wallet balance string is parsed and rounded to two places before storage. The
			// same float then goes to the session in onBalanceSaved.
			float balance = UiUtils.round(Float.parseFloat(response.getData().getWalletBalance()), 2);
			AppStorage.getInstance().getSettingsStore().setBalanceAsync(balance, updatedRows -> onBalanceSaved(balance, updatedRows));
		}
	}

	private void onEarningsTabError(EmptyResponse errorResponse, String message) {
		clearPendingRequests();
	}

	/**
	 * Applies the stored balance to the session and sends WS_ACCOUNT_UPDATED, but only when the
	 * settings row changed.
	 */
	private static void onBalanceSaved(float balance, Boolean updatedRows) {
		if (!updatedRows) {
			AppLogger.verbose("WsManager", "getBalanceFromWS() -> No rows updated in DB");
			return;
		}
		try {
			AppContainer.getInstance().getUserSession().getStatus().setWalletBalance(balance);
			WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
		} catch (TalkException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs after the daily reward and its records were stored. It sends WS_DAILY_REWARD_RECEIVED
	 * so receivers can read them.
	 */
	private static void onUbiDailyRewardStored(Context context, Object result) {
		AppLogger.info("NORA_TEST_UBI", "WsManager deleteAndAddUbiDailyRewardAsync success");
		context.sendBroadcast(new Intent("WS_DAILY_REWARD_RECEIVED"));
		AppLogger.info("NORA_TEST_UBI", "UBI info stored ok");
	}

	/**
	 * Runs on wsThreadPool after the first charities response. It sets the charities flag, then
	 * persists it, so later syncs use the incremental user log for charities.
	 */
	private static void enableDomainSync() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
		AppContainer.getInstance().getWsManager().setCharitiesSynced(true);
		AppContainer.getInstance().getWsManager().saveCharitiesStateAlt();
	}

	private static void onUbiInfoStoreFailed(Exception error) {
		AppLogger.info("NORA_TEST_UBI", "UBI info stored fail");
	}

	/**
	 * Success handler of requestCharities. The request key is marked complete before the data is
	 * checked, so an empty response still counts toward the pending set.
	 */
	private void onCharitiesResponse(Context context, UserLogCharitiesResponse response) {
		onRequestCompleted("AccountGetCharitiesRequest");
		if (response != null && response.getData() != null) {
			AppContainer.getInstance().getCharitiesManager().updateCharities(context, response.getData());
			// The flag is set once, on the first response after a full fetch. Later responses do
			// not persist it again.
			if (!isCharitiesSynced()) {
				wsThreadPool.execute(() -> enableDomainSync());
			}
		}
	}

	/**
	 * Handles the reward fetched when the stored entry is out of date. Entries are stored only
	 * when the status is READY_TO_COLLECT. Any other status stores nothing and sends no broadcast.
	 */
	private static void onUbiDailyRewardResponse(Context context, UbiDailyRewardResponse response) {
		UbiDailyReward ubiDailyReward = response.getData();
		if (ubiDailyReward.getStatus() == UbiDailyRewardStatusType.READY_TO_COLLECT) {
			UbiEntryStore ubiStore = AppStorage.getInstance().getUbiEntryStore();
			UbiDailyRewardMapper.Companion mapper = UbiDailyRewardMapper.Companion;
			ubiStore.insertEntriesAsync(mapper.toEntity(ubiDailyReward), mapper.toEntityRecords(ubiDailyReward.getRecords()),
					result -> onUbiDailyRewardStored(context, result), error -> onUbiInfoStoreFailed(error));
		}
	}

	/**
	 * A failed charities request ends pending-request tracking for this round.
	 */
	private void onCharitiesError(EmptyResponse errorResponse, String message) {
		clearPendingRequests();
	}

	private static void logUbiDailyRewardError(EmptyResponse errorResponse, String message) {
		AppLogger.info("NORA_TEST_UBI",
				new StringBuilder().append("getUbiDailyReward error ")
						.append(errorResponse != null ? (Object) Integer.valueOf(errorResponse.getStatusCode()) : " null errorResponse").toString());
	}

	/**
	 * Success handler of requestContactAction. Storing the file is left to the
	 * FileDownloadListener, and this only announces AUTO_DONATIONS_CHANGED.
	 */
	private static void onAutoDonationsChanged(ByteArrayResponse response) {
		WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.AUTO_DONATIONS_CHANGED"));
	}

	private static void onUbiDailyRewardSaved(Context context, Object result) {
		AppLogger.info("NORA_TEST_UBI", "WsManager deleteAndAddUbiDailyRewardAsync success");
		context.sendBroadcast(new Intent("WS_DAILY_REWARD_RECEIVED"));
	}

	/**
	 * Runs on wsThreadPool after the new client config is in place. It rebuilds offer wall styles
	 * before sending CLIENT_CONFIG_UPDATED.
	 */
	private static void onClientConfigUpdated() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
		AppContainer.getInstance().getOfferWallConfigHolder().buildTypeStyles();
		Intent intent = new Intent("com.velvevel.talk.android.CLIENT_CONFIG_UPDATED");
		WoowApplication.getAppContext().sendBroadcast(intent);
	}

	private static void onUbiInfoStoreFailedAlt(Exception error) {
		AppLogger.info("NORA_TEST_UBI", "UBI info stored fail");
	}

	/**
	 * The config is set on the holder on the callback thread, so it is in place before the style
	 * rebuild that reads it is queued.
	 */
	private void onClientConfigResponse(ClientConfigResponse response) {
		if (response != null && response.getData() != null) {
			AppContainer.getInstance().getOfferWallConfigHolder().setClientConfig(response.getData());
			wsThreadPool.execute(() -> onClientConfigUpdated());
		}
	}

	/**
	 * Handler for the first daily-reward fetch, when nothing is stored yet. It stores entries only
	 * for READY_TO_COLLECT and then sends WS_DAILY_REWARD_RECEIVED.
	 */
	private static void onUbiDailyRewardResponseAlt(Context context, UbiDailyRewardResponse response) {
		UbiDailyReward ubiDailyReward = response.getData();
		if (ubiDailyReward.getStatus() == UbiDailyRewardStatusType.READY_TO_COLLECT) {
			UbiEntryStore ubiStore = AppStorage.getInstance().getUbiEntryStore();
			UbiDailyRewardMapper.Companion mapper = UbiDailyRewardMapper.Companion;
			ubiStore.insertEntriesAsync(mapper.toEntity(ubiDailyReward), mapper.toEntityRecords(ubiDailyReward.getRecords()),
					result -> onUbiDailyRewardSaved(context, result), error -> onUbiInfoStoreFailedAlt(error));
		}
	}

	/**
	 * Runs on wsThreadPool. It stores a fetched country list for the language code, or otherwise
	 * has CountryRepository refresh from what it already holds.
	 */
	private static void storeCountries(String countryCode, CountryListResponse response) {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
		CountryListStore countryStore = AppStorage.getInstance().getCountryListStore();
		DataSource source = DataSource.BACKEND;
		// Counts the stored backend-sourced countries for this code, so a 304 can be told apart
		// from an empty store.
		int countriesCount = countryStore.countCountries(countryCode, CountryMapper.toStorageSource(source));
		// Storage happens only for a non-empty list that is either new (not 304) or fills an empty
		// store. For example, a 304 with 0 stored rows writes, and a 304 with 240 stored rows
		// falls through to refreshCountries.
		if (response != null && response.getData() != null && !((CountryList) response.getData()).getCountryList().isEmpty()
				&& (response.getStatusCode() != 304 || countriesCount <= 0)) {
			List<CountryDetails> countryEntities = CountryMapper.toCountryEntities(response.getData(), countryCode, source);
			long timestamp = System.currentTimeMillis();
			// The repository, its timestamp and the update notice change only when addCountry
			// reports success, and all three use the same timestamp.
			if (AppStorage.getInstance().getCountryListStore().addCountry(countryCode, countryEntities, timestamp)) {
				CountryRepository.getInstance().setCountries(response.getData(), source, countryCode);
				CountryRepository.getInstance().setLastRequestTs(timestamp);
				CountryRepository.notifyCountriesUpdated();
			}
			return;
		}
		CountryRepository.refreshCountries();
	}

	private static void logUbiDailyRewardErrorAlt(EmptyResponse errorResponse, String message) {
		AppLogger.info("NORA_TEST_UBI",
				new StringBuilder().append("getUbiDailyReward error ")
						.append(errorResponse != null ? (Object) Integer.valueOf(errorResponse.getStatusCode()) : " null errorResponse").toString());
	}

	/**
	 * Success handler of requestCountries. It moves the country storage onto wsThreadPool.
	 */
	private void onCountriesResponse(String countryCode, CountryListResponse response) {
		wsThreadPool.execute(() -> storeCountries(countryCode, response));
	}

	/**
	 * Hands the full user-log response to each success handler set up in sendUserLog, in list
	 * order, then tells AvatarBitmapsManager the user-log pass is done.
	 */
	private static void notifyUserLogListeners(List providersForAvatarLoading, UserLogEventsByTypeResponse response) {
		for (ResponseHandler provider : (List<ResponseHandler>) providersForAvatarLoading) {
			provider.handleResponse(response);
		}
		AvatarBitmapsManager.getInstance().setUserLogDone();
	}

	/**
	 * Error path of requestCountries, run on wsThreadPool. It drops the cached request and the
	 * stored setting for the country key, then has the repository refresh.
	 */
	private static void removeCountry(String countryCode) {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
		BackendApi.getInstance().getRequestQueue().cacheRequestCache(countryCode);
		AppStorage.getInstance().getSettingStore().delete(CountryKey.forCountry(countryCode));
		CountryRepository.refreshCountries();
	}

	/**
	 * On a 422 with a body, the value from getContentLength is taken as the server's timestamp,
	 * and -1 means none. A valid value is saved and a fresh pending set is started. Every error
	 * callback is notified either way.
	 */
	private void onUserLogResponseError(List providers, EmptyResponse errorResponse, String message) {
		if (errorResponse != null && errorResponse.getData() != null && errorResponse.getStatusCode() == 422) {
			long serverTimestamp = errorResponse.getContentLength();
			if (serverTimestamp != -1L) {
				retryTimestamp = serverTimestamp;
				resetPendingRequests();
			}
		}
		// Each error callback gets the same error response with a null message.
		for (ErrorResponseCallback provider : (List<ErrorResponseCallback>) providers) {
			provider.onErrorResponse(errorResponse, null);
		}
	}

	/**
	 * Error handler of requestCountries. It moves removeCountry onto wsThreadPool.
	 */
	private void onCountryRemoveError(String countryCode, EmptyResponse errorResponse, String message) {
		wsThreadPool.execute(() -> removeCountry(countryCode));
	}

	/**
	 * Compares the first ANDROID entry in the server's client version list with the installed
	 * versionCode and records whether an update is needed.
	 */
	private static void onClientVersionResponse(Context context, ClientVersionListResponse response) {
		if (response != null && response.getData() != null) {
			ClientVersion clientVersion = null;
			// Only the first entry whose platform is ANDROID is used. With no such entry the flag
			// is left unchanged.
			for (Object item : (List) response.getData()) {
				ClientVersion version = (ClientVersion) item;
				if (version.getPlatform() != null && version.getPlatform() == ClientPlatform.ANDROID) {
					clientVersion = version;
					break;
				}
			}
			if (clientVersion == null) {
				return;
			}
			int versionAvailable = Integer.parseInt(clientVersion.getVersionCode());
			try {
				// A strictly higher server code sets the flag and sends UPDATE_REQUIRED. For
				// example, a server code of 120 against an installed 118 requires an update, and
				// 118 against 118 clears the flag.
				if (versionAvailable > WoowApplication.getAppContext().getPackageManager()
						.getPackageInfo(WoowApplication.getAppContext().getPackageName(), 0).versionCode) {
					AppContainer.getInstance().getWsManager().setUpdateRequired(true);
					context.sendBroadcast(new Intent("com.velvevel.talk.android.UPDATE_REQUIRED"));
					return;
				}
				AppContainer.getInstance().getWsManager().setUpdateRequired(false);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Puts the fetched rank on the profile and compares its rank entity with the stored one. Only
	 * a change is written, but DOGOOD_RANK_INFO_UPDATED is sent in both cases.
	 */
	private static void onDoGoodRankProfileLoaded(WoowUserProfile userProfile, DoGoodRankInfoResponse response, UserProfileStats storedProfile) {
		userProfile.setDoGoodRankInfo(response.getData());
		UserProfileStats updatedProfile = WoowProfileMapper.toRankEntity(userProfile);
		if (!Objects.equals(storedProfile, updatedProfile)) {
			AppStorage.getInstance().getUserProfileStore().saveProfileSettingsAsync(updatedProfile);
		}
		WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.DOGOOD_RANK_INFO_UPDATED"));
	}

	/**
	 * Runs on wsThreadPool. It maps one page of server notifications, stores new ones, merges them
	 * into the helper's in-memory list and ends the sync with two broadcasts.
	 */
	private static void storeNotifications(boolean replaceAll, MWNGetNotificationsResponse response, Context context, boolean firstPage,
			NotificationManagerHelper pushManager, int pageNumber) {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
		NotificationManagerHelper currentPushManager = AppContainer.getInstance().getNotificationManagerHelper();
		ArrayList<TimedMessage> notifications = new ArrayList<>();
		// A replace run clears every stored notification before the page is inserted.
		if (replaceAll) {
			AppStorage.getInstance().getCounterStore().clear();
		}
		if (((MWNGetNotificationsResult) response.getData()).getNotifications() != null) {
			for (int i = 0; i < ((MWNGetNotificationsResult) response.getData()).getNotifications().size(); i++) {
				MWNNotification notification = (MWNNotification) ((MWNGetNotificationsResult) response.getData()).getNotifications().get(i);
				TimedMessage woowNotification = NotificationMessageMapper.createNotification(context, notification.getTypeName(), notification.getContent(),
						notification.getCreatedTs());
				// A mapped notification is kept when it is not already in memory, matched by its
				// timestamp as id, or when everything is being replaced. Types the mapper cannot
				// build come back null and are dropped.
				if (woowNotification != null && (currentPushManager.findItemById(woowNotification.getTimestamp()) == null || replaceAll)) {
					notifications.add(woowNotification);
				}
			}
			List<MwnNotification> entities = NotificationMessageMapper.toNotificationEntities(notifications);
			if (entities != null && !entities.isEmpty()) {
				AppStorage.getInstance().getCounterStore().insertAll(entities);
			}
		}
		// The first page either replaces the in-memory list or has newer items placed in front.
		// Later pages are appended at the end.
		if (firstPage) {
			if (replaceAll) {
				pushManager.getItems().clear();
				pushManager.getItems().addAll(notifications);
			} else {
				// Loading the first page without replacing resets the new-notifications count to
				// zero in memory and in settings. No completion callback is passed.
				try {
					AppContainer.getInstance().getUserSession().getStatus().setNewNotificationsCount(0);
					AppStorage.getInstance().getSettingsStore().updateNewNotificationsAsync(0, null);
				} catch (TalkException e) {
					e.printStackTrace();
				}
				// With an empty list nothing is put in front. Example: memory starts with t=100
				// and the page holds [130, 120, 90]. The loop skips 90, puts 120 at index 0, then
				// 130 at index 0, giving [130, 120, 100, ...].
				if (pushManager.getItems().size() > 0) {
					long newestTime = ((TimedMessage) pushManager.getItems().get(0)).getDate().getTime();
					// Newer notifications are put on top, oldest first so the newest ends up at index 0
					for (int i = notifications.size() - 1; i >= 0; i--) {
						TimedMessage woowNotification = notifications.get(i);
						if (woowNotification.getDate().getTime() > newestTime) {
							pushManager.getItems().add(0, woowNotification);
						}
					}
				}
			}
		} else {
			pushManager.getItems().addAll(notifications);
		}
		// The helper is out of old notifications once it holds as many items as the server's
		// global count. For example, 40 held with a global count of 40 sets the flag.
		pushManager.setOutOfOldNotifications(response.getData().getGlobalCount() == pushManager.getItems().size());
		pushManager.setLoaded(true);
		// The stored page count is the next page number, one past the page just processed.
		pushManager.setPageCount(pageNumber + 1);
		ArrayList usernames = new ArrayList<>();
		for (TimedMessage woowNotification : notifications) {
			if (woowNotification instanceof UsernameLookup) {
				usernames.addAll(((UsernameLookup) woowNotification).getUsernames());
			}
		}
		// Clearing the in-progress flag before the broadcasts lets receivers start another sync
		// straight away.
		pushManager.setSyncInProgress(false);
		context.sendBroadcast(new Intent("com.velvevel.talk.android.WS_NOTIFICATIONS_RECEIVED"));
		context.sendBroadcast(new Intent("com.velvevel.talk.android.WS_NOTIFICATIONS_COUNT_UPDATED"));
	}

	/**
	 * Loads the stored profile asynchronously, so onDoGoodRankProfileLoaded can compare before
	 * writing.
	 */
	private static void onDoGoodRankInfoResponse(WoowUserProfile userProfile, DoGoodRankInfoResponse response) {
		if (response != null && response.getData() != null) {
			AppStorage.getInstance().getUserProfileStore().loadProfileByIdAsync(userProfile.getUsernameWithDomain(),
					storedProfile -> onDoGoodRankProfileLoaded(userProfile, response, storedProfile));
		}
	}

	/**
	 * Success handler of requestNotifications. A page without a notifications list is ignored, and
	 * the sync-in-progress flag set by the request is then left as it is.
	 */
	private void onNotificationsResponse(boolean replaceAll, Context context, boolean firstPage, NotificationManagerHelper pushManager, int pageNumber,
			MWNGetNotificationsResponse response) {
		if (response.getData() != null && ((MWNGetNotificationsResult) response.getData()).getNotifications() != null) {
			wsThreadPool.execute(() -> storeNotifications(replaceAll, response, context, firstPage, pushManager, pageNumber));
		}
	}

	/**
	 * Runs after earnings were written to settings. It mirrors balance, delta and featured source
	 * into the session status only when a row changed.
	 */
	private static void onEarningsSaved(float balance, float delta, String sourceType, String sourceId, Boolean updatedRows) {
		if (!updatedRows) {
			AppLogger.verbose("WsManager", "getEarningsFromWS() -> No rows updated in DB");
			return;
		}
		try {
			PersonalInfo personalInfo = AppContainer.getInstance().getUserSession().getStatus();
			personalInfo.setEarningsBalance(balance);
			personalInfo.setEarningsDelta(delta);
			personalInfo.setEarningsSourceType(sourceType);
			personalInfo.setEarningsSourceId(sourceId);
			WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));
		} catch (TalkException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A 404 or 400 marks the end of older notifications. Every error ends the sync and sends the
	 * same two broadcasts as a success.
	 */
	private static void onNotificationsError(NotificationManagerHelper pushManager, Context context, EmptyResponse errorResponse, String message) {
		if (errorResponse != null && (errorResponse.getStatusCode() == 404 || errorResponse.getStatusCode() == 400)) {
			pushManager.setOutOfOldNotifications(true);
		}
		// If no page has been processed yet, the last fetch time is cleared.
		if (pushManager.getPageCount() == 0) {
			pushManager.setLastFetchTime(null);
		}
		pushManager.setSyncInProgress(false);
		context.sendBroadcast(new Intent("com.velvevel.talk.android.WS_NOTIFICATIONS_RECEIVED"));
		context.sendBroadcast(new Intent("com.velvevel.talk.android.WS_NOTIFICATIONS_COUNT_UPDATED"));
	}

	/**
	 * Success handler of requestEarnings. The delta and balance strings are parsed as floats.
	 */
	private static void onEarningsResponse(boolean showNotification, EarningsBalanceResponse response) {
		if (response != null && response.getData() != null) {
			// The earnings notification appears only on request and only for a positive delta. It
			// is built with the fixed source label "OTHERS".
			if (showNotification && Float.parseFloat(response.getData().getDelta()) > 0.0F) {
				EarningsNotificationModel notification = new EarningsNotificationModel(WoowApplication.getAppContext(),
						response.getData().getDelta(), "OTHERS");
				AppContainer.getInstance().getNotificationManagerHelper().showEarningsNotification(WoowApplication.getAppContext(), notification, false);
			}
			EarningsDeltaFeaturedSource earningsDeltaFeaturedSource = response.getData().getEarningsDeltaFeaturedSource();
			String id;
			String type;
			// A featured source is kept only when both its type and details id are non-empty.
			// Otherwise both are stored as empty strings.
			if (earningsDeltaFeaturedSource != null && !TextUtils.isEmpty(earningsDeltaFeaturedSource.getType())
					&& !TextUtils.isEmpty(earningsDeltaFeaturedSource.getDetails().getId())) {
				type = earningsDeltaFeaturedSource.getType();
				id = earningsDeltaFeaturedSource.getDetails().getId();
			} else {
				type = "";
				id = "";
			}
			float balance = Float.parseFloat(response.getData().getBalance());
			float delta = Float.parseFloat(response.getData().getDelta());
			String sourceType = type;
			String sourceId = id;
			AppStorage.getInstance().getSettingsStore().updateEarningsAsync(balance, delta, type, id,
					updatedRows -> onEarningsSaved(balance, delta, sourceType, sourceId, updatedRows));
		}
	}

	/**
	 * The context is held weakly, so a request still pending does not keep a closed screen alive.
	 * The toast is skipped once the context has been collected.
	 */
	private static void onConfirmationEmailSent(WeakReference reference, StringMapResponse response) {
		Context context = (Context) reference.get();
		if (context != null) {
			Toast.makeText(context, context.getString(2132018707), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Success handler of requestNetworkSizeForProfile. A null response does nothing. Otherwise the
	 * profile's connection count is updated in memory and storage before FRIENDS_EARNINGS_UPDATED.
	 */
	private static void onNetworkSizeLoaded(WoowUserProfile userProfile, NetworkSizeResponse response) {
		if (response == null) {
			return;
		}
		userProfile.setNetworkConnections(response.getData().getNetworkSize());
		AppStorage.getInstance().getUserProfileStore().updateProfileTimestampAsync(userProfile.getUsernameWithDomain(), userProfile.getNetworkConnections()); // writes user_profiles_network_connections_no (UserProfileDataStore.updateUserField)
		WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.FRIENDS_EARNINGS_UPDATED"));
	}

	/**
	 * Adapter that ignores the response and runs the caller's Runnable on success.
	 */
	private static void runOnSuccess(Runnable callback, StringMapResponse response) {
		callback.run();
	}

	/**
	 * Keeps the daily offer in offer wall data, then announces it. Missing data sends nothing and
	 * leaves the old offer in place.
	 */
	private static void onFyberDailyOffer(FyberOfferWallOfferResult response) {
		if (response != null && response.getData() != null) {
			Intent intent = new Intent("com.velvevel.talk.android.OFFERWALL_FYBER_DAILY_OFFER_RECEIVED");
			AppContainer.getInstance().getOfferWallData().setDailyOffer(response.getData());
			WoowApplication.getAppContext().sendBroadcast(intent);
		}
	}

	/**
	 * Logs the status code of a failed ads consent flag update, or null without a response.
	 */
	private static void logAdsGdprError(EmptyResponse errorResponse, String message) {
		AppLogger.verbose("ADS GDPR", "sendAdsGdprFlagToBackend, error code:" + (errorResponse != null ? String.valueOf(errorResponse.getStatusCode()) : null));
	}

	/**
	 * On failure the daily offer is cleared before NOT_RECEIVED goes out, so receivers see no
	 * stale offer.
	 */
	private static void onFyberDailyOfferError(EmptyResponse errorResponse, String message) {
		Intent intent = new Intent("com.velvevel.talk.android.OFFERWALL_FYBER_DAILY_OFFER_NOT_RECEIVED");
		AppContainer.getInstance().getOfferWallData().setDailyOffer(null);
		WoowApplication.getAppContext().sendBroadcast(intent);
	}

	/**
	 * Runs through AppLogger.runAsync from sendBugReport. It fills the report body from the
	 * arguments, device data and the given account's profile. The RedirectLocationListener carries
	 * the log and attachment choices into the request.
	 */
	private static void sendBugReportRequest(String summary, BugPriority priority, String stepsToReproduce, String description, String expectedBehavior,
			String additionalInfo, UserAccount account, ResponseHandler<StringMapResponse> responseHandler,
			ErrorResponseCallback<EmptyResponse> errorCallback, boolean sendLogs, boolean sendAttachment, String attachmentPath) {
		FeedbackSendBugReportRequestBody body = new FeedbackSendBugReportRequestBody();
		body.setEnvironment(DeviceUtils.buildDeviceEnvironment());
		body.setApplicationVersion(DeviceUtils.getAppVersionName(WoowApplication.getAppContext()));
		body.setSummary(summary);
		body.setPriority(priority);
		body.setStepsToReproduce(stepsToReproduce);
		body.setDescription(description);
		body.setExpectedBehavior(expectedBehavior);
		body.setAdditionalInfo(additionalInfo);
		body.setReceiveNotifications(false);
		body.setComponent("Android");
		body.setAccountId(account.getUserProfile().getWsAccountId());
		body.setEmail(account.getUserProfile().getEmail());
		body.setUserName(account.getUserProfile().getWsUsername());
		body.setRealName(account.getUserProfile().getNameToShow());
		// The bug report always uses the insecure, duplicate-allowing policy with no dependency,
		// so it can be sent without waiting for login.
		BackendApi.getInstance().sendBugReport(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), body, responseHandler,
				errorCallback, new RedirectLocationListener(sendLogs, sendAttachment, attachmentPath));
	}

	/**
	 * Sends OFFERS_URL_NOT_RECEIVED with the offer id, so the waiting screen can match it.
	 */
	private static void onFyberOffersUrlError(String offerId, EmptyResponse errorResponse, String message) {
		Intent intent = new Intent("com.velvevel.talk.android.OFFERWALL_FYBER_OFFERS_URL_NOT_RECEIVED");
		intent.putExtra("com.velvevel.talk.android.OFFERWALL_FYBER_OFFER_URL_OFFER_ID", offerId);
		WoowApplication.getAppContext().sendBroadcast(intent);
	}

	/**
	 * Runs through AppLogger.runAsync from sendCallQualityFeedback. It builds the rating body and,
	 * when the call's stored feedback exists, adds timing, call type, per-connection stats and
	 * participants.
	 */
	private static void sendCallQualityFeedbackRequest(CQFRating rating, UserAccount account, String callId, List audioIssues, List videoIssues,
			String otherAudioIssues, String otherVideoIssues, ResponseHandler<StringMapResponse> responseHandler,
			ErrorResponseCallback<EmptyResponse> errorCallback) {
		FeedbackCQFRequestBody body = new FeedbackCQFRequestBody();
		boolean issuesReported = false;
		try {
			body.setRating(rating);
			body.setRealName(account.getUserProfile().getNameToShow());
			body.setUserName(account.getUserProfile().getWsUsername());
			body.setApplicationVersion(WoowApplication.getAppContext().getPackageManager()
					.getPackageInfo(WoowApplication.getAppContext().getPackageName(), 0).versionName);
			body.setAccountId(account.getUserProfile().getWsAccountId());
			body.setEnvironment(DeviceUtils.buildDeviceEnvironment());
			body.setComponent(Component.ANDROID);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Stored feedback is looked up by call id. Without it the report is sent with rating,
		// identity and issues only.
		CallQualityFeedback feedback = (CallQualityFeedback) AppContainer.getInstance().getCallManager().getCallQualityFeedbacks().get(callId);
		if (feedback != null) {
			// Start and end times are divided by 1000, so milliseconds become seconds. For
			// example, 1700000123456 ms becomes 1700000123.
			body.setCallStartTime(feedback.getStartTime() / 1000L);
			body.setCallEndTime(feedback.getEndTime() / 1000L);
			// Call type: PAID wins first, then AUDIO when neither side had video, and otherwise
			// VIDEO.
			body.setCQFCallType(feedback.isPaid() ? CQFCallType.PAID
					: !feedback.hasLocalVideo() && !feedback.hasRemoteVideo() ? CQFCallType.AUDIO : CQFCallType.VIDEO);
			ArrayList allStats = new ArrayList<>();
			// The stats lists of all connection keys are flattened into one list, so each entry
			// becomes one CQFConnection.
			for (String key : feedback.getConnections().keySet()) {
				allStats.addAll((Collection) feedback.getConnections().get(key));
			}
			List<CQFConnection> connections = new ArrayList<>();
			// Byte counters are cast to int for the request body, and every connection is marked
			// peer-to-peer.
			for (int i = 0; i < allStats.size(); i++) {
				CQFConnection connection = new CQFConnection();
				ConnectionStats stats = (ConnectionStats) allStats.get(i);
				connection.setP2P(true);
				connection.setReceived((int) stats.getBytesReceived());
				connection.setSent((int) stats.getBytesSent());
				CQFCandidate localCandidate = new CQFCandidate();
				localCandidate.setAddress(stats.getLocalAddress());
				localCandidate.setName(stats.getLocalName());
				localCandidate.setNetworkName(stats.getLocalNetworkName());
				localCandidate.setProtocol(stats.getLocalProtocol());
				localCandidate.setType(stats.getLocalType());
				CQFCandidate remoteCandidate = new CQFCandidate();
				remoteCandidate.setAddress(stats.getRemoteAddress());
				remoteCandidate.setName(stats.getRemoteName());
				remoteCandidate.setNetworkName(stats.getRemoteNetworkName());
				remoteCandidate.setProtocol(stats.getRemoteProtocol());
				remoteCandidate.setType(stats.getRemoteType());
				connection.setLocalCandidate(localCandidate);
				connection.setRemoteCandidate(remoteCandidate);
				connections.add(connection);
				body.setConnections(connections);
			}
			// The reporting user is listed first. Other participants follow in stored order, with
			// the user's own name skipped.
			String usernameWithDomain = account.getUserProfile().getUsernameWithDomain();
			List<String> participants = new ArrayList<>();
			participants.add(usernameWithDomain);
			for (int i = 0; i < feedback.getParticipants().size(); i++) {
				String participant = (String) feedback.getParticipants().get(i);
				if (!participant.equals(usernameWithDomain)) {
					participants.add(participant);
				}
			}
			body.setParticipants(participants);
			body.setInitiator(feedback.getInitiator());
		} else {
			AppLogger.error("WsManager", "currentCallQualityFeedback is null for id: " + callId);
		}
		// Audio and video issues are attached only for a BAD rating. Free-text issues are added
		// only when they are not blank after trimming.
		CQFRating badRating = CQFRating.BAD;
		if (rating == badRating) {
			body.setAudioIssues(audioIssues);
			body.setVideoIssues(videoIssues);
			if (otherAudioIssues != null && !otherAudioIssues.trim().equals("")) {
				body.setOtherAudioIssues(otherAudioIssues);
			}
			if (otherVideoIssues != null && !otherVideoIssues.trim().equals("")) {
				body.setOtherVideoIssues(otherVideoIssues);
			}
		}
		// The listener flag is true for a BAD rating and otherwise takes the local value, which
		// the code above never changes from false.
		BackendApi.getInstance().sendCqfFeedback(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), body,
				account.getUserProfile().getWsAccountId(), responseHandler, errorCallback,
				new LocationConnectivityListener(rating == badRating ? true : issuesReported));
	}

	/**
	 * Starts a new tracking round with the six full-fetch keys. onRequestCompleted removes keys as
	 * fetches report in.
	 */
	private void resetPendingRequests() {
		(pendingRequests = new HashSet<>()).add("AccountGetFullRosterRequest");
		pendingRequests.add("AvatarsGetMetadataRequest");
		pendingRequests.add("GCAvatarsGetMetadataRequest");
		pendingRequests.add("AutoDonationGetStatusRequest");
		pendingRequests.add("AccountGetCharitiesRequest");
		pendingRequests.add("GetEarningsTabRequest");
	}

	/**
	 * Broadcasts the offer URL with its offer id only for a non-empty URL. A missing response,
	 * missing data or empty URL sends NOT_RECEIVED with the offer id instead.
	 */
	private static void onFyberOfferUrl(String offerId, OfferWallOfferUrlResult response) {
		if (response != null && response.getData() != null && !TextUtils.isEmpty(response.getData().getOfferUrl())) {
			Intent intent = new Intent("com.velvevel.talk.android.OFFERWALL_FYBER_OFFER_URL_RECEIVED");
			intent.putExtra("com.velvevel.talk.android.OFFERWALL_FYBER_OFFER_URL_OFFER_ID", offerId);
			intent.putExtra("com.velvevel.talk.android.OFFERWALL_FYBER_OFFER_URL_OFFER_URL", response.getData().getOfferUrl());
			WoowApplication.getAppContext().sendBroadcast(intent);
		} else {
			Intent intent = new Intent("com.velvevel.talk.android.OFFERWALL_FYBER_OFFERS_URL_NOT_RECEIVED");
			intent.putExtra("com.velvevel.talk.android.OFFERWALL_FYBER_OFFER_URL_OFFER_ID", offerId);
			WoowApplication.getAppContext().sendBroadcast(intent);
		}
	}

	/**
	 * Runs through AppLogger.runAsync from sendFeedback. It fills a plain feedback body from the
	 * arguments and the account profile. extraInfo travels in the LocationTagListener, not in the
	 * body.
	 */
	private static void sendFeedbackRequest(FeedbackType type, String summary, String description, UserAccount account,
			ResponseHandler<StringMapResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorCallback, String extraInfo) {
		FeedbackRequestBody body = new FeedbackRequestBody();
		body.setType(type);
		body.setSummary(summary);
		body.setDescription(description);
		body.setUserName(account.getUserProfile().getWsUsername());
		body.setRealName(account.getUserProfile().getNameToShow());
		body.setEmail(account.getUserProfile().getEmail());
		body.setComponent(Component.ANDROID.name());
		BackendApi.getInstance().sendFeedback(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), body, responseHandler,
				errorCallback, new LocationTagListener(extraInfo));
	}

	/**
	 * On data, the request id and offers replace the stored ones, and provider info is replaced
	 * only when present. A null response or null data clears the id and offers, yet still sends
	 * OFFERS_UPDATED.
	 */
	private static void onFyberOffers(OfferWallOffersResult response) {
		if (response != null && response.getData() != null) {
			AppContainer.getInstance().getOfferWallData().setRequestId(response.getData().getRequestId());
			AppContainer.getInstance().getOfferWallData().setOffers(((OfferWallOffersResponse) response.getData()).getOffers());
			if (((OfferWallOffersResponse) response.getData()).getProviderInfo() != null) {
				AppContainer.getInstance().getOfferWallData().setProviderInfo(((OfferWallOffersResponse) response.getData()).getProviderInfo());
			}
			Intent intent = new Intent("com.velvevel.talk.android.OFFERWALL_FYBER_OFFERS_UPDATED");
			WoowApplication.getAppContext().sendBroadcast(intent);
			return;
		}
		AppContainer.getInstance().getOfferWallData().setRequestId(null);
		AppContainer.getInstance().getOfferWallData().setOffers(null);
		Intent intent = new Intent("com.velvevel.talk.android.OFFERWALL_FYBER_OFFERS_UPDATED");
		WoowApplication.getAppContext().sendBroadcast(intent);
	}

	/**
	 * After the cached contacted updates are accepted, the manager flushes them and then requests
	 * the contact list again through the callback.
	 */
	private void onNetworkContactsSynced(StringMapResponse response) {
		AppContainer.getInstance().getNetworkContactsManager().flushContacted(this::requestNetworkContacts);
	}

	/**
	 * A failed offers fetch clears the stored offers, marks a refresh as pending and sends
	 * UPDATE_FAILED, not UPDATED.
	 */
	private static void onFyberOffersError(EmptyResponse errorResponse, String message) {
		AppContainer.getInstance().getOfferWallData().setRequestId(null);
		AppContainer.getInstance().getOfferWallData().setOffers(null);
		Intent intent = new Intent("com.velvevel.talk.android.OFFERWALL_FYBER_OFFERS_UPDATE_FAILED");
		AppContainer.getInstance().getOfferwallManager().setRefreshPending(true);
		WoowApplication.getAppContext().sendBroadcast(intent);
	}

	/**
	 * When the cached contacted upload fails, the updates are not flushed, but the contact list is
	 * still requested.
	 */
	private void retryNetworkContacts(EmptyResponse errorResponse, String message) {
		requestNetworkContacts();
	}

	/**
	 * Keeps the email invite template in the cache, marked as from the backend, and inserts it
	 * through the session store.
	 */
	private static void onEmailInviteTemplatesResponse(InviteViaEmailResponse response) {
		if (response != null && response.getData() != null) {
			EmailInviteCache.getInstance().store(response.getData(), DataSource.BACKEND);
			AppStorage.getInstance().getSessionStore().insertAsync(EmailInviteTemplateMapper.toEmailInviteTemplateEntity(response.getData()));
		}
	}

	/**
	 * Runs after one award's seen state was stored. It announces that category and account, like
	 * the category fetch does.
	 */
	private static void notifyAwardsGroupUpdated(String categoryId, String accountId, Object result) {
		Intent awardsUpdatedIntent = new Intent("com.velvevel.talk.android.AWARDS_GROUP_UPDATED");
		awardsUpdatedIntent.putExtra("com.velvevel.talk.android.AWARDS_GROUP_UPDATED", categoryId);
		awardsUpdatedIntent.putExtra("com.velvevel.talk.android.AWARDS_ACCOUNT_ID", accountId);
		WoowApplication.getAppContext().sendBroadcast(awardsUpdatedIntent);
	}

	/**
	 * Keeps the SMS invite template in its store, marked as from the backend, and saves it through
	 * the second profile store.
	 */
	private static void onSmsInviteTemplatesResponse(InviteViaSmsResponse response) {
		if (response != null && response.getData() != null) {
			SmsInviteStore.getInstance().store(response.getData(), DataSource.BACKEND);
			AppStorage.getInstance().getProfileStore2().saveAsync(SmsInviteTemplateMapper.toSmsInviteTemplateEntity(response.getData()));
		}
	}

	/**
	 * Success handler of updateAwardStatus. The in-memory counter is decremented first, so the
	 * count persisted below is already the lowered value.
	 */
	private static void applyAwardClaim(String accountId, String categoryId, String awardId, StringMapResponse response) {
		AppContainer.getInstance().getAwardsCounter().decrement();
		AppStorage.getInstance().getAwardStore().updateAsync(accountId, categoryId, awardId, result -> notifyAwardsGroupUpdated(categoryId, accountId, result));
		AppStorage.getInstance().getTypeStore().insertAsync(
				new PendingActionDSO(BadgeCounterType.UNREAD_AWARDS_COUNT, String.valueOf(AppContainer.getInstance().getAwardsCounter().getCount())));
	}

	/**
	 * Count result for stored PRODUCT entries after a 304. Only an empty store gets the response
	 * saved.
	 */
	private void onProductLeaderboardsCount(LeaderboardsResponse response, Integer count) {
		if (count.intValue() > 0) {
			return;
		}
		saveProductLeaderboards(response, false);
	}

	private static void onAwardStatusError(EmptyResponse errorResponse, String message) {
		Toast.makeText(WoowApplication.getAppContext(), 2132018314, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A failed count is treated as empty, so the product board is saved.
	 */
	private void onProductLeaderboardsCountError(LeaderboardsResponse response, Exception error) {
		saveProductLeaderboards(response, false);
	}

	/**
	 * Success handler of requestAwardsUpdate. Once the whole category is marked seen, that
	 * category is fetched again.
	 */
	private static void updateDomainAccount(String accountId, String categoryId, StringMapResponse response) {
		AppContainer.getInstance().getWsManager().requestAwardsCategory(accountId, categoryId, WoowApplication.getAppContext());
	}

	/**
	 * Asks the server to delete one notification. Only on success are the in-memory item and the
	 * stored row removed. No error callback is passed.
	 */
	public void deleteNotification(long notificationId) {
		BackendApi.getInstance().deleteNotification(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), notificationId,
				new ResponseHandler<StringMapResponse>() {
					@Override
					public void handleResponse(StringMapResponse response) {
						NotificationManagerHelper pushManager = AppContainer.getInstance().getNotificationManagerHelper();
						// findItemById is matched against the same id the mapper used, the
						// notification timestamp.
						pushManager.getItems().remove(pushManager.findItemById(notificationId));
						AppStorage.getInstance().getCounterStore().deleteByIdAsync(notificationId);
						// An emptied list also clears the last fetch time.
						if (pushManager.getItems().size() == 0) {
							pushManager.setLastFetchTime(null);
						}
						// While older pages remain, the page count steps back one and loaded is
						// cleared. One fewer item means the server's pages shift.
						if (!pushManager.isOutOfOldNotifications()) {
							pushManager.setPageCount(pushManager.getPageCount() - 1);
							pushManager.setLoaded(false);
						}
						WoowApplication.getAppContext().sendBroadcast(new Intent("com.velvevel.talk.android.WS_NOTIFICATIONS_DELETED"));
					}
				});
	}

	/**
	 * Set when the backend lists a newer Android client than the installed one.
	 */
	public void setUpdateRequired(boolean updateRequired) {
		this.updateRequired = updateRequired;
	}

	public boolean isUpdateRequired() {
		return updateRequired;
	}

	public boolean isEarningsTabSynced() {
		return earningsTabSynced;
	}

	public void setGcAvatarMetadataSynced(boolean gcAvatarMetadataSynced) {
		this.gcAvatarMetadataSynced = gcAvatarMetadataSynced;
	}

	/**
	 * Fetches the full account. Success moves the session update onto wsThreadPool, and a failure
	 * is ignored.
	 */
	public void requestAccountAsync() {
		BackendApi.getInstance().getMyAccount(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				response -> updateAccountAsync(response), (errorResponse, message) -> ignoreError(errorResponse, message));
	}

	public boolean isFullRosterSynced() {
		return fullRosterSynced;
	}

	public void setPromotionsTimestamp(long promotionsTimestamp) {
		this.promotionsTimestamp = promotionsTimestamp;
	}

	/**
	 * Despite its name, this fetches only the privacy settings, which onAccountUpdated applies.
	 */
	public void requestAccount(Context context) {
		BackendApi.getInstance().getPrivacySettings(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				response -> onAccountUpdated(context, response));
	}

	public boolean isGcAvatarMetadataSynced() {
		return gcAvatarMetadataSynced;
	}

	public void setUserLogTimestamp(long userLogTimestamp) {
		this.userLogTimestamp = userLogTimestamp;
	}

	/**
	 * The waterfall request depends on login and uses the secure policy. Only one of the two
	 * callbacks runs.
	 */
	public void requestAdWaterfalls(Consumer<List<AdWaterfallConfigDTO>> waterfallsReceivedCallback, Runnable failCallback) {
		BackendApi.getInstance().fetchAdWaterfallConfigs(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_SECURE_DUPLICATE_ALLOW),
				response -> onAdWaterfallsLoaded(waterfallsReceivedCallback, response),
				(errorResponse, message) -> onAdWaterfallsError(failCallback, errorResponse, message));
	}

	/**
	 * Sends a one-item contacted update right away. The item's contacted methods are updated
	 * locally while the body is built.
	 */
	public void setNetworkUserContacted(NetworkItem networkItem, NetworkItemContactMethod networkItemContactMethod) {
		AppLogger.info("WsManager", "setNetworkUserContacted");
		NetworkItemContacted networkItemContacted = new NetworkItemContacted(networkItem.getUsername(), networkItemContactMethod,
				networkItem.getContactedMethods().setContacted(networkItemContactMethod));
		List<NetworkItemContacted> networkUsersContactedList = new ArrayList<>();
		networkUsersContactedList.add(networkItemContacted);
		NetworkItemsContactedRequestBody networkItemsContactedRequestBody = new NetworkItemsContactedRequestBody();
		networkItemsContactedRequestBody.setContactedNetworkItems(networkUsersContactedList);
		BackendApi.getInstance().sendContactedItemsOnline(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				networkItemsContactedRequestBody, response -> ignoreResponse(response),
				(errorResponse, message) -> onNetworkItemContactFailed(networkItem, networkItemContactMethod, errorResponse, message));
	}

	/**
	 * Returns false without sending when a history request is still pending. Otherwise it sets the
	 * guard, sends, and returns true.
	 */
	public boolean requestAutoDonationHistory(String autoDonationId) {
		if (autoDonationHistoryLoading) {
			return false;
		}
		autoDonationHistoryLoading = true;
		AutoDonationHistoryRequestBody body = new AutoDonationHistoryRequestBody(autoDonationId);
		BackendApi.getInstance().fetchAutoDonationHistory(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), body,
				response -> onAutoDonationHistoryLoaded(response), (errorResponse, message) -> onAutoDonationHistoryError(errorResponse, message));
		return true;
	}

	/**
	 * Entry point of web service sign-in. Offline devices fail at once with the no-internet reason
	 * and no request is sent.
	 */
	public void signInToWs(Context context, boolean defaultSettings, boolean logout) {
		Log.v("WsManager", "signInToWs()");
		if (!DeviceUtils.isNetworkConnected(context)) {
			AppContainer.getInstance().getUserCache().setServiceRunning(false);
			sendLoginFailedBroadcast(context, "com.velvevel.talk.android.LOGIN_FAILED_NO_INTERNET", logout);
			return;
		}
		WsSession credentials = AppContainer.getInstance().getUserCache().getWsSession();
		// The body uses the stored session's username and password plus this device's id. The
		// session must exist at this point.
		SignInRequestBody body = new SignInRequestBody(credentials.getUsername(), credentials.getPassword(), AppContainer.getInstance().getDeviceId());
		String authCode = credentials.getAuthCode();
		// The auth code goes with the request. Both response paths clear it afterwards, so it is
		// used for one attempt only.
		BackendApi.getInstance().signIn(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_DEVICE_ID_SECURITY_INSECURE_DUPLICATE_ALLOW), body,
				authCode, response -> onSignInResponse(context, logout, defaultSettings, response),
				(errorResponse, message) -> onSignInFailed(context, logout, errorResponse, message));
	}

	/**
	 * Full fetch of auto-donation status, used by syncUserLogs when the auto-donation flag is
	 * false.
	 */
	public void requestAutoDonationStatus() {
		BackendApi.getInstance().getAutoDonationStatus(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				response -> onAutoDonationStatusLoaded(response), (errorResponse, message) -> onAutoDonationStatusError(errorResponse, message));
	}

	/**
	 * Any earlier request for a category is cancelled in favour of the new one. Success stores on
	 * the pool, and errors still broadcast for the category.
	 */
	public void requestAwardsCategory(String accountId, String categoryId, Context context) {
		BackendApi.getInstance().getAwardsCategory(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
				accountId, categoryId, response -> storeAwardsCategoryAsync(accountId, categoryId, context, response),
				(errorResponse, message) -> onAwardsCategoryError(categoryId, accountId, context, errorResponse, message));
	}

	/**
	 * Uses the policy that depends on both login and device id. The caller's handlers receive the
	 * result directly.
	 */
	public void unauthorizeDevice2FA(String code, ResponseHandler<StringMapResponse> responseHandler,
			ErrorResponseCallback<EmptyResponse> errorCallback) {
		AuthorizeDevice2FARequestBody body = new AuthorizeDevice2FARequestBody(code);
		BackendApi.getInstance().unauthorizeDevice2fa(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_AND_DEVICE_ID_SECURITY_INSECURE_DUPLICATE_ALLOW),
				body, responseHandler, errorCallback);
	}

	/**
	 * Any earlier summary request is cancelled in favour of the new one. Both outcomes end in
	 * AWARDS_SUMMARY_UPDATED for the account.
	 */
	public void requestAwardsSummary(String accountId, Context context) {
		BackendApi.getInstance().getAwardsSummary(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
				accountId, response -> storeAwardsSummaryAsync(accountId, context, response),
				(errorResponse, message) -> onAwardsSummaryError(accountId, context, errorResponse, message));
	}

	/**
	 * A null profile returns without a request, and then neither handler is called.
	 */
	public void updateAccount(WoowUserProfile profile, ResponseHandler<StringMapResponse> responseHandler,
			ErrorResponseCallback<AccountUpdateErrorsResponse> errorResponseCallback) {
		if (profile == null) {
			return;
		}
		AccountUpdateRequestBody body = new AccountUpdateRequestBody(WoowProfileMapper.toUserProfile(profile));
		BackendApi.getInstance().updateAccount(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), body, responseHandler,
				errorResponseCallback);
	}

	/**
	 * Reads the account id before the request. If the session throws, the failure is printed and
	 * nothing is sent.
	 */
	public void requestBalance() {
		String accountId;
		try {
			accountId = AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId();
		} catch (TalkException e) {
			e.printStackTrace();
			return;
		}
		BackendApi.getInstance().getAccountBalance(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				accountId, response -> onBalanceResponse(response));
	}

	/**
	 * Sends the session's current privacy settings without callbacks. Throws TalkException when
	 * the session is unavailable.
	 */
	public void updatePrivacySettings() throws TalkException {
		UserAccount account = AppContainer.getInstance().getUserSession();
		AccountPrivacySettingsUpdateRequestBody body = new AccountPrivacySettingsUpdateRequestBody(account.getPrivacySettings());
		BackendApi.getInstance().updatePrivacySettings(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), body);
	}

	/**
	 * Sizes the captcha from screen density and caps it. Density 2.0 gives 480×140 with font 70.
	 * Density 4.0 gives 960×280 with font 140, capped to 800×280 and 100.
	 */
	public void requestCaptcha(ResponseHandler<CaptchaResponse> responseHandler, ErrorResponseCallback<EmptyResponse> errorHandler) {
		int width = (int) (Resources.getSystem().getDisplayMetrics().density * 240.0F);
		int height = (int) (Resources.getSystem().getDisplayMetrics().density * 70.0F);
		int fontSize = height / 2;
		int limitedWidth = Math.min(width, 800);
		int limitedHeight = Math.min(height, 600);
		int limitedFontSize = Math.min(fontSize, 100);
		BackendApi.getInstance().getCaptcha(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), limitedWidth, limitedHeight,
				limitedFontSize, responseHandler, errorHandler);
	}

	/**
	 * Sends the flag to the instant offers video notify setting, and any earlier pending update is
	 * cancelled.
	 */
	public void requestEmptyFlag(boolean flag) {
		BackendApi.getInstance().updateInstantOffersVideoNotifySetting(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
				flag);
	}

	/**
	 * Full charities fetch. Success marks the pending key complete, and failure drops the pending
	 * set.
	 */
	public void requestCharities(Context context) {
		BackendApi.getInstance().getCharities(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				response -> onCharitiesResponse(context, response), (errorResponse, message) -> onCharitiesError(errorResponse, message));
	}

	/**
	 * The download URL is built from the charity's status text for a thumbnail and from its avatar
	 * URL otherwise. The FileDownloadListener takes the thumbnail choice and the charity.
	 */
	public void requestContactAction(ProfileInfo charity, boolean thumbnail) {
		String url = thumbnail ? "" + charity.getStatusText() : "" + charity.getAvatarUrl();
		BackendApi.getInstance().getCharityCoverFile(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), url,
				response -> onAutoDonationsChanged(response), new FileDownloadListener(thumbnail, charity));
	}

	/**
	 * Sends nothing when addressBook is null or empty. Otherwise the body lists only
	 * uploadedContacts, while the local update after success uses both lists.
	 */
	public void autoPopulateContacts(List<AddressBookContact> addressBook, List<AddressBookContact> uploadedContacts) {
		if (addressBook != null && !addressBook.isEmpty()) {
			AutoPopulateContactsRequestBody body = new AutoPopulateContactsRequestBody();
			for (AddressBookContact contact : uploadedContacts) {
				body.addContact(new AutoPopulateContact(contact.getNameToShow(), contact.getPhoneNumberList(), contact.getPhoneList()));
			}
			BackendApi.getInstance().autoPopulateContacts(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), body,
					response -> uploadAddressBookAsync(uploadedContacts, addressBook, response));
		}
	}

	/**
	 * Fetches the client config. Failures have no handler here.
	 */
	public void requestClientConfig() {
		BackendApi.getInstance().getClientConfig(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				response -> onClientConfigResponse(response));
	}

	/**
	 * Validates scanned QR content. Both outcomes reach the receiver as a ScanResult.
	 */
	public void requestQrCodeResponse(String qrContent, MessageReceiver qrMessageReceiver) throws TalkException {
		BackendApi.getInstance().validateQrCode(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				new QrCodeValidateRequestBody(qrContent), response -> onQrCodeValidated(qrMessageReceiver, response),
				(errorResponse, message) -> onQrCodeError(qrMessageReceiver, errorResponse, message));
	}

	/**
	 * Success stores the list on the pool. Failure removes the cached request and stored data for
	 * this language code.
	 */
	public void requestCountries() {
		String countryCode = BackendApi.getInstance().getConfig().getLanguage(); // the stored country list is keyed by language (CountryRepository)
		BackendApi.getInstance().getCountryList(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				response -> onCountriesResponse(countryCode, response), (errorResponse, message) -> onCountryRemoveError(countryCode, errorResponse, message));
	}

	/**
	 * Skips profiles without a web service account id. A newer duplicate request is discarded.
	 */
	public void requestDoGoodRank(WoowUserProfile userProfile) {
		if (userProfile != null && !TextUtils.isEmpty(userProfile.getWsAccountId())) {
			BackendApi.getInstance().getDoGoodRankInfo(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
					userProfile.getWsAccountId(), response -> onDoGoodRankInfoResponse(userProfile, response));
		}
	}

	/**
	 * showNotification decides only whether a positive delta also shows a notification. The stored
	 * values are updated either way.
	 */
	public void requestEarnings(boolean showNotification) {
		BackendApi.getInstance().getEarningsBalance(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				response -> onEarningsResponse(showNotification, response));
	}

	/**
	 * Asks for another account's network size by its web service account id, after a null check.
	 */
	public void requestNetworkSizeForProfile(WoowUserProfile userProfile) {
		if (userProfile == null) {
			return;
		}
		BackendApi.getInstance().getOtherAccountNetworkSize(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				userProfile.getWsAccountId(), response -> onNetworkSizeLoaded(userProfile, response));
	}

	/**
	 * Full roster fetch. The ProfilesListener passes the results on to the given tasks, and the
	 * caller's handlers also get the response.
	 */
	public void requestProfiles(ResponseHandler<UserProfilesWithHeadersResponse> responseHandler,
			ErrorResponseCallback<EmptyResponse> errorHandler,
			List<ResponseTask<ProfilesListener.ProfilesWithTimestampResponse>> responseCallbacks) {
		BackendApi.getInstance().getFullRoster(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), responseHandler, errorHandler,
				new ProfilesListener(responseCallbacks));
	}

	/**
	 * Builds the offer request from the OS release, the caller's values, the default language and
	 * the fixed platform "ANDROID".
	 */
	public void requestFyberDailyOffer(String who, boolean partial, boolean dogood) {
		OfferWallOffersRequestBody body = new OfferWallOffersRequestBody(Build.VERSION.RELEASE, who, partial,
				TextFormatUtils.getDefaultLanguage(WoowApplication.getAppContext()), "ANDROID", dogood);
		BackendApi.getInstance().getDailyOffer(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_SECURE_DUPLICATE_ALLOW), body,
				response -> onFyberDailyOffer(response), (errorResponse, message) -> onFyberDailyOfferError(errorResponse, message));
	}

	/**
	 * The offer id travels into both handlers, so each broadcast names the offer it belongs to.
	 */
	public void requestFyberOfferUrl(String providerId, String offerId) {
		BackendApi.getInstance().getOfferWallOfferUrl(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_SECURE_DUPLICATE_ALLOW), providerId, offerId,
				response -> onFyberOfferUrl(offerId, response), (errorResponse, message) -> onFyberOffersUrlError(offerId, errorResponse, message));
	}

	/**
	 * Same body as the daily offer, sent to the offer list endpoint. Success fills offer wall data
	 * and failure clears it.
	 */
	public void requestFyberOffers(String who, boolean partial, boolean dogood) {
		OfferWallOffersRequestBody body = new OfferWallOffersRequestBody(Build.VERSION.RELEASE, who, partial,
				TextFormatUtils.getDefaultLanguage(WoowApplication.getAppContext()), "ANDROID", dogood);
		BackendApi.getInstance().fetchOfferWallOffers(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_SECURE_DUPLICATE_ALLOW), body,
				response -> onFyberOffers(response), (errorResponse, message) -> onFyberOffersError(errorResponse, message));
	}

	/**
	 * Both instant offers requests cancel an earlier pending one and hand the caller's handlers
	 * the result.
	 */
	public void requestInstantOffersCompletions(ResponseHandler<InstantOffersCompletionsResponse> responseHandler,
			ErrorResponseCallback<EmptyResponse> errorHandler) {
		BackendApi.getInstance().getInstantOffersCompletions(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_SECURE_DUPLICATE_CANCEL_EXISTING),
				responseHandler, errorHandler);
	}

	public void requestInstantOffersStatus(ResponseHandler<InstantOffersStatusResponse> responseHandler,
			ErrorResponseCallback<RestrictionsErrorResponse> errorHandler) {
		BackendApi.getInstance().getInstantOffersStatus(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_SECURE_DUPLICATE_CANCEL_EXISTING),
				responseHandler, errorHandler);
	}

	/**
	 * Restores each sync flag and both timestamps from settings rows keyed by name. A missing row
	 * or missing value leaves the field as it is, except the promotions timestamp, which gets its
	 * default.
	 */
	public void loadSyncTimestamps() {
		AssortedState assortedState = AppStorage.getInstance().getSettingStore().findByType(new CountryKey("FULL_ROSTER"));
		if (assortedState != null && assortedState.getFlagged() != null) {
			fullRosterSynced = assortedState.getFlagged();
		}
		assortedState = AppStorage.getInstance().getSettingStore().findByType(new CountryKey("AVATAR_METADATA"));
		if (assortedState != null && assortedState.getFlagged() != null) {
			avatarMetadataSynced = assortedState.getFlagged();
		}
		assortedState = AppStorage.getInstance().getSettingStore().findByType(new CountryKey("GC_AVATAR_METADATA"));
		if (assortedState != null && assortedState.getFlagged() != null) {
			gcAvatarMetadataSynced = assortedState.getFlagged();
		}
		assortedState = AppStorage.getInstance().getSettingStore().findByType(new CountryKey("AUTO_DONATIONS"));
		if (assortedState != null && assortedState.getFlagged() != null) {
			autoDonationsSynced = assortedState.getFlagged();
		}
		assortedState = AppStorage.getInstance().getSettingStore().findByType(new CountryKey("CHARITIES"));
		if (assortedState != null && assortedState.getFlagged() != null) {
			charitiesSynced = assortedState.getFlagged();
		}
		assortedState = AppStorage.getInstance().getSettingStore().findByType(new CountryKey("EARNINGS_TAB"));
		if (assortedState != null && assortedState.getFlagged() != null) {
			earningsTabSynced = assortedState.getFlagged();
		}
		// The timestamps are read from the sequence column, while the flags come from the flagged
		// column.
		assortedState = AppStorage.getInstance().getSettingStore().findByType(new CountryKey("USER_LOG"));
		if (assortedState != null && assortedState.getSequence() != null) {
			userLogTimestamp = assortedState.getSequence();
		}
		assortedState = AppStorage.getInstance().getSettingStore().findByType(new CountryKey("PROMOTIONS"));
		if (assortedState != null && assortedState.getSequence() != null) {
			promotionsTimestamp = assortedState.getSequence();
		} else {
			// Two weeks back when nothing is stored yet
			promotionsTimestamp = System.currentTimeMillis() - 1209600000L;
		}
	}

	/**
	 * Fetches email invite templates only when the cache says they need a refresh. A newer
	 * duplicate is discarded.
	 */
	public void requestEmailInviteTemplates() {
		if (!EmailInviteCache.getInstance().needsRefresh()) {
			return;
		}
		BackendApi.getInstance().getInviteViaEmail(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
				response -> onEmailInviteTemplatesResponse(response));
	}

	/**
	 * No queue policy is passed here, unlike the other requests in this class.
	 */
	public void requestRefreshToken(ResponseHandler<StringResponse> responseHandler, ErrorResponseCallback<SignInErrorResponse> errorHandler) {
		BackendApi.getInstance().refreshAuthToken(null, responseHandler, errorHandler);
	}

	/**
	 * Before a page of the web site opens with the user's session: onSuccess gets the site URL in
	 * use (DomainConfig falls back to the primary domain while no check has chosen one); without
	 * a configured domain onError is called.
	 */
	public void checkDomain(com.torlarex.commons.interfaces.SuccessCallback<String> onSuccess, ErrorResponseCallback<EmptyResponse> onError) {
		// A missing domain check and an empty URL are both treated as no domain.
		String siteUrl = AppContainer.getInstance().getDomainCheck() != null ? AppContainer.getInstance().getDomainCheck().getSiteUrl() : null;
		if (siteUrl == null || siteUrl.isEmpty()) {
			onError.onErrorResponse(null, "no domain configured");
		} else {
			onSuccess.onSuccess(siteUrl);
		}
	}

	/**
	 * The SMS template store decides whether a fetch is needed. A newer duplicate is discarded.
	 */
	public void requestSmsInviteTemplates() {
		if (!SmsInviteStore.getInstance().needsRefresh()) {
			return;
		}
		BackendApi.getInstance().getInviteViaSmsMessage(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
				response -> onSmsInviteTemplatesResponse(response));
	}

	public long getPromotionsTimestamp() {
		return promotionsTimestamp;
	}

	public long getUserLogTimestamp() {
		return userLogTimestamp;
	}

	/**
	 * Requests another validation email. The toast uses a string resource once the server has
	 * accepted.
	 */
	public void resendConfirmationEmail(Context context) {
		WeakReference reference = new WeakReference<>(context);
		BackendApi.getInstance().resendEmailValidation(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				response -> onConfirmationEmailSent(reference, response));
	}

	/**
	 * Any newer duplicate product request is discarded while one is pending.
	 */
	public void requestProductLeaderboards() {
		BackendApi.getInstance().getProductsLeaderboard(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
				response -> onProductLeaderboardsResponse(response), (errorResponse, message) -> onProductLeaderboardsError(errorResponse, message));
	}

	/**
	 * Persists the auto-donations flag. All save*State methods insert a fresh row under their key
	 * and expect the store to replace the earlier one.
	 */
	public void saveCharitiesState() {
		AssortedState assortedState = new AssortedState();
		assortedState.setState(new CountryKey("AUTO_DONATIONS"));
		assortedState.setFlagged(autoDonationsSynced);
		AppStorage.getInstance().getSettingStore().insert(assortedState);
	}

	/**
	 * Team board request. A newer duplicate is discarded, and errors reload local data with a
	 * toast.
	 */
	public void requestTeamLeaderboards() {
		AppLogger.verbose("WsManager", "getLeaderboardTeamFromWs");
		BackendApi.getInstance().getTeamLeaderboard(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
				response -> onTeamLeaderboardsResponse(response), (errorResponse, message) -> clearTeamLeaderboardsOnError(errorResponse, message));
	}

	/**
	 * Persists the avatar metadata flag under AVATAR_METADATA.
	 */
	public void saveAvatarMetadataState() {
		AssortedState assortedState = new AssortedState();
		assortedState.setState(new CountryKey("AVATAR_METADATA"));
		assortedState.setFlagged(avatarMetadataSynced);
		AppStorage.getInstance().getSettingStore().insert(assortedState);
	}

	/**
	 * Fetches the network contact list. A newer duplicate is discarded while one is pending.
	 */
	public void requestNetworkContacts() {
		AppLogger.verbose("WsManager", "getNetworkContactsFromWs");
		BackendApi.getInstance().getNetworkHealthContacts(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
				response -> onNetworkContactsFetched(response), (errorResponse, message) -> onNetworkContactsError(errorResponse, message));
	}

	/**
	 * Persists the charities flag under CHARITIES. It is called from enableDomainSync.
	 */
	public void saveCharitiesStateAlt() {
		AssortedState assortedState = new AssortedState();
		assortedState.setState(new CountryKey("CHARITIES"));
		assortedState.setFlagged(charitiesSynced);
		AppStorage.getInstance().getSettingStore().insert(assortedState);
	}

	/**
	 * Asks for the count of NEW notifications of the configured types and sources. Throws
	 * TalkException when the session cannot give the account id.
	 */
	public void requestNewNotificationsCount(Context context) throws TalkException {
		MWNNewNotificationsCountRequestBody body = new MWNNewNotificationsCountRequestBody(AppContainer.getInstance().getUserSession().getUserProfile()
				.getWsAccountId(), Arrays.asList(AppConstants.notificationTypeNames),
				Arrays.asList(AppConstants.eventSources), MWNNotificationStatus.NEW);
		BackendApi.getInstance().fetchNewNotificationsCount(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), body,
				response -> onNewNotificationsCount(context, response));
	}

	/**
	 * Persists the earnings tab flag under EARNINGS_TAB.
	 */
	public void saveEarningsTabState() {
		AssortedState assortedState = new AssortedState();
		assortedState.setState(new CountryKey("EARNINGS_TAB"));
		assortedState.setFlagged(earningsTabSynced);
		AppStorage.getInstance().getSettingStore().insert(assortedState);
	}

	/**
	 * The language is read once here and handed to both handlers, so the callback can tell which
	 * language the result is for.
	 */
	public void requestOfflineWebsites(Context context, OfflineWebsitesManager.LoadCallback callback) {
		String language = TextFormatUtils.getDefaultLanguage(context);
		BackendApi.getInstance().getOfflineWebsitesList(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				response -> onOfflineWebsitesLoaded(language, callback, response),
				(errorResponse, message) -> onOfflineWebsitesError(language, callback, errorResponse, message));
	}

	/**
	 * Persists the full roster flag under FULL_ROSTER.
	 */
	public void saveFullRosterState() {
		AssortedState assortedState = new AssortedState();
		assortedState.setState(new CountryKey("FULL_ROSTER"));
		assortedState.setFlagged(fullRosterSynced);
		AppStorage.getInstance().getSettingStore().insert(assortedState);
	}

	/**
	 * Fetches this account's network size. showNotification is passed on for the delta
	 * notification.
	 */
	public void requestNetworkSizeUpdate(boolean showNotification) throws TalkException {
		BackendApi.getInstance().getOwnAccountNetworkSize(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				response -> onNetworkSizeResponse(showNotification, response));
	}

	/**
	 * Persists the group chat avatar metadata flag under GC_AVATAR_METADATA.
	 */
	public void saveGcAvatarMetadataState() {
		AssortedState assortedState = new AssortedState();
		assortedState.setState(new CountryKey("GC_AVATAR_METADATA"));
		assortedState.setFlagged(gcAvatarMetadataSynced);
		AppStorage.getInstance().getSettingStore().insert(assortedState);
	}

	/**
	 * The personal board depends on login, and a newer duplicate is discarded.
	 */
	public void requestPersonalLeaderboards() {
		BackendApi.getInstance().getPersonalLeaderboard(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
				response -> onPersonalLeaderboardsResponse(response), (errorResponse, message) -> onPersonalLeaderboardsRequestError(errorResponse, message));
	}

	/**
	 * Persists the promotions timestamp in the sequence column under PROMOTIONS.
	 */
	public void savePromotionsState() {
		AssortedState assortedState = new AssortedState();
		assortedState.setState(new CountryKey("PROMOTIONS"));
		assortedState.setSequence(promotionsTimestamp);
		AppStorage.getInstance().getSettingStore().insert(assortedState);
	}

	/**
	 * Each cached profile id is normalized with WoowJid.normalizeNumber before it goes into the
	 * fetch body, and the original order is kept.
	 */
	public void requestUserProfiles(Set<String> cachedUserProfiles, ResponseHandler<UserProfilesResponse> responseHandler,
			ErrorResponseCallback<EmptyResponse> errorHandler,
			List<ResponseTask<UserProfilesListener.WoowProfilesResponse>> responseCallbacks) {
		ArrayList<String> accountIds = new ArrayList<>();
		for (String cached : cachedUserProfiles) {
			accountIds.add(WoowJid.normalizeNumber(cached));
		}
		AccountFetchProfilesRequestBody requestBody = new AccountFetchProfilesRequestBody(accountIds);
		BackendApi.getInstance().fetchProfiles(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), requestBody, responseHandler,
				errorHandler, new UserProfilesListener(responseCallbacks));
	}

	/**
	 * Persists the user-log timestamp under USER_LOG. onRequestCompleted calls it once the pending
	 * set drains.
	 */
	public void saveUserLogState() {
		AssortedState assortedState = new AssortedState();
		assortedState.setState(new CountryKey("USER_LOG"));
		assortedState.setSequence(userLogTimestamp);
		AppStorage.getInstance().getSettingStore().insert(assortedState);
	}

	/**
	 * The preview flag picks the preview avatar URL or the payload image URL, and it also goes to
	 * PromotionFileListener.
	 */
	public void requestPromotionFile(UserLogPromotion promotion, boolean preview,
			ResponseHandler<ByteArrayResponse> responseHandler) {
		String url = preview ? "" + promotion.getContent().getPreview().getAvatarUrl()
				: "" + promotion.getContent().getPayload().getImage();
		BackendApi.getInstance().getPromoFile(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), url, responseHandler,
				new PromotionFileListener(preview, promotion));
	}

	/**
	 * The caller's handlers get the result, and RosterListener also sees it. Before a full login
	 * nothing is sent and no handler is called.
	 */
	public void searchAccounts(String query, ResponseHandler<SearchAccountsResponse> responseHandler,
			ErrorResponseCallback<EmptyResponse> errorListener) {
		// Roster search is only available when the user is fully logged in
		if (!AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
			return;
		}
		AccountsSearchRequestBody requestBody = new AccountsSearchRequestBody(0, 100, query);
		BackendApi.getInstance().searchAccounts(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), requestBody, responseHandler,
				errorListener, new RosterListener());
	}

	/**
	 * Requests promotions created after the stored timestamp, for Android and the device language.
	 */
	public void requestPromotionsData(Context context) {
		GetPromotionsRequestBody requestBody = new GetPromotionsRequestBody();
		requestBody.setPlatform("ANDROID");
		requestBody.setLanguage(Locale.getDefault().getLanguage());
		requestBody.setCreated(getPromotionsTimestamp());
		String appVersion;
		try {
			appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// Everything from the first hyphen on is cut from the version. For example,
			// "5.2.1-beta" becomes "5.2.1". The fallback version from DeviceUtils is trimmed the
			// same way.
			if (appVersion.indexOf("-") != -1) {
				appVersion = appVersion.substring(0, appVersion.indexOf("-"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			appVersion = DeviceUtils.getAppVersion(context);
			if (appVersion.indexOf("-") != -1) {
				appVersion = appVersion.substring(0, appVersion.indexOf("-"));
			}
		}
		requestBody.setApplicationVersion(appVersion);
		BackendApi.getInstance().fetchPromotions(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), requestBody,
				response -> onPromotionsLoaded(context, response), (errorResponse, message) -> onPromotionsError(errorResponse, message));
	}

	/**
	 * A null callback sends no success handler. Errors are only logged.
	 */
	public void updateAdsGdprFlag(boolean flag, Runnable callback) {
		AccountFlagAdsGdpr adsGdpr = new AccountFlagAdsGdpr(flag);
		AccountFlagUpdateRequestBody updateRequestBody = new AccountFlagUpdateRequestBody(adsGdpr);
		BackendApi.getInstance().updateAccountFlag(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), updateRequestBody,
				callback == null ? null : response -> runOnSuccess(callback, response), (errorResponse, message) -> logAdsGdprError(errorResponse, message));
	}

	/**
	 * Fetches email invites only when the store says they need a refresh. A newer duplicate is
	 * discarded.
	 */
	public void requestEmailInvites() {
		if (!EmailInviteStore.getInstance().needsRefresh()) {
			return;
		}
		BackendApi.getInstance().getInviteViaEmailNigeria(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
				response -> onEmailInvitesResponse(response));
	}

	/**
	 * Blocking upload of analytics events, so it must not run on the main thread. It first reads
	 * the server time from a location-info request, shifts each event's created time to the server
	 * clock, then posts the events. Returns whether the post completed.
	 */
	public boolean uploadUserLogEvents(String events) {
		ResponseFuture getRequestFuture = ResponseFuture.newInstance();
		BackendApi.getInstance().getLocationInfo(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), getRequestFuture, getRequestFuture);
		try {
			// get() blocks until the location-info request finishes. Without headers the method
			// returns false before posting anything.
			DataResponse response = (LocationInfoResponse) getRequestFuture.get();
			if (response == null || response.getHeaders() == null) {
				Log.e("WsManager", "getServerTimestamp() -> no response or no response headers, nothing to do");
				return false;
			}
			// The server time is read from the X-Timestamp header as milliseconds.
			String timestampHeader = (String) response.getHeaders().get("X-Timestamp");
			if (TextUtils.isEmpty(timestampHeader)) {
				Log.e("WsManager", "getServerTimestamp() -> no timestamp header, nothing to do");
				return false;
			}
			// Shift event times from the device clock to the server clock
			long timeOffset = Long.parseLong(timestampHeader) - System.currentTimeMillis();
			JSONArray eventsJsonArray = new JSONArray(events);
			for (int i = 0; i < eventsJsonArray.length(); i++) {
				JSONObject globalAttributesObj = eventsJsonArray.getJSONObject(i).getJSONObject("globalAttributes");
				// For example, with a server time of 1,000,500 and a device time of 1,000,000 the
				// offset is 500, so created 999,000 becomes 999,500. Each item must hold a
				// globalAttributes object with a created field.
				globalAttributesObj.put("created", Long.parseLong(globalAttributesObj.get("created").toString()) + timeOffset);
			}
			// The events string is replaced only after all items are shifted. If the fetch is
			// interrupted or the JSON cannot be parsed, the original text is posted.
			events = eventsJsonArray.toString();
		} catch (InterruptedException | ExecutionException e) {
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The post also blocks. Success returns true, and interruption or an execution failure
		// returns false.
		ResponseFuture postRequestFuture = ResponseFuture.newInstance();
		BackendApi.getInstance().sendAnalyticsEvents(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				new StringRequestBody(events), postRequestFuture, postRequestFuture);
		try {
			StringMapResponse response = (StringMapResponse) postRequestFuture.get();
			return true;
		} catch (InterruptedException | ExecutionException e) {
			return false;
		}
	}

	/**
	 * Fetches SMS invites only when the cache needs a refresh. A newer duplicate is discarded.
	 */
	public void requestSmsInvites() {
		if (!SmsInviteCache.getInstance().needsRefresh()) {
			return;
		}
		BackendApi.getInstance().getInviteViaSmsForNigeriaRemitMessage(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
				response -> onSmsInvitesResponse(response));
	}

	/**
	 * A null object sends nothing and calls neither handler. Otherwise its JSON text is posted as
	 * the analytics user profile.
	 */
	public void sendJsonObject(JSONObject jsonObject, ResponseHandler<StringMapResponse> responseHandler,
			ErrorResponseCallback<EmptyResponse> errorHandler) {
		if (jsonObject == null) {
			return;
		}
		BackendApi.getInstance().sendAnalyticsUserProfile(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				new StringRequestBody(jsonObject.toString()), responseHandler, errorHandler);
	}

	/**
	 * Reads the fixed attachment zip from the app files directory and uploads it under
	 * outputDirectory. A missing file, which gives null bytes, is only logged.
	 */
	public void uploadAttachment(String outputDirectory) {
		AppLogger.verbose("WsManager", "Attachment Zip Path : " + WoowApplication.getAppContext().getFilesDir() + "/attachments/attachment.zip");
		byte[] bMapArray = FileUtils.readFileBytes(WoowApplication.getAppContext().getFilesDir() + "/attachments/attachment.zip");
		if (bMapArray == null) {
			AppLogger.verbose("WsManager",
					"Attachment Zip Path : " + WoowApplication.getAppContext().getFilesDir()
							+ "/attachments/attachment.zip, bMapArray is null");
			return;
		}
		BackendApi.getInstance().sendFeedbackAttachment(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), outputDirectory, bMapArray);
	}

	public ThreadPool getWsThreadPool() {
		return wsThreadPool;
	}

	/**
	 * Sends only while the network is connected. When offline nothing is sent and neither callback
	 * runs. The session account is read on the calling thread, and the body is built
	 * asynchronously.
	 */
	public final void sendBugReport(String summary, String stepsToReproduce, String description, String expectedBehavior, String additionalInfo,
			BugPriority priority, boolean sendLogs, boolean sendAttachment, String attachmentPath, ResponseHandler<StringMapResponse> responseHandler,
			ErrorResponseCallback<EmptyResponse> errorCallback) throws TalkException {
		if (DeviceUtils.isNetworkConnected(WoowApplication.getAppContext())) {
			UserAccount account = AppContainer.getInstance().getUserSession();
			AppLogger.runAsync(() -> sendBugReportRequest(summary, priority, stepsToReproduce, description, expectedBehavior, additionalInfo, account,
					responseHandler, errorCallback, sendLogs, sendAttachment, attachmentPath));
		}
	}

	/**
	 * Full earnings tab fetch. The EarningsListener handles the data, and the handlers here update
	 * the pending set.
	 */
	public void requestEarningsTab(Context context) {
		BackendApi.getInstance().getEarningsTab(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
				response -> onEarningsTabResponse(response), (errorResponse, message) -> onEarningsTabError(errorResponse, message), new EarningsListener());
	}

	/**
	 * Sends only for a fully logged-in user. Otherwise neither callback runs.
	 */
	public final void sendCallQualityFeedback(ResponseHandler<StringMapResponse> responseHandler, CQFRating rating, String callId, List<String> audioIssues,
			List<String> videoIssues, String otherAudioIssues, String otherVideoIssues,
			ErrorResponseCallback<EmptyResponse> errorCallback) throws TalkException {
		if (AppContainer.getInstance().getUserCache().isFullyLoggedIn()) {
			UserAccount account = AppContainer.getInstance().getUserSession();
			AppLogger.runAsync(() -> sendCallQualityFeedbackRequest(rating, account, callId, audioIssues, videoIssues, otherAudioIssues, otherVideoIssues,
					responseHandler, errorCallback));
		}
	}

	/**
	 * Decides whether a daily reward must be fetched, using the stored current entry. That entry's
	 * getDurationMs is compared directly with the current wall-clock time.
	 */
	public void requestUbiDailyReward(Context context) {
		UbiRecord currentEntry = AppStorage.getInstance().getUbiEntryStore().getCurrentEntry();
		if (currentEntry != null) {
			// Once that value is in the past, a fresh reward is fetched under login. Otherwise the
			// stored entry is still current, and the received broadcast goes out without a
			// request.
			if (currentEntry.getDurationMs() < System.currentTimeMillis()) {
				BackendApi.getInstance().getUbiDailyReward(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
						response -> onUbiDailyRewardResponse(context, response), (errorResponse, message) -> logUbiDailyRewardError(errorResponse, message));
			} else {
				AppLogger.info("NORA_TEST_UBI", "WsManager ubiDailyRewardDSO exists in database and time not elapsed");
				context.sendBroadcast(new Intent("WS_DAILY_REWARD_RECEIVED"));
			}
		} else {
			// With no stored entry the first fetch runs without a login dependency, and any
			// earlier pending fetch is cancelled.
			BackendApi.getInstance().getUbiDailyReward(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_CANCEL_EXISTING),
					response -> onUbiDailyRewardResponseAlt(context, response), (errorResponse, message) -> logUbiDailyRewardErrorAlt(errorResponse, message));
		}
	}

	/**
	 * Sends only while connected, like sendBugReport. The session is read before going
	 * asynchronous.
	 */
	public final void sendFeedback(FeedbackType type, String summary, String description, String extraInfo,
			ResponseHandler<StringMapResponse> responseHandler,
			ErrorResponseCallback<EmptyResponse> errorCallback) throws TalkException {
		if (DeviceUtils.isNetworkConnected(WoowApplication.getAppContext())) {
			UserAccount account = AppContainer.getInstance().getUserSession();
			AppLogger.runAsync(() -> sendFeedbackRequest(type, summary, description, account, responseHandler, errorCallback, extraInfo));
		}
	}

	/**
	 * One sync pass. The data sets whose flag is true are refreshed together through one user-log
	 * request. Each set whose flag is false gets its own full fetch. The two groups are
	 * independent, so a pass can do both.
	 */
	public void syncUserLogs(Context context) {
		if (isFullRosterSynced() || isAvatarMetadataSynced() || isGcAvatarMetadataSynced() || isAutoDonationsSynced() || isEarningsTabSynced()
				|| isCharitiesSynced()) {
			List<UserLogEventType> eventTypes = new ArrayList<>();
			if (isFullRosterSynced()) {
				eventTypes.add(UserLogEventType.PROFILE);
			}
			if (isAvatarMetadataSynced()) {
				eventTypes.add(UserLogEventType.AVATAR);
			}
			if (isGcAvatarMetadataSynced()) {
				eventTypes.add(UserLogEventType.GROUP_CHAT_AVATAR);
			}
			if (isAutoDonationsSynced()) {
				eventTypes.add(UserLogEventType.DO_GOOD_V2);
			}
			if (isEarningsTabSynced()) {
				eventTypes.add(UserLogEventType.COMBINED_EARNINGS_TAB);
			}
			if (isCharitiesSynced()) {
				eventTypes.add(UserLogEventType.CHARITIES);
			}
			// The contact manager is marked as waiting for the user log before the request is
			// sent.
			if (!eventTypes.isEmpty()) {
				AppContainer.getInstance().getContactManager().setUserLogPending(true);
				sendUserLog(context, eventTypes);
			}
		}
		// The full fetches below run for every false flag. Each one, once it succeeds, is expected
		// to set its flag for the next pass.
		if (!isFullRosterSynced()) {
			AppContainer.getInstance().getContactManager().requestUserLogProfiles(context);
		}
		if (!isAvatarMetadataSynced()) {
			AppContainer.getInstance().getAvatarManager().requestAvatarMetadata();
		}
		if (!isGcAvatarMetadataSynced()) {
			AppContainer.getInstance().getAvatarManager().requestGroupChatAvatarMetadata();
		}
		if (!isAutoDonationsSynced()) {
			requestAutoDonationStatus();
		}
		if (!isEarningsTabSynced()) {
			requestEarningsTab(context);
		}
		if (!isCharitiesSynced()) {
			requestCharities(context);
		}
	}

	/**
	 * An empty username sends nothing. The name is normalized for both the author and the
	 * reporting user fields, and the payload is marked as a friend request.
	 */
	public void markAsSpam(String username, String content) {
		if (TextUtils.isEmpty(username)) {
			return;
		}
		MarkAsSpamPayloadItem markAsSpamPayloadItem = new MarkAsSpamPayloadItem();
		markAsSpamPayloadItem.setType(MarkAsSpamPayloadItem.MarkAsSpamPayloadItemType.FriendRequest);
		markAsSpamPayloadItem.setAuthor(WoowJid.normalizeNumber(username));
		markAsSpamPayloadItem.setContent(content);
		MarkAsSpamRequestBody markAsSpamRequestBody = new MarkAsSpamRequestBody();
		markAsSpamRequestBody.setUserName(WoowJid.normalizeNumber(username));
		markAsSpamRequestBody.addPayloadItem(markAsSpamPayloadItem);
		BackendApi.getInstance().markAsSpam(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), markAsSpamRequestBody);
	}

	/**
	 * Same body and policy as unauthorizeDevice2FA, sent to the authorize endpoint.
	 */
	public void authorizeDevice2FA(String code, ResponseHandler<StringMapResponse> responseHandler,
			ErrorResponseCallback<EmptyResponse> errorCallback) {
		AuthorizeDevice2FARequestBody body = new AuthorizeDevice2FARequestBody(code);
		BackendApi.getInstance().authorizeDevice2fa(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_AND_DEVICE_ID_SECURITY_INSECURE_DUPLICATE_ALLOW),
				body, responseHandler, errorCallback);
	}

	/**
	 * Builds the three handler lists and sends one user-log request for the given event types
	 * since the stored timestamp. A null list throws IllegalArgumentException. An empty list is
	 * sent as it is.
	 */
	public void sendUserLog(Context context, List<UserLogEventType> eventTypes) {
		if (eventTypes == null) {
			throw new IllegalArgumentException("Must specify UserLog event types to request");
		}
		UserLogRequestBody userLogRequestBody = new UserLogRequestBody(getUserLogTimestamp(), eventTypes);
		// Success handlers, in order: roster, auto-donations, charities, earnings. Each one gets
		// the context before the request goes out.
		List providersForAvatarLoading = new ArrayList<>();
		AppContainer.getInstance().getContactManager().getFullRosterSuccessListener().setContext(context);
		AppContainer.getInstance().getAutoDonationsManager().getResponseCallback().setContext(context);
		AppContainer.getInstance().getCharitiesManager().getEventCallback().setContext(context);
		providersForAvatarLoading.add(AppContainer.getInstance().getContactManager().getFullRosterSuccessListener());
		providersForAvatarLoading.add(AppContainer.getInstance().getAutoDonationsManager().getResponseCallback());
		providersForAvatarLoading.add(AppContainer.getInstance().getCharitiesManager().getEventCallback());
		providersForAvatarLoading.add(AppContainer.getInstance().getEarningsManager().getResponseListener(context));
		// The matching error callbacks, in the same order. All of them are told about any failure.
		List providers = new ArrayList<>();
		AppContainer.getInstance().getContactManager().getFullRosterErrorListener().setContext(context);
		AppContainer.getInstance().getAutoDonationsManager().getErrorCallback().setContext(context);
		AppContainer.getInstance().getCharitiesManager().getErrorCallback().setContext(context);
		providers.add(AppContainer.getInstance().getContactManager().getFullRosterErrorListener());
		providers.add(AppContainer.getInstance().getAutoDonationsManager().getErrorCallback());
		providers.add(AppContainer.getInstance().getCharitiesManager().getErrorCallback());
		providers.add(AppContainer.getInstance().getEarningsManager().getRequestCallback(context));
		// Event listeners for roster, avatar and group avatar events. They go to
		// UserLogEventListener, not to the success handler.
		List responseListeners = new ArrayList<>();
		AppContainer.getInstance().getContactManager().getUserLogListener().setContext(context);
		responseListeners.add(AppContainer.getInstance().getContactManager().getUserLogListener());
		AppContainer.getInstance().getAvatarManager().getAvatarLogHandler().setContext(context);
		responseListeners.add(AppContainer.getInstance().getAvatarManager().getAvatarLogHandler());
		AppContainer.getInstance().getAvatarManager().getGroupAvatarLogHandler().setContext(context);
		responseListeners.add(AppContainer.getInstance().getAvatarManager().getGroupAvatarLogHandler());
		BackendApi.getInstance().sendUserLog(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), userLogRequestBody,
				response -> notifyUserLogListeners(providersForAvatarLoading, response),
				(errorResponse, message) -> onUserLogResponseError(providers, errorResponse, message),
				new UserLogEventListener(responseListeners));
	}

	/**
	 * Uploads locally cached contacted updates when there are any. The list is refreshed after
	 * success, and also after failure. With nothing cached, only the list is requested.
	 */
	public void sendNetworkContactsOffline() {
		AppLogger.info("WsManager", "sendNetworkUserContactedOfflineData");
		List<NetworkItemContacted> networkItemContactedPayload = AppContainer.getInstance().getNetworkContactsManager().getContactedUpdates();
		if (networkItemContactedPayload != null && !networkItemContactedPayload.isEmpty()) {
			NetworkItemsContactedRequestBody networkItemsContactedRequestBody = new NetworkItemsContactedRequestBody();
			networkItemsContactedRequestBody.setContactedNetworkItems(networkItemContactedPayload);
			BackendApi.getInstance().sendContactedItemsCached(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
					networkItemsContactedRequestBody, response -> onNetworkContactsSynced(response),
					(errorResponse, message) -> retryNetworkContacts(errorResponse, message));
			return;
		}
		requestNetworkContacts();
	}

	/**
	 * Fetches the current client versions. onClientVersionResponse sets or clears the update flag.
	 */
	public void requestClientVersion(Context context) {
		BackendApi.getInstance().getCurrentClientVersion(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				response -> onClientVersionResponse(context, response));
	}

	public void setAutoDonationsSynced(boolean autoDonationsSynced) {
		this.autoDonationsSynced = autoDonationsSynced;
	}

	/**
	 * Cancels pending device authorize and unauthorize requests by their request tag.
	 */
	public void cancelDeviceAuth() {
		BackendApi.getInstance().cancelRequests("AuthorizeDevice2FARequest");
		BackendApi.getInstance().cancelRequests("UnauthorizeDevice2FARequest");
	}

	/**
	 * Requests one page of notifications. The in-progress flag is set before sending, and both
	 * handlers clear it. Throws TalkException when the session cannot give the account id.
	 */
	public void requestNotifications(Context context, int pageNumber, int pageLength, boolean firstPage, boolean replaceAll) throws TalkException {
		NotificationManagerHelper pushManager = AppContainer.getInstance().getNotificationManagerHelper();
		// Set on the calling thread, so a second request made straight after already sees a sync
		// in progress.
		pushManager.setSyncInProgress(true);
		AppLogger.info("MWN", "getTimedMessagesFromWS -> pageNumber: " + pageNumber);
		MWNGetNotificationsRequestBody requestBody = new MWNGetNotificationsRequestBody(AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId(),
				Arrays.asList(AppConstants.notificationTypeNames), Arrays.asList(AppConstants.eventSources), null, pageNumber, pageLength);
		BackendApi.getInstance().fetchNotifications(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), requestBody,
				response -> onNotificationsResponse(replaceAll, context, firstPage, pushManager, pageNumber, response),
				(errorResponse, message) -> onNotificationsError(pushManager, context, errorResponse, message));
	}

	public void setAvatarMetadataSynced(boolean avatarMetadataSynced) {
		this.avatarMetadataSynced = avatarMetadataSynced;
	}

	public void cancelAdWaterfalls() {
		BackendApi.getInstance().cancelRequests("GetAdWaterfallsConfigRequest");
	}

	/**
	 * Ends tracking for the round. Later onRequestCompleted calls then do nothing and the user-log
	 * timestamp stays where it was.
	 */
	public void clearPendingRequests() {
		this.pendingRequests = null;
	}

	/**
	 * Marks one award as seen. Offline devices get the error toast and no request is sent.
	 */
	public void updateAwardStatus(String accountId, String categoryId, String awardId) {
		if (!DeviceUtils.isNetworkConnected(WoowApplication.getAppContext())) {
			Toast.makeText(WoowApplication.getAppContext(), 2132018314, Toast.LENGTH_SHORT).show();
			return;
		}
		BackendApi.getInstance().setAwardSeen(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_ALLOW), categoryId, awardId,
				response -> applyAwardClaim(accountId, categoryId, awardId, response), (errorResponse, message) -> onAwardStatusError(errorResponse, message));
	}

	public void cancelOfferWalls() {
		BackendApi.getInstance().cancelRequests("OfferWallGetOffersRequest");
		BackendApi.getInstance().cancelRequests("OfferWallGetOfferUrlRequest");
		BackendApi.getInstance().cancelRequests("GetDailyOfferRequest");
	}

	/**
	 * Removes a finished fetch's key from the pending set. Empty keys and a missing set are
	 * ignored. When the last key goes, the set is dropped and the user-log timestamp is saved.
	 */
	public void onRequestCompleted(String requestKey) {
		if (!TextUtils.isEmpty(requestKey)) {
			Set<String> requests = this.pendingRequests;
			if (requests != null) {
				requests.remove(requestKey);
				if (this.pendingRequests.isEmpty()) {
					this.pendingRequests = null;
					// The next user-log timestamp is the 422 server time minus one minute. For
					// example, 1,700,000,060,000 becomes 1,700,000,000,000.
					setUserLogTimestamp(retryTimestamp - 60000L);
					saveUserLogState();
				}
			}
		}
	}

	/**
	 * Marks a whole category as seen by passing an empty award id. Success fetches the category
	 * again, and offline devices get the error toast.
	 */
	public void requestAwardsUpdate(String accountId, String categoryId) {
		if (!DeviceUtils.isNetworkConnected(WoowApplication.getAppContext())) {
			Toast.makeText(WoowApplication.getAppContext(), 2132018314, Toast.LENGTH_SHORT).show();
			return;
		}
		BackendApi.getInstance().setAwardSeen(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_LOGIN_SECURITY_INSECURE_DUPLICATE_ALLOW), categoryId, "",
				response -> updateDomainAccount(accountId, categoryId, response), (errorResponse, message) -> onAwardsUpdateError(errorResponse, message));
	}

	/**
	 * Registration request. The ListItemState fields carry the account data: id as email, label as
	 * parent username, icon URL as password and subtitle as username.
	 */
	public void createAccount(ListItemState registrationInfo, String encodedText, String userText, ResponseHandler<StringMapResponse> responseHandler,
			ErrorResponseCallback<RegistrationAccountErrorListResponse> errorHandler) {
		TimeZone timeZone = new GregorianCalendar().getTimeZone();
		// Offset in minutes, with daylight saving included when it applies now. For example, a raw
		// offset of 3,600,000 ms plus 3,600,000 ms of saving gives 120.
		int offsetMinutes = (timeZone.getRawOffset() + (timeZone.inDaylightTime(new Date()) ? timeZone.getDSTSavings() : 0)) / 1000
				/ 60;
		String offsetText = "" + offsetMinutes;
		// Positive offsets get a leading "+". For example, 120 becomes "+120", -300 stays "-300"
		// and 0 stays "0".
		String timezone = offsetMinutes > 0 ? "+" + offsetMinutes : offsetText;
		CreateAccountRequestBody body = new CreateAccountRequestBody();
		body.setEncodedText(encodedText);
		body.setUserText(userText);
		AccountInfo info = new AccountInfo();
		info.setEmail(registrationInfo.getId());
		info.setParentUsername(registrationInfo.getLabel());
		info.setPassword(registrationInfo.getIconUrl());
		info.setTimezone(timezone);
		info.setUsername(registrationInfo.getSubtitle());
		body.setNewAccountInfo(info);
		BackendApi.getInstance().createAccount(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW), body,
				registrationInfo.isVisible(), responseHandler, errorHandler); // the registration form's user-data consent (autoConsentUserData)
	}

	public boolean isAutoDonationsSynced() {
		return autoDonationsSynced;
	}

	public void setCharitiesSynced(boolean charitiesSynced) {
		this.charitiesSynced = charitiesSynced;
	}

	/**
	 * Asks the server to clear the earnings delta. deleteEarningsDelta then clears the local copy.
	 */
	public void requestEarningsDelta(Context context) {
		BackendApi.getInstance().deleteEarningsDelta(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				response -> deleteEarningsDelta(context, response));
	}

	public boolean isAvatarMetadataSynced() {
		return avatarMetadataSynced;
	}

	public void setEarningsTabSynced(boolean earningsTabSynced) {
		this.earningsTabSynced = earningsTabSynced;
	}

	/**
	 * Asks the server to clear the network delta. deleteNetworkDelta then zeroes the stored and
	 * in-memory value.
	 */
	public void requestNetworkDelta(Context context) {
		BackendApi.getInstance().deleteNetworkDelta(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
				response -> deleteNetworkDelta(context, response));
	}

	public boolean isCharitiesSynced() {
		return charitiesSynced;
	}

	public void setFullRosterSynced(boolean fullRosterSynced) {
		this.fullRosterSynced = fullRosterSynced;
	}
}

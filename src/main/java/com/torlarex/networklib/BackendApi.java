/*
 * Acts as the single entry point the app uses for its backend calls. Each public method wraps its
 * arguments and callbacks in a request object and hands it, with caller-chosen RequestPolicies, to
 * the shared RequestQueueManager. Calls that carry a request body first pass that body to
 * NetworkManager.parseRequestBodyAsync and build the request only inside the Task that
 * NetworkManager runs. The class is a lazily created singleton, and init must be given a
 * NetworkSession before anything reads the session; init also sets up NetworkManager and
 * RequestManager and resets the queue. The token refresh path registers a session listener that
 * later re-adds or cancels a held request depending on the refresh outcome.
 */
package com.torlarex.networklib;

import android.app.Application;

import com.android.volley.Request;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.requestbodies.AccountFetchProfilesRequestBody;
import com.torlarex.networklib.pojos.requestbodies.AccountFlagUpdateRequestBody;
import com.torlarex.networklib.pojos.requestbodies.AccountPrivacySettingsUpdateRequestBody;
import com.torlarex.networklib.pojos.requestbodies.AccountUpdateRequestBody;
import com.torlarex.networklib.pojos.requestbodies.AccountsSearchRequestBody;
import com.torlarex.networklib.pojos.requestbodies.AuthorizeDevice2FARequestBody;
import com.torlarex.networklib.pojos.requestbodies.AutoDonationHistoryRequestBody;
import com.torlarex.networklib.pojos.requestbodies.AutoPopulateContactsRequestBody;
import com.torlarex.networklib.pojos.requestbodies.ConfirmEmailRequestBody;
import com.torlarex.networklib.pojos.requestbodies.CreateAccountRequestBody;
import com.torlarex.networklib.pojos.requestbodies.EmptyRequestBody;
import com.torlarex.networklib.pojos.requestbodies.GetPromotionsRequestBody;
import com.torlarex.networklib.pojos.requestbodies.MWNGetNotificationsRequestBody;
import com.torlarex.networklib.pojos.requestbodies.MWNNewNotificationsCountRequestBody;
import com.torlarex.networklib.pojos.requestbodies.MarkAsSpamRequestBody;
import com.torlarex.networklib.pojos.requestbodies.NetworkItemsContactedRequestBody;
import com.torlarex.networklib.pojos.requestbodies.OfferWallOffersRequestBody;
import com.torlarex.networklib.pojos.requestbodies.PhoneValidationGetCodeRequestBody;
import com.torlarex.networklib.pojos.requestbodies.QrCodeValidateRequestBody;
import com.torlarex.networklib.pojos.requestbodies.RefreshAuthTokenRequestBody;
import com.torlarex.networklib.pojos.requestbodies.RequestOTPRequestBody;
import com.torlarex.networklib.pojos.requestbodies.S3BatchFileDeleteRequestBody;
import com.torlarex.networklib.pojos.requestbodies.S3FileUploadMetadataRequestBody;
import com.torlarex.networklib.pojos.requestbodies.SignInRequestBody;
import com.torlarex.networklib.pojos.requestbodies.StringRequestBody;
import com.torlarex.networklib.pojos.requestbodies.UserLogRequestBody;
import com.torlarex.networklib.pojos.requestbodies.feedback.FeedbackCQFRequestBody;
import com.torlarex.networklib.pojos.requestbodies.feedback.FeedbackRequestBody;
import com.torlarex.networklib.pojos.requestbodies.feedback.FeedbackSendBugReportRequestBody;
import com.torlarex.networklib.pojos.responses.AccountBalanceResponse;
import com.torlarex.networklib.pojos.responses.AccountPrivacySettingsResponse;
import com.torlarex.networklib.pojos.responses.AccountUpdateErrorsResponse;
import com.torlarex.networklib.pojos.responses.AdWaterfallConfigsResponse;
import com.torlarex.networklib.pojos.responses.AutoDonationHistoryResponse;
import com.torlarex.networklib.pojos.responses.AutoDonationStatusResponse;
import com.torlarex.networklib.pojos.responses.AvatarsMetadataResponse;
import com.torlarex.networklib.pojos.responses.AwardsCategoryResult;
import com.torlarex.networklib.pojos.responses.AwardsSummaryResult;
import com.torlarex.networklib.pojos.responses.ByteArrayResponse;
import com.torlarex.networklib.pojos.responses.ClientConfigResponse;
import com.torlarex.networklib.pojos.responses.ConfirmEmailResponse;
import com.torlarex.networklib.pojos.responses.DoGoodRankInfoResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.ExtendedAccountResponse;
import com.torlarex.networklib.pojos.responses.GiphyResultResponse;
import com.torlarex.networklib.pojos.responses.InvitationBalanceResponse;
import com.torlarex.networklib.pojos.responses.InviteViaEmailResponse;
import com.torlarex.networklib.pojos.responses.InviteViaSmsResponse;
import com.torlarex.networklib.pojos.responses.LeaderboardsWithHeadersResponse;
import com.torlarex.networklib.pojos.responses.LocationInfoResponse;
import com.torlarex.networklib.pojos.responses.MWNGetNotificationsResponse;
import com.torlarex.networklib.pojos.responses.UserProfilesWithHeadersResponse;
import com.torlarex.networklib.pojos.responses.NetworkItemListResponse;
import com.torlarex.networklib.pojos.responses.NetworkSizeResponse;
import com.torlarex.networklib.pojos.responses.NotificationsCountResponse;
import com.torlarex.networklib.pojos.responses.OTPStatusResponse;
import com.torlarex.networklib.pojos.responses.OfferWallOfferUrlResult;
import com.torlarex.networklib.pojos.responses.OfferWallOffersResult;
import com.torlarex.networklib.pojos.responses.OfflineWebsiteListResponse;
import com.torlarex.networklib.pojos.responses.PhoneValidationStatusResponse;
import com.torlarex.networklib.pojos.responses.S3FileUploadMetadataResponse;
import com.torlarex.networklib.pojos.responses.SearchAccountsResponse;
import com.torlarex.networklib.pojos.responses.ShopGetShopsResponse;
import com.torlarex.networklib.pojos.responses.ShopNOResponse;
import com.torlarex.networklib.pojos.responses.SignInWithHeadersResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.pojos.responses.GCAvatarImagesResponse;
import com.torlarex.networklib.pojos.responses.SignInErrorResponse;
import com.torlarex.networklib.pojos.responses.GCAvatarsMetadataResponse;
import com.torlarex.networklib.pojos.responses.InstantOffersCompletionsResponse;
import com.torlarex.networklib.pojos.responses.TicketsInfoResponse;
import com.torlarex.networklib.pojos.responses.InstantOffersStatusResponse;
import com.torlarex.networklib.pojos.responses.OfferTransactionResponse;
import com.torlarex.networklib.pojos.responses.CaptchaResponse;
import com.torlarex.networklib.pojos.responses.CountryListResponse;
import com.torlarex.networklib.pojos.responses.StringResponse;
import com.torlarex.networklib.pojos.responses.ClientVersionListResponse;
import com.torlarex.networklib.pojos.responses.RegistrationAccountErrorListResponse;
import com.torlarex.networklib.pojos.responses.FyberOfferWallOfferResult;
import com.torlarex.networklib.pojos.responses.EarningsBalanceResponse;
import com.torlarex.networklib.pojos.responses.RestrictionsErrorResponse;
import com.torlarex.networklib.pojos.responses.TournamentDetailsResponse;
import com.torlarex.networklib.pojos.responses.TournamentWrappersResponse;
import com.torlarex.networklib.pojos.responses.TwoFABypassCodesResponse;
import com.torlarex.networklib.pojos.responses.UbiDailyRewardResponse;
import com.torlarex.networklib.pojos.responses.UserLogCharitiesResponse;
import com.torlarex.networklib.pojos.responses.UserLogEarningsResponse;
import com.torlarex.networklib.pojos.responses.UserLogEventsByTypeResponse;
import com.torlarex.networklib.pojos.responses.UserLogPromotionListResponse;
import com.torlarex.networklib.pojos.responses.UserProfilesResponse;
import com.torlarex.networklib.requests.AccountFetchProfilesRequest;
import com.torlarex.networklib.requests.AccountGetBalanceRequest;
import com.torlarex.networklib.requests.AccountGetCharitiesRequest;
import com.torlarex.networklib.requests.AccountGetFullRosterRequest;
import com.torlarex.networklib.requests.AccountGetInvitationBalanceRequest;
import com.torlarex.networklib.requests.AccountGetMyAccountRequest;
import com.torlarex.networklib.requests.AccountPrivacySettingsGetRequest;
import com.torlarex.networklib.requests.AccountPrivacySettingsUpdateRequest;
import com.torlarex.networklib.requests.AccountResendEmailValidationRequest;
import com.torlarex.networklib.requests.AccountUpdateRequest;
import com.torlarex.networklib.requests.AccountsSearchRequest;
import com.torlarex.networklib.requests.AdMeCheckAdsAllowedRequest;
import com.torlarex.networklib.requests.AdMeSendAdClickRequest;
import com.torlarex.networklib.requests.AdMeSendAdImpressionRequest;
import com.torlarex.networklib.requests.AnalyticsEventsRequest;
import com.torlarex.networklib.requests.AnalyticsUserProfileRequest;
import com.torlarex.networklib.requests.AuthorizeDevice2FARequest;
import com.torlarex.networklib.requests.AutoPopulateContactsRequest;
import com.torlarex.networklib.requests.AvatarDeleteRequest;
import com.torlarex.networklib.requests.AvatarImageRequest;
import com.torlarex.networklib.requests.AvatarUploadRequest;
import com.torlarex.networklib.requests.AvatarsMetadataRequest;
import com.torlarex.networklib.requests.AwardsGetCategoryRequest;
import com.torlarex.networklib.requests.AwardsGetSummaryRequest;
import com.torlarex.networklib.requests.AwardsSetSeenRequest;
import com.torlarex.networklib.requests.ConfirmEmailRequest;
import com.torlarex.networklib.requests.CurrentClientVersionRequest;
import com.torlarex.networklib.requests.DailyOfferRequest;
import com.torlarex.networklib.requests.EarningsDeleteDeltaRequest;
import com.torlarex.networklib.requests.EarningsGetBalanceRequest;
import com.torlarex.networklib.requests.GetLocationInfoRequest;
import com.torlarex.networklib.requests.GetUserLogRequest;
import com.torlarex.networklib.requests.InviteViaEmailNigeriaRequest;
import com.torlarex.networklib.requests.UbiGetDailyRewardRequest;
import com.torlarex.networklib.requests.GetInviteViaSmsForNigeriaRemitMessageRequest;
import com.torlarex.networklib.requests.NetworkHealthGetContactsRequest;
import com.torlarex.networklib.requests.UbiCollectUbiDailyRewardRequest;
import com.torlarex.networklib.requests.AccountFlagUpdateRequest;
import com.torlarex.networklib.requests.GetInviteViaSmsMessageRequest;
import com.torlarex.networklib.requests.NetworkItemsContactedRequest;
import com.torlarex.networklib.requests.UnauthorizeDevice2FARequest;
import com.torlarex.networklib.requests.NotifyFyberRewardRequest;
import com.torlarex.networklib.requests.GetOfflineWebsitesListRequest;
import com.torlarex.networklib.requests.OfferWallGetOfferUrlRequest;
import com.torlarex.networklib.requests.AccountGetDoGoodRankInfoRequest;
import com.torlarex.networklib.requests.CreateAccountRequest;
import com.torlarex.networklib.requests.GetPromoFileRequest;
import com.torlarex.networklib.requests.OfferWallGetOffersRequest;
import com.torlarex.networklib.requests.DownloadThumbnailRequest;
import com.torlarex.networklib.requests.GetPromotionsRequest;
import com.torlarex.networklib.requests.PhoneValidationGetCodeRequest;
import com.torlarex.networklib.requests.PhoneValidationGetStatusRequest;
import com.torlarex.networklib.requests.PhoneValidationValidateCodeRequest;
import com.torlarex.networklib.requests.FeedbackSendAttachmentRequest;
import com.torlarex.networklib.requests.GetUsernameAvailableRequest;
import com.torlarex.networklib.requests.PostConsentRequest;
import com.torlarex.networklib.requests.FeedbackSendBugReportRequest;
import com.torlarex.networklib.requests.GiphySearchRequest;
import com.torlarex.networklib.requests.QrCodeValidateRequest;
import com.torlarex.networklib.requests.CallQualityFeedbackRequest;
import com.torlarex.networklib.requests.GiphyTrendingRequest;
import com.torlarex.networklib.requests.RefreshAuthTokenRequest;
import com.torlarex.networklib.requests.FeedbackSendRequest;
import com.torlarex.networklib.requests.InstantOffersGetCompletionsRequest;
import com.torlarex.networklib.requests.RequestOTPRequest;
import com.torlarex.networklib.requests.GCAvatarDeleteRequest;
import com.torlarex.networklib.requests.InstantOffersGetStatusRequest;
import com.torlarex.networklib.requests.RequestOTPStatusRequest;
import com.torlarex.networklib.requests.GCAvatarGetImageRequest;
import com.torlarex.networklib.requests.InstantOffersNotifyOpenedRequest;
import com.torlarex.networklib.requests.S3BatchFileDeleteRequest;
import com.torlarex.networklib.requests.GCAvatarUploadRequest;
import com.torlarex.networklib.requests.InstantOffersNotifyVideoLoadedRequest;
import com.torlarex.networklib.requests.S3GetFileUploadMetadataRequest;
import com.torlarex.networklib.requests.GCAvatarsGetMetadataRequest;
import com.torlarex.networklib.requests.InstantOffersUpdateVideoNotifySettingRequest;
import com.torlarex.networklib.requests.ShopDetailsRequest;
import com.torlarex.networklib.requests.AdWaterfallsConfigRequest;
import com.torlarex.networklib.requests.LeaderboardPersonalRequest;
import com.torlarex.networklib.requests.ShopsByCountryRequest;
import com.torlarex.networklib.requests.CaptchaRequest;
import com.torlarex.networklib.requests.LeaderboardProductsRequest;
import com.torlarex.networklib.requests.ShopSearchRequest;
import com.torlarex.networklib.requests.CharityCoverFileRequest;
import com.torlarex.networklib.requests.LeaderboardTeamRequest;
import com.torlarex.networklib.requests.SignInRequest;
import com.torlarex.networklib.requests.AutoDonationHistoryRequest;
import com.torlarex.networklib.requests.ClientConfigRequest;
import com.torlarex.networklib.requests.DeleteNotificationRequest;
import com.torlarex.networklib.requests.TournamentCollectEarningsRequest;
import com.torlarex.networklib.requests.AutoDonationStatusRequest;
import com.torlarex.networklib.requests.CountryListRequest;
import com.torlarex.networklib.requests.NewNotificationsCountRequest;
import com.torlarex.networklib.requests.TournamentLeaderboardRequest;
import com.torlarex.networklib.requests.NotificationsRequest;
import com.torlarex.networklib.requests.TournamentJoinRequest;
import com.torlarex.networklib.requests.MarkAsSpamRequest;
import com.torlarex.networklib.requests.TournamentAddTicketRequest;
import com.torlarex.networklib.requests.EarningsTabRequest;
import com.torlarex.networklib.requests.NetworkDeleteDeltaRequest;
import com.torlarex.networklib.requests.TournamentsListRequest;
import com.torlarex.networklib.requests.NetworkOtherAccountSizeRequest;
import com.torlarex.networklib.requests.TournamentsGetTicketsRequest;
import com.torlarex.networklib.requests.InviteViaEmailRequest;
import com.torlarex.networklib.requests.NetworkOwnAccountSizeRequest;
import com.torlarex.networklib.requests.TwoFABypassCodesRequest;
import com.torlarex.pojolib.crashreporter.CrashListener;
import com.torlarex.pojolib.logging.LogLevel;
import com.torlarex.pojolib.logging.Logger;
import ralrevan.RequestManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BackendApi {
    /**
     * Holds the lazily created singleton. It is volatile so that a thread reading it outside the
     * lock in getInstance sees a fully constructed object once another thread has published it.
     */
    private static volatile BackendApi instance;
    /**
     * Private monitor used only for the double-checked creation in getInstance. Because it is
     * private, no outside code can lock on it and stall creation.
     */
    private static final Object instanceLock = new Object();

    /**
     * Created once in the constructor and returned by getRequestQueue, so every caller of that
     * getter shares this same instance for the life of the singleton.
     */
    private VolleyCacheManager requestQueue;
    /**
     * All enqueue calls, tag cancellations and token-change notices in this class go through this
     * manager. The one exception is deliverRefreshResult, which re-adds a held request straight to
     * RequestManager. init resets this queue every time it runs.
     */
    private RequestQueueManager requestManager;
    /**
     * The session passed to init. It is null until init runs and is replaced by each later init.
     * The refresh path reads its helper, adds listeners to it and hands it login responses.
     */
    private NetworkSession config;

    /**
     * Touches the NetworkManager singleton before building the two queue managers; the returned
     * value is not kept. The constructor is private, so getInstance is the only way to obtain an
     * instance.
     */
    private BackendApi() {
        NetworkManager.getInstance();
        requestQueue = new VolleyCacheManager();
        requestManager = new RequestQueueManager();
    }

    /**
     * Double-checked locking. The fast path returns without locking once the instance exists.
     * Otherwise the field is read again under the lock, so two threads racing here still build
     * only one instance.
     */
    public static BackendApi getInstance() {
        // Copying the volatile field into a local means the common path does a single volatile
        // read and returns the value it checked.
        BackendApi result = instance;
        if (result == null) {
            synchronized (instanceLock) {
                result = instance;
                if (result == null) {
                    instance = result = new BackendApi();
                }
            }
        }
        return result;
    }

    /**
     * Must run before any call that reads the session, such as refreshAuthToken, which
     * dereferences getConfig() directly. The app must be non-null, because its application context
     * is used to build the user agent from the session's app key.
     */
    public void init(NetworkSession networkSession, Application app, Logger logger, CrashListener crashListener) {
        // Rejects a null session before any state is changed, so a failed call leaves the previous
        // session and managers as they were.
        if (networkSession == null) {
            throw new IllegalArgumentException("BackendApi.init() needs to be passed in a BackendApiConfig");
        }
        config = networkSession;

        // NetworkManager is given the logger and crash listener first. RequestManager then gets
        // the same pair, plus the session's language, auth token and enabled flag, and a
        // VolleyErrorForwarder as its error sink.
        NetworkManager.getInstance().init(logger, crashListener);
        RequestManager.getInstance().initialize(
                app,
                networkSession.getLanguage(),
                networkSession.getAuthToken(),
                BackendApiUtils.buildUserAgent(app.getApplicationContext(), networkSession.getAppKey()),
                networkSession.isEnabled(),
                new VolleyErrorForwarder(),
                logger,
                crashListener
        );
        // The queue is reset last, after both managers have been configured for the new session,
        // so anything queued afterwards sees the new settings.
        requestManager.resetQueue();
    }

    public VolleyCacheManager getRequestQueue() {
        return requestQueue;
    }

    public void pauseRequests() {
        requestManager.cancelDiscardNewRequests();
    }

    public void resumeRequests() {
        requestManager.clearAll();
    }

    /**
     * Runs a token refresh and, through a listener on the session, then resumes or cancels the
     * given held request. Any of the three arguments may be null. When the session helper has no
     * refresh-body provider, nothing is sent: only errorResponse is called, with both arguments
     * null, and the held request is left as it is.
     */
    public void refreshAuthToken(final Request request, final ResponseHandler<StringResponse> response, final ErrorResponseCallback<SignInErrorResponse> errorResponse) {
        // getInstance().getConfig() is the same object as the config field here. If init has not
        // run, it is null and this line throws.
        if (getInstance().getConfig().getHelper().getRefreshTokenBodyProvider() != null) {
            final RefreshAuthTokenRequestBody refreshAuthTokenRequestBody = config.getHelper().getRefreshTokenBodyProvider().createRefreshTokenBody();

            // The refresh body is built now, but the request is queued only when NetworkManager
            // runs this Task after handling the body.
            NetworkManager.getInstance().parseRequestBodyAsync(refreshAuthTokenRequestBody, () ->
                    enqueueRefreshAuthToken(response, errorResponse, request, refreshAuthTokenRequestBody));
        } else if (errorResponse != null) {
            // Both arguments are null here, so an error callback passed to this method must cope
            // with a call that has no error object and no body.
            errorResponse.onErrorResponse(null, null);
        }
    }

    void setUserToken(String token) {
        RequestManager.getInstance().setBaseUrl(token);
    }

    /**
     * The new value is stored in RequestManager before requestManager is notified, so whatever
     * reacts to the JWE-change notice already sees the updated token.
     */
    void clearUserToken(String token) {
        RequestManager.getInstance().setToken(token);
        requestManager.onJweTokenChanged();
    }

    /**
     * The session id is set on RequestManager first and the auth-change notice is sent after it,
     * keeping the same set-then-notify order as clearUserToken.
     */
    void setUserTokenAndFlush(String token) {
        RequestManager.getInstance().setSessionId(token);
        requestManager.onAuthTokenChanged();
    }

    /**
     * Only requests whose tag matches id are affected. Other queued requests are left to run.
     */
    public void cancelRequests(String id) {
        requestManager.cancelByTag(id);
    }

    /**
     * The request is built inside the Task, so it exists only after the email body has been
     * handled. Errors arrive typed as a registration error list, the same type that createAccount
     * uses.
     */
    public void confirmEmail(RequestPolicies requestPolicies, final ConfirmEmailRequestBody emailRequestBody, final ResponseHandler<ConfirmEmailResponse> onSuccess, final ErrorResponseCallback<RegistrationAccountErrorListResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(emailRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new ConfirmEmailRequest(emailRequestBody, onSuccess, onError), requestPolicies);
            }
        });
    }

    /**
     * Static success hook for the refresh request. It logs at verbose level and hands the new
     * token response to the session's login handling, with null as the second argument.
     */
    private static void onRefreshSuccess(final StringResponse response) {
        NetworkManager.getInstance().logMessage(LogLevel.V, "BackendApi", "refreshAuthToken success");
        getInstance().getConfig().handleLoginResponse(response, null);
    }

    /**
     * Error hook for the refresh request. The log line carries the status code, or nothing when
     * error is null. The error and the raw body then go to the session helper's sign-in parser.
     */
    private void onRefreshError(final SignInErrorResponse error, final String body) {
        NetworkManager.getInstance().logMessage(LogLevel.V, "BackendApi", "refreshAuthToken error " + (error != null ? error.getStatusCode() : ""));
        config.getHelper().getSignInParser().onErrorResponse(error, body);
    }


    /**
     * Builds and queues the refresh request. Its own success and error hooks update the session,
     * while the optional listener added here carries the outcome back to this call's caller and
     * held request.
     */
    private void enqueueRefreshAuthToken(
            final ResponseHandler<StringResponse> response,
            final ErrorResponseCallback<SignInErrorResponse> errorResponse,
            final Request request,
            RefreshAuthTokenRequestBody body) {
        ResponseCallback responseCallback = null;
        // A listener is registered only when something needs to hear the result. With all three
        // arguments null, the refresh still runs and the session still gets the response, but no
        // caller-side listener is added.
        if(response != null || errorResponse != null || request != null) {
            // Reports the refresh outcome to the caller and the pending request
            responseCallback = (resultResponse, error) -> deliverRefreshResult(request, response, errorResponse, resultResponse, error);
            // The listener is registered before the request is enqueued, so it is already in place
            // before any response can be handled.
            config.addListener(responseCallback);
        }

        NetworkManager.getInstance().logMessage(LogLevel.V, "BackendApi", "refreshAuthToken() -> adding request to queue (policy DISCARD_NEW)");

        // Besides the two hooks, the request also gets the session helper's account listener.
        RefreshAuthTokenRequest refreshReq = new RefreshAuthTokenRequest(
                body,
                resultResponse -> onRefreshSuccess(resultResponse),
                (errData, msgArg) -> onRefreshError(errData, msgArg),
                config.getHelper().getAccountListener()
        );

        // The policy comes from the REFRESH_TOKEN mapping rather than from the caller, so every
        // refresh uses the same queue policy, whoever triggers it.
        RequestPolicies policies = RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.REFRESH_TOKEN);
        requestManager.enqueue(refreshReq, policies);
    }

    // Re-adds the pending request on success, cancels it on failure.
    private static void deliverRefreshResult(
            Request request,
            ResponseHandler<StringResponse> response,
            ErrorResponseCallback<SignInErrorResponse> errorResponse,
            StringResponse resultResponse,
            SignInErrorResponse error
    ) {
        // The outcome is judged only by whether resultResponse is non-null, and error is ignored
        // on that branch. On success the held request is re-added to RequestManager before the
        // caller's handler runs, so it is queued again by the time the handler sees the new token.
        if(resultResponse != null) {
            if(request != null) {
                RequestManager.getInstance().addRequest(request);
            }
            if(response != null) {
                response.handleResponse(resultResponse);
            }
        } else {
            // On failure the caller hears first, with a null body, and only then is the held
            // request cancelled, so it never runs with the old token.
            if(errorResponse != null) {
                errorResponse.onErrorResponse(error, null);
            }
            if(request != null) {
                request.cancel();
            }
        }
    }

    /**
     * Shared by the cached and online variants, which differ only in the tag string handed to the
     * request. The body is handled first, and the request is queued inside the Task.
     */
    private void sendContactedNetworkItems(RequestPolicies requestPolicies, String tag, NetworkItemsContactedRequestBody contactedRequestBody, ResponseHandler<StringMapResponse> onSuccess, ErrorResponseCallback<EmptyResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(contactedRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new NetworkItemsContactedRequest(tag, contactedRequestBody, onSuccess, onError), requestPolicies);
            }
        });
    }

    /**
     * Needs no body, so the request is queued at once. The tournament id is passed unchanged into
     * the request.
     */
    public void collectTournamentEarnings(RequestPolicies requestPolicies, final String tournamentId, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new TournamentCollectEarningsRequest(tournamentId, onRequestSuccess, onError), requestPolicies);
    }

    /**
     * Takes no input beyond callbacks and queues immediately. Errors use EmptyResponse as their
     * payload type.
     */
    public void getInstantOffersCompletions(RequestPolicies requestPolicies, final ResponseHandler<InstantOffersCompletionsResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new InstantOffersGetCompletionsRequest(onRequestSuccess, onError), requestPolicies);
    }

    /**
     * Queued at once, with no body step. Success yields a string map, and errors use the
     * EmptyResponse payload type.
     */
    public void collectUbiDailyReward(RequestPolicies requestPolicies, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new UbiCollectUbiDailyRewardRequest(onRequestSuccess, onError), requestPolicies);
    }

    /**
     * Unlike most calls here, errors are typed as RestrictionsErrorResponse, so the error callback
     * must expect that payload.
     */
    public void getInstantOffersStatus(RequestPolicies requestPolicies, final ResponseHandler<InstantOffersStatusResponse> onRequestSuccess, final ErrorResponseCallback<RestrictionsErrorResponse> onError) {
        requestManager.enqueue(new InstantOffersGetStatusRequest(onRequestSuccess, onError),requestPolicies);
    }

    /**
     * shouldAutoSignIn is passed through unchanged to the request. The request is built only after
     * the body parse Task runs, and errors use the registration error list type that confirmEmail
     * also uses.
     */
    public void createAccount(RequestPolicies requestPolicies, final CreateAccountRequestBody accountRequestBody, final boolean shouldAutoSignIn, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<RegistrationAccountErrorListResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(accountRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new CreateAccountRequest(accountRequestBody, shouldAutoSignIn, onRequestSuccess, onError), requestPolicies);
            }
        });
    }

    /**
     * Queued at once. The transaction id and ad provider name go into the request in the same
     * order as they arrive here.
     */
    public void notifyInstantOfferOpened(RequestPolicies requestPolicies, final String transactionId, final String adProviderName, final ResponseHandler<OfferTransactionResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new InstantOffersNotifyOpenedRequest(transactionId, adProviderName, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Takes no error callback. Both callbacks are on the success side: a ResponseHandler and a
     * SuccessCallback for the byte payload.
     */
    public void downloadThumbnail(RequestPolicies requestPolicies, final String fileId, final ResponseHandler<ByteArrayResponse> onRequestSuccess, final SuccessCallback<ByteArrayResponse> onSuccess) {
        requestManager.enqueue(new DownloadThumbnailRequest(fileId, onRequestSuccess, onSuccess),requestPolicies);
    }

    /**
     * The request constructor takes transactionId before success, the reverse of this method's
     * parameter order, so keep the two in step when editing either one.
     */
    public void notifyInstantOfferVideoLoaded(RequestPolicies requestPolicies, final boolean success, final String transactionId, final ResponseHandler<OfferTransactionResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new InstantOffersNotifyVideoLoadedRequest(transactionId, success, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Only a success handler is supplied, and null goes in the error slot, so a failure is not
     * reported back through this call.
     */
    public void deleteEarningsDelta(RequestPolicies requestPolicies, final ResponseHandler<StringMapResponse> onRequestSuccess) {
        requestManager.enqueue(new EarningsDeleteDeltaRequest(onRequestSuccess, null),requestPolicies);
    }

    /**
     * A fresh EmptyRequestBody still goes through parseRequestBodyAsync, and the request is built
     * inside the Task. Both callbacks are null, so the caller gets no result either way.
     */
    public void updateInstantOffersVideoNotifySetting(RequestPolicies requestPolicies, final boolean enabled) {
        final EmptyRequestBody emptyRequestBody = new EmptyRequestBody();
        NetworkManager.getInstance().parseRequestBodyAsync(emptyRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new InstantOffersUpdateVideoNotifySettingRequest(enabled, emptyRequestBody, null, null), requestPolicies);
            }
        });
    }

    /**
     * Null is passed as the error callback, so the caller hears only of success.
     */
    public void getEarningsBalance(RequestPolicies requestPolicies, final ResponseHandler<EarningsBalanceResponse> onRequestSuccess) {
        requestManager.enqueue(new EarningsGetBalanceRequest(onRequestSuccess, null),requestPolicies);
    }

    /**
     * The byte array is handed to the request as is, with no callbacks, so the caller learns
     * nothing of the upload's result.
     */
    public void sendFeedbackAttachment(RequestPolicies requestPolicies, final String attachmentUrl, final byte[] fileStream) {
        requestManager.enqueue(new FeedbackSendAttachmentRequest(attachmentUrl, fileStream, null, null),requestPolicies);
    }

    /**
     * Queued at once with the tournament id. Success yields a string map, and errors use the
     * EmptyResponse payload type.
     */
    public void joinTournament(RequestPolicies requestPolicies, final String tournamentId, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new TournamentJoinRequest(tournamentId, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Three callbacks are passed in the same order to the request: the response handler, the error
     * callback and a SuccessCallback. The request is built only after the bug report body has been
     * handled.
     */
    public void sendBugReport(RequestPolicies requestPolicies, final FeedbackSendBugReportRequestBody feedbackBugReportRequestBody, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError, final SuccessCallback<StringMapResponse> onSuccess) {
        NetworkManager.getInstance().parseRequestBodyAsync(feedbackBugReportRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new FeedbackSendBugReportRequest(feedbackBugReportRequestBody, onRequestSuccess, onError, onSuccess),requestPolicies);
            }
        });
    }

    /**
     * appKey travels as a separate argument next to the body. The request is created inside the
     * Task, after the call quality body has been handled.
     */
    public void sendCqfFeedback(RequestPolicies requestPolicies, final FeedbackCQFRequestBody cqfRequestBody, final String appKey, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError, final SuccessCallback<StringMapResponse> onSuccess) {
        NetworkManager.getInstance().parseRequestBodyAsync(cqfRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new CallQualityFeedbackRequest(cqfRequestBody, appKey, onRequestSuccess, onError, onSuccess),requestPolicies);
            }
        });
    }

    /**
     * Same three-callback shape as sendBugReport. The request is built only once NetworkManager
     * runs the Task for this feedback body.
     */
    public void sendFeedback(RequestPolicies requestPolicies, final FeedbackRequestBody feedbackRequestBody, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError, final SuccessCallback<StringMapResponse> onSuccess) {
        NetworkManager.getInstance().parseRequestBodyAsync(feedbackRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new FeedbackSendRequest(feedbackRequestBody, onRequestSuccess, onError, onSuccess),requestPolicies);
            }
        });
    }

    /**
     * The profile fetch body is handled first. The request, with its handler, error callback and
     * SuccessCallback, is queued from inside the Task.
     */
    public void fetchProfiles(RequestPolicies requestPolicies, final AccountFetchProfilesRequestBody accountFetchProfilesRequestBody, final ResponseHandler<UserProfilesResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError, final SuccessCallback<UserProfilesResponse> onSuccess) {
        NetworkManager.getInstance().parseRequestBodyAsync(accountFetchProfilesRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new AccountFetchProfilesRequest(accountFetchProfilesRequestBody, onRequestSuccess, onError, onSuccess),requestPolicies);
            }
        });
    }

    /**
     * No body step; the image id is passed straight into the delete request, which is queued at
     * once.
     */
    public void deleteGCAvatar(RequestPolicies requestPolicies, final String imageId, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new GCAvatarDeleteRequest(imageId, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * onCacheMetaData is a plain string passed unchanged to the request, next to the image name.
     */
    public void getGCAvatarImage(RequestPolicies requestPolicies, final String imageName, final String onCacheMetaData, final ResponseHandler<GCAvatarImagesResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new GCAvatarGetImageRequest(imageName, onCacheMetaData, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Needs no input and is queued at once. The result type carries leaderboards together with
     * headers.
     */
    public void getPersonalLeaderboard(RequestPolicies requestPolicies, final ResponseHandler<LeaderboardsWithHeadersResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new LeaderboardPersonalRequest(onRequestSuccess, onError),requestPolicies);
    }

    /**
     * The name, upload URL and raw bytes go to the request in that order. No body parsing is
     * involved, so it is queued at once.
     */
    public void uploadGCAvatar(RequestPolicies requestPolicies, final String name, final String uploadURL, final byte[] fileStream, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new GCAvatarUploadRequest(name, uploadURL, fileStream, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Shares the response and error types with the personal and team leaderboard calls; only the
     * request class differs.
     */
    public void getProductsLeaderboard(RequestPolicies requestPolicies, final ResponseHandler<LeaderboardsWithHeadersResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new LeaderboardProductsRequest(onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Queued at once. Like the other metadata calls, it takes a SuccessCallback after the error
     * callback.
     */
    public void getGCAvatarsMetadata(RequestPolicies requestPolicies, final ResponseHandler<GCAvatarsMetadataResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError, final SuccessCallback<GCAvatarsMetadataResponse> onSuccess) {
        requestManager.enqueue(new GCAvatarsGetMetadataRequest(onRequestSuccess, onError, onSuccess),requestPolicies);
    }

    /**
     * Same shape as the personal and products leaderboard calls: no input, queued at once.
     */
    public void getTeamLeaderboard(RequestPolicies requestPolicies, final ResponseHandler<LeaderboardsWithHeadersResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new LeaderboardTeamRequest(onRequestSuccess, onError),requestPolicies);
    }

    /**
     * The category string goes into the request unchanged. Null is passed as the error callback,
     * so failures are not reported here.
     */
    public void getDoGoodRankInfo(RequestPolicies requestPolicies, final String dogoodCategory, final ResponseHandler<DoGoodRankInfoResponse> onRequestSuccess) {
        requestManager.enqueue(new AccountGetDoGoodRankInfoRequest(dogoodCategory, onRequestSuccess, null),requestPolicies);
    }

    /**
     * Takes no callbacks at all. The request is built inside the Task after the body is handled,
     * and the caller gets no result.
     */
    public void markAsSpam(RequestPolicies requestPolicies, final MarkAsSpamRequestBody markAsSpamRequestBody) {
        NetworkManager.getInstance().parseRequestBodyAsync(markAsSpamRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new MarkAsSpamRequest(markAsSpamRequestBody, null, null), requestPolicies);
            }
        });
    }

    /**
     * Queued at once with no input; the response carries the ad waterfall configs.
     */
    public void fetchAdWaterfallConfigs(RequestPolicies requestPolicies, final ResponseHandler<AdWaterfallConfigsResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new AdWaterfallsConfigRequest(onRequestSuccess, onError),requestPolicies);
    }

    /**
     * The numeric id is turned into its decimal string before it reaches the request: for example,
     * 42 becomes "42" and -7 becomes "-7". No error callback is supplied.
     */
    public void deleteNotification(RequestPolicies requestPolicies, final long id, final ResponseHandler<StringMapResponse> onRequestSuccess) {
        requestManager.enqueue(new DeleteNotificationRequest(String.valueOf(id), onRequestSuccess, null),requestPolicies);
    }

    /**
     * The history body is handled first, and the request is created and queued inside the Task.
     */
    public void fetchAutoDonationHistory(RequestPolicies requestPolicies, final AutoDonationHistoryRequestBody autoDonationHistoryRequestBody, final ResponseHandler<AutoDonationHistoryResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(autoDonationHistoryRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new AutoDonationHistoryRequest(autoDonationHistoryRequestBody, onRequestSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * Only a success handler is passed on; the error slot is null, so a failed count fetch goes
     * unreported.
     */
    public void fetchNewNotificationsCount(RequestPolicies requestPolicies, final MWNNewNotificationsCountRequestBody newNotificationsCountRequestBody, final ResponseHandler<NotificationsCountResponse> onRequestSuccess) {
        NetworkManager.getInstance().parseRequestBodyAsync(newNotificationsCountRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new NewNotificationsCountRequest(newNotificationsCountRequestBody, onRequestSuccess, null),requestPolicies);
            }
        });
    }

    /**
     * No body; queued at once, with EmptyResponse as the error payload type.
     */
    public void getAutoDonationStatus(RequestPolicies requestPolicies, final ResponseHandler<AutoDonationStatusResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new AutoDonationStatusRequest(onRequestSuccess, onError),requestPolicies);
    }

    /**
     * The notifications body is handled before the request is built inside the Task and queued
     * with the caller's policies.
     */
    public void fetchNotifications(RequestPolicies requestPolicies, final MWNGetNotificationsRequestBody getNotificationsRequestBody, final ResponseHandler<MWNGetNotificationsResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(getNotificationsRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new NotificationsRequest(getNotificationsRequestBody, onRequestSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * The group name and activity strings are passed through in the order given here.
     */
    public void getAwardsCategory(RequestPolicies requestPolicies, final String groupName, final String aActivity, final ResponseHandler<AwardsCategoryResult> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new AwardsGetCategoryRequest(groupName, aActivity, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Only a success handler is supplied. The error slot is null, so failures are not reported
     * back.
     */
    public void deleteNetworkDelta(RequestPolicies requestPolicies, final ResponseHandler<StringMapResponse> onRequestSuccess) {
        requestManager.enqueue(new NetworkDeleteDeltaRequest(onRequestSuccess, null),requestPolicies);
    }

    /**
     * The stat group string is passed through unchanged, and the request is queued immediately.
     */
    public void getAwardsSummary(RequestPolicies requestPolicies, final String statGroup, final ResponseHandler<AwardsSummaryResult> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new AwardsGetSummaryRequest(statGroup, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Takes the other account's id. No error callback is passed, so only success reaches the
     * caller.
     */
    public void getOtherAccountNetworkSize(RequestPolicies requestPolicies, final String accountId, final ResponseHandler<NetworkSizeResponse> onRequestSuccess) {
        requestManager.enqueue(new NetworkOtherAccountSizeRequest(accountId, onRequestSuccess, null),requestPolicies);
    }

    /**
     * Same as getOtherAccountNetworkSize but with no account id, and again no error callback.
     */
    public void getOwnAccountNetworkSize(RequestPolicies requestPolicies, final ResponseHandler<NetworkSizeResponse> onRequestSuccess) {
        requestManager.enqueue(new NetworkOwnAccountSizeRequest(onRequestSuccess, null),requestPolicies);
    }

    /**
     * The width, height and counter integers go into the request in that order, with no checks on
     * their range here.
     */
    public void getCaptcha(RequestPolicies requestPolicies, final int width, final int height, final int counter, final ResponseHandler<CaptchaResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new CaptchaRequest(width, height, counter, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * No input beyond callbacks; queued at once, and the result is a list of network items.
     */
    public void getNetworkHealthContacts(RequestPolicies requestPolicies, final ResponseHandler<NetworkItemListResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new NetworkHealthGetContactsRequest(onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Queued at once. Success yields the charities response, and errors use the EmptyResponse
     * payload type.
     */
    public void getCharities(RequestPolicies requestPolicies, final ResponseHandler<UserLogCharitiesResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new AccountGetCharitiesRequest(onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Delegates with a tag ending in _CACHED, which is the only difference from
     * sendContactedItemsOnline.
     */
    public void sendContactedItemsCached(RequestPolicies requestPolicies, NetworkItemsContactedRequestBody contactedRequestBody, ResponseHandler<StringMapResponse> onSuccess, ErrorResponseCallback<EmptyResponse> onError) {
        sendContactedNetworkItems(requestPolicies, "NetworkHealthSendContactedNetworkItemsRequest_CACHED", contactedRequestBody, onSuccess, onError);
    }

    /**
     * Byte download with no error callback, only the ResponseHandler and SuccessCallback pair.
     */
    public void getCharityCoverFile(RequestPolicies requestPolicies, final String charityId, final ResponseHandler<ByteArrayResponse> onRequestSuccess, final SuccessCallback<ByteArrayResponse> onSuccess) {
        requestManager.enqueue(new CharityCoverFileRequest(charityId, onRequestSuccess, onSuccess),requestPolicies);
    }

    /**
     * Delegates with a tag ending in _ONLINE, which is the only difference from
     * sendContactedItemsCached.
     */
    public void sendContactedItemsOnline(RequestPolicies requestPolicies, NetworkItemsContactedRequestBody contactedRequestBody, ResponseHandler<StringMapResponse> onSuccess, ErrorResponseCallback<EmptyResponse> onError) {
        sendContactedNetworkItems(requestPolicies, "NetworkHealthSendContactedNetworkItemsRequest_ONLINE", contactedRequestBody, onSuccess, onError);
    }

    /**
     * Null goes in the error slot, so a failed config fetch is not reported through this call.
     */
    public void getClientConfig(RequestPolicies requestPolicies, final ResponseHandler<ClientConfigResponse> onRequestSuccess) {
        requestManager.enqueue(new ClientConfigRequest(onRequestSuccess, null),requestPolicies);
    }

    /**
     * The five strings go into the request in the same order: callback, mediator name, ad
     * identifier, point, sign.
     */
    public void notifyFyberReward(RequestPolicies requestPolicies, final String callback, final String mediatorName, final String adIdentifier, final String point, final String sign, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new NotifyFyberRewardRequest(callback, mediatorName, adIdentifier, point, sign, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Returns null until init has run, and after a later init it returns the newest session.
     */
    public NetworkSession getConfig() {
        return config;
    }

    /**
     * The offer id and placement id are passed straight through to the request, which is queued at
     * once.
     */
    public void getOfferWallOfferUrl(RequestPolicies requestPolicies, final String offerId, final String placementId, final ResponseHandler<OfferWallOfferUrlResult> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new OfferWallGetOfferUrlRequest(offerId, placementId, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Queued at once with no input. Success yields the country list, and errors use EmptyResponse.
     */
    public void getCountryList(RequestPolicies requestPolicies, final ResponseHandler<CountryListResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new CountryListRequest(onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Uses the same body type as getDailyOffer, but a different request class and result type.
     */
    public void fetchOfferWallOffers(RequestPolicies requestPolicies, final OfferWallOffersRequestBody offerWallRequestBody, final ResponseHandler<OfferWallOffersResult> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(offerWallRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new OfferWallGetOffersRequest(offerWallRequestBody, onRequestSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * The error slot is null, so only a successful version list reaches the caller.
     */
    public void getCurrentClientVersion(RequestPolicies requestPolicies, final ResponseHandler<ClientVersionListResponse> onRequestSuccess) {
        requestManager.enqueue(new CurrentClientVersionRequest(onRequestSuccess, null),requestPolicies);
    }

    /**
     * Despite its name, phoneNumber is the whole request body. It is handled first, and the
     * request is built inside the Task.
     */
    public void requestPhoneValidationCode(RequestPolicies requestPolicies, final PhoneValidationGetCodeRequestBody phoneNumber, final ResponseHandler<PhoneValidationStatusResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(phoneNumber, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new PhoneValidationGetCodeRequest(phoneNumber, onRequestSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * Takes an OfferWallOffersRequestBody like fetchOfferWallOffers, but yields a
     * FyberOfferWallOfferResult.
     */
    public void getDailyOffer(RequestPolicies requestPolicies, final OfferWallOffersRequestBody visionRequestBody, final ResponseHandler<FyberOfferWallOfferResult> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(visionRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new DailyOfferRequest(visionRequestBody, onRequestSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * No body; queued at once with both a success handler and an error callback.
     */
    public void getPhoneValidationStatus(RequestPolicies requestPolicies, final ResponseHandler<PhoneValidationStatusResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new PhoneValidationGetStatusRequest(onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Queued at once. The SuccessCallback comes after the error callback, matching the request's
     * constructor order.
     */
    public void getEarningsTab(RequestPolicies requestPolicies, final ResponseHandler<UserLogEarningsResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError, final SuccessCallback<UserLogEarningsResponse> onSuccess) {
        requestManager.enqueue(new EarningsTabRequest(onRequestSuccess, onError, onSuccess),requestPolicies);
    }

    /**
     * The code travels as its own argument, while a fresh empty body goes through the parse step.
     * The request is built inside the Task with both of them.
     */
    public void validatePhoneValidationCode(RequestPolicies requestPolicies, final String code, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        final EmptyRequestBody emptyRequestBody = new EmptyRequestBody();
        NetworkManager.getInstance().parseRequestBodyAsync(emptyRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new PhoneValidationValidateCodeRequest(code, emptyRequestBody, onRequestSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * Uses a lambda and a helper instead of an anonymous Task. The result is the same: the flag
     * body is parsed, then the request is enqueued.
     */
    public void updateAccountFlag(RequestPolicies requestPolicies, final AccountFlagUpdateRequestBody flag, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(flag, () ->
                enqueueAccountFlagUpdate(flag, onRequestSuccess, onError, requestPolicies));
    }

    /**
     * Takes raw ResponseHandler and ErrorResponseCallback types, so the generic types checked at
     * updateAccountFlag are not enforced again when the request is built.
     */
    private void enqueueAccountFlagUpdate(
            AccountFlagUpdateRequestBody flag,
            ResponseHandler onRequestSuccess,
            ErrorResponseCallback onError,
            RequestPolicies requestPolicies
    ) {
        requestManager.enqueue(new AccountFlagUpdateRequest(flag, onRequestSuccess, onError), requestPolicies);
    }

    /**
     * Queued at once. The result type carries user profiles together with headers.
     */
    public void getFullRoster(RequestPolicies requestPolicies, final ResponseHandler<UserProfilesWithHeadersResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError, final SuccessCallback<UserProfilesWithHeadersResponse> onSuccess) {
        requestManager.enqueue(new AccountGetFullRosterRequest(onRequestSuccess, onError, onSuccess),requestPolicies);
    }

    /**
     * The consent boolean is passed unchanged into the request.
     */
    public void postConsent(RequestPolicies requestPolicies, final boolean consent, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new PostConsentRequest(consent, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * The list string goes into the request as given. No error callback is passed, so only success
     * is reported.
     */
    public void getAccountBalance(RequestPolicies requestPolicies, final String list, final ResponseHandler<AccountBalanceResponse> onRequestSuccess) {
        requestManager.enqueue(new AccountGetBalanceRequest(list, onRequestSuccess, null),requestPolicies);
    }

    /**
     * The QR code body is handled first, and the request is then queued inside the Task.
     */
    public void validateQrCode(RequestPolicies requestPolicies, QrCodeValidateRequestBody qrCodeValidateRequestBody, ResponseHandler<StringMapResponse> onSuccess, ErrorResponseCallback<EmptyResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(qrCodeValidateRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new QrCodeValidateRequest(qrCodeValidateRequestBody, onSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * Only a success handler is supplied; the error slot is null.
     */
    public void getInvitationBalance(RequestPolicies requestPolicies, final ResponseHandler<InvitationBalanceResponse> onRequestSuccess) {
        requestManager.enqueue(new AccountGetInvitationBalanceRequest(onRequestSuccess, null),requestPolicies);
    }

    /**
     * No input and no error callback; only a successful result reaches the caller.
     */
    public void getInviteViaEmailNigeria(RequestPolicies requestPolicies, final ResponseHandler<InviteViaEmailResponse> onRequestSuccess) {
        requestManager.enqueue(new InviteViaEmailNigeriaRequest(onRequestSuccess, null),requestPolicies);
    }

    /**
     * Null in the error slot, so a failed settings fetch is not reported here.
     */
    public void getPrivacySettings(RequestPolicies requestPolicies, final ResponseHandler<AccountPrivacySettingsResponse> onRequestSuccess) {
        requestManager.enqueue(new AccountPrivacySettingsGetRequest(onRequestSuccess, null),requestPolicies);
    }

    /**
     * Same result type as getInviteViaEmailNigeria, with a different request class and no error
     * callback.
     */
    public void getInviteViaEmail(RequestPolicies requestPolicies, final ResponseHandler<InviteViaEmailResponse> onRequestSuccess) {
        requestManager.enqueue(new InviteViaEmailRequest(onRequestSuccess, null),requestPolicies);
    }

    /**
     * No callbacks are supplied. The request is queued from inside the Task after the settings
     * body is handled.
     */
    public void updatePrivacySettings(RequestPolicies requestPolicies, final AccountPrivacySettingsUpdateRequestBody accountPrivacySettingsUpdateRequestBody) {
        NetworkManager.getInstance().parseRequestBodyAsync(accountPrivacySettingsUpdateRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new AccountPrivacySettingsUpdateRequest(accountPrivacySettingsUpdateRequestBody, null, null), requestPolicies);
            }
        });
    }

    /**
     * Only a success handler; failures are not passed back to the caller.
     */
    public void getInviteViaSmsForNigeriaRemitMessage(RequestPolicies requestPolicies, final ResponseHandler<InviteViaSmsResponse> onRequestSuccess) {
        requestManager.enqueue(new GetInviteViaSmsForNigeriaRemitMessageRequest(onRequestSuccess, null),requestPolicies);
    }

    /**
     * Shares its body type with requestOtpStatus. The request is built only after the body parse
     * Task runs.
     */
    public void requestOtp(RequestPolicies requestPolicies, final RequestOTPRequestBody requestOTPRequestBody, final ResponseHandler<OTPStatusResponse> onSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(requestOTPRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new RequestOTPRequest(requestOTPRequestBody, onSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * Takes only a success handler; the error slot is null.
     */
    public void resendEmailValidation(RequestPolicies requestPolicies, final ResponseHandler<StringMapResponse> onRequestSuccess) {
        requestManager.enqueue(new AccountResendEmailValidationRequest(onRequestSuccess, null),requestPolicies);
    }

    /**
     * Same result type as getInviteViaSmsForNigeriaRemitMessage, and likewise has no error
     * callback.
     */
    public void getInviteViaSmsMessage(RequestPolicies requestPolicies, final ResponseHandler<InviteViaSmsResponse> onRequestSuccess) {
        requestManager.enqueue(new GetInviteViaSmsMessageRequest(onRequestSuccess, null),requestPolicies);
    }

    /**
     * Uses the same body type as requestOtp but a different request class. It is queued inside the
     * Task.
     */
    public void requestOtpStatus(RequestPolicies requestPolicies, final RequestOTPRequestBody requestOTPRequestBody, final ResponseHandler<OTPStatusResponse> onSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(requestOTPRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new RequestOTPStatusRequest(requestOTPRequestBody, onSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * Queued at once. Success yields a string map, and errors use EmptyResponse.
     */
    public void checkAdsAllowed(RequestPolicies requestPolicies, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new AdMeCheckAdsAllowedRequest(onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Builds the same request type with the same callbacks as fetchLocationInfo.
     */
    public void getLocationInfo(RequestPolicies requestPolicies, final ResponseHandler<LocationInfoResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new GetLocationInfoRequest(onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Both the id string and the body are handed to the request, but only the body goes through
     * the parse step. No callbacks are supplied.
     */
    public void deleteS3Batch(RequestPolicies requestPolicies, final String listOfIds, final S3BatchFileDeleteRequestBody ids) {
        NetworkManager.getInstance().parseRequestBodyAsync(ids, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new S3BatchFileDeleteRequest(listOfIds, ids, null, null),requestPolicies);
            }
        });
    }

    /**
     * Takes no input and no callbacks, so the caller gets no result.
     */
    public void sendAdClick(RequestPolicies requestPolicies) {
        requestManager.enqueue(new AdMeSendAdClickRequest(null, null),requestPolicies);
    }

    /**
     * Queued at once. Success yields an extended account response.
     */
    public void getMyAccount(RequestPolicies requestPolicies, final ResponseHandler<ExtendedAccountResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new AccountGetMyAccountRequest(onRequestSuccess, onError),requestPolicies);
    }

    /**
     * The directory string travels next to the metadata body, and the request is built inside the
     * Task after the body is handled.
     */
    public void uploadS3FileMetadata(RequestPolicies requestPolicies, final String dir, final S3FileUploadMetadataRequestBody requestBody, final ResponseHandler<S3FileUploadMetadataResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(requestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new S3GetFileUploadMetadataRequest(dir, requestBody, onRequestSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * Same shape as sendAdClick: no input and no callbacks.
     */
    public void sendAdImpression(RequestPolicies requestPolicies) {
        requestManager.enqueue(new AdMeSendAdImpressionRequest(null, null),requestPolicies);
    }

    /**
     * Queued at once. Success yields the offline website list.
     */
    public void getOfflineWebsitesList(RequestPolicies requestPolicies, final ResponseHandler<OfflineWebsiteListResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new GetOfflineWebsitesListRequest(onRequestSuccess, onError),requestPolicies);
    }

    /**
     * The search body is handled first. The request is then queued with a handler, an error
     * callback and a SuccessCallback.
     */
    public void searchAccounts(RequestPolicies requestPolicies, final AccountsSearchRequestBody accountsSearchRequestBody, final ResponseHandler<SearchAccountsResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError, final SuccessCallback<SearchAccountsResponse> onSuccess) {
        NetworkManager.getInstance().parseRequestBodyAsync(accountsSearchRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new AccountsSearchRequest(accountsSearchRequestBody, onRequestSuccess, onError, onSuccess),requestPolicies);
            }
        });
    }

    /**
     * The ticket count is a long passed unchanged, after the tournament id.
     */
    public void addTournamentTickets(RequestPolicies requestPolicies, final String tournamentId, final long numTickets, final ResponseHandler<TicketsInfoResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new TournamentAddTicketRequest(tournamentId, numTickets, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * The URL goes into the request as given. Like the other byte downloads here, it has no error
     * callback.
     */
    public void getPromoFile(RequestPolicies requestPolicies, final String url, final ResponseHandler<ByteArrayResponse> onRequestSuccess, final SuccessCallback<ByteArrayResponse> onSuccess) {
        requestManager.enqueue(new GetPromoFileRequest(url, onRequestSuccess, onSuccess),requestPolicies);
    }

    /**
     * The type and stat name strings are passed through in the order given.
     */
    public void setAwardSeen(RequestPolicies requestPolicies, final String aType, final String statName, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new AwardsSetSeenRequest(aType, statName, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Takes a StringRequestBody, the same type as sendAnalyticsUserProfile. The request is built
     * inside the Task.
     */
    public void sendAnalyticsEvents(RequestPolicies requestPolicies, final StringRequestBody analyticsRequestBody, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(analyticsRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new AnalyticsEventsRequest(analyticsRequestBody, onRequestSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * The promotions body is handled first, and the request is created and queued inside the Task.
     */
    public void fetchPromotions(RequestPolicies requestPolicies, final GetPromotionsRequestBody getPromotionsRequestBody, final ResponseHandler<UserLogPromotionListResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(getPromotionsRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new GetPromotionsRequest(getPromotionsRequestBody, onRequestSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * The shop id is passed straight through, and the request is queued at once.
     */
    public void getShopDetails(RequestPolicies requestPolicies, final String shopId, final ResponseHandler<ShopNOResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new ShopDetailsRequest(shopId, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Same body type and callback shape as sendAnalyticsEvents, but a different request class.
     */
    public void sendAnalyticsUserProfile(RequestPolicies requestPolicies, final StringRequestBody analyticsProfileRequestBody, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(analyticsProfileRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new AnalyticsUserProfileRequest(analyticsProfileRequestBody, onRequestSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * The username goes to the request as given. searchShops is the only method here that
     * URL-encodes its text.
     */
    public void getUsernameAvailable(RequestPolicies requestPolicies, final String username, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new GetUsernameAvailableRequest(username, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * The request constructor takes requestId before resultsPerPage, the reverse of this method's
     * parameter order, so swapping them here would change what is sent.
     */
    public void getShopsByCountry(RequestPolicies requestPolicies, final String countryCode, final int resultsPerPage, final int requestId, final ResponseHandler<ShopGetShopsResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new ShopsByCountryRequest(countryCode, requestId, resultsPerPage, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Shares its body type with unauthorizeDevice2fa. The request is queued from inside the Task.
     */
    public void authorizeDevice2fa(RequestPolicies requestPolicies, final AuthorizeDevice2FARequestBody authRequest, final ResponseHandler<StringMapResponse> onSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(authRequest, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new AuthorizeDevice2FARequest(authRequest, onSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * Builds the same request type with the same callbacks as getLocationInfo.
     */
    public void fetchLocationInfo(RequestPolicies requestPolicies, final ResponseHandler<LocationInfoResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new GetLocationInfoRequest(onRequestSuccess, onError),requestPolicies);
    }

    /**
     * The search text is URL-encoded before the request is built, and the country is not. As in
     * getShopsByCountry, requestId is passed before resultsPerPage.
     */
    public void searchShops(RequestPolicies requestPolicies, String search, String country, int resultsPerPage, int requestId, final ResponseHandler<ShopGetShopsResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        try {
            // Form encoding in UTF-8: "coffee shop" becomes "coffee+shop" and "&" becomes "%26".
            search = URLEncoder.encode(search, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If the encoding step fails, the stack trace is printed and the search text carries
            // on unencoded to the request.
            e.printStackTrace();
        }
        requestManager.enqueue(new ShopSearchRequest(search, country, requestId, resultsPerPage, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Only a success handler is passed on. The error slot is null, so failures are not reported.
     */
    public void autoPopulateContacts(RequestPolicies requestPolicies, final AutoPopulateContactsRequestBody autoPopulateContactsRequestBody, final ResponseHandler<StringMapResponse> onRequestSuccess) {
        NetworkManager.getInstance().parseRequestBodyAsync(autoPopulateContactsRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new AutoPopulateContactsRequest(autoPopulateContactsRequestBody, onRequestSuccess, null),requestPolicies);
            }
        });
    }

    /**
     * The id is passed straight through. The response type carries tournament details.
     */
    public void getTournamentLeaderboard(RequestPolicies requestPolicies, final String id, final ResponseHandler<TournamentDetailsResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new TournamentLeaderboardRequest(id, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * deviceId travels next to the sign-in body. Errors are typed as SignInErrorResponse, the same
     * type the refresh path uses.
     */
    public void signIn(RequestPolicies requestPolicies, final SignInRequestBody requestBody, final String deviceId, final ResponseHandler<SignInWithHeadersResponse> onRequestSuccess, final ErrorResponseCallback<SignInErrorResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(requestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new SignInRequest(requestBody, deviceId, onRequestSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * Takes no input, and the error slot is null.
     */
    public void deleteAvatar(RequestPolicies requestPolicies, final ResponseHandler<StringMapResponse> onRequestSuccess) {
        requestManager.enqueue(new AvatarDeleteRequest(onRequestSuccess, null),requestPolicies);
    }

    /**
     * getAll is the last argument both here and in the request constructor, after the callbacks.
     */
    public void getTournamentTickets(RequestPolicies requestPolicies, final ResponseHandler<TicketsInfoResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError, final boolean getAll) {
        requestManager.enqueue(new TournamentsGetTicketsRequest(onRequestSuccess, onError, getAll),requestPolicies);
    }

    /**
     * The boolean becomes an int flag for the request: true gives 1 and false gives 0.
     */
    public void getTwoFABypassCodes(RequestPolicies requestPolicies, final boolean getAll, final ResponseHandler<TwoFABypassCodesResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        int i = getAll ? 1 : 0;
        requestManager.enqueue(new TwoFABypassCodesRequest(i, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Unlike the other byte downloads here, this one takes an error callback. The image id and
     * size string are passed through unchanged.
     */
    public void getAvatarImage(RequestPolicies requestPolicies, final String imageId, final String size, final ResponseHandler<ByteArrayResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new AvatarImageRequest(imageId, size, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * The type and language strings go into the request in the same order as here.
     */
    public void getTournamentsList(RequestPolicies requestPolicies, final String type, final String language, final ResponseHandler<TournamentWrappersResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new TournamentsListRequest(type, language, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Uses the same body type as authorizeDevice2fa. The request is built only after the body
     * parse Task runs.
     */
    public void unauthorizeDevice2fa(RequestPolicies requestPolicies, final AuthorizeDevice2FARequestBody authRequest, final ResponseHandler<StringMapResponse> onSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(authRequest, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new UnauthorizeDevice2FARequest(authRequest, onSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * The filename and raw bytes are passed through unchanged, and the request is queued at once.
     */
    public void uploadAvatar(RequestPolicies requestPolicies, final String filename, final byte[] bytes, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new AvatarUploadRequest(filename, bytes, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Queued at once with no input. Success yields the daily reward response.
     */
    public void getUbiDailyReward(RequestPolicies requestPolicies, final ResponseHandler<UbiDailyRewardResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new UbiGetDailyRewardRequest(onRequestSuccess, onError),requestPolicies);
    }

    /**
     * Same shape as getGCAvatarsMetadata: a handler, an error callback, then a SuccessCallback.
     */
    public void getAvatarsMetadata(RequestPolicies requestPolicies, final ResponseHandler<AvatarsMetadataResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError, final SuccessCallback<AvatarsMetadataResponse> onSuccess) {
        requestManager.enqueue(new AvatarsMetadataRequest(onRequestSuccess, onError, onSuccess),requestPolicies);
    }

    /**
     * The user log body is handled first. The request, with three callbacks, is then queued inside
     * the Task.
     */
    public void sendUserLog(RequestPolicies requestPolicies, final UserLogRequestBody userLogRequestBody, final ResponseHandler<UserLogEventsByTypeResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError, final SuccessCallback<UserLogEventsByTypeResponse> onSuccess) {
        NetworkManager.getInstance().parseRequestBodyAsync(userLogRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new GetUserLogRequest(userLogRequestBody, onRequestSuccess, onError, onSuccess),requestPolicies);
            }
        });
    }

    /**
     * Errors are typed as AccountUpdateErrorsResponse rather than EmptyResponse, so the error
     * callback must expect that payload.
     */
    public void updateAccount(RequestPolicies requestPolicies, final AccountUpdateRequestBody accountUpdateRequestBody, final ResponseHandler<StringMapResponse> onRequestSuccess, final ErrorResponseCallback<AccountUpdateErrorsResponse> onError) {
        NetworkManager.getInstance().parseRequestBodyAsync(accountUpdateRequestBody, new NetworkManager.Task() {
            @Override
            public void execute() {
                requestManager.enqueue(new AccountUpdateRequest(accountUpdateRequestBody, onRequestSuccess, onError),requestPolicies);
            }
        });
    }

    /**
     * The limit, offset, rating, language and type go into the request in the same order, with no
     * checks here.
     */
    public void getGiphyTrending(RequestPolicies requestPolicies, final int limit, final int offset, final int rating, final String lang, final String type, final ResponseHandler<GiphyResultResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new GiphyTrendingRequest(limit, offset, rating, lang, type, onRequestSuccess, onError),requestPolicies);
    }

    /**
     * The query goes to the request as given, ahead of the same paging and filter arguments that
     * getGiphyTrending uses.
     */
    public void searchGiphy(RequestPolicies requestPolicies, final String query, final int limit, final int offset, final int rating, final String lang, final String type, final ResponseHandler<GiphyResultResponse> onRequestSuccess, final ErrorResponseCallback<EmptyResponse> onError) {
        requestManager.enqueue(new GiphySearchRequest(query, limit, offset, rating, lang, type, onRequestSuccess, onError),requestPolicies);
    }
}

/*
 * Shared behaviour for an AppCompatActivity's lifecycle, run on its behalf. On resume it decides
 * whether to send the user to login, onboarding or phone validation, and shows the two-factor,
 * consent and call-feedback dialogs. On pause it dismisses those dialogs and ends private
 * sessions. registerReceivers attaches one BroadcastReceiver to many app actions and dispatches
 * each to a handler; unregisterReceivers detaches it. forwardToOtherScreens routes an incoming
 * launch intent (push extras, shares, calls) to the matching screen. The host activity must
 * implement RootActivityListener, because several paths cast to it.
 */
package com.velvevel.talk.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;

import com.bumptech.glide.Glide;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.cropper.CropImage;
import com.velvevel.engage.analytics.AnalyticsDispatcher;
import com.velvevel.engage.domain.EngageController;
import com.velvevel.engage.domain.EngageListener;
import com.velvevel.engage.domain.EngageNotifier;
import com.velvevel.engage.domain.model.EngageItem;
import com.velvevel.engage.presentation.views.EngageDialogFactory;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.gallery.GalleryBucketsActivity;
import com.velvevel.talk.activities.gallery.GalleryFilesActivity;
import com.velvevel.talk.activities.onboarding.ChooseAvatarActivity;
import com.velvevel.talk.activities.onboarding.CreateAccountActivity;
import com.velvevel.talk.activities.onboarding.StartOnboardingActivity;
import com.velvevel.talk.activities.settings.SettingsFinishCallback;
import com.velvevel.talk.api.datatypes.SUBSCRIPTION_TYPE;
import com.velvevel.talk.engage.EngageAnalyticsTracker;
import com.velvevel.talk.engage.EngageAuthTokenProvider;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.fragments.login.dialogs.BackupCodesDialog;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.PromotionsManager;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.new_arch.kt.aftercall.AfterCallFeedbackActivity;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.new_arch.view.ui.activities.SearchCountryActivity;
import com.velvevel.talk.new_arch.view.ui.activities.ShareViaActivity;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.enums.OnboardingStep;
import com.velvevel.talk.pojos.mappers.ProfileMapper;
import com.velvevel.talk.pojos.notificationModels.AwardsNotificationModel;
import com.velvevel.talk.pojos.webservice.ChatInfo;
import com.velvevel.talk.pojos.webservice.PersonalInfo;
import com.velvevel.talk.pojos.webservice.UserAccount;
import com.velvevel.talk.pojos.webservice.WoowJid;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.utils.AppNavigation;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.DeviceUtils;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.PermissionUtils;
import com.velvevel.talk.utils.TextFormatUtils;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.utils.UrlLauncher;
import com.velvevel.talk.views.ConfirmDialog;
import com.velvevel.talk.views.LoadingDialog;
import com.velvevel.talk.views.WoowAlertDialog;
import com.velvevel.talk.views.customwidgets.ButtonListDialog;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.ResponseFuture;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.requestbodies.feedback.CQFRating;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.pojos.responses.StringResponse;
import com.torlarex.networklib.pojos.responses.SignInErrorResponse;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.PendingActionDSO;
import com.torlarex.storagelib.db.enums.BadgeCounterType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class WoowRoot
{
    /**
     * Feedback dialog built by showCallFeedbackDialog. onCallFeedbackOption dismisses it, which is
     * sound because its items only exist after this field has been assigned and the dialog shown.
     */
    private ButtonListDialog optionsDialog;

    private AppCompatActivity activity;
    /**
     * Holds the consent dialog while it is on screen, so onPause can dismiss it.
     * onConsentDialogDismissed sets it back to null.
     */
    private android.app.Dialog currentDialog;

    /**
     * Callbacks told through onSettingsFinished after a lost connection, a login success, every
     * resume and every forwarded broadcast. The list accepts duplicates, so a callback added twice
     * is called twice. Removal goes through ArrayList.remove, which matches by equals.
     */
    private List<SettingsFinishCallback> listeners;

    /**
     * True from the moment the consent dialog is shown until it is dismissed. It stops a second
     * consent dialog from stacking on the first. It also holds back pending private requests, and
     * in onLoginSuccess initEngage, while the user has not yet answered.
     */
    private boolean consentDialogOnScreen = false;

    /**
     * Loading dialog for a call-feedback send. It is closed by the success or error alert, or by
     * onPause if it is still showing.
     */
    private LoadingDialog progressDialog;

    /**
     * The award popup currently built, if any. A new AWARD_EARNED broadcast cancels a showing one
     * first, so at most one award popup is visible at a time.
     */
    private AlertDialog awardDialog = null;

    /**
     * Reset at the start of each forwardToOtherScreens call. buildShareIntent or checkIfLoggedIn
     * sets one of them when they reject a share for its file count or file type. This lets
     * forwardToOtherScreens return true even though no intent was built.
     */
    private boolean tooManyFilesShared, nonImageSharingBlocked;

    /**
     * Limits initEngage to one run per resume cycle, because nothing clears it when initialization
     * finishes. It therefore absorbs the second call when both onResume and onLoginSuccess reach
     * initEngage. onPause clears it so the next resume can try again.
     */
    private boolean engageInitInProgress;

    /**
     * Permission state is set up here. onPause releases it and sets it up again, so every pause
     * starts a fresh permission cycle.
     */
    public WoowRoot(AppCompatActivity activity_)
    {
        activity = activity_;
        listeners = new ArrayList<>();

        PermissionUtils.initPermissions();
    }

    private boolean hasNonImageUris(ArrayList<Uri> uriList_)
    {
        if (uriList_ != null && uriList_.size() > 0)
        {
            for (Uri uri : uriList_)
            {
                String path = FileUtils.getPathFromUri(activity, uri);
                String mimeType = FileUtils.getMimeType(path);

                if (!TextUtils.isEmpty(mimeType) && !mimeType.startsWith("image/"))
                    return true;
            }
        }

        return false;
    }

    /**
     * Runs as the PromotionsManager listener once the promotions data requested by openLink
     * arrives. The listener is cleared first, so one request opens the screen at most once.
     * Nothing opens if the activity is gone or finishing.
     */
    private void openPromoActivity()
    {
        AppContainer.getInstance().getPromotionsManager().setListener(null);
        android.util.Log.v("TEST_ENGAGE_PROMO", "openPromoActivity " + activity + " isFinishing: " + (activity != null ? activity.isFinishing() : ""));
        if (activity != null && !activity.isFinishing())
        {
            Intent intent = new Intent(activity, PromotionsActivity.class);
            activity.startActivity(intent);
            // The unread badge is reset only when it is above zero. The reset is persisted as a
            // queued PendingActionDSO with value "0", so no store write happens when the count is
            // already zero.
            if (AppContainer.getInstance().getPromotionsManager().getUnreadCount() > 0)
            {
                AppContainer.getInstance().getPromotionsManager().setUnreadCount(0);
                PendingActionDSO pendingActionDSO = new PendingActionDSO(BadgeCounterType.UNREAD_PROMOTIONS_COUNT, "0");
                AppStorage.getInstance().getTypeStore().insertAsync(pendingActionDSO);
            }
        }
    }

    /**
     * Runs on the background thread started by initEngage, because the refresh-token branch blocks
     * until the network answers. It needs a profile with both a domain-qualified username and an
     * account id, and otherwise does nothing. The session's current token is preferred; a fresh
     * one is requested only when the session has none.
     */
    private void initEngageUser()
    {
        WoowUserProfile userProfile = getCurrentProfile();
        android.util.Log.v("TEST_ENGAGE_INIT", "UserProfile " + userProfile);
        if (userProfile != null && !TextUtils.isEmpty(userProfile.getUsernameWithDomain()) && !TextUtils.isEmpty(userProfile.getWsAccountId()))
        {
            try
            {
                String authToken = "";
                if (AppContainer.getInstance().getUserSession() != null && AppContainer.getInstance().getUserSession().getStatus() != null && !TextUtils.isEmpty(AppContainer.getInstance().getUserSession().getStatus().getAuthToken()))
                {
                    authToken = AppContainer.getInstance().getUserSession().getStatus().getAuthToken();
                }
                else
                {
                    // The same future is passed as both the response and the error handler of the
                    // refresh request, and get() blocks this background thread until the request
                    // completes.
                    ResponseFuture<StringResponse, SignInErrorResponse> future = ResponseFuture.newInstance();
                    AppContainer.getInstance().getWsManager().requestRefreshToken(future, future);
                    try
                    {
                        StringResponse authTokenResponse = future.get();
                        // A null response or null data leaves authToken empty. An interrupted or
                        // failed wait does the same, so initialization is then skipped and the
                        // empty-token log line below is written.
                        if (authTokenResponse != null && authTokenResponse.getData() != null)
                            authToken = authTokenResponse.getData();
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                    catch (ExecutionException e)
                    {
                        e.printStackTrace();
                    }

                }

                if (!TextUtils.isEmpty(authToken))
                {
                    // The token is sent to EngageNotifier with this scheme prefix. The analytics
                    // listener is installed only after initialization succeeds.
                    authToken = "WOOWAUTH: " + authToken;
                    EngageNotifier.getInstance().initialize(WoowApplication.getInstance(), DeviceUtils.isStaging(), new EngageAuthTokenProvider(), authToken, userProfile.getWsAccountId(), DeviceUtils.getDeviceId());
                    AnalyticsDispatcher.setListener(new EngageAnalyticsTracker());

                    // The controller calls need the activity and its UI, so they are posted to the
                    // main looper instead of running on this worker thread. The launching intent's
                    // extras are passed on, so an Engage payload that opened the screen is handled
                    // once initialization is done.
                    new Handler(Looper.getMainLooper()).post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (EngageNotifier.getInstance().getController() != null && activity instanceof EngageListener)
                            {
                                EngageNotifier.getInstance().getController().changeUiState(EngageController.UiState.REQUESTED_NEWEST);
                                EngageNotifier.getInstance().getController().handleEngageIntent(activity.getIntent().getExtras(), activity, (EngageListener) activity);
                            }
                        }
                    });
                }
                else
                {
                    android.util.Log.v("TEST_ENGAGE_INIT", "initEngage, but TOKEN is null");
                }
            }
            catch (TalkException e)
            {
                e.printStackTrace();
            }
        }
    }

    /** The signed-in user's profile, or null while no account is set. */
    private static WoowUserProfile getCurrentProfile()
    {
        try
        {
            // A session lookup that throws TalkException gives null. Callers must therefore check
            // for null before using the profile.
            return AppContainer.getInstance().getUserSession().getUserProfile();
        }
        catch (TalkException e)
        {
            return null;
        }
    }

    /**
     * onResume skips checkIfLoggedIn on these screens. checkIfLoggedIn is what starts them for a
     * login step, so running it here would relaunch the screen from its own resume.
     */
    public boolean isTermsFlowActivity(Activity activity_)
    {
        return activity_ instanceof RegistrationActivity
            || activity_ instanceof HaveAccountActivity
            || activity_ instanceof ConfirmEmailActivity
            || activity_ instanceof TermsAndConditionsActivity;
    }

    /**
     * The host is told first through its RootActivityListener cast; a host without that interface
     * throws ClassCastException. The callbacks are told after that.
     */
    protected void onConnectionLost()
    {
        ((RootActivityListener) activity).onCallStateChanged();

        for (SettingsFinishCallback s: listeners)
            s.onSettingsFinished();
    }

    protected void onStart()
    {
    }

    protected void onStop()
    {
    }

    /**
     * Runs on the LOGIN_SUCCESS broadcast, in this order: tell the host, tell the callbacks, then
     * request fresh account data. The screen-level prompts are skipped on RegistrationActivity.
     */
    protected void onLoginSuccess()
    {
        ((RootActivityListener) activity).onConnectionChanged();

        for (SettingsFinishCallback s: listeners)
            s.onSettingsFinished();

        refreshUserData();

        if (!(activity instanceof RegistrationActivity))
        {
            // The two-factor and consent prompts run before the check below. If the consent dialog
            // has just opened, consentDialogOnScreen is already true, so pending requests and
            // Engage wait.
            showTwoFactorDialogIfNeeded();
            showConsentDialogIfNeeded();

            try
            {
                // Both conditions are needed: no consent dialog is showing, and user-data consent
                // is already recorded. A TalkException from the status lookup is only printed.
                if(!consentDialogOnScreen && AppContainer.getInstance().getUserSession().getStatus().isUserDataConsentGiven())
                {
                    AppContainer.getInstance().getPrivateMessagingManager().showPendingRequests(activity);
                    initEngage();
                }
            } catch (TalkException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Undoes the visible-screen state that onResume built. It dismisses the progress and consent
     * dialogs so none stays attached once the screen leaves the foreground. It ends all
     * private-messaging sessions, resets permission state and removes this activity's Engage
     * observers.
     */
    protected void onPause()
    {
        // Logs only the simple class name. For example, "chat.ChatActivity" gives "ChatActivity";
        // a name with no dot gives index -1 + 1 = 0, so the whole name is logged.
        AppLogger.info("WoowRoot", "ON_PAUSE " + activity.getLocalClassName().substring(activity.getLocalClassName().lastIndexOf(".") + 1));
        engageInitInProgress = false;
        // The value set to this screen's class name in onResume is cleared here, so it is non-null
        // only between a resume and the next pause.
        AppContainer.getInstance().getUserCache().setLastError(null);
        UiUtils.resetViewCaches();

        if (activity instanceof MainActivity)
        {
        }

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        AppContainer.getInstance().getUserCache().onUserActivityEnded();

        AppContainer.getInstance().getPrivateMessagingManager().dismissDialogs();
        if (currentDialog != null)
            currentDialog.dismiss();

        AppContainer.getInstance().getPrivateMessagingManager().endAllSessions();

        PermissionUtils.releasePermissions();
        PermissionUtils.initPermissions();

        if (EngageNotifier.getInstance().getController() != null)
            EngageNotifier.getInstance().getController().removeObservers(activity);
    }

    /**
     * Order matters here. First the login check runs, then the onboarding or phone-validation
     * routing, and only then the dialogs, Engage and data refresh. The later steps are skipped
     * when this screen is being finished or replaced.
     */
    protected void onResume()
    {
        AppLogger.info("TEST_ENGAGE", "ON_RESUME " + activity);

        // The app's dialogs show only while a screen is resumed.
        UiUtils.clearViewCaches();

        AppContainer.getInstance().getUserCache().setLastError(activity.getLocalClassName());

        // Any screen other than CallActivity coming forward marks the call screen as hidden.
        if (!(activity instanceof CallActivity))
            AppContainer.getInstance().getCallManager().setCallActivityVisible(false);

        boolean statusInitialized;
        boolean validated;
        try
        {
            validated = AppContainer.getInstance().getUserSession().hasValidatedContact(activity);
            statusInitialized = AppContainer.getInstance().getUserSession().isStatusInitialized();
        } catch (TalkException e) {
            e.printStackTrace();
            // A session that throws is treated as validated and initialized, so this resume never
            // redirects to phone validation on that path.
            validated = true;
            statusInitialized = true;
        }

        boolean finish = false;
        // The login check runs from the second resume on. It is skipped on CallActivity while a
        // call is active, and on the terms-flow screens. A true result means another screen was
        // started, so this one finishes.
        if (resumedOnce && (!(activity instanceof CallActivity) || AppContainer.getInstance().getCallManager().getCurrentCall() == null) && !isTermsFlowActivity(activity))
            finish = checkIfLoggedIn(null);

        if (finish)
        {
            activity.finish();
        }
        else if (statusInitialized && (!AppContainer.getInstance().getOnboardingManager().isOnboardingFinished() || AppContainer.getInstance().getOnboardingManager().getCurrentStep() == OnboardingStep.PHONE_VALIDATION)) // The second condition covers a phone number change after onboarding was completed
        {
            // An unvalidated contact sends the user to phone validation. SearchCountryActivity is
            // exempt here and in redirectToPhoneValidation, so choosing a country is not
            // interrupted.
            if (!validated && !(activity instanceof SearchCountryActivity))
            {
                AppLogger.info("WoowRoot", "onResume - phone number not validated");
                finish = redirectToPhoneValidation();
            }
            else if (validated)
            {
                // Validation has just succeeded while the validation screen is still showing, so
                // that screen closes itself. finish is set so the later steps are skipped.
                if(activity instanceof PhoneNumberValidationActivity)
                {
                    activity.finish();
                    finish = true;
                }
                else
                {
                    showCallFeedbackDialog();
                }
            }
            else
            {
                // Reached only when the contact is unvalidated and the screen is
                // SearchCountryActivity: no redirect happens, only the feedback prompt check.
                showCallFeedbackDialog();
            }
        }
        else
        {
            // Reached when the status is uninitialized, or onboarding is finished and its step is
            // not phone validation. redirectToOnboarding returns true only when it starts an
            // onboarding screen for the current step, and only then does this screen finish.
            finish = redirectToOnboarding();

            if (finish)
                activity.finish();
        }

        PermissionUtils.checkPermissions();

        AppContainer.getInstance().getUserCache().onUserInteraction();

        // A private chat screen whose session is still active shows its pending requests again on
        // every resume.
        if (activity instanceof ChatActivity && AppContainer.getInstance().getPrivateMessagingManager().isActiveSession(((ChatActivity) activity).getConversationId()))
            AppContainer.getInstance().getPrivateMessagingManager().showPendingRequests(activity);

        // The prompts need a full login and a screen that is not being finished.
        if (!finish && AppContainer.getInstance().getUserCache().isFullyLoggedIn())
        {
            showTwoFactorDialogIfNeeded();
            showConsentDialogIfNeeded();

            try {
                // Pending private requests are shown only once consent is settled, mirroring the
                // check in onLoginSuccess.
                if(!consentDialogOnScreen && AppContainer.getInstance().getUserSession().getStatus().isUserDataConsentGiven())
                {
                    AppContainer.getInstance().getPrivateMessagingManager().showPendingRequests(activity);
                }
            } catch (TalkException e) {
                e.printStackTrace();
            }
        }

        // Unlike the prompts above, Engage needs only the backend login. Repeats within one resume
        // cycle are blocked by engageInitInProgress.
        if (!finish && AppContainer.getInstance().getUserCache().isWsLoggedIn())
            initEngage();

        // Set only after this resume's checks, so the first resume never runs checkIfLoggedIn.
        resumedOnce = true;

        // Callbacks are told on every resume, after the redirects and dialogs above.
        for (SettingsFinishCallback s: listeners)
            s.onSettingsFinished();

        refreshUserData();
        refreshDeviceIdentity();

        // Device policy decides whether logs sync here. refreshUserData also syncs them whenever
        // the status is initialized.
        if (DeviceUtils.isSyncAllowed(activity))
            AppContainer.getInstance().getWsManager().syncUserLogs(activity);

        Log.v("WoowRoot", "WoowRoot onResume finished");
    }

    /**
     * Cancels the session timer as the screen comes forward, then binds every action below to the
     * single broadcastReceiver instance. One unregisterReceiver call therefore removes them all.
     * Actions without their own branch in onReceive fall through to handleSubscriptionUpdate:
     * CONNECTING_STATUS_CHANGED, JABBER_STATUS_UPDATED and both media-engine call events.
     */
    protected void registerReceivers()
    {
        AppContainer.getInstance().getUserCache().cancelSessionTimer();

        /* Catches onConnectionLost */
        registerAppReceiver(new IntentFilter("com.velvevel.talk.android.CONNECTION_LOST"));

        registerAppReceiver(new IntentFilter("CONNECTING_STATUS_CHANGED"));

        registerAppReceiver(new IntentFilter("com.velvevel.talk.android.START_ACTIVITY_AFTER_CALL"));

        /* Catches onLoginSuccess */
        registerAppReceiver(new IntentFilter("com.velvevel.talk.android.LOGIN_SUCCESS"));

        /* Catches login failed states */
        registerAppReceiver(new IntentFilter("com.velvevel.talk.android.LOGIN_FAIL"));

        /* Catches Account Updated event */
        registerAppReceiver(new IntentFilter("com.velvevel.talk.android.WS_ACCOUNT_UPDATED"));

        /* Catches Validated Phone Updated event */
        registerAppReceiver(new IntentFilter("com.velvevel.talk.android.WS_PHONE_VALIDATION_UPDATED"));

        /* Catches MSG_CALL_DESTROY event */
        registerAppReceiver(new IntentFilter("IMediaEngineListener.MSG_CALL_DESTROY"));

        /* Catches private mode request event */
        registerAppReceiver(new IntentFilter("SHOW_PM_REQUEST_DIALOG"));

        /* Catches show chat event */
        registerAppReceiver(new IntentFilter("SHOW_CHAT_IF_NEEDED"));

        /* Catches call on hold event */
        registerAppReceiver(new IntentFilter("IMediaEngineListener.MSG_CALL_ON_HOLD"));

        /* Catches JABBER_STATUS_UPDATED event */
        registerAppReceiver(new IntentFilter("com.velvevel.talk.android.JABBER_STATUS_UPDATED"));

        // Priority only takes effect when the award broadcast is sent ordered. In that case this
        // receiver runs before lower-priority ones, and its abortBroadcast call keeps them from
        // getting it.
        IntentFilter filter = new IntentFilter("com.velvevel.talk.android.AWARD_EARNED");
        filter.setPriority(1);
        registerAppReceiver(filter);
    }

    /**
     * The export-flag overload is used from API 33 (TIRAMISU) on. RECEIVER_NOT_EXPORTED limits
     * delivery to broadcasts from within the app; older releases use the plain overload.
     */
    private void registerAppReceiver(IntentFilter filter_)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            activity.registerReceiver(broadcastReceiver, filter_, Context.RECEIVER_NOT_EXPORTED);
        else
            activity.registerReceiver(broadcastReceiver, filter_);
    }

    /**
     * Must follow a registerReceivers call. Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered, for example on a second call in a row.
     */
    protected void unregisterReceivers()
    {
        if (broadcastReceiver != null)
        {
            activity.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * A receiver registered this way runs onReceive on the main thread, so its branches can start
     * activities and show dialogs directly. Actions are matched in order, and anything unmatched
     * except the offline-websites action goes to handleSubscriptionUpdate.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context_, Intent intent_)
        {
            if ("com.velvevel.talk.android.CONNECTION_LOST".equals(intent_.getAction()))
                onConnectionLost();
            else if ("com.velvevel.talk.android.LOGIN_SUCCESS".equals(intent_.getAction()))
                onLoginSuccess();
            else if ("com.velvevel.talk.android.LOGIN_FAIL".equals(intent_.getAction()))
                handleLoginFailed(intent_);
            else if ("com.velvevel.talk.android.START_ACTIVITY_AFTER_CALL".equals(intent_.getAction()))
            {
                // Opens the chat named in the broadcast unless this screen is already a
                // ChatActivity launched with the same conversation id. For example, a call from
                // chat A while chat A is showing starts nothing, while the same broadcast on chat
                // B opens chat A.
                if (intent_.getExtras() != null && intent_.getExtras().get("ChatActivity.BUNDLE_CONVERSATION_ID") != null)
                {
                    if (!(activity instanceof ChatActivity) || activity.getIntent() == null || activity.getIntent().getExtras() == null || activity.getIntent().getExtras().get("ChatActivity.BUNDLE_CONVERSATION_ID") == null || !activity.getIntent().getExtras().get("ChatActivity.BUNDLE_CONVERSATION_ID").equals(intent_.getExtras().get("ChatActivity.BUNDLE_CONVERSATION_ID")))
                    {
                        String conversationId = (String) intent_.getExtras().get("ChatActivity.BUNDLE_CONVERSATION_ID");

                        Intent intent = new Intent(context_, ChatActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", conversationId);
                        activity.startActivity(intent);
                    }
                }
            }
            else if ("com.velvevel.talk.android.WS_PHONE_VALIDATION_UPDATED".equals(intent_.getAction()))
            {
                try {
                    // Marks the broadcast number as invalid in the session, then redirects. The
                    // TalkException path also redirects, so an invalidated number always leads to
                    // the validation screen unless the current screen is exempt.
                    AppContainer.getInstance().getUserSession().invalidatePhone((String) intent_.getExtras().get("com.velvevel.talk.PHONE_NUMBER_INVALIDATED"));
                    AppLogger.info("WoowRoot", "WS_PHONE_VALIDATION_UPDATED");
                    redirectToPhoneValidation();
                } catch (TalkException e) {
                    AppLogger.info("WoowRoot", "WS_PHONE_VALIDATION_UPDATED null current account");
                    redirectToPhoneValidation();
                    e.printStackTrace();
                }
            }
            else if ("com.velvevel.talk.android.WS_ACCOUNT_UPDATED".equals(intent_.getAction()))
            {
                // While any call exists, only the subscription handling runs, so no onboarding or
                // validation screen replaces the call UI. With no calls it repeats onResume's
                // routing condition.
                if (AppContainer.getInstance().getCallManager().getCalls().isEmpty())
                {
                    try {

                        boolean phoneNumberValidated = AppContainer.getInstance().getUserSession().hasValidatedContact(context_);
                        boolean statusInitialized = AppContainer.getInstance().getUserSession().isStatusInitialized();
                        if (statusInitialized && (!AppContainer.getInstance().getOnboardingManager().isOnboardingFinished() || AppContainer.getInstance().getOnboardingManager().getCurrentStep() == OnboardingStep.PHONE_VALIDATION))
                        {
                            if (!phoneNumberValidated)
                            {
                                AppLogger.info("WoowRoot", "WS_ACCOUNT_UPDATED -> phoneNumber not validated!");
                                redirectToPhoneValidation();
                            }
                            else
                            {
                                handleSubscriptionUpdate(intent_);
                            }
                        }
                        else
                        {
                            redirectToOnboarding();
                        }
                    } catch (TalkException e) {
                        e.printStackTrace();
                    }
                }
                else
                {
                    handleSubscriptionUpdate(intent_);
                }
            }
            else if ("SHOW_PM_REQUEST_DIALOG".equals(intent_.getAction()))
            {
                // Pending private requests are shown only when this screen is the chat of the
                // broadcast conversation. Any other screen just logs the event, leaving the
                // requests for that chat's next resume.
                if (intent_.getExtras() != null && intent_.getExtras().get("SHOW_PM_REQUEST_DIALOG_CONV_ID") != null)
                {
                    AppLogger.verbose("WoowRoot", "PRIVATE_MODE -> got SHOW_PM_REQUEST_DIALOG broadcast");

                    String author = (String) intent_.getExtras().get("SHOW_PM_REQUEST_DIALOG_AUTHOR");

                    if (activity instanceof ChatActivity)
                    {
                        if (((ChatActivity) activity).getConversationId().equals(intent_.getExtras().get("SHOW_PM_REQUEST_DIALOG_CONV_ID")))
                        {
                            AppLogger.verbose("test", "got private request in same chat screen");
                            AppContainer.getInstance().getPrivateMessagingManager().showPendingRequests(activity);
                        }
                        else
                        {
                            AppLogger.verbose("test", "got private request in other screen");
                        }
                    }
                }
            }
            else if ("SHOW_CHAT_IF_NEEDED".equals(intent_.getAction()))
            {
                if (intent_.getExtras() != null && intent_.getExtras().get("SHOW_CHAT_IF_NEEDED_CONV_ID") != null)
                {
                    String conversationId = intent_.getExtras().getString("SHOW_CHAT_IF_NEEDED_CONV_ID");

                    // Opens the private chat for the broadcast conversation with CLEAR_TOP, unless
                    // this screen already shows that conversation.
                    if (!(activity instanceof ChatActivity) || !((ChatActivity) activity).getConversationId().equals(conversationId))
                    {
                        Intent intent = new Intent(activity, ChatActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("ChatActivity.BUNDLE_CONVERSATION_ID", conversationId);
                        intent.putExtra("ChatActivity.BUNDLE_IS_PRIVATE_CHAT", true);

                        activity.startActivity(intent);
                    }
                }
            }
            else if ("END_FORCE_NATIVE_CHAT".equals(intent_.getAction()) && activity instanceof ChatActivity)
            {
                // Closes this chat screen when it shows a conversation other than the one in the
                // broadcast.
                String conversationId = intent_.getExtras().getString("SHOW_CHAT_IF_NEEDED_CONV_ID");

                if (!((ChatActivity) activity).getConversationId().equals(conversationId))
                    activity.finish();
            }
            else if (intent_.getAction().equals("com.velvevel.talk.android.AWARD_EARNED"))
            {
                AppLogger.info("WoowRoot", "AWARD_EARNED broadcast received in WoowRoot. should show dialog");
                try {
                    // Asks the backend for a fresh award summary, independently of the popup built
                    // below. A TalkException here is only printed and the popup is still shown.
                    AppContainer.getInstance().getWsManager().requestAwardsSummary(AppContainer.getInstance().getUserSession().getAccountInfo().getWsAccountId(), WoowApplication.getInstance());
                } catch (TalkException e) {
                    e.printStackTrace();
                }
                final AwardsNotificationModel awardsNotificationModel;
                Log.i("awards_not_checker", "WoowRoot action award_earned");
                // The model is built from the broadcast extras; when the count extra is missing it
                // defaults to 1.
                awardsNotificationModel = new AwardsNotificationModel(context_, intent_.getStringExtra("award_group_code"),
                        intent_.getStringExtra("award_id"), intent_.getStringExtra("award_name"),
                        intent_.getIntExtra("awards_num", 1), intent_.getStringExtra("award_image_url"));
                Log.i("awards_not_checker", "WoowRoot model:\n" + awardsNotificationModel.toString());
                if(awardDialog != null && awardDialog.isShowing())
                    awardDialog.cancel();

                // The cast relies on context_ being the activity the receiver was registered on,
                // because registerAppReceiver registers through activity.
                View dialogLayout = ((Activity) context_).getLayoutInflater().inflate(R.layout.award_notification_view, null);
                TextView labelTxt = dialogLayout.findViewById(R.id.award_notification_label_txt);
                labelTxt.setText(awardsNotificationModel.getText());
                ImageView awardIcon = dialogLayout.findViewById(R.id.award_notification_imgView);
                // The placeholder shows until the image loads, and dontAnimate avoids a fade
                // inside the small popup.
                Glide.with(context_)
                        .load(awardsNotificationModel.getImageUrl())
                        .placeholder(R.drawable.icon_placeholder_award_64_16)
                        .fitCenter()
                        .dontAnimate()
                        .into(awardIcon);

                awardDialog = new androidx.appcompat.app.AlertDialog.Builder(context_)
                        .setTitle(null)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                AppLogger.info("WoowRoot", "award notification was canceled");
                                AppContainer.getInstance().getNotificationManagerHelper().cancelAwardNotification(WoowApplication.getInstance());
                            }
                        })
                        .setCancelable(true)
                        .setView(dialogLayout)
                        .show();

                Window dialogWindow = awardDialog.getWindow();
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                dialogWindow.setBackgroundDrawableResource(R.drawable.notification_dot_background);
                layoutParams.gravity = Gravity.TOP;
                // Gravity TOP pins the popup to the top edge. Clearing FLAG_DIM_BEHIND keeps the
                // screen behind it undimmed, so it reads as a banner rather than a modal dialog.
                layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                dialogWindow.setAttributes(layoutParams);

                dialogLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap anywhere on the layout opens the model's target screen and closes
                        // the popup. Dismiss, unlike cancel, keeps the system notification.
                        context_.startActivity(awardsNotificationModel.getIntent());
                        awardDialog.dismiss();
                    }
                });

                // Stops lower-priority receivers from getting an ordered award broadcast once this
                // screen has shown it.
                abortBroadcast();
            }
            else if (!"com.velvevel.talk.android.OFFLINE_WEBSITES_READY_FOR_DOWNLOAD".equals(intent_.getAction()))
            {
                handleSubscriptionUpdate(intent_);
            }
        }
    };

    /**
     * The account request and log sync run only after the session status is initialized. The
     * country list refresh runs on every call, even when the session throws.
     */
    public void refreshUserData()
    {
        try {
            if (AppContainer.getInstance().getUserSession().isStatusInitialized())
            {
                AppContainer.getInstance().getWsManager().requestAccountAsync();
                AppContainer.getInstance().getWsManager().syncUserLogs(activity);
            }
        }
        catch (TalkException e)
        {
            e.printStackTrace();
        }

        CountryRepository.refreshIfNeeded();
    }

    /**
     * Acts only on failure reasons listed in LoginManager.LOGIN_FAILURE_ACTIONS; other reasons are
     * ignored. CLEAR_TOP together with SINGLE_TOP reuses a login screen already in the task. The
     * reason is passed along, and this screen finishes.
     */
    private void handleLoginFailed(Intent intent_)
    {
        AppLogger.info("WoowRoot", "onLoginFailed in woowRoot " + intent_.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON"));

        if (AppUtils.containsString(intent_.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON"), LoginManager.LOGIN_FAILURE_ACTIONS))
        {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            loginIntent.putExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON", intent_.getStringExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON"));
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(loginIntent);
            activity.finish();
        }
    }

    /**
     * Does nothing for a null item or when the factory returns no dialog for it. The dialog is
     * added to this activity's fragment manager under a fixed tag.
     */
    public void showEngageDialog(EngageItem engageItem)
    {
        if (engageItem != null)
        {
            androidx.fragment.app.DialogFragment dialog = EngageDialogFactory.createDialog(engageItem);
            if (dialog != null)
            {
                android.util.Log.v("TEST_ENGAGE", "SHOW dialog now! " + activity + " " + activity.isFinishing() + " " + activity.isDestroyed());
                dialog.show(activity.getSupportFragmentManager(), "engagedialog");
            }
        }
    }

    /**
     * An Engage promotion link must start with the prefix at index 0. It does not open anything
     * directly: it installs openPromoActivity as the listener and requests the data, and the
     * screen opens when that data arrives. Links that are neither promotions nor web URLs are
     * ignored.
     */
    public void openLink(String link, boolean withCustomTab)
    {
        if (link.indexOf("engage://promotion/view") == 0)
        {
            PromotionsManager.PromotionsListener promotionsListener = () -> openPromoActivity();
            AppContainer.getInstance().getPromotionsManager().setListener(promotionsListener);
            android.util.Log.v("TEST_ENGAGE_PROMO", "viewPromo ");
            AppContainer.getInstance().getWsManager().requestPromotionsData(WoowApplication.getInstance());
        }
        else if (Patterns.WEB_URL.matcher(link).matches())
        {
            if (!withCustomTab)
            {
                UrlLauncher.openUrl(activity, link);
            }
            else
            {
                Uri uriLink = Uri.parse(link);

                String url = uriLink.getScheme() + "://" + uriLink.getAuthority();
                String path = uriLink.getPath();
                if (!TextUtils.isEmpty(uriLink.getQuery()))
                    path = path + "?" + uriLink.getQuery();

                UrlLauncher.openInCustomTab(activity, url, path, null);
            }
        }
    }

    /**
     * For an unsubscribe broadcast, removes the notifications from the sender whose JID is in the
     * extras. Both unsubscribe constants are accepted. Every intent, unsubscribe or not, then
     * reaches the host and the callbacks.
     */
    public void handleSubscriptionUpdate(Intent intent)
    {
        if (intent.getExtras() != null && intent.hasExtra("RECEIVED_SUBSCRIPTION_TYPE"))
        {
            // equals compares the extra object with the SUBSCRIPTION_TYPE constants, so the extra
            // must have been stored as that type, not as its text.
            if (intent.getExtras().get("RECEIVED_SUBSCRIPTION_TYPE").equals(SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_UNSUBSCRIBED) || intent.getExtras().get("RECEIVED_SUBSCRIPTION_TYPE").equals(SUBSCRIPTION_TYPE.SUBSCRIPTION_TYPE_UNSUBSCRIBE))
            {
                AppContainer.getInstance().getNotificationManagerHelper().cancelBySender(activity, intent.getExtras().get("RECEIVED_SUBSCRIPTION_JID").toString());
            }
        }

        ((RootActivityListener) activity).onBroadcastIntent(intent);

        for (SettingsFinishCallback s: listeners)
            s.onSettingsFinished();
    }

    public void addListener(SettingsFinishCallback listener_)
    {
        listeners.add(listener_);
    }

    public void removeListener(SettingsFinishCallback listener_)
    {
        listeners.remove(listener_);
    }

    /**
     * Does nothing once the activity is finishing. A single intent is started plainly; otherwise
     * all intents are started as one back stack, with the last intent on top and back returning
     * through the earlier ones.
     */
    public void startIntentsFor(String link)
    {
        if (activity == null || activity.isFinishing())
            return;

        List<Intent> intentList = AppNavigation.getIntentsForSelfAction(link, activity);
        if (intentList.size() == 1)
        {
            activity.startActivity(intentList.get(0));
        }
        else
        {
            // Several intents: start them as one back stack
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(activity);
            for (Intent intent : intentList)
                stackBuilder.addNextIntent(intent);

            stackBuilder.startActivities();
        }
    }

    /**
     * Returns true when it started a login, referral or onboarding screen, or rejected a share. It
     * returns false after a phone-validation redirect and after normal forwarding. The same intent
     * is then checked for push analytics, the forward-to-main extra, and shares or calls.
     */
    protected boolean forwardToOtherScreens(Intent intent)
    {
        Log.v("WoowRoot", "WoowRoot forwardToOtherScreens started");
        tooManyFilesShared = false;
        nonImageSharingBlocked = false;
        String action = intent.getAction();
        BaseBundle extras = intent.getExtras();
        String type = intent.getType();

        if (checkIfLoggedIn(intent))
        {
            return true;
        }
        else
        {
            try {
                boolean phoneNumberValidated = AppContainer.getInstance().getUserSession().hasValidatedContact(activity);
                boolean statusInitialized = AppContainer.getInstance().getUserSession().isStatusInitialized();

                // Same condition as the onboarding branch of onResume. The method returns here only
                // when an onboarding screen was started; otherwise the extras below are handled.
                if (!statusInitialized || (statusInitialized && AppContainer.getInstance().getOnboardingManager().isOnboardingFinished() && AppContainer.getInstance().getOnboardingManager().getCurrentStep() != OnboardingStep.PHONE_VALIDATION))
                {
                    if (redirectToOnboarding())
                        return true;
                }
                else if (!(activity instanceof SearchCountryActivity) && !phoneNumberValidated)
                {
                    // A validation redirect skips all forwarding below and reports false, the same
                    // result as a pass that forwarded nothing.
                    redirectToPhoneValidation();
                    return false;
                }
            } catch (TalkException e) {
                // A session error skips both redirects and goes on to handle the extras.
                e.printStackTrace();
            }
        }

        Log.v("WoowRoot", "WoowRoot forwardToOtherScreens before extras");
        // Intents relaunched from recents carry FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY. Skipping them
        // keeps an old push from being tracked again or an old share from being re-sent.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0)
        {
            if (extras != null && extras.containsKey("com.velvevel.talk.LOC_ARG_FOR_PUSH"))
            {
                AppLogger.verbose("WoowRoot", "locArgs is " + extras.getString("com.velvevel.talk.LOC_ARG_FOR_PUSH"));
                String locArgs = extras.getString("com.velvevel.talk.LOC_ARG_FOR_PUSH");
                // Each known push code maps to one analytics event name; an unknown code tracks
                // nothing. A missing value would make the switch throw NullPointerException, but
                // containsKey above is true whenever the key exists.
                switch (locArgs)
                {
                    case "p1":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_CS_Message", null);
                        break;
                    case "p2":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_CS_Incoming_Call", null);
                        break;
                    case "p3":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_CS_Shared_File", null);
                        break;
                    case "p4":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_AM_FriendRequest", null);
                        break;
                    case "p7":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_CS_Missed_Call", null);
                        break;
                    case "p8":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_CS_Location", null);
                        break;
                    case "p9":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_CS_Shared_Contact", null);
                        break;
                    case "p12":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_CS_Sticker", null);
                        break;
                    case "p19":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_CS_Gif", null);
                        break;
                    case "p34":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_TournamentShared");
                        break;
                    case "p35-1":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_Competitions_Daily");
                        break;
                    case "p35-2":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_Competitions_Result");
                        break;
                    case "p35-3":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_Competitions_Winner");
                        break;
                    case "p35-4":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_Competitions_Opponent");
                        break;
                    case "p37-1":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_Clubs_Ongoing");
                        break;
                    case "p37-2":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_Clubs_Result");
                        break;
                    case "p37-3":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_Clubs_Agent");
                        break;
                    case "p37-4":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_Clubs_Captain");
                        break;
                    case "com.velvevel.talk.LOC_ARG_FOR_PUSH_MULTIPLE":
                        AppContainer.getInstance().getOfflineManager().trackEvent("A_Push_AM_Multiple", null);
                        break;
                }
            }

            if (extras != null && extras.containsKey("com.velvevel.talk.FORWARD_TO_ACTIVITY"))
            {
                // Opens MainActivity with CLEAR_TOP and selected-tab extra 2, and skips share
                // handling for this intent.
                Intent i = new Intent(activity, MainActivity.class);
                i.putExtra("MainActivity.BUNDLE_SELECTED_TAB_INDEX", 2);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
            }
            else
            {
                Intent i = buildShareIntent(action, type, intent);
                if (i != null)
                {
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The share or call screen starts for a result with request code 909, which
                    // the host's onActivityResult receives.
                    activity.startActivityForResult(i, 909);
                }
                else
                {
                    // A null intent with neither flag set means the intent was no share or call at
                    // all, and the method goes on to return false.
                    if (tooManyFilesShared || nonImageSharingBlocked)
                        return true;
                }
            }
        }

        Log.v("WoowRoot", "WoowRoot forwardToOtherScreens finished");

        return false;
    }

    /**
     * Turns a share or call intent into a screen intent, or returns null. A single image or video,
     * or plain or HTML text, goes to ShareViaActivity. Up to ten images go to ShareViaActivity. A
     * call goes to DialpadActivity with a normalized number. The result keeps the source MIME
     * type. Rejections show a toast, and rejections by count or type also set their flag.
     */
    private Intent buildShareIntent(String action, String type, Intent intent)
    {
        ArrayList<Uri> uriList = null;
        if (action != null && type != null && (type.startsWith("image/") || type.startsWith("video/")))
        {
            if (action.equals(Intent.ACTION_SEND))
            {
                uriList = new ArrayList<>();
                uriList.add((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
            }
            else if (action.equals(Intent.ACTION_SEND_MULTIPLE))
            {
                uriList = new ArrayList<>();
                uriList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

                // The limit is inclusive: exactly 10 files pass and 11 or more are rejected.
                if (uriList.size() > 10)
                {
                    PermissionUtils.showToast(activity.getApplicationContext(), R.string.toast_pick_file_too_much, Toast.LENGTH_SHORT);
                    tooManyFilesShared = true;
                    return null;
                }
            }
        }

        if (action != null && type != null && type.equals("text/*"))
        {
            PermissionUtils.showToast(activity, R.string.unknown_file, Toast.LENGTH_SHORT);
            return null;
        }

        Intent i = null;
        if (action != null && action.equals(Intent.ACTION_SEND))
        {
            // For a single share, uriList was filled above because the type matched image/ or
            // video/. For other types only plain and HTML text produce an intent.
            if (type.startsWith("image/") || type.startsWith("video/"))
            {
                i = new Intent(activity, ShareViaActivity.class);
                i.putParcelableArrayListExtra(ShareViaActivity.EXTRA_SHARED_MEDIA, uriList);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            else if (type.equals("text/plain") || type.equals("text/html"))
            {
                i = new Intent(activity, ShareViaActivity.class);
                i.putExtra(ShareViaActivity.EXTRA_SHARED_TEXT, intent.getStringExtra(Intent.EXTRA_TEXT));
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        else if (action != null && action.equals(Intent.ACTION_SEND_MULTIPLE))
        {
            ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

            if (uris.size() > 10)
            {
                PermissionUtils.showToast(activity.getApplicationContext(), R.string.toast_pick_file_too_much, Toast.LENGTH_SHORT);
                tooManyFilesShared = true;
                return null;
            }

            if (type.equals("*/*") || hasNonImageUris(uris))
            {
                PermissionUtils.showToast(activity.getApplicationContext(), R.string.share_sup_image_only, Toast.LENGTH_LONG);
                nonImageSharingBlocked = true;
                return null;
            }

            i = new Intent(activity, ShareViaActivity.class);
            i.putParcelableArrayListExtra(ShareViaActivity.EXTRA_SHARED_MEDIA, uris);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        else if (action != null && (action.equals("android.intent.action.CALL_PRIVILEGED") || action.equals(Intent.ACTION_CALL)))
        {
            AppLogger.info("WoowRoot", "Call via!!");

            // The number is normalized and given a leading plus, for example 4915 becomes +4915.
            // Without call permission the method returns null with no flag set, so nothing is
            // forwarded.
            String ywmNumber = TextFormatUtils.normalizeNumber(activity, PhoneNumberUtils.getNumberFromIntent(intent, activity));
            if (!ywmNumber.startsWith("+"))
                ywmNumber = "+" + ywmNumber;

            if (!PermissionUtils.hasPermission(activity, true))
                return null;

            i = new Intent(activity, DialpadActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            i.putExtra("BUNDLE_CALL_PHONE_VIA_WOOW", ywmNumber);
        }

        if (i != null)
        {
            i.setType(intent.getType());
            return i;
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns true when it started another screen or refused a share, and false when the user may
     * stay. With stored credentials, a stored country code sends the user to LoginActivity.
     * Without it, a login is nudged in the background and false is returned. Without credentials,
     * the login step picks the screen, and a fallback screen is used when no step screen applies.
     */
    private boolean checkIfLoggedIn(Intent intent_)
    {
        String username = AppStorage.getInstance().getClearableSecurePrefsStore().readString("username", null);
        String password = AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null);
        String phoneNumberCountry = AppStorage.getInstance().getClearableSecurePrefsStore().readString("country_iso_code", null);

        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password))
        {
            if (!TextUtils.isEmpty(phoneNumberCountry))
            {
                Intent i = new Intent(activity, LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
                return true;
            }

            if (!AppContainer.getInstance().getUserCache().isFullyLoggedIn())
            {
                AppLogger.info("WoowRoot", "checkIfLoggedIn() -> not logged in");

                if (DeviceUtils.isNetworkAvailable(activity))
                {
                    AppLogger.info("WoowRoot", "checkIfLoggedIn() -> network available");

                    // With a network, a stopped service is started. The service is expected to log
                    // in, so no direct login call is made in that branch.
                    if (!WoowService.isServiceRunning(activity))
                    {
                        AppLogger.info("WoowRoot", "checkIfLoggedIn() -> starting service");
                        AppUtils.startServiceByClass(activity, WoowService.class, false);
                    }
                    else
                    {
                        boolean hasValidCredentials = !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
                        AppLogger.info("WoowRoot", "checkIfLoggedIn() -> service running, isLoggedInJabber: " + AppContainer.getInstance().getUserCache().isJabberLoggedIn() + ", isConnecting: " + AppContainer.getInstance().getUserCache().isConnecting() + ", hasValidCredentials: " + hasValidCredentials);

                        if (!AppContainer.getInstance().getUserCache().isJabberLoggedIn() && !AppContainer.getInstance().getUserCache().isConnecting() && hasValidCredentials)
                        {
                            AppLogger.info("WoowRoot", "checkIfLoggedIn() -> service running, logging in to Jabber");
                            // Connecting is set before the login call, so a check made meanwhile
                            // sees it and does not start a second login.
                            AppContainer.getInstance().getUserCache().setConnecting(activity, true);
                            AppContainer.getInstance().getUserCache().loginToJabber2();
                        }
                    }
                }
                else
                {
                    AppLogger.info("WoowRoot", "checkIfLoggedIn() -> network unavailable");

                   // Without a network, a login is still attempted unless one is already in
                   // progress.
                   if (!AppContainer.getInstance().getUserCache().isConnecting())
                       AppContainer.getInstance().getUserCache().loginToJabber2();
                }
            }

            return false;
        }

        String referralUsername = AppContainer.getInstance().getUserCache().getReferralUsername();
        String referralEmail = AppContainer.getInstance().getUserCache().getReferralEmail();

        // Set to false whenever the switch started nothing, for example a referral step with no
        // referral username. Control then falls to the fallback below.
        boolean shouldBreak = true;

        switch (AppContainer.getInstance().getUserCache().getLoginStep())
        {
            case ASK_CONSENT:
            {
                if (!TextUtils.isEmpty(referralUsername))
                {
                    Intent intent = new Intent(activity, TermsAndConditionsActivity.class);
                    intent.putExtra("parent_username", referralUsername);
                    intent.putExtra("user_email", referralEmail);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
                else
                    shouldBreak = false;

                break;
            }
            case CREATE_ACCOUNT:
            {
                if (!TextUtils.isEmpty(referralUsername))
                {
                    Intent intent = new Intent(activity, RegistrationActivity.class);
                    intent.putExtra("parent_username", referralUsername);
                    intent.putExtra("user_email", referralEmail);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
                else
                    shouldBreak = false;

                break;
            }
            case HAVE_AN_ACCOUNT:
            {
                Intent intent = new Intent(activity, HaveAccountActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            }
            case REFERRAL_WELCOME:
            {
                if (!TextUtils.isEmpty(referralUsername))
                {
                    Intent intent = new Intent(activity, ReferralWelcomeActivity.class);
                    intent.putExtra("parent_username", referralUsername);
                    intent.putExtra("user_email", referralEmail);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
                else
                    shouldBreak = false;

                break;
            }

            case CONFIRM_EMAIL:
            {
                Intent intent = new Intent(activity, ConfirmEmailActivity.class);
                intent.putExtra("EXTRA_FROM_LOGIN_SCREEN", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            }
            default:
            {
                shouldBreak = false;
                break;
            }
        }

        if (!shouldBreak)
        {
            // Without an intent (the onResume path), the fallback is LoginActivity with the
            // wrong-credentials reason.
            if (intent_ == null)
            {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("com.velvevel.talk.android.LOGIN_FAILED_REASON", "com.velvevel.talk.android.LOGIN_FAILED_WRONG_CREDENTIALS");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
            else
            {
                String action = intent_.getAction();
                // A MAIN or VIEW launch goes to ReferralPreloadActivity, carrying the launch data
                // URI, for example a referral link.
                if (action != null && (action.equals(Intent.ACTION_MAIN) || action.equals(Intent.ACTION_VIEW)))
                {
                    Intent intent = new Intent(activity, ReferralPreloadActivity.class);
                    intent.setData(intent_.getData());
                    activity.startActivity(intent);
                    return true;
                }

                // Other intents go to LoginActivity with the source type. Shares replace it with
                // ShareViaActivity using the same checks as buildShareIntent, and rejections
                // return true without starting anything.
                String type = intent_.getType();

                Intent intent = new Intent(activity, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setType(intent_.getType());

                ArrayList<Uri> uriList = null;
                if (action != null && type != null && (type.startsWith("image/") || type.startsWith("video/")))
                {
                    if (action.equals(Intent.ACTION_SEND))
                    {
                        uriList = new ArrayList<>();
                        uriList.add((Uri) intent_.getParcelableExtra(Intent.EXTRA_STREAM));
                    }
                    else if (action.equals(Intent.ACTION_SEND_MULTIPLE))
                    {
                        uriList = new ArrayList<>();
                        uriList = intent_.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

                        if (uriList.size() > 10)
                        {
                            PermissionUtils.showToast(activity.getApplicationContext(), R.string.toast_pick_file_too_much, Toast.LENGTH_SHORT);
                            tooManyFilesShared = true;
                            return true;
                        }
                    }
                }

                if (action != null && type != null && type.equals("text/*"))
                {
                    PermissionUtils.showToast(activity, R.string.unknown_file, Toast.LENGTH_SHORT);
                    return true;
                }

                if (action != null && action.equals(Intent.ACTION_SEND))
                {
                    if (type.startsWith("image/") || type.startsWith("video/"))
                    {
                        intent = new Intent(activity, ShareViaActivity.class);
                        intent.putParcelableArrayListExtra(ShareViaActivity.EXTRA_SHARED_MEDIA, uriList);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    else if (type.equals("text/plain") || type.equals("text/html"))
                    {
                        intent = new Intent(activity, ShareViaActivity.class);
                        intent.putExtra(ShareViaActivity.EXTRA_SHARED_TEXT, intent_.getStringExtra(Intent.EXTRA_TEXT));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                }
                else if (action != null && action.equals(Intent.ACTION_SEND_MULTIPLE))
                {
                    ArrayList<Uri> uris = intent_.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

                    if (uris.size() > 10)
                    {
                        PermissionUtils.showToast(activity.getApplicationContext(), R.string.toast_pick_file_too_much, Toast.LENGTH_SHORT);
                        tooManyFilesShared = true;
                        return true;
                    }

                    if (type.equals("*/*") || hasNonImageUris(uris))
                    {
                        PermissionUtils.showToast(activity.getApplicationContext(), R.string.share_sup_image_only, Toast.LENGTH_LONG);
                        nonImageSharingBlocked = true;
                        return true;
                    }

                    intent = new Intent(activity, ShareViaActivity.class);
                    intent.putParcelableArrayListExtra(ShareViaActivity.EXTRA_SHARED_MEDIA, uris);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                else if (action != null && (action.equals("android.intent.action.CALL_PRIVILEGED") || action.equals(Intent.ACTION_CALL)))
                {
                    AppLogger.info("WoowRoot", "Call Via!");
                    // Call intents keep LoginActivity as the target and pass the raw dialed number
                    // as an extra. Unlike buildShareIntent, the number is neither normalized nor
                    // checked for permission.
                    intent.putExtra("call_via_ywm", PhoneNumberUtils.getNumberFromIntent(intent_, activity));
                }

                activity.startActivity(intent);
            }
        }

        // Every path past the credentials check returns true, including those where the switch
        // started a screen.
        return true;
    }

    /**
     * The locale is updated only when the language sent to the backend differs from the device default.
     */
    private void refreshDeviceIdentity()
    {
        // For example, a device language of "de" against a stored "en" stores "de" and tells the
        // notification helper about the change. Equal values change nothing.
        String currentLocale = TextFormatUtils.getDefaultLanguage(activity);
        if (!currentLocale.equals(BackendApi.getInstance().getConfig().getLanguage())) {
            BackendApi.getInstance().getConfig().setLanguage(currentLocale);
            AppContainer.getInstance().getNotificationManagerHelper().onLocaleChanged(activity);
        }
    }

    /**
     * Per WoowRoot instance; onResume sets it at the end of its first run.
     */
    private boolean resumedOnce = false;

    /**
     * Starts the validation screen with CLEAR_TOP unless the current screen is exempt. The exempt
     * screens are the validation screen itself, country search, the onboarding screens, and the
     * avatar gallery and crop screens, so a flow in progress is not cut off. Returns true only
     * when it started the screen.
     */
    private boolean redirectToPhoneValidation()
    {
        if (!(activity instanceof PhoneNumberValidationActivity) && !(activity instanceof SearchCountryActivity) &&  !(activity instanceof StartOnboardingActivity) && !(activity instanceof CreateAccountActivity) && !(activity instanceof ChooseAvatarActivity) && !(activity instanceof GalleryFilesActivity) && !(activity instanceof CropImage) && !(activity instanceof GalleryBucketsActivity))
        {
            Intent i = new Intent(activity, PhoneNumberValidationActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(i);

            return true;
        }
        else
            return false;
    }

    /**
     * Maps the onboarding step to its screen: START to StartOnboardingActivity, PROFILE_SETUP to
     * CreateAccountActivity, CHOOSE_AVATAR to ChooseAvatarActivity. It returns false when that
     * screen, or for the avatar step its gallery or crop screen, is already showing. Every other
     * step returns false and starts nothing.
     */
    private boolean redirectToOnboarding()
    {
        Intent intent;
        boolean redirect = true;
        switch (AppContainer.getInstance().getOnboardingManager().getCurrentStep())
        {
            case START:
            {
                if (!(activity instanceof StartOnboardingActivity))
                    intent = new Intent(activity, StartOnboardingActivity.class);
                else
                {
                    redirect = false;
                    intent = null;
                }

                break;
            }

            case PROFILE_SETUP:
            {
                if (!(activity instanceof CreateAccountActivity))
                    intent = new Intent(activity, CreateAccountActivity.class);
                else
                {
                    redirect = false;
                    intent = null;
                }

                break;
            }

            case CHOOSE_AVATAR:
            {
                // The gallery and crop screens count as part of choosing an avatar, so opening
                // them does not bounce the user back to ChooseAvatarActivity.
                if (!(activity instanceof ChooseAvatarActivity) && !(activity instanceof GalleryBucketsActivity) && !(activity instanceof GalleryFilesActivity) && !(activity instanceof CropImage))
                    intent = new Intent(activity, ChooseAvatarActivity.class);
                else
                {
                    redirect = false;
                    intent = null;
                }

                break;
            }

            default:
            {
                redirect = false;
                intent = null;
            }
        }

        if (intent != null)
        {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }

        return redirect;
    }

    private void showTwoFactorDialogIfNeeded()
    {
        try {
            // Shown while two-factor is on and the "user_informed_on_2fa" flag is unset. This
            // method never writes the flag, so the dialog returns on each login or resume until
            // something else sets it.
            if (AppContainer.getInstance().getUserSession().getStatus().isTwoFactorEnabled() && !AppStorage.getInstance().getClearableStandardPrefsDefaultStore().readBoolean("user_informed_on_2fa", false))
            {
                com.velvevel.talk.views.BaseDialogFragment.Builder launcher = new BackupCodesDialog.BackupCodesDialogLauncher()
                        .withCancelable(true)
                        .withFullScreen(false)
                        .withDismissOnTouchOutside(true)
                        .withTag(BackupCodesDialog.TAG);
                launcher.show(activity);
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog needs a backend login and no consent dialog already showing. It opens when the
     * user is under GDPR without consent, or when consent was never expressed on this device and
     * user-data consent is not recorded. For example, a user outside GDPR with both flags false
     * still sees it.
     */
    private void showConsentDialogIfNeeded()
    {
        UserAccount account;

        try {
            account = AppContainer.getInstance().getUserSession();

            boolean prefsConsentExpressed = AppStorage.getInstance().getClearableStandardPrefsAltStore().readBoolean("user_consent_expressed", false);

            AppLogger.verbose("GDPR_CONSENT", "WoowRoot.showConsentDialogIfNeeded() -> " +
                    "isConsentDialogOnScreen: " + consentDialogOnScreen + "; " +
                    "isLoggedInBackend: " + AppContainer.getInstance().getUserCache().isWsLoggedIn() + "; " +
                    "isUnderGDPR: " + account.getPersonalInfo().isUnderGdpr() + "; " +
                    "isConsentGiven: " + account.getPersonalInfo().isConsentGiven() + "; " +
                    "prefsConsentExpressed: " + prefsConsentExpressed + "; " +
                    "isUserDataConsentGiven: " + account.getPersonalInfo().isUserDataConsentGiven());

            if (!consentDialogOnScreen && AppContainer.getInstance().getUserCache().isWsLoggedIn())
            {
                if ((account.getPersonalInfo().isUnderGdpr() && !account.getPersonalInfo().isConsentGiven()) || (!prefsConsentExpressed && !account.getPersonalInfo().isUserDataConsentGiven()))
                {
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    // The checkboxes start from the account's current answers, so a user who
                    // already agreed sees them ticked.
                    dialog.getCheckBox().setChecked(account.getPersonalInfo().isConsentGiven());
                    dialog.setUserDataConsentChecked(account.getPersonalInfo().isUserDataConsentGiven());

                    Runnable openTerms = () -> openTermsPage();
                    dialog.setConfirmAction(() -> submitConsent(dialog, account));
                    dialog.setSecondaryAction(openTerms);
                    // Dismissing, whether after a successful submit or by the user, clears the
                    // on-screen flag and currentDialog, so a later resume can show the dialog
                    // again.
                    dialog.setOnDismissListener(dialog1 -> onConsentDialogDismissed(dialog1));

                    // Kept as the current dialog; onPause dismisses it.
                    currentDialog = dialog;
                    dialog.show();

                    consentDialogOnScreen = true;
                }
            }
        } catch (TalkException e) {
            e.printStackTrace();
        }

    }

    private void onConsentDialogDismissed(DialogInterface dialogInterface_)
    {
        consentDialogOnScreen = false;

        currentDialog = null;
    }

    /**
     * Does nothing without the required permission. Otherwise it shows a loading dialog and posts
     * the main checkbox's state. The dialog stays open until a response arrives, and only a
     * success closes it.
     */
    private void submitConsent(ConfirmDialog dialog_, UserAccount account_)
    {
        if (!PermissionUtils.checkPermission(activity))
            return;

        LoadingDialog networkFragment = LoadingDialog.showLoading(activity, activity.getResources().getString(R.string.text_string_procesing), activity.getResources().getString(R.string.text_string_submitting), true);
        BackendApi.getInstance()
                .postConsent(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                        dialog_.getCheckBox().isChecked(),
                        (response_) -> onConsentAccepted(networkFragment, account_, dialog_, response_),
                        (errorResponse, errorCode) -> onConsentError(networkFragment, errorResponse, errorCode));
    }

    /**
     * The loading dialog is closed and a no-network toast is shown whatever the error. The consent
     * dialog stays open so the user can submit again.
     */
    private void onConsentError(LoadingDialog networkFragment_, EmptyResponse response_, String errorCode_)
    {
        networkFragment_.dismiss();

        if (response_ != null)
            AppLogger.verbose("WoowRoot", "onErrorResponse accept terms in " + activity.getLocalClassName() + " code:" + response_.getStatusCode());

        PermissionUtils.showToast(activity, R.string.text_string_no_network, Toast.LENGTH_SHORT);
    }

    /**
     * Success records consent on the device, which stops the device-flag condition in
     * showConsentDialogIfNeeded from firing again. It sets consentGiven to true, and sets
     * user-data consent from the same checkbox that was posted. Data preferences are saved when
     * present and cleared when null or empty. Dismissing the dialog then runs
     * onConsentDialogDismissed.
     */
    private static void onConsentAccepted(LoadingDialog networkFragment_, UserAccount account_, ConfirmDialog dialog_, StringMapResponse response_)
    {
        networkFragment_.dismiss();

        AppStorage.getInstance().getClearableStandardPrefsAltStore().setBoolean("user_consent_expressed", true);

        PersonalInfo personalInfo = account_.getPersonalInfo();
        personalInfo.setConsentGiven(true);
        personalInfo.setUserDataConsentGiven(dialog_.getCheckBox().isChecked());
        // Pending private requests wait on user-data consent, so they are shown as soon as it is
        // granted here.
        if (personalInfo.isUserDataConsentGiven())
            AppContainer.getInstance().getPrivateMessagingManager().showPendingRequests(dialog_.getContext());

        if (personalInfo.getDataPreferences() != null && !personalInfo.getDataPreferences().isEmpty())
        {
            AppStorage.getInstance().getSettingsStore().saveEntitiesAsync(ProfileMapper.toEntities(personalInfo.getDataPreferences()), null, null);
        }
        else
            AppStorage.getInstance().getSettingsStore().clearEntitiesAsync(null, null);

        dialog_.dismiss();
    }

    /**
     * Opens a path under the app's web base; UrlLauncher resolves it.
     */
    private void openTermsPage()
    {
        String suburl = "/terms";
        UrlLauncher.openPath(activity, suburl);
    }

    /**
     * Used as a positive-button action that only closes the alert.
     */
    private static void noOp()
    {
    }

    /**
     * Closes the sending progress first, so the failure alert never sits behind it.
     */
    private void showErrorAlert(Context context, EmptyResponse errorResponse, String errorCode)
    {
        PermissionUtils.dismissLoading(progressDialog);
        WoowAlertDialog alertDialog = new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK_CUSTOM, context.getString(R.string.text_send_failed_title), context.getString(R.string.text_send_failed_try_again))
            .setIcon(WoowAlertDialog.IconType.ICO_ERROR)
            .setPositiveButton("", WoowRoot::noOp)
            .build();
        alertDialog.show();
    }

    /**
     * Closes the sending progress first, then confirms the feedback was sent.
     */
    private void showSuccessAlert(Context context, StringMapResponse response)
    {
        PermissionUtils.dismissLoading(progressDialog);
        WoowAlertDialog alertDialog = new WoowAlertDialog.Builder(context, WoowAlertDialog.AlertType.ALERT_OK_CUSTOM, context.getString(R.string.text_send_success_title), context.getString(R.string.text_send_success_message))
                .setIcon(WoowAlertDialog.IconType.ICO_INFO)
                .setPositiveButton("", () -> {})
                .build();
        alertDialog.show();
    }

    /**
     * The loading dialog is kept in progressDialog, so the alerts and onPause can close it. A
     * TalkException before the request is sent leaves it showing until the next pause.
     */
    private void sendCallFeedback(Context context, String cidValue, CQFRating cqfRating)
    {
        progressDialog = LoadingDialog.showLoading(context, context.getResources().getString(R.string.text_string_procesing), context.getResources().getString(R.string.text_string_sending), true);
        ResponseHandler<StringMapResponse> responseHandler = response -> showSuccessAlert(context, response);
        try {
            AppContainer.getInstance().getWsManager().sendCallQualityFeedback(responseHandler, cqfRating, cidValue,
                    null, null, null, null, (error, code) -> showErrorAlert(context, error, code));
        } catch (TalkException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without permission, and the feedback dialog stays open. Position 0 sends WOW,
     * position 1 sends GOODENOUGH, and position 2 opens the detailed feedback screen with the call
     * id. Other positions do nothing.
     */
    private void onCallFeedbackOption(int position, Context context, String cidValue)
    {
        if (!PermissionUtils.hasPermission(context))
            return;

        switch(position)
        {
            case 0:
            case 1:
            {
                CQFRating cqfRating = CQFRating.GOODENOUGH;
                if (position == 0)
                    cqfRating = CQFRating.WOW;

                optionsDialog.dismiss();
                sendCallFeedback(context, cidValue, cqfRating);
                break;
            }

            case 2:
            {
                optionsDialog.dismiss();
                Intent intent = AfterCallFeedbackActivity.createIntent(context);
                intent.putExtra("call_instance_id", cidValue);
                context.startActivity(intent);
                break;
            }
        }

    }

    private void showCallFeedbackDialog()
    {
        // Stats come from the current call, if any, so a finished call must still be listed as
        // current for feedback to be asked.
        String callId = AppContainer.getInstance().getCallManager().getCurrentCallId();
        ChatInfo chatInfo = AppContainer.getInstance().getCallManager().getCurrentCall() != null ? AppContainer.getInstance().getCallManager().getCurrentCall().getStatsTracker() : null;

        // Ask for feedback only after an answered call that lasted more than 10 seconds
        if (AppContainer.getInstance().getCallManager().getCallCount() > 0 && chatInfo != null && chatInfo.isAnswered() && chatInfo.getStartTime() != -1 && chatInfo.getEndTime() - chatInfo.getStartTime() > 10000 && callId != null)
        {
            // setCallStarted(false) runs before the dialog appears. For example, a start of 2000
            // and an end of 12500 give 10500 ms, which is over 10000, so the dialog is shown. An
            // end of 12000 gives exactly 10000 and is not enough. A start of -1 means the call
            // never started.
            AppContainer.getInstance().getCallManager().setCallStarted(false);

            ButtonListDialog.ButtonListDialogBuilder builder = new ButtonListDialog.ButtonListDialogBuilder(activity);
            String[] strings  = { activity.getResources().getString(R.string.send_feedback_wow), activity.getResources().getString(R.string.send_feedback_good_enough), activity.getResources().getString(R.string.send_feedback_bad) };
            int [] drawables = { R.drawable.thumbs_up_24_17, R.drawable.thumb_right_24_17, R.drawable.icon_dislike_24_17 };
            for (int j = 0; j < 3; ++j)
            {
                // A fresh copy per iteration gives each lambda its own index; the loop variable
                // cannot be captured because it changes.
                int position = j;
                builder.addItem(builder.new ButtonItem(strings[j], drawables[j], () -> onCallFeedbackOption(position, activity, callId)));
            }

            optionsDialog = builder.create();
            optionsDialog.show();
        }
    }

    /**
     * A first call per resume cycle does the work; later calls return at the guard. When Engage is
     * not initialized, the setup runs on a new thread because initEngageUser can block on a token
     * request. When it is initialized, the launch intent's extras go straight to the controller on
     * the calling thread.
     */
    private void initEngage()
    {
        if (engageInitInProgress)
            return;

        engageInitInProgress = true;
        android.util.Log.v("TEST_ENGAGE_INIT", "initEngage " + EngageNotifier.getInstance().isInitialized());

        if (!EngageNotifier.getInstance().isInitialized())
        {
            new Thread(() -> {
                initEngageUser();
            }).start();
        }
        else if (EngageNotifier.getInstance().getController() != null && activity instanceof EngageListener)
        {
            EngageNotifier.getInstance().getController().handleEngageIntent(activity.getIntent().getExtras(), activity, (EngageListener) activity);
        }
    }
}

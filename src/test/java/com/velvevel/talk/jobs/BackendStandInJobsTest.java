package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torlarex.domaincheck.DomainConfig;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.requestbodies.UserLogRequestBody;
import com.torlarex.networklib.pojos.responses.UserLogEventsByTypeResponse;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOfferType;
import com.torlarex.pojolib.backendapi.userlog.UserLogEventType;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfileBundle;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.ConfirmEmailActivity;
import com.velvevel.talk.activities.LoginActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.PhoneNumberValidationActivity;
import com.velvevel.talk.activities.ReferralPreloadActivity;
import com.velvevel.talk.activities.ReferralWelcomeActivity;
import com.velvevel.talk.activities.RegistrationActivity;
import com.velvevel.talk.activities.onboarding.StartOnboardingActivity;
import com.velvevel.talk.activities.settings.LeaderboardPrivacyActivity;
import com.velvevel.talk.backendstandin.BackendStandIn;
import com.velvevel.talk.backendstandin.BranchStandIn;
import com.velvevel.talk.exceptions.TalkProtocolException;
import com.velvevel.talk.fragments.login.TwoFactorLoginFragment;
import com.velvevel.talk.fragments.login.TwoFactorValidationFragment;
import com.velvevel.talk.fragments.login.WaitingApprovalFragment;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.managers.WsManager;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.enums.OnboardingStep;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.ConfirmDialog;
import com.velvevel.talk.views.fullscreendialogs.PersonalizedAdsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonParser;

import io.branch.referral.Branch;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Sign-in through the login screen against the backend stand-in that the start uses (no MockWebServer). */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInJobsTest {

    @BeforeClass
    public static void noDomainLookup() {
        DomainConfig.getInstance().setCheckAllowed(false);
    }

    @Before
    public void setUp() throws Exception {
        BackendApi.getInstance().getConfig().setPrimaryDomain(BackendStandIn.start());
        AppContainer.getInstance().initManagers();
        AppContainer.getInstance().clearWoowService();
        // Signed out of the chat (the engine outlives a test).
        if (AppContainer.getInstance().getWoowTalkApi() != null) AppContainer.getInstance().getWoowTalkApi().Logout();
        // No onboarding step reached yet, as on a new install (the stored step outlives a test).
        AppContainer.getInstance().getOnboardingManager().setCurrentStep(OnboardingStep.START);
        // Charities not synced yet, as on a new install (the stored flag outlives a test).
        AppContainer.getInstance().getWsManager().setCharitiesSynced(false);
        AppContainer.getInstance().getWsManager().saveCharitiesStateAlt();
    }

    @After
    public void finishBackgroundWork() throws Exception {
        JobsTestBase.finishBackgroundWork();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** cy's sign-in through the second-factor screen: the option chosen, the code typed and submitted. */
    private LoginActivity cySignsInWithSecondFactor(int option, String code) throws Exception {
        LoginActivity login = typeAndLogin("cy", "secret");
        idleUntil(() -> login.getSupportFragmentManager().findFragmentByTag("FragmentLoginOtpOrBypass") instanceof TwoFactorValidationFragment);
        login.findViewById(option).performClick();
        idleUntil(() -> login.getSupportFragmentManager().findFragmentByTag("FragmentLoginWithCode") instanceof TwoFactorLoginFragment);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.two_factor_code_input)).setText(code);
        login.findViewById(R.id.two_factor_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        runService();
        idleUntil(login::isFinishing);
        assertEquals("acc-cy", AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId());
        return login;
    }

    /** The login screen with id and password typed in and login clicked; the service it asks for is run. */
    private static LoginActivity typeAndLogin(String id, String password) throws InterruptedException {
        return typeAndLogin(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), id, password);
    }

    /** The login screen this Intent opens, with the id (unless null: as the screen fills it in) and password typed in. */
    private static LoginActivity typeAndLogin(Intent intent, String id, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (id != null) ((EditText) login.findViewById(R.id.login_input_id)).setText(id);
        ((EditText) login.findViewById(R.id.login_input_password)).setText(password);
        login.findViewById(R.id.button_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        runService();
        return login;
    }

    /** The background service the screen asked for, run as the system would. */
    private static void runService() throws InterruptedException {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WoowService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(WoowService.class, service).create().startCommand(0, 1);
    }

    /** A request to the stand-in from outside the app (another device); returns the answer's body. */
    private static String post(String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendStandIn.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("Authorization", "WOOWAUTH " + token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The seeded user signed in through the login screen, on the main screen it opens. */
    private static MainActivity mainScreenOf(String user) throws Exception {
        LoginActivity login = typeAndLogin(user, "secret");
        idleUntil(AppContainer.getInstance().getUserCache()::isFullyLoggedIn);
        idleUntil(login::isFinishing);
        // the onboarding done, as for a user who signed in before
        AppContainer.getInstance().getOnboardingManager().setCurrentStep(OnboardingStep.CONTACTS_PERMISSIONS);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    @Test
    public void charityLogosAreDownloadedAfterTheSignIn() throws Exception {
        mainScreenOf("ada");
        File charities = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".charities");
        idleUntil(() -> new File(charities, "ch-water/logo-water.jpg").length() > 0 && new File(charities, "ch-school/logo-school.jpg").length() > 0);
    }

    @Test
    public void offerTagsTakeTheColoursOfTheClientConfiguration() throws Exception {
        MainActivity main = mainScreenOf("ada");
        idleUntil(() -> AppContainer.getInstance().getOfferWallConfigHolder().getTypeStyles() != null
                && AppContainer.getInstance().getOfferWallConfigHolder().getTypeStyles().containsKey(OfferWallOfferType.SURVEY));
        FlexboxLayout tags = new FlexboxLayout(main);
        UiUtils.addOfferTags(main, List.of(OfferWallOfferType.MOBILE, OfferWallOfferType.SURVEY), tags);
        assertEquals(0xFF008000, ((ShapeDrawable) tags.getChildAt(0).getBackground()).getPaint().getColor());
        assertEquals(0xFF0000FF, ((ShapeDrawable) tags.getChildAt(1).getBackground()).getPaint().getColor());
    }

    /** The user's sign-in, under the GDPR: the consent is given, then the main screen asks the personal-ads question. */
    private static PersonalizedAdsDialog personalAdsQuestionOf(String user) throws Exception {
        MainActivity main = mainScreenOf(user);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        ConfirmDialog consent = (ConfirmDialog) ShadowDialog.getLatestDialog();
        JobsTestBase.find(consent.getWindow().getDecorView(), "I agree that the app processes my personal data").performClick();
        JobsTestBase.find(consent.getWindow().getDecorView(), "Accept terms").performClick();
        idleUntil(() -> !consent.isShowing());

        // what the connectivity receiver reports to the launcher next
        main.onConnectionChanged();
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(PersonalizedAdsDialog.TAG) != null);
        PersonalizedAdsDialog question = (PersonalizedAdsDialog) main.getSupportFragmentManager().findFragmentByTag(PersonalizedAdsDialog.TAG);
        idleUntil(() -> question.getDialog() != null && question.getDialog().isShowing());
        return question;
    }

    /** Taps the answer that shows this word; the server keeps the choice, the dialog tells it and its action closes it. */
    private static void answer(PersonalizedAdsDialog question, int answer, int word, boolean personalAds, int told) throws Exception {
        Dialog dialog = question.getDialog();
        TextView tapped = dialog.findViewById(answer);
        assertTrue(tapped.isShown());
        assertEquals(question.getString(word), tapped.getText().toString());
        java.util.Map<String, String> settings = AppContainer.getInstance().getUserSession().getPersonalInfo().getSettings();
        tapped.performClick();

        idleUntil(() -> String.valueOf(personalAds).equals(settings.get("account.consent.personal-ads")));
        assertEquals(question.getString(told), ((TextView) dialog.findViewById(R.id.messageView)).getText().toString());
        assertTrue(dialog.findViewById(R.id.actionLayout).isShown());
        dialog.findViewById(R.id.actionLayout).performClick();
        idleUntil(() -> !dialog.isShowing());
    }

    @Test
    public void personalAdsQuestionAfterTheConsentIsAskedAgainUntilAnsweredEitherWay() throws Exception {
        personalAdsQuestionOf("ada");
        // not answered: the next start (the app's managers anew) asks again
        setUp();
        answer(personalAdsQuestionOf("ada"), R.id.buttonMaxDegree, R.string.yes_agree, true, R.string.personalizedAdsAcceptMessage);

        // another user, on a fresh start (the first user's work finished, the settings notice's
        // write of the stored profile included), declines them
        finishBackgroundWork();
        setUp();
        answer(personalAdsQuestionOf("emilio"), R.id.buttonCancel, R.string.no_thanks, false, R.string.personalizedAdsDeclineMessage);
    }

    @Test
    public void profileChangedOnAnotherDeviceReachesTheContactsThroughTheUserLog() throws Exception {
        MainActivity main = mainScreenOf("ada");
        idleUntil(AppContainer.getInstance().getWsManager()::isFullRosterSynced);
        // bob renames himself on his phone
        String signIn = post("/v3/authentication/signin4", null, "{\"username\":\"bob\",\"password\":\"secret\"}");
        String token = JsonParser.parseString(signIn).getAsJsonObject().getAsJsonObject("account").get("token").getAsString();
        long renamed = System.currentTimeMillis();
        post("/v3/account/registration/update-account", token, "{\"firstName\":\"Robert\"}");

        // the sync the main screen runs as it comes back
        WsManager ws = AppContainer.getInstance().getWsManager();
        ws.syncUserLogs(main);
        idleUntil(() -> {
            UserProfileBundle bob = AppStorage.getInstance().getUserProfileStore().getUserProfile("bob@chat.example");
            return bob != null && "Robert".equals(WoowProfileMapper.toWoowUserProfile(bob.getProfile()).getFirstName())
                    && ws.getUserLogTimestamp() >= renamed;
        });

        // the next sync, with nothing new, asks from the newest time the app has: it brings nothing
        UserLogEventsByTypeResponse[] next = new UserLogEventsByTypeResponse[1];
        BackendApi.getInstance().sendUserLog(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                new UserLogRequestBody(ws.getUserLogTimestamp(), List.of(UserLogEventType.PROFILE)), response -> next[0] = response, (error, message) -> { }, response -> { });
        idleUntil(() -> next[0] != null);
        assertTrue(next[0].getData().values().stream().allMatch(List::isEmpty));
    }

    @Test
    public void seededUserSignsInAndReachesTheMainScreen() throws Exception {
        LoginActivity login = typeAndLogin("ada", "secret");

        LoginManager lm = AppContainer.getInstance().getUserCache();
        idleUntil(lm::isFullyLoggedIn);
        assertEquals("ada@chat.example", AppContainer.getInstance().getWoowTalkApi().GetLoggedJid().BareJidStr());
        assertEquals("acc-ada", AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId());
        idleUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefusedWithAnError() throws Exception {
        LoginActivity login = typeAndLogin("ada", "not-her-password");

        // The error itself, not the sign-in's loading dialog (the answer would otherwise come after this test).
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && JobsTestBase.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), login.getString(R.string.string_login_activity_0884)));
        LoginManager lm = AppContainer.getInstance().getUserCache();
        assertFalse(lm.isWsLoggedIn());
        assertFalse(lm.isFullyLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void secondFactorBySmsSignsInAndTheMainScreenLoadsTheEarnings() throws Exception {
        LoginActivity login = cySignsInWithSecondFactor(R.id.login_main_validation_option_request_verification_code, "424242");

        // The main screen opens with cy's earnings and do-good answers (none earned yet).
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        idleUntil(() -> {
            try {
                return AppContainer.getInstance().getEarningsManager().getEarnings() != null;
            } catch (TalkProtocolException notLoadedYet) {
                return false;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
    }

    /**
     * cy, on no board, signed in: her personal leaderboard shows her unranked, with the way to join right after the
     * board's rows, and no one else's entry as hers; Join opens the leaderboard privacy screen, whose button closes it.
     */
    @Test
    public void aUserOnNoBoardSeesHerPersonalLeaderboardUnranked() throws Exception {
        LoginActivity login = cySignsInWithSecondFactor(R.id.login_main_validation_option_request_verification_code, "424242");
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        MainActivity main = mainScreen.get();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        idleUntil(() -> main.findViewById(R.id.leaderboards_history_tab) != null);
        main.findViewById(R.id.leaderboards_history_tab).performClick();
        // the board drawn as time passes on the main looper
        idleUntil(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return main.findViewById(R.id.unranked_btn_join) != null;
        });
        // Every row holds one of the board's entries, drawn; "You are not ranked yet" and Join follow the last with no blank row.
        ViewGroup rows = main.findViewById(R.id.leaderboardTopLayout);
        View header = main.findViewById(R.id.me_unranked);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.user_username);
            assertTrue("row " + i + " blank", rows.getChildAt(i).getAlpha() == 1 && name.getText().length() > 0);
        }
        assertTrue(JobsTestBase.showsText(rows.getChildAt(0), "Bob") && JobsTestBase.showsText(rows.getChildAt(rows.getChildCount() - 1), "Nina"));
        assertEquals(rows.getBottom(), header.getTop());
        assertTrue(JobsTestBase.showsText(header, "You are not ranked yet"));

        JobsTestBase.find(header, "Join").performClick();
        mainScreen.pause().stop();
        ActivityController<LeaderboardPrivacyActivity> privacy = Robolectric.buildActivity(LeaderboardPrivacyActivity.class,
                JobsTestBase.started(main, LeaderboardPrivacyActivity.class)).setup();
        JobsTestBase.find(privacy.get().getWindow().getDecorView(), "Close leaderboard privacy").performClick();
        assertTrue(privacy.get().isFinishing());
        privacy.pause().stop().destroy();
        mainScreen.restart().start().resume();
    }

    @Test
    public void signInWaitingForApprovalGoesOnOnceAnotherDeviceApproves() throws Exception {
        LoginActivity login = typeAndLogin("dorothea", "secret");
        idleUntil(() -> login.getSupportFragmentManager().findFragmentByTag("FragmentLoginWaitingForAuth") instanceof WaitingApprovalFragment);
        assertFalse(AppContainer.getInstance().getUserCache().isWsLoggedIn());
        // At once, before the 15 s hint: the screen says what the sign-in waits for.
        View title = JobsTestBase.find(login.getWindow().getDecorView(), login.getString(R.string.twofa_waiting_for_auth_title));
        View description = JobsTestBase.find(login.getWindow().getDecorView(), login.getString(R.string.twofa_waiting_for_auth_description));
        assertTrue(title != null && title.isShown() && description != null && description.isShown());

        // A signed-in device approves the request its push named.
        String signIn = post("/v3/authentication/signin4", null, "{\"username\":\"ada\",\"password\":\"secret\"}");
        String token = JsonParser.parseString(signIn).getAsJsonObject().getAsJsonObject("account").get("token").getAsString();
        post("/v3/authentication/authorize", token, "{\"code\":\"conf-dorothea\"}");

        // The waiting screen signs in again after its wait.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        runService();
        idleUntil(login::isFinishing);
        assertEquals("acc-dorothea", AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId());
    }

    /** The registration form for this address as ada's invitation opens it, the data consent given. */
    private static RegistrationActivity registrationForm(String email) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class);
        intent.putExtra("USER_DATA_CONSENT_ACCEPTED", true);
        intent.putExtra("parent_username", "ada");
        intent.putExtra("user_email", email);
        return Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
    }

    /** The form sent with this free name and a password; returns once the new account has signed in. */
    private static RegistrationActivity registered(RegistrationActivity screen, String username) throws Exception {
        ((EditText) screen.findViewById(R.id.welcome_username)).setText(username);
        ((EditText) screen.findViewById(R.id.password)).setText("Secret-77x");
        ((EditText) screen.findViewById(R.id.password_confirm)).setText("Secret-77x");
        screen.findViewById(R.id.email_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        runService();
        idleUntil(screen::isFinishing);
        return screen;
    }

    @Test
    public void registrationRefusesATakenNameAndCreatesTheAccountWithAFreeOne() throws Exception {
        RegistrationActivity screen = registrationForm("newfriend@mail.example");
        EditText username = screen.findViewById(R.id.welcome_username);
        android.widget.TextView feedback = screen.findViewById(R.id.welcome_username_invalid_feedback);
        username.setText("dorothea");
        username.getOnFocusChangeListener().onFocusChange(username, false);
        idleUntil(() -> screen.getString(R.string.username_unavailable).contentEquals(feedback.getText()));

        // The form allows '-', '_' and '.', and so does the stand-in's rule.
        username.setText("milo_h77");
        username.getOnFocusChangeListener().onFocusChange(username, false);
        idleUntil(() -> feedback.getText().length() == 0);
        registered(screen, "milo_h77");
        // A new account goes on to the onboarding: the screen opens it once the sign-in's account
        // update is handled, and hands over to the main screen once the credentials are checked
        // (on the store's threads), in either order.
        JobsTestBase.started(screen, StartOnboardingActivity.class);
        assertEquals("milo_h77", BackendStandIn.account("milo_h77").getAsJsonObject("profile").get("username").getAsString());
    }

    @Test
    public void aNewAccountValidatesItsNumberWithTheCodeTheStandInPrints() throws Exception {
        registered(registrationForm("nora@mail.example"), "nora_n42");
        idleUntil(() -> CountryRepository.getInstance().isLoaded() && AppContainer.getInstance().getUserCache().isFullyLoggedIn());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        // The screen the main screen opens at the onboarding's phone step.
        PhoneNumberValidationActivity phone = Robolectric.buildActivity(PhoneNumberValidationActivity.class).setup().get();
        idleUntil(() -> "+49".contentEquals(((TextView) phone.findViewById(R.id.initial_phone_country_code)).getText()));
        ((EditText) phone.findViewById(R.id.initial_phone_number_edit_text)).setText("15123456789");
        phone.findViewById(R.id.initial_send_button).performClick();
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_cam_maybe_later).performClick();
            idleUntil(() -> printed.toString().contains("your code is "));
        } finally {
            System.setOut(out);
        }
        java.util.regex.Matcher sms = java.util.regex.Pattern.compile("SMS to \\+4915123456789: your code is (\\d+)").matcher(printed.toString());
        assertTrue(printed.toString(), sms.find());
        ((EditText) phone.findViewById(R.id.validation_code_edittext)).setText(sms.group(1));
        com.velvevel.talk.pojos.webservice.UserAccount session = AppContainer.getInstance().getUserSession();
        idleUntil(() -> session.hasValidatedContact(phone));
        idleUntil(() -> ShadowDialog.getLatestDialog().isShowing() && JobsTestBase.showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), phone.getString(R.string.dialog_validation_watch_video)));
    }

    /**
     * Signed out, the app opened by this Intent (the launcher's, or a link the manifest's filter
     * gives the launcher screen): it forwards to the referral screen, whose Branch session the
     * Branch stand-in answers; returns the Intent of the screen the referral screen goes on to.
     */
    private static Intent openedSignedOut(Intent open) throws Exception {
        // The SDK as this test's application starts it (WoowApplication.onCreate): its singleton
        // outlives the class's earlier tests and follows the screens of their applications.
        java.lang.reflect.Method shutDown = Branch.class.getDeclaredMethod("shutDown");
        shutDown.setAccessible(true);
        shutDown.invoke(null);
        Branch.expectDelayedSessionInitialization(true);
        Branch.getAutoInstance(RuntimeEnvironment.getApplication());
        BranchStandIn.start();
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("username");
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("password");
        idleUntil(() -> AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null) == null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).create().get();
        Intent referral = shadowOf(main).getNextStartedActivity();
        assertEquals(ReferralPreloadActivity.class.getName(), referral.getComponent().getClassName());
        ReferralPreloadActivity preload = Robolectric.buildActivity(ReferralPreloadActivity.class, referral).setup().get();
        idleUntil(preload::isFinishing);
        return shadowOf(preload).getNextStartedActivity();
    }

    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** A link to the app for this address, resolved as the system resolves it. */
    private static Intent link(String email) {
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.primary-domain.example/join?email=" + android.net.Uri.encode(email)));
        android.content.pm.ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("no screen takes the link", screen);
        return view.setClassName(RuntimeEnvironment.getApplication(), screen.activityInfo.name);
    }

    @Test
    public void signedOutTheStartGoesFromTheReferralScreenToSignIn() throws Exception {
        Intent next = openedSignedOut(launcher());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("USER_EMAIL"));
    }

    @Test
    public void anInvitationLinkOpensTheReferralWelcomeWithTheInviter() throws Exception {
        Intent next = openedSignedOut(link("newfriend@mail.example"));
        assertEquals(ReferralWelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ada", next.getStringExtra("parent_username"));
        assertEquals("newfriend@mail.example", next.getStringExtra("user_email"));
    }

    @Test
    public void anAccountsLinkOpensTheSignInWithItsEmailAndItsPasswordSignsIn() throws Exception {
        Intent next = openedSignedOut(link("ada@mail.example"));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ada@mail.example", next.getStringExtra("USER_EMAIL"));

        LoginActivity login = typeAndLogin(next, null, "secret");
        assertEquals("ada@mail.example", ((EditText) login.findViewById(R.id.login_input_id)).getText().toString());
        idleUntil(login::isFinishing);
        assertEquals("acc-ada", AppContainer.getInstance().getUserSession().getUserProfile().getWsAccountId());
    }

    /** The site's other pages (help, terms, the download page) are the browser's: no screen of the app takes them. */
    @Test
    public void onlyTheSitesInvitationPathOpensTheApp() {
        for (String page : new String[] {"/help", "/join-chatapp", "/terms"}) {
            Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.primary-domain.example" + page));
            assertNull(page, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0));
        }
    }

    @Test
    public void aBackupCodeSignsInOnceInsteadOfTheSmsCode() throws Exception {
        cySignsInWithSecondFactor(R.id.login_main_validation_option_backup_codes, "3141-5926");

        // Used: the same code no longer signs in.
        HttpURLConnection again = (HttpURLConnection) new URL(BackendStandIn.url() + "/v3/authentication/signin4").openConnection();
        again.setRequestMethod("POST");
        again.setDoOutput(true);
        again.setRequestProperty("X-TWOFA-PASSWORD", "3141-5926");
        try (OutputStream out = again.getOutputStream()) {
            out.write("{\"username\":\"cy\",\"password\":\"secret\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(401, again.getResponseCode());
    }

    @Test
    public void repeatedRefusedConfirmationsBringTheCaptchaAndTheSignUpGoesOnOnceItIsAnswered() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, openedSignedOut(launcher())).setup().get();
        login.findViewById(R.id.button_register).performClick();
        ConfirmEmailActivity confirm = Robolectric.buildActivity(ConfirmEmailActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        EditText email = confirm.findViewById(R.id.confirmEmailValueTextView);
        // Three addresses nobody invited are refused (the screen hands each to the join page).
        for (int i = 1; i <= 3; i++) {
            String address = "stranger" + i + "@mail.example";
            email.setText(address);
            confirm.findViewById(R.id.btnSubmit).performClick();
            idleUntil(() -> address.equals(AppContainer.getInstance().getUserCache().getReferralEmail()));
        }
        // The next attempt is answered 429: the screen shows a captcha.
        email.setText("milo@mail.example");
        confirm.findViewById(R.id.btnSubmit).performClick();
        android.view.View captcha = confirm.findViewById(R.id.captchaContainer);
        idleUntil(() -> captcha.getVisibility() == android.view.View.VISIBLE && BackendStandIn.captchaText() != null);
        assertFalse(confirm.isFinishing());

        // Answered, the invited address goes on to the referral welcome.
        ((EditText) captcha.findViewById(R.id.inputfield)).setText(BackendStandIn.captchaText());
        confirm.findViewById(R.id.btnSubmit).performClick();
        idleUntil(confirm::isFinishing);
        Intent welcome = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ReferralWelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals("ada", welcome.getStringExtra("parent_username"));
    }
}

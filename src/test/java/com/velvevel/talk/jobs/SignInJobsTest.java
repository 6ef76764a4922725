package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.HaveAccountActivity;
import com.velvevel.talk.activities.LoginActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.QABuildActivity;
import com.velvevel.talk.activities.ReferralPreloadActivity;
import com.velvevel.talk.activities.SearchInWoowActivity;
import com.velvevel.talk.activities.ShareContactActivity;
import com.velvevel.talk.activities.StatsInfoActivity;
import com.velvevel.talk.activities.TournamentsInfoActivity;
import com.velvevel.talk.activities.ViewNewContactsActivity;
import com.velvevel.talk.activities.offerwall.InstantEarnActivity;
import com.velvevel.talk.fragments.login.TwoFactorLoginFragment;
import com.velvevel.talk.fragments.login.TwoFactorValidationFragment;
import com.velvevel.talk.fragments.login.WaitingApprovalFragment;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.WoowService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import okhttp3.mockwebserver.RecordedRequest;

/**
 * Start and sign-in jobs driven through the real screens: the launcher's routing, the "have an
 * account" choice, sign-in by username or phone (two-factor included) against the local API
 * server, ending in the chat engine stand-in's login.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest extends JobsTestBase {

    private static final String SIGNIN_OK = "{\"account\":{\"token\":\"tok\",\"account\":{\"id\":\"acc1\",\"type\":\"USER\",\"flags\":[],\"profile\":{\"username\":\"4915550001\"}}},\"adMeProfile\":{\"mobileStatus\":\"ON\",\"lockScreenStatus\":\"OFF\"}}";

    @Before
    public void freshStart() throws Exception {
        // The container outlives the methods of this class: fresh managers and no service, as at a start.
        AppContainer.getInstance().initManagers();
        AppContainer.getInstance().clearWoowService();
        // Signed out, no country chosen (the stores and the engine outlive a test).
        if (AppContainer.getInstance().getWoowTalkApi() != null) AppContainer.getInstance().getWoowTalkApi().Logout();
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("username");
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("password");
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("country_iso_code");
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("login_with_invalid_credentials_fail_count");
        await(() -> AppStorage.getInstance().getClearableSecurePrefsStore().readString("country_iso_code", null) == null
                && AppStorage.getInstance().getClearableSecurePrefsStore().readInt("login_with_invalid_credentials_fail_count", 0) == 0
                && AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null) == null);
        answer("/", 404, "{}");
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    private static Class<?> next(Activity a) {
        Intent i = nextStarted(a);
        assertNotNull("no screen started", i);
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void launchSignedOutOpensTheReferralCheck() {
        // A screen that finishes in onCreate is not started or resumed, as on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).create().get();
        assertTrue(main.isFinishing());
        assertEquals(ReferralPreloadActivity.class, next(main));
    }

    @Test
    public void screensOpenedSignedOutForwardAndClose() {
        // Each screen hands the signed-out start to the sign-in route and closes, without a crash.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(StatsInfoActivity.class,
                TournamentsInfoActivity.class, ViewNewContactsActivity.class, SearchInWoowActivity.class,
                ShareContactActivity.class, InstantEarnActivity.class)) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).create();
            assertTrue(screen.getSimpleName(), c.get().isFinishing());
            assertNotNull(screen.getSimpleName(), nextStarted(c.get()));
            c.destroy();
        }
    }

    @Test
    public void haveAnAccountLeadsToTheLoginScreen() throws Exception {
        // Signed out, once the start has loaded what it stored (nothing): no onboarding to go on with.
        AppContainer.getInstance().getStorageManager().loadFromCache(app());
        await(AppContainer.getInstance().getContactManager()::isLoaded);
        AppContainer.getInstance().getUserCache().setLoginStep(LoginManager.LoginStep.HAVE_AN_ACCOUNT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).create().get();
        assertEquals(HaveAccountActivity.class, next(main));

        HaveAccountActivity have = Robolectric.buildActivity(HaveAccountActivity.class).setup().get();
        assertFalse(String.valueOf(nextStarted(have)), have.isFinishing());
        have.findViewById(R.id.va_signin_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(LoginActivity.class, next(have));
        assertTrue(have.isFinishing());
        assertEquals(LoginManager.LoginStep.FINISHED, AppContainer.getInstance().getUserCache().getLoginStep());
    }

    private static ActivityController<LoginActivity> loginScreen;

    private static LoginActivity openLogin() {
        loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginScreen.get();
        ShadowLooper.idleMainLooper();
        return login;
    }

    private org.robolectric.android.controller.ServiceController<WoowService> service;

    /**
     * The background service the screen asked for, run as the system would (the one it stopped
     * before, after a failed sign-in, is destroyed first).
     */
    private void runService() throws Exception {
        await(() -> shadowOf(app()).peekNextStartedService() != null);
        if (service != null && shadowOf(app()).getNextStoppedService() != null) service.destroy();
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(WoowService.class.getName(), start.getComponent().getClassName());
        service = Robolectric.buildService(WoowService.class, start).create().startCommand(0, 1);
    }

    /** The login screen with id and password typed in and the login button clicked. */
    private LoginActivity typeAndLogin(String id, String password) throws Exception {
        LoginActivity login = openLogin();
        EditText idField = login.findViewById(R.id.login_input_id);
        assertEquals("Username", String.valueOf(idField.getHint()));
        idField.setText(id);
        ((EditText) login.findViewById(R.id.login_input_password)).setText(password);
        android.view.View button = find(login.getWindow().getDecorView(), "Login");
        assertTrue("Login is drawn as a button", button instanceof android.widget.Button);
        button.performClick();
        ShadowLooper.idleMainLooper();
        runService();
        return login;
    }

    private final java.util.List<RecordedRequest> seen = new java.util.ArrayList<>();

    /** The n-th request (from 1) to exactly this path, waited for. */
    private RecordedRequest nth(String path, int n) throws InterruptedException {
        java.util.List<RecordedRequest> matching = new java.util.ArrayList<>();
        await(() -> {
            RecordedRequest r;
            try {
                while ((r = server.takeRequest(1, java.util.concurrent.TimeUnit.MILLISECONDS)) != null) seen.add(r);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            matching.clear();
            for (RecordedRequest each : seen) if (each.getPath().split("\\?")[0].equals(path)) matching.add(each);
            return matching.size() >= n;
        });
        return matching.get(n - 1);
    }

    private RecordedRequest signIn(int n) throws InterruptedException {
        return nth("/v3/authentication/signin4", n);
    }

    private static void assertSignedInAndHandedOver(LoginActivity login) throws Exception {
        await(AppContainer.getInstance().getUserCache()::isFullyLoggedIn);
        await(login::isFinishing);
        assertEquals(MainActivity.class, next(login));
    }

    @Test
    public void signInWithUsernameAndPasswordLogsIntoChat() throws Exception {
        answer("/v3/authentication/signin4", 200, SIGNIN_OK);
        LoginActivity login = typeAndLogin("alice", "secret");

        RecordedRequest req = signIn(1);
        assertEquals("POST", req.getMethod());
        String body = req.getBody().readUtf8();
        assertTrue(body, body.contains("\"username\":\"alice\"") && body.contains("\"password\":\"secret\""));

        assertSignedInAndHandedOver(login);
        assertEquals("alice@chat.example", AppContainer.getInstance().getWoowTalkApi().GetLoggedJid().BareJidStr());
    }

    @Test
    public void signInWithPhoneNumberOfTheChosenCountry() throws Exception {
        // A country chosen before (as the country picker stores it) opens the phone form.
        AppStorage.getInstance().getClearableSecurePrefsStore().setString("country_iso_code", "DE");
        await(() -> "DE".equals(AppStorage.getInstance().getClearableSecurePrefsStore().readString("country_iso_code", null)));
        await(() -> com.velvevel.talk.pojos.country.CountryRepository.getInstance().isLoaded());
        answer("/v3/authentication/signin4", 200, SIGNIN_OK);
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.login_phonenumber_edittext)).setText("15123456789");
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText("secret");
        login.findViewById(R.id.login_button).performClick();
        ShadowLooper.idleMainLooper();
        runService();

        String body = signIn(1).getBody().readUtf8();
        // The number goes as typed (the field formats it), with the password.
        assertTrue(body, body.replace(" ", "").contains("\"username\":\"15123456789\"") && body.contains("\"password\":\"secret\""));
        assertSignedInAndHandedOver(login);
    }

    @Test
    public void wrongPasswordShowsAnErrorAndNoChatLogin() throws Exception {
        answer("/v3/authentication/signin4", 401, "{}");
        LoginActivity login = typeAndLogin("alice", "wrong");

        signIn(1);
        // The error itself, not the sign-in's loading dialog (the answer would otherwise be handled
        // after this test, in the next one's start).
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), login.getString(R.string.string_login_activity_0884)));
        // The words say why, and the wait before them said what it waited for.
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Could not sign in: the username or password is wrong, or the account is suspended or locked after too many tries."));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> showsText(d.getWindow().getDecorView(), "Signing in")
                && showsText(d.getWindow().getDecorView(), "Please wait")));
        LoginManager lm = AppContainer.getInstance().getUserCache();
        assertFalse(lm.isWsLoggedIn());
        assertFalse(lm.isFullyLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void rightPasswordAfterAWrongOneOnTheSameScreenSignsIn() throws Exception {
        answer("/v3/authentication/signin4", 401, "{}");
        LoginActivity login = typeAndLogin("alice", "wrong");
        signIn(1);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), login.getString(R.string.string_login_activity_0884)));
        ShadowDialog.getLatestDialog().dismiss();

        // The failed attempt is over: the next one logs into the chat again and hands over.
        assertFalse(AppContainer.getInstance().getUserCache().isConnecting());
        answer("/v3/authentication/signin4", 200, SIGNIN_OK);
        ((EditText) login.findViewById(R.id.login_input_id)).setText("alice");
        ((EditText) login.findViewById(R.id.login_input_password)).setText("secret");
        login.findViewById(R.id.button_login).performClick();
        ShadowLooper.idleMainLooper();
        runService();
        signIn(2);
        assertSignedInAndHandedOver(login);
        await(() -> "secret".equals(AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null)));
    }

    @Test
    public void addressHandedToTheOpenLoginScreenIsFilledIn() throws Exception {
        LoginActivity login = openLogin();
        // The login screen, below another and stopped, comes back with a new intent that carries
        // the address to sign in with.
        Intent withAddress = new Intent(app(), LoginActivity.class).putExtra("USER_EMAIL", "ada@mail.example")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        loginScreen.pause().stop().restart().newIntent(withAddress).resume();
        ShadowLooper.idleMainLooper();

        assertEquals("ada@mail.example", ((EditText) login.findViewById(R.id.login_input_id)).getText().toString());
        loginScreen.pause().stop().destroy();
    }

    /** Signs in and gets the two-factor choice (the server asks for a second factor). */
    private LoginActivity twoFactorChoice() throws Exception {
        answer("/v3/authentication/signin4", 424, "{}");
        LoginActivity login = typeAndLogin("alice", "secret");
        signIn(1);
        await(() -> login.getSupportFragmentManager().findFragmentByTag("FragmentLoginOtpOrBypass") instanceof TwoFactorValidationFragment);
        assertFalse(AppContainer.getInstance().getUserCache().isWsLoggedIn());
        return login;
    }

    /** Types the code on the code screen and submits it; the sign-in is sent again with it. */
    private RecordedRequest submitCode(LoginActivity login, String code) throws Exception {
        await(() -> login.getSupportFragmentManager().findFragmentByTag("FragmentLoginWithCode") instanceof TwoFactorLoginFragment);
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.two_factor_code_input)).setText(code);
        login.findViewById(R.id.two_factor_submit).performClick();
        ShadowLooper.idleMainLooper();
        runService();
        return signIn(2);
    }

    @Test
    public void twoFactorSmsCodeSignsIn() throws Exception {
        LoginActivity login = twoFactorChoice();
        answer("/v3/authentication/otp/status", 200, "{\"timeToWait\":0}");
        answer("/v3/authentication/otp", 200, "{\"timeToWait\":0}");
        login.findViewById(R.id.login_main_validation_option_request_verification_code).performClick();
        nth("/v3/authentication/otp/status", 1);
        String otp = nth("/v3/authentication/otp", 1).getBody().readUtf8();
        assertTrue(otp, otp.contains("alice"));

        answer("/v3/authentication/signin4", 200, SIGNIN_OK);
        assertEquals("123456", submitCode(login, "123456").getHeader("X-TWOFA-PASSWORD"));
        await(AppContainer.getInstance().getUserCache()::isWsLoggedIn);
    }

    @Test
    public void twoFactorBackupCodeSignsIn() throws Exception {
        LoginActivity login = twoFactorChoice();
        login.findViewById(R.id.login_main_validation_option_backup_codes).performClick();
        ShadowLooper.idleMainLooper();
        // A backup code is typed on the keyboard as text.
        await(() -> login.getSupportFragmentManager().findFragmentByTag("FragmentLoginWithCode") instanceof TwoFactorLoginFragment);
        ShadowLooper.idleMainLooper();
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT, android.text.InputType.TYPE_MASK_CLASS
                & ((EditText) login.findViewById(R.id.two_factor_code_input)).getInputType());

        answer("/v3/authentication/signin4", 200, SIGNIN_OK);
        assertEquals("AB12-CD34", submitCode(login, "AB12-CD34").getHeader("X-TWOFA-PASSWORD"));
        await(AppContainer.getInstance().getUserCache()::isWsLoggedIn);
    }

    @Test
    public void wrongTwoFactorCodeKeepsTheCodeScreenWithAnError() throws Exception {
        LoginActivity login = twoFactorChoice();
        login.findViewById(R.id.login_main_validation_option_backup_codes).performClick();
        ShadowLooper.idleMainLooper();

        answer("/v3/authentication/signin4", 401, "{}");
        submitCode(login, "0000-0000");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), login.getString(R.string.twofa_verif_code_invalid)));
        assertTrue(login.getSupportFragmentManager().findFragmentByTag("FragmentLoginWithCode").isVisible());
        assertFalse(AppContainer.getInstance().getUserCache().isWsLoggedIn());
    }

    @Test
    public void approvalFromAnotherDeviceIsAwaitedAndTheSignInRetried() throws Exception {
        answer("/v3/authentication/signin4", 426, "{}");
        LoginActivity login = typeAndLogin("alice", "secret");
        signIn(1);
        await(() -> login.getSupportFragmentManager().findFragmentByTag("FragmentLoginWaitingForAuth") instanceof WaitingApprovalFragment);

        // Approved meanwhile on the other device: the screen signs in again after its wait.
        answer("/v3/authentication/signin4", 200, SIGNIN_OK);
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        runService();
        signIn(2);
        await(AppContainer.getInstance().getUserCache()::isWsLoggedIn);
    }

    @Test
    public void approvalWaitGoesOnAfterLeavingTheApp() throws Exception {
        answer("/v3/authentication/signin4", 426, "{}");
        LoginActivity login = typeAndLogin("alice", "secret");
        signIn(1);
        await(() -> login.getSupportFragmentManager().findFragmentByTag("FragmentLoginWaitingForAuth") instanceof WaitingApprovalFragment);
        ShadowLooper.idleMainLooper();

        // The user leaves for a moment and comes back: the link to the other ways shows after the
        // wait, and the sign-in is still retried.
        loginScreen.pause().resume();
        answer("/v3/authentication/signin4", 200, SIGNIN_OK);
        ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.login_waiting_approval_hint).getVisibility());
        runService();
        signIn(2);
    }

    @Test
    public void forgotPasswordOpensTheSitePage() throws Exception {
        browserInstalled();
        LoginActivity login = openLogin();
        find(login.getWindow().getDecorView(), "Forgot password?").performClick();
        ShadowLooper.idleMainLooper();
        Intent page = nextStarted(login);
        assertNotNull("no page opened", page);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().contains("/forgot-password"));
    }

    @Test
    public void needHelpOffersTheHelpTopics() throws Exception {
        browserInstalled();
        LoginActivity login = openLogin();
        // Each choice names the help page it opens.
        String[][] topics = {{"Trouble signing in?", "/help/trouble-signing-in"},
                {"How do I use an invite?", "/help/how-do-i-use-the-invite"}, {"How can I join?", "/help/how-can-i-join"}};
        for (String[] topic : topics) {
            find(login.getWindow().getDecorView(), "Need help?").performClick();
            ShadowLooper.idleMainLooper();
            android.view.View choice = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), topic[0]);
            assertNotNull(topic[0], choice);
            choice.performClick();
            ShadowLooper.idleMainLooper();
            Intent page = nextStarted(login);
            assertNotNull(topic[0] + ": no page opened", page);
            assertTrue(page.getDataString(), page.getDataString().contains(topic[1]));
        }
    }

    @Test
    public void environmentPickerShowsTheCurrentStage() throws Exception {
        LoginActivity login = openLogin();
        find(login.getWindow().getDecorView(), "Release stage").performClick();
        ShadowLooper.idleMainLooper();
        Intent picker = nextStarted(login);
        assertEquals(QABuildActivity.class.getName(), picker.getComponent().getClassName());
        QABuildActivity qa = Robolectric.buildActivity(QABuildActivity.class, picker).setup().get();
        Spinner stages = qa.findViewById(R.id.environmentSpinner);
        assertEquals(AppContainer.getInstance().getReleaseStage(), stages.getSelectedItem());
    }

    @Test
    public void referralCheckHandlesTheLinkServiceAnswerAndOffersARetry() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).create().get();
        ReferralPreloadActivity preload = Robolectric.buildActivity(ReferralPreloadActivity.class, nextStarted(main)).setup().get();
        // The link service cannot be reached from here: its answer is shown with a retry.
        android.widget.TextView message = preload.findViewById(R.id.preload_referral_message_text);
        await(() -> preload.getString(R.string.no_internet).contentEquals(message.getText()));
        assertFalse(preload.isFinishing());
        assertEquals(android.view.View.VISIBLE, preload.findViewById(R.id.preload_referral_retry_panel).getVisibility());

        // A retry asks the link service again; its answer (no connection) keeps the user here with the retry.
        message.setText("");
        preload.findViewById(R.id.preload_referral_retry).performClick();
        await(() -> preload.getString(R.string.no_internet).contentEquals(message.getText()));
        assertEquals(android.view.View.VISIBLE, preload.findViewById(R.id.preload_referral_retry_panel).getVisibility());
        assertEquals(null, nextStarted(preload));
    }
}

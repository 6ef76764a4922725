package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velvevel.cropper.CropImage;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.ConfirmEmailActivity;
import com.velvevel.talk.activities.HaveAccountActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.PhoneNumberValidationActivity;
import com.velvevel.talk.activities.ReferralWelcomeActivity;
import com.velvevel.talk.activities.RegistrationActivity;
import com.velvevel.talk.activities.TermsAndConditionsActivity;
import com.velvevel.talk.activities.onboarding.ChooseAvatarActivity;
import com.velvevel.talk.activities.onboarding.CreateAccountActivity;
import com.velvevel.talk.activities.onboarding.StartOnboardingActivity;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.pojos.enums.OnboardingStep;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Registration, terms, onboarding, phone validation, e-mail confirmation and account security,
 * driven through the screens against the local API server and the chat engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest extends JobsTestBase {

    private static final String SIGNIN_OK = "{\"account\":{\"token\":\"tok\",\"account\":{\"id\":\"acc1\",\"type\":\"USER\",\"flags\":[],\"profile\":{\"username\":\"newbie1\"}}},\"adMeProfile\":{\"mobileStatus\":\"ON\",\"lockScreenStatus\":\"OFF\"}}";

    @Before
    public void freshStart() throws Exception {
        // The container outlives the methods of this class: the last one's chat session and roster
        // gone, fresh managers and no service, as at a start.
        if (AppContainer.getInstance().getWoowTalkApi() != null) AppContainer.getInstance().getWoowTalkApi().Logout();
        AppStorage.getInstance().getContactStore().clearRoster();
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        AppContainer.getInstance().initManagers();
        AppContainer.getInstance().clearWoowService();
        // Signed out with no onboarding under way (the stores outlive a test).
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("username");
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("password");
        AppContainer.getInstance().getOnboardingManager().setCurrentStep(OnboardingStep.START);
        await(() -> AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null) == null);
        // What a test does not answer is unknown to the server (the screens' side syncs included).
        answer("/", 404, "{}");
    }

    /** The screen that the given one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = nextStarted(from);
        assertNotNull("no screen started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<T> screen = Robolectric.buildActivity(expected, next).create();
        // A frame's time for the screen's stored settings (written on the storage threads).
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        screen.start().postCreate(null).resume().visible();
        ShadowLooper.idleMainLooper();
        return screen.get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // ---- invited user: confirm e-mail, welcome, terms, registration ----

    private ConfirmEmailActivity openConfirmEmail() {
        HaveAccountActivity have = Robolectric.buildActivity(HaveAccountActivity.class).setup().get();
        click(have, R.id.va_createaccount_button);
        return follow(have, ConfirmEmailActivity.class);
    }

    @Test
    public void invitedUserConfirmsTheEmailAndIsWelcomed() throws Exception {
        answer("/v3/deeplinks/confirm", 200, "{\"childEmail\":\"bob@mail.example\",\"parentUsername\":\"alice\"}");
        ConfirmEmailActivity confirm = openConfirmEmail();
        type(confirm, R.id.confirmEmailValueTextView, "bob@mail.example");
        click(confirm, R.id.btnSubmit);

        JSONObject body = new JSONObject(awaitRequest("/v3/deeplinks/confirm").getBody().readUtf8());
        assertEquals("bob@mail.example", body.getString("childEmail"));
        await(confirm::isFinishing);
        ReferralWelcomeActivity welcome = follow(confirm, ReferralWelcomeActivity.class);
        assertEquals("alice", welcome.getIntent().getStringExtra("parent_username"));
        assertEquals("alice", AppContainer.getInstance().getUserCache().getReferralUsername());
    }

    @Test
    public void confirmEmailRules() throws Exception {
        ConfirmEmailActivity confirm = openConfirmEmail();
        // A malformed address is refused on the screen, nothing is sent.
        type(confirm, R.id.confirmEmailValueTextView, "not-an-address");
        click(confirm, R.id.btnSubmit);
        assertEquals(confirm.getString(R.string.invalid_email), String.valueOf(((com.google.android.material.textfield.TextInputLayout) confirm.findViewById(R.id.inputLayoutEdit)).getError()));

        // Too many tries: the server asks for a captcha, which the screen loads and then requires.
        answer("/v3/deeplinks/confirm", 429, "[]");
        answer("/v3/authentication/captcha", 200, "{\"id\":\"cap-1\",\"captchaImg\":\"\"}");
        type(confirm, R.id.confirmEmailValueTextView, "bob@mail.example");
        click(confirm, R.id.btnSubmit);
        awaitRequest("/v3/authentication/captcha");
        await(() -> confirm.findViewById(R.id.captchaContainer).getVisibility() == android.view.View.VISIBLE);

        // An unknown address in the invitation flow: the join hint is shown on the screen.
        answer("/v3/deeplinks/confirm", 404, "[]");
        type(confirm, R.id.inputfield, "x7k2");
        click(confirm, R.id.btnSubmit);
        await(() -> confirm.findViewById(R.id.errorContainer).getVisibility() == android.view.View.VISIBLE);
        assertFalse(String.valueOf(nextStarted(confirm)), confirm.isFinishing());
    }

    private TermsAndConditionsActivity openTerms() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferralWelcomeActivity.class);
        intent.putExtra("parent_username", "alice");
        intent.putExtra("user_email", "bob@mail.example");
        ReferralWelcomeActivity welcome = Robolectric.buildActivity(ReferralWelcomeActivity.class, intent).setup().get();
        click(welcome, R.id.continue_button);
        return follow(welcome, TermsAndConditionsActivity.class);
    }

    @Test
    public void termsOutsideTheGdprRegionAreAcceptedWithDataConsent() throws Exception {
        answer("/v3/location/info", 200, "{\"gdprIncidence\":false}");
        TermsAndConditionsActivity terms = openTerms();
        awaitRequest("/v3/location/info");
        await(() -> text(terms, R.id.terms_and_conditions_text).startsWith("Txt agreement 13"));

        ((CheckBox) terms.findViewById(R.id.user_data_consent_cb)).setChecked(true);
        click(terms, R.id.button_accept);

        Intent registration = nextStarted(terms);
        assertEquals(RegistrationActivity.class.getName(), registration.getComponent().getClassName());
        assertTrue(registration.getBooleanExtra("USER_DATA_CONSENT_ACCEPTED", false));
        assertEquals("alice", registration.getStringExtra("parent_username"));
        assertEquals("bob@mail.example", registration.getStringExtra("user_email"));
    }

    private RegistrationActivity openRegistration() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class);
        intent.putExtra("USER_DATA_CONSENT_ACCEPTED", true);
        intent.putExtra("parent_username", "alice");
        intent.putExtra("user_email", "bob@mail.example");
        RegistrationActivity screen = Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static void fillRegistration(RegistrationActivity screen) {
        type(screen, R.id.welcome_username, "newbie1");
        type(screen, R.id.password, "Secret-77x");
        type(screen, R.id.password_confirm, "Secret-77x");
    }

    @Test
    public void registrationCreatesTheAccountAndSignsIn() throws Exception {
        answer("/v3/account/registration/create-new-account", 200, "{}");
        answer("/v3/authentication/signin4", 200, SIGNIN_OK);
        RegistrationActivity screen = openRegistration();
        assertEquals("bob@mail.example", text(screen, R.id.email));
        fillRegistration(screen);
        click(screen, R.id.email_submit);

        RecordedRequest create = awaitRequest("/v3/account/registration/create-new-account");
        assertEquals("true", create.getHeader("X-Auto-Consent-User-Data-GDPR"));
        JSONObject info = new JSONObject(create.getBody().readUtf8()).getJSONObject("newAccountInfo");
        assertEquals("newbie1", info.getString("username"));
        assertEquals("alice", info.getString("parentUsername"));
        assertEquals("bob@mail.example", info.getString("email"));

        // The new credentials are kept and the background service signs in with them.
        Intent service = null;
        for (int i = 0; i < 500 && service == null; i++) {
            ShadowLooper.idleMainLooper();
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Thread.sleep(10);
        }
        assertNotNull("service not started", service);
        Robolectric.buildService(WoowService.class, service).create().startCommand(0, 1);
        String signIn = awaitRequest("/v3/authentication/signin4").getBody().readUtf8();
        assertTrue(signIn, signIn.contains("\"username\":\"newbie1\""));
        await(AppContainer.getInstance().getUserCache()::isFullyLoggedIn);
        await(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void refusedRegistrationMarksTheFieldAndTooManyTriesAskForACaptcha() throws Exception {
        RegistrationActivity screen = openRegistration();
        fillRegistration(screen);

        answer("/v3/account/registration/create-new-account", 400, "[{\"error\":\"UsernameInUseException\"}]");
        click(screen, R.id.email_submit);
        awaitRequest("/v3/account/registration/create-new-account");
        await(() -> screen.getString(R.string.username_unavailable).equals(text(screen, R.id.welcome_username_invalid_feedback)));
        assertFalse(screen.isFinishing());

        type(screen, R.id.welcome_username, "newbie2");
        answer("/v3/account/registration/create-new-account", 429, "[]");
        answer("/v3/authentication/captcha", 200, "{\"id\":\"cap-1\",\"captchaImg\":\"\"}");
        click(screen, R.id.email_submit);
        awaitRequest("/v3/authentication/captcha");
        await(screen::hasCaptcha);
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.password_captcha).getVisibility());
    }

    @Test
    public void usernameCheckTakesNoContentAsTakenAndNotFoundAsFree() throws Exception {
        RegistrationActivity screen = openRegistration();
        EditText username = screen.findViewById(R.id.welcome_username);
        username.setText("newbie1");
        answer("/v3/account/registration/username-exists/", 204, "");
        username.getOnFocusChangeListener().onFocusChange(username, false);
        awaitRequest("/v3/account/registration/username-exists/newbie1");
        await(() -> screen.getString(R.string.username_unavailable).equals(text(screen, R.id.welcome_username_invalid_feedback)));

        username.setText("newbie2");
        answer("/v3/account/registration/username-exists/", 404, "{}");
        username.getOnFocusChangeListener().onFocusChange(username, false);
        awaitRequest("/v3/account/registration/username-exists/newbie2");
        await(() -> text(screen, R.id.welcome_username_invalid_feedback).isEmpty());
    }

    // ---- onboarding: profile, picture ----

    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Signed in, chat included, as the service leaves a sign-in. */
    private static void chatLoggedIn() throws Exception {
        signedIn();
        await(() -> "secret".equals(AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null)));
        LoginManager login = AppContainer.getInstance().getUserCache();
        login.setJabberLoggedIn(false);
        login.loginToJabber2();
        await(login::isJabberLoggedIn);
    }

    /**
     * A new account signed in at the given onboarding step (the sign-in reports it INITIALIZED);
     * the launcher forwards to the step's screen.
     */
    private static MainActivity launchAt(OnboardingStep step) throws Exception {
        chatLoggedIn();
        AppContainer.getInstance().getUserSession().getStatus().setAccountStatus("INITIALIZED");
        AppContainer.getInstance().getOnboardingManager().setCurrentStep(step);
        await(() -> AppContainer.getInstance().getOnboardingManager().getCurrentStep() == step);
        return Robolectric.buildActivity(MainActivity.class, launcher()).create().get();
    }

    private CreateAccountActivity openProfileSetup() throws Exception {
        StartOnboardingActivity start = follow(launchAt(OnboardingStep.START), StartOnboardingActivity.class);
        click(start, R.id.btn_start_onboarding);
        CreateAccountActivity profile = follow(start, CreateAccountActivity.class);
        type(profile, R.id.nameEdit, "Bob");
        type(profile, R.id.surnameEdit, "Brown");
        ((RadioButton) profile.findViewById(R.id.femaleRadio)).setChecked(true);
        click(profile, R.id.birthdayText);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue("no birthday picker", picker != null && picker.isShowing());
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(1990, 2, 15);
        picker.findViewById(R.id.btn_cam_maybe_later).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("15/03/1990", text(profile, R.id.birthdayText));
        return profile;
    }

    @Test
    public void onboardingProfileIsSavedAndLeadsToThePicture() throws Exception {
        answer("/v3/account/registration/update-account", 200, "{}");
        CreateAccountActivity profile = openProfileSetup();
        click(profile, R.id.submitButton);

        String body = awaitRequest("/v3/account/registration/update-account").getBody().readUtf8();
        assertTrue(body, body.contains("Bob") && body.contains("Brown") && body.contains("1990"));
        await(profile::isFinishing);
        follow(profile, ChooseAvatarActivity.class);
        assertEquals(OnboardingStep.CHOOSE_AVATAR, AppContainer.getInstance().getOnboardingManager().getCurrentStep());
        assertEquals("Bob", AppContainer.getInstance().getUserSession().getUserProfile().getFirstName());
    }

    @Test
    public void onboardingProfileRefusedForAgeStaysOnTheForm() throws Exception {
        answer("/v3/account/registration/update-account", 400, "[{\"field\":\"age\",\"error\":\"AgeInvalidException\"}]");
        CreateAccountActivity profile = openProfileSetup();
        click(profile, R.id.submitButton);

        awaitRequest("/v3/account/registration/update-account");
        await(() -> profile.getString(R.string.invalid_age_below).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(String.valueOf(nextStarted(profile)), profile.isFinishing());
    }

    @Test
    public void pictureFromTheGalleryIsCroppedAndUploaded() throws Exception {
        answer("/v3/avatar/user/multipart", 200, "{}");
        ChooseAvatarActivity choose = follow(launchAt(OnboardingStep.CHOOSE_AVATAR), ChooseAvatarActivity.class);
        click(choose, R.id.randomButton);

        // The system picker answers with an image.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(choose).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        ShadowLooper.idleMainLooper();

        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        ShadowLooper.idleMainLooper();
        findButton(cropper.getWindow().getDecorView(), cropper.getString(android.R.string.ok)).performClick();
        await(cropper::isFinishing);
        shadowOf(choose).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        RecordedRequest upload = awaitRequest("/v3/avatar/user/multipart");
        assertEquals("POST", upload.getMethod());
        assertTrue(upload.getBodySize() > 100);
    }

    private static android.widget.Button findButton(android.view.View view, String label) {
        if (view instanceof android.widget.Button && label.contentEquals(((android.widget.Button) view).getText())) return (android.widget.Button) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.Button b = findButton(((android.view.ViewGroup) view).getChildAt(i), label);
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void pictureSkippedAfterWarningGoesOnToPhoneValidation() throws Exception {
        ChooseAvatarActivity choose = follow(launchAt(OnboardingStep.CHOOSE_AVATAR), ChooseAvatarActivity.class);
        click(choose, R.id.confirmButton);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue("no warning", warning != null && warning.isShowing());
        assertTrue(showsText(warning.getWindow().getDecorView(), choose.getString(R.string.avatar_missing_dialog_description)));
        findButton(warning.getWindow().getDecorView(), choose.getString(R.string.avatar_missing_dialog_cta1)).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(OnboardingStep.PHONE_VALIDATION, AppContainer.getInstance().getOnboardingManager().getCurrentStep());
        // The profile step before had enabled the account, which signed up with an e-mail address.
        AppContainer.getInstance().getUserSession().getStatus().setAccountStatus("ENABLED");
        AppContainer.getInstance().getUserSession().getUserProfile().setEmail("bob@mail.example");
        Intent main = nextStarted(choose);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity next = Robolectric.buildActivity(MainActivity.class, main).create().get();
        assertEquals(PhoneNumberValidationActivity.class.getName(), nextStarted(next).getComponent().getClassName());
    }
}

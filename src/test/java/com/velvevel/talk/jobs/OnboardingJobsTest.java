package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velvevel.cropper.CropImage;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.responses.StringResponse;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.BackupCodesActivity;
import com.velvevel.talk.activities.ConfirmEmailActivity;
import com.velvevel.talk.activities.HaveAccountActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.PhoneNumberValidationActivity;
import com.velvevel.talk.activities.ReferralWelcomeActivity;
import com.velvevel.talk.activities.RegistrationActivity;
import com.velvevel.talk.activities.TermsAndConditionsActivity;
import com.velvevel.talk.activities.onboarding.ChooseAvatarActivity;
import com.velvevel.talk.activities.onboarding.CreateAccountActivity;
import com.velvevel.talk.activities.onboarding.IncomeInequalityOnboardingActivity;
import com.velvevel.talk.activities.onboarding.StartOnboardingActivity;
import com.velvevel.talk.activities.settings.SecuritySettingsActivity;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.enums.OnboardingStep;
import com.velvevel.talk.utils.UiUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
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
// The network library's queues live as long as the JVM and stay with the first method's main
// looper: a request the library sends again itself (after a token refresh) is answered only there.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OnboardingJobsTest extends JobsTestBase {

    private static final String SIGNIN_OK = "{\"account\":{\"token\":\"tok\",\"account\":{\"id\":\"acc1\",\"type\":\"USER\",\"flags\":[],\"profile\":{\"username\":\"newbie1\"}}},\"adMeProfile\":{\"mobileStatus\":\"ON\",\"lockScreenStatus\":\"OFF\"}}";

    @Before
    public void freshStart() throws Exception {
        // The start's storage load (WoowApplication.onCreate, signed out) has marked the roster as
        // loaded; then fresh managers and no service (the container outlives the methods of this class).
        await(() -> AppContainer.getInstance().getContactManager().isLoaded());
        AppContainer.getInstance().initManagers();
        AppContainer.getInstance().clearWoowService();
        // Onboarding at its start, written at once (the store's setIntSync/setBooleanSync commit on this
        // thread): setCurrentStep and setBoolean only queue the write on the store's two threads,
        // where it may land after the step the test then sets (the sign-in's CONTACTS_PERMISSIONS).
        AppStorage.getInstance().getClearableStandardPrefsStore().setIntSync("onboarding_current_step", OnboardingStep.START.getStep());
        AppStorage.getInstance().getClearableStandardPrefsStore().setBooleanSync("onboarding_finished", false);
        // The last screen of the previous method is gone (paused) with any dialog it showed.
        UiUtils.resetViewCaches();
        // What a test does not answer is unknown to the server (the screens' side syncs included).
        answer("/", 404, "{}");
    }

    /** Signed out again, so that the next method's start finds no session (the stores outlive a test). */
    @After
    public void signOut() throws Exception {
        if (AppContainer.getInstance().getWoowTalkApi() != null) AppContainer.getInstance().getWoowTalkApi().Logout();
        AppContainer.getInstance().getUserCache().setWsSession(null);
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("username");
        AppStorage.getInstance().getClearableSecurePrefsStore().remove("password");
        AppStorage.getInstance().getContactStore().clearRoster();
        await(() -> AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null) == null);
        // Fresh managers, so that the next start's storage load is seen marking its roster.
        AppContainer.getInstance().initManagers();
    }

    /** The screen that the given one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return follow(from, expected, () -> true);
    }

    /** As above; once created, the screen is resumed when what it stores (on the storage threads) is there. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, Class<T> expected, java.util.function.BooleanSupplier stored) {
        // Screens that route on (the launcher, a finished request) may start the next one later.
        try {
            await(() -> shadowOf(from).peekNextStartedActivity() != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Intent next = nextStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<T> screen = Robolectric.buildActivity(expected, next).create();
        try {
            await(stored);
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
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(WoowService.class, service).create().startCommand(0, 1);
        String signIn = awaitRequest("/v3/authentication/signin4").getBody().readUtf8();
        assertTrue(signIn, signIn.contains("\"username\":\"newbie1\""));
        await(AppContainer.getInstance().getUserCache()::isFullyLoggedIn);
        await(screen::isFinishing);
        // The main screen, or (a new account) the first onboarding screen the sign-in routes to.
        String next = nextStarted(screen).getComponent().getClassName();
        assertTrue(next, next.equals(MainActivity.class.getName()) || next.equals(StartOnboardingActivity.class.getName()));
    }

    @Test
    public void refusedRegistrationMarksTheFieldAndTooManyTriesAskForACaptcha() throws Exception {
        RegistrationActivity screen = openRegistration();
        fillRegistration(screen);

        answer("/v3/account/registration/create-new-account", 400, "[{\"error\":\"UsernameInUseException\"}]");
        click(screen, R.id.email_submit);
        awaitRequest("/v3/account/registration/create-new-account");
        await(() -> screen.getString(R.string.username_unavailable).equals(text(screen, R.id.welcome_username_invalid_feedback)));
        assertFalse(String.valueOf(nextStarted(screen)), screen.isFinishing());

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

    /** Signed in, once the stores (written on their own threads) hold it. */
    private static void signedInStored() throws Exception {
        signedIn();
        await(() -> "secret".equals(AppStorage.getInstance().getClearableSecurePrefsStore().readString("password", null))
                && AppContainer.getInstance().getOnboardingManager().getCurrentStep() == OnboardingStep.CONTACTS_PERMISSIONS);
    }

    /** Signed in, chat included, as the service leaves a sign-in. */
    private static void chatLoggedIn() throws Exception {
        signedInStored();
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
        CreateAccountActivity profile = follow(start, CreateAccountActivity.class,
                () -> AppContainer.getInstance().getOnboardingManager().getCurrentStep() == OnboardingStep.PROFILE_SETUP);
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
        await(() -> AppContainer.getInstance().getOnboardingManager().getCurrentStep() == OnboardingStep.CHOOSE_AVATAR); // stored on the store's own threads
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
    public void profileFormReopensWithTheStoredBirthday() throws Exception {
        MainActivity main = launchAt(OnboardingStep.PROFILE_SETUP);
        // Entered before (March is stored as 2), and the session holds the same profile.
        AppContainer.getInstance().getOnboardingManager().setFirstName("Bob");
        AppContainer.getInstance().getOnboardingManager().setBirthDate(15, 2, 1990);
        await(() -> AppContainer.getInstance().getOnboardingManager().isProfileStored());
        var me = AppContainer.getInstance().getUserSession().getUserProfile();
        me.setFirstName("Bob");
        me.setGender(com.torlarex.pojolib.backendapi.account.Gender.MALE);
        me.setBirthday2(new com.torlarex.pojolib.backendapi.account.Birthday(15, 3, 1990));

        CreateAccountActivity profile = follow(main, CreateAccountActivity.class);
        assertEquals("15/03/1990", text(profile, R.id.birthdayText));
    }

    @Test
    public void pictureFromTheGalleryIsCroppedAndUploaded() throws Exception {
        answer("/v3/avatar/user/multipart", 200, "{}");
        ChooseAvatarActivity choose = follow(launchAt(OnboardingStep.CHOOSE_AVATAR), ChooseAvatarActivity.class);
        click(choose, R.id.randomButton);

        // The system picker answers with an image.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = nextForResult(choose, Intent.ACTION_GET_CONTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        writePhoto(image);
        shadowOf(choose).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        ShadowLooper.idleMainLooper();

        cropAndUpload(choose, false);
    }

    /**
     * The next screen started for a result with the given action or screen class name (others,
     * such as a redirect the launcher repeats, skipped), or null.
     */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult nextForResult(Activity screen, String actionOrClass) {
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (actionOrClass.equals(r.intent.getAction()) || r.intent.getComponent() != null && actionOrClass.equals(r.intent.getComponent().getClassName())) return r;
        }
        return null;
    }

    /**
     * The cropper the screen started (after the camera wrote the photo it reads, if taken),
     * confirmed, its result handed back; the upload it leads to.
     */
    private void cropAndUpload(ChooseAvatarActivity choose, boolean taken) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = nextForResult(choose, CropImage.class.getName());
        assertNotNull("no cropper", crop);
        if (taken) writePhoto(new File(Uri.parse(crop.intent.getStringExtra("source-image-uri")).getPath()));
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        ShadowLooper.idleMainLooper();
        findButton(cropper.getWindow().getDecorView(), cropper.getString(android.R.string.ok)).performClick();
        await(cropper::isFinishing);
        shadowOf(choose).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        RecordedRequest upload = awaitRequest("/v3/avatar/user/multipart");
        assertEquals("POST", upload.getMethod());
        assertTrue(upload.getBodySize() > 100);
    }

    private static void writePhoto(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void pictureFromTheCameraAsksForThePermissionFirst() throws Exception {
        answer("/v3/avatar/user/multipart", 200, "{}");
        ChooseAvatarActivity choose = follow(launchAt(OnboardingStep.CHOOSE_AVATAR), ChooseAvatarActivity.class);
        click(choose, R.id.avatarImage);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("no permission dialog", ask != null && ask.isShowing()
                && showsText(ask.getWindow().getDecorView(), choose.getString(R.string.permissions_dlg_camera_single_title)));
        assertEquals(null, nextForResult(choose, android.provider.MediaStore.ACTION_IMAGE_CAPTURE));
        ask.dismiss();

        // Granted: the camera takes the photo into the file the cropper then reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(choose, R.id.avatarImage);
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = nextForResult(choose, android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        assertNotNull("no camera", capture);
        shadowOf(choose).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        cropAndUpload(choose, true);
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

        await(() -> AppContainer.getInstance().getOnboardingManager().getCurrentStep() == OnboardingStep.PHONE_VALIDATION);
        // The profile step before had enabled the account, which signed up with an e-mail address.
        AppContainer.getInstance().getUserSession().getStatus().setAccountStatus("ENABLED");
        AppContainer.getInstance().getUserSession().getUserProfile().setEmail("bob@mail.example");
        Intent main = nextStarted(choose);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity next = Robolectric.buildActivity(MainActivity.class, main).create().get();
        assertEquals(PhoneNumberValidationActivity.class.getName(), nextStarted(next).getComponent().getClassName());
    }

    @Test
    public void startAtThePhoneValidationStepOpensIt() throws Exception {
        // Signed in before: the start finds the stored credentials; the picture step is behind.
        chatLoggedIn();
        storedCredentials(USER, "secret");
        AppContainer.getInstance().getUserSession().getUserProfile().setEmail("bob@mail.example");
        AppContainer.getInstance().getOnboardingManager().setCurrentStep(OnboardingStep.PHONE_VALIDATION);
        await(() -> AppContainer.getInstance().getOnboardingManager().getCurrentStep() == OnboardingStep.PHONE_VALIDATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).create().get();
        assertEquals(PhoneNumberValidationActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    // ---- phone validation ----

    private PhoneNumberValidationActivity openPhoneValidationAtCodeEntry() throws Exception {
        chatLoggedIn();
        // Signed up with an e-mail address, no phone number validated yet.
        AppContainer.getInstance().getUserSession().getUserProfile().setEmail("bob@mail.example");
        await(() -> CountryRepository.getInstance().isLoaded());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        String smsMethod = "{\"isValidated\":false,\"availableValidationMethod\":\"SMS\",\"timeToWait\":0}";
        answer("/v3/phone-validation/accounts/status", 200, smsMethod);
        answer("/v3/phone-validation/accounts/request-code", 200, smsMethod);
        PhoneNumberValidationActivity screen = Robolectric.buildActivity(PhoneNumberValidationActivity.class).setup().get();
        awaitRequest("/v3/phone-validation/accounts/status");
        await(() -> "+49".equals(text(screen, R.id.initial_phone_country_code)));

        type(screen, R.id.initial_phone_number_edit_text, "15123456789");
        click(screen, R.id.initial_send_button);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("no confirmation", confirm != null && confirm.isShowing());
        confirm.findViewById(R.id.btn_cam_maybe_later).performClick();
        String body = awaitRequest("/v3/phone-validation/accounts/request-code").getBody().readUtf8();
        assertTrue(body, body.contains("15123456789"));
        await(() -> screen.findViewById(R.id.validation_code_container).getVisibility() == android.view.View.VISIBLE);
        return screen;
    }

    @Test
    public void phoneNumberIsValidatedWithTheSmsCode() throws Exception {
        answer("/v3/phone-validation/accounts/validate-code/", 200, "{}");
        PhoneNumberValidationActivity screen = openPhoneValidationAtCodeEntry();
        type(screen, R.id.validation_code_edittext, "4821");

        awaitRequest("/v3/phone-validation/accounts/validate-code/4821");
        com.velvevel.talk.pojos.webservice.UserAccount session = AppContainer.getInstance().getUserSession();
        await(() -> session.hasValidatedContact(screen));
        // The success dialog itself (a dialog shown before it may still be the latest).
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.dialog_validation_watch_video)));
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btn_cam_maybe_later).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongSmsCodeIsClearedAndReported() throws Exception {
        answer("/v3/phone-validation/accounts/validate-code/", 400, "{}");
        PhoneNumberValidationActivity screen = openPhoneValidationAtCodeEntry();
        type(screen, R.id.validation_code_edittext, "4821");

        awaitRequest("/v3/phone-validation/accounts/validate-code/4821");
        await(() -> text(screen, R.id.validation_code_edittext).isEmpty());
        assertTrue(showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.code_incorrect)));
        assertFalse(screen.isFinishing());
    }

    // ---- account security ----

    /** Signed in with a session token from the sign-in. */
    private static void signedInWithToken(String token) throws Exception {
        signedInStored();
        BackendApi.getInstance().getConfig().handleLoginResponse(new StringResponse(200, token), null);
    }

    private static final String CODES = "{\"newCodes\":[\"1111-2222\",\"3333-4444\"],\"usedCodes\":[\"5555-6666\"]}";

    /** The security settings' "view backup codes" choice; returns the codes screen it opened. */
    private BackupCodesActivity viewBackupCodes() throws Exception {
        SecuritySettingsActivity security = Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get();
        click(security, R.id.vShowBackupCodes);
        Dialog options = ShadowDialog.getLatestDialog();
        findButton(options.getWindow().getDecorView(), security.getString(R.string.a_s_view_backup_codes)).performClick();
        await(() -> shadowOf(security).peekNextStartedActivity() != null);
        return follow(security, BackupCodesActivity.class);
    }

    @Test
    public void backupCodesAreShownAndSaved() throws Exception {
        signedInWithToken("tok");
        answer("/v3/authentication/bypass-codes", 200, CODES);
        BackupCodesActivity codes = viewBackupCodes();
        assertTrue(showsText(codes.findViewById(R.id.backup_codes_table), "3333-4444"));
        assertTrue(showsText(codes.findViewById(R.id.backup_codes_table), "5555-6666"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(codes, R.id.save_codes);
        File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "chatapp-backup-codes.txt");
        await(() -> saved.length() > 0);
        String content = new String(java.nio.file.Files.readAllBytes(saved.toPath()));
        assertTrue(content, content.contains("1111-2222") && content.contains("5555-6666"));
    }

    @Test
    public void backupCodesAreRegeneratedAfterConfirming() throws Exception {
        signedInWithToken("tok");
        answer("/v3/authentication/bypass-codes", 200, "{\"newCodes\":[\"7777-8888\"],\"usedCodes\":[]}");
        SecuritySettingsActivity security = Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get();
        click(security, R.id.vShowBackupCodes);
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), security.getString(R.string.a_s_generate_new_backup_codes)).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(showsText(confirm.getWindow().getDecorView(), security.getString(R.string.a_twofa_new_backup_alert_content)));
        confirm.findViewById(R.id.btn_cam_maybe_later).performClick();

        // New codes are asked for (the viewing choice reads them), and the new ones are shown.
        assertEquals("POST", awaitRequest("/v3/authentication/bypass-codes").getMethod());
        BackupCodesActivity codes = follow(security, BackupCodesActivity.class);
        assertTrue(showsText(codes.findViewById(R.id.backup_codes_table), "7777-8888"));
    }

    @Test
    public void accessTokenExpiredIsRefreshedAndTheRequestRetried() throws Exception {
        signedInWithToken("old-token");
        // The codes are refused once (the token expired); a sign-in after that hands out another.
        java.util.concurrent.atomic.AtomicInteger codeRequests = new java.util.concurrent.atomic.AtomicInteger();
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public okhttp3.mockwebserver.MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals("/v3/authentication/bypass-codes")) {
                    return codeRequests.getAndIncrement() == 0 ? new okhttp3.mockwebserver.MockResponse().setResponseCode(401).setBody("{}")
                            : new okhttp3.mockwebserver.MockResponse().setBody(CODES);
                }
                if (path.equals("/v3/authentication/signin4")) {
                    String token = codeRequests.get() == 0 ? "old-token" : "new-token";
                    return new okhttp3.mockwebserver.MockResponse().setBody(SIGNIN_OK.replace("\"tok\"", "\"" + token + "\""));
                }
                return new okhttp3.mockwebserver.MockResponse().setResponseCode(404).setBody("{}");
            }
        });
        SecuritySettingsActivity security = Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get();
        click(security, R.id.vShowBackupCodes);
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), security.getString(R.string.a_s_view_backup_codes)).performClick();

        // The codes arrive: the refused request was sent again with the token of a new sign-in.
        await(() -> shadowOf(security).peekNextStartedActivity() != null);
        assertEquals(BackupCodesActivity.class.getName(), nextStarted(security).getComponent().getClassName());
        java.util.List<RecordedRequest> codes = new java.util.ArrayList<>();
        boolean refreshed = false;
        for (RecordedRequest r; (r = server.takeRequest(10, java.util.concurrent.TimeUnit.MILLISECONDS)) != null; ) {
            if (r.getPath().equals("/v3/authentication/bypass-codes")) codes.add(r);
            if (r.getPath().equals("/v3/authentication/signin4") && "token".equals(r.getHeader("X-TOKEN-ONLY"))) refreshed = true;
        }
        assertTrue(refreshed);
        assertEquals(2, codes.size());
        assertEquals("WOOWAUTH: old-token", codes.get(0).getHeader("Authorization"));
        assertEquals("WOOWAUTH: new-token", codes.get(1).getHeader("Authorization"));
    }

    // ---- intro slides, session ----

    /** The main screen of a signed-in user whose onboarding is done. */
    private static MainActivity openMain() throws Exception {
        chatLoggedIn();
        AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(RuntimeEnvironment.getApplication());
        await(AppContainer.getInstance().getOnboardingManager()::isOnboardingFinished);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void introSlidesOpenFromTheMenuAndCloseAtTheEnd() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.personal_row_settings).performClick();
        IncomeInequalityOnboardingActivity slides = follow(main, IncomeInequalityOnboardingActivity.class);
        assertTrue(showsText(slides.getWindow().getDecorView(), slides.getString(R.string.chat_page_fragment_smart_search_title)));
        assertEquals(slides.getString(R.string.chat_page_fragment_smart_search_title), text(slides, R.id.title));

        for (int page = 0; page < 5; page++) click(slides, R.id.action_next);
        assertEquals(slides.getString(R.string.title_finish), text(slides, R.id.action_next));
        assertTrue(showsText(slides.getWindow().getDecorView(), slides.getString(R.string.chat_page_fragment_shared_canvas_title)));
        assertTrue(slides.isFinishing());
    }

    @Test
    public void sessionEndsThreeMinutesAfterTheAppLeavesTheScreen() throws Exception {
        chatLoggedIn();
        AppContainer.getInstance().setWoowService(Robolectric.buildService(WoowService.class).get());
        org.robolectric.android.controller.ActivityController<SecuritySettingsActivity> screen = Robolectric.buildActivity(SecuritySettingsActivity.class).setup();

        // Back within the time: the session stays.
        screen.pause();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.MINUTES);
        screen.resume();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.MINUTES);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());

        // Away for three minutes: the background service is stopped.
        screen.pause();
        ShadowLooper.idleMainLooper(181, java.util.concurrent.TimeUnit.SECONDS);
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertNotNull("service not stopped", stopped);
        assertEquals(WoowService.class.getName(), stopped.getComponent().getClassName());
    }
}

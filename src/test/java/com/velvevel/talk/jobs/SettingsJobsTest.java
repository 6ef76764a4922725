package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.provider.Settings;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.torlarex.pojolib.backendapi.account.privacy.AccountPrivacyType;
import com.velvevel.talk.R;
import androidx.fragment.app.DialogFragment;

import com.velvevel.talk.activities.BackupCodesActivity;
import com.velvevel.talk.activities.DialpadActivity;
import com.velvevel.talk.activities.LeaderboardInfoActivity;
import com.velvevel.talk.activities.TalkTutorialActivity;
import com.velvevel.talk.activities.LockScreenActivity;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.WebTutorialActivity;
import com.velvevel.talk.features.offlinewebsites.OfflineWebsitesManager;
import com.velvevel.talk.new_arch.kt.settings.notifications.NotificationsSettingsActivity;
import com.torlarex.networklib.BackendApi;
import com.velvevel.talk.activities.reports.ReportProblemActivity;
import com.velvevel.talk.activities.reports.SendFeedbackActivity;
import com.velvevel.talk.activities.settings.AccountSettingsActivity;
import com.velvevel.talk.activities.settings.AutoDownloadSettingsActivity;
import com.velvevel.talk.activities.settings.DataUsageActivity;
import com.velvevel.talk.activities.settings.BlockedContactsActivity;
import com.velvevel.talk.activities.settings.EditPrivacyActivity;
import com.velvevel.talk.activities.settings.LeaderboardPrivacyActivity;
import com.velvevel.talk.activities.settings.SecuritySettingsActivity;
import com.velvevel.talk.activities.settings.VibrationAndSounsSettingsActivity;
import com.velvevel.talk.activities.settings.SettingsActivity;
import com.velvevel.talk.activities.settings.SettingsPersonalAds;
import com.velvevel.talk.pojos.country.CountryRepository;
import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.webservice.PersonalInfo;
import com.velvevel.talk.utils.UiUtils;
import com.velvevel.talk.views.ConfirmDialog;
import com.velvevel.talk.views.LockScreenTurnOnDialog;
import com.torlarex.pojolib.backendapi.account.privacy.AccountPrivacySettings;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.lockscreen.LockscreenTrackService;
import com.velvevel.talk.managers.lockscreen.WoowAccessibilityService;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Settings screens of a signed-in user: what a switch stores and what it sends to the backend
 * (a MockWebServer on this machine).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends JobsTestBase {

    @Before
    public void user() throws Exception {
        signedIn();
        // signed in to the chat engine too, as the main screen leaves a user (the stand-in answers)
        AppContainer.getInstance().getUserCache().loginToJabber2();
        await(() -> AppContainer.getInstance().getUserCache().isFullyLoggedIn());
        // the main screen's contacts tab lets dialogs show (UiUtils.clearViewCaches); the app's
        // singletons live on from the class's earlier tests, so a dialog left open is forgotten
        UiUtils.resetViewCaches();
        UiUtils.clearViewCaches();
        // the country list the sign-in asks for loads in the background: let it land in this test
        long end = System.currentTimeMillis() + 2000;
        while (!CountryRepository.getInstance().isLoaded() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Opens the screen an Intent names, as Android does for the Intent a click started. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return opened;
    }

    /** Clicks a view of the screen and opens the screen that the click started. */
    private static <T extends Activity> T clickThrough(Activity from, int viewId) throws Exception {
        from.findViewById(viewId).performClick();
        return open(nextStarted(from));
    }

    /**
     * The main screen's drawer: the personal page's help row opens the settings hub. The user
     * first closes what the main screen pops up (only one app dialog shows at a time).
     */
    private static SettingsActivity openSettings() throws Exception {
        MainActivity main = open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing()) shown.dismiss();
        }
        return clickThrough(main, R.id.personal_row_help);
    }

    private static CheckBox openLeaderboardPrivacy() throws Exception {
        LeaderboardPrivacyActivity screen = clickThrough(openSettings(), R.id.view_notifications);
        return screen.findViewById(R.id.cbLeaderboardActive);
    }

    /**
     * Taps the rows of the open choice dialog that show these texts, then its OK button (the main
     * screen may show dialogs of its own meanwhile).
     */
    private static void choose(String... options) {
        Dialog dialog = null;
        ViewGroup rows = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            ViewGroup found = shown.findViewById(R.id.container) != null ? shown.findViewById(R.id.container) : shown.findViewById(R.id.dialog_content_container);
            if (shown.isShowing() && found != null) {
                dialog = shown;
                rows = found;
            }
        }
        assertTrue("no choice dialog shows", dialog != null);
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (String option : options) if (showsText(rows.getChildAt(i), option)) rows.getChildAt(i).performClick();
        }
        dialog.findViewById(R.id.positivebutton).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the hub's row that shows this word and opens the screen that the tap started. */
    private static <T extends Activity> T tapRow(Activity hub, String word) throws Exception {
        clickText(hub.getWindow().getDecorView(), word);
        return open(nextStarted(hub));
    }

    @Test
    public void settingsHubRowsOpenTheScreensTheirWordsName() throws Exception {
        SettingsActivity hub = openSettings();

        assertEquals(AccountSettingsActivity.class, clickThrough(hub, R.id.view_account).getClass());
        assertEquals(AutoDownloadSettingsActivity.class, tapRow(hub, "Media auto-download").getClass());
        assertEquals(SecuritySettingsActivity.class, tapRow(hub, "Security").getClass());
        assertEquals(LeaderboardPrivacyActivity.class, tapRow(hub, "Leaderboard privacy").getClass());
        // the data-usage row, shown on a device that supports HD calls
        assertEquals(DataUsageActivity.class, tapRow(hub, "Data usage").getClass());
        // the sounds screen's own button closes it: it does not repeat the row's word
        VibrationAndSounsSettingsActivity sounds = tapRow(hub, "Vibration and sounds");
        assertFalse(showsText(sounds.findViewById(R.id.save), "Vibration and sounds"));
        // each of its rows is a 48 dp tap target whose value is told apart from its title
        View row = sounds.findViewById(R.id.view_vibrate_on_messages);
        assertTrue(row.getHeight() >= 48 * sounds.getResources().getDisplayMetrics().density
                && ((TextView) row.findViewById(R.id.value)).getCurrentTextColor() != ((TextView) row.findViewById(R.id.item_title)).getCurrentTextColor());
    }

    /**
     * From the start as ada: vibration and sounds, changed (the earnings sound ticked off, then on
     * again; network left with vibrate alone), saved and left, opens again each time showing what
     * was saved.
     */
    @Test
    public void vibrationAndSoundsChangedAndSavedOpenAgainWithTheNewValues() throws Exception {
        startedAs("ada");
        SettingsActivity hub = openSettings();
        for (int i = 0; i < 10; i++) {
            clickText(hub.getWindow().getDecorView(), "Vibration and sounds");
            ActivityController<VibrationAndSounsSettingsActivity> sounds = Robolectric.buildActivity(VibrationAndSounsSettingsActivity.class, nextStarted(hub)).setup();
            View screen = sounds.get().getWindow().getDecorView();
            assertTrue(showsText(screen.findViewById(R.id.view_vibrate_on_earnings), i % 2 == 1 ? "Alert vibrate, Alert light" : "Alert vibrate, Alert sound, Alert light"));
            assertTrue(showsText(screen.findViewById(R.id.view_vibrate_on_network), i == 0 ? "Alert vibrate, Alert sound, Alert light" : "Alert vibrate"));

            screen.findViewById(R.id.view_vibrate_on_earnings).performClick();
            choose("Alert sound");
            if (i == 0) {
                screen.findViewById(R.id.view_vibrate_on_network).performClick();
                choose("Alert sound", "Alert light");
            }
            screen.findViewById(R.id.save).performClick();
            assertTrue(sounds.get().isFinishing());
            sounds.pause().stop().destroy();
            // the writes the screen left on the stores' pools land before the user comes back
            finishBackgroundWork();
        }
    }

    @Test
    public void whoSeesMyProfileIsChosenInPrivacySettingsAndSentToTheBackend() throws Exception {
        AccountPrivacySettings privacy = AppContainer.getInstance().getUserSession().getPrivacySettings();
        privacy.setBirthdayDayMonthSettings(AccountPrivacyType.PUBLIC);
        privacy.setBirthdayYearSettings(AccountPrivacyType.PUBLIC);
        AccountSettingsActivity account = clickThrough(openSettings(), R.id.view_account);
        EditPrivacyActivity screen = clickThrough(account, R.id.Button_right);

        screen.findViewById(R.id.Button_change_privacy_image).performClick();
        choose(screen.getString(R.string.activity_edit_privacy_friends));

        RecordedRequest request = awaitRequest("/v3/account/my-profile/privacy");
        assertEquals("PUT", request.getMethod());
        JSONObject sent = new JSONObject(request.getBody().readUtf8());
        assertEquals("FRIENDS", sent.getString("birthdayDayMonthSettings"));
        // the share-with-friends box (checked, as the year was public) keeps the year public
        assertEquals("PUBLIC", sent.getString("birthdayYearSettings"));
        TextView shown = screen.findViewById(R.id.Button_change_privacy_image).findViewById(R.id.TextView_summary);
        assertEquals(screen.getString(R.string.activity_edit_privacy_friends), shown.getText().toString());
    }

    @Test
    public void soundTurnedOffInTheHubIsKeptByTheChatServerAndItsRowFollows() throws Exception {
        SettingsActivity hub = openSettings();
        TextView sound = hub.findViewById(R.id.view_first_option).findViewById(R.id.title);
        String off = " (" + hub.getString(R.string.settings_feature_off) + ")";
        assertFalse(sound.getText().toString().endsWith(off));

        hub.findViewById(R.id.view_first_option).performClick();
        choose("Turn OFF");

        // the chat server's settings update fills the session's alert settings, then the row
        await(() -> sound.getText().toString().endsWith(off));
        assertFalse(AppContainer.getInstance().getUserSession().getAlertSettings().getSoundSetting().isEnabled());
    }

    @Test
    public void blockedContactsOpenFromAccountSettings() throws Exception {
        AccountSettingsActivity account = clickThrough(openSettings(), R.id.view_account);
        assertEquals(BlockedContactsActivity.class, clickThrough(account, R.id.Button_left).getClass());
    }

    /** The settings store writes on its own executor: a value is there once it reads back. */
    private static void awaitStored(String key, String value) throws InterruptedException {
        await(() -> value.equals(AppStorage.getInstance().getSettingsPrefsStore().readString(key, null)));
    }

    private static void store(String key, String value) throws InterruptedException {
        AppStorage.getInstance().getSettingsPrefsStore().setString(key, value);
        awaitStored(key, value);
    }

    @Test
    public void autoDownloadOnWifiIsChosenAndStored() throws Exception {
        store("auto_download_on_wifi", FileType.getNonNoneFileTypesString());
        AutoDownloadSettingsActivity screen = clickThrough(openSettings(), R.id.view_language);
        String images = FileType.getLabel(screen, FileType.IMAGE);

        screen.findViewById(R.id.Button_auto_download_wifi_data).performClick();
        choose(images);

        // the wifi default holds every type; tapping images leaves video (voice messages always load)
        awaitStored("auto_download_on_wifi", String.valueOf(FileType.VIDEO.getFileType()));
    }

    @Test
    public void personalisedAdsAreTurnedOffFromSettings() throws Exception {
        PersonalInfo me = AppContainer.getInstance().getUserSession().getPersonalInfo();
        me.setUserDataConsentGiven(true);
        me.setPersonalAdsConsent("true");
        SettingsPersonalAds screen = clickThrough(openSettings(), R.id.view_storage);
        CheckBox noPersonalAds = screen.findViewById(R.id.swPersonalAds);
        assertFalse(noPersonalAds.isChecked());

        noPersonalAds.performClick();

        RecordedRequest request = awaitRequest("/v3/account/settings");
        assertEquals("false", new JSONObject(request.getBody().readUtf8()).getJSONObject("settings").getString("account.consent.personal-ads"));
        await(() -> !me.hasPersonalAdsConsent());
        // the row stays, to turn them on again
        assertEquals(android.view.View.VISIBLE, openSettings().findViewById(R.id.view_storage).getVisibility());
    }

    @Test
    public void leaderboardForFriendsOnlyIsStoredAndSentToTheBackend() throws Exception {
        AppContainer.getInstance().getUserSession().getPrivacySettings().setLeaderboardsSettings(AccountPrivacyType.PUBLIC);
        CheckBox friendsOnly = openLeaderboardPrivacy();
        assertFalse(friendsOnly.isChecked());

        friendsOnly.performClick();

        RecordedRequest request = awaitRequest("/v3/account/my-profile/privacy");
        assertEquals("PUT", request.getMethod());
        assertEquals("FRIENDS", new JSONObject(request.getBody().readUtf8()).getString("leaderboardsSettings"));
        assertEquals(AccountPrivacyType.FRIENDS,
                AppContainer.getInstance().getUserSession().getPrivacySettings().getLeaderboardsSettings());
    }

    @Test
    public void storedFriendsOnlyShowsCheckedAndUncheckingMakesTheLeaderboardPublic() throws Exception {
        AppContainer.getInstance().getUserSession().getPrivacySettings().setLeaderboardsSettings(AccountPrivacyType.FRIENDS);
        CheckBox friendsOnly = openLeaderboardPrivacy();
        assertTrue(friendsOnly.isChecked());

        friendsOnly.performClick();

        RecordedRequest request = awaitRequest("/v3/account/my-profile/privacy");
        assertEquals("PUBLIC", new JSONObject(request.getBody().readUtf8()).getString("leaderboardsSettings"));
    }

    private static void fill(Activity form, String title, String description) {
        ((EditText) form.findViewById(R.id.EditText_title)).setText(title);
        ((EditText) form.findViewById(R.id.EditText_description)).setText(description);
    }

    @Test
    public void reportedProblemIsSentAndThePreviousLogsFollowAsItsAttachment() throws Exception {
        // a log of the previous run (the logger writes the current one under log_<log_number>)
        int run = AppStorage.getInstance().getAccountPrefsStore().readInt("log_number", 1);
        File logs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs/log_" + (run - 1));
        logs.mkdirs();
        Files.write(new File(logs, "ws_log.txt").toPath(), "GET /v3/account".getBytes());
        synchronized (answers) {
            answers.put("/v3/feedback/bug-reports3", new MockResponse().setResponseCode(201)
                    .setHeader("Location", "/v3/feedback/bug-reports/77"));
        }
        ReportProblemActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), ReportProblemActivity.class));
        fill(screen, "Calls drop", "After ten seconds");

        screen.findViewById(R.id.Button_submit).performClick();

        JSONObject report = new JSONObject(awaitRequest("/v3/feedback/bug-reports3").getBody().readUtf8());
        assertEquals("Calls drop", report.getString("summary"));
        assertEquals("After ten seconds", report.getString("description"));
        RecordedRequest upload = awaitRequest("/v3/feedback/bug-reports/77/attachments");
        File zip = File.createTempFile("attachment", ".zip");
        Files.write(zip.toPath(), upload.getBody().readByteArray());
        try (ZipFile archive = new ZipFile(zip)) {
            FileHeader entry = archive.getFileHeaders().get(0);
            assertEquals("ws_log.txt", entry.getFileName());
            assertTrue(entry.isEncrypted());
        }
        await(() -> ShadowDialog.getLatestDialog() != null && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                screen.getString(R.string.bugreport_success_text)));
    }

    @Test
    public void attachOnTheReportFormsPicksAPictureAndKeepsWhatWasTyped() throws Exception {
        for (Class<? extends Activity> form : java.util.Arrays.asList(ReportProblemActivity.class, SendFeedbackActivity.class)) {
            Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), form));
            fill(screen, "Calls drop", "After ten seconds");

            screen.findViewById(R.id.Button_action).performClick();

            assertFalse(screen.isFinishing());
            assertEquals(Intent.ACTION_PICK, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
            assertEquals("Calls drop", ((EditText) screen.findViewById(R.id.EditText_title)).getText().toString());
        }
    }

    @Test
    public void feedbackIsSentAsAnImprovement() throws Exception {
        SendFeedbackActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), SendFeedbackActivity.class));
        fill(screen, "Dark theme", "Please");

        screen.findViewById(R.id.Button_send).performClick();

        JSONObject feedback = new JSONObject(awaitRequest("/v3/feedback/feedback2").getBody().readUtf8());
        assertEquals("IMPROVEMENT", feedback.getString("type"));
        assertEquals("Dark theme", feedback.getString("summary"));
        assertEquals("Please", feedback.getString("description"));
    }

    @Test
    public void apiCallsFollowTheDeviceLanguage() throws Exception {
        RuntimeEnvironment.setQualifiers("de");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        ShadowLooper.idleMainLooper();

        openLeaderboardPrivacy().performClick();

        assertEquals("de", awaitRequest("/v3/account/my-profile/privacy").getHeader("Accept-Language"));
    }

    @Test
    public void lockScreenTurnedOnIsStoredAndWatchesTheScreen() throws Exception {
        // the user has let the app's accessibility service run (system settings)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(RuntimeEnvironment.getApplication(), WoowAccessibilityService.class).flattenToString());
        LockScreenActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), LockScreenActivity.class));
        CompoundButton lockScreen = screen.findViewById(R.id.lockscreen_ads_status_switch);
        assertFalse(lockScreen.isChecked());

        lockScreen.performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment turnOn = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(LockScreenTurnOnDialog.TAG);
        turnOn.getDialog().findViewById(R.id.btn_accept).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(lockScreen.isChecked());
        assertEquals("ON", AppContainer.getInstance().getUserSession().getAccountSettings().getLockScreenStatus());
        Intent tracking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LockscreenTrackService.class.getName(), tracking.getComponent().getClassName());
    }

    @Test
    public void offlineWebsiteFromTheStaticHostIsDownloadedAndShownByTheTutorial() throws Exception {
        ByteArrayOutputStream site = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(site)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write("<h1>How earnings add up</h1>".getBytes());
        }
        BackendApi.getInstance().getConfig().setSecondaryDomain(server.url("/static/offline_websites.json").toString());
        answer("/static/offline_websites.json", 200, "[{\"name\":\"combined.earnings\",\"language\":\"en\",\"version\":\"2\","
                + "\"timestamp\":5,\"url\":\"" + server.url("/static/combined.earnings/en.zip") + "\"}]");
        synchronized (answers) {
            answers.put("/static/combined.earnings/en.zip", new MockResponse().setBody(new Buffer().write(site.toByteArray())));
        }

        // as the sign-in does (LoginManager.updateServicesAfterLogin)
        AppContainer.getInstance().getOfflineWebsitesManager().requestDownload(RuntimeEnvironment.getApplication(),
                OfflineWebsitesManager.createDefaultWebsites(RuntimeEnvironment.getApplication()));
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".offline_websites/combined.earnings/en/index.html");
        await(() -> !AppStorage.getInstance().getOfflineWebsitesStore().getAll().isEmpty() && page.exists());

        // the earnings tab's tutorial link
        Intent tutorial = new Intent(RuntimeEnvironment.getApplication(), WebTutorialActivity.class);
        tutorial.putExtra("WebTutorialActivity.EXTRA_WEBSITE_NAME", "combined.earnings");
        tutorial.putExtra("WebTutorialActivity.EXTRA_WEBSITE_LANGUAGE", "en");
        WebTutorialActivity screen = open(tutorial);
        WebView web = screen.findViewById(R.id.offline_website_webview);
        assertEquals("file:///" + page.getPath(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void helpTopicsOpenOneAtATime() throws Exception {
        LeaderboardInfoActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), LeaderboardInfoActivity.class));
        ExpandableListView topics = screen.findViewById(R.id.listView);
        String firstAnswer = screen.getString(R.string.LM_INFO_W_BODY_1);
        assertFalse(listShows(topics, firstAnswer));

        topics.performItemClick(topics.getChildAt(0), 0, 0);
        assertTrue(listShows(topics, firstAnswer));

        // the second topic's header follows the first answer
        topics.performItemClick(topics.getChildAt(2), 2, 1);
        assertTrue(topics.isGroupExpanded(1));
        assertFalse(topics.isGroupExpanded(0));
        assertFalse(listShows(topics, firstAnswer));
    }

    @Test
    public void tutorialPagesLeadToTheFeatureAtTheEnd() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkTutorialActivity.class);
        intent.putExtra("TutorialActivity.FORWARD_TO_ACTIVITY", true);
        TalkTutorialActivity tutorial = open(intent);
        assertTrue(showsText(tutorial.getWindow().getDecorView(), tutorial.getString(R.string.talk_title_1)));

        for (int page = 0; page < 3; page++) {
            tutorial.findViewById(R.id.action_next).performClick();
            ShadowLooper.idleMainLooper();
        }

        assertTrue(tutorial.isFinishing());
        assertEquals(DialpadActivity.class.getName(), nextStarted(tutorial).getComponent().getClassName());
    }

    @Test
    public void gdprConsentAskedOnAScreenIsConfirmedToTheBackend() throws Exception {
        PersonalInfo me = AppContainer.getInstance().getUserSession().getPersonalInfo();
        me.setUnderGdpr(true);
        me.setConsentGiven(false);
        me.setUserDataConsentGiven(false);
        SettingsActivity settings = openSettings();
        ConfirmDialog consent = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertTrue(showsText(consent.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.consent_question)));
        // Read the terms opens the terms page in a browser
        browserInstalled();
        find(consent.getWindow().getDecorView(), "Read the terms").performClick();
        Intent page = started(settings, Intent.ACTION_VIEW);
        assertTrue(page.getDataString(), page.getDataString().contains("page=%2Fterms"));

        find(consent.getWindow().getDecorView(), "I agree that the app processes my personal data").performClick();
        find(consent.getWindow().getDecorView(), "Accept terms").performClick();

        RecordedRequest request = awaitRequest("/v3/gdpr/confirm");
        assertEquals("POST", request.getMethod());
        assertEquals("true", request.getHeader("X-Auto-Consent-User-Data-GDPR"));
        await(() -> me.isConsentGiven() && me.isUserDataConsentGiven() && !consent.isShowing());
        // the hub's personal-ads row is there in the same session
        assertEquals(android.view.View.VISIBLE, openSettings().findViewById(R.id.view_storage).getVisibility());
    }

    @Test
    public void bugReportNeedsATitleAndDescriptionAndAFailedOneShowsTheErrorWithoutAttachments() throws Exception {
        answer("/v3/feedback/bug-reports3", 500, "");
        ReportProblemActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), ReportProblemActivity.class));
        fill(screen, "Calls drop", " ");
        screen.findViewById(R.id.Button_submit).performClick();
        fill(screen, "Calls drop", "After ten seconds");
        screen.findViewById(R.id.Button_submit).performClick();

        // the blank description was not sent
        assertEquals("After ten seconds", new JSONObject(awaitRequest("/v3/feedback/bug-reports3").getBody().readUtf8()).getString("description"));
        await(() -> ShadowDialog.getLatestDialog() != null && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                screen.getString(R.string.bugreport_error_text)));

        assertEquals(null, request("/v3/feedback/bug-reports/"));
    }

    @Test
    public void lockScreenTurnedOffStopsWatchingAndScreenOffShowsNothing() throws Exception {
        AppContainer.getInstance().getOfflineManager().setLockScreenStatus("ON", "A_MM_LockscreenAds_On");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(RuntimeEnvironment.getApplication(), WoowAccessibilityService.class).flattenToString());
        LockScreenActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), LockScreenActivity.class));
        CompoundButton lockScreen = screen.findViewById(R.id.lockscreen_ads_status_switch);
        assertTrue(lockScreen.isChecked());

        lockScreen.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cam_maybe_later).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("OFF", AppContainer.getInstance().getUserSession().getAccountSettings().getLockScreenStatus());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null);
        AppContainer.getInstance().getLockScreenManager().setLocked(false);
        AppContainer.getInstance().getLockScreenManager().showLockScreen(RuntimeEnvironment.getApplication());
        assertFalse(AppContainer.getInstance().getLockScreenManager().isLocked());
    }

    @Test
    public void hubHidesPersonalAdsWithoutConsentAndSecurityWhenSupportIsOff() throws Exception {
        PersonalInfo me = AppContainer.getInstance().getUserSession().getPersonalInfo();
        me.setUserDataConsentGiven(false);
        me.getSettings().put("backend.feature.support.enabled", "false");

        SettingsActivity hub = openSettings();

        assertEquals(android.view.View.GONE, hub.findViewById(R.id.view_storage).getVisibility());
        assertEquals(android.view.View.GONE, hub.findViewById(R.id.view_help).getVisibility());
        me.getSettings().remove("backend.feature.support.enabled");
    }

    @Test
    public void autoDownloadWithNothingChosenIsStoredAsNone() throws Exception {
        store("auto_download_on_mobile_data", String.valueOf(FileType.IMAGE.getFileType()));
        AutoDownloadSettingsActivity screen = clickThrough(openSettings(), R.id.view_language);

        screen.findViewById(R.id.Button_auto_download_mobile_data).performClick();
        choose(FileType.getLabel(screen, FileType.IMAGE));

        awaitStored("auto_download_on_mobile_data", FileType.getNoneFileTypesString());
    }

    @Test
    public void tutorialSiteMissingInTheDeviceLanguageFallsBackToEnglish() throws Exception {
        RuntimeEnvironment.setQualifiers("de");
        // the activity tab's help link, with the site bundled in the app in English only
        Intent tutorial = new Intent(RuntimeEnvironment.getApplication(), WebTutorialActivity.class);
        tutorial.putExtra("WebTutorialActivity.EXTRA_WEBSITE_NAME", "activity.cells");
        tutorial.putExtra("WebTutorialActivity.EXTRA_WEBSITE_LANGUAGE", RuntimeEnvironment.getApplication().getString(R.string.preferred_lang));
        await(() -> AppContainer.getInstance().getOfflineWebsitesManager().getWebsite("activity.cells", "en") != null);

        WebView web = open(tutorial).findViewById(R.id.offline_website_webview);

        assertEquals("file:///android_asset/offline_websites/activity.cells/en/index.html", shadowOf(web).getLastLoadedUrl());
        // the bundled page is there to be shown
        RuntimeEnvironment.getApplication().getAssets().open("offline_websites/activity.cells/en/index.html").close();
    }

    @Test
    public void privacyChoicesStayClosedOfflineAndWithoutLoadedSettings() throws Exception {
        AccountPrivacySettings privacy = AppContainer.getInstance().getUserSession().getPrivacySettings();
        privacy.setGenderSettings(null);
        privacy.setBirthdayDayMonthSettings(AccountPrivacyType.PUBLIC);
        EditPrivacyActivity screen = clickThrough(clickThrough(openSettings(), R.id.view_account), R.id.Button_right);
        int before = ShadowDialog.getShownDialogs().size();

        // settings not loaded from the backend yet: no choice to offer
        screen.findViewById(R.id.Button_change_privacy_image_2).performClick();
        assertEquals(before, ShadowDialog.getShownDialogs().size());
        // offline: the no-connection alert instead of the choice
        shadowOf((ConnectivityManager) screen.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.findViewById(R.id.Button_change_privacy_image).performClick();

        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(null, alert.findViewById(R.id.container));
        assertTrue(showsText(alert.getWindow().getDecorView(), screen.getString(R.string.msg_no_app_internet_connection)));
    }

    /** The row of a settings list (laid out on a phone-sized area) whose title shows this text. */
    private static View settingRow(Activity screen, String title) {
        View root = screen.findViewById(R.id.container);
        listShows(root, title);
        return settingRow(root, title);
    }

    private static View settingRow(View view, String title) {
        if (view.getId() == R.id.settings_title_tv && title.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent().getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = settingRow(((ViewGroup) view).getChildAt(i), title);
                if (row != null) return row;
            }
        }
        return null;
    }

    @Test
    public void hourlyEarningsNotificationsAreTurnedOnInTheirTopicAndSentAsAnAccountFlag() throws Exception {
        AppContainer.getInstance().getUserSession().getPersonalInfo().getSettings().put("settings.notifications.earnings.hourly", "false");
        NotificationsSettingsActivity screen = clickThrough(openSettings(), R.id.view_ringtone);
        String earnings = screen.getString(R.string.notifications_settings_earnings_and_levels);
        await(() -> settingRow(screen, earnings) != null);
        settingRow(screen, earnings).findViewById(R.id.category_area).performClick();
        String hourly = screen.getString(R.string.notifications_settings_earnings_and_levels_hourly);
        await(() -> settingRow(screen, hourly) != null);
        CompoundButton hourlySwitch = settingRow(screen, hourly).findViewById(R.id.setting_switch);
        assertFalse(hourlySwitch.isChecked());

        hourlySwitch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));

        RecordedRequest request = awaitRequest("/v3/account/settings");
        assertEquals("true", new JSONObject(request.getBody().readUtf8()).getJSONObject("settings").getString("settings.notifications.earnings.hourly"));
        await(() -> ((CompoundButton) settingRow(screen, hourly).findViewById(R.id.setting_switch)).isChecked());
    }

    /**
     * From the start as ada: New awards turned on shows on when the notification settings open
     * again (the server's settings notice), and the untouched Tournaments row as the sign-in showed it.
     */
    @Test
    public void newAwardsTurnedOnShowsOnWhenTheNotificationSettingsOpenAgain() throws Exception {
        startedAs("ada");
        NotificationsSettingsActivity screen = clickThrough(openSettings(), R.id.view_ringtone);
        String awards = screen.getString(R.string.new_awards_button_title);
        String tournaments = screen.getString(R.string.notifications_tab_tournaments);
        await(() -> settingRow(screen, awards) != null);
        CompoundButton awardsSwitch = settingRow(screen, awards).findViewById(R.id.setting_switch);
        assertFalse(awardsSwitch.isChecked());
        assertTrue(((CompoundButton) settingRow(screen, tournaments).findViewById(R.id.setting_switch)).isChecked());

        awardsSwitch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        await(() -> ((CompoundButton) settingRow(screen, awards).findViewById(R.id.setting_switch)).isChecked());

        NotificationsSettingsActivity again = clickThrough(openSettings(), R.id.view_ringtone);
        await(() -> settingRow(again, awards) != null && ((CompoundButton) settingRow(again, awards).findViewById(R.id.setting_switch)).isChecked());
        assertTrue(((CompoundButton) settingRow(again, tournaments).findViewById(R.id.setting_switch)).isChecked());
    }

    @Test
    public void backupCodesAreFetchedFromSecuritySettingsAndListed() throws Exception {
        answer("/v3/authentication/bypass-codes", 200, "{\"newCodes\":[\"1111-2222\"],\"usedCodes\":[\"3333-4444\"]}");
        SecuritySettingsActivity security = clickThrough(openSettings(), R.id.view_help);
        security.findViewById(R.id.vShowBackupCodes).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(showsText(options.getWindow().getDecorView(), security.getString(R.string.a_s_view_backup_codes)));
        clickText(options.getWindow().getDecorView(), security.getString(R.string.a_s_view_backup_codes));
        // the web-service sign-in's answer: requests waiting on the login go out with its token
        BackendApi.getInstance().getConfig().handleLoginResponse(new com.torlarex.networklib.pojos.responses.StringResponse(200, "auth-1"), null);

        assertEquals("GET", awaitRequest("/v3/authentication/bypass-codes").getMethod());
        Intent[] shown = new Intent[1];
        await(() -> (shown[0] = shown[0] != null ? shown[0] : nextStarted(security)) != null);
        BackupCodesActivity codes = open(shown[0]);
        TableLayout table = codes.findViewById(R.id.backup_codes_table);
        assertTrue(showsText(table, "1111-2222"));
        assertTrue(showsText(table, "3333-4444"));
        // closing asks first; the answer that leaves without saving says so
        codes.findViewById(R.id.close_codes).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Leave without saving");
        assertTrue(codes.isFinishing());
    }

    /** Clicks the deepest view that shows this text, or its nearest clickable parent. */
    private static void clickText(View root, String text) {
        View found = findText(root, text);
        while (found != null && !found.isClickable() && found.getParent() instanceof View) found = (View) found.getParent();
        assertTrue("nothing shows " + text, found != null);
        found.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void trustedDevicesOpenTheSecurityPageInTheBrowser() throws Exception {
        SecuritySettingsActivity security = clickThrough(openSettings(), R.id.view_help);
        browserInstalled();

        security.findViewById(R.id.vTrustedBrowsers).performClick();

        Intent[] page = new Intent[1];
        await(() -> (page[0] = page[0] != null ? page[0] : nextStarted(security)) != null);
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());
        assertTrue(page[0].getDataString(), page[0].getDataString().contains("page=%2Faccount%2Fsecurity%2Ftrusted-devices"));
    }
}

package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.PixelFormat;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.velvevel.engage.domain.EngageNotifier;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.PromotionsActivity;
import com.velvevel.talk.activities.RemitTutorialActivity;
import com.velvevel.talk.backendstandin.BackendStandIn;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.pojos.enums.OnboardingStep;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Engage in-app messages fetched from the in-app API (its base URL pointed at this machine) and shown over the screen. */
@RunWith(RobolectricTestRunner.class)
public class EngageJobsTest extends JobsTestBase {

    private static final String QUESTIONNAIRE = "[{\"id\":\"ia-2\",\"type\":\"IN_APP_QUESTIONNAIRE\",\"created\":1700000500000,"
            + "\"properties\":{\"campaignId\":\"c-survey\",\"tag\":\"survey\"},\"payload\":{\"questions\":["
            + "{\"id\":\"q-1\",\"body\":\"Do you like the tournaments?\",\"imageURL\":\"file:///android_asset/engage.png\",\"answers\":["
            + "{\"id\":\"yes\",\"target\":\"engage://questionnaire/next?question_id=q-2\",\"title\":\"Yes\"},"
            + "{\"id\":\"no\",\"target\":\"engage://questionnaire/close\",\"title\":\"No\"},"
            + "{\"id\":\"skip\",\"target\":\"engage://questionnaire/next?question_id=q-3\",\"title\":\"Skip\"}]},"
            + "{\"id\":\"q-2\",\"body\":\"Thanks! Tell a friend?\",\"imageURL\":\"file:///android_asset/engage.png\",\"answers\":["
            + "{\"id\":\"done\",\"target\":\"engage://questionnaire/close\",\"title\":\"Done\"}]},"
            + "{\"id\":\"q-3\",\"body\":\"Maybe next time.\",\"imageURL\":\"file:///android_asset/engage.png\",\"answers\":[]}]}}]";

    /** Clicks the view that shows this text. */
    private static void tap(View root, String text) {
        View found = find(root, text);
        assertNotNull("nothing shows " + text, found);
        found.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Engage as a new process starts it: its singleton (controller, in-app API, database) outlives the class's earlier tests. */
    @Before
    public void engageAsANewProcessStartsIt() throws Exception {
        java.lang.reflect.Field instance = EngageNotifier.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The manifest's content providers (Picasso's among them) started as the system starts them. */
    @SuppressWarnings("unchecked")
    private static void providersStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /** The questionnaire from the in-app API, shown on the signed-in main screen the launcher starts. */
    private DialogFragment questionnaireAfterTheStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        answer("/v3/", 404, "{}");
        answer("/v3/authentication/signin4", 200, SignedInLaunchJobsTest.SIGNIN_OK);
        answer("/public/in-app/get", 200, QUESTIONNAIRE);
        EngageNotifier.getInstance().setBaseUrl(server.url("/public/").toString());
        providersStarted();
        AppContainer.getInstance().getUserCache().setWsLoggedIn(false);
        storedCredentials("alice", "secret");
        AppContainer.getInstance().getOnboardingManager().setCurrentStep(OnboardingStep.CONTACTS_PERMISSIONS);
        AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(null);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(WoowService.class, service).create().startCommand(0, 1);
        await(AppContainer.getInstance().getUserCache()::isFullyLoggedIn);

        // the user comes back to the signed-in main screen
        screen.pause().resume();

        await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("engagedialog") != null);
        assertTrue(awaitRequest("/public/in-app/get").getHeader("Authorization").startsWith("WOOWAUTH"));
        return (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("engagedialog");
    }

    @Test
    public void questionnaireFromTheInAppApiShowsAfterTheStartAndItsAnswersLeadOnAndClose() throws Exception {
        DialogFragment questionnaire = questionnaireAfterTheStart();
        View shown = questionnaire.getDialog().getWindow().getDecorView();
        assertTrue(showsText(shown, "Do you like the tournaments?"));
        // drawn on its own opaque background, the question above its answers
        assertEquals(PixelFormat.OPAQUE, questionnaire.getView().getBackground().getOpacity());
        View question = shown.findViewById(R.id.engage_dialog_question);
        int[] above = new int[2], yes = new int[2];
        question.getLocationOnScreen(above);
        find(shown, "Yes").getLocationOnScreen(yes);
        assertTrue(above[1] + question.getHeight() <= yes[1]);
        tap(shown, "Yes");
        assertTrue(showsText(shown, "Thanks! Tell a friend?"));
        tap(shown, "Done");
        await(() -> !questionnaire.isAdded());
    }

    @Test
    public void questionnairesQuestionWithoutAnswersShowsNoneOfTheLastOnes() throws Exception {
        View shown = questionnaireAfterTheStart().getDialog().getWindow().getDecorView();
        tap(shown, "Skip");
        assertTrue(showsText(shown, "Maybe next time."));
        assertEquals(null, find(shown, "Yes"));
        assertEquals(null, find(shown, "Skip"));
    }

    @Test
    public void questionnaireClosesByItsCloseControl() throws Exception {
        DialogFragment questionnaire = questionnaireAfterTheStart();
        // a 48 dp control described Close at the end of its top, within the screen
        View close = questionnaire.getView().findViewById(R.id.engage_close_btn);
        int size = Math.round(48 * close.getResources().getDisplayMetrics().density);
        int[] at = new int[2];
        close.getLocationOnScreen(at);
        assertTrue(close.getWidth() == size && at[0] > 0 && at[0] + size <= close.getResources().getDisplayMetrics().widthPixels);
        assertEquals("Close", close.getContentDescription());
        close.performClick();
        await(() -> !questionnaire.isAdded());
    }

    /** The seeded promotions message, shown from the start as ada on the stand-ins. */
    private static DialogFragment promotionsMessageAfterTheStart() throws Exception {
        providersStarted();
        EngageNotifier.getInstance().setBaseUrl(BackendStandIn.start() + "/public/");
        MainActivity main = startedAs("ada");
        // the user comes back to the signed-in main screen
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("engagedialog") != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("engagedialog");
    }

    @Test
    public void promotionsMessageClosesByTheQuestionnairesCloseCross() throws Exception {
        DialogFragment message = promotionsMessageAfterTheStart();
        ImageButton close = message.getView().findViewById(R.id.engage_close_btn);
        // the questionnaire's close cross, shown whole at 48 dp
        assertEquals(R.drawable.btn_close, shadowOf(close.getDrawable()).getCreatedFromResId());
        assertTrue(shownWhole(close) && close.getWidth() >= Math.round(48 * close.getResources().getDisplayMetrics().density));
        close.performClick();
        await(() -> !message.isAdded());
    }

    /**
     * From the start as ada on the stand-ins: the seeded promotions message opens the promotions
     * inbox, which lists the promotions of the last two weeks and opens nothing else as its rows are drawn.
     */
    @Test
    public void promotionsMessageFromTheStartOpensTheInboxWithTheRecentPromotions() throws Exception {
        DialogFragment message = promotionsMessageAfterTheStart();
        MainActivity main = (MainActivity) message.requireActivity();
        View shown = message.getDialog().getWindow().getDecorView();
        await(() -> listShows(shown, "Show me"));
        tap(shown, "Show me");

        PromotionsActivity inbox = Robolectric.buildActivity(PromotionsActivity.class, started(main, PromotionsActivity.class)).setup().get();
        // the newest first (the older one on Load more; the month-old one is not asked for)
        await(() -> listShows(inbox.findViewById(R.id.promotions_messages_listview), "A new super tournament"));
        assertEquals(2, AppContainer.getInstance().getPromotionsManager().getPromotions().size());
        for (Intent next = nextStarted(inbox); next != null; next = nextStarted(inbox)) {
            assertNotEquals(RemitTutorialActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}

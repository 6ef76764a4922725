package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.responses.StringResponse;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.CallActivity;
import com.velvevel.talk.adsconfig.biz.AdConfigManager;
import com.velvevel.talk.backendstandin.BackendStandIn;
import com.velvevel.talk.api.datatypes.CALL_SESSION_STATE;
import com.velvevel.talk.constants.AppConstants;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.CallManager;
import com.velvevel.talk.managers.WoowService;
import com.velvevel.talk.managers.notifications.MyFcmListenerService;
import com.velvevel.talk.new_arch.kt.aftercall.AfterCallFeedbackActivity;
import com.velvevel.talk.pojos.webservice.CallPojo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * After a call: the after-call rating and its detailed feedback (in its own class, since the ads
 * configuration it fetches, and a fetch the call tests leave, stay in the process).
 */
@RunWith(RobolectricTestRunner.class)
public class AfterCallJobsTest extends JobsTestBase {

    private static final String CONTACT = "4915550002@chat.example";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        signedIn();
    }

    /** The app's process ends (the container outlives it here): the call service stops, the chat is down. */
    @After
    public void processEnds() {
        for (CallPojo call : AppContainer.getInstance().getCallManager().getCalls().values()) call.getCallInstance().Hangup();
        shadowOf(Looper.getMainLooper()).idle();
        AppContainer.getInstance().getCallManager().clear();
        WoowService service = AppContainer.getInstance().getWoowService();
        if (service != null) service.onDestroy();
        AppContainer.getInstance().getUserCache().setJabberLoggedIn(false);
        BackendApi.getInstance().getConfig().handleLoginResponse(null, null); // a sign-in's token goes with it
    }

    private static CallActivity open(Intent intent) {
        assertNotNull(intent);
        assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
        CallActivity screen = Robolectric.buildActivity(CallActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String text(CallActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static CallPojo currentCall() throws InterruptedException {
        CallManager calls = AppContainer.getInstance().getCallManager();
        await(() -> calls.getCurrentCall() != null);
        return calls.getCurrentCall();
    }

    /** A call from the contact pushed over FCM while the chat connection is down; the chat comes back and the call rings live. */
    private CallActivity pushedCallRingingLive() throws Exception {
        return pushedCallRingingLive(CONTACT + "/phone");
    }

    /** The same with a call from the jid. */
    private CallActivity pushedCallRingingLive(String jid) throws Exception {
        AppContainer.getInstance().getUserCache().setWsLoggedIn(false);
        String installation = AppContainer.getInstance().getFileManager().getInstallationId();
        MyFcmListenerService fcmService = Robolectric.buildService(MyFcmListenerService.class).create().get();
        Thread fcm = new Thread(() -> fcmService.onMessageReceived(new RemoteMessage.Builder("sender").addData("loc-key", "p2")
                .addData("loc-args", "[\"Ann\"]").addData("jid", jid).addData("sid", "call-8")
                .addData("badge", "1").addData("sound", "true").addData("gid", installation).build()));
        fcm.start();
        fcm.join();
        shadowOf(Looper.getMainLooper()).idle();
        CallActivity screen = open(shadowOf(app).getNextStartedActivity());
        AppContainer.getInstance().getConnectionManager().connectionAvailable(app);
        Robolectric.buildService(WoowService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        CallPojo call = currentCall();
        await(() -> call.getCallInstance().GetSessions().values().iterator().next().GetSessionState() == CALL_SESSION_STATE.RINGING_WITHOUT_MEDIA);
        await(() -> text(screen, R.id.call_state).equals(screen.getString(R.string.call_status_incoming)));
        return screen;
    }

    /**
     * A voice call that ran over 10 s ends on the after-call screen: its rating page shows once the
     * ads configuration is in (fetched with the sign-in's token); one star asks for the details,
     * and the issue picked there goes out as the call's quality feedback, typed as an audio call.
     */
    @Test
    public void callThatRanOverTenSecondsIsRatedAndItsIssuesSent() throws Exception {
        AdConfigManager.getInstance().clear(); // no ads configuration kept, none being fetched
        // the after-call placement has no ads (its waterfall is empty)
        answer("/v3/ads/waterfall/android", 200, "[{\"adPlacement\":\"AFTER_CALL\",\"refreshIntervalSeconds\":60,\"adWaterfall\":[]}]");
        answer("/v3/feedback/", 200, "{}");
        CallActivity screen = pushedCallRingingLive();
        screen.findViewById(R.id.btn_call_answer).performClick();
        CallPojo call = currentCall();
        await(() -> call.getCallViewModel().isConnected());
        Thread.sleep(10000); // the call's duration timer runs on the wall clock
        await(() -> call.getCallViewModel().getDuration() > 10);
        // the backend sign-in has come through meanwhile (WsManager.onSignInSucceeded), with its token
        AppContainer.getInstance().getUserCache().setWsLoggedIn(true);
        BackendApi.getInstance().getConfig().handleLoginResponse(new StringResponse(200, "tok"), null);

        screen.findViewById(R.id.end_call_button).performClick();
        await(screen::isFinishing);
        Intent afterCall = shadowOf(screen).getNextStartedActivity();
        assertEquals(AfterCallFeedbackActivity.class.getName(), afterCall.getComponent().getClassName());
        assertEquals(call.getCallInstanceId(), afterCall.getStringExtra("com.velvevel.talk.android.CALL_INSTANCE_ID"));
        AfterCallFeedbackActivity feedback = Robolectric.buildActivity(AfterCallFeedbackActivity.class, afterCall).setup().get();
        awaitRequest("/v3/ads/waterfall/android");
        await(() -> feedback.findViewById(R.id.star1) != null);
        feedback.findViewById(R.id.star1).performClick();
        await(() -> feedback.findViewById(R.id.call_feedback_submit_button) != null);
        View issue = feedback.findViewById(R.id.audio_list_item_2).findViewById(R.id.call_feedback_item_value_checkbox);
        issue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        await(() -> ((CheckBox) issue).isChecked());
        assertFalse("no video title on a voice call", feedback.findViewById(R.id.call_feedback_video_title).isShown());
        feedback.findViewById(R.id.call_feedback_submit_button).performClick();

        String body = awaitRequest("/v3/feedback/accounts/" + ACCOUNT + "/call-quality-feedback2").getBody().readUtf8();
        assertTrue(body, body.contains("\"callType\":\"AUDIO\"") && body.contains(feedback.getString(R.string.call_feedback_audio_2)));
    }

    /** A finger put on the screen at (x, fromY), moved to toY and lifted (a tap where both are the same). */
    private static void finger(View screen, float x, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * step / 10, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, x, toY, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * From the start as ada: bob's video call, over 10 s, rated with one star: the details ask how
     * the call was and list the audio and the video issues under their titles, more than a phone's
     * screen holds; the user picks one of each, scrolls down to the submit button and taps it: both
     * go out as the call's feedback, and the user is told that it was saved.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void videoCallsDetailedFeedbackIsScrolledToItsSubmitButtonAndSent() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        startedAs("ada");
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        AppContainer.getInstance().getUserCache().setJabberLoggedIn(false); // the chat connection is down
        CallActivity screen = pushedCallRingingLive("bob@chat.example/phone");
        screen.findViewById(R.id.call_respond_with_video_button).performClick();
        CallPojo call = currentCall();
        await(() -> call.getCallViewModel().isConnected());
        call.getCallViewModel().setStartedAt(System.currentTimeMillis() - 11000); // the call began 11 s ago
        await(() -> call.getCallViewModel().getDuration() > 10);
        AppContainer.getInstance().getUserCache().setWsLoggedIn(true); // the backend sign-in came through meanwhile
        screen.findViewById(R.id.end_call_button).performClick();
        await(screen::isFinishing);

        AfterCallFeedbackActivity feedback = Robolectric.buildActivity(AfterCallFeedbackActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        await(() -> feedback.findViewById(R.id.star1) != null);
        feedback.findViewById(R.id.star1).performClick();
        await(() -> feedback.findViewById(R.id.call_feedback_submit_button) != null && feedback.findViewById(R.id.video_issues_list).isShown());
        View window = feedback.getWindow().getDecorView();
        for (int words : new int[] {R.string.call_feedback_title, R.string.call_feedback_subtitle, R.string.call_feedback_audio_issues, R.string.call_feedback_video_issuea}) {
            View title = find(window, feedback.getString(words));
            assertTrue(feedback.getString(words), title != null && title.isShown());
        }
        for (int item : new int[] {R.id.audio_list_item_1, R.id.video_list_item_2}) {
            View issue = feedback.findViewById(item).findViewById(R.id.call_feedback_item_value_checkbox);
            issue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            await(() -> ((CheckBox) issue).isChecked());
        }
        View submit = feedback.findViewById(R.id.call_feedback_submit_button);
        assertFalse("out of reach before the scroll", shownWhole(submit));

        finger(window, window.getWidth() / 2f, window.getHeight() * 0.8f, window.getHeight() * 0.1f);
        assertTrue("on the screen after the scroll", shownWhole(submit));
        int[] at = new int[2];
        submit.getLocationInWindow(at);
        finger(window, at[0] + submit.getWidth() / 2f, at[1] + submit.getHeight() / 2f, at[1] + submit.getHeight() / 2f);

        await(() -> String.valueOf(BackendStandIn.account("ada").get("kept")).contains(AppConstants.videoIssueReasons[1]));
        // under the issues' own words, typed as a video call (the stand-in keeps the body as a JSON string)
        String kept = String.valueOf(BackendStandIn.account("ada").get("kept"));
        assertTrue(kept, kept.contains("\\\"callType\\\":\\\"VIDEO\\\"") && kept.contains(AppConstants.callIssueReasons[0]));
        // the answer is taken as a success: the user sees the saved feedback's alert, no error
        String saved = feedback.getString(R.string.save_feedback_success_title), failed = feedback.getString(R.string.general_error);
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && (showsText(d.getWindow().getDecorView(), saved)
                || showsText(d.getWindow().getDecorView(), failed))));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && showsText(d.getWindow().getDecorView(), failed)));
    }

    /** A pushed call answered that began 11 s ago and is ended: the after-call screen it opens (the after-call placement has no ads). */
    private Intent afterCallOfACallOverTenSeconds() throws Exception {
        AdConfigManager.getInstance().clear();
        answer("/v3/ads/waterfall/android", 200, "[{\"adPlacement\":\"AFTER_CALL\",\"refreshIntervalSeconds\":60,\"adWaterfall\":[]}]");
        CallActivity screen = pushedCallRingingLive();
        screen.findViewById(R.id.btn_call_answer).performClick();
        CallPojo call = currentCall();
        await(() -> call.getCallViewModel().isConnected());
        call.getCallViewModel().setStartedAt(System.currentTimeMillis() - 11000); // the call began 11 s ago
        await(() -> call.getCallViewModel().getDuration() > 10);
        AppContainer.getInstance().getUserCache().setWsLoggedIn(true); // the backend sign-in came through meanwhile
        BackendApi.getInstance().getConfig().handleLoginResponse(new StringResponse(200, "tok"), null);
        screen.findViewById(R.id.end_call_button).performClick();
        await(screen::isFinishing);
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Five stars are thanked 3 s after the rating: the thanks keeps its words, and the close label
     * counts down the screen's last seconds.
     */
    @Test
    public void callRatedWithFiveStarsIsThankedWhileTheCloseLabelCountsDown() throws Exception {
        AfterCallFeedbackActivity feedback = Robolectric.buildActivity(AfterCallFeedbackActivity.class, afterCallOfACallOverTenSeconds()).setup().get();
        await(() -> feedback.findViewById(R.id.star5) != null);
        feedback.findViewById(R.id.star5).performClick();
        await(() -> ContactsJobsTest.later() && feedback.findViewById(R.id.thank_you_layout).isShown());

        assertEquals(feedback.getString(R.string.thank_you_send_call_feedback), ((TextView) feedback.findViewById(R.id.thank_you_text)).getText().toString());
        TextView closeLabel = feedback.findViewById(R.id.txt_close);
        await(() -> closeLabel.isShown() && closeLabel.getText().toString().matches("[1-5]"));
        // the control shown when the countdown ends says that it closes
        assertEquals(feedback.getString(R.string.close), feedback.findViewById(R.id.btn_close).getContentDescription().toString());
    }

    /**
     * The after-call screen of a call over 10 s stays on its rating page each time it opens, also
     * when the app's background threads are busy as it opens and then take up its work together:
     * the call's details it is given are in before it picks its page (the ads configuration is in).
     */
    @Test
    public void afterCallScreenOfACallOverTenSecondsStaysOpenEachTime() throws Exception {
        Intent afterCall = afterCallOfACallOverTenSeconds();

        for (int run = 0; run < 40; run++) {
            CountDownLatch busy = new CountDownLatch(1);
            for (int thread = Math.max(2, Runtime.getRuntime().availableProcessors()); thread > 0; thread--) {
                Dispatchers.getDefault().dispatch(EmptyCoroutineContext.INSTANCE, () -> {
                    while (busy.getCount() > 0) Thread.onSpinWait();
                });
            }
            ActivityController<AfterCallFeedbackActivity> opened = Robolectric.buildActivity(AfterCallFeedbackActivity.class, afterCall).setup();
            AfterCallFeedbackActivity feedback = opened.get();
            busy.countDown();
            await(() -> feedback.isFinishing() || feedback.findViewById(R.id.star1) != null);
            assertFalse("run " + run, feedback.isFinishing());
            opened.pause().stop().destroy();
        }
    }

}

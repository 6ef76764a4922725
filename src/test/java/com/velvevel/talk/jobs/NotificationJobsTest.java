package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.notifications.MyFcmListenerService;
import com.velvevel.talk.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Pushes delivered the way the system does (FCM service -> PushMessageHandler -> the GCM
 * service's routing) and the notifications they leave.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    private static final String USER = "4915550001";

    private String installationId;

    @Before
    public void signedIn() throws Exception {
        AppContainer.getInstance().getUserSession().getUserProfile().setUsernames(USER);
        installationId = AppContainer.getInstance().getFileManager().getInstallationId();
    }

    private static void deliver(RemoteMessage message) {
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        service.onMessageReceived(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void marketingPushForThisInstallationPostsSimpleNotification() {
        deliver(new RemoteMessage.Builder("sender").addData("mp_message", "Double credit today")
                .addData("gid", installationId).build());

        Notification notification = shadowOf(notifications()).getNotification(153349);
        assertNotNull(notification);
        assertEquals("Double credit today", shadowOf(notification).getContentText().toString());
    }

    @Test
    public void pushForAnotherInstallationIsDroppedAndItsIdKeptForDeletion() {
        deliver(new RemoteMessage.Builder("sender").addData("mp_message", "Double credit today")
                .addData("gid", "other-device").build());

        assertEquals(0, shadowOf(notifications()).size());
        assertTrue(PreferenceUtils.getStringList(RuntimeEnvironment.getApplication(),
                "DEVICE_INSTALLATION_IDS_TO_BE_DELETED").contains("other-device"));
    }
}

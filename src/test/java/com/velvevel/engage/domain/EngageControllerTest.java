package com.velvevel.engage.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.velvevel.engage.domain.model.EngageItem;
import com.velvevel.engage.presentation.model.InAppModelUI;
import com.velvevel.engage.presentation.views.EngageDialogFactory;
import com.velvevel.engage.presentation.views.dialogFragments.BaseInAppDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class EngageControllerTest {

    private static final String RESPONSE = "[{\"id\":\"m1\",\"type\":\"IN_APP\",\"created\":1700,"
            + "\"properties\":{\"campaignId\":\"camp\",\"tag\":\"promo\"},"
            + "\"payload\":{\"id\":\"p1\",\"title\":\"Hi\",\"body\":\"Welcome\","
            + "\"action\":{\"id\":\"a1\",\"target\":\"self://home\",\"title\":\"Go\"}}}]";

    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void pushedInAppIsFetchedStoredAndMappedIntoTheDialog() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(RESPONSE));
        server.start();
        try {
            EngageController controller = new EngageController(RuntimeEnvironment.getApplication(),
                    server.url("/").toString(), () -> null, "device-9", "token-7", "entity-5");
            AtomicReference<EngageItem> shown = new AtomicReference<>();
            EngageListener listener = new EngageListener() {
                @Override
                public void showInApp(EngageItem item) {
                    shown.set(item);
                }

                @Override
                public void openUrl(String url, boolean authRequired) {
                }

                @Override
                public void navigateSelf(String engageCommand) {
                }
            };
            Bundle intent = new Bundle();
            intent.putString("engage_command", "engage://in_app/view?id=m1");
            controller.handleEngageIntent(intent, new Owner(), listener);
            for (int i = 0; i < 300 && shown.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNotNull(shown.get());

            RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
            assertEquals("/in-app/get", request.getPath());
            assertEquals("token-7", request.getHeader("Authorization"));
            String body = request.getBody().readUtf8();
            assertTrue(body, body.contains("\"deviceId\":\"device-9\"") && body.contains("\"entityId\":\"entity-5\""));

            BaseInAppDialogFragment dialog = EngageDialogFactory.createDialog(shown.get());
            Bundle args = dialog.getArguments();
            assertEquals("m1", args.getString("notifId"));
            assertEquals("camp", args.getString("campaignId"));
            assertEquals("promo", args.getString("tag"));
            assertEquals("SINGLE", args.getString("type"));
            ArrayList<InAppModelUI> pages = args.getParcelableArrayList("MODELS");
            assertEquals(1, pages.size());
            assertEquals("Hi", pages.get(0).getTitle());
            assertEquals("Welcome", pages.get(0).getBody());
            assertEquals("Go", pages.get(0).getAction().getTitle());
            assertEquals("self://home", pages.get(0).getAction().getTarget());
            assertEquals("a1", pages.get(0).getAction().getId());
        } finally {
            server.shutdown();
        }
    }
}

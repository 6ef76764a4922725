package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.velvevel.talk.R;
import com.velvevel.talk.api.IRosterItem;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.api.datatypes.ROSTER_ITEM_SUBSCRIPTION_STATE;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LoginManager;
import com.velvevel.talk.new_arch.repository.manager.AccountRepositoryManager;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.new_arch.view.ui.activities.ForwardChatEventActivity;
import com.velvevel.talk.pojos.webservice.ContactRecord;
import com.velvevel.talk.pojos.webservice.HistoryQuery;
import com.velvevel.talk.pojos.webservice.ListResult;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.ContactSharingEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.utils.AppNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;

/**
 * What the chat job tests share: signed in on the chat engine stand-in with mutual contacts, the
 * chat screen opened as the contacts list opens it and driven through its views, and what the
 * engine got read back through the app's history request.
 */
public abstract class ChatJobsSupport extends JobsTestBase {

    /**
     * Signed in and logged in to the chat engine, with the contact in the roster. The app's
     * singletons (and the engine's conversations) live on between the tests of a class, so each
     * test talks to its own contact.
     */
    protected static void chatReady(String contact) throws Exception {
        signedIn();
        AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(RuntimeEnvironment.getApplication());
        LoginManager login = AppContainer.getInstance().getUserCache();
        login.setJabberLoggedIn(false);
        login.loginToJabber2();
        await(login::isJabberLoggedIn);
        IWoowTalk engine = AppContainer.getInstance().getWoowTalkApi();
        IRosterItem item = engine.GetFactory().CreateIRosterItem();
        item.SetJid(engine.GetFactory().CreateIJid(contact));
        item.SetGroup("Friends");
        item.SetSubscriptionState(ROSTER_ITEM_SUBSCRIPTION_STATE.SUBSCRIPTION_STATE_BOTH);
        engine.SendRosterUpdate(new ArrayList<>(Collections.singletonList(item)));
        await(() -> AppContainer.getInstance().getContactManager().getRosterItems().containsKey(contact));
    }

    /** The server's profiles of the contacts (first and last names), as the roster fetches them. */
    protected void profiles(String... jidAndName) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < jidAndName.length; i += 2) {
            String[] name = jidAndName[i + 1].split(" ");
            json.append(i == 0 ? "" : ",").append("{\"id\":\"acc-").append(i).append("\",\"username\":\"")
                    .append(jidAndName[i].split("@")[0]).append("\",\"firstName\":\"").append(name[0])
                    .append("\",\"lastName\":\"").append(name[1]).append("\"}");
        }
        answer("/v3/account/profile/fetch", 200, json.append("]").toString());
    }

    /** The chat screen as AppNavigation.openChat starts it. */
    protected static ChatActivity openChat(String contact) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigation.openChat(from, contact);
        Intent started = nextStarted(from);
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return chat;
    }

    protected static void type(ChatActivity chat, String text) {
        EditText input = chat.findViewById(R.id.edit_text);
        input.setText(text);
        chat.findViewById(R.id.send_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** An app on the phone that handles the action (a camera app, a video recorder). */
    protected static void deviceApp(String action) throws Exception {
        ComponentName app = new ComponentName("device.app", "device.app." + action.hashCode());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** The phone's shared storage is mounted and has room; its files decode as they are. */
    protected static void storageMounted() {
        // as on a phone, a file that is not there decodes to no image
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 100000, 50000, 50000);
    }

    /** Opens the input bar's plus menu and taps the item with the given id. */
    protected static void plusMenu(ChatActivity chat, int item) throws InterruptedException {
        chat.findViewById(R.id.plus_button).performClick();
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        View entry = chat.findViewById(item);
        assertNotNull(entry);
        entry.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The position in the screen's message list of the row that shows the text, or -1. */
    protected static int rowOf(ChatActivity chat, String text) {
        ListView list = chat.findViewById(R.id.chatListViewFragment);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            // The row's text ids are looked up by name, as MessageHolder does.
            for (String name : new String[] {"chat_list_item_right_message_text",
                    "chat_list_item_left_message_text", "chat_list_item_bottom_label_message"}) {
                TextView body = row.findViewById(
                        chat.getResources().getIdentifier(name, "id", chat.getPackageName()));
                if (body != null && body.getText().toString().contains(text)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Taps the first view under root that shows the text (or the clickable row holding it). */
    protected static boolean tap(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View target = root;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
            ShadowLooper.idleMainLooper();
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tap(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Touches (down, up) the list's row that shows the text, as a finger does. */
    protected static void touchRow(RecyclerView list, String text) {
        assertTrue(listShows(list, text));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (showsText(row, text)) {
                float x = row.getLeft() + row.getWidth() / 2f;
                float y = row.getTop() + row.getHeight() / 2f;
                long now = android.os.SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
    }

    /** Taps the option with the text in the dialog shown last. */
    protected static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(text, tap(dialog.getWindow().getDecorView(), text));
    }

    /** Long-presses the message row that shows the text, which starts the selection bar. */
    protected static void select(ChatActivity chat, String text) {
        ListView list = chat.findViewById(R.id.chatListViewFragment);
        int row = rowOf(chat, text);
        assertTrue(row >= 0);
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        ShadowLooper.idleMainLooper();
    }

    /** Long-presses the row of the item that matches, once it shows, which starts the selection bar. */
    protected static void selectItem(ChatActivity chat, java.util.function.Predicate<Object> item) throws InterruptedException {
        ListView list = chat.findViewById(R.id.chatListViewFragment);
        int[] row = {-1};
        await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof com.velvevel.talk.pojos.ws.chat.SelectableEvent
                        && item.test(((com.velvevel.talk.pojos.ws.chat.SelectableEvent) list.getAdapter().getItem(i)).getEvent())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        list.getOnItemLongClickListener().onItemLongClick(list, null, row[0], row[0]);
        ShadowLooper.idleMainLooper();
    }

    /** The conversation's newest items as the engine gives them back, oldest first. */
    protected static List<ChatEvent> history(String contact) throws InterruptedException {
        LiveData<ListResult> history = AccountRepositoryManager.getInstance().getRepository()
                .requestHistory(new HistoryQuery(UUID.randomUUID().toString(), contact, -1, -1, 0,
                        20, true, false));
        AtomicReference<ListResult> result = new AtomicReference<>();
        history.observeForever(result::set);
        await(() -> result.get() != null);
        List<ChatEvent> events = new ArrayList<>();
        for (int i = 0; i < result.get().getItems().size(); i++) {
            events.add(result.get().getItems().get(i).getEvent());
        }
        return events;
    }

    /** The engine got as many items for the conversation as asked for. */
    protected static List<ChatEvent> awaitHistory(String contact, int count) throws InterruptedException {
        List<ChatEvent> events = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            events = history(contact);
            if (events.size() >= count) {
                break;
            }
        }
        assertEquals(count, events.size());
        return events;
    }

    /** The first view of the type under root. */
    protected static <T extends View> T viewOf(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = viewOf(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

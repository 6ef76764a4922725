package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.VideoView;

import com.velvevel.talk.R;
import com.velvevel.talk.api.ICloudFileNotification;
import com.velvevel.talk.api.IGeoLocation;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.managers.LocationTracker;
import com.velvevel.talk.new_arch.view.ui.activities.ChatActivity;
import com.velvevel.talk.pojos.enums.FileType;
import com.velvevel.talk.pojos.enums.MediaPlaybackPhase;
import com.velvevel.talk.pojos.webservice.Sticker;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.SelectableEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.CloudFileEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.GeoLocationEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.MessageEvent;
import com.velvevel.talk.pojos.ws.chat.confirmationevents.StickerEvent;
import com.velvevel.talk.utils.FileUtils;
import com.velvevel.talk.utils.VoiceRecorder;
import com.velvevel.talk.views.adapters.ChatImageAdapter;
import com.velvevel.trimmer.ActivityVideoTrim;
import com.velvevel.trimmer.BaseTrimmerView;
import com.velvevel.trimmer.ThumbnailTrimmerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;

/**
 * Chat media jobs, from the chat screen's plus menu and input bar (as ChatJobsTest opens the
 * chat), signed in on the chat engine stand-in; uploads go through the API's presigned S3 form
 * to this test's server, and what the engine got is read back through the app's history request.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaJobsTest extends ChatJobsSupport {

    @Test
    public void photoFromTheGalleryIsUploadedAndShared() throws Exception {
        String contact = "4915550031@chat.example";
        chatReady(contact);
        String url = s3Takes("chat/g1.jpg");
        storage();
        ChatActivity chat = openChat(contact);

        plusMenu(chat, 78112);
        tapInDialog(chat.getString(R.string.chat_menu_plus_gallery_photo));
        Intent picker = nextStarted(chat);
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
        File photo = new File(chat.getCacheDir(), "beach.jpg");
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        awaitRequest("/s3-bucket");
        CloudFileEvent shared = (CloudFileEvent) awaitHistory(contact, 1).get(0);
        assertEquals(FileType.IMAGE, shared.getFileType());
        assertEquals(url, shared.getUrl());
    }

    @Test
    public void videoFromTheGalleryPassesTheTrimmerAndIsShared() throws Exception {
        String contact = "4915550032@chat.example";
        chatReady(contact);
        String url = s3Takes("chat/v1.mp4");
        storage();
        ChatActivity chat = openChat(contact);

        plusMenu(chat, 78112);
        tapInDialog(chat.getString(R.string.chat_menu_plus_gallery_video));
        Intent picker = nextStarted(chat);
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
        File video = new File(chat.getCacheDir(), "clip.mp4");
        try (OutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent trim = nextStarted(chat);
        assertEquals(ActivityVideoTrim.class.getName(), trim.getComponent().getClassName());
        // the clip the trimmer writes, as the phone's media framework reads it: 64 x 48, two seconds
        String out = new File(trim.getStringExtra("dst_video_file_dir"), trim.getStringExtra("dst_video_file_name")).getPath();
        ShadowMediaMetadataRetriever.addMetadata(out, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(out, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(out, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(out, 1000000L, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        ActivityVideoTrim trimmer = Robolectric.buildActivity(ActivityVideoTrim.class, trim).setup().get();
        // the whole clip is kept: done sends the source as it is
        assertTrue(tapButton(trimmer.getWindow().getDecorView(), trimmer.getString(android.R.string.ok)));
        await(trimmer::isFinishing);
        shadowOf(chat).receiveResult(trim, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());

        awaitRequest("/s3-bucket");
        CloudFileEvent shared = (CloudFileEvent) awaitHistory(contact, 1).get(0);
        assertEquals(FileType.VIDEO, shared.getFileType());
        assertEquals(url, shared.getUrl());
    }

    @Test
    public void draggingThePlayMarkOfTheTrimmerMovesTheVideoThere() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "drag.mp4");
        try (OutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(video)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ActivityVideoTrim trimmer = Robolectric.buildActivity(ActivityVideoTrim.class, new Intent()
                .putExtra("src_video_path", video.getPath())).setup().get();
        ShadowLooper.idleMainLooper();
        ThumbnailTrimmerView bar = viewOf(trimmer.getWindow().getDecorView(), ThumbnailTrimmerView.class);
        VideoView player = viewOf(trimmer.getWindow().getDecorView(), VideoView.class);
        // the play mark at a quarter of the clip, as playing moves it
        bar.setPositions(500, 2000, 0, 2000);
        ShadowLooper.idleMainLooper();

        // the user takes the mark by its head and drags it half the bar to the right
        Field x = BaseTrimmerView.class.getDeclaredField("indicatorX");
        Field y = BaseTrimmerView.class.getDeclaredField("indicatorY");
        x.setAccessible(true);
        y.setAccessible(true);
        float downX = x.getInt(bar) + 1, downY = y.getInt(bar) + 1, upX = downX + bar.getWidth() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, downX, downY, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, upX, downY, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, upX, downY, 0));

        assertTrue("the video shows the frame where the mark was let go: " + player.getCurrentPosition(),
                player.getCurrentPosition() > 1000);
    }

    @Test
    public void locationIsShared() throws Exception {
        String contact = "4915550033@chat.example";
        chatReady(contact);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager device = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationTracker tracker = AppContainer.getInstance().getLocationTracker();
        ChatActivity chat = openChat(contact);

        plusMenu(chat, 78113);
        assertTrue(tracker.isLookingForGps());
        // the location service's first fix, 10 m accurate
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        fix.setLongitude(13.25);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        tracker.onLocationChanged(fix);

        GeoLocationEvent shared = (GeoLocationEvent) awaitHistory(contact, 1).get(0);
        assertEquals(52.5, Double.parseDouble(shared.getLatitude()), 1e-6);
        assertEquals(13.25, Double.parseDouble(shared.getLongitude()), 1e-6);
        assertFalse(tracker.isLookingForGps());
    }

    @Test
    public void contactsLocationShowsItsMapOnTheContactsSide() throws Exception {
        String contact = "4915550058@chat.example";
        chatReady(contact);
        ChatActivity chat = openChat(contact);
        IWoowTalk engine = AppContainer.getInstance().getWoowTalkApi();
        // the contact's location, as the server delivers it
        IGeoLocation location = engine.GetFactory().CreateIGeoLocation(contact, System.currentTimeMillis(), null);
        location.SetConversationID(engine.GetFactory().CreateIJid(contact));
        location.SetLatitude(52.5);
        location.SetLongitude(13.25);
        engine.SendGeoLocation(location);

        ListView list = chat.findViewById(R.id.chatListViewFragment);
        AtomicReference<View> row = new AtomicReference<>();
        await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof SelectableEvent && ((SelectableEvent) item).getEvent() instanceof GeoLocationEvent) {
                    row.set(list.getAdapter().getView(i, null, list));
                    return true;
                }
            }
            return false;
        });
        assertEquals(View.VISIBLE, row.get().findViewById(R.id.chat_map_container_peer).getVisibility());
    }

    @Test
    public void stickerFromTheEmojiPanelIsSent() throws Exception {
        String contact = "4915550034@chat.example";
        chatReady(contact);
        // the stickers the start loads from the app's resources
        AppContainer.getInstance().getStickerManager().loadStickers(RuntimeEnvironment.getApplication());
        ChatActivity chat = openChat(contact);

        chat.findViewById(R.id.emoji_button).performClick();
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        GridView grid = firstStickerGrid(chat.getWindow().getDecorView());
        Sticker first = (Sticker) grid.getAdapter().getItem(0);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.button).performClick();

        StickerEvent sent = (StickerEvent) awaitHistory(contact, 1).get(0);
        assertEquals(first.getStickerId(), sent.getStickerId());
    }

    @Test
    public void receivedFileIsDownloadedAndOpens() throws Exception {
        String contact = "4915550035@chat.example";
        chatReady(contact);
        Received file = receivedFile(contact, "report.pdf", "application/pdf", "%PDF-1.4 report");
        View container = file.row().findViewById(R.id.chat_clickable_container);
        long now = android.os.SystemClock.uptimeMillis();
        container.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));

        Intent open = nextStarted(file.chat());
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
    }

    @Test
    public void replyToAReceivedFileQuotesTheFile() throws Exception {
        String contact = "4915550063@chat.example";
        chatReady(contact);
        Received file = receivedFile(contact, "minutes.pdf", "application/pdf", "%PDF-1.4 minutes");
        assertEquals(FileType.NONE, file.event().getFileType());
        selectItem(file.chat(), e -> e == file.event());
        // the bar's reply button (its reply icon) takes any single item
        assertTrue(file.chat().findViewById(R.id.chatSelectionForward).isShown());
        file.chat().findViewById(R.id.chatSelectionForward).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(showsText(file.chat().findViewById(R.id.attachment_layer), "minutes.pdf"));
        type(file.chat(), "read it");

        MessageEvent reply = (MessageEvent) awaitHistory(contact, 2).stream()
                .filter(e -> e instanceof MessageEvent).findFirst().get();
        assertEquals("minutes.pdf", ((CloudFileEvent) reply.getEvent()).getDisplayName());
    }

    @Test
    public void replyToAReceivedPhotoQuotesThePhoto() throws Exception {
        String contact = "4915550064@chat.example";
        chatReady(contact);
        Received photo = receivedFile(contact, "dunes.jpg", "image/jpeg", "dunes");
        assertEquals(FileType.IMAGE, photo.event().getFileType());
        selectItem(photo.chat(), e -> e == photo.event());
        photo.chat().findViewById(R.id.chatSelectionForward).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(photo.chat().findViewById(R.id.attachment_layer).findViewById(R.id.photo_icon_iv).isShown());
        type(photo.chat(), "lovely");

        MessageEvent reply = (MessageEvent) awaitHistory(contact, 2).stream()
                .filter(e -> e instanceof MessageEvent).findFirst().get();
        assertEquals("dunes.jpg", ((CloudFileEvent) reply.getEvent()).getDisplayName());
        // the sent reply's row quotes the photo
        ListView list = photo.chat().findViewById(R.id.chatListViewFragment);
        assertNotNull(list.getAdapter().getView(rowOf(photo.chat(), "lovely"), null, list).findViewById(R.id.header_thumbnail));
    }

    @Test
    public void receivedFileStreamedWithoutALengthIsKept() throws Exception {
        String contact = "4915550039@chat.example";
        chatReady(contact);
        // the file host streams it in chunks, with no Content-Length
        receivedFile(contact, "notes.pdf", "application/pdf", "%PDF-1.4 notes", new MockResponse().setChunkedBody("%PDF-1.4 notes", 4));
    }

    @Test
    public void holdingTheRecordButtonStartsARecordingThatAsksForTheMicrophone() throws Exception {
        String contact = "4915550037@chat.example";
        chatReady(contact);
        storageMounted();
        ChatActivity chat = openChat(contact);
        // a finger held on the record button's icon
        ViewGroup record = chat.findViewById(R.id.record_button);
        View icon = chat.findViewById(R.id.record_button_icon);
        float x = icon.getLeft() + icon.getWidth() / 2f;
        float y = icon.getTop() + icon.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing() && showsText(ask.getWindow().getDecorView(), chat.getString(R.string.microphone_permission)));
    }

    @Test
    public void heldRecordingIsSentAsAVoiceMessage() throws Exception {
        String contact = "4915550038@chat.example";
        chatReady(contact);
        String url = s3Takes("chat/r1.m4a");
        storage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity chat = openChat(contact);
        ViewGroup record = chat.findViewById(R.id.record_button);
        View icon = chat.findViewById(R.id.record_button_icon);
        float x = icon.getLeft() + icon.getWidth() / 2f;
        float y = icon.getTop() + icon.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // the microphone's recording, two seconds long (under Robolectric the recorder writes nothing)
        Field recorder = ChatActivity.class.getDeclaredField("mediaRecorder");
        recorder.setAccessible(true);
        await(() -> recording(recorder, chat) != null && recording(recorder, chat).getRecorderState() == MediaPlaybackPhase.STARTED);
        String out = recording(recorder, chat).getOutputFilePath();
        try (OutputStream file = new FileOutputStream(out)) {
            file.write(new byte[10000]);
        }
        ShadowMediaMetadataRetriever.addMetadata(out, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // its copy for the upload is read as long: it is made on AsyncTask's serial executor, held until it is named
        CountDownLatch copying = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                copying.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });

        record.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, x, y, 0));

        ListView list = chat.findViewById(R.id.chatListViewFragment);
        AtomicReference<CloudFileEvent> voice = new AtomicReference<>();
        await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof SelectableEvent && ((SelectableEvent) item).getEvent() instanceof CloudFileEvent
                        && list.getAdapter().getView(i, null, list) != null) {
                    voice.set((CloudFileEvent) ((SelectableEvent) item).getEvent());
                }
            }
            return voice.get() != null;
        });
        ShadowMediaMetadataRetriever.addMetadata(FileUtils.getStorageDir(voice.get(), false) + File.separator
                + FileUtils.buildFileName(voice.get(), false), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        copying.countDown();

        awaitRequest("/s3-bucket");
        CloudFileEvent sent = (CloudFileEvent) awaitHistory(contact, 1).get(0);
        assertEquals(FileType.VOICE_MESSAGE, sent.getFileType());
        assertEquals(url, sent.getUrl());
    }

    private static VoiceRecorder recording(Field recorder, ChatActivity chat) {
        try {
            return (VoiceRecorder) recorder.get(chat);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void receivedVoiceMessageIsDownloadedAndPlays() throws Exception {
        String contact = "4915550036@chat.example";
        chatReady(contact);
        // the phone's player knows the recording as two seconds long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Received voice = receivedFile(contact, "voice.m4a", "audio/woow.voice-message", "voice bytes");
        assertEquals(FileType.VOICE_MESSAGE, voice.event().getFileType());
        View play = voice.row().findViewById(R.id.messaging_file_incoming_play_button);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(voice.event().isPlaying());
    }

    /** A file the contact shared, downloaded: the chat it shows in, its event and its row. */
    private record Received(ChatActivity chat, CloudFileEvent event, View row) {
    }

    /**
     * Opens the chat with the contact (storage ready), where the contact shares a file as the
     * server delivers it; waits until the chat has downloaded and listed it.
     */
    private Received receivedFile(String contact, String name, String mimeType, String content) throws Exception {
        return receivedFile(contact, name, mimeType, content, new MockResponse().setBody(content));
    }

    private Received receivedFile(String contact, String name, String mimeType, String content, MockResponse served) throws Exception {
        storage();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        synchronized (answers) {
            answers.put("/files/" + name, served);
        }
        ChatActivity chat = openChat(contact);
        IWoowTalk engine = AppContainer.getInstance().getWoowTalkApi();
        ICloudFileNotification file = engine.GetFactory().CreateICloudFileNotification(contact, System.currentTimeMillis(), null);
        file.SetConversationID(engine.GetFactory().CreateIJid(contact));
        file.SetName(name);
        file.SetMimeType(mimeType);
        file.SetSize(content.length());
        file.SetUrl("http://127.0.0.1:" + server.getPort() + "/files/" + name);
        engine.SendSharedCloudFile(file);

        awaitRequest("/files/" + name);
        ListView list = chat.findViewById(R.id.chatListViewFragment);
        AtomicReference<Received> received = new AtomicReference<>();
        await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                ChatEvent event = item instanceof SelectableEvent ? ((SelectableEvent) item).getEvent() : null;
                if (event instanceof CloudFileEvent && ((CloudFileEvent) event).getStatus2() == CloudFileEvent.CloudEventStatus.FINISHED) {
                    received.set(new Received(chat, (CloudFileEvent) event, list.getAdapter().getView(i, null, list)));
                    return true;
                }
            }
            return false;
        });
        return received.get();
    }

    private static GridView firstStickerGrid(View root) {
        if (root instanceof GridView && ((GridView) root).getAdapter() instanceof ChatImageAdapter && !((GridView) root).getAdapter().isEmpty()) {
            return (GridView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            GridView grid = firstStickerGrid(((ViewGroup) root).getChildAt(i));
            if (grid != null) {
                return grid;
            }
        }
        return null;
    }

    /** The API hands out a presigned S3 form for the key, and S3 takes the upload; gives the object's URL. */
    private String s3Takes(String key) {
        String s3 = "http://127.0.0.1:" + server.getPort() + "/s3-bucket";
        answer("/v3/mediashare/accounts/" + ACCOUNT + "/s3/upload", 200, "{\"url\":\"" + s3 + "\",\"key\":\"" + key
                + "\",\"acl\":\"private\",\"awsAccessKeyId\":\"a\",\"policy\":\"p\",\"signature\":\"s\"}");
        synchronized (answers) {
            answers.put("/s3-bucket", new MockResponse().setResponseCode(204).addHeader("Location", s3 + "/" + key));
        }
        return s3 + "/" + key;
    }

    /** Shared storage mounted, and the storage permissions the chat asks before the gallery given. */
    private static void storage() {
        storageMounted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static boolean tapButton(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tapButton(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}

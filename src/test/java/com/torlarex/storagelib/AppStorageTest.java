package com.torlarex.storagelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.torlarex.storagelib.datastores.db.assorteddatadb.ChatEventStore2;
import com.torlarex.storagelib.datastores.db.assorteddatadb.ContactStore;
import com.torlarex.storagelib.datastores.db.assorteddatadb.NoteStore;
import com.torlarex.storagelib.datastores.prefs.clearableprefs.secureprefs.ClearableSecurePrefsStore;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedRange;
import com.torlarex.storagelib.db.entities.assorteddatadb.awards.Award2;
import com.torlarex.storagelib.db.entities.assorteddatadb.awards.AwardInfo;
import com.torlarex.storagelib.db.entities.filetransferhistorydb.FileTransferHistoryRecord;
import com.torlarex.storagelib.db.entities.assorteddatadb.ChatEventDSO;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEventDetails;
import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEvent2;
import com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.ContactDetail;
import com.torlarex.storagelib.db.entities.assorteddatadb.contactdetails.enums.ContactSource;
import com.torlarex.storagelib.db.enums.SharedFileType;
import com.torlarex.storagelib.db.enums.chatevents.CallEventType;
import com.torlarex.storagelib.db.enums.chatevents.ChatEventType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Storage as the application's onCreate initialises it (AppStorage.init from WoowApplication).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStorageTest {

    private static ChatEventDSO entry(String conversationId, long date, long unread) {
        ChatEventDSO e = new ChatEventDSO();
        e.setLookupKey(conversationId);
        e.setDisplayName("alice@host");
        e.setCreatedAt(date);
        e.setUpdatedAt(unread);
        e.setEventType(ChatEventType.CALL);
        e.setBody("receipt-" + conversationId);
        e.setSender("hello");
        e.setStatus(SharedFileType.IMAGE);
        e.setCategory(CallEventType.MISSED_CALL);
        e.setPriority(12);
        return e;
    }

    @Test
    public void historyEntryStoredAndReadBackThroughAssortedDataDb() {
        NoteStore store = AppStorage.getInstance().getNoteStore();
        store.insertAll(Collections.singletonList(entry("c1", 1000L, 3)));

        ChatEventDSO back = store.findById("c1");
        assertEquals("alice@host", back.getDisplayName());
        assertEquals(1000L, back.getCreatedAt());
        assertEquals(3L, back.getUpdatedAt());
        assertEquals(ChatEventType.CALL, back.getEventType());
        assertEquals("receipt-c1", back.getBody());
        assertEquals("hello", back.getSender());
        assertEquals(SharedFileType.IMAGE, back.getStatus());
        assertEquals(CallEventType.MISSED_CALL, back.getCategory());
        assertEquals(Integer.valueOf(12), back.getPriority());
    }

    @Test
    public void markAllReadResetsUnreadCountsAndReplaceKeepsOneRowPerKey() {
        NoteStore store = AppStorage.getInstance().getNoteStore();
        store.insertAll(Arrays.asList(entry("a", 5001L, 2), entry("b", 5002L, 0)));
        // same key again replaces the row
        store.insertAll(Collections.singletonList(entry("b", 5003L, 5)));
        assertEquals(5L, store.findById("b").getUpdatedAt());
        assertEquals(5003L, store.findById("b").getCreatedAt());
        // getAll lists conversations with new events only, newest first
        List<ChatEventDSO> unread = store.getAll();
        assertEquals("b", unread.get(0).getLookupKey());
        assertEquals("a", unread.get(1).getLookupKey());

        // resetNewEventCounts is the mark-all-read call: true when some row had new events
        assertTrue(store.resetNewEventCounts());
        assertTrue(store.getAll().isEmpty());
        assertEquals(0L, store.findById("b").getUpdatedAt());
        assertFalse(store.resetNewEventCounts());
    }

    @Test
    public void securePrefRoundTrip() {
        ClearableSecurePrefsStore store = AppStorage.getInstance().getClearableSecurePrefsStore();
        // setStringSync(key, value) writes synchronously
        assertTrue(store.setStringSync("username", "bob"));
        assertEquals("bob", store.readString("username", null));
        String raw = store.getStringOrNull("username");
        assertNotEquals("bob", raw);
        assertTrue(store.hasKeyDefault("username"));
    }

    @Test
    public void clearRosterRemovesTheRosterDetails() {
        ContactStore store = AppStorage.getInstance().getContactStore();
        ContactDetail detail = new ContactDetail();
        detail.setName("bob@host");
        detail.setSource(ContactSource.ROSTER);
        store.saveAll(Collections.singletonList(detail));
        assertEquals(1, store.getRoster().size());

        store.clearRoster();
        assertTrue(store.getRoster().isEmpty());
    }

    @Test
    public void chatEventExistsFindsAStoredEvent() {
        ChatEventStore2 store = AppStorage.getInstance().getChatEventStore2();
        ChatEvent2 event = new ChatEvent2();
        event.setParentId("m1");
        event.setReceiptId("r1");
        event.setType(ChatEventType.MESSAGE);
        event.setConversationId("c1");
        event.setAuthorUsernameWithDomain("alice@host");
        assertTrue(store.insert(event));

        assertTrue(store.exists("m1"));
        assertTrue(store.hasAll(Collections.singletonList("m1")));
        assertEquals("r1", store.findById("m1").getReceiptId());
    }

    @Test
    public void eventCountCountsAChatsEventsAndKeepsThem() {
        ChatEventDetails event = new ChatEventDetails();
        event.setEventId("e1");
        event.setRoomName("c9");
        event.setAuthorId("alice@host");
        event.setCategory(ChatEventType.MESSAGE);
        assertTrue(AppStorage.getInstance().getChatEventStore().saveChatEventNow(event));

        assertEquals(1, AppStorage.getInstance().getChatEventStore().getEventCount("c9"));
        assertEquals(1, AppStorage.getInstance().getChatEventStore().getEventCount("c9"));
    }

    @Test
    public void awardDeletedByAccountCodeCategoryInDeclaredOrder() {
        AwardInfo award = new AwardInfo();
        award.setSubtitle("acc");
        award.setName("code");
        award.setThumbnailUrl("cat");
        award.setDescription("cat_acc");
        Award2 category = new Award2();
        category.setDescription("cat_acc");
        AssortedDataDB db = AssortedDataDB.getInstance(RuntimeEnvironment.getApplication());
        db.getAwardsCategoryDao().insertAll(Collections.singletonList(category));
        db.getAwardsDao().insertAll(Collections.singletonList(award));
        assertEquals(1, db.getAwardsDao().deleteByAccountAndCode("acc", "code", "cat"));
    }

    @Test
    public void recentStickerDeletedByPackThenSticker() {
        AssortedRange sticker = new AssortedRange();
        sticker.setRangeEnd(7); // pack (category) id
        sticker.setCursor(42); // sticker id
        AssortedDataDB db = AssortedDataDB.getInstance(RuntimeEnvironment.getApplication());
        db.getRecentStickerDao().insert(sticker);
        assertEquals(1, db.getRecentStickerDao().deleteBetween(7, 42));
    }

    @Test
    public void fileTransferRecordReadsBackConversationAndThumbnail() {
        FileTransferHistoryRecord record = new FileTransferHistoryRecord();
        record.setLocalPath("receipt-1");
        record.setChatEventType(ChatEventType.MESSAGE);
        record.setRemoteUrl("bob@host");
        record.setFileId("alice@host");
        record.setConversationId("https://files.example/t1.jpg");
        record.setThumbnailPath("image/jpeg");
        assertTrue(AppStorage.getInstance().getFileTransferHistoryStore().save(record));
        FileTransferHistoryRecord back = AppStorage.getInstance().getFileTransferHistoryStore().getRecord("receipt-1");
        assertEquals("https://files.example/t1.jpg", back.getConversationId());
        assertEquals("image/jpeg", back.getThumbnailPath());
    }
}

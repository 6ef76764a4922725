package com.velvevel.talk.pojos.ws.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallEventMetadataTest {

    private CallEvent newEvent() {
        return CallEvent.create("e1", ChatEvent.EventType.CALL, new Date(0), "conv@chat", "peer@chat",
                null, CallEvent.CallType.MISSED_CALL, 0, false);
    }

    @Test
    public void version1MetadataParsesFromItsJsonNames() {
        CallEvent event = newEvent();
        CallEvent.applyMetadata(event,
                "{\"isAnswered\":true,\"callType\":\"OUTGOING_CALL\",\"sid\":\"call-7\",\"duration\":42,\"version\":1}");

        assertEquals(CallEvent.CallType.OUTGOING_CALL, event.getCallType());
        assertEquals("call-7", event.getSid());
        assertEquals(42, event.getDuration());
        assertTrue(event.isAnswered());
    }

    @Test
    public void otherVersionLeavesEventUntouched() {
        CallEvent event = newEvent();
        CallEvent.applyMetadata(event, "{\"isAnswered\":true,\"callType\":\"OUTGOING_CALL\",\"duration\":42,\"version\":2}");

        assertEquals(CallEvent.CallType.MISSED_CALL, event.getCallType());
        assertEquals(0, event.getDuration());
    }
}

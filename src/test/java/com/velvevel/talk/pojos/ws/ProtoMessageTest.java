package com.velvevel.talk.pojos.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velvevel.talk.protos.authentication.Account;
import com.velvevel.talk.protos.authentication.Birthday;
import com.velvevel.talk.protos.authentication.Phone;
import com.velvevel.talk.protos.authentication.PhoneType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtoMessageTest {

    @Test
    public void wireMessagesEncodeAndDecode() throws Exception {
        byte[] wire = new com.velvevel.talk.protos.talk.CallForwardSettings.Builder()
                .offlineActivation(true).delayedActivation(25L).build().encode();
        CallForwardSettings settings = new CallForwardSettings(
                com.velvevel.talk.protos.talk.CallForwardSettings.ADAPTER.decode(wire));
        assertTrue(settings.isOfflineActivation());
        assertEquals(25L, settings.getDelayedActivation());

        Account sent = new Account.Builder()
                .id("acc-1")
                .username("jane")
                .phones(Collections.singletonList(new Phone.Builder()
                        .number("+40712345678").type(PhoneType.MOBILE).validated(true).build()))
                .birthday2(new Birthday.Builder().day(15).month(6).year(1990).build())
                .build();
        Account got = Account.ADAPTER.decode(Account.ADAPTER.encode(sent));
        assertEquals(sent, got);
        assertEquals("jane", got.username);
        assertEquals(PhoneType.MOBILE, got.phones.get(0).type);
        assertEquals(Integer.valueOf(1990), got.birthday2.year);
        assertEquals(Integer.valueOf(6), got.birthday2.month);
    }
}

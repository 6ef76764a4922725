package com.torlarex.commons.secure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConcealerTest {

    @Test
    public void encryptThenDecryptWithSameKeyGivesContentBack() {
        CachingConcealer concealer = new CachingConcealer();
        String encrypted = concealer.encrypt("storage-key", "secret value ü");
        assertNotNull(encrypted);
        assertNotEquals("secret value ü", encrypted);

        // emptied so decrypt really deciphers instead of answering from its cache
        concealer.clearCache();
        assertEquals("secret value ü", concealer.decrypt("storage-key", encrypted));
    }

    @Test
    public void decryptWithWrongKeyDoesNotGiveContentBack() {
        List<Throwable> reported = new ArrayList<>();
        AesConcealer concealer = new AesConcealer(null, (t, msg) -> reported.add(t));
        String encrypted = concealer.encrypt("storage-key", "secret value");

        assertNotEquals("secret value", concealer.decrypt("other-key", encrypted));
    }

    @Test
    public void sameContentEncryptedWithSecondKeyDecryptsWithThatKey() {
        CachingConcealer concealer = new CachingConcealer();
        concealer.encrypt("first-key", "secret value");
        String encrypted = concealer.encrypt("second-key", "secret value");

        concealer.clearCache();
        assertEquals("secret value", concealer.decrypt("second-key", encrypted));
    }
}

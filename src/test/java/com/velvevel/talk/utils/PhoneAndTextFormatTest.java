package com.velvevel.talk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torlarex.storagelib.AppStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PhoneAndTextFormatTest {

    @Test
    public void numberFormatsInternationallyForItsRegion() {
        assertEquals("+40 712 345 678", PhoneNumberUtils.formatNumberForCountry("40712345678", false, "RO"));
        assertEquals("40 712 345 678", PhoneNumberUtils.formatNumberForCountry("+40 (712) 345-678", true, "RO"));
        assertEquals("+40712345678", PhoneNumberUtils.formatNumberForCountry("+40712345678", false, ""));
    }

    @Test
    public void normalizeTurnsExitCodeIntoPlusAndAddsStoredPrefix() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("+40712345678", FormatUtils.normalizeNumber(context, "0040 712-345-678"));

        // the prefix the profile screen stores for the user's country
        CountDownLatch written = new CountDownLatch(1);
        AppStorage.getInstance().getClearableStandardPrefsAltStore().setStringAsync(
                "default_country_prefix_from_profile", "40", ok -> written.countDown(), null);
        for (int i = 0; i < 250 && written.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            written.await(20, TimeUnit.MILLISECONDS);
        }
        assertEquals("+40712345678", FormatUtils.normalizeNumber(context, "712 345 678"));
    }

    @Test
    public void textRulesForNamesNumbersAndDurations() {
        assertTrue(FormatUtils.isPhoneNumber("+1 (555) 123-4567"));
        assertFalse(FormatUtils.isPhoneNumber("555.123.4567"));
        assertEquals("Ann Lee", FormatUtils.buildName("Ann", "Lee", "+15551234567"));
        assertEquals("+15551234567", FormatUtils.buildName("", null, "+15551234567"));
        assertEquals("59m:59s", FormatUtils.formatDuration(3_599_999L));
        assertEquals("01h:02m:05s", FormatUtils.formatDuration(3_725_000L));
        assertEquals(3, TextFormatUtils.parseCount(" 2.6 "));
        assertEquals(0, TextFormatUtils.parseCount("n/a"));
    }

    /** An emoticon shortcut followed by the start of a longer one that breaks off is still found. */
    @Test
    public void shortcutBeforeABrokenOffLongerOneIsFound() {
        PrefixTrie<String> shortcuts = new PrefixTrie<>();
        shortcuts.put(":)", ":)");
        shortcuts.put(":)>-", ":)>-");
        HashMap<Integer, String> found = shortcuts.findAllMatches("hi :)>x");
        assertEquals(":)", found.get(4));
        assertEquals(1, found.size());
    }
}

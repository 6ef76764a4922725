package com.torlarex.commons.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IndexedArrayListTest {

    @Test
    public void indexFollowsOrderThroughInsertRemoveAndSet() {
        IndexedArrayList<String> list = new IndexedArrayList<>();
        list.addAll(Arrays.asList("a", "b", "c"));
        list.add(1, "x");
        assertEquals(Arrays.asList("a", "x", "b", "c"), list);
        assertEquals(2, list.indexOf("b"));

        list.remove("x");
        assertEquals(1, list.indexOf("b"));
        assertEquals(2, list.indexOf("c"));

        list.set(0, "z");
        assertFalse(list.contains("a"));
        assertEquals(0, list.indexOf("z"));

        list.subList(0, 1).clear();
        assertEquals(Arrays.asList("b", "c"), list);
        assertEquals(0, list.indexOf("b"));
        assertEquals(-1, list.indexOf("z"));
    }

    @Test
    public void indexFollowsOrderAfterSort() {
        IndexedArrayList<String> list = new IndexedArrayList<>();
        list.addAll(Arrays.asList("c", "a", "b"));
        list.sort(null);
        assertEquals(0, list.indexOf("a"));
        assertEquals(2, list.indexOf("c"));
    }

    @Test
    public void nullInAddAllLeavesListUnchanged() {
        IndexedArrayList<String> list = new IndexedArrayList<>();
        list.add("a");
        try {
            list.addAll(Arrays.asList("b", null));
            fail("null accepted");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(Arrays.asList("a"), list);
        assertTrue(list.contains("a"));
        assertFalse(list.contains("b"));
    }
}

/*
 * Turns a ChatEventTags holder into one string and back, splitting with TextHelpers.splitToSet on
 * read and joining with TextUtils.join on write.
 */
package com.torlarex.storagelib.db.typeconverters;

import android.text.TextUtils;

import com.torlarex.storagelib.db.entities.assorteddatadb.chatevents.ChatEventTags;
import com.torlarex.utillib.TextHelpers;

import java.util.Set;

// Stores the tag set as a comma-separated string
public class ChatEventTagSetConverter {

    public static ChatEventTags fromDbValue(String value) {
        if (TextUtils.isEmpty(value))
            return null;

        Set<String> data = TextHelpers.splitToSet(value, ",");
        // Blank text and an empty split result both give null, so a null holder and an empty tag
        // set are written and read back alike, as null.
        if (data == null || data.isEmpty())
            return null;

        ChatEventTags result = new ChatEventTags();
        result.setTags(data);
        return result;
    }

    public static String toDbValue(ChatEventTags value) {
        if (value == null || value.getTags() == null || value.getTags().isEmpty())
            return null;

        // Tags a and b become "a,b", in whatever order the set iterates.
        return TextUtils.join(",", value.getTags());
    }
}

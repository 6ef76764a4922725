/*
 * Turns a set of group names into tag entities sorted by name, led by a Favorites tag whenever the
 * set is non-empty. Names equal to Favorites or Friends are skipped, and an empty name becomes the
 * Friends tag, so a set holding both "" and "Friends" yields one Friends tag.
 */
package com.velvevel.talk.new_arch.repository.mapper;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ContactGroupMapper {

    public static List<AssortedTag> toContactGroups(final Set<String> groupNames) {
        List<AssortedTag> contactGroups = new ArrayList<>();

        if (groupNames == null || groupNames.isEmpty()) {
            return contactGroups;
        }

        List<String> groups = new ArrayList<>(groupNames);
        // Sorting puts "" first, so for the set {"Work", "", "Favorites"} the result is Favorites,
        // Friends, Work.
        Collections.sort(groups);

        String FAVORITES_TAG = "Favorites";
        String FRIENDS_TAG = "Friends";

        String favoritesLabel = FAVORITES_TAG;
        AssortedTag favoritesAssortedTag = new AssortedTag();
        favoritesAssortedTag.setNote(favoritesLabel);

        contactGroups.add(favoritesAssortedTag);

        for (String group : groups) {

            if (group == null) continue;

            if (group.equals(FAVORITES_TAG) || group.equals(FRIENDS_TAG)) continue;

            AssortedTag assortedTag = new AssortedTag();

            if (group.equals("")) {
                assortedTag.setNote(FRIENDS_TAG);
            } else {
                assortedTag.setNote(group);
            }

            contactGroups.add(assortedTag);
        }

        return contactGroups;
    }
}

/*
 * Compares chat entities by display name with a default-locale Collator, so ordering follows that
 * locale's rules, and null names sort first.
 */
package com.velvevel.talk.utils.comparators;

import com.velvevel.talk.pojos.interfaces.ChatEntity;

import java.text.Collator;
import java.util.Comparator;

/**
 *  Compare names alphabetically
 */
public class NameComparator implements Comparator<ChatEntity> {
    private Collator collator;

    public NameComparator() {
        collator = Collator.getInstance(); // Use the default locale, whatever it is.
        // SECONDARY strength counts accent differences but ignores case, so "anna" and "Anna"
        // compare equal.
        collator.setStrength(Collator.SECONDARY);
    }

    public int compare(ChatEntity o1, ChatEntity o2) {

        // A reference check returns 0 for the same String object or when both names are null.
        if (o1.getNameToShow() == o2.getNameToShow()) {
            return 0;
        }

        if (o1.getNameToShow() == null) {
            return -1;
        } else if (o2.getNameToShow() == null) {
            return 1;
        }

        return collator.compare(o1.getNameToShow(), o2.getNameToShow());
    }
}

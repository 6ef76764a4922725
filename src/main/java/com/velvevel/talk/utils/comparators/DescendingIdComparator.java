/*
 * Orders invitation requests by descending timestamp: it compares b's timestamp to a's, so the
 * later request sorts first.
 */
package com.velvevel.talk.utils.comparators;

import com.velvevel.talk.pojos.webservice.InvitationRequest;

import java.util.Comparator;

public class DescendingIdComparator implements Comparator<InvitationRequest> {

    public int compare(InvitationRequest a, InvitationRequest b) {
        return Long.valueOf(b.getTimestamp()).compareTo(a.getTimestamp());
    }
}

/*
 * Orders history entries newest first: a larger date sorts earlier, so 200 comes before 100, and
 * equal dates compare as 0.
 */
package com.velvevel.talk.pojos.webservice;

import java.util.Comparator;

public class HistoryEntryDateComparator implements Comparator<HistoryEntry> {

    @Override
    public int compare(HistoryEntry o1, HistoryEntry o2) {
        if(o1.getDate()<o2.getDate())
            return 1;
        else if(o1.getDate()>o2.getDate())
            return -1;
        else
            return 0;
    }
}

/*
 * Turns a backend earnings log entry into a view whose sources are EarningSourceItem objects that
 * screens can look up and count. fromEarnings copies id, date and expiry and converts the source
 * list through toItems; findItem and getValue then read that list and treat null as no entries.
 */
package com.velvevel.talk.pojos.ws.userlog;

import com.velvevel.talk.pojos.webservice.EarningSourceItem;
import com.torlarex.pojolib.backendapi.earnings.EarningsSource;
import com.torlarex.pojolib.backendapi.userlog.UserLogEarnings;

import java.util.ArrayList;
import java.util.List;

public class UserLogEarningsView extends UserLogEarnings<EarningSourceItem> {

    private String kind = "1";

    /**
     * Returns null for null input; kind is not copied, so every result keeps "1" until setKind is
     * called.
     */
    public static UserLogEarningsView fromEarnings(UserLogEarnings earnings) {
        if (earnings == null) {
            return null;
        } else {
            UserLogEarningsView result = new UserLogEarningsView();
            result.setId(earnings.getId());
            result.setDate(earnings.getDate());
            result.setExpireTime(earnings.getExpireTime());
            result.setItems(toItems(earnings.getItems()));
            return result;
        }
    }

    public static <T extends EarningsSource> List<EarningSourceItem> toItems(List<T> items) {
        // Empty input gives null, not an empty list.
        if ((items == null) || (items.isEmpty())) {
            return null;
        } else {
            List<EarningSourceItem> result = new ArrayList<EarningSourceItem>();
            for (T item : items) {
                result.add(EarningSourceItem.fromSource(item));
            }

            return result ;
        }
    }

    public String getKind() {
        return kind;
    }

    public EarningSourceItem findItem(String id) {
        if (this.items == null) {
            return null;
        }
        for (EarningSourceItem item : this.items) {
            // The match ignores case and the first match wins; a null id throws here.
            if (id.equalsIgnoreCase(item.getId())) {
                return item;
            }
        }

        return null;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * Number of earnings entries, as the badge shows it.
     */
    public String getValue() {
        // Null items give "0"; three items give "3".
        return String.valueOf(items == null ? 0 : items.size());
    }
}

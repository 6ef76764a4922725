/*
 * Marks the first promotion of each calendar day and keeps the latest shown time.
 */
package com.velvevel.talk.pojos.views;

import android.content.Context;

import com.torlarex.pojolib.backendapi.userlog.UserLogPromotion;
import com.velvevel.talk.pojos.interfaces.UpdateNotifier;
import com.velvevel.talk.views.adapters.PromotionAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class PromotionDateTracker extends UpdateNotifier<PromotionDateTracker> {

    private long lastShown;
    private Context context;
    private HashMap<String, Date> shownDates;
    private PromotionAdapter adapter;

    public PromotionDateTracker(Context context) {
        this.context = context;
        this.lastShown = -1L;
        this.shownDates = new HashMap<>();
    }

    /**
     * Returns midnight, in the device time zone, of the promotion's creation day the first time
     * that day is seen, and null afterwards; the key is the midnight millis as text. For two
     * promotions created at 09:00 and 17:00 on one day, the first gets midnight and the second
     * null.
     */
    public Date claimDay(UserLogPromotion promotion) {
        Calendar gc = Calendar.getInstance();
        gc.setTimeInMillis(promotion.getCreated());

        Calendar tempDate = Calendar.getInstance();
        tempDate.set(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH),
            gc.get(Calendar.DATE), 0, 0, 0);
        tempDate.set(Calendar.MILLISECOND, 0);

        if(!shownDates.containsKey( tempDate.getTimeInMillis() + "")) {
            shownDates.put(tempDate.getTimeInMillis() + "", gc.getTime());
            return tempDate.getTime();
        }

        return null;
    }

    public long getLastShown() {
        return lastShown;
    }

    public void refresh() {
        dispatchUpdate();
    }

    public void setAdapter(PromotionAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Only moves forward from the initial -1: calling with 5 then 3 leaves 5.
     */
    public void setLastShown(long date) {
        if(lastShown < date) {
            lastShown = date;
        }
    }
}

package com.velvevel.talk.managers;

import android.content.Context;
import android.content.Intent;

import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.pojolib.backendapi.userlog.UserLogPromotion;
import com.velvevel.talk.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the promotions last received from the backend (oldest first), the unread badge count and
 * the creation time of the newest promotion the user has seen. Storing promotions counts the ones
 * newer than that time as unread, broadcasts PROMOTIONS_CHANGED and calls the listener once.
 */
public class PromotionsManager {

    public interface PromotionsListener {
        void onPromotionsReceived();
    }

    private final ArrayList<UserLogPromotion> promotions = new ArrayList<>();
    private PromotionsListener listener;
    private int unreadCount;
    private long lastSeenPromotionTime;

    public synchronized ArrayList<UserLogPromotion> getPromotions() {
        return new ArrayList<>(promotions);
    }

    public long getLastSeenPromotionTime() {
        return lastSeenPromotionTime;
    }

    public void setListener(PromotionsListener listener) {
        this.listener = listener;
    }

    /**
     * The promotions feature is on once the backend has sent promotions.
     */
    public synchronized boolean isEnabled() {
        return !promotions.isEmpty();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * 0 means everything was seen, so the newest promotion's time becomes the last-seen time.
     */
    public synchronized void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        if (unreadCount == 0) {
            for (UserLogPromotion promotion : promotions) {
                lastSeenPromotionTime = Math.max(lastSeenPromotionTime, promotion.getCreated());
            }
        }
    }

    /**
     * The promotions screen showed these promotions: they count as seen, so the newest of them
     * moves the last-seen time and the unread count is recomputed.
     */
    public synchronized void updateDisplayedPromotions(ArrayList<UserLogPromotion> displayed) {
        if (displayed == null) {
            return;
        }
        for (UserLogPromotion promotion : displayed) {
            lastSeenPromotionTime = Math.max(lastSeenPromotionTime, promotion.getCreated());
        }
        int unread = 0;
        for (UserLogPromotion promotion : promotions) {
            if (promotion.getCreated() > lastSeenPromotionTime) {
                unread++;
            }
        }
        unreadCount = unread;
    }

    public void storePromotions(Context context, List<UserLogPromotion> received) {
        synchronized (this) {
            promotions.clear();
            promotions.addAll(received);
            int unread = 0;
            for (UserLogPromotion promotion : promotions) {
                if (promotion.getCreated() > lastSeenPromotionTime) {
                    unread++;
                }
            }
            unreadCount = unread;
        }

        context.sendBroadcast(new Intent("com.velvevel.talk.android.PROMOTIONS_CHANGED"));

        PromotionsListener current = listener;
        if (current != null) {
            current.onPromotionsReceived();
        }
    }

    /**
     * A failed request keeps the promotions already stored.
     */
    public void clearPromotions(EmptyResponse errorResponse) {
        AppLogger.debug("PromotionsManager", "promotions request failed: " + (errorResponse != null ? errorResponse.getStatusCode() : "no response"));
    }
}

/*
 * Builds typed notification messages from a subject, body and timestamp, and stores them as
 * MwnNotification rows that hold just those three values. createNotification picks the
 * TimedMessage subclass from the exact subject string. A stored row is rebuilt into the right type
 * by passing its subject back through createNotification together with the application context.
 * List helpers skip entries that map to null and return null for null or empty input.
 */
package com.velvevel.talk.pojos.mappers;

import android.content.Context;

import com.torlarex.storagelib.db.entities.assorteddatadb.MwnNotification;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.pojos.webservice.ContactWithEmail;
import com.velvevel.talk.pojos.webservice.EarningsPeriod;
import com.velvevel.talk.pojos.webservice.EarningsSummary;
import com.velvevel.talk.pojos.webservice.LevelContact;
import com.velvevel.talk.pojos.webservice.LinkMessage;
import com.velvevel.talk.pojos.webservice.TimedMessage;
import com.velvevel.talk.pojos.webservice.UsernameLookup;
import com.velvevel.talk.pojos.webservice.WoowEmailContact;
import com.velvevel.talk.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationMessageMapper {

    /**
     * Matching is exact and case-sensitive, and any subject without a case returns null. A null
     * subject throws NullPointerException, because a Java string switch calls hashCode on it.
     * Several subjects share a class, and the subject is passed on so the instance can tell them
     * apart.
     */
    public static TimedMessage createNotification(Context mContext, String subject, String body, Long timestamp) {
        TimedMessage notification = null;

        switch (subject) {
            case "ADME_DAILY_EARNINGS":
            case "ADME_WEEKLY_EARNINGS":
            case "ADME_MONTHLY_EARNINGS":
                notification = new EarningsPeriod(mContext, subject, body, timestamp);
                break;
            case "DAILY_EARNINGS":
            case "WEEKLY_EARNINGS":
            case "MONTHLY_EARNINGS":
                notification = new EarningsSummary(mContext, subject, body, timestamp);
                break;
            case "Invitation Accepted":
                notification = new WoowEmailContact(subject, body, timestamp);
                break;
            case "Own Feather":
                notification = new LevelContact(mContext, subject, body, timestamp);
                break;
            case "New Friends":
                // The last constructor argument records whether UiUtils judges the body to be
                // valid text; the other arguments are the same in both branches.
                if (UiUtils.isValidText(body)) {
                    notification = new UsernameLookup(mContext, subject, body, timestamp, true);
                } else {
                    notification = new UsernameLookup(mContext, subject, body, timestamp, false);
                }
                break;
            case "DISABLED_ADME_MOBILE":
            case "DISABLED_ADME_MOBILE_REMINDER":
            case "DISABLED_ADME_DESKTOP":
            case "DISABLED_ADME_DESKTOP_REMINDER":
            case "DISABLED_ADME_REMINDER":
            case "ENABLE_ADME":
            case "ENABLE_ADME_REMINDER":
            case "ENABLE_ADME_SECOND_REMINDER":
            case "ENABLE_ADME_THIRD_REMINDER":
                notification = new EarningsPeriod(mContext, subject, body, timestamp);
                break;

            //Link messages
            case "Info System Message":
            case "Critical System Message":
                notification = new LinkMessage(subject, body, timestamp);
                break;
            case "Friend Feather":
                // Uses the static create factory instead of a constructor, and whatever it returns
                // is passed straight back.
                notification = ContactWithEmail.create(mContext, subject, body, timestamp);
                break;
        }
        return notification;
    }

    /**
     * Only timestamp, body and subject are kept; createNotification rebuilds everything else from
     * these three values when the row is read back.
     */
    public static MwnNotification toNotificationEntity(TimedMessage source) {
        if (source == null) {
            return null;
        }
        MwnNotification dest = new MwnNotification();
        dest.setTimestamp(source.getTimestamp());
        dest.setBody(source.getBody());
        dest.setSubject(source.getSubject());
        return dest;
    }

    public static List<MwnNotification> toNotificationEntities(List<TimedMessage> source) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        List<MwnNotification> dest = new ArrayList<>();
        for (TimedMessage message : source) {
            MwnNotification entity = toNotificationEntity(message);
            if (entity == null) {
                continue;
            }
            dest.add(entity);
        }
        return dest;
    }

    /**
     * Uses the application-wide context from WoowApplication, because a stored row carries none. A
     * row whose subject has no case maps to null.
     */
    public static TimedMessage toNotification(MwnNotification source) {
        if (source == null) {
            return null;
        }
        return createNotification(WoowApplication.getAppContext(), source.getSubject(), source.getBody(), source.getTimestamp());
    }

    public static List<TimedMessage> toNotifications(List<MwnNotification> source) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        List<TimedMessage> dest = new ArrayList<>();
        for (MwnNotification notification : source) {
            // Rows with unrecognised subjects map to null and are left out, so the result can be
            // shorter than the input.
            TimedMessage message = toNotification(notification);
            if (message == null) {
                continue;
            }
            dest.add(message);
        }
        return dest;
    }
}

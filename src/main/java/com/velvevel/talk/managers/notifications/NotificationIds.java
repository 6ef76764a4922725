package com.velvevel.talk.managers.notifications;

import com.velvevel.talk.pojos.enums.AccountAction;

/**
 * Notification ids and PendingIntent request codes. The fixed ids are small distinct numbers;
 * per-conversation ids and codes come from the hash of the jid or value, mixed with the kind so two
 * kinds for the same conversation do not collide.
 */
public final class NotificationIds {

    private static final int BASE = 1000;

    private NotificationIds() {
    }

    public static int getBaseId() {
        return BASE;
    }

    public static int getClubsId() {
        return BASE + 1;
    }

    public static int getUnreadMessagesId() {
        return BASE + 2;
    }

    public static int getShareId() {
        return BASE + 3;
    }

    public static int getTopicId() {
        return BASE + 4;
    }

    public static int getInviteId() {
        return BASE + 5;
    }

    public static int getPendingId() {
        return BASE + 6;
    }

    public static int getPushId() {
        return BASE + 7;
    }

    public static int getSendId() {
        return BASE + 8;
    }

    public static int getBackupCodesId() {
        return BASE + 9;
    }

    public static int getDailyOfferId() {
        return BASE + 10;
    }

    public static int getRewardId() {
        return BASE + 11;
    }

    public static int getAwardNotificationId() {
        return BASE + 12;
    }

    public static int getAwardReceivedId() {
        return BASE + 13;
    }

    public static int getAwardsCodeId() {
        return BASE + 14;
    }

    public static int getCompetitionId() {
        return BASE + 20;
    }

    public static int getCompetitionDayId() {
        return BASE + 21;
    }

    public static int getCompetitionCountryId() {
        return BASE + 22;
    }

    public static int getCompetitionResultId() {
        return BASE + 23;
    }

    public static int getMatchDayId() {
        return BASE + 24;
    }

    public static int getNextOpponentId() {
        return BASE + 25;
    }

    public static int getClubsEventId() {
        return BASE + 30;
    }

    public static int getResultId() {
        return BASE + 31;
    }

    public static int getWinId() {
        return BASE + 32;
    }

    public static int getDrawId() {
        return BASE + 33;
    }

    public static int getLossId() {
        return BASE + 34;
    }

    public static int getDrawResultId() {
        return BASE + 35;
    }

    public static int getLostResultId() {
        return BASE + 36;
    }

    /**
     * "won", "draw" and "lost" get their own ids; any other result the general result id.
     */
    public static int getResultCodeFor(String result) {
        if ("won".equals(result)) {
            return getWinId();
        }
        if ("draw".equals(result)) {
            return getDrawResultId();
        }
        if ("lost".equals(result)) {
            return getLostResultId();
        }
        return getResultId();
    }

    /**
     * The id of a conversation's notification: the hash of its bare jid.
     */
    public static int getHashOf(String jid) {
        int slash = jid.indexOf('/');
        return (slash < 0 ? jid : jid.substring(0, slash)).hashCode();
    }

    public static int getSenderId(String jid) {
        return getHashOf(jid);
    }

    public static int getStringHash(String value) {
        return value.hashCode();
    }

    public static int getClubsEventIdFor(String eventId) {
        return mix(getClubsEventId(), eventId);
    }

    public static int getCountryRequestCode(String categoryCode) {
        return mix(getAwardsCodeId(), categoryCode);
    }

    public static int getReply1RequestCode(String conversationId) {
        return mix(1, conversationId);
    }

    public static int getReply2RequestCode(String conversationId) {
        return mix(2, conversationId);
    }

    public static int getCallbackRequestCode(String conversationId) {
        return mix(3, conversationId);
    }

    public static int getCompetitionRequestCode(String conversationId) {
        return mix(4, conversationId);
    }

    public static int getInviteRequestCode(String conversationId) {
        return mix(5, conversationId);
    }

    public static int getTopicRequestCode(String token) {
        return mix(6, token);
    }

    public static int getTopicActionCode(String token) {
        return mix(7, token);
    }

    public static int getKindRequestCode(AccountAction type, String value) {
        return mix(type == null ? 0 : type.ordinal() + 8, value);
    }

    private static int mix(int kind, String value) {
        return 31 * (value == null ? 0 : value.hashCode()) + kind;
    }
}

/*
 * String keys for per-account flags, grouped by dotted path: settings.notifications.* names
 * notification toggles for earnings, tournaments, awards and competitions, and
 * account.consent.personal-ads names the personal-ads consent.
 */
package com.torlarex.pojolib.backendapi.constants;

public class BackendApiPojoConstants {

    public static final String ACCOUNT_FLAG_KEY_EARNINGS_NOTIFICATION_DAILY = "settings.notifications.earnings.daily";
    public static final String ACCOUNT_FLAG_KEY_EARNINGS_NOTIFICATION_HOURLY = "settings.notifications.earnings.hourly";
    public static final String ACCOUNT_FLAG_KEY_SUPER_TOURNAMENT_AVAILABLE_NOTIFICATIONS = "settings.notifications.tournaments.super";
    public static final String ACCOUNT_FLAG_KEY_TOURNAMENT_ENDED_NOTIFICATIONS = "settings.notifications.tournaments.ended";
    public static final String ACCOUNT_FLAG_KEY_AWARDS_NEW_NOTIFICATION = "settings.notifications.awards";
    /**
     * The country and club competition keys both end in .all, unlike the other notification keys.
     */
    public static final String ACCOUNT_FLAG_KEY_COUNTRY_COMPETITION_NOTIFICATIONS = "settings.notifications.competitions.country.all";
    public static final String ACCOUNT_FLAG_KEY_CLUB_COMPETITION_NOTIFICATIONS = "settings.notifications.competitions.club.all";
    public static final String ACCOUNT_FLAG_KEY_ADS_GDPR = "account.consent.personal-ads";

}

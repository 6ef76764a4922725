/*
 * Reads a user settings XML string once, in the constructor, into notification flags and the
 * personal-ads consent text, which getters then expose. A pull parser walks the events and
 * remembers the name of the latest start tag. The text inside that tag is matched against fixed
 * element names, and each name sets one field. Elements missing from the document leave their
 * defaults: country and club competitions are true, the other flags are false, and consent is
 * null.
 */
package com.velvevel.talk.utils;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class NotificationSettings {

    private String personalAdsConsent;
    private boolean awardNotifications;
    private boolean dailyEarningsNotifications;
    private boolean hourlyEarningsNotifications;
    private boolean countryCompetitionNotifications = true;
    private boolean clubCompetitionNotifications = true;
    private boolean endedTournamentNotifications;
    private boolean superTournamentNotifications;

    /**
     * userSettingsXML must not be null, because StringReader rejects null with a
     * NullPointerException that is not caught here. A malformed document stops parsing at the
     * error; the exception is printed and the fields keep whatever was read before it.
     */
    public NotificationSettings(String userSettingsXML) {

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespace awareness, getName returns the local name, so a prefixed element
            // still matches the plain names below.
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(userSettingsXML));
            int eventType = xpp.getEventType();
            String tagName = "";

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    // Text events are matched against the most recent start tag until its end tag.
                    tagName = xpp.getName();
                } else if (eventType == XmlPullParser.END_TAG) {
                    // Reset so that whitespace or text after a closing tag is not credited to the
                    // element that just closed.
                    tagName = "";
                } else if (eventType == XmlPullParser.TEXT) {
                    // Boolean.parseBoolean returns true only for "true" in any letter case. "1",
                    // "yes" or padded text such as " true" all give false. If an element appears
                    // twice, the later value overwrites the earlier one.
                    if ("settings.notifications.earnings.hourly".equals(tagName)) {
                        hourlyEarningsNotifications = Boolean.parseBoolean(xpp.getText());
                    } else if ("settings.notifications.earnings.daily".equals(tagName)) {
                        dailyEarningsNotifications = Boolean.parseBoolean(xpp.getText());
                    } else if ("settings.notifications.awards".equals(tagName)) {
                        awardNotifications = Boolean.parseBoolean(xpp.getText());
                    } else if ("account.consent.personal-ads".equals(tagName)) {
                        // Kept as raw text, with no trimming or checks.
                        personalAdsConsent = xpp.getText();
                    } else if ("settings.notifications.competitions.country.all".equals(tagName)) {
                        countryCompetitionNotifications = Boolean.parseBoolean(xpp.getText());
                    } else if ("settings.notifications.competitions.club.all".equals(tagName)) {
                        clubCompetitionNotifications = Boolean.parseBoolean(xpp.getText());
                    } else if ("settings.notifications.tournaments.ended".equals(tagName)) {
                        endedTournamentNotifications = Boolean.parseBoolean(xpp.getText());
                    } else if ("settings.notifications.tournaments.super".equals(tagName)) {
                        superTournamentNotifications = Boolean.parseBoolean(xpp.getText());
                    }
                }

                // next() advances to the following event, and END_DOCUMENT ends the loop.
                eventType = xpp.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
    }

    public String getPersonalAdsConsent() {
        return personalAdsConsent;
    }

    public boolean isAwardNotificationsEnabled() {
        return awardNotifications;
    }

    public boolean isDailyEarningsEnabled() {
        return dailyEarningsNotifications;
    }

    public boolean isHourlyEarningsEnabled() {
        return hourlyEarningsNotifications;
    }

    public boolean isClubCompetitionsEnabled() {
        return clubCompetitionNotifications;
    }

    public boolean isCountryCompetitionsEnabled() {
        return countryCompetitionNotifications;
    }

    public boolean isSuperTournamentsEnabled() {
        return superTournamentNotifications;
    }

    public boolean isEndedTournamentsEnabled() {
        return endedTournamentNotifications;
    }
}

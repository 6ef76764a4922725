/*
 * Holds a periodic earnings notification whose subject is XML. The constructor runs parseEarnings
 * on itself, which walks the XML with a pull parser and fills the period fields through the
 * setters. Each source element becomes an EarningsBadge filled from its id, name, value and
 * badgeExpire children and is collected into the sources list. Fields whose tags are absent stay
 * null, and sources stays null when no source element appears. Amounts are kept as text and turned
 * into numbers only when read.
 */
package com.velvevel.talk.pojos.webservice;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class EarningsSummary extends TimedMessage {

    private Context context;
    private String xml;
    private String earnedWows;
    private String lostWows;
    private Long startDate;
    private Long endDate;
    private Long earningsDate;
    private Long month;
    private ArrayList<EarningsBadge> sources;

    public EarningsSummary(Context context, String id, String subject, long receivedDate)
    {
        super(id, subject, receivedDate);

        this.context = context;
        this.xml = subject;
        parseEarnings(this);
    }

    @Override
    public String getSubject() {
        return xml;
    }

    public Long getEarningsDate(){
        return earningsDate;
    }

    /**
     * Requires earnedWows to have been parsed, because new BigDecimal rejects null; getLostWows
     * has the same requirement.
     */
    public BigDecimal getEarnedWows(){
        return new BigDecimal(this.earnedWows);
    }

    public Long getEndDate() {
        return endDate;
    }

    public BigDecimal getLostWows() {
        return new BigDecimal(this.lostWows);
    }

    public Long getMonth() {
        return month;
    }

    public Long getStartDate(){
        return startDate;
    }

    public void setDate(Long date) {
        this.earningsDate = date;
    }

    public void setEarnedWows(String earnedWows) {
        this.earnedWows = earnedWows;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setLostWows(String lostWows) {
        this.lostWows = lostWows;
    }

    public void setMonth(Long month) {
        this.month = month;
    }

    public void setSources(ArrayList<EarningsBadge> sources) {
        this.sources = sources;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public ArrayList<EarningsBadge> getSources(){
        return sources;
    }

    /**
     * Does nothing for a null summary or an empty subject, and tag names match without regard to
     * case. A malformed document or read error prints the stack trace and stops, keeping the
     * fields set so far and leaving sources unset. A non-numeric date, month, startDate, endDate
     * or badgeExpire throws NumberFormatException out of the method and thus out of the
     * constructor.
     */
    public static void parseEarnings(EarningsSummary earnings) {

        if(earnings == null || TextUtils.isEmpty(earnings.getSubject()))
            return;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespaces on, getName returns local names, so a prefixed tag matches on its
            // local part.
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();

            parser.setInput(new StringReader(earnings.getSubject()));
            int eventType = parser.getEventType();
            String currentTag = null;
            String data = "";
            ArrayList<EarningsBadge> mapField = null;
            EarningsBadge map = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                currentTag = parser.getName();
                switch (eventType) {
                    case (XmlPullParser.START_TAG):
                        data = "";
                        // A new badge starts at each source start tag, and the list is created on
                        // the first one.
                        if (currentTag.equalsIgnoreCase("source")) {
                            map = new EarningsBadge();
                            if (mapField == null) {
                                mapField = new ArrayList<EarningsBadge>();
                            }
                        }
                        break;
                    case (XmlPullParser.TEXT):
                        // data is reset at each start tag, so a closing tag with no text of its
                        // own is skipped. The closing source tag passes the check below regardless.
                        data = parser.getText();
                        break;
                    case (XmlPullParser.END_TAG):
                        // Period tags are tested before badge tags, so a date nested in a source
                        // still sets the summary date. The id, name, value and badgeExpire tags
                        // apply only once a source has started, and they go to the most recent
                        // badge.
                        if ((!TextUtils.isEmpty(data) || "source".equalsIgnoreCase(currentTag)) && !TextUtils.isEmpty(currentTag)) {
                            if (currentTag.equalsIgnoreCase("earnedWows")) {
                                earnings.setEarnedWows(data);
                            }
                            else if(currentTag.equalsIgnoreCase("lostWows")) {
                                earnings.setLostWows(data);
                            }
                            else if(currentTag.equalsIgnoreCase("date")) {
                                earnings.setDate(Long.parseLong(data));
                            }
                            else if(currentTag.equalsIgnoreCase("startDate")) {
                                earnings.setStartDate(Long.parseLong(data));
                            }
                            else if(currentTag.equalsIgnoreCase("endDate")){
                                earnings.setEndDate(Long.parseLong(data));
                            }
                            else if(currentTag.equalsIgnoreCase("month")) {
                                earnings.setMonth(Long.parseLong(data));
                            }
                            else if (map != null && currentTag.equalsIgnoreCase("id")) {
                                map.setId(data);
                            } else if (map != null && currentTag.equalsIgnoreCase("name")) {
                                map.setName(data);
                            } else if (map != null && currentTag.equalsIgnoreCase("value")) {
                                map.setValue(data);
                            } else if (map != null && currentTag.equalsIgnoreCase("badgeExpire")) {
                                map.setBadgeExpire(Long.parseLong(data));
                            } else if (currentTag.equalsIgnoreCase("source")) {
                                // The badge is added at its closing tag, after its children have
                                // filled it.
                                mapField.add(map);
                            }
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }

            // set fields
            earnings.setSources(mapField);


        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /** The notification's kind (DAILY_EARNINGS, WEEKLY_EARNINGS, MONTHLY_EARNINGS). */
    public String getType() {
        return getBody();
    }

    /** Wows earned in the period; 0 when the summary has none. */
    public double getAmount() {
        if (TextUtils.isEmpty(earnedWows)) {
            return 0;
        }
        // "7.25" gives 7.25 and "abc" gives 0.
        try {
            return Double.parseDouble(earnedWows);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Reads a period's earnings from the tags of its subject text once, at construction, and keeps the
 * text so getSubject and getType can read it later. Numeric tags become Longs, and an absent tag
 * leaves its field null. A tag that is present but non-numeric makes the constructor throw
 * NumberFormatException. The wows amounts stay as text until read, and getEarnedWows and
 * getLostWows need their tag to have been present.
 */
package com.velvevel.talk.pojos.webservice;

import android.content.Context;

import com.velvevel.talk.utils.UiUtils;

import java.math.BigDecimal;

public class EarningsPeriod extends TimedMessage {

    private Context context;
    private String xml;
    private String earnedWows;
    private String lostWows;
    private Long startDate;
    private Long endDate;
    private Long earningsDate;
    private Long month;
    private Long daysCount;

    public EarningsPeriod(Context context, String id, String subject, long receivedDate)
    {
        super(id, subject, receivedDate);

        this.context = context;
        this.xml = subject;
        this.earnedWows = UiUtils.getTagValue(subject,"earnedWows");
        this.lostWows = UiUtils.getTagValue(subject,"lostWows");
        String start = UiUtils.getTagValue(subject,"startDate");
        String end = UiUtils.getTagValue(subject,"endDate");
        String date = UiUtils.getTagValue(subject,"date");
        String m = UiUtils.getTagValue(subject,"month");

        if(start != null)
            this.startDate = Long.parseLong(start);
        if(end != null)
            this.endDate = Long.parseLong(end);
        if(date != null)
            this.earningsDate = Long.parseLong(date);
        if(m != null)
            this.month = Long.parseLong(m);

        String noOfDays = UiUtils.getTagValue(subject,"noOfDays");
        if(noOfDays != null)
            this.daysCount = Long.parseLong(noOfDays);

        // daysWaited, when present, replaces noOfDays
        String daysWaited = UiUtils.getTagValue(subject,"daysWaited");
        if(daysWaited != null)
            this.daysCount = Long.parseLong(daysWaited);
    }

    @Override
    public String getSubject() {
        return xml;
    }

    public Long getEarningsDate(){
        return earningsDate;
    }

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

    /**
     * The kind of period, e.g. ADME_DAILY_EARNINGS.
     */
    public String getType() {
        return UiUtils.getTagValue(xml, "type");
    }

    /**
     * Net amount of the period: earned minus lost.
     */
    public double getAmount() {
        // Missing amounts count as zero: earned 12.5 with no lostWows gives 12.5, and earned 12.5
        // with lost 2 gives 10.5. Both values are converted to double before subtracting.
        BigDecimal earned = this.earnedWows != null ? getEarnedWows() : null;
        BigDecimal lost = this.lostWows != null ? getLostWows() : null;
        return (earned != null ? earned.doubleValue() : 0d) - (lost != null ? lost.doubleValue() : 0d);
    }
}

/*
 * Converts between a location object from the chat API and a confirmation event that stores
 * latitude and longitude as strings. fromGeoLocation turns each coordinate into text with
 * Double.toString, and buildGeoLocation parses them back with Double.parseDouble through the talk
 * factory, so 52.5 is stored as "52.5" and returns as 52.5. Ids, the conversation and the author
 * come in as bare JID strings and the timestamp is converted with AppUtils.toUtcDate. A non-null
 * wrapped reply event, exposed through EventHolder, makes the event pending.
 */
package com.velvevel.talk.pojos.ws.chat.confirmationevents;

import com.velvevel.talk.api.IGeoLocation;
import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IReplyTo;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.pojos.ws.chat.EventHolder;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent.EventType;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.utils.AppUtils;

import java.util.Date;

public class GeoLocationEvent extends ConfirmationEvent implements EventHolder {

    /**
     * Text form of a double; buildGeoLocation requires it to parse as a number.
     */
    private String latitude;
    private String longitude;
    /**
     * Non-null exactly when isPending returns true.
     */
    private ChatEvent replyEvent;

    public GeoLocationEvent(String receiptId,EventType eventType,Date timestamp,String conversationId,String authorId,ConfirmationStatus confirmationStatus,String latitude,String longitude,ChatEvent replyEvent) {
        super(receiptId,eventType,timestamp,conversationId,authorId,confirmationStatus);
        this.latitude = latitude;
        this.longitude = longitude;
        this.replyEvent = replyEvent;
    }

    public static GeoLocationEvent fromGeoLocation(IGeoLocation geoLocation,ConfirmationStatus confirmationStatus,ChatEvent replyTo) {
        GeoLocationEvent geoLocationEvent = new GeoLocationEvent(geoLocation.Id(),EventType.LOCATION,AppUtils.toUtcDate(geoLocation.Timestamp()),geoLocation.ConversationID().BareJidStr(),
                geoLocation.AuthorID().BareJidStr(),confirmationStatus,Double.toString(geoLocation.Latitude()),Double.toString(geoLocation.Longitude()),replyTo);
        return geoLocationEvent;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Returns null when talk is null. isComplete picks whether the author and the timestamp in
     * milliseconds are passed to the factory or a null author and 0; the id, both coordinates and
     * the conversation are set in either case.
     */
    public IGeoLocation buildGeoLocation(IWoowTalk talk,IReplyTo replyTo,boolean isComplete) {
        if(talk != null) {
            IGeoLocation geoLocation = null;
            if(isComplete) {
                geoLocation = talk.GetFactory().CreateIGeoLocation(getAuthorBareJid(),getTimestamp().getTime(),replyTo);
            } else {
                geoLocation = talk.GetFactory().CreateIGeoLocation(null,0,replyTo);
            }
            geoLocation.SetId(receiptId);
            geoLocation.SetLatitude(Double.parseDouble(latitude));
            geoLocation.SetLongitude(Double.parseDouble(longitude));
            // The conversation JID is built from the stored string and released right after it is
            // set on the location.
            IJid conversation = talk.GetFactory().CreateIJid(conversationId);
            geoLocation.SetConversationID(conversation);
            conversation.Release();
            return geoLocation;
        }
        return null;
    }

    /**
     * Complete build with no reply target.
     */
    public IGeoLocation buildGeoLocationDefault(IWoowTalk talk) {
        return buildGeoLocation(talk,null,true);
    }

    @Override
    public boolean isPending() {
        return this.replyEvent != null;
    }

    @Override
    public ChatEvent getEvent() {
        return this.replyEvent;
    }

    @Override
    public boolean isMediaEvent() {
        return true;
    }

}

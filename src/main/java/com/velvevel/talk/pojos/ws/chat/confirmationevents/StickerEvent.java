/*
 * Sticker or GIF event whose data sits in a string map copied from notification metadata.
 * fromNotification collects a fixed set of keys through buildMetadata, and the constructor derives
 * a resource name from the category and sticker ids in that map. The getters parse map values into
 * ids, a category and a media type, and buildStickerNotification writes every map entry back onto
 * a new API notification. The getters at the end are aliases that delegate to the main ones.
 */
package com.velvevel.talk.pojos.ws.chat.confirmationevents;

import com.velvevel.talk.api.IJid;
import com.velvevel.talk.api.IReplyTo;
import com.velvevel.talk.api.IStickerNotification;
import com.velvevel.talk.api.IWoowTalk;
import com.velvevel.talk.pojos.webservice.Sticker;
import com.velvevel.talk.pojos.ws.chat.EventHolder;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent;
import com.velvevel.talk.pojos.ws.chat.base.ChatEvent.EventType;
import com.velvevel.talk.pojos.ws.chat.base.ConfirmationEvent;
import com.velvevel.talk.utils.AppUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class StickerEvent extends ConfirmationEvent implements EventHolder{

    private String resourceName;
    /**
     * String values keyed as in buildMetadata; size keys hold integer text.
     */
    private Map<String,String> metadata;
    private ChatEvent replyEvent;

    public StickerEvent(String receiptId, EventType eventType, Date timestamp, String conversationId, String authorId, ConfirmationStatus confirmationStatus,Map<String,String> metadata,ChatEvent replyTo) {
        super(receiptId,eventType,timestamp,conversationId,authorId,confirmationStatus);
        // For st_cat_id "3" and st_id "17" this gives "sticker_3_17"; a missing value is
        // concatenated as the text "null". metadata must not be null here.
        this.resourceName = "sticker_" + metadata.get("st_cat_id") + "_" + metadata.get("st_id");
        this.metadata = metadata;
        this.replyEvent = replyTo;
    }

    public static StickerEvent fromNotification(IStickerNotification stickerNotification,ConfirmationStatus confirmationStatus,ChatEvent replyTo){
        StickerEvent stickerEvent = new StickerEvent(stickerNotification.Id(),EventType.STICKER,AppUtils.toUtcDate(stickerNotification.Timestamp()),stickerNotification.ConversationID().BareJidStr(),
                stickerNotification.AuthorID().BareJidStr(),confirmationStatus,buildMetadata(stickerNotification),replyTo);
        return stickerEvent;
    }

    /**
     * Copies eleven fixed keys; the four size keys go through getMetadataAsInt, the rest are
     * stored as returned, null included.
     */
    private static Map<String,String> buildMetadata(IStickerNotification stickerNotification){
        Map<String,String> metadata = new HashMap<>();
        metadata.put("st_id",stickerNotification.Metadata("st_id"));
        metadata.put("st_cat_id",stickerNotification.Metadata("st_cat_id"));
        metadata.put("url",stickerNotification.Metadata("url"));
        metadata.put("hi_height",getMetadataAsInt(stickerNotification,"hi_height"));
        metadata.put("hi_url",stickerNotification.Metadata("hi_url"));
        metadata.put("hi_width",getMetadataAsInt(stickerNotification, "hi_width"));
        metadata.put("lo_height",getMetadataAsInt(stickerNotification,"lo_height"));
        metadata.put("lo_url",stickerNotification.Metadata("lo_url"));
        metadata.put("lo_width",getMetadataAsInt(stickerNotification,"lo_width"));
        metadata.put("type",stickerNotification.Metadata("type"));
        metadata.put("gif_id",stickerNotification.Metadata("gif_id"));
        return metadata;
    }

    // Truncates a numeric metadata value to an integer string; "0" when it is missing
    private static String getMetadataAsInt(IStickerNotification stickerNotification,String metadata) {
        String metadataValue = stickerNotification.Metadata(metadata);
        if(metadataValue != null && !metadataValue.equals("null")) {
            // The cast truncates toward zero, so "120.7" becomes "120"; the text "null" counts as
            // missing, and non-numeric text throws NumberFormatException.
            return ((int)Double.parseDouble(metadataValue)) + "";
        }
        return "0";
    }

    private void applyMetadata(IStickerNotification notification) {
        // Copies every entry, null values included.
        for(Map.Entry<String,String> entry : metadata.entrySet()) {
            notification.SetMetadata(entry.getKey(), entry.getValue());
        }
    }

    public long getStickerCategoryId() {
        // -1 when the category is absent; otherwise parsed with Long.parseLong.
        return metadata.get("st_cat_id") == null ? -1 : Long.parseLong(metadata.get("st_cat_id"));
    }

    public String getGifId() {
        return metadata.get("gif_id");
    }

    public Map<String,String> getMetadata() {
        return this.metadata;
    }

    public String getResourceName() {
        return this.resourceName;
    }

    /**
     * Long.MAX_VALUE when st_id is absent or not a valid long; a parse failure only prints its
     * stack trace.
     */
    public long getStickerId() {
        if(metadata.get("st_id") != null) {
            try {
                return Long.parseLong(metadata.get("st_id"));
            } catch(NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return Long.MAX_VALUE;
    }

    public Sticker.StickerType getMediaType() {
        // Any type other than null, "null" or "sticker" counts as GIPHY, so "gif" gives GIPHY.
        return (metadata.get("type") != null && !metadata.get("type").equals("null") &&
                !metadata.get("type").equals("sticker")) ? Sticker.StickerType.GIPHY : Sticker.StickerType.STICKER;
    }

    public String getUrl() {
        return metadata.get("url");
    }

    /**
     * Returns null when talk is null; isComplete picks author and timestamp or a null author and
     * 0, then id, conversation and finally the full metadata map are set.
     */
    public IStickerNotification buildStickerNotification(IWoowTalk talk,IReplyTo replyTo,boolean isComplete) {
        if(talk != null) {
            IStickerNotification stickerNotification = null;
            if(isComplete) {
                stickerNotification = talk.GetFactory().CreateIStickerNotification(getAuthorBareJid(),getTimestamp().getTime(),replyTo);
            } else {
                stickerNotification = talk.GetFactory().CreateIStickerNotification(null,0,replyTo);
            }
            // The conversation JID is released only after it has been set on the notification.
            stickerNotification.SetId(receiptId);
            IJid conversation = talk.GetFactory().CreateIJid(conversationId);
            stickerNotification.SetConversationID(conversation);
            conversation.Release();
            applyMetadata(stickerNotification);
            return stickerNotification;
        }
        return null;
    }

    public IStickerNotification buildStickerNotificationDefault(IWoowTalk talk) {
        return buildStickerNotification(talk,null,true);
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
    public boolean isMediaEvent(){
        return true;
    }

    /**
     * This and the following getters are aliases with no logic of their own.
     */
    public long getCategoryId() {
        return getStickerCategoryId();
    }

    public Map<String, String> getProperties() {
        return getMetadata();
    }

    public String getStickerName() {
        return getResourceName();
    }

    public Sticker.StickerType getStickerType() {
        return getMediaType();
    }

    public String getStickerUrl() {
        return getUrl();
    }
}

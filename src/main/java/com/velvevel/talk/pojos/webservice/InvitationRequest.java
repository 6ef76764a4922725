/*
 * Represents an incoming contact invitation as a ChatEntity: a sender JID, a message and a
 * timestamp. The sender's WoowUserProfile can be attached later through setUserProfile. When no
 * profile is set, the display methods fall back to the bare JID, to null or to an empty list. An
 * invitation is built either from explicit values or from an Android Bundle carrying the JID; in
 * that case the message is a default string resource and the time is the current clock.
 */
package com.velvevel.talk.pojos.webservice;

import java.util.ArrayList;
import android.content.Context;
import android.os.Bundle;

import com.velvevel.talk.R;
import com.velvevel.talk.pojos.interfaces.ChatEntity;
import com.velvevel.talk.pojos.interfaces.Displayable;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;

public class InvitationRequest implements ChatEntity {

    private String message;
    private WoowJid jid;
    private long timestamp;
    private WoowUserProfile userProfile;

    public InvitationRequest(WoowJid jid, String message, long timestamp) {
        setJid(jid);
        setMessage(message);
        setTimestamp(timestamp);
    }

    @Override
    public int compareTo(Displayable another) {
        // Delegates ordering to the attached profile, so a profile must be set before invitations
        // are compared.
        return userProfile.compareTo(another);
    }

    public WoowJid getJid() {
        return jid;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getId() {
        // The bare JID serves as the id and as the fallback display name.
        return jid.getBareJid();
    }

    @Override
    public String getNameToShow() {
        if (userProfile != null)
            return userProfile.getNameToShow();
        else
            return getId();
    }

    @Override
    public String groupName() {
        // Every invitation returns the same fixed group heading.
        return "Pending friend requests";
    }

    public WoowUserProfile getUserProfile() {
        return userProfile;
    }

    @Override
    public int hashCode() {
        // Hashes only the JID, giving 0 when it is null.
        return this.jid == null ? 0 : this.jid.hashCode();
    }

    public void setJid(WoowJid jid) {
        this.jid = jid;
    }

    @Override
    public boolean isBlocked() {
        // Like compareTo, this needs a profile to be set.
        return userProfile.isBlocked();
    }

    @Override
    public boolean isGroupChat() {
        return false;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserProfile(WoowUserProfile userProfile) {
        this.userProfile = userProfile;
    }

    @Override
    public String toString() {
        return "InvitationRequest{" +
                "message='" + message + '\'' +
                ", jid=" + jid +
                '}';
    }

    public InvitationRequest(Context context, Bundle bundle) {
        // The Bundle must contain a jid entry; its toString() value is parsed into a WoowJid.
        setJid(new WoowJid(bundle.get("jid").toString()));
        setMessage(context.getString(R.string.profile_add_msg_default_text));
        setTimestamp(System.currentTimeMillis());
    }

    // A contact request: shown with the sender's profile, pending until answered.

    public String getBadgeUrl() {
        return userProfile != null ? userProfile.getBadgeUrl() : null;
    }

    public ArrayList<String> getPhoneNumbers() {
        // Returns a new empty list instead of null when no profile is set, so callers can iterate
        // without a check.
        return userProfile != null ? userProfile.getPhoneNumbers() : new ArrayList<String>();
    }

    public String getNameToShowForSelectedGroupChatItems() {
        return getNameToShow();
    }

    public boolean isPending() {
        return true;
    }
}

/*
 * Copies a conversation participant's bare JID string and group-chat affiliation out of the API's
 * IParticipant once, at construction, so later reads do not go back to the API object.
 */
package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.api.IParticipant;
import com.velvevel.talk.api.datatypes.MUC_STATUS_AFFILIATION;

public class Participant {
    private String jid;
    private MUC_STATUS_AFFILIATION affiliation;

    public Participant(IParticipant participant) {
        jid = participant.Id().BareJidStr();
        affiliation = participant.Affiliation();
    }

    public MUC_STATUS_AFFILIATION getAffiliation() {
        return affiliation;
    }

    public String getJid() {
        return jid;
    }
}

package com.velvevel.talk.pojos.webservice;

/**
 * A private-chat request delivered by push: who asks (jid and display name), when, the session id
 * and the encrypted session data (extra) the accepting side needs.
 */
public class PrivateRequestNotice {

    private final String jid;
    private final String name;
    private final long timestamp;
    private final String id;
    private final String extra;

    public PrivateRequestNotice(String jid, String name, long timestamp, String id, String extra) {
        this.jid = jid;
        this.name = name;
        this.timestamp = timestamp;
        this.id = id;
        this.extra = extra;
    }

    public String getJid() {
        return jid;
    }

    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** The private session id. */
    public String getId() {
        return id;
    }

    /** The encrypted session data. */
    public String getExtra() {
        return extra;
    }
}

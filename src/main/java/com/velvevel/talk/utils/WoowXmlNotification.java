package com.velvevel.talk.utils;

/**
 * A typed server notification, e.g.
 * {@code <notification><type>profile</type><username>u</username><accountId>1</accountId></notification>}.
 * The type is compared with ServerEventType messages; it is null for untyped notifications.
 */
public class WoowXmlNotification {

    private final String type;
    private final String username;
    private final String accountId;

    public WoowXmlNotification(String xml) {
        XmlFields fields = new XmlFields(xml);
        this.type = fields.first("type", "eventType");
        this.username = fields.first("username", "userName");
        this.accountId = fields.first("accountId", "account_id");
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getAccountId() {
        return accountId;
    }
}

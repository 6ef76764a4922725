/*
 * Turns a number into a chat address by normalizing it and adding the fixed chat domain.
 * getUsername maps that address back to a username through WoowJid.
 */
package com.velvevel.talk.pojos.webservice;

public class WoowEmailContact extends TimedMessage {

    private String email;

    public WoowEmailContact(String name, String number, long id) {
        super(name, number, id);
        this.email = WoowJid.normalizeNumber(number)+"@chat.example";
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return WoowJid.toUsername(email);
    }
}

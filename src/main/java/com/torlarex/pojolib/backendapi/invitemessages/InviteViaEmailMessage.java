package com.torlarex.pojolib.backendapi.invitemessages;

/**
 * The text of an email invitation in one language: subject and body.
 */
public class InviteViaEmailMessage {

    private String language;
    private String subject;
    private String body;

    public String getLanguage() {
        return language;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }
}

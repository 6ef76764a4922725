package com.torlarex.pojolib.backendapi.invitemessages;

/**
 * The text of an SMS invitation in one language.
 */
public class InviteViaSmsMessage {

    private String language;
    private String message;

    public String getLanguage() {
        return language;
    }

    public String getMessage() {
        return message;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

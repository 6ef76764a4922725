/*
 * Title and body of content to share. The constructor fills both through the setters, and both can
 * be changed afterwards.
 */
package com.velvevel.talk.pojos.webservice;

import java.util.Date;

public class ShareContent {
    private String title;
    private String body;

    public ShareContent(String title, String body, Date expiration) {
        setTitle(title);
        setBody(body);
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public void setBody(String body) {
        this.body = body;
    }
}

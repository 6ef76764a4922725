/*
 * Parses a shared-link message from its payload. The title, long text, name and URL are read as
 * named values through UiUtils.getPayloadValue, and the URL is then URL-decoded as UTF-8. The
 * payload is also passed up as the TimedMessage subject, and the text as its body.
 */
package com.velvevel.talk.pojos.webservice;

import com.velvevel.talk.utils.UiUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LinkMessage extends TimedMessage {

    private String title;
    private String url;
    private String longMessage;
    private String name;
    private String payload;
    private String text;

    public LinkMessage(String text, String payload, Long time) {
        super(text, payload, time);


        this.payload = payload;
        this.text = text;
        this.title = UiUtils.getPayloadValue(payload, "title");
        this.longMessage = UiUtils.getPayloadValue(this.payload, "longMessage");
        this.name = UiUtils.getPayloadValue(this.payload, "name");
        this.url = UiUtils.getPayloadValue(this.payload, "url");

        try {
            // Only a non-null, non-empty URL is decoded; if decoding fails, the raw value stays.
            if (url != null && !url.equals(""))
                this.url = URLDecoder.decode(this.url, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public String getUrl() {

        if (url != null)
        {
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                return "http://" + url;
            else
                return url;
        }
        else
            return null;
    }

    public String getDescription() {
        // The name is appended in brackets only when a non-empty URL exists: longMessage Hi with
        // name Docs gives Hi [Docs].
        if (name != null && url != null && !url.equals("")) {
            return longMessage + " [" + name + "]";
        } else {
            return longMessage;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getRawText() {
        return text;
    }
}

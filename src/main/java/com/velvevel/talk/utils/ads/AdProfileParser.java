package com.velvevel.talk.utils.ads;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;

import com.velvevel.talk.utils.AppLogger;

/**
 * "adMeProfile" notifications: the profile section (the element's content) and the AdMe profile
 * JSON it carries. Both are null when the notification has no adMeProfile element.
 */
public class AdProfileParser {

    private String profileSection;
    private String profileJson;

    public AdProfileParser(String xml) {
        if (xml == null) {
            return;
        }
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xml));
            boolean inProfile = false;
            StringBuilder text = new StringBuilder();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "adMeProfile".equals(parser.getName())) {
                    inProfile = true;
                    String status = parser.getAttributeValue(null, "status");
                    if (status != null) {
                        profileJson = status;
                    }
                } else if (event == XmlPullParser.TEXT && inProfile) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG && "adMeProfile".equals(parser.getName())) {
                    profileSection = text.toString().trim();
                    if (profileJson == null) {
                        profileJson = profileSection;
                    }
                    break;
                }
                event = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            AppLogger.errorWithException("AdProfileParser", "cannot parse notification", e);
        }
    }

    public String getProfileSection() {
        return profileSection;
    }

    /** The stored AdMe profile value (switch state) sent in the section. */
    public String getProfileJson() {
        return profileJson;
    }
}

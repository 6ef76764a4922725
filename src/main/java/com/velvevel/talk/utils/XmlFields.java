package com.velvevel.talk.utils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the text of every element, and every attribute, of a server XML notification into a map
 * keyed by local name (the first occurrence wins), the way EarningXmlParser and
 * NotificationSettings read theirs. Malformed XML leaves what was read before the error.
 */
class XmlFields {

    private final Map<String, String> values = new HashMap<>();
    private boolean parsed;

    XmlFields(String xml) {
        if (xml == null) {
            return;
        }
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader(xml));
            String name = "";
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getName();
                    if (!values.containsKey(name)) {
                        values.put(name, null);
                    }
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        String key = parser.getAttributeName(i);
                        if (!values.containsKey(key)) {
                            values.put(key, parser.getAttributeValue(i));
                        }
                    }
                } else if (event == XmlPullParser.TEXT) {
                    String text = parser.getText();
                    if (text != null && !text.trim().isEmpty() && values.get(name) == null) {
                        values.put(name, text.trim());
                    }
                }
                event = parser.next();
            }
            parsed = true;
        } catch (XmlPullParserException | IOException e) {
            AppLogger.errorWithException("XmlFields", "cannot parse notification", e);
        }
    }

    boolean isParsed() {
        return parsed;
    }

    /** Whether an element or attribute with this name occurred. */
    boolean has(String name) {
        return values.containsKey(name);
    }

    /** Text of the first element (or value of the first attribute) with this name; null if absent. */
    String get(String name) {
        return values.get(name);
    }

    /** First of the names that has a value. */
    String first(String... names) {
        for (String name : names) {
            String value = values.get(name);
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}

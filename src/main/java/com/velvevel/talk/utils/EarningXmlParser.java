/*
 * Extracts the accountId, amount and earningType values from an XML string once, in the
 * constructor, and exposes them through getters. A pull parser walks the events: the name of the
 * latest start tag decides which field a text event fills, and end tags clear it. Elements may sit
 * at any depth, and if one repeats, its last text wins. Fields stay null when an element is
 * missing. Parser errors are printed and swallowed, and fields read before the error keep their
 * values.
 */
package com.velvevel.talk.utils;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class EarningXmlParser {

    private String accountId;
    private Float  amount;
    private String earningType;

    public EarningXmlParser(String xml) {
        XmlPullParserFactory factory = null;
        String name = "";

        try {
            factory = XmlPullParserFactory.newInstance();
            // Namespace awareness makes getName return the local name, so a prefixed tag such as
            // x:amount still matches.
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new StringReader (xml));
            int event = parser.getEventType();


            while (event != XmlPullParser.END_DOCUMENT) {

                if(event == XmlPullParser.START_TAG) {
                    // End tags clear name, so each text event is matched only against the element
                    // it sits directly inside.
                    name = parser.getName();

                } else if (event == XmlPullParser.END_TAG) {
                    name = "";

                } else if (event == XmlPullParser.TEXT) {
                    if (name.equals("accountId")) {
                        accountId = parser.getText();

                    } else if (name.equals("amount")) {
                        // parseFloat throws NumberFormatException for non-numeric text; that
                        // exception is not caught here and leaves the constructor.
                        amount = Float.parseFloat(parser.getText());

                    } else if (name.equals("earningType")) {
                        earningType = parser.getText();

                    }
                }

                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getAccountId() {
        return accountId;
    }

    public Float getAmount() {
        return amount;
    }

    public String getEarningType() {
        return earningType;
    }
}

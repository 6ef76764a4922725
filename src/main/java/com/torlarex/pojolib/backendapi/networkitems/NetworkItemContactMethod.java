/*
 * Names four contact channels; each constant's string equals its own name, returned by getValue,
 * and its ordinal picks its local-modified bit.
 */
package com.torlarex.pojolib.backendapi.networkitems;

public enum NetworkItemContactMethod {
    woow("woow"),
    sms("sms"),
    phone("phone"),
    email("email");

    private String contactMethodType;

    private NetworkItemContactMethod(String contactMethodType) {
        this.contactMethodType = contactMethodType;
    }

    public String getValue() { return contactMethodType; }
}

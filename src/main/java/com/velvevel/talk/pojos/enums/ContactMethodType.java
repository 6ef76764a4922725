/*
 * Ways to reach a contact; each constant carries its own lowercase name, which is the string
 * getValue returns.
 */
package com.velvevel.talk.pojos.enums;

public enum ContactMethodType {
    woow("woow"),
    sms("sms"),
    phone("phone"),
    email("email");

    private String contactMethodType;

    ContactMethodType(String contactMethodType){
        this.contactMethodType = contactMethodType;
    }

    public String getValue(){
        return this.contactMethodType;
    }

}

/*
 * Holds a phone number and four boolean switches for a phone-validation code request and turns
 * them into JSON with Gson. Callers fill the fields through the setters and then call
 * serializeToJson. That method reads every non-transient field by reflection, so the Java field
 * names become the JSON keys.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.google.gson.Gson;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

public class PhoneValidationGetCodeRequestBody extends BaseRequestBody {

    /**
     * user's phone number
     */
    private String phoneNumber;

    /**
     * If Android device supports Google Play Services api
     */
    private boolean androidDeviceHasGooglePlayServicesApi;

    /**
     * Include CLI activation link(s).
     */
    private boolean includeCLIActivationLink;

    /**
     * Include normal message.
     */
    private boolean includeNormalMessage;

    /**
     * Include phone number activation link(s).
     */
    private boolean includePhoneNumberActivationLink;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isAndroidDeviceHasGooglePlayServicesApi() {
        return androidDeviceHasGooglePlayServicesApi;
    }

    public boolean isIncludeCLIActivationLink() {
        return includeCLIActivationLink;
    }

    public boolean isIncludeNormalMessage() {
        return includeNormalMessage;
    }

    public boolean isIncludePhoneNumberActivationLink() {
        return includePhoneNumberActivationLink;
    }

    @Override
    public String serializeToJson() {
        // A new Gson is built on each call. With its default settings a null phoneNumber is left
        // out of the JSON, while the four primitive booleans are always written, as false when
        // they were never set.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public void setAndroidDeviceHasGooglePlayServicesApi(boolean androidDeviceHasGooglePlayServicesApi) {
        this.androidDeviceHasGooglePlayServicesApi = androidDeviceHasGooglePlayServicesApi;
    }

    public void setIncludeCLIActivationLink(boolean includeCLIActivationLink) {
        this.includeCLIActivationLink = includeCLIActivationLink;
    }

    public void setIncludeNormalMessage(boolean includeNormalMessage) {
        this.includeNormalMessage = includeNormalMessage;
    }

    public void setIncludePhoneNumberActivationLink(boolean includePhoneNumberActivationLink) {
        this.includePhoneNumberActivationLink = includePhoneNumberActivationLink;
    }

    /**
     * Stores the number as given, with no format check; it only reaches the JSON on the next
     * serializeToJson call.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}

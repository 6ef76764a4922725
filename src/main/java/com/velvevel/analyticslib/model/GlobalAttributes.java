/*
 * Holds the context attached to every event: session, creation time, user and device identity,
 * platform, product and screen details, and library version. The Context constructor fills the
 * platform, device, product, screen and library values. It reads them from DeviceInfo's static
 * fields, the system display metrics and the package manager. The session, creation time, user,
 * device id, distinct id, carrier, radio and wifi fields are left for the setters.
 * GlobalAttrSerializer converts the result to JSON, writing the numeric and wifi fields as
 * strings. It sends distinctId in place of userId when the user id is empty or "not_logged_in".
 */
package com.velvevel.analyticslib.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * This class represents some global attributes which are common for every event
 */

public class GlobalAttributes {

    private String distinctId;
    private String sessionId;
    /**
     * Written by GlobalAttrSerializer as a JSON number, unlike the int fields, which it turns into
     * strings.
     */
    private long created;
    /**
     * An empty value, or the literal "not_logged_in", is not sent; the serializer puts distinctId
     * under "userId" instead.
     */
    private String userId;
    private String deviceId;
    private String platform;
    /**
     * Filled from DeviceInfo.sdkVersion by the Context constructor and sent as text, e.g. 33
     * becomes "33".
     */
    private int platformVersion;
    private String deviceModel;
    private String manufacturer;
    private String carrier;
    private String radio;
    /**
     * Serialized as the string "true" or "false", not as a JSON boolean.
     */
    private boolean wifi;
    private String productName;
    private String productId;
    private String productReleaseVersion;
    /**
     * Stays 0 when the package lookup in the Context constructor throws.
     */
    private int productBuildNumber;
    private int screenWidth;
    private int screenHeight;
    private String libVersion;

    /**
     * Leaves every field at its Java default (null, 0 or false), so the caller must set everything
     * through the setters.
     */
    public GlobalAttributes() {

    }

    public void setPlatformVersion(int platformVersion) {
        this.platformVersion = platformVersion;
    }

    public void setProductBuildNumber(int productBuildNumber) {
        this.productBuildNumber = productBuildNumber;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductReleaseVersion(String productReleaseVersion) {
        this.productReleaseVersion = productReleaseVersion;
    }

    public void setRadio(String radio) {
        this.radio = radio;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public String getLibVersion() {
        return libVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getPlatform() {
        return platform;
    }

    public int getPlatformVersion() {
        return platformVersion;
    }

    public int getProductBuildNumber() {
        return productBuildNumber;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductReleaseVersion() {
        return productReleaseVersion;
    }

    public String getRadio() {
        return radio;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getCreated() {
        return created;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getWifi() {
        return wifi;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDistinctId(String distinctId) {
        this.distinctId = distinctId;
    }

    public void setLibVersion(String libVersion) {
        this.libVersion = libVersion;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * This method creates a GlobalAttributes's object and fills in the platform, device, product
     * and screen attributes; the remaining fields are set through the setters
     *
     * @param context   to retrieve some general information from the device
     */

    public GlobalAttributes(Context context) {

        this.platform = "Android";
        this.platformVersion = com.velvevel.analyticslib.DeviceInfo.sdkVersion;
        this.deviceModel = com.velvevel.analyticslib.DeviceInfo.deviceModel;
        this.manufacturer = com.velvevel.analyticslib.DeviceInfo.deviceManufacturer;
        this.productName = "WowApp";
        // Resources.getSystem() gives the system's display metrics regardless of the context
        // passed in; width and height are in pixels in the current orientation.
        this.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        this.screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        this.libVersion = "2.0.0";

        // productId is assigned before getPackageInfo can throw. If the package is not found,
        // productId keeps the package name while productReleaseVersion stays null and
        // productBuildNumber stays 0.
        try {
            final String packageName = context.getPackageName();
            this.productId = packageName;
            // getPackageInfo is called once here and again on the next line, so the package
            // manager is queried twice for the same package.
            this.productReleaseVersion = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            this.productBuildNumber = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only printed, so the constructor still returns a usable object with
            // the product version fields unset.
            e.printStackTrace();
        }
    }
}

/*
 * Holds a user's profile (identity, locale, device, product, demographics, push token and tracking
 * flags) for JSON with Gson names. age and rosterSize start at -1 until set. isProfileComplete
 * requires a non-empty user id and device id. matches compares most fields against another
 * profile, treating two nulls as equal. It does not look at platform, productId, pushTokenType,
 * region or country, so differences there still count as a match. UserProfileSerializer writes the
 * JSON form.
 */
package com.velvevel.analyticslib.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Properties of a user's profile
 *
 */

public class UserProfile {

    @SerializedName("userId")
    private String userId;
    @SerializedName("localeCountry")
    private String localeCountry;
    @SerializedName("localeLanguage")
    private String localeLanguage;
    /**
     * Boxed, so it is null until setTimezone is called. The serializer then writes it as the text
     * "null", and matches treats two nulls as equal.
     */
    @SerializedName("timezone")
    private Integer timezone;
    @SerializedName("zoneId")
    private String zoneId;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("platform")
    private String platform;
    /**
     * Null until set; the setter takes an int, so once set it cannot go back to null.
     */
    @SerializedName("platformVersion")
    private Integer platformVersion;
    @SerializedName("deviceModel")
    private String deviceModel;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("productName")
    private String productName;
    @SerializedName("productId")
    private String productId;
    @SerializedName("productReleaseVersion")
    private String productReleaseVersion;
    @SerializedName("productBuildNumber")
    private Integer productBuildNumber;
    @SerializedName("libVersion")
    private String libVersion;
    @SerializedName("gender")
    private String gender;
    @SerializedName("phoneSecurity")
    private String phoneSecurity;
    @SerializedName("instantEarnVideoNotifyStatus")
    private String instantEarnVideoNotifyStatus;
    @SerializedName("adId")
    private String adId;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("pushToken")
    private String pushToken;
    @SerializedName("pushTokenType")
    private String pushTokenType;
    /**
     * Defaults to false and is compared in matches, so an unset profile matches only another whose
     * flag is also false.
     */
    @SerializedName("limitedTracking")
    private boolean limitedTracking;
    @SerializedName("hasGooglePlayServices")
    private boolean hasGooglePlayServices;
    /**
     * -1 is the value before setAge is called; matches compares it as a plain int, and the
     * serializer sends -1 as a number.
     */
    @SerializedName("age")
    private int age = -1;
    /**
     * Starts at -1 like age; it is compared and serialized the same way.
     */
    @SerializedName("rosterSize")
    private int rosterSize = -1;
    @SerializedName("region")
    private String region;
    @SerializedName("country")
    private String country;

    /**
     * Leaves strings and boxed numbers null, booleans false, and age and rosterSize at -1.
     */
    public UserProfile() {
    }

    public boolean getHasGooglePlayServices() {
        return hasGooglePlayServices;
    }

    /**
     * This method returns whether the user's profile has both a user id and a device id.
     *
     * @return  a boolean value
     */
    public boolean isProfileComplete() {
        // TextUtils.isEmpty treats null and "" alike, so a user id of "" also makes the profile
        // incomplete.
        if (TextUtils.isEmpty(this.userId)) {
            return false;
        }

        if (TextUtils.isEmpty(this.deviceId)) {
            return false;
        }

        return true;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHasGooglePlayServices(boolean hasGooglePlayServices) {
        this.hasGooglePlayServices = hasGooglePlayServices;
    }

    public void setInstantEarnVideoNotifyStatus(String instantEarnVideoNotifyStatus) {
        this.instantEarnVideoNotifyStatus = instantEarnVideoNotifyStatus;
    }

    public void setLibVersion(String libVersion) {
        this.libVersion = libVersion;
    }

    public void setLimitedTracking(boolean limitedTracking) {
        this.limitedTracking = limitedTracking;
    }

    public void setLocaleLanguage(String localeLanguage) {
        this.localeLanguage = localeLanguage;
    }

    public void setLocaleCountry(String localeCountry){
        this.localeCountry = localeCountry;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setPhoneSecurity(String phoneSecurity) {
        this.phoneSecurity = phoneSecurity;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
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

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setPushTokenType(String pushTokenType) {
        this.pushTokenType = pushTokenType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setRosterSize(int rosterSize) {
        this.rosterSize = rosterSize;
    }

    public void setZoneId(String zoneId){
        this.zoneId = zoneId;
    }

    /**
     * Returns false at the first field that differs, so the order of checks only affects speed.
     * other must not be null, because its getters are called without a check. Each string and
     * boxed check passes when both sides are null or when equals holds. For example, null against
     * "en" fails, but null against null passes.
     */
    public boolean matches(UserProfile other) {

        if((this.userId != null && !this.userId.equals(other.getUserId())) || (this.userId == null && other.getUserId() != null)) {
            return false;
        }

        if((this.localeCountry != null && !this.localeCountry.equals(other.getLocaleCountry())) || (this.localeCountry == null && other.getLocaleCountry() != null)) {
            return false;
        }

        if((this.localeLanguage != null && !this.localeLanguage.equals(other.getLocaleLanguage())) || (this.localeLanguage == null && other.getLocaleLanguage() != null)) {
            return false;
        }

        // Integer is compared with equals, so 3 matches 3 even when the two boxes are separate
        // objects; == would compare identity.
        if ((this.timezone != null && !this.timezone.equals(other.getTimezone())) || (this.timezone == null && other.getTimezone() != null)){
            return false;
        }

        if ((this.zoneId != null && !this.zoneId.equals(other.getZoneId())) || (this.zoneId == null && other.getZoneId() != null)){
            return false;
        }

        if((this.deviceId != null && !this.deviceId.equals(other.getDeviceId())) || (this.deviceId == null && other.getDeviceId() != null)) {
            return false;
        }

        // Boxed comparison as for timezone; a profile whose platformVersion was never set matches
        // only another that was never set.
        if((this.platformVersion != null && !this.platformVersion.equals(other.getPlatformVersion())) || (this.platformVersion == null && other.getPlatformVersion() != null)) {
            return false;
        }

        if((this.deviceModel != null && !this.deviceModel.equals(other.getDeviceModel())) || (this.deviceModel == null && other.getDeviceModel() != null)) {
            return false;
        }

        if((this.manufacturer != null && !this.manufacturer.equals(other.getManufacturer())) || (this.manufacturer == null && other.getManufacturer() != null)) {
            return false;
        }

        if((this.productBuildNumber != null && !this.productBuildNumber.equals(other.getProductBuildNumber())) || (this.productBuildNumber == null && other.getProductBuildNumber() != null)) {
            return false;
        }

        if((this.productName != null && !this.productName.equals(other.getProductName())) || (this.productName == null && other.getProductName() != null)) {
            return false;
        }

        if((this.productReleaseVersion != null && !this.productReleaseVersion.equals(other.getProductReleaseVersion())) || (this.productReleaseVersion == null && other.getProductReleaseVersion() != null)) {
            return false;
        }

        if((this.libVersion != null && !this.libVersion.equals(other.getLibVersion())) || (this.libVersion == null && other.getLibVersion() != null)) {
            return false;
        }

        if((this.pushToken != null && !this.pushToken.equals(other.getPushToken())) || (this.pushToken == null && other.getPushToken() != null)) {
            return false;
        }

        // Primitive comparison, so a profile with age never set (-1) differs from one set to any
        // real age.
        if(this.age != other.getAge()) {
            return false;
        }

        if((this.gender != null && !this.gender.equals(other.getGender())) || (this.gender == null && other.getGender() != null)) {
            return false;
        }

        if(this.rosterSize != other.getRosterSize()) {
            return false;
        }

        if((this.phoneSecurity != null && !this.phoneSecurity.equals(other.getPhoneSecurity())) || (this.phoneSecurity == null && other.getPhoneSecurity() != null)) {
            return false;
        }

        if((this.instantEarnVideoNotifyStatus != null && !this.instantEarnVideoNotifyStatus.equals(other.getInstantEarnVideoNotifyStatus())) || (this.instantEarnVideoNotifyStatus == null && other.getInstantEarnVideoNotifyStatus() != null)) {
            return false;
        }

        if((this.adId != null && !this.adId.equals(other.getAdId())) || (this.adId == null && other.getAdId() != null)) {
            return false;
        }

        if((this.fullName != null && !this.fullName.equals(other.getFullName())) || (this.fullName == null && other.getFullName() != null)) {
            return false;
        }

        // The two flags are compared by value, so a profile left at the default false differs from
        // one set to true.
        if(this.hasGooglePlayServices != other.getHasGooglePlayServices()) {
            return false;
        }

        if(this.limitedTracking != other.isLimitedTracking()) {
            return false;
        }

        // Reached only when every compared field agrees; platform, productId, pushTokenType,
        // region and country never affect the result.
        return true;
    }

    /**
     * The int is autoboxed, so after this call timezone can no longer be null.
     */
    public void setTimezone(int timezone){
        this.timezone = timezone;
    }

    public String getAdId() {
        return adId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getAge() {
        return age;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGender() {
        return gender;
    }

    public String getInstantEarnVideoNotifyStatus() {
        return instantEarnVideoNotifyStatus;
    }

    public String getLibVersion() {
        return libVersion;
    }

    public boolean isLimitedTracking() {
        return limitedTracking;
    }

    public String getLocaleLanguage(){
        return localeLanguage;
    }

    public String getLocaleCountry() {
        return localeCountry;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getPhoneSecurity() {
        return phoneSecurity;
    }

    public String getPlatform() {
        return platform;
    }

    public Integer getPlatformVersion() {
        return platformVersion;
    }

    public Integer getProductBuildNumber() {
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

    public String getPushToken() {
        return pushToken;
    }

    public String getPushTokenType() {
        return pushTokenType;
    }

    public int getRosterSize() {
        return rosterSize;
    }

    public String getZoneId(){
        return zoneId;
    }

    public Integer getTimezone() {
        return timezone;
    }

    public String getUserId() {
        return userId;
    }

}

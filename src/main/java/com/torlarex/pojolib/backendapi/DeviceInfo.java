/*
 * Plain data holder for six descriptive strings about a device and its location, set one by one
 * through setters. There is no constructor, so every field is null until it is set. No setter
 * checks, trims or rejects its value, so null and empty strings are kept exactly as given.
 */
package com.torlarex.pojolib.backendapi;

public class DeviceInfo {

    /**
     * When the object is filled by field-based mapping, fields missing from the input stay null.
     */
    private String cityName;
    private String clientTypeName;
    private String countryName;
    private String modelName;
    private String osName;
    private String platformName;

    public String getCityName() {
        return cityName;
    }

    public String getClientTypeName() {
        return clientTypeName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getOsName() {
        return osName;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setClientTypeName(String clientTypeName) {
        this.clientTypeName = clientTypeName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

}

package com.velvevel.talk.managers.notifications;

import org.json.JSONObject;

/**
 * The payload of the two-factor sign-in push: the confirmation token the approve/decline answer
 * carries, and the device that asks to sign in (shown in the notification).
 */
public class TwoFAAuthRequestPushPayload {

    /** The device asking to sign in. Missing fields are empty strings. */
    public static class DeviceInfo {
        private final String clientTypeName;
        private final String cityName;
        private final String countryName;
        private final String modelName;
        private final String osName;

        public DeviceInfo(String clientTypeName, String cityName, String countryName, String modelName, String osName) {
            this.clientTypeName = clientTypeName;
            this.cityName = cityName;
            this.countryName = countryName;
            this.modelName = modelName;
            this.osName = osName;
        }

        public String getClientTypeName() {
            return clientTypeName;
        }

        public String getCityName() {
            return cityName;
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
    }

    private final String token;
    private final DeviceInfo deviceInfo;

    public TwoFAAuthRequestPushPayload(String token, DeviceInfo deviceInfo) {
        this.token = token;
        this.deviceInfo = deviceInfo != null ? deviceInfo : new DeviceInfo("", "", "", "", "");
    }

    /**
     * Reads the push's JSON: {"token": ..., "device_info": {"client_type_name", "city_name",
     * "country_name", "model_name", "os_name"}}. Unparseable JSON gives a payload with an empty
     * token.
     */
    public static TwoFAAuthRequestPushPayload fromJson(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject device = root.optJSONObject("device_info");
            DeviceInfo info = device == null ? null : new DeviceInfo(device.optString("client_type_name"), device.optString("city_name"),
                    device.optString("country_name"), device.optString("model_name"), device.optString("os_name"));
            return new TwoFAAuthRequestPushPayload(root.optString("token"), info);
        } catch (Exception e) {
            return new TwoFAAuthRequestPushPayload("", null);
        }
    }

    public String getToken() {
        return token;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}

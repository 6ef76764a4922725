package com.torlarex.pojolib.backendapi.clientversion;

/**
 * The current client version of one platform; the version code is a decimal string.
 */
public class ClientVersion {

    private ClientPlatform platform;
    private String versionCode;

    public ClientPlatform getPlatform() {
        return platform;
    }

    public String getVersionCode() {
        return versionCode;
    }
}

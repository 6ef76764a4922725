// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which the Maven registry does not serve.
// Only the members the app calls; settings and targeting are kept but used for nothing.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean locationCollectionEnabled;

    public void setLocationCollectionEnabled(boolean locationCollectionEnabled) {
        this.locationCollectionEnabled = locationCollectionEnabled;
    }
}

// Stand-in for legacy Instance ID (com.google.android.gms:play-services-iid), which the Maven registry does not serve.
// Only the members the app calls; registers nothing and hands out no token (null).
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class InstanceID {
    private static InstanceID instance;

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID();
        }
        return instance;
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        return null;
    }
}

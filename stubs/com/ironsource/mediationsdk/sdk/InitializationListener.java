// Stand-in for the ironSource mediation SDK (com.ironsource.sdk:mediationsdk), which the Maven registry does not serve.
// Only the members the app calls; no video is ever available: showing one reports a "no fill" failure to the listener.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}

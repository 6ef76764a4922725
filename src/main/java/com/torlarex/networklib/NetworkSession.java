/*
 * Holds the settings and tokens for one backend session: the auth and session tokens, the primary
 * and secondary domains, language, app key and flags, plus a list of one-shot login listeners. The
 * setters for language and session token also push the value to the BackendApi singleton.
 * handleLoginResponse updates the auth token, passes it to BackendApi, then notifies each
 * registered listener and drops it. getBaseUrl and getApiBaseUrl both return the primary domain.
 */
package com.torlarex.networklib;

import android.app.Application;
import android.content.Context;

import com.torlarex.networklib.pojos.interfaces.ResponseCallback;
import com.torlarex.networklib.pojos.responses.SignInErrorResponse;
import com.torlarex.networklib.pojos.responses.StringResponse;
import com.torlarex.networklib.utils.ListenerRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkSession {
    private String authToken;
    private String primaryDomain;
    private String secondaryDomain;
    private Context context;
    private String sessionToken;
    /**
     * Listeners are one-shot: handleLoginResponse removes each one as it notifies it, so a
     * listener hears at most one login result.
     */
    private List<ResponseCallback> listeners;
    private String language;
    private String appKey;
    private boolean debugMode;
    private boolean enabled;
    private ListenerRegistry helper;
    /**
     * Default base for the GIF requests, which setGiphyUrl can replace.
     */
    private String giphyUrl = "https://api.giphy.com";

    public NetworkSession(Application context, String authToken, String primaryDomain, String secondaryDomain, String language, String appKey, boolean debugMode, boolean enabled, ListenerRegistry helper){
        // Only the application context is kept, and it lives as long as the process.
        this.context = context.getApplicationContext();
        this.authToken = authToken;
        this.primaryDomain = primaryDomain;
        this.secondaryDomain = secondaryDomain;
        this.language = language;
        this.appKey = appKey;
        this.debugMode = debugMode;
        this.enabled = enabled;
        this.helper = helper;

        listeners = new ArrayList<>();
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Base URL of the backend API (the primary domain, e.g. https://api.example.com); request
     * paths such as "/v3/..." are appended to it.
     */
    public String getBaseUrl() {
        return primaryDomain;
    }

    public String getApiBaseUrl() {
        return getBaseUrl();
    }

    /**
     * Full URL of the offline websites list, served from the secondary (static resources) domain.
     */
    public String getOfflineWebsitesUrl() {
        return secondaryDomain;
    }

    /** Base URL of the Giphy API that the GIF requests go to. */
    public String getGiphyUrl() {
        return giphyUrl;
    }

    public void setGiphyUrl(String giphyUrl) {
        this.giphyUrl = giphyUrl;
    }

    public Context getContext(){
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getPrimaryDomain() {
        return primaryDomain;
    }

    public String getSecondaryDomain() {
        return secondaryDomain;
    }

    public ListenerRegistry getHelper() {
        return helper;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public boolean isEnabled(){
        return enabled;
    }

    public void addListener(ResponseCallback responseListener){
        // Null listeners are dropped silently, so handleLoginResponse never needs a null check.
        if(responseListener == null){
            return;
        }

        listeners.add(responseListener);
    }

    /**
     * Stores the language and passes it on to the backend API (Accept-Language header).
     *
     * @param language the new language
     */
    public void setLanguage(String language) {
        this.language = language;
        BackendApi.getInstance().setUserToken(language);
    }

    public void handleLoginResponse(StringResponse success, SignInErrorResponse error){
        if(success != null){
            // A null success clears the auth token whatever error holds, and a success whose data
            // is null also leaves the token null.
            authToken = success.getData();
        } else {
            authToken = null;
        }

        BackendApi.getInstance().setUserTokenAndFlush(authToken);

        // Iterating over a copy lets each listener be removed from the live list during the loop.
        // A listener added during a callback goes only into the live list, so it waits for the
        // next login result.
        for (Iterator<ResponseCallback> iterator = new ArrayList<>(listeners).iterator(); iterator.hasNext(); ) {
            ResponseCallback listener = iterator.next();
            listeners.remove(listener);
            listener.onResponse(success, error);
        }
    }

    /**
     * Updates the primary domain (API base URL).
     *
     * @param primaryDomain the new primary domain
     */
    public void setPrimaryDomain(String primaryDomain) {
        this.primaryDomain = primaryDomain;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
        BackendApi.getInstance().clearUserToken(sessionToken);
    }

    public void setSecondaryDomain(String secondaryDomain) {
        this.secondaryDomain = secondaryDomain;
    }
}

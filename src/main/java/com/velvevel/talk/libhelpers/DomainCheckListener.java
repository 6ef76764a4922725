/*
 * Reacts to a selected domain by pointing the backend's primary and secondary domains at the API
 * and static-resources URLs from the app's domain check. It then pauses backend requests when the
 * selection is not the default domain and the user cache's WsSession holds both a username and a
 * password.
 */
package com.velvevel.talk.libhelpers;

import com.torlarex.domaincheck.DomainCallback;
import com.torlarex.networklib.BackendApi;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.utils.AppLogger;

/**
 * implementation of the {@link DomainCallback}
 */
public class DomainCheckListener implements DomainCallback {
    @Override
    public void onDomainSelected(String domain) {
        // update the backend configuration based on the selection of the domain from the list
        BackendApi.getInstance().getConfig().setPrimaryDomain(AppContainer.getInstance().getDomainCheck().getApiUrl());
        // Both URLs come from the domain check in AppContainer, not from the domain argument,
        // which is used only in the comparison below.
        BackendApi.getInstance().getConfig().setSecondaryDomain(AppContainer.getInstance().getDomainCheck().getStaticResourcesUrl());

        // domain must be non-null because equals is called on it.
        if (!domain.equals("messenger.example")
                && AppContainer.getInstance().getUserCache().getWsSession() != null
                && AppContainer.getInstance().getUserCache().getWsSession().getUsername() != null
                && AppContainer.getInstance().getUserCache().getWsSession().getPassword() != null) {
            AppLogger.debug("AVAILABLE_DOMAIN", "Available domain not equal to default domain and credentials are set");

            BackendApi.getInstance().pauseRequests();
        } else {
            AppLogger.debug("AVAILABLE_DOMAIN", "Available domain equals default domain or credentials not set");
        }
    }
}

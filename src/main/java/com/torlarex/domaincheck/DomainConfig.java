/*
 * Holds one shared set of service URLs for the app, all derived from a domain and a release stage.
 * configure() stores the listener, logger, crash reporter, release stage and dev flag, and then
 * starts a pending domain check. That check runs in the background. It resolves the default domain
 * and then each fallback domain by DNS. The first host that resolves wins, and the default domain
 * is used if none do. Back on the main thread, it stores that domain, recomputes all eight URL
 * fields, and notifies the listener. Until then, the getters lazily build URLs from the fixed
 * default domain. reset() clears the URLs and re-arms the check.
 */
package com.torlarex.domaincheck;

import android.os.AsyncTask;

import com.torlarex.pojolib.crashreporter.CrashListener;
import com.torlarex.pojolib.enums.ReleaseStage;
import com.torlarex.pojolib.logging.LogLevel;
import com.torlarex.pojolib.logging.Logger;
import com.torlarex.pojolib.logging.Logs;

import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class DomainConfig {

    /**
     * Lock used only by getInstance; together with the volatile field it gives double-checked lazy
     * creation of the single instance.
     */
    private static final Object instanceLock = new Object();
    private static volatile DomainConfig instance;
    private String domain;
    private String apiUrl;
    private String chatUrl;
    private String siteUrl;
    private String staticResourcesUrl;
    private String gamesUrl;
    private String shopUrl;
    private String storeUrl;
    private String competitionsUrl;
    private ReleaseStage environment;
    private Logger logger;
    private boolean devMode = false;
    private CrashListener crashReporter;
    private DomainCallback listener;
    /**
     * True while a domain check is still wanted. It is cleared when a task starts and set again by
     * reset() or setCheckAllowed(true).
     */
    private boolean checkAllowed = true;
    /**
     * Set only by configure(). checkDomains() will not start a task before it, because the task
     * needs the logger and listener.
     */
    private boolean initialized;

    private DomainConfig() {
    }

    /**
     * Reads the volatile field once into a local on the fast path. It re-reads under the lock so
     * two threads racing on first use create only one instance.
     */
    public static DomainConfig getInstance() {
        DomainConfig result = instance;
        if (result == null) {
            synchronized (instanceLock) {
                result = instance;
                if (result == null) {
                    instance = result = new DomainConfig();
                }
            }
        }
        return result;
    }

    /**
     * Unlike the other URLs, the chat value is a bare host with no scheme. For BETA with domain d
     * it becomes "betachat.d". Like every switch here, a null release stage throws
     * NullPointerException, so configure() must run first.
     */
    public void updateChatUrl() {
        switch (environment) {
            case PRELIVE:
                chatUrl = "prelive-chat." + getDomain();
                break;
            case BETA:
                chatUrl = "betachat." + getDomain();
                break;
            default:
                chatUrl = "chat." + getDomain();
                break;
        }
    }

    public void setCheckAllowed(boolean checkAllowed) {
        this.checkAllowed = checkAllowed;
    }

    public void updateShopUrl() {
        switch (environment) {
            case PRELIVE:
                shopUrl = "https://prelive-shop." + getDomain();
                break;
            case BETA:
                shopUrl = "https://beta-shop." + getDomain();
                break;
            default:
                shopUrl = "https://shop." + getDomain();
                break;
        }
    }

    /**
     * Depends only on devMode, not on the release stage. In dev mode the same path gets the query
     * env=dev appended.
     */
    public void updateStaticResourcesUrl() {

        if (!devMode) {
            staticResourcesUrl = "https://static-resources." + getDomain() + "/android";
        } else {
            staticResourcesUrl = "https://static-resources." + getDomain() + "/android?env=dev";
        }
    }

    /**
     * PRELIVE and BETA fall through to the same prelive-store host. Only other stages get the
     * plain store host.
     */
    public void updateStoreUrl() {
        switch (environment) {
            case PRELIVE:
            case BETA:
                storeUrl = "https://prelive-store." + getDomain();
                break;
            default:
                storeUrl = "https://store." + getDomain();
                break;
        }
    }

    public void updateSiteUrl() {
        switch (environment) {
            case PRELIVE:
                siteUrl = "https://prelive-site." + getDomain();
                break;
            case BETA:
                siteUrl = "https://beta-site." + getDomain();
                break;
            default:
                siteUrl = "https://www." + getDomain();
                break;
        }
    }

    public void updateApiUrl() {
        switch (environment) {
            case PRELIVE:
                apiUrl = "https://prelive-api." + getDomain();
                break;
            case BETA:
                apiUrl = "https://beta-api." + getDomain();
                break;
            default:
                apiUrl = "https://api." + getDomain();
                break;
        }
    }

    /**
     * Starts at most one task per armed window. For example, a call before configure() returns
     * early and leaves the flag set. configure() then calls back in and the task starts. A later
     * call returns at once because the flag is false.
     */
    public void checkDomains() {
        if (!checkAllowed)
            return;

        // Not configured yet: keep the check pending until configure() is called
        if (!initialized) {
            // Keeps the request pending so configure() will run it once the collaborators exist.
            checkAllowed = true;
            return;
        }

        // Cleared before the task starts, so repeated calls cannot launch a second task until the
        // flag is re-armed.
        checkAllowed = false;
        // Uses the thread-pool executor, so this task runs in parallel rather than queuing behind
        // other AsyncTasks on the default serial executor.
        new DomainCheckTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Falls back to the default domain while none has been chosen, that is, before the task
     * finishes or after reset().
     */
    public String getDomain() {
        return domain == null ? "primary-domain.example" : domain;
    }

    /**
     * Caches the first build on demand. The build* methods always use the default domain, not
     * getDomain(), and updateCompetitionsUrl() later overwrites the cached value with the chosen
     * domain.
     */
    public String getCompetitionsUrl() {
        if (competitionsUrl == null)
            competitionsUrl = buildCompetitionsUrl();

        return competitionsUrl;
    }

    /**
     * Every build* method ignores the domain field and combines only the release stage (or
     * devMode) with the default domain. They provide the values used before any check has
     * completed.
     */
    public String buildCompetitionsUrl() {
        String url;
        switch (environment) {
            case PRELIVE:
                url = "https://prelive-competitions." + "primary-domain.example";
                break;
            case BETA:
                url = "https://beta-competitions." + "primary-domain.example";
                break;
            default:
                url = "https://competitions." + "primary-domain.example";
                break;
        }
        return url;
    }

    public String buildGamesUrl() {
        String url;
        switch (environment) {
            case PRELIVE:
                url = "https://prelive-games." + "primary-domain.example";
                break;
            case BETA:
                url = "https://beta-games." + "primary-domain.example";
                break;
            default:
                url = "https://games." + "primary-domain.example";
                break;
        }
        return url;
    }

    public String buildChatUrl() {
        String url;
        switch (environment) {
            case PRELIVE:
                url = "prelive-chat." + "primary-domain.example";
                break;
            case BETA:
                url = "betachat." + "primary-domain.example";
                break;
            default:
                url = "chat." + "primary-domain.example";
                break;
        }
        return url;
    }

    public String buildShopUrl() {
        String url;
        switch (environment) {
            case PRELIVE:
                url = "https://prelive-shop." + "primary-domain.example";
                break;
            case BETA:
                url = "https://beta-shop." + "primary-domain.example";
                break;
            default:
                url = "https://shop." + "primary-domain.example";
                break;
        }
        return url;
    }

    public String buildStaticResourcesUrl() {
        String url;

        if (!devMode) {
            url = "https://static-resources." + "primary-domain.example" + "/android";
        } else {
            url = "https://static-resources." + "primary-domain.example" + "/android?env=dev";
        }

        return url;
    }

    public String buildStoreUrl() {
        String url;
        switch (environment) {
            case PRELIVE:
            case BETA:
                url = "https://prelive-store." + "primary-domain.example";
                break;
            default:
                url = "https://store." + "primary-domain.example";
                break;
        }
        return url;
    }

    public String buildSiteUrl() {
        String url;
        switch (environment) {
            case PRELIVE:
                url = "https://prelive-site." + "primary-domain.example";
                break;
            case BETA:
                url = "https://beta-site." + "primary-domain.example";
                break;
            default:
                url = "https://www." + "primary-domain.example";
                break;
        }
        return url;
    }

    public String buildApiUrl() {
        String url;
        switch (environment) {
            case PRELIVE:
                url = "https://prelive-api." + "primary-domain.example";
                break;
            case BETA:
                url = "https://beta-api." + "primary-domain.example";
                break;
            default:
                url = "https://api." + "primary-domain.example";
                break;
        }
        return url;
    }

    /**
     * Same lazy pattern as the other getters: null means not yet built or cleared by reset(), so
     * the default-domain URL is built and kept.
     */
    public String getGamesUrl() {
        if (gamesUrl == null)
            gamesUrl = buildGamesUrl();

        return gamesUrl;
    }

    public String getChatUrl() {
        if (chatUrl == null) {
            chatUrl = buildChatUrl();
        }

        return chatUrl;
    }

    public String getShopUrl() {
        if (shopUrl == null) {
            shopUrl = buildShopUrl();
        }

        return shopUrl;
    }

    public String getStaticResourcesUrl() {
        if (staticResourcesUrl == null) {
            staticResourcesUrl = buildStaticResourcesUrl();
        }

        return staticResourcesUrl;
    }

    public String getStoreUrl() {
        if (storeUrl == null) {
            storeUrl = buildStoreUrl();
        }

        return storeUrl;
    }

    public String getSiteUrl() {
        if (siteUrl == null) {
            siteUrl = buildSiteUrl();
        }

        return siteUrl;
    }

    public String getApiUrl() {
        if (apiUrl == null) {
            apiUrl = buildApiUrl();
        }

        return apiUrl;
    }

    /**
     * The fields are assigned before checkDomains() runs, so the task and its post-step already
     * see the logger and listener. initialized is set last, so the pending check is allowed to
     * start.
     */
    public void configure(DomainCallback listener, ReleaseStage environment, boolean devFlavor,
                          Logger logger, CrashListener crashReporter) {
        this.listener = listener;
        this.logger = logger;
        this.crashReporter = crashReporter;
        this.environment = environment;
        this.devMode = devFlavor;
        this.initialized = true;

        if (checkAllowed)
            checkDomains();
    }

    /**
     * Clears only the domain and derived URLs, so the getters rebuild from the default domain. The
     * release stage, listener and initialized flag are kept. Checking is re-armed but not started;
     * the next checkDomains() call launches it.
     */
    public void reset() {
        domain = null;
        apiUrl = null;
        chatUrl = null;
        siteUrl = null;
        staticResourcesUrl = null;
        gamesUrl = null;
        shopUrl = null;
        storeUrl = null;
        competitionsUrl = null;
        checkAllowed = true;
    }

    /**
     * Stores the domain only. The URL fields keep their old values until the update* methods run,
     * as onPostExecute does.
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void updateCompetitionsUrl() {
        switch (environment) {
            case PRELIVE:
                competitionsUrl = "https://prelive-competitions." + getDomain();
                break;
            case BETA:
                competitionsUrl = "https://beta-competitions." + getDomain();
                break;
            default:
                competitionsUrl = "https://competitions." + getDomain();
                break;
        }
    }

    public void updateGamesUrl() {
        switch (environment) {
            case PRELIVE:
                gamesUrl = "https://prelive-games." + getDomain();
                break;
            case BETA:
                gamesUrl = "https://beta-games." + getDomain();
                break;
            default:
                gamesUrl = "https://games." + getDomain();
                break;
        }
    }

    /**
     * Holds the config through a WeakReference. If the reference has been cleared, both the
     * background step and the post-step return without doing anything.
     */
    private static class DomainCheckTask extends AsyncTask<String, Void, String> {

        private WeakReference<DomainConfig> configRef;

        DomainCheckTask(DomainConfig context) {
            configRef = new WeakReference<>(context);
        }

        @Override
        protected String doInBackground(String... strings) {
            DomainConfig config = configRef.get();
            if (config == null)
                return null;

            String returnDomain;

            // Availability here means only that InetAddress.getByName resolved the name. No
            // connection is opened to the host.
            try {
                Logs.log(config.logger, LogLevel.D, "AVAILABLE_DOMAIN", "Checking default domain: " + "primary-domain.example");
                InetAddress address = InetAddress.getByName("primary-domain.example");
                Logs.log(config.logger, LogLevel.D, "AVAILABLE_DOMAIN", "primary-domain.example" + " with IP " + address.getHostAddress() + " is available, returning...");
                return "primary-domain.example";
            } catch (UnknownHostException e) {
                e.printStackTrace();
                Logs.log(config.logger, LogLevel.D, "AVAILABLE_DOMAIN", "UnknownHostException , continue to check the list of domains");
            } catch (SecurityException e) {
                e.printStackTrace();
            }

            Logs.log(config.logger, LogLevel.D, "AVAILABLE_DOMAIN", "Checking list of domains");
            // Fallback hosts are tried in array order, and the first one that resolves is
            // returned.
            for (String fallbackDomain : DomainList.fallbackDomains) {
                try {
                    InetAddress address = InetAddress.getByName(fallbackDomain);
                    Logs.log(config.logger, LogLevel.D, "AVAILABLE_DOMAIN", fallbackDomain + " with IP " + address.getHostAddress() + " is available, returning...");
                    return fallbackDomain;
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    Logs.log(config.logger, LogLevel.D, "AVAILABLE_DOMAIN", "UnknownHostException , continue to check next domain from list");
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }

            Logs.log(config.logger, LogLevel.D, "AVAILABLE_DOMAIN", "None of the domain list is available, retuning empty string");
            // If nothing resolves, the default domain is returned anyway, so the URLs are still
            // recomputed and the listener is still called.
            returnDomain = "primary-domain.example";

            return returnDomain;
        }

        @Override
        protected void onPostExecute(String returnDomain) {
            super.onPostExecute(returnDomain);
            DomainConfig config = configRef.get();
            if (config == null)
                return;

            config.setDomain(returnDomain);

            // All eight URL fields are refreshed before the listener runs, so the listener's
            // getters return URLs for the new domain.
            config.updateApiUrl();
            config.updateChatUrl();
            config.updateSiteUrl();
            config.updateStaticResourcesUrl();
            config.updateGamesUrl();
            config.updateShopUrl();
            config.updateStoreUrl();
            config.updateCompetitionsUrl();

            // The listener is optional; a null listener skips notification.
            if (config.listener != null)
                config.listener.onDomainSelected(returnDomain);
        }
    }
}

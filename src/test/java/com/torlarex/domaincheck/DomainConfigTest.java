package com.torlarex.domaincheck;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torlarex.pojolib.enums.ReleaseStage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DomainConfigTest {

    private final List<Runnable> started = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    private final DomainConfig config = DomainConfig.getInstance();

    @Before
    public void holdLookups() {
        // domain lookups are queued here and run only where a test says so
        ShadowPausedAsyncTask.overrideExecutor(started::add);
        config.reset();
    }

    @After
    public void releaseResolver() {
        System.setSecurityManager(null);
    }

    @Test
    public void urlsUsePrimaryDomainForStageUntilCheckEndsAndOneCheckRunsAtATime() {
        config.configure(selected::add, ReleaseStage.PRELIVE, false, null, null);
        config.checkDomains();

        assertEquals(1, started.size());
        assertEquals("primary-domain.example", config.getDomain());
        assertEquals("https://prelive-api.primary-domain.example", config.getApiUrl());
        assertEquals("prelive-chat.primary-domain.example", config.getChatUrl());
        assertEquals("https://static-resources.primary-domain.example/android", config.getStaticResourcesUrl());

        config.reset();
        config.checkDomains();
        assertEquals(2, started.size());
    }

    @Test
    public void noDomainResolvingSelectsPrimaryDomainAndTellsListener() {
        config.configure(selected::add, ReleaseStage.LIVE, true, null, null);
        assertEquals(1, started.size());

        // no name may be looked up: every lookup is refused as unresolvable, without any network
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkConnect(String host, int port) {
                if (port == -1) throw new SecurityException("no lookups in tests: " + host);
            }
        });
        started.get(0).run();
        System.setSecurityManager(null);
        ShadowLooper.idleMainLooper();

        // (a check the app's own start left running may also report, with the same domain)
        assertEquals("primary-domain.example", selected.get(selected.size() - 1));
        assertEquals("https://api.primary-domain.example", config.getApiUrl());
        assertEquals("https://static-resources.primary-domain.example/android?env=dev", config.getStaticResourcesUrl());
        assertEquals("https://store.primary-domain.example", config.getStoreUrl());
    }
}

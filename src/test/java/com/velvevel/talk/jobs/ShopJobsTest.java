package com.velvevel.talk.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.torlarex.storagelib.AppStorage;
import com.velvevel.talk.R;
import com.velvevel.talk.activities.MainActivity;
import com.velvevel.talk.activities.ShopTutorialActivity;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.velvevel.talk.utils.AppNavigation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/** The shop tab of the main screen (NewArchTabFragment -> ShopViewModel -> ShopRepositoryImpl) against a local server. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest extends JobsTestBase {

    @Before
    public void user() throws Exception {
        signedIn();
        // The first tab (tournaments) loads as the screen opens.
        answer("/v3/games/tournaments/list", 200, "[]");
        // A token refresh on the way signs in again with the stored credentials.
        answer("/v3/authentication/signin4", 200, "{\"account\":{\"token\":\"auth-1\",\"account\":{\"id\":\"" + ACCOUNT + "\","
                + "\"type\":\"USER\",\"flags\":[],\"profile\":{\"username\":\"" + USER + "\",\"country\":\"de\"}}},"
                + "\"adMeProfile\":{\"mobileStatus\":\"ON\",\"lockScreenStatus\":\"OFF\"}}");
        AppContainer.getInstance().getOnboardingManager().setOnboardingFinished(RuntimeEnvironment.getApplication());
        // Chat logged in, as the service leaves it after the sign-in.
        AppContainer.getInstance().getUserCache().setJabberLoggedIn(false);
        AppContainer.getInstance().getUserCache().loginToJabber2();
        // The own profile, as the sign-in stores it (the shop reads the account id and country from it).
        WoowUserProfile own = AppContainer.getInstance().getUserSession().getUserProfile();
        own.setCountry("de");
        AppStorage.getInstance().getUserProfileStore().saveUserProfileAsync(WoowProfileMapper.toFullProfileEntity(own));
        await(() -> AppStorage.getInstance().getUserProfileStore().getUserProfile(own.getUsernameWithDomain()) != null);
        browserInstalled();
    }

    /** The main screen as the launcher opens it. */
    private MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private MainActivity openTab(int page) throws Exception {
        MainActivity main = launch();
        ViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(page, false);
        return main;
    }

    /** The next screen the app starts (from any of its contexts). */
    private static Intent awaitStarted() throws InterruptedException {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static final String SHOP = "{\"id\":\"s-1\",\"name\":\"Corner Books\",\"logoUrl\":\"http://127.0.0.1:1/s-1.png\","
            + "\"redirectUrl\":\"http://shop.example/s-1?u={wowAccountId}\",\"totalSharing\":{\"cashBackMaxPercentage\":5.0}";

    private RecyclerView shops(MainActivity main) throws Exception {
        RecyclerView list = main.findViewById(R.id.shops_recycler_view);
        await(() -> listShows(list, "Shopping item price discount 5.00%"));
        return list;
    }

    @Test
    public void shopsOfTheUsersCountryAreListedAndOpen() throws Exception {
        answer("/v3/shops/countries/DE", 200, "{\"shopNOs\":[" + SHOP + "}]}");

        RecyclerView list = shops(openTab(4));
        assertEquals("/v3/shops/countries/DE?page=1&pageSize=30", request("/v3/shops/countries/").getPath());
        assertEquals("WOOWAUTH: auth-1", request("/v3/shops/countries/").getHeader("Authorization"));
        assertTrue(listShows(list, "Corner Books"));

        // "Go shop" opens the shop's page with the user's account id filled in.
        list.getChildAt(0).findViewById(R.id.txt_go_shop).performClick();
        Intent page = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://shop.example/s-1?u=" + ACCOUNT, page.getDataString());
    }

    @Test
    public void shopInfoShowsItsCashBacksUntilBackClosesIt() throws Exception {
        answer("/v3/shops/countries/DE", 200, "{\"shopNOs\":[" + SHOP + "}]}");
        answer("/v3/shops/shop/s-1", 200, SHOP + ",\"allCashBacks\":{\"Books\":{\"cashBackMaxPercentage\":7.5}}}");
        MainActivity main = openTab(4);
        RecyclerView list = shops(main);

        // The info icon at the end of the shop's name.
        android.widget.TextView name = list.getChildAt(0).findViewById(R.id.txt_shop_name);
        int extra = (int) (15 * name.getResources().getDisplayMetrics().density + 0.5);
        name.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, name.getWidth() - extra - 2, extra + 2, 0));
        assertEquals("GET", awaitRequest("/v3/shops/shop/s-1").getMethod());

        View details = main.findViewById(R.id.shop_details_holder);
        await(() -> details.getVisibility() == View.VISIBLE);
        assertTrue(showsText(main.findViewById(R.id.shop_details_all_cashbacks_holder), "\u2022 Books"));
        assertTrue(showsText(main.findViewById(R.id.shop_details_all_cashbacks_holder), "7.50%"));

        // "Shop now" opens the shop from its details.
        main.findViewById(R.id.txt_shop_now).performClick();
        assertEquals("http://shop.example/s-1?u=" + ACCOUNT, awaitStarted().getDataString());

        // Back closes the details and leaves the shop list, not the app.
        main.onBackPressed();
        await(() -> details.getVisibility() == View.GONE);
        assertFalse(main.isFinishing());
        assertTrue(listShows(list, "Corner Books"));
    }

    @Test
    public void searchListsMatchingShops() throws Exception {
        answer("/v3/shops/countries/DE", 200, "{\"shopNOs\":[]}");
        answer("/v3/shops/search", 200, "{\"shopNOs\":[" + SHOP + "}]}");
        MainActivity main = openTab(4);

        android.widget.SearchView search = main.findViewById(R.id.shops_search_view);
        search.setQuery("corner", false);
        // The search waits a second after the last key.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("/v3/shops/search?q=CORNER&country=DE&page=1&pageSize=30", awaitRequest("/v3/shops/search").getPath());
        shops(main);
    }

    @Test
    public void shopTutorialEndsOnTheShopSite() throws Exception {
        // The tutorial as the leaderboards' product list opens it for the shop.
        MainActivity main = openTab(3);
        AppNavigation.openShopTutorial(main, true);
        Intent open = nextStarted(main);
        assertEquals(ShopTutorialActivity.class.getName(), open.getComponent().getClassName());
        ShopTutorialActivity tutorial = Robolectric.buildActivity(ShopTutorialActivity.class, open).setup().get();

        // Three pages, then the shop.
        for (int page = 0; page < 3; page++) {
            tutorial.findViewById(R.id.action_next).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        Uri site = awaitStarted().getData();
        assertEquals("www.primary-domain.example", site.getHost());
        assertEquals("/redirect", site.getPath());
        assertEquals(ACCOUNT, site.getQueryParameter("userAccountId"));
    }
}

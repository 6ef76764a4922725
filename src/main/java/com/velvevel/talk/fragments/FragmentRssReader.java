/*
 * Runs the news reader screen: a pager of RSS category tabs, with child screens for onboarding,
 * language/country settings, the category list, the feed list and news detail stacked over
 * pageContainer in the child back stack. Broadcasts that arrive between onResume and onPause go to
 * updateReceived, which dispatches on the action to open those screens, refresh the layout, or
 * open a news link in a custom tab. The inherited isInView flag is cleared whenever a child screen
 * covers the pager and set again when the stack unwinds; it gates refresh requests and the
 * forwarding of intents to the layout. Two timers run side by side, one for the whole reader and
 * one for the current category, and each reports its duration in milliseconds as a tracking event.
 * A tab asked for through newInstance or selectTab waits in selectedTab until
 * putSelectedNewsreaderFragment turns it into a pager index.
 */
package com.velvevel.talk.fragments;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.velvevel.talk.R;
import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.exceptions.TalkException;
import com.velvevel.talk.managers.CustomTabShareReceiver;
import com.velvevel.talk.managers.AppContainer;
import com.velvevel.talk.pojos.interfaces.FragmentCallbacks;
import com.velvevel.talk.pojos.mappers.UserConsentMapper;
import com.velvevel.talk.utils.AppUtils;
import com.velvevel.talk.utils.ScreenUtils;
import com.velvevel.talk.utils.AppLogger;
import com.velvevel.talk.views.FragmentRssReaderLayout;
import com.velvevel.talk.views.TopBarLayout;
import com.velvevel.talk.views.adapters.RssReaderTabsPagerAdapter;
import com.torlarex.networklib.NetworkFlag;
import com.torlarex.networklib.NetworkManager;
import com.torlarex.networklib.NetworkOption;
import com.torlarex.pojolib.backendapi.rssreader.RssCategory;
import com.torlarex.storagelib.StorageManager;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentRssReader extends TabbedRootFrag<FragmentRssReaderLayout> implements FragmentCallbacks {

    /**
     * Values accepted by newInstance and selectTab. putSelectedNewsreaderFragment maps the first
     * six to category ids; TAB_INDEX_FOLLOWING has no mapping there, so it resolves to tab 0.
     */
    public final static String TAB_INDEX_WORLD_NEWS = "FragmentRssReader.INDEX_WORLD_NEWS";
    public final static String TAB_INDEX_LOCAL_NEWS = "FragmentRssReader.INDEX_LOCAL_NEWS";
    public final static String TAB_INDEX_BUSINESS = "FragmentRssReader.INDEX_BUSINESS";
    public final static String TAB_INDEX_SPORTS = "FragmentRssReader.INDEX_SPORTS";
    public final static String TAB_INDEX_CELEBRITIES = "FragmentRssReader.INDEX_CELEBRITIES";
    public final static String TAB_INDEX_TECH = "FragmentRssReader.INDEX_TECH";
    public final static String TAB_INDEX_FOLLOWING = "FragmentRssReader.INDEX_FOLLOWING";

    /**
     * Argument key under which newInstance stores the requested tab.
     */
    private static final String SELECTED_TAB = "selectedTab";
    /**
     * Pending tab request; null or empty means keep the current item. It is cleared only after a
     * category lookup has actually run.
     */
    private String selectedTab;
    private FragmentRssReaderLayout mainLayout;
    private RssReaderTabsPagerAdapter adapter;
    /**
     * Start of the running reader interval, or 0 when the reader timer is stopped;
     * readerSessionDuration holds time already folded in but not yet reported.
     */
    private long readerResumeTs;
    private long readerSessionDuration = 0;
    /**
     * Starts as "" rather than null so the equals check in resumeCategorySession always has a
     * receiver.
     */
    private String currentCategoryId = "";
    private LinearLayout progressBarLayout;
    /**
     * Start of the running category interval, or 0 when stopped; categorySessionDuration collects
     * time from stopped intervals until logCategorySessionLength reports and resets it.
     */
    private long categoryResumeTs;
    private long categorySessionDuration = 0;
    /**
     * Local copy of the profile's reader-onboarding flag; it gates category timing, the back-press
     * rule and which tracking events fire.
     */
    private boolean onboardingFinished = false;
    /**
     * Set by manageSelection when the tab is selected before the view exists; onResume consumes it
     * and applies the pending tab once the view and onboarding allow it.
     */
    private boolean isSelectedBeforeViewCreation;
    private TopBarLayout topBarLayout;
    /**
     * Created in onCreateView, registered for each action in onResume and unregistered in onPause;
     * every action it receives goes to updateReceived.
     */
    BroadcastReceiver receiver;

    private FragmentRssReaderLayout.RssLayoutViewListener viewListener =
            new FragmentRssReaderLayout.RssLayoutViewListener() {
                @Override
                public void onSettingsClicked() {
                    openSettings();
                }

                @Override
                public void onBackClicked() {
                    getActivity().onBackPressed();
                }

            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resetting the next-update time to 0 makes the first triggerUpdate after creation request
        // a sync, because the current time is always past 0.
        AppContainer.getInstance().getRssReaderManager().setNextUpdateTs(0l);
    }

    /**
     * The tab travels in the arguments; onCreateView reads it only when selectedTab is still null,
     * so a selectTab call made before the view exists takes precedence.
     */
    public static FragmentRssReader newInstance(final String selectedTab) {
        Log.v("TEST_ENGAGE_RSS", "new Instance " + selectedTab);
        final FragmentRssReader fragment = new FragmentRssReader();

        final Bundle args = new Bundle();
        args.putString(SELECTED_TAB, selectedTab);
        fragment.setArguments(args);

        return fragment;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflater is cloned with a wrapper carrying LockScreenTheme, so the layout resolves
        // its attributes against that theme instead of the activity's own.
        mainLayout = (FragmentRssReaderLayout) inflater.cloneInContext(new ContextThemeWrapper(getActivity(),
                R.style.LockScreenTheme)).inflate(R.layout.fragment_rss_reader, container, false);
        mainLayout.setViewListener(viewListener);



        progressBarLayout = (LinearLayout) mainLayout.findViewById(R.id.progress_bar_rss_reader_layout);
        topBarLayout = (TopBarLayout) mainLayout.findViewById(R.id.topbar_layout);


        // The receiver is created here rather than in onResume, so each resume registers this same
        // instance and the single unregister in onPause removes it.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateReceived(intent);
            }
        };

        // The adapter is built from the category list the reader manager holds at this moment.
        adapter = new RssReaderTabsPagerAdapter(getChildFragmentManager(), getContext(), AppContainer.getInstance().getRssReaderManager().getCategories());


        mainLayout.setAdapter(adapter);

        ViewPager viewPager = (ViewPager) mainLayout.findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resolves the id of the newly selected category, or null when there is no layout
                // or selection. When the id differs from the last one, resumeCategorySession
                // reports the old category first. Example: after 5000 ms on A, a swipe to B
                // reports duration 5000 for A, then starts B's timer.
                final String categoryId = mainLayout != null ? (mainLayout.getSelectedCategory() != null ? mainLayout.getSelectedCategory().getCategoryId() : null) : null;
                resumeCategorySession(categoryId);

                mainLayout.setVisibleItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        try {
            // If reading the profile throws, the flag keeps its earlier value (false on first
            // creation) and onboarding is not opened.
            onboardingFinished = AppContainer.getInstance().getUserSession().getUserProfile().isReaderOnboardingFinished();
            if (!onboardingFinished) {
                // mainLayout is already assigned at this point, which openOnboarding needs before
                // it clears the visible item.
                openOnboarding();
            }

        } catch (TalkException e) {
            e.printStackTrace();
        }

        // Arguments are read only when no tab was set through selectTab.
        if (selectedTab == null) {
            selectedTab = getArguments().getString(SELECTED_TAB);
        }

        Log.v("TEST_ENGAGE_RSS", "NEWSREADER onCreateView " + selectedTab);
        // isInView is true here only if manageSelection already ran; otherwise the pending tab is
        // applied later from onResume or manageSelection.
        if (isInView) {
            putSelectedNewsreaderFragment();
        }

        return mainLayout;
    }

    @Override
    public FragmentRssReaderLayout getLayout() {
        return mainLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("TEST_ENGAGE_RSS", "NEWSREADER onResume isInView: " + isInView + " mainLayout: " + mainLayout + " " + isSelectedBeforeViewCreation + " " + selectedTab);
        if (isInView) {
            // Restarts the reader timer on every resume while in view; onPause reports it through
            // logSessionLength.
            readerResumeTs = System.currentTimeMillis();
            resumeCategorySession(null);

            // A selection that arrived before the view existed is applied now, but only after
            // onboarding, so the onboarding screen is not replaced.
            if (mainLayout != null && isSelectedBeforeViewCreation && onboardingFinished) {
                isSelectedBeforeViewCreation = false;
                putSelectedNewsreaderFragment();
            }
        }

        // The receiver is registered on every resume and removed in onPause. One
        // unregisterReceiver call drops all twelve filters.
        final Activity activity = getActivity();

        if (activity != null) {
            AppUtils.registerAppReceiver(activity, receiver, new IntentFilter("com.velvevel.talk.android.CONNECTION_GAINED"));
            AppUtils.registerAppReceiver(activity, receiver, new IntentFilter("com.velvevel.talk.android.CONNECTION_LOST"));
            AppUtils.registerAppReceiver(activity, receiver, new IntentFilter("com.velvevel.talk.android.WS_RSS_CATEGORIES_UPDATED"));
            AppUtils.registerAppReceiver(activity, receiver, new IntentFilter("com.velvevel.talk.android.WS_RSS_NEWS_UPDATED"));
            AppUtils.registerAppReceiver(activity, receiver, new IntentFilter("com.velvevel.talk.android.WS_RSS_FOLLOWING_ONLY_NEWS_UPDATED"));
            AppUtils.registerAppReceiver(activity, receiver, new IntentFilter("com.velvevel.talk.android.WS_RSS_FOLLOWING_FEEDS_UPDATED"));
            AppUtils.registerAppReceiver(activity, receiver, new IntentFilter("com.velvevel.talk.android.RSS_NEWS_READ"));
            AppUtils.registerAppReceiver(activity, receiver, new IntentFilter("com.velvevel.talk.android.RSS_OPEN_LANGUAGES"));
            AppUtils.registerAppReceiver(activity, receiver, new IntentFilter("com.velvevel.talk.android.RSS_OPEN_CATEGORIES"));
            AppUtils.registerAppReceiver(activity, receiver, new IntentFilter("com.velvevel.talk.android.RSS_OPEN_FEEDS"));
            AppUtils.registerAppReceiver(activity, receiver, new IntentFilter("com.velvevel.talk.android.RSS_FINISH_ONBOARDING"));
            AppUtils.registerAppReceiver(activity, receiver, new IntentFilter("com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE"));
        } else {
            // Registration needs the activity, so resuming while detached fails hard instead of
            // leaving the screen without updates.
            throw new RuntimeException("Can't register receivers because the fragment is not yet attached");
        }


        // The layout counts as visible only when the hint is set, the fragment is added, the
        // screen is on and the drawer is closed.
        if (mainLayout != null) mainLayout.setVisibleToUser(getUserVisibleHint() && isAdded() && ScreenUtils.isScreenOn(WoowApplication.getAppContext()) && !isDrawerOpen());

        updateTopBar();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Uses the same visibility rule as onResume, but with the new hint value rather than
        // getUserVisibleHint().
        if (mainLayout != null) mainLayout.setVisibleToUser(isVisibleToUser && isAdded() && ScreenUtils.isScreenOn(WoowApplication.getAppContext()) && !isDrawerOpen());
    }

    @Override
    public void onPause() {
        super.onPause();

        AppLogger.debug("TEST_ENGAGE_RSS", "NEWSREADER onPause");

        // Reports both the reader and the category durations before the receiver goes away.
        logSessionLength();

        getActivity().unregisterReceiver(receiver);

        if (mainLayout != null) mainLayout.setVisibleToUser(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mainLayout != null) {
            // Lets the layout release its resources when the view is torn down; the fragment keeps
            // the reference.
            mainLayout.release();
        }
    }

    /**
     * When offline, this only shows a toast. Otherwise it logs an event that depends on the
     * onboarding state, swaps the languages list into pageContainer on the back stack, and stops
     * the category timer without reporting it. commitAllowingStateLoss lets this run after state
     * is saved, where commit() would throw.
     */
    private void openSettings() {

        if (!ScreenUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getResources().getString(R.string.chat_private_no_internet_title), Toast.LENGTH_LONG).show();
        } else {

            if (onboardingFinished) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_Newsreader_CountrySelection", (JSONObject) null);
            } else {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_Newsreader_GetStarted", (JSONObject) null);
            }

            mainLayout.clearVisibleItem();
            isInView = false;
            FragmentRssReaderLanguagesList languagesList = FragmentRssReaderLanguagesList.newInstance(onboardingFinished);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.addToBackStack("FragmentRssReaderLanguagesList");
            transaction.replace(R.id.pageContainer, languagesList, "FragmentRssReaderLanguagesList").commitAllowingStateLoss();

            pauseCategorySession();
        }


    }

    /**
     * Pops up to and including the first entry, which empties the child stack. The pop itself runs
     * asynchronously, but isInView and the reload happen at once; the reload runs only when
     * onboarding is finished, because before that the pager is not meant to show.
     */
    private void clearBackStack() {
        try {
            final FragmentManager fragManager = getChildFragmentManager();
            if (fragManager.getBackStackEntryCount() > 0) {
                fragManager.popBackStack(fragManager.getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                isInView = true;
                if (onboardingFinished) mainLayout.reloadCurrentItem();
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from the fragment manager is logged and dropped, which
            // leaves isInView unchanged.
            AppLogger.errorWithException("FragmentRssReader", "IllegalStateException in clearBackStack ", e);
        }


    }

    /**
     * Clearing first makes onboarding the only entry. Before onboarding, consumeOnBackPressed pops
     * only when the count is above 1, so back cannot dismiss this screen.
     */
    private void openOnboarding() {
        clearBackStack();

        mainLayout.clearVisibleItem();

        isInView = false;
        FragmentRssReaderOnboardingInfo onboardingInfo = FragmentRssReaderOnboardingInfo.newInstance();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.addToBackStack("FragmentRssReaderOnboardingInfo");
        transaction.replace(R.id.pageContainer, onboardingInfo, "FragmentRssReaderOnboardingInfo").commitAllowingStateLoss();
    }

    /**
     * Same offline guard as openSettings. The categories list replaces the current child, and
     * tracking differs: after onboarding it logs category selection and stops the category timer;
     * during onboarding it logs the country step.
     */
    private void openCategories() {

        if (!ScreenUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getResources().getString(R.string.chat_private_no_internet_title), Toast.LENGTH_LONG).show();
        } else {

            mainLayout.clearVisibleItem();

            isInView = false;
            FragmentRssReaderCategoriesList categoriesList = FragmentRssReaderCategoriesList.newInstance(onboardingFinished);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.addToBackStack("FragmentRssReaderCategoriesList");
            transaction.replace(R.id.pageContainer, categoriesList, "FragmentRssReaderCategoriesList");
            transaction.commitAllowingStateLoss();

            if (onboardingFinished) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_Newsreader_CategorySelection", (JSONObject) null);
                pauseCategorySession();
            } else {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_Newsreader_Country_Continue", (JSONObject) null);
            }

        }

    }

    /**
     * The tracking event is recorded before the network check, so it fires even when the screen
     * then refuses to open offline.
     */
    private void openFeeds(final String countryId) {

        JSONObject additional = new JSONObject();

        try {
            additional.put("category", countryId);
        } catch (JSONException e) {
        }
        if (onboardingFinished) {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Newsreader_ProviderSelection", additional);
        } else {
            AppContainer.getInstance().getOfflineManager().trackEvent("A_Newsreader_Category_Category", additional);
        }


        if (!ScreenUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getResources().getString(R.string.chat_private_no_internet_title), Toast.LENGTH_LONG).show();
        } else {


            mainLayout.clearVisibleItem();

            isInView = false;
            FragmentRssReaderNewsFeedList newsFeedList = FragmentRssReaderNewsFeedList.newInstance(countryId);
            // Unlike the other screens, the feed list is added rather than swapped in, so the
            // previous child stays underneath it in pageContainer.
            getChildFragmentManager().beginTransaction().addToBackStack("fragmentRssReaderNewsFeedList").
                    add(R.id.pageContainer, newsFeedList, "fragmentRssReaderNewsFeedList").commitAllowingStateLoss();
            pauseCategorySession();

        }


    }

    @Override
    public void onLoggedInSuccess() {
        mainLayout.notifyLoggedIn();
    }

    @Override
    public void onWindowFocusChanged(boolean windowFocused) {

    }

    @Override
    public void onConnectionLost() {
        mainLayout.notifyConnectionLost();
    }

    /**
     * Dispatches on the intent action. Branches that end in return skip the final forwarding to
     * the layout; the others fall through to it, as do actions not listed. The forwarding happens
     * only while the pager is in view.
     */
    @Override
    public void updateReceived(Intent intent) {

        if (intent.getAction().equals("com.velvevel.talk.android.WS_RSS_CATEGORIES_UPDATED")) {


            // The layout is refreshed only when the sender flags new categories, not on every
            // category update.
            if (intent.getBooleanExtra("WS_RSS_CATEGORIES_UPDATED_EXTRA_HAS_NEW_CATEGORIES", false)) {
                mainLayout.refresh();
            }


            // Categories are now known, so a pending tab request can be matched against them.
            putSelectedNewsreaderFragment();

            if (onboardingFinished && isInView) {
                if (mainLayout != null) mainLayout.reloadCurrentItem();
            }

            AppContainer.getInstance().getRssSyncManager().onCategoriesUpdated(WoowApplication.getAppContext());

            // Pushes the next allowed sync 600000 ms (10 minutes) ahead; until then triggerUpdate
            // makes no new requests.
            AppContainer.getInstance().getRssReaderManager().setNextUpdateTs(System.currentTimeMillis() + 600000L);

            // Passing null starts the category timer from the currently selected category when
            // none is running.
            resumeCategorySession(null);
            return;

        } else if (intent.getAction().equals("com.velvevel.talk.android.WS_RSS_NEWS_UPDATED")) {
            AppContainer.getInstance().getRssSyncManager().onNewsUpdated(WoowApplication.getAppContext());
            return;

        } else if (intent.getAction().equals("com.velvevel.talk.android.WS_RSS_FOLLOWING_ONLY_NEWS_UPDATED")) {

            mainLayout.updateModels();
            // A following-only news update ends any progress shown by triggerUpdate.
            progressBarLayout.setVisibility(View.GONE);
            return;

        } else if (intent.getAction().equals("com.velvevel.talk.android.RSS_OPEN_CATEGORIES")) {

            openCategories();
            return;


        } else if (intent.getAction().equals("com.velvevel.talk.android.RSS_OPEN_LANGUAGES")) {

            openSettings();
            return;


        } else if (intent.getAction().equals("com.velvevel.talk.android.RSS_OPEN_FEEDS")) {

            // The id rides in an extra keyed by the action name itself.
            openFeeds(intent.getStringExtra("com.velvevel.talk.android.RSS_OPEN_FEEDS"));
            return;

        } else if (intent.getAction().equals("com.velvevel.talk.android.RSS_FINISH_ONBOARDING")) {
            // Tells the server that onboarding is done. On success, the profile flag is set and
            // the account entity is saved; a TalkException there is only printed.
            NetworkManager.getInstance().finishReaderOnboarding(NetworkFlag.of(NetworkOption.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                    true, successResponse -> {
                        try {
                            AppContainer.getInstance().getUserSession().getUserProfile().setReaderOnboardingFinished(true);
                            StorageManager.getInstance().getAccountStorage().save(UserConsentMapper.toEntity(AppContainer.getInstance().getUserSession().getUserProfile()), null);

                        } catch (TalkException e) {
                            e.printStackTrace();
                        }
                    });


            // The local state changes without waiting for the server reply, so the pager unlocks
            // straight away.
            onboardingFinished = true;
            mainLayout.setReaderOnboardingFinished(onboardingFinished);
            // Removes the onboarding screens; since the flag is already true, clearBackStack also
            // reloads the current item.
            clearBackStack();
            return;
        } else if (intent.getAction().equals("com.velvevel.talk.android.WS_ADME_PROFILE_UPDATED") ||
                intent.getAction().equals("com.velvevel.talk.android.WS_AD_ME_FRAUD_INITIAL_CHECK_COMPLETE")) {
            if (mainLayout != null) mainLayout.refreshAdMe();
        } else if (intent.getAction().equals("com.velvevel.talk.android.WS_ACCOUNT_UPDATED")) {
            // The previous value lets this branch act only on a false-to-true change while
            // attached; a profile that stays finished or turns unfinished changes nothing visible.
            boolean isOnboardingFinished = onboardingFinished;

            try {
                onboardingFinished = AppContainer.getInstance().getUserSession().getUserProfile().isReaderOnboardingFinished();
                if (onboardingFinished && isOnboardingFinished != onboardingFinished && isAdded()) {
                    mainLayout.setReaderOnboardingFinished(onboardingFinished);
                    clearBackStack();
                }
            } catch (TalkException e) {
                e.printStackTrace();
            }

        } else if (intent.getAction().equals("com.velvevel.talk.android.RSS_NEWS_READ")) {

            // The offline case returns early, which skips refreshAdMe and the forwarding at the
            // end.
            if (!ScreenUtils.isNetworkAvailable((Context) getActivity())) {
                Toast.makeText(getActivity(), getString(R.string.chat_private_no_internet_title), Toast.LENGTH_LONG).show();
                return;
            } else {
                // set when the news is shown in the in-app detail screen instead of a custom tab
                boolean inapp = false;
                // Builds a custom tab with the app toolbar colour and a tinted share button whose
                // pending intent broadcasts to CustomTabShareReceiver.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(getResources().getColor(R.color.toolbar_color));
                String description = getString(R.string.sharing);
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icn_share_external);
                Intent intent1 = new Intent(getActivity(), CustomTabShareReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent1, 0);
                boolean shouldTint = true;
                builder.setActionButton(icon, description, pendingIntent, shouldTint);
                CustomTabsIntent customTabsIntent = builder.build();
                try {

                    // launchUrl throws ActivityNotFoundException when no app can handle the tab
                    // intent; the catch then stacks the in-app detail screen over the pager
                    // instead.
                    customTabsIntent.launchUrl(getActivity(), Uri.parse(intent.getStringExtra("newsUrl")));
                } catch (ActivityNotFoundException e) {

                    mainLayout.clearVisibleItem();
                    isInView = false;
                    FragmentRssReaderNewsDetail rssReaderNewsDetail = FragmentRssReaderNewsDetail.newInstance(intent.getStringExtra("newsUrl"),
                            intent.getStringExtra("newsTitle"), intent.getStringExtra("newsProvider"));
                    getChildFragmentManager().beginTransaction().add(R.id.pageContainer,
                            rssReaderNewsDetail, "rssDetailFragment").addToBackStack("rssDetailFragment").
                            commitAllowingStateLoss();
                    inapp = true;

                }

                // The click event records the provider, the link, the category sent under the
                // action-name key, and inapp as 1 or 0.
                JSONObject additional = new JSONObject();
                try {
                    additional.put("publication", intent.getStringExtra("newsProvider"));
                    additional.put("publicationLink", intent.getStringExtra("newsUrl"));
                    additional.put("category", intent.getStringExtra("com.velvevel.talk.android.RSS_NEWS_READ"));
                    additional.put("inapp", inapp ? 1 : 0);

                    AppContainer.getInstance().getOfflineManager().trackEvent("A_Newsreader_NewsClick", additional);
                    // Folds the reader time so far into the total and stops the timer, so time
                    // spent reading outside the reader is not counted. Example: resumed 30000 ms
                    // earlier, the total grows by 30000 and the timestamp becomes 0. The total is
                    // reported only after a later resume restarts the timer and logSessionLength
                    // runs.
                    if (readerResumeTs > 0) readerSessionDuration += System.currentTimeMillis() - readerResumeTs;
                    readerResumeTs = 0;
                    pauseCategorySession();
                } catch (JSONException e) {

                }

                mainLayout.updateModels();
            }

            mainLayout.refreshAdMe();
        } else if (intent.getAction().equals("com.velvevel.talk.android.CONNECTION_LOST")) {
            updateTopBar();
        } else if (intent.getAction().equals("com.velvevel.talk.android.CONNECTION_GAINED")) {

            // The connection broadcast is checked against real availability before a sync is
            // requested.
            if (ScreenUtils.isNetworkAvailable((Context) getActivity())) {
                triggerUpdate();
            }
            updateTopBar();
        } else if (intent.getAction().equals("com.velvevel.talk.android.WS_RSS_FOLLOWING_FEEDS_UPDATED")) {
            AppContainer.getInstance().getRssSyncManager().onNewsUpdated(WoowApplication.getAppContext());
        } else if (intent.getAction().equals("com.velvevel.talk.android.WS_RSS_NEWS_FAILED")) {
            progressBarLayout.setVisibility(View.GONE);
        }

        // Forwards the intent only while the pager is shown and the view exists.
        if (isInView) if (mainLayout != null) mainLayout.onIntentReceived(intent);
    }


    /**
     * When online and the bar still shows the reconnecting text, it switches to the connected text
     * and colour and hides the bar after 1000 ms. When offline, it shows the reconnecting state,
     * and the toast appears only if the bar was not already visible, so repeated loss events do
     * not repeat it.
     */
    public void updateTopBar() {

        RelativeLayout reconnectingBar = (RelativeLayout) topBarLayout.getReconnectingBar();

        if (reconnectingBar != null) {

            if (ScreenUtils.isNetworkAvailable((Context) getActivity())) {

                if (reconnectingBar.getVisibility() == View.VISIBLE && topBarLayout.getReconnectingBarTextView().getText().toString().equals(getString(R.string.top_bar_reconnecting_bar_text))) {

                    topBarLayout.getReconnectingBarTextView().setText(getString(R.string.top_bar_connected_bar_text));
                    reconnectingBar.setBackgroundColor(getResources().getColor(R.color.topbar_connected_color));

                    // The Handler binds to the calling thread's looper, so the hide runs on that
                    // same thread one second later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (reconnectingBar != null)
                                reconnectingBar.setVisibility(View.GONE);
                        }
                    }, 1000);

                }

                // Upgrade messaging is shown while online and hidden while offline.
                showUpgradeMessage();

            } else {
                topBarLayout.getReconnectingBarTextView().setText(getString(R.string.top_bar_reconnecting_bar_text));
                reconnectingBar.setBackgroundColor(getResources().getColor(R.color.topbar_no_internet_connection_color));
                if (reconnectingBar.getVisibility() != View.VISIBLE)
                    Toast.makeText(getActivity(), R.string.chat_private_no_internet_message, Toast.LENGTH_SHORT).show();
                hideUpgradeMessage();
                reconnectingBar.setVisibility(View.VISIBLE);
            }


        }

    }

    /**
     * && binds tighter than ||: after onboarding any child entry can be popped; before it the
     * stack must hold more than one, so the lone onboarding screen stays.
     */
    @Override
    public boolean consumeOnBackPressed() {
        if (isAdded() && (getChildFragmentManager().getBackStackEntryCount() > 0 && onboardingFinished
                || getChildFragmentManager().getBackStackEntryCount() > 1)) {

            getChildFragmentManager().popBackStack();

            // popBackStack is asynchronous, so counts read here still include the entry being
            // popped. A count of 1 therefore means the stack is about to empty, and the pager
            // returns to view with its timers restarted. Example: after onboarding, with only the
            // categories list stacked, the count is 1, so isInView is set and the item reloads.
            if (!onboardingFinished && getChildFragmentManager().getBackStackEntryCount() > 3) {
                AppContainer.getInstance().getOfflineManager().trackEvent("A_Newsreader_Category_Back", (JSONObject) null);
            } else if (getChildFragmentManager().getBackStackEntryCount() == 1) {


                isInView = true;
                mainLayout.reloadCurrentItem();
                // The reader timer restarts only if a news click or pause stopped it, so a running
                // interval is not cut short.
                if (readerResumeTs == 0) readerResumeTs = System.currentTimeMillis();
                resumeCategorySession(null);
            }
            return true;
        }
        return false;
    }

    @Override
    public void manageOrientationChange(boolean isLandscape) {
        // The layout rebuilds its models on rotation; the isLandscape value is not used here.
        if (mainLayout != null) mainLayout.updateModels();
    }

    /**
     * Runs when the reader tab is selected. isInView is set before triggerUpdate because that
     * method checks it. The reader timer then restarts, dropping any interval still open.
     */
    @Override
    public void manageSelection() {

        Log.v("TEST_ENGAGE_RSS", "NEWSREADER manageSelection " + isInView + " " + mainLayout);

        isInView = true;
        triggerUpdate();


        readerResumeTs = System.currentTimeMillis();
        resumeCategorySession(null);

        if (mainLayout != null) {

            mainLayout.setVisibleToUser(getUserVisibleHint() && isAdded() && ScreenUtils.isScreenOn(WoowApplication.getAppContext()) && !isDrawerOpen());

            putSelectedNewsreaderFragment();
        } else {
            // Without a view, the tab request is deferred until onResume.
            isSelectedBeforeViewCreation = true;
        }

        // The onboarding flag is read again 2000 ms later, so finishing onboarding within that
        // delay suppresses the event.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!onboardingFinished) {
                    AppContainer.getInstance().getOfflineManager().trackEvent("A_RM_Onboarding_Show", (JSONObject) null);
                }
            }
        }, 2000);

    }

    /**
     * Syncs only while in view and once the next-update time has passed. The post defers showing
     * progress and the request until after the current message. The progress bar is shown only
     * when the manager asks for it and the view exists.
     */
    private void triggerUpdate() {
        Log.v("TEST_ENGAGE_RSS", "triggerUpdate1 " + isInView);
        if (isInView) {
            if (System.currentTimeMillis() > AppContainer.getInstance().getRssReaderManager().getNextUpdateTs()) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        Log.v("TEST_ENGAGE_RSS", "triggerUpdate1 " + AppContainer.getInstance().getRssReaderManager().shouldShowProgress());
                        if (AppContainer.getInstance().getRssReaderManager().shouldShowProgress() && progressBarLayout != null) {
                            progressBarLayout.setVisibility(View.VISIBLE);
                        }

                        AppContainer.getInstance().getRssSyncManager().requestUpdate();

                    }
                });
            }
        }

    }

    @Override
    public void manageUnselection() {
        // Reports the timers before the pager is marked out of view, so the reported time ends at
        // this moment.
        logSessionLength();
        if (mainLayout != null) mainLayout.clearVisibleItem();

        isInView = false;
    }

    /**
     * Adds the open interval to the stored total, reports it and resets both values. Example:
     * 30000 ms folded in by a news click plus 20000 ms since the last resume gives a duration of
     * 50000. The category timer is always reported after it.
     */
    private void logSessionLength() {

        if (readerResumeTs > 0) {
            JSONObject additional = new JSONObject();
            readerSessionDuration += System.currentTimeMillis() - readerResumeTs;
            try {
                additional.put("duration", readerSessionDuration);
                AppContainer.getInstance().getOfflineManager().trackEvent("A_RM_Newsreader_SessLength", additional);
                readerResumeTs = 0;
                readerSessionDuration = 0;
            } catch (JSONException e) {

            }
        }
        logCategorySessionLength(null);
    }

    /**
     * Reports only while a category interval is running, adding that interval to time stored by
     * pauseCategorySession. The category defaults to the layout's current selection when no id is
     * passed, and may be null.
     */
    private void logCategorySessionLength(final String categoryIdForDuration) {

        if (categoryResumeTs > 0) {
            categorySessionDuration += System.currentTimeMillis() - categoryResumeTs;

            JSONObject additional = new JSONObject();

            final String categoryId = categoryIdForDuration != null ? categoryIdForDuration : (mainLayout != null ? (mainLayout.getSelectedCategory() != null ? mainLayout.getSelectedCategory().getCategoryId() : null) : null);

            try {
                additional.put("duration", categorySessionDuration);
                additional.put("category_id", categoryId);
                AppContainer.getInstance().getOfflineManager().trackEvent("A_RM_Newsreader_SessLength_Category", additional);
                categoryResumeTs = 0;
                categorySessionDuration = 0;

            } catch (JSONException e) {

            }
        }

    }

    /**
     * Before onboarding finishes, category time is never tracked.
     */
    private void resumeCategorySession(final String categoryId) {


        if (!onboardingFinished) return;

        // This local shadows the field; the field changes only when a new timer starts.
        String currentCategoryId;

        //last category has changed so update the duration for the last one
        if (categoryId != null) {

            // Reports the previous category before switching. Because the report resets the timer,
            // the new category's interval then starts below.
            if (!this.currentCategoryId.equals(categoryId)) {

                logCategorySessionLength(this.currentCategoryId);

            }

            currentCategoryId = categoryId;

        } else {
            final RssCategory rssCategory = mainLayout != null ? mainLayout.getSelectedCategory() : null;
            currentCategoryId = rssCategory != null ? rssCategory.getCategoryId() : null;
        }


        // Starts a timer only when none is running and an id is known, so repeated calls do not
        // move the start. Resuming the same category after a pause keeps its stored time.
        if (categoryResumeTs == 0 && currentCategoryId != null) {
            categoryResumeTs = System.currentTimeMillis();
            this.currentCategoryId = currentCategoryId;

            AppLogger.info("CategorySession", "resume:" + currentCategoryId);
        }


    }

    /**
     * Stops the running category interval and keeps its time for the next report instead of
     * sending it now.
     */
    private void pauseCategorySession() {
        if (categoryResumeTs > 0) {
            categorySessionDuration += System.currentTimeMillis() - categoryResumeTs;

            categoryResumeTs = 0;
            AppLogger.info("CategorySession", "pause:" + categorySessionDuration);
        }
    }

    /**
     * Stores the request; if the reader is in view, manageSelection applies it now, otherwise it
     * waits for the next selection or view creation.
     */
    public void selectTab(final String tab) {
        this.selectedTab = tab;
        Log.v("TEST_ENGAGE_RSS", "selectTab " + isInView);

        if (isInView) {
            manageSelection();
        }

    }

    /**
     * An empty request just reloads the current item. Otherwise the tab constant is mapped to a
     * category id, which is looked up in the manager's category list to find a pager position.
     */
    private void putSelectedNewsreaderFragment() {
        Log.v("TEST_ENGAGE_RSS", "manageTabSelection " + selectedTab);
        if (TextUtils.isEmpty(selectedTab)) {
            mainLayout.reloadCurrentItem();
        } else {
            String categoryId = null;

            if (TAB_INDEX_WORLD_NEWS.equals(selectedTab)) {
                categoryId = "0d5791b4-4b7b-11e7-a919-92ebcb67fe33";
            } else if (TAB_INDEX_LOCAL_NEWS.equals(selectedTab)) {
                categoryId = "c720da40-5b36-11e7-907b-a6006ad3dba0";
            } else if (TAB_INDEX_BUSINESS.equals(selectedTab)) {
                categoryId = "43e6ce02-4b7b-11e7-a919-92ebcb67fe33";
            } else if (TAB_INDEX_SPORTS.equals(selectedTab)) {
                categoryId = "27b6b1c0-4b7b-11e7-a919-92ebcb67fe33";
            } else if (TAB_INDEX_CELEBRITIES.equals(selectedTab)) {
                categoryId = "597b9040-4b7b-11e7-a919-92ebcb67fe33";
            } else if (TAB_INDEX_TECH.equals(selectedTab)) {
                categoryId = "53b01e06-4b7b-11e7-a919-92ebcb67fe33";
            }

            Log.v("TEST_ENGAGE_RSS", "putSelectedFrg " + categoryId + " " + AppContainer.getInstance().getRssReaderManager().getCategories().size());
            // With no mapped id or no categories, this falls back to position 0 and leaves
            // selectedTab set.
            if (TextUtils.isEmpty(categoryId) || AppContainer.getInstance().getRssReaderManager().getCategories().size() <= 0) {
                mainLayout.selectTab(0);
            } else {
                boolean found = false;
                // The search starts at position 1, so position 0 is reached only as the fallback.
                // Example: with categories [A, B, C] and an id matching C, index stops at 2; with
                // no match, index ends at 3, found stays false, and tab 0 is selected.
                int index = 1;

                for (; index <= (AppContainer.getInstance().getRssReaderManager().getCategories().size() - 1); index++) {
                    if (AppContainer.getInstance().getRssReaderManager().getCategories().get(index).getCategoryId().equals(categoryId)) {
                        found = true;
                        break;
                    }

                }

                Log.v("TEST_ENGAGE_RSS", "selected cat id " + categoryId + " " + index);

                // The request is consumed here, so later category updates do not jump back to this
                // tab.
                selectedTab = null;
                mainLayout.selectTab(found ? index : 0);
            }
        }


    }

    public void onDrawerOpened() {
    }

    public void onDrawerClosed() {
    }

    public void stopAutomations() {

    }
}

package com.velvevel.talk.views.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvevel.talk.R;
import com.velvevel.talk.fragments.DoGoodFrag;
import com.velvevel.talk.fragments.EarningsFrag;
import com.velvevel.talk.fragments.FragmentRssReader;
import com.velvevel.talk.fragments.HistoryFrag;
import com.velvevel.talk.fragments.LeaderboardsFrag;
import com.velvevel.talk.views.FragmentRssReaderLayout;

/**
 * Main five-tab pager. Each tab's fragment is created or looked up once and then kept in a field.
 */
public class TabsPagerAdapter extends FragmentPagerAdapter {

    //Important constants which represent base of app in 5 tabs.
    private static final int NO_OF_TABS = 5;
    /**
     * These indexes must stay between 0 and NO_OF_TABS - 1 and must match the cases in getItem.
     */
    public static final int TAB_INDEX_DO_GOOD = 0;
    public static final int TAB_INDEX_EARNINGS = 1;
    public static final int TAB_INDEX_CHATS = 2;
    public static final int TAB_INDEX_LEADERBOARDS = 3;
    public static final int TAB_INDEX_RSS_READER = 4;

    FragmentManager fm;
    DoGoodFrag doGoodFrag;
    EarningsFrag earningsFrag;
    HistoryFrag historyFrag;
    LeaderboardsFrag leaderboardsFrag;
    FragmentRssReader rssReaderFrag;

    //Tab name as listed in constants to which should be scrolled when the fragment with leaderboard tabs is created the first time.
    private String selectedLeaderboardsTab;

    //Tab name as listed in constants to which should be scrolled when the fragment with rss reader tabs is created the first time.
    private String selectedNewsReaderTab;

    /**
     * Tablayout pager adapter constructor.
     * @param fm Fragment manager.
     */
    public TabsPagerAdapter(FragmentManager fm, String selectedLeaderboardsTab, String selectedNewsReaderTab) {
        super(fm);
        this.fm = fm;
        this.selectedLeaderboardsTab = selectedLeaderboardsTab;
        this.selectedNewsReaderTab = selectedNewsReaderTab;
    }

    /**
     * Returns the fragment at given position in tab layout.
     * @param position Position of the fragment.
     * @return Fragment to which position is pointing.
     */
    @Override
    public Fragment getItem(int position) {

        //First of all try to get the current cached fragment for the specific position
        String tag = "android:switcher:" + R.id.view_pager_main + ":" + position;
        // After recreation the FragmentManager holds restored fragments under this tag. Reusing
        // them avoids adding a second instance for the same tab.
        Fragment fragment = fm.findFragmentByTag(tag);

        // Once a field is set it is returned on every later call, without checking the tag again.
        switch (position) {
            case TAB_INDEX_DO_GOOD:
                if(doGoodFrag == null) {
                    if(fragment != null && fragment instanceof DoGoodFrag) {
                        doGoodFrag = (DoGoodFrag) fragment;
                    } else {
                        doGoodFrag = new DoGoodFrag();
                    }
                }

                return doGoodFrag;
            case TAB_INDEX_EARNINGS:
                if(earningsFrag == null) {
                    if(fragment != null && fragment instanceof EarningsFrag) {
                        earningsFrag = (EarningsFrag) fragment;
                    } else {
                        earningsFrag = new EarningsFrag();
                    }
                }

                return earningsFrag;
            case TAB_INDEX_CHATS:
                if(historyFrag == null) {
                    if(fragment != null && fragment instanceof HistoryFrag) {
                        historyFrag = (HistoryFrag) fragment;
                    } else {
                        historyFrag = new HistoryFrag();
                    }
                }

                return historyFrag;
            case TAB_INDEX_LEADERBOARDS:
                if(leaderboardsFrag == null) {
                    if(fragment != null && fragment instanceof LeaderboardsFrag) {
                        leaderboardsFrag = (LeaderboardsFrag) fragment;
                    } else {
                        // The selected tab is passed only to a new instance. A restored fragment
                        // does not receive it here.
                        leaderboardsFrag = LeaderboardsFrag.newInstance(selectedLeaderboardsTab);
                    }
                }

                return leaderboardsFrag;
            case TAB_INDEX_RSS_READER:
                if(rssReaderFrag == null) {
                    if(fragment != null && fragment instanceof FragmentRssReader) {
                        rssReaderFrag = (FragmentRssReader) fragment;

                    } else {
                        rssReaderFrag = FragmentRssReader.newInstance(selectedNewsReaderTab);
                    }
                }

                return rssReaderFrag;
        }
        // Positions outside 0 to 4 return null.
        return null;
    }

    /**
     * @return the layout of the news fragment
     */
    public FragmentRssReaderLayout getPersonalFragLayout(){

        // rssReaderFrag is null until getItem has been called for TAB_INDEX_RSS_READER, so this
        // call must not come earlier.
        return rssReaderFrag.getLayout();
    }

    /**
     * @return Returns total number of tabs in main app layout.
     */
    @Override
    public int getCount() {
        return NO_OF_TABS;
    }

    /**
     * Set string that represent selected leaderboards tab when fragment with leaderboards is created (first time) to notify on which tab it should be scrolled to.
     * If fragment already exists it will select given tab through method of the fragment.
     */
    public void setSelectedLeaderboardsTab(String selectedLeaderboardsTab) {
        // The stored value is used only when the leaderboards fragment is created later in
        // getItem.
        this.selectedLeaderboardsTab = selectedLeaderboardsTab;

        //Fragment already exist and was created (first time) before this call so switch tab programmatically
        if(leaderboardsFrag != null)
            leaderboardsFrag.selectTab(selectedLeaderboardsTab);
    }

    /**
     * Set string that represent selected news reader tab when fragment with rss reader is created (first time) to notify on which tab it should be scrolled to.
     * If fragment already exists it will select given tab through method of the fragment.
     */
    public void setSelectedNewsReaderTab(String selectedNewsReaderTab) {
        this.selectedNewsReaderTab = selectedNewsReaderTab;

        //Fragment already exist and was created (first time) before this call so switch tab programmatically
        if(rssReaderFrag != null)
            rssReaderFrag.selectTab(selectedNewsReaderTab);
    }

}

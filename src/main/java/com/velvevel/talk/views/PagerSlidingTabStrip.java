package com.velvevel.talk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip of the main pager. Each page gets the tab view handed in through setTabsIcon, in page
 * order; a tap on a tab selects its page and is reported to the user click listener. Page changes
 * are passed on to the listener set with setOnPageChangeListener. In portrait every tab is shown;
 * in landscape only the tab expected for the current page is.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface OnUserClickListener {
        void onUserClick(int position);
    }

    /**
     * Inflater of the hosting activity, set by it before setViewPager.
     */
    public LayoutInflater layoutInflater;

    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();

    private ViewPager pager;
    private RelativeLayout[] tabsIcon;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private OnUserClickListener userClickListener;

    private int currentPosition;
    private int expectedViewToShowInLandscape = -1;
    private boolean landscape;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
    }

    public void setTabsIcon(RelativeLayout[] tabsIcon) {
        this.tabsIcon = tabsIcon;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.userClickListener = listener;
    }

    /**
     * Rebuilds the tabs: one per page of the pager's adapter, taken from the tab views in order.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();

        if (pager == null || pager.getAdapter() == null || tabsIcon == null) {
            return;
        }

        int count = Math.min(pager.getAdapter().getCount(), tabsIcon.length);
        for (int i = 0; i < count; i++) {
            addTab(i, tabsIcon[i]);
        }

        refreshTabs();
    }

    private void addTab(final int position, View tab) {
        if (tab.getParent() instanceof ViewGroup) {
            ((ViewGroup) tab.getParent()).removeView(tab);
        }

        tab.setFocusable(true);
        tab.setOnClickListener(v -> {
            pager.setCurrentItem(position);
            if (userClickListener != null) {
                userClickListener.onUserClick(position);
            }
        });

        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        refreshTabs();
        scrollToChild(position);
    }

    /**
     * Remembers the page whose tab is shown in landscape, and shows it if the strip is in
     * landscape now.
     */
    public void updateLandscapeView(int position) {
        this.expectedViewToShowInLandscape = position;
        refreshTabs();
    }

    public void setExpectedViewToShowInLandscape(int position) {
        this.expectedViewToShowInLandscape = position;
        refreshTabs();
    }

    public void applyPortraitLayout() {
        landscape = false;
        refreshTabs();
    }

    public void applyLandscapeLayout() {
        landscape = true;
        refreshTabs();
    }

    private void refreshTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == currentPosition);
            if (landscape) {
                tab.setVisibility(i == expectedViewToShowInLandscape ? VISIBLE : GONE);
            } else {
                tab.setVisibility(VISIBLE);
            }
        }
    }

    private void scrollToChild(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        smoothScrollTo(tabsContainer.getChildAt(position).getLeft(), 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            refreshTabs();
            scrollToChild(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}

package com.velvevel.talk.pojos.interfaces;

import android.widget.AbsListView;

/**
 * List scroll listener that tells the adapter when the list scrolls or flings: while the finger
 * drags (pauseOnScroll) or the list flings (pauseOnFling) images not in the memory cache are not
 * loaded and, while flinging, data-set notifications wait; when the list stops, both resume.
 * Lists with fewer than minItemCount items are never paused.
 */
public class ScrollImageListener implements AbsListView.OnScrollListener {

    private final ScrollAwareItems items;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private final int minItemCount;
    private int totalItemCount;

    public ScrollImageListener(ScrollAwareItems items, boolean pauseOnScroll, boolean pauseOnFling, int minItemCount) {
        this.items = items;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.minItemCount = minItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (items == null) {
            return;
        }
        boolean pausable = totalItemCount >= minItemCount;
        switch (scrollState) {
            case SCROLL_STATE_TOUCH_SCROLL:
                items.setScrolling(true);
                items.setFlinging(false);
                if (pauseOnScroll && pausable) {
                    items.setCanLoadImagesIfNotInMemoryCache(false);
                }
                break;
            case SCROLL_STATE_FLING:
                items.setFlinging(true);
                if (pauseOnFling && pausable) {
                    items.setCanLoadImagesIfNotInMemoryCache(false);
                    items.setCanNotifyDataSetChanged(false);
                }
                break;
            case SCROLL_STATE_IDLE:
            default:
                items.setScrolling(false);
                items.setFlinging(false);
                items.setCanLoadImagesIfNotInMemoryCache(true);
                items.setCanNotifyDataSetChanged(true);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }
}

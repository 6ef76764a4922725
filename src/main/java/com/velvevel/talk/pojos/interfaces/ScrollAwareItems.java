package com.velvevel.talk.pojos.interfaces;

/**
 * A list adapter that changes its work while its list scrolls: it can stop loading images that
 * are not cached yet and hold back data-set notifications during a fling.
 */
public interface ScrollAwareItems {

    void setScrolling(boolean scrolling);

    void setFlinging(boolean flinging);

    void setCanLoadImagesIfNotInMemoryCache(boolean canLoad);

    void setCanNotifyDataSetChanged(boolean canNotify);
}

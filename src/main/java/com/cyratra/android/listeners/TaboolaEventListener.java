// Stand-in for part of the Cyratra (Taboola-style) widget SDK, whose source is not in the tree.
// Clicks on the widget's items and changes of its height.
package com.cyratra.android.listeners;

import com.cyratra.android.TaboolaWidget;

public interface TaboolaEventListener {
    /** Returns true to let the widget open the item itself. */
    boolean taboolaViewItemClickHandler(String url, boolean isOrganic);

    void taboolaViewResizeHandler(TaboolaWidget widget, int height);
}

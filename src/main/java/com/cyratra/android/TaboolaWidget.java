// Stand-in for part of the Cyratra (Taboola-style) widget SDK, whose source is not in the tree.
// The content widget. No content is ever delivered: fetchContent reports a failure to the mediation
// listener.
package com.cyratra.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.cyratra.android.listeners.MediationEventListener;
import com.cyratra.android.listeners.TaboolaEventListener;

public class TaboolaWidget extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String publisher;
    private String mode;
    private String placement;
    private String pageType;
    private String pageUrl;
    private boolean scrollEnabled = true;
    private boolean autoResizeHeight;
    private int logLevel;
    private MediationEventListener mediationEventListener;
    private TaboolaEventListener taboolaEventListener;

    public TaboolaWidget(Context context) {
        super(context);
    }

    /** Clears the settings and listeners, and any pending result. */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        publisher = null;
        mode = null;
        placement = null;
        pageType = null;
        pageUrl = null;
        scrollEnabled = true;
        autoResizeHeight = false;
        mediationEventListener = null;
        taboolaEventListener = null;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public TaboolaWidget setPublisher(String publisher) {
        this.publisher = publisher;
        return this;
    }

    public TaboolaWidget setMode(String mode) {
        this.mode = mode;
        return this;
    }

    public TaboolaWidget setPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    public TaboolaWidget setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    public TaboolaWidget setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public TaboolaWidget setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
        return this;
    }

    public TaboolaWidget setAutoResizeHeight(boolean autoResizeHeight) {
        this.autoResizeHeight = autoResizeHeight;
        return this;
    }

    public void setMediationEventListener(MediationEventListener listener) {
        mediationEventListener = listener;
    }

    public void setTaboolaEventListener(TaboolaEventListener listener) {
        taboolaEventListener = listener;
    }

    /** Reports "no content" on the main thread. */
    public void fetchContent() {
        handler.post(() -> {
            if (mediationEventListener != null) {
                mediationEventListener.onAdFailedToLoad("No content: the widget is not available in this build");
            }
        });
    }

    public void destroy() {
        reset();
    }
}

package com.velvevel.engage.domain;

import com.velvevel.engage.domain.model.EngageItem;

/**
 * showInApp is called from a LiveData observer, so it runs on the main thread.
 */
public interface EngageListener {
    void showInApp(EngageItem item);

    void openUrl(String url, boolean authRequired);

    void navigateSelf(String engageCommand);
}

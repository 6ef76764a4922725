/*
 * The back end that AdConfigManager forwards clear, getConfig and refresh calls to.
 */
package com.velvevel.talk.adsconfig.biz;

import androidx.lifecycle.LiveData;

import com.velvevel.talk.adsconfig.biz.entities.AdConfig2;

public interface AdConfigSource {
    void clear();

    LiveData<AdConfig2> getConfig();

    void refresh();
}

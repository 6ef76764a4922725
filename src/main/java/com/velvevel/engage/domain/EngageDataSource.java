/*
 * Loads in-app items as LiveData of Resource, either by id or the newest, and marks entities
 * consumed; TokenProvider supplies a token on request.
 */
package com.velvevel.engage.domain;

import androidx.lifecycle.LiveData;

import com.velvevel.engage.domain.model.EngageItem;
import com.velvevel.engage.domain.model.Resource;

public interface EngageDataSource {
    interface TokenProvider {
        String getToken();
    }

    LiveData<Resource<EngageItem>> loadInAppById(String id);

    LiveData<Resource<EngageItem>> loadNewestInApp();

    void consume(String engageEntityId);
}

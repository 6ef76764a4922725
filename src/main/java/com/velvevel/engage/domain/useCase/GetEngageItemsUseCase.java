/*
 * Works like GetEngageItemUseCase but asks the data source for the newest in-app item, with no id.
 * getLiveData returns null until load has run, and each load replaces the held LiveData.
 */
package com.velvevel.engage.domain.useCase;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.velvevel.engage.domain.EngageDataSource;
import com.velvevel.engage.domain.model.EngageItem;
import com.velvevel.engage.domain.model.Resource;

public class GetEngageItemsUseCase extends UseCase<Resource<EngageItem>> {

    private EngageDataSource repository;
    private LiveData<Resource<EngageItem>> result;

    public GetEngageItemsUseCase(EngageDataSource repository){
        this.repository = repository;
    }

    @Override
    public void detach(LifecycleOwner owner){
        // Skipped when load has not run or nothing observes.
        if(result != null && result.hasObservers()){
            result.removeObservers(owner);
        }
    }

    @Override
    public void load(){
        result = repository.loadNewestInApp();
    }

    @Override
    public LiveData<Resource<EngageItem>> getLiveData(){
        return result;
    }
}

/*
 * Loads one engage item by id from an EngageDataSource and exposes the repository's LiveData. load
 * must run before getLiveData, which returns null until then. detach removes the given owner's
 * observers from that LiveData.
 */
package com.velvevel.engage.domain.useCase;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.velvevel.engage.domain.EngageDataSource;
import com.velvevel.engage.domain.model.EngageItem;
import com.velvevel.engage.domain.model.Resource;

public class GetEngageItemUseCase extends UseCase<Resource<EngageItem>> {

    private EngageDataSource repository;
    private LiveData<Resource<EngageItem>> result;
    private String id;

    public GetEngageItemUseCase(EngageDataSource repository, String id){
        this.repository = repository;
        this.id = id;
    }

    @Override
    public void detach(LifecycleOwner owner){
        // Guards against detach before load, when result is still null.
        if(result != null && result.hasObservers()){
            result.removeObservers(owner);
        }
    }

    @Override
    public void load(){
        result = repository.loadInAppById(id);
    }

    @Override
    public LiveData<Resource<EngageItem>> getLiveData(){
        return result;
    }

    public String getId() {
        return id;
    }
}

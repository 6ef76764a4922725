/*
 * load fills the LiveData that getLiveData returns; detach drops an owner's observers.
 */
package com.velvevel.engage.domain.useCase;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

public abstract class UseCase<T> {

    public abstract void detach(LifecycleOwner owner);
    public abstract void load();
    public abstract LiveData<T> getLiveData();

}

/*
 * Creates view models for a saved-state owner, giving each one a SavedStateHandle built from the
 * owner's saved state and the default arguments passed to the constructor.
 */
package com.velvevel.talk.new_arch.business.viewmodel.factory;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.velvevel.talk.new_arch.business.viewmodel.ConversationViewModel;

public class ViewModelFactory extends AbstractSavedStateViewModelFactory {

    public ViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs) {
        super(owner, defaultArgs);
    }

    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        // Neither the key nor modelClass is read, so every request gets a new
        // ConversationViewModel wrapping the given handle.
        return (T) new ConversationViewModel(handle);
    }


}

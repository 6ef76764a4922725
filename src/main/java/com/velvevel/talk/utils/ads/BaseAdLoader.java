/*
 * Loads an ad for one AdProfile as one link in a chain of loaders: loadAd waits on the LiveData
 * from ensureAdNetworkInitialized and, once it reports FINISHED, calls the subclass's doLoadAd.
 * Subclasses report the outcome through handleSuccess or handleFailure, and a failure hands
 * control to the successor's loadAd until a loader without a successor runs
 * handleNoSuccessorOnFailure. Each loader is its own LifecycleOwner, held in STARTED from
 * construction until destroy.
 */
package com.velvevel.talk.utils.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.velvevel.talk.adsconfig.biz.entities.AdLoadState;

public abstract class BaseAdLoader implements LifecycleOwner {

    private final LifecycleRegistry mLifecycleRegistry;

    private final AdProfile mAdProfile;

    private BaseAdLoader mSuccessor;

    public BaseAdLoader(@NonNull AdProfile adProfile) {
        if (adProfile == null) {
            throw new IllegalArgumentException("\"adProfile\" is null");
        }

        // ON_CREATE must come before ON_START so the registry reaches STARTED; LiveData only
        // delivers values to observers whose owner is at least STARTED, so without this loadAd
        // would never reach doLoadAd.
        mLifecycleRegistry = new LifecycleRegistry(this);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);

        mAdProfile = adProfile;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    public AdProfile getAdProfile() {
        return mAdProfile;
    }

    public boolean hasSuccessor() {
        return mSuccessor != null;
    }

    public BaseAdLoader getSuccessor() {
        return mSuccessor;
    }

    public void setSuccessor(BaseAdLoader successor) {
        this.mSuccessor = successor;
    }

    public void loadAd() {
        final LiveData<AdLoadState> liveData = ensureAdNetworkInitialized();

        // Must run on the main thread, as LiveData.observe requires; after destroy the owner is
        // DESTROYED, so observe registers nothing and no ad loads.
        liveData.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object t) {
                onAdStateChanged((AdLoadState) t);
            }

            public void onAdStateChanged(@NonNull AdLoadState state) {
                if (state == AdLoadState.FINISHED) {
                    // Removing the observer before loading makes doLoadAd run at most once per
                    // loadAd call, even if FINISHED arrives again.
                    liveData.removeObserver(this);
                    doLoadAd();
                }
            }
        });
    }

    protected LiveData<AdLoadState> ensureAdNetworkInitialized() {
        MutableLiveData<AdLoadState> liveData = new MutableLiveData<>();
        // LiveData keeps only its latest value, so the observer added in loadAd receives FINISHED
        // alone and loads at once.
        liveData.setValue(AdLoadState.STARTED);
        liveData.setValue(AdLoadState.FINISHED);
        return liveData;
    }

    public void handleFailure() {
        if (hasSuccessor()) {
            getSuccessor().loadAd();
        } else {
            // Here we have no successor so lets handle that failure on the current ad loader, its
            // the extreme case, and we can not have any ad on this scope for the given ad profile.
            handleNoSuccessorOnFailure();
        }
    }

    protected abstract void doLoadAd();

    public abstract void handleSuccess();

    protected abstract void handleNoSuccessorOnFailure();

    public void destroy() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
}

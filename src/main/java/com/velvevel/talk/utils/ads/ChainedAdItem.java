/*
 * Builds a singly linked chain of ad items, each bound to one AdProfile and acting as its own
 * LifecycleOwner, so LiveData observers it registers end when it is destroyed. displayAd either
 * hands off to the next item, which observes a status LiveData and runs its onAdFinished once
 * FINISHED arrives, or, at the tail, calls loadAd on itself. The chain is built with setNextAd and
 * released item by item with stopAndDestroy.
 */
package com.velvevel.talk.utils.ads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.velvevel.talk.adsconfig.biz.entities.AdProfile;
import com.velvevel.talk.adsconfig.biz.entities.RefreshStatus;

public abstract class ChainedAdItem implements LifecycleOwner {
    // Private members, constants and attributes.
    private final AdProfile adProfile;
    private final LifecycleRegistry lifecycleRegistry;

    private ChainedAdItem nextAd;

    public ChainedAdItem(AdProfile adProfile) {
        if (adProfile == null) {
            throw new IllegalArgumentException("\"adProfile\" is null");
        }

        lifecycleRegistry = new LifecycleRegistry(this);

        // Make sure ad callbacks are lifecycle bound.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);

        this.adProfile = adProfile;
    }

    public void stopAndDestroy() {
        // Moving to DESTROYED makes LiveData drop every observer bound to this item, so no status
        // callback runs afterwards.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    // Protected methods.
    protected abstract void loadAd();

    protected abstract void onAdFinished();

    protected LiveData<RefreshStatus> createStatusLiveData() {
        MutableLiveData<RefreshStatus> adStatus = new MutableLiveData<>();

        // Only STARTED and FINISHED are emitted.
        adStatus.setValue(RefreshStatus.STARTED);
        // Both values are set before anyone observes, so a later observer only sees FINISHED;
        // because the item is STARTED, observeStatus therefore calls onAdFinished right away.
        adStatus.setValue(RefreshStatus.FINISHED);

        return adStatus;
    }

    // Public methods.
    public AdProfile getAdProfile() {
        return adProfile;
    }

    public ChainedAdItem getNextAd() {
        return nextAd;
    }

    public void displayAd() {
        // Only one link is followed: the next item's onAdFinished runs, not its displayAd, so
        // items further down are reached only if that callback continues the chain.
        if (hasNextAd()) {
            getNextAd().observeStatus();
        } else {
            loadAd();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public boolean hasNextAd() {
        return nextAd != null;
    }

    public void observeStatus() {
        final LiveData<RefreshStatus> statusLiveData = createStatusLiveData();

        statusLiveData.observe(this, new Observer<RefreshStatus>() {
            @Override
            public void onChanged(RefreshStatus newStatus) {
                if (newStatus == RefreshStatus.FINISHED) {
                    // Removing the observer inside onChanged makes onAdFinished run once per
                    // observeStatus call.
                    statusLiveData.removeObserver(this);

                    onAdFinished();
                }
            }
        });
    }

    public void setNextAd(ChainedAdItem nextAd) {
        this.nextAd = nextAd;
    }
}

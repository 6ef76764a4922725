/*
 * Derives the after-call interstitial ad from the ad configuration and exposes it as Orbit state,
 * with no side effects posted. When the container is created, it posts an observeForever
 * registration to the main looper. Each config emission either asks the manager to refresh, if the
 * config is missing or expired, or takes the AFTER_CALL placement's profiles and reduces the first
 * matching interstitial's unit id and network into state. The observer is removed in onCleared.
 */
package com.velvevel.talk.new_arch.kt.aftercall.viewmodel.interstitial

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.velvevel.talk.adsconfig.biz.AdConfigManager
import com.velvevel.talk.adsconfig.biz.entities.AdConfig2
import com.velvevel.talk.adsconfig.biz.entities.AdFormat2
import com.velvevel.talk.adsconfig.biz.entities.AdNetwork
import com.velvevel.talk.adsconfig.biz.entities.AdPlacement
import com.velvevel.talk.adsconfig.biz.entities.AdProfile
import javax.inject.Inject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class InterstitialViewModel @Inject constructor(
    private val adsConfigManager: AdConfigManager
) : ViewModel(), ContainerHost<InterstitialState, Any> {

    override val container = container<InterstitialState, Any>(
        initialState = InterstitialState.default,
        onCreate = {
            // observeForever has to be registered on the main thread
            Handler(Looper.getMainLooper()).post {
                adsConfigManager.config.observeForever(adsObserver)
            }
        }
    )

    private fun onAdConfigChanged(config: AdConfig2?) {
        if (config == null || config.isExpired()) {
            // The state is left unchanged on this path.
            adsConfigManager.refresh()
        } else {
            // A missing placement or a null profile list skips setInterstitial, leaving the
            // previous state in place.
            val adConfig = config.placements[AdPlacement.AFTER_CALL]
            val profiles = adConfig?.profiles

            profiles?.also(::setInterstitial)
        }
    }

    private fun setInterstitial(profiles: List<AdProfile>) = intent {
        // Picks the first match in list order; with profiles [BANNER/APPLOVIN,
        // INTERSTITIAL/PUBMATIC_OPENWRAP, INTERSTITIAL/APPLOVIN], the PubMatic one wins.
        val profile = profiles.firstOrNull { it ->
            it.adFormat == AdFormat2.INTERSTITIAL && (it.adNetwork == AdNetwork.APPLOVIN || it.adNetwork == AdNetwork.PUBMATIC_OPENWRAP)
        }

        // Without a match no reduce runs, so any earlier unit id stays.
        profile?.also {
            reduce {
                state.copy(
                    adUnitId = it.adUnit.unitId,
                    type = when (it.adNetwork) {
                        AdNetwork.APPLOVIN -> InterstitialState.AdType.APPLOVIN
                        else               -> InterstitialState.AdType.PUBMATIC
                    }
                )
            }
        }
    }

    private val adsObserver = Observer<AdConfig2> {
        onAdConfigChanged(it)
    }

    override fun onCleared() {
        // observeForever is not tied to a lifecycle, so without this the config LiveData would
        // keep referencing the observer and, through it, this view model.
        adsConfigManager.config.removeObserver(adsObserver)
        super.onCleared()
    }
}

/*
 * Dagger module that hands out app-wide services by reading them from the AppContainer singleton,
 * plus the BackendApi singleton, so injected classes receive the same objects the rest of the app
 * reads from there.
 */
package com.velvevel.talk.new_arch.kt.di

import com.torlarex.networklib.BackendApi
import com.velvevel.talk.adsconfig.biz.AdConfigManager
import com.velvevel.talk.managers.CallManager
import com.velvevel.talk.managers.LoginManager
import com.velvevel.talk.managers.AppContainer
import com.velvevel.talk.managers.WsManager
import com.velvevel.talk.pojos.webservice.PersonalInfo
import dagger.Module
import dagger.Provides

/**
 * Providers are unscoped; each injection reads AppContainer again at that moment.
 */
@Module
class AppServicesModule {

    @Provides
    fun provideLoginManager(): LoginManager = AppContainer.getInstance().userCache

    @Provides
    fun provideNetworkLib(): BackendApi = BackendApi.getInstance()

    /**
     * The PersonalInfo is the status object held by the container's userSession, not a separate
     * instance built here.
     */
    @Provides
    fun providePersonalInfo(): PersonalInfo = AppContainer.getInstance().userSession.status

    @Provides
    fun provideCallManager(): CallManager = AppContainer.getInstance().callManager

    @Provides
    fun provideWsManager(): WsManager = AppContainer.getInstance().wsManager

    @Provides
    fun provideAdsConfigManager(): AdConfigManager = AppContainer.getInstance().adConfigManager
}

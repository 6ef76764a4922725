/*
 * Dagger module that builds a SettingsService from the injected AccountFlagUpdater and
 * PersonalInfo; because it is unscoped, each injection gets a new SettingsService.
 */
package com.velvevel.talk.new_arch.kt.di

import com.velvevel.talk.new_arch.kt.settings.notifications.utils.AccountFlagUpdater
import com.velvevel.talk.new_arch.kt.settings.notifications.utils.SettingsService
import com.velvevel.talk.pojos.webservice.PersonalInfo
import dagger.Module
import dagger.Provides

@Module
class NotificationSettingsModule {

    @Provides
    fun provideNotificationSettings(settingsRepo: AccountFlagUpdater, personalInfo: PersonalInfo) =
        SettingsService(settingsRepo, personalInfo)
}

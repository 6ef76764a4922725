/*
 * Gives a fragment a property delegate that returns one settings list adapter, wired to a click
 * listener that reaches the shared view model only when a row is tapped.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.utils

import androidx.fragment.app.Fragment
import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.NotificationsSharedViewModel
import com.velvevel.talk.new_arch.kt.settings.view.adapter.SettingsListAdapter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun Fragment.notificationsAdapter(
    sharedViewModel: () -> NotificationsSharedViewModel
): ReadOnlyProperty<Fragment, SettingsListAdapter> {
    return object : ReadOnlyProperty<Fragment, SettingsListAdapter> {
        /**
         * Creating the listener does not call the view model function; it is called on each tap.
         */
        private val listener = NotificationsSettingsClickListener(sharedViewModel)
        private val adapter = SettingsListAdapter(listener)

        /**
         * Returns the same adapter instance on every read for as long as the delegate lives.
         */
        override fun getValue(thisRef: Fragment, property: KProperty<*>): SettingsListAdapter {
            return adapter
        }
    }
}

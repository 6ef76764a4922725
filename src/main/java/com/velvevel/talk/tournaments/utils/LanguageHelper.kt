/*
 * Returns the language code stored in the current_language string resource, so the value follows
 * the resource set Android picks for the context's configuration.
 */
package com.velvevel.talk.tournaments.utils

import android.content.Context
import com.velvevel.talk.tournaments.R

object LanguageHelper {

    // Get the current language
    fun getCurrentLanguage(context: Context): String {
        return context.resources.getString(R.string.current_language)
    }
}

/*
 * Wraps an injected Context so that classes such as TournamentMapper can resolve resource ids and
 * strings without keeping a Context of their own. Being a singleton, one instance serves the whole
 * injection graph.
 */
package com.velvevel.talk.tournaments.utils

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResourceProvider @Inject constructor(private val context: Context) {

    /**
     * Looks the resource up by name at runtime, which is slower than a compiled R reference. It
     * returns 0 when nothing matches.
     */
    fun getResourceId(
        name: String,
        type: String = "string",
        packageName: String = context.packageName
    ): Int = context.resources.getIdentifier(name, type, packageName)

    fun getString(stringResId: Int): String = context.getString(stringResId)

    /**
     * Exactly one format argument is passed, so the string resource must take a single
     * placeholder.
     */
    fun getFormattedString(stringResId: Int, formatArgs: Any): String = context.getString(stringResId, formatArgs)
}

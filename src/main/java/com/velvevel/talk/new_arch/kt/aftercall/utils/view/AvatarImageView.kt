/*
 * Avatar view that hands its base class whatever username-with-domain was last assigned to the
 * public property, or null until one is set.
 */
package com.velvevel.talk.new_arch.kt.aftercall.utils.view

import android.content.Context
import android.util.AttributeSet
import com.torlarex.avatarslib.widgets.AvatarImageViewBase

@Suppress("unused")
class AvatarImageView(context: Context, attrs: AttributeSet) : AvatarImageViewBase(context, attrs) {
    var userNameWithDomain: String? = null

    override fun getCurrentUsernameWithDomain(): String? = userNameWithDomain
}

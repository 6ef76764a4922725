/*
 * Enumerates two ad networks, with no data or behavior attached.
 */
package com.velvevel.talk.new_arch.kt.aftercall.view.rating

enum class RatingAdNetwork {
    APPLOVIN,
    PUBMATIC
}

/*
 * Defines eight category types, each a data class with a key, an icon drawable id and a display
 * name. Every subclass except UbiCategoryUndefined defaults all of its fields, so a no-argument
 * constructor gives the standard value. Because the class is sealed, a when over UbiCategory must
 * handle all eight. Data class equality means two default instances of the same subclass compare
 * equal.
 */
package com.velvevel.talk.new_arch.kt.business.domain.ubi

import com.velvevel.talk.R

// displayName holds a string resource id, except for the undefined category which carries the text itself
sealed class UbiCategory() {
    /**
     * The key OFFERWALL differs from the OFFERS label that toString prints, so matching must use
     * key, not toString output.
     */
    data class UbiCategoryOffers(val key: String = "OFFERWALL",
                                 val icon: Int = R.drawable.ubi_ic_category_offer,
                                 val displayName: Int = R.string.earnings_item_instant_earn
    ) : UbiCategory() {
        /**
         * Prints icon and displayName as raw resource integers, not resolved text.
         */
        override fun toString(): String = "OFFERS(key=$key, icon=$icon, displayName=$displayName)"
    }

    data class UbiCategoryFlipkart(val key: String = "FLIPKART",
                                 val icon: Int = R.drawable.ubi_ic_category_flipkart,
                                 val displayName: Int = R.string.earnings_item_flipkart
    ) : UbiCategory() {
        override fun toString(): String = "FLIPKART(key=$key, icon=$icon, displayName=$displayName)"
    }

    data class UbiCategoryGames(val key: String = "GAMES",
                                   val icon: Int = R.drawable.ubi_ic_category_games,
                                   val displayName: Int = R.string.earnings_item_play_games
    ) : UbiCategory() {
        override fun toString(): String = "GAMES(key=$key, icon=$icon, displayName=$displayName)"
    }

    /**
     * The key is TALK, though toString prints KEYPAD.
     */
    data class UbiCategoryKeypad(val key: String = "TALK",
                               val icon: Int = R.drawable.ubi_ic_category_keypad,
                               val displayName: Int = R.string.earnings_item_make_calls
    ) : UbiCategory() {
        override fun toString(): String = "KEYPAD(key=$key, icon=$icon, displayName=$displayName)"
    }

    /**
     * The key is LOYALTY, though toString prints UBI.
     */
    data class UbiCategoryUbi(val key: String = "LOYALTY",
                                 val icon: Int = R.drawable.ubi_ic_category_ubi,
                                 val displayName: Int = R.string.earnings_item_ubi
    ) : UbiCategory() {
        override fun toString(): String = "UBI(key=$key, icon=$icon, displayName=$displayName)"
    }

    data class UbiCategoryRemit(val key: String = "REMIT",
                                 val icon: Int = R.drawable.ubi_ic_category_remit,
                                 val displayName: Int = R.string.earnings_item_remit_ng
    ) : UbiCategory() {
        override fun toString(): String = "REMIT(key=$key, icon=$icon, displayName=$displayName)"
    }

    data class UbiCategoryShop(val key: String = "SHOP",
                                val icon: Int = R.drawable.ubi_ic_category_shop,
                                val displayName: Int = R.string.earnings_item_go_shop
    ) : UbiCategory() {
        override fun toString(): String = "SHOP(key=$key, icon=$icon, displayName=$displayName)"
    }

    /**
     * This is the only subclass without a default displayName, so callers must pass the text; key
     * and icon still default.
     */
    data class UbiCategoryUndefined(val key: String = "KEY_UNDEFINED",
                                   val icon: Int = R.drawable.ubi_ic_category_undefined,
                                   val displayName: String
    ) : UbiCategory() {
        override fun toString(): String = "UNDEFINED(key=$key, icon=$icon, displayName=$displayName)"
    }
}

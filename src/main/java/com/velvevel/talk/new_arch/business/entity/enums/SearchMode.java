/*
 * Two modes, DEFAULT and SEARCH, which ShopItem stores as its type and ShopFormatter.buildKey
 * appends to keys.
 */
package com.velvevel.talk.new_arch.business.entity.enums;

public enum SearchMode {
    DEFAULT,
    SEARCH
}

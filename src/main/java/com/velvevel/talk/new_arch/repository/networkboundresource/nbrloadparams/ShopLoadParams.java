package com.velvevel.talk.new_arch.repository.networkboundresource.nbrloadparams;

import com.torlarex.livedatalib.pojos.LiveDataBase;
import com.velvevel.talk.new_arch.business.entity.enums.SearchMode;

/**
 * Immutable request for one shop. The constructor takes accountId first, then shopId; both are
 * Strings, so the compiler will not catch them swapped.
 */
public class ShopLoadParams extends LiveDataBase
{
    private final String shopId;
    private final String accountId;
    private final SearchMode type;

    /**
     *
     * @param shopId - ID of the shop we want to load
     * @param type - how the shop is loaded
     */
    public ShopLoadParams(String accountId, String shopId, SearchMode type)
    {
        this.shopId = shopId;
        this.accountId = accountId;
        this.type = type;
    }

    public String getShopId()
    {
        return shopId;
    }

    public String getAccountId()
    {
        return accountId;
    }

    public SearchMode getSearchMode()
    {
        return type;
    }
}

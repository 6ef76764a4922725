/*
 * Immutable load parameters for a shop list request: a query, an account id, a search token, a
 * page size and a page offset, each set once in the constructor. It extends the library's
 * LiveDataBase.
 */
package com.velvevel.talk.new_arch.repository.networkboundresource.nbrloadparams;

import com.torlarex.livedatalib.pojos.LiveDataBase;

public class ShopListLoadParams extends LiveDataBase
{
    private final String accountId;
    private final String searchToken;
    private final String query;
    private final int pageSize;
    private final int pageOffset;

    /**
     * Takes the query first and the page size before the page offset.
     */
    public ShopListLoadParams(String query, String account, String searchToken, int pageSize, int pageOffset)
    {
        this.accountId = account;
        this.searchToken = searchToken;
        this.query = query;
        this.pageSize = pageSize;
        this.pageOffset = pageOffset;
    }

    public String getUserId()
    {
        return accountId;
    }

    public String getSearchQuery()
    {
        return searchToken;
    }

    public int getLimit()
    {
        return pageOffset;
    }

    public int getOffset()
    {
        return pageSize;
    }

    public String getAccountId()
    {
        return query;
    }
}

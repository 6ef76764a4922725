/*
 * Immutable load parameters for a paged request: a query, an account id, an offset and a limit,
 * all fixed by the constructor and read through getters. It extends the library's LiveDataBase.
 */
package com.velvevel.talk.new_arch.repository.networkboundresource.nbrloadparams;

import com.torlarex.livedatalib.pojos.LiveDataBase;

public class PagedLoadParams extends LiveDataBase
{
    private final String query;
    private final String accountId;
    private final int offset;
    private final int limit;

    public PagedLoadParams(String query, String accountId, int offset, int limit)
    {
        this.query = query;
        this.accountId = accountId;
        this.offset = offset;
        this.limit = limit;
    }

    public String getAccountId()
    {
        return query;
    }

    public String getUserId()
    {
        return accountId;
    }

    public int getLimit()
    {
        return limit;
    }

    public int getOffset()
    {
        return offset;
    }
}

/*
 * A typed DataResponse holding a list of SearchAccount entries, forwarded with the status code to
 * the superclass without copying.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.account.SearchAccount;

import java.util.List;

public class SearchAccountsResponse extends DataResponse<List<SearchAccount>> {
    public SearchAccountsResponse(int statusCode, List<SearchAccount> data) {
        super(statusCode, data);
    }
}

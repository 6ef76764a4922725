/*
 * Keeps the caller's headers alongside the CountryList and status code, so getHeaders and
 * getContentLength have them to read.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.country.CountryList;

import java.util.Map;

public class CountryListResponse extends DataResponse<CountryList> {
    public CountryListResponse(int statusCode, Map<String,String> headers, CountryList data) {
        super(statusCode, headers, data);
    }
}

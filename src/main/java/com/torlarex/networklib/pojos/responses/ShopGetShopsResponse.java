/*
 * A typed DataResponse for ShopGetShopsResult; the constructor passes the status code and result
 * unchanged to the superclass.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.shop.ShopGetShopsResult;

public class ShopGetShopsResponse extends DataResponse<ShopGetShopsResult> {
    public ShopGetShopsResponse(int statusCode, ShopGetShopsResult data) {
        super(statusCode, data);
    }
}

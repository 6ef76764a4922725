/*
 * A typed DataResponse for ShopNO, forwarding the status code and payload to the superclass.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.shop.ShopNO;

public class ShopNOResponse extends DataResponse<ShopNO> {
    public ShopNOResponse(int statusCode, ShopNO data) {
        super(statusCode, data);
    }
}

/*
 * Pairs a TwoFABypassCodes payload with the status code of the request that returned it; the
 * headers field stays null.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.TwoFABypassCodes;

public class TwoFABypassCodesResponse extends DataResponse<TwoFABypassCodes> {
    public TwoFABypassCodesResponse(int statusCode, TwoFABypassCodes codes) {
        super(statusCode,codes);
    }
}

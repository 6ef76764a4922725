/*
 * An ErrorCarryingResponse with a Void payload type, built through its no-argument constructor.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;

public class EmptyResponse extends ErrorCarryingResponse<Void> {

    public EmptyResponse() {
        super();
    }
}

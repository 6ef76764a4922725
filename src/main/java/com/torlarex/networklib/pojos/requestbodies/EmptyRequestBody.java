/*
 * A request body that always serializes to an empty JSON object.
 */
package com.torlarex.networklib.pojos.requestbodies;

import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;

public class EmptyRequestBody extends BaseRequestBody {

    @Override
    public String serializeToJson() {
        return "{}";
    }

}

/*
 * Adds an int position, set once in the constructor and read through getPosition, to a
 * DataResponse that holds a GiphyResult.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.giphy.GiphyResult;

public class GiphyResultResponse extends DataResponse<GiphyResult> {
    /**
     * There is no setter, so the position is fixed after construction.
     */
    private int position;

    public GiphyResultResponse(int statusCode, GiphyResult data, int position) {
        super(statusCode, data);
        this.position = position;

    }

    public int getPosition() {
        return position;
    }
}

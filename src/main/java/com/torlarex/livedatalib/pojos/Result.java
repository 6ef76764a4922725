/*
 * Holds the outcome of one call as either a data response or an error response. Each constructor
 * sets one field and leaves the other null, and hasData checks only the data field, so a Result
 * built with null data reports no data and no error.
 */
package com.torlarex.livedatalib.pojos;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;

public class Result<S extends DataResponse<?>, E extends ErrorCarryingResponse<?>>{

    private final S data;
    private final E error;

    public E getError() {
        return error;
    }

    public S getData() {
        return data;
    }

    public boolean hasData(){
        return data != null;
    }

    public Result(S data){
        this.data = data;
        this.error = null;
    }

    public Result(E error){
        this.error = error;
        this.data = null;
    }
}

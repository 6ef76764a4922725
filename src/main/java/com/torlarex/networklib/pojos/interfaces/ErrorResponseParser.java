package com.torlarex.networklib.pojos.interfaces;

import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.pojos.responses.base.ErrorCarryingResponse;

import org.json.JSONException;

/**
 * Two steps: parseErrorBody turns the raw error body into an O. Then createErrorResponse combines
 * that O with the VolleyError into a typed E.
 */
public interface ErrorResponseParser<E extends ErrorCarryingResponse, O> {

    /**
     * This function takes the error response and converts it into an object
     * @param json to convert
     * @return converted json
     * @throws JsonParseException
     * @throws JSONException
     */
    O parseErrorBody(String json) throws JsonParseException, JSONException;

    /**
     * Creates a strongly typed {@link ErrorCarryingResponse}.
     *
     * @param errorRef a reference to the {@link VolleyError}
     * @param parsedErrorObj resolved-type object created from the Json error body
     * @return the error response
     */
    E createErrorResponse(VolleyError errorRef, O parsedErrorObj);

}

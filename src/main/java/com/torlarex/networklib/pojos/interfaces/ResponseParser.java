package com.torlarex.networklib.pojos.interfaces;

import com.android.volley.NetworkResponse;
import com.google.gson.JsonParseException;
import com.torlarex.networklib.pojos.responses.base.DataResponse;

import org.json.JSONException;

/**
 * Two steps: parseBody turns the raw body into an S. Then createResponse combines that S with the
 * NetworkResponse into a typed T.
 */
public interface ResponseParser<T extends DataResponse, S> {

    /**
     * Parses the body of a successful response.
     * @param resp successful response with a body to parse
     * @return the parsed body
     * @throws JsonParseException
     * @throws JSONException
     */
    S parseBody(String resp) throws JsonParseException, JSONException;

    /**
     * Generate a parsed response
     *
     * @param netResp successful volley response
     * @param respBody parsed body
     * @return the parsed response
     */
    T createResponse(NetworkResponse netResp, S respBody);

}

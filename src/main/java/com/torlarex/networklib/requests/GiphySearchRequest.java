package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.GiphyResultResponse;
import com.torlarex.networklib.requests.base.GiphyRequest;

/**
 * Searches Giphy directly, without using the backend base URL.
 */
public class GiphySearchRequest extends GiphyRequest {
    /**
     * @brief Create the request for getting search results from Giphy
     *
     * @param query the query string to search giphy against
     * @param limit the number of results to return
     * @param offset the data offset to start getting results
     * @param method GET VS POST
     * @param language the user's preferred language, i.e. "en"
     * @param apiKey the giphy API key
     * @param responseHandler a listener for the results of the request
     * @param errorResponseCallback a listener for an error while attempting to query giphy
     */
    public GiphySearchRequest(String query, int limit, int offset, int method,
                              String language, String apiKey,
                              ResponseHandler<GiphyResultResponse> responseHandler,
                              ErrorResponseCallback<EmptyResponse> errorResponseCallback) {
        // The rating is fixed at pg. Each value is inserted exactly as given. For example, limit
        // 25 and offset 50 give limit=25&offset=50. GiphyRequest takes the URL first and the
        // method second.
        super(String.format(BackendApi.getInstance().getConfig().getGiphyUrl() + "/v1/gifs/search?rating=pg&q=%1$s&limit=%2$s&offset=%3$s&lang=%4$s&api_key=%5$s", query, limit, offset, language, apiKey),
                method,
                "GiphySearchRequest",
                responseHandler,
                errorResponseCallback);
    }

}

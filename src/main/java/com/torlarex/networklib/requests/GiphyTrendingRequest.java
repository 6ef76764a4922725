package com.torlarex.networklib.requests;

import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.interfaces.ResponseHandler;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.GiphyResultResponse;
import com.torlarex.networklib.requests.base.GiphyRequest;

/**
 * Fetches trending GIFs from the Giphy API (NetworkSession.getGiphyUrl) rather than the backend base URL; the content
 * rating is fixed to pg in the query.
 */
public class GiphyTrendingRequest extends GiphyRequest {

    public GiphyTrendingRequest(int limit, int rating, int urlOffset, String lang, String apiKey, ResponseHandler<GiphyResultResponse> handler, ErrorResponseCallback<EmptyResponse> errorCallback) {
        // lang and apiKey are appended without encoding, so they must already be URL-safe.
        super(String.format(BackendApi.getInstance().getConfig().getGiphyUrl() + "/v1/gifs/trending?rating=pg&limit=%s&offset=%s&lang=%s&api_key=%s", limit, rating, lang, apiKey),
                urlOffset,
                GiphyTrendingRequest.class.getSimpleName(),
                handler,
                errorCallback);
    }
}

package com.torlarex.networklib;

import com.android.volley.Request;

import ralrevan.RequestFinishedListener;

/**
 * Passes each finished request to BackendApi.refreshAuthToken, with both further
 * arguments null.
 */
class VolleyErrorForwarder implements RequestFinishedListener {

    @Override
    public void onRequestFinished(Request request) {
        BackendApi.getInstance().refreshAuthToken(request, null, null);
    }

}

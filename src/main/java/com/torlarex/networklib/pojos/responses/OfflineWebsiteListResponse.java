/*
 * Holds the list of OfflineWebsite entries returned by the backend together with the status code;
 * headers stay null.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.OfflineWebsite;

import java.util.List;

public class OfflineWebsiteListResponse extends DataResponse<List<OfflineWebsite>> {
    public OfflineWebsiteListResponse(int statusCode, List<OfflineWebsite> offlineWebsites) {
        super(statusCode, offlineWebsites);
    }
}

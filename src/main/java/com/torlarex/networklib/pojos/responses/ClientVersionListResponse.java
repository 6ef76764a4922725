/*
 * Holds the list of ClientVersion entries returned by the backend together with the status code;
 * headers stay null.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.clientversion.ClientVersion;

import java.util.List;

public class ClientVersionListResponse extends DataResponse<List<ClientVersion>> {
    public ClientVersionListResponse(int statusCode, List<ClientVersion> versionsList) {
        super(statusCode, versionsList);
    }
}

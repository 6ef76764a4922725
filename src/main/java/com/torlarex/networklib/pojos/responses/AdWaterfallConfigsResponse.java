/*
 * Carries a status code and a list of AdWaterfallConfigDTO entries and forwards both unchanged to
 * DataResponse; the list is not copied here.
 */
package com.torlarex.networklib.pojos.responses;

import com.torlarex.networklib.pojos.responses.base.DataResponse;
import com.torlarex.pojolib.backendapi.adsconfig.AdWaterfallConfigDTO;

import java.util.List;

public class AdWaterfallConfigsResponse extends DataResponse<List<AdWaterfallConfigDTO>> {
    public AdWaterfallConfigsResponse(int statusCode, List<AdWaterfallConfigDTO> data) {
        super(statusCode, data);
    }
}

/*
 * Reads the global data stored under the auction keys into a JSON object. When merging its "md"
 * entry returns a non-null result, that result replaces the entry.
 */
package com.ironsource.environment.auction

import com.ironsource.environment.mediation.MediationDataMerger
import com.ironsource.mediationsdk.GlobalDataReader
import org.json.JSONObject

class AuctionDataReader {
    private val auctionKeys = ArrayList<String>(AuctionKeys().keys)
    private val globalDataReader = GlobalDataReader()

    fun getAuctionData(): JSONObject {
        val auctionData = globalDataReader.getDataByKeys(auctionKeys)
        MediationDataMerger.merge(auctionData.optJSONObject("md"))?.also {
            auctionData.put("md", it)
        }
        return auctionData
    }
}

package com.ironsource.environment.token

import com.ironsource.environment.mediation.MediationDataMerger
import com.ironsource.mediationsdk.GlobalDataReader
import org.json.JSONObject

class TokenDataReader {
    val tokenKeys: Array<String> = TokenKeys.getKeys()
    private val globalDataReader = GlobalDataReader()

    fun getTokenData(): JSONObject {
        // Uses the shared static reader rather than the instance field; each call returns a new
        // result for the same keys.
        val tokenData = GlobalDataReader.getDataByKeys(tokenKeys)
        // The object returned is the one just read, possibly with "md" replaced.
        return tokenData.withMediationData()
    }

    companion object {
        /**
         * Puts the merged mediation data under the "md" key of this object when there is any.
         * @return this object
         * */
        @JvmStatic
        fun JSONObject.withMediationData(): JSONObject {
            MediationDataMerger.merge(optJSONObject("md"))?.also { 
                put("md", it)
            }
            return this
        }
    }
}

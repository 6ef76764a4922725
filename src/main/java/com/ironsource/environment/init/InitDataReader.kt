/*
 * Reads the global data for the init key set into a JSON object and returns it without further
 * processing.
 */
package com.ironsource.environment.init

import com.ironsource.mediationsdk.GlobalDataReader
import org.json.JSONObject

class InitDataReader {
    private val initKeys = ArrayList<String>(InitKeys().keys)
    private val globalDataReader = GlobalDataReader()

    fun getInitData(): JSONObject {
        return globalDataReader.getDataByKeys(initKeys)
    }
}

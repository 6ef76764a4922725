/*
 * Returns the global data for the event key set as a JSON object, using a key list copied once at
 * construction.
 */
package com.ironsource.environment.events

import com.ironsource.mediationsdk.GlobalDataReader
import org.json.JSONObject

class EventsDataReader {
    private val eventsKeys = ArrayList<String>(EventsKeys().keys)
    private val globalDataReader = GlobalDataReader()

    fun getEventsData(): JSONObject {
        return globalDataReader.getDataByKeys(eventsKeys)
    }
}

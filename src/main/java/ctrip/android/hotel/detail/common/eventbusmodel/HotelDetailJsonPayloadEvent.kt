/*
 * Event object that holds an optional JSONObject payload, null by default.
 */
package ctrip.android.hotel.detail.common.eventbusmodel

import org.json.JSONObject

class HotelDetailJsonPayloadEvent {
    val json: JSONObject? = null
}

/*
 * Event object that holds an optional JSONObject, null by default.
 */
package ctrip.android.hotel.detail.common.eventbusmodel

import org.json.JSONObject

class HotelDetailJsonEvent {
    val json: JSONObject? = null
}

/*
 * A serializable holder that carries untyped room list responses and view data, plus two string
 * switches that default to "0".
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room

import java.io.Serializable

class RoomListResponseCallbackModel : Serializable {

    var newSerializedSwitch: String = "0"

    var roomViewModel: Any? = null

    var normalRoomResponse: Any? = null

    var ineligibleRoomResponse: Any? = null

    var keywordsSearchRoomResponse: Any? = null

    var handleDetailParams: Any? = null

    var handelInDart: String = "0"

}

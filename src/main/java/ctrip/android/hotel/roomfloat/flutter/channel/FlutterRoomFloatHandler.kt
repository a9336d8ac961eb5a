package ctrip.android.hotel.roomfloat.flutter.channel

import android.app.Activity
import com.alibaba.fastjson.JSON
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.flutter.contract.HotelDetailRoomStatusViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.roomfloat.flutter.builder.RoomFloatBuilder
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * One room float page (one pageToken): holds the detail page's data of the room it shows, follows
 * the page's lifecycle and answers its channel calls.
 */
class FlutterRoomFloatHandler(
    private var wrapper: HotelDetailWrapper?,
    private var room: HotelRoomInfoWrapper?,
    private var roomViewModel: HotelBasicRoomViewModel?,
    private val hotelAdditional: Int
) {
    var isStarted = false
        private set
    var isVisible = false
        private set

    fun onStart() {
        isStarted = true
    }

    fun onResume() {
        isVisible = true
    }

    fun onPause() {
        isVisible = false
    }

    /** The page is gone: the detail page's data is let go. */
    fun onStop() {
        isVisible = false
        isStarted = false
        wrapper = null
        room = null
        roomViewModel = null
    }

    /** Back press on the float page: closes the page's activity. */
    fun closeActivity(activity: Activity?, flutterEngineWrapper: FlutterEngine, paramJson: JSONObject?, result: MethodChannel.Result) {
        result.success(null)
        if (activity != null && !activity.isFinishing) {
            activity.finish()
        }
    }

    /** Answers the page with the room float view model of its room, as a JSON string. */
    fun replyRoomData(activity: Activity?, flutterEngineWrapper: FlutterEngine, paramJson: JSONObject?, result: MethodChannel.Result) {
        val model = RoomFloatBuilder.buildRoomFloatViewModel(wrapper, room, roomViewModel, hotelAdditional,
                firstShowRoomStatusEntity = HotelDetailRoomStatusViewModel())
        result.success(JSON.toJSONString(model))
    }
}

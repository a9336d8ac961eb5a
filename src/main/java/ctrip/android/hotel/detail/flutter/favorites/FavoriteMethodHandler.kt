package ctrip.android.hotel.detail.flutter.favorites

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import ctrip.android.bus.Bus
import ctrip.android.hotel.common.HotelDetailPageRequest
import ctrip.android.hotel.contract.HotelFavorOperateRequest
import ctrip.android.hotel.contract.HotelFavorOperateResponse
import ctrip.android.hotel.contract.model.OperateTypeEnum
import ctrip.android.hotel.framework.sotp.callback.SyncCallBackT
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Answers the favourite-hotels Flutter page: its check dates, the saved favourites, removing one,
 * and the jumps to the hotel home and to a hotel's detail page.
 */
class FavoriteMethodHandler(private val activity: Activity) {

    /** Replies the check-in and check-out dates with the number of nights between them (0 when invalid). */
    fun showCalendar(activity: Activity, engine: FlutterEngine, data: JSONObject?, result: MethodChannel.Result) {
        val checkIn = data?.optString("checkIn").orEmpty()
        val checkOut = data?.optString("checkOut").orEmpty()
        val reply = JSONObject()
        reply.put("checkIn", checkIn)
        reply.put("checkOut", checkOut)
        reply.put("nights", nights(checkIn, checkOut))
        result.success(reply.toString())
    }

    /** Replies the ids of the hotels saved as favourites. */
    fun queryFavoriteHotels(activity: Activity, engine: FlutterEngine, data: JSONObject?, result: MethodChannel.Result) {
        val ids = JSONArray()
        for (id in HotelUtils.getFavoriteHotelIds()) {
            ids.put(id)
        }
        result.success(JSONObject().put("hotelIds", ids).toString())
    }

    /** Asks the service to remove the hotel given as hotelId from the favourites; the saved state follows its answer. */
    fun removeFavorite(activity: Activity, engine: FlutterEngine, data: JSONObject?, result: MethodChannel.Result) {
        val hotelId = data?.optInt("hotelId", 0) ?: 0
        if (hotelId <= 0) {
            result.error("", "hotelId is missing", "")
            return
        }
        val request = HotelFavorOperateRequest()
        request.hotelID = hotelId
        request.operateType = OperateTypeEnum.Delete
        HotelClientCommunicationUtils.requestCommonRequest(request, object : SyncCallBackT<HotelFavorOperateResponse>() {
            override fun sycnSuccess(response: HotelFavorOperateResponse?) {
                HotelUtils.saveFavoriteStatus(hotelId, false)
                Handler(Looper.getMainLooper()).post { result.success(JSONObject().put("success", true).toString()) }
            }

            override fun sycnFail(response: HotelFavorOperateResponse?) {
                Handler(Looper.getMainLooper()).post { result.error("", "delete favourite failed", "") }
            }
        }, "requestCommonRequest")
    }

    /** The hotel home belongs to another module: it is reached through the bus. */
    fun openHotelHome(activity: Activity, engine: FlutterEngine, data: JSONObject?, result: MethodChannel.Result) {
        Bus.callData(activity, "hotel/openHotelHome")
        result.success(null)
    }

    /** Opens the detail page of hotelId for the given dates. */
    fun openHotelDetail(activity: Activity, engine: FlutterEngine, data: JSONObject?, result: MethodChannel.Result) {
        val hotelId = data?.optInt("hotelId", 0) ?: 0
        if (hotelId <= 0) {
            result.error("", "hotelId is missing", "")
            return
        }
        val intent = Intent()
        intent.component = ComponentName(activity, DETAIL_ACTIVITY)
        intent.putExtra(HotelDetailPageRequest.EXTRA_HOTEL_ID, hotelId)
        intent.putExtra(HotelDetailPageRequest.EXTRA_CHECK_IN, data?.optString("checkIn").orEmpty())
        intent.putExtra(HotelDetailPageRequest.EXTRA_CHECK_OUT, data?.optString("checkOut").orEmpty())
        activity.startActivity(intent)
        result.success(null)
    }

    private fun nights(checkIn: String, checkOut: String): Long {
        return try {
            val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
            format.timeZone = TimeZone.getTimeZone("UTC")
            val days = TimeUnit.MILLISECONDS.toDays(format.parse(checkOut)!!.time - format.parse(checkIn)!!.time)
            if (days > 0) days else 0
        } catch (e: Exception) {
            0
        }
    }

    companion object {
        private const val DETAIL_ACTIVITY = "ctrip.android.hotel.detail.view.HotelDetailActivity"
    }
}

package ctrip.android.hotel.detail.view.room

import android.app.Activity
import android.net.Uri
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.roomfloat.flutter.bridge.RoomFloatPageBridge
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel

/**
 * Opens the room dialog (the Flutter room float page) for a basic room or a sub room. The room is
 * handed over through a RoomFloatPageBridge session; what the page shows around it (scene,
 * channel, bottom button title, breakfast and reserve prompt texts) goes in its url.
 */
object RoomDialogBuilder {

    @JvmStatic
    fun showRoomDialog(
        basicRoom: HotelBasicRoomViewModel?, activity: Activity?, isOversea: Boolean, isPickMode: Boolean,
        isShowMINJUUI: Boolean, sceneType: Int, channel: String?, bottomBtnTitle: String?, nightCount: Int,
        quantity: Int, isChildScenery: Boolean, isCouponOrLiveCalendar: Boolean, wrapper: HotelDetailWrapper?,
        hotelAdditional: Int
    ) {
        if (activity == null || basicRoom == null) return
        val token = RoomFloatPageBridge.createSession(wrapper, null, basicRoom, hotelAdditional)
        open(activity, token, sceneType, channel, bottomBtnTitle, isOversea, isPickMode, "", "")
    }

    @JvmStatic
    fun showSubRoomDialogWithSource(
        wrapper: HotelDetailWrapper?, room: HotelRoomInfoWrapper?, activity: Activity?, nightCount: Int,
        quantity: Int, isOversea: Boolean, isPickMode: Boolean, encryptedRoomId: String?,
        isShowPriceInfoByService: Boolean, isHourRoom: Boolean, isShowMINJUUI: Boolean, source: String?,
        from: String?, pickFrom: Int, sceneType: Int, channel: String?, bottomBtnTitle: String?,
        overseaShowTotalPrice: Boolean, showBottom: Boolean, showAddPrice: Boolean, breakfast: String?,
        insuranceTips: String?, reservePrompt: String?
    ) {
        if (activity == null || room == null) return
        val token = RoomFloatPageBridge.createSession(wrapper, room, null, nightCount)
        open(activity, token, sceneType, channel, bottomBtnTitle, isOversea, isPickMode, breakfast, reservePrompt)
    }

    @JvmStatic
    fun showSubRoomDialog(
        wrapper: HotelDetailWrapper?, room: HotelRoomInfoWrapper?, activity: Activity?, nightCount: Int,
        quantity: Int, isOversea: Boolean, isPickMode: Boolean, encryptedRoomId: String?,
        isShowPriceInfoByService: Boolean, isHourRoom: Boolean, isShowMINJUUI: Boolean, source: String?,
        from: String?, pickFrom: Int, isQAMode: Boolean, channel: String?, bottomBtnTitle: String?,
        overseaShowTotalPrice: Boolean, showBottom: Boolean, showAddPrice: Boolean, breakfast: String?,
        insuranceTips: String?
    ) {
        showSubRoomDialogWithSource(wrapper, room, activity, nightCount, quantity, isOversea, isPickMode,
            encryptedRoomId, isShowPriceInfoByService, isHourRoom, isShowMINJUUI, source, from, pickFrom, 0,
            channel, bottomBtnTitle, overseaShowTotalPrice, showBottom, showAddPrice, breakfast, insuranceTips, "")
    }

    private fun open(
        activity: Activity, token: String, sceneType: Int, channel: String?, bottomBtnTitle: String?,
        isOversea: Boolean, isPickMode: Boolean, breakfast: String?, reservePrompt: String?
    ) {
        val url = "&pageToken=" + token + "&pageCode=&transitionAnimation=1" +
            "&scene=" + sceneType +
            "&channel=" + Uri.encode(channel ?: "") +
            "&bottomBtnTitle=" + Uri.encode(bottomBtnTitle ?: "") +
            "&isOversea=" + (if (isOversea) "1" else "0") +
            "&isPickMode=" + (if (isPickMode) "1" else "0") +
            "&roomBreakfast=" + Uri.encode(breakfast ?: "") +
            "&reservePrompt=" + Uri.encode(reservePrompt ?: "")
        HotelUtils.openFlutterUrl(activity, url, "flutter_hotel_room_float")
    }
}

/*
 * Routes three bridge actions (opening in-hotel search, sharing the hotel, and requesting a did
 * phone number), each taking the calling Activity and an optional JSON params object. Each method
 * first asks ASMUtils for an interface under one fixed key and its own index (3, 4 or 5). If one
 * is returned, the arguments go to its accessFunc and the local body is skipped. Otherwise the
 * method reads "token" from params and looks up a HotelDetailWrapper stored under it in the
 * Session singleton. If the lookup fails, the action does nothing.
 */
package ctrip.android.hotel.detail.flutter.dispatch.actions

import android.app.Activity

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.hotel.detail.flutter.present.HotelShareHelper
import ctrip.android.hotel.detail.view.base.peacock.PeacockShareHelper
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.session.Session
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.sender.service.business.detail.HotelDidPhoneNumberRequestRepository
import ctrip.android.hotel.view.common.tools.HotelUtils

import org.json.JSONObject

object HotelDetailBridgeActions {
    fun openHotelSearch(activity: Activity, params: JSONObject?) {
        // The same index is passed to accessFunc, and the interface is fetched again for the call
        // rather than reused from the check.
        if (ASMUtils.getInterface("0b9d40893dbcf90385101b7bd0e1330a", 3) != null) {
            ASMUtils.getInterface("0b9d40893dbcf90385101b7bd0e1330a", 3)
                .accessFunc(3, arrayOf<Any?>(activity, params), this)
            return
        }
        val token = params?.optString("token")
        // The safe cast turns a missing attribute, or one of another type, into null, so the
        // action quietly becomes a no-op.
        val wrapper = Session.getSessionInstance().getAttribute(token) as? HotelDetailWrapper
        if (wrapper != null) {
            // "BOTTOM_BAR" and true are fixed arguments. The "source" value must be a string or
            // absent, since opt yields null for a missing key, which passes through as null.
            HotelUtils.gotoSearchInHotel(
                activity,
                wrapper.hotelMasterId,
                wrapper.isOverseaHotel,
                "BOTTOM_BAR",
                true,
                wrapper.checkInDate,
                wrapper.checkOutDate,
                wrapper.isTodayBeforeDawn,
                wrapper.getHotelCityId(),
                params?.opt("source") as String?
            )
        }
    }

    fun shareHotel(activity: Activity, params: JSONObject?) {
        if (ASMUtils.getInterface("0b9d40893dbcf90385101b7bd0e1330a", 4) != null) {
            ASMUtils.getInterface("0b9d40893dbcf90385101b7bd0e1330a", 4)
                .accessFunc(4, arrayOf<Any?>(activity, params), this)
            return
        }
        val token = params?.optString("token")
        val wrapper = Session.getSessionInstance().getAttribute(token) as? HotelDetailWrapper
        if (wrapper != null) {
            val shareHelper = HotelShareHelper(wrapper)
            // The trace is written before shareMore runs, so it is recorded even if sharing then
            // fails.
            HotelActionLogUtil.logTrace("o_hotel_share", null)
            shareHelper.shareMore(
                wrapper,
                activity,
                PeacockShareHelper.ShareModeConstants.VALUES.textMode
            )
        }
    }

    fun requestDidPhone(activity: Activity, params: JSONObject?) {
        if (ASMUtils.getInterface("0b9d40893dbcf90385101b7bd0e1330a", 5) != null) {
            ASMUtils.getInterface("0b9d40893dbcf90385101b7bd0e1330a", 5)
                .accessFunc(5, arrayOf<Any?>(activity, params), this)
            return
        }
        val token = params?.optString("token")
        val wrapper = Session.getSessionInstance().getAttribute(token) as? HotelDetailWrapper
        if (wrapper != null) {
            val didPhoneNumberRequestRepository = HotelDidPhoneNumberRequestRepository()
            // The activity is cast safely, so one that is not a CtripBaseActivity arrives as null.
            // The wrapper supplies the permission flag and the displayed and real-call numbers for
            // the no-room suggestion.
            didPhoneNumberRequestRepository.sendDidPhoneNum(
                activity as? CtripBaseActivity,
                wrapper.canRequestDidPhoneNum(),
                wrapper.getHotelPhoneDisplayForNoRoomSuggestion(),
                wrapper.getHotelPhoneRealCallForNoRoomSuggestion(),
                wrapper.hotelMasterId
            )
        }
    }
}

/*
 * Fetches a hotel's room list for a detail-page request, finds one room by its encrypted id, and
 * then either shows that room's sub-room dialog (queryRoomAndBook) or goes straight toward booking
 * (queryRoomAndBookWithLogin). Both entry points show a blocking progress dialog, build a fresh
 * HotelDetailWrapper, clear one query flag bit and send the request. The response arrives as a
 * main-looper Handler message, and its callback does the rest. A logged-in user whose room is
 * marked coupon-then-book first sends a coupon request and then opens the booking page whatever
 * the coupon outcome. Otherwise login is started with getRequestCode(). processDialog is state
 * shared by all calls: each showProgress replaces it and schedules its own timed dismiss.
 */
package ctrip.android.hotel.detail.view.header.actions

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.fragment.app.FragmentActivity

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.hotel.common.HotelDetailPageRequest
import ctrip.android.hotel.common.HotelDetailStat
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.HotelRoomListResponse
import ctrip.android.hotel.detail.poi.HotelDetailRequests
import ctrip.android.hotel.detail.view.room.RoomDialogBuilder
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.detail.viewmodel.HotelOrderFillRnTransfer
import ctrip.android.hotel.framework.BaseActivity
import ctrip.android.hotel.framework.service.HotelServiceUICallBack
import ctrip.android.hotel.framework.sotp.HotelSOTPResult
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils
import ctrip.android.hotel.framework.utils.HotelDefine
import ctrip.android.hotel.sender.service.business.coupon.HotelGeneralCouponReceiveRequestWrapper
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.base.component.dialog.CtripDialogExchangeModel
import ctrip.base.component.dialog.CtripDialogManager
import ctrip.base.component.dialog.CtripDialogType
import ctrip.base.component.dialog.CtripProcessDialogFragmentV2
import ctrip.business.login.CtripLoginManager
import ctrip.business.login.CtripLoginModel
import ctrip.foundation.util.threadUtils.ThreadUtils

import org.json.JSONObject

class RoomBookingHelper {

    // progress dialog is dismissed automatically after this delay
    private val delayMillis = 3000L
    /**
     * Passed to goLogin as the activity request code, so the caller can match the login result
     * through getRequestCode().
     */
    private val requestCode = 20483
    /**
     * Holds only the most recent progress dialog, and every dismissProgress call acts on this one
     * reference.
     */
    private var processDialog: CtripProcessDialogFragmentV2? = null

    fun getRequestCode(): Int {
        return requestCode
    }

    /**
     * Searches roomInfoList first and falls back to hourRoomRoomList only when nothing matched
     * there. The first match wins. Null means neither list has the id; callers then do nothing and
     * leave the progress dialog to its timed dismiss.
     */
    private fun findRoomInfo(
        detailWrapper: HotelDetailWrapper,
        encryptedRoomId: String,
    ): HotelRoomInfoWrapper? {
        var result = detailWrapper.roomInfoList.find { it.encryptedRoomId == encryptedRoomId }
        if (result == null && detailWrapper.hourRoomRoomList.isNotEmpty()) {
            result = detailWrapper.hourRoomRoomList.find { it.encryptedRoomId == encryptedRoomId }
        }
        return result
    }

    /**
     * Returns as soon as the request is sent. RoomListHandler later handles the response on the
     * main thread and shows the room dialog instead of booking directly.
     */
    fun queryRoomAndBook(
        activity: CtripBaseActivity?,
        request: HotelDetailPageRequest,
        encryptedRoomId: String,
    ) {
        showProgress(activity)
        val detailWrapper = HotelDetailWrapper().apply {
            setHotelDetailPageRequest(request)
        }
        val roomListHandler =
            Handler(Looper.getMainLooper(), RoomListHandler(detailWrapper, encryptedRoomId, activity))
        val stat = HotelDetailStat()
        // The response reaches the callback in msg.obj; the callbacks read only obj, never the
        // what code.
        val message = roomListHandler.obtainMessage(100100)
        // This request belongs to the new wrapper, so the mask below affects only this query and
        // keeps every other bit, e.g. flag 0x1005 becomes 0x0005 while 0x0005 stays 0x0005.
        val hotelRoomListRequest = detailWrapper.hotelRoomListRequest
        // clear the 0x1000 query flag before requesting the room list
        hotelRoomListRequest.querys.flag =
            hotelRoomListRequest.querys.flag and (0x1000).inv()
        // If the activity is not a BaseActivity, the cast yields null and null is passed on.
        HotelDetailRequests.getInstance().sendRoomListRequest(
            hotelRoomListRequest,
            message,
            stat,
            activity as? BaseActivity,
        )
    }

    /**
     * Sends the same room-list request as queryRoomAndBook, but its callback skips the room dialog
     * and decides between coupon, booking and login right away.
     */
    fun queryRoomAndBookWithLogin(
        activity: CtripBaseActivity?,
        request: HotelDetailPageRequest,
        encryptedRoomId: String,
    ) {
        showProgress(activity)
        val detailWrapper = HotelDetailWrapper().apply {
            setHotelDetailPageRequest(request)
        }
        val roomListHandler = Handler(Looper.getMainLooper(), object :Handler.Callback{
            override fun handleMessage(msg: Message): Boolean {
                // If obj is missing or of another type, nothing runs and the progress dialog
                // closes only through its timer.
                val response: HotelRoomListResponse? = msg.obj as? HotelRoomListResponse
                response?.apply {
                    detailWrapper.roomListResponse = this
                    val roomInfo = findRoomInfo(detailWrapper, encryptedRoomId)
                    roomInfo?.apply {
                        // Login state is read when the response arrives, not when the method was
                        // called.
                        if (HotelUtils.isLogin()) {
                            if(this.isCouponReceiveAndBook){
                                receiveCoupon(
                                    activity,
                                    this,
                                    detailWrapper
                                )
                            }else{
                                openBookingPage(activity, this, detailWrapper)
                            }

                        } else {
                            // Rooms flagged isHuazhuSaleRoom or isBotao use login type 5; all
                            // others use the member login type.
                            val loginModel = if (isHuazhuSaleRoom || isBotao) {
                                CtripLoginModel.LoginModelBuilder(5).creat()
                            } else {
                                CtripLoginModel.LoginModelBuilder(HotelUtils.getMemberLoginType()).creat()
                            }
                            CtripLoginManager.goLogin(
                                loginModel,
                                activity as? Activity,
                                getRequestCode()
                            )
                        }
                        // Runs only when the room was found. A coupon request started above shows
                        // its own progress dialog again in bussinessStar.
                        dismissProgress()
                    }

                }
                return true
            }

        })
        val stat = HotelDetailStat()
        val message = roomListHandler.obtainMessage(100100)
        val hotelRoomListRequest = detailWrapper.hotelRoomListRequest
        // clear the 0x1000 query flag before requesting the room list
        hotelRoomListRequest.querys.flag =
            hotelRoomListRequest.querys.flag and (0x1000).inv()
        HotelDetailRequests.getInstance().sendRoomListRequest(
            hotelRoomListRequest,
            message,
            stat,
            activity as? BaseActivity,
        )
    }

    /**
     * Builds the coupon request from the room's couponDetailInfo plus the wrapper's hotel id.
     * Every success or failure callback ends in openBookingPage, and only the flag stored on the
     * wrapper differs.
     */
    private fun receiveCoupon(
        activity: CtripBaseActivity?,
        roomInfo: HotelRoomInfoWrapper,
        detailWrapper: HotelDetailWrapper
    ) {
        val couponDetailInfo = roomInfo.couponDetailInfo
        val couponRequest = HotelGeneralCouponReceiveRequestWrapper(
            couponDetailInfo.strategyId
        ).apply {
            receiveType  = couponDetailInfo.receiveType
            couponCategory = couponDetailInfo.couponCategory
            hotelId = detailWrapper.hotelId
        }
        HotelClientCommunicationUtils.requestSOTPRequest(
            couponRequest.buildRequest(),
            object : HotelServiceUICallBack {
                // Called when the request starts, replacing any dialog still showing.
                override fun bussinessStar(sotpResult: HotelSOTPResult<*>?) {
                    showProgress(activity)
                }

                override fun bussinessSuccess(sotpResult: HotelSOTPResult<*>?) {
                    dismissProgress()
                    if (sotpResult?.responseBean != null) {
                        couponRequest.handle(sotpResult.responseEntity.responseBean)
                    }
                    // Success is recorded only if the activity is non-null, not finishing and the
                    // coupon was received. Any other case records failure but still opens the
                    // booking page with the same activity.
                    if (activity != null && !activity.isFinishing() && couponRequest.isReceivedSucess) {
                        detailWrapper.isCouponReceivedSuccess  = HotelDefine.COUPON_RECEIVE_SUCCESS
                        openBookingPage(activity, roomInfo, detailWrapper)
                    }else{
                        detailWrapper.isCouponReceivedSuccess  = HotelDefine.COUPON_RECEIVE_FAIL
                        openBookingPage(activity, roomInfo, detailWrapper)
                    }

                }

                override fun bussinessFail(sotpResult: HotelSOTPResult<*>?) {
                    dismissProgress()
                    if (sotpResult?.responseEntity != null) {
                        couponRequest.handleFail(sotpResult.responseEntity.responseBean)
                    }
                    detailWrapper.isCouponReceivedSuccess  = HotelDefine.COUPON_RECEIVE_FAIL
                    openBookingPage(activity, roomInfo, detailWrapper)
                }
            }
        )
    }
    /**
     * Wraps the room as an unselected RoomExtraInfo and logs the booking click before handing off.
     * The log map carries the hotel city id as c3 and isStartBookPage as "1" or "0".
     */
    private fun openBookingPage(activity: CtripBaseActivity?,
                                roomInfo: HotelRoomInfoWrapper,
                                detailWrapper: HotelDetailWrapper){

        val extraInfo = HotelDetailWrapper.RoomExtraInfo().apply {
            roomInfoWrapper = roomInfo
            selected = false
        }
        val hotelOrderFillRnTransfer =
            HotelOrderFillRnTransfer(detailWrapper, extraInfo)
        val logMap = HashMap<String, String>(14).apply {
            put("c3", detailWrapper.hotelCityId.toString())
            put("isStartBookPage", if (detailWrapper.isStartBookPage) "1" else "0")
        }
        HotelActionLogUtil.logTrace("htl_c_app_list_booking_click", null)
        hotelOrderFillRnTransfer.openBookingPage(activity, logMap)

    }
    /**
     * Gathers the display values from the wrapper and room and opens the sub-room dialog.
     */
    private fun openRoomDetail(
        activity: CtripBaseActivity?,
        roomInfo: HotelRoomInfoWrapper,
        detailWrapper: HotelDetailWrapper,
        encryptedRoomId: String
    ) {
        // For a multi-night recommended room the night count comes from the room's own dates,
        // otherwise from the wrapper's check-in and check-out. Both honour isOrderBeforeDawn.
        val dayCount = if (roomInfo.isMultiNightRecommendRoom) HotelUtil.getDayCount(
            roomInfo.multiNightCheckInDate,
            roomInfo.multiNightCheckOutDate, detailWrapper.isOrderBeforeDawn
        )
        else HotelUtil.getDayCount(
            detailWrapper.checkInDate,
            detailWrapper.checkOutDate, detailWrapper.isOrderBeforeDawn
        )
        val quantity = detailWrapper.quantity
        val isOversea = detailWrapper.isOverseaHotel
        val isPickMode = detailWrapper.isPickMode
        val isShowRoomDialogPriceInfoByService =
            detailWrapper.isShowRoomDialogPriceInfoByService
        val isIsHourRoom = detailWrapper.isDisplayTotalRoomPrice
        val isShowMINJUUI = detailWrapper.isShowMINJUUI
        // Pick mode gives 3, any other mode gives 1.
        val isQAMode = if (isPickMode) 3
        else 1
        val overseaShowTotalPrice =
            (detailWrapper.isOverseaHotel  // 海外入住
                    && detailWrapper.isDisplayTotalRoomPrice)//显示总价
        // An empty string when the room has no baseRoomInfo.
        val insuranceTipInfos =
            if (roomInfo.baseRoomInfo != null) detailWrapper.getHotelChildrenPolicyText(
                roomInfo.baseRoomInfo!!.textDicts
            ) else ""
        // HotelRoomInfoWrapper.urlModelMap is reached through the class, so clearing it drops
        // entries from every earlier room before this dialog opens.
        detailWrapper.isFromHourRoomList  = true
        HotelRoomInfoWrapper.urlModelMap.clear()
        HotelActionLogUtil.logTrace("htl_c_app_list_roomcard_click", null)
        // The encryptedRoomId argument is whatever the caller gives; RoomListHandler passes "".
        RoomDialogBuilder.showSubRoomDialog(detailWrapper, roomInfo, activity as? Activity,
            dayCount, quantity,
            isOversea, isPickMode,
            encryptedRoomId, isShowRoomDialogPriceInfoByService,
            isIsHourRoom, isShowMINJUUI,
            "", "0",
            0, isQAMode,
            "", "",
            overseaShowTotalPrice, true, detailWrapper.shouldShowAddPrice(), "", insuranceTipInfos)
    }
    private fun dismissProgress() {
        processDialog?.dismissSelf()
    }
    /**
     * Dismisses the previous dialog first, so only one is tracked. The new one cannot be cancelled
     * by the back key, by touch or by the business cancel flag.
     */
    private fun showProgress(activity: CtripBaseActivity?) {
        dismissProgress()
        val modelBuilder = CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "")
        modelBuilder.setDialogContext("加载中").setBackable(false).setSpaceable(false)
            .setBussinessCancleable(false)
        val dialogFragment = CtripDialogManager.showDialogFragment(
            activity?.supportFragmentManager,
            modelBuilder.creat(),
            null,
            activity as? FragmentActivity
        )
        // If the manager returns another fragment type, processDialog becomes null and later
        // dismiss calls do nothing.
        processDialog = dialogFragment as? CtripProcessDialogFragmentV2

        // When the timer fires, it dismisses whichever dialog processDialog holds at that moment.
        ThreadUtils.postDelayed(object : Runnable {
            override fun run() {
                dismissProgress()
            }
        }, delayMillis)
    }

    /**
     * An inner class so it can call the helper's findRoomInfo, openRoomDetail and progress methods
     * directly.
     */
    private inner class RoomListHandler(
        private val detailWrapper: HotelDetailWrapper,
        private val encryptedRoomId: String,
        private val activity: CtripBaseActivity?,
    ) : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            val response: HotelRoomListResponse? = msg.obj as? HotelRoomListResponse
            response?.apply {
                detailWrapper.roomListResponse = this
                val roomInfo = findRoomInfo(detailWrapper, encryptedRoomId)
                roomInfo?.apply {
                    // Unregistering first leaves at most one listener for this id and tag pair,
                    // even across repeated calls.
                    CtripEventCenter.getInstance().unregister(
                        "HOTEL_DETAIL_MSG_FROM_RN_ID",
                        "HOTEL_DETAIL_BOOK_CLICK_MSG_TAG"
                    )
                    CtripEventCenter.getInstance().register(
                        "HOTEL_DETAIL_MSG_FROM_RN_ID",
                        "HOTEL_DETAIL_BOOK_CLICK_MSG_TAG",  LoginResponseCallback(this,this,  this@RoomListHandler, response)
                    )
                    // The room dialog opens before the progress dialog is dismissed; a later
                    // booking click in it reaches LoginResponseCallback through the event center.
                    openRoomDetail(activity, this, detailWrapper, "")
                    dismissProgress()
                }
            }
            return true
        }

        /**
         * Runs when the event center delivers the booking-click event. It ignores eventName and
         * payload, and detailWrapper here is the enclosing handler's field.
         */
        private inner class LoginResponseCallback(
            private val roomInfo: HotelRoomInfoWrapper,
            private val roomInfoCopy: HotelRoomInfoWrapper,
            private val  handler :  RoomListHandler,
            private val response :  HotelRoomListResponse,
        ) : CtripEventCenter.OnInvokeResponseCallback {
            override fun invokeResponseCallback(eventName: String?, payload: JSONObject?) {
                // Login is checked when the event fires, so a user who logged in after the dialog
                // opened goes straight to coupon or booking.
                if (HotelUtils.isLogin()) {
                    if(roomInfo.isCouponReceiveAndBook){
                        receiveCoupon(
                            handler.activity,
                            roomInfo,
                            detailWrapper
                        )
                    }else{
                        openBookingPage(handler.activity, roomInfo, detailWrapper)
                    }

                } else {
                    val loginModel = if (roomInfo.isHuazhuSaleRoom || roomInfo.isBotao) {
                        CtripLoginModel.LoginModelBuilder(5).creat()
                    } else {
                        CtripLoginModel.LoginModelBuilder(HotelUtils.getMemberLoginType()).creat()
                    }
                    CtripLoginManager.goLogin(
                        loginModel,
                        handler.activity as? Activity,
                        getRequestCode()
                    )
                }
            }
        }
    }
}

/*
 * Backs the hotel detail page's bottom bar for native and Flutter callers: it collects bar data as
 * the header and room parts load, and once both are in it refreshes the chat entrance and starts
 * answering op-red requests from the event center. Favorite taps send a network request whose
 * success flips the local collected flag, saves it, notifies H5 pages and broadcasts the new
 * status. Chat taps go from scheduleOrderInfoMessage through ChatMessageHandler to openImChat,
 * which builds a URL from the shared chat entrance model. Most methods and property getters first
 * ask ASMUtils.getInterface for a replacement keyed by a string and an index; when one is found
 * the call goes to its accessFunc and the local body is skipped. Shared state lives in
 * bottomBarData, loadedMask, collected and subModule, and most queries return false, null or zero
 * until bottomBarData is set.
 */
package ctrip.android.hotel.detail.flutter.present

import android.app.Activity
import android.os.Handler
import android.os.Message

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.hotel.common.ChatConstants
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.HotelFavorOperateRequest
import ctrip.android.hotel.contract.HotelFavorOperateResponse
import ctrip.android.hotel.contract.SearchInitRequest
import ctrip.android.hotel.contract.model.HotelRequestHead
import ctrip.android.hotel.contract.model.OperateTypeEnum
import ctrip.android.hotel.contract.model.OrderInfor
import ctrip.android.hotel.detail.flutter.HotelDetailFlutterEventNames
import ctrip.android.hotel.framework.service.HotelServiceUICallBack
import ctrip.android.hotel.framework.sotp.callback.SyncCallBackT
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils
import ctrip.android.hotel.sender.service.business.detail.HotelDidPhoneNumberRequestRepository
import ctrip.android.hotel.view.UI.utils.HotelLogUtil
import ctrip.android.hotel.view.common.tools.HotelChatControl
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData
import ctrip.android.hotel.view.common.widget.bottombar.IHotelBottomBar
import ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel
import ctrip.android.service.clientinfo.ClientID
import ctrip.android.view.h5.CtripH5Manager
import ctrip.business.login.CtripLoginManager
import ctrip.foundation.config.AppInfoConfig
import ctrip.foundation.util.EncryptUtil
import ctrip.foundation.util.StringUtil

import io.flutter.plugin.common.MethodChannel

import org.json.JSONException
import org.json.JSONObject

/**
 * The page code is compared against "detail" and "gallery" to pick log events and the chat
 * from-page; activity may be null and is passed on to the phone, chat and H5 calls.
 */
class HotelDetailBottomBarPresenter(private val pageCode: String, activity: Activity?) : IHotelBottomBar {

    /**
     * Starting value of loadedMask; zero means neither the header bit nor the room bit has been
     * seen.
     */
    private var initialLoadMask: Int = 0

    /**
     * Bitwise OR of every loadMask passed to updateBottomBarData with non-null data; compared
     * against stateAllMask to decide when loading is complete.
     */
    private var loadedMask: Int = initialLoadMask

    /**
     * Local favorite flag: reset from the bar data once loading completes, flipped by
     * toggleCollectedState after a successful request, and read by sendFavoriteService to choose
     * Add or Delete.
     */
    private var collected: Boolean = false

    /**
     * Returns the same field as getBottomBarData() unless patched; the op-red reply, the favorite
     * broadcasts and ChatMessageHandler all read the data through this property.
     */
    val barData: HotelBottomBarData? //原生及h5的数据
        get() = if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 15) != null) ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 15).accessFunc(15, arrayOf<Any>(), this) as HotelBottomBarData? else bottomBarData

    /**
     * Set through setIsFromFlutterRequest; when true, buildChatUrl keeps the "page_phone"
     * from-page even outside the gallery page.
     */
    private var isFromFlutter: Boolean = false

    val activity: Activity? = activity
        get() = if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 86) != null) ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 86).accessFunc(86, arrayOf<Any>(), this) as Activity? else field

    /**
     * Header-loaded bit: 0x1 shl 1 = 2.
     */
    val stateHeaderMask: Int = 0x1 shl 1
        get() = if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 2) != null) ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 2).accessFunc(2, arrayOf<Any>(), this) as Int else field

    /**
     * Room-loaded bit: 0x1 shl 2 = 4.
     */
    val stateRoomMask: Int = 0x1 shl 2
        get() = if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 3) != null) ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 3).accessFunc(3, arrayOf<Any>(), this) as Int else field

    /**
     * 2 or 4 = 6; loading counts as complete only when loadedMask equals exactly this value.
     */
    val stateAllMask: Int = stateHeaderMask or stateRoomMask
        get() = if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 4) != null) ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 4).accessFunc(4, arrayOf<Any>(), this) as Int else field

    /**
     * Message code used for order-info messages; ChatMessageHandler copies the message object into
     * the chat model only when what matches it.
     */
    val chatMessageWhat: Int = 10000
        get() = if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 5) != null) ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 5).accessFunc(5, arrayOf<Any>(), this) as Int else field


    /**
     * Latest non-null data from updateBottomBarData; it is stored before both load bits are set,
     * so queries see partial data in the meantime.
     */
    private var bottomBarData: HotelBottomBarData? = null

    //构建oplog日志上报的一些信息
    private var hotelShowMode = 0
    /**
     * Stays -1 until setMasterHotelId; logOpRedClick skips values of zero or below, while
     * buildSearchInitRequest sends the value unchanged.
     */
    private var masterHotelId = -1


    /**
     * startIndex through gBackUrl, plus sourceCode, can be read from outside but are written only
     * together, by setSearchParams.
     */
    var startIndex = 0
        get() = if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 20) != null) ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 20).accessFunc(20, arrayOf<Any>(), this) as Int else field
        private set
    var endIndex = 0
        get() = if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 24) != null) ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 24).accessFunc(24, arrayOf<Any>(), this) as Int else field
        private set
    var gScent = ""
        get() = if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 26) != null) ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 26).accessFunc(26, arrayOf<Any>(), this) as String else field
        private set
    var adultCount = 0
        get() = if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 28) != null) ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 28).accessFunc(28, arrayOf<Any>(), this) as Int else field
        private set
    var isSearchResult = false
        get() = if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 30) != null) ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 30).accessFunc(30, arrayOf<Any>(), this) as Boolean else field
        private set
    var isFromList = false
        get() = if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 32) != null) ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 32).accessFunc(32, arrayOf<Any>(), this) as Boolean else field
        private set
    var gBackUrl = ""
        get() = if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 34) != null) ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 34).accessFunc(34, arrayOf<Any>(), this) as String else field
        private set
    /**
     * Matched against the constructor's pageCode, and askOwnerPageCode against subModule, when
     * buildChatUrl chooses the from-page.
     */
    private val detailPageCode = "detail"
    private val galleryPageCode = "gallery"
    private val askOwnerPageCode = "ask_hotel_owner"

    var sourceCode = 0
        get() = if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 22) != null) ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 22).accessFunc(22, arrayOf<Any>(), this) as Int else field
        private set
    private var subModule = "" // 子模块 用于chat参数
    /**
     * Receives the message handed out by scheduleOrderInfoMessage and then opens the chat through
     * this presenter.
     */
    private val messageHandler = ChatMessageHandler(this)
    private val didPhoneRepository = HotelDidPhoneNumberRequestRepository()
    /**
     * Built with the no-argument Handler constructor, so posted work runs on the looper of the
     * thread that created the presenter; favorite success handling runs here.
     */
    private val handler = Handler()

    /**
     * Overwrites only the local flag, not the bar data or the saved status; a later completed load
     * resets it from the bar data.
     */
    fun setCollected(b: Boolean) {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 14) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 14).accessFunc(14, arrayOf<Any>(b), this)
            return
        }
        collected = b
    }

    override fun setIsFromFlutterRequest(isfrom: Boolean) {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 36) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 36).accessFunc(36, arrayOf<Any>(isfrom), this)
            return
        }
        isFromFlutter = isfrom
    }

    fun getLoadedMask(): Int {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 11) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 11).accessFunc(11, arrayOf<Any>(), this) as Int
        }
        return loadedMask
    }

    fun setMasterHotelId(masterHotelId: Int) {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 37) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 37).accessFunc(37, arrayOf<Any>(masterHotelId), this)
            return
        }
        this.masterHotelId = masterHotelId
    }

    fun setSearchParams(startIndex: Int, endIndex: Int, gScent: String, adultCount: Int, isSearchResult: Boolean, isFromList: Boolean, gBackUrl: String, sourceCode: Int) {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 38) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 38).accessFunc(38, arrayOf<Any>(startIndex, endIndex, gScent, adultCount, isSearchResult, isFromList, gBackUrl, sourceCode), this)
            return
        }
        this.startIndex = startIndex
        this.endIndex = endIndex
        this.gScent = gScent
        this.adultCount = adultCount
        this.isSearchResult = isSearchResult
        this.isFromList = isFromList
        this.gBackUrl = gBackUrl
        this.sourceCode = sourceCode
    }

    fun setHotelShowMode(hotelShowMode: Int) {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 44) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 44).accessFunc(44, arrayOf<Any>(hotelShowMode), this)
            return
        }
        this.hotelShowMode = hotelShowMode
    }

    /**
     * Null data is ignored and leaves the mask unchanged. Example: header data with loadMask 2
     * makes loadedMask 2, which is not 6, so it returns; room data with loadMask 4 then makes it 6
     * and the remaining steps run. After that, every further non-null update runs them again.
     */
    fun updateBottomBarData(loadMask: Int, bottomBarData: HotelBottomBarData?) {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 45) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 45).accessFunc(45, arrayOf<Any?>(loadMask, bottomBarData), this)
            return
        }
        if (bottomBarData != null) {
            this.bottomBarData = bottomBarData
            this.loadedMask = this.loadedMask or loadMask
            // 头部和房型数据都加载完成后才继续
            if (this.loadedMask != stateAllMask) {
                return
            }
            // The check-room trace is logged only when the page code is "gallery".
            if (isGalleryPage()) {
                logCheckRoomShow()
            }
            // Re-syncs the local flag from the data, discarding any earlier setCollected value; it
            // is false when the data is null.
            collected = this.bottomBarData?.isCollectedHotel() ?: false
            // Runs only on complete data, because it registers the chat URL model and the op-red
            // listener.
            refreshChatEntrance()
        }
    }

    override fun getBottomBarData(): HotelBottomBarData? {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 47) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 47).accessFunc(47, arrayOf<Any>(), this) as HotelBottomBarData?
        }
        return bottomBarData
    }

    override fun getMasterHotelId(): Int {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 46) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 46).accessFunc(46, arrayOf<Any>(), this) as Int
        }
        return masterHotelId
    }

    override fun isHideNetHot(): Boolean {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 48) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 48).accessFunc(48, arrayOf<Any>(), this) as Boolean
        }
        // True when any test holds. With no bar data the last test (isInEBKWhiteList() != true) is
        // true, so the result is true. Example: in the white list, show mode 0, not flagship, not
        // simple style gives false.
        return isFlagShipStoreHotel() || hotelShowMode == 1 || bottomBarData?.isShowSimpleDetailStyle() == true || bottomBarData?.isInEBKWhiteList() != true
    }

    fun logOpRedClick() {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 49) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 49).accessFunc(49, arrayOf<Any>(), this)
            return
        }
        // Nothing is logged until setMasterHotelId supplies a positive id.
        if (masterHotelId <= 0) return
        val map = HashMap<String, String>()
        try {
            map["masterhotelid"] = masterHotelId.toString()
        } catch (e: Exception) {
        }

        HotelActionLogUtil.logCode("c_goto_redOp_1st", map)
    }

    override fun sendOrderInfoListForImService() {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 50) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 50).accessFunc(50, arrayOf<Any>(), this)
            return
        }
        // An empty sub-module makes ChatMessageHandler log the op-red click before opening the
        // chat.
        scheduleOrderInfoMessage("")
    }

    /**
     * Clears every pending message and callback on messageHandler, so repeated taps cannot queue
     * up, then hands a fresh message with what 10000 to HotelChatControl. When that message
     * reaches messageHandler, handleMessage stores any order list and calls openImChat with this
     * sub-module.
     */
    fun scheduleOrderInfoMessage(subModule: String) {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 51) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 51).accessFunc(51, arrayOf<Any>(subModule), this)
            return
        }

        //移除消息 防止多次点击叠加消息
        messageHandler.removeCallbacksAndMessages(null)
        // The sub-module is kept on the handler, not on the presenter, until handleMessage passes
        // it to openImChat.
        messageHandler.setSubModule(subModule)
        HotelChatControl.sendOrderInfoListForImService(messageHandler.obtainMessage(chatMessageWhat))
    }

    /**
     * Stores subModule first because buildChatUrl reads it to pick the from-page. An empty URL
     * stops here with nothing logged; otherwise the click is traced and the H5 page opened, and
     * any exception from those two calls is swallowed.
     */
    fun openImChat(subModule: String) {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 52) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 52).accessFunc(52, arrayOf<Any>(subModule), this)
            return
        }
        this.subModule = subModule
        val chatUrl = buildChatUrl()
        if (chatUrl.isEmpty()) return
        // The trace page code follows isOversea(), which is false while no bar data is set.
        val pageCode = if (isOversea()) "hotel_oversea_detail" else "hotel_inland_detail"
        HotelLogUtil.traceClickIMEntrace(bottomBarData?.getHotelMasterId() ?: 0, pageCode)
        try {
            HotelUtils.updateShowNetHotRemindTime(activity, "EBK")
            HotelUtils.goHotelH5Page(activity, chatUrl)
        } catch (e: Exception) {
        }
    }

    /**
     * Listens for "event_FetchOpRed" under the "HOTEL_DETAIL_MSG_FROM_RN_ID" tag and replies with
     * "event_ShowOpRed"; unregisterOpRedEvent removes the same pair. refreshChatEntrance calls
     * this on every completed update.
     */
    fun registerOpRedEvent() {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 53) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 53).accessFunc(53, arrayOf<Any>(), this)
            return
        }

        CtripEventCenter.getInstance().register("HOTEL_DETAIL_MSG_FROM_RN_ID", "event_FetchOpRed", object : CtripEventCenter.OnInvokeResponseCallback {
            override fun invokeResponseCallback(s: String?, json: JSONObject?) {
                if (ASMUtils.getInterface("5e959d3ded1335632ddf681802907f7d", 1) != null) {
                    ASMUtils.getInterface("5e959d3ded1335632ddf681802907f7d", 1).accessFunc(1, arrayOf<Any?>(s, json), this)
                    return
                }
                // Replies only when the chat entrance model has a non-empty bu; otherwise the
                // request gets no answer.
                if (hasChatUrl()) {
                    try {
                        val data: JSONObject = JSONObject()
                        // isEBK uses the strings "1"/"2", isEBKNewUI uses "1"/"0", and showopIcon
                        // is the integer 1 or 0; any exception while building or sending is
                        // swallowed.
                        data.put("isEBK", if (barData?.isInEBKWhiteList() == true) "1" else "2")
                        data.put("bu", barData?.getChatEntranceModel()?.bu)
                        data.put("isEBKNewUI", if (HotelUtils.isShowEBKStyle(barData?.getChatEntranceModel()?.bu)) "1" else "0")
                        data.put("opredtitle", HotelUtils.getChatEntranceTitle(barData?.getChatEntranceModel()?.bu, isHomeStay()))
                        data.put("showopIcon", if (HotelUtils.canShowNetHotRemindTime(activity, barData?.getChatEntranceModel()?.bu)) 1 else 0)
                        data.put("hotelid", barData?.getHotelMasterId())
                        data.put("unReadCount", barData?.getOpChatUnReadMessageCount())
                        CtripEventCenter.getInstance().sendMessage("event_ShowOpRed", data)
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }

    /**
     * Runs in this order: HotelChatControl adjusts the entrance on the bar data, the chat URL
     * model is registered under the master hotel id (0 when absent), the op-red listener is
     * registered again, then the entrance title is set from bu and the home-stay flag.
     */
    fun refreshChatEntrance() {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 54) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 54).accessFunc(54, arrayOf<Any>(), this)
            return
        }
        HotelChatControl.controlChatEntrance(bottomBarData)
        addChatUrlModel(bottomBarData?.getHotelMasterId() ?: 0, bottomBarData?.getChatEntranceModel())
        registerOpRedEvent()
        bottomBarData?.getChatEntranceModel()?.showTitle = HotelUtils.getChatEntranceTitle(bottomBarData?.getChatEntranceModel()?.bu, isHomeStay())
    }


    /**
     * Registers the master id and chat entrance model read from bottomBarData at call time with
     * HotelRoomInfoWrapper.
     */
    private fun addChatUrlModel(masterId: Int, model: ChatEntranceURLParamsViewModel?) {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 55) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 55).accessFunc(55, arrayOf<Any?>(masterId, model), this)
            return
        }
        HotelRoomInfoWrapper.addChatUrlModel(bottomBarData?.getHotelMasterId() ?: 0, bottomBarData?.getChatEntranceModel())
    }

    /**
     * True only when a chat entrance model exists and its bu is neither null nor empty.
     */
    private fun hasChatUrl(): Boolean {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 56) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 56).accessFunc(56, arrayOf<Any>(), this) as Boolean
        }
        val chatEntranceModel = bottomBarData?.getChatEntranceModel()
        return !StringUtil.emptyOrNull(if (chatEntranceModel == null) null else chatEntranceModel.bu)
    }

    fun isGalleryPage(): Boolean {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 57) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 57).accessFunc(57, arrayOf<Any>(), this) as Boolean
        }
        // Exact string match against "gallery".
        return galleryPageCode == pageCode
    }

    override fun isFlagShipStoreHotel(): Boolean {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 58) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 58).accessFunc(58, arrayOf<Any>(), this) as Boolean
        }
        return bottomBarData?.isFlagShipStoreHotel() ?: false
    }

    override fun isRoomAllFull(): Boolean {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 60) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 60).accessFunc(60, arrayOf<Any>(), this) as Boolean
        }
        return bottomBarData?.isRoomAllFull() ?: false
    }

    /**
     * This getter and the three that follow return null while bottomBarData is null;
     * buildFavorRequest turns the null ids into 0.
     */
    fun getHotelCityId(): Int? {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 61) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 61).accessFunc(61, arrayOf<Any>(), this) as Int?
        }
        return bottomBarData?.getHotelCityId()
    }

    fun getHotelId(): Int? {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 62) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 62).accessFunc(62, arrayOf<Any>(), this) as Int?
        }
        return bottomBarData?.getHotelId()
    }

    fun getCheckInDate(): String? {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 63) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 63).accessFunc(63, arrayOf<Any>(), this) as String?
        }
        return bottomBarData?.getCheckIn()
    }

    fun getCheckOutDate(): String? {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 64) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 64).accessFunc(64, arrayOf<Any>(), this) as String?
        }
        return bottomBarData?.getCheckOut()
    }

    /**
     * Mutates the shared chat entrance model: room ids above zero are reset to 0, the model is
     * registered again, and its hcfp, and possibly groupId, are overwritten before
     * HotelChatControl turns the URL map into a string.
     */
    fun buildChatUrl(): String {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 66) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 66).accessFunc(66, arrayOf<Any>(), this) as String
        }
        val chatEntranceModel = bottomBarData?.getChatEntranceModel()
        if ((chatEntranceModel?.baseRoomID ?: 0) > 0) {
            chatEntranceModel?.baseRoomID = 0
        }
        if ((chatEntranceModel?.roomId ?: 0) > 0) {
            chatEntranceModel?.roomId = 0
        }
        addChatUrlModel(bottomBarData?.getHotelMasterId() ?: 0, chatEntranceModel)
        var fromPage = "page_phone"
        // The from-page becomes "page_hoteldetail" only off the gallery page and not from Flutter.
        // Example: pageCode "detail" with isFromFlutter false gives "page_hoteldetail"; with
        // isFromFlutter true it stays "page_phone".
        if (galleryPageCode != pageCode && !isFromFlutter) {
            fromPage = "page_hoteldetail"
        }
        // Checked last, so it overrides both earlier values: pageCode "detail" with subModule
        // "ask_hotel_owner" always yields "page_ask_hotel_owner".
        if (detailPageCode == pageCode && subModule == askOwnerPageCode) {
            fromPage = "page_ask_hotel_owner"
        }

        chatEntranceModel?.hcfp = ChatConstants.getFromPage(chatEntranceModel, fromPage)
        val urlMap = HotelChatControl.getPresaleEntranceUrl(chatEntranceModel)
        // groupId is copied back onto the model only when the URL map exists and contains that
        // key.
        if (urlMap != null && urlMap.containsKey("groupId")) {
            chatEntranceModel?.groupId = urlMap["groupId"].toString() + ""
        }

        val chatUrlByMap = HotelChatControl.getChatUrlByMap(urlMap)
        return chatUrlByMap
    }

    fun isOversea(): Boolean {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 67) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 67).accessFunc(67, arrayOf<Any>(), this) as Boolean
        }
        return bottomBarData?.isOversea() ?: false
    }

    override fun isCollected(): Boolean {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 68) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 68).accessFunc(68, arrayOf<Any>(), this) as Boolean
        }
        return collected
    }

    override fun goToHotelDetailPageRoomList() {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 72) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 72).accessFunc(72, arrayOf<Any>(), this)
            return
        }
    }

    /**
     * Null city or hotel ids become 0; the check-in and check-out dates stay null when no bar data
     * is set.
     */
    private fun buildFavorRequest(operateType: OperateTypeEnum): HotelFavorOperateRequest {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 70) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 70).accessFunc(70, arrayOf<Any>(operateType), this) as HotelFavorOperateRequest
        }
        val requestBody = HotelFavorOperateRequest()
        requestBody.cityId = getHotelCityId() ?: 0
        requestBody.hotelID = getHotelId() ?: 0
        requestBody.operateType = operateType
        requestBody.checkInDate = getCheckInDate()
        requestBody.checkOutDate = getCheckOutDate()
        return requestBody
    }

    /**
     * The operation comes from the local flag: not collected adds, collected deletes. The flag
     * changes only after the request succeeds.
     */
    override fun sendFavoriteService(isFromTitleBar: Boolean) {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 71) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 71).accessFunc(71, arrayOf<Any>(isFromTitleBar), this)
            return
        }
        if (!collected) {
            requestFavorite(OperateTypeEnum.Add, isFromTitleBar)
        } else {
            requestFavorite(OperateTypeEnum.Delete, isFromTitleBar)
        }
    }

    /**
     * Check requests are dropped before any request is built. Add and Delete each log one of four
     * trace names chosen by operation and isOversea(); for example, Delete on an overseas hotel
     * logs "o_hotel_oversea_detail_favorite_cancel_click".
     */
    fun requestFavorite(type: OperateTypeEnum, isFromTitleBar: Boolean) {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 73) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 73).accessFunc(73, arrayOf<Any>(type, isFromTitleBar), this)
            return
        }
        if (type == OperateTypeEnum.Check) {
            return
        }
        val request = buildFavorRequest(type)
        if (type == OperateTypeEnum.Add || type == OperateTypeEnum.Delete) {
            val params = HashMap<String, Any>()
            params["hotelid"] = request.hotelID
            // price falls back to an empty string when no bar data is set.
            params["price"] = bottomBarData?.getMinPriceTraceInfo() ?: ""
            val actionName = if (type == OperateTypeEnum.Add) {
                if (isOversea()) "o_hotel_oversea_detail_favorite_click" else "o_hotel_inland_detail_favorite_click"
            } else {
                if (isOversea()) "o_hotel_oversea_detail_favorite_cancel_click" else "o_hotel_inland_detail_favorite_cancel_click"
            }
            HotelActionLogUtil.logTrace(actionName, params)
        }

        HotelClientCommunicationUtils.requestCommonRequest(request, object : SyncCallBackT<HotelFavorOperateResponse>() {

            override fun sycnSuccess(response: HotelFavorOperateResponse?) {
                if (ASMUtils.getInterface("0215f6ea713bebb04bb75ea0edaec90e", 2) != null) {
                    ASMUtils.getInterface("0215f6ea713bebb04bb75ea0edaec90e", 2).accessFunc(2, arrayOf<Any?>(response), this)
                    return
                }
                // Success handling is posted to handler, so the state change and the broadcasts
                // run on the presenter's thread.
                handler.post(object : Runnable {
                    override fun run() {
                        if (ASMUtils.getInterface("b3eb9c154ac9c6f4d794a21badca1162", 1) != null) {
                            ASMUtils.getInterface("b3eb9c154ac9c6f4d794a21badca1162", 1).accessFunc(1, arrayOf(), this)
                            return
                        }
                        // The toggle runs before the broadcasts so that both events read the
                        // flipped status back from barData.
                        toggleCollectedState()

                        val data: JSONObject = JSONObject()
                        data.put("success", "1")
                        data.put("status", barData?.isCollectedHotel())
                        CtripEventCenter.getInstance().sendMessage("HOTEL_FAVORITE_MSG", data)

                        val json2: JSONObject = JSONObject()
                        json2.put("status", barData?.isCollectedHotel())
                        json2.put("hotelid", barData?.getHotelMasterId())
                        CtripEventCenter.getInstance().sendMessage(HotelDetailFlutterEventNames.getFavoriteStatusEvent(), json2)
                    }
                })
            }

            override fun sycnFail(response: HotelFavorOperateResponse?) {
                if (ASMUtils.getInterface("0215f6ea713bebb04bb75ea0edaec90e", 1) != null) {
                    ASMUtils.getInterface("0215f6ea713bebb04bb75ea0edaec90e", 1).accessFunc(1, arrayOf<Any?>(response), this)
                    return
                }
                // Failure is not posted through handler and runs on the callback's own thread; it
                // reports status false whatever the operation, and adds the type under
                // operationType.
                val data: JSONObject = JSONObject()
                data.put("success", "0")
                data.put("status", false)
                data.put("operationType", type)
                CtripEventCenter.getInstance().sendMessage("HOTEL_FAVORITE_MSG", data)

                val json2: JSONObject = JSONObject()
                json2.put("status", false)
                json2.put("hotelid", barData?.getHotelMasterId())
                CtripEventCenter.getInstance().sendMessage(HotelDetailFlutterEventNames.getFavoriteStatusEvent(), json2)
            }
        }, "requestCommonRequest")
    }

    /**
     * Flips the flag rather than setting it, so the result is right only while collected still
     * matches the operation that was requested. Order: flip, save the status under the hotel id (0
     * when absent), notify H5 pages, then write the value into the bar data.
     */
    private fun toggleCollectedState() {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 74) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 74).accessFunc(74, arrayOf<Any>(), this)
            return
        }
        collected = !collected
        HotelUtils.saveFavoriteStatus(getHotelId() ?: 0, collected)
        notifyH5Favorite()
        bottomBarData?.setCollectedHotel(collected)
    }

    private fun notifyH5Favorite() {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 75) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 75).accessFunc(75, arrayOf<Any>(), this)
            return
        }
        // The payload carries biz "hotel" and update 1; a JSONException while building or sending
        // it is swallowed.
        val params = JSONObject()
        try {
            params.put("biz", "hotel")
            params.put("update", 1)
            CtripH5Manager.notifyHTML5(activity, params)
        } catch (e: JSONException) {
        }
    }

    fun isHomeStay(): Boolean {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 76) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 76).accessFunc(76, arrayOf<Any>(), this) as Boolean
        }
        return if (bottomBarData == null) false else bottomBarData!!.isHomeStay()
    }

    fun logCheckRoomShow() {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 77) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 77).accessFunc(77, arrayOf<Any>(), this)
            return
        }
        // Logged with an empty parameter map.
        HotelActionLogUtil.logTrace("htl_c_app_checkroom_show", HashMap<String, Any>())
    }

    override fun sendGetUnreadConversation(callbacksss: MethodChannel.Result) {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 78) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 78).accessFunc(78, arrayOf<Any>(callbacksss), this)
            return
        }
        // With no bar data or a master id of 0 it returns without ever calling callbacksss.
        if (bottomBarData == null || bottomBarData?.getHotelMasterId() == 0) return
        val callback = JSONObject()
        // The same JSON object is passed both to UnreadCountRunnable and to HotelChatControl.
        val timeOutRunnable = UnreadCountRunnable(callback, callbacksss)
        HotelChatControl.sendGetUnreadConversation(activity, "${bottomBarData!!.getHotelMasterId()}", callback, timeOutRunnable)
    }

    override fun sendDidPhoneNum() {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 79) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 79).accessFunc(79, arrayOf<Any>(), this)
            return
        }
        // activity must be an instance of the base activity class it is cast to on the next line,
        // or the cast throws.
        if (activity == null || didPhoneRepository == null) return
        // Each bar-data value passes as null when no bar data is set.
        didPhoneRepository.sendDidPhoneNum(activity as CtripBaseActivity, bottomBarData?.getCanRequestDidPhoneNum(), bottomBarData?.getHotelPhoneDisplayForNoRoomSuggestion(), bottomBarData?.getHotelPhoneRealCallForNoRoomSuggestion(), bottomBarData?.getHotelMasterId())

        // Logged after the request has started; logDidPhoneClick skips a null id.
        logDidPhoneClick(bottomBarData?.getHotelMasterId())
    }

    fun sendSotpSearchInit(result: MethodChannel.Result) {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 80) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 80).accessFunc(80, arrayOf<Any>(result), this)
            return
        }
        // BarrageResultCallback answers the Flutter result: an error with the code as a string on
        // failure, success(null) otherwise.
        HotelClientCommunicationUtils.requestSOTPRequest(buildSearchInitRequest(), BarrageResultCallback(result), activity)
    }

    fun buildSearchInitRequest(): SearchInitRequest {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 81) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 81).accessFunc(81, arrayOf<Any>(), this) as SearchInitRequest
        }
        // hotelId is masterHotelId, so it is -1 if setMasterHotelId was never called.
        val requestBody = SearchInitRequest()
        requestBody.hotelId = masterHotelId

        val head = HotelRequestHead()
        head.clientId = ClientID.getClientID()
        head.clientVersion = AppInfoConfig.getAppInnerVersionCode()
        // The logged-in user's id is encrypted with EncryptUtil before it goes into the head.
        head.uid = EncryptUtil.encrypt(CtripLoginManager.getUserModel().userID)
        head.group = "ctrip"

        requestBody.hotelHead = head

        requestBody.requestType = 4

        return requestBody
    }

    override fun isRoomEmpty(): Boolean {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 82) != null) {
            return ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 82).accessFunc(82, arrayOf<Any>(), this) as Boolean
        }
        return bottomBarData?.isEmptyRooms() ?: false
    }

    fun logDidPhoneClick(integer: Int?) {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 83) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 83).accessFunc(83, arrayOf<Any?>(integer), this)
            return
        }
        if (integer == null) return
        val actionName = "HTL_c_dtl_ms_did_click"
        val paramMaps = LinkedHashMap<String, Any>()
        paramMaps["masterhotelid"] = integer
        HotelActionLogUtil.logCode(actionName, paramMaps)
    }

    fun unregisterOpRedEvent() {
        if (ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 84) != null) {
            ASMUtils.getInterface("2befad800760f645aaa3cf58898e7ca7", 84).accessFunc(84, arrayOf<Any>(), this)
            return
        }

        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_MSG_FROM_RN_ID", "event_FetchOpRed")
    }

    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that created the presenter.
     */
    class ChatMessageHandler(private val presenter: HotelDetailBottomBarPresenter) : Handler() {
        private var subModule: String = ""
        fun setSubModule(subModule: String) {
            if (ASMUtils.getInterface("90e9fdd4cc575983a046400aa3cac284", 2) != null) {
                ASMUtils.getInterface("90e9fdd4cc575983a046400aa3cac284", 2).accessFunc(2, arrayOf<Any>(subModule), this)
                return
            }
            this.subModule = subModule
        }

        /**
         * Every message opens the chat. Only a message whose what equals chatMessageWhat and whose
         * obj is non-null also has its object stored on the chat entrance model as the order list.
         */
        override fun handleMessage(msg: Message?) {
            if (ASMUtils.getInterface("90e9fdd4cc575983a046400aa3cac284", 3) != null) {
                ASMUtils.getInterface("90e9fdd4cc575983a046400aa3cac284", 3).accessFunc(3, arrayOf<Any?>(msg), this)
                return
            }
            val what = msg?.what
            if (what != null && what == presenter.chatMessageWhat && msg?.obj != null) {

                try {
                    // An object that is not an ArrayList makes the cast throw; the exception is
                    // swallowed and the chat still opens.
                    presenter.barData?.getChatEntranceModel()
                            ?.orderInfoLists = msg.obj as ArrayList<OrderInfor>
                } catch (e: Exception) {
                }
            }

            // The op-red click is logged only for an empty sub-module, which is what
            // sendOrderInfoListForImService passes.
            if (StringUtil.isEmpty(subModule)) {
                presenter.logOpRedClick()
            }

            presenter.openImChat(subModule)
        }
    }

    /**
     * Adapts the service UI callback to a Flutter MethodChannel.Result; each outcome answers the
     * result, with no payload on success.
     */
    class BarrageResultCallback(private val result: MethodChannel.Result) : HotelServiceUICallBack {

        override fun onUIFailed(errCode: Int, `object`: Any?, msg: String?) {
            result.error(errCode.toString(), msg, null)
        }

        override fun onUISuccess(`object`: Any?, msg: String?) {
            result.success(null)
        }

        override fun callBack(result: Any?) {
        }
    }
}

/*
 * Holds the state a hotel list map works from: the map view, a visibility flag, the selected hotel
 * and index, a reduced cache of hotel view models and a loading manager, all resting on the given
 * HotelListCacheBean. updateHotelList builds that cache from the cache bean's hotelList. It trims
 * long lists to a window around the passed hotel, puts the stored selectedHotel first and records
 * in selectedIndex where the passed hotel lands. The open hooks hasMoreHotels, onPositionChanged,
 * onMapStatusChanged, onMapShow, onMapHide and onMapRelease have empty or fixed bodies here and
 * can be overridden by subclasses. The session helpers write ids both to the cache bean and to
 * cookies. Each method first tries an ASMUtils handler under its own index and skips its body when
 * one is found.
 */
package ctrip.android.hotel.list.flutter.map.animation

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.hotel.framework.cookie.HotelCookieBusiness
import ctrip.android.hotel.view.UI.list.map.view.HotelListUnitedMapView
import ctrip.android.hotel.view.common.tools.HotelLoadingManger
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel
import java.util.UUID
import kotlin.math.max
import kotlin.math.min

/**
 * hotel list map data
 */
open class HotelListMapData(private val activity: CtripBaseActivity, private val cacheBean: HotelListCacheBean?) {

    /*大地图控制类*/
    private var mapView: HotelListUnitedMapView? = null

    /*列表页是否加载*/
    private val listLoaded = false

    /*地图是否显示 默认不显示*/
    private var mapVisible = false

    /*列表页外层选择的酒店*/
    private var selectedHotel: WiseHotelInfoViewModel? = null

    /*列表页下标*/
    private var selectedIndex = -1

    /*可能会用到的酒店缓存*/
    private val hotelViewModels: MutableList<WiseHotelInfoViewModel> = ArrayList()

    /*loading控制类*/
    private var loadingManager: HotelLoadingManger? = HotelLoadingManger()
    fun getActivity(): CtripBaseActivity {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 33)
        if (patchFix2 != null) {
            return patchFix2.accessFunc(
                33,
                arrayOf(),
                this
            ) as CtripBaseActivity
        }
        return activity
    }

    fun getCacheBean(): HotelListCacheBean? {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 34)
        if (patchFix2 != null) {
            return patchFix2.accessFunc(
                34,
                arrayOf(),
                this
            ) as HotelListCacheBean?
        }
        return cacheBean
    }

    fun getMapView(): HotelListUnitedMapView? {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 1)
        if (patchFix2 != null) {
            return patchFix2.accessFunc(1, arrayOf(), this) as HotelListUnitedMapView?
        }
        return mapView
    }

    fun setMapView(mapView: HotelListUnitedMapView?) {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 2)
        if (patchFix2 != null) {
            patchFix2.accessFunc(2, arrayOf(mapView), this)
            return
        }
        this.mapView = mapView
    }

    fun isListLoaded(): Boolean {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 3)
        if (patchFix2 != null) {
            return patchFix2.accessFunc(3, arrayOf(), this) as Boolean
        }
        return listLoaded
    }

    /**
     * A handler receives the flag as a byte, 1 for true and 0 for false, rather than as a Boolean;
     * onMapStatusChanged encodes isVisible the same way.
     */
    fun setMapVisible(mapVisible: Boolean) {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 6)
        if (patchFix2 != null) {
            patchFix2.accessFunc(6, arrayOf(if (mapVisible) 1.toByte() else 0.toByte()), this)
            return
        }
        this.mapVisible = mapVisible
    }

    fun isMapVisible(): Boolean {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 5)
        if (patchFix2 != null) {
            return patchFix2.accessFunc(5, arrayOf(), this) as Boolean
        }
        return mapVisible
    }

    /**
     * No range check is made here, and the next updateHotelList call overwrites whatever is set.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 8)
        if (patchFix2 != null) {
            patchFix2.accessFunc(8, arrayOf(selectedIndex), this)
            return
        }
        this.selectedIndex = selectedIndex
    }

    fun getSelectedIndex(): Int {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 7)
        if (patchFix2 != null) {
            return patchFix2.accessFunc(7, arrayOf(), this) as Int
        }
        return selectedIndex
    }

    fun setSelectedHotel(selectedHotel: WiseHotelInfoViewModel?) {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 10)
        if (patchFix2 != null) {
            patchFix2.accessFunc(10, arrayOf(selectedHotel), this)
            return
        }
        this.selectedHotel = selectedHotel
    }

    fun getSelectedHotel(): WiseHotelInfoViewModel? {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 9)
        if (patchFix2 != null) {
            return patchFix2.accessFunc(
                9,
                arrayOf(),
                this
            ) as WiseHotelInfoViewModel?
        }
        return selectedHotel
    }

    /**
     * Returns the backing list itself, so a later updateHotelList call changes what an earlier
     * caller holds.
     */
    fun getHotelViewModels(): List<WiseHotelInfoViewModel> {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 11)
        if (patchFix2 != null) {
            return patchFix2.accessFunc(
                11,
                arrayOf(),
                this
            ) as List<WiseHotelInfoViewModel>
        }
        return hotelViewModels
    }

    /**
     * Passing null makes showLoading and hideLoading do nothing.
     */
    fun setLoadingManager(loadingManager: HotelLoadingManger?) {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 13)
        if (patchFix2 != null) {
            patchFix2.accessFunc(13, arrayOf(loadingManager), this)
            return
        }
        this.loadingManager = loadingManager
    }

    /**
     * The base answer is always false; subclasses may override it.
     */
    open fun hasMoreHotels(): Boolean {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 20)
        if (patchFix2 != null) {
            return patchFix2.accessFunc(20, arrayOf(), this) as Boolean
        }
        return false
    }

    /**
     * Empty in the base class; a handler receives the position boxed in the argument array.
     */
    open fun onPositionChanged(position: Int) {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 21)
        if (patchFix2 != null) {
            patchFix2.accessFunc(21, arrayOf(position), this)
            return
        }
    }

    open fun onMapStatusChanged(isVisible: Boolean, status: Int) {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 31)
        if (patchFix2 != null) {
            patchFix2.accessFunc(31, arrayOf<Any>(if (isVisible) 1.toByte() else 0.toByte(), status), this)
            return
        }
    }

    fun isSameCity(): Boolean {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 14)
        if (patchFix2 != null) {
            return patchFix2.accessFunc(14, arrayOf(), this) as Boolean
        }

        // True only when the first hotel's cityID equals zoneInfoCityId, with a missing first
        // hotel or city counted as 0. For example, first cityID 2 with zoneInfoCityId 2 gives true
        // and with 3 gives false. A null or empty list falls through to false.
        cacheBean?.hotelList?.let {
            if (it.isNotEmpty()) {
                val cityID = it[0]?.hotelBasicInfo?.cityID ?: 0
                return cacheBean?.zoneInfoCityId == cityID
            }
        }
        return false
    }

    fun hasRectangleCoordinate(cacheBean: HotelListCacheBean?): Boolean {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 15)
        if (patchFix2 != null) {
            return patchFix2.accessFunc(
                15,
                arrayOf(cacheBean),
                this
            ) as Boolean
        }
        // Checks the parameter, not the constructor's cacheBean: it is true only when that bean
        // has a last successful request with a non-empty rectangleCoordinate.
        return cacheBean != null && cacheBean.lastSuccessRequest != null && cacheBean.lastSuccessRequest.rectangleCoordinate != null && !cacheBean.lastSuccessRequest.rectangleCoordinate.isEmpty()
    }

    /**
     * onMapShow, onMapHide and onMapRelease have empty bodies here, so the base class reacts to
     * none of these events.
     */
    open fun onMapShow() {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 28)
        if (patchFix2 != null) {
            patchFix2.accessFunc(28, arrayOf(), this)
            return
        }

    }

    open fun onMapHide() {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 29)
        if (patchFix2 != null) {
            patchFix2.accessFunc(29, arrayOf(), this)
            return
        }
    }

    open fun onMapRelease() {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 30)
        if (patchFix2 != null) {
            patchFix2.accessFunc(30, arrayOf(), this)
            return
        }
    }

    fun updateHotelList(selectedHotel: WiseHotelInfoViewModel?) {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 22)
        if (patchFix2 != null) {
            patchFix2.accessFunc(22, arrayOf(selectedHotel), this)
            return
        }
        // Any exception is swallowed, which leaves the cache as far as it had been built when the
        // exception occurred.
        try {
            // The cache is cleared and the index reset first, so a null or empty hotelList leaves
            // an empty cache with selectedIndex 0.
            hotelViewModels.clear()
            selectedIndex = 0
            if (cacheBean == null || cacheBean.hotelList == null || cacheBean.hotelList.size <= 0) {
                return
            }
            val hotelList: List<WiseHotelInfoViewModel> = cacheBean.hotelList
            // Lists of fewer than 30 hotels are cached whole.
            if (hotelList.size < 30) {
                hotelViewModels.addAll(hotelList)
            } else {
                /*酒店较多时只取选中酒店附近的20家*/
                var selectedIdx = 0
                // Finds the passed hotel's position. With no break the last match wins, and with
                // no id or no match selectedIdx stays 0.
                val selectedID = selectedHotel?.hotelBasicInfo?.hotelID
                if (selectedID != null) {
                    for (idx in hotelList.indices) {
                        if (hotelList[idx].hotelBasicInfo.hotelID == selectedID) {
                            selectedIdx = idx
                        }
                    }
                }
                // Takes a window of up to 20 entries covering the page of 10 that holds the
                // selection and the page before it. For selectedIdx 35, fromPage = max(4, 2) = 4
                // and the window is subList(20, 40). For selectedIdx 5, fromPage = 2 and the
                // window is subList(0, 20). With 37 hotels and selectedIdx 35 the end is capped at
                // 37, giving 17 entries.
                val fromPage = max(selectedIdx / 10 + 1, 2)
                val endIndex = fromPage * 10
                val cacheList: List<WiseHotelInfoViewModel> = hotelList.subList(
                    (fromPage - 2) * 10,
                    min(endIndex, hotelList.size)
                )
                hotelViewModels.addAll(cacheList)
            }
            // Uses the stored selectedHotel field, not the parameter. When set, it always ends at
            // position 0: it is removed from its found position if present, then inserted at the
            // front.
            val currentHotel = this.selectedHotel
            if (currentHotel != null) {
                val index = indexOfHotel(currentHotel, hotelViewModels)
                if (index < 0) {
                    hotelViewModels.add(0, currentHotel)
                } else {
                    hotelViewModels.removeAt(index)
                    hotelViewModels.add(0, currentHotel)
                }
            }
            // selectedIndex ends at the last position whose id matches the passed hotel. When the
            // parameter and the stored field name the same hotel, that position is 0 after the
            // move above; with no id or no match it stays 0.
            val targetID = selectedHotel?.hotelBasicInfo?.hotelID
            if (targetID != null) {
                for (idx in hotelViewModels.indices) {
                    if (hotelViewModels[idx].hotelBasicInfo.hotelID == targetID) {
                        selectedIndex = idx
                    }
                }
            }
        } catch (ignore: Exception) {
        }
    }

    private fun indexOfHotel(
        hotel: WiseHotelInfoViewModel?,
        viewModels: List<WiseHotelInfoViewModel>?
    ): Int {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 23)
        if (patchFix2 != null) {
            return patchFix2.accessFunc(
                23,
                arrayOf(hotel, viewModels),
                this
            ) as Int
        }
        // Linear scan that returns the first index whose hotelID equals the target's, or -1. A
        // null hotel or missing id matches the first entry whose id is also null.
        val end = viewModels?.size?:0
        for (idx in 0 until end) {
            val viewModel = viewModels?.get(idx)
            val id = viewModel?.hotelBasicInfo?.hotelID
            val targetID = hotel?.hotelBasicInfo?.hotelID
            if (id == targetID) {
                return idx
            }
        }
        return -1
    }

    /*更新sessionid*/
    fun updateSessionId() {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 24)
        if (patchFix2 != null) {
            patchFix2.accessFunc(24, arrayOf(), this)
            return
        }
        // A fresh random UUID becomes the session id in the cache bean and is then read back for
        // the htl-sessionId cookie; with no cache bean, the cookie gets null.
        cacheBean?.setSessionId(UUID.randomUUID().toString())
        HotelCookieBusiness.updateCookie("htl-sessionId", cacheBean?.getSessionId())
    }

    /*更新presessionid*/
    fun updatePreSessionId() {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 25)
        if (patchFix2 != null) {
            patchFix2.accessFunc(25, arrayOf(), this)
            return
        }
        // Copies the current session id into the htl-pressionId cookie and into preSessionId.
        // Called before updateSessionId, this keeps the outgoing id as the pre id.
        HotelCookieBusiness.updateCookie("htl-pressionId", cacheBean?.getSessionId())
        cacheBean?.setPreSessionId(cacheBean?.getSessionId())
    }

    fun showLoading() {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 26)
        if (patchFix2 != null) {
            patchFix2.accessFunc(26, arrayOf(), this)
            return
        }
        // Shows the manager's progress display over the activity with the given message and two
        // false flags; hideLoading removes it through the same manager.
        loadingManager?.showProcess(activity, "查询中...", false, false)

    }

    fun hideLoading() {
        val patchFix2 = ASMUtils.getInterface("6efa282042888b041ec43626fb62a173", 27)
        if (patchFix2 != null) {
            patchFix2.accessFunc(27, arrayOf(), this)
            return
        }
        loadingManager?.hideLoading()
    }



}

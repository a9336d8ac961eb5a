/*
 * Shows, hides and refreshes a tiled room-filter fragment over the hotel detail screen in response
 * to integer message and response codes. A message carrying a FlutterTopOffset fills the shared
 * roomFilterRoot from detailWrapper. It then puts a full-screen FrameLayout into the window decor
 * view with that top margin and adds the filter fragment into it. A second such message while the
 * fragment exists dismisses it instead. Later responses of certain types push the refreshed
 * roomFilterRoot into the open fragment, and the fragment reports user actions back through
 * RoomFilterCallback.
 */
package ctrip.android.hotel.detail.flutter.roomfilter

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import ctrip.android.basebusiness.sotp.models.ResponseModel
import ctrip.android.hotel.R
import ctrip.android.hotel.detail.flutter.base.BaseBusinessFragment
import ctrip.android.hotel.detail.view.fragment.HotelRoomFilterTiledStyleFragment
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.UI.filter.HotelFilterBaseFragment
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.foundation.util.DeviceUtil

class RoomFilterFragmentController : BaseBusinessFragment() {
    /**
     * One callback instance is handed to every filter fragment this controller creates.
     */
    private val filterCallback = RoomFilterCallback()
    private var container: FrameLayout? = null
    /**
     * Sort type seen at the last show, starting at -1 so the first show normally counts as a sort
     * switch.
     */
    private var lastDisplayIndex: Int = -1

    override fun canAttach(): Boolean = true

    override fun onMessage(messageType: Int, msg: Any?) {
        // 18: show the filter, 19: dismiss it, 20: close it
        when (messageType) {
            18 -> handleFlutterMessage(msg)
            19 -> dismissFilter()
            20 -> closeFilter()
        }
    }

    override fun onResponse(type: Int, message: String, responseModel: ResponseModel, status: Boolean) {
        when (type) {
            // Only these response types refresh the filter, and only when a filter fragment is
            // currently attached.
            1, 5, 11, 13, 16 -> updateFilterFragment()
        }
    }

    /**
     * Reapplies city, dates and the root to the open filter and clears self-sort state before
     * redrawing its other filter layout.
     */
    private fun updateFilterFragment() {
        val f = findFilterFragment()
        if (f != null) {
            // Assumes detailWrapper is set whenever the fragment exists, because the !! throws
            // otherwise.
            val wrapper = detailWrapper!!
            val root = wrapper.roomFilterRoot
            root.cityModel = HotelDBUtils.getCityModelByCityId(wrapper.hotelCityId)
            root.checkInDate = wrapper.checkInDate
            root.checkOutDate = wrapper.checkOutDate
            f.setFilterRoot(root)

            wrapper.roomSelfSortFilterBusinessHelper?.clearState()
            f.refreshOtherFilterLayout()
        }
    }

    private fun handleFlutterMessage(msg: Any?) {
        // Payloads of any other type are ignored, so nothing is shown.
        if (msg !is FlutterTopOffset) return
        showFilterFragment(msg)
    }

    private fun showFilterFragment(msg: FlutterTopOffset) {
        // Returns before touching the window when detached or when the wrapper or fragment manager
        // is missing.
        if (isDetached) return
        val wrapper = detailWrapper ?: return
        val fm = activityFragmentManager ?: return
        val roomFilterRoot = wrapper.roomFilterRoot
        roomFilterRoot.cityModel = HotelDBUtils.getCityModelByCityId(wrapper.hotelCityId)
        roomFilterRoot.checkInDate = wrapper.checkInDate
        roomFilterRoot.checkOutDate = wrapper.checkOutDate
        roomFilterRoot.hotelId = wrapper.hotelId
        roomFilterRoot.detailTraceLogID = wrapper.roomListResponse?.head?.traceId
        HotelActionLogUtil.logTrace("c_filter_room_tiled", null)

        val tag = HotelRoomFilterTiledStyleFragment::class.java.simpleName
        val lastFragment = fm.findFragmentByTag(tag)
        // Acts as a toggle: an already added filter is dismissed and no second one is created.
        if (lastFragment != null) {
            dismissFilter()
            return
        }

        // The container must be in the window before the transaction, because the fragment is
        // added to its view id.
        attachContainer(msg)
        val isShowTax: Boolean
        var isSwitchedSort: Boolean
        val dayCount: Int
        if (detailWrapper != null) {
            // Tax display needs the switch on, a positive default day count and a positive sort
            // type.
            isShowTax = BaseRoomAdapter.enableTaxSwitch && BaseRoomAdapter.defaultDayCount > 0 && BaseRoomAdapter.roomSortType > 0
            // For example, lastDisplayIndex -1 and roomSortType 2 give true and store 2, and the
            // next show with 2 gives false.
            if (lastDisplayIndex != BaseRoomAdapter.roomSortType) {
                isSwitchedSort = true
                lastDisplayIndex = BaseRoomAdapter.roomSortType
            } else {
                isSwitchedSort = false
            }
            dayCount = HotelUtil.getDayCount(wrapper.checkInDate, wrapper.checkOutDate, wrapper.isTodayBeforeDawn)
        } else {
            isShowTax = false
            dayCount = 0
            isSwitchedSort = false
        }

        // When the total-price switch is on for this city, the fragment is told true in place of
        // the wrapper's oversea flag.
        val showTotalPrice = HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(wrapper.hotelCityId))
        val fragment: HotelRoomFilterTiledStyleFragment = HotelRoomFilterTiledStyleFragment.instance(
            roomFilterRoot, wrapper.originRoomFilterRoot, if (showTotalPrice) true else wrapper.isOverseaHotel, isShowTax, dayCount, isSwitchedSort
        )

        fragment.flutterDetailPageCallback = filterCallback
        fragment.setTargetFragment(getFragment() as Fragment, 0)
        fragment.setFilterRoot(roomFilterRoot)
        fragment.setHotelDetailWrapper(wrapper)
        fragment.attachFragment(getFragment() as Fragment)
        val transaction = fm.beginTransaction()
        transaction?.add(R.id.detail_room_filter, fragment, tag)
        transaction?.addToBackStack(tag)
        // Allowing state loss lets the add go through even if the activity state was already
        // saved.
        transaction?.commitAllowingStateLoss()
        transaction?.show(fragment)

        host?.listener?.onDestroy()
    }

    private fun findFilterFragment(): HotelRoomFilterTiledStyleFragment? = activityFragmentManager?.findFragmentByTag(HotelRoomFilterTiledStyleFragment::class.java.simpleName) as? HotelRoomFilterTiledStyleFragment

    private fun dismissFilter() {
        val fragment = findFilterFragment()
        fragment?.dismissSelf()
    }

    private fun closeFilter() {
        val fragment = findFilterFragment()
        fragment?.dismiss()
    }

    private fun attachContainer(msg: FlutterTopOffset) {
        if (container == null) {
            // Created once and reused, with the id that the fragment transaction targets.
            container = FrameLayout(activity2)
            container!!.id = R.id.detail_room_filter
        }

        val decor = activity2.window.decorView as? FrameLayout ?: return
        // A container already in the decor only gets fresh layout params, so the new offset
        // applies without adding it twice.
        if (container!!.parent == decor) {
            container!!.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                // The dip offset becomes pixels, and a null offset means no top margin.
                topMargin = DeviceUtil.getPixelFromDip(msg.topOffset?.toFloat() ?: 0f)
            }
        } else {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.topMargin = DeviceUtil.getPixelFromDip(msg.topOffset?.toFloat() ?: 0f)
            decor.addView(container, layoutParams)
        }
    }

    /**
     * Reset clicks refresh the filter here; the other events are forwarded to the host listener's
     * onShow, onRefresh and onPause.
     */
    private inner class RoomFilterCallback : HotelFilterBaseFragment.FilterTargetFragmentCallback {
        override fun onRestButtonClick() {
            updateFilterFragment()
        }

        override fun onSelectFinish() {
            host?.listener?.onShow()
        }

        override fun onDismissScrollUp() {
            host?.listener?.onRefresh()
        }

        override fun printEntranceTraceLog() {
            host?.listener?.onPause()
        }
    }
}

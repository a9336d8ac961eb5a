/*
 * Supplies the room-filter header above the hotel detail room list, as both a normal list header
 * and a pinned copy, and opens a tiled filter fragment when the filter item is tapped. onPageBound
 * builds header-only adapter info whose creator inflates both views from one layout and binds them
 * through a shared RoomFilterView helper. onScroll3 then hides or shows both views depending on
 * whether the room list has been scrolled past. Once created, the filter fragment is kept in
 * filterFragment so later responses and check-in, check-out or guest changes can push new data
 * into it. Each method first asks ASMUtils for a handler under its own index and, if one exists,
 * hands the call to it and returns.
 */
package ctrip.android.hotel.detail.view.businessModule

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.basebusiness.sotp.models.ResponseModel
import ctrip.android.hotel.R
import ctrip.android.hotel.detail.view.base.RoomFilterView
import ctrip.android.hotel.detail.view.fragment.HotelRoomFilterTiledStyleFragment
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.widget.AdapterInfo
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

/**
 * Open for subclassing; reads detailWrapper, pageContext, fragment, activity, adapterInfo and
 * isDetached from HotelDetailModule.
 */
open class RoomFilterHeaderModule : HotelDetailModule() {

    /**
     * Both header views are inflated lazily on the first creator call and reused on every later
     * call.
     */
    private var headerView: View? = null
    private var pinnedHeaderView: View? = null

    /**
     * One helper instance serves both the normal and the pinned header, so whichever handler runs
     * first creates it and the other reuses it.
     */
    private var headerHelper: RoomFilterView? = null
    /**
     * Stays null until the filter item is first tapped, and onResponse, onCheckInOutChanged and
     * onRoomGuestChanged only reach the fragment once it is set.
     */
    private var filterFragment: HotelRoomFilterTiledStyleFragment? = null
    private var scrollUpListener: ScrollUpListener? = null

    /**
     * Holds the BaseRoomAdapter.roomSortType seen at the last filter open; starting at -1 makes
     * the first open count as a change unless roomSortType is itself -1.
     */
    private var lastFilterCount = -1

    override fun canAttach(): Boolean {
        // Without a handler the module always attaches.
        if (ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 10) != null) {
            val retV = ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 10).accessFunc(10, arrayOf<Any?>(), this)
            return retV as Boolean
        }
        return true
    }

    override fun onPageBound() {
        if (ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 3) != null) {
            ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 3).accessFunc(3, arrayOf<Any?>(), this)
            return
        }
        // Header adapter info is built only when both the wrapper and the list view exist and the
        // module is still attached; otherwise adapterInfo is left as it was.
        if (detailWrapper != null && pageContext.listView != null) {
            if (isDetached) return
            adapterInfo = AdapterInfo.buildEmptyAdapterInfo(
                activity,
                object : AdapterInfo.HeaderCreator("") {

                    override fun onCreateHeaderView(): View? {
                        if (ASMUtils.getInterface("d9f95a370401956603e3c1346c52b5bd", 1) != null) {
                            val retV = ASMUtils.getInterface("d9f95a370401956603e3c1346c52b5bd", 1).accessFunc(1, arrayOf<Any?>(), this)
                            return retV as View?
                        }
                        // Inflated with the list view as parent but not attached to it, so layout
                        // params match the list while the adapter decides where the view goes.
                        if (headerView == null) {
                            headerView = activity.layoutInflater.inflate(
                                R.layout.hotel_detail_header_with_filter_view,
                                pageContext.listView as ViewGroup?, false)
                        }
                        return headerView
                    }

                    override fun onCreatePinnedHeaderView(): View? {
                        if (ASMUtils.getInterface("d9f95a370401956603e3c1346c52b5bd", 2) != null) {
                            val retV = ASMUtils.getInterface("d9f95a370401956603e3c1346c52b5bd", 2).accessFunc(2, arrayOf<Any?>(), this)
                            return retV as View?
                        }
                        if (pinnedHeaderView == null) {
                            pinnedHeaderView = activity.layoutInflater.inflate(
                                R.layout.hotel_detail_header_with_filter_view,
                                pageContext.listView as ViewGroup?, false)
                        }
                        // Only the pinned copy turns on the top shadow; the normal header keeps
                        // the layout's default visibility.
                        pinnedHeaderView?.findViewById<View>(R.id.pinned_filter_top_shadow)?.visibility = View.VISIBLE
                        return pinnedHeaderView
                    }

                    override fun handleHeader(adapterInfo: AdapterInfo) {
                        if (ASMUtils.getInterface("d9f95a370401956603e3c1346c52b5bd", 3) != null) {
                            ASMUtils.getInterface("d9f95a370401956603e3c1346c52b5bd", 3).accessFunc(3, arrayOf<Any?>(adapterInfo), this)
                            return
                        }
                        // The normal header is tagged with scope 1 under
                        // hotel_detail_page_tag_header_scope, the pinned copy with 2, so the two
                        // copies can be told apart.
                        adapterInfo.mHeaderView?.let { view ->
                            view.setTag(R.id.hotel_detail_page_tag_header_scope, 1)
                            if (detailWrapper != null) {
                                if (headerHelper == null) {
                                    headerHelper = RoomFilterView()
                                }
                                val isSpecialMode =
                                    detailWrapper.isPickMode
                                            || detailWrapper.isNewOrderModificationMode
                                            || detailWrapper.isMultiNightRecommend
                                // isSpecialMode is true when any of pick mode, new order
                                // modification mode or multi-night recommend holds.
                                headerHelper!!.bindFragment(fragment)
                                headerHelper!!.bindView(view, isSpecialMode, detailWrapper.isOverseaHotel)
                                //订单修改场景下显示顶部的风险文案
                                updateOrderRiskWarning(detailWrapper, view)
                                view.setTag(headerHelper)
                                // false here and true for the pinned copy; the value is passed on
                                // to renderFilter as showFilter.
                                bindHeaderHelper(false, headerHelper)
                                // Only the normal header's handler pushes the current wrapper into
                                // the helper through onCheckInOutChanged.
                                onCheckInOutChanged(detailWrapper)
                            }
                        }
                    }

                    override fun handlePinnedHeader(adapterInfo: AdapterInfo) {
                        if (ASMUtils.getInterface("d9f95a370401956603e3c1346c52b5bd", 4) != null) {
                            ASMUtils.getInterface("d9f95a370401956603e3c1346c52b5bd", 4).accessFunc(4, arrayOf<Any?>(adapterInfo), this)
                            return
                        }
                        adapterInfo.mPinnedHeaderView?.let { view ->
                            view.setTag(R.id.hotel_detail_page_tag_header_scope, 2)
                            if (detailWrapper != null) {
                                if (headerHelper == null) {
                                    headerHelper = RoomFilterView()
                                }
                                val isSpecialMode =
                                    if (detailWrapper.isPickMode || detailWrapper.isNewOrderModificationMode) true else detailWrapper.isMultiNightRecommend
                                headerHelper!!.bindFragment(fragment)
                                headerHelper!!.bindView(view, isSpecialMode, detailWrapper.isOverseaHotel)
                                updateOrderRiskWarning(detailWrapper, view)
                                view.setTag(headerHelper)
                                bindHeaderHelper(true, headerHelper)
                            }
                        }
                    }
                }, true)
        }
    }

    override fun onScroll3(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 4) != null) {
            ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 4).accessFunc(4, arrayOf<Any?>(view, firstVisibleItem, visibleItemCount, totalItemCount), this)
            return
        }
        Log.i("FilterModuleKt", "onScroll()")
        if (adapterInfo == null ||
            adapterInfo.mHeaderView == null ||
            adapterInfo.mPinnedHeaderView == null ||
            pageContext.fragmentCallback == null) return
        if (isDetached) return
        // Both headers hide once endIndex < firstVisibleItem + 1 and the room list is nonempty.
        // With endIndex 12, firstVisibleItem 13 hides them and firstVisibleItem 12 keeps them
        // visible. With no rooms, or with no last room adapter info, they stay visible.
        val response = pageContext.fragmentCallback.getLastRoomAdapterInfo2()
        // 已滚过房型列表时隐藏筛选头部
        if (response != null && response.endIndex < firstVisibleItem + 1 && hasRoomList()) {
            adapterInfo.mHeaderView.visibility = View.GONE
            adapterInfo.mPinnedHeaderView.visibility = View.GONE
        } else {
            adapterInfo.mHeaderView.visibility = View.VISIBLE
            adapterInfo.mPinnedHeaderView.visibility = View.VISIBLE
        }
        // Marks the helper state when the attached header's top is within headerOffset plus 20dp.
        // For example, with headerOffset 100 and 20dp = 60px at density 3, a top of 160 or less
        // sets it; this path only ever sets true.
        if (adapterInfo.mShowHeaderWhenEmpty && adapterInfo.mHeaderView.parent != null && adapterInfo.mHeaderView.top <= HotelDetailModule.headerOffset + DeviceUtil.getPixelFromDip(20.0f)) {
            headerHelper?.setHelperState(true)
        }
    }

    private fun hasRoomList(): Boolean {
        if (ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 5) != null) {
            val retV = ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 5).accessFunc(5, arrayOf<Any?>(), this)
            return retV as Boolean
        }
        // A null wrapper counts as zero rooms.
        return (detailWrapper?.roomListSize ?: 0) > 0
    }

    private fun bindHeaderHelper(showFilter: Boolean, helper: RoomFilterView?) {
        if (ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 6) != null) {
            // The Boolean is passed to the handler as a byte, 1 or 0.
            ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 6).accessFunc(6, arrayOf<Any?>((if (showFilter) 1 else 0).toByte(), helper), this)
            return
        }
        if (detailWrapper == null || helper == null) return
        if (isDetached) return
        // The filter is rendered first, then a fresh click listener is set on each bind.
        helper.renderFilter(showFilter, detailWrapper)
        helper.filterItemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (ASMUtils.getInterface("2fa2fab2ad30506dffaf7af89b751917", 1) != null) {
                    ASMUtils.getInterface("2fa2fab2ad30506dffaf7af89b751917", 1).accessFunc(1, arrayOf<Any?>(view), this)
                    return
                }
                if (detailWrapper == null) return

                // The filter fragment is opened before the scroll-up listener is told, so the
                // listener runs after the fragment transaction has been committed.
                openFilterFragment()

                if (scrollUpListener != null) {
                    scrollUpListener?.onScrollUp()
                }
            }
        })
    }

    private fun openFilterFragment() {
        if (ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 7) != null) {
            ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 7).accessFunc(7, arrayOf<Any?>(), this)
            return
        }
        if (isDetached) return
        if (detailWrapper == null) return
        // roomFilterRoot is refreshed with the city model and dates before the fragment reads it;
        // onResponse repeats the same three steps.
        detailWrapper.roomFilterRoot.cityModel = HotelDBUtils.getCityModelByCityId(detailWrapper.hotelCityId)
        detailWrapper.roomFilterRoot.setCheckInDate(detailWrapper.checkInDate)
        detailWrapper.roomFilterRoot.setCheckOutDate(detailWrapper.checkOutDate)

        // The trace is logged before the duplicate check, so a tap while the fragment is already
        // present still logs.
        HotelActionLogUtil.logTrace("c_filter_room_tiled", null)
        val tag = HotelRoomFilterTiledStyleFragment::class.java.simpleName
        // If a fragment with this tag is already in the manager, no second copy is added.
        if (fragment?.fragmentManager?.findFragmentByTag(tag) != null) {
            fragment?.fragmentManager?.findFragmentByTag(tag)
            return
        }

        // True only when the tax switch is on, defaultDayCount > 0 and roomSortType > 0; false if
        // the wrapper is null.
        val filter_keyword_flag = (detailWrapper?.let {
            if (BaseRoomAdapter.enableTaxSwitch && BaseRoomAdapter.defaultDayCount > 0 && BaseRoomAdapter.roomSortType > 0) true else false
        }) ?: false
        // True when roomSortType differs from the value stored at the last open, which is then
        // stored. A first open with roomSortType 2 compares -1 with 2, returns true and stores 2;
        // reopening with 2 returns false.
        val isFilterTypeChanged = (detailWrapper?.let {
            if (lastFilterCount == BaseRoomAdapter.roomSortType) false
            else {
                lastFilterCount = BaseRoomAdapter.roomSortType
                true
            }
        }) ?: false
        // The night count comes from HotelUtil.getDayCount, which also takes the today-before-dawn
        // flag; it is 0 without a wrapper.
        var dayCount: Int
        detailWrapper?.let { wrapper ->
            dayCount = HotelUtil.getDayCount(
                wrapper.checkInDate,
                wrapper.checkOutDate,
                wrapper.isTodayBeforeDawn
            )
        } ?: run {
            dayCount = 0
        }

        // Set to 1 only when the look-total-price switch is on and HotelUtils classifies the
        // hotel's city as HMT.
        var isShowTotalPrice = if (HotelUtils.getHMTHotelLookTotalPriceSwitch() && HotelUtils.isHMTHotelByCityModel(HotelDBUtils.getCityModelByCityId(detailWrapper.hotelCityId))) 1 else 0

        // The third argument is true when isShowTotalPrice is 1 or the hotel is overseas.
        filterFragment = HotelRoomFilterTiledStyleFragment.instance(
            detailWrapper.roomFilterRoot,
            detailWrapper.originRoomFilterRoot,
            if (isShowTotalPrice == 1 || detailWrapper.isOverseaHotel) true else false,
            filter_keyword_flag,
            dayCount,
            isFilterTypeChanged
        )
        // After instance() builds the fragment, it is wired to the host fragment with request code
        // 0 and given the filter root and the wrapper before being added.
        filterFragment!!.setTargetFragment(fragment, 0)
        filterFragment!!.setFilterRoot(detailWrapper.roomFilterRoot)
        filterFragment!!.setHotelDetailWrapper(detailWrapper)
        filterFragment!!.attachFragment(fragment)

        // Added to hotel_page_container under the class-name tag and pushed on the back stack so
        // Back removes it; commitAllowingStateLoss lets the commit go through even after the
        // host's state has been saved.
        val fragmentTransaction = fragment.fragmentManager?.beginTransaction()
        fragmentTransaction?.add(R.id.hotel_page_container, filterFragment!!, tag)
        fragmentTransaction?.addToBackStack(tag)
        fragmentTransaction?.commitAllowingStateLoss()
        fragmentTransaction?.show(filterFragment!!)
    }

    override fun onResponse(type: Int, token: String, responseModel: ResponseModel, isCache: Boolean) {
        if (ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 9) != null) {
            ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 9).accessFunc(9, arrayOf<Any?>(type, token, responseModel, (if (isCache) 1 else 0).toByte()), this)
            return
        }
        // The fragment is refreshed only for response types 1, 5, 11, 13 and 16, and only once a
        // filter fragment has been created.
        if ((type == 1
                || type == 5
                || type == 11
                || type == 13
                || type == 16)
            && filterFragment != null
        ) {
            detailWrapper.roomFilterRoot.cityModel = HotelDBUtils.getCityModelByCityId(detailWrapper.hotelCityId)
            detailWrapper.roomFilterRoot.setCheckInDate(detailWrapper.checkInDate)
            detailWrapper.roomFilterRoot.setCheckOutDate(detailWrapper.checkOutDate)
            filterFragment!!.setFilterRoot(detailWrapper.roomFilterRoot)

            // The self-sort filter state is cleared before the fragment redraws its other-filter
            // layout.
            detailWrapper?.roomSelfSortFilterBusinessHelper?.clearState()
            filterFragment!!.refreshOtherFilterLayout()
        }
    }

    /**
     * The stored listener is called after every filter-item tap that opens the fragment; passing
     * null stops the callbacks.
     */
    fun setScrollUpListener(listener: ScrollUpListener?) {
        if (ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 8) != null) {
            ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 8).accessFunc(8, arrayOf<Any?>(listener), this)
            return
        }
        scrollUpListener = listener
    }

    /**
     * Callback fired by the filter item's click handler right after openFilterFragment.
     */
    interface ScrollUpListener {
        fun onScrollUp()
    }

    fun updateOrderRiskWarning(wrapper: HotelDetailWrapper, view: View?) {
        if (ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 11) != null) {
            ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 11).accessFunc(11, arrayOf<Any?>(wrapper, view), this)
            return
        }
        // The warning text is fetched with the argument true.
        var warning = HotelUtils.getOrderRiskWarning(true)
        // The warning block and its text appear only on the order-modify scene with a non-empty
        // warning. In every other case the block is hidden and the text is left untouched.
        if (wrapper.isOrderModifyPageScene && !StringUtil.emptyOrNull(warning)) {
            view?.run {

                view?.findViewById<View>(R.id.orderRiskWarning)?.run {
                    visibility = View.VISIBLE;
                }

                view?.findViewById<TextView>(R.id.orderRiskWarningTv)?.run {
                    text = warning;
                }

            }
        } else {
            view?.findViewById<View>(R.id.orderRiskWarning)?.run {
                visibility = View.GONE
            }
        }
    }

    /**
     * The header helper always gets the new wrapper; the fragment refreshes its dates only while
     * isOpened is true.
     */
    fun onCheckInOutChanged(wrapper: HotelDetailWrapper) {
        if (ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 12) != null) {
            ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 12).accessFunc(12, arrayOf<Any?>(wrapper), this)
            return
        }
        headerHelper?.bindWrapper(wrapper)
        if (filterFragment?.isOpened == true) {
            filterFragment?.refreshCheckInAndOut(wrapper)
        }
    }

    /**
     * The wrapper is released from the header helper, and an open fragment receives the new room,
     * adult and child counts.
     */
    fun onRoomGuestChanged(wrapper: HotelDetailWrapper) {
        if (ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 13) != null) {
            ASMUtils.getInterface("9eb7de0d8ff6187a09f870c00540bdad", 13).accessFunc(13, arrayOf<Any?>(wrapper), this)
            return
        }
        headerHelper?.releaseWrapper(wrapper)
        if (filterFragment?.isOpened == true) {
            filterFragment?.bindNewRoomNumQuantityAdultChildNumData(wrapper)
        }
    }
}

/*
 * Shows a hotel's compensation rooms in the detail list, and attaches only when the tile list or
 * the group-style list has entries. Each attach first adds an empty adapter whose header is a
 * styled banner. It then adds either the grouped rows built by RoomListBinder, when the tile list
 * is longer than the display limit, or a tile room adapter with an optional "更多" row. onPageBound
 * must run before attachAdapter, because it creates the binder the grouped path uses. While
 * scrolling, a second copy of the banner is pinned as the list's third fixed header once the real
 * banner passes under the fixed header. RoomGroupHeaderCreator shares the sticky row and the
 * attached flag with this module through the companion.
 */
package ctrip.android.hotel.detail.view.businessModule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import ctrip.android.basebusiness.ui.svg.SVGImageView
import ctrip.android.hotel.contract.HotelRoomListResponse
import ctrip.android.hotel.contract.model.HotelDisplayControl
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.view.room2.HotelRoomItemAdapter
import ctrip.android.hotel.detail.view.room2.RoomListBinder
import ctrip.android.hotel.detail.view.roomitem.CommonRoomAdapter
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment
import ctrip.android.hotel.framework.extension.color.HotelColorCompat
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter
import ctrip.android.hotel.view.common.widget.AdapterInfo
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.base.component.CtripServiceFragment
import ctrip.business.util.DeviceInfoUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

/**
 * Implements RoomExpandListener so the binder can call onExpanded when grouped rows open.
 */
class RoomCompensationModule : HotelDetailModule(), RoomExpandListener {
    private var compensationHelper: RoomListBinder? = null
    private var headerView: View? = null
    private var thirdFixedHeaderView : View? = null
    private var emptyAdapterInfo : AdapterInfo? = null
    private var roomAdapterInfo : AdapterInfo? = null
    /**
     * Changed only through the companion, and reset to false on each attach; while true,
     * getRoomCountToShow returns the whole tile list instead of at most 2.
     */
    private var headerAttached = false
    /**
     * Becomes true the first time the banner is attached to a window, and gates onScroll3; only
     * attachAdapter resets it.
     */
    private var headerVisible = false
    private val headerAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View?) {
            headerVisible = true
        }

        // Left empty, so headerVisible stays true after the banner detaches until the next
        // attachAdapter.
        override fun onViewDetachedFromWindow(v: View?) {
        }

    }
    /** The "更多" row view that RoomGroupHeaderCreator inflates once and keeps here. */
    private var stickyView: View? = null
    override fun canAttach(): Boolean {
        if (!isAvailable) return false
        // Both lists empty means there is nothing to show, so the module adds no adapters and
        // getAdapterInfo returns null.
        if (detailWrapper.tileCompensationRoomList.size <= 0 && detailWrapper.groupStyleCompensationRoomList.size <= 0) return false

        return true
    }

    override fun onPageBound() {
        if (!isAvailable) return
        // Created only when the module is available; otherwise compensationHelper stays null and
        // addRoomAdapters adds nothing.
        compensationHelper = RoomListBinder(
            fragment as CtripServiceFragment, activity2 as Context, detailWrapper,
            pageContext.fragmentCallback.priceCallback,
            pageContext.fragmentCallback.roomCallback,
            pageContext.fragmentCallback.groupAdapter,
            6, 2, true,pageContext
        ).apply {
            setListView(pageContext.listView)
            setAllowSelect(true)
        }
    }

    override fun attachAdapter(adapter: GroupListAdapter?) {
        if (!canAttach()) return
        // The banner is added before the rooms so it sits above them, and onExpanded scrolls to
        // it.
        addEmptyHeader(adapter)
        headerVisible = false
        headerAttached = false
        // With the default limit of 10, a tile list of 12 rooms takes the grouped path and a list
        // of 10 takes the tile path.
        if (isOverLimit()) {
            // 显示分组样式房间列表
            addRoomAdapters(adapter, detailWrapper.groupStyleCompensationRoomList, false)
        } else {
            // 显示tile样式房间列表
            addRoomListAdapters(adapter)
        }

    }

    private fun isOverLimit(): Boolean {
        return detailWrapper.tileCompensationRoomList.size > getDisplayLimit()
    }

    private fun getDisplayLimit(): Int {

        // Falls back to 10 when there is no response or no display control with key 1.
        if (detailWrapper.roomListResponse == null) return 10
        return findDisplayControl(detailWrapper.roomListResponse, 1)?.let { StringUtil.toInt(it.value) } ?: 10
    }

    fun findDisplayControl(
        resp: HotelRoomListResponse?,
        key: Int
    ): HotelDisplayControl? {
        // Returns the first control whose key matches, or null when resp is null or nothing
        // matches.
        return resp?.let { response -> response.displayControlList.firstOrNull { it.key == key } }
    }

    private fun addEmptyHeader(adapter: GroupListAdapter?) {
        val headerCreator = object : AdapterInfo.HeaderCreator("") {
            override fun onCreateHeaderView(): View? {
                // Inflated once and reused by later attaches, so the same view instance is styled
                // and observed each time.
                if (headerView == null) {
                    headerView = LayoutInflater.from(activity2 as Context).inflate(R.layout.detail_room_slient_layout, null, false)
                }
                return headerView
            }

            override fun handleHeader(adapterInfo: AdapterInfo?) {
                // Removing before adding keeps repeated handleHeader calls from stacking duplicate
                // listeners on the same view.
                headerView?.let {
                    it.removeOnAttachStateChangeListener(headerAttachListener)
                    it.addOnAttachStateChangeListener(headerAttachListener)
                }
                applyHeaderStyle(headerView)
            }

            override fun handlePinnedHeader(adapterInfo: AdapterInfo?) {

            }

            override fun onCreatePinnedHeaderView(): View? = null
        }
        emptyAdapterInfo = AdapterInfo.buildEmptyAdapterInfo(activity2 as Context, headerCreator, false)
        // Lets the header show although this adapter has no rows.
        emptyAdapterInfo?.mShowHeaderWhenEmpty = true
        adapter?.addAdapterInfo(emptyAdapterInfo)
        adapter?.notifyDataSetChanged()
    }

    private fun showThirdFixedHeader() {
        // Inflated and handed to the list only once; later calls return early and keep the first
        // view.
        if (thirdFixedHeaderView != null) return
        thirdFixedHeaderView = LayoutInflater.from(activity2 as Context).inflate(R.layout.detail_room_slient_layout, null, false)
        pageContext.listView.setThirdFixedHeader(thirdFixedHeaderView)
        applyHeaderStyle(thirdFixedHeaderView)
    }

    /**
     * Gives the banner and its pinned copy the same text color, background and 14dp tinted icon;
     * every lookup is null-safe, so a view without these ids is left unchanged.
     */
    private fun applyHeaderStyle(view: View?) {
        val titleView = view?.findViewById<TextView>(R.id.hdmReduceTextView)
        val imagesView = view?.findViewById<SVGImageView>(R.id.bl_adp_default_icon)
        val layout = view?.findViewById<RelativeLayout>(R.id.detail_room_slient_layout)
        titleView?.setTextColor(HotelColorCompat.parseColor("#0086F6"))
        layout?.setBackgroundColor(HotelColorCompat.parseColor("#F2F8FE"))
        val layoutParams = imagesView?.getLayoutParams()
        layoutParams?.width = DeviceUtil.getPixelFromDip(14f)
        layoutParams?.height = DeviceUtil.getPixelFromDip(14f)
        imagesView?.setSvgSrc(R.string.svg_t55_110c8,view?.context)
        imagesView?.setSvgPaintColor(HotelColorCompat.parseColor("#0086F6"))
    }

    override fun onScroll3(
        view: AbsListView?,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        // Cleared first on every scroll, so any early return below leaves the third header hidden;
        // it is turned back on only when the banner has slid under the fixed header.
        pageContext.listView.setIsShowThirdFixedHeader(false)
        if (!isAvailable) return
        if (pageContext.listView == null) return
        if (!canAttach()) return
        if (headerView == null) return
        if(pageContext.listView.fixedHeaderBottom <= 0) return
        if (!headerVisible ) return
        val headerTop = headerView?.top?:0
        // For example, with fixedHeaderBottom 120 and a banner top of 80, 80 < 120, so the pinned
        // copy is shown.
        if (headerTop < pageContext.listView.fixedHeaderBottom) {
            showThirdFixedHeader()
            pageContext.listView.setIsShowThirdFixedHeader(true)
        }
    }

    override fun getAdapterInfo(): AdapterInfo? {
        if (!canAttach()) return null

        // Uses the same isOverLimit test as attachAdapter, so the returned info belongs to
        // whichever mode was attached: the binder's last info for grouped, or the tile adapter's
        // info.
        if (isOverLimit()) {
            // 显示分组样式房间列表
            return compensationHelper?.getLastInfo()
        } else {
            // 显示tile样式房间列表
            return roomAdapterInfo
        }
    }

    private fun addRoomAdapters(
        adapter: GroupListAdapter?,
        list: MutableList<HotelBasicRoomViewModel>,
        isExpand: Boolean
    )
    {
        // Adds nothing unless the fragment callback has a group adapter and the binder exists.
        if (pageContext.fragmentCallback.groupAdapter != null) {
            compensationHelper?.let {
                it.setExpanded(isExpand)
                it.bindRooms(list, 2,this)
                // Infos are added in the binder's order: front, pending only when expanded, back,
                // then fold; attachAdapter passes false, so pending is skipped there.
                it.frontInfos?.forEach { info ->
                    adapter?.addAdapterInfo(info)
                }

                if (it.pendingInfo != null && isExpand) {
                    adapter?.addAdapterInfo(it.pendingInfo)
                }
                it.backInfos?.forEach {  info ->
                    adapter?.addAdapterInfo(info)
                }

                if (it.foldInfo != null) {
                    adapter?.addAdapterInfo(it.foldInfo)
                }
                it.setCollapsed(false)
                adapter?.notifyDataSetChanged()
            }


        }
    }

    /**
     * Scrolls the detail fragment to the banner's empty adapter with a 100dp offset; nothing
     * happens if the fragment is not a HotelDetailPeaCockFragment.
     */
    override fun onExpanded() {
        (fragment as? HotelDetailPeaCockFragment)?.selectAdapterInfo(emptyAdapterInfo, DeviceInfoUtil.getPixelFromDip(100f))
    }

    private fun addRoomListAdapters(adapter: GroupListAdapter?) {
        val roomAdapter: BaseRoomAdapter = createRoomAdapter()
        roomAdapterInfo = AdapterInfo.Builder().buildAdapter(roomAdapter as BaseAdapter).buildShowByDefault(true).build()
        adapter?.addAdapterInfo(roomAdapterInfo)

        // The "更多" row is added only when there are more than 2 tile rooms, since the adapter
        // shows at most 2 until the header is attached.
        if (detailWrapper.tileCompensationRoomList.size > 2) {
            val headerCreator: RoomGroupHeaderCreator = RoomGroupHeaderCreator(this, roomAdapter,adapter, "更多")

            val more = AdapterInfo.buildEmptyAdapterInfo(activity2 as Context, headerCreator, false)
            more.mShowHeaderWhenEmpty = true
            adapter?.addAdapterInfo(more)
        }
        adapter?.notifyDataSetChanged()
    }

    private fun createRoomAdapter() : BaseRoomAdapter {
        // Flagship-store hotels get HotelRoomItemAdapter, which is also set expanded below; all
        // other hotels get CommonRoomAdapter.
        val roomAdapter: BaseRoomAdapter = when(detailWrapper.isFlagShipStoreHotel){
            true -> HotelRoomItemAdapter()
            else -> CommonRoomAdapter() as BaseRoomAdapter
        }
        val roomList: List<HotelRoomInfoWrapper> = detailWrapper.tileCompensationRoomList
        // Base room info must be bound to the wrappers before they are passed to the adapter.
        bindBaseRoomInfo(roomList)
        roomAdapter.setBusinessListener(pageContext.getCacheManager())
        roomAdapter.setItemListener(pageContext.fragmentCallback.priceCallback)
        roomAdapter.setProductFlag(detailWrapper.isShowRoomId)
        // The night count comes from the check-in and check-out dates, with isOrderBeforeDawn
        // passed along.
        val days: Int = HotelUtil.getDayCount(detailWrapper.checkInDate.toString(),
            detailWrapper.checkOutDate.toString(), detailWrapper.isOrderBeforeDawn)
        roomAdapter.setDisplayMode(days, detailWrapper.quantity)
        // Computed from headerAttached at build time; for example, 5 rooms with the header not
        // attached gives a max count of 2.
        roomAdapter.setMaxCount(getRoomCountToShow())
        roomAdapter.setRooms(roomList)
        roomAdapter.setBusinessListener(pageContext.fragmentCallback.roomCallback)
        roomAdapter.setItemListener(pageContext.fragmentCallback.priceCallback)
        roomAdapter.setFilterEnabled(true)
        pageContext.fragment?.let {
            roomAdapter.setFragment(it)
            roomAdapter.setContext(it.activity)
        }
        roomAdapter.setExpanded(detailWrapper.isFlagShipStoreHotel)
        roomAdapter.setDetailWrapper(detailWrapper)
        roomAdapter.setSelectedCount(detailWrapper.hotelId)
        roomAdapter.setDisplayText(detailWrapper.hotelName.toString())
        roomAdapter.setCollapsed(false)
        roomAdapter.setMaxRoomCount(-1)
        roomAdapter.setBusinessListener(pageContext)
        return roomAdapter
    }

    /**
     * When the header is attached this returns the full tile size; otherwise 2 rooms or more give
     * 2 and fewer give 1, which includes an empty list.
     */
    private fun getRoomCountToShow(): Int {
        return when {
            headerAttached -> {
                detailWrapper.tileCompensationRoomList.size
            }

            detailWrapper.tileCompensationRoomList.size >= 2 -> {
                2
            }

            else -> {
                1
            }
        }
    }

    /**
     * Pairs each wrapper with the first base room whose baseRoomID matches its room info; wrappers
     * with no match, or with no room info, get null, and null wrappers are skipped.
     */
    private fun bindBaseRoomInfo(list: List<HotelRoomInfoWrapper?>?) {
        if (CollectionUtils.isListEmpty(list)) return
        for (wrapper in list!!) {
            if (wrapper == null) continue
            // Dereferences roomListResponse without a null check, so this expects a loaded
            // response whenever the list is non-empty.
            val matchedBase = detailWrapper.roomListResponse.baseRoomList.firstOrNull {
                val roomInfo = wrapper.getRoomInfo()
                roomInfo != null && roomInfo.baseRoomID == it.baseRoomID
            }
            wrapper.setBaseRoomInfo(matchedBase)
        }
    }

    /** The state RoomGroupHeaderCreator shares with its module. */
    companion object {
        /**
         * These static accessors let RoomGroupHeaderCreator read and write this module's private
         * sticky row and attached flag.
         */
        fun getStickyView(module: RoomCompensationModule): View? = module.stickyView

        fun setStickyView(module: RoomCompensationModule, view: View?) {
            module.stickyView = view
        }

        fun isHeaderAttached(module: RoomCompensationModule): Boolean = module.headerAttached

        fun setHeaderAttached(module: RoomCompensationModule, attached: Boolean) {
            module.headerAttached = attached
        }

        /**
         * Exposes the same count the tile adapter was capped with, recomputed from the current
         * headerAttached value.
         */
        fun getRoomCount(module: RoomCompensationModule): Int = module.getRoomCountToShow()
    }
}

/*
 * Adds a long-rent room section to the hotel detail page's grouped list. attachAdapter checks that
 * the module is available and the long-rent list is not empty, then buildAdapterInfo places a room
 * adapter with its header, plus a show-all footer when there is more than one room, inside one
 * GroupListAdapter that it adds to the page adapter. The room adapter shows either one room or all
 * of them, depending on an expanded flag stored on detailWrapper. Clicking the footer flips that
 * flag, resets the adapter's max count and refreshes both adapters. Every method first asks
 * ASMUtils.getInterface for a handler under its key and index; if one exists, the call goes to
 * that handler and the method's own body is skipped.
 */
package ctrip.android.hotel.detail.view.businessModule

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.view.room2.HotelRoomItemAdapter
import ctrip.android.hotel.detail.view.roomitem.CommonRoomAdapter
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.widget.AdapterInfo
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.business.util.DeviceInfoUtil
import ctrip.foundation.util.DeviceUtil

// Detail page module listing long-rent rooms, with a footer that expands or collapses the list.
class LongRentModule : HotelDetailModule() {

    /**
     * Inflated once by onCreateHeaderView and returned on every later call, so handleHeader always
     * fills the same view.
     */
    private var headerView: View? = null
    /**
     * Taken from pageContext.fragmentCallback when the room adapter is created. It stays null when
     * there is no fragment callback, and item and tag clicks are then dropped.
     */
    private var roomActionListener: BaseRoomAdapter.RoomActionListener? = null

    /**
     * Passes room state changes and selections on to the fragment's room callback. Calls with a
     * null wrapper, or with no fragment callback, are ignored.
     */
    private val roomExpandCallback = object : BaseRoomAdapter.RoomSelectListener {
        override fun onRoomStateChanged(wrapper: HotelRoomInfoWrapper?, selected: Boolean) {
            // The selected flag is passed to the handler as a byte, 1 or 0.
            ASMUtils.getInterface("723d37d9427f54fc6105073d2238ecc7", 1)?.let {
                it.accessFunc(1, arrayOf(wrapper, (if (selected) 1 else 0).toByte()), this)
                return@onRoomStateChanged
            }
            if (pageContext.fragmentCallback != null && wrapper != null) {
                pageContext.fragmentCallback.getRoomCallback()?.onRoomStateChanged(wrapper, selected)
            }
        }

        override fun onRoomSelected(wrapper: HotelRoomInfoWrapper?) {
            ASMUtils.getInterface("723d37d9427f54fc6105073d2238ecc7", 2)?.let {
                it.accessFunc(2, arrayOf(wrapper), this)
                return@onRoomSelected
            }
            if (pageContext.fragmentCallback != null && wrapper != null) {
                pageContext.fragmentCallback.getRoomCallback()?.onRoomSelected(wrapper)
            }
        }
    }

    /**
     * Forwards item and tag clicks to roomActionListener, which is read at click time, so a click
     * does nothing while that listener is null.
     */
    private val roomActionCallback = object : BaseRoomAdapter.RoomActionListener {
        override fun onItemClick(view: View, wrapper: HotelRoomInfoWrapper, roomStyle: String) {
            ASMUtils.getInterface("67ebafc85a83dbf67c3bfb59fa2c4e03", 1)?.let {
                it.accessFunc(1, arrayOf(view, wrapper, roomStyle), this)
                return@onItemClick
            }
            roomActionListener?.onItemClick(view, wrapper, roomStyle)
        }

        override fun onRoomTagClick(wrapper: HotelRoomInfoWrapper, roomStyle: String) {
            ASMUtils.getInterface("67ebafc85a83dbf67c3bfb59fa2c4e03", 2)?.let {
                it.accessFunc(2, arrayOf(wrapper, roomStyle), this)
                return@onRoomTagClick
            }
            roomActionListener?.onRoomTagClick(wrapper, roomStyle)
        }
    }

    /**
     * attachAdapter checks this again before building anything.
     */
    override fun canAttach(): Boolean {
        ASMUtils.getInterface("06ec9acf75a763a7115e7e0b5e31801d", 1)?.let {
            return it.accessFunc(1, arrayOf(), this) as Boolean
        }
        return isAvailable()
    }

    override fun attachAdapter(adapter: GroupListAdapter?) {
        ASMUtils.getInterface("06ec9acf75a763a7115e7e0b5e31801d", 2)?.let {
            it.accessFunc(2, arrayOf(adapter), this)
            return@attachAdapter
        }
        // Nothing is added without an adapter, while the module is unavailable, without a page
        // context, or when the long-rent list is empty, so buildAdapterInfo can assume at least
        // one room.
        if (adapter == null || !canAttach() || pageContext == null || CollectionUtils.isListEmpty(longRentRooms)) return
        buildAdapterInfo(adapter)
    }

    private fun buildAdapterInfo(targetAdapter: GroupListAdapter?) {
        ASMUtils.getInterface("06ec9acf75a763a7115e7e0b5e31801d", 3)?.let {
            it.accessFunc(3, arrayOf(targetAdapter), this)
            return@buildAdapterInfo
        }
        // Holds the room section and the optional footer together, so the page adapter sees them
        // as a single entry.
        val expandAdapter = GroupListAdapter()
        val roomAdapter = createRoomAdapter()
        expandAdapter.addAdapterInfo(AdapterInfo.Builder().buildHasHeader(true).buildHeaderCreator(object : AdapterInfo.HeaderCreator("long_rent") {
            override fun onCreateHeaderView(): View? {
                ASMUtils.getInterface("a1fc25d11fe2031df2e9a38182f48351", 1)?.let {
                    return it.accessFunc(1, arrayOf(), this) as View?
                }
                if (headerView == null) {
                    headerView = View.inflate(activity2, R.layout.view_long_rent_header, null)
                }
                return headerView
            }

            override fun handleHeader(adapterInfo: AdapterInfo?) {
                ASMUtils.getInterface("a1fc25d11fe2031df2e9a38182f48351", 3)?.let {
                    it.accessFunc(3, arrayOf(adapterInfo), this)
                    return@handleHeader
                }
                // Skipped once the module is detached or while there is no detail data, because
                // the header reads detailWrapper.
                if (isDetached || detailWrapper == null) return
                if (adapterInfo?.mHeaderView != null) {
                    val llDesc = adapterInfo.mHeaderView.findViewById<View>(R.id.ll_header_desc)
                    llDesc?.let {
                        // The description row is hidden when the hotel's general roomInfoList is
                        // empty, whatever the size of the long-rent list.
                        if (CollectionUtils.isListEmpty(detailWrapper!!.roomInfoList)) it.visibility =
                            View.GONE else it.visibility = View.VISIBLE
                    }
                    val tvDesc = adapterInfo.mHeaderView.findViewById<TextView>(R.id.tv_desc)
                    tvDesc?.text = buildTitle()
                    val tvDayDesc = adapterInfo.mHeaderView.findViewById<TextView>(R.id.tv_day_desc)
                    val d = activity2.resources.getDrawable(R.drawable.long_rent_desc_icon)
                    // The icon is bounded to an 11dp square because setCompoundDrawables uses the
                    // drawable's own bounds.
                    d.setBounds(0, 0, DeviceUtil.getPixelFromDip(11f), DeviceUtil.getPixelFromDip(11f))
                    tvDayDesc?.setCompoundDrawables(d, null, null, null)
                    // The minimum-stay label is the day count from
                    // HotelUtil.getLongShortRentDays() followed by a fixed suffix.
                    tvDayDesc?.text = "${HotelUtil.getLongShortRentDays()}天起订"
                    tvDayDesc?.background = HotelDrawableUtils.build_solid_45d3ba_to_2eb7b3_r8_left_to_right()
                    val flagShipFlag = adapterInfo.mHeaderView.findViewById<View>(R.id.flagship_label)
                    // The flagship label follows the same flag that makes createRoomAdapter choose
                    // HotelRoomItemAdapter.
                    if (detailWrapper!!.isFlagShipStoreHotel) flagShipFlag?.visibility =
                        View.VISIBLE else flagShipFlag?.visibility = View.GONE
                }
            }

            override fun onCreatePinnedHeaderView(): View? {
                ASMUtils.getInterface("a1fc25d11fe2031df2e9a38182f48351", 2)?.let {
                    return it.accessFunc(2, arrayOf(), this) as View?
                }
                // This section has no pinned header.
                return null
            }
        }).buildShowByDefault(true).buildAdapter(roomAdapter).build())
        // The footer is built only for two or more rooms, since collapsing a single room would
        // change nothing. For example, 3 rooms show 1 row when collapsed and 3 when expanded.
        val expandInfo = if (longRentRooms.size > 1) AdapterInfo.buildEmptyAdapterInfo(activity2,
                object : AdapterInfo.HeaderCreator(HotelUtils.getStringFromId(R.string.long_rent_room_more)) {
                    override fun onCreateHeaderView(): View {
                        ASMUtils.getInterface("341c89a5d12a4029c75ed5fb21f041e4", 1)?.let {
                            return it.accessFunc(1, arrayOf(), this) as View
                        }
                        return View.inflate(activity2, R.layout.match_parent_adapter_item_layout, null)
                    }

                    override fun handleHeader(adapterInfo: AdapterInfo?) {
                        ASMUtils.getInterface("341c89a5d12a4029c75ed5fb21f041e4", 2)?.let {
                            it.accessFunc(2, arrayOf(adapterInfo), this)
                            return@handleHeader
                        }
                        if (detailWrapper == null) return
                        val tvDesc = adapterInfo?.mHeaderView?.findViewById<TextView>(R.id.online_business_custom_header_desc)
                        val line = adapterInfo?.mHeaderView?.findViewById<View>(R.id.header_line)
                        // Hides the divider line that the shared footer layout contains.
                        line?.visibility = View.GONE
                        if (tvDesc != null) {
                            // The arrow points to closing when expanded and to opening otherwise.
                            // It is tinted grey and bounded to its minimum size.
                            if (isExpanded()) {
                                val drawable = activity2.getDrawable(R.drawable.long_rent_list_close_arrow)
                                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                drawable?.setTint(Color.parseColor("#999999"))
                                tvDesc.setCompoundDrawables(null, null, drawable, null)
                            } else {
                                val drawable = activity2.getDrawable(R.drawable.long_rent_list_open_arrow)
                                drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                                drawable?.setTint(Color.parseColor("#999999"))
                                tvDesc.setCompoundDrawables(null, null, drawable, null)
                            }
                            // The label reads "collapse" when expanded and "view all room types"
                            // otherwise.
                            tvDesc.text = if (isExpanded()) "收起" else "查看全部房型"
                            tvDesc.visibility = if (longRentRooms.size > 1) View.VISIBLE else View.GONE
                            // The click flips the flag stored on detailWrapper, so the state
                            // survives a rebuild of this section. With 4 rooms, expanding sets the
                            // max count to 4 and collapsing sets it back to 1. Both adapters are
                            // notified so the rows and the footer redraw. Each handleHeader call
                            // replaces the previous listener.
                            adapterInfo?.mHeaderView?.setOnClickListener {
                                val expanded = !isExpanded()
                                tvDesc.text = if (expanded) "收起" else "查看全部房型"
                                roomAdapter.setMaxCount(if (expanded) longRentRooms.size else 1)
                                setExpandedState(expanded)
                                expandAdapter.notifyDataSetChanged()
                                targetAdapter?.notifyDataSetChanged()
                            }
                        }
                        // Styles the footer label as a padded outlined button, with 12dp
                        // horizontal and 6.5dp vertical padding, on a white header.
                        val bgDrawable = HotelDrawableUtils.build_r4_stroke_0086f6()
                        tvDesc?.setCompoundDrawables(null, null, null, null)
                        tvDesc?.setPadding(DeviceInfoUtil.getPixelFromDip(12f), DeviceInfoUtil.getPixelFromDip(6.5f),
                                DeviceInfoUtil.getPixelFromDip(12f), DeviceInfoUtil.getPixelFromDip(6.5f))
                        tvDesc?.background = bgDrawable
                        adapterInfo?.mHeaderView?.setBackgroundColor(Color.parseColor("#ffffff"))
                    }
                }, false) else null
        if (expandInfo != null) expandAdapter.addAdapterInfo(expandInfo)
        expandAdapter.notifyDataSetChanged()
        // The wrapper entry has no header of its own. It is stored in the inherited adapterInfo
        // field and then added to the page adapter.
        adapterInfo = AdapterInfo.Builder().buildAdapter(expandAdapter).buildShowByDefault(true).buildHasHeader(false).build()
        targetAdapter?.addAdapterInfo(adapterInfo)
    }

    private fun buildTitle(): String {
        ASMUtils.getInterface("06ec9acf75a763a7115e7e0b5e31801d", 4)?.let {
            return it.accessFunc(4, arrayOf(), this) as String
        }
        // The section title carries the room count; for example, 3 rooms give 长租房(3).
        return "长租房(%d)".format(longRentRooms.size)
    }

    private fun createRoomAdapter(): BaseRoomAdapter {
        ASMUtils.getInterface("06ec9acf75a763a7115e7e0b5e31801d", 5)?.let {
            return it.accessFunc(5, arrayOf(), this) as BaseRoomAdapter
        }
        // Rooms are marked as long-rent and linked to their base room data before the adapter
        // receives them.
        val rooms = longRentRooms
        applyLongRentFlags(rooms)

        // Flagship hotels get HotelRoomItemAdapter, and the same flag is passed to setExpanded
        // further down.
        val roomAdapter: BaseRoomAdapter = if (detailWrapper!!.isFlagShipStoreHotel) HotelRoomItemAdapter() else CommonRoomAdapter()
        roomAdapter.setTextViewRecycler(pageContext.getRecycler())
        roomAdapter.setExtra(pageContext.cacheManager)
        roomAdapter.setProductFlag(detailWrapper!!.isShowRoomId)
        // Computes the stay length in days from the check-in and check-out dates, taking the
        // before-dawn order flag into account. Together with the quantity, it sets the display
        // mode.
        val days = HotelUtil.getDayCount(detailWrapper!!.checkInDate.toString(), detailWrapper!!.checkOutDate.toString(),
                detailWrapper!!.isOrderBeforeDawn)
        roomAdapter.setDisplayMode(days, detailWrapper!!.quantity)
        // Starts with one row unless the stored expanded flag says otherwise.
        roomAdapter.setMaxCount(roomDisplayCount())
        roomAdapter.setRooms(rooms)
        roomAdapter.setBusinessListener(roomExpandCallback)
        roomAdapter.setAllowSelect(detailWrapper!!.isShowPreferentialTipOnSubRoom)
        if (pageContext.fragmentCallback != null) {
            roomActionListener = pageContext.fragmentCallback.getPriceCallback()
        }
        roomAdapter.setItemListener(roomActionCallback)
        roomAdapter.setFilterEnabled(true)
        if (pageContext.fragment != null) {
            roomAdapter.setContext(pageContext.fragment!!.activity)
            roomAdapter.setFragment(pageContext.fragment)
        }
        roomAdapter.setExpanded(detailWrapper!!.isFlagShipStoreHotel)
        roomAdapter.setDetailWrapper(detailWrapper!!)
        roomAdapter.setSelectedCount(detailWrapper!!.hotelId)
        roomAdapter.setDisplayText(detailWrapper!!.hotelName.toString())
        roomAdapter.setCollapsed(false)
        roomAdapter.setMaxRoomCount(-1)
        roomAdapter.setBusinessListener(pageContext)
        return roomAdapter
    }

    private fun isExpanded(): Boolean {
        ASMUtils.getInterface("06ec9acf75a763a7115e7e0b5e31801d", 6)?.let {
            return it.accessFunc(6, arrayOf(), this) as Boolean
        }
        // Without detail data the section counts as collapsed.
        return detailWrapper?.expandLongRentRoom ?: false
    }

    private fun setExpandedState(expand: Boolean) {
        ASMUtils.getInterface("06ec9acf75a763a7115e7e0b5e31801d", 7)?.let {
            it.accessFunc(7, arrayOf((if (expand) 1 else 0).toByte()), this)
            return@setExpandedState
        }
        // Without detail data the toggle is not stored.
        if (detailWrapper == null) return
        detailWrapper!!.setIsExpandLongRentRoom(expand)
    }

    private fun roomDisplayCount(): Int {
        ASMUtils.getInterface("06ec9acf75a763a7115e7e0b5e31801d", 8)?.let {
            return it.accessFunc(8, arrayOf(), this) as Int
        }
        // For example, 5 rooms give 5 when expanded and 1 when collapsed; an empty list gives 0
        // when expanded.
        return if (isExpanded()) longRentRooms.size else 1
    }

    private fun applyLongRentFlags(list: List<HotelRoomInfoWrapper>) {
        ASMUtils.getInterface("06ec9acf75a763a7115e7e0b5e31801d", 9)?.let {
            it.accessFunc(9, arrayOf(list), this)
            return@applyLongRentFlags
        }
        // Changes the wrappers in place. Each one with roomInfo gets its base room attached when a
        // match is found and is flagged as a long-rent room that shows the total price. Wrappers
        // without roomInfo are left unchanged.
        if (CollectionUtils.isListEmpty(list)) return
        for (wrapper in list) {
            if (wrapper.roomInfo == null) continue
            val baseRoom = findBaseRoom(wrapper.roomInfo.baseRoomID)
            if (baseRoom != null) {
                wrapper.baseRoomInfo = baseRoom
            }
            wrapper.isShowLongRentTotalPrice = true
            wrapper.isLongRentRoom = true
        }
    }

    private fun findBaseRoom(baseRoomID: Int): HotelBaseRoomDataInfo? {
        ASMUtils.getInterface("06ec9acf75a763a7115e7e0b5e31801d", 10)?.let {
            return it.accessFunc(10, arrayOf(baseRoomID), this) as HotelBaseRoomDataInfo?
        }
        // Searches the long-rent response's base room list in order and returns the first ID
        // match. It returns null when there is no response, the list is empty or no ID matches.
        if (detailWrapper == null || detailWrapper!!.longRentRoomListResponse == null) return null
        val list = detailWrapper!!.longRentRoomListResponse.baseRoomList
        if (CollectionUtils.isListEmpty(list)) return null
        for (baseRoom in list) {
            if (baseRoom.baseRoomID == baseRoomID) {
                return baseRoom
            }
        }
        return null
    }

    private val longRentRooms: List<HotelRoomInfoWrapper>
        get() {
            ASMUtils.getInterface("06ec9acf75a763a7115e7e0b5e31801d", 11)?.let {
                return it.accessFunc(11, arrayOf(), this) as List<HotelRoomInfoWrapper>
            }
            // Read from detailWrapper on every access, so callers always see the current list, and
            // detailWrapper must already be set.
            return detailWrapper!!.longRentRoomList
        }
}

/*
 * Builds the hour-room section of the hotel detail list. attachAdapter checks that the module is
 * available and the detail wrapper has hour rooms, then addHourRoomInfo nests a GroupListAdapter
 * holding a titled header, a room adapter from createRoomDelegate and, with two or more hour
 * rooms, an expand/collapse row. The expanded flag is stored on the detail wrapper, and roomCount
 * turns it into the number of rooms the room adapter shows. Room taps pass through
 * roomStateListener and roomEventListener to the page's fragment callbacks, with empty open hooks
 * that subclasses can fill.
 */
package ctrip.android.hotel.detail.view.businessModule

import android.graphics.Color
import android.view.View
import android.widget.TextView
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.view.room2.HotelRoomItemAdapter
import ctrip.android.hotel.detail.view.roomitem.CommonRoomAdapter
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.R
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.widget.AdapterInfo
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.business.util.DeviceInfoUtil

/**
 * Function:管理钟点房区块
 */
open class HourRoomModule : HotelDetailModule() {
    /**
     * Inflated on first request and then reused, so the header creator hands back the same view
     * each time.
     */
    private var headerView: View? = null
    /**
     * Price callback taken from the fragment callback in createRoomDelegate. roomEventListener
     * reads it at click time, so it stays null until a delegate has been created.
     */
    private var commonListener: BaseRoomAdapter.RoomActionListener? = null
    override fun canAttach(): Boolean {
        // Attachability is exactly isAvailable. Whether there are hour rooms is checked separately
        // in attachAdapter.
        return if (!isAvailable) {
            false
        } else true
    }

    override fun attachAdapter(adapter: GroupListAdapter?) {
        if (adapter == null || !canAttach() || pageContext == null) {
            return
        }
        // Without hour rooms nothing is added to the page.
        if (CollectionUtils.isListEmpty(hourRoomList)) {
            return
        }
        // With no regular rooms the hour rooms are the only room list, so the section is forced
        // open. Otherwise the stored state is kept. The setter writes to the detail wrapper, so
        // the forced value stays for later reads.
        isExpanded = CollectionUtils.isListEmpty(detailWrapper.roomInfoList) || isExpanded
        addHourRoomInfo(adapter)
    }

    private fun addHourRoomInfo(groupAdapter: GroupListAdapter?) {
        // A nested adapter lets the header, rooms and toggle row go into the page as one
        // AdapterInfo.
        val hourAdapter = GroupListAdapter()
        // Created before the toggle row so that its click handler can change this delegate's max
        // count.
        val roomDelegate = createRoomDelegate()
        hourAdapter.addAdapterInfo(AdapterInfo.Builder().buildHasHeader(true)
            .buildHeaderCreator(object : AdapterInfo.HeaderCreator("hourroom") {
                override fun onCreateHeaderView(): View? {
                    if (headerView == null) {
                        headerView = View.inflate(activity2,
                            ctrip.android.hotel.view.R.layout.adapter_hotel_detail_room_hour_header,
                            null)
                    }
                    return headerView
                }

                override fun onCreatePinnedHeaderView(): View? {
                    return null
                }

                override fun handleHeader(adapterInfo: AdapterInfo?) {
                    if (isDetached) {
                        return
                    }
                    val detailWrapper = detailWrapper ?: return
                    if (adapterInfo == null || adapterInfo.mHeaderView == null) {
                        return
                    }
                    val space = adapterInfo.mHeaderView.findViewById<View>(R.id.hotel_detail_header_space_view)
                    if (space != null) {
                        // The spacer is shown only when the regular room list has entries.
                        space.visibility = if (CollectionUtils.isListEmpty(detailWrapper.roomInfoList)) View.GONE else View.VISIBLE
                    }
                    val titleView = adapterInfo.mHeaderView.findViewById<TextView>(R.id.hotel_detail_header_title)
                    if (titleView != null) {
                        titleView.text = this@HourRoomModule.getTitle()
                    }
                    val brandHeaderView = adapterInfo.mHeaderView.findViewById<View>(R.id.common_header_two)
                    val wrapper = detailWrapper
                    // The brand header is shown for non-flagship hotels and hidden for flagship
                    // ones. The same flag picks the room adapter type in createRoomDelegate.
                    if (!wrapper.isFlagShipStoreHotel) {
                        brandHeaderView?.visibility = View.VISIBLE
                    } else {
                        brandHeaderView?.visibility = View.GONE
                    }
                }
            })
            .buildShowByDefault(true)
            .buildAdapter(roomDelegate)
            .build())
        // The toggle row exists only with two or more hour rooms. With one room there is nothing
        // to expand, so no row is added.
        val headerAdapterInfo: AdapterInfo? = if (hourRoomList.size > 1) {
            AdapterInfo.buildEmptyAdapterInfo(activity2,
                object : AdapterInfo.HeaderCreator(HotelUtils.getStringFromId(R.string.key_room_adapter_view_all_room_empty_header_click)) {
                    override fun onCreateHeaderView(): View {
                        val view = View.inflate(activity2, R.layout.adapter_hotel_detail_empty_header, null)
                        view.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        return view
                    }

                    override fun handleHeader(adapterInfo: AdapterInfo?) {
                        if (detailWrapper == null) {
                            return
                        }
                        val allRoomTipTv =
                            adapterInfo?.mHeaderView?.findViewById<TextView>(R.id.adapter_empty_header_view_all_room)
                        val headerLayout =
                            adapterInfo?.mHeaderView?.findViewById<View>(R.id.adapter_empty_header_layout)
                        // Only the view-all text is used. The rest of the empty header layout is
                        // hidden.
                        headerLayout?.visibility = View.GONE
                        if (allRoomTipTv != null) {
                            // The arrow follows the state: an up arrow to collapse when expanded,
                            // a down arrow to expand when collapsed, both tinted the same grey.
                            if (isExpanded) {
                                val shrinkUpDrawable =
                                    activity2.getDrawable(R.drawable.img_family_group_btn_shrink_up)
                                shrinkUpDrawable?.setBounds(0,
                                    0,
                                    shrinkUpDrawable.minimumWidth,
                                    shrinkUpDrawable.minimumHeight)
                                shrinkUpDrawable?.setTint(Color.parseColor("#999999"))
                                allRoomTipTv.setCompoundDrawables(null, null, shrinkUpDrawable, null)
                            } else {
                                val shrinkDownDrawable =
                                    activity2.getDrawable(R.drawable.img_family_group_btn_shrink_down)
                                shrinkDownDrawable?.setBounds(0,
                                    0,
                                    shrinkDownDrawable.minimumWidth,
                                    shrinkDownDrawable.minimumHeight)
                                shrinkDownDrawable?.setTint(Color.parseColor("#999999"))
                                allRoomTipTv.setCompoundDrawables(null, null, shrinkDownDrawable, null)
                            }
                            allRoomTipTv.text = if (isExpanded) "收起" else "查看全部房型"
                            allRoomTipTv.visibility = if (hourRoomList.size > 1) View.VISIBLE else View.GONE
                            // Each click flips the state. With 3 hour rooms, collapsed,
                            // newExpanded is true and the max count becomes 3. The next click sets
                            // it back to 1. Both the nested and the page adapter are notified so
                            // the list length changes.
                            adapterInfo?.mHeaderView?.setOnClickListener(View.OnClickListener { view ->
                                val newExpanded = !isExpanded
                                allRoomTipTv.text = if (newExpanded) "收起" else "查看全部房型"
                                roomDelegate.setMaxCount(if (newExpanded) hourRoomList.size else 1)
                                isExpanded = newExpanded
                                // Runs only when expanding, never on collapse.
                                if (newExpanded) {
                                    onExpandToggled()
                                }
                                hourAdapter.notifyDataSetChanged()
                                groupAdapter?.notifyDataSetChanged()
                            })
                        }
                        // When the stroked background can be built, it replaces the arrow set
                        // above. The text gets padding and the background instead of the compound
                        // drawable.
                        val bg = HotelDrawableUtils.build_r4_stroke_0086f6()
                        if (bg != null) {
                            allRoomTipTv?.setCompoundDrawables(null, null, null, null)
                            allRoomTipTv?.setPadding(DeviceInfoUtil.getPixelFromDip(12.0f),
                                DeviceInfoUtil.getPixelFromDip(6.5f),
                                DeviceInfoUtil.getPixelFromDip(12.0f),
                                DeviceInfoUtil.getPixelFromDip(6.5f))
                            allRoomTipTv?.background = bg
                        }
                    }

                }, false)
        } else {
            null
        }
        if (headerAdapterInfo != null) {
            hourAdapter.addAdapterInfo(headerAdapterInfo)
        }
        hourAdapter.notifyDataSetChanged()
        // The outer entry has no header of its own, since the title header sits inside
        // hourAdapter. Stored in adapterInfo, which getItemRange returns.
        adapterInfo = AdapterInfo.Builder()
            .buildAdapter(hourAdapter)
            .buildShowByDefault(true)
            .buildHasHeader(false)
            .build()
        groupAdapter?.addAdapterInfo(adapterInfo)
    }

    protected open fun getTitle(): String {
        // With 3 hour rooms this gives "钟点房(3)". Without a detail wrapper only the bare title is
        // returned.
        val sb = StringBuilder("钟点房")
        if (detailWrapper != null) {
            val  count = detailWrapper.hourRoomRoomList.size
            sb.append("(")
            sb.append(count)
            sb.append(")")
        }
        return sb.toString()
    }

    private val roomStateListener =
        object : BaseRoomAdapter.RoomSelectListener {
            override fun onRoomSelected(info: HotelRoomInfoWrapper?) {
                // The selection is forwarded only when the fragment callback, the info and the
                // room callback are all present. Otherwise it is dropped silently.
                val fCallBack = pageContext.fragmentCallback ?: return
                if (info == null) {
                    return
                }
                val callback = fCallBack.roomCallback ?: return
                callback.onRoomSelected(info)
            }

            override fun onRoomStateChanged(info: HotelRoomInfoWrapper?, isShowFull: Boolean) {
                val fCallBack = pageContext.fragmentCallback ?: return
                if (info == null) {
                    return
                }
                val callback = fCallBack.roomCallback ?: return
                // Order is the subclass hook, then the page's room callback, then the click log. A
                // missing room callback skips all three.
                onRoomClicked(info)
                callback.onRoomStateChanged(info, isShowFull)
                logHourRoomClick()
            }
        }

    private fun createRoomDelegate(): BaseRoomAdapter {
        var adapter: BaseRoomAdapter? = null
        // Flagship hotels get HotelRoomItemAdapter, all others CommonRoomAdapter.
        adapter = if (!detailWrapper.isFlagShipStoreHotel) {
            CommonRoomAdapter()
        } else {
            HotelRoomItemAdapter()
        }
        val rooms = hourRoomList
        // Base room data is attached to the wrappers before they are handed to the adapter with
        // setRooms.
        fillBaseRoomInfo(rooms)
        adapter.setTextViewRecycler(pageContext.getRecycler())
        adapter.setBusinessListener(pageContext.cacheManager)
        adapter.setProductFlag(detailWrapper.isShowRoomId)
        // Night count from the check-in and check-out dates, passed as strings, with
        // isOrderBeforeDawn also taken into account. It is paired with the room quantity for the
        // display mode.
        val dayCount: Int = HotelUtil.getDayCount(detailWrapper.checkInDate.toString(),
            detailWrapper.checkOutDate.toString(),
            detailWrapper.isOrderBeforeDawn)
        adapter.setDisplayMode(dayCount, detailWrapper.quantity)
        // Initial visible count: 1 when collapsed, all hour rooms when expanded. Later changes
        // come from the toggle row through setMaxCount.
        adapter.maxCount = roomCount
        adapter.setRooms(rooms)
        // setBusinessListener is called in turn with cacheManager, roomStateListener and
        // pageContext. Which of these BaseRoomAdapter keeps depends on its overloads.
        adapter.setBusinessListener(roomStateListener)
        adapter.allowSelect = detailWrapper.isShowPreferentialTipOnSubRoom
        if (pageContext.fragmentCallback != null) {
            val callback = pageContext.fragmentCallback
            commonListener = callback.priceCallback
        }
        adapter.setItemListener(roomEventListener)
        adapter.setFilterEnabled(true)
        if (pageContext.fragment != null) {
            adapter.setContext(pageContext.fragment.activity)
            adapter.setFragment(pageContext.fragment)
        }
        adapter.setExpanded(detailWrapper.isFlagShipStoreHotel)
        adapter.detailWrapper = detailWrapper
        adapter.setSelectedCount(detailWrapper.hotelId)
        adapter.setDisplayText(detailWrapper.hotelName.toString())
        adapter.isCollapsed = false
        adapter.setMaxRoomCount(-1)
        adapter.setBusinessListener(pageContext)
        return adapter
    }

    /**
     * 房型卡片回调
     */
    private val roomEventListener: BaseRoomAdapter.RoomActionListener =
        object : BaseRoomAdapter.RoomActionListener {
            // The subclass hook runs before forwarding to the price callback. If no price callback
            // was captured, only the hook runs.
            override fun onItemClick(view: View, info: HotelRoomInfoWrapper, roomStyle: String) {
                onRoomSelected(info)
                commonListener?.onItemClick(view, info, roomStyle)
            }

            override fun onRoomTagClick(info: HotelRoomInfoWrapper, roomStyle: String) {
                onRoomSelected(info)
                commonListener?.onRoomTagClick(info, roomStyle)
            }
        }

    /**
     * 补充钟点房基础房型数据
     */
    protected open fun fillBaseRoomInfo(list: List<HotelRoomInfoWrapper?>?) {
        // 补充基础房型数据
        if (CollectionUtils.isListEmpty(list) || list == null) return
        // Wrappers that are null, have no roomInfo or have no matching base room are left
        // unchanged.
        for (wrapper in list) {
            val roomInfo = wrapper?.roomInfo
            if (wrapper != null && roomInfo != null) {
                val baseRoomId = roomInfo.baseRoomID
                val baseRoomDataInfo = findBaseRoomInfo(baseRoomId)
                if (baseRoomDataInfo != null) {
                    wrapper.setBaseRoomInfo(baseRoomDataInfo)
                }
            }
        }
    }

    /**
     * Linear search of roomListResponse.baseRoomList, where the first entry with an equal
     * baseRoomID wins. Returns null if the wrapper, the response or the list is missing, or if
     * nothing matches.
     */
    protected open fun findBaseRoomInfo(baseRoomId: Int): HotelBaseRoomDataInfo? {
        if (detailWrapper != null && detailWrapper.roomListResponse != null) {
            val baseRoomDataInfos: List<HotelBaseRoomDataInfo> =
                detailWrapper.roomListResponse.baseRoomList
            if (CollectionUtils.isListEmpty(baseRoomDataInfos)) return null
            for (info in baseRoomDataInfos) {
                if (info.baseRoomID == baseRoomId) {
                    return info
                }
            }
        }
        return null
    }

    /**
     * With 4 hour rooms this is 4 when expanded and 1 when collapsed. It is 1 when collapsed even
     * if the list is empty.
     */
    protected open val roomCount: Int
        get() = if (isExpanded) hourRoomList.size else 1
    /**
     * Backed by the detail wrapper, so the state is kept when the section is rebuilt. Reads false
     * and ignores writes when there is no wrapper.
     */
    protected open var isExpanded: Boolean
        get() {
            if (detailWrapper == null) {
                return false
            }
            return detailWrapper.expandHourRoom
        }
        set(b) {
            if (detailWrapper == null) {
                return
            }
            detailWrapper.setIsExpandHourRoom(b)
        }
    /**
     * Gives a new empty list when there is no wrapper, so callers can use size and isEmpty without
     * null checks.
     */
    protected open val hourRoomList: List<HotelRoomInfoWrapper>
        get() {
            if (detailWrapper == null) {
                return ArrayList<HotelRoomInfoWrapper>()
            }
            return detailWrapper.hourRoomRoomList
        }

    protected open fun logHourRoomClick() {
        HotelActionLogUtil.logCode("c_book_hourroom")
    }

    /**
     * Empty hooks for subclasses, called on expand, on item or tag clicks, and on room state
     * changes.
     */
    protected open fun onExpandToggled() {}
    protected open fun onRoomSelected(wrapper: HotelRoomInfoWrapper) {}
    protected open fun onRoomClicked(info: HotelRoomInfoWrapper) {}

    /** The module's rows in the page list: its AdapterInfo, whose start and end index give the range. */
    protected fun getItemRange(): AdapterInfo? = adapterInfo
}

/*
 * Keeps the four top filter tabs of the hotel list (sort, location, price/star, more filters) in
 * step with a Flutter filter bar, and opens the matching native filter page when a tab is tapped.
 * selectFilter first places a full-screen FrameLayout under the bar, then adds a fragment into it
 * through a back-stacked transaction; tapping an already open tab closes it instead. Each tab's
 * title, selected flag and count are worked out from the shared filter root in the cache bean and
 * sent to Flutter as JSON. The sort list is rebuilt on every use, pruned by city, location and
 * experiment state, and that rebuild also refreshes the price-sort flags the sort tab title reads.
 */
package ctrip.android.hotel.list.flutter.filter

import android.text.TextUtils
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.alibaba.fastjson.JSON

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.hotel.common.FilterUtils
import ctrip.android.hotel.contract.model.NavigationInfoSortModel
import ctrip.android.hotel.detail.flutter.contract.HotelListTopFilterItem
import ctrip.android.hotel.detail.flutter.HotelDetailFlutterEventNames
import ctrip.android.hotel.framework.ab.HotelABT
import ctrip.android.hotel.framework.ab.HotelABTMapping
import ctrip.android.hotel.framework.filter.FilterNode
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.framework.utils.HotelCityUtil
import ctrip.android.hotel.framework.utils.HotelLocationUtils
import ctrip.android.hotel.list.flutter.base.HotelListPageBase
import ctrip.android.hotel.view.UI.filter.FilterInteractCB
import ctrip.android.hotel.view.UI.filter.HotelBizSceneFilterBarHelper
import ctrip.android.hotel.view.UI.filter.HotelFilterBarParentHolder
import ctrip.android.hotel.view.UI.filter.HotelLocationFilterFragment
import ctrip.android.hotel.view.UI.filter.HotelPriceStarFilterFragment
import ctrip.android.hotel.view.UI.filter.HotelSortFragment
import ctrip.android.hotel.view.UI.filter.tilestylefilter.HotelTileStyleFilterFragment
import ctrip.android.hotel.view.UI.utils.HotelLogUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.view.HotelBaseFragment
import ctrip.android.hotel.view.common.view.HotelBaseFragmentStateChangeCB
import ctrip.android.hotel.view.common.view.HotelFragmentBackable
import ctrip.android.hotel.viewmodel.filter.SortBtnDisplayStatue
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelSortRoot
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.android.location.CTCtripCity
import ctrip.android.location.CTLocationUtil
import ctrip.business.citylist.CityModel
import ctrip.foundation.FoundationLibConfig
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

import org.json.JSONObject

class FlutterTopFilterController(
    private val activity: CtripBaseActivity?,
    private val cacheBean: HotelListCacheBean?,
    private val interactCallback: FilterInteractCB?,
    private val flutterChannel: HotelListPageBase?,
    private val advancedEnabled: Boolean = false
) {
    /**
     * Created lazily by attachContainer and reused after that; every filter fragment is added into
     * it through its view id.
     */
    private var filterContainer: FrameLayout? = null
    /**
     * Read once at construction, so it stays null for the object's lifetime when no activity was
     * given, and closeOtherFragments then reports nothing open.
     */
    private var fragmentManager: FragmentManager? = activity?.supportFragmentManager
    /**
     * Insertion order (sort, location, price, list) fixes the order closeOtherFragments walks the
     * tabs in. The item objects are changed in place by the get*FilterItem methods, so holders of
     * the map returned by getTopFilterItems see the updates.
     */
    private val topFilterItems = linkedMapOf<String, HotelListTopFilterItem>()
    /**
     * Fallback tab titles, used when nothing is selected for a tab or when the count-badge
     * experiment shows a count instead of a description.
     */
    private val defaultTitles = hashMapOf<String, String>()
    /**
     * Price tab labels keyed by region; getPriceFilterItem reads the global entry for cities whose
     * countryEnum is Global.
     */
    private val priceDisplayNames = HashMap<String, String>(2)
    /**
     * Both flags are written only by buildSortNodes and read by getOrderFilterItem; they stay
     * false until the first sort list is built.
     */
    private var priceUpSelected = false
    private var priceDownSelected = false
    /**
     * Registered on every filter fragment shown here. Because each fragment is added with its tab
     * key as its tag, the tag finds the matching item, whose visible flag is flipped and pushed to
     * Flutter each time the fragment is hidden or shown.
     */
    private val stateChangeCallback = object : HotelBaseFragmentStateChangeCB {
        override fun onHiddenChanged(hidden: Boolean, fragment: Fragment) {
            val item = topFilterItems[fragment.tag]
            item?.visible = !hidden
            sendFilterItemToFlutter(item)
        }
    }

    /**
     * Seeds the four tabs with category ids equal to their map keys and titles equal to the
     * defaults set just below.
     */
    init {
        topFilterItems["Order_Filter_Id"] = HotelListTopFilterItem().apply {
            category = "Order_Filter_Id"
            title = "欢迎度排序"
        }
        topFilterItems["Location_Filter_Id"] = HotelListTopFilterItem().apply {
            category = "Location_Filter_Id"
            title = "位置距离"
        }
        topFilterItems["Price_Filter_Id"] = HotelListTopFilterItem().apply {
            category = "Price_Filter_Id"
            title = "价格/星级"
        }
        topFilterItems["List_Filter_Id"] = HotelListTopFilterItem().apply {
            category = "List_Filter_Id"
            title = "筛选"
        }
        defaultTitles["Order_Filter_Id"] = "欢迎度排序"
        defaultTitles["Location_Filter_Id"] = "位置距离"
        defaultTitles["Price_Filter_Id"] = "价格/星级"
        defaultTitles["List_Filter_Id"] = "筛选"
        priceDisplayNames["inland_price_display"] = "价格/星级"
        priceDisplayNames["global_price_display"] = "价格/钻级"
    }

    /**
     * Returns the live map rather than a copy, so later refreshes change the items the caller
     * holds.
     */
    fun getTopFilterItems(): LinkedHashMap<String, HotelListTopFilterItem> {
        return topFilterItems
    }

    /**
     * Matching is case-insensitive. The container is attached or moved before the match, so an
     * unknown category still places an empty container and shows no page. The click types 1 to 4
     * follow the tab order.
     */
    fun selectFilter(category: String, anchorHeight: Double) {
        attachContainer(anchorHeight)
        when {
            "Order_Filter_Id".equals(category, true) -> {
                logSelectClick(1)
                showSortFilter()
            }
            "Location_Filter_Id".equals(category, true) -> {
                logSelectClick(2)
                showLocationFilter()
            }
            "Price_Filter_Id".equals(category, true) -> {
                logSelectClick(3)
                showPriceFilter()
            }
            "List_Filter_Id".equals(category, true) -> {
                logSelectClick(4)
                showListFilter()
            }
        }
    }

    /**
     * A missing cache bean logs an empty page code and city id 0 rather than skipping the trace.
     */
    private fun logSelectClick(clickType: Int) {
        val params = hashMapOf<String, Any>()
        params["pagecode"] = cacheBean?.pageCode ?: ""
        params["cityid"] = cacheBean?.cityId ?: 0
        params["clicktype"] = clickType
        HotelActionLogUtil.logTrace("htl_c_app_list_select_click", params)
    }

    /**
     * Shows the multi-scene filter page. The filter root gets check-in and check-out dates first
     * so the page matches the current search.
     */
    private fun showListFilter() {
        // The target tag is force-closed too, so a second tap on an open tab only closes it and
        // returns.
        if (closeOtherFragments("List_Filter_Id", true)) return
        cacheBean?.let {
            // Long and short stay rentals keep their own date pair, which takes the place of the
            // normal stay dates.
            if (it.isLongShortRent) {
                it.hotelCommonFilterRoot.setCheckInDate(it.rentCheckInDate)
                it.hotelCommonFilterRoot.setCheckOutDate(it.rentCheckOutDate)
            } else {
                it.hotelCommonFilterRoot?.setCheckInDate(it.checkInDate)
                it.hotelCommonFilterRoot?.setCheckOutDate(it.checkOutDate)
            }
        }
        cacheBean?.hotelCommonFilterRoot?.setCityModel(cacheBean?.cityModel)
        val fragment = HotelTileStyleFilterFragment.instance(cacheBean?.hotelCommonFilterRoot, filterContainer)
        fragment.setAdvancedFilterTargetFragmentCallbackForFlutter(flutterChannel)
        interactCallback?.onFilterFragmentStartShow()
        fragment.setHotelBaseFragmentStateChangeCB(stateChangeCallback)
        fragment.setIsShowFloatingBackGroundView(true)
        fragment.setIsTopStyle(true)
        fragment.setHotelFilterPrepositionHelper(cacheBean?.hotelFilterPrepositionHelper)
        // Every page uses the same four animation resources for enter, exit, pop-enter and
        // pop-exit, and is added to the container id under its tab key. The back-stack entry lets
        // the back key pop it.
        val transaction = fragmentManager!!.beginTransaction()
        transaction.setCustomAnimations(906231815, 906231817, 906231815, 906231817)
        transaction.add(906561333, fragment, "List_Filter_Id")
        transaction.addToBackStack("List_Filter_Id")
        // Allowing state loss lets the page open even after the activity has saved its state, at
        // the cost of the transaction not being restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Shows the price and star page, anchored to the container so it can place itself under the
     * bar.
     */
    private fun showPriceFilter() {
        if (closeOtherFragments("Price_Filter_Id", true)) return
        val fragment = HotelPriceStarFilterFragment.getNewInstance(activity, cacheBean?.hotelCommonFilterRoot,
            flutterChannel, true, filterContainer)
        fragment.setIsShowFloatingBackGroundView(true)
        fragment.setHotelFilterPrepositionHelper(cacheBean?.hotelFilterPrepositionHelper)
        fragment.setAnchorView(filterContainer)
        // The night count comes from the normal stay dates, with the before-dawn flag passed so a
        // stay booked just after midnight counts from the previous day.
        fragment.setmNights(HotelUtil.getDayCount(cacheBean?.checkInDate, cacheBean?.checkOutDate,
            cacheBean?.isTodayBeforeDawn == true))
        // When the total-price display type is 2, the page is marked as already loaded and the
        // shared FilterUtils.mSourceTag is set to 2. That is a static value, so it stays set for
        // later users.
        if (cacheBean?.viewTotalPriceType == 2) {
            fragment.setHasLoaded(true)
            FilterUtils.mSourceTag = 2
        }
        interactCallback?.onFilterFragmentStartShow()
        fragment.setHotelBaseFragmentStateChangeCB(stateChangeCallback)
        cacheBean?.hotelCommonFilterRoot?.setCityModel(cacheBean?.cityModel)
        cacheBean?.hotelCommonFilterRoot?.setCheckInDate(cacheBean?.checkInDate)
        cacheBean?.hotelCommonFilterRoot?.setCheckOutDate(cacheBean?.checkOutDate)
        val transaction = fragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(906231815, 906231817, 906231815, 906231817)
        transaction?.add(906561333, fragment, "Price_Filter_Id")
        transaction?.addToBackStack("Price_Filter_Id")
        transaction?.commitAllowingStateLoss()
    }

    /**
     * Shows the location page, which needs dates, city, city guide link and the from-my-position
     * flag on the filter root before it is built.
     */
    private fun showLocationFilter() {
        // This page is tagged with the holder's shared location id rather than a literal key; the
        // same id is used for closing, the transaction tag and the back-stack name.
        val filterId = HotelFilterBarParentHolder.sLocationFilterId
        if (closeOtherFragments(filterId, true)) return
        cacheBean?.hotelCommonFilterRoot?.setCheckInDate(cacheBean.checkInDate)
        cacheBean?.hotelCommonFilterRoot?.setCheckOutDate(cacheBean.checkOutDate)
        cacheBean?.hotelCommonFilterRoot?.setCityGuideJumpUrl(cacheBean.cityGuideJumpUrl)
        cacheBean?.hotelCommonFilterRoot?.setCityModel(cacheBean.cityModel)
        cacheBean?.hotelCommonFilterRoot?.setIsFromMyPosition(cacheBean.isFromLocation)

        val fragment = HotelLocationFilterFragment.instance(cacheBean?.hotelCommonFilterRoot,
            cacheBean?.poiExStatus ?: 0, cacheBean?.isOverseasHotel() == true,
            cacheBean?.isFromLocation == true, filterContainer)
        fragment.setAdvancedFilterTargetFragmentCallbackForFlutter(flutterChannel)
        interactCallback?.onFilterFragmentStartShow()
        fragment.setHotelBaseFragmentStateChangeCB(stateChangeCallback)
        fragment.setIsShowFloatingBackGroundView(true)
        fragment.setIsTopStyle(true)
        fragment.setHotelFilterPrepositionHelper(cacheBean?.hotelFilterPrepositionHelper)
        fragment.setKeywordTypeInfos(cacheBean?.keywordTypeInfos)
        val transaction = fragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(906231815, 906231817, 906231815, 906231817)
        transaction?.add(906561333, fragment, filterId)
        transaction?.addToBackStack(filterId)
        transaction?.commitAllowingStateLoss()
    }

    /**
     * Shows the sort list, built from the pruned sort nodes. Picking a sort goes back to the page
     * through the interact callback.
     */
    private fun showSortFilter() {
        if (closeOtherFragments("Order_Filter_Id", true)) return
        val sortNodes = buildSortNodes()
        val fragment = HotelSortFragment.getNewInstance(activity, sortNodes, true, true, filterContainer)
        // Runs for each tap on a sort row while the page is open.
        fragment.setHotelSortPopWindow(object : HotelSortFragment.IHotelSortPopWindow {
            override fun onSortListItemClick(node: FilterNode) {
                if (cacheBean?.hotelCommonFilterRoot == null) return
                // Tapping the sort already in use does nothing, so the negation below always asks
                // to select the node.
                if (node.isSelected) return
                val aBoolean = !node.isSelected
                node.requestSelect(aBoolean)
                cacheBean.isSelectedByUser = true
                HotelLogUtil.traceHotelLog("order", cacheBean)
                interactCallback?.onSortListItemClick(node)
                val group = cacheBean.hotelCommonFilterRoot.getVirtualFilterRoot("filter_root_sort")
                val leafNodes = group?.getSelectedLeafNodes()
                if (leafNodes != null && !leafNodes.isEmpty()) {
                    val selected = leafNodes[0]
                    // Reads the first selected leaf of the sort group after the callback has
                    // applied the choice. A value that does not parse becomes -1, which matches no
                    // branch in logSortClick and logs nothing.
                    val filterValue = StringUtil.toInt((selected as FilterNode).commonFilterDataFilterValue, -1)
                    logSortClick(filterValue, advancedEnabled)
                }
            }
        })
        fragment.setCityModel(cacheBean?.cityModel)
        interactCallback?.onFilterFragmentStartShow()
        fragment.setHotelBaseFragmentStateChangeCB(stateChangeCallback)
        fragment.setIsShowFloatingBackGroundView(true)
        val transaction = fragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(906231815, 906231817, 906231815, 906231817)
        transaction?.add(906561333, fragment, "Order_Filter_Id")
        transaction?.addToBackStack("Order_Filter_Id")
        transaction?.commitAllowingStateLoss()
    }

    /**
     * Gives an empty list when the cache bean or its sort group is missing, and leaves the price
     * flags unchanged in that case. When getChildren does not return an ArrayList, every pruning
     * step gets null and returns at once, and null is returned.
     */
    private fun buildSortNodes(): List<FilterNode>? {
        val sortedNodeList = arrayListOf<FilterNode>()
        val virtualFilterRoot = cacheBean?.hotelCommonFilterRoot
            ?.getVirtualFilterRoot("filter_root_sort") ?: return sortedNodeList
        var arrayList = virtualFilterRoot.getChildren(true) as? ArrayList<FilterNode>

        // Each step removes items in place from the list returned by getChildren, and the subtitle
        // step runs last so it only labels items that survived. For example, a city-centre search
        // with no selected POI and poiExStatus 1 loses its distance item in the first step.
        filterDistanceNodes(arrayList)
        filterSmartNodes(arrayList)
        filterNavigationNodes(arrayList)
        filterCityNodes(arrayList)
        filterPriceNodes(arrayList)
        removeScoreDownNodes(arrayList)
        applyDistanceSubtitle(arrayList)
        // Recorded here so getOrderFilterItem can tell apart the two price directions whenever it
        // rebuilds the list through getSortStatus.
        priceUpSelected = cacheBean.hotelCommonFilterRoot.isPriceUpFilterNodeSelected()
        priceDownSelected = cacheBean.hotelCommonFilterRoot.isPriceDownFilterNodeSelected()
        return arrayList
    }

    /**
     * Removes every node whose character code exactly equals the given code, not only the first.
     * The iterator is used so removal during the walk does not break iteration.
     */
    private fun removeNodesByCode(arrayList: ArrayList<FilterNode>?, characterCode: String?) {
        if (arrayList == null || arrayList.isEmpty()) return
        if (characterCode == null) return
        val iterator = arrayList.iterator()
        while (iterator.hasNext()) {
            val node = iterator.next()
            if (characterCode == node.getCharacterCode()) {
                iterator.remove()
            }
        }
    }

    private fun removeScoreDownNodes(arrayList: ArrayList<FilterNode>?) {
        if (arrayList == null) return
        removeNodesByCode(arrayList, HotelSortRoot.sSortGroupScoreDownId)
    }

    /**
     * Drops the distance-ascending item unless it is already selected or a POI filter makes
     * distance meaningful.
     */
    private fun filterDistanceNodes(arrayList: ArrayList<FilterNode>?) {
        if (arrayList == null) return
        if (cacheBean?.hotelCommonFilterRoot?.isDistanceUpFilterNodeSelected() == true) return
        var hitPoi = false
        // Domestic cities, missing cache beans and overseas cities with no district take this
        // branch. A province-level city keeps distance only with a selected POI filter, and any
        // other city counts as a hit. Overseas cities with a district id above 0 also need a
        // selected POI. For example, a plain domestic city with poiExStatus 0 keeps the item.
        if (cacheBean == null || !cacheBean.isOverseasHotel() || cacheBean.cityModel.districtID <= 0) {
            if (HotelCityUtil.isOverseaProvince(cacheBean?.cityModel) || HotelCityUtil.isInlandProvince(cacheBean?.cityModel)) {
                hitPoi = FilterUtils.isContainSelectedPoiFilter(cacheBean?.hotelCommonFilterRoot)
            } else {
                hitPoi = true
            }
        } else {
            hitPoi = FilterUtils.isContainSelectedPoiFilter(cacheBean.hotelCommonFilterRoot)
        }
        // A poiExStatus of 1 always removes the distance sort item
        if (hitPoi && cacheBean?.poiExStatus != 1) return
        removeNodesByCode(arrayList, HotelSortRoot.sSortGroupDistanceUpId)
    }

    /**
     * smartSort 9 drops the group sort item and smart B, so smart C is kept. A value of 11 drops
     * only smart C. Any other value drops both B and C, so at most one smart variant is left.
     */
    private fun filterSmartNodes(arrayList: ArrayList<FilterNode>?) {
        if (arrayList == null) return
        if (cacheBean?.smartSort == 9) {
            removeNodesByCode(arrayList, HotelSortRoot.sSortGroupCtripSortId)
            removeNodesByCode(arrayList, HotelSortRoot.sSortSmartBId)
        } else if (cacheBean?.smartSort == 11) {
            removeNodesByCode(arrayList, HotelSortRoot.sSortSmartCId)
        } else {
            removeNodesByCode(arrayList, HotelSortRoot.sSortSmartBId)
            removeNodesByCode(arrayList, HotelSortRoot.sSortSmartCId)
        }
    }

    /**
     * The navigation sort item survives only when the first navigation entry has sortType 12. A
     * null or empty list counts as not default, so the item is removed.
     */
    private fun filterNavigationNodes(arrayList: ArrayList<FilterNode>?) {
        if (arrayList == null) return
        if (isNavigationDefault(cacheBean?.navigationInfoSortList)) return
        removeNodesByCode(arrayList, HotelSortRoot.sSortNavigationInfoId)
    }

    /**
     * Removes distance and navigation sorting when distance sort is switched off globally and the
     * user browses the city they were located in without coming from the location entry. A
     * different city, a missing bean or a search from the user's location leaves both items in
     * place.
     */
    private fun filterCityNodes(arrayList: ArrayList<FilterNode>?) {
        if (arrayList == null) return
        val baseInfoProvider = FoundationLibConfig.getBaseInfoProvider()
        if (baseInfoProvider.isDistanceSortEnabled()) return
        if (cacheBean == null || cacheBean.cityId != getCachedCityId()) return
        if (cacheBean.isFromLocation) return
        removeNodesByCode(arrayList, HotelSortRoot.sSortGroupDistanceUpId)
        removeNodesByCode(arrayList, HotelSortRoot.sSortNavigationInfoId)
    }

    /**
     * With experiment B the price-descending item goes away. With neither B nor C the
     * star-descending item goes away. C keeps both.
     */
    private fun filterPriceNodes(arrayList: ArrayList<FilterNode>?) {
        if (arrayList == null) return
        val abt = if (cacheBean?.isOverseasHotel() == true) {
            HotelABTMapping.map["200701_HTL_osgx"] as HotelABT
        } else {
            HotelABTMapping.map["200701_HTL_gngx"] as HotelABT
        }
        if (abt.isHitB) {
            removeNodesByCode(arrayList, HotelSortRoot.sSortGroupPriceDownId)
        } else if (!abt.isHitC) {
            removeNodesByCode(arrayList, HotelSortRoot.sSortGroupStarDown)
        }
    }

    // Sets the "distance from" text shown under the distance and navigation sort items
    private fun applyDistanceSubtitle(sortNodes: List<FilterNode>?) {
        if (cacheBean == null) return
        val isOversea = HotelUtils.isOverseasCity(cacheBean.cityModel)
        if (sortNodes != null && HotelUtils.isHitDistanceB(isOversea)) {
            val position = arrayListOf<FilterNode>()
            var location = ""
            // When several keyword infos have region type 1, 2 or 3, the last one in the list
            // wins.
            if (cacheBean.keywordTypeInfos != null) {
                cacheBean.keywordTypeInfos.forEach {
                    if (listOf(1, 2, 3).contains(it.regionType)) {
                        location = it.name
                    }
                }
            }
            val root = cacheBean.hotelCommonFilterRoot
            // A selected leaf counts as a position when bit 1 of its scene bitmap is set, its
            // filter type is "9", or its filter id starts with "50".
            val allSelectedNode = root.getSelectedLeafNodes() as List<FilterNode>
            allSelectedNode.apply {
                forEach {
                    if (it.getFilterViewModelRealData().data.sceneBitMap and 1L == 1L
                            || "9".equals(it.getCommonFilterDataFilterType(), true)
                            || it.getFilterId()?.startsWith("50") == true) {
                        position.add(it)
                    }
                }
            }
            var distancePrefix = ""
            val cachedCtripCity = CTLocationUtil.getCachedCtripCity()
            // Priority order: exactly one selected position node, then a keyword location, then
            // the current position, then the city centre. For example, two selected position nodes
            // skip the first case and fall through to the keyword name. If no case applies, the
            // prefix stays empty and is still written to the items.
            if (position.size == 1) {
                distancePrefix = "距" + position[0].getDisplayName()
            } else if (StringUtil.isNotEmpty(location)) {
                distancePrefix = "距$location"
            } else if (cacheBean.isFromLocation || !(cachedCtripCity == null || cachedCtripCity.CityEntities == null || cachedCtripCity.CityEntities.size <= 0) && cacheBean.cityId == StringUtil.toInt(cachedCtripCity.CityEntities[0].CityID)) {
                val myLocationAddress = HotelLocationUtils.getMyLocationAddress()
                val myLocationPoiInfo = HotelLocationUtils.getMyLocationPoiInfo(false)
                if (!TextUtils.isEmpty(myLocationPoiInfo)) {
                    distancePrefix = "距当前位置($myLocationPoiInfo)"
                } else if (!TextUtils.isEmpty(myLocationAddress)) {
                    distancePrefix = "距当前位置($myLocationAddress)"
                }
            } else if (cacheBean.cityId > 0) {
                distancePrefix = "距市中心"
            }
            // Only the distance-ascending and navigation items get the prefix, matched on
            // character code ignoring case.
            sortNodes.forEach {
                if (HotelSortRoot.sSortGroupDistanceUpId.equals(it.getCharacterCode(), true) ||
                        HotelSortRoot.sSortNavigationInfoId.equals(it.getCharacterCode(), true)) {
                    it.getFilterViewModelRealData().extra.subTitle = distancePrefix
                }
            }
        }
    }

    /**
     * Returns 0 when no located city is cached or it has no city entities; StringUtil.toInt also
     * falls back to 0 on a bad id.
     */
    private fun getCachedCityId(): Int {
        val city: CTCtripCity? = CTLocationUtil.getCachedCtripCity()
        return if (city != null && city.CityEntities.size > 0) {
            StringUtil.toInt(city.CityEntities[0].CityID, 0)
        } else 0
    }

    /**
     * True only for a non-empty list whose first element has sortType 12. Later elements are never
     * looked at.
     */
    private fun isNavigationDefault(list: List<NavigationInfoSortModel>?): Boolean {
        if (CollectionUtils.isListEmpty(list)) return false
        val navigationInfoSortModel = list?.getOrNull(0)
        return navigationInfoSortModel?.sortType == 12
    }

    // Dismisses the open top filter pages; returns whether the page tagged targetTag was open
    private fun closeOtherFragments(targetTag: String, forceClose: Boolean): Boolean {
        // Without a fragment manager nothing can be shown or closed, so the caller goes on to open
        // its page.
        if (fragmentManager == null) return false
        var found = false
        // Every tab key is checked, so opening one page first closes any other top filter page
        // that is open.
        for (entry in topFilterItems.entries) {
            val tagKey = entry.key
            if (StringUtil.emptyOrNull(tagKey)) continue
            if (fragmentManager?.findFragmentByTag(tagKey) as? HotelBaseFragment != null) {
                val fragment = fragmentManager?.findFragmentByTag(tagKey) as? HotelBaseFragment
                // With forceClose false, the target page would be kept open and only reported.
                // Every caller here passes true, so the target is closed as well.
                if (tagKey == targetTag) {
                    found = true
                    if (!forceClose) continue
                }
                (fragment as? HotelFragmentBackable)?.onBackPressed()
                fragment?.dismissSelf()
            }
        }
        return found
    }

    /**
     * Puts the shared container into the window's decor view below the Flutter bar, or moves it
     * when it is already there. Without a FrameLayout decor view or an activity the method does
     * nothing.
     */
    private fun attachContainer(height: Double) {
        if (filterContainer == null) {
            // The container gets the same view id every transaction adds into; the elevation lifts
            // it above views drawn at the same level.
            filterContainer = activity?.let { FrameLayout(it) }
            filterContainer?.id = 906561333
            filterContainer?.elevation = 1f
        }
        val rootView = activity?.window?.decorView ?: return
        if (rootView !is FrameLayout) return
        val container = filterContainer ?: return
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The anchor height is in dip and goes through DeviceUtil.getPixelFromDip, so the area
        // above the margin, where the bar sits, stays uncovered.
        layoutParams.topMargin = DeviceUtil.getPixelFromDip(height.toFloat())
        // If it is already attached, only the margin is updated, which avoids adding the same view
        // a second time.
        if (container.parent == rootView) {
            filterContainer?.layoutParams = layoutParams
            return
        }
        rootView.addView(filterContainer, layoutParams)
    }

    /**
     * Maps the sort's numeric filter value to a trace name; 12 goes to the dev trace, and values
     * 6, 8 to 11, -1 and others log nothing.
     */
    private fun logSortClick(sortValue: Int, advancedEnabled: Boolean) {
        when (sortValue) {
            1 -> HotelActionLogUtil.logTrace("c_ctrip_sort", buildLogParams())
            2 -> HotelActionLogUtil.logTrace("c_grade_down", buildLogParams())
            3 -> HotelActionLogUtil.logTrace("c_price_up", buildLogParams())
            4 -> HotelActionLogUtil.logTrace("c_price_down", buildLogParams())
            5 -> HotelActionLogUtil.logTrace("c_distance_sort", buildLogParams())
            7 -> HotelActionLogUtil.logTrace("c_comments_down", buildLogParams())
            12 -> HotelActionLogUtil.logDevTrace("c_navigation_sort", buildLogParams())
        }
    }

    /**
     * City id and name are added only when a city model is present; otherwise the map is empty.
     */
    private fun buildLogParams(): MutableMap<String, Any> {
        val params = hashMapOf<String, Any>()
        if (cacheBean?.cityModel != null) {
            params["cityid"] = cacheBean.cityModel.cityID
            params["cityname"] = cacheBean.cityModel.cityName
        }
        return params
    }

    /**
     * Fires only for Flutter pages opened from "globalHomeSearch": the show type is 1 when the
     * global destination id is above 0 and 2 otherwise.
     */
    fun notifyFilterShow() {
        if (cacheBean != null && cacheBean.isFlutter && "globalHomeSearch" == cacheBean.sourceTag) {
            val filterShowType = if (cacheBean.globalDestInfo.destId > 0) 1 else 2
            val data = JSONObject().apply {
                put("filterShowType", filterShowType)
            }
            flutterChannel?.sendEvent(HotelDetailFlutterEventNames.getListTopFiltersShowCountEvent(), data)
        }
    }

    /**
     * Recomputes all four tabs and sends each one to Flutter as a separate event, in sort,
     * location, price, list order.
     */
    fun refreshTopFilters() {
        refreshOrderItem()
        refreshLocationItem()
        refreshPriceItem()
        refreshListItem()
    }

    private fun refreshListItem() {
        val listItem = getListFilterItem()
        sendFilterItemToFlutter(listItem)
    }

    /**
     * The title joins the selected descriptions for scene "2" with commas. An empty result means
     * nothing is selected, so the default title is used and selected is false.
     */
    fun getListFilterItem(): HotelListTopFilterItem? {
        val item = topFilterItems["List_Filter_Id"]
        var title = FilterUtils.createSelectDescriptionByScenes(cacheBean?.hotelCommonFilterRoot, ",", "2")
        val selected = !StringUtil.emptyOrNull(title)
        if (!selected) {
            title = defaultTitles["List_Filter_Id"]
        }
        item?.title = title
        item?.selected = selected
        val isOverseasHotel = cacheBean?.isOverseasHotel() == true
        // Under experiment B of the count-badge test, the title goes back to the default and the
        // number of selected nodes for the scene is sent as selectedCount.
        if (isKshxAbHit(isOverseasHotel)) {
            val size = FilterUtils.getRootSelectedNodeByScenes(cacheBean?.hotelCommonFilterRoot, "2").size
            item?.selectedCount = size
            title = defaultTitles["List_Filter_Id"]
            item?.title = title
        }
        return item
    }

    private fun isKshxAbHit(isOverseasHotel: Boolean): Boolean {
        val abTest = if (isOverseasHotel) {
            HotelABTMapping.map["210204_HTL_okshx"]
        } else {
            HotelABTMapping.map["210204_HTL_ikshx"]
        }
        if (abTest != null && abTest.isHitB) return true
        return false
    }

    private fun refreshPriceItem() {
        val priceItem = getPriceFilterItem()
        sendFilterItemToFlutter(priceItem)
    }

    /**
     * Same pattern as the list tab for scene "4", except that the default title depends on region
     * and can be shortened in universal coupon mode.
     */
    fun getPriceFilterItem(): HotelListTopFilterItem? {
        val item = topFilterItems["Price_Filter_Id"]
        val utils = HotelBizSceneFilterBarHelper()
        var title = FilterUtils.createSelectDescriptionByScenes(cacheBean?.hotelCommonFilterRoot, ",", "4")
        val selected = !StringUtil.emptyOrNull(title)
        if (!selected) {
            val country = cacheBean?.cityModel?.countryEnum
            // Global cities use the fixed global label; all others get their label from
            // HotelBizSceneFilterBarHelper.
            if (CityModel.CountryEnum.Global == country) {
                title = priceDisplayNames["global_price_display"]
            } else {
                title = utils.makePriceFilterName()
            }
        }
        // In universal coupon mode the price prefix is stripped, so only the star part is left in
        // the title.
        if (cacheBean?.isUniversalCouponMode == true) {
            title = title?.replace("价格/".toRegex(), "")
        }
        item?.title = title
        item?.selected = selected
        val isOverseasHotel = cacheBean?.isOverseasHotel() == true
        // With the count badge on, the title is rebuilt from the default for the region, and the
        // coupon stripping is applied again so both paths give the same form.
        if (isKshxAbHit(isOverseasHotel)) {
            val size = FilterUtils.getRootSelectedNodeByScenes(cacheBean?.hotelCommonFilterRoot, "4").size
            item?.selectedCount = size
            title = if (CityModel.CountryEnum.Global == cacheBean?.cityModel?.countryEnum) {
                priceDisplayNames["global_price_display"]
            } else {
                utils.makePriceFilterName()
            }
            if (cacheBean?.isUniversalCouponMode == true) {
                title = title?.replace("价格/".toRegex(), "")
            }
            item?.title = title
        }
        return item
    }

    private fun refreshLocationItem() {
        val locationItem = getLocationFilterItem()
        sendFilterItemToFlutter(locationItem)
    }

    fun getLocationFilterItem(): HotelListTopFilterItem? {
        val item = topFilterItems["Location_Filter_Id"]
        var title = FilterUtils.createSelectDescriptionByScenes(cacheBean?.hotelCommonFilterRoot, ",", "3")
        val selected = !StringUtil.emptyOrNull(title)
        if (!selected) {
            title = defaultTitles["Location_Filter_Id"]
        }
        item?.title = title
        item?.selected = selected
        val isOverseasHotel = cacheBean?.isOverseasHotel() == true
        if (isKshxAbHit(isOverseasHotel)) {
            val size = FilterUtils.getRootSelectedNodeByScenes(cacheBean?.hotelCommonFilterRoot, "3").size
            item?.selectedCount = size
            title = defaultTitles["Location_Filter_Id"]
            item?.title = title
        }
        return item
    }

    private fun refreshOrderItem() {
        val orderItem = getOrderFilterItem()
        sendFilterItemToFlutter(orderItem)
    }

    /**
     * The sort tab shows the display name of the selected sort node, or the default title when
     * that is empty.
     */
    fun getOrderFilterItem(): HotelListTopFilterItem? {
        // This call rebuilds the sort list, which also refreshes priceUpSelected and
        // priceDownSelected before they are read below.
        val sortStack = getSortStatus()
        val item = topFilterItems["Order_Filter_Id"]
        var title = defaultTitles["Order_Filter_Id"]
        if (!StringUtil.emptyOrNull(sortStack.getDisplayName())) {
            title = sortStack.getDisplayName()
        }
        var selected = false
        // When the node's display name is this literal, the title comes from the price flags
        // instead. Price-down is checked last, so it wins if both flags are set.
        if ("排序" == title) {
            if (priceUpSelected) {
                title = "低价优先"
                selected = true
            } else {
                title = "欢迎度排序"
                selected = false
            }
            if (priceDownSelected) {
                title = "高价优先"
                selected = true
            }
        }
        item?.title = title
        // A selected sort node marks the tab selected even when the price-flag branch left
        // selected false.
        selected = selected || sortStack.isSelected()
        item?.selected = selected
        return item
    }

    /**
     * The item is serialized with fastjson and then parsed into an org.json object, which is the
     * type the Flutter channel accepts.
     */
    private fun sendFilterItemToFlutter(item: HotelListTopFilterItem?) {
        val data = JSONObject(JSON.toJSONString(item))
        flutterChannel?.sendEvent(HotelDetailFlutterEventNames.getListTopFilterRefreshEvent(), data)
    }

    /**
     * With no selected sort node, a fresh status is returned with no data refreshed into it.
     */
    private fun getSortStatus(): SortBtnDisplayStatue {
        val sortBtnDisplayStatue = SortBtnDisplayStatue()
        val selectedNode = getSelectedSortNode()
        if (selectedNode != null) {
            sortBtnDisplayStatue.refreshData(selectedNode)
        }
        return sortBtnDisplayStatue
    }

    /**
     * Builds the sort list again on each call and returns its first selected node, so removed
     * items are never returned even when they are selected in the filter root.
     */
    private fun getSelectedSortNode(): FilterNode? {
        val sortNodes = buildSortNodes()
        if (sortNodes != null && !sortNodes.isEmpty()) {
            for (node in sortNodes) {
                if (node.isSelected()) {
                    return node
                }
            }
        }
        return null
    }

    companion object
}

/*
 * Converts the hotel list's server scenario data, held in a HotelListCacheBean, into the
 * view-model classes handed to Flutter, and sends trace logs for some scenario types along the
 * way. convertListViewModel is the entry point: for each server scenario it builds a
 * HotelBannerScenarioModel and delegates to private converters for flagship entrances, coupon
 * flows, filter groups, scenario view models and banners, each of which creates a fresh target and
 * copies fields with null-safe reads. The object also keeps shared state: the last "4-26" scenario
 * and the ids of its selected filters. refreshSelectedFilters rewrites that state during
 * conversion, and getCurrentScenarioModel and getSelectedFilterIdSet read it afterwards, so those
 * getters reflect the most recent convertListViewModel call that saw a "4-26" scenario. The
 * collections are a plain ArrayList and HashSet with no locking.
 */
package ctrip.android.hotel.list.flutter.converter.banner

import ctrip.android.hotel.contract.model.BannerButtonModel
import ctrip.android.hotel.contract.model.BannerTagItem
import ctrip.android.hotel.contract.model.Extention
import ctrip.android.hotel.contract.model.HotelBannerBasic
import ctrip.android.hotel.contract.model.HotelBannerModel
import ctrip.android.hotel.contract.model.HotelBannerStyle
import ctrip.android.hotel.contract.model.HotelCommonFilterItem
import ctrip.android.hotel.contract.model.HotelCouponEntity
import ctrip.android.hotel.contract.model.HotelCouponPackageEntity
import ctrip.android.hotel.contract.model.HotelCouponsFlowEntity
import ctrip.android.hotel.contract.model.HotelFlagShipQuickEntranceEntity
import ctrip.android.hotel.contract.model.HotelScenarioModel
import ctrip.android.hotel.contract.model.PopUpInfo
import ctrip.android.hotel.contract.model.ScenarioViewModel
import ctrip.android.hotel.contract.model.UserCtripLevelInfo
import ctrip.android.hotel.detail.flutter.contract.BannerButtonViewModel
import ctrip.android.hotel.detail.flutter.contract.BannerTagItemViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelBannerBasicViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelBannerScenarioModel
import ctrip.android.hotel.detail.flutter.contract.HotelBannerStyleViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelBannerViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelCouponEntityViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelCouponPackageEntityViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDeductionEntityViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailCouponInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailFilterItem
import ctrip.android.hotel.detail.flutter.contract.HotelDetailFlagShipEntranceViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailFlagShipMemberRightsViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelListBannerFilterViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelListExtention
import ctrip.android.hotel.detail.flutter.contract.HotelListViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelPopUpInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelScenarioViewModel
import ctrip.android.hotel.detail.flutter.contract.UserCtripLevelInfoViewModel
import ctrip.android.hotel.detail.flutter.viewmodel.mapping.BannerFloatingMapper
import ctrip.android.hotel.framework.filter.FilterViewModelData
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.UI.list.coupon.helper.HotelNewClientCouponHelper
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean

import org.jivesoftware.smack.util.StringUtils

/**
 * 列表业务功能 banner 转换器
 * <p>
 * 给flutter返回adapter数据源的时候，需要转换一下模型
 */
object ListBannerConverter {

    /**
     * Set only by refreshSelectedFilters when it meets a scenario with id "4-26". It stays null
     * until then, and later conversions that contain no such scenario do not clear it.
     */
    private var currentScenarioModel: HotelScenarioModel? = null

    /**
     * 已经选过的筛选标签 FilterId
     */
    private val selectedFilterIds = ArrayList<String>()
    /**
     * Union of filter ids. selectedFilterIds records which ids this object itself put here, so a
     * refresh removes only those and leaves any ids that other code added through the set returned
     * by getSelectedFilterIdSet.
     */
    private val selectedFilterIdSet = HashSet<String>()

    /**
     * 打点指标：htl_list_guessfind_show
     *
     * @param cacheBean      搜索条件
     * @param scenarioModel 当前的业务功能 找一找 的数据
     */
    fun logGuessFindShow(cacheBean: HotelListCacheBean, scenarioModel: HotelScenarioModel) {
        // Precondition: scenarioModel.filters.subItems must be non-null, because the "!!" below
        // throws otherwise; convertListViewModel calls this only after checking that the list is
        // non-empty.
        val map = HashMap<String, Any?>(8)

        // 国内外
        map["subtab"] = if (cacheBean.isOverseasHotel) "oversea" else "inland"
        // 城市ID
        map["cityid"] = cacheBean.cityModel.cityID
        // 开始城市入住时间
        map["checkin"] = cacheBean.checkInDate
        // 开始城市离店时间
        map["checkout"] = cacheBean.checkOutDate
        // 开始当前展示子标签列表
        map["showlist"] = buildFilterLabelLogs(scenarioModel.filters?.subItems!!)
        // 开始已选子标签列表
        map["filterlist"] = buildSelectedFilterLogs(cacheBean)

        // The event carries the search context plus two lists of maps: the labels the scenario
        // shows and the filters currently selected; any value may be null.
        HotelActionLogUtil.logTrace("htl_list_guessfind_show", map)
    }

    /**
     * 转换 长滚列表 model
     *
     * @param hotelListCacheBean 酒店缓存数据
     */
    fun convertListViewModel(hotelListCacheBean: HotelListCacheBean): HotelListViewModel {
        // A new view model is built on every call, so nothing from an earlier conversion leaks
        // into bannerList.
        val listViewModel = HotelListViewModel()
        if (listViewModel.bannerList == null) {
            // If the cache bean has no scenario list, the model is returned at once with this
            // empty bannerList.
            listViewModel.bannerList = ArrayList()
        }

        (hotelListCacheBean.hotelScenarioBannerList ?: return listViewModel).forEach { serverScenario ->
            val viewModelScenario = HotelBannerScenarioModel()
            // Only scenario "4-9" gets a flagship entrance. convertFlagShipEntrance never returns
            // null, so the three let blocks below always run and stamp the check-in date,
            // check-out date and overseas flag from the search context onto it.
            if (serverScenario.scenarioId == "4-9"){
                viewModelScenario.hotelFlagShipEntranceViewModel = convertFlagShipEntrance(serverScenario.flagshipEntrance)
                viewModelScenario.hotelFlagShipEntranceViewModel?.let {
                    // 传入入住时间
                    it.checkInDate = hotelListCacheBean.checkInDate
                }
                viewModelScenario.hotelFlagShipEntranceViewModel?.let {
                    // 传入离店时间
                    it.checkOutDate = hotelListCacheBean.checkOutDate
                }
                viewModelScenario.hotelFlagShipEntranceViewModel?.let{
                    it.oversea = hotelListCacheBean.isOverseasHotel
                }
            }

            // 处理一下 buzType = 21 的包装
            if (serverScenario.type == 21) {
                // Type 21 carries its coupon flow directly on the scenario.
                viewModelScenario.hotelListCouponInfoViewModel = convertCouponsFlow(serverScenario.hotelCouponsFlow)
            } else if (serverScenario.type == 57) {
                // Type 57 has no direct flow, so convertCouponBanners digs it out of the first
                // banner's floating entities.
                viewModelScenario.hotelListCouponInfoViewModel = convertCouponBanners(serverScenario.listBannerModels)
            }

            // 判断 scenarioModel 是不是有 筛选条件组
            if (!CollectionUtils.isListEmpty(serverScenario.filters?.subItems)) {

                // The filter view model is built only when the scenario has at least one filter
                // tag, so it stays unset for scenarios without tags.
                viewModelScenario.hotelListBannerFilterViewModel = convertBannerFilter(serverScenario)


                // Type 22 also logs its shown and selected filters; it needs the non-empty
                // subItems checked above.
                if (serverScenario.type == 22) {
                    logGuessFindShow(hotelListCacheBean, serverScenario)
                }
            }

            // Type 1 sends a trace event with no parameters.
            if (serverScenario.type == 1) {
                // 找一找业务入口展示打点
                HotelActionLogUtil.logTrace("htl_c_list_lookfor_show", null)
            }

            // The server values are copied first and then may be overridden for display, so the
            // server type is still used for all the checks above.
            viewModelScenario.type = serverScenario.type
            viewModelScenario.scenarioId = serverScenario.scenarioId
            viewModelScenario.picStyle = serverScenario.picStyle
            // Example: a scenario with type 589828 and id "4-9" reaches Flutter with type 4.
            if (serverScenario.type == 589828 && serverScenario.scenarioId == "4-9") {
               viewModelScenario.type = 4
            }
            // 找一找场景下的这些类型按类型 4 展示
            if ("4-26" == serverScenario.scenarioId && (35 == serverScenario.type || 38 == serverScenario.type || 39 == serverScenario.type || 40 == serverScenario.type ||41 == serverScenario.type)) {
                // Example: scenario "4-26" with type 38 reaches Flutter as type 4; "4-26" with
                // type 37 keeps 37.
                viewModelScenario.type = 4
            }

            viewModelScenario.position = serverScenario.position
            viewModelScenario.subPosition = serverScenario.subPosition
            viewModelScenario.operationBitMap = serverScenario.operationBitMap.toInt()
            // Each element of the list is converted independently and keeps its order; the nested
            // popup info is converted too.
            viewModelScenario.viewModelList = serverScenario.viewModelList.map {
                convertScenarioViewModel(it)
            }.toCollection(ArrayList())
            viewModelScenario.viewModel = convertScenarioViewModel(serverScenario.viewModel)
            // Extension parameters are converted before the skip check below, because
            // isMemberRewardAutoReceive reads this converted list.
            viewModelScenario.extendParameters = serverScenario.extendParameters.map {
                HotelListExtention().apply {
                    key = it.key
                    value = it.value
                }
            }.toCollection(ArrayList())

            // 如果是 4-26 场景下的自动领取会员积分的话，那么要判断一下， 如果本次没有进行查询的话， 就跳过该场景
            if ((isMemberRewardAutoReceive(
                    serverScenario.scenarioId,
                    viewModelScenario.extendParameters
                ) && !hotelListCacheBean.isFlutterListCouponServiceAfterBannerSent)
            ) {
                // Acts like a continue: this scenario is left out of bannerList, and
                // refreshSelectedFilters is not run for it, so the shared filter state keeps its
                // previous values.
                return@forEach
            }

            /*
             * 重新刷新一下选择的过滤项
             */
            var isFilterRefresh = refreshSelectedFilters(hotelListCacheBean, serverScenario)
            // refreshSelectedFilters returns false only for "4-26" when every one of its tags is
            // selected. Example: three tags, all three selected, gives false, so the button is
            // marked selected. Any other scenario gets true and so false here.
            viewModelScenario.filterButtonSelected = !isFilterRefresh


            // Banners are converted last, in server order, and the scenario is appended after all
            // of its parts are set.
            viewModelScenario.listBannerModels = serverScenario.listBannerModels.map {
                convertBanner(it)
            }.toCollection(ArrayList())
            listViewModel.bannerList?.add(viewModelScenario)

        }
        return listViewModel
    }

    /**
     * Always returns a non-null model. It looks only at the first banner: when its bannerType is
     * "COUPON_ONLY" (case-insensitive), it returns the coupon flow of the first floating entity
     * whose type is "COUPON". In every other case, including null or empty input, it returns an
     * empty model.
     */
    private fun convertCouponBanners(hotelBannerModels: ArrayList<HotelBannerModel>?): HotelDetailCouponInfoViewModel {
        val viewModel = HotelDetailCouponInfoViewModel()
        if (!hotelBannerModels.isNullOrEmpty()) {
            val hotelBannerModel = hotelBannerModels[0]
            if (hotelBannerModel != null) {
                if ("COUPON_ONLY" == hotelBannerModel.bannerType?.uppercase()) {
                    if (hotelBannerModel.hotelBannerFloating?.hotelBannerEntities != null
                        && hotelBannerModel.hotelBannerFloating?.hotelBannerEntities!!.size > 0
                    ) {
                        val hotelBannerEntities = hotelBannerModel.hotelBannerFloating?.hotelBannerEntities!!
                        for (entity in hotelBannerEntities) {
                            if (entity != null) {
                                if ("COUPON" == entity.type?.uppercase()) {
                                    return convertCouponsFlow(entity.hotelCouponsFlow)
                                }
                            }
                        }
                    }
                }
            }

        }
        return viewModel
    }

    /**
     * 判断是否满足自动领取会员积分的条件，以第一个匹配的扩展参数为准
     *
     * @param scenarioId 业务功能ID
     * @param extendList 扩展参数列表
     * @return true / false
     */
    private fun isMemberRewardAutoReceive(scenarioId: String, extendList: ArrayList<HotelListExtention>?): Boolean {
        // Only scenario "4-26" qualifies. The first extension whose key matches decides the
        // result, so a later duplicate key is ignored. Example: a matching key with value ""
        // returns false even if a later entry has a value.
        if ("4-26" == scenarioId && extendList != null) {
            for (extention in extendList) {
                if ("automaticallyMemberRewardTypeReceive" == extention.key) {
                    return StringUtils.isNotEmpty(extention.value)
                }
            }
        }
        return false
    }

    /**
     * 获取 当前的 scnerioMode
     *
     * @return currentScenarioModel
     */
    fun getCurrentScenarioModel(): HotelScenarioModel? {
        // Reflects the last "4-26" scenario that convertListViewModel processed, or null if none
        // has been processed yet.
        return currentScenarioModel
    }

    /**
     * Returns the live set, not a copy, so callers see later refreshes, and any ids they add
     * survive refreshes unless they are also in selectedFilterIds.
     */
    fun getSelectedFilterIdSet(): HashSet<String> {
        return selectedFilterIdSet
    }

    /**
     * 刷新筛选项
     *
     * @return 当前场景的筛选标签没有全部被选中时为 true
     */
    private fun refreshSelectedFilters(cacheBean: HotelListCacheBean?, serverScenario: HotelScenarioModel): Boolean {

        // Scenarios other than "4-26" leave the shared state untouched and report true.
        if ("4-26" == (serverScenario.scenarioId)) {
            // Stored before any filter work, so it is updated even when nothing is selected.
            currentScenarioModel = serverScenario
            /**
             * 拿到当前选中的筛选id 的列表
             */
            val selectedLeafNodes = cacheBean?.hotelCommonFilterRoot?.getVirtualFilterRoot("filter_root_list")?.selectedLeafNodes
            /*
             * 清空当前的的已选总列表
             */
            selectedFilterIds.forEach {
                // Removes only the ids recorded by the previous refresh; ids that came from
                // elsewhere stay in the set.
                if (selectedFilterIdSet.contains(it)) {
                    selectedFilterIdSet.remove(it)
                }
            }
            selectedFilterIds.clear()
            // Ids come from the selected leaf nodes under the virtual root "filter_root_list". If
            // the cache bean, the filter root or the virtual root is null, the list stays empty
            // and the set ends up holding only outside ids.
            selectedLeafNodes?.forEach {
                selectedFilterIds.add(it.filterId)
            }

            /*
             * 刷新selectedIds
             */
            selectedFilterIdSet.addAll(selectedFilterIds)

            /**
             * 取出当前的scenario 下的筛选标签的id
             */
            var currentFilterIds = serverScenario.filters.subItems.map {
                // Lists every tag id of the current scenario in server order, duplicates included.
                it.data.filterID
            }

            /*
             * 筛选交集
             */
            currentFilterIds = currentFilterIds.filter {
                // Keeps the tag ids that are currently selected, which is the intersection of the
                // scenario's tags with the set.
                selectedFilterIdSet.contains(it)
            }

            // True when no tag is selected or only some are. Example: tags A, B, C, D with A and C
            // selected gives an intersection of size 2, which is not 4, so the result is true.
            // With no tags at all, the intersection is empty, so the result is also true.
            return CollectionUtils.isListEmpty(currentFilterIds) || currentFilterIds.size != (serverScenario.filters.subItems.size)
        }
        return true
    }



    /**
     * A null entity yields a view model whose fields are all null. flagShipType and mgrGroupId are
     * narrowed with toInt().
     */
    private fun convertFlagShipEntrance(flagshipEntrance: HotelFlagShipQuickEntranceEntity?): HotelDetailFlagShipEntranceViewModel {
        val hotelDetailFlagShipEntranceViewModel = HotelDetailFlagShipEntranceViewModel()
        hotelDetailFlagShipEntranceViewModel.flagShipType = flagshipEntrance?.flagShipType?.toInt()
        hotelDetailFlagShipEntranceViewModel.jumpUrl = flagshipEntrance?.jumpUrl
        hotelDetailFlagShipEntranceViewModel.logoUrl = flagshipEntrance?.logoUrl
        hotelDetailFlagShipEntranceViewModel.title = flagshipEntrance?.title
        hotelDetailFlagShipEntranceViewModel.mgrGroupId = flagshipEntrance?.mgrGroupId?.toInt()
        hotelDetailFlagShipEntranceViewModel.tipStr = flagshipEntrance?.tipStr
        flagshipEntrance?.memberRightsList?.forEach {
            // Null rights entries are skipped.
            if (it != null) {
                val hotelDetailFlagShipMemberRightsViewModel = HotelDetailFlagShipMemberRightsViewModel()
                hotelDetailFlagShipMemberRightsViewModel?.logo = it.logo
                hotelDetailFlagShipMemberRightsViewModel?.mainDesc = it.mainDesc
                hotelDetailFlagShipMemberRightsViewModel?.rightsUrl = it.rightsUrl
                hotelDetailFlagShipMemberRightsViewModel?.subDesc = it.subDesc
                // Rights are appended only if the view model already has a memberRightsList; this
                // method does not create one.
                hotelDetailFlagShipEntranceViewModel?.memberRightsList?.add(hotelDetailFlagShipMemberRightsViewModel)
            }
        }
        return hotelDetailFlagShipEntranceViewModel
    }

    /**
     * 转换内部找一找 筛选器
     *
     * @param serverScenario 找一找 的筛选器
     * @return viewModel
     */
    private fun convertBannerFilter(serverScenario: HotelScenarioModel): HotelListBannerFilterViewModel {
        // The title comes from filters.data, while highlights, background image and color come
        // from filters.extra; a null filters leaves all four null.
        val hotelListBannerFilterViewModel = HotelListBannerFilterViewModel()
        hotelListBannerFilterViewModel.title = serverScenario.filters?.data?.title
        hotelListBannerFilterViewModel.highLights = serverScenario.filters?.extra?.highLights
        hotelListBannerFilterViewModel.backgroundImage = serverScenario.filters?.extra?.backgroundImage
        hotelListBannerFilterViewModel.color = serverScenario.filters?.extra?.color

        // Guarantees a list exists and is empty before filling, so the result holds exactly the
        // converted subItems in order.
        if (hotelListBannerFilterViewModel.filterItems == null) {
            hotelListBannerFilterViewModel.filterItems = ArrayList()
        }
        if ((hotelListBannerFilterViewModel.filterItems?.size ?: 0 > 0)) {
            hotelListBannerFilterViewModel.filterItems?.clear()
        }
        hotelListBannerFilterViewModel.filterItems?.addAll(convertFilterItems(serverScenario.filters?.subItems))
        return hotelListBannerFilterViewModel
    }

    /*
     * 转换 筛选标签列表的一些子
     *
     */
    private fun convertFilterItems(subItems: MutableList<HotelCommonFilterItem>?): ArrayList<HotelDetailFilterItem> {
        // Recursive: each tag copies its data and extra fields, and child tags are converted the
        // same way at any depth.
        val hotelDetailFilterItems = ArrayList<HotelDetailFilterItem>()
        subItems?.forEach {
            val hotelDetailFilterItem = HotelDetailFilterItem()
            hotelDetailFilterItem.filterid = it.data.filterID
            hotelDetailFilterItem.title = it.data.title
            hotelDetailFilterItem.subtitle = it.extra.subTitle
            hotelDetailFilterItem.brandLogo = it.extra.brandLogo
            hotelDetailFilterItem.color = it.extra.color
            hotelDetailFilterItem.backgroundImage = it.extra.backgroundImage
            // A missing defaultSelected becomes 0.
            hotelDetailFilterItem.defaultSelected = it.extra.defaultSelected?.toInt() ?: 0
            hotelDetailFilterItem.typeName = it.extra.typeName
            hotelDetailFilterItem.shortTitle = it.extra.shortTitle
            hotelDetailFilterItem.filterType = it.data.type
            hotelDetailFilterItem.filterSubType = it.data.subType
            // Children are converted only when the list is non-null and non-empty, so leaf items
            // keep their default subItems value.
            if(it.subItems!=null && it.subItems?.isNotEmpty()?:false){
                hotelDetailFilterItem.subItems = convertFilterItems(it.subItems)
            }
            hotelDetailFilterItems.add(hotelDetailFilterItem)
        }
        return hotelDetailFilterItems
    }

    /*
     * 构建已选日志内容
     *
     * @param cacheBean 搜索条件
     * @return logMapList
     */
    private fun buildSelectedFilterLogs(cacheBean: HotelListCacheBean): ArrayList<HashMap<String, Any?>> {
        // 拿到当前选中的标签list
        val hotelCommonFilterRoot = cacheBean.hotelCommonFilterRoot
        // Reads the selected leaf nodes of the whole filter root, not the "filter_root_list"
        // virtual root that refreshSelectedFilters uses.
        val selectedLeafNodes = hotelCommonFilterRoot.selectedLeafNodes
        val result = ArrayList<HashMap<String, Any?>>(selectedLeafNodes.size)
        repeat(selectedLeafNodes.size) { index ->
            val itemMap = HashMap<String, Any?>(6)
            // Each selected node's data must be a FilterViewModelData; any other type makes this
            // cast throw a ClassCastException.
            val selectedItem = (selectedLeafNodes[index].data as FilterViewModelData).realData

            itemMap["filtertype"] = selectedItem.data.type
            itemMap["filtersubtype"] = selectedItem.data.subType
            // filtername and filtertitle both carry the same title.
            itemMap["filtername"] = selectedItem.data.title
            itemMap["filtertitle"] = selectedItem.data.title
            itemMap["filterid"] = selectedItem.data.filterID
            itemMap["filtervalue"] = selectedItem.data.value
            result.add(itemMap)
        }
        return result
    }

    /**
     * 构造当前标签的日志内容
     */
    private fun buildFilterLabelLogs(subItems: ArrayList<HotelCommonFilterItem>): ArrayList<HashMap<String, Any?>> {
        // One map per tag, in server order.
        val result = ArrayList<HashMap<String, Any?>>(subItems.size)
        repeat(subItems.size) { index ->
            val itemMap = HashMap<String, Any?>(3)
            val selectedItem = subItems[index]
            itemMap["labelid"] = selectedItem.data.filterID
            itemMap["labelname"] = selectedItem.data.title
            // Positions are 1-based: the first tag (index 0) is logged as labelpos 1.
            itemMap["labelpos"] = index + 1
            result.add(itemMap)
        }
        return result
    }

    /**
     * Plain field copy; memberPointRewardPopUp is always a non-null view model, even when the
     * server popup is null.
     */
    private fun convertScenarioViewModel(serverVm: ScenarioViewModel): HotelScenarioViewModel {
        return HotelScenarioViewModel().apply {
            title = serverVm.title
            desc = serverVm.desc
            icon = serverVm.icon
            subIcon = serverVm.subIcon
            url = serverVm.url
            cityName = serverVm.cityName
            width = serverVm.width
            height = serverVm.height
            subTitle = serverVm.subTitle
            traceKey = serverVm.traceKey
            traceValue = serverVm.traceValue
            provider = serverVm.provider
            styleId = serverVm.styleId
            rewardTypeId = serverVm.rewardTypeId
            articleId = serverVm.articleId
            leaderBoardId = serverVm.leaderBoardId
            leftCornerIcon = serverVm.leftCornerIcon
            value = serverVm.value
            adTraceId = serverVm.adTraceId
            type = serverVm.type
            videoUrl = serverVm.videoUrl
            videoTime = serverVm.videoTime
            action = serverVm.action
            memberPointRewardPopUp = convertPopUpInfo(serverVm.memberPointRewardPopUp)
        }
    }

    /**
     * 转换结构体
     *
     * @param serverPopUpInfo 服务端弹窗信息
     * @return viewModel
     */
    private fun convertPopUpInfo(serverPopUpInfo: PopUpInfo?): HotelPopUpInfoViewModel {
        // A null source yields a popup model whose fields are all null.
        return HotelPopUpInfoViewModel().apply {
            popupType = serverPopUpInfo?.popupType
            displayPicUrl = serverPopUpInfo?.displayPicUrl
            jumpUrl = serverPopUpInfo?.jumpUrl
            iconUrl = serverPopUpInfo?.iconUrl
            mainTitle = serverPopUpInfo?.mainTitle
            subTitle = serverPopUpInfo?.subTitle
            // Extensions are appended only if the new model already has an extendParameters list.
            serverPopUpInfo?.extendParameters?.forEach {
                val listExtend = HotelListExtention()
                listExtend.key = it.key
                listExtend.value = it.value
                extendParameters?.add(listExtend)
            }
            toast = serverPopUpInfo?.toast
            displayPicUrlExpDiamondGold = serverPopUpInfo?.displayPicUrlExpDiamondGold
        }
    }


    /**
     * 转换一下传统领券流程的包装
     */
    private fun convertCouponsFlow(hotelCouponsFlowEntity: HotelCouponsFlowEntity?): HotelDetailCouponInfoViewModel {
        // A null flow still yields a model with an empty coupon list and an empty extensions list.
        val couponInfoViewModel = HotelDetailCouponInfoViewModel()
        couponInfoViewModel.btnText = hotelCouponsFlowEntity?.btnText
        couponInfoViewModel.receiveCouponIcon = hotelCouponsFlowEntity?.receiveCouponIcon
        if (couponInfoViewModel.hotelCouponList == null) {
            couponInfoViewModel.hotelCouponList = ArrayList()
        }
        // Plain coupons come first in hotelCouponList.
        hotelCouponsFlowEntity?.hotelCouponList?.forEach {
            val coupon = convertCoupon(it)
            couponInfoViewModel.hotelCouponList?.add(coupon)
        }
        // Packages go into hotelCouponPackageList only if the model already has that list; this
        // method does not create it.
        hotelCouponsFlowEntity?.hotelCouponPackageList?.forEach {
            couponInfoViewModel.hotelCouponPackageList?.add(
                convertCouponPackage(it)
            )
        }
        hotelCouponsFlowEntity?.rewardReceival?.rewardItems?.forEach {
            // Each reward item becomes a HotelCouponEntity through the helper and then goes
            // through the same convertCoupon path, so rewards appear after the plain coupons in
            // one list.
            val itemEntity = HotelNewClientCouponHelper.transferRewardReceivalItem2HotelCouponEntity(it)
            val targetCoupon = convertCoupon(itemEntity)
            couponInfoViewModel.hotelCouponList?.add(targetCoupon)
        }


        // The server's extensions list is assigned by reference, not copied; the empty list is
        // used only when it is absent.
        couponInfoViewModel.extensions = hotelCouponsFlowEntity?.extensions ?: ArrayList()
        return couponInfoViewModel

    }


    /**
     * A null package yields a model with default field values.
     */
    private fun convertCouponPackage(hotelCouponPackageEntity: HotelCouponPackageEntity?): HotelCouponPackageEntityViewModel {
        val targetModel = HotelCouponPackageEntityViewModel()
        if (hotelCouponPackageEntity != null) {
            targetModel.name = hotelCouponPackageEntity.name
            targetModel.desc = hotelCouponPackageEntity.description
            targetModel.subDescription = hotelCouponPackageEntity.subDescription
            targetModel.attachMessage = hotelCouponPackageEntity.attachMessage
            targetModel.price = hotelCouponPackageEntity.price
            targetModel.button = hotelCouponPackageEntity.button
            targetModel.title = hotelCouponPackageEntity.title
            targetModel.rules = hotelCouponPackageEntity.rules
            targetModel.soldOut = hotelCouponPackageEntity.soldOut
            targetModel.productID = hotelCouponPackageEntity.productID
            // Assigned by reference, so the view model shares the server's extensions object.
            targetModel.extensions = hotelCouponPackageEntity.extensions
        }
        return targetModel
    }


    /**
     * 卡券转换通用方法
     */
    private fun convertCoupon(couponEntity: HotelCouponEntity?): HotelCouponEntityViewModel {
        // A null entity yields a coupon whose fields are null and whose deduction list is empty.
        val targetCoupon = HotelCouponEntityViewModel()
        targetCoupon.couponName = couponEntity?.couponName
        targetCoupon.couponId = couponEntity?.couponId
        targetCoupon.couponType = couponEntity?.couponType
        targetCoupon.couponStrategyId = couponEntity?.couponStrategyId
        targetCoupon.couponDesc = couponEntity?.couponDesc
        targetCoupon.startTime = couponEntity?.startTime
        targetCoupon.endTime = couponEntity?.endTime
        targetCoupon.state = couponEntity?.state
        targetCoupon.title = couponEntity?.title
        targetCoupon.couponCategory = couponEntity?.couponCategory
        targetCoupon.subTitle = couponEntity?.subTitle
        targetCoupon.couponCode = couponEntity?.couponCode
        targetCoupon.tagUrl = couponEntity?.tagUrl
        targetCoupon.receivedTagUrl = couponEntity?.receivedTagUrl
        targetCoupon.shortRemark = couponEntity?.shortRemark
        targetCoupon.deductionAmountLimitDesc = couponEntity?.deductionAmountLimitDesc
        // 转换阶梯
        val deductionItems = couponEntity?.deductionList
        // The deduction list is created before filling, so it is never null on return.
        if (targetCoupon.deductionList == null) {
            targetCoupon.deductionList = ArrayList()
        }
        // Deduction tiers keep the server's order.
        deductionItems?.forEach {
            val deductionEntity = HotelDeductionEntityViewModel()
            deductionEntity.deductionAmount = it.deductionAmount
            deductionEntity.startAmount = it.startAmount
            deductionEntity.deductionAmountText = it.deductionAmountText
            deductionEntity.startAmountText = it.startAmountText
            deductionEntity.deductionType = it.deductionType
            targetCoupon.deductionList?.add(deductionEntity)
        }
        return targetCoupon

    }

    /**
     * pike转换 HotelBannerViewModel
     *
     * @param model banner 模型
     * @return viewModel
     */
    private fun convertBanner(model: HotelBannerModel?): HotelBannerViewModel {
        // Always returns a view model. A null banner still gets non-null style, basic and user
        // level children, each with null fields. The floating part is delegated to
        // BannerFloatingMapper.
        val hotelBannerViewModel = HotelBannerViewModel()
        hotelBannerViewModel.setBannerType(model?.bannerType)
        hotelBannerViewModel.setHotelBannerStyle(convertBannerStyle(model?.hotelBannerStyle))
        hotelBannerViewModel.setHotelBannerBasic(convertBannerBasic(model?.hotelBannerBasic))
        hotelBannerViewModel.setHotelBannerFloating(BannerFloatingMapper.mapFloating(model?.hotelBannerFloating))
        hotelBannerViewModel.setUserLevelInfo(convertUserLevelInfo(model?.userLevelInfo))
        // Each extension is copied into a new Extention object; a null extensions list stays null.
        hotelBannerViewModel.setExtensions(model?.extensions?.map {
            copyExtention(it)
        }?.toCollection(ArrayList()))
        return hotelBannerViewModel
    }


    /**
     * banerStyle转换
     *
     * @param bannerStyle 样式模型
     * @return stylevm mode
     */
    private fun convertBannerStyle(bannerStyle: HotelBannerStyle?): HotelBannerStyleViewModel {
        // A null style yields a style view model with null colors and a null image URL.
        val hotelBannerStyleViewModel = HotelBannerStyleViewModel()
        hotelBannerStyleViewModel.setBackColor(bannerStyle?.backColor)
        hotelBannerStyleViewModel.setBackImgUrl(bannerStyle?.backImgUrl)
        hotelBannerStyleViewModel.setTextColor(bannerStyle?.textColor)
        return hotelBannerStyleViewModel
    }

    /**
     * banerBasic 转换
     *
     * @param bannerBasic  基础模型
     * @return viewModel基础模型
     */
    private fun convertBannerBasic(bannerBasic: HotelBannerBasic?): HotelBannerBasicViewModel {
        // A null basic model yields nulls, but the button view model is still created.
        val hotelBannerBasicViewModel = HotelBannerBasicViewModel()
        hotelBannerBasicViewModel.headIcon = bannerBasic?.headIcon
        hotelBannerBasicViewModel.mainTitle = bannerBasic?.mainTitle
        // A null tag list stays null rather than becoming empty.
        hotelBannerBasicViewModel.bannerTagItems = bannerBasic?.bannerTagItems?.map {
            convertBannerTagItem(it)
        }?.toCollection(ArrayList())
        hotelBannerBasicViewModel.bannerButtonModel = convertBannerButton(bannerBasic?.bannerButtonModel)
        return hotelBannerBasicViewModel
    }

    /**
     * convertBannerTagItem
     *
     * @param bannerTagItem 标签模型
     * @return 标签 viewModel
     */
    private fun convertBannerTagItem(bannerTagItem: BannerTagItem?): BannerTagItemViewModel {
        // Field copy; a null tag yields all-null fields.
        val hotelBannerTagItemViewModel = BannerTagItemViewModel()
        hotelBannerTagItemViewModel.tagType = bannerTagItem?.tagType
        hotelBannerTagItemViewModel.tagDesc = bannerTagItem?.tagDesc
        hotelBannerTagItemViewModel.tagTextColor = bannerTagItem?.tagTextColor
        hotelBannerTagItemViewModel.tagBorderColor = bannerTagItem?.tagBorderColor
        hotelBannerTagItemViewModel.tagFillColor = bannerTagItem?.tagFillColor
        hotelBannerTagItemViewModel.leftBorderImg = bannerTagItem?.leftBorderImg
        hotelBannerTagItemViewModel.rightBorderImg = bannerTagItem?.rightBorderImg
        return hotelBannerTagItemViewModel
    }

    /**
     * Field copy; a null button yields all-null fields.
     */
    private fun convertBannerButton(bannerButtonModel: BannerButtonModel?): BannerButtonViewModel {
        val bannerButtonViewModel = BannerButtonViewModel()
        bannerButtonViewModel.buttonDesc = bannerButtonModel?.buttonDesc
        bannerButtonViewModel.buttonFillColor = bannerButtonModel?.buttonFillColor
        bannerButtonViewModel.buttonTextColor = bannerButtonModel?.buttonTextColor
        return bannerButtonViewModel
    }


    /**
     * Field copy; a null level info yields all-null fields.
     */
    private fun convertUserLevelInfo(userLevelInfo: UserCtripLevelInfo?): UserCtripLevelInfoViewModel {
        val userCtripLevelInfoViewModel = UserCtripLevelInfoViewModel()
        userCtripLevelInfoViewModel.ctripLevel = userLevelInfo?.ctripLevel
        userCtripLevelInfoViewModel.ctripLevelName = userLevelInfo?.ctripLevelName
        userCtripLevelInfoViewModel.vIPStyle = userLevelInfo?.vIPStyle
        userCtripLevelInfoViewModel.ctripLevelUrl = userLevelInfo?.ctripLevelUrl
        userCtripLevelInfoViewModel.baseCtripLevel = userLevelInfo?.baseCtripLevel
        return userCtripLevelInfoViewModel
    }

    /**
     * 给Exetension 做一个深copy
     */
    private fun copyExtention(extention: Extention?): Extention {
        // A new object is returned even for null input, in which case key and value are null.
        val extention1 = Extention()
        extention1.key = extention?.key
        extention1.value = extention?.value
        return extention1
    }


}

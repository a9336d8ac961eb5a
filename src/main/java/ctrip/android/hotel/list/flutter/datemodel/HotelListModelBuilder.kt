/*
 * Turns a HotelListCacheBean into the HotelListViewModel sent to the Flutter hotel list, with one
 * builder per refresh kind. Each builder converts one hotel list from bean.flutterModel through
 * convertHotelItems into item view models and stamps a serviceType (1 for the main list, 2 for
 * nearby, 3 to 5 for the three expand-recommend groups). The full, nearby and expand-recommend
 * builders then call fillCommonFields, which reads the bean's filter tree, flags, guide info and
 * insert modules to fill banners, empty-state texts and guides. Every method begins with an
 * ASMUtils.getInterface check that, when it returns an object, hands the call to that object's
 * accessFunc with the method's index.
 */
package ctrip.android.hotel.list.flutter.datemodel

import android.content.Context
import android.text.TextUtils
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.common.FilterUtils
import ctrip.android.hotel.contract.model.NoviceGuildeGuideEntity
import ctrip.android.hotel.detail.flutter.contract.HotelDetailFilterItem
import ctrip.android.hotel.detail.flutter.contract.HotelListBasicViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelListBusinessZoneViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelListCollectionViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelListFilterItem
import ctrip.android.hotel.detail.flutter.contract.HotelListFullFoldViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelListItemViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelListNoviceGuideInfo
import ctrip.android.hotel.detail.flutter.contract.HotelListRelatedViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelListViewAllResultViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelListViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelTaskCountDownModel
import ctrip.android.hotel.detail.flutter.viewmodel.listitem.HotelListItemBuilder
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.framework.filter.FilterGroup
import ctrip.android.hotel.framework.filter.FilterNode
import ctrip.android.hotel.framework.filter.FilterViewModelData
import ctrip.android.hotel.framework.filter.UnlimitedFilterNode
import ctrip.android.hotel.framework.session.Session
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.framework.utils.HotelDateUtil
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils
import ctrip.android.hotel.view.UI.list.insertModule.ViewModel.HotelScenarioViewModel
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelFastFilterRoot
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel
import ctrip.foundation.util.StringUtil

/** HotelListCacheBean 到 Flutter 酒店列表视图模型的转换器 */
object HotelListModelBuilder {

    /** 构建完整的酒店列表模型（初始加载/刷新时使用） */
    fun buildListModel(context: Context, bean: HotelListCacheBean): HotelListViewModel {
        // When ASMUtils.getInterface yields an object for index 1, its accessFunc result is
        // returned and nothing below runs; every other method here starts with the same guard
        // under its own index.
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 1) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 1).accessFunc(1, arrayOf(context, bean), this) as HotelListViewModel
        }
        val viewModel = HotelListViewModel()

        // The main hotel list and the related-city list are both converted with the same bean, so
        // they share its browse history, hour-room rules and display flags.
        val collection = HotelListCollectionViewModel().apply {
            hotelList = convertHotelItems(
                bean.flutterModel.hotelList,
                bean
            )

            relatedModel = HotelListRelatedViewModel().apply {
                hotelList = convertHotelItems(
                    bean.flutterModel.localRelateHotelList,
                    bean
                )
                descriptionIndex = bean.relatedCityInfoModel.descriptionIndex
                poiAddressInfo = bean.relatedCityInfoModel.pOIAddressInfo
                relatedPlaceHolder = bean.relatedCityInfoModel.placeHolder
                // subListType is sent as its string form, not as a number.
                subListType = bean.relatedCityInfoModel.subListType.toString()
                hasRelatedHotel = bean.hasReleatedCity
            }

            this.serviceType = 1
            this.pageIndex = bean.currentpageIndex
            // The brand-conflict text is attached only when recommendInfo is non-empty and the
            // bean already holds hotels; the nearby and expand-recommend builders repeat this
            // rule.
            if (!TextUtils.isEmpty(bean.recommendInfo) && bean.hotelList.isNotEmpty()) {
                brandConflictDesp = bean.recommendInfo
            }
        }

        viewModel.hotelListModel = collection

        // 填充共用字段（筛选条件、空状态文案、新手引导、任务倒计时等）
        fillCommonFields(context, bean, viewModel)

        // 地图数据
        viewModel.smallMap = SmallMapModelBuilder.buildSmallMapModel(bean)

        return viewModel
    }

    /** 构建部分刷新模型（仅包含部分刷新的酒店列表） */
    fun buildPortionRefreshModel(context: Context, bean: HotelListCacheBean): HotelListViewModel {
        // This builder skips fillCommonFields, so the result carries only the converted list and
        // serviceType 1.
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 2) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 2).accessFunc(2, arrayOf(context, bean), this) as HotelListViewModel
        }
        val viewModel = HotelListViewModel()
        val collection = HotelListCollectionViewModel().apply {
            hotelList = convertHotelItems(
                bean.flutterModel.portionRefreshHotelList,
                bean
            )
            this.serviceType = 1
        }
        // The list is emptied only after conversion, so each partial refresh sends its hotels
        // once; clearing it first would send an empty list.
        bean.flutterModel.portionRefreshHotelList.clear()
        viewModel.hotelListModel = collection
        return viewModel
    }

    /** 构建附近更多数据模型 */
    fun buildNearByModel(context: Context, bean: HotelListCacheBean): HotelListViewModel {
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 3) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 3).accessFunc(3, arrayOf(context, bean), this) as HotelListViewModel
        }
        val viewModel = HotelListViewModel()

        val collection = HotelListCollectionViewModel().apply {
            // Takes the message of the first description entry whose type is "1" and whose message
            // is non-empty, or null when there is none or descriptionInfo is null.
            nearByTitle = bean.descriptionInfo
                ?.filter { it.type == "1" && it.message.isNotEmpty() }
                ?.getOrNull(0)?.message

            nearByList = convertHotelItems(
                bean.flutterModel.nearByList,
                bean
            )
            this.serviceType = 2
            // The page index comes from the last nearby request, not from bean.currentpageIndex as
            // in the main list.
            this.pageIndex = bean.lastNearByHotelsRequest.sortingInfo.pageIndex
            if (!TextUtils.isEmpty(bean.recommendInfo) && bean.hotelList.isNotEmpty()) {
                brandConflictDesp = bean.recommendInfo
            }
        }

        viewModel.hotelListModel = collection

        fillCommonFields(context, bean, viewModel)

        return viewModel
    }

    /** 构建第一组扩展推荐模型 */
    fun buildFirstExpandRecommendModel(context: Context, bean: HotelListCacheBean): HotelListViewModel {
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 4) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 4).accessFunc(4, arrayOf(context, bean), this) as HotelListViewModel
        }
        val viewModel = HotelListViewModel()
        val collection = HotelListCollectionViewModel().apply {
            // A missing first group gives an empty list rather than null, and a missing first
            // description gives "".
            expandRecommendList1 = bean.flutterModel.expandRecommendList
                .getOrNull(0)
                ?.let { convertHotelItems(it, bean) } ?: arrayListOf()
            expandRecommendDesc1 = bean.flutterModel.expandRecommendDescList.getOrNull(0) ?: ""
            this.serviceType = 3
            this.pageIndex = bean.lastMoreRecommendHotelRequest.sortingInfo.pageIndex
            if (!TextUtils.isEmpty(bean.recommendInfo) && bean.hotelList.isNotEmpty()) {
                brandConflictDesp = bean.recommendInfo
            }
        }

        viewModel.hotelListModel = collection

        fillCommonFields(context, bean, viewModel)

        return viewModel
    }

    /** 构建第二组扩展推荐模型 */
    fun buildSecondExpandRecommendModel(context: Context, bean: HotelListCacheBean): HotelListViewModel {
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 5) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 5).accessFunc(5, arrayOf(context, bean), this) as HotelListViewModel
        }
        val viewModel = HotelListViewModel()
        val collection = HotelListCollectionViewModel().apply {
            expandRecommendList2 = bean.flutterModel.expandRecommendList
                .getOrNull(1)
                ?.let { convertHotelItems(it, bean) } ?: arrayListOf()
            
            val descList = bean.flutterModel.expandRecommendDescList
            // desc2 is set only when it differs from desc1 and is non-empty; for a description
            // list ["X", "X"] the second description stays unset, and for a list of one entry
            // desc2 is "".
            val desc1 = if (descList.size > 0) descList.getOrNull(0) else ""
            val desc2 = if (descList.size > 1) descList.getOrNull(1) else ""
            if (desc2 != desc1 && !desc2.isNullOrEmpty()) {
                expandRecommendDesc2 = desc2
            }
            this.serviceType = 4
            this.pageIndex = bean.lastMoreRecommendHotelRequest.sortingInfo.pageIndex
            if (!TextUtils.isEmpty(bean.recommendInfo) && bean.hotelList.isNotEmpty()) {
                brandConflictDesp = bean.recommendInfo
            }
        }

        viewModel.hotelListModel = collection

        fillCommonFields(context, bean, viewModel)

        return viewModel
    }

    /** 构建第三组扩展推荐模型 */
    fun buildThirdExpandRecommendModel(context: Context, bean: HotelListCacheBean): HotelListViewModel {
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 6) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 6).accessFunc(6, arrayOf(context, bean), this) as HotelListViewModel
        }
        val viewModel = HotelListViewModel()
        val collection = HotelListCollectionViewModel().apply {
            expandRecommendList3 = bean.flutterModel.expandRecommendList
                .getOrNull(2)
                ?.let { convertHotelItems(it, bean) } ?: arrayListOf()
            
            val descList = bean.flutterModel.expandRecommendDescList
            // desc2 reads index 1 once the list has any entry, and desc3 reads index 2 once it has
            // more than one, with getOrNull giving null past the end; for a list of two entries
            // desc3 is null and expandRecommendDesc3 stays unset.
            val desc2 = if (descList.size > 0) descList.getOrNull(1) else ""
            val desc3 = if (descList.size > 1) descList.getOrNull(2) else ""
            if (desc3 != desc2 && !desc3.isNullOrEmpty()) {
                expandRecommendDesc3 = desc3
            }
            this.serviceType = 5
            this.pageIndex = bean.lastMoreRecommendHotelRequest.sortingInfo.pageIndex
            if (!TextUtils.isEmpty(bean.recommendInfo) && bean.hotelList.isNotEmpty()) {
                brandConflictDesp = bean.recommendInfo
            }
        }

        viewModel.hotelListModel = collection

        fillCommonFields(context, bean, viewModel)

        return viewModel
    }

    /** 构建价格刷新模型（仅更新价格列表） */
    fun buildPriceRefreshModel(bean: HotelListCacheBean): HotelListViewModel {
        // This builder needs no Context, sets no serviceType and skips fillCommonFields, so only
        // hotelList is filled.
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 7) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 7).accessFunc(7, arrayOf(bean), this) as HotelListViewModel
        }
        val viewModel = HotelListViewModel()
        val collection = HotelListCollectionViewModel().apply {
            hotelList = convertHotelItems(
                bean.flutterModel.priceRefreshHotelList,
                bean
            )
        }

        viewModel.hotelListModel = collection

        return viewModel
    }

    // ================== 共用字段填充 ==================

    private fun fillCommonFields(context: Context, bean: HotelListCacheBean, viewModel: HotelListViewModel) {
        // Under the guard the method returns without touching viewModel here, so every shared
        // field is left to the delegate.
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 8) != null) {
            ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 8).accessFunc(8, arrayOf(context, bean, viewModel), this)
            return
        }
        // 基础信息
        val baseInfo = HotelListBasicViewModel().apply {
            this.hasMoreHotel = bean.hasMoreHotel
            // hotelDataType is 2 for overseas hotels and 1 otherwise.
            this.hotelDataType = if (bean.isOverseasHotel) 2 else 1
            this.cityID = bean.cityModel?.cityID
        }
        viewModel.baseInfo = baseInfo

        // 快速筛选
        viewModel.fastFilterList = collectFilterItems(bean.hotelCommonFilterRoot.getVirtualFilterRoot("filter_root_fast") as HotelFastFilterRoot?)

        val root = bean.hotelCommonFilterRoot
        val selectedList = root.selectedLeafNodesForResultEmpty
        // nodes is the same list object as selectedList, so the room-quantity node appended below
        // also reaches filterSelectableNodes.
        val nodes = selectedList
        val childRoomNode = FilterUtils.getRoomQuantityFilterNode(bean.roomQuantity)
        if (childRoomNode != null) {
            selectedList.add(childRoomNode)
        }
        val filterNodes = filterSelectableNodes(nodes)

        // 结果为空时的筛选条件文案
        if (selectedList.isNotEmpty() &&
            (!bean.hasMoreHotel || (bean.hasMoreHotel && bean.hasMoreRecommentHotel) || bean.isBottomListCollapse)
            || bean.needOnlyHotelRecommend) {
            // The default text is used only when the list holds two or more hotels; one hotel or
            // none gives "".
            viewModel.onlyHotelRecommendText = if (bean.hotelList.size != 1 && bean.hotelList.isNotEmpty()) "符合条件的酒店已展示完毕，您可以修改条件重新查找" else ""

            // forEach keeps scanning, so the last type "3" entry with a non-empty message
            // overrides both the default and any earlier match.
            bean.descriptionInfo.forEach { info ->
                if (info.type == "3" && info.message.isNotEmpty()) {
                    viewModel.onlyHotelRecommendText = info.message
                }
            }

            val selectedItems = filterNodes
                .filter { !StringUtil.emptyOrNull(FilterUtils.getSelectedNodeDisplayName(it)) }
                .map { node ->
                    HotelListFilterItem().apply {
                        title = FilterUtils.getSelectedNodeDisplayName(node)
                        titleIcon = node.filterViewModelRealData?.extra?.titleIcon
                        // The adult-child root and the room-quantity node get fixed ids
                        // ("29|Adult_CHILD" and "RoomQuantityFilterId"); any other node keeps its
                        // filterId.
                        filterid = if (node is HotelAdultChildFilterRoot) "29|Adult_CHILD" else if ("RoomQuantityFilterId" == node.characterCode) "RoomQuantityFilterId" else node.filterId
                    }
                }
                .toCollection(ArrayList())

            viewModel.resultEmptyFilterList = selectedItems
        }

        // 空状态文案
        if (bean.isListEmpty || bean.isInterestedHotel) {
            val filterInfo = joinDisplayNames(filterNodes)
            val promoFilterSelected = hasPromoFilter(filterNodes)
            // Despite its name, this flag is true only when the stay spans more than one night as
            // isMultiNightStay computes it.
            val hasMultiFilter = isMultiNightStay(bean)

            when {
                !StringUtil.emptyOrNull(filterInfo) -> {
                    // The stay-discount message is chosen only when a node with filterID "65|30"
                    // is selected and the stay is not multi-night; otherwise the selected names go
                    // into the resource text.
                    if (promoFilterSelected && !hasMultiFilter) {
                        viewModel.emptyInfoMainText = "当前入离店日期不满足\"连住优惠\"条件"
                        viewModel.emptyInfoSubText = "请修改后重新查询"
                    } else {
                        // joinDisplayNames ends every name with a comma, so the last character is
                        // dropped; "A,B," becomes "A,B". This branch runs only when filterInfo is
                        // non-empty, so length - 1 is never negative.
                        val displayName = filterInfo.substring(0, filterInfo.length - 1)
                        viewModel.emptyInfoMainText = context.getString(906625559, displayName)
                        viewModel.emptyInfoSubText = context.getString(906625975)
                    }
                }
                else -> {
                    viewModel.emptyInfoMainText = context.getString(906625549)
                    viewModel.emptyInfoSubText = context.getString(906625975)
                }
            }
        }

        // 扩展距离文案
        val selectedNearNodes = FilterUtils.findSelectNodes("14", bean.hotelCommonFilterRoot as FilterGroup)
        val selectedNearNode = selectedNearNodes?.getOrNull(0)
        if (selectedNearNode != null || hasRectangleSearch(bean)) {
            // The text is shown only for a non-empty, non-interested list that has reached the
            // same end-of-results condition used for the result-empty filters.
            if (!bean.isListEmpty && (!bean.hasMoreHotel || (bean.hasMoreHotel && bean.hasMoreRecommentHotel) || bean.isBottomListCollapse) && !bean.isInterestedHotel) {
                when {
                    // A selected distance node wins; the on-screen map text is used only when
                    // there is none but the last request carried a rectangle.
                    selectedNearNode != null -> viewModel.hotelListModel?.expandDistanceDesc = context.getString(906625543, selectedNearNode.displayName)
                    hasRectangleSearch(bean) -> viewModel.hotelListModel?.expandDistanceDesc = "已显示地图屏幕内所有酒店"
                }
            }
        }

        // 紧急公告
        viewModel.emergencyNotice = bean.flutterModel.emergencyNoticeViewModel

        // 商圈
        viewModel.businessZone = buildBusinessZoneModel(bean)

        // 全房折叠
        val fullRoomFoldModel = HotelListFullFoldViewModel().apply {
            fullFoldIndex = bean.fullRoomFoldIndex
            // hasFullFoldSection is set only when the fold index falls inside the hotel list; with
            // index 5 and 3 hotels it keeps its default.
            if (bean.fullRoomFoldIndex < bean.hotelList.size) {
                hasFullFoldSection = bean.isFullRoomFolded
            }
        }
        viewModel.fullFoldViewModel = fullRoomFoldModel

        // 下拉刷新
        viewModel.pullDownRefresh = "1" == HotelDBUtils.getCompatRemarkSpecialOfferByID("hotel_list_pull_down_refresh")

        // 新手引导
        val guideInfo = HotelListNoviceGuideInfo()
        // A positive showTime takes priority and sets timeIndex; hotelIndex is used for
        // scrollIndex only when showTime is missing or not positive. Either way showGuideState
        // becomes 1.
        if ((bean.noviceGuildeInfo?.opportunity?.showTime ?: 0) > 0) {
            guideInfo.timeIndex = bean.noviceGuildeInfo?.opportunity?.showTime ?: 0
            guideInfo.showGuideState = 1
        } else if ((bean.noviceGuildeInfo?.opportunity?.hotelIndex ?: 0) > 0) {
            guideInfo.scrollIndex = bean.noviceGuildeInfo?.opportunity?.hotelIndex ?: 0
            guideInfo.showGuideState = 1
        }

        // Both the big guide and the small guides are filled only when bigGuide is non-null,
        // because the small-guide block runs inside this let.
        bean.noviceGuildeInfo?.guildeContent?.bigGuide?.let { bigGuide ->
            if (guideInfo.showGuideState == 1 && isValidGuideEntity(bigGuide)) {
                guideInfo.fstFilterPage = bigGuide.guideType
                guideInfo.fstGuideTip = bigGuide.tip
            }

            val smallGuides = bean.noviceGuildeInfo?.guildeContent?.smallGuides
            val smallGuideSize = smallGuides?.size ?: 0
            // Small guides are filled only while the stored flag is false; the first entry fills
            // the second slot and a second entry, if present, fills the third.
            if (!HotelSharedPreferenceUtils.getInstance().getBooleanValue("key_is_show_list_filter_small_guide") && smallGuideSize > 0) {
                val firstSmall = smallGuides?.first()
                if (firstSmall != null) {
                    guideInfo.sndFilterPage = firstSmall.guideType
                    guideInfo.sndGuideTip = firstSmall.tip
                }
                if (smallGuideSize > 1) {
                    val secondSmall = smallGuides?.get(1)
                    if (secondSmall != null) {
                        guideInfo.trdFilterPage = secondSmall.guideType
                        guideInfo.trdGuideTip = secondSmall.tip
                    }
                }
            }
        }
        viewModel.noviceGuideInfo = guideInfo

        // 查看全部结果入口
        val moduleList = bean.insertModuleMap.get(0) as ArrayList<HotelScenarioViewModel>?
        val fstItem = if (moduleList != null) {
            val queueItem = moduleList
                .firstOrNull { it.hotelListFilter != null && it.hotelListFilter.type == 11 }?.hotelListFilter?.filter
            queueItem?.subItems?.getOrNull(0)
        } else null
        // viewAllResult stays unset when no such module or sub-item exists.
        if (fstItem !== null) {
            viewModel.viewAllResult = HotelListViewAllResultViewModel().apply {
                this@apply.title = fstItem.extra.extraInfo
                this@apply.btnText = fstItem.data.title
            }
        }

        // 任务倒计时
        viewModel.taskCountDownModel = HotelTaskCountDownModel().apply {
            this@apply.gTask = bean.gTask
            this@apply.gAction = bean.gAction
            this@apply.gTime = bean.gTime
            this@apply.gScene = bean.gScene
            this@apply.hasClearTime = bean.isClearTime
            this@apply.backUrl = bean.backUrl
            this@apply.hasDirectlyCountDown = bean.isDirectlyCountDown
            this@apply.gBackType = bean.backType
        }
    }

    /** 收集筛选组下的筛选项列表（子组递归收集） */
    fun collectFilterItems(group: FilterGroup?): ArrayList<HotelListFilterItem>? {
        // A null group gives null. Children whose display name is empty are skipped, and any child
        // that is itself a FilterGroup gets its own children as subItems by recursion, so the tree
        // is copied to any depth.
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 9) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 9).accessFunc(9, arrayOf(group), this) as ArrayList<HotelListFilterItem>?
        }
        val children = group?.getChildren(false)
        return children?.filter {
            !StringUtil.emptyOrNull(getFilterDisplayName(it))
        }?.map { node ->
            HotelListFilterItem().apply {
                title = getFilterDisplayName(node)
                titleIcon = node.filterViewModelRealData?.extra?.titleIcon
                filterid = node.filterId
                selected = node.isSelected
                headIcon = node.filterViewModelRealData?.extra?.headIcon
                // headIconChoosed receives the same headIcon value as headIcon.
                headIconChoosed = node.filterViewModelRealData?.extra?.headIcon
                mapFilter = node.filterViewModelRealData?.operation?.isOnlyCurrPage
                if (node is FilterGroup) {
                    subItems = collectFilterItems(node)
                }
            }
        }?.toCollection(ArrayList())
    }

    /**
     * Returns true only for a non-null entity with a non-blank tip and a guideType from 1 to 3.
     */
    private fun isValidGuideEntity(entity: NoviceGuildeGuideEntity?): Boolean {
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 10) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 10).accessFunc(10, arrayOf(entity), this) as Boolean
        }
        if (entity == null) return false
        return !entity.tip.isNullOrBlank() && entity.guideType > 0 && entity.guideType < 4
    }

    /** 获取筛选项展示名 */
    fun getFilterDisplayName(node: FilterNode?): String? {
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 11) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 11).accessFunc(11, arrayOf(node), this) as String?
        }
        // A null node gives an empty string, not null.
        if (node == null) return ""
        if (node !is FilterGroup) {
            // 非 Group（单个筛选项）：超过 8 字截断
            var displayName = node.displayName
            // A single item longer than 8 characters keeps its first 7 and gains "..."; a
            // 9-character name "ABCDEFGHI" becomes "ABCDEFG...".
            if (displayName.length > 8) {
                displayName = displayName.substring(0, 7) + "..."
            }
            return displayName
        } else {
            // Filter Group（下拉组件）：展示已选子项名称（最多 2 个，超长省略号）
            val selectedNodes = node.selectedLeafNodes
            if (selectedNodes != null && selectedNodes.isNotEmpty()) {
                val firstNode = selectedNodes[0]
                // If the first selected child has an empty name, the group's own displayName is
                // returned instead.
                if (!StringUtil.emptyOrNull(firstNode.displayName)) {
                    if (selectedNodes.size == 1) {
                        return FilterUtils.getSelectedNodeDisplayName(selectedNodes[0])
                    }
                    // 多个已选项：拼接前 2 个，超过 7 个字后省略号
                    val sb = StringBuilder()
                    if (selectedNodes.size > 1) {
                        // The loop stops after index 1, so at most two names are joined, each
                        // followed by a comma.
                        for (i in 0 until selectedNodes.size) {
                            sb.append(selectedNodes[i].displayName).append(",")
                            if (i == 1) break
                        }
                    }
                    // Past 7 characters everything from index 6 on becomes "..."; for names "A"
                    // and "BCDEFG", "A,BCDEFG," becomes "A,BCDE...". Shorter results keep their
                    // trailing comma, as in "A,B,".
                    if (sb.length > 7) {
                        sb.replace(6, sb.length, "...")
                    }
                    return sb.toString()
                }
            }
            return node.displayName
        }
    }

    private fun buildBusinessZoneModel(bean: HotelListCacheBean?): HotelListBusinessZoneViewModel {
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 12) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 12).accessFunc(12, arrayOf(bean), this) as HotelListBusinessZoneViewModel
        }
        val model = HotelListBusinessZoneViewModel()
        val length = bean?.hotelList?.size ?: 0
        val zoneOutFiltersInsertIndex = bean?.zoneOutFiltersInsertIndex ?: -1

        // Filters are attached only when the list is non-empty and the insert index is between 0
        // and the list size; 10 hotels with index 10 pass, index 11 or the default -1 give an
        // empty model.
        if (length > 0 && zoneOutFiltersInsertIndex >= 0 && length >= zoneOutFiltersInsertIndex) {
            // With no zone filters the model is returned with position unset.
            if (CollectionUtils.isEmpty(bean?.zoneOutFilters)) {
                return model
            }
            bean?.zoneOutFilters?.forEach { item ->
                val filterItem = HotelDetailFilterItem().apply {
                    this@apply.filterid = item.data.filterID
                    this@apply.title = item.data.title
                    this@apply.subtitle = item.extra.subTitle
                }
                // Items are added to the model's existing filterItems list; if that list is null
                // nothing is added.
                model.filterItems?.add(filterItem)
            }
            model.position = bean?.zoneOutFiltersInsertIndex
        }
        return model
    }

    private fun hasRectangleSearch(bean: HotelListCacheBean): Boolean {
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 13) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 13).accessFunc(13, arrayOf(bean), this) as Boolean
        }
        // True only when the last successful request exists and its rectangleCoordinate is
        // non-null and non-empty.
        return bean.lastSuccessRequest?.rectangleCoordinate?.isNotEmpty() == true
    }

    private fun convertHotelItems(
        list: ArrayList<WiseHotelInfoViewModel>,
        bean: HotelListCacheBean
    ): ArrayList<HotelListItemViewModel> {
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 14) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 14).accessFunc(14, arrayOf(list, bean), this) as ArrayList<HotelListItemViewModel>
        }
        // The LinkedHashSet drops duplicate ids and keeps order: session history first, then the
        // overseas or inland history chosen by isOverseasHotel.
        val userBrowseHistorySet: MutableSet<String> = LinkedHashSet()
        val userBrowse = getUserBrowseHistory()
        if (userBrowse != null) {
            userBrowseHistorySet.addAll(userBrowse)
        }
        if (bean.isOverseasHotel()) {
            userBrowseHistorySet.addAll(bean.mBrowseHistoryList)
        } else {
            userBrowseHistorySet.addAll(bean.mInlandBrowseHistoryList)
        }

        // mapNotNull drops any hotel for which HotelListItemBuilder.build returns null, so the
        // output can be shorter than the input.
        return list.mapNotNull { raw ->
            HotelListItemBuilder.build(
                raw,
                bean.hotelConfigurations,
                bean.isOverseasHotel,
                bean.cityId,
                bean.isUniversalCouponHotel,
                bean.viewTotalPriceType == 2,
                0,
                bean.needShowWalkDriveDistance,
                bean.isChimelongProduct,
                false,
                getHourRoomType(bean, raw),
                bean.isShowHotelId,
                bean.mapCenterGeoAddress,
                userBrowseHistorySet,
                bean.roomQuantity,
                bean.isLongShortRent
            )
        }.toCollection(ArrayList())
    }

    /**
     * Returns 2 when hour rooms use outside pricing and the hotel has a price list; otherwise 1
     * for a domestic list in experiment group "b" (any case) whose cheapest room has a name;
     * otherwise 0.
     */
    private fun getHourRoomType(bean: HotelListCacheBean, model: WiseHotelInfoViewModel?): Int {
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 15) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 15).accessFunc(15, arrayOf(bean, model), this) as Int
        }
        if (bean.isHourRoomOutsidePrice && model != null && !model.isHotelNoPriceList) {
            return 2
        } else if (!bean.isOverseasHotel && bean.expStatusForHourRoom.equals("b", ignoreCase = true)) {
            val roomName = model?.hotelActiveInfoModel?.minPriceRoomItem?.roomName
            if (StringUtil.isNotEmpty(roomName)) {
                return 1
            }
        }
        return 0
    }

    @Suppress("UNCHECKED_CAST")
    private fun getUserBrowseHistory(): ArrayList<String>? {
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 16) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 16).accessFunc(16, arrayOf<Any>(), this) as ArrayList<String>?
        }
        // Returns null when the session has no "#hotel_user_browse" attribute or it is not an
        // ArrayList; only the list type is checked before the cast.
        return if (Session.getSessionInstance().hasAttribute("#hotel_user_browse")) {
            val attribute = Session.getSessionInstance().getAttribute("#hotel_user_browse")
            if (attribute is ArrayList<*>) {
                attribute as ArrayList<String>
            } else null
        } else {
            null
        }
    }

    /**
     * A null or empty input gives a new empty list. Unlimited nodes, nodes whose sceneBitMap has
     * bit 8192 set and nodes whose subType is one of the three banner types are dropped; the rest
     * keep their order.
     */
    private fun filterSelectableNodes(list: List<FilterNode>?): List<FilterNode> {
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 17) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 17).accessFunc(17, arrayOf(list), this) as List<FilterNode>
        }
        val filterNodeList = ArrayList<FilterNode>()
        if (list != null && list.isNotEmpty()) {
            for (next in list) {
                if (next is UnlimitedFilterNode) {
                    continue
                }
                val data = next.data as FilterViewModelData?
                // 场景位 8192 的筛选项不参与展示
                val sceneBitMap = data?.realData?.data?.sceneBitMap
                // The mask test needs the 8192 bit alone to be set; other bits in sceneBitMap do
                // not matter.
                if (sceneBitMap != null && (sceneBitMap and 8192L) == 8192L) {
                    continue
                }
                if (data?.realData?.data?.subType != "FILTER_SUB_CITY_BANNER" && data?.realData?.data?.subType != "HIGH_PRICE_SORT_BANNER" && data?.realData?.data?.subType != "LOW_PRICE_SORT_BANNER") {
                    filterNodeList.add(next)
                }
            }
            return filterNodeList
        } else {
            return filterNodeList
        }
    }

    private fun joinDisplayNames(list: List<FilterNode>): String {
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 18) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 18).accessFunc(18, arrayOf(list), this) as String
        }
        val sb = StringBuilder()
        if (list.isEmpty()) return sb.toString()
        // Each non-empty selected name is followed by a comma, so nodes "A" and "B" give "A,B,";
        // empty names add nothing.
        for (node in list) {
            val displayName = FilterUtils.getSelectedNodeDisplayName(node)
            if (!TextUtils.isEmpty(displayName)) {
                sb.append(displayName).append(",")
            }
        }
        return sb.toString()
    }

    private fun isMultiNightStay(bean: HotelListCacheBean): Boolean {
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 19) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 19).accessFunc(19, arrayOf(bean), this) as Boolean
        }
        val startDay = bean.checkInDate
        val endDay = bean.checkOutDate
        // Missing or unparsable dates count as not multi-night.
        if (StringUtil.emptyOrNull(startDay) || StringUtil.emptyOrNull(endDay)) {
            return false
        }
        val checkInCalendar = HotelDateUtil.getCalendarByDateTimeStr(startDay)
        val checkOutCalendar = HotelDateUtil.getCalendarByDateTimeStr(endDay)
        return if (checkInCalendar == null || checkOutCalendar == null) {
            false
        } else HotelDateUtil.calcTwoDate(checkInCalendar, checkOutCalendar) > 1
    }

    private fun hasPromoFilter(list: List<FilterNode>): Boolean {
        if (ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 20) != null) {
            return ASMUtils.getInterface("e0a794b991412048b3278259325dafb5", 20).accessFunc(20, arrayOf(list), this) as Boolean
        }
        if (list.isEmpty()) return false
        var selected = false
        for (node in list) {
            val filterId = (node.data as? FilterViewModelData)?.realData?.data?.filterID
            // The loop does not stop early; the result is true if any node's filterID equals
            // "65|30".
            if ("65|30" == filterId) {
                selected = true
            }
        }
        return selected
    }
}

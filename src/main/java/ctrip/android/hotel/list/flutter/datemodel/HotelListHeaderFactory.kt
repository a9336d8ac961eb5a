/*
 * Builds the list page header model from a possibly null HotelListCacheBean in one pass: city
 * name, display dates, guest counts, keyword text, map mode, side box feedback JSON and fast
 * filter data. buildHeaderViewModel reads the bean's common filter root once. It passes the
 * fast-filter subgroup to buildFastFilterList, which delegates to
 * HotelListModelBuilder.collectFilterItems, then asks shouldShowFastFilter whether to set the fast
 * filter flag. Both public methods first ask ASMUtils for an interface under a fixed key and, when
 * one exists, return its accessFunc result instead of running their own body.
 */
package ctrip.android.hotel.list.flutter.datemodel

import com.alibaba.fastjson.JSONObject
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.common.FilterUtils
import ctrip.android.hotel.detail.flutter.contract.HotelListFilterItem
import ctrip.android.hotel.detail.flutter.contract.HotelListHeaderViewModel
import ctrip.android.hotel.framework.ab.HotelABT
import ctrip.android.hotel.framework.ab.HotelABTMapping
import ctrip.android.hotel.framework.cookie.HotelCookieBusiness
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.framework.filter.FilterGroup
import ctrip.android.hotel.framework.utils.HotelDateUtil
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean
import ctrip.base.ui.sidetoolbox.model.CTSideToolBoxFeedbackModel
import ctrip.business.feedback.model.CommonFeedbackModel
import ctrip.foundation.util.DateUtil
import ctrip.foundation.util.StringUtil
import java.util.Calendar

/**
 * 根据 HotelListCacheBean 构建列表页头部 HotelListHeaderViewModel。
 */
object HotelListHeaderFactory {

    /**
     * index and hotelId are copied onto the header unchanged and both default to 0.
     */
    fun buildHeaderViewModel(
        bean: HotelListCacheBean?,
        index: Int = 0,
        hotelId: Int = 0,
    ): HotelListHeaderViewModel {
        // 热修复补丁分发
        if (ASMUtils.getInterface("ad488b1037d30d956df886ca4a42a532", 1) != null) {
            return ASMUtils.getInterface("ad488b1037d30d956df886ca4a42a532", 1)
                .accessFunc(1, arrayOf(bean, index, hotelId), this) as HotelListHeaderViewModel
        }
        val headerModel = HotelListHeaderViewModel()

        // --- 城市名 ---
        if (bean != null && (bean.isLongShortRent || bean.isUniversalCouponMode)) {
            val cityName = bean.cityModel.cityName
            if (!StringUtil.emptyOrNull(cityName)) {
                // Names longer than three characters are cut to the first three plus "...", so a
                // five-character name shows three characters and the ellipsis; names of three or
                // fewer are kept whole.
                if (cityName.length > 3) {
                    headerModel.setCityName(cityName.substring(0, 3) + "...")
                } else {
                    headerModel.setCityName(cityName)
                }
            }
        } else if (bean != null) {
            // Outside long/short rent and coupon mode, a city name is set only for hour rooms,
            // chosen by a case-insensitive sourceTag match or by the hour-room cookie.
            val isHourRoom = "hotel_app_hourroom_entry"
                .equals(bean.sourceTag, ignoreCase = true) || HotelCookieBusiness.isHourRoomCookie()
            if (isHourRoom) {
                val cityName = bean.cityModel.cityName
                if (!StringUtil.emptyOrNull(cityName)) {
                    if (bean.isFromLocation) {
                        headerModel.setCityName("附近")
                    } else {
                        headerModel.setCityName(cityName)
                    }
                }
            }
        }

        // --- 日期 ---
        var checkInCalendar: Calendar? = null
        var checkOutCalendar: Calendar? = null
        // Long/short rent parses its own rent date pair; other beans parse the regular check-in
        // and check-out strings.
        if (bean != null && bean.isLongShortRent) {
            checkInCalendar = DateUtil.getCalendarByDateStr(bean.rentCheckInDate)
            checkOutCalendar = DateUtil.getCalendarByDateStr(bean.rentCheckOutDate)
        } else if (bean != null) {
            checkInCalendar = DateUtil.getCalendarByDateStr(bean.checkInDate)
            checkOutCalendar = DateUtil.getCalendarByDateStr(bean.checkOutDate)
        }

        // 凌晨时段自动选择次日
        var displayCheckIn = checkInCalendar
        // When the bean is flagged as before dawn and HotelDateUtil reports midnight for the city,
        // only the shown check-in moves one day forward (parsed 5th displays as 6th); check-out is
        // not shifted.
        if (bean != null && bean.isTodayBeforeDawn && HotelDateUtil.isCurrentDateMidnight(bean.cityId)) {
            displayCheckIn = DateUtil.calculateCalendar(checkInCalendar, Calendar.DATE, 1)
        }

        checkInCalendar = displayCheckIn
        val checkInDateStr = DateUtil.getCalendarStrBySimpleDateFormat(
            checkInCalendar, 17
        )
        var checkOutDateStr = DateUtil.getCalendarStrBySimpleDateFormat(
            checkOutCalendar, 17
        )

        headerModel.setCheckInDate(checkInDateStr)
        // This check reads only the cookie, not sourceTag, so an hour-room entry by sourceTag
        // alone still shows a check-out date.
        if (HotelCookieBusiness.isHourRoomCookie()) {
            checkOutDateStr = ""
        }
        headerModel.setCheckOutDate(checkOutDateStr)

        // --- 入住人 ---
        val filterRoot = bean?.hotelCommonFilterRoot
        // The cast is nullable, so a missing filter root or child-age node skips both guest
        // counts.
        val adultChildFilterRoot = filterRoot
            ?.getVirtualFilterRoot("filter_child_age") as HotelAdultChildFilterRoot?
        if (adultChildFilterRoot != null) {
            // bean cannot be null here because the filter root came from it; long/short rent sends
            // empty strings instead of counts.
            headerModel.setAdultNum(
                if (bean!!.isLongShortRent) {
                    ""
                } else {
                    adultChildFilterRoot.adultSelectCount().toString()
                }
            )
            headerModel.setChildNum(
                if (bean!!.isLongShortRent) {
                    ""
                } else {
                    adultChildFilterRoot.childSelectCount().toString()
                }
            )
        }

        // --- 搜索关键词 ---
        val keywordGroup = filterRoot?.getVirtualFilterRoot("filter_key_word_group")
        // Only the first selected leaf node is shown; getOrNull keeps an empty selection from
        // throwing.
        val selectedKeyword = keywordGroup?.getSelectedLeafNodes()?.getOrNull(0)
        if (selectedKeyword != null) {
            // A selection uses the selected-keyword setter, while every fallback below uses
            // setKeywordText, keeping the two cases distinct on the header.
            headerModel.setSelectedKeywordText(FilterUtils.getSelectedNodeDisplayName(selectedKeyword))
        } else if (!StringUtil.isEmpty(bean?.recommendKeyWord)) {
            // With recommendKeyWordShowTry set, the recommendation is wrapped in a quoted try-it
            // prompt; otherwise it is shown as is.
            val keywordText = if (bean != null && bean.recommendKeyWordShowTry) {
                "试试“${bean.recommendKeyWord}”"
            } else {
                bean?.recommendKeyWord
            }
            headerModel.setKeywordText(keywordText)
        } else if (bean != null && bean.isOverseasHotel()) {
            headerModel.setKeywordText("酒店/位置/品牌")
        } else {
            headerModel.setKeywordText("关键字/位置/品牌/酒店名")
        }

        // --- 地图模式 ---
        headerModel.setListMapMode(bean?.listMapMode ?: false)
        headerModel.setIndex(index)
        headerModel.setHotelId(hotelId)

        // --- 盒子反馈 ---
        val sideToolBoxModel = CTSideToolBoxFeedbackModel()
        // Overseas beans get the overseas list key; everything else, a null bean included, gets
        // the inland key with the same two numbers.
        val feedbackModel = if (bean?.isOverseasHotel() == true) {
            CommonFeedbackModel(
                "hotel_oversea_list",
                20,
                1
            )
        } else {
            CommonFeedbackModel(
                "hotel_inland_list",
                20,
                1
            )
        }
        sideToolBoxModel.setFeedbackModel(feedbackModel)
        // The feedback box model is serialised with fastjson and stored as a string.
        headerModel.setSideboxFeedback(JSONObject.toJSON(sideToolBoxModel)?.toString())

        // --- 长短租立即展示日历 ---
        headerModel.setImmediateShowCalendar(bean != null && bean.isLongShortRent)

        // --- 快捷筛选 ---
        val fastFilterRoot = filterRoot?.getVirtualFilterRoot("filter_root_map_fast")
        // A missing filter root or fast-filter node passes null to buildFastFilterList.
        headerModel.setFastFilterList(buildFastFilterList(fastFilterRoot))

        // --- 快筛 AB 测试 ---
        val shouldShowFastFilter = shouldShowFastFilter(bean)
        // The flag is only ever set to true; when the check fails the header keeps its default.
        if (shouldShowFastFilter) {
            headerModel.setHasShowFastFilter(true)
        }

        return headerModel
    }

    /**
     * 取快筛根节点下的第一个子分组，构建快捷筛选列表
     */
    fun buildFastFilterList(fastFilterRoot: FilterGroup?): ArrayList<HotelListFilterItem>? {
        if (ASMUtils.getInterface("ad488b1037d30d956df886ca4a42a532", 2) != null) {
            return ASMUtils.getInterface("ad488b1037d30d956df886ca4a42a532", 2)
                .accessFunc(2, arrayOf(fastFilterRoot), this) as ArrayList<HotelListFilterItem>?
        }
        // Only the first child of the fast-filter root is used, and only when it is a FilterGroup;
        // otherwise collectFilterItems receives null.
        return HotelListModelBuilder
            .collectFilterItems(fastFilterRoot?.getAllChildren()?.firstOrNull() as? FilterGroup)
    }

    /**
     * 判断是否应显示快筛：总开关开启，且命中海外/国内对应 ABT 的 B 版
     */
    private fun shouldShowFastFilter(cacheBean: HotelListCacheBean?): Boolean {
        if (cacheBean == null) return false

        // 总开关
        if ("1" != HotelDBUtils.getCompatRemarkSpecialOfferByID("hotel_map_fast_filter_show")) {
            return false
        }

        // The master switch must read exactly "1" before any ABT lookup; then overseas and
        // domestic each need their own experiment present in HotelABTMapping.map and hit on
        // version B.
        if (cacheBean.isOverseasHotel()) {
            // 海外：需要 ABT B 分支
            val abtModel: HotelABT? = HotelABTMapping.map["200717_HTL_odtks"]
            return abtModel != null && abtModel.isHitB()
        }

        // 国内：需要 ABT B 分支
        val abtModel: HotelABT? = HotelABTMapping.map["200717_HTL_dtks"]
        // A missing experiment entry counts as not hit.
        return abtModel != null && abtModel.isHitB()
    }
}

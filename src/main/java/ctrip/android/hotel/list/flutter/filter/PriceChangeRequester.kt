/*
 * Decides, when the user comes back to a hotel list, whether the list's prices are old enough to
 * re-check, and if so sends a batch price refresh for the hotels around the one just visited.
 * requestPriceRefresh is the entry point. It compares the time since cacheBean's last list load
 * with a timeout taken from stored config. It then builds search settings for a window of hotels
 * and marks the last successful request. Finally it hands everything, with the handler, to
 * HotelListPriceChangeHelper. cacheBean is shared state that this code both reads and writes.
 */
package ctrip.android.hotel.list.flutter.filter

import android.content.Context
import android.os.Handler
import android.text.TextUtils

import ctrip.android.hotel.common.messagepush.HotelListPriceChangeHelper
import ctrip.android.hotel.contract.model.HotelBatchRefreshParams
import ctrip.android.hotel.contract.model.HotelIdSearchSetting
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel
import ctrip.business.citylist.CityModel
import ctrip.foundation.util.StringUtil
import kotlin.math.max
import kotlin.math.min

/**
 * 返回列表时的价格变化请求器
 * 负责管理缓存时间和发送批量刷新请求
 */
class PriceChangeRequester(private var context: Context?, private var cacheBean: HotelListCacheBean?, private var handler: Handler?) {

    private var priceChangeHelper: HotelListPriceChangeHelper? = HotelListPriceChangeHelper()

    // 缓存过期时间key配置
    private val globalTimeoutKey = 151958
    /**
     * Config IDs whose stored values are read as timeouts in seconds, one for overseas cities and
     * one for domestic ones.
     */
    private val domesticTimeoutKey = 151982
    private val secondsToMillis = 1000

    /**
     * 检查缓存是否过期
     */
    private fun isCacheExpired(): Boolean {
        val lastNormalListTime = cacheBean?.lastNormalListTime ?: 0L
        // Zero or a missing bean means no list load has been recorded, so the cache counts as
        // fresh and no refresh is sent.
        if (lastNormalListTime == 0L) {
            return false
        }

        val currentTime = System.currentTimeMillis()
        val timeElapsed = currentTime - lastNormalListTime

        // 根据城市类型获取对应的过期时间（秒转毫秒）
        val expireTime = if (isGlobalCity()) {
            getGlobalTimeoutMillis()
        } else {
            getDomesticTimeoutMillis()
        }

        // Example: a config of 300 gives 300000 ms, so an elapsed time of 301000 ms counts as
        // expired and exactly 300000 ms does not.
        return timeElapsed - expireTime > 0
    }

    /**
     * 获取境外缓存过期时间
     */
    private fun getGlobalTimeoutMillis(): Long {
        val discountString = HotelDBUtils.getCompatRemarkSpecialOfferByID(globalTimeoutKey.toString())
        return if (TextUtils.isEmpty(discountString)) {
            // With no config value the timeout equals the current time, so for any positive
            // lastNormalListTime the elapsed time can never exceed it.
            System.currentTimeMillis()
        } else StringUtil.toLong(discountString) * secondsToMillis
    }

    /**
     * 获取境内缓存过期时间
     */
    private fun getDomesticTimeoutMillis(): Long {
        val discountString = HotelDBUtils.getCompatRemarkSpecialOfferByID(domesticTimeoutKey.toString())
        return if (TextUtils.isEmpty(discountString)) {
            System.currentTimeMillis()
        } else StringUtil.toLong(discountString) * secondsToMillis
    }

    /**
     * 判断是否为境外城市
     */
    private fun isGlobalCity(): Boolean =
        cacheBean?.cityModel?.countryEnum == CityModel.CountryEnum.Global

    /**
     * 请求价格变化
     */
    fun requestPriceRefresh(hotelId: Int, index: Int) {
        try {
            if (!isCacheExpired()) return
            if (priceChangeHelper != null) {
                // An empty list means the hotel was not found or the list is empty, and the method
                // returns before any state is changed.
                val settings: ArrayList<HotelIdSearchSetting> = buildSettingsForHotel(hotelId, index)
                if (settings.isEmpty()) return
                if (handler == null) return
                cacheBean?.logMetricName = "back"
                priceChangeHelper?.logMetric(1, 1, "back")
                val lastControlBitMap = cacheBean?.lastSuccessRequest
                if (lastControlBitMap != null) {
                    // ORs an extra flag into the existing control bit map, keeping the bits
                    // already set, before the previous request is reused.
                    cacheBean?.lastSuccessRequest?.controlBitMap = if (cacheBean?.lastSuccessRequest != null) (cacheBean?.lastSuccessRequest?.controlBitMap!! or 262144) else null
                }
                // Replaces the stored batch refresh parameters with a fresh instance before the
                // helper sends the new batch.
                cacheBean?.lastSuccessRequest?.batchRefreshRequest = HotelBatchRefreshParams()
                priceChangeHelper?.sendListPriceChangeService(context, cacheBean, settings, handler)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 构建指定酒店的查询设置
     */
    private fun buildSettingsForHotel(hotelId: Int, index: Int): ArrayList<HotelIdSearchSetting> {
        val settingList = ArrayList<HotelIdSearchSetting>()

        if (this.cacheBean?.hotelList == null) return settingList

        if (this.cacheBean?.hotelList?.isEmpty() == true) return settingList

        val hotels = this.cacheBean?.hotelList

        // 首先尝试通过索引获取酒店，如果index有效且匹配
        val candidateHotel = hotels?.getOrNull(index)
        // Checks the given index first and falls back to a linear search by hotel ID when the
        // index is out of range or points at a different hotel.
        val hotel = if (candidateHotel?.hotelBasicInfo?.hotelID == hotelId) {
            candidateHotel
        } else {
            // 如果index无效或不匹配，则通过hotelId遍历查找
            hotels?.firstOrNull { hotelInfo ->
                hotelInfo.hotelBasicInfo.hotelID == hotelId
            }
        }

        return buildNearbySettings(hotel, hotels)
    }

    /**
     * 构建附近酒店的查询设置
     */
    private fun buildNearbySettings(hotel: WiseHotelInfoViewModel?, hotels: ArrayList<WiseHotelInfoViewModel>?): ArrayList<HotelIdSearchSetting> {
        val settingList = ArrayList<HotelIdSearchSetting>()

        if (hotel == null || CollectionUtils.isListEmpty(hotels)) return settingList

        if (hotels == null || !hotels.contains(hotel)) return settingList

        // indexOf returns the first element equal to the hotel, which is the position the window
        // is centred on.
        val currentPosition = hotels.indexOf(hotel)
        val startIndex = max(currentPosition - 9, 0)
        // The window runs from nine before to nine after the hotel, up to 19 entries, clipped at
        // both ends: position 3 in a 50-item list gives indices 0 until 13.
        val endIndex = min(currentPosition + 10, hotels.size)

        for (i in startIndex until endIndex) {
            val hotelInfo = hotels[i]
            val setting = HotelIdSearchSetting()
            setting.hotelId = hotelInfo.hotelBasicInfo.hotelID
            setting.hotelDataType = hotelInfo.hotelBasicInfo.hotelDataType
            setting.cityID = hotelInfo.hotelBasicInfo.cityID
            if (hotelInfo.avgPrice != null) {
                setting.originalPrice = hotelInfo.avgPrice.price
            }
            // When viewTotalPriceType is 2, a positive severalPrice overrides the average price as
            // the original price.
            if (cacheBean?.viewTotalPriceType == 2 && hotelInfo.severalPrice != null && hotelInfo.severalPrice.price.priceValue > 0) {
                setting.originalPrice = hotelInfo.severalPrice.price
            }
            if (hotelInfo.priceSummary != null) {
                setting.originalPriceSummary = hotelInfo.priceSummary
            }
            settingList.add(setting)
        }

        return settingList
    }
}

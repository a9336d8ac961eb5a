/*
 * Schedules a delayed price refresh for a hotel list once the user has stayed on it for a
 * configured time. The constructor reads a JSON config of city ids, a stay time and an outdated
 * time, and turns the scheduler on only when all three are usable. scheduleRefresh queues a
 * one-time first message for the page, and updateVisibleHotels queues later messages after storing
 * the hotels in view. Both use the same handler and message id, so at most one refresh waits at a
 * time. When a message fires, the callback rechecks city and state, builds search settings from
 * the cached list and hands them to HotelListPriceChangeHelper with the UI handler, while
 * cancelRefresh drops any waiting message.
 */
package ctrip.android.hotel.list.flutter.filter

import android.content.Context
import android.os.Handler
import android.os.Message

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.common.messagepush.HotelListPriceChangeHelper
import ctrip.android.hotel.contract.model.HotelBatchRefreshParams
import ctrip.android.hotel.contract.model.HotelIdSearchSetting
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.view.UI.utils.HotelLogUtil
import ctrip.android.hotel.view.common.tools.WeakReferenceHandler
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel

import org.json.JSONObject

/**
 * Any constructor value may be null; the callback checks context and listCache before use, and
 * uiHandler is only passed on to the price change request.
 */
class PriceRefreshScheduler(
    private var context: Context?,
    private var listCache: HotelListCacheBean?,
    private var uiHandler: Handler?
) {

    /**
     * 毫秒
     */
    private val msPerSecond = 1000
    /**
     * 配置号
     */
    private val configId = 152076
    /**
     * 刷新id
     */
    private val refreshMessageWhat = 32
    /**
     * 进入页面首次计时标记
     */
    private val refreshArg = 33
    /**
     * 城市id
     */
    private var cityIds: MutableList<Int>? = null
    /**
     * 停留时间匹配到后发请求 毫秒
     */
    private var delayMillis: Long = 0
    /**
     * 停留时间内缓数据还对比，价格距离上次更新时间>停留时间发请求
     */
    private var staleMillis: Long = 0

    private var priceChangeHelper: HotelListPriceChangeHelper? = null

    /**
     * 进入页面只计时一次
     */
    private var pending: Boolean = true

    /**
     * Backing value of isActive; stays false unless loadConfig finds a positive stay time, a
     * positive outdated time and at least one city.
     */
    private var active: Boolean = false

    /**
     * Snapshot of the visible hotel ids, copied in updateVisibleHotels; collectHotelsToRefresh
     * removes entries from it as it matches them.
     */
    private val visibleHotelIds = ArrayList<Int>()
    private val visibleIndexes = ArrayList<Int>()

    /**
     * Config is read only once here, so later changes to the stored value reach only a new
     * scheduler.
     */
    init {
        priceChangeHelper = HotelListPriceChangeHelper()
        loadConfig()
    }

    private fun loadConfig() {
        // Each method first asks ASMUtils for an interface with this key and its own index; when
        // one is returned, the call is forwarded through accessFunc and the body below is skipped.
        if (ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 1) != null) {
            ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 1).accessFunc(1, arrayOf<Any>(), this)
            return
        }
        // Becomes true only when every field through outdatetime has been read without an
        // exception.
        var hasPatched = false
        try {
            // Unparsable text or a missing key throws here or below and is swallowed by the empty
            // catch.
            val value = HotelDBUtils.getCompatRemarkSpecialOfferByID(configId.toString())
            val json = JSONObject(value)

            cityIds = ArrayList<Int>()
            json.getJSONArray("cityids").let {
                for (i in 0 until it.length()) {
                    cityIds?.add(it.getInt(i))
                }
            }
            // staytime is in seconds and may be fractional, for example 2.5 becomes 2500 ms of
            // delay.
            json.getDouble("staytime").let {
                delayMillis = (it * msPerSecond.toDouble()).toLong()
            }
            // outdatetime is in whole seconds, for example 60 becomes 60000 ms; a price older than
            // this counts as stale.
            json.getLong("outdatetime").let {
                staleMillis = it * msPerSecond
                hasPatched = true
            }
        } catch (e: Exception) {
        }
        // If parsing stopped early, cityIds is reset to empty, so even a stay time read before the
        // failure cannot turn the scheduler on at the check below.
        if (!hasPatched) {
            cityIds = ArrayList<Int>()
            isActive = false
        }
        // All three are required; for example staytime 2 with outdatetime 0 leaves the scheduler
        // inactive.
        if (delayMillis > 0 && staleMillis > 0 && !cityIds.isNullOrEmpty()) {
            isActive = true
        }
    }

    /**
     * Readable from outside but written only here; both accessors make the same forwarding check
     * as the methods and otherwise use the active field.
     */
    var isActive: Boolean
        get() {
            if (ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 2) != null) {
                return ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 2).accessFunc(2, arrayOf<Any>(), this) as Boolean
            }
            return active;
        }
        private set(value) {
            if (ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 3) != null) {
                ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 3).accessFunc(3, arrayOf<Any>((if (value) 1 else 0).toByte()), this)
                return
            }
            active = value
        }

    /**
     * Called only with false from scheduleRefresh, which makes the first-entry timer run once per
     * instance.
     */
    private fun setPending(j: Boolean) {
        if (ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 4) != null) {
            ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 4).accessFunc(4, arrayOf<Any>((if (j) 1 else 0).toByte()), this)
            return
        }
        pending = j;
    }

    /**
     * 进入页面计时
     */
    fun scheduleRefresh() {
        if (ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 5) != null) {
            ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 5).accessFunc(5, arrayOf<Any>(), this)
            return
        }
        // Returns when the current city is known and not in the configured list; if listCache or
        // its city model is null, this check is skipped and the pending check below decides.
        if (listCache != null && listCache?.cityModel != null && (null != cityIds && cityIds?.contains(listCache?.cityModel?.cityID) != true)) {
            return
        }
        if (!isActive) {
            return
        }
        // pending is cleared before scheduling, so later calls never queue a second first-entry
        // message, even after cancelRefresh.
        if (pending && listCache != null) {
            setPending(false)
            if (handler == null) {
                handler = WeakReferenceHandler(context, callback)
            }
            // A message already waiting from either entry point blocks this one.
            if (handler?.hasMessages(refreshMessageWhat) != true && delayMillis > 0) {
                HotelLogUtil.e("bxy", "进入页面开始发消息")
                // Setting arg1 to refreshArg marks the first-entry message, which makes the
                // callback send the whole current page without the staleness check.
                handler?.obtainMessage()?.apply {
                    what = refreshMessageWhat
                    arg1 = refreshArg
                }?.let { msg ->
                    handler?.sendMessageDelayed(msg, delayMillis)
                }
            }
        }

    }

    /**
     * 记录可见酒店后计时
     */
    fun updateVisibleHotels(
        visibleHotelIdList: ArrayList<Int>,
        visibleIndexList: ArrayList<Int>
    ) {
        if (ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 6) != null) {
            ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 6).accessFunc(6, arrayOf<Any>(visibleHotelIdList, visibleIndexList), this)
            return
        }
        // Unlike scheduleRefresh, this method skips the city and isActive checks; the callback
        // applies them when the message is handled.
        if (handler == null) {
            handler = WeakReferenceHandler(context, callback)
        }
        // While a message is queued, new visible lists are ignored, so the refresh uses the hotels
        // that were visible when the timer started.
        if (handler?.hasMessages(refreshMessageWhat) == true || delayMillis <= 0) {
            return
        }
        visibleHotelIds.clear()
        visibleHotelIds.addAll(visibleHotelIdList)
        visibleIndexes.clear()
        visibleIndexes.addAll(visibleIndexList)
        // An empty message leaves arg1 at 0, so the callback treats it as a later refresh limited
        // to visible hotels and sent only if one is stale.
        handler?.sendEmptyMessageDelayed(refreshMessageWhat, delayMillis)
    }

    /**
     * Runs on the handler's thread after the delay; each guard below logs and returns without
     * sending a request.
     */
    private val callback = object : WeakReferenceHandler.CallBack {
        override fun handleMessage(message: Message, context: Context?) {
            if (ASMUtils.getInterface("b82f1c40fc6a6cf6bbfc4a2ec4bcff1f", 1) != null) {
                ASMUtils.getInterface("b82f1c40fc6a6cf6bbfc4a2ec4bcff1f", 1).accessFunc(1, arrayOf(message, context) as Array<out Any>?, this)
                return
            }
            // Checks the scheduler's own context field, not the context the handler passes in.
            if (null == this@PriceRefreshScheduler.context) {
                HotelLogUtil.e("bxy", "收到消息 mContext == null")
                return
            }
            if (message.what != refreshMessageWhat) {
                HotelLogUtil.e("bxy", "收到消息，非EMPTY_MESSAGE_FOR_TIME_TASK")
                return
            }
            if (null == listCache) {
                HotelLogUtil.e("bxy", "收到消息，mHotelListCacheBean == null")
                return
            }
            if (listCache?.cityModel == null) {
                HotelLogUtil.e("bxy", "收到消息，cityModel == null")
                return
            }
            // Goes on only when cityIds is non-null, non-empty and contains the current city.
            if (cityIds != null && (cityIds != null && cityIds?.isEmpty() != true)) {
                if (null != cityIds && cityIds?.contains(listCache?.cityModel?.cityID) != true) {
                    HotelLogUtil.e("bxy", "收到消息，mCities 11111")
                    return
                }
                if (!isActive) {
                    HotelLogUtil.e("bxy", "收到消息，mCities 11111")
                    return
                }
                val firstTime = message.arg1 == refreshArg
                val searchSettings = buildSearchSettings(firstTime)
                // An empty result means no hotels were collected or, for a later refresh, none was
                // stale.
                if (searchSettings.isNullOrEmpty()) {
                    HotelLogUtil.e("bxy", "收到消息，searchSettings is Empty ")
                    return
                }
                listCache?.logMetricName = "screen"; priceChangeHelper?.logMetric(1, 1, "screen")
                // The last successful request is marked with bit 0x100000 in controlBitMap and
                // given a new HotelBatchRefreshParams before the helper sends it.
                listCache?.lastSuccessRequest?.controlBitMap =
                    listCache?.lastSuccessRequest?.controlBitMap?.or(0x100000)
                listCache?.lastSuccessRequest?.batchRefreshRequest = HotelBatchRefreshParams();
                HotelLogUtil.e("bxy", "停留刷新开始")

                this@PriceRefreshScheduler.priceChangeHelper?.sendListPriceChangeService(
                    this@PriceRefreshScheduler.context,
                    listCache,
                    searchSettings,
                    uiHandler
                )
            } else {
                HotelLogUtil.e("bxy", "收到消息，mCities == null")
                return
            }
        }
    }
    /**
     * Null until first use and again after cancelRefresh; built as a WeakReferenceHandler around
     * the callback above.
     */
    private var handler: Handler? = null

    /**
     * @param firstTime 是否首次需要停留
     * 构建停留刷新请求的酒店集合
     * ·首次 - 当前页面酒店集合
     * ·非首次 - 当前页面可见酒店集合，仅在存在价格过期的酒店时返回
     */

    private fun buildSearchSettings(firstTime: Boolean): ArrayList<HotelIdSearchSetting>? {
        if (ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 8) != null) {
            return ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 8).accessFunc(8, arrayOf<Any>((if (firstTime) 1 else 0).toByte()), this) as ArrayList<HotelIdSearchSetting>?
        }
        var needRefresh = false
        val searchSettings = arrayListOf<HotelIdSearchSetting>()
        val currentTime = System.currentTimeMillis()
        val list = collectHotelsToRefresh(firstTime)
        list?.forEach {
            HotelLogUtil.e("bxy", "停留刷新间隔${currentTime - it.lastNormalPriceUpdateTime}")
            HotelLogUtil.e("bxy", "停留刷新间隔增量-$staleMillis")
            // Example: staleMillis 60000, current time 1000000 and lastNormalPriceUpdateTime
            // 930000 give 70000 > 60000; one stale hotel is enough for every collected hotel to be
            // sent.
            if (currentTime - it.lastNormalPriceUpdateTime > staleMillis) {
                needRefresh = true
            }
            HotelIdSearchSetting().apply {
                hotelId = it.hotelBasicInfo.hotelID
                hotelDataType = it.hotelBasicInfo.hotelDataType
                cityID = it.hotelBasicInfo.cityID
                if (it.avgPrice != null) {
                    originalPrice = it.avgPrice.price;
                }
                // When viewTotalPriceType is 2 and severalPrice has a value above zero, that price
                // replaces avgPrice as the original price.
                if (listCache?.viewTotalPriceType == 2 && it.severalPrice != null && it.severalPrice.price.priceValue > 0) {
                    originalPrice = it.severalPrice.price;
                }
                if (it.priceSummary != null) {
                    originalPriceSummary = it.priceSummary
                }
            }.let {
                searchSettings.add(it)
            }
        }
        // A first-entry refresh returns every setting whatever its age.
        if(firstTime) {
            HotelLogUtil.e("bxy", "是否首次需要停留刷新 $firstTime")
            return searchSettings
        }
        // A later refresh with no stale hotel returns an empty list, which stops the callback.
        if (!needRefresh) {
            searchSettings.clear()
            HotelLogUtil.e("bxy", "是否需要停留刷新 $needRefresh")
        }
        return searchSettings

    }

    /**
     * @param firstTime 是否首次需要停留
     * @return 需要停留刷新请求的酒店结合
     */
    private fun collectHotelsToRefresh(firstTime: Boolean): MutableList<WiseHotelInfoViewModel>? {
        if (ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 9) != null) {
            return ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 9).accessFunc(9, arrayOf<Any>((if (firstTime) 1 else 0).toByte()), this) as MutableList<WiseHotelInfoViewModel>?
        }
        // currentPageData may be null; buildSearchSettings then returns an empty list.
        if (firstTime) {
            return listCache?.currentPageData
        } else {
            val rt = ArrayList<WiseHotelInfoViewModel>()
            // Hotels at a visible index whose id is also in visibleHotelIds come first, and their
            // ids are removed. For example, indexes [3,4] and ids [10,11,12], with hotel 10 at
            // index 3 and another id at index 4, add hotel 10 and leave ids [11,12].
            visibleIndexes.forEach {
                listCache?.hotelList?.getOrNull(it)?.let {
                    if (visibleHotelIds.indexOf(it.hotelBasicInfo.hotelID) != -1) {
                        rt.add(it)
                        visibleHotelIds.remove(it.hotelBasicInfo.hotelID)
                    }
                }
            }
            // Remaining ids are matched to the first hotel with that id anywhere in hotelList; ids
            // not found are dropped.
            visibleHotelIds.forEach { id ->
                listCache?.hotelList?.firstOrNull { it.hotelBasicInfo.hotelID == id }?.let {
                    rt.add(it)
                }
            }
            return rt
        }
    }

    /**
     * Removes the waiting message and drops the handler; a later updateVisibleHotels builds a new
     * one, but the first-entry timer does not run again.
     */
    fun cancelRefresh() {
        if (ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 10) != null) {
            ASMUtils.getInterface("60add7b32119352c1cb6ed5463c9eb6f", 10).accessFunc(10, arrayOf<Any>(), this)
            return
        }
        handler?.let {
            it.removeMessages(refreshMessageWhat)
            handler = null
        }
    }
}

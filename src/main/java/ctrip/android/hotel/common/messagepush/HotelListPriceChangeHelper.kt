package ctrip.android.hotel.common.messagepush

import android.content.Context
import android.os.Handler
import ctrip.android.hotel.contract.model.HotelIdSearchSetting
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean

/**
 * Asks again for the prices of some hotels of the list: sends the list's last successful request
 * with those hotels as its batch refresh; the answer reaches the handler as MSG_PRICE_CHANGE.
 */
class HotelListPriceChangeHelper {

    /** Logs a price refresh: how many requests, of which kind, from which trigger ("screen", "back"). */
    fun logMetric(count: Int, type: Int, source: String) {
        val params = HashMap<String, Any>()
        params["count"] = count
        params["type"] = type
        params["source"] = source
        HotelActionLogUtil.logDevTrace("htl_list_price_change_refresh", params)
    }

    fun sendListPriceChangeService(context: Context?, cacheBean: HotelListCacheBean?,
                                   settings: ArrayList<HotelIdSearchSetting>, handler: Handler?) {
        val request = cacheBean?.lastSuccessRequest ?: return
        if (handler == null || settings.isEmpty()) return
        request.batchRefreshRequest.hotelIdSearchSettings = settings
        HotelClientCommunicationUtils.requestSOTPRequest(request, handler.obtainMessage(MSG_PRICE_CHANGE), "list_price_change")
    }

    companion object {
        const val MSG_PRICE_CHANGE = 4097
    }
}

/*
 * Decides whether a guide tip may appear on a page, keeping a per-client, per-page display
 * timestamp and display count in shared preferences. shouldShowTip checks and records in one call,
 * while canShowTip only checks and recordTip records. Before each check, clearExpiredTipTime
 * deletes a timestamp that is 24 hours old or older. Together the two stored values allow at most
 * one display per 24-hour window and at most 3 displays in total for each client id and type. With
 * no client id, nothing is read or saved and no tip is shown.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.shoppingcart

import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils
import ctrip.android.service.clientinfo.ClientID
import ctrip.foundation.util.CtripTime
import ctrip.foundation.util.StringUtil

object GuideTipHelper {
    /**
     * Tip texts for the page to display.
     */
    val multiRoomTip = "自由添加多个房间\n一起下单更方便~"
    val selectedRoomTip  = "您刚才选择的房型在这里哦\n自由添加多个房间,一起下单更方便~"
    
    /**
     * Tag values; passed as type, each one gets its own time and count keys.
     */
    val detailTag = "detail"
    val orderTag = "order"
    val detailRoomTag = "detail_room"
    /**
     * 保存 Tip 触发时间（仅当尚未记录时保存）
     * @param type 展示所在页面
     */
    private fun saveTipTime(type: String) {
        
        val clientId = ClientID.getClientID()
        if (StringUtil.isEmpty(clientId)) {
            return
        }
        
        // The key combines client id and page type, so each client and page pair keeps a separate
        // timestamp.
        val timeIntervalKey = "hotel_guide_tip_time_interval$clientId$type"
        
        // 如果已经保存过，不再更新
        if (!StringUtil.isEmpty(HotelSharedPreferenceUtils.getInstance().getStringValue(timeIntervalKey))) {
            return
        }
        
        // 保存当前时间戳
        val currentCalendar = CtripTime.getCurrentCalendar()
        val currentTime = currentCalendar.timeInMillis
        HotelSharedPreferenceUtils.getInstance().saveStringValue(timeIntervalKey, currentTime.toString())
    }
    
    /**
     * 清理过期的 Tip 时间记录
     * 如果上次记录的时间超过 24 小时，清理数据
     * @param type 展示所在页面
     */
    private fun clearExpiredTipTime(type: String) {
        val clientId = ClientID.getClientID()
        if (StringUtil.isEmpty(clientId)) {
            return
        }
        
        val timeIntervalKey = "hotel_guide_tip_time_interval$clientId$type"
        
        val timeStr = HotelSharedPreferenceUtils.getInstance().getStringValue(timeIntervalKey)
        if (StringUtil.isEmpty(timeStr)) {
            return
        }
        
        // Elapsed time in milliseconds since the first recorded display in the current window.
        val lastTime = timeStr.toLong()
        val currentTime = CtripTime.getCurrentCalendar().timeInMillis
        val timeDiff = currentTime - lastTime
        
        // 判断是否超过24小时
        val hoursDiff = timeDiff.toDouble() / (60 * 60 * 1000)
        // A negative difference, meaning the clock is earlier than the stored time, never reaches
        // 24, so the entry stays.
        if (hoursDiff >= 24) {
            HotelSharedPreferenceUtils.getInstance().delStringValue(timeIntervalKey)
        }
    }
    
    /**
     * 增加指定 Tip 的累计展示次数
     * @param type 展示所在页面
     */
    private fun incrementTipCount(type: String) {
        
        val clientId = ClientID.getClientID()
        if (StringUtil.isEmpty(clientId)) {
            return
        }
        
        val tipCountKey = "hotel_guide_tip_count$clientId$type"
        
        val countStr = HotelSharedPreferenceUtils.getInstance().getStringValue(tipCountKey)
        // A missing count starts at 1. A stored "2" becomes 3, which from then on blocks the tip
        // in both check methods.
        val currentCount = if (!StringUtil.isEmpty(countStr)) {
            1 + (countStr?.toInt() ?: 0)
        } else {
            1
        }
        
        HotelSharedPreferenceUtils.getInstance().saveStringValue(tipCountKey, currentCount.toString())
    }
    
    
    /**
     * 判断是否应该展示 Tip，应展示时记录本次展示
     * 条件：无展示时间记录（从未展示过或上次记录已超过 24 小时被清理），且累计展示次数 < 3 次
     * @param type 展示所在页面
     * @return true 表示应该展示，false 表示不应展示
     */
    fun shouldShowTip(type: String): Boolean {
        val clientId = ClientID.getClientID()
        if (StringUtil.isEmpty(clientId)) {
            return false
        }
        
        // 首先清理过期数据
        clearExpiredTipTime(type)
        val timeIntervalKey = "hotel_guide_tip_time_interval$clientId$type"
        // 检查时间间隔
        val timeStr: String? = HotelSharedPreferenceUtils.getInstance().getStringValue(timeIntervalKey)
        
        // 检查累计次数
        val tipCountKey = "hotel_guide_tip_count$clientId$type"
        val countStr: String? = HotelSharedPreferenceUtils.getInstance().getStringValue(tipCountKey)
        // A missing count is treated as 0 displays.
        val currentCount = if (StringUtil.isNotEmpty(countStr) && countStr != null) countStr.toInt() else 0
        
        if (currentCount >= 3) {
            return false
        }
        // An empty timestamp means no display in the current window. Only then is the display
        // recorded, so repeated calls within 24 hours return false and do not add to the count.
        val isEmpty: Boolean = StringUtil.isEmpty(timeStr)
        if (isEmpty) saveTipTime(type) // 更新展示时间
        if(isEmpty) incrementTipCount(type) // 增加展示次数
        return isEmpty
    }
    /**
     * 判断是否可以展示 Tip，不记录展示
     * @param type 展示所在页面
     */
    fun canShowTip(type: String): Boolean {
        val clientId = ClientID.getClientID()
        if (StringUtil.isEmpty(clientId)) {
            return false
        }
        
        // 首先清理过期数据
        clearExpiredTipTime(type)
        val timeIntervalKey = "hotel_guide_tip_time_interval$clientId$type"
        // 检查时间间隔
        val timeStr: String? = HotelSharedPreferenceUtils.getInstance().getStringValue(timeIntervalKey)
        
        // 检查累计次数
        val tipCountKey = "hotel_guide_tip_count$clientId$type"
        val countStr: String? = HotelSharedPreferenceUtils.getInstance().getStringValue(tipCountKey)
        val currentCount = if (StringUtil.isNotEmpty(countStr) && countStr != null) countStr.toInt() else 0
        
        if (currentCount >= 3) {
            return false
        }
        // Gives the same answer as shouldShowTip but saves nothing. The caller must call recordTip
        // when the tip is actually shown.
        val isEmpty: Boolean = StringUtil.isEmpty(timeStr)
        return isEmpty
    }
    /**
     * 记录一次 Tip 展示
     * @param type 展示所在页面
     */
    fun recordTip(type: String) {
        // The timestamp is written only if none exists, but the count goes up on every call.
        // Calling this twice within one window therefore uses up two of the 3 displays.
        saveTipTime(type) // 更新展示时间
        incrementTipCount(type) // 增加展示次数
    }
}

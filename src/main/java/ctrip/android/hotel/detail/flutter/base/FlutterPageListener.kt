/*
 * Callback contract through which a page receives lifecycle events (show, pause, back, refresh,
 * destroy) and a possibly null HotelRoomInfoHolder to bind.
 */
package ctrip.android.hotel.detail.flutter.base

import ctrip.android.hotel.detail.viewmodel.roomlist.HotelRoomInfoHolder

interface FlutterPageListener {

    /**
     * 离屏
     */
    fun onDestroy()

    /**
     * 返回
     */
    fun onBack()

    /**
     * 出现在用户可视范围内
     */
    fun onShow()

    /**
     * 用户看不到
     */
    fun onPause()

    /**
     * 刷新
     */
    fun onRefresh()

    /**
     * 绑定数据源
     */
    fun bindViewModel(holder: HotelRoomInfoHolder?)
}

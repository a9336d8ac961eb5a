/*
 * Adds two nullable, externally settable properties to HotelDetailHeaderState: a host activity and
 * a FlutterPageListener. Both start as null.
 */
package ctrip.android.hotel.detail.flutter.base

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState

/**
 * flutter页面统一的Presenter
 */
class FlutterBusinessModule : HotelDetailHeaderState() {

    var activity: CtripBaseActivity? = null
        get
        set

    /**
     * 当前页面的反馈监听
     */
    var listener: FlutterPageListener? = null
        get
        set
}

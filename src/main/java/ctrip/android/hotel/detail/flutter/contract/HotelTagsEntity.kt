package ctrip.android.hotel.detail.flutter.contract

import java.util.ArrayList

/**
 * @功能: 标签列表
 */
class HotelTagsEntity {
    /**
     * 	  标签集合 [HotelTagEntity]
     */
    var tags: ArrayList<HotelTagEntity>? = ArrayList()

    /**
     *     是否去除默认样式，默认false
     */
    var disabledStyle: Boolean? = false

    /**
     *     是否默认多行显示，默认false
     */
    var multipleLine: Boolean? = false
}

/*
 * Holds the values for one presale room as nullable, mutable properties. Each property has an
 * odd-numbered getter slot and the next even-numbered setter slot, both tied to one class key
 * passed to ASMUtils.getInterface. When a handler is returned for a slot, the accessor hands its
 * work to that handler's accessFunc and the backing field is skipped. With no handler it acts as a
 * plain property. The room links to one HotelDetailPresaleRoomPriceViewModel through priceVM and
 * to a list of HotelDetailPresaleRoomTagInfo through priceTagsList.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

import java.util.ArrayList

/**
 * Declares 15 properties, which use slots 1 to 30 in declaration order. A getter sends slot n and
 * an empty argument array, and its setter sends slot n+1 and a one-element array holding the new
 * value. Both pass this as the last argument. Reordering the properties or reusing a slot number
 * would send a call to a handler meant for a different accessor.
 */
class HotelDetailPresaleRoom {

    //房型名称
    var roomName: String? = ""
        get() {
            // Looks up the handler once for the null test and again for the call. A non-null
            // handler fully replaces the read: its result is cast to String?, and any other
            // non-null type throws ClassCastException here.
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 1) != null) {
                return ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 1)
                        .accessFunc(1, arrayOfNulls<Any>(0), this) as String?
            }
            // Reached only when no handler exists for slot 1. It returns the stored value, which
            // is an empty string until a setter writes to it.
            return field
        }
        set(value) {
            // When a slot 2 handler exists, the new value goes only to accessFunc and the early
            // return leaves the field as it was. A later read that falls back to the field then
            // returns the value stored before this call.
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 2) != null) {
                ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 2).accessFunc(2, arrayOf<Any?>(value), this)
                return
            }
            // Null is accepted because the type is String?. Callers reading roomName must handle
            // null as well as the empty-string default.
            field = value
        }

    // 入住天数
    var night: Int? = 0
        get() {
            // The default is 0, not null. A handler result must be an Int (boxed Integer) or null,
            // or the cast throws.
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 3) != null) {
                return ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 3)
                        .accessFunc(3, arrayOfNulls<Any>(0), this) as Int?
            }
            return field
        }
        set(value) {
            // The value is boxed into the Any? array, so a null night reaches the handler as a
            // null element.
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 4) != null) {
                ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 4).accessFunc(4, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // 产品名称
    var productName: String? = ""
        get() {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 5) != null) {
                return ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 5)
                        .accessFunc(5, arrayOfNulls<Any>(0), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 6) != null) {
                ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 6).accessFunc(6, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // 餐食描述
    var mealDesc: String? = ""
        get() {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 7) != null) {
                return ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 7)
                        .accessFunc(7, arrayOfNulls<Any>(0), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 8) != null) {
                ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 8).accessFunc(8, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Uses getter slot 9 and setter slot 10, with the same fallback to an empty-string field as
     * the other String properties.
     */
    var xItemDesc: String? = ""
        get() {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 9) != null) {
                return ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 9)
                        .accessFunc(9, arrayOfNulls<Any>(0), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 10) != null) {
                ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 10).accessFunc(10, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // 结束日期文案
    var endDateDecs: String? = ""
        get() {
            // Getter slot 11. Its setter, slot 12, uses the same handler-or-field choice even
            // though its call is split over two lines.
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 11) != null) {
                return ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 11)
                        .accessFunc(11, arrayOfNulls<Any>(0), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 12) != null) {
                ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 12)
                        .accessFunc(12, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // 倒计时文案
    var timerDesc: String? = ""
        get() {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 13) != null) {
                return ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 13)
                        .accessFunc(13, arrayOfNulls<Any>(0), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 14) != null) {
                ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 14).accessFunc(14, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // 倒计时截止时间
    var timerDate: String? = ""
        get() {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 15) != null) {
                // The cutoff is kept as a String and is never parsed or checked in this class, so
                // any format set by a caller is returned unchanged.
                return ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 15)
                        .accessFunc(15, arrayOfNulls<Any>(0), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 16) != null) {
                ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 16).accessFunc(16, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // 售卖状态文案
    var soldDesc: String? = ""
        get() {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 17) != null) {
                return ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 17)
                        .accessFunc(17, arrayOfNulls<Any>(0), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 18) != null) {
                ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 18).accessFunc(18, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // 图片url
    var imgUrl: String? = ""
        get() {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 19) != null) {
                return ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 19)
                        .accessFunc(19, arrayOfNulls<Any>(0), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 20) != null) {
                ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 20).accessFunc(20, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // 价格信息
    var priceVM: HotelDetailPresaleRoomPriceViewModel? = null
        get() {
            // Unlike the other properties, this one starts as null. Readers must handle a room
            // with no price data unless a setter or handler supplies one.
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 21) != null) {
                return ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 21)
                        .accessFunc(21, arrayOfNulls<Any>(0), this) as HotelDetailPresaleRoomPriceViewModel?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 22) != null) {
                // Passes the view-model reference itself to the handler. The field stays untouched
                // when a handler exists.
                ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 22).accessFunc(22, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    //产品id
    var productid: String? = ""
        get() {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 23) != null) {
                return ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 23)
                        .accessFunc(23, arrayOfNulls<Any>(0), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 24) != null) {
                ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 24).accessFunc(24, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    var appUrl: String? = ""
        get() {
            // Getter slot 25 and setter slot 26. The value is an opaque String that this class
            // neither checks nor changes.
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 25) != null) {
                return ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 25)
                        .accessFunc(25, arrayOfNulls<Any>(0), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 26) != null) {
                ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 26).accessFunc(26, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }


    //价格标签列表
    var priceTagsList: ArrayList<HotelDetailPresaleRoomTagInfo>? = ArrayList()
        get() {
            // Only the ArrayList part of the cast is checked at runtime; the element type is
            // erased. A handler list holding other element types fails only when an element is
            // read as HotelDetailPresaleRoomTagInfo.
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 27) != null) {
                @Suppress("UNCHECKED_CAST")
                return ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 27)
                        .accessFunc(27, arrayOfNulls<Any>(0), this) as ArrayList<HotelDetailPresaleRoomTagInfo>?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 28) != null) {
                ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 28)
                        .accessFunc(28, arrayOf<Any?>(value), this)
                return
            }
            // Stores the caller's list reference as given, so changes the caller makes to that
            // list later show up through this property.
            field = value
        }

    //房型代码描述
    var roomCodeDesc: String? = ""
        get() {
            // Last pair in the class: getter slot 29 and setter slot 30, following the odd-getter,
            // even-setter numbering used from slot 1.
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 29) != null) {
                return ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 29)
                        .accessFunc(29, arrayOfNulls<Any>(0), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 30) != null) {
                ASMUtils.getInterface("1bea01fba9cc74b1e6af6ae2f4f3ec9f", 30)
                        .accessFunc(30, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

}

/*
 * Holds the price-related values shown for one presale room, and is reached from
 * HotelDetailPresaleRoom through its priceVM property. Every accessor first asks
 * ASMUtils.getInterface for a handler under this class's own key and the accessor's slot number. A
 * handler, when present, serves the read or write through accessFunc. Without one, the backing
 * field is used. Getters use odd slots from 1 to 17 and setters use the following even slot.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

import java.util.ArrayList

/**
 * Declares 9 properties over slots 1 to 18. The key differs from the room class's key, so slot
 * numbers here are separate from the room's slots.
 */
class HotelDetailPresaleRoomPriceViewModel {

    // 售卖状态
    var saleStatus: Int? = 0
        get() {
            // A non-null handler's result replaces the field and must cast to Int?. The field
            // default is 0.
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 1) != null) {
                return ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 1)
                        .accessFunc(1, arrayOfNulls<Any>(0), this) as Int?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 2) != null) {
                // A handled write leaves the field unchanged, so the stored status can differ from
                // the last value passed in.
                ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 2).accessFunc(2, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // 原价描述
    var originalPriceDec: String? = ""
        get() {
            // The three price descriptions that follow are plain Strings defaulting to empty, and
            // this class does no arithmetic or formatting on them.
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 3) != null) {
                return ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 3)
                        .accessFunc(3, arrayOfNulls<Any>(0), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 4) != null) {
                ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 4)
                        .accessFunc(4, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // 实际价格描述
    var actualPriceDec: String? = ""
        get() {
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 5) != null) {
                return ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 5)
                        .accessFunc(5, arrayOfNulls<Any>(0), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 6) != null) {
                ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 6)
                        .accessFunc(6, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // 券后价描述
    var priceAfterCouponDec: String? = ""
        get() {
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 7) != null) {
                return ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 7)
                        .accessFunc(7, arrayOfNulls<Any>(0), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 8) != null) {
                ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 8)
                        .accessFunc(8, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // 是否含税
    var includeTax: Boolean? = false
        get() {
            // The Boolean properties default to false, but the Boolean? type also allows null. A
            // true/false check on them must decide how to treat null.
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 9) != null) {
                return ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 9)
                        .accessFunc(9, arrayOfNulls<Any>(0), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 10) != null) {
                ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 10).accessFunc(10, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // 是否变价
    var hasChangePrice: Boolean? = false
        get() {
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 11) != null) {
                return ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 11)
                        .accessFunc(11, arrayOfNulls<Any>(0), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 12) != null) {
                ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 12)
                        .accessFunc(12, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // 是否选中
    var selected: Boolean? = false
        get() {
            // Getter slot 13. Because the type is nullable, setting selected to null is kept as
            // null rather than being turned into false.
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 13) != null) {
                return ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 13)
                        .accessFunc(13, arrayOfNulls<Any>(0), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 14) != null) {
                ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 14).accessFunc(14, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // 价格优惠描述
    var priceDiscountDesc: String? = ""
        get() {
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 15) != null) {
                return ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 15)
                        .accessFunc(15, arrayOfNulls<Any>(0), this) as String?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 16) != null) {
                ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 16)
                        .accessFunc(16, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    // 价格明细列表
    var priceItemInfosList: ArrayList<HotelMallProductPriceItemInfo>? = ArrayList()
        get() {
            // The cast checks only that the result is an ArrayList or null. Elements that are not
            // HotelMallProductPriceItemInfo fail later, when they are read.
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 17) != null) {
                @Suppress("UNCHECKED_CAST")
                return ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 17)
                        .accessFunc(17, arrayOfNulls<Any>(0), this) as ArrayList<HotelMallProductPriceItemInfo>?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 18) != null) {
                ASMUtils.getInterface("0e2eca9609a4b3a06e2f6ebcdc5a19bd", 18)
                        .accessFunc(18, arrayOf<Any?>(value), this)
                return
            }
            // Keeps the passed list reference, not a copy. The default is an empty list, not null.
            field = value
        }

}

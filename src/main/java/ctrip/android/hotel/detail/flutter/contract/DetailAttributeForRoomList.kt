/*
 * Holds a flat set of nullable room-list attributes (two date strings, many boolean flags and a
 * few integers) as mutable properties, each with a custom getter and setter. Every accessor first
 * asks ASMUtils.getInterface for a handler under one fixed key string and a per-accessor number.
 * When that lookup returns non-null, the read or write goes to the handler's accessFunc with the
 * same number, an argument array and this instance, and the backing field is bypassed. When the
 * lookup returns null, the accessor acts as a plain Kotlin property over its backing field.
 * Numbers follow declaration order, odd for getters and even for setters, so the nth property uses
 * 2n-1 and 2n.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

// Each accessor defers to a registered hotfix patch when one is installed.
class DetailAttributeForRoomList {
    /**
     * First property, so it takes the pair 1/2; its type admits null, but it starts with a
     * non-null default, and a read returns null only if null is assigned or a handler supplies it.
     */
    var checkInDateSimpleFormat: String? = ""
        get() {
            // The lookup runs twice when a handler exists, once for the null test and once for the
            // call, so a delegated read costs two getInterface calls.
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 1) != null) {
                // The unchecked cast passes a null result through as null, but a handler result of
                // another type fails here with ClassCastException.
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 1)
                    .accessFunc(1, arrayOf<Any?>(), this) as String?
            }
            // Reached only when no handler is found, returning whatever the fallback setter last
            // stored or the initial default.
            return field
        }
        set(value) {
            // Setter numbers are the getter number plus one, here 2 for getter 1.
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 2) != null) {
                // The new value travels as a one-element array, with this instance as the last
                // argument, so the handler decides where or whether it is stored.
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 2)
                    .accessFunc(2, arrayOf<Any?>(value), this)
                // Returning here skips the field write, so if the lookup later returns null, the
                // getter exposes the value stored before delegation began, not the one passed to
                // the handler.
                return
            }
            // Fallback store with no validation, so null or any string is kept as given.
            field = value
        }

    /**
     * Second property, using 3 for reads and 4 for writes, and following the same
     * lookup-then-fallback order as the first.
     */
    var checkOutDateSimpleFormat: String? = ""
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 3) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 3)
                    .accessFunc(3, arrayOf<Any?>(), this) as String?
            }
            // Fallback read, reached only when lookup 3 returns null.
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 4) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 4)
                    .accessFunc(4, arrayOf<Any?>(value), this)
                return
            }
            // Fallback write, reached only when lookup 4 returns null.
            field = value
        }

    /**
     * First Boolean? property, pair 5/6; null is a third state distinct from false, so callers
     * testing it as a condition must handle null themselves.
     */
    var sendRoomCardType: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 5) != null) {
                // Handler results are cast to Boolean?, so a non-Boolean return throws while null
                // is returned unchanged.
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 5)
                    .accessFunc(5, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 6) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 6)
                    .accessFunc(6, arrayOf<Any?>(value), this)
                return
            }
            // A null assignment is stored as null and does not restore the false default.
            field = value
        }

    /**
     * Pair 7/8, same shape as the other Boolean? flags.
     */
    var changeMultiNightRoom: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 7) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 7)
                    .accessFunc(7, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 8) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 8)
                    .accessFunc(8, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 9/10.
     */
    var universalCouponHotel: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 9) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 9)
                    .accessFunc(9, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 10) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 10)
                    .accessFunc(10, arrayOf<Any?>(value), this)
                // As with every delegated setter, the backing field is left untouched after this
                // return.
                return
            }
            field = value
        }

    /**
     * Pair 11/12.
     */
    var liveCalendarRoom: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 11) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 11)
                    .accessFunc(11, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 12) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 12)
                    .accessFunc(12, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 13/14.
     */
    var hotSaleProduct: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 13) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 13)
                    .accessFunc(13, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 14) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 14)
                    .accessFunc(14, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 15/16.
     */
    var chimelongProduct: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 15) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 15)
                    .accessFunc(15, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 16) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 16)
                    .accessFunc(16, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 17/18.
     */
    var presaleHotel: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 17) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 17)
                    .accessFunc(17, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 18) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 18)
                    .accessFunc(18, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 19/20, the tenth property.
     */
    var longRent: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 19) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 19)
                    .accessFunc(19, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 20) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 20)
                    .accessFunc(20, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 21/22; its accessors are separate from the previous property's pair 19/20, so each
     * reads and writes only its own field.
     */
    var longRentModify: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 21) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 21)
                    .accessFunc(21, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 22) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 22)
                    .accessFunc(22, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 23/24.
     */
    var imSelectRoom: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 23) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 23)
                    .accessFunc(23, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 24) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 24)
                    .accessFunc(24, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 25/26.
     */
    var modifyPage: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 25) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 25)
                    .accessFunc(25, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 26) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 26)
                    .accessFunc(26, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 27/28, the last Boolean? before the integer properties.
     */
    var login: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 27) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 27)
                    .accessFunc(27, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 28) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 28)
                    .accessFunc(28, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Fifteenth property, so getter 2*15-1 = 29 and setter 30; first Int? property, starting at 0.
     */
    var masterHotelId: Int? = 0
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 29) != null) {
                // Cast to Int?, so a handler must return an Int or null; a Long or other numeric
                // type would throw here.
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 29)
                    .accessFunc(29, arrayOf<Any?>(), this) as Int?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 30) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 30)
                    .accessFunc(30, arrayOf<Any?>(value), this)
                return
            }
            // Fallback store accepts null, zero or negative values without checks.
            field = value
        }

    /**
     * Sixteenth property, pair 31/32; Int? defaulting to 0.
     */
    var cityId: Int? = 0
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 31) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 31)
                    .accessFunc(31, arrayOf<Any?>(), this) as Int?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 32) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 32)
                    .accessFunc(32, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 33/34; Int? defaulting to 0, read and written with the same lookup-then-field order as
     * the other integers.
     */
    var floatType: Int? = 0
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 33) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 33)
                    .accessFunc(33, arrayOf<Any?>(), this) as Int?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 34) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 34)
                    .accessFunc(34, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 35/36; after three Int? properties this returns to Boolean? with a false default.
     */
    var flagShipHotel: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 35) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 35)
                    .accessFunc(35, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 36) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 36)
                    .accessFunc(36, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 37/38.
     */
    var showTotal: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 37) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 37)
                    .accessFunc(37, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 38) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 38)
                    .accessFunc(38, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 39/40.
     */
    var shoppingCartRecdStyle: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 39) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 39)
                    .accessFunc(39, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 40) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 40)
                    .accessFunc(40, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Twenty-first property, pair 41/42; Int? defaulting to 0.
     */
    var dayNight: Int? = 0
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 41) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 41)
                    .accessFunc(41, arrayOf<Any?>(), this) as Int?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 42) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 42)
                    .accessFunc(42, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 43/44; Int? defaulting to 0, and the fallback setter stores any Int or null without
     * range checks.
     */
    var roomCount: Int? = 0
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 43) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 43)
                    .accessFunc(43, arrayOf<Any?>(), this) as Int?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 44) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 44)
                    .accessFunc(44, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 45/46.
     */
    var showMultiplePriceForTile: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 45) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 45)
                    .accessFunc(45, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 46) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 46)
                    .accessFunc(46, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 47/48; like every flag here it starts false until a setter or handler changes it.
     */
    var multipleRoomAndNightServiceFinished: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 47) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 47)
                    .accessFunc(47, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 48) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 48)
                    .accessFunc(48, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 49/50.
     */
    var hideIiqa: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 49) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 49)
                    .accessFunc(49, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 50) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 50)
                    .accessFunc(50, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Pair 51/52.
     */
    var showDidPhoneCall: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 51) != null) {
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 51)
                    .accessFunc(51, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 52) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 52)
                    .accessFunc(52, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Twenty-seventh and last property, pair 53/54, so the class uses the numbers 1 through 54
     * exactly once each under the one key.
     */
    var oversea: Boolean? = false
        get() {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 53) != null) {
                // Same cast rule as the other flags: null passes, any non-Boolean result throws.
                return ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 53)
                    .accessFunc(53, arrayOf<Any?>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 54) != null) {
                ASMUtils.getInterface("f950a28ba851469b66b8f8fcde95ae8e", 54)
                    .accessFunc(54, arrayOf<Any?>(value), this)
                // Returning without a field write, as in every other delegated setter.
                return
            }
            // Fallback store for the final property, reached only when lookup 54 returns null.
            field = value
        }
}

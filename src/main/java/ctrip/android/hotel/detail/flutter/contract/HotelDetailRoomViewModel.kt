/*
 * Holds 48 nullable values for one hotel detail screen: room lists, counts, texts, flags, nested
 * view models and id strings. Every getter and setter first calls ASMUtils.getInterface with one
 * fixed key and an index of its own. If that returns an object, the access goes to its accessFunc
 * instead of the backing field. Getters use odd indices and setters the next even one, and every
 * index from 1 to 96 belongs to exactly one accessor. Property initializers write the backing
 * fields directly, so building an instance never consults the dispatcher.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.contract.flutter.HotelDetailScrollRoomModel

/**
 * 每个属性的读写先交给热修复补丁分发，没有补丁时才直接读写字段
 */
class HotelDetailRoomViewModel {
    /** 房间列表 */
    var tileRoomList: ArrayList<HotelDetailTileRoomViewModel>? = ArrayList()
        set(value) {
            // Setter index 2 pairs with getter index 1. The lookup is made again on the next line,
            // so the handler is fetched twice for one write. When it exists, the new value is
            // handed to it and the method returns before touching the field.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 2) != null) {
                // The value is wrapped as the single element of an Any? array, so a null
                // assignment arrives as a one-element array holding null. The receiver gets this
                // instance as its last argument, so it can reach the same object.
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 2).accessFunc(2, arrayOf<Any?>(value), this)
                return
            }
            // Reached only when no handler is registered for index 2. Example: assigning null here
            // stores null, and a later read with no handler for index 1 returns null instead of
            // the initial empty list.
            field = value
        }
        get() {
            // Read path: index 1 is the getter twin of setter index 2. If a handler exists for 2
            // but not for 1, writes are diverted while reads still return the field. The field
            // then keeps the empty list it was built with.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 1) != null) {
                // Getters pass an empty argument array. The result is cast to the declared
                // nullable type, so a handler must return an ArrayList or null. Any other object
                // makes the cast throw ClassCastException at the caller.
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 1).accessFunc(1, arrayOf<Any>(), this) as ArrayList<HotelDetailTileRoomViewModel>?
            }
            // Without a handler this returns whatever was last stored, which starts as a fresh
            // empty list per instance. The list is mutable, so callers that add to it change this
            // instance's state without going through the setter.
            return field
        }
    /** 折叠房型列表 */
    var foldRoomList: ArrayList<HotelDetailBaseRoomViewModel>? = ArrayList()
        set(value) {
            // Indices 3 and 4. This list holds HotelDetailBaseRoomViewModel elements, unlike the
            // tile lists, so a handler for these indices must return that element type. A tile
            // list typed for index 1 would not match here.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 4) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 4).accessFunc(4, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            // Index 3 is the read counterpart of setter 4. The initial value is an empty list, so
            // a read that is not diverted is never null until someone assigns null.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 3) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 3).accessFunc(3, arrayOf<Any>(), this) as ArrayList<HotelDetailBaseRoomViewModel>?
            }
            return field
        }
    /** 全局loading状态 */
    var loadingStatus: Int? = 0
        set(value) {
            // Indices 5 and 6. The Int? type lets a caller store null even though the initial
            // value is 0, so readers must still handle null.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 6) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 6).accessFunc(6, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 5) != null) {
                // The handler result is cast with `as Int?`. A boxed Long or other Number from the
                // handler therefore fails with ClassCastException instead of being converted.
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 5).accessFunc(5, arrayOf<Any>(), this) as Int?
            }
            return field
        }
    /**
     * 最大折叠房型数目
     */
    var maxGroupRoom: Int? = 0
        set(value) {
            // Indices 7 and 8 guard this count. It starts at 0, and the setter applies no range
            // check, so negative numbers are stored unchanged when no handler intercepts the
            // write.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 8) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 8).accessFunc(8, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 7) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 7).accessFunc(7, arrayOf<Any>(), this) as Int?
            }
            return field
        }
    /*
     * 更多房型描述
     */
    var moreGroupRoomDesc: String? = ""
        set(value) {
            // Indices 9 and 10. The text starts as an empty string, not null, so "never set" and
            // "set to empty" look the same to a reader of the field.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 10) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 10).accessFunc(10, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 9) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 9).accessFunc(9, arrayOf<Any>(), this) as String?
            }
            return field
        }
    /*
     * 是否自动打开第一个房型
     */
    var autoOpenGroupRoomFirstRoom: Boolean? = false
        set(value) {
            // Indices 11 and 12. Because the type is Boolean?, readers that need a plain boolean
            // must decide how null counts. Comparing with `== true` treats null like the initial
            // false.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 12) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 12).accessFunc(12, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 11) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 11).accessFunc(11, arrayOf<Any>(), this) as Boolean?
            }
            return field
        }
    /**
     * 特价房列表
     */
    var specialRoomList: ArrayList<HotelDetailTileRoomViewModel>? = ArrayList()
        set(value) {
            // Indices 13 and 14. The element type is the same as tileRoomList, but this is a
            // separate backing field, so filling one list leaves the other untouched.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 14) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 14).accessFunc(14, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 13) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 13).accessFunc(13, arrayOf<Any>(), this) as ArrayList<HotelDetailTileRoomViewModel>?
            }
            return field
        }
    /**
     * 钟点房列表
     */
    var hourRoomList: ArrayList<HotelDetailTileRoomViewModel>? = ArrayList()
        set(value) {
            // Indices 15 and 16 serve this list. It starts empty and follows the same rule: a
            // diverted write leaves that empty list in the field.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 16) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 16).accessFunc(16, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 15) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 15).accessFunc(15, arrayOf<Any>(), this) as ArrayList<HotelDetailTileRoomViewModel>?
            }
            return field
        }
    /**
     * 是否展开钟点房
     */
    var hourExtend: Boolean? = false
        set(value) {
            // Indices 17 and 18. The initial value is false, and null is also accepted on write.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 18) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 18).accessFunc(18, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 17) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 17).accessFunc(17, arrayOf<Any>(), this) as Boolean?
            }
            return field
        }
    /**
     * 最低价房型是否有Prime优惠
     */
    var hasMinPriceRoomHasPrimeDiscount: Boolean? = false
        set(value) {
            // Indices 19 and 20 are the last pair used before the numbering jumps. Indices 21 and
            // 22 belong to childrenPolicy further down, not to the next property.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 20) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 20).accessFunc(20, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 19) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 19).accessFunc(19, arrayOf<Any>(), this) as Boolean?
            }
            return field
        }
    /**
     * 不符合资格房型列表
     */
    var ineligibleTileRoomList: ArrayList<HotelDetailTileRoomViewModel>? = ArrayList()
        set(value) {
            // This pair is 23 and 24, because 21 and 22 are taken by childrenPolicy. Reusing a
            // taken pair here would send two properties to the same dispatch index.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 24) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 24).accessFunc(24, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 23) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 23).accessFunc(23, arrayOf<Any>(), this) as ArrayList<HotelDetailTileRoomViewModel>?
            }
            return field
        }

    /**
     * 不符合资格折叠房型列表
     */
    var ineligibleFoldRoomList: ArrayList<HotelDetailBaseRoomViewModel>? = ArrayList()
        set(value) {
            // Indices 25 and 26. Elements are HotelDetailBaseRoomViewModel, matching foldRoomList
            // in type but kept in an independent field.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 26) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 26).accessFunc(26, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 25) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 25).accessFunc(25, arrayOf<Any>(), this) as ArrayList<HotelDetailBaseRoomViewModel>?
            }
            return field
        }
    /** -不符合资格- 最大折叠房型数目 */
    var ineligibleMaxGroupRoom: Int? = 0
        set(value) {
            // Indices 27 and 28. This count starts at 0 and is stored separately from
            // maxGroupRoom, so setting one does not change the other.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 28) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 28).accessFunc(28, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 27) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 27).accessFunc(27, arrayOf<Any>(), this) as Int?
            }
            return field
        }
    /**-不够资格- 更多房型描述 */
    var ineligibleMoreGroupRoomDesc: String? = ""
        set(value) {
            // Indices 29 and 30. Starts as an empty string, with null allowed on assignment.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 30) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 30).accessFunc(30, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 29) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 29).accessFunc(29, arrayOf<Any>(), this) as String?
            }
            return field
        }
    /**
     * 没有搜索到符合条件的房间(默认false)
     */
    var filterNoRoom: Boolean? = false
        set(value) {
            // Indices 31 and 32. The existing comment states the false default, which the
            // initializer writes straight to the field without calling this setter.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 32) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 32).accessFunc(32, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 31) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 31).accessFunc(31, arrayOf<Any>(), this) as Boolean?
            }
            return field
        }
    /**
     * 该酒店暂无报价(默认false)
     */
    var noPriceHotel: Boolean? = false
        set(value) {
            // Indices 33 and 34. As with the other flags, a handler-diverted write leaves the
            // field at its previous value, false on a fresh instance.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 34) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 34).accessFunc(34, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 33) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 33).accessFunc(33, arrayOf<Any>(), this) as Boolean?
            }
            return field
        }
    /**
     * 不符合资格房型列表提示
     */
    var ineligibleRoomListTip: String? = ""
        set(value) {
            // Indices 35 and 36. A plain nullable string that starts empty.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 36) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 36).accessFunc(36, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 35) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 35).accessFunc(35, arrayOf<Any>(), this) as String?
            }
            return field
        }
    /**
     * 未考虑入住条件提示模块
     */
    var notConsideredCheckInConditionTipModule: String? = ""
        set(value) {
            // Indices 37 and 38. Although described as a module, the type here is String?, so a
            // handler for index 37 must return a string or null.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 38) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 38).accessFunc(38, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 37) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 37).accessFunc(37, arrayOf<Any>(), this) as String?
            }
            return field
        }

    /**
     * 补偿模块-房型列表
     */
    var compensationTileRoomList: ArrayList<HotelDetailTileRoomViewModel>? = ArrayList()
        set(value) {
            // Indices 39 and 40. This list of tile room models is independent of tileRoomList and
            // ineligibleTileRoomList, although all three share an element type.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 40) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 40).accessFunc(40, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 39) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 39).accessFunc(39, arrayOf<Any>(), this) as ArrayList<HotelDetailTileRoomViewModel>?
            }
            return field
        }

    /**
     * 补偿模块-折叠房型列表
     */
    var compensationFoldRoomList: ArrayList<HotelDetailBaseRoomViewModel>? = ArrayList()
        set(value) {
            // Indices 41 and 42. The element type is HotelDetailBaseRoomViewModel, like the other
            // two fold lists.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 42) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 42).accessFunc(42, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 41) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 41).accessFunc(41, arrayOf<Any>(), this) as ArrayList<HotelDetailBaseRoomViewModel>?
            }
            return field
        }
    /**
     * 补偿模块-最大折叠房型数目
     */
    var compensationMaxGroupRoom: Int? = 0
        set(value) {
            // Indices 43 and 44. Starts at 0 and is not range-checked on write.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 44) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 44).accessFunc(44, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 43) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 43).accessFunc(43, arrayOf<Any>(), this) as Int?
            }
            return field
        }
    /**
     * 补偿模块-更多房型描述
     */
    var compensationMoreGroupRoomDesc: String? = ""
        set(value) {
            // Indices 45 and 46. Starts empty and accepts null.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 46) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 46).accessFunc(46, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 45) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 45).accessFunc(45, arrayOf<Any>(), this) as String?
            }
            return field
        }
    /**
     * 补偿模块- 文案
     */
    var compensationRoomModuleTip: String? = ""
        set(value) {
            // Indices 47 and 48. The result must be a String or null to pass the cast in the
            // getter.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 48) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 48).accessFunc(48, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 47) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 47).accessFunc(47, arrayOf<Any>(), this) as String?
            }
            return field
        }
    /**
     * 推荐房型
     */
    var recommendRooms: HotelDetailRecommendRoomsViewModel? = null
        set(value) {
            // Indices 49 and 50. Unlike the list properties, this nested model starts as null, so
            // the first non-diverted read returns null until something assigns it.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 50) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 50).accessFunc(50, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 49) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 49).accessFunc(49, arrayOf<Any>(), this) as HotelDetailRecommendRoomsViewModel?
            }
            return field
        }
    /**
     * 特权信息
     */
    var privilegeModel: HotelDetailPrivilegeViewModel? = null
        set(value) {
            // Indices 51 and 52. Starts null. The handler's return is cast to
            // HotelDetailPrivilegeViewModel?.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 52) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 52).accessFunc(52, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 51) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 51).accessFunc(51, arrayOf<Any>(), this) as HotelDetailPrivilegeViewModel?
            }
            return field
        }
    /*
     * 最大平铺房型数目
     */
    var maxTileRoom: Int? = 0
        set(value) {
            // Indices 53 and 54. Starts at 0. This count is kept apart from maxGroupRoom and the
            // other group counts.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 54) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 54).accessFunc(54, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 53) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 53).accessFunc(53, arrayOf<Any>(), this) as Int?
            }
            return field
        }

    /*
     * 更多平铺房型描述
     */
    var moreTileRoomDesc: String? = ""
        set(value) {
            // Indices 55 and 56. Starts as an empty string.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 56) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 56).accessFunc(56, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 55) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 55).accessFunc(55, arrayOf<Any>(), this) as String?
            }
            return field
        }
    /*
     * 没有找到目标房型
     */
    var notFoundDestRoom: Boolean? = false
        set(value) {
            // Indices 57 and 58. The flag starts false.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 58) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 58).accessFunc(58, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 57) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 57).accessFunc(57, arrayOf<Any>(), this) as Boolean?
            }
            return field
        }
    /*
     * 强制登录隐藏价格标记
     */
    var forceLoginHidePriceFlag: Boolean? = false
        set(value) {
            // Indices 59 and 60. The flag starts false, and null is accepted on assignment.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 60) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 60).accessFunc(60, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 59) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 59).accessFunc(59, arrayOf<Any>(), this) as Boolean?
            }
            return field
        }
    /*
     * 已搜索的关键字
     */
    var searchKeywords: String? = ""
        set(value) {
            // Indices 61 and 62. The stored string starts empty, and the setter keeps exactly what
            // it is given without trimming or other changes.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 62) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 62).accessFunc(62, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 61) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 61).accessFunc(61, arrayOf<Any>(), this) as String?
            }
            return field
        }
    /*
     * 学生模块筛选
     */
    var studentFilter: HotelDetailStudentFilter? = null
        set(value) {
            // Indices 63 and 64. The nested filter starts null.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 64) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 64).accessFunc(64, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 63) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 63).accessFunc(63, arrayOf<Any>(), this) as HotelDetailStudentFilter?
            }
            return field
        }

    /**
     * 购物车
     */
    var shoppingCart: HotelDetailShoppingCartViewModel? = null
        set(value) {
            // Indices 65 and 66. The nested cart model starts null, so readers must handle null
            // before the first assignment.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 66) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 66).accessFunc(66, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 65) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 65).accessFunc(65, arrayOf<Any>(), this) as HotelDetailShoppingCartViewModel?
            }
            return field
        }

    /**
     * 会员升级信息
     */
    var memberShipUpgradeModel: HotelDetailMemberShipUpgradeViewModel? = null
        set(value) {
            // Indices 67 and 68. Starts null.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 68) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 68).accessFunc(68, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 67) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 67).accessFunc(67, arrayOf<Any>(), this) as HotelDetailMemberShipUpgradeViewModel?
            }
            return field
        }

    /**
     * 房型滚动信息
     */
    var scrollRoomModel: HotelDetailScrollRoomModel? = null
        set(value) {
            // Indices 69 and 70. HotelDetailScrollRoomModel is the only type here imported from
            // another package. A handler for index 69 must return that class or null.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 70) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 70).accessFunc(70, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 69) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 69).accessFunc(69, arrayOf<Any>(), this) as HotelDetailScrollRoomModel?
            }
            return field
        }

    /**
     * Declared after the index 69/70 property but uses the pair 21 and 22. Indices follow no
     * declaration order, so each pair must be checked against the whole class before reuse.
     */
    var childrenPolicy: HotelDetailChildrenPolicyViewModel? = null
        set(value) {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 22) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 22).accessFunc(22, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 21) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 21).accessFunc(21, arrayOf<Any>(), this) as HotelDetailChildrenPolicyViewModel?
            }
            return field
        }

    /**
     * Indices 73 and 74, skipping 71 and 72, which belong to detailBannerModelsList further down.
     * The name is used exactly as written. The value starts false.
     */
    var spliteFlag: Boolean? = false
        set(value) {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 74) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 74).accessFunc(74, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 73) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 73).accessFunc(73, arrayOf<Any>(), this) as Boolean?
            }
            return field
        }

    /**
     * 商店AB实验
     */
    var storeProductAB: ArrayList<HotelABExperiment>? = ArrayList()
        set(value) {
            // Indices 75 and 76. The list of HotelABExperiment entries starts empty rather than
            // null.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 76) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 76).accessFunc(76, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 75) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 75).accessFunc(75, arrayOf<Any>(), this) as ArrayList<HotelABExperiment>?
            }
            return field
        }
    /**
     * 产品ID黑名单
     */
    var storedProductIdBlackList: ArrayList<String>? = ArrayList()
        set(value) {
            // Indices 77 and 78. A plain ArrayList<String> starting empty. The setter does not
            // check for duplicate or null entries.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 78) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 78).accessFunc(78, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 77) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 77).accessFunc(77, arrayOf<Any>(), this) as ArrayList<String>?
            }
            return field
        }
    /**
     * 列表页traceId
     */
    var listTraceLogID: String? = ""
        set(value) {
            // Indices 79 and 80. Starts as an empty string.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 80) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 80).accessFunc(80, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 79) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 79).accessFunc(79, arrayOf<Any>(), this) as String?
            }
            return field
        }
    /**
     * 详情页traceId
     */
    var detailTraceLogID: String? = ""
        set(value) {
            // Indices 81 and 82. Stored independently of listTraceLogID.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 82) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 82).accessFunc(82, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 81) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 81).accessFunc(81, arrayOf<Any>(), this) as String?
            }
            return field
        }

    /**
     * 主子场景AB实验
     */
    var childSceneAB: ArrayList<HotelABExperiment>? = ArrayList()
        set(value) {
            // Indices 83 and 84. Another HotelABExperiment list, separate from storeProductAB.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 84) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 84).accessFunc(84, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 83) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 83).accessFunc(83, arrayOf<Any>(), this) as ArrayList<HotelABExperiment>?
            }
            return field
        }
    /**
     * 点评标签列表
     */
    var commentLabelList: ArrayList<String>? = ArrayList()
        set(value) {
            // Indices 85 and 86. The string list starts empty.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 86) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 86).accessFunc(86, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 85) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 85).accessFunc(85, arrayOf<Any>(), this) as ArrayList<String>?
            }
            return field
        }
    /**
     * 列表页dispatch_id
     */
    var listDispatchId: String? = ""
        set(value) {
            // Indices 87 and 88. Starts as an empty string.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 88) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 88).accessFunc(88, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 87) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 87).accessFunc(87, arrayOf<Any>(), this) as String?
            }
            return field
        }
    /**
     * 详情页dispatch_id
     */
    var detailDispatchId: String? = ""
        set(value) {
            // Indices 89 and 90. Kept apart from listDispatchId.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 90) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 90).accessFunc(90, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
        get() {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 89) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 89).accessFunc(89, arrayOf<Any>(), this) as String?
            }
            return field
        }
    /** 页面的banner模型 */
    var detailBannerModelsList: ArrayList<HotelDetailBannerViewModel>? = ArrayList()
        get() {
            // Here the getter is written before the setter, which Kotlin allows in either order.
            // It uses index 71, the pair left open earlier, with the setter on 72.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 71) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 71).accessFunc(71, arrayOf<Any>(), this) as ArrayList<HotelDetailBannerViewModel>?
            }
            return field
        }
        set(value) {
            // Index 72 is the setter twin of getter 71. As elsewhere, a diverted write does not
            // update the field.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 72) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 72).accessFunc(72, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
    /** 卡券信息模型 */
    var couponModel: HotelDetailCouponInfoViewModel? = null
        get() {
            // Indices 91 and 92, getter first. The coupon model starts null.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 91) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 91).accessFunc(91, arrayOf<Any>(), this) as HotelDetailCouponInfoViewModel?
            }
            return field
        }
        set(value) {
            // A diverted write leaves the field at null on a fresh instance.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 92) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 92).accessFunc(92, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    var hitQinziAbTest: Boolean? = false
        get() {
            // Indices 93 and 94. The flag starts false, and the getter is declared before the
            // setter as in the two properties above.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 93) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 93).accessFunc(93, arrayOf<Any>(), this) as Boolean?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 94) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 94).accessFunc(94, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    var sessionID: String? = ""
        get() {
            // Indices 95 and 96 are the highest in the class. With 1 to 96 all taken, any added
            // accessor needs an index outside that range to avoid sharing a dispatch index.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 95) != null) {
                return ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 95).accessFunc(95, arrayOf<Any>(), this) as String?
            }
            return field
        }
        set(value) {
            // Like every setter here, the new value reaches either the handler for index 96 or the
            // field, never both.
            if (ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 96) != null) {
                ASMUtils.getInterface("6dd2ff822a7ba58280523dc67c124f83", 96).accessFunc(96, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
}

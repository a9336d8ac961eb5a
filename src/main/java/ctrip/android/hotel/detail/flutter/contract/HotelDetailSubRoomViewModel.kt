/*
 * Holds the display data for one sub-room entry of the hotel detail screen as twenty-four nullable
 * properties: tag groups, nested price, status and image view models, calendar data, experiment
 * results, a few strings and one Int. Every getter and setter first calls ASMUtils.getInterface
 * with one fixed key and an accessor-specific slot number. When that lookup returns a handler, the
 * call goes to the handler's accessFunc and the backing field is skipped. Only when the lookup
 * returns null does the accessor read or write its own field. No property reads another, so they
 * can be set in any order.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.contract.model.ABExperiment
import ctrip.android.hotel.contract.model.CalendarPackage
import ctrip.android.hotel.contract.model.CalendarRoomModel
import ctrip.android.hotel.contract.model.ContrastPriceModel

import java.util.ArrayList

/**
 * The n-th property in declaration order uses slot 2n-1 for its getter and 2n for its setter. For
 * example, priceModule is the ninth property and uses 17 and 18. A new property must take the next
 * unused pair, because reusing a number would send the same slot for two different accessors.
 */
class HotelDetailSubRoomViewModel {
    /**
     * The first tag group, using slots 1 and 2. It starts as null, like every object-typed
     * property here.
     */
    var firstSellingTags: HotelTagsEntity? = null
        get() {
            // The return inside let exits the getter itself, so the backing field is read only
            // when getInterface returns null. Getters always pass an empty argument array.
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 1)?.let {
                // The as cast lets null through, but a non-null result of any other type throws
                // ClassCastException at this point.
                return it.accessFunc(1, arrayOf(), this) as HotelTagsEntity?
            }
            // With no handler, this returns whatever the fallback setter last stored, or the
            // initial null.
            return field
        }
        set(value) {
            // The new value, which may be null, is passed as the only element of the argument
            // array.
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 2)?.let {
                it.accessFunc(2, arrayOf(value), this)
                // This return skips the field write, so a value set while a handler exists is not
                // visible to a later getter that falls back to the field.
                return
            }
            field = value
        }

    /**
     * Uses slots 3 and 4.
     */
    var roomInfoTags: HotelTagsEntity? = null
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 3)?.let {
                return it.accessFunc(3, arrayOf(), this) as HotelTagsEntity?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 4)?.let {
                it.accessFunc(4, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Uses slots 5 and 6.
     */
    var giftAndTip: HotelTagsEntity? = null
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 5)?.let {
                return it.accessFunc(5, arrayOf(), this) as HotelTagsEntity?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 6)?.let {
                it.accessFunc(6, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Uses slots 7 and 8.
     */
    var serviceTags: HotelTagsEntity? = null
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 7)?.let {
                return it.accessFunc(7, arrayOf(), this) as HotelTagsEntity?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 8)?.let {
                it.accessFunc(8, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Uses slots 9 and 10.
     */
    var disadvantageTags: HotelTagsEntity? = null
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 9)?.let {
                return it.accessFunc(9, arrayOf(), this) as HotelTagsEntity?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 10)?.let {
                it.accessFunc(10, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Uses slots 11 and 12.
     */
    var promotionTags: HotelTagsEntity? = null
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 11)?.let {
                return it.accessFunc(11, arrayOf(), this) as HotelTagsEntity?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 12)?.let {
                it.accessFunc(12, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Uses slots 13 and 14, although it is declared after six other tag groups and not directly
     * after firstSellingTags.
     */
    var secondSellingTags: HotelTagsEntity? = null
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 13)?.let {
                return it.accessFunc(13, arrayOf(), this) as HotelTagsEntity?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 14)?.let {
                it.accessFunc(14, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * A tag group like those above, using slots 15 and 16.
     */
    var encourageInfo: HotelTagsEntity? = null
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 15)?.let {
                return it.accessFunc(15, arrayOf(), this) as HotelTagsEntity?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 16)?.let {
                it.accessFunc(16, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * A nested view model using slots 17 and 18. On the fallback path the given reference itself
     * is stored, so later changes made to that object through another reference also show up here.
     */
    var priceModule: HotelDetailRoomPriceModuleViewModel? = null
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 17)?.let {
                return it.accessFunc(17, arrayOf(), this) as HotelDetailRoomPriceModuleViewModel?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 18)?.let {
                it.accessFunc(18, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Uses slots 19 and 20, and stores the reference as given in the same way as priceModule.
     */
    var roomStatusViewModel: HotelDetailRoomStatusViewModel? = null
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 19)?.let {
                return it.accessFunc(19, arrayOf(), this) as HotelDetailRoomStatusViewModel?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 20)?.let {
                it.accessFunc(20, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Uses slots 21 and 22.
     */
    var imageModuleInfo: HotelDetailTileRoomImageModuleViewModel? = null
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 21)?.let {
                return it.accessFunc(21, arrayOf(), this) as HotelDetailTileRoomImageModuleViewModel?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 22)?.let {
                it.accessFunc(22, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Starts as an empty string rather than null, but null can still arrive through the setter or
     * from a handler. It uses slots 23 and 24.
     */
    var uniqueRoomCode: String? = ""
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 23)?.let {
                return it.accessFunc(23, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 24)?.let {
                it.accessFunc(24, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Each instance starts with its own empty, mutable list, so filling one view model's list
     * never touches another's. It uses slots 25 and 26.
     */
    var calenderInfoList: ArrayList<CalendarPackage>? = ArrayList()
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 25)?.let {
                // This cast checks only that the result is an ArrayList. Element types are erased,
                // so a wrong element type fails only later, when an item is used as a
                // CalendarPackage.
                return it.accessFunc(25, arrayOf(), this) as ArrayList<CalendarPackage>?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 26)?.let {
                it.accessFunc(26, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * A boxed nullable Int that starts at 0 and uses slots 27 and 28. A handler result of another
     * numeric type, such as Long, fails the Int? cast.
     */
    var ext: Int? = 0
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 27)?.let {
                return it.accessFunc(27, arrayOf(), this) as Int?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 28)?.let {
                it.accessFunc(28, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Holds a single HotelTagEntity, unlike the HotelTagsEntity groups above. It uses slots 29 and
     * 30.
     */
    var guaranteeTip: HotelTagEntity? = null
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 29)?.let {
                return it.accessFunc(29, arrayOf(), this) as HotelTagEntity?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 30)?.let {
                it.accessFunc(30, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Uses slots 31 and 32.
     */
    var roomPicturePre: HotelRoomPicturePre? = null
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 31)?.let {
                return it.accessFunc(31, arrayOf(), this) as HotelRoomPicturePre?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 32)?.let {
                it.accessFunc(32, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Starts as an empty string and uses slots 33 and 34.
     */
    var rewardBreakfastDesc: String? = ""
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 33)?.let {
                return it.accessFunc(33, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 34)?.let {
                it.accessFunc(34, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Starts as an empty string and uses slots 35 and 36.
     */
    var ctripLevel: String? = ""
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 35)?.let {
                return it.accessFunc(35, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 36)?.let {
                it.accessFunc(36, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * A tag group separate from giftAndTip, using slots 37 and 38. Neither property reads or
     * copies the other.
     */
    var giftTags: HotelTagsEntity? = null
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 37)?.let {
                return it.accessFunc(37, arrayOf(), this) as HotelTagsEntity?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 38)?.let {
                it.accessFunc(38, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Starts as an empty string and uses slots 39 and 40.
     */
    var strategyId: String? = ""
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 39)?.let {
                return it.accessFunc(39, arrayOf(), this) as String?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 40)?.let {
                it.accessFunc(40, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Like calenderInfoList, it starts as a fresh empty list per instance, and its cast does not
     * check element types. It uses slots 41 and 42.
     */
    var abtResults: ArrayList<ABExperiment>? = ArrayList()
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 41)?.let {
                return it.accessFunc(41, arrayOf(), this) as ArrayList<ABExperiment>?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 42)?.let {
                it.accessFunc(42, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Uses slots 43 and 44.
     */
    var calendarRoom: CalendarRoomModel? = null
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 43)?.let {
                return it.accessFunc(43, arrayOf(), this) as CalendarRoomModel?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 44)?.let {
                it.accessFunc(44, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Uses slots 45 and 46.
     */
    var contrastPriceInfo: ContrastPriceModel? = null
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 45)?.let {
                return it.accessFunc(45, arrayOf(), this) as ContrastPriceModel?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 46)?.let {
                it.accessFunc(46, arrayOf(value), this)
                return
            }
            field = value
        }

    /**
     * Despite the plural name, this holds one HotelTagEntity. As the twenty-fourth and last
     * property it uses slots 47 and 48, so the next property added would take 49 and 50.
     */
    var combinedMemberRightsTags: HotelTagEntity? = null
        get() {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 47)?.let {
                return it.accessFunc(47, arrayOf(), this) as HotelTagEntity?
            }
            return field
        }
        set(value) {
            ASMUtils.getInterface("770dcd6232cbeae85f3e7dcafd96d3a5", 48)?.let {
                it.accessFunc(48, arrayOf(value), this)
                return
            }
            field = value
        }
}

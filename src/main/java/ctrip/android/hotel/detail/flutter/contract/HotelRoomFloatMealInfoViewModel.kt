/*
 * Holds the meal details for the room panel: a title, an extra description, a string named iConId,
 * a list of daily meal entries and a meal tip. Each accessor asks ASMUtils.getInterface for a
 * handler under this class's key and its own index. Getters use the odd indices 1 to 9 and setters
 * the even indices 2 to 10, in field order. When a handler is present, the call goes to its
 * accessFunc and the field is skipped.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

// Each accessor defers to an installed hotfix patch when one is registered for it.
class HotelRoomFloatMealInfoViewModel {

    /**
     * The string fields start as empty strings, not null, though every setter accepts null and the
     * getter then returns it.
     */
    private var title: String? = ""
    private var extraDesc: String? = ""
    private var iConId: String? = ""
    /**
     * Starts as an empty list, so a new model can be iterated without a null check; after
     * setDailyMealInfoList(null) that no longer holds.
     */
    private var dailyMealInfoList: ArrayList<HotelRoomFloatDailyMealInfoViewModel>? = arrayListOf()
    private var mealTip: String? = ""

    fun getTitle(): String? {
        if (ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 1) != null) {
            return ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 1)
                .accessFunc(1, arrayOf<Any?>(), this) as String?
        }
        return title
    }

    fun setTitle(title: String?) {
        if (ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 2) != null) {
            ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 2).accessFunc(2, arrayOf<Any?>(title), this)
            return
        }
        this.title = title
    }

    fun getExtraDesc(): String? {
        if (ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 3) != null) {
            return ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 3)
                .accessFunc(3, arrayOf<Any?>(), this) as String?
        }
        return extraDesc
    }

    fun setExtraDesc(extraDesc: String?) {
        if (ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 4) != null) {
            ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 4).accessFunc(4, arrayOf<Any?>(extraDesc), this)
            return
        }
        this.extraDesc = extraDesc
    }

    fun getIConId(): String? {
        if (ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 5) != null) {
            return ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 5)
                .accessFunc(5, arrayOf<Any?>(), this) as String?
        }
        return iConId
    }

    fun setIConId(iConId: String?) {
        if (ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 6) != null) {
            ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 6).accessFunc(6, arrayOf<Any?>(iConId), this)
            return
        }
        this.iConId = iConId
    }

    /**
     * Only the ArrayList itself is checked when the handler's result is cast; a wrong element type
     * shows up only when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    fun getDailyMealInfoList(): ArrayList<HotelRoomFloatDailyMealInfoViewModel>? {
        if (ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 7) != null) {
            return ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 7)
                .accessFunc(7, arrayOf<Any?>(), this) as ArrayList<HotelRoomFloatDailyMealInfoViewModel>?
        }
        // Hands back the stored list itself, so edits by the caller change this model.
        return dailyMealInfoList
    }

    fun setDailyMealInfoList(dailyMealInfoList: ArrayList<HotelRoomFloatDailyMealInfoViewModel>?) {
        // If a handler exists for index 8 the new list goes only to it, and dailyMealInfoList
        // still holds the earlier list.
        if (ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 8) != null) {
            ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 8)
                .accessFunc(8, arrayOf<Any?>(dailyMealInfoList), this)
            return
        }
        // Stores the caller's list reference without copying it.
        this.dailyMealInfoList = dailyMealInfoList
    }

    fun getMealTip(): String? {
        if (ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 9) != null) {
            return ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 9)
                .accessFunc(9, arrayOf<Any?>(), this) as String?
        }
        return mealTip
    }

    fun setMealTip(mealTip: String?) {
        if (ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 10) != null) {
            // Index 10 is the highest used here; a new field would need 11 and 12.
            ASMUtils.getInterface("ea3495bf1f4eb19bfbb81156a5b1d478", 10).accessFunc(10, arrayOf<Any?>(mealTip), this)
            return
        }
        this.mealTip = mealTip
    }
}

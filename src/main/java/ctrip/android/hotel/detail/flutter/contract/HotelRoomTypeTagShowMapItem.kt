/*
 * Links one room type id to the ids of the tags shown for it. The id is a nullable Int starting at
 * 0, and the tag ids are a nullable list starting empty. Under this class key, slots 1 and 2 serve
 * roomTypeId and slots 3 and 4 serve tagShowIds.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

// Each accessor defers to a registered hotfix patch when one exists, otherwise uses the backing field.
class HotelRoomTypeTagShowMapItem {
	var roomTypeId: Int? = 0
		get() {
			if (ASMUtils.getInterface("422416129948b1f790a3cb16a7ab3bb4", 1) != null) {
				return ASMUtils.getInterface("422416129948b1f790a3cb16a7ab3bb4", 1).accessFunc(1, arrayOf<Any>(), this) as Int?
			} else {
				return field
			}
		}
		set(`value`) {
			if (ASMUtils.getInterface("422416129948b1f790a3cb16a7ab3bb4", 2) != null) {
				ASMUtils.getInterface("422416129948b1f790a3cb16a7ab3bb4", 2).accessFunc(2, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}

	/**
	 * Duplicate ids are not filtered; the list keeps whatever the caller adds.
	 */
	var tagShowIds: ArrayList<Int>? = ArrayList()
		get() {
			if (ASMUtils.getInterface("422416129948b1f790a3cb16a7ab3bb4", 3) != null) {
				return ASMUtils.getInterface("422416129948b1f790a3cb16a7ab3bb4", 3).accessFunc(3, arrayOf<Any>(), this) as ArrayList<Int>?
			} else {
				return field
			}
		}
		set(`value`) {
			if (ASMUtils.getInterface("422416129948b1f790a3cb16a7ab3bb4", 4) != null) {
				ASMUtils.getInterface("422416129948b1f790a3cb16a7ab3bb4", 4).accessFunc(4, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}
}

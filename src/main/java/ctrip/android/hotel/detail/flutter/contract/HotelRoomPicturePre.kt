/*
 * Describes a room picture preview: a count, a list of image addresses, a list of attribute ids
 * and an image type. Unlike the other models here, every property is non-null and starts at 0 or
 * an empty list. Slots 1 to 8 under this class key map to the getter and setter of each property
 * in declaration order.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

// Each accessor defers to a registered hotfix patch when one exists, otherwise uses the backing field.
class HotelRoomPicturePre {
	/**
	 * counts is a separate field and is not derived from images.size, so the two can differ unless
	 * callers keep them equal.
	 */
	var counts: Int = 0
		get() {
			if (ASMUtils.getInterface("5c09e9a3c5b95245daada644b42bca05", 1) != null) {
				// The cast is to a non-null Int, so a patch returning null makes this getter throw
				// instead of returning a value.
				return ASMUtils.getInterface("5c09e9a3c5b95245daada644b42bca05", 1).accessFunc(1, arrayOf<Any>(), this) as Int
			} else {
				return field
			}
		}
		set(`value`) {
			if (ASMUtils.getInterface("5c09e9a3c5b95245daada644b42bca05", 2) != null) {
				ASMUtils.getInterface("5c09e9a3c5b95245daada644b42bca05", 2).accessFunc(2, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}

	var images: ArrayList<String> = ArrayList()
		get() {
			if (ASMUtils.getInterface("5c09e9a3c5b95245daada644b42bca05", 3) != null) {
				return ASMUtils.getInterface("5c09e9a3c5b95245daada644b42bca05", 3).accessFunc(3, arrayOf<Any>(), this) as ArrayList<String>
			} else {
				// The stored list is returned itself, not a copy, so changes a caller makes to it
				// show up in this model.
				return field
			}
		}
		set(`value`) {
			if (ASMUtils.getInterface("5c09e9a3c5b95245daada644b42bca05", 4) != null) {
				ASMUtils.getInterface("5c09e9a3c5b95245daada644b42bca05", 4).accessFunc(4, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}

	var attrIds: ArrayList<Int> = ArrayList()
		get() {
			if (ASMUtils.getInterface("5c09e9a3c5b95245daada644b42bca05", 5) != null) {
				return ASMUtils.getInterface("5c09e9a3c5b95245daada644b42bca05", 5).accessFunc(5, arrayOf<Any>(), this) as ArrayList<Int>
			} else {
				return field
			}
		}
		set(`value`) {
			if (ASMUtils.getInterface("5c09e9a3c5b95245daada644b42bca05", 6) != null) {
				ASMUtils.getInterface("5c09e9a3c5b95245daada644b42bca05", 6).accessFunc(6, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}

	var imageType: Int = 0
		get() {
			if (ASMUtils.getInterface("5c09e9a3c5b95245daada644b42bca05", 7) != null) {
				return ASMUtils.getInterface("5c09e9a3c5b95245daada644b42bca05", 7).accessFunc(7, arrayOf<Any>(), this) as Int
			} else {
				return field
			}
		}
		set(`value`) {
			if (ASMUtils.getInterface("5c09e9a3c5b95245daada644b42bca05", 8) != null) {
				ASMUtils.getInterface("5c09e9a3c5b95245daada644b42bca05", 8).accessFunc(8, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}
}

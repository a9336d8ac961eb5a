/*
 * Holds one special-facility entry for a room float view: an icon, a title, a content string and a
 * list of show models, all nullable and starting empty. Each getter and setter first calls
 * ASMUtils.getInterface with this class's key and a slot number. Getters use the odd slots 1, 3, 5
 * and 7, and setters use the even slots 2, 4, 6 and 8, so each property owns one consecutive pair.
 * No accessor reads another, so the properties can be set in any order.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

// Each accessor defers to a registered hotfix patch when one exists, otherwise uses the backing field.
class HotelRoomFloatSpecialFacilityItemViewModel {
	var icon: String? = ""
		get() {
			// A non-null lookup passes the read to accessFunc with the same slot, no arguments and
			// this instance. The result is cast to String?, so a result that is not a string fails
			// with a cast error.
			if (ASMUtils.getInterface("2a13538580fd1d555287f9bed136627b", 1) != null) {
				return ASMUtils.getInterface("2a13538580fd1d555287f9bed136627b", 1).accessFunc(1, arrayOf<Any>(), this) as String?
			} else {
				return field
			}
		}
		set(`value`) {
			// When this slot is taken, the value goes only to accessFunc and the backing field
			// keeps its old content, so a later unpatched read returns that older value.
			if (ASMUtils.getInterface("2a13538580fd1d555287f9bed136627b", 2) != null) {
				ASMUtils.getInterface("2a13538580fd1d555287f9bed136627b", 2).accessFunc(2, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}

	var title: String? = ""
		get() {
			if (ASMUtils.getInterface("2a13538580fd1d555287f9bed136627b", 3) != null) {
				return ASMUtils.getInterface("2a13538580fd1d555287f9bed136627b", 3).accessFunc(3, arrayOf<Any>(), this) as String?
			} else {
				return field
			}
		}
		set(`value`) {
			if (ASMUtils.getInterface("2a13538580fd1d555287f9bed136627b", 4) != null) {
				ASMUtils.getInterface("2a13538580fd1d555287f9bed136627b", 4).accessFunc(4, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}

	var content: String? = ""
		get() {
			if (ASMUtils.getInterface("2a13538580fd1d555287f9bed136627b", 5) != null) {
				return ASMUtils.getInterface("2a13538580fd1d555287f9bed136627b", 5).accessFunc(5, arrayOf<Any>(), this) as String?
			} else {
				return field
			}
		}
		set(`value`) {
			if (ASMUtils.getInterface("2a13538580fd1d555287f9bed136627b", 6) != null) {
				ASMUtils.getInterface("2a13538580fd1d555287f9bed136627b", 6).accessFunc(6, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}

	/**
	 * The list starts empty rather than null, but a caller may still assign null, so readers must
	 * handle both cases.
	 */
	var itemShowModel: ArrayList<HotelRoomFloatSpecialFacilityItemShowViewModel>? = ArrayList()
		get() {
			if (ASMUtils.getInterface("2a13538580fd1d555287f9bed136627b", 7) != null) {
				return ASMUtils.getInterface("2a13538580fd1d555287f9bed136627b", 7).accessFunc(7, arrayOf<Any>(), this) as ArrayList<HotelRoomFloatSpecialFacilityItemShowViewModel>?
			} else {
				return field
			}
		}
		set(`value`) {
			if (ASMUtils.getInterface("2a13538580fd1d555287f9bed136627b", 8) != null) {
				ASMUtils.getInterface("2a13538580fd1d555287f9bed136627b", 8).accessFunc(8, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}
}

/*
 * Records a room's last booking: its room code, price, check-in and check-out dates, and creation
 * time. Price is a nullable Int starting at 0, and the other four are nullable strings starting
 * empty. The dates and the time are kept as raw text, with no parsing in this class. The five
 * properties share slots 1 through 10 under one key, with the getter before the setter for each
 * property in declaration order, so slot 10 belongs to the createTime setter.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

// Each accessor defers to a registered hotfix patch when one exists, otherwise uses the backing field.
class HotelRoomLastBookedInfoModel {
	var roomUniCode: String? = ""
		get() {
			if (ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 1) != null) {
				return ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 1).accessFunc(1, arrayOf<Any>(), this) as String?
			} else {
				return field
			}
		}
		set(`value`) {
			if (ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 2) != null) {
				ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 2).accessFunc(2, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}

	var price: Int? = 0
		get() {
			if (ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 3) != null) {
				// The patched result is cast to Int?, so a returned null passes through, while any
				// value that is not an Int throws a cast error.
				return ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 3).accessFunc(3, arrayOf<Any>(), this) as Int?
			} else {
				return field
			}
		}
		set(`value`) {
			if (ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 4) != null) {
				// Null may be written here; without a patch, null replaces the initial 0.
				ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 4).accessFunc(4, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}

	/**
	 * The two dates are stored independently, and nothing in this class compares them or checks
	 * their format.
	 */
	var checkInDate: String? = ""
		get() {
			if (ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 5) != null) {
				return ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 5).accessFunc(5, arrayOf<Any>(), this) as String?
			} else {
				return field
			}
		}
		set(`value`) {
			if (ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 6) != null) {
				ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 6).accessFunc(6, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}

	var checkOutDate: String? = ""
		get() {
			if (ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 7) != null) {
				return ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 7).accessFunc(7, arrayOf<Any>(), this) as String?
			} else {
				return field
			}
		}
		set(`value`) {
			if (ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 8) != null) {
				ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 8).accessFunc(8, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}

	var createTime: String? = ""
		get() {
			if (ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 9) != null) {
				return ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 9).accessFunc(9, arrayOf<Any>(), this) as String?
			} else {
				return field
			}
		}
		set(`value`) {
			if (ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 10) != null) {
				ASMUtils.getInterface("fbf3930ec5ced86dde695eb885b48930", 10).accessFunc(10, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}
}

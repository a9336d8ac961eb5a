/*
 * Carries a name and value string pair for a timer in a room float view; both are nullable and
 * start empty. Under their own class key, name uses slots 1 and 2 and value uses slots 3 and 4,
 * with odd slots for reads and even slots for writes.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

// Each accessor defers to a registered hotfix patch when one exists, otherwise uses the backing field.
class HotelRoomFloatTimerViewModel {
	var name: String? = ""
		get() {
			if (ASMUtils.getInterface("75835ce94f7d20de0229ce9aa77f6bf0", 1) != null) {
				return ASMUtils.getInterface("75835ce94f7d20de0229ce9aa77f6bf0", 1).accessFunc(1, arrayOf<Any>(), this) as String?
			} else {
				return field
			}
		}
		set(`value`) {
			if (ASMUtils.getInterface("75835ce94f7d20de0229ce9aa77f6bf0", 2) != null) {
				ASMUtils.getInterface("75835ce94f7d20de0229ce9aa77f6bf0", 2).accessFunc(2, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}

	var value: String? = ""
		get() {
			if (ASMUtils.getInterface("75835ce94f7d20de0229ce9aa77f6bf0", 3) != null) {
				return ASMUtils.getInterface("75835ce94f7d20de0229ce9aa77f6bf0", 3).accessFunc(3, arrayOf<Any>(), this) as String?
			} else {
				return field
			}
		}
		set(`value`) {
			// Inside this setter the parameter shadows the property, so value means the incoming
			// argument and field means the backing storage.
			if (ASMUtils.getInterface("75835ce94f7d20de0229ce9aa77f6bf0", 4) != null) {
				ASMUtils.getInterface("75835ce94f7d20de0229ce9aa77f6bf0", 4).accessFunc(4, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}
}

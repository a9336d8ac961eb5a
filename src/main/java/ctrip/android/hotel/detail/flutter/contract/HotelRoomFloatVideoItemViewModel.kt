/*
 * Holds the video address and the cover image address for one video entry in a room float view;
 * both are nullable strings that start empty. Under this class's key, videoUrl uses slots 1 and 2
 * and coverImageUrl uses slots 3 and 4. A taken slot replaces the read or write entirely.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

// Each accessor defers to a registered hotfix patch when one exists, otherwise uses the backing field.
class HotelRoomFloatVideoItemViewModel {
	var videoUrl: String? = ""
		get() {
			if (ASMUtils.getInterface("a24c4b1dd0a9f286c3b28a9b0c03dfc4", 1) != null) {
				return ASMUtils.getInterface("a24c4b1dd0a9f286c3b28a9b0c03dfc4", 1).accessFunc(1, arrayOf<Any>(), this) as String?
			} else {
				return field
			}
		}
		set(`value`) {
			if (ASMUtils.getInterface("a24c4b1dd0a9f286c3b28a9b0c03dfc4", 2) != null) {
				ASMUtils.getInterface("a24c4b1dd0a9f286c3b28a9b0c03dfc4", 2).accessFunc(2, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}

	var coverImageUrl: String? = ""
		get() {
			if (ASMUtils.getInterface("a24c4b1dd0a9f286c3b28a9b0c03dfc4", 3) != null) {
				return ASMUtils.getInterface("a24c4b1dd0a9f286c3b28a9b0c03dfc4", 3).accessFunc(3, arrayOf<Any>(), this) as String?
			} else {
				return field
			}
		}
		set(`value`) {
			// A patched write leaves the stored cover address unchanged.
			if (ASMUtils.getInterface("a24c4b1dd0a9f286c3b28a9b0c03dfc4", 4) != null) {
				ASMUtils.getInterface("a24c4b1dd0a9f286c3b28a9b0c03dfc4", 4).accessFunc(4, arrayOf<Any?>(value), this)
			} else {
				field = value
				 }
		}
}

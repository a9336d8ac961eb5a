package ctrip.android.hotel.framework.extension.color

import android.graphics.Color

/**
 * Parses server colour strings leniently: "#RRGGBB", "#AARRGGBB", "RRGGBB" and the short forms
 * "#RGB" / "#ARGB". A blank or malformed string gives transparent instead of throwing.
 */
object HotelColorCompat {
    @JvmStatic
    fun parseColor(color: String?): Int {
        var s = color?.trim() ?: return Color.TRANSPARENT
        if (s.isEmpty()) return Color.TRANSPARENT
        if (!s.startsWith("#")) s = "#$s"
        if (s.length == 4 || s.length == 5) {
            s = "#" + s.substring(1).map { "$it$it" }.joinToString("")
        }
        return try {
            Color.parseColor(s)
        } catch (e: IllegalArgumentException) {
            Color.TRANSPARENT
        }
    }

    /** The colour as Color.parseColor reads it; the fallback when it is blank or malformed. */
    @JvmStatic
    fun parseColor(color: String?, fallback: Int): Int {
        if (color.isNullOrEmpty()) return fallback
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            fallback
        }
    }
}

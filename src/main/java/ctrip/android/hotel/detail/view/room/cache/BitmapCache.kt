/*
 * Keeps bitmaps in one process-wide map keyed by a nullable string. Each of the get, put and
 * contains calls first asks ASMUtils for a handler under the same key and a per-method index (2, 3
 * or 4). When a handler is returned, the call goes to its accessFunc; otherwise the map itself is
 * used.
 */
package ctrip.android.hotel.detail.view.room.cache

import android.graphics.Bitmap
import com.miderel.patchdispatcher.ASMUtils

/**
 * 图片缓存
 */
object BitmapCache {
    /**
     * Entries are only added or replaced here, never removed. HashMap accepts a null key and null
     * values, so containsBitmap can be true while getBitmap yields null.
     */
    private val bitmapCache: HashMap<String?, Bitmap?> = HashMap()

    /**
     * 获取图片缓存
     * 此时返回可能会为空
     */
    fun getBitmap(floor: String?): Bitmap? {
        return if (ASMUtils.getInterface(
                "5fab9bb47d1cc8905e24462613fc9c99",
                2
            ) != null
        ) ASMUtils.getInterface(
            "5fab9bb47d1cc8905e24462613fc9c99",
            2
        ).accessFunc(2, arrayOf(floor), this) as Bitmap? else bitmapCache[floor]
    }

    /**
     * 缓存图片
     */
    fun putBitmap(floor: String?, bitmap: Bitmap?) {
        if (ASMUtils.getInterface(
                "5fab9bb47d1cc8905e24462613fc9c99",
                3
            ) != null
        ) ASMUtils.getInterface("5fab9bb47d1cc8905e24462613fc9c99", 3)
            .accessFunc(3, arrayOf(floor, bitmap), this) else bitmapCache[floor] = bitmap
    }

    /**
     * 是否包含key
     */
    fun containsBitmap(floor: String?): Boolean {
        return if (ASMUtils.getInterface(
                "5fab9bb47d1cc8905e24462613fc9c99",
                4
            ) != null
        ) ASMUtils.getInterface(
            "5fab9bb47d1cc8905e24462613fc9c99",
            4
        ).accessFunc(4, arrayOf(floor), this) as Boolean else bitmapCache.containsKey(floor)
    }
}

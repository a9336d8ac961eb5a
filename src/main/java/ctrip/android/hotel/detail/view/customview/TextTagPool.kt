/*
 * Hands out and takes back small orange tag TextViews so they can be reused instead of rebuilt.
 * obtain takes a pooled view when one is left and otherwise builds a new styled view that carries
 * a private TagMarker tag. recycle takes the marked children of a container back into the pool and
 * then empties the container. Only views built here carry the marker, so other children are
 * dropped rather than pooled.
 */
package ctrip.android.hotel.detail.view.customview

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import ctrip.android.hotel.view.common.drawable.DrawableFactory
import ctrip.foundation.util.DeviceUtil

class TextTagPool {
    private val pool = ArrayList<TextView>()
    private val maxPoolSize = 5

    /** 获取一个可用 TextView */
    fun obtain(context: Context?): TextView? {
        if (context == null) return null
        return if (pool.isNotEmpty()) {
            // Takes the oldest pooled view. recycle's removeAllViews has already detached it, so
            // it can be added to a new parent.
            pool.removeAt(0)
        } else {
            createTextView(context)
        }
    }

    /** 回收 Container 中的所有 TextView */
    fun recycle(container: ViewGroup?) {
        if (null == container) {
            return
        }
        for (i in 0 until container.childCount) {
            val v = container.getChildAt(i)
            // The TagMarker check keeps views that createTextView did not build out of the pool.
            if (v is TextView && v.tag is TagMarker && pool.size <= maxPoolSize)
                pool.add(v)
        }
        // Every child is removed, pooled or not.
        container.removeAllViews()
    }

    /** 创建一个默认样式的 TextView */
    private fun createTextView(context: Context): TextView {
        val tv = TextView(context)
        tv.setTextColor(Color.parseColor("#ff6913"))
        tv.background = DrawableFactory.getDrawableStyle26()
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        tv.setPadding(
            DeviceUtil.getPixelFromDip(4f),
            DeviceUtil.getPixelFromDip(2f),
            DeviceUtil.getPixelFromDip(4f),
            DeviceUtil.getPixelFromDip(2f)
        )
        tv.tag = TagMarker()
        return tv
    }

    private inner class TagMarker
}

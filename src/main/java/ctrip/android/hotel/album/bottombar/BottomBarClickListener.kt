/*
 * A click listener whose only work is to pass the clicked view, possibly null, and itself to an
 * ASMUtils handler; if no handler is found, the click does nothing.
 */
package ctrip.android.hotel.album.bottombar

import android.view.View
import com.miderel.patchdispatcher.ASMUtils

object BottomBarClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ASMUtils.getInterface("668b5e56d163c12cb83d8f04e6359142", 1) != null) {
            ASMUtils.getInterface("668b5e56d163c12cb83d8f04e6359142", 1).accessFunc(1, arrayOf<Any?>(v), this)
        }
    }
}

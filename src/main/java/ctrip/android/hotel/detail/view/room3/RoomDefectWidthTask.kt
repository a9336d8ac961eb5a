/*
 * Sizes a paragraph layout to the width left beside a text view, once that view has been measured,
 * which is why the work is done in run(). It writes the new width into the shared LayoutParams
 * holder and reassigns those params to the group so the change takes effect.
 */
package ctrip.android.hotel.detail.view.room3

import android.view.ViewGroup
import android.widget.TextView

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup
import ctrip.business.util.DeviceInfoUtil

import kotlin.jvm.internal.Ref

class RoomDefectWidthTask(
    private val view: TextView,
    private val paramsRef: Ref.ObjectRef<ViewGroup.LayoutParams?>,
    private val totalWidth: Int,
    private val group: ParagraphLayoutViewGroup
) : Runnable {
    override fun run() {
        val dispatch = ASMUtils.getInterface("65b583fc29cd92b5e0df3d82b90422e0", 1)
        if (dispatch != null) {
            dispatch.accessFunc(
                1,
                arrayOf<Any>(),
                this
            )
            return
        }
        val width = view.measuredWidth
        val padding: Int = DeviceInfoUtil.getPixelFromDip(36f)
        // The width is the total minus the view's measured width minus 36dp. For example, 1000 −
        // 300 − 72 = 628 at a density of 2. The holder must contain params by now, or !! throws.
        paramsRef.element!!.width = totalWidth - width - padding
        group.layoutParams = paramsRef.element
    }
}

package ctrip.android.hotel.detail.view.roomitem

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.miderel.patchdispatcher.ASMUtils
import ctrip.foundation.util.DeviceUtil

class CommonRoomAdapter {
    class HeightAdjustListener(private val measuredView: View, private val heightView: View?, private val layoutView: View) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (ASMUtils.getInterface("153529dfa3ee0c9ea3d2ad3013fd1ed4", 1) != null) {
                ASMUtils.getInterface("153529dfa3ee0c9ea3d2ad3013fd1ed4", 1).accessFunc(1, arrayOf<Any?>(), this)
                return
            }
            // Removing the listener first makes this run once per registration; the height change
            // below causes another global layout that would otherwise call back in here.
            measuredView.getViewTreeObserver().removeOnGlobalLayoutListener(this)

            //自适应高度
            val lp: ViewGroup.LayoutParams?
            val h = measuredView.measuredHeight - DeviceUtil.getPixelFromDip(18f)
            if (h > 0 && heightView != null) {
                lp = heightView.layoutParams
                if (lp != null) {
                    if (h <= DeviceUtil.getPixelFromDip(90f)) {
                        lp.height = DeviceUtil.getPixelFromDip(90f)
                    } else if (h <= DeviceUtil.getPixelFromDip(160f)) {
                        lp.height = h
                    } else {
                        lp.height = DeviceUtil.getPixelFromDip(160f)
                    }
                    heightView.layoutParams = lp
                }
            }
            // This runs even when nothing was resized.
            layoutView.requestLayout()
        }
    }

}

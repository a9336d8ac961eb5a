/*
 * Shows a guide overlay that highlights a target view through a hole with a margin around it and
 * places the guide text just below that hole. Setting targetHoleView positions the hole and the
 * text. show() then fades the overlay in, and it fades out again after a delay or on any tap.
 */
package ctrip.android.hotel.detail.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ctrip.android.hotel.detail.R
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.foundation.util.DeviceUtil

/**
 * 酒店内搜索功能引导页
 */
class SearchInHotelGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HoleFrameLayout(context, attrs, defStyleAttr) {
    private val guideMargin = DeviceUtil.getPixelFromDip(8f)
    private val guideButton: View
    private val guideText: TextView
    private val guideContainer: View

    /**
     * 设置需要镂空展示的目标View
     */
    var targetHoleView: View? = null
        set(value) {
            // The target should already be laid out, because its screen location and size decide
            // the hole position.
            value?.let { positionGuide(it) }
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.hotel_search_in_hotel_guide_new, this)
        guideButton = findViewById(R.id.hotel_search_in_hotel_guide_button)
        guideContainer = findViewById(R.id.hotel_search_in_hotel_guide_container)
        guideText = findViewById(R.id.hotel_search_in_hotel_guide_text)
        guideButton.setOnClickListener {
            dismiss()
        }
        this.setOnClickListener {
            dismiss()
        }
    }

    private fun positionGuide(targetHoleView: View) {
        val location = IntArray(2)
        targetHoleView.getLocationOnScreen(location)
        val holeX = location[0].toFloat()
        val holeY = location[1].toFloat()
        // The hole is the target's screen bounds grown by guideMargin on every side. For example,
        // a 50x40 target at (100,200) with a 16px margin gives (84,184)-(166,256).
        rect = (RectF(holeX - guideMargin, holeY - guideMargin, holeX + targetHoleView.width + guideMargin, holeY + targetHoleView.height + guideMargin))
        (guideContainer.layoutParams as FrameLayout.LayoutParams).topMargin = (holeY + targetHoleView.height).toInt() + guideMargin
    }

    internal fun dismiss() {
        animate()
                .alpha(0f)
                .setDuration(DURATION_DISMISS)
                .withEndAction { visibility = View.GONE }
                .start()
    }

    /**
     * 展示引导页
     */
    fun show() {
        guideText.text = "新上" + HotelUtils.getIiqaName() + "\n找信息更方便"
        animate()
                .alpha(1f)
                .setDuration(DURATION_SHOW)
                .withStartAction {
                    visibility = View.VISIBLE
                    // Alpha is reset to 0 when the animation starts, so each show fades in from
                    // fully transparent.
                    alpha = 0f
                }.withEndAction { postDelayed({ dismiss() }, AUTO_DISMISS_DELAY) }
                .start()
        HotelActionLogUtil.logTrace("htl_c_app_dtl_searchguide_show", null)
    }

    companion object {
        const val DURATION_SHOW = 500L
        const val DURATION_DISMISS = 500L
        const val AUTO_DISMISS_DELAY = 3000L
    }
}

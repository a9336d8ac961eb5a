/*
 * Draws a dimmed overlay over its own area and cuts a transparent rounded-rectangle hole at rect,
 * so content behind the view shows through the hole.
 */
package ctrip.android.hotel.detail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.Px
import ctrip.foundation.util.DeviceUtil

open class HoleFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_BACKGROUND_COLOR = 0xCD000000.toInt()
    }

    var rect: RectF? = null
    private val paint = Paint().apply {
        isAntiAlias = true
        // CLEAR wipes every pixel the shape covers, including both the dim colour and any
        // background.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    @Px
    var round: Int = DeviceUtil.getPixelFromDip(4f)

    init {
        // The software layer gives the view its own bitmap, so CLEAR leaves transparent pixels
        // instead of black. setWillNotDraw(false) makes FrameLayout call onDraw.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (background == null) {
            canvas.drawColor(DEFAULT_BACKGROUND_COLOR)
        }
        rect?.run {
            canvas.drawRoundRect(this, round.toFloat(), round.toFloat(), paint)
        }
    }
}

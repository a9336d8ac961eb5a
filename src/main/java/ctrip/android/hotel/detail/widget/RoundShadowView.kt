/*
 * Draws a rounded rectangle with a drop shadow inside the view bounds, filled with either a solid
 * background color or a linear gradient, using values read from layout attributes. The constructor
 * reads the attributes and sets up the shared paint. onSizeChanged then works out the inset
 * rectangle and the gradient from the new size. onDraw only paints that stored rectangle, and
 * setBg changes the fill color at runtime.
 */
package ctrip.android.hotel.detail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import ctrip.android.hotel.detail.R
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class RoundShadowView(ctx: Context, attrs: AttributeSet) : View(ctx, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /**
     * The corner radius is used for both the x and y radii in onDraw.
     */
    private val cornerRadius: Float
    private val shadowColor: Int
    private var backgroundColor: Int
    private val shadowRadius: Float
    private val shadowDx: Float
    private val shadowDy: Float

    private val gradientMode: Int
    private val gradientStartColor: Int
    private val gradientEndColor: Int
    private val gradientAngle: Int
    /**
     * Mode 0, the default, leaves the paint with a plain color fill. Only mode 1 installs a
     * gradient shader.
     */
    private val defaultGradientMode = 0
    private val GRADIENT_MODE_LINEAR = 1

    init {
        // Attributes are read by position in the RoundShadowView styleable array rather than by
        // generated name constants, so these indices must follow the order in which that array
        // declares them.
        val array = ctx.obtainStyledAttributes(attrs, R.styleable.RoundShadowView)
        cornerRadius = array.getDimension(0, 0f)
        shadowColor = array.getColor(4, 0x55000000)
        backgroundColor = array.getColor(5, Color.WHITE)
        shadowRadius = array.getDimension(3, 0f)
        shadowDx = array.getDimension(1, 0f)
        shadowDy = array.getDimension(2, 0f)
        gradientMode = array.getInt(6, defaultGradientMode)
        gradientStartColor = array.getColor(7, 0x00FFFFFF)
        gradientEndColor = array.getColor(8, 0x00FFFFFF)
        gradientAngle = array.getInt(9, 0)
        array.recycle()
        paint.color = backgroundColor
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        // Software rendering keeps the paint's shadow layer visible on the shape, not just on
        // text.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rectangle is inset so the blurred, offset shadow still fits inside the view. For
        // example, with width 100, radius 10 and dx 4, left is 6 and right is 86. The shadow then
        // spans 6+4-10=0 to 86+4+10=100.
        val left: Float = max(0f, shadowRadius - shadowDx)
        val right: Float = min(width.toFloat(), (width - shadowRadius - shadowDx))
        val top: Float = max(0f, shadowRadius - shadowDy)
        val bottom: Float = min(height.toFloat(), (height - shadowRadius - shadowDy))
        rect.set(left, top, right, bottom)
        if (gradientMode == GRADIENT_MODE_LINEAR) {
            val angleInRadians = Math.toRadians(gradientAngle.toDouble())
            // The gradient runs from the top-left corner to (sin·width, cos·height). An angle of 0
            // runs top to bottom, and 90 runs left to right.
            val gradient = LinearGradient(0f, 0f, (sin(angleInRadians) * this.width).toFloat(), (cos(angleInRadians) * this.height).toFloat(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP)
            paint.shader = gradient
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    fun setBg(color:Int){
        backgroundColor = color
        paint.color = backgroundColor
        invalidate()
    }
}

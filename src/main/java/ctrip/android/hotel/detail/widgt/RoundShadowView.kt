/*
 * Draws a rounded rectangle with a drop shadow, filled with a solid background colour or a linear
 * gradient. The init block reads corner, shadow, colour and gradient settings from styled
 * attributes, puts the colour and shadow on one shared Paint and switches to a software layer.
 * onSizeChanged then derives the drawing rectangle, inset so the shadow fits inside the view, and
 * in gradient mode installs the shader. onDraw only paints that rectangle, so the bounds stay
 * empty until the first size change. setBg swaps the colour later and redraws.
 */
package ctrip.android.hotel.detail.widgt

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

/**
 * description: 支持阴影效果的圆角View
 */
class RoundShadowView(ctx: Context, attrs: AttributeSet) : View(ctx, attrs) {

    //填充模式 1-线性渐变
    private val linearMode = 1
    private var defaultFillMode = 0


    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()
    /*
     *自定义属性
     */
    private val cornerRadius: Float
    private val shadowColor: Int
    private var bgColor: Int
    private val shadowRadius: Float
    private val shadowDx: Float
    private val shadowDy: Float
    private val fillMode: Int //填充模式 1-线性渐变
    private val startColor: Int
    private val endColor: Int
    private val gradientAngle: Int

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rectangle is inset by the shadow radius and shifted against the offset. For example,
        // width 100, radius 10 and dx 4 give left 6 and right 86, which leaves room for the shadow
        // on the right.
        val left = Math.max(0f, shadowRadius - shadowDx)
        val right = Math.min(width.toFloat(), width - shadowRadius - shadowDx)
        val top = Math.max(0f, shadowRadius - shadowDy)
        val bottom = Math.min(height.toFloat(), height - shadowRadius - shadowDy)
        bounds.set(left, top, right, bottom)

        if (fillMode == linearMode) {
            //计算线性渐变的坐标
            val radian = Math.toRadians(gradientAngle.toDouble())
            val x1 = 0
            val y1 = 0
            // An angle of 0 gives a top-to-bottom gradient from (0,0) to (0,height), and 90 gives
            // roughly left-to-right, ending near (width,0).
            val x2 = Math.sin(radian) * width
            val y2 = Math.cos(radian) * height
            val shader = LinearGradient(x1.toFloat(), y1.toFloat(), x2.toFloat(), y2.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)
            paint.shader = shader
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
    }

    /**
     * 设置背景颜色
     */
    fun setBg(color: Int) {
        bgColor = color
        paint.color = bgColor
        invalidate()
    }

    init {
        // 属性按 RoundShadowView 样式中的下标读取
        val typeArray = ctx.obtainStyledAttributes(attrs, R.styleable.RoundShadowView)
        cornerRadius = typeArray.getDimension(0, 0f)

        shadowColor = typeArray.getColor(4, 0x55000000)
        bgColor = typeArray.getColor(5, Color.WHITE)
        shadowRadius = typeArray.getDimension(3, 0f)
        shadowDx = typeArray.getDimension(1, 0f)
        shadowDy = typeArray.getDimension(2, 0f)
        fillMode = typeArray.getInt(6, defaultFillMode)

        startColor = typeArray.getColor(7, 0x00FFFFFF)
        endColor = typeArray.getColor(8, 0x00FFFFFF)
        gradientAngle = typeArray.getInt(9, 0)

        typeArray.recycle()
        paint.color = bgColor
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)

        // Shadows set with setShadowLayer on shapes are not drawn under hardware acceleration on
        // older Android versions, so the view renders in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }


}

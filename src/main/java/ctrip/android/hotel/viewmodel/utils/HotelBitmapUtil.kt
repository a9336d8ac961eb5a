package ctrip.android.hotel.viewmodel.utils

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

/** Bitmap shaping for hotel images: square crop, rounded corners, circle, border and shadow. */
object HotelBitmapUtil {

    /** The centred square of [bitmap] (the bitmap itself when it is square already). */
    fun squareBitMap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val size = minOf(bitmap.width, bitmap.height)
        if (bitmap.width == bitmap.height) return bitmap
        return Bitmap.createBitmap(bitmap, (bitmap.width - size) / 2, (bitmap.height - size) / 2, size, size)
    }

    /**
     * A [width] x [height] copy of [bitmap] with all four corners rounded by [corner] px; with
     * [centerCrop] the image fills the size keeping its aspect ratio, otherwise it is stretched.
     */
    fun getCornerBitmap(bitmap: Bitmap?, height: Int, width: Int, corner: Int, centerCrop: Boolean): Bitmap? {
        if (bitmap == null || width <= 0 || height <= 0) return null
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val dst = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(dst, corner.toFloat(), corner.toFloat(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, if (centerCrop) cropRect(bitmap, width, height) else null, dst, paint)
        return output
    }

    /** [bitmap] at [width] x [height] with only the two top corners rounded by [corner] px. */
    fun getTopCornerBitmap(bitmap: Bitmap?, width: Int, height: Int, corner: Int): Bitmap? {
        if (bitmap == null || width <= 0 || height <= 0) return null
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), corner.toFloat(), corner.toFloat(), paint)
        canvas.drawRect(0f, minOf(corner, height).toFloat(), width.toFloat(), height.toFloat(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
        return output
    }

    /** The largest circle inside [bitmap], on a transparent square. */
    fun getRoundBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val size = minOf(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, cropRect(bitmap, size, size), Rect(0, 0, size, size), paint)
        return output
    }

    /** [bitmap] drawn inside a circular ring of [borderColor], [borderWidth] px wide. */
    fun addBitmapBorder(bitmap: Bitmap?, borderColor: Int, borderWidth: Int): Bitmap? {
        if (bitmap == null) return null
        val size = minOf(bitmap.width, bitmap.height) + 2 * borderWidth
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = borderColor
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        canvas.drawBitmap(bitmap, borderWidth.toFloat(), borderWidth.toFloat(), null)
        return output
    }

    /** [bitmap] over a soft grey shadow, on a canvas grown by the shadow's radius. */
    fun addBitmapShadow(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val radius = 6
        val output = Bitmap.createBitmap(bitmap.width + 2 * radius, bitmap.height + 2 * radius, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.argb(60, 0, 0, 0)
        paint.maskFilter = BlurMaskFilter(radius.toFloat(), BlurMaskFilter.Blur.NORMAL)
        val alpha = bitmap.extractAlpha()
        canvas.drawBitmap(alpha, radius.toFloat(), radius.toFloat() + 2, paint)
        canvas.drawBitmap(bitmap, radius.toFloat(), radius.toFloat(), null)
        return output
    }

    private fun cropRect(bitmap: Bitmap, width: Int, height: Int): Rect {
        val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val w = (width / scale).toInt().coerceAtMost(bitmap.width)
        val h = (height / scale).toInt().coerceAtMost(bitmap.height)
        val left = (bitmap.width - w) / 2
        val top = (bitmap.height - h) / 2
        return Rect(left, top, left + w, top + h)
    }
}

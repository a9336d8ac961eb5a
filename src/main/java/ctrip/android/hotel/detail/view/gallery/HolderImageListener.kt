/*
 * Receives image-loader callbacks for one gallery card and applies the outcome to that card's
 * ImageViewHolder. The adapter creates one per bind and stores it as the card's tag, and each
 * local callback body first checks that the tag is still this listener, so a recycled card reacts
 * only to its latest request. On failure the card gets a fixed height and the shared fallback
 * drawable. On success it is sized to screen width at the bitmap's aspect ratio.
 */
package ctrip.android.hotel.detail.view.gallery

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.miderel.patchdispatcher.ASMUtils

import ctrip.business.imageloader.listener.ImageLoadListener
import ctrip.foundation.util.DeviceUtil

import kotlin.jvm.internal.Ref
import kotlin.math.min

class HolderImageListener : ImageLoadListener {
    private var holder : GalleryAdapter.ImageViewHolder
    /**
     * Shared with the adapter's bind, and its element is read only when a load fails.
     */
    private var ref :Ref.ObjectRef<Drawable?>
    constructor(holder: GalleryAdapter.ImageViewHolder, ref: Ref.ObjectRef<Drawable?>) {
        this.holder = holder
        this.ref = ref
    }
    /**
     * Does no local work; only a registered hook sees the start of a load.
     */
    override fun onLoadingStarted(url: String?, image: ImageView?) {
        if(ASMUtils.getInterface("54b1e4567fa2c1765a3fcbe66a0c1be2",1) != null) {
            ASMUtils.getInterface("54b1e4567fa2c1765a3fcbe66a0c1be2",1).accessFunc(1, arrayOf(url, image), this)
        }
    }

    override fun onLoadingFailed(url: String?, image: ImageView?, throwable: Throwable?) {
        if(ASMUtils.getInterface("54b1e4567fa2c1765a3fcbe66a0c1be2",2) != null) {
            ASMUtils.getInterface("54b1e4567fa2c1765a3fcbe66a0c1be2",2).accessFunc(2, arrayOf(url, image,throwable), this)
            return
        }
        // An answer for an item that the recycled card no longer shows is dropped.
        if (holder.itemView.tag !== this) return
        val layoutParams = holder.getImageView()?.layoutParams
        // Converts 210 dp to pixels, so every failed card gets the same height.
        layoutParams?.height = DeviceUtil.getPixelFromDip(210.0f)
        holder.getImageView()?.layoutParams = layoutParams
        // Without a fallback drawable, the image view keeps whatever it showed before.
        if (ref.element != null) {
            holder.getImageView()?.setImageDrawable(ref.element)
        }
    }

    override fun onLoadingComplete(url: String?, image: ImageView?, drawable: Bitmap?) {
        if(ASMUtils.getInterface("54b1e4567fa2c1765a3fcbe66a0c1be2",3) != null) {
            ASMUtils.getInterface("54b1e4567fa2c1765a3fcbe66a0c1be2",3).accessFunc(3, arrayOf(url, image, drawable), this)
            return
        }
        if (holder.itemView.tag !== this) return
        // Is 0 when the root view is missing or not yet laid out, which sends the bitmap down the
        // unscaled branch.
        val height = holder.getRootView()?.height ?: 0
        val width = drawable?.width ?: 0
        val drawableHeight = drawable?.height ?: 0
        if (drawableHeight > 0 && width > 0 && height > 0) {
            val screenWidth = DeviceUtil.getScreenWidth().toFloat()
            // scale to screen width, but never taller than the root view
            val scaledHeight = min(height.toFloat(), drawableHeight.toFloat() / width * screenWidth)
            val layoutParams = holder.getImageView()?.layoutParams
            if (screenWidth > 0 && layoutParams != null) {
                layoutParams.width = Math.round(screenWidth)
            }
            if (scaledHeight > 0 && layoutParams != null) {
                layoutParams.height = Math.round(scaledHeight)
            }
            if(layoutParams != null) holder.getImageView()?.setLayoutParams(layoutParams)
            holder.getImageView()?.setImageBitmap(drawable)
        }else{
            holder.getImageView()?.setImageBitmap(drawable)
        }
    }
}

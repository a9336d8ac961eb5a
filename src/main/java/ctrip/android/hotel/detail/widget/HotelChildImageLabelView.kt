/*
 * Shows a room label made of text and a remotely loaded icon, taken from the room's tags. The
 * constructor inflates the layout and sets the initial text. update either hides the view or sets
 * the tag's name and starts an icon load, and each load's callbacks are checked against
 * iconLoadToken.
 */
package ctrip.android.hotel.detail.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import ctrip.android.hotel.contract.model.HotelRoomDataInfo
import ctrip.android.hotel.detail.R
import ctrip.base.ui.image.CtripSelfImageView
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.listener.ImageLoadListener

class HotelChildImageLabelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttr) {
    private var labelView: TextView? = null
    private var iconView: CtripSelfImageView? = null
    /**
     * Counts the update calls that start a load. Only callbacks that carry the latest count may
     * change iconView.
     */
    private var iconLoadToken = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_hotel_child_image_lable, this, true)
        labelView = findViewById(R.id.hotel_child_image_lable_txt)
        iconView = findViewById(R.id.hotel_child_image_lable_img)
        // Index 0 is the first attribute of the ChildImageLableView styleable. If that attribute
        // is not set, getString returns null and the label starts empty.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ChildImageLableView)
        labelView?.text = ta.getString(0)
        ta.recycle()
    }

    fun update(model: HotelRoomDataInfo?) {
        // Shows the first named room tag with id 12313, hides the view otherwise
        val labelInfo = model?.roomTagList?.find { roomTagInfo ->
            roomTagInfo.tagID == 12313 && !roomTagInfo.tagName.isNullOrBlank()
        }
        if (labelInfo == null) {
            // A null model, a null tag list or no matching tag all lead here.
            setVisibility(View.GONE)
        } else {
            setVisibility(View.VISIBLE)
            labelView?.text = labelInfo.tagName
            // Every update starts a new load; callbacks from earlier loads are ignored.
            val token = ++iconLoadToken
            CtripImageLoader.getInstance().loadBitmap(labelInfo.tagIcon, object : ImageLoadListener {
                override fun onLoadingStarted(s: String?, imageView: ImageView?) {
                    if (token != iconLoadToken) return
                    // Clears the previous icon so it does not show next to the new name while the
                    // new icon loads.
                    iconView?.setImageBitmap(null)
                }

                override fun onLoadingFailed(
                    s: String?,
                    imageView: ImageView?,
                    throwable: Throwable?
                ) {
                    if (token != iconLoadToken) return
                    iconView?.setImageBitmap(null)
                }

                override fun onLoadingComplete(
                    s: String?,
                    imageView: ImageView?,
                    bitmap: Bitmap?
                ) {
                    if (token != iconLoadToken) return
                    iconView?.setImageBitmap(bitmap)
                }
            })
        }
    }
}

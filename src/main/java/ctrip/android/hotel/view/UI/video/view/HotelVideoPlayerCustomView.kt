package ctrip.android.hotel.view.UI.video.view

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The hotel's layer over a video: a caption line in a bottom container. The captions are shown in
 * turn from the given rank on, one more each time the video starts or resumes.
 */
class HotelVideoPlayerCustomView(
    context: Context,
    private val captions: ArrayList<String>?,
    private val rankIndex: Int
) : FrameLayout(context) {

    var mBottomContainer: FrameLayout? = FrameLayout(context)
    var mCaptionView: TextView? = TextView(context)

    private var captionIndex = rankIndex
    var isPlaying = false
        private set
    var orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        private set

    init {
        mCaptionView?.setTextColor(Color.WHITE)
        mCaptionView?.visibility = View.GONE
        mBottomContainer?.addView(mCaptionView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL))
        addView(mBottomContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The video plays: the next caption is shown. */
    fun start() {
        isPlaying = true
        val list = captions ?: return
        if (list.isEmpty()) return
        if (captionIndex < 0 || captionIndex >= list.size) captionIndex = 0
        mCaptionView?.text = list[captionIndex]
        mCaptionView?.visibility = View.VISIBLE
        captionIndex++
    }

    fun pause() {
        isPlaying = false
    }

    /** The video ended: captions start again from the given rank, hidden. */
    fun reset() {
        isPlaying = false
        captionIndex = rankIndex
        mCaptionView?.text = ""
        mCaptionView?.visibility = View.GONE
    }

    /** The screen turned (0 landscape, 1 portrait, as the activity's requested orientation): the caption line is kept only upright. */
    fun changeOretation(orientation: Int) {
        this.orientation = orientation
        mBottomContainer?.visibility =
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) View.GONE else View.VISIBLE
    }
}

package ctrip.android.hotel.detail.header.presenter

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View

/**
 * Stretches the header when the page, already at its top, is pulled further down: the header
 * grows by half the pull and springs back to its height when the finger lifts.
 */
class HeaderStretchController(private val headerView: View?, private var headerHeight: Int) {
    private var startY = 0f
    private var stretching = false

    fun setHeaderHeight(height: Int) {
        headerHeight = height
    }

    /** Notes where a touch starts. */
    fun onTouchEvent(event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            startY = event.rawY
            stretching = false
        }
    }

    /** atTop: the page is scrolled to its top edge, so a pull down stretches the header. */
    fun onTouchEvent(event: MotionEvent, atTop: Boolean) {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val pulled = event.rawY - startY
                if (atTop && pulled > 0) {
                    stretching = true
                    applyHeight(headerHeight + (pulled / 2).toInt())
                } else if (stretching) {
                    stretching = false
                    applyHeight(headerHeight)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (stretching) {
                stretching = false
                val from = headerView?.layoutParams?.height ?: headerHeight
                val animator = ValueAnimator.ofInt(from, headerHeight)
                animator.duration = 200
                animator.addUpdateListener { applyHeight(it.animatedValue as Int) }
                animator.start()
            }
        }
    }

    private fun applyHeight(height: Int) {
        val params = headerView?.layoutParams ?: return
        params.height = height
        headerView.layoutParams = params
    }
}

/*
 * Polls a shared price-change model on a Handler. When the model's refreshing flag is set, it
 * shows a clickable custom toast, and tapping it asks the owner to reload prices. scheduleRefresh
 * starts the loop, and each handled message posts the next one, so polling continues until
 * cancelRefresh drops the handler or the activity is gone. The model singleton holds the shared
 * state: the poll clears refreshing when it shows the toast, and a tap clears refreshing and sets
 * fetching before calling onRefresh.
 */
package ctrip.android.hotel.detail.flutter.popup

import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import ctrip.android.hotel.R
import ctrip.android.hotel.detail.common.HotelDetailPriceChangeModel
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.widget.HotelCustomToast

/**
 * 功能：价格变化轮询
 * 1.定时检查价格是否发生变化
 * 2.根据需要显示自定义Toast，点击后通知刷新
 */
class PriceChangeRefresher(
    private val activity: FragmentActivity?,
    private val callback: RefreshCallback?
) {

    interface RefreshCallback {
        /**
         * 回调方法，用于通知外部数据需要刷新
         */
        fun onRefresh()
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the refresher. cancelRefresh
     * sets this to null, and every use goes through ?., so scheduling after a cancel does nothing.
     */
    private var refreshHandler: RefreshHandler? = RefreshHandler()

    inner class RefreshHandler : Handler() {
        override fun handleMessage(msg: Message) {
            // Returning here without rescheduling ends the polling loop once the activity is
            // unavailable.
            if (checkActivityUnavailable()) {
                return
            }
            // Clearing the flag before showing gives one toast each time the flag is set, not one
            // per poll.
            if (HotelDetailPriceChangeModel.getInstance().isRefreshing()) {
                HotelDetailPriceChangeModel.getInstance().setRefreshing(false)
                showPriceChangeToast("价格发生变化,刷新获取最新价格")
            }
            scheduleRefresh()
        }
    }

    /**
     * 调度时间间隔发送消息
     */
    fun scheduleRefresh() {
        // Removing pending 4098 messages first keeps at most one poll queued, even when this is
        // called while the loop is already running.
        refreshHandler?.removeMessages(4098)
        refreshHandler?.let {
            // getMaxCount is used as the delay in milliseconds; a value of 5000 gives about one
            // check every five seconds.
            it.sendMessageDelayed(it.obtainMessage(4098),
                    HotelDetailPriceChangeModel.getInstance().getMaxCount().toLong())
        }
    }

    /**
     * 功能：显示Toast提示，点击后通知刷新最新价格
     */
    fun showPriceChangeToast(s: String) {
        if (checkActivityUnavailable()) {
            return
        }
        // No toast is shown unless this activity is the current one.
        if (!HotelDetailViewUtils.isActivityCurrent(activity)) return
        val view: View = View.inflate(activity, R.layout.price_changed_tip_layout, null)
        view.findViewById<TextView>(R.id.view_tip).run{
            this.text = s
        }
        val hotelCustomToast = HotelCustomToast(activity, view)
        hotelCustomToast.setBackGroundDrawable(R.drawable.common_tip_bg)
        hotelCustomToast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0,
            HotelUtils.dip2px(activity, 68.0f))
        hotelCustomToast.setDuration(4000)
        hotelCustomToast.show()
        view.isClickable = true
        // A tap marks the model as fetching instead of refreshing, then lets the owner reload.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                HotelDetailPriceChangeModel.getInstance().setRefreshing(false)
                HotelDetailPriceChangeModel.getInstance().setFetching(true)
                // 点击Toast时刷新数据
                notifyCallback()
            }
        })
    }

    /**
     * 通知需要更新最新数据
     */
    private fun notifyCallback() {
        callback?.onRefresh()
    }


    /**
     * 检查Activity是否不可用
     */
    private fun checkActivityUnavailable(): Boolean{
        return activity == null || activity.isFinishing
    }


    /**
     * 功能：取消轮询，释放Handler
     */
    fun cancelRefresh() {
        // Removing all messages stops the loop, and setting the handler to null keeps a later
        // scheduleRefresh from restarting it.
        refreshHandler?.removeCallbacksAndMessages(null)
        refreshHandler = null
    }
}

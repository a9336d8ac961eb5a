/*
 * Fills in the recommendation and price area of a basic room row, choosing between two layouts.
 * When isYsxxAbHit passes for the hotel's oversea flag, a lazily made RoomInfoBinder binds the
 * price tip of the representative sub room, tvBookButton is hidden, and tv2 is hidden once a
 * defect value has text. Otherwise bindRecommendInfo shows the recommend text in tv2 and loads its
 * icon into tvBookButton through CtripImageLoader, then showDraweeHolder marks the icon's
 * DraweeHolder visible. The context, detailWrapper and showTotalRoomPrice inherited from
 * RoomInfoRenderer feed the binder.
 */
package ctrip.android.hotel.detail.view.room3

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.DraweeHolder
import ctrip.android.hotel.R
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel
import ctrip.business.imageloader.CtripImageLoader
import ctrip.foundation.util.StringUtil

class BasicRoomInfoHolder(context: Context?,
                          detailWrapper: HotelDetailWrapper?,
                          needTotalPriceI: Boolean) : RoomInfoRenderer(context, detailWrapper, needTotalPriceI) {

    private var roomRecommendHolder: RoomInfoBinder? = null

    fun bindRoom(view: View?, basicRoomViewModel: HotelBasicRoomViewModel?) {
        if (HotelDetailViewUtils.isYsxxAbHit(detailWrapper?.isOverseaHotel == true)) {
            // The binder is made on the first call and binds the price tip of each room after it.
            if (roomRecommendHolder == null) {
                roomRecommendHolder = RoomInfoBinder(null, context, detailWrapper, showTotalRoomPrice)
            }

            val roomInfoWrapper = basicRoomViewModel?.getRepresentSubRoom()
            val rightArrow = view?.findViewById<ImageView>(R.id.tvBookButton)
            rightArrow?.visibility = View.GONE
            roomRecommendHolder?.bindPriceTip(view, roomInfoWrapper)

            val defectValue = roomInfoWrapper?.getDefectValue(showTotalRoomPrice)
            // split always returns at least one element, so splitValue is non-empty whenever
            // defectValue has text. For example, "a b" gives ["a", "b"].
            val splitValue = if (!StringUtil.emptyOrNull(defectValue)) defectValue?.split(" ")?.toTypedArray() else null
            if (!splitValue.isNullOrEmpty()) {
                val textBubble = view?.findViewById<View>(R.id.tv2)
                if (textBubble is TextView) {
                    textBubble.visibility = View.GONE
                }
            }
        } else {
            bindRecommendInfo(view, basicRoomViewModel)
        }
    }

    private fun bindRecommendInfo(view: View?, basicRoomViewModel: HotelBasicRoomViewModel?) {
        val recommendLayout = view?.findViewById<View>(R.id.recommend_layout)
        val iconImg = view?.findViewById<ImageView>(R.id.tvBookButton)
        val infoText = view?.findViewById<TextView>(R.id.tv2)
        val info = basicRoomViewModel?.getRecommendInfo()
        val text = info?.value
        // When the text is null or empty the layout is hidden. The method then returns without
        // touching tv2 or the icon, so they keep whatever they showed before.
        recommendLayout?.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        if (TextUtils.isEmpty(text)) {
            return
        }

        //显示文案
        infoText?.text = text
        infoText?.visibility = View.VISIBLE
        iconImg?.visibility = View.VISIBLE

        //显示图标
        CtripImageLoader.getInstance().displayImage(info?.iConId, iconImg)
        showDraweeHolder(iconImg)
    }

    private fun showDraweeHolder(retImg: ImageView?) {
        if (null == retImg) {
            return
        }
        try {
            // Looks for a DraweeHolder stored as a tag under this view's id plus 1000. Any other
            // tag value is ignored.
            val value = retImg.getTag(retImg.id + 1000)
            if (value != null && value is DraweeHolder<*>) {
                val draHolder = value
                val drawable = draHolder.topLevelDrawable
                if (drawable != null) {
                    drawable.setVisible(true, true)
                }
                // Tells the holder that it is shown, so it treats its image as visible.
                draHolder.onVisibilityChange(true)
            }
        } catch (e: Exception) {
            HotelActionLogUtil.logCode("BasicRoomInfoHolder DRAWEEHOLDER exception")
        }
    }
}

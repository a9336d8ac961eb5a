/*
 * Shows a tip panel whose bullet rows come from a JSON array of strings read from the local hotel
 * database. onViewCreated finds the title, close button and item container and routes clicks on
 * the root and close views to dismissal. It then clears the container and calls addTipItems, which
 * builds one row per array entry through createTipItemView. Apart from the view references, the
 * fragment keeps no state.
 */
package ctrip.android.hotel.detail.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.base.component.CtripServiceFragment

import org.json.JSONArray

class HotelRecommendRoomTipFragment : CtripServiceFragment(), View.OnClickListener {

    var mRootView : View? = null

    var mTitle : TextView? = null

    var mCloseView : View? = null

    var mHotelDetailItem : LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = LayoutInflater.from(activity).inflate(R.layout.fragment_hotel_recommend_room_tip, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRootView =  view.findViewById<View>(R.id.hotel_recommend_room_tip_fragment_root_view)

        mTitle = view.findViewById(R.id.hotel_recommend_room_tip_title) as? TextView
        mCloseView = view.findViewById(R.id.hotel_recommend_room_tip_close)
        mHotelDetailItem = view.findViewById(R.id.hotel_recommend_room_tip_item_content) as? LinearLayout

        // Both the root view and the close view use this fragment's onClick, so tapping anywhere
        // on the root dismisses it, not only the close button.
        mRootView?.setOnClickListener(this)
        mCloseView?.setOnClickListener(this)
        mTitle?.setText("温馨提示")

        // Clearing first means the container ends up holding only the rows added below, even if
        // the layout already gave it children.
        mHotelDetailItem?.removeAllViews()
        addTipItems()
    }

    /**
     * 读取配置中的提示文案，逐条添加到 LinearLayout 中
     */
    private fun addTipItems() {
        // Any exception, such as stored text that is not a JSON array, is swallowed and leaves the
        // list empty. Rows added before a later failure stay.
        try {
            val str = HotelDBUtils.getCompatRemarkSpecialOfferByID("156020")
            val jsonArray = JSONArray(str)
            for (i in 0 until jsonArray.length()) {
                // optString converts non-string entries to text, so every entry gets a row. If
                // mHotelDetailItem is null, the row is built but not added.
                mHotelDetailItem?.addView(createTipItemView(jsonArray.optString(i)))
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 创建提示项视图
     */
    private fun createTipItemView(text: String): View {
        // With a null parent, the item root's layout attributes are not applied, and addView later
        // gives it default layout params.
        val itemView = LayoutInflater.from(activity).inflate(R.layout.hotel_recommend_room_tip_item, null, false)

        val bulletView = itemView.findViewById<View>(R.id.hotel_recommend_room_tip_item_bullet) as TextView
        val title = itemView.findViewById<View>(R.id.hotel_recommend_room_tip_item_title) as TextView

        bulletView.setText("•")
        title.setText(text)

        return itemView
    }

    override fun onClick(view: View?) {
        dismissSelf()
    }
}

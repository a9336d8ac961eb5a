/*
 * Shows a dialog-style fragment that lists notice lines taken from a JSON array in the local hotel
 * database, with a confirm button that dismisses it. onCreateView calls initData before inflating,
 * so mNoticeArray is parsed by the time onViewCreated runs setupViews. setupViews gives the
 * container, the confirm button and the content area backgrounds built in code, then adds one row
 * for each non-empty string entry. If the stored text is empty or is not valid JSON, no rows are
 * added.
 */
package ctrip.android.hotel.detail.view.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.view.common.drawable.DrawableFactory
import ctrip.base.component.CtripServiceFragment
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

import org.json.JSONArray

class MultiNightRecommendNoticeDialog : CtripServiceFragment() {

    private var mContainerView : View? = null

    private var mConfirmView : TextView? = null

    private var mBottomView : View? = null

    private var mNoticeList : LinearLayout? = null

    /**
     * Holds the parsed notice entries. Only initData writes it, and setupViews reads it.
     */
    private var mNoticeArray : JSONArray? = null


    fun initData() {
        val str = HotelDBUtils.getCompatRemarkSpecialOfferByID("156020")
        // Returning early on empty text leaves mNoticeArray unchanged, which is null on first
        // creation.
        if (StringUtil.emptyOrNull(str)) {
            return
        }
        // A parse failure stores null, so setupViews returns before the row loop instead of
        // throwing.
        mNoticeArray = try {
            JSONArray(str)
        } catch (e: Exception) {
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Parsing before inflation keeps this ordering safe, because setupViews in onViewCreated
        // depends on the array already being set.
        initData()
        return View.inflate(context, R.layout.hotel_multinight_recommend_notice_dialog, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }

    private fun setupViews(view: View?) {
        mContainerView = view?.findViewById(R.id.multiday_recommend_notice_container)
        // The container gets a white oval shape, while the confirm button and content area below
        // use rounded rectangles.
        mContainerView?.setBackground(createOvalBackground())

        mConfirmView = view?.findViewById(R.id.multiday_recommend_notice_btn_confirm)
        mConfirmView?.setBackground(createBlueRoundedBackground())

        mConfirmView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismissSelf()
            }
        })

        mBottomView = view?.findViewById(R.id.ll_content)
        mBottomView?.setBackground(createWhiteRoundedBackground())

        mNoticeList = view?.findViewById(R.id.multiday_recommend_notice_list)

        // Returning here skips only the rows; the backgrounds and the confirm listener above are
        // already in place.
        val offerJumpJSONArray = mNoticeArray ?: return

        val count = offerJumpJSONArray?.length()
        if (count != null && count > 0) {
            for (i in 0 until count) {
                // Only String entries become rows. For example, with ["a", 3, ""], only "a" is
                // shown: 3 fails this type check and "" is rejected by the empty check below.
                if (mNoticeArray!!.get(i) is String) {
                    val noticeText = mNoticeArray!!.get(i) as String
                    if (!StringUtil.emptyOrNull(noticeText)) {
                        // Each row is inflated without a parent, gets its text in tv_tip and is
                        // appended in array order.
                        val noticeItem = View.inflate(activity, R.layout.hotel_multinight_recommend_notice_dialog_item, null)
                        val title = noticeItem.findViewById<TextView>(R.id.tv_tip)
                        title?.setText(noticeText)
                        mNoticeList?.addView(noticeItem)
                    }
                }
            }
        }
    }

    /**
     * 创建圆形背景 Drawable
     */
    private fun createOvalBackground(): Drawable {
        val drawable = GradientDrawable()
        drawable.setShape(GradientDrawable.OVAL)
        drawable.setColor(Color.parseColor("#ffffff"))
        return drawable
    }

    /**
     * 创建蓝色圆角背景 Drawable
     */
    private fun createBlueRoundedBackground(): Drawable {
        // All four corners get the same 8dp radius, converted to pixels for the device's screen
        // density.
        return DrawableFactory.ShapeDrawableBuilder().apply {
            setSolidColor(Color.parseColor("#0086f6"))
            setTopLeftRadius(DeviceUtil.getPixelFromDip(8f))
            setTopRightRadius(DeviceUtil.getPixelFromDip(8f))
            setBottomLeftRadius(DeviceUtil.getPixelFromDip(8f))
            setBottomRightRadius(DeviceUtil.getPixelFromDip(8f))
        }.build()
    }

    /**
     * 创建白色圆角背景 Drawable
     */
    private fun createWhiteRoundedBackground(): Drawable {
        // This is the same rounded shape as the confirm button but filled white, and it is used
        // behind the ll_content area.
        return DrawableFactory.ShapeDrawableBuilder().apply {
            setSolidColor(Color.parseColor("#ffffff"))
            setTopLeftRadius(DeviceUtil.getPixelFromDip(8f))
            setTopRightRadius(DeviceUtil.getPixelFromDip(8f))
            setBottomLeftRadius(DeviceUtil.getPixelFromDip(8f))
            setBottomRightRadius(DeviceUtil.getPixelFromDip(8f))
        }.build()
    }
}

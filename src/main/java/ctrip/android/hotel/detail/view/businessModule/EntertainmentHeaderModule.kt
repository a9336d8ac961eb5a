/*
 * Adds a header for nearby entertainment to the detail list. onPageBound creates the holder and an
 * empty adapter whose header is hidden while the list is empty. onResponse then shows the header
 * only when the wrapper has food, sight or shopping items. The header creator reuses the holder's
 * header view, or inflates one and stores it in the holder, and pushes detailWrapper into the
 * holder when asked to handle the header.
 */
package ctrip.android.hotel.detail.view.businessModule

import android.content.Context
import android.view.View
import ctrip.android.basebusiness.sotp.models.ResponseModel
import ctrip.android.hotel.detail.view.base.HotelAroundEntertainmentHolder
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.view.common.widget.AdapterInfo

class EntertainmentHeaderModule : HotelDetailModule() {
    private var contentView: HotelAroundEntertainmentHolder? = null
    private val flag = 0x70000005


     fun getContentView(): HotelAroundEntertainmentHolder? = contentView

    override fun onPageBound() {
        if (isDetached) return
        contentView = HotelAroundEntertainmentHolder(activity)

        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(
                activity, object : AdapterInfo.HeaderCreator("Test") {
            override fun onCreateHeaderView(): View? {
                // Reuses the view the holder already stores. Otherwise it inflates the layout
                // once, saves it in the holder with setHeader and returns it.
                val hotelDetailEntertainmentHeaderView: View = this@EntertainmentHeaderModule.getContentView()?.header
                    ?: return View.inflate(activity as Context?, R.layout.hotel_detail_entertainment_header_view, null).let {
                        this@EntertainmentHeaderModule.getContentView()?.setHeader(it)
                        it
                    }
                return hotelDetailEntertainmentHeaderView
            }

            override fun onCreatePinnedHeaderView(): View? {
                return null
            }

            override fun handleHeader(adapterInfo: AdapterInfo) {
                // Skips the data push until a header view exists and a wrapper is present.
                if (mAdapterInfo.mHeaderView == null || detailWrapper == null) return
                this@EntertainmentHeaderModule.getContentView()?.setData(detailWrapper)
            }
        }, false)

        // Keeps the header hidden until a response shows there is entertainment data.
        adapterInfo.mShowHeaderWhenEmpty = false
    }

    override fun onResponse(requestCode: Int, token: String, responseModel: ResponseModel, isSuccess: Boolean) {
        if (isDetached || detailWrapper == null || pageContext.fragmentCallback == null) return
        // Runs for every response, whatever the requestCode. This recomputes visibility each time
        // the wrapper may have changed.
        adapterInfo.mShowHeaderWhenEmpty = hasEntertainmentItems()
    }

    /**
     * 判断住酒店否有娱乐数据列表
     *
     * @return 是否有数据
     */
    private fun hasEntertainmentItems(): Boolean {
        // Returns true if at least one of the three entertainment lists is non-empty.
        return if (!isAvailable || detailWrapper == null) false else (CollectionUtils.isNotEmpty(detailWrapper.entertainmentFoodList)
                || CollectionUtils.isNotEmpty(detailWrapper.entertainmentTravelSiteList)
                || CollectionUtils.isNotEmpty(detailWrapper.entertainmentShoppingList))
    }

}

package ctrip.android.hotel.detail.view.room2

import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter
import ctrip.android.hotel.view.common.widget.AdapterInfo

class GroupListRefresher {
    var adapterInfo: AdapterInfo? = null
    var adapter: GroupListAdapter? = null
    var subAdapter: GroupListAdapter? = null
    var detailWrapper: HotelDetailWrapper? = null

    fun refresh() {
        adapterInfo?.run {
            // mShow goes false while the recommended room list is still loading, and back to true
            // once it has finished.
            mShow = detailWrapper?.isRecommendRoomListServiceLoading != true
        }
        adapter?.notifyDataSetChanged()
        subAdapter?.notifyDataSetChanged()
    }
}

/*
 * Adds a room-list header that appears only while the room filter tree has a selected leaf whose
 * characterCode is "23|22". Clicking the header container deselects that leaf and asks the
 * fragment callback to refilter rooms. The header has no pinned view, and handleHeader does
 * nothing.
 */
package ctrip.android.hotel.detail.view.businessModule

import android.view.View
import ctrip.android.hotel.view.common.widget.AdapterInfo

/**
 * Header whose click clears the selected "23|22" room filter node and refreshes the room list.
 */

class RoomFilterHeaderModule2: HotelDetailModule() {

    private var headerView: View? = null

    override fun canAttach(): Boolean {
        return detailWrapper?.roomFilterRoot?.selectedLeafNodes?.find { it?.characterCode == "23|22" } != null
    }

    override fun onPageBound() {
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(activity, object: AdapterInfo.HeaderCreator("") {
            override fun onCreateHeaderView(): View? {
                // The inflated view is tagged "header". The click listener goes on its
                // header_container child, which is bound only when that child is found.
                val ret = headerView ?: activity?.layoutInflater?.inflate(R.layout.fragment_room_filter_header_holder, null, false)
                ret?.tag = "header"
                ret?.run {
                    findViewById<View>(R.id.header_container).let {
                        if (it is View) {
                            val container = it
                            container.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // The leaf is deselected before requestRoomFilter runs, so the
                                    // refilter sees the cleared selection. If no matching leaf is
                                    // selected, only the refilter runs.
                                    detailWrapper?.roomFilterRoot?.selectedLeafNodes?.find {
                                        it?.characterCode == "23|22"
                                    }?.requestSelect(false) // make selection false

                                    pageContext.fragmentCallback.requestRoomFilter()
                                }
                            })
                        }
                    }
                }
                return ret;
            }

            override fun onCreatePinnedHeaderView(): View? {
                return null;
            }


            override fun handleHeader(adapterInfo: AdapterInfo) {
            }

        }, false)
    }

}

/*
 * Makes the holder's item list jump back to its first item whenever a tab is selected. When
 * ASMUtils returns an interface for this call, the call is forwarded there and no scroll happens.
 */
package ctrip.android.hotel.detail.view.base

import android.view.View

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.detail.view.base.HotelAroundEntertainmentHolder.HotelAroundPageHolder
import ctrip.android.hotel.view.common.widget.carousel.TabsLayout

class TabSelectScrollListener(private val holder: HotelAroundPageHolder) :
    TabsLayout.OnTabSelectedListener {
    override fun onTabSelected(tabView: View?, position: Int) {
        if (ASMUtils.getInterface("b1752c88ecd3fb78f75486a10598bcb6", 1) != null) {
            ASMUtils.getInterface("b1752c88ecd3fb78f75486a10598bcb6", 1)
                .accessFunc(1, arrayOf(tabView, position), this)
            return
        }
        holder.itemList.scrollToPosition(0)
    }
}

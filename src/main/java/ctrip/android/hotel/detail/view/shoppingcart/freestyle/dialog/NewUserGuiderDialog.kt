package ctrip.android.hotel.detail.view.shoppingcart.freestyle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import ctrip.android.hotel.view.common.view.HotelBaseFragment

/**
 * First-use guide of the free-style shopping cart: a dimmed layer over the page. Its hosts add it
 * to the back stack under its class name; a tap pops it.
 */
class NewUserGuiderDialog : HotelBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layer = FrameLayout(inflater.context)
        layer.setBackgroundColor(0x99000000.toInt())
        layer.setOnClickListener {
            if (isAdded) {
                parentFragmentManager.popBackStack()
            }
        }
        return layer
    }

    override fun onViewCreateCompleted() {
    }
}

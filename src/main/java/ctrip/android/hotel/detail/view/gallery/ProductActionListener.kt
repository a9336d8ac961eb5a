/*
 * Callbacks for taps on a gallery card, by index or as a request for more.
 */
package ctrip.android.hotel.detail.view.gallery

/**
 * 商品事件
 */
interface ProductActionListener {

    fun onItemClick(index: Int)
    fun onMoreClick()
}

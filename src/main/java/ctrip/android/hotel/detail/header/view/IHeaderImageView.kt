/*
 * Callback the header view uses to hand off a pull-to-refresh gesture.
 */
package ctrip.android.hotel.detail.header.view

interface IHeaderImageView {
    fun onPullRefresh()
}

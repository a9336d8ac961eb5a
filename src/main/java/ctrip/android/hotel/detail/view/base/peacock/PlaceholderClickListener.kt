/*
 * A private no-op click listener; every click does nothing.
 */
package ctrip.android.hotel.detail.view.base.peacock

import android.view.View

private object PlaceholderClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}

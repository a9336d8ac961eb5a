/*
 * A private no-op click listener that ignores every click.
 */
package ctrip.android.hotel.detail.view.base.peacock

import android.view.View

private object FallbackClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}

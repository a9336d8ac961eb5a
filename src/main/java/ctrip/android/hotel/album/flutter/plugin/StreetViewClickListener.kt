/*
 * A dialog button listener that opens the hotel/go_street_view Bus route with the activity and a
 * URL. The URL is read from a shared Ref at click time, so a value set after the dialog is built
 * is still used.
 */
package ctrip.android.hotel.album.flutter.plugin

import android.app.Activity
import android.content.DialogInterface
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.bus.Bus
import kotlin.jvm.internal.Ref

class StreetViewClickListener(private val activity: Activity,private val urlRef: Ref.ObjectRef<String?>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (ASMUtils.getInterface("74df5913c05cb5e994b102d029d5279f", 1) != null) {
            ASMUtils.getInterface("74df5913c05cb5e994b102d029d5279f", 1)
                    .accessFunc(1, arrayOf<Any?>(dialog, which), this)
            return
        }
        // The which index is not used here, so any button wired to this listener opens the same
        // route; a null URL is passed as it is.
        Bus.callData(activity, "hotel/go_street_view", urlRef.element)
    }

}

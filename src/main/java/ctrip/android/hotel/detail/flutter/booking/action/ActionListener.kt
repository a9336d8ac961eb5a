/*
 * Callback run with a booking action's context, which may be null.
 */
package ctrip.android.hotel.detail.flutter.booking.action

interface ActionListener {

    fun onAction(actionContext: ActionContext?)
}

/*
 * Contract for anything that reports a yes-or-no result from check.
 */
package ctrip.android.hotel.detail.view

interface Condition {
    fun check(): Boolean
}

/*
 * Acts as an ArrayList of bullet-screen items whose lookup, size and removal calls can each be
 * redirected: every override asks ASMUtils.getInterface for a dispatcher under one key with its
 * own index, and runs the normal ArrayList behavior only when none is returned. Methods such as
 * add and get are inherited unchanged.
 */
package ctrip.android.hotel.detail.view.base.peacock

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.contract.model.HotelBulletScreenItem

class BulletScreenItemList : ArrayList<HotelBulletScreenItem>() {

    override fun contains(element: HotelBulletScreenItem): Boolean {
        val patch = ASMUtils.getInterface("dc1501b8af4017f2f7a24027b767bac3", 3)
        // The dispatcher's result is cast straight to Boolean, so it has to return one.
        return if (patch != null) patch.accessFunc(3, arrayOf(element), this) as Boolean else super.contains(element)
    }

    override val size: Int
        get() = ASMUtils.getInterface("dc1501b8af4017f2f7a24027b767bac3", 11)?.let {
            it.accessFunc(11, arrayOf(), this) as Int
        } ?: super.size

    override fun indexOf(element: HotelBulletScreenItem): Int = ASMUtils.getInterface("dc1501b8af4017f2f7a24027b767bac3", 7)?.let {
        it.accessFunc(7, arrayOf(element), this) as Int
    } ?: super.indexOf(element)

    override fun lastIndexOf(element: HotelBulletScreenItem): Int = ASMUtils.getInterface("dc1501b8af4017f2f7a24027b767bac3", 9)?.let {
        it.accessFunc(9, arrayOf(element), this) as Int
    } ?: super.lastIndexOf(element)

    /**
     * For example, removeAt(2) with no dispatcher removes and returns the third item and shifts
     * later items down by one.
     */
    override fun removeAt(index: Int): HotelBulletScreenItem = ASMUtils.getInterface("dc1501b8af4017f2f7a24027b767bac3", 5)?.let {
        it.accessFunc(5, arrayOf(index), this) as HotelBulletScreenItem
    } ?: super.removeAt(index)


    /**
     * This is the object form of removal, separate from removeAt(index), and is dispatched under
     * its own index 1.
     */
    override fun remove(element: HotelBulletScreenItem): Boolean = ASMUtils.getInterface("dc1501b8af4017f2f7a24027b767bac3", 1)?.let {
        it.accessFunc(1, arrayOf(element), this) as Boolean
    } ?: super.remove(element)
}

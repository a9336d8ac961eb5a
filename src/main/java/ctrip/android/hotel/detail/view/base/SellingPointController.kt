/*
 * Drives a tappable bottom picture on a hotel detail screen: bindView finds the ImageView and
 * registers this controller as its click listener, showBottomPic reads an image address from a
 * stored remark and loads it into that view, and onClick opens a selling-point popup fragment over
 * the activity content. Callers must call bindView before showBottomPic, and setCurrentFragment
 * before any tap; setDetailWrapper only steers which remark is read. Every public method first
 * asks ASMUtils.getInterface for a dispatcher under the same key and its own index; when one
 * exists, the call and its arguments go there and the local body is skipped.
 */
package ctrip.android.hotel.detail.view.base

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.R
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.view.HotelSellingPointPopUpFragment

/**
 * isOversea goes only to the popup, while the picture choice reads isOverseaHotel from the
 * wrapper, so the two flags can differ.
 */
class SellingPointController(private val isOversea: Boolean) : View.OnClickListener {
    private var rootView: View? = null
    private var iconView: ImageView? = null
    private var currentFragment: Fragment? = null
    private var detailWrapper: HotelDetailWrapper? = null

    fun getRootView(): View? {
        val patch = ASMUtils.getInterface("6d4fb9b33bfda194a3f9dbfa240260ac", 1)
        if (patch != null) {
            return patch.accessFunc(1, arrayOf(), this) as View?
        }
        return rootView
    }

    fun bindView(view: View?) {
        if (ASMUtils.getInterface("6d4fb9b33bfda194a3f9dbfa240260ac", 2) != null) {
            ASMUtils.getInterface("6d4fb9b33bfda194a3f9dbfa240260ac", 2).accessFunc(2, arrayOf(
                    view), this)
            return
        }
        // A null view leaves earlier bindings unchanged, so a later showBottomPic still targets
        // the previously bound iconView.
        if (view == null) {
            return
        }
        rootView = view
        iconView = view.findViewById<View>(R.id.bottom_pic_view) as ImageView
        // Taps on the picture reach onClick below; rootView itself gets no listener.
        iconView!!.setOnClickListener(this)
    }

    fun setCurrentFragment(currentFragment: Fragment) {
        if (ASMUtils.getInterface("6d4fb9b33bfda194a3f9dbfa240260ac", 3) != null) {
            ASMUtils.getInterface("6d4fb9b33bfda194a3f9dbfa240260ac", 3).accessFunc(3, arrayOf(
                    currentFragment), this)
            return
        }
        this.currentFragment = currentFragment
    }

    fun setDetailWrapper(cacheBean: HotelDetailWrapper) {
        if (ASMUtils.getInterface("6d4fb9b33bfda194a3f9dbfa240260ac", 4) != null) {
            ASMUtils.getInterface("6d4fb9b33bfda194a3f9dbfa240260ac", 4).accessFunc(4, arrayOf(
                    cacheBean), this)
            return
        }
        detailWrapper = cacheBean
    }

    fun showBottomPic() {
        if (ASMUtils.getInterface("6d4fb9b33bfda194a3f9dbfa240260ac", 5) != null) {
            ASMUtils.getInterface("6d4fb9b33bfda194a3f9dbfa240260ac", 5).accessFunc(5, arrayOf(), this)
            return
        }
        // remark ids of the bottom picture for overseas and domestic hotels
        if (detailWrapper != null && detailWrapper!!.isOverseaHotel) {
            bottomPicUrl = HotelDBUtils.getCompatRemarkSpecialOfferByID(157000.toString())
        } else {
            bottomPicUrl = HotelDBUtils.getCompatRemarkSpecialOfferByID(157003.toString())
        }
        HotelUtils.showDynamicImageView_Ex(iconView, bottomPicUrl, 0)
    }

    override fun onClick(v: View) {
        if (ASMUtils.getInterface("6d4fb9b33bfda194a3f9dbfa240260ac", 6) != null) {
            ASMUtils.getInterface("6d4fb9b33bfda194a3f9dbfa240260ac", 6).accessFunc(6, arrayOf<Any>(v),
                    this)
            return
        }
        HotelActionLogUtil.logCode("c_hotel_order_sellingpoint_click")
        // With no fragment set, or a fragment no longer attached to an activity, activityView is
        // null and the tap does nothing beyond the log call above.
        val activityView = currentFragment?.activity
                ?.findViewById<View>(android.R.id.content)
        // The simple class name serves as both the fragment tag and the back-stack entry name, so
        // pressing Back pops this popup again.
        val strTag = HotelSellingPointPopUpFragment::class.java.simpleName
        if (activityView != null) {
            val fragmentPoint: HotelSellingPointPopUpFragment? = HotelSellingPointPopUpFragment
                    .newInstance(currentFragment!!.activity!!, activityView, isOversea)
            fragmentPoint!!.setIsShowFloatingBackGroundView(true)
            val manager: FragmentManager? = currentFragment!!.fragmentManager
            val fragmentTransaction: FragmentTransaction? = manager!!.beginTransaction()
            // The four animations are enter, exit, pop enter and pop exit, so showing and popping
            // reuse the same pair.
            fragmentTransaction!!.setCustomAnimations(
                    R.anim.hotel_star_show, R.anim.hotel_star_disappear,
                    R.anim.hotel_star_show, R.anim.hotel_star_disappear)
            fragmentTransaction!!.add(android.R.id.content, fragmentPoint, strTag)
            fragmentTransaction!!.addToBackStack(strTag)
            // Committing after the activity state is saved is allowed here, at the cost of the
            // transaction being lost if that state is restored.
            fragmentTransaction!!.commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Companion storage means one value shared by every controller instance; each
         * showBottomPic overwrites it just before handing it to HotelUtils.
         */
        private var bottomPicUrl: String = ""
    }
}

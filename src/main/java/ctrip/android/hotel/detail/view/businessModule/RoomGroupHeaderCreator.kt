/*
 * Builds the header that switches a room list between a short view and a full view. The header
 * view is inflated once and cached on RoomCompensationModule, which also stores the attached flag
 * read by both handleHeader and the click listener. handleHeader draws the label for the current
 * flag and installs RoomToggleClickListener. A click flips the flag, updates the label and arrow,
 * and logs the action. It then resizes the room adapter with the module's room count and refreshes
 * the list adapter. Each method first asks ASMUtils for an interface under its key and index, and
 * skips its own body when one is returned.
 */
package ctrip.android.hotel.detail.view.businessModule

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils
import ctrip.android.hotel.view.common.widget.AdapterInfo
import ctrip.business.util.DeviceInfoUtil

/**
 * The header key passed to the base class is the sequence text, or null when sequence is null.
 * module supplies the activity, the cached view and the toggle state shared with the click
 * listener.
 */
class RoomGroupHeaderCreator(
    val module: RoomCompensationModule,
    val roomAdapter: BaseRoomAdapter,
    val adapter: GroupListAdapter?,
    sequence: CharSequence?
) : AdapterInfo.HeaderCreator(sequence?.toString()) {
    override fun onCreateHeaderView(): View? {
        if (ASMUtils.getInterface("4471f55da7c34c545fc758613d02cbfd", 1) != null) {
            return ASMUtils.getInterface("4471f55da7c34c545fc758613d02cbfd", 1)
                .accessFunc(1, arrayOf(), this) as View?;
        }
        // Inflates only when the module holds no cached view, so every later call returns that
        // same instance.
        if (RoomCompensationModule.getStickyView(module) == null) {
            RoomCompensationModule.setStickyView(
                module,
                LayoutInflater.from(module.activity2).inflate(R.layout.hotel_detail_invoice_room_header, null, false)
            )
        }
        return RoomCompensationModule.getStickyView(module)
    }

    override fun onCreatePinnedHeaderView(): View? {
        if (ASMUtils.getInterface("4471f55da7c34c545fc758613d02cbfd", 2) != null) {
            return ASMUtils.getInterface("4471f55da7c34c545fc758613d02cbfd", 2)
                .accessFunc(2, arrayOf(), this) as View?;
        }
        // No pinned header is built for this group.
        return null
    }

    override fun handleHeader(adapterInfo: AdapterInfo?) {
        if (ASMUtils.getInterface("4471f55da7c34c545fc758613d02cbfd", 3) != null) {
            ASMUtils.getInterface("4471f55da7c34c545fc758613d02cbfd", 3)
                .accessFunc(3, arrayOf(adapterInfo), this);
            return;
        }
        // Without adapter info or a header view there is nothing to draw, so the call returns
        // early.
        if (null == adapterInfo) {
            return
        }
        val headerView = adapterInfo.mHeaderView ?: return
        // Null if the header layout has no view with this id; every later use goes through safe
        // calls.
        val textView = headerView.findViewById<TextView>(R.id.show_compensation_room_id)
        // Renders the flag as it stands, without flipping it: attached gives an up arrow with the
        // collapse label, otherwise a down arrow with the view-all-rooms label.
        if (RoomCompensationModule.isHeaderAttached(module)) {
            val drawable = module.activity2.resources.getDrawable(R.drawable.detail_arrow_up)
            //这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(12f), DeviceInfoUtil.getPixelFromDip(12f))
            drawable.setTint(Color.parseColor("#999999"))
            textView?.setCompoundDrawables(null, null, drawable, null)
            textView?.text = "收起"
        } else {
            val drawable = module.activity2.resources.getDrawable(R.drawable.detail_arrow_down)
            //这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(12f), DeviceInfoUtil.getPixelFromDip(12f))
            drawable.setTint(Color.parseColor("#999999"));
            textView?.setCompoundDrawables(null, null, drawable, null)
            textView?.text = "查看全部房型"
        }
        // A new listener is set on each call, replacing the previous one, and it keeps this
        // adapterInfo.
        headerView.setOnClickListener(RoomToggleClickListener(textView, this, adapterInfo))
        // Then removes any compound drawable from the label and gives it 12dp by 6.5dp padding
        // with the drawable from HotelDrawableUtils as background.
        val drawable = HotelDrawableUtils.build_r4_stroke_0086f6()
        textView?.setCompoundDrawables(null, null, null, null)
        textView?.setPadding(
            DeviceInfoUtil.getPixelFromDip(12f),
            DeviceInfoUtil.getPixelFromDip(6.5f),
            DeviceInfoUtil.getPixelFromDip(12f),
            DeviceInfoUtil.getPixelFromDip(6.5f)
        )
        textView?.background = drawable
        // The whole header gets a white background.
        adapterInfo.mHeaderView?.setBackgroundColor(Color.parseColor("#ffffff"))
    }
    override fun handlePinnedHeader(adapterInfo: AdapterInfo?) {
        // After offering the call to ASMUtils, this method does nothing more.
        if (ASMUtils.getInterface("4471f55da7c34c545fc758613d02cbfd", 4) != null) {
            ASMUtils.getInterface("4471f55da7c34c545fc758613d02cbfd", 4)
                .accessFunc(4, arrayOf<Any?>(adapterInfo), this) ;
        }
    }
    /**
     * Holds the label and the creator, so a click can reach the module's shared flag and both
     * adapters.
     */
    class RoomToggleClickListener(
        private val textView: TextView?,
        private val headerCreator: RoomGroupHeaderCreator,
        private val adapterInfo: AdapterInfo
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (ASMUtils.getInterface("9867385e0c5d1dc8c574aa6cd24994fd", 1) != null) {
                ASMUtils.getInterface("9867385e0c5d1dc8c574aa6cd24994fd", 1)
                    .accessFunc(1, arrayOf(v), this) ;
                return;
            }
            // The flip comes first, so the branch below acts on the new value: false becomes true
            // and shows the collapse label, true becomes false and shows the view-all label.
            RoomCompensationModule.setHeaderAttached(headerCreator.module, !RoomCompensationModule.isHeaderAttached(headerCreator.module))
            if (RoomCompensationModule.isHeaderAttached(headerCreator.module)) {
                HotelActionLogUtil.logCode("c_otherRoom_remain_down")
                val drawable =
                    headerCreator.module.activity2.resources.getDrawable(R.drawable.detail_arrow_up)
                //这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(12f), DeviceInfoUtil.getPixelFromDip(12f))
                drawable.setTint(Color.parseColor("#999999"))
                textView?.setCompoundDrawables(null, null, drawable, null)
                textView?.text = "收起"
            } else {
                HotelActionLogUtil.logCode("c_otherRoom_remain_up")
                val drawable =
                    headerCreator.module.activity2.resources.getDrawable(R.drawable.detail_arrow_down)
                //这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(12f), DeviceInfoUtil.getPixelFromDip(12f))
                drawable.setTint(Color.parseColor("#999999"))
                textView?.setCompoundDrawables(null, null, drawable, null)
                textView?.text = "查看全部房型"
                // Only the change back to false calls the module's onExpanded.
                headerCreator.module.onExpanded()
            }
            // Runs for both directions: the room adapter's limit is read from the module after the
            // flip, then the list adapter redraws if present.
            headerCreator.roomAdapter.setMaxCount(RoomCompensationModule.getRoomCount(headerCreator.module))
            if (headerCreator.adapter != null) {
                headerCreator.adapter.notifyDataSetChanged()
            }
        }
    }
}

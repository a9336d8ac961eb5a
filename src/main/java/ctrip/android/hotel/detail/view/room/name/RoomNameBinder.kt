/*
 * Renders a room's display name into a TextView as a spannable string. The text is the base room
 * id or the base room name, depending on isSecondFloorSwitchOn, followed by small tag icons, and a
 * family icon is placed over leading placeholder spaces when loading completes. bindRoomName
 * caches the built text and the id/name choice on the view model so a later bind with the same
 * choice reuses it. FamilyIconLoadListener holds that same builder and sets an image span into it
 * when the bitmap arrives. Every method first checks ASMUtils for a handler and, if one exists,
 * delegates to it and skips its own body.
 */
package ctrip.android.hotel.detail.view.room.name

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.view.room3.RoomInfoRenderer
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.route.openurl.HotelStaticUrlManager
import ctrip.android.hotel.view.common.widget.HotelImageSpan
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.listener.ImageLoadListener
import ctrip.business.util.DeviceInfoUtil

class RoomNameBinder(
    context: Context?, detailCacheBean: HotelDetailWrapper?,
    isShowTotalRoomPrice: Boolean
) : RoomInfoRenderer(context, detailCacheBean, isShowTotalRoomPrice) {

    /**
     * 填充房型名
     *
     * @param vm             HotelBasicRoomViewModel
     * @param txtRoomDesc TextView
     */
    fun bindRoomName(vm: HotelBasicRoomViewModel?, txtRoomDesc: TextView?) {
        // When ASMUtils supplies a handler for index 1, it receives vm and txtRoomDesc, and none
        // of the rendering below runs.
        if (ASMUtils.getInterface("affd7b55dd23e5eba5c83fd3a6bf7356", 1) != null) {
            ASMUtils.getInterface("affd7b55dd23e5eba5c83fd3a6bf7356", 1)
                .accessFunc(1, arrayOf(vm, txtRoomDesc), this)
            return
        }
        // 从 VM 里面取出上次填充的房型名，复用 VM 里面的房型字符串模板进行填充，减少重复计算
        val cachedRoomName = vm?.cachedRoomName
        val isShowRoomId = isSecondFloorSwitchOn()
        // Reuse only holds if the cached text was built with the same id/name choice. For example,
        // text cached with isShowRoomID false forces a rebuild once the switch is on; the choice
        // is recorded through vm.isShowRoomID(...) when caching.
        if (vm != null && cachedRoomName != null && vm.isShowRoomID == isShowRoomId) {
            txtRoomDesc?.text = cachedRoomName
            // The cache path returns before the full-room colouring at the end of the method, so
            // the gray colour has to be applied here as well.
            if (vm.isFull) txtRoomDesc?.setTextColor(Color.parseColor("#999999"))
            return
        }
        // Starts from the adapter-wide flag, but isOverseaHotel overrides it whenever
        // detailWrapper is present.
        var forceShowDiscount = BaseRoomAdapter.forceShowDiscount
        val commentWrapper = detailWrapper
        if( commentWrapper != null){
            forceShowDiscount= commentWrapper.isOverseaHotel
        }
        if (vm != null && vm.isParentChildIcon) {
            // Three spaces reserve the spot for the family icon at offset 0. The listener writes
            // its span into this same ssb object, which is also cached and set on the TextView, so
            // the icon ends up in that text whenever loading completes.
            val placeholder = "   "
            val ssb = SpannableStringBuilder(placeholder)
            CtripImageLoader.getInstance().loadBitmap(
                HotelStaticUrlManager.getInstance().getUrl("hotel_detail_family_before_room_name"),
                FamilyIconLoadListener(ssb, 0, placeholder)
            )
            ssb.append(if (isShowRoomId) "${vm.baseRoomId}" else vm.baseRoomName)
            HotelDetailViewUtils.appendSmallTagIcon(ssb, context, forceShowDiscount, vm.isFull)
            txtRoomDesc?.gravity = Gravity.CENTER_VERTICAL
            // The text is cached before it is set, and the id/name choice is stored alongside it
            // for the reuse check on the next call.
            vm.cacheRoomName(ssb)
            vm.isShowRoomID(isShowRoomId)
            txtRoomDesc?.text = ssb
        } else {
            // Same as the family branch but without the placeholder. Every vm access is null-safe,
            // so a null vm still sets text and counts as not full.
            val originName = if (isShowRoomId) "${vm?.baseRoomId}" else vm?.baseRoomName
            val ssb = SpannableStringBuilder(originName)
            HotelDetailViewUtils.appendSmallTagIcon(ssb, context, forceShowDiscount, vm?.isFull == true)
            txtRoomDesc?.gravity = Gravity.CENTER_VERTICAL
            vm?.cacheRoomName(ssb)
            vm?.isShowRoomID(isShowRoomId)
            txtRoomDesc?.text = ssb
        }
        if (vm != null && vm.isFull) txtRoomDesc?.setTextColor(Color.parseColor("#999999"))
    }

    /**
     * Holds the builder, the start offset and the placeholder whose characters the icon span
     * covers. Both builder and placeholder must be non-null by the time loading completes, or the
     * !! checks throw.
     */
    class FamilyIconLoadListener(
        private val builder: SpannableStringBuilder?,
        private val start: Int,
        private val placeholder: String?
    ) : ImageLoadListener {
        /**
         * Start and failure do nothing beyond the handler dispatch, so a failed load leaves the
         * placeholder spaces as plain text.
         */
        override fun onLoadingStarted(s: String?, imageView: ImageView?) {
            if (ASMUtils.getInterface("1dd928ed1dc45eb370926e4d4ae952a8", 1) != null) {
                ASMUtils.getInterface("1dd928ed1dc45eb370926e4d4ae952a8", 1)
                    .accessFunc(1, arrayOf(s, imageView), this)
            }
        }

        override fun onLoadingFailed(s: String?, imageView: ImageView?, throwable: Throwable?) {
            if (ASMUtils.getInterface("1dd928ed1dc45eb370926e4d4ae952a8", 2) != null) {
                ASMUtils.getInterface("1dd928ed1dc45eb370926e4d4ae952a8", 2)
                    .accessFunc(2, arrayOf(s, imageView, throwable), this)
            }
        }

        override fun onLoadingComplete(s: String?, imageView: ImageView?, bitmap: Bitmap?) {
            if (ASMUtils.getInterface("1dd928ed1dc45eb370926e4d4ae952a8", 3) != null) {
                ASMUtils.getInterface("1dd928ed1dc45eb370926e4d4ae952a8", 3)
                    .accessFunc(3, arrayOf(s, imageView, bitmap), this)
                return
            }
            // The drawable is bounded to 39 by 16 dp converted to pixels, whatever the bitmap's
            // own size.
            val bitmapDrawable = BitmapDrawable(bitmap)
            bitmapDrawable.setBounds(
                0, 0, DeviceInfoUtil.getPixelFromDip(39.0f), DeviceInfoUtil.getPixelFromDip(16.0f)
            )
            val imageSpan = HotelImageSpan(bitmapDrawable)
            // The span end is start plus placeholder length minus one, exclusive. With start 0 and
            // three spaces it ends at 2, so it covers characters 0 and 1.
            builder!!.setSpan(
                imageSpan, start, start
                        + placeholder!!.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

/*
 * Binds the picture side of a room row (room image, image count badge, encrypted room id, image
 * label and one sales tag). It reads a HotelRoomInfoWrapper when the owner is a CommonRoomAdapter
 * and a HotelBasicRoomViewModel for any other owner. loadRoomImage records each image view's URL
 * in boundImageUrls before an async load, and every listener callback checks isStillBound so a
 * recycled view is not painted with another room's bitmap or placeholder. Placeholders come from
 * setLoadingPlaceholder, which picks a size-specific image, rounds its corners and keeps it in
 * BitmapCache. bindTagView asks pickTag for the tag and reads listLessThanN, so setListLessThanN
 * must run first. Each method first asks ASMUtils for an interface under its key and index; when
 * one exists, the call and its arguments go to it and the local body is skipped.
 */
package ctrip.android.hotel.detail.view.room.label

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.common.SharedUtils
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.HotelRoomDataInfo
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter
import ctrip.android.hotel.detail.view.room3.RoomInfoRenderer
import ctrip.android.hotel.detail.view.room.cache.BitmapCache
import ctrip.android.hotel.detail.view.roomitem.CommonRoomAdapter
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.detail.widget.HotelChildImageLabelView
import ctrip.android.hotel.framework.model.HotelTagViewModel
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel
import ctrip.android.hotel.viewmodel.utils.HotelBitmapUtil
import ctrip.base.ui.image.CtripSelfImageView
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.business.imageloader.ImageResizeOptions
import ctrip.business.imageloader.listener.ImageLoadListener
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil
import java.util.WeakHashMap

class RoomCellBinder(private val owner: BaseRoomAdapter?, context: Context?, hotelDetailWrapper: HotelDetailWrapper?, showTotalRoomPrice: Boolean) : RoomInfoRenderer(context, hotelDetailWrapper, showTotalRoomPrice) {
    /**
     * Null until buildImageOptions first runs; after that the same options object serves every
     * image load of this binder.
     */
    private var imageOptions: DisplayImageOptions? = null
    /**
     * The URL most recently bound to each room image view, so a late callback can tell whether
     * the view still shows the same room.
     */
    private val boundImageUrls = WeakHashMap<ImageView, String>()
    /**
     * Read only by bindTagView for tag 10390: when true and
     * detailWrapper.isBookableRoomListLessThanN is also true, that tag is hidden unless the row is
     * the last booked room.
     */
    private var listLessThanN = false

    companion object {
        private val MAX_IMAGE_COUNT = 1000
    }

    /**
     * True only when url is the last URL recorded for view. For example, a view bound to room A
     * and then to room B makes A's late callbacks return false, so they leave B's image alone; a
     * null view is never bound.
     */
    private fun isStillBound(view: ImageView?, url: String): Boolean {
        return view != null && boundImageUrls[view] == url
    }

    fun setListLessThanN(listLessThanN: Boolean) {
        if (ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 2) != null) {
            // The boolean reaches the delegate as a byte, 1 for true and 0 for false.
            ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 2).accessFunc(2, arrayOf<Any?>((if (listLessThanN) 1 else 0).toByte()), this)
            return
        }
        this.listLessThanN = listLessThanN
    }

    fun loadRoomImage(holder: View?, data: Any?) {
        if (ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 3) != null) {
            ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 3).accessFunc(3, arrayOf(holder, data), this)
            return
        }
        // When the holder has no view with this id, nothing is drawn, not even a placeholder.
        val ivRoomImg = holder?.findViewById<CtripSelfImageView>(1007026494)
        ivRoomImg?.let { view ->
            view.scaleType = ImageView.ScaleType.CENTER_CROP
            // The owner's type decides how data is cast; data of the other type falls back to ""
            // for the URL and name and 0 for the id.
            val imgUrl = when {
                owner is CommonRoomAdapter -> {
                    (data as? HotelRoomInfoWrapper)?.imageUrl ?: ""
                }
                else -> {
                    (data as? HotelBasicRoomViewModel)?.iconUrl ?: ""
                }
            }
            val roomId = when {
                owner is CommonRoomAdapter -> {
                    (data as? HotelRoomInfoWrapper)?.roomId ?: 0
                }
                else -> {
                    (data as? HotelBasicRoomViewModel)?.roomBasicInfo?.roomID ?: 0
                }
            }
            val roomName = when {
                owner is CommonRoomAdapter -> {
                    (data as? HotelRoomInfoWrapper)?.roomName ?: ""
                }
                else -> {
                    (data as? HotelBasicRoomViewModel)?.roomBasicInfo?.roomName ?: ""
                }
            }
            // Recorded before the load starts, and also for an empty URL, so callbacks still
            // pending for the view's previous URL fail isStillBound and are dropped.
            boundImageUrls[view] = imgUrl
            if (!StringUtil.emptyOrNull(imgUrl)) {
                // The bitmap comes back through the listener, not straight into a view, so each
                // callback sets the image itself after the binding check.
                CtripImageLoader.getInstance().loadBitmap(imgUrl, buildImageOptions(), object : ImageLoadListener {
                    override fun onLoadingComplete(imageUri: String?, view: ImageView?, loadedImage: Bitmap?) {
                        if (ASMUtils.getInterface("1cd88811609c3c20dd2ab20b622a69e0", 1) != null) {
                            ASMUtils.getInterface("1cd88811609c3c20dd2ab20b622a69e0", 1).accessFunc(1, arrayOf(imageUri, view, loadedImage), this)
                            return
                        }
                        // Checks the captured ivRoomImg, not the callback's view argument.
                        if (isStillBound(ivRoomImg, imgUrl)) ivRoomImg?.setImageBitmap(loadedImage)
                    }

                    override fun onLoadingStarted(imageUri: String?, view: ImageView?) {
                        if (ASMUtils.getInterface("1cd88811609c3c20dd2ab20b622a69e0", 2) != null) {
                            ASMUtils.getInterface("1cd88811609c3c20dd2ab20b622a69e0", 2).accessFunc(2, arrayOf(imageUri, view), this)
                            return
                        }
                        // Type 3 selects the "loading" placeholder while the real image is
                        // fetched.
                        if (isStillBound(ivRoomImg, imgUrl)) setLoadingPlaceholder(ivRoomImg, 3)
                    }

                    override fun onLoadingFailed(imageUri: String?, view: ImageView?, failReason: Throwable?) {
                        if (ASMUtils.getInterface("1cd88811609c3c20dd2ab20b622a69e0", 3) != null) {
                            ASMUtils.getInterface("1cd88811609c3c20dd2ab20b622a69e0", 3).accessFunc(3, arrayOf(imageUri, view, failReason), this)
                            return
                        }
                        // Type 2 shows the load-failed placeholder only if the view still shows
                        // this room, but the failure log below is sent every time.
                        if (isStillBound(ivRoomImg, imgUrl)) setLoadingPlaceholder(ivRoomImg, 2)
                        // If detailWrapper returns null, the hotel id is logged as the
                        // string "null".
                        SharedUtils.traceHotelRoomImageLoadedFailedLog(detailWrapper?.hotelId.toString(), detailWrapper?.hotelName, roomId.toString(), roomName, "Hotel_HouseLeft_cell")
                    }
                })
            } else {
                // Type 1 is the "no picture" placeholder, used when the room has no image URL.
                setLoadingPlaceholder(ivRoomImg, 1)
            }

        }
    }

    fun updateImageLabel(holder: View?, data: HotelRoomDataInfo?) {
        if (ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 4) != null) {
            ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 4).accessFunc(4, arrayOf(holder, data), this)
            return
        }
        // Receives only the roomInfo part of the data, not the wrapper.
        holder?.findViewById<HotelChildImageLabelView>(1007026369)?.update(data)
    }

    private fun setLoadingPlaceholder(view: ImageView?, type: Int) {
        if (ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 5) != null) {
            ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 5).accessFunc(5, arrayOf(view, type), this)
            return
        }
        // Types other than 1, 2 or 3 leave the prefix empty, so the key is just the size suffix.
        var loading = ""
        when (type) {
            1 -> loading = "https://pages.c-ctrip.com/wireless-app/imgs/hotel_detail_room_no_pic_"
            2 -> loading = "https://pages.c-ctrip.com/wireless-app/common/loading/hotel_detail_room_loading_fail_"
            3 -> loading = "https://pages.c-ctrip.com/wireless-app/common/loading/hotel_detail_room_loading_"
        }
        // The key ends in height_width.png: a CommonRoomAdapter owner gives "180_320.png", any
        // other owner gives "180_180.png".
        val width = if (owner is CommonRoomAdapter) 320 else 180
        val height = if (owner is CommonRoomAdapter) 180 else 180
        val roomLoadingImg: String = loading + "${height}_${width}.png"

        val corner: Int
        val cornerWidth: Int
        // Corner radius is 4dp for both owners; only the width passed to the rounding step
        // differs, 160dp against 90dp.
        if (owner is CommonRoomAdapter) {
            cornerWidth = DeviceUtil.getPixelFromDip(160f)
            corner = DeviceUtil.getPixelFromDip(4f)
        } else {
            cornerWidth = DeviceUtil.getPixelFromDip(90f)
            corner = DeviceUtil.getPixelFromDip(4f)
        }

        // A hit reuses the rounded bitmap made earlier under the same key.
        if (BitmapCache.containsBitmap(roomLoadingImg)) {
            val bitmap = BitmapCache.getBitmap(roomLoadingImg)
            bitmap?.let { if (view != null) view.setImageBitmap(it) }
        } else {
            // On a miss only the image loader's cache is read, with no network request; the
            // rounded result is stored so later binds with the same key take the branch above.
            val bitmap = CtripImageLoader.getInstance().getBitmapFromCache(roomLoadingImg)
            val cornerBitmap = HotelBitmapUtil.getCornerBitmap(bitmap, DeviceUtil.getPixelFromDip(90f), cornerWidth, corner, true)
            BitmapCache.putBitmap(roomLoadingImg, cornerBitmap)
            cornerBitmap?.let { if (view != null) view.setImageBitmap(it) }
        }
    }

    fun bindImageCount(holder: View?, data: Any?) {
        if (ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 7) != null) {
            ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 7).accessFunc(7, arrayOf(holder, data), this)
            return
        }
        // The badge's view may be missing, in which case every change below is skipped.
        val tvImgCount = holder?.findViewById<TextView>(1007026368)
        val imageCount = when {
            owner
                    is CommonRoomAdapter -> {
                (data as? HotelRoomInfoWrapper)?.roomImageCount ?: 0
            }
            else -> {
                (data as? HotelBasicRoomViewModel)?.imageCount ?: 0
            }
        }
        // A count above zero shows the number on a translucent white rounded background; zero, or
        // data of the wrong type, hides the badge.
        if (imageCount > 0) {
            tvImgCount?.background = HotelDrawableUtils.build_solid_radius("#B4FFFFFF", 7.5f)
            tvImgCount?.visibility = View.VISIBLE
            tvImgCount?.text = imageCount.toString()
        } else {
            tvImgCount?.visibility = View.GONE
        }
    }

    fun bindEncryptedRoomId(holder: View?, data: Any?) {
        if (ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 8) != null) {
            ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 8).accessFunc(8, arrayOf(holder, data), this)
            return
        }
        // Only rows of a CommonRoomAdapter whose layout holds the id text view are bound; the view
        // is hidden when the encrypted id is empty, but its text is still set through formatLabel.
        if (data == null) return
        if (holder != null && owner is CommonRoomAdapter && holder.findViewById<TextView>(1007026547) != null) {
            val encryptedRoomId = (data as? HotelRoomInfoWrapper)?.encryptedRoomId ?: ""
            val tvRoomId = holder.findViewById<TextView>(1007026547)
            tvRoomId?.visibility = if (!StringUtil.emptyOrNull(encryptedRoomId)) View.VISIBLE else View.GONE
            tvRoomId?.text = RoomInfoRenderer.formatLabel(encryptedRoomId)
        }
    }

    /**
     * Returns the tag it shows, or null; CommonRoomAdapter hands this model to the room name
     * renderer. The tag view is hidden first, and for owners other than CommonRoomAdapter it stays
     * hidden and null is returned.
     */
    fun bindTagView(holder: View?, data: Any?): HotelTagViewModel? {
        if (ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 9) != null) {
            return ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 9).accessFunc(9, arrayOf(holder, data), this) as HotelTagViewModel?
        }
        var displayedTag: HotelTagViewModel? = null
        holder?.findViewById<TextView>(1007026497)?.let { tag ->
            tag.visibility = View.GONE
            if (owner is CommonRoomAdapter) {
                // Rooms of a universal coupon hotel never show this tag.
                if (detailWrapper?.isUniversalCouponHotel == true) {//开启全球券逻辑
                    tag.visibility = View.GONE
                    return null
                }
                val vm = data as? HotelRoomInfoWrapper
                // With no candidate from pickTag the view stays hidden and the method returns null
                // at once.
                displayedTag = pickTag(vm) ?: run {
                    tag.visibility = View.GONE
                    return null
                }
                // True only for the last booked room: the base room id is positive and equal, and
                // the row's unique room code equals a non-empty lastBookedRoomCode. Such a row
                // skips applyTagStyle and always shows tag 10390.
                val isIgnoreTagClick = detailWrapper?.lastBookedBaseRoomId != null &&
                        detailWrapper!!.lastBookedBaseRoomId > 0 &&
                        vm?.baseRoomId == detailWrapper!!.lastBookedBaseRoomId &&
                        (data as HotelRoomInfoWrapper).roomInfo != null &&
                        StringUtil.isNotEmpty(detailWrapper!!.lastBookedRoomCode) &&
                        detailWrapper!!.lastBookedRoomCode == (data as HotelRoomInfoWrapper).roomInfo.uniqueRoomCode
                if (!isIgnoreTagClick) HotelDetailViewUtils.applyTagStyle(vm?.let { !it.isGeneralBookable }, displayedTag)
                // For 10750, 10205 and 20100 the tag shows only when bit 0 of ignoreScene is
                // clear: ignoreScene 2 shows it, 3 hides it. The first two use the single booking
                // tag style, the rest the style used over the image.
                if (displayedTag!!.tagId == 10750) {
                    tag.visibility = if (displayedTag!!.ignoreScene and 1 != 1) View.VISIBLE else View.GONE
                    HotelSaleTagHolder.setBookingSignleTagViewStyle(tag, displayedTag, true, 0, false)
                } else if (displayedTag!!.tagId == 10205) {
                    tag.visibility = if (displayedTag!!.ignoreScene and 1 != 1) View.VISIBLE else View.GONE
                    HotelSaleTagHolder.setBookingSignleTagViewStyle(tag, displayedTag, true, 0, false)
                } else if (displayedTag!!.tagId == 10390) {
                    // For 10390 the last booked room always shows it; other rows hide it when bit
                    // 0 of ignoreScene is set or when both short-list flags are true.
                    tag.visibility = if (isIgnoreTagClick) {
                        View.VISIBLE
                    } else {
                        if (displayedTag!!.ignoreScene and 1 == 1 ||
                                (detailWrapper?.isBookableRoomListLessThanN == true
                                        && listLessThanN)) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }
                    HotelSaleTagHolder.setUponImageTagStyle(tag, displayedTag, true)
                } else if (displayedTag!!.tagId == 20100) {
                    tag.visibility = if (displayedTag!!.ignoreScene and 1 != 1) View.VISIBLE else View.GONE
                    HotelSaleTagHolder.setUponImageTagStyle(tag, displayedTag, true)
                } else {
                    // Any other tag id is shown regardless of ignoreScene.
                    tag.visibility = View.VISIBLE
                    HotelSaleTagHolder.setUponImageTagStyle(tag, displayedTag, true)
                }
                return displayedTag
            }
        }
        // Reached when the holder or tag view is null or the owner is not a CommonRoomAdapter;
        // displayedTag is still null then.
        return displayedTag
    }

    /**
     * Priority order: tag 10021, then 10390, then 20100, each only when its main title is
     * non-empty; after those, the first market tag at position 3. The 10750 and 10205 branches
     * return the same first element as the last branch, so any non-empty list yields tags[0]. A
     * null vm gives null.
     */
    private fun pickTag(vm: HotelRoomInfoWrapper?): HotelTagViewModel? {
        if (ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 10) != null) {
            return ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 10).accessFunc(10, arrayOf(vm), this) as HotelTagViewModel?
        }
        val specialPrice = vm?.getTagById(10021)
        val activityPrice = vm?.getTagById(10390)
        val recommendTag = vm?.getTagById(20100)
        val tags = vm?.getMarketTagsByPosition(3)
        return when {
            specialPrice != null && !StringUtil.emptyOrNull(specialPrice.styleViewModel.mainTagViewModel.tagTitle) -> specialPrice
            activityPrice != null && !StringUtil.emptyOrNull(activityPrice.styleViewModel.mainTagViewModel.tagTitle) -> activityPrice
            recommendTag != null && !StringUtil.emptyOrNull(recommendTag.styleViewModel.mainTagViewModel.tagTitle) -> recommendTag
            tags != null && tags.isNotEmpty() && tags[0].tagId == 10750 -> tags[0]
            tags != null && tags.isNotEmpty() && tags[0].tagId == 10205 -> tags[0]
            tags != null && tags.isNotEmpty() -> tags[0]
            else -> null
        }
    }

    /**
     * Built once and reused: memory and disk caching, no fade, a page code in the tracking map,
     * and images resized to 90 by 90 dp.
     */
    private fun buildImageOptions(): DisplayImageOptions? {
        if (ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 11) != null) {
            return ASMUtils.getInterface("29cb899eecc5cde2463e5bf0b3ea26dc", 11).accessFunc(11, arrayOf(), this) as DisplayImageOptions?
        }
        imageOptions?.let { return it }

        val ubtMap = HashMap<String, String>()
        ubtMap["pagecode"] = "Hotel_HouseLeft_Cell"
        val resizeOptions = ImageResizeOptions(DeviceUtil.getPixelFromDip(90f), DeviceUtil.getPixelFromDip(90f))
        imageOptions = DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .setUbtMapData(ubtMap)
                .setFadeDuration(0)
                .setImageResizeOptions(resizeOptions)
                .build()
        return imageOptions!!
    }

}

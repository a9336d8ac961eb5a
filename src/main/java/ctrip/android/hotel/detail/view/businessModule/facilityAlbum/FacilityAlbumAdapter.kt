/*
 * Shows one RecyclerView row per HotelFacilityImage album, with the album's first small image as a
 * thumbnail and a label of its title and image count. Tapping a row opens a photo viewer over the
 * images of every album. On the first bind, bindAlbumHolder totals the images and calls
 * prepareImageItems, which flattens all albums in list order into imageItems and displayImages.
 * openGallery then uses that flat list, with getImageCountBefore turning a row position into an
 * index in it. Each method first asks ASMUtils.getInterface for a handler under its own index;
 * when one exists, it passes the call to accessFunc and skips its own body.
 */
package ctrip.android.hotel.detail.view.businessModule.facilityAlbum

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.R
import ctrip.android.hotel.contract.model.HotelBasicImage
import ctrip.android.hotel.contract.model.HotelFacilityImage
import ctrip.android.hotel.detail.image.gallery.HotelImageItem
import ctrip.android.hotel.detail.image.gallery.HotelPhotoViewLauncher
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.listener.DrawableLoadListener
import ctrip.foundation.util.DeviceUtil

class FacilityAlbumAdapter(
  private val context: Context,
  private val facilityAlbumList: ArrayList<HotelFacilityImage>
) : RecyclerView.Adapter<FacilityAlbumAdapter.AlbumImageViewHolder>() {
  /**
   * Every HotelBasicImage of every album, flattened in album order; its size before each add
   * becomes the itemIdInGroup of the next viewer item.
   */
  private val displayImages: MutableList<HotelBasicImage> = ArrayList()
  /**
   * Viewer items built in the same order as displayImages and passed whole to the photo viewer.
   */
  private val imageItems: ArrayList<HotelImageItem>
  /**
   * Sum of the image counts of all albums, filled once on the first bind.
   */
  private var totalImageCount = 0
  /**
   * Makes the counting and flattening run only once, so later binds do not append the images a
   * second time.
   */
  private var countInitialized = false

  init {
    imageItems = ArrayList()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumImageViewHolder {
    return createAlbumHolder(parent, viewType)
  }

  override fun onBindViewHolder(holder: AlbumImageViewHolder, position: Int) {
    bindAlbumHolder(holder, position)
  }

  /**
   * Returns the constructor context; the row click listener uses it to start the viewer.
   */
  fun getContext(): Context {
    if (ASMUtils.getInterface("0dbba4a89c33b0e100ab322a0a82c46b", 1) != null) {
      return ASMUtils.getInterface("0dbba4a89c33b0e100ab322a0a82c46b", 1).accessFunc(1, arrayOf<Any>(), this) as Context
    }
    return context
  }

  //创建holder
  fun createAlbumHolder(parent: ViewGroup, viewType: Int): AlbumImageViewHolder {
    if (ASMUtils.getInterface(
        "0dbba4a89c33b0e100ab322a0a82c46b",
        10
      ) != null
    ) {
      return ASMUtils.getInterface("0dbba4a89c33b0e100ab322a0a82c46b", 10).accessFunc(
        10,
        arrayOf<Any>(parent, viewType), this
      ) as AlbumImageViewHolder
    }
    val inflater = LayoutInflater.from(parent.getContext())
    val root: View
    // Passing false lets RecyclerView attach the row itself while the parent still supplies layout
    // params.
    root = inflater.inflate(R.layout.layout_itemfacilityalbum, parent, false)
    return AlbumImageViewHolder(root)
  }

  //绑定数据
  fun bindAlbumHolder(holder: AlbumImageViewHolder, position: Int) {
    if (ASMUtils.getInterface(
        "0dbba4a89c33b0e100ab322a0a82c46b",
        11
      ) != null
    ) {
      ASMUtils.getInterface("0dbba4a89c33b0e100ab322a0a82c46b", 11).accessFunc(
        11,
        arrayOf<Any>(holder, position), this
      )
      return
    }
    // An empty list or a position past its end leaves the holder unchanged.
    if (facilityAlbumList.isEmpty() || position >= facilityAlbumList.size) {
      return
    }
    val hotelFacilityImage: HotelFacilityImage = facilityAlbumList[position]
    val basicImages: List<HotelBasicImage> = hotelFacilityImage.hotelBasicImage
    // An album without images gets the default placeholder. Otherwise only its first small URL is
    // loaded, and AlbumImageLoadListener restores the placeholder if that load fails.
    if (basicImages.isEmpty()) {
      holder.getPicture().setImageResource(R.drawable.to_bg_hotelpicture_default)
    } else {
      val smallUrl: String = basicImages[0].smallUrl
      CtripImageLoader.getInstance().displayImage(
        smallUrl, holder.getPicture(),
        HotelUtils.getImageLoaderOptions(), AlbumImageLoadListener(holder)
      )
    }
    // For example, a title "Pool" with 4 images shows "Pool(4)".
    holder.getName().setText(
      hotelFacilityImage.imageTitle + "(" + basicImages.size
        .toString() + ")"
    )
    // The counting must come before prepareImageItems because each item's groupCount takes
    // totalImageCount. For example, albums of 3 and 2 images give 5 on all five items.
    if (!countInitialized) {
      countInitialized = true
      for (image in facilityAlbumList) {
        totalImageCount += image.hotelBasicImage.size
      }
      prepareImageItems()
    }
    val maxShowNum = 3
    // With three or more albums the thumbnail width is set to 142 dp in pixels; with fewer, the
    // layout width is not touched here.
    if (facilityAlbumList.size >= maxShowNum) {
      val params: ViewGroup.LayoutParams = holder.getPicture().getLayoutParams()
      params.width = DeviceUtil.getPixelFromDip(142f)
    }
    holder.getContainer().setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        if (ASMUtils.getInterface(
            "e6598b0911e24a353a42195663f3e3d2",
            1
          ) != null
        ) {
          ASMUtils.getInterface("e6598b0911e24a353a42195663f3e3d2", 1).accessFunc(1, arrayOf<Any?>(v), this)
          return
        }
        // The position captured at bind time picks the album whose first image the viewer opens
        // on.
        openGallery(getContext(), position)
      }
    })
  }

  fun prepareImageItems() {
    if (ASMUtils.getInterface(
        "0dbba4a89c33b0e100ab322a0a82c46b",
        12
      ) != null
    ) {
      ASMUtils.getInterface("0dbba4a89c33b0e100ab322a0a82c46b", 12).accessFunc(12, arrayOf<Any>(), this)
      return
    }
    if (facilityAlbumList.isEmpty()) {
      return
    }
    // itemIdInGroup is read before the image is added to displayImages, so ids run 0, 1, 2… across
    // all albums in list order.
    for (hotelFacilityImage in facilityAlbumList) {
      val hotelBasicImages: List<HotelBasicImage> = hotelFacilityImage.hotelBasicImage
      for (hotelBasicImage in hotelBasicImages) {
        val photo = toImageItem(hotelBasicImage)
        if (photo != null) {
          photo.groupCount = totalImageCount
        }
        if (photo != null) {
          photo.itemIdInGroup = displayImages.size
        }
        if (photo != null) {
          imageItems.add(photo)
        }
        displayImages.add(hotelBasicImage)
      }
    }
  }

  fun openGallery(context: Context, position: Int) {
    if (ASMUtils.getInterface(
        "0dbba4a89c33b0e100ab322a0a82c46b",
        13
      ) != null
    ) {
      ASMUtils.getInterface("0dbba4a89c33b0e100ab322a0a82c46b", 13).accessFunc(13, arrayOf<Any>(context, position), this)
      return
    }
    // Nothing opens until the first bind has filled displayImages.
    if (CollectionUtils.isListEmpty(displayImages)) {
      return
    }
    // For example, albums of 3, 2 and 4 images with row 2 tapped open the viewer at index 5, the
    // first image of the third album.
    val curPosition: Int = getImageCountBefore(position)
    HotelPhotoViewLauncher.launchPhotoViewAtPosition(
      context,
      "HotelAlbumImageList", imageItems, curPosition
    )
  }

  // Number of images in all albums that come before the album at the given position
  private fun getImageCountBefore(position: Int): Int {
    if (ASMUtils.getInterface(
        "0dbba4a89c33b0e100ab322a0a82c46b",
        14
      ) != null
    ) {
      return ASMUtils.getInterface("0dbba4a89c33b0e100ab322a0a82c46b", 14).accessFunc(
        14,
        arrayOf<Any>(position), this
      ) as Int
    }
    // The loop adds album sizes until currentIndex reaches position. Null entries are skipped
    // without advancing the index, so they do not count as albums. For sizes 3, 2, 4 and position
    // 2, the count reaches 3, then 5, then stops. A position past the end returns the total.
    if (position == 0) {
      return 0
    }
    if (CollectionUtils.isListEmpty(facilityAlbumList)) {
      return 0
    }
    var count = 0
    var currentIndex = 0
    for (hotelFacilityImage in facilityAlbumList) {
      if (hotelFacilityImage == null) {
        continue
      }
      if (currentIndex == position) {
        break
      }
      currentIndex += 1
      count += hotelFacilityImage.hotelBasicImage.size
    }
    return count
  }

  fun toImageItem(hotelBasicImage: HotelBasicImage): HotelImageItem? {
    if (ASMUtils.getInterface(
        "0dbba4a89c33b0e100ab322a0a82c46b",
        15
      ) != null
    ) {
      return ASMUtils.getInterface("0dbba4a89c33b0e100ab322a0a82c46b", 15).accessFunc(
        15,
        arrayOf<Any>(hotelBasicImage), this
      ) as HotelImageItem?
    }
    // Only the URLs and the title are copied; group count and index are set by prepareImageItems.
    val basicImage: HotelImageItem = HotelImageItem()
    basicImage.largeUrl = hotelBasicImage.largeUrl
    basicImage.smallUrl = hotelBasicImage.smallUrl
    basicImage.name = hotelBasicImage.imageTitle
    return basicImage
  }

  override fun getItemCount(): Int {
    if (ASMUtils.getInterface(
        "0dbba4a89c33b0e100ab322a0a82c46b",
        16
      ) != null
    ) {
      return ASMUtils.getInterface("0dbba4a89c33b0e100ab322a0a82c46b", 16).accessFunc(16, arrayOf<Any>(), this) as Int
    }
    // One row per album, not per image.
    return facilityAlbumList.size
  }

  /**
   * Only failure has a body of its own: it puts the default placeholder back on the holder's
   * picture, not on the passed view. Start and completion do nothing unless a handler is
   * registered.
   */
  class AlbumImageLoadListener internal constructor(private val holder: AlbumImageViewHolder) : DrawableLoadListener {
    override fun onLoadingStarted(s: String?, iv: ImageView?) {
      if (ASMUtils.getInterface("91cdfc9bc4b3a84a7e796efbe1999be1", 3) != null) {
        ASMUtils.getInterface("91cdfc9bc4b3a84a7e796efbe1999be1", 3).accessFunc(3, arrayOf<Any?>(s, iv), this)
      }
    }

    override fun onLoadingFailed(url: String?, iv: ImageView?, e: Throwable?) {
      if (ASMUtils.getInterface("91cdfc9bc4b3a84a7e796efbe1999be1", 2) != null) {
        ASMUtils.getInterface("91cdfc9bc4b3a84a7e796efbe1999be1", 2).accessFunc(2, arrayOf<Any?>(url, iv, e), this)
        return
      }
      holder.getPicture().setImageResource(R.drawable.to_bg_hotelpicture_default)
    }

    override fun onLoadingComplete(url: String?, iv: ImageView?, d: Drawable?) {
      if (ASMUtils.getInterface("91cdfc9bc4b3a84a7e796efbe1999be1", 1) != null) {
        ASMUtils.getInterface("91cdfc9bc4b3a84a7e796efbe1999be1", 1).accessFunc(1, arrayOf<Any?>(url, iv, d), this)
      }
    }
  }

  //holder实体
  inner class AlbumImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The views are looked up once per holder; the container is the click target, and the other
     * two show the thumbnail and the label.
     */
    private val container: RelativeLayout
    private val picture: ImageView
    private val name: TextView

    init {
      container = view.findViewById(R.id.fl_container) as RelativeLayout
      picture = view.findViewById(R.id.hotel_item_range_pic) as ImageView
      name = view.findViewById(R.id.hotel_item_range_name) as TextView
    }

    fun getContainer(): RelativeLayout {
      if (ASMUtils.getInterface("652fff0fbcd54c349b409233b2eca37c", 1) != null) {
        return ASMUtils.getInterface("652fff0fbcd54c349b409233b2eca37c", 1).accessFunc(1, arrayOf<Any>(), this) as RelativeLayout
      }
      return container
    }

    fun getPicture(): ImageView {
      if (ASMUtils.getInterface("652fff0fbcd54c349b409233b2eca37c", 2) != null) {
        return ASMUtils.getInterface("652fff0fbcd54c349b409233b2eca37c", 2).accessFunc(2, arrayOf<Any>(), this) as ImageView
      }
      return picture
    }

    fun getName(): TextView {
      if (ASMUtils.getInterface("652fff0fbcd54c349b409233b2eca37c", 3) != null) {
        return ASMUtils.getInterface("652fff0fbcd54c349b409233b2eca37c", 3).accessFunc(3, arrayOf<Any>(), this) as TextView
      }
      return name
    }
  }
}

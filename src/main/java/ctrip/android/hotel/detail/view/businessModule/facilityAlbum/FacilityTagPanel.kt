/*
 * Builds a panel of up to six facility tags, each an icon and a text, plus a title, and fills the
 * tags from a TagDataFetcher. getView inflates the layout once and, for each of three row ids,
 * binds the row's left and right child into a TagItem, keeping only those whose views were all
 * found. fillTags hides every TagItem, then shows one per fetched tag in order. The listener from
 * setClickListener ends up on both the container and the title, whether it is set before or after
 * getView. Each method first asks ASMUtils.getInterface for a handler under its own index; when
 * one exists, it passes the call to accessFunc and skips its own body.
 */
package ctrip.android.hotel.detail.view.businessModule.facilityAlbum

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.R
import ctrip.android.hotel.contract.model.HotelTagInformation
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.foundation.util.StringUtil

class FacilityTagPanel(mContext: Context) {
  /**
   * Kept so getView can attach it when the views are created after it was set.
   */
  private var clickListener: View.OnClickListener? = null
  fun getView(): View {
    if (ASMUtils.getInterface("8248327bf36cf4e6f4b141bc2e4ed0d1", 1) != null) {
      return ASMUtils.getInterface("8248327bf36cf4e6f4b141bc2e4ed0d1", 1).accessFunc(1, arrayOf<Any>(), this) as View
    }
    // Inflation and TagItem creation happen once; later calls return the same view, so tagItems is
    // never filled twice.
    if (containerView != null) return containerView!!
    containerView = View.inflate(context, R.layout.layout_facility_tag_panel, null)
    // Rows missing from the layout are skipped. Each found row adds left_one then right_one, so
    // tagItems runs row by row, left before right, and holds at most six items.
    for (tagIdItem in tagIds) {
      val parent = containerView!!.findViewById<View>(tagIdItem) ?: continue
      val first: View = parent.findViewById(R.id.left_one)
      val last: View = parent.findViewById(R.id.right_one)
      addTag(first, parent)
      addTag(last, parent)
    }
    allTitle = containerView!!.findViewById<TextView>(R.id.id_all_title)
    // Attached here as well as in setClickListener so the listener works whichever of the two runs
    // first.
    allTitle?.setOnClickListener(clickListener)
    containerView!!.setOnClickListener(clickListener)
    return containerView!!
  }

  fun fillTags() {
    if (ASMUtils.getInterface("8248327bf36cf4e6f4b141bc2e4ed0d1", 2) != null) {
      ASMUtils.getInterface("8248327bf36cf4e6f4b141bc2e4ed0d1", 2).accessFunc(2, arrayOf<Any>(), this)
      return
    }
    // Everything is hidden first so tags from an earlier fill do not stay visible when fewer tags
    // come back.
    for (tagItem in tagItems) {
      tagItem!!.hide()
    }
    val fetcher: TagDataFetcher? = dataFetcher
    if (fetcher == null) {
      return
    }
    // A missing fetcher or a null or empty result leaves all tags hidden and the title text unset.
    val hotelTagInformations = fetcher.fetchTags()
    if (hotelTagInformations == null || hotelTagInformations.isEmpty()) {
      return
    }
    var i = 0
    // Tag i goes to tagItems[i]. A tag leaves its slot hidden when its entry is null, its main
    // value is empty, or there is no ready item at i. For example, eight tags fill at most six
    // slots.
    while (i < hotelTagInformations.size && i < maxTags) {
      val information = hotelTagInformations[i]
      if (information != null && tagItems.size > i) {
        val holder = tagItems[i]
        if (holder != null && holder.isReady() && !StringUtil.emptyOrNull(information.mainTagPlaceHolderValue)) {
          holder.show()
          val textView: TextView? = holder.getTextView()
          textView!!.text = information.mainTagPlaceHolderValue
          // The sub value is loaded as the icon's image URL; without one the icon is hidden and
          // only the text shows.
          if (!StringUtil.emptyOrNull(information.subTagPlaceHolderValue)) {
            CtripImageLoader.getInstance()
              .displayImage(
                information.subTagPlaceHolderValue,
                holder.getImageView(),
                displayOptions
              )
          } else {
            HotelUtils.setViewVisiblity(holder.getImageView(), false)
          }
        }
      }
      i++
    }
    // allTitle is null until getView has run, so then only the tags are filled.
    if (allTitle != null) {
      allTitle!!.setText("全部设施")
    }
  }

  fun setClickListener(onClickListener: View.OnClickListener) {
    if (ASMUtils.getInterface(
        "8248327bf36cf4e6f4b141bc2e4ed0d1",
        3
      ) != null
    ) {
      ASMUtils.getInterface("8248327bf36cf4e6f4b141bc2e4ed0d1", 3).accessFunc(
        3,
        arrayOf<Any?>(onClickListener), this
      )
      return
    }
    // After getView, the listener goes onto the existing views at once; before it, getView picks
    // it up from this field.
    clickListener = onClickListener
    if (allTitle != null) {
      allTitle!!.setOnClickListener(clickListener)
    }
    if (containerView != null) {
      containerView!!.setOnClickListener(clickListener)
    }
  }

  /**
   * Asked for tags on every fillTags call; null entries in the list are skipped.
   */
  interface TagDataFetcher {
    fun fetchTags(): List<HotelTagInformation?>?
  }

  /**
   * Holds the views of one tag slot and its row; it counts as usable only when bind found all
   * four.
   */
  private inner class TagItem {
    private var imageView: ImageView? = null
    private var textView: TextView? = null
    private var itemView: View? = null
    private var parentView: View? = null

    fun getImageView(): ImageView? {
      if (ASMUtils.getInterface(
          "3a7055262f63c20ee0b7b3c333f5b46f",
          5
        ) != null
      ) {
        return ASMUtils.getInterface("3a7055262f63c20ee0b7b3c333f5b46f", 5).accessFunc(5, arrayOf<Any>(), this) as ImageView?
      }
      return imageView
    }

    fun getTextView(): TextView? {
      if (ASMUtils.getInterface(
          "3a7055262f63c20ee0b7b3c333f5b46f",
          7
        ) != null
      ) {
        return ASMUtils.getInterface("3a7055262f63c20ee0b7b3c333f5b46f", 7).accessFunc(7, arrayOf<Any>(), this) as TextView?
      }
      return textView
    }

    fun isReady(): Boolean {
      if (ASMUtils.getInterface(
          "3a7055262f63c20ee0b7b3c333f5b46f",
          9
        ) != null
      ) {
        return ASMUtils.getInterface("3a7055262f63c20ee0b7b3c333f5b46f", 9).accessFunc(9, arrayOf<Any>(), this) as Boolean
      }
      return itemView != null && imageView != null && textView != null && parentView != null
    }

    fun bind(view: View?, parent: View?) {
      if (ASMUtils.getInterface(
          "3a7055262f63c20ee0b7b3c333f5b46f",
          10
        ) != null
      ) {
        ASMUtils.getInterface("3a7055262f63c20ee0b7b3c333f5b46f", 10).accessFunc(
          10,
          arrayOf<Any?>(view, parent), this
        )
        return
      }
      // Binding is refused unless view is a direct child of parent, which leaves the item not
      // ready so addTag drops it.
      if (view == null || parent == null || view.getParent() !== parent) return
      parentView = parent
      itemView = view
      imageView = itemView!!.findViewById<ImageView>(R.id.id_icon)
      textView = itemView!!.findViewById<TextView>(R.id.id_content)
    }

    fun show() {
      if (ASMUtils.getInterface(
          "3a7055262f63c20ee0b7b3c333f5b46f",
          11
        ) != null
      ) {
        ASMUtils.getInterface("3a7055262f63c20ee0b7b3c333f5b46f", 11).accessFunc(11, arrayOf<Any>(), this)
        return
      }
      // Showing also makes the shared row parent visible, so a row appears as soon as either of
      // its tags is shown.
      HotelUtils.setViewVisiblity(itemView, true)
      HotelUtils.setViewVisiblity(imageView, true)
      HotelUtils.setViewVisiblity(textView, true)
      HotelUtils.setViewVisiblity(parentView, true)
    }

    fun hide() {
      if (ASMUtils.getInterface(
          "3a7055262f63c20ee0b7b3c333f5b46f",
          12
        ) != null
      ) {
        ASMUtils.getInterface("3a7055262f63c20ee0b7b3c333f5b46f", 12).accessFunc(12, arrayOf<Any>(), this)
        return
      }
      // Hiding the shared row parent hides both tags of that row; itemView itself keeps its
      // visibility.
      HotelUtils.setViewVisiblity(parentView, false)
      HotelUtils.setViewVisiblity(imageView, false)
      HotelUtils.setViewVisiblity(textView, false)
    }
  }

  private val context: Context
  private var containerView: View? = null
  private var allTitle: TextView? = null
  private var dataFetcher: TagDataFetcher? = null
  /**
   * Caps how many fetched tags fillTags places.
   */
  private val maxTags = 6
  /**
   * Row ids searched by getView, in the order that tags are filled.
   */
  private val tagIds: MutableList<Int> = ArrayList()
  private val tagItems: MutableList<TagItem?> = ArrayList()
  /**
   * Icons are cached in memory and on disk.
   */
  private val displayOptions: DisplayImageOptions = DisplayImageOptions.Builder()
    .cacheInMemory(true)
    .cacheOnDisk(true)
    .build()

  init {
    // The three row ids are registered here so getView can find the rows.
    context = mContext
    tagIds.add(R.id.id_first_item)
    tagIds.add(R.id.id_second_item)
    tagIds.add(R.id.id_third_item)
  }

  private fun addTag(valueView: View?, parent: View?) {
    if (ASMUtils.getInterface(
        "8248327bf36cf4e6f4b141bc2e4ed0d1",
        5
      ) != null
    ) {
      ASMUtils.getInterface("8248327bf36cf4e6f4b141bc2e4ed0d1", 5).accessFunc(
        5,
        arrayOf<Any?>(valueView, parent), this
      )
      return
    }
    // A null view or one that fails to bind is dropped, so tagItems holds only ready items, and a
    // missing slot moves later tags forward by one.
    if (valueView == null) return
    val it = TagItem()
    it.bind(valueView, parent)
    if (!it.isReady()) return
    tagItems.add(it)
  }

  fun setDataFetcher(dataFetcher: TagDataFetcher) {
    if (ASMUtils.getInterface(
        "8248327bf36cf4e6f4b141bc2e4ed0d1",
        4
      ) != null
    ) {
      ASMUtils.getInterface("8248327bf36cf4e6f4b141bc2e4ed0d1", 4).accessFunc(4, arrayOf<Any?>(dataFetcher), this)
      return
    }
    // Only stored; fillTags reads it, so it must be set before fillTags for any tag to appear.
    this.dataFetcher = dataFetcher
  }
}

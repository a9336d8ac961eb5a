/*
 * Builds a panel of up to six facility items above a horizontal picture strip, and fills it from a
 * DataFetcher. getRootView inflates the layout once, attaches an adapter that reads the shared
 * pictures list, and creates a FacilityItemHolder for each left and right item it finds in the
 * listed rows. refresh hides every holder and empties the pictures. It then matches tag i to
 * holder i and appends the fetched pictures. Holders exist only after getRootView, so refresh
 * shows items only when getRootView has run first. Each method first asks ASMUtils for a handler
 * and, if it gets one, delegates the call and skips its own body.
 */
package ctrip.android.hotel.detail.view.businessModule.facilityAlbum

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.contract.model.HotelFacilityImage
import ctrip.android.hotel.contract.model.HotelTagInformation
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

class FacilityPanel
    (private val context: Context) {

    // Inflated once by getRootView and reused after that; while null, addPictures, refresh and
    // setClickListener change data only, not views.
    private var rootView: View? = null
    private var moreButton: TextView? = null
    // While null, refresh only clears the panel and shows nothing.
    private var dataFetcher: DataFetcher? = null
    // Kept so that a listener set before inflation is still attached when getRootView builds the
    // views.
    private var clickListener: View.OnClickListener? = null

    // Caps how many tags refresh looks at; the three rows give at most six holders anyway.
    private val maxItems: Int = 6

    private val itemIds = ArrayList<Int>()
    // Ordered row by row, left before right. An item that fails to bind is never added, so every
    // later holder moves up one index.
    private val itemHolders = ArrayList<FacilityItemHolder>()
    // The adapter is given this same list, so it shows changes made here once it is notified.
    private val pictures = ArrayList<HotelFacilityImage>()

    private val imageOptions = DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .build()

    interface DataFetcher {
        fun getTags(): List<HotelTagInformation?>?
        fun getPictures(): List<HotelFacilityImage>?
    }

    // The order of these ids sets the order of the holders, and so which tag lands in which slot.
    init {
        // rows of facility items in the panel layout
        itemIds.add(1007026386)
        itemIds.add(1007026387)
        itemIds.add(1007026388)
    }

    fun getRootView(): View {
        ASMUtils.getInterface("aeecba07eb5c5575c89aab2702074b38", 1)?.let {
            return it.accessFunc(1, arrayOf<Any>(), this) as View
        }
        rootView?.let {
            return it
        }
        // Runs only on the first call; later calls return the cached view above.
        rootView = View.inflate(context, 1006829738, null)

        val recyclerView: RecyclerView = rootView!!.findViewById(1007026762)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.addItemDecoration(ItemSpacingDecoration())
        recyclerView.adapter = FacilityAlbumAdapter(
            context,
            pictures
        )

        // Rows missing from the layout are skipped, and they add no holders.
        for (id in itemIds) {
            val item = rootView!!.findViewById<View>(id)
            if (item == null) {
                continue
            }
            // each row holds a left and a right facility item
            val leftItem: View = item.findViewById(1007026389)
            val rightItem: View = item.findViewById(1007026390)
            addItem(leftItem, item)
            addItem(rightItem, item)
        }

        moreButton = rootView!!.findViewById(1007026370)
        moreButton?.setOnClickListener(clickListener)
        rootView!!.setOnClickListener(clickListener)
        return rootView!!
    }

    // Appends the first count entries rather than replacing the list, so callers clear it first;
    // count must not exceed pictureData.size or the index goes out of range.
    fun addPictures(count: Int, pictureData: List<HotelFacilityImage>) {
        ASMUtils.getInterface("aeecba07eb5c5575c89aab2702074b38", 2)?.let {
            it.accessFunc(2, arrayOf<Any?>(count, pictureData), this)
            return
        }
        for (i in 0 until count) {
            pictures.add(pictureData[i])
        }
        // The adapter is notified only once the view is inflated; before that, the new entries
        // wait in pictures.
        rootView?.findViewById<RecyclerView>(1007026762)?.adapter?.notifyDataSetChanged()
    }

    fun refresh() {
        ASMUtils.getInterface("aeecba07eb5c5575c89aab2702074b38", 3)?.let {
            it.accessFunc(3, arrayOf<Any>(), this)
            return
        }
        // Everything is hidden first, so slots without a usable tag stay hidden after this
        // refresh.
        for (holder in itemHolders) {
            holder.hide()
        }
        pictures.clear()
        rootView?.findViewById<RecyclerView>(1007026762)?.adapter?.notifyDataSetChanged()
        val fetcher = dataFetcher ?: return

        val tags: List<HotelTagInformation?>? = fetcher.getTags()
        val pics = fetcher.getPictures()
        if (tags == null || tags.isEmpty()) {
            return
        }
        // Tag i goes only to holder i. With tags [null, A, B], holder 0 stays hidden, A fills
        // holder 1 and B fills holder 2.
        var i = 0
        while (i < tags.size) {
            if (i >= maxItems) {
                break
            }
            val info: HotelTagInformation? = tags[i]
            if (info == null) {
                i++
                continue
            }
            // Extra tags are skipped when there are fewer holders than tags.
            if (itemHolders.size <= i) {
                i++
                continue
            }
            val holder: FacilityItemHolder = itemHolders[i]
            if (holder == null || !holder.isBound()) {
                i++
                continue
            }
            val text: String? = info.mainTagPlaceHolderValue
            // A tag with no title text leaves its slot hidden.
            if (StringUtil.emptyOrNull(text)) {
                i++
                continue
            }
            holder.show()
            val titleView: TextView? = holder.getTitleView()
            titleView!!.text = text
            val iconUrl: String? = info.subTagPlaceHolderValue
            // The icon loads only when a URL is present; otherwise no image request is made for
            // this slot.
            if (!StringUtil.emptyOrNull(iconUrl)) {
                CtripImageLoader.getInstance()
                    .displayImage(iconUrl, holder.getIconView(), imageOptions)
            }
            i++
        }

        // Set only when at least one tag was present; an empty or null tag list returns before
        // this line.
        moreButton?.text = "\u5168\u90e8\u8bbe\u65bd"
        // Pictures are added only when there are at least two; with one or none, the strip stays
        // empty from the clear above.
        if (pics == null || pics.isEmpty() || pics.size <= 1) {
            return
        }
        addPictures(pics.size, pics)
    }

    // Works before or after inflation: the listener is stored for getRootView and also attached at
    // once to any views that already exist.
    fun setClickListener(onClickListener: View.OnClickListener) {
        ASMUtils.getInterface("aeecba07eb5c5575c89aab2702074b38", 4)?.let {
            it.accessFunc(4, arrayOf<Any?>(onClickListener), this)
            return
        }
        this.clickListener = onClickListener
        moreButton?.setOnClickListener(this.clickListener)
        rootView?.setOnClickListener(this.clickListener)
    }

    fun setDataFetcher(dataFetcher: DataFetcher) {
        ASMUtils.getInterface("aeecba07eb5c5575c89aab2702074b38", 5)?.let {
            it.accessFunc(5, arrayOf<Any?>(dataFetcher), this)
            return
        }
        this.dataFetcher = dataFetcher
    }

    // The holder is kept only if bind found the item's icon and title and confirmed that the row
    // is its direct parent.
    private fun addItem(itemView: View?, rowView: View?) {
        ASMUtils.getInterface("aeecba07eb5c5575c89aab2702074b38", 6)?.let {
            it.accessFunc(6, arrayOf<Any?>(itemView, rowView), this)
            return
        }
        if (itemView == null) {
            return
        }
        val holder = FacilityItemHolder()
        holder.bind(itemView, rowView)
        if (!holder.isBound()) {
            return
        }
        itemHolders.add(holder)
    }

    // Wraps one facility item together with its row, icon and title views. refresh uses it only
    // when isBound is true.
    private inner class FacilityItemHolder {
        private var itemView: View? = null
        private var rowView: View? = null
        private var iconView: ImageView? = null
        private var titleView: TextView? = null

        fun getIconView(): ImageView? {
            ASMUtils.getInterface("f39377ea7603125d998af99be2610e3d", 5)?.let {
                return it.accessFunc(5, arrayOf<Any>(), this) as ImageView?
            }
            return iconView
        }

        fun getTitleView(): TextView? {
            ASMUtils.getInterface("f39377ea7603125d998af99be2610e3d", 7)?.let {
                return it.accessFunc(7, arrayOf<Any>(), this) as TextView?
            }
            return titleView
        }

        fun isBound(): Boolean {
            ASMUtils.getInterface("f39377ea7603125d998af99be2610e3d", 9)?.let {
                return it.accessFunc(9, arrayOf<Any>(), this) as Boolean
            }
            return (itemView != null
                    && iconView != null
                    && titleView != null
                    && rowView != null)
        }

        fun bind(itemView: View?, rowView: View?) {
            ASMUtils.getInterface("f39377ea7603125d998af99be2610e3d", 10)?.let {
                it.accessFunc(10, arrayOf<Any?>(itemView, rowView), this)
                return
            }
            // The item must be a direct child of the row; otherwise nothing is stored and isBound
            // stays false.
            if (itemView == null || rowView == null || itemView.parent != rowView) {
                return
            }
            this.rowView = rowView
            this.itemView = itemView
            iconView = itemView.findViewById(2131297425)
            titleView = itemView.findViewById(2131298425)
        }

        fun show() {
            ASMUtils.getInterface("f39377ea7603125d998af99be2610e3d", 11)?.let {
                it.accessFunc(11, arrayOf<Any>(), this)
                return
            }
            // The row is made visible here as well, because hide turns off the whole row.
            HotelUtils.setViewVisiblity(itemView, true)
            HotelUtils.setViewVisiblity(iconView, true)
            HotelUtils.setViewVisiblity(titleView, true)
            HotelUtils.setViewVisiblity(rowView, true)
        }

        fun hide() {
            ASMUtils.getInterface("f39377ea7603125d998af99be2610e3d", 12)?.let {
                it.accessFunc(12, arrayOf<Any>(), this)
                return
            }
            // The item view's own visibility is not changed here; show sets it again when the slot
            // is reused.
            HotelUtils.setViewVisiblity(rowView, false)
            HotelUtils.setViewVisiblity(iconView, false)
            HotelUtils.setViewVisiblity(titleView, false)
        }
    }

    // Adds right-hand spacing to every item except the last. With 4 items, positions 0 to 2 get
    // 8dp and position 3 gets none.
    private inner class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        private var spacing: Int = DeviceUtil.getPixelFromDip(8f)
        override fun getItemOffsets(
            outRect: Rect,
            itemPosition: Int,
            parent: RecyclerView
        ) {
            ASMUtils.getInterface("e745f03859ffa42aa8f736794ad4869a", 1)?.let {
                it.accessFunc(1, arrayOf<Any?>(outRect, itemPosition, parent), this)
                return
            }
            val adapter: RecyclerView.Adapter<*>? = parent.adapter
            val callingLastPosition = adapter?.getItemCount()

            // Without an adapter no offset is set, and outRect stays as passed in.
            if (callingLastPosition == null) {
                return
            }
            if (itemPosition < callingLastPosition - 1) {
                outRect.right = spacing
            }
        }
    }
}

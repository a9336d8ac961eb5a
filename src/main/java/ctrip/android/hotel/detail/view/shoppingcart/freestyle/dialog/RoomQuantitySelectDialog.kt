/*
 * Shows a bottom sheet with a grid of room quantities for one room wrapper and reports the user's
 * pick to a callback. The caller builds it with create, which stores the request model, and sets
 * roomQuantitySelectDialogI. onCreateView inflates the root, and onViewCreated fills the list,
 * attaches a four-column RecyclerView and refreshes the stock tip. The dialog keeps no selection
 * of its own: loadQuantityItems and updateStockTip ask the callback for the stock limit and the
 * selected count each time they run. quantityItems is shared between the loader and the adapter,
 * so it is refilled before every notifyDataSetChanged.
 */
package ctrip.android.hotel.detail.view.shoppingcart.freestyle.dialog

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.view.common.drawable.DrawableFactory
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.view.HotelBaseFragment
import ctrip.foundation.util.DeviceUtil

class RoomQuantitySelectDialog : HotelBaseFragment() {
    private var rootView: View? = null
    /**
     * Backing list for QuantityAdapter. Only loadQuantityItems clears and refills it, and it stays
     * empty when any of the loader's four inputs is null.
     */
    private val quantityItems = ArrayList<QuantityItem>()
    /**
     * Set only through create. If it is null, the loader finds no bounds and leaves the grid
     * empty, and the stock tip finds no reminder and stays hidden.
     */
    private var requestModel: RequestModel2? = null
    /**
     * Must be assigned before onViewCreated. When it is null, the stock limit is null, so
     * loadQuantityItems produces no items at all.
     */
    var roomQuantitySelectDialogI: QuantityCallback? = null
    
    /**
     * visible drives the subtitle badge, enabled is false for counts above the stock limit, and
     * discounted marks the count the callback reports as selected.
     */
    private class QuantityItem {
        var value: Int = 0
        var text: String? = null
        var visible: Boolean = false
        var enabled: Boolean = true
        var discounted: Boolean = false
    }

    class RequestModel2 {
        var wrapper: HotelRoomInfoWrapper? = null
    }

    /**
     * getSelectedQuantity is the only source of the selection, so after onQuantitySelected the
     * grid and the tip show whatever the implementation now returns.
     */
    interface QuantityCallback {
        fun getStockLimit(wrapper: HotelRoomInfoWrapper?): Int
        fun getSelectedQuantity(wrapper: HotelRoomInfoWrapper?): Int
        fun onQuantitySelected(wrapper: HotelRoomInfoWrapper?, quantity: Int)
    }

    /**
     * Every cell gets 5dp on both sides, whatever its column, and each cell after the first row
     * gets 14dp above it. Positions count the leading none item, so with items none, 1..5 the cell
     * for 4 rooms (position 4) starts the second row.
     */
    private inner class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, 
                                    itemPosition: Int, 
                                    parent: RecyclerView) {
            // Without an adapter, the rect is left as passed in.
            if (parent.adapter != null) {
                when {
                    itemPosition % 4 == 0 -> {
                        outRect.left = DeviceUtil.getPixelFromDip(5f)
                        outRect.right = DeviceUtil.getPixelFromDip(5f)
                    }
                    (itemPosition + 1) % 4 == 0 -> {
                        outRect.left = DeviceUtil.getPixelFromDip(5f)
                        outRect.right = DeviceUtil.getPixelFromDip(5f)
                    }
                    else -> {
                        outRect.left = DeviceUtil.getPixelFromDip(5f)
                        outRect.right = DeviceUtil.getPixelFromDip(5f)
                    }
                }
                // With a span count of 4, positions 0 to 3 form the first row and get no top gap.
                if (itemPosition >= 4) {
                    outRect.top = DeviceUtil.getPixelFromDip(14f)
                } else {
                    outRect.top = 0
                }
                outRect.bottom = 0
            }
        }
    }

    private inner class QuantityAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = View.inflate(parent.context, R.layout.view_item_room_quantity_select, null)
            return QuantityViewHolder(itemView)
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // onCreateViewHolder only returns QuantityViewHolder, so this cast matches every
            // holder this adapter makes.
            val viewHolder = holder as QuantityViewHolder
            val item: QuantityItem = quantityItems[position]
            // The selected state is checked first, so a selected count above the stock limit is
            // still drawn in the selected style rather than the disabled one.
            if (item.discounted) {
                viewHolder.itemView?.background = createBlueDrawable()
                viewHolder.titleView?.setTextAppearance(holder.itemView?.context,R.style.H_Text_52B2FF_PM_Bold)
            } else if (item.enabled) {
                viewHolder.itemView?.background = createGrayDrawable()
                viewHolder.titleView?.setTextAppearance(holder.itemView?.context,R.style.H_Text_101010_PM_Bold)
            } else {
                viewHolder.itemView?.background = createGrayDisabledDrawable()
                viewHolder.titleView?.setTextAppearance(holder.itemView?.context,R.style.H_Text_8C8C8C_PM_Bold)
            }
            viewHolder.titleView?.text = item.text
            HotelUtils.setViewVisiblity(viewHolder.subtitleView, item.visible)
            // Turning off a disabled cell only changes its view state. The click guard below reads
            // the item, not the view.
            viewHolder.itemView?.isEnabled = item.enabled
            viewHolder.itemView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (!item.enabled || item.discounted) {
                        // nothing to do for disabled or already selected items
                    } else {
                        // Runs after onQuantitySelected, so the list and the tip reflect whatever
                        // getSelectedQuantity returns once the callback is told of this choice.
                        roomQuantitySelectDialogI?.onQuantitySelected(requestModel?.wrapper, item.value)
                        // The rebuild creates new QuantityItem objects, so every cell must be
                        // rebound to pick up the new listener captures and states.
                        loadQuantityItems()
                        notifyDataSetChanged()
                        updateStockTip()
                    }
                }
            })
        }

        override fun getItemCount(): Int = quantityItems.size
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent. A tap on the root outside the content card closes the dialog,
        // as the close button does.
        rootView = View.inflate(activity, R.layout.view_bottom_room_quantity_select, null)
        rootView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismissSelf()
            }
        })
        return rootView
    }

    override fun onViewCreateCompleted() {
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Loaded before the adapter is attached, so the first layout already has its items.
        loadQuantityItems()
        val contentContainer = rootView?.findViewById<View>(R.id.content_container)
        contentContainer?.setBackground(createWhiteCardDrawable())
        rootView?.findViewById<View>(R.id.btn_close)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismissSelf()
            }
        })
        val rv = rootView?.findViewById<RecyclerView>(R.id.rv_list)
        // Guards against adding a second layout manager, adapter or GridSpacingDecoration to the
        // same RecyclerView. A repeated decoration would stack its offsets.
        if (rv?.adapter == null) {
            rv?.setLayoutManager(GridLayoutManager(rootView?.context, 4))
            rv?.addItemDecoration(GridSpacingDecoration())
            rv?.setAdapter(QuantityAdapter())
        }
        rv?.getAdapter()?.notifyDataSetChanged()
        updateStockTip()
    }

    /**
     * By default the tip strip is collapsed to a 1dp white line with its text hidden. It expands
     * to 32dp with the cream background only when the wrapper has a non-empty reminder and the
     * selected count is null or at most one. For example, if the callback reports 2, the reminder
     * is cleared and the strip stays at 1dp.
     */
    private fun updateStockTip() {
        val tvStock = rootView?.findViewById<TextView>(R.id.tv_stock_tip)
        val llStockTip = rootView?.findViewById<LinearLayout>(R.id.ll_stock_tip)
        tvStock?.let {
            // Declared var so the quantity check below can clear it.
            var remind = requestModel?.wrapper?.shoppingCartRoomInfoModel?.stockNervousRemind
            llStockTip?.setBackgroundColor(Color.parseColor("#FFFFFF"))
            llStockTip?.getLayoutParams()?.height = DeviceUtil.getPixelFromDip(1f)

            val qty = roomQuantitySelectDialogI?.getSelectedQuantity(requestModel?.wrapper)
            tvStock?.visibility = View.GONE
            // the stock reminder is only shown while at most one room is selected
            if (qty != null && qty > 1) {
                tvStock.visibility = View.GONE
                remind = null
            }
            // TextUtils.isEmpty treats both null and "" as empty, so a cleared or missing reminder
            // skips the expansion.
            if (!TextUtils.isEmpty(remind)) {
                tvStock.text = remind
                tvStock.visibility = View.VISIBLE
                llStockTip?.getLayoutParams()?.height = DeviceUtil.getPixelFromDip(32f)
                llStockTip?.setBackground(createCreamDrawable())
            }
        }
    }
    
    /**
     * Background for the expanded stock tip, rounded only on the top-right and bottom-left
     * corners.
     */
    private fun createCreamDrawable(): Drawable {
        val builder: DrawableFactory.ShapeDrawableBuilder = DrawableFactory.ShapeDrawableBuilder()
        builder.setSolidColor(Color.parseColor("#FFF8F2"))
        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4f))
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4f))
        return builder.build()
    }
    
    /**
     * Background for the content card. Only the top corners are rounded, so the sheet sits square
     * on the bottom edge.
     */
    private fun createWhiteCardDrawable(): Drawable {
        val builder: DrawableFactory.ShapeDrawableBuilder = DrawableFactory.ShapeDrawableBuilder()
        builder.setStrokeColor(Color.parseColor("#ffffff"))
        builder.setStrokeWidth(1)
        builder.setSolidColor(Color.parseColor("#ffffff"))
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(8f))
        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(8f))
        return builder.build()
    }

    /**
     * Background for the subtitle badge, with the same diagonal corners as the tip background.
     */
    private fun createOrangeDrawable(): Drawable {
        val builder: DrawableFactory.ShapeDrawableBuilder = DrawableFactory.ShapeDrawableBuilder()
        builder.setStrokeColor(Color.parseColor("#ff7700"))
        builder.setStrokeWidth(1)
        builder.setSolidColor(Color.parseColor("#ff7700"))
        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4f))
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4f))
        return builder.build()
    }
    
    /**
     * Fill for enabled, unselected cells, with all four corners at 4dp. Each holder also starts
     * with this fill.
     */
    private fun createGrayDrawable(): Drawable {
        val builder: DrawableFactory.ShapeDrawableBuilder = DrawableFactory.ShapeDrawableBuilder()
        builder.setStrokeColor(Color.parseColor("#f8f8f8"))
        builder.setStrokeWidth(1)
        builder.setSolidColor(Color.parseColor("#f8f8f8"))
        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4f))
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4f))
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4f))
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4f))
        return builder.build()
    }
    
    /**
     * Fill for counts above the stock limit. The disabled look comes from the grey text style
     * chosen in onBindViewHolder.
     */
    private fun createGrayDisabledDrawable(): Drawable {
        val builder: DrawableFactory.ShapeDrawableBuilder = DrawableFactory.ShapeDrawableBuilder()
        builder.setStrokeColor(Color.parseColor("#f8f8f8"))
        builder.setStrokeWidth(1)
        builder.setSolidColor(Color.parseColor("#f8f8f8"))
        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4f))
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4f))
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4f))
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4f))
        return builder.build()
    }
    
    /**
     * Fill for the cell matching the selected count.
     */
    private fun createBlueDrawable(): Drawable {
        val builder: DrawableFactory.ShapeDrawableBuilder = DrawableFactory.ShapeDrawableBuilder()
        builder.setStrokeColor(Color.parseColor("#e6f3fe"))
        builder.setStrokeWidth(1)
        builder.setSolidColor(Color.parseColor("#e6f3fe"))
        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4f))
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4f))
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4f))
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4f))
        return builder.build()
    }
    
    /**
     * Example: with min 1, max 5, stock limit 3, discountQuantity 2 and selected 2, the list is
     * none, 1, 2, 3, 4, 5. Counts 2 to 5 show the badge, 4 and 5 are disabled, and 2 is marked
     * selected. If any of the four bounds is null, or min exceeds max, the list stays empty,
     * including the none item.
     */
    private fun loadQuantityItems() {
        quantityItems.clear()
        val minQuantity = requestModel?.wrapper?.minQuality
        val maxGuestCount = requestModel?.wrapper?.maxGuestCount
        val stockLimit = roomQuantitySelectDialogI?.getStockLimit(requestModel?.wrapper)
        val discountQuantity = requestModel?.wrapper?.shoppingCartRoomInfoModel?.discountQuantity
        val selectedQuantity = roomQuantitySelectDialogI?.getSelectedQuantity(requestModel?.wrapper)
        if (maxGuestCount != null && minQuantity != null && stockLimit != null && discountQuantity != null) {
            if (minQuantity > maxGuestCount) {
                return
            }
            for (orderValue in minQuantity..maxGuestCount) {
                val item = QuantityItem()
                item.value = orderValue
                // A discountQuantity of zero or below hides the badge on every count.
                item.visible = (orderValue >= discountQuantity && discountQuantity > 0)
                // The label appends a unit suffix to the count.
                item.text = "${orderValue}间"
                item.enabled = orderValue <= stockLimit
                // A null selection marks nothing.
                item.discounted = (selectedQuantity != null && orderValue == selectedQuantity)
                quantityItems.add(item)
            }
            // leading "none" option
            val noneItem = QuantityItem()
            noneItem.value = 0
            noneItem.visible = false
            noneItem.text = "不选"
            noneItem.enabled = true
            // Inserted after the loop at index 0, so it is always the first grid cell and carries
            // the value 0.
            quantityItems.add(0, noneItem)
        }
    }
    
    /**
     * Looks up the two text views once per holder. The backgrounds set here are defaults, and
     * onBindViewHolder replaces the cell background on every bind.
     */
    private inner class QuantityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView? = null
        var subtitleView: TextView? = null
        
        init {
            itemView.background = createGrayDrawable()
            titleView = itemView.findViewById<TextView>(R.id.tv_title)
            subtitleView = itemView.findViewById<TextView>(R.id.tv_subtitle)
            subtitleView?.background = createOrangeDrawable()
        }
    }

    companion object {
        /**
         * The only place requestModel is set. The callback must still be assigned by the caller
         * before the view is created.
         */
        fun create(requestModel: RequestModel2): RoomQuantitySelectDialog {
            val dialog: RoomQuantitySelectDialog = RoomQuantitySelectDialog()
            dialog.requestModel = requestModel
            return dialog
        }
    }

}

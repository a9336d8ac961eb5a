/*
 * Turns one room recommendation and a list of store products into cards for a RecyclerView
 * gallery, and routes taps on those cards. updateData flattens both sources into one PriceDisplay
 * list. In that list, count marks the source (2 for the room, 1 for a product) and decimalPlaces
 * is reused as the view type. selectItem rewrites decimalPlaces so the chosen card uses the
 * product layout and the others use the recommend layout, then rebinds everything. Taps either go
 * to the ProductActionListener given to setListener or open the product's URL directly.
 */
package ctrip.android.hotel.detail.view.gallery

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ctrip.android.hotel.R
import ctrip.android.hotel.bus.HotelRouteManager
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper
import ctrip.android.hotel.contract.model.HotelStoreProduct
import ctrip.android.hotel.detail.view.price.PriceDisplay
import ctrip.android.hotel.view.UI.detail.adapter.ViewFactoryManager
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.widget.HotelCornerImageView
import ctrip.business.imageloader.CtripImageLoader
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

/**
 * context may be null; product cards then skip binding, and URL opening receives null.
 */
class ProductAdapter constructor(private val context: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list: replaced whole only when updateData sees a difference, and changed in place by
     * selectItem.
     */
    private var productData: ArrayList<PriceDisplay> = arrayListOf()
    /**
     * Optional; taps that would reach it are dropped while it is null.
     */
    private var listener: ProductActionListener? = null
    companion object {
        /**
         * Compared against decimalPlaces; any other value selects the recommend layout.
         */
        private const val VIEW_TYPE_PRODUCT = 1
    }

    /**
     * 更新产品数据
     */
    fun updateData(roomInfoWrappers: List<HotelRoomInfoWrapper>?, storeProducts: ArrayList<HotelStoreProduct>?) {
        // The order is fixed: the room card, if there is one, comes first, then the store products
        // in their given order.
        val priceDisplayList = arrayListOf<PriceDisplay>()
        if ((roomInfoWrappers?.size ?: 0) > 0) {
            // Only the first room wrapper is used; the rest are ignored.
            val roomWrapper = roomInfoWrappers?.get(0);
            roomWrapper?.let {
                val roomDisplay = PriceDisplay()
                // amount holds the hotel id here, while product cards store productId.
                roomDisplay.amount = roomWrapper.hotelId.toLong();
                roomDisplay.unit = "猜您喜欢·"+ roomWrapper.roomNameTextTile; //卡片标题
                // count 2 tags this as the room card; tapping it calls onMoreClick instead of
                // opening a URL.
                roomDisplay.count = 2;
                // label carries the image URL that both binders load.
                roomDisplay.label = roomWrapper.imageUrl;
                roomDisplay.subtitle = "查看";
                // The price comes from the extra room info when that flag is set, otherwise from
                // the wrapper's own discounted average.
                roomDisplay.name = if (roomWrapper.isHasExtraPriceInfoRoomInfo) roomWrapper.extraRoomInfoWrapper?.avgPriceAfterDiscount?.priceValueForDisplay
                else roomWrapper.avgPriceAfterDiscount?.priceValueForDisplay;
                priceDisplayList.add(roomDisplay)
            }
        }

        storeProducts?.let {
            for (storeProduct in storeProducts) {
                // Null entries are skipped, so card positions may not match indexes in
                // storeProducts.
                storeProduct?.let {
                    val productDisplay = PriceDisplay()
                    productDisplay.amount = storeProduct.productId
                    productDisplay.unit = "精品商品·"+storeProduct.productName //卡片标题
                    // count 1 tags a product card; hint keeps its URL for the tap.
                    productDisplay.count = 1
                    productDisplay.label = storeProduct.productPic
                    productDisplay.subtitle = "抢购"
                    productDisplay.currencySymbol = HotelUtils.getHotelStoreProductPriceCurrency(storeProduct, 4)
                    productDisplay.name = HotelUtils.getHotelStoreProductPrice(storeProduct, 4)
                    productDisplay.hint = storeProduct.productUrl;
                    priceDisplayList.add(productDisplay)
                }
            }
        }

        // The first card starts in the product layout; the others keep PriceDisplay's default
        // decimalPlaces until selectItem assigns 2.
        if (priceDisplayList.size > 0) {
            val element = priceDisplayList[0]
            element.decimalPlaces = 1
        }

        // When the lists compare equal, the new list is dropped, so selection flags already set on
        // the old list survive.
        if (isDataChanged(productData, priceDisplayList)) {
            productData = priceDisplayList;
            notifyDataSetChanged()
        }
    }

    /**
     * Returns true whenever the old list is null or empty, even if the new one is empty too, so
     * the first call always notifies. Otherwise it compares sizes, then each pair by toString, so
     * equality depends on what PriceDisplay.toString includes.
     */
    private fun isDataChanged(
        productData: ArrayList<PriceDisplay>?,
        priceDiapy: ArrayList<PriceDisplay>?
    ): Boolean {
        if (productData.isNullOrEmpty()) return true
        if (productData.size != (priceDiapy?.size ?: 0)) return true
        for (i in productData.indices) {
            val old = productData[i]?.toString()
            val new = priceDiapy?.get(i)?.toString()
            if (old != new) return true
        }
        return false
    }


    /**
     * Only type 1 gets the product layout; every other value falls through to the recommend
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_PRODUCT) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.hotel_item_product_view, parent, false)
            ProductViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.hotel_item_recommand_view, parent, false)
            RecommendViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return productData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> bindProductViewHolder(holder, position)
            is RecommendViewHolder -> bindRecommendViewHolder(holder, position)
        }
    }

    fun setListener(listener: ProductActionListener?) {
        this.listener = listener;
    }

    /**
     * 选中
     */
    fun selectItem(index: Int) {
        // An empty list or an out-of-range index is ignored with no redraw.
        if (productData.size == 0 || index < 0 || index >= productData.size) {
            return
        }
        // Example: with three cards, selectItem(2) leaves the types 2, 2, 1, so only the last card
        // uses the product layout.
        for (i in 0 until productData.size) {
            productData[i].decimalPlaces = if (i == index) 1 else 2;
        }
        // A full rebind is used because the view types of several rows change at once.
        notifyDataSetChanged()
    }

    private fun bindRecommendViewHolder(holder: RecommendViewHolder, position: Int) {
        val dataModel = getItem(position)
        CtripImageLoader.getInstance().displayImage(
            dataModel?.label,
            holder.getImageView(),
            ViewFactoryManager.getDisplayImageOptionsOfHotel(HashMap<String, Any>()),
            null
        )

        // Kotlin string templates render a null currencySymbol or name as the text null.
        holder.getTitleView()?.text = "${dataModel?.currencySymbol}${dataModel?.name}"
        // Hidden when name is empty, whatever the symbol holds.
        holder.getTitleView()?.visibility = if (StringUtil.isEmpty(dataModel?.name)) View.GONE else View.VISIBLE

        // position is captured at bind time, and each bind sets a new listener.
        holder.getRootView()?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
               listener?.onItemClick(position)
            }

        })
    }

    /**
     * 绑定产品ViewHolder
     */
    private fun bindProductViewHolder(holder: ProductViewHolder, position: Int) {
        // Without a context the spans cannot be built, so a recycled holder keeps its previous
        // content.
        if (context == null) return
        val dataModel = getItem(position)
        CtripImageLoader.getInstance().displayImage(
            dataModel?.label,
            holder.getImageView(),
            ViewFactoryManager.getDisplayImageOptionsOfHotel(HashMap<String, Any>()),
            null
        )

        // The price view shows unit, which updateData fills with the card title.
        holder.getPriceView()?.text = dataModel?.unit;
        holder.getPriceView()?.visibility = if (StringUtil.isEmpty(dataModel?.unit)) View.GONE else View.VISIBLE
        val spLabel = SpannableStringBuilder()
        var appear = TextAppearanceSpan(context, R.style.text_sub_medium_appearance)
        // This span covers only the currency symbol, from 0 to its end.
        spLabel.append(dataModel?.currencySymbol).setSpan(appear, 0, spLabel.length, SPAN_INCLUSIVE_EXCLUSIVE)
        spLabel.append(" ")
        // firstStart skips the separating space, so only name gets the strong style.
        var firstStart = spLabel.length
        appear = TextAppearanceSpan(context, R.style.text_default_strong_appearance)
        spLabel.append(dataModel?.name).setSpan(appear, firstStart, spLabel.length, SPAN_INCLUSIVE_EXCLUSIVE)
        holder.getNameView()?.text = spLabel;
        holder.getNameView()?.visibility = if (StringUtil.isEmpty(dataModel?.name)) View.GONE else View.VISIBLE

        holder.getDetailView()?.text = dataModel?.subtitle

        holder.getRootView()?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
               // count picks the action: 2 (the room card) calls onMoreClick, 1 (a store product)
               // opens hint as a URL, and any other value does nothing.
               if (dataModel?.count == 2) {
                   listener?.onMoreClick()
               }
                if (dataModel?.count == 1) {
                    //打开详情
                    HotelRouteManager.getInstance().openUrl(getContext(), dataModel.hint, "");
                }
            }

        })
    }

    /**
     * Past the end it returns an empty PriceDisplay instead of throwing; negative positions are
     * not guarded.
     */
    fun getItem(position: Int): PriceDisplay{
        val dataModel = if (position < productData.size) productData[position] else PriceDisplay()
        return dataModel;
    }

    fun getContext():Context? {
        return context;
    }

    /**
     * The view type is decimalPlaces itself, so one value holds both the selection state and the
     * layout choice; position must be in range, since the list is indexed directly.
     */
    override fun getItemViewType(position: Int): Int {
        // 这里可以根据position判断不同位置的item类型
        return productData[position].decimalPlaces
    }

    /**
     * Looks up the product layout's views once per holder and sets 4dp image corners and a white
     * background with radius 4 when the holder is created.
     */
    class ProductViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var rootView: View? = null;
        private var imageView: HotelCornerImageView? = null;
        private var nameView: TextView? = null;
        private var priceView: TextView? = null;
        private var detailView: TextView? = null;
        init {
            rootView = itemView;
            imageView = itemView.findViewById<HotelCornerImageView>(R.id.hotel_product_item_cover);
            imageView?.setCorners(
                DeviceUtil.getPixelFromDip(4f),
                DeviceUtil.getPixelFromDip(4f),
                DeviceUtil.getPixelFromDip(4f),
                DeviceUtil.getPixelFromDip(4f)
            )
            nameView = itemView.findViewById<TextView>(R.id.hotel_product_item_name)
            priceView = itemView.findViewById<TextView>(R.id.hotel_product_item_price)
            detailView = itemView.findViewById<TextView>(R.id.hotel_product_item_detail)
            rootView?.setBackground(HotelDrawableUtils.build_solid_radius("#ffffff", 4f))
        }

        fun getImageView(): HotelCornerImageView? {
            return this.imageView;
        }

        fun getNameView(): TextView? {
            return this.nameView;
        }

        fun getPriceView(): TextView? {
            return this.priceView;
        }

        fun getDetailView(): TextView? {
            return this.detailView;
        }

        fun getRootView(): View? {
            return this.rootView
        }
    }

    /**
     * Same setup as ProductViewHolder but with only the image and one text view, found under the
     * same id as the product name view.
     */
    class RecommendViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var rootView: View? = null;
        private var imageView: HotelCornerImageView? = null;
        private var titleView: TextView? = null;
        init {
            rootView = itemView;
            imageView = itemView.findViewById<HotelCornerImageView>(R.id.hotel_product_item_cover)
            imageView?.setCorners(
                DeviceUtil.getPixelFromDip(4f),
                DeviceUtil.getPixelFromDip(4f),
                DeviceUtil.getPixelFromDip(4f),
                DeviceUtil.getPixelFromDip(4f)
            )
            titleView = itemView.findViewById<TextView>(R.id.hotel_product_item_name)
            rootView?.setBackground(HotelDrawableUtils.build_solid_radius("#ffffff", 4f))
        }

        fun getImageView(): HotelCornerImageView? {
            return this.imageView;
        }

        fun getTitleView(): TextView? {
            return this.titleView;
        }

        fun getRootView(): View? {
            return this.rootView
        }
    }
}

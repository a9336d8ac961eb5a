/*
 * Builds a hotel detail header section that shows nearby facilities as a pager of tabs, with each
 * page holding a horizontal list of items. setHeader must run first: it finds the pager in the
 * header and attaches the single tab adapter. setData then reads three facility lists from the
 * wrapper and keeps only the non-empty ones as tab models. The tab adapter gives each page its own
 * item adapter, and the item adapter fills rows through the outer class's bind helpers, which
 * share the outer context and the stored detailWrapper. Item clicks open a detail web page; a
 * page's "more" click opens either its URL or the map.
 */
package ctrip.android.hotel.detail.view.base

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ctrip.android.hotel.detail.view.HotelDetailActivity
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment
import ctrip.android.hotel.detail.view.header.actions.HotelDetailActions
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.tools.SpanUtil
import ctrip.android.hotel.view.common.widget.carousel.PagerView
import ctrip.android.hotel.view.common.widget.carousel.TabsLayout
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelNearbyFacilityInformationViewModel
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.business.imageloader.RoundParams
import ctrip.business.util.CheckDoubleClick
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

class HotelAroundEntertainmentHolder(context: Context) {

    /**
     * Assigned only through setHeader; stays null until then.
     */
    var header: View? = null
        private set
    /**
     * Null until setHeader runs, and also null if the header has no such view; onCreateViewHolder
     * reads it to register each page's tab listener.
     */
    var pagerView: PagerView? = null
        private set
    /**
     * Holds the wrapper from the last setData call, which the "more" click later passes to
     * openMapAtIndex.
     */
    var detailWrapper: HotelDetailWrapper? = null
        private set
    val context: Context = context

    /**
     * Created with the holder, so setHeader can attach it before any data exists; later setData
     * calls refill this same adapter.
     */
    private val tabAdapter = HotelAroundTabAdapter()
    private val tabModels = mutableListOf<PagerViewModel>()

    fun setHeader(header: View) {
        this.header = header
        // pager view inside the header
        pagerView = header.findViewById(1007026597)

        pagerView?.adapter = tabAdapter
    }

    fun setData(detailWrapper: HotelDetailWrapper) {
        this.detailWrapper = detailWrapper

        val featured = detailWrapper.entertainmentFoodList
        val scenic = detailWrapper.entertainmentTravelSiteList
        val shopping = detailWrapper.entertainmentShoppingList

        val featuredTab = TabsLayout.TabItem("美食")
        val scenicTab = TabsLayout.TabItem("景点")
        val shoppingTab = TabsLayout.TabItem("购物")

        // models and tabModels are the same list, so clearing it lets a repeated setData replace
        // the tabs instead of appending to them.
        val models = tabModels
        models.clear()
        // The order of these checks fixes the tab order as scenic, food, shopping; for example, an
        // empty scenic list with non-empty food and shopping lists gives the tabs [美食, 购物].
        if (scenic.isNullOrEmpty().not()) {
            tabModels.add(
                PagerViewModel(scenicTab, scenic, detailWrapper.moreUrlForEntertainmentTravelSite)
            )
        }
        if (featured.isNullOrEmpty().not()) {
            tabModels.add(
                PagerViewModel(featuredTab, featured, detailWrapper.moreUrlForEntertainmentFood)
            )
        }
        if (shopping.isNullOrEmpty().not()) {
            tabModels.add(
                PagerViewModel(shoppingTab, shopping, detailWrapper.moreUrlForEntertainmentShopping)
            )
        }
        // The adapter copies the list, so later edits to tabModels have no effect until setTabs is
        // called again.
        tabAdapter.setTabs(tabModels)
    }
    private fun bindIcon(view: ImageView, model: HotelNearbyFacilityInformationViewModel) {
        // Images are cached in memory with 2dp rounded corners, and one default drawable covers
        // loading, failure and an empty URL.
        CtripImageLoader.getInstance().displayImage(model.iconUrl, view, DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .setRoundParams(RoundParams(DeviceUtil.getPixelFromDip(2f), 0f, -1))
            .showImageOnFail(R.drawable.flight_common_default_image)
            .showImageForEmptyUri(R.drawable.flight_common_default_image)
            .showImageOnLoading(R.drawable.flight_common_default_image)
            .build())
    }

    private fun bindName(view: TextView, model: HotelNearbyFacilityInformationViewModel) {
        view.text = model.name
    }

    private fun bindRating(view: TextView, model: HotelNearbyFacilityInformationViewModel) {
        // All segments go onto this one builder and are only finished by create() after every
        // branch below.
        val builder = SpanUtil.with(view)

        if (StringUtil.isNotEmpty(model.rating)) {
            // The rating string is capped at "10" when it parses to 10 or more, so "10.5" shows as
            // "10", while "9.6" is used unchanged.
            val rating = if (StringUtil.toDouble(model.rating) >= 10) "10" else model.rating
            builder.append(rating)
                    .setBold()
                    .setForegroundColor(Color.parseColor("#0086F6"))
                    .setFontSize(16, true)
                    .append("分")
                    .setFontSize(12, true)
                    .setForegroundColor(Color.parseColor("#0086F6"))
                    .appendSpace(DeviceUtil.getPixelFromDip(8f))
        }
        // The flag picks the second segment: 1 adds a per-person price, 16 or 2 adds a review
        // count, and any other flag adds only the rating.
        if (model.flag == 1L) {
            // The price appears only when pOIprice exists and its display value parses above zero,
            // so "0" shows no price.
            if (model.pOIprice != null && StringUtil.toFloat(model.pOIprice.price.priceValueForDisplay) > 0) {
                builder.append(currencySymbol(model.pOIprice.currency))
                        .setBold()
                        .setFontSize(10, true)
                        .append(model.pOIprice.price.priceValueForDisplay)
                        .setBold()
                        .setFontSize(12, true)
                        .append("/人")
                        .setFontSize(12, true)
            }
        } else if (model.flag == 16L || model.flag == 2L) {
            // A count of "0" is treated like an empty count and falls back to the no-rating text.
            if (StringUtil.isNotEmpty(model.commentCount) && "0" != model.commentCount) {
                builder.append(model.commentCount + "点评")
            } else {
                builder.append("暂无评分")
            }
            // This 12 size applies to whichever text the branch above appended.
            builder.setFontSize(12, true)
        }
        builder.setForegroundColor(Color.parseColor("#666666"))
                .create()
    }

    /**
     * Null or "RMB" becomes "¥ " with a trailing space; any other code is returned as is, so "USD"
     * gets no space.
     */
    private fun currencySymbol(currency: String?): String {
        return if (currency == null) "¥ " else if ("RMB" == currency) "¥ " else currency
    }

    private fun bindDistance(view: TextView, model: HotelNearbyFacilityInformationViewModel) {
        // GONE rather than INVISIBLE, so an item without a distance takes up no space.
        if (!StringUtil.emptyOrNull(model.distanceDisplayText)) {
            view.visibility = View.VISIBLE
            view.text = model.distanceDisplayText
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * The click guard drops rapid repeats. Flag 1 logs a trace with an empty object, flags 16 and
     * 2 log codes, and any other flag opens the page without logging.
     */
    private fun bindClick(view: View, model: HotelNearbyFacilityInformationViewModel) {
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (CheckDoubleClick.isFastDoubleClick()) return
                if (model.flag == 1L) {
                    HotelActionLogUtil.logTrace("c_food_item", Any())
                } else if (model.flag == 16L) {
                    HotelActionLogUtil.logCode("c_travel_site_item")
                } else if (model.flag == 2L) {
                    HotelActionLogUtil.logCode("c_shopping_item")
                }
                HotelUtils.goHotelH5Page(context, model.pOIDetailUrl)
            }
        })
    }

    /**
     * Supplies one page per tab, and getTabList builds the labels from the same list so labels and
     * pages stay in step.
     */
    inner class HotelAroundTabAdapter() : PagerView.Adapter<HotelAroundPageHolder>() {
        private val tabs = ArrayList<PagerViewModel>()

        fun setTabs(list: List<PagerViewModel>) {
            tabs.clear()
            tabs.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Each new page gets its own item adapter and registers a TabSelectScrollListener built
         * from that page holder on the pager.
         */
        override fun onCreateViewHolder(group: ViewGroup, viewType: Int): HotelAroundPageHolder {
            // page layout holding the nested list
            val view = LayoutInflater.from(group.context).inflate(1006829684, group, false)
            return HotelAroundPageHolder(view).also {
                val adapter = HotelAroundItemAdapter()
                it.itemList.adapter = adapter
                pagerView?.addOnTabSelectedListener(TabSelectScrollListener(it))
            }
        }

        /**
         * The listener reads tabs[position] at click time. Indexing contents[0] depends on setData
         * adding only non-empty lists.
         */
        override fun onBindViewHolder(holder: HotelAroundPageHolder, position: Int) {
            holder.moreContainer.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View) {
                    if (CheckDoubleClick.isFastDoubleClick()) return
                    // The first item's flag picks the log code and the map index: 1, 16 or 2; any
                    // other flag leaves the index at 0.
                    val type = tabs[position].contents[0].flag;
                    var index = 0
                    if (type == 1L) {
                        HotelActionLogUtil.logCode("c_nearby_more_food")
                        index = 1;
                    } else if (type == 16L) {
                        HotelActionLogUtil.logCode("c_nearby_more_travel_site")
                        index = 16;
                    } else if (type == 2L) {
                        HotelActionLogUtil.logCode("c_nearby_more_shopping")
                        index = 2;
                    }
                    // With no more URL, the map opens through the fragment found by class name,
                    // which requires context to be a HotelDetailActivity.
                    if (tabs[position].moreUrl.isNullOrEmpty()) {
                        var detailFragment = (context as HotelDetailActivity).supportFragmentManager.findFragmentByTag(
                            HotelDetailPeaCockFragment::class.java.name)
                        HotelDetailActions.getInstance().openMapAtIndex(detailWrapper, detailFragment, index);
                    } else {
                        HotelUtils.goHotelH5Page(context, tabs[position].moreUrl)
                    }
                }

            })
            // The label is 全部周边 followed by the tab name, for example 全部周边景点.
            holder.moreLabel.text = "全部周边${tabs[position].tab.name}"
            (holder.itemList.adapter as HotelAroundItemAdapter).setItems(tabs[position].contents)
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun getTabList(): List<TabsLayout.TabItem> {
            return tabs.map { it.tab }
        }
    }

    /**
     * Sets the nested list to horizontal with a divider drawable; if getDrawable returns null, the
     * default divider stays.
     */
    inner class HotelAroundPageHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val itemList: RecyclerView = itemView.findViewById(R.id.rv_nest)
        val moreLabel: TextView = itemView.findViewById(R.id.tv_jump)
        val moreContainer: FrameLayout = itemView.findViewById(R.id.fl_jump)
        init {
            itemList.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val decoration = DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL)
                itemView.context.getDrawable(R.drawable.hotel_dimen_08)?.let {
                    decoration.setDrawable(it)
                }
                addItemDecoration(decoration)
            }
        }
    }

    /**
     * Holds the facility list for one page; the outer bind helpers fill each row.
     */
    inner class HotelAroundItemAdapter : RecyclerView.Adapter<HotelAroundItemHolder>() {
        private val items = ArrayList<HotelNearbyFacilityInformationViewModel>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotelAroundItemHolder {
            // single facility item layout
            val view = LayoutInflater.from(parent.context).inflate(1006829683, parent, false)
            return HotelAroundItemHolder(view)
        }

        override fun onBindViewHolder(holder: HotelAroundItemHolder, position: Int) {
            // Every item except the last gets an 8dp right margin. For example, three items get 8,
            // 8 and 0. Both branches set the margin because recycled holders keep their old
            // values.
            if (position != items.size - 1) {
                (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = DeviceUtil.getPixelFromDip(8f)
            } else {
                (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0
            }
            val model = items[position]
            bindIcon(holder.cover, model)
            bindDistance(holder.distanceView, model)
            bindName(holder.nameView, model)
            bindRating(holder.introView, model)
            bindClick(holder.itemView, model)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Replaces rather than appends, because onBindViewHolder calls this every time a page is
         * rebound.
         */
        fun setItems(list: List<HotelNearbyFacilityInformationViewModel>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }

    inner class HotelAroundItemHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val cover: ImageView = itemView.findViewById(R.id.iv_cover)
        val distanceView: TextView = itemView.findViewById(R.id.tv_distance)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val introView: TextView = itemView.findViewById(R.id.tv_intro)
    }

    /**
     * contents is never empty once built by setData, and a null or empty moreUrl sends the "more"
     * click to the map.
     */
    data class PagerViewModel(val tab: TabsLayout.TabItem, val contents: List<HotelNearbyFacilityInformationViewModel>, val moreUrl: String?)
}

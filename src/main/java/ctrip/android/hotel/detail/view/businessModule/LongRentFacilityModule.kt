/*
 * Builds a hotel-detail module that shows long-rent facilities inside a single header view.
 * canAttach admits it only when the wrapper's long-rent facility list is non-empty, and
 * onPageBound creates a FacilitySection plus an AdapterInfo whose header callbacks inflate, cache
 * and fill one container. FacilitySection.render fills that container once: a title, then for each
 * facility a category label with an optional loaded icon and a three-column RecyclerView of its
 * items, then a divider. FacilityAdapter binds each item's name and styles it by its type. Every
 * method first asks ASMUtils.getInterface for a handler under its key and index, and when one is
 * returned, that handler's accessFunc replaces the method's own body.
 */
package ctrip.android.hotel.detail.view.businessModule

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.R
import ctrip.android.hotel.contract.model.FacItemEntity
import ctrip.android.hotel.contract.model.FacilityEntity
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.extension.color.HotelColorCompat
import ctrip.android.hotel.view.common.widget.AdapterInfo
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.listener.ImageLoadListener
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

class LongRentFacilityModule : HotelDetailModule() {
    /**
     * Created by initSection during onPageBound. The header callbacks reach it through
     * null-checked calls, so while it is null they inflate an uncached container and render
     * nothing.
     */
    private var facilitySection: FacilitySection? = null

    override fun canAttach(): Boolean {
        // When getInterface returns a handler for this key and index 1, its accessFunc result is
        // the answer and the check below is skipped. The same pattern, with its own key and index,
        // opens every method in this class.
        if (ASMUtils.getInterface("6afb7b3e312ab72a4612a334aefc5845", 1) != null) {
            return ASMUtils.getInterface(
                "6afb7b3e312ab72a4612a334aefc5845",
                1
            ).accessFunc(1, arrayOf(), this) as Boolean
        }

        // Attaches only when the module is available and the wrapper holds at least one long-rent
        // facility. A list of size 0 returns false, so no empty section is added.
        if (isAvailable && detailWrapper.getLongRentFacilityList().size > 0) {
            return true
        }
        return false
    }

    override fun onPageBound() {
        if (ASMUtils.getInterface("6afb7b3e312ab72a4612a334aefc5845", 2) != null) {
            ASMUtils.getInterface("6afb7b3e312ab72a4612a334aefc5845", 2).accessFunc(2, arrayOf(), this)
            return
        }
        // A detached module builds neither the section nor adapterInfo.
        if (isDetached) {
            return
        }
        // Must run before the AdapterInfo is built, because the header callbacks below cache their
        // container in facilitySection and render through it.
        initSection()
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(
            activity,
            object : AdapterInfo.HeaderCreator("公共设施/服务") {
                override fun onCreateHeaderView(): View? {
                    if (ASMUtils.getInterface("826d83a4c8fc3a9f0713e30639e33806", 1) != null) {
                        return ASMUtils.getInterface(
                            "826d83a4c8fc3a9f0713e30639e33806", 1
                        ).accessFunc(1, arrayOf(), this) as View?
                    }

                    // Reuses the container stored on the section. Repeated header creation
                    // therefore keeps one view, and the views render has already added are kept;
                    // only the first call inflates the layout.
                    var container: View? = facilitySection?.getContainer()
                    if (container == null) {
                        container =
                            View.inflate(activity, R.layout.detail_longrent_facility_layout, null)
                        // setContainer keeps the view only if it is a LinearLayout. Otherwise the
                        // section's container stays null and every addView in render does nothing.
                        facilitySection?.setContainer(container)
                    }
                    return container
                }

                override fun handleHeader(info: AdapterInfo?) {
                    if (ASMUtils.getInterface("826d83a4c8fc3a9f0713e30639e33806", 2) != null) {
                        ASMUtils.getInterface(
                            "826d83a4c8fc3a9f0713e30639e33806", 2
                        ).accessFunc(2, arrayOf<Any?>(info), this)
                        return
                    }
                    // Rendering needs both a created header view and a wrapper. If either is
                    // missing, the call returns and the container keeps its current state.
                    if (info?.mHeaderView == null || detailWrapper == null) {
                        return
                    }
                    facilitySection?.render(detailWrapper)
                }

                override fun onCreatePinnedHeaderView(): View? {
                    if (ASMUtils.getInterface("826d83a4c8fc3a9f0713e30639e33806", 3) != null) {
                        return ASMUtils.getInterface(
                            "826d83a4c8fc3a9f0713e30639e33806", 3
                        ).accessFunc(3, arrayOf(), this) as View?
                    }

                    // No pinned header view is supplied for this module.
                    return null
                }
            },
            false
        )
        // The adapter info has no rows of its own, so the facility content lives entirely in the
        // header. This flag is set so the header is still shown with zero rows.
        adapterInfo.mShowHeaderWhenEmpty = true
    }

    private fun initSection() {
        if (ASMUtils.getInterface("6afb7b3e312ab72a4612a334aefc5845", 3) != null) {
            ASMUtils.getInterface("6afb7b3e312ab72a4612a334aefc5845", 3).accessFunc(3, arrayOf(), this)
            return
        }

        // Each call makes a new section, so a second onPageBound drops the earlier section along
        // with its cached container and firstRender state.
        facilitySection = FacilitySection(
            activity
        )
    }


    /**
     * Owns the container view and fills it from the wrapper's facility list; the firstRender flag
     * limits the build to one run per section.
     */
    private class FacilitySection(private var context: Context?) {
        /**
         * Filled from the wrapper's list on the first render that has data. Later changes to the
         * wrapper's list are not reflected here.
         */
        private var facilities: ArrayList<FacilityEntity> = ArrayList()
        private var container: LinearLayout? = null
        private var firstRender: Boolean = true

        fun getContainer(): View? {
            if (ASMUtils.getInterface("7e423652db7ae787d0c3b40db2155c65", 1) != null) {
                return ASMUtils.getInterface(
                    "7e423652db7ae787d0c3b40db2155c65",
                    1
                ).accessFunc(1, arrayOf(), this) as View?
            }

            return container;
        }

        fun setContainer(v: View?) {
            if (ASMUtils.getInterface("7e423652db7ae787d0c3b40db2155c65", 2) != null) {
                ASMUtils.getInterface("7e423652db7ae787d0c3b40db2155c65", 2).accessFunc(2, arrayOf<Any?>(v), this)
                return
            }

            container = v as? LinearLayout
        }

        fun render(detailWrapper: HotelDetailWrapper?) {
            if (ASMUtils.getInterface("7e423652db7ae787d0c3b40db2155c65", 3) != null) {
                ASMUtils.getInterface("7e423652db7ae787d0c3b40db2155c65", 3)
                    .accessFunc(3, arrayOf<Any?>(detailWrapper), this)
                return
            }
            // With no context, no wrapper or an empty facility list, the container is hidden and
            // nothing is built. This check runs on every call, including calls after the first
            // build.
            if (context == null || detailWrapper == null || detailWrapper.getLongRentFacilityList().size <= 0) {
                container?.setVisibility(View.GONE)
                return
            }
            // Views are appended only on the first render that has data. Later calls fall through
            // without adding anything, so rebinds do not duplicate the title, items or divider.
            if (firstRender) {
                facilities.addAll(detailWrapper.getLongRentFacilityList())

                //title
                val title = TextView(context)
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The title sits 12dp from the left, with 15.5dp above and below.
                layoutParams.leftMargin = DeviceUtil.getPixelFromDip(12f)
                layoutParams.topMargin = DeviceUtil.getPixelFromDip(15.5f)
                layoutParams.bottomMargin = DeviceUtil.getPixelFromDip(15.5f)
                title.layoutParams = layoutParams
                title.setText("公共设施/服务")
                title.setTextAppearance(context, R.style.htl_font_500_16)
                container?.addView(title)

                //facility list
                for (i in facilities.indices) {
                    val facility: FacilityEntity = facilities[i]
                    val itemLayout = LinearLayout(context)
                    itemLayout.orientation = LinearLayout.VERTICAL
                    // A facility with an empty or null category name still adds an empty vertical
                    // itemLayout, but it gets no label and no grid.
                    if (!StringUtil.emptyOrNull(facility.catname)) {
                        val catName = TextView(context)
                        catName.text = facility.catname
                        val layoutParamsName = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        layoutParamsName.leftMargin = DeviceUtil.getPixelFromDip(12f)
                        // The first category sits 4dp below the title and each later one 16dp
                        // below the grid before it. With three facilities, the top margins are 4,
                        // 16 and 16dp.
                        if (i == 0) {
                            layoutParamsName.topMargin = DeviceUtil.getPixelFromDip(4f)
                        } else {
                            layoutParamsName.topMargin = DeviceUtil.getPixelFromDip(16f)
                        }
                        catName.layoutParams = layoutParamsName
                        catName.setTextAppearance(context, R.style.htl_font_400_13)
                        // Leaves an 8dp gap between the icon set by the load callback and the
                        // category text.
                        catName.compoundDrawablePadding = DeviceUtil.getPixelFromDip(8f)
                        if (!StringUtil.emptyOrNull(facility.caturl)) {
                            // The label is added to the layout right away. Its icon is set only
                            // inside onLoadingComplete; the start and failure callbacks leave it
                            // without one.
                            CtripImageLoader.getInstance().loadBitmap(facility.caturl,
                                object : ImageLoadListener {
                                    override fun onLoadingStarted(s: String?, view: ImageView?) {
                                        if (ASMUtils.getInterface("6e2066ccf8990707fde83c4aa4b9a20f", 1) != null) {
                                            ASMUtils.getInterface(
                                                "6e2066ccf8990707fde83c4aa4b9a20f",
                                                1
                                            ).accessFunc(1, arrayOf<Any?>(s, view), this)
                                            return
                                        }

                                    }

                                    override fun onLoadingFailed(
                                        s: String?,
                                        view: ImageView?,
                                        throwable: Throwable?
                                    ) {
                                        if (ASMUtils.getInterface("6e2066ccf8990707fde83c4aa4b9a20f", 2) != null) {
                                            ASMUtils.getInterface(
                                                "6e2066ccf8990707fde83c4aa4b9a20f",
                                                2
                                            ).accessFunc(2, arrayOf<Any?>(s, view, throwable), this)
                                            return
                                        }

                                    }

                                    override fun onLoadingComplete(
                                        s: String?,
                                        view: ImageView?,
                                        bitmap: Bitmap?
                                    ) {
                                        if (ASMUtils.getInterface("6e2066ccf8990707fde83c4aa4b9a20f", 3) != null) {
                                            ASMUtils.getInterface(
                                                "6e2066ccf8990707fde83c4aa4b9a20f",
                                                3
                                            ).accessFunc(3, arrayOf<Any?>(s, view, bitmap), this)
                                            return
                                        }

                                        val bitmapDrawable =
                                            BitmapDrawable(context?.resources, bitmap)
                                        // setCompoundDrawables draws the drawable at the bounds it
                                        // already has, so they are set here to a 16dp square. With
                                        // the default empty bounds, the icon would have zero size.
                                        bitmapDrawable.setBounds(
                                            0,
                                            0,
                                            DeviceUtil.getPixelFromDip(16f),
                                            DeviceUtil.getPixelFromDip(16f)
                                        )
                                        catName.setCompoundDrawables(bitmapDrawable, null, null, null)
                                    }
                                })
                        }
                        itemLayout.addView(catName)
                        // context is a mutable property, so the null check above does not
                        // smart-cast it, and !! is needed for the RecyclerView constructor.
                        val facilityGrid = RecyclerView(context!!)
                        val layoutParamsList = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // The grid is indented 36dp, 24dp more than the 12dp label. Only the last
                        // facility's grid gets a 20dp bottom margin before the divider.
                        layoutParamsList.leftMargin = DeviceUtil.getPixelFromDip(36f)
                        layoutParamsList.topMargin = DeviceUtil.getPixelFromDip(12f)
                        if (i == facilities.size - 1) {
                            layoutParamsList.bottomMargin = DeviceUtil.getPixelFromDip(20f)
                        }
                        facilityGrid.layoutParams = layoutParamsList
                        // Three items per row: a facility with 7 items lays out as rows of 3, 3
                        // and 1.
                        facilityGrid.layoutManager = GridLayoutManager(context, 3)
                        val itemFacility = facility.items
                        // Each facility gets its own adapter over that facility's items.
                        val adapter = FacilityAdapter(context, itemFacility)
                        facilityGrid.adapter = adapter
                        itemLayout.addView(facilityGrid)
                    }
                    container?.addView(itemLayout)
                }

                //分割线
                val divideLine = View(context)
                divideLine.setBackgroundColor(HotelColorCompat.parseColor("#E5E5E5"))
                val height = DeviceUtil.getPixelFromDip(1f)
                // The divider is 1dp high and spans the width minus 12dp on each side. It is added
                // after all facility layouts, so it closes the section.
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                lp.leftMargin = DeviceUtil.getPixelFromDip(12f)
                lp.rightMargin = DeviceUtil.getPixelFromDip(12f)
                container?.addView(divideLine, lp)
                // Set only after the whole build. A call that returned early above leaves it true,
                // so the next call with data still builds.
                firstRender = false;

            }
        }

        /**
         * Adapter for one facility's item grid. It copies the given list into its own, so the item
         * count stays fixed even if the source list changes later.
         */
        private class FacilityAdapter(
            private var context: Context?,
            datas: ArrayList<FacItemEntity>
        ) : RecyclerView.Adapter<FacilityAdapter.FacilityViewHolder>() {
            private val items = ArrayList<FacItemEntity>()

            init {
                items.addAll(datas)
            }

            override fun onCreateViewHolder(group: ViewGroup, i: Int): FacilityViewHolder {
                if (ASMUtils.getInterface("53da949d8da90b16b10f365beca060c1", 4) != null) {
                    return ASMUtils.getInterface(
                        "53da949d8da90b16b10f365beca060c1",
                        4
                    ).accessFunc(
                        4,
                        arrayOf<Any>(
                            group,
                            i
                        ),
                        this
                    ) as FacilityViewHolder
                }

                // Inflating with the parent but attachToRoot false lets the RecyclerView attach
                // the row itself, while the row's layout params still come from the grid.
                val view: View =
                    LayoutInflater.from(context).inflate(R.layout.item_longrent_facility, group, false)
                return FacilityViewHolder(view)
            }

            override fun getItemCount(): Int {
                if (ASMUtils.getInterface("53da949d8da90b16b10f365beca060c1", 5) != null) {
                    return ASMUtils.getInterface(
                        "53da949d8da90b16b10f365beca060c1",
                        5
                    ).accessFunc(5, arrayOf(), this) as Int
                }

                return items.size
            }

            override fun onBindViewHolder(holder: FacilityViewHolder, i: Int) {
                if (ASMUtils.getInterface("53da949d8da90b16b10f365beca060c1", 6) != null) {
                    ASMUtils.getInterface("53da949d8da90b16b10f365beca060c1", 6)
                        .accessFunc(6, arrayOf<Any>(holder, i), this)
                    return
                }


                // If entity is null, its type compares as null rather than 0, so it takes the else
                // branch.
                val item = items[i]
                val entity = if (item is FacItemEntity) item else null
                holder.titleView?.setText(entity?.name)
                // Type 0 gets a #CCCCCC tint on the left compound drawable, a strike-through and
                // #CCCCCC text. Any other type gets a #00B87A icon tint and #666666 text.
                if (entity?.type == 0) {
                    // Index 0 is the left compound drawable; the null-checked call skips tinting
                    // when the row layout sets none.
                    holder.titleView?.compoundDrawables?.get(0)
                        ?.setTint(HotelColorCompat.parseColor("#CCCCCC"))
                    holder.titleView?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
                    holder.titleView?.setTextColor(HotelColorCompat.parseColor("#CCCCCC"))
                } else {
                    holder.titleView?.compoundDrawables?.get(0)
                        ?.setTint(HotelColorCompat.parseColor("#00B87A"))
                    // Holders are recycled, so the strike bit must be cleared on rows that were
                    // bound as type 0 before. For example, flags 0x11 with the 0x10 strike bit
                    // become 0x01, and the other bits stay.
                    holder.titleView?.setPaintFlags(holder.titleView?.getPaintFlags()
                        ?.and(Paint.STRIKE_THRU_TEXT_FLAG.inv()) ?: 0)
                    holder.titleView?.setTextColor(HotelColorCompat.parseColor("#666666"))
                }
            }

            class FacilityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
                /**
                 * The backing field is set once in init from R.id.facility_title. It is null if
                 * the inflated row has no view with that id, which is why each bind uses
                 * null-checked calls.
                 */
                val titleView: TextView?
                    get() {
                        if (ASMUtils.getInterface("e810eaab76f6fde5c03d6d6f7e1dea01", 1) != null) {
                            return ASMUtils.getInterface(
                                "e810eaab76f6fde5c03d6d6f7e1dea01",
                                1
                            ).accessFunc(1, arrayOf(), this) as TextView?
                        }
                        return field
                    }

                init {
                    titleView = itemView.findViewById(R.id.facility_title)
                }
            }
        }
    }
}

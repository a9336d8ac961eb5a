/*
 * Couples a horizontal, snapping RecyclerView of pages with a TabsLayout above it, so each side
 * drives the other. Setting the adapter moves a data observer from the old adapter to the new one
 * and rebuilds the tabs from getTabList; a full data change rebuilds them again. A tab selection
 * scrolls the list to that page. When a scroll settles, the first fully visible page selects its
 * tab, and reselecting the current tab does nothing, so the round trip stops there.
 */
package ctrip.android.hotel.view.common.widget.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages under a row of tabs: the adapter gives the pages and their tabs; choosing a tab shows
 * its page, and swiping to a page selects its tab.
 */
class PagerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    abstract class Adapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
        abstract fun getTabList(): List<TabsLayout.TabItem>
    }

    private val tabsLayout = TabsLayout(context)
    private val pages = RecyclerView(context)
    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    /**
     * Only onChanged is overridden, so range inserts, removals, moves or changes alone do not
     * rebuild the tabs; notifyDataSetChanged does.
     */
    private val tabObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            refreshTabs()
        }
    }

    var adapter: Adapter<*>? = null
        set(value) {
            // Unregistering first keeps a replaced adapter from rebuilding this view's tabs later.
            field?.unregisterAdapterDataObserver(tabObserver)
            field = value
            value?.registerAdapterDataObserver(tabObserver)
            pages.adapter = value
            refreshTabs()
        }

    init {
        orientation = VERTICAL
        addView(tabsLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        pages.layoutManager = layoutManager
        // Each fling settles on a page boundary, which is what lets the idle check below find a
        // wholly visible page.
        PagerSnapHelper().attachToRecyclerView(pages)
        addView(pages, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        tabsLayout.addOnTabSelectedListener(object : TabsLayout.OnTabSelectedListener {
            override fun onTabSelected(tabView: View?, position: Int) {
                pages.scrollToPosition(position)
            }
        })
        pages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // NO_POSITION when no page is wholly visible, for example with pages wider
                    // than the list; the selected tab then stays as it was.
                    val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (position != RecyclerView.NO_POSITION) {
                        tabsLayout.selectTab(position)
                    }
                }
            }
        })
    }

    /**
     * Listeners added here hear every tab selection, whether from a click, a settled swipe or a
     * tab rebuild.
     */
    fun addOnTabSelectedListener(listener: TabsLayout.OnTabSelectedListener) {
        tabsLayout.addOnTabSelectedListener(listener)
    }

    /**
     * A null adapter clears the tabs. Otherwise setTabs selects the first tab, which through the
     * listener added in init also scrolls the pages to position 0.
     */
    private fun refreshTabs() {
        tabsLayout.setTabs(adapter?.getTabList() ?: emptyList())
    }
}

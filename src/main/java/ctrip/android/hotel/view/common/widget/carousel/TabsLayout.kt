/*
 * Builds one clickable TextView per tab item in a horizontal row and keeps a single selected
 * index. setTabs replaces every view, resets the selection and selects the first tab. selectTab is
 * reached by clicks or by callers such as PagerView; it recolours all tabs and notifies the
 * listeners. Listeners are kept in the order they were added, without duplicates.
 */
package ctrip.android.hotel.view.common.widget.carousel

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of tabs, one per [TabItem]; the selected tab is bold and blue, and listeners hear which
 * tab was selected.
 */
class TabsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    class TabItem(val name: String)

    interface OnTabSelectedListener {
        fun onTabSelected(tabView: View?, position: Int)
    }

    private val listeners = ArrayList<OnTabSelectedListener>()
    /**
     * -1 means nothing is selected: the state before any tabs exist and while setTabs rebuilds
     * them.
     */
    var selectedPosition = -1
        private set

    init {
        orientation = HORIZONTAL
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun setTabs(tabs: List<TabItem>) {
        removeAllViews()
        // 12dp in pixels, e.g. 36 at density 3; the vertical padding is half of that, 18.
        val padding = (12 * resources.displayMetrics.density).toInt()
        tabs.forEachIndexed { index, item ->
            val tab = TextView(context)
            tab.text = item.name
            tab.gravity = Gravity.CENTER
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tab.setPadding(padding, padding / 2, padding, padding / 2)
            // index is captured per tab, so each click selects its own position.
            tab.setOnClickListener { selectTab(index) }
            addView(tab)
        }
        // Resetting first means selecting the new first tab is not skipped as a repeat when the
        // old selection was also 0, so the listeners hear it again.
        selectedPosition = -1
        if (tabs.isNotEmpty()) {
            selectTab(0)
        }
    }

    /** Selects the tab at [position] and tells the listeners; the same tab again does nothing. */
    fun selectTab(position: Int) {
        // Out-of-range positions, including any position when there are no tabs, are ignored
        // silently.
        if (position < 0 || position >= childCount || position == selectedPosition) {
            return
        }
        selectedPosition = position
        for (i in 0 until childCount) {
            val tab = getChildAt(i) as? TextView ?: continue
            val selected = i == position
            tab.setTextColor(if (selected) Color.parseColor("#0086f6") else Color.parseColor("#333333"))
            tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        val tabView = getChildAt(position)
        // Iterating a copy lets a listener add listeners while it is being called without a
        // ConcurrentModificationException.
        ArrayList(listeners).forEach { it.onTabSelected(tabView, position) }
    }
}

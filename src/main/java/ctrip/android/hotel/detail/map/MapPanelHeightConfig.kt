/*
 * Supplies height settings for the sliding map panel: the anchored point is a fixed 0.45f, while
 * the expanded height and the ignore-anchored flag are whatever the setters last stored.
 */
package ctrip.android.hotel.detail.map

import ctrip.android.map.util.CTMapSlidingPanelConfig

class MapPanelHeightConfig : CTMapSlidingPanelConfig.HeightConfig {

    fun setExpandedHeight(height: Int) {
        expandedHeight = height
    }

    fun setIgnoreAnchored(ignore: Boolean) {
        this.ignoreAnchoredFlag = ignore
    }

    /**
     * Stays 0 until setExpandedHeight is called.
     */
    private var expandedHeight: Int = 0

    private var ignoreAnchoredFlag: Boolean = false

    override fun getAnchoredPoint(): Float {
        return 0.45f
    }

    override fun getExpandedHeight(): Int {
        return expandedHeight
    }

    override fun ignoreAnchored(): Boolean {
        return ignoreAnchoredFlag
    }

}

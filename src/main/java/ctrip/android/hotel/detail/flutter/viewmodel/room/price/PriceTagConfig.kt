/*
 * Caches the price tag configuration for the whole process and returns one JSON tag per member
 * level as text. getTagByLevel maps a level to one of six lazy getters. Each getter reads its key
 * from the shared config, which loadConfig fetches once, and keeps the result in its own field
 * until reset() clears every field.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.price

import ctrip.android.hotel.view.common.tools.HotelUtils
import org.json.JSONObject

object PriceTagConfig {
    /**
     * Exposed as a static field so Java callers can reach the singleton as
     * PriceTagConfig.instance.
     */
    @JvmField val instance: PriceTagConfig = this

    private var priceConfig: JSONObject? = null
    private var goldenTag: JSONObject? = null
    private var goldenDiamondTag: JSONObject? = null
    private var platinumTag: JSONObject? = null
    private var diamondTag: JSONObject? = null
    private var blackDiamondTag: JSONObject? = null
    private var defaultTag: JSONObject? = null

    fun reset() {
        priceConfig = null
        goldenTag = null
        goldenDiamondTag = null
        platinumTag = null
        diamondTag = null
        blackDiamondTag = null
        defaultTag = null
    }

    /**
     * Only the first load uses isOversea; later calls return the cached object whatever flag they
     * pass, until reset().
     */
    private fun loadConfig(isOversea: Boolean): JSONObject? {
        if (priceConfig == null) {
            priceConfig = HotelUtils.getPrice5TagAndDialogConfig(isOversea)
        }
        return priceConfig
    }

    private fun getGoldenTag(isOversea: Boolean): String {
        if (goldenTag == null) {
            val config = loadConfig(isOversea)
            // getJSONObject throws JSONException when the key is absent or not an object. A null
            // config leaves the tag null, so the next call loads again, and toString gives "null".
            goldenTag = config?.getJSONObject("golden")
        }
        return goldenTag.toString()
    }

    private fun getGoldenDiamondTag(isOversea: Boolean): String {
        if (goldenDiamondTag == null) {
            val config = loadConfig(isOversea)
            goldenDiamondTag = config?.getJSONObject("goldenDiamond")
        }
        return goldenDiamondTag.toString()
    }

    private fun getPlatinumTag(isOversea: Boolean): String {
        if (platinumTag == null) {
            val config = loadConfig(isOversea)
            platinumTag = config?.getJSONObject("platinum")
        }
        return platinumTag.toString()
    }

    private fun getDiamondTag(isOversea: Boolean): String {
        if (diamondTag == null) {
            val config = loadConfig(isOversea)
            diamondTag = config?.getJSONObject("diamond")
        }
        return diamondTag.toString()
    }

    private fun getBlackDiamondTag(isOversea: Boolean): String {
        if (blackDiamondTag == null) {
            val config = loadConfig(isOversea)
            blackDiamondTag = config?.getJSONObject("blackDiamond")
        }
        return blackDiamondTag.toString()
    }

    private fun getDefaultTag(isOversea: Boolean): String {
        if (defaultTag == null) {
            val config = loadConfig(isOversea)
            defaultTag = config?.getJSONObject("default")
        }
        return defaultTag.toString()
    }

    /**
     * Levels 1 and 6 share golden, 2 and 7 platinum, and 3 and 8 diamond. Level 4 is blackDiamond
     * and 9 is goldenDiamond. Any other value, such as 0 or 5, falls to default.
     */
    fun getTagByLevel(level: Int, isOversea: Boolean): String {
        val tag = when (level) {
            1 -> getGoldenTag(isOversea)
            2 -> getPlatinumTag(isOversea)
            3 -> getDiamondTag(isOversea)
            4 -> getBlackDiamondTag(isOversea)
            6 -> getGoldenTag(isOversea)
            7 -> getPlatinumTag(isOversea)
            8 -> getDiamondTag(isOversea)
            9 -> getGoldenDiamondTag(isOversea)
            else -> getDefaultTag(isOversea)
        }
        return tag

    }

}

/*
 * Holds two nullable strings, a veil text and a price, behind getter/setter pairs that each first
 * ask ASMUtils.getInterface for an object under the class key with their own index from 1 to 4.
 * When one comes back, the call goes to its accessFunc and the private field is neither read nor
 * written; otherwise the field is used directly.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

class HotelRoomFloatPriceExplanationVeilPrice {
    //veil 文案
    private var _veilContent: String? = ""

    //价格
    private var _realPrice: String? = ""

    /**
     * veil
     */
    public fun getVeil(): String? {
        // Index 1 pairs with setVeil's 2; a non-null result from accessFunc that is not a String
        // throws ClassCastException at the cast.
        return if (ASMUtils.getInterface("bc2314f4ebf1ed746cb91d89c83e0a0a", 1) != null) ASMUtils.getInterface(
            "bc2314f4ebf1ed746cb91d89c83e0a0a",
            1
        )
            .accessFunc(1, arrayOfNulls(0), this) as String? else _veilContent
    }

    public fun setVeil(value: String?) {
        if (ASMUtils.getInterface("bc2314f4ebf1ed746cb91d89c83e0a0a", 2) != null) {
            ASMUtils.getInterface("bc2314f4ebf1ed746cb91d89c83e0a0a", 2)
                .accessFunc(2, arrayOf<Any?>(value), this)
        } else {
            // Reached only when index 2 returns nothing, so a delegated set leaves _veilContent at
            // its previous value, "" by default.
            _veilContent = value
        }
    }

    /**
     * price
     */
    public fun getPrice(): String? {
        return if (ASMUtils.getInterface("bc2314f4ebf1ed746cb91d89c83e0a0a", 3) != null) ASMUtils.getInterface(
            "bc2314f4ebf1ed746cb91d89c83e0a0a",
            3
        )
            .accessFunc(3, arrayOfNulls(0), this) as String? else _realPrice
    }

    public fun setPrice(value: String?) {
        if (ASMUtils.getInterface("bc2314f4ebf1ed746cb91d89c83e0a0a", 4) != null) {
            ASMUtils.getInterface("bc2314f4ebf1ed746cb91d89c83e0a0a", 4)
                .accessFunc(4, arrayOf<Any?>(value), this)
        } else {
            _realPrice = value
        }
    }

}

/*
 * Gathers the parts of a floating price explanation as private fields behind getter/setter pairs:
 * fee item lists, a total-price model, a veil price, three multi-night price models and two
 * strings. Every accessor calls ASMUtils.getInterface with the class key and its own index, odd
 * for getters and even for setters, from 1 to 18. A non-null result takes the call through
 * accessFunc and bypasses the field. Lists start as empty ArrayLists, strings as "" and model
 * objects as null, so callers must null-check the models but can iterate the lists at once unless
 * a setter stored null.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

/**
 * Indices do not follow declaration order: the explanation list uses 1/2, the veil price 3/4 and
 * the total price 5/6, so a new property would take the next free pair, 19/20, to avoid sharing a
 * slot with an existing accessor.
 */
class HotelRoomFloatPriceExplanationViewModel {
    //附加费说明
    private var _explanationList: java.util.ArrayList<HotelRoomFloatPriceExplanationItem>? =
        java.util.ArrayList()

    //总价明细模型
    private var _totalPrice: HotelRoomFloatPriceExplanationTotalPrice? = null

    /**
     * veilPrice
     */
    private var _veilPrice: HotelRoomFloatPriceExplanationVeilPrice? = null

    /**
     * Details of the booking price
     */
    public fun getTotalPrice(): HotelRoomFloatPriceExplanationTotalPrice? {
        // Index 5 pairs with setTotalPrice's 6; the accessFunc result is cast to the model type,
        // so any other type raises ClassCastException.
        return if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 5) != null) ASMUtils.getInterface(
            "29ca6fec54797689e46af22a0c1ddf44",
            5
        )
            .accessFunc(5, arrayOfNulls(0), this) as HotelRoomFloatPriceExplanationTotalPrice? else _totalPrice
    }

    public fun setTotalPrice(value: HotelRoomFloatPriceExplanationTotalPrice?) {
        if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 6) != null) {
            ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 6)
                .accessFunc(6, arrayOf<Any?>(value), this)
        } else {
            // Written only when nothing answers index 6; a delegated set leaves the field
            // unchanged.
            _totalPrice = value
        }
    }

    /**
     * Veil price
     */
    public fun getVeilPrice(): HotelRoomFloatPriceExplanationVeilPrice? {
        // Uses index 3 even though it is declared after the total price, and it is paired with
        // setter index 4.
        return if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 3) != null) ASMUtils.getInterface(
            "29ca6fec54797689e46af22a0c1ddf44",
            3
        )
            .accessFunc(3, arrayOfNulls(0), this) as HotelRoomFloatPriceExplanationVeilPrice? else _veilPrice
    }

    public fun setVeilPrice(value: HotelRoomFloatPriceExplanationVeilPrice?) {
        if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 4) != null) {
            ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 4)
                .accessFunc(4, arrayOf<Any?>(value), this)
        } else {
            _veilPrice = value
        }
    }

    /**
     * explanation list
     */
    public fun getExplanationList(): java.util.ArrayList<HotelRoomFloatPriceExplanationItem>? {
        // Returns the stored list itself, not a copy, so adding to it changes this model's list;
        // when index 1 returns an object, whatever accessFunc returns is used instead.
        return if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 1) != null) ASMUtils.getInterface(
            "29ca6fec54797689e46af22a0c1ddf44",
            1
        )
            .accessFunc(1, arrayOfNulls(0), this) as java.util.ArrayList<HotelRoomFloatPriceExplanationItem>? else _explanationList
    }

    public fun setExplanationList(value: java.util.ArrayList<HotelRoomFloatPriceExplanationItem>?) {
        if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 2) != null) {
            ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 2)
                .accessFunc(2, arrayOf<Any?>(value), this)
        } else {
            // Storing null here replaces the initial empty list, after which getExplanationList
            // returns null.
            _explanationList = value
        }
    }

    //附加费统一扣出一段用以展示
    private var _additionalTax: String? = ""

    //附加费说明Title
    private var _explanationTitle: String? = ""

    //附带说明文案数组
    private var _taxExtraInfo: java.util.ArrayList<HotelRoomFloatPriceExplanationItem>? = java.util.ArrayList()

    /**
     * Multi-night total price
     */
    private var _multiNightTotalPrice: HotelRoomFloatPriceExplanationMultiNightTotalPrice? = null

    /**
     * Multi-night total price with tax
     */
    private var _multiNightTotalPriceWithTax: HotelRoomFloatPriceExplanationMultiNightTotalPrice? = null

    /**
     * Tax-included price
     */
    private var _taxIncludedPrice: HotelRoomFloatPriceExplanationMultiNightTotalPrice? = null

    /**
     * 多晚总价
     */
    public fun getMultiNightTotalPrice(): HotelRoomFloatPriceExplanationMultiNightTotalPrice? {
        // Index 7; the field starts null, so callers get null until setMultiNightTotalPrice runs
        // with nothing returned for index 8.
        return if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 7) != null) ASMUtils.getInterface(
            "29ca6fec54797689e46af22a0c1ddf44",
            7
        ).accessFunc(7, arrayOfNulls(0), this) as HotelRoomFloatPriceExplanationMultiNightTotalPrice? else _multiNightTotalPrice
    }

    public fun setMultiNightTotalPrice(value: HotelRoomFloatPriceExplanationMultiNightTotalPrice?) {
        if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 8) != null) {
            ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 8)
                .accessFunc(8, arrayOf<Any?>(value), this)
        } else {
            _multiNightTotalPrice = value
        }
    }

    /**
     * Multi-night total price with tax
     */
    public fun getMultiNightTotalPriceWithTax(): HotelRoomFloatPriceExplanationMultiNightTotalPrice? {
        // Index 9, paired with setter 10; it has the same model type as the plain multi-night
        // total and the tax-included price, but each is kept in a separate field.
        return if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 9) != null) ASMUtils.getInterface(
            "29ca6fec54797689e46af22a0c1ddf44", 9
        )
            .accessFunc(9, arrayOfNulls(0), this) as HotelRoomFloatPriceExplanationMultiNightTotalPrice? else _multiNightTotalPriceWithTax
    }

    public fun setMultiNightTotalPriceWithTax(value: HotelRoomFloatPriceExplanationMultiNightTotalPrice?) {
        if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 10) != null) {
            ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 10).accessFunc(
                10,
                arrayOf<Any?>(value),
                this
            )
        } else {
            _multiNightTotalPriceWithTax = value
        }
    }

    /**
     * 附加费统一扣出一段用以展示
     */
    public fun getAdditionalTax(): String? {
        // Index 11; defaults to "" rather than null, so an unset value reads as empty text.
        return if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 11) != null) ASMUtils.getInterface(
            "29ca6fec54797689e46af22a0c1ddf44", 11
        )
            .accessFunc(11, arrayOfNulls(0), this) as String? else _additionalTax
    }

    public fun setAdditionalTax(value: String?) {
        if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 12) != null) {
            ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 12).accessFunc(
                12,
                arrayOf<Any?>(value),
                this
            )
        } else {
            // Only this branch changes _additionalTax; when index 12 returns an object, the value
            // is passed to accessFunc in a one-element array instead.
            _additionalTax = value
        }
    }

    /**
     * 附加费说明Title
     */
    public fun getExplanationTitle(): String? {
        // Index 13, paired with setter 14; starts as "".
        return if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 13) != null) ASMUtils.getInterface(
            "29ca6fec54797689e46af22a0c1ddf44", 13
        )
            .accessFunc(13, arrayOfNulls(0), this) as String? else _explanationTitle
    }

    public fun setExplanationTitle(value: String?) {
        if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 14) != null) {
            ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 14).accessFunc(
                14,
                arrayOf<Any?>(value),
                this
            )
        } else {
            _explanationTitle = value
        }
    }

    /**
     * Tax additional fee brief information
     */
    public fun getTaxExtraInfo(): java.util.ArrayList<HotelRoomFloatPriceExplanationItem>? {
        // Index 15; like getExplanationList, it hands back the live list, which is initially
        // empty.
        return if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 15) != null) ASMUtils.getInterface(
            "29ca6fec54797689e46af22a0c1ddf44", 15
        )
            .accessFunc(15, arrayOfNulls(0), this) as java.util.ArrayList<HotelRoomFloatPriceExplanationItem>? else _taxExtraInfo
    }

    public fun setTaxExtraInfo(value: java.util.ArrayList<HotelRoomFloatPriceExplanationItem>?) {
        if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 16) != null) {
            ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 16).accessFunc(
                16,
                arrayOf<Any?>(value),
                this
            )
        } else {
            // The list reference is stored without copying, so later changes the caller makes to
            // that list show through getTaxExtraInfo.
            _taxExtraInfo = value
        }
    }

    /**
     * Price including tax
     */
    public fun getTaxIncludedPrice(): HotelRoomFloatPriceExplanationMultiNightTotalPrice? {
        // Index 17 is the highest in use here; its setter takes 18.
        return if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 17) != null) ASMUtils.getInterface(
            "29ca6fec54797689e46af22a0c1ddf44", 17
        )
            .accessFunc(17, arrayOfNulls(0), this) as HotelRoomFloatPriceExplanationMultiNightTotalPrice? else _taxIncludedPrice
    }

    public fun setTaxIncludedPrice(value: HotelRoomFloatPriceExplanationMultiNightTotalPrice?) {
        if (ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 18) != null) {
            ASMUtils.getInterface("29ca6fec54797689e46af22a0c1ddf44", 18).accessFunc(
                18,
                arrayOf<Any?>(value),
                this
            )
        } else {
            _taxIncludedPrice = value
        }
    }
}

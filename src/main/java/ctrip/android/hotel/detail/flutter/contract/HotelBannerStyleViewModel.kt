/*
 * Stores a banner's background color, background image URL and text color as strings, behind plain
 * get/set pairs with no checks or conversions.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelBannerStyleViewModel {
    /**
     * 背景色
     */
    private var backColor: String? = ""
    /**
     * 背景图
     */
    private var backImgUrl: String? = ""

    /**
     * 文字颜色
     */
    private var textColor: String? = ""

    /**
     * Returns the stored value unchanged, which is an empty string until set and may be null after
     * a set.
     */
    fun getTextColor(): String? {
        return textColor
    }

    fun setTextColor(textColor: String?) {
        this.textColor = textColor
    }

    fun getBackImgUrl(): String? {
        return backImgUrl
    }

    fun setBackImgUrl(backImgUrl: String?) {
        this.backImgUrl = backImgUrl
    }

    fun getBackColor(): String? {
        return backColor
    }

    fun setBackColor(backColor: String?) {
        this.backColor = backColor
    }

}

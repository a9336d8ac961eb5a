/*
 * Carries one tag's display style as plain mutable properties: string-typed sizes and colours for
 * text, corner badge and border, all defaulting to empty, plus padding settings.
 */
package ctrip.android.hotel.detail.flutter.contract

/**
 * @功能: 标签信息
 */
class HotelTagStyleEntity {
    // 字体大小
    var fontSize: String? = ""

    var color //字体颜色
    : String? = ""

    var backgroundColor //背景色
    : String? = ""
    // 角标字体大小
    var subFontSize: String? = ""

    var subColor //角标字体颜色
    : String? = ""

    var subBackgroundColor //角标背景色
    : String? = ""

    var borderWidth: String? = ""
    var borderColor //边框色
    : String? = ""
    // 圆角值
    var borderCornerRadius: String? = ""

    var backgroundColorEnd // 渐变到的背景色
    : String? = ""
    // 是否增加padding
    var hasPadding: Boolean? = false

    /**
     * Insets are numeric Doubles defaulting to 0.0, unlike the string-typed sizes above.
     */
    var leftPadding: Double? = 0.0
    var rightPadding: Double? = 0.0
    var topPadding: Double? = 0.0
    var bottomPadding: Double? = 0.0
}

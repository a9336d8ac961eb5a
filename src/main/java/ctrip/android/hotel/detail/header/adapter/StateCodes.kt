package ctrip.android.hotel.detail.header.adapter

/**
 * The view types of the header image list (HotelHeaderImageAdapter): the auto-playing video
 * (shown), the images after it (hidden), the promoted video entry (error), images beside a hotel
 * video (loading) and plain images (idle). Each code is distinct.
 */
object StateCodes {
    fun getShownCode(): Int = 1
    fun getHiddenCode(): Int = 2
    fun getErrorCode(): Int = 3
    fun getLoadingCode(): Int = 4
    fun getIdleCode(): Int = 5
}

package ctrip.android.hotel.framework.utils

/**
 * Whether the hotel pages' videos play muted; one setting for all of them while the app runs.
 * Videos start muted.
 */
object HotelVideoMuteUtils {
    @Volatile
    private var muted: Boolean = true

    fun getVideoMuteStatus(): Boolean = muted

    fun setVideoMuteStatus(mute: Boolean) {
        muted = mute
    }
}

package ctrip.android.hotel.framework.utils

import android.os.Build

/** Describes this device for the hotel requests that carry the client environment. */
object HotelDeviceUtils {
    /** Maker, model and Android version, e.g. "Google Pixel 7;Android 14;35". */
    fun getDeviceInfo(): String {
        return "${Build.MANUFACTURER} ${Build.MODEL};Android ${Build.VERSION.RELEASE};${Build.VERSION.SDK_INT}"
    }
}

package ctrip.android.hotel.route.plugin

import android.net.Uri

/**
 * Builds the address of a hotel React Native page: the bundle path with the page's parameters
 * appended as query parameters.
 */
class HotelRNHostUtil {
    companion object {
        @JvmStatic
        fun getUrl(path: String?, params: Map<*, *>?): String {
            val builder = Uri.parse(path ?: "").buildUpon()
            params?.forEach { (key, value) ->
                if (key != null && value != null) {
                    builder.appendQueryParameter(key.toString(), value.toString())
                }
            }
            return builder.build().toString()
        }
    }
}

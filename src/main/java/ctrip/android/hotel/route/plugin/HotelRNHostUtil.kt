package ctrip.android.hotel.route.plugin

import java.net.URLEncoder

/**
 * Builds the address of a React Native page: its bundle path followed by the page options as
 * URL parameters (values URL-encoded, in the map's order).
 */
class HotelRNHostUtil {
    companion object {
        @JvmStatic
        fun getUrl(path: String?, options: Map<*, *>?): String {
            val url = StringBuilder(path ?: "")
            options?.forEach { (key, value) ->
                if (key == null) return@forEach
                url.append(if (url.contains('?')) '&' else '?')
                url.append(key.toString()).append('=')
                url.append(URLEncoder.encode(value?.toString() ?: "", "UTF-8"))
            }
            return url.toString()
        }
    }
}

package ctrip.android.hotel.route.plugin

/**
 * Builds the address of a React Native page: its bundle path followed by the page options as
 * URL parameters (values as the callers give them, in the map's order: a caller encodes a value
 * that needs it, e.g. a JSON parameter).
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
                url.append(value?.toString() ?: "")
            }
            return url.toString()
        }
    }
}

package ctrip.android.hotel.framework.timezone

import ctrip.android.hotel.framework.model.HotelCityModel
import java.util.concurrent.ConcurrentHashMap

/**
 * Remembers, per city, how many hours the hotel's local time is ahead of the time at home (as
 * the detail response tells), so dates like "today" can be taken in the hotel's time.
 */
object HotelTimeZoneManager {
    private val gapHoursByCity = ConcurrentHashMap<Int, Int>()

    /** Stores [timeZone] hours for [city] (keyed by its id; [cityName] is only descriptive). */
    fun setTimeZoneGap(city: HotelCityModel?, cityName: String?, timeZone: Int) {
        if (city == null || city.cityID <= 0) return
        gapHoursByCity[city.cityID] = timeZone
    }

    /** The stored gap in hours for [cityId]; 0 when none was stored. */
    fun getTimeZoneGap(cityId: Int): Int = gapHoursByCity[cityId] ?: 0
}

package ctrip.android.hotel.framework.storage.cache

/** The favourite count last seen for each hotel, kept in memory while the app runs. */
object HotelFavNumCache {
    private val favNums = HashMap<Int, Int>()

    @Synchronized
    fun cache(hotelId: Int, favNum: Int) {
        favNums[hotelId] = favNum
    }

    /** The cached count of the hotel, or 0 when none is cached. */
    @Synchronized
    fun fetchFavNum(hotelId: Int): Int = favNums[hotelId] ?: 0
}

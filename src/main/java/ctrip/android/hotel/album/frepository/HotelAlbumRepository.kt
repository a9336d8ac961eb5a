/*
 * Keeps album data in one process-wide map keyed by string, so separate callers can share an entry
 * by its key. Every method first asks ASMUtils.getInterface for an object under its own index (1
 * to 4); if one is returned, the call goes to its accessFunc instead of touching the map. Entries
 * leave either one at a time through remove or all at once through clean, and both call clean on
 * each value before dropping it.
 */
package ctrip.android.hotel.album.frepository

import com.miderel.patchdispatcher.ASMUtils
import ctrip.foundation.ProguardKeep

@ProguardKeep
object HotelAlbumRepository {
    private val hotelAlbumMap: HashMap<String, HotelAlbumData> = hashMapOf()

    fun put(key: String, hotelAlbumData: HotelAlbumData) {
        if (ASMUtils.getInterface("b6135a0f8da08c78c95d5820c82a0fb4", 1) != null) {
            ASMUtils.getInterface("b6135a0f8da08c78c95d5820c82a0fb4", 1).accessFunc(1, arrayOf(key, hotelAlbumData), this)
            return
        }
        hotelAlbumMap[key] = hotelAlbumData
    }

    fun get(key: String?): HotelAlbumData? {
        return if (ASMUtils.getInterface("b6135a0f8da08c78c95d5820c82a0fb4", 2) != null) {
            ASMUtils.getInterface("b6135a0f8da08c78c95d5820c82a0fb4", 2).accessFunc(2, arrayOf(key), this) as HotelAlbumData?
        } else {
            // put takes only non-null keys, so null is never stored and get(null) returns null.
            hotelAlbumMap[key]
        }
    }

    fun remove(key: String?) {
        if (ASMUtils.getInterface("b6135a0f8da08c78c95d5820c82a0fb4", 3) != null) {
            ASMUtils.getInterface("b6135a0f8da08c78c95d5820c82a0fb4", 3).accessFunc(3, arrayOf(key), this)
            return
        }
        if (hotelAlbumMap.containsKey(key)) {
            hotelAlbumMap[key]?.clean()
            hotelAlbumMap.remove(key)
        }
    }

    fun clean() {
        if (ASMUtils.getInterface("b6135a0f8da08c78c95d5820c82a0fb4", 4) != null) {
            ASMUtils.getInterface("b6135a0f8da08c78c95d5820c82a0fb4", 4).accessFunc(4, arrayOf(), this)
            return
        }
        if (hotelAlbumMap.size == 0) {
            return
        }
        val iterator = hotelAlbumMap.keys.iterator()
        while (iterator.hasNext()) {
            hotelAlbumMap[iterator.next()]?.clean()
        }
        hotelAlbumMap.clear()
    }
}

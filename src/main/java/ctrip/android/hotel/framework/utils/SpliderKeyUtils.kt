package ctrip.android.hotel.framework.utils

import ctrip.android.hotel.contract.HotelRoomListRequest
import ctrip.android.hotel.contract.model.SequenceInfo
import java.util.concurrent.atomic.AtomicLong

/** Builds the sequence key (id and time stamp) that marks each room-list request of the detail page. */
object SpliderKeyUtils {
    private val counter = AtomicLong()

    fun getSpliderKeyWithDetail(request: HotelRoomListRequest?): SequenceInfo {
        val info = SequenceInfo()
        if (request == null) return info
        val time = System.currentTimeMillis()
        val seed = "${request.querys.hotelID}|${request.querys.checkInDate}|${request.querys.checkOutDate}|$time|${counter.incrementAndGet()}"
        info.sequenceID = Integer.toHexString(seed.hashCode()) + java.lang.Long.toHexString(time)
        info.timeStamp = time.toString()
        return info
    }
}

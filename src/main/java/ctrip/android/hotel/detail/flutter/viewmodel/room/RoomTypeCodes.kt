package ctrip.android.hotel.detail.flutter.viewmodel.room

/**
 * The codes are fixed at 0 to 4. The constants are private, so callers read them only through the
 * getters.
 */
object RoomTypeCodes {
    private const val code0 = 0

    private const val code1 = 1

    private const val code2 = 2

    private const val code3 = 3

    private const val code4 = 4

    fun getCode0(): Int {
        return code0
    }

    fun getCode1(): Int {
        return code1
    }

    fun getCode2(): Int {
        return code2
    }

    fun getCode3(): Int {
        return code3
    }

    fun getCode4(): Int {
        return code4
    }

    /** The object itself, for callers that read the codes through an instance. */
    @JvmField val instance: RoomTypeCodes = this

    /** Room scenery types of the tile rooms outside the main room list (0 is the main list). */
    val hourRoomType = code1
    val ineligibleRoomType = code2
    val compensationRoomType = code3
    val hourRoomSceneryType = hourRoomType
    val ineligibleRoomSceneryType = ineligibleRoomType
    val tileCompensationSceneryType = compensationRoomType
}

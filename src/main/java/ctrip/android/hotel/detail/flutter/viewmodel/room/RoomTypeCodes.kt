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

    /** The object itself, for callers written as RoomTypeCodes.instance.x. */
    val instance: RoomTypeCodes
        get() = this

    /** Scenery types a room tile carries (roomSceneryType): 1 and 2 as RoomListBuilder's ineligible and compensation lists, 4 hour rooms. */
    val ineligibleRoomType: Int
        get() = code1
    val compensationRoomType: Int
        get() = code2
    val hourRoomType: Int
        get() = code4
    val ineligibleRoomSceneryType: Int
        get() = ineligibleRoomType
    val tileCompensationSceneryType: Int
        get() = compensationRoomType
    val hourRoomSceneryType: Int
        get() = hourRoomType
}

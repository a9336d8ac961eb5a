/*
 * Wraps one mutable boolean that starts false and is read and written through its accessors.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.room.roomlist

class RoomFlag{
    private var flag = false
    fun setFlag(isFlag: Boolean){
        this.flag = isFlag
    }

    fun getFlag():Boolean{
        return  flag
    }
}

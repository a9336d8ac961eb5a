/*
 * Carries three nullable text values for a header barrage entry, each starting as an empty string.
 * Each accessor first asks ASMUtils.getInterface for a handler under this class's own key and the
 * accessor's index, which is odd for reads and even for writes. A returned handler receives the
 * call with this instance and answers it, bypassing the backing field; otherwise the field is
 * used.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

class HotelDetailHeaderBarrageViewModel {
    var headUrl:String? = ""
    get(){
        val proxy = ASMUtils.getInterface("de4b8ac5e678bf32bbe97919a0652d33",1)
        if (proxy != null){
            // A non-String result from the handler fails this cast with ClassCastException.
            return proxy.accessFunc(1, arrayOf(), this) as String?
        }
        return field
    }
    set(value) {
        val proxy = ASMUtils.getInterface("de4b8ac5e678bf32bbe97919a0652d33",2)
        if (proxy != null){
            proxy.accessFunc(2, arrayOf(value), this)
            return
        }

        field = value
    }

    var title:String? = ""
    get(){
        val proxy = ASMUtils.getInterface("de4b8ac5e678bf32bbe97919a0652d33",3)
        if (proxy != null){
            return proxy.accessFunc(3, arrayOf(), this) as String?
        }
        return field
    }
    set(value) {
        val proxy = ASMUtils.getInterface("de4b8ac5e678bf32bbe97919a0652d33",4)
        if (proxy != null){
            proxy.accessFunc(4, arrayOf(value), this)
            return
        }

        field = value
    }

    var summary:String? = ""
    get(){
        val proxy = ASMUtils.getInterface("de4b8ac5e678bf32bbe97919a0652d33",5)
        if (proxy != null){
            return proxy.accessFunc(5, arrayOf(), this) as String?
        }
        return field
    }
    set(value) {
        val proxy = ASMUtils.getInterface("de4b8ac5e678bf32bbe97919a0652d33",6)
        if (proxy != null){
            proxy.accessFunc(6, arrayOf(value), this)
            return
        }

        field = value
    }
}

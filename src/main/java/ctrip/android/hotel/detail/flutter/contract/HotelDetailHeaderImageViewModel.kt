/*
 * Describes one header image through eleven nullable properties: its URLs, identifiers, titles,
 * category values and comment values, with strings defaulting to empty and integers to 0. Every
 * accessor takes the same two steps. It first asks ASMUtils.getInterface for a handler under this
 * class's fixed key and the accessor's index; if one comes back, it forwards the call to
 * accessFunc with the argument array and this instance and returns at once. Only without a handler
 * does it read or write the backing field. Indices run from 1 to 22 in declaration order, with
 * reads taking odd numbers and writes the following even number.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

class HotelDetailHeaderImageViewModel {
    /**
     * Starts as an empty string, not null, but readers can still get null if a handler returns it
     * or if null is assigned.
     */
    var picUrl: String? = ""
    get(){
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",1)
        if (proxy != null){
            // An empty arrayOf() marks this call as a read; the handler's answer is cast to
            // String? and returned unchanged.
            return proxy.accessFunc(1,arrayOf(),this) as String?
        }
        return field
    }
    set(value) {
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",2)
        if (proxy != null){
            // The value is wrapped in a one-element array, and because of the early return the
            // field stays unchanged while a handler is present.
            proxy.accessFunc(2,arrayOf(value),this)
            return
        }
        // Reached only when no handler was found for index 2.
        field = value
    }

    var picID: String? = ""
    get(){
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",3)
        if (proxy != null){
            return proxy.accessFunc(3,arrayOf(),this) as String?
        }
        return field
    }
    set(value) {
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",4)
        if (proxy != null){
            proxy.accessFunc(4,arrayOf(value),this)
            return
        }

        field = value
    }

    var picTitle: String? = ""
    get(){
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",5)
        if (proxy != null){
            return proxy.accessFunc(5,arrayOf(),this) as String?
        }
        return field
    }
    set(value) {
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",6)
        if (proxy != null){
            proxy.accessFunc(6,arrayOf(value),this)
            return
        }

        field = value
    }

    var groupName: String? = ""
    get(){
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",7)
        if (proxy != null){
            return proxy.accessFunc(7,arrayOf(),this) as String?
        }
        return field
    }
    set(value) {
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",8)
        if (proxy != null){
            proxy.accessFunc(8,arrayOf(value),this)
            return
        }

        field = value
    }

    var originSizeUrl: String? = ""
    get(){
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",9)
        if (proxy != null){
            return proxy.accessFunc(9,arrayOf(),this) as String?
        }
        return field
    }
    set(value) {
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",10)
        if (proxy != null){
            proxy.accessFunc(10,arrayOf(value),this)
            return
        }

        field = value
    }

    var categoryIcon: String? = ""
    get(){
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",11)
        if (proxy != null){
            return proxy.accessFunc(11,arrayOf(),this) as String?
        }
        return field
    }
    set(value) {
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",12)
        if (proxy != null){
            proxy.accessFunc(12,arrayOf(value),this)
            return
        }

        field = value
    }

    var categoryDesc: String? = ""
    get(){
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",13)
        if (proxy != null){
            return proxy.accessFunc(13,arrayOf(),this) as String?
        }
        return field
    }
    set(value) {
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",14)
        if (proxy != null){
            proxy.accessFunc(14,arrayOf(value),this)
            return
        }

        field = value
    }

    /**
     * The integer properties start here. Their reads cast the handler's result to Int?, so a
     * handler that returns a Long or a String throws ClassCastException instead of converting.
     */
    var commentTagId: Int? = 0
    get(){
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",15)
        if (proxy != null){
            return proxy.accessFunc(15,arrayOf(),this) as Int?
        }
        return field
    }
    set(value) {
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",16)
        if (proxy != null){
            proxy.accessFunc(16,arrayOf(value),this)
            return
        }

        field = value
    }

    var commentTagName:Int? = 0
    get(){
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",17)
        if (proxy != null){
            return proxy.accessFunc(17,arrayOf(),this) as Int?
        }
        return field
    }
    set(value) {
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",18)
        if (proxy != null){
            proxy.accessFunc(18,arrayOf(value),this)
            return
        }

        field = value
    }

    var commentId:Int? = 0
    get(){
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",19)
        if (proxy != null){
            return proxy.accessFunc(19,arrayOf(),this) as Int?
        }
        return field
    }
    set(value) {
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",20)
        if (proxy != null){
            proxy.accessFunc(20,arrayOf(value),this)
            return
        }

        field = value
    }

    /**
     * The only string property after the integer ones, using the last index pair, 21 and 22.
     */
    var categoryTitle:String? = ""
    get(){
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",21)
        if (proxy != null){
            return proxy.accessFunc(21,arrayOf(),this) as String?
        }
        return field
    }
    set(value) {
        val proxy = ASMUtils.getInterface("c0cb480fe0807836c40d3e85dc0a51ab",22)
        if (proxy != null){
            proxy.accessFunc(22,arrayOf(value),this)
            return
        }

        field = value
    }
}

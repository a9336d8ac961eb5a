/*
 * Holds flags and counts for a hotel detail header album as nullable properties, each with a
 * non-null default. Every getter and setter first asks ASMUtils.getInterface for a handler under
 * this class's single key string and an accessor index. When a handler comes back, the call goes
 * to its accessFunc with this instance, and the backing field is neither read nor written. Only
 * when no handler is returned does the accessor use its own field. Getters take odd indices and
 * setters the even index right after, so the nth property uses 2n-1 and 2n.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

class HotelDetailHeaderAlbumViewModel {
    /**
     * Defaults to false rather than null, so a new instance reads false until something else is
     * stored; null can still be assigned.
     */
    var hasAlbumPics:Boolean? = false
    get() {
        // The handler is looked up again on every read and not cached, so whether a read is
        // delegated can change between calls.
        val proxy = ASMUtils.getInterface("6f77d7512e4fba445ec51157eeeb94ea", 1)
        if (proxy != null) {
            // An empty argument array marks a read. The handler's result is cast to Boolean?, so a
            // null result comes back as null, and a value of any other type throws
            // ClassCastException.
            return proxy.accessFunc(1, arrayOf(), this) as Boolean?
        }

        return field
    }
    set(value){
        val proxy = ASMUtils.getInterface("6f77d7512e4fba445ec51157eeeb94ea", 2)
        if (proxy != null) {
            // When delegated, the new value goes only to the handler, and field keeps its old
            // value, which a later undelegated read would return.
            proxy.accessFunc(2, arrayOf(value), this)
            return
        }

        field = value
    }

    var hasVr:Boolean? = false
    get() {
        val proxy = ASMUtils.getInterface("6f77d7512e4fba445ec51157eeeb94ea", 3)
        if (proxy != null) {
            return proxy.accessFunc(3, arrayOf(), this) as Boolean?
        }

        return field
    }
    set(value){
        val proxy = ASMUtils.getInterface("6f77d7512e4fba445ec51157eeeb94ea", 4)
        if (proxy != null) {
            proxy.accessFunc(4, arrayOf(value), this)
            return
        }

        field = value
    }

    var hasVideo:Boolean? = false
    get() {
        val proxy = ASMUtils.getInterface("6f77d7512e4fba445ec51157eeeb94ea", 5)
        if (proxy != null) {
            return proxy.accessFunc(5, arrayOf(), this) as Boolean?
        }

        return field
    }
    set(value){
        val proxy = ASMUtils.getInterface("6f77d7512e4fba445ec51157eeeb94ea", 6)
        if (proxy != null) {
            proxy.accessFunc(6, arrayOf(value), this)
            return
        }

        field = value
    }

    /**
     * Reads use index 7 and writes use index 8; the value starts at 0 and is cast to Int? when
     * read through a handler.
     */
    var albumPhotoCount:Int? = 0
    get() {
        val proxy = ASMUtils.getInterface("6f77d7512e4fba445ec51157eeeb94ea", 7)
        if (proxy != null) {
            return proxy.accessFunc(7, arrayOf(), this) as Int?
        }

        return field
    }
    set(value){
        val proxy = ASMUtils.getInterface("6f77d7512e4fba445ec51157eeeb94ea", 8)
        if (proxy != null) {
            proxy.accessFunc(8, arrayOf(value), this)
            return
        }

        field = value
    }

    var result:Int? = 0
    get() {
        val proxy = ASMUtils.getInterface("6f77d7512e4fba445ec51157eeeb94ea", 9)
        if (proxy != null) {
            return proxy.accessFunc(9, arrayOf(), this) as Int?
        }

        return field
    }
    set(value){
        val proxy = ASMUtils.getInterface("6f77d7512e4fba445ec51157eeeb94ea", 10)
        if (proxy != null) {
            proxy.accessFunc(10, arrayOf(value), this)
            return
        }

        field = value
    }

    var pictureGroupArticleCount:Int? = 0
    get() {
        val proxy = ASMUtils.getInterface("6f77d7512e4fba445ec51157eeeb94ea", 11)
        if (proxy != null) {
            return proxy.accessFunc(11, arrayOf(), this) as Int?
        }

        return field
    }
    set(value){
        val proxy = ASMUtils.getInterface("6f77d7512e4fba445ec51157eeeb94ea", 12)
        if (proxy != null) {
            proxy.accessFunc(12, arrayOf(value), this)
            return
        }

        field = value
    }

    /**
     * Uses indices 13 and 14, the last pair under this class's key.
     */
    var exposureAlbumPhotoVersionB:Boolean? = false
    get() {
        val proxy = ASMUtils.getInterface("6f77d7512e4fba445ec51157eeeb94ea", 13)
        if (proxy != null) {
            return proxy.accessFunc(13, arrayOf(), this) as Boolean?
        }

        return field
    }
    set(value){
        val proxy = ASMUtils.getInterface("6f77d7512e4fba445ec51157eeeb94ea", 14)
        if (proxy != null) {
            proxy.accessFunc(14, arrayOf(value), this)
            return
        }

        field = value
    }
}

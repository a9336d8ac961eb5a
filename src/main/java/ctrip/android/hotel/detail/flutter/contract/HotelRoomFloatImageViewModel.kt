/*
 * Holds what a room's floating image panel shows: a list of image entries, a list of video
 * strings, an Int auto-play setting, hotel, room, city and base-room IDs, and an overseas flag.
 * Each field is read and written only through its getter and setter. Each of those first asks
 * ASMUtils.getInterface for a handler under this class's fixed key and the method's own index.
 * Getters use the odd indices 1 to 15 and setters the even indices 2 to 16, in field order. With
 * no handler the plain field is used; with one, accessFunc answers instead and the field is not
 * touched.
 */
package ctrip.android.hotel.detail.flutter.contract

import com.miderel.patchdispatcher.ASMUtils

// Each accessor defers to an installed hotfix patch when one is registered for it.
class HotelRoomFloatImageViewModel {

      /**
       * Starts as an empty list rather than null, so a fresh model reads as empty;
       * setRoomImageList still accepts null, and the getter then returns null.
       */
      private var roomImageList: ArrayList<HotelRoomFloatImageItemViewModel>? = arrayListOf()
      private var roomVideoList: ArrayList<String>? = arrayListOf()
      /**
       * Stored as a nullable Int, not a Boolean; it starts at 0 and nothing in this class limits
       * its range.
       */
      private var autoPlayVideo: Int? = 0
      /**
       * The ID fields here and below start at 0, so an ID that was never set reads as 0 unless a
       * caller stores null on purpose.
       */
      private var hotelID: Int? = 0
      private var roomID: Int? = 0
      private var cityID: Int? = 0
      /**
       * This property has the same name as the isOversea() function below, which Kotlin allows;
       * the setter for it is setOversea.
       */
      private var isOversea: Boolean? = false
      private var baseRoomID: Int? = 0


    /**
     * Only the ArrayList type is checked at runtime, not its elements, so a handler returning a
     * list of other element types fails later, when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    fun getRoomImageList(): ArrayList<HotelRoomFloatImageItemViewModel>? {
        // The handler is looked up once for the test and again for the call; it gets index 1, an
        // empty argument array and this model, and its result replaces the stored list.
        if (ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 1) != null) {
            return ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 1)
                .accessFunc(1, arrayOf<Any?>(), this) as ArrayList<HotelRoomFloatImageItemViewModel>?
        }
        // Returns the stored list itself, so a caller that edits it changes this model's contents.
        return roomImageList
    }

    fun setRoomImageList(roomImageList: ArrayList<HotelRoomFloatImageItemViewModel>?) {
        // When a handler exists for index 2 the argument goes only to it; roomImageList keeps its
        // old value, and a later read with no handler will not see the new list.
        if (ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 2) != null) {
            ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 2)
                .accessFunc(2, arrayOf<Any?>(roomImageList), this)
            return
        }
        // Keeps the caller's reference, so the caller and this model share one list from here on.
        this.roomImageList = roomImageList
    }

    @Suppress("UNCHECKED_CAST")
    fun getRoomVideoList(): ArrayList<String>? {
        if (ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 3) != null) {
            // On the handler path a null result passes, and a result that is not an ArrayList
            // throws ClassCastException.
            return ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 3)
                .accessFunc(3, arrayOf<Any?>(), this) as ArrayList<String>?
        }
        return roomVideoList
    }

    fun setRoomVideoList(roomVideoList: ArrayList<String>?) {
        if (ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 4) != null) {
            ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 4)
                .accessFunc(4, arrayOf<Any?>(roomVideoList), this)
            return
        }
        this.roomVideoList = roomVideoList
    }

    fun getAutoPlayVideo(): Int? {
        if (ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 5) != null) {
            // A handler result that is neither null nor an Int throws ClassCastException here.
            return ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 5)
                .accessFunc(5, arrayOf<Any?>(), this) as Int?
        }
        return autoPlayVideo
    }

    fun setAutoPlayVideo(autoPlayVideo: Int?) {
        if (ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 6) != null) {
            ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 6)
                .accessFunc(6, arrayOf<Any?>(autoPlayVideo), this)
            return
        }
        this.autoPlayVideo = autoPlayVideo
    }

    fun getHotelID(): Int? {
        if (ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 7) != null) {
            return ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 7)
                .accessFunc(7, arrayOf<Any?>(), this) as Int?
        }
        return hotelID
    }

    fun setHotelID(hotelID: Int?) {
        if (ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 8) != null) {
            ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 8).accessFunc(8, arrayOf<Any?>(hotelID), this)
            return
        }
        this.hotelID = hotelID
    }

    fun getRoomID(): Int? {
        if (ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 9) != null) {
            return ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 9)
                .accessFunc(9, arrayOf<Any?>(), this) as Int?
        }
        return roomID
    }

    fun setRoomID(roomID: Int?) {
        if (ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 10) != null) {
            ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 10).accessFunc(10, arrayOf<Any?>(roomID), this)
            return
        }
        this.roomID = roomID
    }

    fun getCityID(): Int? {
        if (ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 11) != null) {
            return ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 11)
                .accessFunc(11, arrayOf<Any?>(), this) as Int?
        }
        return cityID
    }

    fun setCityID(cityID: Int?) {
        if (ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 12) != null) {
            ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 12).accessFunc(12, arrayOf<Any?>(cityID), this)
            return
        }
        this.cityID = cityID
    }

    fun isOversea(): Boolean? {
        if (ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 13) != null) {
            return ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 13)
                .accessFunc(13, arrayOf<Any?>(), this) as Boolean?
        }
        return isOversea
    }

    fun setOversea(oversea: Boolean?) {
        if (ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 14) != null) {
            ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 14).accessFunc(14, arrayOf<Any?>(oversea), this)
            return
        }
        // Writes the property named isOversea, not the function that has the same name.
        isOversea = oversea
    }

    fun getBaseRoomID(): Int? {
        if (ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 15) != null) {
            return ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 15)
                .accessFunc(15, arrayOf<Any?>(), this) as Int?
        }
        return baseRoomID
    }

    fun setBaseRoomID(baseRoomID: Int?) {
        if (ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 16) != null) {
            ASMUtils.getInterface("4b451f38897c6ba3b3d83900efcffe6f", 16).accessFunc(16, arrayOf<Any?>(baseRoomID), this)
            return
        }
        // Index 16 is the last one used in this class; a new field would need the next free pair
        // of indices to keep the lookups distinct.
        this.baseRoomID = baseRoomID
    }

}

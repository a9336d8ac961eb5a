/*
 * Adds an extra URL string and an integer source to the gallery ImageItem.
 */
package ctrip.android.hotel.detail.image.gallery

import ctrip.base.ui.gallery.ImageItem

class HotelImageItem : ImageItem() {
    var otherUrl: String = ""
    var source: Int = 0
}

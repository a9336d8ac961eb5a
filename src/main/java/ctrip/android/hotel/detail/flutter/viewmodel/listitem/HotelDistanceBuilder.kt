package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import ctrip.android.hotel.contract.model.HotelConfiguration
import ctrip.android.hotel.detail.flutter.contract.HotelListItemDistanceViewModel
import ctrip.android.hotel.view.UI.list.HotelListUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel
import ctrip.android.location.CTGeoAddress

object HotelDistanceBuilder {

    /**
     * The location line: the hotel's position text (the part before "|") and its nearby point of
     * interest with that distance. The other arguments are the list's display switches; the line
     * reads the same under all of them. A null model gives null.
     */
    fun buildDistance(
        model: WiseHotelInfoViewModel?,
        hotelConfigurationList: ArrayList<HotelConfiguration>?,
        isOversea: Boolean,
        selectedDay: Int,
        switchMapSuitFlutter: Boolean,
        geoAddress: CTGeoAddress?
    ): HotelListItemDistanceViewModel? {
        model ?: return null
        val distance = HotelListItemDistanceViewModel()
        distance.positionText = HotelListUtils.getLocationDistanceInfo(model)
        distance.poiName = model.nearbyPoi?.name ?: ""
        distance.poiDistance = model.nearbyPoi?.distanceDisplayText ?: ""
        return distance
    }
}

/*
 * Holds a coordinate as latitude and longitude strings plus a numeric coordinate type, each behind
 * a plain getter and setter with no parsing or range checks.
 */
package ctrip.android.hotel.detail.flutter.contract

class HotelBasicCoordinateModel {

    /**
     * 纬度
     */
    private var latitude: String?= ""

    /**
     * 经度
     */
    private var longitude: String?=""

    /**
     * Defaults to 0.0; unlike latitude and longitude it is held as a Double, not a string.
     */
    private var coordinateEType: Double?= 0.0

    fun getLatitude(): String? {
        return latitude
    }

    fun setLatitude(latitude: String?) {
        this.latitude = latitude
    }

    fun getLongitude(): String? {
        return longitude
    }

    fun setLongitude(longitude: String?) {
        this.longitude = longitude
    }

    fun getCoordinateEType(): Double? {
        return coordinateEType
    }

    fun setCoordinateEType(coordinateEType: Double?) {
        this.coordinateEType = coordinateEType
    }
}

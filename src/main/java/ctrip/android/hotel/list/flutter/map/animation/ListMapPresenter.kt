package ctrip.android.hotel.list.flutter.map.animation

import android.view.MotionEvent
import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.hotel.framework.map.HotelMapUtils
import ctrip.android.hotel.list.flutter.base.HotelListPageBase
import ctrip.android.hotel.list.flutter.map.HotelListMapFragment
import ctrip.android.hotel.view.UI.list.map.view.HotelListUnitedMapView
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel
import ctrip.android.map.CMapMarker
import ctrip.android.map.CMapMarkerCallback
import ctrip.android.map.CtripMapLatLng
import ctrip.android.map.CtripMapMarkerModel

/**
 * Puts the list's hotels on the big map as markers (tag = hotel id), selects the tapped one, and
 * asks the list for more hotels when the map was moved past the ones shown.
 */
class ListMapPresenter(
    activity: CtripBaseActivity,
    private val fragment: HotelListMapFragment,
    cacheBean: HotelListCacheBean?,
    private val config: HotelListPageBase?
) : HotelListMapData(activity, cacheBean) {

    private var mapCenter: CtripMapLatLng? = null
    private var drawnZoom = -1f
    private var touching = false

    fun bindMapView(mapView: HotelListUnitedMapView) {
        setMapView(mapView)
    }

    /** Draws a marker for every hotel kept for the map, the selected one marked selected. */
    fun updateMapView() {
        val mapView = getMapView() ?: return
        updateHotelList(getSelectedHotel())
        mapView.clearMarker()
        val isOversea = getCacheBean()?.isOverseasHotel() == true
        getHotelViewModels().forEachIndexed { index, hotel ->
            val position = hotel.searchHotelPosition.firstOrNull() ?: return@forEachIndexed
            val latLng = HotelMapUtils.getGDMapLatLon(position, isOversea) ?: return@forEachIndexed
            val model = CtripMapMarkerModel()
            model.mIconType = CtripMapMarkerModel.MarkerIconType.HOTEL
            model.mCoordinate = HotelMapUtils.convertToBD02LatLng(latLng, isOversea)
            model.mTitle = hotel.hotelName
            model.mTag = hotel.hotelBasicInfo.hotelID.toString()
            model.isSelected = index == getSelectedIndex()
            mapView.addMarker(model, object : CMapMarkerCallback<CMapMarker> {
                override fun onMarkerClick(marker: CMapMarker?) {
                    this@ListMapPresenter.onMarkerClick(marker)
                }

                override fun onMarkerDrag(marker: CMapMarker?) {}
                override fun onMarkerDragEnd(marker: CMapMarker?) {}
                override fun onMarkerDragStart(marker: CMapMarker?) {}
            })
        }
        drawnZoom = mapView.lastMapZoom
        onMapShow()
    }

    /** The map has loaded: shows the list's hotels, or searches the map's area when there are none. */
    fun startMapSearch() {
        if (getCacheBean()?.hotelList.isNullOrEmpty()) {
            fragment.onLoadScreen()
        } else {
            updateMapView()
        }
    }

    fun onMarkerClick(mapMarker: CMapMarker?) {
        val hotelId = mapMarker?.paramsModel?.mTag ?: return
        val hotel: WiseHotelInfoViewModel = getHotelViewModels().firstOrNull { it.hotelBasicInfo.hotelID.toString() == hotelId } ?: return
        setSelectedHotel(hotel)
        setSelectedIndex(getHotelViewModels().indexOf(hotel))
        getMapView()?.markers?.forEach { getMapView()?.updateSelectedStatus(it, it === mapMarker) }
        onPositionChanged(getSelectedIndex())
    }

    /** After a zoom out from where the markers were drawn, the list is asked for more hotels. */
    fun onMapTouchUp(currentZoom: Float) {
        if (hasMoreHotels() && drawnZoom > 0 && currentZoom < drawnZoom) {
            fragment.loadMoreHotel()
        }
    }

    fun clearSelection() {
        setSelectedHotel(null)
        setSelectedIndex(-1)
        getMapView()?.markers?.forEach { getMapView()?.updateSelectedStatus(it, false) }
    }

    fun onTouchEvent(motionEvent: MotionEvent?) {
        touching = motionEvent?.action == MotionEvent.ACTION_DOWN || motionEvent?.action == MotionEvent.ACTION_MOVE
    }

    fun onMapStatusChange(latLng: CtripMapLatLng?) {
        mapCenter = latLng
    }

    override fun hasMoreHotels(): Boolean = getCacheBean()?.hasMoreHotel == true
}

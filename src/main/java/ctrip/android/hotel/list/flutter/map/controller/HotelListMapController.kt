/*
 * Hosts the hotel list map by inflating a layout into a supplied container, building a map view
 * with fixed zoom limits and forwarding that view's callbacks to a ListMapPresenter. setContainer
 * drives setup: it creates the view, then refreshMap binds the view to the presenter, marks the
 * state attached and asks the presenter to update. The presenter exists only after ensureDelegate
 * runs, and every forwarding call goes through a null-safe call, so until then they do nothing.
 * Touch events are also used to compare zoom at touch-down and touch-up so the gesture can be
 * logged.
 */
package ctrip.android.hotel.list.flutter.map.controller

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.hotel.R
import ctrip.android.hotel.list.flutter.base.HotelListPageBase
import ctrip.android.hotel.list.flutter.map.HotelListMapFragment
import ctrip.android.hotel.list.flutter.map.animation.ListMapPresenter
import ctrip.android.hotel.view.UI.list.map.util.HotelListMapUtil
import ctrip.android.hotel.view.UI.list.map.view.HotelListUnitedMapView
import ctrip.android.hotel.view.UI.list.map.view.IHotelMapView
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean
import ctrip.android.map.CMapMarker
import ctrip.android.map.CMapProps
import ctrip.android.map.CtripMapLatLng

class HotelListMapController(
    baseActivity: CtripBaseActivity, hotelListMapFragment: HotelListMapFragment,
    cacheBean: HotelListCacheBean?, config: HotelListPageBase?
) : IHotelMapView {
    /**
     * Set to STATE_IDLE on construction and to STATE_ATTACHED by refreshMap.
     */
    private var mapState: Int

    private val activity: CtripBaseActivity = baseActivity
    private val fragment: HotelListMapFragment = hotelListMapFragment
    private val cacheBean: HotelListCacheBean? = cacheBean
    private val config: HotelListPageBase? = config

    private var container: ViewGroup? = null

    private var mapView: HotelListUnitedMapView? = null

    private var mapDelegate: ListMapPresenter? = null

    // Map zoom level captured when the current touch gesture started
    private var touchDownZoom: Float = -1f

    companion object {
        const val STATE_IDLE = 1
        const val STATE_ATTACHED = 3
    }

    init {
        mapState = STATE_IDLE
    }

    /**
     * Creates the presenter at most once, and later calls keep it. It must run before
     * setContainer, or the first bind and update are skipped.
     */
    fun ensureDelegate() {
        if(mapDelegate == null) {
            mapDelegate = ListMapPresenter(activity, fragment, cacheBean, config)
        }
    }

    private fun initMapView() {
        // A non-null container becomes the parent of the inflated layout. If the container is
        // null, the layout stays detached and the later findViewById is skipped, so the map view
        // is built but never shown.
        LayoutInflater.from(activity).inflate(R.layout.hotel_list_free_map_util_1, container)
        val cMapProps = CMapProps()
        cMapProps.mapLatLng = HotelListMapUtil.getMapInitLatLng(cacheBean)
        cMapProps.initalZoomLevel = 12.0
        cMapProps.maxZoomLevel = 20
        cMapProps.minZoomLevel = 3
        cMapProps.bizType = "hotel"
        // Passing this controller as the callback routes map events back into the overrides below.
        // Without a cache bean, the overseas flag falls back to false.
        val unitedMapView = HotelListUnitedMapView(activity, null, cMapProps, this, cacheBean?.isOverseasHotel ?: false)
        mapView = unitedMapView
        container?.findViewById<ViewGroup>(R.id.map_parent)?.addView(unitedMapView)
    }

    fun resumeMap() {
        mapDelegate?.updateMapView()
    }

    fun attachMapView() {
        mapView?.let {
            mapDelegate?.bindMapView(it)
        }
    }

    /**
     * Each call inflates a new layout and replaces mapView with a newly built view.
     */
    fun setContainer(container: ViewGroup?) {
        this.container = container
        initMapView()
        refreshMap()
    }

    fun refreshMap() {
        attachMapView()
        mapState = STATE_ATTACHED
        mapDelegate?.updateMapView()
    }

    /**
     * Map search starts only after the view reports that the map has loaded.
     */
    override fun onMapLoadedCallback() {
        mapDelegate?.startMapSearch()
    }

    override fun onMarkerClick(mapMarker: CMapMarker?) {
        mapDelegate?.onMarkerClick(mapMarker)
    }

    override fun onMapZoomChange(currentZoom: Float) {
        mapDelegate?.onMapTouchUp(currentZoom)
    }

    override fun onMapClick() {
        mapDelegate?.clearSelection()
    }

    override fun onMapTouch(motionEvent: MotionEvent?) {
        mapDelegate?.onTouchEvent(motionEvent)
        trackZoomChange(motionEvent)
    }

    /**
     * If the map goes from zoom 12 at ACTION_DOWN to zoom 14 at ACTION_UP, logZoomIn is called.
     * Equal values call logZoomSame, which also covers the case with no map view, where both sides
     * are -1. An UP with no earlier DOWN is compared against the last stored value.
     */
    private fun trackZoomChange(event: MotionEvent?) {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            touchDownZoom = mapView?.lastMapZoom ?: -1f
        }
        val startZoom = touchDownZoom
        if (event?.action == MotionEvent.ACTION_UP) {
            val endZoom = mapView?.lastMapZoom ?: -1f
            if (endZoom == startZoom) {
                MapZoomLogger.logZoomSame(cacheBean?.isOverseasHotel ?: false)
            } else if (endZoom > startZoom) {
                MapZoomLogger.logZoomIn(cacheBean?.isOverseasHotel ?: false)
            } else if (endZoom < startZoom) {
                MapZoomLogger.logZoomOut(cacheBean?.isOverseasHotel ?: false)
            }
        }
    }

    override fun onMapCenterChange(latLng: CtripMapLatLng?) {
        mapDelegate?.onMapStatusChange(latLng)
    }

}

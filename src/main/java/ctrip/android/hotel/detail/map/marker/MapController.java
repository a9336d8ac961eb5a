/*
 * Declares operations a map screen offers: adding, listing, removing by index and clearing
 * markers; resolving a coordinate for a nearby-facility model; selecting a facility by index;
 * drawing or clearing a route between two coordinates; and zoom, camera and message display.
 */
package ctrip.android.hotel.detail.map.marker;

import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelNearbyFacilityInformationViewModel;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.business.map.CtripLatLng;

import java.util.ArrayList;

public interface MapController {
    void addMarker(CMapMarker marker);

    CtripLatLng getNearbyLatLng(HotelNearbyFacilityInformationViewModel model);

    void selectFacility(int index);

    void drawRoute(CtripLatLng cLatlng, CtripLatLng tLatlng, CtripMapRouterModel.RouterType routerType, boolean showTime);

    void showMessage(String message);

    void setZoomLevel(int zoomLevel);

    void moveCamera(CtripLatLng hotelLatLng);

    void removeMarkerAt(int selectedIndex);

    void clearMarkers();

    void clearRoute();

    ArrayList<CMapMarker> getMarkers();
}

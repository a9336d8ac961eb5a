/*
 * Shows a hotel on a Baidu map together with its nearby points of interest, a driving or walking
 * route to the hotel, and an info popup for the hotel. initObjects fills poiCache from a URI, from
 * mViewData or from intent extras, and initView inflates the layout, binds the buttons and creates
 * the HotelMapPresenter. onResume resolves the hotel's coordinates and shows a blocking dialog
 * when there are none. onMapLoaded posts the initial-load message, creates the presenter again and
 * starts locating; the fix picks a route origin, and the walking distance result then chooses a
 * driving or walking route. The presenter and the route callbacks post MapMessage objects to
 * messageHandler, which reloads the category markers and the list, while the shared poiType field
 * decides which per-category marker list clearMarkers and getCurrentMarkers work on.
 */
package ctrip.android.hotel.detail.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.hotel.bus.HotelUrlHandler;
import ctrip.android.hotel.common.logubt.HotelActionLogUtil;
import ctrip.android.hotel.detail.map.presenter.HotelMapCallback;
import ctrip.android.hotel.detail.map.presenter.HotelMapPresenter;
import ctrip.android.hotel.detail.map.presenter.MapMessage;
import ctrip.android.hotel.detail.map.presenter.PoiListAdapter;
import ctrip.android.hotel.detail.map.util.HotelMapBundleParser;
import ctrip.android.hotel.detail.map.util.MapRouteHelper;
import ctrip.android.hotel.detail.map.util.NearbyPoiUtil;
import ctrip.android.hotel.detail.url.HotelV2InlandDetailBaseURLWrapper;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.tools.WeakReferenceHandler;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelMapPoiCacheBean;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelNearbyFacilityInformationViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.map.baidu.CBaiduMarker;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.business.map.CtripBaiduMapBaseActivity;
import ctrip.business.map.CtripBaiduMapUtil;
import ctrip.business.map.CtripLatLng;
import ctrip.business.map.CtripMarker;
import ctrip.business.map.MapNavigationUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map screen that acts as the presenter's HotelMapCallback and receives the dialog button events
 * for the dialogs it shows, telling them apart by tag.
 */
public class HotelDetailBaiduMapActivityV2 extends CtripBaiduMapBaseActivity
        implements HotelMapCallback, CtripHandleDialogFragmentEvent {

    /**
     * View id of the first category tab; toolbarClickListener sends its clicks to
     * selectRouteCategory(0).
     */
    private static final int ID_CATEGORY_TAB_0 = 2131624393;

    /**
     * View id of the second category tab; its clicks go to selectRouteCategory(1).
     */
    private static final int ID_CATEGORY_TAB_1 = 906559690;

    /**
     * View id of the street view button, which is shown only while sosoStreetUrl is non-empty.
     */
    private static final int ID_STREET_VIEW = 906559691;


    /**
     * View id of the driving button; routeModeClickListener switches to driving only when walking
     * is the current mode.
     */
    private static final int ID_INFO_WINDOW_TAXI_INFO = 906559688;

    private static final int ID_INFO_WINDOW_POPUP_ROOT = 906559765;

    private static final int ID_INFO_WINDOW_POPUP_TITLE = 906559766;

    private static final int ID_INFO_WINDOW_POPUP_SUB_TITLE = 906559767;

    /**
     * View id of the route bar, which updateRouteOrigin hides when no route can be drawn.
     */
    private static final int ID_INFO_WINDOW_ROUTE_INFO_ROOT = 906559687;

    private static final int ID_INFO_WINDOW_ROUTE_INFO_TITLE = 906559768;

    /**
     * View id of the walking button; a tap switches to walking only when driving is the current
     * mode.
     */
    private static final int ID_INFO_WINDOW_ROUTE_INFO_SHOW = 906559689;


    /**
     * Posted with no payload by onMapLoaded; the handler then places the hotel marker and info
     * window and zooms to level 14.
     */
    private static final int MESSAGE_INITIAL_LOAD_COMPLETE = 1;

    /**
     * The handler refreshes the street view URL from poiCache, reloads the nearby markers and
     * redraws any route.
     */
    private static final int MESSAGE_ROUTE_RESULT_READY = 2;

    /**
     * Handled like MESSAGE_ROUTE_RESULT_READY, except that the street view URL is not refreshed.
     */
    private static final int MESSAGE_REFRESH_DATA = 3;

    /**
     * Zooms the map to one category's points without clearing markers; requestZoomAfterRoute posts
     * it with mapBound 1.
     */
    private static final int MESSAGE_NEARBY_ITEM_SELECTED = 4;

    /**
     * Posted with no payload after a marker reload, so the hotel marker and its info window are
     * put back on the cleared map.
     */
    private static final int MESSAGE_HOTEL_INFO_READY = 6;

    /**
     * Event tag sent through CtripEventCenter when the hotel popup is tapped; ACTION_BOOK travels
     * in its JSON payload as actionName.
     */
    private static final String EVENT_TYPE_HOTEL_DETAIL = "HOTEL_DETAIL_MSG_TAG";

    private static final String ACTION_BOOK = "booking_from_comment";


    private View rootView;


    private HotelMapPresenter mapPresenter;


    /**
     * Last coordinate from startLocating2; it is null before the first result and after a failed
     * locate.
     */
    private CtripLatLng userLocation;

    /**
     * Start point of the drawn route: the point parsed from poiCache.mPoiLocation or, failing
     * that, the user's location.
     */
    private CtripLatLng routeOrigin;

    /**
     * 0 means driving and 1 means walking; only updateRouteModeButtons and the constructor assign
     * it.
     */
    private int routeMode;

    /**
     * Holds the hotel, the nearby points and the page options; parseIntentParams fills it and most
     * methods read from it.
     */
    private HotelMapPoiCacheBean poiCache;

    /**
     * Copied from poiCache.isShowPoiSearch in resolveHotelLocation; onInitialLoad uses it to show
     * or hide locationButton.
     */
    private boolean showPoiSearch;

    /**
     * Read only in onResume, where a non-zero value forces a map refresh; the constructor starts
     * it at 0.
     */
    private int needsRefresh;

    /**
     * Filter mode passed to every NearbyPoiUtil.filterPois call; it starts as "smart" and the
     * presenter can replace it through setSearchType.
     */
    private String searchType;

    private TextView categoryTab0;

    private TextView categoryTab1;

    private LinearLayout routeInfoLayout;

    private TextView driveButton;

    private TextView walkButton;

    /**
     * Category key that picks the marker list in getCurrentMarkers; the intent extra default of -1
     * means no anchor point to show on load.
     */
    private int poiType;

    /**
     * Marker last added by addHotelCenterMarker; each call replaces it, and showHotelInfoWindow
     * reads it.
     */
    private CtripMarker hotelMarker;

    /**
     * URL handed to the street view intent; an empty value hides the street view button.
     */
    private String sosoStreetUrl;

    private TextView sosoStreetButton;

    /**
     * Set by updateRouteOrigin; the handler redraws a route after a marker reload only while this
     * is true and routeOrigin is non-null.
     */
    private boolean hasRoute;

    private boolean walkingReachable;

    /**
     * Distance and duration text from the last route result; null hides the route line in the
     * hotel popup.
     */
    private String routeInfoText;

    /**
     * Saved by drawRoute because the route result arrives later: when true the result zooms to 14,
     * otherwise it posts requestZoomAfterRoute.
     */
    private boolean zoomAfterRoute;

    private PoiListAdapter poiAdapter;

    /**
     * Category from the last MESSAGE_NEARBY_ITEM_SELECTED, reused by requestZoomAfterRoute to zoom
     * back to the same points.
     */
    private int currentPage;

    /**
     * Hotel position, route destination and hotel marker position; null means poiCache had no
     * usable coordinates.
     */
    private CtripLatLng hotelLocation;

    private View infoWindowView;

    private LinearLayout poiPopupLayout;

    /**
     * True when the route starts at the point from mPoiLocation, so that drawRoute also puts a
     * marker on the start.
     */
    private boolean hasPoiMarker;

    private CtripLatLng poiLocation;

    /**
     * Created with this activity in the constructor; selectRouteCategory and the location dialog
     * cancel path use it.
     */
    private MapRouteHelper locationHelper;

    private View locationButton;

    // Marker collections per category
    private ArrayList<CtripMarker> poiMarkers0;

    /**
     * Markers of category 1; each list is filled by addMarkersForCategory and emptied by
     * clearMarkers when its category is current.
     */
    private ArrayList<CtripMarker> poiMarkers1;

    private ArrayList<CtripMarker> poiMarkers2;

    private ArrayList<CtripMarker> poiMarkers16;

    private ArrayList<CtripMarker> poiMarkers128;

    private ArrayList<CtripMarker> poiMarkers;

    /**
     * Sets the defaults: no route origin, driving mode, empty street URL, "smart" search and empty
     * marker lists.
     */
    public HotelDetailBaiduMapActivityV2() {
        userLocation = null;
        routeOrigin = null;
        routeMode = 0;
        sosoStreetUrl = "";
        needsRefresh = 0;
        searchType = "smart";
        poiMarkers128 = new ArrayList<>();
        poiMarkers1 = new ArrayList<>();
        poiMarkers = new ArrayList<>();
        poiMarkers2 = new ArrayList<>();
        poiMarkers16 = new ArrayList<>();
        poiMarkers0 = new ArrayList<>();
        locationHelper = new MapRouteHelper(this, false);
    }

    /**
     * Back logs "c_back" and finishes, the two category tabs start a route category, and the
     * street view button logs and opens street view.
     */
    private View.OnClickListener toolbarClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case 2131624392:
                    HotelActionLogUtil.logCode("c_back");
                    finish();
                    break;
                case ID_CATEGORY_TAB_0:
                    selectRouteCategory(0);
                    break;
                case ID_STREET_VIEW:
                    HotelActionLogUtil.logCode("c_street_space");
                    openStreetView();
                    break;
                case ID_CATEGORY_TAB_1:
                    selectRouteCategory(1);
                    break;

            }
        }
    };

    /**
     * Acts only when the tapped mode differs from routeMode, so tapping the active mode does not
     * redraw; otherwise it clears markers and the info window and draws the new route zoomed to
     * its span.
     */
    private View.OnClickListener routeModeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == ID_INFO_WINDOW_TAXI_INFO
                    && routeMode == 1) {
                HotelActionLogUtil.logCode("c_draw_drive");
                updateRouteModeButtons(0);
                clearMarkers();
                hideInfoWindow();
                drawRoute(0, routeOrigin, hotelLocation, true);
            } else if (v.getId() == ID_INFO_WINDOW_ROUTE_INFO_SHOW
                    && routeMode == 0) {
                HotelActionLogUtil.logCode("c_draw_walk");
                updateRouteModeButtons(1);
                clearMarkers();
                hideInfoWindow();
                drawRoute(1, routeOrigin, hotelLocation, true);
            }
        }
    };

    /**
     * Runs the posted messages on the activity passed back as refObject. msg.obj is cast for every
     * message, but only the payload-carrying codes read it; the empty messages leave it null.
     */
    WeakReferenceHandler messageHandler = new WeakReferenceHandler(this, new WeakReferenceHandler.CallBack() {
        @Override
        public void handleMessage(Message msg, Context refObject) {
            HotelDetailBaiduMapActivityV2 activity = (HotelDetailBaiduMapActivityV2) refObject;
            MapMessage message = (MapMessage) msg.obj;
            switch (msg.what) {
                case MESSAGE_INITIAL_LOAD_COMPLETE:
                    activity.onInitialLoad();
                    break;
                case MESSAGE_ROUTE_RESULT_READY:
                    activity.refreshSosoStreetUrl();
                    activity.loadNearbyPois(message.poiType, message.mapBound);
                    // loadNearbyPois cleared the whole map, route overlay included, so the route
                    // is drawn again here without changing the zoom.
                    if (hasRoute && routeOrigin != null) {
                        drawRoute(routeMode, routeOrigin, hotelLocation, false);
                    }
                    break;
                case MESSAGE_REFRESH_DATA:
                    activity.loadNearbyPois(message.poiType, message.mapBound);
                    if (hasRoute && routeOrigin != null) {
                        drawRoute(routeMode, routeOrigin, hotelLocation, false);
                    }
                    break;
                case MESSAGE_NEARBY_ITEM_SELECTED:
                    // Remembered so that a later route result can zoom back to this same category.
                    currentPage = message.poiType;
                    updateNearbyPois(message.poiType, message.mapBound);
                    break;
                case MESSAGE_HOTEL_INFO_READY:
                    activity.showHotelCenterMarker(0);
                    activity.showHotelInfoWindow();
                    break;

            }
        }
    });

    /**
     * Passes the current poiCache to the helper before starting, so the route uses the latest
     * hotel data.
     */
    public void selectRouteCategory(int poiType) {
        HotelActionLogUtil.logCode("c_route");
        locationHelper.setPoiCache(poiCache);
        locationHelper.startRoute(poiType);
    }

    /**
     * Places the hotel marker with icon argument 1, opens its info window and zooms to 14; the
     * anchor point is shown only when poiType is not -1.
     */
    private void onInitialLoad() {
        addHotelCenterMarker(1);
        showHotelInfoWindow();
        setMapZoom(14.0f,true);
        locationButton.setVisibility(showPoiSearch ? View.VISIBLE : View.GONE);
        if (poiType != -1) {
            mapPresenter.showAnchorPoi();
        }
    }

    /**
     * Clears markers, switches poiType and zooms to the filtered points. A non-empty list gets
     * markers, the list view and a hotel re-add message. An empty list with a presenter bound
     * other than 1 only stops paging, and with bound 1 hides the list and shows the empty-category
     * view.
     */
    private void loadNearbyPois(int poiType, int mapBound) {
        // This must run before poiType changes, because clearMarkers removes the markers of the
        // category that is current at that moment.
        clearMarkers();
        this.poiType = poiType;
        ArrayList<HotelNearbyFacilityInformationViewModel> poiList =
                NearbyPoiUtil.filterPois(poiCache, poiType, mapBound, searchType);
        // Called before the empty check; zoomToPois does nothing with an empty list.
        zoomToPois(poiList);
        if (!HotelUtils.isListEmpty(poiList)) {
            // More pages are assumed only when the result is exactly full: with mMaxSize 20, a
            // list of 20 sets hasMore true and a list of 15 sets it false.
            mapPresenter.setHasMore(poiList.size() != poiCache.mMaxSize ? false : true);
            this.addMarkersForCategory(poiType,mapBound);
            addHotelCenterMarker(0);
            if (mapPresenter.getPoiListAdapter() != null) {
                PoiListAdapter poiAdapter = mapPresenter.getPoiListAdapter();
                this.poiAdapter = poiAdapter;
                poiAdapter.setData(poiList);
                mapPresenter.refreshListView();
                mapPresenter.showListLayout();
            }
            // Posted with no delay so the hotel marker is re-added after this handling finishes,
            // once the map has been cleared.
            messageHandler.sendEmptyMessageDelayed(MESSAGE_HOTEL_INFO_READY, 0);
        } else if (HotelUtils.isListEmpty(poiList)
                && mapPresenter.getMapBound() != 1) {
            mapPresenter.setHasMore(false);
            mapPresenter.refreshListView();
        } else {
            mapPresenter.setListVisible(false);
            mapPresenter.showEmptyCategory(poiType);
            messageHandler.sendEmptyMessageDelayed(MESSAGE_HOTEL_INFO_READY, 0);
        }
    }

    /**
     * Zooms to a category's points without clearing or re-adding markers; an empty result falls
     * back to zoom level 14.
     */
    private void updateNearbyPois(int poiType, int mapBound) {
        ArrayList<HotelNearbyFacilityInformationViewModel> poiList =
                NearbyPoiUtil.filterPois(poiCache, poiType, mapBound, searchType);
        if (HotelUtils.isListEmpty(poiList)) {
            setMapZoom(14.0f,true);
        }
        zoomToPois(poiList);
    }

    /**
     * Opens the popup only for a hotel marker that carries its extra bundle, because
     * createMarkerInfoView reads the title and subtitle from it.
     */
    private void showHotelInfoWindow() {
        if (hotelMarker != null && hotelMarker.getExtraInfo() != null) {
            mapPresenter.showMarkerInfoWindow(createMarkerInfoView(hotelMarker),hotelMarker);
        }
    }

    /**
     * Implicit intent limited to this app's package and matched by the custom MIME type; the
     * current sosoStreetUrl is passed as an extra.
     */
    private void openStreetView() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("ctrip/soso_street_view");
        intent.setPackage(getPackageName());
        intent.putExtra("soso_street_url", sosoStreetUrl);
        startActivity(intent);
    }

    /**
     * Sets the page code first; resolveHotelLocation may later switch it for the order detail map.
     */
    public void initObjects() {
        PageCode = "hotel_inland_detailmap";
        parseIntentParams();
    }

    /**
     * subchannel defaults to an empty string and takes poiCache.channelTag once poiCache exists.
     */
    public Map<String,Object> buildPageInfo() {
        Map<String,Object> _pageInfo = new HashMap<>();
        _pageInfo.put("subchannel","");
        if(poiCache != null){
            _pageInfo.put("subchannel",poiCache.channelTag);
        }
        return _pageInfo;
    }

    /**
     * poiCache comes from the first source that exists: the activity's URI, then mViewData when it
     * is a HotelMapPoiCacheBean, then the intent extras. poiType and sosoStreetUrl are read only
     * by the URI branch and the extras branch respectively.
     */
    private void parseIntentParams() {
        Uri uri = HotelUrlHandler.getUriFormActivity(this);

        // 从url解析初始化参数
        if (uri != null) {
            this.poiCache = new HotelMapPoiCacheBean();
            HotelV2InlandDetailBaseURLWrapper.getInStance().parseUri(this.poiCache,uri);
            this.poiType = this.poiCache.poiType;
        } else if ((Object) mViewData instanceof HotelMapPoiCacheBean) {
            HotelMapPoiCacheBean cacheFormTour = (HotelMapPoiCacheBean) (Object) mViewData;
            this.poiCache = cacheFormTour;
        }
        if (this.poiCache == null) {
            this.poiCache = new HotelMapPoiCacheBean();
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            HotelMapBundleParser.parse(poiCache, bundle);
            // -1 is the default when the extra is missing; onInitialLoad then skips the anchor
            // point.
            this.poiType = intent.getIntExtra("PARAM_POI_LOCATION_ANCHOR", -1);

            this.sosoStreetUrl = intent.getStringExtra("soso_street_url");
        }
        // Built after poiCache is settled so that subchannel can pick up channelTag.
        this.pageInfo = buildPageInfo();
    }

    /**
     * Runs on every onResume. Coordinates are chosen in order: Baidu pair, common pair, Google
     * pair flagged as overseas (tagged BAIDU, only with the support flag on), then any legal
     * Google pair as GPS; otherwise null.
     */
    private void resolveHotelLocation() {
        if(poiCache.hotelPageType == HotelMapPoiCacheBean.HotelPageType.OrderDetailMap) {
            PageCode = "hotel_inland_orderdetail_map";
        }
        // 设置酒店位置
        if (HotelUtil.isLegalLocation(poiCache.longtitudeBaidu, poiCache.latitudeBaidu)) {
            hotelLocation = new CtripLatLng(
                    StringUtil.toDouble(poiCache.latitudeBaidu),
                    StringUtil.toDouble(poiCache.longtitudeBaidu),
                    CtripLatLng.CTLatLngType.BAIDU);
        } else if (HotelUtil.isLegalLocation(poiCache.longitude, poiCache.latitude)) {
            hotelLocation = new CtripLatLng(
                    StringUtil.toDouble(poiCache.latitude),
                    StringUtil.toDouble(poiCache.longitude),
                    CtripLatLng.CTLatLngType.COMMON);
        } else if (HotelUtils.getBaiduMapSuppurtOverseaFlag() && CTLocationUtil.isOverseaLocation(
                new CTCoordinate2D(StringUtil.toDouble(poiCache.longitudeGoogle), StringUtil.toDouble(poiCache.latitudeGoogle)))) {
            // 当前酒店是海外酒店，且开关打开
            hotelLocation = new CtripLatLng(
                    StringUtil.toDouble(poiCache.latitudeGoogle),
                    StringUtil.toDouble(poiCache.longitudeGoogle),
                    CtripLatLng.CTLatLngType.BAIDU);
        } else if (HotelUtil.isLegalLocation(poiCache.longitudeGoogle, poiCache.latitudeGoogle)) {
            hotelLocation = new CtripLatLng(StringUtil.toDouble(poiCache.latitudeGoogle), StringUtil.toDouble(poiCache.longitudeGoogle),
                    CtripLatLng.CTLatLngType.GPS);
        } else {
            hotelLocation = null;
        }
        // 设置Poi查询
        showPoiSearch = poiCache.isShowPoiSearch;
    }

    /**
     * Shown only when resolveHotelLocation found no coordinates. It cannot be dismissed by back or
     * by tapping outside, so the single button, whose tag onSingleBtnClick maps to finish, closes
     * the screen.
     */
    private void showInvalidCoordinateDialog() {
        if (hotelLocation == null) {
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                    CtripDialogType.SINGLE,
                    "invalid_coordinate_dialog");
            builder.setDialogContext(this.getString(906625331));
            builder.setBackable(false);
            builder.setSpaceable(false);
            builder.setSingleText("知道了");
            CtripDialogManager.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
        }
    }

    /**
     * auto locate
     */
    private void startLocating2() {
        // Times out after 15 seconds; success and failure both go on to updateRouteOrigin, with
        // userLocation set or cleared.
        CTLocationManager.getInstance(this).startLocating(15 * 1000, false,
                new CTLocationListener() {
                    @Override
                    public void onCoordinateSuccess(CTCoordinate2D order) {
                        userLocation = new CtripLatLng(order.latitude, order.longitude);
                        updateRouteOrigin();
                    }

                    @Override
                    public void onLocationFail(CTLocation.CTLocationFailType failType) {

                        userLocation = null;
                        updateRouteOrigin();
                    }
                }, false);
    }

    /**
     * Picks the route origin: the sentinel "hotel_map_not_show_route" disables the route, any
     * other mPoiLocation is parsed as "lat|lng", and otherwise the user's location is used only
     * when the cached city matches poiCache.cityId and the fix is valid. With a route, the walking
     * distance request decides the mode in onGetWalkingDTResult.
     */
    private void updateRouteOrigin() {
        hasPoiMarker = false;
        // 地图不显示路线
        if (!StringUtil.emptyOrNull(poiCache.mPoiLocation) &&
                poiCache.mPoiLocation.equals("hotel_map_not_show_route")) {
            hasRoute = false;
        } else if (!StringUtil.emptyOrNull(poiCache.mPoiLocation)) {
            String poi = poiCache.mPoiLocation;
            // split takes a regex, so the pipe is escaped; "31.2|121.4" gives latitude 31.2 and
            // longitude 121.4.
            String[] poiLoc = poi.split("\\|");
            poiLocation = new CtripLatLng(StringUtil.toDouble(poiLoc[0]),
                    StringUtil.toDouble(poiLoc[1]));
            routeOrigin = poiLocation;
            hasRoute = true;
            hasPoiMarker = true;
        } else if (userLocation != null) {
            // check coordinate
            CTCtripCity ctCity = CTLocationUtil.getCachedCtripCity();
            // Only the first entry of the cached city list is compared with the hotel's city id.
            if (ctCity != null &&
                    StringUtil.toInt(((CTCtripCity.CityEntity) ctCity.CityEntities.get(0)).CityID) == poiCache.cityId &&
                    CTLocationUtil.isValidLocation(userLocation.latitude, userLocation.longitude)) {
                hasRoute = true;
                routeOrigin = userLocation;
            } else {
                hasRoute = false;
            }
        } else {
            hasRoute = false;
        }
        if (hasRoute) {
            calculateWalkingDT(routeOrigin, hotelLocation);
        } else {
            // No route means no drive/walk toggle is shown.
            routeInfoLayout.setVisibility(View.GONE);
        }
    }

    // ================================ View ===========================================

    public void initView() {
        // Inflates the root layout without a parent, and initMapView then looks the views up from
        // the content view.
        rootView = LayoutInflater.from(this).inflate(906166315, null);
        setContentView(rootView);
        initMapView();
    }

    @Override
    public void setUpMapView(){
        super.setUpMapView();
    }

    /**
     * All view binding and presenter setup happen only when the MapView returns a map. A poiCache
     * coming from MyCtrip hides the location button.
     */
    private void initMapView() {
        mMapView = (MapView) findViewById(906559686);
        mBaiduMap = mMapView.getMap();
        if (mBaiduMap != null) {
            if (poiCache.isFromMyCtrip) {
                findViewById(906559684).setVisibility(View.GONE);
            }
            showZoomControls(false);
            bindViews();
            initMapPresenter();
        }
    }

    /**
     * Stores the mode and swaps the backgrounds and text colours so the chosen button is
     * white-on-highlight and the other grey.
     */
    private void updateRouteModeButtons(int routeMode) {
        if (routeMode == 0) {
            this.routeMode = 0;
            driveButton.setBackgroundResource(906100996);
            driveButton.setTextColor(Color.parseColor("#ffffff"));
            walkButton.setBackgroundResource(906100999);
            walkButton.setTextColor(Color.parseColor("#808080"));
        } else {
            this.routeMode = 1;
            driveButton.setBackgroundResource(906100997);
            driveButton.setTextColor(Color.parseColor("#808080"));
            walkButton.setBackgroundResource(906100998);
            walkButton.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Removes the old route overlay and asks for a new one; the result arrives later in
     * onGetDrivingRouteResult or onGetWalkingRouteResult, which read zoomAfterRoute.
     */
    private void drawRoute(int routeMode, CtripLatLng startPos, CtripLatLng endPos,
                           boolean zoomToSpan) {
        zoomAfterRoute = zoomToSpan;
        clearRouteOverlay();
        if (routeMode == 0) {
            addDrivingRoute(startPos, endPos);
        } else {
            addWalkingRoute(startPos, endPos);
        }
        if (hasPoiMarker) {
            addNormalMarker(startPos, 906101030, null);
        }
    }

    /**
     * "步行距离" means walking distance and "约" about. The popup is refreshed even when no route was
     * found, so a stale driving text is cleared to null and hidden.
     */
    public void onGetWalkingRouteResult(boolean routeFound, int distance, int duration) {
        if (routeFound) {
            StringBuilder sb = new StringBuilder();
            sb.append("步行距离").append(NearbyPoiUtil.formatDistance(distance))
                    .append("，").append("约").append(NearbyPoiUtil.formatDuration(duration));
            routeInfoText = sb.toString();
        } else {
            routeInfoText = null;
        }
        showHotelInfoWindow();
        addHotelCenterMarker(0);
        if (zoomAfterRoute) {
            setMapZoom(14.0f,true);
        } else {
            requestZoomAfterRoute();
        }
    }

    /**
     * Acts only on success; on failure the earlier routeInfoText stays and neither the popup nor
     * the zoom is touched.
     */
    public void onGetDrivingRouteResult(boolean routeFound, int distance, int duration) {
        if (routeFound) {
            StringBuilder sb = new StringBuilder();
            sb.append("驾车距离").append(NearbyPoiUtil.formatDistance(distance))
                    .append("，").append("约").append(NearbyPoiUtil.formatDuration(duration));
            routeInfoText = sb.toString();
            showHotelInfoWindow();
            addHotelCenterMarker(0);
            if (zoomAfterRoute) {
                setMapZoom(14.0f,true);
            } else {
                requestZoomAfterRoute();
            }
        }
    }

    /**
     * Chooses the mode from walking distance: 1200 m draws a walking route and selects the walk
     * button, 2000 m or no walking result draws a driving route. The driving branches leave the
     * buttons as they are.
     */
    public void onGetWalkingDTResult(boolean hasDT, int distance, int duration) {
        if (hasDT) {
            walkingReachable = true;
            if (distance > 1500) {
                drawRoute(0, routeOrigin, hotelLocation, true);
            } else {
                updateRouteModeButtons(1);
                drawRoute(1, routeOrigin, hotelLocation, true);
            }
        } else {
            walkingReachable = false;
            drawRoute(0, routeOrigin, hotelLocation, true);
        }
    }

    /**
     * Posts MESSAGE_NEARBY_ITEM_SELECTED with mapBound 1 for the remembered category, so the map
     * zooms back to those points after the route draws.
     */
    private void requestZoomAfterRoute() {
        MapMessage mapMessage = new MapMessage();
        mapMessage.poiType = currentPage;
        mapMessage.mapBound = 1;
        Message message = new Message();
        message.what = MESSAGE_NEARBY_ITEM_SELECTED;
        message.obj = mapMessage;
        messageHandler.sendMessage(message);
    }

    /**
     * Each call builds a new presenter that replaces the previous one; initMapView and onMapLoaded
     * both call it.
     */
    private void initMapPresenter() {
        mapPresenter = new HotelMapPresenter(this, rootView, this,
                messageHandler, poiCache, poiType, false);
    }

    /**
     * Wires back, both category tabs and street view to toolbarClickListener, and the drive and
     * walk buttons to routeModeClickListener.
     */
    private void bindViews() {

        // Toolbar
        findViewById(2131624392)
                .setOnClickListener(toolbarClickListener);
        categoryTab0 = (TextView) findViewById(ID_CATEGORY_TAB_0);
        categoryTab0.setOnClickListener(toolbarClickListener);

        categoryTab1 = (TextView) findViewById(ID_CATEGORY_TAB_1);
        categoryTab1.setOnClickListener(toolbarClickListener);

        sosoStreetButton = (TextView) findViewById(ID_STREET_VIEW);
        sosoStreetButton.setOnClickListener(toolbarClickListener);

        // Route info
        routeInfoLayout = (LinearLayout) findViewById(ID_INFO_WINDOW_ROUTE_INFO_ROOT);
        driveButton = (TextView) findViewById(ID_INFO_WINDOW_TAXI_INFO);
        walkButton = (TextView) findViewById(ID_INFO_WINDOW_ROUTE_INFO_SHOW);
        driveButton.setOnClickListener(routeModeClickListener);
        walkButton.setOnClickListener(routeModeClickListener);

        locationButton = findViewById(906559684);
    }

    /**
     * hotelLocation must be resolved before the invalid-coordinate check that follows, which reads
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh != 0) {
            CtripBaiduMapUtil.refreshMap(mBaiduMap);
        }
        updateSosoStreetVisibility();
        resolveHotelLocation();
        showInvalidCoordinateDialog();
    }

    /**
     * Looks the button up again before toggling it on the URL being empty or not.
     */
    private void updateSosoStreetVisibility() {
        sosoStreetButton = (TextView) findViewById(ID_STREET_VIEW);
        if (!TextUtils.isEmpty(sosoStreetUrl)) {
            sosoStreetButton.setVisibility(View.VISIBLE);
        } else {
            sosoStreetButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapStatusChangeFinish() {
        super.onMapStatusChangeFinish();
    }

    /**
     * The initial-load message is handled only after this method returns, by which time the
     * presenter is recreated and locating has started.
     */
    public void onMapLoaded() {
        messageHandler.sendEmptyMessageDelayed(MESSAGE_INITIAL_LOAD_COMPLETE, 0);
        initMapPresenter();
        startLocating2();
    }

    /**
     * Cancels the POI search session and drops pending handler messages so that none run against
     * the destroyed activity.
     */
    @Override
    public void onDestroy() {
        cancelOtherSession("HotelPoiSearch", null);
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onMarkerClick(final CtripMarker marker) {
        super.onMarkerClick(marker);
        showMarkerInfo(marker);
    }

    /**
     * On the UI thread, a nearby point of type "poi_hotel_type" gets the presenter's popup view,
     * while any other nearby type is selected in the list instead. The hotel center marker gets
     * createMarkerInfoView, and a window opens only for those two types.
     */
    private void showMarkerInfo(final CtripMarker marker) {
        if (marker != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view =null;
                    Bundle extraInfo = marker.getExtraInfo();
                    if(extraInfo != null) {
                        Serializable markObject = extraInfo.getSerializable("markObject");
                        String type = extraInfo.getString("markType");
                        if (type != null) {
                            if (markObject instanceof HotelNearbyFacilityInformationViewModel) {
                                if(type.equals("poi_hotel_type")){
                                    view = mapPresenter.createPoiInfoView(marker, false, null);
                                }else {
                                    selectNearbyMarker(marker, mapPresenter.getMapBound());
                                }
                            } else if (markObject instanceof HotelMapPoiCacheBean) {
                                view = createMarkerInfoView(marker);
                            }

                            if(type.equals("poi_hotel_type") || type.equals("hotel_center_marker_type")) {
                                mapPresenter.showMarkerInfoWindow(view,marker);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Highlights the marker, then scrolls the list to the point's row. The flag picks the
     * category, and any flag with the 0x80 bit set counts as 128: flag 0x81 (129) becomes 128.
     * lastIndexOf returns -1 when the point is not in the filtered list.
     */
    private void selectNearbyMarker(CtripMarker marker, int activityState) {
        Bundle data = marker.getExtraInfo();
        HotelNearbyFacilityInformationViewModel poi = null;
        if (data.getSerializable("markObject") != null) {
            poi = (HotelNearbyFacilityInformationViewModel) data.getSerializable("markObject");
        }
        mapPresenter.selectMarker(marker,poi);
        long flag = poi.flag;
        int poiType = (int) flag;
        // a set 0x80 bit selects category 128 as a whole
        if ((poiType & 0x80) == 128) {
            poiType = 128;
        }
        List<HotelNearbyFacilityInformationViewModel> filterPoi =
                NearbyPoiUtil.filterPois(poiCache, poiType, activityState, searchType);
        int pos = filterPoi.lastIndexOf(poi);
        mapPresenter.scrollToPosition(pos);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The location dialog cancels locating with the helper's listener, and the invalid-coordinate
     * dialog closes the screen.
     */
    @Override
    public void onSingleBtnClick(String dialogTag) {
        if ("location_info_dialog".equals(dialogTag)) {
            CTLocationManager.getInstance(getApplication()).cancelLocating(locationHelper.getLocationListener());
        } else if ("invalid_coordinate_dialog".equals(dialogTag)) {
            finish();
        }
        super.onSingleBtnClick(dialogTag);
    }

    /**
     * Confirming the no-wifi dialog opens street view anyway.
     */
    @Override
    public void onPositiveBtnClick(String dialogTag) {
        super.onPositiveBtnClick(dialogTag);
        if (dialogTag.equalsIgnoreCase("no_wifi_dialog")) {
            openStreetView();
        }
    }

    @Override
    public void onNegtiveBtnClick(String dialogTag) {
        super.onNegtiveBtnClick(dialogTag);
    }

    /**
     * Needs both a map and hotelLocation. The bundle keys are the ones createMarkerInfoView and
     * showMarkerInfo read: title, subtitle, poiCache as markObject, "hotel_center_marker_type" and
     * the route text.
     */
    public void addHotelCenterMarker(int hotelMarkerIcon) {
        if (mBaiduMap != null && hotelLocation != null) {
            String title;
            String subTitle;
            title = StringUtil.emptyOrNull(poiCache.hotelName) ? "" : poiCache.hotelName;
            subTitle = StringUtil.emptyOrNull(poiCache.hotelAddress) ? "" : poiCache.hotelAddress;
            String routeInfoText = this.routeInfoText;
            Bundle bundle = new Bundle();
            bundle.putString("markerTitle", title);
            bundle.putString("markSubTitle", subTitle);
            bundle.putSerializable("markObject", poiCache);
            bundle.putString("markType", "hotel_center_marker_type");
            bundle.putString("mark_route_info", routeInfoText);
            hotelMarker = addNormalMarker(hotelLocation, 906101031, bundle);
        }
    }

    /**
     * Takes the URL from poiCache, so the button follows whatever URL poiCache holds by then.
     */
    private void refreshSosoStreetUrl() {
        sosoStreetUrl = poiCache.sosoUrl;
        if (!TextUtils.isEmpty(sosoStreetUrl)) {
            sosoStreetButton.setVisibility(View.VISIBLE);
        } else {
            sosoStreetButton.setVisibility(View.GONE);
        }
    }

    /**
     * Collects every point's coordinates and fits the map to them; a null or empty list leaves the
     * map unchanged.
     */
    private void zoomToPois(ArrayList<HotelNearbyFacilityInformationViewModel> modelList) {
        if (modelList != null) {
            List<CtripLatLng> poiLatLngs = new ArrayList<>();
            for (HotelNearbyFacilityInformationViewModel model : modelList) {
                CtripLatLng poiLatLng = new CtripLatLng(
                        StringUtil.toDouble(model.latitude),
                        StringUtil.toDouble(model.longitude));
                poiLatLngs.add(poiLatLng);
            }
            if (!HotelUtils.isListEmpty(poiLatLngs)) {
                autoZoomToSpan(true,
                        poiLatLngs.toArray(new CtripLatLng[modelList.size()]));
            }
        }
    }

    /**
     * 创建信息弹窗view
     */
    private View createMarkerInfoView(CtripMarker marker) {
        int width = DeviceUtil.getScreenWidth();
        float PixelFrom320dp = DeviceUtil.getPixelFromDip(320.0F);
        if(PixelFrom320dp > width) {
            PixelFrom320dp = (float)width - DeviceUtil.getPixelFromDip(90.0F);
        } else {
            PixelFrom320dp = 230.0F * DeviceUtil.getPixelFromDip(1.0F);
        }

        infoWindowView = LayoutInflater.from(this).inflate(906166331, null);

        poiPopupLayout = (LinearLayout) infoWindowView.findViewById(ID_INFO_WINDOW_POPUP_ROOT);

        TextView title = (TextView) infoWindowView.findViewById(ID_INFO_WINDOW_POPUP_TITLE);
        TextView subTitle = (TextView) infoWindowView.findViewById(ID_INFO_WINDOW_POPUP_SUB_TITLE);
        TextView routeInfo = (TextView) infoWindowView.findViewById(ID_INFO_WINDOW_ROUTE_INFO_TITLE);
        TextView showBook = (TextView) infoWindowView.findViewById(906559769);

        LinearLayout.LayoutParams rootParam = (LinearLayout.LayoutParams) poiPopupLayout.getLayoutParams();
        if(showBook != null) {
            // The book button appears only when the caller's source tag is
            // "HOTEL_DETAIL_SOURCE_TAG".
            if(StringUtil.emptyOrNull(poiCache.mSourceTag) || !poiCache.mSourceTag.equals("HOTEL_DETAIL_SOURCE_TAG")) {
                showBook.setVisibility(View.GONE);
                PixelFrom320dp -= DeviceUtil.getPixelFromDip(54.0F);
                rootParam.width = (int)PixelFrom320dp;
            } else {
                showBook.setVisibility(View.VISIBLE);
                rootParam.width = (int)PixelFrom320dp;
            }
        }

        poiPopupLayout.setLayoutParams(rootParam);
        if (title != null) {
            title.setText(marker.getExtraInfo().getString("markerTitle"));
        }
        if (subTitle != null) {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(marker.getExtraInfo().getString("markSubTitle"));
        }
        if (routeInfo != null) {
            if (routeInfoText != null) {
                routeInfo.setVisibility(View.VISIBLE);
                routeInfo.setText(routeInfoText);
            } else {
                routeInfo.setVisibility(View.GONE);
            }
        }

        //点击
        poiPopupLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                JSONObject data = new JSONObject();
                try {
                    data.put("actionName", ACTION_BOOK);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CtripEventCenter.getInstance().sendMessage(EVENT_TYPE_HOTEL_DETAIL, data);
                finish();
            }
        });
        return infoWindowView;
    }

    /**
     * The point's coordinates go under both the plain and the "_google" keys, and the hotel's
     * longitude, latitude and address are passed alongside.
     */
    public void showNavigationDialog(HotelNearbyFacilityInformationViewModel poi) {
        Bundle bundle = new Bundle();
        bundle.putString("mGeoLatStr", poi.latitude);
        bundle.putString("mGeoLongStr", poi.longitude);
        bundle.putString("mGeoLatStr_google", poi.latitude);
        bundle.putString("mGeoLongStr_google", poi.longitude);
        MapNavigationUtil.getInstance(this).popMapNavigationDialog(
                poiCache.longitude, poiCache.latitude, poiCache.hotelAddress, bundle, poi.name);
    }

    /**
     * markType depends on the poiType field, not the parameter, and only category 0 gets
     * "poi_hotel_type". Markers are anchored bottom-centre (0.5, 1), and a null marker is not
     * kept.
     */
    private void addNearbyMarkers(int poiType,
                                  ArrayList<HotelNearbyFacilityInformationViewModel> poiList,
                                  ArrayList<CtripMarker> markers) {
        for (HotelNearbyFacilityInformationViewModel poi : poiList) {
            Bundle bundle = new Bundle();
            bundle.putString("markerTitle", poi.name);
            if (this.poiType == 0) {
                bundle.putString("markType", "poi_hotel_type");
            } else {
                bundle.putString("markType", "poi_other_type");
            }
            bundle.putSerializable("markObject", poi);

            CtripLatLng poiLocation = new CtripLatLng(StringUtil.toDouble(poi.latitude),
                    StringUtil.toDouble(poi.longitude), true);

            CtripMarker marker = CtripBaiduMapUtil.addNormalMarkerByAnchor(mBaiduMap, poiLocation,
                    this.getMarkerIconRes(poiType, false),
                    0.5f, 1f, bundle);
            if (marker != null) {
                markers.add(marker);
            }
        }
    }

    /**
     * Only categories 0, 1, 2, 16 and 128 have marker lists; any other type adds nothing.
     */
    public void addMarkersForCategory(int poiType, int mapBound) {
        ArrayList<HotelNearbyFacilityInformationViewModel> poiList =
                NearbyPoiUtil.filterPois(poiCache, poiType, mapBound, searchType);
        if (poiList != null && poiList.size() > 0) {
            switch (poiType) {
                case 0:
                    addNearbyMarkers(poiType, poiList, poiMarkers0);
                    break;
                case 1:
                    addNearbyMarkers(poiType, poiList, poiMarkers1);
                    break;
                case 2:
                    addNearbyMarkers(poiType, poiList, poiMarkers2);
                    break;
                case 16:
                    addNearbyMarkers(poiType, poiList, poiMarkers16);
                    break;
                case 128:
                    addNearbyMarkers(poiType, poiList, poiMarkers128);
                    break;
            }
        }
    }

    @Override
    public int getMarkerIconRes(int poiType, boolean isSelected) {
        return NearbyPoiUtil.getMarkerIconRes(poiType, isSelected);
    }

    @Override
    public void hideInfoWindow() {
        mBaiduMap.hideInfoWindow();
    }

    @Override
    public void refreshBaiduMap() {
        CtripBaiduMapUtil.refreshMap(mBaiduMap);
    }

    @Override
    public void moveMapToMarker(CtripMarker marker) {
        CtripBaiduMapUtil.updateMapStatus(mBaiduMap,marker);
    }

    @Override
    public void centerMapAt(CtripLatLng latLng) {
        setMapCenter(latLng);
    }

    @Override
    public void showHotelCenterMarker(int hotelMarker) {
        addHotelCenterMarker(hotelMarker);
    }

    @Override
    public void showInfoWindow(View infoWindow, CtripLatLng latLng, int yOffset, InfoWindow.OnInfoWindowClickListener onClick) {
        addInfoWindow(infoWindow,latLng,yOffset,onClick);
    }

    @Override
    public void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    @Override
    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    @Override
    public ArrayList<CBaiduMarker> getBaiduMarkers(){
        return null;
    }

    /**
     * mBaiduMap.clear() wipes everything, including the route overlay and the hotel marker. The
     * current category's tracked markers are then removed and the list emptied for the next fill.
     */
    @Override
    public void clearMarkers() {
        if(mBaiduMap != null) {
            mBaiduMap.clear();
        }
        ArrayList<CtripMarker> currentMarkers = getCurrentMarkers();
        if(currentMarkers != null && !currentMarkers.isEmpty()) {
            for(CtripMarker marker : currentMarkers) {
                marker.removeMarker();
            }
            currentMarkers.clear();
        }
    }

    /**
     * Picks the list by the current poiType; other values such as -1 give null, which clearMarkers
     * tolerates.
     */
    @Override
    public ArrayList<CtripMarker> getCurrentMarkers() {
        ArrayList<CtripMarker> markers = null;
        switch (poiType) {
            case 0:
                markers = poiMarkers0;
                break;
            case 1:
                markers = poiMarkers1;
                break;
            case 2:
                markers = poiMarkers2;
                break;
            case 16:
                markers = poiMarkers16;
                break;
            case 128:
                markers = poiMarkers128;
                break;
        }
        return markers;
    }

    // Callbacks

    @Override
    public void onMarkerSelected(int pos) {

    }

    /**
     * Presenter callback with no action in this activity.
     */
    @Override
    public void onNearbyCountChanged(int listSize) {

    }

    @Override
    public void onRouteStart(int routeMode) {

    }

    @Override
    public void onRouteEnd(int routeMode) {

    }

    @Override
    public void onRouteFail(int routeMode) {

    }
}

/*
 * Shows a hotel's location on an embedded map with a sliding bottom panel of nearby places, and
 * handles markers, walking or driving routes, navigation and a chat entrance. onCreate reads the
 * map config from the intent or from saved state, builds the map view and the panel, then starts
 * locating. The map-loaded callback posts message 1 to refreshMapState, and each location result
 * runs updateMapRoute. The panel controller gets the shared handler, whose messages 2, 3, 4 and 6
 * load or refit lists and re-add the hotel marker. tabType, selectedMarker, poiMarker,
 * routeInfoText and routePoints are shared across these paths.
 */
package ctrip.android.hotel.detail.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.hotel.common.ChatConstants;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.detail.map.config.HotelMapConfigUtils;
import ctrip.android.hotel.detail.map.config.PoiMapHelper;
import ctrip.android.hotel.detail.map.marker.MapController;
import ctrip.android.hotel.detail.map.marker.MapIndexes;
import ctrip.android.hotel.detail.map.marker.MapNearbyPanel;
import ctrip.android.hotel.detail.map.marker.NearbyFacilityAdapter;
import ctrip.android.hotel.framework.BaseActivity;
import ctrip.android.hotel.framework.ab.HotelABT;
import ctrip.android.hotel.framework.ab.HotelABTMapping;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.map.HotelMapUtils;
import ctrip.android.hotel.framework.map.HotelNavigationHelper;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.route.openurl.HotelUrlUtil;
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.view.common.tools.HotelChatControl;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.tools.WeakReferenceHandler;
import ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelDetailMapInitConfig;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelMapPoiCacheBean2;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelNearbyFacilityInformationViewModel;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapProps;
import ctrip.android.map.CMapRouterCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripMapNavBarView;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.CtripMapRouterModel.RouterType;
import ctrip.android.map.CtripMapToolBarView;
import ctrip.android.map.CtripUnitedMapView;
import ctrip.android.map.IToolbarBtnController;
import ctrip.android.map.OnMapLoadedCallback;
import ctrip.android.map.OnMapStatusChangeListener;
import ctrip.android.map.OnMapTouchListener;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.baidu.CBaiduRouter;
import ctrip.android.map.model.OnPointInScreenResultListener;
import ctrip.android.map.slidingPanel.SlidingUpPanelLayout;
import ctrip.android.map.util.CTMapSlidingPanelConfig;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.ui.dialog.location.ILocationPermissionHandler;
import ctrip.base.ui.dialog.location.LocationPermissionHandlerImpl;
import ctrip.business.map.CtripBaiduMapUtil;
import ctrip.business.map.CtripLatLng;
import ctrip.business.map.CtripLatLng.CTLatLngType;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is handed to the nearby panel as its MapController when the panel is built. It is
 * registered as the map touch listener only when POI inquiry is enabled.
 */
public class HotelDetailMapActivity extends BaseActivity implements MapController, OnMapTouchListener {

    /**
     * Route summary built by buildRouteInfoText, holding a distance and a duration. It becomes the
     * hotel bubble's extra line, is copied into the selected bubble after a route result, and is
     * reset to empty by addPoiMarkers.
     */
    public String routeInfoText = "";
    /**
     * 0 while no route text is held, 1 after a walking summary and 2 after a driving one.
     * buildRouteInfoText sets it and addPoiMarkers resets it.
     */
    public int routeType = 0;
    /**
     * List position of the last tapped POI marker, or the position given to removeMarkerAt. The
     * hotel marker's click uses it to deselect that POI, and only when it falls inside the current
     * tab's list.
     */
    public int selectedIndex = 0;
    /**
     * Points last used to frame the view. fitMarkersInView replaces them with the listed POIs plus
     * the hotel; a spanning route replaces them with its line points tagged BD09;
     * clearRoutes(true) empties them.
     */
    public List<CtripMapLatLng> routePoints = new ArrayList<>();


    public boolean isMapLoaded = false;

    private boolean isOversea; // 是否为海外
    /**
     * Set by updateMapRoute for domestic hotels. It is true only when the user has a valid
     * location in the hotel's city and the config has not turned routes off.
     */
    private boolean isUserLocationValid;
    private String poiName; //poi的名字

    private FrameLayout mapContainer;
    private View bottomPanelView;
    private View panelScrollView;
    private ViewGroup panelContainer;

    private CMapMarker poiMarker;

    private CtripUnitedMapView mapView;
    private CtripMapToolBarView toolBarView;

    /**
     * Taken from mapView in onCreate and may be null, so every use checks it first.
     */
    @Nullable
    private CtripMapNavBarView navBarView;
    /**
     * Route type remembered from a route result. It stays null until a result stores one, so the
     * first result draws whatever type the distance picks.
     */
    private CtripMapRouterModel.RouterType routerType;
    /**
     * Owns the sliding list, the filter tabs and marker model creation. It is built in initPanel
     * with the shared handler, whose message codes are handled below.
     */
    private MapNearbyPanel panelController;
    private NearbyFacilityAdapter listPresenter;
    /**
     * hotelLatLng is Baidu-typed for domestic hotels and GPS-typed overseas. userLatLng holds the
     * located position converted to Baidu. The route pair keeps copies of the last drawRoute ends
     * so that a mode switch can redraw between them.
     */
    private CtripLatLng userLatLng, hotelLatLng, routeStartLatLng, routeEndLatLng; // 用户经纬度, 酒店经纬度, 路线起点和终点经纬度
    /**
     * poiLatLng comes from the config's POI position in inquiry mode. nearbyLatLng and nearbyName
     * hold the first usable item found by pickNearbyLatLng.
     */
    private CtripLatLng poiLatLng, nearbyLatLng;
    private String nearbyName;
    /**
     * Page cache created in initConfig. It holds the init config, room filter, quantity and the
     * nearby POI data that PoiMapHelper reads.
     */
    private HotelMapPoiCacheBean2 cacheBean;


    /**
     * Holds the value last passed to setZoomLevel; it starts at -1.
     */
    private int selectedSortIndex = -1;
    /**
     * Sort key passed to every PoiMapHelper.getNearbyPois call; showMessage replaces it.
     */
    private String sortType = "smart"; // 默认是智能排序
    /**
     * True only during the programmatic setSelectRouterType calls in drawRoute's callback. If a
     * nav bar selection is reported meanwhile, the stored routerType is used instead.
     */
    private boolean isSwitchingRouteType = false;
    /**
     * True until the first non-empty list load finishes. While it is set, clearPoiMarkers does
     * nothing and loadPoiList skips refitting the camera.
     */
    private boolean isFirstLoad = true;
    /**
     * Makes the first list result add the hotel marker with its bubble open. Later results re-add
     * it through message 6 without the bubble.
     */
    private boolean isFirstListShow = true;

    /**
     * Set to 45 percent of the screen height in initMapView; it is the panel's expanded height.
     */
    public int panelHeight; // 底部面板默认高度

    /**
     * Active filter tab. It comes from the config's POI tab index, or 128 when that index is -1,
     * and loadPoiList and selectFacility later change it. Tabs 0, 1, 2, 16 and 128 each own a
     * marker list below.
     */
    private int tabType; // 上个页面传递下来的，当前默认选中的Tab


    /**
     * Per-tab marker lists, filled by addPoiMarkers through showTabMarkers: tab 128 uses
     * poiTabMarkers, 1 uses sceneTabMarkers, 2 uses searchPlaceTabMarkers and 16 uses
     * placeTabMarkers.
     */
    private ArrayList<CMapMarker> poiTabMarkers = new ArrayList<>();
    private ArrayList<CMapMarker> sceneTabMarkers = new ArrayList<>();
    private ArrayList<CMapMarker> searchPlaceTabMarkers = new ArrayList<>();
    private ArrayList<CMapMarker> placeTabMarkers = new ArrayList<>();


    /**
     * Markers for tab 0, which showTabMarkers fills even when the POI tab is hidden.
     */
    private ArrayList<CMapMarker> defaultTabMarkers = new ArrayList<>();

    /**
     * Marker whose bubble is treated as current. addMarker sets it to the hotel marker and
     * selectMarker sets it to a tapped POI; clearPoiMarkers nulls it. addHotelMarker does nothing
     * while it is set.
     */
    private CMapMarker selectedMarker;
    private CMapMarker previousMarker; //记录上个选中的marker
    private CMapMarker cityCenterMarker; //城市中心marker

    /**
     * Runs on handler message 1, posted 500 ms after the map loads. Overseas hotels first get the
     * hotel marker with its bubble. In inquiry mode the panel opens on a filter chosen by inquiry
     * type; otherwise only the zoom is set. Unless tabType is -1, it then fires the panel's filter
     * click.
     */
    private void refreshMapState() {
        // Every method here first asks ASMUtils.getInterface for an object registered under this
        // class key and the method's index. If one exists, the call and its arguments go to it and
        // the body below is skipped.
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 1) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 1).accessFunc(1, new Object[0], this);
            return;
        }

        // Argument 1 opens the bubble. Nothing is added if a hotel or selected marker already
        // exists.
        if (cacheBean.config.isOversea()) {
            addHotelMarker(1);
        }
        if (isPoiInquireEnabled()) {
            // Scene types open the panel on filter 16 and place types on filter 1. The POI search
            // types and PlaceMe keep it collapsed, and any other type leaves the panel as it is.
            switch (cacheBean.config.getMapInquireType()) {
                case Scene:
                case SearchSceneOne:
                case SearchSceneMulti: {
                    panelController.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    panelController.setFilterType(16);
                    break;
                }
                case Place:
                case SearchPlaceOne:
                case SearchPlaceMulti:
                    panelController.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    panelController.setFilterType(1);
                    break;
                case SearchScenePOI:
                case SearchPlacePOI:
                case PlaceMe:
                    panelController.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    break;

                default:
                    break;
            }
        } else {
            // On the default tab 128, the map zooms out to 12 only when no user location is known;
            // any other tab zooms to 14. For example, a failed locate leaves userLatLng null and
            // gives level 12.
            if (tabType == 128) {
                if (userLatLng == null) {
                    zoomToLevel(12.0f);
                }
            } else {
                zoomToLevel(14.0f);
            }
        }
        // A tabType of -1 stops here, without the panel's filter click.
        if (tabType == -1) {
            return;
        }
        if (panelController != null) {
            panelController.performFilterClick();
        }
    }

    /**
     * Handler held by weak reference and shared with the panel. When a message carries obj, it is
     * a MapIndexes whose secondValue is the tab and thirdValue is the page. Code 1 refreshes
     * state, 2 and 3 load a list, 4 refits the camera to a list, and 6 re-adds the hotel marker
     * without its bubble. onDestroy removes all of its pending work.
     */
    WeakReferenceHandler handler = new WeakReferenceHandler(this, new WeakReferenceHandler.CallBack() {

        @Override
        public void handleMessage(Message msg, Context reference) {
            if (ASMUtils.getInterface("55bdec01385d4d066c0b81d00ea1cf1e", 1) != null) {
                ASMUtils.getInterface("55bdec01385d4d066c0b81d00ea1cf1e", 1).accessFunc(1, new Object[]{msg, reference}, this);
                return;
            }


                // msg.obj is cast for every code. A message without obj, such as code 1 or 6,
                // casts to null, and only the list codes read the indexes.
                HotelDetailMapActivity activity = (HotelDetailMapActivity) reference;
                MapIndexes indexes = (MapIndexes) msg.obj;
                switch (msg.what) {
                    case 1:
                        activity.refreshMapState();
                        break;
                    case 2:
                    case 3:
                        activity.loadPoiList(indexes.secondValue, indexes.thirdValue);
                        break;
                    case 4:
                        HotelDetailMapActivity.this.reloadPoiList(indexes.secondValue, indexes.thirdValue);
                        break;
                    case 6:
                        activity.addHotelMarker(0);
                        break;
                    default:
                        break;
                }
            }

    });

    /**
     * Saves the init config under the config class's simple name, which is the key initConfig
     * reads when the activity is recreated. Any failure is logged and not rethrown.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 2) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 2).accessFunc(2, new Object[]{outState}, this);
            return;
        }

        try {
            outState.putSerializable(HotelDetailMapInitConfig.class.getSimpleName(), cacheBean.config);
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            HotelLogUtil.e("restore.save.err", e.getLocalizedMessage());
        }

    }


    /**
     * The order of steps matters. Views and config must exist before initMapView, and the nav bar
     * and toolbar can only be taken from the built map view. initPanel, initBackButton,
     * initChatEntrance and initToolBar all read those. Locating starts after them because
     * updateMapRoute reads the toolbar, map and panel.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 3) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 3).accessFunc(3, new Object[]{savedInstanceState}, this);
            return;
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail_map);
        // Translucent and light status bar styling applies only from API 23 (M) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CtripStatusBarUtil.setTranslucentForImageView(this, 0, navBarView);
            CtripStatusBarUtil.setLightStatuBar(this);
        }
        findViews();
        initConfig(savedInstanceState);
        initMapView();
        // The nav bar's route-type choices start hidden; a domestic route result in drawRoute
        // shows them.
        navBarView = mapView.getMapNavBarView();
        if (navBarView != null) {
            navBarView.hideNavBarChoice();
        }
        toolBarView = mapView.getMapToolBarView();
        mapView.setMapLoadedCallbackListener(new OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (ASMUtils.getInterface("e1dcee38e54f25a8ec7a86d067df9d5c", 1) != null) {
                    ASMUtils.getInterface("e1dcee38e54f25a8ec7a86d067df9d5c", 1).accessFunc(1, new Object[0], this);
                    return;
                }

                // The state refresh goes through the handler 500 ms after load, so it is dropped
                // if onDestroy clears the handler first.
                handler.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void onMapLoadFailed() {
                if (ASMUtils.getInterface("e1dcee38e54f25a8ec7a86d067df9d5c", 2) != null) {
                    ASMUtils.getInterface("e1dcee38e54f25a8ec7a86d067df9d5c", 2).accessFunc(2, new Object[0], this);
                    return;
                }

            }
        });

        // Resets PoiMapHelper's static zoom tracker for this map instance before zoom changes
        // start being logged.
        PoiMapHelper.lastZoomLevel = 0.0f;
        mapView.setOnMapStatusChangeListener(new OnMapStatusChangeListener() {

            @Override
            public void onZoomChange(double zoomLevel) {
                if (ASMUtils.getInterface("549df89c440b41c5af732e6d8b117a80", 1) != null) {
                    ASMUtils.getInterface("549df89c440b41c5af732e6d8b117a80", 1).accessFunc(1, new Object[]{zoomLevel}, this);
                    return;
                }

                PoiMapHelper.logZoomChange(false, (float) zoomLevel);
            }

            @Override
            public void onMapCenterChange(CtripMapLatLng targetLatLng) {
                if (ASMUtils.getInterface("549df89c440b41c5af732e6d8b117a80", 2) != null) {
                    ASMUtils.getInterface("549df89c440b41c5af732e6d8b117a80", 2).accessFunc(2, new Object[]{targetLatLng}, this);
                    return;
                }

                // On each center change, checks whether the hotel is still on screen. When it is
                // off screen, the toolbar offers a hotel button that recenters the map on it.
                if (hotelLatLng == null || toolBarView == null) {
                    return;
                }

                // The geo type follows the hotel point's type: GPS gives WGS84, BAIDU gives BD09
                // and anything else gives GCJ02. A domestic, Baidu-typed hotel is therefore tested
                // as BD09.
                GeoType coordType = hotelLatLng.mCTLatLngType == CTLatLngType.GPS ? GeoType.WGS84 : (hotelLatLng.mCTLatLngType == CTLatLngType.BAIDU ? GeoType.BD09 : GeoType.GCJ02);

                CtripMapLatLng mapLatLng = new CtripMapLatLng();
                mapLatLng.setLatitude(hotelLatLng.latitude);
                mapLatLng.setLongitude(hotelLatLng.longitude);
                mapLatLng.setCoordinateType(coordType);

                if (mapView == null) return;
                mapView.isPointInScreen(mapLatLng, new OnPointInScreenResultListener() {
                    @Override
                    public void onResult(boolean isInScreen) {
                        if (ASMUtils.getInterface("407e9f1e7f6956cb9fce366e7190e3ca", 1) != null) {
                            ASMUtils.getInterface("407e9f1e7f6956cb9fce366e7190e3ca", 1).accessFunc(1, new Object[]{isInScreen}, this);
                            return;
                        }

                        // In view, the recenter button is removed. Out of view, it is offered with
                        // the hotel icon and label; a tap logs, animates to the hotel and removes
                        // the button again.
                        if (isInScreen) {
                            if (toolBarView != null) {
                                toolBarView.disableCustomBtn();
                            }
                        } else {
                            toolBarView.enableCustomBtn(new IToolbarBtnController.CustomBtnConfigProvider() {
                                @Override
                                public Bitmap getBtnIcon() {
                                    if (ASMUtils.getInterface("e49f1898439707e672f3115ba3e72e59", 1) != null) {
                                        return (Bitmap) ASMUtils.getInterface("e49f1898439707e672f3115ba3e72e59", 1).accessFunc(1, new Object[0], this);
                                    }

                                    return BitmapFactory.decodeResource(getResources(), R.drawable.map_detail_mark_hotel);
                                }

                                @Override
                                public String getBtnDes() {
                                    if (ASMUtils.getInterface("e49f1898439707e672f3115ba3e72e59", 2) != null) {
                                        return (String) ASMUtils.getInterface("e49f1898439707e672f3115ba3e72e59", 2).accessFunc(2, new Object[0], this);
                                    }

                                    return "酒店";
                                }
                            }, new IToolbarBtnController.OnCustomBtnClickListener() {
                                @Override
                                public void onClick() {
                                    if (ASMUtils.getInterface("74c0fc8b761ec3f8e293a2cf09de3631", 1) != null) {
                                        ASMUtils.getInterface("74c0fc8b761ec3f8e293a2cf09de3631", 1).accessFunc(1, new Object[0], this);
                                        return;
                                    }

                                    HotelActionLogUtil.logTrace("c_htl_c_app_dtlmap_htlicon_click", null);
                                    HotelDetailMapActivity.this.moveToLatLng(hotelLatLng);
                                    toolBarView.disableCustomBtn();
                                }

                            });
                        }

                    }
                });

            }
        });

        // Panel setup needs mapView and the handler, and reads the tabType that initConfig set.
        initPanel();
        // Turns Baidu's custom map style off globally; onResume and onPause toggle the per-view
        // custom style.
        MapView.setMapCustomEnable(false);
        initBackButton();
        initChatEntrance();

        initToolBar();

        startLocating2();
        setCurrentPageData();

    }

    /**
     * Builds cacheBean from a HotelDetailMapInitConfig: from saved state when recreating,
     * otherwise from the launch intent. The config must be present, because its fields are read at
     * once. It then sets tabType, the hotel coordinate, the page code and, in inquiry mode, the
     * POI position.
     */
    public void initConfig(Bundle savedInstanceState) {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 4) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 4).accessFunc(4, new Object[]{savedInstanceState}, this);
            return;
        }

        cacheBean = new HotelMapPoiCacheBean2();
        HotelDetailMapInitConfig mapConfig;

        Intent intent = getIntent();
        if (savedInstanceState != null) { // 1.恢复被系统回收前保存的数据
            mapConfig = (HotelDetailMapInitConfig) savedInstanceState.getSerializable(HotelDetailMapInitConfig.class.getSimpleName());
        } else { //2.正常使用
            mapConfig = (HotelDetailMapInitConfig) intent.getSerializableExtra(HotelDetailMapInitConfig.class.getSimpleName());
        }
        // The config goes into cacheBean first because initHotelLatLng and isPoiInquireEnabled
        // both read it from there.
        cacheBean.config = mapConfig;
        cacheBean.hotelDetailPageRoomFilter = mapConfig.getRoomFilterRoot();
        cacheBean.quantity = mapConfig.getRoomQuantity();
        isOversea = mapConfig.isOversea();

        //Tab优先获取入参
        if (mapConfig.getPoiTabIndex() != -1) {
            // An explicit tab index from the config takes priority; -1 means none was given, and
            // the tab falls back to 128.
            tabType = mapConfig.getPoiTabIndex();
        } else {
            tabType = 128;
        }

        // Needs cacheBean.config set above. Its result also sets the coordinate type that
        // initMapView uses.
        initHotelLatLng();

        // Picks the overseas or domestic page code and sets isOversea again to the same config
        // value.
        if (mapConfig.isOversea()) {
            setPageCode("hotel_oversea_detailmap");
            isOversea = true;
        } else {
            setPageCode("hotel_inland_detailmap");
            isOversea = false;
        }

        // The POI position is parsed only in inquiry mode. Otherwise poiLatLng stays null and the
        // POI-route branches fall back to the hotel.
        if (isPoiInquireEnabled()) {
            parsePoiPosition();
        }

    }
    @Override
    protected String getCookiePageID() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 65) != null) {
            return (String) ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 65).accessFunc(65, new Object[0], this);
        }

        return "detailmap";
    }
    /**
     * mapContainer must be found before initMapView adds the map to it.
     */
    private void findViews() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 5) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 5).accessFunc(5, new Object[0], this);
            return;
        }

        mapContainer = findViewById(R.id.map_container);
        bottomPanelView = findViewById(R.id.root_panel_content);
    }

    /**
     * Answers whether POI inquiry mode is on. It is off whenever the inquiry type is None.
     * Otherwise domestic hotels follow the B group of the experiment looked up in HotelABTMapping,
     * and overseas hotels follow HotelMapConfigUtils. It reads isOversea, which initConfig sets.
     */
    public boolean isPoiInquireEnabled() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 6) != null) {
            return (boolean) ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 6).accessFunc(6, new Object[0], this);
        }
        boolean enabled = false;

        if (cacheBean.config.getMapInquireType() == HotelDetailMapInitConfig.MapInquireType.None) return false;

        if (isOversea == false) {
            HotelABT abt = HotelABTMapping.map.get("210409_HTL_reddm");
            enabled = abt.isHitB();
        } else {
            enabled = HotelMapConfigUtils.isMapOptimizeSceneEnabled();
        }
        return enabled;

    }

    /**
     * Configures the sliding panel heights, then creates the map centered on the cache's show
     * coordinate at zoom 8, limited to levels 3 to 20, and fills mapContainer with it.
     */
    private void initMapView() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 7) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 7).accessFunc(7, new Object[0], this);
            return;
        }

        // For a 2400 px tall screen this gives 2400 * 45 / 100 = 1080 px, with integer division
        // dropping any fraction. Overseas maps ignore the anchored panel state.
        panelHeight = DeviceUtil.getScreenHeight() * 45 / 100; // 默认地图展开高度
        MapPanelHeightConfig panelHeightConfig = new MapPanelHeightConfig();
        panelHeightConfig.setExpandedHeight(panelHeight);
        panelHeightConfig.setIgnoreAnchored(isOversea);
        CTMapSlidingPanelConfig.init(panelHeightConfig, panelHeightConfig);

        CtripMapLatLng latLng = cacheBean.getShowLatLng();
        CMapProps mapProps = new CMapProps();
        // Takes latitude and longitude from the show coordinate and the geo type from hotelLatLng,
        // so initHotelLatLng must have run first.
        mapProps.setMapLatLng(new CtripMapLatLng(HotelMapConfigUtils.toGeoType(hotelLatLng), latLng.getLatitude(), latLng.getLongitude()));
        mapProps.setInitalZoomLevel(8.0);
        mapProps.setMaxZoomLevel(20);
        mapProps.setMinZoomLevel(3);
        mapProps.setBizType("hotel");
        mapView = new CtripUnitedMapView(this, null, mapProps);
        mapView.enableMapScaleControl(true);
        mapView.setCompassEnable(true);
        // Map taps are listened for only in inquiry mode, where onMapTouch hides the hotel bubble.
        if (isPoiInquireEnabled()) {
            mapView.setOnMapClickListener(this);
        }
        // The -1, -1 sizes are MATCH_PARENT width and height.
        mapContainer.addView(mapView, -1, -1);
    }

    /**
     * Inflates the nearby list into the map's sliding panel and builds MapNearbyPanel with the
     * handler, the map, this controller and cacheBean. The panel starts collapsed. When the config
     * hides the POI tab, the panel is hidden instead and the rest is skipped.
     */
    private void initPanel() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 8) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 8).accessFunc(8, new Object[0], this);
            return;
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_map_nearby_list, null, false);
        if (contentView instanceof ViewGroup) {
            panelContainer = (ViewGroup) contentView;
        }
        panelScrollView = contentView.findViewById(R.id.panel_scroll_view);
        // Registers the list's scroll view with the map as the panel's scrollable child.
        mapView.setPanelContentView(contentView);
        mapView.setPanelScrollableView(panelScrollView);
        panelController = new MapNearbyPanel(this, handler, contentView, mapView, this,
                cacheBean, tabType , cacheBean.config.isOversea(), bottomPanelView, panelScrollView, cacheBean.config.isAnchoreTraffic());
        panelController.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        if (!cacheBean.config.getIsShowPOITab()) {
            contentView.setVisibility(View.GONE);
            panelController.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            return;
        }

        // When the panel is shown, one child view is hidden and the collapsed panel height is set
        // to 29 dp, converted to pixels.
        HotelUtils.setViewVisiblity(contentView.findViewById(1007026559), false);
        mapView.setPanelHeight(DeviceUtil.getPixelFromDip(29));

    }

    /**
     * Builds the chat link for this hotel. When the nav bar exists, it inserts a rounded white
     * entrance whose tap opens the link. It returns before the badge refresh when no parameters or
     * no URL come back.
     */
    private void initChatEntrance() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 9) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 9).accessFunc(9, new Object[0], this);
            return;
        }

        // The from-page value is derived for the map page and stored on the params before they
        // become a URL map.
        ChatEntranceURLParamsViewModel urlParamsViewModel = HotelRoomInfoWrapper.getChatUrlModel(cacheBean.config.getHotelId());
        String fromPage = ChatConstants.getFromPage(urlParamsViewModel, "page_map");
        urlParamsViewModel.hcfp = fromPage;
        Map chatURLParamsMap = HotelChatControl.getPresaleEntranceUrl(urlParamsViewModel);
        if (chatURLParamsMap == null || chatURLParamsMap.size() == 0) {
            return;
        }

        final String url = HotelUrlUtil.urlMap2String("ctrip://wireless/hotel_netstar", chatURLParamsMap);
        if (StringUtil.emptyOrNull(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        // The bu query parameter selects the logged trace and, further down, the icon. EBK and
        // SUPTUJ each log their own trace, and any other value logs a general one.
        final String bu = uri.getQueryParameter("bu");
        if ("EBK".equals(bu)) {
            HotelActionLogUtil.logDevTrace("c_inhtldemap_ebktocim", null);
        } else if ("SUPTUJ".equals(bu)) {
            HotelActionLogUtil.logDevTrace("c_inhtldemap_tujiatocim", null);
        } else {
            HotelActionLogUtil.logDevTrace("c_inland_map_service", null);
        }

        if (navBarView != null) {
            // The entrance layout is inflated against the nav bar's frame to get its layout
            // params, then added to that frame.
            FrameLayout root = (FrameLayout) navBarView.findViewById(R.id.frameLayout);
            View layout = LayoutInflater.from(this).inflate(R.layout.layout_chat_map_entrance, root, false);
            ViewGroup chatEntrance = (ViewGroup) layout.findViewById(R.id.aim_chat_entrance_layout);
            chatEntrance.setBackground(HotelDrawableUtils.build_solid_radius("#FFFFFF", 16));
            root.addView(layout);

            RelativeLayout chatEntrance2 = (RelativeLayout) layout.findViewById(R.id.chat_entrance_2);
            chatEntrance2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("10ca6efa1619dd6a5fbb79c54c50a086", 1) != null) {
                        ASMUtils.getInterface("10ca6efa1619dd6a5fbb79c54c50a086", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }

                    HotelLogUtil.traceClickIMEntrace(cacheBean.config.getHotelId(), "hotel_inland_detailmap");
                    HotelUtils.goHotelH5Page(HotelDetailMapActivity.this, url);
                }
            });

            HotelLogUtil.traceShowIMEntrace(cacheBean.config.getHotelId(), "hotel_inland_detailmap");
            ImageView icon = (ImageView) chatEntrance2.findViewById(R.id.aim_chat_icon_2);
            TextView text = (TextView) chatEntrance2.findViewById(R.id.aim_chat_text_2);

            // An empty bu hides both the icon and the text; otherwise HotelUtils.isShowEBKStyle
            // picks the icon. The title is set in every case, even when it is hidden.
            if (StringUtil.emptyOrNull(bu)) {
                icon.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
            } else if (HotelUtils.isShowEBKStyle(bu)) {
                icon.setImageResource(R.drawable.new_landing_ic_chat_ebk);
            } else {
                icon.setImageResource(R.drawable.ic_chat_common_2);
            }

            text.setText(HotelUtils.getChatEntranceTitle(bu, false));
        }

        updateChatUnreadBadge();

    }

    /**
     * Shows the nav bar's red dot when the chat service reports unread conversations. It runs from
     * initChatEntrance and again on every onResume. Without the nav bar or its dot view it does
     * nothing.
     */
    private void updateChatUnreadBadge() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 10) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 10).accessFunc(10, new Object[0], this);
            return;
        }

        if (navBarView != null) {
            final View badgeView = navBarView.findViewById(R.id.chat_red_dot);
            if (badgeView == null) {
                return;
            }

            ChatEntranceURLParamsViewModel urlParamsViewModel = HotelRoomInfoWrapper.getChatUrlModel(cacheBean.config.getHotelId());
            String fromPage = ChatConstants.getFromPage(urlParamsViewModel, "page_map");
            urlParamsViewModel.hcfp = fromPage;
            Map chatURLParamsMap = HotelChatControl.getPresaleEntranceUrl(urlParamsViewModel);
            // hotelId is read back from the URL params map; String.valueOf turns a missing entry
            // into the text null.
            String hotelId = String.valueOf(chatURLParamsMap.get("hotelId"));

            final JSONObject resultJson = new JSONObject();
            // The request fills resultJson. The callback reads unreadcnt from it and shows the dot
            // for counts above 0, hiding it for 0. A missing or non-numeric field leaves the dot
            // unchanged.
            HotelChatControl.sendGetUnreadConversation(this, hotelId, resultJson, new Runnable() {
                @Override
                public void run() {
                    if (ASMUtils.getInterface("43213d1d4e2dde306e12756b0eafaf00", 1) != null) {
                        ASMUtils.getInterface("43213d1d4e2dde306e12756b0eafaf00", 1).accessFunc(1, new Object[0], this);
                        return;
                    }

                    try {
                        int unreadCount = resultJson.getInt("unreadcnt");
                        badgeView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
                    } catch (JSONException e) {

                    }
                }
            });

        }
    }

    /**
     * The back control in the nav bar finishes the activity; nothing is wired when there is no nav
     * bar.
     */
    private void initBackButton() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 11) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 11).accessFunc(11, new Object[0], this);
            return;
        }

        if (navBarView != null) {
            navBarView.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("047b93750e556a25e7d0842d30dc369b", 1) != null) {
                        ASMUtils.getInterface("047b93750e556a25e7d0842d30dc369b", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }

                    finish();
                }
            });
        }
    }

    /**
     * Resumes the map with its custom style, refreshes the unread badge and warns when the hotel
     * has no coordinate. It runs on every return to this screen, so the dialog can show again each
     * time.
     */
    @Override
    protected void onResume() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 12) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 12).accessFunc(12, new Object[0], this);
            return;
        }

        super.onResume();
        if (mapView != null) {
            mapView.enableMapCustomStyle(true);
            mapView.onResume();
        }
        updateChatUnreadBadge();
        showInvalidCoordinateDialog();
    }

    /**
     * Pauses the map and turns its custom style off, mirroring onResume.
     */
    @Override
    protected void onPause() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 13) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 13).accessFunc(13, new Object[0], this);
            return;
        }

        super.onPause();
        if (mapView != null) {
            mapView.enableMapCustomStyle(false);
            mapView.onPause();
        }

    }

    /**
     * Sets hotelLatLng from the cache's show coordinate. Overseas hotels keep it and type it GPS;
     * domestic hotels get it converted to Baidu BD09 and typed BAIDU before any route or marker
     * uses it.
     */
    private void initHotelLatLng() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 14) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 14).accessFunc(14, new Object[0], this);
            return;
        }
        CtripMapLatLng hotelLatLng2 = cacheBean.getShowLatLng();
        if (cacheBean.config.isOversea()) {
            hotelLatLng = new CtripLatLng(hotelLatLng2.getLatitude(), hotelLatLng2.getLongitude(), CtripLatLng.CTLatLngType.GPS);
        } else {
            LatLng bdLatLng = hotelLatLng2.convertBD02LatLng();
            hotelLatLng = new CtripLatLng(bdLatLng.latitude, bdLatLng.longitude, CtripLatLng.CTLatLngType.BAIDU);
        }

    }

    /**
     * Shows a single-button dialog that the back key or an outside tap cannot dismiss, only when
     * hotelLatLng is null. Its text comes from the invalid_coordinates_tip string.
     */
    private void showInvalidCoordinateDialog() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 15) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 15).accessFunc(15, new Object[0], this);
            return;
        }

        if (hotelLatLng == null) {
            CtripDialogExchangeModel model;
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "invalid_coordinate_dialog");
            builder.setDialogContext(getString(R.string.invalid_coordinates_tip));
            builder.setBackable(false);
            builder.setSpaceable(false);
            builder.setSingleText("知道了");
            model = builder.creat();
            CtripDialogManager.showDialogFragment(getSupportFragmentManager(), model, null, this);
        }


    }


    /**
     * Asks the location manager for a fix with a 15000 timeout. Success stores the Baidu-converted
     * position and failure clears it. Both then run updateMapRoute, so the route and camera are
     * settled once a locate attempt ends.
     */
    private void startLocating2() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 16) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 16).accessFunc(16, new Object[0], this);
            return;
        }

        CTLocationManager.getInstance(this).startLocating(15000, false, new CTLocationListener() {
            @Override
            public void onCoordinateSuccess(CTCoordinate2D coordinate2D) {
                if (ASMUtils.getInterface("59a2c2443596f26a66bd94a22fe3c847", 1) != null) {
                    ASMUtils.getInterface("59a2c2443596f26a66bd94a22fe3c847", 1).accessFunc(1, new Object[]{coordinate2D}, this);
                    return;
                }

                userLatLng = CtripBaiduMapUtil.convertAmapDoubleLatLngToBaidu(coordinate2D.latitude, coordinate2D.longitude);
                updateMapRoute();
            }

            @Override
            public void onLocationFail(CTLocation.CTLocationFailType failType) {
                if (ASMUtils.getInterface("59a2c2443596f26a66bd94a22fe3c847", 2) != null) {
                    ASMUtils.getInterface("59a2c2443596f26a66bd94a22fe3c847", 2).accessFunc(2, new Object[]{failType}, this);
                    return;
                }

                userLatLng = null;
                updateMapRoute();
            }
        }, false);

    }

    /**
     * Sets the camera, route and location button after a locate attempt. Domestic hotels first
     * decide whether the user can be routed from; outside inquiry mode that gives a walking route
     * or a move to the hotel. In inquiry mode, the inquiry type then picks delayed recentering, a
     * user-to-hotel or hotel-to-POI route, or only a zoom.
     */
    private void updateMapRoute() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 17) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 17).accessFunc(17, new Object[0], this);
            return;
        }

        if (!isOversea) { // 国内酒店处理规划路线
            boolean isValid = true;
            CtripLatLng targetLatLng = null;
            // A poiLocation of hotel_map_not_show_route turns routing off, whatever the user's
            // position.
            if (!StringUtil.emptyOrNull(cacheBean.config.getPoiLocation()) && cacheBean.config.getPoiLocation().equals("hotel_map_not_show_route")) {
                isValid = false;
            } else if (userLatLng != null) {
                CTCtripCity ctCtripCity = CTLocationUtil.getCachedCtripCity();
                // The user counts only when the cached city's first entity has the hotel's city id
                // and the coordinates pass CTLocationUtil.isValidLocation. A user in another city
                // gets no route.
                if (ctCtripCity != null && StringUtil.toInt(ctCtripCity.CityEntities.get(0).CityID) == cacheBean.config.getCityId()
                        && CTLocationUtil.isValidLocation(userLatLng.latitude, userLatLng.longitude)) {
                    isValid = true;
                    targetLatLng = userLatLng;
                } else {
                    isValid = false;
                }
            } else {
                isValid = false;
            }
            isUserLocationValid = isValid;
            // Outside inquiry mode, a valid user gets a walking route to the hotel; otherwise the
            // camera moves to the hotel. Zoom 16 is set right after in both cases.
            if (!isPoiInquireEnabled()) {
                if (isValid && hotelLatLng != null) {
                    drawRoute(targetLatLng, hotelLatLng, RouterType.WALKING, false);
                } else {
                    moveToLatLng(hotelLatLng);
                }
                zoomToLevel(16);
            }
        }


        if (isPoiInquireEnabled()) {
            switch (cacheBean.config.getMapInquireType()) {
                case Place:
                case SearchPlaceOne:
                case SearchPlaceMulti: {
                    // Place types recenter on the hotel at zoom 16 after 200 ms, through the
                    // handler.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ASMUtils.getInterface("9822ed4910693e15be7f61d4aaf832a1", 1) != null) {
                                ASMUtils.getInterface("9822ed4910693e15be7f61d4aaf832a1", 1).accessFunc(1, new Object[0], this);
                                return;
                            }

                            zoomToLevel(16);
                            moveToLatLng(hotelLatLng);
                        }
                    }, 200);
                    break;
                }
                // PlaceMe with both points draws a walking route from the user to the hotel,
                // frames both ends and shows the user's location with direction. Without a user
                // location it only zooms to 16.
                case PlaceMe: {
                    if (userLatLng != null && hotelLatLng != null) {
                        zoomToLevel(14);
                        drawRoute(userLatLng, hotelLatLng, RouterType.WALKING, false);
                        fitRouteBounds(userLatLng, hotelLatLng);
                        toolBarView.setLocationVisibility(true);
                        mapView.getMapLocation().enableLocationDirection(true);
                        mapView.showCurrentLocation();
                    } else {
                        zoomToLevel(16);
                    }
                    break;
                }
                // The POI search types route from the hotel to the config POI, frame both ends and
                // mark the POI with a city-center icon. Without both points they only zoom to 16.
                case SearchScenePOI:
                case SearchPlacePOI: {
                    if (hotelLatLng != null && poiLatLng != null) {
                        zoomToLevel(14);
                        drawRoute(hotelLatLng, poiLatLng, RouterType.WALKING, false);
                        fitRouteBounds(hotelLatLng, poiLatLng);
                        addCityCenterMarker(poiLatLng);
                    } else {
                        zoomToLevel(16);
                        break;
                    }
                    break;
                }

                // Any other inquiry type recenters on the hotel at zoom 14 after 200 ms.
                default:{
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ASMUtils.getInterface("7a515dec9de786676dd288d7632647db", 1) != null) {
                                ASMUtils.getInterface("7a515dec9de786676dd288d7632647db", 1).accessFunc(1, new Object[0], this);
                                return;
                            }

                            zoomToLevel(14);
                            moveToLatLng(hotelLatLng);
                        }
                    }, 200);
                    break;
                }

            }
        }

        // Applies in both modes. isUserInCity repeats the city and validity check made above.
        if (isUserInCity()) {
            toolBarView.setLocationVisibility(true);
            mapView.getMapLocation().enableLocationDirection(true);
            mapView.showCurrentLocation();
        }

    }

    /**
     * True only when a cached city exists, the user has a location, the city's first entity id
     * equals the config city id and the coordinates are valid.
     */
    private boolean isUserInCity() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 18) != null) {
            return (boolean) ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 18).accessFunc(18, new Object[0], this);
        }

        boolean inCity = false;
        CTCtripCity city = CTLocationUtil.getCachedCtripCity();
        if (city != null && userLatLng != null) {
            if ((StringUtil.toInt(city.CityEntities.get(0).CityID) == cacheBean.config.getCityId() && CTLocationUtil.isValidLocation(userLatLng.latitude, userLatLng.longitude))) {
                inCity = true;
            }
        }
        return inCity;
    }

    /**
     * Thin wrapper over applyZoomLevel, which ignores a null map.
     */
    private void zoomToLevel(float zoomLevel) {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 19) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 19).accessFunc(19, new Object[]{zoomLevel}, this);
            return;
        }

        applyZoomLevel(zoomLevel);
    }

    /**
     * Reads the config POI name and position. The position's numeric strings become doubles;
     * coordinate kind GG maps to GPS, BD to BAIDU and any other kind to COMMON. poiLatLng is left
     * unchanged when no position is given.
     */
    private void parsePoiPosition() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 20) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 20).accessFunc(20, new Object[0], this);
            return;
        }

        BasicCoordinate data = cacheBean.config.getPoiPosition();
        poiName = cacheBean.config.getPoiName();
        if (data != null) {
            double latitude = StringUtil.toDouble(data.latitude);
            double longitude = StringUtil.toDouble(data.longitude);
            CTLatLngType coordinateType;
           switch(data.coordinateEType) {
                case GG:
                    coordinateType = CTLatLngType.GPS;
                    break;
               case BD:
                    coordinateType = CTLatLngType.BAIDU;
                    break;

                default:
                    coordinateType = CTLatLngType.COMMON;
            }
           poiLatLng = new CtripLatLng(latitude, longitude, coordinateType);
            }
        }



    /**
     * Sets nearbyLatLng and nearbyName from the first item with usable coordinates, skipping items
     * whose flag is 160 or 65696. Baidu fields are preferred and typed BAIDU; plain fields are
     * typed GPS overseas and COMMON at home. Nothing changes for an empty list or when no item
     * qualifies.
     */
    public void pickNearbyLatLng(@NonNull ArrayList<HotelNearbyFacilityInformationViewModel> items) {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 21) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 21).accessFunc(21, new Object[]{items}, this);
            return;
        }

        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        // 取第一个带有效坐标的周边点
        for (HotelNearbyFacilityInformationViewModel model : items) {
            if (model.flag == 160L || model.flag == 65696L) {
                continue;
            }
            if (StringUtil.isNotEmpty(model.bDLatitude) && StringUtil.isNotEmpty(model.bDLongitude)) {
                    nearbyLatLng = new CtripLatLng(StringUtil.toDouble(model.bDLatitude), StringUtil.toDouble(model.bDLongitude), CTLatLngType.BAIDU);
                    nearbyName = model.name;
                    break;
            } else if (StringUtil.isNotEmpty(model.latitude) && StringUtil.isNotEmpty(model.longitude)) {
                    CTLatLngType type = cacheBean.config.isOversea() ? CTLatLngType.GPS : CTLatLngType.COMMON;

                    nearbyLatLng = new CtripLatLng(StringUtil.toDouble(model.latitude), StringUtil.toDouble(model.longitude), type);
                    nearbyName = model.name;
                    break;
            }
        }


    }

        /**
         * Draws a walking or driving route through the map view and ignores other types. It clears
         * existing routes first. On success it builds the summary text, makes sure the hotel
         * marker exists and refreshes the selected bubble with the text. When spanning, it also
         * keeps the route's line points. drawRoute's result and nav bar type switches both call
         * it.
         */
        public void drawRoute2(CtripLatLng start, CtripLatLng end, RouterType routerType, boolean needSpan) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 22) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 22).accessFunc(22, new Object[]{start, end, routerType, needSpan}, this);
                return;
            }

            if (routerType != RouterType.WALKING && routerType != RouterType.DRIVING) {
                return;
            }

            // needSpan also decides whether routePoints is emptied along with the drawn routes.
            clearRoutes(needSpan);
            CtripMapRouterModel routeModel = new CtripMapRouterModel();
            CtripMapLatLng mapStart = new CtripMapLatLng();
            mapStart.setLatLng(start.latitude, start.longitude);
            mapStart.setCoordinateType(HotelMapConfigUtils.toGeoType(start));
            routeModel.mStartLatLng = mapStart;

            CtripMapLatLng mapEnd = new CtripMapLatLng();
            mapEnd.setLatLng(end.latitude, end.longitude);
            mapEnd.setCoordinateType(HotelMapConfigUtils.toGeoType(end));
            routeModel.mEndLatLng = mapEnd;

            routeModel.mRouterType = routerType;
            // The route animation lasts 300.
            routeModel.mAnimateDuration = 300;
            routeModel.needSpan = needSpan;

            // Draws with paddings 200, 240 and 200 plus a bottom inset from getBottomPanelPadding,
            // for example 173 dp converted to pixels while the panel is collapsed.
            mapView.buildRouter(routeModel, new Bundle(), new CMapRouterCallback<BaseRouter>() {

                public void onMapRouterCallback(boolean success, Object router) {
                    handleRouteResult(success, (BaseRouter) router);

                }

                public void onMapRouterClickCallback(Object router) {
                    handleRouteClick((BaseRouter) router);
                }

                public void handleRouteResult(boolean success, BaseRouter router) {
                    if (ASMUtils.getInterface("91cdfb5124ba077e2fdee42a563be01c", 1) != null) {
                        ASMUtils.getInterface("91cdfb5124ba077e2fdee42a563be01c", 1).accessFunc(1, new Object[]{success, router}, this);
                        return;
                    }

                    if (router == null) {
                        return;
                    }

                    // The summary is built from routeModel's mDistance and mDuration fields.
                    routeInfoText = buildRouteInfoText(routeModel);
                    // Adds the hotel marker without a bubble if none exists yet.
                    addHotelMarker(0);

                    // The selected marker's bubble model is looked up without dereferencing nulls.
                    // With no selected marker or no bubble, no text is copied.
                    final CtripMapMarkerModel routeBubbleModel = selectedMarker == null ? null : selectedMarker.getBubble() == null ? null : selectedMarker.getBubble().mParamsModel;
                    if (routeBubbleModel != null) {
                        // The text goes into the selected bubble on any tab except 128. On tab 128
                        // it goes in only when the selected marker is the hotel. Hiding and then
                        // reshowing re-displays the bubble with the new extra info.
                        if (tabType != 128) {
                            routeBubbleModel.mExtraInfo = routeInfoText;
                        } else if (selectedMarker == poiMarker) {
                            routeBubbleModel.mExtraInfo = routeInfoText;
                        }
                        selectedMarker.hideBubble();
                        selectedMarker.showBubble(false);
                    }


                    // Only spanning routes replace routePoints, with each line point tagged BD09.
                    if (needSpan) {
                        routePoints.clear();
                        if (!CollectionUtils.isListEmpty(router.getLinePoints())) {
                            for (LatLng point : (List<LatLng>) (List) router.getLinePoints()) {
                                CtripMapLatLng mapLatLng = new CtripMapLatLng();
                                mapLatLng.setLatLng(point.latitude, point.longitude);
                                mapLatLng.setCoordinateType(GeoType.BD09);
                                routePoints.add(mapLatLng);
                            }
                        }
                    }
                }

                public void handleRouteClick(BaseRouter router) {
                    if (ASMUtils.getInterface("91cdfb5124ba077e2fdee42a563be01c", 2) != null) {
                        ASMUtils.getInterface("91cdfb5124ba077e2fdee42a563be01c", 2).accessFunc(2, new Object[]{router}, this);
                    }
                }
            }).drawWithPadding(true, 200, 240, 200, DeviceUtil.getPixelFromDip(getBottomPanelPadding()));


        }

        /**
         * Bottom padding in dp for route drawing: 173 while the panel is collapsed and 40 in any
         * other state.
         */
        private int getBottomPanelPadding() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 23) != null) {
                return (int) ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 23).accessFunc(23, new Object[0], this);
            }

            return panelController.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED ? 173 : 40;
        }

        /**
         * Removes every route from the map; clearAll also empties routePoints.
         */
        public void clearRoutes(boolean clearAll) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 24) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 24).accessFunc(24, new Object[]{clearAll}, this);
                return;
            }

            if (clearAll && routePoints != null) {
                routePoints.clear();
            }
            mapView.clearRouter(); //清除所有的路线
        }

        /**
         * Formats the summary as the driving label plus PoiMapHelper's distance and duration text
         * and records routeType 2. Every non-driving type uses the walking label and records 1.
         */
        private String buildRouteInfoText(CtripMapRouterModel routeModel) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 25) != null) {
                return (String) ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 25).accessFunc(25, new Object[]{routeModel}, this);
            }

            int distance = (int) routeModel.mDistance;
            int duration = (int) routeModel.mDuration;
            RouterType routerType = routeModel.mRouterType;
            final StringBuilder infoTextBuilder = new StringBuilder();
            if (routerType == RouterType.DRIVING) {
                routeType = 2;
                infoTextBuilder.append("驾车距离").append(PoiMapHelper.formatDistance(distance)).append("，")
                        .append("约").append(PoiMapHelper.formatDuration(duration));

            } else {
                routeType = 1;
                infoTextBuilder.append("步行距离").append(PoiMapHelper.formatDistance(distance)).append("，")
                        .append("约").append(PoiMapHelper.formatDuration(duration));
            }

            return infoTextBuilder.toString();
        }

        /**
         * Domestic only: calculates a Baidu route between the two points, and the result's
         * distance picks the mode, walking below 1500 and driving otherwise. It draws through
         * drawRoute2 when no type is stored or the stored type matches. It then updates the nav
         * bar selection and wires the nav bar's choices to redraw between the saved ends.
         */
        @Override
        public void drawRoute(CtripLatLng start, CtripLatLng end, RouterType routerType, boolean needSpan) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 26) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 26).accessFunc(26, new Object[]{start, end, routerType, needSpan}, this);
                return;
            }
            if (cacheBean.config.isOversea()) return;
            CtripMapRouterModel routeModel = new CtripMapRouterModel();
            CtripMapLatLng mapStart = new CtripMapLatLng();
            mapStart.setLatLng(start.latitude, start.longitude);
            mapStart.setCoordinateType(HotelMapConfigUtils.toGeoType(start));
            routeModel.mStartLatLng = mapStart;


            CtripMapLatLng mapEnd = new CtripMapLatLng();
            mapEnd.setLatLng(end.latitude, end.longitude);
            mapEnd.setCoordinateType(HotelMapConfigUtils.toGeoType(end));
            routeModel.mEndLatLng = mapEnd;
            routeModel.mRouterType = routerType;

            // Copies of both ends are kept for drawRoute2 and for later nav bar switches.
            routeStartLatLng = new CtripLatLng(start.latitude, start.longitude, start.mCTLatLngType);
            routeEndLatLng = new CtripLatLng(end.latitude, end.longitude, end.mCTLatLngType);

                // The router is bound to the map view underneath the united view, cast to
                // CBaiduMapView.
                new CBaiduRouter.RouterBuilder().setBindedView((CBaiduMapView) (Object) mapView.getMapView()).setRouterModel(routeModel).setMapRouterCallback(
                        new CMapRouterCallback<CBaiduRouter>() {
                            public void onMapRouterCallback(boolean success, Object router) {
                                handleRouteResult(success, (CBaiduRouter) router);
                            }

                            public void onMapRouterClickCallback(Object router) {
                                handleRouteClick((CBaiduRouter) router);
                            }

                            public void handleRouteResult(boolean success, CBaiduRouter router) {
                                if (ASMUtils.getInterface("8c3c44d74666507897e803104ea851c1", 1) != null) {
                                    ASMUtils.getInterface("8c3c44d74666507897e803104ea851c1", 1).accessFunc(1, new Object[]{success, router}, this);
                                    return;
                                }

                                // Overseas results only hide the nav bar choices.
                                if (isOversea) {
                                    if (navBarView != null) {
                                        navBarView.hideNavBarChoice();
                                    }
                                    return;
                                }

                                double distance = router.getMapRouterModel().mDistance;
                                // For example, 800 picks walking and 2400 picks driving. When a
                                // different type was stored, only the stored type changes and
                                // nothing is drawn on this pass.
                                if (distance < 1500.0) {
                                    if (HotelDetailMapActivity.this.routerType == null || HotelDetailMapActivity.this.routerType == RouterType.WALKING) {
                                        drawRoute2(routeStartLatLng, routeEndLatLng, RouterType.WALKING, needSpan);
                                    } else {
                                        HotelDetailMapActivity.this.routerType = RouterType.WALKING;
                                    }
                                    // The flag brackets the programmatic selection; see
                                    // isSwitchingRouteType.
                                    isSwitchingRouteType = true;
                                    if (navBarView != null) {
                                        navBarView.setSelectRouterType(RouterType.WALKING);
                                    }
                                    isSwitchingRouteType = false;
                                } else {
                                    if (HotelDetailMapActivity.this.routerType == null || HotelDetailMapActivity.this.routerType == RouterType.DRIVING) {
                                        drawRoute2(routeStartLatLng, routeEndLatLng, RouterType.DRIVING, needSpan);
                                    } else {
                                        HotelDetailMapActivity.this.routerType = RouterType.DRIVING;
                                    }
                                    isSwitchingRouteType = true;
                                    if (navBarView != null) {
                                        navBarView.setSelectRouterType(RouterType.DRIVING);
                                    }
                                    isSwitchingRouteType = false;
                                }

                                if (navBarView != null) {
                                    navBarView.showNavBarChoices(new CtripMapNavBarView.OnNavBarTypeSelectListener() {
                                        public void navBarTypeSelect(RouterType routerTypeX) {
                                            if (ASMUtils.getInterface("64579ec2b40a32a53f51ef71a25559e3", 1) != null) {
                                                ASMUtils.getInterface("64579ec2b40a32a53f51ef71a25559e3", 1).accessFunc(1, new Object[]{routerTypeX}, this);
                                                return;
                                            }

                                            // A user choice logs the chosen type and redraws
                                            // between the saved ends with spanning on. It is
                                            // ignored until the route ends are known.
                                            if (routeStartLatLng == null || routeEndLatLng == null || cacheBean == null) {
                                                return;
                                            }
                                            if (isSwitchingRouteType) {
                                                routerTypeX = HotelDetailMapActivity.this.routerType;
                                            }
                                            if (routerTypeX != null)
                                                if (routerTypeX == RouterType.DRIVING) {
                                                    HotelActionLogUtil.logTrace("c_draw_drive", null);
                                                    drawRoute2(routeStartLatLng, routeEndLatLng, RouterType.DRIVING, true);
                                                } else {
                                                    HotelActionLogUtil.logTrace("c_draw_walk", null);
                                                    drawRoute2(routeStartLatLng, routeEndLatLng, RouterType.WALKING, true);
                                                }

                                        }

                                    });
                                }

                            }

                            public void handleRouteClick(CBaiduRouter router) {
                                if (ASMUtils.getInterface("8c3c44d74666507897e803104ea851c1", 2) != null) {
                                    ASMUtils.getInterface("8c3c44d74666507897e803104ea851c1", 2).accessFunc(2, new Object[]{router}, this);
                                }
                            }
                        }).build().calculate();

        }


        /**
         * Loads one page of nearby POIs for a tab into the panel and the map. An empty later page
         * steps the page index back. An empty first page clears the map, shows the empty state and
         * falls back to the hotel. A non-empty page replaces the markers, refits the camera after
         * the first load, fills the list and re-adds the hotel marker.
         */
        private void loadPoiList(int tabType, int page) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 27) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 27).accessFunc(27, new Object[]{tabType, page}, this);
                return;
            }

            // Stores the tab first, so that getMarkers and other tab-dependent code below use it.
            this.tabType = tabType;
            adjustTabWidths();
            ArrayList<HotelNearbyFacilityInformationViewModel> items = PoiMapHelper.getNearbyPois(cacheBean, tabType, page, sortType);
            if (CollectionUtils.isListEmpty(items)) {
                // The check uses the panel's current page index, not the requested page. For
                // example, an empty page 3 sets the index to 2 and only refreshes the footer.
                if (CollectionUtils.isListEmpty(items) && panelController.getPageIndex() != 1) {
                    panelController.setFirstPage(false);
                    panelController.updateFooter();
                    panelController.setPageIndex(page - 1);
                    return;
                } else {
                    // Empty first page: the panel is reset for this tab and the hotel marker takes
                    // over the map.
                    clearPoiMarkers();
                    panelController.setEmptyState(false);
                    panelController.setFilterType(tabType);
                    panelController.setFirstPage(false);
                    panelController.updateFooter();

                    // 接口请求失败时或者List为0条时，也没有任何返回，此时需要显示酒店位置
                    if (isFirstListShow) {
                        // The first time the marker shows with its bubble. Later, message 6
                        // re-adds it without a bubble, after clearPoiMarkers has removed the old
                        // one.
                        addHotelMarker(1);
                        isFirstListShow = false;
                    } else {
                        handler.sendEmptyMessageDelayed(6, 0);
                    }

                    // 只在非周边问询模式中进行聚焦下点
                    if (!isPoiInquireEnabled()) {
                        // Only outside inquiry mode, recenters on the hotel at zoom 16 after 200
                        // ms.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ASMUtils.getInterface("63712990e4ac39c2b27df63245c54437", 1) != null) {
                                    ASMUtils.getInterface("63712990e4ac39c2b27df63245c54437", 1).accessFunc(1, new Object[0], this);
                                    return;
                                }

                                zoomToLevel(16);
                                moveToLatLng(hotelLatLng);
                            }
                        }, 200);
                    }
                    return;
                }
            }
            // Does nothing during the first load, because isFirstLoad is still true.
            clearPoiMarkers();
            if (!isFirstLoad) { // 第一次加载不调整地图视野
                fitMarkersInView(items, true);
            }

            isFirstLoad = false;
            // Passes whether this page came back full; for example, 20 items with mMaxSize 20
            // gives true.
            panelController.setFirstPage(items.size() == cacheBean.mMaxSize);
            // showTabMarkers fetches the same page again, builds its markers and resets the route
            // text.
            showTabMarkers(tabType, page); // 显示本tab(和列表同步)的poi附近玩点和列表到地图上
            // The adapter is updated only when the panel has one, and listPresenter keeps it.
            if (panelController.getAdapter() != null) {
                listPresenter = panelController.getAdapter();
                listPresenter.setItems(items);
                panelController.updateFooter();
                panelController.scrollToTop();
            }

            // The hotel marker is re-added after the POI markers. The first time this happens 200
            // ms later with the bubble open; later, message 6 adds it without the bubble.
            if (isFirstListShow) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("7446666c95c8b65e1de8933487905ec8", 1) != null) {
                            ASMUtils.getInterface("7446666c95c8b65e1de8933487905ec8", 1).accessFunc(1, new Object[0], this);
                            return;
                        }

                        addHotelMarker(1);
                    }
                }, 200);
                isFirstListShow = false;
            } else {
                handler.sendEmptyMessageDelayed(6, 200);

            }

            // tab为0且附加信息尚未返回时请求附加信息，回调成功后再次刷新地图
            if (tabType == 0 && cacheBean.listAdditionResponse == null) {
                // Runs only for tab 0 while the addition response is missing. On success,
                // setZoomLevel(0) stores 0 and message 3, with tab 0 and page 1, reloads this
                // list. A failed request changes nothing.
                PoiMapHelper.requestAdditionInfo(this, cacheBean, new PoiMapHelper.AdditionCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (ASMUtils.getInterface("68d688c98fd5b6fb68adf67e9c9640e7", 1) != null) {
                            ASMUtils.getInterface("68d688c98fd5b6fb68adf67e9c9640e7", 1).accessFunc(1, new Object[]{success}, this);
                            return;
                        }

                        if (!success) {
                            return;
                        }
                        MapIndexes indexes = new MapIndexes();
                        indexes.thirdValue = 1;
                        indexes.secondValue = 0;
                        Message message = new Message();
                        HotelDetailMapActivity.this.setZoomLevel(0);
                        message.what = 3;
                        message.obj = indexes;
                        HotelDetailMapActivity.this.handler.sendMessage(message);

                    }
                });
            }
        }



        /**
         * 按可见Tab数量平分屏幕宽度
         */
        private void adjustTabWidths() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 28) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 28).accessFunc(28, new Object[0], this);
                return;
            }

            // Needs the inflated panel; before initPanel, or without cacheBean, nothing happens.
            if (panelContainer == null || cacheBean == null) {
                return;
            }

            LinearLayout tabContainer = (LinearLayout) panelContainer.findViewById(1007026565);
            if (tabContainer == null) return;

            ArrayList<Integer> tabKeys = new ArrayList<>();
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                if (tabContainer.getChildAt(i) != null && tabContainer.getChildAt(i).getVisibility() != View.GONE) {
                    tabKeys.add(i);
                }
            }
            if (tabKeys.size() == 0) return;

            // For example, a 1080 px wide screen with 3 visible tabs gives each tab 360 px, with
            // integer division dropping any remainder. Gone children are skipped, and only
            // LinearLayout children with LinearLayout params are resized.
            int columnWidth = (DeviceUtil.getScreenWidth()) / tabKeys.size();

            for (int i = 0; i < tabKeys.size(); i++) {
                View view = tabContainer.getChildAt(tabKeys.get(i));
                if (view instanceof LinearLayout) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    if (params instanceof LinearLayout.LayoutParams) {
                        ((LinearLayout.LayoutParams) params).width = columnWidth;
                        view.setLayoutParams(params);
                    }
                }
            }
        }

        /**
         * Sets up the map toolbar. When the POI tab is off, the toolbar and the panel header are
         * hidden. Otherwise it wires the location button through the permission flow, loads the
         * items from buildToolBarItems and routes their taps. The location button starts hidden
         * until updateMapRoute finds the user in the city.
         */
        private void initToolBar() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 29) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 29).accessFunc(29, new Object[0], this);
                return;
            }

            if (toolBarView == null) {
                return;
            }

            if (!cacheBean.config.getIsShowPOITab()) {
                toolBarView.setVisibility(View.GONE);
                mapView.setPanelHeadVisibility(false);
                return;
            }

            // The header text is set only outside inquiry mode.
            if (!isPoiInquireEnabled()) {
                mapView.setPanelHeadText("发现周边");
            }

            toolBarView.setLocationButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ASMUtils.getInterface("534e7bacb13fbad9bcb73a071e98915a", 1) != null) {
                        ASMUtils.getInterface("534e7bacb13fbad9bcb73a071e98915a", 1).accessFunc(1, new Object[]{view}, this);
                        return;
                    }

                    // Only a granted permission moves the map to the user's location; the handled
                    // and canceled callbacks do nothing beyond their hooks.
                    LocationPermissionHandlerImpl.getInstance()
                            .handleLocationPermission(HotelDetailMapActivity.this, true, new ILocationPermissionHandler.OnHandleLocationPermissionListener(){
                                @Override
                                public void onHandled() {
                                    if (ASMUtils.getInterface("d61cece5e33a2a373356f883181d0c15", 2) != null) {
                                        ASMUtils.getInterface("d61cece5e33a2a373356f883181d0c15", 2).accessFunc(2, new Object[0], this);
                                    }

                                }

                                @Override
                                public void onCanceled() {
                                    if (ASMUtils.getInterface("d61cece5e33a2a373356f883181d0c15", 3) != null) {
                                        ASMUtils.getInterface("d61cece5e33a2a373356f883181d0c15", 3).accessFunc(3, new Object[0], this);
                                    }

                                }

                                @Override
                                public void onPermissionGranted() {
                                    if (ASMUtils.getInterface("d61cece5e33a2a373356f883181d0c15", 1) != null) {
                                        ASMUtils.getInterface("d61cece5e33a2a373356f883181d0c15", 1).accessFunc(1, new Object[0], this);
                                        return;
                                    }

                                    mapView.getMapLocation().performMyLocation();
                                }
                            }, "打开定位可以为您展示附近的酒店");
                }
            });

            List<CtripMapToolBarView.ToolBarItemParams> itemDataList = buildToolBarItems();
            toolBarView.setToolBarDateList(itemDataList);
            toolBarView.setToolBarSelectListener(new CtripMapToolBarView.OnToolbarSelectListener() {
                @Override
                public void toolBarItemSelect(CtripMapToolBarView.ToolBarItemParams params) {
                    if (ASMUtils.getInterface("fa7c05e0f1fcd002abad4f79c96aa829", 1) != null) {
                        ASMUtils.getInterface("fa7c05e0f1fcd002abad4f79c96aa829", 1).accessFunc(1, new Object[]{params}, this);
                        return;
                    }

                    // Null items or null types are ignored. The custom item opens the street view,
                    // and the inquiry card logs and then opens the panel's road card.
                    if (params == null || params.mItemType == null) {
                        return;
                    }
                    if (params.mItemType == CtripMapToolBarView.ToolBarItemType.CUSTOM_TYPE) {
                        //跳转到soso的街景地址
                        openStreetView();
                    } else if (params.mItemType == CtripMapToolBarView.ToolBarItemType.INQUIRE_CARD) {
                        HotelActionLogUtil.logTrace("c_hoteldetail_roadcard", null);
                        panelController.openOrderRoadCard();
                    }
                }
            });
            toolBarView.setLocationVisibility(false);

        }

        /**
         * Overseas hotels get one inquiry card item with id 4. Domestic hotels get a street view
         * item with id 5, only when the config has a street view URL; otherwise the list is empty.
         */
        private List<CtripMapToolBarView.ToolBarItemParams> buildToolBarItems() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 30) != null) {
                return (List<CtripMapToolBarView.ToolBarItemParams>) ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 30).accessFunc(30, new Object[0], this);
            }

            List<CtripMapToolBarView.ToolBarItemParams> itemDataList = new ArrayList<>();
            if (cacheBean.config.isOversea()) {
                CtripMapToolBarView.ToolBarItemParams inquireItem = new CtripMapToolBarView.ToolBarItemParams();
                inquireItem.mItemId = 4;
                inquireItem.mItemType = CtripMapToolBarView.ToolBarItemType.INQUIRE_CARD;
                itemDataList.add(inquireItem);
            } else if (!StringUtil.emptyOrNull(cacheBean.config.getSosoUrl())) {
                CtripMapToolBarView.ToolBarItemParams streetItem = new CtripMapToolBarView.ToolBarItemParams();
                streetItem.mItemId = 5;
                streetItem.mItemType = CtripMapToolBarView.ToolBarItemType.CUSTOM_TYPE;
                streetItem.mTitle = "街景";
                itemDataList.add(streetItem);
            }
            return itemDataList;
        }

        /**
         * Chooses the navigation endpoints. Scene inquiry types navigate between the picked nearby
         * point and the hotel, POI search types between the hotel and the config POI, and place
         * types to the hotel. A missing point also falls back to the hotel. Outside inquiry mode
         * it navigates to the hotel, and unknown inquiry types do nothing.
         */
        public void startNavigationToTarget() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 31) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 31).accessFunc(31, new Object[0], this);
                return;
            }

            boolean mapPoiFlag = isPoiInquireEnabled();
            if (mapPoiFlag) {
                switch (cacheBean.config.getMapInquireType()) {
                    case Scene:
                    case SearchSceneOne:
                    case SearchSceneMulti:
                        if (nearbyLatLng == null || hotelLatLng == null) {
                            navigateToHotel();
                        } else {
                            HotelNavigationHelper.INSTANCE.startNavigationPackData(this, nearbyLatLng, nearbyName, hotelLatLng, cacheBean.config.getHotelName(), cacheBean.config.isOversea(), false);
                        }

                        break;
                    case PlaceMe:
                    case Place:
                    case SearchPlaceOne:
                    case SearchPlaceMulti:
                        navigateToHotel();
                        break;
                    case SearchPlacePOI:
                    case SearchScenePOI:
                        if (hotelLatLng == null || poiLatLng == null) {
                            navigateToHotel();
                        } else {
                            HotelNavigationHelper.INSTANCE.startNavigationPackData(this, hotelLatLng, cacheBean.config.getHotelName(), poiLatLng, cacheBean.config.getStartPointName(), cacheBean.config.isOversea(), false);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                navigateToHotel();
            }
        }

        /**
         * Navigates to the hotel's show coordinate converted to GCJ02: BD09 points go through
         * convertBaiduToAmap and others through convertGCJ02LatLng. The walking type is passed
         * only while the nav bar is visible with walking selected; otherwise the type is empty.
         */
        public void navigateToHotel() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 32) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 32).accessFunc(32, new Object[0], this);
                return;
            }

            CTCoordinate2D targetCoord2D;
            CtripMapLatLng mapLatLng = cacheBean.getShowLatLng();
            if (mapLatLng.getCoordinateType() == GeoType.BD09) {
                CtripLatLng result = CtripBaiduMapUtil.convertBaiduToAmap(new LatLng(mapLatLng.getLatitude(), mapLatLng.getLongitude()));
                mapLatLng.setLatitude(result.latitude);
                mapLatLng.setLongitude(result.longitude);
                mapLatLng.setCoordinateType(GeoType.GCJ02);
            } else {
                mapLatLng.convertGCJ02LatLng();
            }
            // Arguments go longitude first, as in navigateToFacility.
            targetCoord2D = new CTCoordinate2D(mapLatLng.getLongitude(), mapLatLng.getLatitude());

            String navType = "";
            if (navBarView != null) {
                if (navBarView.isNavBarVisible() && navBarView.getCurrentNavrBarType() == RouterType.WALKING) {
                    navType = "walking";
                }
            }
            HotelNavigationHelper.INSTANCE.startNavigation(this, cacheBean.config.isOversea(), "", null, cacheBean.config.getHotelName(), targetCoord2D, targetCoord2D, navType);

        }

        /**
         * Navigates to a list item. The start point is the config's GD coordinate, or its GG
         * coordinate overseas. Both coordinates passed are the item's own, parsed from its strings
         * with longitude first. The walking type follows the nav bar, as in navigateToHotel.
         */
        public void navigateToFacility(HotelNearbyFacilityInformationViewModel model) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 33) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 33).accessFunc(33, new Object[]{model}, this);
                return;
            }

            BasicCoordinate startPoint = cacheBean.config.getGdCoordinate();
            if (cacheBean.config.isOversea()) {
                startPoint = cacheBean.config.getGgCoordinate();
            }
            CTCoordinate2D originCoord = new CTCoordinate2D(StringUtil.toDouble(model.longitude), StringUtil.toDouble(model.latitude)); // model 本身坐标
            CTCoordinate2D destinationCoord = new CTCoordinate2D(StringUtil.toDouble(model.longitude), StringUtil.toDouble(model.latitude)); // model 本身坐标
            String navType = "";
            if (navBarView != null) {
                if (navBarView.isNavBarVisible() && navBarView.getCurrentNavrBarType() == RouterType.WALKING) {
                    navType = "walking";
                }
            }
            HotelNavigationHelper.INSTANCE.startNavigation(this, cacheBean.config.isOversea(), cacheBean.config.getHotelAddress(), startPoint, model.name, originCoord, destinationCoord, navType);
        }

        /**
         * Runs on handler message 4 and refits the camera to one tab page, always including the
         * hotel. It zooms to 14 first when the page is empty.
         */
        private void reloadPoiList(int tabType, int page) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 34) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 34).accessFunc(34, new Object[]{tabType, page}, this);
                return;
            }

            ArrayList<HotelNearbyFacilityInformationViewModel> items = PoiMapHelper.getNearbyPois(cacheBean, tabType, page, sortType);
            if (CollectionUtils.isListEmpty(items)) {
                zoomToLevel(14);
            }
            fitMarkersInView(items, true);
        }

        /**
         * Collects the point of each non-null item, plus the hotel when asked, then 300 ms later
         * animates the map to fit them with side padding 50 and panel-dependent top and bottom
         * padding. The same list replaces routePoints at once, even when the map is absent. A null
         * list does nothing.
         */
        public void fitMarkersInView(ArrayList<HotelNearbyFacilityInformationViewModel> items, boolean includeHotel) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 35) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 35).accessFunc(35, new Object[]{items, includeHotel}, this);
                return;
            }

            if (items != null) {
                List<CtripMapLatLng> points = new ArrayList<>();
                for (HotelNearbyFacilityInformationViewModel model : items) {
                    if (model == null) continue;

                    // getNearbyLatLng types each item's coordinate from its mapType.
                    CtripLatLng latLng = getNearbyLatLng(model);
                    points.add(HotelMapUtils.ctripLatLng2CtripMapLatLng(latLng));
                }
                if (hotelLatLng != null && includeHotel) {
                    points.add(HotelMapUtils.ctripLatLng2CtripMapLatLng(hotelLatLng));
                }

                if (mapView != null) {
                    // With the panel collapsed the top is 220 and the bottom 200; in other states
                    // they are 60 and 40.
                    Map<String, Integer> segmentMap = new HashMap<>();
                    segmentMap.put("left", 50);
                    segmentMap.put("right", 50);
                    segmentMap.put("top", getPanelTopPadding());
                    segmentMap.put("bottom", getPanelBottomPadding());

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ASMUtils.getInterface("38bfe64ebb0274c0eb7a959fabb6b066", 1) != null) {
                                ASMUtils.getInterface("38bfe64ebb0274c0eb7a959fabb6b066", 1).accessFunc(1, new Object[0], this);
                                return;
                            }

                            mapView.animateToRegionWithPadding(points, segmentMap);
                        }
                    }, 300);


                }
                routePoints.clear();
                routePoints.addAll(points);
            }
        }

        private int getPanelTopPadding() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 36) != null) {
                return (int) ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 36).accessFunc(36, new Object[0], this);
            }

            return panelController.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED ? 220 : 60;
        }

        private int getPanelBottomPadding() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 37) != null) {
                return (int) ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 37).accessFunc(37, new Object[0], this);
            }

            return panelController.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED ? 200 : 40;
        }

        /**
         * Frames the two route ends after 300 ms with the same padding rules as fitMarkersInView.
         * A null end does nothing, and routePoints is left alone.
         */
        public void fitRouteBounds(@NonNull CtripLatLng start, @NonNull CtripLatLng end) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 38) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 38).accessFunc(38, new Object[]{start, end}, this);
                return;
            }

            if (start == null || end == null) return;

            List<CtripMapLatLng> points = new ArrayList<>();
            points.add(HotelMapUtils.ctripLatLng2CtripMapLatLng(start));
            points.add(HotelMapUtils.ctripLatLng2CtripMapLatLng(end));

            if (mapView != null) {
                Map<String, Integer> segmentMap = new HashMap<>();
                segmentMap.put("left", 50);
                segmentMap.put("right", 50);
                segmentMap.put("top", getPanelTopPadding());
                segmentMap.put("bottom", getPanelBottomPadding());

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("59e6e1ff433c42cc44461b1df8dab62f", 1) != null) {
                            ASMUtils.getInterface("59e6e1ff433c42cc44461b1df8dab62f", 1).accessFunc(1, new Object[0], this);
                            return;
                        }

                        mapView.animateToRegionWithPadding(points, segmentMap);
                    }
                }, 300);
            }

        }

        /**
         * Adds a city-center icon at the position, unselected, and keeps it in cityCenterMarker.
         * Its callbacks do nothing beyond their registered hooks. updateMapRoute uses it to mark
         * the config POI in POI search mode.
         */
        public void addCityCenterMarker(@NonNull CtripLatLng position) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 40) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 40).accessFunc(40, new Object[]{position}, this);
                return;
            }

            if (position == null) return;
            CtripMapMarkerModel.MarkerType mapMarkerType = CtripMapMarkerModel.MarkerType.ICON;
            CtripMapMarkerModel.MarkerIconType iconType = CtripMapMarkerModel.MarkerIconType.CITY_CENTER;
            CtripMapMarkerModel.MarkerIconStyle iconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT;
            CtripMapMarkerModel markerModel = buildMarkerModel(mapMarkerType, iconType, iconStyle, position);
            markerModel.isSelected = false;
            CMapMarkerCallback listener = new CMapMarkerCallback<CMapMarker>() {
                @Override
                public void onMarkerClick(CMapMarker cMapMarker) {
                    if (ASMUtils.getInterface("1061c7e3044795f03f0478c94b17cdca", 1) != null) {
                        ASMUtils.getInterface("1061c7e3044795f03f0478c94b17cdca", 1).accessFunc(1, new Object[]{cMapMarker}, this);
                    }

                }

                @Override
                public void onMarkerDrag(CMapMarker cMapMarker) {
                    if (ASMUtils.getInterface("1061c7e3044795f03f0478c94b17cdca", 2) != null) {
                        ASMUtils.getInterface("1061c7e3044795f03f0478c94b17cdca", 2).accessFunc(2, new Object[]{cMapMarker}, this);
                    }

                }

                @Override
                public void onMarkerDragEnd(CMapMarker cMapMarker) {
                    if (ASMUtils.getInterface("1061c7e3044795f03f0478c94b17cdca", 3) != null) {
                        ASMUtils.getInterface("1061c7e3044795f03f0478c94b17cdca", 3).accessFunc(3, new Object[]{cMapMarker}, this);
                    }

                }

                @Override
                public void onMarkerDragStart(CMapMarker cMapMarker) {
                    if (ASMUtils.getInterface("1061c7e3044795f03f0478c94b17cdca", 4) != null) {
                        ASMUtils.getInterface("1061c7e3044795f03f0478c94b17cdca", 4).accessFunc(4, new Object[]{cMapMarker}, this);
                    }

                }
            };
            cityCenterMarker = mapView.addMarker(markerModel, listener);

        }


        /**
         * Rebuilds markerList with one icon marker per non-null item, each with a card bubble from
         * the panel controller. Tapping the icon syncs the list and the selection; tapping the
         * card opens the item's detail. Each marker stores its list position in its extras under
         * marker_link_position.
         */
        private void addPoiMarkers(int tabType, ArrayList<HotelNearbyFacilityInformationViewModel> items, ArrayList<CMapMarker> markerList) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 41) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 41).accessFunc(41, new Object[]{tabType, items, markerList}, this);
                return;
            }
            // routeInfoText不为空时，重置routeType和routeInfoText为初始值
            if (!StringUtil.emptyOrNull(routeInfoText)) {
                routeInfoText = "";
                routeType = 0;
            }

            // Markers are only dropped from this list here; clearPoiMarkers clears the map's
            // markers.
            markerList.clear();

            // position counts only non-null items, so for items [A, null, B], A gets 0 and B gets
            // 1.
            int position = 0;
            for (int i = 0; i < items.size(); i++) {
                HotelNearbyFacilityInformationViewModel model = items.get(i);
                if (model == null) continue;

                CtripLatLng nearbyLatLng = getNearbyLatLng(model);
                CtripMapLatLng nearbyMapLatLng = new CtripMapLatLng();
                nearbyMapLatLng.setLatLng(nearbyLatLng.latitude, nearbyLatLng.longitude);
                nearbyMapLatLng.setCoordinateType(HotelMapConfigUtils.toGeoType(nearbyLatLng));
                final CtripMapMarkerModel markerModel = panelController.createMarkerModel(tabType, model, nearbyMapLatLng, CtripMapMarkerModel.MarkerType.ICON);
                CtripMapMarkerModel cardModel = panelController.createMarkerModel(tabType, model, nearbyMapLatLng, CtripMapMarkerModel.MarkerType.CARD);
                CMapMarker markerInner = mapView.addMarkerWithBubble(markerModel, cardModel, new CMapMarkerCallback<CMapMarker>() {
                            @Override
                            public void onMarkerClick(CMapMarker markerInner) {
                                if (ASMUtils.getInterface("395ffc3aa1b7b509f80b9ff960883718", 1) != null) {
                                    ASMUtils.getInterface("395ffc3aa1b7b509f80b9ff960883718", 1).accessFunc(1, new Object[]{markerInner}, this);
                                    return;
                                }

                                if (markerInner == null)
                                    return;

                                // Markers without extras are ignored.
                                final Bundle extraInfo = markerInner.getExtraInfo();
                                if (extraInfo == null) return;

                                HashMap<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("tab", panelController.getFilterCode());
                                HotelActionLogUtil.logTrace("htl_c_app_dtlmap_poibubble_click", paramsMap);
                                int linkPosition = extraInfo.getInt("marker_link_position");
                                selectedIndex = linkPosition;

                                // The list scroll animates 500 when the panel is not yet anchored
                                // and 300 when it is; the panel is then anchored.
                                if (panelController.getPanelState() != SlidingUpPanelLayout.PanelState.ANCHORED) {
                                    panelController.scrollToItem(linkPosition, 500);
                                } else {
                                    panelController.scrollToItem(linkPosition, 300);
                                }
                                panelController.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);

                                // The hotel marker's bubble and selection are cleared before the
                                // tapped marker becomes selected.
                                if (poiMarker != null) mapView.hideBubble(poiMarker); //隐藏酒店marker
                                if (poiMarker != null) poiMarker.updateSelectedStatus(false);
                                selectMarker(markerInner);
                                // A pan or route happens only when the special-offer remark is
                                // true, the tab is not 0 and the tap is on a different marker than
                                // last time. Overseas it pans to the bubble; domestic it routes
                                // from the hotel with spanning.
                                if (isCompatSpecialOffer() && tabType != 0 && !isSameMarker(previousMarker, selectedMarker)) {
                                    if (cacheBean.config.isOversea()) {
                                        mapView.animateToCoordinate(markerInner.getBubble().getMarkerPosition());
                                    } else {
                                        // nearbyLatLng here is this item's loop local captured by
                                        // the callback, not the field.
                                        drawRoute(hotelLatLng, new CtripLatLng(nearbyLatLng.latitude, nearbyLatLng.longitude, nearbyLatLng.mCTLatLngType), RouterType.WALKING, true);
                                    }
                                }

                                // previousMarker lets the next tap detect a repeat on the same
                                // marker.
                                if (selectedMarker != null) {
                                    selectedMarker.updateSelectedStatus(true);
                                    previousMarker = selectedMarker;
                                }
                            }

                            @Override
                            public void onMarkerDragStart(CMapMarker marker) {
                                if (ASMUtils.getInterface("395ffc3aa1b7b509f80b9ff960883718", 4) != null) {
                                    ASMUtils.getInterface("395ffc3aa1b7b509f80b9ff960883718", 4).accessFunc(4, new Object[]{marker}, this);
                                }

                            }

                            @Override
                            public void onMarkerDrag(CMapMarker marker) {
                                if (ASMUtils.getInterface("395ffc3aa1b7b509f80b9ff960883718", 2) != null) {
                                    ASMUtils.getInterface("395ffc3aa1b7b509f80b9ff960883718", 2).accessFunc(2, new Object[]{marker}, this);
                                }

                            }

                            @Override
                            public void onMarkerDragEnd(CMapMarker marker) {
                                if (ASMUtils.getInterface("395ffc3aa1b7b509f80b9ff960883718", 3) != null) {
                                    ASMUtils.getInterface("395ffc3aa1b7b509f80b9ff960883718", 3).accessFunc(3, new Object[]{marker}, this);
                                }

                            }
                        },
                        new CMapMarkerCallback<CMapMarker>() {
                            @Override
                            public void onMarkerClick(CMapMarker cMapMarker) {
                                if (ASMUtils.getInterface("07548884b6f6eda2b573887ede0d9420", 1) != null) {
                                    ASMUtils.getInterface("07548884b6f6eda2b573887ede0d9420", 1).accessFunc(1, new Object[]{cMapMarker}, this);
                                    return;
                                }

                                // tabType here is this method's parameter, captured per marker.
                                panelController.openPoiDetail(tabType, model, "hotel_detail_map");
                            }

                            @Override
                            public void onMarkerDrag(CMapMarker cMapMarker) {
                                if (ASMUtils.getInterface("07548884b6f6eda2b573887ede0d9420", 2) != null) {
                                    ASMUtils.getInterface("07548884b6f6eda2b573887ede0d9420", 2).accessFunc(2, new Object[]{cMapMarker}, this);
                                }

                            }

                            @Override
                            public void onMarkerDragEnd(CMapMarker cMapMarker) {
                                if (ASMUtils.getInterface("07548884b6f6eda2b573887ede0d9420", 3) != null) {
                                    ASMUtils.getInterface("07548884b6f6eda2b573887ede0d9420", 3).accessFunc(3, new Object[]{cMapMarker}, this);
                                }

                            }

                            @Override
                            public void onMarkerDragStart(CMapMarker cMapMarker) {
                                if (ASMUtils.getInterface("07548884b6f6eda2b573887ede0d9420", 4) != null) {
                                    ASMUtils.getInterface("07548884b6f6eda2b573887ede0d9420", 4).accessFunc(4, new Object[]{cMapMarker}, this);
                                }

                            }
                        }
                );
                final Bundle extraInfo = new Bundle();
                extraInfo.putInt("marker_link_position", position); // 索引从0开始
                markerInner.setExtraInfo(extraInfo);
                markerList.add(markerInner);
                position++;
            }

        }

        /**
         * True when the DB remark stored under id 157200 reads true, in any letter case.
         */
        public boolean isCompatSpecialOffer() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 42) != null) {
                return (boolean) ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 42).accessFunc(42, new Object[0], this);
            }

            return "true".equalsIgnoreCase(HotelDBUtils.getCompatRemarkSpecialOfferByID("157200"));
        }

        /**
         * Identity comparison that returns false when either marker is null, so the first tap
         * never counts as a repeat.
         */
        private boolean isSameMarker(CMapMarker previousMarker, CMapMarker selectedMarker) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 44) != null) {
                return (boolean) ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 44).accessFunc(44, new Object[]{previousMarker, selectedMarker}, this);
            }

            if (previousMarker == null || selectedMarker == null) return false;
            return previousMarker == selectedMarker;
        }

        /**
         * Hides the old selection's bubble if it is showing and deselects it, shows the new
         * marker's bubble when it has one, then records the new marker. A null marker leaves
         * everything unchanged.
         */
        private void selectMarker(CMapMarker marker) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 43) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 43).accessFunc(43, new Object[]{marker}, this);
                return;
            }

            if (marker == null) return;
            if (selectedMarker != null) {
                if (selectedMarker.getBubble() != null && selectedMarker.getBubble().isShowing()) {
                    selectedMarker.hideBubble();
                }
                selectedMarker.updateSelectedStatus(false);
            }
            if (marker.getBubble() != null) {
                marker.showBubble();
            }
            selectedMarker = marker;
        }

        /**
         * Starts an implicit view intent with the custom type below, limited to this app's
         * package, and passes the config's street view URL as an extra.
         */
        private void openStreetView() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 45) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 45).accessFunc(45, new Object[0], this);
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("ctrip/soso_street_view");
            intent.setPackage(getPackageName());
            intent.putExtra("soso_street_url", cacheBean.config.getSosoUrl());
            startActivity(intent);
        }


        /**
         * Cancels the HotelPoiSearch session and removes every pending handler message and
         * runnable, so queued refreshes and camera moves do not run. It then destroys the map
         * before the base class runs.
         */
        @Override
        protected void onDestroy() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 46) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 46).accessFunc(46, new Object[0], this);
                return;
            }

            cancelOtherSession("HotelPoiSearch", null);
            handler.removeCallbacksAndMessages(null);

            if (mapView != null) {
                mapView.enableMapCustomStyle(false);
                mapView.onDestroy();
            }
            super.onDestroy();
        }


        /**
         * Builds an icon model at the position, with the geo type derived from the point's
         * CTLatLngType.
         */
        private CtripMapMarkerModel buildMarkerModel(CtripMapMarkerModel.MarkerType mapMarkerType, CtripMapMarkerModel.MarkerIconType iconType, CtripMapMarkerModel.MarkerIconStyle iconStyle, CtripLatLng position) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 47) != null) {
                return (CtripMapMarkerModel) ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 47).accessFunc(47, new Object[]{mapMarkerType, iconType, iconStyle, position}, this);
            }

            CtripMapMarkerModel markerModel = new CtripMapMarkerModel();
            markerModel.mType = mapMarkerType;
            markerModel.mIconType = iconType;
            markerModel.mIconStyle = iconStyle;

            CtripMapLatLng ctripMapLatLng = new CtripMapLatLng();
            ctripMapLatLng.setLatLng(position.latitude, position.longitude);
            ctripMapLatLng.setCoordinateType(HotelMapConfigUtils.toGeoType(position));
            markerModel.mCoordinate = ctripMapLatLng;
            return markerModel;
        }


        /**
         * Animates the camera to the point; it is ignored when the map or the point is null.
         */
        public void moveToLatLng(CtripLatLng latLng) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 48) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 48).accessFunc(48, new Object[]{latLng}, this);
                return;
            }

            if (mapView == null || latLng == null) {
                return;
            }

            CtripMapLatLng mapLatLng = HotelMapUtils.ctripLatLng2CtripMapLatLng(latLng);
            mapView.animateToCoordinate(mapLatLng);


        }

        private void applyZoomLevel(float zoomLevel) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 49) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 49).accessFunc(49, new Object[]{zoomLevel}, this);
                return;
            }

            if (mapView != null) {
                mapView.setZoomLevel(zoomLevel);
            }
        }

        /**
         * Rebuilds one tab's marker list from the same page the list shows. Tab 0 is drawn even
         * when the POI tab is hidden; tabs 1, 2, 16 and 128 are drawn only when it is shown. Empty
         * pages and other tabs add nothing.
         */
        public void showTabMarkers(int tabType, int page) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 50) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 50).accessFunc(50, new Object[]{tabType, page}, this);
                return;
            }

            ArrayList<HotelNearbyFacilityInformationViewModel> items = PoiMapHelper.getNearbyPois(cacheBean, tabType, page, sortType);

            if (!CollectionUtils.isListEmpty(items)) {
                switch (tabType) {
                    case 0: {
                        addPoiMarkers(tabType, items, defaultTabMarkers);
                        break;
                    }
                    case 1: {
                        if (cacheBean.config.getIsShowPOITab())
                            addPoiMarkers(tabType, items, sceneTabMarkers);
                        break;
                    }
                    case 2: {
                        if (cacheBean.config.getIsShowPOITab())
                            addPoiMarkers(tabType, items, searchPlaceTabMarkers);
                        break;
                    }
                    case 16: {
                        if (cacheBean.config.getIsShowPOITab())
                            addPoiMarkers(tabType, items, placeTabMarkers);
                        break;
                    }
                    case 128: {
                        if (cacheBean.config.getIsShowPOITab())
                            addPoiMarkers(tabType, items, poiTabMarkers);
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        /**
         * Returns the marker list for the current tabType, or null for a tab without one. The
         * hotel marker's click uses it to bound selectedIndex.
         */
        @Override
        public ArrayList<CMapMarker> getMarkers() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 51) != null) {
                return (ArrayList<CMapMarker>) ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 51).accessFunc(51, new Object[0], this);
            }

            switch (tabType) {
                case 128: {
                    return poiTabMarkers;
                }
                case 1: {
                    return sceneTabMarkers;
                }
                case 2: {
                    return searchPlaceTabMarkers;
                }
                case 16: {
                    return placeTabMarkers;
                }
                case 0: {
                    return defaultTabMarkers;
                }
                default:
                    return null;
            }
        }


        /**
         * Uses the same tab-to-list mapping as getMarkers.
         */
        public ArrayList<CMapMarker> getMarkersForCurrentTab() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 52) != null) {
                return (ArrayList<CMapMarker>) ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 52).accessFunc(52, new Object[0], this);
            }

            switch (tabType) {
                case 0: {
                    return defaultTabMarkers;
                }
                case 128: {
                    return poiTabMarkers;
                }
                case 1: {
                    return sceneTabMarkers;
                }
                case 2: {
                    return searchPlaceTabMarkers;
                }
                case 16: {
                    return placeTabMarkers;
                }
                default:
                    return null;
            }
        }

        /**
         * Parses the item's coordinate strings and types them by mapType: 4 gives BAIDU, 0 COMMON,
         * 2 GPS, and anything else the two-argument constructor's default. A null item gives null.
         */
        @Override
        public CtripLatLng getNearbyLatLng(HotelNearbyFacilityInformationViewModel item) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 53) != null) {
                return (CtripLatLng) ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 53).accessFunc(53, new Object[]{item}, this);
            }

            if (item == null) return null;

            int mapType = item.mapType;
            double latitude = StringUtil.toDouble(item.latitude);
            double longitude = StringUtil.toDouble(item.longitude);
            if (mapType == 4) {
                return new CtripLatLng(latitude, longitude, CtripLatLng.CTLatLngType.BAIDU);
            }

            if (mapType == 0) return new CtripLatLng(latitude, longitude, CtripLatLng.CTLatLngType.COMMON);
            if (mapType == 2) return new CtripLatLng(latitude, longitude, CtripLatLng.CTLatLngType.GPS);
            return new CtripLatLng(latitude, longitude);

        }

        /**
         * Removes all markers from the map and forgets the hotel and selected markers, so that
         * addHotelMarker can add the hotel again. It is skipped during the first load.
         */
        public void clearPoiMarkers() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 54) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 54).accessFunc(54, new Object[0], this);
                return;
            }

            if(isFirstLoad) return;

            mapView.clearMarker();
            poiMarker = null;
            selectedMarker = null;
        }

        /**
         * Only hides the nav bar's route-type choices.
         */
        @Override
        public void clearMarkers() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 55) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 55).accessFunc(55, new Object[0], this);
                return;
            }

            if (navBarView != null) {
                navBarView.hideNavBarChoice();
            }


        }

        /**
         * Moves the camera the same way as moveToLatLng.
         */
        @Override
        public void moveCamera(CtripLatLng location) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 56) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 56).accessFunc(56, new Object[]{location}, this);
                return;
            }

            moveToLatLng(location);
        }

        /**
         * Adds the hotel icon with a card bubble titled by hotel name and address and carrying
         * routeInfoText. It needs a hotel point, and any existing hotel or selected marker stops
         * it. A showBubble of 1 opens the bubble right away. The new marker then becomes
         * selectedMarker and the panel's selected marker.
         */
        public void addHotelMarker(int showBubble) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 57) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 57).accessFunc(57, new Object[]{showBubble}, this);
                return;
            }


            if (hotelLatLng == null || cacheBean == null) {
                return;
            }
            if (selectedMarker != null) return;
            if (poiMarker != null) return;
            if (mapView == null) return;

            CtripMapMarkerModel.MarkerType mapMarkerType = CtripMapMarkerModel.MarkerType.ICON;
            CtripMapMarkerModel.MarkerIconType iconType = CtripMapMarkerModel.MarkerIconType.POI;
            CtripMapMarkerModel.MarkerIconStyle iconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT;
            // Homestays use the MINSU_LOCATION icon, a blank action title and no bubble tap
            // handler.
            if (cacheBean.config != null && cacheBean.config.isShowHomeStayAddress()) {
                iconType = CtripMapMarkerModel.MarkerIconType.MINSU_LOCATION;
            }

            CtripMapMarkerModel markerModel = buildMarkerModel(mapMarkerType, iconType, iconStyle, hotelLatLng);
            markerModel.isSelected = false;
            CMapMarkerCallback listener = new CMapMarkerCallback<CMapMarker>() {
                @Override
                public void onMarkerClick(final CMapMarker cMapMarker) {
                    if (ASMUtils.getInterface("567c0de35d6b30556f8d83ab0253aa86", 1) != null) {
                        ASMUtils.getInterface("567c0de35d6b30556f8d83ab0253aa86", 1).accessFunc(1, new Object[]{cMapMarker}, this);
                        return;
                    }

                    if (mapView == null) return;

                    // Tapping the hotel deselects and hides the POI at selectedIndex, but only
                    // when the index lies inside the current tab's list; for example, index 3
                    // needs at least 4 markers.
                    ArrayList<CMapMarker> markers = getMarkers();
                    if (markers != null && !CollectionUtils.isListEmpty(markers)) {

                        if (markers.size() > selectedIndex && selectedIndex >= 0) {
                            ArrayList<CMapMarker> markersForCurrentTab = getMarkersForCurrentTab();
                            if (markersForCurrentTab == null) {
                                return;
                            }
                            // This local shadows the field; the showBubble call below uses the
                            // field, which is the hotel marker.
                            CMapMarker poiMarker = markersForCurrentTab.get(selectedIndex);
                            if (poiMarker != null) {
                                mapView.updateSelectedStatus(poiMarker, false);
                                mapView.hideBubble(poiMarker); //隐藏POI markers
                            }

                        }
                    }
                    mapView.hideBubble(selectedMarker); // 隐藏当前选中的marker
                    mapView.showBubble(poiMarker); //显示hotel poi marker

                }

                @Override
                public void onMarkerDragStart(CMapMarker cMapMarker) {
                    if (ASMUtils.getInterface("567c0de35d6b30556f8d83ab0253aa86", 4) != null) {
                        ASMUtils.getInterface("567c0de35d6b30556f8d83ab0253aa86", 4).accessFunc(4, new Object[]{cMapMarker}, this);
                    }

                }

                @Override
                public void onMarkerDrag(CMapMarker cMapMarker) {
                    if (ASMUtils.getInterface("567c0de35d6b30556f8d83ab0253aa86", 2) != null) {
                        ASMUtils.getInterface("567c0de35d6b30556f8d83ab0253aa86", 2).accessFunc(2, new Object[]{cMapMarker}, this);
                    }

                }

                @Override
                public void onMarkerDragEnd(CMapMarker cMapMarker) {
                    if (ASMUtils.getInterface("567c0de35d6b30556f8d83ab0253aa86", 3) != null) {
                        ASMUtils.getInterface("567c0de35d6b30556f8d83ab0253aa86", 3).accessFunc(3, new Object[]{cMapMarker}, this);
                    }

                }

            };
            // Card bubble with an orange 导航 action button; tapping the bubble logs the tab code
            // and calls startNavigationToTarget.
            CtripMapMarkerModel bubbleModel = new CtripMapMarkerModel();
            bubbleModel.mType = CtripMapMarkerModel.MarkerType.CARD;
            bubbleModel.mCardType = CtripMapMarkerModel.MarkerCardType.DEFAULT;
            CtripMapLatLng mapLatLng = new CtripMapLatLng();
            mapLatLng.setLatLng(hotelLatLng.latitude, hotelLatLng.longitude);
            mapLatLng.setCoordinateType(HotelMapConfigUtils.toGeoType(hotelLatLng));
            bubbleModel.mCoordinate = mapLatLng;
            bubbleModel.mTitle = cacheBean.config.getHotelName();
            bubbleModel.mSubTitle = cacheBean.config.getHotelAddress();
            bubbleModel.mExtraInfo = routeInfoText;
            bubbleModel.mActionBtnTitle = "导航";
            bubbleModel.mActionBtnBgColor = CtripMapMarkerModel.MarkerActionType.ORANGE;
            if (cacheBean.config != null && cacheBean.config.isShowHomeStayAddress()) {
                bubbleModel.mActionBtnTitle = "";
            }

            CMapMarkerCallback bubbleListener = new CMapMarkerCallback<CMapMarker>() {
                @Override
                public void onMarkerClick(CMapMarker cMapMarker) {
                    if (ASMUtils.getInterface("088da3399df8b4831092fe71afd6e934", 1) != null) {
                        ASMUtils.getInterface("088da3399df8b4831092fe71afd6e934", 1).accessFunc(1, new Object[]{cMapMarker}, this);
                        return;
                    }

                    HashMap<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("location", "map");
                    paramsMap.put("tab", panelController != null ? panelController.getTypeCode() : "");
                    HotelActionLogUtil.logTrace("c_htl_c_app_dtlmap_navigation_click", paramsMap);
                    startNavigationToTarget();
                }

                @Override
                public void onMarkerDragStart(CMapMarker cMapMarker) {
                    if (ASMUtils.getInterface("088da3399df8b4831092fe71afd6e934", 4) != null) {
                        ASMUtils.getInterface("088da3399df8b4831092fe71afd6e934", 4).accessFunc(4, new Object[]{cMapMarker}, this);
                    }

                }

                @Override
                public void onMarkerDrag(CMapMarker cMapMarker) {
                    if (ASMUtils.getInterface("088da3399df8b4831092fe71afd6e934", 2) != null) {
                        ASMUtils.getInterface("088da3399df8b4831092fe71afd6e934", 2).accessFunc(2, new Object[]{cMapMarker}, this);
                    }

                }

                @Override
                public void onMarkerDragEnd(CMapMarker cMapMarker) {
                    if (ASMUtils.getInterface("088da3399df8b4831092fe71afd6e934", 3) != null) {
                        ASMUtils.getInterface("088da3399df8b4831092fe71afd6e934", 3).accessFunc(3, new Object[]{cMapMarker}, this);
                    }

                }
            };

            if (cacheBean.config != null && cacheBean.config.isShowHomeStayAddress()) {
                bubbleListener = null;
            }

            poiMarker = mapView.addMarkerWithBubble(markerModel, bubbleModel, listener, bubbleListener);
            if (showBubble == 1) {
                mapView.showBubble(poiMarker);
            }
            // addMarker makes the new marker selectedMarker and lifts it to the top, and that
            // blocks a second add until markers are cleared.
            addMarker(poiMarker);
            panelController.setSelectedMarker(poiMarker);

        }

        /**
         * Stores the tab id given by the panel as tabType.
         */
        @Override
        public void selectFacility(int fid) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 58) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 58).accessFunc(58, new Object[]{fid}, this);
                return;
            }

            tabType = fid;
        }

        /**
         * Stores the given value in selectedSortIndex.
         */
        @Override
        public void setZoomLevel(int secondValue) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 59) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 59).accessFunc(59, new Object[]{secondValue}, this);
                return;
            }

            selectedSortIndex = secondValue;
        }

        /**
         * Stores the sort key that the next POI page fetch uses.
         */
        @Override
        public void showMessage(String sortType) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 60) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 60).accessFunc(60, new Object[]{sortType}, this);
                return;
            }

            this.sortType = sortType;
        }

        /**
         * Records position as selectedIndex.
         */
        @Override
        public void removeMarkerAt(final int position) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 61) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 61).accessFunc(61, new Object[]{new Integer(position)}, this);
                return;
            }

            selectedIndex = position;
        }

        /**
         * Points the base activity's page cache at cacheBean and sets its city id from the config.
         */
        public void setCurrentPageData() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 62) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 62).accessFunc(62, new Object[0], this);
                return;
            }

            mPageCacheBean = cacheBean;
            mPageCacheBean.setCityId(cacheBean.config.getCityId());
        }

        /**
         * On a global date change, asks the base activity to update check dates for the hotel's
         * city and region, once the page cache is set.
         */
        @Override
        public void sendServiceWhenGlobalDateChange() {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 63) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 63).accessFunc(63, new Object[0], this);
                return;
            }

            if (mPageCacheBean != null && cacheBean != null) {
                updateCheckDate(cacheBean.config.getCityId(), cacheBean.config.isOversea());
            }
        }

        /**
         * Makes the marker the selected one and brings it to the front; null is ignored.
         */
        @Override
        public void addMarker(CMapMarker marker) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 64) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 64).accessFunc(64, new Object[]{marker}, this);
                return;
            }

            if (marker != null) {
                selectedMarker = marker;
                selectedMarker.setToTop();
            }

        }

        /**
         * Registered only in inquiry mode. A map tap hides the hotel bubble, and a debug line is
         * logged.
         */
        @Override
        public void onMapTouch(CtripMapLatLng location) {
            if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 66) != null) {
                ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 66).accessFunc(66, new Object[]{location}, this);
                return;
            }

            if(isPoiInquireEnabled()) {
                mapView.hideBubble(poiMarker);
            }
            Log.i("devtest", "onMapTouch");
        }

    /**
     * Hides the selected marker's bubble when the map exists.
     */
    @Override
    public void clearRoute() {
        if (ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 67) != null) {
            ASMUtils.getInterface("62804d2cd850386920608495a137b1c2", 67).accessFunc(67, new Object[0], this);
            return;
        }

        if (mapView != null) {
            mapView.hideBubble(selectedMarker);
        }
    }

}

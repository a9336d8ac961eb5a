/*
 * Shows a Google map centred on one hotel, with a sliding panel below it that lists nearby
 * facilities by category and keeps a map marker for each one. Start-up reads the hotel and its
 * options either from a URL or from intent extras into poiCacheBean. It then builds the map,
 * panel, toolbar and nav bar. When the map reports it has loaded, handler message 1 draws the
 * hotel marker and has the panel load its list. Category results come back through messages 2 and
 * 3 to handleNearbyResult, which rebuilds that category's markers. The panel also drives the
 * activity through the MapActivityCallback setters, which change poiType, markerType, sortMode and
 * the selection that later calls read.
 */
package ctrip.android.hotel.detail.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.basebusiness.utils.ResoucesUtils;
import ctrip.android.hotel.common.AskRoadHolder;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.common.navigation.HotelNavigationHelper;
import ctrip.android.hotel.detail.cache.HotelDetailCacheManager;
import ctrip.android.hotel.detail.map.panel.FacilityListController;
import ctrip.android.hotel.detail.map.panel.MapActivityCallback;
import ctrip.android.hotel.detail.map.panel.MapMessagePayload;
import ctrip.android.hotel.detail.map.panel.SlidingPanelController;
import ctrip.android.hotel.detail.map.util.HotelMapUtils;
import ctrip.android.hotel.detail.map.util.MapParamsHelper;
import ctrip.android.hotel.model.model.BasicCoordinate;
import ctrip.android.hotel.model.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.monitor.logubt.HotelActionLogUtil;
import ctrip.android.hotel.route.openurl.HotelUrlHandler;
import ctrip.android.hotel.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.view.UI.list.BaseActivity;
import ctrip.android.hotel.view.UI.list.HotelListUtils;
import ctrip.android.hotel.view.UI.list.map.viewmodel.HotelItemModel;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelMapPoiCacheBean;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelNearbyFacilityInformationViewModel;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.map.CMapLocation;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripMapNavBarView;
import ctrip.android.map.CtripMapToolBarView;
import ctrip.android.map.IToolbarBtnController;
import ctrip.android.map.baidu.CBaiduMarker;
import ctrip.android.map.google.CGoogleMapProps;
import ctrip.android.map.google.CGoogleMapView;
import ctrip.android.map.google.CGoogleMarker;
import ctrip.android.map.google.OnGMapCenterChangeListener;
import ctrip.android.map.google.OnGMapZoomChangeListener;
import ctrip.android.map.model.OnPointInScreenResultListener;
import ctrip.android.map.slidingPanel.SlidingUpPanelLayout;
import ctrip.android.map.util.CTMapSlidingPanelConfig;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.map.CtripLatLng;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the map, panel, dialog and click callback interfaces in one class. The Baidu-specific
 * callbacks return null or do nothing because the map shown here is Google-based. onClick and the
 * dialog button callbacks do nothing beyond the dispatch check.
 */
public class OverseaHotelDetailMapActivityV2 extends BaseActivity implements View.OnClickListener, BaiduMap.OnMapLoadedCallback, MapActivityCallback, CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {
    /**
     * Holds the hotel itself as a single item when its coordinates are valid. refreshMap and
     * showHotelLocation clear and refill it; handleNearbyResult uses a local list of the same name
     * instead.
     */
    private ArrayList<HotelItemModel> poiItems = new ArrayList<>();
    private String hotelName;
    /**
     * Central state for the page, filled in initData. The panel controller, the navigation calls,
     * the ask-road holder and the page cache all read this same object.
     */
    private HotelMapPoiCacheBean poiCacheBean;
    /**
     * Forced to true on the URL path; otherwise copied from the bean after the intent extras are
     * parsed.
     */
    private boolean showPoiSearch;
    /**
     * Second key, with poiType and sortMode, passed to HotelMapUtils.getFacilityList; replaced by
     * each payload that handleNearbyResult receives.
     */
    private int listType = 1;
    /**
     * Third key for getFacilityList; the panel replaces it through setSortMode, and the new value
     * applies from the next list fetch.
     */
    private String sortMode = "smart";
    /**
     * Taken from panelController in initPanel; handleNearbyResult only pushes list data when it is
     * non-null.
     */
    private FacilityListController listController;
    /**
     * Created in initPanel; most marker, list and panel-state changes below go through it, so it
     * must exist before any handler message is handled.
     */
    private SlidingPanelController panelController;
    private View statusBarView;

    private CGoogleMapView mapView;
    private CMapLocation mapLocation;
    // 地图坐标，经纬度
    private double latitude;
    private double longitude;

    // mType=ICON 酒店poi marker
    private CGoogleMarker hotelMarker;
    // mType=CARD 的酒店使用Marker对象（利用marker泡泡）
    private CGoogleMarker navBubbleMarker;
    /**
     * Looked up in initPanel and handed to the panel controller.
     */
    private View panelView;

    // 选中的marker
    private CGoogleMarker selectedMarker;

    private CtripMapToolBarView toolBarView;
    private CtripMapNavBarView navBarView;
    /**
     * Created in initData, before initPanel passes it to the panel controller; onDestroy drops its
     * queued messages.
     */
    private ActivityHandler handler;

    /**
     * One marker list per category value, 0, 1, 2, 16 and 128. addMarkers clears and refills the
     * list for one category, and getCurrentMarkers picks a list by poiType.
     */
    private ArrayList<CGoogleMarker> markerListType128 = new ArrayList<>();
    private ArrayList<CGoogleMarker> markerListType1 = new ArrayList<>();
    private ArrayList<CGoogleMarker> markerListType2 = new ArrayList<>();
    private ArrayList<CGoogleMarker> markerListType16 = new ArrayList<>();
    private ArrayList<CGoogleMarker> markerListType0 = new ArrayList<>();

    /**
     * Companion lists that the panel controller fills with bubble markers during addMarkers.
     * getExtraMarkers picks one by markerType, not by poiType, so the two can point at different
     * categories.
     */
    private ArrayList<CGoogleMarker> extraMarkerListType128 = new ArrayList<>();
    private ArrayList<CGoogleMarker> extraMarkerListType1 = new ArrayList<>();
    private ArrayList<CGoogleMarker> extraMarkerListType2 = new ArrayList<>();
    private ArrayList<CGoogleMarker> extraMarkerListType16 = new ArrayList<>();
    private ArrayList<CGoogleMarker> extraMarkerListType0 = new ArrayList<>();

    /**
     * markerType starts at -1, so getExtraMarkers returns null until the panel calls
     * setMarkerType. poiType 128 is the default category, and initData also falls back to it when
     * the intent gives -1.
     */
    private int markerType = -1, poiType = 128;
    /**
     * Set by a marker tap to that marker's stored index, and by the panel through
     * setSelectedIndex.
     */
    private int selectedIndex = 0;
    private int lastIndex = 0;

    /**
     * Filled by bindData in initPanel; the ask-road toolbar item builds its URL from that data.
     */
    private AskRoadHolder askRoadHolder = new AskRoadHolder();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When ASMUtils.getInterface returns an object for this key and index, the whole call goes
        // to its accessFunc, with the arguments boxed in an array, and the body below is skipped.
        // Nearly every method and callback in this class opens with the same guard, each with its
        // own index.
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 1) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }

        super.onCreate(savedInstanceState);
        // Multiplies before dividing so integer math keeps precision; a 1920-pixel screen gives
        // 1920*45/100 = 864 pixels for the expanded panel.
        int defaultPanelHeight = DeviceUtil.getScreenHeight() * 45 / 100;
        // Anonymous height config read by the sliding panel; it captures defaultPanelHeight, which
        // is why that local must stay effectively final.
        CTMapSlidingPanelConfig.HeightConfig slidingupPanelConfig = new CTMapSlidingPanelConfig.HeightConfig() {

            @Override
            public int getExpandedHeight() {
                if (ASMUtils.getInterface("fe86e1d823d5593460e9aaf8b72dd098", 1) != null)
                    return ((Integer) ASMUtils.getInterface("fe86e1d823d5593460e9aaf8b72dd098", 1).accessFunc(1, new Object[]{}, this)).intValue();

                return defaultPanelHeight;
            }

            @Override
            public boolean ignoreAnchored() {
                if (ASMUtils.getInterface("fe86e1d823d5593460e9aaf8b72dd098", 2) != null)
                    return ((Boolean) ASMUtils.getInterface("fe86e1d823d5593460e9aaf8b72dd098", 2).accessFunc(2, new Object[]{}, this)).booleanValue();

                return true;
            }

            @Override
            public float getAnchoredPoint() {
                if (ASMUtils.getInterface("fe86e1d823d5593460e9aaf8b72dd098", 3) != null)
                    return ((Float) ASMUtils.getInterface("fe86e1d823d5593460e9aaf8b72dd098", 3).accessFunc(3, new Object[]{}, this)).floatValue();

                return 0.45f;
            }
        };

        // The same config object is passed for both arguments of init.
        CTMapSlidingPanelConfig.init(slidingupPanelConfig, slidingupPanelConfig);
        // Must come before initViews, because initMapView and initPanel look up views by id in
        // this content.
        setContentView(1006829643);
        initData();
        initViews();
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= 23) {
            CtripStatusBarUtil.setTranslucentForImageView(this, 0, statusBarView);
            CtripStatusBarUtil.setLightStatuBar(this);
        }
    }

    /**
     * Fills poiCacheBean and the position fields from one of two sources: a URL wins when
     * HotelUrlHandler finds one, otherwise intent extras are used. It ends by normalising poiType
     * and publishing the bean as the page cache.
     */
    private void initData() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 2) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 2).accessFunc(2, new Object[0], this);
            return;
        }

        Intent intent = getIntent();
        // A non-null URI switches the whole method to the URL path; the intent extras are then
        // ignored.
        Uri uri = HotelUrlHandler.getUriFormActivity(OverseaHotelDetailMapActivityV2.this);
        // A fresh bean for the intent path; on the URL path the parser's bean replaces it.
        poiCacheBean = new HotelMapPoiCacheBean();

        // Created here rather than in initViews, because initPanel passes it to the panel
        // controller.
        handler = new ActivityHandler(new WeakReference<>(this));

        if (uri != null) {
            // On the URL path poiType, position and name all come from the parsed bean. PageCode
            // is not set on this path.
            poiCacheBean = HotelDetailCacheManager.getInstance().parseMapPoiCacheBean(uri);
            poiType = poiCacheBean.poiType;
            showPoiSearch = true;
            latitude = StringUtil.toDouble(poiCacheBean.latitude);
            longitude = StringUtil.toDouble(poiCacheBean.longitude);
            hotelName = poiCacheBean.hotelName;

        } else {
            // Marks the bean as not from a URL; refreshMap reads this flag to choose the panel
            // state.
            poiCacheBean.isFromUrl = false;
            latitude = StringUtil.toDouble(intent.getStringExtra("mGeoLatStr"));
            longitude = StringUtil.toDouble(intent.getStringExtra("mGeoLongStr"));
            hotelName = intent.getStringExtra("hotelName");
            // parseExtras fills the bean first; the lines after it then set or overwrite specific
            // fields from extras with fixed keys.
            MapParamsHelper.parseExtras(poiCacheBean, intent.getExtras());
            // A missing anchor extra yields -1, which the check after this branch turns into 128.
            poiType = intent.getIntExtra("PARAM_POI_LOCATION_ANCHOR", -1);
            // Page type 3 selects the order-detail page code here and also makes initPanel open
            // the panel expanded.
            if (poiCacheBean.hotelPageType == 3)
                PageCode = "hotel_oversea_orderdetail_map";
            else
                PageCode = "hotel_oversea_detailmap";

            // Defaults to 2 when the business-type extra is absent.
            poiCacheBean.hotelDataType = intent.getIntExtra("hotel_business_type", 2);
            poiCacheBean.checkInDate = intent.getStringExtra("PARAM_CHECKIN_DATE");
            poiCacheBean.checkOutDate = intent.getStringExtra("PARAM_CHECKOUT_DATE");
            poiCacheBean.isTodayBeforeDawn = intent.getBooleanExtra("PARAM_IS_TODAY_BEFORE_DAWN", false);
            poiCacheBean.isDefaultNavigation = intent.getBooleanExtra("PARAM_IS_DEFAULT_NAVAGATION", false);
            poiCacheBean.countryId = intent.getIntExtra("country_id", 0);
            // Read after parseExtras, so it reflects whatever that call stored in the bean.
            showPoiSearch = poiCacheBean.isShowPoiSearch;
            poiCacheBean.isSameCity = intent.getBooleanExtra("PARAM_IS_SAME_CITY", false);
        }

        // Normalises -1 to 128 for both paths, so right after initData poiType holds a real
        // category.
        if (poiType == -1)
            poiType = 128;
        // Must follow the parsing above, since it stores this bean and its city id as the page
        // cache.
        setCurrentPageData();
    }


    /**
     * Builds the map first, because the panel, toolbar and nav bar all come from or attach to
     * mapView. Each of the later steps assumes initMapView has already set that field.
     */
    private void initViews() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 3) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 3).accessFunc(3, new Object[0], this);
            return;
        }

        initMapView();
        initPanel();
        initToolBar();
        initNavBar();
    }

    /*地图初始化*/
    private void initMapView() {

        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 4) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 4).accessFunc(4, new Object[0], this);
            return;
        }

        // The map view is created in code and added to this container rather than declared in the
        // layout.
        FrameLayout mapContainerView = (FrameLayout) findViewById(1007157482);
        /*地图配置参数*/
        CGoogleMapProps googleMapProps = new CGoogleMapProps();
        // The first camera sits on the hotel at zoom 14, within the allowed range of 3 to 20.
        googleMapProps.setInitalLat(latitude);
        googleMapProps.setInitalLng(longitude);
        googleMapProps.setInitalZoomLevel(14);
        googleMapProps.setMaxZoomLevel(20);
        googleMapProps.setMinZoomLevel(3);
        googleMapProps.setBizType("hotel");

        mapView = new CGoogleMapView(OverseaHotelDetailMapActivityV2.this, googleMapProps);
        // Registers this activity, so onMapLoaded fires once the map is ready and starts the first
        // refresh.
        mapView.setMapLoadedCallbackListener(this);

        // Resets the shared static zoom before this map starts reporting zoom changes.
        HotelMapUtils.currentZoom = 0;
        // 监听地图缩放
        mapView.setZoomChangeListener(new OnGMapZoomChangeListener() {
            @Override
            public void gMapZoomChange(double zoomLevel) {
                if (ASMUtils.getInterface("78fa405bb179248b38222d39a2f95147", 1) != null) {
                    ASMUtils.getInterface("78fa405bb179248b38222d39a2f95147", 1).accessFunc(1, new Object[]{new Double(zoomLevel)}, this);
                    return;
                }

                // Forwards only real changes. lastZoomLevel starts at 0.0, so reports of 14.0,
                // 14.0 and 15.0 call onZoomChanged twice, for 14.0 and then for 15.0.
                if (zoomLevel != lastZoomLevel) {

                    lastZoomLevel = zoomLevel;

                    // The map reports zoom as a double, but HotelMapUtils takes a float.
                    HotelMapUtils.onZoomChanged(true, (float) zoomLevel);
                }
            }
        });
        // Fills the whole container so the panel and bars overlay the map.
        mapContainerView.addView(mapView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    }

    /**
     * Last zoom seen by the listener in initMapView; used only to skip repeated values.
     */
    private double lastZoomLevel;

    /**
     * Uses the nav bar that the map view provides; if it returns null, no back button or choice
     * setup happens.
     */
    private void initNavBar() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 5) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 5).accessFunc(5, new Object[0], this);
            return;
        }

        navBarView = mapView.getMapNavBarView();

        if (navBarView != null) {
            navBarView.setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("26a0071ba21aad84882712fee5eda026", 1) != null) {
                        ASMUtils.getInterface("26a0071ba21aad84882712fee5eda026", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }

                    // Back simply closes this screen.
                    finish();
                }
            });
            navBarView.hideNavBarChoice();
        }

    }

    /**
     * 初始化 Toolbar
     */
    private void initToolBar() {

        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 6) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 6).accessFunc(6, new Object[0], this);
            return;
        }

        // 将MapView中的MapToolBarView引用取出
        toolBarView = mapView.getMapToolBarView();

        if (toolBarView != null) {
            // initPanel sets the same header text; setting it here keeps the header the same
            // whichever call takes effect last.
            mapView.setPanelHeadText("发现周边");
            // Created only when a toolbar exists; onDestroy removes it only if it is non-null.
            mapLocation = new CMapLocation(mapView);
            // 设置定位按钮
            toolBarView.setLocationButton(mapLocation);

            // 设置Toolbar item 列表
            toolBarView.setToolBarDateList(buildToolBarItems());

            // 设置Toolbar点击监听
            toolBarView.setToolBarSelectListener(new CtripMapToolBarView.OnToolbarSelectListener() {

                @Override
                public void toolBarItemSelect(CtripMapToolBarView.ToolBarItemParams itemParams) {
                    if (ASMUtils.getInterface("26986e5da64b32ae2b253d8b95d6eab1", 1) != null) {
                        ASMUtils.getInterface("26986e5da64b32ae2b253d8b95d6eab1", 1).accessFunc(1, new Object[]{itemParams}, this);
                        return;
                    }


                    // Taps without an item type are ignored.
                    if (itemParams == null || itemParams.mItemType == null) {
                        return;
                    }

                    // The navigation item logs its own code and then uses the same start-to-hotel
                    // route as the hotel bubble.
                    if (itemParams.mItemType == CtripMapToolBarView.ToolBarItemType.NAVIGATION) {
                        HotelActionLogUtil.logCode("c_route");
                        startNavigation();
                    } else if (itemParams.mItemType == CtripMapToolBarView.ToolBarItemType.INQUIRE_CARD) {
                        // The URL comes from the data bound in initPanel, which runs before this
                        // listener can fire because initViews calls initPanel first.
                        String askRoadUrl = askRoadHolder.createAskRoadUrl();
                        HotelActionLogUtil.logCode("c_hoteldetail_roadcard");
                        CtripH5Manager.openUrl(OverseaHotelDetailMapActivityV2.this, askRoadUrl, "");
                    }
                }
            });
            // On each camera move it checks whether the hotel is still on screen. If it is not, a
            // custom "酒店" button appears that brings the camera back to the hotel; once the hotel
            // is visible again, the button is removed.
            mapView.setCenterChangeListener(new OnGMapCenterChangeListener() {

                @Override
                public void gMapCenterChange(CtripMapLatLng centerCtripLatLng) {
                    if (ASMUtils.getInterface("ffccc058710f40e860ca68cd0184eb5d", 1) != null) {
                        ASMUtils.getInterface("ffccc058710f40e860ca68cd0184eb5d", 1).accessFunc(1, new Object[]{centerCtripLatLng}, this);
                        return;
                    }


                    if (null != toolBarView) {
                        // Rebuilt from the fields on every move, so it always reflects the current
                        // hotel position.
                        CtripMapLatLng poiCtripMapLatLng = new CtripMapLatLng();
                        poiCtripMapLatLng.setLatitude(latitude);
                        poiCtripMapLatLng.setLongitude(longitude);
                        poiCtripMapLatLng.setCoordinateType(GeoType.WGS84);
                        if (null != mapView) {

                            // The answer arrives through a callback, so the toolbar is checked
                            // again inside it.
                            mapView.isPointInScreen(poiCtripMapLatLng, new OnPointInScreenResultListener() {
                                @Override
                                public void onResult(boolean isInScreen) {
                                    if (ASMUtils.getInterface("97418579f36b7cec906e997f355021c4", 1) != null) {
                                        ASMUtils.getInterface("97418579f36b7cec906e997f355021c4", 1).accessFunc(1, new Object[]{new Byte(isInScreen ? (byte) 1 : (byte) 0)}, this);
                                        return;
                                    }


                                    if (null != toolBarView) {
                                        if (!isInScreen) {

                                            toolBarView.enableCustomBtn(new IToolbarBtnController.CustomBtnConfigProvider() {
                                                @Override
                                                public Bitmap getBtnIcon() {
                                                    if (ASMUtils.getInterface("866def6cc6b00d5bf789dea52f560a41", 1) != null)
                                                        return (Bitmap) ASMUtils.getInterface("866def6cc6b00d5bf789dea52f560a41", 1).accessFunc(1, new Object[]{}, this);

                                                    // The icon bitmap is decoded each time the toolbar
                                                    // asks for it.
                                                    return BitmapFactory.decodeResource(getResources(),
                                                            906101264);
                                                }

                                                @Override
                                                public String getBtnDes() {
                                                    if (ASMUtils.getInterface("866def6cc6b00d5bf789dea52f560a41", 2) != null)
                                                        return (String) ASMUtils.getInterface("866def6cc6b00d5bf789dea52f560a41", 2).accessFunc(2, new Object[]{}, this);

                                                    return "酒店";
                                                }
                                            }, new IToolbarBtnController.OnCustomBtnClickListener() {
                                                @Override
                                                public void onClick() {
                                                    if (ASMUtils.getInterface("f1b5f273e01403f6a8fbcfc60d199c5a", 1) != null) {
                                                        ASMUtils.getInterface("f1b5f273e01403f6a8fbcfc60d199c5a", 1).accessFunc(1, new Object[]{}, this);
                                                        return;
                                                    }

                                                    // Passes no zoom, so the camera recentres on the
                                                    // hotel and keeps the user's current zoom.
                                                    moveCamera(latitude, longitude, null);
                                                    // Hides the button right after the move instead of
                                                    // waiting for the next visibility check.
                                                    toolBarView.disableCustomBtn();
                                                }
                                            });
                                        } else {
                                            toolBarView.disableCustomBtn();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            });

        }
    }

    /**
     * Routes from the bean's start point to the hotel address. It passes the hotel position twice,
     * once from the plain latitude and longitude strings and once from the Google pair, each built
     * longitude first as the constructor is called here.
     */
    private void startNavigation() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 7) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 7).accessFunc(7, new Object[0], this);
            return;
        }

        HotelNavigationHelper.INSTANCE.startNavigation(OverseaHotelDetailMapActivityV2.this, true, poiCacheBean.startPointName,
                poiCacheBean.mStartCoordModel, poiCacheBean.hotelAddress,
                new CTCoordinate2D(StringUtil.toDouble(poiCacheBean.longitude), StringUtil.toDouble(poiCacheBean.latitude)),
                new CTCoordinate2D(StringUtil.toDouble(poiCacheBean.longitudeGoogle), StringUtil.toDouble(poiCacheBean.latitudeGoogle)));
    }


    /**
     * Toolbar数据构造
     */
    private List<CtripMapToolBarView.ToolBarItemParams> buildToolBarItems() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 8) != null)
            return (List<CtripMapToolBarView.ToolBarItemParams>) ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 8).accessFunc(8, new Object[]{}, this);

        // Builds a one-item list with the ask-road card as item 4.
        List<CtripMapToolBarView.ToolBarItemParams> itemsList = new ArrayList<CtripMapToolBarView.ToolBarItemParams>();
        // 问路卡片
        CtripMapToolBarView.ToolBarItemParams askItem = new CtripMapToolBarView.ToolBarItemParams();
        askItem.mItemId = 4;
        askItem.mItemType = CtripMapToolBarView.ToolBarItemType.INQUIRE_CARD;
        itemsList.add(askItem);
        return itemsList;

    }

    /**
     * 初始化 SlidingPanel
     */
    private void initPanel() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 9) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 9).accessFunc(9, new Object[0], this);
            return;
        }


        if (mapView != null) {
            mapView.setPanelHeadText("发现周边");
            View contentView = LayoutInflater.from(this).inflate(1006829644, null, false);
            View listView = contentView.findViewById(1007157484);

            // A 45 dp panel height, converted to pixels for this device.
            mapView.setPanelHeight(ResoucesUtils.getPixelFromDip(45f));
            mapView.setPanelContentView(contentView);
            // Marks the list as the view that scrolls inside the panel, so drags on it scroll the
            // list.
            mapView.setPanelScrollableView(listView);

            panelView = findViewById(1007157431);

            // selectedMarker is still null here; later selections reach the controller through
            // setSelectedMarker in the marker tap handler.
            panelController = new SlidingPanelController(OverseaHotelDetailMapActivityV2.this, handler, contentView, mapView, this,
                    poiCacheBean, poiType, true, panelView, listView, selectedMarker);
            listController = panelController.getListController();

            // Page type 3, the order-detail case, opens the panel expanded; every other page opens
            // it collapsed.
            if (poiCacheBean.hotelPageType == 3)
                panelController.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            else
                panelController.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

            askRoadHolder.bindData(true, poiCacheBean.hotelName, poiCacheBean.hotelAddress,
                    poiCacheBean.latitude, poiCacheBean.longitude, poiCacheBean.hotelLocalAddress, true);
        }
    }

    /**
     * Starts navigation from the hotel, tagged as a GG coordinate, to the given facility. The
     * facility position is passed twice as the same longitude-first pair parsed from the model's
     * strings.
     */
    public void navigateToFacility(HotelNearbyFacilityInformationViewModel model) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 10) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 10).accessFunc(10, new Object[]{model}, this);
            return;
        }


        BasicCoordinate geoSource = new BasicCoordinate();
        geoSource.coordinateEType = BasicCoordinateTypeEnum.GG;
        geoSource.latitude = poiCacheBean.latitude;
        geoSource.longitude = poiCacheBean.longitude;
        HotelNavigationHelper.INSTANCE.startNavigation(OverseaHotelDetailMapActivityV2.this, true, poiCacheBean.hotelAddress,
                geoSource, model.name,
                new CTCoordinate2D(StringUtil.toDouble(model.longitude), StringUtil.toDouble(model.latitude)),
                new CTCoordinate2D(StringUtil.toDouble(model.longitude), StringUtil.toDouble(model.latitude)));

    }

    /**
     * Rebuilds one category's markers from its facility list. Each non-null entry gets an ICON
     * marker with that category's icon, placed on the map and paired with a bubble that the panel
     * adds to extraMarkerList. The same marker goes into markerList, so list order matches the
     * stored indices.
     */
    private void addMarkers(int poiType, ArrayList<HotelNearbyFacilityInformationViewModel> dataSourceList,
                            ArrayList<CGoogleMarker> markerList, ArrayList<CGoogleMarker> extraMarkerList) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 11) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 11).accessFunc(11, new Object[]{new Integer(poiType), dataSourceList, markerList, extraMarkerList}, this);
            return;
        }


        // Counts only non-null entries, so with [A, null, B] marker A stores index 0 and marker B
        // stores index 1.
        int index = 0;
        // Clearing the lists does not take markers off the map; handleNearbyResult calls
        // clearMarkers first for that.
        markerList.clear();
        extraMarkerList.clear();

        for (HotelNearbyFacilityInformationViewModel subObj : dataSourceList) {
            if (subObj == null)
                continue;

            CtripMapMarkerModel model = new CtripMapMarkerModel();
            model.mType = CtripMapMarkerModel.MarkerType.ICON;
            model.mIconType = HotelMapUtils.getMarkerIconType(poiType);
            model.mIconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT;
            CtripMapLatLng centerCtripLatLng = new CtripMapLatLng();

            // Reads each position through HotelMapUtils.getLatLng and tags it WGS84, as the map
            // expects.
            CtripLatLng clatLng = HotelMapUtils.getLatLng(subObj);
            centerCtripLatLng.setLatLng(clatLng.latitude, clatLng.longitude);

            centerCtripLatLng.setCoordinateType(GeoType.WGS84);
            model.mCoordinate = centerCtripLatLng;
            model.isSelected = false;
            Bundle extraInfo = new Bundle();
            // The panel row this marker stands for; a tap reads it back to scroll and select that
            // row.
            extraInfo.putInt("marker_link_position", index);

            CGoogleMarker actmarker = new CGoogleMarker.MarkerBuilder().setBindedMapView(mapView).setMapMarkerModel(model).setExtraInfo(extraInfo).
                    setMarkerCallback(new CMapMarkerCallback<CGoogleMarker>() {

                        @Override
                        public void onMarkerClick(CMapMarker cMapMarker) {
                            handleMarkerClick((CGoogleMarker) cMapMarker);
                        }

                        @Override
                        public void onMarkerDrag(CMapMarker cMapMarker) {
                            handleMarkerDrag((CGoogleMarker) cMapMarker);
                        }

                        @Override
                        public void onMarkerDragEnd(CMapMarker cMapMarker) {
                            handleMarkerDragEnd((CGoogleMarker) cMapMarker);
                        }

                        @Override
                        public void onMarkerDragStart(CMapMarker cMapMarker) {
                            handleMarkerDragStart((CGoogleMarker) cMapMarker);
                        }

                        // A tap moves the panel to the tapped item. It scrolls to the row, selects
                        // it, expands the panel, removes the hotel's nav bubble, marks this marker
                        // as selected, and hands the selection to the panel.
                        public void handleMarkerClick(CGoogleMarker marker) {
                            if (ASMUtils.getInterface("c3ebbf8f7d5823128fc0f5740edbfca5", 1) != null) {
                                ASMUtils.getInterface("c3ebbf8f7d5823128fc0f5740edbfca5", 1).accessFunc(1, new Object[]{marker}, this);
                                return;
                            }


                            if (marker != null) {
                                Bundle extraBundle = marker.getExtraInfo();
                                if (extraBundle != null) {
                                    // Bundle.getInt returns 0 when the key is absent, which would
                                    // select the first row.
                                    int index = extraBundle.getInt("marker_link_position");
                                    selectedIndex = index;
                                    // 定位到这一个小图表
                                    panelController.scrollToItem(index);
                                    panelController.selectItem(index);

                                    panelController.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

                                    // The hotel bubble is removed here, not just hidden, so a
                                    // facility bubble is not covered by it.
                                    if (navBubbleMarker != null && navBubbleMarker.isShowing()) {
                                        navBubbleMarker.remove();
                                    }

                                    if (marker != null) {
                                        // selectMarker runs before setSelectedMarker so the panel
                                        // receives the newly selected marker, not the previous
                                        // one.
                                        selectMarker(marker);
                                    }
                                    if (panelController != null) {
                                        panelController.setSelectedMarker(selectedMarker);
                                    }
                                }
                            }
                        }

                        // Drag events need no handling, since nothing is done beyond the dispatch
                        // check.
                        public void handleMarkerDrag(CGoogleMarker marker) {
                            // empty
                            if (ASMUtils.getInterface("c3ebbf8f7d5823128fc0f5740edbfca5", 2) != null) {
                                ASMUtils.getInterface("c3ebbf8f7d5823128fc0f5740edbfca5", 2).accessFunc(2, new Object[]{marker}, this);
                                return;
                            }

                        }


                        public void handleMarkerDragEnd(CGoogleMarker marker) {
                            // empty
                            if (ASMUtils.getInterface("c3ebbf8f7d5823128fc0f5740edbfca5", 3) != null) {
                                ASMUtils.getInterface("c3ebbf8f7d5823128fc0f5740edbfca5", 3).accessFunc(3, new Object[]{marker}, this);
                                return;
                            }

                        }

                        public void handleMarkerDragStart(CGoogleMarker marker) {
                            // empty
                            if (ASMUtils.getInterface("c3ebbf8f7d5823128fc0f5740edbfca5", 4) != null) {
                                ASMUtils.getInterface("c3ebbf8f7d5823128fc0f5740edbfca5", 4).accessFunc(4, new Object[]{marker}, this);
                                return;
                            }

                        }

                    }).build();
            // The marker is put on the map before the panel attaches its bubble to it.
            actmarker.add();
            // The panel builds the bubble for this facility and appends it to the extra list,
            // which clearMarkers later uses to hide bubbles.
            panelController.addMarkerBubble(actmarker, poiType, subObj, extraMarkerList);

            markerList.add(actmarker);

            index++;
        }
    }

    /**
     * 清除已选中的marker
     */
    private void clearSelectedMarker() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 12) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 12).accessFunc(12, new Object[0], this);
            return;
        }


        if (selectedMarker != null) {
            if (selectedMarker.getBubble() != null && selectedMarker.getBubble().isShowing()) {
                CGoogleMarker bubble = (CGoogleMarker) selectedMarker.getBubble();
                bubble.remove();
            }
            selectedMarker.updateSelectedStatus(false);
            selectedMarker = null;
        }
    }

    /**
     * 选中marker
     */
    private void selectMarker(final CGoogleMarker marker) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 13) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 13).accessFunc(13, new Object[]{marker}, this);
            return;
        }


        clearSelectedMarker();

        CGoogleMarker bubble = (CGoogleMarker) marker.getBubble();
        // A bubble that is not showing is set on the marker again before showBubble is called.
        if (bubble != null && !bubble.isShowing()) {
            marker.setBubble(bubble);
        }
        marker.updateSelectedStatus(true);
        marker.showBubble();
        selectedMarker = marker;

    }

    // 关闭默认的点击
    private void disableInfoWindow() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 14) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 14).accessFunc(14, new Object[0], this);
            return;
        }


        if (mapView != null) {
            mapView.disableGooglePOIInfoWindow();
        }
    }

    /**
     * Shows a one-button dialog with this activity as its callback. The tag is passed both to the
     * builder constructor and to setTag, and it comes back in onSingleBtnClick.
     */
    protected void showSingleDialog(String tag, String dialogTitle, String dialogContent, String singleTxt, boolean spaceable, boolean backable) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 15) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 15).accessFunc(15, new Object[]{tag, dialogTitle, dialogContent, singleTxt, new Byte(spaceable ? (byte) 1 : (byte) 0), new Byte(backable ? (byte) 1 : (byte) 0)}, this);
            return;
        }


        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, tag);
        builder.setDialogContext(dialogContent);
        builder.setTag(tag);
        builder.setDialogTitle(dialogTitle);
        builder.setBackable(backable);
        builder.setSpaceable(spaceable);
        builder.setSingleText(singleTxt);
        CtripDialogExchangeModel dialogExchangeModel = builder.creat();
        CtripDialogManager.showDialogFragment(getSupportFragmentManager(), dialogExchangeModel, null, this);
    }

    /**
     * Appends the hotel to poiItems only when its coordinates pass CTLocationUtil.isValidLocation;
     * otherwise the list stays as it was.
     */
    private void addHotelPoi() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 16) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 16).accessFunc(16, new Object[0], this);
            return;
        }


        if (CTLocationUtil.isValidLocation(latitude, longitude)) {
            LatLng centerLatLng = new LatLng(latitude, longitude);
            HotelItemModel itemModel = new HotelItemModel(centerLatLng, hotelName, "");
            // 酒店marker加载
            poiItems.add(itemModel);
        }
    }

    /**
     * First refresh after the map loads. It redraws the hotel marker, zooming out to 12 for
     * category 128 or to 14 otherwise. It then reloads the panel list, picks the panel state and
     * recentres on the hotel.
     */
    private void refreshMap() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 17) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 17).accessFunc(17, new Object[0], this);
            return;
        }


        // Cleared first so repeated refreshes never hold more than the one hotel item.
        poiItems.clear();
        addHotelPoi();
        if (mapView != null) {
            if (poiItems != null && !poiItems.isEmpty()) {
                if (poiType == 128)
                    mapView.setZoomLevel(12);
                else
                    mapView.setZoomLevel(14);
                showHotelMarkers();
            }

            if (poiType != -1) {
                panelController.refreshPoiList();
                // Opened from an intent with category 128, the panel collapses. A URL start or any
                // other category leaves it in the dragging state instead.
                if (!poiCacheBean.isFromUrl && poiType == 128) {
                    panelController.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else {
                    panelController.setPanelState(SlidingUpPanelLayout.PanelState.DRAGGING);
                }
                // Recentres without a zoom, so the level set above is kept.
                moveCamera(latitude, longitude, null);
            }
        }
    }


    @Override
    protected void onDestroy() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 18) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 18).accessFunc(18, new Object[0], this);
            return;
        }


        clearHandlerMessages();
        if (mapView != null)
            mapView.onDestroy();
        if (mapLocation != null)
            mapLocation.remove();
        super.onDestroy();
    }

    private void clearHandlerMessages() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 19) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 19).accessFunc(19, new Object[0], this);
            return;
        }

        // A null token removes every pending message and posted runnable on this handler.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    /**
     * 处理周边结果消息
     */
    private void handleNearbyResult(MapMessagePayload messagePayload) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 20) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 20).accessFunc(20, new Object[]{messagePayload}, this);
            return;
        }


        // clearMarkers also removes the hotel marker, which is why message 6 is sent below to draw
        // it again.
        clearMarkers();
        poiType = messagePayload.poiType;
        listType = messagePayload.listType;

        // Local list that shadows the field; it only decides emptiness and the size used for the
        // max-size flag.
        ArrayList<HotelItemModel> poiItems = new ArrayList<>();
        ArrayList<HotelNearbyFacilityInformationViewModel> filterList = HotelMapUtils.getFacilityList(poiCacheBean, poiType, listType, sortMode);

        for (HotelNearbyFacilityInformationViewModel vm : filterList) {
            if (CTLocationUtil.isValidLocation(vm.latitude, vm.longitude)) {
                LatLng latLng = new LatLng(StringUtil.toDouble(vm.latitude), StringUtil.toDouble(vm.longitude));
                HotelItemModel data = new HotelItemModel(latLng, vm.name, vm.distanceDisplayText);
                // A discount takes precedence over cash return when a facility has both.
                if (vm.hasDiscount) {
                    data = new HotelItemModel(latLng, vm.name, vm.distanceDisplayText, HotelItemModel.HotelState.Discount);
                } else if (vm.hasCashReturn) {
                    data = new HotelItemModel(latLng, vm.name, vm.distanceDisplayText, HotelItemModel.HotelState.CashReturn);
                }
                data.setFacilityId(vm.iD);
                data.setFlag(vm.flag);

                poiItems.add(data);
            }
        }

        if (!HotelUtils.isListEmpty(poiItems)) {
            // Compares the count of facilities with valid positions to mMaxSize: with mMaxSize 20,
            // 20 valid items set the flag and 19 do not.
            panelController.setReachedMaxSize(poiItems.size() == poiCacheBean.mMaxSize);
            // listType is passed as the second argument of loadMarkersByType, which uses it as the
            // list type for the fetch.
            loadMarkersByType(poiType, listType);
            if (listController != null) {
                // The panel gets the full filtered list, including entries without valid
                // coordinates.
                listController.setData(filterList);
                panelController.refreshList();
                panelController.refreshHeader();
            }

            // Hotel additions are fetched once for category 0; once listAdditionResponse is set,
            // later results skip this.
            if (poiType == 0 &&
                    poiCacheBean.listAdditionResponse == null) {
                HotelMapUtils.loadHotelAddition(OverseaHotelDetailMapActivityV2.this, poiCacheBean, new HotelMapUtils.LoadResultCallback() {
                    @Override
                    public void onLoadFinished(boolean success) {
                        if (ASMUtils.getInterface("48cd0d0a4bd4d446087a329dcb0e81f6", 1) != null) {
                            ASMUtils.getInterface("48cd0d0a4bd4d446087a329dcb0e81f6", 1).accessFunc(1, new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this);
                            return;
                        }


                        // On success, message 3 carries category 0 and list type 1, so this method
                        // runs again and redraws hotels with the added data.
                        if (success) {
                            MapMessagePayload payload = new MapMessagePayload();
                            payload.listType = 1;
                            payload.poiType = 0;
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = payload;
                            handler.sendMessage(msg);
                        }
                    }
                });
            }
            // Group mode keeps the current camera; otherwise the camera frames the hotel and every
            // result.
            if (!messagePayload.groupMode) {
                fitRegion(filterList);
            }

            // Removing any pending message 6 first means rapid results redraw the hotel marker
            // only once, 500 ms after the last one.
            handler.removeMessages(6);
            handler.sendEmptyMessageDelayed(6, 500);
        } else {
            // In this branch the list is already known to be empty, so the choice rests on the
            // panel's list state. Any state but 1 just refreshes the list; state 1 hides it, shows
            // the empty view and centres on the hotel.
            if (HotelUtils.isListEmpty(poiItems) && panelController.getListState() != 1) {
                panelController.setReachedMaxSize(false);
                panelController.refreshList();
            } else {
                // 刷新地图
                clearMarkers();
                panelController.setListVisible(false);
                panelController.showEmptyState(poiType);
                // Posted so the camera move runs after the current message. Message 6, queued next
                // with no delay, then draws the hotel marker again.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ASMUtils.getInterface("ec09d3bf5d5eb020d430c23ed268e34f", 1) != null) {
                            ASMUtils.getInterface("ec09d3bf5d5eb020d430c23ed268e34f", 1).accessFunc(1, new Object[]{}, this);
                            return;
                        }

                        showHotelLocation();
                    }
                });
                handler.removeMessages(6);
                handler.sendEmptyMessageDelayed(6, 0);
            }
        }
    }


    /**
     * Resets poiItems to just the hotel when its position is valid, then centres on it at zoom 16,
     * closer than the refreshMap levels.
     */
    private void showHotelLocation() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 21) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 21).accessFunc(21, new Object[0], this);
            return;
        }


        poiItems.clear();
        if (CTLocationUtil.isValidLocation(latitude, longitude)) {
            LatLng centerLatLng = new LatLng(latitude, longitude);
            HotelItemModel itemModel = new HotelItemModel(centerLatLng, hotelName, "", HotelItemModel.HotelState.Normal);
            // 酒店marker加载
            poiItems.add(itemModel);
        }
        moveCamera(latitude, longitude, 16f);
    }

    /**
     * Animates to the point and then applies the zoom only when one is given, so null keeps the
     * current level. The point is built without a coordinate type, unlike the other points in this
     * class.
     */
    private void moveCamera(double latitude, double longitude, @Nullable Float zoom) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 22) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 22).accessFunc(22, new Object[]{new Double(latitude), new Double(longitude), zoom}, this);
            return;
        }


        if (mapView != null) {
            CtripMapLatLng centerLatLng = new CtripMapLatLng();
            centerLatLng.setLatLng(latitude, longitude);
            mapView.animateToCoordinate(centerLatLng);
            if (null != zoom) mapView.setZoomLevel(zoom.floatValue());
        }
    }

    /**
     * 适配区域
     */
    private void fitRegion(ArrayList<HotelNearbyFacilityInformationViewModel> list) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 23) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 23).accessFunc(23, new Object[]{list}, this);
            return;
        }


        List<CtripMapLatLng> nearPoiList = new ArrayList<>();

        if (null != list) {
            for (HotelNearbyFacilityInformationViewModel item : list) {
                if (null != item) {
                    CtripMapLatLng ctripMapLatLng = new CtripMapLatLng();
                    ctripMapLatLng.setLatLng(StringUtil.toDouble(item.latitude), StringUtil.toDouble(item.longitude));
                    ctripMapLatLng.setCoordinateType(GeoType.WGS84);
                    nearPoiList.add(ctripMapLatLng);
                    CtripMapLatLng poiCtripMapLatLng = new CtripMapLatLng();
                    poiCtripMapLatLng.setLatLng(latitude, longitude);
                    poiCtripMapLatLng.setCoordinateType(GeoType.WGS84);
                    nearPoiList.add(poiCtripMapLatLng);
                }
            }
            if (null != mapView) {
                mapView.animateToRegion(nearPoiList);
            }
        }

    }

    /**
     * Builds a marker model of the given kind. A null position falls back to the hotel's own
     * coordinates, and the result is always tagged WGS84.
     */
    private CtripMapMarkerModel createMarkerModel(CtripMapMarkerModel.MarkerType type, CtripMapMarkerModel.MarkerIconType iconType, CtripMapMarkerModel.MarkerIconStyle iconStyle, CtripMapLatLng centerCtripLatLng) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 24) != null)
            return (CtripMapMarkerModel) ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 24).accessFunc(24, new Object[]{type, iconType, iconStyle, centerCtripLatLng}, this);

        CtripMapMarkerModel model = new CtripMapMarkerModel();
        model.mType = type;
        model.mIconType = iconType;
        model.mIconStyle = iconStyle;
        CtripMapLatLng args = new CtripMapLatLng();
        if (centerCtripLatLng != null) {
            args.setLatLng(centerCtripLatLng.getLatitude(), centerCtripLatLng.getLongitude());
        } else {
            args.setLatLng(latitude, longitude);
        }
        args.setCoordinateType(GeoType.WGS84);
        model.mCoordinate = args;

        return model;
    }


    /**
     * Hides only the hotel's navigation bubble, and only if it is showing; message 9 and
     * showHotelMarkers use it.
     */
    public void hideBubble() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 25) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 25).accessFunc(25, new Object[0], this);
            return;
        }


        if (null != navBubbleMarker && navBubbleMarker.isShowing()) {
            navBubbleMarker.hideBubble();
        }

    }

    /**
     * 显示酒店的marker
     */
    private void showHotelMarkers() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 26) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 26).accessFunc(26, new Object[0], this);
            return;
        }


        if (!CTLocationUtil.isValidLocation(latitude, longitude)) {
            return;
        }
        if (poiCacheBean == null) {
            return;
        }

        hideBubble();

        // 设置默认的hotelModel
        CtripMapMarkerModel touchModel = createMarkerModel(CtripMapMarkerModel.MarkerType.ICON, CtripMapMarkerModel.MarkerIconType.POI,
                CtripMapMarkerModel.MarkerIconStyle.DEFAULT, null);
        // 位置为酒店的地址
        hotelMarker = new CGoogleMarker.MarkerBuilder().setBindedMapView(mapView).setMapMarkerModel(touchModel).
                setMarkerCallback(new CMapMarkerCallback<CGoogleMarker>() {

                    @Override
                    public void onMarkerClick(CMapMarker cMapMarker) {
                        handleMarkerClick((CGoogleMarker) cMapMarker);
                    }

                    @Override
                    public void onMarkerDrag(CMapMarker cMapMarker) {
                        handleMarkerDrag((CGoogleMarker) cMapMarker);
                    }

                    @Override
                    public void onMarkerDragEnd(CMapMarker cMapMarker) {
                        handleMarkerDragEnd((CGoogleMarker) cMapMarker);
                    }

                    @Override
                    public void onMarkerDragStart(CMapMarker cMapMarker) {
                        handleMarkerDragStart((CGoogleMarker) cMapMarker);
                    }

                    public void handleMarkerClick(CGoogleMarker marker) {
                        if (ASMUtils.getInterface("2edffe3ff4dea1cdc5a716ebae648860", 1) != null) {
                            ASMUtils.getInterface("2edffe3ff4dea1cdc5a716ebae648860", 1).accessFunc(1, new Object[]{marker}, this);
                            return;
                        }

                    }

                    public void handleMarkerDrag(CGoogleMarker marker) {
                        // empty
                        if (ASMUtils.getInterface("2edffe3ff4dea1cdc5a716ebae648860", 2) != null) {
                            ASMUtils.getInterface("2edffe3ff4dea1cdc5a716ebae648860", 2).accessFunc(2, new Object[]{marker}, this);
                            return;
                        }

                    }


                    public void handleMarkerDragEnd(CGoogleMarker marker) {
                        // empty
                        if (ASMUtils.getInterface("2edffe3ff4dea1cdc5a716ebae648860", 3) != null) {
                            ASMUtils.getInterface("2edffe3ff4dea1cdc5a716ebae648860", 3).accessFunc(3, new Object[]{marker}, this);
                            return;
                        }

                    }

                    public void handleMarkerDragStart(CGoogleMarker marker) {
                        // empty
                        if (ASMUtils.getInterface("2edffe3ff4dea1cdc5a716ebae648860", 4) != null) {
                            ASMUtils.getInterface("2edffe3ff4dea1cdc5a716ebae648860", 4).accessFunc(4, new Object[]{marker}, this);
                            return;
                        }

                    }

                }).build();

        // 设置酒店markerBubble
        CtripMapMarkerModel bubbleModel = new CtripMapMarkerModel();
        // A CARD marker is used as the bubble, with the hotel name as title and a "导航" action
        // button.
        bubbleModel.mType = CtripMapMarkerModel.MarkerType.CARD;
        bubbleModel.mCardType = CtripMapMarkerModel.MarkerCardType.DEFAULT;

        CtripMapLatLng bubbleCtripLatLng = new CtripMapLatLng();
        bubbleCtripLatLng.setLatLng(latitude, longitude);
        bubbleCtripLatLng.setCoordinateType(GeoType.WGS84);
        bubbleModel.mCoordinate = bubbleCtripLatLng;
        bubbleModel.mTitle = poiCacheBean.hotelName;
        // A null or empty address becomes an empty subtitle instead of being passed on.
        bubbleModel.mSubTitle = StringUtil.emptyOrNull(poiCacheBean.hotelAddress) ? "" : poiCacheBean.hotelAddress;
        bubbleModel.mActionBtnTitle = "导航";
        bubbleModel.mActionBtnBgColor = CtripMapMarkerModel.MarkerActionType.ORANGE;

        navBubbleMarker = new CGoogleMarker.MarkerBuilder().setBindedMapView(mapView).setMapMarkerModel(bubbleModel).
                setMarkerCallback(new CMapMarkerCallback<CGoogleMarker>() {

                    @Override
                    public void onMarkerClick(CMapMarker cMapMarker) {
                        handleMarkerClick((CGoogleMarker) cMapMarker);
                    }

                    @Override
                    public void onMarkerDrag(CMapMarker cMapMarker) {
                        handleMarkerDrag((CGoogleMarker) cMapMarker);
                    }

                    @Override
                    public void onMarkerDragEnd(CMapMarker cMapMarker) {
                        handleMarkerDragEnd((CGoogleMarker) cMapMarker);
                    }

                    @Override
                    public void onMarkerDragStart(CMapMarker cMapMarker) {
                        handleMarkerDragStart((CGoogleMarker) cMapMarker);
                    }

                    // A tap anywhere on the card logs the bubble code and starts the same route as
                    // the toolbar navigation item.
                    public void handleMarkerClick(CGoogleMarker marker) {
                        if (ASMUtils.getInterface("743d03d5e8e21c9efb40b4d64733a2bd", 1) != null) {
                            ASMUtils.getInterface("743d03d5e8e21c9efb40b4d64733a2bd", 1).accessFunc(1, new Object[]{marker}, this);
                            return;
                        }


                        // 酒店卡片的打开导航
                        HotelActionLogUtil.logCode("c_htl_dtlmap_nagivationbubble_click");
                        startNavigation();
                    }

                    public void handleMarkerDrag(CGoogleMarker marker) {
                        // empty
                        if (ASMUtils.getInterface("743d03d5e8e21c9efb40b4d64733a2bd", 2) != null) {
                            ASMUtils.getInterface("743d03d5e8e21c9efb40b4d64733a2bd", 2).accessFunc(2, new Object[]{marker}, this);
                            return;
                        }

                    }


                    public void handleMarkerDragEnd(CGoogleMarker marker) {
                        // empty
                        if (ASMUtils.getInterface("743d03d5e8e21c9efb40b4d64733a2bd", 3) != null) {
                            ASMUtils.getInterface("743d03d5e8e21c9efb40b4d64733a2bd", 3).accessFunc(3, new Object[]{marker}, this);
                            return;
                        }

                    }

                    public void handleMarkerDragStart(CGoogleMarker marker) {
                        // empty
                        if (ASMUtils.getInterface("743d03d5e8e21c9efb40b4d64733a2bd", 4) != null) {
                            ASMUtils.getInterface("743d03d5e8e21c9efb40b4d64733a2bd", 4).accessFunc(4, new Object[]{marker}, this);
                            return;
                        }

                    }

                }).build();

        // The bubble is attached before the marker is added and asked to show it, so the card
        // appears together with the icon.
        hotelMarker.setBubble(navBubbleMarker);
        hotelMarker.add();
        hotelMarker.showBubble();

        // The panel keeps both references so it can hide or restore the hotel card when its own
        // selection changes.
        panelController.setBubbleMarker(navBubbleMarker);
        panelController.setHotelMarker(hotelMarker);


    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 27) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 27).accessFunc(27, new Object[]{v}, this);
            return;
        }


    }

    @Override
    public void onPositiveBtnClick(String tag) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 28) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 28).accessFunc(28, new Object[]{tag}, this);
            return;
        }


    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 29) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 29).accessFunc(29, new Object[]{tag}, this);
            return;
        }


    }


    @Override
    public void onSingleBtnClick(String tag) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 30) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 30).accessFunc(30, new Object[]{tag}, this);
            return;
        }


    }

    /**
     * Loads one category's facilities and redraws its markers through addMarkers with that
     * category's two lists. A null or empty fetch returns early and leaves the previous lists
     * untouched. Categories other than 0, 1, 2, 16 and 128 do nothing.
     */
    public void loadMarkersByType(int poiType, int itemIndex) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 31) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 31).accessFunc(31, new Object[]{new Integer(poiType), new Integer(itemIndex)}, this);
            return;
        }


        // itemIndex is passed where getFacilityList takes the list type, together with the current
        // sortMode.
        ArrayList<HotelNearbyFacilityInformationViewModel> dataSourceList = HotelMapUtils.getFacilityList(poiCacheBean, poiType, itemIndex, sortMode);
        if (HotelUtils.isListEmpty(dataSourceList)) {

            return;
        }

        switch (poiType) {
            case 0:
                addMarkers(poiType, dataSourceList, markerListType0, extraMarkerListType0);
                break;
            case 1:
                addMarkers(poiType, dataSourceList, markerListType1, extraMarkerListType1);
                break;
            case 2:
                addMarkers(poiType, dataSourceList, markerListType2, extraMarkerListType2);
                break;
            case 16:
                addMarkers(poiType, dataSourceList, markerListType16, extraMarkerListType16);
                break;
            case 128:
                addMarkers(poiType, dataSourceList, markerListType128, extraMarkerListType128);
                break;
        }

    }

    @Override
    public ArrayList<CBaiduMarker> getBaiduMarkers() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 33) != null) {
            return (ArrayList<CBaiduMarker>) ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 33).accessFunc(33, new Object[0], this);
        }


        return null;
    }

    @Override
    public ArrayList<CGoogleMarker> getCurrentMarkers() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 34) != null) {
            return (ArrayList<CGoogleMarker>) ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 34).accessFunc(34, new Object[0], this);
        }


        switch (poiType) {
            case 0:
                return markerListType0;
            case 1:
                return markerListType1;
            case 2:
                return markerListType2;
            case 16:
                return markerListType16;
            case 128:
                return markerListType128;
            default:
                return null;
        }
    }

    /**
     * Takes facility and hotel markers off the map. It first hides the bubbles in the extra list
     * for markerType, then clears the map, hides the hotel card and removes the hotel icon. The
     * marker lists keep their entries; addMarkers clears them on its next run.
     */
    public void clearMarkers() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 36) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 36).accessFunc(36, new Object[0], this);
            return;
        }


        if (mapView != null) {
            ArrayList<CGoogleMarker> markerList = getExtraMarkers();
            if (!HotelUtils.isListEmpty(markerList)) {
                for (CGoogleMarker marker : markerList) {
                    if (marker != null && marker.isShowing())
                        marker.hideBubble();
                }
            }
            mapView.clearMarker();

            if (navBubbleMarker != null && navBubbleMarker.isShowing()) {
                navBubbleMarker.hideBubble();
            }
            if (hotelMarker != null) {
                hotelMarker.remove();
            }
        }
    }


    /**
     * Chooses by markerType, so it returns null until the panel has called setMarkerType with one
     * of the known categories.
     */
    public ArrayList<CGoogleMarker> getExtraMarkers() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 37) != null) {
            return (ArrayList<CGoogleMarker>) ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 37).accessFunc(37, new Object[0], this);
        }


        switch (markerType) {
            case 0:
                return extraMarkerListType0;
            case 1:
                return extraMarkerListType1;
            case 2:
                return extraMarkerListType2;
            case 16:
                return extraMarkerListType16;
            case 128:
                return extraMarkerListType128;
            default:
                return null;
        }
    }


    @Override
    public void moveToLocation(CtripLatLng axis) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 43) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 43).accessFunc(43, new Object[]{axis}, this);
            return;
        }


        moveCamera(axis.latitude, axis.longitude, null);
    }

    @Override
    public void setPoiType(int poiType) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 46) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 46).accessFunc(46, new Object[]{new Integer(poiType)}, this);
            return;
        }


        this.poiType = poiType;
    }

    @Override
    public void setMarkerType(int markerType) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 47) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 47).accessFunc(47, new Object[]{new Integer(markerType)}, this);
            return;
        }


        this.markerType = markerType;
    }

    @Override
    public void onItemSelected(int index) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 48) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 48).accessFunc(48, new Object[]{new Integer(index)}, this);
            return;
        }


    }

    @Override
    public void onItemExposed(int index) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 49) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 49).accessFunc(49, new Object[]{new Integer(index)}, this);
            return;
        }


    }

    @Override
    public void onItemNavigate(int index) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 50) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 50).accessFunc(50, new Object[]{new Integer(index)}, this);
            return;
        }


    }

    @Override
    public void setSortMode(String sortmode) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 51) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 51).accessFunc(51, new Object[]{sortmode}, this);
            return;
        }


        this.sortMode = sortmode;
    }

    @Override
    public void setSelectedIndex(int index) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 52) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 52).accessFunc(52, new Object[]{new Integer(index)}, this);
            return;
        }


        this.selectedIndex = index;
    }

    @Override
    public void setSelectedMarker(CGoogleMarker marker) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 53) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 53).accessFunc(53, new Object[]{marker}, this);
            return;
        }


        this.selectedMarker = marker;
    }

    @Override
    public void openHotelDetail(int position) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 54) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 54).accessFunc(54, new Object[]{new Integer(position)}, this);
            return;
        }


        ArrayList<HotelNearbyFacilityInformationViewModel> dataSourcelist = HotelMapUtils.getFacilityList(poiCacheBean, poiType, listType, sortMode);
        if (dataSourcelist == null || dataSourcelist.isEmpty() || position < 0 || position >= dataSourcelist.size()) return;

        HotelNearbyFacilityInformationViewModel model = dataSourcelist.get(position);
        if (poiType == 0 && model != null) {
            SharedUtils.MapExtraParameter mapExtraParameter = new SharedUtils.MapExtraParameter();
            String checkInDate = poiCacheBean.checkInDate;
            String checkOutDate = poiCacheBean.checkOutDate;
            // If either date is missing, both are replaced: check-in becomes the current hotel
            // date for the row's city and check-out the day after, so a current date of the 5th
            // gives the 5th and the 6th.
            if (StringUtil.emptyOrNull(checkInDate) || StringUtil.emptyOrNull(checkOutDate)) {
                Calendar cal = HotelCacheableDB.instance().getCurrentDateForHotel(model.poiHotel.hotelBasicInfo.cityID, "", "");
                checkInDate = DateUtil.getCalendarStrBySimpleDateFormat(cal, 6);
                Calendar currentCal = DateUtil.calculateCalendar(cal, Calendar.DAY_OF_MONTH, 1);
                checkOutDate = DateUtil.getCalendarStrBySimpleDateFormat(currentCal, 6);
            }
            int hotelId = model.poiHotel.hotelBasicInfo.hotelID;
            mapExtraParameter.roomFilterRoot = poiCacheBean.hotelDetailPageRoomFilter;

            // 日志：地图页跳转酒店详情页
            HotelActionLogUtil.logCode("c_map_hoteltodetail");

            SharedUtils.sendHotelDetailService(OverseaHotelDetailMapActivityV2.this, null, true, hotelId, checkInDate, checkOutDate,
                    1, model.poiHotel.hotelBasicInfo.hotelDataType, poiCacheBean.isTodayBeforeDawn,
                    true, 0, false,
                    poiCacheBean.mIsFromInn, poiCacheBean.mSourceTag, 0, model.poiHotel.isHotelNoPrice,
                    HotelListUtils.getStartPriceRoomInfo(model.poiHotel),
                    model.poiHotel.minPriceRoomTraceInfo, model.poiHotel.minPriceRoomTraceInfo2,
                    model.poiHotel.hotelAddInfo, model.poiHotel.nearbyPoi,
                    null, poiCacheBean.isOnPeacockVersion, mapExtraParameter);
        }

    }

    @Override
    public void onMapLoaded() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 55) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 55).accessFunc(55, new Object[0], this);
            return;
        }

        if (handler != null) handler.sendEmptyMessageDelayed(1, 0L);
    }

    /**
     * Makes poiCacheBean the base activity's page cache. Both names refer to the same object, so
     * later changes to the bean are seen through mPageCacheBean.
     */
    public void setCurrentPageData() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 56) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 56).accessFunc(56, new Object[0], this);
            return;
        }

        mPageCacheBean = poiCacheBean;
        mPageCacheBean.setCityId(poiCacheBean.cityId);
    }

    /**
     * Re-runs the base class's date update for the bean's city and oversea flag; nothing happens
     * without a bean.
     */
    public void sendServiceWhenGlobalDateChange() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 57) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 57).accessFunc(57, new Object[0], this);
            return;
        }

        if (poiCacheBean != null) {
            updateCheckDate(poiCacheBean.getCityId(), poiCacheBean.isOverseaHotel());
        }
    }

    @Override
    public void drawRoute(CtripLatLng from, CtripLatLng to, boolean isWalking) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 58) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 58).accessFunc(58, new Object[]{from, to, new Byte(isWalking ? (byte) 1 : (byte) 0)}, this);
            return;
        }

    }

    @Override
    public CtripLatLng getFacilityLatLng(HotelNearbyFacilityInformationViewModel model) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 59) != null) {
            return (CtripLatLng) ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 59).accessFunc(59, new Object[]{model}, this);
        }

        return null;
    }

    @Override
    public void setSelectedBaiduMarker(CBaiduMarker marker) {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 60) != null) {
            ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 60).accessFunc(60, new Object[]{marker}, this);
            return;
        }

    }

    /**
     * Page id used for cookies on this screen.
     */
    protected String getCookiePageID() {
        if (ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 61) != null) {
            return (String) ASMUtils.getInterface("16d8de80c5f00aacf519aa0e56352ff9", 61).accessFunc(61, new Object[0], this);
        }

        return "detailmap";
    }


    /**
     * Static and holding only a weak reference, so queued or delayed messages do not keep a
     * finished activity alive. It is built in initData during onCreate, so it runs on the main
     * thread's looper.
     */
    private static class ActivityHandler extends Handler {

        WeakReference<OverseaHotelDetailMapActivityV2> activityRef;

        public ActivityHandler(WeakReference<OverseaHotelDetailMapActivityV2> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("eb349e68e86c532c4e1fc55f8dc42acc", 1) != null) {
                ASMUtils.getInterface("eb349e68e86c532c4e1fc55f8dc42acc", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }

            // A message that arrives after the activity is gone is dropped.
            if (activityRef == null || activityRef.get() == null) return;

            // Cast for every message, so any message sent here must carry a MapMessagePayload or
            // nothing; messages 1 and 6 are sent empty and give null.
            MapMessagePayload payload = (MapMessagePayload) msg.obj;
            OverseaHotelDetailMapActivityV2 activity = activityRef.get();
            switch (msg.what) {
                // Sent by onMapLoaded: turns off the default place pop-ups, then does the first
                // refresh.
                case 1:
                    activity.disableInfoWindow();
                    activity.refreshMap();
                    break;
                // Messages 2 and 3 take the same path; 3 is the one this class posts after hotel
                // additions load.
                case 2:
                    activity.handleNearbyResult(payload);
                    break;
                case 3:
                    activity.handleNearbyResult(payload);
                    break;
                // Redraws the hotel marker after handleNearbyResult has cleared the map.
                case 6:
                    activity.showHotelMarkers();
                    break;
                // Shows the no-result notice; its tag comes back through onSingleBtnClick.
                case 7:
                    activity.showSingleDialog("hotel_query_no_reuslt_dilaog", "提示信息",
                            activity.getString(906625332), "", false, true);
                    break;
                // Messages 8 and 10 are consumed with no action.
                case 8:
                case 10:
                    break;
                // Hides only the hotel card bubble, leaving facility bubbles as they are.
                case 9:
                    activity.hideBubble();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

}

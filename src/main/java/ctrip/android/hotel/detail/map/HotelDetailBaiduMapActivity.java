/*
 * Shows one hotel on a Baidu map, with a sliding panel that lists nearby facilities by category
 * and a route to the hotel. onCreate first builds a HotelMapPoiCacheBean from the route URI, the
 * view data or the intent extras, and resolves the hotel coordinate. Only then does it set up the
 * panel, map, chat entrance and toolbar, which all read that state. The location callback then
 * draws a walking or driving route, or just centres the hotel. The panel talks back through
 * messageHandler and the MapActivityCallback methods, which share the per-category marker and
 * bubble lists with it.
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
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.hotel.common.navigation.HotelNavigationHelper;
import ctrip.android.hotel.detail.cache.HotelDetailCacheManager;
import ctrip.android.hotel.detail.map.util.HotelMapUtils;
import ctrip.android.hotel.detail.map.util.MapParamsHelper;
import ctrip.android.hotel.detail.map.panel.MapPanelController;
import ctrip.android.hotel.detail.map.panel.FacilityListController;
import ctrip.android.hotel.detail.map.panel.MapMessagePayload;
import ctrip.android.hotel.detail.map.panel.MapActivityCallback;
import ctrip.android.hotel.model.model.BasicCoordinate;
import ctrip.android.hotel.model.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.monitor.HotelLogUtil;
import ctrip.android.hotel.monitor.logubt.HotelActionLogUtil;
import ctrip.android.hotel.route.openurl.HotelUrlHandler;
import ctrip.android.hotel.storage.database.HotelDBUtils;
import ctrip.android.hotel.view.UI.list.BaseActivity;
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
import ctrip.android.map.CMapLocation;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapRouterCallback;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripMapNavBarView;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.CtripMapToolBarView;
import ctrip.android.map.IToolbarBtnController;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.baidu.CBaiduMarker;
import ctrip.android.map.baidu.CBaiduRouter;
import ctrip.android.map.google.CGoogleMarker;
import ctrip.android.map.slidingPanel.SlidingUpPanelLayout;
import ctrip.android.map.util.CTMapSlidingPanelConfig;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.business.map.CtripBaiduMapUtil;
import ctrip.business.map.CtripLatLng;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailBaiduMapActivity extends BaseActivity implements MapActivityCallback, CtripHandleDialogFragmentEvent {
    /**
     * Current facility category. The shown code handles 0, 1, 2, 16 and 128, each with its own
     * marker and bubble list. toMarkerIconType maps 128 to traffic icons. 128 is also the fallback
     * when a source passes -1.
     */
    private int poiType = 128;
    /**
     * Category whose bubbles clearNearbyMarkers hides, through getSelectedTypeBubbles. It changes
     * only through setListType. Until then -1 matches no case, so no bubble list is returned.
     */
    private int listType = -1;
    private CBaiduMapView mapView;
    /**
     * Icon for the hotel itself. showHotelMarker builds a new one on each call and links it to
     * cardMarker as its bubble.
     */
    private CBaiduMarker hotelMarker;
    /**
     * Card bubble over the hotel, showing name, address and route text with a navigate button.
     * Clicking it starts external navigation.
     */
    private CBaiduMarker cardMarker;
    /**
     * Marker placed at a route's start point. updateCurrentPosMarker removes the previous one
     * before adding a new one, so at most one is tracked.
     */
    private CBaiduMarker currentPosMarker;
    private CtripMapToolBarView toolBarView;
    private CtripMapNavBarView navBarView;
    private CMapLocation mapLocation;
    private BaiduMap baiduMap;
    private boolean showRoute;
    /**
     * onResume calls CtripBaiduMapUtil.refreshMap only when this is nonzero.
     */
    private int mapRefreshState = 0;
    /**
     * Route mode picked by distance in drawWalkRoute. It is replaced only when it is already
     * non-null and differs from the chosen mode. While it is null, the chosen mode is drawn
     * directly instead.
     */
    private CtripMapRouterModel.RouterType routerType;
    /**
     * Device position converted to Baidu coordinates by the location callback. It is null when
     * locating fails.
     */
    private CtripLatLng currentLatLng;
    private CtripLatLng poiLatLng;
    /**
     * Route start chosen by updateMapRoute: either the passed-in POI or the device position.
     */
    private CtripLatLng startLatLng;
    /**
     * Hotel anchor set by parseHotelLocation. Every branch there assigns it, so it is non-null
     * once initPageData has run.
     */
    private CtripLatLng hotelLatLng;
    /**
     * Copies of the last route endpoints. The nav-bar mode selector reads them to redraw the same
     * route in another mode.
     */
    private CtripLatLng routeOriginLatLng;
    private CtripLatLng routeDestLatLng;
    private boolean showPoiSearch;
    private String searchType = "smart";
    private CBaiduMarker selectedMarker;
    private boolean hasPoiLocation; //whether a POI location was passed in
    /**
     * Set to true only around navBarView.setSelectRouterType inside drawWalkRoute. Any selector
     * callback fired during that call then uses the routerType field instead of its argument.
     */
    private boolean updatingRouterType = false;
    /**
     * Text such as driving or walking distance plus an estimated time, built by
     * buildRouteDescription. It becomes the hotel card's extra info and a selected facility's
     * subtitle. addNearbyMarkers empties it when a new facility set replaces the route.
     */
    private String routeDescription = "";
    private HotelMapPoiCacheBean poiCacheBean;
    private FacilityListController panelAdapter;
    private MapPanelController panelController;
    /**
     * The first non-empty page does not reframe the map, so the initial hotel or route view stays.
     * Every later page calls showNearbyBounds.
     */
    private boolean firstLoad = true;
    /**
     * Position of the tapped facility within the current marker and bubble lists. A hotel marker
     * click uses it to deselect that facility.
     */
    private int selectedIndex = 0;
    /**
     * Category carried by the list-only message (code 4).
     */
    private int targetIndex;
    private View panelContainerView;
    /**
     * markers and their bubbles, one list pair per poiType
     */
    private ArrayList<CBaiduMarker> trafficMarkers = new ArrayList<>();
    private ArrayList<CBaiduMarker> foodMarkers = new ArrayList<>();
    private ArrayList<CBaiduMarker> shoppingMarkers = new ArrayList<>();
    private ArrayList<CBaiduMarker> scenicMarkers = new ArrayList<>();
    private ArrayList<CBaiduMarker> defaultMarkers = new ArrayList<>();
    /**
     * Bubble lists are filled by panelController.addMarkerBubble in the same pass as the marker
     * lists. One index therefore addresses a facility's marker and its bubble, which
     * handleHotelMarkerClick relies on.
     */
    private ArrayList<CBaiduMarker> trafficBubbles = new ArrayList<>();
    private ArrayList<CBaiduMarker> foodBubbles = new ArrayList<>();
    private ArrayList<CBaiduMarker> shoppingBubbles = new ArrayList<>();
    private ArrayList<CBaiduMarker> scenicBubbles = new ArrayList<>();
    private ArrayList<CBaiduMarker> defaultBubbles = new ArrayList<>();
    /**
     * Filled only when the bean is built from intent extras. A non-empty value adds the
     * street-view toolbar item.
     */
    private String streetViewUrl;
    /**
     * Receives panel and map events on the main thread through a weak reference to this activity.
     * Code 1 refreshes the panel. Codes 2 and 3 load a facility page. Code 4 only reframes the
     * map. Code 6 redraws the hotel marker.
     */
    WeakReferenceHandler messageHandler = new WeakReferenceHandler(this, new WeakReferenceHandler.CallBack() {
        @Override
        public void handleMessage(Message msg, Context ctx) {

            // When ASMUtils returns an implementation for this key and index, the call is
            // forwarded to it with the same arguments and the local body is skipped. Every method
            // below opens with the same check under its own index.
            if (ASMUtils.getInterface("67967d836ed8717bb9069dd6faa97b93",1) != null) {
                ASMUtils.getInterface("67967d836ed8717bb9069dd6faa97b93",1).accessFunc(1, new Object[]{msg,ctx}, this);
                return;
            }
            // msg.obj is cast even for codes 1 and 6, which are sent empty. Those cases never read
            // the payload, so a null obj is harmless there.
            HotelDetailBaiduMapActivity detailBaiduMapActivity = (HotelDetailBaiduMapActivity) ctx;
            MapMessagePayload message = (MapMessagePayload) msg.obj;
            switch (msg.what) {

                // Sent once the Baidu map has finished loading.
                case 1:
                    detailBaiduMapActivity.refreshPanel();
                    break;
                // Code 3 is also posted by loadNearbyPois after the list-addition request for
                // category 0 succeeds. That reloads page 1 with the extra data.
                case 2:
                    detailBaiduMapActivity.loadNearbyPois(message.type, message.page);

                    break;
                case 3:
                    detailBaiduMapActivity.loadNearbyPois(message.type, message.page);
                    break;
                // Only moves the camera to fit the page's facilities. Markers and the list are
                // left as they are.
                case 4:
                    targetIndex = message.type;
                    loadNearbyListOnly(message.type, message.page);
                    break;
                // Sent with a delay after a page load cleared the markers, so the hotel marker and
                // card reappear on top.
                case 6:
                    detailBaiduMapActivity.showHotelMarker(0);
                    break;
                default:
                    break;
            }
        }
    });


    /**
     * Asks the panel controller to refresh unless poiType is -1. loadPoiCacheBean replaces -1 with
     * 128, so only setPoiType can bring it back.
     */
    private void refreshPanel() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 1) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 1).accessFunc(1, new Object[]{}, this);
            return;
        }
        if (poiType != -1) {
            panelController.refresh();
        }


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 2) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 2).accessFunc(2, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);

        // The panel opens to 45% of the screen height: for a 2000 px screen, 2000 * 45 / 100 = 900
        // px. The same ratio, 0.45, is the anchor point below.
        int minimalHeight = DeviceUtil.getScreenHeight() * 45 / 100; //默认展开的高度
        CTMapSlidingPanelConfig.HeightConfig heightConfig = new CTMapSlidingPanelConfig.HeightConfig() {
            @Override
            public int getExpandedHeight() {

                if (ASMUtils.getInterface("29114c9a4b3fd6b3a51f8d40aa318c10", 1) != null) {
                    return (int) ASMUtils.getInterface("29114c9a4b3fd6b3a51f8d40aa318c10", 1).accessFunc(1, new Object[]{}, this);
                }
                return minimalHeight;
            }

            @Override
            public boolean ignoreAnchored() {

                if (ASMUtils.getInterface("29114c9a4b3fd6b3a51f8d40aa318c10", 2) != null) {
                    return (boolean) ASMUtils.getInterface("29114c9a4b3fd6b3a51f8d40aa318c10", 2).accessFunc(2, new Object[]{}, this);
                }
                return true;
            }

            @Override
            public float getAnchoredPoint() {

                if (ASMUtils.getInterface("29114c9a4b3fd6b3a51f8d40aa318c10", 3) != null) {
                    return (float) ASMUtils.getInterface("29114c9a4b3fd6b3a51f8d40aa318c10", 3).accessFunc(3, new Object[]{}, this);
                }
                return 0.45f;
            }
        };
        // The same config object serves as both arguments to init.
        CTMapSlidingPanelConfig.init(heightConfig, heightConfig);
        // Runs before setContentView, so the custom style file is already registered when the
        // layout's map view is created.
        initCustomMapStyle();
        setContentView(1006829630);
        // Must precede the view setup below. The sliding panel, map centre and chat entrance all
        // read poiCacheBean and hotelLatLng, which this fills.
        initPageData();
        mapView = (CBaiduMapView) findViewById(R.id.trip_map_view);
        mapView.enableMapCustomStyle(true);
        panelContainerView = findViewById(R.id.map_panel);

        navBarView = mapView.getMapNavBarView();

        toolBarView = mapView.getMapToolBarView();
        baiduMap = mapView.getBaiduMap();
        // The panel is refreshed only once map tiles are ready, through message 1.
        mapView.setMapLoadedCallbackListener(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                if (ASMUtils.getInterface("a50a092ea4149b688fb08107eac2c18a", 1) != null) {
                    ASMUtils.getInterface("a50a092ea4149b688fb08107eac2c18a", 1).accessFunc(1, new Object[]{}, this);
                    return;
                }
                messageHandler.sendEmptyMessage(1);
            }
        });
        // Resets the shared zoom value. The map status listener records new zoom levels into it.
        HotelMapUtils.currentZoom = 0.0F;
        /*monitor the baidu map status change when you slide the map*/
        mapView.getBaiduMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

                if (ASMUtils.getInterface("476a47931b1a8fb913beceee1bb6ad4a", 1) != null) {
                    ASMUtils.getInterface("476a47931b1a8fb913beceee1bb6ad4a", 1).accessFunc(1, new Object[]{mapStatus}, this);
                    return;
                }
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

                if (ASMUtils.getInterface("476a47931b1a8fb913beceee1bb6ad4a", 2) != null) {
                    ASMUtils.getInterface("476a47931b1a8fb913beceee1bb6ad4a", 2).accessFunc(2, new Object[]{mapStatus, i}, this);
                    return;
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

                if (ASMUtils.getInterface("476a47931b1a8fb913beceee1bb6ad4a", 3) != null) {
                    ASMUtils.getInterface("476a47931b1a8fb913beceee1bb6ad4a", 3).accessFunc(3, new Object[]{mapStatus}, this);
                    return;
                }
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                if (ASMUtils.getInterface("476a47931b1a8fb913beceee1bb6ad4a", 4) != null) {
                    ASMUtils.getInterface("476a47931b1a8fb913beceee1bb6ad4a", 4).accessFunc(4, new Object[]{mapStatus}, this);
                    return;
                }


                // Records the zoom only when the reported value is positive.
                if (mapStatus != null && mapStatus.zoom > 0) {
                    HotelMapUtils.updateZoom(false, mapStatus.zoom);
                }


                // Without a hotel anchor or toolbar there is no recentre button to manage.
                if (hotelLatLng == null) {
					return;
				}
                if (toolBarView == null) {
					return;
				}


                // Maps the hotel's coordinate type to a GeoType: GPS becomes WGS84, BAIDU becomes
                // BD09, and anything else becomes GCJ02. Unlike toGeoType, it has no Taiwan
                // special case and no UNKNOWN result.
                GeoType geoType = hotelLatLng.mCTLatLngType == CtripLatLng.CTLatLngType.GPS ? GeoType.WGS84 : hotelLatLng.mCTLatLngType == CtripLatLng.CTLatLngType.BAIDU ? GeoType.BD09 : GeoType.GCJ02;

                CtripMapLatLng latLng = new CtripMapLatLng();
                latLng.setLatitude(hotelLatLng.latitude);
                latLng.setLongitude(hotelLatLng.longitude);
                latLng.setCoordinateType(geoType);

                // After each pan or zoom, a hotel button appears on the toolbar if the hotel is
                // off screen. Tapping it moves back to the hotel and hides itself. When the hotel
                // is visible again, the button is hidden.
                if (mapView != null && mapView.isPointInScreen(latLng) == false) {
                    if (toolBarView != null) {
                        toolBarView.enableCustomBtn(new IToolbarBtnController.CustomBtnConfigProvider() {
                            @Override
                            public Bitmap getBtnIcon() {

                                if (ASMUtils.getInterface("3d635de0640430794baf2d641b7ca252", 1) != null) {
                                    return (Bitmap) ASMUtils.getInterface("3d635de0640430794baf2d641b7ca252", 1).accessFunc(1, new Object[]{}, this);
                                }
                                return BitmapFactory.decodeResource(getResources(), 906101264);
                            }

                            @Override
                            public String getBtnDes() {

                                if (ASMUtils.getInterface("3d635de0640430794baf2d641b7ca252", 2) != null) {
                                    return (String) ASMUtils.getInterface("3d635de0640430794baf2d641b7ca252", 2).accessFunc(2, new Object[]{}, this);
                                }
                                return "酒店";
                            }
                        }, new IToolbarBtnController.OnCustomBtnClickListener() {
                            @Override
                            public void onClick() {

                                if (ASMUtils.getInterface("98f0409f0fd2d836773aed269dc7d814", 1) != null) {
                                    ASMUtils.getInterface("98f0409f0fd2d836773aed269dc7d814", 1).accessFunc(1, new Object[]{}, this);
                                    return;
                                }/*move to the hotel's coordinate position*/
                                moveToCoordinate(hotelLatLng);
                                /*Disable the center button when tapped*/
                                toolBarView.disableCustomBtn();
                            }
                        });
                    }
                } else {
                    if (toolBarView != null) {
                        toolBarView.disableCustomBtn();
                    }
                }
            }
        });
        // On Android M and later, the status bar is made translucent over the nav bar and its text
        // turned dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //状态栏文字颜色改为深色
            CtripStatusBarUtil.setTranslucentForImageView(this, 0, navBarView);
            CtripStatusBarUtil.setLightStatuBar(this);

        }

        // Needs mapView, which is assigned above. It must also run before initMapView and the
        // location flow, because those use panelController.
        initSlidingPanel();
        initMapView();

        MapView.setMapCustomEnable(false);
        initBackButton();
        // poiCacheBean is never null here, because loadPoiCacheBean creates an empty bean as its
        // last fallback.
        initChatEntrance(poiCacheBean.netHotUrl);
        initToolBar();

        // Starts locating. Both the success and the failure callback end in updateMapRoute, which
        // draws the route or centres the hotel.
        startLocating3();
        setCurrentPageData();
    }

    private void initCustomMapStyle() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 3) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 3).accessFunc(3, new Object[]{}, this);
            return;
        }
        // The custom style file is applied only when the hotel utility switch is on.
        if (HotelUtils.isMapCustomStyleSwitchOn()) {
            CBaiduMapView.setCustomMapStyleFile(this, "002_baidu_hotel_smallmap.json");
        }
    }

    private void initMapView() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 4) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 4).accessFunc(4, new Object[]{}, this);
            return;
        }
        // Centres the map on the hotel using the hotel's own coordinate type. Without a hotel
        // coordinate, the map keeps its default start position.
        if (hotelLatLng != null) {

            CtripMapLatLng targetLatLng = new CtripMapLatLng();
            targetLatLng.setLatitude(hotelLatLng.latitude);
            targetLatLng.setLongitude(hotelLatLng.longitude);
            targetLatLng.setCoordinateType(toGeoType(hotelLatLng));

            mapView.initBaiduMapView(targetLatLng);
        }

        //设置比例尺
        mapView.enableMapScaleControl(true);
        mapView.setCompassEnable(false);
        mapView.enableRotate(false);
    }

    private void initSlidingPanel() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 5) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 5).accessFunc(5, new Object[]{}, this);
            return;
        }
        // Inflates the panel content. It also assigns panelScrollView, the field declared further
        // down, so the panel can tell list scrolling from panel dragging.
        View contentView = LayoutInflater.from(this).inflate(1006829694, null, false);
        panelScrollView = contentView.findViewById(R.id.panel_list);
        mapView.setPanelContentView(contentView);
        mapView.setPanelScrollableView(panelScrollView);
        // Collapsed panel height, 45 dp converted to pixels.
        mapView.setPanelHeight(DeviceUtil.getPixelFromDip(45f));
        // The controller gets messageHandler so the panel can post the load, list-only and
        // hotel-marker messages handled above. It also gets this activity as its
        // MapActivityCallback.
        panelController = new MapPanelController(this, messageHandler, contentView, mapView,
                this, poiCacheBean, poiType, false, panelContainerView, panelScrollView);

        // Page type 3 opens with the panel anchored; every other type opens collapsed. The same
        // type switches PageCode to the order-detail map in parseHotelLocation.
        if (poiCacheBean.hotelPageType == 3) {
            panelController.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        } else {
            panelController.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * Adds an instant-message entrance to the nav bar when a chat URL is present. The URL's "bu"
     * query parameter picks the logged code: EBK, SUPTUJ or a generic code. It is also passed to
     * getChatEntranceTitle for the tip text.
     */
    private void initChatEntrance(final String url) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 6) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 6).accessFunc(6, new Object[]{url}, this);
            return;
        }
        if (StringUtil.emptyOrNull(url)) {
			return;
		}
        String businessType = Uri.parse(url).getQueryParameter("bu");
        if ("EBK".equals(businessType)) {
            HotelActionLogUtil.logCode("c_inhtldemap_ebktocim");
        } else if ("SUPTUJ".equals(businessType)) {
            HotelActionLogUtil.logCode("c_inhtldemap_tujiatocim");
        } else {
            HotelActionLogUtil.logCode("c_inland_map_service");
        }
        // The entrance is inflated into the nav bar's back-button container, so it sits beside the
        // back arrow.
        FrameLayout mBackContainer = (FrameLayout) navBarView.findViewById(R.id.layout_map_nav_bar_back);
        View chatEntrance = LayoutInflater.from(this).inflate(1006829637, mBackContainer, false);
        mBackContainer.addView(chatEntrance);
        RelativeLayout navIMEntrance = (RelativeLayout) chatEntrance.findViewById(R.id.rl_nav_im_entrance);
        navIMEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ASMUtils.getInterface("18403c7aef41c854f22eb76e05510693", 1) != null) {
                    ASMUtils.getInterface("18403c7aef41c854f22eb76e05510693", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }/*go to instant message entrance url*/
                HotelLogUtil.traceClickIMEntrace(poiCacheBean.hotelId, "hotel_inland_detailmap");
                HotelUtils.goHotelH5Page(HotelDetailBaiduMapActivity.this, url);
            }
        });
        HotelLogUtil.traceShowIMEntrace(poiCacheBean.hotelId, "hotel_inland_detailmap");
        String groupChatId = (String) CtripURLUtil.getValueMap(Uri.parse(url)).get("groupId");

        ImageView imageView = (ImageView) navIMEntrance.findViewById(R.id.iv_im_avatar);
        TextView textView = (TextView) navIMEntrance.findViewById(R.id.tv_im_tips);
        // With no "bu" value, the avatar and tip are hidden. The title is still set, so the text
        // is ready if the views are shown later.
        if (StringUtil.emptyOrNull(businessType)) {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
        textView.setText(HotelUtils.getChatEntranceTitle(businessType, false));
    }

    private void initBackButton() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 7) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 7).accessFunc(7, new Object[]{}, this);
            return;
        }
        if (navBarView == null) {
            return;
        }
        // The back arrow only finishes this activity.
        navBarView.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ASMUtils.getInterface("bceea98a45d2ef6779a57b67b5aec982", 1) != null) {
                    ASMUtils.getInterface("bceea98a45d2ef6779a57b67b5aec982", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                finish();
            }
        });

    }

    @Override
    protected void onResume() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 8) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 8).accessFunc(8, new Object[]{}, this);
            return;
        }
        super.onResume();
        // Redraws the map only when mapRefreshState has been marked nonzero.
        if (mapRefreshState != 0) {
            CtripBaiduMapUtil.refreshMap(baiduMap);
        }
        if (mapView != null) {
            // Custom style is switched on while resumed and off in onPause and onDestroy. This
            // keeps it tied to the visible lifecycle.
            mapView.enableMapCustomStyle(true);
            mapView.onResume();
        }
        // Runs on every resume, so the notice returns each time the page comes back while the
        // hotel coordinate is missing.
        showInvalidLocationDialog();
    }

    @Override
    protected void onPause() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 9) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 9).accessFunc(9, new Object[]{}, this);
            return;
        }
        super.onPause();
        if (mapView != null) {
            mapView.enableMapCustomStyle(false);
            mapView.onPause();
        }
    }



    /**
     * parse the hotel coordinate from the cache bean
     */
    private void parseHotelLocation() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 10) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 10).accessFunc(10, new Object[]{}, this);
            return;
        }

        // Order-detail pages (type 3) report under a different page code than the default set in
        // initPageData.
        if (poiCacheBean.hotelPageType == 3) {
            PageCode = "hotel_inland_orderdetail_map";
        }
        // Picks the hotel coordinate by priority: valid Baidu fields first, then valid common
        // fields tagged COMMON, then the Google fields. The Google pair is tagged BAIDU for
        // overseas hotels when Baidu oversea support is on, and GPS otherwise. isLegalLocation
        // takes longitude first, while CtripLatLng takes latitude first.
        if (HotelUtil.isLegalLocation(poiCacheBean.longtitudeBaidu, poiCacheBean.latitudeBaidu)) {
            hotelLatLng = new CtripLatLng(StringUtil.toDouble(poiCacheBean.latitudeBaidu), StringUtil.toDouble(poiCacheBean.longtitudeBaidu), CtripLatLng.CTLatLngType.BAIDU);
        } else {

            if (HotelUtil.isLegalLocation(poiCacheBean.longitude, poiCacheBean.latitude)) {
                hotelLatLng = new CtripLatLng(StringUtil.toDouble(poiCacheBean.latitude), StringUtil.toDouble(poiCacheBean.longitude), CtripLatLng.CTLatLngType.COMMON);
            } else {
                if (HotelUtils.getBaiduMapSuppurtOverseaFlag() && HotelUtils.isOverseaLocation(new CTCoordinate2D(StringUtil.toDouble(poiCacheBean.longitudeGoogle), StringUtil.toDouble(poiCacheBean.latitudeGoogle)))) {
                    hotelLatLng = new CtripLatLng(StringUtil.toDouble(poiCacheBean.latitudeGoogle), StringUtil.toDouble(poiCacheBean.longitudeGoogle), CtripLatLng.CTLatLngType.BAIDU);
                } else {
                    hotelLatLng = new CtripLatLng(StringUtil.toDouble(poiCacheBean.latitudeGoogle), StringUtil.toDouble(poiCacheBean.longitudeGoogle), CtripLatLng.CTLatLngType.GPS);
                }
            }
        }

        showPoiSearch = poiCacheBean.isShowPoiSearch;

    }

    private void showInvalidLocationDialog() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 11) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 11).accessFunc(11, new Object[]{}, this);
            return;
        }
        // A single-button dialog that cannot be dismissed by back or by tapping outside. This
        // activity receives its button events.
        if (hotelLatLng == null) {
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE, "invalid_coordinate_dialog");
            builder.setDialogContext(getString(906625331));
            builder.setBackable(false);
            builder.setSpaceable(false);
            builder.setSingleText("知道了");

            CtripDialogManager.showDialogFragment(getSupportFragmentManager(), builder.creat(), null, this);
        }
    }

    private void startLocating3() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 12) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 12).accessFunc(12, new Object[]{}, this);
            return;
        }
        // The listener sends both outcomes to updateMapRoute, so route setup runs even when the
        // device position is unavailable.
        CTLocationManager.getInstance(this).startLocating(15000,
                false, new CTLocationListener() {

                    @Override
                    public void onCoordinateSuccess(CTCoordinate2D d1) {

                        if (ASMUtils.getInterface("8da132cac5265919444d34ffc1ee2a70", 1) != null) {
                            ASMUtils.getInterface("8da132cac5265919444d34ffc1ee2a70", 1).accessFunc(1, new Object[]{d1}, this);
                            return;
                        }
                        // The reported coordinate is treated as Amap-style and converted to Baidu
                        // before it is stored. Route and marker code then tag it BAIDU.
                        currentLatLng = CtripBaiduMapUtil.convertAmapDoubleLatLngToBaidu(d1.latitude, d1.longitude);

                        updateMapRoute();
                    }

                    @Override
                    public void onLocationFail(CTLocation.CTLocationFailType failType) {

                        if (ASMUtils.getInterface("8da132cac5265919444d34ffc1ee2a70", 2) != null) {
                            ASMUtils.getInterface("8da132cac5265919444d34ffc1ee2a70", 2).accessFunc(2, new Object[]{failType}, this);
                            return;
                        }
                        currentLatLng = null;/*no current position available*/
                        updateMapRoute();
                    }
                }, false);
    }

    /**
     * called when the location callback returns
     */
    private void updateMapRoute() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 13) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 13).accessFunc(13, new Object[]{}, this);
            return;
        }/*Draw Route from current position via routerType*/
        // Picks what the route starts from. The sentinel "hotel_map_not_show_route" disables the
        // route. Any other non-empty value is read as "lat|lng", for example "31.23|121.47", which
        // gives a route from that point. Otherwise the device position is used, but only when the
        // cached city matches the hotel's city.
        hasPoiLocation = false;
        if (!StringUtil.emptyOrNull(poiCacheBean.mPoiLocation) && poiCacheBean.mPoiLocation.equals("hotel_map_not_show_route")) {
            showRoute = false;
        } else if (!StringUtil.emptyOrNull(poiCacheBean.mPoiLocation)) {//Draw route between hotel and POI
            String[] mPoiLocations = poiCacheBean.mPoiLocation.split("\\|");
            // A value with fewer than two parts assigns nothing in this branch, so showRoute keeps
            // whatever it held before.
            if (mPoiLocations.length >= 2) {


                poiLatLng = new CtripLatLng(StringUtil.toDouble(mPoiLocations[0]),
                        StringUtil.toDouble(mPoiLocations[1]));
                startLatLng = poiLatLng;
                showRoute = true;
                hasPoiLocation = true;
            }
        } else if (currentLatLng != null) {
            CTCtripCity cachedLocation = CTLocationUtil
                    .getCachedCtripCity();
            if (cachedLocation != null && !HotelUtils.isListEmpty(cachedLocation.CityEntities)
                    && cachedLocation.CityEntities.get(0) != null
                    && StringUtil.toInt(((CTCtripCity.CityEntity) cachedLocation.CityEntities.get(0)).CityID) == poiCacheBean.cityId
                    && CTLocationUtil.isValidLocation(currentLatLng.latitude, currentLatLng.longitude)) {
                showRoute = true;
                startLatLng = currentLatLng;//Route between current position to Hotel
            } else {
                showRoute = false;
            }
        } else {
            showRoute = false;

        }
        // A route is calculated asynchronously from startLatLng to the hotel. Otherwise the mode
        // selector is hidden and the camera moves to the hotel.
        if (showRoute && hotelLatLng != null) {
            drawWalkRoute(startLatLng, hotelLatLng, false);
        } else {
            navBarView.hideNavBarChoice();
            moveToCoordinate(hotelLatLng);/*Zoom to Hotel Location*/
        }

        // Zoom 16 is applied right away. A route drawn later by drawRoute may still reframe the
        // map when it spans.
        setMapZoom(16);/*set the default zoom level*/
        // Shows the location button and the blue current-position dot only when the device is in
        // the hotel's city.
        if (isCurrentCityMatched() == true) {
            toolBarView.setLocationVisibility(true);
            mapLocation.showCurrentLocationMarkOnBaiduMap();/*Show blue circle and point for current position*/
        }
    }

    /**
     * Caches the city check: -1 means not checked yet, 1 means matched and 0 means not matched.
     * The first call decides it for the rest of the page's life.
     */
    private int locationCheckState = -1;

    /**
     * Matches when the first cached city entity's CityID equals poiCacheBean.cityId and
     * currentLatLng is a valid location. Example: a cached CityID of "2" and a cityId of 2 with a
     * valid fix give 1. A null currentLatLng on the first call stores 0 permanently.
     */
    private boolean isCurrentCityMatched() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 14) != null) {
            return (boolean) ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 14).accessFunc(14, new Object[]{}, this);
        }
        if (locationCheckState >= 0) {

            return locationCheckState == 1 ? true : false;
        }

        CTCtripCity cachedLocation = CTLocationUtil.getCachedCtripCity();
        if (cachedLocation != null && poiCacheBean != null && currentLatLng != null && !HotelUtils.isListEmpty(cachedLocation.CityEntities)
                && cachedLocation.CityEntities.get(0) != null
                && StringUtil.toInt(((CTCtripCity.CityEntity) cachedLocation.CityEntities.get(0)).CityID) == poiCacheBean.cityId) {
            if (CTLocationUtil.isValidLocation(currentLatLng.latitude, currentLatLng.longitude)) {
                locationCheckState = 1;
                return true;
            }
        }
        locationCheckState = 0;
        return false;
    }

    /**
     * Draws a finished route of the given mode between two points, replacing any earlier route.
     * Types other than WALKING and DRIVING are ignored. When needSpan is true, the router fits the
     * whole route on screen.
     */
    private void drawRoute(CtripLatLng startPoint, CtripLatLng endPoint, CtripMapRouterModel.RouterType type, final boolean needSpan) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 15) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 15).accessFunc(15, new Object[]{startPoint, endPoint, type, new Byte(needSpan ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (type == CtripMapRouterModel.RouterType.WALKING || type == CtripMapRouterModel.RouterType.DRIVING) {
            mapView.clearRouter();
            CtripMapRouterModel mapRouterModel = new CtripMapRouterModel();
            CtripMapLatLng mapStartLatLng = new CtripMapLatLng();
            mapStartLatLng.setLatLng(startPoint.latitude, startPoint.longitude);
            mapStartLatLng.setCoordinateType(toGeoType(startPoint));
            mapRouterModel.mStartLatLng = mapStartLatLng;

            CtripMapLatLng mapEndLatLng = new CtripMapLatLng();
            mapEndLatLng.setLatLng(endPoint.latitude, endPoint.longitude);
            mapEndLatLng.setCoordinateType(toGeoType(endPoint));
            mapRouterModel.mEndLatLng = mapEndLatLng;
            mapRouterModel.mRouterType = type;
            // Camera animation length for the route, in milliseconds.
            mapRouterModel.mAnimateDuration = 300;/*animate to center it.*/
            mapRouterModel.needSpan = needSpan;

            CBaiduRouter router = new CBaiduRouter.RouterBuilder().setBindedView(mapView).setRouterModel(mapRouterModel).setMapRouterCallback(new CMapRouterCallback<CBaiduRouter>() {
                @Override
                public void onMapRouterCallback(boolean isOnRouterClick, Object router) {

                    onRouterCalculated(isOnRouterClick, (CBaiduRouter) router);
                }

                @Override
                public void onMapRouterClickCallback(Object router) {

                    onRouterClicked((CBaiduRouter) router);
                }

                public void onRouterCalculated(boolean isOnRouterClick, final CBaiduRouter router) {

                    if (ASMUtils.getInterface("edad0c4ded5435f231593690ca130270", 1) != null) {
                        ASMUtils.getInterface("edad0c4ded5435f231593690ca130270", 1).accessFunc(1, new Object[]{new Byte(isOnRouterClick ? (byte) 1 : (byte) 0), router}, this);
                        return;
                    }

                    if (router == null || router.getMapRouterModel() == null) {
                        return;
                    }
                    // Stores the distance text first, so the hotel card rebuilt by showHotelMarker
                    // below picks it up.
                    routeDescription = buildRouteDescription(router.getMapRouterModel());
                    messageHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (ASMUtils.getInterface("a26ad022c54b75c52859eb4461d5ece5", 1) != null) {
                                ASMUtils.getInterface("a26ad022c54b75c52859eb4461d5ece5", 1).accessFunc(1, new Object[]{}, this);
                                return;
                            }
                        }
                    }, 400);
                    // Marks the route's start point, unless that point is exactly the user's own
                    // position in the matched city.
                    updateCurrentPosMarker(startPoint);
                    // Recreates the hotel marker and card, whose extra info now shows the new
                    // routeDescription.
                    showHotelMarker(0);

                    if (selectedMarker != null && selectedMarker.getBubble() != null
                            && selectedMarker.getBubble().mParamsModel != null) {
                        // Traffic (128) bubbles keep their own subtitle. Other categories show the
                        // route text. Hiding and re-showing the bubble makes it redraw with the
                        // new content.
                        if (poiType != 128) {
                            selectedMarker.getBubble().mParamsModel.mSubTitle = routeDescription;
                        }
                        selectedMarker.hideBubble();
                        selectedMarker.showBubble(false);
                    }
                }

                public void onRouterClicked(CBaiduRouter router) {

                    if (ASMUtils.getInterface("edad0c4ded5435f231593690ca130270", 2) != null) {
                        ASMUtils.getInterface("edad0c4ded5435f231593690ca130270", 2).accessFunc(2, new Object[]{router}, this);
                        return;
                    }

                }
            }).build();
            // Draws the route with fixed pixel padding around it, so it stays clear of the screen
            // edges and overlays.
            router.drawWithPadding(true, 100, 180, 100, 100);
        }
    }

    /**
     * Replaces the start-point marker for a route. It is skipped when the start equals the user's
     * own position in the matched city, since the blue location dot already marks it.
     */
    private void updateCurrentPosMarker(CtripLatLng latLng) { /*add current location icon*/


        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 16) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 16).accessFunc(16, new Object[]{latLng}, this);
            return;
        }

        if (isCurrentCityMatched() && currentLatLng != null && currentLatLng.latitude == latLng.latitude && currentLatLng.longitude == latLng.longitude) {
            return;
        }
        if (currentPosMarker != null) {
            currentPosMarker.remove(); //Remove Prev Marker
        }

        CtripMapMarkerModel model = new CtripMapMarkerModel();
        model.mType = CtripMapMarkerModel.MarkerType.ICON;
        model.mIconType = CtripMapMarkerModel.MarkerIconType.CURRENT_POS;
        model.mIconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT;

        CtripMapLatLng coordinate = new CtripMapLatLng();
        coordinate.setLatLng(latLng.latitude, latLng.longitude);
        coordinate.setCoordinateType(toGeoType(latLng));

        model.mCoordinate = coordinate;
        model.isSelected = false;

        currentPosMarker = new CBaiduMarker.MarkerBuilder().setBindedMapView(mapView).setMapMarkerModel(model).build();
        currentPosMarker.add();

    }

    /**
     * Builds the route text from the model's distance and duration, cast down to whole units.
     * DRIVING gives "驾车距离" + formatDistance + "，约" + formatDuration. Any other mode uses "步行距离"
     * with the same parts.
     */
    private String buildRouteDescription(CtripMapRouterModel mapRouterModel) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 17) != null) {
            return (String) ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 17).accessFunc(17, new Object[]{mapRouterModel}, this);
        }
        int distance = (int) mapRouterModel.mDistance;

        int duration = (int) mapRouterModel.mDuration;

        CtripMapRouterModel.RouterType routerType = mapRouterModel.mRouterType;

        StringBuilder sb = new StringBuilder("");
        if (routerType == CtripMapRouterModel.RouterType.DRIVING) {
            sb.append("驾车距离").append(HotelMapUtils.formatDistance(distance)).append("，").append("约").append(HotelMapUtils.formatDuration(duration));

        } else {
            sb.append("步行距离").append(HotelMapUtils.formatDistance(distance)).append("，").append("约").append(HotelMapUtils.formatDuration(duration));

        }
        return sb.toString();
    }

    /**
     * Calculates a walking route only to measure its length. The callback then picks the mode:
     * under 1500 m it draws walking, otherwise driving. Example: 900 m draws walking and 3200 m
     * draws driving. The endpoints are copied so the mode selector can redraw later.
     */
    @Override
    public void drawWalkRoute(CtripLatLng startPoint, CtripLatLng endPoint, final boolean needSpan) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 18) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 18).accessFunc(18, new Object[]{startPoint, endPoint, new Byte(needSpan ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        CtripMapRouterModel mapRouterModel = new CtripMapRouterModel();
        CtripMapLatLng mapStartLatLng = new CtripMapLatLng();
        mapStartLatLng.setLatLng(startPoint.latitude, startPoint.longitude);
        mapStartLatLng.setCoordinateType(toGeoType(startPoint));
        mapRouterModel.mStartLatLng = mapStartLatLng;

        CtripMapLatLng mapEndLatLng = new CtripMapLatLng();
        mapEndLatLng.setLatLng(endPoint.latitude, endPoint.longitude);
        mapEndLatLng.setCoordinateType(toGeoType(endPoint));
        mapRouterModel.mEndLatLng = mapEndLatLng;
        mapRouterModel.mRouterType = CtripMapRouterModel.RouterType.WALKING;


        routeOriginLatLng = new CtripLatLng(startPoint.latitude, startPoint.longitude, startPoint.mCTLatLngType);
        routeDestLatLng = new CtripLatLng(endPoint.latitude, endPoint.longitude, endPoint.mCTLatLngType);

        CBaiduRouter router = new CBaiduRouter.RouterBuilder().setBindedView(mapView).setRouterModel(mapRouterModel).setMapRouterCallback(new CMapRouterCallback<CBaiduRouter>() {
            @Override
            public void onMapRouterCallback(boolean isOnRouterClick, Object router) {

                onRouterCalculated(isOnRouterClick, (CBaiduRouter) router);
            }

            @Override
            public void onMapRouterClickCallback(Object router) {

                onRouterClicked((CBaiduRouter) router);
            }

            // Runs when the walking calculation finishes. The actual drawing happens through
            // drawRoute, because calculate() below does not draw.
            public void onRouterCalculated(boolean isOnRouterClick, CBaiduRouter router) {

                if (ASMUtils.getInterface("32b867630d55168561039372bc4f690d", 1) != null) {
                    ASMUtils.getInterface("32b867630d55168561039372bc4f690d", 1).accessFunc(1, new Object[]{new Byte(isOnRouterClick ? (byte) 1 : (byte) 0), router}, this);
                    return;
                }
                double distance = router.getMapRouterModel().mDistance;
                if (distance < 1500) {/*show walking if distance less than 1500 meters*/
                    if (routerType != null && routerType != CtripMapRouterModel.RouterType.WALKING) {
                        routerType = CtripMapRouterModel.RouterType.WALKING;
                    } else {
                        drawRoute(routeOriginLatLng, routeDestLatLng, CtripMapRouterModel.RouterType.WALKING, needSpan);
                    }
                    // The flag brackets the programmatic selection. Any selector callback raised
                    // meanwhile then uses the field value rather than the passed type.
                    updatingRouterType = true;
                    navBarView.setSelectRouterType(CtripMapRouterModel.RouterType.WALKING);
                    updatingRouterType = false;
                } else {
                    if (routerType != null && routerType != CtripMapRouterModel.RouterType.DRIVING) {
                        routerType = CtripMapRouterModel.RouterType.DRIVING;
                    } else {
                        drawRoute(routeOriginLatLng, routeDestLatLng, CtripMapRouterModel.RouterType.DRIVING, needSpan);
                    }
                    updatingRouterType = true;
                    navBarView.setSelectRouterType(CtripMapRouterModel.RouterType.DRIVING);
                    updatingRouterType = false;
                }

                // Shows the walking and driving selector. Each user choice logs a click code and
                // redraws the saved route in that mode, fitting it on screen.
                navBarView.showNavBarChoices(new CtripMapNavBarView.OnNavBarTypeSelectListener() { /*show the routerType selector list*/
                    @Override
                    public void navBarTypeSelect(CtripMapRouterModel.RouterType routerType) {


                        if (ASMUtils.getInterface("20a72a66c9f599ae185981f3041fa480", 1) != null) {
                            ASMUtils.getInterface("20a72a66c9f599ae185981f3041fa480", 1).accessFunc(1, new Object[]{routerType}, this);
                            return;
                        }
                        // Nothing to redraw until drawWalkRoute has stored both endpoints.
                        if (routeOriginLatLng == null || routeDestLatLng == null || poiCacheBean == null) {
                            return;
                        }

                        if (updatingRouterType) {
                            routerType = HotelDetailBaiduMapActivity.this.routerType;/*use the updated routerType*/
                        }
                        if (routerType == null) {
							return;
						}
                        if (routerType == CtripMapRouterModel.RouterType.DRIVING) {
                            HotelActionLogUtil.logCode("c_draw_drive");
                            drawRoute(routeOriginLatLng, routeDestLatLng, CtripMapRouterModel.RouterType.DRIVING, true);
                        } else {
                            HotelActionLogUtil.logCode("c_draw_walk");
                            drawRoute(routeOriginLatLng, routeDestLatLng, CtripMapRouterModel.RouterType.WALKING, true);
                        }

                    }
                });
            }

            public void onRouterClicked(CBaiduRouter router) {

                if (ASMUtils.getInterface("32b867630d55168561039372bc4f690d", 2) != null) {
                    ASMUtils.getInterface("32b867630d55168561039372bc4f690d", 2).accessFunc(2, new Object[]{router}, this);
                    return;
                }

            }
        }).build();
        // calculate() only computes the route. The result arrives in onRouterCalculated above.
        router.calculate();
    }

    private void initPageData() {


        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 19) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 19).accessFunc(19, new Object[]{}, this);
            return;
        }
        // Default page code; parseHotelLocation may replace it for order-detail pages.
        PageCode = "hotel_inland_detailmap";

        // The bean must exist before parseHotelLocation reads its coordinate fields.
        loadPoiCacheBean();
        parseHotelLocation();
    }

    private void loadPoiCacheBean() {


        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 20) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 20).accessFunc(20, new Object[]{}, this);
            return;
        }
        Uri uri;
        // Takes the bean from the first source that yields one: first the route URI parsed by the
        // cache manager, which also supplies poiType, then mViewData. When both give nothing, a
        // new bean is filled from the intent extras.
        if ((uri = HotelUrlHandler.getUriFormActivity(this)) != null) {
            poiCacheBean = new HotelMapPoiCacheBean();
            poiCacheBean = HotelDetailCacheManager.getInstance().parseCacheBean(uri);
            if (poiCacheBean != null) {
                poiType = poiCacheBean.poiType;
            }
        } else if (mViewData instanceof HotelMapPoiCacheBean) {
            poiCacheBean = (HotelMapPoiCacheBean) mViewData;
        }
        // The extras path also reads the category from PARAM_POI_LOCATION_ANCHOR, defaulting to
        // 128, and the street-view URL.
        if (poiCacheBean == null) {
            poiCacheBean = new HotelMapPoiCacheBean();
            Intent intent = getIntent();
            MapParamsHelper.fillFromExtras(poiCacheBean, intent.getExtras());
            poiType = intent.getIntExtra("PARAM_POI_LOCATION_ANCHOR", 128);
            streetViewUrl = intent.getStringExtra("soso_street_url");
        }
        // -1 means no category was given; it falls back to 128, the traffic category.
        if (poiType == -1) {
            poiType = 128;
        }
    }

    /**
     * Opens navigation from the hotel to a tapped facility. The hotel's common latitude and
     * longitude serve as the start, tagged GD. The facility's parsed coordinate is passed as both
     * destination coordinate arguments.
     */
    public void navigateToFacility(HotelNearbyFacilityInformationViewModel facility) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 21) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 21).accessFunc(21, new Object[]{facility}, this);
            return;
        }


        BasicCoordinate startCoordinate = new BasicCoordinate();
        startCoordinate.coordinateEType = BasicCoordinateTypeEnum.GD;
        startCoordinate.latitude = poiCacheBean.latitude;
        startCoordinate.longitude = poiCacheBean.longitude;
        HotelNavigationHelper.INSTANCE.startNavigation(this, false, poiCacheBean.hotelAddress, startCoordinate, facility.name,
                new CTCoordinate2D(StringUtil.toDouble(facility.longitude), StringUtil.toDouble(facility.latitude)),
                new CTCoordinate2D(StringUtil.toDouble(facility.longitude), StringUtil.toDouble(facility.latitude)));
    }

    /**
     * Loads one page of a category and syncs the map and panel. A non-empty page clears the
     * markers, adds this category's markers and feeds the list adapter. An empty page beyond the
     * first steps the page counter back. An empty first page shows the no-data state and recentres
     * on the hotel.
     */
    private void loadNearbyPois(int poiType, int pageIndex) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 22) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 22).accessFunc(22, new Object[]{poiType, pageIndex}, this);
            return;
        }
        // Makes this the current category, so getPoiTypeMarkers and getPoiTypeBubbles return its
        // lists afterwards.
        this.poiType = poiType;
        ArrayList<HotelNearbyFacilityInformationViewModel> poiCacheList = HotelMapUtils.getFacilityList(poiCacheBean, poiType, pageIndex, searchType);

        if (!HotelUtils.isListEmpty(poiCacheList)) {
            if (!firstLoad) {
                showNearbyBounds(poiCacheList);
            } else {
                firstLoad = false;
            }
            // More pages exist only when this page is exactly full. For example, with mMaxSize 20,
            // a page of 20 items allows another load and a page of 13 ends paging.
            panelController.setHasMore(poiCacheList.size() == poiCacheBean.mMaxSize);
            clearNearbyMarkers();
            refreshMarkersByType(poiType, pageIndex);
            if (panelController.getListController() != null) {
                panelAdapter = panelController.getListController();
                panelAdapter.setData(poiCacheList);
                panelController.notifyDataChanged();
                panelController.onDataLoaded();
            }
            // Re-adds the hotel marker and card 200 ms after the markers were cleared above.
            messageHandler.sendEmptyMessageDelayed(6, 200L);
            // The default category (0) makes the extra list request once, while
            // listAdditionResponse is still null. On success it reloads page 1 through message 3.
            if (poiType == 0 && poiCacheBean.listAdditionResponse == null) {
                HotelMapUtils.requestListAddition(this, poiCacheBean, new HotelMapUtils.LoadResultCallback() {
                    @Override
                    public void onResult(boolean success) {

                        if (ASMUtils.getInterface("e556e1a61728527119861248c761e9c7", 1) != null) {
                            ASMUtils.getInterface("e556e1a61728527119861248c761e9c7", 1).accessFunc(1, new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this);
                            return;
                        }
                        if (success) {
                            MapMessagePayload message = new MapMessagePayload();
                            message.page = 1;
                            message.type = 0;

                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = message;
                            messageHandler.sendMessage(msg);
                        }
                    }
                });
            }
        } else if (HotelUtils.isListEmpty(poiCacheList) && panelController.getCurrentPage() != 1) {
            panelController.setHasMore(false);
            panelController.notifyDataChanged();
            panelController.setCurrentPage(pageIndex - 1);
        } else {
            clearNearbyMarkers();
            panelController.setHasData(false);
            panelController.setPoiType(poiType);
            panelController.setHasMore(false);
            panelController.notifyDataChanged();
            // Hotel marker first. Then, after 200 ms, the camera zooms to 16 and returns to the
            // hotel.
            messageHandler.sendEmptyMessageDelayed(6, 0L);
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (ASMUtils.getInterface("bdeeadede09f8d1acaa8cf127cfe9841", 1) != null) {
                        ASMUtils.getInterface("bdeeadede09f8d1acaa8cf127cfe9841", 1).accessFunc(1, new Object[]{}, this);
                        return;
                    }
                    setMapZoom(16);/*zoom back to next to hotel anchor*/
                    moveToCoordinate(hotelLatLng);

                }
            }, 200L);
        }
    }

    private void initToolBar() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 23) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 23).accessFunc(23, new Object[]{}, this);
            return;
        }
        if (toolBarView == null) {
            return;
        }
        // Head text of the panel ("发现周边").
        mapView.setPanelHeadText("发现周边");
        mapLocation = new CMapLocation(mapView);
        toolBarView.setLocationButton(mapLocation);

        //Init Tool Bar Item
        toolBarView.setToolBarDateList(buildToolBarItems());
        toolBarView.setToolBarSelectListener(new CtripMapToolBarView.OnToolbarSelectListener() {
            @Override
            public void toolBarItemSelect(CtripMapToolBarView.ToolBarItemParams toolbarItemParams) {

                if (ASMUtils.getInterface("e2a15435a11d785fbeafdb6c779e676e", 1) != null) {
                    ASMUtils.getInterface("e2a15435a11d785fbeafdb6c779e676e", 1).accessFunc(1, new Object[]{toolbarItemParams}, this);
                    return;
                }

                // Only the custom toolbar item, street view, is handled here.
                if (toolbarItemParams != null && toolbarItemParams.mItemType != null
                        && toolbarItemParams.mItemType == CtripMapToolBarView.ToolBarItemType.CUSTOM_TYPE) {
                    openStreetView();
                }
            }
        });
    }

    private List<CtripMapToolBarView.ToolBarItemParams> buildToolBarItems() {


        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 24) != null) {
            return (List<CtripMapToolBarView.ToolBarItemParams>) ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 24).accessFunc(24, new Object[]{}, this);
        }
        List<CtripMapToolBarView.ToolBarItemParams> itemList = new ArrayList<>();
        // Adds the street-view item ("街景") only when a street-view URL was passed. Otherwise the
        // toolbar gets an empty item list.
        if (StringUtil.emptyOrNull(streetViewUrl) == false) {
            CtripMapToolBarView.ToolBarItemParams streetItem = new CtripMapToolBarView.ToolBarItemParams();
            streetItem.mItemId = 5;
            streetItem.mItemType = CtripMapToolBarView.ToolBarItemType.CUSTOM_TYPE;
            streetItem.mTitle = "街景";
            itemList.add(streetItem);
        }
        return itemList;
    }

    public void startRouteNavigation() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 25) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 25).accessFunc(25, new Object[]{}, this);
            return;
        }
        // Opens navigation from the bean's start point (name and coordinate model) to the hotel
        // address. The hotel is given both as its common coordinate and as its Google coordinate.
        HotelNavigationHelper.INSTANCE.startNavigation(this, false, poiCacheBean.startPointName, poiCacheBean.mStartCoordModel, poiCacheBean.hotelAddress,
                new CTCoordinate2D(StringUtil.toDouble(poiCacheBean.longitude), StringUtil.toDouble(poiCacheBean.latitude)),
                new CTCoordinate2D(StringUtil.toDouble(poiCacheBean.longitudeGoogle), StringUtil.toDouble(poiCacheBean.latitudeGoogle)));
    }


    /**
     * Reframes the map to a page of a category without touching markers or the list. An empty page
     * first sets zoom 14. The bounds then hold only the hotel, so the camera centres on it.
     */
    private void loadNearbyListOnly(int poiType, int pageIndex) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 26) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 26).accessFunc(26, new Object[]{poiType, pageIndex}, this);
            return;
        }

        ArrayList<HotelNearbyFacilityInformationViewModel> poiCacheList = HotelMapUtils.getFacilityList(poiCacheBean, poiType, pageIndex, searchType);

        if (HotelUtils.isListEmpty(poiCacheList)) {
            setMapZoom(14);
        }

        showNearbyBounds(poiCacheList);
    }

    private void showNearbyBounds(ArrayList<HotelNearbyFacilityInformationViewModel> poiCacheList) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 27) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 27).accessFunc(27, new Object[]{poiCacheList}, this);
            return;
        }
        // The bounds include every facility, converted to Baidu coordinates, plus the hotel. The
        // camera then animates so all of them fit.
        if (poiCacheList != null) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

            for (HotelNearbyFacilityInformationViewModel item : poiCacheList) {
                if (item != null) {

                    boundsBuilder.include(toBaiduLatLng(toCtripLatLng(item)));

                }
            }
            if (hotelLatLng != null) {
                boundsBuilder.include(toBaiduLatLng(hotelLatLng)); //Add hotel anchor
            }

            if (mapView != null) {
                mapView.animateToRegion(boundsBuilder.build());
            }
        }
    }

    /**
     * Panel list view, assigned in initSlidingPanel and handed to both the map view and the panel
     * controller.
     */
    private View panelScrollView;

    /**
     * Replaces a category's markers with one per non-null facility. It clears any route and route
     * text first and empties the given lists. Each marker stores its position under
     * "marker_link_position". That position counts only added items: [A, null, B] gives A 0 and B
     * 1, so it matches the marker list, not poiList.
     */
    private void addNearbyMarkers(final int poiType, ArrayList<HotelNearbyFacilityInformationViewModel> poiList, ArrayList<CBaiduMarker> markerList, ArrayList<CBaiduMarker> bubbleList) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 28) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 28).accessFunc(28, new Object[]{poiType, poiList, markerList, bubbleList}, this);
            return;
        }/*clear the previous route before adding new markers*/
        mapView.clearRouter();
        navBarView.hideNavBarChoice();
        if (!StringUtil.emptyOrNull(routeDescription)) {
            routeDescription = "";
        }
        markerList.clear();
        bubbleList.clear();
        int index = 0;

        for (HotelNearbyFacilityInformationViewModel item : poiList) {
            if (item != null) {


                CtripMapMarkerModel markerModel = new CtripMapMarkerModel();
                markerModel.mType = CtripMapMarkerModel.MarkerType.ICON;
                markerModel.mIconType = toMarkerIconType(poiType);
                markerModel.mIconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT;

                CtripMapLatLng coordinate = new CtripMapLatLng();
                CtripLatLng latLng = toCtripLatLng(item);
                coordinate.setLatLng(latLng.latitude, latLng.longitude);
                coordinate.setCoordinateType(toGeoType(latLng));

                markerModel.mCoordinate = coordinate;
                markerModel.isSelected = false;
                final int finalIndex = index;

                Bundle extraInfo = new Bundle();
                extraInfo.putInt("marker_link_position", finalIndex);

                CBaiduMarker marker = new CBaiduMarker.MarkerBuilder().setBindedMapView(mapView).setMapMarkerModel(markerModel)
                        .setExtraInfo(extraInfo)
                        .setMarkerCallback(new CMapMarkerCallback<CBaiduMarker>() {
                            @Override
                            public void onMarkerClick(CMapMarker marker) {

                                handleMarkerClick((CBaiduMarker) marker);
                            }

                            @Override
                            public void onMarkerDrag(CMapMarker marker) {

                                handleMarkerDrag((CBaiduMarker) marker);
                            }

                            @Override
                            public void onMarkerDragEnd(CMapMarker marker) {

                                handleMarkerDragEnd((CBaiduMarker) marker);
                            }

                            @Override
                            public void onMarkerDragStart(CMapMarker marker) {

                                handleMarkerDragStart((CBaiduMarker) marker);
                            }

                            public void handleMarkerClick(CBaiduMarker marker) {

                                if (ASMUtils.getInterface("9421e20c513565dcbe45f84dff34dbb1", 1) != null) {
                                    ASMUtils.getInterface("9421e20c513565dcbe45f84dff34dbb1", 1).accessFunc(1, new Object[]{marker}, this);
                                    return;
                                }
                                if (marker == null) {
                                    return;
                                }
                                // The stored position lets a map tap scroll and select the same
                                // row in the panel and anchor the panel open.
                                Bundle extraInfo = marker.getExtraInfo();
                                if (extraInfo != null) {
                                    int linkPosition = extraInfo.getInt("marker_link_position");
                                    selectedIndex = linkPosition;

                                    panelController.scrollToPosition(linkPosition);
                                    panelController.setSelectedPosition(linkPosition);
                                    panelController.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);

                                    if (cardMarker != null) {
                                        cardMarker.hideBubble();
                                    }
                                    if (hotelMarker != null) {
                                        hotelMarker.updateSelectedStatus(false);
                                    }
                                    selectedMarker = marker;

                                    // Draws a route from the hotel to the tapped facility only
                                    // when the stored remark for that id reads "true". The default
                                    // category (0) and repeated taps on the same marker are
                                    // excluded. latLng is this facility's own coordinate, captured
                                    // when the marker was built.
                                    if ("true".equalsIgnoreCase(HotelDBUtils.getRemarkSpecialOfferByID(157200)) &&
                                            poiType != 0 && !isSameMarker(lastSelectedMarker, selectedMarker)) {

                                        drawWalkRoute(hotelLatLng, new CtripLatLng(latLng.latitude, latLng.longitude, latLng.mCTLatLngType), true);/*draw lines between hotel and marker icon*/
                                    }
                                    if (selectedMarker != null) {
                                        lastSelectedMarker = selectedMarker;
                                    }
                                    marker.showBubble(false);
                                }
                            }

                            public void handleMarkerDrag(CBaiduMarker marker) {

                                if (ASMUtils.getInterface("9421e20c513565dcbe45f84dff34dbb1", 2) != null) {
                                    ASMUtils.getInterface("9421e20c513565dcbe45f84dff34dbb1", 2).accessFunc(2, new Object[]{marker}, this);
                                    return;
                                }

                            }

                            public void handleMarkerDragEnd(CBaiduMarker marker) {

                                if (ASMUtils.getInterface("9421e20c513565dcbe45f84dff34dbb1", 3) != null) {
                                    ASMUtils.getInterface("9421e20c513565dcbe45f84dff34dbb1", 3).accessFunc(3, new Object[]{marker}, this);
                                    return;
                                }

                            }

                            public void handleMarkerDragStart(CBaiduMarker marker) {

                                if (ASMUtils.getInterface("9421e20c513565dcbe45f84dff34dbb1", 4) != null) {
                                    ASMUtils.getInterface("9421e20c513565dcbe45f84dff34dbb1", 4).accessFunc(4, new Object[]{marker}, this);
                                    return;
                                }

                            }
                        }).build();


                marker.add();

                // The panel controller builds the facility's bubble and adds it to bubbleList at
                // the same index as the marker.
                panelController.addMarkerBubble(marker, poiType, item, bubbleList);

                markerList.add(marker);
                index++;
            }
        }

    }

    /**
     * Facility marker tapped last, compared by isSameMarker so a repeated tap does not redraw the
     * route.
     */
    private CBaiduMarker lastSelectedMarker;

    /**
     * Compares by identity. Null on either side counts as different, so the first tap always
     * qualifies.
     */
    private boolean isSameMarker(CBaiduMarker marker1, CBaiduMarker marker2) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 29) != null) {
            return (boolean) ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 29).accessFunc(29, new Object[]{marker1, marker2}, this);
        }
        if (marker1 == null || marker2 == null) {
            return false;
        }
        return marker1 == marker2;
    }

    /**
     * Icon per category: 128 traffic, 1 food, 2 shopping, 16 scenic. Any other value, including
     * the default category 0, gets the hotel icon.
     */
    private CtripMapMarkerModel.MarkerIconType toMarkerIconType(int toolBarItemType) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 30) != null) {
            return (CtripMapMarkerModel.MarkerIconType) ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 30).accessFunc(30, new Object[]{toolBarItemType}, this);
        }
        switch (toolBarItemType) {
            case 128:
                return CtripMapMarkerModel.MarkerIconType.TRAFFIC;

            case 1:
                return CtripMapMarkerModel.MarkerIconType.FOOD;

            case 2:
                return CtripMapMarkerModel.MarkerIconType.SHOPPING;

            case 16:
                return CtripMapMarkerModel.MarkerIconType.SCENIC;

            default:
                return CtripMapMarkerModel.MarkerIconType.HOTEL;

        }

    }

    private void openStreetView() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 31) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 31).accessFunc(31, new Object[]{}, this);
            return;
        }
        // Street view opens by MIME type, limited to this app's package, with the stored URL as an
        // extra.
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        mIntent.setType("ctrip/soso_street_view");
        mIntent.setPackage(getPackageName());
        mIntent.putExtra("soso_street_url", streetViewUrl);
        startActivity(mIntent);

    }

    @Override
    protected void onDestroy() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 32) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 32).accessFunc(32, new Object[]{}, this);
            return;
        }
        /*cancel the pending POI search session*/
        cancelOtherSession("HotelPoiSearch", null);

        // Dropped before the map is destroyed, so delayed hotel-marker messages and zoom runnables
        // never touch a destroyed map.
        messageHandler.removeCallbacksAndMessages(null);/*Remove pending messages and delayed tasks*/
        if (mapView != null) {
            mapView.enableMapCustomStyle(false);
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a marker model for a point, tagging its coordinate type through toGeoType.
     */
    private CtripMapMarkerModel buildMarkerModel(CtripMapMarkerModel.MarkerType markerType, CtripMapMarkerModel.MarkerIconType markerIconType, CtripMapMarkerModel.MarkerIconStyle markerIconStyle, CtripLatLng latLng) {


        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 33) != null) {
            return (CtripMapMarkerModel) ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 33).accessFunc(33, new Object[]{markerType, markerIconType, markerIconStyle, latLng}, this);
        }
        CtripMapMarkerModel model = new CtripMapMarkerModel();
        model.mType = markerType;

        model.mIconType = markerIconType;
        model.mIconStyle = markerIconStyle;

        CtripMapLatLng coordinate = new CtripMapLatLng();
        coordinate.setLatLng(latLng.latitude, latLng.longitude);
        coordinate.setCoordinateType(toGeoType(latLng));

        model.mCoordinate = coordinate;
        return model;
    }

    /**
     * Converts the point to Baidu coordinates and animates the camera there. A null point or a
     * missing map view does nothing.
     */
    private void moveToCoordinate(CtripLatLng latLng) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 34) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 34).accessFunc(34, new Object[]{latLng}, this);
            return;
        }

        if (mapView == null || latLng == null) {
			return;
		}
        mapView.animateToCoordinate(toBaiduLatLng(latLng));

    }

    private void setMapZoom(float zoom) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 35) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 35).accessFunc(35, new Object[]{zoom}, this);
            return;
        }
        if (mapView == null) {
			return;
		}
        mapView.setZoomLevel(zoom);
    }

    /**
     * Fetches the same page again and routes it to the marker and bubble lists of its category.
     * Unknown categories and empty pages add nothing.
     */
    public void refreshMarkersByType(int poiType, int index) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 36) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 36).accessFunc(36, new Object[]{poiType, index}, this);
            return;
        }

        ArrayList<HotelNearbyFacilityInformationViewModel> poiCacheList = HotelMapUtils.getFacilityList(poiCacheBean, poiType, index, searchType);/*Get load data*/
        if (!HotelUtils.isListEmpty(poiCacheList)) {
            switch (poiType) {
                case 0:
                    addNearbyMarkers(poiType, poiCacheList, defaultMarkers, defaultBubbles);
                    break;
                case 1:
                    addNearbyMarkers(poiType, poiCacheList, foodMarkers, foodBubbles);
                    break;
                case 2:
                    addNearbyMarkers(poiType, poiCacheList, shoppingMarkers, shoppingBubbles);
                    break;
                case 16:
                    addNearbyMarkers(poiType, poiCacheList, scenicMarkers, scenicBubbles);
                    break;
                case 128:
                    addNearbyMarkers(poiType, poiCacheList, trafficMarkers, trafficBubbles);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Marker list of the current poiType, or null for a category the switch does not know.
     */
    @Override
    public ArrayList<CBaiduMarker> getPoiTypeMarkers() { /*关联初始化addNearbyMarkers*/
        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 38) != null) {
            return (ArrayList<CBaiduMarker>) ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 38).accessFunc(38, new Object[]{}, this);
        }
        ArrayList<CBaiduMarker> markers = null;
        switch (poiType) {
            case 0:
                markers = defaultMarkers;
                break;
            case 1:
                markers = foodMarkers;
                break;
            case 2:
                markers = shoppingMarkers;
                break;
            case 16:
                markers = scenicMarkers;
                break;
            case 128:
                markers = trafficMarkers;
                break;
            default:
                break;
        }
        return markers;
    }

    /**
     * Unlike getPoiTypeBubbles, this picks the list by listType, which is set separately through
     * setListType.
     */
    public ArrayList<CBaiduMarker> getSelectedTypeBubbles() { /*关联初始化addNearbyMarkers*/
        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 39) != null) {
            return (ArrayList<CBaiduMarker>) ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 39).accessFunc(39, new Object[]{}, this);
        }
        ArrayList<CBaiduMarker> bubbles = null;
        switch (listType) {
            case 0:
                bubbles = defaultBubbles;
                break;
            case 1:
                bubbles = foodBubbles;
                break;
            case 2:
                bubbles = shoppingBubbles;
                break;
            case 16:
                bubbles = scenicBubbles;
                break;
            case 128:
                bubbles = trafficBubbles;
                break;
            default:
                break;
        }
        return bubbles;
    }

    public ArrayList<CBaiduMarker> getPoiTypeBubbles() { /*关联初始化addNearbyMarkers*/
        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 40) != null) {
            return (ArrayList<CBaiduMarker>) ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 40).accessFunc(40, new Object[]{}, this);
        }
        ArrayList<CBaiduMarker> bubbles = null;
        switch (poiType) {
            case 0:
                bubbles = defaultBubbles;
                break;
            case 1:
                bubbles = foodBubbles;
                break;
            case 2:
                bubbles = shoppingBubbles;
                break;
            case 16:
                bubbles = scenicBubbles;
                break;
            case 128:
                bubbles = trafficBubbles;
                break;
            default:
                break;
        }
        return bubbles;
    }

    /**
     * Maps a coordinate's type to the converter's GeoType: BAIDU to BD09, COMMON to GCJ02, GPS to
     * WGS84, anything else or null to UNKNOWN. COMMON points inside Taiwan are treated as WGS84
     * instead.
     */
    private GeoType toGeoType(CtripLatLng latLng) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 41) != null) {
            return (GeoType) ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 41).accessFunc(41, new Object[]{latLng}, this);
        }
        if (latLng == null) {
            return GeoType.UNKNOWN;
        }

        if (latLng.mCTLatLngType == CtripLatLng.CTLatLngType.COMMON
                && CTLocationUtil.isTaiwanLocation(new CTCoordinate2D(latLng.longitude, latLng.latitude))) {
            return GeoType.WGS84;
        }

        if (latLng.mCTLatLngType == CtripLatLng.CTLatLngType.BAIDU) {
            return GeoType.BD09;
        } else if (latLng.mCTLatLngType == CtripLatLng.CTLatLngType.COMMON) {
            return GeoType.GCJ02;
        } else if (latLng.mCTLatLngType == CtripLatLng.CTLatLngType.GPS) {
            return GeoType.WGS84;
        } else {
            return GeoType.UNKNOWN;
        }
    }

    /**
     * Turns a facility's string coordinates into a typed point. mapType 4 means BAIDU, 0 means
     * COMMON and 2 means GPS. Other values use the two-argument constructor and its default type.
     */
    @Override
    public CtripLatLng toCtripLatLng(HotelNearbyFacilityInformationViewModel facility) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 42) != null) {
            return (CtripLatLng) ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 42).accessFunc(42, new Object[]{facility}, this);
        }
        if (facility == null) {
            return null;
        }
        int mapType = facility.mapType;
        double lat = StringUtil.toDouble(facility.latitude);
        double lng = StringUtil.toDouble(facility.longitude);
        if (mapType == 4) {
            return new CtripLatLng(lat, lng, CtripLatLng.CTLatLngType.BAIDU);
        } else if (mapType == 0) {
            return new CtripLatLng(lat, lng, CtripLatLng.CTLatLngType.COMMON);
        } else if (mapType == 2) {
            return new CtripLatLng(lat, lng, CtripLatLng.CTLatLngType.GPS);
        } else {
            return new CtripLatLng(lat, lng);
        }
    }

    /**
     * Converts to Baidu's LatLng for camera and bounds. BAIDU points pass through as they are.
     * COMMON points go through the Amap-to-Baidu conversion and GPS points through the GPS
     * conversion. Any other type is passed through unconverted.
     */
    private LatLng toBaiduLatLng(CtripLatLng latLng) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 43) != null) {
            return (LatLng) ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 43).accessFunc(43, new Object[]{latLng}, this);
        }
        if (latLng == null) {
            return null;
        }
        CtripLatLng.CTLatLngType type = latLng.mCTLatLngType;
        if (type == CtripLatLng.CTLatLngType.BAIDU) {
            return new LatLng(latLng.latitude, latLng.longitude);
        } else if (type == CtripLatLng.CTLatLngType.COMMON) {
            CtripLatLng converted = CtripBaiduMapUtil.convertAmapDoubleLatLngToBaidu(latLng.latitude, latLng.longitude);
            return new LatLng(converted.latitude, converted.longitude);
        } else if (type == CtripLatLng.CTLatLngType.GPS) {
            return CtripBaiduMapUtil.convertGPSToBaidu(latLng);
        } else {
            return new LatLng(latLng.latitude, latLng.longitude);
        }
    }

    /**
     * This Baidu map keeps no Google markers, so it returns null.
     */
    @Override
    public ArrayList<CGoogleMarker> getGoogleMarkers() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 44) != null) {
            return (ArrayList<CGoogleMarker>) ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 44).accessFunc(44, new Object[]{}, this);
        }
        return null;
    }

    /**
     * Hides open bubbles of the listType category and the hotel card, then clears markers from the
     * map view.
     */
    public void clearNearbyMarkers() {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 46) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 46).accessFunc(46, new Object[]{}, this);
            return;
        }
        if (mapView == null) {
			return;
		}
        ArrayList<CBaiduMarker> bubbles = getSelectedTypeBubbles();

        if (bubbles != null && bubbles.size() > 0) {
            for (CBaiduMarker marker : bubbles) {
                if (marker != null && marker.isShowing()) {
                    marker.hideBubble();
                }
            }
        }
        mapView.clearMarker();
        if (cardMarker != null && cardMarker.isShowing()) {/*clear navigate panel*/
            cardMarker.hideBubble();
        }

    }

    @Override
    public void moveToLocation(CtripLatLng latLng) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 52) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 52).accessFunc(52, new Object[]{latLng}, this);
            return;
        }
        moveToCoordinate(latLng);
    }

    /**
     * Rebuilds the hotel icon and its card from hotelLatLng and the bean. The card carries name,
     * address (empty if missing), current routeDescription and an orange navigate button. Both are
     * handed to the panel controller.
     */
    public void showHotelMarker(int delayTime) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 54) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 54).accessFunc(54, new Object[]{delayTime}, this);
            return;
        }
        if (hotelLatLng == null || poiCacheBean == null) {
            return;
        }
        if (cardMarker != null && cardMarker.isShowing()) {
            cardMarker.hideBubble();
        }
        CtripMapMarkerModel markerModel = buildMarkerModel(CtripMapMarkerModel.MarkerType.ICON,
                CtripMapMarkerModel.MarkerIconType.POI,
                CtripMapMarkerModel.MarkerIconStyle.DEFAULT,
                hotelLatLng);


        hotelMarker = new CBaiduMarker.MarkerBuilder().setBindedMapView(mapView)
                .setMapMarkerModel(markerModel)
                .setMarkerCallback(new CMapMarkerCallback<CBaiduMarker>() {
                    @Override
                    public void onMarkerClick(CMapMarker marker) {

                        handleHotelMarkerClick((CBaiduMarker) marker);
                    }

                    @Override
                    public void onMarkerDrag(CMapMarker marker) {

                        handleMarkerDrag((CBaiduMarker) marker);
                    }

                    @Override
                    public void onMarkerDragEnd(CMapMarker marker) {

                        handleMarkerDragEnd((CBaiduMarker) marker);
                    }

                    @Override
                    public void onMarkerDragStart(CMapMarker marker) {

                        handleMarkerDragStart((CBaiduMarker) marker);
                    }

                    public void handleHotelMarkerClick(CBaiduMarker marker) {

                        if (ASMUtils.getInterface("ff9bb7b91ce75a0385275a5349371db0", 1) != null) {
                            ASMUtils.getInterface("ff9bb7b91ce75a0385275a5349371db0", 1).accessFunc(1, new Object[]{marker}, this);
                            return;
                        }
                        // A hotel tap deselects the facility at selectedIndex, hiding its bubble
                        // and unselecting its icon, and then shows the hotel card. Both bounds
                        // checks guard against lists that have shrunk since the index was set.
                        ArrayList<CBaiduMarker> markerList = getPoiTypeMarkers();
                        if (!HotelUtils.isListEmpty(markerList) && markerList.size() > selectedIndex && selectedIndex >= 0) {
                            ArrayList<CBaiduMarker> bubbleList = getPoiTypeBubbles();
                            if (!HotelUtils.isListEmpty(bubbleList) && bubbleList.size() > selectedIndex && selectedIndex >= 0) {
                                CBaiduMarker temp = bubbleList.get(selectedIndex);
                                if (temp != null && temp.isShowing()) {
                                    temp.hideBubble();
                                }
                            }

                            CBaiduMarker temp = markerList.get(selectedIndex);
                            if (temp != null) {
                                temp.updateSelectedStatus(false);
                            }

                        }
                        if (selectedMarker != null) {
                            selectedMarker.hideBubble();
                        }
                        hotelMarker.showBubble(false);
                    }

                    public void handleMarkerDrag(CBaiduMarker marker) {

                        if (ASMUtils.getInterface("ff9bb7b91ce75a0385275a5349371db0", 2) != null) {
                            ASMUtils.getInterface("ff9bb7b91ce75a0385275a5349371db0", 2).accessFunc(2, new Object[]{marker}, this);
                            return;
                        }

                    }

                    public void handleMarkerDragEnd(CBaiduMarker marker) {

                        if (ASMUtils.getInterface("ff9bb7b91ce75a0385275a5349371db0", 3) != null) {
                            ASMUtils.getInterface("ff9bb7b91ce75a0385275a5349371db0", 3).accessFunc(3, new Object[]{marker}, this);
                            return;
                        }

                    }

                    public void handleMarkerDragStart(CBaiduMarker marker) {

                        if (ASMUtils.getInterface("ff9bb7b91ce75a0385275a5349371db0", 4) != null) {
                            ASMUtils.getInterface("ff9bb7b91ce75a0385275a5349371db0", 4).accessFunc(4, new Object[]{marker}, this);
                            return;
                        }

                    }
                }).build();

        CtripMapMarkerModel bubbleModel = new CtripMapMarkerModel();
        bubbleModel.mType = CtripMapMarkerModel.MarkerType.CARD;
        bubbleModel.mCardType = CtripMapMarkerModel.MarkerCardType.DEFAULT;
        CtripMapLatLng coordinate = new CtripMapLatLng();
        /*marker type as hotel point*/

        coordinate.setLatLng(hotelLatLng.latitude, hotelLatLng.longitude);
        coordinate.setCoordinateType(toGeoType(hotelLatLng));

        bubbleModel.mCoordinate = coordinate;
        bubbleModel.mTitle = poiCacheBean.hotelName;
        bubbleModel.mSubTitle = StringUtil.emptyOrNull(poiCacheBean.hotelAddress) ? "" : poiCacheBean.hotelAddress;
        bubbleModel.mExtraInfo = routeDescription;
        bubbleModel.mActionBtnTitle = "导航";
        bubbleModel.mActionBtnBgColor = CtripMapMarkerModel.MarkerActionType.ORANGE;


        cardMarker = new CBaiduMarker.MarkerBuilder().setBindedMapView(mapView)
                .setMapMarkerModel(bubbleModel)
                .setMarkerCallback(new CMapMarkerCallback<CBaiduMarker>() {
                    @Override
                    public void onMarkerClick(CMapMarker marker) {

                        handleCardClick((CBaiduMarker) marker);
                    }

                    @Override
                    public void onMarkerDrag(CMapMarker marker) {

                        handleMarkerDrag((CBaiduMarker) marker);
                    }

                    @Override
                    public void onMarkerDragEnd(CMapMarker marker) {

                        handleMarkerDragEnd((CBaiduMarker) marker);
                    }

                    @Override
                    public void onMarkerDragStart(CMapMarker marker) {

                        handleMarkerDragStart((CBaiduMarker) marker);
                    }

                    public void handleCardClick(CBaiduMarker marker) {

                        if (ASMUtils.getInterface("390b58ed5d5474cf7a2b13811dbfd2f4", 1) != null) {
                            ASMUtils.getInterface("390b58ed5d5474cf7a2b13811dbfd2f4", 1).accessFunc(1, new Object[]{marker}, this);
                            return;
                        }
                        HotelActionLogUtil.logCode("c_htl_dtlmap_nagivationbubble_click");
                        startRouteNavigation();
                    }

                    public void handleMarkerDrag(CBaiduMarker marker) {

                        if (ASMUtils.getInterface("390b58ed5d5474cf7a2b13811dbfd2f4", 2) != null) {
                            ASMUtils.getInterface("390b58ed5d5474cf7a2b13811dbfd2f4", 2).accessFunc(2, new Object[]{marker}, this);
                            return;
                        }

                    }

                    public void handleMarkerDragEnd(CBaiduMarker marker) {

                        if (ASMUtils.getInterface("390b58ed5d5474cf7a2b13811dbfd2f4", 3) != null) {
                            ASMUtils.getInterface("390b58ed5d5474cf7a2b13811dbfd2f4", 3).accessFunc(3, new Object[]{marker}, this);
                            return;
                        }

                    }

                    public void handleMarkerDragStart(CBaiduMarker marker) {

                        if (ASMUtils.getInterface("390b58ed5d5474cf7a2b13811dbfd2f4", 4) != null) {
                            ASMUtils.getInterface("390b58ed5d5474cf7a2b13811dbfd2f4", 4).accessFunc(4, new Object[]{marker}, this);
                            return;
                        }

                    }
                }).build();

        hotelMarker.setBubble(cardMarker);
        hotelMarker.add();

        panelController.setHotelMarker(hotelMarker);
        panelController.setCardMarker(cardMarker);

        // The hotel card opens automatically unless a facility's bubble is currently showing.
        if (selectedMarker == null || (selectedMarker != null && !selectedMarker.isShowing())) {
            hotelMarker.showBubble(false);
        }
    }


    @Override
    public void setPoiType(int type) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 55) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 55).accessFunc(55, new Object[]{type}, this);
            return;
        }
        // The panel sets the category directly when its tabs change.
        poiType = type;
    }

    @Override
    public void setListType(int type) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 56) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 56).accessFunc(56, new Object[]{type}, this);
            return;
        }
        listType = type;
    }

    @Override
    public void onPanelSlide(int errCode) {

        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 57) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 57).accessFunc(57, new Object[]{errCode}, this);
            return;
        }
    }

    @Override
    public void onPanelExpanded(int errCode) {
        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 58) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 58).accessFunc(58, new Object[]{errCode}, this);
            return;
        }
    }

    @Override
    public void onPanelHidden(int errCode) {
        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 59) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 59).accessFunc(59, new Object[]{errCode}, this);
            return;
        }
    }

    @Override
    public void setSearchType(String type) {
        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 60) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 60).accessFunc(60, new Object[]{type}, this);
            return;
        }
        // Search mode passed to HotelMapUtils.getFacilityList on every page fetch; it starts as
        // "smart".
        searchType = type;
    }

    @Override
    public void onPositiveBtnClick(String s) {
        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 61) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 61).accessFunc(61, new Object[]{s}, this);
            return;
        }
    }

    @Override
    public void onNegtiveBtnClick(String s) {
        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 62) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 62).accessFunc(62, new Object[]{s}, this);
            return;
        }
    }

    @Override
    public void setSelectedIndex(int index) {
        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 63) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 63).accessFunc(63, new Object[]{index}, this);
            return;
        }
        selectedIndex = index;
    }

    @Override
    public void onGoogleMarkerSelected(CGoogleMarker marker) {
        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 64) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 64).accessFunc(64, new Object[]{marker}, this);
            return;
        }
    }

    @Override
    public void onPanelStateChange(int newState) {
        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 65) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 65).accessFunc(65, new Object[]{newState}, this);
            return;
        }
    }

    /**
     * Shares the map bean as the page cache bean for the base activity.
     */
    public void setCurrentPageData() {
        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 66) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 66).accessFunc(66, new Object[]{}, this);
            return;
        }
        mPageCacheBean = poiCacheBean;
        mPageCacheBean.setCityId(poiCacheBean.cityId);

    }

    public void sendServiceWhenGlobalDateChange() {
        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 67) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 67).accessFunc(67, new Object[]{}, this);
            return;
        }
        // Updates check dates for the hotel's city, but only once both the page cache and the map
        // bean exist.
        if (mPageCacheBean == null || poiCacheBean == null) {
            return;
        }

        updateCheckDate(poiCacheBean.cityId, poiCacheBean.isOverseaHotel());

    }

    @Override
    public void setSelectedMarker(CBaiduMarker marker) {
        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 68) != null) {
            ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 68).accessFunc(68, new Object[]{marker}, this);
            return;
        }
        // A null marker leaves the current selection unchanged.
        if (marker == null) {
            return;
        }
        selectedMarker = marker;
    }

    /**
     * Page id used for cookies on this page.
     */
    protected String getCookiePageID() {
        if (ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 69) != null) {
            return (String) ASMUtils.getInterface("3b63844e6f0cce1acfcf364c4f263249", 69).accessFunc(69, new Object[]{}, this);
        }
        return "detailmap";
    }
}

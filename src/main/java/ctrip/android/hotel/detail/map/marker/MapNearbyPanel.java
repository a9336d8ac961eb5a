/*
 * Drives the sliding panel of nearby facilities under a hotel detail map: filter tabs pick a
 * facility type, sort buttons pick an order, and a pull-to-refresh list pages through results. A
 * tab or sort click resets paging, then loadData either reuses results already cached in the
 * shared poiCache or asks PoiMapHelper to fetch them. Either way, completion is reported as a
 * Message to the supplied handler, and the receiver of that message presumably fills the list and
 * markers. Panel state, footer choice and pull mode are kept in step through setPanelState, the
 * panel slide listener and updateFooter. Map work such as markers, zoom, camera and routes is
 * delegated to the MapController callback.
 */
package ctrip.android.hotel.detail.map.marker;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.hotel.R;
import ctrip.android.hotel.bus.HotelRouteManager;
import ctrip.android.hotel.detail.map.HotelDetailMapActivity;
import ctrip.android.hotel.detail.map.config.PoiMapHelper;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.utils.LongShortRentUtils;
import ctrip.android.hotel.view.common.pulltorefresh.library.HotelPullToRefreshListView;
import ctrip.android.hotel.view.common.pulltorefresh.library.OnRefreshListener2;
import ctrip.android.hotel.view.common.pulltorefresh.library.PullToRefreshBase;
import ctrip.android.hotel.view.common.pulltorefresh.library.internal.HotelLoadingLayout;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.tools.WeakReferenceHandler;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelMapPoiCacheBean2;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelNearbyFacilityInformationViewModel;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.CtripUnitedMapView;
import ctrip.android.map.slidingPanel.SlidingUpPanelLayout;
import ctrip.business.map.CtripLatLng;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MapNearbyPanel {

    /**
     * Also cast to HotelDetailMapActivity in several places, so the panel only works fully when
     * built from that activity.
     */
    private CtripBaseActivity activity;

    /**
     * Shared result cache; every list and marker lookup reads it by filter type, page index and
     * sort order.
     */
    private HotelMapPoiCacheBean2 poiCache;
    private CtripUnitedMapView mapView;
    private ListView listView;

    private HotelPullToRefreshListView pullToRefreshList;
    private NearbyFacilityAdapter adapter;
    /**
     * Passed to the adapter, and chooses in focusItem between moving the camera and drawing a
     * walking route.
     */
    private boolean useListSource = false;
    private View emptyView;
    private View noNearbyView;
    private View emptyLoadingView;
    private FrameLayout footerContainer;
    private View emptyFooter;
    private View loadingFooter;
    private ImageView loadingIcon;
    private TextView loadingText;
    private ObjectAnimator loadingAnimator;
    /**
     * Set from outside; its coordinate is the start point of the walking route in focusItem.
     */
    private CMapMarker selectedMarker;
    /**
     * Last known resting or reported panel state, kept by setPanelState and the slide listener.
     */
    private SlidingUpPanelLayout.PanelState panelState;

    private MapController mapCallback;
    private Handler handler;

    /**
     * While true, pull-up stays enabled and the loading footer may show; once set false from
     * outside, the empty footer is shown instead.
     */
    private boolean firstPage = true;
    private View trafficTab;
    private View foodTab;
    private View allTab;
    private View scenicTab;
    private View shoppingTab;
    /**
     * Holds only the tabs that get a type tag and the filter click listener; the all tab is added
     * only for logged-in users.
     */
    private ArrayList<View> filterViews = new ArrayList<>();
    /**
     * Facility type code: 128 traffic, 1 food, 16 scenic, 2 shopping, 0 all, and -1 when no type
     * is chosen.
     */
    private int filterType;
    /**
     * Type that was active before the latest change; it is handed to setZoomLevel.
     */
    private int lastType = -1;
    /**
     * Starts at 0 and only ever becomes 1, after the first successful load; it is then reported
     * for every later message.
     */
    private int pendingFlag;
    /**
     * One-based page of results, raised and lowered by pulling the list and reset to 1 on tab or
     * sort change.
     */
    private int pageIndex = 1;

    /**
     * True only for the duration of a loadData call made by a sort click, so that a request is
     * sent even when results are cached.
     */
    private boolean sortChanged = false;
    /**
     * Makes the first selectFilter call apply its type even when it equals the constructor's
     * filterType.
     */
    private boolean initialSelect = false;
    /**
     * Either "smart" or "distance_asc"; part of every cache key.
     */
    private String sortOrder = "smart";

    private TextView smartSortText;
    private TextView distanceSortText;
    private View sortBarView;

    /**
     * True until the first tab click has been handled; it lifts the double-click guard and changes
     * how the panel first opens.
     */
    private boolean initialState = true;
    /**
     * When true, an initial traffic selection opens the panel to ANCHORED as food, scenic and
     * shopping do.
     */
    private boolean expandOnTraffic = false;

    public MapNearbyPanel(MapController mapCallback,
                          WeakReferenceHandler handler,
                          View parentView,
                          CtripUnitedMapView mapView,
                          HotelDetailMapActivity activity,
                          HotelMapPoiCacheBean2 poiCache,
                          int filterType,
                          boolean useListSource,
                          View sortBarView,
                          View listView,
                          boolean expandOnTraffic) {
        this.mapCallback = mapCallback;
        this.handler = handler;
        this.mapView = mapView;
        this.activity = activity;
        this.poiCache = poiCache;
        this.filterType = filterType;
        this.useListSource = useListSource;
        this.sortBarView = sortBarView;
        this.expandOnTraffic = expandOnTraffic;

        // Only a HotelPullToRefreshListView gets the loading callbacks; initList casts nothing and
        // uses pullToRefreshList directly, so another view type leaves it null.
        if (listView instanceof HotelPullToRefreshListView) {
            pullToRefreshList = (HotelPullToRefreshListView) listView;
            // These callbacks can run before initList has built the loading footer, hence the null
            // checks on loadingText and loadingAnimator.
            pullToRefreshList.setIRotateLoadingAction(new HotelLoadingLayout.IRotateLoadingAction() {

                @Override
                public void pullToRefreshAction() {

                    if (loadingText != null) {
                        // Shown while the user is pulling but has not reached the release point;
                        // the spinner stops.
                        loadingText.setText("\u7ee7\u7eed\u4e0a\u62c9,\u67e5\u770b\u66f4\u591a");
                    }

                    if (loadingAnimator != null) {
                        loadingAnimator.cancel();
                    }

                }

                @Override
                public void refreshingAction() {

                    if (loadingAnimator != null) {
                        // Spins the loading icon for as long as the list is refreshing.
                        loadingAnimator.start();
                    }
                    if (loadingText != null) {
                        loadingText.setText("\u6b63\u5728\u52a0\u8f7d\u66f4\u591a");
                    }
                }

                @Override
                public void releaseToRefreshAction() {

                    if (loadingText != null) {
                        loadingText.setText("");
                    }
                }

                @Override
                public void resetAction() {

                }
            });
        }
        // A preset type means the first selectFilter must apply it, even though filterType already
        // holds it.
        if (filterType != -1) {
            initialSelect = true;
        }
        initViews(parentView);
    }

    /**
     * Tracking code for the current type, for example 1 (food) gives "2" and 16 (scenic) gives
     * "3"; unknown types give an empty string.
     */
    public String getTypeCode() {
        if (filterType == 128) {
            return "1";
        } else if (filterType == 1) {
            return "2";
        } else if (filterType == 16) {
            return "3";
        } else if (filterType == 2) {
            return "4";
        } else if (filterType == 0) {
            return "5";
        } else {
            return "";
        }
    }

    /**
     * Logs the sort now in effect: "1" for smart and "2" for distance, along with the current tab
     * code.
     */
    void trackSortClick() {
        String type = "";
        if (sortOrder.equalsIgnoreCase("smart")) {
            type = "1";
        } else {
            type = "2";
        }
        Map<String, String> props = new HashMap<>();
        props.put("type", type);
        props.put("tab", getTypeCode());
        HotelActionLogUtil.logTrace("htl_c_app_detailmap_overlaysort_click", props);
    }

    /**
     * Tabs must be bound before the list, because initList reads getTypeCode for the adapter.
     */
    private void initViews(View parentView) {
        bindFilterTabs(parentView);
        initList(parentView);
    }

    /**
     * Tags each tab view with its type code under R.id.hotel_current_tab, which selectFilter reads
     * back to find the tab to highlight.
     */
    private void bindFilterTabs(View parentView) {

        // A null parent also skips binding the sort buttons below.
        if (parentView == null) {
            return;
        }
        filterViews.clear();
        trafficTab = parentView.findViewById(R.id.tab_traffic);
        trafficTab.setTag(R.id.hotel_current_tab, 128);
        filterViews.add(trafficTab);

        foodTab = parentView.findViewById(R.id.tab_food);
        foodTab.setTag(R.id.hotel_current_tab, 1);
        filterViews.add(foodTab);

        scenicTab = parentView.findViewById(R.id.tab_scenic);
        scenicTab.setTag(R.id.hotel_current_tab, 16);
        filterViews.add(scenicTab);

        shoppingTab = parentView.findViewById(R.id.tab_shopping);
        shoppingTab.setTag(R.id.hotel_current_tab, 2);
        filterViews.add(shoppingTab);

        allTab = parentView.findViewById(R.id.tab_all);
        View allTabDivider = parentView.findViewById(R.id.tab_all_divider);
        // Logged-out users get no tag and no click listener on the all tab, and its divider is
        // hidden.
        if (HotelUtils.isLogin()) {
            allTab.setVisibility(View.VISIBLE);
            allTab.setTag(R.id.hotel_current_tab, 0);
            filterViews.add(allTab);
        } else {
            if (allTabDivider != null) {
                allTabDivider.setVisibility(View.GONE);
            }
        }
        // Long-rent mode hides the divider even when the all tab is shown.
        if (LongShortRentUtils.isLongRent() && allTabDivider != null) {
            allTabDivider.setVisibility(View.GONE);
        }


        for (View view : filterViews) {
            view.setOnClickListener(filterClickListener);
        }

        // sortBarView is used without a null check, so it must be supplied.
        smartSortText = (TextView) sortBarView.findViewById(R.id.tv_sort_smart);
        smartSortText.setOnClickListener(sortClickListener);

        distanceSortText = (TextView) sortBarView.findViewById(R.id.tv_sort_distance);
        distanceSortText.setOnClickListener(sortClickListener);
    }

    /**
     * Handles a click on any facility tab: a repeat click on the active tab toggles the panel, and
     * a new tab reloads data.
     */
    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The first click, which may come from performFilterClick, bypasses the double-click
            // guard.
            if (CheckDoubleClick.isFastDoubleClick() && !initialState) {
                return;
            }

            int newType = mapIdToFilterType(v.getId());

            // Re-clicking the active tab only toggles between COLLAPSED and ANCHORED; an EXPANDED
            // panel is left alone.
            if (filterType == newType && !initialState) {
                if (panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                } else if (panelState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                return;
            }

            // A type change clears old routes and resets the activity's map-loaded flag before the
            // new markers come in.
            if (filterType != newType && activity instanceof HotelDetailMapActivity) {
                ((HotelDetailMapActivity) activity).clearRoutes(true);
                ((HotelDetailMapActivity) activity).isMapLoaded = false;
                mapView.showBubble(selectedMarker);
            }

            // The first click skips clearing markers, changing the pull mode and logging, and then
            // leaves the initial state.
            if (initialState) {
                resetTabStyles();
                selectFilter(v, newType);
                loadData(true);
                initialState = false;
            } else {
                mapCallback.clearMarkers();
                // The all type (0) has no paging, so pulling is turned off for it; other types
                // allow both directions.
                pullToRefreshList.setMode(newType == 0 ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.BOTH);
                resetTabStyles();
                selectFilter(v, newType);
                loadData(true);
                trackMapClick(newType);
            }

            // Runs after selectFilter, so the adapter receives the code of the newly chosen type.
            adapter.tab = getTypeCode();
        }

    };

    /**
     * Logs the raw type code, except that the all type (0) is logged as 100; for example 16 gives
     * "16".
     */
    private void trackMapClick(int newType) {
        Map<String, String> props = new HashMap<>();
        props.put("type", String.valueOf(newType == 0 ? 100 : newType));
        HotelActionLogUtil.logTrace("o_hotel_detailmap_click_trace", props);
    }

    /**
     * Starts a load for filterType, pageIndex and sortOrder and always ends by posting a load
     * message, either after the request returns or 300 ms later from cache.
     */
    private void loadData(boolean refresh) {

        // Checked first, before any request can fill the cache, so it reflects the state before
        // this call.
        boolean arrived = PoiMapHelper.hasArrived(poiCache, filterType, pageIndex, sortOrder);
        // When the activity allows it, traffic page 1 is fetched in the background for non-traffic
        // tabs.
        if (((HotelDetailMapActivity) activity).isPoiInquireEnabled() && filterType != 128) {
            preloadTraffic();
        }
        // A sort change forces a request even for cached data; arrived is still true then, so the
        // delayed cached message is posted as well.
        if (!arrived || sortChanged) {
            // The all type uses a separate request that takes no page index.
            if (filterType == 0) {
                PoiMapHelper.requestAdditionByTag(activity, poiCache, new PoiMapHelper.AdditionCallback() {
                    @Override
                    public void onResult(boolean success) {

                        // The callback reads filterType and pageIndex when it runs, not when the
                        // request was made.
                        sendLoadMessage(handler, filterType, success, pageIndex);
                    }
                }, sortOrder);
            } else {
                PoiMapHelper.requestPoiDetail(activity, filterType, pageIndex, poiCache, new PoiMapHelper.BoolCallback() {
                    @Override
                    public void onResult(boolean success) {

                        sendLoadMessage(handler, filterType, success, pageIndex);
                    }
                }, sortOrder, false);
            }
        }

        // The map is told about the new type straight away, before any results arrive.
        mapCallback.selectFacility(filterType);
        if (arrived && handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    sendLoadMessage(handler, filterType, true, pageIndex);
                }
            }, 300);
        } else if (!arrived && refresh) {
            setEmptyState(true);
            adapter.clearItems();
        }
    }

    /**
     * Fetches traffic page 1 unless it is cached and passes the cached list to the activity,
     * whether or not the request succeeded.
     */
    private void preloadTraffic() {
        if (PoiMapHelper.hasArrived(poiCache, 128, 1, sortOrder)) {
            return;
        }
        PoiMapHelper.requestPoiDetail(activity, 128, 1, poiCache, new PoiMapHelper.BoolCallback() {
            @Override
            public void onResult(boolean success) {

                ArrayList<HotelNearbyFacilityInformationViewModel> data = PoiMapHelper.getNearbyPois(poiCache, 128, 1, sortOrder);
                ((HotelDetailMapActivity) activity).pickNearbyLatLng(data);
            }
        }, sortOrder, false);
    }

    // Comprehensive results (type 0) are posted as what 3, other facility types as what 2
    private void sendLoadMessage(Handler handler, int type, boolean success, int pageIdx) {
        // A failure does not reset pendingFlag, so after one success every later message still
        // reports 1.
        if (success) {
            pendingFlag = 1;
        }
        Message message = Message.obtain();
        // Carries pendingFlag, the type and the page index as first, second and third values.
        MapIndexes indexes = new MapIndexes();
        indexes.thirdValue = pageIdx;
        indexes.secondValue = type;
        if (type == 0) {
            indexes.firstValue = pendingFlag;
            message.what = 3;
        } else {
            indexes.firstValue = pendingFlag;
            message.what = 2;
        }
        message.obj = indexes;
        handler.sendMessage(message);
    }

    /**
     * Applies a type to the highlight and panel, or toggles the tab's selected tag when the same
     * type is chosen again; the tag then decides whether the panel opens.
     */
    public void selectFilter(View tab, int type) {
        if (tab == null) {
            return;
        }
        // On the first call initialSelect forces this branch; for example a preset type 1 with a
        // food tab click still records lastType and highlights the tab.
        if (filterType != type || initialSelect) {
            initialSelect = false;
            lastType = filterType;
            // The zoom level is set from the previous type, before filterType is overwritten.
            mapCallback.setZoomLevel(lastType);
            filterType = type;
            // Highlights only the first tab whose tag matches; other tabs keep the styling set by
            // resetTabStyles.
            for (View filterTab : filterViews) {
                Object typeTag = filterTab.getTag(R.id.hotel_current_tab);
                int currentType = -1;
                if (typeTag instanceof Integer) {
                    currentType = (Integer) typeTag;
                }
                if (type == currentType) {
                    setTabStyle(filterTab, "", R.drawable.hotel_map_filter_bg_active);
                    break;
                }
            }
            // R.string.hotel_supplier_name is used here only as a tag key holding the tab's open
            // or closed state.
            tab.setTag(R.string.hotel_supplier_name, "has_selected_state");
        } else {
            // With an unchanged type the tag flips, so alternate calls open and close the panel.
            Object stateTag = tab.getTag(R.string.hotel_supplier_name);
            if ("has_selected_state".equals(stateTag)) {
                tab.setTag(R.string.hotel_supplier_name, "no_selected_state");
            } else {
                tab.setTag(R.string.hotel_supplier_name, "has_selected_state");
            }
        }
        Object stateTag = tab.getTag(R.string.hotel_supplier_name);
        if ("has_selected_state".equals(stateTag)) {
            updatePanel(true);
        } else {
            updatePanel(false);
        }
    }

    /**
     * The text colour is parsed by HotelColorCompat with the view's current text colour as the
     * fallback.
     */
    private void setTabStyle(View view, String textColor, int backgroundRes) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(HotelColorCompat.INSTANCE.parseColor(textColor, ((TextView) view).getCurrentTextColor()));
        }
        view.setBackgroundResource(backgroundRes);
    }

    /**
     * Opening loads the cached rows for the current page into the adapter and picks a panel state;
     * closing collapses the panel.
     */
    private void updatePanel(boolean open) {
        if (open) {
            // Read before the adapter null check, so nothing is changed when there is no adapter
            // yet.
            ArrayList<HotelNearbyFacilityInformationViewModel> data = PoiMapHelper.getNearbyPois(poiCache, filterType, pageIndex, sortOrder);
            if (adapter == null) {
                return;
            }
            adapter.setItems(data);
            // A panel that is not collapsed has its current state applied again.
            if (panelState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                setPanelState(panelState);
            } else if (initialState && (filterType == 1
                    || filterType == 2
                    || filterType == 16
                    || (filterType == 128 && expandOnTraffic))) {
                setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
            } else if (!initialState && panelState != SlidingUpPanelLayout.PanelState.EXPANDED) {
                setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
            }
        } else {
            setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * Clears every tab's highlight and sends paging back to page 1, so callers restyle the chosen
     * tab afterwards.
     */
    public void resetTabStyles() {
        for (View filterTab : filterViews) {
            if (filterTab instanceof TextView) {
                ((TextView) filterTab).setTextColor(HotelColorCompat.INSTANCE.parseColor("", ((TextView) filterTab).getCurrentTextColor()));
            }
            filterTab.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor(""));
        }
        resetPaging();
    }

    /**
     * Going back to page 1 also recomputes the pull mode and footer.
     */
    private void resetPaging() {
        firstPage = true;
        pageIndex = 1;
        updateFooter();
    }

    /**
     * Switches between smart and distance sort; clicking the sort already in effect does nothing.
     */
    private View.OnClickListener sortClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (CheckDoubleClick.isFastDoubleClick()) {
                return;
            }

            String newSort = v.getId() == R.id.tv_sort_smart ? "smart" : "distance_asc";

            if (newSort.equals(sortOrder)) {
                return;
            }

            if (activity instanceof HotelDetailMapActivity) {
                ((HotelDetailMapActivity) activity).clearRoutes(true);
            }
            // The cached all-type response is dropped, because it was fetched for the old order.
            if (filterType == 0) {
                poiCache.listAdditionResponse = null;
            }
            sortOrder = newSort;
            mapCallback.showMessage(sortOrder);
            // The flag must be set before loadData and cleared after it, since only that
            // synchronous call reads it.
            sortChanged = true;
            updateSortStyle(sortOrder);
            resetPaging();
            loadData(true);
            sortChanged = false;

            trackSortClick();
        }

    };

    /**
     * Toggles the sort using the clicked view's tag and then stores the new order in that tag; the
     * tag must be "smart" or another non-null value.
     */
    private View.OnClickListener sortTagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (CheckDoubleClick.isFastDoubleClick()) {
                return;
            }
            if (activity instanceof HotelDetailMapActivity) {
                ((HotelDetailMapActivity) activity).clearRoutes(true);
            }

            Object currentTag = v.getTag();
            String newSort = currentTag.equals("smart") ? "distance_asc" : "smart";
            sortOrder = newSort;
            mapCallback.showMessage(sortOrder);
            sortChanged = true;
            updateSortStyle(sortOrder);
            resetPaging();
            loadData(true);
            sortChanged = false;
            v.setTag(newSort);
        }
    };

    /**
     * Styles the active sort button with one background and the other button with the second
     * background.
     */
    private void updateSortStyle(String sort) {

        if (sort.equals("distance_asc")) {
            smartSortText.setTextColor(HotelColorCompat.INSTANCE.parseColor("", smartSortText.getCurrentTextColor()));
            smartSortText.setBackgroundResource(R.drawable.bg_rect_edcab2_bd_12);

            distanceSortText.setTextColor(HotelColorCompat.INSTANCE.parseColor("", distanceSortText.getCurrentTextColor()));
            distanceSortText.setBackgroundResource(R.drawable.bg_rect_feefd6_12);
        } else {
            distanceSortText.setTextColor(HotelColorCompat.INSTANCE.parseColor("", distanceSortText.getCurrentTextColor()));
            distanceSortText.setBackgroundResource(R.drawable.bg_rect_edcab2_bd_12);

            smartSortText.setTextColor(HotelColorCompat.INSTANCE.parseColor("", smartSortText.getCurrentTextColor()));
            smartSortText.setBackgroundResource(R.drawable.bg_rect_feefd6_12);
        }
    }

    /**
     * Turns a tab view id into a type and logs the click with its own code; for example food gives
     * type 1 logged as "3", and an unknown id gives 0 logged with an empty code.
     */
    private int mapIdToFilterType(int id) {

        int newType;
        String type;
        if (id == R.id.tab_traffic) {
            newType = 128;
            type = "1";
        } else if (id == R.id.tab_food) {
            newType = 1;
            type = "3";
        } else if (id == R.id.tab_scenic) {
            newType = 16;
            type = "2";
        } else if (id == R.id.tab_shopping) {
            newType = 2;
            type = "4";
        } else if (id == R.id.tab_all) {
            newType = 0;
            type = "5";
        } else {
            newType = 0;
            type = "";
        }

        Map<String, String> props = new HashMap<>();
        props.put("type", type);
        HotelActionLogUtil.logTrace("c_nearby_item", props);
        return newType;
    }

    /**
     * Numeric code of the current type, for example 128 gives 1 and 1 gives 3; unknown types give
     * -1.
     */
    public int getFilterCode() {
        switch (filterType) {
            case 128:
                return 1;
            case 16:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 0:
                return 5;
            default:
                return -1;
        }
    }

    /**
     * Hooks the panel listener and pull listeners, builds the footers and adapter, and sets the
     * panel's first state.
     */
    private void initList(View parentView) {
        mapView.addCardSlidingListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float panelAnchorY) {
            }

            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState currentState) {
                panelState = currentState;
                Map<String, String> props = new HashMap<>();
                if (currentState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    // The sort bar shows only while the panel is fully expanded.
                    sortBarView.setVisibility(View.VISIBLE);
                    // When expanded, the built-in footer loading is turned off and the custom
                    // footer takes its place: loading while firstPage holds, otherwise the empty
                    // footer.
                    pullToRefreshList.setFooterNeedShowLoading(false);
                    if (firstPage) {
                        footerContainer.removeAllViews();
                        footerContainer.addView(loadingFooter);
                    } else {
                        footerContainer.removeAllViews();
                        footerContainer.addView(emptyFooter);
                    }
                    props.put("type", "");
                } else if (currentState != SlidingUpPanelLayout.PanelState.DRAGGING) {
                    sortBarView.setVisibility(View.GONE);
                    pullToRefreshList.setFooterNeedShowLoading(true);
                    if (currentState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        footerContainer.removeAllViews();
                        // Anchored shows the empty footer only after firstPage has been cleared,
                        // and nothing otherwise.
                        if (!firstPage) {
                            footerContainer.addView(emptyFooter);
                        }
                    }
                    // Expanded logs an empty type, other non-collapsed states log "down", and
                    // collapsed or dragging log nothing.
                    if (currentState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        props.put("type", "down");
                    }
                }
                if (props.size() > 0) {
                    HotelActionLogUtil.logTrace("htl_c_app_detailmap_overlay_click", props);
                }
            }
        });

        // Pull mode starts as load-more only; updateFooter changes it as pages move.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshList.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down steps back a page but never below page 1, and then loads without
                // clearing the list.
                if (pageIndex > 1) {
                    pageIndex--;
                }

                lastType = filterType;
                mapCallback.setZoomLevel(lastType);
                loadData(false);
                HotelActionLogUtil.logDevTrace("o_hotel_pulldown", null);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling up moves to the next page; there is no upper bound here.
                pageIndex++;

                lastType = filterType;
                mapCallback.setZoomLevel(lastType);
                loadData(false);
                HotelActionLogUtil.logDevTrace("o_hotel_pullup", null);
            }

        });

        listView = pullToRefreshList.getRefreshableView();
        // Both footers are inflated without a parent so they can be swapped in and out of
        // footerContainer.
        emptyFooter = LayoutInflater.from(activity).inflate(R.layout.hotel_map_empty_footer, null);
        loadingFooter = LayoutInflater.from(activity).inflate(R.layout.hotel_map_loading_layout, null);
        loadingIcon = loadingFooter.findViewById(R.id.loading_icon);
        loadingText = loadingFooter.findViewById(R.id.loading_tips);
        // One full turn per second, repeated until refreshingAction's counterpart cancels it.
        loadingAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360f);
        loadingAnimator.setDuration(1000);
        loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // A single non-selectable footer slot whose child is swapped between the loading and empty
        // footers.
        footerContainer = new FrameLayout(activity);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        footerContainer.setLayoutParams(layoutParams);

        emptyView = parentView.findViewById(R.id.empty_view);
        // Returning true consumes every touch on the empty view, so touches do not pass through
        // it.
        emptyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        noNearbyView = parentView.findViewById(R.id.ll_nonearby);
        emptyLoadingView = emptyView.findViewById(R.id.ll_loading);

        // The list shows emptyView on its own whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
        listView.addFooterView(footerContainer, null, false);

        listView.setDivider(null);
        adapter = new NearbyFacilityAdapter(activity, poiCache, useListSource);
        adapter.tab = getTypeCode();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }

                // List positions include headers; subtracting them gives the row index, which is
                // also the marker index.
                int actualPosition = position - listView.getHeaderViewsCount();
                if (actualPosition < 0) {
                    actualPosition = 0;
                }

                mapCallback.removeMarkerAt(actualPosition);

                // The row is focused only while the panel is open enough to show the list.
                if (panelState == SlidingUpPanelLayout.PanelState.ANCHORED || panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    focusItem(actualPosition);
                }
            }
        });

        // A preset type starts the panel collapsed; with no type (-1) it is hidden.
        setPanelState(filterType != -1 ? SlidingUpPanelLayout.PanelState.COLLAPSED : SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    /**
     * Highlights row and marker at the same index and then moves the camera or draws a route to
     * that facility.
     */
    private void focusItem(int position) {

        ArrayList<HotelNearbyFacilityInformationViewModel> data = PoiMapHelper.getNearbyPois(poiCache, filterType, pageIndex, sortOrder);
        // The index must be valid for the cached page, otherwise nothing happens.
        if (CollectionUtils.isListEmpty(data) || position < 0 || position >= data.size()) {
            return;
        }
        HotelNearbyFacilityInformationViewModel facility = data.get(position);

        scrollToItem(position, 300);
        ArrayList<CMapMarker> markers = mapCallback.getMarkers();
        // Markers are assumed to be in the same order as the list rows, so the same index selects
        // both.
        if (CollectionUtils.isListEmpty(markers) || position >= markers.size()) {
            return;
        }

        CMapMarker marker = markers.get(position);
        if (marker != null && facility != null) {
            mapView.updateSelectedStatus(marker, true);
            mapView.showBubble(marker);
            mapCallback.clearRoute();
            mapCallback.addMarker(marker);
        }

        // With list source the camera moves to the facility; otherwise a walking route may be
        // drawn from the selected marker.
        if (useListSource) {
            mapCallback.moveCamera(mapCallback.getNearbyLatLng(facility));
        } else {
            CtripMapLatLng anchor = null;
            if (selectedMarker != null && selectedMarker.getParamsModel() != null) {
                anchor = selectedMarker.getParamsModel().mCoordinate;
            }

            // A route needs the activity flag, a start coordinate and a facility, and is never
            // drawn for the all type.
            if (((HotelDetailMapActivity) activity).isCompatSpecialOffer() && anchor != null && facility != null && filterType != 0) {
                mapCallback.drawRoute(
                        new CtripLatLng(anchor.getLatitude(), anchor.getLongitude(), anchor.getCoordinateType() == GeoType.BD09 ? CtripLatLng.CTLatLngType.BAIDU : CtripLatLng.CTLatLngType.COMMON),
                        mapCallback.getNearbyLatLng(facility),
                        CtripMapRouterModel.RouterType.WALKING,
                        true
                );
            }
        }
    }

    /**
     * Fills a default-card marker model from the facility, taking price, button label and rating
     * tag from PoiMapHelper for the given type.
     */
    public CtripMapMarkerModel createMarkerModel(int type, HotelNearbyFacilityInformationViewModel request, CtripMapLatLng latLng, CtripMapMarkerModel.MarkerType markerType) {
        CtripMapMarkerModel markerModel = new CtripMapMarkerModel();
        markerModel.mType = markerType;
        markerModel.mCardType = CtripMapMarkerModel.MarkerCardType.DEFAULT;
        markerModel.mActionBtnBgColor = CtripMapMarkerModel.MarkerActionType.ORANGE;
        markerModel.mTitle = request.name;
        markerModel.mPrice = PoiMapHelper.getPriceText(activity, type, request);
        markerModel.mActionBtnTitle = PoiMapHelper.getActionLabel(type, request);
        markerModel.mCoordinate = latLng;
        markerModel.isSelected = false;
        markerModel.mIconType = getMarkerIconType(type);
        markerModel.mTag = PoiMapHelper.getRatingText(type, request);
        return markerModel;
    }


    /**
     * Food, scenic, shopping and traffic get their own icon; the all type (0) and any other code
     * use the hotel icon.
     */
    private CtripMapMarkerModel.MarkerIconType getMarkerIconType(int type) {
        CtripMapMarkerModel.MarkerIconType iconType;
        switch (type) {
            case 1:
                iconType = CtripMapMarkerModel.MarkerIconType.FOOD;
                break;
            case 16:
                iconType = CtripMapMarkerModel.MarkerIconType.SCENIC;
                break;
            case 2:
                iconType = CtripMapMarkerModel.MarkerIconType.SHOPPING;
                break;
            case 128:
                iconType = CtripMapMarkerModel.MarkerIconType.TRAFFIC;
                break;
            default:
                iconType = CtripMapMarkerModel.MarkerIconType.HOTEL;
                break;
        }
        return iconType;
    }

    /**
     * Opens the detail view for a facility: traffic opens its detail URL, all opens the hotel
     * page, and every other type goes to navigateToFacility.
     */
    public void openPoiDetail(int type, HotelNearbyFacilityInformationViewModel data, String paramJson) {

        if (type == 128) {

            if (data != null && !StringUtil.emptyOrNull(data.pOIDetailUrl) && activity != null) {
                HotelRouteManager.getInstance().openUrl(activity, data.pOIDetailUrl, "");
            }
            return;
        }

        // Food and shopping only log here and then fall through to navigateToFacility like the
        // other types.
        if (type == 1 || type == 2) {
            HotelActionLogUtil.logDevTrace("o_hotel_poidetail", null);
        } else if (type == 0) {
            if (data != null && data.poiHotel != null && data.poiHotel.hotelBasicInfo != null && activity != null) {

                // Left empty when there is no room filter, so the page receives no token.
                String filterTag = "";
                if (poiCache != null && poiCache.hotelDetailPageRoomFilter != null) {
                    // The room filter is stored in the session under a key made from its hash plus
                    // the current nanosecond time, and the key is passed in the URL so the opened
                    // page can find it.
                    filterTag = "" + (poiCache.hotelDetailPageRoomFilter.hashCode() + System.nanoTime());
                    Session.getSessionInstance().putAttribute(filterTag, poiCache.hotelDetailPageRoomFilter);
                }

                String url = String.format(
                        "myapp://wireless.example/InlandHotel?&hotelId=%s&checkInDate=%s&checkOutDate=%s&isBeforeDawn=%s&detailPageFilterRootToken=%s&source_from_tag=%s",
                        data.poiHotel.hotelBasicInfo.hotelID,
                        poiCache.config.getCheckInDate(),
                        poiCache.config.getCheckOutDate(),
                        getBeforeDawnFlag(),
                        filterTag,
                        paramJson
                );

                HotelUtils.goHotelH5Page(activity, url);
            }
            return;
        }

        ((HotelDetailMapActivity) activity).navigateToFacility(data);
    }

    /**
     * "1" when the config reports an early-morning stay for today, otherwise an empty flag.
     */
    private String getBeforeDawnFlag() {
        if (poiCache != null && poiCache.config.isTodayBeforeDawn()) {
            return "1";
        }
        return "";
    }

    /**
     * Only resting states are applied; null and DRAGGING are ignored, so a drag never becomes the
     * stored state.
     */
    public void setPanelState(SlidingUpPanelLayout.PanelState targetState) {
        if (targetState == null || targetState == SlidingUpPanelLayout.PanelState.DRAGGING) {
            return;
        }
        panelState = targetState;
        mapView.setPanelState(targetState);
    }

    public SlidingUpPanelLayout.PanelState getPanelState() {
        return panelState;
    }

    /**
     * Simulates a click on the tab for the current type, which runs filterClickListener; with no
     * matching tab, for example -1, nothing happens.
     */
    public void performFilterClick() {
        View tab;
        switch (filterType) {
            case 0:
                tab = allTab;
                break;
            case 1:
                tab = foodTab;
                break;
            case 16:
                tab = scenicTab;
                break;
            case 2:
                tab = shoppingTab;
                break;
            case 128:
                tab = trafficTab;
                break;
            default:
                tab = null;
                break;
        }
        if (tab != null) {
            tab.performClick();
        }
    }

    /**
     * Ends any refresh in progress and chooses the pull mode and footer from pageIndex and
     * firstPage.
     */
    public void updateFooter() {
        pullToRefreshList.onRefreshComplete();
        footerContainer.removeAllViews();
        // Worked cases: page 1 with firstPage gives PULL_FROM_END; page 1 without it gives
        // DISABLED; page 3 with it gives BOTH; page 3 without it gives PULL_FROM_START.
        if (!firstPage) {
            pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        if (pageIndex <= 1) {
            pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        if (pageIndex <= 1 && !firstPage) {
            pullToRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (pageIndex > 1 && firstPage) {
            pullToRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // The loading footer appears only while firstPage holds and the panel is expanded;
        // anchored and collapsed panels show no footer then.
        if (!firstPage) {
            footerContainer.addView(emptyFooter);
        } else if (panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            footerContainer.addView(loadingFooter);
        }
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public NearbyFacilityAdapter getAdapter() {
        return adapter;
    }

    public void scrollToTop() {
        listView.setSelection(0);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * true shows the loading spinner in the empty view; false shows the no-nearby view with its
     * fixed title.
     */
    public void setEmptyState(boolean loading) {
        if (loading) {
            // Visibility is only changed when it differs, which avoids redundant layout passes.
            if (emptyLoadingView.getVisibility() != View.VISIBLE) {
                emptyLoadingView.setVisibility(View.VISIBLE);
            }
            if (noNearbyView.getVisibility() != View.GONE) {
                noNearbyView.setVisibility(View.GONE);
            }
        } else {
            if (noNearbyView.getVisibility() != View.VISIBLE) {
                noNearbyView.setVisibility(View.VISIBLE);
            }
            if (emptyLoadingView.getVisibility() != View.GONE) {
                emptyLoadingView.setVisibility(View.GONE);
            }
            TextView title = (TextView) noNearbyView.findViewById(R.id.cancelOrder_title);
            if (title != null) {
                title.setText("\u6682\u65e0\u5468\u8fb9\u4fe1\u606f");
            }
        }
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    /**
     * Rebinds the cached rows with the chosen row marked, then scrolls to it after the delay, once
     * the list has laid out the new rows.
     */
    public void scrollToItem(final int position, int delay) {
        if (position < 0) {
            return;
        }
        ArrayList<HotelNearbyFacilityInformationViewModel> data = PoiMapHelper.getNearbyPois(poiCache, filterType, pageIndex, sortOrder);
        adapter.setItemsWithSelection(data, position);
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listView != null) {
                    // The header count is added back, because the selection uses list positions.
                    listView.setSelection(position + listView.getHeaderViewsCount());
                }
            }
        }, delay);
    }

    public void setSelectedMarker(CMapMarker marker) {
        selectedMarker = marker;
    }

    /**
     * Opens an H5 page built from the hotel id and a domestic or international product label taken
     * from the cached config.
     */
    public void openOrderRoadCard() {
        StringBuilder url = new StringBuilder();
        url.append("/myapp/index.html#/webapp/myapp/orders/roadcardtable");

        int productId = poiCache.config.getHotelId();
        String productType = "";
        if (poiCache.config.isOversea()) {
            productType = "HotelInternational";
        } else {
            productType = "HotelDomestic";
        }
        url.append("?isHideNavBar=YES").append("&productId=").append(productId).append("").append(productType);
        HotelUtils.goHotelH5Page(activity, url.toString());
    }
}

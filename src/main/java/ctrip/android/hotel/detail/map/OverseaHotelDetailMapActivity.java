/*
 * Shows one hotel and its nearby points of interest on a map page loaded into a web view, with a
 * panel listing those POIs. parseIntent first fills poiCache from either a launch URI or intent
 * extras, and initViews then wires the buttons and the POI panel. onResume registers two
 * JavaScript bridges and loads the map HTML once. When the page reports it has loaded, MapHandler
 * message 1 draws the first markers. Native code drives the page through javascript: URLs, and the
 * page reads markers back through MapJsBridge by index into mapItems, which the main thread
 * rebuilds under the activity's lock.
 */
package ctrip.android.hotel.detail.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.hotel.bus.HotelUrlHandler;
import ctrip.android.hotel.common.AskRoadHolder;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.common.logubt.HotelActionLogUtil;
import ctrip.android.hotel.detail.map.helper.HotelMapExtrasParser;
import ctrip.android.hotel.detail.map.helper.HotelMapNavigationHelper;
import ctrip.android.hotel.detail.map.helper.HotelMapPoiHelper;
import ctrip.android.hotel.detail.map.view.HotelMapMessageData;
import ctrip.android.hotel.detail.map.view.HotelMapPoiListView;
import ctrip.android.hotel.detail.map.view.HotelMapPoiPanel;
import ctrip.android.hotel.detail.map.view.HotelMapPoiPanelListener;
import ctrip.android.hotel.detail.parser.HotelDetailUrlParser;
import ctrip.android.hotel.model.model.HotelNearbyFacilityInformation;
import ctrip.android.hotel.model.model.HotelTinyPrice;
import ctrip.android.hotel.sender.database.cache.HotelCacheableDB;
import ctrip.android.hotel.view.UI.list.BaseActivity;
import ctrip.android.hotel.view.UI.list.HotelListUtils;
import ctrip.android.hotel.view.UI.list.map.viewmodel.HotelItemModel;
import ctrip.android.hotel.view.UI.list.map.viewmodel.HotelItemModel.HotelState;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelMapPoiCacheBean;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelNearbyFacilityInformationViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.map.baidu.CBaiduMarker;
import ctrip.android.map.google.CGoogleMarker;
import ctrip.android.view.h5.CtripH5Manager;
import ctrip.android.view.h5.view.CtripWebView;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.business.map.CtripLatLng;
import ctrip.business.map.GoogleJSMapHelper;
import ctrip.business.map.MapNavigationUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the panel's listener and as the callback for its own single-button dialogs, so dialog
 * taps come back through onSingleBtnClick keyed by dialog tag.
 */
public class OverseaHotelDetailMapActivity extends BaseActivity implements View.OnClickListener, HotelMapPoiPanelListener,
        CtripHandleDialogFragmentEvent, ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack{
    /**
     * Fetched lazily in onResume, and only used there to supply the map page HTML.
     */
    private GoogleJSMapHelper mapHelper;

    protected boolean mIsActive;
    /**
     * 是否允许搜索周边 POI
     */
    private boolean showPoiSearch;
    /**
     * 酒店名称
     */
    private String hotelTitle;
    private double hotelLat;
    private double hotelLng;

    /**
     * Built in parseIntent and shared with HotelMapPoiPanel, the navigation helper and
     * HotelMapPoiHelper. POI lists are always re-read from it with the current poiType,
     * poiSearchType and sortType, so those three fields decide which list a marker index refers
     * to.
     */
    private HotelMapPoiCacheBean poiCache;
    /**
     * Created in parseIntent, before initMapHelper hands it to HotelMapPoiPanel, so it must exist
     * before initViews runs.
     */
    private MapHandler handler;
    /**
     * Owns the POI tabs, the list selection, paging and visibility; this activity reaches the list
     * view through it.
     */
    private HotelMapPoiPanel mapController;
    private HotelMapPoiListView poiListController;

    /**
     * Registered under the name "console", so console.log calls made by the map page reach LogUtil
     * here.
     */
    public static final class ConsoleJsBridge {
        private static final ConsoleJsBridge instance = new ConsoleJsBridge();

        public static ConsoleJsBridge getInstance() {
            return ConsoleJsBridge.instance;
        }

        private ConsoleJsBridge() {

        }

        /**
         * Runs on the web view's JavaBridge thread, not the main thread.
         */
        @JavascriptInterface
        public void log(final String message) {
            LogUtil.d("js_console_detail=" + message);
        }
    }

    /**
     * Registered as "mapDAO". The page calls these methods on the JavaBridge thread, so work that
     * touches views or lifecycle is posted to handler, and reads of mapItems go through the
     * synchronized getMapItem and getMapItemCount.
     */
    public final class MapJsBridge {

        @JavascriptInterface
        public void onMapLoaded() {
            // A zero-delay message moves the first draw onto the main thread, where MapHandler
            // case 1 calls showInitialMap.
            handler.sendEmptyMessageDelayed(1, 0);
        }

        @JavascriptInterface
        public void onMapLoadFailed() {
            LogUtil.d("hotel_map", "onMapLoadFailed");
        }

        @JavascriptInterface
        public int getDataSize() {
            // The page sizes its marker loop with this count and then asks for each index
            // 0..count-1.
            return getMapItemCount();
        }

        /**
         * Returns the HTML for marker i's info window. Index 0 is the hotel; index i > 0 is the
         * entry of the current POI list that has marker i. Anything else, including i > 0 while
         * poiType is not 0, gets an empty string.
         */
        @JavascriptInterface
        public String getItemName(int i) {
            // Never appended to, so every path that falls through returns an empty bubble.
            StringBuffer snippet = new StringBuffer();
            if (i == 0) {
                String address = "";
                HotelItemModel hotelItem = getMapItem(0);
                if (hotelItem == null) {
                    return snippet.toString();
                }
                String hotelName = hotelItem.getHotelTitle();
                // The hotel address comes only from poiCache; without one the second line of the
                // bubble is empty.
                if (poiCache != null && !StringUtil.emptyOrNull((poiCache).hotelAddress)) {
                    address = (poiCache).hotelAddress;
                }
                boolean showBooking = false;
                // The booking column appears only for intent launches whose source tag is
                // HOTEL_DETAIL_SOURCE_TAG. This matches onInfoWindowClicked, which acts on the
                // hotel bubble only when isFromUrl is false.
                if (poiCache != null && !poiCache.isFromUrl && !StringUtil.emptyOrNull((poiCache).mSourceTag) &&
                        (poiCache).mSourceTag
                                .equals("HOTEL_DETAIL_SOURCE_TAG")) {
                    showBooking = true;
                }

                StringBuilder sb = new StringBuilder("");
                // With the booking column the outer box is 190px wide and flush left. Without it
                // the box is 140px and shifted 15px, leaving room for only the 130px text block.
                if (showBooking) {
                    sb.append("<div style=\"font-size:12px; width:190px; padding:1px 1px; border-radius:3px; border: #808080 1px solid #000;")
                            .append("position:absolute;margin-bottom: 10px; left:0;background:#fff;float:left;margin-left:0px;\">");
                } else {
                    sb.append("<div style=\"font-size:12px; width:140px; padding:1px 1px; border-radius:3px; border: #808080 1px solid #000;")
                            .append("position:absolute;margin-bottom: 10px; left:0;background:#fff;float:left;margin-left:15px;\">");
                }
                sb.append("<div style=\"line-height:16px;float:left; width:130px; padding:5px; background:#FFF;\">")
                        .append("<p style=\"display:-webkit-box; -webkit-box-orient:vertical; -webkit-line-clamp:2; word-break:")
                        .append("break-all; overflow:hidden;margin:0; padding:0;\">")
                        .append(htmlEncode(hotelName))
                        .append("</p>")
                        .append("<span style=\"display:-webkit-box; -webkit-box-orient:vertical; -webkit-line-clamp:2; word-break:")
                        .append("break-all; overflow:hidden;\">")
                        .append(htmlEncode(address))
                        .append("</span>")
                        .append("</div>");
                // A 50px orange column whose 72px line height centres the text vertically beside
                // the two-line text block.
                if(showBooking) {
                    sb.append("<div style=\"width:50px; text-align:center; " +
                            "color:#FFF; overflow:hidden; line-height:72px; " + "background-color:#FF6913; " +
                            "padding:0;border-radius:3px; border: #808080;\">预订</div>");
                }
                // The pointer sits at 90px under the wider booking bubble and at 65px under the
                // narrow one.
                if(showBooking) {
                    sb.append("<div style=\"position:absolute; left:90px; bottom:-10px;\">");
                }else {
                    sb.append("<div style=\"position:absolute; left:65px; bottom:-10px;\">");
                }
                // Two 5px border triangles are stacked, the second one 1px lower, to draw the
                // pointer below the bubble.
                sb.append("<div style=\"position:absolute; bottom:0; z-index:2; width: 0px; height: 0px; border:5px solid")
                        .append("transparent; border-top-color: #FFF; font-size: 0px; line-height: 0px;\"></div>")
                        .append("<div style=\"position:absolute; bottom:-1px; width: 0px; height: 0px; border:5px solid transparent; ")
                        .append("border-top-color: #FFF; font-size: 0px; line-height: 0px;\"></div>")
                        .append("</div>")
                        .append("</div>");
                return sb.toString();

            } else if (i > 0 && poiType == 0) {
                // Re-read with the same three fields that showPoisOfType used, so the marker
                // number maps back to the same entry.
                ArrayList<HotelNearbyFacilityInformationViewModel> nearbyList = HotelMapPoiHelper.getPoiList(poiCache,
                        poiType, poiSearchType, sortType);
                // Marker 0 is the hotel and entries without a valid location have no marker. For
                // example, marker 3 shows nearbyList.get(2) when every entry has one.
                int position = listPositionOfMarker(nearbyList, i);
                if (nearbyList != null && !nearbyList.isEmpty() && position >= 0 && position < nearbyList.size()) {
                    HotelNearbyFacilityInformationViewModel dropDownHotelModelStruct = nearbyList.get(position);
                    String score = HotelMapPoiHelper.getScoreText(dropDownHotelModelStruct);
                    if (StringUtil.emptyOrNull(score)) {
                        // Placeholder text used when the helper yields no score text.
                        score = "暂无评分 ";
                    }
                    String name = dropDownHotelModelStruct.poiHotel.hotelBasicInfo.hotelName;
                    // Distance text, one space, then the score, for example "500m 4.5" when both
                    // texts are present.
                    String distanceAndScore = HotelMapPoiHelper.getDistanceText(dropDownHotelModelStruct).concat(" " + score);
                    String realCurrency = "";
                    String realPrice = "";

                    // Without an average price, currency and price stay empty and only the
                    // trailing 起 label shows.
                    HotelTinyPrice avgPrice = dropDownHotelModelStruct.poiHotel.avgPrice;
                    if (avgPrice != null) {
                        realCurrency = HotelUtil.getFormatCurrency(avgPrice.currency);
                        realPrice = avgPrice.price.getPriceValueForDisplay();
                        // A GHI hotel whose ghiInfoModel has isAllowDisplay set, or a display
                        // price of "0", shows the no-price text instead of a number.
                        if (HotelUtils.isGHIHotel(dropDownHotelModelStruct.poiHotel.hotelBasicInfo) &&
                                dropDownHotelModelStruct.poiHotel.ghiInfoModel.isAllowDisplay) {
                            realPrice = "暂无价格";
                        } else if ("0".equals(realPrice)) {
                            realPrice = "暂无价格";
                        }
                    }

                    StringBuilder sb = new StringBuilder("");
                    sb.append("<div style=\"position:relative; width:160px; background-color:#fff; padding:6px 0px 6px 6px;margin-top:40px;")
                            .append("border-radius:3px; -webkit-border-radius:3px; font-family:'Microsoft YaHei';\">")
                            .append("<p style=\"width:137px; margin:0px; height:14px; line-height: 15px; font-size:13px; color:#222222;")
                            .append("white-space:nowrap; overflow:hidden; text-overflow:ellipsis;\">").append(htmlEncode(name)).append("</p>")
                            .append("<p style=\"color:#808080; height:14px; line-height:14px; font-size:14px; margin:3px 0;\">")
                            .append("<span>").append(distanceAndScore).append("</span>")
                            .append("</p>")
                            .append("<p style =\"margin:0px; height:14px; line-height:14px;\">")
                            .append("<span style=\"color:#ff7d13; font-size:11px;\">").append(realCurrency).append("</span>")
                            .append("<span style=\"color:#ff7d13; font-size:14px;\">").append(realPrice).append("</span>")
                            .append("<span style=\"color:#808080; font-size:10px;\">起</span>\n")
                            .append("\t\t\t</p>\n")
                            .append("\t\t\t<div style=\"position:absolute; top:100%; left:50%; margin-left:-5px; border:5px solid transparent; border-bottom:0px;border-top-color:#fff;\"></div>\n")
                            .append("\t\t\t<img style=\"position:absolute; width:8px; height:12px; top:50%; left:90%; margin-top:-5px;\" src=\"file:///android_asset/hotel_icon_poi_info_window_arrow.png\"/>\n")
                            .append("\t\t</div>");
                    return sb.toString();
                }

            }
            return snippet.toString();
        }

        /**
         * Index 0 is the hotel bubble. When the map was not opened from a URL, it posts a booking
         * event to the detail page and closes this page. From a URL it does nothing. Any other
         * index opens the detail page of the POI hotel that has that marker, and only while
         * poiType is 0.
         */
        @JavascriptInterface
        public void onInfoWindowClicked(final int index) {
            // Posted to the main thread because finish() and starting the detail page must not run
            // on the JavaBridge thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (index == 0) {
                        if (!poiCache.isFromUrl) {
                            HotelActionLogUtil.logCode("c_goto_check");
                            JSONObject extJsonObject = new JSONObject();

                            try {
                                extJsonObject.put("actionName", "booking_from_comment");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The event is sent before finish(), carrying
                            // {"actionName":"booking_from_comment"} to listeners of
                            // HOTEL_DETAIL_MSG_TAG.
                            CtripEventCenter.getInstance().sendMessage("HOTEL_DETAIL_MSG_TAG", extJsonObject);
                            finish();
                        }
                        return;
                    }
                    ArrayList<HotelNearbyFacilityInformationViewModel> poiList = HotelMapPoiHelper.getPoiList(poiCache, poiType,
                            poiSearchType, sortType);

                    // Turns the marker number into a list position. The two checks below drop taps
                    // whose marker has no list entry.
                    int position = listPositionOfMarker(poiList, index);
                    if (poiList == null || poiList.isEmpty()) {
                        return;
                    } else if (position < 0 || position >= poiList.size()) {
                        return;
                    }

                    final HotelNearbyFacilityInformationViewModel poiModel = poiList.get(position);

                    if (poiType == 0) {
                        if (poiModel == null) {
                            return;
                        }
                        String checkInDate = poiCache.checkInDate;
                        String checkOutDate = poiCache.checkOutDate;
                        // When either date is missing, both are rebuilt from the hotel city's
                        // current date. Check-in is that day, and check-out is one day later,
                        // since calculateCalendar is passed Calendar.DATE (5) with an amount of 1.
                        if (StringUtil.emptyOrNull(checkInDate) || StringUtil.emptyOrNull(checkOutDate)) {
                            Calendar currentDate = HotelCacheableDB.instance().
                                    getCurrentDateForHotel(poiModel.poiHotel.hotelBasicInfo.cityID,
                                            "", "");
                            checkInDate = DateUtil.getCalendarStrBySimpleDateFormat(currentDate, 6);
                            checkOutDate = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.calculateCalendar(currentDate, 5, 1), 6);
                        }
                        int hotelID = poiModel.poiHotel.hotelBasicInfo.hotelID;
                        HotelActionLogUtil.logCode("c_map_hoteltodetail");
                        // Opens the tapped POI hotel's detail page, carrying this page's cache
                        // flags and the POI's price and trace data.
                        SharedUtils.sendHotelDetailService(OverseaHotelDetailMapActivity.this, null, true, hotelID, checkInDate, checkOutDate, 1, poiModel.poiHotel.hotelBasicInfo.hotelDataType, poiCache.isTodayBeforeDawn, true, 0, false, poiCache.mIsFromInn, poiCache.mSourceTag, 0, poiModel.poiHotel.isHotelNoPrice, HotelListUtils.getStartPriceRoomInfo(poiModel.poiHotel), poiModel.poiHotel.minPriceRoomTraceInfo, poiModel.poiHotel.minPriceRoomTraceInfo2, poiModel.poiHotel.hotelAddInfo, poiModel.poiHotel.nearbyPoi, null, poiCache.isOnPeacockVersion);
                        return;
                    }
                }
            });
        }

        @JavascriptInterface
        public double getItemLat(int i) {
            // An index with no item makes getMapItem return null; the exception is swallowed and
            // the page receives 0.
            double result = 0;
            try {
                result = getMapItem(i).getPoint().latitude;
            } catch (Exception e) {
            }
            return result;
        }

        @JavascriptInterface
        public double getItemLon(int i) {
            double result = 0;
            try {
                result = getMapItem(i).getPoint().longitude;
            } catch (Exception e) {
            }
            return result;
        }

        /**
         * Picks the icon in two stages. The type starts as poiType, and a non-negative item flag
         * overrides it. The icon is then replaced by a fixed asset when the item has a state. For
         * example, the hotel entry built by showPoisOfType has state Normal and so gets the
         * location icon.
         */
        @JavascriptInterface
        public String getMarkerIcon(int i) {
            int type = poiType;
            HotelItemModel item = getMapItem(i);
            if (item != null) {
                int flag = (int) item.getFlag();
                if (flag >= 0) {
                    type = flag;
                }
            }
            String result = HotelMapPoiHelper.getMarkerIconUrl(type, false);

            try {
                // item may be null for an unknown index; the catch keeps the type-based URL in
                // that case.
                HotelState state = item.getState();
                if (state != null) {
                    switch (state) {
                        case Soldout:
                            result = "file:///android_asset/map_smal_full.png";
                            break;
                        case Discount:
                            result = "file:///android_asset/ico_map_shopping_zhe.png";
                            break;
                        case CashReturn:
                            result = "file:///android_asset/ico_map_shopping_fan.png";
                            break;
                        case Normal:
                            result = "file:///android_asset/hotel_detail_map_location_icon.png";
                            break;
                    }
                }
            } catch (Exception e) {
            }

            return result;
        }

        @JavascriptInterface
        public int getMarkerIconWidth(int i) {
            // Sizes are returned to the page as plain numbers. Marker 0, the hotel, is 84 by 113
            // and every other marker is 48 by 65.
            return i == 0 ? 84 : 48;
        }

        @JavascriptInterface
        public int getMarkerIconHeight(int i) {
            return i == 0 ? 113 : 65;
        }

        @JavascriptInterface
        public int getHighlightMarkerIconWidth(int i) {
            // A highlighted marker always uses the hotel's large size, whatever its index.
            return 84;
        }

        @JavascriptInterface
        public int getHighlightMarkerIconHeight(int i) {
            return 113;
        }

        @JavascriptInterface
        public int getScaledMarkerIconWidth(int i) {
            // The scaled set keeps the same rule: 32 by 42 for the hotel and 24 by 32 for others.
            return i == 0 ? 32 : 24;
        }

        @JavascriptInterface
        public int getScaledMarkerIconHeight(int i) {
            return i == 0 ? 42 : 32;
        }

        @JavascriptInterface
        public int getHighlightScaledMarkerIconWidth(int i) {
            return 32;
        }

        @JavascriptInterface
        public int getHighlightScaledMarkerIconHeight(int i) {
            return 42;
        }

        @JavascriptInterface
        public String getHighlightMarkerIcon(int i) {
            int type = poiType;
            HotelItemModel item = getMapItem(i);
            if (item != null) {
                int flag = (int) item.getFlag();
                if (flag >= 0) {
                    type = flag;
                }
            }
            // Uses the same flag-over-poiType choice as getMarkerIcon but asks the helper for the
            // highlighted variant, with no state override.
            return HotelMapPoiHelper.getMarkerIconUrl(type, true);
        }

        @JavascriptInterface
        public void searchOnScreenMapBy(double minLat, double maxLat, double minLng) {
        }

        /**
         * Marker 0 only reopens the hotel info window. A marker with a non-negative flag switches
         * the panel to that flag's tab and loads that category. Other markers select the list
         * entry that has marker i and, for hotel POIs, open its info window.
         */
        @JavascriptInterface
        public void onMarkerClicked(final int i) {
            // Drops rapid repeat taps so one tap cannot post two tab switches or two selections.
            if (CheckDoubleClick.isFastDoubleClick()) {
                return;
            }

            if (webView == null) {
                return;
            }

            if (i == 0) {
                showFirstInfoWindow();
            } else {
                // The bounds check runs on the bridge thread before getMapItem; getMapItem still
                // returns null if mapItems shrank in between.
                if (HotelUtils.isListEmpty(mapItems) || i < 0 || i >= mapItems.size()) {
                    return;
                }
                final HotelItemModel model = getMapItem(i);
                if (model == null) {
                    return;
                }
                final int flag = (int) model.getFlag();

                // Flags are set only on items built by loadNearbyPois and showHotPoiMarkers. A
                // non-negative flag means the tapped marker stands for a category, so the panel
                // switches to that tab.
                if (flag >= 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            addHighlightMarker(i);
                            mapController.resetSelection();

                            // The order matters. The tab must be selected before updateNearbyPois
                            // reads the cache, because updateNearbyPois either selects the cached
                            // entry or starts a search whose result arrives as message 8.
                            mapController.selectTab(mapController.getTabIndex(flag), flag);

                            updateNearbyPois(flag, model.getFacilityId());
                        }
                    });
                } else {
                    String title = model.getHotelTitle();
                    final HotelNearbyFacilityInformationViewModel poi = findPoiByName(title);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            addHighlightMarker(i);
                            // The marker number is converted to a list position; -1 from an
                            // unmatched marker is ignored by selectPoi.
                            selectPoi(listPositionOfMarker(HotelMapPoiHelper.getPoiList(poiCache, poiType,
                                    poiSearchType, sortType), i));

                            // Only hotel POIs have a rich info window, built by getItemName.
                            if (poiType == 0) {
                                showPoiInfoWindow(i);
                            }
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void onMapCenterChanged(double lat, double lng) {
        }

        @JavascriptInterface
        public void onMapZoomChanged(int zoomLevel) {
            LogUtil.d("onMapZoomChanged  mapdetail=" + zoomLevel);
            // Only stores the level; nothing in this code reads lastZoomLevel back.
            if (zoomLevel != lastZoomLevel) {
                lastZoomLevel = zoomLevel;
            }
        }
    }

    private CtripWebView webView;

    private View headerView;
    private TextView routeButton;
    private TextView nearbyButton;
    private TextView streetViewButton;
    /**
     * Copied from poiCache after each POI search. Messages 2 and 8 show the street view button
     * only when this is non-empty.
     */
    private String sosoUrl;
    private View rootView;

    /**
     * Set after the bridges are added and the HTML is loaded, so later onResume calls do not
     * reload the page or register the bridges twice.
     */
    private boolean mapLoaded = false;
    /**
     * Marker list mirrored by the map page through getDataSize and the getItem calls. When the
     * hotel has valid coordinates, element 0 is the hotel and the POI list entries with a valid
     * location follow in list order (listPositionOfMarker, markerOfListPosition).
     */
    private ArrayList<HotelItemModel> mapItems = new ArrayList<HotelItemModel>();

    private int lastZoomLevel = 0;
    /**
     * -1 means no POI category is shown. The launch anchor or URI sets the first value, and
     * loadNearbyPois, fetchNearbyPois and setPoiType change it later. Only 0 enables hotel info
     * windows and detail pages, and 128 makes the initial view centre at zoom 12 instead of
     * fitting markers.
     */
    private int poiType = -1;
    private int poiSearchType = 1;

    /**
     * Starts as "smart" and is replaced through setSortType by the panel. It is part of every
     * getPoiList lookup.
     */
    private String sortType = "smart";

    HotelMapNavigationHelper navigationHelper = new HotelMapNavigationHelper(this, true);
    private AskRoadHolder askRoadHolder = new AskRoadHolder();

    /**
     * Holds the activity only weakly, so messages still queued, such as the delayed message 5, do
     * not keep a finished activity alive.
     */
    private static class MapHandler extends Handler {
        WeakReference<OverseaHotelDetailMapActivity> activityRef;

        public MapHandler(WeakReference<OverseaHotelDetailMapActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity has been collected, so the message is dropped.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // Only cases 2, 3 and 8 read the payload; the other messages carry none, and casting
            // null is harmless.
            HotelMapMessageData result = (HotelMapMessageData) msg.obj;
            OverseaHotelDetailMapActivity activity = activityRef.get();
            switch (msg.what) {
                case 1:
                    activity.showInitialMap();
                    break;
                case 2:
                    activity.loadNearbyPois(result.poiType, result.searchType);
                    // The street view button follows whatever sosoUrl the last search left behind.
                    activity.streetViewButton.setVisibility(TextUtils.isEmpty(activity.sosoUrl) ? View.GONE : View.VISIBLE);
                    break;
                case 10:
                    activity.showHotelOnlyMap();
                    // Redraws the hotel alone, then adds the hot POIs when the cache has any.
                    if (activity.poiCache.hotPois.size() > 0) {
                        activity.showHotPoiMarkers();
                    }
                    break;
                case 8:
                    HotelNearbyFacilityInformationViewModel poiModel = (HotelNearbyFacilityInformationViewModel)result.poi;
                    activity.streetViewButton.setVisibility(TextUtils.isEmpty(activity.sosoUrl) ? View.GONE : View.VISIBLE);
                    // With no category (-1) or hotel POIs (0), a finished search only updates the
                    // street view button.
                    if (activity.poiType == -1 || activity.poiType == 0) {
                        break;
                    }

                    ArrayList<HotelNearbyFacilityInformationViewModel> pois = HotelMapPoiHelper.getPoiListOfType(activity.poiCache, activity.poiType, activity.poiSearchType);
                    // May insert the searched POI at the front of pois, so the list must be handed
                    // to the panel only after this call.
                    int position = findPoiIndex(pois, poiModel);
                    HotelMapPoiPanel controller = activity.mapController;
                    HotelMapPoiListView listController = controller.getPoiListView();

                    // An empty result hides the list while the markers stay as they are.
                    if (HotelUtils.isListEmpty(pois)) {
                        controller.setPoiListVisible(false);
                        break;
                    } else {
                        listController.setPoiList(pois);
                        activity.showPoisOfType(activity.poiType);
                        // Marker 0 is the hotel; entries without a valid location have no marker.
                        activity.addHighlightMarker(activity.markerOfListPosition(pois, position));

                        controller.setSelectedPosition(position);
                        controller.refresh();
                    }
                    break;
                case 5:
                    // Sent 150 ms after showHotPoiMarkers, so this recentre and the hotel bubble
                    // come after the fit-to-markers zoom.
                    activity.setMapCenter2(new LatLng(activity.hotelLat, activity.hotelLng));
                    activity.showFirstInfoWindow();
                    break;
                case 3:
                    // Sent after list additions load. It rebuilds type 0 with search type 1.
                    activity.loadNearbyPois(result.poiType, result.searchType);
                    break;
                case 6:
                    // Returns the panel to its first state, then reopens the hotel bubble.
                    activity.onPoiPanelChanged(0);
                    activity.showFirstInfoWindow();
                    break;
                case 7:
                    activity.showSingleButtonDialog("hotel_query_no_reuslt_dilaog", "提示信息",
                            activity.getString(906625331), "", false, true);

                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

        /**
         * Matches by name when the searched POI has id 0, and by id otherwise. When nothing
         * matches, the POI is inserted at index 0 and 0 is returned, and a null POI also returns
         * 0. Example: ids [7, 9] with POI id 9 returns 1. With POI id 4 the list becomes [4, 7, 9]
         * and the result is 0.
         */
        private int findPoiIndex(ArrayList<HotelNearbyFacilityInformationViewModel> pois, HotelNearbyFacilityInformationViewModel poiModel) {
            if (poiModel == null) {
                return 0;
            }
            int count = pois.size();

            long facilityId = poiModel.iD;
            for (int i = 0; i < count; i++) {
                HotelNearbyFacilityInformationViewModel model = pois.get(i);
                if (facilityId == 0 && poiModel.name.equals(model.name)) {
                    return i;
                } else if (facilityId != 0 && model.iD == facilityId) {
                    return i;
                }
            }
            pois.add(0, poiModel);
            return 0;
        }
    }

    /**
     * Handles the route, street view and nearby buttons, matched by the view ids bound in
     * initViews.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == 2131624456) {
                routeToHotel();
            } else if (v.getId() == 1007091874) {
                HotelActionLogUtil.logCode("c_street_space");
                openStreetView();
            } else if (v.getId() == 1007091872) {
                navigationHelper.setPoiCache(poiCache);
                // Mode 1 is the nearby view and routeToHotel uses mode 0. Both first give the
                // helper the current cache.
                navigationHelper.showMapMode(1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate. parseIntent may change it to the order-detail page code when
        // hotelPageType is 3.
        PageCode = "hotel_oversea_detailmap";
        mIsActive = true;

        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(1006829620, null);
        setContentView(rootView);

        // This order is required. parseIntent creates poiCache and handler, which initViews,
        // initMapHelper and checkDefaultNavigation all use.
        parseIntent();
        initViews();
        checkDefaultNavigation();
        // The translucent and light status bar is applied only on Android 6.0 (API 23) and newer.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
            CtripStatusBarUtil.setTranslucentForImageView(this, 0, headerView);
            CtripStatusBarUtil.setLightStatuBar(this);
        }
    }

    public Map<String, Object> createPageInfo() {
        Map<String, Object> dataMap = new HashMap<>();
        if (poiCache != null) {
            // The map is empty when poiCache is not yet set.
            dataMap.put("subchannel", poiCache.channelTag);
        }
        return dataMap;
    }

    private void checkDefaultNavigation() {
        // Opens the route view at once when the launch asked for default navigation.
        if (poiCache.isDefaultNavigation) {
            routeToHotel();
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        headerView = findViewById(1007091871);
        // The back control uses the activity's own onClick, not buttonClickListener.
        findViewById(2131624455).setOnClickListener(this);
        webView = (CtripWebView)findViewById(906560508);

        routeButton = (TextView) findViewById(2131624456);
        routeButton.setOnClickListener(buttonClickListener);

        nearbyButton = (TextView) findViewById(1007091872);
        nearbyButton.setOnClickListener(buttonClickListener);

        streetViewButton = (TextView) findViewById(1007091874);
        streetViewButton.setOnClickListener(buttonClickListener);

        if (poiCache.isFromMyCtrip) {
            findViewById(1007091870).setVisibility(View.GONE);
        }

        initMapHelper();
    }

    private void initMapHelper() {
        // The panel receives the handler and the poiType parsed from the launch, so both must be
        // set before this runs.
        mapController = new HotelMapPoiPanel(OverseaHotelDetailMapActivity.this, rootView, this, handler, poiCache, poiType, true);
        poiListController = mapController.getPoiListView();

        askRoadHolder.setView(findViewById(1007091873));
        askRoadHolder.setEntranceListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ask-road page URL is built on tap from the data bound below, and then opened
                // in the H5 container.
                String url = askRoadHolder.createAskRoadUrl();
                HotelActionLogUtil.logCode("c_hoteldetail_roadcard");
                CtripH5Manager.openUrl(OverseaHotelDetailMapActivity.this, url, "");
            }
        });
        askRoadHolder.bindData(true, poiCache.hotelName, poiCache.hotelAddress, poiCache.latitude, poiCache.longitude,
                poiCache.hotelLocalAddress, false);
    }

    /**
     * Builds a temporary item list only to fit the camera. mapItems itself is rebuilt by
     * showPoisOfType through onPoiTypeSelected. Entries without a valid location are skipped, so
     * they get neither a temporary item nor a marker.
     */
    private void loadNearbyPois(int type, int searchType) {
        clearMarkers();
        poiType = type;
        ArrayList<HotelItemModel> items = new ArrayList<HotelItemModel>();
        ArrayList<HotelNearbyFacilityInformationViewModel> nearbyList = HotelMapPoiHelper.getPoiList(poiCache, type,
                searchType, sortType);
        for (HotelNearbyFacilityInformationViewModel item : nearbyList) {
            if (CTLocationUtil.isValidLocation(item.latitude, item.longitude)) {
                LatLng elementPoint = new LatLng(Double.parseDouble(item.latitude), Double.parseDouble(item.longitude));
                HotelItemModel element = new HotelItemModel(elementPoint, item.name, item.distanceDisplayText);

                if (item.hasDiscount) {
                    element = new HotelItemModel(elementPoint, item.name, item.distanceDisplayText, HotelState.Discount);
                } else if (item.hasCashReturn) {
                    element = new HotelItemModel(elementPoint, item.name, item.distanceDisplayText, HotelState.CashReturn);
                }

                element.setFacilityId(item.iD);
                element.setFlag(item.flag);
                items.add(element);
            }
        }
        zoomToFitMarkers(items);

        if (!HotelUtils.isListEmpty(items)) {
            // Load-more stays on only while a page is full. For example, if mMaxSize is 20 and 20
            // entries have valid locations it is enabled; with 19 it is off. Entries without a
            // location count against a full page.
            mapController.setLoadMoreEnabled(items.size() == poiCache.mMaxSize);
            onPoiTypeSelected(type, searchType);
            if (poiListController != null) {
                poiListController.setPoiList(nearbyList);
                mapController.refresh();
                mapController.showPoiList();
            }
            // Message 6 is queued behind the list refresh so the hotel bubble opens after the
            // markers are redrawn.
            handler.sendEmptyMessageDelayed(6, 0);

            // 酒店类 POI 首次展示时补充加载列表附加信息
            if (type == 0 && poiCache.listAdditionResponse == null) {
                // The callback may arrive off the main thread, so the reload is sent through
                // handler as message 3.
                HotelMapPoiHelper.loadListAddition(this, poiCache, new HotelMapPoiHelper.OnListAdditionLoadedListener() {
                    @Override
                    public void onLoaded(boolean success) {
                        if (success) {
                            HotelMapMessageData result = new HotelMapMessageData();
                            result.searchType = 1;
                            result.poiType = 0;

                            Message message = new Message();
                            message.what = 3;
                            message.obj = result;
                            handler.sendMessage(message);
                        }
                    }
                });
            }
        } else if (HotelUtils.isListEmpty(items) && mapController.getPageIndex() != 1) {
            mapController.setLoadMoreEnabled(false);
            mapController.refresh();
        } else {
            mapController.setPoiListVisible(false);
            mapController.selectPoiType(type);
            showHotelWithZoom();
            handler.sendEmptyMessageDelayed(6, 0);
        }
    }

    private void fetchNearbyPois(final int type, final long facilityId) {
        // POI search runs only when launched by URI or when the cache allowed it, and only with a
        // network connection.
        if (!showPoiSearch || !NetworkStateUtil.checkNetworkState()) {
            return;
        }

        HotelMapPoiHelper.searchNearbyPois(this, type, poiSearchType, poiCache, new HotelMapPoiHelper.OnPoiSearchListener() {
            @Override
            public void onSearchFinished(boolean success) {
                // poiType is switched before message 8 is sent, so the handler reads the category
                // that was just searched.
                poiType = type;

                if (success) {
                    sosoUrl = poiCache.sosoUrl;

                    Message message = Message.obtain();
                    message.what = 8;
                    HotelMapMessageData result = new HotelMapMessageData();

                    // Success and failure both send message 8 with the POI found in the hot list,
                    // so the panel and street view button are refreshed either way.
                    result.poi = findPoiModel(facilityId, type);
                    message.obj = result;
                    handler.sendMessage(message);
                } else {
                    sosoUrl = poiCache.sosoUrl;

                    Message message = Message.obtain();
                    message.what = 8;
                    HotelMapMessageData result = new HotelMapMessageData();

                    result.poi = findPoiModel(facilityId, type);
                    message.obj = result;
                    handler.sendMessage(message);
                }
            }
        }, sortType);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        Uri productUri = HotelUrlHandler.getUriFormActivity(this);
        poiCache = new HotelMapPoiCacheBean();

        // Created here, before anything that can post to it.
        handler = new MapHandler(new WeakReference<OverseaHotelDetailMapActivity>(this));
        // A launch URI wins over extras; it also always allows POI search.
        if (productUri != null) {
            HotelDetailUrlParser.getInstance().parseMapPoiCache(poiCache, productUri);
            poiType = poiCache.poiType;

            showPoiSearch = true;
            hotelLat = StringUtil.toDouble(poiCache.latitude);
            hotelLng = StringUtil.toDouble(poiCache.longitude);
            hotelTitle = poiCache.hotelName;
        } else {
            poiCache.isFromUrl = false;

            hotelLat = StringUtil.toDouble(intent.getStringExtra("mGeoLatStr"));
            hotelLng = StringUtil.toDouble(intent.getStringExtra("mGeoLongStr"));
            hotelTitle = intent.getStringExtra("hotelName");

            HotelMapExtrasParser.parse(poiCache, intent.getExtras());
            // Without an anchor extra the page starts with no category (-1), and showInitialMap
            // then leaves the panel closed.
            poiType = intent.getIntExtra("PARAM_POI_LOCATION_ANCHOR", -1);
            if (poiCache.hotelPageType == 3) {
                PageCode = "hotel_oversea_orderdetail_map";
            }
            // The hotel data type falls back to 2 and the country to 0 when the extras lack them.
            poiCache.hotelDataType = intent.getIntExtra("hotel_business_type", 2);
            poiCache.checkInDate = intent.getStringExtra("PARAM_CHECKIN_DATE");
            poiCache.checkOutDate = intent.getStringExtra("PARAM_CHECKOUT_DATE");
            poiCache.isTodayBeforeDawn = intent.getBooleanExtra("PARAM_IS_TODAY_BEFORE_DAWN", false);

            poiCache.isDefaultNavigation = intent.getBooleanExtra("PARAM_IS_DEFAULT_NAVAGATION", false);

            poiCache.countryId = intent.getIntExtra("country_id", 0);
            showPoiSearch = poiCache.isShowPoiSearch;

            ArrayList<HotelNearbyFacilityInformation> poiList = (ArrayList<HotelNearbyFacilityInformation>) intent.getSerializableExtra("PARAM_NEARBY_FACILITY");
            // The cached hot list is replaced only when the extras carry a non-empty list;
            // otherwise whatever HotelMapExtrasParser left is kept.
            if (poiList != null && poiList.size() > 0) {
                poiCache.hotPois.clear();
                for (HotelNearbyFacilityInformation item : poiList) {
                    poiCache.hotPois.add(HotelNearbyFacilityInformationViewModel.changeHotelNearbyFacilityInformationModel(item));
                }
            }

            poiCache.isSameCity = intent.getBooleanExtra("PARAM_IS_SAME_CITY", false);
        }
    }

    /**
     * With a cached list, the POI is selected and highlighted at once. Without one, a search is
     * started and its result arrives later as message 8, so nothing is selected yet.
     */
    private void updateNearbyPois(final int type, final long facilityId) {
        boolean success = HotelMapPoiHelper.hasPoiList(poiCache, type, poiSearchType, sortType);
        if (!success) {
            fetchNearbyPois(type, facilityId);
        }

        if (success) {
            ArrayList<HotelNearbyFacilityInformationViewModel> pois = HotelMapPoiHelper.getPoiList(poiCache, type,
                    poiSearchType, sortType);
            int position = findPoiIndex(pois, facilityId, type);

            if (!HotelUtils.isListEmpty(pois)) {
                poiListController.setPoiListWithSelection(pois, position);
                showPoisOfType(type);

                mapController.setSelectedPosition(position);
                // The list position is converted to a marker number, because marker 0 is the hotel
                // and entries without a location have no marker.
                addHighlightMarker(markerOfListPosition(pois, position));

                mapController.refresh();
            }
        }
    }

    /**
     * Matches by id only. If nothing matches, the POI found in the hot list by id or by type flag
     * is inserted at index 0; the result is 0 whether or not an insertion happened.
     */
    private int findPoiIndex(ArrayList<HotelNearbyFacilityInformationViewModel> paramArrayList, long facilityId, int type) {
        if (paramArrayList == null) {
            paramArrayList = new ArrayList<HotelNearbyFacilityInformationViewModel>();
        }

        for (int i = 0, count = paramArrayList.size(); i < count; i++) {
            if (paramArrayList.get(i).iD == facilityId) {
                return i;
            }
        }

        HotelNearbyFacilityInformationViewModel model = findPoiModel(facilityId, type);
        if (model != null) {
            paramArrayList.add(0, model);
        }
        return 0;
    }

    private HotelNearbyFacilityInformationViewModel findPoiModel(long facilityId, int type) {
        HotelNearbyFacilityInformationViewModel poi = null;
        for (HotelNearbyFacilityInformationViewModel model : poiCache.hotPois) {
            // A non-zero id matches by id. Id 0 takes the first model whose flag contains every
            // bit of type: for type 4, flag 6 matches (6 & 4 = 4) and flag 2 does not. With type 0
            // and id 0 the first model matches.
            if (facilityId != 0 && model.iD == facilityId
                    || facilityId == 0 && type == (model.flag & type)) {
                poi = model;
                break;
            }
        }
        return poi;
    }

    private synchronized void showHotelOnlyMap() {
        // Leaves any category, so marker taps stop opening hotel detail pages.
        poiType = -1;

        mapItems.clear();

        clearMarkers();
        zoomToFitMarkersAndPoint(mapItems, new LatLng(hotelLat, hotelLng));

        // Adds only the hotel item, then redraws the markers with none highlighted.
        addHotelMarker();
        addHighlightMarker(-1);
        showFirstInfoWindow();

        if (!mapItems.isEmpty()) {
            // Centres on the hotel only when it had valid coordinates and so became item 0.
            setMapCenterZoom2(mapItems.get(0).getPoint());
        }
    }

    private void addHotelMarker() {
        // Without valid coordinates no item is added, so marker 0 is then not the hotel.
        if (CTLocationUtil.isValidLocation(hotelLat, hotelLng)) {
            LatLng sendPoint = new LatLng(hotelLat, hotelLng);
            HotelItemModel item = new HotelItemModel(sendPoint, hotelTitle, "");
            mapItems.add(item);
        }
    }

    /**
     * 获取指定poi
     *
     * @param poiType
     */
    private synchronized void showPoisOfType(int poiType) {
        // Rebuilds mapItems from scratch, with the hotel first and then the list entries that have
        // a valid location, in list order. listPositionOfMarker and markerOfListPosition rely on
        // this numbering. Items built here get no flag or facility id.
        mapItems.clear();

        clearMarkers();

        ArrayList<HotelNearbyFacilityInformationViewModel> nearbyList = HotelMapPoiHelper.getPoiList(poiCache, poiType,
                poiSearchType, sortType);

        //起点
        if (CTLocationUtil.isValidLocation(hotelLat, hotelLng)) {
            LatLng sendPoint = new LatLng(hotelLat, hotelLng);

            HotelItemModel pointItem = new HotelItemModel(sendPoint, hotelTitle, "", HotelState.Normal);
            mapItems.add(pointItem);
        }
        for (HotelNearbyFacilityInformationViewModel item : nearbyList) {
            if (CTLocationUtil.isValidLocation(item.latitude, item.longitude)) {
                LatLng elementPoint = new LatLng(Double.parseDouble(item.latitude), Double.parseDouble(item.longitude));
                HotelItemModel element = new HotelItemModel(elementPoint, item.name, item.distanceDisplayText);

                if (item.hasDiscount) {
                    element = new HotelItemModel(elementPoint, item.name, item.distanceDisplayText, HotelState.Discount);
                } else if (item.hasCashReturn) {
                    element = new HotelItemModel(elementPoint, item.name, item.distanceDisplayText, HotelState.CashReturn);
                }

                mapItems.add(element);
            }
        }
        // Clearing first and then redrawing with -1 leaves no marker highlighted until a caller
        // highlights one.
        addHighlightMarker(-1);
        if (mapItems != null && !mapItems.isEmpty()) {
            zoomToFitMarkers(mapItems);
        }
    }

    /**
     * The list position of POI marker i as showPoisOfType numbers them: marker 0 is the hotel and
     * only entries with a valid location get a marker. -1 when no entry has marker i.
     */
    private int listPositionOfMarker(ArrayList<HotelNearbyFacilityInformationViewModel> pois, int i) {
        for (int p = 0; pois != null && p < pois.size(); p++) {
            if (CTLocationUtil.isValidLocation(pois.get(p).latitude, pois.get(p).longitude) && --i == 0) {
                return p;
            }
        }
        return -1;
    }

    /**
     * The marker of list position p as showPoisOfType numbers them, or -1 (no highlight) when that
     * entry has no valid location.
     */
    private int markerOfListPosition(ArrayList<HotelNearbyFacilityInformationViewModel> pois, int p) {
        int i = 0;
        for (int k = 0; pois != null && k <= p && k < pois.size(); k++) {
            if (CTLocationUtil.isValidLocation(pois.get(k).latitude, pois.get(k).longitude)) {
                i++;
            } else if (k == p) {
                return -1;
            }
        }
        return i;
    }


    /**
     * 地图按照给定地图缩放级别显示
     */
    private synchronized void showHotelWithZoom() {
        // Unlike the other rebuilds, this one does not clear the page's markers first; the
        // highlight call redraws from mapItems.
        mapItems.clear();
        if (CTLocationUtil.isValidLocation(hotelLat, hotelLng)) {
            LatLng sendPoint = new LatLng(hotelLat, hotelLng);

            HotelItemModel pointItem = new HotelItemModel(sendPoint, hotelTitle, "", HotelState.Normal);
            mapItems.add(pointItem);
        }
        addHighlightMarker(-1);

        if (mapItems != null && !mapItems.isEmpty()) {
            setMapCenterAndZoom2(mapItems.get(0).getPoint(), 12);
        }
    }

    private synchronized void showHotPoiMarkers() {
        // Items keep flag and facility id, so tapping one of these markers switches the panel tab
        // in onMarkerClicked.
        mapItems.clear();

        clearMarkers();
        ArrayList<HotelNearbyFacilityInformationViewModel> hotPois = poiCache.hotPois;

        if (CTLocationUtil.isValidLocation(hotelLat, hotelLng)) {
            LatLng sendPoint = new LatLng(hotelLat, hotelLng);

            HotelItemModel pointItem = new HotelItemModel(sendPoint, hotelTitle, "", HotelState.Normal);
            mapItems.add(pointItem);
        }
        for (HotelNearbyFacilityInformationViewModel item : hotPois) {
            if (CTLocationUtil.isValidLocation(item.latitude, item.longitude)) {
                LatLng elementPoint = new LatLng(Double.parseDouble(item.latitude), Double.parseDouble(item.longitude));
                HotelItemModel element = new HotelItemModel(elementPoint, item.name, item.distanceDisplayText);

                if (item.hasDiscount) {
                    element = new HotelItemModel(elementPoint, item.name, item.distanceDisplayText, HotelState.Discount);
                } else if (item.hasCashReturn) {
                    element = new HotelItemModel(elementPoint, item.name, item.distanceDisplayText, HotelState.CashReturn);
                }

                element.setFacilityId(item.iD);
                element.setFlag(item.flag);
                mapItems.add(element);
            }
        }
        addHighlightMarker(-1);

        if (mapItems != null && !mapItems.isEmpty()) {
            LatLng position = mapItems.get(0).getPoint();
            // Category 128 centres on the hotel at zoom 12; every other value fits all markers.
            if (poiType == 128) {
                setMapCenterAndZoom2(position, 12);
            } else {
                zoomToFitMarkers(mapItems);
            }
        }

        // Delayed by 150 ms so message 5 recentres on the hotel and opens its bubble after the fit
        // animation starts.
        Message message = Message.obtain();
        message.what = 5;
        handler.sendMessageDelayed(message, 150);
    }

    /**
     * 移动和缩放地图
     *
     * @param items
     */
    private void zoomToFitMarkers(ArrayList<HotelItemModel> items) {
        // Two or more items fit their bounding box, exactly one is centred at zoom 13, and none
        // leaves the camera unchanged. The 1024 and -1024 starting values lie outside valid
        // coordinates, so the first point always replaces them. Example: points (10, 20) and (12,
        // 18) send zoomToSpan(10,18,12,20).
        if (items != null && items.size() > 1) {
            double minLatitude = 1024;
            double maxLatitude = -1024;
            double minLongitude = 1024;
            double maxLongitude = -1024;
            for (int i = 0; i < items.size(); i++) {
                LatLng poiLatLng = items.get(i).getPoint();
                double latitude = poiLatLng.latitude;
                double longitude = poiLatLng.longitude;

                if (latitude > maxLatitude)
                    maxLatitude = latitude;
                if (latitude < minLatitude)
                    minLatitude = latitude;
                if (longitude > maxLongitude)
                    maxLongitude = longitude;
                if (longitude < minLongitude)
                    minLongitude = longitude;
            }
            zoomToSpan2(minLatitude, minLongitude, maxLatitude, maxLongitude);
        }
        //如果只有一个酒店，设置中心点
        else if (items != null && items.size() == 1) {
            setMapCenterAndZoom2(items.get(0).getPoint(), 13);
        }
    }

    private void zoomToSpan2(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude) {
        if (webView != null) {
            // The bounds are concatenated into the call in the order minLat, minLng, maxLat,
            // maxLng.
            webView.loadUrl("javascript:zoomToSpan(" + minLatitude + "," + minLongitude + "," + maxLatitude + "," + maxLongitude + ")");
        }
    }

    private void routeToHotel() {
        HotelActionLogUtil.logCode("c_route");
        navigationHelper.setPoiCache(poiCache);
        navigationHelper.showMapMode(0);
    }

    private void openStreetView() {
        // An implicit VIEW intent with a custom MIME type, limited to this app's package, carrying
        // the last street view URL.
        Intent i = new Intent("android.intent.action.VIEW");
        i.setType("ctrip/soso_street_view");
        i.setPackage(getPackageName());
        i.putExtra("soso_street_url", sosoUrl);
        startActivity(i);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void onResume() {
        super.onResume();
        // Without a network the page is not loaded and mapLoaded stays false, so a later resume
        // with a connection loads it. The dialog can be closed only by its button, which finishes
        // the activity.
        if (!NetworkStateUtil.checkNetworkState()) {
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.SINGLE,
                    "dialog_no_network");
            builder.setDialogTitle("无网络连接");
            builder.setDialogContext(getString(906625332));
            builder.setSingleText("知道了");
            builder.setSpaceable(false);
            builder.setBackable(false);


            CtripDialogExchangeModel exchangeModel = builder.creat();
            CtripDialogManager.showDialogFragment(getSupportFragmentManager(), exchangeModel, null, this);
            return;
        } else {
            if (mapHelper == null) {
                mapHelper = GoogleJSMapHelper.getInstance();
            }
            if (webView != null && !mapLoaded) {
                // Both bridges are added before the HTML loads so the page can call them from its
                // first script run.
                webView.addJavascriptInterface(ConsoleJsBridge.getInstance(), "console");
                webView.addJavascriptInterface(new MapJsBridge(), "mapDAO");
                webView.loadDataWithBaseURL("", mapHelper.getMapHTML(), "text/html", "utf-8", "");
                mapLoaded = true;
            }

        }
    }

    public void onPoiTypeSelected(int type, int index) {
        // Only the type is used; the panel's index argument does not affect the markers drawn.
        showPoisOfType(type);
    }

    @Override
    public ArrayList<CBaiduMarker> getBaiduMarkers() {
        return null;
    }

    @Override
    public ArrayList<CGoogleMarker> getGoogleMarkers() {
        return null;
    }

    @Override
    public void onClearMarkers() {
        clearMarkers();
    }

    @Override
    public void moveMapCenter(CtripLatLng point) {
        // Converts the panel's coordinate type to LatLng and centres without changing zoom.
        setMapCenter2(new LatLng(point.latitude, point.longitude));
    }

    @Override
    public void onPoiPanelChanged(int type) {

    }

    @Override
    public void setPoiType(int type) {
        // Lets the panel change the category that getPoiList lookups and marker taps use.
        poiType = type;
    }

    @Override
    public void onPoiTabClicked(int type) {

    }

    @Override
    public void onGoogleMarkerClicked(CGoogleMarker marker) {

    }

    @Override
    public void highlightMarker(int index) {
        addHighlightMarker(index);
    }

    @Override
    public void onPoiItemSelected(int index) {
    }

    @Override
    public void setSortType(String sortType) {
        // Later getPoiList lookups use this sort, so marker numbers follow the newly sorted list.
        this.sortType = sortType;

    }

    @Override
    public void onPoiItemClicked(int index) {

    }

    @Override
    public void onShowPoiInfoWindow(int index) {
        showPoiInfoWindow(index);
    }

    @Override
    public void onClearOverlays(int type) {
        clearOverlays2();
    }

    @Override
    public void onClick(View v) {
        if (!CheckDoubleClick.isFastDoubleClick()) {
            HotelActionLogUtil.logCode("c_back");
            // Synthesises a back key-down so the back button follows the same path as the hardware
            // key.
            this.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
    }

    public void onPositiveBtnClick(String s) {

    }

    public void onNegtiveBtnClick(String s) {

    }

    public void onSingleBtnClick(String s) {
        // Only the no-network dialog closes the page; other single-button dialogs, such as the
        // no-result one, are left alone.
        if ("dialog_no_network".equals(s)) {
            finishCurrentActivity();
        }
    }

    /**
     * Never returns null. When no entry has the name, an empty new model is returned; the first
     * entry with an equal name wins.
     */
    private HotelNearbyFacilityInformationViewModel findPoiByName(String name) {
        ArrayList<HotelNearbyFacilityInformationViewModel> nearbyPOIList = HotelMapPoiHelper.getPoiList(poiCache, poiType,
                poiSearchType, sortType);

        HotelNearbyFacilityInformationViewModel poi = new HotelNearbyFacilityInformationViewModel();
        for (HotelNearbyFacilityInformationViewModel item : nearbyPOIList) {
            if (item.name.equals(name)) {
                poi = item;
                break;
            }
        }
        return poi;
    }

    /**
     * index is a list position (see listPositionOfMarker); negative or out-of-range values are ignored.
     */
    private void selectPoi(int index) {
        // -1 from an unmatched marker stops here, before the list is read.
        if (index < 0) {
            return;
        }

        ArrayList<HotelNearbyFacilityInformationViewModel> pois = HotelMapPoiHelper.getPoiList(poiCache, poiType,
                poiSearchType, sortType);

        if (HotelUtils.isListEmpty(pois)) {
            return;
        } else if (index < 0 || index >= pois.size()) {
            return;
        }

        // The selection is set before scrolling so the scrolled-to row is already marked.
        poiListController.setPoiListWithSelection(pois, index);

        mapController.scrollToPosition(index);
    }

    public void navigateToPoi(HotelNearbyFacilityInformationViewModel poi) {
        Bundle bundle = new Bundle();
        // The destination is the POI, written under both plain and _google keys with the same
        // values. The origin passed next is the hotel's coordinates and address from poiCache.
        bundle.putString("mGeoLatStr", poi.latitude);
        bundle.putString("mGeoLongStr", poi.longitude);
        bundle.putString("mGeoLatStr_google", poi.latitude);
        bundle.putString("mGeoLongStr_google", poi.longitude);
        LogUtil.d("tag", "destinationCoordinateBundlelatitude" + poi.latitude + "longitude" + poi.longitude + "name:"+poi.address);
        MapNavigationUtil.getInstance(this).popMapNavigationDialog(poiCache.longitude
                , poiCache.latitude, poiCache.hotelAddress, bundle, poi.name, MapNavigationUtil.OverseaNav);
    }

    /**
     * Runs once the page reports it has loaded. Cached hot POIs are drawn with the hotel;
     * otherwise the hotel alone is centred at zoom 12 for category 128 and zoom 14 for any other
     * value.
     */
    private synchronized void showInitialMap() {
        mapItems.clear();

        //已经搜索出poi时，展示poi的覆盖物，否则只展示酒店
        if (poiCache.hotPois != null && poiCache.hotPois.size() > 0) {
            showHotPoiMarkers();
        } else {
            addHotelMarker();
            addHighlightMarker(-1);
            if (mapItems != null && !mapItems.isEmpty()) {
                LatLng position = mapItems.get(0).getPoint();
                if (poiType == 128) {
                    setMapCenterAndZoom2(position, 12);
                } else {
                    setMapCenterAndZoom2(position, 14);
                }
                showFirstInfoWindow();
            }
        }

        //指定了poi类型时直接打开poi面板
        if (poiType != -1) {
            mapController.openPanel();
        }
    }

    protected void showSingleButtonDialog(String tag, String title, String content,
                                          String posText, boolean spaceable, boolean backable
    ) {
        // The tag is both the dialog's identity and the key passed back to onSingleBtnClick.
        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                CtripDialogType.SINGLE, tag);

        builder.setDialogContext(content);
        builder.setTag(tag);
        builder.setDialogTitle(title);
        builder.setBackable(backable);
        builder.setSpaceable(spaceable);
        builder.setSingleText(posText);

        CtripDialogExchangeModel exchangeModel = builder.creat();
        CtripDialogManager.showDialogFragment(
                getSupportFragmentManager(), exchangeModel, null,
                this);
    }

    @Override
    protected void onDestroy() {
        // Drops queued and delayed messages before teardown so none run against a destroyed
        // activity.
        cancelPendingMessages();
        super.onDestroy();
    }

    private void cancelPendingMessages() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void zoomToFitMarkersAndPoint(ArrayList<HotelItemModel> items, LatLng point) {
        if (items == null)
            return;
        // Returns unless there are at least two items, or exactly one item and a point. For
        // example, one item at (10, 20) plus the point (12, 18) sends the span 10,18 to 12,20.
        if ((items.size() <= 1) && (items.size() != 1 || point == null))
            return;
        {
            double minLatitude = 1024;
            double maxLatitude = -1024;
            double minLongitude = 1024;
            double maxLongitude = -1024;
            for (int i = 0; i < items.size(); i++) {
                LatLng poiLatLng = items.get(i).getPoint();
                double latitude = poiLatLng.latitude;
                double longitude = poiLatLng.longitude;

                if (latitude > maxLatitude)
                    maxLatitude = latitude;
                if (latitude < minLatitude)
                    minLatitude = latitude;
                if (longitude > maxLongitude)
                    maxLongitude = longitude;
                if (longitude < minLongitude)
                    minLongitude = longitude;
            }
            if (point != null) {
                if (point.latitude > maxLatitude)
                    maxLatitude = point.latitude;
                if (point.latitude < minLatitude)
                    minLatitude = point.latitude;
                if (point.longitude > maxLongitude)
                    maxLongitude = point.longitude;
                if (point.longitude < minLongitude)
                    minLongitude = point.longitude;
            }
            zoomToSpan2(minLatitude, minLongitude, maxLatitude, maxLongitude);
        }
    }

    private void showFirstInfoWindow() {
        // Wrapped in runOnUiThread because it is called from the JavaBridge thread in
        // onMarkerClicked, and the web view must be driven from the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:firstShowInfoWindow()");
                }
            }
        });
    }

    private void showPoiInfoWindow(int index) {
        if (webView != null) {
            // index is a marker number, the same one getItemName uses to build the bubble.
            webView.loadUrl("javascript:showHotelPoiInfoWindow(" + index + ")");
        }
    }

    private void clearMarkers() {
        if (webView != null) {
            webView.loadUrl("javascript:clearMarker()");
        }
    }

    private void addHighlightMarker(int index) {
        if (webView != null) {
            // -1 redraws the markers with none highlighted.
            webView.loadUrl("javascript:addMarkerWithHightLight(" + index + ")");
        }
    }

    private void setMapCenterAndZoom2(LatLng point, int zoom) {
        if (webView != null) {
            // Centres on the point and applies the given zoom level in a single page call.
            webView.loadUrl("javascript:setMapCenterAndZoom(" + point.latitude + "," + point.longitude + "," + zoom + ")");
        }
    }

    private void setMapCenter2(LatLng point) {
        if (webView != null) {
            webView.loadUrl("javascript:setMapCenter(" + point.latitude + "," + point.longitude + ")");
        }
    }

    private void setMapCenterZoom2(LatLng point) {
        if (webView != null) {
            webView.loadUrl("javascript:setMapCenterZoom(" + point.latitude + "," + point.longitude + ")");
        }
    }

    private void clearOverlays2() {
        if (webView != null) {
            webView.loadUrl("javascript:clearOverlays()");
        }
    }

    /**
     * Read by the JavaBridge thread under the same lock the main thread holds while rebuilding
     * mapItems. Returns null for an index out of range.
     */
    private synchronized HotelItemModel getMapItem(int i) {
        // Returns null for an out-of-range index.
        return i >= 0 && i < mapItems.size() ? mapItems.get(i) : null;
    }

    private synchronized int getMapItemCount() {
        // Read by getDataSize on the bridge thread under the same lock as the rebuilds.
        return mapItems == null ? 0 : mapItems.size();
    }

    private static String htmlEncode(String text) {
        // TextUtils.htmlEncode escapes <, >, &, and single and double quotes; a null input passes
        // through as null.
        return text == null ? null : TextUtils.htmlEncode(text);
    }

}

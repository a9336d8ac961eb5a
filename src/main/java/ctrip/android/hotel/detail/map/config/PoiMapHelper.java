/*
 * Supports hotel detail map screens: it sends nearby-POI, list-search and incentive requests
 * through HotelMapPoiLoader, reads their results back from a shared HotelMapPoiCacheBean2, and
 * turns POI and hotel models into display strings. The request methods pass the same cache bean to
 * the loader's response handlers. Later, getNearbyPois and hasArrived read maps on that bean whose
 * outer key is the map type joined to a keyword POI id and whose inner key is the POI type. The
 * formatting helpers depend only on their arguments, except logZoomChange, which keeps the
 * previous zoom level in a static field. Each method first asks ASMUtils.getInterface for a
 * handler under a fixed key and its own index, and when one exists it passes the call to that
 * handler and skips the local body.
 */
package ctrip.android.hotel.detail.map.config;

import android.content.Context;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.HotelAdditional;
import ctrip.android.hotel.contract.model.HotelStarTypeEnum;
import ctrip.android.hotel.contract.model.HotelTinyPrice;
import ctrip.android.hotel.detail.poi.HotelMapPoiLoader;
import ctrip.android.hotel.framework.service.HotelServiceUICallBack;
import ctrip.android.hotel.framework.sotp.HotelSOTPResult;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelMapPoiCacheBean2;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelNearbyFacilityInformationViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.foundation.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Static-only helper; it holds no state apart from lastZoomLevel, so every request method must be
 * given the cache bean it reads and writes.
 */
public class PoiMapHelper {

    /**
     * Result listener for requestPoiDetail: true after a successful response has been handed to
     * the loader, false when the request fails.
     */
    public interface BoolCallback {
        void onResult(boolean result);
    }

    /**
     * Listener that the addition and incentive requests pass through to HotelMapPoiLoader; in this
     * class it is called directly only with false, when the incentive request fails.
     */
    public interface AdditionCallback {
        void onResult(boolean result);
    }

    /**
     * Zoom level seen by the previous logZoomChange call; it starts at 0, so the first call
     * compares against zero.
     */
    public static float lastZoomLevel;

    /**
     * Returns a new list holding the cached POIs for one map type, keyword POI and POI type, or an
     * empty list when nothing is cached. Only the outer list is new, so the elements are the
     * cached objects themselves. For map type 0 with an addition response present, it first writes
     * each matching addition onto those cached hotel POIs, which makes the merge persist in the
     * cache.
     */
    public static ArrayList<HotelNearbyFacilityInformationViewModel> getNearbyPois(HotelMapPoiCacheBean2 cacheBean, int mapType, int poiType, String kwPoiId) {
        if (ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 1) != null) {
            return (ArrayList<HotelNearbyFacilityInformationViewModel>) ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 1).accessFunc(1, new Object[]{cacheBean, new Integer(mapType), new Integer(poiType), kwPoiId}, null);
        }
        ArrayList<HotelNearbyFacilityInformationViewModel> results = new ArrayList<>();
        // The outer key is plain concatenation: map type 0 with keyword POI id "abc" gives "0abc",
        // and a null id gives "0null".
        HashMap<String, ArrayList<HotelNearbyFacilityInformationViewModel>> pair2Poi = (HashMap<String, ArrayList<HotelNearbyFacilityInformationViewModel>>) cacheBean.mPoiArrayMap.get(String.valueOf(mapType) + kwPoiId);
        if (pair2Poi == null || pair2Poi.size() == 0) {
            return results;
        }
        // The inner key is the POI type as a decimal string. A missing entry yields null, which
        // attachAdditional tolerates and the empty-list check below skips.
        ArrayList<HotelNearbyFacilityInformationViewModel> poiList = pair2Poi.get(String.valueOf(poiType));
        if (mapType == 0 && cacheBean.listAdditionResponse != null) {
            attachAdditional(poiList, cacheBean.listAdditionResponse.hotelAdditionalList);
        }
        if (!CollectionUtils.isListEmpty(poiList)) {
            results.addAll(poiList);
        }
        return results;
    }

    /**
     * For each POI that carries a hotel, it scans the whole addition list and assigns every
     * addition whose hotelID matches. The loop never breaks, so if several additions share an id
     * the last one wins, and items without a hotel are left as they are.
     */
    private static void attachAdditional(ArrayList<HotelNearbyFacilityInformationViewModel> poiList, ArrayList<HotelAdditional> additionalList) {
        String str = "2188e3e3b1fe1e18c7fbd312139b5b00";
        if (ASMUtils.getInterface(str, 2) != null) {
            ASMUtils.getInterface(str, 2).accessFunc(2, new Object[]{poiList, additionalList}, null);
        } else if (poiList != null) {
            Iterator it = poiList.iterator();
            while (it.hasNext()) {
                HotelNearbyFacilityInformationViewModel poiItem = (HotelNearbyFacilityInformationViewModel) it.next();
                if (!(poiItem == null || poiItem.poiHotel == null)) {
                    int id = poiItem.poiHotel.hotelBasicInfo.hotelID;
                    Iterator it2 = additionalList.iterator();
                    while (it2.hasNext()) {
                        HotelAdditional additionItem = (HotelAdditional) it2.next();
                        if (id == additionItem.hotelID) {
                            poiItem.poiHotel.hotelAdditionalModel = additionItem;
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when the arrival-state map for this map type and keyword POI holds exactly "1"
     * under the POI type; a missing map, a missing entry or any other value gives false.
     */
    public static boolean hasArrived(HotelMapPoiCacheBean2 cacheBean, int mapType, int poiType, String kwPoiId) {
        if (ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 3) != null) {
            return ((Boolean) ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 3).accessFunc(3, new Object[]{cacheBean, new Integer(mapType), new Integer(poiType), kwPoiId}, null)).booleanValue();
        }
        HashMap<String, String> kwpoiPair2DataArrivedStateMap = cacheBean.mPoiDataArrivedStateMap.get(String.valueOf(mapType) + kwPoiId);
        return kwpoiPair2DataArrivedStateMap != null && "1".equals(kwpoiPair2DataArrivedStateMap.get(String.valueOf(poiType)));
    }

    /**
     * Builds a nearby-facility request from the cache bean and sends it with the activity. On
     * success the loader's handler receives the result together with the same bean before callback
     * gets true, so a listener that reads the cache runs after the handler. On failure callback
     * gets false. When activity is null, neither outcome reaches callback.
     */
    public static void requestPoiDetail(final CtripBaseActivity activity, final int mapType, final int poiType, final HotelMapPoiCacheBean2 cacheBean, final BoolCallback callback, String landMarkId, boolean landMark) {
        if (ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 4) != null) {
            ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 4).accessFunc(4, new Object[]{activity, new Integer(mapType), new Integer(poiType), cacheBean, callback, landMarkId, new Byte(landMark ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        CtripBaseActivity ctripBaseActivity = activity;
        HotelClientCommunicationUtils.requestSOTPRequest(HotelMapPoiLoader.getInstance().buildNearbyFacilityRequest(mapType, cacheBean, poiType, landMarkId, landMark), new HotelServiceUICallBack() {
            public void bussinessSuccess(HotelSOTPResult result) {
                if (ASMUtils.getInterface("6cca7877f3196530647b8273a710b158", 2) != null) {
                    ASMUtils.getInterface("6cca7877f3196530647b8273a710b158", 2).accessFunc(2, new Object[]{result}, this);
                } else if (activity != null && result != null) {
                    HotelMapPoiLoader.getInstance().handleNearbyFacilityResponse(result, poiType, mapType, cacheBean, landMark);
                    BoolCallback boolCallback = callback;
                    if (boolCallback != null) {
                        boolCallback.onResult(true);
                    }
                }
            }

            public void bussinessFail(HotelSOTPResult result) {
                if (ASMUtils.getInterface("6cca7877f3196530647b8273a710b158", 3) != null) {
                    ASMUtils.getInterface("6cca7877f3196530647b8273a710b158", 3).accessFunc(3, new Object[]{result}, this);
                } else if (activity != null) {
                    BoolCallback boolCallback = callback;
                    if (boolCallback != null) {
                        boolCallback.onResult(false);
                    }
                }
            }

            // The start notification does nothing locally; it only forwards to a registered
            // handler when one exists.
            public void bussinessStar(HotelSOTPResult result) {
                if (ASMUtils.getInterface("6cca7877f3196530647b8273a710b158", 1) != null) {
                    ASMUtils.getInterface("6cca7877f3196530647b8273a710b158", 1).accessFunc(1, new Object[]{result}, this);
                }
            }
        }, ctripBaseActivity);
    }

    /**
     * Sends a list-search request for the given tag and leaves both the response and the failure
     * to the loader, which also receives callback. A null cache bean means no request is sent and
     * callback is never called.
     */
    public static void requestAdditionByTag(final CtripBaseActivity activity, final HotelMapPoiCacheBean2 cacheBean, final AdditionCallback callback, String tagId) {
        if (ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 5) != null) {
            ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 5).accessFunc(5, new Object[]{activity, cacheBean, callback, tagId}, null);
        } else if (cacheBean != null) {
            CtripBaseActivity ctripBaseActivity = activity;
            HotelClientCommunicationUtils.requestSOTPRequest(HotelMapPoiLoader.getInstance().buildListSearchRequest(cacheBean, tagId, callback), new HotelServiceUICallBack() {
                public void bussinessSuccess(HotelSOTPResult result) {
                    if (ASMUtils.getInterface("7c98fcb135d698382c8e09c83f48c000", 2) != null) {
                        ASMUtils.getInterface("7c98fcb135d698382c8e09c83f48c000", 2).accessFunc(2, new Object[]{result}, this);
                    } else if (activity != null) {
                        HotelMapPoiLoader.getInstance().handleListSearchResponse(result, cacheBean, callback);
                    }
                }

                public void bussinessFail(HotelSOTPResult result) {
                    if (ASMUtils.getInterface("7c98fcb135d698382c8e09c83f48c000", 3) != null) {
                        ASMUtils.getInterface("7c98fcb135d698382c8e09c83f48c000", 3).accessFunc(3, new Object[]{result}, this);
                    } else if (activity != null) {
                        HotelMapPoiLoader.getInstance().handleListSearchFailure(result, cacheBean, callback);
                    }
                }

                public void bussinessStar(HotelSOTPResult result) {
                    if (ASMUtils.getInterface("7c98fcb135d698382c8e09c83f48c000", 1) != null) {
                        ASMUtils.getInterface("7c98fcb135d698382c8e09c83f48c000", 1).accessFunc(1, new Object[]{result}, this);
                    }
                }
            }, ctripBaseActivity);
        }
    }

    /**
     * Sends an incentive request built from the cache bean. The loader handles success only when
     * both the activity and the result are non-null.
     */
    public static void requestAdditionInfo(final CtripBaseActivity activity, final HotelMapPoiCacheBean2 cacheBean, final AdditionCallback callback) {
        HotelMapPoiCacheBean2 hotelMapPoiCacheBean2 = cacheBean;
        if (ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 6) != null) {
            ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 6).accessFunc(6, new Object[]{activity, hotelMapPoiCacheBean2, callback}, null);
            return;
        }
        CtripBaseActivity ctripBaseActivity = activity;
        final AdditionCallback additionCallback = callback;
        final HotelMapPoiCacheBean2 hotelMapPoiCacheBean22 = hotelMapPoiCacheBean2;
        HotelClientCommunicationUtils.requestSOTPRequest(HotelMapPoiLoader.getInstance().buildIncentiveRequest(hotelMapPoiCacheBean2, callback), new HotelServiceUICallBack() {
            public void bussinessSuccess(HotelSOTPResult result) {
                if (ASMUtils.getInterface("22d1f0fe4e445b96980390b73241d996", 2) != null) {
                    ASMUtils.getInterface("22d1f0fe4e445b96980390b73241d996", 2).accessFunc(2, new Object[]{result}, this);
                } else if (activity != null && result != null) {
                    HotelMapPoiLoader.getInstance().handleIncentiveResponse(result, hotelMapPoiCacheBean22, additionCallback);
                }
            }

            public void bussinessFail(HotelSOTPResult result) {
                if (ASMUtils.getInterface("22d1f0fe4e445b96980390b73241d996", 3) != null) {
                    ASMUtils.getInterface("22d1f0fe4e445b96980390b73241d996", 3).accessFunc(3, new Object[]{result}, this);
                    return;
                }
                // Failure clears the stored addition response before reporting false, so a later
                // getNearbyPois for map type 0 skips the merge of additions. Unlike the success
                // path, this branch does not check the activity.
                hotelMapPoiCacheBean22.listAdditionResponse = null;
                AdditionCallback additionCallback = callback;
                if (additionCallback != null) {
                    additionCallback.onResult(false);
                }
            }

            public void bussinessStar(HotelSOTPResult result) {
                if (ASMUtils.getInterface("22d1f0fe4e445b96980390b73241d996", 1) != null) {
                    ASMUtils.getInterface("22d1f0fe4e445b96980390b73241d996", 1).accessFunc(1, new Object[]{result}, this);
                }
            }
        }, ctripBaseActivity);
    }

    /**
     * Wraps each hotel in a nearby-facility model, copying name, address and distance remark, the
     * first coordinate of the wanted coordinate system and the hotel itself. The wanted system is
     * BD for map types 1 and 3 and GG for every other type, so map type 3 gives BD coordinates and
     * a model map type of 4. A hotel without a coordinate of that system keeps the model's default
     * longitude and latitude.
     */
    public static ArrayList<HotelNearbyFacilityInformationViewModel> convertToNearbyModels(ArrayList<WiseHotelInfoViewModel> originHotelList, int mapType) {
        String str = "2188e3e3b1fe1e18c7fbd312139b5b00";
        if (ASMUtils.getInterface(str, 7) != null) {
            return (ArrayList) ASMUtils.getInterface(str, 7).accessFunc(7, new Object[]{originHotelList, new Integer(mapType)}, null);
        }
        ArrayList<HotelNearbyFacilityInformationViewModel> hotelPoiList = new ArrayList<>();
        BasicCoordinateTypeEnum convertCoordinateType = BasicCoordinateTypeEnum.GG;
        if (mapType == 1 || mapType == 3) {
            convertCoordinateType = BasicCoordinateTypeEnum.BD;
        } else if (mapType == 2) {
            convertCoordinateType = BasicCoordinateTypeEnum.GG;
        }
        Iterator it = originHotelList.iterator();
        while (it.hasNext()) {
            WiseHotelInfoViewModel hotelModel = (WiseHotelInfoViewModel) it.next();
            HotelNearbyFacilityInformationViewModel nearbyModel = new HotelNearbyFacilityInformationViewModel();
            nearbyModel.address = hotelModel.hotelBasicInfo.hotelAddress;
            nearbyModel.name = hotelModel.hotelBasicInfo.hotelName;
            nearbyModel.distance = hotelModel.hotelAddInfo.distanceRemark;
            if (!(hotelModel.hotelActiveInfoModel.coordinateItemList == null || hotelModel.hotelActiveInfoModel.coordinateItemList.isEmpty())) {
                int i = 0;
                while (true) {
                    if (i >= hotelModel.hotelActiveInfoModel.coordinateItemList.size()) {
                        break;
                    }
                    BasicCoordinate basicCoordinate = hotelModel.hotelActiveInfoModel.coordinateItemList.get(i);
                    if (convertCoordinateType == basicCoordinate.coordinateEType) {
                        nearbyModel.longitude = basicCoordinate.longitude;
                        nearbyModel.latitude = basicCoordinate.latitude;
                        break;
                    }
                    i++;
                }
            }
            // The model's own map type code follows the chosen coordinate system, not the input
            // mapType: BD gives 4 and GG gives 2.
            if (convertCoordinateType == BasicCoordinateTypeEnum.BD) {
                nearbyModel.mapType = 4;
            } else if (convertCoordinateType == BasicCoordinateTypeEnum.GG) {
                nearbyModel.mapType = 2;
            }
            nearbyModel.distanceDescription = "";
            nearbyModel.telephone = "";
            nearbyModel.flag = 0;
            nearbyModel.poiHotel = hotelModel;
            hotelPoiList.add(nearbyModel);
        }
        return hotelPoiList;
    }

    /**
     * Looks up the star label for the enum's value in one of two string arrays loaded from
     * resources, using the licensed-star array when isLicense is set. A null star type gives an
     * empty string, but both arrays are loaded before that check.
     */
    public static String getStarText(boolean isLicense, HotelStarTypeEnum starEType) {
        if (ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 8) != null) {
            return (String) ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 8).accessFunc(8, new Object[]{new Byte(isLicense ? (byte) 1 : 0), starEType}, null);
        }
        String[] star = HotelUtils.getStringArrayFromId(906362886);
        String[] licenseStar = HotelUtils.getStringArrayFromId(906362887);
        if (starEType == null) {
            return "";
        }
        if (isLicense) {
            return StringUtil.getShowStar(licenseStar, starEType.getValue());
        }
        return StringUtil.getShowStar(star, starEType.getValue());
    }

    /**
     * Durations of an hour or more are shown in hours with one decimal rounded half up, for
     * example 5400 becomes "1.5小时" and 3600 becomes "1.0小时". Shorter ones are shown in whole
     * minutes, truncated, with a floor of one: 125 becomes "2分钟", 30 becomes "1分钟" and 3599
     * becomes "59分钟".
     */
    public static String formatDuration(int seconds) {
        if (ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 9) != null) {
            return (String) ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 9).accessFunc(9, new Object[]{new Integer(seconds)}, null);
        }
        // less than a minute is shown as one minute
        int duration = 1;
        if (seconds >= 3600) {
            return new BigDecimal(((float) seconds) / 3600.0f).setScale(1, 4).toString() + "小时";
        }
        int minutes = seconds / 60;
        if (minutes != 0) {
            duration = minutes;
        }
        return duration + "分钟";
    }

    /**
     * Distances of 1000 or more are shown in kilometres with one decimal rounded half up, for
     * example 2500 becomes "2.5公里". Values from 100 to 999 are shown as they are in metres, and
     * anything below 100, including zero and negatives, becomes the fixed "<100米".
     */
    public static String formatDistance(int distance) {
        if (ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 10) != null) {
            return (String) ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 10).accessFunc(10, new Object[]{new Integer(distance)}, null);
        }
        if (distance >= 1000) {
            return new BigDecimal(((float) distance) / 1000.0f).setScale(1, 4).toString() + "公里";
        } else if (distance < 100) {
            return "<100米";
        } else {
            return distance + "米";
        }
    }

    /**
     * The star text is computed from the hotel before any branch, but only map type 0 uses it. Map
     * type 128 always gives an empty string. Map type 0 shows the hotel's customer score, or
     * "暂无评分" when the score is zero or below, followed by the star text; for example score "4.7"
     * with star text S gives "4.7分 S". Every other map type shows the POI's own rating with no
     * stars.
     */
    public static String getRatingText(int mapType, HotelNearbyFacilityInformationViewModel baseCache) {
        String star = "";
        if (ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 11) != null) {
            return (String) ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 11).accessFunc(11, new Object[]{new Integer(mapType), baseCache}, null);
        }
        WiseHotelInfoViewModel poiHotel = baseCache.poiHotel;
        if (!(poiHotel == null || poiHotel.hotelActiveInfoModel == null)) {
            HotelStarTypeEnum starEType = poiHotel.hotelActiveInfoModel.starEType;
            star = getStarText(poiHotel.hotelActiveInfoModel.isLicenseStar, starEType);
        }
        if (mapType == 128) {
            return "";
        }
        if (mapType == 0) {
            // A hotel without add-info falls back to the star text alone, which is empty when
            // there is no hotel either.
            if (poiHotel == null || poiHotel.hotelAddInfo == null) {
                return star;
            }
            String str = StringUtil.toDouble(poiHotel.hotelAddInfo.customerPoint) <= 0.0d ? "暂无评分 " : String.format("%s%s", new Object[]{capScore(poiHotel.hotelAddInfo.customerPoint), "分 "});
            Object[] objArr = new Object[2];
            objArr[0] = str;
            objArr[1] = star;
            return String.format("%s%s", objArr);
        } else if (StringUtil.toDouble(baseCache.rating) <= 0.0d) {
            return "暂无评分";
        } else {
            return String.format("%s%s", new Object[]{capScore(baseCache.rating), "分"});
        }
    }

    /**
     * Caps a numeric score at ten for display. Null or empty input is returned unchanged, "12"
     * becomes "10", and "9.5" is returned as given.
     */
    public static String capScore(String score) {
        if (ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 12) != null) {
            return (String) ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 12).accessFunc(12, new Object[]{score}, null);
        } else if (StringUtil.emptyOrNull(score)) {
            return score;
        } else {
            return StringUtil.toDouble(score) >= 10.0d ? "10" : score;
        }
    }

    /**
     * Map type 0 gives "详情" and every type other than 0 and 128 gives "导航". For 128 the label
     * comes from the POI's flag bits, and only when it has a detail URL. Bit mask 16384 is tested
     * before mask 32800, so a flag that matches both is labelled "接送机", and a flag that matches
     * neither gives an empty label.
     */
    public static String getActionLabel(int mapType, HotelNearbyFacilityInformationViewModel baseCache) {
        if (ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 13) != null) {
            return (String) ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 13).accessFunc(13, new Object[]{new Integer(mapType), baseCache}, null);
        }
        String actionLabel = "";
        if (mapType == 128) {
            if (!StringUtil.emptyOrNull(baseCache.pOIDetailUrl)) {
                if ((baseCache.flag & 16384) != 0) {
                    return "接送机";
                }
                if ((baseCache.flag & 32800) != 0) {
                    return "出租/专车";
                }
            }
            return actionLabel;
        } else if (mapType == 0) {
            return "详情";
        } else {
            return "导航";
        }
    }

    /**
     * Reads the POI price's currency and display value before any branch, so baseCache must carry
     * a non-null price object even for map type 0, which uses the hotel's average price instead.
     * Map types not handled below, and map type 0 without an average price, give an empty string.
     */
    public static String getPriceText(Context context, int mapType, HotelNearbyFacilityInformationViewModel baseCache) {
        if (ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 14) != null) {
            return (String) ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 14).accessFunc(14, new Object[]{context, new Integer(mapType), baseCache}, null);
        }
        String priceText = "";
        String currencyStr = baseCache.pOIprice.currency;
        String priceStr = baseCache.pOIprice.price.getPriceValueForDisplay();
        if (mapType == 2) {
            // Map type 2 shows only the bare display value, with no currency and no highlight
            // tags, and only when the raw price value is positive.
            return baseCache.pOIprice.price.priceValue > 0 ? baseCache.pOIprice.price.getPriceValueForDisplay() : priceText;
        }
        if (mapType == 0) {
            WiseHotelInfoViewModel poiHotel = baseCache.poiHotel;
            if (poiHotel == null) {
                return "";
            }
            HotelTinyPrice minimalPrice = poiHotel.avgPrice;
            if (minimalPrice != null) {
                String currency = HotelUtil.getFormatCurrency(minimalPrice.currency);
                String price = minimalPrice.price.getPriceValueForDisplay();
                // A non-GHI hotel, or a GHI hotel that may not be displayed, shows its price as a
                // highlighted "from" figure, or the resource string when the price parses to zero
                // or below. A GHI hotel that may be displayed always shows the resource string.
                if (!HotelUtils.isGHIHotel(poiHotel.hotelBasicInfo) || !poiHotel.ghiInfoModel.isAllowDisplay) {
                    int p = StringUtil.emptyOrNull(price) ? 0 : StringUtil.toInt(price);
                    if (p <= 0) {
                        priceText = context.getResources().getString(906625058);
                    } else {
                        priceText = String.format("<highlight>%s%s</highlight>起", new Object[]{currency, price});
                    }
                } else {
                    priceText = context.getResources().getString(906625058);
                }
                return priceText;
            }
        } else if (mapType == 128) {
            // A zero raw price hides the line. Otherwise the flag bits choose a prefix, with 16384
            // taking precedence over 32800, in the same order as getActionLabel.
            if (baseCache.pOIprice.price.priceValue == 0) {
                return "";
            }
            boolean isJSJ = (baseCache.flag & 16384) != 0;
            boolean isZC = (baseCache.flag & 32800) != 0;
            if (isJSJ) {
                priceText = String.format("接送机<highlight>%s%s</highlight>起", new Object[]{currencyStr, priceStr});
            } else if (isZC) {
                priceText = String.format("出租/专车<highlight>%s%s</highlight>起", new Object[]{currencyStr, priceStr});
            } else {
                priceText = String.format("<highlight>%s%s</highlight>起", new Object[]{currencyStr, priceStr});
            }
            return priceText;
        } else if (mapType == 1) {
            // Map type 1 shows a per-person price: currency X and price 85 give "人均" followed by
            // X85 inside highlight tags, and a price that parses to zero or below gives an empty
            // string.
            return StringUtil.toInt(priceStr) > 0 ? String.format("人均<highlight>%s%s</highlight>", new Object[]{currencyStr, priceStr}) : priceText;
        } else {
            if (mapType == 16) {
                if (StringUtil.toInt(priceStr) > 0) {
                    priceText = String.format("<highlight>%s%s</highlight>起", new Object[]{currencyStr, priceStr});
                }
                return priceText;
            }
        }
        return priceText;
    }

    /**
     * Logs a zoom event whose zoomstate compares the given level with the one from the previous
     * call: 1 if it rose, 2 if it fell, 3 if it is equal. For example, a previous level of 12 and
     * an argument of 14 log "1". The argument is then stored for the next comparison.
     */
    public static void logZoomChange(boolean isOversea, float oldLevel) {
        if (ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 15) != null) {
            ASMUtils.getInterface("2188e3e3b1fe1e18c7fbd312139b5b00", 15).accessFunc(15, new Object[]{new Byte(isOversea ? (byte) 1 : 0), new Float(oldLevel)}, null);
            return;
        }
        HashMap<String, String> logMap = new HashMap<>();
        // 1: level increased, 2: level decreased, 3: unchanged
        String str = "3";
        if (oldLevel > lastZoomLevel) {
            str = "1";
        } else if (oldLevel < lastZoomLevel) {
            str = "2";
        }
        // The stored level is updated before the log is sent, so the next call compares against
        // this argument whatever happens to the trace.
        lastZoomLevel = oldLevel;
        logMap.put("subtab", isOversea ? "oversea" : "inland");
        logMap.put("zoomstate", str);
        HotelActionLogUtil.logTrace("htl_detailmap_zoomsmallmap_click", logMap);
    }
}

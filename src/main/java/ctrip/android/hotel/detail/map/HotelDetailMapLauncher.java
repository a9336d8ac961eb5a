/*
 * Opens the single-hotel map screen, either from a URL's query values or from a prebuilt config.
 * openMapFromUrl reads the URL; with a positive hotel id it first requests hotel data from the
 * server and fills the map from that reply, otherwise it uses the URL values as they are. Both
 * paths end in buildAndStartMap, which fills a HotelDetailMapInitConfig builder and hands the
 * result through startMap to launchMapActivity, which starts HotelDetailMapActivity. Each method
 * first asks ASMUtils for an interface under the class key and its own index; if one exists, the
 * arguments go to it and the local body is skipped.
 */
package ctrip.android.hotel.detail.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.framework.BaseActivity;
import ctrip.android.hotel.framework.service.HotelServiceUICallBack;
import ctrip.android.hotel.framework.sotp.HotelSOTPResult;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils;
import ctrip.android.hotel.sender.service.business.list.HotelDetailMapEntranceWrapper;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelDetailMapInitConfig;
import ctrip.business.CtripBusinessBean;
import ctrip.foundation.util.CtripTime;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 封装启动单店地图时的初始化过程
 */
public class HotelDetailMapLauncher {
    /**
     * Sends a dev trace named "o_hotel_detailmap_param" with the keys lat, lon, hotelId and des,
     * where des records which path produced the coordinates: server success, server failure or URL
     * parse.
     */
    public static void logMapParams(String lat, String lon, String hotelId, String des) {
        // When an interface is registered for this key and index, the call and its arguments are
        // handed to accessFunc and the method returns without running the code below.
        if (ASMUtils.getInterface("f780c7f5275920ed85e9b12ba56a0e29", 1) != null) {
            ASMUtils.getInterface("f780c7f5275920ed85e9b12ba56a0e29", 1).accessFunc(1, new Object[]{lat, lon, hotelId, des}, null);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("hotelId", hotelId);
        map.put("des", des);
        HotelActionLogUtil.logDevTrace("o_hotel_detailmap_param", map);
    }

    /**
     * Parses the map URL and either fetches the hotel's details first or opens the map right away.
     * The isOversea argument is used only on the URL-only branch.
     */
    public static void openMapFromUrl(final Context context, Uri uri, final boolean isOversea) {
        if (ASMUtils.getInterface("f780c7f5275920ed85e9b12ba56a0e29", 2) != null) {
            // The boolean is passed as a Byte, with 1 for true and 0 for false.
            ASMUtils.getInterface("f780c7f5275920ed85e9b12ba56a0e29", 2).accessFunc(2, new Object[]{context, uri, new Byte(isOversea ? (byte) 1 : (byte) 0)}, null);
            return;
        }

        // Each missing key becomes "", except c8, which defaults to "-1"; convertPoiCode maps that
        // to -1. The value read from c6 is left as it is and may be null; it is used only on the
        // URL-only branch.
        HashMap<String, String> valuesMap = CtripURLUtil.getValueMap(uri);
        String key_hotelInfo_name = valuesMap.get("c1") != null ? valuesMap.get("c1") : "";
        String key_hotelInfo_lat = valuesMap.get("c2") != null ? valuesMap.get("c2") : "";
        String key_hotelInfo_lon = valuesMap.get("c3") != null ? valuesMap.get("c3") : "";
        String key_hotelInfo_address = valuesMap.get("c4") != null ? valuesMap.get("c4") : "";

        final String key_hotelInfo_hotelId = valuesMap.get("c5") != null ? valuesMap.get("c5") : "";

        String key_hotelInfo_cityId = valuesMap.get("c7") != null ? valuesMap.get("c7") : "";
        final String poiType = valuesMap.get("c8") != null ? valuesMap.get("c8") : "-1";
        final String key_from = valuesMap.get("c9") != null ? valuesMap.get("c9") : "";
        //是否显示POI详情Tab页
        final String showPOITabStr = valuesMap.get("isShowPOITab") != null ? valuesMap.get("isShowPOITab") : "";
        // Only the exact string "0" hides the tab. An absent key gives "", which yields true.
        final Boolean isShowPOITab = showPOITabStr.equals("0") ? false : true;

        String hotelDataType = valuesMap.get("c6");

        // Check-in is today by CtripTime and check-out is the next day. Both use the same format
        // code, and both branches share these strings.
        Calendar nowCalendar = CtripTime.getCurrentCalendar();
        final String checkInDateStr = DateUtil.getCalendarStrBySimpleDateFormat(nowCalendar, 6);
        final String checkOutDateStr = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.calculateCalendar(nowCalendar, Calendar.DATE, 1), 6);

        // 如果获得到酒店id,则向后台请求酒店详情数据
        if (!StringUtil.emptyOrNull(key_hotelInfo_hotelId) && StringUtil.toInt(key_hotelInfo_hotelId) > 0) {
            // The id is parsed again here. The wrapper is final so the callback can fill it
            // through handle and then read its getters.
            final HotelDetailMapEntranceWrapper entranceWrapper = new HotelDetailMapEntranceWrapper(StringUtil.toInt(key_hotelInfo_hotelId),
                    checkInDateStr, checkOutDateStr);
            CtripBusinessBean businessBean = entranceWrapper.buildRequest();
            // The request is tied to the caller only when context is a BaseActivity; otherwise
            // null is passed.
            HotelClientCommunicationUtils.requestSOTPRequest(businessBean, new HotelServiceUICallBack() {

                @Override
                public void bussinessStar(HotelSOTPResult result) {
                    if (ASMUtils.getInterface("ee40d79040af441f0521a401647c7b6d", 1) != null) {
                        ASMUtils.getInterface("ee40d79040af441f0521a401647c7b6d", 1).accessFunc(1, new Object[]{result}, this);
                    }
                }

                @Override
                public void bussinessSuccess(HotelSOTPResult result) {
                    if (ASMUtils.getInterface("ee40d79040af441f0521a401647c7b6d", 2) != null) {
                        ASMUtils.getInterface("ee40d79040af441f0521a401647c7b6d", 2).accessFunc(2, new Object[]{result}, this);
                        return;
                    }
                    // With no context, neither the map is opened nor anything logged.
                    if (context == null) {
                        return;
                    }
                    // If the result or its responseEntity is null, handle is skipped, but the map
                    // still opens with whatever the wrapper's getters return.
                    if (result != null && result.responseEntity != null) {
                        entranceWrapper.handle(result.responseEntity.getResponseBean());
                    }
                    // On this branch, name, city, coordinates, address, oversea flag and data type
                    // all come from the server reply. The URL's c1–c4, c6 and c7 values are
                    // ignored, and the hotel id passed on is still the URL string.
                    buildAndStartMap(entranceWrapper.getHotelName(), key_hotelInfo_hotelId,
                            entranceWrapper.getCityId(),
                            entranceWrapper.getLatitude(),
                            entranceWrapper.getLongitude(), null, entranceWrapper.getIsOverSea(),
                            entranceWrapper.getHotelAddress(), checkInDateStr, checkOutDateStr,
                            poiType, key_from, context, entranceWrapper.getmHotelDataType(), isShowPOITab);
                    logMapParams(entranceWrapper.getLatitude(),
                            entranceWrapper.getLongitude(), key_hotelInfo_hotelId, "from server success");
                }

                @Override
                public void bussinessFail(HotelSOTPResult result) {
                    if (ASMUtils.getInterface("ee40d79040af441f0521a401647c7b6d", 3) != null) {
                        ASMUtils.getInterface("ee40d79040af441f0521a401647c7b6d", 3).accessFunc(3, new Object[]{result}, this);
                        return;
                    }
                    // A failed request only logs empty coordinates; no map is opened.
                    logMapParams("", "", key_hotelInfo_hotelId, "error server failed");
                }
            }, context instanceof BaseActivity ? (BaseActivity) context : null);

        } else {
            // Reached when c5 is empty or does not parse to a number above zero. The coordinates,
            // name, address and city come straight from the URL, and c6 is normalized to 1 or 2.
            buildAndStartMap(key_hotelInfo_name, key_hotelInfo_hotelId,
                    key_hotelInfo_cityId,
                    key_hotelInfo_lat,
                    key_hotelInfo_lon, null, isOversea,
                    key_hotelInfo_address, checkInDateStr, checkOutDateStr,
                    poiType, key_from, context, normalizeTabType(hotelDataType), isShowPOITab);
            logMapParams(key_hotelInfo_lat, key_hotelInfo_lon, key_hotelInfo_hotelId, "from url parse");
        }
    }


    /**
     * Turns loose string values into a config and starts the map. Ids are parsed with
     * StringUtil.toInt. Both callers in this class pass null for coordinateEType.
     */
    public static void buildAndStartMap(String hotelName, String hotelId, String cityId, String lat,
                                        String lon, BasicCoordinateTypeEnum coordinateEType, boolean isOversea, String address,
                                        String checkInDateStr, String checkOutDateStr, String poiType, String key_from, Context context,
                                        int hotelDataType, Boolean isShowPOITab) {
        if (ASMUtils.getInterface("f780c7f5275920ed85e9b12ba56a0e29", 3) != null) {
            ASMUtils.getInterface("f780c7f5275920ed85e9b12ba56a0e29", 3).accessFunc(3, new Object[]{hotelName, hotelId, cityId, lat, lon, coordinateEType, new Byte(isOversea ? (byte) 1 : (byte) 0), address, checkInDateStr, checkOutDateStr, poiType, key_from, context, new Integer(hotelDataType), isShowPOITab}, null);
            return;
        }
        HotelDetailMapInitConfig.HotelDetailMapConfigBuilder builder = new HotelDetailMapInitConfig.HotelDetailMapConfigBuilder();
        builder.buildHotelName(hotelName);
        builder.buildHotelId(StringUtil.toInt(hotelId));
        builder.buildCityId(StringUtil.toInt(cityId));
        // The config is marked as coming from a URL no matter which caller built it.
        builder.buildIsFromUrl(true);
        BasicCoordinate coordinate = new BasicCoordinate();
        coordinate.latitude = lat;
        coordinate.longitude = lon;
        // With no type given, oversea picks GG and domestic picks GD. A given type is stored on
        // the coordinate and routed to the matching builder method. Any enum value other than GD,
        // GG or BD reaches no coordinate builder.
        if (coordinateEType == null) {
            if (isOversea) {
                coordinate.coordinateEType = BasicCoordinateTypeEnum.GG;
                builder.buildGGCoordinate(coordinate);
            } else {
                coordinate.coordinateEType = BasicCoordinateTypeEnum.GD;
                builder.buildGDCoordinate(coordinate);
            }
        } else {
            coordinate.coordinateEType = coordinateEType;
            if (coordinateEType == BasicCoordinateTypeEnum.GD) {
                builder.buildGDCoordinate(coordinate);
            } else if (coordinateEType == BasicCoordinateTypeEnum.GG) {
                builder.buildGGCoordinate(coordinate);
            } else if (coordinateEType == BasicCoordinateTypeEnum.BD) {
                builder.buildBDCoordinate(coordinate);
            }
        }
        builder.buildHotelAddress(address);
        // The same converted code is used as both the POI type and the tab index. For example,
        // "22" gives 16 for both, and the default "-1" gives -1.
        builder.buildPoiType(convertPoiCode(StringUtil.toInt(poiType)));
        builder.buildPoiTabIndex(convertPoiCode(StringUtil.toInt(poiType)));

        // The match ignores case, so "myctrip" also counts; a null key_from gives false.
        builder.buildIsFromMyCtrip("MyCtrip".equalsIgnoreCase(key_from));
        builder.buildHotelDataType(hotelDataType);
        builder.buildIsOversea(isOversea);
        builder.buildCheckInDate(checkInDateStr);
        builder.buildCheckOutDate(checkOutDateStr);
        builder.buildIsShowPOITab(isShowPOITab);
        HotelDetailMapLauncher.startMap(context, builder.build());
    }

    /**
     * 使用给定配置打开单店地图.
     *
     * @param context 上下文
     * @param config  传递的配置
     */
    public static void startMap(Context context, HotelDetailMapInitConfig config) {
        if (ASMUtils.getInterface("f780c7f5275920ed85e9b12ba56a0e29", 4) != null) {
            ASMUtils.getInterface("f780c7f5275920ed85e9b12ba56a0e29", 4).accessFunc(4, new Object[]{context, config}, null);
            return;
        }
        // Passing -1 as the request code means launchMapActivity always takes the plain
        // startActivity path from here.
        launchMapActivity(context, config, -1);
    }

    public static void launchMapActivity(Context context, HotelDetailMapInitConfig config, int requestCode) {
        if (ASMUtils.getInterface("f780c7f5275920ed85e9b12ba56a0e29", 5) != null) {
            ASMUtils.getInterface("f780c7f5275920ed85e9b12ba56a0e29", 5).accessFunc(5, new Object[]{context, config, new Integer(requestCode)}, null);
            return;
        }
        Intent intent = new Intent();
        // The config travels as an extra keyed by the simple class name
        // "HotelDetailMapInitConfig"; the receiving screen must read it with that same key.
        intent.setClass(context, HotelDetailMapActivity.class);

        intent.putExtra(HotelDetailMapInitConfig.class.getSimpleName(), config);

        // 在有请求码的状态下，对应的context一定得是Activity的实例才行.
        if (requestCode >= 0 && context instanceof CtripBaseActivity) {
            ((CtripBaseActivity) context).startActivityForResult(intent, requestCode);
        } else {
            // Used when the request code is negative or the context is not a CtripBaseActivity. In
            // that case no result comes back to the caller, even if a request code was given.
            context.startActivity(intent);
        }
    }

    // 3统一为1，其他非1、2的值也按1处理
    private static int normalizeTabType(String type) {
        if (ASMUtils.getInterface("f780c7f5275920ed85e9b12ba56a0e29", 6) != null) {
            // The delegated result is unboxed from Integer, so the registered interface must
            // return one.
            return (Integer) ASMUtils.getInterface("f780c7f5275920ed85e9b12ba56a0e29", 6).accessFunc(6, new Object[]{type}, null);
        }
        // For example, "3" becomes 1, "2" stays 2, and "5" or "0" fall to 1, so the result is
        // always 1 or 2.
        int toInt = StringUtil.toInt(type);
        if (toInt == 3) {
            toInt = 1;
        }
        if (toInt != 1 && toInt != 2) {
            return 1;
        }
        return toInt;
    }

    // POIType => Code 转换
    private static int convertPoiCode(int poiType) {
        if (ASMUtils.getInterface("f780c7f5275920ed85e9b12ba56a0e29", 7) != null) {
            // The int argument is boxed to Integer for accessFunc, and the Integer it returns is
            // unboxed.
            return (Integer) ASMUtils.getInterface("f780c7f5275920ed85e9b12ba56a0e29", 7).accessFunc(7, new Object[]{new Integer(poiType)}, null);
        }
        // Only 20, 23, 22 and 19 map to a code: 1, 2, 16 and 128, which are distinct powers of
        // two. Every other value, including the URL default -1, returns -1.
        if (poiType == 20) return 1;
        if (poiType == 23) return 2;
        if (poiType == 22) return 16;
        if (poiType == 19) return 128;
        return -1;
    }

}

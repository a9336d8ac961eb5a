package ctrip.android.hotel.detail.view;
import android.text.TextUtils;
import android.util.SparseArray;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.bus.Bus;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.contract.model.HotelTinyPrice;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.cookie.HotelCookieBusiness;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.handle.PriceType;
import ctrip.business.sotp.CtripBussinessExchangeModel;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

// Builds hotel summary, market tag, pre-order, trace map and room detail JSON values for the hotel detail page.
public class HotelDetailViewUtils {

    private static String[] tagColors = new String[]{"#C0E7B2", "#C6DBFF", "#FFD2B8"};
    private static SparseArray<Integer> integerCache = new SparseArray<>();

    public interface Callback2 {
        void onAction();
    }

    public static BasicCoordinate getCoordinateByType(List<BasicCoordinate> list, BasicCoordinateTypeEnum type) {
        // When ASMUtils supplies an interface for this method id, the call is delegated to it with
        // the boxed arguments, and the body below does not run. The same pattern opens every
        // method in this class.
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 82) != null) {
            return (BasicCoordinate) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 82).accessFunc(82, new Object[]{list, type}, null);
        }
        // This returns the first coordinate whose type matches, or null when none does.
        for (BasicCoordinate coordinate : list) {
            if (coordinate.coordinateEType == type) {
                return coordinate;
            }
        }
        return null;
    }

    public static String buildHotelSummaryJson(HotelDetailWrapper viewModel) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 83) != null) {
            return (String) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 83).accessFunc(83, new Object[]{viewModel}, null);
        }
        boolean isOversea = viewModel.isOverseaHotel();
        String startDate = viewModel.getCheckInDate();
        String endDate = viewModel.getCheckOutDate();
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("hotelName", viewModel.getHotelName());
            json.put("score", viewModel.getCustomerPoint());
            json.put("commentNum", viewModel.getCommentTotal());
            String type = HotelUtils.getHotelShowStarShort(viewModel.getHotelDataType(), viewModel.isLicenseStar(), viewModel.getHotelStar()).trim();
            json.put("type", type);
            HotelTinyPrice price = viewModel.getStartPrice();
            json.put("currency", StringUtil.getFormatCurrency(price.currency));
            json.put("price", price.price.getPriceValueForDisplay());
            json.put("image", viewModel.getFirstImageUrl());
            // Domestic and overseas hotels use different URL templates and query names:
            // startdate/enddate versus checkin/checkout.
            if (!isOversea) {
                json.put("actionURL", String.format("http://hotels.example/hotel/%d.html?startdate=%s&enddate=%s&cityid=%d", new Object[]{Integer.valueOf(viewModel.getHotelId()), startDate, endDate, Integer.valueOf(viewModel.getHotelCityId())}));
            } else {
                json.put("actionURL", String.format("http://hotels.example/international/%d.html?checkin=%s&checkout=%s&cityid=%d", new Object[]{Integer.valueOf(viewModel.getHotelId()), startDate, endDate, Integer.valueOf(viewModel.getHotelCityId())}));
            }
        } catch (JSONException e) {
        }
        return json.toString();
    }

    public static ArrayList<HotelTagViewModel> buildMarketTagViewModels(ArrayList<HotelTagInformation> arrayList) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 84) != null) {
            return (ArrayList) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 84).accessFunc(84, new Object[]{arrayList}, null);
        }
        ArrayList<HotelTagViewModel> result = new ArrayList<>();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            HotelTagInformation tag = (HotelTagInformation) it.next();
            if (tag != null) {
                // For item 109901 with no icon, the main placeholder value is moved into the sub
                // placeholder and the main one cleared. This changes the caller's tag object in
                // place.
                if (tag.itemID == 109901 && StringUtil.isEmpty(tag.tagIcon)) {
                    tag.subTagPlaceHolderValue = tag.mainTagPlaceHolderValue;
                    tag.mainTagPlaceHolderValue = "";
                }
                // Tags for which the cache returns no view model are dropped, so the result can be
                // shorter than the input. Null tags are skipped too.
                HotelTagViewModel tagModel = HotelCacheableDB.instance().getMarketTag(tag, "", new PriceType());
                if (tagModel != null) {
                    tagModel.styleViewModel.tagDescription = tag.tagDesc;
                    tagModel.styleViewModel.longTag = tag.longTag;
                    result.add(tagModel);
                }
            }
        }
        return result;
    }

    public static CtripBussinessExchangeModel.BussinessSendModelBuilder buildPreOrderModel(HotelDetailWrapper detailWrapper, boolean isFocusRoom) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 86) != null) {
            return (CtripBussinessExchangeModel.BussinessSendModelBuilder) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 86).accessFunc(86, new Object[]{detailWrapper, new Byte(isFocusRoom ? (byte) 1 : (byte) 0)}, null);
        }
        // The pre-order builder comes from the "hotel_order" bus module. The flag is passed as a
        // Boolean, and the result is cast without a check.
        return (CtripBussinessExchangeModel.BussinessSendModelBuilder) Bus.callData(CtripBaseApplication.getInstance(), "hotel_order/pre_order_from_hotel_detail", new Object[]{detailWrapper, Boolean.valueOf(isFocusRoom)});
    }

    public static Map<String, Object> buildRoomTraceMap(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 87) != null) {
            return (Map) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 87).accessFunc(87, new Object[]{detailWrapper}, null);
        }
        // A null wrapper gives an empty map rather than null, so callers can always put more keys
        // into it.
        if (detailWrapper == null) {
            return new HashMap<>(1);
        }
        int hotelId = detailWrapper.getHotelId();
        HotelRoomFilterRoot roomFilterRoot = detailWrapper.getRoomFilterRoot();
        String checkIn = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateStr(detailWrapper.getCheckInDate()), 7);
        String checkOut = DateUtil.getCalendarStrBySimpleDateFormat(DateUtil.getCalendarByDateStr(detailWrapper.getCheckOutDate()), 7);
        StringBuilder builder = new StringBuilder(50);
        StringBuilder builder2 = new StringBuilder(50);
        if (detailWrapper.isShowAsGroup()) {
            // Each source list is copied before iterating, and both builders get one entry per
            // room in the same order. Element n of "roomid" therefore matches element n of
            // "price".
            for (HotelRoomInfoWrapper item : new ArrayList<>(detailWrapper.getSpecialRoomList())) {
                builder.append(item.getRoomId()).append(",");
                builder2.append(item.getAvgPriceAfterDiscount().getPriceValueForDisplay()).append(",");
            }
            for (HotelBasicRoomViewModel model : new ArrayList<>(detailWrapper.getGroupStyleRoomList())) {
                for (HotelRoomInfoWrapper roomInfo : new ArrayList<>(model.subRoomList)) {
                    builder.append(roomInfo.getRoomId()).append(",");
                    builder2.append(roomInfo.getAvgPriceAfterDiscount().getPriceValueForDisplay()).append(",");
                }
            }
        } else {
            for (HotelRoomInfoWrapper roomInfo2 : new ArrayList<>(detailWrapper.getRoomInfoList())) {
                builder.append(roomInfo2.getRoomId()).append(",");
                builder2.append(roomInfo2.getAvgPriceAfterDiscount().getPriceValueForDisplay()).append(",");
            }
        }
        // This drops the trailing comma, e.g. "101,102," becomes "101,102". When no room was
        // appended the builder is empty and stays "".
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        if (builder2.length() > 1) {
            builder2.deleteCharAt(builder2.length() - 1);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("hotelid", String.valueOf(hotelId));
        params.put("checkin", checkIn);
        params.put("checkout", checkOut);
        params.put("roomid", builder.toString());
        params.put("price", builder2.toString());
        params.put("filterlist", HotelLogUtil.createFilterLogInfo(roomFilterRoot));
        return params;
    }

    public static Map<String, Object> buildLocationTraceMap(HotelDetailWrapper detailWrapper, String bookable) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 88) != null) {
            return (Map) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 88).accessFunc(88, new Object[]{detailWrapper, bookable}, null);
        }
        boolean isOversea = detailWrapper.isOverseaHotel();
        String cityId = "" + detailWrapper.getHotelCityId();
        String cityName = "" + detailWrapper.getCityName();
        String startTime = detailWrapper.getCheckInDate();
        String endTime = detailWrapper.getCheckOutDate();
        String productId = "" + detailWrapper.getHotelId();
        // Overseas hotels use GG coordinates and domestic ones GD. With no matching coordinate,
        // hotellat and hotellon stay "".
        BasicCoordinate coordinate = HotelUtil.getLatLngByType(detailWrapper.getCoordinateItemList(), isOversea ? BasicCoordinateTypeEnum.GG : BasicCoordinateTypeEnum.GD);
        String hotellat = "";
        String hotellon = "";
        if (coordinate != null) {
            hotellat = coordinate.latitude;
            hotellon = coordinate.longitude;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("cityid", cityId);
        params.put("cityname", cityName);
        params.put("starttime", startTime);
        params.put("endtime", endTime);
        params.put("productid", productId);
        params.put("hotellon", hotellon);
        params.put("hotellat", hotellat);
        params.put("bookable", bookable);
        params.put("loadtime", "");
        params.put("specialbox", "");
        return params;
    }

    public static Map<String, Object> buildRoomListTraceMap(HotelDetailWrapper detailWrapper, List<HotelRoomInfoWrapper> roomList, String type, int masterRoomId, int rank) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 89) != null) {
            return (Map) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 89).accessFunc(89, new Object[]{detailWrapper, roomList, type, Integer.valueOf(masterRoomId), Integer.valueOf(rank)}, null);
        }
        // This returns null, not an empty map, when there are no rooms. Callers must check for it.
        if (roomList == null || roomList.isEmpty()) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("hotelid ", String.valueOf(detailWrapper.getHotelId()));
        List<Map<String, String>> list = new ArrayList<>(20);
        int i = 0;
        int roomSize = roomList.size();
        while (i < roomSize) {
            HotelRoomInfoWrapper roomInfoWrapper = roomList.get(i);
            Map<String, String> roomMap = new HashMap<>(5);
            roomMap.put("roomid", String.valueOf(roomInfoWrapper.getRoomId()));
            roomMap.put("shadowid", String.valueOf(roomInfoWrapper.getShadowId()));
            // subrank is 1-based: the first room in roomList gets "1".
            roomMap.put("subrank", String.valueOf(i + 1));
            list.add(roomMap);
            i++;
        }
        try {
            // The list of maps is turned into JSON text via its toString form. If that parse or
            // anything after it throws, the whole method returns null.
            params.put("roomlist", new JSONArray(list.toString()).toString());
            params.put("type", type);
            params.put("masterroomid", String.valueOf(masterRoomId));
            params.put("rank", String.valueOf(rank));
            return params;
        } catch (Exception e) {
            return null;
        }
    }

    public static void logRoomDetailView(HotelBasicRoomViewModel roomViewModel, HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 90) != null) {
            ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 90).accessFunc(90, new Object[]{roomViewModel, detailWrapper}, null);
        } else if (roomViewModel != null && detailWrapper != null) {
            // Multi-night recommend pages log a viewroomdetails event split by oversea or inland.
            // All other pages log the inland subroomview event.
            String eventCode = detailWrapper.isMultiNightRecommend() ? detailWrapper.isOverseaHotel() ? "o_hotel_oversea_detail_viewroomdetails" : "o_hotel_inland_detail_viewroomdetails" : "o_hotel_inland_detail_subroomview";
            HashMap<String, Object> params = new HashMap<>();
            params.put("oversea", detailWrapper.isOverseaHotel() ? "1" : "0");
            params.put("checkin ", detailWrapper.getCheckInDate());
            params.put("checkout", detailWrapper.getCheckOutDate());
            params.put("masterhotelid ", detailWrapper.getHotelMasterId());
            params.put("hotelid ", Integer.valueOf(detailWrapper.getHotelId()));
            params.put("baseroomid", roomViewModel.roomBasicInfo.roomID);
            params.put("clicktime", DateUtil.getCurrentTime());
            HotelLogUtil.addBasicRoomInfoDialogTraceLog(params, roomViewModel);
            params.put("isguessyoulike", "F");
            params.put("istop", "F");
            params.put("tag", HotelUtils.getRoomTagsString(roomViewModel.getBaseRoomDisplayTags(), "", ""));
            params.put("IsGroupMembership", hasGroupMembershipTag(roomViewModel) ? "T" : "F");
            params.put("isvideo", roomViewModel.getRoomVideoItemList().size() > 0 ? "T" : "F");
            params.put("tracelogid", roomViewModel.traceId);
            // The same event code and params are sent to both the action log and the trace log.
            HotelActionLogUtil.logTrace(eventCode, params);
            HotelLogUtil.logTraceInfo(eventCode, params);
        }
    }

    private static boolean hasGroupMembershipTag(HotelBasicRoomViewModel roomViewModel) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 91) != null) {
            return ((Boolean) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 91).accessFunc(91, new Object[]{roomViewModel}, null)).booleanValue();
        }
        if (roomViewModel == null) {
            return false;
        }
        List<HotelTagViewModel> roomListTags = roomViewModel.getTags();
        if (roomListTags == null) {
            return false;
        }
        for (HotelTagViewModel model : roomListTags) {
            // This is true as soon as any non-null tag has id 11410. A null model or a null tag
            // list gives false.
            if (model != null && model.tagId == 11410) {
                return true;
            }
        }
        return false;
    }

    public static HotelBasicRoomViewModel getFirstAvailableGroupRoom(HotelDetailWrapper detailModel) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 97) != null) {
            return (HotelBasicRoomViewModel) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 97).accessFunc(97, new Object[]{detailModel}, null);
        }
        // In pick mode there is never a default group room.
        if (detailModel == null || detailModel.isPickMode()) {
            return null;
        }
        List<HotelBasicRoomViewModel> groupRoomList = detailModel.getGroupStyleRoomList();
        if (groupRoomList == null || groupRoomList.isEmpty()) {
            return null;
        }
        int position = 0;
        ArrayList<HotelBasicRoomViewModel> groupRoomList2 = new ArrayList<>(groupRoomList);
        // This walks a copy of the list, while the result below is read from the original list by
        // index.
        Iterator it = groupRoomList2.iterator();
        while (true) {
            if (!it.hasNext()) {
                // no bookable room found: fall back to the first one
                position = 0;
                break;
            }
            HotelBasicRoomViewModel roomModel = (HotelBasicRoomViewModel) it.next();
            if (roomModel == null) {
                continue;
            }
            // The walk stops at the first room that is neither an hour room nor full house.
            // position counts the rooms passed before it.
            if (!roomModel.isHourRoom() && !roomModel.isFullHouse()) {
                break;
            }
            position++;
        }
        return groupRoomList.get(position);
    }

    public static org.json.JSONObject buildRoomDetailJson(boolean bookable, boolean isFocusRoom, HotelDetailWrapper detailWrapper, HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 98) != null) {
            return (org.json.JSONObject) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 98).accessFunc(98, new Object[]{new Byte(bookable ? (byte) 1 : (byte) 0), new Byte(isFocusRoom ? (byte) 1 : (byte) 0), detailWrapper, roomInfoWrapper}, null);
        }
        org.json.JSONObject resultJson = new org.json.JSONObject();
        try {
            // The nested calls run inside out: buildRoomTraceJson fills a fresh object first, then
            // price, cash, prepay and prime discount data are added, and putBookableState runs
            // last.
            org.json.JSONObject detailRoomJson = putBookableState(fillPrimeDiscount(fillPrepayDiscount(fillCashDiscount(fillPriceInfo(buildRoomTraceJson(new org.json.JSONObject(), detailWrapper, roomInfoWrapper), detailWrapper, roomInfoWrapper), roomInfoWrapper), roomInfoWrapper), roomInfoWrapper), bookable, isFocusRoom, roomInfoWrapper);
            String sessionId = HotelCookieBusiness.getCookie("htl-sessionId");
            String preSessionId = HotelCookieBusiness.getCookie("htl-pressionId");
            String listViewModelJsonStr = detailWrapper.getDetailPageRequest().minPriceRoomTraceInfo2;
            // putOpt skips a null value, so a missing cookie leaves its key out of the result.
            resultJson.putOpt("presessionid", preSessionId);
            resultJson.putOpt("sessionid", sessionId);
            // Only a non-empty trace string from the detail page request is parsed; malformed text
            // throws into the catch below, so "listminpriceroom" and "detailminpriceroom" are then
            // left out.
            Object listMinPriceRoom = TextUtils.isEmpty(listViewModelJsonStr) ? null : new org.json.JSONObject(listViewModelJsonStr);
            resultJson.putOpt("listminpriceroom", listMinPriceRoom == null ? "" : listMinPriceRoom);
            resultJson.putOpt("detailminpriceroom", detailRoomJson);
        } catch (Exception e) {
        }
        return resultJson;
    }

    public static org.json.JSONObject buildRoomDetailJsonWithFlag(boolean bookable, boolean isFocusRoom, HotelDetailWrapper detailWrapper, HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 99) != null) {
            return (org.json.JSONObject) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 99).accessFunc(99, new Object[]{new Byte(bookable ? (byte) 1 : (byte) 0), new Byte(isFocusRoom ? (byte) 1 : (byte) 0), detailWrapper, roomInfoWrapper}, null);
        }
        // This is the same chain as buildRoomDetailJson, except that the trace part comes from
        // buildRoomTraceJsonWithFlag with true, and nothing here catches exceptions.
        return putBookableState(fillPrimeDiscount(fillPrepayDiscount(fillCashDiscount(fillPriceInfo(buildRoomTraceJsonWithFlag(new org.json.JSONObject(), detailWrapper, roomInfoWrapper, true), detailWrapper, roomInfoWrapper), roomInfoWrapper), roomInfoWrapper), roomInfoWrapper), bookable, isFocusRoom, roomInfoWrapper);
    }

    private static org.json.JSONObject putBookableState(org.json.JSONObject resultJsonobj, boolean bookable, boolean isFocusRoom, HotelRoomInfoWrapper roomInfoWrapper) {
        if (ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 100) != null) {
            return (org.json.JSONObject) ASMUtils.getInterface("17be266a28140ab9cd3cf3108f17d300", 100).accessFunc(100, new Object[]{resultJsonobj, new Byte(bookable ? (byte) 1 : (byte) 0), new Byte(isFocusRoom ? (byte) 1 : (byte) 0), roomInfoWrapper}, null);
        }
        // A null input gets a fresh object, so the caller always receives a non-null result.
        if (resultJsonobj == null) {
            resultJsonobj = new org.json.JSONObject();
        }
        try {
            resultJsonobj.putOpt("bookable", bookable ? "1" : "0");
            resultJsonobj.putOpt("isfromlist", isFocusRoom ? "T" : "F");
            boolean roomFull = roomInfoWrapper.isFull();
            String errorString = "";
            // The order of checks matters: an unbookable full room must get the combined value
            // before the single-condition branches. Bookable and not full leaves "error" as "".
            if (!bookable && roomFull) {
                errorString = "FULL_HOUSE&unBookable";
            } else if (!bookable) {
                errorString = "unBookable";
            } else if (roomFull) {
                errorString = "FULL_HOUSE";
            }
            resultJsonobj.putOpt("error", errorString);
        } catch (Exception e) {
        }
        return resultJsonobj;
    }
}

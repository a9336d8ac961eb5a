/*
 * Builds the JSON payload that a React Native booking page reads, then opens that page. It works
 * either from a hotel detail wrapper with one or several chosen rooms, or from a ready order-page
 * request. For each room, buildRoomBookingJson gets an order-page request and turns it into a room
 * reservation request through HotelOrderBusProxy. It serializes the rate plan, require and trace
 * parts plus an extra block from buildOrderExtraJson, and applyDisplayPrices rewrites nested price
 * objects to their display strings. openBookingPage saves the result to CTStorage through
 * saveBookReformData or saveMultiBookingData, then either notifies an already open page and
 * finishes the caller, or routes to the RN URL. The setters must be called before openBookingPage
 * to take effect.
 */
package ctrip.android.hotel.detail.viewmodel;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.hotel.bus.HotelOrderBusProxy;
import ctrip.android.hotel.bus.HotelRouteManager;
import ctrip.android.hotel.common.HotelOrderPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelRoomReservationInfoRequest;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.FireflyRedPacketInfo;
import ctrip.android.hotel.contract.model.HotelDownloadableTrace;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper.RoomExtraInfo;
import ctrip.android.hotel.framework.increment.HotelIncrementFileUtils;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.chat.ChatEntranceURLParamsViewModel;
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @描述： 组装下单rn数据的桥梁【详情页、填单页、RN数据交换类】
 */

public class HotelOrderFillRnTransfer {
    /**
     * Null when the instance is built from an order-page request, which is why buildOrderExtraJson
     * checks it before every use.
     */
    private HotelDetailWrapper detailWrapper;//整个详情页最大颗粒度的包裹
    private RoomExtraInfo roomInfo;//选择房间
    /**
     * Filled only by the multi-room constructor and empty otherwise, so saveMultiBookingData then
     * stores an empty MultiBookingRoomBasicInfo array.
     */
    private List<RoomExtraInfo> roomInfoList = new ArrayList<>();//多房数据时使用
    /**
     * When true, buildRoomBookingJson uses orderPageRequest as it is instead of asking
     * detailWrapper, and pickCoordinate reads hotelDataType from it.
     */
    private boolean fromOrderRequest = false;//是否直接使用传入的下单页请求数据
    private HotelOrderPageRequest orderPageRequest;//传入的下单页请求数据
    private boolean modifyFirstSubmit;//是否是修改的第一次提交
    /**
     * One-shot flag: buildOrderExtraJson writes layoutBitMap once and clears it, so in a
     * multi-room build only the first room's payload gets it.
     */
    private boolean needLayoutBitmap = false;//是否需要传layoutBitMap，使用一次后重置
    /**
     * Selects both the multi-room RN route and saveMultiBookingData in openBookingPage; false
     * picks the single-room route and saveBookReformData.
     */
    private boolean multiBooking;//多房请求RN路由

    //使用已有的下单页请求初始化
    public HotelOrderFillRnTransfer(HotelOrderPageRequest orderPageRequest,boolean fromOrderRequest){
        // detailWrapper and roomInfo stay null here, so every wrapper-derived field in the extra
        // JSON falls back to its default, for example starEType -1, isFromFlagship false and empty
        // trace ids.
        this.orderPageRequest = orderPageRequest;
        this.fromOrderRequest =fromOrderRequest;
    }

    //单房型初始化
    public HotelOrderFillRnTransfer(HotelDetailWrapper detailWrapper, RoomExtraInfo roomInfo){
        this.detailWrapper = detailWrapper;
        this.roomInfo = roomInfo;
    }

    //多房型初始化，需要组装多房的数据，RN使用
    public HotelOrderFillRnTransfer(HotelDetailWrapper detailWrapper,List<RoomExtraInfo> roomInfoList){
       // The rooms are copied into this instance's own list, so later changes to the caller's list
       // don't alter the rooms booked; a null list leaves it empty.
       this.detailWrapper = detailWrapper;
       if(roomInfoList != null){
           this.roomInfoList.clear();
           this.roomInfoList.addAll(roomInfoList);
       }
    }

    /**
     * Read in buildRoomBookingJson, so set it before building; when true, isModifyFirstSubmit in
     * the require info is forced to false.
     */
    public void setModifyFirstSubmit(boolean modifyFirstSubmit) {
        this.modifyFirstSubmit = modifyFirstSubmit;
    }
    public void setNeedLayoutBitmap(boolean need) {
        this.needLayoutBitmap = need;
    }

    /**
     * 组装下单rn数据【根据选中房型的数据进行组装】
     */
    public JSONObject buildBookingJson() {
        // Uses the room given to the single-room constructor; with the other constructors roomInfo
        // is null, so the coupon status copy is skipped.
        return buildRoomBookingJson(roomInfo);
    }

    /**
     * Returns null only when no HotelRoomReservationInfoRequest comes back; on any exception it
     * logs, sends a download trace and returns the JSON filled so far, which may be empty or hold
     * only some of the four keys.
     */
    public JSONObject buildRoomBookingJson(RoomExtraInfo newRoomInfo) {
        JSONObject valueDataJson = new JSONObject();
        try {
            HotelOrderPageRequest pageRequest = null;
            if (!fromOrderRequest) {
                pageRequest = detailWrapper.getHotelOrderPageRequest(newRoomInfo);
            }else{
                pageRequest = orderPageRequest;
            }
            // The result is typed Object, so anything other than a HotelRoomReservationInfoRequest
            // is treated the same as no result.
            Object bookingObj = HotelOrderBusProxy.makeOrderBookingCachBean(CtripBaseApplication.getInstance().getCurrentActivity(),pageRequest);
            HotelRoomReservationInfoRequest roomReservationInfoReq = null;
            if(bookingObj != null && bookingObj instanceof HotelRoomReservationInfoRequest){
                roomReservationInfoReq = (HotelRoomReservationInfoRequest)bookingObj;
            }
            if(roomReservationInfoReq != null){
                //修改单首次提交时传false
                if(modifyFirstSubmit){
                    roomReservationInfoReq.bookRequireInfo.isModifyFirstSubmit = false;
                }
                //是否是延住订单首次提交
                if(pageRequest.operationType == 4){
                    // When the page request's operationType is 4, the extend-order first-submit
                    // flag in the require info is also set to false.
                    roomReservationInfoReq.bookRequireInfo.isExtendOrderFirstSubmit = false;
                }

                // Copies the chosen room's coupon status only when both the room and the require
                // info exist; otherwise the status already in the built request stays.
                if(newRoomInfo != null && newRoomInfo.couponReceiveStatus != null && roomReservationInfoReq.bookRequireInfo != null){
                    roomReservationInfoReq.bookRequireInfo.couponReceiveStatus = newRoomInfo.couponReceiveStatus;
                }
                // Each part is serialized with fastjson and then parsed again with org.json, so
                // the payload can be walked and edited key by key before it goes to RN.
                String ratePlanStr = JSON.toJSONString(roomReservationInfoReq.bookRatePlanInfo);//房型数据传给RN
                String requireInfoStr = JSON.toJSONString(roomReservationInfoReq.bookRequireInfo);
                String traceInfoStr = JSON.toJSONString(roomReservationInfoReq.bookTraceInfo);

                JSONObject ratePlanJson = new JSONObject(ratePlanStr);
                JSONObject requireInfoJson = new JSONObject(requireInfoStr);
                JSONObject traceInfoJson = new JSONObject(traceInfoStr);
                // Gets the same page request, so coordinates, trace ids and the control bitmap
                // match the room being built.
                JSONObject orderOtherJson = buildOrderExtraJson(pageRequest,roomReservationInfoReq);

                //取出【priceValueForDisplay】字段赋值给【price】字段
                JSONObject resRatePlanJson = applyDisplayPrices(ratePlanJson,ratePlanJson);
                // Target and main are the same object, so each price object is replaced in place
                // and the returned object is the one stored.
                JSONObject resRequireInfoJson = applyDisplayPrices(requireInfoJson,requireInfoJson);
                JSONObject resTraceInfoJson = applyDisplayPrices(traceInfoJson,traceInfoJson);
                JSONObject resOrderOtherJson = applyDisplayPrices(orderOtherJson,orderOtherJson);

                // These four keys make up one room's payload; saveMultiBookingData puts one such
                // object per room into its array.
                valueDataJson.put("ratePlanViewInfoRn",resRatePlanJson);
                valueDataJson.put("requireInfoViewRn",resRequireInfoJson);
                valueDataJson.put("traceInfoViewRn",resTraceInfoJson);
                valueDataJson.put("orderOtherRn",resOrderOtherJson);
            }
            if(roomReservationInfoReq == null){
                return null;
            }
        }catch (Exception e){
            // The failure is logged and also reported as a HotelDownloadableTrace whose
            // description is the full stack trace.
            String stackTrace = HotelLogUtil.getErrorStackTrace(e);
            HotelLogUtil.e("HotelOrderFillRNTransfer",stackTrace);
            HotelDownloadableTrace downloadableTrace = new HotelDownloadableTrace();
            downloadableTrace.type = 88000;
            downloadableTrace.errorDesc = stackTrace;
            HotelIncrementFileUtils.senIncrementDataTraceService(downloadableTrace);
        }
        return valueDataJson;
    }

    /**
     * 取出【price】对象中的【priceValueForDisplay】字段赋值给【price】字段
     * @param targetJson
     * @param mainJson  用于查找复写
     */
    private JSONObject applyDisplayPrices(JSONObject targetJson,JSONObject mainJson) {
        // Walks the tree depth first. Every key named price (in any case) whose value is an object
        // is replaced in mainJson by that object's priceValueForDisplay string, so
        // {"price":{"priceValueForDisplay":"300"}} becomes {"price":"300"}; a missing field gives
        // an empty string from optString.
        if(targetJson == null){
            return targetJson;
        }
        try {
            // Internal keys are stripped at every level, because the method recurses into each
            // nested object and array element.
            targetJson = removeInternalKeys(targetJson);
            // Keys are copied to a list first because mainJson, here the same object, has its
            // price key removed and put again while the loop runs.
            List<String> keyList = new ArrayList<>();
            Iterator<String> keyIter = targetJson.keys();
            while(keyIter.hasNext()){
                keyList.add(keyIter.next());
            }
            Iterator<String> iter = keyList.iterator();
            while(iter.hasNext()){
                String key = iter.next();//解析key
                Object jsonAbstractValue = targetJson.get(key);//解析value，value类型json节点数据类型

                if(key.equalsIgnoreCase("price") && jsonAbstractValue instanceof JSONObject){
                    JSONObject priceObject = (JSONObject)jsonAbstractValue;
                    if(mainJson != null){
                        String priceValueForDisplay = priceObject.optString("priceValueForDisplay");//修改后的price
                        mainJson.remove(key);//把原先的数据删除后，放【替换price】
                        mainJson.put(key,priceValueForDisplay);//替换后的price
                    }
                }
                // Any object value, including the price object just read, is walked as well, so
                // nested objects are processed whatever their key.
                if(jsonAbstractValue instanceof JSONObject){
                    applyDisplayPrices((JSONObject)jsonAbstractValue,(JSONObject)jsonAbstractValue);
                }
                if(jsonAbstractValue instanceof JSONArray){
                    JSONArray arry = (JSONArray)jsonAbstractValue;
                    for(int i=0;i<arry.length();i++){
                        // getJSONObject throws for an element that is not an object, such as a
                        // number or string; the empty catch then ends work on this object and
                        // later keys stay untouched.
                        JSONObject json = arry.getJSONObject(i);
                        applyDisplayPrices(json,json);
                    }
                }
            }
        }catch (Exception e){}
        // Returns the object it was given, so callers may ignore the return value; a null input
        // comes back as null.
        return targetJson;
    }

    /**
     * Deletes six fixed keys from this one level only; deeper levels are reached through the
     * recursion in applyDisplayPrices.
     */
    private JSONObject removeInternalKeys(JSONObject targetJson) {
        if(targetJson == null){
            return targetJson;
        }
        if(targetJson.has("charsetName")){
            targetJson.remove("charsetName");
        }
        if(targetJson.has("cachedSerializedSize")){
            targetJson.remove("cachedSerializedSize");
        }
        if(targetJson.has("realServiceCode")){
            targetJson.remove("realServiceCode");
        }
        if(targetJson.has("jsonBody")){
            targetJson.remove("jsonBody");
        }
        if(targetJson.has("pk")){
            targetJson.remove("pk");
        }
        if(targetJson.has("validate")){
            targetJson.remove("validate");
        }
        return targetJson;
    }

    /**
     * 从coordinateItemList中选出与酒店坐标系类型一致的坐标，作为单个数据对象coordinateItemModel
     */
    private BasicCoordinate pickCoordinate(List<BasicCoordinate> coordinateItemList) {
        // The wanted type comes from hotelDataType when fromOrderRequest is set (1 gives GD, 2
        // gives GG, anything else NULL); otherwise it is GG for overseas hotels and GD for the
        // rest.
        BasicCoordinate coordinateItemModel = new BasicCoordinate();
        BasicCoordinateTypeEnum type = BasicCoordinateTypeEnum.NULL;
        if (fromOrderRequest) {
            if (orderPageRequest.hotelDataType == 1) {
                type = BasicCoordinateTypeEnum.GD;
            }else if(orderPageRequest.hotelDataType == 2){
                type = BasicCoordinateTypeEnum.GG;
            }
        } else{
            if(!detailWrapper.isOverseaHotel()){
                type = BasicCoordinateTypeEnum.GD;
            }else if(detailWrapper.isOverseaHotel()){
                type = BasicCoordinateTypeEnum.GG;
            }
        }

        // Only the first item of the wanted type is copied into the fresh object. A domestic hotel
        // with [GG, GD] skips GG and returns the GD copy; with no match the fresh empty
        // BasicCoordinate is returned, never null.
        if(coordinateItemList != null && coordinateItemList.size() > 0){
            for(BasicCoordinate item : coordinateItemList){
                if(item != null && item.coordinateEType == type){
                    if(item.coordinateEType == BasicCoordinateTypeEnum.GD){
                        return copyCoordinate(coordinateItemModel,item);
                    }else{
                        coordinateItemModel = copyCoordinate(coordinateItemModel,item);
                    }
                    break;
                }
            }
        }
        return coordinateItemModel;
    }

    /**
     * Copies type, latitude and longitude into target and returns it, so the returned coordinate
     * is a separate object from the list item.
     */
    private BasicCoordinate copyCoordinate(BasicCoordinate target,BasicCoordinate item){
        target.coordinateEType = item.coordinateEType;
        target.latitude = item.latitude;
        target.longitude = item.longitude;
        return target;
    }

    /**
     * 【orderOther：字段】数据对象
     * coordinateItemList:坐标列表
     * coordinateItemModel：选中的单个坐标
     * controlBitmap：RN那边用于兼容自己模块一些功能
     * @param reservationInfoRequest
     */
    private JSONObject buildOrderExtraJson(HotelOrderPageRequest orderPageRequest,HotelRoomReservationInfoRequest reservationInfoRequest) {
        // Any exception stops filling and the partial extraJson is returned without logging, so
        // keys after the failing step are absent; for instance, a null childAgeList ends it before
        // childStr.
        JSONObject extraJson = new JSONObject();
        try{
            List<BasicCoordinate> coordinateItemList = orderPageRequest.coordinateItemList;
            // Starts as an empty list, so a null reservation request gives an empty
            // bookRatePlanAddInfoList.
            List<?> ratePlanAddInfo = new ArrayList<>();
            if(reservationInfoRequest != null){
                ratePlanAddInfo = reservationInfoRequest.bookRatePlanAddInfo;
            }
            // A null or empty list becomes an empty JSON array, so coordinateItemList is always
            // present.
            if(coordinateItemList != null && coordinateItemList.size() > 0){
                String coordinateItemListStr = JSON.toJSONString(coordinateItemList);
                JSONArray coordinateItemListArry = new JSONArray(coordinateItemListStr);
                extraJson.put("coordinateItemList",coordinateItemListArry);
            }else{
                extraJson.put("coordinateItemList",new JSONArray());
            }
            BasicCoordinate item = pickCoordinate(coordinateItemList);
            if(item != null){
                String coordinateItemModelStr = JSON.toJSONString(item);
                JSONObject coordinateItemModelJson = new JSONObject(coordinateItemModelStr);
                extraJson.put("coordinateItemModel",coordinateItemModelJson);
            }else {
                extraJson.put("coordinateItemModel",new JSONObject());
            }

            if (ratePlanAddInfo != null && !ratePlanAddInfo.isEmpty()) {
                String bookRatePlanAddInfoListStr = JSON.toJSONString(ratePlanAddInfo);
                JSONArray bookRatePlanAddInfoListArry = new JSONArray(bookRatePlanAddInfoListStr);
                extraJson.put("bookRatePlanAddInfoList",bookRatePlanAddInfoListArry);
            }else{
                extraJson.put("bookRatePlanAddInfoList",new JSONArray());
            }
            extraJson.put("adHotelTraceId",orderPageRequest.adHotelTrace);
            extraJson.put("cityId",orderPageRequest.hotelCityId);
            // Each wrapper-derived value falls back to a default when detailWrapper is null, as it
            // is when the instance was built from an order-page request.
            extraJson.put("isFromFlagship",detailWrapper != null && detailWrapper.isFlagShipStoreHotel());
            extraJson.put("cityName",orderPageRequest.cityName);
            extraJson.put("hotelName",orderPageRequest.hotelName);
            extraJson.put("roomName",orderPageRequest.selectRoomModel != null ?orderPageRequest.selectRoomModel.getRoomName():"");
            extraJson.put("controlBitmap",buildControlBitmap(orderPageRequest,reservationInfoRequest));
            extraJson.put("starEType",detailWrapper != null ? detailWrapper.getHotelStar() : -1);
            extraJson.put("originalOrderID",orderPageRequest.originOrderId);
            extraJson.put("isJumpToReservationRN",(detailWrapper != null ? detailWrapper.isJumpToReservationRN():false));
            if(detailWrapper != null && detailWrapper.isSimpleDetailType()){
                extraJson.put("layoutModule",1);
            }
            // With no wrapper, the chat URL model is looked up with master id 0.
            ChatEntranceURLParamsViewModel model = HotelRoomInfoWrapper.getChatUrlModel(detailWrapper != null ? detailWrapper.getHotelMasterId() : 0);
            // The ternary binds after ||, so hasRedOP is 0 when either the order request's
            // operationType is 1 or the chat model's bu is empty, and 1 otherwise.
            extraJson.put("hasRedOP",(fromOrderRequest && this.orderPageRequest != null && this.orderPageRequest.operationType == 1) || StringUtil.isEmpty(model.bu) ? 0 : 1);

            // Cleared right after use, so a second build on the same instance leaves layoutBitMap
            // out.
            if(needLayoutBitmap){
                extraJson.put("layoutBitMap",1);
                needLayoutBitmap = false;
            }

            // Added only when findFireflyRedPacket returns info; its nested prices are flattened
            // the same way as the main parts.
            FireflyRedPacketInfo fireflyRedPacketInfo = findFireflyRedPacket(orderPageRequest);
            if(fireflyRedPacketInfo != null) {
                String fireflyRedPacketInfoStr = JSON.toJSONString(fireflyRedPacketInfo);
                JSONObject fireflyRedPacketInfoJson = new JSONObject(fireflyRedPacketInfoStr);
                extraJson.put("fireflyRedPacketInfo",applyDisplayPrices(fireflyRedPacketInfoJson,fireflyRedPacketInfoJson));
            }
            // Joins the valid child ages with commas and skips null and negative values, so [5,
            // null, -1, 8] gives "5,8".
            StringBuilder ageBuilder = new StringBuilder("");
            for(Integer age : orderPageRequest.childAgeList){
                if(age != null && age >= 0){
                    if(ageBuilder.length() > 0){
                        ageBuilder.append(",");
                    }
                    ageBuilder.append(String.valueOf(age));
                }
            }
            extraJson.put("childStr",ageBuilder.toString());
            extraJson.put("tupleCheckInDate",orderPageRequest.tupleCheckInDate);
            extraJson.put("tupleCheckOutDate",orderPageRequest.tupleCheckOutDate);
            // The three multi-night fields come from the detail page request and are empty strings
            // when either it or the wrapper is missing.
            extraJson.put("multiNightFirstOrderId",
                    detailWrapper != null && detailWrapper.getDetailPageRequest() != null
                            ? detailWrapper.getDetailPageRequest().multiNightOrderId : "");
            extraJson.put("multiNightSecondCheckInDate",
                    detailWrapper != null && detailWrapper.getDetailPageRequest() != null
                            ? detailWrapper.getDetailPageRequest().multiNightOriginCheckInDate : "");
            extraJson.put("multiNightSecondCheckOutDate",
                    detailWrapper != null && detailWrapper.getDetailPageRequest() != null
                            ? detailWrapper.getDetailPageRequest().multiNightOriginCheckOutDate : "");
            extraJson.put("isWeeHourAtmosphere",
                    detailWrapper != null && HotelUtils.isHitTodayBeforeDawnDecorationABTestB(detailWrapper.getCheckInDate(), detailWrapper.isOverseaHotel(), detailWrapper.getHotelCityId()));
            if (detailWrapper != null && detailWrapper.isFlagshipRNPageLoginCallBack){
                extraJson.put("flagshipRefresh","1");
            }
            // freeRoomId and productid are added only when present; otherwise these keys are
            // absent rather than empty.
            if(detailWrapper != null && !StringUtil.emptyOrNull(detailWrapper.getPageRequest().freeRoomId)){
                extraJson.put("freeRoomId",detailWrapper.getPageRequest().freeRoomId);
            }
            if (detailWrapper != null && detailWrapper.isHotSaleProduct()){
                extraJson.put("productid",String.valueOf(detailWrapper.getPageRequest().hotSaleId));
            }
            extraJson.put("personPlanID", orderPageRequest.selectRoomModel != null && orderPageRequest.selectRoomModel.getRoomInfo() != null
                    ? orderPageRequest.selectRoomModel.getRoomInfo().personPlanID : "");
            // AddBuyProducts is an empty array when no room model is selected.
            extraJson.put("AddBuyProducts",orderPageRequest.selectRoomModel != null ? orderPageRequest.selectRoomModel.addBuyProducts : new JSONArray());
            extraJson.put("roomDetailNewStyle",(detailWrapper != null && HotelDetailViewUtils.isFloatNewStyleEnabled(detailWrapper.isOverseaHotel())) ? 1 : 0);
            extraJson.put("listtracelogid",HotelListCacheBean.listServiceTraceId);
            // The trace and dispatch ids come from the list cache, the room list response and the
            // selected room, and default to empty strings.
            extraJson.put("detailtracelogid",detailWrapper != null && detailWrapper.getRoomListResponse() != null
                    ? detailWrapper.getRoomListResponse().head.traceId : "");
            extraJson.put("listdispatchid", detailWrapper != null ? detailWrapper.getListDispatchId() : "");
            extraJson.put("detaildispatchid",
                    detailWrapper != null && detailWrapper.getRoomListResponse() != null
                            ? detailWrapper.getRoomListResponse().dispatchid : "");
            extraJson.put("rec_detaildispatchid", orderPageRequest.selectRoomModel != null
                    && orderPageRequest.selectRoomModel.getRoomInfo() != null
                    ? orderPageRequest.selectRoomModel.getRoomInfo().dispatchid : "");
            extraJson.put("VendorID",orderPageRequest.vendorId);
            extraJson.put("RoomKey",orderPageRequest.selectRoomModel != null ? orderPageRequest.selectRoomModel.getUniqueRoomCode() : "");
            extraJson.put("HotelXProductToken",detailWrapper != null ? detailWrapper.getHotelXProductToken() : "");
        }catch (Exception e){
        }
        return extraJson;
    }

    /**
     * Packs flags into one int: bit 16 for the wee-hour require info, bits 11 and 9 from two
     * boolean flags of the page request. A wee-hour request with only the bit 9 flag set gives
     * 65536 | 512 = 66048.
     */
    private int buildControlBitmap(HotelOrderPageRequest orderPageRequest,HotelRoomReservationInfoRequest reservationInfoRequest){
        int res = 0;
        int isWeeHour = reservationInfoRequest != null && reservationInfoRequest.bookRequireInfo != null && reservationInfoRequest.bookRequireInfo.isWeeHour ? 1 << 16:0;
        res |= isWeeHour;
        if(orderPageRequest != null){
            res |= (orderPageRequest.isExpediaHotel ? 1 << 11 : 0);
            res |= (orderPageRequest.isSaleHotel ? 1 << 9 : 0);
        }
        return res;
    }

    /**
     * 获取流萤红包信息
     */
    private FireflyRedPacketInfo findFireflyRedPacket(HotelOrderPageRequest orderPageRequest) {
        // Returns the firefly info looked up by hotel id only when the request carries red-packet
        // info, the selected room is a firefly room and liveRoomID is 0; otherwise null, including
        // when the lookup finds nothing.
        if (orderPageRequest == null) {
            return null;
        }

        if (orderPageRequest.fireflyRedPacketInfo != null &&
                (orderPageRequest.selectRoomModel != null && orderPageRequest.selectRoomModel.isFirefly()) &&
                orderPageRequest.liveRoomID == 0) {
            FireflyRedPacketInfo fireflyHotel = HotelUtils.getFireflyHotel(String.valueOf(orderPageRequest.hotelID));
            if (fireflyHotel != null) {
                return fireflyHotel;
            }
        }

        return null;
    }

    /**
     * 是否是订单拆单修改模式
     */
    public static boolean isNewOrderSplitModify(HotelDetailWrapper wrapper) {
        // True only for a non-null wrapper that is both in the new order modification mode and of
        // split-modify type.
        return (wrapper != null) && wrapper.isNewOrderModificationMode() && wrapper.isSplitModifyType();
    }

    ////////////////////////对外组装数据，给RN进行下单使用//////////////////////////
    public JSONObject saveBookReformData() {
        // A null build result makes toString throw, so that case and any storage failure both
        // return null, and nothing is stored.
        JSONObject bookJson = null;
        try{
            bookJson = buildBookingJson();
            CTStorage.getInstance().set("CTHotel", "BookReformData",bookJson.toString(), -1L);
        }catch (Exception e){
            return null;
        }
        return bookJson;
    }

    public JSONObject saveMultiBookingData() {
        JSONObject multiBookJson = null;
        try{
            // Null rooms are skipped; each other room adds its own buildRoomBookingJson result in
            // list order, and the whole array is stored under BookReformMultiData.
            JSONArray roomBasicInfoJsonList = new JSONArray();
            for(RoomExtraInfo newRoomInfo : roomInfoList){
                if(newRoomInfo == null){
                    continue;
                }
                JSONObject bookingJson = buildRoomBookingJson(newRoomInfo);
                roomBasicInfoJsonList.put(bookingJson);
            }
            multiBookJson = new JSONObject();
            multiBookJson.put("MultiBookingRoomBasicInfo",roomBasicInfoJsonList);
            CTStorage.getInstance().set("CTHotel", "BookReformMultiData",multiBookJson.toString(), -1L);
        }catch (Exception e){
            return null;
        }
        return multiBookJson;
    }

    /**
     * 跳转rn下单页，调用上面两个方法保存下单数据
     */
    public void openBookingPage(Context mContext,HashMap<String,String> pAramsMap) {
        // The route and the save method both follow multiBooking, so setMultiBooking has to be
        // called first.
        if(mContext == null){
            return;
        }
        StringBuilder reedectUrl = null;
        if(multiBooking){
            reedectUrl = new StringBuilder("/rn_hotelMultiBooking/main.js?CRNModuleName=hotelMultiBooking&CRNType=1&isHideNavBar=YES");
        }else{
            reedectUrl = new StringBuilder("/rn_hotelBooking/main.js?CRNModuleName=hotelBooking&CRNType=1&isHideNavBar=YES");
        }
        // Extra parameters are appended as key=value exactly as given, and any pair with an empty
        // key or value is dropped.
        if (pAramsMap != null && !pAramsMap.isEmpty()) {
            for (Map.Entry<String, String> entry : pAramsMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (StringUtil.isNotEmpty(key) && StringUtil.isNotEmpty(value)) {
                    reedectUrl.append("&").append(key).append("=").append(value);
                }
            }
        }

        // The payload is saved to CTStorage before either branch below, whether the page is
        // refreshed in place or opened anew.
        JSONObject bookJson = null;
        if(multiBooking){
            bookJson = saveMultiBookingData();
        }else{
            bookJson = saveBookReformData();
        }

        //不重新打开下单页时，发送通知去更新数据
        if (pAramsMap != null && "0".equals(pAramsMap.get("isStartBookPage"))) {
            // When isStartBookPage is "0", the open booking page gets the new data as a
            // rnBookingDateRoomChanged event instead; a null payload sends nothing.
            if (bookJson != null) {
                CtripEventCenter.getInstance().sendMessage("rnBookingDateRoomChanged", bookJson);
            }
            // Only an Activity is finished with RESULT_OK; any other context falls through and
            // opens the route anyway.
            if (mContext instanceof Activity) {
                ((Activity)mContext).setResult(Activity.RESULT_OK);
                ((Activity)mContext).finish();
                return;
            }
        }

        HotelRouteManager.getInstance().openUrl(mContext,reedectUrl.toString(),"");
    }

    /**
     * Must be set before openBookingPage, which reads it twice: once for the route and once for
     * the save method.
     */
    public void setMultiBooking(boolean multiBooking) {
        this.multiBooking = multiBooking;
    }

}

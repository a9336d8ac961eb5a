/*
 * Builds and sends the network requests a hotel detail screen needs and hands their results back
 * through Android Messages or by opening the album screen. Room list and detail search results are
 * delivered by filling the caller's Message (what, obj, arg1, data) and sending it to its target
 * handler; on failure these two negate what so the handler can tell the outcomes apart. The room
 * list path skips the network when a preloaded response is passed in, and both of its paths end in
 * deliverRoomListResult, which also records timings on HotelDetailStat. Each method and each
 * network callback hook first asks ASMUtils.getInterface for a replacement and, if one is
 * returned, forwards its arguments to it and skips its own body. State shared beyond a single call
 * is the lazily created singleton, a session attribute listing browsed hotel IDs, and the
 * service-name map in HotelClientCommunicationUtils.
 */
package ctrip.android.hotel.detail.poi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.ThreadPool;
import ctrip.android.hotel.album.frepository.HotelAlbumData;
import ctrip.android.hotel.album.frepository.HotelAlbumRepository;
import ctrip.android.hotel.common.HotelDetailStat;
import ctrip.android.hotel.contract.HotelAlbumPictureRequest;
import ctrip.android.hotel.contract.HotelAlbumPictureResponse;
import ctrip.android.hotel.contract.HotelDetailBannerRequest;
import ctrip.android.hotel.contract.HotelDetailSearchV2Request;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelFireflyRedPacketRequest;
import ctrip.android.hotel.contract.HotelPhotoUploadInfoRequest;
import ctrip.android.hotel.contract.HotelReceiveCouponCenterRequest;
import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.contract.common.HotelCommonSimpleResultResponse;
import ctrip.android.hotel.contract.model.Extention;
import ctrip.android.hotel.contract.model.FireflyInfo;
import ctrip.android.hotel.contract.model.HotelDetailBannerEntity;
import ctrip.android.hotel.contract.model.HotelDetailBannerModel;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.BaseActivity;
import ctrip.android.hotel.framework.model.HotelCityModel;
import ctrip.android.hotel.framework.model.citylist.CtripCityModelUtil;
import ctrip.android.hotel.framework.model.citylist.HotelCity;
import ctrip.android.hotel.framework.service.HotelServiceCallBack;
import ctrip.android.hotel.framework.service.HotelServiceUICallBack;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.sotp.HotelSOTPResult;
import ctrip.android.hotel.framework.sotp.HotelSOTPTransferLayer;
import ctrip.android.hotel.framework.timezone.HotelTimeZoneManager;
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils;
import ctrip.android.hotel.framework.utils.JsonUtil;
import ctrip.android.hotel.framework.utils.MessageUtil;
import ctrip.android.hotel.sender.service.business.list.HotelReceiveCouponCenterRequestWrapper;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.bottombar.IHotelBottomBar;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.SOTPClient;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒店详情页请求
 */
public class HotelDetailRequests {
    /**
     * Lazily created by getInstance and then reused for the life of the process.
     */
    private static HotelDetailRequests instance;
    // 标签 key（类型|取值）与展示文案
    private static final HashMap<String, String> TAG_TITLES = new HashMap<>();

    static {
        // The ten keys are all distinct, so each put adds a new entry and the map holds exactly
        // ten after the static block runs.
        TAG_TITLES.put("23|5", "\u7acb\u5373\u786e\u8ba4");
        TAG_TITLES.put("23|2", "\u53ef\u8ba2");
        TAG_TITLES.put("23|10", "\u514d\u8d39\u53d6\u6d88");
        TAG_TITLES.put("4|1", "\u5927\u5e8a");
        TAG_TITLES.put("4|2", "\u53cc\u5e8a");
        TAG_TITLES.put("5|1", "\u542b\u65e9\u9910");
        TAG_TITLES.put("5|2", "\u5355\u4efd\u65e9\u9910");
        TAG_TITLES.put("5|3", "\u53cc\u4efd\u65e9\u9910");
        TAG_TITLES.put("7|2", "\u5728\u7ebf\u4ed8\u6b3e");
        TAG_TITLES.put("7|1", "\u5230\u5e97\u4ed8\u6b3e");
    }

    /**
     * Private so that the only way to get an instance is through getInstance.
     */
    private HotelDetailRequests() {}

    public static HotelDetailRequests getInstance() {
        // When a replacement object is registered for this class key and index 1, its accessFunc
        // result is returned as the instance, and the lazy singleton below is never touched.
        if (ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 1) != null) {
            return (HotelDetailRequests) ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 1).accessFunc(1, new Object[0], null);
        }
        // Created on the first call that gets this far; later calls return the same object.
        if (instance == null){
            instance = new HotelDetailRequests();
        }
        return instance;
    }



    /**
     * 构建红包请求
     *
     * @return request
     */
    public HotelFireflyRedPacketRequest buildFireflyRedPacketRequest(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 2) != null) {
            return (HotelFireflyRedPacketRequest) ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 2).accessFunc(2, new Object[]{detailWrapper}, this);
        }
        // Only the first FireflyInfo is read, and only if it and its redPacketInfo are non-null;
        // otherwise redPacketID keeps the request's default value.
        HotelFireflyRedPacketRequest httpRequest = new HotelFireflyRedPacketRequest();
        List<FireflyInfo> list = detailWrapper.getFireflyInfos();
        if (list.size() > 0 && list.get(0) != null && list.get(0).redPacketInfo != null) {
            httpRequest.redPacketID = list.get(0).redPacketInfo.redPacketID;
        }
        httpRequest.masterHotelId = detailWrapper.getHotelMasterId();
        // getPageCode() is converted with toString, so the page code must be non-null at this
        // point.
        httpRequest.pageID = detailWrapper.getPageCode().toString();
        httpRequest.cityId = detailWrapper.getHotelCityId();
        return httpRequest;
    }



    /**
     * 为通用结果响应设置 realServiceCodeV2
     */
    public void fixServiceCodeV2(HotelSOTPResult sotpResult) {
        if (ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 3) != null) {
            ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 3).accessFunc(3, new Object[]{sotpResult}, this);
            return;
        }
        // The code is written only when the response bean is a HotelCommonSimpleResultResponse;
        // results of any other type, or with a null result, entity or bean, are left untouched.
        if (sotpResult != null &&  sotpResult.responseEntity != null && sotpResult.responseEntity.getResponseBean() != null
                && sotpResult.responseEntity.getResponseBean() instanceof HotelCommonSimpleResultResponse){
            ((HotelCommonSimpleResultResponse)sotpResult.responseEntity.getResponseBean()).realServiceCodeV2 = "15500202";
        }
    }



    /**
     * Copies only hotelId and picQueryFrom into the request and returns whatever
     * requestSOTPRequest returns; the inline callback's three hooks do nothing unless a
     * replacement is registered for them.
     */
    public HotelSOTPResult requestPhotoUploadInfo(int hotelDataType, int imageType, int hotelId, int picQueryFrom, int hotelCityId, SenderCallBack callback) {
        if (ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 4) != null) {
            return (HotelSOTPResult) ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 4).accessFunc(4, new Object[]{hotelDataType, imageType, hotelId, picQueryFrom, hotelCityId, callback}, this);
        }
        HotelPhotoUploadInfoRequest request = new HotelPhotoUploadInfoRequest();
        request.hotelID = hotelId;
        request.fromTag = picQueryFrom;
        // Registers the request bean on the BusinessRequestEntity before the request is sent.
        BusinessRequestEntity.getInstance().setRequestBean(request);
        return HotelClientCommunicationUtils.requestSOTPRequest(request,
                new HotelServiceUICallBack() {
                    @Override
                    public void bussinessStar(HotelSOTPResult sotpResult) {
                        if (ASMUtils.getInterface("a9c392f1a4a2b68000f52a15b23a673d", 1) != null) {
                            ASMUtils.getInterface("a9c392f1a4a2b68000f52a15b23a673d", 1).accessFunc(1, new Object[]{sotpResult}, this);
                        }
                    }
                    @Override
                    public void bussinessSuccess(HotelSOTPResult sotpResult) {
                        if (ASMUtils.getInterface("a9c392f1a4a2b68000f52a15b23a673d", 2) != null) {
                            ASMUtils.getInterface("a9c392f1a4a2b68000f52a15b23a673d", 2).accessFunc(2, new Object[]{sotpResult}, this);
                        }
                    }
                    @Override
                    public void bussinessFail(HotelSOTPResult sotpResult) {
                        if (ASMUtils.getInterface("a9c392f1a4a2b68000f52a15b23a673d", 3) != null) {
                            ASMUtils.getInterface("a9c392f1a4a2b68000f52a15b23a673d", 3).accessFunc(3, new Object[]{sotpResult}, this);
                        }
                    }
                });
    }



    /**
     * Same as requestPhotoUploadInfo, but also sets roomId on the request so the upload info
     * refers to one room.
     */
    public HotelSOTPResult requestPhotoUploadInfoWithRoom(int hotelDataType, int imageType, int hotelId, int roomId, int picQueryFrom, int hotelCityId, SenderCallBack callback) {
        if (ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 5) != null) {
            return (HotelSOTPResult) ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 5).accessFunc(5, new Object[]{hotelDataType, imageType, hotelId, roomId, picQueryFrom, hotelCityId, callback}, this);
        }
        HotelPhotoUploadInfoRequest request = new HotelPhotoUploadInfoRequest();
        request.hotelID = hotelId;
        request.roomId = roomId;
        request.fromTag = picQueryFrom;
        BusinessRequestEntity.getInstance().setRequestBean(request);
        return HotelClientCommunicationUtils.requestSOTPRequest(request,
                new HotelServiceUICallBack() {
                    @Override
                    public void bussinessStar(HotelSOTPResult sotpResult) {
                        if (ASMUtils.getInterface("d0616bc56ed132762810c6eed63f9542", 1) != null) {
                            ASMUtils.getInterface("d0616bc56ed132762810c6eed63f9542", 1).accessFunc(1, new Object[]{sotpResult}, this);
                        }
                    }
                    @Override
                    public void bussinessSuccess(HotelSOTPResult sotpResult) {
                        if (ASMUtils.getInterface("d0616bc56ed132762810c6eed63f9542", 2) != null) {
                            ASMUtils.getInterface("d0616bc56ed132762810c6eed63f9542", 2).accessFunc(2, new Object[]{sotpResult}, this);
                        }
                    }
                    @Override
                    public void bussinessFail(HotelSOTPResult sotpResult) {
                        if (ASMUtils.getInterface("d0616bc56ed132762810c6eed63f9542", 3) != null) {
                            ASMUtils.getInterface("d0616bc56ed132762810c6eed63f9542", 3).accessFunc(3, new Object[]{sotpResult}, this);
                        }
                    }
                });
    }



    /**
     * 酒店房费列表 网络请求
     */
    public HotelSOTPResult sendRoomListRequest(final HotelRoomListRequest request, final Message uiMessage, HotelDetailStat detailStat, Activity activity) {
        if (ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 6) != null) {
            return (HotelSOTPResult) ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 6).accessFunc(6, new Object[]{request, uiMessage, detailStat, activity}, this);
        }

        // Passing null for both extra and the preloaded response forces the normal network path,
        // and the result carries no Payload wrapper.
        return sendRoomListRequestWithPreload(request,uiMessage,detailStat,activity,null,null);
    }

    /**
     * Shared by the preload path and the network success path: it records stats, puts the response
     * (wrapped in a Payload when extra is given) into uiMessage, attaches traceId and session
     * token, sends the message, and reports the service trace to the activity.
     */
    private void deliverRoomListResult(BusinessRequestEntity requestEntity,
                                       HotelSOTPResult sotpResult, Message uiMessage,
                                       HotelDetailStat detailStat,
                                       Activity activity,Object extra,
                                       CtripBusinessBean senderRequest, CtripBusinessBean senderResponse) {
        if (ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 7) != null) {
            ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 7).accessFunc(7, new Object[]{requestEntity, sotpResult, uiMessage, detailStat, activity, extra, senderRequest, senderResponse}, this);
            return;
        }
        String traceId = requestEntity.getTraceID();
        // A null senderRequest means the response came from preload; in that case serviceReturned,
        // serviceCode, traceId and serviceCallbackAt are not set, while serviceCallbackEndAt below
        // still is.
        if (detailStat != null && senderRequest != null) {
            detailStat.logOtherFromCreate("sendGetRoomListByRequest senderSuccess");
            detailStat.serviceReturned = true;
            detailStat.serviceCode = senderRequest.getRealServiceCode();
            detailStat.traceId = requestEntity.getTraceID();
            detailStat.serviceCallbackAt = System.currentTimeMillis();
        }
        // With extra, the handler receives a Payload holding both the response and extra; without
        // it, obj is the bare response, so the handler must check which type obj holds.
        if (extra!=null){
            Payload payload = new Payload();
            payload.bean = senderResponse;
            payload.extra = extra;
            uiMessage.obj = payload;
        }else {
            uiMessage.obj = senderResponse;
        }

        // A new Bundle replaces any data already on the message; it carries the request entity's
        // trace ID and the token from sotpResult under fixed keys.
        Bundle bundle = new Bundle();
        bundle.putString("traceId", traceId);
        bundle.putString("ServiceSessionTokenKey", sotpResult.token);
        uiMessage.setData(bundle);
        // The message is sent only if it has a target and MessageUtil does not report it as
        // already in use; otherwise nothing is delivered, although the stats below are still
        // stamped.
        if (uiMessage.getTarget() != null && !MessageUtil.INSTANCE.isMessageInUsed(uiMessage)) {
            uiMessage.sendToTarget();
        }
        if (detailStat != null) {
            detailStat.serviceCallbackEndAt = System.currentTimeMillis();
            detailStat.logOtherFromCreate("sendGetRoomListByRequest build viewModel end");
        }
        // The instanceof check also excludes null, so the trace is reported only for BaseActivity
        // hosts.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).traceService(
                    sotpResult.serviceTraceId, sotpResult.serviceCode);
        }
    }
    /**
     * 酒店房费列表 网络请求   -- with hotel detail preload
     */
    public HotelSOTPResult sendRoomListRequestWithPreload(final HotelRoomListRequest request,final Message uiMessage,
                                                          final HotelDetailStat detailStat, final Activity activity, final Object extra, HotelRoomListResponse response) {
        if (ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 8) != null) {
            return (HotelSOTPResult) ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 8).accessFunc(8, new Object[]{request, uiMessage, detailStat, activity, extra, response}, this);
        }
        // The request bean is set on the entity before the preload check, so deliverRoomListResult
        // can read a trace ID from it on both paths.
        final BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        requestEntity.setRequestBean(request);

        final HotelSOTPResult sotpResult = new HotelSOTPResult();
        // Records the service code against a readable request name in the shared map before
        // sending.
        HotelClientCommunicationUtils.sSendServiceInfos.put(
                request.getRealServiceCode(), "HotelRoomListRequest");
        // Tags the result so it can be identified as a room list request.
        sotpResult.requestTag = "requestRoomList";
        if (detailStat != null) {
            detailStat.sendAt = System.currentTimeMillis();
        }

        //hotel preload send message
        if (null != response){
            // Preload branch: logs a start event carrying the preloaded response's traceLogId,
            // then delivers that response at once without any network call.
            Map<String, Object> event = new HashMap<>();
            event.put("event", "start preload");
            event.put("traceId",response.traceLogId);
            HotelUtils.logPreLoadRoomListDevTrace(event);
            // The preload path overrides the caller's what with 2013 before delivery, so the
            // handler sees that code rather than the one the caller set.
            uiMessage.what = 2013;
            deliverRoomListResult(requestEntity,sotpResult,uiMessage,
                    detailStat,activity,extra,null,response);
            // Callers of the preload path receive null instead of a HotelSOTPResult, so they
            // cannot use the return value to track or cancel anything.
            return null;
        }
        //normal send request
        HotelServiceCallBack hotelServiceCallBack = new HotelServiceCallBack() {
            // Network callbacks: success goes through deliverRoomListResult with the real sender
            // so all stats are recorded, and failure sends a negated message code.
            @Override
            public boolean senderSuccess(final CtripBusinessBean sender, final CtripBusinessBean responseBean) {
                if (ASMUtils.getInterface("9be58df0f90a4d95670cd3384043a029", 1) != null) {
                    return (Boolean) ASMUtils.getInterface("9be58df0f90a4d95670cd3384043a029", 1).accessFunc(1, new Object[]{sender, responseBean}, this);
                }
                // The sender bean is passed through, which is what lets deliverRoomListResult fill
                // serviceCode and the callback timestamps.
                deliverRoomListResult(requestEntity,sotpResult,uiMessage,
                        detailStat,activity,extra,sender,responseBean);
                // Returning true reports the response as handled to the transfer layer.
                return true;
            }

            @Override
            public boolean senderFail(CtripBusinessBean sender,
                                      CtripBusinessBean responseBean, SOTPClient.SOTPError error) {
                if (ASMUtils.getInterface("9be58df0f90a4d95670cd3384043a029", 2) != null) {
                    return (Boolean) ASMUtils.getInterface("9be58df0f90a4d95670cd3384043a029", 2).accessFunc(2, new Object[]{sender, responseBean, error}, this);
                }
                Log.e("RoomListResponse", "SOTPClient.SOTPError: " + error);
                if(detailStat != null){
                    detailStat.serviceReturned = true;
                }
                // Negating what marks failure for the handler; a caller's what of 2013, for
                // example, arrives as -2013. This path does not check MessageUtil before sending.
                uiMessage.what *= -1;
                // Wraps the failure response in a Payload under the same rule as on success, so
                // the handler sees the same obj type for a given extra.
                if (extra!=null){
                    Payload payload = new Payload();
                    payload.bean = responseBean;
                    payload.extra = extra;
                    uiMessage.obj = payload;
                }else {
                    uiMessage.obj = responseBean;
                }

                // The message is sent only when it has a target; no Bundle data is attached on
                // failure.
                if (uiMessage.getTarget() != null) {
                    uiMessage.sendToTarget();
                }
                // Returning false reports the failure to the transfer layer.
                return false;
            }
        };
        // createSOTPResult joins the locally built result, the request entity and the callback;
        // the returned object is what gets sent and what the caller receives.
        HotelSOTPResult hotelSOTPResult = HotelSOTPTransferLayer.getInstance().createSOTPResult(sotpResult, requestEntity,
                hotelServiceCallBack);
        // Sending happens only after the callback is attached, so a response cannot arrive before
        // there is a callback for it.
        HotelSOTPTransferLayer.getInstance().sendService(hotelSOTPResult);
        return hotelSOTPResult;
    }

    /**
     * 酒店详情 网络请求
     */
    public HotelSOTPResult sendDetailSearchRequest(final HotelDetailSearchV2Request request, final Message detailMessage, Activity activity) {
        if (ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 9) != null) {
            return (HotelSOTPResult) ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 9).accessFunc(9, new Object[]{request, detailMessage, activity}, this);
        }
        // The same sotpResult is read inside the success callback for the service trace ID and
        // code.
        final HotelSOTPResult sotpResult = new HotelSOTPResult();
        final BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        requestEntity.setRequestBean(request);

        // Registers this service code with a readable name, as the room list path does.
        HotelClientCommunicationUtils.sSendServiceInfos.put(
                request.getRealServiceCode(), "HotelDetailSearchV2Request");
        HotelServiceCallBack hotelServiceCallBack = new HotelServiceCallBack() {

            @Override
            public boolean senderSuccess(CtripBusinessBean senderBean,
                                         final CtripBusinessBean responseBean) {
                if (ASMUtils.getInterface("edcfb2e61a70b4e4e9244d36f2b79b4a", 1) != null) {
                    return (Boolean) ASMUtils.getInterface("edcfb2e61a70b4e4e9244d36f2b79b4a", 1).accessFunc(1, new Object[]{senderBean, responseBean}, this);
                }
                final HotelDetailSearchV2Response response = (HotelDetailSearchV2Response) responseBean;
                // Success always sends what 1000 with arg1 0 and the response as obj, whatever
                // what the caller set.
                detailMessage.what = 1000;
                detailMessage.obj = response;
                detailMessage.arg1 = 0;

                // The handler is notified before the time zone and browse history side effects
                // below run.
                if (detailMessage.getTarget() != null) {
                    detailMessage.sendToTarget();
                }

                // A timeZone of 0 is treated as not given; any other value stores a time zone gap
                // for a city model holding only the hotel's city ID.
                if (response != null && response.hotelBasicInfo != null &&
                        response.hotelBasicInfo.timeZone != 0) {
                    HotelCityModel city = new HotelCityModel();
                    city.cityID = response.hotelBasicInfo.cityID;
                    HotelTimeZoneManager.INSTANCE.setTimeZoneGap(city, "", response.hotelBasicInfo.timeZone);
                }
                // Browse history is recorded only when hotelAdditionalType is not 1; a null
                // response or missing basic info skips this as well.
                if (response != null && response.hotelBasicInfo != null &&
                        response.hotelBasicInfo.hotelAdditionalType != 1) {
                    // HotelUtil.recordBrowseHistory runs on the thread pool, so it may finish
                    // after this callback returns, while addBrowseHistory below runs on the
                    // current thread.
                    ThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (ASMUtils.getInterface("72b7d2607a5a74bd150919b95b69f794", 1) != null) {
                                ASMUtils.getInterface("72b7d2607a5a74bd150919b95b69f794", 1).accessFunc(1, new Object[0], this);
                                return;
                            }
                            HotelUtil.recordBrowseHistory(response);
                        }
                    });
                    // Stores the master hotel ID (not the hotel ID) as a string in the session
                    // list.
                    addBrowseHistory(String.valueOf(response.hotelBasicInfo.masterHotelID));
                }

                // The instanceof check also excludes null; only BaseActivity hosts get the service
                // trace.
                if (activity != null && activity instanceof BaseActivity) {
                    ((BaseActivity) activity).traceService(
                            sotpResult.serviceTraceId, sotpResult.serviceCode);
                }
                return true;
            }

            @Override
            public boolean senderFail(final CtripBusinessBean senderRequest,
                                      CtripBusinessBean responseBean, SOTPClient.SOTPError error) {
                if (ASMUtils.getInterface("edcfb2e61a70b4e4e9244d36f2b79b4a", 2) != null) {
                    return (Boolean) ASMUtils.getInterface("edcfb2e61a70b4e4e9244d36f2b79b4a", 2).accessFunc(2, new Object[]{senderRequest, responseBean, error}, this);
                }
                // Failure negates the caller's original what, not 1000, because what is set to
                // 1000 only on success.
                detailMessage.what *= -1;
                detailMessage.obj = responseBean;
                if (detailMessage.getTarget() != null) {
                    detailMessage.sendToTarget();
                }

                return false;
            }
        };
        // Built and sent in the same way as the room list request; the returned result goes to the
        // caller.
        HotelSOTPResult hotelSOTPResult = HotelSOTPTransferLayer.getInstance().createSOTPResult(sotpResult, requestEntity,
                hotelServiceCallBack);
        HotelSOTPTransferLayer.getInstance().sendService(hotelSOTPResult);
        return hotelSOTPResult;
    }

    /**
     * Appends hotelID to the session list under "#hotel_user_browse", creating it when needed;
     * duplicates are appended again, and there is no size limit.
     */
    public static void addBrowseHistory(String hotelID) {
        if (ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 10) != null) {
            ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 10).accessFunc(10, new Object[]{hotelID}, null);
            return;
        }
        // Three cases: no attribute, which creates a list holding the ID; an attribute set to
        // null, which is replaced by an empty list that then gets the ID; or an existing list,
        // which gets the ID appended.
        if (Session.getSessionInstance().hasAttribute("#hotel_user_browse")) {
            // The null check is needed because hasAttribute can be true while the stored value is
            // null.
            if (Session.getSessionInstance().getAttribute(
                    "#hotel_user_browse") == null) {
                List<String> list = new ArrayList<String>();
                Session.getSessionInstance().putAttribute(
                        "#hotel_user_browse", list);
            }
            Object mObject = Session.getSessionInstance()
                    .getAttribute("#hotel_user_browse");
            // If the stored value is not an ArrayList, the ID is dropped without error.
            if (mObject instanceof ArrayList<?>) {
                ((ArrayList<String>) mObject).add(hotelID);
            }

        } else {
            // The first call in a session lands here and stores a one-element list.
            List<String> list = new ArrayList<String>();
            list.add(hotelID);
            Session.getSessionInstance().putAttribute(
                    "#hotel_user_browse", list);
        }
    }



    /**
     * 领优惠券
     */
    public void requestCouponCenter(HotelDetailWrapper detailWrapper, Message uiMessage, Activity activity) {
        if (ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 11) != null) {
            ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 11).accessFunc(11, new Object[]{detailWrapper, uiMessage, activity}, this);
            return;
        }
        // Returns without sending anything for a null wrapper, null message or a hotel ID of 0 or
        // less, so the handler gets no message in these cases.
        if (detailWrapper == null || uiMessage == null) return;
        int hotelId = detailWrapper.getHotelId();
        if (hotelId <= 0) return;

        // The wrapper's flag is the opposite of isOverseaHotel: domestic hotels pass true.
        boolean isHMTHotel = !detailWrapper.isOverseaHotel();
        HotelReceiveCouponCenterRequestWrapper couponCenterRequestWrapper = new HotelReceiveCouponCenterRequestWrapper(isHMTHotel);
        couponCenterRequestWrapper.setMasterHotelId(hotelId);
        couponCenterRequestWrapper.setCheckOutDate(detailWrapper.getCheckOutDate());
        couponCenterRequestWrapper.setCheckInDate(detailWrapper.getCheckInDate());

        // A city ID of 0 falls back to the located city from CtripCityModelUtil; if none is found,
        // 0 is sent.
        int cityId = detailWrapper.getHotelCityId();
        if (cityId == 0) {
            HotelCity city = CtripCityModelUtil.getLocationCityModel("hotelLocation");
            cityId = city == null ? 0 : city.cityID;
        }

        // Child and adult counts are set only when the room filter has an adult/child group;
        // otherwise the wrapper's defaults are used.
        HotelAdultChildFilterRoot mRoot = detailWrapper.getRoomFilterRoot().getAdultChildFilterGroup();
        if (mRoot != null) {
            couponCenterRequestWrapper.setmChildNum(mRoot.childSelectCount());
            couponCenterRequestWrapper.setmAdultNum(mRoot.adultSelectCount());
        }
        couponCenterRequestWrapper.setCityId(cityId);
        // buildRequest's result is cast to HotelReceiveCouponCenterRequest below, so it must build
        // that type.
        CtripBusinessBean couponCenterRequest = couponCenterRequestWrapper.buildRequest();
        // Outside the simple detail style, bit 5 is set: flag |= 32. A flag of 1, for example,
        // becomes 33, and any bits already set stay.
        if (!detailWrapper.isShowSimpleDetailStyle()) {
            ((HotelReceiveCouponCenterRequest) couponCenterRequest).flag |= 1 << 5;
        }

        // The result reaches uiMessage through requestSOTPRequest, using the given service tag.
        HotelClientCommunicationUtils.requestSOTPRequest(couponCenterRequest, uiMessage, "requestCouponCenterService", activity);
    }





    /**
     * Fetches the album pictures for a hotel and, on success, stores them in HotelAlbumRepository
     * under a unique token and opens the Flutter album page with that token in its URL parameters;
     * on failure nothing is shown.
     */
    public static void openHotelAlbum(final int hotelId, int hotelDataType, final Context context, final IHotelBottomBar bottomBar, final int tagSelectIndex) {
        if (ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 12) != null) {
            ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 12).accessFunc(12, new Object[]{hotelId, hotelDataType, context, bottomBar, tagSelectIndex}, null);
            return;
        }
        final HotelAlbumPictureRequest request = new HotelAlbumPictureRequest();
        request.hotelID = hotelId;
        // Data types below 1 are raised to 1, so 0 or -3 are sent as 1 while 2 stays 2; the URL
        // parameter and the album flag below read this clamped value.
        request.hotelDataType = hotelDataType < 1 ? 1 : hotelDataType;
        final HotelSOTPResult sotpResult = new HotelSOTPResult();
        final BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
        requestEntity.setRequestBean(request);

        HotelServiceCallBack hotelServiceCallBack = new HotelServiceCallBack() {

            @Override
            public boolean senderSuccess(CtripBusinessBean senderBean,
                                         final CtripBusinessBean responseBean) {
                if (ASMUtils.getInterface("44cd1a7708cf96cdf4989f1537da8991", 1) != null) {
                    return (Boolean) ASMUtils.getInterface("44cd1a7708cf96cdf4989f1537da8991", 1).accessFunc(1, new Object[]{senderBean, responseBean}, this);
                }
                // The response is cast without a null check; a failure inside the try below is
                // caught and logged.
                HotelAlbumPictureResponse response = (HotelAlbumPictureResponse) responseBean;
                //跳转flutter相册

                try{
                    // The current time in milliseconds makes the token unique per opening, so each
                    // open writes its own repository entry rather than overwriting an earlier one.
                    String albumToken = "Hotel_Album_" + System.currentTimeMillis();
                    // The whole response is serialized to JSON for the album, and the boolean
                    // passed is true only when the clamped hotelDataType is exactly 2.
                    HotelAlbumData album = new HotelAlbumData(JsonUtil.simpleObjectToJson(response), bottomBar, request.hotelDataType == 2, response.albumCategoryList, hotelId, false, "");
                    album.setIsFromUrl(true);
                    album.setTagSelectIndex(tagSelectIndex);
                    HotelAlbumRepository.INSTANCE.put(albumToken, album);
                    // With a token of "Hotel_Album_123" and type 2, this yields
                    // "&android_album_token=Hotel_Album_123&hotel_type=2", which the Flutter page
                    // uses to look up the stored album.
                    String albumUrlParams = String.format("&android_album_token=%s&hotel_type=%d",albumToken, request.hotelDataType);
                    HotelUtils.openFlutterUrl(context,albumUrlParams,"flutter_hotel_album");
                }catch (Throwable t){
                    Log.e("HotelAlbum", "open hotel album failed", t);
                }
                // Returns true even when opening the album threw, since the exception is only
                // logged.
                return true;
            }

            @Override
            public boolean senderFail(CtripBusinessBean senderBean,
                                      CtripBusinessBean responseBean, SOTPClient.SOTPError error) {
                if (ASMUtils.getInterface("44cd1a7708cf96cdf4989f1537da8991", 2) != null) {
                    return (Boolean) ASMUtils.getInterface("44cd1a7708cf96cdf4989f1537da8991", 2).accessFunc(2, new Object[]{senderBean, responseBean, error}, this);
                }

                // A failed album request opens nothing and sends no message.
                return false;
            }
        };

        // The SOTP result is built and sent but not returned, so callers cannot track this
        // request.
        HotelSOTPResult hotelSOTPResult = HotelSOTPTransferLayer.getInstance().createSOTPResult(sotpResult, requestEntity,
                hotelServiceCallBack);
        HotelSOTPTransferLayer.getInstance().sendService(hotelSOTPResult);
    }






    /**
     * 请求酒店详情 banner 信息
     */
    public void requestHotelDetailBanner(HotelDetailWrapper detailWrapper, Message uiMessage, Activity activity) {
        if (ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 13) != null) {
            ASMUtils.getInterface("20607045c658091cfcebaa0e11ff1b2d", 13).accessFunc(13, new Object[]{detailWrapper, uiMessage, activity}, this);
            return;
        }
       // Returns without sending for a null wrapper, null message or a hotel ID of 0 or less.
       if (detailWrapper == null || uiMessage == null) return;
       int hotelId = detailWrapper.getHotelId();
       if (hotelId <= 0) return;
       HotelDetailBannerRequest request = new HotelDetailBannerRequest();
       request.hotelCouponsFlow = detailWrapper.getHotelCouponsFlow();
       request.hotelEncorageInfo = detailWrapper.getNewEncourageInfoData();
       request.viewModel = detailWrapper.getScenarioViewModelInfoData();
       request.roomListExtraInfo = detailWrapper.getRoomListExtraInfoData();
       ArrayList<Extention> extensions = new ArrayList<>();
       //实验分组标记，海外与国内使用不同的实验号
       String newUserExp = detailWrapper.isOverseaHotel()?"210220_HTL_reddp":"210217_HTL_reddp";
       // The experiment extension is always the first entry, with value "J", whichever key was
       // chosen above.
       Extention expNewUser = new Extention();
       expNewUser.key = newUserExp;
       expNewUser.value = "J";
       extensions.add(expNewUser);
       // Only the first banner model is inspected, and only its floating banner entities.
       ArrayList<HotelDetailBannerModel> newBanners = detailWrapper.getNewHotelDetailBannerData();
       if (newBanners!=null && newBanners.isEmpty()==false) {
           HotelDetailBannerModel model = newBanners.get(0);
           if (model!=null && model.detailBannerFloating!=null && model.detailBannerFloating.detailBannerEntity!= null && model.detailBannerFloating.detailBannerEntity.size()>0){
               List<HotelDetailBannerEntity> entities = model.detailBannerFloating.detailBannerEntity;
               // The loop stops at the first entity of type "Discount", so at most one Discount
               // extension is added however many matching entities there are.
               for (HotelDetailBannerEntity entity : entities) {
                   if (entity!=null && "Discount".equals(entity.type)){
                       Extention extention = new Extention();
                       extention.key = "Discount";
                       extention.value = "T";
                       extensions.add(extention);
                       break;
                   }
               }
           }
       }

       // The source tag extension is added only when the tag is neither null nor empty, so
       // extensions end up with between one and three entries.
       if (StringUtil.emptyOrNull(detailWrapper.getSourceTag()) == false){
           Extention extention = new Extention();
           extention.key = "SourceFromTag";
           extention.value = detailWrapper.getSourceTag();
           extensions.add(extention);
       }
       // The list replaces any extensions already on the request.
       request.extensions = extensions;
       // The result reaches uiMessage through requestSOTPRequest under the banner service tag.
       HotelClientCommunicationUtils.requestSOTPRequest(request, uiMessage, "requestHotelDetailBannerService", activity);
    }
    /**
     * Carrier that deliverRoomListResult and the failure callback put into Message.obj when the
     * caller passed extra, so the handler gets both the response bean and that extra object.
     */
    public class Payload{
        public CtripBusinessBean bean;
        public Object extra;
    }
}

package ctrip.android.hotel.detail.service;

import android.os.Message;

import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.hotel.common.HotelDetailStat;
import ctrip.android.hotel.common.preloadroomlist.HotelRoomPriceListPreloadManager;
import ctrip.android.hotel.contract.HotelDetailSearchV2Request;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.model.HotelBasicInformation;
import ctrip.android.hotel.framework.model.HotelCityModel;
import ctrip.android.hotel.framework.service.HotelServiceCallBack;
import ctrip.android.hotel.framework.sotp.HotelSOTPResult;
import ctrip.android.hotel.framework.sotp.HotelSOTPTransferLayer;
import ctrip.android.hotel.framework.timezone.HotelTimeZoneManager;
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.CtripBusinessBean;
import ctrip.business.comm.SOTPClient;

/**
 * Sends the detail page's requests. Each answer comes to the Message the page gave, on the main
 * thread: obj is the response bean; on failure what is negated (1001 becomes -1001) and obj is
 * the response entity with the error's text. The
 * Message's data carries "traceId" and, under "ServiceSessionTokenKey", the token that the
 * returned SenderResultModel holds.
 */
public class DetailSearchService {

    private static final DetailSearchService INSTANCE = new DetailSearchService();

    public static DetailSearchService getInstance() {
        return INSTANCE;
    }

    /**
     * The hotel's details (name, place, star, score, pictures, facilities, policies, comments). As
     * HotelDetailRequests does, an answer's time zone other than 0 is kept for the hotel's city
     * (HotelTimeZoneManager), here before the page gets the answer.
     */
    public SenderResultModel sendHotelDetailRequest(HotelDetailSearchV2Request request, Message message) {
        HotelClientCommunicationUtils.sSendServiceInfos.put(request.getRealServiceCode(), "HotelDetailSearchV2Request");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);
        final HotelSOTPResult<CtripBusinessBean> result = new HotelSOTPResult<>();
        result.requestTag = "HotelDetailSearchV2";
        final HotelServiceCallBack toMessage = HotelClientCommunicationUtils.messageCallBack(result, message);
        HotelSOTPTransferLayer.getInstance().createSOTPResult(result, entity, new HotelServiceCallBack() {
            @Override
            public boolean senderSuccess(CtripBusinessBean senderBean, CtripBusinessBean responseBean) {
                HotelBasicInformation info = responseBean instanceof HotelDetailSearchV2Response ? ((HotelDetailSearchV2Response) responseBean).hotelBasicInfo : null;
                if (info != null && info.timeZone != 0) {
                    HotelCityModel city = new HotelCityModel();
                    city.cityID = info.cityID;
                    HotelTimeZoneManager.INSTANCE.setTimeZoneGap(city, "", info.timeZone);
                }
                return toMessage.senderSuccess(senderBean, responseBean);
            }

            @Override
            public boolean senderFail(CtripBusinessBean senderBean, CtripBusinessBean responseBean, SOTPClient.SOTPError error) {
                return toMessage.senderFail(senderBean, responseBean, error);
            }
        });
        HotelSOTPTransferLayer.getInstance().sendService(result);
        return new SenderResultModel(result.token);
    }

    /**
     * The hotel's rooms priced for the request's stay. The stat (may be null) gets the send time
     * and, when the answer comes, the service code, trace id and callback times.
     */
    public SenderResultModel sendRoomListRequest(HotelRoomListRequest request, Message message, final HotelDetailStat stat) {
        HotelClientCommunicationUtils.sSendServiceInfos.put(request.getRealServiceCode(), "HotelRoomListRequest");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);
        // The same request preloaded before the page opened is answered from the preload's cache.
        HotelRoomPriceListPreloadManager preloadManager = HotelRoomPriceListPreloadManager.getInstance();
        entity.setCacheConfig(preloadManager.getCacheConfig(preloadManager.createKeyOfRoomRequest(request)));
        final HotelSOTPResult<CtripBusinessBean> result = new HotelSOTPResult<>();
        result.requestTag = "requestRoomList";
        final HotelServiceCallBack toMessage = HotelClientCommunicationUtils.messageCallBack(result, message);
        HotelServiceCallBack callBack = new HotelServiceCallBack() {
            @Override
            public boolean senderSuccess(CtripBusinessBean senderBean, CtripBusinessBean responseBean) {
                returned(senderBean);
                boolean taken = toMessage.senderSuccess(senderBean, responseBean);
                if (stat != null) {
                    stat.serviceCallbackEndAt = System.currentTimeMillis();
                }
                return taken;
            }

            @Override
            public boolean senderFail(CtripBusinessBean senderBean, CtripBusinessBean responseBean, SOTPClient.SOTPError error) {
                returned(senderBean);
                return toMessage.senderFail(senderBean, responseBean, error);
            }

            private void returned(CtripBusinessBean senderBean) {
                if (stat == null) {
                    return;
                }
                stat.serviceReturned = true;
                stat.serviceCode = senderBean == null ? "" : senderBean.getRealServiceCode();
                stat.traceId = result.serviceTraceId;
                stat.serviceCallbackAt = System.currentTimeMillis();
            }
        };
        if (stat != null) {
            stat.sendAt = System.currentTimeMillis();
        }
        HotelSOTPTransferLayer.getInstance().createSOTPResult(result, entity, callBack);
        HotelSOTPTransferLayer.getInstance().sendService(result);
        return new SenderResultModel(result.token);
    }

    public SenderResultModel sendRequest(CtripBusinessBean request, Message message, String requestTag) {
        HotelSOTPResult result = HotelClientCommunicationUtils.requestSOTPRequest(request, message, requestTag);
        return new SenderResultModel(result.token);
    }

    public SenderResultModel sendRequest(CtripBusinessBean request, Message message) {
        return sendRequest(request, message, request == null ? "" : request.getClass().getSimpleName());
    }

    public SenderResultModel sendService(CtripBusinessBean request, Message message, String requestTag) {
        return sendRequest(request, message, requestTag);
    }

    public SenderResultModel sendSearch(CtripBusinessBean request, Message message, String requestTag) {
        return sendRequest(request, message, requestTag);
    }

    public SenderResultModel search(CtripBusinessBean request, Message message, String requestTag) {
        return sendRequest(request, message, requestTag);
    }
}

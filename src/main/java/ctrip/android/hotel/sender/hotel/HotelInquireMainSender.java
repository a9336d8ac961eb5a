package ctrip.android.hotel.sender.hotel;

import ctrip.android.hotel.contract.ClientCompetitorAppRequest;
import ctrip.android.hotel.contract.ClientCompetitorAppResponse;
import ctrip.android.hotel.contract.HotelTimeZoneGapRequest;
import ctrip.android.hotel.contract.HotelTimeZoneGapResponse;
import ctrip.android.hotel.framework.model.HotelCityModel;
import ctrip.android.hotel.framework.sotp.callback.SyncCallBackT;
import ctrip.android.hotel.framework.timezone.HotelTimeZoneManager;
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils;

/** Builds and sends the inquiry requests of the hotel pages. */
public class HotelInquireMainSender {
    private static final HotelInquireMainSender INSTANCE = new HotelInquireMainSender();

    public static HotelInquireMainSender getInstance() {
        return INSTANCE;
    }

    /** The competitor-app request, for a caller that sends it itself. */
    public ClientCompetitorAppRequest sendClientCompetitorService(boolean isOversea, boolean isFromAssociate) {
        ClientCompetitorAppRequest request = new ClientCompetitorAppRequest();
        request.isOversea = isOversea;
        request.isFromAssociate = isFromAssociate;
        return request;
    }

    /** Sends the competitor-app request; the answer goes to callBack on the client's thread. */
    public void sendClientCompetitorService(SyncCallBackT<ClientCompetitorAppResponse> callBack, boolean isOversea, boolean isFromAssociate) {
        HotelClientCommunicationUtils.requestCommonRequest(sendClientCompetitorService(isOversea, isFromAssociate), callBack);
    }

    /** Asks the city's time zone and stores it in HotelTimeZoneManager when the answer comes. */
    public void sendGetTimeZoneGap(final HotelCityModel city, final String cityName, String requestTag) {
        if (city == null) {
            return;
        }
        HotelTimeZoneGapRequest request = new HotelTimeZoneGapRequest();
        request.cityId = city.cityID;
        request.cityName = cityName == null ? "" : cityName;
        HotelClientCommunicationUtils.requestCommonRequest(request, new SyncCallBackT<HotelTimeZoneGapResponse>() {
            @Override
            public void sycnSuccess(HotelTimeZoneGapResponse response) {
                if (response != null) {
                    HotelTimeZoneManager.INSTANCE.setTimeZoneGap(city, cityName, response.timeZone);
                }
            }

            @Override
            public void sycnFail(HotelTimeZoneGapResponse response) {
            }
        }, requestTag == null ? "" : requestTag);
    }
}

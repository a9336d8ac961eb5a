package ctrip.android.hotel.bus;

import android.app.Activity;

import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.bus.Bus;
import ctrip.android.hotel.common.HotelOrderPageRequest;
import ctrip.android.hotel.contract.HotelRoomReservationInfoRequest;
import ctrip.android.hotel.view.UI.detail.IRoomList;
import ctrip.business.sotp.CtripBussinessExchangeModel;

/** The detail page's way into the hotel order module, which it reaches through the bus ("hotel_order/..."). */
public class HotelOrderBusProxy {

    /** The booking bean the order page is filled from, made from the order page request. */
    public static Object makeOrderBookingCachBean(Activity activity, HotelOrderPageRequest pageRequest) {
        if (pageRequest == null) {
            return null;
        }
        HotelRoomReservationInfoRequest request = new HotelRoomReservationInfoRequest();
        request.bookRatePlanInfo.hotelID = pageRequest.hotelID;
        if (pageRequest.selectRoomModel != null) {
            request.bookRatePlanInfo.roomID = pageRequest.selectRoomModel.getRoomId();
        }
        request.bookRatePlanInfo.checkInDate = pageRequest.checkInDate;
        request.bookRatePlanInfo.checkOutDate = pageRequest.checkOutDate;
        request.bookRatePlanInfo.quantity = pageRequest.quantity;
        request.bookRatePlanInfo.vendorId = pageRequest.vendorId;
        // A modification or an extension is first submitted with these set; callers clear them.
        request.bookRequireInfo.isModifyFirstSubmit = pageRequest.originOrderId > 0;
        request.bookRequireInfo.isExtendOrderFirstSubmit = pageRequest.operationType == 4;
        request.bookRequireInfo.isWeeHour = pageRequest.isTodayBeforeDawn;
        request.bookTraceInfo.sourceTag = pageRequest.sourceTag;
        request.bookTraceInfo.adHotelTrace = pageRequest.adHotelTrace;
        request.bookTraceInfo.minPriceRoomTraceInfo = pageRequest.minPriceRoomTraceInfo;
        return request;
    }

    /** Opens the order-filling page for the room. */
    public static void jumpToOrderBookingPage(Activity activity, HotelOrderPageRequest pageRequest) {
        Bus.callData(activity, "hotel_order/jump_to_order_booking_page", pageRequest);
    }

    /** The send-model builder that opens the order edit page with the room. */
    public static CtripBussinessExchangeModel.BussinessSendModelBuilder jumpToEditOrder(HotelOrderPageRequest pageRequest) {
        Object result = Bus.callData(null, "hotel_order/jump_to_edit_order", pageRequest);
        if (result instanceof CtripBussinessExchangeModel.BussinessSendModelBuilder) {
            return (CtripBussinessExchangeModel.BussinessSendModelBuilder) result;
        }
        return new CtripBussinessExchangeModel.BussinessSendModelBuilder(
                new SenderResultModel(String.valueOf(System.nanoTime())));
    }

    /** Sends the booking of a modified order once the user has confirmed it. */
    public static SenderResultModel sendBookingAfterConfirmForModify(IRoomList roomList) {
        Object result = Bus.callData(null, "hotel_order/send_booking_after_confirm_for_modify", roomList);
        if (result instanceof SenderResultModel) {
            return (SenderResultModel) result;
        }
        return new SenderResultModel(String.valueOf(System.nanoTime()));
    }
}

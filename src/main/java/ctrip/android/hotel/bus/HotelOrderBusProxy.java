package ctrip.android.hotel.bus;

import android.app.Activity;

import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.bus.Bus;
import ctrip.android.hotel.common.HotelOrderPageRequest;
import ctrip.business.sotp.CtripBussinessExchangeModel;

/** Calls into the hotel-order module through the bus, so the detail page need not link its classes. */
public class HotelOrderBusProxy {

    /** Opens the order booking page for the page request. */
    public static void jumpToOrderBookingPage(Activity activity, HotelOrderPageRequest request) {
        Bus.callData(activity, "hotel_order/jump_booking_page", request);
    }

    /** The sender that opens the order edit page for the page request; without the order module it sends nothing. */
    public static CtripBussinessExchangeModel.BussinessSendModelBuilder jumpToEditOrder(HotelOrderPageRequest request) {
        Object sender = Bus.callData(null, "hotel_order/edit_order_sender", request);
        return sender instanceof SenderResultModel
                ? new CtripBussinessExchangeModel.BussinessSendModelBuilder((SenderResultModel) sender)
                : new CtripBussinessExchangeModel.BussinessSendModelBuilder();
    }

    /** The order module's booking cache bean (its reservation request) for the page request, or null. */
    public static Object makeOrderBookingCachBean(Activity activity, HotelOrderPageRequest request) {
        return Bus.callData(activity, "hotel_order/make_booking_cache_bean", request);
    }

    /** The sender that submits a modified order again after the user confirmed, or null without the order module. */
    public static SenderResultModel sendBookingAfterConfirmForModify(Object roomList) {
        Object sender = Bus.callData(null, "hotel_order/send_booking_after_confirm_for_modify", roomList);
        return sender instanceof SenderResultModel ? (SenderResultModel) sender : null;
    }
}

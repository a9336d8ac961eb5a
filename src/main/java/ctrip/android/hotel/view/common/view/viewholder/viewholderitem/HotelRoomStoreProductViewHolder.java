package ctrip.android.hotel.view.common.view.viewholder.viewholderitem;

/** View holder of a room store product row; registered with the detail page's view cache. */
public class HotelRoomStoreProductViewHolder {
}

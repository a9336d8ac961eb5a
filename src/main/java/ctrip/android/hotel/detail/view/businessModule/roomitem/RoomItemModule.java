package ctrip.android.hotel.detail.view.businessModule.roomitem;

import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;

/**
 * Room item section of the detail list, bound right after the room list. It uses the base
 * module's contract (page binding, adapter attach, response and refresh) as it stands.
 */
public class RoomItemModule extends HotelDetailModule {
}

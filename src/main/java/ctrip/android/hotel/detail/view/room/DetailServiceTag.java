package ctrip.android.hotel.detail.view.room;

import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;

/** The callbacks of the service tags and the calendar module of the detail page. */
public class DetailServiceTag {

    /** A tap on a service tag. */
    public interface DetailListCallback {
        void onServiceClick(DetailTagExtendServiceBasicInfo basicInfo);
    }

    /** The listener the calendar module is given. */
    public interface DetailCalendarModuleCallback {
    }
}

package ctrip.android.hotel.view.common.widget;

import android.content.Context;
import android.view.View;

/** The custom toast of the inquire pages; it knows whether it is the travel-parenting toast. */
public class HotelInquireCustomToast extends HotelCustomToast {
    private boolean isTravelParentingPage;

    public HotelInquireCustomToast(Context context, View view) {
        super(context, view);
    }

    public void setIsTravelParentingPage(boolean isTravelParentingPage) {
        this.isTravelParentingPage = isTravelParentingPage;
    }

    public boolean isTravelParentingPage() {
        return isTravelParentingPage;
    }
}

package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;

/**
 * Around-hotel module of the flagship page. The page asks it for its title and basic info views
 * to follow the scroll; both stay null until the module holds views, and the page then skips.
 */
public class AroundHotelModule extends HotelDetailModule {
    private View titleView;
    private View basicInfoView;

    public View getTitleView() {
        return titleView;
    }

    public View getBasicInfoView() {
        return basicInfoView;
    }
}

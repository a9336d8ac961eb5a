package ctrip.android.hotel.view.UI.inquire;

import java.util.List;

/**
 * The sheet over the detail page with the tips for new customers; it shows its tips as the
 * travel/parenting tips sheet does (a tap closes it).
 */
public class NewCustomerHotelTipFragment extends HotelTravelParentingScenesTipFragment {

    public static NewCustomerHotelTipFragment newInstance(List<HotelTipEntry> tips) {
        NewCustomerHotelTipFragment fragment = new NewCustomerHotelTipFragment();
        fragment.setArguments(HotelTravelParentingScenesTipFragment.newInstance(tips).getArguments());
        return fragment;
    }
}

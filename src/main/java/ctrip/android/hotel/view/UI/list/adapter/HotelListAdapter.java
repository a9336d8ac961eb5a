package ctrip.android.hotel.view.UI.list.adapter;

import android.content.Context;

import java.util.List;

import ctrip.android.hotel.detail.view.flagship.HotelListAdapter2;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

/**
 * The hotel list cells: one row per hotel, bound as HotelListAdapter2 binds them.
 */
public class HotelListAdapter extends HotelListAdapter2 {

    public HotelListAdapter(Context context) {
        super(context);
    }

    public void setData(List<WiseHotelInfoViewModel> hotels) {
        setHotelList(hotels);
    }
}

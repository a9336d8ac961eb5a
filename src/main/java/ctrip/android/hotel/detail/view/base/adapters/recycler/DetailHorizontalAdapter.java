package ctrip.android.hotel.detail.view.base.adapters.recycler;

import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;

/** A horizontal list of the detail page whose items come from the hotel's detail data. */
public abstract class DetailHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected HotelDetailWrapper detailWrapper;

    /** Takes the hotel's detail data and redraws the list. */
    public void setData(HotelDetailWrapper detailWrapper) {
        this.detailWrapper = detailWrapper;
        notifyDataSetChanged();
    }
}

package ctrip.android.hotel.detail.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;

/** Rows of package rooms (room with products): each row carries the package tag. */
public class PackageRoomAdapter extends HotelRoomAdapter {

    public PackageRoomAdapter(Context context, List<HotelRoomInfoWrapper> rooms) {
        super(context, rooms);
    }

    @Override
    protected void bindTag(TextView tagView, HotelRoomInfoWrapper room) {
        tagView.setText("套餐");
        tagView.setVisibility(View.VISIBLE);
    }
}

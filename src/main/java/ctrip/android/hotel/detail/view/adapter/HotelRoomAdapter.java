/*
 * Feeds a list view with one row per sub-room, showing its name, its price and a tag. getView
 * reads each room from the adapter's own copy of the list and asks HotelRoomPriceUtil for the
 * price. It then lets bindTag handle the tag, which this class always hides and subclasses may
 * fill.
 */
package ctrip.android.hotel.detail.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.R;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.viewmodel.utils.HotelRoomPriceUtil;

/**
 * Rows of sub-rooms: name and price. The flags tell a row drawn as a preview inside the
 * point-reward or store-product panel, where it shows the stay's total.
 */
public class HotelRoomAdapter extends BaseAdapter {

    protected final Context context;
    protected final List<HotelRoomInfoWrapper> rooms = new ArrayList<>();
    public boolean showInPointReward;
    public boolean isStoreProductPreview;
    public boolean isOverseas;

    public HotelRoomAdapter(Context context, List<HotelRoomInfoWrapper> rooms) {
        this.context = context;
        // The rooms are copied into this adapter's list, so later changes to the caller's list
        // don't reach the rows. A null list gives an empty adapter.
        if (rooms != null) {
            this.rooms.addAll(rooms);
        }
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public HotelRoomInfoWrapper getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every view set below must be set on each call to
        // replace what the row showed before.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.hotel_detail_room_item, parent, false);
        HotelRoomInfoWrapper room = getItem(position);
        ((TextView) view.findViewById(R.id.tv_room_name)).setText(room.getRoomInfo().roomName);
        // Either preview flag asks for the price form used inside those panels.
        HotelRoomPriceUtil.RoomPriceUIModel price =
                HotelRoomPriceUtil.getSubRoomPrice(room, showInPointReward || isStoreProductPreview);
        ((TextView) view.findViewById(R.id.tv_room_price)).setText(price.value.isEmpty() ? "" : price.currency + price.value);
        bindTag((TextView) view.findViewById(R.id.tv_room_tag), room);
        return view;
    }

    /** The row's tag: none for a plain room. */
    protected void bindTag(TextView tagView, HotelRoomInfoWrapper room) {
        // Hiding the tag on every bind also clears a tag that a subclass may have set on a
        // recycled row.
        tagView.setVisibility(View.GONE);
    }
}

/*
 * Adapter that turns a list of DetailTagExtendServiceBasicInfo into selectable rows for an Android
 * list. Each getView call inflates a new row, builds its label, sets dividers and padding by
 * position, and stores the tag on the row so the shared click listener can read it back with
 * getTag. ServiceTagListener declares a callback for a chosen tag.
 */
package ctrip.android.hotel.detail.view.room2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.R;

import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.business.util.DeviceInfoUtil;

import java.util.List;

public class ServiceTagAdapter extends BaseAdapter {
    private List<DetailTagExtendServiceBasicInfo> tagList;
    /**
     * Package-visible and set from outside; the same listener is attached to every row, and while
     * it is null rows get no click handling.
     */
    View.OnClickListener itemClickListener;

    public ServiceTagAdapter(List<DetailTagExtendServiceBasicInfo> tagList) {
        this.tagList = tagList;
    }

    @Override
    public int getCount() {
        if (ASMUtils.getInterface("97120aee717ca039448667063607729f", 2) != null) {
            return ((Integer) ASMUtils.getInterface("97120aee717ca039448667063607729f", 2).accessFunc(2, new Object[0], this)).intValue();
        }
    	
        // Row count follows the list passed to the constructor, which is kept by reference, so
        // changes to it show after the list is refreshed.
        return tagList.size();
    }

    @Override
    public Object getItem(int position) {
        if (ASMUtils.getInterface("97120aee717ca039448667063607729f", 3) != null) {
            return (Object) ASMUtils.getInterface("97120aee717ca039448667063607729f", 3).accessFunc(3, new Object[]{Integer.valueOf(position)}, this);
        }
    	
        return tagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (ASMUtils.getInterface("97120aee717ca039448667063607729f", 4) != null) {
            return ((Long) ASMUtils.getInterface("97120aee717ca039448667063607729f", 4).accessFunc(4, new Object[]{Integer.valueOf(position)}, this)).longValue();
        }
    	
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (ASMUtils.getInterface("97120aee717ca039448667063607729f", 5) != null) {
            return (View) ASMUtils.getInterface("97120aee717ca039448667063607729f", 5).accessFunc(5, new Object[]{Integer.valueOf(position), convertView, parent}, this);
        }
    	
        // getItem is called instead of reading the list, so an override of getItem also applies
        // here.
        final DetailTagExtendServiceBasicInfo tag = (DetailTagExtendServiceBasicInfo) getItem(position);
        // A new row is inflated on every call and convertView is not reused.
        final View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.ih_hotel_detail_room_tag_selector_list_item, null);
        TextView typeName = (TextView) item.findViewById(R.id.item_text);
        String displayName = tag.serviceDisplayName;
        // serviceMap 1 or 3 appends the hotel count, so "Breakfast" with hotelNum 12 becomes
        // "Breakfast(12)"; other values show the bare name.
        if (tag.serviceMap == 1 || tag.serviceMap == 3) {
            displayName += "(" + tag.serviceExtendInfoModel.hotelNum + ")";
        }
        final View topLine = item.findViewById(R.id.top_line);
        final View bottomLine = item.findViewById(R.id.bottom_line);
        typeName.setText(displayName);
        int padding = DeviceInfoUtil.getPixelFromDip(10);
        // Every row shows its top divider, and only the last row also shows the bottom one, so
        // dividers do not double up between rows.
        topLine.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.GONE);
        // 当position为0时添加顶部padding
        if (position == 0) {
            item.setPadding(0, padding, 0, 0);
        }
        // With a single tag, position 0 is both first and last: it keeps the 10dp top padding
        // because position > 0 is false, and shows both dividers.
        if (position == getCount() - 1) {
            topLine.setVisibility(View.VISIBLE);
            if (position > 0) {
                item.setPadding(0, 0, 0, 0);
            }
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            if (position > 0) {
                item.setPadding(0, 0, 0, 0);
            }
        }
        // The tag on the row is how the click listener learns which service was tapped.
        item.setTag(tag);
        item.setOnClickListener(itemClickListener);
        return item;
    }

    public interface ServiceTagMarker {}

    public interface ServiceTagListener {
        void onTagSelected(DetailTagExtendServiceBasicInfo tag);
    }
}

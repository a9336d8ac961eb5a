/*
 * Wraps a HotelListAdapter so that a spacer sits between each pair of adjacent rows. Even
 * positions map to wrapped row position/2 and pass getItem and getView on to the wrapped adapter,
 * while odd positions have no item and inflate an invisible layout. For n wrapped rows the count
 * is 2n-1: 4 rows give 7 positions, with rows at 0, 2, 4 and 6 and spacers at 1, 3 and 5, and 0
 * rows give 0.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.view.UI.list.adapter.HotelListAdapter;

public class InterleavedHotelListAdapter extends BaseAdapter {
    /**
     * Source of the real rows; getItem and getView dereference it, so it has to be set before the
     * list binds.
     */
    private HotelListAdapter listAdapter;
    /**
     * Cached count, used unchanged only while no wrapped adapter is set.
     */
    private int itemCount = 0;
    private Context context;

    public void setListAdapter(HotelListAdapter listAdapter) {
        // If a replacement is registered for this slot, the call is forwarded to it and the body
        // is skipped; the same guard opens the other methods here except getViewTypeCount.
        if (ASMUtils.getInterface("9b2905dd33c33d846765910bde57e8eb", 1) != null) {
            ASMUtils.getInterface("9b2905dd33c33d846765910bde57e8eb", 1).accessFunc(1, new Object[]{listAdapter}, this);
            return;
        }
        this.listAdapter = listAdapter;
        // With a null or empty adapter the previous itemCount is kept here, but getCount
        // recomputes it whenever an adapter is present.
        if (listAdapter != null && listAdapter.getCount() > 0) {
            // n rows plus the n-1 spacers between them.
            itemCount = listAdapter.getCount() * 2 - 1;
        }
    }

    public void setItemCount(int itemCount) {
        if (ASMUtils.getInterface("9b2905dd33c33d846765910bde57e8eb", 2) != null) {
            ASMUtils.getInterface("9b2905dd33c33d846765910bde57e8eb", 2).accessFunc(2, new Object[]{new Integer(itemCount)}, this);
            return;
        }
        // Only takes effect while listAdapter is null.
        this.itemCount = itemCount;
    }

    public InterleavedHotelListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (ASMUtils.getInterface("9b2905dd33c33d846765910bde57e8eb", 3) != null) {
            return (Integer) ASMUtils.getInterface("9b2905dd33c33d846765910bde57e8eb", 3).accessFunc(3, new Object[0], this);
        }

        // Recomputed on every call so the count follows the wrapped adapter's current size. A
        // value set through setItemCount is overwritten whenever a wrapped adapter is set.
        if (listAdapter != null) {
            itemCount = listAdapter.getCount() > 0 ? listAdapter.getCount() * 2 - 1 : 0;
        }
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        if (ASMUtils.getInterface("9b2905dd33c33d846765910bde57e8eb", 4) != null) {
            return ASMUtils.getInterface("9b2905dd33c33d846765910bde57e8eb", 4).accessFunc(4, new Object[]{new Integer(position)}, this);
        }

        if (position % 2 == 0) { // 偶数是酒店列表数据对应的数据
            int newPosition = position / 2;
            return listAdapter.getItem(newPosition);
        } else {  //奇数是间隔项，没有数据
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        if (ASMUtils.getInterface("9b2905dd33c33d846765910bde57e8eb", 5) != null) {
            return (Long) ASMUtils.getInterface("9b2905dd33c33d846765910bde57e8eb", 5).accessFunc(5, new Object[]{new Integer(position)}, this);
        }

        // Every position reports id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (ASMUtils.getInterface("9b2905dd33c33d846765910bde57e8eb", 6) != null) {
            return (Integer) ASMUtils.getInterface("9b2905dd33c33d846765910bde57e8eb", 6).accessFunc(6, new Object[]{new Integer(position)}, this);
        }

        // Spacers get type 0 and real rows type 2, so recycled views of one kind are not handed to
        // the other; an even position whose wrapped item is null is also typed 0.
        if (getItem(position) == null) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every type from getItemViewType to be below this count, so 3 covers the
        // largest type, 2.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (ASMUtils.getInterface("9b2905dd33c33d846765910bde57e8eb", 7) != null) {
            return (View) ASMUtils.getInterface("9b2905dd33c33d846765910bde57e8eb", 7).accessFunc(7, new Object[]{new Integer(position), convertView, parent}, this);
        }

        View result = null;
        int newPosition;
        if ((position % 2) == 0) {
            newPosition = position / 2;
            // Rows and spacers have distinct view types, so the convertView passed through here
            // was produced for a row.
            result = listAdapter.getView(newPosition, convertView, parent);
        } else {
            // Spacers ignore convertView and inflate a fresh view on each call.
            result = LayoutInflater.from(context).inflate(R.layout.invisible_item, parent, false);
        }
        return result;
    }

    public HotelListAdapter getListAdapter() {
        if (ASMUtils.getInterface("9b2905dd33c33d846765910bde57e8eb", 8) != null) {
            return (HotelListAdapter) ASMUtils.getInterface("9b2905dd33c33d846765910bde57e8eb", 8).accessFunc(8, new Object[0], this);
        }

        return listAdapter;
    }
}

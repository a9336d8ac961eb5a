package ctrip.android.hotel.view.UI.detail.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.view.common.widget.AdapterInfo;

/**
 * One list made of sections: each shown section gives its header row (when it has one) and then
 * its adapter's rows. A change in a section's adapter refreshes the whole list.
 */
public class GroupListAdapter extends BaseAdapter {

    private final List<AdapterInfo> adapterInfos = new ArrayList<>();
    private final DataSetObserver sectionObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addAdapterInfo(AdapterInfo info) {
        if (info == null || adapterInfos.contains(info)) {
            return;
        }
        adapterInfos.add(info);
        if (info.mAdapter != null) {
            info.mAdapter.registerDataSetObserver(sectionObserver);
        }
        updateIndexes();
    }

    public void removeAdapterInfo(AdapterInfo info) {
        if (adapterInfos.remove(info)) {
            if (info.mAdapter != null) {
                info.mAdapter.unregisterDataSetObserver(sectionObserver);
            }
            info.startIndex = info.endIndex = -1;
            updateIndexes();
        }
    }

    /** Removes every section. */
    public void clean() {
        for (AdapterInfo info : new ArrayList<>(adapterInfos)) {
            removeAdapterInfo(info);
        }
    }

    public int getAdapterInfoSize() {
        return adapterInfos.size();
    }

    public AdapterInfo getAdapterInfoAt(int index) {
        return index >= 0 && index < adapterInfos.size() ? adapterInfos.get(index) : null;
    }

    /** The section the list position belongs to, or null. */
    public AdapterInfo getCurrentAdapterInfo(int position) {
        for (AdapterInfo info : adapterInfos) {
            if (sectionSize(info) > 0 && position >= info.startIndex && position <= info.endIndex) {
                return info;
            }
        }
        return null;
    }

    /** The first shown section with a header row that starts at or after the position, or null. */
    public AdapterInfo getFirstFixedAdapterInfoAfter(int position) {
        for (AdapterInfo info : adapterInfos) {
            if (info.isHeaderShown() && info.startIndex >= position) {
                return info;
            }
        }
        return null;
    }

    @Override
    public void notifyDataSetChanged() {
        updateIndexes();
        super.notifyDataSetChanged();
    }

    private void updateIndexes() {
        int index = 0;
        for (AdapterInfo info : adapterInfos) {
            int size = sectionSize(info);
            if (size == 0) {
                info.startIndex = info.endIndex = -1;
                continue;
            }
            info.startIndex = index;
            info.endIndex = index + size - 1;
            index += size;
        }
    }

    /** Whether the section shows a header row. */
    public static boolean needShowHeader(AdapterInfo info) {
        return info != null && info.isHeaderShown();
    }

    private static int sectionSize(AdapterInfo info) {
        if (!info.mShow) {
            // a folded section keeps only its header row
            return info.mFoldable && info.isHeaderShown() ? 1 : 0;
        }
        return (info.isHeaderShown() ? 1 : 0) + info.getRowCount();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (AdapterInfo info : adapterInfos) {
            count += sectionSize(info);
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        AdapterInfo info = getCurrentAdapterInfo(position);
        if (info == null) {
            return null;
        }
        int row = rowOf(info, position);
        return row < 0 ? info : info.mAdapter.getItem(row);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Rows are not recycled across sections: each section's views stay its own. */
    @Override
    public int getItemViewType(int position) {
        return AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterInfo info = getCurrentAdapterInfo(position);
        if (info == null) {
            return new View(parent.getContext());
        }
        int row = rowOf(info, position);
        if (row < 0) {
            View header = info.getHeaderView();
            if (info.mHeaderCreator != null) {
                info.mHeaderCreator.handleHeader(info);
            }
            return header;
        }
        return info.mAdapter.getView(row, null, parent);
    }

    /** The row of the section's adapter at the position; -1 for the section's header row. */
    private static int rowOf(AdapterInfo info, int position) {
        int offset = position - info.startIndex;
        return info.isHeaderShown() ? offset - 1 : offset;
    }
}

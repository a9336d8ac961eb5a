/*
 * Checks how GroupListAdapter lays several AdapterInfo sections end to end as one list. A section
 * with a header takes one position for it, and that position's item is the AdapterInfo itself. Its
 * rows follow, one position each. A section built with buildShowByDefault(false) takes no
 * positions.
 */
package ctrip.android.hotel.view.UI.detail.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ctrip.android.hotel.view.common.widget.AdapterInfo;

@RunWith(RobolectricTestRunner.class)
public class GroupListAdapterTest {

    /**
     * Fake section adapter whose item at n is "row"+n and whose id is n, so each item shows its
     * index within its own section.
     */
    private static BaseAdapter rows(final int count) {
        return new BaseAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object getItem(int position) {
                return "row" + position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return new View(parent.getContext());
            }
        };
    }

    @Test
    public void sectionsGiveTheirHeaderRowThenTheirRows() {
        final View header = new View(RuntimeEnvironment.getApplication());
        AdapterInfo rooms = new AdapterInfo.Builder().buildAdapter(rows(3)).buildHasHeader(true)
                .buildHeaderCreator(new AdapterInfo.HeaderCreator("rooms") {
                    @Override
                    public View onCreateHeaderView() {
                        return header;
                    }
                }).build();
        AdapterInfo hidden = new AdapterInfo.Builder().buildAdapter(rows(5)).buildShowByDefault(false).build();
        AdapterInfo tail = new AdapterInfo.Builder().buildAdapter(rows(2)).build();
        GroupListAdapter adapter = new GroupListAdapter();
        adapter.addAdapterInfo(rooms);
        adapter.addAdapterInfo(hidden);
        adapter.addAdapterInfo(tail);

        // 1 header + 3 rooms rows + 0 hidden rows + 2 tail rows = 6.
        assertEquals(6, adapter.getCount());
        assertSame(rooms, adapter.getItem(0));
        // Position 3 comes after the header at 0 and rows at 1 and 2, so it is rooms row index 2.
        assertEquals("row2", adapter.getItem(3));
        // Position 4 is the first after rooms' positions 0 to 3, with the hidden section's five
        // rows skipped, so it is tail's row 0 and position 5 is its row 1.
        assertSame(tail, adapter.getCurrentAdapterInfo(4));
        assertEquals("row1", adapter.getItem(5));
        assertSame(rooms, adapter.getFirstFixedAdapterInfoAfter(0));
    }
}

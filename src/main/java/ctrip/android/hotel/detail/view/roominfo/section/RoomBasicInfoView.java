package ctrip.android.hotel.detail.view.roominfo.section;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import ctrip.android.hotel.viewmodel.hotel.viewmodel.RoomBasicViewModel;

/**
 * The room's basic lines (area, bed, window …). The new style starts folded to one line; the
 * facility section unfolds it.
 */
public class RoomBasicInfoView extends RoomSectionRenderer {

    private final List<RoomBasicViewModel> basicInfoList;
    private final boolean useNewStyle;
    private final int viewType;
    private LinearLayout rowsLayout;

    public RoomBasicInfoView(Context context, ViewGroup container, List<RoomBasicViewModel> basicInfoList,
                             boolean useNewStyle, int viewType) {
        super(context, container);
        this.basicInfoList = basicInfoList;
        this.useNewStyle = useNewStyle;
        this.viewType = viewType;
    }

    @Override
    protected void onRender() {
        if (basicInfoList == null || basicInfoList.isEmpty()) {
            return;
        }
        rowsLayout = new LinearLayout(context);
        rowsLayout.setOrientation(LinearLayout.VERTICAL);
        container.addView(rowsLayout);
        new RowsRenderer(rowsLayout).onRender();
        setMaxRowCount(useNewStyle && viewType == 2 ? 1 : Integer.MAX_VALUE);
    }

    /** Shows the first count lines and hides the rest. */
    public void setMaxRowCount(int count) {
        if (rowsLayout == null) {
            return;
        }
        for (int i = 0; i < rowsLayout.getChildCount(); i++) {
            rowsLayout.getChildAt(i).setVisibility(i < count ? View.VISIBLE : View.GONE);
        }
    }

    private class RowsRenderer extends RoomSectionRenderer {
        RowsRenderer(ViewGroup rows) {
            super(RoomBasicInfoView.this.context, rows);
        }

        @Override
        protected void onRender() {
            addRows(basicInfoList, Integer.MAX_VALUE);
        }
    }
}

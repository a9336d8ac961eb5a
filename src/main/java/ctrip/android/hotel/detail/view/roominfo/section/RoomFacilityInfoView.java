package ctrip.android.hotel.detail.view.roominfo.section;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ctrip.android.hotel.contract.model.HotelFacilityDicItem;
import ctrip.foundation.util.StringUtil;

/**
 * The room's facilities under their category titles. Folded, only the first facility line shows;
 * the fold switch unfolds and folds it and tells the listener.
 */
public class RoomFacilityInfoView extends RoomSectionRenderer {

    public interface FacilityExpandListener {
        void onExpandChanged(boolean expand);
    }

    private final List<HotelFacilityDicItem> facilityList;
    private final List<String> facilityCategoryList;
    private final boolean useNewStyle;
    private boolean expand;
    private FacilityExpandListener facilityExpandListener;
    private LinearLayout linesLayout;
    private TextView switchView;
    private int firstLineIndex;

    public RoomFacilityInfoView(Context context, ViewGroup container, List<HotelFacilityDicItem> facilityList,
                                List<String> facilityCategoryList, boolean expand, boolean useNewStyle) {
        super(context, container);
        this.facilityList = facilityList;
        this.facilityCategoryList = facilityCategoryList;
        this.expand = expand;
        this.useNewStyle = useNewStyle;
    }

    public void setFacilityExpandListener(FacilityExpandListener listener) {
        facilityExpandListener = listener;
    }

    @Override
    protected void onRender() {
        if (facilityList == null || facilityList.isEmpty()) {
            return;
        }
        addTitle("设施");
        linesLayout = new LinearLayout(context);
        linesLayout.setOrientation(LinearLayout.VERTICAL);
        container.addView(linesLayout);
        if (facilityCategoryList != null) {
            for (String category : facilityCategoryList) {
                if (!StringUtil.emptyOrNull(category)) {
                    linesLayout.addView(newText(category, 13, Color.parseColor("#999999")));
                }
            }
        }
        firstLineIndex = linesLayout.getChildCount();
        for (HotelFacilityDicItem item : facilityList) {
            if (item != null && !StringUtil.emptyOrNull(item.itemKeys)) {
                linesLayout.addView(newText(item.itemKeys, 13, Color.parseColor("#333333")));
            }
        }
        if (useNewStyle && linesLayout.getChildCount() > 1) {
            switchView = newText("", 13, Color.parseColor("#0086f6"));
            switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setExpand(!expand);
                    if (facilityExpandListener != null) {
                        facilityExpandListener.onExpandChanged(expand);
                    }
                }
            });
            container.addView(switchView);
        }
        setExpand(expand || !useNewStyle);
    }

    private void setExpand(boolean expand) {
        this.expand = expand;
        for (int i = 0; i < linesLayout.getChildCount(); i++) {
            linesLayout.getChildAt(i).setVisibility(expand || i == firstLineIndex ? View.VISIBLE : View.GONE);
        }
        if (switchView != null) {
            switchView.setText(expand ? "收起" : "展开");
        }
    }
}

/*
 * Rebuilds the container's children on each setPromotionPriceData call from the settings held in
 * its fields, so the setters must run before it. Labels are measured one by one and added while
 * their summed width fits. An arrow label then goes last, after trailing labels are dropped until
 * it fits too. The container is hidden when nothing was added.
 */
package ctrip.android.hotel.view.common.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ctrip.android.hotel.viewmodel.HotelPromotionPrice5TagModel;

/**
 * Fills a container with one text label per promotion tag ("price 5" style), as many as fit in
 * the maximum width (0: no limit); greyed for a full room. A click on the container goes to the
 * listener, with the container's tag set to this view's tag.
 */
public class HotelPromotionPrice5View {
    private static final String COLOR_NORMAL = "#FF6F00";
    private static final String COLOR_FULL = "#BBBBBB";

    private int maxWidth;
    private Object tag;
    private View.OnClickListener onClickListener;
    private boolean showArrowIndicator = true;

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void setShowArrowIndicator(boolean show) {
        this.showArrowIndicator = show;
    }

    public void setPromotionPriceData(View container, List<HotelPromotionPrice5TagModel> tags, boolean isFullRoom, boolean isOversea) {
        // A container that cannot hold children is left untouched: no visibility, tag or listener
        // is set on it.
        if (!(container instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) container;
        group.removeAllViews();
        if (tags == null || tags.isEmpty()) {
            group.setVisibility(View.GONE);
            return;
        }
        int color = Color.parseColor(isFullRoom ? COLOR_FULL : COLOR_NORMAL);
        int used = 0;
        for (HotelPromotionPrice5TagModel model : tags) {
            if (model == null) {
                continue;
            }
            // The tag text wins and the substitute is used only when it is empty; a tag with
            // neither is skipped without using any width.
            String text = TextUtils.isEmpty(model.getTagText()) ? model.getSubstituteText() : model.getTagText();
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            TextView label = new TextView(group.getContext());
            label.setText(text);
            label.setTextColor(color);
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            label.setSingleLine(true);
            // Measuring with an unspecified spec gives each label its natural single-line width
            // before it is attached.
            label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // The loop stops at the first label that does not fit, so later, shorter labels are
            // not tried. With maxWidth 100 and widths 40, 40 and 30, the first two are added (used
            // 80) and the third would make 110.
            if (maxWidth > 0 && used + label.getMeasuredWidth() > maxWidth) {
                break;
            }
            used += label.getMeasuredWidth();
            group.addView(label);
        }
        if (showArrowIndicator && group.getChildCount() > 0) {
            TextView arrow = new TextView(group.getContext());
            arrow.setText(">");
            arrow.setTextColor(color);
            arrow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            arrow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Removes trailing labels until the arrow fits. With used 80 and an arrow 25 wide, 105
            // exceeds 100, so the last label goes, used drops to 40 and the arrow is added.
            while (maxWidth > 0 && group.getChildCount() > 0 && used + arrow.getMeasuredWidth() > maxWidth) {
                used -= group.getChildAt(group.getChildCount() - 1).getMeasuredWidth();
                group.removeViewAt(group.getChildCount() - 1);
            }
            if (group.getChildCount() > 0) {
                group.addView(arrow);
            }
        }
        group.setVisibility(group.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        group.setTag(tag);
        group.setOnClickListener(onClickListener);
    }
}

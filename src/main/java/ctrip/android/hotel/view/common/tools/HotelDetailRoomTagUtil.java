package ctrip.android.hotel.view.common.tools;

import static ctrip.android.hotel.framework.extension.color.HotelColorCompat.parseColor;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;

import ctrip.android.hotel.framework.model.HotelTagBasicViewModel;
import ctrip.android.hotel.framework.model.HotelTagStyleViewModel;
import ctrip.android.hotel.framework.model.HotelTagViewModel;

/** Styles and draws the tags of a room row. */
public class HotelDetailRoomTagUtil {
    /** Text and frame colour of the tags of a room that cannot be booked. */
    public static final String FULL_ROOM_COLOR = "#BBBBBB";
    /** Position of the pay and cancellation tags, drawn as labels of their own. */
    public static final int POSITION_PAY_TAGS = 102;
    /** Position of the sale labels, drawn in the label row. */
    public static final int POSITION_SALE_LABELS = 105;

    /**
     * The basic tags of a room row: the room's tags that are neither pay/cancellation tags nor
     * sale labels (those have rows of their own), in the room's order. The filter and tax
     * switches of the row do not change which tags these are.
     */
    public static ArrayList<HotelTagViewModel> buildSaleTags(HotelRoomInfoWrapper room, boolean hasPendingSelection, boolean enableTaxSwitch) {
        ArrayList<HotelTagViewModel> tags = new ArrayList<>();
        if (room == null) {
            return tags;
        }
        for (HotelTagViewModel tag : room.getTags()) {
            if (tag != null && tag.tagPosition != POSITION_PAY_TAGS && tag.tagPosition != POSITION_SALE_LABELS) {
                tags.add(tag);
            }
        }
        return tags;
    }

    /**
     * Greys the tags of a full room in place (text and frame in {@link #FULL_ROOM_COLOR}, no
     * background); with {@code keepColors} the tags keep their own colours.
     */
    public static void filterTagStyle(boolean isFull, List<HotelTagViewModel> tags, boolean keepColors) {
        if (!isFull || keepColors || tags == null) {
            return;
        }
        for (HotelTagViewModel tag : tags) {
            if (tag == null || tag.styleViewModel == null) {
                continue;
            }
            HotelTagStyleViewModel style = tag.styleViewModel;
            if (!TextUtils.isEmpty(style.tagFrameColor)) {
                style.tagFrameColor = FULL_ROOM_COLOR;
            }
            if (style.mainTagViewModel != null) {
                style.mainTagViewModel.tagFontColor = FULL_ROOM_COLOR;
                style.mainTagViewModel.tagBackgroundColor = "";
            }
        }
    }

    /**
     * Adds one framed text view per titled tag to {@code container}, on {@code bgColor}, greyed
     * when the room is full; the container shows only when at least one tag was added.
     */
    public static void showRoomTags(ViewGroup container, List<HotelTagViewModel> tags, int bgColor, boolean isFull) {
        if (container == null) {
            return;
        }
        float density = container.getResources().getDisplayMetrics().density;
        int added = 0;
        if (tags != null) {
            for (HotelTagViewModel tag : tags) {
                if (tag == null || tag.styleViewModel == null || tag.styleViewModel.mainTagViewModel == null) {
                    continue;
                }
                HotelTagBasicViewModel main = tag.styleViewModel.mainTagViewModel;
                if (TextUtils.isEmpty(main.tagTitle)) {
                    continue;
                }
                TextView view = new TextView(container.getContext());
                view.setText(main.tagTitle);
                view.setSingleLine(true);
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, main.tagFontSize > 0 ? main.tagFontSize : 10);
                view.setTextColor(parseColor(isFull ? FULL_ROOM_COLOR : main.tagFontColor, Color.parseColor("#666666")));
                int padH = Math.round(4 * density);
                view.setPadding(padH, Math.round(density), padH, Math.round(density));
                GradientDrawable background = new GradientDrawable();
                background.setColor(bgColor);
                background.setCornerRadius(tag.styleViewModel.tagCornerRadius * density);
                if (!TextUtils.isEmpty(tag.styleViewModel.tagFrameColor)) {
                    background.setStroke(Math.max(1, Math.round(tag.styleViewModel.tagFrameWidth * density)),
                            parseColor(isFull ? FULL_ROOM_COLOR : tag.styleViewModel.tagFrameColor, Color.TRANSPARENT));
                }
                view.setBackground(background);
                container.addView(view);
                added++;
            }
        }
        container.setVisibility(added > 0 ? View.VISIBLE : View.GONE);
    }
}

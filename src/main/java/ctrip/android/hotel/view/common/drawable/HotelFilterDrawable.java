/*
 * Builds a two-state rounded background in code: pale blue with a thin blue border when selected,
 * flat light grey otherwise; sizes are in dp, with density 1 when no context is given.
 */
package ctrip.android.hotel.view.common.drawable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Background of a filter button: a light grey rounded box, blue-tinted with a blue border
 * while the button is selected.
 */
public class HotelFilterDrawable extends StateListDrawable {

    public HotelFilterDrawable(Context context) {
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        float radius = 4 * density;
        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(radius);
        selected.setColor(Color.parseColor("#f0f7ff"));
        // Half a dp but at least one pixel: density 3 gives round(1.5) = 2.
        selected.setStroke(Math.max(1, Math.round(0.5f * density)), Color.parseColor("#0086f6"));
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(radius);
        normal.setColor(Color.parseColor("#f4f4f4"));
        // Added first because the empty state set below matches every state and would otherwise
        // win.
        addState(new int[]{android.R.attr.state_selected}, selected);
        addState(new int[]{}, normal);
    }
}

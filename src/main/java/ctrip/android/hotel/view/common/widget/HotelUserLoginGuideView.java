/*
 * Builds the row entirely in code: a prompt label and a button label at the end, both 13sp and
 * vertically centred. The view sets no click listener of its own.
 */
package ctrip.android.hotel.view.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The login guide row: a prompt to sign in and a "login" button label. Taps are handled by the
 * container that holds it.
 */
public class HotelUserLoginGuideView extends LinearLayout {
    public HotelUserLoginGuideView(Context context) {
        this(context, null);
    }

    public HotelUserLoginGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sides get 12dp and top and bottom half of that. At density 3 this gives 36 px and 18 px.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setText("登录后查看更多优惠");
        // A width of 0 with weight 1 gives the prompt only the room the button leaves. The button
        // is measured at its full wrapped size first, so it is not squeezed.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView buttonView = new TextView(context);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        buttonView.setTextColor(Color.parseColor("#0086f6"));
        buttonView.setText("登录");
        addView(buttonView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}

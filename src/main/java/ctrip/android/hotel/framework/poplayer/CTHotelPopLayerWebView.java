package ctrip.android.hotel.framework.poplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view of a pop layer laid over a hotel page; it stays see-through until its page draws. */
public class CTHotelPopLayerWebView extends WebView {

    public CTHotelPopLayerWebView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public CTHotelPopLayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }
}

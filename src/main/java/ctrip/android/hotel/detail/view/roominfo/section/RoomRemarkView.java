package ctrip.android.hotel.detail.view.roominfo.section;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

/** A block of remark text in the given colour. */
public class RoomRemarkView extends RoomSectionRenderer {

    private final String text;
    private final int color;

    public RoomRemarkView(Context context, ViewGroup container, String text, int color) {
        super(context, container);
        this.text = text;
        this.color = color;
    }

    @Override
    protected void onRender() {
        if (StringUtil.emptyOrNull(text)) {
            return;
        }
        TextView view = newText(text, 13, color);
        view.setPadding(0, DeviceUtil.getPixelFromDip(8), 0, DeviceUtil.getPixelFromDip(8));
        container.addView(view);
    }
}

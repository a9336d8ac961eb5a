package ctrip.android.hotel.detail.view.roominfo.section;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import ctrip.android.hotel.detail.view.roominfo.RoomInfoModel;

/** The price description block of the legacy dialog; no view when there are no lines. */
public class RoomDescriptionView extends RoomSectionRenderer {

    private final RoomInfoModel.InfoSection priceInfo;
    private View view;

    private RoomDescriptionView(Context context, LinearLayout layout, RoomInfoModel.InfoSection priceInfo) {
        super(context, layout);
        this.priceInfo = priceInfo;
    }

    public static RoomDescriptionView create(Context context, RoomInfoModel.InfoSection priceInfo) {
        LinearLayout layout = context == null ? null : new LinearLayout(context);
        if (layout != null) {
            layout.setOrientation(LinearLayout.VERTICAL);
        }
        RoomDescriptionView descriptionView = new RoomDescriptionView(context, layout, priceInfo);
        descriptionView.render();
        return descriptionView;
    }

    @Override
    protected void onRender() {
        if (priceInfo == null || priceInfo.items.isEmpty()) {
            return;
        }
        addTitle(priceInfo.title);
        addRows(priceInfo.items, Integer.MAX_VALUE);
        view = container;
    }

    public View getView() {
        return view;
    }
}

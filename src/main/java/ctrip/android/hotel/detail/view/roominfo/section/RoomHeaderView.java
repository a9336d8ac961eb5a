package ctrip.android.hotel.detail.view.roominfo.section;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ctrip.android.hotel.detail.view.roominfo.RoomInfoModel;
import ctrip.android.hotel.view.common.view.HotelScrollView;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.foundation.util.DeviceUtil;

/** The room picture at the top of the dialog; it moves at half speed while the page scrolls. */
public class RoomHeaderView {

    private final FrameLayout view;
    private final ImageView imageView;

    private RoomHeaderView(Context context, RoomInfoModel roomInfo) {
        view = new FrameLayout(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.getPixelFromDip(210)));
        if (roomInfo != null && !roomInfo.imageUrls.isEmpty()) {
            CtripImageLoader.getInstance().displayImage(roomInfo.imageUrls.get(0), imageView);
        }
    }

    public static RoomHeaderView create(Context context, RoomInfoModel roomInfo) {
        return new RoomHeaderView(context, roomInfo);
    }

    public void attachScrollView(HotelScrollView scrollView) {
        if (scrollView == null) {
            return;
        }
        scrollView.addOnScrollListener(new HotelScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged(HotelScrollView scrollView, int newX, int newY, int oldX, int oldY) {
                imageView.setTranslationY(Math.max(0, newY) / 2f);
            }
        });
    }

    public View getView() {
        return view;
    }
}

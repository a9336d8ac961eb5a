package ctrip.android.hotel.detail.view.businessModule.stairmodule.content;

import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;

/**
 * Content cards of the upstairs page.
 */
public final class HotelStairContent {

    private HotelStairContent() {
    }

    /** A card the stairs content list binds: width first, then the page data. */
    public interface BindableItem {
        void bindData(HotelDetailWrapper wrapper);

        void setImageLoopState(boolean paused);

        boolean isRecommendPage();

        void setItemWidth(int itemWidth);
    }
}

package ctrip.android.hotel.detail.view.businessModule.moduleCommands;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.detail.view.businessModule.header.CommentExposureModule;

/**
 * Where the page hands its comment answers (8: the comment groups, 4: a refresh, 12: the album): it
 * passes them on to the comment section that shows them, CommentExposureModule, which shows the
 * comments once both the comments and a refresh have come.
 */
public class CommentListModule extends HotelDetailModule {

    @Override
    public void onResponse(int requestType, String url, ResponseModel model, boolean success) {
        HotelDetailModule section = pageContext == null || pageContext.moduleManager == null ? null
                : getModule(pageContext.moduleManager.moduleMap, CommentExposureModule.class.getName());
        if (section != null) {
            section.onDataResponse(requestType, url, model, success);
        }
    }
}

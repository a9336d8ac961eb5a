package ctrip.android.hotel.detail.view.businessModule;

import ctrip.android.basebusiness.sotp.models.ResponseModel;

/**
 * Where the page hands its question answers: the hotel service section, which shows the hotel's
 * reply rate and reply time from them, shows once they have come, and so does the questions
 * section, HotelQuestionModule, which lists the questions.
 */
public class QAModule extends HotelDetailModule {

    @Override
    public void refreshAdapter() {
        HotelDetailModule section = pageContext == null || pageContext.moduleManager == null ? null
                : getModule(pageContext.moduleManager.moduleMap, HotelServiceModule.class.getName());
        if (section instanceof HotelServiceModule) {
            ((HotelServiceModule) section).updateHeaderVisibility();
            section.refreshAdapter();
        }
        HotelDetailModule questions = pageContext == null || pageContext.moduleManager == null ? null
                : getModule(pageContext.moduleManager.moduleMap, HotelQuestionModule.class.getName());
        if (questions != null) {
            questions.onDataResponse(4, "", new ResponseModel(), true);
        }
    }
}

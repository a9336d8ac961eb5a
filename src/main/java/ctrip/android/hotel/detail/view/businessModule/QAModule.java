package ctrip.android.hotel.detail.view.businessModule;

/**
 * Where the page hands its question answers: the hotel service section, which shows the hotel's
 * reply rate and reply time from them, shows once they have come.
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
    }
}

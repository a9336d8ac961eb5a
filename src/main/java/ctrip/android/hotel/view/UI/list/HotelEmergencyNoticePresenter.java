package ctrip.android.hotel.view.UI.list;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import ctrip.android.hotel.contract.HotelEmergencyNoticeRequest;
import ctrip.android.hotel.contract.HotelEmergencyNoticeResponse;
import ctrip.android.hotel.framework.service.HotelServiceUICallBack;
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils;

/**
 * The emergency notice bar of a hotel page (e.g. a city's travel warning). It is found in the
 * root view by its container id and text id (a bar without a text view of that id shows the text
 * itself), and stays hidden until the hotel service answers a notice for the city.
 */
public class HotelEmergencyNoticePresenter {
    private final Activity activity;
    private final View container;
    private final TextView noticeText;
    private String requestKey = "";

    public HotelEmergencyNoticePresenter(Activity activity, View rootView, int containerId, int textId, boolean isDetail) {
        this.activity = activity;
        this.container = rootView == null ? null : rootView.findViewById(containerId);
        View text = rootView == null ? null : rootView.findViewById(textId);
        this.noticeText = text instanceof TextView ? (TextView) text : container instanceof TextView ? (TextView) container : null;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /** Asks the hotel service for the notice of the city (domestic or oversea); the bar hides until its answer shows one. */
    public void sendEmergencyNoticeRequest(boolean isOversea, int cityId, int provinceId, int districtId, int countryId) {
        requestKey = (isOversea ? "oversea" : "inland") + "_" + countryId + "_" + provinceId + "_" + cityId + "_" + districtId;
        final String key = requestKey;
        showNotice(null);
        HotelEmergencyNoticeRequest request = new HotelEmergencyNoticeRequest();
        request.isOversea = isOversea;
        request.cityID = cityId;
        request.provinceID = provinceId;
        request.districtID = districtId;
        request.countryID = countryId;
        HotelClientCommunicationUtils.requestSOTPRequest(request, new HotelServiceUICallBack() {
            @Override
            public void onUISuccess(Object object, String msg) {
                if (!key.equals(requestKey)) {
                    return;
                }
                showNotice(((HotelEmergencyNoticeResponse) object).noticeContent);
            }
        });
    }

    public String getRequestKey() {
        return requestKey;
    }

    /** Shows the notice text, or hides the bar when the text is empty. */
    public void showNotice(String notice) {
        if (container == null || activity == null || activity.isFinishing()) {
            return;
        }
        boolean show = notice != null && !notice.isEmpty();
        if (show && noticeText != null) {
            noticeText.setText(notice);
        }
        container.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}

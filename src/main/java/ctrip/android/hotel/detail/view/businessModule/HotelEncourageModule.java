/*
 * Adds a header-only section to the hotel detail page that shows a loading message while
 * user-encouragement content is pending. On page bind, and only when the module is available, it
 * registers a header creator on an adapter with no rows of its own. The creator reuses one cached
 * header view and computes the loading text once from page, load state, country and city. It then
 * restyles the view for flagship-store hotels.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.R;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.UI.detail.HotelUserEncourageUtil;
import ctrip.android.hotel.view.UI.detail.HotelUserEncourageUtil.HotelUserEncourageCountry;
import ctrip.android.hotel.view.UI.detail.HotelUserEncourageUtil.HotelUserEncourageLoad;
import ctrip.android.hotel.view.UI.detail.HotelUserEncourageUtil.HotelUserEncouragePage;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户激励占位Module，Header 中显示 loading 文案
 */
public class HotelEncourageModule extends HotelDetailModule {
    /**
     * Guards the one-time text lookup: after the first header build, the stored loadingText is
     * reused, so later rebuilds do not query again even if the wrapper has changed.
     */
    private boolean firstLoad = true;
    private String loadingText = "";
    /**
     * Keyed only by the class simple name, so it holds at most one view, and every header creation
     * returns that same View.
     */
    private Map<String, View> headerViewCache = new HashMap<>();

    @Override
    protected void onPageBound() {
        // When unavailable, adapterInfo is left unset and no header creator is registered.
        if (!isAvailable()) {
            return;
        }

        AdapterInfo.HeaderCreator headerCreator = new AdapterInfo.HeaderCreator("") {
            @Override
            public View onCreateHeaderView() {
                View view = headerViewCache.get(HotelEncourageModule.class.getSimpleName());
                if (null == view) {
                    view = View.inflate(getActivity2(), R.layout.view_hotel_detail_user_encourage, null);
                    headerViewCache.put(HotelEncourageModule.class.getSimpleName(), view);
                }
                HotelDetailWrapper detailWrapper = getDetailWrapper();
                TextView loadingToastTV = (TextView) view.findViewById(R.id.tv_loading_toast);
                if (firstLoad) {
                    HotelUserEncouragePage page = HotelUserEncouragePage.Detail;
                    HotelUserEncourageLoad load = HotelUserEncourageLoad.Loading;
                    HotelUserEncourageCountry country = HotelUserEncourageCountry.Domestic;
                    // Domestic is the default; a null wrapper also gives Domestic, with city id 0
                    // passed to the lookup.
                    if (detailWrapper != null && detailWrapper.isOverseaHotel()) {
                        country = HotelUserEncourageCountry.Oversea;
                    }
                    loadingText = HotelUserEncourageUtil.getLoadingText(page.getValue(), load.getValue(), country.getValue(), detailWrapper != null ? detailWrapper.getHotelCityId() : 0);
                    firstLoad = false;
                }
                // An empty lookup result leaves the text that the layout or an earlier call
                // already put there.
                if (null != loadingToastTV && !TextUtils.isEmpty(loadingText)) {
                    loadingToastTV.setText(loadingText);
                }
                if (detailWrapper != null && detailWrapper.isFlagShipStoreHotel()) {
                    LinearLayout encourageLayout = (LinearLayout) view.findViewById(R.id.layout_loading);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) encourageLayout.getLayoutParams();
                    // Falls back to full width and 55dp height when the inflated layout has no
                    // params yet.
                    if (params == null) {
                        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfoUtil.getPixelFromDip(55f));
                    }
                    // Runs on every header build; because the view is cached, this just sets the
                    // same 8dp margins and 7dp padding again.
                    params.leftMargin = DeviceUtil.getPixelFromDip(8f);
                    params.rightMargin = DeviceUtil.getPixelFromDip(8f);
                    encourageLayout.setPadding(DeviceInfoUtil.getPixelFromDip(7f), 0, DeviceInfoUtil.getPixelFromDip(7f), 0);
                    encourageLayout.setLayoutParams(params);
                    view.setBackgroundColor(getActivity2().getResources().getColor(R.color.flagship_orange_new));
                }
                view.setTag("header");
                return view;
            }

            @Override
            public View onCreatePinnedHeaderView() {
                return null;
            }
        };
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), headerCreator, false);

    }

    @Override
    public void onResponse(int uniqueId, String tag, ResponseModel responseModel, boolean success) {
        // 此模块不处理响应
    }
}

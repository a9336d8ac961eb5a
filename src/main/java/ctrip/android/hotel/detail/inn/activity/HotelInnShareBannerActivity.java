/*
 * Hosts the inn share banner fragment and passes it the bundle given to onCreate.
 */
package ctrip.android.hotel.detail.inn.activity;

import android.os.Bundle;

import ctrip.android.activity.CtripBaseActivityV2;
import ctrip.android.fragment.helper.CtripFragmentExchangeController;
import ctrip.android.hotel.detail.inn.fragment.HotelInnShareBannerFragment;

public class HotelInnShareBannerActivity extends CtripBaseActivityV2 {

    private HotelInnShareBannerFragment bannerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化banner Fragment
        initBannerFragment(savedInstanceState);
    }

    /** 初始化banner Fragment */
    protected void initBannerFragment(Bundle bundle) {
        // savedInstanceState becomes the fragment's arguments; on a first start it is null, so no
        // arguments are set.
        bannerFragment = new HotelInnShareBannerFragment(bundle);
        CtripFragmentExchangeController.initFragment(getSupportFragmentManager(),
                bannerFragment, HotelInnShareBannerFragment.TAG);
    }
}

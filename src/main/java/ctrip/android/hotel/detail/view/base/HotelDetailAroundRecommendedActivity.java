/*
 * Shows a standalone list of recommended hotels. onCreate reads a HotListPageRequestModel from the
 * launching intent, fills the shared detailWrapper with dates, city and hotel type, adds
 * HotelDetailAroundRecommendedFragment, and then sends a hotel list search. Replies come back
 * through ResponseHandler. A what of 1 stores the search result, refreshes the fragment and sends
 * a second, incentive request. Its what 2 reply is passed into the same wrapper and triggers
 * another refresh, while a what of -1 shows a retry tip. Each method first asks ASMUtils for an
 * interface under its key; when one is returned, the call goes there and the body is skipped.
 */
package ctrip.android.hotel.detail.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.contract.HotelListIncentiveRequest;
import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.HotelListSearchV2Request;
import ctrip.android.hotel.contract.HotelListSearchV2Response;
import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.BaseActivity;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils;
import ctrip.android.hotel.viewmodel.HotListPageRequestModel;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;

import java.io.Serializable;

public class HotelDetailAroundRecommendedActivity extends BaseActivity {
    /**
     * The tag is used both to add the fragment and to find one already present, and
     * showAroundFragment refuses to add a second.
     */
    private static final String FRAGMENT_TAG = HotelDetailAroundRecommendedFragment.class.getSimpleName();

    /**
     * Handed to the fragment through instance(), so the fragment reads every response stored here;
     * it holds the page request built in prepareDetailRequest.
     */
    public final HotelDetailWrapper detailWrapper = new HotelDetailWrapper();

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the activity, and replies are handled there.
     */
    private final ResponseHandler responseHandler = new ResponseHandler();
    /**
     * Null until showAroundFragment succeeds; each method that touches the UI checks it first.
     */
    private HotelDetailAroundRecommendedFragment aroundFragment;

    /**
     * Null when the intent extra is missing or of another type, which makes onCreate finish the
     * activity.
     */
    private HotListPageRequestModel pageRequestModel;

    private class ResponseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("d84ef78ab46e24ccaeceb46192718e2b", 1) != null) {
                ASMUtils.getInterface("d84ef78ab46e24ccaeceb46192718e2b", 1).accessFunc(1, new Object[]{msg}, this);
                return;
            }
            if (msg == null) {
                return;
            }
            // Any other what value is ignored.
            switch (msg.what) {
                case 1: {
                    if (aroundFragment != null) {
                        aroundFragment.setIsDataLoading(false);
                    }
                    // These three steps run even when obj is not a HotelListSearchV2Response; then
                    // nothing is stored, but the error tip and loading layout are still cleared.
                    handleSearchResponse(msg.obj);
                    hideErrorTip();
                    setLoadingStatus(false);
                    break;
                }
                case 2: {
                    // Only refreshes data; the loading state was already cleared by the search
                    // reply.
                    handleIncentiveResponse(msg.obj);
                    break;
                }
                case -1: {
                    // The loading layout is left as it is; the tip's click handler restarts
                    // requestHotelList.
                    showRetryTip();
                    break;
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 1) != null) {
            ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        loadIntentParams();
        // A recreated activity (non-null savedInstanceState) is closed rather than restored, as is
        // one with a missing or invalid request model.
        if (savedInstanceState != null || pageRequestModel == null || pageRequestModel.isInvalid()) {
            finish();
            return;
        }
        // Order matters: the wrapper needs its page request before the fragment arguments read
        // isOverseaHotel and before setCurrentPageData reads getPageRequest().
        if (!prepareDetailRequest()) {
            finish();
            return;
        }
        if (!showAroundFragment()) {
            finish();
            return;
        }
        setCurrentPageData();
        requestHotelList();
    }

    private void loadIntentParams() {
        if (ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 2) != null) {
            ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 2).accessFunc(2, new Object[0], this);
            return;
        }
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The key must match the one the launching code uses; any other value type leaves
        // pageRequestModel null.
        Serializable object = intent.getSerializableExtra("Input_Parameter");
        if (!(object instanceof HotListPageRequestModel)) {
            return;
        }
        HotListPageRequestModel requestModel = (HotListPageRequestModel) object;
        pageRequestModel = requestModel;
    }

    private boolean showAroundFragment() {
        if (ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 3) != null) {
            return (boolean) ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 3).accessFunc(3, new Object[0], this);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return false;
        }
        // An existing fragment with this tag makes the method return false, so onCreate finishes
        // instead of adding a duplicate.
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null) {
            return false;
        }
        aroundFragment = HotelDetailAroundRecommendedFragment.instance(detailWrapper);
        // The service info only carries the title and list type into the bundle and is not kept.
        DetailTagExtendServiceBasicInfo serviceBasicInfo = new DetailTagExtendServiceBasicInfo();
        serviceBasicInfo.serviceDisplayName = "人气排行榜";
        serviceBasicInfo.serviceMap = 4;
        Bundle bundle = new Bundle();
        bundle.putString("around_list_title", serviceBasicInfo.serviceDisplayName);
        bundle.putInt("around_list_type", serviceBasicInfo.serviceMap);
        // Depends on the hotel type set in prepareDetailRequest.
        bundle.putBoolean("around_hotel_is_overseas", detailWrapper.isOverseaHotel());
        bundle.putString("KEY_ARROUNDLIST_HEADER_TITLE", pageRequestModel.mainTitle);
        bundle.putString("KEY_ARROUNDLIST_HEADER_SUMMARY", pageRequestModel.subTitle);
        bundle.putString("KEY_ARROUNDLIST_HEADER_BG", pageRequestModel.imageUrl);
        aroundFragment.setArguments(bundle);
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.add(android.R.id.content, aroundFragment, FRAGMENT_TAG);
        // The commit still goes through after state has been saved; the transaction is scheduled,
        // not run at once.
        trans.commitAllowingStateLoss();
        return true;
    }

    private void requestHotelList() {
        if (ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 4) != null) {
            ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 4).accessFunc(4, new Object[0], this);
            return;
        }
        if (pageRequestModel == null || aroundFragment == null) {
            return;
        }
        // The wrapper builds this request from the page request stored in prepareDetailRequest.
        HotelListSearchV2Request request = detailWrapper.getHotelBrightSpotListRequest();
        // The ids are joined with commas, for example 12 and 34 become "12,34".
        request.topHotels = android.text.TextUtils.join(",", pageRequestModel.hotelIds);
        // Only a positive serviceFlag switches the service code and sends the selected filters
        // with the search; handleSearchResponse adds the same filters to the incentive request
        // whatever the flag.
        if (pageRequestModel.serviceFlag > 0) {
            request.setRealServiceCode("17101101");
            if (pageRequestModel.selectNodes != null) {
                for (FilterNode node : pageRequestModel.selectNodes) {
                    HotelCommonFilterData data = node.getHotelCommonFilterData();
                    // Nodes without filter data are skipped.
                    if (data != null) {
                        request.queryFilter.add(data);
                    }
                }
            }
        }
        // A page opened from the favourites list gets an A/B result "B", with the key picked by
        // isOverseas; it is dropped when abtResults is null.
        if (pageRequestModel.isFromFavouriteList) {
            ABExperiment ab = new ABExperiment();
            ab.abNO = pageRequestModel.isOverseas ? "180829_hoi_scbd" : "180829_hod_scbd";
            ab.abResult = "B";
            if (request.abtResults != null) {
                request.abtResults.add(ab);
            }
        }
        String traceId = "";
        // The reply arrives as what 1. Retries and date changes reuse this method, so each call
        // sends a new request.
        HotelClientCommunicationUtils.requestSOTPRequest(request, responseHandler.obtainMessage(1), traceId, this);
        // Both loading flags are set after sending and are cleared in the what 1 branch.
        aroundFragment.setIsDataLoading(true);
        setLoadingStatus(true);
    }

    private void handleSearchResponse(Object aHotelListSearchV2Response) {
        if (ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 5) != null) {
            ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 5).accessFunc(5, new Object[]{aHotelListSearchV2Response}, this);
            return;
        }
        if (!(aHotelListSearchV2Response instanceof HotelListSearchV2Response)) {
            return;
        }
        if (aroundFragment == null) {
            return;
        }
        HotelListSearchV2Response response = (HotelListSearchV2Response) aHotelListSearchV2Response;
        // Stored before refreshPage so the fragment reads the new list.
        detailWrapper.setHotelBrightShotListResponse(response);
        aroundFragment.refreshPage();
        // These values are passed to the wrapper, which builds the follow-up request from them.
        DetailTagExtendServiceBasicInfo serviceBasicInfo = new DetailTagExtendServiceBasicInfo();
        serviceBasicInfo.serviceType = 2;
        serviceBasicInfo.serviceMap = 4;
        HotelListIncentiveRequest incentiveListRequest = detailWrapper.getAroundHotelListAdditionRequest(serviceBasicInfo);
        if (pageRequestModel != null && pageRequestModel.selectNodes != null) {
            for (FilterNode node : pageRequestModel.selectNodes) {
                HotelCommonFilterData data = node.getHotelCommonFilterData();
                if (data != null) {
                    incentiveListRequest.queryFilters.add(data);
                }
            }
        }
        String traceId = "";
        // The incentive request is sent only after a search reply of the right type arrives while
        // the fragment exists.
        HotelClientCommunicationUtils.requestSOTPRequest(incentiveListRequest, responseHandler.obtainMessage(2), traceId, this);
    }

    private void handleIncentiveResponse(Object aIncentiveResponse) {
        if (ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 6) != null) {
            ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 6).accessFunc(6, new Object[]{aIncentiveResponse}, this);
            return;
        }
        if (!(aIncentiveResponse instanceof HotelListIncentiveResponse)) {
            return;
        }
        if (aroundFragment == null) {
            return;
        }
        HotelListIncentiveResponse response = (HotelListIncentiveResponse) aIncentiveResponse;
        // Passed to the wrapper next to the stored search result, and then the fragment redraws.
        detailWrapper.refreshBrightSpotHotelsAdditionResponse(response);
        aroundFragment.refreshPage();
    }

    private void setLoadingStatus(boolean isLoading) {
        if (ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 7) != null) {
            ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 7).accessFunc(7, new Object[]{new Byte(isLoading ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (aroundFragment == null) {
            return;
        }
        aroundFragment.setLoadingLayoutStatus(isLoading);
    }

    private void showRetryTip() {
        if (ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 8) != null) {
            ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 8).accessFunc(8, new Object[0], this);
            return;
        }
        if (aroundFragment == null) {
            return;
        }
        // A tap starts a new search; the tip is hidden only when a search reply arrives.
        aroundFragment.showErrorTip(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("4543946957a9103889537f3174f22830", 1) != null) {
                    ASMUtils.getInterface("4543946957a9103889537f3174f22830", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                requestHotelList();
            }
        });
    }

    private void hideErrorTip() {
        if (ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 9) != null) {
            ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 9).accessFunc(9, new Object[0], this);
            return;
        }
        if (aroundFragment == null) {
            return;
        }
        aroundFragment.hideErrorTip();
    }

    // 补齐了detailWrapper必要的属性信息，例如入住离店
    private boolean prepareDetailRequest() {
        if (ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 10) != null) {
            return (boolean) ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 10).accessFunc(10, new Object[0], this);
        }
        // False only when there is no input model, which makes onCreate finish.
        if (pageRequestModel == null) {
            return false;
        }
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.checkInDate = pageRequestModel.checkInDate;
        request.checkOutDate = pageRequestModel.checkOutDate;
        request.hotelCityId = pageRequestModel.hotelCityId;
        // Overseas gives 2 and domestic gives 1; the room filter maps 1 to 1 and anything else to
        // 2, so both types agree.
        request.hotelDataType = pageRequestModel.isOverseas ? 2 : 1;
        request.quantity = 1;
        request.roomFilterRoot = new HotelRoomFilterRoot();
        request.roomFilterRoot.setHotelType(request.hotelDataType == 1 ? 1 : 2);
        if (pageRequestModel != null) {
            // onDestroy resets this flag to false.
            detailWrapper.isFromFavouriteList = pageRequestModel.isFromFavouriteList;
        }
        detailWrapper.setHotelDetailPageRequest(request);
        return true;
    }

    @Override
    protected void onDestroy() {
        if (ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 11) != null) {
            ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 11).accessFunc(11, new Object[0], this);
            return;
        }
        super.onDestroy();
        detailWrapper.isFromFavouriteList = false;
    }

    public void setCurrentPageData() {
        if (ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 12) != null) {
            ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 12).accessFunc(12, new Object[0], this);
            return;
        }
        // Points the inherited page cache at detailWrapper, then copies the city id and dates from
        // the wrapper's page request into it.
        mPageCacheBean = detailWrapper;
        if (mPageCacheBean == null) {
            return;
        }
        mPageCacheBean.setCityId(detailWrapper.getPageRequest().hotelCityId);
        mPageCacheBean.checkInDate = detailWrapper.getCheckInDate();
        mPageCacheBean.checkOutDate = detailWrapper.getCheckOutDate();
    }

    /**
     * Runs after a global date change: updateCheckDate gets the cached city id and overseas flag,
     * then a fresh search is built from detailWrapper.
     */
    public void sendServiceWhenGlobalDateChange() {
        if (ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 13) != null) {
            ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 13).accessFunc(13, new Object[0], this);
            return;
        }
        // Returns early if setCurrentPageData has not yet set the cache.
        if (mPageCacheBean == null || detailWrapper == null) {
            return;
        }
        updateCheckDate(mPageCacheBean.getCityId(), detailWrapper.isOverseaHotel());
        requestHotelList();
    }

    @Override
    public void addToken(String aToken) {
        if (ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 14) != null) {
            ASMUtils.getInterface("6d2bec26471ef1552d4f884b020d72be", 14).accessFunc(14, new Object[]{aToken}, this);
            return;
        }
        // Only forwards to the base class.
        super.addToken(aToken);
    }

}

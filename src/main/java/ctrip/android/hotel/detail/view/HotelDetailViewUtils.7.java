package ctrip.android.hotel.detail.view;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.SparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import com.alibaba.fastjson.JSONObject;
import ctrip.android.hotel.bus.HotelDetailBusProxy;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.RecommendRoomItem;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.HotelMultiNightBookingFragment;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.model.BookingState;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.view.RoomAdapterProvider;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.HotelGlobalDateCache;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelDetailViewUtils {
    private static String[] tagColors = {"#C0E7B2", "#C6DBFF", "#FFD2B8"};

    private static SparseArray<Integer> integerCache = new SparseArray<Integer>();

    public interface Callback2 {
        void onAction();
    }

    public static void applyTagStyle(Boolean isSpecial, HotelTagViewModel viewModel) {
        if (viewModel == null) {
            return;
        }
        // isSpecial is unboxed only when tagId matches. A null isSpecial then throws a
        // NullPointerException. Any other tagId, or isSpecial false, leaves the model unchanged.
        if (viewModel.tagId == 10390 && isSpecial) {
            viewModel.styleViewModel.mainTagViewModel.tagFontColor = "#ffffff";
            viewModel.styleViewModel.subTagViewModel.tagFontColor = "";
            viewModel.styleViewModel.tagFrameColor = "";
            viewModel.styleViewModel.mainTagViewModel.tagBackgroundColor = "#ffff7700";
            viewModel.styleViewModel.subTagViewModel.tagBackgroundColor = "";
        } else if (viewModel.tagId == 10012 && isSpecial) {
            viewModel.styleViewModel.mainTagViewModel.tagFontColor = "#ff5d79a0";
            viewModel.styleViewModel.subTagViewModel.tagFontColor = "";
            viewModel.styleViewModel.tagFrameColor = "#ffc1d2ea";
            viewModel.styleViewModel.mainTagViewModel.tagBackgroundColor = "#ffecf5ff";
            viewModel.styleViewModel.subTagViewModel.tagBackgroundColor = "";
        }
    }

    public static void addUnbookableSpan(SpannableStringBuilder searchSpan, HotelRoomInfoWrapper room) {
        if (!room.isGeneralBookable()) {
            // 906691083：不可订房型的文字样式资源
            searchSpan.setSpan(new TextAppearanceSpan(CtripBaseApplication.getInstance().getBaseContext(), 906691083), 0, searchSpan.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    public static boolean isNormalDisplayMode(HotelDetailWrapper detail) {
        if (isDefaultEnabled()){
            return false;
        }
        // When isDefaultEnabled() is true, this is always false. Otherwise, any non-flagship hotel
        // or any long-rent hotel counts as normal.
        return ! detail.isFlagShipStoreHotel() || detail.isLongRent();
    }

    public static boolean isNormalRequest(HotelDetailPageRequest pageRequest){
        if (isDefaultEnabled()) {
            return false;
        }
        // A request is non-normal only when all three hold: it came from a URL, it has a positive
        // flagShipStoreId, and its sourceTag is not hotel_long_short_rent.
        return !(pageRequest.isFromUrl
                && pageRequest.flagShipStoreId > 0
                && !"hotel_long_short_rent".equals(pageRequest.sourceTag));
    }

    public static int getHeaderOffset(HotelDetailWrapper detail) {
        // The base is 170dp. In normal display mode the computed offset is added, then the sum
        // becomes pixels. For example, 170 + 270 = 440dp.
        int top = 170;
        if (isNormalDisplayMode(detail)) {
            top += computeTopOffset();
        }
        return DeviceUtil.getPixelFromDip(top);
    }

    private static int alpha = 170;
    private static boolean enabled = false;

    /**
     * Caches the first result in alpha and sets enabled, so every later call returns that value
     * even if the remote config or the screen size changes while the process lives.
     */
    public static int computeTopOffset() {
        if (enabled) return alpha;
        // 177068：头部高宽比配置，bigRetio / smallRetio 格式为 "宽/高"
        String biConfig = HotelCacheableDB.instance().getRemarkSpecialOfferByID(177068);
        JSONObject json = JSONObject.parseObject(biConfig);
        // Height, width and the ratio below are in dp. For example, 2340x1080 px at density 3
        // gives 780x360 dp and a ratio of about 2.17, which takes the tall branch.
        int height = (int) (DeviceUtil.getScreenHeight() / DeviceUtil.getDesity(FoundationContextHolder.context));
        int width = (int) (DeviceUtil.getScreenWidth() / DeviceUtil.getDesity(FoundationContextHolder.context));
        float ratio = (float) height / (float) width;
        int statusBar = 0;
        // Only the part of the status bar above 20dp is added, converted to dp. For example, 96px
        // at density 3 minus 60px gives 36px, which is 12dp.
        if (DeviceUtil.getStatusBarHeight(FoundationContextHolder.context) > DeviceUtil.getPixelFromDip(20.0F)) {
            statusBar = (int) ((DeviceUtil.getStatusBarHeight(FoundationContextHolder.context) - DeviceUtil.getPixelFromDip(20.0F)) / DeviceUtil.getDesity(FoundationContextHolder.context));
        }
        int top;
        if (ratio >= 2) {
            top = statusBar + 250;
            if (json != null) {
                String bigRetio = json.getString("bigRetio");
                if (!StringUtil.emptyOrNull(bigRetio) && bigRetio.contains("/")) {
                    String[] retio = bigRetio.split("/");
                    if (retio.length == 2) {
                        Double out = 1.0D;
                        Double value = width * out;
                        try {
                            // The config is width/height, so the height is width * second / first,
                            // done in double arithmetic. For example, "4/3" at width 360 gives 360
                            // * 3 / 4 = 270, plus statusBar.
                            value = (value * Integer.valueOf(retio[1])) / Integer.valueOf(retio[0]);
                            top = value.intValue() + statusBar;
                            alpha = top;
                            enabled = true;
                            return top;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            top = statusBar + 210;
            if (json != null) {
                String smallRetio = json.getString("smallRetio");
                if (!StringUtil.emptyOrNull(smallRetio) && smallRetio.contains("/")) {
                    String[] retio = smallRetio.split("/");
                    if (retio.length == 2) {
                        Double out = 1.0D;
                        Double value = width * out;
                        try {
                            value = (value * Integer.valueOf(retio[1])) / Integer.valueOf(retio[0]);
                            top = value.intValue() + statusBar;
                            alpha = top;
                            enabled = true;
                            return top;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // This is reached when the config is missing, has no "/", does not split into exactly two
        // parts, or fails to parse.
        alpha = top;
        enabled = true;
        return top;
    }

    public static void removeTagById(List<HotelTagViewModel> removeTagViewModels, int tagId) {
        if (removeTagViewModels == null || removeTagViewModels.size() == 0) {
            return;
        }
        int tagIndex = -1;
        // There is no break, so the last matching index wins. Only one element is removed even if
        // several tags share the id.
        for (int index = 0, count = removeTagViewModels.size(); index < count; index++) {
            HotelTagViewModel tag = removeTagViewModels.get(index);
            // Null entries are skipped rather than failing the search.
            if (tag != null && tag.tagId == tagId) {
                tagIndex = index;
            }
        }
        if (tagIndex >= 0) {
            removeTagViewModels.remove(tagIndex);
        }
    }

    public static void openMultiNightRecommend(Fragment fragment,
                                               HotelDetailWrapper mHotelDetailWrapper,
                                               String checkInDate, String checkOutDate, String tupleCheckInDate
            , String tupleCheckOutDate, String multiNightTitle) {
        int hotelId = mHotelDetailWrapper.getHotelId();
        HotelDetailPageRequest pageRequest = mHotelDetailWrapper.duplicatePageRequest();
        pageRequest.isMultiNightRecommend = true;
        pageRequest.multiNightTitle = multiNightTitle;
        pageRequest.hotelId = hotelId;
        pageRequest.checkInDate = checkInDate;
        pageRequest.checkOutDate = checkOutDate;
        pageRequest.tupleCheckInDate = tupleCheckInDate;
        pageRequest.tupleCheckOutDate = tupleCheckOutDate;
        // Keeps the new page's price display in step with the current page: 2 when total room
        // price is shown, otherwise 0.
        if (mHotelDetailWrapper.isDisplayTotalRoomPrice()) {
            pageRequest.viewTotalPriceType = 2;
        } else {
            pageRequest.viewTotalPriceType = 0;
        }
        // The global check-in/check-out cache is updated only for non-long-rent hotels, and this
        // happens before the new page starts.
        if (!mHotelDetailWrapper.isLongRent()) {
            HotelGlobalDateCache.getInstance().update(mHotelDetailWrapper, "多晚推荐更多替换资源入离日期");
        }
        HotelDetailBusProxy.startHotelDetailActivity(null, fragment, pageRequest, -1);
    }

    public static void showMultiNightBooking(Fragment context, HotelDetailWrapper detail, List<RecommendRoomItem> multiNighVoList) {
        Map<String, String> traceData = new HashMap<>();
        traceData.put("action", "go order booking page");
        // The trace is logged before the null check, so it is recorded even when no page is shown.
        HotelActionLogUtil.logCode("multi_night_splitter_booking", traceData);

        if (context == null || context.getActivity() == null || detail == null || multiNighVoList == null) {
            return;
        }
        FragmentTransaction transaction = context.getActivity().getSupportFragmentManager().beginTransaction();
        HotelMultiNightBookingFragment fragment = new HotelMultiNightBookingFragment();
        BookingState state = new BookingState();
        state.nightCount = detail.getHotelId();
        state.roomCount = detail.getHotelStar();
        state.diffPrice = detail.getQuantity();
        state.guestCount = detail.getHotelCityId();
        state.message = "";
        state.loaded = detail.isOverseaHotel();
        // Both requests are built with the same arguments.
        state.firstRequest = detail.getHotelRoomListRequest(0, true);
        state.secondRequest = detail.getHotelRoomListRequest(0, true);
        if (detail.getStartRoomInfo() != null && detail.getStartRoomInfo().getTotalPriceAfterDiscountIncludeTax() != null) {
            state.hotelId = detail.getStartRoomInfo().getTotalPriceAfterDiscountIncludeTax().getPriceValueForDisplay();
        }
        state.splitEnabled = true;
        for (RecommendRoomItem item : multiNighVoList) {
            // Null items are skipped, so the summary list can be shorter than the input list.
            if (item == null) {
                continue;
            }
            BookingState.RoomSummary summary = new BookingState.RoomSummary();
            summary.title = item.checkInDate;
            summary.subtitle = item.checkOutDate;
            summary.nightCount = item.roomID;
            summary.checkInDate = item.checkAvID;
            summary.checkOutDate = item.ratePlanID;
            summary.roomCount = item.shadowID;
            summary.priceText = item.minPriceRoomTraceInfo;
            state.roomSummaries.add(summary);
        }
        fragment.setHotelDetailWrapper(detail);
        fragment.setPageRequest(state);
        // A view factory is set only when the host is HotelDetailPeaCockFragment. Flagship hotels
        // use mRoomInfoViewFactory, and all others use the new room-list factory.
        if ((context instanceof HotelDetailPeaCockFragment)) {
            HotelDetailPeaCockFragment peaCockFragment = (HotelDetailPeaCockFragment) context;
            if (detail.isFlagShipStoreHotel()) {
                fragment.setRoomInfoViewFactory(peaCockFragment.mRoomInfoViewFactory);
            } else {
                fragment.setRoomInfoViewFactory(peaCockFragment.mRoomInfoViewFactoryForNewRoomList);
            }
        }
        // The fragment is added over the activity content and pushed on the back stack under sTag,
        // so Back removes it.
        transaction.add(android.R.id.content, fragment, fragment.sTag).addToBackStack(fragment.sTag);
        // Allows the commit after onSaveInstanceState, at the cost that the transaction may be
        // lost if the activity state is restored.
        transaction.commitAllowingStateLoss();
    }

    public static void showMultiNightBookingInActivity(FragmentActivity context, HotelDetailWrapper detail, List<RecommendRoomItem> multiNighVoList, RoomAdapterProvider.RoomInfoViewFactory provider) {
        Map<String, String> traceData = new HashMap<>();
        traceData.put("action", "go order booking page");
        // As with the fragment variant, logging happens even when the null check returns early.
        HotelActionLogUtil.logCode("multi_night_splitter_booking", traceData);

        if (context == null || detail == null || multiNighVoList == null) {
            return;
        }
        FragmentTransaction transaction = context.getSupportFragmentManager().beginTransaction();
        HotelMultiNightBookingFragment fragment = new HotelMultiNightBookingFragment();
        BookingState state = new BookingState();
        state.nightCount = detail.getHotelId();
        state.roomCount = detail.getHotelStar();
        state.diffPrice = detail.getQuantity();
        state.guestCount = detail.getHotelCityId();
        state.message = "";
        state.loaded = detail.isOverseaHotel();
        state.firstRequest = detail.getHotelRoomListRequest(0, true);
        state.secondRequest = detail.getHotelRoomListRequest(0, true);
        if (detail.getStartRoomInfo() != null && detail.getStartRoomInfo().getTotalPriceAfterDiscountIncludeTax() != null) {
            state.hotelId = detail.getStartRoomInfo().getTotalPriceAfterDiscountIncludeTax().getPriceValueForDisplay();
        }
        state.splitEnabled = true;
        for (RecommendRoomItem item : multiNighVoList) {
            if (item == null) {
                continue;
            }
            BookingState.RoomSummary summary = new BookingState.RoomSummary();
            summary.title = item.checkInDate;
            summary.subtitle = item.checkOutDate;
            summary.nightCount = item.roomID;
            summary.checkInDate = item.checkAvID;
            summary.checkOutDate = item.ratePlanID;
            summary.roomCount = item.shadowID;
            summary.priceText = item.minPriceRoomTraceInfo;
            state.roomSummaries.add(summary);
        }
        fragment.setHotelDetailWrapper(detail);
        fragment.setPageRequest(state);
        // A null provider leaves the fragment's default view factory in place.
        if (provider != null) {
            fragment.setRoomInfoViewFactory(provider);
        }
        transaction.add(android.R.id.content, fragment, fragment.sTag).addToBackStack(fragment.sTag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 酒店详情页 - Trace码：o_hotel_map
     * 参数：isoversea、masterhotelid、templateID
     */
    public static void logHotelMapTrace(HotelDetailWrapper detail) {
        if (detail == null) {
            return;
        }
        Map<String, String> dicTrace = new HashMap<>();
        // Fields shared by the map, grade and policy traces. Keep their keys aligned.
        dicTrace.put("isoversea", detail.isOverseaHotel() ? "oversea" : "inland");
        dicTrace.put("masterhotelid", String.valueOf(detail.getHotelMasterId()));
        dicTrace.put("templateID", String.valueOf(detail.getHotelDetailHeadStyle()));
        HotelActionLogUtil.logTrace("o_hotel_map", dicTrace);
    }

    /**
     * 酒店详情页 - Trace码：c_hotel_grade
     * 参数：isoversea、masterhotelid、templateID
     */
    public static void logHotelGradeTrace(HotelDetailWrapper detail) {
        if (detail == null) {
            return;
        }

        Map<String, String> dicTrace = new HashMap<>();
        dicTrace.put("isoversea", detail.isOverseaHotel() ? "oversea" : "inland");
        dicTrace.put("masterhotelid", String.valueOf(detail.getHotelMasterId()));
        dicTrace.put("templateID", String.valueOf(detail.getHotelDetailHeadStyle()));
        HotelActionLogUtil.logTrace("c_hotel_grade", dicTrace);
    }

    /**
     * 酒店详情页 - Trace码：o_hotel_policy
     * 参数：isoversea、masterhotelid、templateID
     */
    public static void logHotelPolicyDevTrace(HotelDetailWrapper detail) {
        if (detail == null) {
            return;
        }

        Map<String, String> dicTrace = new HashMap<>();
        dicTrace.put("isoversea", detail.isOverseaHotel() ? "oversea" : "inland");
        dicTrace.put("masterhotelid", String.valueOf(detail.getHotelMasterId()));
        dicTrace.put("templateID", String.valueOf(detail.getHotelDetailHeadStyle()));
        HotelActionLogUtil.logDevTrace("o_hotel_policy", dicTrace);
    }

    /**
     * 酒店详情页 - Trace码：c_policy_1st
     * 参数：masterhotelid 母酒店id
     */
    public static void logPolicyFirstDevTrace(HotelDetailWrapper detail) {
        if (detail == null) {
            return;
        }

        Map<String, String> dicTrace = new HashMap<>();
        try {
            // Any exception is swallowed, so the trace is still sent, possibly with an empty map.
            dicTrace.put("masterhotelid", String.valueOf(detail.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logDevTrace("c_policy_1st", dicTrace);
    }

    /**
     * 酒店详情页 - Trace码：htl_dtl_bd_click_1st
     * 参数：masterhotelid 母酒店id
     */
    public static void logBdClickFirstDevTrace(HotelDetailWrapper detail) {
        if (detail == null) {
            return;
        }

        Map<String, String> dicTrace = new HashMap<>();
        try {
            // Any exception is swallowed, so the trace is still sent, possibly with an empty map.
            dicTrace.put("masterhotelid", String.valueOf(detail.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logDevTrace("htl_dtl_bd_click_1st", dicTrace);
    }

    /**
     * 酒店详情页 - Trace码：htl_dtl_bd_click_2rd
     * 参数：masterhotelid 母酒店id
     */
    public static void logBdClickSecondDevTrace(HotelDetailWrapper detail) {
        if (detail == null) {
            return;
        }

        Map<String, String> dicTrace = new HashMap<>();
        try {
            // Any exception is swallowed, so the trace is still sent, possibly with an empty map.
            dicTrace.put("masterhotelid", String.valueOf(detail.getHotelMasterId()));
        } catch (Exception e) {
        }
        HotelActionLogUtil.logDevTrace("htl_dtl_bd_click_2rd", dicTrace);
    }

}

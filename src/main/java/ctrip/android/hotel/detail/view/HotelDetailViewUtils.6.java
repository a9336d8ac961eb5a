package ctrip.android.hotel.detail.view;

import android.content.Context;
import android.util.SparseArray;
import android.widget.TextView;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.sotp.ThreadPool;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds;
import ctrip.android.hotel.contract.model.PopularRankInfo;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.detail.viewmodel.HotelRoomListManager;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.inquire.HotelInquireUtils;
import ctrip.android.hotel.view.UI.video.HotelVideoManager;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicImageViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.base.component.CtripServiceFragment;
import ctrip.foundation.util.StringUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelDetailViewUtils {

    private static String[] sTexts = {"", "", ""};
    private static SparseArray<Integer> sIntegerMap = new SparseArray<>();

    public interface Callback {
        void onCallback();
    }

    /** 采集浮层文案 */
    public static void logFloatingText(String floatingText[]) {
        if (ASMUtils.getInterface("", 116) != null) {
          ASMUtils.getInterface("", 116).accessFunc(116, new Object[]{floatingText}, null);
          return;
       }
        try {
            if (!StringUtil.emptyOrNull(floatingText)) {
                Map<String, Object> data = new HashMap<>();
                data.put("text", floatingText);
                HotelActionLogUtil.logTrace("o_hotel_inland_detail_floating", data);
            }
        } catch (Exception ex) {
            // 埋点异常忽略
        }
    }

    public static String getNightlyTaxTip(final HotelRoomInfoWrapper bean, final boolean hasTotalPriceTax, final boolean isOversea) {
        if (ASMUtils.getInterface("", 117) != null) {
          return (String) ASMUtils.getInterface("", 117).accessFunc(117, new Object[]{bean, new Byte((byte) (hasTotalPriceTax ? 1 : 0)), new Byte((byte) (isOversea ? 1 : 0))}, null);
       }
        String taxUnit = "";
        if (!hasTotalPriceTax) {
            taxUnit = (isOversea) ? taxUnit : taxUnit;
        } else {
            if (bean.getTotalTaxPrice().priceValue > 0) {
                //含税/费这个描述在海内版和海外版是一样的
                taxUnit = (isOversea) ? taxUnit : taxUnit;
            } else {
                taxUnit = (isOversea) ? "每间%d晚不含税/费" : "";
            }
        }
        return taxUnit;
    }

    public static String getUrlWithParams(String url, HotelDetailWrapper viewModel) {
        if (ASMUtils.getInterface("", 118) != null) {
          return (String) ASMUtils.getInterface("", 118).accessFunc(118, new Object[]{url, viewModel}, null);
       }
        return replaceUrlPlaceholders(url, viewModel);
    }

    public static String replaceUrlPlaceholders(String url, HotelDetailWrapper viewModel) {
        if (ASMUtils.getInterface("", 119) != null) {
          return (String) ASMUtils.getInterface("", 119).accessFunc(119, new Object[]{url, viewModel}, null);
       }
        String newUrl = url.replace("{cityid}", String.valueOf(viewModel.getHotelCityId()))
                .replace("{cityname}", String.valueOf(viewModel.getCityName()))
                .replace("", viewModel.isOverseaHotel() ? "2" : "1")
                .replace("{checkin}", viewModel.getCheckInDate())
                .replace("{checkout}", viewModel.getCheckOutDate())
                .replace("{quantity}", String.valueOf(viewModel.getQuantity()))
                .replace("{bdawn}", viewModel.isTodayBeforeDawn() ? "1" : "0");

        return HotelInquireUtils.addAdultChildParameterUrl(newUrl, viewModel.getPageRequest().advancedFilterRoot, viewModel.isOverseaHotel());
    }

    /**
     * 品牌故事快捷使用逻辑，代码里显式调用，不需要设计到tag
     *
     * @return 表示有没有显示成功
     */
    public static boolean showBrandStory(HotelDetailWrapper viewModel, CtripServiceFragment fragment, boolean isFromShopDecoration) {
        if (ASMUtils.getInterface("", 121) != null) {
          return (boolean) ASMUtils.getInterface("", 121).accessFunc(121, new Object[]{viewModel, fragment, new Byte((byte) (isFromShopDecoration ? 1 : 0))}, null);
       }
        if (viewModel == null) {
            return false;
        }
        if (StringUtil.emptyOrNull(viewModel.getHotelBrandInfo().brandDesc)) {
            return false;
        }
        if (!isFromShopDecoration) {
            HotelActionLogUtil.logDevTrace("o_hotel_brandstory", null);
        }

        DetailTagExtendServiceBasicInfo bean = new DetailTagExtendServiceBasicInfo();
        bean.serviceDisplayName = "";
        bean.serviceMap = 3;
        viewModel.setIsFromShopDecoration(isFromShopDecoration);
        showAroundFragment(viewModel, bean, fragment);
        return true;
    }

    /**
     * 品牌故事快捷使用逻辑，代码里显式调用，不需要设计到tag
     *
     * @return 表示有没有显示成功
     */
    public static boolean showBrandStory(HotelDetailWrapper viewModel, CtripBaseActivity activity, boolean isFromShopDecoration) {
        if (ASMUtils.getInterface("", 122) != null) {
          return (boolean) ASMUtils.getInterface("", 122).accessFunc(122, new Object[]{viewModel, activity, new Byte((byte) (isFromShopDecoration ? 1 : 0))}, null);
       }
        if (viewModel == null) {
            return false;
        }
        if (StringUtil.emptyOrNull(viewModel.getHotelBrandInfo().brandDesc)) {
            return false;
        }
        if (!isFromShopDecoration) {
            HotelActionLogUtil.logDevTrace("o_hotel_brandstory", null);
        }

        DetailTagExtendServiceBasicInfo bean = new DetailTagExtendServiceBasicInfo();
        bean.serviceDisplayName = "";
        bean.serviceMap = 3;
        viewModel.setIsFromShopDecoration(isFromShopDecoration);
        showAroundActivity(viewModel, bean, activity);
        return true;
    }

    /**
     * 点击视频播放按钮触发播放视频
     */

    public static void openHotelVideo(Context mContext, HotelDetailWrapper mHotelViewModel, String traceSource) {
        if (ASMUtils.getInterface("", 124) != null) {
          ASMUtils.getInterface("", 124).accessFunc(124, new Object[]{mContext, mHotelViewModel, traceSource}, null);
          return;
       }
        if (mContext == null || mHotelViewModel == null) {
            return;
        }
        HotelVideoManager.getInstance().popHotelVideoActivity(mContext, mHotelViewModel.getHotelVideo(), mHotelViewModel.isOverseaHotel(), mHotelViewModel.getHotelStar(), traceSource, getBarrageList(mHotelViewModel));
    }

    public static void reorderImages(List<HotelBasicImageViewModel> outImageList, HotelDetailWrapper mHotelViewModel) {
        if (ASMUtils.getInterface("", 126) != null) {
          ASMUtils.getInterface("", 126).accessFunc(126, new Object[]{outImageList, mHotelViewModel}, null);
          return;
       }
        if (CollectionUtils.isListEmpty(outImageList)) {
            return;
        }
        //先移除视频，再把预加载的大图放到最前面
        for (int i = 0, size = outImageList.size(); i < size; i++) {
            HotelBasicImageViewModel tmp = outImageList.get(i);
            if (tmp != null && (tmp.businessType == 3 || tmp.businessType == 5)) {
                outImageList.remove(tmp);
                break;
            }
        }
        for (int i = 0, size = outImageList.size(); i < size; i++) {
            HotelBasicImageViewModel tmp = outImageList.get(i);
            if (tmp != null && tmp.largeUrl.equals(mHotelViewModel.mImageBundle.getPreLoadLargeImageUrl())) {
                outImageList.remove(tmp);
                outImageList.add(0, tmp);
                break;
            }
        }
    }

    /***
     * 设置样式
     */
    public static void setRefundStyle(TextView ntv, HotelRoomCouponRefunds entry, boolean strong, boolean multiRoom, boolean isNightly) {
        if (ASMUtils.getInterface("", 130) != null) {
            ASMUtils.getInterface("", 130).accessFunc(130, new Object[]{ntv, entry, new Byte((byte) (strong ? 1 : 0)), new Byte((byte) (multiRoom ? 1 : 0)), new Byte((byte) (isNightly ? 1 : 0))}, null);
            return;
        }
        if (multiRoom && (HotelRoomInfoWrapper.DiscountKey.isRefundType(entry.refundType) || HotelRoomInfoWrapper.DiscountKey.isDiscountType(entry.refundType))) {
            HotelUtils.setStyle4(ntv, entry.description, strong);
        } else if (HotelRoomInfoWrapper.DiscountKey.isTaxType(entry.refundType) || HotelRoomInfoWrapper.DiscountKey.isTaxExtraInfoType(entry.refundType)) {
            HotelUtils.setStyle3(ntv, entry.description, strong);
        } else if (HotelRoomInfoWrapper.DiscountKey.isRefundType(entry.refundType)) {
            HotelUtils.setStyle2(ntv, entry.refundName + HotelUtil.getFormatCurrency("") + entry.amount.getPriceValueForDisplay(), strong, isNightly);
        } else if (HotelRoomInfoWrapper.DiscountKey.isDiscountType(entry.refundType)) {
            HotelUtils.setStyle1(ntv, entry.description, strong, isNightly);
        }
    }

    public static void logRoomCompensateClick(HotelRoomInfoWrapper room, HotelDetailWrapper viewModel) {
        if (ASMUtils.getInterface("", 133) != null) {
            ASMUtils.getInterface("", 133).accessFunc(133, new Object[]{room, viewModel}, null);
            return;
        }
        // 耗时操作放到后台线程
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                List<HotelRoomInfoWrapper> notMatchRoomInfoList = viewModel.getNotMatchFilterRoomInfoList();
                if (CollectionUtils.isListEmpty(notMatchRoomInfoList)) {
                    return;
                }
                if (room == null) {
                    return;
                }
                for (HotelRoomInfoWrapper roomInfoWrapper : notMatchRoomInfoList) {
                    if (roomInfoWrapper == null
                            || roomInfoWrapper.getRoomId() != room.getRoomId()
                            || roomInfoWrapper.getBaseRoomId() != room.getBaseRoomId()
                            || roomInfoWrapper.getCheckAVID() != room.getCheckAVID()
                            || !roomInfoWrapper.getRatePlanId().equals(room.getRatePlanId())) {
                        continue;
                    } else {
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("subtab", viewModel.isOverseaHotel() ? "oversea" : "inland");
                        List<HashMap<String, String>> clicklist = new ArrayList<>();
                        HashMap<String, String> clickItem = new HashMap<>();
                        clickItem.put("roomid", "" + room.getRoomId());

                        clicklist.add(clickItem);
                        data.put("clicklist", clicklist);
                        List<HashMap<String, Object>> filterlist = new ArrayList<>();
                        List<FilterNode> selectedLeafNodes = (List<FilterNode>) (List) viewModel.getRoomFilterRoot().getSelectedLeafNodes();

                        for (FilterNode node : selectedLeafNodes) {
                            if (node != null && node.getHotelCommonFilterData() != null) {
                                HotelCommonFilterData filterData = node.getHotelCommonFilterData();
                                HashMap<String, Object> filterItem = new HashMap<>();
                                filterItem.put("filtertype", filterData.type);
                                filterItem.put("filtername", filterData.title);
                                filterItem.put("filterid", node.getFilterId());
                                filterItem.put("filtertitle", filterData.title);
                                filterlist.add(filterItem);
                            } else {
                                return;
                            }
                        }
                        data.put("filterlist", filterlist);
                        HotelActionLogUtil.logTrace("htl_dtl_roomcompensatelist_click", data);
                        break;
                    }
                }
            }
        });
    }

    public static void logRoomCompensateShow2(HotelDetailWrapper viewModel) {
        if (ASMUtils.getInterface("", 134) != null) {
            ASMUtils.getInterface("", 134).accessFunc(134, new Object[]{viewModel}, null);
            return;
        }
        if (viewModel == null) {
            return;
        }

        int adultCount = (viewModel.getRoomFilterRoot().getAdultChildFilterGroup() == null ? 1 : viewModel.getRoomFilterRoot().getAdultChildFilterGroup().adultSelectCount());
        boolean isTwoAdult = adultCount >= 2;

        boolean isExtraBed = false;
        boolean isBreakFast = false;
        boolean isRefundable = false;
        List<FilterNode> locationFilters = (List<FilterNode>) (List) viewModel.getRoomFilterRoot().getSelectedLeafNodes();
        for (FilterNode node : locationFilters) {
            if ((node.getFilterViewModelRealData().operation.isLocalFilter || node.getCommonFilterDataFilterType().equals("29"))) {
                isExtraBed = isExtraBed || (isTwoAdult && HotelRoomListManager.findDisplayControl(viewModel.getRoomListResponseForTip(), 26) != null);
                isBreakFast = isBreakFast || (node.getCommonFilterDataFilterType().equals("5") && HotelRoomListManager.findDisplayControl(viewModel.getRoomListResponseForTip(), 24) != null);
                isRefundable = isRefundable || ((viewModel.isSelectedFreeCancelFilter()) && HotelRoomListManager.findDisplayControl(viewModel.getRoomListResponseForTip(), 25) != null);
            } else {
                // 遇到非本地筛选项即停止统计
                break;
            }
        }
        //筛选项展示服务补偿才统计
        if (isExtraBed || isBreakFast || isRefundable) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("subtab", viewModel.isOverseaHotel() ? "oversea" : "inland");
            data.put("isbreakfast", isBreakFast  ? "" : "");
            data.put("isinsurance", isRefundable ? "" : "");
            data.put("isextrabed", isExtraBed ? "" : "");
            HotelActionLogUtil.logTrace("htl_dtl_roomcompensatelist_show", data);
        }
    }

    public static String getRoomDisplayPrice(HotelDetailWrapper viewModel) {
        if (ASMUtils.getInterface("", 136) != null) {
            return (String) ASMUtils.getInterface("", 136).accessFunc(136, new Object[]{viewModel}, null);
        }
        if (viewModel == null) {
            return "";
        }
        String price = "";
        HotelBasicRoomViewModel firstAvailableRoom = getFirstAvailableGroupRoom(viewModel);
        if (firstAvailableRoom != null) {
            HotelRoomInfoWrapper info = firstAvailableRoom.getRepresentSubRoom();
            if (info != null) {
                if (viewModel.isViewTotalPrice()) {
                    price = info.getTotalPriceAfterDiscountIncludeTax().getPriceValueForDisplay();
                } else {
                    price = info.getAvgPriceAfterDiscount().getPriceValueForDisplay();
                }
            }
        }
        return price;
    }

    public static void logPopularRankEntry(HotelDetailWrapper viewModel, PopularRankInfo popularRankInfo, String entryType) {
        if (ASMUtils.getInterface("", 137) != null) {
            ASMUtils.getInterface("", 137).accessFunc(137, new Object[]{viewModel, popularRankInfo, entryType}, null);
            return;
        }
        Map<String, Object> map = new HashMap<>(1);
        map.put("entrytype", entryType);
        map.put("cityid", viewModel.getHotelCityId());
        map.put("subtab", viewModel.isOverseaHotel() ? "oversea" : "inland");
        map.put("bdtype", popularRankInfo.rankTypeId);
        map.put("bdid", popularRankInfo.bangId);
        map.put("award_id", popularRankInfo.awardId);
        HotelActionLogUtil.logTrace("", map);
    }

    public static void logPopularRankCode(HotelDetailWrapper viewModel, PopularRankInfo popularRankInfo, String entryType) {
        if (ASMUtils.getInterface("", 138) != null) {
            ASMUtils.getInterface("", 138).accessFunc(138, new Object[]{viewModel, popularRankInfo, entryType}, null);
            return;
        }
        Map<String, Object> map = new HashMap<>(1);
        map.put("entrytype", entryType);
        map.put("cityid", viewModel.getHotelCityId());
        map.put("subtab", viewModel.isOverseaHotel() ? "oversea" : "inland");
        map.put("bdtype", popularRankInfo.rankTypeId);
        map.put("bdid", popularRankInfo.bangId);
        map.put("award_id", popularRankInfo.awardId);
        HotelActionLogUtil.logCode("", map);
    }

    public static void logMotivateClick(HotelDetailWrapper viewModel, PopularRankInfo popularRankInfo) {
        if (ASMUtils.getInterface("", 139) != null) {
            ASMUtils.getInterface("", 139).accessFunc(139, new Object[]{viewModel, popularRankInfo}, null);
            return;
        }
        Map<String, Object> map = new HashMap<>(4);
        boolean isNewData = viewModel.isDataFromNewSource();
        boolean isOnSaleFamily = isNewData ? popularRankInfo.rankTypeId == 1 : popularRankInfo.bangId == 1;
        String campaignTitle;
        if (isOnSaleFamily) {
            campaignTitle = isNewData ? popularRankInfo.listTitle : "";
            String desc = popularRankInfo.desc;
            desc = desc.startsWith("") ? desc.substring(5, desc.length() - 1) : desc;
            campaignTitle += " " + (isNewData ? popularRankInfo.listSubTitle : desc);
        } else {
            campaignTitle = isNewData ? popularRankInfo.listTitle + " " + popularRankInfo.listSubTitle : popularRankInfo.desc;
        }
        map.put("isoversea", viewModel.isOverseaHotel() ? "oversea" : "inland");
        map.put("masterhotelid", viewModel.getHotelMasterId());
        map.put("motivatecontent", campaignTitle);
        HotelActionLogUtil.logTrace("htl_detail_motivate_click", map);
    }

    public static void logPhotoItemClick(HotelDetailWrapper viewModel, int index) {
        if (ASMUtils.getInterface("", 141) != null) {
            ASMUtils.getInterface("", 141).accessFunc(141, new Object[]{viewModel, new Integer(index)}, null);
            return;
        }
        if (viewModel == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>(6);
        map.put("isoversea", viewModel.isOverseaHotel() ? "oversea" : "inland");
        map.put("masterhotelid", String.valueOf(viewModel.getHotelMasterId()));
        map.put("rank", "" + index);
        map.put("templateID", String.valueOf(viewModel.getHotelDetailHeadStyle()));
        HotelActionLogUtil.logTrace("c_hotel_photo_item", map);
    }

    /**
     * @param oldIsNewSource 原始数据是旧, 还是新. true : 新
     * @param tags 要被修改的 tags
     * @param newIsNew desire 修改后返回是新的还是旧的. true : 新的
     */
    public static void applyTagStyle(Boolean oldIsNewSource, List<HotelTagViewModel> tags, Boolean newIsNew) {
        if (ASMUtils.getInterface("", 147) != null) {
            ASMUtils.getInterface("", 147).accessFunc(147, new Object[]{oldIsNewSource, tags, newIsNew}, null);
            return;
        }
        if (tags != null && tags.size() != 0) {
            int index = 0;
            for (int length = tags.size(); index < length; ++index) {
                HotelTagViewModel tag = (HotelTagViewModel)tags.get(index);
                if (tag != null &&  oldIsNewSource) {
                        tag.styleViewModel.mainTagViewModel.tagFontColor = "";
                        tag.styleViewModel.subTagViewModel.tagFontColor = "";
                    if (newIsNew) {
                        tag.styleViewModel.tagFrameColor = "";
                        tag.styleViewModel.mainTagViewModel.tagBackgroundColor = "";
                        tag.styleViewModel.subTagViewModel.tagBackgroundColor = "";
                    }
                }
            }

        }
    }

}

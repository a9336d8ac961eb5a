package ctrip.android.hotel.detail.viewmodel;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.model.CouponReceiveInfo;
import ctrip.android.hotel.contract.model.FireflyRedPacketInfo;
import ctrip.android.hotel.contract.model.HotelMemberPointReward;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.storage.cache.HotelFavNumCache;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.foundation.util.StringUtil;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * Wraps the detail page request and the detail response. Getters fall back from the response to
 * the request, and then to 0, "" or null, in the order each method states.
 */
public class HotelDetailWrapper extends HotelPageCacheBean {
  private HotelDetailPageRequest pageRequest;
  private HotelDetailSearchV2Response detailResponse;

  private final HotelRoomListManager roomViewModel;

  private boolean displayTotalRoomPrice;
  private final List<String> commentLabelList;
  HotelBottomBarData bottomBarData;

  public boolean hasChinese() {
    // In every method, when ASMUtils returns an interface for the method's own index, the whole
    // call is delegated to it and the body is skipped. Boolean arguments are passed as a Byte of 1
    // or 0, and int arguments as an Integer.
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 113) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 113).accessFunc(113,
          new Object[0], this);
    }
    return hasHotelInfo() && pageRequest.hotel.isHasHuaTag();
  }

  public static class RoomExtraInfo {
    public HotelRoomInfoWrapper roomInfoWrapper;
    public HotelMemberPointReward memberPointReward;
    public CouponReceiveInfo couponReceiveInfo;
    /**
     * Final and created here, so it is never null and is shared for the life of the instance.
     */
    public final ArrayMap<Long, Integer> countByIdMap = new ArrayMap<>();
    public boolean selected;
  }

  public boolean isCollectedHotel() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 114) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 114).accessFunc(114,
          new Object[0], this);
    }
    // Reports false whenever the response has not validated.
    if (!isDetailResponseValidate())
      return false;
    return detailResponse.hotelStaticInfo.isCollectedHotel;
  }

  public void setCollectedStatus(boolean bl) {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 115) != null) {
      ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 115).accessFunc(115,
          new Object[] { new Byte(bl ? (byte) 1 : (byte) 0) }, this);
      return;
    }
    // When the response is not valid, nothing is updated, including the bottom bar.
    if (!isDetailResponseValidate())
      return;
    if (bottomBarData != null)
      bottomBarData.setCollectedHotel(bl);
    detailResponse.hotelStaticInfo.isCollectedHotel = bl;
  }

  public int getHotelCollectCount() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 116) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 116).accessFunc(116,
          new Object[0], this);
    }
    if (!isDetailResponseValidate())
      return 0;
    int favCount = detailResponse.hotelStaticInfo.favoriteCount;
    // Counts of 0 or 1 are reported as 0, the same as a missing response.
    if (favCount <= 1)
      return 0;
    int count = HotelFavNumCache.INSTANCE.fetchFavNum(getHotelId());
    // A negative cache result means nothing is cached, so the server count is stored. Otherwise
    // the cached count replaces the server count, e.g. server 10 and cache 12 return 12 and set
    // the response to 12.
    if (count < 0) {
      HotelFavNumCache.INSTANCE.cache(getHotelId(), favCount);
    } else {
      detailResponse.hotelStaticInfo.favoriteCount = count;
      favCount = count;
    }

    return favCount;
  }

  public void updateHotelCollectCount(int num) {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 117) != null) {
      ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 117).accessFunc(117,
          new Object[] { new Integer(num) }, this);
      return;
    }
    // This also syncs the count with the cache. A result of 0 covers an invalid response, so the
    // dereference below only runs once the response has validated. Changes to counts of 1 or less
    // are dropped.
    if (getHotelCollectCount() == 0)
      return;
    detailResponse.hotelStaticInfo.favoriteCount += num;
    // Example: a count of 12 with num -1 stores 11 both in the response and in the cache.
    HotelFavNumCache.INSTANCE.cache(getHotelId(), detailResponse.hotelStaticInfo.favoriteCount);
  }

  public String getCheckInDate() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 118) != null) {
      return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 118).accessFunc(118,
          new Object[0], this);
    }
    // A multi-night room change date from the request takes priority over both stored dates and is
    // unaffected by setCheckInDate.
    if (isChangeMultiNightRoom() && pageRequest != null
        && StringUtils.isNotEmpty(pageRequest.multiNightChangeRoomCheckIn)) {
      return pageRequest.multiNightChangeRoomCheckIn;
    }
    // Long-rent special entries keep a separate date field. Each field is seeded lazily from the
    // request the first time it is found empty.
    if (isLongRent() && isLongShortRentSpecialEnter()) {
      if (TextUtils.isEmpty(rentCheckInDate)) {
        rentCheckInDate = pageRequest.rentCheckInDate;
      }
      return rentCheckInDate;
    }
    if (TextUtils.isEmpty(checkInDate)) {
      checkInDate = pageRequest.checkInDate;
    }

    return checkInDate;
  }

  public void setCheckInDate(String checkInDate) {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 119) != null) {
      ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 119).accessFunc(119,
          new Object[] { checkInDate }, this);
      return;
    }
    // Writes to the same field the getter reads under the current mode. If the mode changes
    // afterwards, the other field is read.
    if (isLongRent() && isLongShortRentSpecialEnter()) {
      this.rentCheckInDate = checkInDate;
    } else {
      this.checkInDate = checkInDate;
    }
  }

  public String getCheckOutDate() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 120) != null) {
      return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 120).accessFunc(120,
          new Object[0], this);
    }
    if (isChangeMultiNightRoom() && pageRequest != null
        && StringUtils.isNotEmpty(pageRequest.multiNightChangeRoomCheckOut)) {
      return pageRequest.multiNightChangeRoomCheckOut;
    }
    // Mirrors getCheckInDate: long-rent special entries read rentCheckOutDate, seeded lazily from
    // the request.
    if (isLongRent() && isLongShortRentSpecialEnter()) {
      if (TextUtils.isEmpty(rentCheckOutDate)) {
        rentCheckOutDate = pageRequest.rentCheckOutDate;
      }
      return rentCheckOutDate;
    }
    if (TextUtils.isEmpty(checkOutDate)) {
      checkOutDate = pageRequest.checkOutDate;
    }

    return checkOutDate;
  }

  public void setCheckOutDate(String checkOutDate) {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 121) != null) {
      ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 121).accessFunc(121,
          new Object[] { checkOutDate }, this);
      return;
    }
    // Must pick the same field as getCheckOutDate.
    if (isLongRent() && isLongShortRentSpecialEnter()) {
      this.rentCheckOutDate = checkOutDate;
    } else {
      this.checkOutDate = checkOutDate;
    }
  }

  public int getUniversalCouponCount() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 122) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 122).accessFunc(122,
          new Object[0], this);
    }
    // Negative counts are clamped to 0.
    return pageRequest != null && pageRequest.universalCouponCount > 0
        ? pageRequest.universalCouponCount : 0;
  }

  public String getCalendarRegionLeft() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 123) != null) {
      return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 123).accessFunc(123,
          new Object[0], this);
    }
    return pageRequest != null && StringUtil.isNotEmpty(pageRequest.calendarRegionLeft)
        ? pageRequest.calendarRegionLeft : "";
  }

  public String getCalendarRegionRight() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 124) != null) {
      return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 124).accessFunc(124,
          new Object[0], this);
    }
    return pageRequest != null && StringUtil.isNotEmpty(pageRequest.calendarRegionRight)
        ? pageRequest.calendarRegionRight : "";
  }

  public Set<String> getUnsuitableSet() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 125) != null) {
      return (Set) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 125).accessFunc(125,
          new Object[0], this);
    }
    // Returns null, not an empty set, when there is no request.
    return pageRequest != null ? pageRequest.unsuitableSet : null;
  }

  public String getCouponAdditionText() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 126) != null) {
      return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 126).accessFunc(126,
          new Object[0], this);
    }
    // Only a missing request yields "". Otherwise the request field is returned as it is.
    return pageRequest != null ? pageRequest.couponAdditionText : "";
  }

  public int getUniversalCouponListType() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 127) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 127).accessFunc(127,
          new Object[0], this);
    }
    return pageRequest != null ? pageRequest.universalCouponListType : 0;
  }

  public String getRecommendPercentTips() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 128) != null) {
      return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 128).accessFunc(128,
          new Object[0], this);
    }
    // A validated response always wins, even with an empty percentage. The green text is used only
    // when there is no valid response and poiGreenTwoPriority is 1.
    if (isDetailResponseValidate()) {
      return detailResponse.hotelActiveInfo.familyRecoPercent;
    } else if (hasHotelInfo() && pageRequest.hotel.hotelAdditionalModel.poiGreenTwoPriority == 1) {
      return pageRequest.hotel.hotelAdditionalModel.greenAdditionalText;
    }
    return "";
  }

  private boolean hasHotelInfo() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 129) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 129).accessFunc(
          129, new Object[0], this);
    }
    return pageRequest != null && pageRequest.hotel != null;
  }

  @Nullable
  public FireflyRedPacketInfo getFireflyRedPacketInfo() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 130) != null) {
      return (FireflyRedPacketInfo) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 130)
          .accessFunc(130, new Object[0], this);
    }
    // Live calendar rooms and Chimelong products never show the red packet. The lookup key is the
    // hotel id as a string, which is "0" without a request.
    if (isLiveCalendarRoom() || isChimelongProduct()) {
      return null;
    }
    return HotelUtils.getFireflyHotel(String.valueOf(getHotelId()));
  }

  public boolean isOrderBeforeDawn() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 131) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 131).accessFunc(
          131, new Object[0], this);
    }
    return isTodayBeforeDawn();
  }

  public boolean isShowPreferentialTipOnSubRoom() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 132) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 132).accessFunc(
          132, new Object[0], this);
    }
    return roomViewModel.isOptionEightEnabled();
  }

  public boolean isShowRoomDialogPriceInfoByService() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 133) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 133).accessFunc(
          133, new Object[0], this);
    }
    return roomViewModel.isRoomCountShown();
  }

  public int getQuantity() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 134) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 134).accessFunc(134,
          new Object[0], this);
    }
    return pageRequest.quantity;
  }

  public int getQuantityForBooking(HotelRoomInfoWrapper roomInfoWrapper, boolean isUrgeCall) {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 135) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 135).accessFunc(135,
          new Object[] { roomInfoWrapper, new Byte(isUrgeCall ? (byte) 1 : (byte) 0) }, this);
    }
    // Without room info the threshold is 0, so the many-room branch then depends only on the
    // switcher and multi-booking.
    int manyRootThreshold =
        roomInfoWrapper.getRoomInfo() == null ? 0 : roomInfoWrapper.getRoomInfo().manyRoomThreshould;

    int userQuantity = Math.max(1, getQuantity());
    // Branch order matters. Cart values are returned as they are, without the minimum of 1 applied
    // below.
    if (roomInfoWrapper.shoppingCartRoomInfoModel.isRecommendRoom()) {
      return roomInfoWrapper.shoppingCartRoomInfoModel.getDefaultSelectQuantityForRecommend();
    } else if (roomInfoWrapper.shoppingCartRoomInfoModel.isShoppingCartScene()) {
      return roomInfoWrapper.shoppingCartRoomInfoModel.getSelectRoomQuantity();
    } else if (isUniversalCouponHotel()) {
      // 通用券酒店直接返回用户选择的房间数
      return userQuantity;
    } else if (roomInfoWrapper.isHourRoom() || roomInfoWrapper.isLongRentRoom) {
      // 钟点房和长租房按房型最小可订数量计算
      return Math.max(1, roomInfoWrapper.getMinQuality());
    } else if (manyRootThreshold > 0 || (!is2To10ManyRoomSwitcherOn() && roomInfoWrapper.isMultiBooking())) {
      // With the switcher off, the threshold is always 5, whatever the server sent. Example: user
      // 2, min 1 gives 5, and user 7 gives 7.
      if (!is2To10ManyRoomSwitcherOn()) {
        manyRootThreshold = 5;
      }
      return Math.max(userQuantity, Math.max(Math.max(1, roomInfoWrapper.getMinQuality()),
          manyRootThreshold));
    } else if (isUrgeCall) {
      return userQuantity;
    } else {
      return Math.max(1, roomInfoWrapper.getMinQuality());
    }
  }

  public int getRoomListSize() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 136) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 136).accessFunc(136,
          new Object[0], this);
    }
    return roomViewModel.getRoomListSize();
  }

  public int getNight() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 137) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 137).accessFunc(137,
          new Object[0], this);
    }
    // Uses the mode-dependent dates from the getters, so the override and long-rent rules also
    // apply to the night count.
    return HotelUtil.getDayCount(getCheckInDate(), getCheckOutDate(), isOrderBeforeDawn());
  }

  public int getHotelId() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 138) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 138).accessFunc(138,
          new Object[0], this);
    }
    return pageRequest == null ? 0 : pageRequest.hotelId;
  }

  public boolean hasDetailHeader() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 139) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 139).accessFunc(
          139, new Object[0], this);
    }
    // Pick mode has no detail header.
    return !isPickMode();
  }

  public boolean isViewTotalPrice() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 140) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 140).accessFunc(
          140, new Object[0], this);
    }
    // The default comes from the request type (2 means total). A "viewtotal" flag in the trace
    // JSON overrides it.
    boolean viewtotal = pageRequest.viewTotalPriceType == 2;
    try {
      final String traceInfo = pageRequest.minPriceRoomTraceInfo2;
      if (!TextUtils.isEmpty(traceInfo)) {
        final JSONObject jsonObject = new JSONObject(traceInfo);
        // A missing key, malformed JSON or a non-Boolean value throws, and the catch keeps the
        // default.
        viewtotal = (boolean) jsonObject.get("viewtotal");
      }
    } catch (Exception e) {
      // 解析失败时沿用默认值
    }

    return viewtotal;
  }

  public int getViewTotalPrice() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 141) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 141).accessFunc(141,
          new Object[0], this);
    }
    // Multi-night recommendations return the raw type.
    if (isMultiNightRecommend()) {
      return pageRequest.viewTotalPriceType;
    }
    // Any positive type is normalised to 2 (total) or 1 according to isViewTotalPrice. For
    // example, type 3 with trace viewtotal true gives 2. Values of 0 or less pass through
    // unchanged.
    if (pageRequest.viewTotalPriceType > 0) {
      return isViewTotalPrice() ? 2 : 1;
    }
    return pageRequest.viewTotalPriceType;
  }

  public boolean isDisplayTotalRoomPrice() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 142) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 142).accessFunc(
          142, new Object[0], this);
    }
    return displayTotalRoomPrice;
  }

  public void setDisplayTotalRoomPrice(boolean displayTotalRoomPrice) {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 143) != null) {
      ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 143).accessFunc(143,
          new Object[] { new Byte(displayTotalRoomPrice ? (byte) 1 : (byte) 0) }, this);
      return;
    }
    this.displayTotalRoomPrice = displayTotalRoomPrice;
  }

  public boolean isMINJU() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 144) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 144).accessFunc(
          144, new Object[0], this);
    }
    // Feature id 254 is checked in the response tags when the response has validated, and
    // otherwise in the request's tags after the hotel name, where null entries are skipped.
    if (!isDetailResponseValidate()) {
      if (pageRequest != null && pageRequest.hotel != null && pageRequest.hotel.tagListAfterHotelName
              != null) {
        for(HotelTagViewModel model : pageRequest.hotel.tagListAfterHotelName) {
          if (model != null && model.featureType == 254) {
            return true;
          }
        }
      }
    } else {
      for(HotelTagInformation information : detailResponse.hotelFeatureTagList) {
        if (information.featureID == 254) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean isShowMINJUUI() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 145) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 145).accessFunc(145,
          new Object[0], this);
    }
    //此处逻辑和isMINJU一致
    return isMINJU();
  }

  public boolean isFromPositionLocation() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 146) != null) {
      return (boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 146).accessFunc(
          146, new Object[0], this);
    }
    return pageRequest.isFromPositionLocation;
  }

  public String getPositionRemark() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 147) != null) {
      return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 147).accessFunc(
          147, new Object[0], this);
    }
    return hasHotelInfo() ? pageRequest.hotel.poiLocationDistance : "";
  }

  public String getPoiId() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 148) != null) {
      return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 148).accessFunc(
          148, new Object[0], this);
    }
    return pageRequest.detailRequest.poiId;
  }

  public int getHotelCityId() {
    if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 149) != null) {
      return (int) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 149).accessFunc(149,
          new Object[0], this);
    }
    // A response city id always wins. A request city of 0 or -1 counts as unset and falls back to
    // the request hotel's basic info, when that exists.
    if (detailResponse != null && detailResponse.hotelBasicInfo != null) {
      return detailResponse.hotelBasicInfo.cityID;
    } else if (pageRequest != null
        && (pageRequest.hotelCityId == 0 || pageRequest.hotelCityId == -1)
        && pageRequest.hotel != null && pageRequest.hotel.hotelBasicInfo != null) {
      return pageRequest.hotel.hotelBasicInfo.cityID;
    }
    // This may still return 0 or -1 when no fallback was available.
    return pageRequest.hotelCityId;
  }

}

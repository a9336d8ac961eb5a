package ctrip.android.hotel.detail.viewmodel;
import com.miderel.patchdispatcher.ASMUtils;
import com.miderel.patchdispatcher.IChangeDispatcher;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.CurrentPosotionEntity;
import ctrip.android.hotel.contract.model.HotelBasicInfoEntity;
import ctrip.android.hotel.contract.model.HotelFireflyRedPacketDescription;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.detail.common.HotelRoomInfoManager;
import ctrip.android.hotel.detail.viewmodel.roomlist.ShoppingCartViewModel;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocationUtil;
import ctrip.foundation.util.StringUtil;
import java.util.List;

/**
 * Page state for hotel detail, built on the cached page bean. Getters read the detail response
 * first, then the hotel carried in the page request, then the request's own fields, so values stay
 * available before the response arrives.
 */
public class HotelDetailWrapper extends HotelPageCacheBean {

	private HotelRoomInfoWrapper selectedRoom;
	private HotelRoomInfoWrapper previousSelectedRoom;
	private HotelDetailPageRequest pageRequest;
	private HotelDetailSearchV2Response detailResponse;

	public final ShoppingCartViewModel shoppingCartViewModel;
	private final RoomListViewModel roomViewModel;
	private final RoomListViewModel detailViewModel;
	private final List<String> commentLabelList;
	public RoomSelfSortFilterBusinessHelper roomSelfSortFilterBusinessHelper;

    private String traceId;

	public int getUserCityId() {
		// When a dispatcher is registered for this index, it handles the call and its result is
		// returned; the body below runs only when none is registered. Every method here follows
		// this pattern with its own index.
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 150);
		if (dispatcher != null) {
			return (Integer) dispatcher.accessFunc(150, new Object[0], this);
		}
		// Uses only the first cached city entity. If there is no cached city, the entity list is
		// empty, or CityID does not parse as an int, the result is 0.
		CTCtripCity currentCity = CTLocationUtil.getCachedCtripCity();
		if (currentCity != null && currentCity.CityEntities.size() > 0) {
			return StringUtil.toInt(currentCity.CityEntities.get(0).CityID, 0);
		}
		return 0;
	}

	public int getRecentCityId() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 151);
		if (dispatcher != null) {
			return (Integer) dispatcher.accessFunc(151, new Object[0], this);
		}
		// Returns 0 until a valid detail response is present.
		if (!isDetailResponseValidate()) {
			return 0;
		}
		return detailResponse.userPermanentResidenceCityId;
	}

	public boolean isSupportLongRentCity() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 152);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(152, new Object[0], this);
		}
		// Checks only for null, not isDetailResponseValidate, so a present but incomplete response
		// can still return true.
		return detailResponse != null && detailResponse.isLongRentCity;
	}

	public HotelRoomFilterRoot getRoomFilterRoot() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 153);
		if (dispatcher != null) {
			return (HotelRoomFilterRoot) dispatcher.accessFunc(153, new Object[0], this);
		}
		// The filter root is created lazily and stored on the request, so every caller shares and
		// edits one instance. getOriginRoomFilterRoot keeps a separate record object.
		if (pageRequest.roomFilterRoot == null) {
			pageRequest.roomFilterRoot = new HotelRoomFilterRoot();
		}
		return pageRequest.roomFilterRoot;
	}

	public HotelRoomFilterRoot getOriginRoomFilterRoot() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 154);
		if (dispatcher != null) {
			return (HotelRoomFilterRoot) dispatcher.accessFunc(154, new Object[0], this);
		}
		if (pageRequest.RoomFilterRootRecord == null) {
			pageRequest.RoomFilterRootRecord = new HotelRoomFilterRoot();
		}
		return pageRequest.RoomFilterRootRecord;
	}

	public boolean getHotelInfoIsNeedVideo() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 155);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(155, new Object[0], this);
		}

		// This getter has a side effect: it creates and stores an empty hotel model on the request
		// when none is set.
		if ( pageRequest.hotel == null) {
			pageRequest.hotel = new WiseHotelInfoViewModel();
		}
		return pageRequest.hotel.hotelVideo.notNeedVideo;
	}

    public void setQuality(final int quality) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 156);
		if (dispatcher != null) {
			dispatcher.accessFunc(156, new Object[]{Integer.valueOf(quality)}, this);
			return;
		}
        this.pageRequest.quantity = quality;
    }

	public boolean isShowAsGroup() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 157);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(157, new Object[0], this);
		}
		return roomViewModel.isSpecialModeEnabled();
	}

	public int getMinCountForGroupStyle() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 158);
		if (dispatcher != null) {
			return (Integer) dispatcher.accessFunc(158, new Object[0], this);
		}
		return roomViewModel.getRoomDisplayLimit();
	}

    public boolean isGHI() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 159);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(159, new Object[0], this);
		}
        if (!isDetailResponseValidate()) {
            return false;
        }
        return HotelUtils.isGHIHotel(detailResponse.hotelBasicInfo);
    }

    public HotelBasicInfoEntity getHotelBasicInfoEntity() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 160);
		if (dispatcher != null) {
			return (HotelBasicInfoEntity) dispatcher.accessFunc(160, new Object[0], this);
		}
        // Returns a new empty entity that is not stored, so changes made to it are lost.
        if (!isDetailResponseValidate()) {
            return new HotelBasicInfoEntity();
        }
        return detailResponse.hotelBasicInfo;
    }

    public boolean showKidsGuide() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 161);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(161, new Object[0], this);
		}
		// Only the value 2 turns the guide on; any other value means off.
		return pageRequest.showKidsGuideValue == 2;
	}

	public String getHotelName() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 162);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(162, new Object[0], this);
		}
		// Name source order: the response's basic info, then the request's hotel, then the
		// request's plain name field.
		if (isDetailResponseValidate()) {
			return detailResponse.hotelBasicInfo.hotelName;
		}
		if (hasHotelInfo()) {
			return pageRequest.hotel.hotelName;
		}
		return pageRequest.hotelName;
	}

    public boolean isAffectWhole() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 163);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(163, new Object[0], this);
		}
		return this.pageRequest.isAffectWhole;
	}

    public boolean isNewAdultChild()  {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 164);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(164, new Object[0], this);
		}
		return this.pageRequest.isNewAdultChild;
	}

    public void setIsOrderBeforeDawn(boolean isOrderBeforeDawn) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 165);
		if (dispatcher != null) {
			// The boolean is passed to the dispatcher as a Byte, 1 or 0.
			dispatcher.accessFunc(165, new Object[]{Byte.valueOf(isOrderBeforeDawn ? (byte) 1 : (byte) 0)}, this);
			return;
		}
        if (this.pageRequest != null) {
            this.pageRequest.isTodayBeforeDawn = isOrderBeforeDawn;
        }
		// Writes both copies of the flag so they stay equal. The request may be null and is
		// guarded; the bean's own field is always written.
		this.isTodayBeforeDawn = isOrderBeforeDawn;
	}

	public String getBusinessCodeTraceLog() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 166);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(166, new Object[0], this);
		}
		return getHotelDetailRequest().getRealServiceCode();
	}

    public String getTraceIDTraceLog() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 167);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(167, new Object[0], this);
		}
        return traceId;
    }

    public void setTraceId(String traceId) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 168);
		if (dispatcher != null) {
			dispatcher.accessFunc(168, new Object[]{traceId}, this);
			return;
		}
        this.traceId = traceId;
    }

	public BasicCoordinate getCurrentPosition() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 169);
		if (dispatcher != null) {
			return (BasicCoordinate) dispatcher.accessFunc(169, new Object[0], this);
		}
		// Returns a new empty coordinate when none is set; it is not stored on the request.
		if (this.pageRequest.position == null) {
			return new BasicCoordinate();
		}
		return this.pageRequest.position;
	}

	public CurrentPosotionEntity getCurrentPositionInfo() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 170);
		if (dispatcher != null) {
			return (CurrentPosotionEntity) dispatcher.accessFunc(170, new Object[0], this);
		}
		// Returns a new empty entity when none is set; it is not stored on the request.
		if (this.pageRequest.currentPosotionEntity == null) {
			return new CurrentPosotionEntity();
		}
		return this.pageRequest.currentPosotionEntity;
	}

   	public String getCommentInfoAsJSON() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 171);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(171, new Object[0], this);
		}
   		// Returns an empty string, not JSON, when there is no valid response.
   		if (!isDetailResponseValidate()) {
   			return "";
   		}
   		return com.alibaba.fastjson.JSONObject.toJSON(detailResponse.hotelCommentInfo).toString();
   	}

	public boolean isShowProp() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 172);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(172, new Object[0], this);
		}
		return this.pageRequest.isShowProp;
	}

	public void invalidate() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 173);
		if (dispatcher != null) {
			dispatcher.accessFunc(173, new Object[0], this);
			return;
		}
		// Clears the room and detail lists, the cart selection and state, the recommended list,
		// the shared room info manager and the sort/filter helper state. Other users of the shared
		// manager see it emptied as well.
		roomViewModel.clearResponse();
		shoppingCartViewModel.getRoomSelectionModel().getSelectionState().clear();
		shoppingCartViewModel.getCartState().reset();
		detailViewModel.clearResponse();
		setRecommendRoomListResponse(null);
		HotelRoomInfoManager.getInstance().clearRoomInfos();
		roomSelfSortFilterBusinessHelper.clearState();
	}

    public List<HotelRoomInfoWrapper> getSpecialRoomList() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 174);
		if (dispatcher != null) {
			return (List) dispatcher.accessFunc(174, new Object[0], this);
		}
		// When room selection is enabled, its room list takes precedence over the recommended
		// rooms.
		if (shoppingCartViewModel.getRoomSelectionModel().isEnabled()) {
			return shoppingCartViewModel.getRoomSelectionModel().getRoomList();
		}
        return roomViewModel.getRecommendRoomWrappers();
    }

    public List<HotelRoomDataInfo> getOriginRoomList() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 175);
		if (dispatcher != null) {
			return (List) dispatcher.accessFunc(175, new Object[0], this);
		}
		return roomViewModel.getRoomList();
    }

	public String getSuperStarLevelImageUrl() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 176);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(176, new Object[0], this);
		}
		if (!isDetailResponseValidate()) {
			return "";
		}
		String superStarLevelImageUrl = "";
		// Only superStar values 1 and 2 look up a stored value by id; any other value yields an
		// empty string.
		switch (detailResponse.hotelActiveInfo.superStar) {
			case 1:
				superStarLevelImageUrl = HotelDBUtils.getCompatRemarkSpecialOfferByID(String.valueOf(151943));
				break;
			case 2:
				superStarLevelImageUrl = HotelDBUtils.getCompatRemarkSpecialOfferByID(String.valueOf(151945));
				break;
		}
		return superStarLevelImageUrl;
	}

	public HotelRoomInfoWrapper getSelectedRoom() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 177);
		if (dispatcher != null) {
			return (HotelRoomInfoWrapper) dispatcher.accessFunc(177, new Object[0], this);
		}
		// Returns null unless the simple detail style is shown. Once a match is found it is cached
		// in selectedRoom and returned on later calls without searching again.
		if (!isShowSimpleDetailStyle()) {
			return null;
		}

		if (selectedRoom != null) {
			return selectedRoom;
		}
		boolean findOneValidate = false;
        for (final HotelRoomInfoWrapper info : roomViewModel.getAllRoomWrappers()) {
			HotelRoomDataInfo hotelRoomDataInfo = info.getRoomInfo();
			HotelRoomDataInfo hotelRoomDataInfo2 = pageRequest.originalRoom.getRoomInfo();
			if (hotelRoomDataInfo == null || hotelRoomDataInfo2 == null) {
				continue;
			}
			// A match needs the same room type, room id and shadow id as the request's original
			// room, plus the request's rate plan id.
			if (hotelRoomDataInfo.roomType == hotelRoomDataInfo2.roomType
					&& info.getRoomId() == pageRequest.originalRoom.getRoomId()
					&& info.getShadowId() == pageRequest.originalRoom.getShadowId()
					&& isEqualInRatePlanId(info, pageRequest.ratePlanID)) {
				findOneValidate = true;
                selectedRoom = info;
				break;
			}
		}
		// With no match, the original room is returned but not cached, so the next call searches
		// the list again.
		if (!findOneValidate) {
			return pageRequest.originalRoom;
		}
		return selectedRoom;
	}

	public void setSelectedRoom(HotelRoomInfoWrapper room) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 178);
		if (dispatcher != null) {
			dispatcher.accessFunc(178, new Object[]{room}, this);
			return;
		}
		// Keeps one step of history for resetSelectedRoom. Only wrappers from the room list are
		// deselected. room must not be null, because select() is called on it.
		previousSelectedRoom = selectedRoom;
		selectedRoom = room;
		for (final HotelRoomInfoWrapper info : roomViewModel.getAllRoomWrappers()) {
			info.deSelected();
		}
		room.select();
	}

	public int getRoomItemPriceModuleUIVersion() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 179);
		if (dispatcher != null) {
			return (Integer) dispatcher.accessFunc(179, new Object[0], this);
		}
		int priceTaxType = getPriceTaxType();
		// Price tax types 1, 5 and 6 give version 1; every other value, including 0, gives 0.
		return priceTaxType == 5
				|| priceTaxType == 6
				|| priceTaxType == 1 ? 1 : 0;
	}

	public int getRoomItemTaxUIVersion() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 180);
		if (dispatcher != null) {
			return (Integer) dispatcher.accessFunc(180, new Object[0], this);
		}
		int priceTaxType = getPriceTaxType();
		return priceTaxType == 5
				|| priceTaxType == 6
				|| priceTaxType == 1 ? 1 : 0;
	}

	public int getPriceTaxType() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 181);
		if (dispatcher != null) {
			return (Integer) dispatcher.accessFunc(181, new Object[0], this);
		}
		// The tax type is read from the room list view model's control value.
		return roomViewModel.getControl11Value();
	}

	public void resetSelectedRoom() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 182);
		if (dispatcher != null) {
			dispatcher.accessFunc(182, new Object[0], this);
			return;
		}
		if (previousSelectedRoom == null) {
			return;
		}
		// Because setSelectedRoom records the room being replaced, repeated resets toggle. For
		// example, select A then B (previous A, selected B); reset gives selected A, previous B; a
		// second reset gives B again.
		setSelectedRoom(previousSelectedRoom);
	}

	public String getCityName() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 183);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(183, new Object[0], this);
		}
		// Returns the response city, then the request hotel's city, otherwise an empty string.
		if (isDetailResponseValidate()) {
			return detailResponse.cityName;
		}
		if (hasHotelInfo()) {
			return pageRequest.hotel.hotelBasicInfo.cityName;
		}
		return "";
	}

    public String getSourceTag() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 184);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(184, new Object[0], this);
		}
        return pageRequest.sourceTag;
    }

    public void setSourceTag(String sourceTag) {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 185);
		if (dispatcher != null) {
			dispatcher.accessFunc(185, new Object[]{sourceTag}, this);
			return;
		}
        // Does nothing when there is no page request.
        if (this.pageRequest != null) {
            this.pageRequest.sourceTag = sourceTag;
        }
    }

    public HotelFireflyRedPacketDescription getFireflyRedPacketDescriptionModel() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 186);
		if (dispatcher != null) {
			return (HotelFireflyRedPacketDescription) dispatcher.accessFunc(186, new Object[0], this);
		}
        return roomViewModel.getFireflyRedPacket();
    }

    public int getDefaultShowCount() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 187);
		if (dispatcher != null) {
			return (Integer) dispatcher.accessFunc(187, new Object[0], this);
		}
        return roomViewModel.getEffectiveDisplayLimit();
    }

	public boolean isPickMode() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 188);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(188, new Object[0], this);
		}
		return pageRequest.isPickMode;
	}

	public boolean isNewOrderModificationMode() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 189);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(189, new Object[0], this);
		}
		return pageRequest.isNewOrderModificationMode;
	}

	public boolean isSplitModifyType() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 190);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(190, new Object[0], this);
		}
		return pageRequest.isSplitModifyType;
	}

	public boolean isLongShortRentModifyPage() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 191);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(191, new Object[0], this);
		}
		return pageRequest.isLongShortRentModifyPage;
	}

	public String getLandmark() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 192);
		if (dispatcher != null) {
			return (String) dispatcher.accessFunc(192, new Object[0], this);
		}
		return pageRequest.landmark;
	}

	public boolean isFromURLScheme() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 193);
		if (dispatcher != null) {
			return (Boolean) dispatcher.accessFunc(193, new Object[0], this);
		}
		return pageRequest.isFromUrl;
	}

	public int getRoomCountAfterFilter() {
		IChangeDispatcher dispatcher = ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 194);
		if (dispatcher != null) {
			return (Integer) dispatcher.accessFunc(194, new Object[0], this);
		}
		// Counts wrappers in both the room list and the detail list after filtering.
		return roomViewModel.getAllRoomWrappers().size() + detailViewModel.getAllRoomWrappers().size();
	}

	/**
	 * A simple result carrier. label starts as an empty string, code as 0, and value and extra as
	 * null.
	 */
	public static class ResultHolder<T> {
		public T value;
		public String label = "";
		public int code;
		public Object extra;
	}
}

package ctrip.android.hotel.detail.viewmodel;

import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicItemSetting;
import ctrip.android.hotel.contract.model.ChineseHotelInformation;
import ctrip.android.hotel.contract.model.HotelBasicImage;
import ctrip.android.hotel.contract.model.HotelImageSellerShow;
import ctrip.android.hotel.contract.model.HotelImageUploadSwitchInfomation;
import ctrip.android.hotel.contract.model.TelephoneInformation;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicImageViewModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Manages hotel detail data: getters that read hotel tags, basic info, images, comments,
// phone and related fields from the detail response or, as a fallback, the page request.
public class HotelDetailWrapper extends HotelPageCacheBean {
    private HotelDetailSearchV2Response detailResponse;
    private HotelDetailPageRequest pageRequest;
    /**
     * These three caches are filled lazily by their getters and then reused on later calls.
     */
    private List<HotelTagViewModel> shaTagCache;
    private List<HotelTagViewModel> featureTagCache;
    private List<HotelBasicImageViewModel> outlineModels;
    private final List<String> commentLabelList;

    public List<HotelTagViewModel> getHotelSHATagList() {
        // When ASMUtils returns a handler for this class key and index 229, its accessFunc result
        // replaces the whole method body. Each getter here uses its own index, 229 through 268 in
        // order, and casts the handler's result to the getter's return type, so a handler must
        // return that exact type.
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 229) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 229).accessFunc(229, new Object[0], this);
        }
        // A null or empty cache counts as not built. A hotel with no matching tags therefore
        // rebuilds and re-filters on every call.
        if (this.shaTagCache == null || this.shaTagCache.size() <= 0) {
            if (isDetailResponseValidate()) {
                ArrayList<HotelTagViewModel> viewModels = HotelDetailViewUtils.buildMarketTagViewModels(getHotelAllTags());
                // Cleared before refilling so that a rebuild never leaves duplicate tags behind.
                this.shaTagCache.clear();
                Iterator it = viewModels.iterator();
                while (it.hasNext()) {
                    HotelTagViewModel tag = (HotelTagViewModel) it.next();
                    // Only tags whose tagId is 30020 go into this list. All other market tags are
                    // dropped.
                    if (tag.tagId == 30020) {
                        this.shaTagCache.add(tag);
                    }
                }
                return this.shaTagCache;
            }
            // When the response is invalid, a fresh empty list is returned and the cache is left
            // alone, so callers can change the result without touching cached state.
            return new ArrayList<>();
        }
        return this.shaTagCache;
    }

    public List<HotelTagViewModel> getHotelFeatureTagList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 230) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 230).accessFunc(230, new Object[0], this);
        } else if (this.featureTagCache != null && this.featureTagCache.size() > 0) {
            return this.featureTagCache;
        } else {
            if (isDetailResponseValidate()) {
                ArrayList<HotelTagViewModel> viewModels = HotelDetailViewUtils.buildMarketTagViewModels(this.detailResponse.hotelFeatureTagList);
                this.featureTagCache.clear();
                Iterator<HotelTagViewModel> iterator = viewModels.iterator();
                while (iterator.hasNext()) {
                    HotelTagViewModel tag = iterator.next();
                    // Tags at positions 10, 20 or 30 are left out. Every other position is kept in
                    // the order buildMarketTagViewModels returns it.
                    if (!(tag.tagPosition == 10 || tag.tagPosition == 20 || tag.tagPosition == 30)) {
                        this.featureTagCache.add(tag);
                    }
                }
                return this.featureTagCache;
            } else if (!hasHotelInfo()) {
                return new ArrayList<>();
            } else {
                // The page request fallback is never cached and is rebuilt on every call. It drops
                // tagId 10290, and the cast expects every bizTagList element to be a
                // HotelTagViewModel.
                List<HotelTagViewModel> hotelFeatureTagList = new ArrayList<>();
                for (int i = 0; i < this.pageRequest.hotel.bizTagList.size(); i++) {
                    HotelTagViewModel tagModel = (HotelTagViewModel) this.pageRequest.hotel.bizTagList.get(i);
                    if (tagModel.tagId != 10290) {
                        hotelFeatureTagList.add(tagModel);
                    }
                }
                return hotelFeatureTagList;
            }
        }
    }

    public String getHotelDetailUrl() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 231) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 231).accessFunc(231, new Object[0], this);
        }
        return !isDetailResponseValidate() ? "" : this.detailResponse.hotelDetailUrl;
    }

    public String getHotelAddress() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 232) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 232).accessFunc(232, new Object[0], this);
        }
        // A valid detail response takes priority. Otherwise the page request hotel is used when
        // hasHotelInfo holds, and "" is returned when neither is available.
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelBasicInfo.hotelAddress;
        }
        if (hasHotelInfo()) {
            return this.pageRequest.hotel.hotelBasicInfo.hotelAddress;
        }
        return "";
    }

    public String getHotelLocalAddress() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 233) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 233).accessFunc(233, new Object[0], this);
        }
        // No page request fallback exists here. An invalid response always gives "".
        return isDetailResponseValidate() ? this.detailResponse.hotelBasicInfo.hotelLocalLanguageAddress : "";
    }

    public int getHotelCountryId() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 234) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 234).accessFunc(234, new Object[0], this)).intValue();
        }
        // The country id comes only from the response. 0 is returned when the response is invalid.
        if (isDetailResponseValidate()) {
            return this.detailResponse.countryId;
        }
        return 0;
    }

    public List<BasicCoordinate> getCoordinateItemList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 235) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 235).accessFunc(235, new Object[0], this);
        }
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelActiveInfo.coordinateItemList;
        }
        // The page request fallback reads hotelActiveInfoModel rather than the hotelActiveInfo
        // used in the response.
        if (hasHotelInfo()) {
            return this.pageRequest.hotel.hotelActiveInfoModel.coordinateItemList;
        }
        return new ArrayList<>();
    }

    public String getSosoUrl() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 236) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 236).accessFunc(236, new Object[0], this);
        }
        return !isDetailResponseValidate() ? "" : this.detailResponse.hotelActiveInfo.sosoUrl;
    }

    public int getCommentTotal() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 237) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 237).accessFunc(237, new Object[0], this)).intValue();
        }
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelCommentInfo.commentTotal;
        }
        if (hasHotelInfo()) {
            // In the page request, the comment total is kept as the customerVoter string and is
            // parsed to an int here.
            return StringUtil.toInt(this.pageRequest.hotel.hotelAddInfo.customerVoter);
        }
        return 0;
    }

    public List<HotelBasicImage> getHotelOutlineImageList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 238) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 238).accessFunc(238, new Object[0], this);
        }
        return !isDetailResponseValidate() ? new ArrayList<>() : this.detailResponse.hotelOutlineImageList;
    }

    public List<HotelBasicImageViewModel> getHotelOutlineModelList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 239) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 239).accessFunc(239, new Object[0], this);
        }
        // This check runs before the cache check. Whenever the response is invalid or has no
        // outline images, the result is a new empty list and outlineModels is neither returned nor
        // built.
        if (!isDetailResponseValidate() || CollectionUtils.isListEmpty(this.detailResponse.hotelOutlineImageList)) {
            return new ArrayList<>();
        }
        if (this.outlineModels != null) {
            return this.outlineModels;
        }
        // Converted once, from the first non-empty outline image list. Later calls get the same
        // list instance back.
        this.outlineModels = HotelBasicImageViewModel.changeModel(this.detailResponse.hotelOutlineImageList);
        return this.outlineModels;
    }

    public String getHotelVideoJumpUrl() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 240) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 240).accessFunc(240, new Object[0], this);
        }
        return !isDetailResponseValidate() ? "" : this.detailResponse.hotelVideo.jumpUrl;
    }

    public List<HotelBasicImage> getHotelImageList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 241) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 241).accessFunc(241, new Object[0], this);
        }
        return !isDetailResponseValidate() ? new ArrayList<>() : this.detailResponse.hotelImageList;
    }

    public boolean isFewCommentsHotelOpen() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 242) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 242).accessFunc(242, new Object[0], this)).booleanValue();
        }
        return !isDetailResponseValidate() ? false : this.detailResponse.hotelCommentInfo.fewCommentsHotelSwitch;
    }

    public int getExtraPointForFewCommentsHotel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 243) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 243).accessFunc(243, new Object[0], this)).intValue();
        }
        return !isDetailResponseValidate() ? 0 : this.detailResponse.hotelCommentInfo.extraPointForFewCommentsHotel;
    }

    public String getCustomerPoint() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 244) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 244).accessFunc(244, new Object[0], this);
        }
        if (isDetailResponseValidate()) {
            // Only the exact string "10.0" becomes "10". Other scores such as "9.0" or "10.00"
            // come back unchanged, and null stays null.
            if ("10.0".equals(this.detailResponse.hotelCommentInfo.customerPoint)) {
                return "10";
            }
            return this.detailResponse.hotelCommentInfo.customerPoint;
        } else if (!hasHotelInfo()) {
            return "";
        } else {
            // The page request path applies the same "10.0" to "10" rule, so both sources format a
            // perfect score the same way.
            if ("10.0".equals(this.pageRequest.hotel.hotelAddInfo.customerPoint)) {
                return "10";
            }
            return this.pageRequest.hotel.hotelAddInfo.customerPoint;
        }
    }

    public boolean isLicenseStar() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 245) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 245).accessFunc(245, new Object[0], this)).booleanValue();
        }
        return !isDetailResponseValidate() ? false : this.detailResponse.hotelActiveInfo.isLicenseStar;
    }

    public String getSellerShowUrl() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 246) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 246).accessFunc(246, new Object[0], this);
        }
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelBasicInfo.sellerShowUrl;
        }
        if (hasHotelInfo()) {
            return this.pageRequest.hotel.hotelBasicInfo.sellerShowUrl;
        }
        return "";
    }

    public int getMediaType() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 247) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 247).accessFunc(247, new Object[0], this)).intValue();
        }
        // medalType is read from the response, then from the page request hotel info, and 0 is
        // returned when neither is available.
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelBasicInfo.medalType;
        }
        if (hasHotelInfo()) {
            return this.pageRequest.hotel.hotelBasicInfo.medalType;
        }
        return 0;
    }

    public String getHotelPhone() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 248) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 248).accessFunc(248, new Object[0], this);
        }
        return !isDetailResponseValidate() ? "" : this.detailResponse.hotelStaticInfo.hotelPhone;
    }

    public String getHotelPhoneDisplayForNoRoomSuggestion() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 249) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 249).accessFunc(249, new Object[0], this);
        }
        // Only the first telephone entry is used. A missing hotelStaticInfo, a null list or an
        // empty list all give "".
        if (isDetailResponseValidate() && this.detailResponse.hotelStaticInfo != null && this.detailResponse.hotelStaticInfo.hotelTelephoneList != null && !this.detailResponse.hotelStaticInfo.hotelTelephoneList.isEmpty()) {
            return ((TelephoneInformation) this.detailResponse.hotelStaticInfo.hotelTelephoneList.get(0)).telephoneNo;
        }
        return "";
    }

    public String getHotelPhoneRealCallForNoRoomSuggestion() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 250) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 250).accessFunc(250, new Object[0], this);
        }
        // This reads from the same first entry as the display number, so the shown number and the
        // dialed number always come from one TelephoneInformation.
        if (isDetailResponseValidate() && this.detailResponse.hotelStaticInfo != null && this.detailResponse.hotelStaticInfo.hotelTelephoneList != null && !this.detailResponse.hotelStaticInfo.hotelTelephoneList.isEmpty()) {
            return ((TelephoneInformation) this.detailResponse.hotelStaticInfo.hotelTelephoneList.get(0)).telephoneNoCall;
        }
        return "";
    }

    public boolean canRequestDidPhoneNum() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 251) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 251).accessFunc(251, new Object[0], this)).booleanValue();
        }
        return !isDetailResponseValidate() ? false : this.detailResponse.useDidPhoneNum;
    }

    public boolean canShowHotelPhoneNum() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 252) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 252).accessFunc(252, new Object[0], this)).booleanValue();
        }
        return !isDetailResponseValidate() ? false : this.detailResponse.showHotelPhoneNum;
    }

    public boolean showPhoneButton() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 253) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 253).accessFunc(253, new Object[0], this)).booleanValue();
        }
        // The button needs the showHotelPhoneNum switch and also a non-empty display number and
        // call number. The && stops at the first false.
        return canShowHotelPhoneNum() && StringUtil.isNotEmpty(getHotelPhoneDisplayForNoRoomSuggestion()) && StringUtil.isNotEmpty(getHotelPhoneRealCallForNoRoomSuggestion());
    }

    public int getSourceType() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 254) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 254).accessFunc(254, new Object[0], this)).intValue();
        }
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelBasicInfo.hotelSourceType;
        }
        return 0;
    }

    public String getOpenYear() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 255) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 255).accessFunc(255, new Object[0], this);
        }
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelActiveInfo.openYear;
        }
        if (hasHotelInfo()) {
            return this.pageRequest.hotel.hotelActiveInfoModel.openYear;
        }
        return "";
    }

    public String getFitmentYear() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 256) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 256).accessFunc(256, new Object[0], this);
        }
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelActiveInfo.fitmentYear;
        }
        if (hasHotelInfo()) {
            return this.pageRequest.hotel.hotelActiveInfoModel.fitmentYear;
        }
        return "";
    }

    public ChineseHotelInformation getChineseHotelInfoModel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 257) != null) {
            return (ChineseHotelInformation) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 257).accessFunc(257, new Object[0], this);
        }
        // An invalid response gives a new empty object instead of null. A valid response returns
        // its field as is.
        if (!isDetailResponseValidate()) {
            return new ChineseHotelInformation();
        }
        return this.detailResponse.chineseHotelInfo;
    }

    public HotelImageSellerShow getHotelVideo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 258) != null) {
            return (HotelImageSellerShow) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 258).accessFunc(258, new Object[0], this);
        }
        if (!isDetailResponseValidate()) {
            return new HotelImageSellerShow();
        }
        return this.detailResponse.hotelVideo;
    }

    public String getRecentBookingInfo() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 259) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 259).accessFunc(259, new Object[0], this);
        }
        return !isDetailResponseValidate() ? "" : this.detailResponse.recentBookingInfo;
    }

    public HotelImageUploadSwitchInfomation getHotelImageUploadSwitchInfomationModel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 260) != null) {
            return (HotelImageUploadSwitchInfomation) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 260).accessFunc(260, new Object[0], this);
        }
        if (!isDetailResponseValidate()) {
            return new HotelImageUploadSwitchInfomation();
        }
        return this.detailResponse.hotelImageUploadSwitchInfo;
    }

    public boolean isCanUploadImage() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 261) != null) {
            return ((Boolean) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 261).accessFunc(261, new Object[0], this)).booleanValue();
        }
        HotelImageUploadSwitchInfomation hotelImageUploadSwitchInfomation = getHotelImageUploadSwitchInfomationModel();
        // Upload is allowed only when controlBitMap equals exactly 1. Any other value turns it
        // off. The null check covers a valid response whose hotelImageUploadSwitchInfo field is
        // null.
        return hotelImageUploadSwitchInfomation != null && hotelImageUploadSwitchInfomation.controlBitMap == 1;
    }

    public String getHotelUrl() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 262) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 262).accessFunc(262, new Object[0], this);
        }
        return !isDetailResponseValidate() ? "" : this.detailResponse.hotelBasicInfo.hotelURL;
    }

    public List<BasicItemSetting> getHotelShareFeatureList() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 263) != null) {
            return (List) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 263).accessFunc(263, new Object[0], this);
        }
        return !isDetailResponseValidate() ? new ArrayList<>() : this.detailResponse.hotelShareFeatureList;
    }

    public int getHotelAdditionalType() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 264) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 264).accessFunc(264, new Object[0], this)).intValue();
        }
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelBasicInfo.hotelAdditionalType;
        }
        // When the response is invalid, the value comes from the page request's own
        // hotelAdditionalType rather than from its hotel info.
        return this.pageRequest.hotelAdditionalType;
    }

    public String getHotelBigURL() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 265) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 265).accessFunc(265, new Object[0], this);
        }
        return !isDetailResponseValidate() ? "" : this.detailResponse.hotelBasicInfo.hotelBigURL;
    }

    public String getHotelMapUrl() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 266) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 266).accessFunc(266, new Object[0], this);
        }
        return !isDetailResponseValidate() ? "" : this.detailResponse.hotelBasicInfo.hotelMapURL;
    }

    public int getHotelSourceType() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 267) != null) {
            return ((Integer) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 267).accessFunc(267, new Object[0], this)).intValue();
        }
        // This reads only the page request hotel, while getSourceType reads only the detail
        // response. The two can therefore return different values for the same hotel.
        return !hasHotelInfo() ? 0 : this.pageRequest.hotel.hotelBasicInfo.hotelSourceType;
    }

    public String getCommentLevel() {
        if (ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 268) != null) {
            return (String) ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1", 268).accessFunc(268, new Object[0], this);
        }
        if (isDetailResponseValidate()) {
            return this.detailResponse.hotelCommentInfo.commentLevel;
        }
        // This fallback checks pageRequest and hotelAddInfoViewModel directly rather than using
        // hasHotelInfo, and it reads commentLevel from that view model.
        if (this.pageRequest != null && this.pageRequest.hotelAddInfoViewModel != null) {
            return this.pageRequest.hotelAddInfoViewModel.commentLevel;
        }
        return "";
    }
}

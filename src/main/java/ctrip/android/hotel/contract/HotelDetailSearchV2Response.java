package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.HotelBulletScreenItem;
import ctrip.android.hotel.contract.model.HotelDetailTagModel;
import ctrip.android.hotel.contract.model.HotelFacilityImage;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.contract.model.HotelConfiguration;
import ctrip.android.hotel.contract.model.FacilityEntity;
import ctrip.android.hotel.contract.model.HotelActiveInformation;
import ctrip.android.hotel.contract.model.HotelBasicImage;
import ctrip.android.hotel.contract.model.HotelBasicInformation;
import ctrip.android.hotel.contract.model.HotelCommentInformation;
import ctrip.android.hotel.contract.model.HotelPolicyInformation;
import ctrip.android.hotel.contract.model.HotelStaticInformation;
import ctrip.android.hotel.contract.model.ResponseHead;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/**
 * The details of one hotel.
 */
public class HotelDetailSearchV2Response extends CtripBusinessBean {
    public ResponseHead head = new ResponseHead();
    /** 0: answered. */
    public int result = 0;
    public String resultMessage = "";
    public String traceLogId = "";
    public HotelBasicInformation hotelBasicInfo = new HotelBasicInformation();
    public HotelStaticInformation hotelStaticInfo = new HotelStaticInformation();
    public HotelActiveInformation hotelActiveInfo = new HotelActiveInformation();
    public HotelCommentInformation hotelCommentInfo = new HotelCommentInformation();
    public ArrayList<HotelBasicImage> hotelOutlineImageList = new ArrayList<>();
    public ArrayList<FacilityEntity> longShortFacilityList = new ArrayList<>();
    public ArrayList<HotelPolicyInformation> longshortHotelPolicies = new ArrayList<>();
    public ArrayList<HotelConfiguration> abs = new ArrayList<>();
    public ArrayList<ABExperiment> abtResults = new ArrayList<>();
    public String cityName = "";
    public int countryId = 0;
    public ArrayList<HotelTagInformation> highLightHotelTags = new ArrayList<>();
    public ArrayList<HotelTagInformation> sellingPointHighLightHotelTags = new ArrayList<>();
    public ArrayList<HotelTagInformation> hotelFeatureTagList = new ArrayList<>();
    public ArrayList<HotelTagInformation> hotelTags = new ArrayList<>();
    public String hotelDetailUrl = "";
    public ArrayList<HotelFacilityImage> hotelFacilityImage = new ArrayList<>();
    public ctrip.android.hotel.contract.model.FacilityFeatureInfo facilityFeatureInfo = new ctrip.android.hotel.contract.model.FacilityFeatureInfo();
    public ctrip.android.hotel.contract.model.NoticeTipsInfo noticeTips = new ctrip.android.hotel.contract.model.NoticeTipsInfo();
    public boolean hotelHighlightPackage = false;
    public ArrayList<HotelBasicImage> hotelImageList = new ArrayList<>();
    public int hotelTipsShowType = 0;
    public boolean isDisadvantageHotel = false;
    public boolean isHomeStay = false;
    public boolean isInEBKWhiteList = false;
    public boolean isLongRentCity = false;
    public boolean isMinSuHotel = false;
    public boolean isOverseaEBKIM = false;
    public boolean isShowAwardInfo = false;
    public boolean isShowComment = true;
    public boolean manyRoomUnlimited = false;
    public String nearLandmark = "";
    public String orderFlagshipUrl = "";
    public long orderID = 0;
    public String recentBookingInfo = "";
    public boolean showHotelPhoneNum = false;
    public boolean useDidPhoneNum = false;
    public ArrayList<HotelDetailTagModel> tags = new ArrayList<>();
    public String tranSportationInfo = "";
    public int userPermanentResidenceCityId = 0;
    public ArrayList<String> videoCaptionEntityList = new ArrayList<>();
    public ArrayList<String> videoCaptions = new ArrayList<>();
    public HotelBulletScreenItem bulletScreenInfo = null;
    public ArrayList<HotelBulletScreenItem> detailBarrageInfos = new ArrayList<>();
}

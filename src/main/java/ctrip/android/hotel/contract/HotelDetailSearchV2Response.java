package ctrip.android.hotel.contract;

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
}

package ctrip.android.hotel.detail.viewmodel;

import com.alibaba.fastjson.JSONObject;
import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelCommentGroupSearchResponse;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelFireflyRecommendResponse;
import ctrip.android.hotel.contract.HotelGroupArticleResponse;
import ctrip.android.hotel.contract.HotelQuestionAndAnswerInfoServiceSearchResponse;
import ctrip.android.hotel.contract.model.BossRecommendInfo;
import ctrip.android.hotel.contract.model.CommentItem;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfoAQ;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelCommentStatGroupItem;
import ctrip.android.hotel.contract.model.HotelContentDictionaries;
import ctrip.android.hotel.contract.model.HotelServiceItem;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.framework.model.HotelPageCacheBean;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelPoliciesViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Page-cache bean holding the detail request, the detail response and the Q&A, comment-group and
 * article responses. It derives display values from them. Most getters return an empty value when
 * a response is absent.
 */
public class HotelDetailWrapper extends HotelPageCacheBean {
    private HotelDetailPageRequest detailPageRequest;
    private HotelDetailSearchV2Response detailSearchResponse;// 详情页面信息
    private List<WiseHotelInfoViewModel> wiseHotelInfoList;
    private final HotelRoomListManager roomListManager;
    private HotelFireflyRecommendResponse fireflyRecommendResponse;
    private final List<String> commentLabelList;
    public String childPolicyIconId;

    private List<HotelTagViewModel> highLightTagViewModels;
    private CharSequence preferentialPriceTipText;
    private boolean hasPreferentialSubRoom;
    private boolean showRoomId = false; // 是否显示roomid
    private HotelQuestionAndAnswerInfoServiceSearchResponse questionAnswerResponse;
    private HotelCommentGroupSearchResponse commentGroupResponse;
    private HotelCommentStatGroupItem commentStatGroupItem;
    private HotelGroupArticleResponse groupArticleResponse;
    /**
     * This is a raw Comparator that casts both arguments. Sorting a list holding anything other
     * than HotelBasicItemSetting throws ClassCastException.
     */
    private static class ItemValueComparator implements Comparator {
        /**
         * Orders items by their numeric itemValue, largest first.
         */
        @Override
        public int compare(Object lhs, Object rhs) {
            HotelBasicItemSetting itemA = (HotelBasicItemSetting)lhs;
            HotelBasicItemSetting itemB = (HotelBasicItemSetting)rhs;
            return this.compareItemValue(itemA, itemB);
        }

        /**
         * Sorts descending by StringUtil.toInt(itemValue). Example: "12" against "7" gives -1, so
         * "12" sorts first.
         */
        public int compareItemValue(HotelBasicItemSetting itemA, HotelBasicItemSetting itemB) {
            // When ASMUtils returns an interface for this key and index, its accessFunc result
            // replaces the body below. Every method in the outer class follows the same pattern
            // with its own index, 195 to 228.
            if(ASMUtils.getInterface("0ccd5890f79603448839916ff8722caf",1)!=null){
               return ((Integer)ASMUtils.getInterface("0ccd5890f79603448839916ff8722caf",1).accessFunc(1,new Object[]{itemA,itemB},this)).intValue();
            } else {
                   
                   
                   
                   // A null item compares equal to anything. Collections.sort is stable, so null
                   // entries keep their relative order.
                   if (itemA != null && itemB != null) {
                       int valueA= StringUtil.toInt(itemA.itemValue);
                       int valueB= StringUtil.toInt(itemB.itemValue);
                       if (valueA > valueB) {
                           return -1;
                       } else if (valueA < valueB) {
                           return 1;
                       }
                   }
                   return 0;
            }
        }
    };
    
    public boolean isNoRoomShow() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",195)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",195).accessFunc(195,new Object[0],this))).booleanValue();
        } else {
               
               
               List<HotelRoomInfoWrapper> hourRoomList = getHourRoomRoomList();
               // True only when the filtered room count is 0 or less and there are no hour rooms.
               // A null hour-room list counts as none.
               return getRoomCountAfterFilter() <= 0 && (hourRoomList == null || hourRoomList.isEmpty());
        }
    }
    
    public boolean isHotelNoPrice() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",196)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",196).accessFunc(196,new Object[0],this))).booleanValue();
        } else {
               
               
               // detailPageRequest must be set before this is called because there is no null
               // check.
               return this.detailPageRequest.isHotelNoPrice;
        }
    }
    
    public boolean isShowRoomTotalPriceSwitcherBtn() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",197)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",197).accessFunc(197,new Object[0],this))).booleanValue();
        } else {
               
               
               int priceTaxType = getPriceTaxType();
               // Only price tax types 5 and 6 show the switcher. Every other value hides it.
               if (priceTaxType == 5 || priceTaxType == 6) {
                        return true;
               }
               return false;
        }
    }
    
    public DetailTagExtendServiceBasicInfoAQ getQAInfoList() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",198)!=null){
           return (DetailTagExtendServiceBasicInfoAQ)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",198).accessFunc(198,new Object[0],this));
        } else {
               
               
               // An empty object is returned rather than null when there is no Q&A response. A
               // response that is present may still carry a null tabBasicInfo.
               if (this.questionAnswerResponse == null) {
                   return new DetailTagExtendServiceBasicInfoAQ();
               }
               return this.questionAnswerResponse.tabBasicInfo;
        }
    }
    
    public String getReplyRateMessage() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",199)!=null){
           return (String)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",199).accessFunc(199,new Object[0],this));
        } else {
               
               
               if (this.questionAnswerResponse == null)
                   return "";
               return this.questionAnswerResponse.replyRateMessage;
        }
    }
    
    public HotelServiceItem getHotelServiceInfo() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",200)!=null){
           return (HotelServiceItem)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",200).accessFunc(200,new Object[0],this));
        } else {
               
               
               // Unlike getReplyRateMessage, which returns "", this returns null without a Q&A
               // response, so callers must check.
               if (this.questionAnswerResponse == null)
                   return null;
               return this.questionAnswerResponse.hotelServiceInfo;
        }
    }
    
    public List<CommentItem> getGroupList() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",201)!=null){
           return (List<CommentItem>)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",201).accessFunc(201,new Object[0],this));
        } else {
               
               
               // A new empty list is created on each call when there is no response, so additions
               // to it are not kept.
               if (this.commentGroupResponse == null) {
                   return new ArrayList<>();
               }
               return this.commentGroupResponse.groupList;
        }
    }
    
    public HotelCommentStatGroupItem getHotelCommentStatGroupItemModel() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",202)!=null){
           return (HotelCommentStatGroupItem)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",202).accessFunc(202,new Object[0],this));
        } else {
               
               
               // Without a comment response, a new empty item is returned and nothing is cached.
               // Once a response exists, the first lookup is stored in commentStatGroupItem. Later
               // calls return it without rescanning, including the empty placeholder stored when
               // no type-4 group exists.
               if (commentGroupResponse == null) {
                   return new HotelCommentStatGroupItem();
               }
               if (commentStatGroupItem != null) {
                   return commentStatGroupItem;
               }
               // There is no break, so the last type-4 group wins. Example: types [4, 2, 4] select
               // the third element.
               for (HotelCommentStatGroupItem element : commentGroupResponse.configSettingInfo.hotelCommentStatGroupList) {
                   if (element.type == 4) {
                       commentStatGroupItem = element;
                   }
               }
               if (commentStatGroupItem == null) {
                   commentStatGroupItem = new HotelCommentStatGroupItem();
               }
               return commentStatGroupItem;
        }
    }
    
    /**
     * Builds up to three comment labels for display. commentGroupResponse must be non-null here
     * because it is read without a check. All type-4 groups are scanned, and items with itemType 2
     * are skipped. Items whose name matches a comment label come first and the rest follow. Only
     * the first three of that order are kept, and those are then re-sorted by itemValue. Example:
     * matched [A(5)] and unmatched [B(9), C(1), D(20)] keep A, B and C, which return as B, A, C; D
     * is dropped despite the highest value.
     */
    public List<HotelBasicItemSetting> getHotelExposeCommentLabels() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",203)!=null){
           return (List<HotelBasicItemSetting>)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",203).accessFunc(203,new Object[0],this));
        } else {
               
               
               List<HotelBasicItemSetting> itemLst = new ArrayList<>();
               List<HotelBasicItemSetting> itemLst1 = new ArrayList<>();
               List<HotelBasicItemSetting> dstLst = new ArrayList<>();
               List<String> commentList = this.getCommentLabelList();
               for (HotelCommentStatGroupItem group : commentGroupResponse.configSettingInfo.hotelCommentStatGroupList) {
                   if (group.type == 4) {
                       // 集合中筛选标签
                       int listSize = group.items.size();
                       HotelBasicItemSetting basicInfo = null;
                       for(int i = 0; i < listSize; i++){
                           basicInfo = group.items.get(i);
                           if(basicInfo.itemType == 2){
                               continue;
                           }
                           boolean isInCommentList = false;
                           if (!CollectionUtils.isListEmpty(commentList)) {
                               for (String comment : commentList) {
                                   // Matching is by substring, so a label matches any item name
                                   // that contains it, not only an equal name.
                                   if (basicInfo.itemName.contains(comment)) {
                                       isInCommentList = true;
                                       break;
                                   }
                               }
                           }
                           if (isInCommentList) itemLst.add(basicInfo); else itemLst1.add(basicInfo);
                       }
                   }
               }
               // 合并为一个集合
               if(!CollectionUtils.isListEmpty(itemLst)) dstLst.addAll(itemLst);
               if(!CollectionUtils.isListEmpty(itemLst1)) dstLst.addAll(itemLst1);
               // subList is a view backed by dstLst, so the sort below reorders the first three
               // entries of the local list. In both branches the result is a list that
               // Collections.sort may modify.
               if (dstLst.size() > 3) {
                   dstLst = dstLst.subList(0, 3);
               } else {
                   List<HotelBasicItemSetting> newAry = new ArrayList<>(dstLst);
                   dstLst = newAry;
               }
               
               // 集合中元素排序
               Collections.sort(dstLst, new ItemValueComparator());
               return dstLst;
        }
    }
    
    public String getHotelSimilarPeopleConfigSettingInfoModelAsJSON() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",204)!=null){
           return (String)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",204).accessFunc(204,new Object[0],this));
        } else {
               
               
               if (this.commentGroupResponse == null)
                   return "";
               return JSONObject.toJSON(this.commentGroupResponse.similarPeopleConfigSettingInfo).toString();
        }
    }
    
    public HotelPoliciesViewModel getHotelPoliciesViewModel() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",205)!=null){
           return (HotelPoliciesViewModel)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",205).accessFunc(205,new Object[0],this));
        } else {
               
               
               return roomListManager.getPoliciesViewModel();
        }
    }
    
    public String getPageCode() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",206)!=null){
           return (String)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",206).accessFunc(206,new Object[0],this));
        } else {
               
               
               if (isInland()) {
                   return "hotel_inland_detail";
               } else {
                   return "hotel_oversea_detail";
               }
        }
    }
    
    public String getSellingPointUrl() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",207)!=null){
           return (String)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",207).accessFunc(207,new Object[0],this));
        } else {
               
               
               // Returns "" when the detail response fails validation, so callers never get null
               // from that path.
               if (!isDetailResponseValidate()) return "";
               return this.detailSearchResponse.hotelDetailUrl;
        }
    }
    
    public boolean isShowRoomId() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",208)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",208).accessFunc(208,new Object[0],this))).booleanValue();
        } else {
               
               
               return showRoomId;
        }
    }
    
    public void setIsShowRoomId(boolean isShow) {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",209)!=null){
           // The boolean argument is passed to the dispatched function as a Byte, 1 for true and 0
           // for false.
           ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",209).accessFunc(209,new Object[]{new Byte(isShow?(byte)1:(byte)0)},this);
        } else {
               
               
               this.showRoomId = isShow;
        }
    }
    
    public boolean isShowGroupStyle() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",210)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",210).accessFunc(210,new Object[0],this))).booleanValue();
        } else {
               
               
               return roomListManager.isFlagEnabled();
        }
    }
    
    public void setIsShowGroupStyle(boolean isGroupStyle) {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",211)!=null){
           // Same Byte encoding as setIsShowRoomId. The flag is stored in roomListManager, not in
           // this object.
           ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",211).accessFunc(211,new Object[]{new Byte(isGroupStyle?(byte)1:(byte)0)},this);
        } else {
               
               
               roomListManager.setFlagEnabled(isGroupStyle);
        }
    }
    
    public String getPriceOfTotalNightDescription() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",212)!=null){
           return (String)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",212).accessFunc(212,new Object[0],this));
        } else {
               
               
               // Text key 106 is shown only when total room price is displayed and the view total
               // price is exactly 0. Otherwise this returns "".
               return isDisplayTotalRoomPrice() && getViewTotalPrice() == 0 ? getTextByKey(106) : "";
        }
    }
    
    public HotelGroupArticleResponse getHotelGroupArticleResponse() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",213)!=null){
           return (HotelGroupArticleResponse)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",213).accessFunc(213,new Object[0],this));
        } else {
               
               
               return this.groupArticleResponse;
        }
    }
    
    public ArrayList<String> getAdultChildPolicies() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",214)!=null){
           return (ArrayList<String>)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",214).accessFunc(214,new Object[0],this));
        } else {
               
               
               // The policy text and dictionary entry both use key 103. additionalInfo is the
               // separator, and String.split treats it as a regular expression. Empty pieces are
               // dropped. Example: "a;b;;c" with ";" gives [a, b, c].
               ArrayList<String> tmp = new ArrayList<>();
               String childPolicy = adultChildPolicy();
               if (StringUtils.isEmpty(childPolicy)) {
                   return tmp;
               }
               HotelContentDictionaries hotelContentDictionaries = getHotelDictionary(103);
               //保存
               childPolicyIconId = hotelContentDictionaries.iConId;
               if (StringUtil.emptyOrNull(hotelContentDictionaries.additionalInfo)) {
                   tmp.add(childPolicy);
                   return tmp;
               }
               String[] temp = childPolicy.split(hotelContentDictionaries.additionalInfo);
               // split drops trailing empty strings. A policy made only of separators, such as
               // ";;" with ";", gives a zero-length array, and the whole text is then returned as
               // one entry.
               if (temp == null || temp.length == 0) {
                   tmp.add(childPolicy);
                   return tmp;
               }
               for (String s : temp) {
                   if (!StringUtil.isEmpty(s)) {
                       tmp.add(s);
                   }
               }
               return tmp;
        }
    }
    
    public String adultChildPolicy() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",215)!=null){
           return (String)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",215).accessFunc(215,new Object[0],this));
        } else {
               
               
               return getTextByKey(103);
        }
    }
    
    public boolean isShowAdultChildPolicyDetail() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",216)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",216).accessFunc(216,new Object[0],this))).booleanValue();
        } else {
               
               
               // The V1 check tests the dictionary entry's name, while V2 below tests its icon id.
               // Both use key 103.
               return !StringUtil.emptyOrNull(getHotelDictionary(103).name);
        }
    }
    
    public boolean isShowAdultChildPolicyDetailV2() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",217)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",217).accessFunc(217,new Object[0],this))).booleanValue();
        } else {
               
               
               return !StringUtil.emptyOrNull(getHotelDictionary(103).iConId);
        }
    }
    
    public CharSequence getPreferentialPriceTipText() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",218)!=null){
           return (CharSequence)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",218).accessFunc(218,new Object[0],this));
        } else {
               
               
               return preferentialPriceTipText;
        }
    }
    
    public boolean isShowPreferentialPriceTipBar() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",219)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",219).accessFunc(219,new Object[0],this))).booleanValue();
        } else {
               
               
               return roomListManager.isDisplayModeTwo();
        }
    }
    
    public boolean isHasPreferentialSubRoom() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",220)!=null){
           return ((Boolean)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",220).accessFunc(220,new Object[0],this))).booleanValue();
        } else {
               
               
               return hasPreferentialSubRoom;
        }
    }
    
    public int getHotelMasterId() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",221)!=null){
           return ((Integer)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",221).accessFunc(221,new Object[0],this))).intValue();
        } else {
               
               
               // Fallback order: response masterHotelID, then 0 if there is no request, then the
               // request hotel's hotelID, then the request hotelId. Only the first source is a
               // master id.
               if (isDetailResponseValidate() && detailSearchResponse.hotelBasicInfo != null) return detailSearchResponse.hotelBasicInfo.masterHotelID;
               if (detailPageRequest == null) return 0;
               if (detailPageRequest.hotel != null && detailPageRequest.hotel.hotelBasicInfo != null)
                   return detailPageRequest.hotel.hotelBasicInfo.hotelID;
               return detailPageRequest.hotelId;
        }
    }
    
    public String getZoneName() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",222)!=null){
           return (String)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",222).accessFunc(222,new Object[0],this));
        } else {
               
               
               // Precedence is the reverse of getHotelMasterId. A non-empty zone name from the
               // request wins over the response.
               if (hasHotelInfo() && !StringUtil.emptyOrNull(detailPageRequest.hotel.hotelBasicInfo.zoneName))
                   return detailPageRequest.hotel.hotelBasicInfo.zoneName;
               else if (isDetailResponseValidate())
                   return detailSearchResponse.hotelBasicInfo.zoneName;
               return "";
        }
    }
    
    public int getHotelStar() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",223)!=null){
           return ((Integer)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",223).accessFunc(223,new Object[0],this))).intValue();
        } else {
               
               
               // The response star wins. Otherwise the request hotel's star is used, unless it is
               // negative. In that case the request's hotelStar is used when it is 0 or more, else
               // 5. Example: star value -1 with hotelStar 3 gives 3, and with hotelStar -1 gives
               // 5. With neither source, the result is 0.
               if (isDetailResponseValidate()) return detailSearchResponse.hotelActiveInfo.starEType.getValue();
               else if (hasHotelInfo()) {
                   return detailPageRequest.hotel.hotelActiveInfoModel.starEType.getValue() < 0 ?
                           -1 < detailPageRequest.hotelStar ? detailPageRequest.hotelStar : 5 :
                           detailPageRequest.hotel.hotelActiveInfoModel.starEType.getValue();
               }
               return 0;
        }
    }
    
    public ArrayList<HotelTagInformation> getHighLightHotelTags() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",224)!=null){
           return (ArrayList<HotelTagInformation>)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",224).accessFunc(224,new Object[0],this));
        } else {
               
               
               // Only a missing response yields a new empty list. When a response exists, its
               // highLightHotelTags field is returned as is.
               if (this.detailSearchResponse == null) {
                   return new ArrayList<HotelTagInformation>();
               }
               return this.detailSearchResponse.highLightHotelTags;
        }
    }
    
    public ArrayList<HotelTagInformation> getHotelAllTags() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",225)!=null){
           return (ArrayList<HotelTagInformation>)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",225).accessFunc(225,new Object[0],this));
        } else {
               
               
               if (this.detailSearchResponse == null) {
                   return new ArrayList<HotelTagInformation>();
               }
               return this.detailSearchResponse.hotelTags;
        }
    }
    
    public ArrayList<HotelTagInformation> getSellingPointHighLightHotelTags() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",226)!=null){
           return (ArrayList<HotelTagInformation>)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",226).accessFunc(226,new Object[0],this));
        } else {
               
               
               if (this.detailSearchResponse == null) return new ArrayList<HotelTagInformation>();
               return this.detailSearchResponse.sellingPointHighLightHotelTags;
        }
    }
    
    public BossRecommendInfo getBossRecommendInfo() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",227)!=null){
           return (BossRecommendInfo)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",227).accessFunc(227,new Object[0],this));
        } else {
               
               
               if (detailSearchResponse != null) {
                   return detailSearchResponse.bossRecommendInfo;
               }
               return null;
        }
    }
    
    public List<HotelTagViewModel> getHighLightHotelTagViewModels() {
        if(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",228)!=null){
           return (List<HotelTagViewModel>)(ASMUtils.getInterface("2f717970891584ed36cfa04cd50c02b1",228).accessFunc(228,new Object[0],this));
        } else {
               
               
               // The cached list is reused only when it is non-empty. If no tag has tagId 109901,
               // it stays empty and every call rebuilds it. The returned list is the cached field
               // itself, so callers that change it change the cache.
               if (this.highLightTagViewModels != null && this.highLightTagViewModels.size() > 0) return this.highLightTagViewModels;
               if (isDetailResponseValidate()) {
                   ArrayList<HotelTagViewModel> hightlightTags = HotelDetailViewUtils.buildMarketTagViewModels(getHighLightHotelTags());
                   highLightTagViewModels.clear();
                   for (HotelTagViewModel hotelTagViewModel : hightlightTags) {
                       if (109901 == hotelTagViewModel.tagId) {
                           highLightTagViewModels.add(hotelTagViewModel);
                       }
                   }
                   return highLightTagViewModels;
               }
               return new ArrayList<HotelTagViewModel>();
        }
    }
    
}

// Stand-in for the hotel server (outside code, not to be had): answers the detail, room-list,
// favourite, album (with its group articles and their likes), split-stay, comment, featured-comment, question, nearby-facility, hotel-list, coupon, banner, book-check,
// firefly, firefly red-packet, emergency-notice, detail-tip, photo-upload-info, travel-time and store-product requests (the room list with the hotel's coupon banner) from hotels.json next to this file; every other request gets "not supported".
// The room list's cart request (type 5: service 17100216 or 15002117 with roomRates) gets only its rooms with their quantities, priced for the stay, and the cart's total.
package ctrip.business.comm.hotelservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import ctrip.android.hotel.contract.HotelAlbumPictureRequest;
import ctrip.android.hotel.contract.HotelAlbumPictureResponse;
import ctrip.android.hotel.contract.HotelBookCheckRequest;
import ctrip.android.hotel.contract.HotelBookCheckResponse;
import ctrip.android.hotel.contract.HotelCommentUsefulSubmitRequest;
import ctrip.android.hotel.contract.HotelCommentUsefulSubmitResponse;
import ctrip.android.hotel.contract.HotelDetailSearchV2Request;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelDetailTravelTimeRequest;
import ctrip.android.hotel.contract.HotelDetailTravelTimeResponse;
import ctrip.android.hotel.contract.HotelFavorOperateRequest;
import ctrip.android.hotel.contract.HotelFavorOperateResponse;
import ctrip.android.hotel.contract.HotelGroupArticleRequest;
import ctrip.android.hotel.contract.HotelGroupArticleResponse;
import ctrip.android.hotel.contract.HotelPhotoUploadInfoRequest;
import ctrip.android.hotel.contract.HotelPhotoUploadInfoResponse;
import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.contract.RecommendRoomListNewRequest;
import ctrip.android.hotel.contract.RecommendRoomListResponse;
import ctrip.android.hotel.contract.model.AlbumCategory;
import ctrip.android.hotel.contract.model.AlbumPicture;
import ctrip.android.hotel.contract.model.BasicCoordinate;
import ctrip.android.hotel.contract.model.BasicCoordinateTypeEnum;
import ctrip.android.hotel.contract.model.Comment;
import ctrip.android.hotel.contract.model.FacItemEntity;
import ctrip.android.hotel.contract.model.FacilityEntity;
import ctrip.android.hotel.contract.model.GroupArticleCategoryInfo;
import ctrip.android.hotel.contract.model.GroupArticleInfo;
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelBasicImage;
import ctrip.android.hotel.contract.model.HotelBasicRoomEntity;
import ctrip.android.hotel.contract.model.HotelBasicInformation;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.contract.model.HotelDetailTagModel;
import ctrip.android.hotel.contract.model.HotelDisplayControl;
import ctrip.android.hotel.contract.model.HotelListFilter;
import ctrip.android.hotel.contract.model.HotelPolicyInformation;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;
import ctrip.android.hotel.contract.model.HotelStarTypeEnum;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.contract.model.OperateTypeEnum;
import ctrip.android.hotel.contract.model.PictureCategory;
import ctrip.android.hotel.contract.model.RecommendRoomItem;
import ctrip.android.hotel.contract.model.RecommendRoomModel;
import ctrip.android.hotel.contract.model.TelephoneInformation;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.hotel.contract.ClientHotelOneCommentRequest;
import ctrip.android.hotel.contract.ClientHotelOneCommentResponse;
import ctrip.android.hotel.contract.model.CommentStatisticItem;
import ctrip.android.hotel.contract.HotelCommentGroupSearchRequest;
import ctrip.android.hotel.contract.HotelCommentGroupSearchResponse;
import ctrip.android.hotel.contract.HotelQuestionAndAnswerInfoServiceSearchRequest;
import ctrip.android.hotel.contract.HotelQuestionAndAnswerInfoServiceSearchResponse;
import ctrip.android.hotel.contract.model.CommentDetail;
import ctrip.android.hotel.contract.model.CommentItem;
import ctrip.android.hotel.contract.model.CommentItemSetting;
import ctrip.android.hotel.contract.model.HotelBasicItemSetting;
import ctrip.android.hotel.contract.model.HotelCommentStatGroupItem;
import ctrip.android.hotel.contract.model.IMContentItem;
import ctrip.android.hotel.contract.model.ServiceExtendInformationAQ;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Request;
import ctrip.android.hotel.contract.NearbyFacilitySearchV2Response;
import ctrip.android.hotel.contract.model.HotelNearbyFacilityInformation;
import ctrip.android.hotel.contract.model.NearbyFacilityTabInformation;
import ctrip.business.map.CtripBaiduMapUtil;
import ctrip.android.hotel.contract.HotelListSearchV2Request;
import ctrip.android.hotel.contract.HotelListSearchV2Response;
import ctrip.android.hotel.contract.HotelListIncentiveRequest;
import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.model.HotelAdditional;
import ctrip.android.hotel.contract.model.HotelInfo;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.hotel.contract.HotelGeneralCouponReceiveRequest;
import ctrip.android.hotel.contract.HotelGeneralCouponReceiveResponse;
import ctrip.android.hotel.contract.HotelReceiveCouponCenterRequest;
import ctrip.android.hotel.contract.HotelReceiveCouponCenterResponse;
import ctrip.android.hotel.contract.model.HotelCouponEntity;
import ctrip.android.hotel.contract.model.HotelDeductionEntity;
import ctrip.android.hotel.contract.HotelDetailBannerRequest;
import ctrip.android.hotel.contract.HotelDetailBannerResponse;
import ctrip.android.hotel.contract.model.HotelDetailBannerEntity;
import ctrip.android.hotel.contract.model.HotelDetailBannerModel;
import ctrip.android.hotel.sender.segmentLoad.coupon.HotelGeneralCouponReceiveTask;
import ctrip.android.hotel.contract.model.FireflyInfo;
import ctrip.android.hotel.contract.model.FireflyRedPacketInfo;
import ctrip.android.hotel.detail.model.HotelFireflyRecommendRequest;
import ctrip.android.hotel.detail.model.HotelFireflyRecommendResponse;
import ctrip.android.hotel.contract.HotelFireflyRedPacketRequest;
import ctrip.android.hotel.contract.common.HotelCommonSimpleResultResponse;
import ctrip.android.hotel.contract.HotelEmergencyNoticeRequest;
import ctrip.android.hotel.contract.HotelEmergencyNoticeResponse;
import ctrip.android.hotel.detail.model.HotelDetailAdditionSearchRequest;
import ctrip.android.hotel.detail.model.HotelDetailAdditionSearchResponse;
import ctrip.android.hotel.contract.HotelStoreProductListRequest;
import ctrip.android.hotel.contract.HotelStoreProductListResponse;
import ctrip.android.hotel.contract.model.HotelStoreProduct;
import ctrip.android.hotel.contract.model.HotelStoreProductPrice;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.geo.convert.GeoType;

/**
 * Rules of the answers:
 * - detail: the hotel of the request's hotelID; isCollectedHotel and favoriteCount follow the
 *   favourites kept here.
 *   A signed-in user's stay there that awaits the user's review is the hotel's waitCommentOrderId
 *   (orderID, with isShowComment, the entry to write it); none signed out or without one.
 *   Policies carry their type (1 check-in/out, 2 notice, 4 children and extra beds, 5 pets) in
 *   hotelPolicies too; facility items of type 1 are the facility tags (itemPosition 10); the phone
 *   is shown as written and dialled with its digits and "+" only; open and renovation years are
 *   yyyyMMdd (a bare year is its 1 January); the information page and street view addresses come
 *   from the hotel id and its first coordinate; the star gives the first header tag ("五星级"),
 *   then headerTags; brand, charity and highlights are the hotel's own, empty when it has none.
 * - room list: dates are yyyyMMdd; check-in before today (before 6 in the morning, before yesterday;
 *   the hotel's local time, its timeZone hours ahead of the clock) is an error, as is check-out not
 *   after check-in. Each rate plan is priced per night (its price
 *   for that date, else its weekend price
 *   for Friday and Saturday nights, else its weekday price); the totals are for all nights and
 *   querys.quantity rooms; hotels with a tax rate add it in the "IncludeTax" prices. Filters of
 *   type 29 give the guests (29|1: adults, 29|2: children; 1 adult a room when absent), which a
 *   room must hold with its guests a room rounded up; filters of types 4 (bed), 5 (meal),
 *   7 (pay) and 23 (confirm, free cancellation) keep the plans that have that tag; others are
 *   ignored.
 *   Each rate plan has its own encryptedRoomId (eight hex digits of hotel and room). Rooms left
 *   a night: the plan's stock for that date, else for that weekday, else stock.left (10 without
 *   stock); a plan with fewer rooms left on some night than querys.quantity is sold out
 *   (roomStatus 2, else 1). A plan with hours is an hour room: priced for the check-in day only,
 *   listed in hourRoomList. allRoomFilterList offers the tags of types 4, 5, 7 and 23 that the
 *   hotel's plans carry for these dates: type 51 one sub item a tag, type 52 one sub group a type.
 *   The hotel abroad gets display control 11 (price tax type): 5 with a tax rate, else 6.
 * - favourite: Add and Delete change the favourites of that hotel and user; Check changes nothing.
 * - album: the hotel's pictures, one album category a picture title, each of businessType 1 (a picture).
 * - group articles (HotelGroupArticleRequest): the hotel's groupArticles items of categoryID (0: all), a page
 *   of pageSize from pageNum 1; likes: the item's own and one a user who liked it (HotelCommentUsefulSubmitRequest,
 *   articleId for dataType 1, else commentId for dataType 2); commentCount: the comments up to this page. The
 *   album carries their count and the block's title.
 * - split stay (RecommendRoomListNewRequest): one recommended item per room-list query, with that
 *   query's dates and room list (only its querys.roomID when one is given).
 * - book check: the room list of that stay and roomCount must hold the plan (else UNKNOWN_ROOM),
 *   not sold out (else FULL_ROOM); its date errors are the room list's (PAST_DATE, BAD_DATES).
 *   The tip tells how many rooms are left when three or fewer.
 * - photo upload info: roomId 0 asks for the hotel (one photo kind a picture title), else a base
 *   room or rate plan of the hotel (the room's name; another id is UNKNOWN_ROOM); fromTag is echoed.
 * - travel time: from the request's current position to its first hotel position (else the
 *   hotel's first coordinate), by the map route's distance and speeds: walking up to 2 km, else
 *   driving; no current position gives an empty text.
 * - comments (HotelCommentGroupSearchRequest): the hotel's comments (id, user as nick name, content,
 *   source 1) as one CommentItem of dataType 7, a page of sortingInfo.pageSize from pageIndex (all
 *   when the size is 0); its score as commentAvgPoint.custPoint, its level, its comment total as
 *   numberList itemType 6, and its commentLabels (name, count, type 1 good / 2 bad) as the stat
 *   group of type 4.
 * - featured comment (ClientHotelOneCommentRequest): the hotel's first comment, its score (ratingAll),
 *   level and comment total (showCommentNum), and its type 1 comment labels as tags (id: place from 1).
 * - questions (HotelQuestionAndAnswerInfoServiceSearchRequest): result 200; questionNum and one
 *   entry a question (its text, its answer count); the reply rate is the share of questions with
 *   an answer by the hotel (高 from 90%, 中 from 60%, else 低), the reply time the mean minutes of
 *   the hotel's answers (快 up to 10, 中 up to 60, else 慢; no line values without one).
 * - nearby places (NearbyFacilitySearchV2Request): the hotel's "nearby" places whose category flag
 *   (traffic 128, food 1, sights 16, shopping 2) is in the request's flag, or all of them for 65536
 *   (then each also flagged 65536); orderBy "distance" (or the map's "distance_asc") nearest first, else best rated first; pages
 *   of ten (requestPageIndex from 1), maxFacilityCount all matches, one tab a category the hotel
 *   has. The data's points are GCJ02 at home and WGS84 abroad; they are given in the request's
 *   mapType (4 BD09, 2 WGS84, else GCJ02), with BD09 as bD* at home. The distance is the
 *   great-circle distance from the hotel's GD/GG coordinate: "直线350米" (to ten metres) below a
 *   kilometre, else "直线1.2公里".
 * - hotel list (HotelListSearchV2Request without hotelRoomRecommend.hotelID): the hotels of
 *   searchSetting.cityID (for 0, the hiddenHotelID's city; all cities without one) but hiddenHotelID, only brandId X for a "38" filter of
 *   value X, only those whose name or address holds the value of a filter of type "" (the keyword);
 *   the topHotels ids first in their order, then the others nearest first from the
 *   hidden hotel (else from a "36"/"3" filter "lat|lng[|label]"), best score first without a
 *   point; a page of sortingInfo.pageSize (all for 0). Each: basic info with brandID, star and
 *   coordinates, score, distanceRemark "距酒店直线1.2公里" from the point, avgPrice the
 *   cheapest plan's nightly average for the stay under the request's other filters (plans sold
 *   out on a night left out).
 * - hotel tags (HotelListIncentiveRequest): for each hotel of hotelInfoList with a "tag" in the data, one
 *   hotelAdditionalList entry (hotelID, the tag as greenAdditionalText); none for a hotel without one.
 * - split-stay offer (HotelListSearchV2Request with hotelRoomRecommend.hotelID, the page's message
 *   1035): for each split night of the stay and each pair of two different plans, neither sold
 *   out (roomStatus 2) for its part, the parts priced as room lists; one model for the cheapest pair of one base room and one for the
 *   cheapest of two base rooms (sameBaseRoomFlag), the cheaper first and its parts as
 *   recommendRoomList (each part's room first in its room list); diffPrice (yuan) is the
 *   cheapest whole stay's total less that pair's total, both with tax; nothing for one night.
 * - coupon center (HotelReceiveCouponCenterRequest): the masterHotelId hotel's coupons (strategy
 *   id, title, description, category, type 0 cash / 1 discount with its amount and "满X可用"),
 *   state 1 with code and validity (from today for validDays) for those the user received, else
 *   0; btnText "领取" while one is left to receive, else "已领取" ("" without coupons);
 *   validCouponsText, the coupon bar's line, their titles.
 * - coupon receive (HotelGeneralCouponReceiveTask, HotelGeneralCouponReceiveRequest): marks the
 *   strategy's coupon received for the user: result 0 with code, validity and description;
 *   1 signed out, 2 unknown strategy, 3 received before.
 * - detail banner (HotelDetailBannerRequest): one banner of type COUPON_ONLY whose COUPON entry
 *   holds the coupons of the request's coupon flow (by strategy id, as the coupon center gives
 *   them to the user now); no banner when none is known.
 * - room list banners (additionalData.detailBannerModels): the detail banner of all the hotel's coupons.
 * - room list firefly (additionalData.fireflyRedPacketDescription): for the red packet of business.fireflyRedPacketInfo,
 *   its coupon's description, title, amount (the tag's placeholder value) and seconds left of validDays; else none.
 * - firefly (HotelFireflyRecommendRequest): the first hotel of cityId, nearest first from masterHotelId as the
 *   hotel list gives them for the stay, that has a cash coupon (type 0): its name, first picture, cheapest
 *   nightly price, the coupon's description as priceDesc and the coupon as red packet (category 0); else none.
 * - firefly red packet (HotelFireflyRedPacketRequest): the coupon of redPacketID received for the user, as above.
 * - emergency notice (HotelEmergencyNoticeRequest): the emergencyNotices text of cityID; empty for a city without one.
 * - detail tip (HotelDetailAdditionSearchRequest, the page's message 1011): the tip and timerTip of the first hotel of
 *   hotelEncourageUserInfoList as hotelDetailTip and hotelDetailTipForTimer; empty for a hotel without them.
 * - store products (HotelStoreProductListRequest, the page's message 1024): the storeProducts block
 *   of the hotel (hotelID): its products whose sale period (from, to) holds the stay and whose id
 *   is not in storedProductIdBlackList, with the block's title and see-more link; none without a
 *   block; the dates' errors are the room list's.
 * - unknown hotel id: error UNKNOWN_HOTEL.
 */
public class HotelService {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter CANCEL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static volatile HotelService instance;

    private final JSONObject data;
    private final Clock clock;
    /** "hotelId|userId" of every favourite. */
    private final Set<String> favourites = new HashSet<>();
    /** "strategyId|userId" of every received coupon. */
    private final Set<String> receivedCoupons = new HashSet<>();
    /** "hotelId|dataType|id|userId" of every liked group article. */
    private final Set<String> likes = new HashSet<>();

    public HotelService(Clock clock) {
        this.clock = clock;
        this.data = loadData();
    }

    public static HotelService getInstance() {
        if (instance == null) {
            synchronized (HotelService.class) {
                if (instance == null) {
                    // the machine's clock, in its time zone of the moment (the app's local time)
                    instance = new HotelService(new Clock() {
                        public ZoneId getZone() { return ZoneId.systemDefault(); }
                        public Clock withZone(ZoneId zone) { return Clock.system(zone); }
                        public Instant instant() { return Instant.now(); }
                    });
                }
            }
        }
        return instance;
    }

    private static JSONObject loadData() {
        try (InputStream in = HotelService.class.getResourceAsStream("hotels.json")) {
            if (in == null) {
                throw new IllegalStateException("hotels.json is not on the class path");
            }
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer to the request for that user (empty when nobody is signed in). */
    public synchronized CtripBusinessBean answer(CtripBusinessBean request, String userId) throws HotelServiceException {
        if (request instanceof HotelDetailSearchV2Request) {
            return detail((HotelDetailSearchV2Request) request, userId);
        }
        if (request instanceof HotelRoomListRequest) {
            HotelRoomListResponse rooms = roomList((HotelRoomListRequest) request);
            rooms.additionalData.detailBannerModels.addAll(couponBanners(hotel(rooms.hotelBasicInfo.hotelID).getJSONArray("coupons"), userId));
            fireflyDescription(rooms, (HotelRoomListRequest) request);
            return rooms;
        }
        if (request instanceof HotelFavorOperateRequest) {
            return favourite((HotelFavorOperateRequest) request, userId);
        }
        if (request instanceof RecommendRoomListNewRequest) {
            return splitStay((RecommendRoomListNewRequest) request);
        }
        if (request instanceof HotelAlbumPictureRequest) {
            return groupArticleCount(((HotelAlbumPictureRequest) request).hotelID, album((HotelAlbumPictureRequest) request));
        }
        if (request instanceof HotelGroupArticleRequest) {
            return groupArticles((HotelGroupArticleRequest) request, userId);
        }
        if (request instanceof HotelCommentUsefulSubmitRequest) {
            return like((HotelCommentUsefulSubmitRequest) request, userId);
        }
        if (request instanceof HotelBookCheckRequest) {
            return bookCheck((HotelBookCheckRequest) request);
        }
        if (request instanceof HotelPhotoUploadInfoRequest) {
            return photoUploadInfo((HotelPhotoUploadInfoRequest) request);
        }
        if (request instanceof HotelDetailTravelTimeRequest) {
            return travelTime((HotelDetailTravelTimeRequest) request);
        }
        if (request instanceof HotelCommentGroupSearchRequest) {
            return commentGroups((HotelCommentGroupSearchRequest) request);
        }
        if (request instanceof ClientHotelOneCommentRequest) {
            return oneComment((ClientHotelOneCommentRequest) request);
        }
        if (request instanceof HotelQuestionAndAnswerInfoServiceSearchRequest) {
            return questions((HotelQuestionAndAnswerInfoServiceSearchRequest) request);
        }
        if (request instanceof NearbyFacilitySearchV2Request) {
            return nearby((NearbyFacilitySearchV2Request) request);
        }
        if (request instanceof HotelListSearchV2Request) {
            HotelListSearchV2Request search = (HotelListSearchV2Request) request;
            return search.hotelRoomRecommend.hotelID > 0 ? splitStayOffer(search) : hotelList(search);
        }
        if (request instanceof HotelListIncentiveRequest) {
            return hotelTags((HotelListIncentiveRequest) request);
        }
        if (request instanceof HotelReceiveCouponCenterRequest) {
            return couponCenter((HotelReceiveCouponCenterRequest) request, userId);
        }
        if (request instanceof HotelGeneralCouponReceiveTask) {
            return receiveCoupon(((HotelGeneralCouponReceiveTask) request).couponStrategyId, userId);
        }
        if (request instanceof HotelGeneralCouponReceiveRequest) {
            return receiveCoupon(((HotelGeneralCouponReceiveRequest) request).couponStrategyId, userId);
        }
        if (request instanceof HotelDetailBannerRequest) {
            return banner((HotelDetailBannerRequest) request, userId);
        }
        if (request instanceof HotelFireflyRecommendRequest) {
            return firefly((HotelFireflyRecommendRequest) request);
        }
        if (request instanceof HotelFireflyRedPacketRequest) {
            return fireflyRedPacket((HotelFireflyRedPacketRequest) request, userId);
        }
        if (request instanceof HotelEmergencyNoticeRequest) {
            return emergencyNotice((HotelEmergencyNoticeRequest) request);
        }
        if (request instanceof HotelDetailAdditionSearchRequest) {
            return detailTip((HotelDetailAdditionSearchRequest) request);
        }
        if (request instanceof HotelStoreProductListRequest) {
            return storeProducts((HotelStoreProductListRequest) request);
        }
        throw new HotelServiceException(HotelServiceException.NOT_SUPPORTED,
                "not supported: " + (request == null ? "no request" : request.getClass().getSimpleName()));
    }

    /** The hotel's pictures, one album category a picture title (e.g. "外观"), in the file's order. */
    private HotelAlbumPictureResponse album(HotelAlbumPictureRequest request) throws HotelServiceException {
        JSONObject hotel = hotel(request.hotelID);
        HotelAlbumPictureResponse response = new HotelAlbumPictureResponse();
        response.result = 200;
        for (Object o : hotel.getJSONArray("images")) {
            JSONObject image = (JSONObject) o;
            AlbumCategory category = null;
            for (AlbumCategory c : response.albumCategoryList) {
                if (c.categoryName.equals(image.getString("title"))) {
                    category = c;
                }
            }
            if (category == null) {
                category = new AlbumCategory();
                category.categoryId = response.albumCategoryList.size() + 1;
                category.categoryName = image.getString("title");
                category.pictureCategoryList.add(new PictureCategory());
                category.pictureCategoryList.get(0).categoryId = category.categoryId;
                category.pictureCategoryList.get(0).categoryName = category.categoryName;
                response.albumCategoryList.add(category);
            }
            AlbumPicture picture = new AlbumPicture();
            picture.pictureID = ++response.pictureCount;
            picture.pictureTitle = image.getString("title");
            picture.smallUrl = image.getString("small");
            picture.largeUrl = image.getString("large");
            picture.businessType = 1; // a hotel picture (0 is a video)
            category.pictureCategoryList.get(0).albumPictureList.add(picture);
        }
        response.hasPicture = response.pictureCount > 0;
        response.showNum = response.pictureCount;
        return response;
    }

    /** The album with the count and title of the hotel's group articles (its groupArticles block; none without one). */
    private HotelAlbumPictureResponse groupArticleCount(int hotelId, HotelAlbumPictureResponse album) throws HotelServiceException {
        JSONObject block = hotel(hotelId).getJSONObject("groupArticles");
        if (block != null) {
            album.pictureGroupArticleCount = block.getJSONArray("items").size();
            album.groupArticleTitle = block.getString("title");
        }
        return album;
    }

    /** A page (pageNum from 1) of the hotel's group articles of categoryID (0: all), each with its likes and whether the user liked it. */
    private HotelGroupArticleResponse groupArticles(HotelGroupArticleRequest request, String userId) throws HotelServiceException {
        JSONObject block = hotel(request.hotelID).getJSONObject("groupArticles");
        HotelGroupArticleResponse response = new HotelGroupArticleResponse();
        if (block == null) {
            return response;
        }
        List<JSONObject> items = block.getJSONArray("items").toJavaList(JSONObject.class);
        for (Object o : block.getJSONArray("categories")) {
            GroupArticleCategoryInfo category = new GroupArticleCategoryInfo();
            category.categoryID = ((JSONObject) o).getIntValue("id");
            category.categoryName = ((JSONObject) o).getString("name");
            category.categoryCount = (int) items.stream().filter(i -> i.getIntValue("category") == category.categoryID).count();
            response.categoryInfoList.add(category);
        }
        items = items.stream().filter(i -> request.categoryID == 0 || i.getIntValue("category") == request.categoryID).collect(Collectors.toList());
        int from = (Math.max(request.pageNum, 1) - 1) * request.pageSize;
        int to = Math.min(items.size(), from + request.pageSize);
        for (JSONObject item : items.subList(Math.min(from, to), to)) {
            GroupArticleInfo article = new GroupArticleInfo();
            article.id = item.getIntValue("id");
            article.dataType = item.getIntValue("dataType");
            article.dataTypeName = article.dataType == 1 ? "游记" : "点评";
            article.title = item.getString("title");
            article.nickName = item.getString("nickName");
            article.pictureUrl = item.getString("picture");
            article.width = item.getIntValue("width");
            article.height = item.getIntValue("height");
            article.roomName = item.getString("roomName");
            article.checkinDate = item.getString("checkinDate");
            article.createDate = item.getString("createDate");
            String key = request.hotelID + "|" + article.dataType + "|" + article.id + "|";
            article.likeCount = item.getIntValue("likes") + (int) likes.stream().filter(l -> l.startsWith(key)).count();
            article.hasLike = likes.contains(key + userId);
            response.groupArticleInfoList.add(article);
        }
        response.hasMoreData = to < items.size();
        response.commentCount = (int) items.subList(0, to).stream().filter(i -> i.getIntValue("dataType") == 2).count();
        return response;
    }

    /** Likes (usefulStatus) or unlikes the hotel's article (articleId, dataType 1) or comment (commentId, dataType 2) for the user, once a user. */
    private HotelCommentUsefulSubmitResponse like(HotelCommentUsefulSubmitRequest request, String userId) throws HotelServiceException {
        hotel(request.hotelId);
        String key = request.hotelId + "|" + (request.articleId > 0 ? "1|" + request.articleId : "2|" + request.commentId) + "|" + userId;
        if (request.usefulStatus) {
            likes.add(key);
        } else {
            likes.remove(key);
        }
        return new HotelCommentUsefulSubmitResponse();
    }

    private JSONObject hotel(int hotelId) throws HotelServiceException {
        JSONArray hotels = data.getJSONArray("hotels");
        for (int i = 0; i < hotels.size(); i++) {
            JSONObject hotel = hotels.getJSONObject(i);
            if (hotel.getIntValue("hotelId") == hotelId) {
                return hotel;
            }
        }
        throw new HotelServiceException(HotelServiceException.UNKNOWN_HOTEL, "unknown hotel " + hotelId);
    }

    private RecommendRoomListResponse splitStay(RecommendRoomListNewRequest request) throws HotelServiceException {
        RecommendRoomModel model = new RecommendRoomModel();
        for (HotelRoomListRequest query : request.roomRequestList) {
            RecommendRoomItem item = new RecommendRoomItem();
            item.checkInDate = query.querys.checkInDate;
            item.checkOutDate = query.querys.checkOutDate;
            item.roomID = query.querys.roomID;
            item.hotelRoomListResponse = roomList(query);
            if (query.querys.roomID > 0) {
                item.hotelRoomListResponse.roomList.removeIf(room -> room.roomID != query.querys.roomID);
            }
            model.recommendRoomList.add(item);
        }
        RecommendRoomListResponse response = new RecommendRoomListResponse();
        response.recomRoomModelList.add(model);
        return response;
    }

    private HotelDetailSearchV2Response detail(HotelDetailSearchV2Request request, String userId) throws HotelServiceException {
        JSONObject hotel = hotel(request.hotelID);
        HotelDetailSearchV2Response response = new HotelDetailSearchV2Response();
        response.head.traceId = UUID.randomUUID().toString();
        response.result = 200;
        response.traceLogId = response.head.traceId;
        response.hotelBasicInfo = basicInfo(hotel);
        response.cityName = hotel.getString("cityName");
        response.hotelStaticInfo.hotelDesc = hotel.getString("desc");
        response.hotelStaticInfo.hotelPhone = hotel.getString("phone");
        response.hotelStaticInfo.isCollectedHotel = favourites.contains(hotel.getIntValue("hotelId") + "|" + userId);
        response.hotelStaticInfo.favoriteCount = favouriteCount(hotel);
        response.orderID = userId.isEmpty() ? 0 : hotel.getLongValue("waitCommentOrderId");
        response.isShowComment = response.orderID > 0;
        response.hotelActiveInfo.starEType = HotelStarTypeEnum.fromValue(hotel.getIntValue("star"));
        response.hotelActiveInfo.openYear = yearDay(hotel.getString("openYear"));
        response.hotelActiveInfo.fitmentYear = yearDay(hotel.getString("fitmentYear"));
        for (Object o : hotel.getJSONArray("coordinates")) {
            JSONObject c = (JSONObject) o;
            BasicCoordinate coordinate = new BasicCoordinate();
            coordinate.coordinateEType = BasicCoordinateTypeEnum.valueOf(c.getString("type"));
            coordinate.latitude = c.getString("lat");
            coordinate.longitude = c.getString("lng");
            response.hotelActiveInfo.coordinateItemList.add(coordinate);
        }
        response.hotelCommentInfo.customerPoint = hotel.getString("score");
        response.hotelCommentInfo.commentLevel = hotel.getString("commentLevel");
        response.hotelCommentInfo.commentTotal = hotel.getIntValue("commentTotal");
        for (Object o : hotel.getJSONArray("comments")) {
            response.hotelCommentInfo.commentList.add(comment((JSONObject) o));
        }
        for (Object o : hotel.getJSONArray("images")) {
            JSONObject i = (JSONObject) o;
            HotelBasicImage image = new HotelBasicImage();
            image.imageTitle = i.getString("title");
            image.smallUrl = i.getString("small");
            image.largeUrl = i.getString("large");
            response.hotelOutlineImageList.add(image);
        }
        for (Object o : hotel.getJSONArray("facilities")) {
            JSONObject f = (JSONObject) o;
            FacilityEntity facility = new FacilityEntity();
            facility.catname = f.getString("category");
            for (Object item : f.getJSONArray("items")) {
                FacItemEntity entity = new FacItemEntity();
                entity.name = ((JSONObject) item).getString("name");
                entity.type = ((JSONObject) item).getIntValue("type");
                facility.items.add(entity);
            }
            response.longShortFacilityList.add(facility);
        }
        for (Object o : hotel.getJSONArray("policies")) {
            HotelPolicyInformation policy = new HotelPolicyInformation();
            policy.itemType = ((JSONObject) o).getIntValue("type");
            policy.itemTitle = ((JSONObject) o).getString("title");
            policy.itemValue = ((JSONObject) o).getString("value");
            response.longshortHotelPolicies.add(policy);
            response.hotelPolicies.add(policy);
        }
        detailSections(hotel, response);
        return response;
    }

    private static Comment comment(JSONObject c) {
        Comment comment = new Comment();
        comment.id = c.getIntValue("id");
        comment.content = c.getString("content");
        comment.travelTypeText = c.getString("travelType");
        comment.userInfo.nickName = c.getString("user");
        return comment;
    }

    /**
     * The hotel's featured comment (its first), its score, level and comment total as the rating,
     * and its good comment labels (type 1) as tags, numbered from 1 in the file's order.
     */
    private ClientHotelOneCommentResponse oneComment(ClientHotelOneCommentRequest request) throws HotelServiceException {
        JSONObject hotel = hotel(request.hotelId);
        ClientHotelOneCommentResponse response = new ClientHotelOneCommentResponse();
        response.commentRating.ratingAll = hotel.getDoubleValue("score");
        response.commentRating.commentLevel = hotel.getString("commentLevel");
        response.commentRating.showCommentNum = hotel.getIntValue("commentTotal");
        JSONArray labels = hotel.getJSONArray("commentLabels");
        for (int i = 0; i < labels.size(); i++) {
            if (labels.getJSONObject(i).getIntValue("type") == 1) {
                CommentStatisticItem tag = new CommentStatisticItem();
                tag.id = i + 1;
                tag.name = labels.getJSONObject(i).getString("name");
                tag.commentCount = labels.getJSONObject(i).getIntValue("count");
                response.commentTagList.add(tag);
            }
        }
        if (!hotel.getJSONArray("comments").isEmpty()) {
            response.comment = comment(hotel.getJSONArray("comments").getJSONObject(0));
        }
        return response;
    }

    private static HotelBasicInformation basicInfo(JSONObject hotel) {
        HotelBasicInformation info = new HotelBasicInformation();
        info.hotelID = hotel.getIntValue("hotelId");
        info.masterHotelID = hotel.getIntValue("masterHotelId");
        info.cityID = hotel.getIntValue("cityId");
        info.cityName = hotel.getString("cityName");
        info.hotelName = hotel.getString("name");
        info.hotelENName = hotel.getString("enName");
        info.hotelAddress = hotel.getString("address");
        info.zoneID = hotel.getIntValue("zoneId");
        info.zoneName = hotel.getString("zoneName");
        info.hotelDataType = hotel.getBooleanValue("oversea") ? 2 : 1;
        info.timeZone = hotel.getIntValue("timeZone");
        info.brandID = hotel.getIntValue("brandId");
        JSONArray images = hotel.getJSONArray("images");
        info.hotelURL = images.isEmpty() ? "" : images.getJSONObject(0).getString("small");
        info.hotelBigURL = images.isEmpty() ? "" : images.getJSONObject(0).getString("large");
        return info;
    }

    private int favouriteCount(JSONObject hotel) {
        String prefix = hotel.getIntValue("hotelId") + "|";
        int count = hotel.getIntValue("favoriteCount");
        for (String favourite : favourites) {
            if (favourite.startsWith(prefix)) {
                count++;
            }
        }
        return count;
    }

    private HotelFavorOperateResponse favourite(HotelFavorOperateRequest request, String userId) throws HotelServiceException {
        JSONObject hotel = hotel(request.hotelID);
        String key = request.hotelID + "|" + userId;
        if (request.operateType == OperateTypeEnum.Add) {
            favourites.add(key);
        } else if (request.operateType == OperateTypeEnum.Delete) {
            favourites.remove(key);
        }
        HotelFavorOperateResponse response = new HotelFavorOperateResponse();
        response.isCollected = favourites.contains(key);
        response.favoriteCount = favouriteCount(hotel);
        return response;
    }

    private static LocalDate day(String text) throws HotelServiceException {
        try {
            return LocalDate.parse(text == null ? "" : text, DAY);
        } catch (DateTimeParseException e) {
            throw new HotelServiceException(HotelServiceException.BAD_DATES, "bad date " + text);
        }
    }

    /** The room list's date rules: no check-in in the past (before 6 in the morning, the hotel's local time: its timeZone hours on top of the clock's, last night's is not), check-out after check-in. */
    private void checkStay(JSONObject hotel, LocalDate checkIn, LocalDate checkOut) throws HotelServiceException {
        LocalDateTime now = LocalDateTime.now(clock).plusHours(hotel.getIntValue("timeZone"));
        if (checkIn.isBefore(now.toLocalDate().minusDays(now.getHour() < 6 ? 1 : 0))) {
            throw new HotelServiceException(HotelServiceException.PAST_DATE, "check-in " + checkIn + " is in the past");
        }
        if (!checkOut.isAfter(checkIn)) {
            throw new HotelServiceException(HotelServiceException.BAD_DATES, "check-out must be after check-in");
        }
    }

    private HotelRoomListResponse roomList(HotelRoomListRequest request) throws HotelServiceException {
        JSONObject hotel = hotel(request.querys.hotelID);
        LocalDate checkIn = day(request.querys.checkInDate);
        LocalDate checkOut = day(request.querys.checkOutDate);
        checkStay(hotel, checkIn, checkOut);
        int rooms = Math.max(1, request.querys.quantity);
        int adults = rooms;
        int children = 0;
        List<String> wanted = new ArrayList<>();
        for (HotelCommonFilterData filter : request.roomFilters) {
            if ("29".equals(filter.type)) {
                if ("29|1".equals(filter.filterID)) {
                    adults = Math.max(1, parseInt(filter.value));
                } else if ("29|2".equals(filter.filterID)) {
                    children = Math.max(0, parseInt(filter.value));
                }
            } else if ("4".equals(filter.type) || "5".equals(filter.type) || "7".equals(filter.type) || "23".equals(filter.type)) {
                wanted.add(filter.filterID);
            }
        }
        int guestsPerRoom = (adults + children + rooms - 1) / rooms;
        // The cart request (the room list of type 5: service 17100216, abroad 15002117, without the multi-room
        // records of type 6): only its rooms, each priced for its quantity.
        boolean cart = ("17100216".equals(request.getRealServiceCode()) || "15002117".equals(request.getRealServiceCode()))
                && request.querys.multiRoomListQueryRecord.isEmpty();

        HotelRoomListResponse response = new HotelRoomListResponse();
        response.head.traceId = UUID.randomUUID().toString();
        response.result = 200;
        response.traceLogId = response.head.traceId;
        response.hotelBasicInfo = basicInfo(hotel);
        JSONObject titles = data.getJSONObject("tagTitles");
        Set<String> offered = new HashSet<>();
        for (Object o : hotel.getJSONArray("rooms")) {
            JSONObject baseRoom = (JSONObject) o;
            if (!cart && baseRoom.getIntValue("maxGuests") < guestsPerRoom) {
                continue;
            }
            boolean any = false;
            for (Object p : baseRoom.getJSONArray("plans")) {
                JSONObject plan = (JSONObject) p;
                boolean hourRoom = plan.getIntValue("hours") > 0;
                int quantity = cart ? cartQuantity(request, plan.getIntValue("roomId")) : rooms;
                if (quantity <= 0) {
                    continue;
                }
                HotelRoomDataInfo room = room(hotel, baseRoom, plan, checkIn, hourRoom ? checkIn.plusDays(1) : checkOut, quantity, titles);
                offered.addAll(room.roomTagList.stream().map(tag -> tag.tagName).collect(Collectors.toList()));
                if (cart) {
                    room.bookingRule.multiRoomUserSelectQuantity = quantity;
                    addToCartTotal(response, room.priceInfo.get(0));
                }
                if (cart || hasTags(room, wanted)) {
                    (hourRoom ? response.hourRoomList : response.roomList).add(room);
                    any = true;
                }
            }
            if (any) {
                HotelBaseRoomDataInfo base = new HotelBaseRoomDataInfo();
                base.baseRoomID = baseRoom.getIntValue("baseRoomId");
                base.baseRoomName = baseRoom.getString("name");
                base.area = baseRoom.getString("area");
                base.bedName = baseRoom.getString("bed");
                base.maxGuestCount = baseRoom.getIntValue("maxGuests");
                HotelBasicImage image = new HotelBasicImage();
                image.smallUrl = baseRoom.getString("image");
                image.largeUrl = image.smallUrl;
                image.imageTitle = base.baseRoomName;
                base.pictureList.add(image);
                base.baseRoomCoverUrl = image.smallUrl;
                response.baseRoomList.add(base);
            }
        }
        response.allRoomFilterList.addAll(filterList(offered, titles));
        if (cart) {
            int count = 0;
            for (HotelRoomDataInfo room : response.roomList) {
                count += room.bookingRule.multiRoomUserSelectQuantity;
            }
            response.multiQtyCombineData.combineTips.shipCarBarText = "已选" + response.roomList.size() + "种房型，共" + count + "间";
        }
        if (hotel.getBooleanValue("oversea")) {
            HotelDisplayControl taxType = new HotelDisplayControl();
            taxType.key = 11;
            taxType.value = hotel.getIntValue("taxRate") > 0 ? "5" : "6";
            response.displayControlList.add(taxType);
        }
        return response;
    }

    /**
     * The firefly red packet that the room list request carries (business.fireflyRedPacketInfo), as the room list's
     * fireflyRedPacketDescription: the description of the coupon it stands for as the tag's text, the coupon's title
     * as the tag's title, its amount as the tag's placeholder value, and the seconds left of its validDays from today;
     * none for a request without a red packet the data knows.
     */
    private void fireflyDescription(HotelRoomListResponse response, HotelRoomListRequest request) {
        JSONObject c = coupon(request.business.fireflyRedPacketInfo.redPacketInfo.redPacketID);
        if (c != null) {
            response.additionalData.fireflyRedPacketDescription.roomTagDetail.tagDescription = c.getString("desc");
            response.additionalData.fireflyRedPacketDescription.roomTagDetail.roomTagInfo.title = c.getString("title");
            response.additionalData.fireflyRedPacketDescription.roomTagDetail.roomTagInfo.mainTagPlaceHolderValue = c.getString("amount");
            response.additionalData.fireflyRedPacketDescription.remainTime = LocalDateTime.now(clock)
                    .until(LocalDate.now(clock).plusDays(c.getIntValue("validDays")).atStartOfDay(), java.time.temporal.ChronoUnit.SECONDS);
        }
    }

    /** The quantity the cart request asks of this rate plan (0 when it does not name it). */
    private static int cartQuantity(HotelRoomListRequest request, int roomId) {
        int quantity = 0;
        for (HotelBasicRoomEntity rate : request.querys.roomRates) {
            if (rate.roomID == roomId) {
                quantity += rate.roomQty;
            }
        }
        return quantity;
    }

    /** Adds a cart room's stay total (its price for all its rooms and nights) to the cart's combined price. */
    private static void addToCartTotal(HotelRoomListResponse response, HotelRoomPriceInfo price) {
        if (response.multiQtyCombineData.priceInfo.isEmpty()) {
            HotelRoomPriceInfo total = new HotelRoomPriceInfo();
            total.currencyCode = price.currencyCode;
            total.totalDays = price.totalDays;
            response.multiQtyCombineData.priceInfo.add(total);
        }
        HotelRoomPriceInfo total = response.multiQtyCombineData.priceInfo.get(0);
        total.totalPriceAfterDiscount = new PriceType(total.totalPriceAfterDiscount.priceValue + price.totalPriceAfterDiscount.priceValue);
        total.totalPriceIncludeTax = new PriceType(total.totalPriceIncludeTax.priceValue + price.totalPriceIncludeTax.priceValue);
        total.totalPriceAfterDiscountIncludeTax = new PriceType(total.totalPriceAfterDiscountIncludeTax.priceValue
                + price.totalPriceAfterDiscountIncludeTax.priceValue);
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean hasTags(HotelRoomDataInfo room, List<String> wanted) {
        for (String filterId : wanted) {
            boolean found = false;
            for (HotelRoomTagInfo tag : room.roomTagList) {
                if (tag.tagName.equals(filterId)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private HotelRoomDataInfo room(JSONObject hotel, JSONObject baseRoom, JSONObject plan, LocalDate checkIn,
                                   LocalDate checkOut, int rooms, JSONObject titles) {
        HotelRoomDataInfo room = new HotelRoomDataInfo();
        room.roomID = plan.getIntValue("roomId");
        room.baseRoomID = baseRoom.getIntValue("baseRoomId");
        room.ratePlanID = String.valueOf(room.roomID);
        room.uniqueRoomCode = hotel.getIntValue("hotelId") + "_" + room.roomID + "_" + checkIn.format(DAY) + "_" + checkOut.format(DAY);
        room.roomName = baseRoom.getString("name");
        room.payType = plan.getIntValue("payType");
        room.hotelID = hotel.getIntValue("hotelId");
        room.encryptedRoomId = encryptedRoomId(room.hotelID, room.roomID);
        room.roomType = plan.getIntValue("hours") > 0 ? HotelRoomDataInfo.ROOM_TYPE_HOUR : 0;
        room.remainRoomQuantity = roomsLeft(plan, checkIn, checkOut);
        room.roomStatus = room.remainRoomQuantity < rooms ? 2 : 1;

        addTag(room, "4|" + baseRoom.getIntValue("bedType"), titles);
        int meal = plan.getIntValue("meal");
        if (meal > 0) {
            addTag(room, "5|1", titles);
            addTag(room, "5|" + (meal + 1), titles);
        }
        addTag(room, "7|" + room.payType, titles);
        if (plan.getBooleanValue("instantConfirm")) {
            addTag(room, "23|5", titles);
        }
        int freeCancelDays = plan.getIntValue("freeCancelDays");
        if (freeCancelDays > 0) {
            LocalDateTime lastCancel = checkIn.minusDays(freeCancelDays).atTime(18, 0);
            if (lastCancel.isAfter(LocalDateTime.now(clock))) {
                room.lastCancelTime = lastCancel.format(CANCEL_TIME);
                addTag(room, "23|10", titles);
            }
        }

        JSONObject prices = plan.getJSONObject("prices");
        JSONObject dates = prices.getJSONObject("dates");
        long oneRoomTotal = 0;
        int nights = 0;
        for (LocalDate night = checkIn; night.isBefore(checkOut); night = night.plusDays(1)) {
            String key = night.format(DAY);
            DayOfWeek dow = night.getDayOfWeek();
            boolean weekend = dow == DayOfWeek.FRIDAY || dow == DayOfWeek.SATURDAY;
            oneRoomTotal += dates != null && dates.containsKey(key) ? dates.getLongValue(key)
                    : prices.getLongValue(weekend ? "weekend" : "weekday");
            nights++;
        }
        int taxRate = hotel.getIntValue("taxRate");
        HotelRoomPriceInfo price = new HotelRoomPriceInfo();
        price.currencyCode = hotel.getString("currency");
        price.totalDays = nights;
        long avg = Math.round((double) oneRoomTotal / nights);
        long avgWithTax = Math.round(avg * (100 + taxRate) / 100.0);
        long total = oneRoomTotal * rooms;
        long totalWithTax = Math.round(total * (100 + taxRate) / 100.0);
        price.avgPriceAfterDiscount = new PriceType(avg);
        price.avgPriceIncludeTax = new PriceType(avgWithTax);
        price.avgTax = new PriceType(avgWithTax - avg);
        price.totalPriceAfterDiscount = new PriceType(total);
        price.totalPriceIncludeTax = new PriceType(totalWithTax);
        price.totalPriceAfterDiscountIncludeTax = new PriceType(totalWithTax);
        room.priceInfo.add(price);
        return room;
    }

    private static void addTag(HotelRoomDataInfo room, String name, JSONObject titles) {
        HotelRoomTagInfo tag = new HotelRoomTagInfo();
        tag.tagName = name;
        tag.tagID = Integer.parseInt(name.substring(0, name.indexOf('|')));
        tag.title = titles.getString(name) == null ? "" : titles.getString(name);
        room.roomTagList.add(tag);
    }

    /** A year ("2012") as the first day of that year (20120101); a yyyyMMdd date stays; "" stays "". */
    private static String yearDay(String year) {
        return year == null || year.length() != 4 ? (year == null ? "" : year) : year + "0101";
    }

    /**
     * The detail's sections that come from the hotel's facilities, phone, brand, charity, highlights
     * and header tags: facility tags (position 10, the items of type 1), the phone to show and to
     * dial (digits and "+" only), the information page's address, the street view of the first
     * coordinate, the star tag and the header tags.
     */
    private static void detailSections(JSONObject hotel, HotelDetailSearchV2Response response) {
        int hotelId = hotel.getIntValue("hotelId");
        for (Object o : hotel.getJSONArray("facilities")) {
            for (Object item : ((JSONObject) o).getJSONArray("items")) {
                if (((JSONObject) item).getIntValue("type") == 1) {
                    HotelTagInformation tag = new HotelTagInformation();
                    tag.itemPosition = 10;
                    tag.tagTitle = ((JSONObject) item).getString("name");
                    tag.mainTagPlaceHolderValue = tag.tagTitle;
                    response.hotelFeatureTagList.add(tag);
                }
            }
        }
        TelephoneInformation phone = new TelephoneInformation();
        phone.telephoneNo = hotel.getString("phone");
        phone.telephoneNoCall = phone.telephoneNo.replaceAll("[^0-9+]", "");
        response.hotelStaticInfo.hotelTelephoneList.add(phone);
        response.hotelDetailUrl = "https://m.hotel.example.com/detail/info?hotelid=" + hotelId;
        JSONObject first = hotel.getJSONArray("coordinates").getJSONObject(0);
        response.hotelActiveInfo.sosoUrl = "https://streetview.example.com/pano?lat=" + first.getString("lat")
                + "&lng=" + first.getString("lng");
        JSONObject brand = hotel.getJSONObject("brand");
        if (brand != null) {
            response.hotelBrand.brandName = brand.getString("name");
            response.hotelBrand.groupName = brand.getString("group");
            response.hotelBrand.brandLogo = brand.getString("logo");
            response.hotelBrand.icon = brand.getString("icon");
            response.hotelBrand.brandDesc = brand.getString("desc");
        }
        JSONObject charity = hotel.getJSONObject("charity");
        if (charity != null) {
            response.charityProjectInfo.donationAmount = charity.getString("amount");
            response.charityProjectInfo.icon = charity.getString("icon");
            response.charityProjectInfo.charityIntroduction = charity.getString("introduction");
        }
        JSONArray highlights = hotel.getJSONArray("highlights");
        for (int i = 0; highlights != null && i < highlights.size(); i++) {
            HotelTagInformation tag = new HotelTagInformation();
            tag.tagTitle = highlights.getJSONObject(i).getString("title");
            tag.tagDesc = highlights.getJSONObject(i).getString("desc");
            response.highLightHotelTags.add(tag);
            response.sellingPointHighLightHotelTags.add(tag);
        }
        int star = hotel.getIntValue("star");
        if (star > 0) {
            response.tags.add(headerTag("star", "一二三四五".charAt(Math.min(star, 5) - 1) + "星级"));
        }
        JSONArray headerTags = hotel.getJSONArray("headerTags");
        for (int i = 0; headerTags != null && i < headerTags.size(); i++) {
            response.tags.add(headerTag(headerTags.getJSONObject(i).getString("key"), headerTags.getJSONObject(i).getString("title")));
        }
    }

    private static HotelDetailTagModel headerTag(String key, String title) {
        HotelDetailTagModel tag = new HotelDetailTagModel();
        tag.tagKey = key;
        tag.tagTitle = title;
        tag.isVisible = true;
        tag.tagStyle.fntSize = 10;
        tag.tagStyle.fntColor = "#FF0086F6";
        tag.tagStyle.frmColor = "#FF0086F6";
        tag.tagStyle.frmWidth = 0.5;
        tag.tagStyle.cornerRadius = 2;
        return tag;
    }

    /** The rate plan's id as the booking pages carry it: eight hex digits of hotel and room. */
    private static String encryptedRoomId(int hotelId, int roomId) {
        return String.format("%08X", (hotelId + "|" + roomId).hashCode());
    }

    /**
     * The fewest rooms the plan has left on a night of the stay: the night's own count
     * (stock.dates), else that weekday's (stock.days, e.g. SATURDAY), else stock.left; a plan
     * without stock has 10 rooms every night.
     */
    private static int roomsLeft(JSONObject plan, LocalDate checkIn, LocalDate checkOut) {
        JSONObject stock = plan.getJSONObject("stock");
        int fewest = Integer.MAX_VALUE;
        for (LocalDate night = checkIn; night.isBefore(checkOut); night = night.plusDays(1)) {
            int left = 10;
            if (stock != null) {
                JSONObject dates = stock.getJSONObject("dates");
                JSONObject days = stock.getJSONObject("days");
                if (dates != null && dates.containsKey(night.format(DAY))) {
                    left = dates.getIntValue(night.format(DAY));
                } else if (days != null && days.containsKey(night.getDayOfWeek().name())) {
                    left = days.getIntValue(night.getDayOfWeek().name());
                } else {
                    left = stock.getIntValue("left");
                }
            }
            fewest = Math.min(fewest, left);
        }
        return fewest == Integer.MAX_VALUE ? 0 : fewest;
    }

    /**
     * The filters the room list offers: the tags that the hotel's plans carry for these dates, all
     * of the types the service applies (4 bed, 5 meal, 7 pay, 23 confirmation and free
     * cancellation). Type 51 holds them one item a tag (the quick filters); type 52 holds them in
     * one group a type (the filter panel).
     */
    private static List<HotelListFilter> filterList(Set<String> offered, JSONObject titles) {
        List<String> tags = new ArrayList<>(offered);
        tags.sort(Comparator.comparingInt((String tag) -> parseInt(tag.substring(0, tag.indexOf('|'))))
                .thenComparingInt(tag -> parseInt(tag.substring(tag.indexOf('|') + 1))));
        HotelListFilter quick = new HotelListFilter();
        quick.type = 51;
        HotelListFilter panel = new HotelListFilter();
        panel.type = 52;
        String[][] groups = {{"4", "床型"}, {"5", "早餐"}, {"7", "支付方式"}, {"23", "确认与取消"}};
        for (String[] group : groups) {
            HotelCommonFilterItem groupItem = new HotelCommonFilterItem();
            groupItem.data.type = group[0];
            groupItem.data.title = group[1];
            for (String tag : tags) {
                if (tag.startsWith(group[0] + "|")) {
                    quick.filter.subItems.add(filterItem(tag, titles));
                    groupItem.subItems.add(filterItem(tag, titles));
                }
            }
            if (!groupItem.subItems.isEmpty()) {
                panel.filter.subItems.add(groupItem);
            }
        }
        List<HotelListFilter> filters = new ArrayList<>();
        if (!quick.filter.subItems.isEmpty()) {
            filters.add(quick);
            filters.add(panel);
        }
        return filters;
    }

    private static HotelCommonFilterItem filterItem(String tag, JSONObject titles) {
        HotelCommonFilterItem item = new HotelCommonFilterItem();
        item.data.filterID = tag;
        item.data.type = tag.substring(0, tag.indexOf('|'));
        item.data.value = tag.substring(tag.indexOf('|') + 1);
        item.data.title = titles.getString(tag) == null ? "" : titles.getString(tag);
        item.operation.isRoomFilter = true;
        return item;
    }

    /**
     * Whether the rate plan can be booked for the dates and rooms: the room list of that stay and
     * room count (its date errors included) must hold the plan with enough rooms left every night.
     */
    private HotelBookCheckResponse bookCheck(HotelBookCheckRequest request) throws HotelServiceException {
        HotelRoomListRequest stay = new HotelRoomListRequest();
        stay.querys.hotelID = request.hotelID;
        stay.querys.checkInDate = request.checkInDate;
        stay.querys.checkOutDate = request.checkOutDate;
        stay.querys.quantity = request.roomCount;
        HotelRoomListResponse rooms = roomList(stay);
        List<HotelRoomDataInfo> plans = new ArrayList<>(rooms.roomList);
        plans.addAll(rooms.hourRoomList);
        for (HotelRoomDataInfo room : plans) {
            if (room.roomID == request.roomID) {
                if ((room.roomStatus & 2) != 0) {
                    throw new HotelServiceException(HotelServiceException.FULL_ROOM, room.roomName + "已订满，请选择其他房型或日期");
                }
                HotelBookCheckResponse response = new HotelBookCheckResponse();
                response.result = 200;
                response.hotelDetailTip = room.remainRoomQuantity <= 3 ? "仅剩" + room.remainRoomQuantity + "间" : "";
                return response;
            }
        }
        throw new HotelServiceException(HotelServiceException.UNKNOWN_ROOM, "unknown room " + request.roomID);
    }

    /**
     * The photos a guest may upload: of the hotel (roomId 0: one kind a picture title of its
     * album) or of one room (a base room id or a rate plan's room id: the room's name).
     */
    private HotelPhotoUploadInfoResponse photoUploadInfo(HotelPhotoUploadInfoRequest request) throws HotelServiceException {
        JSONObject hotel = hotel(request.hotelID);
        HotelPhotoUploadInfoResponse response = new HotelPhotoUploadInfoResponse();
        response.result = 200;
        response.hotelID = request.hotelID;
        response.hotelName = hotel.getString("name");
        response.roomId = request.roomId;
        response.fromTag = request.fromTag;
        if (request.roomId == 0) {
            for (Object o : hotel.getJSONArray("images")) {
                String title = ((JSONObject) o).getString("title");
                if (!response.photoTypes.contains(title)) {
                    response.photoTypes.add(title);
                }
            }
            return response;
        }
        for (Object o : hotel.getJSONArray("rooms")) {
            JSONObject baseRoom = (JSONObject) o;
            boolean match = baseRoom.getIntValue("baseRoomId") == request.roomId;
            for (Object p : baseRoom.getJSONArray("plans")) {
                match |= ((JSONObject) p).getIntValue("roomId") == request.roomId;
            }
            if (match) {
                response.roomName = baseRoom.getString("name");
                response.photoTypes.add(response.roomName);
                return response;
            }
        }
        throw new HotelServiceException(HotelServiceException.UNKNOWN_ROOM, "unknown room " + request.roomId);
    }

    /**
     * The way from the request's current position to the hotel's first position, as the map's
     * route computes it (great-circle distance; walking up to 2 km, else driving); no current
     * position gives no text.
     */
    private HotelDetailTravelTimeResponse travelTime(HotelDetailTravelTimeRequest request) throws HotelServiceException {
        JSONObject hotel = hotel(request.hotelID);
        HotelDetailTravelTimeResponse response = new HotelDetailTravelTimeResponse();
        LatLng from = point(request.currentPosition);
        BasicCoordinate hotelPosition = request.hotelPosition.isEmpty() ? null : request.hotelPosition.get(0);
        if (hotelPosition == null) {
            JSONObject c = hotel.getJSONArray("coordinates").getJSONObject(0);
            hotelPosition = new BasicCoordinate();
            hotelPosition.coordinateEType = BasicCoordinateTypeEnum.valueOf(c.getString("type"));
            hotelPosition.latitude = c.getString("lat");
            hotelPosition.longitude = c.getString("lng");
        }
        LatLng to = point(hotelPosition);
        if (from == null || to == null) {
            return response;
        }
        double meters = BaseRouter.distanceMeters(from.latitude, from.longitude, to.latitude, to.longitude);
        boolean walk = meters <= 2000;
        long minutes = Math.max(1, Math.round(BaseRouter.durationSeconds(meters,
                walk ? CtripMapRouterModel.RouterType.WALKING : CtripMapRouterModel.RouterType.DRIVING) / 60));
        response.totalTimeStr = (meters < 1000 ? "距您直线" + Math.round(meters) + "米"
                : String.format(java.util.Locale.ROOT, "距您直线%.1f公里", meters / 1000)) + "，" + (walk ? "步行" : "驾车") + "约" + minutes + "分钟";
        return response;
    }

    /** The coordinate in BD09, or null when it has no type or no numbers. */
    private static LatLng point(BasicCoordinate coordinate) {
        if (coordinate == null || coordinate.coordinateEType == null || coordinate.coordinateEType == BasicCoordinateTypeEnum.NULL) {
            return null;
        }
        try {
            GeoType type = coordinate.coordinateEType == BasicCoordinateTypeEnum.GG ? GeoType.WGS84
                    : coordinate.coordinateEType == BasicCoordinateTypeEnum.BD ? GeoType.BD09 : GeoType.GCJ02;
            return new CtripMapLatLng(type, Double.parseDouble(coordinate.latitude), Double.parseDouble(coordinate.longitude)).convertBD02LatLng();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The hotel's comments as one group of dataType 7 (a page of sortingInfo.pageSize from
     * pageIndex, all when the size is 0), its score and level, its comment count (numberList
     * itemType 6) and its labels as the stat group of type 4.
     */
    private HotelCommentGroupSearchResponse commentGroups(HotelCommentGroupSearchRequest request) throws HotelServiceException {
        JSONObject hotel = hotel(request.hotelId);
        HotelCommentGroupSearchResponse response = new HotelCommentGroupSearchResponse();
        CommentItem group = new CommentItem();
        group.dataType = 7;
        JSONArray comments = hotel.getJSONArray("comments");
        int size = request.sortingInfo.pageSize > 0 ? request.sortingInfo.pageSize : comments.size();
        int from = Math.max(0, request.sortingInfo.pageIndex - 1) * size;
        for (int i = from; i < comments.size() && i < from + size; i++) {
            JSONObject c = comments.getJSONObject(i);
            CommentDetail detail = new CommentDetail();
            detail.commentId = c.getIntValue("id");
            detail.nickName = c.getString("user");
            detail.content = c.getString("content");
            detail.sourceType = 1;
            group.commentDetailList.add(detail);
        }
        response.groupList.add(group);
        response.configSettingInfo.commentAvgPoint.custPoint = hotel.getString("score");
        response.configSettingInfo.commentLevel = hotel.getString("commentLevel");
        CommentItemSetting count = new CommentItemSetting();
        count.itemType = 6;
        count.itemValue = String.valueOf(hotel.getIntValue("commentTotal"));
        response.configSettingInfo.numberList.add(count);
        HotelCommentStatGroupItem labels = new HotelCommentStatGroupItem();
        labels.type = 4;
        for (Object o : hotel.getJSONArray("commentLabels")) {
            JSONObject l = (JSONObject) o;
            HotelBasicItemSetting label = new HotelBasicItemSetting();
            label.itemName = l.getString("name");
            label.itemType = l.getIntValue("type");
            label.itemValue = String.valueOf(l.getIntValue("count"));
            labels.items.add(label);
        }
        response.configSettingInfo.hotelCommentStatGroupList.add(labels);
        return response;
    }

    /**
     * The hotel's questions with their answer counts and the address of its Q&A page; the hotel's
     * reply rate (questions the hotel answered, 高 from 90%, 中 from 60%, else 低) and its mean reply
     * time (快 up to 10 minutes, 中 up to 60, else 慢; 暂无 without a reply) as the service card's lines.
     */
    private HotelQuestionAndAnswerInfoServiceSearchResponse questions(HotelQuestionAndAnswerInfoServiceSearchRequest request) throws HotelServiceException {
        JSONObject hotel = hotel(request.hotelID);
        HotelQuestionAndAnswerInfoServiceSearchResponse response = new HotelQuestionAndAnswerInfoServiceSearchResponse();
        response.result = 200;
        JSONArray questions = hotel.getJSONArray("questions");
        int answered = 0;
        int replies = 0;
        int minutes = 0;
        for (Object o : questions) {
            JSONObject q = (JSONObject) o;
            ServiceExtendInformationAQ item = new ServiceExtendInformationAQ();
            item.hotelAQInfo = q.getString("question");
            item.answerNum = q.getJSONArray("answers").size();
            response.tabBasicInfo.serviceExtendInfoList.add(item);
            boolean byHotel = false;
            for (Object a : q.getJSONArray("answers")) {
                if (((JSONObject) a).getBooleanValue("byHotel")) {
                    byHotel = true;
                    replies++;
                    minutes += ((JSONObject) a).getIntValue("minutes");
                }
            }
            answered += byHotel ? 1 : 0;
        }
        response.tabBasicInfo.questionNum = questions.size();
        response.tabBasicInfo.paraValue = "https://m.hotel.example.com/detail/qa?hotelid=" + request.hotelID;
        int rate = questions.isEmpty() ? 0 : Math.round(answered * 100f / questions.size());
        response.replyRateMessage = "酒店回复率" + rate + "%";
        response.hotelServiceInfo.title = "酒店服务";
        IMContentItem rateLine = new IMContentItem();
        rateLine.title = "回复率";
        rateLine.content = String.valueOf(rate);
        rateLine.subContent = "%";
        rateLine.contentRank = rate >= 90 ? 3 : rate >= 60 ? 2 : 1;
        rateLine.contentLevel = rate >= 90 ? "高" : rate >= 60 ? "中" : "低";
        response.hotelServiceInfo.contentList.add(rateLine);
        IMContentItem timeLine = new IMContentItem();
        timeLine.title = "回复时长";
        if (replies > 0) {
            int mean = Math.round((float) minutes / replies);
            timeLine.content = String.valueOf(mean);
            timeLine.subContent = "分钟";
            timeLine.contentRank = mean <= 10 ? 3 : mean <= 60 ? 2 : 1;
            timeLine.contentLevel = mean <= 10 ? "快" : mean <= 60 ? "中" : "慢";
        }
        response.hotelServiceInfo.contentList.add(timeLine);
        return response;
    }

    /** Facility flags by the data's category; a request for ALL_FACILITIES gets every category. */
    private static final String[] CATEGORIES = {"traffic", "food", "sights", "shopping"};
    private static final int[] CATEGORY_FLAGS = {128, 1, 16, 2};
    private static final int ALL_FACILITIES = 65536;
    private static final int FACILITY_PAGE_SIZE = 10;

    /**
     * The hotel's nearby places of the asked flag (all of them, each also flagged 65536, for
     * 65536), by distance for orderBy "distance" or "distance_asc" and else by rating, one page of ten from
     * requestPageIndex; coordinates in the asked map type, distance from the hotel.
     */
    private NearbyFacilitySearchV2Response nearby(NearbyFacilitySearchV2Request request) throws HotelServiceException {
        JSONObject hotel = hotel(request.hotelID);
        double[] home = position(hotel);
        List<HotelNearbyFacilityInformation> found = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        NearbyFacilitySearchV2Response response = new NearbyFacilitySearchV2Response();
        for (int i = 0; i < CATEGORIES.length; i++) {
            boolean any = false;
            for (Object o : hotel.getJSONArray("nearby")) {
                JSONObject place = (JSONObject) o;
                if (!CATEGORIES[i].equals(place.getString("category"))) {
                    continue;
                }
                any = true;
                if (request.flag != ALL_FACILITIES && (request.flag & CATEGORY_FLAGS[i]) == 0) {
                    continue;
                }
                double lat = place.getDoubleValue("lat");
                double lng = place.getDoubleValue("lng");
                HotelNearbyFacilityInformation facility = new HotelNearbyFacilityInformation();
                facility.name = place.getString("name");
                facility.address = place.getString("address");
                facility.flag = CATEGORY_FLAGS[i] | (request.flag == ALL_FACILITIES ? ALL_FACILITIES : 0);
                facility.mapType = request.mapType;
                double[] shown = inMapType(lat, lng, request.mapType, hotel.getBooleanValue("oversea"));
                facility.latitude = String.format(java.util.Locale.US, "%.6f", shown[0]);
                facility.longitude = String.format(java.util.Locale.US, "%.6f", shown[1]);
                if (!hotel.getBooleanValue("oversea")) {
                    double[] bd = CtripBaiduMapUtil.gcj02ToBd09(lat, lng);
                    facility.bDLatitude = String.format(java.util.Locale.US, "%.6f", bd[0]);
                    facility.bDLongitude = String.format(java.util.Locale.US, "%.6f", bd[1]);
                }
                double meters = meters(home[0], home[1], lat, lng);
                facility.distance = distanceText(meters);
                facility.rating = place.getString("rating");
                facility.commentCount = place.getIntValue("comments") > 0 ? String.valueOf(place.getIntValue("comments")) : "";
                facility.pOIDetailUrl = "https://m.example.com/poi/" + place.getIntValue("id");
                if (place.getLongValue("price") > 0) {
                    facility.pOIprice.price = new PriceType(place.getLongValue("price"));
                    facility.pOIprice.currency = hotel.getString("currency");
                }
                int at = 0;
                while (at < found.size() && (String.valueOf(request.orderBy).startsWith("distance") ? distances.get(at) <= meters
                        : parseDouble(found.get(at).rating) >= parseDouble(facility.rating))) {
                    at++;
                }
                found.add(at, facility);
                distances.add(at, meters);
            }
            if (any) {
                response.facilityTabList.add(new NearbyFacilityTabInformation());
            }
        }
        response.maxFacilityCount = found.size();
        int from = Math.max(0, request.requestPageIndex - 1) * FACILITY_PAGE_SIZE;
        response.facilityList.addAll(found.subList(Math.min(from, found.size()), Math.min(from + FACILITY_PAGE_SIZE, found.size())));
        return response;
    }

    private static double parseDouble(String text) {
        try {
            return Double.parseDouble(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The hotel's position in the data's own datum: GCJ02 (GD) at home, WGS84 (GG) abroad. */
    private static double[] position(JSONObject hotel) {
        String type = hotel.getBooleanValue("oversea") ? "GG" : "GD";
        for (Object o : hotel.getJSONArray("coordinates")) {
            JSONObject c = (JSONObject) o;
            if (type.equals(c.getString("type"))) {
                return new double[]{c.getDoubleValue("lat"), c.getDoubleValue("lng")};
            }
        }
        throw new IllegalStateException("hotel " + hotel.getIntValue("hotelId") + " has no " + type + " coordinate");
    }

    /** A point of the data's datum in map type 4 (BD09), 2 (WGS84) or else 0 (GCJ02). */
    private static double[] inMapType(double lat, double lng, int mapType, boolean oversea) {
        double[] gcj = oversea ? CtripBaiduMapUtil.wgs84ToGcj02(lat, lng) : new double[]{lat, lng};
        if (mapType == 4) {
            return CtripBaiduMapUtil.gcj02ToBd09(gcj[0], gcj[1]);
        }
        if (mapType == 2) {
            return oversea ? new double[]{lat, lng} : CtripBaiduMapUtil.gcj02ToWgs84(lat, lng);
        }
        return gcj;
    }

    /** Great-circle distance in metres. */
    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    /** "直线350米" below a kilometre (to ten metres), else "直线1.2公里". */
    private static String distanceText(double meters) {
        if (meters < 1000) {
            return "直线" + Math.round(meters / 10) * 10 + "米";
        }
        return String.format(java.util.Locale.US, "直线%.1f公里", meters / 1000);
    }

    /**
     * Hotels of the request's city (searchSetting.cityID; for 0 the hidden hotel's, else every city), without
     * hiddenHotelID, of the brand of a "38" filter when there is one; the topHotels ids come first
     * in their order, the others nearest first from the asking point (the hidden hotel, else a
     * "36" or "3" position filter "lat|lng[|label]"), best scored first without one; a page of
     * sortingInfo.pageSize (all for 0). Each with its cheapest nightly price for the stay (of the
     * plans not sold out).
     */
    private HotelListSearchV2Response hotelList(HotelListSearchV2Request request) throws HotelServiceException {
        int hidden = parseInt(request.hiddenHotelID);
        double[] from = hidden > 0 ? position(hotel(hidden)) : null;
        // the city asked for, else the asking hotel's own
        int city = request.searchSetting.cityID != 0 || hidden <= 0 ? request.searchSetting.cityID : hotel(hidden).getIntValue("cityId");
        String fromName = "酒店";
        int brand = -1;
        String keyword = "";
        List<HotelCommonFilterData> roomFilters = new ArrayList<>();
        for (HotelCommonFilterData filter : request.queryFilter) {
            if ("38".equals(filter.type)) {
                brand = parseInt(filter.value);
            } else if ("".equals(filter.type)) {
                keyword = filter.value;
            } else if (("36".equals(filter.type) || "3".equals(filter.type)) && from == null) {
                String[] parts = filter.value.split("\\|");
                from = new double[]{parseDouble(parts[0]), parts.length > 1 ? parseDouble(parts[1]) : 0};
                fromName = parts.length > 2 ? parts[2] : "您";
            } else {
                roomFilters.add(filter);
            }
        }
        List<String> top = new ArrayList<>();
        for (String id : request.topHotels.split(",")) {
            if (parseInt(id) > 0) {
                top.add(id.trim());
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (String id : top) {
            found.add(hotel(parseInt(id)));
        }
        List<JSONObject> others = new ArrayList<>();
        JSONArray hotels = data.getJSONArray("hotels");
        for (int i = 0; i < hotels.size(); i++) {
            JSONObject hotel = hotels.getJSONObject(i);
            int id = hotel.getIntValue("hotelId");
            if (id == hidden || top.contains(String.valueOf(id))
                    || (city != 0 && hotel.getIntValue("cityId") != city)
                    || (brand >= 0 && hotel.getIntValue("brandId") != brand)
                    || !(hotel.getString("name").contains(keyword) || hotel.getString("address").contains(keyword))) {
                continue;
            }
            others.add(hotel);
        }
        final double[] point = from;
        others.sort((a, b) -> point != null
                ? Double.compare(meters(point[0], point[1], position(a)[0], position(a)[1]), meters(point[0], point[1], position(b)[0], position(b)[1]))
                : Double.compare(b.getDoubleValue("score"), a.getDoubleValue("score")));
        found.addAll(others);
        int size = request.sortingInfo.pageSize > 0 ? request.sortingInfo.pageSize : found.size();
        int first = Math.max(0, request.sortingInfo.pageIndex - 1) * size;
        HotelListSearchV2Response response = new HotelListSearchV2Response();
        for (int i = first; i < found.size() && i < first + size; i++) {
            JSONObject hotel = found.get(i);
            WiseHotelInfoViewModel item = new WiseHotelInfoViewModel();
            item.hotelBasicInfo = basicInfo(hotel);
            item.hotelBasicInfo.brandID = hotel.getIntValue("brandId");
            item.hotelName = item.hotelBasicInfo.hotelName;
            item.isOversea = hotel.getBooleanValue("oversea");
            item.hotelActiveInfoModel.starEType = HotelStarTypeEnum.fromValue(hotel.getIntValue("star"));
            for (Object o : hotel.getJSONArray("coordinates")) {
                JSONObject c = (JSONObject) o;
                BasicCoordinate coordinate = new BasicCoordinate();
                coordinate.coordinateEType = BasicCoordinateTypeEnum.valueOf(c.getString("type"));
                coordinate.latitude = c.getString("lat");
                coordinate.longitude = c.getString("lng");
                item.hotelActiveInfoModel.coordinateItemList.add(coordinate);
            }
            item.hotelAddInfo.customerPoint = hotel.getString("score");
            item.hotelAddInfo.commentLevel = hotel.getString("commentLevel");
            if (from != null) {
                double[] at = position(hotel);
                item.hotelAddInfo.distanceRemark = "距" + fromName + distanceText(meters(from[0], from[1], at[0], at[1]));
            }
            HotelRoomListRequest stay = new HotelRoomListRequest();
            stay.querys.hotelID = hotel.getIntValue("hotelId");
            stay.querys.checkInDate = request.searchSetting.checkInDate;
            stay.querys.checkOutDate = request.searchSetting.checkOutDate;
            stay.roomFilters.addAll(roomFilters);
            long cheapest = Long.MAX_VALUE;
            for (HotelRoomDataInfo room : roomList(stay).roomList) {
                if (room.roomStatus == 2) {
                    continue;
                }
                cheapest = Math.min(cheapest, room.priceInfo.get(0).avgPriceAfterDiscount.priceValue);
            }
            if (cheapest < Long.MAX_VALUE) {
                item.avgPrice.price = new PriceType(cheapest);
                item.avgPrice.currency = hotel.getString("currency");
                item.avgPriceValueForDisplay = item.avgPrice.price.getPriceValueForDisplay();
            }
            response.hotelInfoList.add(item);
        }
        return response;
    }

    /** The short tag of each asked hotel that the data file gives one (its "tag"), as its green additional text. */
    private HotelListIncentiveResponse hotelTags(HotelListIncentiveRequest request) throws HotelServiceException {
        HotelListIncentiveResponse response = new HotelListIncentiveResponse();
        for (HotelInfo info : request.hotelInfoList) {
            String tag = hotel(info.hotelID).getString("tag");
            if (tag != null) {
                HotelAdditional additional = new HotelAdditional();
                additional.hotelID = info.hotelID;
                additional.greenAdditionalText = tag;
                response.hotelAdditionalList.add(additional);
            }
        }
        return response;
    }

    /**
     * The split stay offered for the asking hotel's stay (two nights or more): every split night
     * and every pair of two plans not sold out for their part (each priced for it with the
     * request's room filters); the
     * cheapest pair of one base room and the cheapest of two base rooms are the models, the
     * cheaper of them first and its two parts as recommendRoomList; diffPrice is the cheapest
     * whole stay's total less that pair's total (with tax).
     */
    private RecommendRoomListResponse splitStayOffer(HotelListSearchV2Request request) throws HotelServiceException {
        HotelRoomListRequest whole = new HotelRoomListRequest();
        whole.querys.hotelID = request.hotelRoomRecommend.hotelID;
        whole.querys.checkInDate = request.searchSetting.checkInDate;
        whole.querys.checkOutDate = request.searchSetting.checkOutDate;
        whole.roomFilters.addAll(request.queryFilter);
        long wholeTotal = Long.MAX_VALUE;
        for (HotelRoomDataInfo room : roomList(whole).roomList) {
            if (room.roomStatus == 2) {
                continue;
            }
            wholeTotal = Math.min(wholeTotal, room.priceInfo.get(0).totalPriceAfterDiscountIncludeTax.priceValue);
        }
        LocalDate checkIn = day(whole.querys.checkInDate);
        LocalDate checkOut = day(whole.querys.checkOutDate);
        RecommendRoomModel[] best = new RecommendRoomModel[2];
        long[] bestTotal = {Long.MAX_VALUE, Long.MAX_VALUE};
        for (LocalDate split = checkIn.plusDays(1); split.isBefore(checkOut); split = split.plusDays(1)) {
            HotelRoomListResponse first = roomList(part(whole, checkIn, split));
            HotelRoomListResponse second = roomList(part(whole, split, checkOut));
            for (HotelRoomDataInfo a : first.roomList) {
                for (HotelRoomDataInfo b : second.roomList) {
                    if (a.roomID == b.roomID || a.roomStatus == 2 || b.roomStatus == 2) {
                        continue;
                    }
                    int same = a.baseRoomID == b.baseRoomID ? 1 : 0;
                    long total = a.priceInfo.get(0).totalPriceAfterDiscountIncludeTax.priceValue
                            + b.priceInfo.get(0).totalPriceAfterDiscountIncludeTax.priceValue;
                    if (total < bestTotal[same]) {
                        bestTotal[same] = total;
                        best[same] = new RecommendRoomModel();
                        best[same].sameBaseRoomFlag = same == 1;
                        best[same].recommendRoomList.add(splitPart(first, a, checkIn, split));
                        best[same].recommendRoomList.add(splitPart(second, b, split, checkOut));
                    }
                }
            }
        }
        RecommendRoomListResponse response = new RecommendRoomListResponse();
        int cheaper = bestTotal[1] <= bestTotal[0] ? 1 : 0;
        if (best[cheaper] == null) {
            return response;
        }
        response.recomRoomModelList.add(best[cheaper]);
        if (best[1 - cheaper] != null) {
            response.recomRoomModelList.add(best[1 - cheaper]);
        }
        response.recommendRoomList.addAll(best[cheaper].recommendRoomList);
        response.diffPrice = (int) ((wholeTotal == Long.MAX_VALUE ? bestTotal[cheaper] : wholeTotal) - bestTotal[cheaper]) / 100;
        response.recommendTitle = response.diffPrice > 0 ? "分段入住立省¥" + response.diffPrice
                : "分段入住共¥" + new PriceType(bestTotal[cheaper]).getPriceValueForDisplay();
        return response;
    }

    private static HotelRoomListRequest part(HotelRoomListRequest whole, LocalDate checkIn, LocalDate checkOut) {
        HotelRoomListRequest part = new HotelRoomListRequest();
        part.querys.hotelID = whole.querys.hotelID;
        part.querys.checkInDate = checkIn.format(DAY);
        part.querys.checkOutDate = checkOut.format(DAY);
        part.roomFilters.addAll(whole.roomFilters);
        return part;
    }

    /** One booking of a split stay: its dates and room, with the room first in its room list. */
    private static RecommendRoomItem splitPart(HotelRoomListResponse rooms, HotelRoomDataInfo room, LocalDate checkIn, LocalDate checkOut) {
        RecommendRoomItem item = new RecommendRoomItem();
        item.checkInDate = checkIn.format(DAY);
        item.checkOutDate = checkOut.format(DAY);
        item.roomID = room.roomID;
        item.ratePlanID = room.ratePlanID;
        item.roomName = room.roomName;
        HotelRoomPriceInfo price = room.priceInfo.get(0);
        item.cashBackPrice = price.avgPriceAfterDiscount;
        item.totalPriceAfterDiscountIncludeTax = price.totalPriceAfterDiscountIncludeTax.getPriceValueForDisplay();
        item.taxFeePrice = new PriceType(price.totalPriceAfterDiscountIncludeTax.priceValue - price.totalPriceAfterDiscount.priceValue);
        item.totalPriceDesc = price.totalDays + "晚总价";
        item.hotelRoomListResponse.hotelBasicInfo = rooms.hotelBasicInfo;
        item.hotelRoomListResponse.roomList.add(room);
        for (HotelRoomDataInfo other : rooms.roomList) {
            if (other != room) {
                item.hotelRoomListResponse.roomList.add(other);
            }
        }
        for (HotelBaseRoomDataInfo base : rooms.baseRoomList) {
            if (base.baseRoomID == room.baseRoomID) {
                item.hotelRoomListResponse.baseRoomList.add(0, base);
            } else {
                item.hotelRoomListResponse.baseRoomList.add(base);
            }
        }
        item.showMoreRoom = rooms.roomList.size() > 1;
        return item;
    }

    /**
     * The hotel's coupons for the user: state 1 (with its code and validity) for one the user
     * received, else 0; btnText "领取" while one is left to receive, else "已领取"; validCouponsText,
     * the coupon bar's line, their titles.
     */
    private HotelReceiveCouponCenterResponse couponCenter(HotelReceiveCouponCenterRequest request, String userId) throws HotelServiceException {
        JSONObject hotel = hotel(request.masterHotelId);
        HotelReceiveCouponCenterResponse response = new HotelReceiveCouponCenterResponse();
        for (Object o : hotel.getJSONArray("coupons")) {
            response.hotelCouponsFlow.hotelCouponList.add(couponEntity((JSONObject) o, userId));
        }
        response.hotelCouponsFlow.btnText = buttonText(response.hotelCouponsFlow.hotelCouponList);
        List<String> titles = new ArrayList<>();
        for (HotelCouponEntity coupon : response.hotelCouponsFlow.hotelCouponList) {
            titles.add(coupon.title);
        }
        response.hotelCouponsFlow.validCouponsText = String.join("  ", titles);
        return response;
    }

    /** "领取" while one of the coupons is left to receive, else "已领取"; none without coupons. */
    private static String buttonText(List<HotelCouponEntity> coupons) {
        if (coupons.isEmpty()) {
            return "";
        }
        for (HotelCouponEntity coupon : coupons) {
            if (coupon.state == 0) {
                return "领取";
            }
        }
        return "已领取";
    }

    /** A coupon of the data as the user sees it: received (state 1, code and validity) or not. */
    private HotelCouponEntity couponEntity(JSONObject c, String userId) {
        HotelCouponEntity coupon = new HotelCouponEntity();
        coupon.couponId = c.getIntValue("strategyId");
        coupon.couponStrategyId = coupon.couponId;
        coupon.title = c.getString("title");
        coupon.couponName = coupon.title;
        coupon.couponDesc = c.getString("desc");
        coupon.couponCategory = c.getIntValue("category");
        coupon.couponType = c.getIntValue("type");
        HotelDeductionEntity deduction = new HotelDeductionEntity();
        deduction.deductionType = coupon.couponType;
        deduction.deductionAmount = c.getString("amount");
        deduction.deductionAmountText = deduction.deductionAmount;
        deduction.startAmount = c.getString("threshold");
        deduction.startAmountText = "满" + deduction.startAmount + "可用";
        coupon.deductionList.add(deduction);
        if (receivedCoupons.contains(coupon.couponStrategyId + "|" + userId)) {
            coupon.state = 1;
            fillReceived(coupon, c, userId);
        }
        return coupon;
    }

    /** The coupon of that strategy id in the data, or null. */
    private JSONObject coupon(int strategyId) {
        JSONObject found = null;
        for (Object h : data.getJSONArray("hotels")) {
            for (Object o : ((JSONObject) h).getJSONArray("coupons")) {
                if (((JSONObject) o).getIntValue("strategyId") == strategyId) {
                    found = (JSONObject) o;
                }
            }
        }
        return found;
    }

    /**
     * The detail banner: one COUPON_ONLY banner whose COUPON entry holds the coupons of the
     * request's coupon flow that the data knows, as the user sees them now; none without such.
     */
    private HotelDetailBannerResponse banner(HotelDetailBannerRequest request, String userId) {
        List<Object> coupons = new ArrayList<>();
        if (request.hotelCouponsFlow != null) {
            for (HotelCouponEntity asked : request.hotelCouponsFlow.hotelCouponList) {
                JSONObject c = coupon(asked.couponStrategyId);
                if (c != null) {
                    coupons.add(c);
                }
            }
        }
        HotelDetailBannerResponse response = new HotelDetailBannerResponse();
        response.detailBannerModels.addAll(couponBanners(coupons, userId));
        return response;
    }

    /** One COUPON_ONLY banner whose COUPON entry holds these coupons of the data as the user has them now; none without coupons. */
    private List<HotelDetailBannerModel> couponBanners(List<Object> coupons, String userId) {
        HotelDetailBannerEntity entry = new HotelDetailBannerEntity();
        entry.type = "COUPON";
        for (Object c : coupons) {
            entry.hotelCouponsFlow.hotelCouponList.add(couponEntity((JSONObject) c, userId));
        }
        List<HotelDetailBannerModel> banners = new ArrayList<>();
        if (!entry.hotelCouponsFlow.hotelCouponList.isEmpty()) {
            entry.hotelCouponsFlow.btnText = buttonText(entry.hotelCouponsFlow.hotelCouponList);
            HotelDetailBannerModel model = new HotelDetailBannerModel();
            model.bannerType = "COUPON_ONLY";
            model.detailBannerFloating.detailBannerEntity.add(entry);
            banners.add(model);
        }
        return banners;
    }

    /**
     * The firefly recommendation: the first hotel of the request's city (nearest first from the asking
     * hotel, as the hotel list gives them for the stay) that has a cash coupon, with its first picture,
     * its cheapest nightly price and that coupon as its red packet (category 0); none without such a hotel.
     */
    private HotelFireflyRecommendResponse firefly(HotelFireflyRecommendRequest request) throws HotelServiceException {
        HotelListSearchV2Request search = new HotelListSearchV2Request();
        search.searchSetting.cityID = request.cityId;
        search.searchSetting.checkInDate = request.checkInDate;
        search.searchSetting.checkOutDate = request.checkOutDate;
        search.hiddenHotelID = String.valueOf(request.masterHotelId);
        HotelFireflyRecommendResponse response = new HotelFireflyRecommendResponse();
        for (Object listed : hotelList(search).hotelInfoList) {
            WiseHotelInfoViewModel item = (WiseHotelInfoViewModel) listed;
            JSONObject hotel = hotel(item.hotelBasicInfo.hotelID);
            for (Object o : hotel.getJSONArray("coupons")) {
                JSONObject c = (JSONObject) o;
                if (c.getIntValue("type") != 0 || !response.fireflyInfo.isEmpty()) {
                    continue;
                }
                FireflyInfo info = new FireflyInfo();
                info.hotelInfo.hotelID = item.hotelBasicInfo.hotelID;
                info.hotelInfo.masterHotelID = item.hotelBasicInfo.masterHotelID;
                info.hotelInfo.cityID = item.hotelBasicInfo.cityID;
                info.hotelInfo.hotelName = item.hotelName;
                info.hotelInfo.hotelURL = hotel.getJSONArray("images").isEmpty() ? "" : hotel.getJSONArray("images").getJSONObject(0).getString("small");
                info.hotelInfo.hotelLowestPrice.price = item.avgPrice.price;
                info.hotelInfo.hotelLowestPrice.currency = hotel.getString("currency");
                info.hotelInfo.priceDesc = c.getString("desc");
                info.redPacketInfo = new FireflyRedPacketInfo();
                info.redPacketInfo.redPacketID = c.getIntValue("strategyId");
                info.redPacketInfo.promotionId = info.redPacketInfo.redPacketID;
                info.redPacketInfo.redPacketPrice.price = new PriceType(c.getLongValue("amount") * 100);
                info.redPacketInfo.redPacketPrice.currency = hotel.getString("currency");
                response.fireflyInfo.add(info);
            }
        }
        return response;
    }

    /**
     * The firefly's red packet (HotelFireflyRedPacketRequest, sent as the firefly shows): the coupon of strategy
     * redPacketID received for the signed-in user as the coupon receive does (once); nobody signed in or an unknown
     * red packet is an error.
     */
    private HotelCommonSimpleResultResponse fireflyRedPacket(HotelFireflyRedPacketRequest request, String userId) throws HotelServiceException {
        HotelGeneralCouponReceiveResponse received = receiveCoupon(request.redPacketID, userId);
        if (received.result == 1 || received.result == 2) {
            throw new HotelServiceException(HotelServiceException.SERVER_ERROR, received.resultMessage);
        }
        return new HotelCommonSimpleResultResponse();
    }

    /** The city's emergency notice: the file's emergencyNotices text of cityID, empty for a city without one. */
    private HotelEmergencyNoticeResponse emergencyNotice(HotelEmergencyNoticeRequest request) {
        HotelEmergencyNoticeResponse response = new HotelEmergencyNoticeResponse();
        String notice = data.getJSONObject("emergencyNotices").getString(String.valueOf(request.cityID));
        response.noticeContent = notice == null ? "" : notice;
        return response;
    }

    /** The detail page's tip: the file's tip and timerTip of the hotel the request names (its first), empty for a hotel without them. */
    private HotelDetailAdditionSearchResponse detailTip(HotelDetailAdditionSearchRequest request) throws HotelServiceException {
        JSONObject hotel = hotel(request.hotelEncourageUserInfoList.isEmpty() ? 0 : request.hotelEncourageUserInfoList.get(0).hotelID);
        HotelDetailAdditionSearchResponse response = new HotelDetailAdditionSearchResponse();
        response.hotelDetailTip = hotel.containsKey("tip") ? hotel.getString("tip") : "";
        response.hotelDetailTipForTimer = hotel.containsKey("timerTip") ? hotel.getString("timerTip") : "";
        return response;
    }

    /** The code and validity of a received coupon: from today for its validDays. */
    private void fillReceived(HotelCouponEntity coupon, JSONObject data, String userId) {
        LocalDate today = LocalDate.now(clock);
        coupon.couponCode = data.getIntValue("strategyId") + "-" + Math.abs(userId.hashCode());
        coupon.startTime = today.toString();
        coupon.endTime = today.plusDays(data.getIntValue("validDays")).toString();
    }

    /**
     * Receives the coupon of that strategy for the signed-in user: result 0 with its code,
     * validity and description; 1 when nobody is signed in, 2 for an unknown strategy, 3 when the
     * user has it already.
     */
    private HotelGeneralCouponReceiveResponse receiveCoupon(int strategyId, String userId) {
        HotelGeneralCouponReceiveResponse response = new HotelGeneralCouponReceiveResponse();
        JSONObject found = coupon(strategyId);
        if (userId == null || userId.isEmpty()) {
            response.result = 1;
            response.resultMessage = "请先登录";
        } else if (found == null) {
            response.result = 2;
            response.resultMessage = "优惠券不存在";
        } else if (!receivedCoupons.add(strategyId + "|" + userId)) {
            response.result = 3;
            response.resultMessage = "您已领取过该优惠券";
        } else {
            HotelCouponEntity coupon = new HotelCouponEntity();
            fillReceived(coupon, found, userId);
            response.result = 0;
            response.resultMessage = "领取成功";
            response.couponCode = coupon.couponCode;
            response.startTime = coupon.startTime;
            response.endTime = coupon.endTime;
            response.couponDesc = found.getString("desc");
        }
        return response;
    }

    /**
     * The hotel store's products for the stay (HotelStoreProductListRequest, hotelID the master
     * hotel): those of the file's storeProducts block for that hotel whose sale period (from, to:
     * yyyyMMdd) holds the whole stay and whose id is not in storedProductIdBlackList, in the file's
     * order, with the block's title and see-more link; none for a hotel without a block. Each
     * product's address names the product, the hotel and the stay. The dates' errors are the room
     * list's.
     */
    private HotelStoreProductListResponse storeProducts(HotelStoreProductListRequest request) throws HotelServiceException {
        JSONObject hotel = hotel(request.hotelID);
        LocalDate checkIn = day(request.checkInDate);
        LocalDate checkOut = day(request.checkOutDate);
        checkStay(hotel, checkIn, checkOut);
        HotelStoreProductListResponse response = new HotelStoreProductListResponse();
        JSONObject store = data.getJSONObject("storeProducts").getJSONObject(String.valueOf(hotel.getIntValue("hotelId")));
        if (store == null) {
            return response;
        }
        response.extendInfo.type = 1;
        response.extendInfo.storeTitle = store.getString("title");
        response.extendInfo.seeMoreName = store.getString("seeMoreName");
        response.extendInfo.seeMoreUrl = store.getString("seeMoreUrl");
        for (Object o : store.getJSONArray("products")) {
            JSONObject p = (JSONObject) o;
            long id = p.getLongValue("id");
            if (checkIn.isBefore(day(p.getString("from"))) || checkOut.isAfter(day(p.getString("to")))
                    || request.storedProductIdBlackList.contains(id)) {
                continue;
            }
            HotelStoreProduct product = new HotelStoreProduct();
            product.productId = id;
            product.productName = p.getString("name");
            product.categoryName = p.getString("category");
            product.storeName = hotel.getString("name");
            product.productPic = "https://pic.example.com/store/" + id + ".jpg";
            product.productUrl = "https://m.hotel.example.com/store/product?productid=" + id + "&hotelid="
                    + request.hotelID + "&checkin=" + request.checkInDate + "&checkout=" + request.checkOutDate;
            product.soldCount = p.getIntValue("sold");
            product.night = p.getIntValue("night");
            product.priceList.add(storePrice(4, p.getString("price"), store.getString("currency"), p.getString("priceDesc")));
            if (p.containsKey("originalPrice")) {
                product.priceList.add(storePrice(1, p.getString("originalPrice"), store.getString("currency"), ""));
            }
            response.productList.add(product);
        }
        return response;
    }

    /** One price of a store product (type 4 the price shown, 1 the original price). */
    private static HotelStoreProductPrice storePrice(int type, String price, String currency, String desc) {
        HotelStoreProductPrice storePrice = new HotelStoreProductPrice();
        storePrice.priceType = type;
        storePrice.price = price;
        storePrice.currency = currency;
        storePrice.priceDesc = desc;
        return storePrice;
    }
}

// Stand-in for the hotel server (outside code, not to be had): answers the detail, room-list,
// favourite, album and split-stay requests from hotels.json next to this file; every other request gets "not supported".
package ctrip.business.comm.hotelservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import ctrip.android.hotel.contract.HotelAlbumPictureRequest;
import ctrip.android.hotel.contract.HotelAlbumPictureResponse;
import ctrip.android.hotel.contract.HotelDetailSearchV2Request;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelFavorOperateRequest;
import ctrip.android.hotel.contract.HotelFavorOperateResponse;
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
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelBasicImage;
import ctrip.android.hotel.contract.model.HotelBasicInformation;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelPolicyInformation;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;
import ctrip.android.hotel.contract.model.HotelStarTypeEnum;
import ctrip.android.hotel.contract.model.OperateTypeEnum;
import ctrip.android.hotel.contract.model.PictureCategory;
import ctrip.android.hotel.contract.model.RecommendRoomItem;
import ctrip.android.hotel.contract.model.RecommendRoomModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;

/**
 * Rules of the answers:
 * - detail: the hotel of the request's hotelID; isCollectedHotel and favoriteCount follow the
 *   favourites kept here.
 * - room list: dates are yyyyMMdd; check-in before today is an error, as is check-out not after
 *   check-in. Each rate plan is priced per night (its price for that date, else its weekend price
 *   for Friday and Saturday nights, else its weekday price); the totals are for all nights and
 *   querys.quantity rooms; hotels with a tax rate add it in the "IncludeTax" prices. Filters of
 *   type 29 give the guests (29|1: adults, 29|2: children; 1 adult a room when absent), which a
 *   room must hold with its guests a room rounded up; filters of types 4 (bed), 5 (meal),
 *   7 (pay) and 23 (confirm, free cancellation) keep the plans that have that tag; others are
 *   ignored.
 * - favourite: Add and Delete change the favourites of that hotel and user; Check changes nothing.
 * - album: the hotel's pictures, one album category a picture title.
 * - split stay (RecommendRoomListNewRequest): one recommended item per room-list query, with that
 *   query's dates and room list (only its querys.roomID when one is given).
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

    public HotelService(Clock clock) {
        this.clock = clock;
        this.data = loadData();
    }

    public static HotelService getInstance() {
        if (instance == null) {
            synchronized (HotelService.class) {
                if (instance == null) {
                    instance = new HotelService(Clock.systemDefaultZone());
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
            return roomList((HotelRoomListRequest) request);
        }
        if (request instanceof HotelFavorOperateRequest) {
            return favourite((HotelFavorOperateRequest) request, userId);
        }
        if (request instanceof RecommendRoomListNewRequest) {
            return splitStay((RecommendRoomListNewRequest) request);
        }
        if (request instanceof HotelAlbumPictureRequest) {
            return album((HotelAlbumPictureRequest) request);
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
            category.pictureCategoryList.get(0).albumPictureList.add(picture);
        }
        response.hasPicture = response.pictureCount > 0;
        response.showNum = response.pictureCount;
        return response;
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
        response.hotelStaticInfo.hotelDesc = hotel.getString("desc");
        response.hotelStaticInfo.hotelPhone = hotel.getString("phone");
        response.hotelStaticInfo.isCollectedHotel = favourites.contains(hotel.getIntValue("hotelId") + "|" + userId);
        response.hotelStaticInfo.favoriteCount = favouriteCount(hotel);
        response.hotelActiveInfo.starEType = HotelStarTypeEnum.fromValue(hotel.getIntValue("star"));
        response.hotelActiveInfo.openYear = hotel.getString("openYear");
        response.hotelActiveInfo.fitmentYear = hotel.getString("fitmentYear");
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
            JSONObject c = (JSONObject) o;
            Comment comment = new Comment();
            comment.id = c.getIntValue("id");
            comment.content = c.getString("content");
            comment.travelTypeText = c.getString("travelType");
            comment.userInfo.nickName = c.getString("user");
            response.hotelCommentInfo.commentList.add(comment);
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
            policy.itemTitle = ((JSONObject) o).getString("title");
            policy.itemValue = ((JSONObject) o).getString("value");
            response.longshortHotelPolicies.add(policy);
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
        JSONArray images = hotel.getJSONArray("images");
        info.hotelURL = images.isEmpty() ? "" : images.getJSONObject(0).getString("small");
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

    private HotelRoomListResponse roomList(HotelRoomListRequest request) throws HotelServiceException {
        JSONObject hotel = hotel(request.querys.hotelID);
        LocalDate checkIn = day(request.querys.checkInDate);
        LocalDate checkOut = day(request.querys.checkOutDate);
        if (checkIn.isBefore(LocalDate.now(clock))) {
            throw new HotelServiceException(HotelServiceException.PAST_DATE, "check-in " + checkIn + " is in the past");
        }
        if (!checkOut.isAfter(checkIn)) {
            throw new HotelServiceException(HotelServiceException.BAD_DATES, "check-out must be after check-in");
        }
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

        HotelRoomListResponse response = new HotelRoomListResponse();
        response.head.traceId = UUID.randomUUID().toString();
        response.result = 200;
        response.traceLogId = response.head.traceId;
        response.hotelBasicInfo = basicInfo(hotel);
        JSONObject titles = data.getJSONObject("tagTitles");
        for (Object o : hotel.getJSONArray("rooms")) {
            JSONObject baseRoom = (JSONObject) o;
            if (baseRoom.getIntValue("maxGuests") < guestsPerRoom) {
                continue;
            }
            boolean any = false;
            for (Object p : baseRoom.getJSONArray("plans")) {
                HotelRoomDataInfo room = room(hotel, baseRoom, (JSONObject) p, checkIn, checkOut, rooms, titles);
                if (hasTags(room, wanted)) {
                    response.roomList.add(room);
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
        return response;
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
}

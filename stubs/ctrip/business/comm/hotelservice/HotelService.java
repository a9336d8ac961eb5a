// Stand-in for the hotel server (outside code, not to be had): answers the detail, room-list,
// favourite, album, split-stay, book-check, photo-upload-info and travel-time requests from hotels.json
// next to this file; every other request gets "not supported".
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
import java.time.LocalDate;
import java.time.LocalDateTime;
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
import ctrip.android.hotel.contract.HotelDetailSearchV2Request;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.HotelDetailTravelTimeRequest;
import ctrip.android.hotel.contract.HotelDetailTravelTimeResponse;
import ctrip.android.hotel.contract.HotelFavorOperateRequest;
import ctrip.android.hotel.contract.HotelFavorOperateResponse;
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
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelBasicImage;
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
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.geo.convert.GeoType;

/**
 * Rules of the answers:
 * - detail: the hotel of the request's hotelID; isCollectedHotel and favoriteCount follow the
 *   favourites kept here.
 *   Policies carry their type (1 check-in/out, 2 notice, 4 children and extra beds, 5 pets) in
 *   hotelPolicies too; facility items of type 1 are the facility tags (itemPosition 10); the phone
 *   is shown as written and dialled with its digits and "+" only; open and renovation years are
 *   yyyyMMdd (a bare year is its 1 January); the information page and street view addresses come
 *   from the hotel id and its first coordinate; the star gives the first header tag ("五星级"),
 *   then headerTags; brand, charity and highlights are the hotel's own, empty when it has none.
 * - room list: dates are yyyyMMdd; check-in before today is an error, as is check-out not after
 *   check-in. Each rate plan is priced per night (its price for that date, else its weekend price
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
 * - album: the hotel's pictures, one album category a picture title.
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
        if (request instanceof HotelBookCheckRequest) {
            return bookCheck((HotelBookCheckRequest) request);
        }
        if (request instanceof HotelPhotoUploadInfoRequest) {
            return photoUploadInfo((HotelPhotoUploadInfoRequest) request);
        }
        if (request instanceof HotelDetailTravelTimeRequest) {
            return travelTime((HotelDetailTravelTimeRequest) request);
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
            policy.itemType = ((JSONObject) o).getIntValue("type");
            policy.itemTitle = ((JSONObject) o).getString("title");
            policy.itemValue = ((JSONObject) o).getString("value");
            response.longshortHotelPolicies.add(policy);
            response.hotelPolicies.add(policy);
        }
        detailSections(hotel, response);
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
        Set<String> offered = new HashSet<>();
        for (Object o : hotel.getJSONArray("rooms")) {
            JSONObject baseRoom = (JSONObject) o;
            if (baseRoom.getIntValue("maxGuests") < guestsPerRoom) {
                continue;
            }
            boolean any = false;
            for (Object p : baseRoom.getJSONArray("plans")) {
                JSONObject plan = (JSONObject) p;
                boolean hourRoom = plan.getIntValue("hours") > 0;
                HotelRoomDataInfo room = room(hotel, baseRoom, plan, checkIn, hourRoom ? checkIn.plusDays(1) : checkOut, rooms, titles);
                offered.addAll(room.roomTagList.stream().map(tag -> tag.tagName).collect(Collectors.toList()));
                if (hasTags(room, wanted)) {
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
                response.baseRoomList.add(base);
            }
        }
        response.allRoomFilterList.addAll(filterList(offered, titles));
        if (hotel.getBooleanValue("oversea")) {
            HotelDisplayControl taxType = new HotelDisplayControl();
            taxType.key = 11;
            taxType.value = hotel.getIntValue("taxRate") > 0 ? "5" : "6";
            response.displayControlList.add(taxType);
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
}

/*
 * Keeps the room-list response of a hotel detail page and derives the lists the page shows from
 * it: flat room wrappers, filtered and recommended rooms, hour rooms, multi-booking and extra
 * rooms, and basic-room groups whose sub rooms are sorted by bookability and price. Derived lists
 * are cached in fields and reused until clearRoomCaches drops them. clearResponse and
 * appendRoomListResponse call it, but setRoomListResponse does not, so a caller replacing the
 * response must clear first. Filtering goes through the detail wrapper's room filter root. Rooms
 * it rejects during a filtered build are kept in filteredRoomList, and mergeIneligibleResponse can
 * add more; getClonedSortedRooms and getBasicRoomModelsFromRooms read that list. Most methods
 * first ask ASMUtils.getInterface for a handler under the class key and their own index, hand the
 * call to its accessFunc when one exists, and skip their own body.
 */
package ctrip.android.hotel.detail.viewmodel;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.CloneUtil;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelRoomListResponse;
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelCommonFilterItem;
import ctrip.android.hotel.contract.model.HotelContentDictionaries;
import ctrip.android.hotel.contract.model.HotelDetailPopUpInfo;
import ctrip.android.hotel.contract.model.HotelDisplayControl;
import ctrip.android.hotel.contract.model.HotelFireflyRedPacketDescription;
import ctrip.android.hotel.contract.model.HotelListFilter;
import ctrip.android.hotel.contract.model.HotelMemberBenefitInfo;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.contract.model.HotelRoomTagInfo;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.room2.LastBookedRoomCache;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.BasicRoomLocalSortHandler;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelFullRoomSort;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelPoliciesViewModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import com.ctrip.lib.speechrecognizer.utils.StringUtils;

public class HotelRoomListManager {
    /**
     * Page state shared with the caller. It is read for filters, hotel ids and page flags, and
     * written back with the service trace id, blacklisted product ids and last-booked room info.
     */
    private HotelDetailWrapper detailWrapper;
    private HotelRoomListResponse roomListResponse;
    /**
     * Only stored, read and cleared through its accessors; no list in this class is built from it.
     */
    private HotelRoomListResponse pendingResponse;
    /**
     * Last response given to setRefreshResponse that had a room list; its rooms update the prices
     * of the recommended rooms.
     */
    private HotelRoomListResponse refreshResponse;
    /**
     * Separate source for getMultiBookingRoomWrappers and getMultiBookingBaseRooms; a null
     * argument to the setter leaves the previous response in place.
     */
    private HotelRoomListResponse multiBookingResponse;
    /**
     * Source for getExtraRoomWrappers; like the multi-booking response, a null argument to the
     * setter keeps the previous value.
     */
    private HotelRoomListResponse extraResponse;
    /**
     * Filtered hour-room wrappers; null means not built yet. A missing or empty hour-room list is
     * not cached, so that case is re-checked on every call.
     */
    private ArrayList<HotelRoomInfoWrapper> hourRoomCache;
    private String sessionKey;
    /**
     * Unfiltered wrappers carrying base-room info, built by getBaseRoomWrappers. An empty list
     * counts as not built, so a response without rooms is scanned again on each call.
     */
    private final ArrayList<HotelRoomInfoWrapper> roomWrapperCache = new ArrayList<>();
    /**
     * Cache that composeBasicRoomModels fills in place for getBasicRoomModels and
     * getBasicRoomModelsOrdered; callers holding the returned list see it change when it is
     * rebuilt or cleared.
     */
    private final List<HotelBasicRoomViewModel> basicRoomModels = new ArrayList<>();
    /**
     * Same role as basicRoomModels, but for getSpecialRoomModels, which groups the rooms from
     * getBookableRooms.
     */
    private final List<HotelBasicRoomViewModel> extraBasicRoomModels = new ArrayList<>();
    /**
     * Recommended-room wrappers; null or empty means rebuild, so a hotel with no recommended rooms
     * rescans all rooms on every call.
     */
    private List<HotelRoomInfoWrapper> recommendRooms;
    /**
     * Cache for getVisibleRoomWrappers; clearRoomCaches empties it in place instead of dropping
     * it.
     */
    private List<HotelRoomInfoWrapper> openRoomList;
    /**
     * Cache for getOpenRoomWrappers, with the same emptiness rule and in-place clearing as
     * openRoomList.
     */
    private List<HotelRoomInfoWrapper> sortedRoomList;
    /**
     * Result of buildRoomWrappers(true). The filtered getters draw from these same wrapper
     * objects, so flags such as isOpened or force-invisible set through one list show through the
     * others.
     */
    private ArrayList<HotelRoomInfoWrapper> roomListCache;
    /**
     * Last trace log id read from the response by getTraceLogId; clearResponse resets it to an
     * empty string.
     */
    private String traceLogId = "";
    private String multiBookingTraceLogId = "";
    /**
     * Manual value for isSpecialModeEnabled. It is honoured only after setFlagEnabled has set
     * flagOverridden, and only when Package.isMCDReleasePackage() is false.
     */
    private boolean flagEnabled;
    private boolean flagOverridden;
    /**
     * 记录是否已经按满房规则排序过了
     */
    public boolean fullRoomSorted;
    /**
     * Memo for isSpecialModeEnabled: -1 means not computed, otherwise the 0 or 1 from
     * computeDisplayMode. clearRoomCaches sets it back to -1.
     */
    private int cachedDisplayMode = -1;
    /**
     * Wrappers the room filter rejected during the last uncached filtered build, plus any added by
     * mergeIneligibleResponse. Every buildRoomWrappers call clears it first, including the
     * unfiltered call made by buildBasicRoomModels, and clearRoomCaches does not touch it.
     */
    private List<HotelRoomInfoWrapper> filteredRoomList = new ArrayList<>();
    /**
     * Taken from detailWrapper on first use and reused after that; clearResponse drops it so the
     * next call fetches it again.
     */
    private HotelPoliciesViewModel policiesViewModel;

    /**
     * A null argument is replaced by a fresh HotelDetailWrapper, so the methods below can
     * dereference detailWrapper without guarding it.
     */
    private HotelRoomListManager(HotelDetailWrapper detailWrapper) {
        this.detailWrapper = detailWrapper;
        if (this.detailWrapper == null) {
            this.detailWrapper = new HotelDetailWrapper();
        }
    }

    /**
     * The only way to get an instance from outside, since the constructor is private; without a
     * handler it returns a new manager around the given wrapper.
     */
    public static HotelRoomListManager create(HotelDetailWrapper detailWrapper) {
        // The handler is looked up once to test for null and again to invoke it; its result is
        // cast to this method's return type.
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 1) != null)
            return (HotelRoomListManager) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 1).accessFunc(1, new Object[]{detailWrapper}, null);
        return new HotelRoomListManager(detailWrapper);
    }

    /**
     * True until setRoomListResponse stores a response, and again after clearResponse.
     */
    public boolean hasNoResponse() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 2) != null)
            return (boolean) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 2).accessFunc(2, new Object[0], this);
        return roomListResponse == null;
    }

    /**
     * Returns the first control whose key matches, scanning in list order, or null when the
     * response is null or no key matches. Example: getRoomDisplayLimit asks for key 1 and falls
     * back to 5 on null.
     */
    public static HotelDisplayControl findDisplayControl(HotelRoomListResponse response, int key) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 3) != null)
            return (HotelDisplayControl) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 3).accessFunc(3, new Object[]{response, new Integer(key)}, null);
        if (response == null) {
            return null;
        }
        for (HotelDisplayControl control : response.displayControlList) {
            if (control.key == key) {
                return control;
            }
        }
        return null;
    }

    /**
     * The next getter rebuilds from nothing. The refresh, pending, multi-booking and extra
     * responses, sessionKey and filteredRoomList are left as they are.
     */
    public void clearResponse() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 4) != null) {
            ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 4).accessFunc(4, new Object[0], this);
            return;
        }
        roomListResponse = null;
        policiesViewModel = null;
        traceLogId = "";
        clearRoomCaches();
    }

    /**
     * Lists held in final or reused fields are emptied in place, so any list a caller got earlier
     * from getVisibleRoomWrappers, getOpenRoomWrappers, getBasicRoomModels or getBaseRoomWrappers
     * becomes empty too. The nulled caches leave caller copies untouched. Resetting
     * cachedDisplayMode makes isSpecialModeEnabled recompute.
     */
    public void clearRoomCaches() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 5) != null) {
            ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 5).accessFunc(5, new Object[0], this);
            return;
        }
        roomListCache = null;
        hourRoomCache = null;
        recommendRooms = null;
        if (openRoomList != null) {
            openRoomList.clear();
        }
        if (sortedRoomList != null) {
            sortedRoomList.clear();
        }
        if (basicRoomModels != null) {
            basicRoomModels.clear();
        }
        if (extraBasicRoomModels != null) {
            extraBasicRoomModels.clear();
        }
        roomWrapperCache.clear();
        cachedDisplayMode = -1;
    }

    /**
     * Requires a non-null response with a head, since the trace id is read from it at once. Caches
     * built from an earlier response stay until clearRoomCaches or clearResponse runs.
     */
    public void setRoomListResponse(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 6) != null) {
            ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 6).accessFunc(6, new Object[]{response}, this);
            return;
        }
        roomListResponse = response;
        detailWrapper.serviceTraceLogId = response.head.traceId;
        // Blacklisted product ids accumulate in the detail wrapper's set across responses; nothing
        // in this class removes them.
        if (response.additionalData != null && CollectionUtils.isNotEmpty(response.additionalData.storedProductIdBlackList)) {
            for (Long id : response.additionalData.storedProductIdBlackList) {
                detailWrapper.storedProductIdBlackSet.add(id);
            }
        }
    }

    public void setSessionKey(String sessionKey) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 7) != null) {
            ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 7).accessFunc(7, new Object[]{sessionKey}, this);
            return;
        }
        this.sessionKey = sessionKey;
    }

    public String getSessionKey() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 8) != null)
            return (String) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 8).accessFunc(8, new Object[0], this);
        return sessionKey;
    }

    public void setPendingResponse(HotelRoomListResponse pendingResponse) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 9) != null) {
            ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 9).accessFunc(9, new Object[]{pendingResponse}, this);
            return;
        }
        this.pendingResponse = pendingResponse;
    }

    public void clearPendingResponse() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 10) != null) {
            ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 10).accessFunc(10, new Object[0], this);
            return;
        }
        pendingResponse = null;
    }

    public HotelRoomListResponse getRoomListResponse() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 11) != null)
            return (HotelRoomListResponse) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 11).accessFunc(11, new Object[0], this);
        return roomListResponse;
    }

    public HotelRoomListResponse getPendingResponse() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 12) != null)
            return (HotelRoomListResponse) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 12).accessFunc(12, new Object[0], this);
        return pendingResponse;
    }

    public HotelRoomListResponse getRefreshResponse() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 13) != null)
            return (HotelRoomListResponse) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 13).accessFunc(13, new Object[0], this);
        return refreshResponse;
    }

    public boolean isFlagEnabled() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 14) != null)
            return (boolean) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 14).accessFunc(14, new Object[0], this);
        return flagEnabled;
    }

    /**
     * The Byte argument packs the boolean as 1 or 0 for the handler's Object array.
     */
    public void setFlagEnabled(boolean flagEnabled) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 15) != null) {
            ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 15).accessFunc(15, new Object[]{new Byte(flagEnabled ? (byte) 1 : 0)}, this);
            return;
        }
        this.flagEnabled = flagEnabled;
        // Once set, the override stays for the life of this manager; nothing here resets
        // flagOverridden.
        flagOverridden = true;
    }

    /**
     * Checks run in a fixed order: the manual override (outside the release package), then a
     * missing page request, hotelAdditionalType 1, a missing response, and finally the memoised
     * display mode. Only the last step caches anything.
     */
    public boolean isSpecialModeEnabled() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 16) != null) {
            return (boolean) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 16).accessFunc(16, new Object[0], this);
        }
        if (!ctrip.android.basebusiness.env.Package.isMCDReleasePackage() && flagOverridden) {
            return flagEnabled;
        }
        if (detailWrapper.getPageRequest() == null) {
            return false;
        }
        if (detailWrapper.getPageRequest().hotelAdditionalType == 1) {
            return false;
        }
        if (roomListResponse == null) {
            return false;
        }
        // Example: after one computation stores 1, later calls return true without regrouping
        // rooms, until clearRoomCaches sets the memo back to -1.
        if (cachedDisplayMode != -1) {
            return cachedDisplayMode == 1;
        }
        cachedDisplayMode = computeDisplayMode();
        return cachedDisplayMode == 1;
    }

    /**
     * Filtered and cached: repeated calls return the same roomListCache list until clearRoomCaches
     * runs.
     */
    public List<HotelRoomInfoWrapper> getAllRoomWrappers() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 17) != null)
            return (List) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 17).accessFunc(17, new Object[0], this);
        return buildRoomWrappers(true);
    }

    /**
     * When this is true, buildRoomWrappers and getRecommendRoomWrappers return empty lists, which
     * hides every room.
     */
    public boolean isStoreProductRoomExpired() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 18) != null)
            return (boolean) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 18).accessFunc(18, new Object[0], this);
        if (roomListResponse != null) {
            return roomListResponse.additionalData != null && roomListResponse.additionalData.storeProductRoomExpired;
        } else
            return false;
    }

    /**
     * Wraps each room of the response and tags it with master hotel id, hotel info, trace id and
     * cart scene. With filterRooms set, it sends rejected rooms to filteredRoomList, applies the
     * page-mode rules below, marks the last-booked room and caches the result.
     */
    public List<HotelRoomInfoWrapper> buildRoomWrappers(boolean filterRooms) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 19) != null)
            return (List) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 19).accessFunc(19, new Object[]{new Byte(filterRooms ? (byte) 1 : 0)}, this);
        // A cache hit returns at once, so filteredRoomList and the last-booked marking keep what
        // the building call left.
        if (roomListCache != null && filterRooms) {
            return roomListCache;
        }
        // Empty results for a missing response or an expired store product are not cached; the
        // next call checks again.
        if (roomListResponse == null) {
            return new ArrayList<>();
        }
        if (isStoreProductRoomExpired()) {
            return new ArrayList<>();
        }
        ArrayList<HotelRoomInfoWrapper> result = new ArrayList<>();
        // Cleared before the loop even when filterRooms is false, in which case nothing is added
        // back.
        filteredRoomList.clear();
        for (HotelRoomDataInfo roomInfo : roomListResponse.roomList) {
            HotelRoomInfoWrapper wrapper = new HotelRoomInfoWrapper(roomInfo);
            wrapper.setMasterHotelId(detailWrapper.getHotelMasterId());
            wrapper.setHotelInfo(roomListResponse.hotelInfo);
            wrapper.traceId = roomListResponse.head.traceId;
            // In the floating-cart scene (isCartBtnFloatScence) a room's tap adds it to the cart.
            wrapper.shoppingCartRoomInfoModel.setShoppingCartScene(detailWrapper.isCartBtnFloatScence());
            // A rejected room skips everything below, so the multi-night rules and last-booked
            // marking never apply to filteredRoomList entries.
            if (filterRooms && isRoomFilteredOut(wrapper, detailWrapper.isDisplayTotalRoomPrice())) {
                filteredRoomList.add(wrapper);
                continue;
            }
            // In multi-night recommend mode, rooms that are not generally bookable or are
            // full-room-apply are dropped outright, without being recorded in filteredRoomList.
            if ((detailWrapper.isMultiNightRecommend() && !wrapper.isGeneralBookable()) || (detailWrapper.isMultiNightRecommend() && wrapper.isFullRoomApply()))
                continue;

            // The change-multi-night mode takes precedence: it drops unbookable or full rooms and
            // flags the rest. Only otherwise does send-room-card mode keep such rooms, adding a
            // sold-out tag, and flag every kept room.
            if (detailWrapper.isChangeMultiNightRoom()) {
                if (!wrapper.isGeneralBookable() || wrapper.isFullRoomApply())
                    continue;
                wrapper.isChangeMultiNightRoom = true;
            } else if (detailWrapper.isSendRoomCardType()) {
                if (!wrapper.isGeneralBookable() || wrapper.isFullRoomApply()) {
                    wrapper.addSoldOutTag();
                }
                wrapper.isSendRoomCardType = true;
            }
            // A full-room-apply match is not marked. If several rooms share the code,
            // detailWrapper.lastBookedSubRoomInfo ends up holding the last one in list order.
            if (StringUtils.isNotEmpty(detailWrapper.lastBookedRoomCode) && detailWrapper.lastBookedRoomCode.equals(roomInfo.uniqueRoomCode) && !wrapper.isFullRoomApply()) {
                wrapper.isLastBookedRoom = true;
                detailWrapper.lastBookedSubRoomInfo = wrapper;
                wrapper.substituteGuessYouLikeWithLastBookedTag();
            }
            // Called for every kept wrapper, not only the matching one, so the detail wrapper sees
            // each candidate.
            detailWrapper.setLastBookedInfo(wrapper);
            result.add(wrapper);
        }
        if (filterRooms) {
            roomListCache = result;
        }
        return result;
    }

    /**
     * Unlike buildRoomWrappers, it applies no filter and no page-mode rules, skips null rooms and
     * does not set isLastBookedRoom. Base-room info is attached through a map lookup.
     */
    public List<HotelRoomInfoWrapper> getBaseRoomWrappers() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 20) != null)
            return (List) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 20).accessFunc(20, new Object[0], this);
        if (roomListResponse == null) {
            roomWrapperCache.clear();
            return roomWrapperCache;
        }

        // A non-empty cache is returned as is; cleared and rebuilt only after clearRoomCaches.
        if (!roomWrapperCache.isEmpty()) {
            return roomWrapperCache;
        }
        roomWrapperCache.clear();

        ArrayList<HotelBaseRoomDataInfo> baseRooms = getBaseRoomList();
        // Keys are String forms of baseRoomID; a room whose base id is not in the list gets a null
        // base room from the lookup.
        HashMap<String, HotelBaseRoomDataInfo> baseRoomMap = new HashMap<>();
        for (HotelBaseRoomDataInfo baseRoom : baseRooms) {
            baseRoomMap.put(String.valueOf(baseRoom.baseRoomID), baseRoom);
        }

        for (HotelRoomDataInfo roomInfo : roomListResponse.roomList) {
            if (roomInfo == null) continue;
            HotelRoomInfoWrapper wrapper = new HotelRoomInfoWrapper(roomInfo);
            wrapper.setMasterHotelId(detailWrapper.getHotelMasterId());
            wrapper.setHotelInfo(roomListResponse.hotelInfo);
            HotelBaseRoomDataInfo baseRoom = baseRoomMap.get(String.valueOf(roomInfo.baseRoomID));
            wrapper.setBaseRoomInfo(baseRoom);
            if (StringUtils.isNotEmpty(detailWrapper.lastBookedRoomCode) && detailWrapper.lastBookedRoomCode
                    .equals(roomInfo.uniqueRoomCode) && !wrapper.isFullRoomApply()) {
                detailWrapper.lastBookedSubRoomInfo = wrapper;
                wrapper.substituteGuessYouLikeWithLastBookedTag();
            }
            detailWrapper.setLastBookedInfo(wrapper);
            roomWrapperCache.add(wrapper);
        }
        return roomWrapperCache;
    }

    /**
     * Builds fresh wrappers on each call, without a master hotel id or caching. A wrapper is kept
     * only when isRoomFilteredOut returns true for it under isViewTotalPrice and it is bookable
     * and not full. With no filter root isRoomFilteredOut returns false, so the result is then
     * empty.
     */
    public List<HotelRoomInfoWrapper> getBookableRooms() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 21) != null)
            return (List) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 21).accessFunc(21, new Object[0], this);
        if (roomListResponse == null) {
            return new ArrayList<>();
        }
        ArrayList<HotelRoomInfoWrapper> result = new ArrayList<>();
        for (HotelRoomDataInfo roomInfo : roomListResponse.roomList) {
            HotelRoomInfoWrapper wrapper = new HotelRoomInfoWrapper(roomInfo);
            wrapper.setHotelInfo(roomListResponse.hotelInfo);
            if (isRoomFilteredOut(wrapper, detailWrapper.isViewTotalPrice()) && wrapper.isBookable() && !wrapper.isFull()) {
                result.add(wrapper);
            }
        }
        return result;
    }

    /**
     * 从 baseRoomList 重新组建所有的基础房型，子房型不经过筛选
     */
    public List<HotelBasicRoomViewModel> buildBasicRoomModels() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 22) != null)
            return (List) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 22).accessFunc(22, new Object[0], this);
        // The result is a new list that is not cached and not sorted, and base rooms left with no
        // sub rooms are omitted. The buildRoomWrappers(false) call also empties filteredRoomList.
        if (roomListResponse == null) {
            return new ArrayList<>();
        }
        List<HotelBasicRoomViewModel> basicRoomModels = new ArrayList<>();
        ArrayList<HotelBaseRoomDataInfo> baseRoomList = roomListResponse.baseRoomList;
        List<HotelRoomInfoWrapper> wrapperList = new ArrayList<>(buildRoomWrappers(false));
        LinkedList<HotelRoomInfoWrapper> subRoomList = new LinkedList<>();
        for (int k = 0; k < baseRoomList.size(); k++) {
            HotelBaseRoomDataInfo baseRoomInfo = baseRoomList.get(k);
            HotelBasicRoomViewModel basicRoom = new HotelBasicRoomViewModel();
            basicRoom.setIsOversea(detailWrapper.isOverseaHotel());
            basicRoom.setCityId(detailWrapper.getCityId());
            basicRoom.setBaseRoomInfo(baseRoomInfo);
            boolean atleastonewillbesoldout = false;
            // The reverse scan lets removal by index leave the unvisited indexes unchanged, and
            // inserting at the front restores list order. Example: wrappers [A(b1), B(b2), C(b1)]
            // give b1 the list [A, C] and leave [B].
            for (int i = wrapperList.size() - 1; i >= 0; --i) {
                HotelRoomInfoWrapper wrapper = wrapperList.get(i);
                if (wrapper.getBaseRoomId() == baseRoomInfo.baseRoomID) {
                    wrapper.setBaseRoomInfo(baseRoomInfo);
                    subRoomList.add(0, wrapper);
                    // Removing a matched wrapper ties each room to the first base room with its
                    // id; rooms whose base id matches no base room end up in no group.
                    wrapperList.remove(i);
                    if (!atleastonewillbesoldout && wrapper.isWillBeSoldOut()) {
                        atleastonewillbesoldout = true;
                    }
                }
            }
            if (atleastonewillbesoldout) {
                basicRoom.isAnySubRoomWillBeSoldOut = true;
            }
            basicRoom.subRoomList.addAll(subRoomList);
            subRoomList.clear();
            if (basicRoom.subRoomList.size() > 0) {
                basicRoomModels.add(basicRoom);
            }
        }
        return basicRoomModels;
    }

    /**
     * Returns the cached groups once built, so later filter changes show only after
     * clearRoomCaches.
     */
    public List<HotelBasicRoomViewModel> getBasicRoomModels() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 23) != null)
            return (List) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 23).accessFunc(23, new Object[0], this);
        return composeBasicRoomModels(getAllRoomWrappers(), basicRoomModels, false, false);
    }

    /**
     * With isOneNightSearch true the cache is bypassed and the groups are rebuilt and re-sorted on
     * every call, in the same shared list.
     */
    public List<HotelBasicRoomViewModel> getBasicRoomModelsOrdered(boolean isOneNightSearch) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 24) != null)
            return (List) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 24).accessFunc(24, new Object[]{new Byte(isOneNightSearch ? (byte) 1 : 0)}, this);
        return composeBasicRoomModels(getAllRoomWrappers(), basicRoomModels, false, isOneNightSearch);
    }

    /**
     * Groups wrapperList under the response's base rooms, flags will-be-sold-out and special sub
     * rooms, and may move a recommended sub room to the top. It then sorts the groups, opens one,
     * and lets HotelFullRoomSort reorder them. The result is written into the basicRoomModels
     * argument, which shadows the field of the same name.
     */
    public List<HotelBasicRoomViewModel> composeBasicRoomModels(List<HotelRoomInfoWrapper> wrapperList, List<HotelBasicRoomViewModel> basicRoomModels, boolean filterUnbookableRooms, boolean isOneNightSearch) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 25) != null)
            return (List) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 25).accessFunc(25, new Object[]{wrapperList, basicRoomModels, new Byte(filterUnbookableRooms ? (byte) 1 : 0), new Byte(isOneNightSearch ? (byte) 1 : 0)}, this);
        if (roomListResponse == null) {
            return new ArrayList<>();
        }

        // A filled list is reused except for one-night searches. An empty list is always rebuilt,
        // so a response with no grouped rooms is regrouped on every call.
        if (basicRoomModels.size() > 0 && !isOneNightSearch) {
            return basicRoomModels;
        }
        basicRoomModels.clear();
        ArrayList<HotelBaseRoomDataInfo> baseRoomList = getBaseRoomList();
        // Working on a copy keeps the removals below from changing the caller's list.
        List<HotelRoomInfoWrapper> wrapperList2 = new ArrayList<>(wrapperList);
        LinkedList<HotelRoomInfoWrapper> subRoomList = new LinkedList<>();
        boolean hasSpecialRoom = false;
        for (int k = 0; k < baseRoomList.size(); k++) {
            HotelBaseRoomDataInfo baseRoomInfo = baseRoomList.get(k);
            HotelBasicRoomViewModel basicRoom = new HotelBasicRoomViewModel();
            basicRoom.setIsOversea(detailWrapper.isOverseaHotel());
            basicRoom.setCityId(detailWrapper.getCityId());
            basicRoom.setBaseRoomInfo(baseRoomInfo);
            boolean atleastonewillbesoldout = false;
            boolean atLeastOneSpecialRoom = false;
            for (int i = wrapperList2.size() - 1; i >= 0; --i) {
                HotelRoomInfoWrapper wrapper = wrapperList2.get(i);
                if (wrapper.getBaseRoomId() == baseRoomInfo.baseRoomID) {
                    // Because the scan runs backwards, the last assignment comes from the matching
                    // wrapper earliest in list order.
                    basicRoom.traceId = wrapper.traceId;
                    wrapper.setBaseRoomInfo(baseRoomInfo);
                    subRoomList.add(0, wrapper);
                    wrapperList2.remove(i);
                    if (!atleastonewillbesoldout && wrapper.isWillBeSoldOut()) {
                        atleastonewillbesoldout = true;
                    }
                    // 重新判断下是否包含特别房型
                    if (wrapper.isRecommendRoom()) {
                        atLeastOneSpecialRoom = true;
                    }
                }
            }

            if (atleastonewillbesoldout) {
                basicRoom.isAnySubRoomWillBeSoldOut = true;
            }

            basicRoom.setHasSpecialRoom(atLeastOneSpecialRoom);
            if (atLeastOneSpecialRoom) {
                hasSpecialRoom = true;
            }

            // 推荐子房型置顶
            if (atLeastOneSpecialRoom && HotelUtils.isFrontSpecialRoomSwitchOn() && isOneNightSearch && detailWrapper.getQuantity() <= 1 && (HotelUtils.isHitNxhqB(detailWrapper.isOverseaHotel()) || HotelUtils.isHitNxhqC(detailWrapper.isOverseaHotel()))) {
                // Moves only the first recommended sub room. Example: [A, R1, B, R2] becomes [R1,
                // A, B, R2].
                int index = -1;
                for (int i = 0; i < subRoomList.size(); i++) {
                    if (subRoomList.get(i).isRecommendRoom()) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0 && index < subRoomList.size()) {
                    subRoomList.add(0, subRoomList.remove(index));
                }
            }

            basicRoom.subRoomList.addAll(subRoomList);
            subRoomList.clear();
            // Called for every base room, including those left empty, before the empty ones are
            // skipped.
            detailWrapper.setLastBookedInfo(basicRoom);
            if (basicRoom.subRoomList.size() > 0) {
                basicRoomModels.add(basicRoom);
            }
        }
        // The strategy comes from display control 6; compareRooms uses it to pick which total
        // price is compared first.
        BasicRoomLocalSortHandler.Strategy strategy = getSortStrategy();
        // Computed on the unsorted groups, before sorting, because the comparator needs to know
        // whether the cheapest group by compareRooms is an other-room group.
        final boolean topIsOther = findTopIsOtherRoom(basicRoomModels, strategy);
        /**多携：不对排序*/
        if (!basicRoomModels.isEmpty() && !basicRoomModels.get(0).containAddBedNew()) {
            Collections.sort(basicRoomModels, new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareModels((HotelBasicRoomViewModel) o1, (HotelBasicRoomViewModel) o2);
                }

                public int compareModels(HotelBasicRoomViewModel model1, HotelBasicRoomViewModel model2) {
                    if (ASMUtils.getInterface("8d6e3a5341e4f5cc9ab7a803849a0d18", 1) != null)
                        return (int) ASMUtils.getInterface("8d6e3a5341e4f5cc9ab7a803849a0d18", 1).accessFunc(1, new Object[]{model1, model2}, this);
                    final HotelRoomInfoWrapper roomInfo1 = model1.getRepresentSubRoom();
                    final HotelRoomInfoWrapper roomInfo2 = model2.getRepresentSubRoom();
                    // Trace with model1 as the other-room group: both bookable gives -1 only when
                    // topIsOther is true; model1 bookable with model2 disabled gives -1; model1
                    // disabled with model2 bookable gives 1; both disabled gives -1.
                    if (model1.isOtherRoom()) {
//                        可订 其他房型在上
//                        !(不可订 可订) 都不可订； 都可订 都可订； 可订 可订
                        return (!roomInfo1.isDisabled() || roomInfo2.isDisabled()) && (roomInfo1.isDisabled() || roomInfo2.isDisabled() || topIsOther) ? -1 : 1;
                    } else if (model2.isOtherRoom()) {
//                        不可订 可订 可订 可订
                        return !roomInfo1.isDisabled() && roomInfo2.isDisabled() || (!roomInfo1.isDisabled() && !roomInfo2.isDisabled() && !topIsOther) ? -1 : 1;
                    } else {
                        return compareRooms(roomInfo1, roomInfo2, strategy);
                    }
                }
            });
        }
        // The first non-null group is opened only in a one-night search with quantity of at most
        // one. It needs either its own special room with the B check hit, or any special room in
        // the list with the C check hit.
        if (!CollectionUtils.isListEmpty(basicRoomModels)) {
            /** 只处理第一个非空的基础房型 */
            for (HotelBasicRoomViewModel model : basicRoomModels) {
                if (model == null) {
                    continue;
                }
                if (isOneNightSearch && detailWrapper.getQuantity() <= 1) {
                    if ((model.getHasSpecialRoom() && HotelUtils.isHitNxhqB(detailWrapper.isOverseaHotel())) || (hasSpecialRoom && HotelUtils.isHitNxhqC(detailWrapper.isOverseaHotel()))) {
                        model.isOpenSubRoom = true;
                    }
                }
                break;
            }
        }
        // Always drawn from getAllRoomWrappers, whatever list was passed in, so special-room
        // groups built from getBookableRooms are still checked against the filtered
        // recommendations.
        List<HotelRoomInfoWrapper> recommendRoomList = getRecommendRoomWrappers();
        // The opened group is also saved to LastBookedRoomCache together with the detail wrapper.
        if (recommendRoomList.size() == 0 || detailWrapper.isFlagShipStoreHotel()) { //没有推荐子房型或是旗舰店时，重排后第一个基础房型默认展开
            if (!basicRoomModels.isEmpty()) {
                HotelBasicRoomViewModel firstBasicRoomModel = basicRoomModels.get(0);
                firstBasicRoomModel.isOpenSubRoom = true;
                LastBookedRoomCache.getInstance().saveLastBooked(firstBasicRoomModel, detailWrapper);
            }
        }
        // HotelFullRoomSort may reorder the groups in place. If it throws, the exception is
        // swallowed, the comparator order stays, and neither detailWrapper's flag nor
        // fullRoomSorted is updated.
        try {
            boolean sorted = HotelFullRoomSort.INSTANCE.sortBasicRoomViewModel(basicRoomModels, strategy, detailWrapper.isOverseaHotel());
            detailWrapper.setIsFullRoomSort(sorted);
            this.fullRoomSorted = sorted;
        } catch (Exception e) {
        }
        return basicRoomModels;
    }

    /**
     * 判断基础房型列表中 top 1 是其他房型
     */
    private boolean findTopIsOtherRoom(List<HotelBasicRoomViewModel> basicRoomModels, BasicRoomLocalSortHandler.Strategy strategy) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 26) != null)
            return (boolean) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 26).accessFunc(26, new Object[]{basicRoomModels, strategy}, this);
        // Returns false for an empty list or when the first group has no representative sub room.
        if (CollectionUtils.isListEmpty(basicRoomModels)) {
            return false;
        }

        if (basicRoomModels.get(0) == null || basicRoomModels.get(0).getRepresentSubRoom() == null) {
            return false;
        }
        boolean topIsOtherRoom = false;
        HotelRoomInfoWrapper topRepresentRoom = basicRoomModels.get(0).getRepresentSubRoom();
        topIsOtherRoom = basicRoomModels.get(0).isOtherRoom();
        // Walks a copy and keeps the representative that compareRooms ranks strictly lower. Ties
        // keep the earlier group, and the first group compared with itself gives 0. Example:
        // representatives priced 300, 250 and 250 make the second group the top.
        List<HotelBasicRoomViewModel> tmpList = new ArrayList<>(basicRoomModels);
        for (HotelBasicRoomViewModel model : tmpList) {
            if (model == null || model.getRepresentSubRoom() == null) {
                continue;
            }
            HotelRoomInfoWrapper next = model.getRepresentSubRoom();
            if (compareRooms(topRepresentRoom, next, strategy) > 0) {
                topRepresentRoom = next;
                topIsOtherRoom = model.isOtherRoom();
            }
        }
        return topIsOtherRoom;
    }


    private ArrayList<HotelBaseRoomDataInfo> getBaseRoomList() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 27) != null)
            return (ArrayList<HotelBaseRoomDataInfo>) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 27).accessFunc(27, new Object[0], this);
        // Has no null guard; every caller checks roomListResponse before calling.
        return roomListResponse.baseRoomList;
    }

    public List<HotelBasicRoomViewModel> getSpecialRoomModels() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 28) != null)
            return (List<HotelBasicRoomViewModel>) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 28).accessFunc(28, new Object[0], this);
        // Cached in extraBasicRoomModels and built from getBookableRooms, so it stays fixed until
        // clearRoomCaches runs.
        return composeBasicRoomModels(getBookableRooms(), extraBasicRoomModels, true, false);
    }

    public boolean isRoomSplitEnabled() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 29) != null)
            return (boolean) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 29).accessFunc(29, new Object[0], this);
        // Needs a non-empty split key and a split flag of 1. appendRoomListResponse resets both,
        // so splitting is off after an append, and when it is on, computeDisplayMode returns 1.
        return !getRoomSplitKey().isEmpty() && getRoomSplitFlag() == 1;
    }

    public String getRoomSplitKey() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 30) != null)
            return (String) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 30).accessFunc(30, new Object[0], this);
        if (roomListResponse == null) {
            return "";
        }
        return roomListResponse.roomSplitKey;
    }

    public int getRoomSplitFlag() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 31) != null)
            return (int) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 31).accessFunc(31, new Object[0], this);
        if (roomListResponse == null) {
            return 0;
        }
        return roomListResponse.roomSplitFlag;
    }

    public ArrayList<HotelRoomTagInfo> getRoomPromotionTags() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 32) != null)
            return (ArrayList<HotelRoomTagInfo>) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 32).accessFunc(32, new Object[0], this);
        if (roomListResponse == null) {
            return new ArrayList<>();
        }
        // Assumes hotelInfo is present whenever a response is; only the missing-response case is
        // guarded.
        return roomListResponse.hotelInfo.roomPromotionTags;
    }

    public int getRoomDisplayLimit() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 33) != null)
            return (int) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 33).accessFunc(33, new Object[0], this);
        // The limit is control 1 parsed with StringUtil.toInt; the default of 5 applies when there
        // is no response or no such control.
        if (roomListResponse == null) {
            return 5;
        }
        HotelDisplayControl control = findDisplayControl(roomListResponse, 1);
        if (control == null) {
            return 5;
        }
        return StringUtil.toInt(control.value);
    }

    public int getEffectiveDisplayLimit() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 34) != null)
            return (int) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 34).accessFunc(34, new Object[0], this);
        if (roomListResponse == null) {
            return 0;
        }
        // Example: with special mode on and control 2 absent the limit is 7; with it off and
        // control 1 absent it is 5; with no response it is 0.
        return isSpecialModeEnabled() ? getAltDisplayLimit() : getRoomDisplayLimit();
    }

    /**
     * Filtered rooms minus recommended ones, marked opened, group-sorted when needed, then passed
     * through the full-room sort, and cached in openRoomList.
     */
    public List<HotelRoomInfoWrapper> getVisibleRoomWrappers() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 35) != null)
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 35).accessFunc(35, new Object[0], this);
        // Only a non-empty cache is reused, so an empty result is recomputed on each call.
        if (openRoomList != null && !openRoomList.isEmpty()) {
            return openRoomList;
        }
        if (roomListResponse == null || detailWrapper == null) {
            return new ArrayList<>();
        }
        List<HotelRoomInfoWrapper> result = new ArrayList<>();
        for (HotelRoomInfoWrapper wrapper : getAllRoomWrappers()) {
            // && binds tighter than ||. A room is skipped when it is recommended, the bookable
            // list is not under N and it is not in the cart scene, or whenever the filter rejects
            // it.
            if ((wrapper.isRecommendRoom() && !detailWrapper.isBookableRoomListLessThanN())
                    && !wrapper.shoppingCartRoomInfoModel.isShoppingCartScene()
                    || isRoomFilteredOut(wrapper, detailWrapper.isDisplayTotalRoomPrice())) {
                continue;
            }
            // isOpened is set on the shared cached wrappers, so it shows in every list that holds
            // them.
            wrapper.isOpened = true;
            result.add(wrapper);
        }
        openRoomList = result;

        // The group rank order is applied first, and the full-room sort then works on that order.
        if (RoomGroupHelper.isGroupStyleNeeded(detailWrapper)) {
            Collections.sort(openRoomList, RoomGroupHelper.rankComparator);
        }
        // Tells the full-room sorter whether any recommended rooms exist; a failure in the sorter
        // is swallowed and leaves the full-room flag unchanged.
        boolean isRecommendRoom = !CollectionUtils.isEmpty(getRecommendRoomWrappers());
        try {
            boolean isAlreadySort = HotelFullRoomSort.INSTANCE.sortRoomInfoWrapper(openRoomList, isRecommendRoom, detailWrapper.isOverseaHotel());
            detailWrapper.setIsFullRoomSort(isAlreadySort);
        } catch (Exception e) {
        }
        return openRoomList;
    }

    /**
     * Same as getVisibleRoomWrappers except that recommended rooms are kept; its result is cached
     * in sortedRoomList.
     */
    public List<HotelRoomInfoWrapper> getOpenRoomWrappers() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 36) != null)
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 36).accessFunc(36, new Object[0], this);
        if (sortedRoomList != null && !sortedRoomList.isEmpty()) {
            return sortedRoomList;
        }
        if (roomListResponse == null || detailWrapper == null) {
            return new ArrayList<>();
        }
        List<HotelRoomInfoWrapper> result = new ArrayList<>();
        for (HotelRoomInfoWrapper wrapper : getAllRoomWrappers()) {
            if (isRoomFilteredOut(wrapper, detailWrapper.isDisplayTotalRoomPrice())) {
                continue;
            }

            wrapper.isOpened = true;
            result.add(wrapper);
        }
        sortedRoomList = result;

        if (RoomGroupHelper.isGroupStyleNeeded(detailWrapper)) {
            Collections.sort(sortedRoomList, RoomGroupHelper.rankComparator);
        }

        boolean isRecommendRoom = !CollectionUtils.isEmpty(getRecommendRoomWrappers());
        try {
            boolean isAlreadySort = HotelFullRoomSort.INSTANCE.sortRoomInfoWrapper(sortedRoomList, isRecommendRoom, detailWrapper.isOverseaHotel());
            detailWrapper.setIsFullRoomSort(isAlreadySort);
        } catch (Exception e) {
        }
        return sortedRoomList;
    }

    /**
     * Recommended wrappers not forced invisible, taken from the filtered cached wrappers and
     * marked opened. An expired store product always yields an empty list, even when a cache
     * exists.
     */
    public List<HotelRoomInfoWrapper> getRecommendRoomWrappers() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 37) != null)
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 37).accessFunc(37, new Object[0], this);
        if (isStoreProductRoomExpired()) {
            return new ArrayList<>();
        }

        if (recommendRooms != null && !recommendRooms.isEmpty()) {
            return recommendRooms;
        }
        List<HotelRoomInfoWrapper> result = new ArrayList<>();
        for (HotelRoomInfoWrapper wrapper : getAllRoomWrappers()) {
            // refreshRoomPrices and updateRoomPrices set the force-invisible flag for rooms that
            // come back unbookable.
            if (wrapper.isRecommendRoom() && !wrapper.isForceInvisiableInSpecialRoomList()) {
                wrapper.isOpened = true;
                result.add(wrapper);
            }
        }
        recommendRooms = result;
        return recommendRooms;
    }

    /**
     * Returns the value of the first text dictionary with key 202, or an empty string;
     * getTopNoticeAdditionalInfo reads the additionalInfo of the same entry.
     */
    public String getTopNoticeText() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 38) != null)
            return (String) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 38).accessFunc(38, new Object[0], this);
        if (roomListResponse == null) {
            return "";
        }
        for (HotelContentDictionaries dictionary : roomListResponse.hotelInfo.textDicts) {
            if (dictionary.key == 202) {
                return dictionary.value;
            }
        }
        return "";
    }

    public String getTopNoticeAdditionalInfo() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 39) != null)
            return (String) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 39).accessFunc(39, new Object[0], this);
        if (roomListResponse == null) {
            return "";
        }
        for (HotelContentDictionaries dictionary : roomListResponse.hotelInfo.textDicts) {
            if (dictionary.key == 202) {
                return dictionary.additionalInfo;
            }
        }
        return "";
    }

    /**
     * Merges base rooms and rooms into the existing response object, in place.
     */
    public void appendRoomListResponse(HotelRoomListResponse appendedResponse) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 40) != null) {
            ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 40).accessFunc(40, new Object[]{appendedResponse}, this);
            return;
        }
        // Caches are cleared even when there is no response to merge into, so the call always
        // forces a rebuild.
        clearRoomCaches();
        if (roomListResponse == null) {
            return;
        }
        // The appended response and its two lists must be non-null; their entries are added after
        // the existing ones.
        roomListResponse.baseRoomList.addAll(appendedResponse.baseRoomList);
        roomListResponse.roomList.addAll(appendedResponse.roomList);
        // Clearing the split key and flag turns isRoomSplitEnabled off for the merged list, and
        // the reset memo lets the display mode be recomputed without it.
        roomListResponse.roomSplitKey = "";
        roomListResponse.roomSplitFlag = 0;
    }

    public int getRoomListSize() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 41) != null)
            return (int) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 41).accessFunc(41, new Object[0], this);
        if (roomListResponse == null) {
            return 0;
        }
        return roomListResponse.roomList.size();
    }

    /**
     * Control 4 parsed as an integer must be positive. isDisplayModeTwo reads the same control, so
     * a value of 2 makes both true.
     */
    public boolean isRoomCountShown() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 42) != null)
            return (boolean) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 42).accessFunc(42, new Object[0], this);
        if (roomListResponse == null) {
            return false;
        }
        HotelDisplayControl control = findDisplayControl(roomListResponse, 4);
        if (control == null) {
            return false;
        }
        return StringUtil.toInt(control.value) > 0;
    }

    public boolean isOptionEightEnabled() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 43) != null)
            return (boolean) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 43).accessFunc(43, new Object[0], this);
        if (roomListResponse == null) {
            return false;
        }
        HotelDisplayControl control = findDisplayControl(roomListResponse, 8);
        if (control == null) {
            return false;
        }
        // True only for the exact string "1"; a missing response or control gives false.
        return "1".equals(control.value);
    }

    /**
     * Returns the first filter of type 51, or a new empty item. No null check is made, so a
     * response must be set; the 52 and 53 variants below follow the same rule.
     */
    public HotelCommonFilterItem getFilterItem51() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 44) != null)
            return (HotelCommonFilterItem) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 44).accessFunc(44, new Object[0], this);
        for (HotelListFilter filter : roomListResponse.allRoomFilterList) {
            if (filter.type == 51) {
                return filter.filter;
            }
        }
        return new HotelCommonFilterItem();
    }

    public HotelCommonFilterItem getFilterItem52() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 45) != null)
            return (HotelCommonFilterItem) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 45).accessFunc(45, new Object[0], this);
        for (HotelListFilter filter : roomListResponse.allRoomFilterList) {
            if (filter.type == 52) {
                return filter.filter;
            }
        }
        return new HotelCommonFilterItem();
    }

    public HotelCommonFilterItem getFilterItem53() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 46) != null)
            return (HotelCommonFilterItem) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 46).accessFunc(46, new Object[0], this);
        for (HotelListFilter filter : roomListResponse.allRoomFilterList) {
            if (filter.type == 53) {
                return filter.filter;
            }
        }
        return new HotelCommonFilterItem();
    }

    /**
     * Returns the response's own list, so changes a caller makes to it change the response.
     */
    public ArrayList<String> getUnusableFilters() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 47) != null)
            return (ArrayList<String>) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 47).accessFunc(47, new Object[0], this);
        if (roomListResponse == null) {
            return new ArrayList<>();
        }
        return roomListResponse.unusableFilters;
    }

    public void setUnusableFilters(ArrayList<String> unusableFilters) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 48) != null) {
            ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 48).accessFunc(48, new Object[]{unusableFilters}, this);
            return;
        }
        if (roomListResponse == null) {
            return;
        }

        // A null argument is stored as an empty list, so getUnusableFilters does not hand back
        // null after this setter runs.
        if (unusableFilters == null) {
            roomListResponse.unusableFilters = new ArrayList<>();
        } else {
            roomListResponse.unusableFilters = unusableFilters;
        }
    }

    public int getRoomListCount() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 49) != null)
            return (int) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 49).accessFunc(49, new Object[0], this);
        if (roomListResponse != null) {
            return roomListResponse.roomList.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the response's live room list, not a copy.
     */
    public List<HotelRoomDataInfo> getRoomList() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 50) != null)
            return (List<HotelRoomDataInfo>) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 50).accessFunc(50, new Object[0], this);
        if (roomListResponse != null) {
            return roomListResponse.roomList;
        } else {
            return new ArrayList<>();
        }
    }

    public int getControl11Value() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 51) != null)
            return (int) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 51).accessFunc(51, new Object[0], this);
        // A missing response is handled by findDisplayControl returning null, which gives 0.
        HotelDisplayControl control = findDisplayControl(roomListResponse, 11);
        return control != null ? StringUtil.toInt(control.value) : 0;
    }

    public HotelFireflyRedPacketDescription getFireflyRedPacket() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 52) != null)
            return (HotelFireflyRedPacketDescription) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 52).accessFunc(52, new Object[0], this);
        // Without a response or additional data, a new empty description is returned.
        if (roomListResponse == null || roomListResponse.additionalData == null) {
            return new HotelFireflyRedPacketDescription();
        }
        return roomListResponse.additionalData.fireflyRedPacketDescription;
    }

    public HotelMemberBenefitInfo getMemberBenefit() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 53) != null)
            return (HotelMemberBenefitInfo) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 53).accessFunc(53, new Object[0], this);
        if (roomListResponse != null && roomListResponse.additionalData != null) {
            return roomListResponse.additionalData.memberBenefitInfo;
        }
        return new HotelMemberBenefitInfo();
    }

    /**
     * Returns an empty model while the detail response is invalid. Otherwise it reuses the cached
     * model, rebuilds its warning list and sets its oversea flag on each call.
     */
    public HotelPoliciesViewModel getPoliciesViewModel() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 54) != null)
            return (HotelPoliciesViewModel) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 54).accessFunc(54, new Object[0], this);
        if (!detailWrapper.isDetailResponseValidate()) {
            return new HotelPoliciesViewModel();
        }
        if (policiesViewModel == null) {
            policiesViewModel = detailWrapper.getChangedPoliciesViewModel();
        }
        // Example: a type-3 entry whose value parses to 1234, for hotelID 1234 with non-empty
        // additionalInfo, adds that text as a warning. The list is rebuilt only when text
        // dictionaries exist; otherwise the old warnings stay.
        if (roomListResponse != null && !CollectionUtils.isListEmpty(roomListResponse.hotelInfo.textDicts)) {
            policiesViewModel.hotelWarningList.clear();
            for (HotelContentDictionaries dict : roomListResponse.hotelInfo.textDicts) {
                if (dict == null) continue;
                if (dict.type == 3 && StringUtil.toInt(dict.value) == roomListResponse.hotelInfo.hotelID && !StringUtil.emptyOrNull(dict.additionalInfo)) {
                    policiesViewModel.hotelWarningList.add(dict.additionalInfo);
                }
            }
        }
        policiesViewModel.isOversea = detailWrapper.isOverseaHotel();
        return policiesViewModel;
    }

    public boolean isDisplayModeTwo() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 55) != null)
            return (boolean) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 55).accessFunc(55, new Object[0], this);
        if (roomListResponse == null) {
            return false;
        }
        HotelDisplayControl control = findDisplayControl(roomListResponse, 4);
        if (control == null) {
            return false;
        }
        return "2".equals(control.value);
    }

    public String getTraceLogId() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 56) != null)
            return (String) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 56).accessFunc(56, new Object[0], this);
        // Refreshes the held id from the response when one exists; after clearResponse the empty
        // string is returned.
        if (roomListResponse != null) {
            traceLogId = roomListResponse.traceLogId;
        }
        return traceLogId;
    }

    public String getControl21Value() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 57) != null)
            return (String) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 57).accessFunc(57, new Object[0], this);
        return getControlValue(21);
    }

    private String getControlValue(int checkKey) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 58) != null)
            return (String) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 58).accessFunc(58, new Object[]{new Integer(checkKey)}, this);
        // Returns an empty string when the control is missing, including when there is no
        // response.
        HotelDisplayControl control = findDisplayControl(roomListResponse, checkKey);
        if (control == null) {
            return "";
        }
        return control.value;
    }

    public String getTextDictValueByKey(int checkKey) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 59) != null)
            return (String) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 59).accessFunc(59, new Object[]{new Integer(checkKey)}, this);
        if (roomListResponse == null) {
            return "";
        }

        // Returns the first matching entry's value, or an empty string; getTextDictionary returns
        // the whole entry or a new empty one.
        for (HotelContentDictionaries dictionary : roomListResponse.hotelInfo.textDicts) {
            if (dictionary.key == checkKey) {
                return dictionary.value;
            }
        }
        return "";
    }

    public void setRefreshResponse(HotelRoomListResponse refreshResponse) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 60) != null) {
            ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 60).accessFunc(60, new Object[]{refreshResponse}, this);
            return;
        }
        // A null response or room list leaves the previous refresh response, the session key and
        // the prices unchanged.
        if (refreshResponse == null || refreshResponse.roomList == null) {
            return;
        }
        this.refreshResponse = refreshResponse;
        // The session key is taken from the refresh response's head trace id, so this response
        // also needs a head.
        setSessionKey(refreshResponse.head.traceId);
        refreshRoomPrices(refreshResponse.roomList);
    }

    /**
     * Copies refreshed amounts onto matching recommended rooms. Rooms that come back unbookable
     * are hidden from the recommended list. Rooms without extra price info stop showing the
     * refreshing state.
     */
    public void refreshRoomPrices(List<HotelRoomDataInfo> refreshRoomList) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 61) != null) {
            ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 61).accessFunc(61, new Object[]{refreshRoomList}, this);
            return;
        }
        if (refreshRoomList == null) {
            return;
        }
        List<HotelRoomInfoWrapper> recommendRoomList = getRecommendRoomWrappers();
        if (recommendRoomList == null) {
            return;
        }
        boolean haseSoldoutRoom = false;
        for (HotelRoomInfoWrapper room : recommendRoomList) {
            if (room == null) continue;
            // A new wrapper is built for every pair while searching; the first refreshed room that
            // isSame reports as matching wins.
            for (HotelRoomDataInfo refreshRoom : refreshRoomList) {
                HotelRoomInfoWrapper refreshRoomInfo = new HotelRoomInfoWrapper(refreshRoom);
                if (room.isSame(refreshRoomInfo)) {
                    room.setMultiQtySingleNightTotalAmount(refreshRoom);
                    room.setMultiQtyMultiNightTotalAmount(refreshRoom);
                    room.setExtraPriceInfoRoomInfo(refreshRoom);
                    if (!refreshRoomInfo.isGeneralBookable()) {
                        room.setIsForceInvisiableInSpecialRoomList(true);
                        haseSoldoutRoom = true;
                    }
                    break;
                }
            }
            // 没有拿到额外价格信息的房型不再标记为刷新中
            if (!room.isHasExtraPriceInfoRoomInfo()) {
                room.isDoPriceRefresh = false;
            }
        }
        // Dropping the cache and rebuilding removes the newly hidden rooms from recommendRooms.
        // Both lists are built from the same cached wrappers, so the flag set above is seen.
        if (haseSoldoutRoom) {
            recommendRooms = null;
            getRecommendRoomWrappers();
        }
    }

    public void updateRoomPrices(List<HotelRoomDataInfo> updateRoomList) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 62) != null) {
            ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 62).accessFunc(62, new Object[]{updateRoomList}, this);
            return;
        }
        // Unlike refreshRoomPrices, an empty list also returns early, and isDoPriceRefresh is left
        // as it is for unmatched rooms.
        if (updateRoomList == null || updateRoomList.isEmpty()) {
            return;
        }
        List<HotelRoomInfoWrapper> recommendRoomList = getRecommendRoomWrappers();
        if (recommendRoomList == null) {
            return;
        }
        boolean haseSoldoutRoom = false;
        for (HotelRoomInfoWrapper room : recommendRoomList) {
            if (room == null) {
                continue;
            }
            for (HotelRoomDataInfo updateRoom : updateRoomList) {
                HotelRoomInfoWrapper updateRoomInfo = new HotelRoomInfoWrapper(updateRoom);
                if (room.isSame(updateRoomInfo)) {
                    room.setMultiQtySingleNightTotalAmount(updateRoom);
                    room.setMultiQtyMultiNightTotalAmount(updateRoom);
                    room.setExtraPriceInfoRoomInfo(updateRoom);
                    if (!updateRoomInfo.isGeneralBookable()) {
                        room.setIsForceInvisiableInSpecialRoomList(true);
                        haseSoldoutRoom = true;
                    }
                    break;
                }
            }
        }
        if (haseSoldoutRoom) {
            recommendRooms = null;
            getRecommendRoomWrappers();
        }
    }

    /**
     * Stops the refreshing state on every current recommended room, for example when no refresh
     * result arrives.
     */
    public void resetPriceRefresh() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 63) != null) {
            ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 63).accessFunc(63, new Object[0], this);
            return;
        }
        List<HotelRoomInfoWrapper> recommendRoomList = getRecommendRoomWrappers();
        if (recommendRoomList == null) {
            return;
        }
        for (HotelRoomInfoWrapper room : recommendRoomList) {
            if (room == null) continue;
            room.isDoPriceRefresh = false;
        }
    }

    /**
     * Returns 1 when split is on. Otherwise it returns 0 when the filtered room count fits within
     * the display limit, and 1 only when some group has more sub rooms than the sub-room limit.
     * Example: limit 5, 8 rooms and sub limit 1 with a group of 2 gives 1.
     */
    private int computeDisplayMode() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 64) != null)
            return (int) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 64).accessFunc(64, new Object[0], this);
        if (isRoomSplitEnabled()) {
            return 1;
        }

        int roomBlock = getRoomDisplayLimit();
        int roomSum = getAllRoomWrappers().size();
        if (roomSum <= roomBlock) {
            return 0;
        }
        // Calling getBasicRoomModels fills the basicRoomModels cache as a side effect.
        List<HotelBasicRoomViewModel> baseRooms = getBasicRoomModels();
        int displaySubLimit = getSubRoomLimit();
        for (HotelBasicRoomViewModel model : baseRooms) {
            if (model.subRoomList.size() > displaySubLimit) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Returns false when there is no filter root, so everything matches. With a root, a null
     * wrapper counts as rejected, and the match uses filterRelation when the detail wrapper
     * reports one.
     */
    private boolean isRoomFilteredOut(HotelRoomInfoWrapper wrapper, boolean viewTotalPrice) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 65) != null)
            return (boolean) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 65).accessFunc(65, new Object[]{wrapper, new Byte(viewTotalPrice ? (byte) 1 : 0)}, this);
        if (detailWrapper == null) {
            return false;
        }
        HotelRoomFilterRoot root = detailWrapper.getRoomFilterRoot();
        if (root == null) {
            return false;
        }
        if (wrapper == null) {
            return true;
        }
        if (HotelDetailViewUtils.hasFilterRelation(detailWrapper)) {
            // Reads roomListResponse.filterRelation, so this branch needs a response to be set.
            return !root.isNewMatch(wrapper, viewTotalPrice, roomListResponse.filterRelation);
        }
        return !root.isMatch(wrapper, viewTotalPrice);
    }

    private int getSubRoomLimit() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 66) != null)
            return (int) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 66).accessFunc(66, new Object[0], this);
        HotelDisplayControl control = findDisplayControl(roomListResponse, 3);
        if (control == null) {
            // The default sub-room limit is 1 when control 3 is missing.
            return 1;
        }
        return StringUtil.toInt(control.value);
    }

    private BasicRoomLocalSortHandler.Strategy getSortStrategy() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 67) != null)
            return (BasicRoomLocalSortHandler.Strategy) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 67).accessFunc(67, new Object[0], this);
        HotelDisplayControl control = findDisplayControl(roomListResponse, 6);
        if (control == null) {
            return BasicRoomLocalSortHandler.Strategy.DefaultStrategy;
        }
        // TaxUnionStrategy applies only when control 6 is exactly "1"; any other value or a
        // missing control gives DefaultStrategy.
        return "1".equals(control.value) ? BasicRoomLocalSortHandler.Strategy.TaxUnionStrategy : BasicRoomLocalSortHandler.Strategy.DefaultStrategy;
    }

    /**
     * Orders rooms as bookable before disabled, with two disabled rooms equal. Then rooms with
     * availability come before full-room-apply ones. Then the strategy's primary total decides,
     * with the other total as tie-breaker.
     */
    private int compareRooms(HotelRoomInfoWrapper room1, HotelRoomInfoWrapper room2, BasicRoomLocalSortHandler.Strategy strategy) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 68) != null)
            return (int) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 68).accessFunc(68, new Object[]{room1, room2, strategy}, this);
        HotelRoomPriceInfo price1 = room1.getLocalPrice();
        HotelRoomPriceInfo price2 = room2.getLocalPrice();
        long price13 = price1.totalPriceAfterDiscountIncludeTax.priceValue;
        long price11 = price1.totalPriceAfterDiscount.priceValue;
        long price23 = price2.totalPriceAfterDiscountIncludeTax.priceValue;
        long price21 = price2.totalPriceAfterDiscount.priceValue;
        if (!room1.isDisabled() && room2.isDisabled()) {
            return -1;
        } else if (room1.isDisabled() && !room2.isDisabled()) {
            return 1;
        } else if (room1.isDisabled() && room2.isDisabled()) {
            return 0;
        }

        /**
         * 不售卖 有房先展示
         */
        if (!room1.isDisabled() && !room1.isFullRoomApply() && room2.isFullRoomApply()) {
            return -1;
        } else if (room1.isFullRoomApply() && !room2.isDisabled() && !room2.isFullRoomApply()) {
            return 1;
        }

        // Example with DefaultStrategy: tax-included totals of 500 and 450 give 50, so the second
        // room sorts first; equal totals fall back to the totals after discount.
        if (strategy == BasicRoomLocalSortHandler.Strategy.DefaultStrategy) {
            long datepriceresult = price13 - price23;
            if (datepriceresult != 0) {
                return (int) datepriceresult;
            } else {
                return (int) (price11 - price21);
            }
        } else {
            long datepriceresult = price11 - price21;
            if (datepriceresult != 0) {
                return (int) datepriceresult;
            } else {
                return (int) (price13 - price23);
            }
        }
    }

    private int getAltDisplayLimit() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 69) != null)
            return (int) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 69).accessFunc(69, new Object[0], this);
        // The default of 7 applies when control 2 is missing; getEffectiveDisplayLimit uses this
        // value in special mode.
        HotelDisplayControl control = findDisplayControl(roomListResponse, 2);
        if (control == null) {
            return 7;
        }
        return StringUtil.toInt(control.value);
    }

    public boolean isSpecialTypeEnabled() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 70) != null)
            return (boolean) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 70).accessFunc(70, new Object[0], this);
        if (roomListResponse == null) {
            return false;
        }
        // Requires control 998 to exist with type 999; its value is not read.
        HotelDisplayControl control = findDisplayControl(roomListResponse, 998);
        if (control == null) {
            return false;
        }
        return control.type == 999;
    }

    public boolean isControl22On() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 71) != null)
            return (boolean) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 71).accessFunc(71, new Object[0], this);
        // True only when control 22's value is exactly "1"; a missing control yields an empty
        // string and false.
        String control22Value = getControlValue(22);
        return "1".equals(control22Value);
    }

    public HotelContentDictionaries getTextDictionary(int checkKey) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 72) != null)
            return (HotelContentDictionaries) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 72).accessFunc(72, new Object[]{new Integer(checkKey)}, this);
        if (roomListResponse == null) {
            return new HotelContentDictionaries();
        }
        for (HotelContentDictionaries dictionary : roomListResponse.hotelInfo.textDicts) {
            if (dictionary.key == checkKey) {
                return dictionary;
            }
        }
        return new HotelContentDictionaries();
    }

    // -----------------------------------　钟点房  ----------　---------------------------------

    public ArrayList<HotelRoomInfoWrapper> getHourRoomWrappers() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 73) != null)
            return (ArrayList<HotelRoomInfoWrapper>) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 73).accessFunc(73, new Object[0], this);
        // Once built, the cached list is returned even if the filter changes, until
        // clearRoomCaches nulls it.
        if (hourRoomCache != null) {
            return hourRoomCache;
        }

        if (roomListResponse == null || CollectionUtils.isListEmpty(roomListResponse.hourRoomList)) {
            return new ArrayList<HotelRoomInfoWrapper>();
        }
        ArrayList<HotelRoomInfoWrapper> result = new ArrayList<>();
        for (HotelRoomDataInfo roomInfo : roomListResponse.hourRoomList) {
            HotelRoomInfoWrapper wrapper = new HotelRoomInfoWrapper(roomInfo);
            if (this.detailWrapper != null) {
                wrapper.setMasterHotelId(this.detailWrapper.getHotelMasterId());
            }
            wrapper.setHotelInfo(this.roomListResponse.hotelInfo);

            // Hour rooms are filtered under isViewTotalPrice, while the main list uses
            // isDisplayTotalRoomPrice.
            if (this.detailWrapper != null && isRoomFilteredOut(wrapper, this.detailWrapper.isViewTotalPrice())) {
                continue;
            }
            result.add(wrapper);
        }
        this.hourRoomCache = result;
        return result;
    }

    public void setMultiBookingResponse(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 74) != null) {
            ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 74).accessFunc(74, new Object[]{response}, this);
            return;
        }
        if (response == null) {
            return;
        }
        multiBookingResponse = response;
    }

    /**
     * Replaces the lists with empty ones instead of dropping the response, so
     * getMultiBookingTraceLogId still reads its trace id.
     */
    public void clearMultiBookingLists() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 75) != null) {
            ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 75).accessFunc(75, new Object[0], this);
            return;
        }
        if (multiBookingResponse == null) {
            return;
        }
        multiBookingResponse.roomList = new ArrayList<>();
        multiBookingResponse.baseRoomList = new ArrayList<>();
    }

    public String getMultiBookingTraceLogId() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 76) != null)
            return (String) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 76).accessFunc(76, new Object[0], this);
        // Keeps the last id read, so it survives a later null response only until a new response
        // arrives.
        if (multiBookingResponse != null) {
            multiBookingTraceLogId = multiBookingResponse.traceLogId;
        }
        return multiBookingTraceLogId;
    }

    public void setExtraResponse(HotelRoomListResponse response) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 77) != null) {
            ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 77).accessFunc(77, new Object[]{response}, this);
            return;
        }
        if (response == null) {
            return;
        }
        extraResponse = response;
    }

    public HotelRoomListResponse getExtraResponse() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 78) != null)
            return (HotelRoomListResponse) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 78).accessFunc(78, new Object[0], this);
        return extraResponse;
    }

    /**
     * Built fresh on each call, marked as multi-booking and filtered under isViewTotalPrice;
     * nothing is cached.
     */
    public ArrayList<HotelRoomInfoWrapper> getMultiBookingRoomWrappers() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 79) != null)
            return (ArrayList<HotelRoomInfoWrapper>) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 79).accessFunc(79, new Object[0], this);
        if (multiBookingResponse == null || multiBookingResponse.roomList == null) {
            return new ArrayList<HotelRoomInfoWrapper>();
        }
        ArrayList<HotelRoomInfoWrapper> result = new ArrayList<>();
        for (HotelRoomDataInfo roomInfo : multiBookingResponse.roomList) {
            HotelRoomInfoWrapper wrapper = new HotelRoomInfoWrapper(roomInfo);
            wrapper.setMultiBooking(true);
            if (this.detailWrapper != null) {
                wrapper.setMasterHotelId(this.detailWrapper.getHotelMasterId());
            }
            wrapper.setHotelInfo(this.multiBookingResponse.hotelInfo);

            if (this.detailWrapper != null && isRoomFilteredOut(wrapper, this.detailWrapper.isViewTotalPrice())) {
                continue;
            }
            result.add(wrapper);
        }
        return result;
    }

    public ArrayList<HotelRoomInfoWrapper> getExtraRoomWrappers() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 80) != null)
            return (ArrayList<HotelRoomInfoWrapper>) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 80).accessFunc(80, new Object[0], this);
        // Neither filtered nor cached; every extra room is wrapped on each call.
        if (extraResponse == null || CollectionUtils.isListEmpty(extraResponse.roomList)) {
            return new ArrayList<HotelRoomInfoWrapper>();
        }
        ArrayList<HotelRoomInfoWrapper> result = new ArrayList<>();
        for (HotelRoomDataInfo roomInfo : extraResponse.roomList) {
            HotelRoomInfoWrapper wrapper = new HotelRoomInfoWrapper(roomInfo);
            if (this.detailWrapper != null) {
                wrapper.setMasterHotelId(this.detailWrapper.getHotelMasterId());
            }
            wrapper.setHotelInfo(this.extraResponse.hotelInfo);
            result.add(wrapper);
        }
        return result;
    }

    public ArrayList<HotelBaseRoomDataInfo> getMultiBookingBaseRooms() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 81) != null)
            return (ArrayList<HotelBaseRoomDataInfo>) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 81).accessFunc(81, new Object[0], this);
        // Returns the response's live base-room list, or a new empty one when there is none.
        if (multiBookingResponse == null || CollectionUtils.isListEmpty(multiBookingResponse.baseRoomList)) {
            return new ArrayList<HotelBaseRoomDataInfo>();
        }
        return multiBookingResponse.baseRoomList;
    }

    public boolean isJumpToReservationRN() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 82) != null)
            return (boolean) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 82).accessFunc(82, new Object[0], this);
        // Needs both a response and hotel info; without either the answer is false.
        if (roomListResponse == null) {
            return false;
        } else if (roomListResponse != null && roomListResponse.hotelInfo != null) {
            return roomListResponse.hotelInfo.isJumpToReservationRN;
        } else {
            return false;
        }
    }

    public boolean isCrawler() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 83) != null)
            return (boolean) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 83).accessFunc(83, new Object[0], this);
        if (roomListResponse == null) {
            return false;
        } else if (roomListResponse != null) {
            return roomListResponse.isCrawler;
        } else {
            return false;
        }
    }

    public HotelDetailPopUpInfo getPopUpInfo() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 84) != null)
            return (HotelDetailPopUpInfo) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 84).accessFunc(84, new Object[0], this);
        // A new empty pop-up info is returned when either the response or its hotel info is
        // missing.
        if (roomListResponse != null && roomListResponse.hotelInfo != null) {
            return roomListResponse.hotelInfo.popUpInfo;
        } else {
            return new HotelDetailPopUpInfo();
        }
    }

    public List<HotelBasicRoomViewModel> getBasicRoomModelsFromRooms() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 85) != null)
            return (List<HotelBasicRoomViewModel>) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 85).accessFunc(85, new Object[0], this);
        // The groups are built from filteredRoomList; the getAllRoomWrappers call refills that
        // list only when no filtered build is cached.
        return buildWrappedBasicRooms(getAllRoomWrappers());
    }

    /**
     * Groups cloned copies of the filtered-out rooms under the response's base rooms, using the
     * same grouping and comparator as composeBasicRoomModels. It does not move recommended rooms
     * to the top, open a group, or apply the full-room sort.
     */
    private List<HotelBasicRoomViewModel> buildWrappedBasicRooms(List<HotelRoomInfoWrapper> wrapperList) {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 86) != null)
            return (List<HotelBasicRoomViewModel>) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 86).accessFunc(86, new Object[]{wrapperList}, this);
        if (roomListResponse == null) {
            return new ArrayList<>();
        }
        List<HotelBasicRoomViewModel> basicRoomModels = new ArrayList<>();
        ArrayList<HotelBaseRoomDataInfo> baseRoomList = getBaseRoomList();
        List<HotelRoomInfoWrapper> wrapperList2 = new ArrayList<>();
        List<HotelRoomTagInfo> list;
        // Each filtered room is cloned, loses at most one tag with tagID 10390, and is wrapped
        // anew with master hotel id and hotel info.
        for (HotelRoomInfoWrapper w : filteredRoomList) {
            HotelRoomDataInfo info = CloneUtil.cloneRoomInfo(w.getRoomInfo());
            list = info.roomTagList;
            for (int t = 0; t < list.size(); ++t) {
                if (list.get(t).tagID == 10390) {
                    list.remove(list.get(t));
                    break;
                }
            }
            HotelRoomInfoWrapper wrapper = new HotelRoomInfoWrapper(info);
            wrapper.setMasterHotelId(this.detailWrapper.getHotelMasterId());
            wrapper.setHotelInfo(roomListResponse.hotelInfo);
            wrapperList2.add(wrapper);
        }
        LinkedList<HotelRoomInfoWrapper> subRoomList = new LinkedList<>();
        for (int k = 0; k < baseRoomList.size(); k++) {
            HotelBaseRoomDataInfo baseRoomInfo = baseRoomList.get(k);
            HotelBasicRoomViewModel basicRoom = new HotelBasicRoomViewModel();
            basicRoom.setIsOversea(detailWrapper.isOverseaHotel());
            basicRoom.setCityId(detailWrapper.getCityId());
            basicRoom.setBaseRoomInfo(baseRoomInfo);
            boolean atleastonewillbesoldout = false;
            boolean atLeastOneSpecialRoom = false;
            for (int i = wrapperList2.size() - 1; i >= 0; --i) {
                HotelRoomInfoWrapper wrapper = wrapperList2.get(i);
                if (wrapper.getBaseRoomId() == baseRoomInfo.baseRoomID) {
                    wrapper.setBaseRoomInfo(baseRoomInfo);
                    subRoomList.add(0, wrapper);
                    wrapperList2.remove(i);
                    if (!atleastonewillbesoldout && wrapper.isWillBeSoldOut()) {
                        atleastonewillbesoldout = true;
                    }
                    // 重新判断下是否包含特别房型
                    if (wrapper.isRecommendRoom()) {
                        atLeastOneSpecialRoom = true;
                    }
                }
            }

            if (atleastonewillbesoldout) {
                basicRoom.isAnySubRoomWillBeSoldOut = true;
            }

            basicRoom.setHasSpecialRoom(atLeastOneSpecialRoom);
            basicRoom.subRoomList.addAll(subRoomList);
            subRoomList.clear();
            // Called for every base room, including the empty ones, as in composeBasicRoomModels.
            detailWrapper.setLastBookedInfo(basicRoom);
            if (basicRoom.subRoomList.size() > 0) {
                basicRoomModels.add(basicRoom);
            }
        }
        // The other-room position and the strategy are worked out exactly as in
        // composeBasicRoomModels, so both lists order their groups by the same rule.
        BasicRoomLocalSortHandler.Strategy strategy = getSortStrategy();
        final boolean topIsOther = findTopIsOtherRoom(basicRoomModels, strategy);

        /**多携：不对排序*/
        if (!basicRoomModels.isEmpty() && !basicRoomModels.get(0).containAddBedNew()) {
            Collections.sort(basicRoomModels, new Comparator<Object>() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareModels((HotelBasicRoomViewModel) o1, (HotelBasicRoomViewModel) o2);
                }

                public int compareModels(HotelBasicRoomViewModel model1, HotelBasicRoomViewModel model2) {
                    if (ASMUtils.getInterface("377fd38f7f8481fea302618cad700d14", 1) != null)
                        return (int) ASMUtils.getInterface("377fd38f7f8481fea302618cad700d14", 1).accessFunc(1, new Object[]{model1, model2}, this);
                    final HotelRoomInfoWrapper roomInfo1 = model1.getRepresentSubRoom();
                    final HotelRoomInfoWrapper roomInfo2 = model2.getRepresentSubRoom();
                    if (model1.isOtherRoom()) {
//                        可订 其他房型在上
//                        !(不可订 可订) 都不可订； 都可订 都可订； 可订 可订
                        return (!roomInfo1.isDisabled() || roomInfo2.isDisabled()) && (roomInfo1.isDisabled() || roomInfo2.isDisabled() || topIsOther) ? -1 : 1;
                    } else if (model2.isOtherRoom()) {
//                        不可订 可订 可订 可订
                        return !roomInfo1.isDisabled() && roomInfo2.isDisabled() || (!roomInfo1.isDisabled() && !roomInfo2.isDisabled() && !topIsOther) ? -1 : 1;
                    } else {
                        return compareRooms(roomInfo1, roomInfo2, strategy);
                    }
                }
            });
        }
        return basicRoomModels;
    }

    /**
     * Returns cloned, opened wrappers for the filtered-out rooms in list order, group-sorted when
     * needed, with base-room info attached; nothing is cached.
     */
    public List<HotelRoomInfoWrapper> getClonedSortedRooms() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 87) != null)
            return (List<HotelRoomInfoWrapper>) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 87).accessFunc(87, new Object[0], this);
        if (roomListResponse == null || detailWrapper == null) {
            return new ArrayList<>();
        }
        List<HotelRoomInfoWrapper> result = new ArrayList<>();

        List<HotelRoomInfoWrapper> wrapperList2 = new ArrayList<>();
        // Wrappers added by mergeIneligibleResponse are cloned here as well, with this response's
        // hotel info.
        for (HotelRoomInfoWrapper w : filteredRoomList) {
            HotelRoomDataInfo info = CloneUtil.cloneRoomInfo(w.getRoomInfo());
            HotelRoomInfoWrapper wrapper = new HotelRoomInfoWrapper(info);
            wrapper.setMasterHotelId(detailWrapper.getHotelMasterId());
            wrapper.setHotelInfo(roomListResponse.hotelInfo);
            wrapperList2.add(wrapper);
        }

        for (HotelRoomInfoWrapper next : wrapperList2) {
            next.isOpened = true;
            List<HotelRoomTagInfo> list;
            list = next.getRoomInfo().roomTagList;
            for (int t = 0; t < list.size(); ++t) {
                if (list.get(t).tagID == 10390) {
                    list.remove(list.get(t));
                    break;
                }
            }
            result.add(next);
        }
        if (RoomGroupHelper.isGroupStyleNeeded(detailWrapper)) {
            Collections.sort(result, RoomGroupHelper.rankComparator);
        }

        // Every base room is scanned, so when two share an id the later one in the list is the one
        // attached.
        if (roomListResponse.baseRoomList != null) {
            for (HotelRoomInfoWrapper w : result) {
                for (HotelBaseRoomDataInfo d : roomListResponse.baseRoomList) {
                    if (d.baseRoomID == w.getBaseRoomId()) {
                        w.setBaseRoomInfo(d);
                    }
                }
            }
        }
        return result;
    }

    public String getMainNoticeText() {
        if (ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 88) != null)
            return (String) ASMUtils.getInterface("a4713d4111832ed4b94d591cfdbbd8cd", 88).accessFunc(88, new Object[0], this);
        if (roomListResponse != null && roomListResponse.hotelInfo != null && !CollectionUtils.isEmpty(roomListResponse.hotelInfo.textDicts)) {
            for (HotelContentDictionaries dictionary : roomListResponse.hotelInfo.textDicts) {
                // Only the first dictionary with key 103001 is used; a missing response, hotel
                // info or dictionary list gives an empty string.
                if (dictionary.key == 103001) {
                    return dictionary.value;
                }
            }
        }
        return "";
    }

    /**
     * Drops the rooms that this list holds as not matching the filter (the ineligible rooms),
     * e.g. when the ineligible-room list is no longer shown.
     */
    public void clearIneligibleRooms() {
        // roomListCache is left alone, so a cached filtered build will not refill this list; it
        // fills again only after clearRoomCaches forces a rebuild.
        filteredRoomList.clear();
    }

    /**
     * Adds the rooms of an ineligible-room response to the rooms this list holds as not matching
     * the filter, so getClonedSortedRooms and getBasicRoomModelsFromRooms show them too.
     */
    public void mergeIneligibleResponse(HotelRoomListResponse response) {
        // Duplicates are not checked. The wrappers take the given response's hotel info and stay
        // until clearIneligibleRooms or the next uncached buildRoomWrappers call clears the list.
        if (response == null || response.roomList == null) {
            return;
        }
        for (HotelRoomDataInfo roomInfo : response.roomList) {
            HotelRoomInfoWrapper wrapper = new HotelRoomInfoWrapper(roomInfo);
            wrapper.setMasterHotelId(detailWrapper.getHotelMasterId());
            wrapper.setHotelInfo(response.hotelInfo);
            filteredRoomList.add(wrapper);
        }
    }

    /** The rooms this list holds; on the wrapper's ineligible-room helper, the rooms that cannot be booked. */
    public List<HotelRoomInfoWrapper> getIneligibleRoomList() {
        // Returns the filtered cached list, the same object getAllRoomWrappers gives, not
        // filteredRoomList.
        return getAllRoomWrappers();
    }
}

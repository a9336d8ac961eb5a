/*
 * Keeps, per hotel, a list of the rooms last booked there, stored as a JSON array in shared
 * preferences under "HOTEL_LAST_BOOKED_" plus the hotel id, and exchanged with the page through
 * fields on HotelDetailWrapper. loadLastBooked reads the list once per wrapper, keeps entries
 * younger than thirty days in lastBookedRoomInfoList and records the unfiltered count in
 * sourceLastBookedRoomInfoListCount. syncLastBooked compares the two to rewrite or delete the
 * stored value. saveLastBooked updates or appends one entry in the wrapper's list and writes the
 * whole list back. Every public method does nothing unless isFeatureEnabled returns true.
 */
package ctrip.android.hotel.detail.view.room2;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.hoteldetail.LastBookedRoomHolder;
import ctrip.android.hotel.contract.model.LastBookedRoomInfo;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.foundation.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class LastBookedRoomCache {
    /**
     * Lazily created shared instance returned by getInstance; there is no public constructor call
     * here, so callers go through getInstance.
     */
    private static LastBookedRoomCache instance = null;
    private static final String TAG = LastBookedRoomCache.class.getSimpleName();

    public static LastBookedRoomCache getInstance() {
        // Each method first asks ASMUtils for a registered override keyed by this class's fixed
        // string and the method's index; when one exists the call is handed to it with the same
        // arguments and the body below is skipped.
        if (ASMUtils.getInterface("11832a3e165444fe62640a538eeb3a36", 1) != null) {
            return (LastBookedRoomCache) ASMUtils.getInterface("11832a3e165444fe62640a538eeb3a36", 1).accessFunc(1, new Object[0], null);
        }
    	
        if (instance == null) {
            instance = new LastBookedRoomCache();
        }
        return instance;
    }

    // 控制是否启用该功能
    private boolean isFeatureEnabled() {
        if (ASMUtils.getInterface("11832a3e165444fe62640a538eeb3a36", 2) != null) {
            return (Boolean) ASMUtils.getInterface("11832a3e165444fe62640a538eeb3a36", 2).accessFunc(2, new Object[0], this);
        }
    	
        // The feature is on only when the stored remark for id 151984 is exactly "1"; a missing
        // value or any other text turns every public method into a no-op.
        if ("1".equals(HotelDBUtils.getCompatRemarkSpecialOfferByID(String.valueOf(151984)))) {
            return true;
        }
        return false;
    }

    public void loadLastBooked(HotelDetailWrapper mHotelDetailWrapper) {
        if (ASMUtils.getInterface("11832a3e165444fe62640a538eeb3a36", 3) != null) {
            ASMUtils.getInterface("11832a3e165444fe62640a538eeb3a36", 3).accessFunc(3, new Object[]{mHotelDetailWrapper}, this);
            return;
        }
    	
        if (!isFeatureEnabled()) {
            return;
        }
        // mShouldRead is cleared before the read starts, so a second call for the same wrapper
        // returns at once even if this read throws or finds nothing.
        if (!mHotelDetailWrapper.mShouldRead) {
            return;
        }
        mHotelDetailWrapper.mShouldRead = false;
        try {
            HotelSharedPreferenceUtils shareUtils = HotelSharedPreferenceUtils.getInstance();
            String json = shareUtils.getStringValue("HOTEL_LAST_BOOKED_" + mHotelDetailWrapper.getHotelId());
            // An empty stored string means nothing was saved for this hotel, and the wrapper's
            // list and count are left untouched.
            if (!json.isEmpty()) {
                ArrayList<LastBookedRoomInfo> roomInfos =
                        (ArrayList<LastBookedRoomInfo>) JSON.parseArray(json, LastBookedRoomInfo.class);
                // An empty or null parse result returns before the count is set, so syncLastBooked
                // later sees no source entries and exits.
                if (roomInfos == null || roomInfos.size() == 0) {
                    return;
                }
                // The raw count is kept apart from the filtered list: with 5 stored entries of
                // which 2 are thirty days old or more, the count is 5 and the list holds 3, which
                // tells syncLastBooked to rewrite storage.
                mHotelDetailWrapper.sourceLastBookedRoomInfoListCount = roomInfos.size();
                mHotelDetailWrapper.lastBookedRoomInfoList = new ArrayList<>();
                for (LastBookedRoomInfo lastBookedRoomInfo : roomInfos) {
                    Calendar createTime = DateUtil.getCalendarByDateStr(lastBookedRoomInfo.createTime);
                    // 距离创建时间超过三十天，删除该条缓存
                    if (DateUtil.compareCalendarByLevel(DateUtil.getCurrentCalendar(), createTime,
                            2) < 30) {
                        mHotelDetailWrapper.lastBookedRoomInfoList.add(lastBookedRoomInfo);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or date failure is only logged; entries added to the list before the
            // failure stay in it.
            Log.e(TAG, "read sharedPreferences file error. the cause is " + e.getLocalizedMessage());
        }
    }

    public void saveLastBooked(LastBookedRoomHolder mLastBookedRoom, HotelDetailWrapper mHotelDetailWrapper) {
        if (ASMUtils.getInterface("11832a3e165444fe62640a538eeb3a36", 4) != null) {
            ASMUtils.getInterface("11832a3e165444fe62640a538eeb3a36", 4).accessFunc(4, new Object[]{mLastBookedRoom, mHotelDetailWrapper}, this);
            return;
        }
    	
        if (!isFeatureEnabled()) {
            return;
        }
        try {
            // This is the wrapper's own list, so the update or append below is seen by the page as
            // well as written to storage.
            ArrayList<LastBookedRoomInfo> lastBookedRoomInfos = mHotelDetailWrapper.getLastBookedRoomInfoList();
            String currentRoomUnicode = mLastBookedRoom.getRoomUnicode();
            int index = -1;
            LastBookedRoomInfo lastBookedRoomInfo = null;
            if (lastBookedRoomInfos.size() > 0) {
                // indexOf matches by LastBookedRoomInfo equality, so the holder's entry is updated
                // in place only when an equal object is already in the list; otherwise a new entry
                // is appended.
                index = lastBookedRoomInfos.indexOf(mLastBookedRoom.getLastBookedRoomInfo());
                if (index >= 0) {
                    lastBookedRoomInfo = lastBookedRoomInfos.get(index);
                }
            }
            if (lastBookedRoomInfo != null) {
                lastBookedRoomInfo.roomUniCode = currentRoomUnicode;
                lastBookedRoomInfo.checkInDate = mHotelDetailWrapper.getCheckInDate();
                lastBookedRoomInfo.checkOutDate = mHotelDetailWrapper.getCheckOutDate();
                // Resetting createTime to now restarts the thirty-day window that loadLastBooked
                // applies.
                lastBookedRoomInfo.createTime = DateUtil.getCurrentDate();
                lastBookedRoomInfo.price = mLastBookedRoom.getRoomBookedPrice();
            } else {
                LastBookedRoomInfo tempLastBookedRoomInfo = new LastBookedRoomInfo();
                tempLastBookedRoomInfo.roomUniCode = currentRoomUnicode;
                tempLastBookedRoomInfo.checkInDate = mHotelDetailWrapper.getCheckInDate();
                tempLastBookedRoomInfo.checkOutDate = mHotelDetailWrapper.getCheckOutDate();
                tempLastBookedRoomInfo.createTime = DateUtil.getCurrentDate();
                tempLastBookedRoomInfo.price = mLastBookedRoom.getRoomBookedPrice();
                lastBookedRoomInfos.add(tempLastBookedRoomInfo);
            }
            HotelSharedPreferenceUtils shareUtils = HotelSharedPreferenceUtils.getInstance();
            // The whole list is serialized and replaces the stored value, so expired entries still
            // in the list are written back too.
            shareUtils.saveStringValue("HOTEL_LAST_BOOKED_" + mHotelDetailWrapper.getHotelId(),
                    JSONObject.toJSONString(lastBookedRoomInfos));
        } catch (Exception e) {
            Log.e(TAG, "save sharedPreferences file error. the cause is " + e.getLocalizedMessage());
        }
    }

    public void syncLastBooked(HotelDetailWrapper mHotelDetailWrapper) {
        if (ASMUtils.getInterface("11832a3e165444fe62640a538eeb3a36", 5) != null) {
            ASMUtils.getInterface("11832a3e165444fe62640a538eeb3a36", 5).accessFunc(5, new Object[]{mHotelDetailWrapper}, this);
            return;
        }
    	
        if (!isFeatureEnabled()) {
            return;
        }
        // Nothing is synced when the wrapper is missing or hasSecondSplit is true.
        if (mHotelDetailWrapper == null || mHotelDetailWrapper.hasSecondSplit()) {
            return;
        }

        // 首次拉取上次预定房型没有缓存数据, 直接退出
        if (mHotelDetailWrapper.sourceLastBookedRoomInfoListCount <= 0) {
            return;
        }

        // mShouldCompare is cleared only after the count check, so it stays set when no stored
        // data was read.
        mHotelDetailWrapper.mShouldCompare = false;
        try {
            // With 5 stored and 3 kept, storage is overwritten with the 3; with 5 stored and 5
            // kept, nothing is written; with every entry expired the list is empty and the key is
            // removed below.
            if (mHotelDetailWrapper.lastBookedRoomInfoList.size() > 0) {
                // 无效缓存清理
                if (mHotelDetailWrapper.sourceLastBookedRoomInfoListCount != mHotelDetailWrapper.lastBookedRoomInfoList.size()) {
                    HotelSharedPreferenceUtils shareUtils = HotelSharedPreferenceUtils.getInstance();
                    shareUtils.saveStringValue("HOTEL_LAST_BOOKED_" + mHotelDetailWrapper.getHotelId(),
                            JSON.toJSONString(mHotelDetailWrapper.lastBookedRoomInfoList));
                }
            } else {
                HotelSharedPreferenceUtils shareUtils = HotelSharedPreferenceUtils.getInstance();
                shareUtils.delStringValue("HOTEL_LAST_BOOKED_" + mHotelDetailWrapper.getHotelId());
            }
        } catch (Exception e) {
            Log.e(TAG, "update sharedPreferences file error. the cause is " + e.getLocalizedMessage());
        }
    }

}

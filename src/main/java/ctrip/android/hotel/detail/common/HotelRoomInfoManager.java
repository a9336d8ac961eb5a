/*
 * Process-wide singleton holding a list of room-info wrappers plus available, fetching and
 * refreshing flags and a fixed maximum count. addRoomInfos appends, containsRoomInfo and
 * removeRoomInfo find an entry by matching room id and rate plan id, and clearRoomInfos empties
 * the list without touching the flags. Every caller shares this one instance and its list. Each
 * method first checks ASMUtils for a handler and defers to it when one exists.
 */
package ctrip.android.hotel.detail.common;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HotelRoomInfoManager {
    /**
     * getRoomInfoList returns this list itself, so callers that change it change the shared state.
     */
    private List<HotelRoomInfoWrapper> roomInfoList = new ArrayList<>();
    private boolean available = true;
    /**
     * Nothing in this class changes maxCount; getMaxCount returns 10000 unless a handler answers.
     */
    private int maxCount = 10000;
    private boolean refreshing = false;
    private boolean fetching = false;
    private int roomCount = 0;
    private String sourceTag = "";
    /**
     * Created eagerly when the class loads, so getInstance never builds a new one.
     */
    private static HotelRoomInfoManager instance = new HotelRoomInfoManager();

    public static HotelRoomInfoManager getInstance() {
        // The method is static, so the dispatcher receives null as its target.
        return ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 1) != null ? (HotelRoomInfoManager) ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 1).accessFunc(1, new Object[0], (Object) null) : instance;
    }

    public void addRoomInfos(List<HotelRoomInfoWrapper> roomInfoWrapperList) {
        if (ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 2) != null) {
            ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 2).accessFunc(2, new Object[]{roomInfoWrapperList}, this);
        } else {
            // Null or empty input is ignored. Duplicates are not filtered, so adding [A, B] and
            // then [B] leaves [A, B, B]; call containsRoomInfo first to avoid repeats.
            if (null != roomInfoWrapperList && roomInfoWrapperList.size() > 0) {
                this.roomInfoList.addAll(roomInfoWrapperList);
            }

        }
    }

    public List<HotelRoomInfoWrapper> getRoomInfoList() {
        return ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 3) != null ? (List) ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 3).accessFunc(3, new Object[0], this) : this.roomInfoList;
    }

    public String getSourceTag() {
        return ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 5) != null ? (String) ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 5).accessFunc(5, new Object[0], this) : this.sourceTag;
    }

    /**
     * Returns a boxed Boolean, unlike the other flag getters.
     */
    public Boolean isFetching() {
        return ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 6) != null ? (Boolean) ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 6).accessFunc(6, new Object[0], this) : this.fetching;
    }

    public void setFetching(boolean fetching) {
        if (ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 7) != null) {
            ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 7).accessFunc(7, new Object[]{new Byte(fetching ? (byte) 1 : (byte) 0)}, this);
        } else {
            this.fetching = fetching;
        }
    }

    public boolean containsRoomInfo(HotelRoomInfoWrapper model) {
        if (ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 8) != null) {
            return (Boolean) ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 8).accessFunc(8, new Object[]{model}, this);
        } else {
            // Linear scan that stops at the first entry with the same room id and an equal rate
            // plan id. The model must be non-null, and each stored rate plan id must be non-null
            // because equals is called on it. For example, stored (5, "R1") against query (5,
            // "R2") returns false.
            Iterator iterator = this.roomInfoList.iterator();

            HotelRoomInfoWrapper hotelRoomInfoWrapper;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                hotelRoomInfoWrapper = (HotelRoomInfoWrapper) iterator.next();
            } while (!(hotelRoomInfoWrapper.getRoomId() == model.getRoomId() && hotelRoomInfoWrapper.getRatePlanId().equals(model.getRatePlanId())));

            return true;
        }
    }

    public void removeRoomInfo(HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 9) != null) {
            ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 9).accessFunc(9, new Object[]{roomInfo}, this);
        } else {
            // Same match rule as containsRoomInfo; when no entry matches, the loop returns without
            // changes.
            Iterator iterator = this.roomInfoList.iterator();

            HotelRoomInfoWrapper it;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                it = (HotelRoomInfoWrapper) iterator.next();
            } while (!(it.getRoomId() == roomInfo.getRoomId() && it.getRatePlanId().equals(roomInfo.getRatePlanId())));

            // Removal happens after the loop has exited and the iterator is not used again, so the
            // list is never changed during iteration. Only one entry goes: with [A, B, B],
            // removing B leaves [A, B].
            this.roomInfoList.remove(it);
        }
    }

    public void setAvailable(boolean available) {
        if (ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 10) != null) {
            ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 10).accessFunc(10, new Object[]{new Byte(available ? (byte) 1 : (byte) 0)}, this);
        } else {
            this.available = available;
        }
    }

    public boolean isAvailable() {
        return ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 11) != null ? (Boolean) ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 11).accessFunc(11, new Object[0], this) : this.available;
    }

    public int getMaxCount() {
        return ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 13) != null ? (Integer) ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 13).accessFunc(13, new Object[0], this) : this.maxCount;
    }

    public void setRefreshing(boolean refreshing) {
        if (ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 14) != null) {
            ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 14).accessFunc(14, new Object[]{new Byte(refreshing ? (byte) 1 : (byte) 0)}, this);
        } else {
            this.refreshing = refreshing;
        }
    }

    public boolean isRefreshing() {
        return ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 15) != null ? (Boolean) ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 15).accessFunc(15, new Object[0], this) : this.refreshing;
    }

    /**
     * Only the list is emptied; the available, fetching and refreshing flags keep their values.
     */
    public void clearRoomInfos() {
        if (ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 18) != null) {
            ASMUtils.getInterface("588f936934d44088a5ae8e89ece695d2", 18).accessFunc(18, new Object[0], this);
        } else {
            this.roomInfoList.clear();
        }
    }
}

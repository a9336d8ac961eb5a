package ctrip.android.hotel.detail.common;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;

/**
 * The detail page's watch on room prices while it shows: the polling switches, the rooms whose
 * price changed or that were just closed, and the rooms the user had selected for a stay (kept
 * under the stay's dates key) so the selection survives a reload.
 */
public class DetailPriceChangeManager {

    /** Time between two price checks, in ms. */
    public static final long DEFAULT_POLL_INTERVAL = 60_000L;

    private static final DetailPriceChangeManager INSTANCE = new DetailPriceChangeManager();

    private boolean dataReady;
    private boolean pollingDisabled;
    private boolean pricePushDisabled;
    private boolean priceChanged;
    private boolean refreshed = true;
    private boolean needRefresh;
    private long pollInterval = DEFAULT_POLL_INTERVAL;
    private String currentDateKey = "";
    private final List<HotelRoomInfoWrapper> closedRooms = new ArrayList<>();
    private final List<HotelRoomInfoWrapper> changedRooms = new ArrayList<>();
    private final List<HotelRoomInfoWrapper> selectedRooms = new ArrayList<>();

    public static DetailPriceChangeManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isDataReady() {
        return dataReady;
    }

    public synchronized void setDataReady(boolean dataReady) {
        this.dataReady = dataReady;
    }

    public synchronized boolean isPollingDisabled() {
        return pollingDisabled;
    }

    public synchronized void setPollingDisabled(boolean disabled) {
        pollingDisabled = disabled;
    }

    public synchronized boolean isPricePushDisabled() {
        return pricePushDisabled;
    }

    public synchronized void setPricePushDisabled(boolean disabled) {
        pricePushDisabled = disabled;
    }

    public synchronized boolean isPriceChanged() {
        return priceChanged;
    }

    public synchronized void setPriceChanged(boolean changed) {
        priceChanged = changed;
    }

    /** Whether the prices were loaded again since the last change was seen. */
    public synchronized boolean isRefreshed() {
        return refreshed;
    }

    public synchronized void setRefreshed(boolean refreshed) {
        this.refreshed = refreshed;
    }

    public synchronized boolean isNeedRefresh() {
        return needRefresh;
    }

    public synchronized void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public synchronized long getPollInterval() {
        return pollInterval;
    }

    /** Rooms that were booked out since the list was loaded (null clears them). */
    public synchronized void setClosedRooms(List<HotelRoomInfoWrapper> rooms) {
        replace(closedRooms, rooms);
    }

    /** Whether the room (same room and rate plan) was booked out. */
    public synchronized boolean isClosedRoom(HotelRoomInfoWrapper room) {
        return contains(closedRooms, room);
    }

    /** Rooms whose price changed (null clears them). */
    public synchronized void setPriceList(List<HotelRoomInfoWrapper> rooms) {
        replace(changedRooms, rooms);
    }

    public synchronized List<HotelRoomInfoWrapper> getChangedRooms() {
        return new ArrayList<>(changedRooms);
    }

    /** The stay (check-in and check-out joined) the kept selection belongs to. */
    public synchronized String getCurrentDateKey() {
        return currentDateKey;
    }

    public synchronized void setCurrentDateKey(String key) {
        currentDateKey = key == null ? "" : key;
    }

    /** Keeps the rooms the user selected (null forgets them). */
    public synchronized void setRoomList(List<HotelRoomInfoWrapper> rooms) {
        replace(selectedRooms, rooms);
    }

    public synchronized boolean isRoomSelected(HotelRoomInfoWrapper room) {
        return contains(selectedRooms, room);
    }

    /** Marks the room selected again. */
    public void selectRoom(HotelRoomInfoWrapper room) {
        if (room != null) {
            room.setSelected(true);
        }
    }

    /** Puts the rooms in place of what the list held (null leaves it empty). */
    private static void replace(List<HotelRoomInfoWrapper> list, List<HotelRoomInfoWrapper> rooms) {
        list.clear();
        if (rooms != null) {
            list.addAll(rooms);
        }
    }

    private static boolean contains(List<HotelRoomInfoWrapper> rooms, HotelRoomInfoWrapper room) {
        if (room == null) {
            return false;
        }
        for (HotelRoomInfoWrapper each : rooms) {
            if (each.getRoomId() == room.getRoomId() && each.getRatePlanId().equals(room.getRatePlanId())) {
                return true;
            }
        }
        return false;
    }
}

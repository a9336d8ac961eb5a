/*
 * Serializable carrier of the stay's rooms, adults and children's ages, passed in and out of the
 * edit page as an intent extra. The page writes rooms, adults and the changed flag back before
 * returning it.
 */
package ctrip.android.hotel.view.common.view.roomNumAndGuestsNumEdit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Rooms, adults and children's ages handed to the room/guest edit page and back; isChanged
 * tells whether the guest changed anything there.
 */
public class RoomNumAndGuestsNumEditModel implements Serializable {
    private boolean isOverseas;
    private int roomQuatity = 1;
    private int adultQuatity = 1;
    /**
     * Starts empty, with one room and one adult. The getter hands out this list itself, so changes
     * made through it change the model.
     */
    private ArrayList<Integer> childAgeList = new ArrayList<>();
    private boolean changed;

    public boolean isOverseas() {
        return isOverseas;
    }

    public void setIsOverseas(boolean isOverseas) {
        this.isOverseas = isOverseas;
    }

    public int getRoomQuatity() {
        return roomQuatity;
    }

    public void setRoomQuatity(int roomQuatity) {
        this.roomQuatity = roomQuatity;
    }

    public int getAdultQuatity() {
        return adultQuatity;
    }

    public void setAdultQuatity(int adultQuatity) {
        this.adultQuatity = adultQuatity;
    }

    public List<Integer> getChildAgeList() {
        return childAgeList;
    }

    public void setChildAgeList(List<Integer> childAgeList) {
        // Copies the given list, and null becomes an empty list.
        this.childAgeList = childAgeList == null ? new ArrayList<>() : new ArrayList<>(childAgeList);
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}

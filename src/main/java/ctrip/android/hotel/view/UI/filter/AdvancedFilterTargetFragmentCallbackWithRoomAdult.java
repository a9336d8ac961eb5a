package ctrip.android.hotel.view.UI.filter;

/** An advanced-filter callback that is told the number of rooms and of adults picked. */
public interface AdvancedFilterTargetFragmentCallbackWithRoomAdult extends AdvancedFilterTargetFragmentCallbackWithRoom {
    void onSelectFinishWithRoomAdult(int roomCount, int adult);
}

package ctrip.android.hotel.view.UI.filter;

/** An advanced-filter callback that is also told the number of rooms picked. */
public interface AdvancedFilterTargetFragmentCallbackWithRoom extends AdvancedFilterTargetFragmentCallback {
    void onSelectFinishWithRoom(int roomCount);
}

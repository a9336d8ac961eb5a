package ctrip.android.hotel.detail.view.businessModule;

import java.lang.ref.WeakReference;
import java.util.List;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;

/**
 * The room-selector module of the detail page, bound and looked up under its class name: the room
 * filter header above the room list (the module map's room filter module). It also keeps the
 * page's list view and the basic room the guest picked, and finds a room of the page by hotel and
 * shadow id (as a chat link names it).
 */
public class BasicRoomSelector extends RoomFilterHeaderModule {

    /** The page the selector reports to. */
    public interface ModuleCallback {
        /** The room list was scrolled up past the filter header. */
        void onScrollUp();

        /** The guest chose another room quantity. */
        void onQuantityChange(int quality);
    }

    private static WeakReference<PinnedHeaderCtripBottomRefreshListView> listViewRef = new WeakReference<>(null);
    private static WeakReference<BasicRoomSelector> current = new WeakReference<>(null);
    private static HotelBasicRoomViewModel selectedBasicRoom;

    private ModuleCallback moduleCallback;

    public static void bindListView(PinnedHeaderCtripBottomRefreshListView listView) {
        listViewRef = new WeakReference<>(listView);
    }

    public static void setSelectedBasicRoom(HotelBasicRoomViewModel basicRoom) {
        selectedBasicRoom = basicRoom;
    }

    /** The room of the page with this shadow id whose hotel or master hotel is the given one, or null. */
    public static HotelRoomInfoWrapper findRoomInfoWrapper(int hotelId, int shadowId) {
        BasicRoomSelector selector = current.get();
        if (selector == null || selector.getDetailWrapper() == null) {
            return null;
        }
        List<HotelRoomInfoWrapper> rooms = selector.getDetailWrapper().getRoomInfoList();
        if (rooms == null) {
            return null;
        }
        for (HotelRoomInfoWrapper room : rooms) {
            if (room != null && room.getShadowId() == shadowId
                    && (room.getHotelId() == hotelId || room.getMasterHotelId() == hotelId)) {
                return room;
            }
        }
        return null;
    }

    /** The page this selector reports to; the selector becomes the one the static look-ups use. */
    public void setModuleCallback(ModuleCallback callback) {
        this.moduleCallback = callback;
        setScrollUpListener(callback == null ? null : callback::onScrollUp);
        current = new WeakReference<>(this);
    }
}

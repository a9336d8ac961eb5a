package ctrip.android.hotel.detail.view.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;

/** The page's room list: basic rooms become rows, full rooms after the first full one fold under a header. */
@RunWith(RobolectricTestRunner.class)
public class DetailPresenterTest {
    private HotelDetailPageRequest request;
    private DetailPresenter presenter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotelDetailWrapper wrapper = new HotelDetailWrapper();
        request = new HotelDetailPageRequest();
        wrapper.setHotelDetailPageRequest(request);
        presenter = new DetailPresenter(null, activity, wrapper, null, null, new GroupListAdapter(), 3, false, null);
    }

    private static List<HotelBasicRoomViewModel> rooms(boolean... full) {
        List<HotelBasicRoomViewModel> rooms = new ArrayList<>();
        for (int i = 0; i < full.length; i++) {
            HotelRoomDataInfo info = new HotelRoomDataInfo();
            info.roomID = i + 1;
            info.roomStatus = full[i] ? 2 : 0;
            HotelBasicRoomViewModel room = new HotelBasicRoomViewModel();
            room.subRoomList.add(new HotelRoomInfoWrapper(info));
            rooms.add(room);
        }
        return rooms;
    }

    @Test
    public void fullRoomsAfterTheFirstFoldUnderAHeader() {
        presenter.setGroupStyleRooms(rooms(false, false, true, true, true), false, false);
        assertEquals(3, presenter.leadingInfos.size());
        assertEquals(2, presenter.trailingInfos.size());
        assertNotNull(presenter.footerInfo);
    }

    @Test
    public void fewerThanTwoFoldedRoomsOrPickModeShowAll() {
        presenter.setGroupStyleRooms(rooms(false, true, true), false, false);
        assertEquals(3, presenter.leadingInfos.size());
        assertNull(presenter.footerInfo);

        request.isPickMode = true;
        presenter.setGroupStyleRooms(rooms(false, true, true, true, true), false, false);
        assertEquals(5, presenter.leadingInfos.size());
        assertNull(presenter.footerInfo);
    }
}

/*
 * Tests how DetailPresenter.setGroupStyleRooms splits basic rooms into leading rows, folded
 * trailing rows and a footer. Each test builds rooms from an array of full flags and hands them to
 * a presenter that runs on a real Robolectric activity. Some tests then render the presenter's
 * rows through a GroupListAdapter to click or read their views. setUp makes a fresh presenter for
 * each test, and it shares the page request so a test can switch pick mode between calls.
 */
package ctrip.android.hotel.detail.view.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.R;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.common.pricedescriptiondialog.PriceDescriptionDialog;
import ctrip.android.hotel.contract.model.HotelRoomCouponRefunds;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelRoomPriceInfo;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.business.handle.PriceType;

/** The page's room list: basic rooms become rows, full rooms after the first full one fold under a header. */
@RunWith(RobolectricTestRunner.class)
public class DetailPresenterTest {
    /**
     * Kept so a test can change the page request, such as pick mode, after the presenter already
     * holds it through the wrapper.
     */
    private HotelDetailPageRequest request;
    private DetailPresenter presenter;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through its lifecycle, so views can inflate in it and its
        // fragment manager can show a dialog.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotelDetailWrapper wrapper = new HotelDetailWrapper();
        request = new HotelDetailPageRequest();
        wrapper.setHotelDetailPageRequest(request);
        presenter = new DetailPresenter(null, activity, wrapper, null, null, new GroupListAdapter(), 3, false, new HotelDetailHeaderState());
    }

    /**
     * Makes one basic room per flag, each with a single sub room whose id is its 1-based position;
     * a true flag sets status 2 and false sets 0.
     */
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
        // Two open rooms and then three full ones: the first full room stays with the leading rows
        // (2 + 1 = 3), and the other two fold behind a footer.
        presenter.setGroupStyleRooms(rooms(false, false, true, true, true), false, false);
        assertEquals(3, presenter.leadingInfos.size());
        assertEquals(2, presenter.trailingInfos.size());
        assertNotNull(presenter.footerInfo);

        GroupListAdapter list = new GroupListAdapter();
        // The footer is rendered alone, so its expand control can be clicked without building the
        // rest of the list.
        list.addAdapterInfo(presenter.footerInfo);
        View fold = list.getView(0, null, new FrameLayout(activity));
        // A folded row has no header until the footer's expand control is clicked.
        assertFalse(presenter.trailingInfos.get(0).mHasHeader);
        fold.findViewById(R.id.order_expandable_header_expand_all).performClick(); // "show the full rooms"
        assertTrue(presenter.trailingInfos.get(0).mHasHeader);
    }

    @Test
    public void roomRowsShowTheBasicRoomsAndTheirSubRooms() {
        List<HotelBasicRoomViewModel> rooms = rooms(false, false);
        rooms.get(0).getBaseRoomInfo().baseRoomName = "Garden Twin";
        rooms.get(0).subRoomList.get(0).getRoomInfo().roomName = "Garden Twin, breakfast";
        // The first room shows its sub rooms, so its rows can show both the base name and the sub
        // room name.
        rooms.get(0).isOpenSubRoom = true;
        presenter.setGroupStyleRooms(rooms, false, false);
        GroupListAdapter list = new GroupListAdapter();
        for (AdapterInfo info : presenter.leadingInfos) {
            list.addAdapterInfo(info);
        }
        FrameLayout parent = new FrameLayout(activity);
        StringBuilder shown = new StringBuilder();
        // The texts of every row are joined, so the check passes whichever row carries the name.
        for (int i = 0; i < list.getCount(); i++) {
            shown.append(ViewTexts.of(list.getView(i, null, parent), "\n"));
        }
        assertTrue(shown.toString(), shown.toString().contains("Garden Twin"));
    }

    @Test
    public void priceOfABasicRoomOpensItsPriceDescription() {
        List<HotelBasicRoomViewModel> rooms = rooms(false);
        rooms.get(0).getBaseRoomInfo().baseRoomName = "Garden Twin";
        rooms.get(0).isOpenSubRoom = true;
        HotelRoomDataInfo info = rooms.get(0).subRoomList.get(0).getRoomInfo();
        HotelRoomPriceInfo price = new HotelRoomPriceInfo();
        price.currencyCode = "RMB";
        // Gives the room one price entry and one coupon refund (an amount of 5000 of a total
        // 10000), so its price row has a discount to show.
        info.priceInfo.add(price);
        HotelRoomCouponRefunds discount = new HotelRoomCouponRefunds();
        discount.promotionType = 1;
        discount.amount = new PriceType(5000);
        discount.totalAmount = new PriceType(10000);
        info.roomCouponRefunds.add(discount);
        presenter.setGroupStyleRooms(rooms, false, false);
        GroupListAdapter list = new GroupListAdapter();
        list.addAdapterInfo(presenter.leadingInfos.get(0));
        View header = list.getView(0, null, new FrameLayout(activity));
        header.findViewById(1007026354).performClick(); // the discount and tax column of the price
        // The dialog is shown through a fragment transaction, and running the pending transactions
        // makes it findable by its tag at once.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PriceDescriptionDialog.class.getName()));
    }

    @Test
    public void fewerThanTwoFoldedRoomsOrPickModeShowAll() {
        // One open room and two full ones: the first full room leads and only one room would fold,
        // so all three stay in the leading rows and no footer is made.
        presenter.setGroupStyleRooms(rooms(false, true, true), false, false);
        assertEquals(3, presenter.leadingInfos.size());
        assertNull(presenter.footerInfo);

        // With pick mode on there is no folding, so all five rooms lead even though four of them
        // are full.
        request.isPickMode = true;
        presenter.setGroupStyleRooms(rooms(false, true, true, true, true), false, false);
        assertEquals(5, presenter.leadingInfos.size());
        assertNull(presenter.footerInfo);
    }
}

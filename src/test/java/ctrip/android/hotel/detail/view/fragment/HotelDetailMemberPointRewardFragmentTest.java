/*
 * Checks the member points reward sheet of a room. newInstance gives no sheet for a room without a
 * reward; once the room's info has a reward with two items, the sheet is added to a bare activity.
 * Its list must hold both items and its total line must show the points used against the points
 * available.
 */
package ctrip.android.hotel.detail.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.R;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelMemberPointReward;
import ctrip.android.hotel.contract.model.HotelMemberPointRewardItem;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;

/** The points-reward sheet of a room: only a room with rewards gets one; it lists them and counts the points used. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailMemberPointRewardFragmentTest {

    @Test
    public void roomRewardsAreListedWithThePointsUsed() {
        HotelRoomDataInfo info = new HotelRoomDataInfo();
        HotelRoomInfoWrapper room = new HotelRoomInfoWrapper(info);
        // A room whose info has no memberPointReward gets null, so callers must check the result
        // before showing it.
        assertNull(HotelDetailMemberPointRewardFragment.newInstance(null, room, 0, false));

        info.memberPointReward = new HotelMemberPointReward();
        info.memberPointReward.totalAvailablePoint = 1000;
        // Two reward items costing 300 and 500 points; only the 300-point one has a used quantity,
        // of 1.
        for (int cost : new int[]{300, 500}) {
            HotelMemberPointRewardItem item = new HotelMemberPointRewardItem();
            item.costPoints = cost;
            item.useQuantity = cost == 300 ? 1 : 0;
            info.memberPointReward.childMemberPointRewardItem.add(item);
        }
        HotelDetailMemberPointRewardFragment sheet = HotelDetailMemberPointRewardFragment.newInstance(null, room, 0, false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the sheet's view exists for the reads below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sheet).commitNow();

        RecyclerView list = sheet.getView().findViewById(R.id.rv_reward_items);
        assertEquals(2, list.getAdapter().getItemCount());
        String total = ((TextView) sheet.getView().findViewById(R.id.tv_total)).getText().toString();
        // Worked: used points are 300 × 1 + 500 × 0 = 300 out of the 1000 available, shown as
        // "300/1000".
        assertTrue(total, total.contains("300/1000"));
    }
}

package ctrip.android.hotel.detail.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;

/** The sections below the rooms show the hotel service's answers to the requests the page sends once its rooms are in. */
@RunWith(RobolectricTestRunner.class)
public class DetailPageSectionsTest {

    @Test
    public void reviewsQuestionsPoliciesAndNearbyPlacesReachTheirSections() throws Exception {
        HotelDetailActivity activity = DetailPages.openFromList(1001, 5, false);
        for (int i = 0; i < 60; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        GroupListAdapter list = page.getGroupListAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            rows.append(ViewTexts.of(list.getView(i, null, (ViewGroup) page.getView()), " | ")).append('\n');
        }
        String sections = rows.toString();
        assertTrue(sections.contains("江景无敌，早餐丰富，服务周到。"));
        assertTrue(sections.contains("全部点评"));
        // the hotel's reply rate to its guests' questions
        assertTrue(sections.contains("回复率 | 67%"));
        assertTrue(sections.contains("入住时间：14:00以后"));
        // the restaurants reached the nearby section, which the food anchor goes to (it joins the list
        // once the around-hotel lists are in)
        assertTrue(page.getFoodAdapterInfo().mShowHeaderWhenEmpty);
        assertTrue(page.mDetailCacheBean.getEntertainmentFoodList().size() > 0);
    }
}

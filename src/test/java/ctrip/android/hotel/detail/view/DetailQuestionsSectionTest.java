package ctrip.android.hotel.detail.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;

/** The questions guests asked about the hotel show in the page's questions section. */
@RunWith(RobolectricTestRunner.class)
public class DetailQuestionsSectionTest {

    private static String sections(int hotelId) throws InterruptedException {
        HotelDetailActivity activity = DetailPages.openFromList(hotelId, 5, false);
        DetailPages.settle();
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        GroupListAdapter list = page.getGroupListAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            rows.append(ViewTexts.of(list.getView(i, null, (ViewGroup) page.getView()), " | ")).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void theHotelsQuestionsShowWithTheirAnswerCounts() throws Exception {
        String sections = sections(1001);
        assertTrue(sections, sections.contains("问答(3)"));
        assertTrue(sections.contains("酒店有停车场吗？  2个回答"));
        assertFalse(sections.contains("离国贸地铁站多远？"));
    }
}

/*
 * Robolectric tests of the hotel detail page's questions section. Each test opens a hotel as the
 * list page does and lets it settle. It then either reads the rows of the page's group list as
 * text, or drags the ListView until the section's title or a question is visible and touches it.
 * Each touch must start an activity whose data URL is that hotel's Q&A page, and an unknown hotel
 * must show no section at all.
 */
package ctrip.android.hotel.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.businessModule.HotelQuestionModule;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;

/** The questions guests asked about the hotel show in the page's questions section, which opens the hotel's Q&A page. */
@RunWith(RobolectricTestRunner.class)
public class DetailQuestionsSectionTest {

    /**
     * Builds every row fresh, with a null convertView, and joins each row's texts with " | ", one
     * row per line, so tests can search the whole list as a string.
     */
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
        // The full text is the failure message, so a miss prints every row.
        assertTrue(sections, sections.contains("问答(3)"));
        assertTrue(sections.contains("酒店有停车场吗？  2个回答"));
        assertFalse(sections.contains("离国贸地铁站多远？"));
    }

    @Test
    public void aTouchOnTheTitleOrAQuestionOpensTheHotelsQuestionsPage() throws Exception {
        // hotel, star, abroad, the section's title, a question
        Object[][] hotels = {{1001, 5, false, "问答(3)", "可以看到外滩夜景吗？"}, {2001, 4, true, "问答(1)", "前台有中文服务吗？"}};
        for (Object[] hotel : hotels) {
            HotelDetailActivity activity = DetailPages.openFromList((int) hotel[0], (int) hotel[1], (boolean) hotel[2]);
            DetailPages.settle();
            // the list is set just above the section (the rooms above it are long), then a finger drags it to the middle
            ListView list = activity.findViewById(906559578);
            // ListView positions count header views before adapter items, so the header count is
            // added to the module's start index. The minus one puts the row just above the section
            // at the top; for example, start index 12 with one header selects position 12.
            list.setSelection(DetailPages.page(activity).moduleMap.get(HotelQuestionModule.class.getName()).getAdapterInfo().startIndex
                    - 1 + list.getHeaderViewsCount());
            // Runs the pending layout so the selection takes effect before any drag.
            shadowOf(Looper.getMainLooper()).idle();
            // Indexes 3 and 4 are the section's title and then a question, each touched in turn.
            for (int i = 3; i < 5; i++) {
                String text = (String) hotel[i];
                DetailPages.touch(DetailPages.dragUntilInMiddle(list, () -> {
                    ArrayList<View> found = new ArrayList<>();
                    activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                    return found.stream().filter(View::isShown).findFirst().orElse(null);
                }));
                // getNextStartedActivity consumes the intent, so each touch is checked against its
                // own launch.
                assertEquals("https://m.hotel.example.com/detail/qa?hotelid=" + hotel[0],
                        shadowOf(activity).getNextStartedActivity().getDataString());
            }
        }
        assertFalse(sections(9999).contains("问答")); // a hotel the service does not know has no section
    }
}

/*
 * Opens the real detail page, waits for its room-list answer, and adds a pay-later text entry with
 * key 202 to that answer's hotel info. It then feeds the page's CreditPurchaseModule a detail
 * answer and checks the tip container in the header. Before each test, setup resets the
 * shared-preference flag for the closed state, so a close in one test can't hide the tip in the
 * next. The tests then drive the tip through its close button, a second answer, and a
 * CreditPurchaseEvent posted on the event bus.
 */
package ctrip.android.hotel.detail.view.businessModule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.R;
import ctrip.android.hotel.contract.model.HotelContentDictionaries;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.viewmodel.CreditPurchaseEvent;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;

/** The pay-later tip of the page header: shown from the room list's notice, closed for good by its button. */
@RunWith(RobolectricTestRunner.class)
public class CreditPurchaseModuleTest {

    /**
     * The module the page itself registered in its moduleMap under its class name, so the tests
     * drive the page's own instance.
     */
    private HotelDetailModule module;
    /**
     * The tip container, found under the module's page root view.
     */
    private ViewGroup tips;

    @Before
    public void openPageWithAPayLaterNotice() throws InterruptedException {
        HotelDetailActivity activity = DetailPages.open();
        HotelDetailPeaCockFragment page = DetailPages.page(activity);
        // Polls up to 50 times at 20 ms, about a second, turning the main looper so the service's
        // answer can land. If it never comes, getRoomListResponse() stays null and the next lines
        // throw NullPointerException.
        for (int i = 0; i < 50 && page.mDetailCacheBean.getRoomListResponse() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        HotelContentDictionaries notice = new HotelContentDictionaries();
        notice.key = 202;
        notice.value = "Stay now, pay later";
        notice.additionalInfo = "https://example.com/paylater";
        // Added to the answer already cached on the page and before onDataResponse, so the text
        // asserted later is this entry's value.
        page.mDetailCacheBean.getRoomListResponse().hotelInfo.textDicts.add(notice);
        module = page.moduleMap.get(CreditPurchaseModule.class.getName());
        tips = (ViewGroup) module.pageContext.rootView.findViewById(R.id.ll_73tips_parent);
        // The closed state is kept across pages (and tests): start with a tip never closed.
        HotelSharedPreferenceUtils.getInstance().saveBooleanValue("qunar_is_click", false);
        // What the page sends every module once the hotel's detail is in.
        module.onDataResponse(1, "", new ResponseModel(), false);
    }

    @Test
    public void theDetailAnswerShowsTheTip() {
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals("Stay now, pay later", ((TextView) tips.findViewById(R.id.tv_tips)).getText().toString());
    }

    @Test
    public void theCloseButtonHidesTheTipForLaterAnswersToo() {
        // performClick runs the close button's listener directly, with no touch events.
        tips.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, tips.getVisibility());
        // A second answer with the same arguments must not bring the closed tip back.
        module.onDataResponse(1, "", new ResponseModel(), false);
        assertEquals(View.GONE, tips.getVisibility());
    }

    @Test
    public void thePagesHideEventHidesTheTip() {
        CreditPurchaseEvent event = new CreditPurchaseEvent();
        event.isHidden = true;
        // Idling the main looper afterwards lets a delivery queued there run before the visibility
        // check.
        CtripEventBus.post(event);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, tips.getVisibility());
    }
}

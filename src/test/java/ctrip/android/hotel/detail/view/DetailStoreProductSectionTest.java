package ctrip.android.hotel.detail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.R;
import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.detail.view.businessModule.DetailPages;
import ctrip.android.hotel.detail.view.businessModule.StoreProductModule;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

/** The hotel store's products, meeting rooms among them, show in the page's store section once the rooms are in. */
@RunWith(RobolectricTestRunner.class)
public class DetailStoreProductSectionTest {

    /** Opens the hotel as the list page does and lets the page take the answers (the store is asked 80 ms after the rooms). */
    private static HotelDetailPeaCockFragment open(int hotelId) throws InterruptedException {
        HotelDetailPeaCockFragment page = DetailPages.page(DetailPages.openFromList(hotelId, 4, false));
        DetailPages.settle();
        return page;
    }

    @Test
    public void theStoresProductsAndItsMeetingRoomShowAndACardOpensItsProduct() throws Exception {
        HotelDetailPeaCockFragment page = open(1002);
        AdapterInfo store = page.moduleMap.get(StoreProductModule.class.getName()).getAdapterInfo();
        assertTrue(store.isHeaderShown());
        // the section's row of the page's list, drawn as the list draws it
        View section = page.getGroupListAdapter().getView(store.startIndex, null, (ViewGroup) page.getView());
        shadowOf(Looper.getMainLooper()).idle();
        section.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        section.layout(0, 0, 720, section.getMeasuredHeight());
        String texts = ViewTexts.of(section, " | ");
        assertTrue(texts, texts.startsWith("商务会议 | "));
        assertTrue(texts, texts.contains("国贸多功能会议室 全天") && texts.contains("商务早餐单人份"));

        RecyclerView cards = section.findViewById(R.id.holder_store_product_header_recycler_view);
        cards.getChildAt(0).performClick();
        Intent opened = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals("https://m.hotel.example.com/store/product?productid=300201&hotelid=1002&checkin=20270110&checkout=20270112",
                opened.getDataString());
        // the see-more link, with the hotel and the stay in place of its placeholders
        section.findViewById(R.id.holder_store_product_bottom).performClick();
        assertEquals("https://m.hotel.example.com/store/list?hotelid=1002&checkin=20270110&checkout=20270112",
                shadowOf(page.getActivity()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aHotelWithoutProductsShowsNoStoreSection() throws Exception {
        HotelDetailPeaCockFragment page = open(1003);
        AdapterInfo store = page.moduleMap.get(StoreProductModule.class.getName()).getAdapterInfo();
        // the section takes no row of the page's list
        assertFalse(store.isHeaderShown());
    }
}

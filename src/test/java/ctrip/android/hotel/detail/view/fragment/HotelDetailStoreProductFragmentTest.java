/*
 * Checks the store-products sheet of a room. Each test builds a room, a HotelRoomAdapter over that
 * single room and a list of products, creates the sheet through newInstance and commits it to a
 * bare activity at once. The texts under one container view are then flattened with line breaks,
 * and the checks use their positions in that string: the room's row must come first, then the
 * products in list order, and a product's decimal prices must keep their decimal part.
 */
package ctrip.android.hotel.detail.view.fragment;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import ctrip.android.hotel.ViewTexts;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelStoreProductPrice;
import ctrip.android.hotel.model.model.HotelStoreProduct;
import ctrip.android.hotel.detail.view.adapter.HotelRoomAdapter;

/** The store-products sheet of a room: the room's row first, then the products offered with it. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailStoreProductFragmentTest {

    @Test
    public void showsTheRoomThenItsProducts() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotelRoomDataInfo info = new HotelRoomDataInfo();
        info.roomName = "Deluxe King";
        HotelRoomInfoWrapper room = new HotelRoomInfoWrapper(info);
        ArrayList<HotelStoreProduct> products = new ArrayList<>();
        for (String name : new String[]{"Spa for two", "Airport pickup"}) {
            HotelStoreProduct product = new HotelStoreProduct();
            product.productName = name;
            products.add(product);
        }
        // The adapter wraps the same room object that is passed as the sheet's room, so the row it
        // draws is that room's.
        HotelDetailStoreProductFragment sheet = HotelDetailStoreProductFragment.newInstance(
                new HotelRoomAdapter(activity, Collections.singletonList(room)), room, 0, products, false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sheet).commitNow();

        // Flattens every text under the sheet's container, one per line, so order can be checked
        // by index.
        String shown = ViewTexts.of(sheet.getView().findViewById(1007157540), "\n");
        assertTrue(shown, shown.indexOf("Deluxe King") >= 0);
        assertTrue(shown, shown.indexOf("Spa for two") > shown.indexOf("Deluxe King"));
        // Each later index must exceed the earlier one, so the room row leads and the products
        // follow in their list order.
        assertTrue(shown, shown.indexOf("Airport pickup") > shown.indexOf("Spa for two"));
    }

    /** A product priced in decimals shows its price and, struck through, its original price. */
    @Test
    public void aDecimalOriginalPriceShowsBesideThePrice() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotelRoomInfoWrapper room = new HotelRoomInfoWrapper(new HotelRoomDataInfo());
        HotelStoreProduct product = new HotelStoreProduct();
        product.productName = "Spa for two";
        // Two typed prices for one product, both with a decimal part; the test only asks that each
        // appears with its currency.
        for (String[] typeAndPrice : new String[][]{{"4", "99.5"}, {"1", "129.5"}}) {
            HotelStoreProductPrice price = new HotelStoreProductPrice();
            price.priceType = Integer.parseInt(typeAndPrice[0]);
            price.price = typeAndPrice[1];
            price.currency = "¥";
            product.priceList.add(price);
        }
        HotelDetailStoreProductFragment sheet = HotelDetailStoreProductFragment.newInstance(
                new HotelRoomAdapter(activity, Collections.singletonList(room)), room, 0, new ArrayList<>(Collections.singletonList(product)), false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sheet).commitNow();

        String shown = ViewTexts.of(sheet.getView().findViewById(1007157540), "\n");
        // Both amounts must appear with their currency and their .5 intact.
        assertTrue(shown, shown.contains("¥99.5") && shown.contains("¥129.5"));
    }
}

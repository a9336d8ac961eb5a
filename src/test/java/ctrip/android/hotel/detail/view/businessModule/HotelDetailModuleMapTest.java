/*
 * Builds the module map for one page request at a time and checks which modules land in the
 * HashMap, each keyed by its own tag or class name. build() puts the request in a
 * HotelDetailWrapper, calls setIsFlagShipStoreHotel on it, and hangs the wrapper on a
 * HotelDetailHeaderState. It then hands that state and an empty map to
 * HotelDetailModuleMap.buildModules. The cases are a default request, the simple-detail style, a
 * flagship opened from a URL, a long-rent source with adult/child on, and a state with no wrapper.
 */
package ctrip.android.hotel.detail.view.businessModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.detail.view.businessModule.header.RoomEndIndicateModule;
import ctrip.android.hotel.detail.view.businessModule.loader.FullModuleLoader;
import ctrip.android.hotel.detail.view.businessModule.loader.LoadingTipModule;
import ctrip.android.hotel.detail.view.businessModule.loader.PartialModuleLoader;
import ctrip.android.hotel.detail.view.businessModule.upstairs.SecondFloorModule;
import ctrip.android.hotel.detail.view.shoppingcart.freestyle.cartcontrol.ShoppingCartController;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;

/** The module map picks the page's module set from the page request's style. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailModuleMapTest {

    private static HashMap<String, HotelDetailModule> build(HotelDetailPageRequest request) {
        HotelDetailWrapper wrapper = new HotelDetailWrapper();
        wrapper.setHotelDetailPageRequest(request);
        // Runs after the request is set, so what it derives sees the request's fields, such as
        // flagShipStoreId.
        wrapper.setIsFlagShipStoreHotel();
        HotelDetailHeaderState state = new HotelDetailHeaderState();
        state.wrapper = wrapper;
        HashMap<String, HotelDetailModule> modules = new HashMap<>();
        // Fills the given map in place; build returns that same map.
        HotelDetailModuleMap.buildModules(state, modules);
        return modules;
    }

    @Test
    public void normalHotelGetsTheLoadersTheCartAndNoLongRentModule() {
        // A fresh request with no style flags is the normal-hotel case.
        HashMap<String, HotelDetailModule> modules = build(new HotelDetailPageRequest());
        assertTrue(modules.get(FullModuleLoader.CLASS_NAME) instanceof FullModuleLoader);
        assertTrue(modules.get(PartialModuleLoader.CLASS_NAME) instanceof PartialModuleLoader);
        assertTrue(modules.get(LoadingTipModule.CLASS_NAME) instanceof LoadingTipModule);
        // Keys differ by module: CLASS_NAME, TAG, getTag() or the class name. A lookup must use
        // each module's own key, or it finds nothing.
        assertTrue(modules.get(RoomEndIndicateModule.TAG) instanceof RoomEndIndicateModule);
        assertTrue(modules.get(ShoppingCartController.getTag()) instanceof ShoppingCartController);
        // Only the key's presence is checked for SecondFloorModule, here and in the simple-detail
        // case.
        assertTrue(modules.containsKey(SecondFloorModule.TAG));
        assertFalse(modules.containsKey(LongRentModule.class.getName()));
        assertFalse(modules.containsKey(AdultChildRoomModule.class.getName()));
    }

    @Test
    public void simpleDetailStyleWinsOverFlagshipAndHasNoLoaders() {
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        // Simple-detail is set together with the flagship fields. The expected set has the room
        // type and promotion modules, but no flagship header and no full loader, so the simple
        // style is chosen over flagship.
        request.isSimpleDetailType = true;
        request.isFromUrl = true;
        request.flagShipStoreId = 7;
        HashMap<String, HotelDetailModule> modules = build(request);
        assertTrue(modules.containsKey(RoomTypeModule.class.getName()));
        assertTrue(modules.containsKey(PromotionListModule.class.getName()));
        assertFalse(modules.containsKey(FlagshipHeaderModule.class.getName()));
        assertFalse(modules.containsKey(FullModuleLoader.CLASS_NAME));
        assertTrue(modules.containsKey(SecondFloorModule.TAG));
    }

    @Test
    public void flagshipStoreHotelGetsItsSetWithoutCart() {
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        request.isFromUrl = true;
        // A URL request with flagShipStoreId 7 gets the flagship header and keeps the full loader,
        // but has no cart.
        request.flagShipStoreId = 7;
        HashMap<String, HotelDetailModule> modules = build(request);
        assertTrue(modules.containsKey(FlagshipHeaderModule.class.getName()));
        assertFalse(modules.containsKey(ShoppingCartController.getTag()));
        assertTrue(modules.containsKey(FullModuleLoader.CLASS_NAME));
    }

    @Test
    public void longRentWithAdultChildGetsLongRentAndAdultChildModules() {
        HotelDetailPageRequest request = new HotelDetailPageRequest();
        // This source tag selects the long-rent set, and isNewAdultChild adds the adult/child room
        // module; neither request gets the cart.
        request.sourceTag = "hotel_long_short_rent";
        request.isNewAdultChild = true;
        HashMap<String, HotelDetailModule> modules = build(request);
        assertTrue(modules.containsKey(LongRentModule.class.getName()));
        assertTrue(modules.containsKey(AdultChildRoomModule.class.getName()));
        assertFalse(modules.containsKey(ShoppingCartController.getTag()));
    }

    @Test
    public void noWrapperLeavesTheMapAsItWas() {
        HashMap<String, HotelDetailModule> modules = new HashMap<>();
        // A prior entry that must survive the call.
        modules.put("kept", new LoadingTipModule());
        // A state with no wrapper: buildModules adds nothing and removes nothing, so the size
        // stays 1.
        HotelDetailModuleMap.buildModules(new HotelDetailHeaderState(), modules);
        assertEquals(1, modules.size());
    }
}

/*
 * Drives a running detail page under Robolectric and checks which modules its loaders attach at
 * each lazy-load stage, along with page behaviour that depends on reaching the later stages. Each
 * test starts from a page opened by DetailPages, with its main looper idled once. The attach
 * helper sets the stage on the page's cache bean, lets one named loader fill a fresh adapter and
 * maps each resulting AdapterInfo back to its key in the page's module map by identity. Tests that
 * need the page's asynchronous answers poll the main looper for about a second before asserting.
 */
package ctrip.android.hotel.detail.view.businessModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ctrip.android.hotel.R;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.businessModule.header.HeaderModuleD;
import ctrip.android.hotel.detail.view.businessModule.header.PeacockHeaderModule2;
import ctrip.android.hotel.detail.view.businessModule.header.PolicyHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.header.SimpleHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.header.TestHeaderModule;
import ctrip.android.hotel.detail.view.businessModule.header.TestHeaderModuleB;
import ctrip.android.hotel.detail.view.businessModule.loader.FullModuleLoader;
import ctrip.android.hotel.detail.view.businessModule.loader.LoadingTipModule;
import ctrip.android.hotel.detail.view.businessModule.loader.PartialModuleLoader;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.roomlist.HotelRoomInfoHolder;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelPoliciesViewModel;

/** The loaders of the running page attach the modules of its module map by lazy-load stage. */
@RunWith(RobolectricTestRunner.class)
public class ModuleLoaderTest {

    /**
     * Set again by openPage before every test; each test reaches the module map and the cache bean
     * through it.
     */
    private HotelDetailPeaCockFragment page;

    @Before
    public void openPage() {
        HotelDetailActivity activity = DetailPages.open();
        // Runs the main-thread work queued while the activity opened before the page is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        page = DetailPages.page(activity);
    }

    /** The keys of the modules whose sections the loader put in the adapter, in order. */
    private List<String> attach(String loader, int stage) {
        // The stage is set before attaching, so the loader reads it while choosing sections: the
        // tests pass 2, 3 and 5 and expect the tip alone, core modules above the tip, and deferred
        // modules with no tip.
        page.mDetailCacheBean.lazyLoadStateModel.setState(stage);
        // A fresh adapter holds only what this one loader adds, apart from the page's own list.
        GroupListAdapter adapter = new GroupListAdapter();
        page.moduleMap.get(loader).attachAdapter(adapter);
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < adapter.getAdapterInfoSize(); i++) {
            AdapterInfo info = adapter.getAdapterInfoAt(i);
            // Matching is by identity, so a section counts only for the module that owns that very
            // AdapterInfo; a section no module owns adds no key.
            for (Map.Entry<String, HotelDetailModule> entry : page.moduleMap.entrySet()) {
                if (entry.getValue().getAdapterInfo() == info) {
                    keys.add(entry.getKey());
                }
            }
        }
        // Keys come out in adapter order, which the ordering assertions rely on.
        return keys;
    }

    @Test
    public void beforeTheFirstScreenOnlyTheLoadingTipAttaches() {
        // At stage 2 the full loader yields exactly one section, the loading tip.
        List<String> keys = attach(FullModuleLoader.CLASS_NAME, 2);
        assertEquals(1, keys.size());
        assertEquals(LoadingTipModule.CLASS_NAME, keys.get(0));
    }

    @Test
    public void firstScreenKeepsTheLoadingTipBelowTheCoreModules() {
        List<String> keys = attach(FullModuleLoader.CLASS_NAME, 3);
        // The tip is last, and above it the headers run in the order SimpleHeaderModule,
        // BrightSpotModule, HeaderModuleD, while the deferred TestHeaderModuleB is absent.
        assertEquals(LoadingTipModule.CLASS_NAME, keys.get(keys.size() - 1));
        assertTrue(keys.indexOf(SimpleHeaderModule.moduleName) < keys.indexOf(BrightSpotModule.class.getName()));
        assertTrue(keys.indexOf(BrightSpotModule.class.getName()) < keys.indexOf(HeaderModuleD.moduleName));
        assertFalse(keys.contains(TestHeaderModuleB.TAG));
    }

    @Test
    public void allLoadedPutsTheDeferredModulesInPlaceOfTheTip() {
        // At stage 5 the tip is gone and TestHeaderModuleB closes the list.
        List<String> keys = attach(FullModuleLoader.CLASS_NAME, 5);
        assertFalse(keys.contains(LoadingTipModule.CLASS_NAME));
        assertEquals(TestHeaderModuleB.TAG, keys.get(keys.size() - 1));
        assertTrue(keys.contains(HotelDetailSameBrandModule.class.getName()));
        assertTrue(keys.contains(SloganModule.class.getName()));
    }

    @Test
    public void partialLoaderAddsItsAroundModulesWhenAllIsLoaded() {
        // Unlike the full loader, the partial one at stage 5 adds PeacockHeaderModule2 but neither
        // SimpleHeaderModule nor the tip.
        List<String> keys = attach(PartialModuleLoader.CLASS_NAME, 5);
        assertTrue(keys.contains(PeacockHeaderModule2.class.getName()));
        assertFalse(keys.contains(SimpleHeaderModule.moduleName));
        assertFalse(keys.contains(LoadingTipModule.CLASS_NAME));
    }

    /** The page's own requests and answers lead it to the all-loaded stage, where its list holds the deferred modules. */
    @Test
    public void thePageReachesTheLoadedStageWithTheDeferredModulesInItsList() throws InterruptedException {
        // Fifty rounds of a 20 ms sleep and an idle give the page's background answers about a
        // second to reach the main looper and run there.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.mDetailCacheBean.lazyLoadStateModel.isAllLoaded());
        // Unlike attach, this reads the page's real adapter and compares sections by identity.
        List<AdapterInfo> list = new ArrayList<>();
        for (int i = 0; i < page.getGroupListAdapter().getAdapterInfoSize(); i++) {
            list.add(page.getGroupListAdapter().getAdapterInfoAt(i));
        }
        assertTrue(list.contains(page.moduleMap.get(TestHeaderModuleB.TAG).getAdapterInfo()));
        assertFalse(list.contains(page.moduleMap.get(LoadingTipModule.CLASS_NAME).getAdapterInfo()));
    }

    @Test
    public void thePagesDetailAnswerShowsTheDeferredHeaders() {
        // No waiting here: both flags must already be set after openPage's single idle.
        assertTrue(page.moduleMap.get(TestHeaderModule.TAG).getAdapterInfo().mShowHeaderWhenEmpty);
        assertTrue(page.moduleMap.get(TestHeaderModuleB.TAG).getAdapterInfo().mShowHeaderWhenEmpty);
    }

    /** The policy header's binder, as the page's policy module runs it, shows the hotel's arrival time. */
    @Test
    public void thePolicyHeaderShowsTheArrivalTime() throws InterruptedException {
        // Waits as the loaded-stage test does, so the page's own answers arrive before the policy
        // texts are written and cannot overwrite them.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        HotelPoliciesViewModel policies = page.mDetailCacheBean.getHotelPoliciesViewModel();
        policies.checkInOutDes = "14:00 / 12:00";
        policies.policyCheckViewModel.setArrivalFromTitle("Arrival ");
        policies.policyCheckViewModel.setArrivalFromDesc("after 14:00");
        AdapterInfo info = page.moduleMap.get(PolicyHeaderModule.class.getName()).getAdapterInfo();
        View header = info.getHeaderView();
        // The binder is run directly on the test's values; the label joins title and description,
        // "Arrival " plus "after 14:00" giving "Arrival after 14:00".
        info.mHeaderCreator.handleHeader(info);
        TextView arrival = (TextView) header.findViewById(R.id.c_detail_im_policy02_content1_label0);
        assertEquals("Arrival after 14:00", arrival.getText().toString());
    }

    @Test
    public void theRoomFilterOpensOverThePage() {
        // The idle after the click runs the fragment transaction, so the fragment in
        // hotel_page_container can be found.
        page.getActivity().findViewById(906559844).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getParentFragmentManager().findFragmentById(R.id.hotel_page_container).isVisible());
    }

    /** The free-style cart's room list answer comes on the client's thread; the list is redrawn on the main thread. */
    @Test
    public void theCartsRoomListAnswerRedrawsTheListOnTheMainThread() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Slot 0 records a change seen on the main looper and slot 1 one seen on any other thread,
        // so a single flag could not tell them apart.
        final boolean[] changed = new boolean[2];
        page.getGroupListAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Looper.myLooper is null on a thread without a looper, which also lands in slot
                // 1.
                changed[Looper.myLooper() == Looper.getMainLooper() ? 0 : 1] = true;
            }
        });
        page.sendRoomListForShoppingCartFreeStyleRoomService(new HotelRoomInfoHolder());
        // Stops as soon as either slot is set, or after about a second.
        for (int i = 0; i < 50 && !changed[0] && !changed[1]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The change must have reached observers on the main thread and never on another.
        assertTrue(changed[0]);
        assertFalse(changed[1]);
    }
}

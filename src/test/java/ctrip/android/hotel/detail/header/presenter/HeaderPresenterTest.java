/*
 * Checks that the header presenter fills an image carousel inside a container it finds by id, once
 * a fragment, a page container and the detail wrapper are bound, in that order. The wrapper holds
 * a default page request and a response with result 200 and three outline images. The header view
 * is expected to be the container's first child, and its recycler view should have three items and
 * be visible.
 */
package ctrip.android.hotel.detail.header.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.model.HotelBasicImage;
import ctrip.android.hotel.detail.header.view.HotelDetailHeaderImageView;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.BaseActivity;

/** The header: the detail response bound to the presenter shows the hotel's outline pictures in the header carousel. */
@RunWith(RobolectricTestRunner.class)
public class HeaderPresenterTest {

    @Test
    public void outlinePicturesOfTheResponseFillTheHeader() {
        // Setup drives the activity through its lifecycle so that a fragment can be committed.
        // commitNow adds the fragment at once, before the presenter is created.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "page").commitNow();
        HotelDetailWrapper wrapper = new HotelDetailWrapper();
        wrapper.setHotelDetailPageRequest(new HotelDetailPageRequest());
        HotelDetailSearchV2Response response = new HotelDetailSearchV2Response();
        response.result = 200;
        // Only the large URL is set on each image, and the three images should become three
        // carousel items.
        for (String url : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            HotelBasicImage image = new HotelBasicImage();
            image.largeUrl = url;
            response.hotelOutlineImageList.add(image);
        }
        wrapper.setHotelDetailResponse(response);

        // The header sits inside a page layout. The presenter receives the page and the header's
        // generated id and looks up the header from them.
        FrameLayout page = new FrameLayout(activity);
        RelativeLayout header = new RelativeLayout(activity);
        header.setId(View.generateViewId());
        page.addView(header);
        HeaderPresenter presenter = new HeaderPresenter(wrapper, activity);
        presenter.setFragment(fragment);
        presenter.bindContainer(page, header.getId());
        presenter.bindWrapper(wrapper);

        // The presenter is expected to add its header view as the container's first child.
        HotelDetailHeaderImageView headerView = (HotelDetailHeaderImageView) header.getChildAt(0);
        assertNotNull(headerView.getMPullRefreshRecyclerView());
        RecyclerView.Adapter<?> pictures = headerView.getMPullRefreshRecyclerView().getRefreshableView().getAdapter();
        assertEquals(3, pictures.getItemCount());
        assertEquals(View.VISIBLE, headerView.getMPullRefreshRecyclerView().getVisibility());
    }
}

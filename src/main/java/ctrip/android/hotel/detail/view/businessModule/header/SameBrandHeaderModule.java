/*
 * Shows a same-brand header in the hotel detail list and routes clicks on it to the page's tag
 * click listener. onPageBound creates a ContentViewHolder, then an AdapterInfo whose creator
 * inflates the brand header layout once into that holder, with the header hidden on an empty list.
 * When a response with request type 2 arrives, updateSameBrandTag caches the wrapper's same-brand
 * tag and shows the header only if same-brand hotels exist; the click listener later sends that
 * cached tag. Every method first looks up an ASMUtils handler at its index and, when one exists,
 * delegates and returns.
 */
package ctrip.android.hotel.detail.view.businessModule.header;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.detail.view.base.peacock.ContentViewHolder;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class SameBrandHeaderModule extends HotelDetailModule {

    /**
     * Cached from the wrapper in updateSameBrandTag and passed to onTagClick; until a type 2
     * response is handled it is null, and that is what a click passes on.
     */
    private DetailTagExtendServiceBasicInfo sameBrandTag;

    @Override
    public void bindPage(HotelDetailHeaderState pageContext) {
        if (ASMUtils.getInterface("149921664aa35407c61397ad68b20fdf", 1) != null) {
            ASMUtils.getInterface("149921664aa35407c61397ad68b20fdf", 1).accessFunc(1, new Object[] { pageContext }, this);
            return;
        }
        super.bindPage(pageContext);

    }

    @Override
    protected void onPageBound() {

        if (ASMUtils.getInterface("149921664aa35407c61397ad68b20fdf", 2) != null) {
            ASMUtils.getInterface("149921664aa35407c61397ad68b20fdf", 2).accessFunc(2, new Object[0], this);
            return;
        }
        if (isDetached()) {
            return;
        }
        // Must come before the adapterInfo is built, because onCreateHeaderView reads
        // peacockHolder without a null check.
        initPeacockHolder();

        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
            @Override
            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("fef38355e8413c4c3d7705982926e41a", 1) != null)
                    return (View)ASMUtils.getInterface("fef38355e8413c4c3d7705982926e41a", 1).accessFunc(1, new Object[0], this);

                // 复用peacockHolder中已有的view
                View view = peacockHolder.getContentView();
                // Only the first call inflates; the holder keeps the view, so later calls return
                // the same instance with the tag set each time.
                if (view == null) {
                    view = View.inflate(getActivity2(), R.layout.brand_group_listview_header, null);
                    // 将新建的view装进peacockHolder
                    peacockHolder.setContentView(view);
                }
                view.setTag("header");
                return view;
            }

            @Override
            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("fef38355e8413c4c3d7705982926e41a", 2) != null)
                    return  (View)ASMUtils.getInterface("fef38355e8413c4c3d7705982926e41a", 2).accessFunc(2, new Object[0], this);
                return null;
            }

            @Override
            public void handleHeader(AdapterInfo adapterInfo) {
                if (ASMUtils.getInterface("fef38355e8413c4c3d7705982926e41a", 3) != null) {
                    ASMUtils.getInterface("fef38355e8413c4c3d7705982926e41a", 3).accessFunc(3, new Object[] { adapterInfo }, this);
                    return;
                }

                // The whole header and its detail_brand_tip child get the same listener, so a
                // click on either sends the cached tag; the inflated layout must contain that id,
                // or findViewById returns null and the second call throws.
                final View mHeaderView = mAdapterInfo.mHeaderView;
                if (mHeaderView != null) {
                    mHeaderView.setOnClickListener(headerClickListener);
                    mHeaderView.findViewById(R.id.detail_brand_tip).setOnClickListener(headerClickListener);
                }
            }

            /**
             * 悬浮部分的Handle
             * @param adapterInfo
             */
            @Override
            public void handlePinnedHeader(AdapterInfo adapterInfo) {
                // No local work is done for the pinned header.
                if (ASMUtils.getInterface("fef38355e8413c4c3d7705982926e41a", 4) != null) {
                    ASMUtils.getInterface("fef38355e8413c4c3d7705982926e41a", 4).accessFunc(4, new Object[] { adapterInfo }, this);
                    return;
                }
            }
        }, false);
        // Header stays hidden on an empty list until updateSameBrandTag decides.
        adapterInfo.mShowHeaderWhenEmpty = false;
    }

    @Override
    public void onResponse(int sotpRequestType, String eventName, ResponseModel responseModel, boolean isSuccess) {
        if (ASMUtils.getInterface("149921664aa35407c61397ad68b20fdf", 3) != null) {
            // isSuccess is passed as a Byte, 1 or 0.
            ASMUtils.getInterface("149921664aa35407c61397ad68b20fdf", 3).accessFunc(3, new Object[] { new Integer(sotpRequestType), eventName, responseModel, new Byte(isSuccess ? (byte) 1 : (byte) 0) }, this);
            return;
        }
        if (isDetached() || getDetailWrapper() == null || pageContext.callback == null) {
            return;
        }

        // Only request type 2 refreshes the tag and visibility; every other response is ignored
        // once past the guards.
        if (sotpRequestType == 2) {
            updateSameBrandTag();
        }
    }

    public void updateSameBrandTag() {
        if (ASMUtils.getInterface("149921664aa35407c61397ad68b20fdf", 4) != null) {
            ASMUtils.getInterface("149921664aa35407c61397ad68b20fdf", 4).accessFunc(4, new Object[0], this);
            return;
        }
        if (getDetailWrapper() == null) {
            return;
        }

        sameBrandTag = getDetailWrapper().getSameBrandTag();

        // Example: if isSameBrandHotelEmpty returns true, the flag becomes false and an empty list
        // shows no header; if it returns false, the flag becomes true.
        adapterInfo.mShowHeaderWhenEmpty = !getDetailWrapper().isSameBrandHotelEmpty();
    }

    /**
     * Shared by the header and its tip view; it reads sameBrandTag at click time, so it sends
     * whatever the latest type 2 response cached.
     */
    View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ASMUtils.getInterface("94201581f0b1845e3a21d5d2b956cdc6", 1) != null) {
                ASMUtils.getInterface("94201581f0b1845e3a21d5d2b956cdc6", 1).accessFunc(1, new Object[] { view }, this);
                return;
            }
            // The tag click listener is looked up twice and may be null, in which case the click
            // is dropped.
            if (SameBrandHeaderModule.this.pageContext.callback.getTagClickListener() != null) {
                SameBrandHeaderModule.this.pageContext.callback.getTagClickListener().onTagClick(sameBrandTag);
            }
        }
    };

    /**
     * Set by initPeacockHolder; holds the single header view that the creator reuses.
     */
    ContentViewHolder peacockHolder;
    private void initPeacockHolder(){
        if (ASMUtils.getInterface("149921664aa35407c61397ad68b20fdf", 6) != null) {
            ASMUtils.getInterface("149921664aa35407c61397ad68b20fdf", 6).accessFunc(6, new Object[0], this);
            return;
        }
        peacockHolder = new ContentViewHolder();
    }

    @Override
    protected boolean canAttach() {
        // Attaching is always allowed unless a handler returns otherwise.
        if (ASMUtils.getInterface("149921664aa35407c61397ad68b20fdf", 5) != null)
            return (Boolean)ASMUtils.getInterface("149921664aa35407c61397ad68b20fdf", 5).accessFunc(5, new Object[0], this);
        return true;
    }
}

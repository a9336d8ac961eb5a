/*
 * Shows a single banner image on the hotel detail page, built from the incentive portal info held
 * by the detail wrapper. bindPage looks up the banner container in the page's root view, and
 * response codes 1 and 4 clear that container and attach it again. onContainerAttached recycles
 * any old child, reuses or inflates an item view, and loads the icon asynchronously. The loader
 * callbacks show or hide the whole container and set the image size. A click on the item opens the
 * portal info stored in the view's tag.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.R;
import ctrip.android.hotel.contract.model.HotelPortalInfo;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.tools.ViewRecycleBin;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DeviceUtil;

/**
 * Detail page module that shows the incentive banner image.
 */
public class HotelIncentiveBanner extends HotelDetailModule {

    /**
     * Holds item views taken out of the container on an earlier attach, so a later attach can
     * reuse one instead of inflating a new one.
     */
    private ViewRecycleBin recycleBin = new ViewRecycleBin();

    /**
     * Set by refreshContainer and read later by onResponse and the image load callbacks, so
     * bindPage has to run before a response arrives.
     */
    private ViewGroup container;

    /**
     * Makes the show event log at most once for each instance of this module, even when the banner
     * is rebuilt several times.
     */
    private boolean incentiveShown = false;


    @Override
    public void bindPage(HotelDetailHeaderState headerState) {
        // When ASMUtils.getInterface returns a handler for this key and index, the call goes to
        // its accessFunc and the rest of the method is skipped. The same pattern opens every
        // method here.
        if (ASMUtils.getInterface("f76dc7a56522d68e976cfd46d5c795b8", 1) != null) {
            ASMUtils.getInterface("f76dc7a56522d68e976cfd46d5c795b8", 1).accessFunc(1, new Object[]{headerState}, this);
            return;
        }
        // The superclass binds first, so isAvailable and pageContext can be relied on when
        // refreshContainer runs next.
        super.bindPage(headerState);
        refreshContainer();
    }

    private void refreshContainer() {
        if (ASMUtils.getInterface("f76dc7a56522d68e976cfd46d5c795b8", 2) != null) {
            ASMUtils.getInterface("f76dc7a56522d68e976cfd46d5c795b8", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // If the module is not available or there is no root view, the container keeps whatever
        // value it had before.
        if (!isAvailable() || pageContext.rootView == null) {
            return;
        }
        this.container = (ViewGroup)pageContext.rootView.findViewById(R.id.detail_hotel_incentive_container);
    }


    @Override
    public void onResponse(int response, String msg, ResponseModel responseModel, boolean hasViewData) {
        if (ASMUtils.getInterface("f76dc7a56522d68e976cfd46d5c795b8", 3) != null) {
            ASMUtils.getInterface("f76dc7a56522d68e976cfd46d5c795b8", 3).accessFunc(3, new Object[]{response, msg, responseModel, hasViewData ? (byte) 1 : (byte) 0}, this);
            return;
        }
        // Only codes 1 and 4 rebuild the banner. Any other code leaves the current views as they
        // are.
        switch (response) {
            case 1:
            case 4:
                this.container.removeAllViews();
                attachContainer(this.container);
                break;
        }

    }

    @Override
    protected void onContainerAttached(ViewGroup container) {
        if (ASMUtils.getInterface("f76dc7a56522d68e976cfd46d5c795b8", 4) != null) {
            ASMUtils.getInterface("f76dc7a56522d68e976cfd46d5c795b8", 4).accessFunc(4, new Object[]{container}, this);
            return;
        }
        if (isDetached()) {
            return;
        }
        HotelDetailWrapper wrapper = getDetailWrapper();
        if (wrapper == null) {
            return;
        }
        // A missing wrapper or result holder ends the attach quietly, and the container keeps its
        // current children.
        HotelDetailWrapper.ResultHolder holder = wrapper.getIncentiveInfo();
        if (holder == null) {
            return;
        }
        HotelPortalInfo info = new HotelPortalInfo();
        // If the value is missing or has another type, a new empty HotelPortalInfo is used
        // instead, and the icon check below decides whether to go on.
        if (holder.value != null && holder.value instanceof HotelPortalInfo) {
            info = (HotelPortalInfo) holder.value;
        }
        if (TextUtils.isEmpty(info.icon)) {
            return;
        }
        // 回收之前的 view
        if (container.getChildCount() > 0) {
            // The old child views are stored in the bin before they are removed, so getScrapView
            // below can hand one back.
            recycleBin.storeViews(container);
            container.removeAllViews();
        }

        // 从缓存中取 view
        View itemView = recycleBin.getScrapView();
        if (itemView == null) {
            // The view is inflated with no parent and without attaching, because container.addView
            // adds it further down.
            itemView = LayoutInflater.from(getActivity2()).inflate(R.layout.item_hotel_inspiration, null, false);
        }

        View txtDesc = itemView.findViewById(R.id.item_inspiration_desc_txt);
        View txtTitle = itemView.findViewById(R.id.item_inspiration_title);
        // Only the image part of the shared layout is used, so the description and title views are
        // hidden.
        txtDesc.setVisibility(View.GONE);
        HotelUtils.setViewVisiblity(txtTitle, false);
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.item_inspiration_img);
        imageView.setVisibility(TextUtils.isEmpty(info.icon) ? View.GONE : View.VISIBLE);

        DisplayImageOptions options;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The icon is cached both in memory and on disk, so rebuilding the banner for repeated
        // responses does not fetch it again.
        builder.cacheInMemory(true).cacheOnDisk(true);
        options = builder.build();
        DrawableLoadListener loadListener = new DrawableLoadListener() {

            @Override
            public void onLoadingStarted(String imageUri, ImageView imageView) {
                if (ASMUtils.getInterface("9603c54d572a00fce96bfc5d9274e7bd", 1) != null) {
                    ASMUtils.getInterface("9603c54d572a00fce96bfc5d9274e7bd", 1).accessFunc(1, new Object[]{imageUri, imageView}, this);
                    return;
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, ImageView imageView, Throwable error) {
                if (ASMUtils.getInterface("9603c54d572a00fce96bfc5d9274e7bd", 2) != null) {
                    ASMUtils.getInterface("9603c54d572a00fce96bfc5d9274e7bd", 2).accessFunc(2, new Object[]{imageUri, imageView, error}, this);
                    return;
                }
                // A failed load hides the whole container rather than just the image, so no empty
                // space is left on the page.
                HotelUtils.setViewVisiblity(HotelIncentiveBanner.this.container, false);
            }

            @Override
            public void onLoadingComplete(String imageUri, ImageView loadedView, Drawable loadedImage) {
                if (ASMUtils.getInterface("9603c54d572a00fce96bfc5d9274e7bd", 3) != null) {
                    ASMUtils.getInterface("9603c54d572a00fce96bfc5d9274e7bd", 3).accessFunc(3, new Object[]{imageUri, loadedView, loadedImage}, this);
                    return;
                }
                HotelUtils.setViewVisiblity(HotelIncentiveBanner.this.container, true);

                // Sizing is skipped when no drawable arrived or the module has already been
                // detached.
                if (loadedImage != null && !isDetached()) {
                    HotelUtils.setViewVisiblity(HotelIncentiveBanner.this.container, true);

                    int targetHeight = DeviceUtil.getPixelFromDip(38.0F);
                    int screenWidth = HotelUtils.getAdaptScreenWidth();

                    // Because screenWidth is both a factor and the divisor, the result comes back
                    // to targetHeight. For example, 1080 * 114 / 1080 = 114.
                    int heightNew = screenWidth * targetHeight / screenWidth;

                    // These are the layout params of the captured item image view, not loadedView.
                    // When the view has no params, no size is set.
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.height = heightNew;
                        layoutParams.width = screenWidth;
                    }
                }
            }

        };
        CtripImageLoader.getInstance().displayImage(info.icon, imageView, options, loadListener);

        itemView.setOnClickListener(itemClickListener);
        // The portal info is kept in the tag so the shared click listener can read it back from
        // whichever view was clicked.
        itemView.setTag(info);

        container.addView(itemView);


        if (!incentiveShown) {
            incentiveShown = true;
            HotelDetailViewUtils.logInspBannerShow(getDetailWrapper());
        }
    }


    /**
     * One listener instance serves every item view, and all click data comes from the tag of the
     * clicked view.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("495dbf87fa55353a48ada624e3936a29", 1) != null) {
                ASMUtils.getInterface("495dbf87fa55353a48ada624e3936a29", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }
            // Rapid repeat taps are dropped before any logging or navigation takes place.
            if (CheckDoubleClick.isFastDoubleClick()) {
                return;
            }
            if (!isAvailable()) {
                return;
            }
            HotelDetailViewUtils.logInspBanner(getDetailWrapper());

            Object tag = v.getTag();
            // A tag that is missing or of another type still logs the click but does not lead to
            // handlePortalClick.
            if (tag != null && tag instanceof HotelPortalInfo) {
                HotelPortalInfo portalInfo = (HotelPortalInfo) tag;
                HotelDetailViewUtils.handlePortalClick(getActivity2(), portalInfo, getDetailWrapper());
            }
        }
    };

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("f76dc7a56522d68e976cfd46d5c795b8", 6) != null) {
            return (boolean) ASMUtils.getInterface("f76dc7a56522d68e976cfd46d5c795b8", 6).accessFunc(6, new Object[0], this);
        }
        // Attaching needs the module to be available and the wrapper to report false for
        // isEnterJLGHBTestBVersion.
        return isAvailable() && !getDetailWrapper().isEnterJLGHBTestBVersion();
    }
}

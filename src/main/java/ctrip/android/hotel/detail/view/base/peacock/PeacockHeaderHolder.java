/*
 * Builds and drives the hotel detail page header: an image gallery pager, an image-count
 * indicator, an empty-photo placeholder, the title, the tag row and the flagship header parts. The
 * calls must come in order: setFragment first, because bindViews builds the gallery adapter from
 * the fragment's context; then bindViews, which finds the views and wires the listeners; then
 * setDetail, once per loaded detail. setDetail either shows a preloaded large image or fills the
 * pager through updateGallery and setupPager. Taps, page scrolls and pull-to-release on the pager
 * open the photo page or log events, reading the shared detailWrapper, imageCount and scrollState
 * fields.
 */
package ctrip.android.hotel.detail.view.base.peacock;

import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nineoldandroids.animation.ValueAnimator;

import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.base.peacock.comment.PeacockGalleryAdapter;
import ctrip.android.hotel.detail.view.flagship.FlagShipHeaderBinder;
import ctrip.android.hotel.detail.view.header.actions.HotelTitleHelper;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.detail.widget.HonorTagPopupWindow;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.common.pulltorefresh.library.PullToRefreshBase;
import ctrip.android.hotel.view.common.pulltorefresh.library.internal.HotelLoadinghorizontalLayout;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.HotelFilterLayout;
import ctrip.android.hotel.detail.widgt.PullToRefreshDecoratorViewPager;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicImageViewModel;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PeacockHeaderHolder implements View.OnClickListener {

    private View headerView;
    private PullToRefreshDecoratorViewPager imagePager;
    private View emptyView;
    private PeacockGalleryAdapter imageAdapter;
    private LinearLayout indicatorLayout;
    private TextView imageCountText;
    private SVGImageView emptyIcon;
    private TextView emptyText;
    private ImageView largeImageView;
    private ImageView pictureIcon;
    private ImageView bannerImage;
    private ImageView honorIconView;
    private HotelFilterLayout filterLayout;
    private View tagsView;
    private Fragment fragment;
    private HotelDetailWrapper detailWrapper;
    /**
     * Cached photo count. updateGallery reloads it from the wrapper only while it is zero or
     * negative, so once it is positive it is kept across later setDetail calls.
     */
    private int imageCount = 0;
    /**
     * Latest ViewPager scroll state, recorded by the page listener and checked by the tap detector
     * so that taps made during a swipe are ignored.
     */
    private int scrollState = 0;
    private ValueAnimator heightAnimator;
    private int lastPage = -1; // 记录上一次的页面索引
    private boolean videoTracked = false; // 标记视频曝光埋点是否已发送

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void bindViews(View root) {
        headerView = root;
        indicatorLayout = root.findViewById(R.id.hotel_detail_main_pic_num);
        emptyText = root.findViewById(R.id.hv_empty_text);
        imageCountText = root.findViewById(R.id.hotel_detail_main_pic_num_text);
        emptyView = root.findViewById(R.id.hotel_room_image_empty);
        emptyIcon = root.findViewById(R.id.hv_empty_icon);
        emptyView.setVisibility(View.GONE);

        View honorIcon = root.findViewById(R.id.tag_view);
        if (honorIcon instanceof SVGImageView) {
            honorIconView = (SVGImageView) honorIcon;
        } else {
            honorIconView = (ImageView) honorIcon;
        }

        bannerImage = root.findViewById(R.id.hotle_main_banner);
        pictureIcon = root.findViewById(R.id.hotel_detail_main_pic_num_icon);
        largeImageView = root.findViewById(R.id.large_imageview);
        imagePager = root.findViewById(R.id.hotel_room_image_gallery);
        // Pager touches go to tapDetector. Its handler returns false on every path, so the
        // detector never reports the touch as consumed.
        imagePager.setChildOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return tapDetector.onTouchEvent(event);
            }
        });
        // Needs a non-null fragment here, which is why setFragment must be called before
        // bindViews.
        imageAdapter = new PeacockGalleryAdapter(fragment, fragment.getContext(), (ViewPager) imagePager.getRefreshableView(), largeImageView, emptyView);
        imagePager.setChildAdapter(imageAdapter);
        // Releasing a pull past the last page opens the photo page, the same action as a valid
        // tap.
        imagePager.setPullToRefreshListener(new HotelLoadinghorizontalLayout.OnReleaseListener() {
            @Override
            public void onRelease() {
                HotelDetailViewUtils.onPhotoItemClick(fragment.getActivity(), fragment, detailWrapper);
            }
        });
        imagePager.setVisibility(View.VISIBLE);
        // Starts the header at a 180dp base height; setDetail may enlarge it later.
        resetHeaderHeight();
        setupHeightAnimator();


        filterLayout = root.findViewById(R.id.tags_layout);
        filterLayout.setOnClickListener(this);
        tagsView = root.findViewById(R.id.tags_layout_blank);
    }

    public void setDetail(HotelDetailWrapper detail, boolean huify) {
        this.detailWrapper = detail;

        boolean showtag = detail.isShowMINJUUI();
        // Only minsu-style or flagship hotels change the height. Minsu takes priority: if both
        // flags are true, the first branch picks 260dp. A flagship-only hotel gets 230dp, which is
        // converted to pixels before it is applied.
        if (showtag || detail.isFlagShipStoreHotel()) {
            headerView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = headerView.getLayoutParams();
            if (params != null) {
                int targetHeight = 180;
                if (showtag) {
                    targetHeight = 260;
                } else if (detail.isFlagShipStoreHotel()) {
                    targetHeight = 230;
                }
                params.height = DeviceInfoUtil.getPixelFromDip(targetHeight);
                headerView.setLayoutParams(params);
            }
        }

        HotelTitleHelper helper = HotelTitleHelper.getInstance();
        helper.updateVrIcon(detailWrapper, bannerImage);
        helper.updateVideoIcon(detailWrapper, honorIconView);

        // With huify set, only the preloaded large image is shown and the gallery is not
        // refreshed, so imageCount keeps its old value for the title and flagship calls below.
        if (huify) {
            HotelUtils.showDynamicImageView(largeImageView, detailWrapper.mImageBundle.getPreLoadLargeImageUrl());
        } else {
            refreshGallery();
        }

        helper.bindTitle(detailWrapper, headerView, fragment, imageCount);

        // A non-empty tag list in the detail response makes the blank tag area 75dp tall so the
        // tag row fits.
        if (detailWrapper.getDetailResponse() != null && detailWrapper.getDetailResponse().tags.size() != 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tagsView.getLayoutParams();
            if (params != null) {
                params.height = DeviceInfoUtil.getPixelFromDip(75.0F);
            }
            tagsView.setLayoutParams(params);
        }
        HotelDetailViewUtils.showTagViews(filterLayout, fragment, detailWrapper);

        FlagShipHeaderBinder binder = new FlagShipHeaderBinder();
        binder.updateFlagShipVisibility(headerView, detail);
        binder.bindFlagShipHeader(headerView, detail);
        // Takes the count computed by updateGallery, so this call must stay after the gallery
        // refresh.
        binder.updateHeaderState(headerView, detail, imageCount, detailWrapper.getIsShowVr());
    }

    private void refreshGallery() {
        updateGallery();
    }

    private void resetHeaderHeight() {
        if (headerView == null) {
            return;
        }
        int targetHeight = DeviceInfoUtil.getPixelFromDip(180.0F);
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.height = targetHeight;
        headerView.setLayoutParams(params);
    }

    private void updateGallery() {
        // Example: with imageCount at 0 and a wrapper count of 12, the count becomes 12 and the
        // indicator shows "12". A later call with a different wrapper count still shows 12.
        if (imageCount <= 0) {
            imageCount = detailWrapper.getIsShowImageCount();
        }
        imageAdapter.setDetailWrapper(detailWrapper);
        // Sets a default pull mode. setupPager, and showEmptyState in the empty branch, run
        // afterwards and may replace it.
        imagePager.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        setupPager();
        if (imageCount > 0) {
            indicatorLayout.setVisibility(View.VISIBLE);
            imageCountText.setText(imageCount + "");
            imageCountText.setVisibility(View.VISIBLE);
        } else if (imageCount <= 0 && hasAlbumPicture()) {
            showEmptyState();
        } else {
            indicatorLayout.setVisibility(View.INVISIBLE);
        }
        imageAdapter.notifyDataSetChanged();
    }

    private void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        emptyIcon.setSvgSrc(906297353, headerView.getContext());
        // The icon and the upload prompt text appear only when the wrapper allows uploading.
        // Pulling is disabled so an empty gallery cannot open the photo page.
        emptyIcon.setVisibility(detailWrapper.isCanUploadImage() ? View.VISIBLE : View.GONE);
        emptyText.setText(detailWrapper.isCanUploadImage() ? "暂无图片，我要晒图" : "暂无图片");
        imagePager.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    // Logs the video exposure event only once, after the detail has loaded.
    private void logVideoExposure() {
        if (!videoTracked && hasDetail()) {
            videoTracked = true;
            HotelDetailViewUtils.logVideoShow(detailWrapper);
        }
    }

    private void setupPager() {
        imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forward moves update as soon as the page index rises. Backward moves wait until
                // the offset is almost zero, that is, until the lower page has nearly settled.
                // Example: swiping from page 1 back to 0 reports position 0 with an offset near 1
                // first, and the update waits until the offset drops below 0.01. lastPage starts
                // at -1, so the first callback at page 0 always counts.
                if (indicatorLayout != null && (position > lastPage || position < lastPage && Math.abs(positionOffset) < 0.01)) {
                    lastPage = position;
                    // Page 1 is treated as the video page only when the wrapper has a video jump
                    // URL. There the count indicator is hidden.
                    if (position == 1 && detailWrapper != null && !StringUtil.emptyOrNull(detailWrapper.getHotelVideoJumpUrl())) {
                        indicatorLayout.setVisibility(View.INVISIBLE);
                        // Expose video entry when video page shows for the first time
                        logVideoExposure();
                    } else {
                        indicatorLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
                // Each swipe that enters the settling phase logs one slide trace.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    HotelActionLogUtil.logDevTrace("c_picture_slide", null);
                }
            }
        });

        // Source choice: if the outline image list is non-empty, the outline model list is used
        // and pulling from the end stays enabled. Otherwise the full image list is used with
        // pulling disabled. If both are empty, the list stays empty and nothing below it stores a
        // first image.
        List<HotelBasicImageViewModel> imageList = new ArrayList<>();
        if (! CollectionUtils.isListEmpty(detailWrapper.getHotelOutlineImageList())) {
            imageList.addAll(detailWrapper.getHotelOutlineModelList());
            imagePager.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else if (! CollectionUtils.isListEmpty(detailWrapper.getAllImageModelList())) {
            imageList.addAll(detailWrapper.getAllImageModelList());
            imagePager.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (! CollectionUtils.isListEmpty(imageList)) {
            // The first URL is read only after reordering, so the wrapper records whichever image
            // ends up first.
            HotelDetailViewUtils.reorderImages(imageList, detailWrapper);
            HotelBasicImageViewModel firstImage = imageList.get(0);
            if (firstImage != null) {
                detailWrapper.setFirstImageUrl(firstImage.largeUrl);
            }
        }
        // Flagship hotels show only the first image, and pulling is disabled so there is no
        // swipe-through to the photo page.
        if (detailWrapper.isFlagShipStoreHotel() && imageList.size() > 0) {
            List<HotelBasicImageViewModel> flagshipImages = new ArrayList<>();
            flagshipImages.add(imageList.get(0));
            imageAdapter.setImages(flagshipImages);
            imagePager.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            imageAdapter.setImages(imageList);
        }

        loadFirstImage(imageList);

        // The adapter is attached again after its image list is replaced, so the pager rebuilds
        // with the new pages.
        imagePager.setChildAdapter(imageAdapter);
        pictureIcon.setVisibility(detailWrapper.getIsShowPic() ? View.VISIBLE : View.GONE);
    }

    /**
     * Requests the first image's large bitmap with memory and disk caching enabled. The listener
     * ignores every callback, so the call only fetches the image through the loader and returns
     * nothing.
     */
    private void loadFirstImage(List<HotelBasicImageViewModel> imageList) {
        if (CollectionUtils.isListEmpty(imageList)) {
            return;
        }
        HotelBasicImageViewModel firstImage = imageList.get(0);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        CtripImageLoader.getInstance().loadBitmap(firstImage.largeUrl, options, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, ImageView imageView) {

            }

            @Override
            public void onLoadingFailed(String imageUri, ImageView imageView, Throwable throwable) {

            }

            @Override
            public void onLoadingComplete(String imageUri, ImageView imageView, Bitmap bitmap) {

            }
        });

    }

    /**
     * Created as a field initializer, so it exists before bindViews attaches it to the pager.
     */
    private GestureDetector tapDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Guards run from cheapest to most specific. A tap opens the photo page only when
            // idle, with hotel images and a loaded detail response, and with either a positive
            // count or upload permission, plus a live activity.
            if (detailWrapper == null) {
                return false;
            }
            if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
                return false;
            }
            if (!HotelDetailViewUtils.hasHotelImage(detailWrapper)) {
                return false;
            }
            if (!hasDetail()) {
                return false;
            }
            if (imageCount <= 0 && !detailWrapper.isCanUploadImage()) {
                return false;
            }
            if (fragment == null || fragment.getActivity() == null) {
                return false;
            }
            HotelDetailViewUtils.onPhotoItemClick(fragment.getActivity(), fragment, detailWrapper);
            return false;
        }
    });

    private void setupHeightAnimator() {
        // Only the target, duration and update listener are set here. The start and end heights
        // must be supplied before the animator is started.
        heightAnimator = new ValueAnimator();
        heightAnimator.setTarget(headerView);
        heightAnimator.setDuration(400L);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each animation frame writes the animated integer straight into the header's
                // layout height in pixels.
                int height = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = headerView.getLayoutParams();
                if (params != null) {
                    params.height = height;
                }
                headerView.setLayoutParams(params);
            }
        });
    }

    /**
     * True only after setDetail has supplied a wrapper whose detail response has loaded.
     */
    public boolean hasDetail() {
        return detailWrapper != null && detailWrapper.getDetailResponse() != null;
    }

    /**
     * Reports whether the album response exists. updateGallery uses this to decide between the
     * empty placeholder and a hidden indicator.
     */
    public boolean hasAlbumPicture() {
        return detailWrapper != null && detailWrapper.getAlbumPictureResponse() != null;
    }

    @Override
    public void onClick(View v) {
        HotelActionLogUtil.logTrace("c_honor_icon", null);
        showTagsDialog();
    }

    private void showTagsDialog() {
        // Returns without a popup when the wrapper has no honor tag. After this check, the detail
        // response tags are read directly.
        if (!HotelDetailViewUtils.hasHonorTag(detailWrapper)) {
            return;
        }
        HonorTagPopupWindow popup = new HonorTagPopupWindow(fragment.getActivity(), detailWrapper, detailWrapper.getDetailResponse().tags);
        // Anchors to the activity's decor view, so the popup is placed against the whole window
        // rather than the tag row.
        popup.setAnchorView(fragment.getActivity().getWindow().getDecorView());
        popup.show();
    }

    /**
     * Exposes the pull-to-refresh pager wrapper, typed only as View.
     */
    public View getImagePager() {
        return imagePager;
    }

    public View getHeaderView() {
        return headerView;
    }
}

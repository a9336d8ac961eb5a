/*
 * Builds and drives the upstairs panel of a StairsView page: a header bar, a special-room gallery,
 * a fold button and a blurred background image. bindPage stores the StairsView and its upstairs
 * FrameLayout. onDataResponse, for ack 1 or 14 when the wrapper says the upstairs page should
 * show, inflates the panel once, reloads the background on ack 14, and passes each response to the
 * header presenter once that presenter exists. A StairsView state listener shows or hides the fold
 * button, reloads the background when unfolding starts, and logs a trace and fills the gallery
 * when unfolding finishes. The background runs refreshBackground, then loadImage and
 * buildImageRequest, then addOverlay.
 */
package ctrip.android.hotel.detail.view.businessModule.upstairs;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.R;
import ctrip.android.hotel.contract.HotelDetailSearchV2Response;
import ctrip.android.hotel.contract.model.AlbumCategory;
import ctrip.android.hotel.contract.model.AlbumPicture;
import ctrip.android.hotel.contract.model.HotelBasicImage;
import ctrip.android.hotel.contract.model.PictureCategory;
import ctrip.android.hotel.detail.header.view.HotelBlurPostprocessor;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.view.businessModule.stairs.StairsHeaderBar;
import ctrip.android.hotel.detail.view.gallery.RoomPhotoGallery;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.StairsView;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 酒店头图模块，二楼
 */
public class SecondFloorModule extends HotelDetailModule {

    public static final String TAG = SecondFloorModule.class.getName();

    /**
     * Created in inflateUpstairs and null before it, so onDataResponse forwards nothing until the
     * panel has been inflated.
     */
    private StairsHeaderBar upstairsPresenter;
    private RoomPhotoGallery specialRoomPresenter;

    /**
     * Set in bindPage only when the fragment's root view is a StairsView; upstairsContainer is set
     * only after it, so inflateUpstairs and the listener code run only with this field set.
     */
    private StairsView stairsView;

    private FrameLayout upstairsContainer;  // 二楼布局容器
    private View upstairsView;  // 二楼布局
    private FrameLayout bkgContainer; // 二楼背景层容器
    /**
     * Created in inflateUpstairs but attached to bkgContainer only by addOverlay, once a
     * background URL has been found.
     */
    private SimpleDraweeView backgroundImage; // 二楼背景图片
    private View foldButton;    // 返回一楼的按钮
    /**
     * Created on the first buildImageRequest call and shared by every later request.
     */
    private BasePostprocessor blurPostprocessor; // 模糊处理

    @Override
    public void bindPage(HotelDetailHeaderState pageContext) {
        if (ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 1) != null) {
            ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 1).accessFunc(1, new Object[]{pageContext}, this);
            return;
        }
        // Each early return below leaves upstairsContainer null, which turns inflateUpstairs, and
        // with it the whole panel, into a no-op.
        super.bindPage(pageContext);

        if (!isAvailable()) {
            return;
        }

        if (!(pageContext.fragment.getView() instanceof StairsView)) {
            return;
        }

        stairsView = (StairsView) pageContext.fragment.getView();

        if (!(stairsView.getUpStairsView() instanceof FrameLayout)) {
            return;
        }

        upstairsContainer = (FrameLayout) stairsView.getUpStairsView();
    }

    @Override
    public void onDataResponse(int ack, String serviceName, ResponseModel responseModel, boolean isValide) {
        if (ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 2) != null) {
            ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 2).accessFunc(2, new Object[]{ack, serviceName, responseModel, new Byte(isValide ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (getDetailWrapper() == null) {
            return;
        }
        if (!getDetailWrapper().isShowUpstairsPage()) {
            return;
        }

        // Both acks call inflateUpstairs, which builds the panel only on the first call; only ack
        // 14 reloads the background here, and otherwise the background is loaded when unfolding
        // starts.
        if (ack == 1 || ack == 14) {
            inflateUpstairs();
        }

        if (ack == 14) {
            refreshBackground();
        }

        if (upstairsPresenter != null) {
            upstairsPresenter.onDataResponse(ack, serviceName, responseModel, isValide);
        }
    }

    /**
     * 加载二楼页面
     */
    private void inflateUpstairs() {
        if (ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 3) != null) {
            ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // The panel is built at most once, so presenters and the listener are never duplicated.
        if (upstairsView != null) {
            return;
        }

        if (upstairsContainer == null) {
            return;
        }

        // Clears the container so the inflated layout is its only child.
        upstairsContainer.removeAllViews();

        upstairsView = View.inflate(getActivity2(), R.layout.htl_layout_hoteldetail_upstairs_container, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        upstairsContainer.addView(upstairsView, lp);

        // 这里填充二楼的上半部分和下半部分的UI
        this.upstairsPresenter = new StairsHeaderBar();
        // Each presenter gets the page context before it is attached to its slot in the inflated
        // layout.
        this.upstairsPresenter.bindPage(pageContext);
        this.upstairsPresenter.attachView((ViewGroup) upstairsView.findViewById(R.id.ll_hotel_detail_upstairs_pageheader));

        this.specialRoomPresenter = new RoomPhotoGallery();
        this.specialRoomPresenter.bindPage(pageContext);
        this.specialRoomPresenter.attachView((ViewGroup) upstairsView.findViewById(R.id.ll_hotel_detail_upstairs_special_rooms));

        bkgContainer = (FrameLayout) upstairsView.findViewById(R.id.fl_hotel_detail_background_container);
        // Not attached yet; addOverlay adds it to bkgContainer after refreshBackground finds a
        // URL.
        backgroundImage = new SimpleDraweeView(getActivity2());

        foldButton = upstairsView.findViewById(R.id.ll_hotel_detail_fold);
        // A click asks the StairsView to fold; the button stays transparent until unfolding
        // starts.
        foldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("49435f07f413f0d42d6eb87a0ccc73a3", 1) != null) {
                    ASMUtils.getInterface("49435f07f413f0d42d6eb87a0ccc73a3", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                stairsView.requestFoldUpstairs();
            }
        });
        if (foldButton != null) {
            foldButton.setAlpha(0);
        }

        // Any exception from finding, casting or loading the arrow animation is ignored, so the
        // listener below is still added.
        try {
            LottieAnimationView lottieAnimationView = (LottieAnimationView) upstairsView.findViewById(R.id.iv_arrow_cursor);
            lottieAnimationView.setAnimationFromUrl("https://pages.c-ctrip.com/wireless-app/common/upfloorArrowAni.json");
        } catch (Exception exception) {
        }

        addStairsListener();
    }

    /**
     * 添加事件监听
     */
    private void addStairsListener() {
        if (ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 4) != null) {
            ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // Registered once, because inflateUpstairs only gets this far on its first run.
        stairsView.addStairsViewStateListenerList(new StairsView.StairsViewStateListener() {
            @Override
            public void onFoldUpstairsDoneEvent() {
                if (ASMUtils.getInterface("516b8488b60c46626b17d68cf23aaa89", 1) != null) {
                    ASMUtils.getInterface("516b8488b60c46626b17d68cf23aaa89", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                if (foldButton != null) {
                    foldButton.setAlpha(0);
                }
            }

            @Override
            public void onUnFoldUpstairsStartEvent() {
                if (ASMUtils.getInterface("516b8488b60c46626b17d68cf23aaa89", 2) != null) {
                    ASMUtils.getInterface("516b8488b60c46626b17d68cf23aaa89", 2).accessFunc(2, new Object[0], this);
                    return;
                }
                if (foldButton != null) {
                    foldButton.setAlpha(1);
                }
                // Runs each time unfolding begins; refreshBackground clears the container first,
                // so repeat unfolds replace the image instead of stacking copies.
                refreshBackground();
            }

            @Override
            public void onUnFoldUpstairsDoneEvent() {
                if (ASMUtils.getInterface("516b8488b60c46626b17d68cf23aaa89", 3) != null) {
                    ASMUtils.getInterface("516b8488b60c46626b17d68cf23aaa89", 3).accessFunc(3, new Object[0], this);
                    return;
                }
                // 二楼展示时的打点
                HashMap<String, String> params = new HashMap<>();
                if (getDetailWrapper() == null) {
                    return;
                }
                // The trace carries whether the hotel is overseas or domestic, plus its master
                // hotel id.
                params.put("subchannel", getDetailWrapper().isOverseaHotel() ? "oversea" : "inland");
                params.put("masterhotelid", String.valueOf(getDetailWrapper().getHotelMasterId()));
                HotelActionLogUtil.logTrace("htl_c_dtl_secondfloor_show", params);
                HotelDetailWrapper detailWrapper = getDetailWrapper();
                if (detailWrapper == null) {
                    return;
                }
                // Refreshed on every completed unfold with the special rooms, at most ten pictures
                // from buildImageList, and a request built by the wrapper.
                specialRoomPresenter.refreshRooms(detailWrapper.getSpecialRoomList(), buildImageList(detailWrapper), detailWrapper.createHotelStoreProductListSearchRequest());
            }

            @Override
            public void onPullDownOffset(int dragOffSet, int dragDistance) {
                if (ASMUtils.getInterface("516b8488b60c46626b17d68cf23aaa89", 4) != null) {
                    ASMUtils.getInterface("516b8488b60c46626b17d68cf23aaa89", 4).accessFunc(4, new Object[]{dragOffSet, dragDistance}, this);
                    return;
                }
            }

            @Override
            public void onUnfoldUpstairsAnimation(int percent) {
                if (ASMUtils.getInterface("516b8488b60c46626b17d68cf23aaa89", 5) != null) {
                    ASMUtils.getInterface("516b8488b60c46626b17d68cf23aaa89", 5).accessFunc(5, new Object[]{percent}, this);
                    return;
                }
            }

        });
    }

    /**
     * Reads only the first album category and walks its picture categories in order, skipping null
     * entries and pictures of business type 0, 3 or 5 or with no large URL, and stops at ten.
     * Example: categories holding 4 and 8 usable pictures give those 4 plus the first 6 of the
     * second.
     */
    private ArrayList<ImageItem> buildImageList(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 5) != null) {
            return (ArrayList<ImageItem>) ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 5).accessFunc(5, new Object[]{detailWrapper}, this);
        }
        ArrayList<ImageItem> imageList = new ArrayList<>();

        List<AlbumCategory> albumCategoryList = detailWrapper.getAlbumCategoryList();
        if (albumCategoryList == null || albumCategoryList.isEmpty()) {
            return imageList;
        }

        AlbumCategory album0 = albumCategoryList.get(0);
        List<PictureCategory> pictureCategoryList = album0.pictureCategoryList;
        if (pictureCategoryList == null || pictureCategoryList.isEmpty()) {
            return imageList;
        }

        for (PictureCategory pcItem : pictureCategoryList) {
            if (pcItem == null || pcItem.albumPictureList == null) {
                continue;
            }

            ArrayList<AlbumPicture> pictureList = pcItem.albumPictureList;
            for (AlbumPicture pictureItem : pictureList) {
                if (pictureItem == null) {
                    continue;
                }

                // The item is created before the skip test and simply dropped when the picture is
                // skipped.
                ImageItem imageItem = new ImageItem();
                // 跳过业务类型为0、5、3或没有大图地址的图片
                if (pictureItem.businessType == 0 || pictureItem.businessType == 5 || pictureItem.businessType == 3 || TextUtils.isEmpty(pictureItem.largeUrl)) {
                    continue;
                }

                imageItem.largeUrl = pictureItem.largeUrl;

                imageList.add(imageItem);

                if (imageList.size() >= 10) {
                    return imageList;
                }
            }
        }

        return imageList;
    }

    /**
     * Needs inflateUpstairs to have run, since that is where backgroundImage and bkgContainer are
     * created.
     */
    private void refreshBackground() {
        if (ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 6) != null) {
            ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 6).accessFunc(6, new Object[0], this);
            return;
        }
        if (backgroundImage == null || bkgContainer == null) {
            return;
        }

        if (getDetailWrapper() == null) {
            return;
        }

        // Clearing happens before the availability and response checks, so a failed refresh leaves
        // the background empty; it also detaches backgroundImage, letting addOverlay attach it
        // again.
        bkgContainer.removeAllViews();

        HotelDetailSearchV2Response res = getDetailWrapper().getDetailResponse();
        if (!isAvailable() || res == null) {
            return;
        }

        // URL order: secondFloor.defaultBkg first; if empty, the outline image at index 1 when the
        // list has more than one entry, else index 0; if still empty, nothing loads. Example: no
        // default and three outline images picks index 1.
        String url = "";
        if (res.secondFloor != null) {
            url = getDetailWrapper().getDetailResponse().secondFloor.defaultBkg;
        }
        if (TextUtils.isEmpty(url) && res.hotelOutlineImageList != null && !res.hotelOutlineImageList.isEmpty()) {
            if (res.hotelOutlineImageList.size() > 1) {
                url = res.hotelOutlineImageList.get(1).largeUrl;
            } else {
                url = res.hotelOutlineImageList.get(0).largeUrl;
            }
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        loadImage(url, backgroundImage);

        addOverlay();

    }

    private void loadImage(String url, SimpleDraweeView imageView) {
        if (ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 7) != null) {
            ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 7).accessFunc(7, new Object[]{url, imageView}, this);
            return;
        }
        if (imageView == null || StringUtil.emptyOrNull(url)) {
            return;
        }

        ImageRequest request = buildImageRequest(url);

        // Passing the old controller lets the view reuse it for the new request.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController())
                .setImageRequest(request);

        imageView.setController(controllerBuilder.build());

    }

    private ImageRequest buildImageRequest(String url) {
        if (ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 8) != null) {
            return (ImageRequest) ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 8).accessFunc(8, new Object[]{url}, this);
        }
        // 默认值
        int containerWidth = 1080;
        int containerHeight = 720;

        if (CtripBaseApplication.getInstance() != null && HotelUtils.getAdaptScreenWidth() > 0 && HotelUtils.getAdaptScreenHeight() > 0) {
            containerWidth = HotelUtils.getAdaptScreenWidth();
            containerHeight = HotelUtils.getAdaptScreenHeight();
        }

        if (blurPostprocessor == null) {
            blurPostprocessor = new HotelBlurPostprocessor(20, 5);
        }
        // Decodes at one eighth of the container size, with integer division: 1080 by 720 becomes
        // 135 by 90.
        ResizeOptions resizeOptions = new ResizeOptions(containerWidth / 8, containerHeight / 8);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setAutoRotateEnabled(false)
                .setPostprocessor(blurPostprocessor)
                .setResizeOptions(resizeOptions)
                .setFromRN(false)
                .build();
        return request;
    }

    /**
     * 添加背景图及蒙层
     */
    private void addOverlay() {
        if (ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 9) != null) {
            ASMUtils.getInterface("12273600f2e1d067f5ce7ac76f19833a", 9).accessFunc(9, new Object[0], this);
            return;
        }
        // A non-null parent means the image is already attached, so the image and overlay are not
        // added twice; after refreshBackground clears the container, both are added again.
        if (backgroundImage == null || backgroundImage.getParent() != null || bkgContainer == null) {
            return;
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bkgContainer.addView(backgroundImage, lp);

        // Added after the image so it draws on top of it, filling the container with a translucent
        // black layer.
        View overlay = new View(getActivity2());
        overlay.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor("#1A000000"));

        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bkgContainer.addView(overlay, lp2);
    }
}

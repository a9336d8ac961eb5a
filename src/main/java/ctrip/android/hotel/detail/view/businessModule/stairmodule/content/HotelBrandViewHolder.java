/*
 * A RecyclerView holder for the hotel brand card, which shows one outline image, a brand
 * description and a brand logo. The constructor resolves the child views and rounds the corners of
 * the loop view and the picture view. A state listener copies each image the loop view shows into
 * pictureView and advances the page indicator. bindData fills the images, description and logo in
 * that order, then sizes the panels. Sizing uses itemWidth, so setItemWidth has to come before
 * bindData for it to apply. The logo is loaded through CtripImageLoader with lazily built cached
 * options, and imageListener then fits the logo into a 60dp box. Each method first checks ASMUtils
 * for a handler and, when one exists, forwards the call to it instead.
 */
package ctrip.android.hotel.detail.view.businessModule.stairmodule.content;

import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.contract.model.HotelBasicImage;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.ImageLoopShowView;
import ctrip.android.hotel.view.common.view.PageIndicateView;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.ImageResizeOptions;
import ctrip.business.imageloader.listener.DrawableInfoListener;
import ctrip.business.imageloader.view.CtripImageInfo;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelBrandViewHolder extends RecyclerView.ViewHolder implements HotelStairContent.BindableItem {
    /**
     * Built on the first call to getDisplayOptions and reused by this holder afterwards.
     */
    private DisplayImageOptions displayOptions;
    /**
     * Stays 0 until setItemWidth is called; while it is zero or negative, the container and panel
     * sizing steps are skipped.
     */
    private int itemWidth;
    /**
     * Caps how many image URLs bindImages passes to the loop view.
     */
    private final int imageLimit = 1;
    private ImageLoopShowView imageLoopView;
    private PageIndicateView indicator;
    private ImageView brandLogoView;
    private TextView descText;
    private View firstPanel;
    private View secondPanel;
    private SimpleDraweeView pictureView;
    private View imageContainer;

    /**
     * Only the four-argument onLoadingComplete does any local work; the other callbacks just
     * forward to a dispatcher handler when one exists.
     */
    private DrawableInfoListener imageListener = new DrawableInfoListener() {
        @Override
        public void onLoadingStarted(String s, ImageView imageView) {
            if (ASMUtils.getInterface("6b26292bfc06064dedfd8b61d5c14cd2", 2) != null) {
                ASMUtils.getInterface("6b26292bfc06064dedfd8b61d5c14cd2", 2).accessFunc(2, new Object[]{s, imageView}, this);
            }
        }

        @Override
        public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {
            if (ASMUtils.getInterface("6b26292bfc06064dedfd8b61d5c14cd2", 3) != null) {
                ASMUtils.getInterface("6b26292bfc06064dedfd8b61d5c14cd2", 3).accessFunc(3, new Object[]{s, imageView, throwable}, this);
            }
        }

        @Override
        public void onLoadingComplete(String s, ImageView imageView, Drawable drawable) {
            if (ASMUtils.getInterface("6b26292bfc06064dedfd8b61d5c14cd2", 4) != null) {
                ASMUtils.getInterface("6b26292bfc06064dedfd8b61d5c14cd2", 4).accessFunc(4, new Object[]{s, imageView, drawable}, this);
            }
        }

        @Override
        public void onLoadingComplete(String s, ImageView imageView, Drawable drawable, CtripImageInfo ctripImageInfo) {
            if (ASMUtils.getInterface("6b26292bfc06064dedfd8b61d5c14cd2", 1) != null) {
                ASMUtils.getInterface("6b26292bfc06064dedfd8b61d5c14cd2", 1).accessFunc(1, new Object[]{s, imageView, drawable, ctripImageInfo}, this);
                return;
            }
            // Bails out on a missing view or params, or on a non-positive image size, which would
            // otherwise divide by zero or give a zero-sized view.
            if (imageView == null || !(imageView.getLayoutParams() instanceof ViewGroup.LayoutParams) || ctripImageInfo == null || ctripImageInfo.getWidth() <= 0 || ctripImageInfo.getHeight() <= 0) {
                return;
            }
            float imageWidth = (float) ctripImageInfo.getWidth();
            float imageHeight = (float) ctripImageInfo.getHeight();
            float layoutWidth;
            float layoutHeight;
            // The longer side is pinned to 60dp and the shorter side is scaled to keep the aspect
            // ratio. At a density where 60dp is 180px, a 300x150 logo becomes 180x90 and a 150x300
            // logo becomes 90x180; a square logo gets 60dp on both sides. The int casts truncate
            // any fraction.
            if (imageWidth > imageHeight) {
                layoutWidth = DeviceUtil.getPixelFromDip(60.0f);
                layoutHeight = imageHeight / imageWidth * layoutWidth;
            } else if (imageWidth < imageHeight) {
                layoutHeight = DeviceUtil.getPixelFromDip(60.0f);
                layoutWidth = imageWidth / imageHeight * layoutHeight;
            } else {
                layoutHeight = DeviceUtil.getPixelFromDip(60.0f);
                layoutWidth = DeviceUtil.getPixelFromDip(60.0f);
            }
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = (int) layoutWidth;
            layoutParams.height = (int) layoutHeight;
            imageView.setLayoutParams(layoutParams);
        }
    };

    public HotelBrandViewHolder(View itemView) {
        super(itemView);
        imageLoopView = (ImageLoopShowView) itemView.findViewById(1007157519);
        imageLoopView.setCornerRadius(DeviceUtil.getPixelFromDip(12.0f), DeviceUtil.getPixelFromDip(12.0f), 0, 0);
        imageLoopView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Each time the loop view shows a new image, its URL is reloaded into pictureView and the
        // indicator moves to currentIndex of allSize.
        imageLoopView.setStateListener(new ImageLoopShowView.StateListener() {
            @Override
            public void onNewImageShow(int currentIndex, int allSize, String currentUrl) {
                if (ASMUtils.getInterface("7fcfe0f20ebf1c3cbfcb0910675c57f7", 1) != null) {
                    ASMUtils.getInterface("7fcfe0f20ebf1c3cbfcb0910675c57f7", 1).accessFunc(1, new Object[]{new Integer(currentIndex), new Integer(allSize), currentUrl}, this);
                    return;
                }
                if (!StringUtil.emptyOrNull(currentUrl) && pictureView != null) {
                    HotelBrandImageUtils.loadImage(currentUrl, pictureView);
                }
                if (indicator != null) {
                    indicator.setCurrentIndex(currentIndex, allSize);
                }
            }

        });
        imageContainer = itemView.findViewById(1007157518);

        pictureView = (SimpleDraweeView) itemView.findViewById(1007157521);
        if (pictureView != null && pictureView.getHierarchy() != null) {
            // Fresco's fromCornersRadii takes top-left, top-right, bottom-right and bottom-left
            // radii, so only the two bottom corners of the picture are rounded by 12dp.
            RoundingParams roundingParams = RoundingParams.fromCornersRadii(0.0f, 0.0f, DeviceUtil.getPixelFromDip(12.0f), DeviceUtil.getPixelFromDip(12.0f));
            pictureView.getHierarchy().setRoundingParams(roundingParams);
            pictureView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        }
        descText = (TextView) itemView.findViewById(1007157524);
        indicator = (PageIndicateView) itemView.findViewById(1007157522);
        brandLogoView = (ImageView) itemView.findViewById(1007157525);

        // This id is the same one used for secondPanel below, so the gradient background and the
        // width update both apply to that one view.
        View gradientBGView = itemView.findViewById(1007157523);
        if (gradientBGView != null) {
            gradientBGView.setBackground(HotelBrandImageUtils.getBackgroundDrawable());
        }
        firstPanel = itemView.findViewById(1007157520);
        secondPanel = itemView.findViewById(1007157523);
    }

    /**
     * 酒店品牌图
     */
    private void bindImages(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 1) != null) {
            ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 1).accessFunc(1, new Object[]{hotelDetailWrapper}, this);
            return;
        }
        if (hotelDetailWrapper == null) {
            return;
        }
        // Null entries and entries with an empty largeUrl are skipped without counting toward the
        // limit; for example, [null, "", "a", "b"] yields ["a"].
        List<String> mImages = new ArrayList<>();
        List<HotelBasicImage> listLargeUrl = hotelDetailWrapper.getHotelOutlineImageList();
        // With a null list, the method returns before start, so the loop view keeps its previous
        // images and the container is not resized.
        if (listLargeUrl == null) return;
        int count = 0;
        for (HotelBasicImage hotelBaseImageInfo : listLargeUrl) {
            if (hotelBaseImageInfo == null || StringUtil.emptyOrNull(hotelBaseImageInfo.largeUrl)) {
                continue;
            }
            if (count == imageLimit) break;
            mImages.add(hotelBaseImageInfo.largeUrl);
            count++;
        }
        imageLoopView.start(mImages);

        // Makes the image container a square whose side is the item width.
        if (imageContainer != null && imageContainer.getLayoutParams() instanceof ViewGroup.LayoutParams && itemWidth > 0) {
            ViewGroup.LayoutParams params = imageContainer.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
            imageContainer.setLayoutParams(params);
        }
    }

    private void bindBrandLogo(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 3) != null) {
            ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 3).accessFunc(3, new Object[]{hotelDetailWrapper}, this);
            return;
        }
        // When the view, wrapper or brand info is missing, or the logo URL is empty, no load is
        // started and the logo view keeps its old image.
        if (brandLogoView == null || hotelDetailWrapper == null || hotelDetailWrapper.getHotelBrandInfo() == null) {
            return;
        }

        String hotelIconUrl = hotelDetailWrapper.getHotelBrandInfo().brandLogo;
        if (!StringUtil.emptyOrNull(hotelIconUrl)) {
            CtripImageLoader.getInstance().displayImage(hotelIconUrl, brandLogoView, getDisplayOptions(), imageListener);
        }
    }

    @Override
    public void setImageLoopState(boolean paused) {
        if (ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 4) != null) {
            // The boolean is boxed as a byte, 1 or 0, before it is forwarded to the handler.
            ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 4).accessFunc(4, new Object[]{new Byte(paused ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (imageLoopView != null) {
            imageLoopView.setIsPause(paused);
        }
    }

    @Override
    public void bindData(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 2) != null) {
            ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 2).accessFunc(2, new Object[]{hotelDetailWrapper}, this);
            return;
        }
        // The steps run in this order: images, description, logo, then the two panel widths, and
        // each sizing step uses the current itemWidth.
        if (hotelDetailWrapper == null) return;
        bindImages(hotelDetailWrapper);
        bindBrandDesc(hotelDetailWrapper);
        bindBrandLogo(hotelDetailWrapper);
        updateFirstPanelWidth();
        updateSecondPanelWidth();
    }

    @Override
    public boolean isRecommendPage() {
        if (ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 5) != null) {
            return ((Boolean) ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 5).accessFunc(5, new Object[0], this)).booleanValue();
        }
        // Without a handler, this holder always reports false.
        return false;
    }

    @Override
    public void setItemWidth(int itemWidth) {
        if (ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 6) != null) {
            ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 6).accessFunc(6, new Object[]{new Integer(itemWidth)}, this);
            return;
        }
        this.itemWidth = itemWidth;
    }

    private void bindBrandDesc(HotelDetailWrapper hotelDetailWrapper) {
        if (ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 7) != null) {
            ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 7).accessFunc(7, new Object[]{hotelDetailWrapper}, this);
            return;
        }
        if (descText == null) {
            return;
        }
        // Hidden first, so a rebind whose data has no description does not leave the earlier text
        // showing.
        HotelUtils.setViewVisiblity(descText, false);

        if (hotelDetailWrapper == null || hotelDetailWrapper.getHotelBrandInfo() == null) {
            return;
        }

        String desc = hotelDetailWrapper.getHotelBrandInfo().brandDesc;
        if (!StringUtil.emptyOrNull(desc)) {
            descText.setText(desc);
            HotelUtils.setViewVisiblity(descText, true);
        }
    }

    private DisplayImageOptions getDisplayOptions() {
        if (ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 8) != null) {
            return (DisplayImageOptions) ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 8).accessFunc(8, new Object[0], this);
        }
        if (displayOptions != null) return displayOptions;
        HotelUtils.ScreenSizeMode mode = HotelUtils.getScreenSize(CtripBaseApplication.getInstance());
        int width = 1000;
        int height = 1000;
        // Falls back to 1000x1000 resize bounds when the screen size is unavailable or either
        // dimension is not positive.
        if (mode != null && mode.screenWidth > 0 && mode.screenHeight > 0) {
            width = mode.screenWidth;
            height = mode.screenHeight;
        }
        ImageResizeOptions mImageResizeOptions = new ImageResizeOptions(width, height);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .setImageResizeOptions(mImageResizeOptions)
                .build();
        return displayOptions;
    }

    private void updateFirstPanelWidth() {
        if (ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 9) != null) {
            ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 9).accessFunc(9, new Object[0], this);
            return;
        }
        // Only the width is changed; the panel's height is left as the layout defines it.
        if (firstPanel != null && firstPanel.getLayoutParams() instanceof ViewGroup.LayoutParams && itemWidth > 0) {
            ViewGroup.LayoutParams params = firstPanel.getLayoutParams();
            params.width = itemWidth;
            firstPanel.setLayoutParams(params);
        }
    }

    private void updateSecondPanelWidth() {
        if (ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 10) != null) {
            ASMUtils.getInterface("c7ef6780a78ea26a576f11bc2d2fc55c", 10).accessFunc(10, new Object[0], this);
            return;
        }
        // Same rule as the first panel: with itemWidth at 0 or below, or with missing params, the
        // panel is left untouched.
        if (secondPanel != null && secondPanel.getLayoutParams() instanceof ViewGroup.LayoutParams && itemWidth > 0) {
            ViewGroup.LayoutParams params = secondPanel.getLayoutParams();
            params.width = itemWidth;
            secondPanel.setLayoutParams(params);
        }
    }
}

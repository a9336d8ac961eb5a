/*
 * Binds one hotel's introduce card in a RecyclerView: a looping carousel of up to five outline
 * images, the hotel name and the first feature line. The constructor looks up the child views
 * once, rounds the carousel's top corners and the outline image's bottom corners, and attaches a
 * carousel listener that copies each shown image into the outline background and moves the page
 * indicator. bindData fills the images, then the name, then the feature, and finally widens the
 * feature container. Both size changes use the width from setItemWidth, so that call must come
 * before bindData to take effect.
 */
package ctrip.android.hotel.detail.view.businessModule.stairmodule.content;

import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import ctrip.android.hotel.R;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.contract.model.HotelBasicImage;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.ImageLoopShowView;
import ctrip.android.hotel.view.common.view.PageIndicateView;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView ViewHolder for hotel introduce cards.
 */
public class HotelIntroduceViewHolder extends RecyclerView.ViewHolder implements HotelStairContent.BindableItem {
    /**
     * Cap on carousel images; only non-null images with a non-empty largeUrl count toward it.
     */
    private static final int MAX_IMAGE_COUNT = 5;
    /**
     * Fixed width in dp at which the name is measured to decide whether it wraps.
     */
    private static final int MAX_NAME_WIDTH_DP = 232;
    /**
     * Applied to the name first; fallbackSpan replaces it when the measured name needs more than
     * one line. Both spans are built once per holder and reused on every bind.
     */
    private final TextAppearanceSpan titleSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690932);
    private final TextAppearanceSpan fallbackSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690927);
    private ImageLoopShowView imageLoopView;
    private View imageContainer;
    private SimpleDraweeView outlineImage;
    private View topDecoration;
    private View bottomDecoration;
    private TextView nameText;
    private TextView featureText;
    private PageIndicateView pageIndicator;
    private View featureContainer;
    /**
     * Width in pixels from setItemWidth; zero or less leaves the image and feature containers at
     * their layout sizes.
     */
    private int itemWidth;

    public HotelIntroduceViewHolder(View itemView) {
        super(itemView);
        imageLoopView = (ImageLoopShowView) itemView.findViewById(R.id.element_hotel_intro_image_loop_view);
        imageLoopView.setCornerRadius(
                DeviceUtil.getPixelFromDip(12),
                DeviceUtil.getPixelFromDip(12),
                0,
                0);
        imageLoopView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Keeps the outline background and page indicator in step with the carousel, passing
        // through the position and size it reports.
        imageLoopView.setStateListener(new ImageLoopShowView.StateListener() {
            @Override
            public void onNewImageShow(int position, int size, String url) {
                // An empty url leaves the previous outline image in place.
                if (!StringUtil.emptyOrNull(url) && outlineImage != null) {
                    HotelBrandImageUtils.loadImage(url, outlineImage);
                }
                if (pageIndicator != null) {
                    pageIndicator.setCurrentIndex(position, size);
                }
            }
        });
        imageContainer = itemView.findViewById(R.id.htl_content_image_container);
        outlineImage = (SimpleDraweeView) itemView.findViewById(R.id.htl_content_outline_bg);
        // Only the bottom corners are rounded, matching the carousel's rounded top corners.
        if (outlineImage != null && outlineImage.getHierarchy() != null) {
            RoundingParams params = RoundingParams.fromCornersRadii(
                    0f,
                    0f,
                    DeviceUtil.getPixelFromDip(12),
                    DeviceUtil.getPixelFromDip(12));
            outlineImage.getHierarchy().setRoundingParams(params);
            outlineImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        }
        topDecoration = itemView.findViewById(R.id.htl_content_top_decoration);
        if (topDecoration != null) {
            topDecoration.setBackground(HotelBrandImageUtils.createTopBackground());
        }
        bottomDecoration = itemView.findViewById(R.id.htl_content_bottom_decoration);
        if (bottomDecoration != null) {
            bottomDecoration.setBackground(HotelBrandImageUtils.createBottomBackground());
        }
        nameText = (TextView) itemView.findViewById(R.id.title);
        featureText = (TextView) itemView.findViewById(R.id.htl_content_feature);
        pageIndicator = (PageIndicateView) itemView.findViewById(R.id.htl_content_page_indicator);
        featureContainer = itemView.findViewById(R.id.htl_content_feature_container);
    }

    @Override
    public void bindData(HotelDetailWrapper wrapper) {
        // A null wrapper returns early, so the views keep whatever the previous bind put there.
        if (wrapper == null) {
            return;
        }
        bindImages(wrapper);
        bindHotelName(wrapper);
        bindFeature(wrapper);
        // Runs last and does not depend on the text binds.
        resizeFeatureContainer();
    }

    @Override
    public void setImageLoopState(boolean paused) {
        if (imageLoopView != null) {
            imageLoopView.setIsPause(paused);
        }
    }

    @Override
    public boolean isRecommendPage() {
        return false;
    }

    @Override
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    private void bindImages(HotelDetailWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        // Example: with seven images where the second has an empty largeUrl, images 1, 3, 4, 5 and
        // 6 are added, and the loop stops at the seventh because index has reached 5.
        List<String> urls = new ArrayList<>();
        List<HotelBasicImage> imageList = wrapper.getHotelOutlineImageList();
        if (imageList != null) {
            int index = 0;
            for (HotelBasicImage image : imageList) {
                if (image == null || StringUtil.emptyOrNull(image.largeUrl)) {
                    continue;
                }
                if (index == MAX_IMAGE_COUNT) {
                    break;
                }
                urls.add(image.largeUrl);
                index++;
            }
            // When imageList is null, start is not called and the container is not resized, so the
            // carousel keeps its earlier urls.
            imageLoopView.start(urls);
            // Makes the image container square. For example, an itemWidth of 300 px gives a 300 by
            // 300 container.
            if (imageContainer != null && imageContainer.getLayoutParams() instanceof ViewGroup.LayoutParams
                    && itemWidth > 0) {
                ViewGroup.LayoutParams layoutParams = imageContainer.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemWidth;
                imageContainer.setLayoutParams(layoutParams);
            }
        }
    }

    private void bindHotelName(HotelDetailWrapper wrapper) {
        if (nameText == null || wrapper == null) {
            return;
        }
        // Hidden first, so an empty name leaves the view hidden instead of showing the previous
        // hotel's name.
        HotelUtils.setViewVisiblity(nameText, false);
        String name = wrapper.getHotelName();
        if (StringUtil.emptyOrNull(name)) {
            return;
        }

        // Compares with the current plain text. An unchanged name skips re-spanning and
        // remeasuring, so an earlier fallback style stays in place.
        boolean needReset = !name.equals(nameText.getText()
                == null ? null : nameText.getText().toString());
        if (needReset) {
            applyName(name);
        }
        HotelUtils.setViewVisiblity(nameText, true);
    }

    private void applyName(String name) {
        if (nameText == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        builder.setSpan(titleSpan, 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        nameText.setText(builder);

        if (nameText.getContext() == null || itemView == null) {
            return;
        }
        // Measures at exactly 232 dp wide, independent of the current layout pass, so the line
        // count reflects that width even before the view is laid out.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                DeviceUtil.getPixelFromDip(MAX_NAME_WIDTH_DP),
                View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(HotelUtils.getAdaptScreenHeight(),
                View.MeasureSpec.EXACTLY);
        // A failed measure is swallowed, and the line-count check below still runs.
        try {
            nameText.measure(widthSpec, heightSpec);
        } catch (Exception ignored) {
        }
        // Fall back to the alternative text appearance when the name wraps
        if (nameText.getLineCount() > 1) {
            SpannableStringBuilder fallback = new SpannableStringBuilder(name);
            fallback.setSpan(fallbackSpan, 0, fallback.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            nameText.setText(fallback);
        }
    }

    /**
     * Does not null-check wrapper; bindData only calls this after its own check.
     */
    private void bindFeature(HotelDetailWrapper wrapper) {
        if (featureText == null) {
            return;
        }
        HotelUtils.setViewVisiblity(featureText, false);
        List<String> features = wrapper.getHotelFeatureList();
        if (features == null || features.isEmpty()) {
            return;
        }
        // Only the first feature is shown; any others are ignored.
        featureText.setText(features.get(0));
        HotelUtils.setViewVisiblity(featureText, true);
    }

    private void resizeFeatureContainer() {
        if (featureContainer == null || !(featureContainer.getLayoutParams() instanceof ViewGroup.LayoutParams)
                || itemWidth <= 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = featureContainer.getLayoutParams();
        // Only the width is changed; the height stays as set by the layout.
        layoutParams.width = itemWidth;
        featureContainer.setLayoutParams(layoutParams);
    }
}

/*
 * Shows up to five images from URLs in one row, each tile square and of equal width, with a fixed
 * gap between tiles. setDataList copies the URL and description lists and rebuilds the row.
 * onMeasure also rebuilds it whenever the measured width changes while the view is visible, since
 * the tile size comes from that width. Each rebuild moves the current items' holders into a pool
 * and removes all children, then builds a holder for each non-empty URL, starts loading the image
 * into it and adds its view. The fifth tile replaces its caption with a fixed two-line label, and
 * each method defers to an ASMUtils handler when one is returned.
 */
package ctrip.android.hotel.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.R;

import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.HotelCornerImageView;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 等宽图片容器（URL）
 *
 */
public class EqualWidthImageContainerView extends LinearLayout {
    /**
     * Caps how many tiles are shown; slot maxCount - 1 is the one that gets the fixed label.
     */
    private final int maxCount = 5;
    private final List<String> imageUrls;
    private final List<ImageHolder> holderPool;
    private final List<String> descriptions;
    private final int itemSpacing;
    private final DisplayImageOptions imageOptions;
    /**
     * Holds the last width seen in onMeasure; it stays zero until the first measure, which keeps
     * layoutImages from adding anything before then.
     */
    private int measuredWidth;

    public EqualWidthImageContainerView(Context context) {
        super(context);

        imageUrls = new ArrayList<>();
        descriptions = new ArrayList<>();
        holderPool = new ArrayList<>();
        itemSpacing = DeviceUtil.getPixelFromDip(4.0F);
        // Images are cached in memory and on disk, with placeholder and failure drawables set by
        // resource id; every constructor builds this same state.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(906101289)
                .showImageOnFail(906101288).build();
    }

    public EqualWidthImageContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        imageUrls = new ArrayList<>();
        descriptions = new ArrayList<>();
        holderPool = new ArrayList<>();
        itemSpacing = DeviceUtil.getPixelFromDip(4.0F);
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(906101289)
                .showImageOnFail(906101288).build();
    }

    public EqualWidthImageContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        imageUrls = new ArrayList<>();
        descriptions = new ArrayList<>();
        holderPool = new ArrayList<>();
        itemSpacing = DeviceUtil.getPixelFromDip(4.0F);
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(906101289)
                .showImageOnFail(906101288).build();
    }

    public EqualWidthImageContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        imageUrls = new ArrayList<>();
        descriptions = new ArrayList<>();
        holderPool = new ArrayList<>();
        itemSpacing = DeviceUtil.getPixelFromDip(4.0F);
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(906101289)
                .showImageOnFail(906101288).build();
    }

    private ImageHolder obtainHolder(int i) {
        if (ASMUtils.getInterface("15c94f4c08e52e4afd4cce9d517b2cc0", 1) != null) {
            return (ImageHolder) ASMUtils.getInterface("15c94f4c08e52e4afd4cce9d517b2cc0", 1).accessFunc(1, new Object[]{new Integer(
                    i)}, this);
        }

        ImageHolder holder;
        // The first pooled holder is taken, and it is kept only when its item view still has a
        // parent. Otherwise a new item is inflated and its holder is built for position i, which
        // sets its caption at that moment.
        if (!holderPool.isEmpty()) {
            holder = holderPool.remove(0);
        } else {
            holder = null;
        }
        if (holder == null || holder.itemView == null || holder.itemView.getParent() == null) {
            View view = View.inflate(getContext(), 1006829674, null);
            holder = new ImageHolder(view, i);
        }
        return holder;
    }

    public void setDataList(List<String> urls, List<String> description) {
        if (ASMUtils.getInterface("15c94f4c08e52e4afd4cce9d517b2cc0", 2) != null) {
            ASMUtils.getInterface("15c94f4c08e52e4afd4cce9d517b2cc0", 2).accessFunc(2, new Object[]{urls, description}, this);
            return;
        }

        // Both lists are replaced before layoutImages runs, because ImageHolder reads descriptions
        // while it is being constructed; a null argument just leaves the list empty.
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        descriptions.clear();
        if (description != null) {
            descriptions.addAll(description);
        }

        layoutImages();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ASMUtils.getInterface("15c94f4c08e52e4afd4cce9d517b2cc0", 3) != null) {
            ASMUtils.getInterface("15c94f4c08e52e4afd4cce9d517b2cc0", 3).accessFunc(3, new Object[]{new Integer(
                    widthMeasureSpec), new Integer(heightMeasureSpec)}, this);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // Comparing with the cached width means only a width change, seen while visible, triggers
        // a rebuild, so repeated measures at the same width leave the children alone.
        if (this.measuredWidth != measuredWidth && getVisibility() == VISIBLE) {
            this.measuredWidth = measuredWidth;
            layoutImages();
        }
    }

    private void layoutImages() {
        if (ASMUtils.getInterface("15c94f4c08e52e4afd4cce9d517b2cc0", 4) != null) {
            ASMUtils.getInterface("15c94f4c08e52e4afd4cce9d517b2cc0", 4).accessFunc(4, new Object[0], this);
            return;
        }

        recycleChildren();
        // Children are always removed first, so with no width yet the row stays empty until
        // onMeasure supplies one.
        if (measuredWidth <= 0) {
            return;
        }
        // Five tiles and four gaps share the inner width. With a 1080 px width, no padding and a
        // 12 px gap, this gives (1080 - 48) / 5 = 206 px, since integer division drops the
        // remainder.
        int imageWidth = (measuredWidth - getPaddingLeft() - getPaddingRight() - itemSpacing * 4) / maxCount;
        int i = 0;
        for (String imageUrl : imageUrls) {
            // i advances only for shown images, so the loop ends after the fifth non-empty URL.
            if (StringUtil.emptyOrNull(imageUrl)) {
                continue;
            }
            if (i < maxCount) {
                LayoutParams layoutParams = new LayoutParams(imageWidth, imageWidth);
                // Only tiles after the first get a left margin, giving exactly four gaps in a full
                // row.
                if (i != 0) {
                    layoutParams.leftMargin = itemSpacing;
                }
                ImageHolder holder = obtainHolder(i++);
                CtripImageLoader.getInstance().displayImage(imageUrl, holder.imageView, imageOptions);
                addView(holder.itemView, layoutParams);
            } else {
                break;
            }

        }

    }

    private void recycleChildren() {
        if (ASMUtils.getInterface("15c94f4c08e52e4afd4cce9d517b2cc0", 5) != null) {
            ASMUtils.getInterface("15c94f4c08e52e4afd4cce9d517b2cc0", 5).accessFunc(5, new Object[0], this);
            return;
        }

        // Holders are found through the view tag each item sets on itself, and all of them go back
        // to the pool before the children are detached.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() instanceof ImageHolder) {
                holderPool.add((ImageHolder) child.getTag());
            }
        }
        removeAllViews();
    }

    private class ImageHolder {
        public HotelCornerImageView imageView;
        public TextView titleView;
        public View itemView;
        View labelView;
        View subLabelView;

        /**
         * Descriptions are indexed by shown-image position; a shown image before the last slot
         * with no matching entry gets an empty title.
         */
        ImageHolder(View itemView, int i) {
            this.itemView = itemView;
            // The inflated item layout must contain these ids, and all four image corners are
            // rounded by 2 dp.
            imageView = (HotelCornerImageView) itemView.findViewById(R.id.img_image);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            labelView = itemView.findViewById(R.id.vw_label);
            subLabelView = itemView.findViewById(R.id.vw_sub_label);
            imageView.setCorners(DeviceUtil.getPixelFromDip(2.0F), DeviceUtil.getPixelFromDip(2.0F), DeviceUtil.getPixelFromDip(2.0F), DeviceUtil.getPixelFromDip(2.0F));
            // Slot 4 keeps its image but shows a fixed two-line caption stretched to full height,
            // and it hides both label views.
            if (maxCount - 1 == i) {
                titleView.setText("设施\n详情");
                titleView.setMaxLines(2);
                titleView.setTextSize(12.0F);
                titleView.setBackgroundResource(1006764067);

                ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                titleView.setLayoutParams(layoutParams);
                HotelUtils.setViewVisiblity(labelView, false);
                HotelUtils.setViewVisiblity(subLabelView, false);
            } else {
                titleView.setText(i < descriptions.size() ? descriptions.get(i) : "");
            }
            // The tag lets recycleChildren find this holder from the child view.
            itemView.setTag(this);
        }
    }
}

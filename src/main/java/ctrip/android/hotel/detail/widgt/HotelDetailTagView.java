/*
 * Builds a small horizontal tag from an optional icon loaded from a URL and an optional text title
 * styled by a style model. The tag gets a rounded, bordered background and padding that depend on
 * which of the two parts are present. Callers construct the view and then call bindData with the
 * tag content and its style. The icon arrives later through the image-load listener, which writes
 * the bitmap into the ImageView that bindData created.
 */
package ctrip.android.hotel.detail.widgt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.hotel.model.model.DetailTagStyleModel;
import ctrip.android.hotel.model.model.HotelDetailTagModel;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.foundation.util.DeviceUtil;

public class HotelDetailTagView extends LinearLayout {

    /**
     * Kept so bindData can create child views after construction.
     */
    private Context context;

    /**
     * Created by bindData when an icon URL is given; the load listener sets its bitmap once
     * loading finishes.
     */
    private ImageView tagImageView;

    public HotelDetailTagView(Context context) {
        this(context, null);
    }

    public HotelDetailTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelDetailTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Adds the icon first and the title second, so the child count tells whether an icon comes
     * before the title. sm is only read when the title is non-empty and must be non-null then; a
     * colour string that Color.parseColor cannot read throws.
     */
    public void bindData(HotelDetailTagModel dm, DetailTagStyleModel sm) {
        if (dm == null) return;
        if (!TextUtils.isEmpty(dm.tagDrawble)) {
            tagImageView = new ImageView(context);
            // Loading is asynchronous, so the view is added empty and filled in later by the
            // listener.
            CtripImageLoader.getInstance().loadBitmap(dm.tagDrawble, imageLoadListener);
            addView(tagImageView);
        }
        if (!TextUtils.isEmpty(dm.tagTitle)) {
            TextView title = new TextView(context);
            title.setText(dm.tagTitle);
            title.setIncludeFontPadding(false);
            // fntSize is taken as dip rather than sp, so the text size does not follow the system
            // font scale.
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Double.valueOf(sm.fntSize).floatValue());
            if (!TextUtils.isEmpty(sm.fntColor)) {
                title.setTextColor(Color.parseColor(sm.fntColor));
            }
            addView(title);
            // More than one child here means the icon was added first, so the title gets a 2dp gap
            // from it.
            if (getChildCount() > 1) {
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.setMargins(DeviceUtil.getPixelFromDip(2), 0, 0, 0);
                title.setLayoutParams(params);
            }

            // The background is set only when there is a title, so an icon-only tag has none.
            setBackground(createBackground(sm));
        }

        // Example: a title alone gets 4dp left and right; an icon plus a title gets 2dp left and
        // 4dp right; with no title, left and right are 0. Top and bottom are 2dp in every case.
        int tb = DeviceUtil.getPixelFromDip(2);
        int left = 0;
        int right = 0;
        if (!TextUtils.isEmpty(dm.tagTitle)) {
            right = DeviceUtil.getPixelFromDip(4);
            left = getChildCount() > 1 ? tb : right;
        }
        setPadding(left, tb, right, tb);
    }

    private GradientDrawable createBackground(DetailTagStyleModel styleModel) {
        GradientDrawable background = new GradientDrawable();
        // An empty colour becomes 0, which is fully transparent, for both fill and border. The
        // border width is used as raw pixels, truncated toward zero, while the corner radius is
        // converted from dip.
        background.setColor(TextUtils.isEmpty(styleModel.bkgColor) ? 0 : Color.parseColor(styleModel.bkgColor));
        background.setStroke(Double.valueOf(styleModel.frmWidth).intValue(), TextUtils.isEmpty(styleModel.frmColor) ? 0 : Color.parseColor(styleModel.frmColor));
        background.setCornerRadius(DeviceUtil.getPixelFromDip(Double.valueOf(styleModel.cornerRadius).floatValue()));
        background.setShape(GradientDrawable.RECTANGLE);
        return background;
    }

    /**
     * Only completion is handled; the start and failure callbacks do nothing, so a failed load
     * leaves the icon blank.
     */
    private final ImageLoadListener imageLoadListener = new ImageLoadListener() {
        @Override
        public void onLoadingStarted(String s, ImageView imageView) {

        }

        @Override
        public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {

        }

        @Override
        public void onLoadingComplete(String s, ImageView imageView, Bitmap bitmap) {
            tagImageView.setImageBitmap(bitmap);
        }
    };
}

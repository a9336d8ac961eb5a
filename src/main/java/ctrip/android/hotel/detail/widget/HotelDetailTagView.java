/*
 * Builds a one-row tag from a tag model and a style model: an optional leading icon, optional
 * text, and an optional rounded background, with padding chosen from which of these ended up
 * present. The style flags and the bitmap cache are plain fields read by bindData, so they must be
 * set before it runs. The icon comes from the bitmap cache when one is set, or from a local
 * drawable for a few fixed titles. Otherwise it is loaded asynchronously, and the shared listener
 * fills the current tagImageView later. bindData appends children to whatever the layout already
 * holds.
 */
package ctrip.android.hotel.detail.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.R;

import ctrip.android.hotel.contract.model.DetailTagStyleModel;
import ctrip.android.hotel.contract.model.HotelDetailTagModel;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.Map;

public class HotelDetailTagView extends LinearLayout {
    /**
     * Most recent icon child; the load listener writes into whichever view this holds when loading
     * completes.
     */
    private ImageView tagImageView;
    private Context context;
    private boolean isListMapStyle;
    private boolean isVersionBStyle;
    /**
     * Off by default, so the diamond-icon branch only runs after setIsHitLbgfg(true).
     */
    private boolean hitStyle = false;
    /**
     * Bitmaps keyed by tagDrawble; when non-null, icons come only from here and nothing is loaded.
     */
    private Map<String,Bitmap> bitmapCache;

    public HotelDetailTagView(Context context) {
        this(context, null);
    }

    public HotelDetailTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelDetailTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setIsListMapStyle(boolean isListMapStyle) {
        if (ASMUtils.getInterface("f9d5150a500813c80b4e736abbcebf8a", 1) != null) {
            // The boolean is passed to the dispatch handler as byte 1 or 0.
            ASMUtils.getInterface("f9d5150a500813c80b4e736abbcebf8a", 1).accessFunc(1, new Object[]{Byte.valueOf(isListMapStyle ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.isListMapStyle = isListMapStyle;
    }


    public void setIsVersionBStyle(boolean isVersionBStyle) {
        if (ASMUtils.getInterface("f9d5150a500813c80b4e736abbcebf8a", 2) != null) {
            ASMUtils.getInterface("f9d5150a500813c80b4e736abbcebf8a", 2).accessFunc(2, new Object[]{Byte.valueOf(isVersionBStyle ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.isVersionBStyle = isVersionBStyle;
    }

    public void setIsHitLbgfg(boolean hitStyle){
        if (ASMUtils.getInterface("f9d5150a500813c80b4e736abbcebf8a", 3) != null) {
            ASMUtils.getInterface("f9d5150a500813c80b4e736abbcebf8a", 3).accessFunc(3, new Object[]{Byte.valueOf(hitStyle ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        this.hitStyle = hitStyle;
    }

    public void setBitmapCache(Map<String,Bitmap> bitmapCache){
        if (ASMUtils.getInterface("f9d5150a500813c80b4e736abbcebf8a", 4) != null) {
            ASMUtils.getInterface("f9d5150a500813c80b4e736abbcebf8a", 4).accessFunc(4, new Object[]{bitmapCache}, this);
            return;
        }
        this.bitmapCache = bitmapCache;
    }

    private void init(Context context) {
        if (ASMUtils.getInterface("f9d5150a500813c80b4e736abbcebf8a", 5) != null) {
            ASMUtils.getInterface("f9d5150a500813c80b4e736abbcebf8a", 5).accessFunc(5, new Object[]{context}, this);
            return;
        }
        // Kept for creating child views in bindData; children are centered vertically.
        this.context = context;
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * One listener instance serves every load this view starts.
     */
    private final ImageLoadListener imageLoadListener = new ImageLoadListener() {

        @Override
        public void onLoadingStarted(String arg0, ImageView arg1) {
            if (ASMUtils.getInterface("1e8cf7dcf10b841b9cd9a271273b448c", 1) != null) {
                ASMUtils.getInterface("1e8cf7dcf10b841b9cd9a271273b448c", 1).accessFunc(1, new Object[]{arg0, arg1}, this);
            }
        }

        @Override
        public void onLoadingFailed(String arg0, ImageView arg1, Throwable arg2) {
            if (ASMUtils.getInterface("1e8cf7dcf10b841b9cd9a271273b448c", 2) != null) {
                ASMUtils.getInterface("1e8cf7dcf10b841b9cd9a271273b448c", 2).accessFunc(2, new Object[]{arg0, arg1, arg2}, this);
            }
        }

        @Override
        public void onLoadingComplete(String arg0, ImageView arg1, Bitmap arg2) {
            if (ASMUtils.getInterface("1e8cf7dcf10b841b9cd9a271273b448c", 3) != null) {
                ASMUtils.getInterface("1e8cf7dcf10b841b9cd9a271273b448c", 3).accessFunc(3, new Object[]{arg0, arg1, arg2}, this);
                return;
            }
            tagImageView.setImageBitmap(arg2);
        }
    };

    /**
     * detailTagStyleModel is read on every path past the null check below, so it must be non-null;
     * a null tagModel leaves the view untouched.
     */
    public void bindData(HotelDetailTagModel tagModel, DetailTagStyleModel detailTagStyleModel) {
        if (ASMUtils.getInterface("f9d5150a500813c80b4e736abbcebf8a", 6) != null) {
            ASMUtils.getInterface("f9d5150a500813c80b4e736abbcebf8a", 6).accessFunc(6, new Object[]{tagModel, detailTagStyleModel}, this);
            return;
        }
        if (tagModel == null) {
            return;
        }

        //左边标签
        if (!TextUtils.isEmpty(tagModel.tagDrawble)) {
            // With a cache, a missing or zero-sized bitmap adds no icon at all.
            if (bitmapCache != null){
                Bitmap bitmap = bitmapCache.get(tagModel.tagDrawble);
                if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0){
                    int height = DeviceUtil.getPixelFromDip(12);
                    // With hitStyle on and one of the two listed titles, a local 22x12dp drawable
                    // replaces the cached bitmap; the first title maps to gold_diamond, the other
                    // to silver_diamond.
                    if (hitStyle && !StringUtil.emptyOrNull(tagModel.tagTitle) && (tagModel.tagTitle.equals("金钻") || tagModel.tagTitle.equals("铂钻"))){
                        tagImageView = new ImageView(context);
                        if (tagModel.tagTitle.equals("金钻")){
                            tagImageView.setImageResource(R.drawable.gold_diamond);
                        }else {
                            tagImageView.setImageResource(R.drawable.silver_diamond);
                        }
                        int width = DeviceUtil.getPixelFromDip(22);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
                        addView(tagImageView, layoutParams);
                        //命中钻石图标时组件无法替换文本，故展示图片的同时不展示文本和背景
                        tagModel.tagTitle = "";
                        detailTagStyleModel.bkgColor = "";
                    }else{
                        tagImageView = new ImageView(context);
                        tagImageView.setImageBitmap(bitmap);
                        // Width keeps the bitmap's aspect ratio at 12dp height: a 60x20 bitmap at
                        // 36px height gives 108px.
                        int width = (int) (((float) bitmap.getWidth() / bitmap.getHeight()) * height);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
                        addView(tagImageView, layoutParams);
                    }

                }
            }else {
                tagImageView = new ImageView(context);
                // No cache: an empty wrap-content ImageView is added now and filled by
                // imageLoadListener once the bitmap arrives.
                CtripImageLoader.getInstance().loadBitmap(tagModel.tagDrawble, imageLoadListener);
                addView(tagImageView);
            }
        } else {
            // Without an icon URL, only the listed title gets a local 12x12dp icon; that title is
            // still added as text afterwards.
            if (!StringUtil.emptyOrNull(tagModel.tagTitle) && tagModel.tagTitle.equals("优享会")){
                tagImageView = new ImageView(context);
                tagImageView.setImageResource(R.drawable.icon_shop_vip);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(12));
                addView(tagImageView, layoutParams);
            }

        }

        //标签文字
        if (!TextUtils.isEmpty(tagModel.tagTitle)) {
            TextView tagTextView = new TextView(context);
            tagTextView.setText(tagModel.tagTitle);
            tagTextView.setIncludeFontPadding(false);
            // Text size is taken in dp from fntSize.
            tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Double.valueOf(detailTagStyleModel.fntSize).floatValue());

            // Either style forces #333333 and ignores fntColor; otherwise an empty fntColor keeps
            // the TextView default.
            if (isVersionBStyle || isListMapStyle) {
                tagTextView.setTextColor(HotelColorCompat.INSTANCE.parseColor("#333333"));
            } else {
                if (!TextUtils.isEmpty(detailTagStyleModel.fntColor)) {
                    tagTextView.setTextColor(HotelColorCompat.INSTANCE.parseColor(detailTagStyleModel.fntColor));
                }
            }
            addView(tagTextView);

            LayoutParams layoutParams;
            // More than one child means another child, such as the icon, precedes the text, which
            // then gets a 2dp left gap; a lone text keeps the params addView gave it.
            if (getChildCount() > 1) {
                layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DeviceUtil.getPixelFromDip(2), 0, 0, 0);
                tagTextView.setLayoutParams(layoutParams);
            }
        }

        //外边框样式背景
        if (isVersionBStyle) {
            // In version B the background needs a remaining title, so an icon-only tag stays
            // unframed.
            if (!StringUtil.emptyOrNull(detailTagStyleModel.bkgColor) && !TextUtils.isEmpty(tagModel.tagTitle)) {
                setBackground(createBackground(detailTagStyleModel));
            }
        } else {
            if (!StringUtil.emptyOrNull(detailTagStyleModel.bkgColor)) {
                setBackground(createBackground(detailTagStyleModel));
            }
        }

        int paddingVertical = DeviceUtil.getPixelFromDip(2);
        int paddingLeft;
        int paddingRight;
        // An icon alone with no background gets no horizontal padding. Otherwise it is 4dp on each
        // side, with the left cut to 2dp when an icon leads; at 3x density that is 6px left, 12px
        // right, and 6px top and bottom.
        if (TextUtils.isEmpty(tagModel.tagTitle) && StringUtil.emptyOrNull(detailTagStyleModel.bkgColor)) {
            paddingLeft = paddingRight = 0;
        } else {
            paddingLeft = paddingRight = DeviceUtil.getPixelFromDip(4);
            if (getChildCount() > 1) {
                paddingLeft = paddingVertical;
            }
        }
        setPadding(paddingLeft, paddingVertical, paddingRight, paddingVertical);
    }

    private GradientDrawable createBackground(DetailTagStyleModel styleModel) {
        if (ASMUtils.getInterface("f9d5150a500813c80b4e736abbcebf8a", 7) != null) {
            return (GradientDrawable) ASMUtils.getInterface("f9d5150a500813c80b4e736abbcebf8a", 7).accessFunc(7, new Object[]{styleModel}, this);
        }
        GradientDrawable GradientDrawable = new GradientDrawable();
        // Empty colors become 0, fully transparent. frmWidth is truncated to whole pixels without
        // dp conversion (1.5 gives 1px), while cornerRadius is converted from dp.
        GradientDrawable.setColor(TextUtils.isEmpty(styleModel.bkgColor) ? 0 : HotelColorCompat.INSTANCE.parseColor(styleModel.bkgColor));
        GradientDrawable.setStroke(Double.valueOf(styleModel.frmWidth).intValue(), TextUtils.isEmpty(styleModel.frmColor) ? 0 : HotelColorCompat.INSTANCE.parseColor(styleModel.frmColor));
        GradientDrawable.setCornerRadius(DeviceUtil.getPixelFromDip(Double.valueOf(styleModel.cornerRadius).floatValue()));
        GradientDrawable.setShape(GradientDrawable.RECTANGLE);
        return GradientDrawable;
    }


}

package ctrip.android.hotel.view.common.widget.label;

import static ctrip.android.hotel.framework.extension.color.HotelColorCompat.parseColor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import ctrip.android.hotel.framework.model.HotelTagBasicViewModel;
import ctrip.android.hotel.framework.model.HotelTagStyleViewModel;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.view.common.widget.HotelTagsView;
import java.util.ArrayList;
import java.util.List;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import ctrip.foundation.util.DeviceUtil;

/**
 * Sale (market) tags of the detail page: as label drawables, as text views styled from the tag
 * (title, font colour and size, background, frame and corners), as a row of tag views, and as one
 * drawable for a list of tags.
 */
public class HotelSaleTagHolder {
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    /** Label drawables of the row bound last; callers clear it and fill it again. */
    public static final List<HotelLabelBaseDrawable> LABEL_DRAWABLE_LIST = new ArrayList<>();

    /** Width and height of a drawable made from a list of tags. */
    public static class TagListDrawableResult {
        public Drawable drawable;
        public int width;
        public int height;
    }

    public static void clearLabelDrawable() {
        LABEL_DRAWABLE_LIST.clear();
    }

    /** Drops what the holder keeps between pages: the label drawables. */
    public static void clearCache() {
        clearLabelDrawable();
    }

    public static HotelLabelBaseDrawable createLabelDrawable(View container, HotelTagViewModel tag) {
        HotelLabelDrawable drawable = new HotelLabelDrawable();
        drawable.setLabelModel(tag);
        return drawable;
    }

    /** Background of a tag: the given colour, the style's corner radius and frame (sizes in dp). */
    public static GradientDrawable generateDrawable(HotelTagStyleViewModel style, String backgroundColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(parseColor(backgroundColor, Color.TRANSPARENT));
        if (style != null) {
            drawable.setCornerRadius(style.tagCornerRadius * DENSITY);
            if (!TextUtils.isEmpty(style.tagFrameColor)) {
                drawable.setStroke(Math.max(1, Math.round(style.tagFrameWidth * DENSITY)),
                        parseColor(style.tagFrameColor, Color.TRANSPARENT));
            }
        }
        return drawable;
    }

    /** A tag titled tagName in style tagStyleId; null without a title. */
    public static HotelTagViewModel createHotelTagViewModel(String tagName, String tagStyleId) {
        if (TextUtils.isEmpty(tagName)) {
            return null;
        }
        HotelTagViewModel tag = new HotelTagViewModel();
        tag.styleViewModel.mainTagViewModel.tagTitle = tagName;
        try {
            tag.itemStyleID = Integer.parseInt(tagStyleId);
        } catch (NumberFormatException e) {
            tag.itemStyleID = 0;
        }
        return tag;
    }

    /** Adds one styled text view per tag to the row, as many as the row takes. */
    public static void createTagViews(HotelTagsView tagsView, List<HotelTagViewModel> tags) {
        if (tagsView == null || tags == null) {
            return;
        }
        for (HotelTagViewModel tag : tags) {
            if (tag == null) {
                continue;
            }
            if (!tagsView.canAddTag()) {
                break;
            }
            TextView view = new TextView(tagsView.getContext());
            applyTagStyle(view, tag);
            tagsView.addView(view);
        }
    }

    public static void setBookingSignleTagViewStyle(TextView view, HotelTagViewModel tag, boolean styled, int extra, boolean flag) {
        applyTagStyle(view, tag);
    }

    public static void setSignleTagViewStyle(TextView view, HotelTagViewModel tag, boolean styled, int extra, boolean flag,
                                             boolean hidden, boolean first, boolean second) {
        applyTagStyle(view, tag);
    }

    public static void setUponImageTagStyle(TextView view, HotelTagViewModel tag, boolean styled) {
        applyTagStyle(view, tag);
    }

    public static void setUnderImageTagStyle(TextView view, HotelTagViewModel tag, boolean styled, boolean first, boolean second) {
        applyTagStyle(view, tag);
    }

    /** The tags' label drawables side by side in one drawable; null when none has a size. */
    public static TagListDrawableResult createTagListDrawable(Context context, List<HotelTagViewModel> tags) {
        if (tags == null) {
            return null;
        }
        List<Drawable> labels = new ArrayList<>();
        int width = 0;
        int height = 0;
        for (HotelTagViewModel tag : tags) {
            Drawable label = createLabelDrawable(null, tag);
            if (tag == null || label.getIntrinsicWidth() <= 0) {
                continue;
            }
            labels.add(label);
            width += label.getIntrinsicWidth();
            height = Math.max(height, label.getIntrinsicHeight());
        }
        if (labels.isEmpty()) {
            return null;
        }
        LayerDrawable row = new LayerDrawable(labels.toArray(new Drawable[0]));
        int left = 0;
        for (int i = 0; i < labels.size(); i++) {
            int w = labels.get(i).getIntrinsicWidth();
            row.setLayerInset(i, left, 0, width - left - w, height - labels.get(i).getIntrinsicHeight());
            left += w;
        }
        row.setBounds(0, 0, width, height);
        TagListDrawableResult result = new TagListDrawableResult();
        result.drawable = row;
        result.width = width;
        result.height = height;
        return result;
    }

    private static void applyTagStyle(TextView view, HotelTagViewModel tag) {
        if (view == null || tag == null || tag.styleViewModel == null) {
            return;
        }
        HotelTagBasicViewModel main = tag.styleViewModel.mainTagViewModel;
        if (main == null) {
            return;
        }
        view.setText(main.tagTitle);
        view.setTextColor(parseColor(main.tagFontColor, Color.parseColor("#666666")));
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, main.tagFontSize > 0 ? main.tagFontSize : 10f);
        view.setBackground(generateDrawable(tag.styleViewModel, main.tagBackgroundColor));
        int h = Math.round(4 * DENSITY);
        int v = Math.round(DENSITY);
        view.setPadding(h, v, h, v);
    }

    /** Shows the tag's title on the text view in the tag's colours and size. */
    private static void applyStyle(TextView view, HotelTagViewModel tag, boolean withBackground) {
        if (view == null) {
            return;
        }
        if (tag == null || tag.styleViewModel == null) {
            view.setText("");
            return;
        }
        HotelTagBasicViewModel main = tag.styleViewModel.mainTagViewModel;
        view.setText(main.tagTitle);
        view.setTextColor(parseColor(main.tagFontColor, view.getCurrentTextColor()));
        if (main.tagFontSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, main.tagFontSize);
        }
        if (withBackground) {
            view.setBackground(generateDrawable(tag.styleViewModel, main.tagBackgroundColor));
        }
        view.setGravity(Gravity.CENTER);
    }

    public static void setBookingSingleTagViewStyle(TextView view, HotelTagViewModel tag, boolean withBackground) {
        applyStyle(view, tag, withBackground);
    }
}

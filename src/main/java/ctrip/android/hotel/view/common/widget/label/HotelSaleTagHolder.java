package ctrip.android.hotel.view.common.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.framework.model.HotelTagBasicViewModel;
import ctrip.android.hotel.framework.model.HotelTagStyleViewModel;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.view.common.widget.HotelTagsView;
import ctrip.foundation.util.DeviceUtil;

/**
 * Draws sale tags: as label drawables (in text), as tag views in a tag row, or as the style of one
 * text view (above or below a room image, on the booking button). A tag's look comes from its style
 * model: title, font colour and size, background and frame colour, frame width, corner radius.
 */
public class HotelSaleTagHolder {

    /** The label drawables that the pages keep while they show them; cleared with clearLabelDrawable. */
    public static final List<HotelLabelBaseDrawable> LABEL_DRAWABLE_LIST = new ArrayList<>();

    /** A row of tags drawn into one picture, with its size in pixels. */
    public static class TagListDrawableResult {
        public Drawable drawable;
        public int width;
        public int height;
    }

    public static HotelLabelBaseDrawable createLabelDrawable(View container, HotelTagViewModel model) {
        HotelLabelDrawable drawable = new HotelLabelDrawable();
        drawable.setLabelModel(model);
        return drawable;
    }

    public static void clearLabelDrawable() {
        LABEL_DRAWABLE_LIST.clear();
    }

    public static void clearCache() {
        clearLabelDrawable();
    }

    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** The tag's background: the colour given, the style's frame and corner radius. */
    public static GradientDrawable generateDrawable(HotelTagStyleViewModel style, String backgroundColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(parseColor(backgroundColor, Color.TRANSPARENT));
        if (style != null) {
            if (style.tagFrameWidth > 0) {
                drawable.setStroke(Math.max(1, DeviceUtil.getPixelFromDip(style.tagFrameWidth)), parseColor(style.tagFrameColor, Color.TRANSPARENT));
            }
            drawable.setCornerRadius(DeviceUtil.getPixelFromDip(style.tagCornerRadius));
        }
        return drawable;
    }

    /** A tag of the given title (null when there is no title); the style id is kept as its description. */
    public static HotelTagViewModel createHotelTagViewModel(String title, String styleId) {
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        HotelTagViewModel model = new HotelTagViewModel();
        model.styleViewModel.mainTagViewModel.tagTitle = title;
        model.styleViewModel.tagDescription = styleId == null ? "" : styleId;
        return model;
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

    public static void setUponImageTagStyle(TextView view, HotelTagViewModel tag, boolean withBackground) {
        applyStyle(view, tag, withBackground);
    }

    public static void setUnderImageTagStyle(TextView view, HotelTagViewModel tag, boolean withBackground, boolean withFrame, boolean singleLine) {
        applyStyle(view, tag, withBackground);
        if (view != null) {
            view.setSingleLine(singleLine);
        }
    }

    public static void setBookingSingleTagViewStyle(TextView view, HotelTagViewModel tag, boolean withBackground) {
        applyStyle(view, tag, withBackground);
    }

    /** The booking-button tag; maxWidth (px, 0: none) and ellipsis end. */
    public static void setBookingSignleTagViewStyle(TextView view, HotelTagViewModel tag, boolean withBackground, int maxWidth, boolean ellipsize) {
        applyStyle(view, tag, withBackground);
        if (view != null) {
            if (maxWidth > 0) {
                view.setMaxWidth(maxWidth);
            }
            if (ellipsize) {
                view.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    /** One tag on a text view; a hidden tag is gone; singleLine keeps it on one line. */
    public static void setSignleTagViewStyle(TextView view, HotelTagViewModel tag, boolean withBackground, int maxWidth,
                                             boolean ellipsize, boolean hidden, boolean singleLine, boolean center) {
        setBookingSignleTagViewStyle(view, tag, withBackground, maxWidth, ellipsize);
        if (view != null) {
            view.setVisibility(hidden ? View.GONE : View.VISIBLE);
            view.setSingleLine(singleLine);
            view.setGravity(center ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    /** Puts one text view per tag into the row (as many as the row takes). */
    public static void createTagViews(HotelTagsView tagsView, List tags) {
        if (tagsView == null || tags == null) {
            return;
        }
        int gap = DeviceUtil.getPixelFromDip(4f);
        for (Object o : tags) {
            if (!(o instanceof HotelTagViewModel) || !tagsView.canAddTag()) {
                continue;
            }
            TextView view = new TextView(tagsView.getContext());
            view.setPadding(gap, 0, gap, 0);
            applyStyle(view, (HotelTagViewModel) o, true);
            HotelTagsView.LayoutParams params = new HotelTagsView.LayoutParams(HotelTagsView.LayoutParams.WRAP_CONTENT, HotelTagsView.LayoutParams.WRAP_CONTENT);
            params.rightMargin = gap;
            tagsView.addView(view, params);
        }
    }

    /** The tags' labels side by side in one picture; null when there is nothing to draw. */
    public static TagListDrawableResult createTagListDrawable(Context context, List tags) {
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        List<HotelLabelBaseDrawable> labels = new ArrayList<>();
        int gap = DeviceUtil.getPixelFromDip(4f);
        int width = 0;
        int height = 0;
        for (Object o : tags) {
            if (o instanceof HotelTagViewModel) {
                HotelLabelBaseDrawable label = createLabelDrawable(null, (HotelTagViewModel) o);
                labels.add(label);
                width += Math.max(0, label.getIntrinsicWidth()) + gap;
                height = Math.max(height, label.getIntrinsicHeight());
            }
        }
        if (labels.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int left = 0;
        for (HotelLabelBaseDrawable label : labels) {
            int w = Math.max(0, label.getIntrinsicWidth());
            label.setBounds(left, 0, left + w, label.getIntrinsicHeight());
            label.draw(canvas);
            left += w + gap;
        }
        TagListDrawableResult result = new TagListDrawableResult();
        result.drawable = new BitmapDrawable(context == null ? null : context.getResources(), bitmap);
        result.width = width;
        result.height = height;
        return result;
    }
}

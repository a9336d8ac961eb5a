package ctrip.android.hotel.detail.view.room2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.common.drawable.DrawableFactory;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.HotelVerticalImageSpan;
import ctrip.android.hotel.view.common.view.viewholder.TextViewRecycler;
import ctrip.android.hotel.view.common.widget.text.SolidUnderLineTextView;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for room-list adapters: it holds the room list and shared helpers for row text, tag
 * styling, badge drawables and the extra-price column layout. The static fields are shared by
 * every instance of every subclass.
 */
public abstract class BaseRoomAdapter extends BaseAdapter {
    public static boolean forceShowDiscount = false;
    public boolean isDiscountShown;
    public HotelDetailWrapper detailWrapper;
    public static boolean isCartFeatureEnabled = false;
    public boolean clickableFlag;
    public static int displayMode;
    public TextViewRecycler textRecycler;
    final TextAppearanceSpan baseSpan =
            new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906691015);
    protected List<HotelRoomInfoWrapper> roomInfoList = new ArrayList<>();
    public static int roomCounter = 0;
    public boolean hasPendingSelection = false;
    private int nightsFilter = 0;
    public static int defaultDayCount = 1;
    public static String emptyText = "";
    public boolean useExtraRoomInfo = false;

    public interface ITagClickListener {
        void onTagViewClick(View view, HotelRoomInfoWrapper roomInfo, String url);

        void onTagClick(HotelRoomInfoWrapper roomInfo, String url);
    }

    public interface RoomSelectListener {
        void onRoomSelected(HotelRoomInfoWrapper room);

        void onRoomStateChanged(HotelRoomInfoWrapper room, boolean selected);
    }

    public static boolean hasExtraRoomInfo(HotelRoomInfoWrapper roomInfo, boolean useExtraRoomInfo) {
        // When a handler is registered under this key and index, it handles the call and the body
        // below does not run. The boolean argument is passed as a Byte of 1 or 0.
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 135) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 135)
                    .accessFunc(135, new Object[]{roomInfo, new Byte(useExtraRoomInfo ? (byte) 1 : (byte) 0)}, null);
        }
        // Requires both a non-null room and the useExtraRoomInfo switch; the wrapper's extra info
        // alone is not enough.
        return roomInfo != null && useExtraRoomInfo && roomInfo.getExtraRoomInfoWrapper() != null;
    }

    private final class RoomClickListener implements View.OnClickListener {
        private HotelRoomInfoWrapper roomInfo;

        public RoomClickListener(HotelRoomInfoWrapper roomInfo) {
            this.roomInfo = roomInfo;
        }

        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("4ad6eafd71ea1f0cba63611201a7d0d5", 1) != null) {
                ASMUtils.getInterface("4ad6eafd71ea1f0cba63611201a7d0d5", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }
            // Nothing is forwarded unless the room, the view and the shared listener are all
            // present.
            if (roomInfo == null || v == null || defaultClickListener == null) {
                return;
            }

            // This overwrites any earlier tag on the clicked view with this room before the click
            // is forwarded.
            v.setTag(roomInfo);
            defaultClickListener.onClick(v);
        }
    }

    protected TextView createTextView(CharSequence charSequence, Context context) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 127) != null) {
            return (TextView) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 127)
                    .accessFunc(127, new Object[]{charSequence, context}, this);
        }
        // Null or empty text, or a null context, yields null. addChildView ignores null, so empty
        // text adds no view.
        if (charSequence == null || charSequence.length() <= 0 || context == null) {
            return null;
        }
        // A recycled view may still carry the background, typeface and padding from its earlier
        // use, so these are reset before reuse.
        TextView tv = obtainTextView(context);
        if (tv != null) {
            tv.setBackgroundDrawable(null);
            tv.setTypeface(null, Typeface.NORMAL);
            tv.setPadding(0, 0, 0, 0);
        }

        // A new TextView is built only when there is no recycler or it hands back none.
        if (tv == null) {
            tv = new TextView(context);
        }
        tv.setText(charSequence);
        return tv;
    }

    protected void addChildView(ViewGroup parent, View child) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 128) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 128).accessFunc(128, new Object[]{parent, child}, this);
            return;
        }
        if (parent != null && child != null) {
            ViewParent pa = child.getParent();
            // A child that already has a parent is skipped rather than moved. Adding it would
            // throw, because Android allows a view only one parent.
            if (pa == null) {
                parent.addView(child);
            }
        }
    }

    protected void addStyledText(ViewGroup parent, boolean hasUnderLine, int underLineColor, SpannableStringBuilder ssb) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 129) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 129).accessFunc(129, new Object[]{parent, new Byte(hasUnderLine ? (byte) 1 : (byte) 0), underLineColor, ssb}, this);
            return;
        }
        // The underline branch adds a view even for empty text. The plain branch adds nothing for
        // empty text, because createTextView returns null.
        if (hasUnderLine) {
            SolidUnderLineTextView tv = createUnderLineTextView(parent.getContext());
            tv.setUnderLineColor(underLineColor);
            tv.setText(ssb);
            addChildView(parent, tv);
        } else {
            TextView tv = createTextView(ssb, parent.getContext());
            addChildView(parent, tv);

        }
    }

    /**
     * Returns null when no recycler is set, so callers must handle a null view.
     */
    private TextView obtainTextView(Context context) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 130) != null) {
            return (TextView) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 130)
                    .accessFunc(130, new Object[]{context}, this);
        }
        if (textRecycler == null) {
            return null;
        }
        return textRecycler.getTextView(context);
    }

    protected void recycleTextViews(ViewGroup parent) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 131) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 131).accessFunc(131, new Object[]{parent}, this);
            return;
        }
        // Without a recycler, the child views are left in place and nothing is reclaimed.
        if (textRecycler == null) {
            return;
        }

        textRecycler.recycleViewGroupChildTextView(parent);
    }

    protected void appendIconText(SpannableStringBuilder ssb, Drawable icon, String str) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 132) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 132).accessFunc(132, new Object[]{ssb, icon, str}, this);
            return;
        }
        // The width is scaled so the icon keeps its aspect ratio at a height of 15dp. For example,
        // a 30x20 intrinsic icon gives a scale of 1.5, so the width is 1.5 times the pixels of
        // 15dp. The bounds are shifted 4px down. icon and str must be non-null.
        float scale = (float) icon.getIntrinsicWidth() / (float) icon.getIntrinsicHeight();
        icon.setBounds(0, 4, (int) (scale * DeviceInfoUtil.getPixelFromDip(15)),
                4 + DeviceInfoUtil.getPixelFromDip(15));
        ssb.append(" " + str);
        HotelVerticalImageSpan span = new HotelVerticalImageSpan(icon);
        // The span covers only the last str.length() characters, so the leading space added above
        // stays outside it.
        ssb.setSpan(span, ssb.length() - str.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void applyTagStyle(View tag) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 133) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 133).accessFunc(133, new Object[]{tag}, this);
            return;
        }
        // Only visible TextViews with a context are restyled; any other view is left untouched.
        if (!(tag instanceof TextView)) {
            return;
        }
        TextView tagView = (TextView) tag;
        if (tagView == null) {
            return;
        }
        if (tagView.getVisibility() != View.VISIBLE) {
            return;
        }

        if (tagView.getContext() == null) {
            return;
        }

        tagView.setBackgroundDrawable(DrawableFactory.getDrawableStyle10());
        CharSequence tagText = tagView.getText();
        // Null text is treated as empty, so the styled span is still set, over zero characters.
        if (tagText == null) {
            tagText = "";
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(tagText);
        // The span covers the whole existing text. INCLUSIVE_EXCLUSIVE lets text inserted at the
        // start take the style, while text appended at the end does not.
        ssb.setSpan(
                new TextAppearanceSpan(CtripBaseApplication.getInstance().getBaseContext(), 906691082), 0,
                ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tagView.setText(ssb);
    }

    private void clearBackground(View tag) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 134) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 134).accessFunc(134, new Object[]{tag}, this);
            return;
        }
        if (tag == null) {
            return;
        }

        tag.setBackground(null);
    }

    /**
     * 是否在更新价格
     */
    protected boolean isPriceRefreshing(HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 136) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 136)
                    .accessFunc(136, new Object[]{roomInfo}, this);
        }
        // True only while the room is flagged for a price refresh, extra room info is in use, and
        // the room does not yet have its extra price info.
        return roomInfo != null
                && roomInfo.isDoPriceRefresh
                && useExtraRoomInfo
                && !roomInfo.isHasExtraPriceInfoRoomInfo();
    }


    // 钟点房在“房型名称”的下方显示的信息
    protected void appendHourRoomTip(View childView, HotelRoomInfoWrapper roomInfo, SpannableStringBuilder ssb, int basicTextStyle, int unBookableTextStyle) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 137) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 137)
                    .accessFunc(137, new Object[]{childView, roomInfo, ssb, basicTextStyle, unBookableTextStyle}, this);
            return;
        }
        if (childView == null || childView.getContext() == null || roomInfo == null || ssb == null) {
            return;
        }

        if (StringUtil.emptyOrNull(roomInfo.getHourRoomTipBelowRoomName())) {
            return;
        }

        // A line break is added only when text is already present, so the tip never starts with an
        // empty line. The row's line limit is lifted so the added line is not cut off.
        if (ssb.length() > 0) {
            ssb.append("\n");
            ((TextView) childView.findViewById(1007026510)).setMaxLines(Integer.MAX_VALUE);
        }

        int spanStart = ssb.length();
        int style = roomInfo.isGeneralBookable() ? basicTextStyle : unBookableTextStyle;
        TextAppearanceSpan roomNameStyleSpan = new TextAppearanceSpan(childView.getContext(), style);
        ssb.append(roomInfo.getHourRoomTipBelowRoomName());
        ssb.setSpan(roomNameStyleSpan, spanStart, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    // 紧靠着“房型价格”的上方显示钟点房信息
    protected void updateHourTipAbovePrice(View childView, HotelRoomInfoWrapper roomInfo) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 138) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 138).accessFunc(138, new Object[]{childView, roomInfo}, this);
            return;
        }
        if (childView == null || !(childView.findViewById(1007026615) instanceof TextView)) {
            return;
        }
        TextView tipAbovePrice = (TextView) childView.findViewById(1007026615);

        // The tip is hidden first, so a reused row for a room without this tip does not keep
        // showing text from an earlier room.
        HotelUtils.setViewVisiblity(tipAbovePrice, false);

        if (roomInfo == null || StringUtil.emptyOrNull(roomInfo.getHourRoomTipAboveRoomPrice())) {
            return;
        }

        tipAbovePrice.setText(roomInfo.getHourRoomTipAboveRoomPrice());
        HotelUtils.setViewVisiblity(tipAbovePrice, true);
    }

    private void appendNightsTip(Context context, HotelRoomInfoWrapper roomInfo, SpannableStringBuilder ssb) {
		if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 125) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 125).accessFunc(125, new Object[]{context, roomInfo, ssb}, this);
            return;
        }

        if (ssb == null) {
            return;
        }
        // A non-positive nightsFilter falls back to defaultDayCount; when isDiscountShown is set,
        // the room's own multiNightCheckNight replaces the filter. For example, nightsFilter 0
        // with defaultDayCount 1 gives 1, so nothing is appended. nightsFilter 3 with no discount
        // shown gives 3, so the tip is appended.
        int currentNight = nightsFilter <= 0 ? defaultDayCount: nightsFilter;
        int totalNight = isDiscountShown ? roomInfo.multiNightCheckNight : currentNight;
        // 选择的日期只有一天时，不显示任何优惠信息
        if (totalNight <= 1) {
            return;
        }
        boolean hasSpecialPrice = hasSpecialPrice(roomInfo);
        // The style is chosen in steps, and each later step overrides the earlier ones: first by
        // clickableFlag, then the prime-user style, then the greyed style. The greyed style
        // applies only when the room has no special price and is not generally bookable.
        int nightSpanRes = !clickableFlag ? 906690974 : 906690979;
        if (roomInfo.isPrimeUser()) {
            nightSpanRes = 906690939;
        }
        // 如果没有特惠且不可预订 置灰
        nightSpanRes = !hasSpecialPrice && !roomInfo.isGeneralBookable() ? 906690982 : nightSpanRes;
        // The start is taken before appending, so the style covers only the appended tip and not
        // any earlier text in ssb.
        int startIndex = ssb.length();
        final TextAppearanceSpan roomNameStyleSpan = new TextAppearanceSpan(context, nightSpanRes);
        ssb.append(HotelUtils.getString(906625201));
        ssb.setSpan(roomNameStyleSpan, startIndex, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    protected boolean isSimpleDetailStyle() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 141) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 141)
                    .accessFunc(141, new Object[0], this);
        }
        if (null == detailWrapper) {
            return false;
        }
        return detailWrapper.isShowSimpleDetailStyle();
    }

    protected boolean shouldShowPrice() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 142) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 142).accessFunc(142, new Object[0], this);
        }
        // The price column is shown only when the detail page is not in the simple style and
        // clickableFlag is off. A missing detailWrapper counts as not simple.
        return !isSimpleDetailStyle() && !clickableFlag;
    }

    /**
     * Each call builds a new drawable, and all four corners use a 4dp radius.
     */
    protected Drawable createSolidDrawable() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 143) != null) {
            return (Drawable) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 143).accessFunc(143, new Object[0], this);
        }
        DrawableFactory.ShapeDrawableBuilder builder = new DrawableFactory.ShapeDrawableBuilder();
        builder.setSolidColor(Color.parseColor("#BBBBBB"));
        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4));
        return builder.build();
    }

    protected Drawable createStrokeDrawable() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 144) != null) {
            return (Drawable) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 144).accessFunc(144, new Object[0], this);
        }
        DrawableFactory.ShapeDrawableBuilder builder = new DrawableFactory.ShapeDrawableBuilder();
        builder.setStrokeWidth(DeviceUtil.getPixelFromDip(1));
        builder.setStrokeColor(Color.parseColor("#BBBBBB"));
        builder.setSolidColor(Color.WHITE);

        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4));
        return builder.build();
    }

    protected Drawable createOrangeGradientDrawable() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 145) != null) {
            return (Drawable) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 145).accessFunc(145, new Object[0], this);
        }
        DrawableFactory.ShapeDrawableBuilder builder = new DrawableFactory.ShapeDrawableBuilder();
        // The gradient runs left to right, from the first color to the second.
        int[] colors = new int[] { Color.parseColor("#ff9d0a"), Color.parseColor("#ff7700") };
        builder.setGradientColors(colors);
        builder.setGradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4));
        return builder.build();
    }

    protected Drawable createOrangeGradientDrawableAlt() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 146) != null) {
            return (Drawable) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 146).accessFunc(146, new Object[0], this);
        }
        DrawableFactory.ShapeDrawableBuilder builder = new DrawableFactory.ShapeDrawableBuilder();
        int[] colors = new int[] { Color.parseColor("#ff9d0a"), Color.parseColor("#ff7700") };
        builder.setGradientColors(colors);
        builder.setGradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4));
        return builder.build();
    }

    protected Drawable createRedGradientDrawable() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 147) != null) {
            return (Drawable) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 147).accessFunc(147, new Object[0], this);
        }
        DrawableFactory.ShapeDrawableBuilder builder = new DrawableFactory.ShapeDrawableBuilder();
        int[] colors = new int[] { Color.parseColor("#FF8405"), Color.parseColor("#F5190A") };
        builder.setGradientColors(colors);
        builder.setGradientOrientation(GradientDrawable.Orientation.TL_BR);

        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4));
        return builder.build();
    }

    protected Drawable createOrangeStrokeDrawable() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 148) != null) {
            return (Drawable) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 148).accessFunc(148, new Object[0], this);
        }
        DrawableFactory.ShapeDrawableBuilder builder = new DrawableFactory.ShapeDrawableBuilder();
        builder.setSolidColor(Color.WHITE);
        builder.setStrokeWidth(DeviceUtil.getPixelFromDip(1));
        builder.setStrokeColor(Color.parseColor("#ff9d0a"));
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4));
        return builder.build();
    }

    protected Drawable createRedStrokeDrawable() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 149) != null) {
            return (Drawable) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 149).accessFunc(149, new Object[0], this);
        }
        DrawableFactory.ShapeDrawableBuilder builder = new DrawableFactory.ShapeDrawableBuilder();
        builder.setSolidColor(Color.WHITE);
        builder.setStrokeWidth(DeviceUtil.getPixelFromDip(1));
        builder.setStrokeColor(Color.parseColor("#F5190A"));
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4));
        return builder.build();
    }

    protected void adjustLayoutParams(View contentView, HotelRoomInfoWrapper entity) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 150) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 150).accessFunc(150, new Object[]{contentView, entity}, this);
            return;
        }
        // Nothing is resized unless the price column is shown and all three extra views exist with
        // layout params.
        if (contentView == null || !shouldShowPrice() || contentView.getResources() == null) {
            return;
        }
        View extraHorizontalLine = contentView.findViewById(906560561);
        View extraView = contentView.findViewById(906560562);
        View extraLoadingView = contentView.findViewById(906560563);
        if (extraHorizontalLine == null || !(extraHorizontalLine.getLayoutParams() instanceof ViewGroup.LayoutParams) ||
                extraView == null || !(extraView.getLayoutParams() instanceof ViewGroup.LayoutParams) ||
                extraLoadingView == null || !(extraLoadingView.getLayoutParams() instanceof ViewGroup.LayoutParams)) {
            return;
        }
        ViewGroup.LayoutParams paramsHorizontalLine = extraHorizontalLine.getLayoutParams();
        ViewGroup.LayoutParams paramsExtraView = extraView.getLayoutParams();
        ViewGroup.LayoutParams paramsExtraLoadingView = extraLoadingView.getLayoutParams();
        // The extra view is hidden for universal-coupon hotels even if the method returns early
        // below.
        if (detailWrapper.isUniversalCouponHotel()){
            extraView.setVisibility(View.GONE);
        }
        if (paramsHorizontalLine == null || paramsExtraView == null || paramsExtraLoadingView == null) {
            return;
        }
        // Worked sizes: for a universal-coupon hotel, the line is 44dp, the extra view 0, and the
        // loading view 44dp. Otherwise the line uses the dimension resource, the extra view is
        // 15dp, and the loading view is that dimension plus 15dp. All three are 44dp wide.
        int commonHeight = detailWrapper.isUniversalCouponHotel() ? DeviceUtil.getPixelFromDip(44) : contentView.getResources().getDimensionPixelOffset(906494409);
        int heightForMultiTask =  detailWrapper.isUniversalCouponHotel() ? 0 :  DeviceUtil.getPixelFromDip(15);
        int widthForMultiTask = DeviceUtil.getPixelFromDip(44);

        paramsHorizontalLine.width = widthForMultiTask;
        paramsHorizontalLine.height = commonHeight;
        extraHorizontalLine.setLayoutParams(paramsHorizontalLine);

        paramsExtraView.width = widthForMultiTask;
        paramsExtraView.height = heightForMultiTask;
        extraView.setLayoutParams(paramsExtraView);

        paramsExtraLoadingView.width = widthForMultiTask;
        // The loading view's height is the sum of the other two, so it covers both the line and
        // the extra view.
        paramsExtraLoadingView.height = commonHeight + heightForMultiTask;
        extraLoadingView.setLayoutParams(paramsExtraLoadingView);
    }
}

package ctrip.android.hotel.detail.view.room2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import com.miderel.patchdispatcher.ASMUtils;
import ctrip.android.basebusiness.env.Env;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.android.hotel.view.common.tools.HotelDetailRoomTagUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup;
import ctrip.android.hotel.view.common.widget.label.HotelIconLabelAndTextDrawable;
import ctrip.android.hotel.view.common.widget.label.HotelLabelBaseDrawable;
import ctrip.android.hotel.view.common.widget.label.HotelLabelView;
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder;
import ctrip.android.hotel.view.common.widget.text.SolidUnderLineTextView;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRoomAdapter extends BaseAdapter {

    protected static int dialogThemeRes = 2131821987;

    public static boolean forceShowDiscount = false;
    public static boolean forceTaxLabel = false;

    private int nightsFilter = 0;
    protected List<HotelRoomInfoWrapper> roomInfoList = new ArrayList<>();
    public HotelDetailWrapper detailWrapper;
    public boolean isDiscountShown;

    public static int defaultDayCount = 1;

    protected int displayCount = 1;
    public boolean useExtraRoomInfo = false;

    public static String emptyText = "";

    /**
     * leftViews is a pool of detached label views for reuse. attachedViews is scratch space and is
     * empty between calls.
     */
    private final List<View> leftViews;
    private final List<View> attachedViews;

    protected Object dataSource;

    /**
     * Built once per adapter from the application context, not from a row's context.
     */
    final TextAppearanceSpan baseSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906691015);

    private final class RoomClickListener implements View.OnClickListener {
        private HotelRoomInfoWrapper roomInfo;

        public RoomClickListener(HotelRoomInfoWrapper roomInfo) {
            this.roomInfo = roomInfo;
        }

        @Override
        public void onClick(View view) {
            // When a replacement is registered for this key and index, it runs instead and the
            // body below is skipped. Every method in this class starts with the same check.
            if (ASMUtils.getInterface("4ad6eafd71ea1f0cba63611201a7d0d5", 1) != null) {
                ASMUtils.getInterface("4ad6eafd71ea1f0cba63611201a7d0d5", 1).accessFunc(1, new Object[]{view}, this);
                return;
            }
            if (roomInfo != null && view != null && defaultClickListener != null) {
                // The room is stored as the view's tag before delegating, so the delegate receives
                // it through the view.
                view.setTag(roomInfo);
                defaultClickListener.onClick(view);
            }
        }
    }

    public interface RoomViewListener {
        void onRoomViewEvent(View view, HotelRoomInfoWrapper room, String extra);

        void onRoomEvent(HotelRoomInfoWrapper room, String extra);
    }

    public interface RoomListener {
        void onRoomEvent(HotelRoomInfoWrapper room);

        void onRoomStateChanged(HotelRoomInfoWrapper room, boolean state);
    }

    protected void bindSaleLabels(View view, HotelRoomInfoWrapper data) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 58) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 58).accessFunc(58, new Object[]{view, data}, this);
            return;
        }

        View labelViewCandidate = view.findViewById(1007026525);
        if (!(labelViewCandidate instanceof HotelLabelView)) {
            return;
        }
        // Universal-coupon hotels and live-calendar rooms never show sale labels.
        if (detailWrapper.isUniversalCouponHotel()) {
            labelViewCandidate.setVisibility(View.GONE);
            return;
        }
        if (detailWrapper.isLiveCalendarRoom()) {
            labelViewCandidate.setVisibility(View.GONE);
            return;
        }
        HotelLabelView labelView = (HotelLabelView) labelViewCandidate;
        // The shared static list is cleared and refilled on every call, so it holds only the
        // drawables of the row bound last.
        HotelSaleTagHolder.LABEL_DRAWABLE_LIST.clear();
        List drawables = HotelSaleTagHolder.LABEL_DRAWABLE_LIST;
        List<HotelTagViewModel> saleTags = data.getMarketTagsByPosition(105);
        if (saleTags == null) {
            return;
        }
        for (HotelTagViewModel tag : saleTags) {
            drawables.add(HotelSaleTagHolder.createLabelDrawable(view, tag));
        }
        // With an empty tag list the label view is hidden, but it is still refreshed with the
        // empty list.
        labelView.setVisibility(saleTags.size() > 0 ? View.VISIBLE : View.GONE);
        labelView.refreshLeftLabelDrawables(drawables);
    }

    protected void bindRoomTags(View view, HotelRoomInfoWrapper data) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 59) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 59).accessFunc(59, new Object[]{view, data}, this);
            return;
        }

        bindAllTags(view, data);
    }

    private boolean isLimitedCancelTag(HotelTagViewModel tagModel) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 60) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 60).accessFunc(60, new Object[]{tagModel}, this);
        }

        // Matches tag 10580 only when its description differs from the literal. The opposite case
        // is admitted by shouldShowTag, so each such tag is shown either here as underlined text
        // or among the market labels, never both.
        return tagModel != null && tagModel.styleViewModel != null && tagModel.styleViewModel.mainTagViewModel != null
                && tagModel.tagId == 10580 && !"限时取消".equals(tagModel.styleViewModel.tagDescription);
    }

    private void bindUnderlineText(View view, HotelRoomInfoWrapper data) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 62) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 62).accessFunc(62, new Object[]{view, data}, this);
            return;
        }

        if (view == null) {
            return;
        }

        if (view.findViewById(1007026519) instanceof SolidUnderLineTextView) {
            SolidUnderLineTextView textView = view.findViewById(1007026519);
            // Start hidden with no underline, so every early return below leaves a reused row
            // blank.
            textView.setIsShowUnderline(false);//默认不显示下划线
            textView.setVisibility(View.GONE);
            if (data == null) {
                return;
            }
            if (data.getTags() == null) {
                return;
            }

            if (detailWrapper.isUniversalCouponHotel()) {
                return;
            }

            CharSequence text = "";
            boolean isShowUnderline = false;
            String tagFontColor = "";
            // The loop does not break, so if several tags qualify, the last one decides the text,
            // underline flag and color.
            for (HotelTagViewModel tag : data.getTags()) {
                if (tag == null || tag.styleViewModel == null) continue;
                if (isLimitedCancelTag(tag)) {
                    text = tag.styleViewModel.tagDescription;
                    isShowUnderline = tag.isShowUnderline;
                    tagFontColor = tag.styleViewModel.mainTagViewModel != null ? tag.styleViewModel.mainTagViewModel.tagFontColor : "";
                }
            }
            if (TextUtils.isEmpty(text)) {
                return;
            }

            // A missing or empty config gives 0. Only a stored value of exactly 1 lets the tag's
            // own font color replace the default span.
            String configValue = HotelDBUtils.getCompatRemarkSpecialOfferByID(String.valueOf(177043));
            int switchOnOff = 0;
            if (!StringUtil.isEmpty(configValue)) {
                switchOnOff = StringUtil.toInt(configValue);
            }
            int defaultTextColor = HotelColorCompat.INSTANCE.parseColor("#00B87A");
            TextAppearanceSpan span = new TextAppearanceSpan(textView.getContext(), 906690639);
            SpannableStringBuilder htmlSpan = new SpannableStringBuilder(text);
            if (data.isGeneralBookable()) {
                // The default appearance is kept when there is no tag color, when the switch is
                // off, or when an underline will be drawn.
                if (StringUtils.isEmpty(tagFontColor) || switchOnOff != 1 || (isDiscountShown && isShowUnderline)) {
                    htmlSpan.setSpan(span, 0, htmlSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    textView.setTextColor(HotelColorCompat.INSTANCE.parseColor(tagFontColor));
                    textView.setTextSize(12);
                }
            } else {
                // Rooms that are not generally bookable get the gray underline color and a
                // separate text appearance, whatever the tag color is.
                defaultTextColor = HotelColorCompat.INSTANCE.parseColor("#999999");
                htmlSpan.setSpan(
                        new TextAppearanceSpan(textView.getContext(), 906690637),
                        0, htmlSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textView.setText(htmlSpan);

            // Text is appended with a single space between entries, e.g. "A" then "B" gives "A B".
            // The builder is appended to on every bind and is never reset here.
            if (data.cancelPolicyLogString.length() > 0) {
                data.cancelPolicyLogString.append(" ");
            }
            data.cancelPolicyLogString.append(text.toString());
            textView.setVisibility(View.VISIBLE);

            // The underline appears only when discounts are shown and the tag asks for it; its
            // color follows the bookable state chosen above.
            textView.setIsShowUnderline(isDiscountShown && isShowUnderline);
            textView.setUnderLineColor(defaultTextColor);
        }
    }

    private void bindParagraphLayout(View convertView) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 63) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 63).accessFunc(63, new Object[]{convertView}, this);
            return;
        }

        if (convertView == null) {
            return;
        }
        if (convertView.findViewById(1007026520) instanceof ParagraphLayoutViewGroup) {
            ParagraphLayoutViewGroup layout = convertView.findViewById(1007026520);
            recycleLabelViews(layout);
        }
    }


    private boolean isConfirmNowTag(HotelTagViewModel tagModel) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 64) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 64).accessFunc(64, new Object[]{tagModel}, this);
        }

        return tagModel != null && tagModel.styleViewModel != null && tagModel.styleViewModel.mainTagViewModel != null
                && tagModel.tagId == 10020 && "立即确认".equals(tagModel.styleViewModel.mainTagViewModel.tagTitle);
    }

    private void bindMarketLabels(View convertView, HotelRoomInfoWrapper data) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 65) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 65).accessFunc(65, new Object[]{convertView, data}, this);
            return;
        }

        if (convertView == null) {
            return;
        }

        // Old label views are recycled before the early returns, so a room with no tags, or a
        // universal-coupon hotel, never shows labels left over from a previous room in a reused
        // row.
        bindParagraphLayout(convertView);
        if (data == null || data.getMarketTagsByPosition(102) == null) {
            return;
        }
        if (detailWrapper.isUniversalCouponHotel()) {
            return;
        }
        List<HotelTagViewModel> payTags = data.getMarketTagsByPosition(102);

        HotelDetailRoomTagUtil.filterTagStyle(!data.isGeneralBookable(), payTags, false);

        // Styles are filtered for the room's bookable state first; the loop then walks a separate
        // copy of the filtered list.
        List<HotelTagViewModel> tagsCopy = new ArrayList<>();
        tagsCopy.addAll(payTags);
        List<HotelLabelBaseDrawable> labels = new ArrayList<>();
        for (HotelTagViewModel tag : tagsCopy) {
            if (tag == null || !shouldShowTag(tag)) {
                continue;
            }
            HotelLabelBaseDrawable labelDrawable;
            // Every shown tag 10580 with a non-empty title is added to the cancel-policy log,
            // whichever drawable branch it takes below.
            if (tag.tagId == 10580 && tag.styleViewModel != null && tag.styleViewModel.mainTagViewModel != null
                    && !StringUtil.emptyOrNull(tag.styleViewModel.mainTagViewModel.tagTitle)) {
                if (data.cancelPolicyLogString.length() > 0) {
                    data.cancelPolicyLogString.append(" ");
                }
                data.cancelPolicyLogString.append(tag.styleViewModel.mainTagViewModel.tagTitle);
            }
            if (isNonCancellableTag(tag)) {//不可取消
                //创建渲染icon标签的Model
                HotelIconLabelAndTextDrawable iconAndTextTagDrawable = new HotelIconLabelAndTextDrawable();
                labelDrawable = iconAndTextTagDrawable;
                String text = "";
                // Icon-only labels use a 12dp square; the icon resource depends on whether the
                // room is generally bookable.
                int defaultSize = DeviceInfoUtil.getPixelFromDip(12);
                Drawable icon = HotelUtils.getDrawable(data.isGeneralBookable() ? 906101374 : 906101375);
                icon.setBounds(0, 0, defaultSize, defaultSize);
                iconAndTextTagDrawable.refresh(icon, text, defaultSize, defaultSize);
                iconAndTextTagDrawable.setIsShowUnderline(isDiscountShown && tag.isShowUnderline);
                iconAndTextTagDrawable.setLabelModel(tag);

            } else if (isConfirmNowTag(tag)) { // 立即确认
                HotelIconLabelAndTextDrawable iconAndTextTagDrawable = new HotelIconLabelAndTextDrawable();
                labelDrawable = iconAndTextTagDrawable;
                int defaultSize = DeviceInfoUtil.getPixelFromDip(12);
                Drawable icon = HotelUtils.getDrawable(data.isGeneralBookable() ? 906101028 : 906101029);
                icon.setBounds(0, 0, defaultSize, defaultSize);
                iconAndTextTagDrawable.refresh(icon, "", defaultSize, defaultSize);
                iconAndTextTagDrawable.setIsShowUnderline(isDiscountShown && tag.isShowUnderline);
                iconAndTextTagDrawable.setLabelModel(tag);
            } else if (tag.itemStyleID == 20112
                    && tag.styleViewModel != null && tag.styleViewModel.mainTagViewModel != null) {//icon and text展示
                if (StringUtil.emptyOrNull(tag.styleViewModel.mainTagViewModel.tagIcon)) {
                    labelDrawable = HotelSaleTagHolder.createLabelDrawable(convertView, tag);
                    labelDrawable.setIsShowUnderline(isDiscountShown && tag.isShowUnderline);
                } else {
                    HotelIconLabelAndTextDrawable iconAndTextTagDrawable = new HotelIconLabelAndTextDrawable();
                    labelDrawable = iconAndTextTagDrawable;
                    int defaultSize = DeviceInfoUtil.getPixelFromDip(12);
                    iconAndTextTagDrawable.refresh(null, tag.styleViewModel.mainTagViewModel.tagIcon, defaultSize, defaultSize);
                    iconAndTextTagDrawable.setIsShowUnderline(isDiscountShown && tag.isShowUnderline);
                    iconAndTextTagDrawable.setIsFullRoom(!data.isGeneralBookable(), "#BBBBBB");
                    iconAndTextTagDrawable.setLabelModel(tag);
                }
            } else {
                labelDrawable = HotelSaleTagHolder.createLabelDrawable(convertView, tag);
                labelDrawable.setIsShowUnderline(isDiscountShown && tag.isShowUnderline);
            }
            labels.add(labelDrawable);
        }
        addLabelViews(convertView, labels);
    }

    private boolean isNonCancellableTag(HotelTagViewModel tagModel) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 66) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 66).accessFunc(66, new Object[]{tagModel}, this);
        }

        return tagModel != null && tagModel.styleViewModel != null && tagModel.styleViewModel.mainTagViewModel != null
                && "不可取消".equals(tagModel.styleViewModel.mainTagViewModel.tagTitle);
    }

    private boolean shouldShowTag(HotelTagViewModel tag) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 67) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 67).accessFunc(67, new Object[]{tag}, this);
        }

        // Position 102 tags are shown unless bit 2 is set in ignoreScene. For example, ignoreScene
        // 3 hides the tag and ignoreScene 1 shows it.
        return (tag.tagPosition == 102 && (tag.ignoreScene & 2) != 2) || (tag.tagId == 10580
                && tag.styleViewModel != null && "限时取消".equals(tag.styleViewModel.tagDescription));
    }

    private void bindAllTags(View convertView, HotelRoomInfoWrapper data) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 68) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 68).accessFunc(68, new Object[]{convertView, data}, this);
            return;
        }

        bindUnderlineText(convertView, data);
        bindMarketLabels(convertView, data);
    }

    private void recycleLabelViews(ViewGroup viewGroup) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 69) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 69).accessFunc(69, new Object[]{viewGroup}, this);
            return;
        }

        View paddingView = viewGroup.findViewById(1007026521);
        attachedViews.clear();
        // Matching children are collected first and removed afterwards, because removing while
        // walking by index would shift later children down and skip some.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child != null && child != paddingView && child instanceof HotelLabelView)
                attachedViews.add(child);
        }
        for (View view : attachedViews) {
            viewGroup.removeView(view);
            // The pool grows while it holds 20 or fewer views, so it can reach 21. Only views that
            // are fully detached are kept for reuse.
            if (leftViews.size() <= 20 && view.getParent() == null) leftViews.add(view);
        }
        attachedViews.clear();
    }

    private HotelLabelView obtainLabelView(Context context) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 70) != null) {
            return (HotelLabelView) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 70).accessFunc(70, new Object[]{context}, this);
        }

        // Reuse takes from the head of the pool. A pooled view is used only if it still has no
        // parent; otherwise a new view is created.
        View cachedView = leftViews.isEmpty() ? null : leftViews.remove(0);
        HotelLabelView labelView;
        if (cachedView instanceof HotelLabelView && cachedView.getParent() == null) {
            labelView = (HotelLabelView) cachedView;
        } else {
            labelView = new HotelLabelView(context);
        }
        // Reset visibility, since a reused view keeps whatever visibility it last had.
        labelView.setVisibility(View.VISIBLE);

        return labelView;
    }

    private void addLabelViews(View convertView, List<HotelLabelBaseDrawable> labels) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 71) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 71).accessFunc(71, new Object[]{convertView, labels}, this);
            return;
        }

        if (convertView == null || convertView.getContext() == null) {
            return;
        }
        if (convertView.findViewById(1007026520) instanceof ParagraphLayoutViewGroup) {
            ParagraphLayoutViewGroup layout = convertView.findViewById(1007026520);
            recycleLabelViews(layout);
            if (labels.isEmpty()) {
                return;
            }
            if (detailWrapper.isUniversalCouponHotel()) {
                return;
            }
            List<HotelLabelBaseDrawable> drawables = new ArrayList<>();
            List<HotelLabelView> labelViews = new ArrayList<>();
            for (HotelLabelBaseDrawable model : labels) {
                if (model == null) {
                    continue;
                }
                // The scratch list is cleared before and after each use, so every label view is
                // refreshed with exactly one drawable.
                drawables.clear();
                HotelLabelView labelView = obtainLabelView(convertView.getContext());
                drawables.add(model);
                labelView.setLeftMustDiaplayDrawable(null);
                labelView.refreshLeftLabelDrawables(drawables);
                drawables.clear();
                labelView.setHorizontalSpacing(DeviceUtil.getPixelFromDip(8));
                labelViews.add(labelView);
            }
            if (labelViews.isEmpty()) {
                return;
            }
            //倒序添加，因为每次都是在index为0处添加
            for (int i = labelViews.size() - 1; i >= 0; i--) {
                layout.addView(labelViews.get(i), 0);
            }
        }
    }

    protected void bindSelfOperatedTag(View view, HotelRoomInfoWrapper data) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 72) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 72).accessFunc(72, new Object[]{view, data}, this);
            return;
        }

        if (!isTagDebugSwitchOn()) {
            return;
        }
        TextView textView = (TextView) view.findViewById(1007026526);
        if (textView == null) {
            return;
        }
        if (detailWrapper.isUniversalCouponHotel()) {
            textView.setVisibility(View.GONE);
            return;
        }
        if (detailWrapper.isLiveCalendarRoom()) {
            textView.setVisibility(View.GONE);
            return;
        }
        // A cached value is reused. A value is cached only when it is non-null, and an empty value
        // hides the view.
        CharSequence selfTag = data.getCachedShowCtripSelfTag();
        if (selfTag == null) {
            for (HotelTagViewModel tag : data.getTags()) {
                if (tag.styleViewModel.mainTagViewModel.tagTitle.equals("自营")) {
                    selfTag = "自营";
                    break;
                }
            }
        }
        if (selfTag != null) {
            data.cachedShowCtripSelfTag(selfTag);
        }
        textView.setVisibility(!TextUtils.isEmpty(selfTag) ? View.VISIBLE : View.GONE);
        textView.setText(selfTag);
    }

    // Only enabled in the test environment via a local debug setting
    private boolean isTagDebugSwitchOn() {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 73) != null) {
            return (boolean) ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 73).accessFunc(73, new Object[0], this);
        }

        // Outside the test environment, or before the application is available, this is always
        // false and no preference is read.
        if (Env.isTestEnv() && FoundationContextHolder.getApplication() != null) {
            return HotelSharedPreferenceUtils.getInstance().getBooleanValue("ConfigSetting_HotelTagsSwitchFlag");
        }
        return false;
    }

    public void setDisplayMode(int displayMode, int extra) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 75) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 75).accessFunc(75, new Object[]{displayMode, extra}, this);
            return;
        }

        // defaultDayCount is static, so this changes the value for every adapter instance, not
        // just this one.
        defaultDayCount = displayMode;
        displayCount = extra;
    }

    public void setTagOffset(int offset) {
        if (ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 76) != null) {
            ASMUtils.getInterface("b51794e2a49210f528cbfc51d7844c48", 76).accessFunc(76, new Object[]{offset}, this);
            return;
        }

        nightsFilter = offset;
    }
}

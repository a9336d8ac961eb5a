/*
 * Binds hotel store product cards on the hotel detail page. It runs the base adapter's bindItem
 * and then fills in, for each holder, the price, the photo tag strip, the encourage tip, the
 * struck-through original price, the fee footer, the night count, the tag chips and click
 * handling. Price text comes from HotelCommViewModelUtil, except for viewType 1, whose avgPrice is
 * styled here. Every method except the constructor first asks ASMUtils for a replacement under its
 * own index. When one is returned, the call is handed to it and the method's own body is skipped.
 * The HotelDetailWrapper given to the constructor is read only when a subtitle click is logged.
 */
package ctrip.android.hotel.detail.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.bus.HotelRouteManager;
import ctrip.android.hotel.contract.model.ProPhotoTag;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.detail.adapter.ViewFactoryManager;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.tools.ViewRecycleBin;
import ctrip.android.hotel.view.common.widget.HotelFilterLayout;
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelCommAdapter2 extends HotelCommAdapter {

    private ViewRecycleBin viewRecycleBin = new ViewRecycleBin();
    /**
     * Read only in the subtitle click handler, to pick the oversea or inland subchannel for the
     * click log, so a null wrapper fails at click time rather than at construction.
     */
    private HotelDetailWrapper detailWrapper;

    public HotelCommAdapter2(Context context, List<HotelCommViewModel> viewModels, HotelDetailWrapper wrapper) {
        super(context, viewModels);
        detailWrapper = wrapper;
    }

    /**
     * Returns the large price text. For viewType 1 it is the raw avgPrice styled with three text
     * appearances; for every other type it is the discount-price text from HotelCommViewModelUtil.
     */
    private CharSequence buildPriceText(HotelCommViewModel viewModel) {
        // When ASMUtils returns an interface for this key and index, its accessFunc result is
        // returned in place of the body below; the guard blocks opening the other methods work the
        // same way.
        if (ASMUtils.getInterface("35302ffbf21fb4736b055dee0fdd1190", 1) != null) {
            return (CharSequence) ASMUtils.getInterface("35302ffbf21fb4736b055dee0fdd1190", 1).accessFunc(1, new Object[]{viewModel}, this);
        }
        if (viewModel.viewType == 1) {//会议团建
            SpannableStringBuilder priceText = new SpannableStringBuilder();
            priceText.append(viewModel.avgPrice);
            // At least two characters are needed so the first and last slices don't overlap. For
            // example, "¥128" (length 4) gets one appearance on index 0, a second on indexes 1–2
            // and a third on index 3. A one-character price is returned unstyled.
            if (priceText.length() >= 2) {
                priceText.setSpan(new TextAppearanceSpan(context, 906690974), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                priceText.setSpan(new TextAppearanceSpan(context, 906690978), 1, priceText.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                priceText.setSpan(new TextAppearanceSpan(context, 906690843), priceText.length() - 1, priceText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            return priceText;
        } else {
            return HotelCommViewModelUtil.buildDiscountPriceText(context, viewModel);
        }
    }

    @Override
    protected void bindItem(final HotelCommViewHolder holder, final HotelCommViewModel commViewModel, final int position) {
        if (ASMUtils.getInterface("35302ffbf21fb4736b055dee0fdd1190", 2) != null) {
            ASMUtils.getInterface("35302ffbf21fb4736b055dee0fdd1190", 2).accessFunc(2, new Object[]{holder, commViewModel, new Integer(position)}, this);
            return;
        }
        // The base binding runs first, and everything below overrides or adds to what it set on
        // the same holder.
        super.bindItem(holder, commViewModel, position);
        //人均
        CharSequence priceStr = buildPriceText(commViewModel);
        // An empty price hides the price view instead of showing a blank text.
        if (TextUtils.isEmpty(priceStr)) {
            HotelUtils.setViewVisiblity(holder.priceView, false);
        } else {
            holder.priceView.setText(priceStr);
        }

        // 4 dp converted to pixels, used for the image corners in both branches below.
        int cornerRadius = DeviceUtil.getPixelFromDip(4f);
        if (commViewModel.isShowPanoramaImageView) {
            HotelUtils.setViewVisiblity(holder.iconView, true);
        } else {
            HotelUtils.setViewVisiblity(holder.iconView, false);
        }
        // The strip shows only when photoTag, iconTag and colorTag are all non-empty. In that case
        // the image's last two corner arguments become zero, while the strip background supplies
        // its own rounded bottom corners.
        if (isProPhotoTagValid(commViewModel.proPhotoTag)) {
            holder.descView.setText(commViewModel.proPhotoTag.photoTag);
            // The tag icon is loaded into arrowView through the shared image loader, using the
            // hotel display options built from an empty map.
            CtripImageLoader.getInstance().displayImage(commViewModel.proPhotoTag.iconTag,
                    holder.arrowView, ViewFactoryManager.getDisplayImageOptionsOfHotel(new HashMap<String, Object>()), null);
            holder.bottomLayout.setBackground(createTagGradient(commViewModel.proPhotoTag.colorTag));
            holder.image.setCorners(cornerRadius, cornerRadius, 0, 0);
            HotelUtils.setViewVisiblity(holder.bottomLayout, true);
        } else {
            holder.image.setCorners(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            HotelUtils.setViewVisiblity(holder.bottomLayout, false);
        }

        //标签
        if (!StringUtil.emptyOrNull(commViewModel.encourageTip) && holder.tagView != null) {
            holder.tagView.setText(commViewModel.encourageTip);
            HotelUtils.setViewVisiblity(holder.tagView, true);
        } else {
            HotelUtils.setViewVisiblity(holder.tagView, false);
        }
        //badge
        SpannableStringBuilder badgeText = HotelCommViewModelUtil.buildOriginalPriceText(context, commViewModel);
        holder.badgeView.setText(badgeText);
        holder.badgeView.setVisibility(TextUtils.isEmpty(badgeText) ? View.GONE : View.VISIBLE);
        //footer
        holder.footerView.setVisibility(commViewModel.fee ? View.VISIBLE : View.GONE);
        //count
        if (commViewModel.night > 0) {
            holder.countView.setText(commViewModel.night + "晚");
            holder.countView.setVisibility(View.VISIBLE);
        } else {
            holder.countView.setVisibility(View.GONE);
        }
        //filter
        List<HotelTagViewModel> hotelTagViewModels = new ArrayList<HotelTagViewModel>();
        // Holders are reused, so chips from the previously bound item must be cleared before new
        // ones are added.
        holder.filterLayout.removeAllViews();
        // newTags take priority, and tags are used only when newTags is null or empty. With
        // neither, the list stays empty and addTagViews hides the layout.
        if (!CollectionUtils.isListEmpty(commViewModel.newTags)) {
            hotelTagViewModels = HotelUtils.createHotelInsideFlagShipTag(commViewModel.newTags, 10, "#ffffff", 2);
        } else if (!CollectionUtils.isListEmpty(commViewModel.tags)) {
            hotelTagViewModels = HotelUtils.createHotelInsideFlagShipTag(commViewModel.tags, "#666666", 10, "#cccccc", "#ffffff", 2);
        }
        holder.filterLayout.setIsAccurateWidth(true);
        addTagViews(hotelTagViewModels, holder.filterLayout);
        //isMeetingGroup
        if (commViewModel.viewType == 1) {//会议团建
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("6d7318787521231ce1a340642c20e520", 1) != null) {
                        ASMUtils.getInterface("6d7318787521231ce1a340642c20e520", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }
                    // Without a URL the click does nothing, not even the trace log.
                    if (StringUtil.emptyOrNull(commViewModel.goToUrl)) {
                        return;
                    }
                    HotelActionLogUtil.logTrace("c_hotel_meetings_click", null);
                    HotelUtils.goHotelH5Page(context, commViewModel.goToUrl);
                }
            });
            holder.subtitleView.setText("询价");
        }
        // The subtitle listener is set again on every bind and captures this bind's view model and
        // position, so a reused holder always acts on its current item.
        holder.subtitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("877550832dcf32689428e2daea41d51d", 1) != null) {
                    ASMUtils.getInterface("877550832dcf32689428e2daea41d51d", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                if (commViewModel.viewType == 1) {//会议团建
                    if (StringUtil.emptyOrNull(commViewModel.goToUrl)) {
                        return;
                    }
                    HotelActionLogUtil.logTrace("c_hotel_meetings_click", null);
                    HotelUtils.goHotelH5Page(context, commViewModel.goToUrl);
                } else {
                    // Other types route goToUrl through HotelRouteManager, then log a single click
                    // entry wrapped in a list under "clicklist".
                    HotelRouteManager.getInstance().openUrl(context, commViewModel.goToUrl, "");
                    //log
                    Map<String, Object> map = new HashMap<>();
                    map.put("subchannel", detailWrapper.isOverseaHotel() ? "oversea" : "inland");
                    Map<String, Object> logMap = new HashMap<>();
                    logMap.put("category", commViewModel.categoryName);
                    logMap.put("skuid", commViewModel.productId);
                    // rank is the adapter position captured when the item was bound.
                    logMap.put("rank", position);
                    // This is 1 only when photoTag equals one of the two fixed strings and
                    // multipleActivityId is positive; a matching tag with an id of 0 logs 0.
                    logMap.put("MultiProductTag", ("多店通用".equals(commViewModel.photoTag) || "万店通用".equals
                            (commViewModel.photoTag)) && 0 < commViewModel.multipleActivityId ? 1 : 0);
                    // Non-positive activity ids are logged as an empty string rather than as the
                    // number.
                    logMap.put("MultipleActivityID", 0 < commViewModel.multipleActivityId ? commViewModel.multipleActivityId : "");
                    logMap.put("skuclicktype", "订购按钮");
                    List<Map<String, Object>> logList = new ArrayList<>();
                    logList.add(logMap);
                    map.put("clicklist", logList);
                    HotelActionLogUtil.logTrace("htl_htlstore_sku_click", map);
                }
            }
        });
        // A new orange gradient is created for the button on every bind.
        holder.subtitleView.setBackgroundDrawable(createDefaultGradient());
    }

    /**
     * A null tag, or any of the three strings being null or empty, makes it invalid. This check
     * also guards the direct field reads in bindItem.
     */
    private boolean isProPhotoTagValid(ProPhotoTag proPhotoTag) {
        if (ASMUtils.getInterface("35302ffbf21fb4736b055dee0fdd1190", 3) != null) {
            return (boolean) ASMUtils.getInterface("35302ffbf21fb4736b055dee0fdd1190", 3).accessFunc(3, new Object[]{proPhotoTag}, this);
        }
        return proPhotoTag != null &&
                !StringUtil.emptyOrNull(proPhotoTag.photoTag) &&
                !StringUtil.emptyOrNull(proPhotoTag.iconTag) &&
                !StringUtil.emptyOrNull(proPhotoTag.colorTag);

    }

    /**
     * Inflates one chip per usable tag into the given layout, styling its text color, dp size and
     * background from the tag's main view model. It then shows the layout only if at least one
     * chip was added.
     */
    private void addTagViews(List<HotelTagViewModel> hotelTagViewModels, HotelFilterLayout mLabelLayout) {
        if (ASMUtils.getInterface("35302ffbf21fb4736b055dee0fdd1190", 4) != null) {
            ASMUtils.getInterface("35302ffbf21fb4736b055dee0fdd1190", 4).accessFunc(4, new Object[]{hotelTagViewModels, mLabelLayout}, this);
            return;
        }
        int count = hotelTagViewModels.size();
        for (int i = 0; i < count; i++) {
            HotelTagViewModel tagViewModel = hotelTagViewModels.get(i);
            // Entries with missing style data or an empty title are skipped, so the number of
            // chips can be smaller than the list size.
            if (tagViewModel == null || tagViewModel.styleViewModel == null || tagViewModel.styleViewModel.mainTagViewModel == null) {
                continue;
            }
            if (StringUtil.emptyOrNull(tagViewModel.styleViewModel.mainTagViewModel.tagTitle)) {
                continue;
            }
            // The layout is passed only for layout params and the view is not attached here,
            // because addView below attaches it.
            View rootView = LayoutInflater.from(context).inflate(1006829599, mLabelLayout, false);
            TextView mainText = (TextView) rootView.findViewById(906559769);
            mainText.setText(tagViewModel.styleViewModel.mainTagViewModel.tagTitle);
            int fontSize;
            String execfontColor;
            execfontColor = tagViewModel.styleViewModel.mainTagViewModel.tagFontColor;
            // The font size is truncated to an int before it is applied in dp, so 10.5 becomes 10.
            fontSize = (int) tagViewModel.styleViewModel.mainTagViewModel.tagFontSize;
            mainText.setTextColor(HotelColorCompat.INSTANCE.parseColor(execfontColor));
            mainText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            Drawable drawable = HotelSaleTagHolder.generateDrawable(tagViewModel.styleViewModel,
                    tagViewModel.styleViewModel.mainTagViewModel.tagBackgroundColor);
            mainText.setBackground(drawable);
            mLabelLayout.addView(rootView);
        }
        // An empty list, or one in which every entry was skipped, leaves no children and hides the
        // layout.
        mLabelLayout.setVisibility(mLabelLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private Drawable createDefaultGradient() {
        if (ASMUtils.getInterface("35302ffbf21fb4736b055dee0fdd1190", 5) != null) {
            return (Drawable) ASMUtils.getInterface("35302ffbf21fb4736b055dee0fdd1190", 5).accessFunc(5, new Object[0], this);
        }
        // Left-to-right gradient between two fixed orange colors.
        GradientDrawable g = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#FF9D0A"), Color.parseColor("#FF7700")});
        // This radius is in raw pixels, unlike the dp-converted radii used elsewhere in this
        // adapter.
        g.setCornerRadius(8); // 设置4个角的弧度
        g.setShape(GradientDrawable.RECTANGLE);
        return g;
    }

    /**
     * Builds the photo tag strip background from a "start|end" color string written as hex without
     * the leading '#'.
     */
    private Drawable createTagGradient(String colorTag) {
        if (ASMUtils.getInterface("35302ffbf21fb4736b055dee0fdd1190", 6) != null) {
            return (Drawable) ASMUtils.getInterface("35302ffbf21fb4736b055dee0fdd1190", 6).accessFunc(6, new Object[]{colorTag}, this);
        }
        String start = "#FF9D0A", end = "#FF7700";
        // For example, "112233|445566" gives #112233 to #445566. A string with no bar keeps the
        // default orange pair, and so does "112233|", because split drops the trailing empty part
        // and leaves one element.
        if (!StringUtil.emptyOrNull(colorTag) && colorTag.indexOf("|") >= 0) {
            String[] splits = colorTag.split("\\|");
            if (splits.length > 1) {
                start = "#" + splits[0];
                end = "#" + splits[1];
            }
        }
        // Color.parseColor throws IllegalArgumentException if either part is not a valid color.
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(start), Color.parseColor(end)});
        shape.setShape(GradientDrawable.RECTANGLE);
        // Radii are given in pairs in the order top-left, top-right, bottom-right, bottom-left.
        // Here the top corners stay square and the bottom two are rounded by 4 dp.
        float conerRadius = DeviceUtil.getPixelFromDip(0);
        shape.setCornerRadii(new float[]{
                conerRadius, conerRadius, conerRadius, conerRadius,
                DeviceUtil.getPixelFromDip(4), DeviceUtil.getPixelFromDip(4),
                DeviceUtil.getPixelFromDip(4), DeviceUtil.getPixelFromDip(4)});
        return shape;
    }
}

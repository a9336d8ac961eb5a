/*
 * Fills the routine info line in a hotel detail page header from a HotelDetailWrapper: facilities,
 * opening year, tags, highlight text and the boss recommend block. Call setFragment and bindViews
 * first, then updateView on each data change. updateView hides the line, works out three flags
 * that it keeps in fields (compact style, highlight tags present, boss recommend present), and
 * then runs the render steps in a fixed order. These steps share highlightDrawables and each
 * other's view visibility. It ends by binding the click handler on the line.
 */
package ctrip.android.hotel.detail.view.base.peacock;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ctrip.android.hotel.R;
import ctrip.android.hotel.contract.model.BossRecommendInfo;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.HotelFilterLayout;
import ctrip.android.hotel.view.common.widget.label.HotelIconTitleDrawable;
import ctrip.android.hotel.view.common.widget.label.HotelLabelBaseDrawable;
import ctrip.android.hotel.view.common.widget.label.HotelLabelDrawable;
import ctrip.android.hotel.view.common.widget.label.HotelLabelView;
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 孔雀详情页头部的常规信息行：开业年份、设施、标签、亮点文案及老板推荐
 */
public class PeacockHeaderBinder {

    /**
     * Container of the routine line. It stays null until bindViews finds it, and updateView uses
     * it without a null check.
     */
    private View rootView;
    private HotelFilterLayout facilityLayout;
    private HotelFilterLayout tagLayout;
    /**
     * Looked up again on each compact highlight render. renderOpenYear reuses the last lookup to
     * append the opening-year label.
     */
    private HotelLabelView highlightLabelView;
    /**
     * Found in the head container. renderDetailBar shows or hides it, and renderBossRecommend runs
     * later and can override that.
     */
    private LinearLayout detailBar;
    private TextView openYearText;
    private TextView openYearHint;
    private RelativeLayout highlightLayout;

    /**
     * Gives the activity and context for text styles and inflation, and is the target for
     * detail-page navigation.
     */
    private Fragment fragment;
    /**
     * True when HotelDetailViewUtils.isNormalDisplayMode holds for the current wrapper. It is
     * recomputed on each updateView.
     */
    private boolean isCompactStyle;
    /**
     * Read together with forceDetail as !canOpenDetail || forceDetail. At their default false
     * values that expression is true, so the detail bar may show and root clicks go on to
     * navigate.
     */
    private boolean canOpenDetail;
    private boolean forceDetail;
    /**
     * Both flags are recomputed on every updateView before any render step reads them.
     */
    private boolean hasHighlightTags = false;
    private boolean hasBossRecommend = false;
    /**
     * Shared between renderHighlightLabels, which clears it and adds icon labels, and
     * renderOpenYear, which appends the opening-year label after them.
     */
    private List<HotelLabelBaseDrawable> highlightDrawables = new ArrayList<>();
    /**
     * Caches on disk and in memory. It is used for facility icons and both boss images.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true).cacheInMemory(true).build();

    /**
     * Must run before updateView, which returns early while this is null or has no activity.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void bindViews(View headContainer) {
        // If the container lacks the line view, the method returns without changing any field, so
        // earlier bindings stay.
        if (headContainer == null || headContainer.findViewById(R.id.htl_peacock_routinue_line_view) == null) {
            return;
        }
        rootView = headContainer.findViewById(R.id.htl_peacock_routinue_line_view);
        facilityLayout = (HotelFilterLayout) rootView.findViewById(R.id.htl_peacock_routinue_open_facilities_view);
        openYearHint = (TextView) rootView.findViewById(R.id.htl_peacock_routinue_open_hint_view);
        openYearText = (TextView) rootView.findViewById(R.id.htl_peacock_routinue_open_year_view);
        tagLayout = (HotelFilterLayout) rootView.findViewById(R.id.htl_peacock_routinue_tag_view);

        // These two views come from the head container rather than rootView, so they can sit
        // outside the routine line.
        highlightLayout = (RelativeLayout) headContainer.findViewById(R.id.htl_peacock_routinue_highlight_layout);
        detailBar = (LinearLayout) headContainer.findViewById(R.id.htl_peacock_routinue_detailbar);
    }

    /**
     * 刷新常规信息行
     */
    public void updateView(HotelDetailWrapper hotelDetailWrapper) {
        // Needs bindViews to have set rootView, since the next line dereferences it.
        if (hotelDetailWrapper == null || fragment == null || fragment.getActivity() == null) return;

        // Hidden first. Render steps that have content set it visible again, so visibility from a
        // previous update does not carry over.
        rootView.setVisibility(View.GONE);
        isCompactStyle = HotelDetailViewUtils.isNormalDisplayMode(hotelDetailWrapper);
        hasHighlightTags = CollectionUtils.isNotEmpty(hotelDetailWrapper.getHighLightHotelTagViewModels());
        // A boss recommend counts only when the info exists and its head photo string is
        // non-empty.
        hasBossRecommend = hotelDetailWrapper.getBossRecommendInfo() != null
                && StringUtil.isNotEmpty(hotelDetailWrapper.getBossRecommendInfo().headPhoto);
        if (isCompactStyle) {
            // The highlight area is widened only when tags exist and there is no boss block. For
            // example, a 1080 px screen at density 3 gives 1080 - 255 = 825 px. Otherwise the
            // existing layout width stays as it was.
            if (hasHighlightTags && !hasBossRecommend) {
                ViewGroup.LayoutParams layoutParams = highlightLayout.getLayoutParams();
                layoutParams.width = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(85);
                highlightLayout.setLayoutParams(layoutParams);
            }
            HotelUtils.setViewVisiblity(highlightLayout, true);
        }

        // Order matters: renderHighlightLabels fills highlightDrawables before renderOpenYear
        // appends the opening-year label, renderFacilities fills facilityLayout before
        // renderOpenYear counts it, renderOpenYear sets openYearHint before renderDetailBar
        // reads it, and renderBossRecommend runs after renderDetailBar so its detailBar visibility
        // wins.
        renderHighlightLabels(hotelDetailWrapper);
        renderFacilities(hotelDetailWrapper);
        renderOpenYear(hotelDetailWrapper);
        renderTagLayout(hotelDetailWrapper);
        renderDetailBar(hotelDetailWrapper);
        renderBossRecommend(hotelDetailWrapper);

        // Sets a new listener on every update, so the click uses the wrapper passed in this time.
        bindDetailClick(hotelDetailWrapper);
    }

    /**
     * 根据tag 生成用于高亮展示的 IconTitle 文案组件
     * @param tagViewModel 显示信息
     */
    private HotelLabelBaseDrawable createIconTitleDrawable(HotelTagViewModel tagViewModel) {
        // Returns null before bindViews has run, because the drawable needs rootView's resources.
        // Callers skip a null result.
        if (rootView == null) {
            return null;
        }
        HotelIconTitleDrawable drawable = newDrawableInstance(HotelIconTitleDrawable.class);
        if (drawable != null) {
            drawable.setLabelModel(tagViewModel, rootView.getResources());
            return drawable;
        }
        return null;
    }

    private HotelLabelBaseDrawable createLabelDrawable(HotelTagViewModel labelModel) {
        HotelLabelDrawable drawable = newDrawableInstance(HotelLabelDrawable.class);
        drawable.setLabelModel(labelModel);
        return drawable;
    }

    /**
     * Builds the drawable reflectively through its no-arg constructor. If construction throws one
     * of the two caught exceptions, the error is swallowed and null is returned.
     */
    private <T extends HotelLabelBaseDrawable> T newDrawableInstance(Class<T> cls) {
        T value = null;
        try {
            value = cls.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            // do nothing
        }
        return value;
    }

    /**
     * Runs only in compact style with highlight tags. Clearing the list first keeps drawables from
     * earlier updates out of the label view.
     */
    private void renderHighlightLabels(HotelDetailWrapper hotelDetailWrapper) {
        if (isCompactStyle && hasHighlightTags) {
            highlightLabelView = (HotelLabelView) rootView.findViewById(R.id.htl_peacock_routinue_highlight_leftlabelview);
            List<HotelTagViewModel> models = hotelDetailWrapper.getHighLightHotelTagViewModels();
            highlightDrawables.clear();
            if (CollectionUtils.isNotEmpty(models)) {
                // Takes at most the first two models: five models give two, one model gives one.
                // Of those, only models with an icon become drawables.
                List<HotelTagViewModel> data = models.subList(0, Math.min(models.size(), 2));
                for (HotelTagViewModel model : data) {
                    // 带 icon
                    if (hasTagIcon(model)) {
                        HotelLabelBaseDrawable drawable = createIconTitleDrawable(model);
                        if (drawable != null){
                            highlightDrawables.add(drawable);
                        }
                        highlightLabelView.refreshLeftLabelDrawables(highlightDrawables);
                    }
                }
                // The label view is shown once at least one drawable exists. This method never
                // hides it.
                if (highlightDrawables.size() > 0) {
                    HotelUtils.setViewVisiblity(highlightLabelView, true);
                }
            }
        }
    }

    /**
     * A tag counts as having an icon when its main tagIcon string is not the empty string.
     */
    private boolean hasTagIcon(HotelTagViewModel hotelTagViewModel) {
        return !hotelTagViewModel.styleViewModel.mainTagViewModel.tagIcon.equals("");
    }

    /**
     * Builds a rounded, light left-to-right gradient background. It returns null if any step
     * throws, and setBackground(null) then leaves the section without a background.
     */
    private static GradientDrawable createTagBackground() {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            int cornerRadius = DeviceUtil.getPixelFromDip((float) 4);
            // GradientDrawable reads eight floats as x/y radius pairs for the four corners, so
            // every corner gets the same 4 dp radius.
            float[] fArr = new float[8];
            fArr[0] = (float) cornerRadius;
            fArr[1] = (float) cornerRadius;
            fArr[2] = (float) cornerRadius;
            fArr[3] = (float) cornerRadius;
            fArr[4] = (float) cornerRadius;
            fArr[5] = (float) cornerRadius;
            fArr[6] = (float) cornerRadius;
            fArr[7] = (float) cornerRadius;
            gradientDrawable.setCornerRadii(fArr);
            gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            gradientDrawable.setColors(new int[]{
                    HotelColorCompat.INSTANCE.parseColor("#FDFEFF"),
                    HotelColorCompat.INSTANCE.parseColor("#FAFBFD")
            });
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            return gradientDrawable;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Compact style only. The text comes from one of two sources. With a boss recommend, it is the
     * first line of the first tag whose featureID is 551. Without one, and outside list-map style,
     * it is the first line of the first tag, plus possibly the second tag's first line.
     */
    private void renderBossRecommend(HotelDetailWrapper hotelDetailWrapper) {
        if (!isCompactStyle) {
            return;
        }
        // With neither highlight tags nor a boss block, there is nothing to show, and all section
        // views keep their previous state.
        if (!hasHighlightTags && !hasBossRecommend) {
            return;
        }
        // Stays empty when no tag matches or no branch applies, and then the empty check below
        // ends the method.
        String text = "";
        String secondHighTagDesc = "";
        List<HotelTagInformation> hotelTags = hotelDetailWrapper.getHighLightHotelTags();
        if (!CollectionUtils.isListEmpty(hotelTags) && hasBossRecommend) {
            for (HotelTagInformation info : hotelTags) {
                if (551 == info.featureID) {
                    text = info.tagDesc;
                    if (StringUtil.isNotEmpty(text)) {
                        // Keeps only the first line and strips carriage returns. For example,
                        // "A\r\nB" splits to "A\r" and becomes "A".
                        text = text.split("\n")[0].replaceAll("\r", "");
                    }
                    break;
                }
            }
        } else if (!CollectionUtils.isListEmpty(hotelTags) && !hotelDetailWrapper.isHotelListMapStyle()) {
            String firstHighTagDesc = hotelTags.get(0).tagDesc.split("\n")[0];
            // The second description is only a candidate. It is appended later only if the first
            // line fits on one line.
            if (1 < hotelTags.size()) {
                secondHighTagDesc = hotelTags.get(1).tagDesc.split("\n")[0];
            }
            text = firstHighTagDesc;

        }

        // Returning here leaves the highlight and boss sections exactly as a previous update left
        // them.
        if (StringUtil.isEmpty(text)) {
            return;
        }
        View highlightSection = rootView.findViewById(R.id.htl_peacock_routinue_highlight_section);
        View bossRecommendSection = rootView.findViewById(R.id.htl_peacock_routinue_boss_section);
        View divider = rootView.findViewById(R.id.htl_peacock_routinue_boss_divider);
        TextView highlightView = (TextView) rootView.findViewById(R.id.htl_peacock_routinue_highlight_view);
        // Measured with the highlight view's own paint so it can be compared with the available
        // width to estimate the line count.
        float labelViewWidth = highlightView.getPaint().measureText(text);
        // Default available width for the plain highlight text. The boss branch narrows it
        // further.
        int textMaxWidth = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(90);
        View textView = rootView.findViewById(R.id.htl_peacock_routinue_plain_tag_view);
        // Boss branch: shows the boss section and divider, hides the plain tag view, and forces
        // the detail bar visible even if renderDetailBar hid it.
        if (hasBossRecommend) {
            HotelUtils.setViewVisiblity(bossRecommendSection, true);
            HotelUtils.setViewVisiblity(divider, true);
            HotelUtils.setViewVisiblity(textView, false);
            HotelUtils.setViewVisiblity(detailBar, true);
            // Example at density 3 on a 1080 px screen: 1080 - 291 - 1 = 788 px before the
            // name/tag width is subtracted.
            textMaxWidth = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(97) - 1;
            if (highlightSection != null) {
                highlightSection.setBackground(createTagBackground());
                // Tapping the highlight section opens the hotel H5 page. Fast double clicks are
                // ignored.
                highlightSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CheckDoubleClick.isFastDoubleClick()) {
                            return;
                        }
                        HotelDetailViewUtils.openHotelH5Page(hotelDetailWrapper, fragment, null);
                    }
                });
            }
            ImageView bossAvatar = (ImageView) rootView.findViewById(R.id.htl_peacock_routinue_boss_avatar);
            TextView bossName = (TextView) rootView.findViewById(R.id.htl_peacock_routinue_boss_name);
            ImageView bossGrade = (ImageView) rootView.findViewById(R.id.htl_peacock_routinue_boss_grade);
            TextView bossTag = (TextView) rootView.findViewById(R.id.htl_peacock_routinue_boss_tag);
            BossRecommendInfo bossRecommendInfo = hotelDetailWrapper.getBossRecommendInfo();
            if (bossRecommendInfo != null) {
                bossName.setText(bossRecommendInfo.nickName);
                bossTag.setText(bossRecommendInfo.tagName);
                bossTag.setBackground(HotelDetailViewUtils.createGradientBackground(bossRecommendInfo.tagStyle));
                HotelUtils.setViewVisiblity(bossTag, StringUtil.isNotEmpty(bossRecommendInfo.tagName));
                // The avatar loads asynchronously and the bitmap is set when loading completes.
                // Start and failure are ignored, so on failure the view keeps whatever image it
                // had.
                CtripImageLoader.getInstance().loadBitmap(bossRecommendInfo.headPhoto, bossAvatar,
                        imageOptions,
                        new ImageLoadListener() {
                            @Override
                            public void onLoadingStarted(String uri, ImageView imageView) {

                            }

                            @Override
                            public void onLoadingFailed(String uri, ImageView imageView, Throwable throwable) {

                            }

                            @Override
                            public void onLoadingComplete(String arg0, ImageView view, Bitmap bm) {
                                bossAvatar.setImageBitmap(bm);
                            }
                        });

                // The grade icon loads the same way from vlcon into the grade view.
                CtripImageLoader.getInstance().loadBitmap(bossRecommendInfo.vlcon, bossGrade, imageOptions, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted(String uri, ImageView imageView) {

                    }

                    @Override
                    public void onLoadingFailed(String uri, ImageView imageView, Throwable throwable) {

                    }

                    @Override
                    public void onLoadingComplete(String arg0, ImageView view, Bitmap bm) {
                        bossGrade.setImageBitmap(bm);
                    }
                });

                // The name and tag stack in one column, so that column takes the wider of the two
                // widths.
                TextPaint actorNamePaint = bossName.getPaint();
                TextPaint tagPaint = bossTag.getPaint();
                // For example, a name of 120 px and a tag of 80 px plus 4 dp (12 px at density 3),
                // giving 92 px, reserve ceil(max(120, 92)) = 120 px.
                int maxWidth = (int) Math.ceil(Math.max(actorNamePaint.measureText(bossRecommendInfo.nickName),
                        tagPaint.measureText(bossRecommendInfo.tagName) + DeviceUtil.getPixelFromDip(4)));
                // Removes the boss column's width from the room left for the highlight text.
                textMaxWidth -= maxWidth;
            }
        } else {
            if (highlightSection != null) {
                // Without a boss block, the section loses its padding, the plain tag view shows,
                // and the detail bar is hidden.
                highlightSection.setPadding(0, 0, 0, 0);
            }
            HotelUtils.setViewVisiblity(bossRecommendSection, false);
            HotelUtils.setViewVisiblity(divider, false);
            HotelUtils.setViewVisiblity(textView, true);
            HotelUtils.setViewVisiblity(detailBar, false);
        }
        // Estimated line count. For example, 500 px of text in 300 px gives ceil(1.67) = 2 lines,
        // so no second description is appended.
        int labelViewLines = (int) Math.ceil(labelViewWidth / textMaxWidth);

        // Pins the highlight view to the width used in the estimate, so the real wrapping matches
        // the calculation.
        RelativeLayout.LayoutParams labelViewLp = (RelativeLayout.LayoutParams) highlightView.getLayoutParams();
        labelViewLp.width = textMaxWidth;
        highlightView.setLayoutParams(labelViewLp);
        // 第一条亮点只占一行时，追加第二条亮点
        if (1 == labelViewLines && StringUtil.isNotEmpty(secondHighTagDesc)) {
            // In the boss branch secondHighTagDesc stays empty, so only the no-boss path can add a
            // second line.
            highlightView.setText(text + "\n" + secondHighTagDesc);
        } else {
            highlightView.setText(text);
        }
        // The section is shown only after text and width are set.
        HotelUtils.setViewVisiblity(highlightSection, true);
    }

    /**
     * 开业年份信息
     */
    private void renderOpenYear(HotelDetailWrapper hotelDetailWrapper) {
        // The text view is made visible when the year text is non-empty. The compact highlight
        // path below may hide it again.
        String openYearInfo = hotelDetailWrapper.getOpenYearInfo();
        if (!TextUtils.isEmpty(openYearInfo)) {
            openYearText.setVisibility(View.VISIBLE);
        }
        if (isCompactStyle) {
            if (hasHighlightTags) {
                // In compact style with highlight tags, the year becomes a 10 sp #333333 label
                // drawable placed after the icon labels, instead of plain text.
                HotelTagViewModel labelModel = new HotelTagViewModel();
                labelModel.styleViewModel.mainTagViewModel.tagTitle = openYearInfo;
                labelModel.styleViewModel.mainTagViewModel.tagFontSize = 10f;
                labelModel.styleViewModel.mainTagViewModel.tagFontColor = "#333333";
                HotelLabelBaseDrawable openingYearDrawable = createLabelDrawable(labelModel);
                highlightDrawables.add(openingYearDrawable);
                highlightLabelView.refreshLeftLabelDrawables(highlightDrawables);
                HotelUtils.setViewVisiblity(highlightLabelView, true);
                // The year now appears in the label view, so the separate text view is hidden.
                HotelUtils.setViewVisiblity(openYearText, false);
            } else {
                // Compact style without highlights uses the 10 sp footnote style, and normal style
                // uses the 12 sp one.
                openYearText.setTextAppearance(fragment.getActivity(),
                        R.style.adr_text_footnote_info_10_aaaaaa221111);
            }
        } else {
            openYearText.setTextAppearance(fragment.getActivity(), R.style.adr_text_footnote_info_12_aaaaaa221111);
        }

        // Text is set on every path, even when the view was hidden above.
        openYearText.setText(openYearInfo);
        updateHintVisibility(openYearInfo);
    }

    /**
     * The hint shows, together with the line, when there are no facilities and the year is empty.
     * Otherwise the hint hides, and a non-empty year shows the line.
     */
    private void updateHintVisibility(String openYearInfo) {
        // This runs after renderFacilities has refilled facilityLayout, so the child count is the
        // one of this update.
        if (facilityLayout.getChildCount() == 0 && openYearInfo.length() == 0) {
            openYearHint.setVisibility(View.VISIBLE);
            rootView.setVisibility(View.VISIBLE);
        } else {
            if (openYearInfo.length() > 0) {
                rootView.setVisibility(View.VISIBLE);
            }
            openYearHint.setVisibility(View.GONE);
        }
    }

    /**
     * Tags are hidden in compact style. Otherwise the layout is cleared and refilled: first the
     * view from addChineseTagView, then up to two feature tags.
     */
    private void renderTagLayout(HotelDetailWrapper hotelDetailWrapper) {
        if (isCompactStyle) {
            HotelUtils.setViewVisiblity(tagLayout, false);
            return;
        }
        tagLayout.removeAllViews();
        addChineseTagView(hotelDetailWrapper);
        addFeatureTags(hotelDetailWrapper);
    }

    private void addChineseTagView(HotelDetailWrapper hotelDetailWrapper) {
        // The flag's source depends on isFromList: hasChinese when true, isHasChineseHotelTag
        // otherwise.
        boolean hasChineseHotelTag = hotelDetailWrapper.isFromList() ?
                hotelDetailWrapper.hasChinese() : hotelDetailWrapper.isHasChineseHotelTag();
        if (hasChineseHotelTag) {
            View chineseTagView = LayoutInflater.from(fragment.getContext()).inflate(
                    R.layout.htl_layout_traildetail_hotel_tag, tagLayout, false);
            TextView tagTextView = (TextView) chineseTagView.findViewById(R.id.htl_traildetail_hotel_sale_tag_text_view);
            tagTextView.setTextAppearance(fragment.getContext(), R.style.adr_text_footnote_promotion_10_508CEE221111);
            // The label text is fixed, not taken from the wrapper.
            tagTextView.setText("\u534e\u4eba\u793c\u9047");
            tagTextView.setBackground(fragment.getResources().getDrawable(R.drawable.htl_bg_strong_shadow_radius8));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 5 dp right margin separates this tag from the feature tags added after it.
            layoutParams.rightMargin = DeviceInfoUtil.getPixelFromDip(5);
            tagLayout.addView(chineseTagView, layoutParams);
            rootView.setVisibility(View.VISIBLE);
        }
    }

    private void addFeatureTags(HotelDetailWrapper hotelDetailWrapper) {
        List<HotelTagViewModel> featureTags = hotelDetailWrapper.getHotelFeatureTagList();
        // At most two entries are examined. Skipped entries are not replaced, so three tags with
        // an untitled second one show only the first.
        int tagSize = Math.min(featureTags.size(), 2);
        for (int index = 0; index < tagSize; index++) {
            HotelTagViewModel hotelTagViewModel = featureTags.get(index);
            if (hotelTagViewModel == null || hotelTagViewModel.styleViewModel == null
                    || hotelTagViewModel.styleViewModel.mainTagViewModel == null
                    || StringUtil.emptyOrNull(hotelTagViewModel.styleViewModel.mainTagViewModel.tagTitle)) {
                continue;
            }

            View saleTagView = LayoutInflater.from(fragment.getContext()).inflate(
                    R.layout.htl_layout_traildetail_hotel_tag, tagLayout, false);
            TextView tagTextView = (TextView) saleTagView.findViewById(R.id.htl_traildetail_hotel_sale_tag_text_view);
            tagTextView.setText(hotelTagViewModel.styleViewModel.mainTagViewModel.tagTitle);
            String colorString = hotelTagViewModel.styleViewModel.mainTagViewModel.tagFontColor;
            // The font size is truncated to whole dp, so 10.5 becomes 10.
            int sizeInDp = (int)hotelTagViewModel.styleViewModel.mainTagViewModel.tagFontSize;
            tagTextView.setTextColor(HotelColorCompat.INSTANCE.parseColor(colorString));
            tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeInDp);
            tagTextView.setBackground(HotelSaleTagHolder.generateDrawable(hotelTagViewModel.styleViewModel,
                    hotelTagViewModel.styleViewModel.mainTagViewModel.tagBackgroundColor));
            tagLayout.addView(saleTagView);
        }
        // The line is shown even when no feature tag was added.
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears old facility views first, so a list that is now empty leaves nothing behind.
     * renderOpenYear later reads the child count.
     */
    private void renderFacilities(HotelDetailWrapper hotelDetailWrapper) {
        facilityLayout.removeAllViews();
        if (CollectionUtils.isListEmpty(hotelDetailWrapper.getExposedFacility())) {
            return;
        }
        int size = hotelDetailWrapper.getExposedFacility().size();
        for (int index = 0; index < size; index++) {
            HotelTagInformation info = hotelDetailWrapper.getExposedFacility().get(index);
            View saleTagView = LayoutInflater.from(fragment.getContext()).inflate(
                    R.layout.htl_layout_hotel_detail_sale_behind_rooms_tag, facilityLayout, false);
            TextView nameTextView = (TextView) saleTagView.findViewById(R.id.htl_traildetail_hotel_sale_tag_text_view);
            ImageView tagImage = saleTagView.findViewById(R.id.htl_facility_tag_iv);
            // Compact style shrinks the icon to 12 dp and uses the 10 sp style. Normal style keeps
            // the layout's icon size and uses the 14 sp style.
            if (isCompactStyle) {
                if (tagImage != null && tagImage.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                    ViewGroup.LayoutParams lp = tagImage.getLayoutParams();
                    lp.width =  DeviceUtil.getPixelFromDip(12);
                    lp.height =  DeviceUtil.getPixelFromDip(12);
                }
                nameTextView.setTextAppearance(fragment.getContext(), R.style.adr_text_footnote_info_10_aaaaaa221111);
            } else {
                nameTextView.setTextAppearance(fragment.getContext(), R.style.adr_text_subhead_small_info_14_333333221111);
            }
            nameTextView.setText(info.mainTagPlaceHolderValue);
            // The icon URL is read from subTagPlaceHolderValue. No image load is started when it
            // is empty.
            if (!StringUtil.emptyOrNull(info.subTagPlaceHolderValue)) {
                CtripImageLoader.getInstance().displayImage(info.subTagPlaceHolderValue, tagImage, imageOptions);
            }
            facilityLayout.setVisibility(View.VISIBLE);
            facilityLayout.addView(saleTagView);
        }
        // Reached only with at least one facility, because the empty case returned early.
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the bar label, then shows the bar by the detail flags. The bar is hidden when the
     * empty-info hint is showing or the wrapper has no detail URL.
     */
    private void renderDetailBar(HotelDetailWrapper hotelDetailWrapper) {
        setBarText(R.id.htl_peacock_routinue_bar_textview, "\u8be6\u60c5");
        HotelUtils.setViewVisiblity(detailBar, !canOpenDetail || forceDetail);
        if (openYearHint.getVisibility() == View.VISIBLE || (hotelDetailWrapper != null && StringUtil.isEmpty(hotelDetailWrapper.getHotelDetailUrl()))) {
            detailBar.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the text view up inside the detail bar, so the ID must belong to a child of detailBar.
     */
    private void setBarText(int textViewId, String tip) {
        TextView barTextView = (TextView) detailBar.findViewById(textViewId);
        barTextView.setText(tip);
    }

    /**
     * Each tap logs a trace first. Navigation follows only when the detail flags allow it and the
     * tap is not a fast double click.
     */
    private void bindDetailClick(HotelDetailWrapper hotelDetailWrapper) {
        if (rootView == null)  return;
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打点
                HotelActionLogUtil.logTrace("c_detail", null);
                if (!canOpenDetail || forceDetail) {
                    if (CheckDoubleClick.isFastDoubleClick()) {
                        return;
                    }
                    HotelDetailViewUtils.logHotelPolicyDevTrace(hotelDetailWrapper);
                    HotelDetailViewUtils.logPolicyFirstDevTrace(hotelDetailWrapper);
                    // In the peacock fragment, the click is logged with type 0 and the master
                    // hotel ID, then the selling point page opens. Other fragments open the H5
                    // page.
                    if (fragment instanceof HotelDetailPeaCockFragment) {
                        Map<String, String> additionData = new HashMap<>();
                        additionData.put("type", "0");
                        // Concatenating with "" turns the ID into the string the trace map needs.
                        additionData.put("hotelid", hotelDetailWrapper.getHotelMasterId() + "");
                        HotelActionLogUtil.logTrace("htl_c_app_dtl_click", additionData);
                        ((HotelDetailPeaCockFragment) fragment).gotoH5HotelSellingPointPage();
                    } else {
                        HotelDetailViewUtils.openHotelH5Page(hotelDetailWrapper, fragment,  null);
                    }
                }
            }
        });
    }

}

/*
 * Provides the header row shown above the ineligible or not-matching room list. onPageBound wraps
 * headerCreator in an empty AdapterInfo and stores the activity's inflater. The creator inflates
 * the header view once, and on each bind sets the title. In not-match mode it also builds a
 * multi-line subtitle from display controls in the tip response that match the selected filters.
 * Every bind ends with the blue header styling. canAttach follows IneligibleRoomModule's rule, but
 * on the ineligible path it also rejects live-calendar rooms and products flagged by
 * isChimelongProduct.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.hotel.R;
import ctrip.android.hotel.contract.model.HotelDisplayControl;
import ctrip.android.hotel.detail.viewmodel.HotelRoomListManager;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.filter.FilterNode;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.List;

public class NotMatchHeaderModule extends HotelDetailModule {

    /**
     * Set by onCreateHeaderView; handleHeader returns early while titleView is still null.
     */
    private TextView titleView, subtitleView;
    // background container inside headerView
    private View containerView;
    // headerView for bind title
    private View headerView;
    /**
     * Assigned in onPageBound and read by onCreateHeaderView, so the page must be bound before the
     * list asks for the header view.
     */
    private LayoutInflater inflater;


    private final AdapterInfo.HeaderCreator headerCreator =
        new AdapterInfo.HeaderCreator(NotMatchHeaderModule.class.getSimpleName()) {
            @Override
            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("4d2194b1d9a1be6ea7445d8ad6085f7b", 1) != null) {
                    return (View) ASMUtils.getInterface("4d2194b1d9a1be6ea7445d8ad6085f7b", 1).accessFunc(1, new Object[0], this);
                }
                // Inflated once and cached, so later calls return the same view and the cached
                // child views stay valid.
                if (headerView == null) {
                    headerView = inflater.inflate(R.layout.hotel_detail_condition_description_title_layout, null, false);
                    titleView = (TextView) headerView.findViewById(R.id.descriptions_text);
                    subtitleView = (TextView) headerView.findViewById(R.id.descriptions_subtext);
                    containerView = (RelativeLayout) headerView.findViewById(R.id.rl_description);
                }
                return headerView;

            }

            @Override
            public void handleHeader(AdapterInfo adapterInfo) {
                if (ASMUtils.getInterface("4d2194b1d9a1be6ea7445d8ad6085f7b", 2) != null) {
                    ASMUtils.getInterface("4d2194b1d9a1be6ea7445d8ad6085f7b", 2).accessFunc(2, new Object[]{adapterInfo}, this);
                    return;
                }
                // The subtitle is hidden by default; only the not-match branch below shows it.
                subtitleView.setVisibility(View.GONE);
                if (titleView == null || getDetailWrapper() == null
                    || getDetailWrapper().getIneligibleRoomListHelper() == null) {
                    return;
                }
                String ineligibleRoomListTip
                    = getDetailWrapper().getIneligibleRoomListHelper().getTopNoticeText();
                // Falls back to a fixed text when the helper's tip is null or empty.
                titleView.setText(StringUtil.emptyOrNull(ineligibleRoomListTip)
                    ? "以下客房不符合“间数”“人数”筛选条件" : ineligibleRoomListTip);
                if (getDetailWrapper().isShowNotMatchRoomList()) {
                    // In not-match mode this replaces the tip text set just above.
                    titleView.setText("以下房型满足部分筛选条件");
                    SpannableStringBuilder subTitleRes = new SpannableStringBuilder();
                    List<FilterNode> tmpSelectList = getDetailWrapper().getRoomFilterRoot().getSelectedLeafNodes();
                    // each selected filter may map to a tip display control
                    for (FilterNode tmpNode : tmpSelectList) {
                        HotelDisplayControl control = null;
                        // Each selected node yields at most one control; a node that matches both
                        // checks ends with control 24, which replaces 25. Nodes with no control
                        // found add nothing.
                        if ("23|10".equals(tmpNode.getFilterId())) {
                            control = HotelRoomListManager.findDisplayControl(getDetailWrapper().getRoomListResponseForTip(), 25);
                        }
                        if (tmpNode.getCommonFilterDataFilterType().equals("5")) {
                            control = HotelRoomListManager.findDisplayControl(getDetailWrapper().getRoomListResponseForTip(), 24);
                        }
                        if (control == null) {
                            continue;
                        }
                        appendControlText(subTitleRes, control);
                    }
                    // When two or more adults are selected, control 26 is added after the
                    // per-filter lines.
                    if (getDetailWrapper() != null && getDetailWrapper().getRoomFilterRoot() != null
                        && getDetailWrapper().getRoomFilterRoot().getAdultChildFilterGroup() != null
                        && getDetailWrapper().getRoomFilterRoot().getAdultChildFilterGroup().adultSelectCount() >= 2) {
                        HotelDisplayControl control = HotelRoomListManager.findDisplayControl(getDetailWrapper().getRoomListResponseForTip(), 26);
                        if (control != null) {
                            appendControlText(subTitleRes, control);
                        }

                    }
                    // The subtitle is shown even when no control was found, in which case the
                    // builder is empty.
                    subtitleView.setText(subTitleRes);
                    subtitleView.setVisibility(View.VISIBLE);

                }


                // Styling runs on every bind in both modes, but handleHeader's early return skips
                // it.
                applyHeaderStyle();
            }

            private void applyHeaderStyle() {
                if (ASMUtils.getInterface("4d2194b1d9a1be6ea7445d8ad6085f7b", 3) != null) {
                    ASMUtils.getInterface("4d2194b1d9a1be6ea7445d8ad6085f7b", 3).accessFunc(3, new Object[0], this);
                    return;
                }
                if (headerView == null) {
                    return;
                }
                // Finds the title by the same id used in onCreateHeaderView, so this is the same
                // view as the titleView field.
                TextView titleView = headerView.findViewById(R.id.descriptions_text);
                SVGImageView warningIcon = headerView.findViewById(R.id.descriptions_icon);


                titleView.setTextColor(HotelColorCompat.INSTANCE.parseColor("#0086F6"));
                containerView.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor("#F2F8FE"));


                RelativeLayout.LayoutParams iconParams =
                    (RelativeLayout.LayoutParams) warningIcon.getLayoutParams();
                // Sets the icon to a 14dp square, converted to pixels.
                iconParams.width = DeviceUtil.getPixelFromDip(14);
                iconParams.height = DeviceUtil.getPixelFromDip(14);

                warningIcon.setSvgSrc(R.string.hotel_svg_icon_prompt_2, headerView.getContext());
                warningIcon.setSvgPaintColor(HotelColorCompat.INSTANCE.parseColor("#0086F6"));
            }


            private void appendControlText(SpannableStringBuilder subTitleRes, HotelDisplayControl control) {
                if (ASMUtils.getInterface("4d2194b1d9a1be6ea7445d8ad6085f7b", 4) != null) {
                    ASMUtils.getInterface("4d2194b1d9a1be6ea7445d8ad6085f7b", 4).accessFunc(4, new Object[]{subTitleRes, control}, this);
                    return;
                }
                // The value is split on '|'. "A|B" adds remark A and highlight B, "A" adds remark
                // A with an empty highlight, and three or more parts add nothing. Every piece
                // after the first starts on a new line, so adding "C|D" after "A|B" gives "A",
                // "B", "\nC", "D".
                String tmpContent = control.value;
                if (!StringUtil.emptyOrNull(tmpContent)) {
                    String[] splitUp = tmpContent.split("\\|");
                    if (splitUp.length == 2) {
                        String tmpRemark = splitUp[0];
                        if (subTitleRes.length() > 0) {
                            tmpRemark = "\n" + tmpRemark;
                        }
                        String tmpHighlight = splitUp[1];
                        appendStyledText(subTitleRes, tmpRemark, tmpHighlight);
                    }
                    if (splitUp.length == 1) {
                        String tmpRemark = splitUp[0];
                        if (subTitleRes.length() > 0) {
                            tmpRemark = "\n" + tmpRemark;
                        }
                        String tmpHighlight = "";
                        appendStyledText(subTitleRes, tmpRemark, tmpHighlight);
                    }
                }

            }

            public SpannableStringBuilder appendStyledText(SpannableStringBuilder subTitleRes, String tmpRemark, String tmpHighlight) {
                if (ASMUtils.getInterface("4d2194b1d9a1be6ea7445d8ad6085f7b", 6) != null) {
                    return (SpannableStringBuilder) ASMUtils.getInterface("4d2194b1d9a1be6ea7445d8ad6085f7b", 6).accessFunc(6, new Object[]{subTitleRes, tmpRemark, tmpHighlight}, this);
                }
                // The remark and highlight each get their own text-appearance style over their
                // whole length. Both are appended to the caller's builder, which is also returned.
                SpannableString spanRemark = new SpannableString(tmpRemark);
                spanRemark.setSpan(
                    new TextAppearanceSpan(titleView.getContext(), R.style.hotel_detail_not_match_filter_remark),
                    0, spanRemark.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );
                subTitleRes.append(spanRemark);

                SpannableString spanHighlight = new SpannableString(tmpHighlight);
                spanHighlight.setSpan(
                    new TextAppearanceSpan(titleView.getContext(), R.style.hotel_detail_not_match_filter_highlight),
                    0, spanHighlight.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );
                subTitleRes.append(spanHighlight);
                return subTitleRes;
            }

            @Override
            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("4d2194b1d9a1be6ea7445d8ad6085f7b", 5) != null) {
                    return (View) ASMUtils.getInterface("4d2194b1d9a1be6ea7445d8ad6085f7b", 5).accessFunc(5, new Object[0], this);
                }
                // This header has no pinned version.
                return null;
            }

        };

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("e7d33159e288561194aa426b767ddf17", 1) != null) {
            return (boolean) ASMUtils.getInterface("e7d33159e288561194aa426b767ddf17", 1).accessFunc(1, new Object[0], this);
        }
        if (getDetailWrapper() == null) {
            return false;
        }
        // Not-match mode always attaches once a wrapper exists.
        if (getDetailWrapper().isShowNotMatchRoomList()) {
            return true;
        }
        return isAvailable() && getDetailWrapper().isShowIneligibleRoomList() &&
                getDetailWrapper().getIneligibleRoomListHelper().getAllRoomWrappers().size() > 0 && !getDetailWrapper().isLiveCalendarRoom() && !getDetailWrapper().isChimelongProduct();
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("e7d33159e288561194aa426b767ddf17", 2) != null) {
            ASMUtils.getInterface("e7d33159e288561194aa426b767ddf17", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // The adapterInfo is built only once; later binds keep the header that already exists.
        if (!isAvailable() || adapterInfo != null) {
            return;
        }
        if (getActivity2() == null) {
            return;
        }
        // Empty adapter info whose only content is the header from headerCreator; the false is
        // passed through as it stands.
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), headerCreator, false);
        inflater = getActivity2().getLayoutInflater();
    }
}

/*
 * Builds and fills a header at the top of a grouped hotel-detail list. The header shows one of
 * three things, in priority order: a total-night price description, a summary of up to two
 * adult/child policy lines, or a preferential price tip the user can close. bindPage stores the
 * page context and reloads the closed state of the tip. attachAdapter uses canAttach to check that
 * at least one of the three has content, then onPageBound builds the AdapterInfo before it is
 * registered. The header view is inflated once, and handleHeader picks the branch each time it
 * renders. Every method first asks ASMUtils.getInterface with a fixed key and index; when that is
 * non-null, the call goes to accessFunc instead, with its result returned where the method has
 * one.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ctrip.lib.speechrecognizer.utils.StringUtils;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.view.fragment.HotelPolicyFragment;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.android.hotel.view.UI.detail.DetailIconPreloadManager;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.view.common.widget.HotelOverFlowedTextView;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelPoliciesViewModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * 总价、入住政策 文案
 */
public class HotelPolicyTipModule extends HotelDetailModule {
    /**
     * Public and not final, so any code can reassign it; it holds only the simple class name.
     */
    public static String TAG=HotelPolicyTipModule.class.getSimpleName();
    /**
     * Cached child views of the inflated header; they stay null until createSimpleHeader calls
     * bindViews.
     */
    private HeaderViews views = new HeaderViews();
    /**
     * Inflated once by createSimpleHeader and then reused on every later header request.
     */
    private View headerView;
    /**
     * Static, so every instance of the module in the process shares it; bindPage refreshes it from
     * shared preferences and dismissPriceTip sets it, and shouldShowPriceTip reads it.
     */
    private static boolean priceTipDismissed;
    /**
     * Shared-preferences key whose stored value records that the preferential price tip was
     * closed.
     */
    private static String priceTipPrefKey = "Hotel_SharePreference_PreferentialPriceTip_Key";
    private static String priceTipClosedValue = "closed";

    @Override
    public void bindPage(HotelDetailHeaderState fragment) {
        // Delegates to accessFunc when the lookup is non-null; otherwise the page is stored and
        // the dismissed flag is re-read, so a tip closed on an earlier page stays hidden here.
        if (ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 1) != null) {
            ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 1).accessFunc(1, new Object[]{fragment}, this);
            return;
        }
        this.pageContext = fragment;
        priceTipDismissed = isPriceTipDismissed();
    }

    @Override
    public void attachAdapter(GroupListAdapter adapter) {
        if (ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 2) != null) {
            ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 2).accessFunc(2, new Object[]{adapter}, this);
            return;
        }
        // canAttach must pass before onPageBound runs, so a header with no content is never built
        // or added; a null adapter also skips both steps.
        if (canAttach() && adapter != null) {
            onPageBound();
            adapter.addAdapterInfo(adapterInfo);
        }
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 3) != null) {
            ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // On a repeat bind the existing AdapterInfo is reused; setting mShowHeaderWhenEmpty back
        // to true undoes the false that closeTipListener may have set.
        if (adapterInfo != null) {
            adapterInfo.mShowHeaderWhenEmpty = true;
        } else {
            // The HeaderCreator tagged "totalPrice" supplies the header view and refills it on
            // each render; the final false argument is passed through to buildEmptyAdapterInfo as
            // given.
            adapterInfo = AdapterInfo.buildEmptyAdapterInfo(this.getActivity2(), new AdapterInfo.HeaderCreator("totalPrice") {
                @Override
                protected View createSimpleHeader() {
                    if (ASMUtils.getInterface("897c2257a524a6f11b4871fb43b9f7c4", 1) != null) {
                        return (View) ASMUtils.getInterface("897c2257a524a6f11b4871fb43b9f7c4", 1).accessFunc(1, new Object[0], this);
                    }
                    // Returning the cached view keeps a single header instance, so the HeaderViews
                    // references stay valid across renders.
                    if (headerView != null) {
                        return headerView;
                    }
                    headerView = View.inflate(getActivity2(), R.layout.item_hotel_top_price_layout, null);
                    views.bindViews(headerView);
                    return headerView;
                }

                @Override
                public void handleHeader(AdapterInfo adapterInfo) {
                    if (ASMUtils.getInterface("897c2257a524a6f11b4871fb43b9f7c4", 3) != null) {
                        ASMUtils.getInterface("897c2257a524a6f11b4871fb43b9f7c4", 3).accessFunc(3, new Object[]{adapterInfo}, this);
                        return;
                    }
                    // Rendering stops without a header view or when isAvailable fails; the else-if
                    // chain below shows only the first branch that has content.
                    if (adapterInfo == null || adapterInfo.mHeaderView == null || !isAvailable()) {
                        return;
                    }
                    // Priority: the night-price description wins, then the adult/child policy
                    // text, and the price tip shows only when neither of the others is present.
                    if (hasPriceNightDescription()) {
                        hasContent(adapterInfo);
                    } else if (!StringUtil.isEmpty(getDetailWrapper().adultChildPolicy())) {
                        bindAdultChildPolicies();
                    } else if (shouldShowPriceTip()) {
                        showPreferentialPriceTip();
                    }
                }

                public View onCreatePinnedHeaderView() {
                    if (ASMUtils.getInterface("897c2257a524a6f11b4871fb43b9f7c4", 2) != null) {
                        return (View) ASMUtils.getInterface("897c2257a524a6f11b4871fb43b9f7c4", 2).accessFunc(2, new Object[0], this);
                    }
                    // Returning null means this module provides no pinned header.
                    return null;
                }
            }, false);
        }
    }

    private void bindAdultChildPolicies() {
        if (ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 4) != null) {
            ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // Needs the header bound, a context for building text views, and detail data; otherwise
        // the call does nothing.
        if (views.rootView == null
                || views.rootView.getContext() == null
                || getDetailWrapper() == null) {
            return;
        }
        ArrayList<String> list = getDetailWrapper().getAdultChildPolicies();
        int count = 0;
        if (!CollectionUtils.isListEmpty(list)) {
            count = list.size();
        }
        // An empty or null policy list leaves the header exactly as it was.
        if (count == 0) {
            return;
        }

        View policyHeader = views.rootView.findViewById(R.id.view_room_group_face_summary);
        View policyDetail = views.rootView.findViewById(R.id.llHotelDetailTopPrice);
        ImageView iconView = views.rootView.findViewById(R.id.imgFlagFees);
        View divider = views.rootView.findViewById(R.id.view_nomal_horizontal_divider_line3);
        // This branch shows the policy detail block on a light rounded background and hides the
        // summary row that the price branches use.
        HotelUtils.setViewVisiblity(divider, true);
        loadChildPolicyIcon(iconView);

        GradientDrawable shape = HotelDrawableUtils.build_solid_radius("#fff8f2", "#fff8f2", 2.0F);
        if (policyDetail != null) {
            policyDetail.setBackground(shape);
        }
        HotelUtils.setViewVisiblity(policyHeader, false);
        HotelUtils.setViewVisiblity(policyDetail, true);

        View moreBox = views.rootView.findViewById(R.id.tvTopPriceMore);
        if (moreBox == null) {
            return;
        }
        // The more box is hidden and the row container cleared first, so a re-render does not
        // stack duplicate policy rows.
        HotelUtils.setViewVisiblity(moreBox, false);
        LinearLayout box = views.rootView.findViewById(R.id.llTopPriceBox);
        if (box != null) {
            box.removeAllViews();
        }

        boolean showMore;
        // Overseas hotels show the more entry when a flag is set or there are more than two lines,
        // for example count 3 gives true even with the flag off; other hotels rely only on the V2
        // flag.
        if (getDetailWrapper().isOverseaHotel()) {
            showMore = getDetailWrapper().isShowAdultChildPolicyDetail() || count > 2;
            moreBox.setVisibility(showMore ? View.VISIBLE : View.GONE);
        } else {
            showMore = getDetailWrapper().isShowAdultChildPolicyDetailV2();
            moreBox.setVisibility(showMore ? View.VISIBLE : View.GONE);
        }
        // When the more entry is shown, tapping anywhere on the detail block opens the policy
        // page.
        if (showMore && policyDetail != null) {
            policyDetail.setOnClickListener(policyClickListener);
        }

        // at most two policy lines are shown
        int showCount = Math.min(count, 2);
        // For example, with count 3 only indices 0 and 1 are read; empty strings are skipped, so
        // fewer than two rows can appear.
        for (int i = 0; i < showCount; i++) {
            if (!StringUtils.isEmpty(list.get(i))) {
                HotelOverFlowedTextView tv = createPolicyTextView(views.rootView.getContext());
                if (tv == null) {
                    continue;
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
                box.addView(tv, lp);
                // Without a visible more entry, each row gets the more box and the policy listener
                // as its handle view and listener.
                if (!showMore) {
                    tv.setHandleView(moreBox);
                    tv.setHandleListner(policyClickListener);
                }
                tv.setText(highlightFreeSpan(list.get(i)));

            }
        }
    }

    /**
     * Returns null for a null context, and the caller then skips that row. Each row is a single
     * line cut with an ellipsis at the end, grey text at size 12 in the default unit of
     * setTextSize.
     */
    private HotelOverFlowedTextView createPolicyTextView(Context context) {
        if (ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 5) != null) {
            return (HotelOverFlowedTextView) ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 5).accessFunc(5, new Object[]{context}, this);
        }
        if (context == null) {
            return null;
        }
        HotelOverFlowedTextView tv = new HotelOverFlowedTextView(context);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setIncludeFontPadding(false);
        tv.setTextColor(Color.parseColor("#666666"));
        tv.setTextSize(12);
        return tv;
    }

    /**
     * Returns an empty string once detached, and returns the source unchanged when it is empty or
     * lacks the literal; otherwise every occurrence of the literal gets the red text style.
     */
    private CharSequence highlightFreeSpan(String source) {
        if (ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 6) != null) {
            return (CharSequence) ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 6).accessFunc(6, new Object[]{source}, this);
        }
        if (isDetached()) {
            return "";
        }
        String free = "免费";
        if (StringUtils.isEmpty(source) || !source.contains(free)) {
            return source;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        int offset = 0;
        // A new span is made for each match because one span object can be attached to a Spannable
        // at only one range. Advancing offset past the match prevents finding it again: for
        // "A免费B免费" spans cover [1,3) and [4,6), then indexOf returns -1.
        while ((offset = source.indexOf(free, offset)) != -1) {
            TextAppearanceSpan red = new TextAppearanceSpan(getActivity2(), R.style.text_style_detail_room_base_info_red);
            builder.setSpan(red, offset, offset + free.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            offset += free.length();
        }
        return builder;
    }

    /**
     * Night-price branch: shows the summary row, hides the policy detail block and the price tip,
     * and shows the tip container only when shouldShowPolicyEntry holds.
     */
    private void hasContent(AdapterInfo adapterInfo) {
        if (ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 7) != null) {
            ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 7).accessFunc(7, new Object[]{adapterInfo}, this);
            return;
        }
        if (views.rootView == null) return;

        View policyHeader = views.rootView.findViewById(R.id.view_room_group_face_summary);
        View policyDetail = views.rootView.findViewById(R.id.llHotelDetailTopPrice);

        HotelUtils.setViewVisiblity(policyHeader, true);
        HotelUtils.setViewVisiblity(policyDetail, false);
        HotelUtils.setViewVisiblity(views.tipContainer, shouldShowPolicyEntry());
        HotelUtils.setViewVisiblity(views.priceTipView, false);
        TextView priceText = views.priceText;

        // The text colour and size are set here on each render, because showPreferentialPriceTip
        // styles the same TextView through a span instead.
        if (getDetailWrapper() != null && priceText != null && getDetailWrapper().getPriceOfTotalNightDescription() != null) {
            priceText.setTextColor(0xFFFFAF00);
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            priceText.setText(getDetailWrapper().getPriceOfTotalNightDescription());
            // The root click opening the policy fragment is wired only when policy items exist.
            if (shouldShowPolicyEntry()) {
                views.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ASMUtils.getInterface("e94595651b5ee1dfba99efd4b55fa5b2", 1) != null) {
                            ASMUtils.getInterface("e94595651b5ee1dfba99efd4b55fa5b2", 1).accessFunc(1, new Object[]{v}, this);
                            return;
                        }
                        openPolicyFragment();
                    }
                });
            }
        }
    }

    /**
     * Holds views looked up by id from the one inflated header, so the render branches need not
     * search for them again.
     */
    private class HeaderViews {
        public View rootView;
        public TextView priceText;
        public LinearLayout tipContainer;
        public View priceTipView;

        public void bindViews(View root) {
            if (ASMUtils.getInterface("da64220bf792b4b2d671855f4af280f5", 1) != null) {
                ASMUtils.getInterface("da64220bf792b4b2d671855f4af280f5", 1).accessFunc(1, new Object[]{root}, this);
                return;
            }
            if (root == null) {
                return;
            }
            rootView = root;
            // priceText is set only when the found view really is a TextView, so the render
            // branches treat a null priceText as an absent view.
            if (root.findViewById(R.id.priceDescriptionTv) instanceof TextView) {
                priceText = root.findViewById(R.id.priceDescriptionTv);
            }
            tipContainer = root.findViewById(R.id.llHotelDetailTip);
            priceTipView = root.findViewById(R.id.llPreferentialPricePrompt);
        }
    }

    private void showPreferentialPriceTip() {
        if (ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 8) != null) {
            ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 8).accessFunc(8, new Object[0], this);
            return;
        }
        // A non-null priceText implies rootView was set, since bindViews assigns rootView first,
        // so rootView is not checked separately here.
        if (views == null || views.priceText == null || views.priceTipView == null) {
            return;
        }

        if (views.priceText.getContext() == null || getDetailWrapper() == null) {
            return;
        }

        View policyHeader = views.rootView.findViewById(R.id.view_room_group_face_summary);
        View policyDetail = views.rootView.findViewById(R.id.llHotelDetailTopPrice);

        HotelUtils.setViewVisiblity(policyHeader, true);
        HotelUtils.setViewVisiblity(policyDetail, false);

        // The tip text is styled as one span over its whole length, from 0 to builder.length(),
        // replacing whatever the night-price branch put in the same TextView.
        SpannableStringBuilder builder = new SpannableStringBuilder(getDetailWrapper().getPreferentialPriceTipText());
        builder.setSpan(new TextAppearanceSpan(views.priceText.getContext(), R.style.text_style_hotel_detail_preferential_price_tip_view), 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        views.priceText.setText(builder);

        // The tip view itself acts as the close control.
        HotelUtils.setViewVisiblity(views.priceTipView, true);
        views.priceTipView.setOnClickListener(closeTipListener);
    }

    /**
     * Closing first persists the dismissal, so the next shouldShowPriceTip returns false; it then
     * stops the empty header from showing and asks the page to refresh the group list so the
     * header is laid out again.
     */
    private final View.OnClickListener closeTipListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(ASMUtils.getInterface("bc4feca4ad2cd6ec51920db5359cc959", 1) != null) {
                ASMUtils.getInterface("bc4feca4ad2cd6ec51920db5359cc959", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }
            dismissPriceTip();
            if (adapterInfo != null) {
                adapterInfo.mShowHeaderWhenEmpty = false;
            }
            if (pageContext != null && pageContext.fragmentCallback != null) {
                pageContext.fragmentCallback.notifyGroupListChanged();
            }
        }
    };

    /**
     * Uses the same three conditions as handleHeader; when none holds, the module is never added
     * to the adapter.
     */
    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 9) != null) {
            return (boolean) ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 9).accessFunc(9, new Object[0], this);
        }
        if (!isAvailable()) {
            return false;
        }
        return hasPriceNightDescription() || shouldShowPriceTip() || !StringUtil.isEmpty(getDetailWrapper().adultChildPolicy());
    }

    private boolean hasPriceNightDescription() {
        if (ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 10) != null) {
            return (boolean) ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 10).accessFunc(10, new Object[0], this);
        }
        if (getDetailWrapper() == null) {
            return false;
        }
        // True only when the wrapper exists and its night-price description is non-empty.
        return !StringUtil.emptyOrNull(getDetailWrapper().getPriceOfTotalNightDescription());
    }

    private boolean shouldShowPriceTip() {
        if (ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 11) != null) {
            return (boolean) ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 11).accessFunc(11, new Object[0], this);
        }
        if (getDetailWrapper() == null) {
            return false;
        }
        // All four must hold: not closed before, the bar flag is on, the tip text is non-empty,
        // and a preferential sub-room exists.
        return !priceTipDismissed &&
                getDetailWrapper().isShowPreferentialPriceTipBar() &&
                !StringUtil.emptyOrNull(getDetailWrapper().getPreferentialPriceTipText().toString()) &&
                getDetailWrapper().isHasPreferentialSubRoom();
    }

    private void dismissPriceTip() {
        if (ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 12) != null) {
            ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 12).accessFunc(12, new Object[0], this);
            return;
        }
        // Persists the closed marker and updates the static flag, so this and other instances see
        // the change without reading preferences again.
        HotelSharedPreferenceUtils.getInstance().saveStringValue(priceTipPrefKey, priceTipClosedValue);
        priceTipDismissed = true;
    }

    private boolean isPriceTipDismissed() {
        if (ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 13) != null) {
            return (boolean) ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 13).accessFunc(13, new Object[0], this);
        }
        String v = HotelSharedPreferenceUtils.getInstance().getStringValue(priceTipPrefKey);
        // The constant is the receiver of equals, so a missing preference value, null, counts as
        // not dismissed.
        return priceTipClosedValue.equals(v);
    }

    private View.OnClickListener policyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(ASMUtils.getInterface("c436fcbc6f4c826e73a605a2da3992b4", 1) != null) {
                ASMUtils.getInterface("c436fcbc6f4c826e73a605a2da3992b4", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }
            // Opens the hotel web page with the policy tab selected through the extra query
            // fragment.
            HotelDetailViewUtils.openHotelH5Page(getDetailWrapper(), getFragment(), "&showtab=ispolicy");
        }
    };

    private View.OnClickListener sellingPointClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(ASMUtils.getInterface("4dc9aa94db1c692ce0d9aa8edee024d6", 1) != null) {
                ASMUtils.getInterface("4dc9aa94db1c692ce0d9aa8edee024d6", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }
            // Falls back to the policy web page when there is no page context or its fragment is
            // not a HotelDetailPeaCockFragment; otherwise that fragment opens its selling-point
            // page.
            if (pageContext == null ||
                    !(pageContext.fragment instanceof HotelDetailPeaCockFragment)) {
                HotelDetailViewUtils.openHotelH5Page(getDetailWrapper(), getFragment(), "&showtab=ispolicy");
                return;
            }
            pageContext.fragment.gotoH5HotelSellingPointPage();
        }
    };

    private void openPolicyFragment() {
        if (ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 14) != null) {
            ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 14).accessFunc(14, new Object[0], this);
            return;
        }
        Fragment fragment = this.getFragment();
        // Skips the transaction when there is no fragment, no activity, or the activity is
        // finishing.
        if (fragment == null
                || fragment.getActivity() == null
                || fragment.getActivity().isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if(fragmentManager == null) return;
        // The "hotel_policy" tag check stops a second tap from stacking another policy fragment on
        // top of the first.
        if (fragmentManager.findFragmentByTag("hotel_policy") == null) {
            HotelActionLogUtil.logDevTrace("c_children_policy", null);
            // The policies view model is put in the session under "hotel_policy_detail" before the
            // fragment is created.
            Session.getSessionInstance().putAttribute("hotel_detail_policy",
                    getDetailWrapper().getHotelPoliciesViewModel());
            HotelPolicyFragment hotelPolicyFragment = new HotelPolicyFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
            // The fragment is added over the activity's content view and pushed onto the back
            // stack, so Back removes it with the fade animations; commitAllowingStateLoss avoids
            // an exception if state was already saved.
            transaction.add(android.R.id.content, hotelPolicyFragment, "hotel_policy");
            transaction.addToBackStack("hotel_policy");
            transaction.show(hotelPolicyFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private boolean shouldShowPolicyEntry() {
        if (ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 15) != null) {
            return (boolean) ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 15).accessFunc(15, new Object[0], this);
        }
        // Missing wrapper or policies view model means no entry and no root click in hasContent.
        if (getDetailWrapper() == null || getDetailWrapper().getHotelPoliciesViewModel() == null) {
            return false;
        }

        HotelPoliciesViewModel models = getDetailWrapper().getHotelPoliciesViewModel();
        String priceOfTotalNight = getDetailWrapper().getPriceOfTotalNightDescription();
        // True only when at least one policy item exists and there is a total-night price
        // description.
        return ((!CollectionUtils.isListEmpty(models.hotelWarningList) ||
                !StringUtil.emptyOrNull(models.checkInOutDes) ||
                !CollectionUtils.isListEmpty(models.otherHotelPolicies))
                && !StringUtil.emptyOrNull(priceOfTotalNight));
    }

    private void loadChildPolicyIcon(ImageView iconView) {
        if (ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 16) != null) {
            ASMUtils.getInterface("445a87b5c364a051ba909e1be1b90388", 16).accessFunc(16, new Object[]{iconView}, this);
            return;
        }
        // Only the ids ChildNegative and ChildPositive map to preloaded icon URLs; any other
        // non-empty id leaves url empty and still calls loadImage, while an empty or missing id
        // returns before loading.
        String iconId = getDetailWrapper() != null ? getDetailWrapper().childPolicyIconId : null;
        if (StringUtil.emptyOrNull(iconId)) {
            return;
        }

        String url = "";
        if ("ChildNegative".equals(iconId)) {
            url = DetailIconPreloadManager.INSTANCE.getIcChildNegative();
        } else if ("ChildPositive".equals(iconId)) {
            url = DetailIconPreloadManager.INSTANCE.getIcChildPositive();
        }
        DetailIconPreloadManager.INSTANCE.loadImage(getActivity2(), iconView, url);
    }
}

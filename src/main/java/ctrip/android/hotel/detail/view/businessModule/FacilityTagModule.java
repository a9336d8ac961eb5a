/*
 * Builds a hotel detail header that shows the opening-year text, at most five exposed facility
 * tags and a tappable entry that opens the selling-point web page. onPageBound registers a header
 * creator on a new empty adapter info. The list calls onCreateHeaderView to get the single cached
 * header view, then handleHeader, which runs fillHeader to bind the year, rebuild the tag row and
 * wire the button. The header view is shared through the headerView field, and taps on the button
 * come back to this module's onClick. Every method first asks ASMUtils for a handler under its key
 * and index; if one exists, the call goes there and the method's own body is skipped.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 公共设施、开业时间
 */
public class FacilityTagModule extends HotelDetailModule implements View.OnClickListener {
    /**
     * Header inflated once by onCreateHeaderView and returned on every later call, so the bindings
     * fillHeader makes stay on the same view.
     */
    private View headerView;

    @Override
    public void bindPage(HotelDetailHeaderState pageContext) {
        if (ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 1) != null) {
            ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 1).accessFunc(1, new Object[]{pageContext}, this);
            return;
        }
        super.bindPage(pageContext);
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 2) != null) {
            ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 2).accessFunc(2, new Object[0], this);
            return;
        }
        if (isDetached()) {
            return;
        }
        // The creator builds the header lazily and offers no pinned header, because
        // onCreatePinnedHeaderView returns null.
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
            @Override
            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("3d61f507d95d2558eb30a528e5ae7214", 1) != null) {
                    return (View) ASMUtils.getInterface("3d61f507d95d2558eb30a528e5ae7214", 1)
                            .accessFunc(1, new Object[0], this);
                }
                // Inflates and tags the view only on the first call; later calls reuse it, so the
                // list never gets a fresh, unbound header.
                if (headerView == null) {
                    headerView = View.inflate(getActivity2(), R.layout.hotel_detail_view_facility_tag, null);
                    headerView.setTag("header");
                }
                return headerView;
            }

            @Override
            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("3d61f507d95d2558eb30a528e5ae7214", 2) != null) {
                    return (View) ASMUtils.getInterface("3d61f507d95d2558eb30a528e5ae7214", 2)
                            .accessFunc(2, new Object[0], this);
                }
                return null;
            }

            @Override
            public void handleHeader(AdapterInfo info) {
                if (ASMUtils.getInterface("3d61f507d95d2558eb30a528e5ae7214", 3) != null) {
                    ASMUtils.getInterface("3d61f507d95d2558eb30a528e5ae7214", 3).accessFunc(3, new Object[]{info}, this);
                    return;
                }
                // Reads the header view held by the creator's adapter info, not the headerView
                // field; a missing view or missing detail data leaves the header untouched.
                View headerView = mAdapterInfo.mHeaderView;
                if (headerView == null || getDetailWrapper() == null) return;
                fillHeader(headerView);
            }
        }, false);
        // Lets the header show although the adapter info has no rows; since onPageBound already
        // returned when detached, this is normally true.
        adapterInfo.mShowHeaderWhenEmpty = !isDetached();
    }

    private void fillHeader(View view) {
        if (ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 3) != null) {
            ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 3).accessFunc(3, new Object[]{view}, this);
            return;
        }
        if (isDetached()) {
            return;
        }
        if (view == null) {
            return;
        }
        if (getDetailWrapper() == null) {
            return;
        }
        // Each step looks up its own child view by id, and bindOpenYear and fillFacilityTags skip
        // their part when that child is absent.
        bindOpenYear(view);
        fillFacilityTags(view);
        bindSellingPointButton(view);
    }


    private void bindOpenYear(View view) {
        if (ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 4) != null) {
            ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 4).accessFunc(4, new Object[]{view}, this);
            return;
        }
        TextView yearTextView = (TextView) view.findViewById(R.id.year_text);
        if (yearTextView == null || getDetailWrapper() == null) {
            return;
        }
        // The text is the wrapper's getOpenYearInfo value unchanged, obtained through getOpenYear.
        yearTextView.setText(getOpenYear(getDetailWrapper()));
    }

    private void fillFacilityTags(View view) {
        if (ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 5) != null) {
            ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 5).accessFunc(5, new Object[]{view}, this);
            return;
        }
        LinearLayout mTagsContainer = (LinearLayout) view.findViewById(R.id.facility_tags_container);
        if (mTagsContainer == null) {
            return;
        }
        // Clearing first means a later fillHeader after new data replaces the tags instead of
        // appending a second set.
        mTagsContainer.removeAllViews();
        // Never null; with no exposed facilities the list is empty and the row stays blank.
        List<HotelTagInformation> facilityList = getExposedFacilities();
        for (HotelTagInformation information : facilityList) {
            // Inflated with a null parent, so the item's root layout params from XML are not
            // applied; the params built below are used instead.
            View tagView = LayoutInflater.from(mTagsContainer.getContext()).inflate(
                    R.layout.hotel_detail_layout_facility_tag_item_view, null);
            TextView textView = (TextView) tagView.findViewById(R.id.text_place_holder);
            ImageView imageView = (ImageView) tagView.findViewById(R.id.icon_place_holder);
            textView.setTextAppearance(mTagsContainer.getContext(), R.style.hotel_detail_facility_tag_text_style);
            textView.setText(information.mainTagPlaceHolderValue);
            // The sub value is passed to CtripImageLoader as the image source only when it is
            // non-empty; otherwise the ImageView keeps what the item layout gives it.
            if (!StringUtil.emptyOrNull(information.subTagPlaceHolderValue)) {
                CtripImageLoader.getInstance().displayImage(information.subTagPlaceHolderValue, imageView);
            }
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; every item gets weight 1, so any space
            // the container shares out by weight is split equally between the tags.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.weight = 1;
            mTagsContainer.addView(tagView, params);
        }
    }

    private void bindSellingPointButton(View view) {
        if (ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 6) != null) {
            ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 6).accessFunc(6, new Object[]{view}, this);
            return;
        }
        if (view == null) {
            return;
        }
        // The header layout is expected to contain see_facility_text, as the result is used
        // without a null check.
        View sellingPointView = view.findViewById(R.id.see_facility_text);
        // The pressed state draws #f8f8f8 and the state-0 entry draws #ffffff, giving the entry a
        // light highlight while pressed.
        sellingPointView.setBackground(HotelDrawableUtils.build_statelistdrawable(new HotelDrawableUtils.StateListDrawableModel[]{
                new HotelDrawableUtils.StateListDrawableModel(android.R.attr.state_pressed,
                        HotelDrawableUtils.build_solid_radius("#f8f8f8", 0)),
                new HotelDrawableUtils.StateListDrawableModel(0,
                        HotelDrawableUtils.build_solid_radius("#ffffff", 0))}));
        sellingPointView.setOnClickListener(this);
    }

    private List<HotelTagInformation> getExposedFacilities() {
        if (ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 7) != null) {
            return (List<HotelTagInformation>) ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 7)
                    .accessFunc(7, new Object[0], this);
        }
        // Copies into a new list, so the cap below never touches the wrapper's own list.
        List<HotelTagInformation> list = new ArrayList<>();
        if (getDetailWrapper() != null && !CollectionUtils.isListEmpty(getDetailWrapper().getExposedFacility())) {
            list.addAll(getDetailWrapper().getExposedFacility());
        }
        // Caps the tags at five: seven exposed facilities give the first five in their original
        // order, while three give all three.
        return list.size() > 5 ? list.subList(0, 5) : list;
    }

    private String getOpenYear(HotelDetailWrapper detailResponse) {
        if (ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 8) != null) {
            return (String) ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 8)
                    .accessFunc(8, new Object[]{detailResponse}, this);
        }
        return detailResponse.getOpenYearInfo();
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 9) != null) {
            ASMUtils.getInterface("443f05141173166b9a2956f516241db1", 9).accessFunc(9, new Object[]{v}, this);
            return;
        }
        // Taps that come too soon after the previous one are dropped, so the page is not opened
        // twice.
        if (CheckDoubleClick.isFastDoubleClick()) return;
        // Only see_facility_text is given this listener; navigation needs the hosting fragment,
        // and without one the tap does nothing.
        if (v.getId() == R.id.see_facility_text){
            if (getFragment() != null){
                getFragment().gotoH5HotelSellingPointPage();
            }
        }
    }
}

/*
 * Adds a list header for same-type hotels that becomes visible after response type 2 when the
 * detail wrapper reports such hotels. Taps on it go to the page callback's tag click listener
 * along with the wrapper's same-type tag. onPageBound builds a view cache and an AdapterInfo whose
 * header starts hidden, and refreshSameTypeTag later stores the tag and sets the visibility flag.
 * The header view is inflated once, and handleHeader attaches one shared click listener to it and
 * to one of its children. Any method whose ASMUtils handler exists passes its call to that handler
 * instead of running its body.
 */
package ctrip.android.hotel.detail.view.businessModule.header;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.detail.view.base.peacock.ContentViewHolder;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class SameTypeHotelModule extends HotelDetailModule {

    @Override
    public void bindPage(HotelDetailHeaderState state) {
        if (ASMUtils.getInterface("6135067ee2cd870478f2d86cbcb792a9", 1) != null) {
            ASMUtils.getInterface("6135067ee2cd870478f2d86cbcb792a9", 1).accessFunc(1, new Object[]{state}, this);
            return;
        }
        super.bindPage(state);
    }

    /**
     * Holds the single inflated header view. It is set in onPageBound, and onResponse treats a
     * null value as a sign that the page is not bound yet.
     */
    ContentViewHolder headerCache;
    /**
     * Null until the first refreshSameTypeTag, so a tap before that passes null to the listener.
     */
    private DetailTagExtendServiceBasicInfo sameTypeTag;

    /**
     * Shared by the header and its child. It reads pageContext.pageCallback without a null check,
     * so it depends on the callback being set whenever the header can be tapped.
     */
    View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ASMUtils.getInterface("b10cb5fb117d3a3d7a81ebd6fd34aa72", 1) != null) {
                ASMUtils.getInterface("b10cb5fb117d3a3d7a81ebd6fd34aa72", 1).accessFunc(1, new Object[]{view}, this);
                return;
            }

            // With no tag listener registered, a tap does nothing.
            if (pageContext.pageCallback.getTagClickListener() != null) {
                pageContext.pageCallback.getTagClickListener().onTagClick(sameTypeTag);
            }
        }
    };

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("6135067ee2cd870478f2d86cbcb792a9", 2) != null) {
            ASMUtils.getInterface("6135067ee2cd870478f2d86cbcb792a9", 2).accessFunc(2, new Object[0], this);
            return;
        }
        if (isDetached()) {
            return;
        }
        // Must come before the creator, whose onCreateHeaderView uses headerCache unguarded.
        initHeaderCache();
        adapterInfo = AdapterInfo
                .buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
                    @Override
                    public View onCreateHeaderView() {
                        if (ASMUtils.getInterface("a459d85ae59c1f53e51d7d489c927913", 1) != null) {
                            return (View) ASMUtils.getInterface("a459d85ae59c1f53e51d7d489c927913", 1).accessFunc(1, new Object[0], this);
                        }

                        // Inflates only on the first call and caches the view, so handleHeader
                        // always attaches its listeners to the same instance.
                        View view = headerCache.getContentView();
                        if (view == null) {
                            view = View.inflate(getActivity2(), 906166751,
                                    null);
                            headerCache.setContentView(view);
                        }
                        view.setTag("header");
                        return view;
                    }

                    @Override
                    public void handleHeader(AdapterInfo adapterInfo) {
                        if (ASMUtils.getInterface("a459d85ae59c1f53e51d7d489c927913", 3) != null) {
                            ASMUtils.getInterface("a459d85ae59c1f53e51d7d489c927913", 3).accessFunc(3, new Object[]{adapterInfo}, this);
                            return;
                        }

                        final View topView = mAdapterInfo.mHeaderView;
                        if (topView != null) {
                            topView.setOnClickListener(headerClickListener);
                            // The child lookup is not null-checked, so the inflated layout must
                            // contain that id; a tap on the row or on this child reports the same
                            // tag.
                            topView.findViewById(906561137).setOnClickListener(headerClickListener);
                        }
                    }

                    @Override
                    public View onCreatePinnedHeaderView() {
                        if (ASMUtils.getInterface("a459d85ae59c1f53e51d7d489c927913", 2) != null) {
                            return (View) ASMUtils.getInterface("a459d85ae59c1f53e51d7d489c927913", 2).accessFunc(2, new Object[0], this);
                        }
                        return null;
                    }

                    @Override
                    public void handlePinnedHeader(AdapterInfo adapterInfo) {
                        if (ASMUtils.getInterface("a459d85ae59c1f53e51d7d489c927913", 4) != null) {
                            ASMUtils.getInterface("a459d85ae59c1f53e51d7d489c927913", 4).accessFunc(4, new Object[]{adapterInfo}, this);
                            return;
                        }
                    }
                }, false);

        // Hidden until refreshSameTypeTag finds same-type hotels.
        adapterInfo.mShowHeaderWhenEmpty = false;
    }

    @Override
    public void onResponse(int responseType, String responseTag, ResponseModel responseModel,
                           boolean fromCache) {
        if (ASMUtils.getInterface("6135067ee2cd870478f2d86cbcb792a9", 3) != null) {
            ASMUtils.getInterface("6135067ee2cd870478f2d86cbcb792a9", 3).accessFunc(3, new Object[]{responseType, responseTag, responseModel, Byte.valueOf(fromCache ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (isDetached() || getDetailWrapper() == null || pageContext.pageCallback == null) {
            return;
        }

        if (responseType == 2) {
            // refreshSameTypeTag writes adapterInfo, which onPageBound builds right after
            // headerCache, so a null cache means it is too early to refresh.
            if (headerCache == null) {
                return;
            }
            refreshSameTypeTag();
        }
    }

    public void refreshSameTypeTag() {
        if (ASMUtils.getInterface("6135067ee2cd870478f2d86cbcb792a9", 4) != null) {
            ASMUtils.getInterface("6135067ee2cd870478f2d86cbcb792a9", 4).accessFunc(4, new Object[0], this);
            return;
        }
        if (getDetailWrapper() == null) {
            return;
        }

        sameTypeTag = getDetailWrapper().getSameTypeTag();
        // Example: when isSameTypeHotelEmpty returns true, the flag becomes false and the header
        // stays hidden; when it returns false, the header is shown.
        adapterInfo.mShowHeaderWhenEmpty = !getDetailWrapper().isSameTypeHotelEmpty();
    }

    private void initHeaderCache() {
        if (ASMUtils.getInterface("6135067ee2cd870478f2d86cbcb792a9", 5) != null) {
            ASMUtils.getInterface("6135067ee2cd870478f2d86cbcb792a9", 5).accessFunc(5, new Object[0], this);
            return;
        }
        headerCache = new ContentViewHolder();
    }

}

/*
 * Shows a recommended-room list as a header on the hotel detail page when the starting-price room
 * cannot be booked. onPageBound first builds a RecommendRoomSection with its inflated root view,
 * then an empty adapter info whose header is that root view. canAttach decides whether the module
 * joins the page. refreshRecommendRoom and hideRecommendRoom switch the adapter info's visibility
 * flags, pass the recommendation response to the section and tell the group list adapter to
 * redraw. Every method first defers to an ASMUtils handler when one exists for its key and index.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.base.RecommendRoomSection;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class RoomRecommendModule extends HotelDetailModule {
    private RecommendRoomSection roomPresenter;

    @Override
    public void bindPage(HotelDetailHeaderState pageContext) {
        if (ASMUtils.getInterface("b424219326e1c8b29a131356e32de797", 1) != null) {
            ASMUtils.getInterface("b424219326e1c8b29a131356e32de797", 1).accessFunc(1, new Object[]{pageContext}, this);
            return;
        }
        super.bindPage(pageContext);
    }

    /**
     * Captures the fragment and detail wrapper current at this moment; the root view set here
     * becomes the module's header.
     */
    private void initRoomPresenter() {
        if (ASMUtils.getInterface("b424219326e1c8b29a131356e32de797", 2) != null) {
            ASMUtils.getInterface("b424219326e1c8b29a131356e32de797", 2).accessFunc(2, new Object[0], this);
            return;
        }
        roomPresenter = new RecommendRoomSection(getFragment(), getDetailWrapper());
        roomPresenter.businessModule = pageContext;
        View roomView = View.inflate(getActivity2(), R.layout.detail_room_rec_recyclerview, null);
        roomPresenter.setRootView(roomView);
    }

    public void refreshRecommendRoom() {
        if (ASMUtils.getInterface("b424219326e1c8b29a131356e32de797", 3) != null) {
            ASMUtils.getInterface("b424219326e1c8b29a131356e32de797", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // Without detail data or a recommendation response nothing changes, not even visibility.
        if (getDetailWrapper() == null || getDetailWrapper().getRecommendRoomListResponse() == null) return;
        if (adapterInfo != null) {
            // Both flags are set so the header shows although the adapter info holds no rows;
            // hideRecommendRoom clears the same pair.
            adapterInfo.mShow = true;
            adapterInfo.mShowHeaderWhenEmpty = true;
        }
        // An empty recommendation list is not bound, so the section keeps whatever it last showed.
        if (getDetailWrapper().getRecommendRoomListResponse().recommendRoomList.size() > 0) {
            roomPresenter.bindResponse(getDetailWrapper().getRecommendRoomListResponse());
        }
        // A redraw is requested only when the whole chain to the group list adapter exists;
        // otherwise the new flags are set but no redraw is asked for here.
        if (pageContext != null && pageContext.listHolder != null && pageContext.listHolder.getGroupListAdapter() != null) {
            pageContext.listHolder.getGroupListAdapter().notifyDataSetChanged();
        }
    }
    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("b424219326e1c8b29a131356e32de797", 4) != null) {
            ASMUtils.getInterface("b424219326e1c8b29a131356e32de797", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // Must come first, because onCreateHeaderView returns roomPresenter's root view.
        initRoomPresenter();
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("") {
            @Override
            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("75924872599b9058b6db0e1e9f276e0f", 1) != null) {
                    return (View) ASMUtils.getInterface("75924872599b9058b6db0e1e9f276e0f", 1)
                            .accessFunc(1, new Object[0], this);
                }
                View headerView = roomPresenter.getRootView();
                // Logged every time the list asks for the header view, not once per page.
                HotelDetailViewUtils.logRoomCompensateShow(getDetailWrapper());
                return headerView;
            }

            @Override
            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("75924872599b9058b6db0e1e9f276e0f", 3) != null) {
                    return (View) ASMUtils.getInterface("75924872599b9058b6db0e1e9f276e0f", 3)
                            .accessFunc(3, new Object[0], this);
                }
                return null;
            }

            @Override
            public void handleHeader(AdapterInfo info) {
                if (ASMUtils.getInterface("75924872599b9058b6db0e1e9f276e0f", 2) != null) {
                    ASMUtils.getInterface("75924872599b9058b6db0e1e9f276e0f", 2).accessFunc(2, new Object[]{info}, this);
                    return;
                }
                super.handleHeader(info);
            }
        }, false);
        adapterInfo.type = "HotelDetailRoomRecommendModle";
    }

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("b424219326e1c8b29a131356e32de797", 5) != null) {
            return (Boolean) ASMUtils.getInterface("b424219326e1c8b29a131356e32de797", 5)
                    .accessFunc(5, new Object[0], this);
        }
        if (getDetailWrapper() == null) {
            return false;
        }
        // Attaches only with at least one recommended room and an unbookable starting room; for
        // example, three recommendations with a bookable starting room give false.
        return getDetailWrapper() != null && getDetailWrapper().getRecommendRoomListResponse() != null
                && getDetailWrapper().getRecommendRoomListResponse().recommendRoomList.size() > 0 && isStartRoomUnbookable();
    }

    public void hideRecommendRoom() {
        if (ASMUtils.getInterface("b424219326e1c8b29a131356e32de797", 6) != null) {
            ASMUtils.getInterface("b424219326e1c8b29a131356e32de797", 6).accessFunc(6, new Object[0], this);
            return;
        }
        if (adapterInfo != null) {
            adapterInfo.mShow = false;
            adapterInfo.mShowHeaderWhenEmpty = false;
        }
        if (pageContext != null && pageContext.listHolder != null && pageContext.listHolder.getGroupListAdapter() != null) {
            pageContext.listHolder.getGroupListAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 起价房是否不可售
     */
    private boolean isStartRoomUnbookable(){
        if (ASMUtils.getInterface("b424219326e1c8b29a131356e32de797", 7) != null) {
            return (Boolean) ASMUtils.getInterface("b424219326e1c8b29a131356e32de797", 7)
                    .accessFunc(7, new Object[0], this);
        }
        // Without detail data the answer is false, which also makes canAttach false.
        if (getDetailWrapper() == null) return false;
        HotelRoomInfoWrapper startRoom = getDetailWrapper().getStartRoomInfo();
        // A missing starting room counts as unbookable: null or a non-bookable room gives true,
        // and only a bookable room gives false.
        if (null != startRoom && startRoom.isBookable()){
            return false;
        } else {
            return true;
        }
    }

}

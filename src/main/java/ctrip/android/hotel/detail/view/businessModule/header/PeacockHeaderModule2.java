/*
 * Builds a hotel detail header whose view lives in a ContentViewHolder rather than in a field of
 * the module. onPageBound first creates the holder, then an AdapterInfo whose creator takes the
 * holder's view or inflates and stores a new one with a fixed background colour; the header starts
 * hidden on an empty list. onResponse updates visibility only once that view exists, copying the
 * detail wrapper's around-module anchor flag. Each method first asks ASMUtils for a handler at its
 * index and, if one is returned, hands the call over and returns.
 */
package ctrip.android.hotel.detail.view.businessModule.header;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.detail.view.base.peacock.ContentViewHolder;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class PeacockHeaderModule2 extends HotelDetailModule {

    @Override
    public void bindPage(HotelDetailHeaderState pageContext) {
        // Goes straight to the base bindPage unless a handler takes the call.
        if (ASMUtils.getInterface("681210fef47e38487cd956d0019be174", 1) != null) {
            ASMUtils.getInterface("681210fef47e38487cd956d0019be174", 1).accessFunc(1, new Object[] { pageContext }, this);
            return;
        }
        super.bindPage(pageContext);
    }

    @Override
    protected void onPageBound() {

        if (ASMUtils.getInterface("681210fef47e38487cd956d0019be174", 2) != null) {
            ASMUtils.getInterface("681210fef47e38487cd956d0019be174", 2).accessFunc(2, new Object[0], this);
            return;
        }
       if (isDetached()) {
            return;
        }

        //1、这一步创建viewHolder实例
        initPeacockHolder();

        //2、这一步创建View实例
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
            @Override
            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("440fd153d9fc8002924dc5da6d0b1053", 1) != null)
                    return (View) ASMUtils.getInterface("440fd153d9fc8002924dc5da6d0b1053", 1).accessFunc(1, new Object[0], this);
                // 复用peacockHolder中已有的view
                View view = peacockHolder.getContentView();
                // The first call inflates the view and stores it in the holder; later calls get
                // the same view back, so the background is set only once while the tag is set
                // every time.
                if (view == null) {
                    view = View.inflate(getActivity2(), R.layout.test_simple_header_module, null);
                    view.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    // 将新建的view装进peacockHolder
                    peacockHolder.setContentView(view);
                }
                view.setTag("header");
                return view;
            }

            @Override
            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("440fd153d9fc8002924dc5da6d0b1053", 2) != null)
                    return  (View)ASMUtils.getInterface("440fd153d9fc8002924dc5da6d0b1053", 2).accessFunc(2, new Object[0], this);

                return null;
            }

            @Override
            public void handleHeader(AdapterInfo adapterInfo) {
                if (ASMUtils.getInterface("440fd153d9fc8002924dc5da6d0b1053", 3) != null) {
                    ASMUtils.getInterface("440fd153d9fc8002924dc5da6d0b1053", 3).accessFunc(3, new Object[] { adapterInfo }, this);
                    return;
                }
                if (mAdapterInfo.mHeaderView != null && getDetailWrapper() == null) {
                }
            }
        }, false);
        // Hidden on an empty list until updateHeaderVisibility copies the wrapper's flag.
        adapterInfo.mShowHeaderWhenEmpty = false;
        adapterInfo.type = PeacockHeaderModule2.class.getName();
    }

    @Override
    public void onResponse(int sotpRequestType, String eventName, ResponseModel responseModel, boolean isSuccess) {
        if (ASMUtils.getInterface("681210fef47e38487cd956d0019be174", 3) != null) {
            // isSuccess is boxed as a Byte, 1 for true and 0 for false.
            ASMUtils.getInterface("681210fef47e38487cd956d0019be174", 3).accessFunc(3, new Object[] { new Integer(sotpRequestType), eventName, responseModel, new Byte(isSuccess ? (byte) 1 : (byte) 0) }, this);
            return;
        }
        // Responses are dropped while detached or when the wrapper or page callback is missing.
        if (isDetached() || getDetailWrapper() == null || pageContext.callback == null) {
            return;
        }
        // 只有header view已创建时才更新显示状态
        if (peacockHolder != null && peacockHolder.getContentView() != null) {
            // Example: a response that arrives before the list has asked for the header leaves
            // mShowHeaderWhenEmpty false; a later response, after the view exists, can set it.
            updateHeaderVisibility();
        }
    }

    public void updateHeaderVisibility() {
        if (ASMUtils.getInterface("681210fef47e38487cd956d0019be174", 4) != null) {
            ASMUtils.getInterface("681210fef47e38487cd956d0019be174", 4).accessFunc(4, new Object[0], this);
            return;
        }
        if (getDetailWrapper() == null) {
            return;
        }
        // Unlike the plain header modules, the flag can go back to false whenever the wrapper
        // reports no anchor.
        adapterInfo.mShowHeaderWhenEmpty = getDetailWrapper().isShowAroundModuleAnchor();
    }

    /**
     * Null until onPageBound runs, which the null check in onResponse allows for.
     */
    ContentViewHolder peacockHolder;
    /**
     * Must run before the header creator is asked for a view, since onCreateHeaderView
     * dereferences peacockHolder; calling it again replaces the holder and drops any stored view.
     */
    private void initPeacockHolder(){
        if (ASMUtils.getInterface("681210fef47e38487cd956d0019be174", 5) != null) {
            ASMUtils.getInterface("681210fef47e38487cd956d0019be174", 5).accessFunc(5, new Object[0], this);
            return;
        }
        peacockHolder = new ContentViewHolder();

    }

    @Override
    public void onScroll3(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Scrolling is handled only by a handler, when one exists.
        if (ASMUtils.getInterface("681210fef47e38487cd956d0019be174", 6) != null)
            ASMUtils.getInterface("681210fef47e38487cd956d0019be174", 6).accessFunc(6, new Object[] { view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount) }, this);

    }
}

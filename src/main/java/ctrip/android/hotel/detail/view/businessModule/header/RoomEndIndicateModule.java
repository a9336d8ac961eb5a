/*
 * Adds an item-less list section whose only content is a thin header line, and uses where that
 * line sits on screen while the list scrolls to decide whether the page's bottom bar may show.
 * onPageBound builds adapterInfo with a header view that is created lazily and then reused.
 * onScroll2 compares the header's bottom edge with the list height, and the last visible row with
 * the section's start index, then calls bottomBarHelper.setBottomBarEnableShow. onScroll2 does
 * nothing until onPageBound has set adapterInfo.
 */
package ctrip.android.hotel.detail.view.businessModule.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.foundation.util.DeviceUtil;

/**
 * 房型列表结束位置指示模块
 */
public class RoomEndIndicateModule extends HotelDetailModule {

    public static final String TAG = RoomEndIndicateModule.class.getName();

    /**
     * Built once by onCreateHeaderView and returned on every later call; onScroll2 reads its
     * position only while it is attached directly to pageContext.listView.
     */
    private LinearLayout roomEndLayout;  // 房型列表结束位置Layout

    /**
     * 注入适配器信息
     */
    @Override
    protected void onPageBound() {
        // When ASMUtils returns an interface for this key and index, the call goes to its
        // accessFunc and the body below is skipped; every method here begins the same way.
        if (ASMUtils.getInterface("b6bb03700a05cc66bd5d73e6638d54a4", 1) != null) {
            ASMUtils.getInterface("b6bb03700a05cc66bd5d73e6638d54a4", 1).accessFunc(1, new Object[0], this);
            return;
        }
        if (!isAvailable()) {
            return;
        }

        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("RoomEndIndicateModule") {

            @Override
            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("755a2235f777657fe0117d3b4bde75a1", 1) != null) {
                    return (View) ASMUtils.getInterface("755a2235f777657fe0117d3b4bde75a1", 1).accessFunc(1, new Object[0], this);
                }
                // The null check makes repeat calls return the same view, so the adapter never
                // gets a second header instance.
                if (roomEndLayout == null) {
                    roomEndLayout = new LinearLayout(getActivity2());
                    // 添加分割线
                    View v = new View(getActivity2());
                    v.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor("#00ffffff"));
                    v.setId(0x36090028);
                    // The line fills the parent's width and is 0.5dp tall.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.getPixelFromDip(0.5f));
                    roomEndLayout.addView(v, lp);
                }
                return roomEndLayout;
            }

            @Override
            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("755a2235f777657fe0117d3b4bde75a1", 2) != null) {
                    return (View) ASMUtils.getInterface("755a2235f777657fe0117d3b4bde75a1", 2).accessFunc(2, new Object[0], this);
                }
                return null;
            }

            @Override
            public void handleHeader(AdapterInfo ai) {
                if (ASMUtils.getInterface("755a2235f777657fe0117d3b4bde75a1", 3) != null) {
                    ASMUtils.getInterface("755a2235f777657fe0117d3b4bde75a1", 3).accessFunc(3, new Object[]{ai}, this);
                    return;
                }
                if (!isAvailable()) return;
            }
        }, false);

        // Keeps the header shown even though the section has no rows; without it the marker would
        // never be laid out for onScroll2 to measure.
        adapterInfo.mShowHeaderWhenEmpty = true;
    }

    public void onScroll2(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (ASMUtils.getInterface("b6bb03700a05cc66bd5d73e6638d54a4", 2) != null) {
            ASMUtils.getInterface("b6bb03700a05cc66bd5d73e6638d54a4", 2).accessFunc(2, new Object[]{listView, firstVisibleItem, visibleItemCount, totalItemCount}, this);
            return;
        }
        if (adapterInfo != null && isAvailable() && listView != null) {
            // Example: firstVisibleItem 3 with 5 visible gives index 7; with nothing visible (0
            // and 0) it is -1 and the method returns.
            int lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;

            if (lastVisibleIndex < 0) {
                return;
            }

            // The parent check keeps getBottom in the list's own coordinates, and a height above
            // zero means the list has been laid out.
            if (roomEndLayout != null && pageContext.listView != null && roomEndLayout.getParent() == pageContext.listView && pageContext.listView.getHeight() > 0) {
                //房间List结束位置底部小于ListView的高度（考虑底部toolbar所以减去Toolbar高度）,底部浮层就不隐藏
                if (roomEndLayout.getBottom() > 0 && roomEndLayout.getBottom() <= pageContext.listView.getHeight() - DeviceUtil.getPixelFromDip(80f)) {
                    pageContext.bottomBarHelper.setBottomBarEnableShow(true);
                    return;
                }
            }

            // 房间列表部分开始露出，底浮层按钮隐藏
            if (!pageContext.bottomBarHelper.isHasAdapterInfo(adapterInfo) || lastVisibleIndex <= adapterInfo.startIndex) {
                pageContext.bottomBarHelper.setBottomBarEnableShow(false);
            }
        }
    }

}

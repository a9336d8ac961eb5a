/*
 * Shows a fixed tip banner in the room list, plus a pinned copy that the list shows under its
 * fixed header once the original scrolls beneath it. onPageBound creates an empty adapter group
 * and keeps the layout inflater. attachAdapter builds and registers the pinned copy, and the
 * header creator builds and styles the in-list banner on demand. canAttach decides visibility and
 * also sets whether anchor positioning counts the pinned copy's height; onScroll3 re-checks both
 * on every scroll.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.svg.SVGImageView;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.foundation.util.DeviceUtil;

public class CheckInTipModule extends HotelDetailModule {

    /**
     * Set only by onPageBound. Both onCreateHeaderView and showSecondaryHeader inflate through it,
     * so onPageBound must have run first or they throw a NullPointerException.
     */
    private LayoutInflater inflater;
    private View headerView;
    private TextView headerText;
    /**
     * The pinned copy registered with the list view. It also supplies the context used to load the
     * in-list banner's icon, so handleHeader relies on attachAdapter having run first.
     */
    private View secondaryHeaderView;
    private SVGImageView headerIcon;
    private View headerBackground;

    private final AdapterInfo.HeaderCreator headerCreator = new AdapterInfo.HeaderCreator(CheckInTipModule.class.getSimpleName()) {
        @Override
        public View onCreateHeaderView() {
            // Whenever ASMUtils.getInterface returns a handler for this method, the call goes to
            // that handler and the body below is skipped; every method here opens with the same
            // check.
            if (ASMUtils.getInterface("17b116a9e0e6245730e894bcf50d5414", 1) != null) {
                return (View) ASMUtils.getInterface("17b116a9e0e6245730e894bcf50d5414", 1).accessFunc(1, new Object[0], this);
            }
            // The view is inflated and its children looked up only on the first call; later calls
            // return the same view, so the banner is never rebuilt.
            if (headerView == null) {
                headerView = inflater.inflate(1006829608, null, false);
                headerText = (TextView) headerView.findViewById(1007026310);
                headerIcon = (SVGImageView) headerView.findViewById(1007026309);
                headerBackground = (RelativeLayout) headerView.findViewById(906560146);
            }
            return headerView;
        }

        @Override
        public void handleHeader(AdapterInfo adapterInfo) {
            if (ASMUtils.getInterface("17b116a9e0e6245730e894bcf50d5414", 2) != null) {
                ASMUtils.getInterface("17b116a9e0e6245730e894bcf50d5414", 2).accessFunc(2, new Object[]{adapterInfo}, this);
                return;
            }
            // Nothing is styled until onCreateHeaderView has filled headerText. The colours, the
            // 14dp icon size and the icon are applied only when the detail wrapper is present.
            if (headerText != null) {
                headerText.setText("以下客房未考虑“间数”、“人数”筛选条件");
                if (getDetailWrapper() != null) {
                    headerText.setTextColor(HotelColorCompat.INSTANCE.parseColor("#0086F6"));
                    headerBackground.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor("#F2F8FE"));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerIcon.getLayoutParams();
                    params.width =  DeviceUtil.getPixelFromDip(14f);
                    params.height =  DeviceUtil.getPixelFromDip(14f);
                    headerIcon.setSvgSrc(906297351, secondaryHeaderView.getContext());
                    headerIcon.setSvgPaintColor(HotelColorCompat.INSTANCE.parseColor("#0086F6"));
                }
            }
        }

        @Override
        public View onCreatePinnedHeaderView() {
            if (ASMUtils.getInterface("17b116a9e0e6245730e894bcf50d5414", 3) != null) {
                return (View) ASMUtils.getInterface("17b116a9e0e6245730e894bcf50d5414", 3).accessFunc(3, new Object[0], this);
            }
            return null;
        }
    };

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("91d0ef60aa75acd73b681d186e8ea76b", 1) != null) {
            return (boolean) ASMUtils.getInterface("91d0ef60aa75acd73b681d186e8ea76b", 1).accessFunc(1, new Object[0], this);
        }
        // Defaults to ignoring the pinned copy's height during anchor positioning, and switches
        // that back off only when every condition below holds, so the height is counted only while
        // the banner can be shown.
        setIgnoreFixedHeaderHeight(true);
        // All conditions must hold: the module is available, the wrapper asks for the tip, normal
        // room data is shown, and the three remaining wrapper checks are all false.
        if (isAvailable()
                && getDetailWrapper().isShowNotConsideredCheckInConditionTip()
                && !getDetailWrapper().isNoNormalRoomDataShow()
                && !getDetailWrapper().isLiveCalendarRoom()
                && !getDetailWrapper().isChimelongProduct()
                && !getDetailWrapper().shoppingCartViewModel.getCartState().isEnabled()) {
            setIgnoreFixedHeaderHeight(false);
            return true;
        }
        return false;
    }

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("91d0ef60aa75acd73b681d186e8ea76b", 2) != null) {
            ASMUtils.getInterface("91d0ef60aa75acd73b681d186e8ea76b", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // The adapterInfo == null guard makes this setup happen once. If no activity is available
        // yet, nothing is set and a later call retries.
        if (isAvailable() && adapterInfo == null) {
            if (getActivity2() == null) {
                return;
            }
            adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), headerCreator, false);
            inflater = getActivity2().getLayoutInflater();
        }
    }

    @Override
    public void attachAdapter(GroupListAdapter listAdapter) {
        if (ASMUtils.getInterface("91d0ef60aa75acd73b681d186e8ea76b", 3) != null) {
            ASMUtils.getInterface("91d0ef60aa75acd73b681d186e8ea76b", 3).accessFunc(3, new Object[]{listAdapter}, this);
            return;
        }
        // The pinned copy is created only once an adapter is attached; showSecondaryHeader ignores
        // repeat calls.
        super.attachAdapter(listAdapter);
        showSecondaryHeader();
    }

    private void showSecondaryHeader() {
        if (ASMUtils.getInterface("91d0ef60aa75acd73b681d186e8ea76b", 4) != null) {
            ASMUtils.getInterface("91d0ef60aa75acd73b681d186e8ea76b", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // Built only once. The pinned copy repeats the in-list banner's layout, text and styling,
        // but sets its text and icon colour with Color.parseColor instead of HotelColorCompat.
        if (secondaryHeaderView != null) return;
        secondaryHeaderView = inflater.inflate(1006829608, null, false);
        TextView secondaryHeaderText = (TextView) secondaryHeaderView.findViewById(1007026310);
        secondaryHeaderText.setText("以下客房未考虑“间数”、“人数”筛选条件");
        SVGImageView secondaryHeaderIcon = (SVGImageView) secondaryHeaderView.findViewById(1007026309);
        RelativeLayout secondaryHeaderBackground = (RelativeLayout) secondaryHeaderView.findViewById(906560146);
        secondaryHeaderText.setTextColor(Color.parseColor("#0086F6"));
        secondaryHeaderBackground.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor("#F2F8FE"));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) secondaryHeaderIcon.getLayoutParams();
        params.width =  DeviceUtil.getPixelFromDip(14f);
        params.height =  DeviceUtil.getPixelFromDip(14f);
        secondaryHeaderIcon.setSvgSrc(906297351, secondaryHeaderView.getContext());
        secondaryHeaderIcon.setSvgPaintColor(Color.parseColor("#0086F6"));

        pageContext.listView.setSecondaryFixedHeader(secondaryHeaderView);
    }

    @Override
    public void onScroll3(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (ASMUtils.getInterface("91d0ef60aa75acd73b681d186e8ea76b", 5) != null) {
            ASMUtils.getInterface("91d0ef60aa75acd73b681d186e8ea76b", 5).accessFunc(5, new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount}, this);
            return;
        }
        // 表头滚到固定头部下方时显示二级固定头部
        pageContext.listView.setIsShowSecondaryFixedHeader(false);
        if (isAvailable()
                && pageContext.listView != null
                && canAttach()
                && headerView != null) {
            // Shown once the banner's top has slid above the fixed header's bottom edge. With the
            // bottom at 120 px, a banner top of 80 shows it and 130 hides it; a bottom of 0 keeps
            // it hidden.
            if (pageContext.listView.getFixedHeaderBottom() > 0
                    && headerView.getTop() < pageContext.listView.getFixedHeaderBottom()) {
                pageContext.listView.setIsShowSecondaryFixedHeader(true);
            }
        }
    }

    /**
     * 设置锚点定位时是否忽略二级固定头部的高度
     */
    private void setIgnoreFixedHeaderHeight(boolean ignore) {
        if (ASMUtils.getInterface("91d0ef60aa75acd73b681d186e8ea76b", 6) != null) {
            ASMUtils.getInterface("91d0ef60aa75acd73b681d186e8ea76b", 6).accessFunc(6, new Object[]{new Byte(ignore ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (pageContext != null && pageContext.listView != null) {
            pageContext.listView.setWeatherIgnoreSecondaryFixedHeaderHeightWhenAnchor(ignore);
        }
    }
}

/*
 * Base for the hotel detail page's business modules, each tied to one page through a
 * HotelDetailHeaderState and exposing its list rows as an AdapterInfo. The page hands a module its
 * state through bindPage, then calls attachAdapter to add the module's rows to a shared
 * GroupListAdapter or attachContainer to place views in a ViewGroup. Network results arrive
 * through onDataResponse, which runs the onResponse hook and then redraws the list. Static helpers
 * look modules up by key in the page's module map. Nearly every method first asks
 * ASMUtils.getInterface for a handler under this class's id and the method's index; when one is
 * returned, the arguments go to its accessFunc and the body below is skipped.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.fragment.HotelDetailBaseFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.DeviceUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情页 业务模块
 *
 */
public abstract class HotelDetailModule {
    /**
     * Row data this module adds to the shared list; subclasses have to set it before
     * attachAdapter, and while it is null refreshAdapter does nothing.
     */
    protected AdapterInfo adapterInfo;
    /**
     * Container and bottom view found by findViews in the page's root view and used by
     * updateBottomVisibility.
     */
    protected ViewGroup childContainer;
    protected View bottomView;
    /**
     * Page state set by bindPage; until then isDetached is true and the getters return null.
     */
    protected HotelDetailHeaderState pageContext;
    /**
     * Computed once at class initialization as 82 dip in pixels plus the status bar height;
     * public, static and mutable, so one value is shared by every module.
     */
    public static int headerOffset = DeviceUtil.getPixelFromDip(82.0F)
            + HotelUtils.getHotelStatusBarHeight(CtripBaseApplication.getInstance());

    public static class ModuleToggleBase {
    }

    public static class ModuleToggle extends ModuleToggleBase {
        private boolean enabled;

        public ModuleToggle(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * True only when the map is non-null and non-empty, holds a non-null module at key, and that
     * module is an instance of aClass; a module of another class under the same key gives false.
     */
    public static boolean hasModuleOfClass(HashMap<String, HotelDetailModule> modules, String key, Class aClass) {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 1) != null) {
            return (boolean) ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 1).accessFunc(1, new Object[]{modules, key, aClass}, null);
        }
        return modules != null
                && !modules.isEmpty()
                && modules.get(key) != null
                && aClass.isInstance(modules.get(key));
    }

    /**
     * Returns null for a null map, an empty map, a missing key or a key mapped to null; otherwise
     * the stored module.
     */
    public static HotelDetailModule getModule(HashMap<String, HotelDetailModule> modules, String key) {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 2) != null) {
            return (HotelDetailModule) ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 2).accessFunc(2, new Object[]{modules, key}, null);
        }
        if (modules != null && !modules.isEmpty() && modules.get(key) != null) {
            return modules.get(key);
        } else return null;
    }

    /**
     * Goes through getModule, so each case where it returns null also gives a null AdapterInfo
     * here.
     */
    public static AdapterInfo getModuleAdapterInfo(HashMap<String, HotelDetailModule> modules, String key) {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 3) != null) {
            return (AdapterInfo) ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 3).accessFunc(3, new Object[]{modules, key}, null);
        }
        HotelDetailModule module = getModule(modules, key);
        return module != null ? module.getAdapterInfo() : null;
    }

    /**
     * Stores the page state before calling onPageBound, so the hook can already use getFragment,
     * getDetailWrapper and isAvailable.
     */
    public void bindPage(HotelDetailHeaderState c) {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 4) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 4).accessFunc(4, new Object[]{c}, this);
            return;
        }
        pageContext = c;
        onPageBound();
    }

    /**
     * 添加AdapterInfo
     * @param adapter
     */
    public void attachAdapter(GroupListAdapter adapter) {
        // resetContainer runs before the checks, so the module is reset even when nothing gets
        // attached.
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 5) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 5).accessFunc(5, new Object[]{adapter}, this);
            return;
        }
        resetContainer();
        // Rows are added only when an adapter was given, the module has its AdapterInfo and
        // canAttach agrees.
        if (adapter == null || adapterInfo == null || !canAttach()) {
            return;
        }
        adapter.addAdapterInfo(adapterInfo);
    }

    /**
     * 添加容器
     * @param container
     */
    public void attachContainer(ViewGroup container) {
        // Same order as attachAdapter: reset first, then hand the container to onContainerAttached
        // only if it is non-null and canAttach returns true.
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 6) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 6).accessFunc(6, new Object[]{container}, this);
            return;
        }
        resetContainer();
        if (container == null || !canAttach()) {
            return;
        }
        onContainerAttached(container);
    }

    /**
     * Hook for subclasses that place views in the container; the default does nothing.
     */
    protected void onContainerAttached(ViewGroup container) {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 7) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 7).accessFunc(7, new Object[]{container}, this);
            return;
        }
    }

    public AdapterInfo getAdapterInfo() {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 8) != null) {
            return (AdapterInfo) ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 8).accessFunc(8, new Object[0], this);
        }
        return adapterInfo;
    }

    /**
     * Scroll hook for subclasses; the default ignores it.
     */
    public void onScroll3(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 10) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 10).accessFunc(10, new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this);
            return;
        }
    }

    /**
     * Item click hook that receives both the grouped adapter and the list view; the default
     * ignores it.
     */
    public void onItemClick2(GroupListAdapter groupListAdapter, PinnedHeaderCtripBottomRefreshListView listView, AdapterView<?> parent, View view, int position, long id) {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 11) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 11).accessFunc(11, new Object[]{groupListAdapter, listView, parent, view, new Integer(position), new Long(id)}, this);
            return;
        }

    }

    /**
     * Hook for reading the page's Intent; the default ignores it.
     */
    public void handleIntent(Intent intent) {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 12) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 12).accessFunc(12, new Object[]{intent}, this);
            return;
        }
    }

    /**
     * 模块自己的holder中的初始化数据
     */
    protected void onPageBound() {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 13) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 13).accessFunc(13, new Object[0], this);
            return;
        }
    }

    /**
     * Gate checked by both attach methods; subclasses return false to keep themselves off the
     * page.
     */
    protected boolean canAttach() {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 14) != null) {
            return (boolean) ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 14).accessFunc(14, new Object[0], this);
        }
        return true;
    }

    /**
     * Called at the start of each attach so subclasses can clear what an earlier attach left
     * behind.
     */
    protected void resetContainer() {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 15) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 15).accessFunc(15, new Object[0], this);
            return;
        }
    }

    /**
     * Detached when no page state is bound, the state has no fragment, or the fragment has no
     * activity.
     */
    public boolean isDetached() {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 16) != null) {
            return (boolean) ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 16).accessFunc(16, new Object[0], this);
        }
        if (pageContext == null || pageContext.fragment == null || pageContext.fragment.getActivity() == null) {
            return true;
        }
        return false;
    }

    /**
     * Requires both a live activity, through isDetached, and detail data on the bound page state.
     */
    public boolean isAvailable() {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 17) != null) {
            return (boolean) ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 17).accessFunc(17, new Object[0], this);
        }
        if (isDetached()) {
            return false;
        }
        return getDetailWrapper() != null;
    }

    /**
     * Returns null when detached; otherwise casts the fragment's activity to CtripBaseActivity.
     */
    protected CtripBaseActivity getActivity2() {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 18) != null) {
            return (CtripBaseActivity) ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 18).accessFunc(18, new Object[0], this);
        }
        if (isDetached()) {
            return null;
        }
        return (CtripBaseActivity) pageContext.fragment.getActivity();
    }

    /** The modules' other name for getActivity2. */
    protected CtripBaseActivity getActivity() {
        return getActivity2();
    }

    protected HotelDetailBaseFragment getFragment() {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 19) != null) {
            return (HotelDetailBaseFragment) ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 19).accessFunc(19, new Object[0], this);
        }
        if (pageContext == null) {
            return null;
        }
        return pageContext.fragment;
    }

    /**
     * Returns the detail data held by the bound page state, or null before bindPage.
     */
    public HotelDetailWrapper getDetailWrapper() {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 20) != null) {
            return (HotelDetailWrapper) ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 20).accessFunc(20, new Object[0], this);
        }
        if (pageContext == null) {
            return null;
        }
        return pageContext.wrapper;
    }

    /**
     * Runs the onResponse hook first so subclasses can update their data, then refreshAdapter so
     * the list and the host show it.
     */
    public void onDataResponse(int reuqestType, String commnetURL, ResponseModel model, boolean isSuccess) {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 21) != null) {
            // The boolean travels to the handler as a Byte, 1 for success and 0 for failure.
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 21).accessFunc(21, new Object[]{new Integer(reuqestType), commnetURL, model, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        onResponse(reuqestType, commnetURL, model, isSuccess);
        refreshAdapter();
    }

    /**
     * Hook for handling a response; the default ignores it.
     */
    public void onResponse(int requestType, String commonUrl, ResponseModel responseModel, boolean success) {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 22) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 22).accessFunc(22, new Object[]{new Integer(requestType), commonUrl, responseModel, new Byte(success ? (byte) 1 : (byte) 0)}, this);
            return;
        }

    }

    /**
     * Hook for when the page becomes visible; the default does nothing.
     */
    public void onPageVisible() {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 25) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 25).accessFunc(25, new Object[0], this);
            return;
        }
    }

    public void refreshAdapter() {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 26) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 26).accessFunc(26, new Object[0], this);
            return;
        }
        // Nothing happens without an AdapterInfo; with one, the host's onModuleRefreshed runs even
        // when the AdapterInfo has no adapter to notify.
        if (adapterInfo != null) {
            if (adapterInfo.mAdapter != null) {
                adapterInfo.mAdapter.notifyDataSetChanged();
            }
            if (pageContext != null && pageContext.moduleHost != null) {
                pageContext.moduleHost.onModuleRefreshed();
            }
        }
    }

    protected void findViews() {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 27) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 27).accessFunc(27, new Object[0], this);
            return;
        }
        // Needs a bound page state with a root view, since both are dereferenced without checks.
        childContainer =
                (ViewGroup) pageContext.rootView.findViewById(1007026201);
        bottomView =
                pageContext.rootView.findViewById(1007026206);
    }

    protected void updateBottomVisibility() {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 28) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 28).accessFunc(28, new Object[0], this);
            return;
        }
        // Hidden first, so every early return below leaves the bottom view hidden.
        HotelUtils.setViewVisiblity(bottomView, false);
        if (childContainer == null || !isAvailable()) {
            return;
        }
        // Both display cases keep the bottom view hidden whatever the container holds.
        if (getDetailWrapper().isEnterJLGHBTestBVersion() || HotelDetailViewUtils.isNormalDisplayMode(getDetailWrapper()))
            return;
        // Shown as soon as one direct child is a ViewGroup with children; for example, children
        // TextView, empty FrameLayout, LinearLayout with 2 views show it at the third, while only
        // empty groups keep it hidden.
        for (int i = 0; i < childContainer.getChildCount(); i++) {
            View child = childContainer.getChildAt(i);
            if (child == null)
                continue;
            if (!(child instanceof ViewGroup))
                continue;
            if (((ViewGroup) child).getChildCount() > 0) {
                HotelUtils.setViewVisiblity(bottomView, true);
                return;
            }
        }
    }

    /**
     * Posts {"anchorIndex": anchorIndex} to the event center under the title bar anchor tag; if
     * put throws, the exception is swallowed and the object is still sent without the key.
     */
    public static void sendAnchorMessage(String anchorIndex) {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 29) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 29).accessFunc(29, new Object[]{anchorIndex}, null);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("anchorIndex", anchorIndex);
        } catch (JSONException e) {
        }
        CtripEventCenter.getInstance().sendMessage("HOTEL_TITLE_BAR_ANCHOR_MSG_TAG", json);
    }

    protected boolean isAfterDividerLine() {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 30) != null) {
            return (boolean) ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 30).accessFunc(30, new Object[0], this);
        }
        // False when the page is unavailable, has no list, its raw adapter is not a
        // GroupListAdapter, or this module has no AdapterInfo.
        if (!isAvailable() || pageContext.listView == null || !(pageContext.listView.getRawAdapter() instanceof GroupListAdapter)
                || adapterInfo == null) return false;
        GroupListAdapter adapter = ((GroupListAdapter) pageContext.listView.getRawAdapter());
        AdapterInfo previousAdapterInfo = null;
        AdapterInfo lastAdapterInfo = null;
        // Walks the adapter's infos in order, remembering the last other info with content before
        // this module's own; for infos A (divider with content), B (empty), own, B is skipped, A
        // is kept, and the result is true.
        for (int i = 0; i < adapter.getAdapterInfoSize(); i++) {
            AdapterInfo info = adapter.getAdapterInfoAt(i);
            if (info != adapterInfo && hasContent(info)) {
                lastAdapterInfo = info;
            }
            if (info == adapterInfo) {
                // only counts when this module's own AdapterInfo is found in the list
                previousAdapterInfo = lastAdapterInfo;
                break;
            }
        }
        // Stays false if this module's info was never found in the list or nothing with content
        // comes before it.
        return previousAdapterInfo != null && "ModuleTypeBlockDividerLine".equals(previousAdapterInfo.type);
    }

    private boolean hasContent(AdapterInfo info) {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 31) != null) {
            return (boolean) ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 31).accessFunc(31, new Object[]{info}, this);
        }
        // Counts the adapter's items only when the info is shown, plus one for a shown header, so
        // a hidden info with a visible header still counts as content.
        if (info == null) return false;
        int count = 0;
        if (info.mShow) {
            count += info.mAdapter.getCount();
        }
        if (GroupListAdapter.needShowHeader(info)) {
            count++;
        }
        return count > 0;
    }

    /**
     * Hook for when the page is hidden; the default does nothing.
     */
    public void onPageHidden() {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 32) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 32).accessFunc(32, new Object[0], this);
            return;
        }
    }

    /**
     * Called by the page when it releases its modules; a hook that subclasses with resources
     * override.
     */
    public void release() {
    }

    /**
     * Hook for messages sent to modules, with an int code and a payload; the default ignores them.
     */
    public void onMessage(int message, Object obj) {
        if (ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 33) != null) {
            ASMUtils.getInterface("0ed557148f92a7d81f5d7b096c8970e3", 33).accessFunc(33, new Object[]{new Integer(message), obj}, this);
            return;
        }
    }
    /** Builds the module's own view inside parent; a hook for modules that have one. */
    public void attachTo(ViewGroup parent) {
    }

    /** Same as attachTo. */
    public void attachView(ViewGroup parent) {
        attachTo(parent);
    }
}

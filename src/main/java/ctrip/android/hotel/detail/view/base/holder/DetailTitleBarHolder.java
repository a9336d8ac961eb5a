package ctrip.android.hotel.detail.view.base.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.hotel.R;
import ctrip.android.hotel.detail.view.base.FireflyPopup;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData;
import ctrip.android.hotel.view.common.widget.bottombar.IHotelBottomBar;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.CtripLoginModel;

/**
 * Title bar of the detail page. It fades in while the basic-info header scrolls away, keeps the
 * anchor tabs (hotel, details, comments, recommendations) and marks the one whose section is at
 * the top of the list, and holds the favourite and firefly-popup state that the page asks for.
 * Call order: setFragment, setAdapter, setView, setListView, setBottomBarPresenter, setData, init.
 */
public class DetailTitleBarHolder {

    public static final String TAG_LOGIN_BEFORE_ENSHRINE = "login_before_enshrine";

    /** One tab: its title, the id of the list view it anchors to, and whether it anchors at all. */
    private static class Tab {
        final String title;
        final int anchorId;
        final boolean anchor;

        Tab(String title, int anchorId, boolean anchor) {
            this.title = title;
            this.anchorId = anchorId;
            this.anchor = anchor;
        }
    }

    public View titleContainer;
    public boolean fromFirefly;
    public boolean isDeleteFavEnabled;
    public boolean isFavOperating;

    private Fragment fragment;
    private GroupListAdapter adapter;
    private AbsListView listView;
    private IHotelBottomBar bottomBarPresenter;
    private HotelDetailWrapper wrapper;
    private String pageCode = "";
    private boolean expanded;
    private boolean draggingEnabled = true;
    private float titleAlpha;
    private String title = "";
    private final Map<String, Tab> tabs = new LinkedHashMap<>();
    private String selectedTag = "";
    private FireflyPopup fireflyPopup;
    private TextView titleView;
    private View favoriteView;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setAdapter(GroupListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setView(View view) {
        titleContainer = view;
    }

    public void setListView(AbsListView listView) {
        this.listView = listView;
    }

    public void setBottomBarPresenter(IHotelBottomBar bottomBarPresenter) {
        this.bottomBarPresenter = bottomBarPresenter;
    }

    public void setData(HotelDetailWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode == null ? "" : pageCode;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        updateBackground();
    }

    public void setDraggingEnabled(boolean draggingEnabled) {
        this.draggingEnabled = draggingEnabled;
    }

    /** Starts transparent over the header; pick mode shows the bar at once. */
    public void init() {
        titleAlpha = wrapper != null && wrapper.isPickMode() ? 1f : 0f;
        bindViews();
        updateBackground();
        updateMenu();
    }

    /** Back goes back as the back key does, favourite and share act for the hotel. */
    private void bindViews() {
        if (titleContainer == null) {
            return;
        }
        titleView = (TextView) titleContainer.findViewById(R.id.common_view_title);
        favoriteView = titleContainer.findViewById(R.id.ht_ib_collection);
        titleContainer.findViewById(R.id.common_view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = fragment != null ? fragment.getActivity() : null;
                if (activity != null) {
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            }
        });
        favoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEnshrineClick();
            }
        });
        // The bottom bar tells the favourite's answer (added or deleted) with this event, off the main thread on a failure.
        CtripEventCenter.getInstance().register(toString(), "HOTEL_FAVORITE_MSG", new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(String tag, JSONObject data) {
                favoriteView.post(new Runnable() {
                    @Override
                    public void run() {
                        isFavOperating = false;
                        updateMenu();
                    }
                });
            }
        });
        titleContainer.findViewById(R.id.ht_ib_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment instanceof HotelDetailPeaCockFragment) {
                    ((HotelDetailPeaCockFragment) fragment).doShareProcess();
                }
            }
        });
    }

    public void bindTitle(HotelDetailWrapper wrapper) {
        setData(wrapper);
        if (wrapper != null && wrapper.getHotelName() != null) {
            title = wrapper.getHotelName();
        }
        if (titleContainer != null) {
            titleContainer.setContentDescription(title);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
        updateMenu();
    }

    public void refreshTitleBar() {
        bindTitle(wrapper);
        refresh();
    }

    /** Applies the current state: the bar takes touches only while dragging is enabled. */
    public void refresh() {
        if (titleContainer != null) {
            titleContainer.setEnabled(draggingEnabled);
        }
        updateTitleStyle();
        updateMenu();
    }

    /** A flagship hotel and pick mode keep the bar opaque. */
    public void updateTitleStyle() {
        if (wrapper != null && (wrapper.isFlagShipStoreHotel() || wrapper.isPickMode())) {
            titleAlpha = 1f;
        }
        updateBackground();
    }

    /** The favourite menu deletes when the hotel is collected: as the bottom bar's data holds it once in, which the favourite's answers change. */
    public void updateMenu() {
        HotelBottomBarData barData = bottomBarPresenter != null ? bottomBarPresenter.getBottomBarData() : null;
        isDeleteFavEnabled = barData != null ? barData.isCollectedHotel() : wrapper != null && wrapper.isCollectedHotel();
        if (favoriteView != null) {
            favoriteView.setSelected(isDeleteFavEnabled);
        }
    }

    public void updateBackground() {
        if (titleContainer == null) {
            return;
        }
        float alpha = expanded ? 1f : titleAlpha;
        titleContainer.setBackgroundColor(Color.argb(Math.round(alpha * 255), 255, 255, 255));
    }

    /** Gives the status bar the bar's current colour again, e.g. after a full-screen video. */
    public void updateStatusBar() {
        Activity activity = fragment != null ? fragment.getActivity() : null;
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        float alpha = expanded ? 1f : titleAlpha;
        activity.getWindow().setStatusBarColor(Color.argb(Math.round(alpha * 255), 255, 255, 255));
    }

    public void addTab(String title, int anchorId, boolean selected, String tag) {
        putTab(new Tab(title, anchorId, false), selected, tag);
    }

    public void addAnchorTab(String title, int anchorId, boolean selected, String tag) {
        putTab(new Tab(title, anchorId, true), selected, tag);
    }

    private void putTab(Tab tab, boolean selected, String tag) {
        tabs.put(tag, tab);
        if (selected || selectedTag.isEmpty()) {
            selectedTag = tag;
        }
    }

    public void updateTitle(HotelDetailWrapper wrapper) {
        bindTitle(wrapper);
        updateTitle();
    }

    /**
     * Selects the last anchor tab whose section has reached the bottom of the bar. Sections that
     * are not on screen leave the selection as it is.
     */
    public void updateTitle() {
        if (listView == null || tabs.isEmpty()) {
            return;
        }
        int barBottom = titleContainer != null ? titleContainer.getBottom() : 0;
        for (Map.Entry<String, Tab> entry : tabs.entrySet()) {
            Tab tab = entry.getValue();
            if (!tab.anchor) {
                continue;
            }
            View section = listView.findViewById(tab.anchorId);
            if (section != null && section.getTop() <= barBottom) {
                selectedTag = entry.getKey();
            }
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            updateTitle();
        }
    }

    /**
     * The bar's opacity follows how far the first list item has scrolled past the part of the
     * basic info that the bar does not cover; past the first item it is opaque.
     */
    public void updateOnScroll(AbsListView view, int firstVisibleItem, View basicInfo, View titleBar) {
        if (firstVisibleItem > 0 || wrapper != null && wrapper.isPickMode()) {
            titleAlpha = 1f;
        } else if (view != null && view.getChildCount() > 0 && basicInfo != null && titleBar != null) {
            int range = basicInfo.getHeight() - titleBar.getHeight();
            int scrolled = -view.getChildAt(0).getTop();
            titleAlpha = range <= 0 ? 1f : Math.max(0f, Math.min(1f, scrolled / (float) range));
        }
        updateBackground();
    }

    /** Signed-in users add or remove the favourite at once; others sign in first. */
    public void onEnshrineClick() {
        Activity activity = fragment != null ? fragment.getActivity() : null;
        if (!CtripLoginManager.isMemberLogin()) {
            if (activity != null) {
                CtripLoginManager.goLogin(new CtripLoginModel.LoginModelBuilder(HotelUtils.getMemberLoginType(),
                        TAG_LOGIN_BEFORE_ENSHRINE).creat(), activity);
            }
            return;
        }
        enshrineHotel();
    }

    /** Sends the add or delete through the bottom bar, one request at a time. */
    public void enshrineHotel() {
        if (isFavOperating || bottomBarPresenter == null) {
            return;
        }
        isFavOperating = true;
        try {
            bottomBarPresenter.sendFavoriteService(true);
        } catch (RuntimeException e) {
            isFavOperating = false;
            throw e;
        }
        updateMenu();
    }

    /** Whether the page has a firefly popup still to show: a firefly answer with a hotel, not yet shown on this page. */
    public boolean isFireFlyPopShowing() {
        return fireflyPopup == null && wrapper != null && !wrapper.getFireflyInfos().isEmpty();
    }

    /** Shows the firefly popup over the given mask view, over the page's own view when handed none. */
    public boolean showPopupWindow(View maskView) {
        Activity activity = fragment != null ? fragment.getActivity() : null;
        View parent = maskView != null ? maskView : fragment != null ? fragment.getView() : null;
        if (activity == null || parent == null || wrapper == null) {
            return false;
        }
        if (fireflyPopup == null) {
            fireflyPopup = new FireflyPopup(activity);
        }
        fireflyPopup.bindWrapper(wrapper);
        fireflyPopup.show(parent);
        return fireflyPopup.isShowing();
    }

    public void release() {
        if (fireflyPopup != null) {
            fireflyPopup.dismiss();
            fireflyPopup = null;
        }
        tabs.clear();
        CtripEventCenter.getInstance().unregister(toString(), "HOTEL_FAVORITE_MSG");
        fragment = null;
        listView = null;
        adapter = null;
        bottomBarPresenter = null;
    }
}

// Stand-in for the map SDK's map toolbar (outside code, not served).
package ctrip.android.map;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CtripMapToolBarView extends FrameLayout {
    public enum ToolBarItemType { NAVIGATION, CUSTOM_TYPE, INQUIRE_CARD }

    public static class ToolBarItemParams {
        public int mItemId;
        public ToolBarItemType mItemType;
        public String mTitle;
    }

    public interface OnToolbarSelectListener {
        void toolBarItemSelect(ToolBarItemParams params);
    }

    private final List<ToolBarItemParams> items = new ArrayList<>();
    private OnToolbarSelectListener selectListener;
    private IToolbarBtnController.CustomBtnConfigProvider customBtn;
    private IToolbarBtnController.OnCustomBtnClickListener customBtnListener;
    private View.OnClickListener locationListener;
    private boolean locationVisible;

    public CtripMapToolBarView(Context context) {
        super(context);
    }

    public void setToolBarDateList(List<ToolBarItemParams> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    public List<ToolBarItemParams> getToolBarItems() {
        return items;
    }

    public void setToolBarSelectListener(OnToolbarSelectListener listener) {
        selectListener = listener;
    }

    /** A tap on an item, as the user makes it. */
    public void selectItem(ToolBarItemParams params) {
        if (selectListener != null) {
            selectListener.toolBarItemSelect(params);
        }
    }

    public void enableCustomBtn(IToolbarBtnController.CustomBtnConfigProvider provider,
                                IToolbarBtnController.OnCustomBtnClickListener listener) {
        customBtn = provider;
        customBtnListener = listener;
    }

    public void disableCustomBtn() {
        customBtn = null;
        customBtnListener = null;
    }

    public boolean isCustomBtnEnabled() {
        return customBtn != null;
    }

    public void setLocationButton(View.OnClickListener listener) {
        locationListener = listener;
    }

    public void setLocationVisibility(boolean visible) {
        locationVisible = visible;
    }
}

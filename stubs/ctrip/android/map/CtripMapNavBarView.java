// Stand-in for the map SDK's route-type bar (outside code, not served).
package ctrip.android.map;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import ctrip.android.map.CtripMapRouterModel.RouterType;

public class CtripMapNavBarView extends FrameLayout {
    public interface OnNavBarTypeSelectListener {
        void navBarTypeSelect(RouterType routerType);
    }

    private boolean choicesVisible;
    private RouterType selected = RouterType.WALKING;
    private OnNavBarTypeSelectListener listener;
    private View.OnClickListener backClickListener;

    public CtripMapNavBarView(Context context) {
        super(context);
    }

    public void showNavBarChoices(OnNavBarTypeSelectListener listener) {
        this.listener = listener;
        choicesVisible = true;
    }

    public void hideNavBarChoice() {
        choicesVisible = false;
    }

    public boolean isNavBarVisible() {
        return choicesVisible;
    }

    /** Selects a route type, as a tap on it does, and tells the listener. */
    public void setSelectRouterType(RouterType type) {
        selected = type;
    }

    public void selectByUser(RouterType type) {
        selected = type;
        if (listener != null) {
            listener.navBarTypeSelect(type);
        }
    }

    public RouterType getCurrentNavrBarType() {
        return selected;
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backClickListener = listener;
        setOnClickListener(listener);
    }
}

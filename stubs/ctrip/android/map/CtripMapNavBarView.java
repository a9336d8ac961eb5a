// Stand-in for the map SDK's route-type bar (outside code, not served): a bar across the top of
// the map whose back button, at its left, takes the back listener; its slot at the right (frameLayout)
// holds what the page adds there (the hotel's chat entrance).
package ctrip.android.map;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ctrip.android.map.CtripMapRouterModel.RouterType;

public class CtripMapNavBarView extends FrameLayout {
    public interface OnNavBarTypeSelectListener {
        void navBarTypeSelect(RouterType routerType);
    }

    private boolean choicesVisible;
    private RouterType selected = RouterType.WALKING;
    private OnNavBarTypeSelectListener listener;
    private View.OnClickListener backClickListener;
    private final TextView backView;

    public CtripMapNavBarView(Context context) {
        super(context);
        backView = new TextView(context);
        backView.setText("返回");
        backView.setGravity(Gravity.CENTER);
        addView(backView, new LayoutParams(heightOf(context), LayoutParams.MATCH_PARENT));
        FrameLayout slot = new FrameLayout(context);
        slot.setId(ctrip.android.hotel.R.id.frameLayout);
        addView(slot, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    /** The bar's height in pixels: 48 dp. */
    static int heightOf(Context context) {
        return Math.round(48 * context.getResources().getDisplayMetrics().density);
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
        backView.setOnClickListener(listener);
    }
}

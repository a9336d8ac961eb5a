/*
 * Assembles a module from an OrderHeaderView, an OrderTitlePresenter and an IndexHolder.
 * createChildren links the three and passes the inherited presenter into the new title presenter.
 * It then seeds the holder with the selected index from the inherited state. getView hands out the
 * header view's own view, or null before createChildren has run.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.b.c;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.BaseMultiNightView;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.selection.IndexHolder;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.title.OrderTitlePresenter;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.header.OrderHeaderView;

public class SecondaryTipModule extends BaseMultiNightView {
    public static final String TAG = SecondaryTipModule.class.getName();
    private OrderHeaderView tipView;
    private IndexHolder textHolder;
    private OrderTitlePresenter presenter3;

    @Override
    protected void createChildren() {
        if (ASMUtils.getInterface("5e9675199e3a52fc40d32e32ae9c2f0a", 1) != null) {
            ASMUtils.getInterface("5e9675199e3a52fc40d32e32ae9c2f0a", 1).accessFunc(1, new Object[0], this);
            return;
        }
        super.createChildren();
        tipView = new OrderHeaderView(context);
        // presenter3 is built around the presenter field inherited from BaseMultiNightView.
        presenter3 = new OrderTitlePresenter(presenter);
        textHolder = new IndexHolder();
        // The view and presenter3 refer to each other, and presenter3 both listens to the holder
        // and reads its index from it.
        tipView.setPresenter(presenter3);
        presenter3.setTextReceiver(tipView);
        textHolder.setListener(presenter3);
        presenter3.setIndexProvider(textHolder);
        // The index is seeded only after setListener, so the holder already points at presenter3
        // when it receives it; with no state, setIndex is never called.
        if (state != null) {
            textHolder.setIndex(state.selectedIndex);
        }
    }

    @Override
    public View getView() {

        if (ASMUtils.getInterface("5e9675199e3a52fc40d32e32ae9c2f0a", 2) != null) {
            return (View) ASMUtils.getInterface("5e9675199e3a52fc40d32e32ae9c2f0a", 2).accessFunc(2, new Object[0], this);
        }

        // Null until createChildren has run.
        if (tipView == null) {
            return null;
        }
        return tipView.getView();
    }
}

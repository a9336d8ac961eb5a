/*
 * Shows a recommendation tip image in the multi-night booking area. createChildren builds a
 * TipTextHolder, a TipPresenter and a TipView and links them in a ring. When dispatchEvent
 * receives a recommend-room response, its tipUrl goes into the holder. The holder notifies the
 * presenter, the presenter tells the view to reload, and the view pulls the URL back through the
 * presenter and loads it as an image. createChildren must run first; until then getView returns
 * null and dispatchEvent drops the response.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.b.b;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.contract.RecommendRoomListResponse;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.BaseMultiNightView;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.b.b.b.TipTextHolder;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.b.b.c.TipPresenter;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.b.b.d.TipView;

public class RecommendTipModule extends BaseMultiNightView {
    public static final String TAG = RecommendTipModule.class.getName();
    private TipPresenter presenter2;
    private TipView tipView;
    private TipTextHolder tipText;

    @Override
    protected void createChildren() {
        // When ASMUtils yields a handler for this method's index, the call is forwarded to it and
        // the local body is skipped; the same guard opens the other methods of this class.
        if (ASMUtils.getInterface("68f7e5bb857c5c69fb56d43ac3664070", 1) != null) {
            ASMUtils.getInterface("68f7e5bb857c5c69fb56d43ac3664070", 1).accessFunc(1, new Object[0], this);
            return;
        }
        super.createChildren();
        presenter2 = new TipPresenter();
        tipView = new TipView(context);
        tipText = new TipTextHolder();
        // The presenter is both the view's description source and the holder's change listener,
        // and the view is the presenter's click target, so a text change travels from holder to
        // presenter to view and is read back the same way.
        tipView.setDescriptionSource(presenter2);
        tipText.setListener(presenter2);
        presenter2.setClickListener(tipView);
        presenter2.setTextSource(tipText);
    }

    @Override
    public View getView() {

        if (ASMUtils.getInterface("68f7e5bb857c5c69fb56d43ac3664070", 2) != null) {
            return (View) ASMUtils.getInterface("68f7e5bb857c5c69fb56d43ac3664070", 2).accessFunc(2, new Object[0], this);
        }
        // Null until createChildren has run.
        if (tipView == null) {
            return null;
        }
        return tipView.getView();
    }

    @Override
    public void dispatchEvent(int type, Object object) {

        if (ASMUtils.getInterface("68f7e5bb857c5c69fb56d43ac3664070", 3) != null) {
            ASMUtils.getInterface("68f7e5bb857c5c69fb56d43ac3664070", 3).accessFunc(3, new Object[]{new Integer(type), object}, this);
            return;
        }
        super.dispatchEvent(type, object);
        switch (type) {
            // Events of this type carry the recommend-room response; any other payload class is
            // ignored.
            case 1048577:
                if (!(object instanceof RecommendRoomListResponse)) {
                    return;
                }
                // Events arriving before createChildren are dropped, not queued.
                if (tipText == null) {
                    return;
                }
                // A null tipUrl is passed through as is; TipView turns it into an empty string
                // before loading.
                tipText.setText(((RecommendRoomListResponse) object).tipUrl);
                break;
        }

    }
}

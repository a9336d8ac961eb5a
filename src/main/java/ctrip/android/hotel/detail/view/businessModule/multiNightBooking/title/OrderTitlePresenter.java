/*
 * Supplies the order title from an IndexProvider and pushes it to a TextReceiver when signalled
 * through onDone. It implements VoidCallback, so it can be registered as an index holder's
 * listener; each index change then re-runs getTitle and updates the receiver's text. As an
 * OrderPresenter, its onSelect forwards a header tap to the DialogView given at construction by
 * calling onLoadComplete. The two setters can be called in any order. Until they are, onDone does
 * nothing and getTitle returns the base title.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.title;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.DialogView;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.callback.CallbackHolder;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.callback.PresenterHolder;

public class OrderTitlePresenter implements CallbackHolder.VoidCallback, PresenterHolder.OrderPresenter {
    private DialogView callback;
    private CallbackHolder.IndexProvider indexProvider;
    private PresenterHolder.TextReceiver textReceiver;

    public OrderTitlePresenter(DialogView callback) {
        this.callback = callback;
    }

    @Override
    public void onDone() {
        // Hotfix patch dispatch
        if (ASMUtils.getInterface("208d5a838f1b757f3112b7e5453a1037", 1) != null) {
            ASMUtils.getInterface("208d5a838f1b757f3112b7e5453a1037", 1).accessFunc(1, new Object[0], this);
            return;
        }
        // With no receiver yet, the change is not queued. A receiver sees the current title later
        // only if it calls getTitle itself.
        if (textReceiver == null) return;
        textReceiver.setText(getTitle());
    }

    public void setIndexProvider(CallbackHolder.IndexProvider indexProvider) {
        if (ASMUtils.getInterface("208d5a838f1b757f3112b7e5453a1037", 2) != null) {
            ASMUtils.getInterface("208d5a838f1b757f3112b7e5453a1037", 2).accessFunc(2, new Object[]{indexProvider}, this);
            return;
        }
        this.indexProvider = indexProvider;
    }

    public void setTextReceiver(PresenterHolder.TextReceiver textReceiver) {
        if (ASMUtils.getInterface("208d5a838f1b757f3112b7e5453a1037", 3) != null) {
            ASMUtils.getInterface("208d5a838f1b757f3112b7e5453a1037", 3).accessFunc(3, new Object[]{textReceiver}, this);
            return;
        }
        this.textReceiver = textReceiver;
    }

    @Override
    public String getTitle() {
        if (ASMUtils.getInterface("208d5a838f1b757f3112b7e5453a1037", 4) != null) {
            return (String) ASMUtils.getInterface("208d5a838f1b757f3112b7e5453a1037", 4)
                    .accessFunc(4, new Object[0], this);
        }
        String title = "预订";

        // With no provider, or with any index other than 1 or 2 (including the default 0), the
        // base title 预订 is returned; index 2, for example, yields 预订第2单.
        if (indexProvider == null) {
            return title;
        }

        if (indexProvider.getIndex() == 1) {
            title = "预订第1单";
        } else if (indexProvider.getIndex() == 2) {
            title = "预订第2单";
        }

        return title;
    }

    @Override
    public void onSelect() {
        if (ASMUtils.getInterface("208d5a838f1b757f3112b7e5453a1037", 5) != null) {
            ASMUtils.getInterface("208d5a838f1b757f3112b7e5453a1037", 5).accessFunc(5, new Object[0], this);
            return;
        }
        // A null DialogView makes the tap a no-op.
        if (callback == null) return;
        callback.onLoadComplete();
    }
}

/*
 * Builds and maintains a header view for the multi-night order flow; its title comes from an
 * OrderPresenter, and a tap on it goes to that presenter's onSelect. The layout is inflated on the
 * first getView call and reused afterwards, and each getView call re-applies the top margin and
 * the title. When the hosting context is an Activity, a notch check runs at construction. A
 * positive result sets notchScreen and posts a message to the handler, which pushes the spacer
 * below the status bar. Either the notch result or inflation may come last, so both paths call
 * updateTopMargin, and detaching from the window drops pending messages.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.header;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.utils.CtripNotchUtil;
import ctrip.android.hotel.R;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.callback.PresenterHolder;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.foundation.util.StringUtil;

public class OrderHeaderView implements PresenterHolder.TextReceiver {
    /**
     * Registered on the root view at inflation. On detach it clears every pending handler message,
     * so a notch result that arrives after detach does not relayout a view that is off screen.
     * notchScreen itself stays set, so a later getView still applies the margin.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewDetachedFromWindow(View v) {
            // Each method here first asks ASMUtils for a registered replacement by key and index.
            // When one exists, the call is forwarded with the arguments and this, and the body
            // below is skipped.
            if (ASMUtils.getInterface("f927b8d8a95fda457f8c6e5392764dfa", 2) != null) {
                ASMUtils.getInterface("f927b8d8a95fda457f8c6e5392764dfa", 2).accessFunc(2, new Object[]{v}, this);
                return;
            }
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            if (ASMUtils.getInterface("f927b8d8a95fda457f8c6e5392764dfa", 1) != null) {
                ASMUtils.getInterface("f927b8d8a95fda457f8c6e5392764dfa", 1).accessFunc(1, new Object[]{v}, this);
            }
        }
    };
    private Context context;
    /**
     * Starts false and is only ever set to true, by the notch check result; updateTopMargin reads
     * it.
     */
    private boolean notchScreen;
    /**
     * May stay null; getView then shows an empty title and taps do nothing.
     */
    private PresenterHolder.OrderPresenter presenter;
    private View rootView;
    private View statusBarSpacer;
    private TextView titleText;

    public OrderHeaderView(Context context) {
        this.context = context;
        // The notch check needs an Activity. For any other Context it never runs, notchScreen
        // stays false, and the top margin is always 0.
        if (this.context instanceof Activity) {
            CtripNotchUtil.checkNotchScreen((Activity) this.context, new CtripNotchUtil.NotchScreenCheckListener() {
                public void onNotchScreenCheckResult(CtripNotchUtil.NotchScreenCheckResult ctripNotchScreeResult) {
                    if (ASMUtils.getInterface("202337268ff48aeea67cad892b62464b", 1) != null) {
                        ASMUtils.getInterface("202337268ff48aeea67cad892b62464b", 1)
                                .accessFunc(1, new Object[]{ctripNotchScreeResult}, this);
                        return;
                    }
                    // This callback may fire before getView has inflated the layout. The flag
                    // keeps the result for that later getView, and the message below covers the
                    // case where the view already exists.
                    notchScreen = true;
                    // handler is declared further down, but Java runs all field initializers
                    // before the constructor body, so it is already assigned even if this callback
                    // fires during the constructor.
                    handler.sendEmptyMessage(1);
                }

                public void onNotchScreenCheckException(CtripNotchUtil.NotchScreenCheckException ctripNotchScreenException) {
                    if (ASMUtils.getInterface("202337268ff48aeea67cad892b62464b", 3) != null) {
                        ASMUtils.getInterface("202337268ff48aeea67cad892b62464b", 3)
                                .accessFunc(3, new Object[]{ctripNotchScreenException}, this);
                    }
                }

                public void onNotchScreenNotExist() {
                    if (ASMUtils.getInterface("202337268ff48aeea67cad892b62464b", 2) != null) {
                        ASMUtils.getInterface("202337268ff48aeea67cad892b62464b", 2).accessFunc(2, new Object[0], this);
                    }
                }
            });
        }
    }

    public View getView() {
        // Hotfix patch dispatch
        if (ASMUtils.getInterface("dae1b0aef2ff05f1b1e8f2478b320a77", 1) != null) {
            return (View) ASMUtils.getInterface("dae1b0aef2ff05f1b1e8f2478b320a77", 1)
                    .accessFunc(1, new Object[0], this);
        }
        // Inflation happens once; later calls reuse rootView and the looked-up children, so the
        // click and attach listeners are added only once.
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.detail_multi_night_order_view, null);
            titleText = rootView.findViewById(R.id.detail_room_order_title);
            statusBarSpacer = rootView.findViewById(R.id.status_bar_spacer);
            rootView.findViewById(R.id.detail_room_order_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ASMUtils.getInterface("68132026c97df92123453a7d808729bf", 1) != null) {
                        ASMUtils.getInterface("68132026c97df92123453a7d808729bf", 1)
                                .accessFunc(1, new Object[]{view}, this);
                        return;
                    }
                    if (presenter != null) {
                        presenter.onSelect();
                    }
                }
            });
            rootView.addOnAttachStateChangeListener(attachListener);
        }


        // Runs on every call, so a notch result that arrived before inflation, when
        // updateTopMargin returned early, is applied now.
        updateTopMargin();
        // Call setPresenter before getView for the first title to appear. After that, setText or a
        // fresh getView updates it.
        setText(presenter != null ? presenter.getTitle() : "");
        return rootView;
    }

    private final int notchMessageWhat = 1;
    /**
     * new Handler() binds to the looper of the thread that constructs this object, so
     * updateTopMargin runs on that thread whichever thread the notch result arrives on.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (ASMUtils.getInterface("b978f19a8c26c11a09d367470eba29bc", 1) != null) {
                ASMUtils.getInterface("b978f19a8c26c11a09d367470eba29bc", 1)
                        .accessFunc(1, new Object[]{msg}, this);
                return;
            }
            // Skips layout work once the hosting Activity is finishing.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            updateTopMargin();
        }
    };

    private void updateTopMargin() {
        if (ASMUtils.getInterface("dae1b0aef2ff05f1b1e8f2478b320a77", 2) != null) {
            ASMUtils.getInterface("dae1b0aef2ff05f1b1e8f2478b320a77", 2).accessFunc(2, new Object[0], this);
            return;
        }
        // Returns quietly before getView has inflated the layout, when the spacer's parent does
        // not use margin params, or when there is no context.
        if (statusBarSpacer == null) return;
        if (!(statusBarSpacer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        if (context == null) return;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) statusBarSpacer.getLayoutParams();
        // On a notched screen the top margin equals the status bar height, so the header sits
        // below it; otherwise the margin is reset to 0.
        if (notchScreen) {
            layoutParams.topMargin = HotelUtils.getHotelStatusBarHeight(context);
        } else {
            layoutParams.topMargin = 0;
        }
        // The params object is changed in place, which by itself does not trigger a new layout
        // pass.
        statusBarSpacer.requestLayout();
    }

    public void setPresenter(PresenterHolder.OrderPresenter presenter) {
        if (ASMUtils.getInterface("dae1b0aef2ff05f1b1e8f2478b320a77", 3) != null) {
            ASMUtils.getInterface("dae1b0aef2ff05f1b1e8f2478b320a77", 3).accessFunc(3, new Object[]{presenter}, this);
            return;
        }
        // Only stores the presenter; the title on screen does not change until getView or setText
        // runs.
        this.presenter = presenter;
    }

    @Override
    public void setText(String text) {
        if (ASMUtils.getInterface("dae1b0aef2ff05f1b1e8f2478b320a77", 4) != null) {
            ASMUtils.getInterface("dae1b0aef2ff05f1b1e8f2478b320a77", 4).accessFunc(4, new Object[]{text}, this);
            return;
        }
        // Before getView inflates the layout there is no TextView, so text set now is dropped, not
        // kept.
        if (titleText == null) return;
        // Null and empty text both show as an empty title.
        if (StringUtil.emptyOrNull(text)) {
            titleText.setText("");
        } else {
            titleText.setText(text);
        }
    }
}

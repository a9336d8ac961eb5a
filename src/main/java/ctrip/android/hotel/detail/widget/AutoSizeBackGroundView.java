/*
 * Keeps a background child exactly as tall as a content child inside a RelativeLayout. The two
 * children come either from the setters, which add them, or from views with ids icon_bg and
 * icon_content after inflation. On each measure pass the content view is measured first with the
 * parent's specs, and its measured height is copied into the background's layout params when it
 * differs. Only then does RelativeLayout measure every child, so the background is sized with the
 * new height.
 */
package ctrip.android.hotel.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.R;

public class AutoSizeBackGroundView extends RelativeLayout {
    private View backGroundView;

    private View contentView;

    public AutoSizeBackGroundView(Context context) {
        super(context);
    }

    public AutoSizeBackGroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSizeBackGroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When ASMUtils.getInterface yields a handler for this class key and method index, the
        // call goes to its accessFunc and the body below is skipped; every method here starts this
        // way.
        if (ASMUtils.getInterface("a552d0b9a724edcb158661e29dd39ed6", 1) != null) {
            ASMUtils.getInterface("a552d0b9a724edcb158661e29dd39ed6", 1).accessFunc(1, new Object[]{widthMeasureSpec, heightMeasureSpec}, this);
            return;
        }
        // instanceof also rejects null layout params, so the height write below cannot hit null.
        if (contentView != null && backGroundView != null
                && backGroundView.getLayoutParams() instanceof ViewGroup.LayoutParams) {
            // A failing measure is swallowed; the height copied below is then whatever the content
            // view last measured.
            try {
                contentView.measure(widthMeasureSpec, heightMeasureSpec);
            } catch (Exception e) {
                //nothing
            }
            // Compares against the background's height from the previous pass. Example: content
            // 120px and background 80px give params height 120, which takes effect when super
            // measures.
            if (backGroundView.getMeasuredHeight() != contentView.getMeasuredHeight()) {
                backGroundView.getLayoutParams().height = contentView.getMeasuredHeight();
                contentView.forceLayout();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setBackGroundView(View backGroundView) {
        if (ASMUtils.getInterface("a552d0b9a724edcb158661e29dd39ed6", 2) != null) {
            ASMUtils.getInterface("a552d0b9a724edcb158661e29dd39ed6", 2).accessFunc(2, new Object[]{backGroundView}, this);
            return;
        }
        if (this.backGroundView != null) {
            this.removeView(this.backGroundView);
        }
        this.backGroundView = backGroundView;
        this.addView(backGroundView);
    }

    public void setContentView(View contentView) {
        if (ASMUtils.getInterface("a552d0b9a724edcb158661e29dd39ed6", 3) != null) {
            ASMUtils.getInterface("a552d0b9a724edcb158661e29dd39ed6", 3).accessFunc(3, new Object[]{contentView}, this);
            return;
        }
        if (this.contentView != null) {
            this.removeView(this.contentView);
        }
        this.contentView = contentView;
        this.addView(contentView);
    }

    @Override
    protected void onFinishInflate() {
        if (ASMUtils.getInterface("a552d0b9a724edcb158661e29dd39ed6", 4) != null) {
            ASMUtils.getInterface("a552d0b9a724edcb158661e29dd39ed6", 4).accessFunc(4, new Object[0], this);
            return;
        }
        super.onFinishInflate();
        backGroundView = this.findViewById(R.id.icon_bg);
        contentView = this.findViewById(R.id.icon_content);
    }
}

/*
 * Lays out children like a LinearLayout whose wrap-content height is then clamped between a
 * settable minimum and maximum. The limits can be given in pixels or as a fraction of the display
 * height. Each setter stores its limit and requests a new layout, and onMeasure applies the limits
 * after a normal measure pass. Each method first asks ASMUtils for a handler under this class key
 * and its own index; when one is returned, it forwards the arguments there and skips its own body.
 */
package ctrip.android.hotel.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.miderel.patchdispatcher.ASMUtils;

/**
 * 能wrap_content同时自身高度又有max和min限制的容器
 *
 */
public class ElasticHeightContainer extends LinearLayout {
    /**
     * Both limits start at the int extremes, so no clamping happens until a setter narrows them.
     */
    private int maxHeight = Integer.MAX_VALUE;
    private int minHeight = Integer.MIN_VALUE;

    public ElasticHeightContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        if (ASMUtils.getInterface("4b669c512f0fb89aaaf3cb6fd3d85597", 1) != null) {
            ASMUtils.getInterface("4b669c512f0fb89aaaf3cb6fd3d85597", 1).accessFunc(1, new Object[]{new Integer(
                    maxHeight)}, this);
            return;
        }
        this.maxHeight = maxHeight;
        requestLayout();
    }

    public void setMinHeight(int minHeight) {
        if (ASMUtils.getInterface("4b669c512f0fb89aaaf3cb6fd3d85597", 2) != null) {
            ASMUtils.getInterface("4b669c512f0fb89aaaf3cb6fd3d85597", 2).accessFunc(2, new Object[]{new Integer(
                    minHeight)}, this);
            return;
        }
        this.minHeight = minHeight;
        requestLayout();
    }

    public void setMinHeightRelativeToWindow(float minHeightRelativeToWindow) {
        if (ASMUtils.getInterface("4b669c512f0fb89aaaf3cb6fd3d85597", 3) != null) {
            ASMUtils.getInterface("4b669c512f0fb89aaaf3cb6fd3d85597", 3).accessFunc(3, new Object[]{new Float(
                    minHeightRelativeToWindow)}, this);
            return;
        }
        // The limit is this fraction of the display height in pixels, truncated by the int cast;
        // for example, 2000 px times 0.3 gives a 600 px minimum.
        setMinHeight((int) (getContext().getResources().getDisplayMetrics().heightPixels * minHeightRelativeToWindow));
    }

    public void setMaxHeightRalativeToWindow(float maxHeightRalativeToWindow) {
        if (ASMUtils.getInterface("4b669c512f0fb89aaaf3cb6fd3d85597", 4) != null) {
            ASMUtils.getInterface("4b669c512f0fb89aaaf3cb6fd3d85597", 4).accessFunc(4, new Object[]{new Float(
                    maxHeightRalativeToWindow)}, this);
            return;
        }
        setMaxHeight((int) (getContext().getResources().getDisplayMetrics().heightPixels * maxHeightRalativeToWindow));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ASMUtils.getInterface("4b669c512f0fb89aaaf3cb6fd3d85597", 5) != null) {
            ASMUtils.getInterface("4b669c512f0fb89aaaf3cb6fd3d85597", 5).accessFunc(5, new Object[]{new Integer(
                    widthMeasureSpec), new Integer(heightMeasureSpec)}, this);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();

        // The first pass gives the natural wrap-content height. When that height is 800 and
        // maxHeight is 500, the children are measured again with an exact 500 spec.
        if (measuredHeight > maxHeight) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }

        // This check also compares against the first-pass height, so a result that is too short is
        // forced up to exactly minHeight in the same way.
        if (measuredHeight < minHeight) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY));
        }
    }
}

package ctrip.android.hotel.view.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a left and a right module in one row: the right module keeps its own width, the left
 * one gets the rest. The views named by the constraint ids (inside the left module) are narrowed
 * to what is left, so their text does not run under the right module.
 */
public class RoomItemAdapterLayoutViewGroup extends ViewGroup {

    private View leftView;
    private View rightView;
    private final List<Integer> constrainViewIds = new ArrayList<>();

    public RoomItemAdapterLayoutViewGroup(Context context) {
        super(context);
    }

    public RoomItemAdapterLayoutViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildView(View left, View right) {
        removeAllViews();
        leftView = left;
        rightView = right;
        if (left != null) {
            addView(left);
        }
        if (right != null) {
            addView(right);
        }
    }

    /** The share of the width that the left module's constrained texts may take (1: all that the right view leaves). */
    private float constraintRatio = 1f;

    public float getConstraintRatio() {
        return constraintRatio;
    }

    public void setConstraintRatio(float ratio) {
        constraintRatio = ratio <= 0 ? 1f : Math.min(1f, ratio);
        requestLayout();
    }

    public List<Integer> getLeftModuleWidthConstrainViewIds() {
        return new ArrayList<>(constrainViewIds);
    }

    public void setLeftModuleWidthConstrainViewIds(List<Integer> ids) {
        constrainViewIds.clear();
        if (ids != null) {
            constrainViewIds.addAll(ids);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int rightWidth = 0;
        int height = 0;
        if (rightView != null && rightView.getVisibility() != GONE) {
            measureChild(rightView, widthMeasureSpec, heightMeasureSpec);
            rightWidth = rightView.getMeasuredWidth();
            height = rightView.getMeasuredHeight();
        }
        int leftWidth = Math.max(0, width - rightWidth);
        if (leftView != null && leftView.getVisibility() != GONE) {
            for (Integer id : constrainViewIds) {
                View constrained = id == null ? null : leftView.findViewById(id);
                if (constrained instanceof TextView) {
                    ((TextView) constrained).setMaxWidth((int) (leftWidth * constraintRatio));
                }
            }
            leftView.measure(MeasureSpec.makeMeasureSpec(leftWidth, MeasureSpec.AT_MOST),
                    getChildMeasureSpec(heightMeasureSpec, 0, leftView.getLayoutParams() == null
                            ? LayoutParams.WRAP_CONTENT : leftView.getLayoutParams().height));
            height = Math.max(height, leftView.getMeasuredHeight());
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        if (leftView != null && leftView.getVisibility() != GONE) {
            leftView.layout(getPaddingLeft(), top, getPaddingLeft() + leftView.getMeasuredWidth(),
                    top + leftView.getMeasuredHeight());
        }
        if (rightView != null && rightView.getVisibility() != GONE) {
            int right = r - l - getPaddingRight();
            rightView.layout(right - rightView.getMeasuredWidth(), top, right,
                    top + rightView.getMeasuredHeight());
        }
    }
    /** Whether the item is a row of the new room list (a base room header), not a flagship row. */
    private boolean isNewRoomListStyle;

    public void setIsNewRoomListStyle(boolean isNewRoomListStyle) {
        this.isNewRoomListStyle = isNewRoomListStyle;
        requestLayout();
    }
}

/*
 * Item decoration that reserves space after each item and paints the divider drawable into it.
 * getItemOffsets and onDraw both use hasDivider, so the spacing and the drawing agree on which
 * items get a divider. In the vertical case the drawable's intrinsic height goes below the item;
 * in the horizontal case its intrinsic width goes to the right of it.
 */
package ctrip.android.hotel.view.UI.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider drawable between the items of a vertical or horizontal list; with
 * setEraseLastDivider(true) the last item gets no divider.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private Drawable divider;
    private boolean eraseLastDivider;

    /**
     * Any orientation value other than RecyclerView.VERTICAL is laid out as horizontal.
     */
    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        this.divider = drawable;
    }

    public void setEraseLastDivider(boolean eraseLastDivider) {
        this.eraseLastDivider = eraseLastDivider;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        if (divider == null) {
            return false;
        }
        if (!eraseLastDivider) {
            return true;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // With no adapter, or a view that has no adapter position, the item keeps its divider;
        // otherwise only the last index is excluded, so with 5 items positions 0 to 3 get one and
        // position 4 does not.
        return adapter == null || position == RecyclerView.NO_POSITION || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // With no drawable set, nothing is drawn, matching the zero offsets getItemOffsets
        // returns.
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (orientation == RecyclerView.VERTICAL) {
                // The divider starts at the child's bottom edge and spans the parent's width minus
                // its left and right padding.
                int top = child.getBottom();
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }
}

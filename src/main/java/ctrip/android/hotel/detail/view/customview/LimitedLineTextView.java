/*
 * Shows two groups of text rows in a vertical stack within a shared line budget, and reports
 * whether all of the content fit. setData copies the lists and marks them changed, and the next
 * onMeasure rebuilds the rows before the normal LinearLayout measure runs. Every non-empty
 * first-group row is shown in full. Second-group rows are added only while the running
 * wrapped-line count stays under maxLines, and the row that reaches the budget is cut down to the
 * lines left. Row views live in pooled ViewHolder objects, and the listener gets the outcome after
 * each rebuild. Every method except the constructors first asks ASMUtils for a handler by key and
 * index and, when one exists, hands the call to it and returns.
 */
package ctrip.android.hotel.detail.view.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LimitedLineTextView extends LinearLayout {
    /**
     * Told after each rebuild whether all content fit; while it is null, no one is told.
     */
    private LayoutResultListener listener;
    /**
     * Set by setData and cleared by layoutItems, so measure passes without new data keep the
     * current rows instead of rebuilding them.
     */
    private boolean dataChanged;
    private final List<String> firstLines = new ArrayList<>();
    private final List<String> secondLines = new ArrayList<>();
    /**
     * Holders collected by recycleViews; getViewHolder reuses one whose container currently has no
     * parent.
     */
    private final List<ViewHolder> viewHolderPool = new ArrayList<>();

    /**
     * Line budget shared by both groups, counted as wrapped TextView lines rather than list
     * entries.
     */
    private int maxLines = 5;
    /**
     * Shown in a fixed-width column before every row; empty or null hides that column.
     */
    private String prefix = "";


    public LimitedLineTextView(Context context) {
        super(context);
        initView();
    }


    public LimitedLineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public LimitedLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setLayoutResultListener(LayoutResultListener listener) {
        if (ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 1) != null) {
            ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 1).accessFunc(1, new Object[]{listener}, this);
            return;
        }
        this.listener = listener;
    }

    private void initView() {
        if (ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 2) != null) {
            ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 2).accessFunc(2, new Object[0], this);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
    }


    public void setData(List<String> firstLines, List<String> secondLines) {
        if (ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 3) != null) {
            ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 3).accessFunc(3, new Object[]{firstLines, secondLines}, this);
            return;
        }
        // Equal contents mean there is nothing to rebuild. A null argument never compares equal to
        // the stored list, so it always clears and rebuilds.
        if (isSameData(firstLines, this.firstLines) && isSameData(secondLines, this.secondLines)) {
            return;
        }
        // The lists are copied, so later changes to the caller's lists do not reach this view
        // until setData is called again.
        this.firstLines.clear();
        this.secondLines.clear();
        if (firstLines != null) {
            this.firstLines.addAll(firstLines);
        }
        if (secondLines != null) {
            this.secondLines.addAll(secondLines);
        }
        // A layout is requested so the new rows are built on the next measure pass.
        dataChanged = true;
        requestLayout();
    }

    public void setTextPrefix(String prefix) {
        if (ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 4) != null) {
            ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 4).accessFunc(4, new Object[]{prefix}, this);
            return;
        }
        // Only read during a rebuild, which runs after setData marks data changed; changing the
        // prefix alone does not start one.
        this.prefix = prefix;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 5) != null) {
            ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 5).accessFunc(5, new Object[]{widthMeasureSpec, heightMeasureSpec}, this);
            return;
        }
        // Rows have to be added before super.onMeasure so the LinearLayout measures the new
        // children in the same pass.
        layoutItems(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void layoutItems(int widthMeasureSpec, int heightMeasureSpec) {
        if (ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 6) != null) {
            ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 6).accessFunc(6, new Object[]{widthMeasureSpec, heightMeasureSpec}, this);
            return;
        }
        if (!dataChanged) {
            return;
        }
        dataChanged = false;
        // Returns current rows to the pool and empties the layout, so every rebuild starts from no
        // children.
        recycleViews();

        // Running total of wrapped lines across all rows added so far.
        int lineCount = 0;
        for (String firstLine : firstLines) {
            if (StringUtil.emptyOrNull(firstLine)) {
                continue;
            }

            ViewHolder holder = getViewHolder();
            if (holder == null || !holder.isValid()) {
                continue;
            }

            if (!StringUtil.emptyOrNull(prefix)) {
                holder.prefixView.setText(prefix);
                HotelUtils.setViewVisiblity(holder.prefixView, true);
            } else {
                HotelUtils.setViewVisiblity(holder.prefixView, false);
            }
            TextView contentView = holder.contentView;
            // A recycled holder may still carry a line limit from an earlier truncation, so the
            // limit is lifted before measuring.
            contentView.setMaxLines(Integer.MAX_VALUE);
            contentView.setText(firstLine);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            contentView.setLineSpacing(0, 1.2f);
            // Measured with this view's own specs and laid out at once, so getLineCount reflects
            // wrapping at the available width before the row is counted.
            holder.container.measure(widthMeasureSpec, heightMeasureSpec);
            holder.container.layout(0, 0, holder.container.getMeasuredWidth(), holder.container.getMeasuredHeight());
            // First-group rows are always added in full, even past maxLines; they only use up the
            // budget.
            lineCount += contentView.getLineCount();
            addView(holder.container);
        }

        // when first lines already out of max lines.
        if (lineCount >= maxLines) {
            // With no budget left, the second group is skipped entirely, so the result is complete
            // only when that group is empty.
            if (listener != null) {
                listener.onLayoutResult(secondLines.isEmpty());
            }
            return;
        }

        // continue layout second lines to meet max lines.
        boolean fullLayout = true;
        // fullLayout stays true if this loop ends without reaching the budget, meaning every
        // non-empty second-group row was shown.
        for (int i = 0; i < secondLines.size(); i++) {
            String secondLine = secondLines.get(i);
            if (StringUtil.emptyOrNull(secondLine)) {
                continue;
            }

            ViewHolder holder = getViewHolder();
            if (holder == null || !holder.isValid()) {
                continue;
            }

            if (!StringUtil.emptyOrNull(prefix)) {
                holder.prefixView.setText(prefix);
                HotelUtils.setViewVisiblity(holder.prefixView, true);
            } else {
                HotelUtils.setViewVisiblity(holder.prefixView, false);
            }
            TextView contentView = holder.contentView;
            contentView.setMaxLines(Integer.MAX_VALUE);
            contentView.setLineSpacing(0, 1.2f);
            contentView.setText(secondLine);
            contentView.setEllipsize(TextUtils.TruncateAt.END);

            holder.container.measure(widthMeasureSpec, heightMeasureSpec);
            holder.container.layout(0, 0, holder.container.getMeasuredWidth(), holder.container.getMeasuredHeight());
            // skip items that produce no lines.
            if (contentView.getLineCount() <= 0) {
                continue;
            }
            addView(holder.container);
            // Example: with maxLines 5 and 3 lines used, a 1-line row gives 4 and the loop goes
            // on; a 4-line row next gives 8, which reaches the budget.
            int newLineCount = lineCount + contentView.getLineCount();

            if (newLineCount < maxLines) {
                // line count less than max lines, continue layout item .
                lineCount = newLineCount;
                continue;
            }

            // truncate the current item to the lines still available.
            int remainLines = maxLines - lineCount;
            // Continuing the example, remainLines is 5 - 4 = 1, and the 4-line row is cut to 1
            // line with an ellipsis. A row that exactly fills the budget is kept whole.
            if (remainLines > 0 && contentView.getLineCount() > remainLines) {
                contentView.setMaxLines(remainLines);
                fullLayout = false;
                break;
            }
            // On an exact fill, the result counts as complete only when no entries, empty ones
            // included, follow this one in the list.
            fullLayout = i == secondLines.size() - 1;
            break;
        }

        if (listener != null) {
            listener.onLayoutResult(fullLayout);
        }
    }

    /**
     * Compares element by element with isSameText; data2 is always one of the stored lists, which
     * are never null.
     */
    private boolean isSameData(List<String> data1, List<String> data2) {
        if (ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 7) != null) {
            return (boolean) ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 7).accessFunc(7, new Object[]{data1, data2}, this);
        }
        if (data1 == null) {
            return data2 == null;
        }
        if (data1.size() != data2.size()) {
            return false;
        }
        for (int i = 0; i < data1.size(); i++) {
            if (!isSameText(data1.get(i), data2.get(i))) {
                return false;
            }
        }
        return true;
    }

    private boolean isSameText(String text1, String text2) {
        if (ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 8) != null) {
            return (boolean) ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 8).accessFunc(8, new Object[]{text1, text2}, this);
        }
        if (text1 == null) {
            return text2 == null;
        }
        return text1.equals(text2);
    }

    private void recycleViews() {
        if (ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 9) != null) {
            ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 9).accessFunc(9, new Object[0], this);
            return;
        }
        // Collects the holder from each child tagged with a valid ViewHolder before any child is
        // removed.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && child.getTag() instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) child.getTag();
                if (holder.isValid()) {
                    viewHolderPool.add(holder);
                }
            }
        }
        // Runs after the scan, because removing children while iterating by index would skip some;
        // detached containers become parentless and reusable.
        removeAllViews();
    }

    /**
     * Hands out the first pooled holder whose container has no parent, so a holder already added
     * in this rebuild is not given out twice; otherwise it creates a new one.
     */
    private ViewHolder getViewHolder() {
        if (ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 10) != null) {
            return (ViewHolder) ASMUtils.getInterface("f87a273fec197cc5f6c79b6b1119f800", 10).accessFunc(10, new Object[0], this);
        }
        ViewHolder target = null;
        for (ViewHolder holder : viewHolderPool) {
            if (holder.isDetached()) {
                target = holder;
                break;
            }
        }
        if (target == null) {
            target = new ViewHolder(getContext());
        }
        return target;
    }

    /**
     * One row: a horizontal container with the prefix column followed by the content text.
     */
    private class ViewHolder {
        LinearLayout container;
        TextView prefixView;
        TextView contentView;

        boolean isValid() {
            if (ASMUtils.getInterface("767f7f014bc934d4d585a16c06040aa4", 1) != null) {
                return (boolean) ASMUtils.getInterface("767f7f014bc934d4d585a16c06040aa4", 1).accessFunc(1, new Object[0], this);
            }
            return container != null && prefixView != null && contentView != null;
        }

        boolean isDetached() {
            if (ASMUtils.getInterface("767f7f014bc934d4d585a16c06040aa4", 2) != null) {
                return (boolean) ASMUtils.getInterface("767f7f014bc934d4d585a16c06040aa4", 2).accessFunc(2, new Object[0], this);
            }
            // A parentless container can be added to this layout again.
            return isValid() && container.getParent() == null;
        }

        ViewHolder(Context context) {
            container = new LinearLayout(context);
            prefixView = new TextView(context);
            contentView = new TextView(context);
            // The prefix column is 16dp wide with an 8dp gap before the content, and its text is
            // centered so short prefixes line up across rows.
            LinearLayout.LayoutParams lp = new LayoutParams(DeviceUtil.getPixelFromDip(16), LayoutParams.WRAP_CONTENT);
            lp.rightMargin = DeviceUtil.getPixelFromDip(8);
            prefixView.setGravity(Gravity.CENTER);
            container.addView(prefixView, lp);
            container.addView(contentView);
            // Prefix and content share the same style resource.
            prefixView.setTextAppearance(CtripBaseApplication.getInstance(), 906690802);
            contentView.setTextAppearance(CtripBaseApplication.getInstance(), 906690802);
        }
    }


    /**
     * Receives true when the rebuild showed everything it counted as fitting, and false when
     * second-group content was cut short or left out.
     */
    public interface LayoutResultListener {
        void onLayoutResult(boolean fullLayout);
    }
}

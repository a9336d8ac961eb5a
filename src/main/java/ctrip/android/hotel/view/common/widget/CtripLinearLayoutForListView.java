package ctrip.android.hotel.view.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that shows the rows of an adapter, for short lists inside a scrolling
 * page. bindAdapter() (re)builds the rows from the adapter.
 */
public class CtripLinearLayoutForListView extends LinearLayout {
    private BaseAdapter adapter;

    public CtripLinearLayoutForListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CtripLinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        bindAdapter();
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void bindAdapter() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, this);
            if (row != null) {
                addView(row);
            }
        }
    }
}

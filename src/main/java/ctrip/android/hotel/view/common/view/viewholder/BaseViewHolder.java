package ctrip.android.hotel.view.common.view.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A holder of one inflated item view. Made by reflection (no-argument constructor), then init
 * and build; the listener is told when the view leaves its window, to let go of its data.
 */
public abstract class BaseViewHolder {

    public interface onViewDetachListener {
        void onDetach(BaseViewHolder holder);
    }

    protected Context mContext;
    protected LayoutInflater mInflater;
    public View mContentView;
    private onViewDetachListener viewDetachListener;

    public void init(Context context, LayoutInflater inflater) {
        mContext = context;
        mInflater = inflater != null ? inflater : LayoutInflater.from(context);
    }

    /** Inflates the item view and finds its parts. */
    public void build() {
        mContentView = createView(mInflater);
        bindViews(mContentView);
        mContentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (viewDetachListener != null) {
                    viewDetachListener.onDetach(BaseViewHolder.this);
                }
            }
        });
    }

    public void setViewDetachListener(onViewDetachListener listener) {
        viewDetachListener = listener;
    }

    protected abstract View createView(LayoutInflater inflater);

    protected abstract void bindViews(View contentView);
}

package ctrip.android.hotel.view.common.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;

/**
 * One section of a {@link GroupListAdapter}: an optional header view (made by its creator) and the
 * rows of its adapter. startIndex and endIndex are the section's list positions, set by the group
 * adapter.
 */
public class AdapterInfo {

    /** Makes and updates a section's header (and its pinned copy). */
    public static class HeaderCreator {
        public final String name;
        /** The section this creator makes the header of, set when the section is built. */
        public AdapterInfo mAdapterInfo;

        public HeaderCreator(String name) {
            this.name = name == null ? "" : name;
        }

        public View onCreateHeaderView() {
            return createSimpleHeader();
        }

        /** The header of a creator that builds one plain view (null: no header). */
        protected View createSimpleHeader() {
            return null;
        }

        /** Whether a header view made elsewhere may stand for this section's header (yes by default). */
        public boolean acceptHeader(View header) {
            return true;
        }

        public View onCreatePinnedHeaderView() {
            return null;
        }

        public void handleHeader(AdapterInfo adapterInfo) {
        }

        public void handlePinnedHeader(AdapterInfo adapterInfo) {
        }
    }

    public BaseAdapter mAdapter;
    public boolean mShow = true;
    public boolean mHasHeader;
    /** Whether the header shows while the section has no rows. */
    public boolean mShowHeaderWhenEmpty;
    /** A section whose header stays while it is folded: mShow false hides only its rows (a base room of the grouped room list). */
    public boolean mFoldable;
    public HeaderCreator mHeaderCreator;
    public View mHeaderView;
    public View mPinnedHeaderView;
    /** The module (or tag) the section belongs to. */
    public String type = "";
    public int startIndex = -1;
    public int endIndex = -1;

    /** The header view, made by the creator on first use. */
    public View getHeaderView() {
        if (mHeaderView == null && mHeaderCreator != null) {
            mHeaderView = mHeaderCreator.onCreateHeaderView();
        }
        return mHeaderView;
    }

    public View getPinnedHeaderView() {
        if (mPinnedHeaderView == null && mHeaderCreator != null) {
            mPinnedHeaderView = mHeaderCreator.onCreatePinnedHeaderView();
        }
        return mPinnedHeaderView;
    }

    /** Rows of the section's adapter (0 without one). */
    public int getRowCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /** Whether the section's header takes a list row now. */
    public boolean isHeaderShown() {
        return (mShow || mFoldable) && mHasHeader && getHeaderView() != null && (getRowCount() > 0 || mShowHeaderWhenEmpty);
    }

    /** The rows of a header-only section: none (a shown section always has an adapter). */
    private static class NoRows extends BaseAdapter {
        public int getCount() {
            return 0;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            return convertView;
        }
    }

    /** A section with only a header (shown also while empty), shown by default. */
    public static AdapterInfo buildEmptyAdapterInfo(Context context, HeaderCreator creator) {
        return buildEmptyAdapterInfo(context, creator, true);
    }

    /** A section with only a header (shown also while empty). Every caller passes false for a header it
     * means to show (a "more" row, a module's title), so the flag does not hide the section. */
    public static AdapterInfo buildEmptyAdapterInfo(Context context, HeaderCreator creator, boolean showByDefault) {
        AdapterInfo info = new Builder().buildAdapter(new NoRows()).buildHasHeader(true).buildHeaderCreator(creator)
                .buildShowByDefault(true).build();
        info.mShowHeaderWhenEmpty = true;
        return info;
    }

    public static class Builder {
        private BaseAdapter adapter;
        private boolean showByDefault = true;
        private boolean hasHeader;
        private HeaderCreator headerCreator;

        public Builder buildAdapter(BaseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder buildShowByDefault(boolean show) {
            showByDefault = show;
            return this;
        }

        public Builder buildHasHeader(boolean hasHeader) {
            this.hasHeader = hasHeader;
            return this;
        }

        public Builder buildHeaderCreator(HeaderCreator creator) {
            headerCreator = creator;
            return this;
        }

        public AdapterInfo build() {
            AdapterInfo info = new AdapterInfo();
            info.mAdapter = adapter;
            info.mShow = showByDefault;
            info.mHasHeader = hasHeader;
            info.mHeaderCreator = headerCreator;
            if (headerCreator != null) {
                headerCreator.mAdapterInfo = info;
            }
            return info;
        }
    }
}

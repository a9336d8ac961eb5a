package ctrip.android.hotel.view.UI.filter;

import ctrip.android.hotel.framework.filter.FilterNode;

/** What the list's top filter bar tells the list page. */
public interface FilterInteractCB {
    /** A filter page is about to show. */
    void onFilterFragmentStartShow();

    /** A sort item was chosen. */
    void onSortListItemClick(FilterNode node);
}

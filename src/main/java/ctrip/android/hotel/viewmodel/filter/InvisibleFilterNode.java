package ctrip.android.hotel.viewmodel.filter;

import ctrip.android.hotel.framework.filter.FilterNode;

/** A selected filter that the filter panels do not show (set by the page, not by the user). */
public class InvisibleFilterNode extends FilterNode {
}

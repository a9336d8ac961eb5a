package ctrip.android.hotel.framework.filter;

/** The "no limit" choice of a filter group: choosing it means no condition of that group. */
public class UnlimitedFilterNode extends FilterNode {
}

package ctrip.android.hotel.view.common.widget.label;

/**
 * A plain text label: the tag's main title on the tag's background and frame.
 */
public class HotelLabelDrawable extends HotelLabelBaseDrawable {
}

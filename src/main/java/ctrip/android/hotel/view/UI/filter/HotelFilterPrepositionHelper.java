package ctrip.android.hotel.view.UI.filter;

/** Carries, from the list to its filter pages, which filters the list has moved to the front. */
public class HotelFilterPrepositionHelper {
}

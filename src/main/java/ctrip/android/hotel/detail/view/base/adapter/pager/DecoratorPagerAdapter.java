package ctrip.android.hotel.detail.view.base.adapter.pager;

import androidx.viewpager.widget.PagerAdapter;

/** The pages of a {@code DecoratorViewPager} (a pager nested in a vertical list). */
public abstract class DecoratorPagerAdapter extends PagerAdapter {
}

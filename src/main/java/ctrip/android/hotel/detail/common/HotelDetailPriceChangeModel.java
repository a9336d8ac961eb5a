package ctrip.android.hotel.detail.common;

/**
 * The detail page's price-change state, one for the app: whether a price change waits to be
 * announced (refreshing), whether new prices are being fetched, and the polling interval in
 * milliseconds (getMaxCount), which is the price watch's interval.
 */
public class HotelDetailPriceChangeModel {
    private static final HotelDetailPriceChangeModel INSTANCE = new HotelDetailPriceChangeModel();

    private volatile boolean refreshing;
    private volatile boolean fetching;

    public static HotelDetailPriceChangeModel getInstance() {
        return INSTANCE;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setFetching(boolean fetching) {
        this.fetching = fetching;
    }

    public int getMaxCount() {
        return (int) DetailPriceChangeManager.getInstance().getPollInterval();
    }
}

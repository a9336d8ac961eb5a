package ctrip.android.hotel.viewmodel.hotel.viewmodel;

/** How base rooms are ordered on the device. */
public class BasicRoomLocalSortHandler {

    /** Which total leads the price order: with taxes (default) or without (tax union). */
    public enum Strategy {
        DefaultStrategy,
        TaxUnionStrategy
    }
}

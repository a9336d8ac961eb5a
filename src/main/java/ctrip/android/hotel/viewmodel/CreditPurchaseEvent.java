package ctrip.android.hotel.viewmodel;

/** Posted when the credit-purchase (pay later) entry is to be hidden or shown again. */
public class CreditPurchaseEvent {
    public boolean isHidden;
}

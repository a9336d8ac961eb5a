/*
 * Pairs one integer configuration key with its integer value, both zero by default.
 */
package ctrip.android.hotel.contract.model;

public class HotelConfiguration {
    public int configKey = 0;
    public int configValue = 0;
}

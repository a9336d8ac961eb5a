// Stand-in for the app platform's money amount (outside code, not served): a value in cents.
package ctrip.business.handle;

public class PriceType {
    public long priceValue;

    public PriceType() {
    }

    public PriceType(long priceValue) {
        this.priceValue = priceValue;
    }

    /** The amount in yuan, without trailing zeros: 12300 gives "123", 12350 gives "123.5". */
    public String getPriceValueForDisplay() {
        return new java.math.BigDecimal(priceValue).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}

// Stand-in for the app platform's price value type (outside code, not served).
package ctrip.business.handle;

import java.math.BigDecimal;

/** A price in fen (1/100 yuan). */
public class PriceType {
    public long priceValue;

    public PriceType() {
    }

    public PriceType(long priceValue) {
        this.priceValue = priceValue;
    }

    /** The price in yuan, without trailing zeros: 12300 gives "123", 12350 gives "123.5". */
    public String getPriceValueForDisplay() {
        return BigDecimal.valueOf(priceValue).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}

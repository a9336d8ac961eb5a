// Stand-in for the app platform's money amount of server beans (outside code, not served).
package ctrip.business.handle;

import java.math.BigDecimal;

/** An amount in cents (1/100 of the currency unit). */
public class PriceType {

    public long priceValue = 0;

    public PriceType() {
    }

    public PriceType(long priceValue) {
        this.priceValue = priceValue;
    }

    /** The amount in currency units without trailing zeros, e.g. 45800 gives "458", 45850 gives "458.5". */
    public String getPriceValueForDisplay() {
        return BigDecimal.valueOf(priceValue, 2).stripTrailingZeros().toPlainString();
    }
}

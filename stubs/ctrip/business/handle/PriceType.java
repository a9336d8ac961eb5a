// Stand-in for the app platform's price value type (outside code, not served).
package ctrip.business.handle;

import java.io.Serializable;
import java.math.BigDecimal;

/** A price held in hundredths of the currency unit. */
public class PriceType implements Cloneable, Serializable {
    public long priceValue = 0;

    public PriceType() {
    }

    public PriceType(long priceValue) {
        this.priceValue = priceValue;
    }

    /** The price in whole units, without trailing zeros (12350 gives "123.5"). */
    public String getPriceValueForDisplay() {
        return BigDecimal.valueOf(priceValue, 2).stripTrailingZeros().toPlainString();
    }

    @Override
    public PriceType clone() {
        try {
            return (PriceType) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }}

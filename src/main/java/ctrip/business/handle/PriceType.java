package ctrip.business.handle;

import java.io.Serializable;

/**
 * A price held as a long in hundredths (the wire's decimal string times 100).
 */
public class PriceType implements Serializable {
	public long priceValue;

	public PriceType() {
	}

	public PriceType(long priceValue) {
		this.priceValue = priceValue;
	}
}

/*
 * Bundles the prices and tags for one hotel offer: sale, discount, coupon sale and extra prices as
 * doubles, two tag strings, and a list of PriceExtraDatas. Every accessor first asks
 * PatchDispatcher.getInterface with an empty key and its own index. It calls accessFunc with that
 * index, an argument array and this when a handler exists, and reads or writes the field
 * otherwise. Indices pair as read and write: sale price 1 and 2, discount 3 and 4, coupon sale 5
 * and 6, extra 7 and 8, preference tag 9 and 10, coupon tag 11 and 12, extra data list 13 and 14.
 */
package com.zt.hotel.model;

import patch.core.dispatch.PatchDispatcher;

import java.io.Serializable;
import java.util.List;

public class HotelPriceInfo implements Serializable {
    private static final long serialVersionUID = 6973229761303979904L;
    private double couponSalePrice;
    private String couponTag;
    private double discountPrice;
    private double extraPrice;
    private String preferenceTag;
    /**
     * Unlike the other fields, this one has package access, so classes in the same package can
     * reach it without the accessors and bypass the dispatcher check.
     */
    List<PriceExtraDatas> priceExtraDatas;
    private double salePrice;

    public double getCouponSalePrice() {
        // The handler must return a Double, which is unboxed with doubleValue. A null return would
        // throw. With no handler, the field is returned, which is 0.0 until set.
        return PatchDispatcher.getInterface("", 5) != null ? ((Double) PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[0], this)).doubleValue() : this.couponSalePrice;
    }

    public String getCouponTag() {
        return PatchDispatcher.getInterface("", 11) != null ? (String) PatchDispatcher.getInterface("", 11).accessFunc(11, new Object[0], this) : this.couponTag;
    }

    public double getDiscountPrice() {
        return PatchDispatcher.getInterface("", 3) != null ? ((Double) PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this)).doubleValue() : this.discountPrice;
    }

    public double getExtraPrice() {
        return PatchDispatcher.getInterface("", 7) != null ? ((Double) PatchDispatcher.getInterface("", 7).accessFunc(7, new Object[0], this)).doubleValue() : this.extraPrice;
    }

    public String getPreferenceTag() {
        return PatchDispatcher.getInterface("", 9) != null ? (String) PatchDispatcher.getInterface("", 9).accessFunc(9, new Object[0], this) : this.preferenceTag;
    }

    public List<PriceExtraDatas> getPriceExtraDatas() {
        // The raw List is cast to the generic type without checking its elements, so element types
        // are only checked when items are read.
        return PatchDispatcher.getInterface("", 13) != null ? (List) PatchDispatcher.getInterface("", 13).accessFunc(13, new Object[0], this) : this.priceExtraDatas;
    }

    public double getSalePrice() {
        return PatchDispatcher.getInterface("", 1) != null ? ((Double) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this)).doubleValue() : this.salePrice;
    }

    public void setCouponSalePrice(double couponSalePrice) {
        if (PatchDispatcher.getInterface("", 6) != null) {
            // The double is boxed into a Double for the argument array. When delegated,
            // couponSalePrice is not written.
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[]{new Double(couponSalePrice)}, this);
        } else {
            this.couponSalePrice = couponSalePrice;
        }
    }

    public void setCouponTag(String couponTag) {
        if (PatchDispatcher.getInterface("", 12) != null) {
            PatchDispatcher.getInterface("", 12).accessFunc(12, new Object[]{couponTag}, this);
        } else {
            this.couponTag = couponTag;
        }
    }

    public void setDiscountPrice(double discountPrice) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{new Double(discountPrice)}, this);
        } else {
            this.discountPrice = discountPrice;
        }
    }

    public void setExtraPrice(double extraPrice) {
        if (PatchDispatcher.getInterface("", 8) != null) {
            PatchDispatcher.getInterface("", 8).accessFunc(8, new Object[]{new Double(extraPrice)}, this);
        } else {
            this.extraPrice = extraPrice;
        }
    }

    public void setPreferenceTag(String preferenceTag) {
        if (PatchDispatcher.getInterface("", 10) != null) {
            PatchDispatcher.getInterface("", 10).accessFunc(10, new Object[]{preferenceTag}, this);
        } else {
            this.preferenceTag = preferenceTag;
        }
    }

    public void setPriceExtraDatas(List<PriceExtraDatas> priceExtraDatas) {
        if (PatchDispatcher.getInterface("", 14) != null) {
            PatchDispatcher.getInterface("", 14).accessFunc(14, new Object[]{priceExtraDatas}, this);
        } else {
            this.priceExtraDatas = priceExtraDatas;
        }
    }

    /**
     * Sale price writes use index 2, one above the getter's index 1, the same pairing every other
     * field here follows.
     */
    public void setSalePrice(double salePrice) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{new Double(salePrice)}, this);
        } else {
            this.salePrice = salePrice;
        }
    }
}

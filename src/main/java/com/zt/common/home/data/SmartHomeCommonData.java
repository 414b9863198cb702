/*
 * Holds a set of display strings and two numbers, a minute count and a price, each with a matching
 * description string, as a Serializable bean. Every getter and setter first asks
 * ASMUtils.getInterface for a slot index. When that returns non-null, the method hands the call to
 * its accessFunc with the same index, an argument array and this. Only when it returns null does
 * the method read or write its own field. Each getter takes an odd index and its setter the next
 * even one, from cardDesc at 1/2 to minPriceDesc at 13/14.
 */
package com.zt.common.home.data;

import patch.redirect.dispatch.ASMUtils;
import java.io.Serializable;

public class SmartHomeCommonData implements Serializable {
    /**
     * The same value is declared in every Serializable model in this package; changing it makes
     * instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -3110237451685908876L;
    private String name;

    private String cardDesc;

    private String value;

    private int minMinutesCost;// 代表多少分钟

    private String minMinutesCostDesc;
    /**
     * Reads as 0.0 until set; minPriceDesc is a separate string and is not derived from this
     * number here.
     */
    private double minPrice;
    private String minPriceDesc;

    public String getCardDesc() {
        if (ASMUtils.getInterface("", 1) != null) {
            return (String) ASMUtils.getInterface("", 1).accessFunc(1, new Object[0], this);
        }
        return cardDesc;
    }

    /**
     * On the forwarded path the returned Object is cast to Integer and unboxed, so a null result
     * would throw NullPointerException; getMinPrice does the same with Double.
     */
    public int getMinMinutesCost() {
        if (ASMUtils.getInterface("", 7) != null) {
            return ((Integer) ASMUtils.getInterface("", 7).accessFunc(7, new Object[0], this)).intValue();
        }
        return minMinutesCost;
    }

    public String getMinMinutesCostDesc() {
        if (ASMUtils.getInterface("", 9) != null) {
            return (String) ASMUtils.getInterface("", 9).accessFunc(9, new Object[0], this);
        }
        return minMinutesCostDesc;
    }

    public double getMinPrice() {
        if (ASMUtils.getInterface("", 11) != null) {
            return ((Double) ASMUtils.getInterface("", 11).accessFunc(11, new Object[0], this)).doubleValue();
        }
        return minPrice;
    }

    public String getMinPriceDesc() {
        if (ASMUtils.getInterface("", 13) != null) {
            return (String) ASMUtils.getInterface("", 13).accessFunc(13, new Object[0], this);
        }
        return minPriceDesc;
    }

    public String getName() {
        if (ASMUtils.getInterface("", 3) != null) {
            return (String) ASMUtils.getInterface("", 3).accessFunc(3, new Object[0], this);
        }
        return name;
    }

    public String getValue() {
        if (ASMUtils.getInterface("", 5) != null) {
            return (String) ASMUtils.getInterface("", 5).accessFunc(5, new Object[0], this);
        }
        return value;
    }

    public void setCardDesc(String cardDesc) {
        if (ASMUtils.getInterface("", 2) == null) {
            this.cardDesc = cardDesc;
        } else {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{cardDesc}, this);
        }
    }

    /**
     * The int is boxed into an Integer so it can travel in the Object array handed to accessFunc;
     * setMinPrice does the same with Double.
     */
    public void setMinMinutesCost(int minMinutesCost) {
        if (ASMUtils.getInterface("", 8) == null) {
            this.minMinutesCost = minMinutesCost;
        } else {
            ASMUtils.getInterface("", 8).accessFunc(8, new Object[]{new Integer(minMinutesCost)}, this);
        }
    }

    public void setMinMinutesCostDesc(String minMinutesCostDesc) {
        if (ASMUtils.getInterface("", 10) == null) {
            this.minMinutesCostDesc = minMinutesCostDesc;
        } else {
            ASMUtils.getInterface("", 10).accessFunc(10, new Object[]{minMinutesCostDesc}, this);
        }
    }

    public void setMinPrice(double minPrice) {
        if (ASMUtils.getInterface("", 12) == null) {
            this.minPrice = minPrice;
        } else {
            ASMUtils.getInterface("", 12).accessFunc(12, new Object[]{new Double(minPrice)}, this);
        }
    }

    public void setMinPriceDesc(String minPriceDesc) {
        if (ASMUtils.getInterface("", 14) == null) {
            this.minPriceDesc = minPriceDesc;
        } else {
            ASMUtils.getInterface("", 14).accessFunc(14, new Object[]{minPriceDesc}, this);
        }
    }

    /**
     * When no handler is returned, the reference is stored as given, with no null or empty check.
     */
    public void setName(String name) {
        if (ASMUtils.getInterface("", 4) == null) {
            this.name = name;
        } else {
            ASMUtils.getInterface("", 4).accessFunc(4, new Object[]{name}, this);
        }
    }

    public void setValue(String value) {
        if (ASMUtils.getInterface("", 6) == null) {
            this.value = value;
        } else {
            ASMUtils.getInterface("", 6).accessFunc(6, new Object[]{value}, this);
        }
    }
}

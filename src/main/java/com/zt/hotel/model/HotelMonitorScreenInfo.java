/*
 * Holds a flag, a count and a list of strings as one serializable object. Every accessor first
 * calls PatchDispatcher.getInterface with an empty key and its own index. When that returns
 * non-null, the work goes to accessFunc with the same index, an argument array and this. Otherwise
 * the accessor reads or writes the field directly. Reads take odd indices and the matching write
 * takes the next even one: the flag uses 1 and 2, the count 3 and 4, and the list 5 and 6.
 */
package com.zt.hotel.model;

import patch.core.dispatch.PatchDispatcher;

import java.io.Serializable;
import java.util.List;

public class HotelMonitorScreenInfo implements Serializable {
    private boolean priceInquirySwitch;
    private int userCount;
    private List<String> userShowInfoList;


    public int getUserCount() {
        // The lookup runs twice, once to test and once to call. The handler must return an
        // Integer, because a null result would throw when unboxed by intValue.
        return PatchDispatcher.getInterface("", 3) != null ? ((Integer) PatchDispatcher.getInterface("", 3).accessFunc(3, new Object[0], this)).intValue() : this.userCount;
    }

    public List<String> getUserShowInfoList() {
        return PatchDispatcher.getInterface("", 5) != null ? (List) PatchDispatcher.getInterface("", 5).accessFunc(5, new Object[0], this) : this.userShowInfoList;
    }

    public boolean isPriceInquirySwitch() {
        return PatchDispatcher.getInterface("", 1) != null ? ((Boolean) PatchDispatcher.getInterface("", 1).accessFunc(1, new Object[0], this)).booleanValue() : this.priceInquirySwitch;
    }

    public void setPriceInquirySwitch(boolean priceInquirySwitch) {
        if (PatchDispatcher.getInterface("", 2) != null) {
            // The boolean is passed as a Byte, so true becomes 1 and false becomes 0. On this path
            // the field itself is not written.
            PatchDispatcher.getInterface("", 2).accessFunc(2, new Object[]{new Byte(priceInquirySwitch ? (byte) 1 : (byte) 0)}, this);
        } else {
            this.priceInquirySwitch = priceInquirySwitch;
        }
    }

    public void setUserCount(int userCount) {
        if (PatchDispatcher.getInterface("", 4) != null) {
            PatchDispatcher.getInterface("", 4).accessFunc(4, new Object[]{new Integer(userCount)}, this);
        } else {
            this.userCount = userCount;
        }
    }

    public void setUserShowInfoList(List<String> userShowInfoList) {
        if (PatchDispatcher.getInterface("", 6) != null) {
            PatchDispatcher.getInterface("", 6).accessFunc(6, new Object[]{userShowInfoList}, this);
        } else {
            this.userShowInfoList = userShowInfoList;
        }
    }
}

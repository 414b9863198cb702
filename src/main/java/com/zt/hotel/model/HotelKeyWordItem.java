/*
 * Describes one selectable keyword entry by type, id, value and display name. Identity is the pair
 * of keyType and displayName, so keyId and keyValue play no part in equals, hashCode or toString.
 */
package com.zt.hotel.model;

import java.io.Serializable;

public class HotelKeyWordItem implements Serializable {

    private static final long serialVersionUID = 1679652857325629652L;
    private int keyType;
    private String keyId;
    private String keyValue;
    private String displayName;

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return "HotelKeyWordItem{" +
                "keyType=" + keyType +
                ", displayName='" + displayName + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HotelKeyWordItem that = (HotelKeyWordItem) o;

        // Items with the same keyType and display name are equal even when keyId or keyValue
        // differ, so a HashSet keeps only one of them; two null display names also match.
        if (keyType != that.keyType) return false;
        return displayName != null ? displayName.equals(that.displayName) : that.displayName == null;

    }

    @Override
    public int hashCode() {
        // Mixes keyType with the display name's hash using factor 31, and a null name adds 0; for
        // example, keyType 2 with a null name gives 31 * 2 + 0 = 62.
        int result = keyType;
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        return result;
    }
}

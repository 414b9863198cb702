/*
 * Pairs an aircraft type name with its size, both kept as plain strings. They are set and read
 * back unchanged, and the size is never parsed into a number.
 */
package com.zt.base.model.flight;

import java.io.Serializable;

public class AircraftTypeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String typeName;
    private String typeSize;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeSize() {
        return typeSize;
    }

    public void setTypeSize(String typeSize) {
        this.typeSize = typeSize;
    }
}

package com.zt.flight.adapter.viewmodel;

/**
 * One row of a list adapter that mixes row kinds: the row's view type and the object it shows.
 */
public class ListItemViewModel {

    private final int type;
    private final Object primitiveObj;

    public ListItemViewModel(int type, Object primitiveObj) {
        this.type = type;
        this.primitiveObj = primitiveObj;
    }

    public int getType() {
        return type;
    }

    public Object getPrimitiveObj() {
        return primitiveObj;
    }
}

package com.zt.flight.global.model;

import java.io.Serializable;

/**
 * A tag of the special-fare list (SpecialFlightTicketRes.tagInfos): its id (an int: the tab's tag,
 * the trace value and the request's searchPoiType), its name the tab's text.
 */
public class SpecialFlightTicketTagInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

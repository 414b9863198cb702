package com.zt.flight.global.model;

import java.io.Serializable;

/**
 * A tag of the special-fare list (SpecialFlightTicketRes.tagInfos): its id is the tab's tag and
 * the trace value, its name the tab's text.
 */
public class SpecialFlightTicketTagInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

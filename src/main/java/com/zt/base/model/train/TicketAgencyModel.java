package com.zt.base.model.train;

import java.io.Serializable;

/**
 * A ticket outlet near the user, one entry of the map POI search ("ticket_outlets" table).
 * Nothing reads its fields yet, so it holds none.
 */
public class TicketAgencyModel implements Serializable {

    private static final long serialVersionUID = 1L;
}

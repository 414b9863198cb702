package com.weltarex.bus.zl.model;

import java.io.Serializable;

/** A passenger added on the bus partner (zl) site; sent to the route as JSON ("addPassenger"). */
public class ZLPassengerModel implements Serializable {

    private static final long serialVersionUID = 1L;
}

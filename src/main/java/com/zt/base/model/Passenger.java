package com.zt.base.model;

import java.io.Serializable;

public class Passenger implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String passengerName;
    private String id_no;
    private String id_type;
    private String type;
    private String ticket_type_name;

    public String getName() {
        return name;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getId_no() {
        return id_no;
    }

    public String getId_type() {
        return id_type;
    }

    public String getType() {
        return type;
    }

    public String getTicket_type_name() {
        return ticket_type_name;
    }

    @Override
    public Passenger clone() {
        try {
            return (Passenger) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Serializable, cloneable record of one traveller with identity, ticket-type and status fields,
 * most of them paired with a display string. Codes such as id_type, type and ticket_type sit
 * beside their readable names, but the class keeps no link between them, so a setter on one never
 * updates the other. clone gives a field-by-field copy.
 */
package com.zt.base.model;

import java.io.Serializable;

public class Passenger implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * name and passengerName are separate fields; neither getter falls back to the other when one
     * is null.
     */
    private String name;
    private String passengerName;
    private String id_no;
    private String id_type;
    private String type;
    private String ticket_type_name;
    private String ticket_type;
    private String type_name;
    private String id_type_name;
    /**
     * A separate string, not derived from id_no; changing id_no leaves this display text as it
     * was.
     */
    private String id_no_display;
    /**
     * An int whose readable text lives apart in status_name; the two are set independently and may
     * disagree.
     */
    private int status;
    private String status_name;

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

    public String getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    public String getType_name() {
        return type_name;
    }

    public String getId_type_name() {
        return id_type_name;
    }

    public String getId_no_display() {
        return id_no_display;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    @Override
    public Passenger clone() {
        try {
            // Every field is a String or an int, so setters called on the copy do not affect the
            // original.
            return (Passenger) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable because Passenger implements Cloneable.
            throw new AssertionError(e);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTicket_type_name(String ticket_type_name) {
        this.ticket_type_name = ticket_type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setId_type_name(String id_type_name) {
        this.id_type_name = id_type_name;
    }

    public void setId_no_display(String id_no_display) {
        this.id_no_display = id_no_display;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
}

/*
 * Holds the display name and prices of one ticket type for a price breakdown: adult, child and
 * infant prices set through the constructor, and per-person fare, tax and fuel amounts set
 * afterwards. The four constants are the Chinese type names for adult, child, infant, and child
 * booked at the adult fare.
 */
package com.zt.flight.widget;

public class TicketPriceModel {

    public static final String TICKET_TYPE_1 = "成人票";
    public static final String TICKET_TYPE_2 = "儿童票";
    public static final String TICKET_TYPE_3 = "婴儿票";
    public static final String TICKET_TYPE_4 = "儿童订成人票";

    private String ticketName;
    private double adultPrice, childPrice, infantPrice;

    /**
     * Basic, tax and fuel prices are not set here, so they start at 0.0 until their setters are
     * called.
     */
    public TicketPriceModel(String ticketName, double adultPrice, double childPrice, double infantPrice) {
        this.ticketName = ticketName;
        this.adultPrice = adultPrice;
        this.childPrice = childPrice;
        this.infantPrice = infantPrice;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public double getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(double adultPrice) {
        this.adultPrice = adultPrice;
    }

    public double getChildPrice() {
        return childPrice;
    }

    public void setChildPrice(double childPrice) {
        this.childPrice = childPrice;
    }

    public double getInfantPrice() {
        return infantPrice;
    }

    public void setInfantPrice(double infantPrice) {
        this.infantPrice = infantPrice;
    }

    /** One person's fare, airport tax (civil aviation fund) and fuel charge of this ticket type (FlightInputPriceView's rows). */
    private double basicPrice, taxPrice, fuelPrice;

    public double getBasicPrice() {
        return basicPrice;
    }

    public void setBasicPrice(double basicPrice) {
        this.basicPrice = basicPrice;
    }

    public double getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(double taxPrice) {
        this.taxPrice = taxPrice;
    }

    public double getFuelPrice() {
        return fuelPrice;
    }

    public void setFuelPrice(double fuelPrice) {
        this.fuelPrice = fuelPrice;
    }
}

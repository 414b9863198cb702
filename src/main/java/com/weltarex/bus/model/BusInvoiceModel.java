/*
 * Serializable holder for invoice details: a fee as a double plus name, phone, address and postal
 * code strings, each with a plain getter and setter and no validation.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

/**
 * 班车发票model
 */
public class BusInvoiceModel implements Serializable {
    private static final long serialVersionUID = -5191907063458693550L;
    /**
     * As a primitive double, the fee is 0.0 when never set, while the string fields start as null.
     */
    private double InvoiceFee;
    private String invoiceName;
    private String phone;
    private String Address;
    private String ZipCode;

    public double getInvoiceFee() {
        return InvoiceFee;
    }

    public void setInvoiceFee(double invoiceFee) {
        InvoiceFee = invoiceFee;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }
}

/*
 * Holds invoice data as a plain bean: a type code, a title and a tax number, each passed through
 * its getter and setter unchanged. Nothing ties taxNumber to invoiceType, so a caller sets or
 * leaves each one on its own.
 */
package com.zt.flight.model;

import java.io.Serializable;

/**
 * Invoice title and tax number sent with a refund or order; invoiceType 1 personal, 2 company.
 */
public class SubInvoiceModel implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Defaults to 0, which is neither of the two listed codes, until it is set.
     */
    private int invoiceType;
    private String invoiceTitle;
    private String taxNumber;

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }
}

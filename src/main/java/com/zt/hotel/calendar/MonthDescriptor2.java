/*
 * Describes one calendar month by its month and year numbers, a representative Date and a display
 * label; only the label can change, and only from within this package.
 */
package com.zt.hotel.calendar;

import java.util.Date;

class MonthDescriptor2 {
    private final int month;
    private final int year;
    private final Date date;
    private String label;

    MonthDescriptor2(int month, int year, Date date, String label) {
        this.month = month;
        this.year = year;
        this.date = date;
        this.label = label;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public Date getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }

    void setLabel(String label) {
        this.label = label;
    }

    /**
     * The text starts with "MonthDescriptor" and leaves out the date field.
     */
    @Override
    public String toString() {
        return "MonthDescriptor{"
                + "label='"
                + label
                + '\''
                + ", month="
                + month
                + ", year="
                + year
                + '}';
    }
}

/*
 * Holds the state of one day cell in a month grid. The date, day value, month membership,
 * selectability and today flags are fixed at construction. Selection, highlight and range position
 * can change afterward through setters. toString() lists every field for logging.
 */
package com.zt.hotel.calendar;

import java.util.Date;

class MonthCellDescriptor {
    private final Date date;
    private final boolean isCurrentMonth;
    private final boolean isSelectable;
    private final boolean isToday;
    private final int value;
    private boolean isSelected;
    private boolean isHighlighted;
    /**
     * Position of this cell within a selected range; it is mutable, so a range change can be
     * reflected without rebuilding the descriptor.
     */
    private RangeState rangeState;

    /**
     * Argument order differs from field order: isSelectable, isSelected, isToday, isHighlighted,
     * value, rangeState. Swapping two of the adjacent booleans still compiles.
     */
    MonthCellDescriptor(Date date, boolean isCurrentMonth, boolean isSelectable, boolean isSelected,
                        boolean isToday, boolean isHighlighted, int value, RangeState rangeState) {
        this.date = date;
        this.isCurrentMonth = isCurrentMonth;
        this.isSelectable = isSelectable;
        this.isHighlighted = isHighlighted;
        this.isSelected = isSelected;
        this.isToday = isToday;
        this.value = value;
        this.rangeState = rangeState;
    }

    public Date getDate() {
        return date;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * The highlight accessors are package-private, unlike the selection and range accessors, so
     * only this package can read or change the highlight.
     */
    boolean isHighlighted() {
        return isHighlighted;
    }

    void setHighlighted(boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
    }

    public boolean isToday() {
        return isToday;
    }

    public RangeState getRangeState() {
        return rangeState;
    }

    public void setRangeState(RangeState rangeState) {
        this.rangeState = rangeState;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "MonthCellDescriptor{"
                + "date="
                + date
                + ", value="
                + value
                + ", isCurrentMonth="
                + isCurrentMonth
                + ", isSelected="
                + isSelected
                + ", isToday="
                + isToday
                + ", isSelectable="
                + isSelectable
                + ", isHighlighted="
                + isHighlighted
                + ", rangeState="
                + rangeState
                + '}';
    }
}

package com.zt.hotel.calendar;

/**
 * Place of a day cell in a selected range: outside it, its first day, a day inside it or its last day.
 */
public enum RangeState {
    NONE, FIRST, MIDDLE, LAST
}

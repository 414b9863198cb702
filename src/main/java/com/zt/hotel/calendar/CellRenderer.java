/*
 * Hook that builds the child views inside an empty calendar cell view.
 */
package com.zt.hotel.calendar;

public abstract interface CellRenderer
{
  public abstract void initCellView(CalendarCellView cellView);
}

/*
 * Hook that adjusts a calendar cell view's appearance for the date it shows.
 */
package com.zt.hotel.calendar;

import java.util.Date;

public abstract interface CellDecorator
{
  public abstract void decorate(CalendarCellView cellView, Date date);
}

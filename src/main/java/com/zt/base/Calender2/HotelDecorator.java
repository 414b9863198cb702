package com.zt.base.Calender2;

import com.zt.hotel.calendar.CheckInDecorator;

/**
 * The hotel stay's day labels: check-in on the first day of the range, check-out on the last, and days outside the
 * month hidden. The calendar below is the hotel's, so this is its check-in decorator.
 */
public class HotelDecorator extends CheckInDecorator {
}

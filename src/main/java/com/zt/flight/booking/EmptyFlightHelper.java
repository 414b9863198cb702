/*
 * Declares an empty public class with no fields or methods.
 */
package com.zt.flight.booking;

public class EmptyFlightHelper {
}

/*
 * Adds nothing to PassengerValidator; every behavior is inherited from it.
 */
package global.zt.flight.sort;

import com.zt.flight.booking.PassengerValidator;

public class FlightSortBase extends PassengerValidator {

}

// Stand-in for the car SDK's trip list answer (not shipped here): the user's coming trips to offer as cards, those
// that leave from the place (trips) and those that arrive there (otherTrips).
package app.car.core.model;

import java.util.ArrayList;
import java.util.List;

public class TripListResult {
    public List<FlightWrapper> trips = new ArrayList<>();
    public List<FlightWrapper> otherTrips = new ArrayList<>();
}

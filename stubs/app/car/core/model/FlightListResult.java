// Stand-in for the car SDK's flight search answer (not shipped here): the flights of a number on a day, or an
// error text.
package app.car.core.model;

import java.util.ArrayList;

public class FlightListResult {
    public ArrayList<FlightWrapper> flights = new ArrayList<>();
    public String errorMessage;
}

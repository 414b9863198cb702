// Stand-in for the car SDK's trip model (not shipped here): one flight or train of the user (its number, times,
// time texts, order) with the place it lands or leaves.
package app.car.core.model;

public class FlightWrapper {
    public String flightNumber;
    public String departTime;
    public String arrivalTime;
    public String departDesc;
    public String arriveDesc;
    public String orderNumber;
    public FlightInfo flightInfo = new FlightInfo();
}

// Stand-in for the car SDK's price answer (not shipped here): price and ride time texts, the ride's length, and the
// time of the request it answers (ServiceManager.getPrice stamps it).
package app.car.core.model;

public class PriceResult {
    public long requestTime;
    public String priceDesc;
    public String timeDesc;
    public long durationSeconds;
}

// Stand-in for the car SDK's airport model (not shipped here): an airport terminal the user picked on the SDK's
// airport pages, handed on by the SDK's data hub (lib.car.data.manager.CarDataManager).
package app.car.core.model;

public class AirportInfo {
    public String airportName;
    public String airportCode;
    public int terminalId;
    public String terminalName;
    public String address;
    public String stationName;
    public double latitude;
    public double longitude;
    public String cityName;
    public int cityId;
    public int cityType;
}

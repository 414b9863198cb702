// Stand-in for the car SDK's flight/train place model (not shipped here): where a trip lands or leaves (airport or
// station, terminal, city, Baidu coordinates as text).
package app.car.core.model;

public class FlightInfo {
    public String departCityName;
    public String arriveCityName;
    public String airportName;
    public String terminalId;
    public String terminalName;
    public String stationCode;
    public String longitude;
    public String latitude;
    public long cityId;
    public long cityType;
}

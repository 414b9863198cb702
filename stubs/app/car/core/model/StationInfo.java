// Stand-in for the car SDK's station model (not shipped here): a railway station the user picked on the SDK's
// station pages, handed on by the SDK's data hub (lib.car.data.manager.CarDataManager).
package app.car.core.model;

public class StationInfo {
    public String name;
    public String stationCode;
    public double latitude;
    public double longitude;
    public String cityName;
    public int cityId;
    public int cityType;
}

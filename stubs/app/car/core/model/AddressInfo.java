// Stand-in for the car SDK's address model (not shipped here): a place the user picked on the SDK's address
// search pages, handed from the SDK's data hub (lib.car.data.manager.CarDataManager) to the car search form.
package app.car.core.model;

public class AddressInfo {
    public String address;
    public String name;
    public double longitude;
    public double latitude;
    public String cityName;
    public int cityId;
    public int cityType;
    public String extraInfo;
}

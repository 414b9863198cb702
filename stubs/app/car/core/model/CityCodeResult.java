// Stand-in for the car SDK's city look-up answer (not shipped here): the car city of a position.
package app.car.core.model;

public class CityCodeResult {
    public int cityId = -1;
    public int cityType = -1;
}

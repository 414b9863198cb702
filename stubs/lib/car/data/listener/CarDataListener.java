// Stand-in for the car SDK's data listener (not shipped here): told what the user picked on the SDK's pages (an
// address, an airport, a station, a use time) and when the SDK's data is ready.
package lib.car.data.listener;

import app.car.core.model.AddressInfo;
import app.car.core.model.AirportInfo;
import app.car.core.model.StationInfo;

public interface CarDataListener {

    void onAddressSelected(AddressInfo addressInfo);

    void onAirportSelected(String addressType, AirportInfo airportInfo);

    void onStationSelected(String addressType, StationInfo stationInfo);

    void onDateTimeSelected(int type, int flag, long timeMills);

    void onInitFinished();
}

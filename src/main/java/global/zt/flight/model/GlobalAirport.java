/*
 * Serializable holder of one flight leg's airport: the city name, the airport's short name and the
 * building short name. Each is a plain string set and read through its accessor with no checks, so
 * any of them may be null.
 */
package global.zt.flight.model;

import java.io.Serializable;

/**
 * Airport of a global flight leg.
 */
public class GlobalAirport implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Each name is stored exactly as given, with no trimming or validation.
     */
    private String cityName;
    private String airportShortName;
    private String buildingShortName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAirportShortName() {
        return airportShortName;
    }

    public void setAirportShortName(String airportShortName) {
        this.airportShortName = airportShortName;
    }

    public String getBuildingShortName() {
        return buildingShortName;
    }

    public void setBuildingShortName(String buildingShortName) {
        this.buildingShortName = buildingShortName;
    }
}

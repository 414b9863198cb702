package global.zt.flight.model;

import java.io.Serializable;

/**
 * City where a global flight group changes planes.
 */
public class GlobalChangeCity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}

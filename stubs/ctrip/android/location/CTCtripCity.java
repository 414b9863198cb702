// Stand-in for Ctrip's location SDK: the city (and its district entities) that the city service found for a location.
package ctrip.android.location;

import java.io.Serializable;
import java.util.ArrayList;

public class CTCtripCity implements Serializable {

    public ArrayList<CityEntity> CityEntities = new ArrayList<>();

    public ArrayList<CityEntity> getCityEntities() {
        return CityEntities;
    }

    public static class CityEntity implements Serializable {
        public String CityID = "";
        public String CityName = "";
        public String CityCode = "";

        public String getCityName() {
            return CityName;
        }

        public String getCityCode() {
            return CityCode;
        }
    }
}

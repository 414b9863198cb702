package ctrip.android.imlib.sdk.implus.ai;

/**
 * Parameters sent with questions to the service robot.
 */
public class RobotParam {

    /**
     * Where the user is: city and coordinates with the code of their coordinate system.
     */
    public static class Coordinate {
        public String cityId;
        public String cityName;
        public String longitude;
        public String latitude;
        public String coordinateType;
    }
}

package global.zt.flight.common;

/** Settings of the international flight lists. */
public class GlobalFlightConfig {

    /**
     * How long a list's search stays valid, in ms: ten minutes, as the domestic round list counts its stay timeout;
     * past it the list searches again.
     */
    public static long getListExpireTime() {
        return 10 * 60 * 1000L;
    }
}

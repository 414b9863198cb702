package global.zt.flight.model;

import java.io.Serializable;

/**
 * Travel time of a global flight group, in minutes.
 */
public class GlobalTravelTime implements Serializable {

    private static final long serialVersionUID = 1L;
    private int duration;

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
